/*
 * Connects DemonstrationAct's view fields to the views with matching ids, and clears them again on
 * unbind. The constructor searches the window's decor view unless a source view is given, and
 * unbind may run only once.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.CutView;
import com.lormevio.jigsawshow.ui.widgit.ThumbnailVideoView;

public class DemonstrationAct_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null marks bindings as cleared.
     */
    private DemonstrationAct target;

    @UiThread
    public DemonstrationAct_ViewBinding(DemonstrationAct target) {
        // Uses the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DemonstrationAct_ViewBinding(DemonstrationAct target, View source) {
        this.target = target;

        // Each lookup fails at once, naming the field, if the id is missing or the view has
        // another type, instead of leaving a null field.
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.tv_video_clip = Utils.findRequiredViewAsType(source, R.id.tv_video_clip, "field 'tv_video_clip'", ThumbnailVideoView.class);
        target.rv_video_clip = Utils.findRequiredViewAsType(source, R.id.rv_video_clip, "field 'rv_video_clip'", RecyclerView.class);
        target.view_video = Utils.findRequiredViewAsType(source, R.id.view_video, "field 'view_video'", VideoView.class);
        target.img_paly = Utils.findRequiredViewAsType(source, R.id.img_paly, "field 'img_paly'", ImageView.class);
        target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
        target.img_determine_clip = Utils.findRequiredViewAsType(source, R.id.img_determine_clip, "field 'img_determine_clip'", ImageView.class);
        target.img_frame = Utils.findRequiredViewAsType(source, R.id.img_frame, "field 'img_frame'", ImageView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.cutView = Utils.findRequiredViewAsType(source, R.id.cut_view, "field 'cutView'", CutView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DemonstrationAct target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views, so later use of any of
        // them fails with a NullPointerException.
        target.rl_title = null;
        target.tv_video_clip = null;
        target.rv_video_clip = null;
        target.view_video = null;
        target.img_paly = null;
        target.img_close = null;
        target.img_determine_clip = null;
        target.img_frame = null;
        target.tv_time = null;
        target.cutView = null;
    }
}
