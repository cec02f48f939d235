/*
 * Connects the four view fields of TemplateFragment to views in its inflated layout and clears
 * them again. The constructor looks each view up by id with its expected type;
 * Utils.findRequiredViewAsType fails with the quoted field name when a view is missing or of
 * another type. unbind nulls the fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.DYLoadingView;

public class TemplateFragment_ViewBinding implements Unbinder {
  private TemplateFragment target;

  @UiThread
  public TemplateFragment_ViewBinding(TemplateFragment target, View source) {
    this.target = target;

    target.rv_template = Utils.findRequiredViewAsType(source, R.id.rv_template, "field 'rv_template'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.dylv_down = Utils.findRequiredViewAsType(source, R.id.dylv_down, "field 'dylv_down'", DYLoadingView.class);
    target.dylv_up = Utils.findRequiredViewAsType(source, R.id.dylv_up, "field 'dylv_up'", DYLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_template = null;
    target.refreshlayout = null;
    target.dylv_down = null;
    target.dylv_up = null;
  }
}
