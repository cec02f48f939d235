/*
 * Binds the four views VideoSplitStyleAct uses (title bar, close image, style grid and banner
 * frame) into its fields by id, and nulls them on unbind. The one-argument constructor searches
 * the window decor view. A missing or mistyped view makes the constructor throw. unbind works once
 * per binding: it clears the target reference, so a second call throws IllegalStateException.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class VideoSplitStyleAct_ViewBinding implements Unbinder {
  private VideoSplitStyleAct target;

  @UiThread
  public VideoSplitStyleAct_ViewBinding(VideoSplitStyleAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSplitStyleAct_ViewBinding(VideoSplitStyleAct target, View source) {
    this.target = target;

    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.rv_style = Utils.findRequiredViewAsType(source, R.id.rv_style, "field 'rv_style'", RecyclerView.class);
    target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSplitStyleAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this reference first is what lets the null check above catch a repeated unbind.
    this.target = null;

    target.rl_title = null;
    target.img_black = null;
    target.rv_style = null;
    target.fl_banner = null;
  }
}
