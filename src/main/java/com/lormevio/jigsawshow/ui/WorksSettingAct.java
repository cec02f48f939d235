/*
 * Shows a screen where the user picks a scene background from eight swipeable tabs and one of five
 * aspect ratios, then hands both choices to FunnyVideoAct through startIntent. initView inflates
 * and binds the views, setListener routes the start, back and ratio views to onClick, and setView
 * builds one SceneFragment per scene title plus the pager around them. Fragments report the chosen
 * image path through one shared callback into selectedImagePath, ratio clicks set proportionIndex,
 * and the start button reads both fields.
 */
package com.lormevio.jigsawshow.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.fragment.SceneFragment;
import com.lormevio.jigsawshow.ui.widgit.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * <P>作品设置界面</P>
 */
public class WorksSettingAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.main_smart_tab)
    SmartTabLayout mainSmartTab;
    @BindView(R.id.main_vp_posters)
    NoScrollViewPager mainVpPoster;
    @BindView(R.id.tv_start_now)
    TextView tvStartNow;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.ll_9_16)
    LinearLayout ll_9_16;
    @BindView(R.id.img_9_16)
    ImageView img_9_16;
    @BindView(R.id.tv_9_16)
    TextView tv_9_16;
    @BindView(R.id.ll_16_9)
    LinearLayout ll_16_9;
    @BindView(R.id.img_16_9)
    ImageView img_16_9;
    @BindView(R.id.tv_16_9)
    TextView tv_16_9;
    @BindView(R.id.ll_1_1)
    LinearLayout ll_1_1;
    @BindView(R.id.img_1_1)
    ImageView img_1_1;
    @BindView(R.id.tv_1_1)
    TextView tv_1_1;
    @BindView(R.id.ll_3_4)
    LinearLayout ll_3_4;
    @BindView(R.id.img_3_4)
    ImageView img_3_4;
    @BindView(R.id.tv_3_4)
    TextView tv_3_4;
    @BindView(R.id.ll_4_3)
    LinearLayout ll_4_3;
    @BindView(R.id.img_4_3)
    ImageView img_4_3;
    @BindView(R.id.tv_4_3)
    TextView tv_4_3;

    /**
     * Filled together with pageTitles in setView, so index i of one list matches index i of the
     * other; the adapter reads both by page position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> pageTitles = new ArrayList<>();
    private ScenePagerAdapter pagerAdapter;
    /**
     * One pager page is made for each of these eight titles, in this order, and the array index is
     * handed to SceneFragment.newInstance.
     */
    private String[] sceneTitles = new String[]{"城市外景", "乡村外景", "现代外景", "自然景色", "古代外景",
            "现代室内", "古代室内", "西方建筑"};

    // 选中的图片文件路径
    public String selectedImagePath = ""; // 空字符串表示未选择
    /**
     * Shared by the fragments built in setView and those restored by the FragmentManager.
     */
    private final SceneFragment.SceneCallback sceneCallback = new SceneFragment.SceneCallback() {
        // Overwrites any earlier choice, so only the last scene picked in any tab is kept.
        @Override
        public void onSceneSelected(String imagePath) {
            selectedImagePath = imagePath;
        }
    };
    public int proportionIndex = 0; // 0: 9:16, 1: 16:9, 2: 1:1, 3: 3:4, 4: 4:3
/**
 * The tab strip builds its tabs from the adapter's page titles, so the adapter has to be set on
 * the pager before setViewPager is called.
 */
