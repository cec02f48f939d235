/*
 * Attaches an ExamplesAdapter.ViewHolder to its row by finding tv_title as a TextView and view_ as
 * a plain View by id, and detaches it in unbind by nulling both.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class ExamplesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExamplesAdapter.ViewHolder target;

  @UiThread
  public ExamplesAdapter$ViewHolder_ViewBinding(ExamplesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.view_ = Utils.findRequiredView(source, R.id.view_, "field 'view_'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamplesAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.view_ = null;
  }
}
