/*
 * Runs the image-editing screen. It loads a bitmap from the "imgPath" extra, sizes the canvas view
 * icv_make to fit its container, and routes taps from a bottom menu into three panels (trim,
 * adjustment, effect) whose controls call setters on icv_make. Opening a panel slides it in and
 * hides the menu; closing or confirming it brings the menu back. Heavier steps run on short-lived
 * threads bracketed by createDlg and closeDlg, and view changes they need go back through
 * runOnUiThread or post. Export writes icv_make's output bitmap under AppConfig.IMAGE_SAVE and
 * opens SaveSuccessAct, guarded by canExport.
 */
package com.lormevio.jigsawshow.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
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
import com.lormevio.jigsawshow.ui.dialog.ToastDialog;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;
import com.lormevio.jigsawshow.ui.widgit.ImageCreationView;
import com.lormevio.jigsawshow.ui.widgit.Loding2View;
import com.lormevio.jigsawshow.ui.widgit.LodingView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片编辑
 */
public class ImageCreationAct extends BaseActivity implements View.OnClickListener {

    /**
     * Owns the banner that setView shows into fl_banner; onDestroy calls destroy on it before the
     * base class tears the activity down.
     */
    private final BannerAdHelper bannerHelper = new BannerAdHelper();

    /**
     * Shared by setToolState and the three deviation labels: selectedColor marks the active tool
     * and unselectedColor every idle one. Both are parsed once, when the class loads.
     */
    private static final int selectedColor = Color.parseColor("#1F1F1F");
    private static final int unselectedColor = Color.parseColor("#999999");

    /**
     * Canvas view that holds the working bitmap. Every slider, trim and effect control ends in a
     * call on it, and exportImage reads the bitmap to save from it.
     */
    @BindView(R.id.icv_make)
    ImageCreationView icv_make;

    /**
     * Decoded from imagePath in setView or in loadImageFromIntent; fitImageToContainer reads its
     * size to compute imageWidth and imageHeight.
     */
    private Bitmap currentBitmap;
    private String imagePath;

    /**
     * Display size of the image inside rl_external. Only fitImageToContainer sets it, and it
     * becomes the size of rl_all and of the bitmap handed to icv_make.
     */
    private int imageHeight;
    private int imageWidth;
    //保存图片清晰度
    private int compressQuality = 0;
    /**
     * Cleared when an export starts and restored in onResume or when writing the export fails.
     */
    private boolean canExport = true;  // 判断是否允许导出

    /**
     * Loaded once in loadAnimations and reused by every panel and by the menu, so a change to
     * either instance affects all of them.
     */
    private Animation slideInAnim;
    private Animation slideOutAnim;

    // 标记当前是否处于编辑状态
    private boolean isEditing = false;

