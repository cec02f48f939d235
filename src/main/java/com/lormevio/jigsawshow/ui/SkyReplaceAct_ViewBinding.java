/*
 * Binds SkyReplaceAct's five annotated fields to their layout views and clears them on unbind.
 * ButterKnife.bind in the activity creates this class, so the content view must be set first, and
 * a missing or mistyped view throws during binding.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

/**
 * SkyReplaceAct 对应的 ViewBinding 实现，采用 ButterKnife 风格。
 */
public class SkyReplaceAct_ViewBinding implements Unbinder {

    /**
     * Nulled by unbind(); a second unbind() then throws.
     */
    private SkyReplaceAct target;

    @UiThread
    public SkyReplaceAct_ViewBinding(SkyReplaceAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SkyReplaceAct_ViewBinding(SkyReplaceAct target, View source) {
        this.target = target;
        // The activity's fields are package-private, which lets this class in the same package
        // assign them directly.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.imgBlack = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'imgBlack'", ImageView.class);
        target.imgSkyGif = Utils.findRequiredViewAsType(source, R.id.img_sky_gif, "field 'imgSkyGif'", ImageView.class);
        target.imgPreview = Utils.findRequiredViewAsType(source, R.id.img_preview, "field 'imgPreview'", ImageView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SkyReplaceAct target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlTitle = null;
        target.imgBlack = null;
        target.imgSkyGif = null;
        target.imgPreview = null;
        target.progress = null;
    }
}
