/*
 * Connects the activity's annotated view fields to the views in its layout and clears them again.
 * Each constructor looks up every view by id under a root, checks its type and assigns it to the
 * matching field. unbind sets every field back to null and can succeed only once per binding.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.CustomVideoView;
import com.lormevio.jigsawshow.ui.widgit.ThumbnailVideoView;

public class ThumbnailVideoAct_ViewBinding implements Unbinder {
  private ThumbnailVideoAct target;

  @UiThread
  public ThumbnailVideoAct_ViewBinding(ThumbnailVideoAct target) {
    // Uses the window's decor view as the search root, so it must run after setContentView, as
    // initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThumbnailVideoAct_ViewBinding(ThumbnailVideoAct target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is missing or the view has another type.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.view_video = Utils.findRequiredViewAsType(source, R.id.view_video, "field 'view_video'", CustomVideoView.class);
    target.img_play = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'img_play'", ImageView.class);
    target.img_frame = Utils.findRequiredViewAsType(source, R.id.img_frame, "field 'img_frame'", ImageView.class);
    target.ll_export = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'll_export'", LinearLayout.class);
    target.tv_all_time = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tv_all_time'", TextView.class);
    target.rl_wai = Utils.findRequiredViewAsType(source, R.id.rl_wai, "field 'rl_wai'", RelativeLayout.class);
    target.rvTransformationClip = Utils.findRequiredViewAsType(source, R.id.rv_transformation_clip, "field 'rvTransformationClip'", RecyclerView.class);
    target.tvTransformationClip = Utils.findRequiredViewAsType(source, R.id.tv_transformation_clip, "field 'tvTransformationClip'", ThumbnailVideoView.class);
    target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThumbnailVideoAct target = this.target;
    // Clearing target first marks the binding as used, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code touching them later would fail.
    target.rl_title = null;
    target.img_black = null;
    target.view_video = null;
    target.img_play = null;
    target.img_frame = null;
    target.ll_export = null;
    target.tv_all_time = null;
    target.rl_wai = null;
    target.rvTransformationClip = null;
    target.tvTransformationClip = null;
    target.fl_banner = null;
  }
}
