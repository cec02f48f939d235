/*
 * Looks up each view of the matting screen by resource id and stores it in the matching field of a
 * MattingAct, then clears those same fields again on unbind. The two-argument constructor does
 * every lookup against a given root view, and the one-argument form passes the activity window's
 * decor view as that root. The target field holds the activity between the two calls. Once unbind
 * has run, target is null and any further unbind is rejected, so construction must come first and
 * unbind may run only once.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.MattingView;

public class MattingAct_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It is set in the constructor and nulled in unbind, so a
     * null value here means the bindings are already cleared.
     */
    private MattingAct target;

    @UiThread
    public MattingAct_ViewBinding(MattingAct target) {
        // Searching from the decor view covers the whole window. This form therefore only works
        // after the activity's content view has been set; before that, the required lookups below
        // find nothing and fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MattingAct_ViewBinding(MattingAct target, View source) {
        // Stored before the lookups so that unbind can later reach the same activity whose fields
        // were filled.
        this.target = target;

        // Each lookup finds the id under source and casts the view to the given class. The quoted
        // text names the field in the error raised when the id is absent or the view has another
        // type, so one missing view aborts the whole binding.
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.rl_template = Utils.findRequiredViewAsType(source, R.id.rl_template, "field 'rl_template'", RelativeLayout.class);
        target.cv_template = Utils.findRequiredViewAsType(source, R.id.cv_template, "field 'cv_template'", CardView.class);
        // MattingView is the app's own widget, so the layout must declare this id with that class
        // or a subclass of it for the cast to succeed.
        target.mv_template = Utils.findRequiredViewAsType(source, R.id.mv_template, "field 'mv_template'", MattingView.class);
        target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
        target.tv_close_sign = Utils.findRequiredViewAsType(source, R.id.tv_close_sign, "field 'tv_close_sign'", TextView.class);
        // Kept as a plain View, so no type is checked for this id, only that it exists.
        target.view_cursor = Utils.findRequiredView(source, R.id.view_cursor, "field 'view_cursor'");
        target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
        target.img_add_path = Utils.findRequiredViewAsType(source, R.id.img_add_path, "field 'img_add_path'", ImageView.class);
        target.rl_keyboard = Utils.findRequiredViewAsType(source, R.id.rl_keyboard, "field 'rl_keyboard'", RelativeLayout.class);
        target.rv_path = Utils.findRequiredViewAsType(source, R.id.rv_path, "field 'rv_path'", RecyclerView.class);
        target.rv_cursor_color = Utils.findRequiredViewAsType(source, R.id.rv_cursor_color, "field 'rv_cursor_color'", RecyclerView.class);
        target.rv_path_color = Utils.findRequiredViewAsType(source, R.id.rv_path_color, "field 'rv_path_color'", RecyclerView.class);
        target.img_retain = Utils.findRequiredViewAsType(source, R.id.img_retain, "field 'img_retain'", ImageView.class);
        target.img_remove = Utils.findRequiredViewAsType(source, R.id.img_remove, "field 'img_remove'", ImageView.class);
        target.rl_touch_pad = Utils.findRequiredViewAsType(source, R.id.rl_touch_pad, "field 'rl_touch_pad'", RelativeLayout.class);
        target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
        target.img_touch_pad = Utils.findRequiredViewAsType(source, R.id.img_touch_pad, "field 'img_touch_pad'", ImageView.class);
        target.img_style = Utils.findRequiredViewAsType(source, R.id.img_style, "field 'img_style'", ImageView.class);
        target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
        target.img_solid_color = Utils.findRequiredViewAsType(source, R.id.img_solid_color, "field 'img_solid_color'", ImageView.class);
        target.img_gradients = Utils.findRequiredViewAsType(source, R.id.img_gradients, "field 'img_gradients'", ImageView.class);
        target.img_gradients_bicolor = Utils.findRequiredViewAsType(source, R.id.img_gradients_bicolor, "field 'img_gradients_bicolor'", ImageView.class);
        target.rv_bg = Utils.findRequiredViewAsType(source, R.id.rv_bg, "field 'rv_bg'", RecyclerView.class);
        target.img_path = Utils.findRequiredViewAsType(source, R.id.img_path, "field 'img_path'", ImageView.class);
        target.ll_path = Utils.findRequiredViewAsType(source, R.id.ll_path, "field 'll_path'", LinearLayout.class);
        target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
        target.sb_margin = Utils.findRequiredViewAsType(source, R.id.sb_margin, "field 'sb_margin'", SeekBar.class);
        target.rv_stroke = Utils.findRequiredViewAsType(source, R.id.rv_stroke, "field 'rv_stroke'", RecyclerView.class);
        target.img_stroke = Utils.findRequiredViewAsType(source, R.id.img_stroke, "field 'img_stroke'", ImageView.class);
        target.ll_stroke = Utils.findRequiredViewAsType(source, R.id.ll_stroke, "field 'll_stroke'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local variable so the shared reference can be cleared first while the fields
        // below are still reached through it.
        MattingAct target = this.target;
        // A second call fails here instead of silently nulling fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeat call is rejected even if a later line throws.
        this.target = null;

        // Dropping every view reference lets the view tree be freed even while the activity object
        // stays reachable. Any later read of these fields in the activity gets null.
        target.rl_title = null;
        target.rl_template = null;
        target.cv_template = null;
        target.mv_template = null;
        target.tv_ok = null;
        target.tv_sign = null;
        target.tv_close_sign = null;
        target.view_cursor = null;
        target.img_close = null;
        target.tv_next = null;
        target.img_add_path = null;
        target.rl_keyboard = null;
        target.rv_path = null;
        target.rv_cursor_color = null;
        target.rv_path_color = null;
        target.img_retain = null;
        target.img_remove = null;
        target.rl_touch_pad = null;
        target.ll_type = null;
        target.img_touch_pad = null;
        target.img_style = null;
        target.ll_bg = null;
        target.img_solid_color = null;
        target.img_gradients = null;
        target.img_gradients_bicolor = null;
        target.rv_bg = null;
        target.img_path = null;
        target.ll_path = null;
        target.img_bg = null;
        target.sb_margin = null;
        target.rv_stroke = null;
        target.img_stroke = null;
        target.ll_stroke = null;
    }
}
