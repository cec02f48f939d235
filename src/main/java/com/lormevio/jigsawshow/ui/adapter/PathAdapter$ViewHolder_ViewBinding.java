/*
 * Binds a PathAdapter.ViewHolder's two view fields to the views with ids rl_item and img_close
 * inside an inflated row, and clears them on unbind. Each binding can be unbound only once, since
 * a second call finds the target already nulled and throws.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class PathAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PathAdapter.ViewHolder target;

  @UiThread
  public PathAdapter$ViewHolder_ViewBinding(PathAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the view is missing or has the
    // wrong type.
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PathAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields is what makes any later unbind call fail the
    // check above.
    this.target = null;

    target.rl_item = null;
    target.img_close = null;
  }
}
