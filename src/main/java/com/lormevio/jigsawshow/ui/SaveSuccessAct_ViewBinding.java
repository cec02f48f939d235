/*
 * Binds the save-result screen's ten views into fields of a SaveSuccessAct and later clears them.
 * A constructor looks up each view by id under a root view, casts it to the expected widget type
 * and stores it on the target. unbind nulls those same fields so the activity no longer holds its
 * views. Construction must come after the layout is set, and unbind may run only once per binding.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class SaveSuccessAct_ViewBinding implements Unbinder {
    private SaveSuccessAct target;

    @UiThread
    public SaveSuccessAct_ViewBinding(SaveSuccessAct target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SaveSuccessAct_ViewBinding(SaveSuccessAct target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted field name goes into that error message.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.imgShow = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'imgShow'", ImageView.class);
        target.viewVideo = Utils.findRequiredViewAsType(source, R.id.view_video, "field 'viewVideo'", VideoView.class);
        target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
        target.imgBlack = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'imgBlack'", ImageView.class);
        target.llSave = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'llSave'", LinearLayout.class);
        target.tvAddWorks = Utils.findRequiredViewAsType(source, R.id.tv_add_works, "field 'tvAddWorks'", TextView.class);
        target.tvImportFolder = Utils.findRequiredViewAsType(source, R.id.tv_import_folder, "field 'tvImportFolder'", TextView.class);
        target.tvAccomplish = Utils.findRequiredViewAsType(source, R.id.tv_accomplish, "field 'tvAccomplish'", TextView.class);
        target.flBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'flBanner'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SaveSuccessAct target = this.target;
        // A second unbind finds target already null and throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitle = null;
        target.imgShow = null;
        target.viewVideo = null;
        target.imgPlay = null;
        target.imgBlack = null;
        target.llSave = null;
        target.tvAddWorks = null;
        target.tvImportFolder = null;
        target.tvAccomplish = null;
        target.flBanner = null;
    }
}
