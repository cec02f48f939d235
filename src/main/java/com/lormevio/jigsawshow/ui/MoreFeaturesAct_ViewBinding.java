/*
 * Fills the @BindView fields of a MoreFeaturesAct from its view tree and clears them again on
 * unbind; this is the class ButterKnife.bind locates for that activity by its name. Lookups run
 * from a given root view, or from the window's decor view when none is passed. A null target marks
 * the bindings as cleared, so unbind may run only once.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class MoreFeaturesAct_ViewBinding implements Unbinder {
    private MoreFeaturesAct target;

    @UiThread
    public MoreFeaturesAct_ViewBinding(MoreFeaturesAct target) {
        // The decor view covers the whole window, so the activity's content view must already be
        // set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreFeaturesAct_ViewBinding(MoreFeaturesAct target, View source) {
        this.target = target;

        // Each id must exist under source with the given type, or binding fails with an error
        // naming the quoted field. The field names here must stay in step with the activity's
        // @BindView declarations.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.imgBlack = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'imgBlack'", ImageView.class);
        target.imgDispersion = Utils.findRequiredViewAsType(source, R.id.img_dispersion, "field 'imgDispersion'", ImageView.class);
        target.imgKaleidoscope = Utils.findRequiredViewAsType(source, R.id.img_kaleidoscope, "field 'imgKaleidoscope'", ImageView.class);
        target.imgShutter = Utils.findRequiredViewAsType(source, R.id.img_shutter, "field 'imgShutter'", ImageView.class);
        target.imgJigsawPuzzle = Utils.findRequiredViewAsType(source, R.id.img_jigsaw_puzzle, "field 'imgJigsawPuzzle'", ImageView.class);
        target.imgBall = Utils.findRequiredViewAsType(source, R.id.img_ball, "field 'imgBall'", ImageView.class);
        target.imgRecovery = Utils.findRequiredViewAsType(source, R.id.img_recovery, "field 'imgRecovery'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreFeaturesAct target = this.target;
        // Rejects a repeated unbind, because target was already nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines the activity no longer holds its views, and setListener or onClick
        // would meet null fields.
        target.rlTitle = null;
        target.imgBlack = null;
        target.imgDispersion = null;
        target.imgKaleidoscope = null;
        target.imgShutter = null;
        target.imgJigsawPuzzle = null;
        target.imgBall = null;
        target.imgRecovery = null;
    }
}
