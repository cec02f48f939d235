/*
 * Shows a ground-only cut-out of a chosen photo over an endlessly looping sky GIF. setView reads
 * the image path from the intent extras and, if it is present, starts a background thread. That
 * thread decodes the file down-sampled by powers of two until its longer side is 2048 or less,
 * then passes it to SkyGreenScreenUtils.extractGroundWithFeather. The result returns on the UI
 * thread, replaces any earlier resultBitmap and is shown in imgPreview while Glide loads the sky
 * GIF behind it at the same size.
 */
package com.lormevio.jigsawshow.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.PrivacyHideUtils;
import com.lormevio.commont.utils.SkyGreenScreenUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;

/**
 * 天空替换页：提取图片中的地面部分作为前景，背景使用 GIF 展示纯天空。
 */
public class SkyReplaceAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.img_black)
    ImageView imgBlack;
    @BindView(R.id.img_sky_gif)
    ImageView imgSkyGif;
    @BindView(R.id.img_preview)
    ImageView imgPreview;
    @BindView(R.id.progress)
    ProgressBar progress;

    private String imagePath;
    /**
     * The one cut-out currently on screen; this activity recycles it when a new one replaces it
     * and in onDestroy.
     */
    private Bitmap resultBitmap;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sky_replace);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        imgBlack.setOnClickListener(this);
    }

    @Override
    protected void setView() {
        setActivityName(SkyReplaceAct.class.getSimpleName());
        // From API 23 the status bar is translucent with dark icons, and the title bar is padded
        // down by the status bar height so it is not drawn underneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rlTitle.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imagePath = bundle.getString("imgPath", "");
        }
        // A missing bundle, a missing key and an empty string all end here, and the activity
        // closes without starting the decode thread.
        if (TextUtils.isEmpty(imagePath)) {
            Notification.showToastMsg("图片无效");
            finish();
            return;
        }
        startLoading();
    }

    private void startLoading() {
        progress.setVisibility(View.VISIBLE);
        // Decoding and cutting out run off the UI thread; the thread is not tied to the lifecycle,
        // so its result can arrive after the user has left.
        new Thread(this::decodeSkyImage, "sky-replace").start();
    }

    private void decodeSkyImage() {
        Bitmap source = null;
        Bitmap crop = null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, bounds);
            int sample = 1;
            int maxDim = Math.max(bounds.outWidth, bounds.outHeight);
            // Doubles the sample size until the longer side divided by it is at most 2048: for
            // 5000x3000, 5000 gives 2, 2500 gives 4, and 1250 stops the loop, so the photo is
            // decoded at about 1250x750.
            while (maxDim / sample > 2048) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            source = BitmapFactory.decodeFile(imagePath, options);
            if (source != null) {
                crop = SkyGreenScreenUtils.extractGroundWithFeather(source);
            }
        } catch (Exception ignore) {
        } finally {
            // The cut-out may be the very same object as the source, so the source is recycled
            // only when it is a different bitmap; a swallowed exception leaves crop null, which
            // the UI reports as a failure.
            if (source != null && source != crop && !source.isRecycled()) {
                source.recycle();
            }
        }
        Bitmap finalBitmap = crop;
        runOnUiThread(() -> showProcessedBitmap(finalBitmap));
    }

    private void showProcessedBitmap(Bitmap bitmap) {
        progress.setVisibility(View.GONE);
        // The activity may have finished while the worker ran; the new bitmap is then freed
        // instead of shown.
        if (isFinishing()) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return;
        }
        if (bitmap == null) {
            Notification.showToastMsg("处理失败，请换一张图片重试");
            return;
        }
        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
        }
        resultBitmap = bitmap;
        showResultPreview(resultBitmap);
    }

    private void showResultPreview(Bitmap fgBitmap) {
        int width = fgBitmap.getWidth();
        int height = fgBitmap.getHeight();

        imgPreview.setImageBitmap(fgBitmap);

        // Sizes the GIF request to the cut-out's pixel size and centre-crops it, so the sky covers
        // the same area as the foreground; RESOURCE stores the transformed result in the disk
        // cache.
        RequestOptions options = new RequestOptions()
                .override(width, height)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        com.bumptech.glide.RequestBuilder<GifDrawable> gifDrawableRequestBuilder = com.bumptech.glide.Glide.with(this)
                .asGif();
        gifDrawableRequestBuilder.load("file:///android_asset/sky/pure_sky.gif");
        gifDrawableRequestBuilder.apply(options)
                .into(new ImageViewTarget<GifDrawable>(imgSkyGif) {
                    @Override
                    protected void setResource(GifDrawable resource) {
                        // Glide passes null when the request is cleared, and the view is then left
                        // untouched.
                        if (resource == null) {
                            return;
                        }
                        imgSkyGif.setImageDrawable(resource);
                        // 无限循环播放
                        resource.setLoopCount(GifDrawable.LOOP_FOREVER);
                        if (!resource.isRunning()) {
                            resource.start();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_black) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the GIF request attached to imgSkyGif before the result bitmap is freed.
        com.bumptech.glide.Glide.with(getApplicationContext()).clear(imgSkyGif);
        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, after the base class's onResume.
        com.lormevio.commont.utils.PrivacyHideUtils.get().init(this);
        com.lormevio.commont.utils.PrivacyHideUtils.get().refreshFromPrefs();
    }
}
