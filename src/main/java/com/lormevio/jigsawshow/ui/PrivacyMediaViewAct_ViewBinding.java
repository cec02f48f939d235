/*
 * Connects each annotated view field of PrivacyMediaViewAct to its view by id, and sets them all
 * back to null on unbind. The one-argument constructor searches the activity's decor view, and
 * findRequiredViewAsType raises an exception if an id is missing or has another type.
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

/**
 * Holds the target only from construction until unbind; a second unbind throws
 * IllegalStateException.
 */
public class PrivacyMediaViewAct_ViewBinding implements Unbinder {

    private PrivacyMediaViewAct target;

    @UiThread
    public PrivacyMediaViewAct_ViewBinding(PrivacyMediaViewAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacyMediaViewAct_ViewBinding(PrivacyMediaViewAct target, View source) {
        this.target = target;

        // The quoted field name only appears in the error raised when the view is missing or has
        // the wrong type.
        target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_indicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tv_indicator'", TextView.class);
        target.btn_prev = Utils.findRequiredViewAsType(source, R.id.btn_prev, "field 'btn_prev'", ImageView.class);
        target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", ImageView.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
        target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", LinearLayout.class);
        target.btn_edit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btn_edit'", LinearLayout.class);
        target.llActions = Utils.findRequiredViewAsType(source, R.id.ll_actions, "field 'llActions'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacyMediaViewAct target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields makes a repeated unbind reach the exception above.
        this.target = null;

        target.rl_top = null;
        target.img_back = null;
        target.tv_title = null;
        target.tv_indicator = null;
        target.btn_prev = null;
        target.btn_next = null;
        target.view_pager = null;
        target.btn_save = null;
        target.btn_edit = null;
        target.llActions = null;
    }
}
