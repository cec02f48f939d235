/*
 * Runs the collage editing screen. setView decodes the picked images on a worker thread, then
 * posts setTemplateRatio so the template card is sized only after layout and jsv_template is
 * filled through setHeightS. Bottom tool buttons route through onClick, which swaps one slide-in
 * panel for another and records the last non-text panel in type. Text, title and sticker overlays
 * live in paired lists (inflated root and inner view) inside rl_add_words, and index, dwvIndex and
 * stickerIndex (-1 for none) point at the selected one. The shared seek-bar, colour, typeface and
 * text-watcher callbacks write only to that selection. On export, rl_save is drawn into a bitmap
 * and written as a PNG on a worker thread, after which SaveSuccessAct is opened.
 */
package com.lormevio.jigsawshow.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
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
import android.widget.SeekBar;

import androidx.cardview.widget.CardView;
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
import com.lormevio.jigsawshow.presenter.SourceMaterialPresenter;
import com.lormevio.jigsawshow.template.ActStarter;
import com.lormevio.jigsawshow.entity.ColourBgEntity;
import com.lormevio.jigsawshow.entity.ExamplesEntity;
import com.lormevio.jigsawshow.entity.JigsawShowEntity;
import com.lormevio.jigsawshow.entity.StickersEntity;
import com.lormevio.jigsawshow.entity.TypefaceEntity;
import com.lormevio.jigsawshow.ui.adapter.ColourAdapter;
import com.lormevio.jigsawshow.ui.adapter.ColourBgAdapter;
import com.lormevio.jigsawshow.ui.adapter.ExamplesAdapter;
import com.lormevio.jigsawshow.ui.adapter.FilterAdapter;
import com.lormevio.jigsawshow.ui.adapter.LayerAdapter;
import com.lormevio.jigsawshow.ui.adapter.StickersAdapter;
import com.lormevio.jigsawshow.ui.adapter.TypefaceAdapter;
import com.lormevio.jigsawshow.ui.dialog.ToastDialog;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;
import com.lormevio.jigsawshow.ui.widgit.DivisionWordsView;
import com.lormevio.jigsawshow.ui.widgit.JigsawShowView;
import com.lormevio.jigsawshow.ui.widgit.StickersView;
import com.lormevio.jigsawshow.ui.widgit.WrittenWordsView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself to every tool button in setListener, so onClick receives all of those taps and
 * dispatches on the view id.
 */
