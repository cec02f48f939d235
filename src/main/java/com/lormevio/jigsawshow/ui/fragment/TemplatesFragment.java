/*
 * Builds the tabbed template screen, with one TemplateFragment page per filter returned by the
 * presenter, each tied to its filter's title and id. setView shows a loading dialog and asks
 * TemplatePresenter for the first page. onTemplateLoaded fills the parallel fragments and titles
 * lists, hands them to the pager through FilterPagerAdapter and links the tab strip to the pager.
 * Activity results, and permission results with code 2, are passed to whichever page is showing,
 * because that page holds the tapped template and its download state.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.lormevio.commont.base.BaseFragment;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.TemplateGetEntity;
import com.lormevio.jigsawshow.presenter.TemplatePresenter;
import com.lormevio.jigsawshow.template.TemplateView2;
import com.lormevio.jigsawshow.ui.HomeAct;
import com.lormevio.jigsawshow.ui.dialog.LoadingSDialog;

import java.util.ArrayList;
import java.util.List;

public class TemplatesFragment extends BaseFragment implements View.OnClickListener, TemplateView2 {

    @BindView(R.id.cv_title)
    CardView cv_title;
    @BindView(R.id.main_smart_tab)
    SmartTabLayout mainSmartTab;
    @BindView(R.id.main_vp_poster)
    ViewPager mainVpPoster;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;


    /**
     * fragments and titles are parallel by index: position i holds the page and tab title for
     * filter i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private FilterPagerAdapter pagerAdapter;


    private TemplatePresenter presenter;

    private LoadingSDialog loadingDialog;


    @Override
    public void onTemplateLoaded(
            TemplateGetEntity entity) {
        for (int i = 0; i < entity.filterList.size(); i++) {
            titles.add(entity.filterList.get(i).title);
            // Each page gets its filter's position and id. The activity is cast to HomeAct, so
            // this fragment has to sit in that activity.
            TemplateFragment fragment = TemplateFragment.newInstance((HomeAct) getActivity(), i, entity.filterList.get(i).id, null);
            fragments.add(fragment);
        }
        // Built on this fragment's child fragment manager.
        pagerAdapter = new FilterPagerAdapter(getChildFragmentManager());
        mainVpPoster.setAdapter(pagerAdapter);
        // setViewPager reads the tab titles from the pager's adapter, so the adapter is set first.
        mainSmartTab.setViewPager(mainVpPoster);
        cv_title.setVisibility(View.VISIBLE);

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onMoreTemplateLoaded(TemplateGetEntity entity) {

    }

    @Override
    protected View initView(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.fragment_temolates, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the visible page, which holds selectedIndex for the tapped
        // template. Before the filter list arrives, fragments is empty and nothing is passed on.
        if (mainVpPoster.getCurrentItem() < fragments.size() && fragments.get(mainVpPoster.getCurrentItem()) != null) {
            fragments.get(mainVpPoster.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 2 is the storage request a TemplateFragment page makes through its activity;
        // forwarding it lets that page start the download it is waiting on. The bounds check skips
        // forwarding while no pages exist.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                if (mainVpPoster.getCurrentItem() < fragments.size() && fragments.get(mainVpPoster.getCurrentItem()) != null) {
                    fragments.get(mainVpPoster.getCurrentItem()).onRequestPermissionsResult(requestCode,permissions,grantResults);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setView() {
        // From API 23 the title bar gets top padding equal to the status bar height, so its
        // content sits below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
        }
        presenter = new TemplatePresenter(this);
        loadingDialog = new LoadingSDialog(getActivity());
        loadingDialog.show();
        // The dialog stays up until onTemplateLoaded builds the pages.
        presenter.loadFirstPage("1");

    }


    @Override
    protected void setListener() {

    }

    @Override
    public void startAct(Class<?> act, Bundle b) {

    }

    /**
     * Reads the outer fragments and titles lists directly, so pages and tab titles match by index
     * and getCount follows fragments.size().
     */
    private class FilterPagerAdapter extends FragmentPagerAdapter {
        public FilterPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }

}
