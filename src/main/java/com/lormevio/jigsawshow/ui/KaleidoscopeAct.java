/*
 * Edits a kaleidoscope picture over an optional background image. A main image path comes in
 * through the launch extras. The editing area is sized to that image inside the outer container,
 * and a KaleidoscopeView is driven through size, section, rotate and eraser tools.
 * fitCanvasToImage derives canvasWidth and canvasHeight from the main bitmap, and any background
 * bitmap is scaled to cover that area. All clicks go through one onClick switch, where view_01 and
 * view_02 mark which layer is being edited and the tool panels close one another. Export renders
 * at the main image's own pixel size on a worker thread, saves the file and opens a success
 * screen.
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
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;
import com.lormevio.jigsawshow.ui.dialog.ToastDialog;
import com.lormevio.jigsawshow.ui.widgit.KaleidoscopeView;
import com.lormevio.jigsawshow.ui.widgit.LodingView;

/**
 * 万花筒背制作
 */
public class KaleidoscopeAct extends BaseActivity implements View.OnClickListener{

    /**
     * Paths of the current main and background images; each is replaced when the picker returns a
     * new image for its layer.
     */
    private String imagePath,bgImagePath;
    private Bundle extrasBundle;
    /**
     * Layout and export both read mainBitmap's size; bgBitmap stays null until a background is
     * picked.
     */
    private Bitmap mainBitmap,bgBitmap;
    //编辑区域最大值
    private int canvasWidth;
    /**
     * Set by fitCanvasToImage and read by background scaling; both stay 0 until the first posted
     * layout pass has run.
     */
    private int canvasHeight;
    @BindView(R.id.img_black)
    ImageView img_black;//返回
    @BindView(R.id.img_replace)
    ImageView img_replace;//替换背景
    @BindView(R.id.img_layer)
    ImageView img_layer;//层显示

    @BindView(R.id.img_eraser)
    ImageView img_eraser;//橡皮擦
    @BindView(R.id.tv_eraser)
    TextView tv_eraser;
    @BindView(R.id.rl_section)
    RelativeLayout rl_section;//分段提示框
    @BindView(R.id.lv_section)
    LodingView lv_section;//段数调节器
    @BindView(R.id.ll_section)
    LinearLayout ll_section;//段数
    @BindView(R.id.img_section)
    ImageView img_section;
    @BindView(R.id.tv_section)
    TextView tv_section;
    @BindView(R.id.rl_size)
    RelativeLayout rl_size;//大小提示框
    @BindView(R.id.lv_size)
    LodingView lv_size;//大小调节器
    @BindView(R.id.ll_kaleidoscope)
    LinearLayout ll_kaleidoscope;//大小
    @BindView(R.id.img_kaleidoscope)
    ImageView img_kaleidoscope;
    @BindView(R.id.tv_kaleidoscope)
    TextView tv_kaleidoscope;
    @BindView(R.id.ll_rotate)
    LinearLayout ll_rotate;//旋转

    @BindView(R.id.ll_eraser_recovery)
    LinearLayout ll_eraser_recovery;//橡皮擦与复原
    @BindView(R.id.ll_eraser)
    LinearLayout ll_eraser;//橡皮擦
    @BindView(R.id.img_erase)
    ImageView img_erase;//擦除
    @BindView(R.id.tv_erase)
    TextView tv_erase;
    @BindView(R.id.ll_erase)
    LinearLayout ll_erase;
    @BindView(R.id.img_recovery)
    ImageView img_recovery;//复原
    @BindView(R.id.tv_recovery)
    TextView tv_recovery;
    @BindView(R.id.ll_recovery)
    LinearLayout ll_recovery;

    @BindView(R.id.rl_external)
    RelativeLayout rl_external;
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;//编辑区域

    @BindView(R.id.img_kaleidoscope_bg)
    ImageView img_kaleidoscope_bg;//万花筒背景
    @BindView(R.id.img_bg)
    ImageView img_bg;//背景图片

