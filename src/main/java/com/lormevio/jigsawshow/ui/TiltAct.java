/*
 * Activity that lays several picked photos out in a TiltView and lets the user add free texts,
 * two-line titles, stickers, backgrounds, filters and margin settings, then exports the composed
 * area as a PNG. setView reads the image paths, aspect type and layout entities from the intent
 * extras and decodes the images on a worker thread. It then posts applyProportion, which sizes the
 * canvas card and hands bitmaps, colour matrices and entities to TiltView. Each overlay kind lives
 * in a pair of parallel lists (inflated layout and inner view) with its selected index in
 * selectedWritten, selectedDivision or selectedSticker, and tapping one overlay into edit mode
 * clears the selection of the other two kinds. menuMode remembers which of the four main bottom
 * panels to slide back in when a text or title is deselected or removed. setListener attaches
 * listeners to adapters that setView creates, so setView has to run before it.
 */
package com.lormevio.jigsawshow.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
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
import com.lormevio.jigsawshow.entity.ColourBgEntity;
import com.lormevio.jigsawshow.entity.ExamplesEntity;
import com.lormevio.jigsawshow.entity.StickersEntity;
import com.lormevio.jigsawshow.entity.TiltShowEntity;
import com.lormevio.jigsawshow.entity.TypefaceEntity;
import com.lormevio.jigsawshow.ui.adapter.ColourAdapter;
import com.lormevio.jigsawshow.ui.adapter.ColourBgAdapter;
import com.lormevio.jigsawshow.ui.adapter.ExamplesAdapter;
import com.lormevio.jigsawshow.ui.adapter.FilterAdapter;
import com.lormevio.jigsawshow.ui.adapter.StickersAdapter;
import com.lormevio.jigsawshow.ui.adapter.TypefaceAdapter;
import com.lormevio.jigsawshow.ui.dialog.ToastDialog;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;
import com.lormevio.jigsawshow.ui.widgit.DivisionWordsView;
import com.lormevio.jigsawshow.ui.widgit.StickersView;
import com.lormevio.jigsawshow.ui.widgit.TiltView;
import com.lormevio.jigsawshow.ui.widgit.WrittenWordsView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 斜切图制作页面
 */
