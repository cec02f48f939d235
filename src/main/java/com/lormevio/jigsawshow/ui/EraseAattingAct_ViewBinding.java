/*
 * Fills the editor activity's view fields from its layout by id: the fit containers, the matting
 * view, the two tool chips with their icons and labels, the back, replace and export controls, and
 * the banner frame. unbind clears them and can only run once.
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
import com.lormevio.jigsawshow.ui.widgit.EraseMattingView;

public class EraseAattingAct_ViewBinding implements Unbinder {
    private EraseAattingAct target;

    @UiThread
    public EraseAattingAct_ViewBinding(EraseAattingAct target) {
        // Without an explicit root, the views are looked up under the activity window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EraseAattingAct_ViewBinding(EraseAattingAct target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view's type does not match; the quoted
        // text names the field in that error.
        target.rl_external = Utils.findRequiredViewAsType(source, R.id.rl_external, "field 'rl_external'", RelativeLayout.class);
        target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
        // Fields and ids differ in name here: id rl_title fills rlTitle, and ll_eraser, img_eraser
        // and similar ids fill the camel-case fields below.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        // eav_erase must be an EraseMattingView, because the activity calls its setType,
        // setScaleBitmap and getSaveBitmap methods directly.
        target.eav_erase = Utils.findRequiredViewAsType(source, R.id.eav_erase, "field 'eav_erase'", EraseMattingView.class);
        target.llEraser = Utils.findRequiredViewAsType(source, R.id.ll_eraser, "field 'llEraser'", LinearLayout.class);
        target.imgEraser = Utils.findRequiredViewAsType(source, R.id.img_eraser, "field 'imgEraser'", ImageView.class);
        target.tvEraser = Utils.findRequiredViewAsType(source, R.id.tv_eraser, "field 'tvEraser'", TextView.class);
        target.llEliminate = Utils.findRequiredViewAsType(source, R.id.ll_eliminate, "field 'llEliminate'", LinearLayout.class);
        target.imgEliminate = Utils.findRequiredViewAsType(source, R.id.img_eliminate, "field 'imgEliminate'", ImageView.class);
        target.tvEliminate = Utils.findRequiredViewAsType(source, R.id.tv_eliminate, "field 'tvEliminate'", TextView.class);
        target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
        target.img_replace = Utils.findRequiredViewAsType(source, R.id.img_replace, "field 'img_replace'", ImageView.class);
        target.ll_export = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'll_export'", LinearLayout.class);
        target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EraseAattingAct target = this.target;
        // A second unbind throws, because target is cleared just after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops this binder's references to the views; any later use of them in
        // the activity would meet null.
        target.rl_external = null;
        target.rl_all = null;
        target.rlTitle = null;
        target.eav_erase = null;
        target.llEraser = null;
        target.imgEraser = null;
        target.tvEraser = null;
        target.llEliminate = null;
        target.imgEliminate = null;
        target.tvEliminate = null;
        target.img_black = null;
        target.img_replace = null;
        target.ll_export = null;
        target.fl_banner = null;
    }
}
