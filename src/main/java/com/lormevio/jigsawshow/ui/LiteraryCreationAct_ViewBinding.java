/*
 * Connects the view fields of a LiteraryCreationAct to the views of its inflated layout, and later
 * disconnects them. The constructor looks up each view by resource ID under a root view, checks it
 * against the type the field expects, and writes it straight into the activity's field. unbind
 * later sets those same fields back to null. Between the two calls the binding object keeps the
 * activity in its target field, and that field is also the marker of whether the bindings are
 * live. The expected order is: construct after the layout is on the window, use the fields, then
 * call unbind once.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.lormevio.jigsawshow.ui.widgit.AdjustImgView;
import com.lormevio.jigsawshow.ui.widgit.LiteraryCreationView;

/**
 * Implements Unbinder so that whoever owns the binding object can release the view references in
 * one call. The object owns no views itself; every reference it finds is stored in the activity's
 * fields, so all view state lives in the activity.
 */
public class LiteraryCreationAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind reads it to learn whether the bindings are
   * still live, then clears it so that a second call fails instead of quietly nulling the fields
   * again.
   */
  private LiteraryCreationAct target;

  /**
   * Convenience entry point that binds against the whole window of the activity instead of a
   * caller-chosen root.
   */
  @UiThread
  public LiteraryCreationAct_ViewBinding(LiteraryCreationAct target) {
    // The decor view contains the activity's content area, so every ID in the content layout is
    // reachable from it. The content view must already be set when this runs. If it is not, the
    // first lookup, cv_title, finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does every lookup relative to source, and must run on the UI thread because it touches views.
   * Any view under source with a matching ID is accepted, so source should be the root that holds
   * this screen's layout and no second copy of these IDs.
   */
  @UiThread
  public LiteraryCreationAct_ViewBinding(LiteraryCreationAct target, View source) {
    // Stored before any lookup. If a lookup throws, construction aborts and no binding object
    // reaches the caller, but the activity fields assigned before the failing line stay set.
    this.target = target;

    // Each findRequiredViewAsType call finds the view with the given ID under source and casts it
    // to the given class. It throws IllegalStateException when the ID is absent or the view has
    // another type. The quoted field text is used only to name the field in that message. Lookups
    // run top to bottom, so the first missing or mismatched ID stops all later ones.
    target.cv_title = Utils.findRequiredViewAsType(source, R.id.cv_title, "field 'cv_title'", CardView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    // The view with this ID must be a LiteraryCreationView or a subclass, whatever its tv_ prefix
    // suggests. A plain TextView under this ID would fail the type check and abort binding here.
    target.tv_template = Utils.findRequiredViewAsType(source, R.id.tv_template, "field 'tv_template'", LiteraryCreationView.class);
    target.rl_template = Utils.findRequiredViewAsType(source, R.id.rl_template, "field 'rl_template'", RelativeLayout.class);
    target.cv_template = Utils.findRequiredViewAsType(source, R.id.cv_template, "field 'cv_template'", CardView.class);
    // Only references are assigned; no click, change or touch listener is registered anywhere in
    // this class. Any handling of taps on these icons has to be set up outside it, after binding.
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.rl_add_words = Utils.findRequiredViewAsType(source, R.id.rl_add_words, "field 'rl_add_words'", RelativeLayout.class);
    // The check is a class cast, so a subclass of the named type also passes. A LinearLayout
    // subclass here, or a CardView subclass for the cv_ fields, binds without complaint.
    target.ll_export = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'll_export'", LinearLayout.class);
    target.rl_save = Utils.findRequiredViewAsType(source, R.id.rl_save, "field 'rl_save'", RelativeLayout.class);
    target.img_filter = Utils.findRequiredViewAsType(source, R.id.img_filter, "field 'img_filter'", ImageView.class);
    target.rl_filter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rl_filter'", RelativeLayout.class);
    target.img_rotate = Utils.findRequiredViewAsType(source, R.id.img_rotate, "field 'img_rotate'", ImageView.class);
    target.img_flip_x = Utils.findRequiredViewAsType(source, R.id.img_flip_x, "field 'img_flip_x'", ImageView.class);
    target.img_flip_y = Utils.findRequiredViewAsType(source, R.id.img_flip_y, "field 'img_flip_y'", ImageView.class);
    // This class sets no adapter or layout manager on this or any other RecyclerView. Whatever
    // content these lists show has to be attached after binding, using the references stored here.
    target.rv_filter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rv_filter'", RecyclerView.class);
    target.img_txt = Utils.findRequiredViewAsType(source, R.id.img_txt, "field 'img_txt'", ImageView.class);
    target.ll_text = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'll_text'", LinearLayout.class);
    target.rv_examples = Utils.findRequiredViewAsType(source, R.id.rv_examples, "field 'rv_examples'", RecyclerView.class);
    target.ll_txt_color = Utils.findRequiredViewAsType(source, R.id.ll_txt_color, "field 'll_txt_color'", LinearLayout.class);
    target.ll_txt_details = Utils.findRequiredViewAsType(source, R.id.ll_txt_details, "field 'll_txt_details'", LinearLayout.class);
    // Only the EditText reference is stored. No text watcher or input filter is attached here, so
    // reacting to typed text is left to code outside this class.
    target.et_words = Utils.findRequiredViewAsType(source, R.id.et_words, "field 'et_words'", EditText.class);
    target.ll_words = Utils.findRequiredViewAsType(source, R.id.ll_words, "field 'll_words'", LinearLayout.class);
    // SeekBars are bound as plain SeekBar. Their maximum, starting progress and change callbacks
    // come from the layout or from other code, never from this constructor.
    target.sb_transparent = Utils.findRequiredViewAsType(source, R.id.sb_transparent, "field 'sb_transparent'", SeekBar.class);
    target.sb_spacing_x = Utils.findRequiredViewAsType(source, R.id.sb_spacing_x, "field 'sb_spacing_x'", SeekBar.class);
    target.sb_spacing_y = Utils.findRequiredViewAsType(source, R.id.sb_spacing_y, "field 'sb_spacing_y'", SeekBar.class);
    // findRequiredView performs no cast, so a view of any type with this ID satisfies it. It
    // throws only when the ID is missing under source.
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
    target.img_replace = Utils.findRequiredViewAsType(source, R.id.img_replace, "field 'img_replace'", ImageView.class);
    target.cv_edit = Utils.findRequiredViewAsType(source, R.id.cv_edit, "field 'cv_edit'", CardView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.img_close_txt = Utils.findRequiredViewAsType(source, R.id.img_close_txt, "field 'img_close_txt'", ImageView.class);
    target.img_stickers = Utils.findRequiredViewAsType(source, R.id.img_stickers, "field 'img_stickers'", ImageView.class);
    target.rl_stickers = Utils.findRequiredViewAsType(source, R.id.rl_stickers, "field 'rl_stickers'", RelativeLayout.class);
    target.rv_stickers = Utils.findRequiredViewAsType(source, R.id.rv_stickers, "field 'rv_stickers'", RecyclerView.class);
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
    target.img_wu = Utils.findRequiredViewAsType(source, R.id.img_wu, "field 'img_wu'", ImageView.class);
    target.img_dotted_line = Utils.findRequiredViewAsType(source, R.id.img_dotted_line, "field 'img_dotted_line'", ImageView.class);
    target.img_solid_line = Utils.findRequiredViewAsType(source, R.id.img_solid_line, "field 'img_solid_line'", ImageView.class);
    target.img_solid_bg = Utils.findRequiredViewAsType(source, R.id.img_solid_bg, "field 'img_solid_bg'", ImageView.class);
    // R.id constants are shared across all layouts of the app. An ID that compiles because some
    // other layout defines it, but that is absent from this screen's layout, still fails here at
    // run time, at the first lookup that needs it.
    target.rv_examples_title = Utils.findRequiredViewAsType(source, R.id.rv_examples_title, "field 'rv_examples_title'", RecyclerView.class);
    target.ll_text_title = Utils.findRequiredViewAsType(source, R.id.ll_text_title, "field 'll_text_title'", LinearLayout.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    // The two title EditTexts are separate lookups with separate IDs. Binding one says nothing
    // about the other, and either can fail on its own.
    target.et_title1 = Utils.findRequiredViewAsType(source, R.id.et_title1, "field 'et_title1'", EditText.class);
    target.et_title2 = Utils.findRequiredViewAsType(source, R.id.et_title2, "field 'et_title2'", EditText.class);
    // Untyped lookup like view_s. Changing the view type in the layout never breaks this line, but
    // removing the ID does.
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
    // These lookups sit between title-specific and non-title fields, but order only decides which
    // failure surfaces first. Nothing later in the constructor reads a field written earlier.
    target.img_text_1 = Utils.findRequiredViewAsType(source, R.id.img_text_1, "field 'img_text_1'", ImageView.class);
    target.img_text_2 = Utils.findRequiredViewAsType(source, R.id.img_text_2, "field 'img_text_2'", ImageView.class);
    target.img_typeface_title = Utils.findRequiredViewAsType(source, R.id.img_typeface_title, "field 'img_typeface_title'", ImageView.class);
    target.rv_typeface_title = Utils.findRequiredViewAsType(source, R.id.rv_typeface_title, "field 'rv_typeface_title'", RecyclerView.class);
    target.img_title = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'img_title'", ImageView.class);
    target.img_text1_title = Utils.findRequiredViewAsType(source, R.id.img_text1_title, "field 'img_text1_title'", ImageView.class);
    target.img_text2_title = Utils.findRequiredViewAsType(source, R.id.img_text2_title, "field 'img_text2_title'", ImageView.class);
    target.img_typeface = Utils.findRequiredViewAsType(source, R.id.img_typeface, "field 'img_typeface'", ImageView.class);
    target.rv_typeface = Utils.findRequiredViewAsType(source, R.id.rv_typeface, "field 'rv_typeface'", RecyclerView.class);
    // The SeekBar type check is satisfied by any SeekBar subclass the layout may use under this
    // ID.
    target.sb_proportion = Utils.findRequiredViewAsType(source, R.id.sb_proportion, "field 'sb_proportion'", SeekBar.class);
    target.rl_style = Utils.findRequiredViewAsType(source, R.id.rl_style, "field 'rl_style'", RelativeLayout.class);
    target.img_bold = Utils.findRequiredViewAsType(source, R.id.img_bold, "field 'img_bold'", ImageView.class);
    target.sb_word_size = Utils.findRequiredViewAsType(source, R.id.sb_word_size, "field 'sb_word_size'", SeekBar.class);
    target.img_txt_style = Utils.findRequiredViewAsType(source, R.id.img_txt_style, "field 'img_txt_style'", ImageView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.rv_img_color = Utils.findRequiredViewAsType(source, R.id.rv_img_color, "field 'rv_img_color'", RecyclerView.class);
    target.img_img_style = Utils.findRequiredViewAsType(source, R.id.img_img_style, "field 'img_img_style'", ImageView.class);
    target.rl_img_style = Utils.findRequiredViewAsType(source, R.id.rl_img_style, "field 'rl_img_style'", RelativeLayout.class);
    // Five containers are looked up one by one as RelativeLayout. No list or group is built from
    // them here, so tying them together, such as picking one of them, is left to the activity.
    target.rl_type_11 = Utils.findRequiredViewAsType(source, R.id.rl_type_11, "field 'rl_type_11'", RelativeLayout.class);
    target.rl_type_34 = Utils.findRequiredViewAsType(source, R.id.rl_type_34, "field 'rl_type_34'", RelativeLayout.class);
    target.rl_type_43 = Utils.findRequiredViewAsType(source, R.id.rl_type_43, "field 'rl_type_43'", RelativeLayout.class);
    target.rl_type_916 = Utils.findRequiredViewAsType(source, R.id.rl_type_916, "field 'rl_type_916'", RelativeLayout.class);
    target.rl_type_169 = Utils.findRequiredViewAsType(source, R.id.rl_type_169, "field 'rl_type_169'", RelativeLayout.class);
    target.img_add_img = Utils.findRequiredViewAsType(source, R.id.img_add_img, "field 'img_add_img'", ImageView.class);
    target.img_margin = Utils.findRequiredViewAsType(source, R.id.img_margin, "field 'img_margin'", ImageView.class);
    target.ll_margin = Utils.findRequiredViewAsType(source, R.id.ll_margin, "field 'll_margin'", LinearLayout.class);
    target.sb_fillet = Utils.findRequiredViewAsType(source, R.id.sb_fillet, "field 'sb_fillet'", SeekBar.class);
    target.img_attribute = Utils.findRequiredViewAsType(source, R.id.img_attribute, "field 'img_attribute'", ImageView.class);
    target.sb_padding = Utils.findRequiredViewAsType(source, R.id.sb_padding, "field 'sb_padding'", SeekBar.class);
    target.sb_saturation = Utils.findRequiredViewAsType(source, R.id.sb_saturation, "field 'sb_saturation'", SeekBar.class);
    target.sb_hue = Utils.findRequiredViewAsType(source, R.id.sb_hue, "field 'sb_hue'", SeekBar.class);
    target.sb_brightness = Utils.findRequiredViewAsType(source, R.id.sb_brightness, "field 'sb_brightness'", SeekBar.class);
    target.img_saturation = Utils.findRequiredViewAsType(source, R.id.img_saturation, "field 'img_saturation'", ImageView.class);
    target.img_hue = Utils.findRequiredViewAsType(source, R.id.img_hue, "field 'img_hue'", ImageView.class);
    target.img_brightness = Utils.findRequiredViewAsType(source, R.id.img_brightness, "field 'img_brightness'", ImageView.class);
    target.ll_saturation = Utils.findRequiredViewAsType(source, R.id.ll_saturation, "field 'll_saturation'", LinearLayout.class);
    target.ll_hue = Utils.findRequiredViewAsType(source, R.id.ll_hue, "field 'll_hue'", LinearLayout.class);
    target.ll_brightness = Utils.findRequiredViewAsType(source, R.id.ll_brightness, "field 'll_brightness'", LinearLayout.class);
    target.rv_bk_color = Utils.findRequiredViewAsType(source, R.id.rv_bk_color, "field 'rv_bk_color'", RecyclerView.class);
    // Bound as TextView. An EditText or Button with this ID would also pass, because both extend
    // TextView.
    target.tv_saturation = Utils.findRequiredViewAsType(source, R.id.tv_saturation, "field 'tv_saturation'", TextView.class);
    target.tv_hue = Utils.findRequiredViewAsType(source, R.id.tv_hue, "field 'tv_hue'", TextView.class);
    target.tv_brightness = Utils.findRequiredViewAsType(source, R.id.tv_brightness, "field 'tv_brightness'", TextView.class);
    target.ll_bt_local = Utils.findRequiredViewAsType(source, R.id.ll_bt_local, "field 'll_bt_local'", LinearLayout.class);
    target.ll_local = Utils.findRequiredViewAsType(source, R.id.ll_local, "field 'll_local'", LinearLayout.class);
    target.img_add_local = Utils.findRequiredViewAsType(source, R.id.img_add_local, "field 'img_add_local'", ImageView.class);
    target.img_range = Utils.findRequiredViewAsType(source, R.id.img_range, "field 'img_range'", ImageView.class);
    target.ll_effect_range = Utils.findRequiredViewAsType(source, R.id.ll_effect_range, "field 'll_effect_range'", LinearLayout.class);
    target.tv_range = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tv_range'", TextView.class);
    target.sb_effect_range = Utils.findRequiredViewAsType(source, R.id.sb_effect_range, "field 'sb_effect_range'", SeekBar.class);
    target.img_local_brightness = Utils.findRequiredViewAsType(source, R.id.img_local_brightness, "field 'img_local_brightness'", ImageView.class);
    target.ll_local_brightness = Utils.findRequiredViewAsType(source, R.id.ll_local_brightness, "field 'll_local_brightness'", LinearLayout.class);
    target.tv_local_brightness = Utils.findRequiredViewAsType(source, R.id.tv_local_brightness, "field 'tv_local_brightness'", TextView.class);
    target.sb_local_brightness = Utils.findRequiredViewAsType(source, R.id.sb_local_brightness, "field 'sb_local_brightness'", SeekBar.class);
    target.rl_adjust = Utils.findRequiredViewAsType(source, R.id.rl_adjust, "field 'rl_adjust'", RelativeLayout.class);
    target.ll_bt_adjust = Utils.findRequiredViewAsType(source, R.id.ll_bt_adjust, "field 'll_bt_adjust'", LinearLayout.class);
    // The trailing underscore is part of both the field name and the resource ID. Renaming one
    // without the other breaks the build or the lookup.
    target.ll_adjust_ = Utils.findRequiredViewAsType(source, R.id.ll_adjust_, "field 'll_adjust_'", LinearLayout.class);
    target.ll_local_ = Utils.findRequiredViewAsType(source, R.id.ll_local_, "field 'll_local_'", LinearLayout.class);
    target.rl_image_edit = Utils.findRequiredViewAsType(source, R.id.rl_image_edit, "field 'rl_image_edit'", RelativeLayout.class);
    target.img_left = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'img_left'", ImageView.class);
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
    target.img_checked = Utils.findRequiredViewAsType(source, R.id.img_checked, "field 'img_checked'", ImageView.class);
    target.rl_image = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rl_image'", RelativeLayout.class);
    target.cv_image = Utils.findRequiredViewAsType(source, R.id.cv_image, "field 'cv_image'", CardView.class);
    // The view must be an AdjustImgView or a subclass. A layout that swaps in a plain ImageView
    // fails here at bind time rather than later when the activity first uses the field.
    target.aiv_image = Utils.findRequiredViewAsType(source, R.id.aiv_image, "field 'aiv_image'", AdjustImgView.class);
    target.tv_adjust = Utils.findRequiredViewAsType(source, R.id.tv_adjust, "field 'tv_adjust'", TextView.class);
    // Untyped lookup. Any view with this ID is accepted, and only a missing ID throws.
    target.view_adjust = Utils.findRequiredView(source, R.id.view_adjust, "field 'view_adjust'");
    target.tv_local = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'tv_local'", TextView.class);
    // Untyped like view_adjust, under its own separate ID.
    target.view_local = Utils.findRequiredView(source, R.id.view_local, "field 'view_local'");
    target.img_close_edit = Utils.findRequiredViewAsType(source, R.id.img_close_edit, "field 'img_close_edit'", ImageView.class);
    target.sb_projection_img = Utils.findRequiredViewAsType(source, R.id.sb_projection_img, "field 'sb_projection_img'", SeekBar.class);
    target.img_close_img = Utils.findRequiredViewAsType(source, R.id.img_close_img, "field 'img_close_img'", ImageView.class);
    target.rv_shadow_color = Utils.findRequiredViewAsType(source, R.id.rv_shadow_color, "field 'rv_shadow_color'", RecyclerView.class);
    target.img_close_jb = Utils.findRequiredViewAsType(source, R.id.img_close_jb, "field 'img_close_jb'", ImageView.class);
    // Distinct from img_replace above. The trailing underscore makes this a different field and a
    // different resource ID, so the two bind independently.
    target.img_replace_ = Utils.findRequiredViewAsType(source, R.id.img_replace_, "field 'img_replace_'", ImageView.class);
    target.rv_img_bg = Utils.findRequiredViewAsType(source, R.id.rv_img_bg, "field 'rv_img_bg'", RecyclerView.class);
    target.img_image_bg = Utils.findRequiredViewAsType(source, R.id.img_image_bg, "field 'img_image_bg'", ImageView.class);
    target.img_colour_bg = Utils.findRequiredViewAsType(source, R.id.img_colour_bg, "field 'img_colour_bg'", ImageView.class);
    target.img_replace_bg = Utils.findRequiredViewAsType(source, R.id.img_replace_bg, "field 'img_replace_bg'", ImageView.class);
    target.rl_bili = Utils.findRequiredViewAsType(source, R.id.rl_bili, "field 'rl_bili'", RelativeLayout.class);
    target.ll_proportion = Utils.findRequiredViewAsType(source, R.id.ll_proportion, "field 'll_proportion'", LinearLayout.class);
    target.tv_proportion = Utils.findRequiredViewAsType(source, R.id.tv_proportion, "field 'tv_proportion'", TextView.class);
    // Last lookup. Reaching the end means all 171 fields from cv_title onward are assigned. unbind
    // clears the same 171 in the same order, so a field added here needs a matching null
    // assignment there.
    target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local variable so the instance field can be cleared first while the assignments
    // below still have an object to write through.
    LiteraryCreationAct target = this.target;
    // Reached on a second call, because the first call left the field null. Unbinding is allowed
    // only once per binding object, and a new binding needs a new object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field assignments, so the binding object stops referring to the activity
    // as soon as this method has run.
    this.target = null;

    // Only the activity's fields are nulled. The views themselves are not detached, hidden or
    // changed, and no listeners are removed, because none were added by this class.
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
    // Untyped fields are cleared exactly like typed ones; setting a reference to null does not
    // depend on the view's class.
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
    target.rv_img_color = null;
    target.img_img_style = null;
    target.rl_img_style = null;
    // Each of the five containers is cleared on its own line, matching the five separate lookups
    // in the constructor; there is no shared collection to reset.
    target.rl_type_11 = null;
    target.rl_type_34 = null;
    target.rl_type_43 = null;
    target.rl_type_916 = null;
    target.rl_type_169 = null;
    target.img_add_img = null;
    target.img_margin = null;
    target.ll_margin = null;
    target.sb_fillet = null;
    target.img_attribute = null;
    target.sb_padding = null;
    target.sb_saturation = null;
    target.sb_hue = null;
    target.sb_brightness = null;
    target.img_saturation = null;
    target.img_hue = null;
    target.img_brightness = null;
    target.ll_saturation = null;
    target.ll_hue = null;
    target.ll_brightness = null;
    target.rv_bk_color = null;
    target.tv_saturation = null;
    target.tv_hue = null;
    target.tv_brightness = null;
    target.ll_bt_local = null;
    target.ll_local = null;
    target.img_add_local = null;
    target.img_range = null;
    target.ll_effect_range = null;
    target.tv_range = null;
    target.sb_effect_range = null;
    target.img_local_brightness = null;
    target.ll_local_brightness = null;
    target.tv_local_brightness = null;
    target.sb_local_brightness = null;
    target.rl_adjust = null;
    target.ll_bt_adjust = null;
    target.ll_adjust_ = null;
    target.ll_local_ = null;
    target.rl_image_edit = null;
    target.img_left = null;
    target.img_right = null;
    target.img_checked = null;
    target.rl_image = null;
    target.cv_image = null;
    // Clearing this field drops only the activity's reference. Whatever the AdjustImgView holds
    // stays with the view itself.
    target.aiv_image = null;
    target.tv_adjust = null;
    target.view_adjust = null;
    target.tv_local = null;
    target.view_local = null;
    target.img_close_edit = null;
    target.sb_projection_img = null;
    target.img_close_img = null;
    target.rv_shadow_color = null;
    target.img_close_jb = null;
    target.img_replace_ = null;
    target.rv_img_bg = null;
    target.img_image_bg = null;
    target.img_colour_bg = null;
    target.img_replace_bg = null;
    target.rl_bili = null;
    target.ll_proportion = null;
    target.tv_proportion = null;
    // Last field cleared. This list must stay in step with the constructor, since a field left out
    // here would keep its view reachable from the activity after unbinding.
    target.fl_banner = null;
  }
}
