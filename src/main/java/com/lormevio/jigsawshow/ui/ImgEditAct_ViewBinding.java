/*
 * Connects an ImgEditAct instance to the views of its layout and later releases them. The
 * constructor looks up each view by resource id and stores it in a field of the target; the lookup
 * fails if a view is absent or has the wrong class. unbind() clears the same fields and the stored
 * target. The target field links the two steps: it is set at construction, cleared on the first
 * unbind, and a second unbind throws instead of running again.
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
import com.lormevio.jigsawshow.ui.widgit.JigsawShowView;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep the returned object and call
 * unbind() once it no longer needs its views. All field assignments go straight to the activity's
 * fields, so those fields must be visible from this package.
 */
public class ImgEditAct_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind(). A null value means the bindings are
   * already cleared, and unbind() checks for exactly that.
   */
  private ImgEditAct target;

  /**
   * This form is for use from the activity itself. It searches the activity window's decor view,
   * which holds the whole window hierarchy, so the content layout must already be set before this
   * runs. If it is not, the first required lookup finds nothing and throws.
   */
  @UiThread
  public ImgEditAct_ViewBinding(ImgEditAct target) {
    // Delegates to the two-argument constructor, so both entry points run the same lookup
    // sequence. The decor view is the root of the window, so every id in the content layout can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, for example a view inflated separately, and binds every field from
   * under that root. Every lookup is required, and none is optional. If one id is missing, the
   * exception ends construction, and fields already assigned by earlier lines stay set on the
   * target.
   */
  @UiThread
  public ImgEditAct_ViewBinding(ImgEditAct target, View source) {
    // Stored before any lookup so that unbind() can later find the activity. If construction
    // throws, the caller never receives this object, so unbind() cannot be called for that partial
    // binding.
    this.target = target;

    // Each call searches by id and checks the result against the class argument. The quoted text
    // goes into the exception message. For example, if no view with id rl_title exists under
    // source, the failure message names field 'rl_title', which shows which layout entry is at
    // fault.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    // The class check uses the androidx CardView. A layout element of a different CardView class
    // would fail this cast check.
    target.cv_template = Utils.findRequiredViewAsType(source, R.id.cv_template, "field 'cv_template'", CardView.class);
    // Bound as the app's own JigsawShowView type, so the layout element with this id must be that
    // class or a subclass. A plain View with this id makes the lookup throw.
    target.jsv_template = Utils.findRequiredViewAsType(source, R.id.jsv_template, "field 'jsv_template'", JigsawShowView.class);
    target.rl_template = Utils.findRequiredViewAsType(source, R.id.rl_template, "field 'rl_template'", RelativeLayout.class);
    // Three SeekBar fields are bound in a row here. Each id must refer to a SeekBar, or a subclass
    // of one.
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
    // RecyclerView fields such as this one are checked against the androidx RecyclerView class,
    // and so are the ones that follow. The layout must use that same class for each of these ids.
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
    // Many views come in pairs, a base id and an id ending in _title, as rv_examples and
    // rv_examples_title do here. Each member of a pair is a separate required lookup, so the
    // layout must contain both ids.
    target.rv_examples_title = Utils.findRequiredViewAsType(source, R.id.rv_examples_title, "field 'rv_examples_title'", RecyclerView.class);
    target.ll_text = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'll_text'", LinearLayout.class);
    target.ll_text_title = Utils.findRequiredViewAsType(source, R.id.ll_text_title, "field 'll_text_title'", LinearLayout.class);
    target.img_txt = Utils.findRequiredViewAsType(source, R.id.img_txt, "field 'img_txt'", ImageView.class);
    target.ll_words = Utils.findRequiredViewAsType(source, R.id.ll_words, "field 'll_words'", LinearLayout.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    // EditText lookups are also class-checked, so a plain TextView with one of these three ids
    // fails the binding.
    target.et_words = Utils.findRequiredViewAsType(source, R.id.et_words, "field 'et_words'", EditText.class);
    target.et_title1 = Utils.findRequiredViewAsType(source, R.id.et_title1, "field 'et_title1'", EditText.class);
    target.et_title2 = Utils.findRequiredViewAsType(source, R.id.et_title2, "field 'et_title2'", EditText.class);
    // view_s and view_ss are found without a class argument. Only their presence is checked, and a
    // view of any class with these ids is accepted.
    target.view_s = Utils.findRequiredView(source, R.id.view_s, "field 'view_s'");
    target.view_ss = Utils.findRequiredView(source, R.id.view_ss, "field 'view_ss'");
    target.img_txt_edit = Utils.findRequiredViewAsType(source, R.id.img_txt_edit, "field 'img_txt_edit'", ImageView.class);
    target.img_txt_edit_title = Utils.findRequiredViewAsType(source, R.id.img_txt_edit_title, "field 'img_txt_edit_title'", ImageView.class);
    target.img_ok = Utils.findRequiredViewAsType(source, R.id.img_ok, "field 'img_ok'", ImageView.class);
    target.img_title_ok = Utils.findRequiredViewAsType(source, R.id.img_title_ok, "field 'img_title_ok'", ImageView.class);
    target.rl_add_words = Utils.findRequiredViewAsType(source, R.id.rl_add_words, "field 'rl_add_words'", RelativeLayout.class);
    target.img_txt_add = Utils.findRequiredViewAsType(source, R.id.img_txt_add, "field 'img_txt_add'", ImageView.class);
    target.img_txt_add_title = Utils.findRequiredViewAsType(source, R.id.img_txt_add_title, "field 'img_txt_add_title'", ImageView.class);
    target.rv_text_color = Utils.findRequiredViewAsType(source, R.id.rv_text_color, "field 'rv_text_color'", RecyclerView.class);
    target.rv_text_color_title = Utils.findRequiredViewAsType(source, R.id.rv_text_color_title, "field 'rv_text_color_title'", RecyclerView.class);
    target.sb_transparent = Utils.findRequiredViewAsType(source, R.id.sb_transparent, "field 'sb_transparent'", SeekBar.class);
    target.sb_transparent_title = Utils.findRequiredViewAsType(source, R.id.sb_transparent_title, "field 'sb_transparent_title'", SeekBar.class);
    target.img_txt_color = Utils.findRequiredViewAsType(source, R.id.img_txt_color, "field 'img_txt_color'", ImageView.class);
    target.img_txt_color_title = Utils.findRequiredViewAsType(source, R.id.img_txt_color_title, "field 'img_txt_color_title'", ImageView.class);
    target.ll_txt_color = Utils.findRequiredViewAsType(source, R.id.ll_txt_color, "field 'll_txt_color'", LinearLayout.class);
    target.ll_txt_color_title = Utils.findRequiredViewAsType(source, R.id.ll_txt_color_title, "field 'll_txt_color_title'", LinearLayout.class);
    target.img_txt_resources = Utils.findRequiredViewAsType(source, R.id.img_txt_resources, "field 'img_txt_resources'", ImageView.class);
    target.img_txt_resources_title = Utils.findRequiredViewAsType(source, R.id.img_txt_resources_title, "field 'img_txt_resources_title'", ImageView.class);
    target.img_txt_l = Utils.findRequiredViewAsType(source, R.id.img_txt_l, "field 'img_txt_l'", ImageView.class);
    target.img_txt_r = Utils.findRequiredViewAsType(source, R.id.img_txt_r, "field 'img_txt_r'", ImageView.class);
    target.img_txt_c = Utils.findRequiredViewAsType(source, R.id.img_txt_c, "field 'img_txt_c'", ImageView.class);
    target.img_txt_s = Utils.findRequiredViewAsType(source, R.id.img_txt_s, "field 'img_txt_s'", ImageView.class);
    target.img_txt_details = Utils.findRequiredViewAsType(source, R.id.img_txt_details, "field 'img_txt_details'", ImageView.class);
    target.img_txt_details_title = Utils.findRequiredViewAsType(source, R.id.img_txt_details_title, "field 'img_txt_details_title'", ImageView.class);
    target.ll_txt_details = Utils.findRequiredViewAsType(source, R.id.ll_txt_details, "field 'll_txt_details'", LinearLayout.class);
    target.ll_txt_details_title = Utils.findRequiredViewAsType(source, R.id.ll_txt_details_title, "field 'll_txt_details_title'", LinearLayout.class);
    target.img_level = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'img_level'", ImageView.class);
    target.img_level_title = Utils.findRequiredViewAsType(source, R.id.img_level_title, "field 'img_level_title'", ImageView.class);
    target.img_vertical = Utils.findRequiredViewAsType(source, R.id.img_vertical, "field 'img_vertical'", ImageView.class);
    target.img_vertical_title = Utils.findRequiredViewAsType(source, R.id.img_vertical_title, "field 'img_vertical_title'", ImageView.class);
    // sb_spacing_x and sb_spacing_x_title are two distinct SeekBar ids. Both must be present.
    target.sb_spacing_x = Utils.findRequiredViewAsType(source, R.id.sb_spacing_x, "field 'sb_spacing_x'", SeekBar.class);
    target.sb_spacing_x_title = Utils.findRequiredViewAsType(source, R.id.sb_spacing_x_title, "field 'sb_spacing_x_title'", SeekBar.class);
    target.sb_spacing_y = Utils.findRequiredViewAsType(source, R.id.sb_spacing_y, "field 'sb_spacing_y'", SeekBar.class);
    target.img_replace = Utils.findRequiredViewAsType(source, R.id.img_replace, "field 'img_replace'", ImageView.class);
    target.img_close_txt = Utils.findRequiredViewAsType(source, R.id.img_close_txt, "field 'img_close_txt'", ImageView.class);
    target.img_close_txt_title = Utils.findRequiredViewAsType(source, R.id.img_close_txt_title, "field 'img_close_txt_title'", ImageView.class);
    target.img_stickers = Utils.findRequiredViewAsType(source, R.id.img_stickers, "field 'img_stickers'", ImageView.class);
    target.rl_stickers = Utils.findRequiredViewAsType(source, R.id.rl_stickers, "field 'rl_stickers'", RelativeLayout.class);
    target.rv_stickers = Utils.findRequiredViewAsType(source, R.id.rv_stickers, "field 'rv_stickers'", RecyclerView.class);
    target.rv_projection_color = Utils.findRequiredViewAsType(source, R.id.rv_projection_color, "field 'rv_projection_color'", RecyclerView.class);
    // The projection, stroke and frame groups that follow each bind a colour RecyclerView, a
    // SeekBar, a LinearLayout and an ImageView. Each of these is a separate required lookup.
    target.sb_projection = Utils.findRequiredViewAsType(source, R.id.sb_projection, "field 'sb_projection'", SeekBar.class);
    target.ll_projection = Utils.findRequiredViewAsType(source, R.id.ll_projection, "field 'll_projection'", LinearLayout.class);
    target.img_projection = Utils.findRequiredViewAsType(source, R.id.img_projection, "field 'img_projection'", ImageView.class);
    target.rv_stroke_color = Utils.findRequiredViewAsType(source, R.id.rv_stroke_color, "field 'rv_stroke_color'", RecyclerView.class);
    target.sb_stroke = Utils.findRequiredViewAsType(source, R.id.sb_stroke, "field 'sb_stroke'", SeekBar.class);
    target.ll_stroke = Utils.findRequiredViewAsType(source, R.id.ll_stroke, "field 'll_stroke'", LinearLayout.class);
    target.img_stroke = Utils.findRequiredViewAsType(source, R.id.img_stroke, "field 'img_stroke'", ImageView.class);
    target.rv_bg_frame_color = Utils.findRequiredViewAsType(source, R.id.rv_bg_frame_color, "field 'rv_bg_frame_color'", RecyclerView.class);
    target.rv_bg_frame_color_title = Utils.findRequiredViewAsType(source, R.id.rv_bg_frame_color_title, "field 'rv_bg_frame_color_title'", RecyclerView.class);
    target.sb_bg_frame = Utils.findRequiredViewAsType(source, R.id.sb_bg_frame, "field 'sb_bg_frame'", SeekBar.class);
    target.ll_bg_frame = Utils.findRequiredViewAsType(source, R.id.ll_bg_frame, "field 'll_bg_frame'", LinearLayout.class);
    target.ll_bg_frame_title = Utils.findRequiredViewAsType(source, R.id.ll_bg_frame_title, "field 'll_bg_frame_title'", LinearLayout.class);
    target.img_bg_frame = Utils.findRequiredViewAsType(source, R.id.img_bg_frame, "field 'img_bg_frame'", ImageView.class);
    target.img_bg_frame_title = Utils.findRequiredViewAsType(source, R.id.img_bg_frame_title, "field 'img_bg_frame_title'", ImageView.class);
    target.img_wu = Utils.findRequiredViewAsType(source, R.id.img_wu, "field 'img_wu'", ImageView.class);
    target.img_wu_title = Utils.findRequiredViewAsType(source, R.id.img_wu_title, "field 'img_wu_title'", ImageView.class);
    target.img_dotted_line = Utils.findRequiredViewAsType(source, R.id.img_dotted_line, "field 'img_dotted_line'", ImageView.class);
    target.img_dotted_line_title = Utils.findRequiredViewAsType(source, R.id.img_dotted_line_title, "field 'img_dotted_line_title'", ImageView.class);
    target.img_solid_line = Utils.findRequiredViewAsType(source, R.id.img_solid_line, "field 'img_solid_line'", ImageView.class);
    target.img_solid_line_title = Utils.findRequiredViewAsType(source, R.id.img_solid_line_title, "field 'img_solid_line_title'", ImageView.class);
    target.img_solid_bg = Utils.findRequiredViewAsType(source, R.id.img_solid_bg, "field 'img_solid_bg'", ImageView.class);
    target.img_solid_bg_title = Utils.findRequiredViewAsType(source, R.id.img_solid_bg_title, "field 'img_solid_bg_title'", ImageView.class);
    target.rv_img_bg = Utils.findRequiredViewAsType(source, R.id.rv_img_bg, "field 'rv_img_bg'", RecyclerView.class);
    target.img_gradients_img = Utils.findRequiredViewAsType(source, R.id.img_gradients_img, "field 'img_gradients_img'", ImageView.class);
    target.img_text_1 = Utils.findRequiredViewAsType(source, R.id.img_text_1, "field 'img_text_1'", ImageView.class);
    target.img_text_2 = Utils.findRequiredViewAsType(source, R.id.img_text_2, "field 'img_text_2'", ImageView.class);
    target.rv_layer = Utils.findRequiredViewAsType(source, R.id.rv_layer, "field 'rv_layer'", RecyclerView.class);
    target.img_layer = Utils.findRequiredViewAsType(source, R.id.img_layer, "field 'img_layer'", ImageView.class);
    target.rl_layer = Utils.findRequiredViewAsType(source, R.id.rl_layer, "field 'rl_layer'", RelativeLayout.class);
    target.img_typeface = Utils.findRequiredViewAsType(source, R.id.img_typeface, "field 'img_typeface'", ImageView.class);
    target.img_typeface_title = Utils.findRequiredViewAsType(source, R.id.img_typeface_title, "field 'img_typeface_title'", ImageView.class);
    target.rv_typeface = Utils.findRequiredViewAsType(source, R.id.rv_typeface, "field 'rv_typeface'", RecyclerView.class);
    target.rv_typeface_title = Utils.findRequiredViewAsType(source, R.id.rv_typeface_title, "field 'rv_typeface_title'", RecyclerView.class);
    target.img_title = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'img_title'", ImageView.class);
    target.img_text1_title = Utils.findRequiredViewAsType(source, R.id.img_text1_title, "field 'img_text1_title'", ImageView.class);
    target.img_text2_title = Utils.findRequiredViewAsType(source, R.id.img_text2_title, "field 'img_text2_title'", ImageView.class);
    target.sb_proportion = Utils.findRequiredViewAsType(source, R.id.sb_proportion, "field 'sb_proportion'", SeekBar.class);
    // img_replace_ has its own id, which differs from img_replace by a trailing underscore, and it
    // is bound to its own field. Both ids must exist in the layout.
    target.img_replace_ = Utils.findRequiredViewAsType(source, R.id.img_replace_, "field 'img_replace_'", ImageView.class);
    // Last lookup of the sequence. Only if this succeeds has every field been assigned and the
    // constructor return normally.
    target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local variable because the member is nulled next, while the fields below are
    // still cleared through this local reference.
    ImgEditAct target = this.target;
    // A second call finds the member already null and throws IllegalStateException, so bindings
    // cannot be cleared twice. The same happens for any call after the first one succeeded.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The member is cleared before the fields. A later call then fails at the guard even if it
    // comes before the clearing below has finished.
    this.target = null;

    // From here on, each field the constructor set is nulled, in the same order it was assigned.
    // After this, the activity no longer holds references to these views. Code that reads any of
    // these fields after unbind() gets null.
    target.rl_title = null;
    target.img_close = null;
    target.cv_template = null;
    target.jsv_template = null;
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
    target.rv_examples_title = null;
    target.ll_text = null;
    target.ll_text_title = null;
    target.img_txt = null;
    target.ll_words = null;
    target.ll_title = null;
    target.et_words = null;
    target.et_title1 = null;
    target.et_title2 = null;
    // view_s and view_ss are cleared like the typed fields, although they were bound without a
    // class check.
    target.view_s = null;
    target.view_ss = null;
    target.img_txt_edit = null;
    target.img_txt_edit_title = null;
    target.img_ok = null;
    target.img_title_ok = null;
    target.rl_add_words = null;
    target.img_txt_add = null;
    target.img_txt_add_title = null;
    target.rv_text_color = null;
    target.rv_text_color_title = null;
    target.sb_transparent = null;
    target.sb_transparent_title = null;
    target.img_txt_color = null;
    target.img_txt_color_title = null;
    target.ll_txt_color = null;
    target.ll_txt_color_title = null;
    target.img_txt_resources = null;
    target.img_txt_resources_title = null;
    target.img_txt_l = null;
    target.img_txt_r = null;
    target.img_txt_c = null;
    target.img_txt_s = null;
    target.img_txt_details = null;
    target.img_txt_details_title = null;
    target.ll_txt_details = null;
    target.ll_txt_details_title = null;
    target.img_level = null;
    target.img_level_title = null;
    target.img_vertical = null;
    target.img_vertical_title = null;
    target.sb_spacing_x = null;
    target.sb_spacing_x_title = null;
    target.sb_spacing_y = null;
    target.img_replace = null;
    // The text-close, sticker, projection and stroke fields are cleared in the same order as their
    // lookups.
    target.img_close_txt = null;
    target.img_close_txt_title = null;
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
    target.rv_bg_frame_color_title = null;
    target.sb_bg_frame = null;
    target.ll_bg_frame = null;
    target.ll_bg_frame_title = null;
    target.img_bg_frame = null;
    target.img_bg_frame_title = null;
    target.img_wu = null;
    target.img_wu_title = null;
    target.img_dotted_line = null;
    target.img_dotted_line_title = null;
    target.img_solid_line = null;
    target.img_solid_line_title = null;
    target.img_solid_bg = null;
    target.img_solid_bg_title = null;
    target.rv_img_bg = null;
    target.img_gradients_img = null;
    target.img_text_1 = null;
    target.img_text_2 = null;
    target.rv_layer = null;
    target.img_layer = null;
    target.rl_layer = null;
    target.img_typeface = null;
    target.img_typeface_title = null;
    target.rv_typeface = null;
    target.rv_typeface_title = null;
    target.img_title = null;
    target.img_text1_title = null;
    target.img_text2_title = null;
    target.sb_proportion = null;
    // img_replace_ is a separate field from img_replace, so it needs its own clearing line.
    target.img_replace_ = null;
    // Last field cleared. No further references to the view hierarchy remain in the fields that
    // this binding set.
    target.fl_banner = null;
  }
}
