/*
 * Butter Knife binding for BackgroundFragment that looks up the tab strip, view pager and complete
 * icon in the inflated view and assigns them to the fragment's fields. unbind reverses this by
 * nulling the same fields and forgetting the fragment, and it can run only once.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.lormevio.jigsawshow.R;

public class BackgroundFragment_ViewBinding implements Unbinder {
  private BackgroundFragment target;

  @UiThread
  public BackgroundFragment_ViewBinding(BackgroundFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has a different type.
    target.stb_static_scene = Utils.findRequiredViewAsType(source, R.id.stb_static_scene, "field 'stb_static_scene'", SmartTabLayout.class);
    target.vp_static_scene = Utils.findRequiredViewAsType(source, R.id.vp_static_scene, "field 'vp_static_scene'", ViewPager.class);
    target.img_complete = Utils.findRequiredViewAsType(source, R.id.img_complete, "field 'img_complete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackgroundFragment target = this.target;
    // target is cleared on the first call, so calling unbind again throws rather than nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stb_static_scene = null;
    target.vp_static_scene = null;
    target.img_complete = null;
  }
}
