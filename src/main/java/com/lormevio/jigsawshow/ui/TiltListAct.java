/*
 * Lets the user choose an aspect ratio and a tilt collage template for two to six photos, shows a
 * live preview, and passes the result to TiltAct. setView decodes the photos on a worker thread
 * and then, on the UI thread, builds the template strip, fills it through reloadTemplates and
 * sizes the preview through postResizeCard. Both of those methods dereference templateAdapter,
 * which exists only after that UI block runs. entityList holds the pieces of the selected template
 * and is the same list object rendered by tv_template and sent to the next screen.
 * templateIndexList and templateEntityLists are parallel lists indexed by adapter position.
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
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.commont.utils.TiltListUtils;
import com.lormevio.commont.utils.TiltModelUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.TiltShowEntity;
import com.lormevio.jigsawshow.ui.adapter.TiltTemplateAdapter;
import com.lormevio.jigsawshow.ui.widgit.TiltView;

import java.util.ArrayList;

/**
 * Acts as its own click listener; setListener registers the five ratio rows, the close icon and
 * the next button.
 */
public class TiltListAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rv_template)
    RecyclerView rv_template;
    @BindView(R.id.rl_template)
    RelativeLayout rl_template;

    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @BindView(R.id.rl_type_11)
    RelativeLayout rl_type_11;
    @BindView(R.id.img_type_11)
    ImageView img_type_11;
    @BindView(R.id.rl_type_34)
    RelativeLayout rl_type_34;
    @BindView(R.id.img_type_34)
    ImageView img_type_34;
    @BindView(R.id.rl_type_43)
    RelativeLayout rl_type_43;
    @BindView(R.id.img_type_43)
    ImageView img_type_43;
    @BindView(R.id.rl_type_916)
    RelativeLayout rl_type_916;
    @BindView(R.id.img_type_916)
    ImageView img_type_916;
    @BindView(R.id.rl_type_169)
    RelativeLayout rl_type_169;
    @BindView(R.id.img_type_169)
    ImageView img_type_169;

    @BindView(R.id.cv_template)
    CardView cv_template;
    @BindView(R.id.tv_template)
    TiltView tv_template;

    /**
     * Paths from the launching intent; setView replaces this list, and a single path is duplicated
     * so its size is at least two and selects which proportionList table reloadTemplates uses.
     */
    private ArrayList<String> imgPathList = new ArrayList<>();    // 照片
    /**
     * Decoded in the same order as imgPathList, after optional compression and rotation.
     */
    private ArrayList<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Model indices of the templates currently in the strip; entry i is the TiltModelUtils.model
     * index shown at adapter position i.
     */
    private ArrayList<Integer> templateIndexList = new ArrayList<>();
    /**
     * One decoded entity list per listed template, built by collectEntityGroup; the adapter is
     * constructed with this list object, and reloadTemplates clears and refills it instead of
     * replacing it.
     */
    private ArrayList<ArrayList<TiltShowEntity>> templateEntityLists = new ArrayList<>();
    /**
     * cardWidth and cardHeight stay 0 until the first posted postResizeCard runs, and
     * reloadTemplates uses that to decide whether the preview can be redrawn.
     */
    private int cardWidth;          // 卡片宽度
    private int cardHeight;         // 卡片高度
    /**
     * Index into TiltModelUtils.model, not an adapter position.
     */
    private int selectedTemplateIndex = 0;                      // 模板索引
    /**
     * 0 to 4 for square, 3:4, 4:3, 9:16 and 16:9; used as the row of the proportionList tables and
     * as the switch key in postResizeCard.
     */
    private int proportionType = 0;                             // 选择的比例
    /**
     * Filled by loadTemplateEntities, which clears and reuses this single object.
     */
    private ArrayList<TiltShowEntity> entityList = new ArrayList<>();

    /**
     * One ColorMatrix per bitmap, set from BeautyUtil.filter[0], so index k pairs with bitmapList
     * k.
     */
    private ArrayList<ColorMatrix> colorMatrixList = new ArrayList<>();         // 还原色
    private TiltTemplateAdapter templateAdapter;
    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, or the @BindView fields stay unbound.
        setContentView(R.layout.activity_tilt_list);
        ButterKnife.bind(this);

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onClick(View view) {
        // Only the next button puts anything in this bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_type_11:   // 正方形
                // Each ratio case follows the same order: clear every highlight, mark the tapped
                // icon, set proportionType before reloadTemplates reads it, queue the resize, then
                // rebuild the list. reloadTemplates runs immediately with the previous card size,
                // and the queued resize redraws the preview at the new size afterwards.
                resetTypeBackgrounds();
                img_type_11.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                proportionType = 0;
                postResizeCard(0);
                reloadTemplates();
                break;
            case R.id.rl_type_34:   // 3:4
                resetTypeBackgrounds();
                img_type_34.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                proportionType = 1;
                postResizeCard(1);
                reloadTemplates();
                break;
            case R.id.rl_type_43:   // 4:3
                resetTypeBackgrounds();
                img_type_43.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                proportionType = 2;
                postResizeCard(2);
                reloadTemplates();
                break;
            case R.id.rl_type_916:  // 9:16
                resetTypeBackgrounds();
                img_type_916.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                proportionType = 3;
                postResizeCard(3);
                reloadTemplates();
                break;
            case R.id.rl_type_169:  // 16:9
                resetTypeBackgrounds();
                img_type_169.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                proportionType = 4;
                postResizeCard(4);
                reloadTemplates();
                break;
            case R.id.tv_next:      // 下一步
                // The extras hold the possibly duplicated path list, the ratio code and the
                // entities of the currently selected template.
                bundle.putStringArrayList("imgPathList", imgPathList);
                bundle.putInt("proportionType", proportionType);
                bundle.putSerializable("entityList",entityList);
                startIntent(TiltAct.class, bundle);
                break;
            case R.id.img_close:    // 关闭
                finish();
                break;
        }
    }

    @Override
    protected void setListener() {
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
        setActivityName(TiltListAct.class.getSimpleName());
        // 设置全屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //系统大于当前版本时
            StatusBarUtil.setTranslucentForImageView(TiltListAct.this, 0, null);
            StatusBarUtil.StatusBarLightMode(TiltListAct.this, true);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(TiltListAct.this), 0, 0);
        }
        // Captured as final so the worker thread can read it.
        final Bundle extras = getIntent().getExtras();

        // The loading dialog covers the disk reads; closeDlg is called from the worker thread once
        // they finish, and the posted UI block may still be pending at that point.
        createDlg();
        // 子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (extras != null) {

                    // 获取地址
                    imgPathList = extras.getStringArrayList("imgPathList");
                    // A single photo is listed twice, so one image gets a two-image layout. The
                    // path is decoded twice, which gives two separate bitmaps.
                    if (imgPathList.size() == 1) {
                        imgPathList.add(imgPathList.get(0));
                    }
                    // 加载图片
                    for (String imgPath : imgPathList) {
                        Bitmap tempBitmap = CommonUtils.getDiskBitmap(imgPath);
                        // Bitmaps whose ImgUtils.getBitmapSize is above 10000000 go through
                        // sizeCompress with argument 2 before rotation.
                        if (ImgUtils.getBitmapSize(tempBitmap)>10000000) {
                            tempBitmap = ImgUtils.sizeCompress(2,tempBitmap);
                        }
                        // A non-zero degree reported for the file rotates the bitmap, so it is
                        // stored upright.
                        int degree = ImageCompressKits.readPictureDegree(imgPath);
                        if (degree != 0) {
                            tempBitmap = ImageCompressKits.rotateBitmap(tempBitmap, degree);
                        }
                        bitmapList.add(tempBitmap);
                        // Adding one matrix per decoded bitmap keeps colorMatrixList the same
                        // length as bitmapList.
                        ColorMatrix cm = new ColorMatrix();                         // 还原色
                        cm.set(BeautyUtil.filter[0]);
                        colorMatrixList.add(cm);
                    }

                }
                // 设置模板
                if (bitmapList.size() == 2) {
                    selectedTemplateIndex = 0;
                } else if (bitmapList.size() == 3) {
                    selectedTemplateIndex = 3;
                } else if (bitmapList.size() == 4) {
                    selectedTemplateIndex = 11;
                } else if (bitmapList.size() == 5) {
                    selectedTemplateIndex = 18;
                } else if (bitmapList.size() == 6) {
                    selectedTemplateIndex = 26;
                }



                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Fills entityList for the default template before the strip and preview
                        // are built.
                        loadTemplateEntities(selectedTemplateIndex);
                        // 设置模板列表的布局管理器,横向排列
                        LinearLayoutManager linearLayoutManager = new GridLayoutManager(TiltListAct.this,1);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rv_template.setLayoutManager(linearLayoutManager);
                        // 设置适配器
                        templateAdapter = new TiltTemplateAdapter(TiltListAct.this,templateEntityLists, bitmapList, colorMatrixList);
                        // Square 120dp thumbnails to start; postResizeCard later changes the width
                        // for the chosen ratio.
                        templateAdapter.setSize(CommonUtils.dip2px(120), CommonUtils.dip2px(120));
                        rv_template.setAdapter(templateAdapter);
                        templateAdapter.setOnItemClickListener(templateClickListener);

                        // 重置模板列表
                        reloadTemplates();
                        // 重置卡片长宽
                        postResizeCard(proportionType);
                    }
                });

                closeDlg();
            }
        }).start();
    }

    // 选择模板
    private void selectTemplate(View view, int position) {
        // Converts the tapped adapter position to a model index, decodes that template and redraws
        // the preview at the current card size.
        selectedTemplateIndex = templateIndexList.get(position);
        // 加载模板对象
        loadTemplateEntities(selectedTemplateIndex);
        tv_template.setHeightS(colorMatrixList,bitmapList, cardWidth, cardHeight,entityList);
    }

    // 模板点击监听器
    private TiltTemplateAdapter.OnItemClickListener templateClickListener = (view, position) -> selectTemplate(view,position);

    // 重置类型背景
    @SuppressLint("UseCompatLoadingForDrawables")
    public void resetTypeBackgrounds() {
        // Clears the highlight on all five ratio icons so only the icon set afterwards in onClick
        // stays marked.
        img_type_11.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_type_34.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_type_43.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_type_916.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_type_169.setBackground(getResources().getDrawable(R.color.white_transparent));
    }

    /**
     * 卡片重置长宽
     * @param types 哪种比例
     */
    public void postResizeCard(int types) {
        // Posting defers the measurement until rl_template has been laid out, so getWidth and
        // getHeight reflect the real size. A 20dp inset is taken off each side length.
        rl_template.post(() -> {
            int roomWidth = rl_template.getWidth() - CommonUtils.dip2px(20);
            int roomHeight = rl_template.getHeight() - CommonUtils.dip2px(20);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cv_template.getLayoutParams();

            // Each ratio fits the largest card of that shape inside the room. For 3:4 with room
            // 1000x1200: 1000*4=4000 exceeds 1200*3=3600, so the height is limited and the card is
            // 900x1200. With room 1000x1400: 4000 is not above 4200, so the card is 1000x1333
            // after integer truncation.
            switch (types) {
                case 0:     // 正方形
                    if (roomWidth > roomHeight) {
                        params.width = roomHeight;
                        params.height = roomHeight;
                    } else {
                        params.width = roomWidth;
                        params.height = roomWidth;
                    }
                    // Thumbnails keep a 120dp height, and their width is scaled by the same ratio
                    // as the card.
                    templateAdapter.setSize(CommonUtils.dip2px(120), CommonUtils.dip2px(120));
                    break;
                case 1:     // 3/4
                    if (roomWidth * 4 > roomHeight * 3) {
                        params.width = roomHeight * 3 / 4;
                        params.height = roomHeight;
                    } else {
                        params.width = roomWidth;
                        params.height = roomWidth * 4 / 3;
                    }
                    templateAdapter.setSize(CommonUtils.dip2px(120) * 3 / 4, CommonUtils.dip2px(120));
                    break;
                case 2:     // 4/3
                    if (roomWidth * 3 > roomHeight * 4) {
                        params.width = roomHeight * 4 / 3;
                        params.height = roomHeight;
                    } else {
                        params.width = roomWidth;
                        params.height = roomWidth * 3 / 4;
                    }
                    templateAdapter.setSize(CommonUtils.dip2px(120) * 4 / 3, CommonUtils.dip2px(120));
                    break;
                case 3:     // 9/16
                    if (roomWidth * 16 > roomHeight * 9) {
                        params.width = roomHeight * 9 / 16;
                        params.height = roomHeight;
                    } else {
                        params.width = roomWidth;
                        params.height = roomWidth * 16 / 9;
                    }
                    templateAdapter.setSize(CommonUtils.dip2px(120) * 9 / 16, CommonUtils.dip2px(120));

                    break;
                case 4:         //16/9
                    if (roomWidth * 9 > roomHeight * 16) {
                        params.width = roomHeight * 16 / 9;
                        params.height = roomHeight;
                    } else {
                        params.width = roomWidth;
                        params.height = roomWidth * 9 / 16;
                    }
                    templateAdapter.setSize(CommonUtils.dip2px(120) * 16 / 9, CommonUtils.dip2px(120));
                    break;
            }
            // Rebinds the thumbnails so they pick up the new size.
            templateAdapter.notifyDataSetChanged();
            // 重置卡片数值
            cardWidth = params.width;
            cardHeight = params.height;

            cv_template.setLayoutParams(params);
            tv_template.setHeightS(colorMatrixList,bitmapList, cardWidth, cardHeight,entityList);
            tv_template.setIsTouch(false);
        });


    }
    /**
     * 重置模板对象
     * @param templateIndex 模板索引
     */
    private void loadTemplateEntities(int templateIndex) {
        // Cleared rather than replaced, because tv_template and the next-screen bundle use this
        // same object.
        entityList.clear();

        // Row 0 of the template sets the piece count; rows 0 to 11 give, at column i, the numbers
        // copied into piece i.
        for (int i = 0; i < TiltModelUtils.model[templateIndex][0].length; i++) {
            TiltShowEntity templateEntity = new TiltShowEntity();
            templateEntity.startXRatio = TiltModelUtils.model[templateIndex][0][i];
            templateEntity.startYRatio = TiltModelUtils.model[templateIndex][1][i];
            templateEntity.widthRatio = TiltModelUtils.model[templateIndex][2][i];
            templateEntity.heightRatio = TiltModelUtils.model[templateIndex][3][i];
            templateEntity.leftTX0 = TiltModelUtils.model[templateIndex][4][i];
            templateEntity.rightTX0 = TiltModelUtils.model[templateIndex][5][i];
            templateEntity.leftBX0 = TiltModelUtils.model[templateIndex][6][i];
            templateEntity.rightBX0 = TiltModelUtils.model[templateIndex][7][i];
            templateEntity.leftTY0 = TiltModelUtils.model[templateIndex][8][i];
            templateEntity.rightTY0 = TiltModelUtils.model[templateIndex][9][i];
            templateEntity.leftBY0 = TiltModelUtils.model[templateIndex][10][i];
            templateEntity.rightBY0 = TiltModelUtils.model[templateIndex][11][i];

            // Rows 12 to 17 may be absent. Flags are true only when the value equals 1, and margin
            // and podding are truncated to int. An exception skips the assignments that remain,
            // leaving those fields at their defaults.
            try {
                templateEntity.leftMorP = TiltModelUtils.model[templateIndex][12][i] == 1;
                templateEntity.reghtMorP = TiltModelUtils.model[templateIndex][13][i] == 1;
                templateEntity.topMorP = TiltModelUtils.model[templateIndex][14][i] == 1;
                templateEntity.bottomMorP = TiltModelUtils.model[templateIndex][15][i] == 1;
                templateEntity.margin = (int) TiltModelUtils.model[templateIndex][16][i];
                templateEntity.podding = (int) TiltModelUtils.model[templateIndex][17][i];
            } catch (Exception e) {
                // 模板数据不完整时保留默认值
            }

            // Rows 18 to 21 encode entries as piece*10+value. The int cast happens before the
            // division, so an entry of 12 gives piece 1 and stores 2. The same column j in rows 22
            // to 25 supplies the matching IsSame value, so those rows must be at least as long.
            for (int j = 0; j < TiltModelUtils.model[templateIndex][18].length; j++) {
                if ((int) TiltModelUtils.model[templateIndex][18][j] / 10 == i) {
                    templateEntity.leftPosition.add((int) TiltModelUtils.model[templateIndex][18][j] % 10);
                    templateEntity.leftIsSame.add((int) TiltModelUtils.model[templateIndex][22][j] % 10);

                }
            }
            for (int j = 0; j < TiltModelUtils.model[templateIndex][19].length; j++) {
                if ((int) TiltModelUtils.model[templateIndex][19][j] / 10 == i) {
                    templateEntity.topPosition.add((int) TiltModelUtils.model[templateIndex][19][j] % 10);
                    templateEntity.topIsSame.add((int) TiltModelUtils.model[templateIndex][23][j] % 10);
                }
            }
            for (int j = 0; j < TiltModelUtils.model[templateIndex][20].length; j++) {
                if ((int) TiltModelUtils.model[templateIndex][20][j] / 10 == i) {
                    templateEntity.rightPosition.add((int) TiltModelUtils.model[templateIndex][20][j] % 10);
                    templateEntity.rightIsSame.add((int) TiltModelUtils.model[templateIndex][24][j] % 10);
                }
            }
            for (int j = 0; j < TiltModelUtils.model[templateIndex][21].length; j++) {
                if ((int) TiltModelUtils.model[templateIndex][21][j] / 10 == i) {
                    templateEntity.bottomPosition.add((int) TiltModelUtils.model[templateIndex][21][j] % 10);
                    templateEntity.bottomIsSame.add((int) TiltModelUtils.model[templateIndex][25][j] % 10);
                }
            }
            entityList.add(templateEntity);
        }
    }

    /**
     * 收集模板对象，组成集合
     * @param templateIndex 索引
     */
    private void collectEntityGroup(int templateIndex) {
        // Decodes a template exactly like loadTemplateEntities, but into a fresh list appended to
        // templateEntityLists, so each thumbnail owns its own entities. Any change to the decoding
        // must be made in both methods.
        ArrayList<TiltShowEntity> templateEntityList = new ArrayList<>();
        for (int i = 0; i < TiltModelUtils.model[templateIndex][0].length; i++) {
            TiltShowEntity templateEntity = new TiltShowEntity();
            templateEntity.startXRatio = TiltModelUtils.model[templateIndex][0][i];
            templateEntity.startYRatio = TiltModelUtils.model[templateIndex][1][i];
            templateEntity.widthRatio = TiltModelUtils.model[templateIndex][2][i];
            templateEntity.heightRatio = TiltModelUtils.model[templateIndex][3][i];
            templateEntity.leftTX0 = TiltModelUtils.model[templateIndex][4][i];
            templateEntity.rightTX0 = TiltModelUtils.model[templateIndex][5][i];
            templateEntity.leftBX0 = TiltModelUtils.model[templateIndex][6][i];
            templateEntity.rightBX0 = TiltModelUtils.model[templateIndex][7][i];
            templateEntity.leftTY0 = TiltModelUtils.model[templateIndex][8][i];
            templateEntity.rightTY0 = TiltModelUtils.model[templateIndex][9][i];
            templateEntity.leftBY0 = TiltModelUtils.model[templateIndex][10][i];
            templateEntity.rightBY0 = TiltModelUtils.model[templateIndex][11][i];
            try {
                templateEntity.leftMorP = TiltModelUtils.model[templateIndex][12][i] == 1;
                templateEntity.reghtMorP = TiltModelUtils.model[templateIndex][13][i] == 1;
                templateEntity.topMorP = TiltModelUtils.model[templateIndex][14][i] == 1;
                templateEntity.bottomMorP = TiltModelUtils.model[templateIndex][15][i] == 1;
                templateEntity.margin = (int) TiltModelUtils.model[templateIndex][16][i];
                templateEntity.podding = (int) TiltModelUtils.model[templateIndex][17][i];
            } catch (Exception e) {
                // 模板数据不完整时保留默认值
            }

            for (int j = 0; j < TiltModelUtils.model[templateIndex][18].length; j++) {
                if ((int) TiltModelUtils.model[templateIndex][18][j] / 10 == i) {
                    templateEntity.leftPosition.add((int) TiltModelUtils.model[templateIndex][18][j] % 10);
                    templateEntity.leftIsSame.add((int) TiltModelUtils.model[templateIndex][22][j] % 10);
                }
            }
            for (int j = 0; j < TiltModelUtils.model[templateIndex][19].length; j++) {
                if ((int) TiltModelUtils.model[templateIndex][19][j] / 10 == i) {
                    templateEntity.topPosition.add((int) TiltModelUtils.model[templateIndex][19][j] % 10);
                    templateEntity.topIsSame.add((int) TiltModelUtils.model[templateIndex][23][j] % 10);
                }
            }
            for (int j = 0; j < TiltModelUtils.model[templateIndex][20].length; j++) {
                if ((int) TiltModelUtils.model[templateIndex][20][j] / 10 == i) {
                    templateEntity.rightPosition.add((int) TiltModelUtils.model[templateIndex][20][j] % 10);
                    templateEntity.rightIsSame.add((int) TiltModelUtils.model[templateIndex][24][j] % 10);
                }
            }
            for (int j = 0; j < TiltModelUtils.model[templateIndex][21].length; j++) {
                if ((int) TiltModelUtils.model[templateIndex][21][j] / 10 == i) {
                    templateEntity.bottomPosition.add((int) TiltModelUtils.model[templateIndex][21][j] % 10);
                    templateEntity.bottomIsSame.add((int) TiltModelUtils.model[templateIndex][25][j] % 10);
                }
            }
            templateEntityList.add(templateEntity);
        }
        templateEntityLists.add(templateEntityList);
    }


    public void reloadTemplates() {
        // Both parallel lists are emptied, and the adapter is notified before they are refilled.
        templateIndexList.clear();
        templateEntityLists.clear();
        templateAdapter.notifyDataSetChanged();

        // 按图片数量和比例加载模板
        if (imgPathList.size() == 2) {
            for (int i = 0; i < TiltListUtils.proportionList2[proportionType].length; i++) {
                templateIndexList.add(TiltListUtils.proportionList2[proportionType][i]);
                collectEntityGroup(TiltListUtils.proportionList2[proportionType][i]);
            }
        } else if (imgPathList.size() == 3) {
            for (int i = 0; i < TiltListUtils.proportionList3[proportionType].length; i++) {
                templateIndexList.add(TiltListUtils.proportionList3[proportionType][i]);
                collectEntityGroup(TiltListUtils.proportionList3[proportionType][i]);
            }
        } else if (imgPathList.size() == 4) {
            for (int i = 0; i < TiltListUtils.proportionList4[proportionType].length; i++) {
                templateIndexList.add(TiltListUtils.proportionList4[proportionType][i]);
                collectEntityGroup(TiltListUtils.proportionList4[proportionType][i]);
            }
        } else if (imgPathList.size() == 5) {
            for (int i = 0; i < TiltListUtils.proportionList5[proportionType].length; i++) {
                templateIndexList.add(TiltListUtils.proportionList5[proportionType][i]);
                collectEntityGroup(TiltListUtils.proportionList5[proportionType][i]);
            }
        } else if (imgPathList.size() == 6) {
            for (int i = 0; i < TiltListUtils.proportionList6[proportionType].length; i++) {
                templateIndexList.add(TiltListUtils.proportionList6[proportionType][i]);
                collectEntityGroup(TiltListUtils.proportionList6[proportionType][i]);
            }
        }

        templateAdapter.notifyDataSetChanged();

        // Runs only after the card has been measured: it selects the first template of the new
        // list, redraws the preview and scrolls the strip back to the start.
        if (cardWidth > 0 && cardHeight > 0) {
            selectedTemplateIndex = templateIndexList.get(0);
            loadTemplateEntities(selectedTemplateIndex);
            tv_template.setHeightS(colorMatrixList,bitmapList, cardWidth, cardHeight,entityList);
            rv_template.scrollToPosition(0);
        }

    }
}
