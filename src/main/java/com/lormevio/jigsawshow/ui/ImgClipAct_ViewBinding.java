/*
 * Binds ImgClipAct's six annotated view fields to the views with matching ids under a root view.
 * unbind nulls them all and may be called only once.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.CutView;

public class ImgClipAct_ViewBinding implements Unbinder {
    private ImgClipAct target;

    @UiThread
    public ImgClipAct_ViewBinding(ImgClipAct target) {
        // Takes the window's decor view as the root, which needs setContentView to have run before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImgClipAct_ViewBinding(ImgClipAct target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view is not of the given type, and the
        // error names the field.
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
        target.rl_clip = Utils.findRequiredViewAsType(source, R.id.rl_clip, "field 'rl_clip'", RelativeLayout.class);
        target.img_clip = Utils.findRequiredViewAsType(source, R.id.img_clip, "field 'img_clip'", ImageView.class);
        target.cut_view = Utils.findRequiredViewAsType(source, R.id.cut_view, "field 'cut_view'", CutView.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImgClipAct target = this.target;
        // Rejects a repeated unbind, since the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rl_title = null;
        target.img_close = null;
        target.rl_clip = null;
        target.img_clip = null;
        target.cut_view = null;
        target.tv_next = null;
    }
}
