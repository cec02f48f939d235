/*
 * Looks up 35 views by resource id in a view hierarchy and stores each one in a field of the
 * KaleidoscopeAct target, then sets those same fields back to null in unbind. The constructor does
 * all the lookups in order and stops at the first one that fails. The private target field is the
 * only state, and it doubles as the bound/unbound flag: it is set before any lookup and cleared at
 * the start of unbind. Expected order of calls is one constructor call after the target's layout
 * is in place, then at most one unbind.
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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.KaleidoscopeView;
import com.lormevio.jigsawshow.ui.widgit.LodingView;

/**
 * Holds a single target for its whole life, so each new binding of the same target needs a new
 * instance.
 */
public class KaleidoscopeAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to reject a second
   * call.
   */
  private KaleidoscopeAct target;

  /**
   * Uses the decor view of the target's window as the search root, so ids are found anywhere in
   * the window; if the layout is not yet set, the first required lookup throws.
   */
  @UiThread
  public KaleidoscopeAct_ViewBinding(KaleidoscopeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KaleidoscopeAct_ViewBinding(KaleidoscopeAct target, View source) {
    // Set before the lookups, so if a later lookup throws, the fields already assigned on the
    // target keep their views even though construction failed.
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it; a missing id or a wrong type
    // throws IllegalStateException whose message includes the given field text, for example "field
    // 'rl_title'". Subclasses pass the cast, so an AppCompatImageView satisfies ImageView.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.rl_external = Utils.findRequiredViewAsType(source, R.id.rl_external, "field 'rl_external'", RelativeLayout.class);
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    // The element with this id must be a KaleidoscopeView or a subclass of it; a plain View with
    // the same id fails the cast.
    target.kv_kaleidoscope = Utils.findRequiredViewAsType(source, R.id.kv_kaleidoscope, "field 'kv_kaleidoscope'", KaleidoscopeView.class);
    target.img_replace = Utils.findRequiredViewAsType(source, R.id.img_replace, "field 'img_replace'", ImageView.class);
    target.tv_kaleidoscope = Utils.findRequiredViewAsType(source, R.id.tv_kaleidoscope, "field 'tv_kaleidoscope'", TextView.class);
    // Same cast rule as above, here against LodingView; lv_section below is checked the same way.
    target.lv_size = Utils.findRequiredViewAsType(source, R.id.lv_size, "field 'lv_size'", LodingView.class);
    target.rl_size = Utils.findRequiredViewAsType(source, R.id.rl_size, "field 'rl_size'", RelativeLayout.class);
    target.ll_kaleidoscope = Utils.findRequiredViewAsType(source, R.id.ll_kaleidoscope, "field 'll_kaleidoscope'", LinearLayout.class);
    target.img_kaleidoscope = Utils.findRequiredViewAsType(source, R.id.img_kaleidoscope, "field 'img_kaleidoscope'", ImageView.class);
    target.rl_section = Utils.findRequiredViewAsType(source, R.id.rl_section, "field 'rl_section'", RelativeLayout.class);
    target.lv_section = Utils.findRequiredViewAsType(source, R.id.lv_section, "field 'lv_section'", LodingView.class);
    target.ll_section = Utils.findRequiredViewAsType(source, R.id.ll_section, "field 'll_section'", LinearLayout.class);
    target.img_section = Utils.findRequiredViewAsType(source, R.id.img_section, "field 'img_section'", ImageView.class);
    target.tv_section = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'tv_section'", TextView.class);
    target.ll_rotate = Utils.findRequiredViewAsType(source, R.id.ll_rotate, "field 'll_rotate'", LinearLayout.class);
    target.ll_eraser = Utils.findRequiredViewAsType(source, R.id.ll_eraser, "field 'll_eraser'", LinearLayout.class);
    target.ll_eraser_recovery = Utils.findRequiredViewAsType(source, R.id.ll_eraser_recovery, "field 'll_eraser_recovery'", LinearLayout.class);
    target.img_eraser = Utils.findRequiredViewAsType(source, R.id.img_eraser, "field 'img_eraser'", ImageView.class);
    target.tv_eraser = Utils.findRequiredViewAsType(source, R.id.tv_eraser, "field 'tv_eraser'", TextView.class);
    target.img_erase = Utils.findRequiredViewAsType(source, R.id.img_erase, "field 'img_erase'", ImageView.class);
    target.tv_erase = Utils.findRequiredViewAsType(source, R.id.tv_erase, "field 'tv_erase'", TextView.class);
    target.img_recovery = Utils.findRequiredViewAsType(source, R.id.img_recovery, "field 'img_recovery'", ImageView.class);
    target.tv_recovery = Utils.findRequiredViewAsType(source, R.id.tv_recovery, "field 'tv_recovery'", TextView.class);
    target.ll_erase = Utils.findRequiredViewAsType(source, R.id.ll_erase, "field 'll_erase'", LinearLayout.class);
    target.ll_recovery = Utils.findRequiredViewAsType(source, R.id.ll_recovery, "field 'll_recovery'", LinearLayout.class);
    target.img_layer = Utils.findRequiredViewAsType(source, R.id.img_layer, "field 'img_layer'", ImageView.class);
    target.ll_layer = Utils.findRequiredViewAsType(source, R.id.ll_layer, "field 'll_layer'", LinearLayout.class);
    target.img_kaleidoscope_bg = Utils.findRequiredViewAsType(source, R.id.img_kaleidoscope_bg, "field 'img_kaleidoscope_bg'", ImageView.class);
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    // findRequiredView only checks that the id exists and does no cast, so view_01 and view_02
    // accept a view of any class.
    target.view_01 = Utils.findRequiredView(source, R.id.view_01, "field 'view_01'");
    target.view_02 = Utils.findRequiredView(source, R.id.view_02, "field 'view_02'");
    target.ll_export = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'll_export'", LinearLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local first so it can be checked and then cleared before any target
    // field is touched.
    KaleidoscopeAct target = this.target;
    // A second unbind finds the field already null and throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so once this line runs the binding no longer refers to the
    // activity even if a later step fails.
    this.target = null;

    // Clears the same 35 fields the constructor set, so the target's references to the views are
    // dropped; a field bound above but not listed here would still point at its view after unbind.
    target.rl_title = null;
    target.rl_external = null;
    target.rl_all = null;
    target.kv_kaleidoscope = null;
    target.img_replace = null;
    target.tv_kaleidoscope = null;
    target.lv_size = null;
    target.rl_size = null;
    target.ll_kaleidoscope = null;
    target.img_kaleidoscope = null;
    target.rl_section = null;
    target.lv_section = null;
    target.ll_section = null;
    target.img_section = null;
    target.tv_section = null;
    target.ll_rotate = null;
    target.ll_eraser = null;
    target.ll_eraser_recovery = null;
    target.img_eraser = null;
    target.tv_eraser = null;
    target.img_erase = null;
    target.tv_erase = null;
    target.img_recovery = null;
    target.tv_recovery = null;
    target.ll_erase = null;
    target.ll_recovery = null;
    target.img_layer = null;
    target.ll_layer = null;
    target.img_kaleidoscope_bg = null;
    target.img_bg = null;
    target.view_01 = null;
    target.view_02 = null;
    target.ll_export = null;
    target.img_black = null;
    target.fl_banner = null;
  }
}
