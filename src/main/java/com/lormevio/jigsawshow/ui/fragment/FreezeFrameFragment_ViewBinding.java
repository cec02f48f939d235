/*
 * ButterKnife binding for FreezeFrameFragment: the constructor looks up each annotated view by id
 * in the inflated root and assigns it to the fragment's field, and unbind clears those fields
 * again. Binding happens in initView through ButterKnife.bind.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.FreezeFrameView;

public class FreezeFrameFragment_ViewBinding implements Unbinder {
  private FreezeFrameFragment target;

  @UiThread
  public FreezeFrameFragment_ViewBinding(FreezeFrameFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids or holding a view of another
    // type makes binding fail, with the field name in the message.
    target.img_complete = Utils.findRequiredViewAsType(source, R.id.img_complete, "field 'img_complete'", ImageView.class);
    target.tv_add_freeze = Utils.findRequiredViewAsType(source, R.id.tv_add_freeze, "field 'tv_add_freeze'", TextView.class);
    target.rv_freeze_frame = Utils.findRequiredViewAsType(source, R.id.rv_freeze_frame, "field 'rv_freeze_frame'", RecyclerView.class);
    target.ll_add_freeze = Utils.findRequiredViewAsType(source, R.id.ll_add_freeze, "field 'll_add_freeze'", LinearLayout.class);
    target.ffv_freeze = Utils.findRequiredViewAsType(source, R.id.ffv_freeze, "field 'ffv_freeze'", FreezeFrameView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreezeFrameFragment target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_complete = null;
    target.tv_add_freeze = null;
    target.rv_freeze_frame = null;
    target.ll_add_freeze = null;
    target.ffv_freeze = null;
    target.tv_time = null;
  }
}
