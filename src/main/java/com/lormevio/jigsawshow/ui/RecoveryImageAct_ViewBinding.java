/*
 * Fills the activity's view fields and clears them again. Each constructor looks up every id in
 * the given view, which by default is the window's decor view, using Utils.findRequiredViewAsType,
 * which fails when the view is missing or of another type. It stores each result in the matching
 * RecoveryImageAct field. unbind drops the target and nulls every field, and it may run only once.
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
import com.lormevio.jigsawshow.ui.widgit.RecoveryImageView;

public class RecoveryImageAct_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null to mark the binding as cleared.
     */
    private RecoveryImageAct target;

    @UiThread
    public RecoveryImageAct_ViewBinding(RecoveryImageAct recoveryImageAct) {
        // Delegates with the decor view, so ids are searched across the whole window content.
        this(recoveryImageAct, recoveryImageAct.getWindow().getDecorView());
    }

    @UiThread
    public RecoveryImageAct_ViewBinding(RecoveryImageAct recoveryImageAct, View view) {
        this.target = recoveryImageAct;
        // Each description string names the field for the error raised when the id is missing or
        // has another type; the requested classes must match the @BindView field types in
        // RecoveryImageAct.
        recoveryImageAct.rlAll = Utils.findRequiredViewAsType(view, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
        recoveryImageAct.rlTitle = Utils.findRequiredViewAsType(view, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        recoveryImageAct.rlExternal = Utils.findRequiredViewAsType(view, R.id.rl_external, "field 'rlExternal'", RelativeLayout.class);
        recoveryImageAct.rivRecovery = Utils.findRequiredViewAsType(view, R.id.riv_recovery, "field 'rivRecovery'", RecoveryImageView.class);
        recoveryImageAct.llEliminate = Utils.findRequiredViewAsType(view, R.id.ll_eliminate, "field 'llEliminate'", LinearLayout.class);
        recoveryImageAct.imgEliminate = Utils.findRequiredViewAsType(view, R.id.img_eliminate, "field 'imgEliminate'", ImageView.class);
        recoveryImageAct.tvEliminate = Utils.findRequiredViewAsType(view, R.id.tv_eliminate, "field 'tvEliminate'", TextView.class);
        recoveryImageAct.llEraser = Utils.findRequiredViewAsType(view, R.id.ll_eraser, "field 'llEraser'", LinearLayout.class);
        recoveryImageAct.imgEraser = Utils.findRequiredViewAsType(view, R.id.img_eraser, "field 'imgEraser'", ImageView.class);
        recoveryImageAct.tvEraser = Utils.findRequiredViewAsType(view, R.id.tv_eraser, "field 'tvEraser'", TextView.class);
        recoveryImageAct.imgReplace = Utils.findRequiredViewAsType(view, R.id.img_replace, "field 'imgReplace'", ImageView.class);
        recoveryImageAct.imgBlack = Utils.findRequiredViewAsType(view, R.id.img_black, "field 'imgBlack'", ImageView.class);
        recoveryImageAct.llExport = Utils.findRequiredViewAsType(view, R.id.ll_export, "field 'llExport'", LinearLayout.class);
        recoveryImageAct.fl_banner = Utils.findRequiredViewAsType(view, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecoveryImageAct recoveryImageAct = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (recoveryImageAct == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Every field bound in the constructor is nulled so the activity drops its view
        // references; this list has to stay in step with the constructor's.
        recoveryImageAct.rlAll = null;
        recoveryImageAct.rlTitle = null;
        recoveryImageAct.rlExternal = null;
        recoveryImageAct.rivRecovery = null;
        recoveryImageAct.llEliminate = null;
        recoveryImageAct.imgEliminate = null;
        recoveryImageAct.tvEliminate = null;
        recoveryImageAct.llEraser = null;
        recoveryImageAct.imgEraser = null;
        recoveryImageAct.tvEraser = null;
        recoveryImageAct.imgReplace = null;
        recoveryImageAct.imgBlack = null;
        recoveryImageAct.llExport = null;
        recoveryImageAct.fl_banner = null;
    }
}
