/*
 * Shows a collage layout picker: it loads the passed image paths into bitmaps on a worker thread,
 * then on the UI thread builds a horizontal strip of layout thumbnails and a large preview. Five
 * ratio buttons resize the preview and thumbnails and rebuild the thumbnail list for the chosen
 * ratio and image count, and tapping a thumbnail swaps the preview's layout. jigsawEntities is the
 * single list shared by the preview and the Next action, and it is refilled in place from
 * ModelListUtils.model rows. Next hands the paths, the ratio and the current layout cells to
 * ImgEditAct.
 */
package com.lormevio.jigsawshow.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.utils.BeautyUtil;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.ImageCompressKits;
import com.lormevio.commont.utils.ImgUtils;
import com.lormevio.commont.utils.ListUtils;
import com.lormevio.commont.utils.ModelListUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.JigsawShowEntity;
import com.lormevio.jigsawshow.ui.adapter.LayoutTemplateAdapter;
import com.lormevio.jigsawshow.ui.widgit.JigsawShowView;

import java.util.ArrayList;

/**
 * Serves as the click listener for the close, next and five ratio views, all of which are routed
 * through onClick.
 */
public class ImgLayoutAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.rv_template)
    RecyclerView rv_template;
    @BindView(R.id.cv_template)
    CardView cv_template;
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.rl_template)
    RelativeLayout rl_template;
    @BindView(R.id.ltv_template)
    JigsawShowView ltv_template;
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
    @BindView(R.id.img_type_11)
    ImageView img_type_11;
    @BindView(R.id.img_type_34)
    ImageView img_type_34;
    @BindView(R.id.img_type_43)
    ImageView img_type_43;
    @BindView(R.id.img_type_916)
    ImageView img_type_916;
    @BindView(R.id.img_type_169)
    ImageView img_type_169;

    /**
     * Replaced on the worker thread by the list from the intent extras; its size, from 1 to 9,
     * picks which ListUtils table refreshTemplates reads.
     */
    private ArrayList<String> imgPaths = new ArrayList<>();
    /**
     * Holds one bitmap per path, in path order, possibly compressed and rotated; passed with
     * colorMatrices to both the preview and the adapter.
     */
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Model rows in adapter order, kept parallel to templateGroups, so adapter position pos maps
     * to model row templateIndexes.get(pos).
     */
    private ArrayList<Integer> templateIndexes = new ArrayList<>();
    /**
     * Each group holds the cells built from one model row, used to draw one thumbnail.
     */
    private ArrayList<ArrayList<JigsawShowEntity>> templateGroups = new ArrayList<>();
    /**
     * Model row currently shown in the preview; preset from the image count in setView, then
     * replaced by template selections.
     */
    private int modelIndex = 0;
    // 0:1:1  1:3:4  2:4:3  3:9:16  4:16:9
    private int proportionType = 0;

    /**
     * Cells of the layout shown in the preview; fillEntities clears and refills this same list, so
     * the preview and the Next bundle both read the current layout.
     */
    private ArrayList<JigsawShowEntity> jigsawEntities = new ArrayList<>();
    /**
     * One ColorMatrix per bitmap, in the same order, each initialised from BeautyUtil.filter[0].
     */
    private ArrayList<ColorMatrix> colorMatrices = new ArrayList<>();

    private LayoutTemplateAdapter templateAdapter;
    /**
     * Preview size in pixels, 0 until adjustTemplateSize first runs; refreshTemplates skips
     * redrawing the preview while either value is 0.
     */
    private int templateWidth;
    private int templateHeight;

    //进行模板选择后，模板切换的回调监听。
    private LayoutTemplateAdapter.OnLayoutItemClickListener itemClickListener = (view, pos) -> {
        onTemplateSelected(view, pos);
    };

    /**
     * Maps the tapped adapter position to its model row, refills the shared cells and redraws the
     * preview at the current size; the proportion and the thumbnail list stay as they are.
     */
    private void onTemplateSelected(View view, int pos) {

        //模板切换后，重置数据
        modelIndex = templateIndexes.get(pos);
        fillEntities(modelIndex);
        ltv_template.setHeightS(colorMatrices, bitmaps, templateWidth, templateHeight, jigsawEntities);
    }

    //通过选中的比例类型来调整模板的尺寸
    private void adjustTemplateSize(int type) {
        // Fits the largest rectangle of the chosen ratio into the container less 20dp, limiting
        // whichever side would overflow; integer division truncates. For type 1 (3:4) with width
        // 600 and height 1000, 600*4=2400 is not above 1000*3=3000, so the card becomes 600 by
        // 800.
        int width = rl_template.getWidth() - CommonUtils.dip2px(20.0F);
        int height = rl_template.getHeight() - CommonUtils.dip2px(20.0F);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cv_template.getLayoutParams();
        switch (type) {
            case 0:
                if (width > height) {
                    params.width = height;
                    params.height = height;
                } else {
                    params.width = width;
                    params.height = width;
                }
                templateAdapter.setSize(CommonUtils.dip2px(120.0F),
                        CommonUtils.dip2px(120.0F));
                break;
            case 1:
                if ((width * 4) > (height * 3)) {
                    params.width = (height * 3 / 4);
                    params.height = height;
                } else {
                    params.width = width;
                    params.height = width * 4 / 3;
                }
                // Thumbnails keep a height of 120dp in pixels and scale only the width by the
                // ratio, here to three quarters of it.
                templateAdapter.setSize(CommonUtils.dip2px(120.0F) * 3 / 4,
                        CommonUtils.dip2px(120.0F));
                break;
            case 2:
                if ((width * 3) > (height * 4)) {
                    params.width = (height * 4 / 3);
                    params.height = height;
                } else {
                    params.width = width;
                    params.height = width * 3 / 4;
                }
                templateAdapter.setSize(CommonUtils.dip2px(120.0F) * 4 / 3,
                        CommonUtils.dip2px(120.0F));
                break;
            case 3:
                if ((width * 16) > (height * 9)) {
                    params.width = (height * 9 / 16);
                    params.height = height;
                } else {
                    params.width = width;
                    params.height = width * 16 / 9;
                }
                templateAdapter.setSize(CommonUtils.dip2px(120.0F) * 9 / 16,
                        CommonUtils.dip2px(120.0F));
                break;
            case 4:
                // For 16:9 with width 600 and height 1000, 600*9=5400 is not above 1000*16=16000,
                // so the card becomes 600 by 337, since 5400/16=337.5 truncates.
                if ((width * 9) > (height * 16)) {
                    params.width = (height * 16 / 9);
                    params.height = height;
                } else {
                    params.width = width;
                    params.height = width * 9 / 16;
                }
                templateAdapter.setSize(CommonUtils.dip2px(120.0F) * 16 / 9,
                        CommonUtils.dip2px(120.0F));
                break;
        }
        // Redraws the thumbnails at the size just passed to setSize.
        templateAdapter.notifyDataSetChanged();
        // Stores the fitted size before drawing, so later template switches and refreshTemplates
        // reuse it.
        this.templateWidth = params.width;
        this.templateHeight = params.height;

        cv_template.setLayoutParams(params);
        ltv_template.setHeightS(colorMatrices, bitmaps,
                templateWidth, templateHeight,
                jigsawEntities);
        ltv_template.setIsTouch(false);

    }

    //jigsawShow的赋参
    private void fillEntities(int modelIndex) {
        // Clears in place instead of assigning a new list, because the same list object is drawn
        // by the preview and put in the Next bundle.
        jigsawEntities.clear();

        // The cell count is the length of row 0; rows 0 to 3 give each cell's start and size as
        // ratios.
        for (int i = 0; i < (ModelListUtils.model[modelIndex][0].length); i++) {
            JigsawShowEntity jigsawEntity = new JigsawShowEntity();
            jigsawEntity.startXRatio = ModelListUtils.model[modelIndex][0][i];
            jigsawEntity.startYRatio = ModelListUtils.model[modelIndex][1][i];
            jigsawEntity.widthRatio = ModelListUtils.model[modelIndex][2][i];
            jigsawEntity.heightRatio = ModelListUtils.model[modelIndex][3][i];

            //锚点数据的设置
            jigsawEntity.leftMorP = ModelListUtils.model[modelIndex][5][i] == 1;
            // Rows 5 to 8 are flags where exactly 1 means true and any other value false; rows 9
            // and 10 are cast to int, dropping any fraction.
            jigsawEntity.reghtMorP = ModelListUtils.model[modelIndex][6][i] == 1;
            jigsawEntity.topMorP = ModelListUtils.model[modelIndex][7][i] == 1;
            jigsawEntity.bottomMorP = ModelListUtils.model[modelIndex][8][i] == 1;
            jigsawEntity.margin = (int) ModelListUtils.model[modelIndex][9][i];
            jigsawEntity.podding = (int) ModelListUtils.model[modelIndex][10][i];
            jigsawEntity.leftPosition.clear();
            jigsawEntity.topPosition.clear();
            jigsawEntity.rightPosition.clear();
            jigsawEntity.bottomPosition.clear();
            jigsawEntity.leftIsSame.clear();

            // Every cell takes its fillet ratio from column 0 of row 4, so all cells of a layout
            // share one value.
            jigsawEntity.filletRatio = ModelListUtils.model[modelIndex][4][0];
            jigsawEntity.type = modelIndex;
            jigsawEntities.add(jigsawEntity);
        }
    }

    /**
     * Builds a fresh cell list from the same rows as fillEntities and appends it to
     * templateGroups; refreshTemplates calls it once per entry it adds to templateIndexes, which
     * keeps the two lists aligned.
     */
    private void addTemplateGroup(int modelIndex) {
        ArrayList<JigsawShowEntity> jigsawEntities = new ArrayList<>();
        for (int i = 0; i < (ModelListUtils.model[modelIndex][0].length); i++) {
            JigsawShowEntity jigsawEntity = new JigsawShowEntity();
            jigsawEntity.startXRatio = ModelListUtils.model[modelIndex][0][i];
            jigsawEntity.startYRatio = ModelListUtils.model[modelIndex][1][i];
            jigsawEntity.widthRatio = ModelListUtils.model[modelIndex][2][i];
            jigsawEntity.heightRatio = ModelListUtils.model[modelIndex][3][i];

            //锚点数据的设置
            jigsawEntity.leftMorP = ModelListUtils.model[modelIndex][5][i] == 1;
            jigsawEntity.reghtMorP = ModelListUtils.model[modelIndex][6][i] == 1;
            jigsawEntity.topMorP = ModelListUtils.model[modelIndex][7][i] == 1;
            jigsawEntity.bottomMorP = ModelListUtils.model[modelIndex][8][i] == 1;
            jigsawEntity.margin = (int) ModelListUtils.model[modelIndex][9][i];
            jigsawEntity.podding = (int) ModelListUtils.model[modelIndex][10][i];

            jigsawEntity.filletRatio = ModelListUtils.model[modelIndex][4][0];
            jigsawEntity.type = modelIndex;
            jigsawEntities.add(jigsawEntity);
        }
        templateGroups.add(jigsawEntities);
    }

    /**
     * 重置选择比例的图标
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void resetTypeBackgrounds() {
        // All five icons are cleared first so that only the one the caller highlights next shows
        // as selected.
        img_type_11.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_type_34.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_type_43.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_type_916.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_type_169.setBackground(getResources().getDrawable(R.color.white_transparent));
    }

    /**
     * Posts to rl_template so the container size is read after the pending layout pass, since
     * getWidth returns 0 before layout; code after this call runs before the resize.
     */
    public void applyProportion(int type) {
        rl_template.post(() -> {
            adjustTemplateSize(type);
        });
    }

    public void refreshTemplates() {
        // Both lists are emptied together and the adapter told at once, keeping positions and
        // model rows aligned.
        templateIndexes.clear();
        templateGroups.clear();
        templateAdapter.notifyDataSetChanged();
        // The image count picks the table: 1 uses proportionList, 2 uses proportionList0, and so
        // on to 9 with proportionList7; row proportionType lists model rows in display order, and
        // any other count leaves the strip empty.
        switch (imgPaths.size()) {
            case 1:
                //添加模板的情况数，根据不同的图片数量设置不同情况个数。
                for (int i = 0; i < ListUtils.proportionList[proportionType].length; i++) {
                    templateIndexes.add(ListUtils.proportionList[proportionType][i]);
                    addTemplateGroup(ListUtils.proportionList[proportionType][i]);
                }
                break;
            case 2:
                for (int i = 0; i < ListUtils.proportionList0[proportionType].length; i++) {
                    templateIndexes.add(ListUtils.proportionList0[proportionType][i]);
                    addTemplateGroup(ListUtils.proportionList0[proportionType][i]);
                }
                break;
            case 3:
                for (int i = 0; i < ListUtils.proportionList1[proportionType].length; i++) {
                    templateIndexes.add(ListUtils.proportionList1[proportionType][i]);
                    addTemplateGroup(ListUtils.proportionList1[proportionType][i]);
                }
                break;
            case 4:
                for (int i = 0; i < ListUtils.proportionList2[proportionType].length; i++) {
                    templateIndexes.add(ListUtils.proportionList2[proportionType][i]);
                    addTemplateGroup(ListUtils.proportionList2[proportionType][i]);
                }
                break;
            case 5:
                for (int i = 0; i < ListUtils.proportionList3[proportionType].length; i++) {
                    templateIndexes.add(ListUtils.proportionList3[proportionType][i]);
                    addTemplateGroup(ListUtils.proportionList3[proportionType][i]);
                }
                break;
            case 6:
                for (int i = 0; i < ListUtils.proportionList4[proportionType].length; i++) {
                    templateIndexes.add(ListUtils.proportionList4[proportionType][i]);
                    addTemplateGroup(ListUtils.proportionList4[proportionType][i]);
                }
                break;
            case 7:
                for (int i = 0; i < ListUtils.proportionList5[proportionType].length; i++) {
                    templateIndexes.add(ListUtils.proportionList5[proportionType][i]);
                    addTemplateGroup(ListUtils.proportionList5[proportionType][i]);
                }
                break;
            case 8:
                for (int i = 0; i < ListUtils.proportionList6[proportionType].length; i++) {
                    templateIndexes.add(ListUtils.proportionList6[proportionType][i]);
                    addTemplateGroup(ListUtils.proportionList6[proportionType][i]);
                }
                break;
            case 9:
                for (int i = 0; i < ListUtils.proportionList7[proportionType].length; i++) {
                    templateIndexes.add(ListUtils.proportionList7[proportionType][i]);
                    addTemplateGroup(ListUtils.proportionList7[proportionType][i]);
                }
                break;
        }
        templateAdapter.notifyDataSetChanged();
        // The preview is redrawn only once its size is known and at least one template exists; the
        // first entry becomes the selection and the strip scrolls back to its start. On the first
        // call from setView the size is still 0, so the preview waits for adjustTemplateSize.
        if (templateWidth > 0 && templateHeight > 0 && templateIndexes.size() > 0) {
            modelIndex = templateIndexes.get(0);
            fillEntities(modelIndex);
            ltv_template.setHeightS(colorMatrices, bitmaps, templateWidth, templateHeight, jigsawEntities);
            rv_template.scrollToPosition(0);
        }
    }

    @Override
    protected void initView() {
        // The layout must be set before binding, since binding looks up every view by id inside
        // it.
        setContentView(R.layout.activity_img_layout);
        ButterKnife.bind(this);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        int id = v.getId();
        if (id == R.id.img_close) {
            finish();
        } else if (id == R.id.tv_next) {
            // Next passes the paths, the current proportionType and the serialized current cells.
            bundle.putStringArrayList("imgPathList", imgPaths);
            bundle.putInt("proportionType", proportionType);
            bundle.putSerializable("JigsawShow", jigsawEntities);
            startIntent(ImgEditAct.class, bundle);
        } else if (id == R.id.rl_type_11) {
            // Each ratio branch resets the highlights, highlights its icon and sets proportionType
            // before refreshTemplates reads it; the posted resize runs afterwards, so the preview
            // is drawn at the old size and then redrawn at the new one.
            resetTypeBackgrounds();
            img_type_11.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
            proportionType = 0;
            applyProportion(0);
            refreshTemplates();
        } else if (id == R.id.rl_type_169) {
            resetTypeBackgrounds();
            img_type_169.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
            proportionType = 4;
            applyProportion(4);
            refreshTemplates();
        } else if (id == R.id.rl_type_34) {
            resetTypeBackgrounds();
            img_type_34.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
            proportionType = 1;
            applyProportion(1);
            refreshTemplates();
        } else if (id == R.id.rl_type_43) {
            resetTypeBackgrounds();
            img_type_43.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
            proportionType = 2;
            applyProportion(2);
            refreshTemplates();
        } else if (id == R.id.rl_type_916) {
            resetTypeBackgrounds();
            img_type_916.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
            proportionType = 3;
            applyProportion(3);
            refreshTemplates();
        }
    }

    @Override
    protected void setListener() {
        // All seven clickable views share this activity's onClick.
        rl_type_11.setOnClickListener(this);
        rl_type_34.setOnClickListener(this);
        rl_type_43.setOnClickListener(this);
        rl_type_916.setOnClickListener(this);
        rl_type_169.setOnClickListener(this);
        img_close.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    protected void setView() {
        setActivityName(ImgLayoutAct.class.getSimpleName());

        // On API 23 and above the status bar is made translucent in light mode, and the title bar
        // is padded by the status bar height so it sits below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }

        // The dialog is shown before the worker starts, and the worker closes it after posting the
        // UI setup.
        createDlg();
        final Bundle bundle = getIntent().getExtras();
        // Decoding runs off the main thread; views are only touched inside the runOnUiThread
        // block.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (bundle != null) {
                    imgPaths = bundle.getStringArrayList("imgPathList");
                    for (String imgPath : imgPaths) {

                        Bitmap bitmap = CommonUtils.getDiskBitmap(imgPath);
                        // A bitmap whose ImgUtils.getBitmapSize exceeds 10,000,000 is passed to
                        // sizeCompress with 2 before use.
                        if (ImgUtils.getBitmapSize(bitmap) > (1000 * 10000)) {
                            bitmap = ImgUtils.sizeCompress(2, bitmap);
                        }
                        //判断图片是否需要旋转
                        int angle = ImageCompressKits.readPictureDegree(imgPath);
                        // The bitmap is rotated only when readPictureDegree reports a nonzero
                        // angle for the file.
                        if (angle != 0) {
                            bitmap = ImageCompressKits.rotateBitmap(bitmap, angle);
                        }
                        bitmaps.add(bitmap);

                        ColorMatrix colorMatrix = new ColorMatrix();
                        colorMatrix.set(BeautyUtil.filter[0]);
                        colorMatrices.add(colorMatrix);
                    }
                }

                //预设模板idx
                if (bitmaps.size() == 1) {
                    // A count outside 1 to 9 matches no branch, so modelIndex keeps its earlier
                    // value, 0 initially.
                    modelIndex = 0;
                } else if (bitmaps.size() == 2) {
                    modelIndex = 13;
                } else if (bitmaps.size() == 3) {
                    modelIndex = 26;
                } else if (bitmaps.size() == 4) {
                    modelIndex = 36;
                } else if (bitmaps.size() == 5) {
                    modelIndex = 52;
                } else if (bitmaps.size() == 6) {
                    modelIndex = 75;
                } else if (bitmaps.size() == 7) {
                    modelIndex = 97;
                } else if (bitmaps.size() == 8) {
                    modelIndex = 127;
                } else if (bitmaps.size() == 9) {
                    modelIndex = 145;
                }

                //回到主线程初始化view
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Fills the preview cells from the preset row first, so the later resize
                        // draws that layout.
                        fillEntities(modelIndex);

                        // A GridLayoutManager with one span set horizontal gives a single
                        // scrolling row; it is held as LinearLayoutManager, its superclass.
                        LinearLayoutManager linearLayoutManager = new GridLayoutManager(ImgLayoutAct.this, 1);
                        linearLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                        rv_template.setLayoutManager(linearLayoutManager);

                        // The adapter gets the templateGroups list that refreshTemplates refills,
                        // plus bitmaps and colorMatrices for drawing thumbnails.
                        templateAdapter = new LayoutTemplateAdapter(ImgLayoutAct.this,
                                templateGroups, bitmaps, colorMatrices);
                        templateAdapter.setSize(CommonUtils.dip2px(120.0F),
                                CommonUtils.dip2px(120.0F));
                        rv_template.setAdapter(templateAdapter);
                        templateAdapter.setOnItemClickListener(itemClickListener);

                        // The strip is built first; because templateWidth is still 0 the preview
                        // is not redrawn there, and the posted resize then draws the preset cells
                        // at the fitted size.
                        refreshTemplates();
                        applyProportion(proportionType);
                    }
                });

                closeDlg();
            }
        }).start();
    }
}
