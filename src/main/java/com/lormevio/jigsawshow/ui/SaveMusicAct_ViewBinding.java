/*
 * Connects a SaveMusicAct screen to its layout: each listed view is looked up by id and assigned
 * to a matching field on the activity, and unbind later sets all those fields back to null. The
 * binding must be built after the layout exists, and unbind may run only once.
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

public class SaveMusicAct_ViewBinding implements Unbinder {
    /**
     * Non-null only while bindings are live; unbind uses null here to detect a second call.
     */
    private SaveMusicAct target;

    @UiThread
    public SaveMusicAct_ViewBinding(SaveMusicAct target) {
        // Searches the window's decor view, so the activity's content view must already be set or
        // the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SaveMusicAct_ViewBinding(SaveMusicAct target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class; the quoted string names the field in that error.
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
        target.img_play = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'img_play'", ImageView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_all_time = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tv_all_time'", TextView.class);
        target.timeSeekBar = Utils.findRequiredViewAsType(source, R.id.timeSeekBar, "field 'timeSeekBar'", SeekBar.class);
        target.ll_save = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'll_save'", LinearLayout.class);
        target.tv_add_works = Utils.findRequiredViewAsType(source, R.id.tv_add_works, "field 'tv_add_works'", TextView.class);
        target.tv_import_folder = Utils.findRequiredViewAsType(source, R.id.tv_import_folder, "field 'tv_import_folder'", TextView.class);
        target.tv_accomplish = Utils.findRequiredViewAsType(source, R.id.tv_accomplish, "field 'tv_accomplish'", TextView.class);
        target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SaveMusicAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind call fails at the check above.
        this.target = null;

        // Dropping these references keeps the activity from holding views after unbinding.
        target.rl_title = null;
        target.img_black = null;
        target.img_play = null;
        target.tv_time = null;
        target.tv_all_time = null;
        target.timeSeekBar = null;
        target.ll_save = null;
        target.tv_add_works = null;
        target.tv_import_folder = null;
        target.tv_accomplish = null;
        target.fl_banner = null;
    }
}
