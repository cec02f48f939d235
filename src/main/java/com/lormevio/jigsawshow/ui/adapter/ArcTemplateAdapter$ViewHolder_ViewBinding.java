/*
 * Binds an arc template holder's card and the arc view inside it by resource id, and releases both
 * references on unbind.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.ArcView;

public class ArcTemplateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArcTemplateAdapter.ViewHolder target;

  @UiThread
  public ArcTemplateAdapter$ViewHolder_ViewBinding(ArcTemplateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The arc view is looked up by its own class, so the layout must declare that custom view at
    // this id.
    target.av_template = Utils.findRequiredViewAsType(source, R.id.av_template, "field 'av_template'", ArcView.class);
    target.cv_template = Utils.findRequiredViewAsType(source, R.id.cv_template, "field 'cv_template'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArcTemplateAdapter.ViewHolder target = this.target;
    // Unbind is one-shot; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.av_template = null;
    target.cv_template = null;
  }
}
