/*
 * Runs the template editor screen. It takes a serialized template and a list of image paths from
 * the launching Intent, then decodes one bitmap per template slot on a worker thread. Once those
 * lists are complete it fits the template into rl_template and places the template's texts. Users
 * add editable texts, two-line titles and stickers in rl_add_words; each kind keeps parallel lists
 * of containers and views plus a selected index, where -1 means none, and the selection handlers
 * clear the other kinds' selections. Filter, sticker, text and title panels slide in and out as
 * the selection changes. Export captures rl_add_words, composes it with the template state through
 * TemplateUtils on a background thread and saves a PNG.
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
import android.util.Log;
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

import com.google.gson.Gson;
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
import com.lormevio.commont.utils.ImgUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.commont.utils.TemplateUtils;
import com.lormevio.commont.utils.TypefaceUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.config.AppConfig;
import com.lormevio.jigsawshow.entity.ColourBgEntity;
import com.lormevio.jigsawshow.entity.ExamplesEntity;
import com.lormevio.jigsawshow.entity.StickersEntity;
import com.lormevio.jigsawshow.entity.TemplateEntity;
import com.lormevio.jigsawshow.entity.TemplateInfoEntity;
import com.lormevio.jigsawshow.entity.TextEntity;
import com.lormevio.jigsawshow.entity.TypefaceEntity;
import com.lormevio.jigsawshow.ui.adapter.ColourBgAdapter;
import com.lormevio.jigsawshow.ui.adapter.ExamplesAdapter;
import com.lormevio.jigsawshow.ui.adapter.FilterAdapter;
import com.lormevio.jigsawshow.ui.adapter.StickersAdapter;
import com.lormevio.jigsawshow.ui.adapter.TypefaceAdapter;
import com.lormevio.jigsawshow.ui.dialog.ProportionDialog;
import com.lormevio.jigsawshow.ui.widgit.DivisionWordsView;
import com.lormevio.jigsawshow.ui.widgit.StickersView;
import com.lormevio.jigsawshow.ui.widgit.TemplateView;
import com.lormevio.jigsawshow.ui.widgit.WrittenWordsView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 模板编辑页面
 */
public class TemplateAct extends BaseActivity implements View.OnClickListener {

