/*
 * Builds a long image by stacking the pictures passed in the launching intent into one
 * PosterFrameView. The user can switch the stack between free height and fixed width:height
 * ratios, filter, rotate, flip or replace a selected picture, and lay movable text and sticker
 * views over it before the area is captured to a PNG. setView decodes the bitmaps on a worker
 * thread and posts onImagesLoaded. onLayoutReady then reads the measured width, and
 * rebuildScaledBitmaps hands width-fitted copies to the frame view. Ratio, rotation and
 * replacement edits rewrite the frame view's public per-image lists by index, so those lists,
 * srcBitmaps and scaledBitmaps must stay the same length. Text and sticker overlays live in
 * parallel container/view lists addressed by selectedTextIndex and selectedStickerIndex, and
 * setListener uses adapters that setView creates, so it must run after setView.
 */
package com.lormevio.jigsawshow.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;
import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.BeautyUtil;
import com.lormevio.commont.utils.ColourUtils;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.ImageCompressKits;
import com.lormevio.commont.utils.ImgUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.commont.utils.TypefaceUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.config.AppConfig;
import com.lormevio.jigsawshow.entity.ColourBgEntity;
import com.lormevio.jigsawshow.entity.ExamplesEntity;
import com.lormevio.jigsawshow.entity.StickersEntity;
import com.lormevio.jigsawshow.entity.TypefaceEntity;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;
import com.lormevio.jigsawshow.ui.adapter.ColourBgAdapter;
import com.lormevio.jigsawshow.ui.adapter.ExamplesAdapter;
import com.lormevio.jigsawshow.ui.adapter.FilterAdapter;
import com.lormevio.jigsawshow.ui.adapter.StickersAdapter;
import com.lormevio.jigsawshow.ui.adapter.TypefaceAdapter;
import com.lormevio.jigsawshow.ui.widgit.PosterFrameView;
import com.lormevio.jigsawshow.ui.widgit.StickersView;
import com.lormevio.jigsawshow.ui.widgit.WrittenWordsView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 长图
 */
