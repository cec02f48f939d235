/*
 * Runs an image cut-out screen. setView decodes the bitmap named by the "imgPath" extra on a
 * worker thread, applies EXIF rotation and a size cap, then fits the card view to the layout once
 * it is laid out and hands a matching bitmap to MattingView. The buttons open a path keyboard for
 * adding or editing paths in retain or remove mode, and a touch pad nudges the cursor. Bottom tabs
 * switch between path colour, background fill and stroke panels. "Next" renders MattingView's
 * state through MattingUtils, writes a PNG, tells the media scanner and opens SaveSuccessAct.
 */
package com.lormevio.jigsawshow.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.BitmapUtils;
import com.lormevio.commont.utils.ColourUtils;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.ImageCompressKits;
import com.lormevio.commont.utils.ImgUtils;
import com.lormevio.commont.utils.MattingUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.config.AppConfig;
import com.lormevio.jigsawshow.entity.ColourBgEntity;
import com.lormevio.jigsawshow.ui.adapter.ColourAdapter;
import com.lormevio.jigsawshow.ui.adapter.ColourBgAdapter;
import com.lormevio.jigsawshow.ui.adapter.PathAdapter;
import com.lormevio.jigsawshow.ui.widgit.MattingView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class MattingAct extends BaseActivity implements View.OnClickListener {

    //路径状态列表
    private ArrayList<Boolean> pathStates = new ArrayList<>();
    //显示区域颜色
    private ArrayList<ColourBgEntity> cursorColours = new ArrayList<>();
    //路径颜色
    private ArrayList<ColourBgEntity> pathColours = new ArrayList<>();
    //背景颜色合集
    private ArrayList<ColourBgEntity> bgEntities = new ArrayList<>();
    //描边颜色合集
    private ArrayList<ColourBgEntity> strokeEntities = new ArrayList<>();

    /**
     * Distance the finger moved since the previous MOVE event, in raw screen pixels.
     */
    private float deltaX, deltaY;
    /**
     * Raw screen coordinates of the previous touch event, so each MOVE measures only its own step.
     */
    private float lastTouchX, lastTouchY;

    private PathAdapter pathAdapter;
    private ColourAdapter pathColourAdapter;
    private ColourAdapter cursorColourAdapter;
    private ColourBgAdapter bgAdapter;
    private ColourBgAdapter strokeAdapter;

    private Animation slideInAnimation;
    private Animation slideOutAnimation;

    /**
     * Handed to setFuseImg when the keyboard is confirmed; opening the keyboard passes 0 instead.
     */
    private int fuseIndex = 1;
    /**
     * Set by the worker thread in setView, then replaced in resizeTemplate by a copy scaled to the
     * card size.
     */
    private Bitmap sourceBitmap;
    /**
     * Card size in pixels computed by resizeTemplate; both stay 0 until that has run.
     */
    private int templateWidth, templateHeight;
    private String imagePath;
    /**
     * Quality used by saveBitmap; the PNG branch sets it to 100, and because it is static it keeps
     * that value for every later save.
     */
    private static int compressQuality;

    @BindView(R.id.img_close)
    ImageView img_close;//关闭

    @BindView(R.id.tv_ok)
    TextView tv_ok;//完成

    @BindView(R.id.tv_sign)
    TextView tv_sign;//接续

    @BindView(R.id.tv_close_sign)
    TextView tv_close_sign;//断开

    @BindView(R.id.tv_next)
    TextView tv_next;//下一步

    @BindView(R.id.mv_template)
    MattingView mv_template;//抠图路径

    @BindView(R.id.ll_type)
    LinearLayout ll_type;//保留取舍

    @BindView(R.id.rl_touch_pad)
    RelativeLayout rl_touch_pad;//移动窗口

    @BindView(R.id.view_cursor)
    View view_cursor;//光标移动

    @BindView(R.id.img_touch_pad)
    ImageView img_touch_pad;//移动视图

    @BindView(R.id.img_style)
    ImageView img_style;//切换样式

    @BindView(R.id.img_add_path)
    ImageView img_add_path;//新增路径

    @BindView(R.id.img_retain)
    ImageView img_retain;//保留

    @BindView(R.id.img_remove)
    ImageView img_remove;//取舍

    @BindView(R.id.img_path)
    ImageView img_path;//添加路径

    @BindView(R.id.img_bg)
    ImageView img_bg;//可见区域

    @BindView(R.id.img_stroke)
    ImageView img_stroke;//描边

    @BindView(R.id.ll_stroke)
    LinearLayout ll_stroke;//描边布局

    @BindView(R.id.rv_stroke)
    RecyclerView rv_stroke;//描边显示

    @BindView(R.id.rl_template)
    RelativeLayout rl_template;

    @BindView(R.id.cv_template)
    CardView cv_template;

    @BindView(R.id.rv_path)
    RecyclerView rv_path;//路径回显

    @BindView(R.id.rv_cursor_color)
    RecyclerView rv_cursor_color;//显示区域色值

    @BindView(R.id.rv_path_color)
    RecyclerView rv_path_color;//路径色值

    @BindView(R.id.img_solid_color)
    ImageView img_solid_color;//纯色背景

    @BindView(R.id.img_gradients)
    ImageView img_gradients;//渐变背景

    @BindView(R.id.img_gradients_bicolor)
    ImageView img_gradients_bicolor;//双色渐变

    @BindView(R.id.rv_bg)
    RecyclerView rv_bg;//背景色值

    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;//背景色值

    @BindView(R.id.ll_path)
    LinearLayout ll_path;//路径颜色

    @BindView(R.id.sb_margin)
    SeekBar sb_margin;//描边大小

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @BindView(R.id.rl_keyboard)
    RelativeLayout rl_keyboard;

    /**
     * Single selection: every flag in bgEntities is cleared before the tapped one is set, so
     * exactly one background shows as selected after a tap.
     */
    private ColourBgAdapter.OnColourClickListener bgColourListener = new ColourBgAdapter.OnColourClickListener() {
        @Override
        public void onItemClick(View v, int position, ColourBgEntity entity) {
            for (int i = 0; i < bgEntities.size(); i++)
                bgEntities.get(i).isSelection = 0;

            bgEntities.get(position).isSelection = 1;
            bgAdapter.notifyDataSetChanged();
            mv_template.setBgColour(entity);
        }
    };

    /**
     * Same single-selection scheme as the background list, but MattingView receives only the
     * colour int, not the whole entity.
     */
    private ColourBgAdapter.OnColourClickListener strokeColourListener = new ColourBgAdapter.OnColourClickListener() {
        @Override
        public void onItemClick(View v, int position, ColourBgEntity entity) {
            for (int i = 0; i < strokeEntities.size(); i++)
                strokeEntities.get(i).isSelection = 0;

            strokeEntities.get(position).isSelection = 1;
            strokeAdapter.notifyDataSetChanged();

            mv_template.setStrokeColor(entity.colour);
        }
    };

    /**
     * Stroke width is twice the bar progress, so progress 5 gives width 10. The from-user flag is
     * ignored, so progress set from code also changes the stroke.
     */
    private SeekBar.OnSeekBarChangeListener marginListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            switch (seekBar.getId()) {
                case R.id.sb_margin:
                    mv_template.setStrokeWidth(2*i);
                    break;

                default:
                    break;

            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Called last in setView. The out animation's duration is overridden to 200 ms whatever the
     * resource says; onClick uses both animations.
     */
    private void initAnimations() {
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        slideOutAnimation.setDuration(200);
    }

    /**
     * Fits the bitmap's aspect ratio inside rl_template minus dip2px(20) on each axis.
     * Cross-multiplying compares h/w with maxH/maxW without floating point. Example: maxW=1000,
     * maxH=1600 and a 2000x1000 bitmap give 1000*1000 < 2000*1600, so width 1000 and height
     * 1000*1000/2000 = 500. Integer division truncates. rl_template must already be laid out, or
     * its sizes are 0.
     */
    private void resizeTemplate() {
        int maxW = rl_template.getWidth() - CommonUtils.dip2px(20);
        int maxH = rl_template.getHeight() - CommonUtils.dip2px(20);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cv_template.getLayoutParams();
        if ((sourceBitmap.getHeight() * maxW) > (sourceBitmap.getWidth() * maxH)) {
            layoutParams.width = (sourceBitmap.getWidth() * maxH) / sourceBitmap.getHeight();
            layoutParams.height = maxH;
        } else {
            layoutParams.width = maxW;
            layoutParams.height = (maxW * sourceBitmap.getHeight()) / sourceBitmap.getWidth();
        }
        templateWidth = layoutParams.width;
        templateHeight = layoutParams.height;
        cv_template.setLayoutParams(layoutParams);

        // Scaling the bitmap to the exact card size keeps MattingView's pixel coordinates aligned
        // with the bitmap it is given.
        sourceBitmap = BitmapUtils.getNewBitmap(sourceBitmap, templateWidth, templateHeight);
        mv_template.setHeightS(sourceBitmap, templateWidth, templateHeight);
    }

    /**
     * Clears both style-tab highlights so the caller can highlight just one, making the tabs
     * behave like radio buttons.
     */
    private void resetStyleTabs() {
        img_touch_pad.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_style.setBackground(getResources().getDrawable(R.color.white_transparent));
    }

    /**
     * Same radio-style reset for the three bottom panel tabs.
     */
    private void resetMainTabs() {
        img_path.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_bg.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_stroke.setBackground(getResources().getDrawable(R.color.white_transparent));
    }

    /**
     * The format comes from the file extension. "a.JPG" lowercases to "jpg" and gives JPEG. Any
     * other extension gives PNG at quality 100, as does a path with no dot, where lastIndexOf
     * returns -1 and the whole path becomes the "extension". An existing file is deleted first,
     * and the method returns false if that fails. On success it opens SaveSuccessAct and returns
     * true.
     */
    public boolean saveBitmap(Context context, Bitmap bm, String picName) {
        if (bm == null) return false;

        File file = new File(picName);
        //按扩展名决定压缩格式
        String fileName = file.getAbsolutePath();
        String img = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
        Bitmap.CompressFormat imgType;

        if ("jpg".equals(img) || "jpeg".equals(img)) {
            imgType = Bitmap.CompressFormat.JPEG;
        } else {
            imgType = Bitmap.CompressFormat.PNG;
            compressQuality = 100;
        }
        if (file.exists()) {
            boolean delete = file.delete();
            if (!delete) return false;
        }

        // try-with-resources closes the stream on both the success and the exception path.
        try (FileOutputStream out = new FileOutputStream(file)) {

            bm.compress(imgType, compressQuality, out);
            out.flush();
            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

            Uri data = Uri.parse("file://" + picName);
            BaseApplication.sContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));

            // The success screen receives the saved path under the key "path".
            Bundle bundle = new Bundle();
            bundle.putString("path", picName);
            startIntent(SaveSuccessAct.class, bundle);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Notification.showToastMsg("保存失败");
            return false;
        }
    }

    /**
     * Pairs colourStarts[i] with colourEnds[i]; colourEnds must have at least as many entries as
     * colourStarts, or the loop throws.
     */
    public void loadGradientColours() {
        bgEntities.clear();
        for (int i = 0; i < ColourUtils.colourStarts.length; i++) {
            ColourBgEntity colourBgEntity = new ColourBgEntity();
            colourBgEntity.startColor = ColourUtils.colourStarts[i];
            colourBgEntity.endColor = ColourUtils.colourEnds[i];
            bgEntities.add(colourBgEntity);
        }
        bgAdapter.notifyDataSetChanged();
    }

    /**
     * 加载双色渐变
     */
    public void loadBicolourGradients() {
        // Same pairing over the bicolour arrays, colourStartsB with colourEndsB.
        bgEntities.clear();
        for (int i = 0; i < ColourUtils.colourStartsB.length; i++) {
            ColourBgEntity colourBgEntity = new ColourBgEntity();
            colourBgEntity.startColor = ColourUtils.colourStartsB[i];
            colourBgEntity.endColor = ColourUtils.colourEndsB[i];
            bgEntities.add(colourBgEntity);
        }
        bgAdapter.notifyDataSetChanged();
    }

    /**
     * post defers resizeTemplate until rl_template has gone through layout, so its width and
     * height are real values rather than 0.
     */
    public void resizeTemplateWhenLaidOut() {
        rl_template.post(() -> resizeTemplate());
    }

    /**
     * 加载颜色信息
     */
    public void loadColourLists() {
        //背景处理
        cursorColours.clear();
        // Both lists are cleared together because they are refilled below from the same entity
        // objects.
        pathColours.clear();

        int[] colourTypeList = ColourUtils.colourTypeList;
        for (int i : colourTypeList) {
            // One entity is shared by the two lists, so a flag set on an entity through one
            // adapter shows in the other as well.
            ColourBgEntity colourBgEntity = new ColourBgEntity();
            colourBgEntity.colour = i;
            cursorColours.add(colourBgEntity);
            pathColours.add(colourBgEntity);
        }
        cursorColourAdapter.notifyDataSetChanged();
        pathColourAdapter.notifyDataSetChanged();

        // Stroke choices come from coloursList rather than colourTypeList, and they get fresh
        // entities so their selection flags are independent.
        strokeEntities.clear();
        int[] coloursList = ColourUtils.coloursList;
        for (int i : coloursList) {
            ColourBgEntity colourBgEntity = new ColourBgEntity();
            colourBgEntity.colour = i;
            strokeEntities.add(colourBgEntity);
        }
        strokeAdapter.notifyDataSetChanged();
    }

    /**
     * 加载纯色列表
     */
    public void loadSolidColours() {
        // New entities are created, so no earlier selection flag survives a reload.
        bgEntities.clear();

        // The first choice stores the resource id R.color.white_transparent in colour, ahead of
        // the coloursList values.
        ColourBgEntity colourBgEntity = new ColourBgEntity();
        colourBgEntity.colour = R.color.white_transparent;
        bgEntities.add(colourBgEntity);
        for (int i : ColourUtils.coloursList) {
            ColourBgEntity colourBgEntity1 = new ColourBgEntity();
            colourBgEntity1.colour = i;
            bgEntities.add(colourBgEntity1);
        }
        bgAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        // ButterKnife binding must follow setContentView, or the @BindView fields find no views.
        setContentView(R.layout.activity_matting);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {
        // All clickable views registered in setListener are handled here by view id.
        switch (view.getId()) {

            case R.id.tv_close_sign://断开
                mv_template.setCloseConnection();
                break;

            case R.id.tv_sign://接续
                mv_template.setConnection();
                break;

            case R.id.tv_ok://完成
                // Hides the path keyboard and restores the fuse mode from fuseIndex, which adding
                // or editing a path had set to 0.
                rl_keyboard.startAnimation(slideOutAnimation);
                rl_keyboard.setVisibility(View.GONE);
                mv_template.setFuseImg(fuseIndex);//重合
                break;

            case R.id.img_retain://保留
                img_retain.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                img_remove.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                // true selects retain and false selects remove; the two indicator drawables are
                // swapped to match.
                mv_template.setIntersect(true);
                break;

            case R.id.img_remove://取舍
                img_remove.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                img_retain.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                mv_template.setIntersect(false);
                break;

            case R.id.img_touch_pad://移动卡片
                // Clears both style tabs first so only the touch pad tab is highlighted, then
                // shows the pad and hides the retain/remove row.
                resetStyleTabs();
                img_touch_pad.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                rl_touch_pad.setVisibility(View.VISIBLE);
                ll_type.setVisibility(View.GONE);
                break;

            case R.id.img_style://切换视图
                resetStyleTabs();
                img_style.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                rl_touch_pad.setVisibility(View.GONE);
                ll_type.setVisibility(View.VISIBLE);
                break;

            case R.id.img_path://添加路径
                resetMainTabs();
                img_path.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                // The panel changes only while it is hidden, so tapping the active tab again
                // leaves it open. The other two panels are closed only when this one opens.
                if (ll_path.getVisibility() == View.GONE) {
                    ll_path.startAnimation(slideInAnimation);
                    ll_path.setVisibility(View.VISIBLE);

                    if (ll_bg.getVisibility() == View.VISIBLE) {
                        ll_bg.startAnimation(slideOutAnimation);
                        ll_bg.setVisibility(View.GONE);
                    }

                    if (ll_stroke.getVisibility() == View.VISIBLE) {
                        ll_stroke.startAnimation(slideOutAnimation);
                        ll_stroke.setVisibility(View.GONE);
                    }
                }
                break;

            case R.id.img_bg://视图背景
                resetMainTabs();
                img_bg.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                // Same show-one-hide-others logic as the path tab, for the background panel.
                if (ll_bg.getVisibility() == View.GONE) {
                    ll_bg.startAnimation(slideInAnimation);
                    ll_bg.setVisibility(View.VISIBLE);

                    if (ll_path.getVisibility() == View.VISIBLE) {
                        ll_path.startAnimation(slideOutAnimation);
                        ll_path.setVisibility(View.GONE);
                    }

                    if (ll_stroke.getVisibility() == View.VISIBLE) {
                        ll_stroke.startAnimation(slideOutAnimation);
                        ll_stroke.setVisibility(View.GONE);
                    }
                }
                break;

            case R.id.img_stroke:
                resetMainTabs();
                img_stroke.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                // Same show-one-hide-others logic, for the stroke panel.
                if (ll_stroke.getVisibility() == View.GONE) {
                    ll_stroke.startAnimation(slideInAnimation);
                    ll_stroke.setVisibility(View.VISIBLE);

                    if (ll_bg.getVisibility() == View.VISIBLE) {
                        ll_bg.startAnimation(slideOutAnimation);
                        ll_bg.setVisibility(View.GONE);
                    }

                    if (ll_path.getVisibility() == View.VISIBLE) {
                        ll_path.startAnimation(slideOutAnimation);
                        ll_path.setVisibility(View.GONE);
                    }
                }
                break;

            case R.id.img_add_path://新增路径
                // true with -1 starts a new path; editing an existing path instead passes false
                // and that path's index.
                mv_template.setInfo(true, -1);

                rl_keyboard.startAnimation(slideInAnimation);
                rl_keyboard.setVisibility(View.VISIBLE);
                mv_template.setFuseImg(0);

                // pathStates is rebuilt from mv_template.isInput so the strip shows the paths as
                // MattingView now holds them.
                pathStates.clear();
                for (boolean path : mv_template.isInput)
                    pathStates.add(path);
                pathAdapter.notifyDataSetChanged();

                // A newly added path starts with the retain indicator selected.
                img_retain.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                img_remove.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                break;


            case R.id.img_close://关闭
                finish();
                break;

            case R.id.img_solid_color://加载纯色
                loadSolidColours();
                break;

            case R.id.img_gradients://渐变色彩
                loadGradientColours();
                break;

            case R.id.img_gradients_bicolor://双色渐变
                loadBicolourGradients();
                break;

            //保存图片
            case R.id.tv_next:
                // Logs the "img_matting" analytics event before the render starts.
                MobclickAgent.onEvent(this, "img_matting");
                createDlg();

                File fileDir = new File(AppConfig.IMAGE_SAVE);
                if (!fileDir.exists()) fileDir.mkdirs();
                // The name has the form png_<millis>.png; the .png extension sends saveBitmap down
                // the PNG branch at quality 100.
                String save_path = AppConfig.IMAGE_SAVE + "png_" + System.currentTimeMillis() + ".png";
                // The output is rebuilt from MattingView's fields: size, paints, stroke width,
                // background type, paths, scaled bitmaps, fuse flag and base bitmap. All of this
                // runs on the UI thread inside this click.
                Bitmap bitmap = MattingUtils.onMattingBitmap(mv_template.width, mv_template.height,
                        mv_template.bgPaint, mv_template.myPaint, mv_template.xPaintH,
                        mv_template.strokeWidth, mv_template.bgType, mv_template.pathList,
                        mv_template.scaleBitmapList, mv_template.isFuse, mv_template.scaleBitmap);
                saveBitmap(this, bitmap, save_path);
                // The dialog is closed whichever way the save ends.
                closeDlg();
                break;
        }
    }

    @Override
    protected void setListener() {
        // Uses the adapters that setView creates, so this must run after setView.
        img_add_path.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        tv_sign.setOnClickListener(this);
        tv_close_sign.setOnClickListener(this);
        img_close.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        img_retain.setOnClickListener(this);
        img_remove.setOnClickListener(this);
        img_touch_pad.setOnClickListener(this);
        img_style.setOnClickListener(this);
        img_bg.setOnClickListener(this);
        img_path.setOnClickListener(this);

        img_solid_color.setOnClickListener(this);
        img_gradients.setOnClickListener(this);
        img_gradients_bicolor.setOnClickListener(this);

        img_stroke.setOnClickListener(this);
        bgAdapter.setListener(bgColourListener);
        strokeAdapter.setListener(strokeColourListener);
        sb_margin.setOnSeekBarChangeListener(marginListener);

        cursorColourAdapter.setListener(new ColourAdapter.ColourItemClickListener() {
            @Override
            public void onItemClick(View v, int position, ColourBgEntity entity) {
                // The cursor list changes MattingView's display-area colour and the path list
                // changes the path colour; both pass only the colour int.
                mv_template.setGBColor(entity.colour);
            }

        });

        pathColourAdapter.setListener(new ColourAdapter.ColourItemClickListener() {
            @Override
            public void onItemClick(View v, int position, ColourBgEntity entity) {
                mv_template.setPathColor(entity.colour);
            }
        });

        pathAdapter.setItemClickListener(new PathAdapter.OnPathItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Boolean path) {
                switch (v.getId()) {
                    case R.id.img_close:
                        // The path is removed from MattingView and the same index is removed from
                        // pathStates, keeping the two lists aligned. remove(int) removes by index,
                        // not by value.
                        mv_template.setColsePath(position);
                        pathStates.remove(position);
                        pathAdapter.notifyDataSetChanged();
                        break;

                    default:
                        // The mode indicator is set from the tapped path's stored isInput flag
                        // before the path is reopened for editing.
                        if (mv_template.isInput.get(position)) {
                            img_retain.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                            img_remove.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                        } else {
                            img_remove.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                            img_retain.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                        }
                        mv_template.setInfo(false, position);

                        rl_keyboard.startAnimation(slideInAnimation);
                        rl_keyboard.setVisibility(View.VISIBLE);
                        mv_template.setFuseImg(0);
                        break;
                }
            }
        });

        // Raw screen coordinates are used so the measured movement does not depend on where the
        // cursor view itself has moved.
        view_cursor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view1, MotionEvent motionEvent) {
                switch (motionEvent.getActionMasked()) { // 获取事件类型
                    case MotionEvent.ACTION_DOWN: // 按下事件
                        lastTouchY = motionEvent.getRawY(); // 记录手指按下的位置
                        lastTouchX = motionEvent.getRawX(); // 记录手指按下的位置
                        // MattingView is told a drag is in progress from DOWN until UP or CANCEL.
                        mv_template.setIsClick(true);
                        break;

                    case MotionEvent.ACTION_MOVE: // 移动事件
                        deltaX = motionEvent.getRawX() - lastTouchX; // 计算手指移动的距离
                        deltaY = motionEvent.getRawY() - lastTouchY;  // 计算手指移动的距离
                        lastTouchX = motionEvent.getRawX(); // 更新上一次触摸事件的位置
                        lastTouchY = motionEvent.getRawY();  // 更新上一次触摸事件的位置
                        // Movement is scaled down fivefold before it is applied; a 50 px finger
                        // move shifts the view by 10.
                        mv_template.setTranslation(deltaX / 5, deltaY / 5);
                        break;

                    case MotionEvent.ACTION_UP: // 松开事件
                    case MotionEvent.ACTION_CANCEL: // 触摸事件被取消
                        mv_template.setIsClick(false);
                        break;
                }
                // Returning true claims the gesture, so this view keeps receiving the MOVE and UP
                // events after DOWN.
                return true; // 消耗触摸事件
            }
        });
    }

    @Override
    protected void setView() {
        setActivityName(MattingAct.class.getSimpleName());

        // From API 23 the status bar is made translucent with dark icons, and the title bar is
        // padded by the status bar height so its content sits below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }

        Bundle extras = getIntent().getExtras();
        // The loading dialog is shown here and closed by the worker thread once decoding finishes.
        createDlg();

        // Decoding runs off the UI thread. A bitmap whose getBitmapSize exceeds 10000000 goes
        // through sizeCompress(2, …). A non-zero EXIF rotation is then applied.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (extras != null) {
                    imagePath = extras.getString("imgPath");
                    Bitmap bitmap = CommonUtils.getDiskBitmap(imagePath);
                    if (ImgUtils.getBitmapSize(bitmap) > 10000000)
                        bitmap = ImgUtils.sizeCompress(2, bitmap);

                    int degree = ImageCompressKits.readPictureDegree(imagePath);
                    if (degree != 0)
                        bitmap = ImageCompressKits.rotateBitmap(bitmap, degree);

                    // sourceBitmap is assigned before the UI-thread post, so resizeTemplate always
                    // sees the decoded bitmap.
                    sourceBitmap = bitmap;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            resizeTemplateWhenLaidOut();
                        }
                    });
                    closeDlg();
                }
            }
        }).start();


        // Every strip scrolls horizontally, and each adapter wraps the list field above, so later
        // edits need only notifyDataSetChanged.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_path.setLayoutManager(layoutManager);
        pathAdapter = new PathAdapter(this, pathStates);
        rv_path.setAdapter(pathAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        rv_cursor_color.setLayoutManager(layoutManager1);
        cursorColourAdapter = new ColourAdapter(this, cursorColours, CommonUtils.dip2px(30));
        rv_cursor_color.setAdapter(cursorColourAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        rv_path_color.setLayoutManager(layoutManager2);
        pathColourAdapter = new ColourAdapter(this, pathColours, CommonUtils.dip2px(30));
        rv_path_color.setAdapter(pathColourAdapter);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(RecyclerView.HORIZONTAL);
        rv_bg.setLayoutManager(layoutManager3);
        bgAdapter = new ColourBgAdapter(this, bgEntities);
        rv_bg.setAdapter(bgAdapter);

        LinearLayoutManager layoutManager4 = new LinearLayoutManager(this);
        layoutManager4.setOrientation(RecyclerView.HORIZONTAL);
        rv_stroke.setLayoutManager(layoutManager4);
        strokeAdapter = new ColourBgAdapter(this, strokeEntities);
        rv_stroke.setAdapter(strokeAdapter);

        // Colour lists are filled after the adapters exist because each loader calls
        // notifyDataSetChanged; the background panel starts with solid colours.
        loadColourLists();
        loadSolidColours();

        initAnimations();
    }
}
