/*
 * Hosts a tabbed screen of template pages and routes image-picker results to editing screens.
 * setView hands the empty fragments and filters lists to PagerAdapter, links the tabs to the
 * pager, shows a loading dialog and asks TemplatePresenter for the first page. The presenter
 * answers through onTemplateLoaded, which fills filters, builds one TemplateFragment per filter,
 * refreshes the adapter and dismisses the dialog. onActivityResult either consumes a pending pick,
 * chosen by pickType, or forwards the result to the fragment on the visible tab. startAct is the
 * TemplateView2 callback that launches another activity through startIntent.
 */
package com.lormevio.jigsawshow.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.template.TemplateView2;
import com.lormevio.jigsawshow.presenter.TemplatePresenter;
import com.lormevio.jigsawshow.entity.FilterEntity;
import com.lormevio.jigsawshow.entity.TemplateGetEntity;
import com.lormevio.jigsawshow.ui.adapter.PagerAdapter;
import com.lormevio.jigsawshow.ui.dialog.LoadingSDialog;
import com.lormevio.jigsawshow.ui.fragment.TemplateFragment;

import java.util.ArrayList;
import java.util.List;

public class PosterAct extends BaseActivity implements View.OnClickListener, TemplateView2 {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.pager_template)
    ViewPager pager_template;
    @BindView(R.id.tl_pager)
    TabLayout tl_pager;
    @BindView(R.id.img_black)
    ImageView img_black;

    private LoadingSDialog loadingDialog;
    private TemplatePresenter templatePresenter;

    private PagerAdapter pagerAdapter;

    /**
     * The same list objects are passed to PagerAdapter in setView, so fragments and filters are
     * filled in place and the adapter is then notified rather than replaced.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<FilterEntity> filters = new ArrayList<>();

    /**
     * When true, the next onActivityResult is read as a picker result. It is cleared before
     * resultCode is checked, so a cancelled pick also resets it.
     */
    private boolean waitingForPick = false;
    // 0=ParallelEyeAct, 1=TiltListAct, 2=ImgClipAct, 3=ArcListAct, 4=MattingAct
    private int pickType = 0;

    @Override
    public void onTemplateLoaded(TemplateGetEntity entity) {
        filters.clear();
        filters.addAll(entity.filterList);
        for (int i = 0; i < filters.size(); i++) {
            // Each fragment gets its tab position i and that filter's id, with this activity as
            // its TemplateView2 host.
            TemplateFragment templateFragment = TemplateFragment.newInstance(this, i, filters.get(i).id, null);
            fragments.add(templateFragment);
        }
        // Called only after both lists are filled, so the adapter sees one fragment per filter
        // title.
        pagerAdapter.notifyDataSetChanged();
        // The dialog is created in setView before the load request, so the null check guards only
        // against a callback that arrives earlier.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void onMoreTemplateLoaded(TemplateGetEntity entity) {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_poster);
        ButterKnife.bind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (waitingForPick) {
            waitingForPick = false;
            if (resultCode == RESULT_OK) {
                Bundle bundle = new Bundle();
                // Reads the list of picked media from the result intent.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the picker's CHOOSE_REQUEST code is acted on. Any other code is dropped,
                // because the pending flag is already cleared.
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    // Cases 0, 2 and 4 pass only the first picked path under "imgPath". Cases 1
                    // and 3 pass every path under "imgPathList". For example, three picked images
                    // with pickType 1 give a three-path list, while pickType 0 uses only the
                    // first.
                    switch (pickType) {
                        case 0:
                            bundle.putString("imgPath", selectList.get(0).getPath());
                            startIntent(ParallelEyeAct.class, bundle);
                            break;
                        case 1: {
                            ArrayList<String> paths = new ArrayList<>();
                            for (LocalMedia m : selectList) paths.add(m.getPath());
                            bundle.putStringArrayList("imgPathList", paths);
                            startIntent(TiltListAct.class, bundle);
                            break;
                        }
                        case 2:
                            bundle.putString("imgPath", selectList.get(0).getPath());
                            startIntent(ImgClipAct.class, bundle);
                            break;
                        case 3: {
                            ArrayList<String> paths = new ArrayList<>();
                            for (LocalMedia m : selectList) paths.add(m.getPath());
                            bundle.putStringArrayList("imgPathList", paths);
                            startIntent(ArcListAct.class, bundle);
                            break;
                        }
                        case 4:
                            bundle.putString("imgPath", selectList.get(0).getPath());
                            startIntent(MattingAct.class, bundle);
                            break;
                    }
                }
            }
        } else if (fragments.get(pager_template.getCurrentItem()) != null) {
            fragments.get(pager_template.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_black:
                finish();
                break;
        }
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
    }

    @Override
    protected void setView() {
        setActivityName(PosterAct.class.getSimpleName());
        // On API 23 and above the status bar turns translucent, and the title is padded down by
        // the status bar height so it is not drawn under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments, filters);
        pager_template.setAdapter(pagerAdapter);
        // Tabs take their pages and titles from the pager's adapter.
        tl_pager.setupWithViewPager(pager_template);
        tl_pager.setTabMode(TabLayout.MODE_FIXED);
        templatePresenter = new TemplatePresenter(this);
        loadingDialog = new LoadingSDialog(this);
        // Shown before the request and dismissed in onTemplateLoaded.
        loadingDialog.show();
        templatePresenter.loadFirstPage("");
    }

    @Override
    public void startAct(Class<?> cls, Bundle bundle) {
        startIntent(cls, bundle);
    }
}
