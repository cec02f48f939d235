/*
 * Looks up the single ConsciousView of a HalfConsciousAdapter row when ButterKnife.bind runs, and
 * clears that field again in unbind.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.ConsciousView;

public class HalfConsciousAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HalfConsciousAdapter.ViewHolder target;

  @UiThread
  public HalfConsciousAdapter$ViewHolder_ViewBinding(HalfConsciousAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming cv_classic, if the row layout lacks this id or if the view there is not a
    // ConsciousView.
    target.cv_classic = Utils.findRequiredViewAsType(source, R.id.cv_classic, "field 'cv_classic'", ConsciousView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HalfConsciousAdapter.ViewHolder target = this.target;
    // Nulling target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cv_classic = null;
  }
}
