/*
 * Lets the user pick a crop proportion and an arc-layout template for a set of chosen images,
 * previews the choice, and hands it on to ArcAct. setView decodes the images on a worker thread,
 * pads the path list to nine and keeps one ColorMatrix per bitmap, then back on the UI thread
 * wires the template grid and calls buildTemplates. buildTemplates fills templateIndexes and
 * entityLists in step from ArcListUtils.proportionList for the current proportionType, and
 * layoutTemplate, posted to run after layout, sizes the square preview and draws the current
 * model. Template taps and proportion taps both end by rebuilding entities and passing them to
 * av_template.setHeightS.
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
import com.lormevio.commont.utils.ArcListUtils;
import com.lormevio.commont.utils.ArcModelUtils;
import com.lormevio.commont.utils.BeautyUtil;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.ImageCompressKits;
import com.lormevio.commont.utils.ImgUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.ArcEntity;
import com.lormevio.jigsawshow.ui.adapter.ArcTemplateAdapter;
import com.lormevio.jigsawshow.ui.widgit.ArcView;

import java.util.ArrayList;

public class ArcListAct extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.av_template)
    ArcView av_template;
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
     * Image paths from the launching intent; setView replaces this list and pads it to at least
     * nine entries, and tv_next forwards it as it stands.
     */
    private ArrayList<String> imgPathList = new ArrayList<>();
    /**
     * Decoded bitmaps in imgPathList order; colorMatrices holds a matrix at the same index for
     * each one.
     */
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    private ArcTemplateAdapter templateAdapter;
    /**
     * Model index for each adapter position, filled in the same order as entityLists, so position
     * p maps to templateIndexes.get(p).
     */
    private ArrayList<Integer> templateIndexes = new ArrayList<>();
    /**
     * Thumbnail entities for each template, scaled to a 60dp cell rather than to the preview.
     */
    private ArrayList<ArrayList<ArcEntity>> entityLists = new ArrayList<>();
    /**
     * An index into ArcModelUtils.model, not an adapter position.
     */
    private int currentModel = 0;
    /**
     * Side of the square preview card in pixels; both stay 0 until layoutTemplate runs, and
     * buildTemplates skips its preview refresh while they are 0.
     */
    private int viewWidth,viewHeight;
    /**
     * 0 to 4 for the buttons rl_type_11, rl_type_34, rl_type_43, rl_type_916 and rl_type_169 in
     * that order; used as the row index into ArcListUtils.proportionList.
     */
    private int proportionType = 0;
    /**
     * Entities of the current model at preview scale; these are what tv_next sends on.
     */
    private ArrayList<ArcEntity> entities = new ArrayList<>();
    private ArrayList<ColorMatrix> colorMatrices = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_arc_list);
        ButterKnife.bind(this);
    }

    /**
     * Rebuilds entities from ArcModelUtils.model[index], where each element i holds five arrays:
     * x, y and three T lists. X and y are scaled by viewWidth/720 for the preview and also kept
     * unscaled in the exhibition lists; T values are only truncated to int. With viewWidth 1080
     * the factor is 1.5, so x = 100.7 gives 151 in afterXList and 100 in afterExhibitionXList.
     */
    private void loadEntities(int index) {
        entities.clear();
        // Width alone sets the scale because the card is square; while viewWidth is still 0 every
        // scaled coordinate comes out 0.
        float factor = (float) viewWidth / 720;
        for (int i = 0; i < ArcModelUtils.model[index].length; i++) {
            ArcEntity entity = new ArcEntity();
            entity.margin = 0;
            entity.podding = 0;
            for (double x : ArcModelUtils.model[index][i][0]) {
                entity.afterXList.add((int) (x * factor));
                entity.afterExhibitionXList.add((int) (x));
            }
            for (double y : ArcModelUtils.model[index][i][1]) {
                entity.afterYList.add((int) (y * factor));
                entity.afterExhibitionYList.add((int) (y));
            }
            for (double t : ArcModelUtils.model[index][i][2]) {
                entity.afterExternalTList.add((int) (t));
            }
            for (double t : ArcModelUtils.model[index][i][3]) {
                entity.afterWithinTList.add((int) (t));
            }
            for (double t : ArcModelUtils.model[index][i][4]) {
                entity.afterWithinTsList.add((int) (t));
            }
            entities.add(entity);
        }
    }

    /**
     * Same conversion as loadEntities, but into a new list appended to entityLists and scaled to a
     * 60dp cell; if dip2px(60) returned 180, the factor would be 0.25 and x = 360 would become 90.
     */
    private void addEntityList(int index) {
        ArrayList<ArcEntity> list = new ArrayList<>();
        float factor = (float) CommonUtils.dip2px(60) / 720;
        for (int i = 0; i < ArcModelUtils.model[index].length; i++) {
            ArcEntity entity = new ArcEntity();
            entity.margin = 0;
            entity.podding = 0;
            for (double x : ArcModelUtils.model[index][i][0]) {
                entity.afterXList.add((int) (x * factor));
                entity.afterExhibitionXList.add((int) (x));
            }
            for (double y : ArcModelUtils.model[index][i][1]) {
                entity.afterYList.add((int) (y * factor));
                entity.afterExhibitionYList.add((int) (y));
            }
            for (double t : ArcModelUtils.model[index][i][2]) {
                entity.afterExternalTList.add((int) (t));
            }
            for (double t : ArcModelUtils.model[index][i][3]) {
                entity.afterWithinTList.add((int) (t));
            }
            for (double t : ArcModelUtils.model[index][i][4]) {
                entity.afterWithinTsList.add((int) (t));
            }
            list.add(entity);
        }
        entityLists.add(list);
    }

    /**
     * Maps the adapter position to a model index through templateIndexes, so it relies on
     * buildTemplates having filled that list in adapter order, then redraws the preview with the
     * current bitmaps and matrices.
     */
    private void onTemplateClick(View view, int position) {
        currentModel = templateIndexes.get(position);
        loadEntities(currentModel);
        av_template.setHeightS(colorMatrices,entities,bitmaps,viewWidth,viewHeight);
    }

    private final ArcTemplateAdapter.ArcItemClickListener itemClickListener = this::onTemplateClick;

    /**
     * Needs rl_template to have been measured, which is why it is reached only through
     * postLayoutTemplate. It takes the container size less 20dp and uses the smaller side for a
     * square card: a 1000 by 800 pixel container with 20dp = 40px gives 960 by 760, so the card
     * becomes 760 by 760.
     */
    private void layoutTemplate() {
        int width = rl_template.getWidth() - CommonUtils.dip2px(20);
        int height = rl_template.getHeight() - CommonUtils.dip2px(20);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cv_template.getLayoutParams();
        if (width > height) {
            layoutParams.width = height;
            layoutParams.height = height;
        } else {
            layoutParams.width = width;
            layoutParams.height = width;
        }
        templateAdapter.setCellSize(CommonUtils.dip2px(60),CommonUtils.dip2px(60));
        templateAdapter.notifyDataSetChanged();
        // Stored before loadEntities because its scale factor reads viewWidth.
        viewWidth = layoutParams.width;
        viewHeight = layoutParams.height;
        cv_template.setLayoutParams(layoutParams);
        loadEntities(currentModel);
        av_template.setHeightS(colorMatrices,entities,bitmaps,viewWidth,viewHeight);
        av_template.setIsTouch(false);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void resetTypeBackgrounds(){
        img_type_11.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_type_34.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_type_43.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_type_916.setBackground(getResources().getDrawable(R.color.white_transparent));
        img_type_169.setBackground(getResources().getDrawable(R.color.white_transparent));
    }

    /**
     * Queues layoutTemplate on rl_template so it runs after the current UI-thread work returns and
     * the layout pass has produced real sizes.
     */
    public void postLayoutTemplate(int type){
        rl_template.post(() -> layoutTemplate());
    }

    /**
     * Refills templateIndexes and entityLists together, one entry per value in
     * ArcListUtils.proportionList[proportionType], notifying the adapter before and after. The
     * preview resets to the first template only once the card has a size; on the first call from
     * setView that size is 0 and the posted layoutTemplate draws instead.
     */
    public void buildTemplates(){
        templateIndexes.clear();
        entityLists.clear();
        templateAdapter.notifyDataSetChanged();
        for (int i = 0; i < ArcListUtils.proportionList[proportionType].length; i++) {
            templateIndexes.add(ArcListUtils.proportionList[proportionType][i]);
            addEntityList(ArcListUtils.proportionList[proportionType][i]);
        }
        templateAdapter.notifyDataSetChanged();

        if(viewWidth>0&&viewHeight>0){
            // Selects the first template of the new proportion; get(0) needs that proportion row
            // to hold at least one entry.
            currentModel = templateIndexes.get(0);
            loadEntities(currentModel);
            av_template.setHeightS(colorMatrices,entities,bitmaps,viewWidth,viewHeight);
            rv_template.scrollToPosition(0);
        }

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_next:
                // Sends the paths, the proportion and the preview-scaled entities of the current
                // model to ArcAct.
                bundle.putStringArrayList("imgPathList", imgPathList);
                bundle.putInt("proportionType", proportionType);
                bundle.putSerializable("entityList", entities);
                startIntent(ArcAct.class, bundle);
                break;
            // Each proportion case keeps the same order: highlight, set proportionType, queue
            // layoutTemplate, then buildTemplates. The posted layout runs after this handler
            // returns, so it draws whichever model buildTemplates selected.
            case R.id.rl_type_11:
                resetTypeBackgrounds();
                img_type_11.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                proportionType = 0;
                postLayoutTemplate(proportionType);
                buildTemplates();
                break;
            case R.id.rl_type_34:
                resetTypeBackgrounds();
                img_type_34.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                proportionType = 1;
                postLayoutTemplate(proportionType);
                buildTemplates();
                break;
            case R.id.rl_type_43:
                resetTypeBackgrounds();
                img_type_43.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                proportionType = 2;
                postLayoutTemplate(proportionType);
                buildTemplates();
                break;
            case R.id.rl_type_916:
                resetTypeBackgrounds();
                img_type_916.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                proportionType = 3;
                postLayoutTemplate(proportionType);
                buildTemplates();
                break;
            case R.id.rl_type_169:
                resetTypeBackgrounds();
                img_type_169.setBackground(getResources().getDrawable(R.drawable.shape_proportion));
                proportionType = 4;
                postLayoutTemplate(proportionType);
                buildTemplates();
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
        setActivityName(ArcListAct.class.getSimpleName());
        // 状态栏字体颜色变深
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }

        // Read on the UI thread and captured by the worker thread below.
        Bundle extras = getIntent().getExtras();
        createDlg();
        // Decoding and rotating run off the UI thread; view and adapter work is handed back
        // through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (extras!=null){
                    imgPathList = extras.getStringArrayList("imgPathList");
                    int size = imgPathList.size();
                    // Pads the list to nine paths by repeating from the start: with four paths,
                    // indices 4 to 8 add copies of paths 0, 1, 2, 3 and 0. A list of nine or more
                    // is left as it is.
                    for (int i=0;i<9;i++){
                        if (i>=imgPathList.size()){
                            imgPathList.add(imgPathList.get(i%size));
                        }
                    }
                    for (String path:imgPathList){
                        Bitmap bmp = CommonUtils.getDiskBitmap(path);
                        int before = ImgUtils.getBitmapSize(bmp);
                        // A bitmap whose getBitmapSize exceeds 10000000 goes through sizeCompress
                        // before rotation.
                        if (before > 10000000) {
                            bmp = ImgUtils.sizeCompress(2,bmp);
                        }
                        int degree = ImageCompressKits.readPictureDegree(path);
                        // Rotation happens only for a non-zero angle, so an upright image keeps
                        // the decoded bitmap.
                        if(degree !=  0) {
                            bmp = ImageCompressKits.rotateBitmap(bmp, degree);
                        }
                        bitmaps.add(bmp);

                        // Each bitmap gets its own matrix starting from BeautyUtil.filter[0],
                        // keeping colorMatrices the same length and order as bitmaps.
                        ColorMatrix colorMatrix = new ColorMatrix();
                        colorMatrix.set(BeautyUtil.filter[0]);
                        colorMatrices.add(colorMatrix);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Two rows scrolling horizontally, with 60dp cells matching the scale
                        // addEntityList uses.
                        LinearLayoutManager manager = new GridLayoutManager(ArcListAct.this, 2);
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rv_template.setLayoutManager(manager);
                        templateAdapter = new ArcTemplateAdapter(ArcListAct.this, entityLists,bitmaps,colorMatrices);
                        templateAdapter.setCellSize(CommonUtils.dip2px(60),CommonUtils.dip2px(60));
                        rv_template.setAdapter(templateAdapter);
                        templateAdapter.setListener(itemClickListener);

                        // buildTemplates runs before the posted layout, so both template lists are
                        // filled when layoutTemplate first draws.
                        buildTemplates();
                        postLayoutTemplate(proportionType);
                    }
                });
                closeDlg();
            }
        }).start();
    }
}