    //标题
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_black)
    ImageView img_black;  //返回键
    @BindView(R.id.ll_export)
    LinearLayout ll_export;    //导出图片
    @BindView(R.id.img_replace)
    ImageView img_replace;    //替换图片

    //图片
    @BindView(R.id.rl_external)
    RelativeLayout rl_external;
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;

    //菜单
    @BindView(R.id.hsv_menu)
    HorizontalScrollView hsv_menu;
    /**
     * Menu entries: each one opens its panel in onClick and hides hsv_menu while that panel is
     * open.
     */
    @BindView(R.id.ll_adjustment)
    LinearLayout ll_adjustment;   //调整
    @BindView(R.id.ll_effect)
    LinearLayout ll_effect;       //效果

    @BindView(R.id.ll_trim)
    LinearLayout ll_trim;       //裁剪

    //效果面板
    @BindView(R.id.rl_effect)
    RelativeLayout rl_effect;  //滤镜面板
    @BindView(R.id.hsv_effect)
    HorizontalScrollView hsv_effect;
    @BindView(R.id.ll_close_effect)
    LinearLayout ll_close_effect;


    //裁剪面板
    @BindView(R.id.rl_trim)
    RelativeLayout rl_trim;

    @BindView(R.id.ll_close_trim)
    LinearLayout ll_close_trim;

    @BindView(R.id.ll_ok_trim)
    LinearLayout ll_ok_trim;

    /**
     * The four trim-mode tools. onClick highlights exactly one of them through resetEffectIcons
     * and setToolState, and passes a matching trim type to icv_make.
     */
    @BindView(R.id.ll_fine_tuning)
    LinearLayout ll_fine_tuning;
    @BindView(R.id.img_fine_tuning)
    ImageView img_fine_tuning;
    @BindView(R.id.tv_fine_tuning)
    TextView tv_fine_tuning;

    @BindView(R.id.ll_adjustments)
    LinearLayout ll_adjustments;
    @BindView(R.id.img_adjustments)
    ImageView img_adjustments;
    @BindView(R.id.tv_adjustments)
    TextView tv_adjustments;

    @BindView(R.id.ll_expand)
    LinearLayout ll_expand;
    @BindView(R.id.img_expand)
    ImageView img_expand;
    @BindView(R.id.tv_expand)
    TextView tv_expand;

    @BindView(R.id.ll_recoverys)
    LinearLayout ll_recoverys;
    @BindView(R.id.img_recoverys)
    ImageView img_recoverys;
    @BindView(R.id.tv_recoverys)
    TextView tv_recoverys;


    //皮肤针面板
    @BindView(R.id.rl_effect_edit)
    RelativeLayout rl_effect_edit;

    @BindView(R.id.ll_skin_needling)
    LinearLayout ll_skin_needling;

    @BindView(R.id.rl_skin_needling)
    RelativeLayout rl_skin_needling;

    @BindView(R.id.ll_close_skin_needling)
    LinearLayout ll_close_skin_needling;

    @BindView(R.id.ll_ok_skin_needling)
    LinearLayout ll_ok_skin_needling;


    @BindView(R.id.ll_sl1)
    LinearLayout ll_sl1;


    //调整面板
    @BindView(R.id.rl_adjustment)
    RelativeLayout rl_adjustment;   //调整面板

    @BindView(R.id.hsv_adjustment)
    HorizontalScrollView hsv_adjustment;

    /**
     * Each adjustment tool has a group of views. The ll_ row is the tap target, the rl_ row holds
     * the slider and is what onClick toggles, the lv_ slider reports values, and img_/tv_ show the
     * selected state.
     */
    @BindView(R.id.img_brightness)
    ImageView img_brightness;
    @BindView(R.id.ll_brightness)
    LinearLayout ll_brightness;
    @BindView(R.id.rl_brightness)
    RelativeLayout rl_brightness;
    @BindView(R.id.lv_brightness)
    Loding2View lv_brightness;
    @BindView(R.id.tv_brightness)
    TextView tv_brightness;

    @BindView(R.id.img_exposure)
    ImageView img_exposure;
    @BindView(R.id.ll_exposure)
    LinearLayout ll_exposure;
    @BindView(R.id.rl_exposure)
    RelativeLayout rl_exposure;
    @BindView(R.id.lv_exposure)
    Loding2View lv_exposure;
    @BindView(R.id.tv_exposure)
    TextView tv_exposure;

    @BindView(R.id.img_contrast)
    ImageView img_contrast;
    @BindView(R.id.ll_contrast)
    LinearLayout ll_contrast;
    @BindView(R.id.rl_contrast)
    RelativeLayout rl_contrast;
    @BindView(R.id.lv_contrast)
    Loding2View lv_contrast;
    @BindView(R.id.tv_contrast)
    TextView tv_contrast;

    @BindView(R.id.img_saturation)
    ImageView img_saturation;
    @BindView(R.id.ll_saturation)
    LinearLayout ll_saturation;
    @BindView(R.id.rl_saturation)
    RelativeLayout rl_saturation;
    @BindView(R.id.lv_saturation)
    Loding2View lv_saturation;
    @BindView(R.id.tv_saturation)
    TextView tv_saturation;

    /**
     * Desalination and sharpening use LodingView while the other sliders use Loding2View. Both
     * types are driven the same way here, through setLoding and setClickListener.
     */
    @BindView(R.id.img_desalination)
    ImageView img_desalination;
    @BindView(R.id.ll_desalination)
    LinearLayout ll_desalination;
    @BindView(R.id.rl_desalination)
    RelativeLayout rl_desalination;
    @BindView(R.id.lv_desalination)
    LodingView lv_desalination;
    @BindView(R.id.tv_desalination)
    TextView tv_desalination;

    @BindView(R.id.img_highlight)
    ImageView img_highlight;
    @BindView(R.id.ll_highlight)
    LinearLayout ll_highlight;
    @BindView(R.id.rl_highlight)
    RelativeLayout rl_highlight;
    @BindView(R.id.lv_highlight)
    Loding2View lv_highlight;
    @BindView(R.id.tv_highlight)
    TextView tv_highlight;

    @BindView(R.id.img_shadow)
    ImageView img_shadow;
    @BindView(R.id.ll_shadow)
    LinearLayout ll_shadow;
    @BindView(R.id.rl_shadow)
    RelativeLayout rl_shadow;
    @BindView(R.id.lv_shadow)
    Loding2View lv_shadow;
    @BindView(R.id.tv_shadow)
    TextView tv_shadow;

    @BindView(R.id.img_tone)
    ImageView img_tone;
    @BindView(R.id.ll_tone)
    LinearLayout ll_tone;
    @BindView(R.id.rl_tone)
    RelativeLayout rl_tone;
    @BindView(R.id.lv_tone)
    Loding2View lv_tone;
    @BindView(R.id.tv_tone)
    TextView tv_tone;

    @BindView(R.id.img_sharpening)
    ImageView img_sharpening;
    @BindView(R.id.ll_sharpening)
    LinearLayout ll_sharpening;
    @BindView(R.id.rl_sharpening)
    RelativeLayout rl_sharpening;
    @BindView(R.id.lv_sharpening)
    LodingView lv_sharpening;
    @BindView(R.id.tv_sharpening)
    TextView tv_sharpening;

    @BindView(R.id.img_structure)
    ImageView img_structure;
    @BindView(R.id.ll_structure)
    LinearLayout ll_structure;
    @BindView(R.id.rl_structure)
    RelativeLayout rl_structure;
    @BindView(R.id.lv_structure)
    Loding2View lv_structure;
    @BindView(R.id.tv_structure)
    TextView tv_structure;


    /**
     * The three deviation tools have no icon. Their selected state shows only as the text colour
     * of tv_deviationN and tv_deviation_txtN, and tv_deviation_txtN also shows the slider's last
     * value.
     */
    @BindView(R.id.ll_deviation1)
    LinearLayout ll_deviation1;
    @BindView(R.id.rl_deviation1)
    RelativeLayout rl_deviation1;
    @BindView(R.id.lv_deviation1)
    Loding2View lv_deviation1;
    @BindView(R.id.tv_deviation1)
    TextView tv_deviation1;
    @BindView(R.id.tv_deviation_txt1)
    TextView tv_deviation_txt1;

    @BindView(R.id.ll_deviation2)
    LinearLayout ll_deviation2;
    @BindView(R.id.rl_deviation2)
    RelativeLayout rl_deviation2;
    @BindView(R.id.lv_deviation2)
    Loding2View lv_deviation2;
    @BindView(R.id.tv_deviation2)
    TextView tv_deviation2;
    @BindView(R.id.tv_deviation_txt2)
    TextView tv_deviation_txt2;

    @BindView(R.id.ll_deviation3)
    LinearLayout ll_deviation3;
    @BindView(R.id.rl_deviation3)
    RelativeLayout rl_deviation3;
    @BindView(R.id.lv_deviation3)
    Loding2View lv_deviation3;
    @BindView(R.id.tv_deviation3)
    TextView tv_deviation3;
    @BindView(R.id.tv_deviation_txt3)
    TextView tv_deviation_txt3;

    /**
     * Close and confirm for the adjustment panel share the same teardown in onClick and differ
     * only in the flag their worker passes to setBitmapOriginal.
     */
    @BindView(R.id.ll_close_adjustment)
    LinearLayout ll_close_adjustment;  //关闭调整
    @BindView(R.id.ll_ok_adjustment)
    LinearLayout ll_ok_adjustment;  //确认调整


    //banner广告
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;

    /**
     * Back never closes the screen directly. super is not called, so the only way out is the
     * dialog's button, which runs confirmExit. The img_black button is routed here as well.
     */
    @Override
    public void onBackPressed() {
        // The dialog text warns that the edited image is unsaved; only its button listener leaves
        // the screen.
        ToastDialog exportPop = new ToastDialog(this);
        exportPop.setContent("当前编辑图片未保存，是否确定退出？");
        exportPop.setButtonListener(() -> {
            confirmExit();
        });
        exportPop.showDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables export each time the activity returns to the foreground. A failed write
        // also sets canExport back to true.
        canExport = true;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_image_creation);
        ButterKnife.bind(this);
    }

    /**
     * Releases the banner before the base class finishes destroying the activity.
     */
    @Override
    protected void onDestroy() {
        bannerHelper.destroy();
        super.onDestroy();
    }

    /**
     * Wires every panel control to onClick, which dispatches on the view id, and wires each slider
     * to a method that forwards its integer value to icv_make. Slider values go to the view on the
     * UI thread as each one is reported, with no worker thread and no dialog.
     */
    @Override
    protected void setListener() {
        //调整面板
        ll_adjustment.setOnClickListener(this);
        ll_brightness.setOnClickListener(this);
        ll_close_adjustment.setOnClickListener(this);
        ll_exposure.setOnClickListener(this);
        ll_contrast.setOnClickListener(this);
        ll_desalination.setOnClickListener(this);
        ll_tone.setOnClickListener(this);
        ll_deviation1.setOnClickListener(this);
        ll_deviation2.setOnClickListener(this);
        ll_deviation3.setOnClickListener(this);
        ll_saturation.setOnClickListener(this);
        ll_highlight.setOnClickListener(this);
        ll_sharpening.setOnClickListener(this);
        ll_structure.setOnClickListener(this);
        ll_shadow.setOnClickListener(this);
        ll_ok_adjustment.setOnClickListener(this);
        //效果面板
        ll_effect.setOnClickListener(this);
        ll_close_effect.setOnClickListener(this);
        ll_skin_needling.setOnClickListener(this);
        ll_close_skin_needling.setOnClickListener(this);
        ll_ok_skin_needling.setOnClickListener(this);
        ll_sl1.setOnClickListener(this);
        //裁剪面板
        img_black.setOnClickListener(this); //退出
        img_replace.setOnClickListener(this);        //替换图片
        ll_export.setOnClickListener(this);          //导出图片
        ll_trim.setOnClickListener(this);
        ll_close_trim.setOnClickListener(this);
        ll_ok_trim.setOnClickListener(this);
        ll_fine_tuning.setOnClickListener(this);
        ll_adjustments.setOnClickListener(this);
        ll_expand.setOnClickListener(this);
        ll_recoverys.setOnClickListener(this);

        // Each slider forwards its integer to one icv_make setter. Some values are scaled first,
        // as the apply methods below show.
        lv_brightness.setClickListener(data -> applyBrightness(data));
        lv_exposure.setClickListener(data -> applyExposure(data));
        lv_contrast.setClickListener(data -> applyContrast(data));
        lv_desalination.setClickListener(data -> applyDesalination(data));
        lv_tone.setClickListener(data -> applyToneValue(data));
        lv_deviation1.setClickListener(data -> applyHue(data));
        lv_deviation2.setClickListener(data -> applyHue1(data));
        lv_deviation3.setClickListener(data -> applyHue2(data));
        lv_saturation.setClickListener(data -> applySaturation(data));

        lv_highlight.setClickListener(data -> applyHighlightValue(data));

        lv_sharpening.setClickListener(data -> applySharpeningValue(data));

        lv_structure.setClickListener(data -> {
        });

        lv_shadow.setClickListener(data -> applyShadowValue(data));
    }

    /**
     * Loads the image passed under the "imgPath" extra, then sets up the animations and slider
     * ranges and shows the banner. Without extras no bitmap is decoded and no fit is scheduled.
     */
    @Override
    protected void setView() {
        //设置activity名字
        setActivityName(ImageCreationAct.class.getSimpleName());
        // On Android 6.0 and above the status bar is made transparent with dark icons. The title
        // bar is therefore padded down by the status bar height to keep its buttons clear of the
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);  //设置通知栏的颜色为透明
            StatusBarUtil.StatusBarLightMode(this, true); //将通知栏的字体颜色改为为深色
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imagePath = bundle.getString("imgPath");
            // This first image is decoded on the UI thread, while a replacement image is decoded
            // on a worker in loadImageFromIntent. The fit is posted because rl_external has not
            // been laid out yet during setup.
            currentBitmap = CommonUtils.getDiskBitmap(imagePath);
            scheduleImageFit();
        }

        // 加载动画
        loadAnimations();
        // Initial slider setup. resetAdjustmentPanels repeats exactly these arguments, so a change
        // here must be mirrored there. Only lv_desalination gets 4 as its second argument.
        lv_brightness.setLoding(0, 0, 100);
        lv_exposure.setLoding(0, 0, 100);
        lv_contrast.setLoding(0, 0, 100);
        lv_desalination.setLoding(0, 4, 100);
        lv_tone.setLoding(0, 0, 100);
        lv_deviation1.setLoding(0, 0, 100);
        lv_deviation2.setLoding(0, 0, 100);
        lv_deviation3.setLoding(0, 0, 100);
        lv_saturation.setLoding(0, 0, 100);
        lv_highlight.setLoding(0, 0, 100);
        lv_sharpening.setLoding(0, 0, 100);
        lv_structure.setLoding(0, 0, 100);
        lv_shadow.setLoding(0, 0, 100);
        bannerHelper.show(this, fl_banner);
    }

    /**
     * The slide-in keeps the duration from its XML. The slide-out is cut to 200 ms, and that
     * applies to every panel and to the menu because they share the same instance.
     */
    private void loadAnimations() {
        // 初始化动画
        slideInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        slideOutAnim.setDuration(200);
    }

    /**
     * Called when the adjustment panel is closed or confirmed. It returns every slider to its
     * setView values and collapses every slider row, so the next opening starts with none
     * expanded. Icon states are reset separately by showMenu.
     */
    public void resetAdjustmentPanels() {
        lv_brightness.setLoding(0, 0, 100);
        lv_exposure.setLoding(0, 0, 100);
        lv_contrast.setLoding(0, 0, 100);
        lv_desalination.setLoding(0, 4, 100);
        lv_tone.setLoding(0, 0, 100);
        lv_deviation1.setLoding(0, 0, 100);
        lv_deviation2.setLoding(0, 0, 100);
        lv_deviation3.setLoding(0, 0, 100);
        lv_saturation.setLoding(0, 0, 100);
        lv_highlight.setLoding(0, 0, 100);
        lv_sharpening.setLoding(0, 0, 100);
        lv_structure.setLoding(0, 0, 100);
        lv_shadow.setLoding(0, 0, 100);

        rl_brightness.setVisibility(View.GONE);
        rl_contrast.setVisibility(View.GONE);
        rl_exposure.setVisibility(View.GONE);
        rl_desalination.setVisibility(View.GONE);
        rl_tone.setVisibility(View.GONE);
        rl_deviation1.setVisibility(View.GONE);
        rl_deviation2.setVisibility(View.GONE);
        rl_deviation3.setVisibility(View.GONE);
        rl_saturation.setVisibility(View.GONE);
        rl_highlight.setVisibility(View.GONE);
        rl_sharpening.setVisibility(View.GONE);
        rl_structure.setVisibility(View.GONE);
        rl_shadow.setVisibility(View.GONE);
    }

    /**
     * Writes the bitmap, announces the file to the media scanner and opens SaveSuccessAct with its
     * path. In this class it is called only from exportImage, on a worker thread, which is why the
     * failure path goes through runOnUiThread.
     */
    public void saveBitmapToFile(Context context, Bitmap mBitmap, String savePath) {
        // A null bitmap returns at once, and so does an existing file that cannot be deleted; in
        // both cases nothing is written or reported.
        if (mBitmap == null) return;
        File filePic = new File(savePath);
        String av = filePic.getAbsolutePath();
        // The format comes from the text after the last dot, compared in lower case. "png_123.png"
        // gives "png" and so PNG, and "a.JPEG" gives JPEG. With no dot, lastIndexOf returns -1,
        // the whole path is compared, and the result is PNG.
        String tmpstr = av.substring(av.lastIndexOf(".") + 1);
        Bitmap.CompressFormat mCompressFormat = "jpg".equals(tmpstr.toLowerCase()) || "jpeg"
                .equals(tmpstr.toLowerCase()) ? Bitmap.CompressFormat.JPEG :
                Bitmap.CompressFormat.PNG;  // 获取文件名扩展，如果是jpg，jpeg则用JPEG压缩格式，其余的都用PNG压缩
        // PNG forces quality 100. JPEG uses the field's current value, which starts at 0 and stays
        // 100 once any PNG save has set it. exportImage always builds a ".png" name, so that call
        // always takes this branch.
        if (mCompressFormat == Bitmap.CompressFormat.PNG) {
            compressQuality = 100;
        }
        // 如果原来有文件，则删除
        if (filePic.exists() && (!filePic.delete())) return;

        // Closing is in finally, so the stream is released even if compress or flush throws; the
        // exception still reaches the outer catch.
        try {
            FileOutputStream fos = new FileOutputStream(filePic);
            try {
                mBitmap.compress(mCompressFormat, compressQuality, fos);// 将mBitmap 按照参数进行压缩
                fos.flush();
            } finally {
                fos.close();
            }
            // Both broadcasts ask the media scanner to index the new file: once through the
            // caller's context with Uri.fromFile, and once through the application context with a
            // hand-built file URI.
            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(filePic)));
            BaseApplication.sContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + savePath)));
            // Success path: closeDlg pairs with the createDlg issued in onClick before the worker
            // started, and SaveSuccessAct receives the saved path under the key "path".
            closeDlg();
            Bundle bundle = new Bundle();
            bundle.putString("path", savePath);
            startIntent(SaveSuccessAct.class, bundle);
        } catch (Exception ex) {
            ex.fillInStackTrace();
            // This method runs on the export worker, so the toast must be posted to the UI thread.
            // The flag is set in the same runnable, so it changes on the UI thread, where onClick
            // reads it.
            closeDlg();
            runOnUiThread(() -> {
                canExport = true;
                Notification.showToastMsg("图片导出失败");
            });
        }
    }

    /**
     * Every return to the menu first clears any selected adjustment icon, then slides the menu in.
     */
    public void showMenu() {
        resetToolIcons();
        hsv_menu.startAnimation(slideInAnim);
        hsv_menu.setVisibility(View.VISIBLE);
    }

    /**
     * Called whenever a panel opens, so a panel and the menu are never shown at the same time.
     */
    public void hideMenu() {
        hsv_menu.startAnimation(slideOutAnim);
        hsv_menu.setVisibility(View.GONE);
    }

    /**
     * Request code 201 matches the replace-image launch in onClick; any other code, or a result
     * other than RESULT_OK, is ignored. The new image is decoded on a worker that starts after
     * createDlg.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 201) {
            createDlg();
            new Thread(() -> loadImageFromIntent(data)).start();
        }
    }

    /**
     * Clears all four trim tools. Each trim tap calls this before selecting one, so exactly one
     * tool shows as selected.
     */
    public void resetEffectIcons() {
        setToolState(img_fine_tuning, tv_fine_tuning, R.drawable.ic_fine_tuning_no, false);
        setToolState(img_adjustments, tv_adjustments, R.drawable.ic_adjustment_no, false);
        setToolState(img_expand, tv_expand, R.drawable.ic_expand_no, false);
        setToolState(img_recoverys, tv_recoverys, R.drawable.ic_recoverys_no, false);
    }

    /**
     * Queues fitImageToContainer on rl_external's UI message queue instead of calling it directly.
     * The fit therefore runs on the UI thread after the pending layout, and this method can be
     * called from a worker, as loadImageFromIntent does.
     */
    public void scheduleImageFit() {
        rl_external.post(() -> fitImageToContainer());
    }


    /**
     * Single dispatcher for every panel control. Opening a panel slides it in and hides the menu;
     * closing it reverses that and shows the menu. The adjustment tools act as an accordion: each
     * tap hides the other slider rows and toggles its own.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_black:  //取消
                onBackPressed();
                break;
            case R.id.ll_trim:  //裁剪
                // Opening trim turns on icv_make's refresh and trim modes and starts in trim type
                // 1 with the flag false, the same state that tapping ll_fine_tuning produces.
                isEditing = true;
                rl_trim.startAnimation(slideInAnim);
                rl_trim.setVisibility(View.VISIBLE);
                icv_make.setIsRefresh(true);
                hideMenu();
                icv_make.setIsTrim(true);
                //重置裁剪icons
                resetEffectIcons();
                setToolState(img_fine_tuning,tv_fine_tuning, R.drawable.ic_fine_tuning_no,true);
                icv_make.setTrimType(1, false);
                break;

            // Trim types as passed here: fine tuning is (1, false), adjustments is (1, true),
            // expand is 2 and recoverys is 3, each with the flag false. Each tap resets the icons
            // first, so only the tapped tool is highlighted.
            case R.id.ll_fine_tuning:
                //重置裁剪icons
                resetEffectIcons();
                setToolState(img_fine_tuning,tv_fine_tuning, R.drawable.ic_fine_tuning_no,true);
                icv_make.setTrimType(1, false);
                break;
            case R.id.ll_expand:
                //重置裁剪icons
                resetEffectIcons();
                setToolState(img_expand,tv_expand,R.drawable.ic_expand_no,true);
                icv_make.setTrimType(2, false);
                break;
            case R.id.ll_adjustments:
                //重置裁剪icons
                resetEffectIcons();
                setToolState(img_adjustments,tv_adjustments,R.drawable.ic_adjustment_no,true);
                icv_make.setTrimType(1, true);
                break;
            case R.id.ll_recoverys:
                //重置裁剪icons
                resetEffectIcons();
                setToolState(img_recoverys,tv_recoverys,R.drawable.ic_recoverys_no,true);
                icv_make.setTrimType(3, false);
                break;
            // Confirm differs from close only by setTriomSave, which is called while trim mode is
            // still on, before setIsTrim(false).
            case R.id.ll_ok_trim:
                isEditing = false;
                rl_trim.startAnimation(slideOutAnim);
                rl_trim.setVisibility(View.GONE);
                showMenu();
                icv_make.setTriomSave();
                icv_make.setIsTrim(false);
                icv_make.setIsRefresh(false);

                break;
            case R.id.ll_close_trim:
                isEditing = false;
                rl_trim.startAnimation(slideOutAnim);
                rl_trim.setVisibility(View.GONE);
                showMenu();
                icv_make.setIsTrim(false);
                icv_make.setIsRefresh(false);
                break;

            //======================Adjustment调整面板
            case R.id.ll_adjustment:
                // Scrolling hsv_adjustment back to 0 makes each opening start at the first tool,
                // wherever the list was left.
                isEditing = true;
                hsv_adjustment.scrollTo(0, 0);
                rl_adjustment.startAnimation(slideInAnim);
                rl_adjustment.setVisibility(View.VISIBLE);
                icv_make.setIsRefresh(true);
                hideMenu();
                break;
            // The sliders and rows are reset on the UI thread before the worker starts. The worker
            // then calls setBitmapOriginal(false) here and setBitmapOriginal(true) for confirm.
            case R.id.ll_close_adjustment:
                isEditing = false;
                rl_adjustment.startAnimation(slideOutAnim);
                rl_adjustment.setVisibility(View.GONE);
                showMenu();
                icv_make.setIsRefresh(false);
                resetAdjustmentPanels();
                //执行取消
                createDlg();
                new Thread(this::cancelAdjustment).start();
                break;
            case R.id.ll_ok_adjustment:
                isEditing = false;
                rl_adjustment.startAnimation(slideOutAnim);
                rl_adjustment.setVisibility(View.GONE);
                showMenu();
                icv_make.setIsRefresh(false);
                resetAdjustmentPanels();
                createDlg();
                //执行确定
                new Thread(this::confirmAdjustment).start();
                break;
            // Accordion toggle: the other twelve rows are hidden and every icon is reset, then
            // this row flips. On the closing tap the icon stays in the reset state, so tapping the
            // active tool deselects it.
            case R.id.ll_brightness:  //亮度
                resetToolIcons();
                rl_exposure.setVisibility(View.GONE);
                rl_contrast.setVisibility(View.GONE);
                rl_desalination.setVisibility(View.GONE);
                rl_tone.setVisibility(View.GONE);
                rl_deviation1.setVisibility(View.GONE);
                rl_deviation2.setVisibility(View.GONE);
                rl_deviation3.setVisibility(View.GONE);
                rl_saturation.setVisibility(View.GONE);
                rl_highlight.setVisibility(View.GONE);
                rl_sharpening.setVisibility(View.GONE);
                rl_structure.setVisibility(View.GONE);
                rl_shadow.setVisibility(View.GONE);
                if (rl_brightness.getVisibility() == View.GONE) {
                    rl_brightness.setVisibility(View.VISIBLE);
                    setToolState(img_brightness,tv_brightness, R.drawable.ic_brightness_no,true);
                } else {
                    rl_brightness.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_exposure:   //曝光
                resetToolIcons();
                rl_brightness.setVisibility(View.GONE);
                rl_contrast.setVisibility(View.GONE);
                rl_desalination.setVisibility(View.GONE);
                rl_tone.setVisibility(View.GONE);
                rl_deviation1.setVisibility(View.GONE);
                rl_deviation2.setVisibility(View.GONE);
                rl_deviation3.setVisibility(View.GONE);
                rl_saturation.setVisibility(View.GONE);
                rl_highlight.setVisibility(View.GONE);
                rl_sharpening.setVisibility(View.GONE);
                rl_structure.setVisibility(View.GONE);
                rl_shadow.setVisibility(View.GONE);
                if (rl_exposure.getVisibility() == View.GONE) {
                    rl_exposure.setVisibility(View.VISIBLE);
                    setToolState(img_exposure,tv_exposure, R.drawable.ic_exposure_no,true);
                } else {
                    rl_exposure.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_contrast: //对比度
                resetToolIcons();
                rl_brightness.setVisibility(View.GONE);
                rl_exposure.setVisibility(View.GONE);
                rl_desalination.setVisibility(View.GONE);
                rl_tone.setVisibility(View.GONE);
                rl_deviation1.setVisibility(View.GONE);
                rl_deviation2.setVisibility(View.GONE);
                rl_deviation3.setVisibility(View.GONE);
                rl_saturation.setVisibility(View.GONE);
                rl_highlight.setVisibility(View.GONE);
                rl_sharpening.setVisibility(View.GONE);
                rl_structure.setVisibility(View.GONE);
                rl_shadow.setVisibility(View.GONE);
                if (rl_contrast.getVisibility() == View.GONE) {
                    rl_contrast.setVisibility(View.VISIBLE);
                    setToolState(img_contrast,tv_contrast, R.drawable.ic_contrast_no,true);
                } else {
                    rl_contrast.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_desalination: //去色
                resetToolIcons();
                rl_brightness.setVisibility(View.GONE);
                rl_contrast.setVisibility(View.GONE);
                rl_exposure.setVisibility(View.GONE);
                rl_tone.setVisibility(View.GONE);
                rl_deviation1.setVisibility(View.GONE);
                rl_deviation2.setVisibility(View.GONE);
                rl_deviation3.setVisibility(View.GONE);
                rl_saturation.setVisibility(View.GONE);
                rl_highlight.setVisibility(View.GONE);
                rl_sharpening.setVisibility(View.GONE);
                rl_structure.setVisibility(View.GONE);
                rl_shadow.setVisibility(View.GONE);
                if (rl_desalination.getVisibility() == View.GONE) {
                    rl_desalination.setVisibility(View.VISIBLE);
                    setToolState(img_desalination,tv_desalination, R.drawable.ic_desalination_no,true);
                } else {
                    rl_desalination.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_tone:  //色调
                resetToolIcons();
                rl_brightness.setVisibility(View.GONE);
                rl_contrast.setVisibility(View.GONE);
                rl_exposure.setVisibility(View.GONE);
                rl_desalination.setVisibility(View.GONE);
                rl_deviation1.setVisibility(View.GONE);
                rl_deviation2.setVisibility(View.GONE);
                rl_deviation3.setVisibility(View.GONE);
                rl_saturation.setVisibility(View.GONE);
                rl_highlight.setVisibility(View.GONE);
                rl_sharpening.setVisibility(View.GONE);
                rl_structure.setVisibility(View.GONE);
                rl_shadow.setVisibility(View.GONE);
                // Tone, highlight, shadow, sharpening and structure do not show their row here. A
                // worker first calls setChangeBit with the tool's index (highlight 0, tone 1,
                // sharpening 2, shadow 3, structure 4), then shows the row through runOnUiThread.
                // The icon is marked selected at once on this thread.
                if (rl_tone.getVisibility() == View.GONE) {
                    createDlg();
                    new Thread(this::applyToneEdit).start();
                    setToolState(img_tone,tv_tone, R.drawable.ic_tone_no,true);
                } else {
                    rl_tone.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_deviation1:   //色差1
                resetToolIcons();
                rl_brightness.setVisibility(View.GONE);
                rl_contrast.setVisibility(View.GONE);
                rl_exposure.setVisibility(View.GONE);
                rl_desalination.setVisibility(View.GONE);
                rl_tone.setVisibility(View.GONE);
                rl_deviation2.setVisibility(View.GONE);
                rl_deviation3.setVisibility(View.GONE);
                rl_saturation.setVisibility(View.GONE);
                rl_highlight.setVisibility(View.GONE);
                rl_sharpening.setVisibility(View.GONE);
                rl_structure.setVisibility(View.GONE);
                rl_shadow.setVisibility(View.GONE);
                // Deviation tools have no icon, so selection shows by painting both labels with
                // selectedColor; resetToolIcons above has already set them to unselectedColor.
                if (rl_deviation1.getVisibility() == View.GONE) {
                    rl_deviation1.setVisibility(View.VISIBLE);
                    tv_deviation_txt1.setTextColor(selectedColor);
                    tv_deviation1.setTextColor(selectedColor);
                } else {
                    rl_deviation1.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_deviation2:  //色差2
                resetToolIcons();
                rl_brightness.setVisibility(View.GONE);
                rl_contrast.setVisibility(View.GONE);
                rl_exposure.setVisibility(View.GONE);
                rl_desalination.setVisibility(View.GONE);
                rl_tone.setVisibility(View.GONE);
                rl_deviation1.setVisibility(View.GONE);
                rl_deviation3.setVisibility(View.GONE);
                rl_saturation.setVisibility(View.GONE);
                rl_highlight.setVisibility(View.GONE);
                rl_sharpening.setVisibility(View.GONE);
                rl_structure.setVisibility(View.GONE);
                rl_shadow.setVisibility(View.GONE);
                if (rl_deviation2.getVisibility() == View.GONE) {
                    rl_deviation2.setVisibility(View.VISIBLE);
                    tv_deviation_txt2.setTextColor(selectedColor);
                    tv_deviation2.setTextColor(selectedColor);
                } else {
                    rl_deviation2.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_deviation3:    //色差3
                resetToolIcons();
                rl_brightness.setVisibility(View.GONE);
                rl_contrast.setVisibility(View.GONE);
                rl_exposure.setVisibility(View.GONE);
                rl_desalination.setVisibility(View.GONE);
                rl_tone.setVisibility(View.GONE);
                rl_deviation1.setVisibility(View.GONE);
                rl_deviation2.setVisibility(View.GONE);
                rl_saturation.setVisibility(View.GONE);
                rl_highlight.setVisibility(View.GONE);
                rl_sharpening.setVisibility(View.GONE);
                rl_structure.setVisibility(View.GONE);
                rl_shadow.setVisibility(View.GONE);
                if (rl_deviation3.getVisibility() == View.GONE) {
                    rl_deviation3.setVisibility(View.VISIBLE);
                    tv_deviation_txt3.setTextColor(selectedColor);
                    tv_deviation3.setTextColor(selectedColor);
                } else {
                    rl_deviation3.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_saturation:     //饱和度
                resetToolIcons();
                rl_brightness.setVisibility(View.GONE);
                rl_contrast.setVisibility(View.GONE);
                rl_exposure.setVisibility(View.GONE);
                rl_desalination.setVisibility(View.GONE);
                rl_tone.setVisibility(View.GONE);
                rl_deviation1.setVisibility(View.GONE);
                rl_deviation2.setVisibility(View.GONE);
                rl_deviation3.setVisibility(View.GONE);
                rl_highlight.setVisibility(View.GONE);
                rl_sharpening.setVisibility(View.GONE);
                rl_structure.setVisibility(View.GONE);
                rl_shadow.setVisibility(View.GONE);
                if (rl_saturation.getVisibility() == View.GONE) {
                    rl_saturation.setVisibility(View.VISIBLE);
                    setToolState(img_saturation,tv_saturation, R.drawable.ic_saturation_no,true);
                } else {
                    rl_saturation.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_highlight:   //高光
                resetToolIcons();
                rl_brightness.setVisibility(View.GONE);
                rl_contrast.setVisibility(View.GONE);
                rl_exposure.setVisibility(View.GONE);
                rl_desalination.setVisibility(View.GONE);
                rl_tone.setVisibility(View.GONE);
                rl_deviation1.setVisibility(View.GONE);
                rl_deviation2.setVisibility(View.GONE);
                rl_deviation3.setVisibility(View.GONE);
                rl_saturation.setVisibility(View.GONE);
                rl_sharpening.setVisibility(View.GONE);
                rl_structure.setVisibility(View.GONE);
                rl_shadow.setVisibility(View.GONE);
                if (rl_highlight.getVisibility() == View.GONE) {
                    createDlg();
                    new Thread(this::applyHighlight).start();
                    setToolState(img_highlight,tv_highlight, R.drawable.ic_highlight_no,true);
                } else {
                    rl_highlight.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_shadow:  //阴影
                resetToolIcons();
                rl_brightness.setVisibility(View.GONE);
                rl_contrast.setVisibility(View.GONE);
                rl_exposure.setVisibility(View.GONE);
                rl_desalination.setVisibility(View.GONE);
                rl_tone.setVisibility(View.GONE);
                rl_deviation1.setVisibility(View.GONE);
                rl_deviation2.setVisibility(View.GONE);
                rl_deviation3.setVisibility(View.GONE);
                rl_saturation.setVisibility(View.GONE);
                rl_highlight.setVisibility(View.GONE);
                rl_sharpening.setVisibility(View.GONE);
                rl_structure.setVisibility(View.GONE);
                if (rl_shadow.getVisibility() == View.GONE) {
                    createDlg();
                    new Thread(this::applyShadow).start();
                    setToolState(img_shadow, tv_shadow, R.drawable.ic_shadow_no, true);
                } else {
                    rl_shadow.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_sharpening:   //锐化
                resetToolIcons();
                rl_brightness.setVisibility(View.GONE);
                rl_contrast.setVisibility(View.GONE);
                rl_exposure.setVisibility(View.GONE);
                rl_desalination.setVisibility(View.GONE);
                rl_tone.setVisibility(View.GONE);
                rl_deviation1.setVisibility(View.GONE);
                rl_deviation2.setVisibility(View.GONE);
                rl_deviation3.setVisibility(View.GONE);
                rl_saturation.setVisibility(View.GONE);
                rl_highlight.setVisibility(View.GONE);
                rl_structure.setVisibility(View.GONE);
                rl_shadow.setVisibility(View.GONE);
                if (rl_sharpening.getVisibility() == View.GONE) {
                    createDlg();
                    new Thread(this::applySharpening).start();
                    setToolState(img_sharpening, tv_sharpening, R.drawable.ic_sharpening_no, true);
                } else {
                    rl_sharpening.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_structure:   //结构
                resetToolIcons();
                rl_brightness.setVisibility(View.GONE);
                rl_contrast.setVisibility(View.GONE);
                rl_exposure.setVisibility(View.GONE);
                rl_desalination.setVisibility(View.GONE);
                rl_tone.setVisibility(View.GONE);
                rl_deviation1.setVisibility(View.GONE);
                rl_deviation2.setVisibility(View.GONE);
                rl_deviation3.setVisibility(View.GONE);
                rl_saturation.setVisibility(View.GONE);
                rl_highlight.setVisibility(View.GONE);
                rl_sharpening.setVisibility(View.GONE);
                rl_shadow.setVisibility(View.GONE);
                if (rl_structure.getVisibility() == View.GONE) {
                    createDlg();
                    new Thread(this::applyStructure).start();
                    setToolState(img_structure, tv_structure, R.drawable.ic_structure_no, true);
                } else {
                    rl_structure.setVisibility(View.GONE);
                }
                break;

            //======================效果面板
            case R.id.ll_effect:
                hsv_effect.scrollTo(0, 0);
                rl_effect.startAnimation(slideInAnim);
                rl_effect.setVisibility(View.VISIBLE);
                hideMenu();
                break;
            case R.id.ll_close_effect:
                rl_effect.startAnimation(slideOutAnim);
                rl_effect.setVisibility(View.GONE);
                showMenu();
                break;
            // Swaps the effect list for the skin-needling controls inside the same panel;
            // rl_effect itself stays open.
            case R.id.ll_skin_needling:   //皮肤针
                rl_effect_edit.setVisibility(View.GONE);
                rl_skin_needling.setVisibility(View.VISIBLE);
                break;
            // Applies the "SL1" variant on the UI thread; the ok or close button later keeps it or
            // drops it.
            case R.id.ll_sl1:    //sl1
                icv_make.onSkinNeedling("SL1");
                break;
            // Both buttons swap back to the effect list and turn refresh off. The worker then
            // calls setBitmapOriginal with false to cancel or true to confirm, as in the
            // adjustment panel.
            case R.id.ll_close_skin_needling: //取消皮肤针
                rl_effect_edit.setVisibility(View.VISIBLE);
                rl_skin_needling.setVisibility(View.GONE);
                icv_make.setIsRefresh(false);
                createDlg();
                new Thread(this::cancelSkinNeedling).start();
                break;
            case R.id.ll_ok_skin_needling: //确认皮肤针
                rl_effect_edit.setVisibility(View.VISIBLE);
                rl_skin_needling.setVisibility(View.GONE);
                icv_make.setIsRefresh(false);
                createDlg();
                new Thread(this::confirmSkinNeedling).start();
                break;


            // Blocked only while trim or adjustment is open, because only those two set isEditing.
            // The picker gets type 5 and isReplace 1, and its result comes back through
            // onActivityResult with request code 201.
            case R.id.img_replace:
                //替换图片
                if (isEditing) {
                    Notification.showToastMsg("当前图片编辑中，无法替换图片");
                    return;
                }
                Intent imgList = new Intent(this, ImgListAct.class);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 5);//页面样式
                bundle1.putInt("isReplace", 1);//是否替换图片
                imgList.putExtras(bundle1);
                startActivityForResult(imgList, 201);

                break;
            case R.id.ll_export:
                // Export is refused while the adjustment panel is visible, so the user has to
                // confirm or cancel slider changes first.
                if (rl_adjustment.getVisibility() == View.VISIBLE) {
                    Notification.showToastMsg("当前图片编辑中，请确定或取消当前编辑状态后再导出！");
                    return;
                }
                //导出
                if (canExport) {
                    // Single-flight guard: the flag is cleared before the worker starts, so
                    // repeated taps do not start a second export. It is set back to true in
                    // onResume, for example after returning from SaveSuccessAct, or when writing fails.
                    canExport = false;
                    // createDlg is paired with the closeDlg calls inside saveBitmapToFile, on both
                    // the success and the failure path.
                    createDlg();
                    new Thread(this::exportImage).start();
                }
                break;
        }
    }

    /**
     * Puts every adjustment icon and every deviation label into the idle look. It is called before
     * any tool is selected and from showMenu.
     */
    public void resetToolIcons() {
        setToolState(img_brightness, tv_brightness, R.drawable.ic_brightness_no, false);
        setToolState(img_exposure, tv_exposure, R.drawable.ic_exposure_no, false);
        setToolState(img_contrast, tv_contrast, R.drawable.ic_contrast_no, false);
        setToolState(img_desalination, tv_desalination, R.drawable.ic_desalination_no, false);
        setToolState(img_tone, tv_tone, R.drawable.ic_tone_no, false);
        setToolState(img_saturation, tv_saturation, R.drawable.ic_saturation_no, false);
        setToolState(img_highlight, tv_highlight, R.drawable.ic_highlight_no, false);
        setToolState(img_sharpening, tv_sharpening, R.drawable.ic_sharpening_no, false);
        setToolState(img_structure, tv_structure, R.drawable.ic_structure_no, false);
        setToolState(img_shadow, tv_shadow, R.drawable.ic_shadow_no, false);
        tv_deviation_txt1.setTextColor(unselectedColor);
        tv_deviation1.setTextColor(unselectedColor);
        tv_deviation_txt2.setTextColor(unselectedColor);
        tv_deviation2.setTextColor(unselectedColor);
        tv_deviation_txt3.setTextColor(unselectedColor);
        tv_deviation3.setTextColor(unselectedColor);
    }

    /**
     * The same drawable is used in both states; only the background chip, the SRC_IN tint and the
     * label's colour and weight change with the selected flag. label may be null, and then only
     * the icon is updated.
     */
    private void setToolState(ImageView icon, TextView label, int iconRes, boolean selected) {
        icon.setImageResource(iconRes);
        icon.setBackgroundResource(selected
                ? R.drawable.shape_image_creation_tool_selected
                : R.drawable.shape_image_creation_tool_chip);
        icon.setColorFilter(selected ? selectedColor : unselectedColor, PorterDuff.Mode.SRC_IN);
        if (label != null) {
            label.setTextColor(selected ? selectedColor : unselectedColor);
            label.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /**
     * Fits the bitmap inside rl_external while keeping its aspect ratio, and compares cross
     * products to avoid float division. A 4000×3000 image in a 1080×1500 container gives 6,000,000
     * > 3,240,000, so width is the limit: 1080 by 1080×3000/4000 = 810. A 600×1200 image gives
     * 900,000 < 1,296,000, so height is the limit: 1500×600/1200 = 750 wide by 1500 high.
     */
    private void fitImageToContainer() {
        int widths = rl_external.getWidth();
        int heights = rl_external.getHeight();
        if (currentBitmap.getWidth() * heights > currentBitmap.getHeight() * widths) {
            imageWidth = widths;
            imageHeight = widths * currentBitmap.getHeight() / currentBitmap.getWidth();
        } else {
            imageWidth = heights * currentBitmap.getWidth() / currentBitmap.getHeight();
            imageHeight = heights;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_all.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        rl_all.setLayoutParams(layoutParams);
        // Only a bitmap wider than the display size is scaled into a new ARGB_8888 copy. The
        // 4000-wide example gets a 1080×810 copy, while the 600-wide one is handed over unchanged
        // even though the view is 750×1500.
        if (currentBitmap.getWidth() > imageWidth) {
            Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.save();
            canvas.drawBitmap(currentBitmap, null, new RectF(0, 0, imageWidth, imageHeight), null);
            canvas.restore();
            icv_make.setWidthHeight(imageWidth, imageHeight, bitmap);
        } else {
            icv_make.setWidthHeight(imageWidth, imageHeight, currentBitmap);
        }
    }

    /**
     * Runs on the worker started in onActivityResult. It decodes the chosen file, posts the fit
     * back to the UI thread, then calls closeDlg. The fields are written on this thread and read
     * by the posted fit.
     */
    private void loadImageFromIntent(Intent data) {
        imagePath = data.getStringExtra("imgPath");
        currentBitmap = CommonUtils.getDiskBitmap(imagePath);
        scheduleImageFit();
        closeDlg();
    }

    /**
     * Called only from the listener on the back dialog's button.
     */
    private void confirmExit() {
        ActivityStackManager.getInstance().keepOnlyCassette(this);
    }

    /**
     * These five show methods are the UI-thread halves of the setChangeBit workers below; each one
     * is passed to runOnUiThread.
     */
    private void showHighlightPanel() {
        rl_highlight.setVisibility(View.VISIBLE);
    }

    private void showTonePanel() {
        rl_tone.setVisibility(View.VISIBLE);
    }

    private void showShadowPanel() {
        rl_shadow.setVisibility(View.VISIBLE);
    }

    private void showStructurePanel() {
        rl_structure.setVisibility(View.VISIBLE);
    }

    private void showSharpeningPanel() {
        rl_sharpening.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the export worker. The folder is created on first use. The name joins "png_" with
     * the current time in milliseconds, so each export writes a new file and saveBitmapToFile
     * picks PNG. AppConfig.IMAGE_SAVE is concatenated directly, so it must end with a path
     * separator.
     */
    private void exportImage() {
        File folder = new File(AppConfig.IMAGE_SAVE);
        if (!folder.exists()) folder.mkdirs();
        String outputPath = AppConfig.IMAGE_SAVE + "png_" + System.currentTimeMillis() + ".png";
        saveBitmapToFile(this, icv_make.getOutPutBitmap(), outputPath);
    }

    /**
     * Each of these four runs on its own worker. It calls setBitmapOriginal with false for cancel
     * or true for confirm, then closeDlg, which closes the dialog opened in onClick.
     */
    private void cancelSkinNeedling() {
        icv_make.setBitmapOriginal(false);
        closeDlg();
    }

    private void confirmSkinNeedling() {
        icv_make.setBitmapOriginal(true);
        closeDlg();
    }

    private void cancelAdjustment() {
        icv_make.setBitmapOriginal(false);
        closeDlg();
    }

    private void confirmAdjustment() {
        icv_make.setBitmapOriginal(true);
        closeDlg();
    }

    /**
     * Slider callbacks pass the value on unchanged unless a method notes otherwise. Brightness
     * maps to setLum, and exposure maps to setHighlight.
     */
    private void applyBrightness(int progress) {
        icv_make.setLum(progress);
    }

    private void applyExposure(int progress) {
        icv_make.setHighlight(progress);
    }

    /**
     * Sharpening is divided by 4 in float arithmetic, so a value of 10 becomes 2.5f.
     */
    private void applySharpeningValue(int progress) {
        icv_make.onSharpening(((float) progress) / 4.0f);
    }

    /**
     * Shadow values are doubled before they reach the view, so 25 becomes 50.
     */
    private void applyShadowValue(int progress) {
        icv_make.onShadow(progress * 2);
    }

    private void applyContrast(int progress) {
        icv_make.setContrast(progress);
    }

    private void applyDesalination(int progress) {
        icv_make.setDesalination(progress);
    }

    /**
     * Maps the signed value onto 0 to 360 in integer arithmetic. -50 gives 50×180/100 = 90, and 50
     * gives 360−90 = 270. 0 takes the else branch and gives 360, not 0, and both -100 and 100 give
     * 180.
     */
    private void applyToneValue(int progress) {
        if (progress < 0) {
            icv_make.onTone((progress * -180) / 100);
        } else {
            icv_make.onTone(360 - ((progress * 180) / 100));
        }
    }

    /**
     * Each hue slider also writes its value into its own label, so tv_deviation_txtN always shows
     * the last value sent.
     */
    private void applyHue(int progress) {
        icv_make.setHue(progress);
        tv_deviation_txt1.setText(String.valueOf(progress));
    }

    private void applyHue1(int progress) {
        icv_make.setHue1(progress);
        tv_deviation_txt2.setText(String.valueOf(progress));
    }

    private void applyHue2(int progress) {
        icv_make.setHue2(progress);
        tv_deviation_txt3.setText(String.valueOf(progress));
    }

    private void applySaturation(int progress) {
        icv_make.setSaturation(progress);
    }

    /**
     * Highlight values are doubled the same way as shadow values, so 25 becomes 50.
     */
    private void applyHighlightValue(int progress) {
        icv_make.setStrongLight(progress * 2);
    }

    /**
     * Worker body for the highlight tool. setChangeBit(0) runs off the UI thread while the dialog
     * is shown, and only after it returns is the slider row made visible on the UI thread. The
     * next four methods follow the same steps with indices 1 to 4.
     */
    private void applyHighlight() {
        icv_make.setChangeBit(0);
        closeDlg();
        runOnUiThread(this::showHighlightPanel);
    }

    private void applyToneEdit() {
        icv_make.setChangeBit(1);
        closeDlg();
        runOnUiThread(this::showTonePanel);
    }

    private void applySharpening() {
        icv_make.setChangeBit(2);
        closeDlg();
        runOnUiThread(this::showSharpeningPanel);
    }

    private void applyShadow() {
        icv_make.setChangeBit(3);
        closeDlg();
        runOnUiThread(this::showShadowPanel);
    }

    private void applyStructure() {
        icv_make.setChangeBit(4);
        closeDlg();
        runOnUiThread(this::showStructurePanel);
    }
}
