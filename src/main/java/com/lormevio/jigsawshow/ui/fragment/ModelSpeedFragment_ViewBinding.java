/*
 * Wires ModelSpeedFragment's three annotated views to the inflated layout and nulls them on
 * unbind. A second unbind throws IllegalStateException.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.ModelSpeedView;

public class ModelSpeedFragment_ViewBinding implements Unbinder {
    private ModelSpeedFragment target;

    @UiThread
    public ModelSpeedFragment_ViewBinding(ModelSpeedFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class.
        target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
        target.img_complete = Utils.findRequiredViewAsType(source, R.id.img_complete, "field 'img_complete'", ImageView.class);
        target.msv_speed = Utils.findRequiredViewAsType(source, R.id.msv_speed, "field 'msv_speed'", ModelSpeedView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModelSpeedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes the guard above reject any further unbind.
        this.target = null;

        target.img_black = null;
        target.img_complete = null;
        target.msv_speed = null;
    }
}
