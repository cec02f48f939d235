/*
 * Butter Knife binding for BackgroundColorFragment that looks up the save icon, close icon and
 * colour RecyclerView in the inflated view and stores them in the fragment's fields. unbind nulls
 * those same fields and drops its reference to the fragment.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class BackgroundColorFragment_ViewBinding implements Unbinder {
  private BackgroundColorFragment target;

  @UiThread
  public BackgroundColorFragment_ViewBinding(BackgroundColorFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view is not of the given type.
    target.img_save = Utils.findRequiredViewAsType(source, R.id.img_save, "field 'img_save'", ImageView.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.rv_solid_color = Utils.findRequiredViewAsType(source, R.id.rv_solid_color, "field 'rv_solid_color'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackgroundColorFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_save = null;
    target.img_close = null;
    target.rv_solid_color = null;
  }
}