public class ImgEditAct extends BaseActivity implements View.OnClickListener, ActStarter {


    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.img_margin)
    ImageView img_margin;
    @BindView(R.id.img_bg)
    ImageView img_bg;
    @BindView(R.id.img_stickers)
    ImageView img_stickers;
    @BindView(R.id.img_filter)
    ImageView img_filter;
    @BindView(R.id.img_layer)
    ImageView img_layer;
    @BindView(R.id.img_txt)
    ImageView img_txt;
    @BindView(R.id.img_title)
    ImageView img_title;
    @BindView(R.id.img_ok)
    ImageView img_ok;
    @BindView(R.id.img_title_ok)
    ImageView img_title_ok;
    @BindView(R.id.img_txt_add)
    ImageView img_txt_add;
    @BindView(R.id.img_txt_add_title)
    ImageView img_txt_add_title;
    @BindView(R.id.img_txt_color)
    ImageView img_txt_color;
    @BindView(R.id.img_txt_color_title)
    ImageView img_txt_color_title;
    @BindView(R.id.img_txt_details)
    ImageView img_txt_details;
    @BindView(R.id.img_txt_details_title)
    ImageView img_txt_details_title;
    @BindView(R.id.img_txt_resources)
    ImageView img_txt_resources;
    @BindView(R.id.img_txt_resources_title)
    ImageView img_txt_resources_title;
    @BindView(R.id.img_typeface)
    ImageView img_typeface;
    @BindView(R.id.img_typeface_title)
    ImageView img_typeface_title;
    @BindView(R.id.img_txt_edit)
    ImageView img_txt_edit;
    @BindView(R.id.img_txt_edit_title)
    ImageView img_txt_edit_title;
    @BindView(R.id.img_txt_l)
    ImageView img_txt_l;
    @BindView(R.id.img_txt_r)
    ImageView img_txt_r;
    @BindView(R.id.img_txt_c)
    ImageView img_txt_c;
    @BindView(R.id.img_txt_s)
    ImageView img_txt_s;
    @BindView(R.id.img_level)
    ImageView img_level;
    @BindView(R.id.img_level_title)
    ImageView img_level_title;
    @BindView(R.id.img_vertical)
    ImageView img_vertical;
    @BindView(R.id.img_vertical_title)
    ImageView img_vertical_title;
    @BindView(R.id.img_close_txt)
    ImageView img_close_txt;
    @BindView(R.id.img_close_txt_title)
    ImageView img_close_txt_title;
    @BindView(R.id.img_projection)
    ImageView img_projection;
    @BindView(R.id.img_stroke)
    ImageView img_stroke;
    @BindView(R.id.img_replace)
    ImageView img_replace;
    @BindView(R.id.img_wu)
    ImageView img_wu;
    @BindView(R.id.img_dotted_line)
    ImageView img_dotted_line;
    @BindView(R.id.img_solid_line)
    ImageView img_solid_line;
    @BindView(R.id.img_solid_bg)
    ImageView img_solid_bg;
    @BindView(R.id.img_wu_title)
    ImageView img_wu_title;
    @BindView(R.id.img_dotted_line_title)
    ImageView img_dotted_line_title;
    @BindView(R.id.img_solid_line_title)
    ImageView img_solid_line_title;
    @BindView(R.id.img_solid_bg_title)
    ImageView img_solid_bg_title;
    @BindView(R.id.img_bg_frame)
    ImageView img_bg_frame;
    @BindView(R.id.img_text_1)
    ImageView img_text_1;
    @BindView(R.id.img_text_2)
    ImageView img_text_2;
    @BindView(R.id.img_text1_title)
    ImageView img_text1_title;
    @BindView(R.id.img_text2_title)
    ImageView img_text2_title;
    @BindView(R.id.img_bg_frame_title)
    ImageView img_bg_frame_title;
    @BindView(R.id.img_replace_)
    ImageView img_replace_;
    @BindView(R.id.img_gradients_img)
    ImageView img_gradients_img;
    //编辑集合
    @BindView(R.id.rl_stickers)
    RelativeLayout rl_stickers;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    /**
     * Parent of every overlay. Text, title and sticker roots are added and removed here, and each
     * removal must also drop the same position from the matching pair of lists.
     */
    @BindView(R.id.rl_add_words)
    RelativeLayout rl_add_words;
    /**
     * The collage canvas. Its positionItem and isSelect fields are read directly to decide which
     * cell a replacement image goes into.
     */
    @BindView(R.id.jsv_template)
    JigsawShowView jsv_template;
    /**
     * Only its measured width and height are used. They bound the card size in
     * onRatioTemplatePlate, which is why that method runs from a post.
     */
    @BindView(R.id.rl_template)
    RelativeLayout rl_template;
    /**
     * Its layout params are overwritten with the computed aspect-ratio size, and those values are
     * copied into templateW and templateH.
     */
    @BindView(R.id.cv_template)
    CardView cv_template;
    @BindView(R.id.cv_title)
    CardView cv_title;
    @BindView(R.id.cv_edit)
    CardView cv_edit;
    /**
     * Container drawn into a bitmap on export. Whatever is visible inside it when finishExport
     * runs ends up in the saved file.
     */
    @BindView(R.id.rl_save)
    RelativeLayout rl_save;
    @BindView(R.id.ll_export)
    LinearLayout ll_export;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;
    //留白
    @BindView(R.id.sb_fillet)
    SeekBar sb_fillet;
    @BindView(R.id.sb_margin)
    SeekBar sb_margin;
    @BindView(R.id.sb_padding)
    SeekBar sb_padding;
    @BindView(R.id.ll_margin)
    LinearLayout ll_margin;
    @BindView(R.id.img_flip_x)
    ImageView img_flip_x;
    @BindView(R.id.img_flip_y)
    ImageView img_flip_y;
    @BindView(R.id.img_rotate)
    ImageView img_rotate;
    @BindView(R.id.rl_filter)
    RelativeLayout rl_filter;
    @BindView(R.id.rl_layer)
    RelativeLayout rl_layer;
    /**
     * Spacer whose height adjustForKeyboard sets to the computed keyboard height when the soft
     * keyboard appears, so the input row is pushed above it.
     */
    @BindView(R.id.view_s)
    View view_s;
    /**
     * Second keyboard spacer, sized with the same formula as view_s, for the title input row.
     */
    @BindView(R.id.view_ss)
    View view_ss;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.rv_bg)
    RecyclerView rv_bg;
    @BindView(R.id.img_gradients)
    ImageView img_gradients;
    @BindView(R.id.img_gradients_bicolor)
    ImageView img_gradients_bicolor;
    @BindView(R.id.img_solid_color)
    ImageView img_solid_color;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.et_title1)
    EditText et_title1;
    @BindView(R.id.et_title2)
    EditText et_title2;
    @BindView(R.id.ll_text_title)
    LinearLayout ll_text_title;
    @BindView(R.id.sb_spacing_x_title)
    SeekBar sb_spacing_x_title;
    @BindView(R.id.sb_proportion)
    SeekBar sb_proportion;
    @BindView(R.id.sb_transparent_title)
    SeekBar sb_transparent_title;
    @BindView(R.id.rv_text_color_title)
    RecyclerView rv_text_color_title;
    @BindView(R.id.ll_txt_color_title)
    LinearLayout ll_txt_color_title;
    @BindView(R.id.ll_words)
    LinearLayout ll_words;
    @BindView(R.id.et_words)
    EditText et_words;
    @BindView(R.id.ll_text)
    LinearLayout ll_text;
    @BindView(R.id.sb_transparent)
    SeekBar sb_transparent;
    @BindView(R.id.sb_spacing_x)
    SeekBar sb_spacing_x;
    @BindView(R.id.sb_spacing_y)
    SeekBar sb_spacing_y;
    @BindView(R.id.rv_text_color)
    RecyclerView rv_text_color;
    @BindView(R.id.ll_txt_color)
    LinearLayout ll_txt_color;
    @BindView(R.id.ll_txt_details)
    LinearLayout ll_txt_details;
    @BindView(R.id.ll_projection)
    LinearLayout ll_projection;
    @BindView(R.id.sb_projection)
    SeekBar sb_projection;
    @BindView(R.id.rv_projection_color)
    RecyclerView rv_projection_color;
    @BindView(R.id.ll_txt_details_title)
    LinearLayout ll_txt_details_title;
    @BindView(R.id.ll_stroke)
    LinearLayout ll_stroke;
    @BindView(R.id.sb_stroke)
    SeekBar sb_stroke;
    @BindView(R.id.rv_stroke_color)
    RecyclerView rv_stroke_color;
    @BindView(R.id.ll_bg_frame)
    LinearLayout ll_bg_frame;
    @BindView(R.id.sb_bg_frame)
    SeekBar sb_bg_frame;
    @BindView(R.id.rv_bg_frame_color)
    RecyclerView rv_bg_frame_color;
    @BindView(R.id.ll_bg_frame_title)
    LinearLayout ll_bg_frame_title;
    @BindView(R.id.rv_bg_frame_color_title)
    RecyclerView rv_bg_frame_color_title;
    @BindView(R.id.rv_img_bg)
    RecyclerView rv_img_bg;
    @BindView(R.id.rv_layer)
    RecyclerView rv_layer;
    @BindView(R.id.rv_filter)
    RecyclerView rv_filter;
    @BindView(R.id.rv_examples)
    RecyclerView rv_examples;
    @BindView(R.id.rv_examples_title)
    RecyclerView rv_examples_title;
    @BindView(R.id.rv_typeface)
    RecyclerView rv_typeface;
    @BindView(R.id.rv_typeface_title)
    RecyclerView rv_typeface_title;
    @BindView(R.id.rv_stickers)
    RecyclerView rv_stickers;


    /**
     * Shown into fl_banner at the end of setView and released in onDestroy before the superclass
     * teardown.
     */
    private final BannerAdHelper adManager = new BannerAdHelper();
    /**
     * Source path of each collage cell. It is parallel by position to bitmaps, bitmapS and
     * matrixList; swapItems and onActivityResult change all of them at the same position to keep
     * that alignment.
     */
    private ArrayList<String> imgPaths = new ArrayList<>();
    /**
     * Bitmaps handed to jsv_template.setHeightS and setBitmap. At load and on replacement the same
     * Bitmap object is stored here and in bitmapS.
     */
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Per-cell bitmaps passed to setFilter, setRotate and setRotate's flips. They start as the
     * very same objects held in bitmaps.
     */
    private ArrayList<Bitmap> bitmapS = new ArrayList<>();
    /**
     * Per-cell layout entities taken from the intent. The fillet, margin and padding sliders
     * overwrite the same field on every entry before asking the view to redraw.
     */
    private ArrayList<JigsawShowEntity> showS = new ArrayList<>();
    /**
     * One ColorMatrix per loaded image, each built from BeautyUtil.filter[0]. Filter taps do not
     * update this list; it is only passed to setHeightS and kept aligned by swapItems.
     */
    private ArrayList<ColorMatrix> matrixList = new ArrayList<>();
    /**
     * Backing list of rv_bg. Solid colours, single gradients and bicolour gradients all clear and
     * refill this same list, so its content depends on the last loader called.
     */
    private ArrayList<ColourBgEntity> colourList = new ArrayList<>();
    private ArrayList<ExamplesEntity> examplesList = new ArrayList<>();
    private ArrayList<ExamplesEntity> examplesTitleList = new ArrayList<>();
    private ArrayList<ColourBgEntity> textColourList = new ArrayList<>();
    private ArrayList<ColourBgEntity> textTitleColourList = new ArrayList<>();
    private ArrayList<ColourBgEntity> projectionColourList = new ArrayList<>();
    private ArrayList<ColourBgEntity> imgBgList = new ArrayList<>();
    private ArrayList<ColourBgEntity> strokeColourList = new ArrayList<>();
    private ArrayList<ColourBgEntity> bgFrameColourList = new ArrayList<>();
    private ArrayList<ColourBgEntity> bgFrameColourTitlList = new ArrayList<>();
    private ArrayList<StickersEntity> stickersList = new ArrayList<>();
    /**
     * Drawable resource ids for the layer strip. The layer listener treats position 0 as "no
     * layer" and does not decode its id.
     */
    private ArrayList<Integer> layerList = new ArrayList<>();
    private ArrayList<TypefaceEntity> typefaceList = new ArrayList<>();
    private ArrayList<TypefaceEntity> typefaceTitleList = new ArrayList<>();
    /**
     * One 0/1 flag per entry of BeautyUtil.filter, filled with zeros in setView before
     * FilterAdapter receives it. The filter listener keeps exactly one entry at 1 after a tap.
     */
    private ArrayList<Integer> isSelectFilter = new ArrayList<>();
    /**
     * Inflated root views of the free-text overlays. Position i here and in wordsViews refer to
     * the same overlay, so every removal drops the same position from both lists.
     */
    private ArrayList<View> viewsWords = new ArrayList<>();
    private ArrayList<WrittenWordsView> wordsViews = new ArrayList<>();
    /**
     * Inflated roots of title overlays, paired by position with dwvList in the same way as
     * viewsWords and wordsViews.
     */
    private ArrayList<View> titleViews = new ArrayList<>();
    private ArrayList<DivisionWordsView> dwvList = new ArrayList<>();
    /**
     * Inflated sticker roots, paired by position with stickersViews. Its size is the count checked
     * against the limit of 10 stickers.
     */
    private ArrayList<View> stickerLayouts = new ArrayList<>();
    private ArrayList<StickersView> stickersViews = new ArrayList<>();
    /**
     * Selected free-text overlay, or -1. Selecting a title or sticker resets it to -1 after
     * turning off that text view's edit mode.
     */
    private int index = -1;
    /**
     * Selected title overlay in dwvList, or -1. Many handlers check it against dwvList.size() as
     * well, because removals can leave it pointing past the end.
     */
    private int dwvIndex = -1;
    /**
     * Selected sticker in stickersViews, or -1. addStickerView sets it to the newly added sticker.
     */
    private int stickerIndex = -1;
    /**
     * Created in initAnimations and shared by every panel, so the same Animation instances are
     * started on several views.
     */
    private Animation slideInAnim;
    private Animation slideOutAnim;
    /**
     * Target path for the export. ll_export sets it just before finishExport reads it on the
     * worker thread.
     */
    private String saveFilePath;
    // which title line (1 or 2) the colour list applies to
    private int textColourTarget = 1;
    // which title line (1 or 2) the frame settings apply to
    private int ss = 1;
    /**
     * Width of the card in pixels. It stays 0 until onRatioTemplatePlate has run, and new overlays
     * and stickers are sized from it and templateH.
     */
    private int templateW = 0;
    private int templateH = 0;
    /**
     * Character cap for the free-text field, enforced by truncating inside the et_words watcher.
     */
    private int maxWords = 100;
    /**
     * Written only when the margin, background, filter, sticker or layer panel opens. The close
     * and deselect paths switch on it to bring that panel back, so text and title tools leave it
     * unchanged.
     */
    private int type = 0;//0为页边距 1为背景 2 为滤镜 3 为贴纸 4 图层

    /**
     * One listener shared by every seek bar and dispatched by view id. Android also calls
     * onProgressChanged when setProgress changes the value from code, so syncing a bar to a newly
     * selected overlay writes that value back through these cases.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener =
            new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    switch (seekBar.getId()) {
                        case R.id.sb_fillet:
                            for (int i = 0; i < showS.size(); i++) {
                                // Integer halving of the bar value, for example 41 → 20. The same
                                // fillet goes to every cell, and setScaleBitmap then redraws with
                                // the updated entities.
                                showS.get(i).fillet = progress / 2;
                            }
                            jsv_template.setScaleBitmap(showS);
                            break;
                        case R.id.sb_margin:
                            for (int i = 0; i < showS.size(); i++) {
                                // Margin is progress / 2. onRatioTemplatePlate sets the bar back
                                // with margin * 2, so an even progress survives the round trip,
                                // for example margin 15 ↔ progress 30.
                                showS.get(i).margin = progress / 2;
                            }
                            jsv_template.setScaleBitmap(showS);
                            break;
                        case R.id.sb_padding:
                            for (int i = 0; i < showS.size(); i++) {
                                // Padding is progress / 4, with the inverse podding * 4 used in
                                // onRatioTemplatePlate. For example progress 23 → 5, and 5 sets
                                // the bar back to 20.
                                showS.get(i).podding = progress / 4;
                            }
                            jsv_template.setScaleBitmap(showS);
                            break;
                        case R.id.sb_transparent:
                            // Both checks are needed: -1 means nothing is selected, and the size
                            // check stops a stale index left after a removal from throwing.
                            if (index != -1 && index < wordsViews.size()) {
                                // For a 0..100 bar this maps progress to a text alpha of 20..100
                                // with integer maths: 0 → 20, 50 → 60, 100 → 100. When a text view
                                // is selected, the bar is set back with the inverse ((alpha - 20) *
                                // 5 + 3) / 4, so 60 → 50.
                                wordsViews.get(index).setTextAlpha(20 + progress * 4 / 5);
                            }
                            break;
                        case R.id.sb_transparent_title:
                            // Same 20..100 alpha mapping as the free-text case, applied to the
                            // selected title overlay.
                            if (dwvIndex != -1 && dwvIndex < dwvList.size()) {
                                dwvList.get(dwvIndex).setTextAlpha(20 + progress * 4 / 5);
                            }
                            break;
                        case R.id.sb_spacing_x:
                            if (index != -1 && index < wordsViews.size()) {
                                // Centres spacing on 50. For example progress 0 → -20 dp, 50 → 0
                                // dp, 75 → +10 dp. The raw progress is also handed over so the
                                // view can report it back when the overlay is selected again.
                                wordsViews.get(index).setSpacingX(CommonUtils.dip2px((progress - 50) * 2 / 5.0F), progress);
                            }
                            break;
                        case R.id.sb_spacing_x_title:
                            if (dwvIndex != -1 && dwvIndex < dwvList.size()) {
                                // Title version of the letter-spacing mapping. addTitleView's onBt
                                // restores the bar from getSpacingX, which returns this stored
                                // progress.
                                dwvList.get(dwvIndex).setSpacingX(CommonUtils.dip2px((progress - 50) * 2 / 5.0F), progress);
                            }
                            break;
                        case R.id.sb_spacing_y:
                            if (index != -1 && index < wordsViews.size()) {
                                // Line spacing is progress / 5 in dp, so 0..100 gives 0..20 dp. On
                                // selection the bar is set back with px2dip(spacingY * 5); at 3 px
                                // per dp, 50 → 10 dp → 30 px → 150 px → 50.
                                wordsViews.get(index).setSpacingY(CommonUtils.dip2px(progress / 5.0F));
                            }
                            break;
                        case R.id.sb_projection:
                            if (index != -1 && index < wordsViews.size()) {
                                // The float copy keeps fractions: progress 55 gives a shadow width
                                // of 5.5 rather than 5.
                                float width = progress;
                                wordsViews.get(index).onTextProjectionWidth(width / 10);
                            }
                            break;
                        case R.id.sb_stroke:
                            if (index != -1 && index < wordsViews.size()) {
                                // Integer division, so progress 0..4 gives a stroke size of 0 and
                                // 100 gives 20.
                                wordsViews.get(index).setStrokeSize(progress / 5);
                            }
                            break;
                        case R.id.sb_bg_frame:
                            if (index != -1 && index < wordsViews.size()) {
                                // Corner radius of the text frame, with the same integer /5 step
                                // as the stroke, for example 37 → 7.
                                wordsViews.get(index).setFrameFillet(progress / 5);
                            }
                            break;
                        case R.id.sb_proportion:
                            if (dwvIndex != -1 && dwvIndex < dwvList.size()) {
                                // Converts 0..100 to a 0.0..1.0 ratio, for example 50 → 0.5.
                                // Selection code sets the bar back with (int) (proportion * 100).
                                float w = progress;
                                dwvList.get(dwvIndex).setProportion(w / 100);
                            }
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
    private ColourBgAdapter colourBgAdapter;
    /**
     * Background colour tap. It clears every selection flag in colourList, marks the tapped entry,
     * redraws the strip and passes the whole entity to the canvas, whether the list currently
     * holds solid colours or gradients.
     */
    private ColourBgAdapter.OnColourClickListener onColourClickListener =
            new ColourBgAdapter.OnColourClickListener() {
                @Override
                public void onItemClick(View view, int position, ColourBgEntity colourBgEntity) {
                    // Because loadSolidColours puts the same entity objects into every colour
                    // list, clearing and setting isSelection here also changes what the other
                    // colour adapters see for those entries.
                    for (int i = 0; i < colourList.size(); i++) {
                        colourList.get(i).isSelection = 0;
                    }
                    colourList.get(position).isSelection = 1;
                    colourBgAdapter.notifyDataSetChanged();
                    jsv_template.setBgColour(colourBgEntity);
                }
            };
    private ExamplesAdapter examplesTitleAdapter;
    private ColourBgAdapter textColorAdapter;
    private ColourBgAdapter textColorTitleAdapter;
    private ColourBgAdapter projectionColorAdapter;
    private ColourBgAdapter strokeColorAdapter;
    private ColourBgAdapter bgFrameColorTitlAdapter;
    private ColourBgAdapter bgFrameColorAdapter;
    private StickersAdapter stickersAdapter;
    private LayerAdapter layerAdapter;
    private TypefaceAdapter typefaceAdapter;
    private TypefaceAdapter typefaceTitleAdapter;
    private FilterAdapter filterAdapter;
    private ExamplesAdapter examplesAdapter;
    private boolean isFirst = true;
    private ColourAdapter imgBgAdapter;

    /**
     * Text colour tap. It marks the tapped swatch, then recolours the selected text overlay unless
     * no text is selected or the entry's colour field is -1.
     */
    private ColourBgAdapter.OnColourClickListener textColourClickS =
            new ColourBgAdapter.OnColourClickListener() {
                @Override
                public void onItemClick(View view, int position, ColourBgEntity colourBgEntity) {
                    for (int i = 0; i < textColourList.size(); i++) {
                        textColourList.get(i).isSelection = 0;
                    }
                    textColourList.get(position).isSelection = 1;
                    textColorAdapter.notifyDataSetChanged();
                    if (index != -1 && colourBgEntity.colour != -1) {
                        wordsViews.get(index).setTextColour(colourBgEntity.colour);
                    }
                }
            };
    /**
     * Title colour tap. textColourTarget chooses which of the two title lines gets the colour.
     * Unlike the other colour strips, this one does not change any selection flag.
     */
    private ColourBgAdapter.OnColourClickListener textColourTitleClickS =
            new ColourBgAdapter.OnColourClickListener() {
                @Override
                public void onItemClick(View view, int position, ColourBgEntity colourBgEntity) {
                    if (dwvIndex != -1 && colourBgEntity.colour != -1) {
                        if (textColourTarget == 1) {
                            dwvList.get(dwvIndex).setText1Colour(colourBgEntity.colour);
                        } else {
                            dwvList.get(dwvIndex).setText2Colour(colourBgEntity.colour);
                        }
                    }
                }
            };

    private ColourBgAdapter.OnColourClickListener projectionColourClickS =
            new ColourBgAdapter.OnColourClickListener() {
                @Override
                public void onItemClick(View view, int position, ColourBgEntity colourBgEntity) {
                    for (int i = 0; i < projectionColourList.size(); i++) {
                        projectionColourList.get(i).isSelection = 0;
                    }
                    projectionColourList.get(position).isSelection = 1;
                    projectionColorAdapter.notifyDataSetChanged();
                    if (index != -1 && colourBgEntity.colour != -1) {
                        wordsViews.get(index).onTextProjectionColor(colourBgEntity.colour);
                    }
                }
            };
    /**
     * Image background tap. It uses the cached file under AppConfig.IMAGE_BG if it exists;
     * otherwise it downloads to that same path with a progress dialog and applies it on
     * completion.
     */
    private ColourAdapter.ColourItemClickListener colourItemClickListener =
            new ColourAdapter.ColourItemClickListener() {
                @Override
                public void onItemClick(View view, int position, ColourBgEntity colourBgEntity) {
                    // The existence check turns the download into a one-time cost: later taps on
                    // the same entry go straight to setBgColour with the stored file.
                    if (new File(AppConfig.IMAGE_BG + colourBgEntity.updatePath).exists()) {
                        jsv_template.setBgColour(AppConfig.IMAGE_BG + colourBgEntity.updatePath, colourBgEntity.bgType);
                    } else {
                        createDlg();
                        CommonUtils.download("https://assets.example/ImgBg/" + colourBgEntity.updatePath, AppConfig.IMAGE_BG + colourBgEntity.updatePath, new FileDownloadListener() {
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
                                jsv_template.setBgColour(AppConfig.IMAGE_BG + colourBgEntity.updatePath, colourBgEntity.bgType);
                            }

                            // A failed download only dismisses the dialog. No background is
                            // applied, and nothing is shown to the user.
                            @Override
                            protected void error(BaseDownloadTask task, Throwable e) {
                                closeDlg();
                            }

                            @Override
                            protected void warn(BaseDownloadTask task) {

                            }
                        });
                    }
                }
            };


    /**
     * Stroke colour tap. It follows the same mark-then-apply pattern as the text colour strip, and
     * an entry whose colour is -1 is ignored.
     */
    private ColourBgAdapter.OnColourClickListener strokeColourClickS =
            new ColourBgAdapter.OnColourClickListener() {
                @Override
                public void onItemClick(View view, int position, ColourBgEntity colourBgEntity) {
                    for (int i = 0; i < strokeColourList.size(); i++) {
                        strokeColourList.get(i).isSelection = 0;
                    }
                    strokeColourList.get(position).isSelection = 1;
                    strokeColorAdapter.notifyDataSetChanged();
                    if (index != -1 && colourBgEntity.colour != -1) {
                        wordsViews.get(index).setStrokeColour(colourBgEntity.colour);
                    }
                }
            };

    /**
     * Frame colour tap for the selected text overlay, with the same selection-flag handling as the
     * other strips.
     */
    private ColourBgAdapter.OnColourClickListener bgFrameColourClickS =
            new ColourBgAdapter.OnColourClickListener() {
                @Override
                public void onItemClick(View view, int position, ColourBgEntity colourBgEntity) {
                    for (int i = 0; i < bgFrameColourList.size(); i++) {
                        bgFrameColourList.get(i).isSelection = 0;
                    }
                    bgFrameColourList.get(position).isSelection = 1;
                    bgFrameColorAdapter.notifyDataSetChanged();
                    if (index != -1 && colourBgEntity.colour != -1) {
                        wordsViews.get(index).setFrameColor(colourBgEntity.colour);
                    }
                }
            };
    /**
     * Frame colour tap for titles. ss chooses which line's frame (1 or 2) receives the colour, and
     * no swatch is marked as selected.
     */
    private ColourBgAdapter.OnColourClickListener bgFrameTitleColourClickS =
            new ColourBgAdapter.OnColourClickListener() {
                @Override
                public void onItemClick(View view, int position, ColourBgEntity colourBgEntity) {
                    if (dwvIndex != -1 && colourBgEntity.colour != -1) {
                        dwvList.get(dwvIndex).setFrameColor(ss, colourBgEntity.colour);
                    }
                }
            };
    /**
     * Sticker tap. Nothing is added once ten sticker roots exist. Otherwise the PNG comes from the
     * local cache or is downloaded to it first, and then addStickerView places it.
     */
    private StickersAdapter.OnStickerClickListener stickerClickS =
            new StickersAdapter.OnStickerClickListener() {
                @Override
                public void onStickerClick(View view, int position, StickersEntity stickersEntity) {
                    // The limit counts stickerLayouts, which grows in addStickerView and shrinks
                    // only in the sticker's onClose.
                    if (stickerLayouts.size() < 10) {
                        if (new File(AppConfig.IMAGE_BG + stickersEntity.downloadPath).exists()) {
                            addStickerView(CommonUtils.getDiskBitmap(AppConfig.IMAGE_BG + stickersEntity.downloadPath));
                        } else {
                            createDlg();
                            CommonUtils.download("https://assets.example/stickers/" + stickersEntity.downloadPath, AppConfig.IMAGE_BG + stickersEntity.downloadPath, new FileDownloadListener() {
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
                                    // Runs once the download has written the file, so
                                    // getDiskBitmap reads the same path that the cached branch
                                    // uses.
                                    addStickerView(CommonUtils.getDiskBitmap(AppConfig.IMAGE_BG + stickersEntity.downloadPath));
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
                        Notification.showToastMsg("当前最多添加10张贴纸");
                    }
                }
            };
    /**
     * Layer tap. Position 0 removes the overlay image, and any other position decodes the drawable
     * id stored in layerList and hands it to the canvas.
     */
    private LayerAdapter.OnLayerItemClickListener onLayerItemClickListener =
            new LayerAdapter.OnLayerItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Integer integer) {
                    if (position == 0) {
                        jsv_template.setCascadeBitmap(null);
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), integer);
                        jsv_template.setCascadeBitmap(bitmap);
                    }
                }
            };

    /**
     * Both typeface strips forward to named methods so that the download-and-apply logic lives in
     * one place for each kind of overlay.
     */
    private TypefaceAdapter.OnTypefaceClickListener textTypefaceS =
            (view, position, typefaceEntity) -> onTextTypefaceSelected(view, position, typefaceEntity);

    private TypefaceAdapter.OnTypefaceClickListener onTypefaceClickS =
            (view, position, typefaceEntity) -> onTitleTypefaceSelected(view, position, typefaceEntity);
    /**
     * Filter tap. It marks the tapped filter in isSelectFilter, builds a ColorMatrix from its
     * float array and applies it through setFilter to every bitmap in bitmapS.
     */
    private FilterAdapter.OnFilterClickListener onFilterClickS = new FilterAdapter.OnFilterClickListener() {
        @Override
        public void onItemClick(View view, int position, float[] floats) {
            for (int i = 0; i < isSelectFilter.size(); i++) {
                isSelectFilter.set(i, 0);
            }
            isSelectFilter.set(position, 1);
            filterAdapter.notifyDataSetChanged();
            ColorMatrix saturationMatrix1 = new ColorMatrix();
            // ColorMatrix.set(float[]) copies the array as a 4×5 matrix, so each BeautyUtil.filter
            // entry must hold 20 values.
            saturationMatrix1.set(floats);
            jsv_template.setFilter(saturationMatrix1, bitmapS);
        }
    };
    /**
     * Sample-text tap. It marks the sample and puts its title into et_words; the et_words watcher
     * then pushes that text into the overlay at index.
     */
    private ExamplesAdapter.OnExampleClickListener onExampleClickS =
            new ExamplesAdapter.OnExampleClickListener() {
                @Override
                public void onItemClick(View view, int position, ExamplesEntity examplesEntity) {
                    for (int i = 0; i < examplesList.size(); i++) {
                        examplesList.get(i).isSelection = 0;
                    }
                    examplesList.get(position).isSelection = 1;
                    examplesAdapter.notifyDataSetChanged();
                    // setText fires the text watcher, which calls wordsViews.get(index). That
                    // works only while a text overlay is selected.
                    et_words.setText(examplesEntity.title);
                }
            };

    /**
     * Sample-title tap. The tapped position also indexes the two parallel arrays titleSList1 and
     * titleSList2, which must be at least as long as titleSList.
     */
    private ExamplesAdapter.OnExampleClickListener onExampleClickS1 =
            new ExamplesAdapter.OnExampleClickListener() {
                @Override
                public void onItemClick(View view, int position, ExamplesEntity examplesEntity) {
                    for (int i = 0; i < examplesTitleList.size(); i++) {
                        examplesTitleList.get(i).isSelection = 0;
                    }
                    examplesTitleList.get(position).isSelection = 1;
                    examplesTitleAdapter.notifyDataSetChanged();
                    // Each setText fires its title watcher, so both lines of the selected title
                    // view are replaced.
                    et_title1.setText(BeautyUtil.titleSList1[position]);
                    et_title2.setText(BeautyUtil.titleSList2[position]);
                }
            };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_img_edit);
        ButterKnife.bind(this);
    }

    /**
     * Adds a sticker overlay for the given bitmap. It turns off the current sticker's edit mode,
     * inflates a sticker root sized to the template, wires its menu callbacks, appends it to both
     * sticker lists and rl_add_words, and selects it.
     */
    public void addStickerView(Bitmap bitmap) {
        if (stickerIndex != -1 && stickerIndex < stickersViews.size()) {
            stickersViews.get(stickerIndex).setEdit(false);
            stickerIndex = -1;
        }
        View view_word = View.inflate(ImgEditAct.this, R.layout.stickers_view, null);
        StickersView svWord = (StickersView) view_word.findViewById(R.id.sv_stickers);
        // Uses the full template size, unlike text and title overlays, which receive half of each
        // dimension.
        svWord.setViewWH(templateW, templateH, 0);
        svWord.setScaleBitmap(bitmap);
        // Each sticker finds its own position at tap time by comparing references in
        // stickersViews, because positions shift when an earlier sticker is removed.
        svWord.setClickListener(new StickersView.OnMenuClickListener() {
            // A b value of true means the sticker was selected. That clears any text or title
            // selection, stores the position and opens the sticker panel if it is hidden. A false
            // value for the matching sticker changes nothing.
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onBt(StickersView v, boolean b) {
                for (int i = 0; i < stickersViews.size(); i++) {
                    if (v == stickersViews.get(i)) {
                        if (b) {
                            if (index != -1) {
                                wordsViews.get(index).setIsEdit(false);
                                index = -1;
                            }

                            if (dwvIndex != -1) {
                                dwvList.get(dwvIndex).setIsEdit(false);
                                dwvIndex = -1;
                            }
                            stickerIndex = i;
                            resetToolIcons();
                            img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                            // Panels are swapped only when the sticker panel is hidden, so tapping
                            // between stickers while it is open does not replay the animations.
                            if (rl_stickers.getVisibility() == View.GONE) {
                                hideTextPanels();
                                rl_stickers.startAnimation(slideInAnim);
                                rl_stickers.setVisibility(View.VISIBLE);
                                if (ll_text.getVisibility() == View.VISIBLE) {
                                    ll_text.startAnimation(slideOutAnim);
                                    ll_text.setVisibility(View.GONE);
                                }
                                if (ll_bg.getVisibility() == View.VISIBLE) {
                                    ll_bg.startAnimation(slideOutAnim);
                                    ll_bg.setVisibility(View.GONE);
                                }
                                if (ll_margin.getVisibility() == View.VISIBLE) {
                                    ll_margin.startAnimation(slideOutAnim);
                                    ll_margin.setVisibility(View.GONE);
                                }
                                if (rl_filter.getVisibility() == View.VISIBLE) {
                                    rl_filter.startAnimation(slideOutAnim);
                                    rl_filter.setVisibility(View.GONE);
                                }
                                if (ll_text_title.getVisibility() == View.VISIBLE) {
                                    ll_text_title.startAnimation(slideOutAnim);
                                    ll_text_title.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        // Every sticker other than the tapped one leaves edit mode, so at most one
                        // sticker shows its handles after this loop.
                        stickersViews.get(i).setEdit(false);
                    }
                }
            }

            @Override
            public void onTouchs(StickersView v) {
            }

            @Override
            public void onRotationScale(float rotation, float scaleDist) {
            }

            @Override
            public void onTranslation(float x, float y) {

            }

            // Removes by stickerIndex rather than by v, so it depends on the closed sticker having
            // been selected first through onBt. Both sticker lists and rl_add_words lose the same
            // position.
            @Override
            public void onClose(StickersView v) {
                stickersViews.remove(stickerIndex);
                rl_add_words.removeView(stickerLayouts.get(stickerIndex));
                stickerLayouts.remove(stickerIndex);
                stickerIndex = -1;
            }

        });
        stickersViews.add(svWord);
        stickerLayouts.add(view_word);
        rl_add_words.addView(view_word);
        // The new sticker is the last element, so its position is size - 1, and the following
        // check always passes right after the add.
        stickerIndex = stickersViews.size() - 1;
        if (stickerIndex != -1) {
            stickersViews.get(stickerIndex).setEdit(true);
        }
    }

    /**
     * Focuses the field, asks the input method to show the keyboard (1 is
     * InputMethodManager.SHOW_IMPLICIT) and starts watching layout changes to size the keyboard
     * spacers.
     */
    public void showKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 1);
        listenKeyboard();
    }

    /**
     * Registers adjustForKeyboard as a global-layout listener on the decor view. It runs on every
     * layout pass of the window, not only when the keyboard opens.
     */
    public void listenKeyboard() {
        View decorView = getWindow().getDecorView();
        // The previous listener is removed before a new one is registered, so only one is active.
        if (globalListener != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(globalListener);
        }
        // The lambda is stored in globalListener so that the next call can remove exactly this
        // instance.
        globalListener = () -> adjustForKeyboard(decorView);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalListener);
    }

    /**
     * Builds the screen. It starts background image loading, runs the entrance animations, creates
     * every adapter and backing list, and shows the banner. setListener later attaches callbacks
     * to the adapters created here.
     */
    @Override
    protected void setView() {
        setActivityName(ImgEditAct.class.getSimpleName());
        // On API 23 and above the status bar becomes translucent with dark icons, and the title
        // bar is padded down by the status-bar height so its buttons are not drawn under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
            rl_title.setPadding(0, statusBarHeight, 0, 0);
        }
        // The dialog stays up while images decode. The worker closes it at the end, even when the
        // intent has no extras.
        createDlg();
        Bundle bundle = getIntent().getExtras();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With no extras nothing is loaded, the template ratio is never applied, and
                // templateW and templateH remain 0.
                if (bundle != null) {
                    imgPaths = bundle.getStringArrayList("imgPathList");
                    for (String temp : imgPaths) {
                        // Each path is decoded from disk. Images whose reported size exceeds
                        // 10,000,000 go through ImgUtils.sizeCompress with the argument 2 before
                        // rotation.
                        Bitmap bitmap = CommonUtils.getDiskBitmap(temp);
                        //压缩图
                        if (ImgUtils.getBitmapSize(bitmap) > 10 * 1000 * 1000) {
                            bitmap = ImgUtils.sizeCompress(2, bitmap);
                        }
                        //角度
                        int degree = ImageCompressKits.readPictureDegree(temp);
                        // The EXIF orientation is read from the original file, and the bitmap is
                        // rotated so it displays upright.
                        if (degree != 0)
                            bitmap = ImageCompressKits.rotateBitmap(bitmap, degree);
                        // The same Bitmap object goes into both lists, so until a filter or
                        // rotation call replaces entries they refer to the same pixels.
                        bitmaps.add(bitmap);
                        bitmapS.add(bitmap);
                        //颜色矩阵
                        ColorMatrix saturationMatrix = new ColorMatrix();
                        // Every image starts with the matrix built from the first filter entry,
                        // and one matrix is added per image, keeping matrixList aligned with
                        // bitmaps.
                        saturationMatrix.set(BeautyUtil.filter[0]);
                        matrixList.add(saturationMatrix);
                    }
                    int proportionType = bundle.getInt("proportionType");
                    // Replaces the empty default list with the cell layout sent by the caller. The
                    // unchecked cast assumes an ArrayList of JigsawShowEntity was stored under
                    // this key.
                    showS = (ArrayList<JigsawShowEntity>) bundle.getSerializable("JigsawShow");
                    // Sizing reads and writes views, so it is sent to the UI thread.
                    // setTemplateRatio then posts again so the sizes are read after layout.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setTemplateRatio(proportionType);
                        }
                    });


                }
                closeDlg();
            }
        }).start();

        // Entrance animations: the card slides in from one screen width to the left, the title
        // drops from above by the status bar plus 45 dp, the editor comes in from the right, and
        // the bottom bar rises 160 dp. The last argument is the duration in milliseconds.
        com.lormevio.commont.utils.AnimationUtils.onAnimationX(cv_template, -BaseApplication.getDisplayWidth(), 0, 0, 0, 800);
        com.lormevio.commont.utils.AnimationUtils.onAnimationX(cv_title, 0, 0, -(StatusBarUtil.getStatusBarHeight(this) + CommonUtils.dip2px(45)), 0, 600);
        com.lormevio.commont.utils.AnimationUtils.onAnimationX(cv_edit, BaseApplication.getDisplayWidth(), 0, 0, 0, 600);
        com.lormevio.commont.utils.AnimationUtils.onAnimationX(rl_bottom, 0, 0, CommonUtils.dip2px(160), 0, 800);
        initAnimations();
        // Each colour strip gets its own horizontal LinearLayoutManager, because a layout manager
        // can be attached to only one RecyclerView.
        LinearLayoutManager colourLayoutManager = new LinearLayoutManager(this);
        colourLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_bg.setLayoutManager(colourLayoutManager);
        colourBgAdapter = new ColourBgAdapter(this, colourList);
        rv_bg.setAdapter(colourBgAdapter);

        LinearLayoutManager textLayoutManager = new LinearLayoutManager(this);
        textLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_text_color.setLayoutManager(textLayoutManager);
        textColorAdapter = new ColourBgAdapter(this, textColourList);
        rv_text_color.setAdapter(textColorAdapter);

        LinearLayoutManager textColourTitleLayoutManager = new LinearLayoutManager(this);
        textColourTitleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_text_color_title.setLayoutManager(textColourTitleLayoutManager);
        textColorTitleAdapter = new ColourBgAdapter(this, textTitleColourList);
        rv_text_color_title.setAdapter(textColorTitleAdapter);

        LinearLayoutManager projectionLayoutManager = new LinearLayoutManager(this);
        projectionLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_projection_color.setLayoutManager(projectionLayoutManager);
        projectionColorAdapter = new ColourBgAdapter(this, projectionColourList);
        rv_projection_color.setAdapter(projectionColorAdapter);

        LinearLayoutManager strokeLayoutManager = new LinearLayoutManager(this);
        strokeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_stroke_color.setLayoutManager(strokeLayoutManager);
        strokeColorAdapter = new ColourBgAdapter(this, strokeColourList);
        rv_stroke_color.setAdapter(strokeColorAdapter);

        LinearLayoutManager bgFrameLayoutManager = new LinearLayoutManager(this);
        bgFrameLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_bg_frame_color.setLayoutManager(bgFrameLayoutManager);
        bgFrameColorAdapter = new ColourBgAdapter(this, bgFrameColourList);
        rv_bg_frame_color.setAdapter(bgFrameColorAdapter);

        // Image backgrounds use a seven-column grid. Each cell is (screen width − 90 dp) / 7; at
        // 1080 px and 3 px per dp that is (1080 − 270) / 7 = 115 px.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(7, RecyclerView.VERTICAL);
        rv_img_bg.setLayoutManager(staggeredGridLayoutManager);
        int size = (BaseApplication.getDisplayWidth() - CommonUtils.dip2px(90)) / 7;
        imgBgAdapter = new ColourAdapter(this, imgBgList, size);
        rv_img_bg.setAdapter(imgBgAdapter);

        LinearLayoutManager bgFrameTitlLayoutManager = new LinearLayoutManager(this);
        bgFrameTitlLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_bg_frame_color_title.setLayoutManager(bgFrameTitlLayoutManager);
        bgFrameColorTitlAdapter = new ColourBgAdapter(this, bgFrameColourTitlList);
        rv_bg_frame_color_title.setAdapter(bgFrameColorTitlAdapter);

        // Each sticker's thumbnail and download file share the base string from
        // BeautyUtil.stickersList, differing only in the appended "jpg" or "png" suffix.
        for (int i = 0; i < BeautyUtil.stickersList.length; i++) {
            StickersEntity stickersEntity = new StickersEntity();
            stickersEntity.imgPath = BeautyUtil.stickersList[i] + "jpg";
            stickersEntity.downloadPath = BeautyUtil.stickersList[i] + "png";
            stickersList.add(stickersEntity);
        }

        // Six-column vertical grid for sticker thumbnails.
        StaggeredGridLayoutManager st = new StaggeredGridLayoutManager(6, RecyclerView.VERTICAL);
        rv_stickers.setLayoutManager(st);
        stickersAdapter = new StickersAdapter(this, stickersList);
        rv_stickers.setAdapter(stickersAdapter);

        // Copies the resource ids into a List because LayerAdapter takes an ArrayList of Integer.
        for (int i = 0; i < BeautyUtil.layerList.length; i++) {
            layerList.add(BeautyUtil.layerList[i]);
        }

        LinearLayoutManager layerLayoutManager = new LinearLayoutManager(this);
        layerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_layer.setLayoutManager(layerLayoutManager);
        layerAdapter = new LayerAdapter(this, layerList);
        rv_layer.setAdapter(layerAdapter);

        // Entry 0 keeps its bare typeface name, while the others get the local folder
        // AppConfig.VIDEO_PATH_T as a prefix. The selection handlers then check that full path for
        // a downloaded file and pass it to the overlay.
        for (int i = 0; i < TypefaceUtils.typefaceUrl.length; i++) {
            TypefaceEntity typefaceEntity = new TypefaceEntity();
            typefaceEntity.file_url = TypefaceUtils.typefaceUrl[i];
            typefaceEntity.image_url = TypefaceUtils.typefaceImg[i];
            if (i == 0) {
                typefaceEntity.typeface = TypefaceUtils.typefaceName[i];
            } else {
                typefaceEntity.typeface = AppConfig.VIDEO_PATH_T + TypefaceUtils.typefaceName[i];
            }
            typefaceList.add(typefaceEntity);
            // The same entity object goes into both typeface lists, so onTitleTypefaceSelected can
            // read typefaceList at a title-strip position and get the same entry.
            typefaceTitleList.add(typefaceEntity);
        }

        LinearLayoutManager typefaceLayoutManager = new LinearLayoutManager(this);
        typefaceLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_typeface.setLayoutManager(typefaceLayoutManager);
        typefaceAdapter = new TypefaceAdapter(this, typefaceList);
        rv_typeface.setAdapter(typefaceAdapter);

        LinearLayoutManager typefaceTitleLayoutManager = new LinearLayoutManager(this);
        typefaceTitleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_typeface_title.setLayoutManager(typefaceTitleLayoutManager);
        typefaceTitleAdapter = new TypefaceAdapter(this, typefaceTitleList);
        rv_typeface_title.setAdapter(typefaceTitleAdapter);

        // Must run after all seven ColourBgAdapter instances exist, because it notifies every one
        // of them after refilling their lists.
        loadSolidColours();
        // Attaches the focus listeners and the three text watchers. The watchers dereference the
        // selected overlay, so they rely on index or dwvIndex being set before any setText.
        bindTextWatchers();
        // Sized to the number of filters before FilterAdapter is built with it, because the filter
        // listener calls set(position, …) and needs every position to exist.
        for (int i = 0; i < BeautyUtil.filter.length; i++) {
            isSelectFilter.add(0);
        }
        for (int i = 0; i < BeautyUtil.titleList.length; i++) {
            ExamplesEntity examplesEntity = new ExamplesEntity();
            examplesEntity.title = BeautyUtil.titleList[i];
            examplesList.add(examplesEntity);
        }
        // Title samples use titleSList for their labels, while the tap handler reads titleSList1
        // and titleSList2 at the same position.
        for (int i = 0; i < BeautyUtil.titleSList.length; i++) {
            ExamplesEntity examplesEntity = new ExamplesEntity();
            examplesEntity.title = BeautyUtil.titleSList[i];
            examplesTitleList.add(examplesEntity);
        }

        LinearLayoutManager filterLayoutManager = new LinearLayoutManager(this);
        filterLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_filter.setLayoutManager(filterLayoutManager);
        filterAdapter = new FilterAdapter(this, BeautyUtil.filter, isSelectFilter);
        rv_filter.setAdapter(filterAdapter);

        LinearLayoutManager examplesLayoutManager = new LinearLayoutManager(this);
        examplesLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_examples.setLayoutManager(examplesLayoutManager);
        examplesAdapter = new ExamplesAdapter(this, examplesList);
        rv_examples.setAdapter(examplesAdapter);

        LinearLayoutManager examplesTitleLayoutManager = new LinearLayoutManager(this);
        examplesTitleLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_examples_title.setLayoutManager(examplesTitleLayoutManager);
        examplesTitleAdapter = new ExamplesAdapter(this, examplesTitleList);
        rv_examples_title.setAdapter(examplesTitleAdapter);

        new SourceMaterialPresenter(this);
        // Starts the banner inside fl_banner.
        adManager.show(this, fl_banner);
    }

    /**
     * Wires every click target to onClick and every bar to the shared seek-bar listener, then
     * attaches the item callbacks to the adapters built in setView, which must already have run.
     */
    @Override
    protected void setListener() {
        img_close.setOnClickListener(this);
        img_bg.setOnClickListener(this);
        img_margin.setOnClickListener(this);
        img_solid_color.setOnClickListener(this);
        img_gradients.setOnClickListener(this);
        img_gradients_bicolor.setOnClickListener(this);
        img_filter.setOnClickListener(this);
        img_rotate.setOnClickListener(this);
        img_flip_x.setOnClickListener(this);
        img_flip_y.setOnClickListener(this);
        ll_export.setOnClickListener(this);
        img_txt.setOnClickListener(this);
        img_txt_edit.setOnClickListener(this);
        img_txt_edit_title.setOnClickListener(this);
        img_ok.setOnClickListener(this);
        img_title_ok.setOnClickListener(this);
        view_s.setOnClickListener(this);
        view_ss.setOnClickListener(this);
        img_txt_add.setOnClickListener(this);
        img_txt_add_title.setOnClickListener(this);
        img_txt_color.setOnClickListener(this);
        img_txt_color_title.setOnClickListener(this);
        img_txt_resources.setOnClickListener(this);
        img_txt_resources_title.setOnClickListener(this);
        img_txt_l.setOnClickListener(this);
        img_txt_r.setOnClickListener(this);
        img_txt_c.setOnClickListener(this);
        img_txt_s.setOnClickListener(this);
        img_txt_details.setOnClickListener(this);
        img_txt_details_title.setOnClickListener(this);
        img_level.setOnClickListener(this);
        img_level_title.setOnClickListener(this);
        img_vertical.setOnClickListener(this);
        img_vertical_title.setOnClickListener(this);
        img_replace.setOnClickListener(this);
        img_close_txt.setOnClickListener(this);
        img_close_txt_title.setOnClickListener(this);
        img_stickers.setOnClickListener(this);
        img_projection.setOnClickListener(this);
        img_stroke.setOnClickListener(this);
        img_bg_frame.setOnClickListener(this);
        img_bg_frame_title.setOnClickListener(this);
        img_wu.setOnClickListener(this);
        img_dotted_line.setOnClickListener(this);
        img_solid_line.setOnClickListener(this);
        img_solid_bg.setOnClickListener(this);
        img_wu_title.setOnClickListener(this);
        img_dotted_line_title.setOnClickListener(this);
        img_solid_line_title.setOnClickListener(this);
        img_solid_bg_title.setOnClickListener(this);
        img_text_1.setOnClickListener(this);
        img_text_2.setOnClickListener(this);
        img_layer.setOnClickListener(this);
        img_typeface.setOnClickListener(this);
        img_typeface_title.setOnClickListener(this);
        img_title.setOnClickListener(this);
        img_text1_title.setOnClickListener(this);
        img_text2_title.setOnClickListener(this);
        img_replace_.setOnClickListener(this);
        img_gradients_img.setOnClickListener(this);

        //留白
        sb_fillet.setOnSeekBarChangeListener(onSeekBarChangeListener);
        sb_margin.setOnSeekBarChangeListener(onSeekBarChangeListener);
        sb_padding.setOnSeekBarChangeListener(onSeekBarChangeListener);

        sb_transparent.setOnSeekBarChangeListener(onSeekBarChangeListener);
        sb_transparent_title.setOnSeekBarChangeListener(onSeekBarChangeListener);
        sb_spacing_x.setOnSeekBarChangeListener(onSeekBarChangeListener);
        sb_spacing_x_title.setOnSeekBarChangeListener(onSeekBarChangeListener);
        sb_spacing_y.setOnSeekBarChangeListener(onSeekBarChangeListener);
        sb_projection.setOnSeekBarChangeListener(onSeekBarChangeListener);
        sb_stroke.setOnSeekBarChangeListener(onSeekBarChangeListener);
        sb_bg_frame.setOnSeekBarChangeListener(onSeekBarChangeListener);
        sb_proportion.setOnSeekBarChangeListener(onSeekBarChangeListener);

        // Each adapter gets its own callback. The text, stroke, projection and frame strips share
        // entity objects but report taps to different handlers.
        colourBgAdapter.setListener(onColourClickListener);

        filterAdapter.setListener(onFilterClickS);
        examplesAdapter.setListener(onExampleClickS);
        textColorAdapter.setListener(textColourClickS);
        textColorTitleAdapter.setListener(textColourTitleClickS);
        projectionColorAdapter.setListener(projectionColourClickS);
        imgBgAdapter.setListener(colourItemClickListener);
        strokeColorAdapter.setListener(strokeColourClickS);
        bgFrameColorAdapter.setListener(bgFrameColourClickS);
        bgFrameColorTitlAdapter.setListener(bgFrameTitleColourClickS);
        stickersAdapter.setOnStickerClickListener(stickerClickS);
        layerAdapter.setOnItemClickListener(onLayerItemClickListener);
        typefaceAdapter.setOnItemClickListener(textTypefaceS);
        typefaceTitleAdapter.setOnItemClickListener(onTypefaceClickS);
        examplesTitleAdapter.setListener(onExampleClickS1);

        // A long-press drag on the canvas reports the two cell positions, and swapItems exchanges
        // their data and redraws.
        jsv_template.setLongPressReplace(new JigsawShowView.LongPressReplace() {
            @Override
            public void imgReplace(int index, int newIndex) {
                swapItems(index, newIndex);
            }
        });
    }

    /**
     * Handles the result of the single-image picker started by the replace buttons. The chosen
     * image is decoded, size-checked and rotated on a worker thread, then stored at the canvas's
     * selected cell on the UI thread.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调

        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        // Only a successful picker result is used; any other request code or a cancel leaves the
        // collage unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            createDlg();
            new Thread(() -> {
                Bitmap bitmap = CommonUtils.getDiskBitmap(selectList.get(0).getPath());
                if (ImgUtils.getBitmapSize(bitmap) > 10 * 1000 * 1000) {
                    bitmap = ImgUtils.sizeCompress(2, bitmap);
                }
                int degree = ImageCompressKits.readPictureDegree(selectList.get(0).getPath());
                if (degree != 0)
                    bitmap = ImageCompressKits.rotateBitmap(bitmap, degree);
                // A final copy is needed because the lambda below cannot capture the reassigned
                // local bitmap.
                Bitmap picked = bitmap;
                // The lists and the view are changed on the UI thread, so they are never modified
                // from two threads at once. The cell's matrixList entry and showS entry are kept
                // as they were.
                runOnUiThread(() -> {
                    imgPaths.set(jsv_template.positionItem, selectList.get(0).getPath());
                    bitmaps.set(jsv_template.positionItem, picked);
                    bitmapS.set(jsv_template.positionItem, picked);
                    jsv_template.setBitmap(bitmaps.get(jsv_template.positionItem));
                    closeDlg();
                });
            }).start();
        }
    }


    /**
     * Back asks for confirmation through ToastDialog and calls finish only from its button. The
     * superclass handler is not called, so back never closes the screen on its own.
     */
    @Override
    public void onBackPressed() {
        ToastDialog dialog = new ToastDialog(this);
        dialog.setContent("当前制作内容未保存，是否确定退出？");
        dialog.setButtonListener(new ToastDialog.OnButtonListener() {
            @Override
            public void onButtonClick() {
                finish();
            }
        });
        dialog.showDialog();
    }

    /**
     * Dispatches every tool tap by view id. Top-level tools (margin, background, filter, stickers,
     * layer, text, title) swap panels, and sub-tool buttons act on whichever overlay index or
     * dwvIndex points at.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Text sub-panels are mutually exclusive: hideTextPanels hides them all first, then
            // the requested one is shown.
            case R.id.img_bg_frame:
                hideTextPanels();
                ll_bg_frame.setVisibility(View.VISIBLE);
                break;
            case R.id.img_bg_frame_title:
                hideTitlePanels();
                ll_bg_frame_title.setVisibility(View.VISIBLE);
                break;
            case R.id.img_title:
                resetToolIcons();
                img_title.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                if (ll_text_title.getVisibility() == View.GONE) {
                    if (index != -1) {
                        wordsViews.get(index).setIsEdit(false);
                        index = -1;
                    }
                    if (stickerIndex != -1) {
                        stickersViews.get(stickerIndex).setEdit(false);
                        stickerIndex = -1;
                    }
                    hideTitlePanels();
                    rv_examples_title.setVisibility(View.VISIBLE);
                    ll_text_title.startAnimation(slideInAnim);
                    ll_text_title.setVisibility(View.VISIBLE);
                    if (ll_bg.getVisibility() == View.VISIBLE) {
                        ll_bg.startAnimation(slideOutAnim);
                        ll_bg.setVisibility(View.GONE);
                    }
                    if (ll_margin.getVisibility() == View.VISIBLE) {
                        ll_margin.startAnimation(slideOutAnim);
                        ll_margin.setVisibility(View.GONE);
                    }
                    if (rl_filter.getVisibility() == View.VISIBLE) {
                        rl_filter.startAnimation(slideOutAnim);
                        rl_filter.setVisibility(View.GONE);
                    }
                    if (rl_layer.getVisibility() == View.VISIBLE) {
                        rl_layer.startAnimation(slideOutAnim);
                        rl_layer.setVisibility(View.GONE);
                    }
                    if (rl_stickers.getVisibility() == View.VISIBLE) {
                        rl_stickers.startAnimation(slideOutAnim);
                        rl_stickers.setVisibility(View.GONE);
                    }
                    if (ll_text.getVisibility() == View.VISIBLE) {
                        ll_text.startAnimation(slideOutAnim);
                        ll_text.setVisibility(View.GONE);
                    }
                    addTitleView(BeautyUtil.titleSList1[0], BeautyUtil.titleSList2[0]);
                    if (dwvIndex != -1 && dwvIndex < dwvList.size()) {
                        img_text_1.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        img_text_2.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                        ss = 1;
                        resetTitleFrameIcons();
                        if (dwvList.get(dwvIndex).frame_type1 == 0) {
                            img_wu_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (dwvList.get(dwvIndex).frame_type1 == 1) {
                            img_dotted_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (dwvList.get(dwvIndex).frame_type1 == 2) {
                            img_solid_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (dwvList.get(dwvIndex).frame_type1 == 3) {
                            img_solid_bg_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        }
                    }
                }
                break;
            case R.id.img_dotted_line_title:
                if (dwvIndex != -1 && dwvIndex < dwvList.size()) {
                    dwvList.get(dwvIndex).setFrameType(ss, 1);
                }
                // The icons are updated even when no title is selected, so the indicator can show
                // a choice that nothing received.
                resetTitleFrameIcons();
                img_dotted_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_wu_title:
                if (dwvIndex != -1 && dwvIndex < dwvList.size()) {
                    dwvList.get(dwvIndex).setFrameType(ss, 0);
                }
                resetTitleFrameIcons();
                img_wu_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_solid_line_title:
                if (dwvIndex != -1 && dwvIndex < dwvList.size()) {
                    dwvList.get(dwvIndex).setFrameType(ss, 2);
                }
                resetTitleFrameIcons();
                img_solid_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_solid_bg_title:
                if (dwvIndex != -1 && dwvIndex < dwvList.size()) {
                    dwvList.get(dwvIndex).setFrameType(ss, 3);
                }
                resetTitleFrameIcons();
                img_solid_bg_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            // Same 0..3 frame codes for the selected free-text overlay, shown by the non-title
            // icons.
            case R.id.img_wu:
                if (index != -1 && index < wordsViews.size()) {
                    wordsViews.get(index).setFrameType(0);
                }
                resetFrameIcons();
                img_wu.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_dotted_line:
                if (index != -1 && index < wordsViews.size()) {
                    wordsViews.get(index).setFrameType(1);
                }
                resetFrameIcons();
                img_dotted_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_solid_line:
                if (index != -1 && index < wordsViews.size()) {
                    wordsViews.get(index).setFrameType(2);
                }
                resetFrameIcons();
                img_solid_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_solid_bg:
                if (index != -1 && index < wordsViews.size()) {
                    wordsViews.get(index).setFrameType(3);
                }
                resetFrameIcons();
                img_solid_bg.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            // Switching the target line sets ss, which the frame-type and frame-colour handlers
            // read. It then redisplays that line's stored frame type.
            case R.id.img_text_1:
                img_text_1.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                img_text_2.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                ss = 1;
                if (dwvIndex != -1) {
                    if (dwvIndex < dwvList.size()) {
                        resetTitleFrameIcons();
                        if (dwvList.get(dwvIndex).frame_type1 == 0) {
                            img_wu_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (dwvList.get(dwvIndex).frame_type1 == 1) {
                            img_dotted_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (dwvList.get(dwvIndex).frame_type1 == 2) {
                            img_solid_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (dwvList.get(dwvIndex).frame_type1 == 3) {
                            img_solid_bg_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        }
                    }
                }
                break;
            case R.id.img_text_2:
                img_text_1.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                img_text_2.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                ss = 2;
                if (dwvIndex != -1) {
                    if (dwvIndex < dwvList.size()) {
                        resetTitleFrameIcons();
                        if (dwvList.get(dwvIndex).frame_type2 == 0) {
                            img_wu_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (dwvList.get(dwvIndex).frame_type2 == 1) {
                            img_dotted_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (dwvList.get(dwvIndex).frame_type2 == 2) {
                            img_solid_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (dwvList.get(dwvIndex).frame_type2 == 3) {
                            img_solid_bg_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        }
                    }
                }
                break;
            // Both replace buttons need a selected cell. Otherwise a toast asks the user to pick
            // one. The picker is asked for one image, and its result goes to onActivityResult.
            case R.id.img_replace_:
            case R.id.img_replace:
                if (jsv_template.positionItem == -1 || jsv_template.isSelect == false) {
                    Notification.showToastMsg("请选中需要替换的图片");
                } else {
                    ImgUtils.getImagUrl(ImgEditAct.this, PictureMimeType.ofImage(), 1, false);
                }
                break;
            // Alignment codes sent to setTextType: left 0, centre 1, right 2, and img_txt_s 3.
            case R.id.img_txt_c:
                if (index != -1 && index < wordsViews.size()) {
                    wordsViews.get(index).setTextType(1);
                }
                break;
            case R.id.img_txt_r:
                if (index != -1 && index < wordsViews.size()) {
                    wordsViews.get(index).setTextType(2);
                }
                break;
            case R.id.img_txt_l:
                if (index != -1 && index < wordsViews.size()) {
                    wordsViews.get(index).setTextType(0);
                }
                break;
            case R.id.img_txt_s:
                if (index != -1 && index < wordsViews.size()) {
                    wordsViews.get(index).setTextType(3);
                }
                break;
            // setIsLevel(true) is used for the horizontal button and false for the vertical one,
            // both for text and for titles.
            case R.id.img_level:
                if (index != -1 && index < wordsViews.size()) {
                    wordsViews.get(index).setIsLevel(true);
                }
                break;
            case R.id.img_level_title:
                if (dwvIndex != -1 && dwvIndex < dwvList.size()) {
                    dwvList.get(dwvIndex).setIsLevel(true);
                }
                break;
            case R.id.img_vertical:
                if (index != -1 && index < wordsViews.size()) {
                    wordsViews.get(index).setIsLevel(false);
                }
                break;
            case R.id.img_vertical_title:
                if (dwvIndex != -1 && dwvIndex < dwvList.size()) {
                    dwvList.get(dwvIndex).setIsLevel(false);
                }
                break;
            // Only records which title line later colour taps affect and updates the two indicator
            // icons. No overlay changes here.
            case R.id.img_text1_title:
                img_text1_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                img_text2_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                textColourTarget = 1;
                break;
            case R.id.img_text2_title:
                img_text1_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                img_text2_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                textColourTarget = 2;
                break;
            // Layer tool: when its panel is hidden, it drops every overlay selection, records type
            // 4 and swaps the other panels out.
            case R.id.img_layer:
                resetToolIcons();
                img_layer.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                if (rl_layer.getVisibility() == View.GONE) {
                    if (index != -1) {
                        wordsViews.get(index).setIsEdit(false);
                        index = -1;
                    }
                    if (dwvIndex != -1) {
                        dwvList.get(dwvIndex).setIsEdit(false);
                        dwvIndex = -1;
                    }
                    if (stickerIndex != -1) {
                        stickersViews.get(stickerIndex).setEdit(false);
                        stickerIndex = -1;
                    }
                    // The value the close and deselect paths use to reopen this panel.
                    type = 4;
                    rl_layer.startAnimation(slideInAnim);
                    rl_layer.setVisibility(View.VISIBLE);
                    if (ll_margin.getVisibility() == View.VISIBLE) {
                        ll_margin.startAnimation(slideOutAnim);
                        ll_margin.setVisibility(View.GONE);
                    }
                    if (ll_bg.getVisibility() == View.VISIBLE) {
                        ll_bg.startAnimation(slideOutAnim);
                        ll_bg.setVisibility(View.GONE);
                    }
                    if (rl_filter.getVisibility() == View.VISIBLE) {
                        rl_filter.startAnimation(slideOutAnim);
                        rl_filter.setVisibility(View.GONE);
                    }
                    if (rl_stickers.getVisibility() == View.VISIBLE) {
                        rl_stickers.startAnimation(slideOutAnim);
                        rl_stickers.setVisibility(View.GONE);
                    }
                    if (ll_text.getVisibility() == View.VISIBLE) {
                        ll_text.startAnimation(slideOutAnim);
                        ll_text.setVisibility(View.GONE);
                    }
                    if (ll_text_title.getVisibility() == View.VISIBLE) {
                        ll_text_title.startAnimation(slideOutAnim);
                        ll_text_title.setVisibility(View.GONE);
                    }
                }
                break;
            // Typeface strips open inside their tool panel after hideTitlePanels or hideTextPanels
            // closes the sibling sub-panels.
            case R.id.img_typeface_title:
                hideTitlePanels();
                rv_typeface_title.setVisibility(View.VISIBLE);
                break;
            case R.id.img_typeface:
                hideTextPanels();
                rv_typeface.setVisibility(View.VISIBLE);
                break;
            // Sticker tool: same panel swap with type 3. Selection is cleared here, while tapping
            // a sticker on the canvas selects it through addStickerView's onBt.
            case R.id.img_stickers:
                resetToolIcons();
                img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                if (rl_stickers.getVisibility() == View.GONE) {
                    if (index != -1) {
                        wordsViews.get(index).setIsEdit(false);
                        index = -1;
                    }
                    if (dwvIndex != -1) {
                        dwvList.get(dwvIndex).setIsEdit(false);
                        dwvIndex = -1;
                    }
                    if (stickerIndex != -1) {
                        stickersViews.get(stickerIndex).setEdit(false);
                        stickerIndex = -1;
                    }
                    type = 3;
                    rl_stickers.startAnimation(slideInAnim);
                    rl_stickers.setVisibility(View.VISIBLE);
                    if (ll_bg.getVisibility() == View.VISIBLE) {
                        ll_bg.startAnimation(slideOutAnim);
                        ll_bg.setVisibility(View.GONE);
                    }
                    if (ll_margin.getVisibility() == View.VISIBLE) {
                        ll_margin.startAnimation(slideOutAnim);
                        ll_margin.setVisibility(View.GONE);
                    }
                    if (ll_text.getVisibility() == View.VISIBLE) {
                        ll_text.startAnimation(slideOutAnim);
                        ll_text.setVisibility(View.GONE);
                    }
                    if (ll_text_title.getVisibility() == View.VISIBLE) {
                        ll_text_title.startAnimation(slideOutAnim);
                        ll_text_title.setVisibility(View.GONE);
                    }
                    if (rl_layer.getVisibility() == View.VISIBLE) {
                        rl_layer.startAnimation(slideOutAnim);
                        rl_layer.setVisibility(View.GONE);
                    }
                    if (rl_filter.getVisibility() == View.VISIBLE) {
                        rl_filter.startAnimation(slideOutAnim);
                        rl_filter.setVisibility(View.GONE);
                    }
                }
                break;
            // Deletes the selected title (parent view and both lists at dwvIndex), reopens the
            // panel recorded in type and hides the title panel.
            case R.id.img_close_txt_title:
                if (dwvIndex != -1) {
                    rl_add_words.removeView(titleViews.get(dwvIndex));
                    titleViews.remove(dwvIndex);
                    dwvList.remove(dwvIndex);
                    dwvIndex = -1;
                    // A type outside 0..4 matches no case, so no panel is reopened.
                    switch (type) {
                        case 0:
                            ll_margin.startAnimation(slideInAnim);
                            ll_margin.setVisibility(View.VISIBLE);
                            resetToolIcons();
                            img_margin.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                            break;
                        case 1:
                            ll_bg.startAnimation(slideInAnim);
                            ll_bg.setVisibility(View.VISIBLE);
                            resetToolIcons();
                            img_bg.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                            break;
                        case 2:
                            rl_filter.startAnimation(slideInAnim);
                            rl_filter.setVisibility(View.VISIBLE);
                            resetToolIcons();
                            img_filter.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                            break;
                        case 3:
                            rl_stickers.startAnimation(slideInAnim);
                            rl_stickers.setVisibility(View.VISIBLE);
                            resetToolIcons();
                            img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                            break;
                        case 4:
                            rl_layer.startAnimation(slideInAnim);
                            rl_layer.setVisibility(View.VISIBLE);
                            resetToolIcons();
                            img_layer.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                            break;
                    }
                    if (ll_text_title.getVisibility() == View.VISIBLE) {
                        ll_text_title.startAnimation(slideOutAnim);
                        ll_text_title.setVisibility(View.GONE);
                    }
                }
                break;
            // Deletes the selected free-text overlay from rl_add_words, viewsWords and wordsViews
            // at index, then restores the last non-text panel the same way the title close does.
            case R.id.img_close_txt:
                if (index != -1) {
                    rl_add_words.removeView(viewsWords.get(index));
                    viewsWords.remove(index);
                    wordsViews.remove(index);
                    index = -1;
                    switch (type) {
                        case 0:
                            ll_margin.startAnimation(slideInAnim);
                            ll_margin.setVisibility(View.VISIBLE);
                            resetToolIcons();
                            img_margin.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                            break;
                        case 1:
                            ll_bg.startAnimation(slideInAnim);
                            ll_bg.setVisibility(View.VISIBLE);
                            resetToolIcons();
                            img_bg.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                            break;
                        case 2:
                            rl_filter.startAnimation(slideInAnim);
                            rl_filter.setVisibility(View.VISIBLE);
                            resetToolIcons();
                            img_filter.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                            break;
                        case 3:
                            rl_stickers.startAnimation(slideInAnim);
                            rl_stickers.setVisibility(View.VISIBLE);
                            resetToolIcons();
                            img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                            break;
                        case 4:
                            rl_layer.startAnimation(slideInAnim);
                            rl_layer.setVisibility(View.VISIBLE);
                            resetToolIcons();
                            img_layer.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                            break;
                    }
                    if (ll_text.getVisibility() == View.VISIBLE) {
                        ll_text.startAnimation(slideOutAnim);
                        ll_text.setVisibility(View.GONE);
                    }
                }
                break;
            // Opens the title input row and the keyboard, then fills both fields with the title's
            // current words. The watchers write that same text back into the selected view.
            case R.id.img_txt_edit_title:
                if (dwvIndex != -1) {
                    ll_title.setVisibility(View.VISIBLE);
                    showKeyboard(et_title1);
                    et_title1.setText(dwvList.get(dwvIndex).getWords(dwvList.get(dwvIndex).word1List));
                    et_title2.setText(dwvList.get(dwvIndex).getWords(dwvList.get(dwvIndex).word2List));
                }
                break;
            case R.id.img_txt_edit:
                if (index != -1) {
                    ll_words.setVisibility(View.VISIBLE);
                    showKeyboard(et_words);
                    et_words.setText(wordsViews.get(index).getWords());
                }
                break;
            case R.id.img_txt_details_title:
                hideTitlePanels();
                ll_txt_details_title.setVisibility(View.VISIBLE);
                break;
            case R.id.img_txt_details:
                hideTextPanels();
                ll_txt_details.setVisibility(View.VISIBLE);
                break;
            case R.id.img_txt_color_title:
                hideTitlePanels();
                ll_txt_color_title.setVisibility(View.VISIBLE);
                break;
            case R.id.img_txt_color:
                hideTextPanels();
                ll_txt_color.setVisibility(View.VISIBLE);
                break;
            case R.id.img_stroke:
                hideTextPanels();
                ll_stroke.setVisibility(View.VISIBLE);
                break;
            case R.id.img_projection:
                hideTextPanels();
                ll_projection.setVisibility(View.VISIBLE);
                break;
            case R.id.img_txt_resources_title:
                hideTitlePanels();
                rv_examples_title.setVisibility(View.VISIBLE);
                break;
            case R.id.img_txt_resources:
                hideTextPanels();
                rv_examples.setVisibility(View.VISIBLE);
                break;
            // Duplicates the selected title by creating a new one with the same two lines of
            // words. Colours, frames and other styling are not copied.
            case R.id.img_txt_add_title:
                if (dwvIndex != -1) {
                    addTitleView(dwvList.get(dwvIndex).getWords(dwvList.get(dwvIndex).word1List), dwvList.get(dwvIndex).getWords(dwvList.get(dwvIndex).word2List));
                }
                break;
            // Duplicates the selected text overlay's words into a new text overlay. Its styling
            // starts from the defaults set by addTextView.
            case R.id.img_txt_add:
                if (index != -1) {
                    addTextView(wordsViews.get(index).getWords());
                }
                break;
            // Confirms title input. If both lines are empty the selected title is deleted; if
            // other titles remain the first one becomes selected and the proportion bar is synced
            // to it, and otherwise the last tool panel comes back.
            case R.id.img_title_ok:
                ll_title.setVisibility(View.GONE);
                hideKeyboard();
                if (TextUtils.isEmpty(et_title1.getText().toString()) && TextUtils.isEmpty(et_title2.getText().toString())) {
                    if (dwvIndex != -1) {
                        rl_add_words.removeView(titleViews.get(dwvIndex));
                        titleViews.remove(dwvIndex);
                        dwvList.remove(dwvIndex);
                        dwvIndex = -1;
                    }
                    if (dwvList.size() > 0) {
                        dwvIndex = 0;
                        dwvList.get(0).setIsEdit(true);
                        // For example, a proportion of 0.35 sets the bar to 35. The seek-bar
                        // listener fires only if that differs from the current value.
                        sb_proportion.setProgress((int) (dwvList.get(0).proportion * 100));
                    } else {
                        switch (type) {
                            case 0:
                                ll_margin.startAnimation(slideInAnim);
                                ll_margin.setVisibility(View.VISIBLE);
                                resetToolIcons();
                                img_margin.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                                break;
                            case 1:
                                ll_bg.startAnimation(slideInAnim);
                                ll_bg.setVisibility(View.VISIBLE);
                                resetToolIcons();
                                img_bg.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                                break;
                            case 2:
                                rl_filter.startAnimation(slideInAnim);
                                rl_filter.setVisibility(View.VISIBLE);
                                resetToolIcons();
                                img_filter.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                                break;
                            case 3:
                                rl_stickers.startAnimation(slideInAnim);
                                rl_stickers.setVisibility(View.VISIBLE);
                                resetToolIcons();
                                img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                                break;
                            case 4:
                                rl_layer.startAnimation(slideInAnim);
                                rl_layer.setVisibility(View.VISIBLE);
                                resetToolIcons();
                                img_layer.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                                break;
                        }
                        if (ll_text_title.getVisibility() == View.VISIBLE) {
                            ll_text_title.startAnimation(slideOutAnim);
                            ll_text_title.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            // Confirms free-text input. Empty text deletes the selected overlay, then either the
            // first remaining text is selected or, with none left, the last tool panel is
            // restored.
            case R.id.img_ok:
                ll_words.setVisibility(View.GONE);
                hideKeyboard();
                if (TextUtils.isEmpty(et_words.getText().toString())) {
                    if (index != -1) {
                        rl_add_words.removeView(viewsWords.get(index));
                        viewsWords.remove(index);
                        wordsViews.remove(index);
                        index = -1;
                    }
                    if (wordsViews.size() > 0) {
                        index = 0;
                        wordsViews.get(0).setIsEdit(true);
                    } else {
                        switch (type) {
                            case 0:
                                ll_margin.startAnimation(slideInAnim);
                                ll_margin.setVisibility(View.VISIBLE);
                                resetToolIcons();
                                img_margin.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                                break;
                            case 1:
                                ll_bg.startAnimation(slideInAnim);
                                ll_bg.setVisibility(View.VISIBLE);
                                resetToolIcons();
                                img_bg.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                                break;
                            case 2:
                                rl_filter.startAnimation(slideInAnim);
                                rl_filter.setVisibility(View.VISIBLE);
                                resetToolIcons();
                                img_filter.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                                break;
                            case 3:
                                rl_stickers.startAnimation(slideInAnim);
                                rl_stickers.setVisibility(View.VISIBLE);
                                resetToolIcons();
                                img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                                break;
                            case 4:
                                rl_layer.startAnimation(slideInAnim);
                                rl_layer.setVisibility(View.VISIBLE);
                                resetToolIcons();
                                img_layer.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                                break;
                        }
                        if (ll_text.getVisibility() == View.VISIBLE) {
                            ll_text.startAnimation(slideOutAnim);
                            ll_text.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            // Text tool: when its panel is hidden, it drops title and sticker selection, swaps
            // panels and adds a text overlay with the first sample. It does not change type, so
            // closing that text returns to the previous tool.
            case R.id.img_txt:
                resetToolIcons();
                img_txt.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                if (ll_text.getVisibility() == View.GONE) {
                    if (dwvIndex != -1) {
                        dwvList.get(dwvIndex).setIsEdit(false);
                        dwvIndex = -1;
                    }
                    if (stickerIndex != -1) {
                        stickersViews.get(stickerIndex).setEdit(false);
                        stickerIndex = -1;
                    }
                    hideTextPanels();
                    rv_examples.setVisibility(View.VISIBLE);
                    ll_text.startAnimation(slideInAnim);
                    ll_text.setVisibility(View.VISIBLE);
                    if (ll_bg.getVisibility() == View.VISIBLE) {
                        ll_bg.startAnimation(slideOutAnim);
                        ll_bg.setVisibility(View.GONE);
                    }
                    if (ll_margin.getVisibility() == View.VISIBLE) {
                        ll_margin.startAnimation(slideOutAnim);
                        ll_margin.setVisibility(View.GONE);
                    }
                    if (rl_filter.getVisibility() == View.VISIBLE) {
                        rl_filter.startAnimation(slideOutAnim);
                        rl_filter.setVisibility(View.GONE);
                    }
                    if (rl_layer.getVisibility() == View.VISIBLE) {
                        rl_layer.startAnimation(slideOutAnim);
                        rl_layer.setVisibility(View.GONE);
                    }
                    if (rl_stickers.getVisibility() == View.VISIBLE) {
                        rl_stickers.startAnimation(slideOutAnim);
                        rl_stickers.setVisibility(View.GONE);
                    }
                    if (ll_text_title.getVisibility() == View.VISIBLE) {
                        ll_text_title.startAnimation(slideOutAnim);
                        ll_text_title.setVisibility(View.GONE);
                    }
                    addTextView(examplesList.get(0).title);
                    // addTextView has just set index to the new overlay, so its frame type, 0 by
                    // default as far as the icons show, is reflected here.
                    if (index != -1 && index < wordsViews.size()) {
                        resetFrameIcons();
                        if (wordsViews.get(index).frame_type == 0) {
                            img_wu.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (wordsViews.get(index).frame_type == 1) {
                            img_dotted_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (wordsViews.get(index).frame_type == 2) {
                            img_solid_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (wordsViews.get(index).frame_type == 3) {
                            img_solid_bg.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        }
                    }
                }
                break;
            // Switches the background strip to image entries. The other two gradient options
            // refill colourList instead.
            case R.id.img_gradients_img:
                loadImageBackgrounds();
                break;
            // Reloads solid colours into all seven colour lists, not only the background list, and
            // shows rv_bg in place of the image grid.
            case R.id.img_solid_color:
                loadSolidColours();
                rv_img_bg.setVisibility(View.GONE);
                rv_bg.setVisibility(View.VISIBLE);
                break;
            case R.id.img_gradients_bicolor:
                loadBicolorGradients();
                break;
            case R.id.img_gradients:
                loadColourGradients();
                break;
            // Turns the whole collage by passing 90 as the second argument. The flips instead pass
            // 0 and put 1 in the third argument (horizontal) or the fourth (vertical), with -1 in
            // the other.
            case R.id.img_rotate:
                jsv_template.setRotate(false, 90, -1, -1, bitmapS);
                break;
            case R.id.img_flip_y:
                jsv_template.setRotate(false, 0, -1, 1, bitmapS);
                break;
            case R.id.img_flip_x:
                jsv_template.setRotate(false, 0, 1, -1, bitmapS);
                break;
            case R.id.img_filter:
                resetToolIcons();
                img_filter.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                if (rl_filter.getVisibility() == View.GONE) {
                    if (index != -1) {
                        wordsViews.get(index).setIsEdit(false);
                        index = -1;
                    }
                    if (dwvIndex != -1) {
                        dwvList.get(dwvIndex).setIsEdit(false);
                        dwvIndex = -1;
                    }
                    if (stickerIndex != -1) {
                        stickersViews.get(stickerIndex).setEdit(false);
                        stickerIndex = -1;
                    }
                    type = 2;
                    rl_filter.startAnimation(slideInAnim);
                    rl_filter.setVisibility(View.VISIBLE);
                    if (ll_bg.getVisibility() == View.VISIBLE) {
                        ll_bg.startAnimation(slideOutAnim);
                        ll_bg.setVisibility(View.GONE);
                    }
                    if (ll_margin.getVisibility() == View.VISIBLE) {
                        ll_margin.startAnimation(slideOutAnim);
                        ll_margin.setVisibility(View.GONE);
                    }
                    if (rl_stickers.getVisibility() == View.VISIBLE) {
                        rl_stickers.startAnimation(slideOutAnim);
                        rl_stickers.setVisibility(View.GONE);
                    }
                    if (rl_layer.getVisibility() == View.VISIBLE) {
                        rl_layer.startAnimation(slideOutAnim);
                        rl_layer.setVisibility(View.GONE);
                    }
                    if (ll_text.getVisibility() == View.VISIBLE) {
                        ll_text.startAnimation(slideOutAnim);
                        ll_text.setVisibility(View.GONE);
                    }
                    if (ll_text_title.getVisibility() == View.VISIBLE) {
                        ll_text_title.startAnimation(slideOutAnim);
                        ll_text_title.setVisibility(View.GONE);
                    }
                }
                break;
            // Background tool: same panel swap with type 1. Solid colours are loaded only on the
            // first opening, so a gradient list picked later stays in place on reopening.
            case R.id.img_bg:
                resetToolIcons();
                img_bg.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                if (ll_bg.getVisibility() == View.GONE) {
                    if (index != -1) {
                        wordsViews.get(index).setIsEdit(false);
                        index = -1;
                    }
                    if (dwvIndex != -1) {
                        dwvList.get(dwvIndex).setIsEdit(false);
                        dwvIndex = -1;
                    }
                    if (stickerIndex != -1) {
                        stickersViews.get(stickerIndex).setEdit(false);
                        stickerIndex = -1;
                    }
                    type = 1;
                    ll_bg.startAnimation(slideInAnim);
                    ll_bg.setVisibility(View.VISIBLE);
                    if (isFirst) {
                        isFirst = false;
                        loadSolidColours();
                        rv_img_bg.setVisibility(View.GONE);
                        rv_bg.setVisibility(View.VISIBLE);
                    }
                    if (ll_margin.getVisibility() == View.VISIBLE) {
                        ll_margin.startAnimation(slideOutAnim);
                        ll_margin.setVisibility(View.GONE);
                    }
                    if (rl_filter.getVisibility() == View.VISIBLE) {
                        rl_filter.startAnimation(slideOutAnim);
                        rl_filter.setVisibility(View.GONE);
                    }
                    if (rl_stickers.getVisibility() == View.VISIBLE) {
                        rl_stickers.startAnimation(slideOutAnim);
                        rl_stickers.setVisibility(View.GONE);
                    }
                    if (rl_layer.getVisibility() == View.VISIBLE) {
                        rl_layer.startAnimation(slideOutAnim);
                        rl_layer.setVisibility(View.GONE);
                    }
                    if (ll_text.getVisibility() == View.VISIBLE) {
                        ll_text.startAnimation(slideOutAnim);
                        ll_text.setVisibility(View.GONE);
                    }
                    if (ll_text_title.getVisibility() == View.VISIBLE) {
                        ll_text_title.startAnimation(slideOutAnim);
                        ll_text_title.setVisibility(View.GONE);
                    }
                }
                break;
            // Export: logs the analytics event "ImgEdit", shows the dialog, creates the save
            // folder if it is missing, builds a time-stamped PNG name, clears the canvas cell
            // selection and captures the view.
            case R.id.ll_export:
                MobclickAgent.onEvent(this, "ImgEdit");
                createDlg();
                //开始创建文件夹
                File editFile = new File(AppConfig.IMAGE_SAVE);
                //判断是否存在
                if (!editFile.exists()) {
                    //该存储目录未创建
                    editFile.mkdirs();
                }
                // The name ends in .png, so saveBitmap chooses PNG and sets quality to 100.
                saveFilePath = AppConfig.IMAGE_SAVE + "png_" + System.currentTimeMillis() + ".png";
                // Deselecting the cell first keeps the selection highlight out of the captured
                // image.
                jsv_template.setDeselect();
                finishExport();
                break;
            // Margin tool: same panel swap with type 0, the value that the close paths use to
            // reopen the margin panel.
            case R.id.img_margin:
                resetToolIcons();
                img_margin.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                if (ll_margin.getVisibility() == View.GONE) {
                    if (index != -1) {
                        wordsViews.get(index).setIsEdit(false);
                        index = -1;
                    }
                    if (dwvIndex != -1) {
                        dwvList.get(dwvIndex).setIsEdit(false);
                        dwvIndex = -1;
                    }
                    if (stickerIndex != -1) {
                        stickersViews.get(stickerIndex).setEdit(false);
                        stickerIndex = -1;
                    }
                    type = 0;
                    ll_margin.startAnimation(slideInAnim);
                    ll_margin.setVisibility(View.VISIBLE);
                    if (ll_bg.getVisibility() == View.VISIBLE) {
                        ll_bg.startAnimation(slideOutAnim);
                        ll_bg.setVisibility(View.GONE);
                    }
                    if (rl_filter.getVisibility() == View.VISIBLE) {
                        rl_filter.startAnimation(slideOutAnim);
                        rl_filter.setVisibility(View.GONE);
                    }
                    if (rl_stickers.getVisibility() == View.VISIBLE) {
                        rl_stickers.startAnimation(slideOutAnim);
                        rl_stickers.setVisibility(View.GONE);
                    }
                    if (rl_layer.getVisibility() == View.VISIBLE) {
                        rl_layer.startAnimation(slideOutAnim);
                        rl_layer.setVisibility(View.GONE);
                    }
                    if (ll_text.getVisibility() == View.VISIBLE) {
                        ll_text.startAnimation(slideOutAnim);
                        ll_text.setVisibility(View.GONE);
                    }
                    if (ll_text_title.getVisibility() == View.VISIBLE) {
                        ll_text_title.startAnimation(slideOutAnim);
                        ll_text_title.setVisibility(View.GONE);
                    }
                }
                break;
            // The close icon goes through the same confirmation dialog as the hardware back key.
            case R.id.img_close:
                onBackPressed();
                break;
        }
    }

    /**
     * Loads the shared slide-in and slide-out animations. The slide-out duration is forced to 200
     * ms whatever the resource declares.
     */
    private void initAnimations() {
        slideInAnim = AnimationUtils.loadAnimation(ImgEditAct.this, R.anim.slide_bottom_in);
        slideOutAnim = AnimationUtils.loadAnimation(ImgEditAct.this, R.anim.slide_bottom_out);
        slideOutAnim.setDuration(200);
    }

    /**
     * Returns an image of the view. An ImageView holding a BitmapDrawable returns that drawable's
     * own Bitmap; any other view is drawn into a new ARGB_8888 bitmap of its current size.
     */
    public static Bitmap captureView(View v) {
        if (v instanceof ImageView) {
            Drawable drawable = ((ImageView) v).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        // Clearing focus first keeps focus-dependent drawing, such as a cursor or focused state,
        // out of the capture.
        v.clearFocus();
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so the
        // view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        if (null != bitmap) {
            Canvas canvas = new Canvas(bitmap);
            v.draw(canvas);
            // Detaches the bitmap from the canvas so the returned bitmap is not tied to it.
            canvas.setBitmap(null);
        }
        return bitmap;
    }

    /**
     * Compression quality shared by all instances because it is static. It starts at 0 and becomes
     * 100 the first time a non-JPEG name is saved.
     */
    private static int quality = 0;

    /**
     * Encodes the bitmap to bitName, asks the media scanner to index the file and opens
     * SaveSuccessAct with the path. It is called on a worker thread from finishExport and returns
     * quietly on a null bitmap or an undeletable old file.
     */
    public void saveBitmap(Context context, Bitmap mBitmap, String bitName) {
        if (mBitmap == null) {
            return;
        }
        File f = new File(bitName);
        Bitmap.CompressFormat format;
        String imgType = f.getAbsolutePath();
        // Takes the text after the last dot, for example "/x/png_17.png" gives "png". With no dot,
        // lastIndexOf returns -1, so the whole path is used and PNG is chosen.
        imgType = imgType.substring(imgType.lastIndexOf(".") + 1).toLowerCase();
        if ("jpg".equals(imgType) || "jpeg".equals(imgType)) {
            format = Bitmap.CompressFormat.JPEG;
        } else {
            format = Bitmap.CompressFormat.PNG;
            quality = 100;
        }
        // An existing file is deleted first. If the delete fails the method returns without
        // writing or opening the success screen.
        if (f.exists()) {
            if (!f.delete()) {
                return;
            }
        }
        // The try-with-resources block closes the stream even when compress or a broadcast throws.
        try (FileOutputStream fileOutputStream = new FileOutputStream(f)) {
            mBitmap.compress(format, quality, fileOutputStream);
            fileOutputStream.flush();
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(f)));
            BaseApplication.sContext.sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + bitName)));
            Bundle bundle = new Bundle();
            bundle.putString("path", bitName);
            // The success screen must start from the UI thread, while this method runs on the
            // export worker.
            runOnUiThread(() -> startIntent(SaveSuccessAct.class, bundle));
        } catch (Exception e) {
            // Any failure is swallowed without logging, so no success screen opens. finishExport
            // still closes the dialog afterwards.
            e.fillInStackTrace();
        }
    }


    /**
     * Applies a typeface to the selected text overlay. The value "no" and already-downloaded files
     * are applied at once; any other entry is downloaded to its local path first and applied on
     * completion.
     */
    private void onTextTypefaceSelected(View view, int position, TypefaceEntity typefaceEntity) {
        if (typefaceList.get(position).typeface.equals("no")) {
            if (index != -1) {
                wordsViews.get(index).onTextTypeface(typefaceEntity.typeface);
            }
        } else {
            // The typeface field already holds the full local path (set in setView), so the same
            // string is used for the existence check and for the download target.
            if (new File(typefaceEntity.typeface).exists()) {
                if (index != -1) {
                    wordsViews.get(index).onTextTypeface(typefaceEntity.typeface);
                }
            } else {
                CommonUtils.download(typefaceEntity.file_url, typefaceEntity.typeface, new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // The dialog appears once the download is queued, in the pending callback,
                        // not before the download call.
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
                        // index is read when the download completes, so the typeface goes to
                        // whichever text overlay is selected at that moment, or to none.
                        if (index != -1) {
                            wordsViews.get(index).onTextTypeface(typefaceEntity.typeface);
                        }
                        // Refreshes the strip so the adapter can show the entry as downloaded.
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
            }
        }
    }

    /**
     * Title counterpart of onTextTypefaceSelected, applied to the overlay at dwvIndex. It reads
     * typefaceList at the title-strip position, which works because both lists hold the same
     * entity objects.
     */
    private void onTitleTypefaceSelected(View view, int position, TypefaceEntity typefaceEntity) {
        if (typefaceList.get(position).typeface.equals("no")) {
            if (dwvIndex != -1) {
                dwvList.get(dwvIndex).onTextTypeface(typefaceEntity.typeface);
            }
        } else {
            if (new File(typefaceEntity.typeface).exists()) {
                if (dwvIndex != -1) {
                    dwvList.get(dwvIndex).onTextTypeface(typefaceEntity.typeface);
                }
            } else {
                CommonUtils.download(typefaceEntity.file_url, typefaceEntity.typeface, new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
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
                        if (dwvIndex != -1) {
                            dwvList.get(dwvIndex).onTextTypeface(typefaceEntity.typeface);
                        }
                        typefaceTitleAdapter.notifyDataSetChanged();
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
        }
    }

    /**
     * Exchanges two cells across all four per-image lists so they stay aligned, then rebuilds the
     * canvas. showS is not swapped, so each layout slot keeps its own margin, padding and fillet.
     */
    private void swapItems(int index, int newIndex) {
        CommonUtils.swap(imgPaths, index, newIndex);
        CommonUtils.swap(bitmaps, index, newIndex);
        CommonUtils.swap(bitmapS, index, newIndex);
        CommonUtils.swap(matrixList, index, newIndex);
        // Uses the stored templateW and templateH, so a swap redraws at the size chosen by the
        // last onRatioTemplatePlate.
        jsv_template.setHeightS(matrixList, bitmaps, templateW, templateH, showS);
    }

    /**
     * Posts the sizing to rl_template's queue so it runs after the container has been measured.
     * Before layout, getWidth and getHeight return 0.
     */
    public void setTemplateRatio(int regionPattern) {
        rl_template.post(() -> onRatioTemplatePlate(regionPattern));
    }

    /**
     * Fits the card inside the container minus 20 dp in each dimension for the chosen ratio: 0
     * square, 1 is 3:4, 2 is 4:3, 3 is 9:16, 4 is 16:9. It then stores the size and loads the
     * canvas, and any other pattern keeps the card's existing params.
     */
    private void onRatioTemplatePlate(int pattern) {
        int maxW = rl_template.getWidth() - CommonUtils.dip2px(20);
        int maxH = rl_template.getHeight() - CommonUtils.dip2px(20);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cv_template.getLayoutParams();
        switch (pattern) {
            case 0:
                // Square: the side is the smaller bound, for example maxW 1000 and maxH 1200 give
                // 1000 × 1000.
                if (maxW > maxH) {
                    layoutParams.width = maxH;
                    layoutParams.height = maxH;
                } else {
                    layoutParams.width = maxW;
                    layoutParams.height = maxW;
                }
                break;
            case 1:
                // Cross-multiplying compares the ratios in integers. With maxW 1000 and maxH 1200,
                // 4000 > 3600, so height is limited: 900 × 1200.
                if (maxW * 4 > maxH * 3) {
                    layoutParams.width = maxH * 3 / 4;
                    layoutParams.height = maxH;
                } else {
                    layoutParams.width = maxW;
                    layoutParams.height = maxW * 4 / 3;
                }
                break;
            case 2:
                // With maxW 1000 and maxH 1200, 3000 is not greater than 4800, so width is
                // limited: 1000 × 750.
                if (maxW * 3 > maxH * 4) {
                    layoutParams.width = maxH * 4 / 3;
                    layoutParams.height = maxH;
                } else {
                    layoutParams.width = maxW;
                    layoutParams.height = maxW * 3 / 4;
                }
                break;
            case 3:
                // With maxW 1000 and maxH 1200, 16000 > 10800, so height is limited: 1200 × 9 / 16
                // = 675 wide, 1200 high.
                if (maxW * 16 > maxH * 9) {
                    layoutParams.width = maxH * 9 / 16;
                    layoutParams.height = maxH;
                } else {
                    layoutParams.width = maxW;
                    layoutParams.height = maxW * 16 / 9;
                }
                break;
            case 4:
                // With maxW 1000 and maxH 1200, 9000 is not greater than 19200, so width is
                // limited: 1000 × 562 (integer division of 9000 / 16).
                if (maxW * 9 > maxH * 16) {
                    layoutParams.width = maxH * 16 / 9;
                    layoutParams.height = maxH;
                } else {
                    layoutParams.width = maxW;
                    layoutParams.height = maxW * 9 / 16;
                }
                break;
        }
        // Overlays, stickers and swaps use these stored values, so they match the card's new size
        // only after this line runs.
        templateW = layoutParams.width;
        templateH = layoutParams.height;
        cv_template.setLayoutParams(layoutParams);
        jsv_template.setHeightS(matrixList, bitmaps, templateW, templateH, showS);
        // Syncs the margin and padding bars to the first cell. When the value changes, the
        // seek-bar listener writes that value back to every cell.
        if (showS.size() > 0) {
            sb_margin.setProgress(showS.get(0).margin * 2);
            sb_padding.setProgress(showS.get(0).podding * 4);
        }
    }

    /**
     * Puts the unselected chip background on all seven top-level tool icons. Callers then set the
     * selected background on exactly one of them.
     */
    public void resetToolIcons() {//初始化底部icon
        img_margin.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_chip));
        img_filter.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_chip));
        img_bg.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_chip));
        img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_chip));
        img_layer.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_chip));
        img_txt.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_chip));
        img_title.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_chip));
    }

    /**
     * peekDecorView returns null when the window has no decor yet, and there is then no token to
     * hide the keyboard from.
     */
    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View localView = getWindow().peekDecorView();
        if (null != localView) {
            inputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }
    }

    /**
     * Attaches the three input watchers, which turn typed text into per-character lists for the
     * selected overlay. The focus listeners attached first have empty bodies.
     */
    public void bindTextWatchers() {
        et_words.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        et_title1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        et_title2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        et_words.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Text longer than maxWords is cut to its first 100 characters. The setText call
                // triggers this watcher again with the shorter text, and return skips processing
                // the over-long value.
                if (s.length() > maxWords) {
                    et_words.setText(s.toString().substring(0, maxWords));
                    // Puts the cursor at the end of the trimmed text, so trailing spaces or
                    // newlines end up after the cursor.
                    et_words.setSelection(et_words.getText().toString().trim().length());
                    return;
                }
                /* 添加换行符 */
                ArrayList<Integer> lineBreakList = new ArrayList<>();
                // Line breaks become character positions in the newline-free text. For
                // "ab\ncde\nf" the parts are ["ab","cde","f"] and the breaks are [2, 5]. split
                // drops trailing empty parts, so "a\n" gives no break.
                String[] ss = s.toString().split("\n");
                String ss1 = s.toString().replace("\n", "");
                ArrayList<String> sList = new ArrayList<>();
                // Splits by UTF-16 char, so a character outside the Basic Multilingual Plane, such
                // as most emoji, becomes two list entries.
                for (int i = 0; i < ss1.length(); i++) {
                    sList.add(ss1.substring(i, i + 1));
                }
                // Needs index to point at a valid text overlay. addTextView sets index before
                // calling setText for that reason.
                wordsViews.get(index).setTextWord(sList);
                // Line breaks are sent only when there are at least two lines; otherwise null
                // clears any breaks stored earlier.
                if (ss.length > 1) {
                    int position = 0;
                    for (int i = 0; i < ss.length; i++) {
                        if (i != 0) {
                            position += ss[i - 1].length();
                            lineBreakList.add(position);
                        }
                    }
                    wordsViews.get(index).setLineBreakList(lineBreakList);
                } else {
                    wordsViews.get(index).setLineBreakList(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        et_title1.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 10) {
                    et_title1.setText(s.toString().substring(0, 10));
                    et_title1.setSelection(et_title1.getText().toString().trim().length());
                    return;
                }
                String ss1 = s.toString().replace("\n", "");
                ArrayList<String> sList1 = new ArrayList<>();
                for (int i = 0; i < ss1.length(); i++) {
                    sList1.add(ss1.substring(i, i + 1));
                }
                // Writes to the title at dwvIndex, so that index must be valid whenever et_title1
                // text changes. addTitleView sets it before its setText calls.
                dwvList.get(dwvIndex).setText1(sList1);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        et_title2.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 10) {
                    et_title2.setText(s.toString().substring(0, 10));
                    et_title2.setSelection(et_title2.getText().toString().trim().length());
                    return;
                }
                String ss1 = s.toString().replace("\n", "");
                ArrayList<String> sList1 = new ArrayList<>();
                for (int i = 0; i < ss1.length(); i++) {
                    sList1.add(ss1.substring(i, i + 1));
                }
                dwvList.get(dwvIndex).setText2(sList1);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Hides all seven sub-panels of the text tool so the caller can show exactly one.
     */
    public void hideTextPanels() {
        rv_examples.setVisibility(View.GONE);
        ll_txt_color.setVisibility(View.GONE);
        ll_txt_details.setVisibility(View.GONE);
        ll_projection.setVisibility(View.GONE);
        ll_stroke.setVisibility(View.GONE);
        ll_bg_frame.setVisibility(View.GONE);
        rv_typeface.setVisibility(View.GONE);
    }

    /**
     * Hides the five title sub-panels. The title tool has no stroke or shadow panel.
     */
    public void hideTitlePanels() {
        rv_examples_title.setVisibility(View.GONE);
        ll_txt_color_title.setVisibility(View.GONE);
        ll_txt_details_title.setVisibility(View.GONE);
        ll_bg_frame_title.setVisibility(View.GONE);
        rv_typeface_title.setVisibility(View.GONE);
    }

    /* 色彩渐变 */
    public void loadColourGradients() {
        // colourStarts and colourEnds are parallel, and entry i pairs their values. Filling
        // colourList replaces whatever the background strip showed before.
        colourList.clear();
        for (int i = 0; i < ColourUtils.colourStarts.length; i++) {
            ColourBgEntity colourBgEntity = new ColourBgEntity();
            colourBgEntity.startColor = ColourUtils.colourStarts[i];
            colourBgEntity.endColor = ColourUtils.colourEnds[i];
            colourList.add(colourBgEntity);
        }
        colourBgAdapter.notifyDataSetChanged();
        rv_img_bg.setVisibility(View.GONE);
        rv_bg.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the image background entries from three parallel arrays (preview, type, file name)
     * and shows the grid in place of the colour strip.
     */
    public void loadImageBackgrounds() {
        imgBgList.clear();
        for (int i = 0; i < ColourUtils.bgList.length; i++) {
            ColourBgEntity colourBgEntity = new ColourBgEntity();
            colourBgEntity.imgPath = ColourUtils.bgList[i];
            colourBgEntity.bgType = ColourUtils.bgTypeList[i];
            // updatePath is the file name used both for the local cache path and for the download
            // in colourItemClickListener.
            colourBgEntity.updatePath = ColourUtils.bgUpdateList[i];
            imgBgList.add(colourBgEntity);
        }
        imgBgAdapter.notifyDataSetChanged();
        rv_img_bg.setVisibility(View.VISIBLE);
        rv_bg.setVisibility(View.GONE);
    }

    /* 双色渐变 */
    public void loadBicolorGradients() {
        // Same as loadColourGradients but from the bicolour arrays colourStartsB and colourEndsB.
        colourList.clear();
        for (int i = 0; i < ColourUtils.colourStartsB.length; i++) {
            ColourBgEntity colourBgEntity = new ColourBgEntity();
            colourBgEntity.startColor = ColourUtils.colourStartsB[i];
            colourBgEntity.endColor = ColourUtils.colourEndsB[i];
            colourList.add(colourBgEntity);
        }
        colourBgAdapter.notifyDataSetChanged();
        rv_img_bg.setVisibility(View.GONE);
        rv_bg.setVisibility(View.VISIBLE);
    }


    /**
     * Refills all seven colour lists with solid colours. Each colour gets one entity object that
     * is added to every list, so a selection flag set through one strip also appears in the
     * others.
     */
    public void loadSolidColours() {
        colourList.clear();
        textColourList.clear();
        textTitleColourList.clear();
        projectionColourList.clear();
        strokeColourList.clear();
        bgFrameColourList.clear();
        bgFrameColourTitlList.clear();
        for (int i = 0; i < ColourUtils.coloursList.length; i++) {
            ColourBgEntity bcEntity = new ColourBgEntity();
            bcEntity.colour = ColourUtils.coloursList[i];
            colourList.add(bcEntity);
            textColourList.add(bcEntity);
            textTitleColourList.add(bcEntity);
            projectionColourList.add(bcEntity);
            strokeColourList.add(bcEntity);
            bgFrameColourList.add(bcEntity);
            bgFrameColourTitlList.add(bcEntity);
        }
        colourBgAdapter.notifyDataSetChanged();
        textColorAdapter.notifyDataSetChanged();
        textColorTitleAdapter.notifyDataSetChanged();
        projectionColorAdapter.notifyDataSetChanged();
        strokeColorAdapter.notifyDataSetChanged();
        bgFrameColorAdapter.notifyDataSetChanged();
        bgFrameColorTitlAdapter.notifyDataSetChanged();
    }

    /**
     * Adds a two-line title overlay and selects it. It turns off edit mode on every text and title
     * view, inflates the title root at half the template size, wires its callbacks, appends it and
     * resets the title bars to their defaults.
     */
    public void addTitleView(String title1, String title2) {
        for (int i = 0; i < wordsViews.size(); i++) {
            wordsViews.get(i).setIsEdit(false);
        }
        for (int i = 0; i < dwvList.size(); i++) {
            dwvList.get(i).setIsEdit(false);
        }
        View view_word = View.inflate(ImgEditAct.this, R.layout.title_view, null);
        DivisionWordsView dwv_word = (DivisionWordsView) view_word.findViewById(R.id.dwv_word);
        // Half of templateW and templateH is passed to the view, which is 0 when the ratio has not
        // been applied yet.
        dwv_word.setWH_hd(templateW / 2, templateH / 2, 0);
        dwv_word.setIsEdit(true);
        dwv_word.setClickListener(new DivisionWordsView.OnMenuClickListener() {
            // A b value of true means this title was selected. That clears text and sticker
            // selection, stores dwvIndex, syncs the bars and frame icons and opens the title panel
            // if needed. false closes the input row and keyboard and restores the last tool panel.
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onBt(DivisionWordsView v, boolean b) {
                for (int i = 0; i < dwvList.size(); i++) {
                    if (v == dwvList.get(i)) {
                        if (b) {
                            if (index != -1) {
                                wordsViews.get(index).setIsEdit(false);
                                index = -1;
                            }

                            if (stickerIndex != -1) {
                                stickersViews.get(stickerIndex).setEdit(false);
                                stickerIndex = -1;
                            }
                            dwvIndex = i;
                            // For example, a proportion of 0.5 sets the bar to 50. The listener
                            // fires only on a change, writing the same value back.
                            sb_proportion.setProgress((int) (dwvList.get(i).proportion * 100));
                            resetToolIcons();
                            img_title.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                            if (ll_text_title.getVisibility() == View.GONE) {
                                hideTitlePanels();
                                rv_examples_title.setVisibility(View.VISIBLE);
                                ll_text_title.startAnimation(slideInAnim);
                                ll_text_title.setVisibility(View.VISIBLE);
                                if (ll_bg.getVisibility() == View.VISIBLE) {
                                    ll_bg.startAnimation(slideOutAnim);
                                    ll_bg.setVisibility(View.GONE);
                                }
                                if (ll_margin.getVisibility() == View.VISIBLE) {
                                    ll_margin.startAnimation(slideOutAnim);
                                    ll_margin.setVisibility(View.GONE);
                                }
                                if (rl_filter.getVisibility() == View.VISIBLE) {
                                    rl_filter.startAnimation(slideOutAnim);
                                    rl_filter.setVisibility(View.GONE);
                                }
                                if (rl_stickers.getVisibility() == View.VISIBLE) {
                                    rl_stickers.startAnimation(slideOutAnim);
                                    rl_stickers.setVisibility(View.GONE);
                                }
                                if (ll_text.getVisibility() == View.VISIBLE) {
                                    ll_text.startAnimation(slideOutAnim);
                                    ll_text.setVisibility(View.GONE);
                                }
                            }
                            // Inverse of the alpha mapping: alpha 60 → ((60 - 20) * 5 + 3) / 4 = 50.
                            sb_transparent_title.setProgress(((dwvList.get(i).getTxtAlpha() - 20) * 5 + 3) / 4);
                            // getSpacingX returns the raw progress stored by setSpacingX, so the
                            // bar returns to the exact position the user left.
                            sb_spacing_x_title.setProgress(dwvList.get(i).getSpacingX());
                            if (dwvIndex != -1 && dwvIndex < dwvList.size()) {
                                img_text_1.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                img_text_2.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                                ss = 1;
                                resetTitleFrameIcons();
                                if (dwvList.get(dwvIndex).frame_type1 == 0) {
                                    img_wu_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                } else if (dwvList.get(dwvIndex).frame_type1 == 1) {
                                    img_dotted_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                } else if (dwvList.get(dwvIndex).frame_type1 == 2) {
                                    img_solid_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                } else if (dwvList.get(dwvIndex).frame_type1 == 3) {
                                    img_solid_bg_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                }
                            }
                        } else {
                            // Deselecting hides the title input row and keyboard and clears
                            // dwvIndex before the panel restore switch.
                            ll_title.setVisibility(View.GONE);
                            hideKeyboard();
                            dwvIndex = -1;
                            switch (type) {
                                case 0:
                                    ll_margin.startAnimation(slideInAnim);
                                    ll_margin.setVisibility(View.VISIBLE);
                                    resetToolIcons();
                                    img_margin.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                                    break;
                                case 1:
                                    ll_bg.startAnimation(slideInAnim);
                                    ll_bg.setVisibility(View.VISIBLE);
                                    resetToolIcons();
                                    img_bg.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                                    break;
                                case 2:
                                    rl_filter.startAnimation(slideInAnim);
                                    rl_filter.setVisibility(View.VISIBLE);
                                    resetToolIcons();
                                    img_filter.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                                    break;
                                case 3:
                                    rl_stickers.startAnimation(slideInAnim);
                                    rl_stickers.setVisibility(View.VISIBLE);
                                    resetToolIcons();
                                    img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                                    break;
                                case 4:
                                    rl_layer.startAnimation(slideInAnim);
                                    rl_layer.setVisibility(View.VISIBLE);
                                    resetToolIcons();
                                    img_layer.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                                    break;
                            }
                            if (ll_text_title.getVisibility() == View.VISIBLE) {
                                ll_text_title.startAnimation(slideOutAnim);
                                ll_text_title.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Every other title leaves edit mode, so after the loop only the tapped
                        // one can still be editable.
                        dwvList.get(i).setIsEdit(false);
                    }
                }
            }

            @Override
            public void onTranslation(float x, float y) {

            }

            @Override
            public void onRotationScale(float rotation, float scaleDist) {
            }

            // Title close from the overlay's own menu. It follows the same removal and panel
            // restore as the img_close_txt_title button and does nothing when no title is
            // selected.
            @Override
            public void onClose() {
                if (dwvIndex != -1) {
                    rl_add_words.removeView(titleViews.get(dwvIndex));
                    titleViews.remove(dwvIndex);
                    dwvList.remove(dwvIndex);
                    dwvIndex = -1;
                    switch (type) {
                        case 0:
                            ll_margin.startAnimation(slideInAnim);
                            ll_margin.setVisibility(View.VISIBLE);
                            resetToolIcons();
                            img_margin.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                            break;
                        case 1:
                            ll_bg.startAnimation(slideInAnim);
                            ll_bg.setVisibility(View.VISIBLE);
                            resetToolIcons();
                            img_bg.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                            break;
                        case 2:
                            rl_filter.startAnimation(slideInAnim);
                            rl_filter.setVisibility(View.VISIBLE);
                            resetToolIcons();
                            img_filter.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                            break;
                        case 3:
                            rl_stickers.startAnimation(slideInAnim);
                            rl_stickers.setVisibility(View.VISIBLE);
                            resetToolIcons();
                            img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                            break;
                        case 4:
                            rl_layer.startAnimation(slideInAnim);
                            rl_layer.setVisibility(View.VISIBLE);
                            resetToolIcons();
                            img_layer.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                            break;
                    }
                    if (ll_text_title.getVisibility() == View.VISIBLE) {
                        ll_text_title.startAnimation(slideOutAnim);
                        ll_text_title.setVisibility(View.GONE);
                    }
                }
            }

            // The overlay supplies its two lines. They are written into the input fields after the
            // keyboard is requested, and each setText fires a watcher that updates the selected
            // title.
            @Override
            public void onEdit(String title1, String title2) {
                ll_title.setVisibility(View.VISIBLE);
                showKeyboard(et_title1);
                et_title1.setText(title1);
                et_title2.setText(title2);
            }

        });
        // Appended to both title lists at the same position, keeping titleViews and dwvList
        // paired.
        titleViews.add(view_word);
        dwvList.add(dwv_word);
        rl_add_words.addView(view_word);
        // dwvIndex must point at the new view before the setText calls below, because the title
        // watchers write to dwvList.get(dwvIndex).
        dwvIndex = titleViews.size() - 1;
        et_title1.setText(title1);
        et_title2.setText(title2);
        // Defaults through the seek-bar listener: alpha 20 + 100 * 4 / 5 = 100, spacing 0 dp,
        // proportion 0.5. A bar already at its default value does not fire, and the new view then
        // keeps its own initial values.
        sb_transparent_title.setProgress(100);
        sb_spacing_x_title.setProgress(50);
        sb_proportion.setProgress(50);
    }

    //重置文字的边框图像
    public void resetFrameIcons() {
        // Clears the four frame-type indicators of the text tool before one is set again.
        img_wu.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
        img_dotted_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
        img_solid_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
        img_solid_bg.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
    }

    //重置标题的边框图像
    public void resetTitleFrameIcons() {
        // Title counterpart of resetFrameIcons for the four title frame indicators.
        img_wu_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
        img_dotted_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
        img_solid_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
        img_solid_bg_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
    }

    /**
     * Adds a free-text overlay with str as its text and selects it. It mirrors addTitleView, with
     * the text lists, index and the text bars, and gets the same half-template size.
     */
    public void addTextView(String str) {
        for (int i = 0; i < dwvList.size(); i++) {
            dwvList.get(i).setIsEdit(false);
        }
        for (int i = 0; i < wordsViews.size(); i++) {
            wordsViews.get(i).setIsEdit(false);
        }
        View view_word = View.inflate(ImgEditAct.this, R.layout.text_view, null);
        WrittenWordsView wwv_word = (WrittenWordsView) view_word.findViewById(R.id.wwv_word);
        wwv_word.setWH_hd(templateW / 2, templateH / 2, 0);
        wwv_word.setIsEdit(true);
        wwv_word.setClickListener(new WrittenWordsView.OnMenuClickListener() {
            @Override
            public void onTranslation(float x, float y) {
            }

            @Override
            public void onRotationScale(float rotation, float scaleDist) {
            }

            // Removes the selected text overlay from rl_add_words and both lists, then brings back
            // the panel recorded in type. It does nothing when index is -1.
            @Override
            public void onClose() {
                if (index != -1) {
                    rl_add_words.removeView(viewsWords.get(index));
                    viewsWords.remove(index);
                    wordsViews.remove(index);
                    index = -1;
                    switch (type) {
                        case 0:
                            ll_margin.startAnimation(slideInAnim);
                            ll_margin.setVisibility(View.VISIBLE);
                            resetToolIcons();
                            img_margin.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                            break;
                        case 1:
                            ll_bg.startAnimation(slideInAnim);
                            ll_bg.setVisibility(View.VISIBLE);
                            resetToolIcons();
                            img_bg.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                            break;
                        case 2:
                            rl_filter.startAnimation(slideInAnim);
                            rl_filter.setVisibility(View.VISIBLE);
                            resetToolIcons();
                            img_filter.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                            break;
                        case 3:
                            rl_stickers.startAnimation(slideInAnim);
                            rl_stickers.setVisibility(View.VISIBLE);
                            resetToolIcons();
                            img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                            break;
                        case 4:
                            rl_layer.startAnimation(slideInAnim);
                            rl_layer.setVisibility(View.VISIBLE);
                            resetToolIcons();
                            img_layer.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                            break;
                    }
                    if (ll_text.getVisibility() == View.VISIBLE) {
                        ll_text.startAnimation(slideOutAnim);
                        ll_text.setVisibility(View.GONE);
                    }
                }
            }

            // A b value of true means this text was selected. That clears title and sticker
            // selection, stores index, opens the text panel if hidden and syncs the bars and frame
            // icons to the view. false hides the input row and keyboard and restores the last tool
            // panel.
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onBt(WrittenWordsView v, boolean b) {
                for (int i = 0; i < wordsViews.size(); i++) {
                    if (v == wordsViews.get(i)) {
                        if (b) {
                            if (dwvIndex != -1) {
                                dwvList.get(dwvIndex).setIsEdit(false);
                                dwvIndex = -1;
                            }
                            if (stickerIndex != -1) {
                                stickersViews.get(stickerIndex).setEdit(false);
                                stickerIndex = -1;
                            }
                            index = i;
                            resetToolIcons();
                            img_txt.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                            if (ll_text.getVisibility() == View.GONE) {
                                hideTextPanels();
                                rv_examples.setVisibility(View.VISIBLE);
                                ll_text.startAnimation(slideInAnim);
                                ll_text.setVisibility(View.VISIBLE);
                                if (ll_bg.getVisibility() == View.VISIBLE) {
                                    ll_bg.startAnimation(slideOutAnim);
                                    ll_bg.setVisibility(View.GONE);
                                }
                                if (ll_margin.getVisibility() == View.VISIBLE) {
                                    ll_margin.startAnimation(slideOutAnim);
                                    ll_margin.setVisibility(View.GONE);
                                }
                                if (rl_filter.getVisibility() == View.VISIBLE) {
                                    rl_filter.startAnimation(slideOutAnim);
                                    rl_filter.setVisibility(View.GONE);
                                }
                                if (rl_stickers.getVisibility() == View.VISIBLE) {
                                    rl_stickers.startAnimation(slideOutAnim);
                                    rl_stickers.setVisibility(View.GONE);
                                }
                                if (ll_text_title.getVisibility() == View.VISIBLE) {
                                    ll_text_title.startAnimation(slideOutAnim);
                                    ll_text_title.setVisibility(View.GONE);
                                }
                            }
                            // Inverse of the 20..100 alpha mapping so the bar matches the view:
                            // alpha 100 → (80 * 5 + 3) / 4 = 100.
                            sb_transparent.setProgress(((wordsViews.get(i).getTxtAlpha() - 20) * 5 + 3) / 4);
                            // getLoding returns the raw progress that setSpacingX stored, so the
                            // bar can be restored without reversing the dp conversion.
                            sb_spacing_x.setProgress(wordsViews.get(i).getLoding());
                            // Inverse of dip2px(progress / 5): the pixel spacing is multiplied by
                            // 5 and converted back to dp, giving the original progress up to
                            // rounding.
                            sb_spacing_y.setProgress(CommonUtils.px2dip(wordsViews.get(i).getSpacingY() * 5));
                            if (index != -1 && index < wordsViews.size()) {
                                resetFrameIcons();
                                if (wordsViews.get(index).frame_type == 0) {
                                    img_wu.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                } else if (wordsViews.get(index).frame_type == 1) {
                                    img_dotted_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                } else if (wordsViews.get(index).frame_type == 2) {
                                    img_solid_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                } else if (wordsViews.get(index).frame_type == 3) {
                                    img_solid_bg.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                }
                            }
                        } else {
                            // Deselecting closes the word input row and keyboard so typing cannot
                            // reach a view that is no longer selected.
                            ll_words.setVisibility(View.GONE);
                            hideKeyboard();
                            index = -1;
                            switch (type) {
                                case 0:
                                    ll_margin.startAnimation(slideInAnim);
                                    ll_margin.setVisibility(View.VISIBLE);
                                    resetToolIcons();
                                    img_margin.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                                    break;
                                case 1:
                                    ll_bg.startAnimation(slideInAnim);
                                    ll_bg.setVisibility(View.VISIBLE);
                                    resetToolIcons();
                                    img_bg.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                                    break;
                                case 2:
                                    rl_filter.startAnimation(slideInAnim);
                                    rl_filter.setVisibility(View.VISIBLE);
                                    resetToolIcons();
                                    img_filter.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                                    break;
                                case 3:
                                    rl_stickers.startAnimation(slideInAnim);
                                    rl_stickers.setVisibility(View.VISIBLE);
                                    resetToolIcons();
                                    img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                                    break;
                                case 4:
                                    rl_layer.startAnimation(slideInAnim);
                                    rl_layer.setVisibility(View.VISIBLE);
                                    resetToolIcons();
                                    img_layer.setBackground(getResources().getDrawable(R.drawable.shape_image_creation_tool_selected));
                                    break;
                            }
                            if (ll_text.getVisibility() == View.VISIBLE) {
                                ll_text.startAnimation(slideOutAnim);
                                ll_text.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        wordsViews.get(i).setIsEdit(false);
                    }
                }
            }

            // Ignores str and reads the words of the overlay at index again, so it assumes the
            // view asking to be edited is the selected one.
            @Override
            public void onEdit(String str) {
                ll_words.setVisibility(View.VISIBLE);
                showKeyboard(et_words);
                et_words.setText(wordsViews.get(index).getWords());
            }
        });
        // Appended to both text lists at the same position, which the shared index relies on.
        viewsWords.add(view_word);
        wordsViews.add(wwv_word);
        rl_add_words.addView(view_word);
        // index must point at the new overlay before et_words.setText, because the watcher writes
        // to wordsViews.get(index).
        index = viewsWords.size() - 1;
        et_words.setText(str);
        // Defaults through the listener: alpha 100, letter spacing 0 dp, line spacing 0. As with
        // titles, a bar already at that value does not fire.
        sb_transparent.setProgress(100);
        sb_spacing_x.setProgress(50);
        sb_spacing_y.setProgress(0);
    }

    /**
     * Holds the layout listener registered by listenKeyboard so the next registration can remove
     * it first.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalListener = null;

    /**
     * Last measured keyboard height in pixels, set when adjustForKeyboard sees the keyboard
     * appear.
     */
    private int lastHeight = 0;
    /**
     * Whether the previous layout pass judged the keyboard visible. Spacers are resized only on a
     * change from hidden to shown.
     */
    private boolean isShow = false;

    /**
     * Height in pixels taken by the navigation bar. It is the real display height minus the app
     * display height, counted only when the device checks report a bar; it returns 0 when the bar
     * is absent or the reflective call fails.
     */
    public static int getNavBarHeight(Context context) {

        int navHeight = 0;

        final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        DisplayMetrics metrics = new DisplayMetrics();

        int realheight = 0;

        try {

            // Calls Display.getRealMetrics through reflection to get the full physical height,
            // including system bars.
            Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class)

                    .invoke(display, metrics);

            // Display.getHeight is the area available to the app, so the difference is the space
            // taken by the system bar, for example 2340 − 2210 = 130.
            realheight = metrics.heightPixels - display.getHeight();

        } catch (Exception e) {

            e.printStackTrace();

        }

        // For the manufacturer matched by isXiaomi the height counts only while the global setting
        // read by hasForceNavBar is 0. Other devices use hasNavBar.
        if (isXiaomi()) {

            if (!hasForceNavBar(context)) {

                navHeight += realheight;

            }

        } else {

            if (hasNavBar(context)) {

                navHeight += realheight;

            }

        }

        return navHeight;

    }

    /**
     * Reports whether a navigation bar is present. On API 17+ it compares the real and usable
     * display heights; on older versions it returns true only when there is neither a permanent
     * menu key nor a back key.
     */
    @SuppressLint("ObsoleteSdkInt")

    public static boolean hasNavBar(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();

            Point size = new Point();

            Point realSize = new Point();

            display.getSize(size);

            display.getRealSize(realSize);

            // A difference in y between real size and usable size means some vertical space is
            // reserved outside the app window.
            return realSize.y != size.y;

        } else {

            boolean menu = ViewConfiguration.get(context).hasPermanentMenuKey();

            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

            if (menu || back) {

                return false;

            } else {

                return true;

            }

        }

    }

    /**
     * Reads the global setting "force_fsg_nav_bar" and returns true for any nonzero value. A
     * missing setting counts as 0.
     */
    public static boolean hasForceNavBar(Context context) {

        return Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) != 0;

    }

    /**
     * Case-insensitive match on Build.MANUFACTURER. It is used only to choose the nav-bar check in
     * getNavBarHeight.
     */
    public static boolean isXiaomi() {

        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);

    }

    /**
     * Runs on every global layout. It judges the keyboard visible when the visible window area is
     * under 80 % of the root height, and on the change from hidden to shown it sizes both input
     * spacers to the keyboard height, adjusted for status and navigation bars.
     */
    private void adjustForKeyboard(View rootView) {
        final Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);// 获取屏幕的可视区域
        int visibleHeight = r.bottom - r.top; // 计算高度，屏幕可视区域的高度 = window可用高度 - 键盘高度
        int rootViewHeight = rootView.getHeight();
        // For example, root 2000 px and visible frame 1200 px give 0.6, under 0.80, so the
        // keyboard counts as shown.
        boolean isKeyboardShown = (double) visibleHeight / rootViewHeight < 0.80;// 计算比例判断键盘是否显示
        int statusBarHeight = 0;
        try {
            // Status-bar height is read from the platform's internal dimen resource through
            // reflection. If that fails it stays 0 and the keyboard height is not reduced by it.
            @SuppressLint("PrivateApi") Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object obj = clazz.newInstance();
            int field = Integer.parseInt(clazz.getField("status_bar_height").get(obj).toString());
            statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // isShow为标志当前是否已显示键盘
        if (isKeyboardShown && !isShow) {
            // Keyboard height is the hidden part of the root minus the status bar, for example
            // 2000 − 1200 − 60 = 740.
            lastHeight = rootViewHeight - visibleHeight - statusBarHeight;  // 键盘高度
            view_s.setVisibility(View.VISIBLE);
            view_ss.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_s.getLayoutParams();
            // No nav bar, or one equal to the status bar, leaves the full 740. A nav bar over 1.5
            // × the status bar (130 > 90) gives 740 − 130 + 60 = 670; a smaller one (80) gives 740
            // − 80 = 660.
            if (getNavBarHeight(ImgEditAct.this) == 0 || getNavBarHeight(ImgEditAct.this) == statusBarHeight) {
                layoutParams.height = lastHeight;
            } else {
                if (getNavBarHeight(ImgEditAct.this) > statusBarHeight * 1.5f) {
                    layoutParams.height = lastHeight - getNavBarHeight(ImgEditAct.this) + statusBarHeight;
                } else {
                    layoutParams.height = lastHeight - getNavBarHeight(ImgEditAct.this);
                }
            }
            view_s.setLayoutParams(layoutParams);
            // view_ss gets the same height as view_s by the same branches, so both input rows are
            // lifted by the same amount.
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) view_ss.getLayoutParams();
            if (getNavBarHeight(ImgEditAct.this) == 0 || getNavBarHeight(ImgEditAct.this) == statusBarHeight) {
                layoutParams1.height = lastHeight;
            } else {
                if (getNavBarHeight(ImgEditAct.this) > statusBarHeight * 1.5f) {
                    layoutParams1.height = lastHeight - getNavBarHeight(ImgEditAct.this) + statusBarHeight;
                } else {
                    layoutParams1.height = lastHeight - getNavBarHeight(ImgEditAct.this);
                }
            }
            view_ss.setLayoutParams(layoutParams1);
        }
        // Updated on every call, including while hidden, so the next appearance of the keyboard
        // recomputes both spacer heights.
        isShow = isKeyboardShown;
    }

    /**
     * Turns off edit mode on every text, sticker and title view so their handles are not drawn,
     * then captures rl_save on the UI thread and writes it to saveFilePath on a worker thread.
     */
    private void finishExport() {
        for (int i = 0; i < wordsViews.size(); i++) {
            wordsViews.get(i).setIsEdit(false);
        }
        for (int i = 0; i < stickersViews.size(); i++) {
            stickersViews.get(i).setEdit(false);
        }
        for (int i = 0; i < dwvList.size(); i++) {
            dwvList.get(i).setIsEdit(false);
        }
        // Runs on the UI thread because drawing views is only allowed there. The bitmap is fully
        // rendered before the worker starts.
        Bitmap bitmap = captureView(rl_save);
        // Only PNG encoding and file writing go to the worker. closeDlg is sent back to the UI
        // thread after saveBitmap returns, whether it succeeded or not.
        new Thread(() -> {
            saveBitmap(ImgEditAct.this, bitmap, saveFilePath);
            runOnUiThread(() -> closeDlg());
        }).start();
    }

    /**
     * Releases the banner before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        adManager.destroy();
        super.onDestroy();
    }

    /**
     * Required by ActStarter but left empty. Navigation after saving goes through startIntent in
     * saveBitmap instead.
     */
    @Override
    public void startAct(Class<?> cls, Bundle bundle) {

    }
}
