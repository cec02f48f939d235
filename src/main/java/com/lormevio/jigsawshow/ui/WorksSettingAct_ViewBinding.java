/*
 * Connects a WorksSettingAct to the twenty views its screen uses and later releases them. The
 * one-argument constructor searches the activity's window decor view. The two-argument one looks
 * up each id under the given root and writes the view into the activity field of the same name.
 * unbind nulls the same twenty fields and forgets the activity, so the activity can no longer
 * reach these views.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.NoScrollViewPager;

public class WorksSettingAct_ViewBinding implements Unbinder {
  private WorksSettingAct target;

  @UiThread
  public WorksSettingAct_ViewBinding(WorksSettingAct target) {
    // The decor view is the root of the whole window, so every id inflated by setContentView is
    // found under it; the layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorksSettingAct_ViewBinding(WorksSettingAct target, View source) {
    this.target = target;

    // Any missing id or view of another type stops binding with an exception naming the field;
    // this includes the pager, which must be a NoScrollViewPager, not a plain ViewPager.
    target.mainSmartTab = Utils.findRequiredViewAsType(source, R.id.main_smart_tab, "field 'mainSmartTab'", SmartTabLayout.class);
    target.mainVpPoster = Utils.findRequiredViewAsType(source, R.id.main_vp_posters, "field 'mainVpPoster'", NoScrollViewPager.class);
    target.tvStartNow = Utils.findRequiredViewAsType(source, R.id.tv_start_now, "field 'tvStartNow'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.ll_9_16 = Utils.findRequiredViewAsType(source, R.id.ll_9_16, "field 'll_9_16'", LinearLayout.class);
    target.img_9_16 = Utils.findRequiredViewAsType(source, R.id.img_9_16, "field 'img_9_16'", ImageView.class);
    target.tv_9_16 = Utils.findRequiredViewAsType(source, R.id.tv_9_16, "field 'tv_9_16'", TextView.class);
    target.ll_16_9 = Utils.findRequiredViewAsType(source, R.id.ll_16_9, "field 'll_16_9'", LinearLayout.class);
    target.img_16_9 = Utils.findRequiredViewAsType(source, R.id.img_16_9, "field 'img_16_9'", ImageView.class);
    target.tv_16_9 = Utils.findRequiredViewAsType(source, R.id.tv_16_9, "field 'tv_16_9'", TextView.class);
    target.ll_1_1 = Utils.findRequiredViewAsType(source, R.id.ll_1_1, "field 'll_1_1'", LinearLayout.class);
    target.img_1_1 = Utils.findRequiredViewAsType(source, R.id.img_1_1, "field 'img_1_1'", ImageView.class);
    target.tv_1_1 = Utils.findRequiredViewAsType(source, R.id.tv_1_1, "field 'tv_1_1'", TextView.class);
    target.ll_3_4 = Utils.findRequiredViewAsType(source, R.id.ll_3_4, "field 'll_3_4'", LinearLayout.class);
    target.img_3_4 = Utils.findRequiredViewAsType(source, R.id.img_3_4, "field 'img_3_4'", ImageView.class);
    target.tv_3_4 = Utils.findRequiredViewAsType(source, R.id.tv_3_4, "field 'tv_3_4'", TextView.class);
    target.ll_4_3 = Utils.findRequiredViewAsType(source, R.id.ll_4_3, "field 'll_4_3'", LinearLayout.class);
    target.img_4_3 = Utils.findRequiredViewAsType(source, R.id.img_4_3, "field 'img_4_3'", ImageView.class);
    target.tv_4_3 = Utils.findRequiredViewAsType(source, R.id.tv_4_3, "field 'tv_4_3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksSettingAct target = this.target;
    // A second unbind on the same object throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a view added to one list must be added
    // to the other.
    target.mainSmartTab = null;
    target.mainVpPoster = null;
    target.tvStartNow = null;
    target.rl_title = null;
    target.img_black = null;
    target.ll_9_16 = null;
    target.img_9_16 = null;
    target.tv_9_16 = null;
    target.ll_16_9 = null;
    target.img_16_9 = null;
    target.tv_16_9 = null;
    target.ll_1_1 = null;
    target.img_1_1 = null;
    target.tv_1_1 = null;
    target.ll_3_4 = null;
    target.img_3_4 = null;
    target.tv_3_4 = null;
    target.ll_4_3 = null;
    target.img_4_3 = null;
    target.tv_4_3 = null;
  }
}
