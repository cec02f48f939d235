/*
 * Binds the single background image of a clip frame holder by resource id and clears it on unbind.
 * A second unbind throws because the target is already null.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class CilpVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CilpVideoAdapter.ViewHolder target;

  @UiThread
  public CilpVideoAdapter$ViewHolder_ViewBinding(CilpVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup fails at bind time if the layout lacks this id or the view there is not an
    // ImageView.
    target.img_background = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'img_background'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CilpVideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_background = null;
  }
}
