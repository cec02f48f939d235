/*
 * Connects RoleFragment's six view fields to the views in an inflated layout and disconnects them
 * again. The constructor looks up each id in source and assigns the view with its declared type;
 * unbind nulls the same fields and works only once.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class RoleFragment_ViewBinding implements Unbinder {
    private RoleFragment target;

    @UiThread
    public RoleFragment_ViewBinding(RoleFragment target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name when the id is absent or the view has
        // another type, so the layout must contain all six ids.
        target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
        target.img_complete = Utils.findRequiredViewAsType(source, R.id.img_complete, "field 'img_complete'", ImageView.class);
        target.rv_role = Utils.findRequiredViewAsType(source, R.id.rv_role, "field 'rv_role'", RecyclerView.class);
        target.rv_action = Utils.findRequiredViewAsType(source, R.id.rv_action, "field 'rv_action'", RecyclerView.class);
        target.ll_action = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'll_action'", LinearLayout.class);
        target.img_return = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'img_return'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoleFragment target = this.target;
        // A second unbind throws here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_black = null;
        target.img_complete = null;
        target.rv_role = null;
        target.rv_action = null;
        target.ll_action = null;
        target.img_return = null;
    }
}