public class TiltAct extends BaseActivity implements View.OnClickListener {
    /**
     * Every field annotated with BindView is filled by ButterKnife.bind in initView, after
     * setContentView has inflated the layout; before that each one is null, so no listener,
     * adapter or watcher code may touch them earlier.
     */
    @BindView(R.id.cv_edit)
    CardView cv_edit;
    @BindView(R.id.cv_title)
    CardView cv_title;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.ll_export)
    LinearLayout ll_export;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    /**
     * The tilt layout canvas: it draws the picked bitmaps with their colour matrices and the
     * TiltShowEntity list, and it also owns the selected cell state (positionItem and isSelect)
     * that the replace buttons and applyPickedImage read.
     */
    @BindView(R.id.tv_template)
    TiltView tv_template;

    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.rv_bg)
    RecyclerView rv_bg;
    @BindView(R.id.rv_img_bg)
    RecyclerView rv_img_bg;
    @BindView(R.id.img_solid_color)
    ImageView img_solid_color;
    @BindView(R.id.img_gradients)
    ImageView img_gradients;
    @BindView(R.id.img_gradients_img)
    ImageView img_gradients_img;
    @BindView(R.id.img_gradients_bicolor)
    ImageView img_gradients_bicolor;
    @BindView(R.id.rl_filter)
    RelativeLayout rl_filter;
    @BindView(R.id.rv_filter)
    RecyclerView rv_filter;
    @BindView(R.id.img_rotate)
    ImageView img_rotate;
    @BindView(R.id.img_flip_x)
    ImageView img_flip_x;
    @BindView(R.id.img_flip_y)
    ImageView img_flip_y;

    @BindView(R.id.ll_margin)
    LinearLayout ll_margin;
    /**
     * Its progress is used only for the selected title: progress / 100 becomes the
     * DivisionWordsView proportion, so 50 gives 0.5, and selecting a title writes proportion * 100
     * back, truncated, so 0.337 shows as 33.
     */
    @BindView(R.id.sb_proportion)
    SeekBar sb_proportion;
    @BindView(R.id.sb_margin)
    SeekBar sb_margin;
    @BindView(R.id.sb_padding)
    SeekBar sb_padding;
    @BindView(R.id.sb_fillet)
    SeekBar sb_fillet;

    @BindView(R.id.rl_template)
    RelativeLayout rl_template;
    @BindView(R.id.cv_template)
    CardView cv_template;

    @BindView(R.id.img_margin)
    ImageView img_margin;
    @BindView(R.id.img_filter)
    ImageView img_filter;
    @BindView(R.id.img_bg)
    ImageView img_bg;

    @BindView(R.id.img_stickers)
    ImageView img_stickers;
    @BindView(R.id.rl_stickers)
    RelativeLayout rl_stickers;
    @BindView(R.id.rv_stickers)
    RecyclerView rv_stickers;

    /**
     * Shared container for every overlay: text layouts, title layouts and sticker layouts are all
     * added to it and removed from it, so its child order follows the order in which they were
     * created.
     */
    @BindView(R.id.rl_add_words)
    RelativeLayout rl_add_words;

    @BindView(R.id.img_txt)
    ImageView img_txt;
    @BindView(R.id.ll_text)
    LinearLayout ll_text;
    @BindView(R.id.rv_examples)
    RecyclerView rv_examples;
    @BindView(R.id.img_txt_add)
    ImageView img_txt_add;
    @BindView(R.id.img_txt_color)
    ImageView img_txt_color;
    @BindView(R.id.img_txt_resources)
    ImageView img_txt_resources;
    @BindView(R.id.img_txt_l)
    ImageView img_txt_l;
    @BindView(R.id.img_txt_r)
    ImageView img_txt_r;
    @BindView(R.id.img_txt_c)
    ImageView img_txt_c;
    @BindView(R.id.img_txt_s)
    ImageView img_txt_s;
    @BindView(R.id.img_txt_details)
    ImageView img_txt_details;
    @BindView(R.id.img_level)
    ImageView img_level;
    @BindView(R.id.img_vertical)
    ImageView img_vertical;
    @BindView(R.id.img_replace)
    ImageView img_replace;
    @BindView(R.id.img_close_txt)
    ImageView img_close_txt;
    @BindView(R.id.img_txt_edit)
    ImageView img_txt_edit;
    @BindView(R.id.img_ok)
    ImageView img_ok;
    @BindView(R.id.ll_words)
    LinearLayout ll_words;
    /**
     * Editor for the selected free text; its watcher caps it at 100 characters and rebuilds the
     * character list and the line-break list of the selected text on each change.
     */
    @BindView(R.id.et_words)
    EditText et_words;
    /**
     * Spacer under the text editor whose height addKeyboardListener sets from the measured
     * keyboard height; view_ss is the matching spacer under the title editor and gets the same
     * height.
     */
    @BindView(R.id.view_s)
    View view_s;

    @BindView(R.id.ll_txt_color)
    LinearLayout ll_txt_color;
    @BindView(R.id.img_projection)
    ImageView img_projection;
    @BindView(R.id.ll_projection)
    LinearLayout ll_projection;
    @BindView(R.id.sb_projection)
    SeekBar sb_projection;
    @BindView(R.id.rv_text_color)
    RecyclerView rv_text_color;
    @BindView(R.id.rv_projection_color)
    RecyclerView rv_projection_color;
    @BindView(R.id.img_stroke)
    ImageView img_stroke;
    @BindView(R.id.ll_stroke)
    LinearLayout ll_stroke;
    @BindView(R.id.sb_stroke)
    SeekBar sb_stroke;
    @BindView(R.id.rv_stroke_color)
    RecyclerView rv_stroke_color;
    @BindView(R.id.img_bg_frame)
    ImageView img_bg_frame;
    @BindView(R.id.ll_bg_frame)
    LinearLayout ll_bg_frame;
    @BindView(R.id.img_wu)
    ImageView img_wu;
    @BindView(R.id.img_dotted_line)
    ImageView img_dotted_line;
    @BindView(R.id.img_solid_line)
    ImageView img_solid_line;
    @BindView(R.id.img_solid_bg)
    ImageView img_solid_bg;
    @BindView(R.id.sb_bg_frame)
    SeekBar sb_bg_frame;
    @BindView(R.id.rv_bg_frame_color)
    RecyclerView rv_bg_frame_color;
    /**
     * View captured into the exported PNG; Bitmap.createBitmap in captureView rejects a zero width
     * or height, so this view must be laid out with a non-zero size when the capture runs.
     */
    @BindView(R.id.rl_save)
    RelativeLayout rl_save;
    @BindView(R.id.ll_txt_details)
    LinearLayout ll_txt_details;
    @BindView(R.id.sb_transparent)
    SeekBar sb_transparent;
    @BindView(R.id.sb_spacing_x)
    SeekBar sb_spacing_x;
    @BindView(R.id.sb_spacing_y)
    SeekBar sb_spacing_y;

    @BindView(R.id.img_typeface)
    ImageView img_typeface;
    @BindView(R.id.rv_typeface)
    RecyclerView rv_typeface;

    @BindView(R.id.img_title)
    ImageView img_title;
    @BindView(R.id.ll_text_title)
    LinearLayout ll_text_title;
    @BindView(R.id.rv_examples_title)
    RecyclerView rv_examples_title;
    @BindView(R.id.img_txt_add_title)
    ImageView img_txt_add_title;
    @BindView(R.id.img_txt_color_title)
    ImageView img_txt_color_title;
    @BindView(R.id.img_txt_resources_title)
    ImageView img_txt_resources_title;
    @BindView(R.id.img_level_title)
    ImageView img_level_title;
    @BindView(R.id.img_vertical_title)
    ImageView img_vertical_title;
    @BindView(R.id.img_close_txt_title)
    ImageView img_close_txt_title;
    @BindView(R.id.img_txt_edit_title)
    ImageView img_txt_edit_title;
    @BindView(R.id.img_title_ok)
    ImageView img_title_ok;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    /**
     * First line of the selected title; its watcher caps it at 10 characters and drops newlines
     * before the characters reach setText1. et_title2 follows the same rules for setText2.
     */
    @BindView(R.id.et_title1)
    EditText et_title1;
    @BindView(R.id.et_title2)
    EditText et_title2;
    @BindView(R.id.sb_transparent_title)
    SeekBar sb_transparent_title;
    @BindView(R.id.sb_spacing_x_title)
    SeekBar sb_spacing_x_title;
    @BindView(R.id.view_ss)
    View view_ss;

    @BindView(R.id.ll_txt_color_title)
    LinearLayout ll_txt_color_title;
    @BindView(R.id.rv_text_color_title)
    RecyclerView rv_text_color_title;

    @BindView(R.id.img_txt_details_title)
    ImageView img_txt_details_title;
    @BindView(R.id.ll_txt_details_title)
    LinearLayout ll_txt_details_title;

    @BindView(R.id.img_bg_frame_title)
    ImageView img_bg_frame_title;
    @BindView(R.id.ll_bg_frame_title)
    LinearLayout ll_bg_frame_title;
    @BindView(R.id.img_solid_bg_title)
    ImageView img_solid_bg_title;
    @BindView(R.id.img_solid_line_title)
    ImageView img_solid_line_title;
    @BindView(R.id.img_dotted_line_title)
    ImageView img_dotted_line_title;
    @BindView(R.id.img_wu_title)
    ImageView img_wu_title;
    @BindView(R.id.rv_bg_frame_color_title)
    RecyclerView rv_bg_frame_color_title;

    /**
     * img_text_1 and img_text_2 choose which title line, held as 1 or 2 in divisionFrameTextIndex,
     * the frame-type buttons and the title frame-colour list act on.
     */
    @BindView(R.id.img_text_1)
    ImageView img_text_1;
    @BindView(R.id.img_text_2)
    ImageView img_text_2;

    @BindView(R.id.img_typeface_title)
    ImageView img_typeface_title;
    @BindView(R.id.rv_typeface_title)
    RecyclerView rv_typeface_title;
    /**
     * img_text1_title and img_text2_title set divisionTextSelector, which decides the title line
     * recoloured by the title text-colour list; this choice is kept separately from the frame line
     * choice.
     */
    @BindView(R.id.img_text1_title)
    ImageView img_text1_title;
    @BindView(R.id.img_text2_title)
    ImageView img_text2_title;
    @BindView(R.id.img_replace_)
    ImageView img_replace_;
    /**
     * Two TypefaceAdapter instances over two lists that hold the very same TypefaceEntity objects,
     * one strip for free text and one for titles.
     */
    private TypefaceAdapter writtenTypefaceAdapter,titleTypefaceAdapter;
    /**
     * examplesAdapter lists free-text samples from textExamplesEntities, while
     * textExamplesAdapter, despite its name, is built over titleExamplesEntities and lists the
     * title samples.
     */
    private ExamplesAdapter examplesAdapter,textExamplesAdapter;
    /**
     * Seven colour-strip adapters; loadSolidColours fills all seven lists with shared entity
     * objects, while the list behind bgColourAdapter is later swapped between solid, gradient and
     * two-colour entries.
     */
    private ColourBgAdapter bgColourAdapter, textColourAdapter, projectionColourAdapter, strokeColourAdapter,
            bgFrameColourAdapter, titleTextColourAdapter, titleBgFrameColourAdapter;
    /**
     * Seven-column grid adapter for downloadable image backgrounds, backed by imageBgEntities and
     * filled by loadImageBackgrounds.
     */
    private ColourAdapter imageBgAdapter;
    private StickersAdapter stickersAdapter;
    private FilterAdapter filterAdapter;

    /**
     * Banner ad shown into fl_banner at the end of setView and released in onDestroy before the
     * base class tears the activity down.
     */
    private final BannerAdHelper adHelper = new BannerAdHelper();

    /**
     * imgPaths, bitmaps, originalBitmaps and colorMatrices are parallel lists indexed by image
     * position, so entry i of each belongs to the same photo; the long-press swap and
     * applyPickedImage update them at the same index to keep that pairing.
     */
    private ArrayList<String> imgPaths = new ArrayList<>();
    /**
     * Bitmaps handed to TiltView for drawing; setView and applyPickedImage put the very same
     * Bitmap object into this list and into originalBitmaps.
     */
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Source bitmaps passed to the TiltView setFilter and setRotate calls, rather than the list
     * used for drawing.
     */
    private ArrayList<Bitmap> originalBitmaps = new ArrayList<>();
    /**
     * Layout entities describing each tilted cell; setView replaces the list wholesale with the
     * entityList extra, and the fillet, margin and padding bars write one shared value into every
     * entry.
     */
    private ArrayList<TiltShowEntity> tiltEntities = new ArrayList<>();//集合
    /**
     * One ColorMatrix per image, each set from BeautyUtil.filter[0] when the image is loaded and
     * passed to setHeightS on every full redraw.
     */
    private ArrayList<ColorMatrix> colorMatrices = new ArrayList<>();//滤镜
    /**
     * Backs bgColourAdapter; loadSolidColours, loadGradientColours and loadBicolourGradients each
     * clear and refill it, so its content depends on which background tab was opened last.
     */
    private ArrayList<ColourBgEntity> bgColourEntities = new ArrayList<>();//背景色
    private ArrayList<ExamplesEntity> textExamplesEntities = new ArrayList<>();//文字示例
    private ArrayList<ColourBgEntity> textColourEntities = new ArrayList<>();//文字颜色
    private ArrayList<ColourBgEntity> projectionColourEntities = new ArrayList<>();//投影颜色
    private ArrayList<ColourBgEntity> strokeColourEntities = new ArrayList<>();//描边颜色
    private ArrayList<ColourBgEntity> bgFrameColourEntities = new ArrayList<>();//背景框颜色
    private ArrayList<ColourBgEntity> imageBgEntities = new ArrayList<>();//图片背景
    private ArrayList<StickersEntity> stickersEntities = new ArrayList<>();//贴纸

    /**
     * One 0/1 flag per BeautyUtil.filter entry, shared with FilterAdapter; filterListener leaves
     * exactly one flag at 1 after each tap.
     */
    private ArrayList<Integer> filterSelected = new ArrayList<>();//滤镜

    /**
     * Export target built in onClick for ll_export and read on the worker thread started by
     * finishExport; its only assignment ends the name in .png.
     */
    private String savePath;
    /**
     * Aspect type read from the proportionType extra; applyProportion maps 0 to 4 onto five
     * width:height ratios.
     */
    private int proportionType;
    /**
     * Shared slide animations created in initAnimations; the same two Animation objects are
     * started on whichever panels open or close.
     */
    private Animation slideInAnimation, slideOutAnimation;
    /**
     * Quality passed to Bitmap.compress; saveBitmap sets it to 100 for every path that does not
     * end in jpg or jpeg, which covers every export path since they end in .png.
     */
    private static int compressQuality;

    /**
     * Pixel size of the canvas card computed by applyProportion; both stay 0 until it runs, and
     * new texts, titles and stickers are sized from these values.
     */
    private int canvasWidth, canvasHeight;

    /**
     * writtenWordViews holds the inflated text_view layouts added to rl_add_words and writtenWords
     * the WrittenWordsView inside each one; index i of both lists is the same text, and removals
     * go through both at the same index.
     */
    private ArrayList<View> writtenWordViews = new ArrayList<>();
    private ArrayList<WrittenWordsView> writtenWords = new ArrayList<>();
    /**
     * Index of the text in edit mode, or -1; the et_words watcher and most text buttons use it
     * directly as a list index.
     */
    private int selectedWritten = -1;
    /**
     * Which main bottom panel was chosen last: 0 margin, 1 background, 2 filter, 3 stickers. It
     * starts at 0, and the text and title flows read it to decide which panel to slide back in.
     */
    private int menuMode = 0;

    /**
     * Same pairing as the text lists: stickerViews holds the inflated layouts and stickersViews
     * the StickersView in each at the same index; stickersListener allows at most 10.
     */
    private ArrayList<View> stickerViews = new ArrayList<>();
    private ArrayList<StickersView> stickersViews = new ArrayList<>();
    /**
     * Index of the sticker in edit mode, or -1; onClose in addStickerView removes by this index.
     */
    private int selectedSticker = -1;

    /**
     * Typeface entries for free text; setView adds each entity object to this list and to
     * titleTypefaceEntities, so both lists match in order and content.
     */
    private ArrayList<TypefaceEntity> typefaceEntities = new ArrayList<>();//字体
    private ArrayList<ExamplesEntity> titleExamplesEntities = new ArrayList<>();//标题文字示例
    private ArrayList<ColourBgEntity> titleTextColourEntities = new ArrayList<>();//标题颜色
    private ArrayList<ColourBgEntity> titleBgFrameColourEntities = new ArrayList<>();//背景框颜色
    private ArrayList<TypefaceEntity> titleTypefaceEntities = new ArrayList<>();//标题字体
    /**
     * Title overlays, paired like the text lists: layouts in divisionViews and DivisionWordsView
     * objects in divisionWords at the same index.
     */
    private ArrayList<View> divisionViews = new ArrayList<>();
    private ArrayList<DivisionWordsView> divisionWords = new ArrayList<>();
    /**
     * Index of the title in edit mode, or -1; the two title text watchers index divisionWords with
     * it directly.
     */
    private int selectedDivision = -1;
    /**
     * Title line, 1 or 2, that the title text-colour list recolours.
     */
    private int divisionTextSelector = 1;
    /**
     * Title line, 1 or 2, that the title frame-type buttons and the title frame-colour list act
     * on; it is reset to 1 whenever a title is selected or added from the title button.
     */
    private int divisionFrameTextIndex = 1;

    /*首次加载背景标识*/
    private boolean firstBgLoad = true;


    /**
     * Replaces the image at tv_template.positionItem with the first picked file. The list must be
     * non-empty and positionItem must be a valid index; the replace buttons only open the picker
     * while an item is selected. Decoding runs on the worker thread started in onActivityResult;
     * the lists and the template are updated on the main thread.
     */
    private void applyPickedImage(List list) {
        // Decodes from the picked path, then caps memory: when getBitmapSize reports more than
        // 10000000 the bitmap is passed through sizeCompress with factor 2.
        Bitmap bitmap = CommonUtils.getDiskBitmap(((LocalMedia) list.get(0)).getPath());
        if (ImgUtils.getBitmapSize(bitmap) > 10000000)
            bitmap = ImgUtils.sizeCompress(2, bitmap);
        // The stored rotation of the picked file is read in degrees from its path and applied with
        // rotateBitmap so the pixels match that orientation; a value of 0 keeps the bitmap as
        // decoded.
        int readPictureDegree = ImageCompressKits.readPictureDegree(((LocalMedia) list.get(0)).getPath());
        if (readPictureDegree != 0)
            bitmap = ImageCompressKits.rotateBitmap(bitmap, readPictureDegree);
        // A final copy is needed because bitmap is reassigned above and the lambda below can
        // capture only an effectively final variable.
        final Bitmap picked = bitmap;
        runOnUiThread(() -> {
            // All list writes happen on the main thread, the same thread on which the long-press
            // swap and the redraws read these lists.
            imgPaths.set(tv_template.positionItem, ((LocalMedia) list.get(0)).getPath());
            bitmaps.set(tv_template.positionItem, picked);
            // The same Bitmap object goes into originalBitmaps, so later filter and rotate calls
            // receive the replacement image; the colorMatrices entry at this index is left as it
            // was.
            originalBitmaps.set(tv_template.positionItem, picked);
            // Only the selected cell is handed the new bitmap through setBitmap instead of
            // rebuilding every cell with setHeightS.
            tv_template.setBitmap(bitmaps.get(tv_template.positionItem));
            // Closes the loading dialog that onActivityResult opened before starting the worker
            // thread.
            closeDlg();
        });
    }

    /**
     * Takes every text, sticker and title out of edit mode before rl_save is captured on the main
     * thread. The file is then written on a worker thread.
     */
    private void finishExport() {
        // Edit mode is cleared on every overlay without resetting selectedWritten, selectedSticker
        // or selectedDivision, so those indices still point at the same overlays after export.
        for (int i = 0; i < writtenWords.size(); i++) {
            writtenWords.get(i).setIsEdit(false);
        }
        for (int i = 0; i < stickersViews.size(); i++) {
            stickersViews.get(i).setEdit(false);
        }
        for (int i = 0; i < divisionWords.size(); i++) {
            divisionWords.get(i).setIsEdit(false);
        }
        // saveBitmap opens SaveSuccessAct only when the write succeeds. The dialog is closed
        // either way. The image is rendered at the view's on-screen size in pixels.
        Bitmap bitmap = captureView(rl_save);
        // Compression and file I/O in saveBitmap run off the main thread; its boolean result is
        // not inspected here.
        new Thread(() -> {
            saveBitmap(this, bitmap, savePath);
            runOnUiThread(() -> closeDlg());
        }).start();
    }

    /**
     * Fits cv_template inside rl_template less 20 dp on each axis at the width:height ratio chosen
     * by proportionType: 0 gives 1:1, 1 gives 3:4, 2 gives 4:3, 3 gives 9:16 and 4 gives 16:9. The
     * size is stored in canvasWidth and canvasHeight and TiltView is redrawn at it. It needs
     * rl_template to be measured already, which postApplyProportion arranges by posting.
     */
    private void applyProportion(int proportionType) {
        // Available box in pixels: with rl_template at 1080 by 1500 px and density 3, 20 dp is 60
        // px, giving maxWidth 1020 and maxHeight 1440.
        int maxWidth = rl_template.getWidth() - CommonUtils.dip2px(20.0F);
        int maxHeight = rl_template.getHeight() - CommonUtils.dip2px(20.0F);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cv_template.getLayoutParams();
        switch (proportionType) {
            // Square: the shorter side of the box is used for both edges, so a 1020 by 1440 box
            // gives 1020 by 1020.
            case 0:
                if (maxWidth > maxHeight) {
                    params.width = maxHeight;
                    params.height = maxHeight;
                } else {
                    params.width = maxWidth;
                    params.height = maxWidth;
                }
                break;
            case 1:
                // The box is compared against 3:4 by cross-multiplying instead of dividing: when 4
                // * maxWidth exceeds 3 * maxHeight the box is too wide, so height fills and width
                // is three quarters of it; otherwise width fills. For 1020 by 1440, 4080 is not
                // above 4320, so the result is 1020 by 4080 / 3 = 1360.
                int heightS = maxHeight * 3;
                int widthS = maxWidth * 4;
                if (widthS > heightS) {
                    params.width = heightS / 4;
                    params.height = maxHeight;
                } else {
                    params.width = maxWidth;
                    params.height = widthS / 3;
                }
                break;
            // Same test for 4:3: 3 * 1020 = 3060 is not above 4 * 1440 = 5760, so width fills and
            // height becomes 3060 / 4 = 765, giving 1020 by 765.
            case 2:
                heightS = maxHeight * 4;
                widthS = maxWidth * 3;
                if (widthS > heightS) {
                    params.width = heightS / 3;
                    params.height = maxHeight;
                } else {
                    params.width = maxWidth;
                    params.height = widthS / 4;
                }
                break;
            // 9:16 portrait: 16 * 1020 = 16320 exceeds 9 * 1440 = 12960, so height fills and width
            // becomes 12960 / 16 = 810, giving 810 by 1440.
            case 3:
                heightS = maxHeight * 9;
                widthS = maxWidth * 16;
                if (widthS > heightS) {
                    params.width = heightS / 16;
                    params.height = maxHeight;
                } else {
                    params.width = maxWidth;
                    params.height = widthS / 9;
                }
                break;
            // 16:9 landscape: 9 * 1020 = 9180 is not above 16 * 1440 = 23040, so width fills and
            // height becomes 9180 / 16 = 573 after integer division.
            case 4:
                heightS = maxHeight * 16;
                widthS = maxWidth * 9;
                if (widthS > heightS) {
                    params.width = heightS / 9;
                    params.height = maxHeight;
                } else {
                    params.width = maxWidth;
                    params.height = widthS / 16;
                }
                break;
            // Any other type changes nothing, so the canvas keeps whatever width and height the
            // layout params already hold.
            default:
                break;
        }
        // Integer division truncates, so the canvas can be up to a pixel short of the exact ratio;
        // overlays created later use these stored values rather than the measured card size.
        canvasWidth = params.width;
        canvasHeight = params.height;
        cv_template.setLayoutParams(params);
        // Full redraw at the new size; the colour matrices and entities travel with the bitmaps so
        // each cell keeps its own filter.
        tv_template.setHeightS(colorMatrices, bitmaps, canvasWidth, canvasHeight, tiltEntities);
        // Only entry 0 is read to set the bars, and margin * 2 and padding * 4 invert the
        // listener's progress / 2 and progress / 4, so margin 7 shows progress 14. If the listener
        // is attached and a value changes, it then writes entry 0's margin or padding into every
        // entry.
        if (tiltEntities.size() > 0) {
            sb_margin.setProgress(tiltEntities.get(0).margin * 2);
            sb_padding.setProgress(tiltEntities.get(0).podding * 4);
        }
    }

    /**
     * 将控件转为图片bitmap
     */
    public static Bitmap captureView(View view) {
        // An ImageView holding a BitmapDrawable is answered with the drawable's own bitmap rather
        // than a rendering, so scaling, padding and anything drawn over it are not part of the
        // result.
        if (view instanceof ImageView) {
            ImageView image = (ImageView) view;
            if (image.getDrawable() instanceof BitmapDrawable) {
                return ((BitmapDrawable) image.getDrawable()).getBitmap();
            }
        }
        view.clearFocus();
        // Renders into an ARGB_8888 bitmap of the view's current pixel size; Bitmap.createBitmap
        // throws for a zero width or height, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        if (null != bitmap) {
            Canvas canvas = new Canvas(bitmap);
            // view.draw renders the view and its children as they look at this moment into the new
            // bitmap.
            view.draw(canvas);
            // Detaches the canvas from the bitmap once drawing is done; the filled bitmap is what
            // the method returns.
            canvas.setBitmap(null);
        }
        return bitmap;
    }

    //获取NavigationBar的高度
    public static int getNavigationBarHeight(Context context) {
        // Returns the navigation bar height in pixels, or 0 when the checks below report no bar.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        int navigationBarHeight = 0;
        try {
            // getRealMetrics is reached by reflection and fills outMetrics with the full panel
            // size; subtracting the usable display height gives the bar height, for example 2400 -
            // 2274 = 126 px. Any failure is printed and the height stays 0.
            Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(display, outMetrics);
            navigationBarHeight = outMetrics.heightPixels - display.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When isXiaomi is true the measured value is returned unless the force_fsg_nav_bar
        // setting is non-zero, which gives 0; on other devices the value is returned only when
        // hasNavigationBar finds a bar, otherwise 0.
        return isXiaomi() ? isNavBarForced(context) ? 0 : navigationBarHeight : hasNavigationBar(context) ? navigationBarHeight : 0;
    }

    /**
     * 判断NavigationBar是否显示
     */
    public static boolean hasNavigationBar(Context context) {
        // From API 17 the real and usable display heights are compared, and any difference counts
        // as a navigation bar.
        if (Build.VERSION.SDK_INT >= 17) {
            // context is cast to Activity here, so callers must pass an Activity;
            // addKeyboardListener passes TiltAct.this.
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
            Point realDisplaySize = new Point();
            Point displaySize = new Point();
            d.getSize(displaySize);
            d.getRealSize(realDisplaySize);
            return realDisplaySize.y != displaySize.y;
        } else {
            // Before API 17 a bar is assumed only when the device has neither a permanent menu key
            // nor a back key.
            boolean menu = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !(menu || back);
        }
    }

    //加载动画
    private void initAnimations() {
        // Must run before any panel opens, since every show and hide path starts these animations;
        // setView calls it before building the lists.
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        // Only the slide-out is shortened to 200 ms; the slide-in keeps the duration set in its
        // resource.
        slideOutAnimation.setDuration(200);
    }

    /**
     * Reads the global setting force_fsg_nav_bar, treating an absent value as 0; any non-zero
     * value counts as set, which makes getNavigationBarHeight return 0 on the devices isXiaomi
     * matches.
     */
    public static boolean isNavBarForced(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) != 0;
    }

    /**
     * Case-insensitive comparison of Build.MANUFACTURER; the result decides which of the two
     * navigation bar checks getNavigationBarHeight applies.
     */
    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /*字体选择标题*/
    private final TypefaceAdapter.OnTypefaceClickListener titleTypefaceListener = (view, position, entity) -> {
        // Reads typefaceEntities rather than titleTypefaceEntities, which gives the same entry
        // because both lists hold the same objects in the same order. An entry whose typeface is
        // exactly "no" is applied without any file check.
        if (typefaceEntities.get(position).typeface.equals("no")) {
            if (selectedDivision != -1) {
                divisionWords.get(selectedDivision).onTextTypeface(entity.typeface);
            }
        } else {
            // Other entries hold a local file path, VIDEO_PATH_T plus a name as built in setView;
            // when that file is absent it is downloaded to the same path first.
            if (!new File(entity.typeface).exists()) {
                CommonUtils.download(entity.file_url, entity.typeface, new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // The loading dialog opens when the download reports pending and is closed
                        // in completed or error.
                        createDlg();
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // The typeface goes to whichever title is selected when the download
                        // finishes, which can differ from the one selected at the tap; with no
                        // title selected the file is only stored.
                        closeDlg();
                        if (selectedDivision != -1) {
                            divisionWords.get(selectedDivision).onTextTypeface(entity.typeface);
                        }
                        // Redraws the title typeface strip once the file has arrived.
                        titleTypefaceAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // On failure only the dialog is closed; no typeface is applied.
                        closeDlg();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                });
            } else {
                // The file is already on disk, so the typeface is applied at once with no dialog.
                if (selectedDivision != -1) {
                    divisionWords.get(selectedDivision).onTextTypeface(entity.typeface);
                }
            }
        }
    };


    /*示例文字选择标题*/
    private final ExamplesAdapter.OnExampleClickListener titleExamplesListener = new ExamplesAdapter.OnExampleClickListener() {
        @Override
        public void onItemClick(View view, int position, ExamplesEntity entity) {
            // Single selection: every flag is cleared, then the tapped one is set to 1 before the
            // strip is refreshed.
            for (int i = 0; i < titleExamplesEntities.size(); i++) {
                titleExamplesEntities.get(i).isSelection = 0;
            }
            titleExamplesEntities.get(position).isSelection = 1;
            // textExamplesAdapter is the adapter built over titleExamplesEntities, so this
            // refreshes the title sample list.
            textExamplesAdapter.notifyDataSetChanged();
            // Both lines come from titleSList1 and titleSList2 at the tapped position, so those
            // arrays must be at least as long as titleSList, which sized the list. Each setText
            // runs the matching title watcher, which writes into divisionWords at
            // selectedDivision, so a title has to be selected.
            et_title1.setText(BeautyUtil.titleSList1[position]);
            et_title2.setText(BeautyUtil.titleSList2[position]);
        }
    };

    /*标题颜色*/
    private final ColourBgAdapter.OnColourClickListener titleTextColourListener = new ColourBgAdapter.OnColourClickListener() {
        @Override
        public void onItemClick(View view, int position, ColourBgEntity entity) {
            if (selectedDivision != -1) {
                // Entries whose colour equals -1 are skipped, and with no title selected the tap
                // does nothing; unlike the free-text colour lists, no isSelection flag changes
                // here.
                if (entity.colour == -1) {
                    return;
                }
                // divisionTextSelector picks the line: 1 recolours line one and any other value
                // recolours line two.
                if (divisionTextSelector == 1) {
                    divisionWords.get(selectedDivision).setText1Colour(entity.colour);
                } else {
                    divisionWords.get(selectedDivision).setText2Colour(entity.colour);
                }
            }
        }
    };

    /*标题背景框颜色*/
    private final ColourBgAdapter.OnColourClickListener titleBgFrameColourListener = new ColourBgAdapter.OnColourClickListener() {
        @Override
        public void onItemClick(View view, int position, ColourBgEntity entity) {
            if (selectedDivision != -1) {
                if (entity.colour == -1) {
                    return;
                }
                // The frame colour goes to the line chosen with img_text_1 or img_text_2, held in
                // divisionFrameTextIndex; -1 entries and taps with no title selected change
                // nothing.
                divisionWords.get(selectedDivision).setFrameColor(divisionFrameTextIndex, entity.colour);
            }
        }
    };

    /**
     * Clears the highlight on all six main menu buttons; each caller then sets shape_proportion on
     * the one button that should look active.
     */
    public void resetMenuBackgrounds() {
        img_margin.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_filter.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_bg.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_stickers.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_txt.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_title.setBackground(getResources().getDrawable(R.color.white_transparent));
    }

    /**
     * Installs the three watchers that push edited text into the selected overlay. They index
     * writtenWords or divisionWords with the selection index on every change, so any setText on
     * these fields must happen while a matching overlay is selected; addWrittenWords and
     * addDivisionWords set the index before their setText calls.
     */
    public void setupTextWatchers() {
        // Empty focus listeners replace any listener these fields had, so focus changes have no
        // effect.
        et_words.setOnFocusChangeListener((v, hasFocus) -> {
        });
        et_title1.setOnFocusChangeListener((v, hasFocus) -> {
        });
        et_title2.setOnFocusChangeListener((v, hasFocus) -> {
        });

        // Free-text watcher: on every change the whole text is processed again, not just the
        // changed range.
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
                int number = s.length();
                // Over 100 characters, the first 100 are written back; that setText runs this
                // watcher again with the shortened text, which does the real update, so the return
                // skips processing the overlong value.
                if (number > 100) {
                    et_words.setText(s.toString().substring(0, 100));
                    // The cursor goes to the length of the trimmed text, which is the end unless
                    // the text ends in whitespace.
                    et_words.setSelection(et_words.getText().toString().trim().length());
                    return;
                }
                // String.split drops trailing empty parts, so "ab\n" yields one part and no break,
                // while "\nab" yields two parts and a break at 0.
                String[] result = s.toString().split("\n");
                ArrayList<Integer> indexList = new ArrayList<>();
                // Characters are stored one per entry with newlines removed; substring(i, i + 1)
                // splits by UTF-16 unit, so a character outside the basic plane becomes two
                // entries.
                String wordStr = s.toString().replace("\n", "");
                ArrayList<String> wordList = new ArrayList<>();
                for (int i = 0; i < wordStr.length(); i++) {
                    wordList.add(wordStr.substring(i, i + 1));
                }
                // The character list is set before the break list, and both go to the text at
                // selectedWritten.
                writtenWords.get(selectedWritten).setTextWord(wordList);
                if (result.length > 1) {
                    // Each break is the running count of characters before that line: "ab\ncd\ne"
                    // gives parts ab, cd and e and breaks [2, 4], which are offsets into the
                    // newline-free character list.
                    int indexVal = 0;
                    for (int i = 0; i < result.length; i++) {
                        if (i != 0) {
                            indexVal += result[i - 1].length();
                            indexList.add(indexVal);
                        }
                    }
                    writtenWords.get(selectedWritten).setLineBreakList(indexList);
                } else {
                    // A single line clears any earlier breaks by passing null.
                    writtenWords.get(selectedWritten).setLineBreakList(null);
                }

            }
        });

        // Title line one: capped at 10 characters with the same write-back and early return as the
        // free text, then its characters go to setText1 of the selected title.
        et_title1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                if (number > 10) {
                    et_title1.setText(s.toString().substring(0, 10));
                    et_title1.setSelection(et_title1.getText().toString().trim().length());
                    return;
                }
                // Newlines are removed, so a pasted line break never reaches the title.
                String wordStr = s.toString().replace("\n", "");
                ArrayList<String> wordList = new ArrayList<>();
                for (int i = 0; i < wordStr.length(); i++) {
                    wordList.add(wordStr.substring(i, i + 1));
                }
                // Requires selectedDivision to be a valid index; addDivisionWords sets it before
                // its setText calls.
                divisionWords.get(selectedDivision).setText1(wordList);

            }
        });
        // Title line two mirrors line one with its own 10-character cap and setText2.
        et_title2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                if (number > 10) {
                    et_title2.setText(s.toString().substring(0, 10));
                    et_title2.setSelection(et_title2.getText().toString().trim().length());
                    return;
                }
                String wordStr = s.toString().replace("\n", "");
                ArrayList<String> wordList = new ArrayList<>();
                for (int i = 0; i < wordStr.length(); i++) {
                    wordList.add(wordStr.substring(i, i + 1));
                }
                divisionWords.get(selectedDivision).setText2(wordList);

            }
        });
    }

    /**
     * Hides all seven sub-panels of the text menu; callers then show exactly one, so one sub-panel
     * is visible at a time.
     */
    public void hideWrittenPanels() {
        rv_examples.setVisibility(View.GONE);
        ll_txt_color.setVisibility(View.GONE);
        ll_txt_details.setVisibility(View.GONE);
        ll_projection.setVisibility(View.GONE);
        ll_stroke.setVisibility(View.GONE);
        ll_bg_frame.setVisibility(View.GONE);
        rv_typeface.setVisibility(View.GONE);
    }

    /**
     * Hides the five sub-panels of the title menu, used the same way as hideWrittenPanels.
     */
    public void hideDivisionPanels() {
        rv_examples_title.setVisibility(View.GONE);
        ll_txt_color_title.setVisibility(View.GONE);
        ll_txt_details_title.setVisibility(View.GONE);
        ll_bg_frame_title.setVisibility(View.GONE);
        rv_typeface_title.setVisibility(View.GONE);
    }

    /**
     * 保存bitmap到本地
     *
     * @param bitmap  图片
     * @param path    保存路径
     */
    public boolean saveBitmap(Context context, Bitmap bitmap, String path) {
        // A null bitmap ends the save at once with false, writing no file and sending no
        // broadcast.
        if (bitmap == null) {
            return false;
        }
        File file;
        Bitmap.CompressFormat format;
        // The output format is picked from the extension of path: jpg or jpeg gives JPEG, anything
        // else PNG.
        file = new File(path);
        String absolutePath = file.getAbsolutePath();
        // Text after the last dot, lower-cased; with no dot lastIndexOf gives -1 and the whole
        // path is taken, which also falls to PNG. An export path ending in .png yields png.
        String end = absolutePath.substring(absolutePath.lastIndexOf(".") + 1).toLowerCase();
        if ("jpg".equals(end) || "jpeg".equals(end)) {
            format = Bitmap.CompressFormat.JPEG;
        } else {
            format = Bitmap.CompressFormat.PNG;
            // PNG output sets the shared quality to 100; Bitmap.compress ignores quality for PNG,
            // which is lossless.
            compressQuality = 100;
        }

        // An existing file is deleted first, and if deletion fails the method returns false
        // without writing anything.
        if (file.exists()) {
            boolean isDelete = file.delete();
            if (!isDelete) {
                return false;
            }
        }

        // try-with-resources closes the stream on success and on failure; any exception in the
        // block, including one from the broadcasts, ends in false.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // The encoded image is written straight into the stream and flushed before the media
            // scan is requested.
            bitmap.compress(format, compressQuality, fos);
            fos.flush();
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);
            BaseApplication.sContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
            // The path travels in a Bundle to startIntent.
            Bundle bundle = new Bundle();
            bundle.putString("path", path);
            // Only a successful write opens SaveSuccessAct, on the main thread, which receives the
            // saved path under the key path.
            runOnUiThread(() -> startIntent(SaveSuccessAct.class, bundle));
            // true is returned on the worker thread right after posting, before SaveSuccessAct has
            // started.
            return true;
        } catch (Exception e) {
            // Any exception gives false and no success screen; a file created before the failure
            // may remain partly written.
            return false;
        }
    }

    /**
     * 加载纯色渐变
     */
    public void loadGradientColours() {
        // Replaces the background strip with gradient entries: entry i pairs colourStarts[i] with
        // colourEnds[i], so colourEnds must be at least as long as colourStarts.
        bgColourEntities.clear();
        for (int i = 0; i < ColourUtils.colourStarts.length; i++) {
            ColourBgEntity gradient = new ColourBgEntity();
            gradient.startColor = ColourUtils.colourStarts[i];
            gradient.endColor = ColourUtils.colourEnds[i];
            bgColourEntities.add(gradient);
        }
        // New entity objects are created, so any earlier highlight in the strip is gone.
        bgColourAdapter.notifyDataSetChanged();
        // Shows the colour strip and hides the image grid; the background panel shows one of the
        // two at a time.
        rv_img_bg.setVisibility(View.GONE);
        rv_bg.setVisibility(View.VISIBLE);
    }

    /**
     * 加载默认图片背景
     */
    public void loadImageBackgrounds() {
        // Fills the image-background grid from three parallel ColourUtils arrays: bgList for
        // imgPath, bgTypeList for bgType and bgUpdateList for updatePath, which imageBgListener
        // uses as the download file name.
        imageBgEntities.clear();
        for (int i = 0; i < ColourUtils.bgList.length; i++) {
            ColourBgEntity entity = new ColourBgEntity();
            entity.imgPath = ColourUtils.bgList[i];
            entity.bgType = ColourUtils.bgTypeList[i];
            entity.updatePath = ColourUtils.bgUpdateList[i];
            imageBgEntities.add(entity);
        }
        imageBgAdapter.notifyDataSetChanged();
        // Shows the image grid and hides the colour strip.
        rv_img_bg.setVisibility(View.VISIBLE);
        rv_bg.setVisibility(View.GONE);
    }

    /**
     * 两色渐变背景
     */
    public void loadBicolourGradients() {
        // Same steps as loadGradientColours but from the two-colour arrays colourStartsB and
        // colourEndsB.
        bgColourEntities.clear();
        for (int i = 0; i < ColourUtils.colourStartsB.length; i++) {
            ColourBgEntity gradient = new ColourBgEntity();
            gradient.startColor = ColourUtils.colourStartsB[i];
            gradient.endColor = ColourUtils.colourEndsB[i];
            bgColourEntities.add(gradient);
        }
        bgColourAdapter.notifyDataSetChanged();
        rv_img_bg.setVisibility(View.GONE);
        rv_bg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class receives the result first; this activity then handles only the picker
        // result.
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择结果回调
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        // Cancelled picks are ignored, and only request code 188 is
        // handled. The result list is read before these checks, even when the pick was cancelled.
        if (RESULT_OK == resultCode) {
            // Decoding the picked file can be slow, so it runs on a new thread while the loading
            // dialog is up; applyPickedImage closes the dialog when done.
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    createDlg();
                    new Thread(() -> applyPickedImage(result)).start();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key never finishes the activity directly;
        // only confirming this dialog does.
        ToastDialog dialog = new ToastDialog(this);
        dialog.setContent("当前制作内容未保存，是否确定退出？");
        // finish is the only action of the confirm button; dismissing the dialog leaves the
        // editing session untouched.
        dialog.setButtonListener(() -> {
            finish();
        });
        dialog.showDialog();
    }

    //设置比例
    public void postApplyProportion(int type) {
        // Posting to rl_template defers the sizing until its queue runs on the main thread after
        // measurement; run before layout, both sizes would be 0 and the canvas would get negative
        // dimensions such as 0 - 60 = -60.
        rl_template.post(() -> applyProportion(type));
    }

    /**
     * 加载纯色单色
     */
    public void loadSolidColours() {
        // Rebuilds all seven solid-colour lists, not only the background one, and notifies each
        // adapter; all seven adapters must exist, which is why setView calls this after creating
        // them.
        bgColourEntities.clear();
        textColourEntities.clear();
        projectionColourEntities.clear();
        strokeColourEntities.clear();
        bgFrameColourEntities.clear();
        titleTextColourEntities.clear();
        titleBgFrameColourEntities.clear();

        for (int colour : ColourUtils.coloursList) {
            // One entity per colour is shared by all seven lists, so an isSelection flag set
            // through one list is seen at the same position of every other list.
            ColourBgEntity gradient = new ColourBgEntity();
            gradient.colour = colour;
            bgColourEntities.add(gradient);
            textColourEntities.add(gradient);
            projectionColourEntities.add(gradient);
            strokeColourEntities.add(gradient);
            bgFrameColourEntities.add(gradient);
            titleTextColourEntities.add(gradient);
            titleBgFrameColourEntities.add(gradient);
        }
        bgColourAdapter.notifyDataSetChanged();
        textColourAdapter.notifyDataSetChanged();
        projectionColourAdapter.notifyDataSetChanged();
        strokeColourAdapter.notifyDataSetChanged();
        bgFrameColourAdapter.notifyDataSetChanged();
        titleTextColourAdapter.notifyDataSetChanged();
        titleBgFrameColourAdapter.notifyDataSetChanged();
    }

    //添加贴纸
    public void addStickerView(Bitmap bitmap) {
        // The previously selected sticker leaves edit mode first, so only the new sticker ends up
        // in edit mode; texts and titles are not touched here.
        if (selectedSticker != -1) {
            stickersViews.get(selectedSticker).setEdit(false);
            selectedSticker = -1;
        }
        // Each sticker gets its own inflated stickers_view layout; the StickersView inside it is
        // the object tracked in stickersViews.
        View view = View.inflate(this, R.layout.stickers_view, null);
        StickersView stickersView = view.findViewById(R.id.sv_stickers);
        // The sticker is given the current canvas pixel size, with 0f as the third argument, and
        // then the bitmap to show.
        stickersView.setViewWH(canvasWidth, canvasHeight, 0f);
        stickersView.setScaleBitmap(bitmap);
        stickersView.setClickListener(new StickersView.OnMenuClickListener() {
            @Override
            public void onBt(StickersView sv, boolean isEdit) {
                // The tapped sticker is found by identity, and every other sticker leaves edit
                // mode in the same pass.
                for (int i = 0; i < stickersViews.size(); i++) {
                    if (sv == stickersViews.get(i)) {
                        // Entering edit mode on a sticker clears any selected text or title and,
                        // when the sticker panel is hidden, opens it while sliding out any open
                        // text, background, margin, filter or title panel; menuMode is not changed
                        // here.
                        if (isEdit) {
                            if (selectedWritten != -1) {
                                writtenWords.get(selectedWritten).setIsEdit(false);
                                selectedWritten = -1;
                            }
                            if (selectedDivision != -1) {
                                divisionWords.get(selectedDivision).setIsEdit(false);
                                selectedDivision = -1;
                            }
                            selectedSticker = i;
                            /*按钮*/
                            resetMenuBackgrounds();
                            img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            if (rl_stickers.getVisibility() == View.GONE) {
                                hideWrittenPanels();
                                rl_stickers.startAnimation(slideInAnimation);
                                rl_stickers.setVisibility(View.VISIBLE);
                                if (ll_text.getVisibility() == View.VISIBLE) {
                                    ll_text.startAnimation(slideOutAnimation);
                                    ll_text.setVisibility(View.GONE);
                                }
                                if (ll_bg.getVisibility() == View.VISIBLE) {
                                    ll_bg.startAnimation(slideOutAnimation);
                                    ll_bg.setVisibility(View.GONE);
                                }
                                if (ll_margin.getVisibility() == View.VISIBLE) {
                                    ll_margin.startAnimation(slideOutAnimation);
                                    ll_margin.setVisibility(View.GONE);
                                }
                                if (rl_filter.getVisibility() == View.VISIBLE) {
                                    rl_filter.startAnimation(slideOutAnimation);
                                    rl_filter.setVisibility(View.GONE);
                                }
                                if (ll_text_title.getVisibility() == View.VISIBLE) {
                                    ll_text_title.startAnimation(slideOutAnimation);
                                    ll_text_title.setVisibility(View.GONE);
                                }
                            }

                        }
                    } else {
                        stickersViews.get(i).setEdit(false);
                    }
                }
            }

            @Override
            public void onClose(StickersView sv) {
                // Removal uses selectedSticker, not sv, so the closed sticker must be the selected
                // one. stickersViews shrinks first, and stickerViews is still read at the old
                // index because only the other list has changed.
                stickersViews.remove(selectedSticker);
                rl_add_words.removeView(stickerViews.get(selectedSticker));
                stickerViews.remove(selectedSticker);
                selectedSticker = -1;
            }

            @Override
            public void onTouchs(StickersView sv) {

            }

            @Override
            public void onTranslation(float tx, float ty) {

            }

            @Override
            public void onRotationScale(float rotationAngle, float scaleFactor) {

            }
        });
        // Both lists and the container grow together, then the new sticker becomes the selection
        // at the last index and enters edit mode.
        stickersViews.add(stickersView);
        stickerViews.add(view);
        rl_add_words.addView(view);
        selectedSticker = stickersViews.size() - 1;
        if (selectedSticker != -1) {
            stickersViews.get(selectedSticker).setEdit(true);
        }
    }

    /**
     * Sets all four free-text frame buttons to the unselected shape; callers then mark the current
     * type with shape_type_yes, using 0 for img_wu, 1 for dotted line, 2 for solid line and 3 for
     * solid background.
     */
    public void resetWrittenFrameIcons() {
        img_wu.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
        img_dotted_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
        img_solid_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
        img_solid_bg.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
    }

    /**
     * Title counterpart of resetWrittenFrameIcons, covering the four title frame buttons.
     */
    public void resetDivisionFrameIcons() {
        img_wu_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
        img_dotted_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
        img_solid_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
        img_solid_bg_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
    }

    //贴纸点击
    private final StickersAdapter.OnStickerClickListener stickersListener = new StickersAdapter.OnStickerClickListener() {
        @Override
        public void onStickerClick(View view, int position, StickersEntity entity) {
            // At most 10 stickers: with 10 on the canvas a toast is shown and nothing is added.
            if (stickerViews.size() < 10) {
                // The sticker PNG is looked for under IMAGE_BG by its downloadPath name and
                // downloaded there when absent; a file already on disk is decoded and added at
                // once.
                if (!new File(AppConfig.IMAGE_BG + entity.downloadPath).exists()) {
                    createDlg();
                    CommonUtils.download("https://assets.example/stickers/" + entity.downloadPath, AppConfig.IMAGE_BG + entity.downloadPath, new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            closeDlg();
                            // Added only after the download completes, by decoding the file just
                            // written; on error the dialog closes and no sticker appears.
                            addStickerView(CommonUtils.getDiskBitmap(AppConfig.IMAGE_BG + entity.downloadPath));
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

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
                    addStickerView(CommonUtils.getDiskBitmap(AppConfig.IMAGE_BG + entity.downloadPath));
                }
            } else {
                Notification.showToastMsg("当前最多添加10张贴纸");
            }
        }
    };

    public void showKeyboard(EditText editText) {
        // Focus is requested first because InputMethodManager shows the keyboard for the focused
        // view; SHOW_IMPLICIT marks the request as not coming from an explicit user action.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        // Each call replaces the layout listener, so one keyboard watcher is registered at a time.
        addKeyboardListener();
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView does not create the decor view, so it can be null before the window is set
        // up; the hide call is then skipped.
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void initView() {
        // The layout must be inflated before ButterKnife.bind, which looks up every BindView id in
        // it.
        setContentView(R.layout.activity_tilt);
        ButterKnife.bind(this);
    }

    /**
     * Measured keyboard height in pixels, computed once per change from hidden to shown.
     */
    private int keyboardHeight = 0;
    /**
     * Keyboard state seen on the previous layout pass, used so the spacers are sized only on the
     * change from hidden to shown.
     */
    private boolean keyboardShown = false;
    /**
     * The currently registered global layout listener, kept so addKeyboardListener can remove it
     * before adding a new one.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;

    public void addKeyboardListener() {
        final View decorView = getWindow().getDecorView();
        if (layoutListener != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        // Runs after each layout pass of the window and compares the visible frame with the decor
        // view to detect the soft keyboard.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                boolean isShown;
                // A visible area below 80 percent of the decor height counts as keyboard shown:
                // 1400 of 2400 px is 0.58, so shown.
                double percent = (double) r.height() / decorView.getHeight();
                isShown = percent < 0.8;
                int statusBarHeight = 0;
                // The status bar height is read by reflection from the internal dimension
                // resources; any failure leaves it at 0.
                try {
                    Class<?> localClass = Class.forName("com.android.internal.R$dimen");
                    Object localObject = localClass.newInstance();
                    int resourceId = Integer.parseInt(localClass.getField("status_bar_height").get(localObject).toString());
                    statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isShown && !keyboardShown) {
                    // Keyboard height is the hidden part less the status bar: 2400 - 1400 - 72 =
                    // 928 px.
                    keyboardHeight = decorView.getHeight() - r.height() - statusBarHeight;
                    view_s.setVisibility(View.VISIBLE);
                    view_ss.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams k = (LinearLayout.LayoutParams) view_s.getLayoutParams();
                    // With no navigation bar, or one equal to the status bar height, the spacer
                    // gets the full keyboard height.
                    if (getNavigationBarHeight(TiltAct.this) == 0 || getNavigationBarHeight(TiltAct.this) == statusBarHeight) {
                        k.height = keyboardHeight;
                    } else {
                        // A navigation bar taller than 1.5 status bars is subtracted with the
                        // status bar added back: bar 126 and status 72 give 126 above 108, so 928
                        // - 126 + 72 = 874. A shorter bar is simply subtracted.
                        if (getNavigationBarHeight(TiltAct.this) > statusBarHeight * 1.5f) {
                            k.height = keyboardHeight - getNavigationBarHeight(TiltAct.this) + statusBarHeight;
                        } else {
                            k.height = keyboardHeight - getNavigationBarHeight(TiltAct.this);
                        }
                    }
                    view_s.setLayoutParams(k);
                    // The title editor spacer gets its height by the same rules.
                    LinearLayout.LayoutParams kk = (LinearLayout.LayoutParams) view_ss.getLayoutParams();
                    if (getNavigationBarHeight(TiltAct.this) == 0 || getNavigationBarHeight(TiltAct.this) == statusBarHeight) {
                        kk.height = keyboardHeight;
                    } else {
                        if (getNavigationBarHeight(TiltAct.this) > statusBarHeight * 1.5f) {
                            kk.height = keyboardHeight - getNavigationBarHeight(TiltAct.this) + statusBarHeight;
                        } else {
                            kk.height = keyboardHeight - getNavigationBarHeight(TiltAct.this);
                        }
                    }
                    view_ss.setLayoutParams(kk);
                }
                // Stored on each pass, so hiding the keyboard resets the state and the next
                // opening measures again; the spacers are not shrunk when it hides.
                keyboardShown = isShown;
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Adds a two-line title sized from half the canvas and makes it the selection. It clears edit
     * mode on all texts and titles but leaves the sticker selection alone.
     */
    public void addDivisionWords(String text1, String text2) {
        for (int i = 0; i < writtenWords.size(); i++) {
            writtenWords.get(i).setIsEdit(false);
        }
        for (int i = 0; i < divisionWords.size(); i++) {
            divisionWords.get(i).setIsEdit(false);
        }
        View view = View.inflate(this, R.layout.title_view, null);
        DivisionWordsView divisionWordsView = view.findViewById(R.id.dwv_word);
        // Half the canvas on each axis, so a 1020 by 1360 canvas gives 510 and 680; the third
        // argument is 0.
        divisionWordsView.setWH_hd(canvasWidth / 2, canvasHeight / 2, 0);
        divisionWordsView.setIsEdit(true);
        divisionWordsView.setClickListener(new DivisionWordsView.OnMenuClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onBt(DivisionWordsView www, boolean isEdit) {
                // The tapped title is matched by identity, and every other title leaves edit mode
                // in the same loop.
                for (int i = 0; i < divisionWords.size(); i++) {
                    if (www == divisionWords.get(i)) {
                        // Selecting a title clears the text and sticker selections, restores the
                        // title bars and frame icons, and opens the title panel if it is hidden.
                        if (isEdit) {
                            //取消文字选择
                            if (selectedWritten != -1) {
                                writtenWords.get(selectedWritten).setIsEdit(false);
                                selectedWritten = -1;
                            }
                            //取消贴纸选择
                            if (selectedSticker != -1) {
                                stickersViews.get(selectedSticker).setEdit(false);
                                selectedSticker = -1;
                            }

                            // Selecting a title restores its bars through the inverse mappings:
                            // alpha 60 gives transparency ((60 - 20) * 5 + 3) / 4 = 50. Rounding up
                            // keeps the alpha, so alpha 21 restores 2 and writes back 21.
                            selectedDivision = i;
                            //加载样式
                            sb_proportion.setProgress((int) (divisionWords.get(i).proportion * 100));
                            /*按钮*/
                            resetMenuBackgrounds();
                            img_title.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            // The title panel opens on its sample list, and every other main panel
                            // that is showing slides out.
                            if (ll_text_title.getVisibility() == View.GONE) {
                                hideDivisionPanels();
                                rv_examples_title.setVisibility(View.VISIBLE);
                                ll_text_title.startAnimation(slideInAnimation);
                                ll_text_title.setVisibility(View.VISIBLE);
                                if (ll_bg.getVisibility() == View.VISIBLE) {
                                    ll_bg.startAnimation(slideOutAnimation);
                                    ll_bg.setVisibility(View.GONE);
                                }
                                if (ll_margin.getVisibility() == View.VISIBLE) {
                                    ll_margin.startAnimation(slideOutAnimation);
                                    ll_margin.setVisibility(View.GONE);
                                }
                                if (rl_filter.getVisibility() == View.VISIBLE) {
                                    rl_filter.startAnimation(slideOutAnimation);
                                    rl_filter.setVisibility(View.GONE);
                                }
                                if (rl_stickers.getVisibility() == View.VISIBLE) {
                                    rl_stickers.startAnimation(slideOutAnimation);
                                    rl_stickers.setVisibility(View.GONE);
                                }
                                if (ll_text.getVisibility() == View.VISIBLE) {
                                    ll_text.startAnimation(slideOutAnimation);
                                    ll_text.setVisibility(View.GONE);
                                }
                            }
                            //透明度
                            sb_transparent_title.setProgress(((divisionWords.get(i).getTxtAlpha() - 20) * 5 + 3) / 4);
                            //字间距
                            sb_spacing_x_title.setProgress(divisionWords.get(i).getSpacingX());
                            //加载选中
                            if (selectedDivision != -1 && selectedDivision < divisionWords.size()) {
                                /*选择第一行文字*/
                                img_text_1.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                img_text_2.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                                divisionFrameTextIndex = 1;
                                // Frame buttons go back to line one and show line one's
                                // frame_type1.
                                resetDivisionFrameIcons();
                                if (divisionWords.get(selectedDivision).frame_type1 == 0) {
                                    img_wu_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                } else if (divisionWords.get(selectedDivision).frame_type1 == 1) {
                                    img_dotted_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                } else if (divisionWords.get(selectedDivision).frame_type1 == 2) {
                                    img_solid_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                } else if (divisionWords.get(selectedDivision).frame_type1 == 3) {
                                    img_solid_bg_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                }
                            }
                        } else {
                            /*隐藏面板*/
                            ll_title.setVisibility(View.GONE);
                            // Deselecting hides the title editor and the keyboard, clears the
                            // selection and slides in the panel chosen by menuMode before sliding
                            // the title panel out.
                            hideKeyboard();
                            selectedDivision = -1;
                            switch (menuMode) {
                                case 0:
                                    ll_margin.startAnimation(slideInAnimation);
                                    ll_margin.setVisibility(View.VISIBLE);
                                    resetMenuBackgrounds();
                                    img_margin.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                    break;
                                case 1:
                                    ll_bg.startAnimation(slideInAnimation);
                                    ll_bg.setVisibility(View.VISIBLE);
                                    resetMenuBackgrounds();
                                    img_bg.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                    break;
                                case 2:
                                    rl_filter.startAnimation(slideInAnimation);
                                    rl_filter.setVisibility(View.VISIBLE);
                                    resetMenuBackgrounds();
                                    img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                    break;
                                case 3:
                                    rl_stickers.startAnimation(slideInAnimation);
                                    rl_stickers.setVisibility(View.VISIBLE);
                                    resetMenuBackgrounds();
                                    img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                    break;
                                default:
                                    break;
                            }
                            if (ll_text_title.getVisibility() == View.VISIBLE) {
                                ll_text_title.startAnimation(slideOutAnimation);
                                ll_text_title.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        divisionWords.get(i).setIsEdit(false);
                    }
                }
            }

            @Override
            public void onEdit(String text1, String text2) {
                // Opens the title editor with the keyboard on line one and loads both lines; the
                // watchers then write the same text back into the selected title.
                ll_title.setVisibility(View.VISIBLE);
                showKeyboard(et_title1);
                et_title1.setText(text1);
                et_title2.setText(text2);
            }

            @Override
            public void onClose() {
                // Removes the selected title from the container and both lists at the same index,
                // then returns to the panel chosen by menuMode.
                if (selectedDivision != -1) {
                    rl_add_words.removeView(divisionViews.get(selectedDivision));
                    divisionViews.remove(selectedDivision);
                    divisionWords.remove(selectedDivision);
                    selectedDivision = -1;
                    /*隐藏面板*/
                    switch (menuMode) {
                        case 0:
                            ll_margin.startAnimation(slideInAnimation);
                            ll_margin.setVisibility(View.VISIBLE);
                            resetMenuBackgrounds();
                            img_margin.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        case 1:
                            ll_bg.startAnimation(slideInAnimation);
                            ll_bg.setVisibility(View.VISIBLE);
                            resetMenuBackgrounds();
                            img_bg.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        case 2:
                            rl_filter.startAnimation(slideInAnimation);
                            rl_filter.setVisibility(View.VISIBLE);
                            resetMenuBackgrounds();
                            img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        case 3:
                            rl_stickers.startAnimation(slideInAnimation);
                            rl_stickers.setVisibility(View.VISIBLE);
                            resetMenuBackgrounds();
                            img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        default:
                            break;
                    }
                    if (ll_text_title.getVisibility() == View.VISIBLE) {
                        ll_text_title.startAnimation(slideOutAnimation);
                        ll_text_title.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTranslation(float tx, float ty) {

            }

            @Override
            public void onRotationScale(float rotationAngle, float scaleFactor) {
            }
        });
        // The new title is appended to both lists and the container and becomes the selection at
        // the last index.
        divisionViews.add(view);
        divisionWords.add(divisionWordsView);
        rl_add_words.addView(view);
        selectedDivision = divisionViews.size() - 1;
        // selectedDivision is set before these setText calls because the title watchers write into
        // divisionWords at that index.
        et_title1.setText(text1);
        et_title2.setText(text2);
        // The bars are reset to 100, 50 and 50, which seekBarListener turns into alpha 100,
        // spacing 0 and proportion 0.5. A SeekBar calls its listener only when the value changes,
        // so a bar already at its value leaves the new title with the view's own default.
        sb_transparent_title.setProgress(100);
        sb_spacing_x_title.setProgress(50);
        sb_proportion.setProgress(50);
    }

    @Override
    protected void setListener() {
        // Every button is routed to onClick, which switches on the view id. The adapters given
        // listeners below are built in setView, so setView must have run before this method.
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
        img_ok.setOnClickListener(this);
        view_s.setOnClickListener(this);
        img_txt_add.setOnClickListener(this);
        img_txt_color.setOnClickListener(this);
        img_txt_resources.setOnClickListener(this);
        img_txt_l.setOnClickListener(this);
        img_txt_r.setOnClickListener(this);
        img_txt_c.setOnClickListener(this);
        img_txt_s.setOnClickListener(this);
        img_txt_details.setOnClickListener(this);
        img_level.setOnClickListener(this);
        img_vertical.setOnClickListener(this);
        img_replace.setOnClickListener(this);
        img_close_txt.setOnClickListener(this);
        img_stickers.setOnClickListener(this);
        img_projection.setOnClickListener(this);
        img_stroke.setOnClickListener(this);
        img_bg_frame.setOnClickListener(this);
        img_wu.setOnClickListener(this);
        img_dotted_line.setOnClickListener(this);
        img_solid_line.setOnClickListener(this);
        img_solid_bg.setOnClickListener(this);
        img_txt_edit_title.setOnClickListener(this);
        img_title_ok.setOnClickListener(this);
        view_ss.setOnClickListener(this);
        img_txt_add_title.setOnClickListener(this);
        img_txt_color_title.setOnClickListener(this);
        img_txt_resources_title.setOnClickListener(this);
        img_txt_details_title.setOnClickListener(this);
        img_level_title.setOnClickListener(this);
        img_vertical_title.setOnClickListener(this);
        img_close_txt_title.setOnClickListener(this);
        img_bg_frame_title.setOnClickListener(this);
        img_wu_title.setOnClickListener(this);
        img_dotted_line_title.setOnClickListener(this);
        img_solid_line_title.setOnClickListener(this);
        img_solid_bg_title.setOnClickListener(this);
        img_text_1.setOnClickListener(this);
        img_text_2.setOnClickListener(this);
        img_typeface.setOnClickListener(this);
        img_typeface_title.setOnClickListener(this);
        img_title.setOnClickListener(this);
        img_text1_title.setOnClickListener(this);
        img_text2_title.setOnClickListener(this);
        img_replace_.setOnClickListener(this);
        img_gradients_img.setOnClickListener(this);

        // All bars share seekBarListener, which also switches on the view id.
        sb_transparent_title.setOnSeekBarChangeListener(seekBarListener);
        sb_spacing_x_title.setOnSeekBarChangeListener(seekBarListener);
        sb_proportion.setOnSeekBarChangeListener(seekBarListener);

        /*标题颜色*/
        titleTextColourAdapter.setListener(titleTextColourListener);
        /*背景框颜色*/
        titleBgFrameColourAdapter.setListener(titleBgFrameColourListener);

        /*标题字体*/
        titleTypefaceAdapter.setOnItemClickListener(titleTypefaceListener);

        /*标题示例*/
        textExamplesAdapter.setListener(titleExamplesListener);

        /*字体*/
        writtenTypefaceAdapter.setOnItemClickListener(writtenTypefaceListener);

        sb_fillet.setOnSeekBarChangeListener(seekBarListener);
        sb_margin.setOnSeekBarChangeListener(seekBarListener);
        sb_padding.setOnSeekBarChangeListener(seekBarListener);
        sb_transparent.setOnSeekBarChangeListener(seekBarListener);
        sb_spacing_x.setOnSeekBarChangeListener(seekBarListener);
        sb_spacing_y.setOnSeekBarChangeListener(seekBarListener);
        sb_projection.setOnSeekBarChangeListener(seekBarListener);
        sb_stroke.setOnSeekBarChangeListener(seekBarListener);
        sb_bg_frame.setOnSeekBarChangeListener(seekBarListener);
        /*背景色点击*/
        bgColourAdapter.setListener(bgColourListener);
        /*滤镜点击*/
        filterAdapter.setListener(filterListener);
        /*示例文字选择*/
        examplesAdapter.setListener(examplesListener);
        /*文字颜色*/
        textColourAdapter.setListener(textColourListener);
        /*图片背景*/
        imageBgAdapter.setListener(imageBgListener);
        /*贴纸*/
        stickersAdapter.setOnStickerClickListener(stickersListener);
        /*投影颜色*/
        projectionColourAdapter.setListener(projectionColourListener);
        /*描边颜色*/
        strokeColourAdapter.setListener(strokeColourListener);
        /*背景框颜色*/
        bgFrameColourAdapter.setListener(bgFrameColourListener);
        /*长按交换图片*/
        tv_template.setLongPressReplace(new TiltView.LongPressReplace() {
            @Override
            public void imgReplace(int fromPosition, int toPosition) {
                // imgPaths, bitmaps, originalBitmaps and colorMatrices are swapped together so each
                // image keeps its path and filter after the move. The template is then redrawn.
                CommonUtils.swap(imgPaths, fromPosition, toPosition);
                CommonUtils.swap(bitmaps, fromPosition, toPosition);
                CommonUtils.swap(originalBitmaps, fromPosition, toPosition);
                CommonUtils.swap(colorMatrices, fromPosition, toPosition);
                // Full redraw after the swap so the moved images appear in their new cells.
                tv_template.setHeightS(colorMatrices, bitmaps, canvasWidth, canvasHeight, tiltEntities);
            }
        });
    }

    @Override
    protected void setView() {
        setActivityName(TiltAct.class.getSimpleName());
        // From API 23 the status bar is made translucent and the title bar is padded by the status
        // bar height so its content sits below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        // Extras are read on the main thread; the worker thread below only consumes them.
        Bundle extras = getIntent().getExtras();
        // The loading dialog stays up while the images decode; the worker closes it after handing
        // off the sizing.
        createDlg();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (extras != null) {
                    // imgPaths is replaced by the extra list, and each path is decoded,
                    // size-capped and rotated the same way as in applyPickedImage.
                    imgPaths = extras.getStringArrayList("imgPathList");
                    for (String url : imgPaths) {
                        Bitmap bitmap = CommonUtils.getDiskBitmap(url);
                        if (ImgUtils.getBitmapSize(bitmap) > 10000000)
                            bitmap = ImgUtils.sizeCompress(2, bitmap);
                        int readPictureDegree = ImageCompressKits.readPictureDegree(url);
                        if (readPictureDegree != 0)
                            bitmap = ImageCompressKits.rotateBitmap(bitmap, readPictureDegree);
                        // Each decoded Bitmap goes into bitmaps and originalBitmaps as the same
                        // object, with a fresh ColorMatrix set from filter[0], keeping the four
                        // parallel lists the same length.
                        bitmaps.add(bitmap);
                        originalBitmaps.add(bitmap);
                        ColorMatrix colorMatrix = new ColorMatrix();
                        colorMatrix.set(BeautyUtil.filter[0]);
                        colorMatrices.add(colorMatrix);
                    }
                    // An absent proportionType reads as 0, the square layout; entityList replaces
                    // tiltEntities wholesale.
                    proportionType = extras.getInt("proportionType");
                    tiltEntities = (ArrayList<TiltShowEntity>) extras.getSerializable("entityList");
                    // The sizing is handed to the main thread and from there posted to
                    // rl_template, so it runs after layout.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            postApplyProportion(proportionType);
                        }
                    });
                    closeDlg();
                }
            }
        }).start();

        /*动画*/
        com.lormevio.commont.utils.AnimationUtils.onAnimationX(cv_template, -BaseApplication.getDisplayWidth(), 0, 0, 0, 800);
        com.lormevio.commont.utils.AnimationUtils.onAnimationX(cv_title, 0, 0, -(StatusBarUtil.getStatusBarHeight(this) + CommonUtils.dip2px(45.0F)), 0, 600);
        com.lormevio.commont.utils.AnimationUtils.onAnimationX(cv_edit, BaseApplication.getDisplayWidth(), 0, 0, 0, 600);
        com.lormevio.commont.utils.AnimationUtils.onAnimationX(rl_bottom, 0, 0, CommonUtils.dip2px(160.0F), 0, 800);

        // Animations are created before any panel can open.
        initAnimations();
        //默认色块
        LinearLayoutManager bgManager = new LinearLayoutManager(this);
        bgManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_bg.setLayoutManager(bgManager);
        // Each colour strip gets a horizontal LinearLayoutManager and a ColourBgAdapter over its
        // own list; the lists stay empty until loadSolidColours fills them at the end of setView.
        bgColourAdapter = new ColourBgAdapter(this, bgColourEntities);
        rv_bg.setAdapter(bgColourAdapter);

        //文字颜色
        LinearLayoutManager textColourManager = new LinearLayoutManager(this);
        textColourManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_text_color.setLayoutManager(textColourManager);
        textColourAdapter = new ColourBgAdapter(this, textColourEntities);
        rv_text_color.setAdapter(textColourAdapter);

        //投影
        LinearLayoutManager projectionManager = new LinearLayoutManager(this);
        projectionManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_projection_color.setLayoutManager(projectionManager);
        projectionColourAdapter = new ColourBgAdapter(this, projectionColourEntities);
        rv_projection_color.setAdapter(projectionColourAdapter);

        //描边
        LinearLayoutManager strokeManager = new LinearLayoutManager(this);
        strokeManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_stroke_color.setLayoutManager(strokeManager);
        strokeColourAdapter = new ColourBgAdapter(this, strokeColourEntities);
        rv_stroke_color.setAdapter(strokeColourAdapter);

        //背景框颜色
        LinearLayoutManager bgFrameManager = new LinearLayoutManager(this);
        bgFrameManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_bg_frame_color.setLayoutManager(bgFrameManager);
        bgFrameColourAdapter = new ColourBgAdapter(this, bgFrameColourEntities);
        rv_bg_frame_color.setAdapter(bgFrameColourAdapter);

        //图片背景
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL);
        rv_img_bg.setLayoutManager(manager);
        // Each grid cell is a seventh of the screen width less 90 dp: 1080 px at density 3 gives
        // (1080 - 270) / 7 = 115 px.
        int itemHeight = (BaseApplication.getDisplayWidth() - CommonUtils.dip2px(90.0F)) / 7;
        imageBgAdapter = new ColourAdapter(this, imageBgEntities, itemHeight);
        rv_img_bg.setAdapter(imageBgAdapter);

        for (int i = 0; i < BeautyUtil.stickersList.length; i++) {
            StickersEntity stickers = new StickersEntity();
            // The preview name ends in jpg and the downloaded file name in png, both appended
            // straight to the stickersList entry.
            stickers.imgPath = BeautyUtil.stickersList[i] + "jpg";
            stickers.downloadPath = BeautyUtil.stickersList[i] + "png";
            stickersEntities.add(stickers);
        }

        //贴纸
        StaggeredGridLayoutManager manager_s = new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL);
        rv_stickers.setLayoutManager(manager_s);
        stickersAdapter = new StickersAdapter(this, stickersEntities);
        rv_stickers.setAdapter(stickersAdapter);

        //滤镜
        for (int i = 0; i < BeautyUtil.filter.length; i++) {
            // One 0 flag per filter, so no filter starts highlighted.
            filterSelected.add(0);
        }
        //文字示例
        for (int i = 0; i < BeautyUtil.titleList.length; i++) {
            // Free-text samples come from titleList; the first one is the text that the text menu
            // button adds.
            ExamplesEntity entity = new ExamplesEntity();
            entity.title = BeautyUtil.titleList[i];
            textExamplesEntities.add(entity);
        }

        LinearLayoutManager filterManager = new LinearLayoutManager(this);
        filterManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_filter.setLayoutManager(filterManager);
        filterAdapter = new FilterAdapter(this, BeautyUtil.filter, filterSelected);
        rv_filter.setAdapter(filterAdapter);

        LinearLayoutManager examplesManager = new LinearLayoutManager(this);
        examplesManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_examples.setLayoutManager(examplesManager);
        examplesAdapter = new ExamplesAdapter(this, textExamplesEntities);
        rv_examples.setAdapter(examplesAdapter);

        /*标题文字颜色*/
        LinearLayoutManager titleTextColourManager = new LinearLayoutManager(this);
        titleTextColourManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_text_color_title.setLayoutManager(titleTextColourManager);
        titleTextColourAdapter = new ColourBgAdapter(this, titleTextColourEntities);
        rv_text_color_title.setAdapter(titleTextColourAdapter);

        /*标题背景框颜色*/
        LinearLayoutManager titleBgFrameManager = new LinearLayoutManager(this);
        titleBgFrameManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_bg_frame_color_title.setLayoutManager(titleBgFrameManager);
        titleBgFrameColourAdapter = new ColourBgAdapter(this, titleBgFrameColourEntities);
        rv_bg_frame_color_title.setAdapter(titleBgFrameColourAdapter);

        // Typeface entry 0 keeps the bare name, and the others get AppConfig.VIDEO_PATH_T in
        // front, giving the local file that both typeface listeners test for and download to.
        for (int i = 0; i < TypefaceUtils.typefaceUrl.length; i++) {
            TypefaceEntity entity = new TypefaceEntity();
            entity.file_url = TypefaceUtils.typefaceUrl[i];
            entity.image_url = TypefaceUtils.typefaceImg[i];
            if (i == 0) {
                entity.typeface = TypefaceUtils.typefaceName[i];
            } else {
                entity.typeface = AppConfig.VIDEO_PATH_T + TypefaceUtils.typefaceName[i];
            }
            // The same entity object is added to both typeface lists.
            typefaceEntities.add(entity);
            titleTypefaceEntities.add(entity);
        }

        LinearLayoutManager typefaceManager = new LinearLayoutManager(this);
        typefaceManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_typeface.setLayoutManager(typefaceManager);
        writtenTypefaceAdapter = new TypefaceAdapter(this, typefaceEntities);
        rv_typeface.setAdapter(writtenTypefaceAdapter);

        LinearLayoutManager titleTypefaceManager = new LinearLayoutManager(this);
        titleTypefaceManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_typeface_title.setLayoutManager(titleTypefaceManager);
        titleTypefaceAdapter = new TypefaceAdapter(this, titleTypefaceEntities);
        rv_typeface_title.setAdapter(titleTypefaceAdapter);

        /*标题示例*/
        for (int i = 0; i < BeautyUtil.titleSList.length; i++) {
            // titleSList sizes the title sample list; its positions index titleSList1 and
            // titleSList2 in titleExamplesListener.
            ExamplesEntity entity = new ExamplesEntity();
            entity.title = BeautyUtil.titleSList[i];
            titleExamplesEntities.add(entity);
        }

        LinearLayoutManager titleExamplesManager = new LinearLayoutManager(this);
        titleExamplesManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_examples_title.setLayoutManager(titleExamplesManager);
        textExamplesAdapter = new ExamplesAdapter(this, titleExamplesEntities);
        rv_examples_title.setAdapter(textExamplesAdapter);

        // Runs after all seven colour adapters exist, since it notifies each of them.
        loadSolidColours();
        // Watchers are attached after the adapters; no field text is set again until a text or
        // title is added.
        setupTextWatchers();

        adHelper.show(this, fl_banner);
    }

    //seekBar 按键
    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // fromUser is ignored, so progress set in code, when selecting or adding an overlay or
            // in applyProportion, changes the model as a drag would.
            switch (seekBar.getId()) {
                case R.id.sb_fillet:
                    // Fillet is progress / 2 for every cell, so progress 37 gives 18.
                    for (int i = 0; i < tiltEntities.size(); i++) {
                        tiltEntities.get(i).fillet = progress / 2;
                    }
                    tv_template.setHeightS(colorMatrices, bitmaps, canvasWidth, canvasHeight, tiltEntities);
                    break;
                // Margin is progress / 2 for every cell, the inverse of the margin * 2 that
                // applyProportion writes to the bar.
                case R.id.sb_margin:
                    for (int i = 0; i < tiltEntities.size(); i++) {
                        tiltEntities.get(i).margin = progress / 2;
                    }
                    tv_template.setHeightS(colorMatrices, bitmaps, canvasWidth, canvasHeight, tiltEntities);
                    break;
                // Padding is progress / 4, so progress 30 gives 7, which shows as 28 when
                // applyProportion writes it back.
                case R.id.sb_padding:
                    for (int i = 0; i < tiltEntities.size(); i++) {
                        tiltEntities.get(i).podding = progress / 4;
                    }
                    tv_template.setHeightS(colorMatrices, bitmaps, canvasWidth, canvasHeight, tiltEntities);
                    break;
                case R.id.sb_transparent:
                    // Every text and title case checks the index against the list size, so an
                    // index left stale by a removal is ignored.
                    if (selectedWritten != -1 && selectedWritten < writtenWords.size()) {
                        // Progress 0 to 100 maps to alpha 20 to 100: 0 gives 20, 50 gives 60 and
                        // 100 gives 100. The inverse used when a text is selected is ((alpha - 20)
                        // * 5 + 3) / 4, so alpha 60 restores progress 50.
                        writtenWords.get(selectedWritten).setTextAlpha(progress * 4 / 5 + 20);
                    }
                    break;
                case R.id.sb_spacing_x:
                    if (selectedWritten != -1 && selectedWritten < writtenWords.size()) {
                        // Letter spacing in dp is (progress - 50) * 2 / 5, so 0 gives -20 dp, 50
                        // gives 0 and 100 gives 20 dp. The raw progress is passed too, so
                        // getLoding can return it when the text is selected again.
                        writtenWords.get(selectedWritten).setSpacingX(CommonUtils.dip2px((progress - 50) * 2 / 5.0F), progress);
                    }
                    break;
                case R.id.sb_spacing_y:
                    if (selectedWritten != -1 && selectedWritten < writtenWords.size()) {
                        // Line spacing is progress / 5 dp, so 100 gives 20 dp; at density 3 that
                        // is 60 px, which reselecting turns back into px2dip(300) = 100.
                        writtenWords.get(selectedWritten).setSpacingY(CommonUtils.dip2px((progress / 5f)));
                    }
                    break;
                case R.id.sb_projection:
                    if (selectedWritten != -1 && selectedWritten < writtenWords.size()) {
                        // Projection width is progress / 10 as a float, so 35 gives 3.5.
                        writtenWords.get(selectedWritten).onTextProjectionWidth(progress / 10f);
                    }
                    break;
                case R.id.sb_stroke:
                    if (selectedWritten != -1 && selectedWritten < writtenWords.size()) {
                        // Stroke size is progress / 5 in whole numbers, so 37 gives 7.
                        writtenWords.get(selectedWritten).setStrokeSize(progress / 5);
                    }
                    break;
                case R.id.sb_bg_frame:
                    if (selectedWritten != -1 && selectedWritten < writtenWords.size()) {
                        // The frame value is progress / 5 in whole numbers, so 24 gives 4.
                        writtenWords.get(selectedWritten).setFrameFillet(progress / 5);
                    }
                    break;
                // Title bars use the same mappings as the text bars: alpha progress * 4 / 5 + 20
                // and spacing (progress - 50) * 2 / 5 dp.
                case R.id.sb_transparent_title:
                    if (selectedDivision != -1 && selectedDivision < divisionWords.size()) {
                        divisionWords.get(selectedDivision).setTextAlpha(progress * 4 / 5 + 20);
                    }
                    break;
                case R.id.sb_spacing_x_title:
                    if (selectedDivision != -1 && selectedDivision < divisionWords.size()) {
                        divisionWords.get(selectedDivision).setSpacingX(CommonUtils.dip2px((progress - 50) * 2 / 5.0F), progress);
                    }
                    break;
                case R.id.sb_proportion:
                    if (selectedDivision != -1 && selectedDivision < divisionWords.size()) {
                        // Proportion is progress / 100 as a float, so 50 gives 0.5.
                        divisionWords.get(selectedDivision).setProportion(progress / 100f);
                    }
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Close asks for confirmation through the same dialog as the back key.
            case R.id.img_close:
                onBackPressed();
                break;
            // The text menu button re-highlights itself on every tap, but only when the text panel
            // is hidden does it clear title and sticker selections, open the panel and add a new
            // text; a tap while the panel is open adds nothing.
            case R.id.img_txt:
                /*按钮*/
                resetMenuBackgrounds();
                img_txt.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                if (ll_text.getVisibility() == View.GONE) {
                    if (selectedDivision != -1) {
                        divisionWords.get(selectedDivision).setIsEdit(false);
                        selectedDivision = -1;
                    }
                    if (selectedSticker != -1) {
                        stickersViews.get(selectedSticker).setEdit(false);
                        selectedSticker = -1;
                    }
                    hideWrittenPanels();
                    // The sample list is the sub-panel shown on opening.
                    rv_examples.setVisibility(View.VISIBLE);
                    // menuMode is left as it was, so closing or deselecting the new text later
                    // slides the previous main panel back in.
                    ll_text.startAnimation(slideInAnimation);
                    ll_text.setVisibility(View.VISIBLE);
                    if (ll_bg.getVisibility() == View.VISIBLE) {
                        ll_bg.startAnimation(slideOutAnimation);
                        ll_bg.setVisibility(View.GONE);
                    }
                    if (ll_margin.getVisibility() == View.VISIBLE) {
                        ll_margin.startAnimation(slideOutAnimation);
                        ll_margin.setVisibility(View.GONE);
                    }
                    if (rl_filter.getVisibility() == View.VISIBLE) {
                        rl_filter.startAnimation(slideOutAnimation);
                        rl_filter.setVisibility(View.GONE);
                    }
                    if (rl_stickers.getVisibility() == View.VISIBLE) {
                        rl_stickers.startAnimation(slideOutAnimation);
                        rl_stickers.setVisibility(View.GONE);
                    }
                    if (ll_text_title.getVisibility() == View.VISIBLE) {
                        ll_text_title.startAnimation(slideOutAnimation);
                        ll_text_title.setVisibility(View.GONE);
                    }
                    /*添加一个文字*/
                    addWrittenWords(textExamplesEntities.get(0).title);
                    //加载选中
                    if (selectedWritten != -1 && selectedWritten < writtenWords.size()) {
                        // addWrittenWords has just selected the new text, so this marks that
                        // text's current frame type.
                        resetWrittenFrameIcons();
                        if (writtenWords.get(selectedWritten).frame_type == 0) {
                            img_wu.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (writtenWords.get(selectedWritten).frame_type == 1) {
                            img_dotted_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (writtenWords.get(selectedWritten).frame_type == 2) {
                            img_solid_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (writtenWords.get(selectedWritten).frame_type == 3) {
                            img_solid_bg.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        }
                    }
                }
                break;
            // Each sub-panel button hides its siblings through hideWrittenPanels and then shows
            // its own panel.
            case R.id.img_stroke:
                //描边
                hideWrittenPanels();
                ll_stroke.setVisibility(View.VISIBLE);
                break;
            // Switches the background panel to the image grid.
            case R.id.img_gradients_img:
                /*按钮*/
                loadImageBackgrounds();
                break;
            // Opening the sticker panel clears all three selections and records menuMode 3.
            case R.id.img_stickers:
                /*按钮*/
                resetMenuBackgrounds();
                img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                if (rl_stickers.getVisibility() == View.GONE) {
                    if (selectedWritten != -1) {
                        writtenWords.get(selectedWritten).setIsEdit(false);
                        selectedWritten = -1;
                    }
                    if (selectedDivision != -1) {
                        divisionWords.get(selectedDivision).setIsEdit(false);
                        selectedDivision = -1;
                    }
                    if (selectedSticker != -1) {
                        stickersViews.get(selectedSticker).setEdit(false);
                        selectedSticker = -1;
                    }
                    menuMode = 3;
                    rl_stickers.startAnimation(slideInAnimation);
                    rl_stickers.setVisibility(View.VISIBLE);
                    if (ll_bg.getVisibility() == View.VISIBLE) {
                        ll_bg.startAnimation(slideOutAnimation);
                        ll_bg.setVisibility(View.GONE);
                    }
                    if (ll_margin.getVisibility() == View.VISIBLE) {
                        ll_margin.startAnimation(slideOutAnimation);
                        ll_margin.setVisibility(View.GONE);
                    }
                    if (ll_text.getVisibility() == View.VISIBLE) {
                        ll_text.startAnimation(slideOutAnimation);
                        ll_text.setVisibility(View.GONE);
                    }
                    if (rl_filter.getVisibility() == View.VISIBLE) {
                        rl_filter.startAnimation(slideOutAnimation);
                        rl_filter.setVisibility(View.GONE);
                    }
                    if (ll_text_title.getVisibility() == View.VISIBLE) {
                        ll_text_title.startAnimation(slideOutAnimation);
                        ll_text_title.setVisibility(View.GONE);
                    }
                }
                break;
            // Both replace buttons need a selected cell in TiltView; the picker result returns
            // through onActivityResult and applyPickedImage.
            case R.id.img_replace:
            case R.id.img_replace_:
                if (tv_template.positionItem != -1 && tv_template.isSelect) {
                    ImgUtils.getImagUrl(this, PictureMimeType.ofImage(), 1, false);
                } else {
                    Notification.showToastMsg("请选中需要替换的图片");
                }
                break;
            // Removes the selected text from the container and both lists at the same index, then
            // slides back the panel recorded in menuMode and hides the text panel.
            case R.id.img_close_txt:
                if (selectedWritten != -1) {
                    rl_add_words.removeView(writtenWordViews.get(selectedWritten));
                    writtenWordViews.remove(selectedWritten);
                    writtenWords.remove(selectedWritten);
                    selectedWritten = -1;
                    /*隐藏面板*/
                    switch (menuMode) {
                        case 0:
                            ll_margin.startAnimation(slideInAnimation);
                            ll_margin.setVisibility(View.VISIBLE);
                            resetMenuBackgrounds();
                            img_margin.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        case 1:
                            ll_bg.startAnimation(slideInAnimation);
                            ll_bg.setVisibility(View.VISIBLE);
                            resetMenuBackgrounds();
                            img_bg.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        case 2:
                            rl_filter.startAnimation(slideInAnimation);
                            rl_filter.setVisibility(View.VISIBLE);
                            resetMenuBackgrounds();
                            img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        case 3:
                            rl_stickers.startAnimation(slideInAnimation);
                            rl_stickers.setVisibility(View.VISIBLE);
                            resetMenuBackgrounds();
                            img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        default:
                            break;
                    }
                    if (ll_text.getVisibility() == View.VISIBLE) {
                        ll_text.startAnimation(slideOutAnimation);
                        ll_text.setVisibility(View.GONE);
                    }
                }
                break;
            // Title counterpart: removes the selected title and returns to the menuMode panel.
            case R.id.img_close_txt_title:
                if (selectedDivision != -1) {
                    rl_add_words.removeView(divisionViews.get(selectedDivision));
                    divisionViews.remove(selectedDivision);
                    divisionWords.remove(selectedDivision);
                    selectedDivision = -1;
                    /*隐藏面板*/
                    switch (menuMode) {
                        case 0:
                            ll_margin.startAnimation(slideInAnimation);
                            ll_margin.setVisibility(View.VISIBLE);
                            resetMenuBackgrounds();
                            img_margin.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        case 1:
                            ll_bg.startAnimation(slideInAnimation);
                            ll_bg.setVisibility(View.VISIBLE);
                            resetMenuBackgrounds();
                            img_bg.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        case 2:
                            rl_filter.startAnimation(slideInAnimation);
                            rl_filter.setVisibility(View.VISIBLE);
                            resetMenuBackgrounds();
                            img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        case 3:
                            rl_stickers.startAnimation(slideInAnimation);
                            rl_stickers.setVisibility(View.VISIBLE);
                            resetMenuBackgrounds();
                            img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        default:
                            break;
                    }
                    if (ll_text_title.getVisibility() == View.VISIBLE) {
                        ll_text_title.startAnimation(slideOutAnimation);
                        ll_text_title.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.img_bg_frame:
                /*背景框*/
                hideWrittenPanels();
                ll_bg_frame.setVisibility(View.VISIBLE);
                break;
            case R.id.img_bg_frame_title:
                /*标题背景框*/
                hideDivisionPanels();
                ll_bg_frame_title.setVisibility(View.VISIBLE);
                break;
            case R.id.img_typeface:
                /*字体*/
                hideWrittenPanels();
                rv_typeface.setVisibility(View.VISIBLE);
                break;
            case R.id.img_typeface_title:
                /*标题字体*/
                hideDivisionPanels();
                rv_typeface_title.setVisibility(View.VISIBLE);
                break;
            // Frame-type buttons set the type on the selected text when there is one and update
            // the icons in either case.
            case R.id.img_wu:
                /*按钮*/
                if (selectedWritten != -1 && selectedWritten < writtenWords.size()) {
                    writtenWords.get(selectedWritten).setFrameType(0);
                }
                resetWrittenFrameIcons();
                img_wu.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_dotted_line:
                /*点状线*/
                if (selectedWritten != -1 && selectedWritten < writtenWords.size()) {
                    writtenWords.get(selectedWritten).setFrameType(1);
                }
                resetWrittenFrameIcons();
                img_dotted_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_solid_line:
                /*实线*/
                if (selectedWritten != -1 && selectedWritten < writtenWords.size()) {
                    writtenWords.get(selectedWritten).setFrameType(2);
                }
                resetWrittenFrameIcons();
                img_solid_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_solid_bg:
                /*实色背景*/
                if (selectedWritten != -1 && selectedWritten < writtenWords.size()) {
                    writtenWords.get(selectedWritten).setFrameType(3);
                }
                resetWrittenFrameIcons();
                img_solid_bg.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            // Loads the selected text into the editor; the watcher then writes the same words back
            // into that text.
            case R.id.img_txt_edit:
                /*编辑*/
                if (selectedWritten != -1) {
                    ll_words.setVisibility(View.VISIBLE);
                    showKeyboard(et_words);
                    et_words.setText(writtenWords.get(selectedWritten).getWords());
                }
                break;
            // Copies only the words of the selected text into a new text; other styling comes from
            // the new view's defaults and the bar resets in addWrittenWords.
            case R.id.img_txt_add:
                //添加一个文字
                if (selectedWritten != -1) {
                    addWrittenWords(writtenWords.get(selectedWritten).getWords());
                }
                break;
            // Same for titles: both lines are read with getWords and passed to addDivisionWords.
            case R.id.img_txt_add_title:
                //添加一个标题
                if (selectedDivision != -1) {
                    addDivisionWords(divisionWords.get(selectedDivision).getWords(divisionWords.get(selectedDivision).word1List), divisionWords.get(selectedDivision).getWords(divisionWords.get(selectedDivision).word2List));
                }
                break;
            case R.id.img_txt_color:
                //文字颜色
                hideWrittenPanels();
                ll_txt_color.setVisibility(View.VISIBLE);
                break;
            case R.id.img_txt_color_title:
                //标题文字颜色
                hideDivisionPanels();
                ll_txt_color_title.setVisibility(View.VISIBLE);
                break;
            case R.id.img_txt_resources:
                //文字示例
                hideWrittenPanels();
                rv_examples.setVisibility(View.VISIBLE);
                break;
            case R.id.img_txt_resources_title:
                //标题文字示例
                hideDivisionPanels();
                rv_examples_title.setVisibility(View.VISIBLE);
                break;
            // Alignment codes passed to setTextType: 0 for left, 1 for centre, 2 for right, and 3
            // for img_txt_s.
            case R.id.img_txt_l:
                /*文字向左*/
                if (selectedWritten != -1 && selectedWritten < writtenWords.size()) {
                    writtenWords.get(selectedWritten).setTextType(0);
                }
                break;
            case R.id.img_txt_r:
                /*文字向右*/
                if (selectedWritten != -1 && selectedWritten < writtenWords.size()) {
                    writtenWords.get(selectedWritten).setTextType(2);
                }
                break;
            case R.id.img_txt_c:
                /*文字居中*/
                if (selectedWritten != -1 && selectedWritten < writtenWords.size()) {
                    writtenWords.get(selectedWritten).setTextType(1);
                }
                break;
            case R.id.img_txt_s:
                if (selectedWritten != -1 && selectedWritten < writtenWords.size()) {
                    writtenWords.get(selectedWritten).setTextType(3);
                }
                break;
            case R.id.img_txt_details:
                //更多
                hideWrittenPanels();
                ll_txt_details.setVisibility(View.VISIBLE);
                break;
            case R.id.img_txt_details_title:
                //标题更多
                hideDivisionPanels();
                ll_txt_details_title.setVisibility(View.VISIBLE);
                break;
            // setIsLevel(true) for horizontal and false for vertical, on the selected text or
            // title.
            case R.id.img_level:
                //水平
                if (selectedWritten != -1 && selectedWritten < writtenWords.size()) {
                    writtenWords.get(selectedWritten).setIsLevel(true);
                }
                break;
            case R.id.img_level_title:
                //标题水平
                if (selectedDivision != -1 && selectedDivision < divisionWords.size()) {
                    divisionWords.get(selectedDivision).setIsLevel(true);
                }
                break;
            case R.id.img_vertical:
                //垂直
                if (selectedWritten != -1 && selectedWritten < writtenWords.size()) {
                    writtenWords.get(selectedWritten).setIsLevel(false);
                }
                break;
            case R.id.img_vertical_title:
                //标题垂直
                if (selectedDivision != -1 && selectedDivision < divisionWords.size()) {
                    divisionWords.get(selectedDivision).setIsLevel(false);
                }
                break;
            case R.id.img_projection:
                //投影
                hideWrittenPanels();
                ll_projection.setVisibility(View.VISIBLE);
                break;
            // Closing the editor: an empty text deletes the selected text, and then either the
            // text at index 0 enters edit mode or, with none left, the panel from menuMode
            // returns. Non-empty text needs nothing more because the watcher has already applied
            // it.
            case R.id.img_ok:
                /*编辑完成*/
                ll_words.setVisibility(View.GONE);
                hideKeyboard();
                if (TextUtils.isEmpty(et_words.getText().toString())) {
                    /*删除文字*/
                    if (selectedWritten != -1) {
                        rl_add_words.removeView(writtenWordViews.get(selectedWritten));
                        writtenWordViews.remove(selectedWritten);
                        writtenWords.remove(selectedWritten);
                        selectedWritten = -1;
                    }
                    if (writtenWords.size() > 0) {
                        selectedWritten = 0;
                        writtenWords.get(selectedWritten).setIsEdit(true);
                    } else {
                        /*隐藏面板*/
                        switch (menuMode) {
                            case 0:
                                ll_margin.startAnimation(slideInAnimation);
                                ll_margin.setVisibility(View.VISIBLE);
                                resetMenuBackgrounds();
                                img_margin.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                break;
                            case 1:
                                ll_bg.startAnimation(slideInAnimation);
                                ll_bg.setVisibility(View.VISIBLE);
                                resetMenuBackgrounds();
                                img_bg.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                break;
                            case 2:
                                rl_filter.startAnimation(slideInAnimation);
                                rl_filter.setVisibility(View.VISIBLE);
                                resetMenuBackgrounds();
                                img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                break;
                            case 3:
                                rl_stickers.startAnimation(slideInAnimation);
                                rl_stickers.setVisibility(View.VISIBLE);
                                resetMenuBackgrounds();
                                img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                break;
                            default:
                                break;
                        }
                        if (ll_text.getVisibility() == View.VISIBLE) {
                            ll_text.startAnimation(slideOutAnimation);
                            ll_text.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case R.id.img_txt_edit_title:
                /*标题编辑*/
                if (selectedDivision != -1) {
                    ll_title.setVisibility(View.VISIBLE);
                    showKeyboard(et_title1);
                    et_title1.setText(divisionWords.get(selectedDivision).getWords(divisionWords.get(selectedDivision).word1List));
                    et_title2.setText(divisionWords.get(selectedDivision).getWords(divisionWords.get(selectedDivision).word2List));
                }
                break;
            // A title is deleted only when both lines are empty; a remaining title at index 0 is
            // then selected and its proportion pushed to sb_proportion.
            case R.id.img_title_ok:
                /*编辑完成*/
                ll_title.setVisibility(View.GONE);
                hideKeyboard();
                if (TextUtils.isEmpty(et_title1.getText().toString()) && TextUtils.isEmpty(et_title2.getText().toString())) {
                    /*删除标题*/
                    if (selectedDivision != -1) {
                        rl_add_words.removeView(divisionViews.get(selectedDivision));
                        divisionViews.remove(selectedDivision);
                        divisionWords.remove(selectedDivision);
                        selectedDivision = -1;
                    }
                    if (divisionWords.size() > 0) {
                        selectedDivision = 0;
                        divisionWords.get(selectedDivision).setIsEdit(true);
                        sb_proportion.setProgress((int) (divisionWords.get(selectedDivision).proportion * 100));
                    } else {
                        /*隐藏面板*/
                        switch (menuMode) {
                            case 0:
                                ll_margin.startAnimation(slideInAnimation);
                                ll_margin.setVisibility(View.VISIBLE);
                                resetMenuBackgrounds();
                                img_margin.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                break;
                            case 1:
                                ll_bg.startAnimation(slideInAnimation);
                                ll_bg.setVisibility(View.VISIBLE);
                                resetMenuBackgrounds();
                                img_bg.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                break;
                            case 2:
                                rl_filter.startAnimation(slideInAnimation);
                                rl_filter.setVisibility(View.VISIBLE);
                                resetMenuBackgrounds();
                                img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                break;
                            case 3:
                                rl_stickers.startAnimation(slideInAnimation);
                                rl_stickers.setVisibility(View.VISIBLE);
                                resetMenuBackgrounds();
                                img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                break;
                            default:
                                break;
                        }
                        if (ll_text_title.getVisibility() == View.VISIBLE) {
                            ll_text_title.startAnimation(slideOutAnimation);
                            ll_text_title.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case R.id.img_solid_color:
                /*纯色*/
                loadSolidColours();
                // The solid tab rebuilds every colour list through loadSolidColours, then shows
                // the colour strip.
                rv_img_bg.setVisibility(View.GONE);
                rv_bg.setVisibility(View.VISIBLE);
                break;
            case R.id.img_gradients:
                /*纯色渐变*/
                loadGradientColours();
                break;
            case R.id.img_gradients_bicolor:
                /*两色渐变*/
                loadBicolourGradients();
                break;
            // Rotate and flips act on TiltView with originalBitmaps: rotate passes 90 with both
            // flags -1, flip X sets the first flag to 1 and flip Y the second.
            case R.id.img_rotate:
                tv_template.setRotate(false, 90, -1, -1, originalBitmaps);
                break;
            case R.id.img_flip_x:
                tv_template.setRotate(false, 0, 1, -1, originalBitmaps);
                break;
            case R.id.img_flip_y:
                tv_template.setRotate(false, 0, -1, 1, originalBitmaps);
                break;
            // Margin, background and filter buttons share one pattern: highlight, then only when
            // their panel is hidden clear all selections, record menuMode 0, 1 or 2, slide the
            // panel in and slide out any other open panel.
            case R.id.img_margin:
                /*按钮*/
                resetMenuBackgrounds();
                img_margin.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                if (ll_margin.getVisibility() == View.GONE) {
                    if (selectedWritten != -1) {
                        writtenWords.get(selectedWritten).setIsEdit(false);
                        selectedWritten = -1;
                    }
                    if (selectedDivision != -1) {
                        divisionWords.get(selectedDivision).setIsEdit(false);
                        selectedDivision = -1;
                    }
                    if (selectedSticker != -1) {
                        stickersViews.get(selectedSticker).setEdit(false);
                        selectedSticker = -1;
                    }
                    menuMode = 0;
                    ll_margin.startAnimation(slideInAnimation);
                    ll_margin.setVisibility(View.VISIBLE);
                    if (ll_bg.getVisibility() == View.VISIBLE) {
                        ll_bg.startAnimation(slideOutAnimation);
                        ll_bg.setVisibility(View.GONE);
                    }
                    if (rl_filter.getVisibility() == View.VISIBLE) {
                        rl_filter.startAnimation(slideOutAnimation);
                        rl_filter.setVisibility(View.GONE);
                    }
                    if (rl_stickers.getVisibility() == View.VISIBLE) {
                        rl_stickers.startAnimation(slideOutAnimation);
                        rl_stickers.setVisibility(View.GONE);
                    }
                    if (ll_text.getVisibility() == View.VISIBLE) {
                        ll_text.startAnimation(slideOutAnimation);
                        ll_text.setVisibility(View.GONE);
                    }
                    if (ll_text_title.getVisibility() == View.VISIBLE) {
                        ll_text_title.startAnimation(slideOutAnimation);
                        ll_text_title.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.img_bg:
                /*按钮*/
                resetMenuBackgrounds();
                img_bg.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                if (ll_bg.getVisibility() == View.GONE) {
                    if (selectedWritten != -1) {
                        writtenWords.get(selectedWritten).setIsEdit(false);
                        selectedWritten = -1;
                    }
                    if (selectedDivision != -1) {
                        divisionWords.get(selectedDivision).setIsEdit(false);
                        selectedDivision = -1;
                    }
                    if (selectedSticker != -1) {
                        stickersViews.get(selectedSticker).setEdit(false);
                        selectedSticker = -1;
                    }
                    menuMode = 1;
                    ll_bg.startAnimation(slideInAnimation);
                    ll_bg.setVisibility(View.VISIBLE);
                    // The solid colours are loaded on the first opening only; later openings keep
                    // whichever tab was shown last.
                    if (firstBgLoad) {
                        firstBgLoad = false;
                        /*默认加载单色*/
                        loadSolidColours();
                        rv_img_bg.setVisibility(View.GONE);
                        rv_bg.setVisibility(View.VISIBLE);
                    }
                    if (ll_margin.getVisibility() == View.VISIBLE) {
                        ll_margin.startAnimation(slideOutAnimation);
                        ll_margin.setVisibility(View.GONE);
                    }
                    if (rl_filter.getVisibility() == View.VISIBLE) {
                        rl_filter.startAnimation(slideOutAnimation);
                        rl_filter.setVisibility(View.GONE);
                    }
                    if (rl_stickers.getVisibility() == View.VISIBLE) {
                        rl_stickers.startAnimation(slideOutAnimation);
                        rl_stickers.setVisibility(View.GONE);
                    }
                    if (ll_text.getVisibility() == View.VISIBLE) {
                        ll_text.startAnimation(slideOutAnimation);
                        ll_text.setVisibility(View.GONE);
                    }
                    if (ll_text_title.getVisibility() == View.VISIBLE) {
                        ll_text_title.startAnimation(slideOutAnimation);
                        ll_text_title.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.img_filter:
                /*按钮*/
                resetMenuBackgrounds();
                img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                if (rl_filter.getVisibility() == View.GONE) {
                    if (selectedWritten != -1) {
                        writtenWords.get(selectedWritten).setIsEdit(false);
                        selectedWritten = -1;
                    }
                    if (selectedDivision != -1) {
                        divisionWords.get(selectedDivision).setIsEdit(false);
                        selectedDivision = -1;
                    }
                    if (selectedSticker != -1) {
                        stickersViews.get(selectedSticker).setEdit(false);
                        selectedSticker = -1;
                    }
                    menuMode = 2;
                    rl_filter.startAnimation(slideInAnimation);
                    rl_filter.setVisibility(View.VISIBLE);
                    if (ll_bg.getVisibility() == View.VISIBLE) {
                        ll_bg.startAnimation(slideOutAnimation);
                        ll_bg.setVisibility(View.GONE);
                    }
                    if (ll_margin.getVisibility() == View.VISIBLE) {
                        ll_margin.startAnimation(slideOutAnimation);
                        ll_margin.setVisibility(View.GONE);
                    }
                    if (rl_stickers.getVisibility() == View.VISIBLE) {
                        rl_stickers.startAnimation(slideOutAnimation);
                        rl_stickers.setVisibility(View.GONE);
                    }
                    if (ll_text.getVisibility() == View.VISIBLE) {
                        ll_text.startAnimation(slideOutAnimation);
                        ll_text.setVisibility(View.GONE);
                    }
                    if (ll_text_title.getVisibility() == View.VISIBLE) {
                        ll_text_title.startAnimation(slideOutAnimation);
                        ll_text_title.setVisibility(View.GONE);
                    }
                }
                break;
            // The title button highlights itself and, when the title panel is hidden, clears the
            // text and sticker selections, opens the panel on its sample list and adds a title
            // from the first sample pair; addDivisionWords clears the other titles.
            case R.id.img_title:
                /*按钮*/
                resetMenuBackgrounds();
                img_title.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                if (ll_text_title.getVisibility() == View.GONE) {
                    if (selectedWritten != -1) {
                        writtenWords.get(selectedWritten).setIsEdit(false);
                        selectedWritten = -1;
                    }
                    if (selectedSticker != -1) {
                        stickersViews.get(selectedSticker).setEdit(false);
                        selectedSticker = -1;
                    }
                    hideDivisionPanels();
                    rv_examples_title.setVisibility(View.VISIBLE);
                    ll_text_title.startAnimation(slideInAnimation);
                    ll_text_title.setVisibility(View.VISIBLE);
                    if (ll_bg.getVisibility() == View.VISIBLE) {
                        ll_bg.startAnimation(slideOutAnimation);
                        ll_bg.setVisibility(View.GONE);
                    }
                    if (ll_margin.getVisibility() == View.VISIBLE) {
                        ll_margin.startAnimation(slideOutAnimation);
                        ll_margin.setVisibility(View.GONE);
                    }
                    if (rl_filter.getVisibility() == View.VISIBLE) {
                        rl_filter.startAnimation(slideOutAnimation);
                        rl_filter.setVisibility(View.GONE);
                    }
                    if (rl_stickers.getVisibility() == View.VISIBLE) {
                        rl_stickers.startAnimation(slideOutAnimation);
                        rl_stickers.setVisibility(View.GONE);
                    }
                    if (ll_text.getVisibility() == View.VISIBLE) {
                        ll_text.startAnimation(slideOutAnimation);
                        ll_text.setVisibility(View.GONE);
                    }
                    /*添加一个标题*/
                    addDivisionWords(BeautyUtil.titleSList1[0], BeautyUtil.titleSList2[0]);
                    //加载选中
                    if (selectedDivision != -1 && selectedDivision < divisionWords.size()) {
                        /*选择第一行文字*/
                        img_text_1.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        img_text_2.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                        divisionFrameTextIndex = 1;
                        resetDivisionFrameIcons();
                        if (divisionWords.get(selectedDivision).frame_type1 == 0) {
                            img_wu_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (divisionWords.get(selectedDivision).frame_type1 == 1) {
                            img_dotted_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (divisionWords.get(selectedDivision).frame_type1 == 2) {
                            img_solid_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (divisionWords.get(selectedDivision).frame_type1 == 3) {
                            img_solid_bg_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        }
                    }
                }
                break;
            // Line buttons choose which title line the frame settings target and show that line's
            // frame type, frame_type1 for line one and frame_type2 for line two.
            case R.id.img_text_1:
                img_text_1.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                img_text_2.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                divisionFrameTextIndex = 1;
                if (selectedDivision != -1 && selectedDivision < divisionWords.size()) {
                    resetDivisionFrameIcons();
                    if (divisionWords.get(selectedDivision).frame_type1 == 0) {
                        img_wu_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    } else if (divisionWords.get(selectedDivision).frame_type1 == 1) {
                        img_dotted_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    } else if (divisionWords.get(selectedDivision).frame_type1 == 2) {
                        img_solid_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    } else if (divisionWords.get(selectedDivision).frame_type1 == 3) {
                        img_solid_bg_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    }
                }
                break;
            case R.id.img_text_2:
                img_text_1.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                img_text_2.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                divisionFrameTextIndex = 2;
                if (selectedDivision != -1 && selectedDivision < divisionWords.size()) {
                    resetDivisionFrameIcons();
                    if (divisionWords.get(selectedDivision).frame_type2 == 0) {
                        img_wu_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    } else if (divisionWords.get(selectedDivision).frame_type2 == 1) {
                        img_dotted_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    } else if (divisionWords.get(selectedDivision).frame_type2 == 2) {
                        img_solid_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    } else if (divisionWords.get(selectedDivision).frame_type2 == 3) {
                        img_solid_bg_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    }
                }
                break;
            // These two only switch the colour target line; no frame icons change.
            case R.id.img_text1_title:
                img_text1_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                img_text2_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                divisionTextSelector = 1;
                break;
            case R.id.img_text2_title:
                img_text1_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                img_text2_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                divisionTextSelector = 2;
                break;
            // Title frame types use the same codes as text frames and apply to the line in
            // divisionFrameTextIndex.
            case R.id.img_wu_title:
                if (selectedDivision != -1 && selectedDivision < divisionWords.size()) {
                    divisionWords.get(selectedDivision).setFrameType(divisionFrameTextIndex, 0);
                }
                resetDivisionFrameIcons();
                img_wu_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_dotted_line_title:
                if (selectedDivision != -1 && selectedDivision < divisionWords.size()) {
                    divisionWords.get(selectedDivision).setFrameType(divisionFrameTextIndex, 1);
                }
                resetDivisionFrameIcons();
                img_dotted_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_solid_line_title:
                if (selectedDivision != -1 && selectedDivision < divisionWords.size()) {
                    divisionWords.get(selectedDivision).setFrameType(divisionFrameTextIndex, 2);
                }
                resetDivisionFrameIcons();
                img_solid_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_solid_bg_title:
                if (selectedDivision != -1 && selectedDivision < divisionWords.size()) {
                    divisionWords.get(selectedDivision).setFrameType(divisionFrameTextIndex, 3);
                }
                resetDivisionFrameIcons();
                img_solid_bg_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            // Export: logs an analytics event, opens the loading dialog, creates the save folder
            // when absent and builds a PNG path named from the millisecond clock.
            case R.id.ll_export:
                MobclickAgent.onEvent(this, "Tilt");
                createDlg();
                File file = new File(AppConfig.IMAGE_SAVE);
                if (!file.exists()) {
                    file.mkdirs();
                }
                savePath = AppConfig.IMAGE_SAVE + "png_" + System.currentTimeMillis() + ".png";
                // The template cell selection is cleared before the capture is taken.
                tv_template.setDeselect();
                // The capture is posted to the main thread and the file is then written on a worker
                // thread. finishExport closes the loading dialog opened above.
                rl_save.post(() -> finishExport());
                break;
            default:
                break;
        }
    }

    /*背景色选择*/
    private final ColourBgAdapter.OnColourClickListener bgColourListener = new ColourBgAdapter.OnColourClickListener() {
        @Override
        public void onItemClick(View view, int position, ColourBgEntity entity) {
            // Single-select highlight, then the tapped entity, solid, gradient or two-colour, goes
            // to TiltView as the background.
            for (int i = 0; i < bgColourEntities.size(); i++) {
                bgColourEntities.get(i).isSelection = 0;
            }
            bgColourEntities.get(position).isSelection = 1;
            bgColourAdapter.notifyDataSetChanged();
            tv_template.setBgColour(entity);
        }
    };

    /*文字颜色*/
    private final ColourBgAdapter.OnColourClickListener textColourListener = new ColourBgAdapter.OnColourClickListener() {
        @Override
        public void onItemClick(View view, int position, ColourBgEntity entity) {
            // The highlight moves even with no text selected; the colour is applied only to a
            // selected text and never for a colour of -1.
            for (int i = 0; i < textColourEntities.size(); i++) {
                textColourEntities.get(i).isSelection = 0;
            }
            textColourEntities.get(position).isSelection = 1;
            textColourAdapter.notifyDataSetChanged();
            if (selectedWritten != -1) {
                if (entity.colour == -1) {
                    return;
                }
                writtenWords.get(selectedWritten).setTextColour(entity.colour);
            }
        }
    };

    /*投影颜色*/
    private final ColourBgAdapter.OnColourClickListener projectionColourListener = new ColourBgAdapter.OnColourClickListener() {
        @Override
        public void onItemClick(View view, int position, ColourBgEntity entity) {
            // Same pattern for the projection colour of the selected text.
            for (int i = 0; i < projectionColourEntities.size(); i++) {
                projectionColourEntities.get(i).isSelection = 0;
            }
            projectionColourEntities.get(position).isSelection = 1;
            projectionColourAdapter.notifyDataSetChanged();
            if (selectedWritten != -1) {
                if (entity.colour == -1) {
                    return;
                }
                writtenWords.get(selectedWritten).onTextProjectionColor(entity.colour);
            }
        }
    };

    /*描边颜色*/
    private final ColourBgAdapter.OnColourClickListener strokeColourListener = new ColourBgAdapter.OnColourClickListener() {
        @Override
        public void onItemClick(View view, int position, ColourBgEntity entity) {
            // Same pattern for the stroke colour of the selected text.
            for (int i = 0; i < strokeColourEntities.size(); i++) {
                strokeColourEntities.get(i).isSelection = 0;
            }
            strokeColourEntities.get(position).isSelection = 1;
            strokeColourAdapter.notifyDataSetChanged();
            if (selectedWritten != -1) {
                if (entity.colour == -1) {
                    return;
                }
                writtenWords.get(selectedWritten).setStrokeColour(entity.colour);
            }
        }
    };

    /*背景框颜色*/
    private final ColourBgAdapter.OnColourClickListener bgFrameColourListener = new ColourBgAdapter.OnColourClickListener() {
        @Override
        public void onItemClick(View view, int position, ColourBgEntity entity) {
            // Same pattern for the frame colour of the selected text.
            for (int i = 0; i < bgFrameColourEntities.size(); i++) {
                bgFrameColourEntities.get(i).isSelection = 0;
            }
            bgFrameColourEntities.get(position).isSelection = 1;
            bgFrameColourAdapter.notifyDataSetChanged();
            if (selectedWritten != -1) {
                if (entity.colour == -1) {
                    return;
                }
                writtenWords.get(selectedWritten).setFrameColor(entity.colour);
            }
        }
    };

    /*图片背景选择*/
    private final ColourAdapter.ColourItemClickListener imageBgListener = new ColourAdapter.ColourItemClickListener() {
        @Override
        public void onItemClick(View view, int position, ColourBgEntity entity) {
            // Image backgrounds are cached under IMAGE_BG by updatePath; an absent file is
            // downloaded behind the loading dialog and applied with its bgType once complete,
            // while an existing one is applied at once.
            if (!new File(AppConfig.IMAGE_BG + entity.updatePath).exists()) {
                createDlg();
                CommonUtils.download("https://assets.example/ImgBg/" + entity.updatePath, AppConfig.IMAGE_BG + entity.updatePath, new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        closeDlg();
                        tv_template.setBgBitmap(AppConfig.IMAGE_BG + entity.updatePath, entity.bgType);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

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
                tv_template.setBgBitmap(AppConfig.IMAGE_BG + entity.updatePath, entity.bgType);
            }
        }
    };

    /*示例文字选择*/
    private final ExamplesAdapter.OnExampleClickListener examplesListener = new ExamplesAdapter.OnExampleClickListener() {
        @Override
        public void onItemClick(View view, int position, ExamplesEntity entity) {
            // Highlights the tapped sample and loads it into et_words, whose watcher replaces the
            // words of the selected text; a text must be selected for that write.
            for (int i = 0; i < textExamplesEntities.size(); i++) {
                textExamplesEntities.get(i).isSelection = 0;
            }
            textExamplesEntities.get(position).isSelection = 1;
            examplesAdapter.notifyDataSetChanged();
            et_words.setText(entity.title);
        }
    };

    /*滤镜选择*/
    private final FilterAdapter.OnFilterClickListener filterListener = new FilterAdapter.OnFilterClickListener() {
        @Override
        public void onItemClick(View v, int position, float[] mmatrix) {
            // Exactly one filter flag is 1 after a tap.
            for (int i = 0; i < filterSelected.size(); i++) {
                filterSelected.set(i, 0);
            }
            filterSelected.set(position, 1);
            filterAdapter.notifyDataSetChanged();
            // A new ColorMatrix built from the tapped array is applied through TiltView.setFilter
            // with originalBitmaps; colorMatrices is not changed here.
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.set(mmatrix);
            tv_template.setFilter(colorMatrix, originalBitmaps);
        }
    };

    //新增
    public void addWrittenWords(String text) {
        // Adds a free text sized from half the canvas and selects it. All titles and texts leave
        // edit mode first, while stickers are untouched.
        for (int i = 0; i < divisionWords.size(); i++) {
            divisionWords.get(i).setIsEdit(false);
        }
        for (int i = 0; i < writtenWords.size(); i++) {
            writtenWords.get(i).setIsEdit(false);
        }
        View view = View.inflate(this, R.layout.text_view, null);
        WrittenWordsView writtenWordsView = view.findViewById(R.id.wwv_word);
        // Half-canvas values, so a 1020 by 1360 canvas gives 510 and 680.
        writtenWordsView.setWH_hd(canvasWidth / 2, canvasHeight / 2, 0);
        writtenWordsView.setIsEdit(true);
        writtenWordsView.setClickListener(new WrittenWordsView.OnMenuClickListener() {
            @Override
            public void onBt(WrittenWordsView www, boolean isEdit) {
                // Matches the tapped text by identity and takes every other text out of edit mode.
                for (int i = 0; i < writtenWords.size(); i++) {
                    if (www == writtenWords.get(i)) {
                        // Selecting clears the title and sticker selections, opens the text panel
                        // on its sample list if hidden, restores the bars and marks the frame
                        // type.
                        if (isEdit) {
                            //取消标题选择
                            if (selectedDivision != -1) {
                                divisionWords.get(selectedDivision).setIsEdit(false);
                                selectedDivision = -1;
                            }
                            //取消贴纸选择
                            if (selectedSticker != -1) {
                                stickersViews.get(selectedSticker).setEdit(false);
                                selectedSticker = -1;
                            }
                            // The text bars are restored from the view. Transparency uses ((alpha -
                            // 20) * 5 + 3) / 4 and horizontal spacing uses the progress returned by
                            // getLoding. Line spacing uses px2dip(spacingY * 5), so 30 px at
                            // density 3 gives 50.
                            selectedWritten = i;
                            /*按钮*/
                            resetMenuBackgrounds();
                            img_txt.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            if (ll_text.getVisibility() == View.GONE) {
                                hideWrittenPanels();
                                rv_examples.setVisibility(View.VISIBLE);
                                ll_text.startAnimation(slideInAnimation);
                                ll_text.setVisibility(View.VISIBLE);
                                if (ll_bg.getVisibility() == View.VISIBLE) {
                                    ll_bg.startAnimation(slideOutAnimation);
                                    ll_bg.setVisibility(View.GONE);
                                }
                                if (ll_margin.getVisibility() == View.VISIBLE) {
                                    ll_margin.startAnimation(slideOutAnimation);
                                    ll_margin.setVisibility(View.GONE);
                                }
                                if (rl_filter.getVisibility() == View.VISIBLE) {
                                    rl_filter.startAnimation(slideOutAnimation);
                                    rl_filter.setVisibility(View.GONE);
                                }
                                if (rl_stickers.getVisibility() == View.VISIBLE) {
                                    rl_stickers.startAnimation(slideOutAnimation);
                                    rl_stickers.setVisibility(View.GONE);
                                }
                                if (ll_text_title.getVisibility() == View.VISIBLE) {
                                    ll_text_title.startAnimation(slideOutAnimation);
                                    ll_text_title.setVisibility(View.GONE);
                                }
                            }
                            //透明度
                            sb_transparent.setProgress(((writtenWords.get(i).getTxtAlpha() - 20) * 5 + 3) / 4);
                            //字间距
                            sb_spacing_x.setProgress(writtenWords.get(i).getLoding());
                            //行间距
                            sb_spacing_y.setProgress(CommonUtils.px2dip(writtenWords.get(i).getSpacingY() * 5));
                            //加载选中
                            if (selectedWritten != -1 && selectedWritten < writtenWords.size()) {
                                resetWrittenFrameIcons();
                                if (writtenWords.get(selectedWritten).frame_type == 0) {
                                    img_wu.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                } else if (writtenWords.get(selectedWritten).frame_type == 1) {
                                    img_dotted_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                } else if (writtenWords.get(selectedWritten).frame_type == 2) {
                                    img_solid_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                } else if (writtenWords.get(selectedWritten).frame_type == 3) {
                                    img_solid_bg.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                }
                            }
                        } else {
                            /*隐藏面板*/
                            ll_words.setVisibility(View.GONE);
                            // Deselecting hides the text editor and keyboard, clears the selection
                            // and brings back the menuMode panel before hiding the text panel.
                            hideKeyboard();
                            selectedWritten = -1;
                            switch (menuMode) {
                                case 0:
                                    ll_margin.startAnimation(slideInAnimation);
                                    ll_margin.setVisibility(View.VISIBLE);
                                    resetMenuBackgrounds();
                                    img_margin.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                    break;
                                case 1:
                                    ll_bg.startAnimation(slideInAnimation);
                                    ll_bg.setVisibility(View.VISIBLE);
                                    resetMenuBackgrounds();
                                    img_bg.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                    break;
                                case 2:
                                    rl_filter.startAnimation(slideInAnimation);
                                    rl_filter.setVisibility(View.VISIBLE);
                                    resetMenuBackgrounds();
                                    img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                    break;
                                case 3:
                                    rl_stickers.startAnimation(slideInAnimation);
                                    rl_stickers.setVisibility(View.VISIBLE);
                                    resetMenuBackgrounds();
                                    img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                    break;
                                default:
                                    break;
                            }
                            if (ll_text.getVisibility() == View.VISIBLE) {
                                ll_text.startAnimation(slideOutAnimation);
                                ll_text.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        writtenWords.get(i).setIsEdit(false);
                    }
                }
            }

            @Override
            public void onEdit(String text) {
                // onEdit ignores its argument and loads the words of the selected text instead.
                ll_words.setVisibility(View.VISIBLE);
                showKeyboard(et_words);
                et_words.setText(writtenWords.get(selectedWritten).getWords());
            }

            @Override
            public void onClose() {
                // Same removal as the text close button in onClick.
                if (selectedWritten != -1) {
                    rl_add_words.removeView(writtenWordViews.get(selectedWritten));
                    writtenWordViews.remove(selectedWritten);
                    writtenWords.remove(selectedWritten);
                    selectedWritten = -1;
                    /*隐藏面板*/
                    switch (menuMode) {
                        case 0:
                            ll_margin.startAnimation(slideInAnimation);
                            ll_margin.setVisibility(View.VISIBLE);
                            resetMenuBackgrounds();
                            img_margin.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        case 1:
                            ll_bg.startAnimation(slideInAnimation);
                            ll_bg.setVisibility(View.VISIBLE);
                            resetMenuBackgrounds();
                            img_bg.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        case 2:
                            rl_filter.startAnimation(slideInAnimation);
                            rl_filter.setVisibility(View.VISIBLE);
                            resetMenuBackgrounds();
                            img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        case 3:
                            rl_stickers.startAnimation(slideInAnimation);
                            rl_stickers.setVisibility(View.VISIBLE);
                            resetMenuBackgrounds();
                            img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        default:
                            break;
                    }
                    if (ll_text.getVisibility() == View.VISIBLE) {
                        ll_text.startAnimation(slideOutAnimation);
                        ll_text.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTranslation(float tx, float ty) {

            }

            @Override
            public void onRotationScale(float rotationAngle, float scaleFactor) {
            }
        });
        // Both lists and the container grow together.
        writtenWordViews.add(view);
        writtenWords.add(writtenWordsView);
        rl_add_words.addView(view);
        // selectedWritten must point at the new text before setText, because the et_words watcher
        // writes into writtenWords at that index.
        selectedWritten = writtenWordViews.size() - 1;
        et_words.setText(text);
        // Resets to alpha 100, spacing 0 and line spacing 0 through seekBarListener; a bar already
        // at its value triggers nothing, and the view keeps its own default.
        sb_transparent.setProgress(100);
        sb_spacing_x.setProgress(50);
        sb_spacing_y.setProgress(0);
    }

    @Override
    protected void onDestroy() {
        // The ad is released before the base class tears the activity down.
        adHelper.destroy();
        super.onDestroy();
    }

    /*字体选择*/
    private final TypefaceAdapter.OnTypefaceClickListener writtenTypefaceListener = (view, position, entity) -> {
        // Same flow as the title typeface listener, applied to the selected text: "no" is applied
        // directly, an existing file at once and an absent one after download.
        if (typefaceEntities.get(position).typeface.equals("no")) {
            if (selectedWritten != -1) {
                writtenWords.get(selectedWritten).onTextTypeface(entity.typeface);
            }
        } else {
            if (!new File(entity.typeface).exists()) {
                CommonUtils.download(entity.file_url, entity.typeface, new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        createDlg();
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Applied to the text selected when the download completes, which may not
                        // be the text selected at the tap.
                        closeDlg();
                        if (selectedWritten != -1) {
                            writtenWords.get(selectedWritten).onTextTypeface(entity.typeface);
                        }
                        writtenTypefaceAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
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
                if (selectedWritten != -1) {
                    writtenWords.get(selectedWritten).onTextTypeface(entity.typeface);
                }
            }
        }
    };

}
