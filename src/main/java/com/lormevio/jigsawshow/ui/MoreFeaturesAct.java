/*
 * Shows a menu of extra features and opens an introduction screen for the one tapped. initView
 * inflates the layout and binds the annotated view fields. setListener routes clicks from seven of
 * those views to onClick, and setView adjusts the status bar. setListener and setView read the
 * bound fields, so they need initView to have run first.
 */
package com.lormevio.jigsawshow.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;

/**
 * More Features Act
 */
@SuppressLint("NonConstantResourceId")
public class MoreFeaturesAct extends BaseActivity implements View.OnClickListener {
    /**
     * Title bar; setView pads its top so that its content sits below the status bar.
     */
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.img_black)
    ImageView imgBlack;
    @BindView(R.id.img_dispersion)
    ImageView imgDispersion;
    @BindView(R.id.img_kaleidoscope)
    ImageView imgKaleidoscope;
    @BindView(R.id.img_shutter)
    ImageView imgShutter;
    @BindView(R.id.img_jigsaw_puzzle)
    ImageView imgJigsawPuzzle;
    @BindView(R.id.img_ball)
    ImageView imgBall;
    @BindView(R.id.img_recovery)
    ImageView imgRecovery;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_more_features);
        // Fills the @BindView fields below from the layout just set; before this call they are
        // null.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        // A new bundle is made on every click and carries only the title. The back-image case
        // leaves it unused.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // The back image closes this screen instead of opening another one.
            case R.id.img_black:
                finish();
                break;
            case R.id.img_dispersion:
                // Every feature case starts the same IntroduceAct and differs only in the string
                // stored under the key title.
                bundle.putString("title", "色散");
                startIntent(IntroduceAct.class, bundle);
                break;
            case R.id.img_kaleidoscope:
                bundle.putString("title", "万花筒");
                startIntent(IntroduceAct.class, bundle);
                break;
            case R.id.img_shutter:
                bundle.putString("title", "百叶窗");
                startIntent(IntroduceAct.class, bundle);
                break;
            case R.id.img_jigsaw_puzzle:
                bundle.putString("title", "拼图");
                startIntent(IntroduceAct.class, bundle);
                break;
            case R.id.img_ball:
                bundle.putString("title", "小星球");
                startIntent(IntroduceAct.class, bundle);
                break;
            case R.id.img_recovery:
                bundle.putString("title", "图像修复");
                startIntent(IntroduceAct.class, bundle);
                break;
        }
    }

    @Override
    protected void setListener() {
        imgDispersion.setOnClickListener(this);
        imgKaleidoscope.setOnClickListener(this);
        imgShutter.setOnClickListener(this);
        imgJigsawPuzzle.setOnClickListener(this);
        imgBall.setOnClickListener(this);
        imgRecovery.setOnClickListener(this);
        // The title bar itself gets no listener, so only these seven ids ever reach onClick.
        imgBlack.setOnClickListener(this);
    }

    @Override
    protected void setView() {
        setActivityName(MoreFeaturesAct.class.getSimpleName());
        // Only on API 23 and above is the status bar made translucent over the content. There the
        // title is padded by the status bar height so it is not drawn beneath the bar. Older
        // versions keep the default bar with no padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            rlTitle.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
    }
}
