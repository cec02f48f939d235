/*
 * Looks up the fourteen required views of VideoSplitAct by resource id and stores each in the
 * matching field of the activity, then sets those same fields back to null on unbind. The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches whatever root it is given. Utils.findRequiredViewAsType throws when an id is missing or
 * the view has an incompatible class, so the layout must hold every id. Each binding can be
 * unbound only once.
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
import com.lormevio.jigsawshow.ui.widgit.SplitPreviewHost;

public class VideoSplitAct_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value here means the bindings were already cleared.
   */
  private VideoSplitAct target;

  @UiThread
  public VideoSplitAct_ViewBinding(VideoSplitAct target) {
    // The decor view is the window root, so lookups reach every view the activity's content layout
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSplitAct_ViewBinding(VideoSplitAct target, View source) {
    this.target = target;

    // The description string only names the field in the error raised when the lookup fails.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.ll_export = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'll_export'", LinearLayout.class);
    target.splitPreview = Utils.findRequiredViewAsType(source, R.id.split_preview, "field 'splitPreview'", SplitPreviewHost.class);
    target.seek_margin = Utils.findRequiredViewAsType(source, R.id.seek_margin, "field 'seek_margin'", SeekBar.class);
    target.seek_gap = Utils.findRequiredViewAsType(source, R.id.seek_gap, "field 'seek_gap'", SeekBar.class);
    target.ll_bg_colors = Utils.findRequiredViewAsType(source, R.id.ll_bg_colors, "field 'll_bg_colors'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_all_time = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tv_all_time'", TextView.class);
    target.timeSeekBar = Utils.findRequiredViewAsType(source, R.id.timeSeekBar, "field 'timeSeekBar'", SeekBar.class);
    target.img_play = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'img_play'", ImageView.class);
    target.tv_play_seq = Utils.findRequiredViewAsType(source, R.id.tv_play_seq, "field 'tv_play_seq'", TextView.class);
    target.tv_play_sync = Utils.findRequiredViewAsType(source, R.id.tv_play_sync, "field 'tv_play_sync'", TextView.class);
    target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSplitAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call stops at the null check above and
    // throws.
    this.target = null;

    // Dropping every view reference means the activity no longer holds onto the view tree after
    // unbind.
    target.rl_title = null;
    target.img_black = null;
    target.ll_export = null;
    target.splitPreview = null;
    target.seek_margin = null;
    target.seek_gap = null;
    target.ll_bg_colors = null;
    target.tv_time = null;
    target.tv_all_time = null;
    target.timeSeekBar = null;
    target.img_play = null;
    target.tv_play_seq = null;
    target.tv_play_sync = null;
    target.fl_banner = null;
  }
}
