/*
 * Looks up every widget ShutterAct needs in its inflated layout and stores each one in the
 * activity's matching field, then clears those fields again in unbind(). The one-argument
 * constructor passes the window's decor view to the two-argument one, so the activity's content
 * view must already be set or the lookups fail. Each lookup goes through ButterKnife's Utils,
 * which throws when an id is missing or the found view has another type, naming the field in the
 * message. unbind() works once per binding; a second call throws because target is already null.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.LodingView;
import com.lormevio.jigsawshow.ui.widgit.ShutterView;

/**
 * ShutterAct 的 ViewBinding 实现
 */
public class ShutterAct_ViewBinding implements Unbinder {

    /**
     * The activity whose fields are filled; set by the constructor and nulled by unbind(), which
     * treats the null as its already-unbound marker.
     */
    private ShutterAct target;

    /**
     * Searches the whole window, so any view under the decor view, including the content layout,
     * can be found.
     */
    @UiThread
    public ShutterAct_ViewBinding(ShutterAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShutterAct_ViewBinding(ShutterAct target, View source) {
        // Kept so unbind() can later clear the same activity's fields.
        this.target = target;

        // Each call finds one id under source, casts it to the given class and throws with the
        // quoted field name if the view is absent or of the wrong type, so a layout lacking any of
        // these ids fails here rather than leaving a null field.
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.rl_external = Utils.findRequiredViewAsType(source, R.id.rl_external, "field 'rl_external'", RelativeLayout.class);
        target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
        // ShutterView and LodingView are the app's own widget classes, so the layout must declare
        // these exact types for the type check to pass.
        target.sv_shutter = Utils.findRequiredViewAsType(source, R.id.sv_shutter, "field 'sv_shutter'", ShutterView.class);
        target.img_replace = Utils.findRequiredViewAsType(source, R.id.img_replace, "field 'img_replace'", ImageView.class);
        target.tv_shutter = Utils.findRequiredViewAsType(source, R.id.tv_shutter, "field 'tv_shutter'", TextView.class);

        target.lv_size = Utils.findRequiredViewAsType(source, R.id.lv_size, "field 'lv_size'", LodingView.class);
        target.rl_size = Utils.findRequiredViewAsType(source, R.id.rl_size, "field 'rl_size'", RelativeLayout.class);
        target.ll_shutter = Utils.findRequiredViewAsType(source, R.id.ll_shutter, "field 'll_shutter'", LinearLayout.class);
        target.img_shutter = Utils.findRequiredViewAsType(source, R.id.img_shutter, "field 'img_shutter'", ImageView.class);

        target.rl_section = Utils.findRequiredViewAsType(source, R.id.rl_section, "field 'rl_section'", RelativeLayout.class);
        target.lv_section = Utils.findRequiredViewAsType(source, R.id.lv_section, "field 'lv_section'", LodingView.class);
        target.ll_section = Utils.findRequiredViewAsType(source, R.id.ll_section, "field 'll_section'", LinearLayout.class);
        target.img_section = Utils.findRequiredViewAsType(source, R.id.img_section, "field 'img_section'", ImageView.class);
        target.tv_section = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'tv_section'", TextView.class);

        target.ll_rotate = Utils.findRequiredViewAsType(source, R.id.ll_rotate, "field 'll_rotate'", LinearLayout.class);
        target.ll_eraser = Utils.findRequiredViewAsType(source, R.id.ll_eraser, "field 'll_eraser'", LinearLayout.class);
        target.ll_eraser_recovery = Utils.findRequiredViewAsType(source, R.id.ll_eraser_recovery, "field 'll_eraser_recovery'", LinearLayout.class);

        target.img_eraser = Utils.findRequiredViewAsType(source, R.id.img_eraser, "field 'img_eraser'", ImageView.class);
        target.tv_eraser = Utils.findRequiredViewAsType(source, R.id.tv_eraser, "field 'tv_eraser'", TextView.class);

        target.img_erase = Utils.findRequiredViewAsType(source, R.id.img_erase, "field 'img_erase'", ImageView.class);
        target.tv_erase = Utils.findRequiredViewAsType(source, R.id.tv_erase, "field 'tv_erase'", TextView.class);

        target.img_recovery = Utils.findRequiredViewAsType(source, R.id.img_recovery, "field 'img_recovery'", ImageView.class);
        target.tv_recovery = Utils.findRequiredViewAsType(source, R.id.tv_recovery, "field 'tv_recovery'", TextView.class);

        target.ll_erase = Utils.findRequiredViewAsType(source, R.id.ll_erase, "field 'll_erase'", LinearLayout.class);
        target.ll_recovery = Utils.findRequiredViewAsType(source, R.id.ll_recovery, "field 'll_recovery'", LinearLayout.class);

        target.img_layer = Utils.findRequiredViewAsType(source, R.id.img_layer, "field 'img_layer'", ImageView.class);
        target.ll_layer = Utils.findRequiredViewAsType(source, R.id.ll_layer, "field 'll_layer'", LinearLayout.class);

        target.img_shutter_bg = Utils.findRequiredViewAsType(source, R.id.img_shutter_bg, "field 'img_shutter_bg'", ImageView.class);
        target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);

        // These two are bound as plain View with no type check, so any view class carrying these
        // ids is accepted.
        target.view_01 = Utils.findRequiredView(source, R.id.view_01, "field 'view_01'");
        target.view_02 = Utils.findRequiredView(source, R.id.view_02, "field 'view_02'");

        target.ll_export = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'll_export'", LinearLayout.class);
        target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);

        target.rl_angle = Utils.findRequiredViewAsType(source, R.id.rl_angle, "field 'rl_angle'", RelativeLayout.class);
        target.lv_angle = Utils.findRequiredViewAsType(source, R.id.lv_angle, "field 'lv_angle'", LodingView.class);
        target.tv_rotate = Utils.findRequiredViewAsType(source, R.id.tv_rotate, "field 'tv_rotate'", TextView.class);
        target.tv_angle = Utils.findRequiredViewAsType(source, R.id.tv_angle, "field 'tv_angle'", TextView.class);

        // Last field bound; a new view needs both a lookup here and a matching null assignment in
        // unbind() so the two lists stay in step.
        target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field nulled before clearing, so a repeated call
        // finds null and throws instead of clearing a second time.
        ShutterAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each reference releases the views along with the window; any later use of these
        // fields in the activity will find null.
        target.rl_title = null;
        target.rl_external = null;
        target.rl_all = null;
        target.sv_shutter = null;
        target.img_replace = null;
        target.tv_shutter = null;

        target.lv_size = null;
        target.rl_size = null;
        target.ll_shutter = null;
        target.img_shutter = null;

        target.rl_section = null;
        target.lv_section = null;
        target.ll_section = null;
        target.img_section = null;
        target.tv_section = null;

        target.ll_rotate = null;
        target.ll_eraser = null;
        target.ll_eraser_recovery = null;

        target.img_eraser = null;
        target.tv_eraser = null;

        target.img_erase = null;
        target.tv_erase = null;

        target.img_recovery = null;
        target.tv_recovery = null;

        target.ll_erase = null;
        target.ll_recovery = null;

        target.img_layer = null;
        target.ll_layer = null;

        target.img_shutter_bg = null;
        target.img_bg = null;

        target.view_01 = null;
        target.view_02 = null;

        target.ll_export = null;
        target.img_black = null;

        target.rl_angle = null;
        target.lv_angle = null;
        target.tv_rotate = null;
        target.tv_angle = null;

        target.fl_banner = null;
    }
}
