/*
 * Fills MyFragment's five view fields from an inflated layout by id and expected type, and clears
 * them again in unbind. Each constructor call allows exactly one unbind.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if source has no view with this id or the
    // view is not of the given type.
    target.tv_edition = Utils.findRequiredViewAsType(source, R.id.tv_edition, "field 'tv_edition'", TextView.class);
    target.rl_user_agreement = Utils.findRequiredViewAsType(source, R.id.rl_user_agreement, "field 'rl_user_agreement'", RelativeLayout.class);
    target.rl_privacy_agreement = Utils.findRequiredViewAsType(source, R.id.rl_privacy_agreement, "field 'rl_privacy_agreement'", RelativeLayout.class);
    target.rl_qq_group = Utils.findRequiredViewAsType(source, R.id.rl_qq_group, "field 'rl_qq_group'", RelativeLayout.class);
    target.rl_customer_service = Utils.findRequiredViewAsType(source, R.id.rl_customer_service, "field 'rl_customer_service'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind call throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_edition = null;
    target.rl_user_agreement = null;
    target.rl_privacy_agreement = null;
    target.rl_qq_group = null;
    target.rl_customer_service = null;
  }
}
