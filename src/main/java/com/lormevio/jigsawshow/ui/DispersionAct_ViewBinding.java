/*
 * Connects each bound field of DispersionAct to its view and later releases those references. The
 * constructor looks up every field by id inside a source view, defaulting to the window's decor
 * view, and assigns the result to the activity's field. unbind sets each of those fields back to
 * null and refuses a second call. findRequiredViewAsType raises an error naming the field if the
 * id is missing or the view has a different type.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.DispersionView;
import com.lormevio.jigsawshow.ui.widgit.LodingView;

public class DispersionAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private DispersionAct target;

  @UiThread
  public DispersionAct_ViewBinding(DispersionAct target) {
    // Searches the whole window from the decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DispersionAct_ViewBinding(DispersionAct target, View source) {
    // Kept so that unbind can reach the same activity's fields.
    this.target = target;

    // Each lookup is typed to its field's class; for example, dv_dispersion must be a
    // DispersionView in the layout.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.dv_dispersion = Utils.findRequiredViewAsType(source, R.id.dv_dispersion, "field 'dv_dispersion'", DispersionView.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.rl_external = Utils.findRequiredViewAsType(source, R.id.rl_external, "field 'rl_external'", RelativeLayout.class);
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    target.ll_eraser = Utils.findRequiredViewAsType(source, R.id.ll_eraser, "field 'll_eraser'", LinearLayout.class);
    target.img_eraser = Utils.findRequiredViewAsType(source, R.id.img_eraser, "field 'img_eraser'", ImageView.class);
    target.tv_eraser = Utils.findRequiredViewAsType(source, R.id.tv_eraser, "field 'tv_eraser'", TextView.class);
    target.ll_eraser_recovery = Utils.findRequiredViewAsType(source, R.id.ll_eraser_recovery, "field 'll_eraser_recovery'", LinearLayout.class);
    target.img_erase = Utils.findRequiredViewAsType(source, R.id.img_erase, "field 'img_erase'", ImageView.class);
    target.tv_erase = Utils.findRequiredViewAsType(source, R.id.tv_erase, "field 'tv_erase'", TextView.class);
    target.ll_erase = Utils.findRequiredViewAsType(source, R.id.ll_erase, "field 'll_erase'", LinearLayout.class);
    target.ll_recovery = Utils.findRequiredViewAsType(source, R.id.ll_recovery, "field 'll_recovery'", LinearLayout.class);
    target.img_recovery = Utils.findRequiredViewAsType(source, R.id.img_recovery, "field 'img_recovery'", ImageView.class);
    target.tv_recovery = Utils.findRequiredViewAsType(source, R.id.tv_recovery, "field 'tv_recovery'", TextView.class);
    target.ll_move = Utils.findRequiredViewAsType(source, R.id.ll_move, "field 'll_move'", LinearLayout.class);
    target.img_move = Utils.findRequiredViewAsType(source, R.id.img_move, "field 'img_move'", ImageView.class);
    target.tv_move = Utils.findRequiredViewAsType(source, R.id.tv_move, "field 'tv_move'", TextView.class);
    target.img_replace = Utils.findRequiredViewAsType(source, R.id.img_replace, "field 'img_replace'", ImageView.class);
    // Both slider fields, this one and lv_size, must be LodingView instances.
    target.lv_distribution = Utils.findRequiredViewAsType(source, R.id.lv_distribution, "field 'lv_distribution'", LodingView.class);
    target.rl_distribution = Utils.findRequiredViewAsType(source, R.id.rl_distribution, "field 'rl_distribution'", RelativeLayout.class);
    target.ll_distribution = Utils.findRequiredViewAsType(source, R.id.ll_distribution, "field 'll_distribution'", LinearLayout.class);
    target.tv_distribution = Utils.findRequiredViewAsType(source, R.id.tv_distribution, "field 'tv_distribution'", TextView.class);
    target.tv_distribution_ = Utils.findRequiredViewAsType(source, R.id.tv_distribution_, "field 'tv_distribution_'", TextView.class);
    target.ll_size = Utils.findRequiredViewAsType(source, R.id.ll_size, "field 'll_size'", LinearLayout.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.tv_size_ = Utils.findRequiredViewAsType(source, R.id.tv_size_, "field 'tv_size_'", TextView.class);
    target.rl_size = Utils.findRequiredViewAsType(source, R.id.rl_size, "field 'rl_size'", RelativeLayout.class);
    target.lv_size = Utils.findRequiredViewAsType(source, R.id.lv_size, "field 'lv_size'", LodingView.class);
    // The effect list is looked up as a RecyclerView; DispersionAct attaches its layout manager
    // and adapter later.
    target.rv_fragment = Utils.findRequiredViewAsType(source, R.id.rv_fragment, "field 'rv_fragment'", RecyclerView.class);
    target.rl_fragment = Utils.findRequiredViewAsType(source, R.id.rl_fragment, "field 'rl_fragment'", RelativeLayout.class);
    target.ll_fragment = Utils.findRequiredViewAsType(source, R.id.ll_fragment, "field 'll_fragment'", LinearLayout.class);
    target.ll_menu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'll_menu'", LinearLayout.class);
    target.img_fragment_close = Utils.findRequiredViewAsType(source, R.id.img_fragment_close, "field 'img_fragment_close'", ImageView.class);
    target.ll_export = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'll_export'", LinearLayout.class);
    target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DispersionAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped first, so the guard above trips on any later call.
    this.target = null;

    // Only the field references are cleared. Listeners that setListener attached stay on the views
    // themselves.
    target.rl_title = null;
    target.dv_dispersion = null;
    target.img_black = null;
    target.rl_external = null;
    target.rl_all = null;
    target.ll_eraser = null;
    target.img_eraser = null;
    target.tv_eraser = null;
    target.ll_eraser_recovery = null;
    target.img_erase = null;
    target.tv_erase = null;
    target.ll_erase = null;
    target.ll_recovery = null;
    target.img_recovery = null;
    target.tv_recovery = null;
    target.ll_move = null;
    target.img_move = null;
    target.tv_move = null;
    target.img_replace = null;
    target.lv_distribution = null;
    target.rl_distribution = null;
    target.ll_distribution = null;
    target.tv_distribution = null;
    target.tv_distribution_ = null;
    target.ll_size = null;
    target.tv_size = null;
    target.tv_size_ = null;
    target.rl_size = null;
    target.lv_size = null;
    target.rv_fragment = null;
    target.rl_fragment = null;
    target.ll_fragment = null;
    target.ll_menu = null;
    target.img_fragment_close = null;
    target.ll_export = null;
    target.fl_banner = null;
  }
}
