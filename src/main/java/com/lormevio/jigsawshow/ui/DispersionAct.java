/*
 * Runs an image-editing screen that applies a dispersion effect through a DispersionView. setView
 * loads the starting bitmap from the launch extras, fills the horizontal effect list and shows a
 * banner. fitBitmap then sizes the image to fit rl_external once layout has given that container
 * its real size. onClick switches between tool panels: eraser with erase/recover sub-modes, move,
 * spread and brush-size sliders, the effect list, replacing the image through ImgListAct (request
 * code 201) and export. Export writes the view's bitmap on a worker thread, then opens
 * SaveSuccessAct or shows a failure toast.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.ColourUtils;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.FileUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.ActivityStackManager;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.adapter.FragmentAdapter;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;
import com.lormevio.jigsawshow.ui.dialog.ToastDialog;
import com.lormevio.jigsawshow.ui.widgit.DispersionView;
import com.lormevio.jigsawshow.ui.widgit.LodingView;

import java.util.ArrayList;
import java.util.Collections;

@SuppressLint("NonConstantResourceId")
public class DispersionAct extends BaseActivity implements View.OnClickListener {
    /**
     * Decoded from imagePath in setView or onActivityResult, and read by fitBitmap each time the
     * image is refitted.
     */
    private Bitmap sourceBitmap;
    private String imagePath;


    /**
     * Null until setView creates it, yet setListener registers the item click on it, so setView
     * must run before setListener.
     */
    private FragmentAdapter fragmentAdapter;
    /**
     * Shown into fl_banner at the end of setView and destroyed in onDestroy.
     */
    private final BannerAdHelper bannerAdManager = new BannerAdHelper();

    /**
     * Three parallel lists handed to FragmentAdapter by reference: index i in each describes the
     * same effect. They are filled after the adapter is built, which is why setView calls
     * notifyDataSetChanged.
     */
    private ArrayList<Integer> effectIds = new ArrayList<>();
    private ArrayList<String> effectNames = new ArrayList<>();
    private ArrayList<Integer> effectTypes = new ArrayList<>();

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @BindView(R.id.dv_dispersion)
    DispersionView dv_dispersion;

    @BindView(R.id.img_black)
    ImageView img_black;

    @BindView(R.id.rl_external)
    RelativeLayout rl_external;

    @BindView(R.id.rl_all)
    RelativeLayout rl_all;

    @BindView(R.id.ll_eraser)
    LinearLayout ll_eraser;

    @BindView(R.id.img_eraser)
    ImageView img_eraser;

    @BindView(R.id.tv_eraser)
    TextView tv_eraser;

    @BindView(R.id.ll_eraser_recovery)
    LinearLayout ll_eraser_recovery;

    @BindView(R.id.img_erase)
    ImageView img_erase;

    @BindView(R.id.tv_erase)
    TextView tv_erase;

    @BindView(R.id.ll_erase)
    LinearLayout ll_erase;

    @BindView(R.id.ll_recovery)
    LinearLayout ll_recovery;

    @BindView(R.id.img_recovery)
    ImageView img_recovery;

    @BindView(R.id.tv_recovery)
    TextView tv_recovery;

    @BindView(R.id.ll_move)
    LinearLayout ll_move;

    @BindView(R.id.img_move)
    ImageView img_move;

    @BindView(R.id.tv_move)
    TextView tv_move;

    @BindView(R.id.img_replace)
    ImageView img_replace;

    @BindView(R.id.lv_distribution)
    LodingView lv_distribution;

    @BindView(R.id.rl_distribution)
    RelativeLayout rl_distribution;

    @BindView(R.id.ll_distribution)
    LinearLayout ll_distribution;

    @BindView(R.id.tv_distribution)
    TextView tv_distribution;

    @BindView(R.id.tv_distribution_)
    TextView tv_distribution_;

    @BindView(R.id.ll_size)
    LinearLayout ll_size;

    @BindView(R.id.tv_size)
    TextView tv_size;

    @BindView(R.id.tv_size_)
    TextView tv_size_;

    @BindView(R.id.rl_size)
    RelativeLayout rl_size;

    @BindView(R.id.lv_size)
    LodingView lv_size;

    @BindView(R.id.rv_fragment)
    RecyclerView rv_fragment;

    @BindView(R.id.rl_fragment)
    RelativeLayout rl_fragment;

    @BindView(R.id.ll_fragment)
    LinearLayout ll_fragment;

    @BindView(R.id.ll_menu)
    LinearLayout ll_menu;

    @BindView(R.id.img_fragment_close)
    ImageView img_fragment_close;

    @BindView(R.id.ll_export)
    LinearLayout ll_export;

    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;
    /**
     * Size of the image after fitting it inside rl_external, written by fitBitmap and applied to
     * rl_all.
     */
    private int scaledWidth;
    private int scaledHeight;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_dispersion);
        // Must follow setContentView, because binding looks the fields up in the inflated layout.
        ButterKnife.bind(this);//绑定ButterKnife
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the replace-image picker, started with code 201 in onClick, is
        // handled. Its "imgPath" extra replaces the current image and triggers a refit.
        if (resultCode == RESULT_OK && requestCode == 201) {
            imagePath = data.getStringExtra("imgPath");
            sourceBitmap = CommonUtils.getDiskBitmap(imagePath);
            scheduleFitBitmap();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; the activity stack changes only after the user confirms
        // in the dialog.
        ToastDialog toastDialog = new ToastDialog(this);
        toastDialog.setContent("当前色散制作中，是否确定退出？");
        toastDialog.setButtonListener(() -> finishAllActivities());
        toastDialog.showDialog();
    }

    private void finishAllActivities() {
        ActivityStackManager.getInstance().keepOnlyCassette(this);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onClick(View v) {
        // Most tool buttons first call resetMenuStyles and hide the other panels, so at most one
        // of the eraser, spread and size panels is open. Each toggle decides open or close from
        // its panel's current visibility.
        switch (v.getId()) {
            case R.id.img_black:
                onBackPressed();
                break;
            case R.id.ll_eraser://橡皮擦
                resetMenuStyles();
                rl_distribution.setVisibility(View.GONE);
                rl_size.setVisibility(View.GONE);
                // Menu type 0 drops out of the move mode (type 1) that the move button turns on.
                dv_dispersion.setMenuType(0);
                // Opening the eraser panel highlights it and starts in recover mode (eraser type
                // 2). Closing it sets eraser type -1.
                if (ll_eraser_recovery.getVisibility() == View.GONE) {
                    ll_eraser_recovery.setVisibility(View.VISIBLE);
                    updateToolStyle(img_eraser, tv_eraser, R.drawable.ic_eraser_no, true);
                    setEraserMode(false);
                } else {
                    ll_eraser_recovery.setVisibility(View.GONE);
                    updateToolStyle(img_eraser, tv_eraser, R.drawable.ic_eraser_no, false);
                    dv_dispersion.setEraserType(-1);
                }
                break;
            case R.id.ll_erase:
                setEraserMode(true);
                break;
            case R.id.ll_recovery:
                setEraserMode(false);
                break;
            case R.id.ll_move:
                resetMenuStyles();
                rl_distribution.setVisibility(View.GONE);
                ll_eraser_recovery.setVisibility(View.GONE);
                rl_size.setVisibility(View.GONE);
                // Move toggles menu type between 0 and 1. When switching it off, no restyle is
                // needed because resetMenuStyles already cleared the highlight.
                if (dv_dispersion.menuType == 0) {
                    updateToolStyle(img_move, tv_move, R.drawable.ic_move_no, true);
                    dv_dispersion.setMenuType(1);
                } else {
                    dv_dispersion.setMenuType(0);
                }
                break;
            case R.id.img_replace:
                Intent intent = new Intent(DispersionAct.this, ImgListAct.class);
                Bundle bundle = new Bundle();
                // The picker gets type 0 and isReplace 1. Its pick comes back through
                // onActivityResult under code 201.
                bundle.putInt("type", 0);
                bundle.putInt("isReplace", 1);
                intent.putExtras(bundle);
                startActivityForResult(intent, 201);
                break;
            case R.id.ll_distribution:
                resetMenuStyles();
                ll_eraser_recovery.setVisibility(View.GONE);
                rl_size.setVisibility(View.GONE);
                dv_dispersion.setMenuType(0);
                if (rl_distribution.getVisibility() == View.GONE) {
                    // The slider shows distribution × 25 on a 0–100 scale, the inverse of
                    // setDistribution. A distribution of 2.0 shows as 50.
                    lv_distribution.setLoding((int) (dv_dispersion.distribution * 25), 0, 100);
                    rl_distribution.setVisibility(View.VISIBLE);
                    updateMenuTextStyle(tv_distribution, tv_distribution_, true);
                } else {
                    rl_distribution.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_size:
                resetMenuStyles();
                rl_distribution.setVisibility(View.GONE);
                ll_eraser_recovery.setVisibility(View.GONE);
                dv_dispersion.setMenuType(0);
                if (rl_size.getVisibility() == View.GONE) {
                    // The slider shows size × 100 on a 1–100 scale, the inverse of setSize. A size
                    // of 0.4 shows as 40.
                    lv_size.setLoding((int) (dv_dispersion.size * 100), 1, 100);
                    rl_size.setVisibility(View.VISIBLE);
                    updateMenuTextStyle(tv_size, tv_size_, true);
                } else {
                    rl_size.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_fragment:
                resetMenuStyles();
                rl_distribution.setVisibility(View.GONE);
                ll_eraser_recovery.setVisibility(View.GONE);
                rl_size.setVisibility(View.GONE);
                dv_dispersion.setMenuType(0);
                // The effect list takes the place of the bottom menu until img_fragment_close
                // swaps them back.
                rl_fragment.setVisibility(View.VISIBLE);
                ll_menu.setVisibility(View.GONE);
                break;
            case R.id.img_fragment_close:
                rl_fragment.setVisibility(View.GONE);
                ll_menu.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_export:
                // The loading dialog opens on the UI thread before saving moves to a worker
                // thread, and saveImage closes it on both outcomes.
                createDlg();
                new Thread(this::saveImage).start();
                break;
        }
    }

    /**
     * Selected tools get the selected chip background and colour 1F1F1F on icon tint and text.
     * Unselected ones get the plain chip and colour 999999.
     */
    private void updateToolStyle(ImageView img, TextView txt, int iconRes, boolean selected) {
        img.setImageResource(iconRes);
        img.setBackgroundResource(selected ? R.drawable.shape_image_creation_tool_selected : R.drawable.shape_image_creation_tool_chip);
        img.setColorFilter(selected ? getResources().getColor(R.color.color1F1F1F) : getResources().getColor(R.color.color999999));
        txt.setTextColor(selected ? getResources().getColor(R.color.color1F1F1F) : getResources().getColor(R.color.color999999));
    }

    /**
     * Same selected/unselected scheme as updateToolStyle, but for a label pair with no icon. Only
     * the first label gets the chip background.
     */
    private void updateMenuTextStyle(TextView tv1, TextView tv2, boolean selected) {
        tv1.setBackgroundResource(selected ? R.drawable.shape_image_creation_tool_selected : R.drawable.shape_image_creation_tool_chip);
        tv1.setTextColor(selected ? getResources().getColor(R.color.color1F1F1F) : getResources().getColor(R.color.color999999));
        tv2.setTextColor(selected ? getResources().getColor(R.color.color1F1F1F) : getResources().getColor(R.color.color999999));
    }

    /**
     * Exactly one of erase and recover is highlighted. The view receives eraser type 1 for erase
     * and 2 for recover.
     */
    public void setEraserMode(boolean isErase) {
        if (isErase) {
            img_erase.setImageDrawable(getResources().getDrawable(R.drawable.ic_eraser_yes));
            img_erase.setBackgroundResource(R.drawable.shape_image_creation_tool_selected);
            img_erase.setColorFilter(getResources().getColor(R.color.color1F1F1F));
            tv_erase.setTextColor(getResources().getColor(R.color.color1F1F1F));

            img_recovery.setImageDrawable(getResources().getDrawable(R.drawable.ic_recovery_no));
            img_recovery.setBackgroundResource(R.drawable.shape_image_creation_tool_chip);
            img_recovery.setColorFilter(getResources().getColor(R.color.color999999));
            tv_recovery.setTextColor(getResources().getColor(R.color.color999999));
            dv_dispersion.setEraserType(1);
        } else {
            img_erase.setImageDrawable(getResources().getDrawable(R.drawable.ic_eraser_no));
            img_erase.setBackgroundResource(R.drawable.shape_image_creation_tool_chip);
            img_erase.setColorFilter(getResources().getColor(R.color.color999999));
            tv_erase.setTextColor(getResources().getColor(R.color.color999999));

            img_recovery.setImageDrawable(getResources().getDrawable(R.drawable.ic_recovery_yes));
            img_recovery.setBackgroundResource(R.drawable.shape_image_creation_tool_selected);
            img_recovery.setColorFilter(getResources().getColor(R.color.color1F1F1F));
            tv_recovery.setTextColor(getResources().getColor(R.color.color1F1F1F));
            dv_dispersion.setEraserType(2);
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is released before the base class tears the activity down.
        bannerAdManager.destroy();
        super.onDestroy();
    }

    /**
     * Clears the highlight on all four bottom-menu entries. Panel visibility is left to the
     * caller.
     */
    public void resetMenuStyles() {
        updateToolStyle(img_eraser, tv_eraser, R.drawable.ic_eraser_no, false);
        updateToolStyle(img_move, tv_move, R.drawable.ic_move_no, false);
        updateMenuTextStyle(tv_distribution, tv_distribution_, false);
        updateMenuTextStyle(tv_size, tv_size_, false);
    }

    /**
     * Runs on the thread started by the export button. The file name is "img_" plus the current
     * time in milliseconds with a .png suffix.
     */
    private void saveImage() {
        String fileName = "img_" + System.currentTimeMillis() + ".png";
        String imgPath = FileUtils.saveBitmapCamera(dv_dispersion.getSaveBitmap(), fileName);
        // An empty or null path from FileUtils counts as a failed save.
        if (!TextUtils.isEmpty(imgPath)) {
            // Asks the media scanner to index the new file so it appears in gallery apps.
            BaseApplication.sContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imgPath)));
            closeDlg();
            Bundle bundle = new Bundle();
            bundle.putString("path", imgPath);
            startIntent(SaveSuccessAct.class, bundle);
        } else {
            closeDlg();
            Notification.showToastMsg("保存失败，请联系客服");
        }
    }

    private void setDistribution(int progress) {
        tv_distribution.setText(String.valueOf(progress));
        // Slider value 75 becomes distribution 75 / 25 = 3.0. The label shows the raw slider
        // value.
        dv_dispersion.setDistribution(progress / 25f);
    }

    private void setSize(int progress) {
        // The label rounds down to steps of 0.1 through integer division, while the view gets the
        // exact value. Slider 47 shows 47 / 5 = 9 → "0.9" but sets size 0.47.
        float value = progress / 5 / 10f;
        tv_size.setText(String.valueOf(value));
        dv_dispersion.setSize(progress / 100f);
    }

    /**
     * Only the colour of the tapped effect is used; the view and position are ignored.
     */
    private void setSpecialEffects(View view, int position, int color) {
        dv_dispersion.setSpecialEffectsBt(color);
    }


    /**
     * 自动等比缩放逻辑
     */
    private void fitBitmap() {
        //容器的宽高
        int w = rl_external.getWidth();
        int h = rl_external.getHeight();
        // Compares aspect ratios by cross-multiplying instead of dividing. For a 2000×1000 bitmap
        // in a 1000×1500 box, 2000×1500 > 1000×1000, so the width is fitted: 1000 wide and 1000 ×
        // 1000 / 2000 = 500 high.
        if (sourceBitmap.getWidth() * h > sourceBitmap.getHeight() * w) {//图片太短太宽
            scaledWidth = w;
            scaledHeight = sourceBitmap.getHeight() * w / sourceBitmap.getWidth();//图片缩放高度
        } else {
            // Otherwise the height is fitted. For a 1000×2000 bitmap in the same box, the width is
            // 1000 × 1500 / 2000 = 750 and the height is 1500.
            scaledWidth = sourceBitmap.getWidth() * h / sourceBitmap.getHeight();//图片缩放宽度
            scaledHeight = h;
        }
        // rl_all is resized to the fitted image. The cast needs its layout params to be
        // RelativeLayout params.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_all.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        rl_all.setLayoutParams(layoutParams);

        // The view gets both the fitted size and the full container size.
        dv_dispersion.setScaleBitmap(sourceBitmap, scaledWidth, scaledHeight, w, h);
    }

    /**
     * 图片容器在 post() 里才能拿到真实宽高
     */
    public void scheduleFitBitmap() {
        rl_external.post(this::fitBitmap);
    }

    @Override
    protected void setListener() {
        // Every clickable control goes through the single onClick switch.
        img_black.setOnClickListener(this);
        ll_eraser.setOnClickListener(this);
        ll_erase.setOnClickListener(this);
        ll_recovery.setOnClickListener(this);
        ll_move.setOnClickListener(this);
        img_replace.setOnClickListener(this);
        ll_distribution.setOnClickListener(this);
        ll_size.setOnClickListener(this);
        ll_fragment.setOnClickListener(this);
        img_fragment_close.setOnClickListener(this);
        ll_export.setOnClickListener(this);

        //分散度调节
        lv_distribution.setClickListener(this::setDistribution);
        //笔刷大小调节
        lv_size.setClickListener(this::setSize);
        //特效点击事件
        fragmentAdapter.setOnItemClickListener(this::setSpecialEffects);

        //DispersionView 的触摸回调：缩放、分散度、加载框
        dv_dispersion.setOnTouchClickListener(new DispersionView.OnTouchClickListener() {
            @Override
            public void closeLoding() {
                // DispersionView opens and closes the activity's loading dialog through openLoding
                // and closeLoding.
                closeDlg();
            }

            @Override
            public void onScale(float scale) {
                // Pinch scale is applied equally on both axes to the rl_all container, not to the
                // bitmap.
                rl_all.setScaleX(scale);
                rl_all.setScaleY(scale);
            }

            @Override
            public void onScaleDistribution(float distribution) {
                // The argument is ignored. The label is re-read from dv_dispersion.distribution
                // with the same ×25 mapping the slider uses.
                tv_distribution.setText(String.valueOf((int) (dv_dispersion.distribution * 25)));
            }

            // Slide gestures from the view have no effect on this screen.
            @Override
            public void onSlide(float dy, float dx) {

            }

            @Override
            public void openLoding() {
                createDlg();
            }
        });
    }

    @Override
    protected void setView() {
        setActivityName(DispersionAct.class.getSimpleName());
        // On API 23 and above, the status bar becomes translucent with dark icons. The title bar
        // is padded by the status bar height so its content sits below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }

        //初始化图片
        Bundle bundle = getIntent().getExtras();
        // Without launch extras, no bitmap is loaded and no fit is scheduled.
        if (bundle != null) {
            imagePath = bundle.getString("imgPath");
            sourceBitmap = CommonUtils.getDiskBitmap(imagePath);
            scheduleFitBitmap();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_fragment.setLayoutManager(layoutManager);
        // The adapter keeps the same list objects that are filled below, so notifyDataSetChanged
        // is enough to show them.
        fragmentAdapter = new FragmentAdapter(this, effectIds, effectNames, effectTypes);
        rv_fragment.setAdapter(fragmentAdapter);

        int index = 0;
        for (int data : ColourUtils.specialEffects) {
            effectIds.add(data);
            // Types follow the index in ColourUtils.specialEffects: positions 0 and 33 get 0,
            // positions 32 and 48 get 2, and all others get 1.
            if (index == 0 || index == 33) {
                effectTypes.add(0);
            } else if (index == 32 || index == 48) {
                effectTypes.add(2);
            } else {
                effectTypes.add(1);
            }
            index++;
        }
        // Names are appended in array order, so the i-th name pairs with the i-th id from
        // specialEffects.
        Collections.addAll(effectNames, ColourUtils.nameEffects);
        fragmentAdapter.notifyDataSetChanged();

        bannerAdManager.show(this, fl_banner);
    }
}
