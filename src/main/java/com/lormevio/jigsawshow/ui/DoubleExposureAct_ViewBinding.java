/*
 * Fills the activity's view fields by looking up each id in a root view and casting it to the
 * field's type. unbind nulls those fields again and can be called only once per binder.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.DoubleExposureView;

public class DoubleExposureAct_ViewBinding implements Unbinder {
    private DoubleExposureAct target;

    @UiThread
    public DoubleExposureAct_ViewBinding(DoubleExposureAct target) {
        // With no root view given, the lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoubleExposureAct_ViewBinding(DoubleExposureAct target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has the wrong type; the quoted text
        // names the field in that error.
        target.dev_info = Utils.findRequiredViewAsType(source, R.id.dev_info, "field 'dev_info'", DoubleExposureView.class);
        target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.rl_external = Utils.findRequiredViewAsType(source, R.id.rl_external, "field 'rl_external'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoubleExposureAct target = this.target;
        // A second unbind throws, because target is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dev_info = null;
        target.rl_all = null;
        target.rl_title = null;
        target.rl_external = null;
    }
}
