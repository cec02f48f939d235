/*
 * Binds each VideoPipAct view field to the layout view with the matching id, and clears them all
 * again on unbind. The constructor fills the 13 fields from a source view, and unbind nulls the
 * same fields.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.CustomVideoView;
import com.lormevio.jigsawshow.ui.widgit.PipOverlay;

public class VideoPipAct_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which makes a second unbind throw.
     */
    private VideoPipAct target;

    @UiThread
    public VideoPipAct_ViewBinding(VideoPipAct target) {
        // The one-argument form searches the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoPipAct_ViewBinding(VideoPipAct target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type makes Butter Knife
        // throw, naming the field in the message.
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
        target.view_video = Utils.findRequiredViewAsType(source, R.id.view_video, "field 'view_video'", CustomVideoView.class);
        target.img_play = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'img_play'", ImageView.class);
        target.img_frame = Utils.findRequiredViewAsType(source, R.id.img_frame, "field 'img_frame'", ImageView.class);
        target.ll_export = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'll_export'", LinearLayout.class);
        target.timeSeekBar = Utils.findRequiredViewAsType(source, R.id.timeSeekBar, "field 'timeSeekBar'", SeekBar.class);
        target.tv_all_time = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tv_all_time'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.rl_wai = Utils.findRequiredViewAsType(source, R.id.rl_wai, "field 'rl_wai'", RelativeLayout.class);
        target.pipOverlay = Utils.findRequiredViewAsType(source, R.id.pip_overlay, "field 'pipOverlay'", PipOverlay.class);
        target.ll_add_pip = Utils.findRequiredViewAsType(source, R.id.ll_add_pip, "field 'll_add_pip'", LinearLayout.class);
        target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPipAct target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the activity's references to its views.
        target.rl_title = null;
        target.img_black = null;
        target.view_video = null;
        target.img_play = null;
        target.img_frame = null;
        target.ll_export = null;
        target.timeSeekBar = null;
        target.tv_all_time = null;
        target.tv_time = null;
        target.rl_wai = null;
        target.pipOverlay = null;
        target.ll_add_pip = null;
        target.fl_banner = null;
    }
}
