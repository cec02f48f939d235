/*
 * Connects a typeface holder to its three views. The constructor finds the tv_typeface title text,
 * the img_logo image and the img_xz marker image in the inflated item view and stores them in the
 * holder. unbind clears all three fields and the target link, so the holder stops holding them.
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

public class TypefaceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TypefaceAdapter.ViewHolder target;

  @UiThread
  public TypefaceAdapter$ViewHolder_ViewBinding(TypefaceAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has another type, so the layout must
    // contain all three views.
    target.tv_typeface = Utils.findRequiredViewAsType(source, R.id.tv_typeface, "field 'tv_typeface'", TextView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.img_xz = Utils.findRequiredViewAsType(source, R.id.img_xz, "field 'img_xz'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypefaceAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_typeface = null;
    target.img_logo = null;
    target.img_xz = null;
  }
}
