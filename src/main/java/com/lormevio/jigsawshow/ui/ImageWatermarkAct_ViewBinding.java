/*
 * Binds each of ImageWatermarkAct's eight annotated view fields to the view with the matching id.
 * It looks the views up under a root view, failing if a view is missing or has the wrong type.
 * unbind later sets those fields back to null.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.WatermarkRectOverlay;

public class ImageWatermarkAct_ViewBinding implements Unbinder {
    private ImageWatermarkAct target;

    @UiThread
    public ImageWatermarkAct_ViewBinding(ImageWatermarkAct target) {
        // Uses the window's decor view as the root, so the content view must already be set, as
        // initView does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageWatermarkAct_ViewBinding(ImageWatermarkAct target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the quoted text names the field in that error.
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
        target.img_preview = Utils.findRequiredViewAsType(source, R.id.img_preview, "field 'img_preview'", ImageView.class);
        target.ll_export = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'll_export'", LinearLayout.class);
        target.rl_wai = Utils.findRequiredViewAsType(source, R.id.rl_wai, "field 'rl_wai'", RelativeLayout.class);
        target.watermarkOverlay = Utils.findRequiredViewAsType(source, R.id.watermark_overlay, "field 'watermarkOverlay'", WatermarkRectOverlay.class);
        target.ll_add_rect = Utils.findRequiredViewAsType(source, R.id.ll_add_rect, "field 'll_add_rect'", LinearLayout.class);
        target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageWatermarkAct target = this.target;
        if (target == null) {
            // A second unbind call is rejected, because target is cleared on the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling each field stops the activity from holding views after unbinding.
        target.rl_title = null;
        target.img_black = null;
        target.img_preview = null;
        target.ll_export = null;
        target.rl_wai = null;
        target.watermarkOverlay = null;
        target.ll_add_rect = null;
        target.fl_banner = null;
    }
}
