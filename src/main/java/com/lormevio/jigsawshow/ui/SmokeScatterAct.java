/*
 * Loads a chosen photo into SmokeEditView and shows a banner ad on the same screen. setView reads
 * the path from the intent extras and closes the screen when it is missing. Otherwise it starts a
 * background decode, down-sampled by powers of two until the longer side is 2048 or less, and
 * shows the banner. The bitmap returns on the UI thread, replaces any earlier photoBitmap and is
 * handed to smokeEdit. This activity recycles it on replacement and in onDestroy.
 */
package com.lormevio.jigsawshow.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.PrivacyHideUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;
import com.lormevio.jigsawshow.ui.widgit.SmokeEditView;

public class SmokeScatterAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.img_black)
    ImageView imgBlack;
    @BindView(R.id.smoke_edit)
    SmokeEditView smokeEdit;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;

    private String imagePath;
    /**
     * The photo currently given to smokeEdit; freed only when a newer one replaces it or when the
     * activity is destroyed.
     */
    private Bitmap photoBitmap;
    /**
     * Created with the activity; show() in setView and destroy() in onDestroy bracket the banner's
     * life.
     */
    private final BannerAdHelper bannerHelper = new BannerAdHelper();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_smoke_scatter);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        imgBlack.setOnClickListener(this);
    }

    @Override
    protected void setView() {
        setActivityName(SmokeScatterAct.class.getSimpleName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rlTitle.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imagePath = bundle.getString("imgPath", "");
        }
        if (TextUtils.isEmpty(imagePath)) {
            Notification.showToastMsg("图片无效");
            finish();
            return;
        }
        // The banner is shown only for a valid path, because the early return above skips it.
        startLoading();

        // Banner 横幅广告
        bannerHelper.show(this, fl_banner);
    }

    private void startLoading() {
        progress.setVisibility(View.VISIBLE);
        new Thread(this::decodePhoto, "smoke-load").start();
    }

    private void decodePhoto() {
        Bitmap source = null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, bounds);
            int sample = 1;
            int maxDim = Math.max(bounds.outWidth, bounds.outHeight);
            // For a 4000x4000 image, 4000 exceeds 2048 so the sample becomes 2, and 2000 stops the
            // loop, giving a decode of about 2000x2000.
            while (maxDim / sample > 2048) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            source = BitmapFactory.decodeFile(imagePath, options);
        } catch (Exception ignore) {
        }
        // An exception or an unreadable file leaves this null, which showPhoto turns into a
        // failure toast.
        Bitmap finalBitmap = source;
        runOnUiThread(() -> showPhoto(finalBitmap));
    }

    private void showPhoto(Bitmap bitmap) {
        progress.setVisibility(View.GONE);
        // If the user left during decoding, the bitmap is freed rather than given to the view.
        if (isFinishing()) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            return;
        }
        if (bitmap == null) {
            Notification.showToastMsg("图片加载失败");
            return;
        }
        if (photoBitmap != null && !photoBitmap.isRecycled()) {
            photoBitmap.recycle();
        }
        photoBitmap = bitmap;
        smokeEdit.setPhoto(photoBitmap);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_black) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the photo is freed and the base class finishes destruction.
        bannerHelper.destroy();
        if (photoBitmap != null && !photoBitmap.isRecycled()) {
            photoBitmap.recycle();
            photoBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.lormevio.commont.utils.PrivacyHideUtils.get().init(this);
        com.lormevio.commont.utils.PrivacyHideUtils.get().refreshFromPrefs();
    }
}
