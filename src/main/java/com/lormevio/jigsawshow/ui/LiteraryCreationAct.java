/*
 * Keeps a picture collage in four index-aligned lists (entity.templateList, srcBitmaps, btList,
 * matrixList) and hands them to tv_template through setHeightS whenever slots are added or removed
 * or the ratio changes. Picker results return through onActivityResult, which appends slots or
 * swaps the selected slot's source, depending on pickMode. Text, title and sticker overlays are
 * child views of rl_add_words; each kind is tracked by a pair of parallel lists and a
 * selected-index field that the seek bars, colour lists and text watchers write through. Fonts,
 * image fills and stickers are downloaded on first use, then applied.
 */
package com.lormevio.jigsawshow.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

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
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.BeautyUtil;
import com.lormevio.commont.utils.ColourUtils;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.ImgUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.commont.utils.TypefaceUtils;
import com.lormevio.commont.base.BaseActivity;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.config.AppConfig;
import com.lormevio.jigsawshow.entity.ColourBgEntity;
import com.lormevio.jigsawshow.entity.ExamplesEntity;
import com.lormevio.jigsawshow.entity.LiteraryCreationEntity;
import com.lormevio.jigsawshow.entity.LiteraryCreationItemEntity;
import com.lormevio.jigsawshow.entity.StickersEntity;
import com.lormevio.jigsawshow.entity.TypefaceEntity;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;
import com.lormevio.jigsawshow.ui.adapter.ColourAdapter;
import com.lormevio.jigsawshow.ui.adapter.ColourBgAdapter;
import com.lormevio.jigsawshow.ui.adapter.ExamplesAdapter;
import com.lormevio.jigsawshow.ui.adapter.FilterAdapter;
import com.lormevio.jigsawshow.ui.adapter.StickersAdapter;
import com.lormevio.jigsawshow.ui.adapter.TypefaceAdapter;
import com.lormevio.jigsawshow.ui.dialog.ToastDialog;
import com.lormevio.jigsawshow.ui.widgit.AdjustImgView;
import com.lormevio.jigsawshow.ui.widgit.DivisionWordsView;
import com.lormevio.jigsawshow.ui.widgit.LiteraryCreationView;
import com.lormevio.jigsawshow.ui.widgit.StickersView;
import com.lormevio.jigsawshow.ui.widgit.WrittenWordsView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Free collage (文艺创作). It starts with an empty canvas of the chosen ratio; img_add_img picks
 * photos, each becoming a slot of LiteraryCreationView that can be moved, resized, filtered,
 * rotated, flipped, styled (fillet, padding, frame, shadow, colour or image fill) and adjusted
 * (hue, saturation, brightness and local brightening in AdjustImgView). Texts, two-line titles and
 * stickers go on rl_add_words above it. ll_export writes the canvas and its overlays as a PNG under
 * AppConfig.IMAGE_SAVE and opens SaveSuccessAct with its path.
 */
