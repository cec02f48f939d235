/*
 * Connects a MusicAlbumBgListAdapter.ViewHolder to its row layout. The constructor finds the
 * background image, the selection image and the time label in source by id, and unbind clears all
 * three along with the target.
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

public class MusicAlbumBgListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MusicAlbumBgListAdapter.ViewHolder target;

  @UiThread
  public MusicAlbumBgListAdapter$ViewHolder_ViewBinding(MusicAlbumBgListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class, so the row layout
    // must provide all three.
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    target.img_choice = Utils.findRequiredViewAsType(source, R.id.img_choice, "field 'img_choice'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicAlbumBgListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind throws.
    this.target = null;

    target.img_bg = null;
    target.img_choice = null;
    target.tv_time = null;
  }
}
