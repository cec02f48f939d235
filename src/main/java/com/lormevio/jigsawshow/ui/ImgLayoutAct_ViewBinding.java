/*
 * Binds the seventeen view fields of ImgLayoutAct to the views with matching ids under a root
 * view, and on unbind sets every one of those fields back to null. Each lookup also names its
 * field, so a failed lookup can report which binding was missing.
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
import com.lormevio.jigsawshow.ui.widgit.JigsawShowView;

public class ImgLayoutAct_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are bound; set to null by unbind, which marks the bindings as
   * cleared.
   */
  private ImgLayoutAct target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  @UiThread
  public ImgLayoutAct_ViewBinding(ImgLayoutAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgLayoutAct_ViewBinding(ImgLayoutAct target, View source) {
    this.target = target;

    // findRequiredViewAsType looks a view up by id and casts it to the given class, failing
    // instead of leaving the field null when the view is absent.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.rv_template = Utils.findRequiredViewAsType(source, R.id.rv_template, "field 'rv_template'", RecyclerView.class);
    target.cv_template = Utils.findRequiredViewAsType(source, R.id.cv_template, "field 'cv_template'", CardView.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.rl_template = Utils.findRequiredViewAsType(source, R.id.rl_template, "field 'rl_template'", RelativeLayout.class);
    target.ltv_template = Utils.findRequiredViewAsType(source, R.id.ltv_template, "field 'ltv_template'", JigsawShowView.class);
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
    // The target is taken and cleared first, so a second unbind throws; every field is then nulled
    // so the activity no longer holds its views.
    ImgLayoutAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.rv_template = null;
    target.cv_template = null;
    target.img_close = null;
    target.tv_next = null;
    target.rl_template = null;
    target.ltv_template = null;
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
