/*
 * Lets the user layer material, cascade, special-effect and sky edits over one photo in a
 * SpecialEffectsView, preview them, and encode the result frame by frame into an MP4 file. On
 * start, the photo named by the intent extra is loaded and an edge bitmap is derived from it. Once
 * the container has been measured, the photo is fitted into it, and the edge bitmap is saved as a
 * PNG and colour-keyed through FfmpegCommands before the view receives both bitmaps. Menu clicks
 * slide panels in and out and record menuType and currentMenu, which later choose the brush and
 * eraser mode and which panel reacts to taps on the canvas. Export maps each effect from view
 * pixels to source pixels and sets up a surface-input H.264 encoder and a muxer. A Handler loop
 * then, on each message, drains the encoder, renders one frame onto the input surface and queues
 * the next, until a final message flushes the encoder and releases everything.
 */
package com.lormevio.jigsawshow.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arthenica.mobileffmpeg.Config;
import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.ColourUtils;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.FileUtils;
import com.lormevio.commont.utils.ImgVideoUtils;
import com.lormevio.commont.utils.LogUtils;
import com.lormevio.commont.utils.SpecialEffectsUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.export.FfmpegCommands;
import com.lormevio.jigsawshow.entity.SpecialEffectsEntity;
import com.lormevio.jigsawshow.ui.adapter.SpecialEffectsAdapter;
import com.lormevio.jigsawshow.ui.widgit.SpecialEffectsView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class ImgToVideoAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.img_s)
    ImageView img_s;
    @BindView(R.id.ll_export)
    LinearLayout ll_export;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.rl_external)
    RelativeLayout rl_external;
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;
    @BindView(R.id.sev_info)
    SpecialEffectsView sev_info;
    @BindView(R.id.rl_main_menu)
    RelativeLayout rl_main_menu;
    @BindView(R.id.ll_source_material)
    LinearLayout ll_source_material;
    @BindView(R.id.ll_superposition)
    LinearLayout ll_superposition;
    @BindView(R.id.ll_special_effects)
    LinearLayout ll_special_effects;
    @BindView(R.id.ll_sky)
    LinearLayout ll_sky;
    @BindView(R.id.rl_source_material)
    RelativeLayout rl_source_material;
    @BindView(R.id.rl_superposition)
    RelativeLayout rl_superposition;
    @BindView(R.id.rl_special_effects)
    RelativeLayout rl_special_effects;
    @BindView(R.id.rl_sky)
    RelativeLayout rl_sky;
    @BindView(R.id.rl_close_sc)
    RelativeLayout rl_close_sc;
    @BindView(R.id.rl_close_dj)
    RelativeLayout rl_close_dj;
    @BindView(R.id.rl_close_tx)
    RelativeLayout rl_close_tx;
    @BindView(R.id.rl_close_sky)
    RelativeLayout rl_close_sky;

    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.img_view)
    ImageView img_view;
    @BindView(R.id.tv_view)
    TextView tv_view;
    @BindView(R.id.ll_saturation)
    LinearLayout ll_saturation;
    @BindView(R.id.img_saturation)
    ImageView img_saturation;
    @BindView(R.id.tv_saturation)
    TextView tv_saturation;
    @BindView(R.id.ll_brightness)
    LinearLayout ll_brightness;
    @BindView(R.id.img_brightness)
    ImageView img_brightness;
    @BindView(R.id.tv_brightness)
    TextView tv_brightness;
    @BindView(R.id.ll_transparent)
    LinearLayout ll_transparent;
    @BindView(R.id.img_transparency)
    ImageView img_transparency;
    @BindView(R.id.tv_transparency)
    TextView tv_transparency;
    @BindView(R.id.ll_close_sc)
    LinearLayout ll_close_sc;

    @BindView(R.id.ll_view_cascade)
    LinearLayout ll_view_cascade;
    @BindView(R.id.img_view_cascade)
    ImageView img_view_cascade;
    @BindView(R.id.tv_view_cascade)
    TextView tv_view_cascade;
    @BindView(R.id.ll_transparent_cascade)
    LinearLayout ll_transparent_cascade;
    @BindView(R.id.img_transparency_cascade)
    ImageView img_transparency_cascade;
    @BindView(R.id.tv_transparency_cascade)
    TextView tv_transparency_cascade;
    @BindView(R.id.ll_noting)
    LinearLayout ll_noting;
    @BindView(R.id.img_noting)
    ImageView img_noting;
    @BindView(R.id.tv_noting)
    TextView tv_noting;


    @BindView(R.id.ll_view_cascade_tx)
    LinearLayout ll_view_cascade_tx;
    @BindView(R.id.img_view_cascade_tx)
    ImageView img_view_cascade_tx;
    @BindView(R.id.tv_view_cascade_tx)
    TextView tv_view_cascade_tx;
    @BindView(R.id.ll_transparent_cascade_tx)
    LinearLayout ll_transparent_cascade_tx;
    @BindView(R.id.img_transparency_cascade_tx)
    ImageView img_transparency_cascade_tx;
    @BindView(R.id.tv_transparency_cascade_tx)
    TextView tv_transparency_cascade_tx;
    @BindView(R.id.ll_noting_tx)
    LinearLayout ll_noting_tx;
    @BindView(R.id.img_noting_tx)
    ImageView img_noting_tx;
    @BindView(R.id.tv_noting_tx)
    TextView tv_noting_tx;
    @BindView(R.id.ll_choice_tx)
    LinearLayout ll_choice_tx;
    @BindView(R.id.img_choice_tx)
    ImageView img_choice_tx;
    @BindView(R.id.tv_choice_tx)
    TextView tv_choice_tx;


    @BindView(R.id.ll_view_cascade_sky)
    LinearLayout ll_view_cascade_sky;
    @BindView(R.id.img_view_cascade_sky)
    ImageView img_view_cascade_sky;
    @BindView(R.id.tv_view_cascade_sky)
    TextView tv_view_cascade_sky;
    @BindView(R.id.ll_transparent_cascade_sky)
    LinearLayout ll_transparent_cascade_sky;
    @BindView(R.id.img_transparency_cascade_sky)
    ImageView img_transparency_cascade_sky;
    @BindView(R.id.tv_transparency_cascade_sky)
    TextView tv_transparency_cascade_sky;
    @BindView(R.id.ll_noting_sky)
    LinearLayout ll_noting_sky;
    @BindView(R.id.ll_choice_sky)
    LinearLayout ll_choice_sky;



    @BindView(R.id.ll_view_sc)
    LinearLayout ll_view_sc;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.tv_loding)
    TextView tv_loding;
    @BindView(R.id.sb_padding)
    SeekBar sb_padding;

    @BindView(R.id.img_eraser)
    ImageView img_eraser;
    @BindView(R.id.img_brush)
    ImageView img_brush;

    @BindView(R.id.ll_add_material)
    LinearLayout ll_add_material;
    @BindView(R.id.img_sc)
    ImageView img_sc;
    @BindView(R.id.img_play)
    ImageView img_play;


    @BindView(R.id.rl_sc_list)
    RelativeLayout rl_sc_list;
    @BindView(R.id.rv_special_effects)
    RecyclerView rv_special_effects;
    @BindView(R.id.rl_sc_close)
    RelativeLayout rl_sc_close;
    @BindView(R.id.rl_tx_list)
    RelativeLayout rl_tx_list;
    @BindView(R.id.rl_tx_close)
    RelativeLayout rl_tx_close;
    /**
     * Loaded once in loadAnimations and shared by every panel, both for sliding in and for sliding
     * out.
     */
    private  Animation slideInAnim;
    private  Animation slideOutAnim;

    /**
     * Size of rl_external, read in layoutAfterMeasure after layout has run. The fitted image size
     * and the sky offset are derived from these values.
     */
    private int externalWidth,externalHeight;
    private SpecialEffectsAdapter specialEffectsAdapter;
    /**
     * Holds the most recent export frame; it is overwritten by each message 0 in FrameHandler.
     */
    private Bitmap resultBitmap;

    private int menuType = 0;//0、原素材 1、层叠 2、特效 3、天空



    @Override
    protected void initView() {
        // setContentView must come before ButterKnife.bind, because the binding looks up each view
        // in the inflated layout.
        setContentView(R.layout.activity_img_to_video);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        img_s.setOnClickListener(this);
        ll_export.setOnClickListener(this);
        img_black.setOnClickListener(this);
        ll_source_material.setOnClickListener(this);
        rl_close_sc.setOnClickListener(this);
        ll_saturation.setOnClickListener(this);
        ll_brightness.setOnClickListener(this);
        ll_transparent.setOnClickListener(this);
        ll_close_sc.setOnClickListener(this);
        ll_view.setOnClickListener(this);
        img_eraser.setOnClickListener(this);
        img_brush.setOnClickListener(this);
        ll_add_material.setOnClickListener(this);
        img_sc.setOnClickListener(this);
        img_play.setOnClickListener(this);
        rl_sc_list.setOnClickListener(this);
        rl_sc_close.setOnClickListener(this);
        ll_noting.setOnClickListener(this);
        rl_close_dj.setOnClickListener(this);
        ll_superposition.setOnClickListener(this);
        ll_view_cascade.setOnClickListener(this);
        ll_transparent_cascade.setOnClickListener(this);
        ll_special_effects.setOnClickListener(this);
        rl_close_tx.setOnClickListener(this);
        ll_noting_tx.setOnClickListener(this);
        ll_transparent_cascade_tx.setOnClickListener(this);
        ll_view_cascade_tx.setOnClickListener(this);
        rl_tx_list.setOnClickListener(this);
        rl_tx_close.setOnClickListener(this);
        ll_choice_tx.setOnClickListener(this);
        ll_sky.setOnClickListener(this);
        rl_close_sky.setOnClickListener(this);
        ll_noting_sky.setOnClickListener(this);
        ll_view_cascade_sky.setOnClickListener(this);
        ll_transparent_cascade_sky.setOnClickListener(this);
        ll_choice_sky.setOnClickListener(this);
        sb_padding.setOnSeekBarChangeListener(seekBarListener);
        sev_info.setOnTouchClickListener(touchClickListener);
        // specialEffectsAdapter is only assigned in setView, so this call needs setView to have
        // run first; otherwise the adapter is still null here.
        specialEffectsAdapter.setOnItemClickListener(adapterClickListener);
    }



    @Override
    protected void setView() {
        setActivityName(ImgToVideoAct.class.getSimpleName());
        // The status bar is made translucent only from API 23. The title bar is then padded down
        // by the status-bar height so that it is not drawn underneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is loaded: sourceBitmap stays null and no layout pass is
        // scheduled.
        if (bundle != null) {
            imgPath = bundle.getString("imgPath");
            // The dialog opened here is closed in onSkyImageReady, or, if writing the PNG throws,
            // in saveSkyBitmap.
            createDlg();
            sourceBitmap = CommonUtils.getDiskBitmap(imgPath);
            // minImgY is measured on this edge bitmap, in its own pixel units, and is converted to
            // view pixels later in onSkyImageReady.
            edgeBitmap = ImgVideoUtils.cannyEdgeCheck(CommonUtils.getDiskBitmap(imgPath),3);
            ImgVideoUtils.getNewMax(edgeBitmap);
            minImgY = ImgVideoUtils.getImgMinY(edgeBitmap);
            // Measuring needs a finished layout pass, so the fit is deferred through postLayout.
            postLayout();
        }
        loadAnimations();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL);
        rv_special_effects.setLayoutManager(staggeredGridLayoutManager);
        // Cell width is the screen width minus 30 dp of spacing, divided across the six grid
        // columns. On a 1080 px screen where dip2px(30) returns 90, this gives 990 / 6 = 165 px.
        int imgW = (BaseApplication.getDisplayWidth() - CommonUtils.dip2px(30)) / 6;
        specialEffectsAdapter = new SpecialEffectsAdapter(this, colourList,imgW);
        rv_special_effects.setAdapter(specialEffectsAdapter);
        // The entries are appended after the adapter has been built, and notifyDataSetChanged then
        // refreshes the grid.
        for (int z : ColourUtils.specialEffects) {
            colourList.add(z);
        }
        specialEffectsAdapter.notifyDataSetChanged();


    }

    /**
     * Only the slide-out animation is shortened, to 200 ms; the slide-in keeps the duration set in
     * its resource.
     */
    private void loadAnimations() {
        slideInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        slideOutAnim.setDuration(200);
    }

    /**
     * Size in view pixels of the photo once fitted into rl_external. Export divides by scaledWidth
     * to map view coordinates back to source pixels, so the fit must have run before an export
     * starts.
     */
    private int scaledWidth;
    private int scaledHeight;
    /**
     * Fits the photo inside rl_external while keeping its aspect ratio, sizes rl_all to match,
     * then starts the sky pipeline. Comparing cross products avoids float division. For a
     * 4000x3000 photo in a 1080x1500 box, 4000*1500 = 6,000,000 exceeds 3000*1080 = 3,240,000, so
     * width is the limit and the result is 1080 x (1080*3000/4000) = 1080 x 810.
     */
    private void layoutAfterMeasure() {
        externalWidth = rl_external.getWidth();
        externalHeight = rl_external.getHeight();
        // When the two aspect ratios are equal, the else branch fits by height, which yields the
        // same size.
        if (sourceBitmap.getWidth() * externalHeight > sourceBitmap.getHeight() * externalWidth) {
            // 宽度适配，等比缩放高度
            scaledWidth = externalWidth;
            scaledHeight = (externalWidth * sourceBitmap.getHeight()) / sourceBitmap.getWidth();
        } else {
            // 高度适配，等比缩放宽度
            scaledHeight = externalHeight;
            scaledWidth = (scaledHeight * sourceBitmap.getWidth())/ sourceBitmap.getHeight();
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_all.getLayoutParams();
        params.width = scaledWidth;
        params.height = scaledHeight;
        rl_all.setLayoutParams(params);
        // The sky bitmap is saved only after the scaled size is known, because onSkyImageReady
        // reads scaledWidth, scaledHeight and the container size.
        saveSkyBitmap(edgeBitmap);
    }
    /**
     * Callback of the colour-key command, and it closes the dialog in both outcomes. On success,
     * edgeBitmap is replaced by the keyed output and handed to sev_info along with the fitted and
     * container sizes. Any other return code only shows a toast and leaves edgeBitmap as the
     * unkeyed edge image.
     */
    private void onSkyImageReady(String filePath, int returnCode, String output) {
        closeDlg();
        if (returnCode == Config.RETURN_CODE_SUCCESS) {
            edgeBitmap = CommonUtils.getDiskBitmap(filePath);

            // Converts minImgY from bitmap pixels to view pixels using the width ratio,
            // multiplying first so that integer division keeps precision. For example, minImgY
            // 200, scaledWidth 1080 and a bitmap width of 4000 give 216000 / 4000 = 54.
            int left = minImgY * scaledWidth/edgeBitmap.getWidth();
            sev_info.setScaleBitmap(sourceBitmap,edgeBitmap,left,scaledWidth,scaledHeight,externalWidth,externalHeight);
        } else {
            Notification.showToastMsg("当前图片未识别，请重新选择");
        }
    }


    /**
     * View.post runs the fit after rl_external is attached and laid out, so getWidth and getHeight
     * return the laid-out size rather than 0.
     */
    private void postLayout() {
        rl_external.post(() -> {
            layoutAfterMeasure();
        });
    }
    /**
     * Routes the shared seek bar to whichever value showProgress last selected through
     * progressType. At the start value of -1 no case matches, so moving the bar has no effect.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (progressType) {
                case 0:
                    // Saturation maps linearly: progress 0 gives 0.1, 100 gives 1.0 and 200 gives
                    // 1.9. The label shows progress minus 100, so the neutral value 1.0 reads as
                    // 0. Brightness is passed through unchanged from the selected material entry.
                    tv_loding.setText(String.valueOf(progress - 100));
                    sev_info.setBeauty(-1, progress * 0.009f + 0.1f,
                            (float) (sev_info.sourceMaterialEntityList.get(sev_info.sourceMaterialPosition).brightness),
                            BitmapFactory.decodeResource(ImgToVideoAct.this.getResources(), R.mipmap.ic_sucai0));
                    break;
                case 1:
                    // Brightness rises 0.008 per step from 0.2, so progress 100 also gives 1.0 and
                    // progress 0 gives 0.2. Saturation is kept from the entry.
                    tv_loding.setText(String.valueOf(progress - 100));
                    sev_info.setBeauty(-1, (float) (sev_info.sourceMaterialEntityList.get(sev_info.sourceMaterialPosition).saturation),
                            progress * 0.008f + 0.2f,
                            BitmapFactory.decodeResource(ImgToVideoAct.this.getResources(), R.mipmap.ic_sucai0));
                    break;
                case 2:
                    // The transparency cases halve the progress with integer division, so 0–200
                    // becomes 0–100 and odd steps round down (101 gives 50). Cases 2 to 5 differ
                    // only in which sev_info setter receives the value.
                    tv_loding.setText(String.valueOf(progress / 2));
                    sev_info.setTransparentSC(progress / 2);
                    break;
                case 3:
                    tv_loding.setText(String.valueOf(progress / 2));
                    sev_info.setTransparentCascade(progress / 2);
                    break;
                case 4:
                    tv_loding.setText(String.valueOf(progress / 2));
                    sev_info.setTransparentSpecialEffects(progress / 2);
                    break;
                case 5:
                    tv_loding.setText(String.valueOf(progress / 2));
                    sev_info.setTransparentSky(progress / 2);
                    break;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        // While dragging, saturation and brightness are only previewed through setBeauty; on
        // release the same mapped values are sent to setBeautyList. Transparency has no release
        // step and is applied only while the bar moves.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            switch (progressType) {
                case 0:
                    tv_loding.setText(String.valueOf(seekBar.getProgress() - 100));
                    sev_info.setBeautyList(-1, seekBar.getProgress() * 0.009f + 0.1f, (float) sev_info.sourceMaterialEntityList.get(sev_info.sourceMaterialPosition).brightness);
                    break;
                case 1:
                    tv_loding.setText(String.valueOf(seekBar.getProgress() - 100));
                    sev_info.setBeautyList(-1, (float) (sev_info.sourceMaterialEntityList.get(sev_info.sourceMaterialPosition).saturation), seekBar.getProgress() * 0.008f + 0.2f);
                    break;
            }
        }
    };

    private SpecialEffectsView.OnTouchClickListener touchClickListener = new SpecialEffectsView.OnTouchClickListener() {
        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public void onNothing() {
            // Only while the material panel is open (currentMenu 0), a tap on empty canvas hides
            // the seek bar and reselects the view item, just as an ll_view click does.
            if (currentMenu == 0) {
                ll_progress.setVisibility(View.GONE);
                ll_view_sc.setVisibility(View.VISIBLE);
                resetSourceMenuIcons();
                img_view.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_));
                tv_view.setTextColor(getResources().getColor(R.color.app_title));
            }
        }

        @Override
        public void onCreateDlg() {
            createDlg();
        }

        @Override
        public void onCloseDlg() {
            closeDlg();
        }

        @Override
        public void onStopPlay() {
            // Mirrors a stop reported by the view. Clearing playing means the next play click
            // starts again from frame 0.
            playing = false;
            img_play.setImageDrawable(getResources().getDrawable(R.drawable.ic_suspend));
        }

        @Override
        public void onScale(float scale) {
            // The pinch scale is applied on both axes to rl_all, the container sized in
            // layoutAfterMeasure.
            rl_all.setScaleX(scale);
            rl_all.setScaleY(scale);
        }

        @Override
        public void onSlide(float x, float y) {

        }
    };

    private SpecialEffectsAdapter.OnItemClickListener adapterClickListener = new SpecialEffectsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, Integer resId) {
            // Position 0 combines the chosen resource with four fixed images in style 0. From
            // position 33 onward, every slot takes the chosen resource with style 1. All other
            // positions use the chosen resource in all five slots with style 0. Export later reads
            // sev_info.specialEffectsBt through specialEffectsBt4 and specialEffectStyle for each
            // frame.
            if (position == 0) {
                sev_info.setSpecialEffectsBt(resId, R.mipmap.ic_special_effects_07,
                        R.mipmap.ic_special_effects_15, R.mipmap.ic_special_effects_20, R.mipmap.ic_special_effects_30,
                        0);
            } else if (position >= 33) {
                // 第33项及之后使用样式1
                sev_info.setSpecialEffectsBt(resId, resId, resId, resId, resId, 1);
            } else {
                sev_info.setSpecialEffectsBt(resId, resId, resId, resId, resId, 0);
            }
        }
    };

    /**
     * Set to 1 while the eraser or brush is on. The two are exclusive, because turning one on
     * resets the other, and preview playback is refused while either is 1.
     */
    private int eraserMode = 0;
    private int brushMode = 0;

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_black:
                finish();
                break;
            case R.id.ll_export:
                // encoder is non-null from prepareEncoder until releaseEncoder, so a click during
                // a running export is ignored.
                if (encoder != null) {
                    break;
                }
                // The list is rebuilt on every export, so no entries from an earlier export
                // remain.
                specialEffectsEntityList.clear();
                for (SpecialEffectsEntity specialEffectsEntity:sev_info.specialEffectsEList_) {
                    SpecialEffectsEntity specialEffectsEntityX = new SpecialEffectsEntity();
                    // Every position and length is scaled by source width / scaledWidth to go from
                    // view pixels to source pixels. The Y values use the width ratio as well,
                    // which equals the height ratio up to rounding because the fit keeps the
                    // aspect ratio. With a 4000 px source shown 1080 px wide, startX 270 becomes
                    // 270*4000/1080 = 1000.
                    specialEffectsEntityX.startX = specialEffectsEntity.startX* sourceBitmap.getWidth()/scaledWidth;
                    specialEffectsEntityX.startY = specialEffectsEntity.startY* sourceBitmap.getWidth()/scaledWidth;
                    specialEffectsEntityX.width = specialEffectsEntity.width* sourceBitmap.getWidth()/scaledWidth;
                    specialEffectsEntityX.height = specialEffectsEntity.height* sourceBitmap.getWidth()/scaledWidth;
                    specialEffectsEntityX.vector = specialEffectsEntity.vector* sourceBitmap.getWidth()/scaledWidth;
                    specialEffectsEntityX.vectorX = specialEffectsEntity.vectorX* sourceBitmap.getWidth()/scaledWidth;
                    specialEffectsEntityX.vectorY = specialEffectsEntity.vectorY* sourceBitmap.getWidth()/scaledWidth;
                    specialEffectsEntityX.endX = specialEffectsEntity.endX* sourceBitmap.getWidth()/scaledWidth;
                    specialEffectsEntityX.endY = specialEffectsEntity.endY* sourceBitmap.getWidth()/scaledWidth;
                    // Timing, angle and type are not lengths, so they are copied without scaling.
                    specialEffectsEntityX.cycle = specialEffectsEntity.cycle;
                    specialEffectsEntityX.startFrame = specialEffectsEntity.startFrame;
                    specialEffectsEntityX.angle = specialEffectsEntity.angle;
                    specialEffectsEntityX.type = specialEffectsEntity.type;
                    specialEffectsEntityList.add(specialEffectsEntityX);
                }
                // Every export targets this same path; mkdirs creates the missing folders the
                // first time.
                String path = Environment.getExternalStorageDirectory()+ File.separator +"MinImg" + File.separator + "SynthesisImg" + File.separator + "synthesis_video2.mp4";
                new File(path).getParentFile().mkdirs();
                try {
                    // The source size is passed rather than the view size, so the video has the
                    // photo's resolution, rounded down to even numbers in startExport.
                    startExport(path,sourceBitmap.getWidth(),sourceBitmap.getHeight());
                } catch (IOException e) {
                    e.printStackTrace();
                    // releaseEncoder sets encoder back to null, so a later export click is no
                    // longer blocked.
                    releaseEncoder();
                    Notification.showToastMsg("导出失败");
                }
                break;
            case R.id.rl_close_sc:
                // Closing any panel turns off the brush and eraser, sets currentMenu back to -1
                // and slides the main menu back in. menuType keeps its last value.
                resetEraser();
                resetBrush();
                currentMenu = -1;
                rl_main_menu.startAnimation(slideInAnim);
                rl_main_menu.setVisibility(View.VISIBLE);
                rl_source_material.startAnimation(slideOutAnim);
                rl_source_material.setVisibility(View.GONE);
                ll_view_sc.setVisibility(View.GONE);
                ll_progress.setVisibility(View.GONE);
                break;
            case R.id.rl_close_dj:
                resetEraser();
                resetBrush();
                currentMenu = -1;
                rl_main_menu.startAnimation(slideInAnim);
                rl_main_menu.setVisibility(View.VISIBLE);
                rl_superposition.startAnimation(slideOutAnim);
                rl_superposition.setVisibility(View.GONE);
                ll_view_sc.setVisibility(View.GONE);
                ll_progress.setVisibility(View.GONE);
                break;
            case R.id.rl_close_tx:
                resetEraser();
                resetBrush();
                currentMenu = -1;
                rl_main_menu.startAnimation(slideInAnim);
                rl_main_menu.setVisibility(View.VISIBLE);
                rl_special_effects.startAnimation(slideOutAnim);
                rl_special_effects.setVisibility(View.GONE);
                ll_view_sc.setVisibility(View.GONE);
                ll_progress.setVisibility(View.GONE);
                // Reverses the setMenuType(1) made when the special-effects panel was opened.
                sev_info.setMenuType(0);
                break;
            case R.id.rl_close_sky:
                resetEraser();
                resetBrush();
                currentMenu = -1;
                rl_main_menu.startAnimation(slideInAnim);
                rl_main_menu.setVisibility(View.VISIBLE);
                rl_sky.startAnimation(slideOutAnim);
                rl_sky.setVisibility(View.GONE);
                ll_view_sc.setVisibility(View.GONE);
                ll_progress.setVisibility(View.GONE);
                break;
            case R.id.ll_source_material:
                // Opening a panel records its index in both currentMenu and menuType, then resets
                // the sub-menus to the view item.
                currentMenu = 0;
                menuType = 0;
                rl_main_menu.startAnimation(slideOutAnim);
                rl_main_menu.setVisibility(View.GONE);
                rl_source_material.startAnimation(slideInAnim);
                rl_source_material.setVisibility(View.VISIBLE);
                resetViewMenus();
                break;
            case R.id.ll_superposition:
                currentMenu = 1;
                menuType = 1;
                rl_main_menu.startAnimation(slideOutAnim);
                rl_main_menu.setVisibility(View.GONE);
                rl_superposition.startAnimation(slideInAnim);
                rl_superposition.setVisibility(View.VISIBLE);
                resetViewMenus();
                break;
            case R.id.ll_special_effects:
                currentMenu = 2;
                menuType = 2;
                rl_main_menu.startAnimation(slideOutAnim);
                rl_main_menu.setVisibility(View.GONE);
                rl_special_effects.startAnimation(slideInAnim);
                rl_special_effects.setVisibility(View.VISIBLE);
                resetViewMenus();
                sev_info.setMenuType(1);
                break;
            case R.id.ll_sky:
                currentMenu = 3;
                menuType = 3;
                rl_main_menu.startAnimation(slideOutAnim);
                rl_main_menu.setVisibility(View.GONE);
                rl_sky.startAnimation(slideInAnim);
                rl_sky.setVisibility(View.VISIBLE);
                resetViewMenus();
                break;
            // Hides the seek bar, shows the view row and highlights the view item after resetting
            // the other three.
            case R.id.ll_view:
                ll_progress.setVisibility(View.GONE);
                ll_view_sc.setVisibility(View.VISIBLE);
                resetSourceMenuIcons();
                img_view.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_));
                tv_view.setTextColor(getResources().getColor(R.color.app_title));
                break;
            case R.id.ll_saturation:
                if (sev_info.onSCIsEdit()) {
                    // Inverse of the seek-bar mapping for case 0. Saturation 1.9 gives (1.8 /
                    // 0.009) - 100 = 100, so the label shows 100 and the bar sits at 200. The int
                    // cast truncates toward zero.
                    int pro = (int) ((sev_info.sourceMaterialEntityList.get(sev_info.sourceMaterialPosition).saturation - 0.1f) / 0.009f - 100);
                    showProgress(0,pro,100+pro);
                    resetSourceMenuIcons();
                    img_saturation.setImageDrawable(getResources().getDrawable(R.drawable.ic_saturation_sc_));
                    tv_saturation.setTextColor(getResources().getColor(R.color.app_title));
                } else {
                    ll_progress.setVisibility(View.GONE);
                    Notification.showToastMsg("请选择需要设置的素材");
                }
                break;
            case R.id.ll_brightness:
                if (sev_info.onSCIsEdit()) {
                    // The same inverse for brightness, using 0.2 and 0.008, so brightness 1.0 maps
                    // to label 0 and bar position 100.
                    int pro = (int) ((sev_info.sourceMaterialEntityList.get(sev_info.sourceMaterialPosition).brightness - 0.2f) / 0.008f - 100);
                    showProgress(1,pro,100+pro);
                    resetSourceMenuIcons();
                    img_brightness.setImageDrawable(getResources().getDrawable(R.drawable.ic_brightness_sc_));
                    tv_brightness.setTextColor(getResources().getColor(R.color.app_title));
                } else {
                    ll_progress.setVisibility(View.GONE);
                    Notification.showToastMsg("请选择需要设置的素材");
                }
                break;
            case R.id.ll_transparent:
                if (sev_info.onSCIsEdit()) {
                    // Stored transparency runs 0–100 while the bar runs at twice that, which
                    // matches the progress / 2 in the listener.
                    int pro = sev_info.sourceMaterialEntityList.get(sev_info.sourceMaterialPosition).transparent;
                    showProgress(2,pro,pro*2);
                    resetSourceMenuIcons();
                    img_transparency.setImageDrawable(getResources().getDrawable(R.drawable.ic_transparency_sc_));
                    tv_transparency.setTextColor(getResources().getColor(R.color.app_title));
                }else {
                    ll_progress.setVisibility(View.GONE);
                    Notification.showToastMsg("请选择需要设置的素材");
                }
                break;

            case R.id.ll_close_sc:
                ll_progress.setVisibility(View.GONE);
                // After setCloseSC, the panel returns to its view state exactly as it does for
                // ll_view.
                sev_info.setCloseSC();
                ll_progress.setVisibility(View.GONE);
                ll_view_sc.setVisibility(View.VISIBLE);
                resetSourceMenuIcons();
                img_view.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_));
                tv_view.setTextColor(getResources().getColor(R.color.app_title));
                break;


            case R.id.ll_view_cascade:
                ll_progress.setVisibility(View.GONE);
                ll_view_sc.setVisibility(View.VISIBLE);
                resetCascadeIcons();
                img_view_cascade.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_));
                tv_view_cascade.setTextColor(getResources().getColor(R.color.app_title));
                break;
            case R.id.ll_view_cascade_tx:
                ll_progress.setVisibility(View.GONE);
                ll_view_sc.setVisibility(View.VISIBLE);
                resetCascadeTxIcons();
                img_view_cascade_tx.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_));
                tv_view_cascade_tx.setTextColor(getResources().getColor(R.color.app_title));
                break;
            case R.id.ll_view_cascade_sky:
                ll_progress.setVisibility(View.GONE);
                ll_view_sc.setVisibility(View.VISIBLE);
                resetCascadeSkyIcons();
                img_view_cascade_sky.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_));
                tv_view_cascade_sky.setTextColor(getResources().getColor(R.color.app_title));
                break;
            case R.id.ll_noting_tx:
                // resetCascadeTxIcons does not touch the nothing item, so that item stays
                // highlighted while view is reselected.
                sev_info.setSuperpositionTX();
                img_noting_tx.setImageDrawable(getResources().getDrawable(R.drawable.ic_nothing_));
                tv_noting_tx.setTextColor(getResources().getColor(R.color.app_title));
                ll_progress.setVisibility(View.GONE);
                ll_view_sc.setVisibility(View.VISIBLE);
                resetCascadeTxIcons();
                img_view_cascade_tx.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_));
                tv_view_cascade_tx.setTextColor(getResources().getColor(R.color.app_title));
                break;
            case R.id.ll_noting:
                // As with the effect layer, resetCascadeIcons leaves the nothing item highlighted
                // while view is reselected.
                sev_info.setSuperposition();
                img_noting.setImageDrawable(getResources().getDrawable(R.drawable.ic_nothing_));
                tv_noting.setTextColor(getResources().getColor(R.color.app_title));
                ll_progress.setVisibility(View.GONE);
                ll_view_sc.setVisibility(View.VISIBLE);
                resetCascadeIcons();
                img_view_cascade.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_));
                tv_view_cascade.setTextColor(getResources().getColor(R.color.app_title));
                break;
            case R.id.ll_transparent_cascade:
                // Transparency is offered only once at least one cascade bitmap exists; otherwise
                // a toast is shown and no progress type is set.
                if (sev_info.superpositionBitmapList.size() != 0) {
                    int pro = sev_info.cascadeTransparent;
                    showProgress(3,pro,pro*2);
                    resetCascadeIcons();
                    img_transparency_cascade.setImageDrawable(getResources().getDrawable(R.drawable.ic_transparency_sc_));
                    tv_transparency_cascade.setTextColor(getResources().getColor(R.color.app_title));
                }else {
                    Notification.showToastMsg("请添加层叠样式");
                    return;
                }
                break;
            case R.id.ll_transparent_cascade_tx:
                if (sev_info.specialEffectsEList.size() != 0) {
                    int pro = sev_info.cascadeTransparent;
                    showProgress(4,pro,pro*2);
                    resetCascadeTxIcons();
                    img_transparency_cascade_tx.setImageDrawable(getResources().getDrawable(R.drawable.ic_transparency_sc_));
                    tv_transparency_cascade_tx.setTextColor(getResources().getColor(R.color.app_title));
                }else {
                    Notification.showToastMsg("请添加特效样式");
                    return;
                }
                break;
            case R.id.ll_transparent_cascade_sky:
                // Sky transparency needs no earlier selection. It reads the same
                // cascadeTransparent value that the cascade and effect branches use.
                int pro = sev_info.cascadeTransparent;
                showProgress(5,pro,pro*2);
                resetCascadeSkyIcons();
                img_transparency_cascade_sky.setImageDrawable(getResources().getDrawable(R.drawable.ic_transparency_sc_));
                tv_transparency_cascade_sky.setTextColor(getResources().getColor(R.color.app_title));
                break;
            case R.id.img_brush:
                // Any running preview is stopped first. The mode sent is 2 * menuType + 1 (1, 3, 5
                // or 7), whereas the eraser uses the even values 0, 2, 4 and 6, and -1 turns both
                // off.
                stopPlayback();
                if (brushMode == 0) {
                    resetEraser();
                    if (menuType == 0) {
                        sev_info.setEraserType(1);
                    } else if (menuType == 1) {
                        sev_info.setEraserType(3);
                    } else if (menuType == 2) {
                        sev_info.setEraserType(5);
                    } else if (menuType == 3) {
                        sev_info.setEraserType(7);
                    }
                    img_brush.setImageDrawable(getResources().getDrawable(R.drawable.ic_brush_));
                    brushMode = 1;
                } else {
                    resetBrush();
                }
                break;
            case R.id.img_eraser:
                stopPlayback();
                if (eraserMode == 0) {
                    resetBrush();
                    if (menuType == 0) {
                        sev_info.setEraserType(0);
                    } else if (menuType == 1) {
                        sev_info.setEraserType(2);
                    } else if (menuType == 2) {
                        sev_info.setEraserType(4);
                    } else if (menuType == 3) {
                        sev_info.setEraserType(6);
                    }
                    img_eraser.setImageDrawable(getResources().getDrawable(R.drawable.ic_eraser_));
                    eraserMode = 1;
                } else {
                    resetEraser();
                }
                break;
            case R.id.ll_add_material:
                rl_sc_list.setVisibility(View.VISIBLE);
                break;
            case R.id.img_s:
                // Replaces the image in img_s with a colour resource.
                img_s.setImageDrawable(getResources().getDrawable(R.color.white_transparent));
                break;
            case R.id.ll_choice_sky:
                sev_info.setTianKong();
                break;
            case R.id.ll_choice_tx:
                rl_tx_list.setVisibility(View.VISIBLE);
                break;
            case R.id.img_sc:
                sev_info.setAddMaterial();
                break;
            case R.id.img_play:
                // Preview is refused while either tool is active. Starting resets playFrame to 0
                // and passes the flag to the view.
                if (brushMode == 1 || eraserMode == 1) {
                    Notification.showToastMsg("橡皮擦或刷子状态不能演示");
                    return;
                }
                if (playing) {
                    stopPlayback();
                } else {
                    playFrame = 0;
                    playing = true;
                    img_play.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                    sev_info.setPlay(playing);
                }
                break;
            case R.id.rl_sc_close:
                rl_sc_list.setVisibility(View.GONE);
                break;
            case R.id.rl_tx_close:
                rl_tx_list.setVisibility(View.GONE);
                break;
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void stopPlayback() {
        playing = false;
        img_play.setImageDrawable(getResources().getDrawable(R.drawable.ic_suspend));
        sev_info.setPlay(playing);
        sev_info.setSkyCavas(0);
        sev_info.setMaterial(0);
        sev_info.setSuperposition(0);
        sev_info.setSpecialEffects(0);
    }

    private boolean playing = false;
    private int playFrame = 0;
    /**
     * Created during field initialisation, so it belongs to the looper of the thread that
     * constructs the activity.
     */
    private Handler playHandler = new Handler();
    /**
     * Each run shows frame playFrame on three layers and reposts itself 40 ms later. After frame
     * 1039 it stops, clears pending callbacks and rewinds those layers to 0. 1040 frames at 40 ms
     * each is 41.6 seconds.
     */
    private Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            if (playFrame < 1040) {
                sev_info.setSkyCavas(playFrame);
                sev_info.setMaterial(playFrame);
                sev_info.setSuperposition(playFrame);
                playFrame++;
                playHandler.postDelayed(this, 40);
            } else {
                playing = false;
                playHandler.removeCallbacksAndMessages(null);
                img_play.setImageDrawable(getResources().getDrawable(R.drawable.ic_suspend));
                sev_info.setSkyCavas(0);
                sev_info.setMaterial(0);
                sev_info.setSuperposition(0);
            }
        }
    };

    @SuppressLint("UseCompatLoadingForDrawables")
    public void resetEraser() {
        // Both resets send -1, so resetting one tool also clears a mode set by the other. This is
        // why a tool is turned on only after the other has been reset.
        sev_info.setEraserType(-1);
        img_eraser.setImageDrawable(getResources().getDrawable(R.drawable.ic_eraser));
        eraserMode = 0;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void resetBrush() {
        sev_info.setEraserType(-1);
        img_brush.setImageDrawable(getResources().getDrawable(R.drawable.ic_brush));
        brushMode = 0;
    }

    /**
     * Stays -1 until showProgress is first called. 0 means saturation, 1 means brightness, and 2
     * to 5 select the four transparency setters in the listener.
     */
    private int progressType = -1;

    /**
     * pT selects the listener branch, pro is the label text and p is the bar position.
     * progressType is set before setProgress because setProgress can call onProgressChanged
     * synchronously, and the listener must already route to the new type.
     */
    public void showProgress(int pT,int pro,int p){
        ll_view_sc.setVisibility(View.GONE);
        progressType = pT;
        ll_progress.setVisibility(View.VISIBLE);
        tv_loding.setText(String.valueOf(pro));
        sb_padding.setProgress(p);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void resetSourceMenuIcons() {
        img_view.setImageDrawable(getResources().getDrawable(R.drawable.ic_view));
        img_saturation.setImageDrawable(getResources().getDrawable(R.drawable.ic_saturation_sc));
        img_brightness.setImageDrawable(getResources().getDrawable(R.drawable.ic_brightness_sc));
        img_transparency.setImageDrawable(getResources().getDrawable(R.drawable.ic_transparency_sc));
        tv_view.setTextColor(getResources().getColor(R.color.white));
        tv_saturation.setTextColor(getResources().getColor(R.color.white));
        tv_brightness.setTextColor(getResources().getColor(R.color.white));
        tv_transparency.setTextColor(getResources().getColor(R.color.white));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void resetCascadeIcons() {
        img_view_cascade.setImageDrawable(getResources().getDrawable(R.drawable.ic_view));
        img_transparency_cascade.setImageDrawable(getResources().getDrawable(R.drawable.ic_transparency_sc));
        tv_view_cascade.setTextColor(getResources().getColor(R.color.white));
        tv_transparency_cascade.setTextColor(getResources().getColor(R.color.white));
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    public void resetCascadeTxIcons() {
        img_view_cascade_tx.setImageDrawable(getResources().getDrawable(R.drawable.ic_view));
        img_transparency_cascade_tx.setImageDrawable(getResources().getDrawable(R.drawable.ic_transparency_sc));
        tv_view_cascade_tx.setTextColor(getResources().getColor(R.color.white));
        tv_transparency_cascade_tx.setTextColor(getResources().getColor(R.color.white));
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    public void resetCascadeSkyIcons() {
        img_view_cascade_sky.setImageDrawable(getResources().getDrawable(R.drawable.ic_view));
        img_transparency_cascade_sky.setImageDrawable(getResources().getDrawable(R.drawable.ic_transparency_sc));
        tv_view_cascade_sky.setTextColor(getResources().getColor(R.color.white));
        tv_transparency_cascade_sky.setTextColor(getResources().getColor(R.color.white));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void resetViewMenus() {
        ll_progress.setVisibility(View.GONE);
        ll_view_sc.setVisibility(View.VISIBLE);
        resetSourceMenuIcons();
        img_view.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_));
        tv_view.setTextColor(getResources().getColor(R.color.app_title));

        resetCascadeIcons();
        img_view_cascade.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_));
        tv_view_cascade.setTextColor(getResources().getColor(R.color.app_title));
        resetCascadeSkyIcons();
        img_view_cascade_sky.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_));
        tv_view_cascade_sky.setTextColor(getResources().getColor(R.color.app_title));
    }


    @Override
    public void onBackPressed() {

    }
    /**
     * Created during field initialisation, so export frames are rendered and encoded on the
     * activity's creating thread, one message at a time.
     */
    private FrameHandler frameHandler = new FrameHandler(this);
    /**
     * Export state shared by prepareEncoder, drainEncoder and releaseEncoder. encoder also acts as
     * the busy flag checked by the export click.
     */
    public MediaCodec encoder;
    public MediaCodec.BufferInfo bufferInfo;
    private Surface inputSurface;
    private MediaMuxer muxer;
    private  int videoTrackIndex;
    private boolean muxerStarted;
    /**
     * Timestamp for the next written sample, advanced by 50 ms per sample in drainEncoder.
     */
    private  long presentationTimeUs;
    /**
     * Index of the frame being rendered. It is reset in startExport and incremented after each
     * message 0.
     */
    private  int frameCount = 0;

    /**
     * Message 0 renders and encodes one frame and queues the next; message 1 flushes and releases.
     * The weak reference is used to reach the activity, while logProgress reads frameCount through
     * the outer instance.
     */
    public class FrameHandler extends Handler {
        private WeakReference<ImgToVideoAct> actRef;

        public FrameHandler(ImgToVideoAct activity) {
            this.actRef = new WeakReference<>(activity);
        }
        private void logProgress() {
            Log.e("devuser","进度：："+ImgToVideoAct.this.frameCount);
        }
        @Override
        public void handleMessage(Message msg) {
            ImgToVideoAct activity = actRef.get();
            if (activity == null) return;
            switch (msg.what) {
                case 0:
                    // Collects whatever encoded output is ready from earlier frames, and stops
                    // after one 10 ms wait that finds nothing.
                    activity.drainEncoder(false);
                    SpecialEffectsUtils specialEffectsUtils = new SpecialEffectsUtils();
                    specialEffectsUtils.setSpecialEffectsUtils(activity);
                    // Frame frameCount is composed from the source photo and the source-pixel
                    // effect list, using the images and style read from sev_info.
                    Bitmap bitmap = specialEffectsUtils.onSpecialEffectsBitmap(activity.sourceBitmap,activity.specialEffectsEntityList, activity.frameCount
                            ,activity.sev_info.specialEffectsBt,activity.sev_info.specialEffectsBt1,activity.sev_info.specialEffectsBt2
                            ,activity.sev_info.specialEffectsBt3,activity.sev_info.specialEffectsBt4,activity.sev_info.specialEffectStyle);
                    activity.resultBitmap = bitmap;
                    activity.drawFrame(bitmap);
                    // Frames 0 through 200 are drawn, 201 in total. The frame for 200 is drawn
                    // before stopExport, which drops any pending message 0 and queues message 1.
                    if (activity.frameCount < 200) {
                        activity.runOnUiThread(() -> {
                            logProgress();
                        });
                        // Posting to the same handler instead of looping lets other messages on
                        // that thread run between frames.
                        sendEmptyMessage(0); // 处理下一帧
                    } else {
                        activity.stopExport();
                    }
                    // Incremented after the branch, so frameCount ends one past the last frame
                    // drawn.
                    activity.frameCount++;
                    break;
                case 1:
                    // Signals end of input, then keeps polling every 10 ms until the end-of-stream
                    // buffer arrives, so every frame reaches the muxer before releaseEncoder stops
                    // it.
                    activity.drainEncoder(true); // 清空编码管道
                    activity.releaseEncoder();
                    break;
            }
        }
    }

    /**
     * sourceWidth and sourceHeight are the width and height in source-bitmap pixels.
     */
    public void startExport(String path, int sourceWidth, int sourceHeight) throws IOException {
        // Both counters are reset so that a second export starts at frame 0 and time 0.
        frameCount = 0;
        presentationTimeUs = 0;
        // Width and height are rounded down to even values, which H.264 encoders commonly need for
        // 4:2:0 chroma: 4001x3000 becomes 4000x3000. drawFrame draws the bitmap unscaled, so a
        // trimmed odd column or row simply falls outside the surface.
        int with  = sourceWidth - sourceWidth % 2;
        int height  = sourceHeight - sourceHeight % 2;
        prepareEncoder(path,with,height);
        // 开始编码
        frameHandler.sendEmptyMessage(0);
    }

    public void stopExport() {
        frameHandler.removeMessages(0);
        frameHandler.sendEmptyMessage(1);
    }
    /**
     * Sets up a surface-input H.264 encoder and an MPEG-4 muxer; inputPath is the output file.
     * createInputSurface must come after configure and before start. The muxer receives its track
     * only when the encoder reports its output format, so muxerStarted and videoTrackIndex stay
     * false and -1 until then.
     */
    public void prepareEncoder(String inputPath, int width, int height) throws IOException {
        bufferInfo = new MediaCodec.BufferInfo();
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // 4,000,000 bit/s at 20 frames per second; 20 fps matches the 50 ms spacing in
        // drainEncoder. KEY_I_FRAME_INTERVAL is measured in seconds, so 40 is longer than the
        // roughly 10-second export.
        format.setInteger(MediaFormat.KEY_BIT_RATE, 4000000);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 20);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 40); // 关键帧间隔

        encoder = MediaCodec.createEncoderByType("video/avc");
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        inputSurface = encoder.createInputSurface();
        encoder.start();
        muxer = new MediaMuxer(inputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        muxerStarted = false;
        videoTrackIndex = -1;
    }

    /**
     * 渲染Bitmap到Surface
     */
    public void drawFrame(Bitmap bitmap) {
        Paint paint = new Paint();
        // lockCanvas(null) locks the whole surface. The bitmap is drawn unscaled at the origin, so
        // anything beyond the surface size is cut off.
        Canvas canvas = inputSurface.lockCanvas(null);
        try {
            int canvasWidth = canvas.getWidth();
            int canvasHeight = canvas.getHeight();
            canvas.save();
            canvas.drawBitmap(bitmap,0,0,null);
            canvas.restore();
        } finally {
            inputSurface.unlockCanvasAndPost(canvas); // 重要！释放Surface
        }
    }

    /**
     * 从InputSurface获取内容并写入muxer
     *
     * @param endOfStream 若为true，剩余数据将被写入
     */
    @SuppressLint("NewApi")
    public void drainEncoder(boolean endOfStream) {
        // Called with false after each frame and with true once at the end. signalEndOfInputStream
        // applies to surface input, which is how prepareEncoder configured the codec.
        if (endOfStream) {
            encoder.signalEndOfInputStream();
        }

        // Buffer indices from dequeueOutputBuffer refer to this array, so it is fetched again
        // whenever the codec reports INFO_OUTPUT_BUFFERS_CHANGED.
        ByteBuffer[] encoderOutputBuffers = encoder.getOutputBuffers();
        while (true) {
            // Waits up to 10,000 µs, that is 10 ms, for an output buffer.
            int encoderStatus = encoder.dequeueOutputBuffer(bufferInfo, 10000);
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // 没有可用的编码输出数据：endOfStream为true时继续等待，否则退出
                if (!endOfStream) {
                    break;
                } else {
                    continue;
                }
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                encoderOutputBuffers = encoder.getOutputBuffers();
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // 只会出现一次
                if (muxerStarted) {
                    throw new RuntimeException("format changed twice");
                }
                // The track is built from the encoder's actual output format, which carries the
                // codec configuration. This lets the muxer start before the first sample is
                // written.
                MediaFormat newFormat = encoder.getOutputFormat();
                videoTrackIndex = muxer.addTrack(newFormat);
                muxer.start();
                muxerStarted = true;
            } else if (encoderStatus >= 0) {
                ByteBuffer encodedData = encoderOutputBuffers[encoderStatus];
                if (encodedData == null) {
                    throw new RuntimeException("encoderOutputBuffer " + encoderStatus + " was null");
                }
                // 编解码器配置数据不写入muxer
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // A size of zero makes the write step below skip this buffer, while it is
                    // still released back to the codec.
                    bufferInfo.size = 0;
                }
                if (bufferInfo.size != 0) {
                    if (!muxerStarted) {
                        throw new RuntimeException("muxer hasn't started");
                    }
                    // 调整数据
                    encodedData.position(bufferInfo.offset);
                    encodedData.limit(bufferInfo.offset + bufferInfo.size);
                    // The encoder's own timestamp is replaced by a counter advanced 50,000 µs per
                    // written sample, so samples land at 0, 50,000, 100,000 µs and so on, matching
                    // 20 fps.
                    bufferInfo.presentationTimeUs = presentationTimeUs;
                    presentationTimeUs += 50000; // 每帧50毫秒
                    muxer.writeSampleData(videoTrackIndex, encodedData, bufferInfo);
                }
                // Every dequeued buffer, written or not, has to be returned to the codec, or it
                // runs out of output buffers.
                encoder.releaseOutputBuffer(encoderStatus, false);
                // End of stream without a preceding end request shows a failure toast; with one,
                // it shows a success toast.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    // 到达文件结尾
                    if (!endOfStream) {
                        Notification.showToastMsg("异常结束");
                    } else {
                        Notification.showToastMsg("导出成功");
                    }
                    break;
                }
            }
        }
    }

    @SuppressLint("NewApi")
    private void releaseEncoder() {
        if (encoder != null) {
            encoder.stop();
            encoder.release();
            encoder = null;
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
        if (muxer != null) {
            muxer.stop();
            muxer.release();
            muxer = null;
        }
    }

    /**
     * Backing list for the effect grid, filled from ColourUtils.specialEffects in setView.
     */
    private ArrayList<Integer> colourList = new ArrayList<>();
    /**
     * -1 while the main menu is shown; otherwise the index of the open panel. onNothing reads it.
     */
    private int currentMenu = -1;

    private  String imgPath;
    /**
     * edgeBitmap first holds the edge-detected image and is replaced in onSkyImageReady by the
     * colour-keyed PNG.
     */
    private Bitmap sourceBitmap, edgeBitmap;
    /**
     * Computed on the edge bitmap in setView, in that bitmap's pixel units.
     */
    private int minImgY;

    /**
     * Source-pixel copies of the view's effects. They are built at export time and read by every
     * frame in FrameHandler.
     */
    private ArrayList<SpecialEffectsEntity> specialEffectsEntityList = new ArrayList<>();

    /**
     * The worker thread only posts saveBitmap back to the UI thread, so the deletes, PNG
     * compression and file write all run on the UI thread. Both earlier outputs are deleted, the
     * folder is created if needed, sky.png is written, and the colour-key step then starts on it.
     * Any exception is logged and closes the loading dialog.
     */
    public void saveSkyBitmap(Bitmap skyBitmap) {
        Thread skyThread = new Thread() {
            @Override
            public void run() {
                runOnUiThread(() -> this.saveBitmap(skyBitmap));
            }

            private void saveBitmap(Bitmap skyBitmap) {
                try {
                    FileUtils.deleteFile(getFilesDir() + File.separator + "SpecialEffects" + File.separator + "sky.png");
                    FileUtils.deleteFile(getFilesDir() + File.separator + "SpecialEffects" + File.separator + "sky_transparent.png");
                    File path = new File(getFilesDir() + File.separator + "SpecialEffects");
                    if (!path.exists()) {
                        path.mkdirs();
                    }
                    String newpath = path.getAbsolutePath() + File.separator;
                    File newfile = new File(newpath, "sky.png");
                    // try-with-resources closes the stream before processSkyTransparent reads the
                    // file.
                    try (FileOutputStream fos = new FileOutputStream(newfile)) {
                        // PNG is lossless, so the quality argument of 100 does not change the
                        // output.
                        skyBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                    }
                    processSkyTransparent(newfile.getPath());
                } catch (Exception e) {
                    LogUtils.e("异常:" + e.getMessage());
                    closeDlg();
                }
            }
        };
        skyThread.start();
    }


    /**
     * Writes the keyed image as sky_transparent.png beside sky.png and reports the result through
     * onSkyImageReady with the return code. The output path is captured, so the callback loads the
     * file this command wrote.
     */
    public void processSkyTransparent(String inputPath) {
        String outputPath = getFilesDir() + File.separator + "SpecialEffects" + File.separator + "sky_transparent.png";
        // 生成透明天空图，完成后回调
        FfmpegCommands.executeAsync((code, msg) -> onSkyImageReady(outputPath, code, msg), FfmpegCommands.buildColorKeyCommand(inputPath, outputPath));
    }
}
