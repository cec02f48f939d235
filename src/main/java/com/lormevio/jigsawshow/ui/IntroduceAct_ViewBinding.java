/*
 * Binds IntroduceAct's @BindView fields to their views and clears them again. The constructor
 * looks up each id under a root view with a type check, and unbind nulls the same fields once. The
 * one-argument form searches the window's decor view, so the content view must already be set, as
 * initView does before calling ButterKnife.bind.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class IntroduceAct_ViewBinding implements Unbinder {
    private IntroduceAct target;

    @UiThread
    public IntroduceAct_ViewBinding(IntroduceAct activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public IntroduceAct_ViewBinding(IntroduceAct target, View source) {
        // Set before the lookups. A missing or mistyped id throws from findRequiredViewAsType with
        // the quoted field name in the message.
        this.target = target;
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
        target.tv_start_now = Utils.findRequiredViewAsType(source, R.id.tv_start_now, "field 'tv_start_now'", TextView.class);
        target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        IntroduceAct target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the stored activity lets it be collected even if this Unbinder is kept.
        this.target = null;
        target.rl_title = null;
        target.img_black = null;
        target.tv_start_now = null;
        target.img_bg = null;
        target.tv_title = null;
        target.tv_tip = null;
        target.fl_banner = null;
    }
}
