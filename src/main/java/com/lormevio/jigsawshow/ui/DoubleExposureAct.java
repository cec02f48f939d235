/*
 * Shows an image whose path comes in the launching intent, scaled to fit its container without
 * changing its aspect ratio. setView decodes the bitmap and calls fitImageWhenLaidOut. That posts
 * fitImageToContainer, which resizes rl_all to the fitted size and passes that size and the bitmap
 * to dev_info.
 */
package com.lormevio.jigsawshow.ui;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.DoubleExposureView;

public class DoubleExposureAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.dev_info)
    DoubleExposureView dev_info;
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.rl_external)
    RelativeLayout rl_external;
    private Bitmap bitmap;
    private String imagePath;
    private int displayWidth;
    private int displayHeight;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_double_exposure);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setView() {
        setActivityName(DoubleExposureAct.class.getSimpleName());
        // The status bar is made translucent on API 23 and up, so the title bar gets top padding
        // equal to its height to stay below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        }
        Bundle extras = getIntent().getExtras();
        // Without extras no bitmap is loaded and no fit is scheduled, so dev_info never receives
        // an image.
        if (extras != null) {
            imagePath = extras.getString("imgPath");
            bitmap = CommonUtils.getDiskBitmap(imagePath);
            fitImageWhenLaidOut();
        }
    }

    private void fitImageToContainer() {
        int wrapWidth = rl_external.getWidth();
        int wrapHeight = rl_external.getHeight();
        // Compares aspect ratios by cross-multiplying, with no division. For a 1000x500 bitmap in
        // an 800x800 container, 800000 > 400000, so width limits the fit and the result is
        // 800x400. A 500x1000 bitmap fails the test and becomes 400x800.
        if (bitmap.getWidth() * wrapHeight > bitmap.getHeight() * wrapWidth) {
            displayWidth = wrapWidth;
            displayHeight = displayWidth * bitmap.getHeight() / bitmap.getWidth();
        } else {
            displayHeight = wrapHeight;
            displayWidth = displayHeight * bitmap.getWidth() / bitmap.getHeight();
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_all.getLayoutParams();
        layoutParams.width = displayWidth;
        layoutParams.height = displayHeight;
        rl_all.setLayoutParams(layoutParams);
        dev_info.setWidthHeight(displayWidth, displayHeight, bitmap);
    }

    public void fitImageWhenLaidOut() {
        // Posted so that the container's width and height are read later, not during setView, when
        // they may still be zero.
        rl_external.post(this::fitImageToContainer);
    }

    @Override
    public void onClick(View v) {

    }

}
