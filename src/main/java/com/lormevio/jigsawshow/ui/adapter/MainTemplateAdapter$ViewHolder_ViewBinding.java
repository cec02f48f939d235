/*
 * Connects a MainTemplateAdapter.ViewHolder to its row layout by finding img_template in source.
 * unbind clears it and the target.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class MainTemplateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainTemplateAdapter.ViewHolder target;

  @UiThread
  public MainTemplateAdapter$ViewHolder_ViewBinding(MainTemplateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if source has no view with this id or it is not an ImageView.
    target.img_template = Utils.findRequiredViewAsType(source, R.id.img_template, "field 'img_template'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTemplateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind throws instead of repeating.
    this.target = null;

    target.img_template = null;
  }
}