    @BindView(R.id.kv_kaleidoscope)
    KaleidoscopeView kv_kaleidoscope;
    @BindView(R.id.view_01)
    View view_01;
    @BindView(R.id.view_02)
    View view_02;
    @BindView(R.id.ll_layer)
    LinearLayout ll_layer;//层

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @BindView(R.id.ll_export)
    LinearLayout ll_export;//导出保存

    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;
    /**
     * Shows a banner in fl_banner from setView and is destroyed in onDestroy.
     */
    private final BannerAdHelper adHelper = new BannerAdHelper();

    /**
     * A selected tool gets the dark tint and the selected chip; an unselected one gets grey and
     * the plain chip, and the icon and label colors always match.
     */
    private void updateToolStyle(ImageView icon, TextView label, int drawableRes, boolean selected) {
        icon.setImageResource(drawableRes);
        icon.setBackgroundResource(selected ? R.drawable.shape_image_creation_tool_selected : R.drawable.shape_image_creation_tool_chip);
        icon.setColorFilter(selected ? getResources().getColor(R.color.color1F1F1F) : getResources().getColor(R.color.color999999));
        label.setTextColor(selected ? getResources().getColor(R.color.color1F1F1F) : getResources().getColor(R.color.color999999));
    }

    private void exitApp() {
        ActivityStackManager.getInstance().keepOnlyCassette(this);
    }

    /**
     * The scale shrinks as the slider moves: 0 gives 1.0, 50 gives 0.75 and 100 gives 0.5.
     */
    private void setKaleidoscopeSize(int i) {
        kv_kaleidoscope.setSize(1 - i / 200f);
    }

    /**
     * Integer division makes the count even and raises it by 2 every 4 positions: 0 to 3 give 4, 4
     * to 7 give 6, and 8 gives 8.
     */
    private void applySectionCount(int i) {
        kv_kaleidoscope.setKNumber(i / 4 * 2 + 4);
    }

    /**
     * Mode 1 also refits a background that is already chosen; mode 0 is the first load, when no
     * background is refit.
     */
    private void fitCanvasToImage(int i) {
        int widthPixels = rl_external.getWidth();
        int heightPixels = rl_external.getHeight();
        // Compares aspect ratios by cross-multiplying. A 2000x1000 image in a 1080x1500 container
        // gives 3,000,000 > 1,080,000, so the width is fixed at 1080 and the height becomes
        // 1080*1000/2000 = 540.
        if (mainBitmap.getWidth() * heightPixels > mainBitmap.getHeight() * widthPixels) {
            canvasWidth = widthPixels;
            canvasHeight = widthPixels * mainBitmap.getHeight() / mainBitmap.getWidth();
        } else {
            canvasWidth = mainBitmap.getWidth() * heightPixels / mainBitmap.getHeight();
            canvasHeight = heightPixels;
        }
        // The editing container takes the canvas size so the overlaid views line up with the
        // kaleidoscope's drawing area.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_all.getLayoutParams();
        layoutParams.width = canvasWidth;
        layoutParams.height = canvasHeight;
        rl_all.setLayoutParams(layoutParams);
        kv_kaleidoscope.setWidthHeight(canvasWidth, canvasHeight, mainBitmap);
        if (i == 1 && bgBitmap != null) {
            // Scales the background to cover the canvas, not fit inside it: on a 1080x540 canvas,
            // a 1000x1000 image takes the else branch and becomes 1080x1080.
            if (bgBitmap.getWidth() * canvasHeight > bgBitmap.getHeight() * canvasWidth) {
                kv_kaleidoscope.setBitmapBg(bgBitmap, bgBitmap.getWidth() * canvasHeight / bgBitmap.getHeight(), canvasHeight);
            } else {
                kv_kaleidoscope.setBitmapBg(bgBitmap, canvasWidth, bgBitmap.getHeight() * canvasWidth / bgBitmap.getWidth());
            }
        }
    }

/**
 * Erase and recovery exclude each other: the chosen chip is highlighted, the other is greyed, and
 * the eraser type is 1 for erase or 2 for recovery.
 */
public void setEraserMode(boolean isEditMode) {
        if (isEditMode) {
            this.img_erase.setImageDrawable(getResources().getDrawable(R.drawable.ic_eraser_yes));
            this.img_erase.setBackgroundResource(R.drawable.shape_image_creation_tool_selected);
            this.img_erase.setColorFilter(getResources().getColor(R.color.color1F1F1F));
            this.tv_erase.setTextColor(getResources().getColor(R.color.color1F1F1F));
            this.img_recovery.setImageDrawable(getResources().getDrawable(R.drawable.ic_recovery_no));
            this.img_recovery.setBackgroundResource(R.drawable.shape_image_creation_tool_chip);
            this.img_recovery.setColorFilter(getResources().getColor(R.color.color999999));
            this.tv_recovery.setTextColor(getResources().getColor(R.color.color999999));
            this.kv_kaleidoscope.setEraserType(1);
            return;
        }
        this.img_erase.setImageDrawable(getResources().getDrawable(R.drawable.ic_eraser_no));
        this.img_erase.setBackgroundResource(R.drawable.shape_image_creation_tool_chip);
        this.img_erase.setColorFilter(getResources().getColor(R.color.color999999));
        this.tv_erase.setTextColor(getResources().getColor(R.color.color999999));
        this.img_recovery.setImageDrawable(getResources().getDrawable(R.drawable.ic_recovery_yes));
        this.img_recovery.setBackgroundResource(R.drawable.shape_image_creation_tool_selected);
        this.img_recovery.setColorFilter(getResources().getColor(R.color.color1F1F1F));
        this.tv_recovery.setTextColor(getResources().getColor(R.color.color1F1F1F));
        this.kv_kaleidoscope.setEraserType(2);
    }

