/*
 * Hosts a tabbed pager of StaticSceneFragment pages, one per entry in sceneNames, with a
 * SmartTabLayout showing their titles. When a path is picked in any page, it is forwarded to
 * CompleteListener together with the current sceneType. The complete icon sends onComplete.
 * setView builds the pages and titles before the pager is attached, and setSceneType resets the
 * selection in every page.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.lormevio.commont.base.BaseFragment;
import com.lormevio.jigsawshow.R;

import java.util.ArrayList;
import java.util.List;

public class BackgroundFragment extends BaseFragment implements View.OnClickListener {
    public interface CompleteListener {
        void onSceneSelected(String path, int type);

        void onComplete();
    }

    private CompleteListener listener;
    /**
     * scenes and titles are parallel lists: index i holds a page and its tab label, both added in
     * the same loop iteration of setView.
     */
    private List<Fragment> scenes = new ArrayList<>();
    @BindView(R.id.vp_static_scene)
    ViewPager vp_static_scene;
    private List<String> titles = new ArrayList<>();
    private ScenePagerAdapter pagerAdapter;
    private String[] sceneNames = new String[]{"城市外景", "乡村外景", "现代外景", "自然景色", "古代外景", "现代室内", "古代室内", "西方建筑"};
    @BindView(R.id.stb_static_scene)
    SmartTabLayout stb_static_scene;
    @BindView(R.id.img_complete)
    ImageView img_complete;

    /**
     * Read when a scene is tapped, not when the callback is built, so a later setSceneType changes
     * the type reported for later picks.
     */
    private int sceneType;

    /**
     * The tab strip is linked after the adapter is set so it can build its tabs from the adapter's
     * page titles.
     */
    private void setupViewPager() {
        pagerAdapter = new ScenePagerAdapter(getChildFragmentManager());
        vp_static_scene.setAdapter(pagerAdapter);
        stb_static_scene.setViewPager(vp_static_scene);
    }

    public static BackgroundFragment newInstance(int sceneType) {
        BackgroundFragment fragment = new BackgroundFragment();
        Bundle args = new Bundle();
        args.putInt("type", sceneType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.fragment_background, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Serves the prebuilt page instances from scenes, so getItem never creates a fragment and
     * getCount equals the number of pages added in setView.
     */
    private class ScenePagerAdapter extends FragmentPagerAdapter {

        public ScenePagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return scenes.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return scenes.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    public void setCompleteListener(CompleteListener listener) {
        this.listener = listener;
    }

    /**
     * The cast holds because setView adds only StaticSceneFragment instances; if this runs before
     * setView, scenes is empty and only the type changes.
     */
    public void setSceneType(int type) {
        this.sceneType = type;

        for (int i = 0; i < scenes.size(); i++) {
            StaticSceneFragment ssf = (StaticSceneFragment) scenes.get(i);
            ssf.clearSelection();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_complete) {
            listener.onComplete();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setListener() {
        img_complete.setOnClickListener(this);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void setView() {
        // Without arguments, sceneType keeps its current value, which is 0 for a new fragment.
        Bundle arg = getArguments();
        if (arg != null) {
            sceneType = arg.getInt("type");
        }

        // Page i is created with index i and titled sceneNames[i], so the eight names give pages 0
        // to 7 in that order.
        for (int i = 0; i < sceneNames.length; i++) {
            titles.add(sceneNames[i]);
            StaticSceneFragment ssf = StaticSceneFragment.newInstance(i);
            ssf.setCallback(new StaticSceneFragment.StaticSceneCallback() {
                @Override
                public void onSceneSelected(String path) {
                    // listener must already be set when a page reports a pick, because it is
                    // called without a null check.
                    listener.onSceneSelected(path, sceneType);
                }
            });
            scenes.add(ssf);
        }
        // Requires an attached activity; on the UI thread runOnUiThread runs the setup
        // immediately, otherwise it is posted there.
        getActivity().runOnUiThread(() -> setupViewPager());
    }

}
