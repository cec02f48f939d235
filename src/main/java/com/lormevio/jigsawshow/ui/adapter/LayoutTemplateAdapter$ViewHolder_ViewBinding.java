/*
 * Connects a LayoutTemplateAdapter.ViewHolder to its row layout. The constructor fills the
 * JigsawShowView and the CardView from source by id, and unbind clears both fields.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.JigsawShowView;

public class LayoutTemplateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LayoutTemplateAdapter.ViewHolder target;

  @UiThread
  public LayoutTemplateAdapter$ViewHolder_ViewBinding(LayoutTemplateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view is not the requested class, so the row layout must
    // declare both views.
    target.jsv_template = Utils.findRequiredViewAsType(source, R.id.jsv_template, "field 'jsv_template'", JigsawShowView.class);
    target.cv_template = Utils.findRequiredViewAsType(source, R.id.cv_template, "field 'cv_template'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LayoutTemplateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, any later unbind call throws before touching the fields.
    this.target = null;

    target.jsv_template = null;
    target.cv_template = null;
  }
}
