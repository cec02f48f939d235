/*
 * Wires HomeFragment's eight annotated view fields to views in the inflated layout, and clears
 * them again on unbind. ButterKnife.bind in HomeFragment.initView creates it, passing the fragment
 * and the root view.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.commont.banner.BannerView;
import com.lormevio.jigsawshow.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted field name is used in that error message.
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", BannerView.class);
        target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
        target.ll_long_img = Utils.findRequiredViewAsType(source, R.id.ll_long_img, "field 'll_long_img'", LinearLayout.class);
        target.ll_tilt = Utils.findRequiredViewAsType(source, R.id.ll_tilt, "field 'll_tilt'", LinearLayout.class);
        target.ll_literary_creation = Utils.findRequiredViewAsType(source, R.id.ll_literary_creation, "field 'll_literary_creation'", LinearLayout.class);
        target.ll_long_screenshot = Utils.findRequiredViewAsType(source, R.id.ll_long_screenshot, "field 'll_long_screenshot'", LinearLayout.class);
        target.ll_dynamic_wallpaper = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_wallpaper, "field 'll_dynamic_wallpaper'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, so the check above catches any later call.
        this.target = null;

        // Nulling every field releases the fragment's hold on the view tree.
        target.ll_title = null;
        target.bannerView = null;
        target.ll_layout = null;
        target.ll_long_img = null;
        target.ll_tilt = null;
        target.ll_literary_creation = null;
        target.ll_long_screenshot = null;
        target.ll_dynamic_wallpaper = null;

    }
}
