/*
 * Binds each annotated view field of VideoInvertAct to its view inside a root view and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as the root.
 * The two-argument constructor looks up every id with findRequiredViewAsType, which throws when a
 * view is missing or has another type. unbind may succeed only once, because it clears target
 * before nulling the fields.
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

public class VideoInvertAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null means the bindings have already been
   * cleared.
   */
  private VideoInvertAct target;

  @UiThread
  public VideoInvertAct_ViewBinding(VideoInvertAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoInvertAct_ViewBinding(VideoInvertAct target, View source) {
    this.target = target;

    // Every lookup must find its view before the activity uses these fields, which is why
    // ButterKnife.bind in initView follows setContentView.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.view_video = Utils.findRequiredViewAsType(source, R.id.view_video, "field 'view_video'", CustomVideoView.class);
    target.img_play = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'img_play'", ImageView.class);
    target.img_frame = Utils.findRequiredViewAsType(source, R.id.img_frame, "field 'img_frame'", ImageView.class);
    target.rl_wai = Utils.findRequiredViewAsType(source, R.id.rl_wai, "field 'rl_wai'", RelativeLayout.class);
    target.tv_type_1 = Utils.findRequiredViewAsType(source, R.id.tv_type_1, "field 'tv_type_1'", TextView.class);
    target.tv_type_2 = Utils.findRequiredViewAsType(source, R.id.tv_type_2, "field 'tv_type_2'", TextView.class);
    target.tv_type_3 = Utils.findRequiredViewAsType(source, R.id.tv_type_3, "field 'tv_type_3'", TextView.class);
    target.ll_export = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'll_export'", LinearLayout.class);
    target.tv_toast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'tv_toast'", TextView.class);
    target.timeSeekBar = Utils.findRequiredViewAsType(source, R.id.timeSeekBar, "field 'timeSeekBar'", SeekBar.class);
    target.tv_all_time = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tv_all_time'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoInvertAct target = this.target;
    // Checking and clearing target before nulling the fields makes a repeated unbind throw instead
    // of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.img_black = null;
    target.view_video = null;
    target.img_play = null;
    target.img_frame = null;
    target.rl_wai = null;
    target.tv_type_1 = null;
    target.tv_type_2 = null;
    target.tv_type_3 = null;
    target.ll_export = null;
    target.tv_toast = null;
    target.timeSeekBar = null;
    target.tv_all_time = null;
    target.tv_time = null;
    target.fl_banner = null;
  }
}
