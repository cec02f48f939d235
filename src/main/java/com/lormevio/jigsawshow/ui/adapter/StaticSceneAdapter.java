/*
 * Reuses SceneAdapter's binding and click handling with the recycler_static_scene layout, and
 * adapts its own listener type to the base class's.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.content.Context;
import android.view.View;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.SceneEntity;

import java.util.ArrayList;

/**
 * Scene thumbnails in a grid; the checked scene shows img_check.
 */
public class StaticSceneAdapter extends SceneAdapter {

    public StaticSceneAdapter(Context context, ArrayList<SceneEntity> list) {
        super(context, list, R.layout.recycler_static_scene);
    }

    public void setOnStaticSceneClickListener(OnStaticSceneClickListener listener) {
        // Null clears the base listener; otherwise the method reference forwards each scene tap
        // unchanged.
        setOnSceneClickListener(listener == null ? null : listener::onStaticSceneClick);
    }

    public interface OnStaticSceneClickListener {
        void onStaticSceneClick(View view, int position);
    }
}
