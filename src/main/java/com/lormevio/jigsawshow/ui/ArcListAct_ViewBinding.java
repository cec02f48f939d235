/*
 * Connects ArcListAct's view fields to the views of its layout by id, and clears them again. Each
 * lookup goes through Butter Knife's findRequiredViewAsType, which fails on a missing id or on a
 * view of another type, so the layout must contain all seventeen ids. unbind nulls the same fields
 * and can succeed only once per binding.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.ArcView;

public class ArcListAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private ArcListAct target;

  @UiThread
  public ArcListAct_ViewBinding(ArcListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArcListAct_ViewBinding(ArcListAct target, View source) {
    this.target = target;

    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.rv_template = Utils.findRequiredViewAsType(source, R.id.rv_template, "field 'rv_template'", RecyclerView.class);
    target.cv_template = Utils.findRequiredViewAsType(source, R.id.cv_template, "field 'cv_template'", CardView.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.rl_template = Utils.findRequiredViewAsType(source, R.id.rl_template, "field 'rl_template'", RelativeLayout.class);
    target.av_template = Utils.findRequiredViewAsType(source, R.id.av_template, "field 'av_template'", ArcView.class);
    target.rl_type_11 = Utils.findRequiredViewAsType(source, R.id.rl_type_11, "field 'rl_type_11'", RelativeLayout.class);
    target.rl_type_34 = Utils.findRequiredViewAsType(source, R.id.rl_type_34, "field 'rl_type_34'", RelativeLayout.class);
    target.rl_type_43 = Utils.findRequiredViewAsType(source, R.id.rl_type_43, "field 'rl_type_43'", RelativeLayout.class);
    target.rl_type_916 = Utils.findRequiredViewAsType(source, R.id.rl_type_916, "field 'rl_type_916'", RelativeLayout.class);
    target.rl_type_169 = Utils.findRequiredViewAsType(source, R.id.rl_type_169, "field 'rl_type_169'", RelativeLayout.class);
    target.img_type_11 = Utils.findRequiredViewAsType(source, R.id.img_type_11, "field 'img_type_11'", ImageView.class);
    target.img_type_34 = Utils.findRequiredViewAsType(source, R.id.img_type_34, "field 'img_type_34'", ImageView.class);
    target.img_type_43 = Utils.findRequiredViewAsType(source, R.id.img_type_43, "field 'img_type_43'", ImageView.class);
    target.img_type_916 = Utils.findRequiredViewAsType(source, R.id.img_type_916, "field 'img_type_916'", ImageView.class);
    target.img_type_169 = Utils.findRequiredViewAsType(source, R.id.img_type_169, "field 'img_type_169'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArcListAct target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.rv_template = null;
    target.cv_template = null;
    target.img_close = null;
    target.tv_next = null;
    target.rl_template = null;
    target.av_template = null;
    target.rl_type_11 = null;
    target.rl_type_34 = null;
    target.rl_type_43 = null;
    target.rl_type_916 = null;
    target.rl_type_169 = null;
    target.img_type_11 = null;
    target.img_type_34 = null;
    target.img_type_43 = null;
    target.img_type_916 = null;
    target.img_type_169 = null;
  }
}
