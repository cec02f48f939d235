/*
 * Looks up a colour row holder's swatch image, border view, selected-mark text and sizing
 * container by resource id, then nulls them on unbind.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class ColourAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ColourAdapter.ViewHolder target;

  @UiThread
  public ColourAdapter$ViewHolder_ViewBinding(ColourAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img_colour = Utils.findRequiredViewAsType(source, R.id.img_colour, "field 'img_colour'", ImageView.class);
    // view_bk is fetched as a plain View, so any view type is accepted at that id.
    target.view_bk = Utils.findRequiredView(source, R.id.view_bk, "field 'view_bk'");
    target.view_xz = Utils.findRequiredViewAsType(source, R.id.view_xz, "field 'view_xz'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColourAdapter.ViewHolder target = this.target;
    // Unbind is one-shot: the target is cleared first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_colour = null;
    target.view_bk = null;
    target.view_xz = null;
    target.rl_title = null;
  }
}
