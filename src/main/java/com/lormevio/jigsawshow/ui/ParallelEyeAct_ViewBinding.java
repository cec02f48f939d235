/*
 * Binds the views of ParallelEyeAct's layout to that activity's fields and later clears them, as a
 * ButterKnife Unbinder. The two-argument constructor looks up twenty views by id under a given
 * root and assigns each to the matching activity field. The one-argument form uses the activity's
 * window decor view as that root. unbind releases the views and the held activity and works only
 * once per binding.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.ParalleEyeView;

public class ParallelEyeAct_ViewBinding implements Unbinder {
  /**
   * The activity being filled. It is set to null by unbind, which is how a repeated unbind is
   * caught.
   */
  private ParallelEyeAct target;

  @UiThread
  public ParallelEyeAct_ViewBinding(ParallelEyeAct target) {
    // Searches the window's decor view, so it is valid only after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParallelEyeAct_ViewBinding(ParallelEyeAct target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing
    // under source or the view has a different class. A layout that drops or retypes any of these
    // ids fails at bind time.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.cv_template = Utils.findRequiredViewAsType(source, R.id.cv_template, "field 'cv_template'", CardView.class);
    target.rl_template = Utils.findRequiredViewAsType(source, R.id.rl_template, "field 'rl_template'", RelativeLayout.class);
    // pev_template must be the app's ParalleEyeView in the layout, since the lookup casts to that
    // class.
    target.pev_template = Utils.findRequiredViewAsType(source, R.id.pev_template, "field 'pev_template'", ParalleEyeView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.rl_save = Utils.findRequiredViewAsType(source, R.id.rl_save, "field 'rl_save'", RelativeLayout.class);
    target.cv_title = Utils.findRequiredViewAsType(source, R.id.cv_title, "field 'cv_title'", CardView.class);
    target.cv_edit = Utils.findRequiredViewAsType(source, R.id.cv_edit, "field 'cv_edit'", CardView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.img_margin = Utils.findRequiredViewAsType(source, R.id.img_margin, "field 'img_margin'", ImageView.class);
    target.ll_margin = Utils.findRequiredViewAsType(source, R.id.ll_margin, "field 'll_margin'", LinearLayout.class);
    target.rl_filter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rl_filter'", RelativeLayout.class);
    target.img_filter = Utils.findRequiredViewAsType(source, R.id.img_filter, "field 'img_filter'", ImageView.class);
    target.sb_margin = Utils.findRequiredViewAsType(source, R.id.sb_margin, "field 'sb_margin'", SeekBar.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.rv_filter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rv_filter'", RecyclerView.class);
    target.img_replace = Utils.findRequiredViewAsType(source, R.id.img_replace, "field 'img_replace'", ImageView.class);
    target.img_rotate = Utils.findRequiredViewAsType(source, R.id.img_rotate, "field 'img_rotate'", ImageView.class);
    target.img_flip_x = Utils.findRequiredViewAsType(source, R.id.img_flip_x, "field 'img_flip_x'", ImageView.class);
    target.img_flip_y = Utils.findRequiredViewAsType(source, R.id.img_flip_y, "field 'img_flip_y'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParallelEyeAct target = this.target;
    // The first unbind clears the stored target, so a second call on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once nulled, ParallelEyeAct code that still touches these fields, such as a background
    // thread calling pev_template, sees null.
    target.rl_title = null;
    target.cv_template = null;
    target.rl_template = null;
    target.pev_template = null;
    target.tv_next = null;
    target.rl_save = null;
    target.cv_title = null;
    target.cv_edit = null;
    target.rl_bottom = null;
    target.img_margin = null;
    target.ll_margin = null;
    target.rl_filter = null;
    target.img_filter = null;
    target.sb_margin = null;
    target.img_close = null;
    target.rv_filter = null;
    target.img_replace = null;
    target.img_rotate = null;
    target.img_flip_x = null;
    target.img_flip_y = null;
  }
}
