/*
 * Wires the views of ImgToVideoAct to its layout. The constructor looks up each required id under
 * a root view, casts it to the field's declared type and stores it on the activity, and unbind
 * later clears those same fields. The one-argument constructor passes the window's decor view as
 * root, so it works only after the activity's content view has been set. The target field is the
 * state the two methods share: it is set at construction and nulled by the first unbind, which
 * makes a second unbind fail.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.SpecialEffectsView;

/**
 * Implements Unbinder so a caller holding the returned object can release the view references
 * without knowing the activity type. Every field it touches must be non-private on ImgToVideoAct,
 * because this class in the same package assigns them directly.
 */
public class ImgToVideoAct_ViewBinding implements Unbinder {
    /**
     * Holds the activity only between construction and the first unbind; null afterwards marks the
     * binding as released.
     */
    private ImgToVideoAct target;

    @UiThread
    public ImgToVideoAct_ViewBinding(ImgToVideoAct activity) {
        // Uses the decor view, the top of the window hierarchy, as the search root so ids anywhere
        // in the window are found. If this runs before setContentView, the ids are absent and the
        // first lookup fails.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ImgToVideoAct_ViewBinding(ImgToVideoAct target, View source) {
        // The target is stored before any lookup. If a lookup throws part-way, the fields already
        // assigned stay set on the activity, and this object never reaches the caller.
        this.target = target;
        // Each lookup finds the id under source and casts it to the given class. If the id is
        // missing or holds another view type, findRequiredViewAsType throws with the quoted field
        // description in its message, so the order of these lines only decides which problem is
        // reported first.
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.rl_external = Utils.findRequiredViewAsType(source, R.id.rl_external, "field 'rl_external'", RelativeLayout.class);
        target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
        target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
        // sev_info is cast to the app's SpecialEffectsView, so the layout must declare that custom
        // class at this id, not a plain View, or the type check fails.
        target.sev_info = Utils.findRequiredViewAsType(source, R.id.sev_info, "field 'sev_info'", SpecialEffectsView.class);
        // Lookups are grouped by name: first the plain ll_/rl_/img_/tv_ views, then the _cascade,
        // _tx and _sky variants. A view added to the activity needs a matching line here and in
        // unbind, or it is neither filled nor cleared.
        target.ll_source_material = Utils.findRequiredViewAsType(source, R.id.ll_source_material, "field 'll_source_material'", LinearLayout.class);
        target.rl_source_material = Utils.findRequiredViewAsType(source, R.id.rl_source_material, "field 'rl_source_material'", RelativeLayout.class);
        target.rl_close_sc = Utils.findRequiredViewAsType(source, R.id.rl_close_sc, "field 'rl_close_sc'", RelativeLayout.class);
        // sb_padding is the only SeekBar bound here. Only the reference is stored, and no listener
        // is attached in this class.
        target.sb_padding = Utils.findRequiredViewAsType(source, R.id.sb_padding, "field 'sb_padding'", SeekBar.class);
        target.tv_loding = Utils.findRequiredViewAsType(source, R.id.tv_loding, "field 'tv_loding'", TextView.class);
        target.rl_main_menu = Utils.findRequiredViewAsType(source, R.id.rl_main_menu, "field 'rl_main_menu'", RelativeLayout.class);
        target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
        target.ll_saturation = Utils.findRequiredViewAsType(source, R.id.ll_saturation, "field 'll_saturation'", LinearLayout.class);
        target.ll_brightness = Utils.findRequiredViewAsType(source, R.id.ll_brightness, "field 'll_brightness'", LinearLayout.class);
        target.ll_transparent = Utils.findRequiredViewAsType(source, R.id.ll_transparent, "field 'll_transparent'", LinearLayout.class);
        target.ll_close_sc = Utils.findRequiredViewAsType(source, R.id.ll_close_sc, "field 'll_close_sc'", LinearLayout.class);
        target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
        target.ll_view_sc = Utils.findRequiredViewAsType(source, R.id.ll_view_sc, "field 'll_view_sc'", LinearLayout.class);
        target.img_eraser = Utils.findRequiredViewAsType(source, R.id.img_eraser, "field 'img_eraser'", ImageView.class);
        target.img_brush = Utils.findRequiredViewAsType(source, R.id.img_brush, "field 'img_brush'", ImageView.class);
        target.ll_add_material = Utils.findRequiredViewAsType(source, R.id.ll_add_material, "field 'll_add_material'", LinearLayout.class);
        target.img_play = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'img_play'", ImageView.class);
        target.img_sc = Utils.findRequiredViewAsType(source, R.id.img_sc, "field 'img_sc'", ImageView.class);
        target.rl_sc_list = Utils.findRequiredViewAsType(source, R.id.rl_sc_list, "field 'rl_sc_list'", RelativeLayout.class);
        target.rl_sc_close = Utils.findRequiredViewAsType(source, R.id.rl_sc_close, "field 'rl_sc_close'", RelativeLayout.class);
        // The superposition group starts here and pairs its containers with the ll_noting, img_
        // and tv_ views used for each option.
        target.ll_superposition = Utils.findRequiredViewAsType(source, R.id.ll_superposition, "field 'll_superposition'", LinearLayout.class);
        target.rl_superposition = Utils.findRequiredViewAsType(source, R.id.rl_superposition, "field 'rl_superposition'", RelativeLayout.class);
        target.rl_close_dj = Utils.findRequiredViewAsType(source, R.id.rl_close_dj, "field 'rl_close_dj'", RelativeLayout.class);
        target.ll_noting = Utils.findRequiredViewAsType(source, R.id.ll_noting, "field 'll_noting'", LinearLayout.class);
        target.img_noting = Utils.findRequiredViewAsType(source, R.id.img_noting, "field 'img_noting'", ImageView.class);
        target.tv_noting = Utils.findRequiredViewAsType(source, R.id.tv_noting, "field 'tv_noting'", TextView.class);
        target.img_view = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'img_view'", ImageView.class);
        target.img_saturation = Utils.findRequiredViewAsType(source, R.id.img_saturation, "field 'img_saturation'", ImageView.class);
        target.img_brightness = Utils.findRequiredViewAsType(source, R.id.img_brightness, "field 'img_brightness'", ImageView.class);
        target.img_transparency = Utils.findRequiredViewAsType(source, R.id.img_transparency, "field 'img_transparency'", ImageView.class);
        target.tv_view = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tv_view'", TextView.class);
        target.tv_saturation = Utils.findRequiredViewAsType(source, R.id.tv_saturation, "field 'tv_saturation'", TextView.class);
        target.tv_brightness = Utils.findRequiredViewAsType(source, R.id.tv_brightness, "field 'tv_brightness'", TextView.class);
        target.tv_transparency = Utils.findRequiredViewAsType(source, R.id.tv_transparency, "field 'tv_transparency'", TextView.class);
        target.ll_view_cascade = Utils.findRequiredViewAsType(source, R.id.ll_view_cascade, "field 'll_view_cascade'", LinearLayout.class);
        target.img_view_cascade = Utils.findRequiredViewAsType(source, R.id.img_view_cascade, "field 'img_view_cascade'", ImageView.class);
        target.tv_view_cascade = Utils.findRequiredViewAsType(source, R.id.tv_view_cascade, "field 'tv_view_cascade'", TextView.class);
        target.ll_transparent_cascade = Utils.findRequiredViewAsType(source, R.id.ll_transparent_cascade, "field 'll_transparent_cascade'", LinearLayout.class);
        target.img_transparency_cascade = Utils.findRequiredViewAsType(source, R.id.img_transparency_cascade, "field 'img_transparency_cascade'", ImageView.class);
        target.tv_transparency_cascade = Utils.findRequiredViewAsType(source, R.id.tv_transparency_cascade, "field 'tv_transparency_cascade'", TextView.class);
        // The special-effects group repeats the same pattern with the _tx suffix, so a change to
        // one group's layout usually has a counterpart in the others.
        target.ll_special_effects = Utils.findRequiredViewAsType(source, R.id.ll_special_effects, "field 'll_special_effects'", LinearLayout.class);
        target.rl_special_effects = Utils.findRequiredViewAsType(source, R.id.rl_special_effects, "field 'rl_special_effects'", RelativeLayout.class);
        target.rl_close_tx = Utils.findRequiredViewAsType(source, R.id.rl_close_tx, "field 'rl_close_tx'", RelativeLayout.class);
        target.ll_noting_tx = Utils.findRequiredViewAsType(source, R.id.ll_noting_tx, "field 'll_noting_tx'", LinearLayout.class);
        target.img_noting_tx = Utils.findRequiredViewAsType(source, R.id.img_noting_tx, "field 'img_noting_tx'", ImageView.class);
        target.tv_noting_tx = Utils.findRequiredViewAsType(source, R.id.tv_noting_tx, "field 'tv_noting_tx'", TextView.class);
        target.ll_choice_tx = Utils.findRequiredViewAsType(source, R.id.ll_choice_tx, "field 'll_choice_tx'", LinearLayout.class);
        target.img_choice_tx = Utils.findRequiredViewAsType(source, R.id.img_choice_tx, "field 'img_choice_tx'", ImageView.class);
        target.tv_choice_tx = Utils.findRequiredViewAsType(source, R.id.tv_choice_tx, "field 'tv_choice_tx'", TextView.class);
        target.ll_view_cascade_tx = Utils.findRequiredViewAsType(source, R.id.ll_view_cascade_tx, "field 'll_view_cascade_tx'", LinearLayout.class);
        target.img_view_cascade_tx = Utils.findRequiredViewAsType(source, R.id.img_view_cascade_tx, "field 'img_view_cascade_tx'", ImageView.class);
        target.tv_view_cascade_tx = Utils.findRequiredViewAsType(source, R.id.tv_view_cascade_tx, "field 'tv_view_cascade_tx'", TextView.class);
        target.ll_transparent_cascade_tx = Utils.findRequiredViewAsType(source, R.id.ll_transparent_cascade_tx, "field 'll_transparent_cascade_tx'", LinearLayout.class);
        target.img_transparency_cascade_tx = Utils.findRequiredViewAsType(source, R.id.img_transparency_cascade_tx, "field 'img_transparency_cascade_tx'", ImageView.class);
        target.tv_transparency_cascade_tx = Utils.findRequiredViewAsType(source, R.id.tv_transparency_cascade_tx, "field 'tv_transparency_cascade_tx'", TextView.class);
        target.rl_tx_list = Utils.findRequiredViewAsType(source, R.id.rl_tx_list, "field 'rl_tx_list'", RelativeLayout.class);
        target.rl_tx_close = Utils.findRequiredViewAsType(source, R.id.rl_tx_close, "field 'rl_tx_close'", RelativeLayout.class);
        // rv_special_effects is the only RecyclerView bound here. The layout must use the androidx
        // RecyclerView imported above at this id, or the cast check fails.
        target.rv_special_effects = Utils.findRequiredViewAsType(source, R.id.rv_special_effects, "field 'rv_special_effects'", RecyclerView.class);
        // The sky group mirrors the _tx group with the _sky suffix but binds only the views listed
        // below.
        target.ll_sky = Utils.findRequiredViewAsType(source, R.id.ll_sky, "field 'll_sky'", LinearLayout.class);
        target.rl_sky = Utils.findRequiredViewAsType(source, R.id.rl_sky, "field 'rl_sky'", RelativeLayout.class);
        target.rl_close_sky = Utils.findRequiredViewAsType(source, R.id.rl_close_sky, "field 'rl_close_sky'", RelativeLayout.class);
        target.ll_noting_sky = Utils.findRequiredViewAsType(source, R.id.ll_noting_sky, "field 'll_noting_sky'", LinearLayout.class);
        target.ll_view_cascade_sky = Utils.findRequiredViewAsType(source, R.id.ll_view_cascade_sky, "field 'll_view_cascade_sky'", LinearLayout.class);
        target.img_view_cascade_sky = Utils.findRequiredViewAsType(source, R.id.img_view_cascade_sky, "field 'img_view_cascade_sky'", ImageView.class);
        target.tv_view_cascade_sky = Utils.findRequiredViewAsType(source, R.id.tv_view_cascade_sky, "field 'tv_view_cascade_sky'", TextView.class);
        target.ll_transparent_cascade_sky = Utils.findRequiredViewAsType(source, R.id.ll_transparent_cascade_sky, "field 'll_transparent_cascade_sky'", LinearLayout.class);
        target.img_transparency_cascade_sky = Utils.findRequiredViewAsType(source, R.id.img_transparency_cascade_sky, "field 'img_transparency_cascade_sky'", ImageView.class);
        target.tv_transparency_cascade_sky = Utils.findRequiredViewAsType(source, R.id.tv_transparency_cascade_sky, "field 'tv_transparency_cascade_sky'", TextView.class);
        target.ll_choice_sky = Utils.findRequiredViewAsType(source, R.id.ll_choice_sky, "field 'll_choice_sky'", LinearLayout.class);
        target.ll_export = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'll_export'", LinearLayout.class);
        // img_s ends the constructor. New bound fields are added after it and also in unbind, in
        // the same position.
        target.img_s = Utils.findRequiredViewAsType(source, R.id.img_s, "field 'img_s'", ImageView.class);
    }

