/*
 * Connects a template item holder to its cover image. The constructor finds img_template in the
 * inflated item view and stores it in the holder, and unbind clears that field and the target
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

public class TemplateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TemplateAdapter.ViewHolder target;

  @UiThread
  public TemplateAdapter$ViewHolder_ViewBinding(TemplateAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws when the layout lacks this id or the view is not an ImageView, so a
    // mismatch fails at holder creation.
    target.img_template = Utils.findRequiredViewAsType(source, R.id.img_template, "field 'img_template'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_template = null;
  }
}
