/*
 * Connects a tilt list holder to its two views. The constructor finds the outer rl_external
 * container and the inner cv_tilt view in the inflated item view and stores both in the holder.
 * unbind clears both fields and the target link.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.TiltImgView;

public class TiltAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TiltAdapter.ViewHolder target;

  @UiThread
  public TiltAdapter$ViewHolder_ViewBinding(TiltAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout that lacks
    // either view fails at holder creation.
    target.rl_external = Utils.findRequiredViewAsType(source, R.id.rl_external, "field 'rl_external'", RelativeLayout.class);
    target.cv_tilt = Utils.findRequiredViewAsType(source, R.id.cv_tilt, "field 'cv_tilt'", TiltImgView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiltAdapter.ViewHolder target = this.target;
    // Because target is set to null on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_external = null;
    target.cv_tilt = null;
  }
}
