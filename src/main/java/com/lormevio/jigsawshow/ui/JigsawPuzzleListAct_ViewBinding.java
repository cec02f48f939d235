/*
 * Connects the jigsaw list screen's views to fields of the activity through ButterKnife, and
 * releases them again. The constructor looks up each listed view ID under a source view and stores
 * the result directly in the activity's package-visible fields. unbind() sets the same fields and
 * the stored target to null, so a binding can be released only once.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

/**
 * 拼图列表
 */
public class JigsawPuzzleListAct_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind(); null afterwards means the binding has been
   * released.
   */
  private JigsawPuzzleListAct target;

  @UiThread
  public JigsawPuzzleListAct_ViewBinding(JigsawPuzzleListAct target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view that contains all the bound IDs.
   */
  @UiThread
  public JigsawPuzzleListAct_ViewBinding(JigsawPuzzleListAct target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the layout or the view is not of the given
    // class; the quoted field name appears only in that error message.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.rv_classic = Utils.findRequiredViewAsType(source, R.id.rv_classic, "field 'rv_classic'", RecyclerView.class);
    target.rv_conscious = Utils.findRequiredViewAsType(source, R.id.rv_conscious, "field 'rv_conscious'", RecyclerView.class);
    target.rv_tilt = Utils.findRequiredViewAsType(source, R.id.rv_tilt, "field 'rv_tilt'", RecyclerView.class);
    target.rv_well = Utils.findRequiredViewAsType(source, R.id.rv_well, "field 'rv_well'", RecyclerView.class);
    target.tv_bl_jd_1 = Utils.findRequiredViewAsType(source, R.id.tv_bl_jd_1, "field 'tv_bl_jd_1'", TextView.class);
    target.tv_bl_jd_2 = Utils.findRequiredViewAsType(source, R.id.tv_bl_jd_2, "field 'tv_bl_jd_2'", TextView.class);
    target.tv_bl_jd_3 = Utils.findRequiredViewAsType(source, R.id.tv_bl_jd_3, "field 'tv_bl_jd_3'", TextView.class);
    target.tv_bl_jd_4 = Utils.findRequiredViewAsType(source, R.id.tv_bl_jd_4, "field 'tv_bl_jd_4'", TextView.class);
    target.tv_bl_jd_5 = Utils.findRequiredViewAsType(source, R.id.tv_bl_jd_5, "field 'tv_bl_jd_5'", TextView.class);
    target.tv_bl_oblique_1 = Utils.findRequiredViewAsType(source, R.id.tv_bl_oblique_1, "field 'tv_bl_oblique_1'", TextView.class);
    target.tv_bl_oblique_2 = Utils.findRequiredViewAsType(source, R.id.tv_bl_oblique_2, "field 'tv_bl_oblique_2'", TextView.class);
    target.tv_bl_oblique_3 = Utils.findRequiredViewAsType(source, R.id.tv_bl_oblique_3, "field 'tv_bl_oblique_3'", TextView.class);
    target.tv_bl_oblique_4 = Utils.findRequiredViewAsType(source, R.id.tv_bl_oblique_4, "field 'tv_bl_oblique_4'", TextView.class);
    target.tv_bl_oblique_5 = Utils.findRequiredViewAsType(source, R.id.tv_bl_oblique_5, "field 'tv_bl_oblique_5'", TextView.class);
    target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
  }

  /**
   * Subclasses that override this must call super so that these fields are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    JigsawPuzzleListAct target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call hits the check
    // above.
    this.target = null;

    // Clears exactly the fields assigned in the constructor, so each new binding there needs a
    // matching line here.
    target.rl_title = null;
    target.img_close = null;
    target.rv_classic = null;
    target.rv_conscious = null;
    target.rv_tilt = null;
    target.rv_well = null;
    target.tv_bl_jd_1 = null;
    target.tv_bl_jd_2 = null;
    target.tv_bl_jd_3 = null;
    target.tv_bl_jd_4 = null;
    target.tv_bl_jd_5 = null;
    target.tv_bl_oblique_1 = null;
    target.tv_bl_oblique_2 = null;
    target.tv_bl_oblique_3 = null;
    target.tv_bl_oblique_4 = null;
    target.tv_bl_oblique_5 = null;
    target.fl_banner = null;
  }
}
