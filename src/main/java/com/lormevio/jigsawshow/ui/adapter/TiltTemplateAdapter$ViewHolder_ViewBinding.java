/*
 * Connects a tilt template holder to its views. The constructor finds the tv_template TiltView and
 * its enclosing cv_template CardView in the inflated item view and stores both in the holder.
 * unbind clears both fields and the target link, so the holder stops holding the views.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.TiltView;

public class TiltTemplateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TiltTemplateAdapter.ViewHolder target;

  @UiThread
  public TiltTemplateAdapter$ViewHolder_ViewBinding(TiltTemplateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so the layout must
    // contain both views.
    target.tv_template = Utils.findRequiredViewAsType(source, R.id.tv_template, "field 'tv_template'", TiltView.class);
    target.cv_template = Utils.findRequiredViewAsType(source, R.id.cv_template, "field 'cv_template'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiltTemplateAdapter.ViewHolder target = this.target;
    // After the first unbind target is null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_template = null;
    target.cv_template = null;
  }
}
