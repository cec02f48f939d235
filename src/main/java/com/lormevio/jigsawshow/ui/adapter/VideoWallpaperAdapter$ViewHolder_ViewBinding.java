/*
 * Binds the three view fields of VideoWallpaperAdapter.ViewHolder by id from the inflated item
 * view and clears them again on unbind. ButterKnife's findRequiredViewAsType throws when a view is
 * missing or has the wrong type; the quoted field name appears in that error.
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

public class VideoWallpaperAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoWallpaperAdapter.ViewHolder target;

  @UiThread
  public VideoWallpaperAdapter$ViewHolder_ViewBinding(VideoWallpaperAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_is_choice = Utils.findRequiredViewAsType(source, R.id.img_is_choice, "field 'img_is_choice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoWallpaperAdapter.ViewHolder target = this.target;
    // A second unbind call lands here, because the target reference was already nulled by the
    // first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so unbind can succeed only once.
    this.target = null;

    target.img_bg = null;
    target.rl_title = null;
    target.img_is_choice = null;
  }
}