    /**
     * Releases the binding. It reads target into a local, refuses a second call, and then clears
     * the stored target and every view field on the activity.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ImgToVideoAct target = this.target;
        // A null target means unbind already ran, so a double release becomes an
        // IllegalStateException rather than a silent no-op.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the stored reference lets the activity be collected even if this Unbinder
        // object outlives it.
        this.target = null;
        // Each field set in the constructor is nulled here in the same order, dropping the
        // activity's references into the view tree. Activity code that reads these fields after
        // unbind sees null.
        target.rl_title = null;
        target.rl_external = null;
        target.img_black = null;
        target.rl_all = null;
        target.sev_info = null;
        target.ll_source_material = null;
        target.rl_source_material = null;
        target.rl_close_sc = null;
        target.sb_padding = null;
        target.tv_loding = null;
        target.rl_main_menu = null;
        target.ll_progress = null;
        target.ll_saturation = null;
        target.ll_brightness = null;
        target.ll_transparent = null;
        target.ll_close_sc = null;
        target.ll_view = null;
        target.ll_view_sc = null;
        target.img_eraser = null;
        target.img_brush = null;
        target.ll_add_material = null;
        target.img_play = null;
        target.img_sc = null;
        target.rl_sc_list = null;
        target.rl_sc_close = null;
        target.ll_superposition = null;
        target.rl_superposition = null;
        target.rl_close_dj = null;
        target.ll_noting = null;
        target.img_noting = null;
        target.tv_noting = null;
        target.img_view = null;
        target.img_saturation = null;
        target.img_brightness = null;
        target.img_transparency = null;
        target.tv_view = null;
        target.tv_saturation = null;
        target.tv_brightness = null;
        target.tv_transparency = null;
        target.ll_view_cascade = null;
        target.img_view_cascade = null;
        target.tv_view_cascade = null;
        target.ll_transparent_cascade = null;
        target.img_transparency_cascade = null;
        target.tv_transparency_cascade = null;
        // The _tx, _sky and export fields below mirror their constructor lookups. A field bound
        // above but not cleared here would keep its view referenced after unbind.
        target.ll_special_effects = null;
        target.rl_special_effects = null;
        target.rl_close_tx = null;
        target.ll_noting_tx = null;
        target.img_noting_tx = null;
        target.tv_noting_tx = null;
        target.ll_choice_tx = null;
        target.img_choice_tx = null;
        target.tv_choice_tx = null;
        target.ll_view_cascade_tx = null;
        target.img_view_cascade_tx = null;
        target.tv_view_cascade_tx = null;
        target.ll_transparent_cascade_tx = null;
        target.img_transparency_cascade_tx = null;
        target.tv_transparency_cascade_tx = null;
        target.rl_tx_list = null;
        target.rl_tx_close = null;
        target.rv_special_effects = null;
        target.ll_sky = null;
        target.rl_sky = null;
        target.rl_close_sky = null;
        target.ll_noting_sky = null;
        target.ll_view_cascade_sky = null;
        target.img_view_cascade_sky = null;
        target.tv_view_cascade_sky = null;
        target.ll_transparent_cascade_sky = null;
        target.img_transparency_cascade_sky = null;
        target.tv_transparency_cascade_sky = null;
        target.ll_choice_sky = null;
        target.ll_export = null;
        target.img_s = null;
    }
}
