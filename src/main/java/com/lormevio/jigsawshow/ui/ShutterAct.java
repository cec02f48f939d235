/*
 * Builds a shutter-style picture: it loads an image from the "imgPath" extra, sizes a ShutterView
 * to fit it, and exports the rendered result as a PNG. setView loads the first image and posts a
 * fit pass. onClick drives the tool panels, the eraser and the choice of target image. Three
 * sliders map their progress onto ShutterView settings. onActivityResult swaps either the shutter
 * image or the background image. allWidth and allHeight are computed by fitLayout and reused to
 * scale any background, and setListener and setView rely on the views that initView binds.
 */
package com.lormevio.jigsawshow.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.lormevio.commont.utils.FileUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ActivityStackManager;
import com.lormevio.jigsawshow.ui.dialog.ToastDialog;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;
import com.lormevio.jigsawshow.ui.widgit.LodingView;
import com.lormevio.jigsawshow.ui.widgit.ShutterView;

/**
 * 百叶制作
 */
public class ShutterAct extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.img_replace)
    ImageView img_replace;
    @BindView(R.id.view_01)
    View view_01;
    @BindView(R.id.view_02)
    View view_02;
    @BindView(R.id.img_shutter_bg)
    ImageView img_shutter_bg;
    @BindView(R.id.img_bg)
    ImageView img_bg;
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;
    @BindView(R.id.sv_shutter)
    ShutterView sv_shutter;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;
    @BindView(R.id.rl_external)
    RelativeLayout rl_external;
    @BindView(R.id.ll_layer)
    LinearLayout ll_layer;
    @BindView(R.id.img_layer)
    ImageView img_layer;
    @BindView(R.id.img_shutter)
    ImageView img_shutter;
    @BindView(R.id.img_section)
    ImageView img_section;
    @BindView(R.id.img_eraser)
    ImageView img_eraser;
    @BindView(R.id.tv_shutter)
    TextView tv_shutter;
    @BindView(R.id.tv_section)
    TextView tv_section;
    @BindView(R.id.tv_eraser)
    TextView tv_eraser;
    @BindView(R.id.rl_size)
    RelativeLayout rl_size;
    @BindView(R.id.lv_size)
    LodingView lv_size;
    @BindView(R.id.lv_section)
    LodingView lv_section;
    @BindView(R.id.rl_section)
    RelativeLayout rl_section;
    @BindView(R.id.ll_eraser_recovery)
    LinearLayout ll_eraser_recovery;
    @BindView(R.id.ll_erase)
    LinearLayout ll_erase;
    @BindView(R.id.img_erase)
    ImageView img_erase;
    @BindView(R.id.tv_erase)
    TextView tv_erase;
    @BindView(R.id.ll_recovery)
    LinearLayout ll_recovery;
    @BindView(R.id.img_recovery)
    ImageView img_recovery;
    @BindView(R.id.tv_recovery)
    TextView tv_recovery;
    @BindView(R.id.rl_angle)
    RelativeLayout rl_angle;
    @BindView(R.id.lv_angle)
    LodingView lv_angle;
    @BindView(R.id.ll_shutter)
    LinearLayout ll_shutter;
    @BindView(R.id.ll_section)
    LinearLayout ll_section;
    @BindView(R.id.ll_eraser)
    LinearLayout ll_eraser;
    @BindView(R.id.tv_rotate)
    TextView tv_rotate;
    @BindView(R.id.tv_angle)
    TextView tv_angle;
    @BindView(R.id.ll_rotate)
    LinearLayout ll_rotate;
    @BindView(R.id.ll_export)
    LinearLayout ll_export;

    /**
     * Path of the shutter image; replaced whenever a new shutter image comes back from ImgListAct.
     */
    private String imagePath;
    /**
     * Decoded shutter image; its size drives fitLayout and also fixes the pixel size of the
     * exported PNG.
     */
    private Bitmap shutterBitmap;
    /**
     * Reused for every outgoing Intent; a fresh Bundle is created each time, so no stale keys
     * carry over.
     */
    private Bundle extras;
    private String bgImagePath;
    private Bitmap bgBitmap;
    /**
     * Fitted canvas size from fitLayout; it stays 0 until the first posted layout pass has run.
     */
    private int allWidth;
    private int allHeight;
    /**
     * Tracks whether the ll_layer panel is shown; img_layer toggles it together with its icon.
     */
    private boolean layer = false;
    /**
     * Chooses which image a result from ImgListAct replaces; it is set by tapping img_shutter_bg
     * (true) or img_bg (false).
     */
    private boolean isShutter = true;
    private final BannerAdHelper bannerHelper = new BannerAdHelper();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_shutter);
        ButterKnife.bind(this);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onClick(View view) {
        // Throughout, view_01 being visible means the shutter image is the active target, so
        // closing a panel restores ShutterView type 1 in that case and type 2 otherwise.
        switch (view.getId()){
            case R.id.ll_erase:
                setEraserMode(true);
                break;
            case R.id.ll_recovery:
                setEraserMode(false);
                break;
            case R.id.ll_eraser:
                rl_section.setVisibility(View.GONE);
                rl_size.setVisibility(View.GONE);
                rl_angle.setVisibility(View.GONE);
                resetToolTabs();
                // The eraser tab toggles its panel: opening it highlights the tab and starts in
                // erase mode, while closing it hands ShutterView back to the normal type of the
                // active target.
                if (ll_eraser_recovery.getVisibility() == View.GONE) {
                    ll_eraser_recovery.setVisibility(View.VISIBLE);
                    setToolStyle(img_eraser, tv_eraser, R.drawable.ic_eraser_no, true);
                    setEraserMode(true);
                    sv_shutter.setEraserType(1);
                } else {
                    ll_eraser_recovery.setVisibility(View.GONE);
                    if (view_01.getVisibility() == View.VISIBLE) {
                        sv_shutter.setType(1);
                    } else {
                        sv_shutter.setType(2);
                    }
                }
                break;
            // The shutter, section and rotate tabs each close the other panels and leave eraser
            // mode first, then toggle their own panel; only the tab whose panel ends up visible
            // stays highlighted.
            case R.id.ll_shutter:
                rl_section.setVisibility(View.GONE);
                rl_angle.setVisibility(View.GONE);
                resetToolTabs();
                ll_eraser_recovery.setVisibility(View.GONE);
                if (view_01.getVisibility() == View.VISIBLE) {
                    sv_shutter.setType(1);
                } else {
                    sv_shutter.setType(2);
                }
                if (rl_size.getVisibility() == View.GONE) {
                    rl_size.setVisibility(View.VISIBLE);
                    setToolStyle(img_shutter, tv_shutter, R.drawable.ic_distribution_no, true);
                } else {
                    rl_size.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_section:
                rl_size.setVisibility(View.GONE);
                rl_angle.setVisibility(View.GONE);
                resetToolTabs();
                ll_eraser_recovery.setVisibility(View.GONE);
                if (view_01.getVisibility() == View.VISIBLE) {
                    sv_shutter.setType(1);
                } else {
                    sv_shutter.setType(2);
                }
                if (rl_section.getVisibility() == View.GONE) {
                    rl_section.setVisibility(View.VISIBLE);
                    setToolStyle(img_section, tv_section, R.drawable.ic_section_no, true);
                } else {
                    rl_section.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_rotate:
                resetToolTabs();
                ll_eraser_recovery.setVisibility(View.GONE);
                if (view_01.getVisibility() == View.VISIBLE) {
                    sv_shutter.setType(1);
                } else {
                    sv_shutter.setType(2);
                }
                rl_section.setVisibility(View.GONE);
                rl_size.setVisibility(View.GONE);
                if (rl_angle.getVisibility() == View.GONE) {
                    rl_angle.setVisibility(View.VISIBLE);
                    setRotateSelected(true);
                } else {
                    rl_angle.setVisibility(View.GONE);
                }
                break;
            case R.id.img_shutter_bg:
                // The target image cannot be switched while the eraser panel is open; the tap is
                // rejected with a toast and nothing changes.
                if (ll_eraser_recovery.getVisibility() == View.VISIBLE) {
                    Notification.showToastMsg("请取消橡皮擦");
                    return;
                }
                isShutter = true;
                view_01.setVisibility(View.VISIBLE);
                view_02.setVisibility(View.GONE);
                sv_shutter.setType(1);
                break;
            case R.id.img_bg:
                if (ll_eraser_recovery.getVisibility() == View.VISIBLE) {
                    Notification.showToastMsg("请取消橡皮擦");
                    return;
                }
                isShutter = false;
                view_01.setVisibility(View.GONE);
                view_02.setVisibility(View.VISIBLE);
                sv_shutter.setType(2);
                break;
            case R.id.img_layer:
                if (layer) {
                    layer = false;
                    img_layer.setImageDrawable(getResources().getDrawable(R.drawable.ic_layer_no));
                    ll_layer.setVisibility(View.GONE);
                } else {
                    layer = true;
                    img_layer.setImageDrawable(getResources().getDrawable(R.drawable.ic_layer_yes));
                    ll_layer.setVisibility(View.VISIBLE);
                }
                break;
            // Opens the image list with request code 201, which is the only code onActivityResult
            // handles; the result replaces whichever image isShutter selects.
            case R.id.img_replace:
                Intent intent = new Intent(this, ImgListAct.class);
                extras = new Bundle();
                extras.putInt("type", 2);
                extras.putInt("isReplace", 1);
                intent.putExtras(extras);
                startActivityForResult(intent, 201);
                break;
            case R.id.img_black:
                onBackPressed();
                break;
            // Rendering and saving run on a new thread so the UI thread is not blocked while the
            // bitmap is written.
            case R.id.ll_export:
                createDlg();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String imageName = "img_" + System.currentTimeMillis() + ".png";
                        // The view is asked to render at the shutter image's own width and height
                        // rather than the on-screen allWidth/allHeight, so the export keeps the
                        // source resolution.
                        String savePath = FileUtils.saveBitmapCamera(sv_shutter.onSaveBitmap(shutterBitmap.getWidth(), shutterBitmap.getHeight()), imageName);
                        // An empty path counts as failure; on success, a media-scanner broadcast
                        // for the file URI lets the gallery pick up the new image before the
                        // success screen opens.
                        if (!TextUtils.isEmpty(savePath)) {
                            BaseApplication.sContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + savePath)));
                            closeDlg();
                            extras = new Bundle();
                            extras.putString("path", savePath);
                            startIntent(SaveSuccessAct.class, extras);
                        } else {
                            closeDlg();
                            Notification.showToastMsg("保存失败，请联系客服");
                        }
                    }
                }).start();
                break;
        }
    }

    @Override
    protected void setListener() {
        img_replace.setOnClickListener(this);
        ll_shutter.setOnClickListener(this);
        ll_section.setOnClickListener(this);
        ll_rotate.setOnClickListener(this);
        ll_eraser.setOnClickListener(this);
        ll_erase.setOnClickListener(this);
        ll_recovery.setOnClickListener(this);
        img_layer.setOnClickListener(this);
        img_shutter_bg.setOnClickListener(this);
        img_bg.setOnClickListener(this);
        ll_export.setOnClickListener(this);
        img_black.setOnClickListener(this);
        // Each slider forwards raw progress to a mapping method, which converts it into the value
        // ShutterView expects.
        lv_size.setClickListener(progress -> applyDistribution(progress));
        lv_section.setClickListener(progress -> applyShutterNumber(progress));
        lv_angle.setClickListener(progress -> applyAngle(progress));
    }

    @Override
    protected void setView() {
        setActivityName(ShutterAct.class.getSimpleName());
        // On Android M and later, the status bar is made translucent with dark icons, and the
        // title bar is padded by the status-bar height so its content is not drawn under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }

        Bundle bundle = getIntent().getExtras();
        // Without extras, no bitmap is loaded and no fit pass is posted.
        if (bundle != null) {
            imagePath = bundle.getString("imgPath");
            shutterBitmap = CommonUtils.getDiskBitmap(imagePath);
            img_shutter_bg.setImageBitmap(shutterBitmap);
            // Uses type 0 because there is no background yet on the first load.
            scheduleLayout(0);
        }

        lv_size.setLoding(100, 4, 100);
        // (shutterNumber - 2) * 2 inverts applyShutterNumber's progress / 2 + 2. For example, a
        // count of 5 gives 6, and 6 / 2 + 2 maps back to 5.
        lv_section.setLoding((sv_shutter.shutterNumber - 2) * 2, 5, 100);
        lv_angle.setLoding(0, 4, 180);

        bannerHelper.show(this, fl_banner);
    }

    @Override
    protected void onDestroy() {
        bannerHelper.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 201) {
                // Replacing the shutter image refits with type 1, so an existing background is
                // rescaled to the new canvas size.
                if (isShutter) {
                    imagePath = data.getStringExtra("imgPath");
                    shutterBitmap = CommonUtils.getDiskBitmap(imagePath);
                    img_shutter_bg.setImageBitmap(shutterBitmap);
                    scheduleLayout(1);
                } else {
                    bgImagePath = data.getStringExtra("imgPath");
                    bgBitmap = CommonUtils.getDiskBitmap(bgImagePath);
                    img_bg.setImageBitmap(bgBitmap);
                    // Scales the background to cover the canvas while keeping its aspect ratio. It
                    // compares ratios by cross-multiplying to avoid float division. For example,
                    // with a 1080x540 canvas and a 1000x1000 background, 540000 is not greater
                    // than 1080000, so the background is drawn at 1080x1080.
                    if (bgBitmap.getWidth()*allHeight > bgBitmap.getHeight()*allWidth) {
                        sv_shutter.setBitmapBg(bgBitmap, bgBitmap.getWidth()*allHeight/bgBitmap.getHeight(), allHeight);
                    } else {
                        sv_shutter.setBitmapBg(bgBitmap, allWidth, bgBitmap.getHeight()*allWidth/bgBitmap.getWidth());
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; only confirming this dialog reaches exitAll.
        ToastDialog toastDialog = new ToastDialog(this);
        toastDialog.setContent("当前百叶背景制作中，是否确定退出？");
        toastDialog.setButtonListener(() -> exitAll());
        toastDialog.showDialog();
    }

    /**
     * Leaving is delegated to ActivityStackManager with this activity passed in, instead of
     * calling finish here.
     */
    private void exitAll() {
        ActivityStackManager.getInstance().keepOnlyCassette(this);
    }

    private void applyDistribution(int progress) {
        // Maps progress linearly, so 100 becomes 1.0 and 50 becomes 0.5.
        sv_shutter.setDistribution(progress / 100.0f);
    }

    private void applyShutterNumber(int progress) {
        // Integer division pairs up progress steps: 0 and 1 both give 2 shutters, and 7 gives 5.
        sv_shutter.setShutterNumber(progress / 2 + 2);
    }

    private void applyAngle(int progress) {
        sv_shutter.setAngle(progress);
        // The same raw progress value is used both as the angle and as the degree label.
        tv_rotate.setText(progress + "°");
    }

    /**
     * Highlights exactly one of the erase and recovery chips and sets ShutterView's eraser type to
     * match: 1 for erase, 2 for recovery.
     */
    public void setEraserMode(boolean isEraser) {
        if (isEraser) {
            img_erase.setImageDrawable(getResources().getDrawable(R.drawable.ic_eraser_yes));
            img_erase.setBackgroundResource(R.drawable.shape_image_creation_tool_selected);
            img_erase.setColorFilter(getResources().getColor(R.color.color1F1F1F));
            tv_erase.setTextColor(getResources().getColor(R.color.color1F1F1F));


            img_recovery.setImageDrawable(getResources().getDrawable(R.drawable.ic_recovery_no));
            img_recovery.setBackgroundResource(R.drawable.shape_image_creation_tool_chip);
            img_recovery.setColorFilter(getResources().getColor(R.color.color999999));
            tv_recovery.setTextColor(getResources().getColor(R.color.color999999));

            sv_shutter.setEraserType(1);
        } else {
            img_erase.setImageDrawable(getResources().getDrawable(R.drawable.ic_eraser_no));
            img_erase.setBackgroundResource(R.drawable.shape_image_creation_tool_chip);
            img_erase.setColorFilter(getResources().getColor(R.color.color999999));
            tv_erase.setTextColor(getResources().getColor(R.color.color999999));

            img_recovery.setImageDrawable(getResources().getDrawable(R.drawable.ic_recovery_yes));
            img_recovery.setBackgroundResource(R.drawable.shape_image_creation_tool_selected);
            img_recovery.setColorFilter(getResources().getColor(R.color.color1F1F1F));
            tv_recovery.setTextColor(getResources().getColor(R.color.color1F1F1F));

            sv_shutter.setEraserType(2);
        }
    }

    /**
     * Clears the highlight on all four tool tabs, so the caller can then highlight at most one.
     */
    public void resetToolTabs() {
        setToolStyle(img_shutter, tv_shutter, R.drawable.ic_distribution_no, false);
        setToolStyle(img_section, tv_section, R.drawable.ic_section_no, false);
        setToolStyle(img_eraser, tv_eraser, R.drawable.ic_eraser_no, false);
        setRotateSelected(false);
    }

    /**
     * Selection is shown only by the background shape and the tint colour; every caller passes the
     * same unselected icon whether or not the tab is selected.
     */
    private void setToolStyle(ImageView imageView, TextView textView, int iconRes, boolean selected) {
        imageView.setImageResource(iconRes);
        imageView.setBackgroundResource(selected ? R.drawable.shape_image_creation_tool_selected : R.drawable.shape_image_creation_tool_chip);
        imageView.setColorFilter(selected ? getResources().getColor(R.color.color1F1F1F) : getResources().getColor(R.color.color999999));
        textView.setTextColor(selected ? getResources().getColor(R.color.color1F1F1F) : getResources().getColor(R.color.color999999));
    }

    /**
     * Rotate is styled separately because its tab uses two text views and no icon.
     */
    private void setRotateSelected(boolean selected) {
        tv_rotate.setBackgroundResource(selected ? R.drawable.shape_image_creation_tool_selected : R.drawable.shape_image_creation_tool_chip);
        int textColor = selected ? getResources().getColor(R.color.color1F1F1F) : getResources().getColor(R.color.color999999);
        tv_rotate.setTextColor(textColor);
        tv_angle.setTextColor(textColor);
    }

    /**
     * 动态适应布局大小
     */
    public void scheduleLayout(int viewType) {
        // Posting defers the fit until rl_external has been laid out; before that, its getWidth
        // and getHeight would return 0.
        rl_external.post(() -> fitLayout(viewType));
    }

    /**
     * viewType 1 also rescales a background that is already set, and any other value only fits the
     * shutter image.
     */
    private void fitLayout(int viewType) {
        int containerWidth = rl_external.getWidth();
        int containerHeight = rl_external.getHeight();
        // Fits the image inside the container while keeping its aspect ratio. For example, a
        // 2000x1000 image in a 1080x1200 container gives 2400000 > 1080000, so the width fills:
        // 1080x540.
        if (shutterBitmap.getWidth()*containerHeight > shutterBitmap.getHeight()*containerWidth) {//按照宽度填满
            allWidth = containerWidth;
            allHeight = shutterBitmap.getHeight() * allWidth / shutterBitmap.getWidth();
        } else {
            allWidth = shutterBitmap.getWidth() * containerHeight / shutterBitmap.getHeight();
            allHeight = containerHeight;
        }
        // rl_all is resized to the fitted size so that the shutter view and its frame match the
        // image's proportions.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_all.getLayoutParams();
        layoutParams.width = allWidth;
        layoutParams.height = allHeight;
        rl_all.setLayoutParams(layoutParams);
        sv_shutter.setWidthHeight(allWidth, allHeight, shutterBitmap);

        if (viewType == 1) {
            if (bgBitmap != null) {
                // Uses the same cover scaling as onActivityResult, now measured against the newly
                // computed canvas.
                if (bgBitmap.getWidth()*allHeight > bgBitmap.getHeight()*allWidth) {
                    sv_shutter.setBitmapBg(bgBitmap, bgBitmap.getWidth()*allHeight/bgBitmap.getHeight(), allHeight);
                } else {
                    sv_shutter.setBitmapBg(bgBitmap, allWidth, bgBitmap.getHeight()*allWidth/bgBitmap.getWidth());
                }
            }
        }
    }
}
