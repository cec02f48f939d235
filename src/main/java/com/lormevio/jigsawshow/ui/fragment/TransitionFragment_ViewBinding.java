/*
 * Assigns TransitionFragment's transition list and complete button from an inflated root view and
 * clears both on unbind.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class TransitionFragment_ViewBinding implements Unbinder {
  private TransitionFragment target;

  @UiThread
  public TransitionFragment_ViewBinding(TransitionFragment target, View source) {
    this.target = target;

    // These lookups are required and throw if an id is missing or the view has a different class.
    target.rv_transition = Utils.findRequiredViewAsType(source, R.id.rv_transition, "field 'rv_transition'", RecyclerView.class);
    target.img_complete = Utils.findRequiredViewAsType(source, R.id.img_complete, "field 'img_complete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransitionFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_transition = null;
    target.img_complete = null;
  }
}
