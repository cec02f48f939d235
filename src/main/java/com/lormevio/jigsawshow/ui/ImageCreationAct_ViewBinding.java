/*
 * Connects an ImageCreationAct to the views of its layout and later releases them. The constructor
 * looks up 105 views by resource id under a root view, checks each against an expected class, and
 * stores it into the matching field of the activity. unbind() nulls those same fields and drops
 * the stored activity. Binding must happen after the activity's layout is in place, and unbind()
 * may run only once per instance, because a second call throws.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.ImageCreationView;
import com.lormevio.jigsawshow.ui.widgit.Loding2View;
import com.lormevio.jigsawshow.ui.widgit.LodingView;

/**
 * Holds the one activity whose fields it fills. Implementing Unbinder lets a caller release the
 * bindings through that interface without knowing this concrete class.
 */
public class ImageCreationAct_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind(). unbind() reads it as the sign that the
     * bindings are still live, then sets it to null, so any later call fails.
     */
    private ImageCreationAct target;

    /**
     * Uses the window's decor view as the search root, so each id below is looked up across the
     * whole window. The activity must have set its content view before creating this; otherwise
     * the first required lookup throws.
     */
    @UiThread
    public ImageCreationAct_ViewBinding(ImageCreationAct target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit root for callers that bind against some other view. Only views under
     * source are searched.
     */
    @UiThread
    public ImageCreationAct_ViewBinding(ImageCreationAct target, View source) {
        // Stored before any lookup. If a lookup below throws, the fields assigned before it stay
        // set on the activity, even though the constructor never returns this object.
        this.target = target;

        // Each call finds the view with the given id under source and casts it to the given class.
        // ButterKnife's findRequiredViewAsType throws IllegalStateException when the id is absent
        // or the view is of another class, and the quoted string names the field in that message.
        // A layout edit that removes or retypes any of these ids therefore fails here, at binding
        // time, rather than later as a null or cast error inside the activity.
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.ll_adjustment = Utils.findRequiredViewAsType(source, R.id.ll_adjustment, "field 'll_adjustment'", LinearLayout.class);
        target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
        target.img_replace = Utils.findRequiredViewAsType(source, R.id.img_replace, "field 'img_replace'", ImageView.class);
        target.ll_export = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'll_export'", LinearLayout.class);
        target.rl_external = Utils.findRequiredViewAsType(source, R.id.rl_external, "field 'rl_external'", RelativeLayout.class);
        target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
        // icv_make is the only field bound as ImageCreationView, so a layout holding a plain view
        // at this id fails the type check.
        target.icv_make = Utils.findRequiredViewAsType(source, R.id.icv_make, "field 'icv_make'", ImageCreationView.class);
        target.rl_adjustment = Utils.findRequiredViewAsType(source, R.id.rl_adjustment, "field 'rl_adjustment'", RelativeLayout.class);
        // hsv_menu is one of three HorizontalScrollView fields; hsv_adjustment and hsv_effect come
        // later.
        target.hsv_menu = Utils.findRequiredViewAsType(source, R.id.hsv_menu, "field 'hsv_menu'", HorizontalScrollView.class);
        // From here most lookups come in sets that share a suffix, one view per class. For
        // brightness that is ll_brightness as LinearLayout, img_brightness as ImageView,
        // tv_brightness as TextView, rl_brightness as RelativeLayout and lv_brightness as
        // Loding2View. The same five-view pattern repeats for exposure, contrast, desalination,
        // tone, saturation, highlight, sharpening, structure and shadow. The order inside a set
        // varies; exposure, for example, starts with rl then lv.
        target.ll_brightness = Utils.findRequiredViewAsType(source, R.id.ll_brightness, "field 'll_brightness'", LinearLayout.class);
        target.img_brightness = Utils.findRequiredViewAsType(source, R.id.img_brightness, "field 'img_brightness'", ImageView.class);
        target.tv_brightness = Utils.findRequiredViewAsType(source, R.id.tv_brightness, "field 'tv_brightness'", TextView.class);
        target.rl_brightness = Utils.findRequiredViewAsType(source, R.id.rl_brightness, "field 'rl_brightness'", RelativeLayout.class);
        target.lv_brightness = Utils.findRequiredViewAsType(source, R.id.lv_brightness, "field 'lv_brightness'", Loding2View.class);
        target.ll_close_adjustment = Utils.findRequiredViewAsType(source, R.id.ll_close_adjustment, "field 'll_close_adjustment'", LinearLayout.class);
        target.rl_exposure = Utils.findRequiredViewAsType(source, R.id.rl_exposure, "field 'rl_exposure'", RelativeLayout.class);
        target.lv_exposure = Utils.findRequiredViewAsType(source, R.id.lv_exposure, "field 'lv_exposure'", Loding2View.class);
        target.ll_exposure = Utils.findRequiredViewAsType(source, R.id.ll_exposure, "field 'll_exposure'", LinearLayout.class);
        target.img_exposure = Utils.findRequiredViewAsType(source, R.id.img_exposure, "field 'img_exposure'", ImageView.class);
        target.tv_exposure = Utils.findRequiredViewAsType(source, R.id.tv_exposure, "field 'tv_exposure'", TextView.class);
        target.rl_contrast = Utils.findRequiredViewAsType(source, R.id.rl_contrast, "field 'rl_contrast'", RelativeLayout.class);
        target.lv_contrast = Utils.findRequiredViewAsType(source, R.id.lv_contrast, "field 'lv_contrast'", Loding2View.class);
        target.ll_contrast = Utils.findRequiredViewAsType(source, R.id.ll_contrast, "field 'll_contrast'", LinearLayout.class);
        target.img_contrast = Utils.findRequiredViewAsType(source, R.id.img_contrast, "field 'img_contrast'", ImageView.class);
        target.tv_contrast = Utils.findRequiredViewAsType(source, R.id.tv_contrast, "field 'tv_contrast'", TextView.class);
        target.rl_desalination = Utils.findRequiredViewAsType(source, R.id.rl_desalination, "field 'rl_desalination'", RelativeLayout.class);
        // lv_desalination is typed LodingView, not Loding2View as in the other sets. lv_sharpening
        // is the only other lv field with that type. Changing either view's class in the layout,
        // or swapping the two types here, makes the lookup throw.
        target.lv_desalination = Utils.findRequiredViewAsType(source, R.id.lv_desalination, "field 'lv_desalination'", LodingView.class);
        target.ll_desalination = Utils.findRequiredViewAsType(source, R.id.ll_desalination, "field 'll_desalination'", LinearLayout.class);
        target.img_desalination = Utils.findRequiredViewAsType(source, R.id.img_desalination, "field 'img_desalination'", ImageView.class);
        target.tv_desalination = Utils.findRequiredViewAsType(source, R.id.tv_desalination, "field 'tv_desalination'", TextView.class);
        target.rl_tone = Utils.findRequiredViewAsType(source, R.id.rl_tone, "field 'rl_tone'", RelativeLayout.class);
        target.lv_tone = Utils.findRequiredViewAsType(source, R.id.lv_tone, "field 'lv_tone'", Loding2View.class);
        target.ll_tone = Utils.findRequiredViewAsType(source, R.id.ll_tone, "field 'll_tone'", LinearLayout.class);
        target.img_tone = Utils.findRequiredViewAsType(source, R.id.img_tone, "field 'img_tone'", ImageView.class);
        target.tv_tone = Utils.findRequiredViewAsType(source, R.id.tv_tone, "field 'tv_tone'", TextView.class);
        // The three deviation sets break the five-view pattern. Instead of an ImageView, each has
        // two TextViews, tv_deviation_txtN and tv_deviationN, beside ll, rl and lv fields, with N
        // running from 1 to 3.
        target.ll_deviation1 = Utils.findRequiredViewAsType(source, R.id.ll_deviation1, "field 'll_deviation1'", LinearLayout.class);
        target.tv_deviation_txt1 = Utils.findRequiredViewAsType(source, R.id.tv_deviation_txt1, "field 'tv_deviation_txt1'", TextView.class);
        target.tv_deviation1 = Utils.findRequiredViewAsType(source, R.id.tv_deviation1, "field 'tv_deviation1'", TextView.class);
        target.rl_deviation1 = Utils.findRequiredViewAsType(source, R.id.rl_deviation1, "field 'rl_deviation1'", RelativeLayout.class);
        target.lv_deviation1 = Utils.findRequiredViewAsType(source, R.id.lv_deviation1, "field 'lv_deviation1'", Loding2View.class);
        target.ll_deviation2 = Utils.findRequiredViewAsType(source, R.id.ll_deviation2, "field 'll_deviation2'", LinearLayout.class);
        target.tv_deviation_txt2 = Utils.findRequiredViewAsType(source, R.id.tv_deviation_txt2, "field 'tv_deviation_txt2'", TextView.class);
        target.tv_deviation2 = Utils.findRequiredViewAsType(source, R.id.tv_deviation2, "field 'tv_deviation2'", TextView.class);
        target.rl_deviation2 = Utils.findRequiredViewAsType(source, R.id.rl_deviation2, "field 'rl_deviation2'", RelativeLayout.class);
        target.lv_deviation2 = Utils.findRequiredViewAsType(source, R.id.lv_deviation2, "field 'lv_deviation2'", Loding2View.class);
        target.ll_deviation3 = Utils.findRequiredViewAsType(source, R.id.ll_deviation3, "field 'll_deviation3'", LinearLayout.class);
        target.tv_deviation_txt3 = Utils.findRequiredViewAsType(source, R.id.tv_deviation_txt3, "field 'tv_deviation_txt3'", TextView.class);
        target.tv_deviation3 = Utils.findRequiredViewAsType(source, R.id.tv_deviation3, "field 'tv_deviation3'", TextView.class);
        target.rl_deviation3 = Utils.findRequiredViewAsType(source, R.id.rl_deviation3, "field 'rl_deviation3'", RelativeLayout.class);
        target.lv_deviation3 = Utils.findRequiredViewAsType(source, R.id.lv_deviation3, "field 'lv_deviation3'", Loding2View.class);
        target.rl_saturation = Utils.findRequiredViewAsType(source, R.id.rl_saturation, "field 'rl_saturation'", RelativeLayout.class);
        target.lv_saturation = Utils.findRequiredViewAsType(source, R.id.lv_saturation, "field 'lv_saturation'", Loding2View.class);
        target.ll_saturation = Utils.findRequiredViewAsType(source, R.id.ll_saturation, "field 'll_saturation'", LinearLayout.class);
        target.img_saturation = Utils.findRequiredViewAsType(source, R.id.img_saturation, "field 'img_saturation'", ImageView.class);
        target.tv_saturation = Utils.findRequiredViewAsType(source, R.id.tv_saturation, "field 'tv_saturation'", TextView.class);
        target.rl_highlight = Utils.findRequiredViewAsType(source, R.id.rl_highlight, "field 'rl_highlight'", RelativeLayout.class);
        target.lv_highlight = Utils.findRequiredViewAsType(source, R.id.lv_highlight, "field 'lv_highlight'", Loding2View.class);
        target.ll_highlight = Utils.findRequiredViewAsType(source, R.id.ll_highlight, "field 'll_highlight'", LinearLayout.class);
        target.img_highlight = Utils.findRequiredViewAsType(source, R.id.img_highlight, "field 'img_highlight'", ImageView.class);
        target.tv_highlight = Utils.findRequiredViewAsType(source, R.id.tv_highlight, "field 'tv_highlight'", TextView.class);
        target.rl_sharpening = Utils.findRequiredViewAsType(source, R.id.rl_sharpening, "field 'rl_sharpening'", RelativeLayout.class);
        // Second of the two LodingView lookups; every other lv field above and below expects
        // Loding2View.
        target.lv_sharpening = Utils.findRequiredViewAsType(source, R.id.lv_sharpening, "field 'lv_sharpening'", LodingView.class);
        target.ll_sharpening = Utils.findRequiredViewAsType(source, R.id.ll_sharpening, "field 'll_sharpening'", LinearLayout.class);
        target.img_sharpening = Utils.findRequiredViewAsType(source, R.id.img_sharpening, "field 'img_sharpening'", ImageView.class);
        target.tv_sharpening = Utils.findRequiredViewAsType(source, R.id.tv_sharpening, "field 'tv_sharpening'", TextView.class);
        target.rl_structure = Utils.findRequiredViewAsType(source, R.id.rl_structure, "field 'rl_structure'", RelativeLayout.class);
        target.lv_structure = Utils.findRequiredViewAsType(source, R.id.lv_structure, "field 'lv_structure'", Loding2View.class);
        target.ll_structure = Utils.findRequiredViewAsType(source, R.id.ll_structure, "field 'll_structure'", LinearLayout.class);
        target.img_structure = Utils.findRequiredViewAsType(source, R.id.img_structure, "field 'img_structure'", ImageView.class);
        target.tv_structure = Utils.findRequiredViewAsType(source, R.id.tv_structure, "field 'tv_structure'", TextView.class);
        target.rl_shadow = Utils.findRequiredViewAsType(source, R.id.rl_shadow, "field 'rl_shadow'", RelativeLayout.class);
        target.lv_shadow = Utils.findRequiredViewAsType(source, R.id.lv_shadow, "field 'lv_shadow'", Loding2View.class);
        target.ll_shadow = Utils.findRequiredViewAsType(source, R.id.ll_shadow, "field 'll_shadow'", LinearLayout.class);
        target.img_shadow = Utils.findRequiredViewAsType(source, R.id.img_shadow, "field 'img_shadow'", ImageView.class);
        target.tv_shadow = Utils.findRequiredViewAsType(source, R.id.tv_shadow, "field 'tv_shadow'", TextView.class);
        // From here the lookups no longer follow the five-view sets. They are single views or
        // small groups, such as the ll_close_* LinearLayouts for adjustment, effect, skin_needling
        // and trim, and the ll_ok_* ones for adjustment, skin_needling and trim.
        target.ll_effect = Utils.findRequiredViewAsType(source, R.id.ll_effect, "field 'll_effect'", LinearLayout.class);
        target.hsv_adjustment = Utils.findRequiredViewAsType(source, R.id.hsv_adjustment, "field 'hsv_adjustment'", HorizontalScrollView.class);
        target.ll_ok_adjustment = Utils.findRequiredViewAsType(source, R.id.ll_ok_adjustment, "field 'll_ok_adjustment'", LinearLayout.class);
        target.hsv_effect = Utils.findRequiredViewAsType(source, R.id.hsv_effect, "field 'hsv_effect'", HorizontalScrollView.class);
        target.rl_effect = Utils.findRequiredViewAsType(source, R.id.rl_effect, "field 'rl_effect'", RelativeLayout.class);
        target.ll_close_effect = Utils.findRequiredViewAsType(source, R.id.ll_close_effect, "field 'll_close_effect'", LinearLayout.class);
        // rl_skin_needling and ll_skin_needling pair a RelativeLayout with a LinearLayout under
        // one suffix, as rl_trim and ll_trim do below. Neither pair has img, tv or lv partners.
        target.rl_skin_needling = Utils.findRequiredViewAsType(source, R.id.rl_skin_needling, "field 'rl_skin_needling'", RelativeLayout.class);
        target.ll_skin_needling = Utils.findRequiredViewAsType(source, R.id.ll_skin_needling, "field 'll_skin_needling'", LinearLayout.class);
        target.rl_effect_edit = Utils.findRequiredViewAsType(source, R.id.rl_effect_edit, "field 'rl_effect_edit'", RelativeLayout.class);
        target.ll_close_skin_needling = Utils.findRequiredViewAsType(source, R.id.ll_close_skin_needling, "field 'll_close_skin_needling'", LinearLayout.class);
        target.ll_ok_skin_needling = Utils.findRequiredViewAsType(source, R.id.ll_ok_skin_needling, "field 'll_ok_skin_needling'", LinearLayout.class);
        target.ll_sl1 = Utils.findRequiredViewAsType(source, R.id.ll_sl1, "field 'll_sl1'", LinearLayout.class);
        target.ll_trim = Utils.findRequiredViewAsType(source, R.id.ll_trim, "field 'll_trim'", LinearLayout.class);
        target.rl_trim = Utils.findRequiredViewAsType(source, R.id.rl_trim, "field 'rl_trim'", RelativeLayout.class);
        target.ll_close_trim = Utils.findRequiredViewAsType(source, R.id.ll_close_trim, "field 'll_close_trim'", LinearLayout.class);
        target.ll_ok_trim = Utils.findRequiredViewAsType(source, R.id.ll_ok_trim, "field 'll_ok_trim'", LinearLayout.class);
        // fine_tuning, adjustments, expand and recoverys each bind an ll, img and tv view, in that
        // order, giving four three-view sets.
        target.ll_fine_tuning = Utils.findRequiredViewAsType(source, R.id.ll_fine_tuning, "field 'll_fine_tuning'", LinearLayout.class);
        target.img_fine_tuning = Utils.findRequiredViewAsType(source, R.id.img_fine_tuning, "field 'img_fine_tuning'", ImageView.class);
        target.tv_fine_tuning = Utils.findRequiredViewAsType(source, R.id.tv_fine_tuning, "field 'tv_fine_tuning'", TextView.class);
        target.ll_adjustments = Utils.findRequiredViewAsType(source, R.id.ll_adjustments, "field 'll_adjustments'", LinearLayout.class);
        target.img_adjustments = Utils.findRequiredViewAsType(source, R.id.img_adjustments, "field 'img_adjustments'", ImageView.class);
        target.tv_adjustments = Utils.findRequiredViewAsType(source, R.id.tv_adjustments, "field 'tv_adjustments'", TextView.class);
        target.ll_expand = Utils.findRequiredViewAsType(source, R.id.ll_expand, "field 'll_expand'", LinearLayout.class);
        target.img_expand = Utils.findRequiredViewAsType(source, R.id.img_expand, "field 'img_expand'", ImageView.class);
        target.tv_expand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tv_expand'", TextView.class);
        target.ll_recoverys = Utils.findRequiredViewAsType(source, R.id.ll_recoverys, "field 'll_recoverys'", LinearLayout.class);
        target.img_recoverys = Utils.findRequiredViewAsType(source, R.id.img_recoverys, "field 'img_recoverys'", ImageView.class);
        target.tv_recoverys = Utils.findRequiredViewAsType(source, R.id.tv_recoverys, "field 'tv_recoverys'", TextView.class);
        // fl_banner is the only FrameLayout field and the last lookup. It is required like the
        // rest, so a layout without it fails construction after every earlier field has already
        // been written to the activity.
        target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first, so the writes below still reach the activity after this.target
        // becomes null.
        ImageCreationAct target = this.target;
        // A second call throws instead of silently doing nothing, so a double release shows up at
        // once rather than passing unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field writes, so this binding stops referencing the activity and the
        // check above fails for every later call.
        this.target = null;

        // Nulls the same 105 fields the constructor set, in the same order, so the activity stops
        // referring to these views; reading any of them afterwards yields null. Any field added to
        // the constructor needs a matching line here, or its view stays referenced after unbind().
        target.rl_title = null;
        target.ll_adjustment = null;
        target.img_black = null;
        target.img_replace = null;
        target.ll_export = null;
        target.rl_external = null;
        target.rl_all = null;
        target.icv_make = null;
        target.rl_adjustment = null;
        target.hsv_menu = null;
        target.ll_brightness = null;
        target.img_brightness = null;
        target.tv_brightness = null;
        target.rl_brightness = null;
        target.lv_brightness = null;
        target.ll_close_adjustment = null;
        target.rl_exposure = null;
        target.lv_exposure = null;
        target.ll_exposure = null;
        target.img_exposure = null;
        target.tv_exposure = null;
        target.rl_contrast = null;
        target.lv_contrast = null;
        target.ll_contrast = null;
        target.img_contrast = null;
        target.tv_contrast = null;
        target.rl_desalination = null;
        target.lv_desalination = null;
        target.ll_desalination = null;
        target.img_desalination = null;
        target.tv_desalination = null;
        target.rl_tone = null;
        target.lv_tone = null;
        target.ll_tone = null;
        target.img_tone = null;
        target.tv_tone = null;
        target.ll_deviation1 = null;
        target.tv_deviation_txt1 = null;
        target.tv_deviation1 = null;
        target.rl_deviation1 = null;
        target.lv_deviation1 = null;
        target.ll_deviation2 = null;
        target.tv_deviation_txt2 = null;
        target.tv_deviation2 = null;
        target.rl_deviation2 = null;
        target.lv_deviation2 = null;
        target.ll_deviation3 = null;
        target.tv_deviation_txt3 = null;
        target.tv_deviation3 = null;
        target.rl_deviation3 = null;
        target.lv_deviation3 = null;
        target.rl_saturation = null;
        target.lv_saturation = null;
        target.ll_saturation = null;
        target.img_saturation = null;
        target.tv_saturation = null;
        target.rl_highlight = null;
        target.lv_highlight = null;
        target.ll_highlight = null;
        target.img_highlight = null;
        target.tv_highlight = null;
        target.rl_sharpening = null;
        target.lv_sharpening = null;
        target.ll_sharpening = null;
        target.img_sharpening = null;
        target.tv_sharpening = null;
        target.rl_structure = null;
        target.lv_structure = null;
        target.ll_structure = null;
        target.img_structure = null;
        target.tv_structure = null;
        target.rl_shadow = null;
        target.lv_shadow = null;
        target.ll_shadow = null;
        target.img_shadow = null;
        target.tv_shadow = null;
        target.ll_effect = null;
        target.hsv_adjustment = null;
        target.ll_ok_adjustment = null;
        target.hsv_effect = null;
        target.rl_effect = null;
        target.ll_close_effect = null;
        target.rl_skin_needling = null;
        target.ll_skin_needling = null;
        target.rl_effect_edit = null;
        target.ll_close_skin_needling = null;
        target.ll_ok_skin_needling = null;
        target.ll_sl1 = null;
        target.ll_trim = null;
        target.rl_trim = null;
        target.ll_close_trim = null;
        target.ll_ok_trim = null;
        target.ll_fine_tuning = null;
        target.img_fine_tuning = null;
        target.tv_fine_tuning = null;
        target.ll_adjustments = null;
        target.img_adjustments = null;
        target.tv_adjustments = null;
        target.ll_expand = null;
        target.img_expand = null;
        target.tv_expand = null;
        target.ll_recoverys = null;
        target.img_recoverys = null;
        target.tv_recoverys = null;
        // Last write, matching fl_banner's place as the final lookup. After this the activity
        // holds none of the views bound above.
        target.fl_banner = null;
    }
}
