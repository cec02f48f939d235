/*
 * Binds CassetteAct's twelve tab views from the layout: a container, an icon and a label for each
 * of the four tabs. unbind sets them all back to null. The one-argument constructor uses the
 * window's decor view as the search root, so it must run after the content view is set.
 * CassetteAct.initView calls ButterKnife.bind right after setContentView for this reason.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class CassetteAct_ViewBinding implements Unbinder {
    private CassetteAct target;

    @UiThread
    public CassetteAct_ViewBinding(CassetteAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CassetteAct_ViewBinding(CassetteAct target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing id or a view of another class fails
        // binding instead of leaving a null field. Adding a tab means a new field in CassetteAct,
        // a lookup here and a null in unbind.
        target.tabAlbum = Utils.findRequiredViewAsType(source, R.id.tab_album, "field 'tabAlbum'", LinearLayout.class);
        target.tabTools = Utils.findRequiredViewAsType(source, R.id.tab_tools, "field 'tabTools'", LinearLayout.class);
        target.tabWorks = Utils.findRequiredViewAsType(source, R.id.tab_works, "field 'tabWorks'", LinearLayout.class);
        target.tabSetting = Utils.findRequiredViewAsType(source, R.id.tab_setting, "field 'tabSetting'", LinearLayout.class);
        target.imgTabAlbum = Utils.findRequiredViewAsType(source, R.id.img_tab_album, "field 'imgTabAlbum'", ImageView.class);
        target.imgTabTools = Utils.findRequiredViewAsType(source, R.id.img_tab_tools, "field 'imgTabTools'", ImageView.class);
        target.imgTabWorks = Utils.findRequiredViewAsType(source, R.id.img_tab_works, "field 'imgTabWorks'", ImageView.class);
        target.imgTabSetting = Utils.findRequiredViewAsType(source, R.id.img_tab_setting, "field 'imgTabSetting'", ImageView.class);
        target.tvTabAlbum = Utils.findRequiredViewAsType(source, R.id.tv_tab_album, "field 'tvTabAlbum'", TextView.class);
        target.tvTabTools = Utils.findRequiredViewAsType(source, R.id.tv_tab_tools, "field 'tvTabTools'", TextView.class);
        target.tvTabWorks = Utils.findRequiredViewAsType(source, R.id.tv_tab_works, "field 'tvTabWorks'", TextView.class);
        target.tvTabSetting = Utils.findRequiredViewAsType(source, R.id.tv_tab_setting, "field 'tvTabSetting'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CassetteAct target = this.target;
        // The target is nulled before the fields, so a second unbind call finds it gone and throws
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabAlbum = null;
        target.tabTools = null;
        target.tabWorks = null;
        target.tabSetting = null;
        target.imgTabAlbum = null;
        target.imgTabTools = null;
        target.imgTabWorks = null;
        target.imgTabSetting = null;
        target.tvTabAlbum = null;
        target.tvTabTools = null;
        target.tvTabWorks = null;
        target.tvTabSetting = null;
    }
}
