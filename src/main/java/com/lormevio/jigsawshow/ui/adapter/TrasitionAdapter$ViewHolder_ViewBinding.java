/*
 * Connects a transition holder to its two images. The constructor finds img_scene and img_check in
 * the inflated item view and stores them in the holder. unbind clears both fields and the target
 * link.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class TrasitionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrasitionAdapter.ViewHolder target;

  @UiThread
  public TrasitionAdapter$ViewHolder_ViewBinding(TrasitionAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookups throw if either id is missing or the view is not an ImageView, so the layout
    // must contain both images.
    target.img_scene = Utils.findRequiredViewAsType(source, R.id.img_scene, "field 'img_scene'", ImageView.class);
    target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrasitionAdapter.ViewHolder target = this.target;
    // Because the first unbind nulls target, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_scene = null;
    target.img_check = null;
  }
}
