/*
 * Shows a still image under an overlay where the user can add rectangles, then erases what lies
 * inside them with an FFmpeg delogo command. setView decodes the "imgPath" extra once and stores
 * its pixel size. It writes a PNG copy to tempPath and fits the preview after layout. These fields
 * guard exportWatermark. There the overlay turns its rectangles into four parallel lists for that
 * pixel size, and startExport runs the command in the background. onExportResult then closes the
 * progress dialog and either opens SaveSuccessAct with the output path or shows a failure toast.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arthenica.mobileffmpeg.Config;
import com.umeng.analytics.MobclickAgent;
import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.commont.utils.VideoDisplaySize;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.config.AppConfig;
import com.lormevio.jigsawshow.export.FfmpegCommands;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;
import com.lormevio.jigsawshow.ui.dialog.DemoProgressDialog;
import com.lormevio.jigsawshow.ui.dialog.ToastDialog;
import com.lormevio.jigsawshow.ui.widgit.WatermarkRectOverlay;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ImageWatermarkAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.watermark_overlay)
    WatermarkRectOverlay watermarkOverlay;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.img_preview)
    ImageView img_preview;
    @BindView(R.id.ll_export)
    LinearLayout ll_export;
    @BindView(R.id.ll_add_rect)
    LinearLayout ll_add_rect;
    @BindView(R.id.rl_wai)
    RelativeLayout rl_wai;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;

    /**
     * Shown into fl_banner at the end of a successful setView and destroyed in onDestroy.
     */
    private final BannerAdHelper adManager = new BannerAdHelper();
    private DemoProgressDialog waitingDialog;
    /**
     * Decoded source image, shown in img_preview and recycled in onDestroy.
     */
    private Bitmap previewBitmap;
    private String sourcePath;
    /**
     * FFmpeg input: the PNG copy written by saveTempBitmap, or sourcePath if that write failed;
     * null if setView returned early.
     */
    private String tempPath;
    /**
     * Pixel size of the decoded image, zero until decoding succeeds, which makes exportWatermark
     * refuse to run.
     */
    private int imageWidth;
    private int imageHeight;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_image_watermark);
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // Leaving asks for confirmation first; the activity finishes only from the dialog's button
        // listener, otherwise the screen stays.
        ToastDialog toastDialog = new ToastDialog(this);
        toastDialog.setContent("当前图片操作未保存，是否确定退出？");
        toastDialog.setButtonListener(() -> {
            this.finish();
        });
        toastDialog.showDialog();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_black) {
            onBackPressed();
        } else if (id == R.id.ll_add_rect) {
            // addRect reports false when the overlay takes no more rectangles, and the user is
            // told the limit instead.
            if (!watermarkOverlay.addRect()) {
                Notification.showToastMsg("最多添加5个区域");
            }
        } else if (id == R.id.ll_export) {
            exportWatermark();
        }
    }

    @Override
    protected void onDestroy() {
        adManager.destroy();
        // Frees the native pixel memory and drops the reference so the recycled bitmap is never
        // drawn again.
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
        ll_export.setOnClickListener(this);
        ll_add_rect.setOnClickListener(this);
    }

    @Override
    protected void setView() {
        setActivityName(ImageWatermarkAct.class.getSimpleName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }

        MobclickAgent.onEvent(this, "imagewatermark");
        // Directories must exist before saveTempBitmap and the export write into IMAGE_SAVE.
        AppConfig.ensureInternalDirs(this);
        File saveDir = new File(AppConfig.IMAGE_SAVE);
        if (!saveDir.exists()) saveDir.mkdirs();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sourcePath = bundle.getString("imgPath");
        }
        // Returning here leaves tempPath null and both sizes zero, so a later export stops at its
        // first guard.
        if (TextUtils.isEmpty(sourcePath)) {
            Notification.showToastMsg("当前图片异常请重新选择");
            return;
        }
        // If the shared helper returns null, a plain BitmapFactory decode of the same path is
        // tried before giving up.
        previewBitmap = CommonUtils.getDiskBitmap(sourcePath);
        if (previewBitmap == null) {
            previewBitmap = BitmapFactory.decodeFile(sourcePath);
        }
        if (previewBitmap == null) {
            Notification.showToastMsg("当前图片无法读取");
            return;
        }
        imageWidth = previewBitmap.getWidth();
        imageHeight = previewBitmap.getHeight();
        img_preview.setImageBitmap(previewBitmap);
        tempPath = saveTempBitmap(previewBitmap);
        // Posted so rl_wai has been measured before the preview is sized against it.
        rl_wai.post(this::applyPreviewFit);
        adManager.show(this, fl_banner);
    }

    private void exportWatermark() {
        if (TextUtils.isEmpty(tempPath) || imageWidth <= 0 || imageHeight <= 0) {
            Notification.showToastMsg("当前图片异常请重新选择");
            return;
        }
        // Export needs at least one rectangle on the overlay.
        if (watermarkOverlay.getRectCount() <= 0) {
            Notification.showToastMsg("请先添加去水印区域");
            return;
        }
        ArrayList<Integer> posX = new ArrayList<>();
        ArrayList<Integer> posY = new ArrayList<>();
        ArrayList<Integer> widthArr = new ArrayList<>();
        ArrayList<Integer> heightArr = new ArrayList<>();
        // Fills the four lists for the image's pixel size; entry i of each list belongs to the
        // same rectangle.
        watermarkOverlay.collectVideoRects(imageWidth, imageHeight, posX, posY, widthArr, heightArr);
        // The overlay may hold rectangles yet yield none for the image, so an empty result is
        // rejected here.
        if (posX.isEmpty()) {
            Notification.showToastMsg("区域无效，请重新添加");
            return;
        }
        // The millisecond timestamp keeps each export from overwriting an earlier one.
        String outputPath = AppConfig.IMAGE_SAVE + "output_" + System.currentTimeMillis() + ".png";
        startExport(outputPath, posX, posY, widthArr, heightArr);
    }

    private void onExportResult(final String savePath, final int returnCode, final String log) {
        if (waitingDialog != null) {
            // The dialog is released on success and failure alike.
            waitingDialog.release();
        }
        // 0 means the export finished successfully
        if (returnCode == Config.RETURN_CODE_SUCCESS) {
            MobclickAgent.onEvent(ImageWatermarkAct.this, "imagewatermark_daochu");
            Bundle bundle = new Bundle();
            bundle.putString("path", savePath);
            startIntent(SaveSuccessAct.class, bundle);
        } else {
            Notification.showToastMsg("异常失败");
        }
    }

    private void applyPreviewFit() {
        // 24dp is converted to pixels for the current screen density before being passed as the
        // padding.
        int padding = CommonUtils.dip2px(24.0F);
        VideoDisplaySize.applyFitCenterLayout(
                img_preview,
                rl_wai,
                imageWidth,
                imageHeight,
                padding);
    }

    private void startExport(String savePath,
                             ArrayList<Integer> posX,
                             ArrayList<Integer> posY,
                             ArrayList<Integer> widthArr,
                             ArrayList<Integer> heightArr) {
        // The dialog is created before the async run starts, so onExportResult always finds it set
        // when it releases it.
        waitingDialog = new DemoProgressDialog();
        waitingDialog.show(this);
        waitingDialog.setProgress("处理中...");
        FfmpegCommands.executeAsync(
                (returnCode, output) -> onExportResult(savePath, returnCode, output),
                FfmpegCommands.buildDelogoCommand(tempPath, posX, posY, widthArr, heightArr, savePath));
    }

    private String saveTempBitmap(Bitmap bitmap) {
        try {
            // Each call writes a new timestamped PNG into IMAGE_SAVE.
            File file = new File(AppConfig.IMAGE_SAVE, "wm_src_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            // On any write failure the export falls back to the original file path.
            return sourcePath;
        }
    }

}
