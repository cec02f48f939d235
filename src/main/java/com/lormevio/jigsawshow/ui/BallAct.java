/*
 * Builds an editing screen for a ball-shaped image effect. A source bitmap is loaded from a file
 * path and handed to the BallView. Six tool buttons each toggle one slider panel, and each
 * slider's callback scales its integer progress and pushes it into the view. After layout, a
 * posted runnable sizes the ball's container to a square and re-initialises the bitmap. Replacing
 * the image goes through ImgListAct with request code 201 and returns through onActivityResult.
 * Export renders the view on a worker thread, saves a PNG and opens SaveSuccessAct with the saved
 * path.
 */
package com.lormevio.jigsawshow.ui;

import android.annotation.SuppressLint;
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
import com.lormevio.jigsawshow.ActivityStackManager;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.dialog.ToastDialog;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;
import com.lormevio.jigsawshow.ui.widgit.BallView;
import com.lormevio.jigsawshow.ui.widgit.Loding2View;
import com.lormevio.jigsawshow.ui.widgit.LodingView;

public class BallAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.rl_external)
    RelativeLayout rl_external;
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;
    @BindView(R.id.bv_ball)
    BallView bv_ball;
    @BindView(R.id.img_replace)
    ImageView img_replace;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.ll_ectropion)
    LinearLayout ll_ectropion;
    @BindView(R.id.img_ectropion)
    ImageView img_ectropion;
    @BindView(R.id.tv_ectropion)
    TextView tv_ectropion;
    @BindView(R.id.rl_ectropion)
    RelativeLayout rl_ectropion;
    @BindView(R.id.lv_ectropion)
    LodingView lv_ectropion;
    @BindView(R.id.ll_blend)
    LinearLayout ll_blend;
    @BindView(R.id.tv_blend_value)
    TextView tv_blend_value;
    @BindView(R.id.tv_blend)
    TextView tv_blend;
    @BindView(R.id.rl_blend)
    RelativeLayout rl_blend;
    @BindView(R.id.lv_blend)
    LodingView lv_blend;
    @BindView(R.id.ll_stretch)
    LinearLayout ll_stretch;
    @BindView(R.id.img_stretch)
    ImageView img_stretch;
    @BindView(R.id.tv_stretch)
    TextView tv_stretch;
    @BindView(R.id.rl_stretch)
    RelativeLayout rl_stretch;
    @BindView(R.id.lv_stretch)
    Loding2View lv_stretch;
    @BindView(R.id.ll_rotate)
    LinearLayout ll_rotate;
    @BindView(R.id.img_rotate)
    ImageView img_rotate;
    @BindView(R.id.tv_rotate)
    TextView tv_rotate;
    @BindView(R.id.rl_rotate)
    RelativeLayout rl_rotate;
    @BindView(R.id.lv_rotate)
    LodingView lv_rotate;
    @BindView(R.id.ll_zoom)
    LinearLayout ll_zoom;
    @BindView(R.id.img_zoom)
    ImageView img_zoom;
    @BindView(R.id.tv_zoom)
    TextView tv_zoom;
    @BindView(R.id.rl_zoom)
    RelativeLayout rl_zoom;
    @BindView(R.id.lv_zoom)
    LodingView lv_zoom;
    @BindView(R.id.ll_screw)
    LinearLayout ll_screw;
    @BindView(R.id.img_screw)
    ImageView img_screw;
    @BindView(R.id.tv_screw)
    TextView tv_screw;
    @BindView(R.id.rl_screw)
    RelativeLayout rl_screw;
    @BindView(R.id.lv_screw)
    Loding2View lv_screw;
    @BindView(R.id.ll_export)
    LinearLayout ll_export;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;
    /**
     * Shown into fl_banner at the end of setView and destroyed in onDestroy.
     */
    private final BannerAdHelper adBanner = new BannerAdHelper();

    /**
     * Shared by the replace and export branches of onClick, each of which overwrites it before
     * use; setView declares its own local of the same name instead.
     */
    private Bundle extras;
    /**
     * Last loaded source image, kept so applyBallSize can re-initialise the ball with it after
     * every resize.
     */
    private Bitmap sourceBitmap;
    /**
     * File path the source bitmap was read from, taken from the launch extras or from a
     * replacement pick.
     */
    private String imagePath;

    @Override
    protected void initView() {
        // The layout must be inflated before ButterKnife.bind, because binding looks up every
        // annotated view in it and throws on any that is missing.
        setContentView(R.layout.activity_ball);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 is the request code used when launching ImgListAct from img_replace, so only that
        // result swaps the image; a cancelled pick keeps the current one.
        if (resultCode == RESULT_OK && requestCode == 201) {
            imagePath = data.getStringExtra("imgPath");
            sourceBitmap = CommonUtils.getDiskBitmap(imagePath);
            // Sizing and re-initialisation with the new bitmap wait for the next layout pass.
            layoutBallWhenReady();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly: it shows a confirmation dialog, and only its button
        // listener runs exitApp.
        ToastDialog toastDialog = new ToastDialog(this);
        toastDialog.setContent("当前小星球制作中，是否确定退出？");
        toastDialog.setButtonListener(this::exitApp);
        toastDialog.showDialog();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_replace:
                // ImgListAct receives type 4 and isReplace 1, and the chosen path comes back as
                // "imgPath" under request code 201.
                extras = new Bundle();
                extras.putInt("type", 4);
                extras.putInt("isReplace", 1);
                Intent intent = new Intent(this, ImgListAct.class);
                intent.putExtras(extras);
                startActivityForResult(intent, 201);
                break;
            case R.id.img_black:
                onBackPressed();
                break;
            // Every tool branch does the same three steps: reset all six tools to unselected, hide
            // the other five panels, then toggle this one. Because the reset comes first, tapping
            // an open tool hides its panel and leaves no tool highlighted, while tapping a closed
            // tool shows its panel and highlights only that tool.
            case R.id.ll_ectropion:
                resetToolStates();
                showOnlyPanel(rl_ectropion);
                if (rl_ectropion.getVisibility() == View.GONE) {
                    rl_ectropion.setVisibility(View.VISIBLE);
                    setToolState(img_ectropion, tv_ectropion, R.drawable.ic_ectropion_no, true);
                } else {
                    rl_ectropion.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_blend:
                resetToolStates();
                showOnlyPanel(rl_blend);
                if (rl_blend.getVisibility() == View.GONE) {
                    rl_blend.setVisibility(View.VISIBLE);
                    setBlendSelected(true);
                } else {
                    rl_blend.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_stretch:
                resetToolStates();
                showOnlyPanel(rl_stretch);
                if (rl_stretch.getVisibility() == View.GONE) {
                    rl_stretch.setVisibility(View.VISIBLE);
                    setToolState(img_stretch, tv_stretch, R.drawable.ic_stretch_no, true);
                } else {
                    rl_stretch.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_rotate:
                resetToolStates();
                showOnlyPanel(rl_rotate);
                if (rl_rotate.getVisibility() == View.GONE) {
                    rl_rotate.setVisibility(View.VISIBLE);
                    setToolState(img_rotate, tv_rotate, R.drawable.ic_rotate1_no, true);
                } else {
                    rl_rotate.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_zoom:
                resetToolStates();
                showOnlyPanel(rl_zoom);
                if (rl_zoom.getVisibility() == View.GONE) {
                    rl_zoom.setVisibility(View.VISIBLE);
                    setToolState(img_zoom, tv_zoom, R.drawable.ic_zoom_no, true);
                } else {
                    rl_zoom.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_screw:
                resetToolStates();
                showOnlyPanel(rl_screw);
                if (rl_screw.getVisibility() == View.GONE) {
                    rl_screw.setVisibility(View.VISIBLE);
                    setToolState(img_screw, tv_screw, R.drawable.ic_screw_no, true);
                } else {
                    rl_screw.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_export:
                // Rendering and saving run off the UI thread. The dialog is closed on both
                // outcomes; on failure the only feedback is the toast.
                createDlg();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The name is "img_" plus the current time in milliseconds, so separate
                        // saves get distinct file names.
                        String imageName = "img_" + System.currentTimeMillis() + ".png";
                        // The saved image is a square with the display width on both sides,
                        // whatever size the ball has on screen.
                        Bitmap bitmap = bv_ball.onSaveBitmap(BaseApplication.getDisplayWidth(), BaseApplication.getDisplayWidth());
                        String path = FileUtils.saveBitmapCamera(bitmap, imageName);//保存到本地相册
                        // A null or empty path from the save counts as failure.
                        if (!TextUtils.isEmpty(path)) {
                            BaseApplication.sContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                            closeDlg();
                            // The saved path is forwarded to SaveSuccessAct under "path".
                            extras = new Bundle();
                            extras.putString("path", path);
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

    /**
     * Hides every panel except target and leaves target untouched, so the caller can still toggle
     * it based on its current visibility; a view that is none of the six hides all of them.
     */
    private void showOnlyPanel(RelativeLayout target) {
        if (target != rl_ectropion) rl_ectropion.setVisibility(View.GONE);
        if (target != rl_blend) rl_blend.setVisibility(View.GONE);
        if (target != rl_stretch) rl_stretch.setVisibility(View.GONE);
        if (target != rl_rotate) rl_rotate.setVisibility(View.GONE);
        if (target != rl_zoom) rl_zoom.setVisibility(View.GONE);
        if (target != rl_screw) rl_screw.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The ad is released before the base class tears the activity down.
        adBanner.destroy();
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        ll_ectropion.setOnClickListener(this);
        ll_blend.setOnClickListener(this);
        ll_stretch.setOnClickListener(this);
        ll_rotate.setOnClickListener(this);
        ll_zoom.setOnClickListener(this);
        ll_screw.setOnClickListener(this);
        ll_export.setOnClickListener(this);
        img_black.setOnClickListener(this);
        img_replace.setOnClickListener(this);
        // Each slider callback goes through a setter that converts the integer progress into the
        // value BallView expects.
        lv_ectropion.setClickListener(value -> setEctropionValue(value));
        lv_blend.setClickListener(progress -> setBlendValue(progress));
        lv_stretch.setClickListener(progress -> setStretchValue(progress));
        lv_rotate.setClickListener(progress -> setRotateValue(progress));
        lv_zoom.setClickListener(progress -> setZoomValue(progress));
        lv_screw.setClickListener(progress -> setScrewValue(progress));
    }

    @Override
    protected void setView() {
        setActivityName(BallAct.class.getSimpleName());
        // On API 23 and above the status bar utilities are applied, and the title bar is padded at
        // the top by the status bar height so its content stays out from under the status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        // Without extras, no image is loaded here and the ball gets no bitmap from setView.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imagePath = extras.getString("imgPath");
            sourceBitmap = CommonUtils.getDiskBitmap(imagePath);
            // The ball is initialised immediately and again once the posted runnable has sized its
            // container.
            bv_ball.setInitialization(sourceBitmap);
            layoutBallWhenReady();
        }
        // Each slider gets three integers. Blend's first is 10 where the others have 0, and
        // rotate's third is 360 where the others have 100.
        lv_ectropion.setLoding(0, 4, 100);
        lv_blend.setLoding(10, 4, 100);
        lv_stretch.setLoding(0, 0, 100);
        lv_rotate.setLoding(0, 4, 360);
        lv_zoom.setLoding(0, 4, 100);
        lv_screw.setLoding(0, 0, 100);
        adBanner.show(this, fl_banner);
    }

    private void exitApp() {
        // Reached only from the confirm button of the back dialog.
        ActivityStackManager.getInstance().keepOnlyCassette(this);
    }

    private void setEctropionValue(int progress) {
        // Progress 0 gives 100. With a display width of 1080 and progress 50, 2 * 1080 * 50 / 100
        // = 1080, so the view receives 100 - 1080 = -980.
        bv_ball.setEctropion(100f - (2 * BaseApplication.getDisplayWidth() * progress / 100f));
    }

    private void setBlendSelected(boolean selected) {
        // Blend shows a value text instead of an icon, so it gets its own version of setToolState.
        // The selected shape and color1F1F1F apply when selected; the chip shape and color999999
        // apply otherwise.
        tv_blend_value.setBackgroundResource(selected ? R.drawable.shape_image_creation_tool_selected : R.drawable.shape_image_creation_tool_chip);
        int color = selected ? getResources().getColor(R.color.color1F1F1F) : getResources().getColor(R.color.color999999);
        tv_blend_value.setTextColor(color);
        tv_blend.setTextColor(color);
    }

    private void setBlendValue(int progress) {
        // The label shows the raw progress, while the view gets progress / 200: 50 becomes 0.25
        // and 100 becomes 0.5.
        tv_blend_value.setText("" + progress);
        bv_ball.setBlendValue(progress / 200f);
    }

    private void setStretchValue(int progress) {
        // Same scaling as blend: progress 100 becomes 0.5.
        bv_ball.setStretch(progress / 200f);
    }

    private void setRotateValue(int progress) {
        // Rotation is passed through unscaled.
        bv_ball.setRotate(progress);
    }

    private void setZoomValue(int progress) {
        // Divided by 50: progress 50 becomes 1.0 and 100 becomes 2.0.
        bv_ball.setZoom(progress / 50f);
    }

    private void setScrewValue(int progress) {
        // Passed through unscaled, like rotate.
        bv_ball.setScrew(progress);
    }

    private void layoutBallWhenReady() {
        // Posting onto rl_external's message queue defers sizing until after the pending layout
        // pass, when the container normally has its measured size.
        rl_external.post(this::applyBallSize);
    }

    private void applyBallSize() {
        // A 1080 x 1400 container gives a 1080 square. A container not yet laid out reports 0, so
        // the display width is used instead.
        int side = Math.min(rl_external.getWidth(), rl_external.getHeight());
        if (side <= 0) {
            side = BaseApplication.getDisplayWidth();
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_all.getLayoutParams();
        params.width = side;
        params.height = side;
        rl_all.setLayoutParams(params);
        // Re-initialised with the current bitmap after each resize, including after a replacement
        // pick.
        bv_ball.setInitialization(sourceBitmap);
    }

    /**
     * Called before every panel toggle, so at most one tool is ever highlighted.
     */
    public void resetToolStates() {
        setToolState(img_ectropion, tv_ectropion, R.drawable.ic_ectropion_no, false);
        setBlendSelected(false);
        setToolState(img_stretch, tv_stretch, R.drawable.ic_stretch_no, false);
        setToolState(img_rotate, tv_rotate, R.drawable.ic_rotate1_no, false);
        setToolState(img_zoom, tv_zoom, R.drawable.ic_zoom_no, false);
        setToolState(img_screw, tv_screw, R.drawable.ic_screw_no, false);
    }

    /**
     * The icon drawable is the same in both states; only the background shape, icon tint and label
     * color change.
     */
    private void setToolState(ImageView icon, TextView label, int drawable, boolean selected) {
        icon.setImageResource(drawable);
        icon.setBackgroundResource(selected ? R.drawable.shape_image_creation_tool_selected : R.drawable.shape_image_creation_tool_chip);
        icon.setColorFilter(selected ? getResources().getColor(R.color.color1F1F1F) : getResources().getColor(R.color.color999999));
        label.setTextColor(selected ? getResources().getColor(R.color.color1F1F1F) : getResources().getColor(R.color.color999999));
    }
}
