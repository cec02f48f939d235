/*
 * Wires the views of an inflated layout into the fields of an ArcAct screen and later releases
 * them, under the ButterKnife Unbinder contract. Construction walks the layout once. For each
 * resource id it looks up the view, casts it to the field's declared class and stores it straight
 * into the activity's field, so those fields must be visible to this package, not private. The
 * binder keeps the activity in its own target field, which is the only state shared between
 * construction and unbind. Calls must go constructor first, then unbind at most once. Both steps
 * are marked for the UI thread because they read and write view references.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.ArcView;

/**
 * Implements Unbinder so the caller can hold this object as an Unbinder and release every bound
 * view with one unbind call, without knowing the activity's field list.
 */
public class ArcAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is non-null from construction until the first unbind,
   * and its null state is what marks the bindings as cleared, so nothing else should reset it.
   */
  private ArcAct target;

  /**
   * Convenience entry that binds against the activity's whole window, so every id below is
   * searched from the root of the screen's view tree.
   */
  @UiThread
  public ArcAct_ViewBinding(ArcAct target) {
    // The decor view only holds the screen's content once the activity has set its layout.
    // Constructing this earlier leaves the ids below unfound, and the first lookup throws before
    // any binding is finished.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main constructor, usable with any root view that contains all the ids below. It is also the
   * path the one-argument form delegates to. Each lookup runs in order and stops at the first
   * failure.
   */
  @UiThread
  public ArcAct_ViewBinding(ArcAct target, View source) {
    // Stored before any lookup so unbind can reach the activity later. If a lookup below throws,
    // the exception leaves the constructor, no binder reaches the caller, and the fields assigned
    // before the failure stay set on the activity.
    this.target = target;

    // ButterKnife's findRequiredViewAsType calls findViewById on source and throws
    // IllegalStateException when the id is absent or the view is of another class. The quoted
    // description is only used in that error message. Example: if the layout has no view with id
    // rl_title, binding stops here with an error naming field 'rl_title', and no later field is
    // set.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.cv_template = Utils.findRequiredViewAsType(source, R.id.cv_template, "field 'cv_template'", CardView.class);
    // The cast is to the project's ArcView class from the widgit package. The layout must declare
    // that class, or a subclass of it, under this id, or the class check throws.
    target.av_template = Utils.findRequiredViewAsType(source, R.id.av_template, "field 'av_template'", ArcView.class);
    target.rl_template = Utils.findRequiredViewAsType(source, R.id.rl_template, "field 'rl_template'", RelativeLayout.class);
    target.sb_fillet = Utils.findRequiredViewAsType(source, R.id.sb_fillet, "field 'sb_fillet'", SeekBar.class);
    target.sb_margin = Utils.findRequiredViewAsType(source, R.id.sb_margin, "field 'sb_margin'", SeekBar.class);
    target.sb_padding = Utils.findRequiredViewAsType(source, R.id.sb_padding, "field 'sb_padding'", SeekBar.class);
    target.cv_edit = Utils.findRequiredViewAsType(source, R.id.cv_edit, "field 'cv_edit'", CardView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.cv_title = Utils.findRequiredViewAsType(source, R.id.cv_title, "field 'cv_title'", CardView.class);
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.ll_margin = Utils.findRequiredViewAsType(source, R.id.ll_margin, "field 'll_margin'", LinearLayout.class);
    target.img_margin = Utils.findRequiredViewAsType(source, R.id.img_margin, "field 'img_margin'", ImageView.class);
    // RecyclerView fields are only located here. This binding attaches no adapter or layout
    // manager to them, so the activity must do that itself after binding and before expecting any
    // rows.
    target.rv_bg = Utils.findRequiredViewAsType(source, R.id.rv_bg, "field 'rv_bg'", RecyclerView.class);
    target.img_solid_color = Utils.findRequiredViewAsType(source, R.id.img_solid_color, "field 'img_solid_color'", ImageView.class);
    target.img_gradients = Utils.findRequiredViewAsType(source, R.id.img_gradients, "field 'img_gradients'", ImageView.class);
    target.img_gradients_bicolor = Utils.findRequiredViewAsType(source, R.id.img_gradients_bicolor, "field 'img_gradients_bicolor'", ImageView.class);
    target.rv_filter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rv_filter'", RecyclerView.class);
    target.rl_filter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rl_filter'", RelativeLayout.class);
    target.img_filter = Utils.findRequiredViewAsType(source, R.id.img_filter, "field 'img_filter'", ImageView.class);
    target.img_rotate = Utils.findRequiredViewAsType(source, R.id.img_rotate, "field 'img_rotate'", ImageView.class);
    target.img_flip_x = Utils.findRequiredViewAsType(source, R.id.img_flip_x, "field 'img_flip_x'", ImageView.class);
    target.img_flip_y = Utils.findRequiredViewAsType(source, R.id.img_flip_y, "field 'img_flip_y'", ImageView.class);
    target.ll_export = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'll_export'", LinearLayout.class);
    target.rl_save = Utils.findRequiredViewAsType(source, R.id.rl_save, "field 'rl_save'", RelativeLayout.class);
    target.rv_examples = Utils.findRequiredViewAsType(source, R.id.rv_examples, "field 'rv_examples'", RecyclerView.class);
    target.ll_text = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'll_text'", LinearLayout.class);
    target.img_txt = Utils.findRequiredViewAsType(source, R.id.img_txt, "field 'img_txt'", ImageView.class);
    target.ll_words = Utils.findRequiredViewAsType(source, R.id.ll_words, "field 'll_words'", LinearLayout.class);
    target.et_words = Utils.findRequiredViewAsType(source, R.id.et_words, "field 'et_words'", EditText.class);
    // Bound with findRequiredView, which checks only that the id exists and casts nothing. Any
    // view class placed under view_s is therefore accepted, and the field must be declared as View
    // or a type the assignment compiles against.
    target.view_s = Utils.findRequiredView(source, R.id.view_s, "field 'view_s'");
    target.img_txt_edit = Utils.findRequiredViewAsType(source, R.id.img_txt_edit, "field 'img_txt_edit'", ImageView.class);
    target.img_ok = Utils.findRequiredViewAsType(source, R.id.img_ok, "field 'img_ok'", ImageView.class);
    target.rl_add_words = Utils.findRequiredViewAsType(source, R.id.rl_add_words, "field 'rl_add_words'", RelativeLayout.class);
    target.img_txt_add = Utils.findRequiredViewAsType(source, R.id.img_txt_add, "field 'img_txt_add'", ImageView.class);
    target.rv_text_color = Utils.findRequiredViewAsType(source, R.id.rv_text_color, "field 'rv_text_color'", RecyclerView.class);
    // SeekBar fields are bound without touching their progress, range or listeners. Whatever the
    // layout sets stays in place until the activity changes it.
    target.sb_transparent = Utils.findRequiredViewAsType(source, R.id.sb_transparent, "field 'sb_transparent'", SeekBar.class);
    target.img_txt_color = Utils.findRequiredViewAsType(source, R.id.img_txt_color, "field 'img_txt_color'", ImageView.class);
    target.ll_txt_color = Utils.findRequiredViewAsType(source, R.id.ll_txt_color, "field 'll_txt_color'", LinearLayout.class);
    target.img_txt_resources = Utils.findRequiredViewAsType(source, R.id.img_txt_resources, "field 'img_txt_resources'", ImageView.class);
    target.img_txt_l = Utils.findRequiredViewAsType(source, R.id.img_txt_l, "field 'img_txt_l'", ImageView.class);
    target.img_txt_r = Utils.findRequiredViewAsType(source, R.id.img_txt_r, "field 'img_txt_r'", ImageView.class);
    target.img_txt_c = Utils.findRequiredViewAsType(source, R.id.img_txt_c, "field 'img_txt_c'", ImageView.class);
    target.img_txt_s = Utils.findRequiredViewAsType(source, R.id.img_txt_s, "field 'img_txt_s'", ImageView.class);
    target.img_txt_details = Utils.findRequiredViewAsType(source, R.id.img_txt_details, "field 'img_txt_details'", ImageView.class);
    target.ll_txt_details = Utils.findRequiredViewAsType(source, R.id.ll_txt_details, "field 'll_txt_details'", LinearLayout.class);
    target.img_level = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'img_level'", ImageView.class);
    target.img_vertical = Utils.findRequiredViewAsType(source, R.id.img_vertical, "field 'img_vertical'", ImageView.class);
    target.sb_spacing_x = Utils.findRequiredViewAsType(source, R.id.sb_spacing_x, "field 'sb_spacing_x'", SeekBar.class);
    target.sb_spacing_y = Utils.findRequiredViewAsType(source, R.id.sb_spacing_y, "field 'sb_spacing_y'", SeekBar.class);
    target.img_replace = Utils.findRequiredViewAsType(source, R.id.img_replace, "field 'img_replace'", ImageView.class);
    target.sb_projection = Utils.findRequiredViewAsType(source, R.id.sb_projection, "field 'sb_projection'", SeekBar.class);
    target.img_close_txt = Utils.findRequiredViewAsType(source, R.id.img_close_txt, "field 'img_close_txt'", ImageView.class);
    target.img_stickers = Utils.findRequiredViewAsType(source, R.id.img_stickers, "field 'img_stickers'", ImageView.class);
    target.rl_stickers = Utils.findRequiredViewAsType(source, R.id.rl_stickers, "field 'rl_stickers'", RelativeLayout.class);
    target.rv_stickers = Utils.findRequiredViewAsType(source, R.id.rv_stickers, "field 'rv_stickers'", RecyclerView.class);
    target.rv_projection_color = Utils.findRequiredViewAsType(source, R.id.rv_projection_color, "field 'rv_projection_color'", RecyclerView.class);
    target.sb_projections = Utils.findRequiredViewAsType(source, R.id.sb_projections, "field 'sb_projections'", SeekBar.class);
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
    target.img_wu = Utils.findRequiredViewAsType(source, R.id.img_wu, "field 'img_wu'", ImageView.class);
    target.img_dotted_line = Utils.findRequiredViewAsType(source, R.id.img_dotted_line, "field 'img_dotted_line'", ImageView.class);
    target.img_solid_line = Utils.findRequiredViewAsType(source, R.id.img_solid_line, "field 'img_solid_line'", ImageView.class);
    target.img_solid_bg = Utils.findRequiredViewAsType(source, R.id.img_solid_bg, "field 'img_solid_bg'", ImageView.class);
    // The ids ending in _title from here on are separate resource ids, looked up on their own. The
    // layout must contain each of them alongside the unsuffixed ids above, and a missing one fails
    // binding even when its unsuffixed partner exists.
    target.rv_examples_title = Utils.findRequiredViewAsType(source, R.id.rv_examples_title, "field 'rv_examples_title'", RecyclerView.class);
    target.ll_text_title = Utils.findRequiredViewAsType(source, R.id.ll_text_title, "field 'll_text_title'", LinearLayout.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.et_title1 = Utils.findRequiredViewAsType(source, R.id.et_title1, "field 'et_title1'", EditText.class);
    target.et_title2 = Utils.findRequiredViewAsType(source, R.id.et_title2, "field 'et_title2'", EditText.class);
    // Same untyped lookup as view_s, so only the presence of view_ss is checked, not its class.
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
    // Only the horizontal spacing bar has a _title counterpart bound here. sb_spacing_y has no
    // suffixed partner, so adding one means adding a field, a lookup here and a clear in unbind.
    target.sb_spacing_x_title = Utils.findRequiredViewAsType(source, R.id.sb_spacing_x_title, "field 'sb_spacing_x_title'", SeekBar.class);
    target.img_close_txt_title = Utils.findRequiredViewAsType(source, R.id.img_close_txt_title, "field 'img_close_txt_title'", ImageView.class);
    target.rv_bg_frame_color_title = Utils.findRequiredViewAsType(source, R.id.rv_bg_frame_color_title, "field 'rv_bg_frame_color_title'", RecyclerView.class);
    target.ll_bg_frame_title = Utils.findRequiredViewAsType(source, R.id.ll_bg_frame_title, "field 'll_bg_frame_title'", LinearLayout.class);
    target.img_bg_frame_title = Utils.findRequiredViewAsType(source, R.id.img_bg_frame_title, "field 'img_bg_frame_title'", ImageView.class);
    target.img_wu_title = Utils.findRequiredViewAsType(source, R.id.img_wu_title, "field 'img_wu_title'", ImageView.class);
    target.img_dotted_line_title = Utils.findRequiredViewAsType(source, R.id.img_dotted_line_title, "field 'img_dotted_line_title'", ImageView.class);
    target.img_solid_line_title = Utils.findRequiredViewAsType(source, R.id.img_solid_line_title, "field 'img_solid_line_title'", ImageView.class);
    target.img_solid_bg_title = Utils.findRequiredViewAsType(source, R.id.img_solid_bg_title, "field 'img_solid_bg_title'", ImageView.class);
    // img_text_1 and img_text_2 use different id spellings from img_text1_title and
    // img_text2_title below. Each spelling must match its layout id exactly, since findViewById
    // matches ids, not similar names.
    target.img_text_1 = Utils.findRequiredViewAsType(source, R.id.img_text_1, "field 'img_text_1'", ImageView.class);
    target.img_text_2 = Utils.findRequiredViewAsType(source, R.id.img_text_2, "field 'img_text_2'", ImageView.class);
    target.img_typeface_title = Utils.findRequiredViewAsType(source, R.id.img_typeface_title, "field 'img_typeface_title'", ImageView.class);
    target.rv_typeface_title = Utils.findRequiredViewAsType(source, R.id.rv_typeface_title, "field 'rv_typeface_title'", RecyclerView.class);
    target.img_title = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'img_title'", ImageView.class);
    target.img_text1_title = Utils.findRequiredViewAsType(source, R.id.img_text1_title, "field 'img_text1_title'", ImageView.class);
    target.img_text2_title = Utils.findRequiredViewAsType(source, R.id.img_text2_title, "field 'img_text2_title'", ImageView.class);
    target.img_typeface = Utils.findRequiredViewAsType(source, R.id.img_typeface, "field 'img_typeface'", ImageView.class);
    target.rv_typeface = Utils.findRequiredViewAsType(source, R.id.rv_typeface, "field 'rv_typeface'", RecyclerView.class);
    target.sb_proportion = Utils.findRequiredViewAsType(source, R.id.sb_proportion, "field 'sb_proportion'", SeekBar.class);
    // img_replace_ ends in an underscore and is a different id and field from img_replace bound
    // earlier. Both must be present in the layout, and both are cleared separately in unbind.
    target.img_replace_ = Utils.findRequiredViewAsType(source, R.id.img_replace_, "field 'img_replace_'", ImageView.class);
    target.rv_img_bg = Utils.findRequiredViewAsType(source, R.id.rv_img_bg, "field 'rv_img_bg'", RecyclerView.class);
    target.img_gradients_img = Utils.findRequiredViewAsType(source, R.id.img_gradients_img, "field 'img_gradients_img'", ImageView.class);
    // Last lookup. Reaching the end means every required id was found with a matching class, so
    // the activity's bound fields are all non-null from here until unbind.
    target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local because the field is cleared before the views are released. The nulling
    // steps below then work through the local and never through this.target.
    ArcAct target = this.target;
    // Guards against a second unbind. Example: calling unbind twice finds target null on the
    // second call and throws IllegalStateException instead of silently doing nothing, so callers
    // must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that this binder holds no reference to the activity even while the field
    // writes below run. It also makes any later unbind fail at the guard above.
    this.target = null;

    // From here every view field the constructor set is set back to null, in the same order as
    // binding. After unbind, code in the activity that reads one of these fields gets null and
    // must not use it as a view.
    target.rl_title = null;
    target.img_close = null;
    target.cv_template = null;
    target.av_template = null;
    target.rl_template = null;
    target.sb_fillet = null;
    target.sb_margin = null;
    target.sb_padding = null;
    target.cv_edit = null;
    target.rl_bottom = null;
    target.cv_title = null;
    target.img_bg = null;
    target.ll_bg = null;
    target.ll_margin = null;
    target.img_margin = null;
    target.rv_bg = null;
    target.img_solid_color = null;
    target.img_gradients = null;
    target.img_gradients_bicolor = null;
    target.rv_filter = null;
    target.rl_filter = null;
    target.img_filter = null;
    target.img_rotate = null;
    target.img_flip_x = null;
    target.img_flip_y = null;
    target.ll_export = null;
    target.rl_save = null;
    target.rv_examples = null;
    target.ll_text = null;
    target.img_txt = null;
    target.ll_words = null;
    target.et_words = null;
    // Cleared like the typed fields even though it was bound without a cast. The release step does
    // not depend on how a field was looked up.
    target.view_s = null;
    target.img_txt_edit = null;
    target.img_ok = null;
    target.rl_add_words = null;
    target.img_txt_add = null;
    target.rv_text_color = null;
    target.sb_transparent = null;
    target.img_txt_color = null;
    target.ll_txt_color = null;
    target.img_txt_resources = null;
    target.img_txt_l = null;
    target.img_txt_r = null;
    target.img_txt_c = null;
    target.img_txt_s = null;
    target.img_txt_details = null;
    target.ll_txt_details = null;
    target.img_level = null;
    target.img_vertical = null;
    target.sb_spacing_x = null;
    target.sb_spacing_y = null;
    target.img_replace = null;
    target.sb_projection = null;
    target.img_close_txt = null;
    target.img_stickers = null;
    target.rl_stickers = null;
    target.rv_stickers = null;
    target.rv_projection_color = null;
    target.sb_projections = null;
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
    // Start of the _title group, cleared one by one like the group bound in the constructor. A
    // suffixed field left out here would keep its view reachable from the activity after unbind.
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
    // The underscore-suffixed field is cleared separately from img_replace above, matching its
    // separate lookup.
    target.img_replace_ = null;
    target.rv_img_bg = null;
    target.img_gradients_img = null;
    // Last clear, matching the last lookup in the constructor. A field added to the constructor
    // must also be nulled in this method, or the activity keeps that view after unbind while every
    // other field is released.
    target.fl_banner = null;
  }
}
