/*
 * Connects a footer holder to its loading-text view. The constructor finds tv_load inside the
 * inflated item view and stores it in the holder. unbind later clears both links, so the holder
 * stops holding the view.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class TemplateAdapter$FooterHolder_ViewBinding implements Unbinder {
  private TemplateAdapter.FooterHolder target;

  @UiThread
  public TemplateAdapter$FooterHolder_ViewBinding(TemplateAdapter.FooterHolder target, View source) {
    this.target = target;

    // The lookup throws if the layout has no view with this id, or if that view is not a TextView,
    // so a broken layout fails when the holder is created.
    target.tv_load = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tv_load'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateAdapter.FooterHolder target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_load = null;
  }
}
