/*
 * Runs the collage editor. A worker thread in setView loads the intent's image paths, pads them to
 * nine slots, and decodes, shrinks and rotates the bitmaps; getWh then sizes cv_template and feeds
 * the bitmaps, colour matrices and ArcEntity layouts to ArcView. onClick and the overlay listeners
 * swap the bottom panels, and tag records which base panel comes back when an overlay is dropped.
 * Text, title and sticker overlays sit in parallel lists, and isTextId, isTitleId and stickersId
 * index the overlay in edit mode, with -1 meaning none. Export captures rl_save once every overlay
 * leaves edit mode, then writes a PNG on a worker thread.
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
import android.view.ViewGroup;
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
import com.lormevio.jigsawshow.entity.ArcEntity;
import com.lormevio.jigsawshow.entity.ColourBgEntity;
import com.lormevio.jigsawshow.entity.ExamplesEntity;
import com.lormevio.jigsawshow.entity.StickersEntity;
import com.lormevio.jigsawshow.entity.TypefaceEntity;
import com.lormevio.jigsawshow.ui.adapter.ColourAdapter;
import com.lormevio.jigsawshow.ui.adapter.ColourBgAdapter;
import com.lormevio.jigsawshow.ui.adapter.ExamplesAdapter;
import com.lormevio.jigsawshow.ui.adapter.FilterAdapter;
import com.lormevio.jigsawshow.ui.adapter.StickersAdapter;
import com.lormevio.jigsawshow.ui.adapter.TypefaceAdapter;
import com.lormevio.jigsawshow.ui.dialog.ToastDialog;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;
import com.lormevio.jigsawshow.ui.widgit.ArcView;
import com.lormevio.jigsawshow.ui.widgit.DivisionWordsView;
import com.lormevio.jigsawshow.ui.widgit.StickersView;
import com.lormevio.jigsawshow.ui.widgit.WrittenWordsView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * setListener registers this activity as the click listener for every tool button, and onClick
 * switches on the view id. setListener reads adapters that are built in setView, so setView has to
 * run before setListener.
 */
