/*
 * Hosts an image-repair screen: it loads a bitmap from the path in the "imgPath" extra, sizes the
 * RecoveryImageView's container to fit the panel, and lets the user switch between two brush
 * tools, swap the picture and export the result. Every image load, whether at start in setView or
 * after the replace picker returns, ends in scheduleFitImage, which posts fitImageToPanel to the
 * UI thread. Both loading paths share sourceBitmap and imagePath and overwrite them on each load.
 * Export asks the view for its output bitmap, writes a PNG under AppConfig.IMAGE_SAVE and opens
 * SaveSuccessAct. A banner ad is shown in setView and released in onDestroy.
 */
package com.lormevio.jigsawshow.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.ActivityStackManager;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.config.AppConfig;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;
import com.lormevio.jigsawshow.ui.dialog.ToastDialog;
import com.lormevio.jigsawshow.ui.widgit.RecoveryImageView;

import java.io.File;
import java.io.FileOutputStream;

/***
 * 消除修复
 */
@SuppressLint("NonConstantResourceId")
public class RecoveryImageAct extends BaseActivity implements View.OnClickListener {
    /**
     * Compression quality for saveBitmap; being static, it is shared by all instances and keeps
     * its last value between saves. Only the PNG branch sets it, to 100.
     */
    private static int quality;
    /**
     * Handed to rivRecovery in setListener; shows the waiting dialog when the view starts loading
     * and closes it when loading ends.
     */
    public RecoveryImageView.OnLoadListener loadListener = new RecoveryImageView.OnLoadListener() {
        @Override
        public void onEndLoading() {
            closeDlg();
        }

        @Override
        public void onLoad() {
            createDlg();
        }
    };
    // 0: 无工具, 1: 消除, 2: 橡皮擦
    private int toolMode = 0;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_external)
    RelativeLayout rlExternal;
    @BindView(R.id.riv_recovery)
    RecoveryImageView rivRecovery;
    @BindView(R.id.ll_eliminate)
    LinearLayout llEliminate;
    @BindView(R.id.img_eliminate)
    ImageView imgEliminate;
    @BindView(R.id.tv_eliminate)
    TextView tvEliminate;
    @BindView(R.id.ll_eraser)
    LinearLayout llEraser;
    @BindView(R.id.img_eraser)
    ImageView imgEraser;
    @BindView(R.id.tv_eraser)
    TextView tvEraser;
    @BindView(R.id.img_replace)
    ImageView imgReplace;
    @BindView(R.id.img_black)
    ImageView imgBlack;
    @BindView(R.id.ll_export)
    LinearLayout llExport;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;

    /**
     * Decoded from imagePath; fitImageToPanel reads its size, so the null checks before each
     * scheduleFitImage call keep it non-null there.
     */
    private Bitmap sourceBitmap;
    private String imagePath;

    /**
     * Displayed image size in pixels, computed by fitImageToPanel and also applied to rlAll.
     */
    private int imageWidth;
    private int imageHeight;

    private final BannerAdHelper adHelper = new BannerAdHelper();

    /**
     * Passes this activity to ActivityStackManager.keepOnlyCassette; used as the confirm action of
     * the back dialog.
     */
    private void finishAllActivities() {
        ActivityStackManager.getInstance().keepOnlyCassette(this);
    }

    /**
     * 按容器尺寸等比缩放图片区域
     */
    private void fitImageToPanel() {
        // The panel size is read here, so this has to run once rlExternal has been laid out;
        // before layout getWidth and getHeight return 0.
        int panelWidth = rlExternal.getWidth();
        int panelHeight = rlExternal.getHeight();

        // Compares aspect ratios by cross-multiplying instead of dividing: if the bitmap is
        // relatively wider than the panel, width is the limit. Example: a 2000x1000 bitmap in a
        // 1080x1500 panel gives 3,000,000 > 1,080,000, so imageWidth is 1080 and imageHeight is
        // 1080*1000/2000 = 540. Integer division truncates the derived side.
        if (sourceBitmap.getWidth() * panelHeight > sourceBitmap.getHeight() * panelWidth) {
            imageWidth = panelWidth;
            imageHeight = panelWidth * sourceBitmap.getHeight() / sourceBitmap.getWidth();
        } else {
            imageWidth = sourceBitmap.getWidth() * panelHeight / sourceBitmap.getHeight();
            imageHeight = panelHeight;
        }

        // rlAll is resized to exactly the fitted image so the container and the recovery view
        // share the same bounds.
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) rlAll.getLayoutParams();
        layoutParam.width = imageWidth;
        layoutParam.height = imageHeight;
        rlAll.setLayoutParams(layoutParam);

        rivRecovery.onWidthOrHeight(imageWidth, imageHeight, sourceBitmap);
    }

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, which looks up the @BindView ids in it.
        setContentView(R.layout.activity_recovery_image);

        ButterKnife.bind(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 is the request code used by the replace button.
        if (resultCode == RESULT_OK && requestCode == 201) {
            createDlg();
            // Decoding runs off the UI thread; the dialog opened just before is closed at the end
            // of loadImageFromIntent.
            new Thread(() -> loadImageFromIntent(data)).start();
        }
    }

    private void loadImageFromIntent(Intent intent) {
        // If decoding fails, the old bitmap is replaced by null and no refit is scheduled, but the
        // dialog is still closed.
        imagePath = intent.getStringExtra("imgPath");

        sourceBitmap = CommonUtils.getDiskBitmap(imagePath);
        if (sourceBitmap != null) {
            scheduleFitImage();
        }

        closeDlg();
    }

    @Override
    public void onBackPressed() {

        // Back always asks for confirmation; super is not called, so dismissing the dialog keeps
        // the screen open.
        ToastDialog toastDialog = new ToastDialog(RecoveryImageAct.this);
        toastDialog.setContent("当前图像修复制作中，是否确定退出？");
        toastDialog.setButtonListener(() -> {
            finishAllActivities();
        });
        toastDialog.showDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_black:
                onBackPressed();
                break;
            case R.id.img_replace:
                // Opens ImgListAct with type 7 and isReplace 1; the picked path comes back through
                // onActivityResult with request code 201.
                Intent intent = new Intent(this, ImgListAct.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 7);
                bundle.putInt("isReplace", 1);
                intent.putExtras(bundle);
                startActivityForResult(intent, 201);
                break;
            case R.id.ll_eliminate:

                // Tapping eliminate while it is inactive selects it and deselects the eraser chip;
                // tapping it again returns toolMode to 0 and calls setType(1, 0). The eraser case
                // below mirrors this with mode 2.
                if (toolMode != 1) {
                    toolMode = 1;

                    setToolState(imgEliminate, tvEliminate, R.drawable.ic_recovery_no, true);
                    setToolState(imgEraser, tvEraser, R.drawable.ic_eraser_no, false);

                    rivRecovery.setType(0, 1);
                } else {
                    toolMode = 0;

                    setToolState(imgEliminate, tvEliminate, R.drawable.ic_recovery_no, false);

                    rivRecovery.setType(1, 0);
                }
                break;
            case R.id.ll_eraser:

                if (toolMode != 2) {
                    toolMode = 2;

                    setToolState(imgEraser, tvEraser, R.drawable.ic_eraser_no, true);
                    setToolState(imgEliminate, tvEliminate, R.drawable.ic_recovery_no, false);

                    rivRecovery.setType(0, 2);
                } else {
                    toolMode = 0;

                    setToolState(imgEraser, tvEraser, R.drawable.ic_eraser_no, false);

                    rivRecovery.setType(1, 0);
                }

                break;

            case R.id.ll_export:
                createDlg();
                // Creates the save directory if it is absent; the file name ends in .png, so
                // saveBitmap always takes its PNG branch.
                File file = new File(AppConfig.IMAGE_SAVE);
                if (!file.exists()) {
                    file.mkdirs();
                }
                String path = AppConfig.IMAGE_SAVE + "png_" + System.currentTimeMillis() + ".png";
                saveBitmap(this, rivRecovery.getOutPutBitmap(), path);
                // The dialog is closed whichever way the save ends.
                closeDlg();
                break;
            default:
                break;
        }
    }

    /**
     * 设置工具状态
     */
    private void setToolState(ImageView imageView, TextView textView, int resId, boolean isSelected) {
        // Both states use the same icon; selection shows only in the background and in the tint
        // applied to icon and label.
        imageView.setImageResource(resId);
        imageView.setBackgroundResource(isSelected ? R.drawable.shape_image_creation_tool_selected : R.drawable.shape_image_creation_tool_chip);
        imageView.setColorFilter(isSelected ? getResources().getColor(R.color.color1F1F1F) : getResources().getColor(R.color.color999999));
        textView.setTextColor(isSelected ? getResources().getColor(R.color.color1F1F1F) : getResources().getColor(R.color.color999999));

    }

    @Override
    protected void onDestroy() {
        // The banner helper is released before the base class teardown.
        adHelper.destroy();
        super.onDestroy();
    }


    @Override
    protected void setListener() {
        llEliminate.setOnClickListener(this);
        llEraser.setOnClickListener(this);
        imgReplace.setOnClickListener(this);
        imgBlack.setOnClickListener(this);
        llExport.setOnClickListener(this);

        rivRecovery.setOnLoadListenr(loadListener);
    }


    @Override
    protected void setView() {
        setActivityName(RecoveryImageAct.class.getSimpleName());

        // On API 23 and above the status bar becomes translucent with light-mode icons, and the
        // title bar is padded by the status bar height so it is not drawn beneath it.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rlTitle.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }

        // With no extras, no image is loaded and nothing is fitted.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imagePath = bundle.getString("imgPath");

            sourceBitmap = CommonUtils.getDiskBitmap(imagePath);
            if (sourceBitmap != null) {
                scheduleFitImage();
            }
        }

        adHelper.show(this, fl_banner);
    }

    /**
     * Returns without saving when bitmap is null. The format comes from the lowercased text after
     * the last dot: "jpg" or "jpeg" give JPEG at the current quality, anything else gives PNG at
     * 100. With no dot, lastIndexOf returns -1, the whole path becomes the suffix, and the result
     * is PNG.
     */
    public void saveBitmap(Context context, Bitmap bitmap, String path) {
        if (bitmap == null) {
            return;
        }
        File file = new File(path);
        String fileName = file.getAbsolutePath();
        String suffixName = fileName.substring(fileName.lastIndexOf(".") + 1);
        suffixName = suffixName.toLowerCase();

        Bitmap.CompressFormat format;
        if ("jpg".equals(suffixName) || "jpeg".equals(suffixName)) {
            format = Bitmap.CompressFormat.JPEG;
        } else {
            format = Bitmap.CompressFormat.PNG;
            quality = 100;
        }

        // An existing file is deleted first; if that deletion fails, the save stops with no
        // message.
        if (file.exists()) {
            if (!file.delete()) {

                return;
            }
        }

        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(format, quality, fos);
            fos.flush();
            fos.close();
            // Two media-scan broadcasts go out, one through the given context and one through
            // BaseApplication.sContext, and then SaveSuccessAct opens with the saved path under
            // "path".
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
            BaseApplication.sContext.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + path)));
            Bundle bundle = new Bundle();
            bundle.putString("path", path);
            startIntent(SaveSuccessAct.class, bundle);

        } catch (Exception e) {
            // Any exception while writing or broadcasting ends in the "保存失败" toast, and
            // SaveSuccessAct is not opened.
            e.fillInStackTrace();
            Notification.showToastMsg("保存失败");
        }
    }

    /**
     * Posting runs fitImageToPanel later on the UI thread, so the background loading thread can
     * call this safely and the size read is not done inline.
     */
    public void scheduleFitImage() {
        rlExternal.post(this::fitImageToPanel);
    }
}
