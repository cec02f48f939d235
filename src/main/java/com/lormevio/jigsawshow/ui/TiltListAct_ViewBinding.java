/*
 * Binds the views of a TiltListAct layout into the activity's fields and clears them again. The
 * constructor looks up each id under a root view, which defaults to the activity window's decor
 * view, and assigns the view, cast to the expected type, to the matching field. unbind nulls the
 * same fields. The stored target also serves as a flag, so each binding can be unbound once.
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
import com.lormevio.jigsawshow.ui.widgit.TiltView;

public class TiltListAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; null here means the bindings were
   * already cleared.
   */
  private TiltListAct target;

  @UiThread
  public TiltListAct_ViewBinding(TiltListAct target) {
    // Uses the window's decor view as the search root, so the content view must already be set, or
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiltListAct_ViewBinding(TiltListAct target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes the call throw with
    // the quoted field name in its message, so the layout ids and these fields must stay in step.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.rv_template = Utils.findRequiredViewAsType(source, R.id.rv_template, "field 'rv_template'", RecyclerView.class);
    target.cv_template = Utils.findRequiredViewAsType(source, R.id.cv_template, "field 'cv_template'", CardView.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.rl_template = Utils.findRequiredViewAsType(source, R.id.rl_template, "field 'rl_template'", RelativeLayout.class);
    target.tv_template = Utils.findRequiredViewAsType(source, R.id.tv_template, "field 'tv_template'", TiltView.class);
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
    TiltListAct target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields assigned in the constructor; a field added there must also be
    // nulled here.
    target.rl_title = null;
    target.rv_template = null;
    target.cv_template = null;
    target.img_close = null;
    target.tv_next = null;
    target.rl_template = null;
    target.tv_template = null;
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