public class LongImageAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.img_bg)
    ImageView img_bg;
    @BindView(R.id.img_bg_frame)
    ImageView img_bg_frame;
    @BindView(R.id.img_projection)
    ImageView img_projection;
    @BindView(R.id.img_proportion)
    ImageView img_proportion;
    @BindView(R.id.img_proportion_0)
    ImageView img_proportion_0;
    @BindView(R.id.img_proportion_1)
    ImageView img_proportion_1;
    @BindView(R.id.img_proportion_2)
    ImageView img_proportion_2;
    @BindView(R.id.img_proportion_3)
    ImageView img_proportion_3;
    @BindView(R.id.img_margin)
    ImageView img_margin;
    @BindView(R.id.img_stickers)
    ImageView img_stickers;
    @BindView(R.id.img_filter)
    ImageView img_filter;
    @BindView(R.id.img_txt)
    ImageView img_txt;
    @BindView(R.id.img_rotate)
    ImageView img_rotate;
    @BindView(R.id.img_flip_x)
    ImageView img_flip_x;
    @BindView(R.id.img_flip_y)
    ImageView img_flip_y;
    @BindView(R.id.img_replace)
    ImageView img_replace;
    @BindView(R.id.img_replace_)
    ImageView img_replace_;
    @BindView(R.id.img_close_b)
    ImageView img_close_b;
    @BindView(R.id.img_close_p)
    ImageView img_close_p;
    @BindView(R.id.img_close_m)
    ImageView img_close_m;
    @BindView(R.id.img_close_f)
    ImageView img_close_f;
    @BindView(R.id.img_close_s)
    ImageView img_close_s;
    /**
     * Spacer in a LinearLayout. addKeyboardListener sets its height from the measured soft
     * keyboard height, minus navigation bar corrections, so the word input row above it is pushed
     * clear of the keyboard.
     */
    @BindView(R.id.view_s)
    View view_s;
    @BindView(R.id.ll_export)
    LinearLayout ll_export;
    @BindView(R.id.img_ok)
    ImageView img_ok;
    /**
     * Container that bannerAdManager fills at the end of setView. The helper is destroyed in
     * onDestroy.
     */
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;

    /**
     * 整体
     */
    @BindView(R.id.nested_scroll)
    ScrollView nested_scroll;
    /**
     * Wraps the frame view and overlays. It gets a 130dp bottom padding while the text menu is
     * open and is reset to zero whenever that menu closes, so the lower part of the picture can
     * scroll above the taller menu.
     */
    @BindView(R.id.rl_sv)
    RelativeLayout rl_sv;
    /**
     * Draws the stacked pictures. The activity reads and writes its public lists (btMyList,
     * topList, topStartList, the translation lists) and its imgIndex/isSelect fields directly,
     * always by the same index used for srcBitmaps and scaledBitmaps.
     */
    @BindView(R.id.pfv_long_image)
    PosterFrameView pfv_long_image;

    /**
     * 顶部菜单
     */
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    /**
     * 底部菜单
     */
    @BindView(R.id.rl_menu)
    RelativeLayout rl_menu; // 底部菜单
    @BindView(R.id.rl_save)
    RelativeLayout rl_save; // 导出时截取的区域
    /**
     * Parent of every inflated text and sticker container. Views are removed from it with
     * textViewList or stickerContainers entries, so those lists must keep the same order as the
     * add calls.
     */
    @BindView(R.id.rl_add_word)
    RelativeLayout rl_add_word; // 添加文字框，贴纸框
    @BindView(R.id.rl_margin)
    RelativeLayout rl_margin; // 边距
    @BindView(R.id.img_close_t)
    ImageView img_close_t; // 【关闭】
    @BindView(R.id.img_close_txt)
    ImageView img_close_txt; // 【关闭】

    @BindView(R.id.rl_text)
    RelativeLayout rl_text; // 文字菜单
    @BindView(R.id.img_txt_l)
    ImageView img_txt_l;
    @BindView(R.id.img_txt_r)
    ImageView img_txt_r;
    @BindView(R.id.img_txt_s)
    ImageView img_txt_s;
    @BindView(R.id.img_txt_c)
    ImageView img_txt_c;
    @BindView(R.id.img_txt_add)
    ImageView img_txt_add;
    @BindView(R.id.img_level)
    ImageView img_level;
    @BindView(R.id.img_vertical)
    ImageView img_vertical;
    @BindView(R.id.img_txt_edit)
    ImageView img_txt_edit;
    @BindView(R.id.img_txt_resources)
    ImageView img_txt_resources;
    @BindView(R.id.img_txt_details)
    ImageView img_txt_details;
    @BindView(R.id.img_txt_color)
    ImageView img_txt_color;
    /**
     * Every edit here goes through the watcher from setTextWatcher into the WrittenWordsView at
     * selectedTextIndex, including programmatic setText calls.
     */
    @BindView(R.id.et_words)
    EditText et_words; // 编辑框
    @BindView(R.id.rv_examples)
    RecyclerView rv_examples; // 文字样例
    @BindView(R.id.ll_words)
    LinearLayout ll_words;
    @BindView(R.id.ll_txt_details)
    LinearLayout ll_txt_details; // 文字详细
    @BindView(R.id.ll_txt_color)
    LinearLayout ll_txt_color; // 文字颜色
    @BindView(R.id.rv_text_color)
    RecyclerView rv_text_color; // 文字颜色列表

    @BindView(R.id.rl_stickers)
    RelativeLayout rl_stickers; // 贴纸菜单
    @BindView(R.id.rv_stickers)
    RecyclerView rv_stickers; // 贴纸

    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg; // 背景菜单
    @BindView(R.id.img_solid_color)
    ImageView img_solid_color;
    @BindView(R.id.img_gradients)
    ImageView img_gradients;
    @BindView(R.id.img_gradients_bicolor)
    ImageView img_gradients_bicolor;
    @BindView(R.id.rv_bg)
    RecyclerView rv_bg; // 背景

    @BindView(R.id.rl_filter)
    RelativeLayout rl_filter; // 滤镜菜单
    @BindView(R.id.rv_filter)
    RecyclerView rv_filter; // 滤镜

    @BindView(R.id.rl_proportion)
    RelativeLayout rl_proportion; // 比例菜单

    /**
     * All nine sliders share onSeekBarChangeListener, which tells them apart by view id. Five of
     * them act on the selected text, and the fillet, margin and padding sliders act on the whole
     * frame view.
     */
    @BindView(R.id.sb_transparent)
    SeekBar sb_transparent;
    @BindView(R.id.sb_spacing_x)
    SeekBar sb_spacing_x;
    @BindView(R.id.sb_spacing_y)
    SeekBar sb_spacing_y;
    @BindView(R.id.sb_margin)
    SeekBar sb_margin;
    @BindView(R.id.sb_padding)
    SeekBar sb_padding;
    @BindView(R.id.sb_fillet)
    SeekBar sb_fillet;

    // 阴影
    @BindView(R.id.ll_projection)
    LinearLayout ll_projection;
    @BindView(R.id.rv_projection_color)
    RecyclerView rv_projection_color;
    @BindView(R.id.sb_projection)
    SeekBar sb_projection;
    @BindView(R.id.img_wu)
    ImageView img_wu;
    @BindView(R.id.img_dotted_line)
    ImageView img_dotted_line;
    @BindView(R.id.img_solid_line)
    ImageView img_solid_line;
    @BindView(R.id.img_solid_bg)
    ImageView img_solid_bg;
    @BindView(R.id.img_typeface)
    ImageView img_typeface;
    @BindView(R.id.rv_typeface)
    RecyclerView rv_typeface; // 字体

    // 描边
    @BindView(R.id.img_stroke)
    ImageView img_stroke;
    @BindView(R.id.ll_stroke)
    LinearLayout ll_stroke;
    @BindView(R.id.sb_stroke)
    SeekBar sb_stroke;
    @BindView(R.id.rv_stroke_color)
    RecyclerView rv_stroke_color;
    // 边框
    @BindView(R.id.ll_bg_frame)
    LinearLayout ll_bg_frame;
    @BindView(R.id.sb_bg_frame)
    SeekBar sb_bg_frame;
    @BindView(R.id.rv_bg_frame_color)
    RecyclerView rv_bg_frame_color;

    /**
     * Shows its banner into fl_banner from setView and is destroyed in onDestroy before the
     * activity itself.
     */
    private final BannerAdHelper bannerAdManager = new BannerAdHelper();
    /**
     * 图片路径集合
     **/
    private ArrayList<String> imgPathList = new ArrayList<>();
    /**
     * 原始图
     **/
    private ArrayList<Bitmap> srcBitmaps = new ArrayList<>();
    /**
     * 动态计算压缩后的图片
     **/
    private ArrayList<Bitmap> scaledBitmaps = new ArrayList<>();
    /**
     * 每张被压缩图片的高数据集合
     **/
    private ArrayList<Integer> heightList = new ArrayList<>();
    /**
     * 最终比例
     **/
    private float proportion = 0;
    /**
     * 文字view容器
     **/
    private ArrayList<View> textViewList = new ArrayList<>();
    /**
     * 文字
     **/
    private ArrayList<WrittenWordsView> writtenWordsViews = new ArrayList<>();
    /**
     * 当前选中的文字下标
     **/
    private int selectedTextIndex = -1;
    /**
     * 文字样例
     **/
    private ArrayList<ExamplesEntity> examplesList = new ArrayList<>();
    /**
     * 文字颜色
     **/
    private ArrayList<ColourBgEntity> textColourList = new ArrayList<>();
    /**
     * 背景
     **/
    private ArrayList<ColourBgEntity> bgColourList = new ArrayList<>();
    /**
     * 阴影
     **/
    private ArrayList<ColourBgEntity> projectionColourList = new ArrayList<>();
    /**
     * 字体
     **/
    private ArrayList<TypefaceEntity> typefaceList = new ArrayList<>();
    /**
     * 描边颜色
     **/
    private ArrayList<ColourBgEntity> strokeColourList = new ArrayList<>();
    /**
     * 边框颜色
     **/
    private ArrayList<ColourBgEntity> frameColourList = new ArrayList<>();
    /**
     * 滤镜-选择的哪个
     **/
    private ArrayList<Integer> filterSelected = new ArrayList<>();
    /**
     * 颜色矩阵
     **/
    private ArrayList<ColorMatrix> colorMatrices = new ArrayList<>();
    /**
     * 贴纸集合
     **/
    private ArrayList<StickersEntity> stickersList = new ArrayList<>();
    /**
     * 当前选中的贴纸下标
     **/
    private int selectedStickerIndex = -1;
    /**
     * 当前触摸的贴纸下标
     **/
    private int touchedStickerIndex = -1;
    /**
     * 贴纸框
     **/
    private ArrayList<View> stickerContainers = new ArrayList<>();
    /**
     * 贴纸
     **/
    private ArrayList<StickersView> stickersViews = new ArrayList<>();
    /**
     * 保存路径
     **/
    private String savePath;
    /**
     * 长图控件的宽
     **/
    private int viewWidth;
    /**
     * 压缩质量 【默认0】
     **/
    private static int compressQuality = 0;
    /**
     * These adapters are created in setView. Until then they are null, so fillSolidColours and
     * setListener cannot run earlier.
     */
    private StickersAdapter stickersAdapter;
    private ExamplesAdapter examplesAdapter;
    private ColourBgAdapter textColourAdapter;
    private ColourBgAdapter bgColourAdapter;
    private FilterAdapter filterAdapter;
    private ColourBgAdapter projectionColourAdapter;
    private TypefaceAdapter typefaceAdapter;
    private ColourBgAdapter strokeColourAdapter;
    private ColourBgAdapter frameColourAdapter;
    /**
     * 布局动画
     **/
    private Animation slideInAnim; // 从下到我们可视区域
    /**
     * Set to 200 ms in initAnimations. Every panel swap pairs slideOutAnim on the view being
     * hidden with slideInAnim on the view being shown.
     */
    private Animation slideOutAnim; // 从我们可视区域 到 我们不可视的下方

    // 滑动条监听
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        // Runs for programmatic setProgress calls too, because fromUser is never checked. That is
        // how addTextView and the text onBt callback push slider defaults or restored values into
        // the selected text view.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The text cases check that the index is in range because the selection can be -1
            // after a close or deselect. The frame view cases (fillet, margin, padding) apply
            // whether or not anything is selected.
            switch (seekBar.getId()) {
                // Maps progress to alpha as progress*4/5+20 in integer maths: 0 gives 20, 50 gives
                // 60, 100 gives 100. onBt inverts it with ((alpha-20)*5+3)/4, which maps back to
                // the same alpha, e.g. 3 -> 22 -> 3.
                case R.id.sb_transparent:
                    // 透明
                    if (selectedTextIndex != -1 && selectedTextIndex < writtenWordsViews.size())
                        writtenWordsViews.get(selectedTextIndex).setTextAlpha(progress * 4 / 5 + 20);
                    break;
                // (progress - 50) * 2 / 5 dp centres the bar on zero spacing: progress 50 gives 0
                // dp, 0 gives -20 dp and 100 gives +20 dp. The raw progress is passed as well so
                // that onBt can put the bar back through getLoding.
                case R.id.sb_spacing_x:
                    // 字间距
                    if (selectedTextIndex != -1 && selectedTextIndex < writtenWordsViews.size())
                        writtenWordsViews.get(selectedTextIndex).setSpacingX(CommonUtils.dip2px((float) (progress - 50) * 2 / 5), progress);
                    break;
                // progress / 5 in dp, so 0 gives no extra line spacing and 100 gives 20 dp. onBt
                // reverses this with px2dip(spacingY * 5), which returns to roughly the same
                // progress.
                case R.id.sb_spacing_y:
                    // 行间距
                    if (selectedTextIndex != -1 && selectedTextIndex < writtenWordsViews.size())
                        writtenWordsViews.get(selectedTextIndex).setSpacingY(CommonUtils.dip2px((float) progress / 5));
                    break;
                // Float division keeps tenths: progress 37 gives a shadow width of 3.7 and 100
                // gives 10.0.
                case R.id.sb_projection:
                    // 阴影大小
                    if (selectedTextIndex != -1 && selectedTextIndex < writtenWordsViews.size())
                        writtenWordsViews.get(selectedTextIndex).onTextProjectionWidth((float) progress / 10);
                    break;
                // Integer division, so progress 0 to 4 all give stroke size 0, 5 gives 1 and 100
                // gives 20.
                case R.id.sb_stroke:
                    if (selectedTextIndex != -1 && selectedTextIndex < writtenWordsViews.size())
                        writtenWordsViews.get(selectedTextIndex).setStrokeSize(progress / 5);
                    break;
                // Same integer step of five as the stroke: progress 100 gives a frame fillet of
                // 20, and 0 to 4 give 0.
                case R.id.sb_bg_frame:
                    if (selectedTextIndex != -1 && selectedTextIndex < writtenWordsViews.size())
                        writtenWordsViews.get(selectedTextIndex).setFrameFillet(progress / 5);
                    break;
                // progress * 50 / 100 dp, so a full bar gives 50 dp corner radius and 30 gives 15
                // dp.
                case R.id.sb_fillet:
                    pfv_long_image.setFillets(CommonUtils.dip2px((float) progress * 50 / 100));
                    break;
                // The margin uses the same 0–50 dp scale as the fillet. Padding below has a 0–25
                // dp scale: progress 100 gives 25 dp.
                case R.id.sb_margin:
                    pfv_long_image.setM(CommonUtils.dip2px((float) progress * 50 / 100));
                    break;
                case R.id.sb_padding:
                    pfv_long_image.setP(CommonUtils.dip2px((float) progress * 25 / 100));
                    break;
            }
        }

        // Nothing is deferred to the end of a drag; every intermediate progress value is applied
        // immediately.
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    /**
     * 键盘高度
     **/
    private int keyboardHeight = 0;
    /**
     * 键盘显示和隐藏
     **/
    private boolean keyboardVisible = false;
    /**
     * 键盘监听
     **/
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = null;

    /**
     * Single selection is kept by clearing every flag and then marking the tapped row. Setting
     * et_words passes the sample title through the text watcher into the selected text view.
     */
    private ExamplesAdapter.OnExampleClickListener examplesListener = (view, position, entity) -> {
        // 文字样例
        for (int i = 0; i < examplesList.size(); i++) {
            examplesList.get(i).isSelection = 0;
        }
        examplesList.get(position).isSelection = 1;
        examplesAdapter.notifyDataSetChanged();
        et_words.setText(entity.title);
    };

    /**
     * An entry whose colour is -1 only moves the highlight and leaves the text colour unchanged.
     * The same guard appears in the shadow, stroke and frame pickers below.
     */
    private ColourBgAdapter.OnColourClickListener textColourListener = (view, position, entity) -> {
        // 文字颜色
        for (int i = 0; i < textColourList.size(); i++) {
            textColourList.get(i).isSelection = 0;
        }
        textColourList.get(position).isSelection = 1;
        textColourAdapter.notifyDataSetChanged();
        if (selectedTextIndex != -1 && entity.colour != -1)
            writtenWordsViews.get(selectedTextIndex).setTextColour(entity.colour);
    };

    /**
     * Same single-selection pattern as the text colour picker; the colour goes to the selected
     * text's shadow.
     */
    private ColourBgAdapter.OnColourClickListener projectionColourListener = (view, position, entity) -> {
        // 文字阴影颜色
        for (int i = 0; i < projectionColourList.size(); i++) {
            projectionColourList.get(i).isSelection = 0;
        }
        projectionColourList.get(position).isSelection = 1;
        projectionColourAdapter.notifyDataSetChanged();
        if (selectedTextIndex != -1 && entity.colour != -1)
            writtenWordsViews.get(selectedTextIndex).onTextProjectionColor(entity.colour);
    };

    /**
     * Sets the outline colour of the selected text. The stroke width comes separately from
     * sb_stroke.
     */
    private ColourBgAdapter.OnColourClickListener strokeColourListener = (view, position, entity) -> {
        // 文字描边颜色
        for (int i = 0; i < strokeColourList.size(); i++) {
            strokeColourList.get(i).isSelection = 0;
        }
        strokeColourList.get(position).isSelection = 1;
        strokeColourAdapter.notifyDataSetChanged();
        if (selectedTextIndex != -1 && entity.colour != -1)
            writtenWordsViews.get(selectedTextIndex).setStrokeColour(entity.colour);
    };

    /**
     * Colours the selected text's frame. The frame style itself is chosen with the img_wu, dotted,
     * solid line and solid background buttons.
     */
    private ColourBgAdapter.OnColourClickListener frameColourListener = (view, position, entity) -> {
        // 边框颜色
        for (int i = 0; i < frameColourList.size(); i++) {
            frameColourList.get(i).isSelection = 0;
        }
        frameColourList.get(position).isSelection = 1;
        frameColourAdapter.notifyDataSetChanged();
        if (selectedTextIndex != -1 && entity.colour != -1)
            writtenWordsViews.get(selectedTextIndex).setFrameColor(entity.colour);
    };

    /**
     * The whole entity is handed over, not just colour, because after fillGradientColours or
     * fillBicolourGradients the entries carry startColor and endColor instead of a single colour.
     */
    private ColourBgAdapter.OnColourClickListener bgColourListener = (view, position, entity) -> {
        // 背景颜色
        for (int i = 0; i < bgColourList.size(); i++) {
            bgColourList.get(i).isSelection = 0;
        }
        bgColourList.get(position).isSelection = 1;
        bgColourAdapter.notifyDataSetChanged();
        pfv_long_image.setBgColour(entity);
    };
    /**
     * 滤镜
     **/
    private FilterAdapter.OnFilterClickListener filterListener = (view, position, filter) -> {
        // filterSelected holds one 0/1 flag per filter, sized in setView from BeautyUtil.filter,
        // and the adapter reads it to draw the highlight.
        for (int i = 0; i < filterSelected.size(); i++) {
            filterSelected.set(i, 0);
        }
        filterSelected.set(position, 1);
        filterAdapter.notifyDataSetChanged();
        // The filter is built from scaledBitmaps, the unfiltered scaled copy, and stored into
        // btMyList. Picking another filter therefore replaces the previous one instead of stacking
        // on it. Nothing happens unless a picture is selected in the frame view.
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.set(filter);
        if (pfv_long_image.imgIndex != -1 && pfv_long_image.isSelect) {
            pfv_long_image.btMyList.set(pfv_long_image.imgIndex, BeautyUtil.bitmapFilter(scaledBitmaps.get(pfv_long_image.imgIndex), colorMatrix));
            pfv_long_image.setCanvas();
        }
    };

    /**
     * The limit of ten counts stickerContainers, which shrinks when a sticker is closed, so a
     * removed sticker frees a slot.
     */
    private StickersAdapter.OnStickerClickListener stickersListener = (view, position, entity) -> {
        // 贴纸【最多10张】
        if (stickerContainers.size() < 10) {
            // A sticker already saved under AppConfig.IMAGE_BG is added at once. Otherwise a
            // progress dialog opens and the download's completed callback adds it from the same
            // path, while error only closes the dialog.
            if (new File(AppConfig.IMAGE_BG + entity.downloadPath).exists()) {
                addStickerView(CommonUtils.getDiskBitmap(AppConfig.IMAGE_BG + entity.downloadPath));
            } else {
                createDlg();
                CommonUtils.download("https://cdn.example/stickers/" + entity.downloadPath, AppConfig.IMAGE_BG + entity.downloadPath, new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        closeDlg();
                        addStickerView(CommonUtils.getDiskBitmap(AppConfig.IMAGE_BG + entity.downloadPath));
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        closeDlg();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                });
            }
        } else {
            // Reached when ten stickers already exist; nothing is added or downloaded.
            Notification.showToastMsg("当前最多添加10张贴纸");
        }
    };

    // 文字字体
    private TypefaceAdapter.OnTypefaceClickListener typefaceListener = (view, position, entity) -> onTypefaceSelected(view, position, entity);

    /**
     * 长图高度回调
     **/
    private void setupViewHeightCallback() {
        // PosterFrameView reports selection changes, height changes and scroll-to-bottom requests
        // through this callback. It is installed once from setView.
        pfv_long_image.setOnViewHeight(new PosterFrameView.SetViewHeight() {
            // When the frame view loses its picture selection while the filter panel is showing,
            // the panels swap back to the main menu, because a filter needs a selected picture.
            @Override
            public void onBt(boolean isSelect) {
                // 图片取消选中时关闭滤镜菜单
                if (!isSelect && rl_filter.getVisibility() == View.VISIBLE) {
                    rl_menu.startAnimation(slideInAnim);
                    rl_menu.setVisibility(View.VISIBLE);
                    rl_filter.startAnimation(slideOutAnim);
                    rl_filter.setVisibility(View.GONE);
                }
            }

            // Lets the frame view resize itself through its RelativeLayout params; the parent then
            // lays it out again at height h.
            @Override
            public void setHeight(int h) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pfv_long_image.getLayoutParams();
                layoutParams.height = h;
                pfv_long_image.setLayoutParams(layoutParams);
            }

            // The scroll is posted so it runs after the pending layout pass. Otherwise fullScroll
            // would use the old content height and stop short of the new bottom.
            @Override
            public void setBottom(boolean setBottom) {
                // 滑动到底部
                if (setBottom) {
                    pfv_long_image.post(new Runnable() {
                        @Override
                        public void run() {
                            nested_scroll.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
            }
        });
    }

    /**
     * 按宽或高最小的为基准缩放
     */
    public static Bitmap fitBitmap(Bitmap bitmap, int destWidth, int destHeight) {
        // Compares aspect ratios by cross-multiplying, with no floats. Example: 400x200 into
        // 100x100 gives 40000 > 20000, so the height is matched and the width becomes 400*100/200
        // = 200, giving 200x100. The result covers the target and may overflow it in one
        // direction. A zero source width or height would divide by zero.
        if (bitmap.getWidth() * destHeight > (bitmap.getHeight() * destWidth)) {
            int newWidth = bitmap.getWidth() * destHeight / bitmap.getHeight();
            return CommonUtils.getNewBitmap(bitmap, newWidth, destHeight);
        } else {
            int newHeight = bitmap.getHeight() * destWidth / bitmap.getWidth();
            return CommonUtils.getNewBitmap(bitmap, destWidth, newHeight);
        }
    }

    /**
     * View --> Bitmap
     * 针对绘图的加入了对ImageView的处理
     *
     * @param view 视图
     * @return bitmap
     */
    public static Bitmap captureView(View view) {
        // For an ImageView with a BitmapDrawable, the drawable's own bitmap object is returned,
        // not a fresh snapshot. Any other view is drawn into a new ARGB_8888 bitmap of its current
        // size, which Bitmap.createBitmap rejects when the view has not been laid out (width or
        // height 0).
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        view.clearFocus();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            // Detaches the canvas from the bitmap once drawing is done; the bitmap is returned to
            // the caller.
            canvas.setBitmap(null);
        }
        return bitmap;
    }

    /**
     * 获取底部虚拟导航栏的高度
     */
    public static int getNavigationBarHeight(Context context) {
        // getRealMetrics is called through reflection, and the bar height is the full panel height
        // minus the usable height. For example, 2340 - 2210 = 130 px. If reflection fails, both
        // values stay 0 and the result is 0.
        Display display = ((WindowManager) context.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        int realHeight = 0, displayHeight = 0;
        try {
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, realDisplayMetrics);
            realHeight = realDisplayMetrics.heightPixels;
            displayHeight = display.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean hasNavMenu = false;
        // For that one manufacturer, a nonzero force_fsg_nav_bar global setting is taken to mean
        // gesture navigation with no bar. Every other device uses the size comparison in
        // hasNavigationBar.
        if (isXiaomi()) {
            hasNavMenu = !isForceFsgNavBar(context);
        } else {
            hasNavMenu = hasNavigationBar(context);
        }
        return (hasNavMenu ? (realHeight - displayHeight) : 0);
    }

    /**
     * 返回虚拟导航栏是否展示
     */
    public static boolean hasNavigationBar(Context context) {
        // The cast means context must be an Activity on API 17 and above. Below 17 there is no
        // real-size API, so a missing permanent menu key and a missing back key are taken to mean
        // an on-screen bar.
        boolean hasNavigationBar = true;
        if (Build.VERSION.SDK_INT >= 17) {
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            hasNavigationBar = realSize.y != size.y;//size.y是不包含导航栏的实际可用高度,realSize.y包含
        } else {
            boolean menu = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            hasNavigationBar = !(menu || back);
        }
        return hasNavigationBar;
    }

    /**
     * 初始化动画
     */
    private void initAnimations() {
        // 侧滑【显示】
        slideInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        // 侧滑【隐藏】
        slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        // Only the hide animation is shortened, so panels leave faster than they arrive.
        slideOutAnim.setDuration(200);
    }

    /**
     * 判断是否开启了全面屏手势【小米特殊处理】
     */
    public static boolean isForceFsgNavBar(Context context) {
        // Reads the global setting with a default of 0, so a device without the key counts as not
        // using gesture navigation.
        int forceNav = Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0);
        return forceNav != 0;
    }

    /**
     * 判断是否是小米手机【小米特殊处理】
     */
    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    /**
     * 统一处理字体的选中和下载逻辑
     */
    private void onTypefaceSelected(View view, int position, TypefaceEntity entity) {
        // An entry whose typeface string is "no" is applied as-is with no file check. Every other
        // entry is a local path (see setView), which is used directly if present and otherwise
        // downloaded to that same path first.
        if (typefaceList.get(position).typeface.equals("no")) {
            if (selectedTextIndex != -1) {
                writtenWordsViews.get(selectedTextIndex).onTextTypeface(entity.typeface);
            }
        } else {
            if (!new File(entity.typeface).exists()) {
                // 下载并应用
                CommonUtils.download(entity.file_url, entity.typeface, new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // The dialog opens from the pending callback, so it appears only once the
                        // download is actually queued. Completed and error both close it.
                        createDlg();
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        closeDlg();
                        if (selectedTextIndex != -1) {
                            writtenWordsViews.get(selectedTextIndex).onTextTypeface(entity.typeface);
                        }
                        // Refreshed after the download so the list can redraw the entry now that
                        // its font exists on disk.
                        typefaceAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        closeDlg();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                });
            } else {
                // 已下载，直接应用
                if (selectedTextIndex != -1) {
                    writtenWordsViews.get(selectedTextIndex).onTextTypeface(entity.typeface);
                }
            }
        }
    }

    /**
     * 导出长图
     */
    private void exportImage() {
        // Edit mode is turned off on every text and sticker before capture so that edit-state
        // decorations are not drawn into the saved bitmap.
        for (int i = 0; i < writtenWordsViews.size(); i++) {
            writtenWordsViews.get(i).setIsEdit(false);
        }
        for (int i = 0; i < stickersViews.size(); i++) {
            stickersViews.get(i).setEdit(false);
        }
        // rl_save is the area that gets captured, here on the UI thread; the file is written on a
        // worker thread. The save path must already be set by the ll_export branch.
        Bitmap bitmap = captureView(rl_save);
        new Thread(() -> {
            saveBitmap(this, bitmap, savePath);
            // The dialog opened by the export click is closed whether saveBitmap succeeded or
            // returned false.
            runOnUiThread(() -> closeDlg());
        }).start();
    }

    /**
     * 更新pfv高度（统一处理比例变化时的高度计算）
     */
    private void updateLayoutHeight() {
        // Only 0 (free height) and positive ratios are handled; any other value leaves the layout
        // unchanged. A positive ratio goes back through applyProportion, which refits each image
        // from its current scaled copy.
        if (proportion > 0) {
            // 根据比例重新计算高度
            applyProportion(proportion);
        } else if (proportion == 0) {
            // 自适应模式，重新计算高度
            int pfvH = 0;
            // In free mode the frame height is the plain sum of displayed heights, and topList and
            // heightList are refreshed to match. For example, images of 750 and 1200 px give a
            // frame 1950 px tall. heightList must be at least as long as btMyList.
            for (int i = 0; i < pfv_long_image.btMyList.size(); i++) {
                pfvH += pfv_long_image.btMyList.get(i).getHeight();
                pfv_long_image.topList.set(i, pfv_long_image.btMyList.get(i).getHeight());
                heightList.set(i, scaledBitmaps.get(i).getHeight());
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pfv_long_image.getLayoutParams();
            layoutParams.height = pfvH;
            pfv_long_image.setLayoutParams(layoutParams);
            pfv_long_image.setCanvas();
        }
    }

    /**
     * 图片数据加载完成后的统一处理
     */
    public void onImagesLoaded() {
        // Posted so that the frame view has been measured. Before layout, getWidth returns 0 and
        // every scaled bitmap would collapse.
        pfv_long_image.post(() -> onLayoutReady());
    }

    /**
     * 布局就绪后的初始化（统一处理layout完成后的逻辑）
     */
    private void onLayoutReady() {
        // viewWidth is the width later used by flipBitmap and picture replacement, so it must be
        // read after layout.
        viewWidth = pfv_long_image.getWidth();
        if (srcBitmaps.size() > 0) {
            rebuildScaledBitmaps(viewWidth);
        }
    }

    /**
     * 旋转或翻转选中的图片
     *
     * @param flipType 0=旋转90度, 1=x轴翻转, 2=y轴翻转
     */
    private void flipBitmap(int flipType) {
        // Transforms both scaledBitmaps (the unfiltered base) and btMyList (the displayed,
        // possibly filtered copy) with the same operation. This keeps the current filter visible
        // and makes later filter picks start from the rotated or flipped base. Nothing happens
        // without a selected picture.
        if (pfv_long_image.imgIndex != -1 && pfv_long_image.isSelect) {
            Bitmap sBitmap, bBitmap;
            if (flipType == 0) {
                sBitmap = CommonUtils.convert(scaledBitmaps.get(pfv_long_image.imgIndex), 2, 90);
                bBitmap = CommonUtils.convert(pfv_long_image.btMyList.get(pfv_long_image.imgIndex), 2, 90);
            } else if (flipType == 1) {
                sBitmap = CommonUtils.convert(scaledBitmaps.get(pfv_long_image.imgIndex), 1, 0);
                bBitmap = CommonUtils.convert(pfv_long_image.btMyList.get(pfv_long_image.imgIndex), 1, 0);
            } else {
                sBitmap = CommonUtils.convert(scaledBitmaps.get(pfv_long_image.imgIndex), 0, 0);
                bBitmap = CommonUtils.convert(pfv_long_image.btMyList.get(pfv_long_image.imgIndex), 0, 0);
            }
            int timgW = bBitmap.getWidth();
            int timgH = bBitmap.getHeight();
            // 计算缩放比例
            float scale;
            // Example with viewWidth 1000 and ratio 1: a rotated 600x300 picture has 600 > 300, so
            // scale = 1000/1/300 ≈ 3.33 and it becomes 2000x1000, filling the box height. A
            // 300x600 picture scales by 1000/300 to 1000x2000 and fills the width.
            if (proportion == 0) {
                // 自适应模式：按viewWidth缩放
                scale = (float) viewWidth / timgW;
            } else {
                if (timgW > timgH * proportion) {
                    // 图片比较宽，使用viewWidth/proportion/timgH来确定缩放比例
                    scale = (float) viewWidth / proportion / timgH;
                } else {
                    // 图片比较瘦高，按宽度缩放
                    scale = (float) viewWidth / timgW;
                }
            }
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            Bitmap bitmap = Bitmap.createBitmap(bBitmap, 0, 0, timgW, timgH, matrix, true);
            Bitmap bitmap_s = Bitmap.createBitmap(sBitmap, 0, 0, timgW, timgH, matrix, true);
            // 更新高度数据
            pfv_long_image.btMyList.set(pfv_long_image.imgIndex, bitmap);
            // Only topStartList is updated here. topList and the frame height are recomputed by
            // updateLayoutHeight, which is posted so it runs after this frame.
            pfv_long_image.topStartList.set(pfv_long_image.imgIndex, bitmap.getHeight());
            scaledBitmaps.set(pfv_long_image.imgIndex, bitmap_s);
            // 统一更新layout高度
            pfv_long_image.post(() -> updateLayoutHeight());
        }
    }

    //----------------长图比例------------------

    /**
     * 比例调整
     */
    private void applyProportion(float proportionValue) {
        // The ratio is width over height, and each slot is the content width (display width minus
        // 20dp) divided by it. Free mode (0) rebuilds every picture from srcBitmaps and resets all
        // offsets. Fixed mode starts from the current scaledBitmaps and records crop offsets in
        // the frame view's translation lists.
        proportion = proportionValue;
        int totalHeight = 0;
        if (proportionValue == 0) {
            // 自适应宽度：重新计算每张图片的缩放和高度
            for (int i = 0; i < pfv_long_image.btMyList.size(); i++) {
                int targetWidth = BaseApplication.getDisplayWidth() - CommonUtils.dip2px(20f);
                int targetHeight = srcBitmaps.get(i).getHeight() * targetWidth / srcBitmaps.get(i).getWidth();
                scaledBitmaps.set(i, fitBitmap(srcBitmaps.get(i), targetWidth, targetHeight));
                pfv_long_image.btMyList.set(i, scaledBitmaps.get(i));
                pfv_long_image.topStartList.set(i, pfv_long_image.btMyList.get(i).getHeight());
                pfv_long_image.topList.set(i, pfv_long_image.btMyList.get(i).getHeight());
                // 重置所有偏移值
                pfv_long_image.displacementList.set(i, (float) 0);
                pfv_long_image.translationXAList.set(i, (float) 0);
                pfv_long_image.translationList.set(i, (float) 0);
                pfv_long_image.translationXList.set(i, (float) 0);
                // 累计总高度
                totalHeight += targetHeight;
            }
        } else {
            // 固定比例模式：根据proportion计算裁切效果和偏移
            int contentWidth = BaseApplication.getDisplayWidth() - CommonUtils.dip2px(20f);
            for (int i = 0; i < scaledBitmaps.size(); i++) {
                // A picture counts as wide when height * ratio < width. Example at 16:9 with
                // content width 1000: a 1000x400 picture gives 711 < 1000, so it is wide. It gets
                // height (int)(1000/1.778) = 562 and width 1000*562/400 = 1405, and it is shifted
                // by half the 405 px overflow (202.5).
                if (scaledBitmaps.get(i).getHeight() * proportionValue < scaledBitmaps.get(i).getWidth()) {
                    // 图片比较宽，按目标高度缩放后左右居中
                    int targetHeight = (int) ((BaseApplication.getDisplayWidth() - CommonUtils.dip2px(20f)) / proportionValue);
                    int targetWidth = scaledBitmaps.get(i).getWidth() * targetHeight / scaledBitmaps.get(i).getHeight();
                    int restv = targetWidth - (BaseApplication.getDisplayWidth() - CommonUtils.dip2px(20f));
                    scaledBitmaps.set(i, fitBitmap(scaledBitmaps.get(i), targetWidth, targetHeight));
                    pfv_long_image.btMyList.set(i, scaledBitmaps.get(i));
                    pfv_long_image.topStartList.set(i, pfv_long_image.btMyList.get(i).getHeight());
                    pfv_long_image.topList.set(i, pfv_long_image.btMyList.get(i).getHeight());
                    pfv_long_image.displacementList.set(i, (float) 0);
                    pfv_long_image.translationXAList.set(i, (float) 0);
                    pfv_long_image.translationList.set(i, (float) 0);
                    pfv_long_image.translationXList.set(i, restv / 2.0f);
                } else {
                    // 图片比较高，需要裁切高度（上下裁切）
                    if (scaledBitmaps.get(i).getWidth() > contentWidth) {
                        scaledBitmaps.set(i, fitBitmap(scaledBitmaps.get(i), contentWidth, scaledBitmaps.get(i).getHeight() * contentWidth / scaledBitmaps.get(i).getWidth()));
                        pfv_long_image.btMyList.set(i, scaledBitmaps.get(i));
                        pfv_long_image.topStartList.set(i, pfv_long_image.btMyList.get(i).getHeight());
                    }
                    pfv_long_image.topList.set(i, (int) (contentWidth / proportionValue));
                    float restv = -(pfv_long_image.btMyList.get(i).getHeight() - contentWidth / proportionValue);
                    pfv_long_image.translationList.set(i, restv);
                    pfv_long_image.displacementList.set(i, restv / 2);
                    pfv_long_image.translationXList.set(i, (float) 0);
                    pfv_long_image.translationXAList.set(i, (float) 0);
                }
                // Every picture takes exactly one ratio-sized slot in fixed mode. For example,
                // three pictures at 1:1 with content width 1000 make the frame 3000 px tall,
                // whatever their own heights.
                totalHeight += (int) ((BaseApplication.getDisplayWidth() - CommonUtils.dip2px(20f)) / proportionValue);
            }
        }
        // The new height is applied before setCanvas so the frame view redraws at its final size.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pfv_long_image.getLayoutParams();
        layoutParams.height = totalHeight;
        pfv_long_image.setLayoutParams(layoutParams);
        pfv_long_image.setCanvas();
    }
    //---------------填充颜色-------------------

    /**
     * 纯色填充
     **/
    public void fillSolidColours() {
        // Each colour creates one entity that is added to all five lists, so the pickers share
        // entity objects. An isSelection flag set through one picker is visible in the others
        // whenever they redraw.
        textColourList.clear();
        bgColourList.clear();
        projectionColourList.clear();
        strokeColourList.clear();
        frameColourList.clear();
        for (int colour : ColourUtils.coloursList) {
            ColourBgEntity entity = new ColourBgEntity();
            entity.colour = colour;
            textColourList.add(entity);
            bgColourList.add(entity);
            projectionColourList.add(entity);
            strokeColourList.add(entity);
            frameColourList.add(entity);
        }
        // All five adapters are refreshed because all five lists were rebuilt. This needs the
        // adapters created earlier in setView.
        textColourAdapter.notifyDataSetChanged();
        bgColourAdapter.notifyDataSetChanged();
        projectionColourAdapter.notifyDataSetChanged();
        strokeColourAdapter.notifyDataSetChanged();
        frameColourAdapter.notifyDataSetChanged();
    }

    //---------------添加贴纸-------------------

    /**
     * 添加贴纸
     * 需要跟长图宽一样宽
     */
    public void addStickerView(Bitmap stickerBitmap) {
        // tempH is the long image height, the sum of topList. When it exceeds the screen height
        // minus 150dp, scrollY is minus half the excess. For example, 3000 px against 1600 px
        // usable gives -700. That value plus the current scroll position goes to the sticker as
        // its placement offset.
        int tempH = 0;
        for (int i = 0; i < pfv_long_image.topList.size(); i++) {
            tempH += pfv_long_image.topList.get(i);
        }
        int scrollY = 0;
        if (tempH > BaseApplication.getDisplayHeight() - CommonUtils.dip2px(150f))
            scrollY = -(tempH - BaseApplication.getDisplayHeight() + CommonUtils.dip2px(150f)) / 2;
        View stickersV = View.inflate(LongImageAct.this, R.layout.stickers_view, null);
        StickersView sv_stickers = stickersV.findViewById(R.id.sv_stickers);
        sv_stickers.setViewWH(BaseApplication.getDisplayWidth() - CommonUtils.dip2px(20f), tempH, scrollY + nested_scroll.getScrollY());
        sv_stickers.setScaleBitmap(stickerBitmap);
        // The callbacks close over the activity's sticker lists and find their own sticker by
        // identity, since indexes shift when stickers are removed.
        sv_stickers.setClickListener(new StickersView.OnMenuClickListener() {
            @Override
            public void onTouchs(StickersView stickersView) {
                // Records which sticker is being touched so that dispatchTouchEvent can stop the
                // scroll view from intercepting the gesture.
                for (int i = 0; i < stickersViews.size(); i++) {
                    if (stickersView == stickersViews.get(i))
                        touchedStickerIndex = i;
                }
            }

            @Override
            public void onClose(StickersView stickersView) {
                // 关闭
                stickersViews.remove(selectedStickerIndex);
                rl_add_word.removeView(stickerContainers.get(selectedStickerIndex));
                stickerContainers.remove(selectedStickerIndex);
                selectedStickerIndex = -1;
            }

            @Override
            public void onTranslation(float x, float y) {

            }

            @Override
            public void onRotationScale(float rotation, float scale) {

            }

            @Override
            public void onBt(StickersView v, boolean bt) {
                touchedStickerIndex = -1;
                for (int i = 0; i < stickersViews.size(); i++) {
                    if (v == stickersViews.get(i)) {
                        if (bt) {
                            // 取消所有文字编辑
                            for (int j = 0; j < writtenWordsViews.size(); j++) {
                                writtenWordsViews.get(j).setIsEdit(false);
                            }
                            selectedStickerIndex = i;
                            if (rl_stickers.getVisibility() == View.GONE) {
                                rl_menu.startAnimation(slideOutAnim);
                                rl_menu.setVisibility(View.INVISIBLE);
                                rl_stickers.startAnimation(slideInAnim);
                                rl_stickers.setVisibility(View.VISIBLE);
                            }
                        } else {
                            selectedStickerIndex = -1;
                            rl_menu.startAnimation(slideInAnim);
                            rl_menu.setVisibility(View.VISIBLE);
                            rl_stickers.startAnimation(slideOutAnim);
                            rl_stickers.setVisibility(View.GONE);
                        }
                    } else {
                        stickersViews.get(i).setEdit(false);
                    }
                }
            }
        });
        // The inner view and its container are appended together, so index i in stickersViews and
        // stickerContainers always refers to the same sticker.
        stickersViews.add(sv_stickers);
        stickerContainers.add(stickersV);
        rl_add_word.addView(stickersV);
    }

    /**
     * 重置边框图标
     **/
    public void resetFrameIcons() {
        // Clears all four frame-style icons. Callers then mark the one matching the selected
        // text's frame_type, which keeps exactly one marked.
        img_wu.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
        img_dotted_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
        img_solid_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
        img_solid_bg.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
    }

    /**
     * 展示键盘
     **/
    public void showKeyboard(EditText editText) {
        // Focus is requested before showSoftInput, because the input method shows the keyboard
        // only for the focused view. The keyboard listener is re-registered so the spacer gets
        // sized when the keyboard appears.
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        addKeyboardListener();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While a picture is selected, the scroll view is told not to intercept, so drags move the
        // picture instead of scrolling. Otherwise the selected text and the touched sticker get
        // the same treatment unless their isYB flag is set. The event always continues to super.
        if (pfv_long_image.isSelect) {
            pfv_long_image.getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            if (selectedTextIndex != -1 && writtenWordsViews.size() > 0) {
                if (!writtenWordsViews.get(selectedTextIndex).isYB)
                    writtenWordsViews.get(selectedTextIndex).getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (touchedStickerIndex != -1 && stickersViews.size() > 0 && touchedStickerIndex < stickersViews.size()) {
                if (!stickersViews.get(touchedStickerIndex).isYB)
                    stickersViews.get(touchedStickerIndex).getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind so the bound ids resolve to views.
        setContentView(R.layout.activity_long_image);
        ButterKnife.bind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picture-choose request code is handled. It comes from ImgUtils.getImagUrl,
        // called from the replace buttons with a count of 1, so only the first selected item is
        // used.
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectList;
        selectList = PictureSelector.obtainMultipleResult(data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 最终图片替换
                    imgPathList.set(pfv_long_image.imgIndex, selectList.get(0).getPath());
                    srcBitmaps.set(pfv_long_image.imgIndex, CommonUtils.getDiskBitmap(selectList.get(0).getPath()));
                    Bitmap sBitmap = srcBitmaps.get(pfv_long_image.imgIndex);
                    int timgW = sBitmap.getWidth();
                    int timgH = sBitmap.getHeight();
                    // 计算缩放比例，确保宽度填满viewWidth，高度按比例缩放
                    float scale = (float) viewWidth / timgW;
                    Matrix matrix = new Matrix();
                    matrix.postScale(scale, scale);
                    Bitmap bitmap = Bitmap.createBitmap(sBitmap, 0, 0, timgW, timgH, matrix, true);
                    scaledBitmaps.set(pfv_long_image.imgIndex, bitmap);
                    pfv_long_image.btMyList.set(pfv_long_image.imgIndex, bitmap);
                    // 更新顶部坐标为缩放后的高度
                    pfv_long_image.topStartList.set(pfv_long_image.imgIndex, bitmap.getHeight());
                    pfv_long_image.topList.set(pfv_long_image.imgIndex, bitmap.getHeight());
                    // 重置偏移量
                    pfv_long_image.displacementList.set(pfv_long_image.imgIndex, (float) 0);
                    pfv_long_image.translationXAList.set(pfv_long_image.imgIndex, (float) 0);
                    pfv_long_image.translationList.set(pfv_long_image.imgIndex, (float) 0);
                    pfv_long_image.setCanvas();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Opening a panel hides rl_menu as INVISIBLE, so it keeps its space. Closing a panel sets
        // it GONE and brings rl_menu back, with the shared slide animations each way.
        switch (v.getId()) {
            case R.id.img_close_p:
                rl_menu.startAnimation(slideInAnim);
                rl_menu.setVisibility(View.VISIBLE);
                rl_proportion.startAnimation(slideOutAnim);
                rl_proportion.setVisibility(View.GONE);
                break;
            case R.id.img_close_m:
                rl_menu.startAnimation(slideInAnim);
                rl_menu.setVisibility(View.VISIBLE);
                rl_margin.startAnimation(slideOutAnim);
                rl_margin.setVisibility(View.GONE);
                break;
            case R.id.img_close: // 退出
                finish();
                break;
            case R.id.img_close_b:
                rl_menu.startAnimation(slideInAnim);
                rl_menu.setVisibility(View.VISIBLE);
                rl_bg.startAnimation(slideOutAnim);
                rl_bg.setVisibility(View.GONE);
                break;
            case R.id.img_bg:
                rl_menu.startAnimation(slideOutAnim);
                rl_menu.setVisibility(View.INVISIBLE);
                rl_bg.startAnimation(slideInAnim);
                rl_bg.setVisibility(View.VISIBLE);
                break;
            // These values are width over height. With content width 1200, 4:3 gives 900 px slots
            // and 16:9 gives 675 px slots.
            case R.id.img_proportion_0: // 自适应
                applyProportion(0f);
                break;
            case R.id.img_proportion_1: // 1:1
                applyProportion(1f);
                break;
            case R.id.img_proportion_2: // 4:3
                applyProportion(4f / 3f);
                break;
            case R.id.img_proportion_3: // 16:9
                applyProportion(16f / 9f);
                break;
            case R.id.img_proportion:
                rl_menu.startAnimation(slideOutAnim);
                rl_menu.setVisibility(View.INVISIBLE);
                rl_proportion.startAnimation(slideInAnim);
                rl_proportion.setVisibility(View.VISIBLE);
                break;
            case R.id.img_margin:
                rl_menu.startAnimation(slideOutAnim);
                rl_menu.setVisibility(View.INVISIBLE);
                rl_margin.startAnimation(slideInAnim);
                rl_margin.setVisibility(View.VISIBLE);
                break;
            case R.id.img_filter:
                rl_menu.startAnimation(slideOutAnim);
                rl_menu.setVisibility(View.INVISIBLE);
                rl_filter.startAnimation(slideInAnim);
                rl_filter.setVisibility(View.VISIBLE);
                // If no picture is selected, the first one is selected and the view scrolls to the
                // top, so the filter list has a visible target.
                if (pfv_long_image.imgIndex == -1 && scaledBitmaps.size() > 0) {
                    pfv_long_image.imgIndex = 0;
                    pfv_long_image.isSelect = true;
                    pfv_long_image.invalidate();
                    nested_scroll.fullScroll(View.FOCUS_UP);
                }
                break;
            case R.id.img_close_t:
                rl_menu.startAnimation(slideInAnim);
                rl_menu.setVisibility(View.VISIBLE);
                rl_text.startAnimation(slideOutAnim);
                rl_text.setVisibility(View.GONE);
                // Closing the text menu also ends editing on the selected text and clears the
                // selection. Slider moves after that no longer reach any text view.
                if (selectedTextIndex != -1) {
                    writtenWordsViews.get(selectedTextIndex).setIsEdit(false);
                    selectedTextIndex = -1;
                }
                rl_sv.setPadding(0, 0, 0, 0);
                break;
            case R.id.img_txt:
                rl_menu.startAnimation(slideOutAnim);
                rl_menu.setVisibility(View.INVISIBLE);
                rl_text.startAnimation(slideInAnim);
                rl_text.setVisibility(View.VISIBLE);
                // Every opening of the text menu creates a new text seeded with the first sample
                // title, so examplesList must not be empty. The frame-style icons are then synced
                // to the new selection.
                addTextView(examplesList.get(0).title);
                rl_sv.setPadding(0, 0, 0, CommonUtils.dip2px(130f));
                if (selectedTextIndex != -1 && selectedTextIndex < writtenWordsViews.size()) {
                    resetFrameIcons();
                    if (writtenWordsViews.get(selectedTextIndex).frame_type == 0) {
                        img_wu.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    } else if (writtenWordsViews.get(selectedTextIndex).frame_type == 1) {
                        img_dotted_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    } else if (writtenWordsViews.get(selectedTextIndex).frame_type == 2) {
                        img_solid_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    } else if (writtenWordsViews.get(selectedTextIndex).frame_type == 3) {
                        img_solid_bg.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    }
                }
                break;
            case R.id.img_close_txt:
                // The container, the list entry and the inner view are removed at the same index.
                // Afterwards the first remaining text becomes selected, or the menu closes when
                // none are left.
                rl_add_word.removeView(textViewList.get(selectedTextIndex));
                textViewList.remove(selectedTextIndex);
                writtenWordsViews.remove(selectedTextIndex);
                selectedTextIndex = -1;
                if (writtenWordsViews.size() > 0) {
                    selectedTextIndex = 0;
                    writtenWordsViews.get(0).setIsEdit(true);
                } else {
                    rl_menu.startAnimation(slideInAnim);
                    rl_menu.setVisibility(View.VISIBLE);
                    rl_text.startAnimation(slideOutAnim);
                    rl_text.setVisibility(View.GONE);
                    rl_sv.setPadding(0, 0, 0, 0);
                }
                break;
            case R.id.img_ok:
                // Confirming empty input deletes the selected text, so a text can never stay blank
                // after the input row closes.
                ll_words.setVisibility(View.GONE);
                hideKeyboard();
                if (TextUtils.isEmpty(et_words.getText().toString())) {
                    // 无输入
                    if (selectedTextIndex != -1) {
                        rl_add_word.removeView(textViewList.get(selectedTextIndex));
                        textViewList.remove(selectedTextIndex);
                        writtenWordsViews.remove(selectedTextIndex);
                        selectedTextIndex = -1;
                    }
                    if (writtenWordsViews.size() > 0) {
                        selectedTextIndex = 0;
                        writtenWordsViews.get(0).setIsEdit(true);
                    } else {
                        rl_menu.startAnimation(slideInAnim);
                        rl_menu.setVisibility(View.VISIBLE);
                        rl_text.startAnimation(slideOutAnim);
                        rl_text.setVisibility(View.GONE);
                        rl_sv.setPadding(0, 0, 0, 0);
                    }
                }
                break;
            case R.id.img_txt_edit:
                // 文字编辑
                if (selectedTextIndex != -1) {
                    ll_words.setVisibility(View.VISIBLE);
                    showKeyboard(et_words);
                    // The stored words are copied back into the input; the watcher then writes
                    // them into the same view again.
                    et_words.setText(writtenWordsViews.get(selectedTextIndex).getWords());
                }
                break;
            case R.id.img_txt_resources:
                // 文字样例
                hideAllPanels();
                rv_examples.setVisibility(View.VISIBLE);
                break;
            case R.id.img_txt_details:
                hideAllPanels();
                ll_txt_details.setVisibility(View.VISIBLE);
                break;
            case R.id.img_txt_color:
                hideAllPanels();
                ll_txt_color.setVisibility(View.VISIBLE);
                break;
            case R.id.img_level:
                // 水平
                if (selectedTextIndex != -1 && selectedTextIndex < writtenWordsViews.size())
                    writtenWordsViews.get(selectedTextIndex).setIsLevel(true);
                break;
            case R.id.img_vertical:
                // 垂直
                if (selectedTextIndex != -1 && selectedTextIndex < writtenWordsViews.size())
                    writtenWordsViews.get(selectedTextIndex).setIsLevel(false);
                break;
            // addTextView selects the new copy. With no break, this case falls into the left-align
            // case, so the copy ends up left-aligned.
            case R.id.img_txt_add:
                // 复制当前文字，随后落入左对齐
                if (selectedTextIndex != -1) {
                    addTextView(writtenWordsViews.get(selectedTextIndex).getWords());
                }
            case R.id.img_txt_l:
                // 左对齐
                if (selectedTextIndex != -1 && selectedTextIndex < writtenWordsViews.size())
                    writtenWordsViews.get(selectedTextIndex).setTextType(0);
                break;
            case R.id.img_txt_c:
                // 中间对齐
                if (selectedTextIndex != -1 && selectedTextIndex < writtenWordsViews.size())
                    writtenWordsViews.get(selectedTextIndex).setTextType(1);
                break;
            case R.id.img_txt_r:
                // 右对齐
                if (selectedTextIndex != -1 && selectedTextIndex < writtenWordsViews.size())
                    writtenWordsViews.get(selectedTextIndex).setTextType(2);
                break;
            case R.id.img_txt_s:
                // 两边 对齐
                if (selectedTextIndex != -1 && selectedTextIndex < writtenWordsViews.size())
                    writtenWordsViews.get(selectedTextIndex).setTextType(3);
                break;
            case R.id.img_rotate:
                flipBitmap(0);
                break;
            case R.id.img_flip_x:
                flipBitmap(1);
                break;
            case R.id.img_flip_y:
                flipBitmap(2);
                break;
            case R.id.img_solid_color:
                fillSolidColours();
                break;
            case R.id.img_gradients:
                fillGradientColours();
                break;
            case R.id.img_gradients_bicolor:
                fillBicolourGradients();
                break;
            // Both replace buttons share one branch, so either opens the picker only when a
            // picture is selected.
            case R.id.img_replace_:
                // 替换图片
            case R.id.img_replace:
                // 替换图片
                if (pfv_long_image.imgIndex != -1 && pfv_long_image.isSelect) {
                    ImgUtils.getImagUrl(this, PictureMimeType.ofImage(), 1, false);
                } else {
                    Notification.showToastMsg("请选中需要替换的图片");
                }
                break;
            case R.id.ll_export: // 导出
                MobclickAgent.onEvent(LongImageAct.this, "LongImage");
                createDlg();
                File files = new File(AppConfig.IMAGE_SAVE);
                if (!files.exists()) {
                    files.mkdirs();
                }
                // The .png extension makes saveBitmap choose PNG. The timestamp in milliseconds
                // keeps repeated exports from overwriting each other.
                savePath = AppConfig.IMAGE_SAVE + "png_" + System.currentTimeMillis() + ".png";
                // The frame view's picture selection is cleared before the posted capture runs.
                pfv_long_image.setDeselect();
                // The capture is posted to the UI thread, which owns the views; encoding then runs
                // on a worker thread. exportImage closes the progress dialog opened just above.
                pfv_long_image.post(() -> exportImage());
                break;
            case R.id.img_stickers:
                rl_menu.startAnimation(slideOutAnim);
                rl_menu.setVisibility(View.INVISIBLE);
                rl_stickers.startAnimation(slideInAnim);
                rl_stickers.setVisibility(View.VISIBLE);
                break;
            case R.id.img_close_s:
                rl_menu.startAnimation(slideInAnim);
                rl_menu.setVisibility(View.VISIBLE);
                rl_stickers.startAnimation(slideOutAnim);
                rl_stickers.setVisibility(View.GONE);
                break;
            case R.id.img_projection:
                hideAllPanels();
                ll_projection.setVisibility(View.VISIBLE);
                break;
            case R.id.img_stroke:
                hideAllPanels();
                ll_stroke.setVisibility(View.VISIBLE);
                break;
            case R.id.img_bg_frame:
                hideAllPanels();
                ll_bg_frame.setVisibility(View.VISIBLE);
                break;
            case R.id.img_wu:
                if (selectedTextIndex != -1 && selectedTextIndex < writtenWordsViews.size())
                    writtenWordsViews.get(selectedTextIndex).setFrameType(0);
                resetFrameIcons();
                img_wu.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_dotted_line:
                if (selectedTextIndex != -1 && selectedTextIndex < writtenWordsViews.size())
                    writtenWordsViews.get(selectedTextIndex).setFrameType(1);
                resetFrameIcons();
                img_dotted_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_solid_line:
                if (selectedTextIndex != -1 && selectedTextIndex < writtenWordsViews.size())
                    writtenWordsViews.get(selectedTextIndex).setFrameType(2);
                resetFrameIcons();
                img_solid_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_solid_bg:
                if (selectedTextIndex != -1 && selectedTextIndex < writtenWordsViews.size())
                    writtenWordsViews.get(selectedTextIndex).setFrameType(3);
                resetFrameIcons();
                img_solid_bg.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            // Closing the filter panel also clears the frame view's picture selection and redraws
            // it.
            case R.id.img_close_f:
                rl_menu.startAnimation(slideInAnim);
                rl_menu.setVisibility(View.VISIBLE);
                rl_filter.startAnimation(slideOutAnim);
                rl_filter.setVisibility(View.GONE);
                pfv_long_image.imgIndex = -1;
                pfv_long_image.isSelect = false;
                pfv_long_image.setCanvas();
                break;
            case R.id.img_typeface:
                hideAllPanels();
                rv_typeface.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        bannerAdManager.destroy();
        // The keyboard listener is attached to the decor view's tree observer, so it is removed
        // here. Otherwise it would keep firing layout callbacks that point at this destroyed
        // activity.
        if (globalLayoutListener != null)
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        super.onDestroy();
    }

    public void setTextWatcher() {
        // The focus listener does nothing; only afterTextChanged acts.
        et_words.setOnFocusChangeListener((view, b) -> {
        });
        et_words.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Without a selected text there is nowhere to store the words. Typing is then
                // ignored, apart from the length limit not being applied.
                if (selectedTextIndex == -1)
                    return;
                int wordsLength = s.length();
                // The limit counts UTF-16 units. setText re-enters this watcher with the truncated
                // text, which stores it.
                if (wordsLength > 100) {
                    et_words.setText(s.toString().substring(0, 100));
                    et_words.setSelection(et_words.getText().toString().trim().length());
                    return;
                }
                // 字换行处理
                String[] split = s.toString().split("\n");
                ArrayList<Integer> lineBreakList = new ArrayList<>();
                int lineCount = 0;
                String rsSplit = s.toString().replace("\n", "");
                ArrayList<String> textsWords = new ArrayList<>();
                for (int i = 0; i < rsSplit.length(); i++) {
                    String onlyWord = rsSplit.substring(i, i + 1);
                    textsWords.add(onlyWord);
                }
                writtenWordsViews.get(selectedTextIndex).setTextWord(textsWords);
                if (split.length > 1) {
                    for (int i = 0; i < split.length; i++) {
                        if (i != 0) {
                            lineCount = lineCount + split[i - 1].length();
                            lineBreakList.add(lineCount);
                        }
                    }
                    writtenWordsViews.get(selectedTextIndex).setLineBreakList(lineBreakList);
                } else {
                    writtenWordsViews.get(selectedTextIndex).setLineBreakList(null);
                }
            }
        });
    }

    /**
     * 隐藏文字菜单的所有子面板
     **/
    public void hideAllPanels() {
        // Text menu sub-panels are exclusive: each caller hides all of them first, then shows one.
        rv_examples.setVisibility(View.GONE);
        ll_txt_color.setVisibility(View.GONE);
        ll_txt_details.setVisibility(View.GONE);
        // 阴影
        ll_projection.setVisibility(View.GONE);
        // 描边
        ll_stroke.setVisibility(View.GONE);
        // 边框
        ll_bg_frame.setVisibility(View.GONE);
        // 字体
        rv_typeface.setVisibility(View.GONE);
    }

    /**
     * 重建缩放图片
     * 根据新的宽度重新计算所有图片的缩放，并重新布局
     */
    void rebuildScaledBitmaps(int newWidth) {
        // A new list is assigned instead of clearing the old one, so a list the frame view
        // received earlier is not emptied under it. heightList, however, is cleared and refilled
        // in place. With no source bitmaps the method returns before touching the layout.
        scaledBitmaps = new ArrayList<>();
        heightList.clear();
        if (srcBitmaps.size() == 0) return;
        int totalHeight = 0;
        for (int i = 0; i < srcBitmaps.size(); i++) {
            Bitmap source = srcBitmaps.get(i);
            int sW = source.getWidth(), sH = source.getHeight();
            // Each picture is scaled to exactly newWidth while keeping its aspect ratio. For
            // example, width 1000 and a 4000x3000 source give scale 0.25, so 1000x750. The frame
            // height is the sum, so a second 1000x2000 result makes it 2750.
            float scale = (float) newWidth / sW;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            Bitmap scaled = Bitmap.createBitmap(source, 0, 0, sW, sH, matrix, true);
            scaledBitmaps.add(scaled);
            totalHeight += scaled.getHeight();
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pfv_long_image.getLayoutParams();
        lp.height = totalHeight;
        pfv_long_image.setLayoutParams(lp);
        for (Bitmap b : scaledBitmaps) {
            heightList.add(b.getHeight());
        }
        // The frame view receives the scaled bitmaps and their heights together; heightList is
        // filled from the same list, so both match by index.
        pfv_long_image.setScaleBitmap(scaledBitmaps, heightList);
    }

    @Override
    protected void setListener() {
        // 关闭当前页
        img_close.setOnClickListener(this);
        // 比例
        img_proportion.setOnClickListener(this);
        // Every button routes to the single onClick switch. A button missing here does nothing,
        // even though onClick has a case for it.
        img_close_p.setOnClickListener(this);
        img_proportion_0.setOnClickListener(this);
        img_proportion_1.setOnClickListener(this);
        img_proportion_2.setOnClickListener(this);
        img_proportion_3.setOnClickListener(this);
        // 边距
        img_margin.setOnClickListener(this);
        img_close_m.setOnClickListener(this);
        // 滤镜
        img_filter.setOnClickListener(this);
        img_close_f.setOnClickListener(this);
        // 旋转，翻转
        img_rotate.setOnClickListener(this);
        img_flip_x.setOnClickListener(this);
        img_flip_y.setOnClickListener(this);
        // 文字
        img_txt.setOnClickListener(this);
        img_close_t.setOnClickListener(this);
        img_ok.setOnClickListener(this);
        img_txt_edit.setOnClickListener(this);
        img_txt_resources.setOnClickListener(this);
        img_txt_details.setOnClickListener(this);
        img_txt_color.setOnClickListener(this);
        img_txt_add.setOnClickListener(this);
        img_level.setOnClickListener(this);
        img_vertical.setOnClickListener(this);
        img_txt_l.setOnClickListener(this);
        img_txt_r.setOnClickListener(this);
        img_txt_c.setOnClickListener(this);
        img_txt_s.setOnClickListener(this);
        // 背景
        img_bg.setOnClickListener(this);
        img_close_b.setOnClickListener(this);
        // 纯色
        img_solid_color.setOnClickListener(this);
        img_gradients.setOnClickListener(this);
        img_gradients_bicolor.setOnClickListener(this);
        // 替换
        img_replace.setOnClickListener(this);
        // 导出
        ll_export.setOnClickListener(this);
        // 删除当前文字
        img_close_txt.setOnClickListener(this);
        // 贴纸
        img_stickers.setOnClickListener(this);
        img_close_s.setOnClickListener(this);
        // 阴影
        img_projection.setOnClickListener(this);
        // 描边
        img_stroke.setOnClickListener(this);
        // 边框
        img_bg_frame.setOnClickListener(this);
        img_wu.setOnClickListener(this);
        img_dotted_line.setOnClickListener(this);
        img_solid_line.setOnClickListener(this);
        img_solid_bg.setOnClickListener(this);
        img_replace_.setOnClickListener(this);
        img_typeface.setOnClickListener(this);
        //-------------数据绑定-------------
        sb_fillet.setOnSeekBarChangeListener(onSeekBarChangeListener);
        sb_margin.setOnSeekBarChangeListener(onSeekBarChangeListener);
        sb_padding.setOnSeekBarChangeListener(onSeekBarChangeListener);
        sb_transparent.setOnSeekBarChangeListener(onSeekBarChangeListener);
        sb_spacing_x.setOnSeekBarChangeListener(onSeekBarChangeListener);
        sb_spacing_y.setOnSeekBarChangeListener(onSeekBarChangeListener);
        sb_projection.setOnSeekBarChangeListener(onSeekBarChangeListener);
        sb_stroke.setOnSeekBarChangeListener(onSeekBarChangeListener);
        sb_bg_frame.setOnSeekBarChangeListener(onSeekBarChangeListener);
        // The adapters dereferenced here are only built in setView, so setListener must run after
        // it.
        examplesAdapter.setListener(examplesListener);
        textColourAdapter.setListener(textColourListener);
        bgColourAdapter.setListener(bgColourListener);
        projectionColourAdapter.setListener(projectionColourListener);
        strokeColourAdapter.setListener(strokeColourListener);
        frameColourAdapter.setListener(frameColourListener);
        filterAdapter.setListener(filterListener);
        stickersAdapter.setOnStickerClickListener(stickersListener);
        typefaceAdapter.setOnItemClickListener(typefaceListener);
    }

    @Override
    protected void setView() {
        // From API 23, the status bar is made translucent with dark icons, and the title bar is
        // padded by the status bar height so it is not drawn underneath.
        setActivityName(LongImageAct.class.getSimpleName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        // The dialog covers loading. The worker thread closes it after posting onImagesLoaded to
        // the UI thread.
        createDlg();
        Bundle extras = getIntent().getExtras();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (extras != null) {
                    imgPathList = extras.getStringArrayList("imgPathList");
                    for (String imgPath : imgPathList) {
                        Bitmap bitmapO = CommonUtils.getDiskBitmap(imgPath);
                        // Bitmaps whose getBitmapSize exceeds 10000000 go through
                        // ImgUtils.sizeCompress(2, ...) first. The EXIF orientation read from the
                        // path then rotates the bitmap upright before it is kept as the original.
                        if (ImgUtils.getBitmapSize(bitmapO) > 10000000)
                            bitmapO = ImgUtils.sizeCompress(2, bitmapO);
                        int degree = ImageCompressKits.readPictureDegree(imgPath);
                        if (degree != 0) {
                            // 需要旋转
                            bitmapO = ImageCompressKits.rotateBitmap(bitmapO, degree);
                        }
                        srcBitmaps.add(bitmapO);
                        // Each picture gets its own ColorMatrix, starting from
                        // BeautyUtil.filter[0], so colorMatrices stays index-aligned with
                        // srcBitmaps.
                        ColorMatrix colorMatrix = new ColorMatrix();
                        colorMatrix.set(BeautyUtil.filter[0]);
                        colorMatrices.add(colorMatrix);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onImagesLoaded();
                        }
                    });
                    closeDlg();
                }
            }
        }).start();
        // Each sticker base name gets a "jpg" suffix for its preview and a "png" suffix for the
        // download, which is also the name the sticker listener checks under IMAGE_BG.
        for (int i = 0; i < BeautyUtil.stickersList.length; i++) {
            StickersEntity stickersEntity = new StickersEntity();
            stickersEntity.imgPath = BeautyUtil.stickersList[i] + "jpg";
            stickersEntity.downloadPath = BeautyUtil.stickersList[i] + "png";
            stickersList.add(stickersEntity);
        }
        // Stickers are laid out in a vertical staggered grid with six columns.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(6,
                StaggeredGridLayoutManager.VERTICAL);
        rv_stickers.setLayoutManager(staggeredGridLayoutManager);
        stickersAdapter = new StickersAdapter(this, stickersList);
        rv_stickers.setAdapter(stickersAdapter);
        // One flag per filter, all 0, so no filter shows as chosen until the user taps one.
        for (int i = 0; i < BeautyUtil.filter.length; i++) {
            filterSelected.add(0);
        }
        for (int i = 0; i < BeautyUtil.titleList.length; i++) {
            ExamplesEntity examplesEntity = new ExamplesEntity();
            examplesEntity.title = BeautyUtil.titleList[i];
            examplesList.add(examplesEntity);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_bg.setLayoutManager(linearLayoutManager);
        bgColourAdapter = new ColourBgAdapter(this, bgColourList);
        rv_bg.setAdapter(bgColourAdapter);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_filter.setLayoutManager(linearLayoutManager1);
        filterAdapter = new FilterAdapter(this, BeautyUtil.filter, filterSelected);
        rv_filter.setAdapter(filterAdapter);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rv_examples.setLayoutManager(linearLayoutManager2);
        examplesAdapter = new ExamplesAdapter(this, examplesList);
        rv_examples.setAdapter(examplesAdapter);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_text_color.setLayoutManager(linearLayoutManager3);
        textColourAdapter = new ColourBgAdapter(this, textColourList);
        rv_text_color.setAdapter(textColourAdapter);
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(this);
        linearLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_projection_color.setLayoutManager(linearLayoutManager4);
        projectionColourAdapter = new ColourBgAdapter(this, projectionColourList);
        rv_projection_color.setAdapter(projectionColourAdapter);
        LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(this);
        linearLayoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_stroke_color.setLayoutManager(linearLayoutManager5);
        strokeColourAdapter = new ColourBgAdapter(this, strokeColourList);
        rv_stroke_color.setAdapter(strokeColourAdapter);
        LinearLayoutManager linearLayoutManager6 = new LinearLayoutManager(this);
        linearLayoutManager6.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_bg_frame_color.setLayoutManager(linearLayoutManager6);
        frameColourAdapter = new ColourBgAdapter(this, frameColourList);
        rv_bg_frame_color.setAdapter(frameColourAdapter);
        // Entry 0 keeps its bare name, which onTypefaceSelected can apply without a file. Every
        // other entry becomes a path under AppConfig.VIDEO_PATH_T, and its existence decides
        // whether a download is needed.
        for (int i = 0; i < TypefaceUtils.typefaceUrl.length; i++) {
            TypefaceEntity entity = new TypefaceEntity();
            entity.file_url = TypefaceUtils.typefaceUrl[i];
            entity.image_url = TypefaceUtils.typefaceImg[i];
            if (i == 0) {
                entity.typeface = TypefaceUtils.typefaceName[i];
            } else {
                entity.typeface = AppConfig.VIDEO_PATH_T + TypefaceUtils.typefaceName[i];
            }
            typefaceList.add(entity);
        }
        LinearLayoutManager linearLayoutManager7 = new LinearLayoutManager(this);
        linearLayoutManager7.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_typeface.setLayoutManager(linearLayoutManager7);
        typefaceAdapter = new TypefaceAdapter(this, typefaceList);
        rv_typeface.setAdapter(typefaceAdapter);
        // Called only after all five colour adapters exist, because fillSolidColours refreshes
        // each of them.
        fillSolidColours();
        setupViewHeightCallback();
        initAnimations();
        setTextWatcher();
        bannerAdManager.show(this, fl_banner);
    }

    public void addTextView(String key) {
        // Editing is turned off on every existing text so that the new one is the only text in
        // edit mode.
        for (int i = 0; i < writtenWordsViews.size(); i++) {
            writtenWordsViews.get(i).setIsEdit(false);
        }
        int tempH = 0;
        for (int i = 0; i < pfv_long_image.topList.size(); i++) {
            tempH += pfv_long_image.topList.get(i);
        }
        // Same placement rule as addStickerView. The new text is centred at half the content width
        // and half the long image height, shifted by minus half of any overflow beyond the screen
        // height minus 150dp, plus the current scroll position.
        int scrollY = 0;
        if (tempH > BaseApplication.getDisplayHeight() - CommonUtils.dip2px(150f))
            scrollY = -(tempH - BaseApplication.getDisplayHeight() + CommonUtils.dip2px(150f)) / 2;
        View wordsView = View.inflate(LongImageAct.this, R.layout.text_view, null);
        WrittenWordsView writtenWordsView = wordsView.findViewById(R.id.wwv_word);
        writtenWordsView.setWH_hd((BaseApplication.getDisplayWidth() - CommonUtils.dip2px(20f)) / 2, tempH / 2, scrollY + nested_scroll.getScrollY());
        writtenWordsView.setIsEdit(true);
        writtenWordsView.setClickListener(new WrittenWordsView.OnMenuClickListener() {
            @Override
            public void onClose() {
                rl_add_word.removeView(textViewList.get(selectedTextIndex));
                textViewList.remove(selectedTextIndex);
                writtenWordsViews.remove(selectedTextIndex);
                selectedTextIndex = -1;
                if (writtenWordsViews.size() > 0) {
                    selectedTextIndex = 0;
                    writtenWordsViews.get(0).setIsEdit(true);
                } else {
                    rl_menu.startAnimation(slideInAnim);
                    rl_menu.setVisibility(View.VISIBLE);
                    rl_text.startAnimation(slideOutAnim);
                    rl_text.setVisibility(View.GONE);
                    rl_sv.setPadding(0, 0, 0, 0);
                }
            }

            @Override
            public void onEdit(String words) {
                // 编辑
                ll_words.setVisibility(View.VISIBLE);
                showKeyboard(et_words);
                et_words.setText(writtenWordsViews.get(selectedTextIndex).getWords());
            }

            @Override
            public void onTranslation(float x, float y) {

            }

            @Override
            public void onRotationScale(float rotation, float scale) {

            }

            @Override
            public void onBt(WrittenWordsView v, boolean bt) {
                for (int i = 0; i < writtenWordsViews.size(); i++) {
                    if (v == writtenWordsViews.get(i)) {
                        if (bt) {
                            // 取消所有贴纸编辑
                            for (int j = 0; j < stickersViews.size(); j++) {
                                stickersViews.get(j).setEdit(false);
                            }

                            selectedTextIndex = i;
                            if (rl_text.getVisibility() == View.GONE) {
                                rl_menu.startAnimation(slideOutAnim);
                                rl_menu.setVisibility(View.INVISIBLE);
                                rl_text.startAnimation(slideInAnim);
                                rl_text.setVisibility(View.VISIBLE);
                            }
                            sb_transparent.setProgress(((writtenWordsViews.get(i).getTxtAlpha() - 20) * 5 + 3) / 4);
                            sb_spacing_x.setProgress(writtenWordsViews.get(i).getLoding());
                            sb_spacing_y.setProgress(CommonUtils.px2dip(writtenWordsViews.get(i).getSpacingY() * 5));

                            // 恢复边框类型的选中状态
                            if (selectedTextIndex != -1 && selectedTextIndex < writtenWordsViews.size()) {
                                resetFrameIcons();
                                int frameType = writtenWordsViews.get(selectedTextIndex).frame_type;
                                if (frameType == 0) {
                                    img_wu.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                } else if (frameType == 1) {
                                    img_dotted_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                } else if (frameType == 2) {
                                    img_solid_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                } else if (frameType == 3) {
                                    img_solid_bg.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                }
                            }
                        } else {
                            selectedTextIndex = -1;
                            rl_menu.startAnimation(slideInAnim);
                            rl_menu.setVisibility(View.VISIBLE);
                            rl_text.startAnimation(slideOutAnim);
                            rl_text.setVisibility(View.GONE);
                        }
                    } else {
                        writtenWordsViews.get(i).setIsEdit(false);
                    }
                }
            }
        });
        textViewList.add(wordsView);
        writtenWordsViews.add(writtenWordsView);
        rl_add_word.addView(wordsView);
        // The index is set before setText and the setProgress calls, so the watcher and the slider
        // listener write the seed words and default styling into this new view.
        selectedTextIndex = textViewList.size() - 1;
        et_words.setText(key);
        sb_transparent.setProgress(20 + 80); // 对应透明度 100
        // Progress 50 maps to 0 dp letter spacing, and line spacing progress 0 maps to 0 dp.
        sb_spacing_x.setProgress(50);
        sb_spacing_y.setProgress(0);
    }

    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null while the window has no decor yet; in that case there is no
        // token to hide the keyboard from.
        View localView = getWindow().peekDecorView();
        if (null != localView) {
            inputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }
    }

    /**
     * 保存位图到指定路径，并通知媒体库
     *
     * @param mContext 上下文
     * @param bitmap   位图
     * @param path     保存路径
     * @return 是否保存成功
     */
    public boolean saveBitmap(Context mContext, Bitmap bitmap, String path) {
        // The format comes from the text after the last dot: "jpg" or "jpeg" selects JPEG, and
        // anything else, including the .png names built at export, selects PNG. PNG is lossless,
        // so Bitmap.compress ignores the 100 stored in compressQuality for it.
        if (bitmap == null) {
            return false;
        }
        File dest = new File(path);
        Bitmap.CompressFormat format = null;
        String ext = dest.getAbsolutePath().substring(dest.getAbsolutePath().lastIndexOf(".") + 1).toLowerCase();
        if ("jpg".equals(ext) || "jpeg".equals(ext)) {
            format = Bitmap.CompressFormat.JPEG;
        } else {
            format = Bitmap.CompressFormat.PNG;
            compressQuality = 100;
        }
        // An existing file at the path is deleted first. If the delete fails, nothing is written
        // and false is returned.
        if (dest.exists())
            if (!dest.delete()) {
                return false;
            }
        // Any exception while opening or writing ends in false. In that case no scan is requested
        // and SaveSuccessAct is not opened.
        try (FileOutputStream fos = new FileOutputStream(dest)) {
            bitmap.compress(format, compressQuality, fos);
            fos.flush();
            fos.close();
            // After writing, the media scanner is notified so the file shows up in the gallery,
            // and SaveSuccessAct is opened with the path on the UI thread.
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dest)));
            BaseApplication.sContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
            Bundle bundle = new Bundle();
            bundle.putString("path", path);
            // saveBitmap runs on the export worker thread, so starting the activity is handed to
            // the UI thread.
            runOnUiThread(() -> startIntent(SaveSuccessAct.class, bundle));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    //----------------渐变颜色填充------------------

    /**
     * 渐变
     **/
    public void fillGradientColours() {
        // Only the background list is replaced. The text, shadow, stroke and frame pickers keep
        // their solid colours. colourStarts and colourEnds are paired by index, so colourEnds must
        // be at least as long.
        bgColourList.clear();
        for (int i = 0; i < ColourUtils.colourStarts.length; i++) {
            ColourBgEntity entity = new ColourBgEntity();
            entity.startColor = ColourUtils.colourStarts[i];
            entity.endColor = ColourUtils.colourEnds[i];
            bgColourList.add(entity);
        }
        bgColourAdapter.notifyDataSetChanged();
    }

    /**
     * 双色渐变
     **/
    public void fillBicolourGradients() {
        // Same as fillGradientColours, but with the second pair of start and end arrays, again
        // paired by index.
        bgColourList.clear();
        for (int i = 0; i < ColourUtils.colourStartsB.length; i++) {
            ColourBgEntity entity = new ColourBgEntity();
            entity.startColor = ColourUtils.colourStartsB[i];
            entity.endColor = ColourUtils.colourEndsB[i];
            bgColourList.add(entity);
        }
        bgColourAdapter.notifyDataSetChanged();
    }

    public void addKeyboardListener() {
        View decorView = getWindow().getDecorView();
        // showKeyboard calls this every time. The previous listener is removed first so that only
        // one is ever attached to the decor view.
        if (globalLayoutListener != null)
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = rect.bottom - rect.top;
                int height = decorView.getHeight();
                // The keyboard counts as shown when less than 80% of the decor height is visible.
                // For example, 1500 visible out of 2400 gives 0.625, so it is shown.
                double ratio = (double) screenHeight / height;

                // 键盘是否展示
                boolean isKeyboardShown;

                if (ratio < 0.8) { // 键盘展开
                    isKeyboardShown = true;
                } else { // 键盘收起
                    isKeyboardShown = false;
                }

                int statusBarHeight = 0;
                try {
                    // Reads the system status bar height through reflection on the internal dimen
                    // class. If that fails, the height stays 0 and is not subtracted.
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object obj = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int x = Integer.parseInt(field.get(obj).toString());
                    statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(x);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The height is measured only on the hidden-to-shown transition. For example, 2400
                // - 1500 - 80 gives keyboardHeight 820.
                if (isKeyboardShown && !keyboardVisible) {
                    keyboardHeight = height - screenHeight - statusBarHeight;
                    view_s.setVisibility(View.VISIBLE);
                    // 根据导航栏高度调整键盘占位高度
                    LinearLayout.LayoutParams vLayoutParams = (LinearLayout.LayoutParams) view_s.getLayoutParams();
                    // With an 80 px status bar: a 130 px navigation bar exceeds 1.5 × 80 = 120, so
                    // the spacer is 820 - 130 + 80 = 770. A 100 px bar gives 820 - 100 = 720. With
                    // no bar, or one equal to the status bar, the spacer uses the full 820.
                    if (getNavigationBarHeight(LongImageAct.this) != 0 && getNavigationBarHeight(LongImageAct.this) != statusBarHeight) {
                        if (getNavigationBarHeight(LongImageAct.this) > statusBarHeight * 1.5f) {
                            vLayoutParams.height = keyboardHeight - getNavigationBarHeight(LongImageAct.this) + statusBarHeight;
                        } else {
                            vLayoutParams.height = keyboardHeight - getNavigationBarHeight(LongImageAct.this);
                        }
                    } else {
                        vLayoutParams.height = keyboardHeight;
                    }
                    view_s.setLayoutParams(vLayoutParams);
                }
                // The state is updated on every layout pass, so after the keyboard hides the next
                // show is measured again.
                keyboardVisible = isKeyboardShown;

            }
        };

        // 添加键盘显示状态监听
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }
}
