/*
 * Attaches and detaches StaticSceneFragment's rv_scene field. The constructor finds it in source
 * as a RecyclerView and throws with the quoted field name if the id is absent or of another type.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class StaticSceneFragment_ViewBinding implements Unbinder {
    private StaticSceneFragment target;

    @UiThread
    public StaticSceneFragment_ViewBinding(StaticSceneFragment target, View source) {
        this.target = target;

        target.rv_scene = Utils.findRequiredViewAsType(source, R.id.rv_scene, "field 'rv_scene'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StaticSceneFragment target = this.target;
        // unbind works only once; target is nulled here, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_scene = null;
    }
}
