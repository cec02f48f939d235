/*
 * Wires four views from an inflated root view into a TemplatesFragment's fields, then nulls them
 * on unbind so the fragment no longer references that view tree.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.lormevio.jigsawshow.R;

public class TemplatesFragment_ViewBinding implements Unbinder {
  private TemplatesFragment target;

  @UiThread
  public TemplatesFragment_ViewBinding(TemplatesFragment target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent from source or the view is
    // not of the requested class, and names the field in its message.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.mainSmartTab = Utils.findRequiredViewAsType(source, R.id.main_smart_tab, "field 'mainSmartTab'", SmartTabLayout.class);
    target.mainVpPoster = Utils.findRequiredViewAsType(source, R.id.main_vp_poster, "field 'mainVpPoster'", ViewPager.class);
    target.cv_title = Utils.findRequiredViewAsType(source, R.id.cv_title, "field 'cv_title'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplatesFragment target = this.target;
    // A binding can be released only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.mainSmartTab = null;
    target.mainVpPoster = null;
    target.cv_title = null;
  }
}
