/*
 * Hosts four fragments (album, tools, works and settings) in one container and shows one at a time
 * by hiding the others. selectTab picks a fragment or reuses one restored under its tag,
 * switchFragment adds or shows it, and updateTabs restyles the tab bar. currentTab and
 * currentFragment hold the selection. On start the screen applies the space type passed in the
 * "type" extra. It then forwards activity results, permission results and a banner refresh on
 * resume to the fragments that are added.
 */
package com.lormevio.jigsawshow.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.BaseFragment;
import com.lormevio.commont.utils.PrivacyHideUtils;
import com.lormevio.commont.utils.PrivacySpaceUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.fragment.PrivacyAlbumFragment;
import com.lormevio.jigsawshow.ui.fragment.PrivacySettingFragment;
import com.lormevio.jigsawshow.ui.fragment.PrivacyToolsFragment;
import com.lormevio.jigsawshow.ui.fragment.PrivacyWorksFragment;

public class CassetteAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tab_album)
    LinearLayout tabAlbum;
    @BindView(R.id.tab_tools)
    LinearLayout tabTools;
    @BindView(R.id.tab_works)
    LinearLayout tabWorks;
    @BindView(R.id.tab_setting)
    LinearLayout tabSetting;
    @BindView(R.id.img_tab_album)
    ImageView imgTabAlbum;
    @BindView(R.id.img_tab_tools)
    ImageView imgTabTools;
    @BindView(R.id.img_tab_works)
    ImageView imgTabWorks;
    @BindView(R.id.img_tab_setting)
    ImageView imgTabSetting;
    @BindView(R.id.tv_tab_album)
    TextView tvTabAlbum;
    @BindView(R.id.tv_tab_tools)
    TextView tvTabTools;
    @BindView(R.id.tv_tab_works)
    TextView tvTabWorks;
    @BindView(R.id.tv_tab_setting)
    TextView tvTabSetting;
    /**
     * Filled lazily, first from the fragment manager by tag, so fragments restored after
     * recreation are reused instead of duplicated.
     */
    private PrivacyAlbumFragment albumFragment;
    private PrivacyToolsFragment toolsFragment;
    private PrivacyWorksFragment worksFragment;
    private PrivacySettingFragment settingFragment;
    private Fragment currentFragment;
    /**
     * Starts at -1 so the first selectTab(0) call is not skipped as a repeat.
     */
    private int currentTab = -1;


    /**
     * Indexes 0 to 3 map to album, tools, works and settings. Any other index leaves every tab
     * unselected.
     */
    private void updateTabs(int selected) {
        styleTab(tabAlbum, imgTabAlbum, tvTabAlbum, selected == 0, R.drawable.ic_tab_privacy_album_sel, R.drawable.ic_tab_privacy_album);
        styleTab(tabTools, imgTabTools, tvTabTools, selected == 1, R.drawable.ic_tab_privacy_tools_sel, R.drawable.ic_tab_privacy_tools);
        styleTab(tabWorks, imgTabWorks, tvTabWorks, selected == 2, R.drawable.ic_tab_privacy_works_sel, R.drawable.ic_tab_privacy_works);
        styleTab(tabSetting, imgTabSetting, tvTabSetting, selected == 3, R.drawable.ic_tab_privacy_setting_sel, R.drawable.ic_tab_privacy_setting);
    }

    private void styleTab(View container, ImageView icon, TextView text, boolean selected,
                          int selectedIcon, int normalIcon) {
        container.setSelected(selected);
        text.setSelected(selected);
        text.setTextColor(ContextCompat.getColor(this,
                selected ? R.color.color1F1F1F : R.color.gray_text));
        icon.setImageResource(selected ? selectedIcon : normalIcon);
    }

    /**
     * When currentFragment is null, which happens on the first call and after recreation, every
     * tagged fragment except the target is hidden so restored fragments do not stack on screen.
     * commitAllowingStateLoss lets the switch go through even after state has been saved.
     */
    private void switchFragment(Fragment fragment, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null && currentFragment.isAdded()) {
            ft.hide(currentFragment);
        }
        if (currentFragment == null) {
            for (String t : new String[]{"privacy_album", "privacy_tools", "privacy_works", "privacy_setting"}) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag(t);
                if (restored != null && restored != fragment) {
                    ft.hide(restored);
                }
            }
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.fl_privacy_container, fragment, tag);
        }
        ft.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    /**
     * A tap on the tab that is already shown does nothing. An index outside 1 to 3 shows the album
     * fragment, but updateTabs receives the raw index, so selectTab(5) shows the album with no tab
     * highlighted.
     */
    private void selectTab(int index) {
        if (currentTab == index) {
            return;
        }
        currentTab = index;
        BaseFragment fragment;
        String tag;
        switch (index) {
            case 1:
                if (toolsFragment == null) {
                    toolsFragment = (PrivacyToolsFragment) getSupportFragmentManager().findFragmentByTag("privacy_tools");
                }
                if (toolsFragment == null) {
                    toolsFragment = new PrivacyToolsFragment();
                }
                fragment = toolsFragment;
                tag = "privacy_tools";
                break;
            case 2:
                if (worksFragment == null) {
                    worksFragment = (PrivacyWorksFragment) getSupportFragmentManager().findFragmentByTag("privacy_works");
                }
                if (worksFragment == null) {
                    worksFragment = new PrivacyWorksFragment();
                }
                fragment = worksFragment;
                tag = "privacy_works";
                break;
            case 3:
                if (settingFragment == null) {
                    settingFragment = (PrivacySettingFragment) getSupportFragmentManager().findFragmentByTag("privacy_setting");
                }
                if (settingFragment == null) {
                    settingFragment = new PrivacySettingFragment();
                }
                fragment = settingFragment;
                tag = "privacy_setting";
                break;
            default:
                if (albumFragment == null) {
                    albumFragment = (PrivacyAlbumFragment) getSupportFragmentManager().findFragmentByTag("privacy_album");
                }
                if (albumFragment == null) {
                    albumFragment = new PrivacyAlbumFragment();
                }
                fragment = albumFragment;
                tag = "privacy_album";
                break;
        }
        switchFragment(fragment, tag);
        updateTabs(index);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_cassette);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the shown tab's fragment gets the result: it opened the picker, and both take 188.
        if (albumFragment != null && currentFragment == albumFragment && albumFragment.isAdded()) {
            albumFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (toolsFragment != null && currentFragment == toolsFragment && toolsFragment.isAdded()) {
            toolsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tab_album) {
            selectTab(0);
        } else if (id == R.id.tab_tools) {
            selectTab(1);
        } else if (id == R.id.tab_works) {
            selectTab(2);
        } else if (id == R.id.tab_setting) {
            selectTab(3);
        }
    }

    /**
     * Permission results go only to the tools fragment, whether or not it is the one shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (toolsFragment != null && toolsFragment.isAdded()) {
            toolsFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hiding settings are re-read from preferences on every resume. When "is_info" is set, the
        // SDK is initialised and each added fragment refreshes its banner, with the settings
        // fragment using updateBanner.
        PrivacyHideUtils.get().refreshFromPrefs();
        if (BaseApplication.get("is_info", false)) {
            AppApplication.getInstance().initTencentSdk();
            if (albumFragment != null && albumFragment.isAdded()) {
                albumFragment.refreshBanner();
            }
            if (toolsFragment != null && toolsFragment.isAdded()) {
                toolsFragment.refreshBanner();
            }
            if (worksFragment != null && worksFragment.isAdded()) {
                worksFragment.refreshBanner();
            }
            if (settingFragment != null && settingFragment.isAdded()) {
                settingFragment.updateBanner();
            }
        }
    }

    @Override
    protected boolean needOpenCvOnResume() {
        return false;
    }

    @Override
    protected void setListener() {
        tabAlbum.setOnClickListener(this);
        tabTools.setOnClickListener(this);
        tabWorks.setOnClickListener(this);
        tabSetting.setOnClickListener(this);
    }

    @Override
    protected void setView() {
        setActivityName(CassetteAct.class.getSimpleName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
        }
        // 0 = pseudo space, anything else = real space
        int type = getIntent() != null ? getIntent().getIntExtra("type", 1) : 1;
        if (type == 0) {
            PrivacySpaceUtils.enterPseudo();
        } else {
            PrivacySpaceUtils.enterReal();
        }
        PrivacyHideUtils.get().init(this);
        // This runs once at setup and shows the album tab.
        selectTab(0);
    }
}
