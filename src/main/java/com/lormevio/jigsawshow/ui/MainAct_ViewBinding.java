/*
 * Connects MainAct's view fields to the views of its layout and later clears them. The constructor
 * looks up each id in the source view and casts the view to the field's type;
 * findRequiredViewAsType throws when a view is missing or has a different type. unbind releases
 * the activity and nulls every field, and it may run only once.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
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

public class MainAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private MainAct target;

  @UiThread
  public MainAct_ViewBinding(MainAct target) {
    // With only an activity given, the window's decor view is the root, so every view in the
    // content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainAct_ViewBinding(MainAct target, View source) {
    this.target = target;

    // The quoted field name goes into the exception message when this id is missing or has the
    // wrong type.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_dispersion = Utils.findRequiredViewAsType(source, R.id.img_dispersion, "field 'img_dispersion'", ImageView.class);
    target.img_kaleidoscope = Utils.findRequiredViewAsType(source, R.id.img_kaleidoscope, "field 'img_kaleidoscope'", ImageView.class);
    target.img_shutter = Utils.findRequiredViewAsType(source, R.id.img_shutter, "field 'img_shutter'", ImageView.class);
    target.img_jigsaw_puzzle = Utils.findRequiredViewAsType(source, R.id.img_jigsaw_puzzle, "field 'img_jigsaw_puzzle'", ImageView.class);
    target.rl_add = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    target.rv_template = Utils.findRequiredViewAsType(source, R.id.rv_template, "field 'rv_template'", RecyclerView.class);
    target.img_ball = Utils.findRequiredViewAsType(source, R.id.img_ball, "field 'img_ball'", ImageView.class);
    target.rl_add1 = Utils.findRequiredViewAsType(source, R.id.rl_add1, "field 'rl_add1'", RelativeLayout.class);
    target.img_double_exposure = Utils.findRequiredViewAsType(source, R.id.img_double_exposure, "field 'img_double_exposure'", ImageView.class);
    target.rl_add2 = Utils.findRequiredViewAsType(source, R.id.rl_add2, "field 'rl_add2'", RelativeLayout.class);
    target.img_recovery = Utils.findRequiredViewAsType(source, R.id.img_recovery, "field 'img_recovery'", ImageView.class);
    target.tv_more_features = Utils.findRequiredViewAsType(source, R.id.tv_more_features, "field 'tv_more_features'", TextView.class);
    target.tv_more_template = Utils.findRequiredViewAsType(source, R.id.tv_more_template, "field 'tv_more_template'", TextView.class);
    target.img_setting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'img_setting'", ImageView.class);
    target.img_erase_matting = Utils.findRequiredViewAsType(source, R.id.img_erase_matting, "field 'img_erase_matting'", ImageView.class);
    target.ll_cassette = Utils.findRequiredViewAsType(source, R.id.ll_cassette, "field 'll_cassette'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAct target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once the binding is cleared.
    target.rl_title = null;
    target.img_dispersion = null;
    target.img_kaleidoscope = null;
    target.img_shutter = null;
    target.img_jigsaw_puzzle = null;
    target.rl_add = null;
    target.rv_template = null;
    target.img_ball = null;
    target.rl_add1 = null;
    target.img_double_exposure = null;
    target.rl_add2 = null;
    target.img_recovery = null;
    target.tv_more_features = null;
    target.tv_more_template = null;
    target.img_setting = null;
    target.img_erase_matting = null;
    target.ll_cassette = null;
  }
}
