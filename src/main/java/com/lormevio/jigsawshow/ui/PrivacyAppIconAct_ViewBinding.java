/*
 * Binds PrivacyAppIconAct's four view fields, the title bar, close button, OK text and icon grid,
 * by looking up each id in a source view. The one-argument constructor uses the window's decor
 * view. Every lookup requires the view to exist with the stated type. unbind clears the fields and
 * throws if called again.
 */
package com.lormevio.jigsawshow.ui;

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

public class PrivacyAppIconAct_ViewBinding implements Unbinder {
  private PrivacyAppIconAct target;

  @UiThread
  public PrivacyAppIconAct_ViewBinding(PrivacyAppIconAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyAppIconAct_ViewBinding(PrivacyAppIconAct target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.rvAppIcon = Utils.findRequiredViewAsType(source, R.id.rv_app_icon, "field 'rvAppIcon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyAppIconAct target = this.target;
    // Guards against a second unbind after target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.imgClose = null;
    target.tvOk = null;
    target.rvAppIcon = null;
  }
}