    /**
     * Every field from here through tv_template is filled by ButterKnife.bind in initView; until
     * that call they are all null, so no code may touch them earlier.
     */
    @BindView(R.id.cv_title)
    CardView cv_title;
    @BindView(R.id.cv_template)
    CardView cv_template;
    @BindView(R.id.cv_edit)
    CardView cv_edit;
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.ll_export)
    LinearLayout ll_export;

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
    @BindView(R.id.img_txt)
    ImageView img_txt;

    @BindView(R.id.img_txt_edit)
    ImageView img_txt_edit;
    @BindView(R.id.ll_words)
    LinearLayout ll_words;
    @BindView(R.id.img_txt_add)
    ImageView img_txt_add;
    @BindView(R.id.view_s)
    View view_s;
    @BindView(R.id.ll_text)
    LinearLayout ll_text;
    @BindView(R.id.img_txt_color)
    ImageView img_txt_color;
    @BindView(R.id.ll_txt_color)
    LinearLayout ll_txt_color;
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
    @BindView(R.id.ll_txt_details)
    LinearLayout ll_txt_details;
    @BindView(R.id.img_ok)
    ImageView img_ok;
    @BindView(R.id.img_level)
    ImageView img_level;
    @BindView(R.id.img_vertical)
    ImageView img_vertical;
    @BindView(R.id.img_replace)
    ImageView img_replace;
    @BindView(R.id.et_words)
    EditText et_words;
    @BindView(R.id.img_close_txt)
    ImageView img_close_txt;
    @BindView(R.id.img_stickers)
    ImageView img_stickers;
    @BindView(R.id.rl_stickers)
    RelativeLayout rl_stickers;
    @BindView(R.id.rv_stickers)
    RecyclerView rv_stickers;
    @BindView(R.id.img_projection)
    ImageView img_projection;
    @BindView(R.id.ll_projection)
    LinearLayout ll_projection;
    @BindView(R.id.sb_projection)
    SeekBar sb_projection;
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
    @BindView(R.id.img_txt_edit_title)
    ImageView img_txt_edit_title;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.img_title_ok)
    ImageView img_title_ok;
    @BindView(R.id.view_ss)
    View view_ss;
    @BindView(R.id.img_txt_add_title)
    ImageView img_txt_add_title;
    @BindView(R.id.ll_text_title)
    LinearLayout ll_text_title;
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
    @BindView(R.id.img_replace_)
    ImageView img_replace_;
    @BindView(R.id.et_title1)
    EditText et_title1;
    @BindView(R.id.et_title2)
    EditText et_title2;
    @BindView(R.id.img_close_txt_title)
    ImageView img_close_txt_title;
    @BindView(R.id.img_bg_frame_title)
    ImageView img_bg_frame_title;
    @BindView(R.id.ll_bg_frame_title)
    LinearLayout ll_bg_frame_title;
    @BindView(R.id.img_wu_title)
    ImageView img_wu_title;
    @BindView(R.id.img_dotted_line_title)
    ImageView img_dotted_line_title;
    @BindView(R.id.img_solid_line_title)
    ImageView img_solid_line_title;
    @BindView(R.id.img_solid_bg_title)
    ImageView img_solid_bg_title;
    @BindView(R.id.sb_transparent)
    SeekBar sb_transparent;
    @BindView(R.id.sb_spacing_x)
    SeekBar sb_spacing_x;
    @BindView(R.id.rv_text_color)
    RecyclerView rv_text_color;
    @BindView(R.id.img_text_1)
    ImageView img_text_1;
    @BindView(R.id.img_text_2)
    ImageView img_text_2;
    @BindView(R.id.rv_typeface)
    RecyclerView rv_typeface;
    @BindView(R.id.img_typeface)
    ImageView img_typeface;
    @BindView(R.id.img_typeface_title)
    ImageView img_typeface_title;
    @BindView(R.id.img_title)
    ImageView img_title;
    @BindView(R.id.img_text1_title)
    ImageView img_text1_title;
    @BindView(R.id.img_text2_title)
    ImageView img_text2_title;
    @BindView(R.id.img_txt_style)
    ImageView img_txt_style;
    @BindView(R.id.img_bold)
    ImageView img_bold;
    @BindView(R.id.sb_word_size)
    SeekBar sb_word_size;
    @BindView(R.id.rl_style)
    RelativeLayout rl_style;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.sb_spacing_y)
    SeekBar sb_spacing_y;
    @BindView(R.id.rl_template)
    RelativeLayout rl_template;
    @BindView(R.id.sb_spacing_x_title)
    SeekBar sb_spacing_x_title;
    @BindView(R.id.sb_transparent_title)
    SeekBar sb_transparent_title;
    @BindView(R.id.sb_proportion)
    SeekBar sb_proportion;
    @BindView(R.id.rv_examples)
    RecyclerView rv_examples;
    @BindView(R.id.rv_examples_title)
    RecyclerView rv_examples_title;
    @BindView(R.id.rv_filter)
    RecyclerView rv_filter;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.rl_save)
    RelativeLayout rl_save;
    @BindView(R.id.rv_text_color_title)
    RecyclerView rv_text_color_title;
    @BindView(R.id.rv_bg_frame_color_title)
    RecyclerView rv_bg_frame_color_title;
    @BindView(R.id.rv_typeface_title)
    RecyclerView rv_typeface_title;
    @BindView(R.id.rl_add_words)
    RelativeLayout rl_add_words;
    /**
     * The view that draws the photo slots. Replace and export read its position, isSelect,
     * matrixList, btList, entity and scaleList fields directly instead of going through accessors.
     */
    @BindView(R.id.tv_template)
    TemplateView tv_template;

    private FilterAdapter filterAdapter;//滤镜适配器
    private TypefaceAdapter typefaceAdapter;//字体适配器
    private ExamplesAdapter examplesAdapter;//文字示例适配器
    private ExamplesAdapter titleExamplesAdapter;//标题2示例适配器
    /**
     * The six colour adapters below are backed by lists that initColourLists fills with shared
     * entity objects, so they show one common set of selection flags.
     */
    private ColourBgAdapter textColourAdapter;//文本颜色适配器
    private ColourBgAdapter textColourTitleAdapter;//标题2文本颜色适配器
    private ColourBgAdapter projectionColourAdapter;//投影颜色适配器
    private ColourBgAdapter bgFrameColourTitleAdapter;//标题框架颜色适配器
    private ColourBgAdapter strokeColourAdapter;//描边颜色适配器
    private ColourBgAdapter bgFrameColourAdapter;//文字框架颜色适配器
    private StickersAdapter stickersAdapter;//贴纸适配器
    private TypefaceAdapter typefaceTitleAdapter;//标题字体适配器

    /**
     * Deserialized from the "TemplateInfoEntity" extra. adjustTemplateSize rescales its sizes in
     * place, and the text listeners write angle, scale, translation and styling back into its
     * textList.
     */
    private TemplateInfoEntity templateInfo;
    /**
     * Replaced by the "imgPathList" extra in setView; it stays an empty list when the activity is
     * started without extras.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Holds one entry per templateList slot in slot order, with null for slots that get no bitmap.
     * filterBitmapList starts with the same Bitmap objects at the same indices, and a replaced
     * image is written into both lists.
     */
    private ArrayList<Bitmap> bitmapList = new ArrayList<>();//图片集合(无滤镜）
    private ArrayList<Bitmap> filterBitmapList = new ArrayList<>();//滤镜图片合集
    /**
     * textContainers, writtenWordsViews and templateInfo.textList are parallel: index i in each
     * refers to the same text, and every removal takes the same index out of all three so they
     * stay aligned.
     */
    private ArrayList<View> textContainers = new ArrayList<>();//文字容器集合
    private ArrayList<WrittenWordsView> writtenWordsViews = new ArrayList<>();//可编辑文字
    /**
     * -1 when no text is selected, otherwise an index into the three parallel text lists. Handlers
     * that change a text check it before use, and several also check it against
     * writtenWordsViews.size().
     */
    private int textIndex = -1;//选中的文字
    /**
     * Starting values only. adjustTemplateSize overwrites both with the fitted on-screen size in
     * pixels, which then sizes new texts, titles and stickers and sets the export scale.
     */
    private int canvasWidth = 1242;//模板宽度
    private int canvasHeight = 2208;//模板高度
    /**
     * Only 2 and 3 are ever assigned. When text or title editing ends, the handlers slide back the
     * filter panel for 2 or the sticker panel for 3.
     */
    private int editMode = 2;//功能模式  2滤镜   3贴纸
    /**
     * One flag per entry of BeautyUtil.filter. After a click, filterClickListener leaves exactly
     * one flag at 1 and the rest at 0.
     */
    private ArrayList<Integer> filterSelections = new ArrayList<>();//选择滤镜数据
    private ArrayList<ExamplesEntity> examplesList = new ArrayList<>();//文字示例
    private ArrayList<ColourBgEntity> projectionColours = new ArrayList<>();//投影颜色
    private ArrayList<ColourBgEntity> strokeColours = new ArrayList<>();//描边颜色
    private ArrayList<ColourBgEntity> bgFrameColours = new ArrayList<>();//文字框架
    private ArrayList<ColourBgEntity> textColours = new ArrayList<>();//文字颜色
    /**
     * Filled on the loading thread with one matrix per template slot, each set from
     * BeautyUtil.filter[0], in the same order as the bitmap lists.
     */
    private ArrayList<ColorMatrix> colorMatrices = new ArrayList<>();//图片滤镜
    /**
     * Counts the user images consumed while loading; it is used modulo imagePaths.size(), so
     * images repeat when there are more slots than images.
     */
    private int imageIndex = 0;//图片key

    private ArrayList<StickersEntity> stickersList = new ArrayList<>();//贴纸
    /**
     * Parallel to stickersViews by index. Its size enforces the ten-sticker limit in
     * stickersClickListener.
     */
    private ArrayList<View> stickerContainers = new ArrayList<>();//贴纸容器集合
    private ArrayList<StickersView> stickersViews = new ArrayList<>();//可编辑贴纸
    /**
     * -1 when no sticker is selected, otherwise an index into both stickersViews and
     * stickerContainers.
     */
    private int stickerIndex = -1;//选中的贴纸

    private ArrayList<TypefaceEntity> typefaceList = new ArrayList<>();   //文字字体
    private ArrayList<ExamplesEntity> titleExamplesList = new ArrayList<>();   //标题文字示例

    private ArrayList<ColourBgEntity> textColourTitleList = new ArrayList<>();//标题文字颜色
    private ArrayList<ColourBgEntity> bgFrameColourTitleList = new ArrayList<>();//标题文字框架

    private ArrayList<TypefaceEntity> typefaceTitleList = new ArrayList<>();//标题字体
    /**
     * Parallel to divisionViews by index. Titles have no entity in templateInfo, so these two
     * lists and rl_add_words are the only places a title lives.
     */
    private ArrayList<View> titleContainers = new ArrayList<>();//标题容器集合
    private ArrayList<DivisionWordsView> divisionViews = new ArrayList<>();     //标题2

    /**
     * -1 when no title is selected. The title text watchers index divisionViews with it without a
     * check, so it must be valid whenever et_title1 or et_title2 changes.
     */
    private int titleIndex = -1;//选中的标题
    /**
     * 1 or 2, set by img_text1_title and img_text2_title; decides whether a title text colour goes
     * to line one or line two.
     */
    private int titleLine = 1;//选中的标题行数
    /**
     * 1 or 2, set by img_text_1, img_text_2 and new title selection; decides which of a title's
     * two frames the frame-type buttons and frame colours change.
     */
    private int titleFrameSlot = 1;//选中的标题框槽
    /**
     * Set by exportTemplate before rendering and read later by the worker thread that saves the
     * image.
     */
    private String savePath;

    private int statusBarOffset = 0;   // 键盘弹出后，需要向上顶的距离
    /**
     * Keyboard state seen at the previous layout pass, which lets the listener act only on the
     * hidden-to-shown transition.
     */
    private boolean keyboardShown = false;
    /**
     * The listener currently registered by registerKeyboardListener; it is removed before a new
     * one is added, so at most one from that method is attached at a time.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;

    @Override
    protected void initView() {
        // bind must come after setContentView, because ButterKnife looks the bound views up in the
        // layout that call inflates.
        setContentView(R.layout.activity_template);
        ButterKnife.bind(this);
    }

    /**
     * slideInAnim and slideOutAnim are shared by every panel toggle in this screen. They stay null
     * until setView calls this method at its very end.
     */
    private void loadAnimations() {
        slideInAnim = AnimationUtils.loadAnimation(TemplateAct.this, R.anim.slide_bottom_in);
        slideOutAnim = AnimationUtils.loadAnimation(TemplateAct.this, R.anim.slide_bottom_out);
        // Only the exit animation is shortened; the entry animation keeps whatever duration its
        // XML defines.
        slideOutAnim.setDuration(200);
    }

    private Animation slideInAnim;
    private Animation slideOutAnim;

    /**
     * Fits the template into rl_template less 20dp on each axis, keeping its aspect ratio, then
     * scales every slot's geometry by the same factor and adds the template's texts. It needs
     * rl_template already laid out, which layoutTemplate arranges. It must run only once per
     * loaded template: it rescales templateInfo in place, so a second run would scale the already
     * scaled values again and add every text a second time.
     */
    private void adjustTemplateSize() {
        // 1. 获取父容器可用尺寸（减去 20dp）
        int availableWidth = rl_template.getWidth() - CommonUtils.dip2px(20f);
        int availableHeight = rl_template.getHeight() - CommonUtils.dip2px(20f);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cv_template.getLayoutParams();
        int originalHeight = templateInfo.height;
        int originalWidth = templateInfo.width;

        // 2. 计算缩放比例（ fitCenter 核心逻辑 ）
        float scale;
        // Comparing cross products avoids a division. With 1000 by 1500 available and a 1242 by
        // 2208 template, 1000 * 2208 = 2208000 exceeds 1500 * 1242 = 1863000, so the template is
        // relatively taller and its height is the limit.
        if (availableWidth * originalHeight > availableHeight * originalWidth) {
            // 按高度适配
            scale = (float) availableHeight / originalHeight;
            canvasHeight = availableHeight;
            // Integer math truncates: continuing the example, 1242 * 1500 / 2208 gives 843 rather
            // than 843.75, so the canvas can be up to one pixel narrower than the float scale
            // alone would give.
            canvasWidth = originalWidth * availableHeight / originalHeight;
        } else {
            // 按宽度适配
            scale = (float) availableWidth / originalWidth;
            canvasWidth = availableWidth;
            canvasHeight = originalHeight * availableWidth / originalWidth;
        }

        // 3. 应用新尺寸
        params.width = canvasWidth;
        params.height = canvasHeight;
        templateInfo.width = canvasWidth;
        templateInfo.height = canvasHeight;

        // Each slot's position, size, corner radius, insets, slip limits and deviations are scaled
        // by the same factor. The int fields truncate toward zero, while alreadySlipX and
        // alreadySlipY stay fractional.
        for (int i = 0; i < templateInfo.templateList.size(); i++) {
            templateInfo.templateList.get(i).startX = (int) (templateInfo.templateList.get(i).startX * scale);
            templateInfo.templateList.get(i).startY = (int) (templateInfo.templateList.get(i).startY * scale);
            templateInfo.templateList.get(i).width = (int) (templateInfo.templateList.get(i).width * scale);
            templateInfo.templateList.get(i).height = (int) (templateInfo.templateList.get(i).height * scale);
            templateInfo.templateList.get(i).fillet = (int) (templateInfo.templateList.get(i).fillet * scale);
            templateInfo.templateList.get(i).indentLeft = (int) (templateInfo.templateList.get(i).indentLeft * scale);
            templateInfo.templateList.get(i).indentTop = (int) (templateInfo.templateList.get(i).indentTop * scale);
            templateInfo.templateList.get(i).indentRight = (int) (templateInfo.templateList.get(i).indentRight * scale);
            templateInfo.templateList.get(i).indentBottom = (int) (templateInfo.templateList.get(i).indentBottom * scale);
            templateInfo.templateList.get(i).slipLimitX = (int) (templateInfo.templateList.get(i).slipLimitX * scale);
            templateInfo.templateList.get(i).slipLimitY = (int) (templateInfo.templateList.get(i).slipLimitY * scale);
            templateInfo.templateList.get(i).alreadySlipX = templateInfo.templateList.get(i).alreadySlipX * scale;
            templateInfo.templateList.get(i).alreadySlipY = templateInfo.templateList.get(i).alreadySlipY * scale;
            templateInfo.templateList.get(i).deviationX = (int) (templateInfo.templateList.get(i).deviationX * scale);
            templateInfo.templateList.get(i).deviationY = (int) (templateInfo.templateList.get(i).deviationY * scale);
        }

        cv_template.setLayoutParams(params);
        // Hands the scaled entity to the view together with the matrices and bitmaps built on the
        // loading thread. Those lists already hold one entry per slot, because the loading thread
        // posts layoutTemplate only after its loop ends.
        tv_template.setHeightS(colorMatrices, bitmapList, templateInfo);
        // Each addTextView call appends a view and makes it the selected index, so the i-th text
        // entity gets view index i, which keeps the views aligned with textList.
        for (TextEntity textEntity : templateInfo.textList) {
            addTextView(textEntity);
        }
    }

    /**
     * Reads the extras, starts the entry animations, decodes slot bitmaps on a worker thread and
     * builds every list adapter. setListener attaches listeners to these adapters, so it must run
     * after this method.
     */
    @Override
    protected void setView() {
        setActivityName(TemplateAct.class.getSimpleName());
        // On API 23 and later the status bar is made translucent over the content, so rl_title
        // gets top padding equal to the status bar height to keep its contents below the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        // Without extras, imagePaths stays an empty list and templateInfo stays null, which sends
        // the worker thread to its error toast instead of the layout step.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imagePaths = bundle.getStringArrayList("imgPathList");
            templateInfo = (TemplateInfoEntity) bundle.getSerializable("TemplateInfoEntity");
        }

        // The template, title card, edit card and bottom bar start their entry animations here,
        // before the slot bitmaps have finished loading.
        com.lormevio.commont.utils.AnimationUtils.onAnimationX(cv_template, -BaseApplication.getDisplayWidth(), 0, 0, 0, 800);
        com.lormevio.commont.utils.AnimationUtils.onAnimationX(cv_title, 0, 0, -(StatusBarUtil.getStatusBarHeight(this) + CommonUtils.dip2px(45)), 0, 600);
        com.lormevio.commont.utils.AnimationUtils.onAnimationX(cv_edit, BaseApplication.getDisplayWidth(), 0, 0, 0, 600);
        com.lormevio.commont.utils.AnimationUtils.onAnimationX(rl_bottom, 0, 0, CommonUtils.dip2px(160), 0, 800);

        // The progress dialog opened here is closed by the worker thread on both its success path
        // and its error path.
        createDlg();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // For every slot, one colour matrix and one bitmap entry are appended in slot
                // order, so index i of colorMatrices, bitmapList and filterBitmapList all describe
                // templateList entry i.
                if (templateInfo != null && templateInfo.templateList != null) {
                    for (int i = 0; i < templateInfo.templateList.size(); i++) {
                        TemplateEntity entity = templateInfo.templateList.get(i);
                        ColorMatrix cm = new ColorMatrix();
                        cm.set(BeautyUtil.filter[0]);
                        colorMatrices.add(cm);
                        // Bitmap choice per slot: bottomBg 0 with colour 0 takes a bundled small
                        // image when imgPath is set, else the drawable resource imgBg, else the
                        // next user image; bottomBg 1 with colour 0 takes R.drawable.ic_white;
                        // every other combination stores null.
                        if (entity.bottomBg == 0 && entity.colour == 0) {
                            if (!TextUtils.isEmpty(entity.imgPath)) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                                // The image is decoded from the MinImage folder under the app's
                                // files directory by imgName; imgPath only decides that this
                                // branch is taken.
                                Bitmap img = BitmapFactory.decodeFile(getFilesDir() + File.separator
                                        + "MinImage" + File.separator + entity.imgName, options);
                                bitmapList.add(img);
                                filterBitmapList.add(img);
                            } else if (entity.imgBg != 0) {
                                BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(entity.imgBg);
                                Bitmap bitmap = bd.getBitmap();
                                bitmapList.add(bitmap);
                                filterBitmapList.add(bitmap);
                            } else {
                                // User images are used in turn and wrap around: with three paths
                                // and five such slots the indices are 0, 1, 2, 0, 1. This branch
                                // needs imagePaths to be non-empty, because the modulo divides by
                                // its size.
                                Bitmap bitmap = CommonUtils.getDiskBitmap(imagePaths.get(imageIndex % imagePaths.size()));
                                bitmapList.add(bitmap);
                                filterBitmapList.add(bitmap);
                                imageIndex++;
                            }
                        } else if (entity.bottomBg == 1 && entity.colour == 0) {
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_white);
                            bitmapList.add(bitmap);
                            filterBitmapList.add(bitmap);
                        } else {
                            bitmapList.add(null);
                            filterBitmapList.add(null);
                        }
                    }
                    // Layout is posted to the UI thread only after the loop, so adjustTemplateSize
                    // always reads complete lists.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            layoutTemplate();
                        }
                    });
                    closeDlg();
                } else {
                    // A null template or a null slot list ends loading with a toast and no layout
                    // at all.
                    runOnUiThread(() -> {
                        closeDlg();
                        Notification.showToastMsg("当前模板数据异常，请返回上页重新进入");
                    });
                }
            }
        }).start();

        // Each sticker entry takes the same base name with "jpg" appended for imgPath and "png"
        // appended for downloadPath; stickersClickListener downloads and decodes the downloadPath
        // form.
        for (int i = 0; i < BeautyUtil.stickersList.length; i++) {
            StickersEntity sticker = new StickersEntity();
            sticker.imgPath = BeautyUtil.stickersList[i] + "jpg";
            sticker.downloadPath = BeautyUtil.stickersList[i] + "png";
            stickersList.add(sticker);
        }

        // 六列网格布局
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL);
        rv_stickers.setLayoutManager(layoutManager);
        stickersAdapter = new StickersAdapter(this, stickersList);
        rv_stickers.setAdapter(stickersAdapter);

        // Always logs the unscaled template: adjustTemplateSize runs on the UI thread, and this
        // method holds that thread until it returns, so the posted layout cannot have run yet.
        Log.e("TemplateAct", new Gson().toJson(templateInfo));

        // One zero flag per filter, so no filter is marked selected when the screen opens.
        for (int i = 0; i < BeautyUtil.filter.length; i++) {
            filterSelections.add(0);
        }
        // examplesList gets one entry per BeautyUtil.titleList string; img_txt later uses its
        // first title as the default text for a new text.
        for (int i = 0; i < BeautyUtil.titleList.length; i++) {
            ExamplesEntity examplesEntity = new ExamplesEntity();
            examplesEntity.title = BeautyUtil.titleList[i];
            examplesList.add(examplesEntity);
        }

        LinearLayoutManager filterManager = new LinearLayoutManager(this);
        filterManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_filter.setLayoutManager(filterManager);
        filterAdapter = new FilterAdapter(this, BeautyUtil.filter, filterSelections);
        rv_filter.setAdapter(filterAdapter);

        LinearLayoutManager examplesManager = new LinearLayoutManager(this);
        examplesManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_examples.setLayoutManager(examplesManager);
        examplesAdapter = new ExamplesAdapter(this, examplesList);
        rv_examples.setAdapter(examplesAdapter);

        LinearLayoutManager textColourManager = new LinearLayoutManager(this);
        textColourManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_text_color.setLayoutManager(textColourManager);
        textColourAdapter = new ColourBgAdapter(this, textColours);
        rv_text_color.setAdapter(textColourAdapter);

        LinearLayoutManager projectionColourManager = new LinearLayoutManager(this);
        projectionColourManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_projection_color.setLayoutManager(projectionColourManager);
        projectionColourAdapter = new ColourBgAdapter(this, projectionColours);
        rv_projection_color.setAdapter(projectionColourAdapter);

        LinearLayoutManager strokeColourManager = new LinearLayoutManager(this);
        strokeColourManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_stroke_color.setLayoutManager(strokeColourManager);
        strokeColourAdapter = new ColourBgAdapter(this, strokeColours);
        rv_stroke_color.setAdapter(strokeColourAdapter);

        LinearLayoutManager bgFrameColourManager = new LinearLayoutManager(this);
        bgFrameColourManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_bg_frame_color.setLayoutManager(bgFrameColourManager);
        bgFrameColourAdapter = new ColourBgAdapter(this, bgFrameColours);
        rv_bg_frame_color.setAdapter(bgFrameColourAdapter);

        LinearLayoutManager textCTitleolourManager = new LinearLayoutManager(this);
        textCTitleolourManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_text_color_title.setLayoutManager(textCTitleolourManager);
        textColourTitleAdapter = new ColourBgAdapter(this, textColourTitleList);
        rv_text_color_title.setAdapter(textColourTitleAdapter);

        LinearLayoutManager bgFrameCTitleolourManager = new LinearLayoutManager(this);
        bgFrameCTitleolourManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_bg_frame_color_title.setLayoutManager(bgFrameCTitleolourManager);
        bgFrameColourTitleAdapter = new ColourBgAdapter(this, bgFrameColourTitleList);
        rv_bg_frame_color_title.setAdapter(bgFrameColourTitleAdapter);

        // typefaceList and typefaceTitleList receive the very same TypefaceEntity objects in the
        // same order. Entry 0 keeps its bare name; every other entry becomes a path under
        // AppConfig.VIDEO_PATH_T, which is both where the download is saved and what File.exists
        // checks.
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
            typefaceTitleList.add(typefaceEntity);
        }

        LinearLayoutManager typefaceManager = new LinearLayoutManager(this);
        typefaceManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_typeface.setLayoutManager(typefaceManager);
        typefaceAdapter = new TypefaceAdapter(this, typefaceList);
        rv_typeface.setAdapter(typefaceAdapter);

        LinearLayoutManager typefaceManager2 = new LinearLayoutManager(this);
        typefaceManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_typeface_title.setLayoutManager(typefaceManager2);
        typefaceTitleAdapter = new TypefaceAdapter(this, typefaceTitleList);
        rv_typeface_title.setAdapter(typefaceTitleAdapter);

        // titleExamplesList mirrors BeautyUtil.titleSList. titleExamplesListener reads titleSList1
        // and titleSList2 at the same position, so those arrays must be at least as long as
        // titleSList.
        for (int i = 0; i < BeautyUtil.titleSList.length; i++) {
            ExamplesEntity examplesEntity = new ExamplesEntity();
            examplesEntity.title = BeautyUtil.titleSList[i];
            titleExamplesList.add(examplesEntity);
        }

        LinearLayoutManager titleExamplesManager = new LinearLayoutManager(this);
        titleExamplesManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_examples_title.setLayoutManager(titleExamplesManager);
        titleExamplesAdapter = new ExamplesAdapter(this, titleExamplesList);
        rv_examples_title.setAdapter(titleExamplesAdapter);

        // initColourLists must follow the creation of the colour adapters above, since it calls
        // notifyDataSetChanged on each of them; the text watchers and animations are set up last.
        initColourLists();
        bindEditTextWatchers();
        loadAnimations();
    }

    /**
     * 等 rl_template 完成布局后再缩放模板并安放文字
     */
    public void layoutTemplate() {
        // post queues the call behind work already waiting on rl_template's message queue, so when
        // reached from the worker's runOnUiThread the sizes read by adjustTemplateSize come from a
        // completed layout.
        rl_template.post(() -> adjustTemplateSize());
    }

    /**
     * Returns a bitmap of the view's current look. For an ImageView showing a BitmapDrawable it
     * returns that drawable's own bitmap object, so callers must not recycle or alter it. In all
     * other cases the view needs a nonzero width and height, because Bitmap.createBitmap rejects
     * zero sizes.
     */
    public static Bitmap captureView(View view) {
        // 1. 如果是 ImageView 并且它的 drawable 是 BitmapDrawable，则直接返回原 Bitmap
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }

        // 2. 否则把 View 绘制到新的 Bitmap 上
        view.clearFocus();
        Bitmap bitmap = Bitmap.createBitmap(
                view.getWidth(),
                view.getHeight(),
                Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            // Detaching the bitmap from the canvas once drawing is done leaves the returned bitmap
            // with no canvas still pointing at it.
            canvas.setBitmap(null);
        }
        return bitmap;
    }

    /**
     * isHigh comes from ProportionDialog and picks one of three output sizes in renderTemplate.
     * The target directory is created when missing, and the file name uses the current time in
     * milliseconds, so repeated exports get distinct files unless two land in the same
     * millisecond.
     */
    private void exportTemplate(int isHigh) {
        createDlg();
        File dirs = new File(AppConfig.IMAGE_SAVE);
        if (!dirs.exists()) dirs.mkdirs();
        savePath = AppConfig.IMAGE_SAVE + "png_" + System.currentTimeMillis() + ".png";

        // 确保完全取消选中
        tv_template.setDeselect();
        // The views are captured on this thread; renderTemplate then saves on a new thread and
        // closes the dialog opened above when it is done.
        renderTemplate(isHigh);
    }

    /**
     * Capture of the overlays happens here on the UI thread; only composing and saving move to a
     * worker thread.
     */
    private void renderTemplate(int isHigh) {
        // 取消所有子视图选中
        for (int i = 0; i < writtenWordsViews.size(); i++) {
            writtenWordsViews.get(i).setIsEdit(false);
        }
        for (int i = 0; i < divisionViews.size(); i++) {
            divisionViews.get(i).setIsEdit(false);
        }
        // The template view's selection fields are reset directly, in addition to the setDeselect
        // call that exportTemplate makes first.
        tv_template.isSelect = false;
        tv_template.position = -1;

        // setTemplateBitmap runs before rl_add_words is captured; the captured overlay bitmap is
        // later handed to TemplateUtils alongside the template state.
        tv_template.setTemplateBitmap();
        Bitmap bitmap = captureView(rl_add_words);
        int height;
        // The default scale applies only to typeProportion values outside 0 to 4; otherwise the
        // switch replaces it with the chosen size divided by canvasWidth. For typeProportion 2,
        // isHigh 1 and a canvasWidth of 540, 1080 / 540 gives 2.0.
        float scale = 1080f / canvasWidth;

        switch (templateInfo.typeProportion) {
            case 0:
            case 1:
                // isHigh 0 and 1 pick the two smaller sizes for each proportion group; any other
                // value picks the largest.
                if (isHigh == 0) {
                    height = 960;
                } else if (isHigh == 1) {
                    height = 1440;
                } else {
                    height = 1920;
                }
                scale = height / (float) canvasWidth;
                break;
            case 2:
                if (isHigh == 0) {
                    height = 720;
                } else if (isHigh == 1) {
                    height = 1080;
                } else {
                    height = 1440;
                }
                scale = height / (float) canvasWidth;
                break;
            case 3:
            case 4:
                if (isHigh == 0) {
                    height = 1280;
                } else if (isHigh == 1) {
                    height = 1920;
                } else {
                    height = 2560;
                }
                scale = height / (float) canvasWidth;
                break;
        }

        // Copied into a final local because the lambda below can only capture effectively final
        // variables, and scale is reassigned above.
        final float exportScale = scale;
        new Thread(() -> {
            ArrayList<Bitmap> list = new ArrayList<>();
            TemplateUtils templateUtils = new TemplateUtils();
            // The worker thread reads tv_template's matrixList, btList, entity and scaleList as
            // they are at that moment, together with the captured overlay and the export scale,
            // then restores TemplateUtils state with setRecovery before taking the result.
            templateUtils.setHeightS(tv_template.matrixList, tv_template.btList, tv_template.entity, exportScale, list, bitmap, tv_template.scaleList);
            templateUtils.setRecovery();
            // saveBitmap runs on this worker thread, including its startIntent to SaveSuccessAct;
            // the dialog is closed on the UI thread whether or not the save succeeded.
            saveBitmap(this, templateUtils.getTemplateImg(), savePath);
            runOnUiThread(() -> closeDlg());
        }).start();
    }

    /**
     * Returns false for a null bitmap, for an existing file that cannot be deleted, or for any
     * exception while writing. Otherwise it writes the file, asks the media scanner to index it,
     * opens SaveSuccessAct and returns true.
     */
    public boolean saveBitmap(Context context, Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        String fileName = file.getAbsolutePath();
        // The format follows the extension after the last dot, lower-cased: "a.JPEG" gives jpeg
        // and JPEG format, while "png" or anything else gives PNG. A path with no dot makes
        // lastIndexOf return -1, so the whole path becomes the suffix and PNG is chosen.
        String suffixName = fileName.substring(fileName.lastIndexOf(".") + 1);
        suffixName = suffixName.toLowerCase();
        Bitmap.CompressFormat cf;
        if ("jpg".equals(suffixName) || "jpeg".equals(suffixName)) {
            cf = Bitmap.CompressFormat.JPEG;
        } else {
            cf = Bitmap.CompressFormat.PNG;
            // A PNG save sets the shared static compressQuality to 100; a JPEG save uses whatever
            // it holds, which is 0 until a PNG save has happened in this process. exportTemplate
            // always builds a ".png" path, so its saves take this branch.
            compressQuality = 100;
        }
        if (file.exists()) {
            if (!file.delete()) {
                return false;
            }
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(cf, compressQuality, fos);
            fos.flush();
            fos.close();
            //扫描相册
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

            // 刷新相册
            BaseApplication.sContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + path)));
            // The saved path goes to SaveSuccessAct under the key "path".
            Bundle bundle = new Bundle();
            bundle.putString("path", path);
            startIntent(SaveSuccessAct.class, bundle);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Static, so its value is shared by every instance of this activity for the life of the
     * process.
     */
    private static int compressQuality = 0;

    /**
     * Returns the filter, stickers, text and title tool icons to the plain background; callers
     * then give the active tool the shape_proportion background so that one icon looks selected.
     */
    public void resetToolbarBackgrounds() {
        img_filter.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_stickers.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_txt.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_title.setBackground(getResources().getDrawable(R.color.white_transparent));
    }

    /**
     * Connects the three inputs to the selected text or title. Changes are pushed to the views as
     * lists of one-character strings; the text watcher also sends line-break positions, while the
     * title watchers strip breaks entirely. The focus listeners set here do nothing.
     */
    public void bindEditTextWatchers() {
        // 焦点监听为空实现
        et_words.setOnFocusChangeListener((v, hasFocus) -> {
        });
        et_title1.setOnFocusChangeListener((v, hasFocus) -> {
        });
        et_title2.setOnFocusChangeListener((v, hasFocus) -> {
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
            public void afterTextChanged(Editable editable) {
                // Guards against no selection and against an index past the end of textList;
                // without it, setText calls made while nothing is selected would index the lists
                // with -1.
                if (textIndex == -1 || textIndex >= templateInfo.textList.size()) return;

                // 限 100 字
                if (editable.length() > 100) {
                    // setText re-enters this watcher with the shortened text, which stores it. The
                    // cursor then goes to the end of the trimmed content.
                    et_words.setText(editable.toString().substring(0, 100));
                    et_words.setSelection(et_words.getText().toString().trim().length());
                    return;
                }

                // The entity keeps the text with its line breaks, while the view gets the
                // characters without breaks plus a separate list of break positions.
                templateInfo.textList.get(textIndex).text = editable.toString();
                String[] lines = editable.toString().split("\n");
                ArrayList<Integer> lineBreaks = new ArrayList<>();
                String noBreak = editable.toString().replace("\n", "");
                ArrayList<String> chars = new ArrayList<>();
                for (int i = 0; i < noBreak.length(); i++) {
                    chars.add(noBreak.substring(i, i + 1));
                }
                writtenWordsViews.get(textIndex).setTextWord(chars);

                // Break positions are cumulative character counts: "ab\ncde\nf" gives lines ab,
                // cde and f, characters abcdef and breaks [2, 5]. Java's split drops trailing
                // empty strings, so "ab\n" yields one line and a null break list.
                if (lines.length > 1) {
                    int total = 0;
                    for (int i = 0; i < lines.length; i++) {
                        if (i != 0) {
                            total += lines[i - 1].length();
                            lineBreaks.add(total);
                        }
                    }
                    writtenWordsViews.get(textIndex).setLineBreakList(lineBreaks);
                } else {
                    writtenWordsViews.get(textIndex).setLineBreakList(null);
                }
            }
        });

        et_title1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                // Titles are capped at 10 characters per line; setText re-enters this watcher with
                // the shortened text, just as the 100-character cap does for texts.
                if (editable.length() > 10) {
                    et_title1.setText(editable.toString().substring(0, 10));
                    et_title1.setSelection(et_title1.getText().toString().trim().length());
                    return;
                }
                // Line breaks are removed and no break list is sent, so each title line is one
                // unbroken run of characters.
                String noBreak = editable.toString().replace("\n", "");
                ArrayList<String> chars = new ArrayList<>();
                for (int i = 0; i < noBreak.length(); i++) {
                    chars.add(noBreak.substring(i, i + 1));
                }
                // titleIndex is not checked here. addTitleView and the title edit handlers set it
                // to a valid index before they write into et_title1 or et_title2.
                divisionViews.get(titleIndex).setText1(chars);
            }
        });

        et_title2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 10) {
                    et_title2.setText(editable.toString().substring(0, 10));
                    et_title2.setSelection(et_title2.getText().toString().trim().length());
                    return;
                }
                String noBreak = editable.toString().replace("\n", "");
                ArrayList<String> chars = new ArrayList<>();
                for (int i = 0; i < noBreak.length(); i++) {
                    chars.add(noBreak.substring(i, i + 1));
                }
                // Same handling as line one, but the characters go to the second line of the
                // selected title.
                divisionViews.get(titleIndex).setText2(chars);
            }
        });
    }

    /**
     * Hides every sub-panel of the text editor, including the style panel. Callers then make one
     * sub-panel visible, so only that one shows.
     */
    public void hideTextPanels() {
        rv_examples.setVisibility(View.GONE);
        ll_txt_color.setVisibility(View.GONE);
        ll_txt_details.setVisibility(View.GONE);
        ll_projection.setVisibility(View.GONE);
        ll_stroke.setVisibility(View.GONE);
        ll_bg_frame.setVisibility(View.GONE);
        rv_typeface.setVisibility(View.GONE);
        rl_style.setVisibility(View.GONE);
    }

    /**
     * Hides every sub-panel of the title editor; callers then show the one they need.
     */
    public void hideTitlePanels() {
        rv_examples_title.setVisibility(View.GONE);
        ll_txt_color_title.setVisibility(View.GONE);
        ll_txt_details_title.setVisibility(View.GONE);
        ll_bg_frame_title.setVisibility(View.GONE);
        rv_typeface_title.setVisibility(View.GONE);
    }

    /**
     * Builds one ColourBgEntity per ColourUtils.coloursList value and adds that same object to all
     * six lists. Because the objects are shared, an isSelection flag set through one list's
     * listener also shows up in the other lists' adapters. The clears at the start make a repeated
     * call rebuild the lists instead of appending.
     */
    public void initColourLists() {
        textColours.clear();
        projectionColours.clear();
        strokeColours.clear();
        bgFrameColours.clear();
        textColourTitleList.clear();
        bgFrameColourTitleList.clear();
        for (int colour : ColourUtils.coloursList) {
            ColourBgEntity entity = new ColourBgEntity();
            entity.colour = colour;
            textColours.add(entity);
            projectionColours.add(entity);
            strokeColours.add(entity);
            bgFrameColours.add(entity);
            textColourTitleList.add(entity);
            bgFrameColourTitleList.add(entity);
        }
        textColourAdapter.notifyDataSetChanged();
        projectionColourAdapter.notifyDataSetChanged();
        strokeColourAdapter.notifyDataSetChanged();
        bgFrameColourAdapter.notifyDataSetChanged();
        textColourTitleAdapter.notifyDataSetChanged();
        bgFrameColourTitleAdapter.notifyDataSetChanged();
    }

    /**
     * Adds a sticker overlay to rl_add_words sized to the canvas and leaves it selected in edit
     * mode. Any previously selected sticker leaves edit mode first, so only the new one is being
     * edited.
     */
    public void addStickerView(Bitmap bitmap) {
        if (stickerIndex != -1) {
            stickersViews.get(stickerIndex).setEdit(false);
            stickerIndex = -1;
        }
        // 加载贴纸布局
        View stickerView = View.inflate(this, R.layout.stickers_view, null);
        final StickersView stickersView = stickerView.findViewById(R.id.sv_stickers);

        // The fitted canvas size from adjustTemplateSize bounds the sticker; before that method
        // runs, the field defaults would be used.
        stickersView.setViewWH(canvasWidth, canvasHeight, 0F);

        stickersView.setScaleBitmap(bitmap);
        stickersView.setClickListener(new StickersView.OnMenuClickListener() {
            @Override
            public void onBt(StickersView stickersView, boolean isEdit) {
                // Walks every sticker: the one that reported is selected when isEdit is true, and
                // all others leave edit mode. A report with isEdit false changes nothing for the
                // reporting sticker and leaves stickerIndex as it was.
                for (int i = 0; i < stickersViews.size(); i++) {
                    if (stickersView == stickersViews.get(i)) {//当前选中状态
                        if (isEdit) {//编辑状态
                            if (textIndex != -1) {
                                writtenWordsViews.get(textIndex).setIsEdit(false);
                                textIndex = -1;
                            }
                            if (titleIndex != -1) {
                                divisionViews.get(titleIndex).setIsEdit(false);
                                titleIndex = -1;
                            }
                            stickerIndex = i;
                            // Selecting a sticker highlights the sticker tool and, only if the
                            // sticker panel is hidden, hides the text sub-panels, slides the
                            // sticker panel in and slides out the text, filter and title panels.
                            resetToolbarBackgrounds();
                            img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            if (rl_stickers.getVisibility() == View.GONE) {
                                hideTextPanels();
                                rl_stickers.startAnimation(slideInAnim);
                                rl_stickers.setVisibility(View.VISIBLE);
                                if (ll_text.getVisibility() == View.VISIBLE) {
                                    ll_text.startAnimation(slideOutAnim);
                                    ll_text.setVisibility(View.GONE);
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
                        stickersViews.get(i).setEdit(false);
                    }
                }

            }

            @Override
            public void onRotationScale(float eleAngle, float eleScale) {

            }

            @Override
            public void onTouchs(StickersView stickersView) {

            }

            @Override
            public void onTranslation(float x, float y) {
            }

            @Override
            public void onClose(StickersView stickersView) {
                // Removes by stickerIndex rather than by the stickersView argument, so it relies
                // on the closing sticker being the selected one. Both parallel lists and
                // rl_add_words lose the same entry.
                stickersViews.remove(stickerIndex);
                rl_add_words.removeView(stickerContainers.get(stickerIndex));
                stickerContainers.remove(stickerIndex);
                stickerIndex = -1;
            }
        });

        // The sticker is appended to both parallel lists and to rl_add_words; as the last child it
        // is drawn above overlays added earlier.
        stickersViews.add(stickersView);
        stickerContainers.add(stickerView);
        rl_add_words.addView(stickerView);
        // The new sticker becomes the selection; setEdit(true) below then puts it into edit mode.
        stickerIndex = stickersViews.size() - 1;

        // 让新贴纸默认进入编辑状态
        if (stickerIndex != -1) {
            stickersViews.get(stickerIndex).setEdit(true);
        }
    }

    /**
     * Creates a view for a text entity that is already in templateInfo.textList, sizes it from
     * half the canvas, applies the entity's size, colour, spacing, alignment and orientation, and
     * registers listeners that write edits back into textList. The entity must sit at the index
     * this view will take, which adjustTemplateSize guarantees by adding views in list order.
     */
    public void addTextView(TextEntity textEntity) {
        //操作状态关闭
        for (int i = 0; i < divisionViews.size(); i++) {
            divisionViews.get(i).setIsEdit(false);
        }
        for (int i = 0; i < writtenWordsViews.size(); i++) {
            writtenWordsViews.get(i).setIsEdit(false);
        }

        // 加载文字布局
        View textView = View.inflate(this, R.layout.text_view, null);
        final WrittenWordsView wwv_word = textView.findViewById(R.id.wwv_word);
        wwv_word.setWH_hd(canvasWidth / 2, canvasHeight / 2, 0);

        wwv_word.setTxtSize(textEntity.textSize);
        wwv_word.setTextColour(textEntity.textColor);
        // The entity's spacing goes in with the seek value 50, the same value that sb_spacing_x is
        // reset to a few steps later.
        wwv_word.setSpacingX(textEntity.lRSpacing, 50);
        wwv_word.setSpacingY(textEntity.tBSpacing);
        wwv_word.setTextType(textEntity.textType);
        wwv_word.setIsLevel(textEntity.isLevel);

        wwv_word.setClickListener(new WrittenWordsView.OnMenuClickListener() {
            @Override
            public void onBt(WrittenWordsView wrvValue, boolean isEdit) {
                // Selecting a text clears any selected title and sticker, opens the text panel
                // with the examples list if it is hidden, and loads the view's alpha and spacings
                // back into the seek bars. Deselecting hides the input row and keyboard and, in
                // filter mode, slides the filter panel back.
                for (int i = 0; i < writtenWordsViews.size(); i++) {
                    if (wrvValue == writtenWordsViews.get(i)) {//当前选中状态
                        if (isEdit) {//编辑状态
                            if (titleIndex != -1) {
                                divisionViews.get(titleIndex).setIsEdit(false);
                                titleIndex = -1;
                            }
                            if (stickerIndex != -1) {
                                stickersViews.get(stickerIndex).setEdit(false);
                                stickerIndex = -1;
                            }
                            textIndex = i;
                            if (ll_text.getVisibility() == View.GONE) {
                                hideTextPanels();
                                rv_examples.setVisibility(View.VISIBLE);
                                ll_text.startAnimation(slideInAnim);
                                ll_text.setVisibility(View.VISIBLE);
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
                            // Inverse of the alpha mapping in seekBarListener: alpha 60 gives ((60
                            // - 20) * 5 + 3) / 4 = 50, and progress 50 maps forward to 50 * 4 / 5
                            // + 20 = 60. Adding 3 before dividing by 4 rounds the quotient up.
                            sb_transparent.setProgress(((writtenWordsViews.get(i).getTxtAlpha() - 20) * 5 + 3) / 4);
                            sb_spacing_x.setProgress(writtenWordsViews.get(i).getLoding());
                            // Spacing Y is held in pixels, and px2dip(spacingY * 5) recovers the
                            // seek value: progress 20 set 4dp, and 4dp times 5 expressed back in
                            // dp is 20.
                            sb_spacing_y.setProgress(CommonUtils.px2dip(writtenWordsViews.get(i).getSpacingY() * 5));
                        } else {
                            ll_words.setVisibility(View.GONE);
                            hideKeyboard();
                            textIndex = -1;
                            if (editMode == 2) {
                                rl_filter.startAnimation(slideInAnim);
                                rl_filter.setVisibility(View.VISIBLE);
                            }
                            if (ll_text.getVisibility() == View.VISIBLE) {
                                ll_text.startAnimation(slideOutAnim);
                                ll_text.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        writtenWordsViews.get(i).setIsEdit(false);
                    }
                }
            }

            @Override
            public void onRotationScale(float eleAngle, float eleScale) {
                // onRotationScale and onTranslation write into textList at textIndex, so they
                // depend on the moving text being the selected one.
                templateInfo.textList.get(textIndex).angle = eleAngle;
                templateInfo.textList.get(textIndex).scale = eleScale;
            }

            @Override
            public void onClose() {
                // Removes the selected text from rl_add_words, both view lists and textList at the
                // same index, keeping the three lists aligned, then returns to the filter panel
                // when editMode is 2.
                if (textIndex != -1) {
                    rl_add_words.removeView(textContainers.get(textIndex));
                    textContainers.remove(textIndex);
                    writtenWordsViews.remove(textIndex);
                    templateInfo.textList.remove(textIndex);
                    textIndex = -1;
                    if (editMode == 2) {
                        rl_filter.startAnimation(slideInAnim);
                        rl_filter.setVisibility(View.VISIBLE);
                        resetToolbarBackgrounds();
                        img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                    }
                    if (ll_text.getVisibility() == View.VISIBLE) {
                        ll_text.startAnimation(slideOutAnim);
                        ll_text.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onEdit(String value) {

            }

            @Override
            public void onTranslation(float x, float y) {
                templateInfo.textList.get(textIndex).translationX = x;
                templateInfo.textList.get(textIndex).translationY = y;
            }
        });

        textContainers.add(textView);
        writtenWordsViews.add(wwv_word);
        rl_add_words.addView(textView);

        // The new view becomes the selected text, so layoutTextEntity below fills and positions
        // this view and no other.
        textIndex = textContainers.size() - 1;    //设置当前文字位置

        // Seek bars return to defaults: progress 100 maps to alpha 100, spacing-x progress 50 to
        // zero extra spacing, spacing-y 0 to none. Once setListener has attached seekBarListener,
        // each call that changes a bar's value also applies that value to this text.
        sb_transparent.setProgress(100);        //透明度
        sb_spacing_x.setProgress(50);            //横向
        sb_spacing_y.setProgress(0);             //竖向间距
        layoutTextEntity(textEntity);
    }

    /**
     * Creates a user-added text. Unlike addTextView, it appends a new TextEntity with white colour
     * and 16dp size to textList and starts the view in edit mode. The words reach the view only
     * through et_words.setText at the end, which runs the et_words watcher against the new
     * textIndex.
     */
    public void addNewText(String words) {
        //操作状态关闭
        for (int i = 0; i < writtenWordsViews.size(); i++) {
            writtenWordsViews.get(i).setIsEdit(false);
        }

        // 加载文字布局
        View textView = View.inflate(this, R.layout.text_view, null);
        final WrittenWordsView wwv_word = textView.findViewById(R.id.wwv_word);
        wwv_word.setWH_hd(canvasWidth / 2, canvasHeight / 2, 0);
        // Only other texts were taken out of edit mode beforehand, so a selected title or sticker
        // keeps its own edit state at this point.
        wwv_word.setIsEdit(true);
        wwv_word.setClickListener(new WrittenWordsView.OnMenuClickListener() {
            @Override
            public void onBt(WrittenWordsView wrvValue, boolean isEdit) {
                for (int i = 0; i < writtenWordsViews.size(); i++) {
                    if (wrvValue == writtenWordsViews.get(i)) {//当前选中状态
                        if (isEdit) {//编辑状态
                            if (titleIndex != -1) {
                                divisionViews.get(titleIndex).setIsEdit(false);
                                titleIndex = -1;
                            }
                            if (stickerIndex != -1) {
                                stickersViews.get(stickerIndex).setEdit(false);
                                stickerIndex = -1;
                            }
                            textIndex = i;
                            if (ll_text.getVisibility() == View.GONE) {
                                hideTextPanels();
                                rv_examples.setVisibility(View.VISIBLE);
                                ll_text.startAnimation(slideInAnim);
                                ll_text.setVisibility(View.VISIBLE);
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
                            sb_transparent.setProgress(((writtenWordsViews.get(i).getTxtAlpha() - 20) * 5 + 3) / 4);
                            sb_spacing_x.setProgress(writtenWordsViews.get(i).getLoding());
                            sb_spacing_y.setProgress(CommonUtils.px2dip(writtenWordsViews.get(i).getSpacingY() * 5));

                            // This listener also reflects the view's frame_type on the four frame
                            // buttons, marking the one matching values 0 to 3.
                            if (textIndex != -1 && textIndex < writtenWordsViews.size()) {
                                resetTextFrameImages();
                                if (writtenWordsViews.get(textIndex).frame_type == 0) {
                                    img_wu.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                } else if (writtenWordsViews.get(textIndex).frame_type == 1) {
                                    img_dotted_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                } else if (writtenWordsViews.get(textIndex).frame_type == 2) {
                                    img_solid_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                } else if (writtenWordsViews.get(textIndex).frame_type == 3) {
                                    img_solid_bg.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                }
                            }
                        } else {
                            ll_words.setVisibility(View.GONE);
                            hideKeyboard();
                            textIndex = -1;
                            if (editMode == 2) {
                                rl_filter.startAnimation(slideInAnim);
                                rl_filter.setVisibility(View.VISIBLE);
                                resetToolbarBackgrounds();
                                img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            } else if (editMode == 3) {
                                rl_stickers.startAnimation(slideInAnim);
                                rl_stickers.setVisibility(View.VISIBLE);
                                resetToolbarBackgrounds();
                                img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            }
                            if (ll_text.getVisibility() == View.VISIBLE) {
                                ll_text.startAnimation(slideOutAnim);
                                ll_text.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        writtenWordsViews.get(i).setIsEdit(false);
                    }
                }
            }

            @Override
            public void onRotationScale(float eleAngle, float eleScale) {
                // Guards against movement reported while no text is selected, so nothing is
                // written into textList at index -1.
                if (textIndex == -1) {
                    return;
                }
                templateInfo.textList.get(textIndex).angle = eleAngle;
                templateInfo.textList.get(textIndex).scale = eleScale;
            }

            @Override
            public void onClose() {
                if (textIndex != -1) {
                    rl_add_words.removeView(textContainers.get(textIndex));
                    textContainers.remove(textIndex);
                    writtenWordsViews.remove(textIndex);
                    templateInfo.textList.remove(textIndex);
                    textIndex = -1;
                    if (editMode == 2) {
                        rl_filter.startAnimation(slideInAnim);
                        rl_filter.setVisibility(View.VISIBLE);
                        resetToolbarBackgrounds();
                        img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                    }
                    if (ll_text.getVisibility() == View.VISIBLE) {
                        ll_text.startAnimation(slideOutAnim);
                        ll_text.setVisibility(View.GONE);
                    }
                }
            }

            // Opens the input row with the keyboard and loads the selected view's words; setText
            // then runs the watcher, which writes the same words back into the entity and the
            // view.
            @Override
            public void onEdit(String value) {
                ll_words.setVisibility(View.VISIBLE);
                showKeyboardFor(et_words);
                et_words.setText(writtenWordsViews.get(textIndex).getWords());
            }

            @Override
            public void onTranslation(float x, float y) {
                if (textIndex == -1) {
                    return;
                }
                templateInfo.textList.get(textIndex).translationX = x;
                templateInfo.textList.get(textIndex).translationY = y;
            }
        });

        TextEntity textEntity = new TextEntity();
        textEntity.text = words;
        textEntity.textColor = R.color.white;
        textEntity.textSize = CommonUtils.dip2px(16);

        templateInfo.textList.add(textEntity);
        textContainers.add(textView);
        writtenWordsViews.add(wwv_word);
        rl_add_words.addView(textView);

        textIndex = textContainers.size() - 1;    //设置当前文字位置

        // Must follow the textIndex assignment: the watcher writes into textList and the view at
        // textIndex, so setting the text any earlier would change the previously selected text
        // instead.
        et_words.setText(words);
        sb_transparent.setProgress(100);        //透明度
        sb_spacing_x.setProgress(50);            //横向
        sb_spacing_y.setProgress(0);             //竖向间距
    }

    /**
     * Fills the selected text view from an entity and positions it. The translation formulas
     * measure from the view centred in the template: startType 0 puts its left edge at startX, 1
     * its right edge, 2 its top edge at startY, 3 its bottom edge and 4 its centre; the other axis
     * is centred on startX or startY.
     */
    public void layoutTextEntity(TextEntity textEntity) {
        // A time text is replaced by the current date in MM-dd yyyy form each time a template is
        // laid out, overwriting the stored text.
        if (textEntity.isTime) {
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM-dd yyyy");
            String date1 = simpleDateFormat1.format(System.currentTimeMillis());
            textEntity.text = date1;
        }
        String[] lines = textEntity.text.split("\n");
        ArrayList<Integer> lineBreaks = new ArrayList<>();
        String noBreak = textEntity.text.replace("\n", "");
        ArrayList<String> chars = new ArrayList<>();
        for (int i = 0; i < noBreak.length(); i++) {
            chars.add(noBreak.substring(i, i + 1));
        }
        writtenWordsViews.get(textIndex).setTextWord(chars);

        if (lines.length > 1) {
            int total = 0;
            for (int i = 0; i < lines.length; i++) {
                if (i != 0) {
                    total += lines[i - 1].length();
                    lineBreaks.add(total);
                }
            }
            writtenWordsViews.get(textIndex).setLineBreakList(lineBreaks);
        } else {
            writtenWordsViews.get(textIndex).setLineBreakList(null);
        }

        if (textEntity.startType == 0) {//居左
            // Example: template width 843, view width 200 and startX 100 give 100 - (843 - 200) /
            // 2 = -221.5, which moves a centred view's left edge from 321.5 to 100.
            textEntity.translationX = textEntity.startX - (templateInfo.width - writtenWordsViews.get(textIndex).width) / 2f;
            textEntity.translationY = textEntity.startY - templateInfo.height / 2f;
        } else if (textEntity.startType == 1) {//居右
            textEntity.translationX = textEntity.startX - (templateInfo.width + writtenWordsViews.get(textIndex).width) / 2f;
            textEntity.translationY = textEntity.startY - templateInfo.height / 2f;
        } else if (textEntity.startType == 2) {//居上
            textEntity.translationX = textEntity.startX - templateInfo.width / 2f;
            textEntity.translationY = textEntity.startY - (templateInfo.height - writtenWordsViews.get(textIndex).height) / 2f;
        } else if (textEntity.startType == 3) {//居下
            textEntity.translationX = textEntity.startX - templateInfo.width / 2f;
            textEntity.translationY = textEntity.startY - (templateInfo.height + writtenWordsViews.get(textIndex).height) / 2f;
        } else if (textEntity.startType == 4) {//居中
            textEntity.translationX = textEntity.startX - templateInfo.width / 2f;
            textEntity.translationY = textEntity.startY - templateInfo.height / 2f;
        }

        // Any startType outside 0 to 4 leaves the entity's stored translation as it was, and that
        // value is applied. The entity and the view end up holding the same offset.
        writtenWordsViews.get(textIndex).setTranslation((float) textEntity.translationX, (float) textEntity.translationY);
    }

    /**
     * Marks all four text frame buttons as unselected; callers then mark the one matching the
     * chosen frame type.
     */
    public void resetTextFrameImages() {
        img_wu.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
        img_dotted_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
        img_solid_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
        img_solid_bg.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
    }

    public void resetTitleFrameImages() {
        img_wu_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
        img_dotted_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
        img_solid_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
        img_solid_bg_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
    }

    /**
     * Focus must come before showSoftInput, which works on the focused view. The keyboard layout
     * listener is replaced on every call.
     */
    public void showKeyboardFor(EditText editText) {
        // 请求焦点并弹出键盘
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

        // 注册键盘高度监听
        registerKeyboardListener();
    }

    // 键盘弹出时算出 statusBarOffset，并据此调整 view_s / view_ss 的高度
    public void registerKeyboardListener() {
        final View decorView = getWindow().getDecorView();
        if (layoutListener != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // On each global layout pass, compares the window's visible frame with the decor
                // view's height to decide whether the keyboard is up.
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.bottom - r.top;
                int screenHeight = decorView.getHeight();
                // Less than 80 percent visible counts as keyboard shown: a 2000px decor with a
                // 1200px visible frame gives 0.6.
                boolean isNowShown = ((double) visibleHeight / screenHeight) < 0.8;

                int statusBarHeight = 0;
                // Reads the system status bar height through the internal dimen class by
                // reflection; on any failure statusBarHeight stays 0.
                try {
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object o = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int x = Integer.parseInt(field.get(o).toString());
                    statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(x);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Acts only on the hidden-to-shown edge, since keyboardShown is updated at the end
                // of every pass. Example offset: 2000 - 1200 - 60 gives 740 for a 60px status bar.
                if (isNowShown && !keyboardShown) {
                    // 键盘刚弹出：算出要顶的 offset
                    statusBarOffset = screenHeight - visibleHeight - statusBarHeight;

                    // 顶出 view_ss 和 view_s
                    view_s.setVisibility(View.VISIBLE);
                    view_ss.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) view_s.getLayoutParams();
                    // Spacer height by navigation bar size, continuing the example: a bar of 0 or
                    // exactly the status bar height gives 740; a bar over 1.5 times the status
                    // bar, say 130, gives 740 - 130 + 60 = 670; any other, say 80, gives 740 - 80
                    // = 660.
                    if (getNavigationBarHeight(TemplateAct.this) == 0 || getNavigationBarHeight(TemplateAct.this) == statusBarHeight) {
                        lp1.height = statusBarOffset;
                    } else {
                        if (getNavigationBarHeight(TemplateAct.this) > statusBarHeight * 1.5f) {
                            lp1.height = statusBarOffset - getNavigationBarHeight(TemplateAct.this) + statusBarHeight;
                        } else {
                            lp1.height = statusBarOffset - getNavigationBarHeight(TemplateAct.this);
                        }
                    }
                    view_s.setLayoutParams(lp1);

                    // view_ss gets the same height as view_s, computed by the same rules.
                    LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) view_ss.getLayoutParams();
                    if (getNavigationBarHeight(TemplateAct.this) == 0 || getNavigationBarHeight(TemplateAct.this) == statusBarHeight) {
                        lp2.height = statusBarOffset;
                    } else {
                        if (getNavigationBarHeight(TemplateAct.this) > statusBarHeight * 1.5f) {
                            lp2.height = statusBarOffset - getNavigationBarHeight(TemplateAct.this) + statusBarHeight;
                        } else {
                            lp2.height = statusBarOffset - getNavigationBarHeight(TemplateAct.this);
                        }
                    }
                    view_ss.setLayoutParams(lp2);
                }

                keyboardShown = isNowShown;
            }
        };
        // The listener stays registered. Each call of this method replaces the previous one held
        // in layoutListener.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Every button click goes to onClick, which switches on the view id; all seek bars share
     * seekBarListener, which switches the same way. The adapters used here are created in setView,
     * so this must run after it.
     */
    @Override
    protected void setListener() {
        img_close.setOnClickListener(this);
        ll_export.setOnClickListener(this);
        img_filter.setOnClickListener(this);
        img_rotate.setOnClickListener(this);
        img_flip_x.setOnClickListener(this);
        img_flip_y.setOnClickListener(this);
        img_txt.setOnClickListener(this);
        img_txt_edit.setOnClickListener(this);
        img_txt_add.setOnClickListener(this);
        view_s.setOnClickListener(this);
        img_txt_color.setOnClickListener(this);
        img_txt_resources.setOnClickListener(this);
        img_txt_l.setOnClickListener(this);
        img_txt_r.setOnClickListener(this);
        img_txt_c.setOnClickListener(this);
        img_txt_s.setOnClickListener(this);
        img_txt_details.setOnClickListener(this);
        img_ok.setOnClickListener(this);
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
        img_txt_style.setOnClickListener(this);
        img_bold.setOnClickListener(this);
        img_replace_.setOnClickListener(this);

        sb_transparent_title.setOnSeekBarChangeListener(seekBarListener);
        sb_spacing_x_title.setOnSeekBarChangeListener(seekBarListener);

        sb_proportion.setOnSeekBarChangeListener(seekBarListener);

        bgFrameColourTitleAdapter.setListener(titleFrameColourListener);
        textColourTitleAdapter.setListener(titleTextColourListener);
        typefaceTitleAdapter.setOnItemClickListener(titleTypefaceListener);
        titleExamplesAdapter.setListener(titleExamplesListener);

        typefaceAdapter.setOnItemClickListener(typefaceClickListener);
        filterAdapter.setListener(filterClickListener);
        examplesAdapter.setListener(examplesClickListener);
        sb_transparent.setOnSeekBarChangeListener(seekBarListener);
        sb_spacing_x.setOnSeekBarChangeListener(seekBarListener);
        sb_spacing_y.setOnSeekBarChangeListener(seekBarListener);
        sb_projection.setOnSeekBarChangeListener(seekBarListener);
        sb_stroke.setOnSeekBarChangeListener(seekBarListener);
        sb_bg_frame.setOnSeekBarChangeListener(seekBarListener);
        sb_word_size.setOnSeekBarChangeListener(seekBarListener);
        textColourAdapter.setListener(textColourListener);
        stickersAdapter.setOnStickerClickListener(stickersClickListener);

        projectionColourAdapter.setListener(projectionColourListener);
        strokeColourAdapter.setListener(strokeColourListener);
        bgFrameColourAdapter.setListener(bgFrameColourListener);
    }

    private TypefaceAdapter.OnTypefaceClickListener typefaceClickListener =
            (view, position, typefaceEntity) -> applyTextTypeface(view, position, typefaceEntity);

    /**
     * Applies a typeface to the selected text. An entry whose typeface is "no" is applied
     * directly; any other value is a file path, downloaded from file_url first when missing. A
     * download applies to whichever text is selected when it completes, which may differ from the
     * one selected at the click.
     */
    private void applyTextTypeface(View view, int position, TypefaceEntity typefaceEntity) {
        if (typefaceList.get(position).typeface.equals("no")) {
            if (textIndex != -1) {
                templateInfo.textList.get(textIndex).typeface = typefaceEntity.typeface;
                writtenWordsViews.get(textIndex).onTextTypeface(typefaceEntity.typeface);
            }
        } else {
            File file = new File(typefaceEntity.typeface);
            if (!file.exists()) {
                CommonUtils.download(typefaceEntity.file_url, typefaceEntity.typeface, new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // The dialog opens when the download enters the pending state and is
                        // closed in completed and in error.
                        createDlg();
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        closeDlg();
                        if (textIndex != -1) {
                            templateInfo.textList.get(textIndex).typeface = typefaceEntity.typeface;
                            writtenWordsViews.get(textIndex).onTextTypeface(typefaceEntity.typeface);
                        }
                        typefaceAdapter.notifyDataSetChanged();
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
                if (textIndex != -1) {
                    templateInfo.textList.get(textIndex).typeface = typefaceEntity.typeface;
                    writtenWordsViews.get(textIndex).onTextTypeface(typefaceEntity.typeface);
                }
            }
        }
    }

    /**
     * One-hot selection of the tapped filter, then its matrix is applied to the template view
     * together with filterBitmapList.
     */
    private FilterAdapter.OnFilterClickListener filterClickListener = new FilterAdapter.OnFilterClickListener() {
        @Override
        public void onItemClick(View view, int position, float[] matrix) {
            for (int i = 0; i < filterSelections.size(); i++) {
                filterSelections.set(i, 0);
            }
            filterSelections.set(position, 1);
            filterAdapter.notifyDataSetChanged();
            ColorMatrix cm = new ColorMatrix();
            cm.set(matrix);
            tv_template.setFilter(cm, filterBitmapList);
        }
    };

    /**
     * One-hot selection of the tapped example; writing it into et_words runs the text watcher,
     * which applies it to the selected text if there is one.
     */
    private ExamplesAdapter.OnExampleClickListener examplesClickListener = new ExamplesAdapter.OnExampleClickListener() {
        @Override
        public void onItemClick(View view, int position, ExamplesEntity examplesEntity) {
            for (int i = 0; i < examplesList.size(); i++) {
                examplesList.get(i).isSelection = 0;
            }
            examplesList.get(position).isSelection = 1;
            examplesAdapter.notifyDataSetChanged();

            et_words.setText(examplesEntity.title);
        }
    };

    /**
     * Shared by every seek bar. Each case acts only when its text or title index is valid, so a
     * bar moved with nothing selected changes nothing. Values go to the view and, for texts, are
     * also recorded in textList.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()) {
                case R.id.sb_transparent:
                    if (textIndex != -1 && textIndex < writtenWordsViews.size()) {
                        // Alpha runs from 20 at progress 0 to 100 at progress 100; progress 50
                        // gives 50 * 4 / 5 + 20 = 60.
                        int alphaTxt = progress * 4 / 5 + 20;
                        writtenWordsViews.get(textIndex).setTextAlpha(alphaTxt);
                        templateInfo.textList.get(textIndex).alpha = alphaTxt;
                    }
                    break;
                case R.id.sb_spacing_x:
                    if (textIndex != -1 && textIndex < writtenWordsViews.size()) {
                        // The view gets (progress - 50) * 2 / 5 dp: progress 0 gives -20dp, 50
                        // gives 0 and 100 gives 20dp. The entity instead stores dip2px of progress
                        // / 5, which is 10dp at progress 50.
                        float lRSpacing = (progress - 50) * 2f / 5;
                        writtenWordsViews.get(textIndex).setSpacingX(CommonUtils.dip2px(lRSpacing), progress);
                        templateInfo.textList.get(textIndex).lRSpacing = CommonUtils.dip2px(progress / 5f);
                    }
                    break;
                case R.id.sb_spacing_y:
                    if (textIndex != -1 && textIndex < writtenWordsViews.size()) {
                        // Progress divided by 5 in dp, stored in pixels in both the view and the
                        // entity; progress 20 is 4dp.
                        float tBSpacing = progress / 5f;
                        writtenWordsViews.get(textIndex).setSpacingY(CommonUtils.dip2px(tBSpacing));
                        templateInfo.textList.get(textIndex).tBSpacing = CommonUtils.dip2px(tBSpacing);
                    }
                    break;
                case R.id.sb_word_size:
                    if (textIndex != -1 && textIndex < writtenWordsViews.size()) {
                        TextEntity textEntity = templateInfo.textList.get(textIndex);
                        // Size runs from 10 at progress 0, rising by one for every two steps:
                        // progress 12 gives 16, matching the inverse textSizeSP * 2 - 20 used by
                        // img_txt_style. The entity stores the value converted through
                        // CommonUtils.dp2sp.
                        int textSize = progress / 2 + 10;
                        textEntity.textSize = CommonUtils.dp2sp(textSize);
                        writtenWordsViews.get(textIndex).onTextSize(textSize);
                        tv_number.setText(String.valueOf(textSize));
                    }
                    break;
                case R.id.sb_projection:
                    if (textIndex != -1 && textIndex < writtenWordsViews.size()) {
                        // Projection width in tenths of the progress: progress 25 gives 2.5.
                        float widthP = progress / 10f;
                        writtenWordsViews.get(textIndex).onTextProjectionWidth(widthP);
                        templateInfo.textList.get(textIndex).widthP = widthP;
                    }
                    break;
                case R.id.sb_stroke:
                    if (textIndex != -1 && textIndex < writtenWordsViews.size()) {
                        // Integer division: progress 0 to 4 all give 0 and 5 gives 1. The frame
                        // fillet below uses the same step.
                        int size = progress / 5;
                        writtenWordsViews.get(textIndex).setStrokeSize(size);
                        templateInfo.textList.get(textIndex).StrokeSize = size;
                    }
                    break;
                case R.id.sb_bg_frame:
                    if (textIndex != -1 && textIndex < writtenWordsViews.size()) {
                        int size = progress / 5;
                        writtenWordsViews.get(textIndex).setFrameFillet(size);
                        templateInfo.textList.get(textIndex).frame_fillet = size;
                    }
                    break;
                case R.id.sb_transparent_title:
                    if (titleIndex != -1 && titleIndex < divisionViews.size()) {
                        // Same 20 to 100 alpha mapping as for texts, but titles have no entity, so
                        // only the view holds the value.
                        divisionViews.get(titleIndex).setTextAlpha(progress * 4 / 5 + 20);
                    }
                    break;
                case R.id.sb_spacing_x_title:
                    if (titleIndex != -1 && titleIndex < divisionViews.size()) {
                        float lRSpacing = (progress - 50) * 2f / 5;
                        divisionViews.get(titleIndex).setSpacingX(CommonUtils.dip2px(lRSpacing), progress);
                    }
                    break;
                case R.id.sb_proportion:
                    if (titleIndex != -1 && titleIndex < divisionViews.size()) {
                        // Proportion is progress / 100: progress 50 gives 0.5, the value
                        // addTitleView sets for a new title.
                        divisionViews.get(titleIndex).setProportion(progress / 100f);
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

    private ColourBgAdapter.OnColourClickListener textColourListener = new ColourBgAdapter.OnColourClickListener() {
        @Override
        public void onItemClick(View view, int position, ColourBgEntity colourBgEntity) {
            for (int i = 0; i < textColours.size(); i++) {
                textColours.get(i).isSelection = 0;
            }
            textColours.get(position).isSelection = 1;
            textColourAdapter.notifyDataSetChanged();

            // A colour value of -1 only moves the selection mark and is not applied to the text or
            // entity.
            if (textIndex != -1 && colourBgEntity.colour != -1) {
                writtenWordsViews.get(textIndex).setTextColour(colourBgEntity.colour);
                templateInfo.textList.get(textIndex).textColor = colourBgEntity.colour;
            }
        }
    };

    private StickersAdapter.OnStickerClickListener stickersClickListener = new StickersAdapter.OnStickerClickListener() {
        @Override
        public void onStickerClick(View view, int position, StickersEntity sticker) {
            // The limit counts stickerContainers, so at most ten stickers exist; any tap beyond
            // that shows a toast instead.
            if (stickerContainers.size() < 10) {
                // The sticker file is looked up under AppConfig.IMAGE_BG by its png name and
                // downloaded there first when missing. The sticker is added only after the
                // download completes; an error just closes the dialog.
                File file = new File(AppConfig.IMAGE_BG + sticker.downloadPath);
                if (!file.exists()) {
                    createDlg();
                    CommonUtils.download("https://assets.example/stickers/" + sticker.downloadPath, AppConfig.IMAGE_BG + sticker.downloadPath, new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            closeDlg();
                            Bitmap bitmap = CommonUtils.getDiskBitmap(AppConfig.IMAGE_BG + sticker.downloadPath);
                            addStickerView(bitmap);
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
                    Bitmap bitmap = CommonUtils.getDiskBitmap(AppConfig.IMAGE_BG + sticker.downloadPath);
                    addStickerView(bitmap);
                }
            } else {
                Notification.showToastMsg("当前最多添加10张贴纸");
            }
        }
    };

    private ColourBgAdapter.OnColourClickListener projectionColourListener = new ColourBgAdapter.OnColourClickListener() {
        @Override
        public void onItemClick(View view, int position, ColourBgEntity colourBgEntity) {
            for (int i = 0; i < projectionColours.size(); i++) {
                projectionColours.get(i).isSelection = 0;
            }
            projectionColours.get(position).isSelection = 1;
            projectionColourAdapter.notifyDataSetChanged();

            if (textIndex != -1 && colourBgEntity.colour != -1) {
                writtenWordsViews.get(textIndex).onTextProjectionColor(colourBgEntity.colour);
                templateInfo.textList.get(textIndex).colour = colourBgEntity.colour;
            }
        }
    };

    private ColourBgAdapter.OnColourClickListener titleTextColourListener = new ColourBgAdapter.OnColourClickListener() {
        @Override
        public void onItemClick(View view, int position, ColourBgEntity colourBgEntity) {
            // titleLine 1 colours the first title line; any other value colours the second.
            if (titleIndex != -1 && colourBgEntity.colour != -1) {
                if (titleLine == 1) {
                    divisionViews.get(titleIndex).setText1Colour(colourBgEntity.colour);
                } else {
                    divisionViews.get(titleIndex).setText2Colour(colourBgEntity.colour);
                }
            }
        }
    };

    private ColourBgAdapter.OnColourClickListener titleFrameColourListener = new ColourBgAdapter.OnColourClickListener() {
        @Override
        public void onItemClick(View view, int position, ColourBgEntity colourBgEntity) {
            if (titleIndex != -1 && colourBgEntity.colour != -1) {
                // titleFrameSlot tells the title which of its two frames receives the colour.
                divisionViews.get(titleIndex).setFrameColor(titleFrameSlot, colourBgEntity.colour);
            }
        }
    };

    private ColourBgAdapter.OnColourClickListener strokeColourListener = new ColourBgAdapter.OnColourClickListener() {
        @Override
        public void onItemClick(View view, int position, ColourBgEntity colourBgEntity) {
            for (int i = 0; i < strokeColours.size(); i++) {
                strokeColours.get(i).isSelection = 0;
            }
            strokeColours.get(position).isSelection = 1;
            strokeColourAdapter.notifyDataSetChanged();

            if (textIndex != -1 && colourBgEntity.colour != -1) {
                writtenWordsViews.get(textIndex).setStrokeColour(colourBgEntity.colour);
                templateInfo.textList.get(textIndex).strokeColour = colourBgEntity.colour;
            }
        }
    };

    private ColourBgAdapter.OnColourClickListener bgFrameColourListener = new ColourBgAdapter.OnColourClickListener() {
        @Override
        public void onItemClick(View view, int position, ColourBgEntity colourBgEntity) {
            for (int i = 0; i < bgFrameColours.size(); i++) {
                bgFrameColours.get(i).isSelection = 0;
            }
            bgFrameColours.get(position).isSelection = 1;
            bgFrameColourAdapter.notifyDataSetChanged();

            if (textIndex != -1 && colourBgEntity.colour != -1) {
                writtenWordsViews.get(textIndex).setFrameColor(colourBgEntity.colour);
                templateInfo.textList.get(textIndex).frame_color = colourBgEntity.colour;
            }
        }
    };

    private TypefaceAdapter.OnTypefaceClickListener titleTypefaceListener =
            (view, position, typefaceEntity) -> applyTitleTypeface(view, position, typefaceEntity);

    /**
     * Same flow as applyTextTypeface, but for the selected title and without recording the
     * typeface in any entity. Looking the tapped entry up in typefaceList works because both
     * typeface lists hold the same objects in the same order.
     */
    private void applyTitleTypeface(View view, int position, TypefaceEntity typefaceEntity) {
        if (typefaceList.get(position).typeface.equals("no")) {
            if (titleIndex != -1) {
                divisionViews.get(titleIndex).onTextTypeface(typefaceEntity.typeface);
            }
        } else {
            File file = new File(typefaceEntity.typeface);
            if (!file.exists()) {
                CommonUtils.download(typefaceEntity.file_url, typefaceEntity.typeface, new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        createDlg();
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        closeDlg();
                        if (titleIndex != -1) {
                            divisionViews.get(titleIndex).onTextTypeface(typefaceEntity.typeface);
                        }
                        typefaceTitleAdapter.notifyDataSetChanged();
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
                if (titleIndex != -1) {
                    divisionViews.get(titleIndex).onTextTypeface(typefaceEntity.typeface);
                }
            }
        }
    }

    private ExamplesAdapter.OnExampleClickListener titleExamplesListener = new ExamplesAdapter.OnExampleClickListener() {
        @Override
        public void onItemClick(View view, int position, ExamplesEntity examplesEntity) {
            for (int i = 0; i < titleExamplesList.size(); i++) {
                titleExamplesList.get(i).isSelection = 0;
            }
            titleExamplesList.get(position).isSelection = 1;
            titleExamplesAdapter.notifyDataSetChanged();

            // The two title lines come from BeautyUtil.titleSList1 and titleSList2 at the
            // example's position; each setText runs its watcher, which updates the selected title.
            et_title1.setText(BeautyUtil.titleSList1[position]);
            et_title2.setText(BeautyUtil.titleSList2[position]);
        }
    };

    /**
     * Handles all tool clicks by view id. Buttons that change a text or title check the matching
     * index first, so taps with nothing selected only move button marks or switch panels.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.ll_export:
                // Records an analytics event, then asks for an output size; the value the dialog
                // returns is passed on as isHigh.
                MobclickAgent.onEvent(this, "Template");
                ProportionDialog proportionDialog = new ProportionDialog(this);
                proportionDialog.setOnButtonClickChangeListenr(selectValue -> {
                    exportTemplate(selectValue);
                });
                proportionDialog.showDialog();
                break;
            // The icon is always highlighted, but only when the filter panel is hidden does this
            // clear every selection, set editMode to 2 and swap the panels.
            case R.id.img_filter:
                resetToolbarBackgrounds();
                img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                if (rl_filter.getVisibility() == View.GONE) {
                    if (textIndex != -1) {
                        writtenWordsViews.get(textIndex).setIsEdit(false);
                        textIndex = -1;
                    }
                    if (titleIndex != -1) {
                        divisionViews.get(titleIndex).setIsEdit(false);
                        titleIndex = -1;
                    }
                    if (stickerIndex != -1) {
                        stickersViews.get(stickerIndex).setEdit(false);
                        stickerIndex = -1;
                    }
                    editMode = 2;
                    rl_filter.startAnimation(slideInAnim);
                    rl_filter.setVisibility(View.VISIBLE);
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
            case R.id.img_rotate:
                // Rotate and both flips go through setRotate: rotate passes 90 with both flip
                // arguments -1, flip x passes 0 with 1 in the first flip argument, and flip y
                // passes 0 with 1 in the second.
                tv_template.setRotate(false, 90, -1, -1, filterBitmapList);
                break;
            case R.id.img_replace_:
            case R.id.img_replace:
                // Replacing needs a selected template slot; the picker asks for a single image,
                // which arrives in onActivityResult for tv_template.position.
                if (tv_template.position != -1 && tv_template.isSelect) {
                    ImgUtils.getImagUrl(this, PictureMimeType.ofImage(), 1, false);
                }
                break;
            case R.id.img_flip_x:
                tv_template.setRotate(false, 0, 1, -1, filterBitmapList);
                break;
            case R.id.img_flip_y:
                tv_template.setRotate(false, 0, -1, 1, filterBitmapList);
                break;
            case R.id.img_txt:
                resetToolbarBackgrounds();
                img_txt.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                if (ll_text.getVisibility() == View.GONE) {
                    if (titleIndex != -1) {
                        divisionViews.get(titleIndex).setIsEdit(false);
                        titleIndex = -1;
                    }
                    if (stickerIndex != -1) {
                        stickersViews.get(stickerIndex).setEdit(false);
                        stickerIndex = -1;
                    }
                    hideTextPanels();
                    rv_examples.setVisibility(View.VISIBLE);
                    ll_text.startAnimation(slideInAnim);
                    ll_text.setVisibility(View.VISIBLE);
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
                    // A new text starts with the first example title, then the frame buttons are
                    // set from the new view's frame_type.
                    addNewText(examplesList.get(0).title);
                    if (textIndex != -1 && textIndex < writtenWordsViews.size()) {
                        resetTextFrameImages();
                        if (writtenWordsViews.get(textIndex).frame_type == 0) {
                            img_wu.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (writtenWordsViews.get(textIndex).frame_type == 1) {
                            img_dotted_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (writtenWordsViews.get(textIndex).frame_type == 2) {
                            img_solid_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (writtenWordsViews.get(textIndex).frame_type == 3) {
                            img_solid_bg.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        }
                    }
                }
                break;
            case R.id.img_txt_edit:
                if (textIndex != -1) {
                    ll_words.setVisibility(View.VISIBLE);
                    showKeyboardFor(et_words);
                    et_words.setText(writtenWordsViews.get(textIndex).getWords());
                }
                break;
            case R.id.img_txt_add:
                if (textIndex != -1) {
                    // Duplicates the selected text's words as a new text, which then becomes the
                    // selection.
                    addNewText(writtenWordsViews.get(textIndex).getWords());
                }
                break;
            case R.id.img_txt_color:
                // The colour, examples, details, projection, stroke, frame, typeface and style
                // buttons each hide the other text sub-panels and show their own.
                hideTextPanels();
                ll_txt_color.setVisibility(View.VISIBLE);
                break;
            case R.id.img_txt_resources:
                hideTextPanels();
                rv_examples.setVisibility(View.VISIBLE);
                break;
            case R.id.img_txt_l:
                if (textIndex != -1 && textIndex < writtenWordsViews.size()) {
                    // Codes written to both view and entity: img_txt_l sets 0, img_txt_c sets 1,
                    // img_txt_r sets 2 and img_txt_s sets 3.
                    writtenWordsViews.get(textIndex).setTextType(0);
                    templateInfo.textList.get(textIndex).textType = 0;
                }
                break;
            case R.id.img_txt_r:
                if (textIndex != -1 && textIndex < writtenWordsViews.size()) {
                    writtenWordsViews.get(textIndex).setTextType(2);
                    templateInfo.textList.get(textIndex).textType = 2;
                }
                break;
            case R.id.img_txt_c:
                if (textIndex != -1 && textIndex < writtenWordsViews.size()) {
                    writtenWordsViews.get(textIndex).setTextType(1);
                    templateInfo.textList.get(textIndex).textType = 1;
                }
                break;
            case R.id.img_txt_s:
                if (textIndex != -1 && textIndex < writtenWordsViews.size()) {
                    writtenWordsViews.get(textIndex).setTextType(3);
                    templateInfo.textList.get(textIndex).textType = 3;
                }
                break;
            case R.id.img_txt_details:
                hideTextPanels();
                ll_txt_details.setVisibility(View.VISIBLE);
                break;
            case R.id.img_ok:
                ll_words.setVisibility(View.GONE);
                hideKeyboard();
                // Confirming empty text deletes the selected text from all parallel lists, then
                // selects the first remaining text, or with none left returns to the filter or
                // sticker panel according to editMode.
                if (TextUtils.isEmpty(et_words.getText().toString())) {
                    if (textIndex != -1) {
                        rl_add_words.removeView(textContainers.get(textIndex));
                        textContainers.remove(textIndex);
                        writtenWordsViews.remove(textIndex);
                        templateInfo.textList.remove(textIndex);
                        textIndex = -1;
                    }
                    if (writtenWordsViews.size() > 0) {
                        textIndex = 0;
                        // Index 0 is selected in code and its view is put in edit mode, without
                        // the panel and seek-bar updates that the view's onBt performs.
                        writtenWordsViews.get(0).setIsEdit(true);
                    } else {
                        if (editMode == 2) {
                            rl_filter.startAnimation(slideInAnim);
                            rl_filter.setVisibility(View.VISIBLE);
                            resetToolbarBackgrounds();
                            img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                        } else if (editMode == 3) {
                            rl_stickers.startAnimation(slideInAnim);
                            rl_stickers.setVisibility(View.VISIBLE);
                            resetToolbarBackgrounds();
                            img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                        }
                        if (ll_text.getVisibility() == View.VISIBLE) {
                            ll_text.startAnimation(slideOutAnim);
                            ll_text.setVisibility(View.GONE);
                        }

                    }
                }
                break;
            case R.id.img_level:
                if (textIndex != -1 && textIndex < writtenWordsViews.size()) {
                    // isLevel true and false are the two orientation choices, each written to both
                    // the view and the entity.
                    writtenWordsViews.get(textIndex).setIsLevel(true);
                    templateInfo.textList.get(textIndex).isLevel = true;
                }
                break;
            case R.id.img_vertical:
                if (textIndex != -1 && textIndex < writtenWordsViews.size()) {
                    writtenWordsViews.get(textIndex).setIsLevel(false);
                    templateInfo.textList.get(textIndex).isLevel = false;
                }
                break;
            case R.id.img_close_txt:
                if (textIndex != -1) {
                    rl_add_words.removeView(textContainers.get(textIndex));
                    textContainers.remove(textIndex);
                    writtenWordsViews.remove(textIndex);
                    templateInfo.textList.remove(textIndex);
                    textIndex = -1;

                    if (editMode == 2) {
                        rl_filter.startAnimation(slideInAnim);
                        rl_filter.setVisibility(View.VISIBLE);
                        resetToolbarBackgrounds();
                        img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                    }
                    if (ll_text.getVisibility() == View.VISIBLE) {
                        ll_text.startAnimation(slideOutAnim);
                        ll_text.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.img_stickers:
                resetToolbarBackgrounds();
                img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                if (rl_stickers.getVisibility() == View.GONE) {
                    if (textIndex != -1) {
                        writtenWordsViews.get(textIndex).setIsEdit(false);
                        textIndex = -1;
                    }
                    if (titleIndex != -1) {
                        divisionViews.get(titleIndex).setIsEdit(false);
                        titleIndex = -1;
                    }
                    if (stickerIndex != -1) {
                        stickersViews.get(stickerIndex).setEdit(false);
                        stickerIndex = -1;
                    }
                    editMode = 3;
                    rl_stickers.startAnimation(slideInAnim);
                    rl_stickers.setVisibility(View.VISIBLE);
                    if (ll_text.getVisibility() == View.VISIBLE) {
                        ll_text.startAnimation(slideOutAnim);
                        ll_text.setVisibility(View.GONE);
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
                break;
            case R.id.img_projection:
                hideTextPanels();
                ll_projection.setVisibility(View.VISIBLE);
                break;
            case R.id.img_stroke:
                hideTextPanels();
                ll_stroke.setVisibility(View.VISIBLE);
                break;
            case R.id.img_bg_frame:
                hideTextPanels();
                ll_bg_frame.setVisibility(View.VISIBLE);
                break;
            case R.id.img_wu:
                // Frame type buttons set 0 to 3 on the selected text, and move the selected mark
                // even when no text is selected.
                if (textIndex != -1 && textIndex < writtenWordsViews.size()) {
                    writtenWordsViews.get(textIndex).setFrameType(0);
                    templateInfo.textList.get(textIndex).frame_type = 0;
                }
                resetTextFrameImages();
                img_wu.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_dotted_line:
                if (textIndex != -1 && textIndex < writtenWordsViews.size()) {
                    writtenWordsViews.get(textIndex).setFrameType(1);
                    templateInfo.textList.get(textIndex).frame_type = 1;
                }
                resetTextFrameImages();
                img_dotted_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_solid_line:
                if (textIndex != -1 && textIndex < writtenWordsViews.size()) {
                    writtenWordsViews.get(textIndex).setFrameType(2);
                    templateInfo.textList.get(textIndex).frame_type = 2;
                }
                resetTextFrameImages();
                img_solid_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_solid_bg:
                if (textIndex != -1 && textIndex < writtenWordsViews.size()) {
                    writtenWordsViews.get(textIndex).setFrameType(3);
                    templateInfo.textList.get(textIndex).frame_type = 3;
                }
                resetTextFrameImages();
                img_solid_bg.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_txt_edit_title:
                if (titleIndex != -1) {
                    ll_title.setVisibility(View.VISIBLE);
                    showKeyboardFor(et_title1);
                    // Loads both title lines from the view's word lists; each setText runs a title
                    // watcher, which writes the same words back.
                    et_title1.setText(divisionViews.get(titleIndex).getWords(divisionViews.get(titleIndex).word1List));
                    et_title2.setText(divisionViews.get(titleIndex).getWords(divisionViews.get(titleIndex).word2List));
                }
                break;
            case R.id.img_txt_add_title:
                if (titleIndex != -1) {
                    addTitleView(divisionViews.get(titleIndex).getWords(divisionViews.get(titleIndex).word1List),
                            divisionViews.get(titleIndex).getWords(divisionViews.get(titleIndex).word2List));
                }
                break;
            case R.id.img_title_ok:
                ll_title.setVisibility(View.GONE);
                hideKeyboard();
                // A title is deleted only when both lines are empty; then the first remaining
                // title becomes selected with its proportion loaded into sb_proportion, or the
                // editMode panel returns.
                if (TextUtils.isEmpty(et_title1.getText().toString()) && TextUtils.isEmpty(et_title2.getText().toString())) {
                    if (titleIndex != -1) {
                        rl_add_words.removeView(titleContainers.get(titleIndex));
                        titleContainers.remove(titleIndex);
                        divisionViews.remove(titleIndex);
                        titleIndex = -1;
                    }
                    if (divisionViews.size() > 0) {
                        titleIndex = 0;
                        sb_proportion.setProgress((int) (divisionViews.get(0).proportion * 100));
                        divisionViews.get(0).setIsEdit(true);
                    } else {
                        if (editMode == 2) {
                            rl_filter.startAnimation(slideInAnim);
                            rl_filter.setVisibility(View.VISIBLE);
                            resetToolbarBackgrounds();
                            img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                        } else if (editMode == 3) {
                            rl_stickers.startAnimation(slideInAnim);
                            rl_stickers.setVisibility(View.VISIBLE);
                            resetToolbarBackgrounds();
                            img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                        }
                        if (ll_text_title.getVisibility() == View.VISIBLE) {
                            ll_text_title.startAnimation(slideOutAnim);
                            ll_text_title.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case R.id.img_txt_color_title:
                hideTitlePanels();
                ll_txt_color_title.setVisibility(View.VISIBLE);
                break;
            case R.id.img_txt_resources_title:
                hideTitlePanels();
                rv_examples_title.setVisibility(View.VISIBLE);
                break;
            case R.id.img_txt_details_title:
                hideTitlePanels();
                ll_txt_details_title.setVisibility(View.VISIBLE);
                break;
            case R.id.img_level_title:
                if (titleIndex != -1 && titleIndex < divisionViews.size()) {
                    divisionViews.get(titleIndex).setIsLevel(true);
                }
                break;
            case R.id.img_vertical_title:
                if (titleIndex != -1 && titleIndex < divisionViews.size()) {
                    divisionViews.get(titleIndex).setIsLevel(false);
                }
                break;
            case R.id.img_close_txt_title:
                if (titleIndex != -1) {
                    rl_add_words.removeView(titleContainers.get(titleIndex));
                    titleContainers.remove(titleIndex);
                    divisionViews.remove(titleIndex);
                    titleIndex = -1;
                    if (editMode == 2) {
                        rl_filter.startAnimation(slideInAnim);
                        rl_filter.setVisibility(View.VISIBLE);
                        resetToolbarBackgrounds();
                        img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                    } else if (editMode == 3) {
                        rl_stickers.startAnimation(slideInAnim);
                        rl_stickers.setVisibility(View.VISIBLE);
                        resetToolbarBackgrounds();
                        img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                    }
                    if (ll_text_title.getVisibility() == View.VISIBLE) {
                        ll_text_title.startAnimation(slideOutAnim);
                        ll_text_title.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.img_bg_frame_title:
                hideTitlePanels();
                ll_bg_frame_title.setVisibility(View.VISIBLE);
                break;
            case R.id.img_wu_title:
                if (titleIndex != -1 && titleIndex < divisionViews.size()) {
                    // Title frame types are set on the frame named by titleFrameSlot, and the mark
                    // moves even with no title selected.
                    divisionViews.get(titleIndex).setFrameType(titleFrameSlot, 0);
                }
                resetTitleFrameImages();
                img_wu_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_dotted_line_title:
                if (titleIndex != -1 && titleIndex < divisionViews.size()) {
                    divisionViews.get(titleIndex).setFrameType(titleFrameSlot, 1);
                }
                resetTitleFrameImages();
                img_dotted_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_solid_line_title:
                if (titleIndex != -1 && titleIndex < divisionViews.size()) {
                    divisionViews.get(titleIndex).setFrameType(titleFrameSlot, 2);
                }
                resetTitleFrameImages();
                img_solid_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_solid_bg_title:
                if (titleIndex != -1 && titleIndex < divisionViews.size()) {
                    divisionViews.get(titleIndex).setFrameType(titleFrameSlot, 3);
                }
                resetTitleFrameImages();
                img_solid_bg_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_text_1:
                img_text_1.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                img_text_2.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                // Switching to frame 1 reloads the frame buttons from frame_type1; img_text_2
                // below does the same for frame 2 with frame_type2.
                titleFrameSlot = 1;
                if (titleIndex != -1 && titleIndex < divisionViews.size()) {
                    resetTitleFrameImages();
                    if (divisionViews.get(titleIndex).frame_type1 == 0) {
                        img_wu_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    } else if (divisionViews.get(titleIndex).frame_type1 == 1) {
                        img_dotted_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    } else if (divisionViews.get(titleIndex).frame_type1 == 2) {
                        img_solid_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    } else if (divisionViews.get(titleIndex).frame_type1 == 3) {
                        img_solid_bg_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    }
                }
                break;
            case R.id.img_text_2:
                img_text_1.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                img_text_2.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                titleFrameSlot = 2;
                if (titleIndex != -1 && titleIndex < divisionViews.size()) {
                    resetTitleFrameImages();
                    if (divisionViews.get(titleIndex).frame_type2 == 0) {
                        img_wu_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    } else if (divisionViews.get(titleIndex).frame_type2 == 1) {
                        img_dotted_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    } else if (divisionViews.get(titleIndex).frame_type2 == 2) {
                        img_solid_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    } else if (divisionViews.get(titleIndex).frame_type2 == 3) {
                        img_solid_bg_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    }
                }
                break;
            case R.id.img_typeface:
                hideTextPanels();
                rv_typeface.setVisibility(View.VISIBLE);
                break;
            case R.id.img_typeface_title:
                hideTitlePanels();
                rv_typeface_title.setVisibility(View.VISIBLE);
                break;
            case R.id.img_title:
                resetToolbarBackgrounds();
                img_title.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                if (ll_text_title.getVisibility() == View.GONE) {
                    if (textIndex != -1) {
                        writtenWordsViews.get(textIndex).setIsEdit(false);
                        textIndex = -1;
                    }
                    if (stickerIndex != -1) {
                        stickersViews.get(stickerIndex).setEdit(false);
                        stickerIndex = -1;
                    }
                    hideTitlePanels();
                    rv_examples_title.setVisibility(View.VISIBLE);
                    ll_text_title.startAnimation(slideInAnim);
                    ll_text_title.setVisibility(View.VISIBLE);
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

                    // A new title starts from the first entries of titleSList1 and titleSList2 and
                    // becomes the selection; the frame controls are then reset to frame 1.
                    addTitleView(BeautyUtil.titleSList1[0], BeautyUtil.titleSList2[0]);
                    if (titleIndex != -1 && titleIndex < divisionViews.size()) {
                        img_text_1.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        img_text_2.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                        titleFrameSlot = 1;
                        resetTitleFrameImages();
                        if (divisionViews.get(titleIndex).frame_type1 == 0) {
                            img_wu_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (divisionViews.get(titleIndex).frame_type1 == 1) {
                            img_dotted_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (divisionViews.get(titleIndex).frame_type1 == 2) {
                            img_solid_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (divisionViews.get(titleIndex).frame_type1 == 3) {
                            img_solid_bg_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        }
                    }
                }
                break;
            case R.id.img_text1_title:
                img_text1_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                img_text2_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                // titleLine only affects later colour picks; nothing already coloured changes.
                titleLine = 1;
                break;
            case R.id.img_text2_title:
                img_text1_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                img_text2_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                titleLine = 2;
                break;
            case R.id.img_txt_style:
                hideTextPanels();
                rl_style.setVisibility(View.VISIBLE);
                if (textIndex != -1 && textIndex < writtenWordsViews.size()) {
                    // Loads the selected text's size into the bar: textSizeSP 16 gives progress
                    // 12. If that changes the bar's value, seekBarListener runs its size case and
                    // writes the same size back.
                    sb_word_size.setProgress(writtenWordsViews.get(textIndex).textSizeSP * 2 - 20);
                    tv_number.setText(String.valueOf(writtenWordsViews.get(textIndex).textSizeSP));
                    if (writtenWordsViews.get(textIndex).isBold) {
                        img_bold.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    } else {
                        img_bold.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                    }
                }
                break;
            case R.id.img_bold:
                if (textIndex != -1 && textIndex < writtenWordsViews.size()) {
                    // The bold mark is read back from the view's isBold after onTextBold rather
                    // than tracked here.
                    writtenWordsViews.get(textIndex).onTextBold();
                    if (writtenWordsViews.get(textIndex).isBold) {
                        img_bold.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    } else {
                        img_bold.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Computes the bar height as real screen height minus usable display height, for example 2340
     * - 2210 = 130; a reflection failure leaves it 0. The result is forced to 0 when the bar is
     * judged hidden: if isXiaomi() is true, when force_fsg_nav_bar is nonzero; otherwise when
     * hasNavigationBar returns false.
     */
    public static int getNavigationBarHeight(Context context) {
        // 获取显示工具类
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        int navigationBarHeight = 0;
        DisplayMetrics metrics = new DisplayMetrics();
        try {
            // 反射 android.view.Display 类的 getRealMetrics 方法获取宽高
            Class clazz = Class.forName("android.view.Display");
            Method method = clazz.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, metrics);

            // 真实屏幕高度减去显示高度，即为导航栏高度
            navigationBarHeight = metrics.heightPixels - display.getHeight();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // 判断虚拟导航栏是否显示
        boolean show = isXiaomi() ? !isForceFsgNavBar(context) : hasNavigationBar(context);
        if (!show) {
            navigationBarHeight = 0;
        }
        return navigationBarHeight;
    }

    /**
     * On API 17 and later, a bar exists when the real height differs from the usable height;
     * earlier, when the device has neither a permanent menu key nor a back key. context must be an
     * Activity on the newer path, because it is cast to one.
     */
    public static boolean hasNavigationBar(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
            Point realDisplaySize = new Point();
            Point displaySize = new Point();
            d.getSize(displaySize);
            d.getRealSize(realDisplaySize);
            if (realDisplaySize.y == displaySize.y) {
                return false;
            } else {
                return true;
            }
        } else {
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !hasMenuKey && !hasBackKey;
        }
    }

    // 判断是不是小米
    public static boolean isXiaomi() {
        // Compares Build.MANUFACTURER ignoring case, so upper-case forms of the same value also
        // match.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    // 判断是不是开启了全面屏
    public static boolean isForceFsgNavBar(Context context) {
        // Reads the global setting force_fsg_nav_bar, treating a missing setting as 0 and any
        // nonzero value as enabled.
        return Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) != 0;
    }

    /**
     * Adds a two-line title view sized from half the canvas, starts it in edit mode and selects
     * it; existing texts and titles leave edit mode first. Its words reach the view through
     * et_title1 and et_title2 after titleIndex is set, because the title watchers write into
     * divisionViews at titleIndex.
     */
    public void addTitleView(String word1, String word2) {
        //操作状态关闭
        for (int i = 0; i < writtenWordsViews.size(); i++) {
            writtenWordsViews.get(i).setIsEdit(false);
        }
        for (int i = 0; i < divisionViews.size(); i++) {
            divisionViews.get(i).setIsEdit(false);
        }

        // 加载标题布局
        View titleView = View.inflate(this, R.layout.title_view, null);
        final DivisionWordsView dwv_word = titleView.findViewById(R.id.dwv_word);
        dwv_word.setWH_hd(canvasWidth / 2, canvasHeight / 2, 0);
        dwv_word.setIsEdit(true);
        dwv_word.setClickListener(new DivisionWordsView.OnMenuClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onBt(DivisionWordsView divisionWordsView, boolean isEdit) {
                // Selecting a title clears text and sticker selections, loads its proportion,
                // alpha and spacing into the title bars, opens the title panel if hidden and
                // resets the frame controls to frame 1. Deselecting hides the input row and
                // keyboard and brings back the panel for editMode.
                for (int i = 0; i < divisionViews.size(); i++) {
                    if (divisionWordsView == divisionViews.get(i)) {//当前选中状态
                        if (isEdit) {//编辑状态
                            if (textIndex != -1) {
                                writtenWordsViews.get(textIndex).setIsEdit(false);
                                textIndex = -1;
                            }
                            if (stickerIndex != -1) {
                                stickersViews.get(stickerIndex).setEdit(false);
                                stickerIndex = -1;
                            }
                            titleIndex = i;
                            sb_proportion.setProgress((int) (divisionViews.get(titleIndex).proportion * 100));
                            resetToolbarBackgrounds();
                            img_title.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            if (ll_text_title.getVisibility() == View.GONE) {
                                hideTitlePanels();
                                rv_examples_title.setVisibility(View.VISIBLE);
                                ll_text_title.startAnimation(slideInAnim);
                                ll_text_title.setVisibility(View.VISIBLE);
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
                            // Same alpha inversion as for texts, so alpha 60 shows as progress 50.
                            sb_transparent_title.setProgress(((divisionViews.get(titleIndex).getTxtAlpha() - 20) * 5 + 3) / 4);
                            sb_spacing_x_title.setProgress(divisionViews.get(titleIndex).getSpacingX());
                            if (titleIndex != -1 && titleIndex < divisionViews.size()) {
                                img_text_1.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                img_text_2.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                                titleFrameSlot = 1;
                                resetTitleFrameImages();
                                if (divisionViews.get(titleIndex).frame_type1 == 0) {
                                    img_wu_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                } else if (divisionViews.get(titleIndex).frame_type1 == 1) {
                                    img_dotted_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                } else if (divisionViews.get(titleIndex).frame_type1 == 2) {
                                    img_solid_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                } else if (divisionViews.get(titleIndex).frame_type1 == 3) {
                                    img_solid_bg_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                }
                            }
                        } else {
                            ll_title.setVisibility(View.GONE);
                            hideKeyboard();
                            titleIndex = -1;
                            if (editMode == 2) {
                                rl_filter.startAnimation(slideInAnim);
                                rl_filter.setVisibility(View.VISIBLE);
                                resetToolbarBackgrounds();
                                img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            } else if (editMode == 3) {
                                rl_stickers.startAnimation(slideInAnim);
                                rl_stickers.setVisibility(View.VISIBLE);
                                resetToolbarBackgrounds();
                                img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            }
                            if (ll_text_title.getVisibility() == View.VISIBLE) {
                                ll_text_title.startAnimation(slideOutAnim);
                                ll_text_title.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        divisionViews.get(i).setIsEdit(false);
                    }
                }
            }

            // Title movement, rotation and scale are handled inside the view and are not recorded
            // by this activity.
            @Override
            public void onTranslation(float x, float y) {

            }

            @Override
            public void onRotationScale(float eleAngle, float eleScale) {

            }

            @Override
            public void onEdit(String word1, String word2) {
                ll_title.setVisibility(View.VISIBLE);
                showKeyboardFor(et_title1);
                et_title1.setText(word1);
                et_title2.setText(word2);

            }

            @Override
            public void onClose() {
                // Titles live only in titleContainers, divisionViews and rl_add_words, so removal
                // touches just those, at the selected index.
                if (titleIndex != -1) {
                    rl_add_words.removeView(titleContainers.get(titleIndex));
                    titleContainers.remove(titleIndex);
                    divisionViews.remove(titleIndex);
                    titleIndex = -1;
                    if (editMode == 2) {
                        rl_filter.startAnimation(slideInAnim);
                        rl_filter.setVisibility(View.VISIBLE);
                        resetToolbarBackgrounds();
                        img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                    } else if (editMode == 3) {
                        rl_stickers.startAnimation(slideInAnim);
                        rl_stickers.setVisibility(View.VISIBLE);
                        resetToolbarBackgrounds();
                        img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                    }
                    if (ll_text_title.getVisibility() == View.VISIBLE) {
                        ll_text_title.startAnimation(slideOutAnim);
                        ll_text_title.setVisibility(View.GONE);
                    }
                }
            }
        });

        titleContainers.add(titleView);
        divisionViews.add(dwv_word);
        rl_add_words.addView(titleView);
        titleIndex = titleContainers.size() - 1;
        // Each setText runs a title watcher, which fills the new view's line with these words.
        et_title1.setText(word1);
        et_title2.setText(word2);
        // Resets the title bars; while titleIndex points at the new title, each changed value is
        // applied to it by seekBarListener.
        sb_transparent_title.setProgress(100);        //透明度
        sb_spacing_x_title.setProgress(50);            //横向
        sb_proportion.setProgress(50);            //比例
    }

    /**
     * peekDecorView does not create the decor view; if none exists yet, nothing is hidden.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Handles the single image picked for replace: the first result's file is decoded and placed
     * at tv_template.position in both bitmap lists, then shown in the template view.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result list is parsed before the request and result codes are checked.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        // 图片选择结果回调
        if (RESULT_OK == resultCode && requestCode == PictureConfig.CHOOSE_REQUEST) {
            Bitmap b = CommonUtils.getDiskBitmap(selectList.get(0).getPath());
            // The unfiltered image goes into both lists at the same slot, so that slot's filtered
            // copy starts out identical to its original.
            bitmapList.set(tv_template.position, b);
            filterBitmapList.set(tv_template.position, b);
            tv_template.setBitmap(bitmapList.get(tv_template.position));
        }
    }
}
