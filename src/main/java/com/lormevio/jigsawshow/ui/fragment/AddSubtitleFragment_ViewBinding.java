/*
 * Connects each view field of AddSubtitleFragment to the view with the matching id inside an
 * inflated layout, and later disconnects them. The constructor looks up every id in the given root
 * view and assigns the result to the fragment's field, cast to the field's type. unbind reverses
 * this by nulling the same fields and forgetting the fragment. The target field is the only state
 * the two share, and it also records whether the bindings are live, so the order must be
 * construct, use, then unbind exactly once.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class AddSubtitleFragment_ViewBinding implements Unbinder {
  private AddSubtitleFragment target;

  /**
   * Meant to run on the main thread with a root view that contains every listed id. Because every
   * lookup is required, all fields of target are non-null once it returns.
   */
  @UiThread
  public AddSubtitleFragment_ViewBinding(AddSubtitleFragment target, View source) {
    // Kept so that unbind can reach and clear the same fields later; it stays non-null until
    // unbind runs.
    this.target = target;

    // In ButterKnife, a required lookup throws an IllegalStateException that carries the quoted
    // field description when the id is missing from source or the view is not of the requested
    // class. A layout change that drops or retypes an id therefore fails here, at bind time.
    target.et_words = Utils.findRequiredViewAsType(source, R.id.et_words, "field 'et_words'", EditText.class);
    // This view is looked up without a type, so view_s is bound as a plain View and no cast can
    // fail; only a missing id throws here.
    target.view_s = Utils.findRequiredView(source, R.id.view_s, "field 'view_s'");
    target.img_complete = Utils.findRequiredViewAsType(source, R.id.img_complete, "field 'img_complete'", ImageView.class);
    // The class literal sets the runtime cast, and the returned type has to fit the field's
    // declared type for the assignment to compile.
    target.rv_colour_color = Utils.findRequiredViewAsType(source, R.id.rv_colour_color, "field 'rv_colour_color'", RecyclerView.class);
    target.ll_style = Utils.findRequiredViewAsType(source, R.id.ll_style, "field 'll_style'", LinearLayout.class);
    target.tv_style = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tv_style'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    // Each lookup is independent, so the first one that throws aborts the constructor. Fields
    // assigned above it keep their views, and every field below it stays null.
    target.sb_colour_transparency = Utils.findRequiredViewAsType(source, R.id.sb_colour_transparency, "field 'sb_colour_transparency'", SeekBar.class);
    target.tv_colour = Utils.findRequiredViewAsType(source, R.id.tv_colour, "field 'tv_colour'", TextView.class);
    target.ll_colour = Utils.findRequiredViewAsType(source, R.id.ll_colour, "field 'll_colour'", LinearLayout.class);
    target.tv_stroke = Utils.findRequiredViewAsType(source, R.id.tv_stroke, "field 'tv_stroke'", TextView.class);
    target.ll_stroke = Utils.findRequiredViewAsType(source, R.id.ll_stroke, "field 'll_stroke'", LinearLayout.class);
    target.rv_stroke_color = Utils.findRequiredViewAsType(source, R.id.rv_stroke_color, "field 'rv_stroke_color'", RecyclerView.class);
    target.sb_stroke_size = Utils.findRequiredViewAsType(source, R.id.sb_stroke_size, "field 'sb_stroke_size'", SeekBar.class);
    target.tv_shadow = Utils.findRequiredViewAsType(source, R.id.tv_shadow, "field 'tv_shadow'", TextView.class);
    target.ll_shadow = Utils.findRequiredViewAsType(source, R.id.ll_shadow, "field 'll_shadow'", LinearLayout.class);
    target.rv_shadow_color = Utils.findRequiredViewAsType(source, R.id.rv_shadow_color, "field 'rv_shadow_color'", RecyclerView.class);
    target.sb_shadow_size = Utils.findRequiredViewAsType(source, R.id.sb_shadow_size, "field 'sb_shadow_size'", SeekBar.class);
    target.tv_background = Utils.findRequiredViewAsType(source, R.id.tv_background, "field 'tv_background'", TextView.class);
    target.ll_background = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'll_background'", LinearLayout.class);
    target.rv_background_color = Utils.findRequiredViewAsType(source, R.id.rv_background_color, "field 'rv_background_color'", RecyclerView.class);
    target.sb_background_fillet = Utils.findRequiredViewAsType(source, R.id.sb_background_fillet, "field 'sb_background_fillet'", SeekBar.class);
    target.tv_dotted_line = Utils.findRequiredViewAsType(source, R.id.tv_dotted_line, "field 'tv_dotted_line'", TextView.class);
    target.tv_solid_line = Utils.findRequiredViewAsType(source, R.id.tv_solid_line, "field 'tv_solid_line'", TextView.class);
    target.tv_solid_color = Utils.findRequiredViewAsType(source, R.id.tv_solid_color, "field 'tv_solid_color'", TextView.class);
    target.ll_stroke_progress = Utils.findRequiredViewAsType(source, R.id.ll_stroke_progress, "field 'll_stroke_progress'", LinearLayout.class);
    target.ll_shadow_progress = Utils.findRequiredViewAsType(source, R.id.ll_shadow_progress, "field 'll_shadow_progress'", LinearLayout.class);
    target.tv_array = Utils.findRequiredViewAsType(source, R.id.tv_array, "field 'tv_array'", TextView.class);
    target.ll_array = Utils.findRequiredViewAsType(source, R.id.ll_array, "field 'll_array'", LinearLayout.class);
    target.img_level = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'img_level'", ImageView.class);
    target.img_vertical = Utils.findRequiredViewAsType(source, R.id.img_vertical, "field 'img_vertical'", ImageView.class);
    target.img_txt_l = Utils.findRequiredViewAsType(source, R.id.img_txt_l, "field 'img_txt_l'", ImageView.class);
    target.img_txt_r = Utils.findRequiredViewAsType(source, R.id.img_txt_r, "field 'img_txt_r'", ImageView.class);
    target.img_txt_c = Utils.findRequiredViewAsType(source, R.id.img_txt_c, "field 'img_txt_c'", ImageView.class);
    target.img_txt_s = Utils.findRequiredViewAsType(source, R.id.img_txt_s, "field 'img_txt_s'", ImageView.class);
    target.sb_spacing_x = Utils.findRequiredViewAsType(source, R.id.sb_spacing_x, "field 'sb_spacing_x'", SeekBar.class);
    target.sb_spacing_y = Utils.findRequiredViewAsType(source, R.id.sb_spacing_y, "field 'sb_spacing_y'", SeekBar.class);
    // These TextViews are bound after the SeekBars and LinearLayouts they sit beside in the list,
    // so a failure in any earlier lookup leaves them unassigned.
    target.tv_colour_transparency = Utils.findRequiredViewAsType(source, R.id.tv_colour_transparency, "field 'tv_colour_transparency'", TextView.class);
    target.tv_stroke_progress = Utils.findRequiredViewAsType(source, R.id.tv_stroke_progress, "field 'tv_stroke_progress'", TextView.class);
    target.tv_shadow_progress = Utils.findRequiredViewAsType(source, R.id.tv_shadow_progress, "field 'tv_shadow_progress'", TextView.class);
    target.tv_fillet_progress = Utils.findRequiredViewAsType(source, R.id.tv_fillet_progress, "field 'tv_fillet_progress'", TextView.class);
    target.tv_spacing_x = Utils.findRequiredViewAsType(source, R.id.tv_spacing_x, "field 'tv_spacing_x'", TextView.class);
    target.tv_spacing_y = Utils.findRequiredViewAsType(source, R.id.tv_spacing_y, "field 'tv_spacing_y'", TextView.class);
  }

  /**
   * Releases the bindings and may succeed only once per instance; a second call throws instead of
   * doing nothing. Subclasses that override it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local and then nulling the field lets the loop below still reach the
    // fragment. It also makes any repeat call fail the null check with "Bindings already cleared."
    AddSubtitleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so the fragment keeps no references to
    // these views after unbind. Fragment code that touches them afterwards will see null.
    target.et_words = null;
    target.view_s = null;
    target.img_complete = null;
    target.rv_colour_color = null;
    target.ll_style = null;
    target.tv_style = null;
    target.tv_text = null;
    target.sb_colour_transparency = null;
    target.tv_colour = null;
    target.ll_colour = null;
    target.tv_stroke = null;
    target.ll_stroke = null;
    target.rv_stroke_color = null;
    target.sb_stroke_size = null;
    target.tv_shadow = null;
    target.ll_shadow = null;
    target.rv_shadow_color = null;
    target.sb_shadow_size = null;
    target.tv_background = null;
    target.ll_background = null;
    target.rv_background_color = null;
    target.sb_background_fillet = null;
    target.tv_dotted_line = null;
    target.tv_solid_line = null;
    target.tv_solid_color = null;
    target.ll_stroke_progress = null;
    target.ll_shadow_progress = null;
    target.tv_array = null;
    target.ll_array = null;
    target.img_level = null;
    target.img_vertical = null;
    target.img_txt_l = null;
    target.img_txt_r = null;
    target.img_txt_c = null;
    target.img_txt_s = null;
    target.sb_spacing_x = null;
    target.sb_spacing_y = null;
    target.tv_colour_transparency = null;
    target.tv_stroke_progress = null;
    target.tv_shadow_progress = null;
    target.tv_fillet_progress = null;
    target.tv_spacing_x = null;
    target.tv_spacing_y = null;
  }
}
