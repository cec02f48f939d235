/*
 * Connects each @BindView field of FreeTemplateAct to the view with the same id, taken from a
 * given root or, by default, the activity's decor view, and sets them all back to null on unbind.
 * The fields are package-private, so this class in the same package assigns them directly.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.FreeTemplateView;

public class FreeTemplateAct_ViewBinding implements Unbinder {
    /**
     * Held only so that unbind can reach the activity; it is set to null there to mark the
     * bindings as cleared.
     */
    private FreeTemplateAct target;

    @UiThread
    public FreeTemplateAct_ViewBinding(FreeTemplateAct target) {
        // Takes the decor view as the root so that every id in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreeTemplateAct_ViewBinding(FreeTemplateAct target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException when an id is missing from the
        // tree or has another type, and the quoted field name is put into that message, so a
        // layout change breaks this line at once rather than leaving a null behind.
        target.rl_template = Utils.findRequiredViewAsType(source, R.id.rl_template, "field 'rl_template'", RelativeLayout.class);
        target.cv_template = Utils.findRequiredViewAsType(source, R.id.cv_template, "field 'cv_template'", CardView.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.ftv_template = Utils.findRequiredViewAsType(source, R.id.ftv_template, "field 'ftv_template'", FreeTemplateView.class);
        target.tv_add_img = Utils.findRequiredViewAsType(source, R.id.tv_add_img, "field 'tv_add_img'", TextView.class);
        target.tv_add_rectangle = Utils.findRequiredViewAsType(source, R.id.tv_add_rectangle, "field 'tv_add_rectangle'", TextView.class);
        target.tv_add_circular = Utils.findRequiredViewAsType(source, R.id.tv_add_circular, "field 'tv_add_circular'", TextView.class);
        target.img_close_item = Utils.findRequiredViewAsType(source, R.id.img_close_item, "field 'img_close_item'", ImageView.class);
        target.tv_top_move = Utils.findRequiredViewAsType(source, R.id.tv_top_move, "field 'tv_top_move'", TextView.class);
        target.tv_left_move = Utils.findRequiredViewAsType(source, R.id.tv_left_move, "field 'tv_left_move'", TextView.class);
        target.tv_right_move = Utils.findRequiredViewAsType(source, R.id.tv_right_move, "field 'tv_right_move'", TextView.class);
        target.tv_bottom_move = Utils.findRequiredViewAsType(source, R.id.tv_bottom_move, "field 'tv_bottom_move'", TextView.class);
        target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
        target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
        target.img_fine_tuning = Utils.findRequiredViewAsType(source, R.id.img_fine_tuning, "field 'img_fine_tuning'", ImageView.class);
        target.rl_fine_tuning = Utils.findRequiredViewAsType(source, R.id.rl_fine_tuning, "field 'rl_fine_tuning'", RelativeLayout.class);
        target.tv_translation = Utils.findRequiredViewAsType(source, R.id.tv_translation, "field 'tv_translation'", TextView.class);
        target.tv_width_height = Utils.findRequiredViewAsType(source, R.id.tv_width_height, "field 'tv_width_height'", TextView.class);
        target.tv_width_height_2 = Utils.findRequiredViewAsType(source, R.id.tv_width_height_2, "field 'tv_width_height_2'", TextView.class);
        target.tv_wh = Utils.findRequiredViewAsType(source, R.id.tv_wh, "field 'tv_wh'", TextView.class);
        target.tv_item_wh = Utils.findRequiredViewAsType(source, R.id.tv_item_wh, "field 'tv_item_wh'", TextView.class);
        target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
        target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
        target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeTemplateAct target = this.target;
        // A second unbind throws, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means the binding itself no longer holds on to the
        // activity.
        this.target = null;

        // Each view field is set to null so the activity keeps no view references after unbind; a
        // field used after this point is null.
        target.rl_template = null;
        target.cv_template = null;
        target.rl_title = null;
        target.ftv_template = null;
        target.tv_add_img = null;
        target.tv_add_rectangle = null;
        target.tv_add_circular = null;
        target.img_close_item = null;
        target.tv_top_move = null;
        target.tv_left_move = null;
        target.tv_right_move = null;
        target.tv_bottom_move = null;
        target.ll_add = null;
        target.img_add = null;
        target.img_fine_tuning = null;
        target.rl_fine_tuning = null;
        target.tv_translation = null;
        target.tv_width_height = null;
        target.tv_width_height_2 = null;
        target.tv_wh = null;
        target.tv_item_wh = null;
        target.tv_top = null;
        target.tv_bottom = null;
        target.tv_left = null;
        target.tv_right = null;
    }
}
