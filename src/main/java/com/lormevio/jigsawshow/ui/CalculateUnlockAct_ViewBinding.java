/*
 * Binds CalculateUnlockAct's result TextView by id and clears it again on unbind. The one-argument
 * constructor searches the window's decor view, and a missing view or a view of the wrong type
 * fails at bind time. unbind nulls the target first, so a second call throws
 * IllegalStateException.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class CalculateUnlockAct_ViewBinding implements Unbinder {
    private CalculateUnlockAct target;

    @UiThread
    public CalculateUnlockAct_ViewBinding(CalculateUnlockAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CalculateUnlockAct_ViewBinding(CalculateUnlockAct target, View source) {
        this.target = target;

        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalculateUnlockAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvResult = null;
    }
}
