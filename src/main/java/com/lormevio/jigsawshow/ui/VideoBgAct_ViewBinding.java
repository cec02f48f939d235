/*
 * Fills VideoBgAct's view fields from its layout and clears them again, following ButterKnife's
 * Unbinder contract. The constructor looks each view up by id under a root view, which is either
 * the window's decor view or a view passed in. unbind() nulls the same fields and can succeed only
 * once.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.VideoBgHost;

public class VideoBgAct_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is set to null by unbind, which is how a second
     * unbind call is detected.
     */
    private VideoBgAct target;

    @UiThread
    public VideoBgAct_ViewBinding(VideoBgAct target) {
        // Uses the whole window as the lookup root, so setContentView must already have run, or
        // every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoBgAct_ViewBinding(VideoBgAct target, View source) {
        this.target = target;

        // Each lookup casts the view to the field's declared type. A missing id or a view of
        // another class throws, and the message names the field.
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
        target.ll_export = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'll_export'", LinearLayout.class);
        target.fl_canvas_wrap = Utils.findRequiredViewAsType(source, R.id.fl_canvas_wrap, "field 'fl_canvas_wrap'", FrameLayout.class);
        target.videoBgHost = Utils.findRequiredViewAsType(source, R.id.video_bg_host, "field 'videoBgHost'", VideoBgHost.class);
        target.img_play = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'img_play'", ImageView.class);
        target.timeSeekBar = Utils.findRequiredViewAsType(source, R.id.timeSeekBar, "field 'timeSeekBar'", SeekBar.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_all_time = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tv_all_time'", TextView.class);
        target.ll_bg_colors = Utils.findRequiredViewAsType(source, R.id.ll_bg_colors, "field 'll_bg_colors'", LinearLayout.class);
        target.ll_pick_bg_image = Utils.findRequiredViewAsType(source, R.id.ll_pick_bg_image, "field 'll_pick_bg_image'", LinearLayout.class);
        target.rv_ratio = Utils.findRequiredViewAsType(source, R.id.rv_ratio, "field 'rv_ratio'", RecyclerView.class);
        target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoBgAct target = this.target;
        // Clearing target before the fields are nulled means any later call stops here with an
        // exception instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity holds no references to these views, so any code that uses the
        // fields must not run until the activity is bound again.
        target.rl_title = null;
        target.img_black = null;
        target.ll_export = null;
        target.fl_canvas_wrap = null;
        target.videoBgHost = null;
        target.img_play = null;
        target.timeSeekBar = null;
        target.tv_time = null;
        target.tv_all_time = null;
        target.ll_bg_colors = null;
        target.ll_pick_bg_image = null;
        target.rv_ratio = null;
        target.fl_banner = null;
    }
}
