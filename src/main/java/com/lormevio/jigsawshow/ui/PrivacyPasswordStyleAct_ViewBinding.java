/*
 * Binds PrivacyPasswordStyleAct's three view fields by looking each id up in a source view, the
 * window's decor view by default. unbind nulls the same fields and may be called only once per
 * binding.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class PrivacyPasswordStyleAct_ViewBinding implements Unbinder {
  private PrivacyPasswordStyleAct target;

  @UiThread
  public PrivacyPasswordStyleAct_ViewBinding(PrivacyPasswordStyleAct target) {
    // With no source given, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPasswordStyleAct_ViewBinding(PrivacyPasswordStyleAct target, View source) {
    this.target = target;

    // Each lookup is required and typed: a missing id or a view of another class fails here
    // instead of leaving a null field.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.rvPasswordStyle = Utils.findRequiredViewAsType(source, R.id.rv_password_style, "field 'rvPasswordStyle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPasswordStyleAct target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.imgClose = null;
    target.rvPasswordStyle = null;
  }
}
