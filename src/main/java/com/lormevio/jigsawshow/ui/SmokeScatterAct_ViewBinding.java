/*
 * Binds SmokeScatterAct's five fields, including the SmokeEditView and the banner container, to
 * views found under the given root, and clears them on unbind. Lookups throw when an id is missing
 * or the view has another type, so the layout must contain every id listed.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.SmokeEditView;

/**
 * SmokeScatterAct 的 ViewBinding 实现，采用 ButterKnife 风格。
 */
public class SmokeScatterAct_ViewBinding implements Unbinder {

    private SmokeScatterAct target;

    @UiThread
    public SmokeScatterAct_ViewBinding(SmokeScatterAct target) {
        // Uses the window's decor view, so the activity's content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmokeScatterAct_ViewBinding(SmokeScatterAct target, View source) {
        this.target = target;
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.imgBlack = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'imgBlack'", ImageView.class);
        target.smokeEdit = Utils.findRequiredViewAsType(source, R.id.smoke_edit, "field 'smokeEdit'", SmokeEditView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmokeScatterAct target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a repeated unbind() throws instead of silently clearing again.
        this.target = null;

        target.rlTitle = null;
        target.imgBlack = null;
        target.smokeEdit = null;
        target.progress = null;
        target.fl_banner = null;
    }
}
