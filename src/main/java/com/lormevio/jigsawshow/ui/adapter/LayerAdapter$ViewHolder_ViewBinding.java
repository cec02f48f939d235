/*
 * Connects a LayerAdapter.ViewHolder to its row layout. The constructor fills img_stickers and
 * img_wu from source by id, and unbind clears both.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class LayerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LayerAdapter.ViewHolder target;

  @UiThread
  public LayerAdapter$ViewHolder_ViewBinding(LayerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if source lacks this id or holds a different view class there.
    target.img_stickers = Utils.findRequiredViewAsType(source, R.id.img_stickers, "field 'img_stickers'", ImageView.class);
    target.img_wu = Utils.findRequiredViewAsType(source, R.id.img_wu, "field 'img_wu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LayerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws "Bindings already cleared."
    this.target = null;

    target.img_stickers = null;
    target.img_wu = null;
  }
}