public class LiteraryCreationAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.cv_title)
    CardView cv_title;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    /**
     * The collage view. selected() reads its public position and isSelect fields, and most picture
     * actions are forwarded to it together with srcBitmaps.
     */
    @BindView(R.id.tv_template)
    LiteraryCreationView tv_template;
    /**
     * Its laid-out size, less 20 dp in each direction, bounds the canvas in applyProportion, so it
     * must be measured before the first call.
     */
    @BindView(R.id.rl_template)
    RelativeLayout rl_template;
    /**
     * Card whose layout params applyProportion rewrites to the fitted canvas size.
     */
    @BindView(R.id.cv_template)
    CardView cv_template;
    @BindView(R.id.img_close)
    ImageView img_close;
    /**
     * Overlay layer for every text, title and sticker view; export draws it over the collage, so
     * whatever is added here ends up in the PNG.
     */
    @BindView(R.id.rl_add_words)
    RelativeLayout rl_add_words;
    @BindView(R.id.ll_export)
    LinearLayout ll_export;
    @BindView(R.id.rl_save)
    RelativeLayout rl_save;
    @BindView(R.id.img_filter)
    ImageView img_filter;
    @BindView(R.id.rl_filter)
    RelativeLayout rl_filter;
    @BindView(R.id.img_rotate)
    ImageView img_rotate;
    @BindView(R.id.img_flip_x)
    ImageView img_flip_x;
    @BindView(R.id.img_flip_y)
    ImageView img_flip_y;
    @BindView(R.id.rv_filter)
    RecyclerView rv_filter;
    @BindView(R.id.img_txt)
    ImageView img_txt;
    @BindView(R.id.ll_text)
    LinearLayout ll_text;
    @BindView(R.id.rv_examples)
    RecyclerView rv_examples;
    @BindView(R.id.ll_txt_color)
    LinearLayout ll_txt_color;
    @BindView(R.id.ll_txt_details)
    LinearLayout ll_txt_details;
    @BindView(R.id.et_words)
    EditText et_words;
    @BindView(R.id.ll_words)
    LinearLayout ll_words;
    @BindView(R.id.sb_transparent)
    SeekBar sb_transparent;
    @BindView(R.id.sb_spacing_x)
    SeekBar sb_spacing_x;
    @BindView(R.id.sb_spacing_y)
    SeekBar sb_spacing_y;
    @BindView(R.id.img_txt_edit)
    ImageView img_txt_edit;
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
    @BindView(R.id.img_ok)
    ImageView img_ok;
    @BindView(R.id.rv_text_color)
    RecyclerView rv_text_color;
    @BindView(R.id.img_replace)
    ImageView img_replace;
    @BindView(R.id.cv_edit)
    CardView cv_edit;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.img_close_txt)
    ImageView img_close_txt;
    @BindView(R.id.img_stickers)
    ImageView img_stickers;
    @BindView(R.id.rl_stickers)
    RelativeLayout rl_stickers;
    @BindView(R.id.rv_stickers)
    RecyclerView rv_stickers;
    @BindView(R.id.rv_projection_color)
    RecyclerView rv_projection_color;
    @BindView(R.id.sb_projection)
    SeekBar sb_projection;
    @BindView(R.id.ll_projection)
    LinearLayout ll_projection;
    @BindView(R.id.img_projection)
    ImageView img_projection;
    @BindView(R.id.rv_stroke_color)
    RecyclerView rv_stroke_color;
    @BindView(R.id.sb_stroke)
    SeekBar sb_stroke;
    @BindView(R.id.ll_stroke)
    LinearLayout ll_stroke;
    @BindView(R.id.img_stroke)
    ImageView img_stroke;
    @BindView(R.id.rv_bg_frame_color)
    RecyclerView rv_bg_frame_color;
    @BindView(R.id.sb_bg_frame)
    SeekBar sb_bg_frame;
    @BindView(R.id.ll_bg_frame)
    LinearLayout ll_bg_frame;
    @BindView(R.id.img_bg_frame)
    ImageView img_bg_frame;
    @BindView(R.id.img_wu)
    ImageView img_wu;
    @BindView(R.id.img_dotted_line)
    ImageView img_dotted_line;
    @BindView(R.id.img_solid_line)
    ImageView img_solid_line;
    @BindView(R.id.img_solid_bg)
    ImageView img_solid_bg;
    @BindView(R.id.rv_examples_title)
    RecyclerView rv_examples_title;
    @BindView(R.id.ll_text_title)
    LinearLayout ll_text_title;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.et_title1)
    EditText et_title1;
    @BindView(R.id.et_title2)
    EditText et_title2;
    @BindView(R.id.img_txt_edit_title)
    ImageView img_txt_edit_title;
    @BindView(R.id.img_title_ok)
    ImageView img_title_ok;
    @BindView(R.id.img_txt_add_title)
    ImageView img_txt_add_title;
    @BindView(R.id.rv_text_color_title)
    RecyclerView rv_text_color_title;
    @BindView(R.id.sb_transparent_title)
    SeekBar sb_transparent_title;
    @BindView(R.id.img_txt_color_title)
    ImageView img_txt_color_title;
    @BindView(R.id.ll_txt_color_title)
    LinearLayout ll_txt_color_title;
    @BindView(R.id.img_txt_resources_title)
    ImageView img_txt_resources_title;
    @BindView(R.id.img_txt_details_title)
    ImageView img_txt_details_title;
    @BindView(R.id.ll_txt_details_title)
    LinearLayout ll_txt_details_title;
    @BindView(R.id.img_level_title)
    ImageView img_level_title;
    @BindView(R.id.img_vertical_title)
    ImageView img_vertical_title;
    @BindView(R.id.sb_spacing_x_title)
    SeekBar sb_spacing_x_title;
    @BindView(R.id.img_close_txt_title)
    ImageView img_close_txt_title;
    @BindView(R.id.rv_bg_frame_color_title)
    RecyclerView rv_bg_frame_color_title;
    @BindView(R.id.ll_bg_frame_title)
    LinearLayout ll_bg_frame_title;
    @BindView(R.id.img_bg_frame_title)
    ImageView img_bg_frame_title;
    @BindView(R.id.img_wu_title)
    ImageView img_wu_title;
    @BindView(R.id.img_dotted_line_title)
    ImageView img_dotted_line_title;
    @BindView(R.id.img_solid_line_title)
    ImageView img_solid_line_title;
    @BindView(R.id.img_solid_bg_title)
    ImageView img_solid_bg_title;
    @BindView(R.id.img_text_1)
    ImageView img_text_1;
    @BindView(R.id.img_text_2)
    ImageView img_text_2;
    @BindView(R.id.img_typeface_title)
    ImageView img_typeface_title;
    @BindView(R.id.rv_typeface_title)
    RecyclerView rv_typeface_title;
    @BindView(R.id.img_title)
    ImageView img_title;
    @BindView(R.id.img_text1_title)
    ImageView img_text1_title;
    @BindView(R.id.img_text2_title)
    ImageView img_text2_title;
    @BindView(R.id.img_typeface)
    ImageView img_typeface;
    @BindView(R.id.rv_typeface)
    RecyclerView rv_typeface;
    @BindView(R.id.sb_proportion)
    SeekBar sb_proportion;
    @BindView(R.id.rl_style)
    RelativeLayout rl_style;
    @BindView(R.id.img_bold)
    ImageView img_bold;
    @BindView(R.id.sb_word_size)
    SeekBar sb_word_size;
    @BindView(R.id.img_txt_style)
    ImageView img_txt_style;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.rv_img_color)
    RecyclerView rv_img_color;
    @BindView(R.id.img_img_style)
    ImageView img_img_style;
    @BindView(R.id.rl_img_style)
    RelativeLayout rl_img_style;
    @BindView(R.id.rl_type_11)
    RelativeLayout rl_type_11;
    @BindView(R.id.rl_type_34)
    RelativeLayout rl_type_34;
    @BindView(R.id.rl_type_43)
    RelativeLayout rl_type_43;
    @BindView(R.id.rl_type_916)
    RelativeLayout rl_type_916;
    @BindView(R.id.rl_type_169)
    RelativeLayout rl_type_169;
    @BindView(R.id.img_add_img)
    ImageView img_add_img;
    @BindView(R.id.img_margin)
    ImageView img_margin;
    @BindView(R.id.ll_margin)
    LinearLayout ll_margin;
    @BindView(R.id.sb_fillet)
    SeekBar sb_fillet;
    @BindView(R.id.img_attribute)
    ImageView img_attribute;
    @BindView(R.id.sb_padding)
    SeekBar sb_padding;
    @BindView(R.id.sb_saturation)
    SeekBar sb_saturation;
    @BindView(R.id.sb_hue)
    SeekBar sb_hue;
    @BindView(R.id.sb_brightness)
    SeekBar sb_brightness;
    @BindView(R.id.img_saturation)
    ImageView img_saturation;
    @BindView(R.id.img_hue)
    ImageView img_hue;
    @BindView(R.id.img_brightness)
    ImageView img_brightness;
    @BindView(R.id.ll_saturation)
    LinearLayout ll_saturation;
    @BindView(R.id.ll_hue)
    LinearLayout ll_hue;
    @BindView(R.id.ll_brightness)
    LinearLayout ll_brightness;
    @BindView(R.id.rv_bk_color)
    RecyclerView rv_bk_color;
    @BindView(R.id.tv_saturation)
    TextView tv_saturation;
    @BindView(R.id.tv_hue)
    TextView tv_hue;
    @BindView(R.id.tv_brightness)
    TextView tv_brightness;
    @BindView(R.id.ll_bt_local)
    LinearLayout ll_bt_local;
    @BindView(R.id.ll_local)
    LinearLayout ll_local;
    @BindView(R.id.img_add_local)
    ImageView img_add_local;
    @BindView(R.id.img_range)
    ImageView img_range;
    @BindView(R.id.ll_effect_range)
    LinearLayout ll_effect_range;
    @BindView(R.id.tv_range)
    TextView tv_range;
    @BindView(R.id.sb_effect_range)
    SeekBar sb_effect_range;
    @BindView(R.id.img_local_brightness)
    ImageView img_local_brightness;
    @BindView(R.id.ll_local_brightness)
    LinearLayout ll_local_brightness;
    @BindView(R.id.tv_local_brightness)
    TextView tv_local_brightness;
    @BindView(R.id.sb_local_brightness)
    SeekBar sb_local_brightness;
    @BindView(R.id.rl_adjust)
    RelativeLayout rl_adjust;
    @BindView(R.id.ll_bt_adjust)
    LinearLayout ll_bt_adjust;
    @BindView(R.id.ll_adjust_)
    LinearLayout ll_adjust_;
    @BindView(R.id.ll_local_)
    LinearLayout ll_local_;
    /**
     * Editor panel for one picture. img_attribute opens it; img_checked, img_close_edit and
     * img_close_jb close it and reset editPosition.
     */
    @BindView(R.id.rl_image_edit)
    RelativeLayout rl_image_edit;
    @BindView(R.id.img_left)
    ImageView img_left;
    @BindView(R.id.img_right)
    ImageView img_right;
    @BindView(R.id.img_checked)
    ImageView img_checked;
    @BindView(R.id.rl_image)
    RelativeLayout rl_image;
    @BindView(R.id.cv_image)
    CardView cv_image;
    /**
     * Edits the source picture at editPosition; its getAdjustBitmap result replaces that source
     * when img_checked confirms the edit.
     */
    @BindView(R.id.aiv_image)
    AdjustImgView aiv_image;
    @BindView(R.id.tv_adjust)
    TextView tv_adjust;
    @BindView(R.id.tv_local)
    TextView tv_local;
    @BindView(R.id.img_close_edit)
    ImageView img_close_edit;
    @BindView(R.id.sb_projection_img)
    SeekBar sb_projection_img;
    @BindView(R.id.img_close_img)
    ImageView img_close_img;
    @BindView(R.id.rv_shadow_color)
    RecyclerView rv_shadow_color;
    @BindView(R.id.img_close_jb)
    ImageView img_close_jb;
    @BindView(R.id.img_replace_)
    ImageView img_replace_;
    @BindView(R.id.rv_img_bg)
    RecyclerView rv_img_bg;
    @BindView(R.id.img_image_bg)
    ImageView img_image_bg;
    @BindView(R.id.img_colour_bg)
    ImageView img_colour_bg;
    @BindView(R.id.img_replace_bg)
    ImageView img_replace_bg;
    @BindView(R.id.rl_bili)
    RelativeLayout rl_bili;
    @BindView(R.id.ll_proportion)
    LinearLayout ll_proportion;
    @BindView(R.id.tv_proportion)
    TextView tv_proportion;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;
    @BindView(R.id.view_s)
    View view_s;
    @BindView(R.id.view_ss)
    View view_ss;
    @BindView(R.id.view_adjust)
    View view_adjust;
    @BindView(R.id.view_local)
    View view_local;
    /**
     * Shown into fl_banner at the end of setView and destroyed in onDestroy.
     */
    private final BannerAdHelper bannerAdManager = new BannerAdHelper();
    /**
     * Its templateList holds one item per picture slot (path, size, start position); item i
     * belongs with entry i of srcBitmaps, btList and matrixList, so all four lists grow and shrink
     * together.
     */
    private final LiteraryCreationEntity entity = new LiteraryCreationEntity();
    /** The picked pictures as loaded; the view rebuilds each shown picture from these. */
    private final ArrayList<Bitmap> srcBitmaps = new ArrayList<>();
    /** The pictures as shown, handed to the view by reference. */
    private final ArrayList<Bitmap> btList = new ArrayList<>();
    /**
     * One ColorMatrix per slot, seeded from the first BeautyUtil.filter entry in addImages and
     * removed along with its slot.
     */
    private final ArrayList<ColorMatrix> matrixList = new ArrayList<>();
    /**
     * One 0 per BeautyUtil.filter entry, built in setView and handed to FilterAdapter.
     */
    private final ArrayList<Integer> filterFlags = new ArrayList<>();
    /**
     * Solid colours shared by the five ColourBgAdapter lists: text, title, frame, shadow and the
     * picture's colour fill.
     */
    private final ArrayList<ColourBgEntity> colourList = new ArrayList<>();
    /**
     * Image fills; each entry's updatePath names both the cached file under AppConfig.IMAGE_BG and
     * the remote file fetched when that cache is absent.
     */
    private final ArrayList<ColourBgEntity> imgBgList = new ArrayList<>();
    /**
     * Sticker choices; imgPath is the preview and downloadPath the file fetched and placed on the
     * canvas.
     */
    private final ArrayList<StickersEntity> stickersList = new ArrayList<>();
    /**
     * Shared by both typeface adapters; each entry's typeface is either a bare name (entry 0) or a
     * local font path that onTypeface tests for existence.
     */
    private final ArrayList<TypefaceEntity> typefaceList = new ArrayList<>();
    /**
     * Sample lines for plain texts; picking one sets et_words.
     */
    private final ArrayList<ExamplesEntity> examplesList = new ArrayList<>();
    /**
     * Sample two-line titles; the picked position also indexes BeautyUtil.titleSList1 and
     * titleSList2.
     */
    private final ArrayList<ExamplesEntity> examplesTitleList = new ArrayList<>();
    /**
     * Parallel to viewsWords: entry i is the WrittenWordsView inside inflated layout i, so any
     * removal must take the same index from both lists.
     */
    private final ArrayList<WrittenWordsView> wordsViews = new ArrayList<>();
    private final ArrayList<View> viewsWords = new ArrayList<>();
    /**
     * Parallel to titleViews in the same way as wordsViews and viewsWords.
     */
    private final ArrayList<DivisionWordsView> dwvList = new ArrayList<>();
    private final ArrayList<View> titleViews = new ArrayList<>();
    /**
     * Parallel to stickerLayouts; addStickerView caps this list at 10.
     */
    private final ArrayList<StickersView> stickersViews = new ArrayList<>();
    private final ArrayList<View> stickerLayouts = new ArrayList<>();
    /**
     * Position of the selected overlay in wordsViews, dwvList and stickersViews respectively, or
     * -1 for none. Each is reset to -1 after a removal because later positions shift down.
     */
    private int index = -1, dwvIndex = -1, stickerIndex = -1;
    /**
     * Canvas size in pixels from the last applyProportion; 0 until rl_template has been laid out
     * and the posted call has run.
     */
    private int canvasW, canvasH;
    /** 0: img_add_img adds pictures, 1: the pick replaces the selected picture. */
    private int pickMode;
    /** Slot whose picture is open in the image editor (rl_image_edit). */
    private int editPosition = -1;
    /**
     * Neutral values matching the slider starts set in setView: hue progress 180 maps to 0,
     * saturation and brightness progress 100 map to 1.
     */
    private float hue = 0, saturation = 1, brightness = 1;

    @Override
    protected void initView() {
        // ButterKnife.bind must come after setContentView, since it looks the bound ids up in the
        // inflated layout.
        setContentView(R.layout.activity_literary_creation);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName(LiteraryCreationAct.class.getSimpleName());
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M), so below that the status bar
        // keeps its default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            // The content now reaches under a transparent status bar, so the title row is pushed
            // down by the bar's height to stay clear of it.
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        // filterFlags needs exactly one entry per filter, since FilterAdapter gets both arrays.
        for (int i = 0; i < BeautyUtil.filter.length; i++) {
            filterFlags.add(0);
        }
        // One entry per colour; the same list backs five adapters, so a change to an entry's
        // fields shows in all of them.
        for (int colour : ColourUtils.coloursList) {
            ColourBgEntity colourBgEntity = new ColourBgEntity();
            colourBgEntity.colour = colour;
            colourList.add(colourBgEntity);
        }
        // bgList, bgTypeList and bgUpdateList are read with the same index, so the other two must
        // be at least as long as bgList.
        for (int i = 0; i < ColourUtils.bgList.length; i++) {
            ColourBgEntity colourBgEntity = new ColourBgEntity();
            colourBgEntity.imgPath = ColourUtils.bgList[i];
            colourBgEntity.bgType = ColourUtils.bgTypeList[i];
            colourBgEntity.updatePath = ColourUtils.bgUpdateList[i];
            imgBgList.add(colourBgEntity);
        }
        // Preview and downloadable file share one base string and differ only in the suffix
        // appended here.
        for (String sticker : BeautyUtil.stickersList) {
            StickersEntity stickersEntity = new StickersEntity();
            stickersEntity.imgPath = sticker + "jpg";
            stickersEntity.downloadPath = sticker + "png";
            stickersList.add(stickersEntity);
        }
        for (int i = 0; i < TypefaceUtils.typefaceUrl.length; i++) {
            TypefaceEntity typefaceEntity = new TypefaceEntity();
            typefaceEntity.file_url = TypefaceUtils.typefaceUrl[i];
            typefaceEntity.image_url = TypefaceUtils.typefaceImg[i];
            // Entry 0 keeps its bare name; the others become paths under AppConfig.VIDEO_PATH_T,
            // and onTypeface downloads the font to that path when File.exists is false.
            typefaceEntity.typeface = i == 0 ? TypefaceUtils.typefaceName[i] : AppConfig.VIDEO_PATH_T + TypefaceUtils.typefaceName[i];
            typefaceList.add(typefaceEntity);
        }
        for (String title : BeautyUtil.titleList) {
            ExamplesEntity examplesEntity = new ExamplesEntity();
            examplesEntity.title = title;
            examplesList.add(examplesEntity);
        }
        for (String title : BeautyUtil.titleSList) {
            ExamplesEntity examplesEntity = new ExamplesEntity();
            examplesEntity.title = title;
            examplesTitleList.add(examplesEntity);
        }
        FilterAdapter filterAdapter = new FilterAdapter(this, BeautyUtil.filter, filterFlags);
        // The third argument holds the tapped filter's matrix values. Nothing happens unless a
        // slot is selected; srcBitmaps is passed as the source pictures alongside the new matrix.
        filterAdapter.setListener((v, p, m) -> {
            if (selected() != -1) {
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.set(m);
                tv_template.setFilter(colorMatrix, srcBitmaps);
            }
        });
        setList(rv_filter, filterAdapter);
        ColourBgAdapter textColour = new ColourBgAdapter(this, colourList);
        textColour.setListener((v, p, c) -> {
            // Colour goes only to the selected text; with nothing selected (index -1) the tap is
            // ignored.
            if (index != -1) wordsViews.get(index).setTextColour(c.colour);
        });
        setList(rv_text_color, textColour);
        ColourBgAdapter titleColour = new ColourBgAdapter(this, colourList);
        titleColour.setListener((v, p, c) -> {
            // A title has two lines and both get the same colour.
            if (dwvIndex != -1) {
                dwvList.get(dwvIndex).setText1Colour(c.colour);
                dwvList.get(dwvIndex).setText2Colour(c.colour);
            }
        });
        setList(rv_text_color_title, titleColour);
        ColourBgAdapter frameColour = new ColourBgAdapter(this, colourList);
        // Frame and shadow colours are sent to tv_template without a selection check here.
        frameColour.setListener((v, p, c) -> tv_template.setFrameColor(c.colour));
        setList(rv_img_color, frameColour);
        ColourBgAdapter shadowColour = new ColourBgAdapter(this, colourList);
        shadowColour.setListener((v, p, c) -> tv_template.setShadowColor(c.colour));
        setList(rv_shadow_color, shadowColour);
        ColourBgAdapter bkColour = new ColourBgAdapter(this, colourList);
        // The colour fill is applied together with the shown picture (btList, not srcBitmaps) of
        // the selected slot.
        bkColour.setListener((v, p, c) -> {
            if (selected() != -1) tv_template.setImgStyle(btList.get(selected()), c.colour);
        });
        setList(rv_bk_color, bkColour);
        // Item width leaves 90 dp of margin and fits seven items across: a 1080 px screen at
        // density 3 gives (1080 - 270) / 7 = 115 px.
        ColourAdapter imgBgAdapter = new ColourAdapter(this, imgBgList, (BaseApplication.getDisplayWidth() - CommonUtils.dip2px(90)) / 7);
        imgBgAdapter.setListener((v, p, c) -> onImageBackground(c));
        setList(rv_img_bg, imgBgAdapter);
        StickersAdapter stickersAdapter = new StickersAdapter(this, stickersList);
        stickersAdapter.setOnStickerClickListener((v, p, s) -> onSticker(s));
        // Stickers are laid out in a six-column vertical grid rather than the horizontal strip
        // setList builds.
        rv_stickers.setLayoutManager(new StaggeredGridLayoutManager(6, RecyclerView.VERTICAL));
        rv_stickers.setAdapter(stickersAdapter);
        TypefaceAdapter typefaceAdapter = new TypefaceAdapter(this, typefaceList);
        // The boolean tells onTypeface whether the font is for plain texts (false) or titles
        // (true).
        typefaceAdapter.setOnItemClickListener((v, p, t) -> onTypeface(t, false));
        setList(rv_typeface, typefaceAdapter);
        TypefaceAdapter typefaceTitleAdapter = new TypefaceAdapter(this, typefaceList);
        typefaceTitleAdapter.setOnItemClickListener((v, p, t) -> onTypeface(t, true));
        setList(rv_typeface_title, typefaceTitleAdapter);
        ExamplesAdapter examplesAdapter = new ExamplesAdapter(this, examplesList);
        // Setting et_words triggers its watcher, which writes the sample into the selected text.
        examplesAdapter.setListener((v, p, e) -> et_words.setText(e.title));
        rv_examples.setLayoutManager(new LinearLayoutManager(this));
        rv_examples.setAdapter(examplesAdapter);
        ExamplesAdapter examplesTitleAdapter = new ExamplesAdapter(this, examplesTitleList);
        examplesTitleAdapter.setListener((v, p, e) -> {
            // p is used as an index into both line arrays, so they must be as long as titleSList.
            et_title1.setText(BeautyUtil.titleSList1[p]);
            et_title2.setText(BeautyUtil.titleSList2[p]);
        });
        rv_examples_title.setLayoutManager(new LinearLayoutManager(this));
        rv_examples_title.setAdapter(examplesTitleAdapter);
        // Hue runs 0-360 and starts mid-range at 180; saturation and brightness run 0-200 and
        // start at 100, the neutral points that the listeners map to 0 and 1.
        sb_hue.setMax(360);
        sb_hue.setProgress(180);
        sb_saturation.setMax(200);
        sb_saturation.setProgress(100);
        sb_brightness.setMax(200);
        sb_brightness.setProgress(100);
        // Progress 100 corresponds to a local brightening factor of 100 / 50 = 2.0 in the
        // listener.
        sb_local_brightness.setProgress(100);
        // The canvas is sized once rl_template has been laid out.
        rl_template.post(() -> applyProportion(0));
        bannerAdManager.show(this, fl_banner);
    }

    private void setList(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        // Horizontal, non-reversed strip used for every list here except stickers and the two
        // sample lists.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        // Each of these views is routed to onClick, which switches on the view id.
        View[] clicks = {img_close, ll_export, img_add_img, img_replace, img_replace_, img_replace_bg, img_close_img,
                img_filter, img_rotate, img_flip_x, img_flip_y, img_img_style, img_margin, img_colour_bg, img_image_bg,
                img_attribute, ll_bt_adjust, ll_bt_local, img_add_local, img_checked, img_close_edit, img_close_jb,
                img_txt, img_txt_add, img_ok, img_close_txt, img_txt_style, img_bold, img_typeface,
                img_title, img_txt_add_title, img_title_ok, img_close_txt_title, img_typeface_title, img_stickers,
                rl_type_11, rl_type_34, rl_type_43, rl_type_916, rl_type_169};
        for (View view : clicks) {
            view.setOnClickListener(this);
        }
        // Corner radius takes the progress unchanged.
        sb_fillet.setOnSeekBarChangeListener(seek(p -> tv_template.setFillet(p)));
        // Integer division: progress 0-3 gives a stroke of 0, 4-7 gives 1, and so on; the shadow
        // slider below maps the same way.
        sb_padding.setOnSeekBarChangeListener(seek(p -> tv_template.setStroke(p / 4)));
        sb_projection_img.setOnSeekBarChangeListener(seek(p -> tv_template.setShadow(p / 4)));
        sb_hue.setOnSeekBarChangeListener(seek(p -> {
            // Progress 0..360 becomes -180..180, with 180 giving 0.
            hue = p - 180;
            adjustImage();
        }));
        sb_saturation.setOnSeekBarChangeListener(seek(p -> {
            // Progress 0..200 becomes 0.0..2.0; 100 leaves saturation at 1.
            saturation = p / 100f;
            adjustImage();
        }));
        sb_brightness.setOnSeekBarChangeListener(seek(p -> {
            brightness = p / 100f;
            adjustImage();
        }));
        // Local area size grows 2 dp per step from 50 dp: progress 25 gives 50 + 50 = 100 dp.
        sb_effect_range.setOnSeekBarChangeListener(seek(p -> aiv_image.setLocalWH(CommonUtils.dip2px(50 + p * 2))));
        // Progress 50 gives a factor of 1.0 and 100 gives 2.0.
        sb_local_brightness.setOnSeekBarChangeListener(seek(p -> aiv_image.setLocalBitmap(p / 50f)));
        sb_transparent.setOnSeekBarChangeListener(seek(p -> {
            // Alpha is lifted into 20..100 for a 0..100 slider: progress 0 gives 20, 50 gives 60,
            // 100 gives 100.
            if (index != -1) wordsViews.get(index).setTextAlpha(p * 4 / 5 + 20);
        }));
        sb_word_size.setOnSeekBarChangeListener(seek(p -> {
            // Size is (progress + 20) / 2 with integer division: 0 gives 10, 5 gives 12, 100 gives
            // 60; the label and the text get the same value.
            tv_number.setText(String.valueOf((p + 20) / 2));
            if (index != -1) wordsViews.get(index).onTextSize((p + 20) / 2);
        }));
        sb_transparent_title.setOnSeekBarChangeListener(seek(p -> {
            if (dwvIndex != -1) dwvList.get(dwvIndex).setTextAlpha(p * 4 / 5 + 20);
        }));
        et_words.addTextChangedListener(watcher(() -> {
            // The whole text is re-split after every edit and handed over as one list of single
            // characters.
            if (index != -1) wordsViews.get(index).setTextWord(chars(et_words.getText().toString()));
        }));
        et_title1.addTextChangedListener(watcher(() -> {
            if (dwvIndex != -1) dwvList.get(dwvIndex).setText1(chars(et_title1.getText().toString()));
        }));
        et_title2.addTextChangedListener(watcher(() -> {
            if (dwvIndex != -1) dwvList.get(dwvIndex).setText2(chars(et_title2.getText().toString()));
        }));
    }

    private interface IntAction {
        /**
         * Receives the slider's new progress.
         */
        void run(int progress);
    }

    /**
     * fromUser is not checked, so a programmatic setProgress runs the action just like a drag.
     */
    private static SeekBar.OnSeekBarChangeListener seek(IntAction action) {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                action.run(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
    }

    /**
     * Only afterTextChanged runs the action, once per completed edit, including programmatic
     * setText calls.
     */
    private static TextWatcher watcher(Runnable action) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                action.run();
            }
        };
    }

    /**
     * Splits per UTF-16 char, so a character outside the Basic Multilingual Plane arrives as two
     * entries; an empty string gives an empty list.
     */
    private static ArrayList<String> chars(String text) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < text.length(); i++) {
            list.add(text.substring(i, i + 1));
        }
        return list;
    }

    /** The selected picture slot, or -1. */
    private int selected() {
        int position = tv_template.position;
        // The bound check against srcBitmaps keeps a position that tv_template still reports after
        // a slot was removed from being used.
        return tv_template.isSelect && position >= 0 && position < srcBitmaps.size() ? position : -1;
    }

    /** Same fitting as the other editors: the largest frame of the ratio inside rl_template less 20 dp. */
    private void applyProportion(int type) {
        // With rl_template at 1080 x 1500 px and 20 dp = 60 px, the limits are 1020 x 1440.
        int maxW = rl_template.getWidth() - CommonUtils.dip2px(20);
        int maxH = rl_template.getHeight() - CommonUtils.dip2px(20);
        // Rows follow the rl_type buttons: 0 = 1:1, 1 = 3:4, 2 = 4:3, 3 = 9:16, 4 = 16:9.
        int[][] ratios = {{1, 1}, {3, 4}, {4, 3}, {9, 16}, {16, 9}};
        int rw = ratios[type][0], rh = ratios[type][1];
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cv_template.getLayoutParams();
        // Compares the aspect ratios by cross-multiplying. For 9:16, 1020 * 16 = 16320 > 1440 * 9
        // = 12960, so height decides: 810 x 1440. For 1:1, 1020 < 1440, so width decides: 1020 x
        // 1020.
        if (maxW * rh > maxH * rw) {
            params.width = maxH * rw / rh;
            params.height = maxH;
        } else {
            params.width = maxW;
            params.height = maxW * rh / rw;
        }
        // Stored for slot sizing, overlays and export, which all use these values rather than
        // reading the card again.
        canvasW = params.width;
        canvasH = params.height;
        cv_template.setLayoutParams(params);
        // entity is passed unchanged; this method itself does not rescale any slot's size or start
        // position.
        tv_template.setHeightS(canvasW, canvasH, matrixList, btList, entity);
    }

    /** Adds one slot per picture, half the canvas wide, cascading from the centre. */
    private void addImages(List<String> paths) {
        // Files that CommonUtils.getDiskBitmap cannot read are skipped, so fewer slots than paths
        // may be added.
        for (String path : paths) {
            Bitmap bitmap = CommonUtils.getDiskBitmap(path);
            if (bitmap == null) {
                continue;
            }
            LiteraryCreationItemEntity item = new LiteraryCreationItemEntity();
            item.imgPath = path;
            item.width = canvasW / 2;
            // On a 1020 x 1020 canvas a 4000 x 3000 picture gets width 510 and height min(510, 510
            // * 3000 / 4000 = 382) = 382; a tall picture is capped at half the canvas height.
            item.height = Math.min(canvasH / 2, item.width * bitmap.getHeight() / bitmap.getWidth());
            // Each new slot shifts 10 dp further right and down, repeating every five slots: with
            // two slots already present and 10 dp = 30 px, a 510 x 382 slot starts at (255 + 60,
            // 319 + 60) = (315, 379).
            int offset = CommonUtils.dip2px(10) * (entity.templateList.size() % 5);
            item.startX = (canvasW - item.width) / 2 + offset;
            item.startY = (canvasH - item.height) / 2 + offset;
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.set(BeautyUtil.filter[0]);
            // All four lists are appended in the same pass so their indices stay aligned.
            entity.templateList.add(item);
            srcBitmaps.add(bitmap);
            // The same Bitmap object starts out in both srcBitmaps and btList.
            btList.add(bitmap);
            matrixList.add(colorMatrix);
        }
        // One setHeightS after the loop, not one per picture.
        tv_template.setHeightS(canvasW, canvasH, matrixList, btList, entity);
    }

    private void adjustImage() {
        if (editPosition != -1) {
            // The unchanged source at editPosition is passed each time with all three current
            // values, so slider moves replace the previous adjustment instead of stacking on it.
            aiv_image.setBeauty(hue, saturation, brightness, srcBitmaps.get(editPosition));
        }
    }

    /** Shows one bottom panel and hides the others. */
    private void showPanel(View panel) {
        // ll_words, ll_title and the sub-lists such as rv_typeface are not in this set and keep
        // their own visibility.
        View[] panels = {rl_filter, rl_img_style, ll_margin, ll_text, ll_text_title, rl_stickers, rl_style, rl_image_edit};
        for (View view : panels) {
            view.setVisibility(view == panel ? View.VISIBLE : View.GONE);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                onBackPressed();
                break;
            case R.id.ll_export:
                export();
                break;
            case R.id.rl_type_11:
                // The argument selects the row of the ratio table in applyProportion.
                applyProportion(0);
                break;
            case R.id.rl_type_34:
                applyProportion(1);
                break;
            case R.id.rl_type_43:
                applyProportion(2);
                break;
            case R.id.rl_type_916:
                applyProportion(3);
                break;
            case R.id.rl_type_169:
                applyProportion(4);
                break;
            case R.id.img_add_img:
                // Up to 9 images per pick; pickMode 0 makes onActivityResult add them as new
                // slots.
                pickMode = 0;
                ImgUtils.getImagUrl(this, PictureMimeType.ofImage(), 9, false);
                break;
            case R.id.img_replace:
            case R.id.img_replace_:
            case R.id.img_replace_bg:
                // Replacing needs a selected slot and picks a single image.
                if (selected() != -1) {
                    pickMode = 1;
                    ImgUtils.getImagUrl(this, PictureMimeType.ofImage(), 1, false);
                }
                break;
            case R.id.img_close_img:
                int position = selected();
                if (position != -1) {
                    // The slot's index is removed from all four parallel lists before the view is
                    // rebuilt.
                    entity.templateList.remove(position);
                    srcBitmaps.remove(position);
                    btList.remove(position);
                    matrixList.remove(position);
                    tv_template.setHeightS(canvasW, canvasH, matrixList, btList, entity);
                }
                break;
            case R.id.img_filter:
                showPanel(rl_filter);
                break;
            case R.id.img_rotate:
                // Each tap turns the selected picture by 90; the two flip buttons pass 1 as the x
                // or y flag instead.
                tv_template.setRotate(true, 90, 0, 0, srcBitmaps);
                break;
            case R.id.img_flip_x:
                tv_template.setRotate(false, 0, 1, 0, srcBitmaps);
                break;
            case R.id.img_flip_y:
                tv_template.setRotate(false, 0, 0, 1, srcBitmaps);
                break;
            case R.id.img_img_style:
                showPanel(rl_img_style);
                break;
            case R.id.img_margin:
                showPanel(ll_margin);
                break;
            case R.id.img_colour_bg:
                // Colour fill and image fill share one panel; only one of the two lists is
                // visible.
                rv_bk_color.setVisibility(View.VISIBLE);
                rv_img_bg.setVisibility(View.GONE);
                break;
            case R.id.img_image_bg:
                rv_bk_color.setVisibility(View.GONE);
                rv_img_bg.setVisibility(View.VISIBLE);
                break;
            case R.id.img_attribute:
                // The slot is fixed when the editor opens; later selection changes on the canvas
                // do not move the edit.
                editPosition = selected();
                if (editPosition != -1) {
                    showPanel(rl_image_edit);
                    Bitmap bitmap = srcBitmaps.get(editPosition);
                    // rl_image can still report width 0 right after becoming visible, before
                    // layout; canvasW is used then. The height keeps the picture's aspect: width
                    // 1000 and a 4000 x 3000 picture give 750.
                    int w = rl_image.getWidth() > 0 ? rl_image.getWidth() : canvasW;
                    aiv_image.setHeightS(w, w * bitmap.getHeight() / bitmap.getWidth(), bitmap);
                }
                break;
            case R.id.ll_bt_adjust:
                // Switches between the global adjustment sliders and the local brightening tools.
                ll_adjust_.setVisibility(View.VISIBLE);
                ll_local_.setVisibility(View.GONE);
                break;
            case R.id.ll_bt_local:
                ll_adjust_.setVisibility(View.GONE);
                ll_local_.setVisibility(View.VISIBLE);
                break;
            case R.id.img_add_local:
                // Adds a local brightening marker drawn from the ic_local_brightness resource.
                aiv_image.setAddLocal(BitmapFactory.decodeResource(getResources(), R.drawable.ic_local_brightness));
                break;
            case R.id.img_checked:
                // The adjusted picture (hue, saturation, brightness and local brightening) becomes
                // the slot's source.
                if (editPosition != -1 && editPosition < srcBitmaps.size()) {
                    srcBitmaps.set(editPosition, aiv_image.getAdjustBitmap());
                    tv_template.setRotate(false, 0, 0, 0, srcBitmaps);
                }
                editPosition = -1;
                rl_image_edit.setVisibility(View.GONE);
                break;
            case R.id.img_close_edit:
            case R.id.img_close_jb:
                // Closing discards the adjustment; srcBitmaps keeps its previous picture.
                editPosition = -1;
                rl_image_edit.setVisibility(View.GONE);
                break;
            case R.id.img_txt:
                showPanel(ll_text);
                break;
            case R.id.img_txt_add:
                // New text starts with the first sample line.
                addTextView(BeautyUtil.titleList[0]);
                break;
            case R.id.img_ok:
                // Hides the edit row and the soft keyboard; the text itself was already updated by
                // the watcher.
                ll_words.setVisibility(View.GONE);
                hideKeyboard();
                break;
            case R.id.img_close_txt:
                if (index != -1) {
                    // The same index is taken from viewsWords and wordsViews so the two lists stay
                    // aligned.
                    rl_add_words.removeView(viewsWords.remove(index));
                    wordsViews.remove(index);
                    index = -1;
                }
                break;
            case R.id.img_txt_style:
                // Opens the style panel; the typeface case below opens its list the same way, and
                // neither is closed here.
                rl_style.setVisibility(View.VISIBLE);
                break;
            case R.id.img_bold:
                if (index != -1) wordsViews.get(index).onTextBold();
                break;
            case R.id.img_typeface:
                rv_typeface.setVisibility(View.VISIBLE);
                break;
            case R.id.img_title:
                showPanel(ll_text_title);
                break;
            case R.id.img_txt_add_title:
                // New title starts with the first sample pair.
                addTitleView(BeautyUtil.titleSList1[0], BeautyUtil.titleSList2[0]);
                break;
            case R.id.img_title_ok:
                ll_title.setVisibility(View.GONE);
                hideKeyboard();
                break;
            case R.id.img_close_txt_title:
                if (dwvIndex != -1) {
                    // Same paired removal as for texts, on titleViews and dwvList.
                    rl_add_words.removeView(titleViews.remove(dwvIndex));
                    dwvList.remove(dwvIndex);
                    dwvIndex = -1;
                }
                break;
            case R.id.img_typeface_title:
                rv_typeface_title.setVisibility(View.VISIBLE);
                break;
            case R.id.img_stickers:
                showPanel(rl_stickers);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with RESULT_OK are handled.
        if (resultCode != RESULT_OK || requestCode != PictureConfig.CHOOSE_REQUEST) {
            return;
        }
        List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
        ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia media : mediaList) {
            paths.add(media.getPath());
        }
        if (paths.isEmpty()) {
            return;
        }
        // Selection is read when the result arrives; if it was lost while replacing, the picture
        // is added as a new slot instead.
        int position = selected();
        if (pickMode == 1 && position != -1) {
            Bitmap bitmap = CommonUtils.getDiskBitmap(paths.get(0));
            if (bitmap != null) {
                // Only srcBitmaps and the slot's imgPath change here; then the same zero-rotation,
                // no-flip setRotate call used by img_checked is made with srcBitmaps.
                srcBitmaps.set(position, bitmap);
                entity.templateList.get(position).imgPath = paths.get(0);
                tv_template.setRotate(false, 0, 0, 0, srcBitmaps);
            }
        } else {
            addImages(paths);
        }
    }

    private void onImageBackground(ColourBgEntity colourBgEntity) {
        // An image fill needs a selected slot.
        if (selected() == -1) {
            return;
        }
        // Files are cached under AppConfig.IMAGE_BG, so a fill is downloaded once and later taps
        // use the local copy.
        String path = AppConfig.IMAGE_BG + colourBgEntity.updatePath;
        if (new File(path).exists()) {
            tv_template.setImgStyle(CommonUtils.getDiskBitmap(path), 0);
            return;
        }
        // The loading dialog stays up until completed, or SimpleListener.error, closes it.
        createDlg();
        CommonUtils.download("https://assets.example/ImgBg/" + colourBgEntity.updatePath, path, new SimpleListener() {
            @Override
            protected void completed(BaseDownloadTask task) {
                closeDlg();
                tv_template.setImgStyle(CommonUtils.getDiskBitmap(path), 0);
            }
        });
    }

    private void onSticker(StickersEntity stickersEntity) {
        // Stickers share the IMAGE_BG cache folder with image fills; no slot selection is needed.
        String path = AppConfig.IMAGE_BG + stickersEntity.downloadPath;
        if (new File(path).exists()) {
            addStickerView(CommonUtils.getDiskBitmap(path));
            return;
        }
        createDlg();
        CommonUtils.download("https://assets.example/stickers/" + stickersEntity.downloadPath, path, new SimpleListener() {
            @Override
            protected void completed(BaseDownloadTask task) {
                closeDlg();
                addStickerView(CommonUtils.getDiskBitmap(path));
            }
        });
    }

    private void onTypeface(TypefaceEntity typefaceEntity, boolean title) {
        // The font goes to the selected title or the selected text depending on the flag; with no
        // matching selection nothing changes.
        Runnable apply = () -> {
            if (title && dwvIndex != -1) {
                dwvList.get(dwvIndex).onTextTypeface(typefaceEntity.typeface);
            } else if (!title && index != -1) {
                wordsViews.get(index).onTextTypeface(typefaceEntity.typeface);
            }
        };
        // The literal "no", or a font already at its path, is applied at once without downloading.
        if (typefaceEntity.typeface.equals("no") || new File(typefaceEntity.typeface).exists()) {
            apply.run();
            return;
        }
        createDlg();
        // The download target is the typeface path itself, so the next tap finds the file and
        // skips this branch.
        CommonUtils.download(typefaceEntity.file_url, typefaceEntity.typeface, new SimpleListener() {
            @Override
            protected void completed(BaseDownloadTask task) {
                closeDlg();
                apply.run();
            }
        });
    }

    /** Download listener that only closes the loading dialog on error. */
    private abstract class SimpleListener extends FileDownloadListener {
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
        protected void error(BaseDownloadTask task, Throwable e) {
            closeDlg();
        }

        @Override
        protected void warn(BaseDownloadTask task) {
        }
    }

    public void addTextView(String text) {
        for (WrittenWordsView wordsView : wordsViews) {
            wordsView.setIsEdit(false);
        }
        View view = View.inflate(this, R.layout.text_view, null);
        WrittenWordsView wwv_word = view.findViewById(R.id.wwv_word);
        // The text area is given half the canvas size.
        wwv_word.setWH_hd(canvasW / 2, canvasH / 2, 0);
        // Every existing text is switched out of edit mode first, so only the new one is in edit
        // mode.
        wwv_word.setIsEdit(true);
        wwv_word.setClickListener(new WrittenWordsView.OnMenuClickListener() {
            @Override
            public void onEdit(String words) {
                ll_words.setVisibility(View.VISIBLE);
                et_words.setText(words);
            }

            @Override
            public void onClose() {
                // Looks the view up by identity, because positions shift as other texts are
                // removed.
                int i = wordsViews.indexOf(wwv_word);
                rl_add_words.removeView(viewsWords.remove(i));
                wordsViews.remove(i);
                index = -1;
            }

            @Override
            public void onRotationScale(float rotation, float scale) {
            }

            @Override
            public void onTranslation(float x, float y) {
            }

            @Override
            public void onBt(WrittenWordsView v, boolean b) {
                for (WrittenWordsView wordsView : wordsViews) {
                    wordsView.setIsEdit(wordsView == v && b);
                }
                index = b ? wordsViews.indexOf(v) : -1;
            }
        });
        // Both parallel lists are appended together, in the same order.
        viewsWords.add(view);
        wordsViews.add(wwv_word);
        rl_add_words.addView(view);
        // index is set before setText, whose watcher writes into the selected text.
        index = wordsViews.size() - 1;
        et_words.setText(text);
    }

    public void addTitleView(String line1, String line2) {
        for (DivisionWordsView dwv : dwvList) {
            dwv.setIsEdit(false);
        }
        View view = View.inflate(this, R.layout.title_view, null);
        DivisionWordsView dwv_word = view.findViewById(R.id.dwv_word);
        // Titles are sized like texts, at half the canvas.
        dwv_word.setWH_hd(canvasW / 2, canvasH / 2, 0);
        dwv_word.setIsEdit(true);
        dwv_word.setClickListener(new DivisionWordsView.OnMenuClickListener() {
            @Override
            public void onRotationScale(float rotation, float scale) {
            }

            @Override
            public void onTranslation(float x, float y) {
            }

            @Override
            public void onEdit(String word1, String word2) {
                ll_title.setVisibility(View.VISIBLE);
                et_title1.setText(word1);
                et_title2.setText(word2);
            }

            @Override
            public void onClose() {
                int i = dwvList.indexOf(dwv_word);
                rl_add_words.removeView(titleViews.remove(i));
                dwvList.remove(i);
                dwvIndex = -1;
            }

            @Override
            public void onBt(DivisionWordsView v, boolean isEdit) {
                for (DivisionWordsView dwv : dwvList) {
                    dwv.setIsEdit(dwv == v && isEdit);
                }
                dwvIndex = isEdit ? dwvList.indexOf(v) : -1;
            }
        });
        titleViews.add(view);
        dwvList.add(dwv_word);
        rl_add_words.addView(view);
        // dwvIndex must point at the new title before the two setText calls, whose watchers write
        // into the selected title.
        dwvIndex = dwvList.size() - 1;
        et_title1.setText(line1);
        et_title2.setText(line2);
    }

    public void addStickerView(Bitmap bitmap) {
        // A null bitmap from an unreadable file is ignored, and no more than 10 stickers are
        // placed.
        if (bitmap == null || stickersViews.size() >= 10) {
            return;
        }
        for (StickersView stickersView : stickersViews) {
            stickersView.setEdit(false);
        }
        View view = View.inflate(this, R.layout.stickers_view, null);
        StickersView sv_stickers = view.findViewById(R.id.sv_stickers);
        // Stickers get the full canvas size, unlike texts and titles.
        sv_stickers.setViewWH(canvasW, canvasH, 0);
        sv_stickers.setScaleBitmap(bitmap);
        sv_stickers.setClickListener(new StickersView.OnMenuClickListener() {
            @Override
            public void onBt(StickersView v, boolean isClick) {
                for (StickersView stickersView : stickersViews) {
                    stickersView.setEdit(stickersView == v && isClick);
                }
                stickerIndex = isClick ? stickersViews.indexOf(v) : -1;
            }

            @Override
            public void onClose(StickersView v) {
                int i = stickersViews.indexOf(v);
                rl_add_words.removeView(stickerLayouts.remove(i));
                stickersViews.remove(i);
                stickerIndex = -1;
            }

            @Override
            public void onTouchs(StickersView v) {
            }

            @Override
            public void onTranslation(float translationX, float translationY) {
            }

            @Override
            public void onRotationScale(float rotation, float scale) {
            }
        });
        stickersViews.add(sv_stickers);
        stickerLayouts.add(view);
        rl_add_words.addView(view);
        // The new sticker becomes the selected one.
        stickerIndex = stickersViews.size() - 1;
        sv_stickers.setEdit(true);
    }

    /** Draws the canvas (without its checkerboard) and the overlays into a PNG and opens SaveSuccessAct. */
    private void export() {
        // Selection and edit modes are cleared first so the overlays are drawn in their
        // non-editing state.
        tv_template.setDeselect();
        for (WrittenWordsView wordsView : wordsViews) {
            wordsView.setIsEdit(false);
        }
        for (DivisionWordsView dwv : dwvList) {
            dwv.setIsEdit(false);
        }
        for (StickersView stickersView : stickersViews) {
            stickersView.setEdit(false);
        }
        // Bitmap.createBitmap throws for a zero width or height, so applyProportion must have run
        // before export.
        Bitmap bitmap = Bitmap.createBitmap(canvasW, canvasH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The collage's save bitmap is drawn at the origin.
        canvas.drawBitmap(tv_template.getSaveBitmap(), 0, 0, null);
        // rl_add_words draws with its top-left at the bitmap's origin; anything beyond canvasW x
        // canvasH is clipped.
        rl_add_words.draw(canvas);
        File dir = new File(AppConfig.IMAGE_SAVE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Named by the current millisecond time, so exports do not overwrite each other.
        String path = AppConfig.IMAGE_SAVE + "png_" + System.currentTimeMillis() + ".png";
        // try-with-resources closes the stream even if compress fails.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Log.e("LiteraryCreationAct", "export failed", e);
            Notification.showToastMsg("保存失败");
            // A failed write stops here, so SaveSuccessAct is opened only for a file that was
            // written.
            return;
        }
        // Asks the media scanner to index the new file so it appears in gallery apps.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        startIntent(SaveSuccessAct.class, bundle);
    }

    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView does not create the decor view and returns null if it does not exist yet,
        // hence the check.
        View localView = getWindow().peekDecorView();
        if (null != localView) {
            inputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back, and img_close through it, always asks first; finish runs only from the dialog's
        // button.
        ToastDialog dialog = new ToastDialog(this);
        dialog.setContent("当前制作内容未保存，是否确定退出？");
        dialog.setButtonListener(this::finish);
        dialog.showDialog();
    }

    @Override
    protected void onDestroy() {
        // The banner is released before the activity's own teardown.
        bannerAdManager.destroy();
        super.onDestroy();
    }
}
