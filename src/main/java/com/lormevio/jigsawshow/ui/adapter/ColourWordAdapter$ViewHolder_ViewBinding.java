/*
 * Connects a ColourWordAdapter.ViewHolder to its row. The constructor finds img_bg, img_choice and
 * img_no_ani in the row view and assigns them, and unbind sets the same three fields back to null.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class ColourWordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ColourWordAdapter.ViewHolder target;

  @UiThread
  public ColourWordAdapter$ViewHolder_ViewBinding(ColourWordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or is not an ImageView.
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    target.img_choice = Utils.findRequiredViewAsType(source, R.id.img_choice, "field 'img_choice'", ImageView.class);
    target.img_no_ani = Utils.findRequiredViewAsType(source, R.id.img_no_ani, "field 'img_no_ani'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColourWordAdapter.ViewHolder target = this.target;
    // unbind can run only once; the second call sees a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_bg = null;
    target.img_choice = null;
    target.img_no_ani = null;
  }
}
