/*
 * Binds AdmissionFragment's six view fields from an inflated layout in the constructor and clears
 * them in unbind. The target field links the two steps, and once it is nulled a second unbind
 * throws.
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

public class AdmissionFragment_ViewBinding implements Unbinder {
  private AdmissionFragment target;

  @UiThread
  public AdmissionFragment_ViewBinding(AdmissionFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent from source or the view is
    // not of the given class; any fields after the failing one stay unassigned.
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
    AdmissionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeat call hits the check above and throws, rather than
    // nulling the fields twice.
    this.target = null;

    target.rv_admission = null;
    target.timeSeekBar = null;
    target.tv_loading = null;
    target.img_save = null;
    target.img_all = null;
    target.img_close = null;
  }
}
