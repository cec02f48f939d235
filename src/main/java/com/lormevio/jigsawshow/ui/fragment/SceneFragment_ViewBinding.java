/*
 * Attaches and detaches SceneFragment's single RecyclerView field. The constructor looks up
 * rv_scene in source as a RecyclerView and throws with the quoted field name if it is missing;
 * unbind nulls the field and throws if called twice.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class SceneFragment_ViewBinding implements Unbinder {
    private SceneFragment target;

    @UiThread
    public SceneFragment_ViewBinding(SceneFragment target, View source) {
        this.target = target;

        target.rv_scene = Utils.findRequiredViewAsType(source, R.id.rv_scene, "field 'rv_scene'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SceneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_scene = null;
    }
}
