/*
 * Binds the four view fields of an ImgWallpaperAdapter row from its layout when ButterKnife.bind
 * runs, and sets them to null in unbind, which works once for each binding.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class ImgWallpaperAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImgWallpaperAdapter.ViewHolder target;

  @UiThread
  public ImgWallpaperAdapter$ViewHolder_ViewBinding(ImgWallpaperAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_is_choice = Utils.findRequiredViewAsType(source, R.id.img_is_choice, "field 'img_is_choice'", ImageView.class);
    // The mask is looked up as a plain View, so any view type under this id satisfies the lookup;
    // only a missing id throws.
    target.view_selected_mask = Utils.findRequiredView(source, R.id.view_selected_mask, "field 'view_selected_mask'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgWallpaperAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, which turns a repeated unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_bg = null;
    target.rl_title = null;
    target.img_is_choice = null;
    target.view_selected_mask = null;
  }
}
