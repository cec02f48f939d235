/*
 * Connects VideoUtilsAct's four view fields to layout views by id and casts each one to its
 * declared type. A missing view or wrong type stops the lookup with an error naming the field.
 * unbind nulls the fields and clears target, so it works only once.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.lizidonghua.LiZiView;

public class VideoUtilsAct_ViewBinding implements Unbinder {
  private VideoUtilsAct target;

  @UiThread
  public VideoUtilsAct_ViewBinding(VideoUtilsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoUtilsAct_ViewBinding(VideoUtilsAct target, View source) {
    this.target = target;

    target.rl_external = Utils.findRequiredViewAsType(source, R.id.rl_external, "field 'rl_external'", RelativeLayout.class);
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    target.lzv_info = Utils.findRequiredViewAsType(source, R.id.lzv_info, "field 'lzv_info'", LiZiView.class);
    target.img_paly = Utils.findRequiredViewAsType(source, R.id.img_paly, "field 'img_paly'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoUtilsAct target = this.target;
    // Calling unbind twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_external = null;
    target.rl_all = null;
    target.lzv_info = null;
    target.img_paly = null;
  }
}
