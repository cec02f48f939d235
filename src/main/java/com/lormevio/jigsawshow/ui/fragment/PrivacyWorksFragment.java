/*
 * Builds a works screen where four list pages sit in a ViewPager, driven by a custom row of tab
 * views, with a banner container below. setView reads contentView, so initView must have run
 * first, and setListener uses the pager that setView finds. Tab clicks move the pager, and the
 * pager's page-selected callback restyles the tabs, so both paths end in selectTab. Banner
 * visibility is rechecked in setView, in onResume and through refreshBanner.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.BaseFragment;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐私作品页：用 ViewPager 加自定义标签展示视频、图片、音频、文本四类作品列表。
 */
public class PrivacyWorksFragment extends BaseFragment {
    private View contentView;
    private View titleBar;
    private LinearLayout tabsLayout;
    private ViewPager viewPager;
    private FrameLayout bannerLayout;
    /**
     * Created once per fragment and released in onDestroy.
     */
    private final BannerAdHelper bannerHelper = new BannerAdHelper();
    /**
     * These three lists are index-aligned: position i in each refers to the same page, title and
     * tab view.
     */
    private final List<Fragment> pageFragments = new ArrayList<>();
    private final List<String> pageTitles = new ArrayList<>();
    private final List<View> tabViews = new ArrayList<>();
    /**
     * Lets outside callers rerun the banner check, for example after the is_info flag changes.
     */
    public void refreshBanner() {
        updateBanner();
    }

    /**
     * Rounds to whole pixels, so 18 dp at a density of 2.75 gives 49.5, which rounds to 50.
     */
    private int dpToPx(int dp) {
        return Math.round(dp * mContext.getResources().getDisplayMetrics().density);
    }

    /**
     * A new position only moves the pager, and restyling follows from onPageSelected. Tapping the
     * current tab restyles it directly instead of relying on the pager.
     */
    private void onTabClicked(int position, View clickedView) {
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, true);
        } else {
            selectTab(position);
        }
    }

    /**
     * 初始化隐私作品页自定义标签，绑定选中样式与 ViewPager 切换事件。
     */
    private void initTabs() {
        // Clearing everything first lets initTabs run again without duplicating tabs or pages.
        pageFragments.clear();
        pageTitles.clear();
        tabViews.clear();
        tabsLayout.removeAllViews();

        pageTitles.add("视频");
        pageTitles.add("图片");
        pageTitles.add("音频");
        pageTitles.add("文本");

        pageFragments.add(PrivacyWorksListFragment.newInstance(
                "works_video",
                "视频作品"));
        pageFragments.add(PrivacyWorksListFragment.newInstance(
                "works_image",
                "图片作品"));
        pageFragments.add(PrivacyWorksListFragment.newInstance(
                "works_audio",
                "音频作品"));
        pageFragments.add(PrivacyWorksListFragment.newInstance(
                "works_text",
                "文本作品"));

        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < pageTitles.size(); i++) {
            View tabView = inflater.inflate(R.layout.item_privacy_works_tab, tabsLayout, false);
            TextView title = tabView.findViewById(R.id.tv_tab_title);
            title.setText(pageTitles.get(i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The gap goes only between tabs, so the first tab stays flush with the row's start.
            if (i > 0) {
                params.leftMargin = dpToPx(18);
            }
            tabsLayout.addView(tabView, params);
            tabViews.add(tabView);
            // The lambda needs a final copy of the loop index.
            final int index = i;
            tabView.setOnClickListener(v -> onTabClicked(index, v));
        }

        WorksPagerAdapter adapter = new WorksPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // The limit counts pages on each side of the current one, so a value equal to the page
        // count keeps all four pages attached.
        viewPager.setOffscreenPageLimit(pageFragments.size());
        // Styles the first tab to match the pager's starting page.
        selectTab(0);
    }

    /**
     * 刷新底部 Banner 广告可见性：按 is_info 开关与容器可用性决定是否展示。
     */
    private void updateBanner() {
        FragmentActivity activity = getActivity();
        // Returns when the fragment is detached or setView has not yet looked up the banner
        // container.
        if (activity == null || bannerLayout == null) {
            return;
        }
        // The flag defaults to false, so the banner stays hidden unless is_info is set.
        if (!BaseApplication.get("is_info", false)) {
            bannerLayout.setVisibility(View.GONE);
            return;
        }
        bannerHelper.show(activity, bannerLayout);
    }

    /**
     * 同步当前页自定义标签的选中样式。
     *
     * @param position 新选中的页下标
     */
    private void selectTab(int position) {
        int selectedColor = ContextCompat.getColor(mContext, R.color.color1F1F1F);
        int normalColor = ContextCompat.getColor(mContext, R.color.gray_text);
        for (int i = 0; i < tabViews.size(); i++) {
            View tabView = tabViews.get(i);
            TextView title = tabView.findViewById(R.id.tv_tab_title);
            View underline = tabView.findViewById(R.id.v_tab_underline);
            // Only the tab whose index equals position gets the dark bold title and a visible
            // underline. A position outside the list leaves every tab unselected.
            boolean selected = i == position;
            title.setTextColor(selected ? selectedColor : normalColor);
            title.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            underline.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    private class WorksPagerAdapter extends FragmentPagerAdapter {
        WorksPagerAdapter(@NonNull FragmentManager fm) {
            // With this behaviour only the visible page reaches the resumed state, and the other
            // pages stop at started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Hands back the prebuilt instance. The adapter asks for it only when no fragment with
            // that page's tag is already attached.
            return pageFragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }
    }

    @Override
    protected View initView(ViewGroup container) {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.fragment_privacy_works, container, false);
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Releases the banner helper before the base class tears the fragment down.
        bannerHelper.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateBanner();
    }

    @Override
    protected void setListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    @Override
    protected void setView() {
        titleBar = contentView.findViewById(R.id.rl_title);
        tabsLayout = contentView.findViewById(R.id.ll_works_tabs);
        viewPager = contentView.findViewById(R.id.vp_works);
        bannerLayout = contentView.findViewById(R.id.fl_banner);
        // On API 23 and above, the status bar height is added to the title bar's top padding so
        // its content sits below the bar.
        if (getActivity() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            titleBar.setPadding(
                    titleBar.getPaddingLeft(),
                    titleBar.getPaddingTop() + StatusBarUtil.getStatusBarHeight(getActivity()),
                    titleBar.getPaddingRight(),
                    titleBar.getPaddingBottom());
        }
        initTabs();
        updateBanner();
    }
}
