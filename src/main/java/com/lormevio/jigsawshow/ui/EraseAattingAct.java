/*
 * Erase-matting editor: loads an image from an intent path, fits it to the container and hands it
 * to eav_erase for editing. Two toggle tools, eraser and eliminate, exclude each other; their
 * state is kept in type and passed to the view with setType. The user can swap the photo through
 * ImgListAct with request 201. Export writes eav_erase.getSaveBitmap() to a timestamped PNG, asks
 * the media scanner to index it and opens SaveSuccessAct. Back only leaves the screen after a
 * confirmation dialog. A banner ad is shown in setView and destroyed in onDestroy.
 */
package com.lormevio.jigsawshow.ui;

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
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ActivityStackManager;
import com.lormevio.jigsawshow.config.AppConfig;
import com.lormevio.jigsawshow.ui.dialog.ToastDialog;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;
import com.lormevio.jigsawshow.ui.widgit.EraseMattingView;

import java.io.File;
import java.io.FileOutputStream;

public class EraseAattingAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_external)
    RelativeLayout rl_external;
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.eav_erase)
    EraseMattingView eav_erase;

    //    工具
    @BindView(R.id.ll_eraser)
    LinearLayout llEraser;
    @BindView(R.id.img_eraser)
    ImageView imgEraser;
    @BindView(R.id.tv_eraser)
    TextView tvEraser;
    @BindView(R.id.ll_eliminate)
    LinearLayout llEliminate;
    @BindView(R.id.img_eliminate)
    ImageView imgEliminate;
    @BindView(R.id.tv_eliminate)
    TextView tvEliminate;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.img_replace)
    ImageView img_replace;
    @BindView(R.id.ll_export)
    LinearLayout ll_export;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;

    /**
     * Current source image. setView assigns it on the UI thread, and a worker thread reassigns it
     * after a replacement pick.
     */
    private Bitmap bitmap;
    private String imagePath;
    private int displayWidth;
    private int displayHeight;
    /**
     * Created with the activity; shown into fl_banner in setView and released in onDestroy before
     * super runs.
     */
    private final BannerAdHelper adHelper = new BannerAdHelper();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_erase_aatting);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        llEliminate.setOnClickListener(this);
        llEraser.setOnClickListener(this);
        img_black.setOnClickListener(this);
        img_replace.setOnClickListener(this);
        ll_export.setOnClickListener(this);
        // Only onScale reacts. The other callbacks are left empty, so sliding and loading events
        // from the view have no effect here.
        eav_erase.setOnTouchClickListener(new EraseMattingView.OnTouchClickListener() {
            @Override
            public void onScale(float scale) {
                // Scales the image-sized rl_all as a whole, so everything inside it zooms together
                // with the factor the view reports.
                rl_all.setScaleX(scale);
                rl_all.setScaleY(scale);
            }

            @Override
            public void onSlide(float x, float y) {

            }

            @Override
            public void onScaleDistribution(float distribution) {
            }

            @Override
            public void openLoding() {

            }

            @Override
            public void closeLoding() {

            }


        });
    }

    @Override
    protected void setView() {
        setActivityName(EraseAattingAct.class.getSimpleName());
        // On API 23 and up the status bar is translucent with dark icons, and the title bar is
        // padded down by the bar's height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rlTitle.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        Bundle extras = getIntent().getExtras();
        // With no extras no bitmap is set and no fit is scheduled, but the banner below is still
        // shown.
        if (extras != null) {
            imagePath = extras.getString("imgPath");
            bitmap = CommonUtils.getDiskBitmap(imagePath);
            fitImageWhenLaidOut();
        }
        adHelper.show(this, fl_banner);
    }

    public void fitImageWhenLaidOut() {
        rl_external.post(this::fitImageToContainer);
    }

    private void fitImageToContainer() {
        int wrapWidth = rl_external.getWidth();
        int wrapHeight = rl_external.getHeight();
        // Fits by cross-multiplying the aspect ratios. For a 1000x500 bitmap in an 800x800
        // container, 800000 > 400000, so the size is 800x400. For a 500x1000 bitmap the test fails
        // and the size is 400x800.
        if (bitmap.getWidth() * wrapHeight > bitmap.getHeight() * wrapWidth) {
            displayWidth = wrapWidth;
            displayHeight = displayWidth * bitmap.getHeight() / bitmap.getWidth();
        } else {
            displayWidth = wrapHeight * bitmap.getWidth() / bitmap.getHeight();
            displayHeight = wrapHeight;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_all.getLayoutParams();
        layoutParams.width = displayWidth;
        layoutParams.height = displayHeight;
        rl_all.setLayoutParams(layoutParams);
        // The view gets both the fitted image size and the full container size.
        eav_erase.setScaleBitmap(bitmap, displayWidth, displayHeight, wrapWidth, wrapHeight);
    }

    //    0 未选工具、1 除消、2 擦除
    private int type = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_eraser://擦除
                // Pressing the active eraser again turns every tool off (type 0, setType(1, -1)).
                // Otherwise the eraser is selected as tool 2 and the eliminate chip is reset, so
                // only one tool looks active.
                if (type == 2) {
                    type = 0;
                    imgEraser.setImageResource(R.drawable.ic_eraser_no);
                    imgEraser.setBackgroundResource(R.drawable.shape_image_creation_tool_chip);
                    imgEraser.setColorFilter(getResources().getColor(R.color.color999999));
                    tvEraser.setTextColor(getResources().getColor(R.color.color999999));
                    eav_erase.setType(1, -1);
                } else {
                    type = 2;
                    imgEraser.setImageResource(R.drawable.ic_eraser_no);
                    imgEraser.setBackgroundResource(R.drawable.shape_image_creation_tool_selected);
                    imgEraser.setColorFilter(getResources().getColor(R.color.color1F1F1F));
                    tvEraser.setTextColor(getResources().getColor(R.color.color1F1F1F));
                    imgEliminate.setImageResource(R.drawable.ic_recovery_no);
                    imgEliminate.setBackgroundResource(R.drawable.shape_image_creation_tool_chip);
                    imgEliminate.setColorFilter(getResources().getColor(R.color.color999999));
                    tvEliminate.setTextColor(getResources().getColor(R.color.color999999));
                    eav_erase.setType(0, 2);
                }
                break;
            case R.id.ll_eliminate://除消
                // Mirrors the eraser case: a second press turns tools off, and a first press
                // selects tool 1 and greys out the eraser chip.
                if (type == 1) {
                    type = 0;
                    imgEliminate.setImageResource(R.drawable.ic_recovery_no);
                    imgEliminate.setBackgroundResource(R.drawable.shape_image_creation_tool_chip);
                    imgEliminate.setColorFilter(getResources().getColor(R.color.color999999));
                    tvEliminate.setTextColor(getResources().getColor(R.color.color999999));
                    eav_erase.setType(1, -1);
                } else {
                    type = 1;
                    imgEliminate.setImageResource(R.drawable.ic_recovery_no);
                    imgEliminate.setBackgroundResource(R.drawable.shape_image_creation_tool_selected);
                    imgEliminate.setColorFilter(getResources().getColor(R.color.color1F1F1F));
                    tvEliminate.setTextColor(getResources().getColor(R.color.color1F1F1F));
                    imgEraser.setImageResource(R.drawable.ic_eraser_no);
                    imgEraser.setBackgroundResource(R.drawable.shape_image_creation_tool_chip);
                    imgEraser.setColorFilter(getResources().getColor(R.color.color999999));
                    tvEraser.setTextColor(getResources().getColor(R.color.color999999));
                    eav_erase.setType(0, 1);
                }
                break;
            case R.id.img_black://返回
                onBackPressed();
                break;
            case R.id.img_replace://替换照片
                Intent intent = new Intent(EraseAattingAct.this, ImgListAct.class);
                Bundle bundle = new Bundle();
                // The picker is opened with type 8 and isReplace 1. Request code 201 must match
                // the check in onActivityResult.
                bundle.putInt("type", 8);
                bundle.putInt("isReplace", 1);
                intent.putExtras(bundle);
                startActivityForResult(intent, 201);
                break;
            case R.id.ll_export://导出图像
                createDlg();
                // Creates the save directory if it is missing before building the file name inside
                // it.
                String bitmapSave = AppConfig.IMAGE_SAVE;
                File file = new File(bitmapSave);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The name ends in .png, so saveBitmap always picks PNG on this path; the
                // millisecond timestamp makes names differ between exports.
                bitmapSave = AppConfig.IMAGE_SAVE + "png_" + System.currentTimeMillis() + ".png";
                saveBitmap(EraseAattingAct.this, eav_erase.getSaveBitmap(), bitmapSave);
                // The dialog is closed whichever way the save ends.
                closeDlg();
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the back key alone never closes the screen; leaving happens only
        // through the dialog button.
        final ToastDialog dialog = new ToastDialog(this);
        dialog.setContent("当前抠图未保存，是否确定退出？");
        dialog.setButtonListener(() -> exitEditor());
        dialog.showDialog();
    }

    @Override
    protected void onDestroy() {
        adHelper.destroy();
        super.onDestroy();
    }

    private void exitEditor() {
        // Leaving is delegated to ActivityStackManager.keepOnlyCassette with this activity.
        ActivityStackManager.getInstance().keepOnlyCassette(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 201) {
                createDlg();
                // The bitmap is decoded off the UI thread; fitImageWhenLaidOut then posts the
                // resizing to the container, so that work runs on the UI thread.
                new Thread(() -> {
                    imagePath = data.getStringExtra("imgPath");
                    bitmap = CommonUtils.getDiskBitmap(imagePath);
                    fitImageWhenLaidOut();
                    closeDlg();
                }).start();
            }
        }
    }

    /**
     * Chooses the format from the path's suffix after the last dot: jpg or jpeg gives JPEG, and
     * anything else, including a path with no dot, gives PNG. A null bitmap returns without saving
     * or navigating.
     */
    public void saveBitmap(Context context, Bitmap bitmap, String imgName) {
        if (bitmap == null) {
            return;
        }
        File file = new File(imgName);
        // With no dot, index is -1, so substring(0) takes the whole lower-cased path as the
        // suffix.
        int index = file.getAbsolutePath().lastIndexOf(".");
        String suffix = file.getAbsolutePath().substring(index + 1).toLowerCase();
        Bitmap.CompressFormat format;
        if ("jpg".equals(suffix) || "jpeg".equals(suffix)) {
            format = Bitmap.CompressFormat.JPEG;
        } else {
            format = Bitmap.CompressFormat.PNG;
            // Only the PNG branch sets the shared quality; the JPEG branch uses whatever value
            // compressQuality holds at that time.
            compressQuality = 100;
        }
        //判断文件是否存在,如果存在了就删除以前存在的，在保存新的
        if (file.exists()) {
            // If an existing file cannot be deleted, the save ends silently with no toast.
            if (!file.delete()) return;
        }
        try (FileOutputStream outStream = new FileOutputStream(file)) {
            bitmap.compress(format, compressQuality, outStream);
            outStream.flush();
            //照片录入系统相册
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            BaseApplication.sContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imgName)));
            // SaveSuccessAct opens only after compress and flush finish without an exception, and
            // it gets the saved path under "path".
            Bundle bundle = new Bundle();
            bundle.putString("path", imgName);
            //保存页面
            startIntent(SaveSuccessAct.class, bundle);
        } catch (Exception e) {
            // Any failure while opening, writing or broadcasting shows the failure toast, and no
            // navigation happens.
            e.fillInStackTrace();
            Notification.showToastMsg("保存失败");
        }
    }

    /**
     * Static, so all instances of this activity share one value.
     */
    private static int compressQuality;
}
