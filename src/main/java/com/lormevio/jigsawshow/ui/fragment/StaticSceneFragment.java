/*
 * Shows the same scene set as a five-column vertical grid, inflating the same fragment_scene
 * layout, and reports the chosen scene's local file path. setView loads scenes only for "item" 0.
 * A click downloads the full image when its local file is absent. Selection is kept in the isCheck
 * flags read by the adapter. clearSelection lets the host uncheck every scene from outside without
 * firing the callback.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.lormevio.commont.base.BaseFragment;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.ScenePathUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.config.AppConfig;
import com.lormevio.jigsawshow.entity.SceneEntity;
import com.lormevio.jigsawshow.ui.adapter.StaticSceneAdapter;

import java.io.File;
import java.util.ArrayList;

public class StaticSceneFragment extends BaseFragment {


    @BindView(R.id.rv_scene)
    RecyclerView rv_scene;

    private StaticSceneAdapter adapter;

    private ArrayList<SceneEntity> scenes = new ArrayList<>();

    private int itemIndex;

    private StaticSceneCallback callback;

    public interface StaticSceneCallback {
        void onSceneSelected(String typeFace);
    }

    /**
     * position goes under "item"; setView reads the arguments without a null check, so instances
     * must come from here.
     */
    public static StaticSceneFragment newInstance(int position) {
        StaticSceneFragment bgFragment = new StaticSceneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("item", position);
        bgFragment.setArguments(bundle);
        return bgFragment;
    }

    @Override
    protected View initView(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.fragment_scene, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void setView() {
        // Five spans in vertical orientation form rows of five thumbnails.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_scene.setLayoutManager(layoutManager);
        adapter = new StaticSceneAdapter(getActivity(), scenes);
        rv_scene.setAdapter(adapter);

        itemIndex = getArguments().getInt("item");

        // Only index 0 has data; other indexes give an empty grid.
        if (itemIndex == 0) {
            // cswjMin is read at the same index as cswj. typeface joins AppConfig.SCENE_MODEL with
            // the cswj name, so the remote file at uri+cswj[i] is saved locally under that same
            // name.
            for (int i = 0; i < ScenePathUtils.cswj.length; i++) {
                SceneEntity sceneEntity = new SceneEntity();
                sceneEntity.path = ScenePathUtils.uri + ScenePathUtils.cswj[i];
                sceneEntity.minPath = ScenePathUtils.uri + ScenePathUtils.cswjMin[i];
                sceneEntity.typeface = AppConfig.SCENE_MODEL + ScenePathUtils.cswj[i];
                scenes.add(sceneEntity);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setListener() {
        adapter.setOnStaticSceneClickListener(new StaticSceneAdapter.OnStaticSceneClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onStaticSceneClick(View view, int pos) {
                // The file check on the typeface path decides whether a download is needed.
                File file = new File(scenes.get(pos).typeface);
                if (!file.exists()) {
                    // Selection waits for completed; error, paused and warn do nothing, so the
                    // previous choice stays checked.
                    CommonUtils.download(scenes.get(pos).path, scenes.get(pos).typeface, new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            Log.e("devtag", "開始下載");
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            Log.e("devtag", "下載：" + soFarBytes);
                        }

                        @SuppressLint("NotifyDataSetChanged")
                        @Override
                        protected void completed(BaseDownloadTask task) {
                            // The callback runs before the flags change. Then all flags are
                            // cleared and only pos is set, so at most one scene is checked.
                            callback.onSceneSelected(scenes.get(pos).typeface);
                            for (int i = 0; i < scenes.size(); i++) {
                                scenes.get(i).isCheck = false;
                            }
                            scenes.get(pos).isCheck = true;
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {

                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {

                        }
                    });
                } else {
                    // The file is already present, so the scene is selected immediately with the
                    // same steps.
                    callback.onSceneSelected(scenes.get(pos).typeface);
                    for (int i = 0; i < scenes.size(); i++) {
                        scenes.get(i).isCheck = false;
                    }
                    scenes.get(pos).isCheck = true;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Click handlers call this callback without a null check, so it must be set before the grid is
     * used.
     */
    public void setCallback(StaticSceneCallback callback) {
        this.callback = callback;
    }

    /**
     * Unchecks every scene without calling the callback. adapter is null until setView runs, so
     * the guard lets this be called before the view is built; scenes is then empty and the loop
     * does nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void clearSelection() {
        // 清除所有选中状态
        for (int i = 0; i < scenes.size(); i++) {
            scenes.get(i).isCheck = false;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
