/*
 * Binds PosterAct's four view fields by finding each id in a source view. The one-argument
 * constructor uses the window's decor view. findRequiredViewAsType fails if a view is missing or
 * has the wrong type. unbind nulls the fields and may run only once.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lormevio.jigsawshow.R;

public class PosterAct_ViewBinding implements Unbinder {
  private PosterAct target;

  @UiThread
  public PosterAct_ViewBinding(PosterAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterAct_ViewBinding(PosterAct target, View source) {
    this.target = target;

    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.pager_template = Utils.findRequiredViewAsType(source, R.id.pager_template, "field 'pager_template'", ViewPager.class);
    target.tl_pager = Utils.findRequiredViewAsType(source, R.id.tl_pager, "field 'tl_pager'", TabLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterAct target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.pager_template = null;
    target.tl_pager = null;
    target.img_black = null;
  }
}
