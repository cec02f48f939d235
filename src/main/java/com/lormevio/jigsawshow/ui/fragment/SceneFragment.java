/*
 * Lists downloadable scenes in a single horizontal row and reports the chosen one. setView fills
 * scenes from ScenePathUtils when the "item" argument is 0. A click either uses the local file at
 * once or downloads it first. On success the SceneCallback gets the file path and the tapped scene
 * becomes the only checked one. Selection state lives in the isCheck flags of the shared scenes
 * list, which the adapter reads.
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
import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.base.BaseFragment;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.ScenePathUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.config.AppConfig;
import com.lormevio.jigsawshow.entity.SceneEntity;
import com.lormevio.jigsawshow.ui.adapter.SceneAdapter;

import java.io.File;
import java.util.ArrayList;

public class SceneFragment extends BaseFragment {


    @BindView(R.id.rv_scene)
    RecyclerView rv_scene;

    private SceneAdapter sceneAdapter;

    private ArrayList<SceneEntity> scenes = new ArrayList<>();

    private int itemIndex;

    /**
     * Set through setCallback; click handling calls it without a null check.
     */
    private SceneCallback callback;

    public interface SceneCallback {
        void onSceneSelected(String typeFace);
    }

    /**
     * Stores position under "item"; setView reads the arguments without a null check, so the
     * fragment must be built through this method.
     */
    public static SceneFragment newInstance(BaseActivity baseActivity, int position) {
        SceneFragment bgFragment = new SceneFragment();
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
        // One span in horizontal orientation gives a single scrolling row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_scene.setLayoutManager(layoutManager);
        sceneAdapter = new SceneAdapter(getActivity(), scenes);
        rv_scene.setAdapter(sceneAdapter);

        // Index 0 is the only value that loads scenes; any other index leaves the list empty.
        itemIndex = getArguments().getInt("item");

        if (itemIndex == 0) {
            // cswj and cswjMin are read at the same index, so cswjMin must be at least as long.
            // Both URLs share the uri prefix, and typeface is the local target path built from the
            // same cswj name under AppConfig.SCENE_MODEL.
            for (int i = 0; i < ScenePathUtils.cswj.length; i++) {
                SceneEntity sceneEntity = new SceneEntity();
                sceneEntity.path = ScenePathUtils.uri + ScenePathUtils.cswj[i];
                sceneEntity.minPath = ScenePathUtils.uri + ScenePathUtils.cswjMin[i];
                sceneEntity.typeface = AppConfig.SCENE_MODEL + ScenePathUtils.cswj[i];
                scenes.add(sceneEntity);
            }
            sceneAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setListener() {
        sceneAdapter.setOnSceneClickListener(new SceneAdapter.OnSceneClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSceneClick(View view, int pos) {
                // typeface serves as the local file path; whether that file exists decides between
                // downloading and selecting at once.
                File file = new File(scenes.get(pos).typeface);
                if (!file.exists()) {
                    // Downloads the full image to the typeface path. Only pending and progress log
                    // anything, and selection happens in completed alone, so an error or pause
                    // leaves the current selection unchanged.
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
                            // Clears every flag before setting the tapped one, so at most one
                            // scene is checked. The whole list is refreshed because the previously
                            // checked row is not tracked.
                            callback.onSceneSelected(scenes.get(pos).typeface);
                            for (int i = 0; i < scenes.size(); i++) {
                                scenes.get(i).isCheck = false;
                            }
                            scenes.get(pos).isCheck = true;
                            sceneAdapter.notifyDataSetChanged();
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
                    // Same selection steps as in completed, run at once because the file is
                    // already present.
                    callback.onSceneSelected(scenes.get(pos).typeface);
                    for (int i = 0; i < scenes.size(); i++) {
                        scenes.get(i).isCheck = false;
                    }
                    scenes.get(pos).isCheck = true;
                    sceneAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void setCallback(SceneCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
