/*
 * Binds the thirteen view fields of PrivacyDocViewAct, which are plain fields assigned directly,
 * by looking up each id in a source view. The fields cover the top bar with back button and title,
 * an indicator with previous and next arrows, a ViewPager, a page-navigation row with its own
 * arrows and page text, and save and edit buttons. unbind releases the activity reference, then
 * nulls every field, and refuses a second call.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class PrivacyDocViewAct_ViewBinding implements Unbinder {
  private PrivacyDocViewAct target;

  @UiThread
  public PrivacyDocViewAct_ViewBinding(PrivacyDocViewAct target) {
    // Uses the window's decor view as the source, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyDocViewAct_ViewBinding(PrivacyDocViewAct target, View source) {
    this.target = target;

    // Each lookup names the field in its failure message and checks the type. btn_prev, btn_next,
    // btn_page_prev and btn_page_next must be ImageViews, and btn_save and btn_edit must be
    // LinearLayouts.
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_indicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tv_indicator'", TextView.class);
    target.btn_prev = Utils.findRequiredViewAsType(source, R.id.btn_prev, "field 'btn_prev'", ImageView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", ImageView.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.ll_page_nav = Utils.findRequiredViewAsType(source, R.id.ll_page_nav, "field 'll_page_nav'", LinearLayout.class);
    target.btn_page_prev = Utils.findRequiredViewAsType(source, R.id.btn_page_prev, "field 'btn_page_prev'", ImageView.class);
    target.btn_page_next = Utils.findRequiredViewAsType(source, R.id.btn_page_next, "field 'btn_page_next'", ImageView.class);
    target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tv_page'", TextView.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", LinearLayout.class);
    target.btn_edit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btn_edit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyDocViewAct target = this.target;
    // Throws on a repeated unbind, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even a partly finished unbind cannot run
    // twice.
    this.target = null;

    target.rl_top = null;
    target.img_back = null;
    target.tv_title = null;
    target.tv_indicator = null;
    target.btn_prev = null;
    target.btn_next = null;
    target.view_pager = null;
    target.ll_page_nav = null;
    target.btn_page_prev = null;
    target.btn_page_next = null;
    target.tv_page = null;
    target.btn_save = null;
    target.btn_edit = null;
  }
}
