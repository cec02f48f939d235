/*
 * Assigns AppearanceFragment's six bound views from a layout root in the constructor and nulls
 * them in unbind. The target field is used both to reach the fragment and to record whether the
 * bindings are still live.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class AppearanceFragment_ViewBinding implements Unbinder {
  private AppearanceFragment target;

  @UiThread
  public AppearanceFragment_ViewBinding(AppearanceFragment target, View source) {
    this.target = target;

    // Required lookups throw an IllegalStateException naming the quoted field when the id is
    // missing from source or the view has another class; fields after the failing one stay null.
    target.rv_admission = Utils.findRequiredViewAsType(source, R.id.rv_admission, "field 'rv_admission'", RecyclerView.class);
    target.timeSeekBar = Utils.findRequiredViewAsType(source, R.id.timeSeekBar, "field 'timeSeekBar'", SeekBar.class);
    target.tv_loading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tv_loading'", TextView.class);
    target.img_save = Utils.findRequiredViewAsType(source, R.id.img_save, "field 'img_save'", ImageView.class);
    target.img_all = Utils.findRequiredViewAsType(source, R.id.img_all, "field 'img_all'", ImageView.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing the fields makes any second unbind fail the check and throw.
    AppearanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_admission = null;
    target.timeSeekBar = null;
    target.tv_loading = null;
    target.img_save = null;
    target.img_all = null;
    target.img_close = null;
  }
}
