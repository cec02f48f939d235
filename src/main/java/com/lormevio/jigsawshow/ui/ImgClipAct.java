/*
 * Crop screen: it decodes the image named by "imgPath" on a worker thread. It then sizes img_clip
 * on the UI thread to fit rl_clip at the image's aspect ratio and records the displayed width. On
 * "next", the CutView rectangle, read as left, top, right and bottom in view pixels, is scaled by
 * bitmap width over displayWidth into bitmap pixels. The cropped area is saved as a PNG in
 * IMAGE_SAVE, announced to the media scanner and passed to SaveSuccessAct.
 */
package com.lormevio.jigsawshow.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.config.AppConfig;
import com.lormevio.jigsawshow.ui.widgit.CutView;
import com.yalantis.ucrop.util.BitmapUtils;

import java.io.File;

public class ImgClipAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.rl_clip)
    RelativeLayout rl_clip;
    @BindView(R.id.img_clip)
    ImageView img_clip;
    @BindView(R.id.cut_view)
    CutView cut_view;
    @BindView(R.id.tv_next)
    TextView tv_next;

    private Bitmap bitmap;
    private String sourcePath;
    /**
     * On-screen width of img_clip, zero until layoutClipImage runs; it is the divisor for the crop
     * scale.
     */
    private int displayWidth;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_img_clip);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_close) {
            finish();
        } else if (id == R.id.tv_next) {

            MobclickAgent.onEvent(this, "img_clip");

            float[] cutArr = cut_view.getCutArr();
            // Nothing is cropped until the bitmap has been decoded and laid out.
            if (bitmap == null || displayWidth == 0) return;
            // One factor serves both axes because the layout keeps the aspect ratio: a 3000 px
            // bitmap shown 1000 px wide gives 3, so a cut edge at 100 maps to pixel 300.
            float scale = (float) bitmap.getWidth() / displayWidth;
            int startX = (int) (cutArr[0] * scale);
            int startY = (int) (cutArr[1] * scale);
            int width = (int) ((cutArr[2] - cutArr[0]) * scale);
            int height = (int) ((cutArr[3] - cutArr[1]) * scale);

            Bitmap cropped = Bitmap.createBitmap(bitmap, startX, startY, width, height, null, false);
            File saveDir = new File(AppConfig.IMAGE_SAVE);
            if (!saveDir.exists()) saveDir.mkdirs();
            String outputPath = AppConfig.IMAGE_SAVE + "png_" + System.currentTimeMillis() + ".png";
            BitmapUtils.saveBitmap(cropped, outputPath);

            // The scan broadcast lets gallery apps find the new file.
            BaseApplication.sContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + outputPath)));
            Bundle bundle = new Bundle();
            bundle.putString("path", outputPath);
            startIntent(SaveSuccessAct.class, bundle);
        }
    }

    @Override
    protected void setListener() {
        img_close.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    protected void setView() {
        setActivityName(ImgClipAct.class.getSimpleName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        }

        Bundle bundle = getIntent().getExtras();
        createDlg();
        // Decoding runs off the UI thread; the bundle is read first so the worker does not touch
        // the intent.
        new Thread(() -> loadBitmapFromBundle(bundle)).start();
        cut_view.setScale(3);

    }

    public void scheduleLayout() {
        // Posted so rl_clip has a measured size before the image is fitted.
        rl_clip.post(this::layoutClipImage);
    }

    private void layoutClipImage() {
        int containerWidth = rl_clip.getWidth();
        int containerHeight = rl_clip.getHeight();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img_clip.getLayoutParams();
        // Compares aspect ratios by cross-multiplying integers. For a 1000x2000 bitmap in a
        // 1080x1500 container, 2,160,000 > 1,500,000, so the height is fitted: width 750 and
        // height 1500.
        if (bitmap.getHeight() * containerWidth > bitmap.getWidth() * containerHeight) {
            params.width = bitmap.getWidth() * containerHeight / bitmap.getHeight();
            params.height = containerHeight;
        } else {
            params.width = containerWidth;
            params.height = containerWidth * bitmap.getHeight() / bitmap.getWidth();
        }
        displayWidth = params.width;
        img_clip.setLayoutParams(params);
        img_clip.setImageBitmap(bitmap);
    }

    /**
     * Runs on the worker thread; the bitmap field it sets is read later on the UI thread by
     * layoutClipImage.
     */
    private void loadBitmapFromBundle(Bundle bundle) {
        if (bundle != null) {
            sourcePath = bundle.getString("imgPath");
            bitmap = CommonUtils.getDiskBitmap(sourcePath);
            runOnUiThread(this::scheduleLayout);
            closeDlg();
        }
    }
}
