/*
 * Fills ImgListAct's view fields from its layout and clears them again. The one-argument
 * constructor searches the activity window's decor view. The two-argument one assigns each field
 * with Utils.findRequiredViewAsType, which requires every id to be present with the stated type.
 * unbind nulls the target and every field.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class ImgListAct_ViewBinding implements Unbinder {
  private ImgListAct target;

  @UiThread
  public ImgListAct_ViewBinding(ImgListAct target) {
    // Uses the window's whole view tree, so any id in the content view can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgListAct_ViewBinding(ImgListAct target, View source) {
    this.target = target;

    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.rl_add = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    target.rv_img_list = Utils.findRequiredViewAsType(source, R.id.rv_img_list, "field 'rv_img_list'", RecyclerView.class);
    target.tv_choice = Utils.findRequiredViewAsType(source, R.id.tv_choice, "field 'tv_choice'", TextView.class);
    target.rl_edit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rl_edit'", RelativeLayout.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
    target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgListAct target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_black = null;
    target.rl_title = null;
    target.rl_add = null;
    target.rv_img_list = null;
    target.tv_choice = null;
    target.rl_edit = null;
    target.tv_all = null;
    target.tv_close = null;
    target.fl_banner = null;
  }
}
