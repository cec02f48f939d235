/*
 * Connects BallAct's annotated view fields to the views in its layout, and disconnects them later.
 * Construction looks up each id in a source view and assigns the result to the matching field. It
 * throws if a view is absent or of the wrong type, and the message names the field. unbind nulls
 * every field and may run only once. The fields in BallAct must stay non-private so this
 * same-package class can assign them.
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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.BallView;
import com.lormevio.jigsawshow.ui.widgit.Loding2View;
import com.lormevio.jigsawshow.ui.widgit.LodingView;

public class BallAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have already been cleared.
   */
  private BallAct target;

  @UiThread
  public BallAct_ViewBinding(BallAct target) {
    // This overload searches the whole window through its decor view, so it only works after
    // setContentView, which is the order BallAct.initView follows.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BallAct_ViewBinding(BallAct target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws, and the quoted
    // string names the field in the error. Any layout change must keep these ids and view types in
    // step with the fields.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.rl_external = Utils.findRequiredViewAsType(source, R.id.rl_external, "field 'rl_external'", RelativeLayout.class);
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    target.bv_ball = Utils.findRequiredViewAsType(source, R.id.bv_ball, "field 'bv_ball'", BallView.class);
    target.img_replace = Utils.findRequiredViewAsType(source, R.id.img_replace, "field 'img_replace'", ImageView.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.ll_ectropion = Utils.findRequiredViewAsType(source, R.id.ll_ectropion, "field 'll_ectropion'", LinearLayout.class);
    target.img_ectropion = Utils.findRequiredViewAsType(source, R.id.img_ectropion, "field 'img_ectropion'", ImageView.class);
    target.tv_ectropion = Utils.findRequiredViewAsType(source, R.id.tv_ectropion, "field 'tv_ectropion'", TextView.class);
    target.rl_ectropion = Utils.findRequiredViewAsType(source, R.id.rl_ectropion, "field 'rl_ectropion'", RelativeLayout.class);
    target.lv_ectropion = Utils.findRequiredViewAsType(source, R.id.lv_ectropion, "field 'lv_ectropion'", LodingView.class);
    target.ll_blend = Utils.findRequiredViewAsType(source, R.id.ll_blend, "field 'll_blend'", LinearLayout.class);
    target.tv_blend_value = Utils.findRequiredViewAsType(source, R.id.tv_blend_value, "field 'tv_blend_value'", TextView.class);
    target.tv_blend = Utils.findRequiredViewAsType(source, R.id.tv_blend, "field 'tv_blend'", TextView.class);
    target.rl_blend = Utils.findRequiredViewAsType(source, R.id.rl_blend, "field 'rl_blend'", RelativeLayout.class);
    target.lv_blend = Utils.findRequiredViewAsType(source, R.id.lv_blend, "field 'lv_blend'", LodingView.class);
    target.ll_stretch = Utils.findRequiredViewAsType(source, R.id.ll_stretch, "field 'll_stretch'", LinearLayout.class);
    target.img_stretch = Utils.findRequiredViewAsType(source, R.id.img_stretch, "field 'img_stretch'", ImageView.class);
    target.tv_stretch = Utils.findRequiredViewAsType(source, R.id.tv_stretch, "field 'tv_stretch'", TextView.class);
    target.rl_stretch = Utils.findRequiredViewAsType(source, R.id.rl_stretch, "field 'rl_stretch'", RelativeLayout.class);
    target.lv_stretch = Utils.findRequiredViewAsType(source, R.id.lv_stretch, "field 'lv_stretch'", Loding2View.class);
    target.ll_rotate = Utils.findRequiredViewAsType(source, R.id.ll_rotate, "field 'll_rotate'", LinearLayout.class);
    target.img_rotate = Utils.findRequiredViewAsType(source, R.id.img_rotate, "field 'img_rotate'", ImageView.class);
    target.tv_rotate = Utils.findRequiredViewAsType(source, R.id.tv_rotate, "field 'tv_rotate'", TextView.class);
    target.rl_rotate = Utils.findRequiredViewAsType(source, R.id.rl_rotate, "field 'rl_rotate'", RelativeLayout.class);
    target.lv_rotate = Utils.findRequiredViewAsType(source, R.id.lv_rotate, "field 'lv_rotate'", LodingView.class);
    target.ll_zoom = Utils.findRequiredViewAsType(source, R.id.ll_zoom, "field 'll_zoom'", LinearLayout.class);
    target.img_zoom = Utils.findRequiredViewAsType(source, R.id.img_zoom, "field 'img_zoom'", ImageView.class);
    target.tv_zoom = Utils.findRequiredViewAsType(source, R.id.tv_zoom, "field 'tv_zoom'", TextView.class);
    target.rl_zoom = Utils.findRequiredViewAsType(source, R.id.rl_zoom, "field 'rl_zoom'", RelativeLayout.class);
    target.lv_zoom = Utils.findRequiredViewAsType(source, R.id.lv_zoom, "field 'lv_zoom'", LodingView.class);
    target.ll_screw = Utils.findRequiredViewAsType(source, R.id.ll_screw, "field 'll_screw'", LinearLayout.class);
    target.img_screw = Utils.findRequiredViewAsType(source, R.id.img_screw, "field 'img_screw'", ImageView.class);
    target.tv_screw = Utils.findRequiredViewAsType(source, R.id.tv_screw, "field 'tv_screw'", TextView.class);
    target.rl_screw = Utils.findRequiredViewAsType(source, R.id.rl_screw, "field 'rl_screw'", RelativeLayout.class);
    target.lv_screw = Utils.findRequiredViewAsType(source, R.id.lv_screw, "field 'lv_screw'", Loding2View.class);
    target.ll_export = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'll_export'", LinearLayout.class);
    target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
  }

  /**
   * Marked CallSuper so a subclass overriding it must still run this clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    BallAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call trips the check above.
    this.target = null;

    // After this, BallAct code that touches these fields sees null, for example click or slider
    // handlers still running.
    target.rl_title = null;
    target.rl_external = null;
    target.rl_all = null;
    target.bv_ball = null;
    target.img_replace = null;
    target.img_black = null;
    target.ll_ectropion = null;
    target.img_ectropion = null;
    target.tv_ectropion = null;
    target.rl_ectropion = null;
    target.lv_ectropion = null;
    target.ll_blend = null;
    target.tv_blend_value = null;
    target.tv_blend = null;
    target.rl_blend = null;
    target.lv_blend = null;
    target.ll_stretch = null;
    target.img_stretch = null;
    target.tv_stretch = null;
    target.rl_stretch = null;
    target.lv_stretch = null;
    target.ll_rotate = null;
    target.img_rotate = null;
    target.tv_rotate = null;
    target.rl_rotate = null;
    target.lv_rotate = null;
    target.ll_zoom = null;
    target.img_zoom = null;
    target.tv_zoom = null;
    target.rl_zoom = null;
    target.lv_zoom = null;
    target.ll_screw = null;
    target.img_screw = null;
    target.tv_screw = null;
    target.rl_screw = null;
    target.lv_screw = null;
    target.ll_export = null;
    target.fl_banner = null;
  }
}
