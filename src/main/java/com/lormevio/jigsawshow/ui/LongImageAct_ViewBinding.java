/*
 * Binds 87 views of a LongImageAct by resource id and sets the same 87 fields to null again in
 * unbind. Views are found under one root: either the root passed in or the decor view of the
 * target's window. Each lookup also checks that the view is of the field's class, including the
 * custom PosterFrameView and several RecyclerView, SeekBar and EditText widgets. The private
 * target field marks whether the binding is live: the constructor sets it, and unbind clears it
 * and refuses to run twice. The constructor must run once after the layout is set, and unbind at
 * most once.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.PosterFrameView;

/**
 * Each instance serves exactly one target; the constructor assigns every field, and unbind is the
 * only method that changes that state.
 */
public class LongImageAct_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as "already cleared" and throws.
   */
  private LongImageAct target;

  /**
   * Delegates to the two-argument constructor with the decor view of the target's window as root,
   * so the lookups search the whole window tree; called before the content view is set, the first
   * lookup, rl_title, throws.
   */
  @UiThread
  public LongImageAct_ViewBinding(LongImageAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets a caller supply any root view; ids outside that subtree count as missing and throw.
   */
  @UiThread
  public LongImageAct_ViewBinding(LongImageAct target, View source) {
    // Assigned before any lookup, so a failed lookup leaves the binding object unreachable while
    // the target keeps the fields that were set up to that point.
    this.target = target;

    // Lookups run top to bottom and each one throws IllegalStateException naming its field if the
    // id is missing or the view is not of the given class; nothing catches it, so the first
    // failure ends construction and every later field stays unset.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    // The view with this id must be a PosterFrameView or a subclass; a layout element of any other
    // class fails the cast even if its id matches.
    target.pfv_long_image = Utils.findRequiredViewAsType(source, R.id.pfv_long_image, "field 'pfv_long_image'", PosterFrameView.class);
    // Cast to android.widget.ScrollView, so the element must extend that class; an androidx
    // NestedScrollView extends FrameLayout and would fail this check despite the id name.
    target.nested_scroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nested_scroll'", ScrollView.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.img_proportion = Utils.findRequiredViewAsType(source, R.id.img_proportion, "field 'img_proportion'", ImageView.class);
    target.rl_menu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'rl_menu'", RelativeLayout.class);
    target.rl_proportion = Utils.findRequiredViewAsType(source, R.id.rl_proportion, "field 'rl_proportion'", RelativeLayout.class);
    target.img_close_p = Utils.findRequiredViewAsType(source, R.id.img_close_p, "field 'img_close_p'", ImageView.class);
    target.img_proportion_0 = Utils.findRequiredViewAsType(source, R.id.img_proportion_0, "field 'img_proportion_0'", ImageView.class);
    target.img_proportion_1 = Utils.findRequiredViewAsType(source, R.id.img_proportion_1, "field 'img_proportion_1'", ImageView.class);
    target.img_proportion_2 = Utils.findRequiredViewAsType(source, R.id.img_proportion_2, "field 'img_proportion_2'", ImageView.class);
    target.img_proportion_3 = Utils.findRequiredViewAsType(source, R.id.img_proportion_3, "field 'img_proportion_3'", ImageView.class);
    // SeekBar fields accept any subclass such as AppCompatSeekBar, which the AppCompat inflater
    // may substitute for a plain SeekBar.
    target.sb_fillet = Utils.findRequiredViewAsType(source, R.id.sb_fillet, "field 'sb_fillet'", SeekBar.class);
    target.sb_margin = Utils.findRequiredViewAsType(source, R.id.sb_margin, "field 'sb_margin'", SeekBar.class);
    target.sb_padding = Utils.findRequiredViewAsType(source, R.id.sb_padding, "field 'sb_padding'", SeekBar.class);
    target.img_margin = Utils.findRequiredViewAsType(source, R.id.img_margin, "field 'img_margin'", ImageView.class);
    target.rl_margin = Utils.findRequiredViewAsType(source, R.id.rl_margin, "field 'rl_margin'", RelativeLayout.class);
    target.img_close_m = Utils.findRequiredViewAsType(source, R.id.img_close_m, "field 'img_close_m'", ImageView.class);
    target.rl_filter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rl_filter'", RelativeLayout.class);
    target.img_filter = Utils.findRequiredViewAsType(source, R.id.img_filter, "field 'img_filter'", ImageView.class);
    target.img_close_f = Utils.findRequiredViewAsType(source, R.id.img_close_f, "field 'img_close_f'", ImageView.class);
    target.img_rotate = Utils.findRequiredViewAsType(source, R.id.img_rotate, "field 'img_rotate'", ImageView.class);
    target.img_flip_x = Utils.findRequiredViewAsType(source, R.id.img_flip_x, "field 'img_flip_x'", ImageView.class);
    target.img_flip_y = Utils.findRequiredViewAsType(source, R.id.img_flip_y, "field 'img_flip_y'", ImageView.class);
    target.rl_text = Utils.findRequiredViewAsType(source, R.id.rl_text, "field 'rl_text'", RelativeLayout.class);
    target.img_txt = Utils.findRequiredViewAsType(source, R.id.img_txt, "field 'img_txt'", ImageView.class);
    target.img_close_t = Utils.findRequiredViewAsType(source, R.id.img_close_t, "field 'img_close_t'", ImageView.class);
    target.rl_add_word = Utils.findRequiredViewAsType(source, R.id.rl_add_word, "field 'rl_add_word'", RelativeLayout.class);
    target.ll_words = Utils.findRequiredViewAsType(source, R.id.ll_words, "field 'll_words'", LinearLayout.class);
    // EditText is checked the same way; an AppCompatEditText passes because it extends EditText.
    target.et_words = Utils.findRequiredViewAsType(source, R.id.et_words, "field 'et_words'", EditText.class);
    target.img_ok = Utils.findRequiredViewAsType(source, R.id.img_ok, "field 'img_ok'", ImageView.class);
    // view_s uses findRequiredView, which checks presence only, so the element may be of any View
    // class.
    target.view_s = Utils.findRequiredView(source, R.id.view_s, "field 'view_s'");
    // The RecyclerView class here is the androidx one imported above; an element built from a
    // different RecyclerView class with this id fails the cast.
    target.rv_examples = Utils.findRequiredViewAsType(source, R.id.rv_examples, "field 'rv_examples'", RecyclerView.class);
    target.img_txt_edit = Utils.findRequiredViewAsType(source, R.id.img_txt_edit, "field 'img_txt_edit'", ImageView.class);
    target.img_txt_resources = Utils.findRequiredViewAsType(source, R.id.img_txt_resources, "field 'img_txt_resources'", ImageView.class);
    target.img_txt_details = Utils.findRequiredViewAsType(source, R.id.img_txt_details, "field 'img_txt_details'", ImageView.class);
    target.img_txt_color = Utils.findRequiredViewAsType(source, R.id.img_txt_color, "field 'img_txt_color'", ImageView.class);
    target.img_txt_add = Utils.findRequiredViewAsType(source, R.id.img_txt_add, "field 'img_txt_add'", ImageView.class);
    target.ll_txt_color = Utils.findRequiredViewAsType(source, R.id.ll_txt_color, "field 'll_txt_color'", LinearLayout.class);
    target.ll_txt_details = Utils.findRequiredViewAsType(source, R.id.ll_txt_details, "field 'll_txt_details'", LinearLayout.class);
    target.sb_transparent = Utils.findRequiredViewAsType(source, R.id.sb_transparent, "field 'sb_transparent'", SeekBar.class);
    target.sb_spacing_x = Utils.findRequiredViewAsType(source, R.id.sb_spacing_x, "field 'sb_spacing_x'", SeekBar.class);
    target.sb_spacing_y = Utils.findRequiredViewAsType(source, R.id.sb_spacing_y, "field 'sb_spacing_y'", SeekBar.class);
    target.rv_text_color = Utils.findRequiredViewAsType(source, R.id.rv_text_color, "field 'rv_text_color'", RecyclerView.class);
    target.img_level = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'img_level'", ImageView.class);
    target.img_vertical = Utils.findRequiredViewAsType(source, R.id.img_vertical, "field 'img_vertical'", ImageView.class);
    target.img_txt_l = Utils.findRequiredViewAsType(source, R.id.img_txt_l, "field 'img_txt_l'", ImageView.class);
    target.img_txt_r = Utils.findRequiredViewAsType(source, R.id.img_txt_r, "field 'img_txt_r'", ImageView.class);
    target.img_txt_c = Utils.findRequiredViewAsType(source, R.id.img_txt_c, "field 'img_txt_c'", ImageView.class);
    target.img_txt_s = Utils.findRequiredViewAsType(source, R.id.img_txt_s, "field 'img_txt_s'", ImageView.class);
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    target.img_close_b = Utils.findRequiredViewAsType(source, R.id.img_close_b, "field 'img_close_b'", ImageView.class);
    target.rv_bg = Utils.findRequiredViewAsType(source, R.id.rv_bg, "field 'rv_bg'", RecyclerView.class);
    target.img_solid_color = Utils.findRequiredViewAsType(source, R.id.img_solid_color, "field 'img_solid_color'", ImageView.class);
    target.img_gradients = Utils.findRequiredViewAsType(source, R.id.img_gradients, "field 'img_gradients'", ImageView.class);
    target.img_gradients_bicolor = Utils.findRequiredViewAsType(source, R.id.img_gradients_bicolor, "field 'img_gradients_bicolor'", ImageView.class);
    target.rv_filter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rv_filter'", RecyclerView.class);
    target.rl_sv = Utils.findRequiredViewAsType(source, R.id.rl_sv, "field 'rl_sv'", RelativeLayout.class);
    // img_replace and img_replace_ below use two different ids, so each needs its own element in
    // the layout.
    target.img_replace = Utils.findRequiredViewAsType(source, R.id.img_replace, "field 'img_replace'", ImageView.class);
    target.ll_export = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'll_export'", LinearLayout.class);
    target.rl_save = Utils.findRequiredViewAsType(source, R.id.rl_save, "field 'rl_save'", RelativeLayout.class);
    target.img_close_txt = Utils.findRequiredViewAsType(source, R.id.img_close_txt, "field 'img_close_txt'", ImageView.class);
    target.img_stickers = Utils.findRequiredViewAsType(source, R.id.img_stickers, "field 'img_stickers'", ImageView.class);
    target.rl_stickers = Utils.findRequiredViewAsType(source, R.id.rl_stickers, "field 'rl_stickers'", RelativeLayout.class);
    target.rv_stickers = Utils.findRequiredViewAsType(source, R.id.rv_stickers, "field 'rv_stickers'", RecyclerView.class);
    target.img_close_s = Utils.findRequiredViewAsType(source, R.id.img_close_s, "field 'img_close_s'", ImageView.class);
    // The rv_/sb_/ll_/img_ fields for projection, stroke and bg_frame follow the same lookup and
    // cast rules; each id must be present under source.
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
    target.img_typeface = Utils.findRequiredViewAsType(source, R.id.img_typeface, "field 'img_typeface'", ImageView.class);
    target.rv_typeface = Utils.findRequiredViewAsType(source, R.id.rv_typeface, "field 'rv_typeface'", RecyclerView.class);
    // Same cast rule as for img_replace; a missing id here throws after all earlier fields have
    // been set.
    target.img_replace_ = Utils.findRequiredViewAsType(source, R.id.img_replace_, "field 'img_replace_'", ImageView.class);
    // Last lookup; reaching the end of the constructor means all 87 ids were found with matching
    // types.
    target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
  }

  /**
   * Subclasses overriding this method must call it, as CallSuper marks, or these fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Takes the target into a local so the field can be cleared before the views are released.
    LongImageAct target = this.target;
    // Guards against a second call: after the first unbind the field is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding drops its own reference to the target before the target's
    // fields are cleared.
    this.target = null;

    // Nulls the fields in the same order the constructor set them; after this, touching any of
    // them through the target gives a NullPointerException rather than a stale view.
    target.rl_title = null;
    target.pfv_long_image = null;
    target.nested_scroll = null;
    target.img_close = null;
    target.img_proportion = null;
    target.rl_menu = null;
    target.rl_proportion = null;
    target.img_close_p = null;
    target.img_proportion_0 = null;
    target.img_proportion_1 = null;
    target.img_proportion_2 = null;
    target.img_proportion_3 = null;
    target.sb_fillet = null;
    target.sb_margin = null;
    target.sb_padding = null;
    target.img_margin = null;
    target.rl_margin = null;
    target.img_close_m = null;
    target.rl_filter = null;
    target.img_filter = null;
    target.img_close_f = null;
    target.img_rotate = null;
    target.img_flip_x = null;
    target.img_flip_y = null;
    target.rl_text = null;
    target.img_txt = null;
    target.img_close_t = null;
    target.rl_add_word = null;
    target.ll_words = null;
    target.et_words = null;
    target.img_ok = null;
    // view_s is cleared like the typed fields even though its lookup did no cast.
    target.view_s = null;
    target.rv_examples = null;
    target.img_txt_edit = null;
    target.img_txt_resources = null;
    target.img_txt_details = null;
    target.img_txt_color = null;
    target.img_txt_add = null;
    target.ll_txt_color = null;
    target.ll_txt_details = null;
    target.sb_transparent = null;
    target.sb_spacing_x = null;
    target.sb_spacing_y = null;
    target.rv_text_color = null;
    target.img_level = null;
    target.img_vertical = null;
    target.img_txt_l = null;
    target.img_txt_r = null;
    target.img_txt_c = null;
    target.img_txt_s = null;
    target.rl_bg = null;
    target.img_bg = null;
    target.img_close_b = null;
    target.rv_bg = null;
    target.img_solid_color = null;
    target.img_gradients = null;
    target.img_gradients_bicolor = null;
    target.rv_filter = null;
    target.rl_sv = null;
    target.img_replace = null;
    target.ll_export = null;
    target.rl_save = null;
    target.img_close_txt = null;
    target.img_stickers = null;
    target.rl_stickers = null;
    target.rv_stickers = null;
    target.img_close_s = null;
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
    target.img_typeface = null;
    target.rv_typeface = null;
    target.img_replace_ = null;
    // Last of the 87 fields; each field added to the constructor needs a matching line in this
    // list, or the target keeps that view after unbind.
    target.fl_banner = null;
  }
}
