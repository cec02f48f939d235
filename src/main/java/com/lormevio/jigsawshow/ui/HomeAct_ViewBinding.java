/*
 * Attaches the views of HomeAct's layout to its fields through ButterKnife. The constructor looks
 * up each id under a root view, checks its class and writes it into the matching activity field.
 * unbind later sets every field back to null. A binding instance can be unbound only once, and
 * after that it holds no target.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class HomeAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private HomeAct target;

  @UiThread
  public HomeAct_ViewBinding(HomeAct target) {
    // With no root given, lookups search the window's decor view, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeAct_ViewBinding(HomeAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, and the
    // quoted field name appears in that error.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.fl_tabs_content = Utils.findRequiredViewAsType(source, R.id.fl_tabs_content, "field 'fl_tabs_content'", FrameLayout.class);
    target.ll_cz = Utils.findRequiredViewAsType(source, R.id.ll_cz, "field 'll_cz'", LinearLayout.class);
    target.ll_mb = Utils.findRequiredViewAsType(source, R.id.ll_mb, "field 'll_mb'", LinearLayout.class);
    target.ll_my = Utils.findRequiredViewAsType(source, R.id.ll_my, "field 'll_my'", LinearLayout.class);
    // These three are plain View fields, so no class check is made on them.
    target.view_cz = Utils.findRequiredView(source, R.id.view_cz, "field 'view_cz'");
    target.view_mb = Utils.findRequiredView(source, R.id.view_mb, "field 'view_mb'");
    target.view_my = Utils.findRequiredView(source, R.id.view_my, "field 'view_my'");
    target.tv_cz = Utils.findRequiredViewAsType(source, R.id.tv_cz, "field 'tv_cz'", TextView.class);
    target.tv_mb = Utils.findRequiredViewAsType(source, R.id.tv_mb, "field 'tv_mb'", TextView.class);
    target.tv_my = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tv_my'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call fails at the check above
    // instead of nulling the fields a second time.
    this.target = null;

    target.rl_title = null;
    target.fl_tabs_content = null;
    target.ll_cz = null;
    target.ll_mb = null;
    target.ll_my = null;
    target.view_cz = null;
    target.view_mb = null;
    target.view_my = null;
    target.tv_cz = null;
    target.tv_mb = null;
    target.tv_my = null;
    target.container = null;
    target.tv_download = null;
    target.tv_cancel = null;
  }
}