public class ArcAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_close)
    ImageView img_close;
    /**
     * captureView draws this container on export, so whatever is drawn inside it ends up in the
     * saved PNG.
     */
    @BindView(R.id.rl_save)
    RelativeLayout rl_save;
    @BindView(R.id.ll_export)
    LinearLayout ll_export;
    @BindView(R.id.img_rotate)
    ImageView img_rotate;
    @BindView(R.id.img_flip_x)
    ImageView img_flip_x;
    @BindView(R.id.img_flip_y)
    ImageView img_flip_y;
    @BindView(R.id.rl_template)
    RelativeLayout rl_template;
    @BindView(R.id.cv_template)
    CardView cv_template;
    @BindView(R.id.cv_title)
    CardView cv_title;
    /**
     * Draws the image slots. Its position field holds the selected slot or -1; onClick checks it
     * before starting the picker, and onActivityResult uses it as the index to replace.
     */
    @BindView(R.id.av_template)
    ArcView av_template;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.cv_edit)
    CardView cv_edit;
    @BindView(R.id.img_bg)
    ImageView img_bg;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.img_solid_color)
    ImageView img_solid_color;
    @BindView(R.id.img_solid_bg)
    ImageView img_solid_bg;
    @BindView(R.id.img_solid_bg_title)
    ImageView img_solid_bg_title;
    /**
     * Solid and gradient swatches appear here. Showing this list always hides rv_img_bg, and
     * showing rv_img_bg hides this one.
     */
    @BindView(R.id.rv_bg)
    RecyclerView rv_bg;
    @BindView(R.id.img_gradients)
    ImageView img_gradients;
    @BindView(R.id.img_gradients_bicolor)
    ImageView img_gradients_bicolor;
    @BindView(R.id.ll_margin)
    LinearLayout ll_margin;
    @BindView(R.id.rl_stickers)
    RelativeLayout rl_stickers;
    @BindView(R.id.img_margin)
    ImageView img_margin;
    @BindView(R.id.img_projection)
    ImageView img_projection;
    @BindView(R.id.img_stroke)
    ImageView img_stroke;
    @BindView(R.id.img_bg_frame)
    ImageView img_bg_frame;
    @BindView(R.id.img_bg_frame_title)
    ImageView img_bg_frame_title;
    @BindView(R.id.img_typeface)
    ImageView img_typeface;
    @BindView(R.id.img_typeface_title)
    ImageView img_typeface_title;
    @BindView(R.id.sb_fillet)
    SeekBar sb_fillet;
    @BindView(R.id.sb_margin)
    SeekBar sb_margin;
    @BindView(R.id.sb_padding)
    SeekBar sb_padding;
    @BindView(R.id.rl_filter)
    RelativeLayout rl_filter;
    @BindView(R.id.img_filter)
    ImageView img_filter;
    @BindView(R.id.rv_filter)
    RecyclerView rv_filter;
    @BindView(R.id.img_stickers)
    ImageView img_stickers;
    @BindView(R.id.rv_stickers)
    RecyclerView rv_stickers;
    @BindView(R.id.img_txt)
    ImageView img_txt;
    @BindView(R.id.img_title)
    ImageView img_title;
    @BindView(R.id.ll_text)
    LinearLayout ll_text;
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
    @BindView(R.id.rv_examples)
    RecyclerView rv_examples;
    @BindView(R.id.ll_words)
    LinearLayout ll_words;
    @BindView(R.id.img_txt_edit)
    ImageView img_txt_edit;
    @BindView(R.id.img_ok)
    ImageView img_ok;
    @BindView(R.id.et_words)
    EditText et_words;
    /**
     * Spacer that addLayoutListener makes visible and sizes from the measured keyboard height each
     * time the keyboard goes from closed to open.
     */
    @BindView(R.id.view_s)
    View view_s;
    @BindView(R.id.ll_txt_color)
    LinearLayout ll_txt_color;
    @BindView(R.id.rv_text_color)
    RecyclerView rv_text_color;
    @BindView(R.id.ll_projection)
    LinearLayout ll_projection;
    @BindView(R.id.sb_transparent)
    SeekBar sb_transparent;
    @BindView(R.id.sb_spacing_x)
    SeekBar sb_spacing_x;
    @BindView(R.id.img_solid_line)
    ImageView img_solid_line;
    @BindView(R.id.img_solid_line_title)
    ImageView img_solid_line_title;
    @BindView(R.id.sb_spacing_y)
    SeekBar sb_spacing_y;
    @BindView(R.id.rv_projection_color)
    RecyclerView rv_projection_color;
    @BindView(R.id.sb_projection)
    SeekBar sb_projection;
    @BindView(R.id.sb_projections)
    SeekBar sb_projections;
    @BindView(R.id.ll_stroke)
    LinearLayout ll_stroke;
    @BindView(R.id.sb_stroke)
    SeekBar sb_stroke;
    @BindView(R.id.rv_stroke_color)
    RecyclerView rv_stroke_color;
    @BindView(R.id.img_dotted_line)
    ImageView img_dotted_line;
    @BindView(R.id.img_dotted_line_title)
    ImageView img_dotted_line_title;
    @BindView(R.id.img_wu)
    ImageView img_wu;
    @BindView(R.id.img_wu_title)
    ImageView img_wu_title;
    @BindView(R.id.img_level)
    ImageView img_level;
    @BindView(R.id.img_level_title)
    ImageView img_level_title;
    @BindView(R.id.img_vertical)
    ImageView img_vertical;
    @BindView(R.id.img_vertical_title)
    ImageView img_vertical_title;
    @BindView(R.id.img_replace)
    ImageView img_replace;
    @BindView(R.id.img_close_txt)
    ImageView img_close_txt;
    /**
     * Parent of every inflated text, title and sticker root view. Each removal takes the view from
     * the matching root-view list at the same index, so the list entry and the child are dropped
     * together.
     */
    @BindView(R.id.rl_add_words)
    RelativeLayout rl_add_words;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;
    @BindView(R.id.sb_bg_frame)
    SeekBar sb_bg_frame;
    @BindView(R.id.ll_bg_frame)
    LinearLayout ll_bg_frame;
    @BindView(R.id.rv_bg_frame_color)
    RecyclerView rv_bg_frame_color;
    /**
     * Second spacer, sized by the same rule as view_s in the same layout pass.
     */
    @BindView(R.id.view_ss)
    View view_ss;
    @BindView(R.id.img_txt_add_title)
    ImageView img_txt_add_title;
    @BindView(R.id.ll_txt_color_title)
    LinearLayout ll_txt_color_title;
    @BindView(R.id.img_txt_color_title)
    ImageView img_txt_color_title;
    @BindView(R.id.rv_text_color_title)
    RecyclerView rv_text_color_title;
    @BindView(R.id.ll_bg_frame_title)
    LinearLayout ll_bg_frame_title;
    @BindView(R.id.rv_examples_title)
    RecyclerView rv_examples_title;
    @BindView(R.id.rv_typeface)
    RecyclerView rv_typeface;
    @BindView(R.id.rv_typeface_title)
    RecyclerView rv_typeface_title;
    @BindView(R.id.img_txt_resources_title)
    ImageView img_txt_resources_title;
    @BindView(R.id.ll_txt_details)
    LinearLayout ll_txt_details;
    @BindView(R.id.img_txt_details)
    ImageView img_txt_details;
    @BindView(R.id.ll_txt_details_title)
    LinearLayout ll_txt_details_title;
    @BindView(R.id.img_txt_details_title)
    ImageView img_txt_details_title;
    @BindView(R.id.sb_transparent_title)
    SeekBar sb_transparent_title;
    @BindView(R.id.sb_spacing_x_title)
    SeekBar sb_spacing_x_title;
    @BindView(R.id.rv_bg_frame_color_title)
    RecyclerView rv_bg_frame_color_title;
    @BindView(R.id.img_txt_edit_title)
    ImageView img_txt_edit_title;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.et_title1)
    EditText et_title1;
    @BindView(R.id.img_title_ok)
    ImageView img_title_ok;
    @BindView(R.id.et_title2)
    EditText et_title2;
    @BindView(R.id.ll_text_title)
    LinearLayout ll_text_title;
    @BindView(R.id.img_close_txt_title)
    ImageView img_close_txt_title;
    @BindView(R.id.sb_proportion)
    SeekBar sb_proportion;
    @BindView(R.id.img_text_1)
    ImageView img_text_1;
    @BindView(R.id.img_text_2)
    ImageView img_text_2;
    @BindView(R.id.img_text1_title)
    ImageView img_text1_title;
    @BindView(R.id.img_text2_title)
    ImageView img_text2_title;
    @BindView(R.id.rv_img_bg)
    RecyclerView rv_img_bg;
    @BindView(R.id.img_replace_)
    ImageView img_replace_;
    @BindView(R.id.img_gradients_img)
    ImageView img_gradients_img;

    private FilterAdapter filterAdapter;         //滤镜适配器

    /**
     * Shown into fl_banner at the end of setView and destroyed in onDestroy before the superclass
     * teardown.
     */
    private final BannerAdHelper bannerAd = new BannerAdHelper();

    /**
     * setView replaces this list with the bundle's list and pads it to nine entries. Index i here
     * matches index i of bitmaps, originalBitmaps and colorMatrixList, and the long-press swap
     * moves all four lists together so the slots stay paired.
     */
    private ArrayList<String> imagePaths = new ArrayList<>(); //图片路径集合

    /**
     * setView and onActivityResult store the same Bitmap object in this list and in
     * originalBitmaps. The filter and rotate calls receive originalBitmaps, not this list.
     */
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();  //位图集合
    private ArrayList<Bitmap> originalBitmaps = new ArrayList<>();  //原始位图集合
    /**
     * Replaced by the serializable entityList from the intent bundle. The fillet, margin, padding
     * and projection seek bars rewrite their field in every entry, so all slots share one value of
     * each.
     */
    private ArrayList<ArcEntity> arcEntityList = new ArrayList<>();
    /**
     * Card size in pixels, written only by getWh. Both values are 0 until the first getWh pass.
     * New text and title views get half of each, and stickers get the whole size.
     */
    private int height, width;     //模板的宽度,高度
    /**
     * setView sets this to 0, so the first rvTemplate2 call takes the square case of getWh.
     */
    private int templateIndex = 0;  //当前模板序号
    /**
     * One matrix per image slot, each started from BeautyUtil.filter[0]. It is passed with the
     * bitmaps to setHeightS and swapped along with them on a long press.
     */
    private ArrayList<ColorMatrix> colorMatrixList = new ArrayList<>(); //滤镜数据集合
    private ArrayList<ColourBgEntity> colourBgEntities = new ArrayList<>(); //纯色数据集合
    private ColourBgAdapter colourbgAdapter;         //背景颜色适配器
    private TypefaceAdapter typefaceAdapter;         //字体适配器
    private ArrayList<ExamplesEntity> examplesEntities = new ArrayList<>();   //示例图数据集合
    private ExamplesAdapter examplesAdapter;         //示例图适配器
    /**
     * getSolidColourselector fills this list and the six other colour lists with the very same
     * entity objects. An isSelection flag set through one list therefore shows in every list that
     * holds that entity.
     */
    private ArrayList<ColourBgEntity> textColourEntities = new ArrayList<>();
    private ColourBgAdapter textColourAdapter;         //纯色适配器
    private ArrayList<ColourBgEntity> projectionColourEntities = new ArrayList<>();
    private ColourBgAdapter projectionColourAdapter;         //纯色适配器

    private ArrayList<ColourBgEntity> rowColourEntities = new ArrayList<>();
    private ColourBgAdapter rowColourAdapter;         //纯色适配器
    private ArrayList<ColourBgEntity> frameColourEntities = new ArrayList<>();
    private ColourBgAdapter frameColourAdapter;         //边框颜色适配器
    private ArrayList<ColourBgEntity> graphicentityList = new ArrayList<>();
    private ColourAdapter imgAdapter;

    private ArrayList<StickersEntity> stickerEntities = new ArrayList<>();
    private StickersAdapter stickersAdapter;         //贴纸适配器

    /**
     * Inflated root views of the text overlays. Entry i pairs with entry i of writtenWordsViews,
     * and every add or remove changes both lists at the same index.
     */
    private ArrayList<View> textViewList = new ArrayList<>();  //文字View集合
    private ArrayList<WrittenWordsView> writtenWordsViews = new ArrayList<>();  //文字View集合
    /**
     * Index into writtenWordsViews of the text in edit mode, or -1. The text seek bars, colour
     * lists, frame buttons and the et_words watcher all act on this entry.
     */
    private int isTextId = -1;
    /**
     * Base panel restored when an overlay is closed or deselected: 0 is margin, 1 background, 2
     * filter and 3 stickers. It starts at 0, so the margin panel returns until the user opens
     * another base panel.
     */
    private int tag = 0;

    /**
     * Sticker root views, paired by index with stickersViews. Its size is the count checked
     * against the ten-sticker limit.
     */
    private ArrayList<View> stickersViewList = new ArrayList<>();  //贴纸View集合
    private ArrayList<StickersView> stickersViews = new ArrayList<>();  //贴纸View集合
    /**
     * Index into stickersViews of the sticker in edit mode, or -1. The sticker onClose removes the
     * entry at this index.
     */
    private int stickersId = -1;

    //标题
    private ArrayList<TypefaceEntity> typefaceEntities = new ArrayList<>();
    private ArrayList<ExamplesEntity> titleExamplesEntities = new ArrayList<>();   //示例图数据集合
    private ArrayList<ColourBgEntity> titleTextColourEntities = new ArrayList<>();
    private ColourBgAdapter titleTextColourAdapter;         //纯色适配器
    private ArrayList<ColourBgEntity> titleFrameColourEntities = new ArrayList<>();
    private ColourBgAdapter titleFrameColourAdapter;         //纯色适配器
    /**
     * Holds the same TypefaceEntity objects, in the same order, as typefaceEntities; one loop in
     * setView fills both lists.
     */
    private ArrayList<TypefaceEntity> titleTypefaces = new ArrayList<>();
    private TypefaceAdapter titleTypefaceAdapter;         //字体适配器
    private ExamplesAdapter titleExamplesAdapter;         //示例图适配器
    /**
     * Root views of the title overlays, paired by index with divisionWordsViews and with the
     * children of rl_add_words.
     */
    private ArrayList<View> titleViewList = new ArrayList<>();  //文字View集合
    private ArrayList<DivisionWordsView> divisionWordsViews = new ArrayList<>();  //文字View集合
    /**
     * Index into divisionWordsViews of the title in edit mode, or -1. Both title watchers and the
     * title seek bars write to this entry.
     */
    private int isTitleId = -1;
    /**
     * Chooses which title line a picked text colour goes to: 1 for the first line and 2 for the
     * second. img_text1_title and img_text2_title switch it.
     */
    private int txtId = 1;
    /**
     * Chooses which of the title's two frames the frame-style buttons and frame colours apply to.
     * img_text_1 sets 1, img_text_2 sets 2, and selecting or adding a title resets it to 1.
     */
    private int frameTitleId = 1;

    /**
     * Export target, built in onClick before the capture is posted. resetAllViewStates reads it on
     * the worker thread.
     */
    private String path;
    /**
     * Built by createAnimations in setView. Panel switches play slide_in_bottom on the panel that
     * opens and slide_out_bottom on each panel that closes.
     */
    private Animation slide_in_bottom, slide_out_bottom;
    /**
     * Quality passed to Bitmap.compress. The PNG branch of saveBitmapToFile sets it to 100. The
     * field is static, so a value one instance writes is still there for the next instance.
     */
    private static int quality = 0;

    /**
     * True until img_bg first opens the background panel. That first opening loads the solid
     * colour swatches and clears this flag, so later openings keep whichever background list was
     * last shown.
     */
    private boolean isBg = true;

    /**
     * One listener serves every seek bar and dispatches on the bar's id. It does not check
     * fromUser, so setProgress calls from onBt, addTextView and addTitleView also push their
     * values into the selected view whenever the progress actually changes.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()) {
                // Fillet is four times the progress (10 gives 40). It is written into every
                // ArcEntity before the template redraws.
                case R.id.sb_fillet:   //圆角
                    for (int i = 0; i < arcEntityList.size(); i++) {
                        arcEntityList.get(i).fillet = progress * 4;
                    }
                    av_template.setScaleBitmap(arcEntityList);
                    break;
                // Integer halving: progress 25 gives a margin of 12. The padding case below uses
                // the same rule.
                case R.id.sb_margin:   //边距
                    for (int i = 0; i < arcEntityList.size(); i++) {
                        arcEntityList.get(i).margin = progress / 2;
                    }
                    av_template.setScaleBitmap(arcEntityList);
                    break;
                case R.id.sb_padding:   //内边距
                    for (int i = 0; i < arcEntityList.size(); i++) {
                        arcEntityList.get(i).podding = progress / 2;
                    }
                    av_template.setScaleBitmap(arcEntityList);
                    break;
                // Projection is progress / 4 in integer arithmetic, so 30 gives 7, and 0 to 3 give
                // 0.
                case R.id.sb_projection:   //投影
                    for (int i = 0; i < arcEntityList.size(); i++) {
                        arcEntityList.get(i).projection = progress / 4;
                    }
                    av_template.setScaleBitmap(arcEntityList);
                    break;
                case R.id.sb_transparent:   //透明度
                    // Acts only when a text is selected and its index still lies inside the list.
                    if (isTextId != -1 && isTextId < writtenWordsViews.size()) {
                        // Alpha runs from 20 at progress 0 to 100 at progress 100. Progress 50
                        // gives 50 * 4 / 5 + 20 = 60. onBt reverses this with ((alpha - 20) * 5 +
                        // 3) / 4.
                        writtenWordsViews.get(isTextId).setTextAlpha((progress * 4 / 5) + 20);
                    }
                    break;
                case R.id.sb_transparent_title:   //透明度
                    if (isTitleId != -1 && isTitleId < divisionWordsViews.size()) {
                        divisionWordsViews.get(isTitleId).setTextAlpha((progress * 4 / 5) + 20);
                    }
                    break;
                // Letter spacing is (progress - 50) * 2 / 5 dp: progress 50 gives 0, 100 gives 20
                // dp and 0 gives -20 dp. The raw progress is passed along as well. The title bar
                // below uses the same mapping.
                case R.id.sb_spacing_x:   //字间距
                    if (isTextId != -1 && isTextId < writtenWordsViews.size()) {
                        writtenWordsViews.get(isTextId).setSpacingX(CommonUtils.dip2px((progress - 50) * 2 / 5f), progress);
                    }
                    break;
                case R.id.sb_spacing_x_title:   //字间距
                    if (isTitleId != -1 && isTitleId < divisionWordsViews.size()) {
                        divisionWordsViews.get(isTitleId).setSpacingX(CommonUtils.dip2px((progress - 50) * 2 / 5f), progress);
                    }
                    break;
                // Line spacing is progress / 5 dp, so 50 gives 10 dp. The text onBt turns it back
                // into progress with px2dip(getSpacingY() * 5).
                case R.id.sb_spacing_y:   //行间距
                    if (isTextId != -1 && isTextId < writtenWordsViews.size()) {
                        writtenWordsViews.get(isTextId).setSpacingY(CommonUtils.dip2px(progress / 5f));
                    }
                    break;
                // Projection width is progress / 10 as a float, so 25 gives 2.5.
                case R.id.sb_projections:   //投影宽度
                    if (isTextId != -1 && isTextId < writtenWordsViews.size()) {
                        writtenWordsViews.get(isTextId).onTextProjectionWidth(progress / 10f);
                    }
                    break;
                // Integer fifths: progress 12 gives a stroke of 2, and 0 to 4 give 0. The frame
                // fillet case below uses the same rule.
                case R.id.sb_stroke:   //描边宽度
                    if (isTextId != -1 && isTextId < writtenWordsViews.size()) {
                        writtenWordsViews.get(isTextId).setStrokeSize(progress / 5);
                    }
                    break;
                case R.id.sb_bg_frame:   //边框圆角
                    if (isTextId != -1 && isTextId < writtenWordsViews.size()) {
                        writtenWordsViews.get(isTextId).setFrameFillet(progress / 5);
                    }
                    break;
                // Proportion runs from 0 to 1, so progress 50 gives 0.5. The title onBt and
                // img_title_ok set the bar back from proportion * 100.
                case R.id.sb_proportion:   //比例
                    if (isTitleId != -1 && isTitleId < divisionWordsViews.size()) {
                        divisionWordsViews.get(isTitleId).setProportion(progress / 100f);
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

    /**
     * Colours the title line that txtId picks. Like the other colour listeners, it ignores an
     * entity whose colour is -1 and does nothing when no title is selected.
     */
    private ColourBgAdapter.OnColourClickListener onTitleItemTextClickListener = new ColourBgAdapter.OnColourClickListener() {
        @Override
        public void onItemClick(View view, int position, ColourBgEntity entity) {
            if (isTitleId != -1&&entity.colour!=-1) {
                if (txtId == 1) {
                    divisionWordsViews.get(isTitleId).setText1Colour(entity.colour);
                } else {
                    divisionWordsViews.get(isTitleId).setText2Colour(entity.colour);
                }
            }
        }
    };

    /**
     * Applies the picked colour to the frame that frameTitleId chooses on the selected title.
     */
    private ColourBgAdapter.OnColourClickListener onTitleItemFrameClickListener = new ColourBgAdapter.OnColourClickListener() {
        @Override
        public void onItemClick(View view, int position, ColourBgEntity entity) {
            if (isTitleId != -1&&entity.colour!=-1) {
                divisionWordsViews.get(isTitleId).setFrameColor(frameTitleId, entity.colour);
            }
        }
    };

    private TypefaceAdapter.OnTypefaceClickListener onTitleTypefaceClickListener = (view, position, entity) -> {
        setTitleTypeFace(view, position, entity);
    };
    /**
     * position indexes titleSList1 and titleSList2 as well as titleExamplesEntities, so both
     * arrays must be at least as long as titleSList, which builds the list. The setText calls fire
     * the title watchers, and those rewrite both lines of the selected title.
     */
    private ExamplesAdapter.OnExampleClickListener onTitleItemExampleClickListener = new ExamplesAdapter.OnExampleClickListener() {
        @Override
        public void onItemClick(View view, int position, ExamplesEntity entity) {
            for (int i = 0; i < titleExamplesEntities.size(); i++) {
                titleExamplesEntities.get(i).isSelection = 0;
            }
            titleExamplesEntities.get(position).isSelection = 1;
            titleExamplesAdapter.notifyDataSetChanged();
            et_title1.setText(BeautyUtil.titleSList1[position]);
            et_title2.setText(BeautyUtil.titleSList2[position]);
        }
    };


    /**
     * Keeps exactly one swatch marked, then passes the whole entity to ArcView, because this list
     * can hold either single colours or start and end colour pairs.
     */
    private ColourBgAdapter.OnColourClickListener onColourItemClickListener = new ColourBgAdapter.OnColourClickListener() {
        @Override
        public void onItemClick(View view, int position, ColourBgEntity entity) {
            for (int i = 0; i < colourBgEntities.size(); i++) {
                colourBgEntities.get(i).isSelection = 0;
            }
            colourBgEntities.get(position).isSelection = 1;
            colourbgAdapter.notifyDataSetChanged();
            av_template.setBgColour(entity);
        }
    };

    /**
     * Marks the swatch even when no text is selected; the colour reaches a view only while
     * isTextId is set.
     */
    private ColourBgAdapter.OnColourClickListener onProjectionItemClickListener = new ColourBgAdapter.OnColourClickListener() {
        @Override
        public void onItemClick(View view, int position, ColourBgEntity entity) {
            for (int i = 0; i < projectionColourEntities.size(); i++) {
                projectionColourEntities.get(i).isSelection = 0;
            }
            projectionColourEntities.get(position).isSelection = 1;
            projectionColourAdapter.notifyDataSetChanged();
            if (isTextId != -1&&entity.colour!=-1) {
                writtenWordsViews.get(isTextId).onTextProjectionColor(entity.colour);
            }
        }
    };

    /**
     * rowColourEntities backs the stroke colour list, so this listener sets the stroke colour of
     * the selected text.
     */
    private ColourBgAdapter.OnColourClickListener onStrokeItemClickListener = new ColourBgAdapter.OnColourClickListener() {
        @Override
        public void onItemClick(View view, int position, ColourBgEntity entity) {
            for (int i = 0; i < rowColourEntities.size(); i++) {
                rowColourEntities.get(i).isSelection = 0;
            }
            rowColourEntities.get(position).isSelection = 1;
            rowColourAdapter.notifyDataSetChanged();
            if (isTextId != -1&&entity.colour!=-1) {
                writtenWordsViews.get(isTextId).setStrokeColour(entity.colour);
            }
        }
    };

    /**
     * Image backgrounds are cached under AppConfig.IMAGE_BG by updatePath. A cached file is
     * applied at once; otherwise it is downloaded first behind the progress dialog. On a download
     * error the dialog closes and the background stays as it was.
     */
    private ColourAdapter.ColourItemClickListener imgItemClickListener = new ColourAdapter.ColourItemClickListener() {
        @Override
        public void onItemClick(View view, int position, ColourBgEntity entity) {
            File file = new File(AppConfig.IMAGE_BG + entity.updatePath);
            if (!file.exists()) {
                createDlg();
                CommonUtils.download("https://assets.example/ImgBg/" + entity.updatePath, AppConfig.IMAGE_BG + entity.updatePath, new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    // Applies the file only once it is on disk, passing the entity's bgType along.
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        closeDlg();
                        av_template.setBgBitmap(AppConfig.IMAGE_BG + entity.updatePath, entity.bgType);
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
                av_template.setBgBitmap(AppConfig.IMAGE_BG + entity.updatePath, entity.bgType);
            }
        }
    };

    private ColourBgAdapter.OnColourClickListener onFrameItemClickListener = new ColourBgAdapter.OnColourClickListener() {
        @Override
        public void onItemClick(View view, int position, ColourBgEntity entity) {
            for (int i = 0; i < frameColourEntities.size(); i++) {
                frameColourEntities.get(i).isSelection = 0;
            }
            frameColourEntities.get(position).isSelection = 1;
            frameColourAdapter.notifyDataSetChanged();
            if (isTextId != -1&&entity.colour!=-1) {
                writtenWordsViews.get(isTextId).setFrameColor(entity.colour);
            }
        }
    };

    /**
     * The number of sticker root views caps stickers at ten. The full image is stored under
     * AppConfig.IMAGE_BG by downloadPath and fetched only when missing, and the sticker view is
     * added only after the file exists. A failed download just closes the dialog.
     */
    private StickersAdapter.OnStickerClickListener onStickerItemClickListener = new StickersAdapter.OnStickerClickListener() {
        @Override
        public void onStickerClick(View view, int position, StickersEntity entity) {
            if (stickersViewList.size() < 10) {
                File file = new File(AppConfig.IMAGE_BG + entity.downloadPath);
                if (!file.exists()) {
                    createDlg();
                    CommonUtils.download("https://assets.example/stickers/" + entity.downloadPath, AppConfig.IMAGE_BG + entity.downloadPath, new FileDownloadListener() {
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
                            addStickersView(CommonUtils.getDiskBitmap(AppConfig.IMAGE_BG + entity.downloadPath));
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
                    addStickersView(CommonUtils.getDiskBitmap(AppConfig.IMAGE_BG + entity.downloadPath));
                }
            } else {
                Notification.showToastMsg("当前最多添加10张贴纸");
            }
        }
    };

    /**
     * Sets the fill colour of the selected text and keeps one swatch marked in textColourEntities.
     */
    private ColourBgAdapter.OnColourClickListener onTextItemClickListener = new ColourBgAdapter.OnColourClickListener() {
        @Override
        public void onItemClick(View view, int position, ColourBgEntity entity) {
            for (int i = 0; i < textColourEntities.size(); i++) {
                textColourEntities.get(i).isSelection = 0;
            }
            textColourEntities.get(position).isSelection = 1;
            textColourAdapter.notifyDataSetChanged();
            if (isTextId != -1&&entity.colour!=-1) {
                writtenWordsViews.get(isTextId).setTextColour(entity.colour);
            }
        }
    };

    /**
     * Sets the picked position's flag in titlePaintSelection to 1 and every other flag to 0. This
     * list is shared with FilterAdapter. The listener then builds a ColorMatrix from the picked
     * 20-value array and hands ArcView originalBitmaps as the source images.
     */
    private FilterAdapter.OnFilterClickListener onFilterClickListener = new FilterAdapter.OnFilterClickListener() {
        @Override
        public void onItemClick(View view, int position, float[] filterMatrix) {
            for (int i = 0; i < titlePaintSelection.size(); i++) {  //全部重置
                titlePaintSelection.set(i, 0);
            }
            titlePaintSelection.set(position, 1);   //选中的置1
            filterAdapter.notifyDataSetChanged();
            ColorMatrix cm = new ColorMatrix();
            cm.set(filterMatrix);
            av_template.setFilter(cm, originalBitmaps);
        }
    };

    /**
     * One 0/1 flag per entry of BeautyUtil.filter. setView fills it with zeros before
     * FilterAdapter is built with it, and the adapter and onFilterClickListener share the same
     * list.
     */
    private ArrayList<Integer> titlePaintSelection = new ArrayList<>();
    /**
     * Puts the chosen example into et_words; the et_words watcher then rewrites the selected
     * text's characters and line breaks.
     */
    private ExamplesAdapter.OnExampleClickListener onExampleItemClickListener = new ExamplesAdapter.OnExampleClickListener() {
        @Override
        public void onItemClick(View view, int position, ExamplesEntity entity) {
            for (int i = 0; i < examplesEntities.size(); i++) {
                examplesEntities.get(i).isSelection = 0;
            }
            examplesEntities.get(position).isSelection = 1;
            examplesAdapter.notifyDataSetChanged();
            et_words.setText(entity.title);
        }
    };

    /**
     * Keyboard height in pixels measured by the layout listener, with the status bar height
     * subtracted.
     */
    private int keyHeight = 0; //软键盘弹起后所占高度
    /**
     * Keyboard state seen on the previous layout pass. The spacers are resized only on a change
     * from closed to open.
     */
    private boolean isOpen = false;//判断键盘是否开启
    /**
     * Kept so addLayoutListener can remove the previous listener before adding a new one, which
     * leaves at most one registered.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = null;
    /**
     * Handles typeface clicks for body text; the title list uses onTitleTypefaceClickListener
     * instead.
     */
    private TypefaceAdapter.OnTypefaceClickListener onTypefaceClickListener = (view, position, entity) -> {
        setTextTypeFace(view, position, entity);
    };

    /**
     * This takes every text, title and sticker view out of edit mode, then captures rl_save on the
     * UI thread and writes it to path on a worker thread. The overlays are switched off first so
     * the capture shows them outside edit mode. path must be set before this runs.
     */
    private void resetAllViewStates() {
        for (int i = 0; i < writtenWordsViews.size(); i++) {
            writtenWordsViews.get(i).setIsEdit(false);
        }
        for (int i = 0; i < stickersViews.size(); i++) {
            stickersViews.get(i).setEdit(false);
        }
        for (int i = 0; i < divisionWordsViews.size(); i++) {
            divisionWordsViews.get(i).setIsEdit(false);
        }
        Bitmap bmp = captureView(rl_save);
        // The dialog closes whether saveBitmapToFile returns true or false; only a successful
        // write opens SaveSuccessAct.
        new Thread(() -> {
            saveBitmapToFile(this, bmp, path);
            runOnUiThread(() -> closeDlg());
        }).start();
    }

    /**
     * 获取模板的宽高
     *
     * @param index 比例
     */
    private void getWh(int index) {
        // Both usable sides lose 20 dp. Example: with rl_template at 1000 x 1400 px and 20 dp = 60
        // px, widthPadding is 940 and heightPadding is 1340. The cases below use these numbers.
        int widthPadding = rl_template.getWidth() - CommonUtils.dip2px(20);
        int heightPadding = rl_template.getHeight() - CommonUtils.dip2px(20);
        ViewGroup.LayoutParams cardParams = cv_template.getLayoutParams();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardParams;
        switch (index) {
            // A square with the shorter side: 940 x 940 in the example.
            case 0: //1:1
                if (widthPadding > heightPadding) {
                    params.width = heightPadding;
                    params.height = heightPadding;
                } else {
                    params.width = widthPadding;
                    params.height = widthPadding;
                }
                break;
            // Height is width * 4 / 3. Example: 940 * 4 = 3760 is not above 1340 * 3 = 4020, so
            // the card is 940 wide and 940 * 4 / 3 = 1253 high. When the first product is larger,
            // height fills the space and width becomes height * 3 / 4.
            case 1:  //4:3
                if ((widthPadding * 4) > (heightPadding * 3)) {  // 按照高度计算宽比较小
                    params.width = heightPadding * 3 / 4;
                    params.height = heightPadding;
                } else {   //按照宽度计算高比较小
                    params.width = widthPadding;
                    params.height = widthPadding * 4 / 3;
                }
                break;
            // Height is width * 3 / 4. Example: 2820 is not above 5360, so the card is 940 x 705.
            case 2:  //3:4
                if ((widthPadding * 3) > (heightPadding * 4)) {  // 按照高度计算宽比较小
                    params.width = heightPadding * 4 / 3;
                    params.height = heightPadding;
                } else {   //按照宽度计算高比较小
                    params.width = widthPadding;
                    params.height = widthPadding * 3 / 4;
                }
                break;
            // Height is width * 16 / 9. Example: 940 * 16 = 15040 exceeds 1340 * 9 = 12060, so
            // height fills at 1340 and width is 1340 * 9 / 16 = 753.
            case 3:  //16：9
                if ((widthPadding * 16) > (heightPadding * 9)) {  // 按照高度计算宽比较小
                    params.width = heightPadding * 9 / 16;
                    params.height = heightPadding;
                } else {   //按照宽度计算高比较小
                    params.width = widthPadding;
                    params.height = widthPadding * 16 / 9;
                }
                break;
            // Height is width * 9 / 16. Example: 8460 is not above 21440, so the card is 940 x
            // 528.
            case 4:   //9:16
                if ((widthPadding * 9) > (heightPadding * 16)) {  // 按照高度计算宽比较小
                    params.width = heightPadding * 16 / 9;
                    params.height = heightPadding;
                } else {   //按照宽度计算高比较小
                    params.width = widthPadding;
                    params.height = widthPadding * 9 / 16;
                }
                break;
        }
        // For an index outside 0 to 4 the params stay unchanged, and their current width and
        // height are copied into the fields.
        width = params.width;
        height = params.height;
        cv_template.setLayoutParams(params);
        // Rebuilds the template at the new size. The long-press swap calls the same method after
        // reordering the lists.
        av_template.setHeightS(colorMatrixList, arcEntityList, bitmaps, width, height);
    }

    /**
     * 捕获指定View当前的Bitmap
     *
     * @param v 指定View
     * @return Bitmap
     */
    public static Bitmap captureView(View v) {
        // For an ImageView holding a BitmapDrawable, the drawable's own bitmap is returned and
        // nothing is drawn.
        if (v instanceof ImageView) {
            Drawable drawable = ((ImageView) v).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bd = (BitmapDrawable) drawable;
                return bd.getBitmap();
            }
        }
        v.clearFocus();
        // Any other view is drawn into a new ARGB_8888 bitmap of its current size. The view must
        // already be laid out, because createBitmap rejects a zero width or height.
        Bitmap localBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        if (null != localBitmap) {
            Canvas canvas = new Canvas(localBitmap);
            v.draw(canvas);
            // Detaches the bitmap from the canvas once drawing is done.
            canvas.setBitmap(null);
        }
        return localBitmap;
    }

    /**
     * Returns the difference between the real display height and the app's display height when a
     * navigation bar is judged present, and 0 otherwise. Example: a real height of 2400 and a
     * display height of 2256 give 144.
     */
    public static int getNavigationBarHeight(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        int realSize = 0;
        int size = 0;
        try {
            // getRealMetrics is called by reflection. If that fails, realSize stays 0, and so does
            // the result.
            Class.forName("android.view.Display")
                    .getMethod("getRealMetrics", DisplayMetrics.class)
                    .invoke(display, realMetrics);
            realSize = realMetrics.heightPixels - display.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For the manufacturer matched by the Build.MANUFACTURER check, a bar counts as present
        // when the force_fsg_nav_bar setting is 0. On other devices, hasNavigationBar decides.
        if (isXiaomiDevice() ? !isForceNavBarEnabled(context) : hasNavigationBar(context)) {
            return realSize;
        }
        return size;
    }

    /**
     * On API 17 and up, context must be an Activity, because it is cast to reach the window
     * manager.
     */
    public static boolean hasNavigationBar(Context context) {
        if (Build.VERSION.SDK_INT >= 17) {
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
            Point realDisplaySize = new Point();
            Point displaySize = new Point();
            d.getSize(displaySize);
            d.getRealSize(realDisplaySize);
            // Any gap between real and usable height counts as a bar: 2400 - 2256 = 144 gives
            // true.
            int h = realDisplaySize.y - displaySize.y;
            return h != 0;
        } else {
            // Before API 17, a device with neither a permanent menu key nor a back key is taken to
            // have an on-screen bar.
            boolean menu = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !(menu || back);
        }
    }

    /**
     * 初始化动画
     */
    private void createAnimations() {
        slide_in_bottom = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        slide_out_bottom = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        // Forces the exit animation to 200 ms, whatever duration the resource sets.
        slide_out_bottom.setDuration(200);
    }

    /**
     * Reads a global setting with a default of 0, so a missing setting gives false.
     */
    public static boolean isForceNavBarEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) != 0;
    }

    public static boolean isXiaomiDevice() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Applies a title typeface. The check reads typefaceEntities, which holds the same entities in
     * the same order as titleTypefaces, so the position matches. An entry whose typeface is "no"
     * goes straight to the view. Otherwise entity.typeface is a file path, downloaded from
     * file_url when the file is missing.
     */
    private void setTitleTypeFace(View view, int position, TypefaceEntity entity) {
        if (typefaceEntities.get(position).typeface.equals("no")) {
            if (isTitleId != -1) {
                divisionWordsViews.get(isTitleId).onTextTypeface(entity.typeface);
            }
        } else {
            File file = new File(entity.typeface);
            if (!file.exists()) {   //文件不存在则先下载
                CommonUtils.download(entity.file_url, entity.typeface, new FileDownloadListener() {

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // The progress dialog opens in pending, once the download task has
                        // started.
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
                        // isTitleId is read when the download finishes, so the typeface goes to
                        // whichever title is selected at that moment, and none is applied if no
                        // title is selected.
                        if (isTitleId != -1) {
                            divisionWordsViews.get(isTitleId).onTextTypeface(entity.typeface);
                        }
                        // Refreshes the title typeface list once the file exists on disk.
                        titleTypefaceAdapter.notifyDataSetChanged();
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
                if (isTitleId != -1) {
                    divisionWordsViews.get(isTitleId).onTextTypeface(entity.typeface);
                }
            }
        }
    }

    /**
     * Body-text counterpart of setTitleTypeFace: the same check and download path, but it applies
     * to writtenWordsViews at isTextId and refreshes typefaceAdapter.
     */
    private void setTextTypeFace(View view, int position, TypefaceEntity entity) {
        if (typefaceEntities.get(position).typeface.equals("no")) {
            if (isTextId != -1) {
                writtenWordsViews.get(isTextId).onTextTypeface(entity.typeface);
            }
        } else {
            File file = new File(entity.typeface);
            if (!file.exists()) {   //文件不存在则先下载
                CommonUtils.download(entity.file_url, entity.typeface, new FileDownloadListener() {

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
                        if (isTextId != -1) {
                            writtenWordsViews.get(isTextId).onTextTypeface(entity.typeface);
                        }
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
                if (isTextId != -1) {
                    writtenWordsViews.get(isTextId).onTextTypeface(entity.typeface);
                }
            }
        }
    }

    /**
     * Clears the highlight from all six function buttons; each caller then puts shape_proportion
     * on the button that is active.
     */
    public void resetTexts() {
        img_margin.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_filter.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_bg.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_stickers.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_txt.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_title.setBackground(getResources().getDrawable(R.color.white_transparent));
    }

    /**
     * setView calls this once to install the three text watchers. The focus listeners set here do
     * nothing.
     */
    public void getTextWatcher() {
        et_words.setOnFocusChangeListener((view, flag) -> {
        });
        et_title1.setOnFocusChangeListener((view, flag) -> {
        });
        et_title2.setOnFocusChangeListener((view, flag) -> {
        });
        // Each change is split into one-character strings plus a list of line-break offsets, and
        // both are written to the selected text view.
        et_words.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Input over 100 characters is cut back to 100. The setText call runs this watcher
                // again with the shorter text, and this call then stops.
                if (s.length() > 100) {
                    et_words.setText(s.toString().substring(0, 100));
                    et_words.setSelection(et_words.getText().toString().trim().length());
                    return;
                }

                // Example: "ab\ncde\nf" splits into ab, cde and f; the characters become a, b, c,
                // d, e, f and the breaks are the running lengths 2 and 5. split drops trailing
                // empty pieces, so a final newline adds no break.
                String[] strings = s.toString().split("\n");
                ArrayList<Integer> integers = new ArrayList<>();

                // Characters are taken one UTF-16 unit at a time, with the newlines removed.
                String text = s.toString().replace("\n", "");
                ArrayList<String> strings1 = new ArrayList<>();
                for (int i = 0; i < text.length(); i++) {
                    strings1.add(text.substring(i, i + 1));
                }
                // isTextId must index a view whenever the text changes; addTextView and the edit
                // paths set it before they call setText.
                writtenWordsViews.get(isTextId).setTextWord(strings1);
                if (strings.length > 1) {
                    int length = 0;
                    for (int i = 0; i < strings.length; i++) {
                        if (i != 0) {
                            length += strings[i - 1].length();
                            integers.add(length);
                        }
                    }
                    writtenWordsViews.get(isTextId).setLineBreakList(integers);
                } else {
                    // Text without a newline clears the breaks by passing null.
                    writtenWordsViews.get(isTextId).setLineBreakList(null);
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
                // Each title line is capped at 10 characters in the same way. The setText call
                // re-runs the watcher with the shorter text, and newlines are dropped without
                // keeping any breaks.
                if (s.length() > 10) {
                    et_title1.setText(s.toString().substring(0, 10));
                    et_title1.setSelection(et_title1.getText().toString().trim().length());
                    return;
                }

                String text = s.toString().replace("\n", "");
                ArrayList<String> strings1 = new ArrayList<>();
                for (int i = 0; i < text.length(); i++) {
                    strings1.add(text.substring(i, i + 1));
                }
                // Writes the first title line of the title at isTitleId. addTitleView and the edit
                // paths set that index before they call setText.
                divisionWordsViews.get(isTitleId).setText1(strings1);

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
                String text = s.toString().replace("\n", "");
                ArrayList<String> strings1 = new ArrayList<>();
                for (int i = 0; i < text.length(); i++) {
                    strings1.add(text.substring(i, i + 1));
                }
                // Writes the second title line of the title at isTitleId.
                divisionWordsViews.get(isTitleId).setText2(strings1);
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
     * Hides every sub-panel of the text tool so that the caller can then show exactly one.
     */
    public void reset_svs() {
        rv_examples.setVisibility(View.GONE);
        ll_txt_color.setVisibility(View.GONE);
        ll_txt_details.setVisibility(View.GONE);
        ll_projection.setVisibility(View.GONE);
        ll_stroke.setVisibility(View.GONE);
        ll_bg_frame.setVisibility(View.GONE);
        rv_typeface.setVisibility(View.GONE);
    }

    /**
     * Title-tool counterpart of reset_svs; callers show one sub-panel afterwards.
     */
    public void reset_title() {
        rv_examples_title.setVisibility(View.GONE);
        ll_txt_color_title.setVisibility(View.GONE);
        ll_txt_details_title.setVisibility(View.GONE);
        ll_bg_frame_title.setVisibility(View.GONE);
        rv_typeface_title.setVisibility(View.GONE);
    }

    /**
     * 获取bitmap,并且根据不同的文件后缀保存文件
     *
     * @param context Context
     * @param path    文件绝对路径
     * @return true=成功, false=失败
     */
    public boolean saveBitmapToFile(Context context, Bitmap bitmap, String path) {
        // A null bitmap returns false without touching the file.
        if (bitmap == null) {
            return false;
        }

        File file = new File(path);
        String absolutePath = file.getAbsolutePath();
        // The extension is the text after the last dot, lowercased, so "a/b.JPG" gives jpg. With
        // no dot the whole path is taken, which matches neither name and so selects PNG.
        String fileType = absolutePath.substring(absolutePath.lastIndexOf(".") + 1, absolutePath.length()).toLowerCase();

        Bitmap.CompressFormat format;
        // Only jpg and jpeg select JPEG; every other extension writes PNG at quality 100.
        if ("jpg".equals(fileType) || "jpeg".equals(fileType)) {
            format = Bitmap.CompressFormat.JPEG;
        } else {
            format = Bitmap.CompressFormat.PNG;
            quality = 100;
        }

        // Deletes an existing file first. If the delete fails, the method returns false and writes
        // nothing.
        if (file.exists()) {
            if (!file.delete()) {
                return false;
            }
        }

        // try-with-resources closes the stream on every path. Any exception while writing or
        // broadcasting returns false, and SaveSuccessAct then does not open.
        try (FileOutputStream outputStream = new FileOutputStream(file)) {    //写入文件
            bitmap.compress(format, quality, outputStream);
            outputStream.flush();
            //发送广播，通知刷新图库的显示
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            //发送广播，通知刷新图库的显示
            BaseApplication.sContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));

            // On success, SaveSuccessAct opens on the UI thread with the saved path.
            Bundle bundle = new Bundle();
            bundle.putString("path", path);
            runOnUiThread(() -> startIntent(SaveSuccessAct.class, bundle));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds gradient swatches from the parallel colourStarts and colourEnds arrays; colourEnds
     * must be at least as long as colourStarts. The new entities replace the list, so no swatch
     * starts out marked.
     */
    public void getColourselectorBackground() {
        colourBgEntities.clear();
        for (int i = 0; i < ColourUtils.colourStarts.length; i++) {
            ColourBgEntity entity = new ColourBgEntity();
            entity.startColor = ColourUtils.colourStarts[i];
            entity.endColor = ColourUtils.colourEnds[i];
            colourBgEntities.add(entity);
        }
        colourbgAdapter.notifyDataSetChanged();
        rv_img_bg.setVisibility(View.GONE);
        rv_bg.setVisibility(View.VISIBLE);
    }

    /**
     * Builds image backgrounds from three parallel arrays: the thumbnail path, bgType and
     * updatePath. updatePath names the file that imgItemClickListener looks for or downloads.
     */
    public void getImgselectorBackground() {
        graphicentityList.clear();
        for (int i = 0; i < ColourUtils.bgList.length; i++) {
            ColourBgEntity entity = new ColourBgEntity();
            entity.imgPath = ColourUtils.bgList[i];
            entity.bgType = ColourUtils.bgTypeList[i];
            entity.updatePath = ColourUtils.bgUpdateList[i];
            graphicentityList.add(entity);
        }
        imgAdapter.notifyDataSetChanged();
        rv_img_bg.setVisibility(View.VISIBLE);
        rv_bg.setVisibility(View.GONE);
    }

    /**
     * Two-colour gradients from colourStartsB and colourEndsB, replacing whatever colourBgEntities
     * held before.
     */
    public void getBigraphColour() {
        colourBgEntities.clear();
        for (int i = 0; i < ColourUtils.colourStartsB.length; i++) {
            ColourBgEntity entity = new ColourBgEntity();
            entity.startColor = ColourUtils.colourStartsB[i];
            entity.endColor = ColourUtils.colourEndsB[i];
            colourBgEntities.add(entity);
        }
        colourbgAdapter.notifyDataSetChanged();
        rv_img_bg.setVisibility(View.GONE);
        rv_bg.setVisibility(View.VISIBLE);
    }

    /**
     * Posting to rl_template makes getWh run after layout, when rl_template has a measured width
     * and height.
     */
    public void rvTemplate2(int toolIndex) {
        rl_template.post(() -> getWh(toolIndex));
    }

    /**
     * Refills all seven colour lists from coloursList, adding each new entity to every list, then
     * notifies all seven adapters. Every one of those adapters must exist before this runs.
     */
    public void getSolidColourselector() {
        colourBgEntities.clear();
        textColourEntities.clear();
        projectionColourEntities.clear();
        rowColourEntities.clear();
        frameColourEntities.clear();
        titleTextColourEntities.clear();
        titleFrameColourEntities.clear();
        for (int i = 0; i < ColourUtils.coloursList.length; i++) {
            ColourBgEntity entity = new ColourBgEntity();
            entity.colour = ColourUtils.coloursList[i];
            colourBgEntities.add(entity);
            textColourEntities.add(entity);
            projectionColourEntities.add(entity);
            rowColourEntities.add(entity);
            frameColourEntities.add(entity);
            titleTextColourEntities.add(entity);
            titleFrameColourEntities.add(entity);
        }
        colourbgAdapter.notifyDataSetChanged();
        textColourAdapter.notifyDataSetChanged();
        projectionColourAdapter.notifyDataSetChanged();
        rowColourAdapter.notifyDataSetChanged();
        frameColourAdapter.notifyDataSetChanged();
        titleTextColourAdapter.notifyDataSetChanged();
        titleFrameColourAdapter.notifyDataSetChanged();
    }

    /**
     * Adds a sticker: the selected sticker leaves edit mode, a stickers_view is inflated and sized
     * to the card, and the new sticker is appended and selected.
     */
    public void addStickersView(Bitmap bitmap) {
        if (stickersId != -1 && stickersId < stickersViews.size()) {
            stickersViews.get(stickersId).setEdit(false);
            stickersId = -1;
        }
        View view = View.inflate(this, R.layout.stickers_view, null);
        StickersView txt_view = view.findViewById(R.id.sv_stickers);
        // Gets the whole card size, unlike text and title views, which get half of it.
        txt_view.setViewWH(width, height, 0);
        txt_view.setScaleBitmap(bitmap);
        txt_view.setClickListener(new StickersView.OnMenuClickListener() {

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onBt(StickersView view, boolean is_selection) {
                // Walks every sticker: the tapped one is selected, and every other one leaves edit
                // mode. A deselect callback changes nothing else.
                for (int i = 0; i < stickersViews.size(); i++) {
                    if (view == stickersViews.get(i)) {
                        if (is_selection) {   // 选中
                            // Only one overlay kind stays in edit mode, so selecting a sticker
                            // clears any selected text and title.
                            if (isTextId != -1) {
                                writtenWordsViews.get(isTextId).setIsEdit(false);
                                isTextId = -1;
                            }
                            if (isTitleId != -1) {
                                divisionWordsViews.get(isTitleId).setIsEdit(false);
                                isTitleId = -1;
                            }
                            stickersId = i;
                            resetTexts();
                            img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            // The sticker panel slides in only if it was hidden, and each other
                            // bottom panel that is showing slides out. tag is left unchanged.
                            if (rl_stickers.getVisibility() == View.GONE) {
                                reset_svs();
                                rl_stickers.startAnimation(slide_in_bottom);
                                rl_stickers.setVisibility(View.VISIBLE);
                                if (ll_text.getVisibility() == View.VISIBLE) {
                                    ll_text.startAnimation(slide_out_bottom);
                                    ll_text.setVisibility(View.GONE);
                                }
                                if (ll_bg.getVisibility() == View.VISIBLE) {
                                    ll_bg.startAnimation(slide_out_bottom);
                                    ll_bg.setVisibility(View.GONE);
                                }

                                if (ll_margin.getVisibility() == View.VISIBLE) {
                                    ll_margin.startAnimation(slide_out_bottom);
                                    ll_margin.setVisibility(View.GONE);
                                }
                                if (rl_filter.getVisibility() == View.VISIBLE) {
                                    rl_filter.startAnimation(slide_out_bottom);
                                    rl_filter.setVisibility(View.GONE);
                                }
                                if (ll_text_title.getVisibility() == View.VISIBLE) {
                                    ll_text_title.startAnimation(slide_out_bottom);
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
            public void onClose(StickersView view) {
                // Removes the entry at stickersId rather than looking up the view passed in, so
                // the closing sticker has to be the selected one. The three removals keep both
                // lists and rl_add_words in step.
                stickersViews.remove(stickersId);
                rl_add_words.removeView(stickersViewList.get(stickersId));
                stickersViewList.remove(stickersId);
                stickersId = -1;
            }

            @Override
            public void onTouchs(StickersView view) {

            }

            @Override
            public void onTranslation(float x, float y) {

            }

            @Override
            public void onRotationScale(float x, float y) {

            }
        });
        stickersViews.add(txt_view);
        stickersViewList.add(view);

        rl_add_words.addView(view);
        // The new sticker is last in the list, so size - 1 selects it.
        stickersId = stickersViews.size() - 1;
        if (stickersId != -1) {
            stickersViews.get(stickersId).setEdit(true);
        }
    }


    /**
     * Sets all four text frame-style markers to shape_type_no; callers then mark the current style
     * with shape_type_yes.
     */
    public void resetViews() {
        img_wu.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
        img_dotted_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
        img_solid_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
        img_solid_bg.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
    }


    /**
     * Sets all four title frame-style markers to shape_type_no; callers then mark the current
     * style.
     */
    public void resetTextViews() {
        img_wu_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
        img_dotted_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
        img_solid_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
        img_solid_bg_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));

    }

    /**
     * Focuses the field, asks for the soft keyboard and re-registers the layout listener that
     * sizes view_s and view_ss.
     */
    public void jp2KeyBoard(EditText view) { //跳至键盘
        view.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        addLayoutListener();
    }

    @Override
    protected void initView() {
        // Inflates and binds the layout; setView and setListener then use the bound fields.
        setContentView(R.layout.activity_arc);
        ButterKnife.bind(this);
    }

    /**
     * Registers a new global layout listener on the decor view after removing the one from an
     * earlier call. Each layout pass measures the visible frame again to track the keyboard.
     */
    public void addLayoutListener() {
        View rootView = getWindow().getDecorView();
        if (globalLayoutListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //判断窗口可见区域大小
                Rect r = new Rect();
                // The keyboard counts as open when the visible height is below 80% of the root
                // height. Example: a root of 2400 with r.top 72 and r.bottom 1500 gives 1428 /
                // 2400 = 0.595, which counts as open.
                rootView.getWindowVisibleDisplayFrame(r);
                //如果Window可见区域高度小于整个屏幕高度的0.8，则表示软键盘显示中，否则软键盘为隐藏状态。
                boolean isOpen = (double) (r.bottom - r.top) / rootView.getHeight() < 0.8;
                // The status bar height comes from the internal status_bar_height dimension
                // through reflection; if that fails, it stays 0.
                int statusBarHeight = 0;
                try {
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object o = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int x = Integer.parseInt(field.get(o).toString());
                    statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(x);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sizing runs only on the change from closed to open. Example: root 2400, r.bottom
                // 1500, r.top 72 and a status bar of 72 give keyHeight 2400 - 1500 + 72 - 72 =
                // 900.
                if (isOpen && !ArcAct.this.isOpen) { // 如果之前软键盘未打开
                    //获取软键盘高度，根据需要处理（如设置视图大小随软键盘的高度变化而变化）

                    keyHeight = rootView.getHeight() - r.bottom + r.top - statusBarHeight;
                    view_s.setVisibility(View.VISIBLE);
                    view_ss.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view_s.getLayoutParams();
                    // Spacer height is keyHeight when the navigation bar height is 0 or equals the
                    // status bar height. It is keyHeight - nav + status when nav is above 1.5
                    // times status, and keyHeight - nav otherwise. Example with nav 144 and status
                    // 72: 144 > 108, so 900 - 144 + 72 = 828.
                    if (getNavigationBarHeight(ArcAct.this) == 0 || getNavigationBarHeight(ArcAct.this) == statusBarHeight) { //无虚拟按键
                        params.height = keyHeight;
                    } else {  //有虚拟按键
                        if (getNavigationBarHeight(ArcAct.this) > statusBarHeight * 1.5f) { //虚拟按键可能由于虚拟按键功能关闭已经变为窄边光滑手势
                            params.height = keyHeight - getNavigationBarHeight(ArcAct.this) + statusBarHeight;
                        } else {
                            params.height = keyHeight - getNavigationBarHeight(ArcAct.this);
                        }
                    }
                    view_s.setLayoutParams(params);

                    // view_ss gets the same height, worked out by the same rule.
                    LinearLayout.LayoutParams paramss = (LinearLayout.LayoutParams) view_ss.getLayoutParams();
                    if (getNavigationBarHeight(ArcAct.this) == 0 || getNavigationBarHeight(ArcAct.this) == statusBarHeight) { //无虚拟按键
                        paramss.height = keyHeight;
                    } else {  //有虚拟按键
                        if (getNavigationBarHeight(ArcAct.this) > statusBarHeight * 1.5f) { //虚拟按键可能由于虚拟按键功能关闭已经变为窄边光滑手势
                            paramss.height = keyHeight - getNavigationBarHeight(ArcAct.this) + statusBarHeight;
                        } else {
                            paramss.height = keyHeight - getNavigationBarHeight(ArcAct.this);
                        }
                    }
                    view_ss.setLayoutParams(paramss);

                }
                // Stores this pass's state so that a later pass can detect the next change from
                // closed to open.
                ArcAct.this.isOpen = isOpen;
            }
        };
        //注册使用布局监听器
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * Every text and title leaves edit mode before the new title is added; this method does not
     * touch stickers.
     */
    public void addTitleView(String text1, String text2) {
        for (int i = 0; i < writtenWordsViews.size(); i++) {
            writtenWordsViews.get(i).setIsEdit(false);
        }
        for (int i = 0; i < divisionWordsViews.size(); i++) {
            divisionWordsViews.get(i).setIsEdit(false);
        }
        View view = View.inflate(this, R.layout.title_view, null);
        DivisionWordsView txt_view = view.findViewById(R.id.dwv_word);
        // Gets half the card size, which is 0 if getWh has not run yet.
        txt_view.setWH_hd(width / 2, height / 2, 0);
        txt_view.setIsEdit(true);
        txt_view.setClickListener(new DivisionWordsView.OnMenuClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onBt(DivisionWordsView view, boolean is_selection) {
                // The tapped title is selected, and every other title leaves edit mode.
                for (int i = 0; i < divisionWordsViews.size(); i++) {
                    if (view == divisionWordsViews.get(i)) {
                        if (is_selection) {   // 选中
                            if (isTextId != -1) {
                                writtenWordsViews.get(isTextId).setIsEdit(false);
                                isTextId = -1;
                            }
                            if (stickersId != -1) {
                                stickersViews.get(stickersId).setEdit(false);
                                stickersId = -1;
                            }
                            isTitleId = i;
                            // Sets the proportion bar from the view: 0.5 gives 50. Through the
                            // seek listener, the same value is written back.
                            sb_proportion.setProgress((int) (divisionWordsViews.get(i).proportion * 100f));
                            resetTexts();
                            img_title.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            // The title panel slides in only if it was hidden, with
                            // rv_examples_title as its first sub-panel; each other bottom panel
                            // that is showing slides out.
                            if (ll_text_title.getVisibility() == View.GONE) {
                                reset_title();
                                rv_examples_title.setVisibility(View.VISIBLE);
                                ll_text_title.startAnimation(slide_in_bottom);
                                ll_text_title.setVisibility(View.VISIBLE);
                                if (ll_bg.getVisibility() == View.VISIBLE) {
                                    ll_bg.startAnimation(slide_out_bottom);
                                    ll_bg.setVisibility(View.GONE);
                                }

                                if (ll_margin.getVisibility() == View.VISIBLE) {
                                    ll_margin.startAnimation(slide_out_bottom);
                                    ll_margin.setVisibility(View.GONE);
                                }
                                if (rl_filter.getVisibility() == View.VISIBLE) {
                                    rl_filter.startAnimation(slide_out_bottom);
                                    rl_filter.setVisibility(View.GONE);
                                }
                                if (rl_stickers.getVisibility() == View.VISIBLE) {
                                    rl_stickers.startAnimation(slide_out_bottom);
                                    rl_stickers.setVisibility(View.GONE);
                                }
                                if (ll_text.getVisibility() == View.VISIBLE) {
                                    ll_text.startAnimation(slide_out_bottom);
                                    ll_text.setVisibility(View.GONE);
                                }

                            }
                            // This reverses the alpha mapping in the seek listener. Alpha 60 gives
                            // (40 * 5 + 3) / 4 = 50.
                            sb_transparent_title.setProgress(((divisionWordsViews.get(i).getTxtAlpha() - 20) * 5 + 3) / 4);
                            // Restores the letter-spacing bar from the value stored in the view.
                            sb_spacing_x_title.setProgress(divisionWordsViews.get(i).getSpacingX());
                            // The markers show frame 1's style, since selecting a title resets
                            // frameTitleId to 1.
                            if (isTitleId != -1 && isTitleId < divisionWordsViews.size()) {
                                img_text_1.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                img_text_2.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                                frameTitleId = 1;
                                resetTextViews();
                                if (divisionWordsViews.get(isTitleId).frame_type1 == 0) {   //无边框
                                    img_wu_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                } else if (divisionWordsViews.get(isTitleId).frame_type1 == 1) {  //虚线描边
                                    img_dotted_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                } else if (divisionWordsViews.get(isTitleId).frame_type1 == 2) {  //描边衬底
                                    img_solid_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                } else if (divisionWordsViews.get(isTitleId).frame_type1 == 3) {  //描边
                                    img_solid_bg_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                }
                            }
                        } else {   //取消选中
                            // Deselecting closes the title editor and keyboard, clears isTitleId
                            // and slides back the base panel that tag names.
                            ll_title.setVisibility(View.GONE);
                            hideKeyboard();
                            isTitleId = -1;
                            switch (tag) {
                                case 0:
                                    ll_margin.startAnimation(slide_in_bottom);
                                    ll_margin.setVisibility(View.VISIBLE);
                                    resetTexts();
                                    img_margin.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                    break;
                                case 1:
                                    ll_bg.startAnimation(slide_in_bottom);
                                    ll_bg.setVisibility(View.VISIBLE);
                                    resetTexts();
                                    img_bg.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                    break;
                                case 2:
                                    rl_filter.startAnimation(slide_in_bottom);
                                    rl_filter.setVisibility(View.VISIBLE);
                                    resetTexts();
                                    img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                    break;
                                case 3:
                                    rl_stickers.startAnimation(slide_in_bottom);
                                    rl_stickers.setVisibility(View.VISIBLE);
                                    resetTexts();
                                    img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                    break;
                            }
                            if (ll_text_title.getVisibility() == View.VISIBLE) {
                                ll_text_title.startAnimation(slide_out_bottom);
                                ll_text_title.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        divisionWordsViews.get(i).setIsEdit(false);
                    }
                }
            }

            // Opens the title editor and loads both lines; the watchers then write the same text
            // back into the selected title.
            @Override
            public void onEdit(String words_s1, String words_s2) {
                ll_title.setVisibility(View.VISIBLE);
                jp2KeyBoard(et_title1);
                et_title1.setText(words_s1);
                et_title2.setText(words_s2);
            }

            @Override
            public void onClose() {
                // Removes the selected title from the parent and from both lists at the same
                // index, then restores the panel that tag names.
                if (isTitleId != -1) {  //只要是点击的删除一律恢复至初始化状态
                    rl_add_words.removeView(titleViewList.get(isTitleId));
                    titleViewList.remove(isTitleId);
                    divisionWordsViews.remove(isTitleId);
                    isTitleId = -1;
                    switch (tag) {
                        case 0:
                            ll_margin.startAnimation(slide_in_bottom);
                            ll_margin.setVisibility(View.VISIBLE);
                            resetTexts();
                            img_margin.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        case 1:
                            ll_bg.startAnimation(slide_in_bottom);
                            ll_bg.setVisibility(View.VISIBLE);
                            resetTexts();
                            img_bg.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        case 2:
                            rl_filter.startAnimation(slide_in_bottom);
                            rl_filter.setVisibility(View.VISIBLE);
                            resetTexts();
                            img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        case 3:
                            rl_stickers.startAnimation(slide_in_bottom);
                            rl_stickers.setVisibility(View.VISIBLE);
                            resetTexts();
                            img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                    }
                    if (ll_text_title.getVisibility() == View.VISIBLE) {
                        ll_text_title.startAnimation(slide_out_bottom);
                        ll_text_title.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTranslation(float x, float y) {

            }

            @Override
            public void onRotationScale(float x, float y) {

            }
        });

        // The new title is appended and selected before its text is set, because the title
        // watchers write to isTitleId.
        titleViewList.add(view);
        divisionWordsViews.add(txt_view);

        rl_add_words.addView(view);
        isTitleId = titleViewList.size() - 1;
        et_title1.setText(text1);
        et_title2.setText(text2);
        // Resets the title bars to full alpha, no extra spacing and proportion 0.5; each change
        // goes through the seek listener to the new title.
        sb_transparent_title.setProgress(100);
        sb_spacing_x_title.setProgress(50);
        sb_proportion.setProgress(50);
    }

    /**
     * peekDecorView returns null before the decor exists, and in that case nothing is hidden.
     */
    protected void hideKeyboard() {
        InputMethodManager inputMthodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//隐藏软键盘
        View view = getWindow().peekDecorView();
        if (view != null) {
            inputMthodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked item is used.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (RESULT_OK == resultCode && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Decoding, shrinking and rotation run on a worker thread behind the progress dialog.
            createDlg();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = CommonUtils.getDiskBitmap(selectList.get(0).getPath());
                    // Bitmaps above 10,000,000 by ImgUtils.getBitmapSize go through sizeCompress
                    // before use.
                    if (ImgUtils.getBitmapSize(bitmap) > 10000000) {  // 如果图片大于10M
                        bitmap = ImgUtils.sizeCompress(2, bitmap);  //图片压缩
                    }
                    // Reads the rotation stored for the file and turns the bitmap by it when it is
                    // not 0.
                    int digree = ImageCompressKits.readPictureDegree(selectList.get(0).getPath());
                    if (digree != 0) {
                        bitmap = ImageCompressKits.rotateBitmap(bitmap, digree); //旋转角度
                    }
                    // The pick replaces the slot at av_template.position in the path, bitmap and
                    // original lists, on the UI thread. img_replace starts the picker only when
                    // that position is not -1.
                    Bitmap picked = bitmap;
                    runOnUiThread(() -> {
                        imagePaths.set(av_template.position, selectList.get(0).getPath());
                        bitmaps.set(av_template.position, picked);   //显示图片
                        originalBitmaps.set(av_template.position, picked);   //显示图片
                        av_template.setBitmap(bitmaps.get(av_template.position));
                        closeDlg();
                    });
                }
            }).start();
        }
    }


    /**
     * Back asks for confirmation; only the dialog's button calls finish.
     */
    @Override
    public void onBackPressed() {
        ToastDialog dialog = new ToastDialog(this);
        dialog.setContent("当前制作内容未保存，是否确定退出？");
        dialog.setButtonListener(this::finish);
        dialog.showDialog();
    }

    @Override
    public void onClick(View view) {
        // Every tool button and panel control registered in setListener dispatches here by view
        // id.
        switch (view.getId()) {
            case R.id.img_close: //返回首页
                onBackPressed();
                break;
            case R.id.ll_export:  //导出
                // Logs an analytics event, then shows the progress dialog that resetAllViewStates
                // closes after the write.
                MobclickAgent.onEvent(this, "img_arc");
                createDlg();
                File file = new File(AppConfig.IMAGE_SAVE);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The .png suffix sends saveBitmapToFile down its PNG branch, and the millisecond
                // timestamp gives each export its own name.
                path = AppConfig.IMAGE_SAVE + "png_" + System.currentTimeMillis() + ".png";
                // ArcView drops its slot selection before the capture.
                av_template.setDeselect();
                // The capture is posted to the UI thread and the save then runs on a worker
                // thread. The dialog opened above is closed once the save is done.
                rl_save.post(() -> resetAllViewStates());
                break;
            case R.id.img_rotate:  //旋转
                // Rotates by 90 degrees. The two flip calls below pass 0 degrees, with 1 on the
                // mirrored axis and -1 on the other.
                av_template.setRotate(false, 90, -1, -1, originalBitmaps);
                break;
            case R.id.img_flip_x:  //水平翻转
                av_template.setRotate(false, 0, 1, -1, originalBitmaps);
                break;
            case R.id.img_flip_y:  //垂直翻转
                av_template.setRotate(false, 0, -1, 1, originalBitmaps);
                break;
            case R.id.img_bg:    //功能 背景
                resetTexts();
                img_bg.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                // The panel opens only if it was hidden. The selected text, title and sticker
                // leave edit mode, tag becomes 1, and every other open panel slides out.
                if (ll_bg.getVisibility() == View.GONE) {
                    if (isTextId != -1) {
                        writtenWordsViews.get(isTextId).setIsEdit(false);
                        isTextId = -1;
                    }
                    if (isTitleId != -1) {
                        divisionWordsViews.get(isTitleId).setIsEdit(false);
                        isTitleId = -1;
                    }
                    if (stickersId != -1) {
                        stickersViews.get(stickersId).setEdit(false);
                        stickersId = -1;
                    }
                    tag = 1;
                    ll_bg.startAnimation(slide_in_bottom);
                    ll_bg.setVisibility(View.VISIBLE);

                    // The first opening loads the solid colour swatches; later openings keep
                    // whichever list was last chosen.
                    if (isBg) {
                        isBg = false;
                        getSolidColourselector();
                        rv_img_bg.setVisibility(View.GONE);
                        rv_bg.setVisibility(View.VISIBLE);
                    }

                    if (ll_margin.getVisibility() == View.VISIBLE) {
                        ll_margin.startAnimation(slide_out_bottom);
                        ll_margin.setVisibility(View.GONE);
                    }

                    if (rl_filter.getVisibility() == View.VISIBLE) {
                        rl_filter.startAnimation(slide_out_bottom);
                        rl_filter.setVisibility(View.GONE);
                    }

                    if (rl_stickers.getVisibility() == View.VISIBLE) {
                        rl_stickers.startAnimation(slide_out_bottom);
                        rl_stickers.setVisibility(View.GONE);
                    }
                    if (ll_text.getVisibility() == View.VISIBLE) {
                        ll_text.startAnimation(slide_out_bottom);
                        ll_text.setVisibility(View.GONE);
                    }
                    if (ll_text_title.getVisibility() == View.VISIBLE) {
                        ll_text_title.startAnimation(slide_out_bottom);
                        ll_text_title.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.img_margin:    //功能 边距
                resetTexts();
                img_margin.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                // Same pattern for the margin panel, with tag set to 0.
                if (ll_margin.getVisibility() == View.GONE) {
                    if (isTextId != -1) {
                        writtenWordsViews.get(isTextId).setIsEdit(false);
                        isTextId = -1;
                    }
                    if (isTitleId != -1) {
                        divisionWordsViews.get(isTitleId).setIsEdit(false);
                        isTitleId = -1;
                    }
                    if (stickersId != -1) {
                        stickersViews.get(stickersId).setEdit(false);
                        stickersId = -1;
                    }
                    tag = 0;
                    ll_margin.startAnimation(slide_in_bottom);
                    ll_margin.setVisibility(View.VISIBLE);
                    if (ll_bg.getVisibility() == View.VISIBLE) {
                        ll_bg.startAnimation(slide_out_bottom);
                        ll_bg.setVisibility(View.GONE);
                    }
                    if (rl_filter.getVisibility() == View.VISIBLE) {
                        rl_filter.startAnimation(slide_out_bottom);
                        rl_filter.setVisibility(View.GONE);
                    }
                    if (rl_stickers.getVisibility() == View.VISIBLE) {
                        rl_stickers.startAnimation(slide_out_bottom);
                        rl_stickers.setVisibility(View.GONE);
                    }
                    if (ll_text.getVisibility() == View.VISIBLE) {
                        ll_text.startAnimation(slide_out_bottom);
                        ll_text.setVisibility(View.GONE);
                    }
                    if (ll_text_title.getVisibility() == View.VISIBLE) {
                        ll_text_title.startAnimation(slide_out_bottom);
                        ll_text_title.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.img_filter:   //滤镜
                resetTexts();
                img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                // Same pattern for the filter panel, with tag set to 2.
                if (rl_filter.getVisibility() == View.GONE) {
                    if (isTextId != -1) {
                        writtenWordsViews.get(isTextId).setIsEdit(false);
                        isTextId = -1;
                    }
                    if (isTitleId != -1) {
                        divisionWordsViews.get(isTitleId).setIsEdit(false);
                        isTitleId = -1;
                    }
                    if (stickersId != -1) {
                        stickersViews.get(stickersId).setEdit(false);
                        stickersId = -1;
                    }
                    tag = 2;
                    rl_filter.startAnimation(slide_in_bottom);
                    rl_filter.setVisibility(View.VISIBLE);
                    if (ll_bg.getVisibility() == View.VISIBLE) {
                        ll_bg.startAnimation(slide_out_bottom);
                        ll_bg.setVisibility(View.GONE);

                    }

                    if (ll_margin.getVisibility() == View.VISIBLE) {
                        ll_margin.startAnimation(slide_out_bottom);
                        ll_margin.setVisibility(View.GONE);
                    }

                    if (rl_stickers.getVisibility() == View.VISIBLE) {
                        rl_stickers.startAnimation(slide_out_bottom);
                        rl_stickers.setVisibility(View.GONE);
                    }
                    if (ll_text.getVisibility() == View.VISIBLE) {
                        ll_text.startAnimation(slide_out_bottom);
                        ll_text.setVisibility(View.GONE);
                    }
                    if (ll_text_title.getVisibility() == View.VISIBLE) {
                        ll_text_title.startAnimation(slide_out_bottom);
                        ll_text_title.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.img_stickers:   //贴纸
                resetTexts();
                img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                // Same pattern for the sticker panel, with tag set to 3.
                if (rl_stickers.getVisibility() == View.GONE) {
                    if (isTextId != -1) {
                        writtenWordsViews.get(isTextId).setIsEdit(false);
                        isTextId = -1;
                    }
                    if (isTitleId != -1) {
                        divisionWordsViews.get(isTitleId).setIsEdit(false);
                        isTitleId = -1;
                    }
                    if (stickersId != -1) {
                        stickersViews.get(stickersId).setEdit(false);
                        stickersId = -1;
                    }
                    tag = 3;
                    rl_stickers.startAnimation(slide_in_bottom);
                    rl_stickers.setVisibility(View.VISIBLE);
                    if (ll_bg.getVisibility() == View.VISIBLE) {
                        ll_bg.startAnimation(slide_out_bottom);
                        ll_bg.setVisibility(View.GONE);

                    }
                    if (ll_margin.getVisibility() == View.VISIBLE) {
                        ll_margin.startAnimation(slide_out_bottom);
                        ll_margin.setVisibility(View.GONE);
                    }
                    if (ll_text.getVisibility() == View.VISIBLE) {
                        ll_text.startAnimation(slide_out_bottom);
                        ll_text.setVisibility(View.GONE);
                    }

                    if (rl_filter.getVisibility() == View.VISIBLE) {
                        rl_filter.startAnimation(slide_out_bottom);
                        rl_filter.setVisibility(View.GONE);
                    }
                    if (ll_text_title.getVisibility() == View.VISIBLE) {
                        ll_text_title.startAnimation(slide_out_bottom);
                        ll_text_title.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.img_txt:  //功能 文字
                resetTexts();
                img_txt.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                // Opening the text tool always adds a new text from the first example. tag is not
                // changed, so closing the text returns to the last base panel.
                if (ll_text.getVisibility() == View.GONE) {
                    if (isTitleId != -1) {
                        divisionWordsViews.get(isTitleId).setIsEdit(false);
                        isTitleId = -1;
                    }
                    if (stickersId != -1) {
                        stickersViews.get(stickersId).setEdit(false);
                        stickersId = -1;
                    }

                    reset_svs();
                    rv_examples.setVisibility(View.VISIBLE);
                    ll_text.startAnimation(slide_in_bottom);
                    ll_text.setVisibility(View.VISIBLE);
                    if (ll_bg.getVisibility() == View.VISIBLE) {
                        ll_bg.startAnimation(slide_out_bottom);
                        ll_bg.setVisibility(View.GONE);
                    }

                    if (ll_margin.getVisibility() == View.VISIBLE) {
                        ll_margin.startAnimation(slide_out_bottom);
                        ll_margin.setVisibility(View.GONE);
                    }
                    if (rl_filter.getVisibility() == View.VISIBLE) {
                        rl_filter.startAnimation(slide_out_bottom);
                        rl_filter.setVisibility(View.GONE);
                    }
                    if (rl_stickers.getVisibility() == View.VISIBLE) {
                        rl_stickers.startAnimation(slide_out_bottom);
                        rl_stickers.setVisibility(View.GONE);
                    }
                    if (ll_text_title.getVisibility() == View.VISIBLE) {
                        ll_text_title.startAnimation(slide_out_bottom);
                        ll_text_title.setVisibility(View.GONE);
                    }
                    // addTextView deselects every other text and selects the new one, and setting
                    // et_words runs the watcher on it.
                    addTextView(examplesEntities.get(0).title);
                    if (isTextId != -1 && isTextId < writtenWordsViews.size()) {
                        // Marks the new text's frame style on the style buttons.
                        resetViews();

                        if (writtenWordsViews.get(isTextId).frame_type == 0) {   //无边框
                            img_wu.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (writtenWordsViews.get(isTextId).frame_type == 1) {  //虚线描边
                            img_dotted_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (writtenWordsViews.get(isTextId).frame_type == 2) {  //描边衬底
                            img_solid_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (writtenWordsViews.get(isTextId).frame_type == 3) {  //描边
                            img_solid_bg.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        }
                    }
                }
                break;
            case R.id.img_title:  //功能 标题
                resetTexts();
                img_title.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                // Opening the title tool adds a title from the first entries of titleSList1 and
                // titleSList2, then shows frame 1's style on the markers.
                if (ll_text_title.getVisibility() == View.GONE) {
                    if (isTextId != -1) {
                        writtenWordsViews.get(isTextId).setIsEdit(false);
                        isTextId = -1;
                    }
                    if (stickersId != -1) {
                        stickersViews.get(stickersId).setEdit(false);
                        stickersId = -1;
                    }
                    reset_title();
                    rv_examples_title.setVisibility(View.VISIBLE);
                    ll_text_title.startAnimation(slide_in_bottom);
                    ll_text_title.setVisibility(View.VISIBLE);
                    if (ll_bg.getVisibility() == View.VISIBLE) {
                        ll_bg.startAnimation(slide_out_bottom);
                        ll_bg.setVisibility(View.GONE);
                    }

                    if (ll_margin.getVisibility() == View.VISIBLE) {
                        ll_margin.startAnimation(slide_out_bottom);
                        ll_margin.setVisibility(View.GONE);
                    }
                    if (rl_filter.getVisibility() == View.VISIBLE) {
                        rl_filter.startAnimation(slide_out_bottom);
                        rl_filter.setVisibility(View.GONE);
                    }
                    if (rl_stickers.getVisibility() == View.VISIBLE) {
                        rl_stickers.startAnimation(slide_out_bottom);
                        rl_stickers.setVisibility(View.GONE);
                    }
                    if (ll_text.getVisibility() == View.VISIBLE) {
                        ll_text.startAnimation(slide_out_bottom);
                        ll_text.setVisibility(View.GONE);
                    }
                    addTitleView(BeautyUtil.titleSList1[0], BeautyUtil.titleSList2[0]);
                    if (isTitleId != -1 && isTitleId < divisionWordsViews.size()) {
                        img_text_1.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        img_text_2.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                        frameTitleId = 1;
                        resetTextViews();
                        if (divisionWordsViews.get(isTitleId).frame_type1 == 0) {   //无边框
                            img_wu_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (divisionWordsViews.get(isTitleId).frame_type1 == 1) {  //虚线描边
                            img_dotted_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (divisionWordsViews.get(isTitleId).frame_type1 == 2) {  //描边衬底
                            img_solid_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        } else if (divisionWordsViews.get(isTitleId).frame_type1 == 3) {  //描边
                            img_solid_bg_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                        }
                    }
                }
                break;
            case R.id.img_replace:
            case R.id.img_replace_:
                // The picker starts only when an image slot is selected, because onActivityResult
                // writes to that slot. It asks for one image.
                if (av_template.position != -1) {
                    ImgUtils.getImagUrl(this, PictureMimeType.ofImage(), 1, false);
                } else {
                    Notification.showToastMsg("请选中需要替换的图片");
                }

                break;
            case R.id.img_ok:  //保存文字
                ll_words.setVisibility(View.GONE);
                hideKeyboard();
                // Empty text removes the selected text. If texts remain, the first one goes into
                // edit mode and isTextId becomes 0, with the panels left as they are; if none
                // remain, the panel that tag names comes back.
                if (TextUtils.isEmpty(et_words.getText().toString())) {  //如果没有文字则删除当前ViewId;没有或者多个则重置
                    if (isTextId != -1) {
                        rl_add_words.removeView(textViewList.get(isTextId));
                        textViewList.remove(isTextId);
                        writtenWordsViews.remove(isTextId);
                        isTextId = -1;
                    }
                    if (writtenWordsViews.size() > 0) {
                        isTextId = 0;
                        writtenWordsViews.get(0).setIsEdit(true);
                    } else {
                        switch (tag) {
                            case 0:
                                ll_margin.startAnimation(slide_in_bottom);
                                ll_margin.setVisibility(View.VISIBLE);
                                resetTexts();
                                img_margin.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                break;
                            case 1:
                                ll_bg.startAnimation(slide_in_bottom);
                                ll_bg.setVisibility(View.VISIBLE);
                                resetTexts();
                                img_bg.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                break;
                            case 2:
                                rl_filter.startAnimation(slide_in_bottom);
                                rl_filter.setVisibility(View.VISIBLE);
                                resetTexts();
                                img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                break;
                            case 3:
                                rl_stickers.startAnimation(slide_in_bottom);
                                rl_stickers.setVisibility(View.VISIBLE);
                                resetTexts();
                                img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                break;
                        }
                        if (ll_text.getVisibility() == View.VISIBLE) {
                            ll_text.startAnimation(slide_out_bottom);
                            ll_text.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case R.id.img_title_ok:  //保存文字
                ll_title.setVisibility(View.GONE);
                hideKeyboard();
                // A title is removed only when both lines are empty. The rest follows the text
                // case, and the proportion bar is set from the title that is now selected.
                if (TextUtils.isEmpty(et_title1.getText().toString()) && TextUtils.isEmpty(et_title2.getText().toString())) {  //如果没有文字则删除当前ViewId;没有或者多个则重置
                    if (isTitleId != -1) {
                        rl_add_words.removeView(titleViewList.get(isTitleId));
                        titleViewList.remove(isTitleId);
                        divisionWordsViews.remove(isTitleId);
                        isTitleId = -1;
                    }
                    if (divisionWordsViews.size() > 0) {
                        isTitleId = 0;
                        divisionWordsViews.get(0).setIsEdit(true);
                        sb_proportion.setProgress((int) (divisionWordsViews.get(0).proportion * 100f));
                    } else {
                        switch (tag) {
                            case 0:
                                ll_margin.startAnimation(slide_in_bottom);
                                ll_margin.setVisibility(View.VISIBLE);
                                resetTexts();
                                img_margin.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                break;
                            case 1:
                                ll_bg.startAnimation(slide_in_bottom);
                                ll_bg.setVisibility(View.VISIBLE);
                                resetTexts();
                                img_bg.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                break;
                            case 2:
                                rl_filter.startAnimation(slide_in_bottom);
                                rl_filter.setVisibility(View.VISIBLE);
                                resetTexts();
                                img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                break;
                            case 3:
                                rl_stickers.startAnimation(slide_in_bottom);
                                rl_stickers.setVisibility(View.VISIBLE);
                                resetTexts();
                                img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                break;
                        }
                        if (ll_text_title.getVisibility() == View.VISIBLE) {
                            ll_text_title.startAnimation(slide_out_bottom);
                            ll_text_title.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case R.id.img_txt_edit:  //编辑文字
                // Opens the editor for the selected text; setText loads its words, and the watcher
                // writes them back.
                if (isTextId != -1) {   //展示编辑框
                    ll_words.setVisibility(View.VISIBLE);
                    jp2KeyBoard(et_words);
                    et_words.setText(writtenWordsViews.get(isTextId).getWords());
                }
                break;
            case R.id.img_txt_edit_title:  //编辑文字
                if (isTitleId != -1) {   //展示编辑框
                    ll_title.setVisibility(View.VISIBLE);
                    jp2KeyBoard(et_title1);
                    et_title1.setText(divisionWordsViews.get(isTitleId).getWords(divisionWordsViews.get(isTitleId).word1List));
                    et_title2.setText(divisionWordsViews.get(isTitleId).getWords(divisionWordsViews.get(isTitleId).word2List));
                }
                break;
            case R.id.img_txt_add:  //复制文字
                // Duplicates the selected text's words as a new text, which becomes the selected
                // one.
                if (isTextId != -1) {
                    addTextView(writtenWordsViews.get(isTextId).getWords());
                }
                break;
            case R.id.img_txt_add_title:  //复制文字
                // Duplicates the selected title's two lines as a new title, which becomes the
                // selected one.
                if (isTitleId != -1) {
                    addTitleView(divisionWordsViews.get(isTitleId).getWords(divisionWordsViews.get(isTitleId).word1List), divisionWordsViews.get(isTitleId).getWords(divisionWordsViews.get(isTitleId).word2List));
                }
                break;
            // Each sub-panel button below hides its tool's sub-panels, then shows the one it
            // names.
            case R.id.img_txt_color:
                reset_svs();
                ll_txt_color.setVisibility(View.VISIBLE);
                break;
            case R.id.img_txt_color_title:
                reset_title();
                ll_txt_color_title.setVisibility(View.VISIBLE);
                break;
            case R.id.img_txt_resources:
                reset_svs();
                rv_examples.setVisibility(View.VISIBLE);
                break;
            case R.id.img_txt_resources_title:
                reset_title();
                rv_examples_title.setVisibility(View.VISIBLE);
                break;
            case R.id.img_typeface:
                reset_svs();
                rv_typeface.setVisibility(View.VISIBLE);
                break;
            case R.id.img_typeface_title:
                reset_title();
                rv_typeface_title.setVisibility(View.VISIBLE);
                break;
            case R.id.img_txt_details_title:
                reset_title();
                ll_txt_details_title.setVisibility(View.VISIBLE);
                break;
            case R.id.img_bg_frame:
                reset_svs();
                ll_bg_frame.setVisibility(View.VISIBLE);
                break;
            case R.id.img_bg_frame_title:
                reset_title();
                ll_bg_frame_title.setVisibility(View.VISIBLE);
                break;
            case R.id.img_txt_details:
                reset_svs();
                ll_txt_details.setVisibility(View.VISIBLE);
                break;
            case R.id.img_projection:
                reset_svs();
                ll_projection.setVisibility(View.VISIBLE);
                break;
            case R.id.img_stroke:
                reset_svs();
                ll_stroke.setVisibility(View.VISIBLE);
                break;
            // Alignment codes for setTextType: 0 is left, 1 centre, 2 right, and 3 is the mode
            // behind img_txt_s.
            case R.id.img_txt_l:     //设置字符格式 左对齐
                if (isTextId != -1 && isTextId < writtenWordsViews.size()) {
                    writtenWordsViews.get(isTextId).setTextType(0);
                }
                break;
            case R.id.img_txt_r:   //设置字符格式 右对齐
                if (isTextId != -1 && isTextId < writtenWordsViews.size()) {
                    writtenWordsViews.get(isTextId).setTextType(2);
                }
                break;
            case R.id.img_txt_c:     //设置字符格式 居中对齐
                if (isTextId != -1 && isTextId < writtenWordsViews.size()) {
                    writtenWordsViews.get(isTextId).setTextType(1);
                }
                break;
            case R.id.img_txt_s:  //设置字符格式 衬字模式
                if (isTextId != -1 && isTextId < writtenWordsViews.size()) {
                    writtenWordsViews.get(isTextId).setTextType(3);
                }
                break;
            // true lays out text horizontally and false vertically, for both body text and titles.
            case R.id.img_level:  //文字布局 文字横排
                if (isTextId != -1 && isTextId < writtenWordsViews.size()) {
                    writtenWordsViews.get(isTextId).setIsLevel(true);
                }
                break;
            case R.id.img_level_title:  //文字布局 文字横排
                if (isTitleId != -1 && isTitleId < divisionWordsViews.size()) {
                    divisionWordsViews.get(isTitleId).setIsLevel(true);
                }
                break;
            case R.id.img_vertical:   //文字布局 文字竖排
                if (isTextId != -1 && isTextId < writtenWordsViews.size()) {
                    writtenWordsViews.get(isTextId).setIsLevel(false);
                }
                break;
            case R.id.img_vertical_title:   //文字布局 文字竖排
                if (isTitleId != -1 && isTitleId < divisionWordsViews.size()) {
                    divisionWordsViews.get(isTitleId).setIsLevel(false);
                }
                break;
            case R.id.img_close_txt:    //关闭文字
                // Removes the text the same way the text view's onClose does, then restores the
                // panel that tag names.
                if (isTextId != -1) {  //只要是点击的删除一律恢复至初始化状态
                    rl_add_words.removeView(textViewList.get(isTextId));
                    textViewList.remove(isTextId);
                    writtenWordsViews.remove(isTextId);
                    isTextId = -1;
                    switch (tag) {
                        case 0:
                            ll_margin.startAnimation(slide_in_bottom);
                            ll_margin.setVisibility(View.VISIBLE);
                            resetTexts();
                            img_margin.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        case 1:
                            ll_bg.startAnimation(slide_in_bottom);
                            ll_bg.setVisibility(View.VISIBLE);
                            resetTexts();
                            img_bg.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        case 2:
                            rl_filter.startAnimation(slide_in_bottom);
                            rl_filter.setVisibility(View.VISIBLE);
                            resetTexts();
                            img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        case 3:
                            rl_stickers.startAnimation(slide_in_bottom);
                            rl_stickers.setVisibility(View.VISIBLE);
                            resetTexts();
                            img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                    }
                    if (ll_text.getVisibility() == View.VISIBLE) {
                        ll_text.startAnimation(slide_out_bottom);
                        ll_text.setVisibility(View.GONE);
                    }
                }
                break;
            // Reloads the solid swatches into all seven colour lists and shows rv_bg in place of
            // rv_img_bg.
            case R.id.img_solid_color:   //纯色背景
                getSolidColourselector();
                rv_img_bg.setVisibility(View.GONE);
                rv_bg.setVisibility(View.VISIBLE);
                break;
            case R.id.img_solid_bg:  //框衬
                // Frame style codes 3, 2, 1 and 0 match the frame_type checks used when a text is
                // selected. The marker moves even when no text is selected.
                if (isTextId != -1 && isTextId < writtenWordsViews.size()) {
                    writtenWordsViews.get(isTextId).setFrameType(3);
                }

                resetViews();
                img_solid_bg.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_solid_line:    //描边衬底
                if (isTextId != -1 && isTextId < writtenWordsViews.size()) {
                    writtenWordsViews.get(isTextId).setFrameType(2);
                }
                resetViews();

                img_solid_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_dotted_line:   //虚线描边
                if (isTextId != -1 && isTextId < writtenWordsViews.size()) {
                    writtenWordsViews.get(isTextId).setFrameType(1);
                }
                resetViews();

                img_dotted_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_wu:   //无描边

                if (isTextId != -1 && isTextId < writtenWordsViews.size()) {
                    writtenWordsViews.get(isTextId).setFrameType(0);
                }
                resetViews();
                img_wu.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_wu_title:   //无描边
                // Title frame styles go to the frame that frameTitleId chooses.
                if (isTitleId != -1 && isTitleId < divisionWordsViews.size()) {
                    divisionWordsViews.get(isTitleId).setFrameType(frameTitleId, 0);
                }
                resetTextViews();
                img_wu_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_dotted_line_title:   //虚线描边
                if (isTitleId != -1 && isTitleId < divisionWordsViews.size()) {
                    divisionWordsViews.get(isTitleId).setFrameType(frameTitleId, 1);
                }
                resetTextViews();
                img_dotted_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_solid_line_title:    //描边衬底
                if (isTitleId != -1 && isTitleId < divisionWordsViews.size()) {
                    divisionWordsViews.get(isTitleId).setFrameType(frameTitleId, 2);
                }
                resetTextViews();
                img_solid_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            case R.id.img_solid_bg_title:  //框衬
                if (isTitleId != -1 && isTitleId < divisionWordsViews.size()) {
                    divisionWordsViews.get(isTitleId).setFrameType(frameTitleId, 3);
                }
                resetTextViews();
                img_solid_bg_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                break;
            // The gradient, two-colour and image buttons each rebuild the list in the background
            // panel and switch which list is visible.
            case R.id.img_gradients:     //渐变背景
                getColourselectorBackground();
                break;
            case R.id.img_gradients_bicolor:  //双色渐变
                getBigraphColour();
                break;
            case R.id.img_gradients_img: //图
                getImgselectorBackground();
                break;
            case R.id.img_close_txt_title:    //关闭标题
                if (isTitleId != -1) {  //只要是点击的删除一律恢复至初始化状态
                    rl_add_words.removeView(titleViewList.get(isTitleId));
                    titleViewList.remove(isTitleId);
                    divisionWordsViews.remove(isTitleId);
                    isTitleId = -1;
                    switch (tag) {
                        case 0:
                            ll_margin.startAnimation(slide_in_bottom);
                            ll_margin.setVisibility(View.VISIBLE);
                            resetTexts();
                            img_margin.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        case 1:
                            ll_bg.startAnimation(slide_in_bottom);
                            ll_bg.setVisibility(View.VISIBLE);
                            resetTexts();
                            img_bg.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        case 2:
                            rl_filter.startAnimation(slide_in_bottom);
                            rl_filter.setVisibility(View.VISIBLE);
                            resetTexts();
                            img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        case 3:
                            rl_stickers.startAnimation(slide_in_bottom);
                            rl_stickers.setVisibility(View.VISIBLE);
                            resetTexts();
                            img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                    }
                    if (ll_text_title.getVisibility() == View.VISIBLE) {
                        ll_text_title.startAnimation(slide_out_bottom);
                        ll_text_title.setVisibility(View.GONE);
                    }
                }
                break;

            // Only the colour target changes here; nothing is redrawn until a colour is picked.
            case R.id.img_text1_title:  //标题一
                img_text1_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                img_text2_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                txtId = 1;
                break;
            case R.id.img_text2_title:  //标题二
                img_text1_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                img_text2_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                txtId = 2;
                break;
            // Switches the frame target to 1 and shows frame_type1 on the markers; img_text_2 does
            // the same for frame_type2.
            case R.id.img_text_1:  //框被选中1
                img_text_1.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                img_text_2.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                frameTitleId = 1;
                if (isTitleId != -1 && isTitleId < divisionWordsViews.size()) {
                    resetTextViews();
                    if (divisionWordsViews.get(isTitleId).frame_type1 == 0) {   //无边框
                        img_wu_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    } else if (divisionWordsViews.get(isTitleId).frame_type1 == 1) {  //虚线描边
                        img_dotted_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    } else if (divisionWordsViews.get(isTitleId).frame_type1 == 2) {  //描边衬底
                        img_solid_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    } else if (divisionWordsViews.get(isTitleId).frame_type1 == 3) {  //描边
                        img_solid_bg_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    }
                }
                break;
            case R.id.img_text_2:  //框被选中2
                img_text_1.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_no));
                img_text_2.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                frameTitleId = 2;
                if (isTitleId != -1 && isTitleId < divisionWordsViews.size()) {
                    resetTextViews();
                    if (divisionWordsViews.get(isTitleId).frame_type2 == 0) {   //无边框
                        img_wu_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    } else if (divisionWordsViews.get(isTitleId).frame_type2 == 1) {  //虚线描边
                        img_dotted_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    } else if (divisionWordsViews.get(isTitleId).frame_type2 == 2) {  //描边衬底
                        img_solid_line_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    } else if (divisionWordsViews.get(isTitleId).frame_type2 == 3) {  //描边
                        img_solid_bg_title.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                    }

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the banner before the superclass teardown.
        bannerAd.destroy();
        super.onDestroy();
    }

    /**
     * Adds a body text. All texts and titles leave edit mode, a text_view is inflated at half the
     * card size, and the new view is appended, selected and filled through et_words.
     */
    public void addTextView(String text) {
        for (int i = 0; i < divisionWordsViews.size(); i++) {
            divisionWordsViews.get(i).setIsEdit(false);
        }
        for (int i = 0; i < writtenWordsViews.size(); i++) {
            writtenWordsViews.get(i).setIsEdit(false);
        }
        View view = View.inflate(this, R.layout.text_view, null);
        WrittenWordsView txt_view = view.findViewById(R.id.wwv_word);
        txt_view.setWH_hd(width / 2, height / 2, 0);
        txt_view.setIsEdit(true);
        txt_view.setClickListener(new WrittenWordsView.OnMenuClickListener() {
            @Override
            public void onBt(WrittenWordsView view, boolean is_selection) {
                // The tapped text is selected, and every other text leaves edit mode.
                for (int i = 0; i < writtenWordsViews.size(); i++) {
                    if (view == writtenWordsViews.get(i)) {
                        if (is_selection) {   // 选中
                            if (isTitleId != -1) {
                                divisionWordsViews.get(isTitleId).setIsEdit(false);
                                isTitleId = -1;
                            }
                            if (stickersId != -1) {
                                stickersViews.get(stickersId).setEdit(false);
                                stickersId = -1;
                            }
                            isTextId = i;
                            resetTexts();
                            img_txt.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            if (ll_text.getVisibility() == View.GONE) {
                                reset_svs();
                                rv_examples.setVisibility(View.VISIBLE);
                                ll_text.startAnimation(slide_in_bottom);
                                ll_text.setVisibility(View.VISIBLE);
                                if (ll_bg.getVisibility() == View.VISIBLE) {
                                    ll_bg.startAnimation(slide_out_bottom);
                                    ll_bg.setVisibility(View.GONE);
                                }

                                if (ll_margin.getVisibility() == View.VISIBLE) {
                                    ll_margin.startAnimation(slide_out_bottom);
                                    ll_margin.setVisibility(View.GONE);
                                }
                                if (rl_filter.getVisibility() == View.VISIBLE) {
                                    rl_filter.startAnimation(slide_out_bottom);
                                    rl_filter.setVisibility(View.GONE);
                                }
                                if (rl_stickers.getVisibility() == View.VISIBLE) {
                                    rl_stickers.startAnimation(slide_out_bottom);
                                    rl_stickers.setVisibility(View.GONE);
                                }
                                if (ll_text_title.getVisibility() == View.VISIBLE) {
                                    ll_text_title.startAnimation(slide_out_bottom);
                                    ll_text_title.setVisibility(View.GONE);
                                }
                            }
                            // Restores the bars from the view: alpha, the stored letter-spacing
                            // value, and line spacing read back with px2dip(spacingY * 5).
                            sb_transparent.setProgress(((writtenWordsViews.get(i).getTxtAlpha() - 20) * 5 + 3) / 4);
                            sb_spacing_x.setProgress(writtenWordsViews.get(i).getLoding());
                            sb_spacing_y.setProgress(CommonUtils.px2dip(writtenWordsViews.get(i).getSpacingY() * 5));
                            if (isTextId != -1 && isTextId < writtenWordsViews.size()) {
                                resetViews();

                                if (writtenWordsViews.get(isTextId).frame_type == 0) {   //无边框
                                    img_wu.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                } else if (writtenWordsViews.get(isTextId).frame_type == 1) {  //虚线描边
                                    img_dotted_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                } else if (writtenWordsViews.get(isTextId).frame_type == 2) {  //描边衬底
                                    img_solid_line.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                } else if (writtenWordsViews.get(isTextId).frame_type == 3) {  //描边
                                    img_solid_bg.setImageDrawable(getResources().getDrawable(R.drawable.shape_type_yes));
                                }
                            }
                        } else {   //取消选中
                            // Deselecting hides the editor and keyboard, clears isTextId and
                            // brings back the base panel that tag names.
                            ll_words.setVisibility(View.GONE);
                            hideKeyboard();
                            isTextId = -1;
                            switch (tag) {
                                case 0:
                                    ll_margin.startAnimation(slide_in_bottom);
                                    ll_margin.setVisibility(View.VISIBLE);
                                    resetTexts();
                                    img_margin.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                    break;
                                case 1:
                                    ll_bg.startAnimation(slide_in_bottom);
                                    ll_bg.setVisibility(View.VISIBLE);
                                    resetTexts();
                                    img_bg.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                    break;
                                case 2:
                                    rl_filter.startAnimation(slide_in_bottom);
                                    rl_filter.setVisibility(View.VISIBLE);
                                    resetTexts();
                                    img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                    break;
                                case 3:
                                    rl_stickers.startAnimation(slide_in_bottom);
                                    rl_stickers.setVisibility(View.VISIBLE);
                                    resetTexts();
                                    img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                                    break;
                            }
                            if (ll_text.getVisibility() == View.VISIBLE) {
                                ll_text.startAnimation(slide_out_bottom);
                                ll_text.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        writtenWordsViews.get(i).setIsEdit(false);
                    }
                }
            }

            // Ignores the words argument and reads the text from the view at isTextId.
            @Override
            public void onEdit(String words) {
                ll_words.setVisibility(View.VISIBLE);
                jp2KeyBoard(et_words);
                et_words.setText(writtenWordsViews.get(isTextId).getWords());

            }

            @Override
            public void onClose() {
                if (isTextId != -1) {  //只要是点击的删除一律恢复至初始化状态
                    rl_add_words.removeView(textViewList.get(isTextId));
                    textViewList.remove(isTextId);
                    writtenWordsViews.remove(isTextId);
                    isTextId = -1;
                    switch (tag) {
                        case 0:
                            ll_margin.startAnimation(slide_in_bottom);
                            ll_margin.setVisibility(View.VISIBLE);
                            resetTexts();
                            img_margin.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        case 1:
                            ll_bg.startAnimation(slide_in_bottom);
                            ll_bg.setVisibility(View.VISIBLE);
                            resetTexts();
                            img_bg.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        case 2:
                            rl_filter.startAnimation(slide_in_bottom);
                            rl_filter.setVisibility(View.VISIBLE);
                            resetTexts();
                            img_filter.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                        case 3:
                            rl_stickers.startAnimation(slide_in_bottom);
                            rl_stickers.setVisibility(View.VISIBLE);
                            resetTexts();
                            img_stickers.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                            break;
                    }
                    if (ll_text.getVisibility() == View.VISIBLE) {
                        ll_text.startAnimation(slide_out_bottom);
                        ll_text.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTranslation(float x, float y) {

            }

            @Override
            public void onRotationScale(float x, float y) {

            }
        });
        // Appended and selected before setText, because the et_words watcher writes to isTextId.
        textViewList.add(view);
        writtenWordsViews.add(txt_view);

        rl_add_words.addView(view);
        isTextId = textViewList.size() - 1;
        et_words.setText(text);
        // Resets the bars to full alpha, no extra letter spacing and no line spacing; each change
        // goes through the seek listener to the new text.
        sb_transparent.setProgress(100);
        sb_spacing_x.setProgress(50);
        sb_spacing_y.setProgress(0);
    }

    @Override
    protected void setListener() {
        // Registers this activity for every control that onClick handles.
        img_close.setOnClickListener(this);  //返回首页
        img_bg.setOnClickListener(this);   //功能 背景
        img_margin.setOnClickListener(this);   //功能 边距
        img_solid_color.setOnClickListener(this);  //背景 纯色
        img_gradients.setOnClickListener(this);  //背景 渐变
        img_gradients_bicolor.setOnClickListener(this);  //背景 双色渐变
        img_filter.setOnClickListener(this);   //功能 滤镜
        img_rotate.setOnClickListener(this);   //旋转
        img_flip_x.setOnClickListener(this);   //水平翻转
        img_flip_y.setOnClickListener(this);   //垂直翻转
        ll_export.setOnClickListener(this);  //导出
        img_txt.setOnClickListener(this);   //功能 文字
        img_txt_edit.setOnClickListener(this);  //编辑
        img_ok.setOnClickListener(this);  //确定编辑
        view_s.setOnClickListener(this);  //键盘上方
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

        sb_transparent_title.setOnSeekBarChangeListener(onSeekBarChangeListener);     //文字布局 透明度
        sb_spacing_x_title.setOnSeekBarChangeListener(onSeekBarChangeListener);     //文字布局 字间距
        sb_proportion.setOnSeekBarChangeListener(onSeekBarChangeListener);     //文字布局 比例
        // The adapters used from here on are created in setView, so this method must run after it.
        titleTextColourAdapter.setListener(onTitleItemTextClickListener);
        titleFrameColourAdapter.setListener(onTitleItemFrameClickListener);
        titleTypefaceAdapter.setOnItemClickListener(onTitleTypefaceClickListener);
        titleExamplesAdapter.setListener(onTitleItemExampleClickListener);
        typefaceAdapter.setOnItemClickListener(onTypefaceClickListener);

        sb_fillet.setOnSeekBarChangeListener(onSeekBarChangeListener);  //圆角
        sb_margin.setOnSeekBarChangeListener(onSeekBarChangeListener);  //边距
        sb_padding.setOnSeekBarChangeListener(onSeekBarChangeListener);  //内边距
        sb_transparent.setOnSeekBarChangeListener(onSeekBarChangeListener);  //透明度
        sb_spacing_x.setOnSeekBarChangeListener(onSeekBarChangeListener);  //字间距
        sb_spacing_y.setOnSeekBarChangeListener(onSeekBarChangeListener);  //行间距
        sb_projections.setOnSeekBarChangeListener(onSeekBarChangeListener);  //投影宽度
        sb_stroke.setOnSeekBarChangeListener(onSeekBarChangeListener);  //描边宽度
        sb_bg_frame.setOnSeekBarChangeListener(onSeekBarChangeListener);  //边框圆角

        //列表点击事件
        colourbgAdapter.setListener(onColourItemClickListener);
        filterAdapter.setListener(onFilterClickListener);
        examplesAdapter.setListener(onExampleItemClickListener);
        textColourAdapter.setListener(onTextItemClickListener);
        projectionColourAdapter.setListener(onProjectionItemClickListener);
        rowColourAdapter.setListener(onStrokeItemClickListener);
        imgAdapter.setListener(imgItemClickListener);
        frameColourAdapter.setListener(onFrameItemClickListener);

        sb_projection.setOnSeekBarChangeListener(onSeekBarChangeListener);  //投影

        stickersAdapter.setOnStickerClickListener(onStickerItemClickListener);   //贴纸点击事件

        // A long press on two slots swaps them.
        av_template.setLongPressReplace((imgP1, imgP2) -> {  //图片交换
            // Paths, bitmaps, original bitmaps and colour matrices move together so each slot
            // keeps its own image and filter, and then the template is rebuilt.
            CommonUtils.swap(imagePaths, imgP1, imgP2);
            CommonUtils.swap(bitmaps, imgP1, imgP2);
            CommonUtils.swap(originalBitmaps, imgP1, imgP2);
            CommonUtils.swap(colorMatrixList, imgP1, imgP2);
            av_template.setHeightS(colorMatrixList, arcEntityList, bitmaps, width, height);
        });
    }

    @Override
    protected void setView() {
        setActivityName(ArcAct.class.getSimpleName());
        // On API 23 and up, the status bar is made translucent and set to light mode, and rl_title
        // is padded by the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){  //android6.0以上
            StatusBarUtil.setTranslucentForImageView(this, 0, null);// 状态栏透明
            StatusBarUtil.StatusBarLightMode(this, true); //状态栏浅色模式
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        Bundle bundle = getIntent().getExtras();
        // The progress dialog covers the background load; it closes on the worker thread once the
        // layout has been posted.
        createDlg();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (bundle != null) {
                    imagePaths = bundle.getStringArrayList("imgPathList");
                    int count = imagePaths.size();
                    // Pads to nine paths by repeating from the start: with 4 paths, slots 4 to 8
                    // get paths 0, 1, 2, 3, 0. count must be at least 1 for i % count, and a list
                    // longer than nine is kept whole.
                    for (int i = 0; i < 9; i++) {
                        if (i >= imagePaths.size()) {
                            imagePaths.add(imagePaths.get(i % count));
                        }
                    }
                    // Each path is decoded, shrunk if above 10,000,000 by getBitmapSize, and
                    // turned by its stored rotation. The result goes into both bitmap lists,
                    // together with a new matrix from filter[0].
                    for (int i = 0; i < imagePaths.size(); i++) {
                        Bitmap bitmap = CommonUtils.getDiskBitmap(imagePaths.get(i));
                        if (ImgUtils.getBitmapSize(bitmap) > 10000000) {  // 如果图片大于10M
                            bitmap = ImgUtils.sizeCompress(2, bitmap);  //图片压缩
                        }
                        int digree = ImageCompressKits.readPictureDegree(imagePaths.get(i));
                        if (digree != 0) {
                            bitmap = ImageCompressKits.rotateBitmap(bitmap, digree); //旋转角度
                        }
                        bitmaps.add(bitmap);   //显示图片
                        originalBitmaps.add(bitmap);   //显示图片
                        ColorMatrix cm = new ColorMatrix();
                        cm.set(BeautyUtil.filter[0]);
                        colorMatrixList.add(cm);
                    }
                    templateIndex = 0;

                    // The layouts replace arcEntityList before getWh reads them.
                    arcEntityList = (ArrayList<ArcEntity>) bundle.getSerializable("entityList");
                    // getWh changes layout params, so it is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rvTemplate2(templateIndex);
                        }
                    });

                    closeDlg();
                }
            }
        }).start();
        // Entrance animations for the card, title bar, edit bar and bottom bar, using offsets of
        // the display width, the status bar height plus 45 dp, and 160 dp.
        com.lormevio.commont.utils.AnimationUtils.onAnimationX(cv_template, -BaseApplication.getDisplayWidth(), 0, 0, 0, 800);
        com.lormevio.commont.utils.AnimationUtils.onAnimationX(cv_title, 0, 0, -(StatusBarUtil.getStatusBarHeight(this) + CommonUtils.dip2px(45)), 0, 600);
        com.lormevio.commont.utils.AnimationUtils.onAnimationX(cv_edit, BaseApplication.getDisplayWidth(), 0, 0, 0, 600);
        com.lormevio.commont.utils.AnimationUtils.onAnimationX(rl_bottom, 0, 0, CommonUtils.dip2px(160), 0, 800);

        createAnimations();

        //纯色，渐变，双色
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);  //背景
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_bg.setLayoutManager(linearLayoutManager);
        colourbgAdapter = new ColourBgAdapter(this, colourBgEntities);
        rv_bg.setAdapter(colourbgAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_text_color.setLayoutManager(linearLayoutManager1);
        textColourAdapter = new ColourBgAdapter(this, textColourEntities);
        rv_text_color.setAdapter(textColourAdapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_projection_color.setLayoutManager(linearLayoutManager2);
        projectionColourAdapter = new ColourBgAdapter(this, projectionColourEntities);
        rv_projection_color.setAdapter(projectionColourAdapter);

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_stroke_color.setLayoutManager(linearLayoutManager3);
        rowColourAdapter = new ColourBgAdapter(this, rowColourEntities);
        rv_stroke_color.setAdapter(rowColourAdapter);

        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(this);
        linearLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_bg_frame_color.setLayoutManager(linearLayoutManager4);
        frameColourAdapter = new ColourBgAdapter(this, frameColourEntities);
        rv_bg_frame_color.setAdapter(frameColourAdapter);

        // Seven-column grid for image backgrounds. Each cell is (display width - 90 dp) / 7, e.g.
        // (1080 - 270) / 7 = 115 px at density 3.
        StaggeredGridLayoutManager linearLayoutManager00 = new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL);
        rv_img_bg.setLayoutManager(linearLayoutManager00);
        int widthP = (BaseApplication.getDisplayWidth()-CommonUtils.dip2px(90))/7;
        imgAdapter = new ColourAdapter(this, graphicentityList,widthP);
        rv_img_bg.setAdapter(imgAdapter);

        // Six-column sticker grid. Each entry gets a jpg preview path and a png download path from
        // the same base name.
        StaggeredGridLayoutManager linearLayoutManager0 = new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL);

        rv_stickers.setLayoutManager(linearLayoutManager0);
        for (int i = 0; i < BeautyUtil.stickersList.length; i++) {
            StickersEntity entity = new StickersEntity();
            entity.imgPath = BeautyUtil.stickersList[i] + "jpg";
            entity.downloadPath = BeautyUtil.stickersList[i] + "png";
            stickerEntities.add(entity);
        }
        stickersAdapter = new StickersAdapter(this, stickerEntities);
        rv_stickers.setAdapter(stickersAdapter);

        //标题
        LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(this);  // 填充文字颜色类型
        linearLayoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_text_color_title.setLayoutManager(linearLayoutManager5);
        titleTextColourAdapter = new ColourBgAdapter(this, titleTextColourEntities);
        rv_text_color_title.setAdapter(titleTextColourAdapter);

        LinearLayoutManager linearLayoutManager6 = new LinearLayoutManager(this);
        linearLayoutManager6.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_bg_frame_color_title.setLayoutManager(linearLayoutManager6);
        titleFrameColourAdapter = new ColourBgAdapter(this, titleFrameColourEntities);
        rv_bg_frame_color_title.setAdapter(titleFrameColourAdapter);

        // The first typeface keeps its bare name; the others become file paths under
        // AppConfig.VIDEO_PATH_T, which the typeface listeners download when missing. Both
        // typeface lists get the same entity objects.
        for (int i = 0; i < TypefaceUtils.typefaceUrl.length; i++) {
            TypefaceEntity entity = new TypefaceEntity();
            entity.file_url = TypefaceUtils.typefaceUrl[i];
            entity.image_url = TypefaceUtils.typefaceImg[i];
            if (i == 0) {
                entity.typeface = TypefaceUtils.typefaceName[i];
            } else {
                entity.typeface = AppConfig.VIDEO_PATH_T + TypefaceUtils.typefaceName[i];
            }
            typefaceEntities.add(entity);
            titleTypefaces.add(entity);
        }
        LinearLayoutManager linearLayoutManager7 = new LinearLayoutManager(this);  // 文字类型
        linearLayoutManager7.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_typeface.setLayoutManager(linearLayoutManager7);
        typefaceAdapter = new TypefaceAdapter(this, typefaceEntities);
        rv_typeface.setAdapter(typefaceAdapter);

        LinearLayoutManager linearLayoutManager9 = new LinearLayoutManager(this);  // 标题文字类型
        linearLayoutManager9.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_typeface_title.setLayoutManager(linearLayoutManager9);
        titleTypefaceAdapter = new TypefaceAdapter(this, titleTypefaces);
        rv_typeface_title.setAdapter(titleTypefaceAdapter);

        for (int i = 0; i < BeautyUtil.titleSList.length; i++) {
            ExamplesEntity entity = new ExamplesEntity();
            entity.title = BeautyUtil.titleSList[i];
            titleExamplesEntities.add(entity);
        }
        LinearLayoutManager linearLayoutManager8 = new LinearLayoutManager(this);  // 模板title
        linearLayoutManager8.setOrientation(LinearLayoutManager.VERTICAL);
        rv_examples_title.setLayoutManager(linearLayoutManager8);
        titleExamplesAdapter = new ExamplesAdapter(this, titleExamplesEntities);
        rv_examples_title.setAdapter(titleExamplesAdapter);

        // Runs after every colour adapter exists, since it notifies all seven.
        getSolidColourselector();

        // Adds the three watchers once, after their target lists exist.
        getTextWatcher();

        // The flags must exist before FilterAdapter is built with them.
        for (int i = 0; i < BeautyUtil.filter.length; i++) {  //滤镜
            titlePaintSelection.add(0);
        }

        // img_txt reads examplesEntities.get(0), so titleList needs at least one entry.
        for (int i = 0; i < BeautyUtil.titleList.length; i++) {
            ExamplesEntity entity = new ExamplesEntity();
            entity.title = BeautyUtil.titleList[i];
            examplesEntities.add(entity);
        }

        LinearLayoutManager linearLayoutManager10 = new LinearLayoutManager(this);
        linearLayoutManager10.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_filter.setLayoutManager(linearLayoutManager10);
        filterAdapter = new FilterAdapter(this, BeautyUtil.filter, titlePaintSelection);
        rv_filter.setAdapter(filterAdapter);

        LinearLayoutManager linearLayoutManager11 = new LinearLayoutManager(this);
        linearLayoutManager11.setOrientation(LinearLayoutManager.VERTICAL);
        rv_examples.setLayoutManager(linearLayoutManager11);
        examplesAdapter = new ExamplesAdapter(this, examplesEntities);
        rv_examples.setAdapter(examplesAdapter);

        // Loads the banner into fl_banner; onDestroy releases it.
        bannerAd.show(this, fl_banner);
    }

}