private void initViewPager() {
    pagerAdapter = new ScenePagerAdapter(getSupportFragmentManager());
    mainVpPoster.setAdapter(pagerAdapter);
    mainSmartTab.setViewPager(mainVpPoster);
}
    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        // Fragments restored by the FragmentManager are not the ones built in setView, so they
        // get the callback here as well.
        if (fragment instanceof SceneFragment) {
            ((SceneFragment) fragment).setCallback(sceneCallback);
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_works_setting);
        // The @BindView fields stay null until this call, so any code touching them, including
        // setListener and setView, has to run after it.
        ButterKnife.bind(this);

    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // Each ratio case first resets all five ratio buttons and then highlights only the
            // clicked one, so exactly one shows as selected; for example, tapping ll_3_4 sets
            // proportionIndex to 3.
            case R.id.ll_9_16:
                resetResolutionSelection();
                img_9_16.setImageResource(R.drawable.ic_resolution_9_16_selected);
                tv_9_16.setTextColor(getResources().getColor(R.color.app_title)); // 选中文字颜色
                proportionIndex = 0; // 0: 9:16
                break;
            case R.id.ll_16_9:
                resetResolutionSelection();
                img_16_9.setImageResource(R.drawable.ic_resolution_16_9_selected);
                tv_16_9.setTextColor(getResources().getColor(R.color.app_title)); // 选中文字颜色
                proportionIndex = 1; // 1: 16:9
                break;
            case R.id.ll_1_1:
                resetResolutionSelection();
                img_1_1.setImageResource(R.drawable.ic_resolution_1_1_selected);
                tv_1_1.setTextColor(getResources().getColor(R.color.app_title)); // 选中文字颜色
                proportionIndex = 2; // 2: 1:1
                break;
            case R.id.ll_3_4:
                resetResolutionSelection();
                img_3_4.setImageResource(R.drawable.ic_resolution_3_4_selected);
                tv_3_4.setTextColor(getResources().getColor(R.color.app_title)); // 选中文字颜色
                proportionIndex = 3; // 3: 3:4
                break;
            case R.id.ll_4_3:
                resetResolutionSelection();
                img_4_3.setImageResource(R.drawable.ic_resolution_4_3_selected);
                tv_4_3.setTextColor(getResources().getColor(R.color.app_title)); // 选中文字颜色
                proportionIndex = 4; // 4: 4:3
                break;
            case R.id.tv_start_now:
                // 检查是否已选择图片
                if (TextUtils.isEmpty(selectedImagePath)) {
                    Notification.showToastMsg("请选择场景背景");
                    return;
                }

                // FunnyVideoAct gets the ratio index, 0 to 4, under key proportion and the path
                // under key imgPath.
                bundle.putInt("proportion", proportionIndex);
                bundle.putString("imgPath", selectedImagePath);
                startIntent(FunnyVideoAct.class,bundle);
                break;

            case R.id.img_black:
                finish();
                break;
        }
    }

    /**
     * 重置所有比例选择为未选中状态
     */
    public void resetResolutionSelection() {
        // Only the unselected icons and white text are set here; callers apply the selected look
        // to one ratio afterwards, and proportionIndex is left unchanged.
        img_9_16.setImageResource(R.drawable.ic_resolution_9_16);
        tv_9_16.setTextColor(getResources().getColor(R.color.white));

        img_16_9.setImageResource(R.drawable.ic_resolution_16_9);
        tv_16_9.setTextColor(getResources().getColor(R.color.white));

        img_1_1.setImageResource(R.drawable.ic_resolution_1_1);
        tv_1_1.setTextColor(getResources().getColor(R.color.white));

        img_3_4.setImageResource(R.drawable.ic_resolution_3_4);
        tv_3_4.setTextColor(getResources().getColor(R.color.white));

        img_4_3.setImageResource(R.drawable.ic_resolution_4_3);
        tv_4_3.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void setListener() {
        // All seven views share this activity as listener, and onClick tells them apart by view
        // id.
        tvStartNow.setOnClickListener(this);
        img_black.setOnClickListener(this);
        ll_9_16.setOnClickListener(this);
        ll_16_9.setOnClickListener(this);
        ll_1_1.setOnClickListener(this);
        ll_3_4.setOnClickListener(this);
        ll_4_3.setOnClickListener(this);
    }

    @Override
    protected void setView() {
        setActivityName(WorksSettingAct.class.getSimpleName());
        // The status bar is made translucent only on Android 6.0 (M) and above. The top padding
        // then equals the status bar height, and the other three paddings of rl_title become 0.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            //为状态栏留出标题栏顶部距离
            rl_title.setPadding(0,StatusBarUtil.getStatusBarHeight(this),0,0);
        }

        for (int i = 0; i < sceneTitles.length; i++) {
            pageTitles.add(sceneTitles[i]);
            SceneFragment sceneFragment = SceneFragment.newInstance(this,i);

            // 设置Fragment的回调，用于接收选中的图片路径
            sceneFragment.setCallback(sceneCallback);

            fragments.add(sceneFragment);
        }
        // runOnUiThread runs the setup at once when called on the main thread and posts it
        // otherwise, so the pager is always attached on the main thread.
        runOnUiThread(() -> initViewPager());

        // 初始化分辨率选择状态（默认选择9:16）
        resetResolutionSelection();
        // The default highlight is the 9:16 button, matching proportionIndex's starting value of
        // 0.
        img_9_16.setImageResource(R.drawable.ic_resolution_9_16_selected);
        tv_9_16.setTextColor(getResources().getColor(R.color.app_title));

    }

    /**
     * Pages come from the fragments list built in setView. FragmentPagerAdapter calls getItem only
     * when the FragmentManager does not already hold a fragment for that position, which is why
     * restored fragments also need the callback set in onAttachFragment.
     */
    private class ScenePagerAdapter extends FragmentPagerAdapter {

        public ScenePagerAdapter(@NonNull FragmentManager fm) {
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
            return pageTitles.get(position);
        }
    }
}
