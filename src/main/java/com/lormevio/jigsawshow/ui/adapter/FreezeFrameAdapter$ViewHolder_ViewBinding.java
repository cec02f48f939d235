/*
 * Fills the four view fields of a FreezeFrameAdapter row holder from its layout when
 * ButterKnife.bind runs, and clears them again in unbind, which can succeed once for each binding.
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

public class FreezeFrameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreezeFrameAdapter.ViewHolder target;

  @UiThread
  public FreezeFrameAdapter$ViewHolder_ViewBinding(FreezeFrameAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, naming the field given in the quoted text, so
    // the freeze-frame row layout must define all four ids.
    target.img_add_freeze = Utils.findRequiredViewAsType(source, R.id.img_add_freeze, "field 'img_add_freeze'", ImageView.class);
    target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'", ImageView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreezeFrameAdapter.ViewHolder target = this.target;
    // target is nulled before the fields so that a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_add_freeze = null;
    target.img_check = null;
    target.img_delete = null;
    target.tv_time = null;
  }
}