    /**
     * Unhighlights the size, section and eraser tools so that only the tool just opened shows as
     * selected.
     */
    public void resetToolStates() {
        updateToolStyle(this.img_kaleidoscope, this.tv_kaleidoscope, R.drawable.ic_kaleidoscope_no, false);
        updateToolStyle(this.img_section, this.tv_section, R.drawable.ic_section_no, false);
        updateToolStyle(this.img_eraser, this.tv_eraser, R.drawable.ic_eraser_no, false);
    }

    /**
     * Posting waits until rl_external has been laid out; before that its width and height read as
     * 0.
     */
    public void postLayout(int mode) {
        rl_external.post(() -> fitCanvasToImage(mode));
    }

    /**
     * Mirrors ll_layer's visibility and picks the matching layer icon.
     */
    private boolean layerShown=false;
    /**
     * True while the kaleidoscope image is the target of edits and replacement, false while the
     * background is.
     */
    private boolean kaleidoscopeMode =true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_kaleidoscope);
        ButterKnife.bind(this);
    }

    /**
     * Receives the picker started by img_replace under code 201; results that are not RESULT_OK
     * are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 201:
                    // Replaces the layer that is currently selected. A new main image changes the
                    // canvas size, so it goes through postLayout(1) to refit the canvas and the
                    // background together.
                    if (kaleidoscopeMode) {
                        imagePath = data.getStringExtra("imgPath");
                        mainBitmap = CommonUtils.getDiskBitmap(imagePath);
                        img_kaleidoscope_bg.setImageBitmap(mainBitmap);
                        postLayout(1);
                    } else {
                        bgImagePath = data.getStringExtra("imgPath");
                        bgBitmap = CommonUtils.getDiskBitmap(bgImagePath);
                        img_bg.setImageBitmap(bgBitmap);
                        // The background alone keeps the current canvas size and uses the same
                        // cover scaling as fitCanvasToImage.
                        if (bgBitmap.getWidth() * canvasHeight > bgBitmap.getHeight() * canvasWidth) {
                            kv_kaleidoscope.setBitmapBg(bgBitmap, bgBitmap.getWidth() * canvasHeight / bgBitmap.getHeight(), canvasHeight);
                        } else {
                            kv_kaleidoscope.setBitmapBg(bgBitmap, canvasWidth, bgBitmap.getHeight() * canvasWidth / bgBitmap.getWidth());
                        }
                    }
                    break;

            }
        }
    }

    /**
     * Back only asks for confirmation; the screen is left through exitApp when the dialog's button
     * is pressed.
     */
    @Override
    public void onBackPressed() {
        ToastDialog toastDialog=new ToastDialog(this);
        toastDialog.setContent("当前万花筒背景制作中，是否确定退出？");
        toastDialog.setButtonListener(()->{
            exitApp();
        });
        toastDialog.showDialog();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_replace://导入图片

                // The result comes back to onActivityResult under code 201.
                Intent intent=new Intent(this, ImgListAct.class);
                extrasBundle =new Bundle();
                extrasBundle.putInt("type",1);
                extrasBundle.putInt("isReplace",1);
                intent.putExtras(extrasBundle);
                startActivityForResult(intent,201);
                break;
            case R.id.img_black://返回
                onBackPressed();
                break;
            case R.id.img_layer://层显示

                if (layerShown) {
                    layerShown=false;
                    img_layer.setImageDrawable(getResources().getDrawable(R.drawable.ic_layer_no));
                    ll_layer.setVisibility(View.GONE);
                } else {
                    layerShown=true;
                    img_layer.setImageDrawable(getResources().getDrawable(R.drawable.ic_layer_yes));
                    ll_layer.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.img_kaleidoscope_bg://切换到万花筒背景作为编辑状态
                // Switching layers is refused while the eraser panel is open.
                if (ll_eraser_recovery.getVisibility()==View.VISIBLE){
                    Notification.showToastMsg("请取消橡皮擦");
                    return;
                }
                // onClick later reads view_01's visibility to re-apply the layer type, so the two
                // markers must stay in step with kaleidoscopeMode.
                kaleidoscopeMode =true;
                view_01.setVisibility(View.VISIBLE);
                view_02.setVisibility(View.GONE);
                kv_kaleidoscope.setType(1);
                break;
            case R.id.img_bg://切换到背景作为编辑状态
                if (ll_eraser_recovery.getVisibility()==View.VISIBLE){
                    Notification.showToastMsg("请取消橡皮擦");
                    return;
                }
                kaleidoscopeMode =false;
                view_01.setVisibility(View.GONE);
                view_02.setVisibility(View.VISIBLE);
                kv_kaleidoscope.setType(2);
                break;
            // Closes the section and eraser panels, re-applies the layer type from the marker,
            // then toggles the size panel.
            case R.id.ll_kaleidoscope://万花筒大小
                rl_section.setVisibility(View.GONE);
                resetToolStates();
                ll_eraser_recovery.setVisibility(View.GONE);
                if (view_01.getVisibility()==View.VISIBLE){
                    kv_kaleidoscope.setType(1);
                }else {
                    kv_kaleidoscope.setType(2);
                }
                // The tool is highlighted only when its panel opens; on close it stays as
                // resetToolStates left it.
                if (rl_size.getVisibility()==View.GONE){
                    rl_size.setVisibility(View.VISIBLE);
                    updateToolStyle(this.img_kaleidoscope, this.tv_kaleidoscope, R.drawable.ic_kaleidoscope_no, true);
                }else {
                    rl_size.setVisibility(View.GONE);
                }

                break;
            // Works like the size case, with the two panels swapped.
            case R.id.ll_section://段数
                rl_size.setVisibility(View.GONE);
                resetToolStates();
                ll_eraser_recovery.setVisibility(View.GONE);
                if (view_01.getVisibility()==View.VISIBLE){
                    kv_kaleidoscope.setType(1);
                }else {
                    kv_kaleidoscope.setType(2);
                }
                if (rl_section.getVisibility()==View.GONE){
                    rl_section.setVisibility(View.VISIBLE);
                    updateToolStyle(img_section, tv_section, R.drawable.ic_section_no, true);
                }else {
                    rl_section.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_rotate://旋转
                kv_kaleidoscope.setRotate();
                break;
            // Opening closes both slider panels and starts in erase mode; closing re-applies the
            // current layer type.
            case R.id.ll_eraser://橡皮擦
                rl_section.setVisibility(View.GONE);
                rl_size.setVisibility(View.GONE);
                resetToolStates();
                if (ll_eraser_recovery.getVisibility()==View.GONE){
                    ll_eraser_recovery.setVisibility(View.VISIBLE);

                    updateToolStyle(img_eraser, tv_eraser, R.drawable.ic_eraser_no, true);
                    setEraserMode(true);
                    kv_kaleidoscope.setEraserType(1);
                }else {
                    ll_eraser_recovery.setVisibility(View.GONE);
                    if (view_01.getVisibility()==View.VISIBLE){
                        kv_kaleidoscope.setType(1);
                    }else {
                        kv_kaleidoscope.setType(2);
                    }
                }
                break;
            case R.id.ll_erase://擦除
                setEraserMode(true);
                break;
            case R.id.ll_recovery://恢复
                setEraserMode(false);
                break;
            // Renders at the main bitmap's own width and height, not at the on-screen canvas size,
            // and does the work behind the progress dialog.
            case R.id.ll_export://生成按钮
                createDlg();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String fileName = "img_" + System.currentTimeMillis() + ".png";
                        Bitmap bitmap = kv_kaleidoscope.onSaveBitmap(mainBitmap.getWidth(), mainBitmap.getHeight());
                        String str = FileUtils.saveBitmapCamera(bitmap, fileName);
                        // An empty returned path counts as a failed save.
                        if (!TextUtils.isEmpty(str)) {
                            // 通知图库更新
                            BaseApplication.sContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + str)));
                            closeDlg();
                            // The success screen gets the saved file's path under the key "path".
                            extrasBundle =new Bundle();
                            extrasBundle.putString("path", str);
                            startIntent(SaveSuccessAct.class, extrasBundle);
                        }else {
                            closeDlg();
                            Notification.showToastMsg("保存失败，请联系客服");
                        }
                    }
                }).start();
                break;
        }
    }

    /**
     * Releases the banner before the base class tears the activity down.
     */
    @Override
    protected void onDestroy() {
        adHelper.destroy();
        super.onDestroy();
    }

    /**
     * Every clickable control goes to onClick, while the two sliders pass their position to the
     * size and section mappers.
     */
    @Override
    protected void setListener() {
        //替换背景
        img_replace.setOnClickListener(this);
        //万花筒
        ll_kaleidoscope.setOnClickListener(this);
        //段数
        ll_section.setOnClickListener(this);
        //旋转
        ll_rotate.setOnClickListener(this);
        //橡皮擦
        ll_eraser.setOnClickListener(this);
        //擦除
        ll_erase.setOnClickListener(this);
        //恢复
        ll_recovery.setOnClickListener(this);
        //切换层显示
        img_layer.setOnClickListener(this);
        img_layer.setOnClickListener(this);
        //万花筒
        img_kaleidoscope_bg.setOnClickListener(this);
        img_bg.setOnClickListener(this);
        //导出
        ll_export.setOnClickListener(this);
        //返回
        img_black.setOnClickListener(this);
        lv_size.setClickListener((i) -> setKaleidoscopeSize(i));
        lv_section.setClickListener(i -> applySectionCount(i));
    }

    /**
     * On Android M and above, the status bar becomes translucent with dark icons, and the title
     * bar is padded by the status bar's height.
     */
    @Override
    protected void setView() {
        setActivityName(KaleidoscopeAct.class.getSimpleName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }

        // The main image path arrives as "imgPath"; postLayout(0) fits the canvas without touching
        // a background, since none is chosen yet.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imagePath = bundle.getString("imgPath");
            mainBitmap = CommonUtils.getDiskBitmap(imagePath);
            img_kaleidoscope_bg.setImageBitmap(mainBitmap);
            postLayout(0);
        }

        //设置进度条
        lv_size.setLoding( 0, 2,100);
        // Starts the section slider at the position that maps back to the view's current count: a
        // kNumber of 6 gives 4, and applySectionCount turns 4 into 6 again.
        lv_section.setLoding( (kv_kaleidoscope.kNumber - 4) * 2, 3,100);
        adHelper.show(this, fl_banner);
    }
}
