/*
 * Looks up the three views of an admission row holder by resource id and stores them in its
 * fields, then nulls those fields on unbind. Each binding can be unbound only once.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class AdmissionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdmissionAdapter.ViewHolder target;

  @UiThread
  public AdmissionAdapter$ViewHolder_ViewBinding(AdmissionAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks this id or the view there is not of the
    // requested class.
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    target.img_choice = Utils.findRequiredViewAsType(source, R.id.img_choice, "field 'img_choice'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdmissionAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_bg = null;
    target.img_choice = null;
    target.tv_name = null;
  }
}
