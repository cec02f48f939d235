/*
 * Binds the nine view fields of a PrivacyFileAdapter.ViewHolder by looking up their ids in the
 * item view, and clears them again in unbind. Each lookup fails when its id is absent, so both
 * item layouts the adapter inflates must contain all nine ids. After one unbind the binding holds
 * no target, and a second unbind throws.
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

public class PrivacyFileAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields get cleared. Null means unbind has already run.
   */
  private PrivacyFileAdapter.ViewHolder target;

  @UiThread
  public PrivacyFileAdapter$ViewHolder_ViewBinding(PrivacyFileAdapter.ViewHolder target, View source) {
    this.target = target;

    // The string only names the field in the error raised when the id is missing or the view has a
    // different class.
    target.rl_card = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rl_card'", RelativeLayout.class);
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    target.img_play = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'img_play'", ImageView.class);
    target.img_more = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'img_more'", ImageView.class);
    target.img_select = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", ImageView.class);
    // The mask is bound as a plain View, so no class check is made for it.
    target.view_select_mask = Utils.findRequiredView(source, R.id.view_select_mask, "field 'view_select_mask'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyFileAdapter.ViewHolder target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so a later call hits the check above.
    this.target = null;

    target.rl_card = null;
    target.img_cover = null;
    target.img_play = null;
    target.img_more = null;
    target.img_select = null;
    target.view_select_mask = null;
    target.tv_name = null;
    target.tv_size = null;
    target.tv_time = null;
  }
}
