/*
 * Assigns VideoWallpaperListAct's eight view fields from views found by id, and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view; the two-argument one
 * searches any given root view.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class VideoWallpaperListAct_ViewBinding implements Unbinder {
  private VideoWallpaperListAct target;

  @UiThread
  public VideoWallpaperListAct_ViewBinding(VideoWallpaperListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoWallpaperListAct_ViewBinding(VideoWallpaperListAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of the wrong type, and the quoted
    // string names the field in that error.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.rv_video_list = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rv_video_list'", RecyclerView.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.tv_choice = Utils.findRequiredViewAsType(source, R.id.tv_choice, "field 'tv_choice'", TextView.class);
    target.img_all = Utils.findRequiredViewAsType(source, R.id.img_all, "field 'img_all'", ImageView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.rl_edit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rl_edit'", RelativeLayout.class);
    target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoWallpaperListAct target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.rl_title = null;
    target.rv_video_list = null;
    target.img_close = null;
    target.tv_choice = null;
    target.img_all = null;
    target.tv_all = null;
    target.rl_edit = null;
    target.tv_close = null;
  }
}
