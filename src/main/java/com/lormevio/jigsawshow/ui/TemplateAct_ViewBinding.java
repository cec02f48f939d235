/*
 * Wires the view fields of TemplateAct to their widgets in a layout, and releases those references
 * again. The constructor resolves each resource id under a root view, casts it to the field's type
 * and writes it straight into the activity's field, so those fields cannot be private in
 * TemplateAct. unbind reverses this by nulling the same fields and may be called only once per
 * binding. The activity must be bound before it reads any of these fields and must not rely on
 * them after unbind.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.TemplateView;

public class TemplateAct_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, and unbind uses the
   * null value to detect a second call.
   */
  private TemplateAct target;

  /**
   * Searches from the window's decor view, so any id in the activity's window is reachable. It
   * must run after the content view is set, otherwise the required lookups find no views and
   * throw.
   */
  @UiThread
  public TemplateAct_ViewBinding(TemplateAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateAct_ViewBinding(TemplateAct target, View source) {
    // Stored before any lookup. If a lookup below throws, the constructor fails and the caller
    // gets no binding object.
    this.target = target;

    // Each findRequiredViewAsType call finds the id under source and casts the result to the given
    // class. It throws IllegalStateException naming the quoted field when the view is missing or
    // of another type. Lookups run in order, so a failure at rl_title leaves cv_title already
    // assigned and every later field still null.
    target.cv_title = Utils.findRequiredViewAsType(source, R.id.cv_title, "field 'cv_title'", CardView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    // The field named tv_template is bound as TemplateView, so the view with this id must be a
    // TemplateView or a subclass, or the cast fails at bind time.
    target.tv_template = Utils.findRequiredViewAsType(source, R.id.tv_template, "field 'tv_template'", TemplateView.class);
    target.rl_template = Utils.findRequiredViewAsType(source, R.id.rl_template, "field 'rl_template'", RelativeLayout.class);
    // CardView here is the androidx class, so the layout must declare the androidx CardView for
    // these casts to succeed.
    target.cv_template = Utils.findRequiredViewAsType(source, R.id.cv_template, "field 'cv_template'", CardView.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.rl_add_words = Utils.findRequiredViewAsType(source, R.id.rl_add_words, "field 'rl_add_words'", RelativeLayout.class);
    target.ll_export = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'll_export'", LinearLayout.class);
    target.rl_save = Utils.findRequiredViewAsType(source, R.id.rl_save, "field 'rl_save'", RelativeLayout.class);
    target.img_filter = Utils.findRequiredViewAsType(source, R.id.img_filter, "field 'img_filter'", ImageView.class);
    target.rl_filter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rl_filter'", RelativeLayout.class);
    target.img_rotate = Utils.findRequiredViewAsType(source, R.id.img_rotate, "field 'img_rotate'", ImageView.class);
    target.img_flip_x = Utils.findRequiredViewAsType(source, R.id.img_flip_x, "field 'img_flip_x'", ImageView.class);
    target.img_flip_y = Utils.findRequiredViewAsType(source, R.id.img_flip_y, "field 'img_flip_y'", ImageView.class);
    // RecyclerView fields such as rv_filter are only located here. Each still needs a layout
    // manager and adapter from TemplateAct before it shows items.
    target.rv_filter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rv_filter'", RecyclerView.class);
    target.img_txt = Utils.findRequiredViewAsType(source, R.id.img_txt, "field 'img_txt'", ImageView.class);
    target.ll_text = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'll_text'", LinearLayout.class);
    target.rv_examples = Utils.findRequiredViewAsType(source, R.id.rv_examples, "field 'rv_examples'", RecyclerView.class);
    target.ll_txt_color = Utils.findRequiredViewAsType(source, R.id.ll_txt_color, "field 'll_txt_color'", LinearLayout.class);
    target.ll_txt_details = Utils.findRequiredViewAsType(source, R.id.ll_txt_details, "field 'll_txt_details'", LinearLayout.class);
    // Only an EditText or a subclass passes this cast; a plain TextView under this id would throw.
    target.et_words = Utils.findRequiredViewAsType(source, R.id.et_words, "field 'et_words'", EditText.class);
    target.ll_words = Utils.findRequiredViewAsType(source, R.id.ll_words, "field 'll_words'", LinearLayout.class);
    // SeekBar fields accept a SeekBar or any subclass under these ids. Their ranges, progress and
    // change listeners are not touched here.
    target.sb_transparent = Utils.findRequiredViewAsType(source, R.id.sb_transparent, "field 'sb_transparent'", SeekBar.class);
    target.sb_spacing_x = Utils.findRequiredViewAsType(source, R.id.sb_spacing_x, "field 'sb_spacing_x'", SeekBar.class);
    target.sb_spacing_y = Utils.findRequiredViewAsType(source, R.id.sb_spacing_y, "field 'sb_spacing_y'", SeekBar.class);
    // view_s is fetched with findRequiredView and no cast, so a view of any type under this id
    // binds; only its absence throws.
    target.view_s = Utils.findRequiredView(source, R.id.view_s, "field 'view_s'");
    target.img_txt_edit = Utils.findRequiredViewAsType(source, R.id.img_txt_edit, "field 'img_txt_edit'", ImageView.class);
    target.img_txt_add = Utils.findRequiredViewAsType(source, R.id.img_txt_add, "field 'img_txt_add'", ImageView.class);
    target.img_txt_color = Utils.findRequiredViewAsType(source, R.id.img_txt_color, "field 'img_txt_color'", ImageView.class);
    target.img_txt_resources = Utils.findRequiredViewAsType(source, R.id.img_txt_resources, "field 'img_txt_resources'", ImageView.class);
    target.img_txt_l = Utils.findRequiredViewAsType(source, R.id.img_txt_l, "field 'img_txt_l'", ImageView.class);
    target.img_txt_r = Utils.findRequiredViewAsType(source, R.id.img_txt_r, "field 'img_txt_r'", ImageView.class);
    target.img_txt_c = Utils.findRequiredViewAsType(source, R.id.img_txt_c, "field 'img_txt_c'", ImageView.class);
    target.img_txt_s = Utils.findRequiredViewAsType(source, R.id.img_txt_s, "field 'img_txt_s'", ImageView.class);
    target.img_txt_details = Utils.findRequiredViewAsType(source, R.id.img_txt_details, "field 'img_txt_details'", ImageView.class);
    target.img_level = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'img_level'", ImageView.class);
    target.img_vertical = Utils.findRequiredViewAsType(source, R.id.img_vertical, "field 'img_vertical'", ImageView.class);
    target.img_ok = Utils.findRequiredViewAsType(source, R.id.img_ok, "field 'img_ok'", ImageView.class);
    target.rv_text_color = Utils.findRequiredViewAsType(source, R.id.rv_text_color, "field 'rv_text_color'", RecyclerView.class);
    // img_replace here and img_replace_ at the end are separate fields with separate ids, and both
    // must exist in the layout.
    target.img_replace = Utils.findRequiredViewAsType(source, R.id.img_replace, "field 'img_replace'", ImageView.class);
    target.cv_edit = Utils.findRequiredViewAsType(source, R.id.cv_edit, "field 'cv_edit'", CardView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.img_close_txt = Utils.findRequiredViewAsType(source, R.id.img_close_txt, "field 'img_close_txt'", ImageView.class);
    target.img_stickers = Utils.findRequiredViewAsType(source, R.id.img_stickers, "field 'img_stickers'", ImageView.class);
    target.rl_stickers = Utils.findRequiredViewAsType(source, R.id.rl_stickers, "field 'rl_stickers'", RelativeLayout.class);
    target.rv_stickers = Utils.findRequiredViewAsType(source, R.id.rv_stickers, "field 'rv_stickers'", RecyclerView.class);
    // The projection, stroke and bg_frame groups each bind a RecyclerView, a SeekBar, a
    // LinearLayout and an ImageView under four distinct ids.
    target.rv_projection_color = Utils.findRequiredViewAsType(source, R.id.rv_projection_color, "field 'rv_projection_color'", RecyclerView.class);
    target.sb_projection = Utils.findRequiredViewAsType(source, R.id.sb_projection, "field 'sb_projection'", SeekBar.class);
    target.ll_projection = Utils.findRequiredViewAsType(source, R.id.ll_projection, "field 'll_projection'", LinearLayout.class);
    target.img_projection = Utils.findRequiredViewAsType(source, R.id.img_projection, "field 'img_projection'", ImageView.class);
    target.rv_stroke_color = Utils.findRequiredViewAsType(source, R.id.rv_stroke_color, "field 'rv_stroke_color'", RecyclerView.class);
    target.sb_stroke = Utils.findRequiredViewAsType(source, R.id.sb_stroke, "field 'sb_stroke'", SeekBar.class);
    target.ll_stroke = Utils.findRequiredViewAsType(source, R.id.ll_stroke, "field 'll_stroke'", LinearLayout.class);
    target.img_stroke = Utils.findRequiredViewAsType(source, R.id.img_stroke, "field 'img_stroke'", ImageView.class);
    target.rv_bg_frame_color = Utils.findRequiredViewAsType(source, R.id.rv_bg_frame_color, "field 'rv_bg_frame_color'", RecyclerView.class);
    target.sb_bg_frame = Utils.findRequiredViewAsType(source, R.id.sb_bg_frame, "field 'sb_bg_frame'", SeekBar.class);
    target.ll_bg_frame = Utils.findRequiredViewAsType(source, R.id.ll_bg_frame, "field 'll_bg_frame'", LinearLayout.class);
    target.img_bg_frame = Utils.findRequiredViewAsType(source, R.id.img_bg_frame, "field 'img_bg_frame'", ImageView.class);
    // img_wu through img_solid_bg bind four ImageViews; the _title block below repeats the same
    // four under their own ids.
    target.img_wu = Utils.findRequiredViewAsType(source, R.id.img_wu, "field 'img_wu'", ImageView.class);
    target.img_dotted_line = Utils.findRequiredViewAsType(source, R.id.img_dotted_line, "field 'img_dotted_line'", ImageView.class);
    target.img_solid_line = Utils.findRequiredViewAsType(source, R.id.img_solid_line, "field 'img_solid_line'", ImageView.class);
    target.img_solid_bg = Utils.findRequiredViewAsType(source, R.id.img_solid_bg, "field 'img_solid_bg'", ImageView.class);
    // From here most fields carry a _title suffix that mirrors an earlier field, for example
    // sb_transparent and sb_transparent_title. Each pair needs two distinct ids, and both sets are
    // bound at once whatever their visibility.
    target.rv_examples_title = Utils.findRequiredViewAsType(source, R.id.rv_examples_title, "field 'rv_examples_title'", RecyclerView.class);
    target.ll_text_title = Utils.findRequiredViewAsType(source, R.id.ll_text_title, "field 'll_text_title'", LinearLayout.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.et_title1 = Utils.findRequiredViewAsType(source, R.id.et_title1, "field 'et_title1'", EditText.class);
    target.et_title2 = Utils.findRequiredViewAsType(source, R.id.et_title2, "field 'et_title2'", EditText.class);
    // Like view_s, view_ss is bound as a plain View without a type check.
    target.view_ss = Utils.findRequiredView(source, R.id.view_ss, "field 'view_ss'");
    target.img_txt_edit_title = Utils.findRequiredViewAsType(source, R.id.img_txt_edit_title, "field 'img_txt_edit_title'", ImageView.class);
    target.img_title_ok = Utils.findRequiredViewAsType(source, R.id.img_title_ok, "field 'img_title_ok'", ImageView.class);
    target.img_txt_add_title = Utils.findRequiredViewAsType(source, R.id.img_txt_add_title, "field 'img_txt_add_title'", ImageView.class);
    target.rv_text_color_title = Utils.findRequiredViewAsType(source, R.id.rv_text_color_title, "field 'rv_text_color_title'", RecyclerView.class);
    target.sb_transparent_title = Utils.findRequiredViewAsType(source, R.id.sb_transparent_title, "field 'sb_transparent_title'", SeekBar.class);
    target.img_txt_color_title = Utils.findRequiredViewAsType(source, R.id.img_txt_color_title, "field 'img_txt_color_title'", ImageView.class);
    target.ll_txt_color_title = Utils.findRequiredViewAsType(source, R.id.ll_txt_color_title, "field 'll_txt_color_title'", LinearLayout.class);
    target.img_txt_resources_title = Utils.findRequiredViewAsType(source, R.id.img_txt_resources_title, "field 'img_txt_resources_title'", ImageView.class);
    target.img_txt_details_title = Utils.findRequiredViewAsType(source, R.id.img_txt_details_title, "field 'img_txt_details_title'", ImageView.class);
    target.ll_txt_details_title = Utils.findRequiredViewAsType(source, R.id.ll_txt_details_title, "field 'll_txt_details_title'", LinearLayout.class);
    target.img_level_title = Utils.findRequiredViewAsType(source, R.id.img_level_title, "field 'img_level_title'", ImageView.class);
    target.img_vertical_title = Utils.findRequiredViewAsType(source, R.id.img_vertical_title, "field 'img_vertical_title'", ImageView.class);
    target.sb_spacing_x_title = Utils.findRequiredViewAsType(source, R.id.sb_spacing_x_title, "field 'sb_spacing_x_title'", SeekBar.class);
    target.img_close_txt_title = Utils.findRequiredViewAsType(source, R.id.img_close_txt_title, "field 'img_close_txt_title'", ImageView.class);
    target.rv_bg_frame_color_title = Utils.findRequiredViewAsType(source, R.id.rv_bg_frame_color_title, "field 'rv_bg_frame_color_title'", RecyclerView.class);
    target.ll_bg_frame_title = Utils.findRequiredViewAsType(source, R.id.ll_bg_frame_title, "field 'll_bg_frame_title'", LinearLayout.class);
    target.img_bg_frame_title = Utils.findRequiredViewAsType(source, R.id.img_bg_frame_title, "field 'img_bg_frame_title'", ImageView.class);
    target.img_wu_title = Utils.findRequiredViewAsType(source, R.id.img_wu_title, "field 'img_wu_title'", ImageView.class);
    target.img_dotted_line_title = Utils.findRequiredViewAsType(source, R.id.img_dotted_line_title, "field 'img_dotted_line_title'", ImageView.class);
    target.img_solid_line_title = Utils.findRequiredViewAsType(source, R.id.img_solid_line_title, "field 'img_solid_line_title'", ImageView.class);
    target.img_solid_bg_title = Utils.findRequiredViewAsType(source, R.id.img_solid_bg_title, "field 'img_solid_bg_title'", ImageView.class);
    // img_text_1 and img_text_2 are different fields from img_text1_title and img_text2_title
    // below; the underscores differ between the pairs.
    target.img_text_1 = Utils.findRequiredViewAsType(source, R.id.img_text_1, "field 'img_text_1'", ImageView.class);
    target.img_text_2 = Utils.findRequiredViewAsType(source, R.id.img_text_2, "field 'img_text_2'", ImageView.class);
    target.img_typeface_title = Utils.findRequiredViewAsType(source, R.id.img_typeface_title, "field 'img_typeface_title'", ImageView.class);
    target.rv_typeface_title = Utils.findRequiredViewAsType(source, R.id.rv_typeface_title, "field 'rv_typeface_title'", RecyclerView.class);
    target.img_title = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'img_title'", ImageView.class);
    target.img_text1_title = Utils.findRequiredViewAsType(source, R.id.img_text1_title, "field 'img_text1_title'", ImageView.class);
    target.img_text2_title = Utils.findRequiredViewAsType(source, R.id.img_text2_title, "field 'img_text2_title'", ImageView.class);
    // img_typeface and rv_typeface mirror img_typeface_title and rv_typeface_title bound just
    // above.
    target.img_typeface = Utils.findRequiredViewAsType(source, R.id.img_typeface, "field 'img_typeface'", ImageView.class);
    target.rv_typeface = Utils.findRequiredViewAsType(source, R.id.rv_typeface, "field 'rv_typeface'", RecyclerView.class);
    target.sb_proportion = Utils.findRequiredViewAsType(source, R.id.sb_proportion, "field 'sb_proportion'", SeekBar.class);
    target.rl_style = Utils.findRequiredViewAsType(source, R.id.rl_style, "field 'rl_style'", RelativeLayout.class);
    target.img_bold = Utils.findRequiredViewAsType(source, R.id.img_bold, "field 'img_bold'", ImageView.class);
    target.sb_word_size = Utils.findRequiredViewAsType(source, R.id.sb_word_size, "field 'sb_word_size'", SeekBar.class);
    target.img_txt_style = Utils.findRequiredViewAsType(source, R.id.img_txt_style, "field 'img_txt_style'", ImageView.class);
    // tv_number is the only field bound as a TextView.
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.img_replace_ = Utils.findRequiredViewAsType(source, R.id.img_replace_, "field 'img_replace_'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared before the views are released.
    TemplateAct target = this.target;
    // A second unbind on the same binding throws here instead of doing nothing, so callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding stops holding the activity, and any later unbind call hits the
    // check above.
    this.target = null;

    // Each field set in the constructor is reset to null in the same order. A field added to the
    // constructor must also be cleared here, or the activity keeps that view after unbind.
    // TemplateAct code that reads these fields after this runs gets null.
    target.cv_title = null;
    target.rl_title = null;
    target.tv_template = null;
    target.rl_template = null;
    target.cv_template = null;
    target.img_close = null;
    target.rl_add_words = null;
    target.ll_export = null;
    target.rl_save = null;
    target.img_filter = null;
    target.rl_filter = null;
    target.img_rotate = null;
    target.img_flip_x = null;
    target.img_flip_y = null;
    target.rv_filter = null;
    target.img_txt = null;
    target.ll_text = null;
    target.rv_examples = null;
    target.ll_txt_color = null;
    target.ll_txt_details = null;
    target.et_words = null;
    target.ll_words = null;
    target.sb_transparent = null;
    target.sb_spacing_x = null;
    target.sb_spacing_y = null;
    target.view_s = null;
    target.img_txt_edit = null;
    target.img_txt_add = null;
    target.img_txt_color = null;
    target.img_txt_resources = null;
    target.img_txt_l = null;
    target.img_txt_r = null;
    target.img_txt_c = null;
    target.img_txt_s = null;
    target.img_txt_details = null;
    target.img_level = null;
    target.img_vertical = null;
    target.img_ok = null;
    target.rv_text_color = null;
    target.img_replace = null;
    target.cv_edit = null;
    target.rl_bottom = null;
    target.img_close_txt = null;
    target.img_stickers = null;
    target.rl_stickers = null;
    target.rv_stickers = null;
    target.rv_projection_color = null;
    target.sb_projection = null;
    target.ll_projection = null;
    target.img_projection = null;
    target.rv_stroke_color = null;
    target.sb_stroke = null;
    target.ll_stroke = null;
    target.img_stroke = null;
    target.rv_bg_frame_color = null;
    target.sb_bg_frame = null;
    target.ll_bg_frame = null;
    target.img_bg_frame = null;
    target.img_wu = null;
    target.img_dotted_line = null;
    target.img_solid_line = null;
    target.img_solid_bg = null;
    target.rv_examples_title = null;
    target.ll_text_title = null;
    target.ll_title = null;
    target.et_title1 = null;
    target.et_title2 = null;
    target.view_ss = null;
    target.img_txt_edit_title = null;
    target.img_title_ok = null;
    target.img_txt_add_title = null;
    target.rv_text_color_title = null;
    target.sb_transparent_title = null;
    target.img_txt_color_title = null;
    target.ll_txt_color_title = null;
    target.img_txt_resources_title = null;
    target.img_txt_details_title = null;
    target.ll_txt_details_title = null;
    target.img_level_title = null;
    target.img_vertical_title = null;
    target.sb_spacing_x_title = null;
    target.img_close_txt_title = null;
    target.rv_bg_frame_color_title = null;
    target.ll_bg_frame_title = null;
    target.img_bg_frame_title = null;
    target.img_wu_title = null;
    target.img_dotted_line_title = null;
    target.img_solid_line_title = null;
    target.img_solid_bg_title = null;
    target.img_text_1 = null;
    target.img_text_2 = null;
    target.img_typeface_title = null;
    target.rv_typeface_title = null;
    target.img_title = null;
    target.img_text1_title = null;
    target.img_text2_title = null;
    target.img_typeface = null;
    target.rv_typeface = null;
    target.sb_proportion = null;
    target.rl_style = null;
    target.img_bold = null;
    target.sb_word_size = null;
    target.img_txt_style = null;
    target.tv_number = null;
    // Last field cleared; this list must match the constructor's assignments one for one.
    target.img_replace_ = null;
  }
}
