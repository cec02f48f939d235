/*
 * Shows four horizontally scrolling, two-row grids of layout templates, lets the user pick one,
 * then opens an image picker and hands the chosen photo paths and the template's piece list to an
 * editor screen. Each grid's data is a list of groups, where one group is one template, built from
 * static tables by one load method per kind; the two "conscious" and "well" grids share a single
 * loader shape over ArcModelUtils. Each adapter holds the same list object the loaders append to,
 * so every load adds a group and notifies its adapter. A template click stores which grid and
 * which position was hit in pickTarget and selectedIndex, and onActivityResult reads that shared
 * state to choose the editor and fill its bundle. The five "jd" tabs rebuild the classic grid from
 * another template set, while the five "oblique" tabs only change the tilt adapter's mode and the
 * proportion forwarded later.
 */
package com.lormevio.jigsawshow.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;
import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.utils.ArcListUtils;
import com.lormevio.commont.utils.ArcModelUtils;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.ImgUtils;
import com.lormevio.commont.utils.ListUtils;
import com.lormevio.commont.utils.ModelListUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.commont.utils.TiltListUtils;
import com.lormevio.commont.utils.TiltModelUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.ArcEntity;
import com.lormevio.jigsawshow.entity.JigsawShowEntity;
import com.lormevio.jigsawshow.entity.TiltShowEntity;
import com.lormevio.jigsawshow.ui.adapter.HalfConsciousAdapter;
import com.lormevio.jigsawshow.ui.adapter.JigsawPuzzleAdapter;
import com.lormevio.jigsawshow.ui.adapter.TiltAdapter;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener itself so that the close button and all ten ratio tabs route through
 * the single switch in onClick.
 */
public class JigsawPuzzleListAct extends BaseActivity implements View.OnClickListener {

@BindView(R.id.img_close)
ImageView img_close;
@BindView(R.id.rl_title)
RelativeLayout rl_title;
@BindView(R.id.rv_classic)
RecyclerView rv_classic;
@BindView(R.id.rv_tilt)
RecyclerView rv_tilt;
@BindView(R.id.rv_conscious)
RecyclerView rv_conscious;
@BindView(R.id.rv_well)
RecyclerView rv_well;
/**
 * The four adapters are created in setView, and the load methods and setListener dereference them,
 * so both must run only after setView has assigned them.
 */
private JigsawPuzzleAdapter classicAdapter;
private TiltAdapter tiltAdapter;
private HalfConsciousAdapter consciousAdapter;
private HalfConsciousAdapter wellAdapter;
private final BannerAdHelper bannerAdManager = new BannerAdHelper();
@BindView(R.id.fl_banner)
FrameLayout fl_banner;
@BindView(R.id.tv_bl_jd_1)
TextView tv_bl_jd_1;
@BindView(R.id.tv_bl_jd_2)
TextView tv_bl_jd_2;
@BindView(R.id.tv_bl_jd_3)
TextView tv_bl_jd_3;
@BindView(R.id.tv_bl_jd_4)
TextView tv_bl_jd_4;
@BindView(R.id.tv_bl_jd_5)
TextView tv_bl_jd_5;
@BindView(R.id.tv_bl_oblique_1)
TextView tv_bl_oblique_1;
@BindView(R.id.tv_bl_oblique_2)
TextView tv_bl_oblique_2;
@BindView(R.id.tv_bl_oblique_3)
TextView tv_bl_oblique_3;
@BindView(R.id.tv_bl_oblique_4)
TextView tv_bl_oblique_4;
@BindView(R.id.tv_bl_oblique_5)
TextView tv_bl_oblique_5;
/**
 * Backing lists for the four grids: each inner list is one template, and each element in it
 * describes one piece. The adapters keep references to these same objects, so they must be changed
 * in place and never reassigned.
 */
private ArrayList<ArrayList<JigsawShowEntity>> classicGroups = new ArrayList<>();
private ArrayList<ArrayList<ArcEntity>> consciousGroups = new ArrayList<>();
private ArrayList<ArrayList<TiltShowEntity>> tiltGroups = new ArrayList<>();
private ArrayList<ArrayList<ArcEntity>> wellGroups = new ArrayList<>();
/**
 * Records which grid the last click came from: 0 classic, 1 conscious, 2 tilt, 3 well.
 * onActivityResult branches on it.
 */
private int pickTarget = 0;
/**
 * Ratio tab index 0–4 for the classic grid, sent to ImgEditAct as "proportionType". It starts at 0
 * to match the temlateType_0 set loaded in setView.
 */
private int jigsawProportion = 0;
/**
 * Ratio tab index 0–4 for the tilt grid, sent to TiltAct. Changing it never reloads tiltGroups.
 */
private int obliqueProportion = 0;
/**
 * Position of the clicked template inside the group list named by pickTarget. It is read back when
 * the picker returns.
 */
private int selectedIndex;

/**
 * Builds one tilt template from TiltModelUtils.model[type], a table of rows indexed by piece. The
 * length of row 0 sets the piece count, and each piece reads column stepIndex from every row.
 */
private void loadTiltGroup(int type) {
    ArrayList<TiltShowEntity> entityList = new ArrayList<>();
    for (int stepIndex = 0; stepIndex < TiltModelUtils.model[type][0].length; stepIndex++) {
        TiltShowEntity tiltShowEntity = new TiltShowEntity();

        // Rows 0–3 give the piece's start position and size as ratios, and rows 4–11 give its four
        // corner offsets in X then Y.
        tiltShowEntity.startXRatio = TiltModelUtils.model[type][0][stepIndex];
        tiltShowEntity.startYRatio = TiltModelUtils.model[type][1][stepIndex];
        tiltShowEntity.widthRatio = TiltModelUtils.model[type][2][stepIndex];
        tiltShowEntity.heightRatio = TiltModelUtils.model[type][3][stepIndex];
        tiltShowEntity.leftTX0 = TiltModelUtils.model[type][4][stepIndex];
        tiltShowEntity.rightTX0 = TiltModelUtils.model[type][5][stepIndex];
        tiltShowEntity.leftBX0 = TiltModelUtils.model[type][6][stepIndex];
        tiltShowEntity.rightBX0 = TiltModelUtils.model[type][7][stepIndex];
        tiltShowEntity.leftTY0 = TiltModelUtils.model[type][8][stepIndex];
        tiltShowEntity.rightTY0 = TiltModelUtils.model[type][9][stepIndex];
        tiltShowEntity.leftBY0 = TiltModelUtils.model[type][10][stepIndex];
        tiltShowEntity.rightBY0 = TiltModelUtils.model[type][11][stepIndex];
        // Rows 12–17 are read inside a try. If a table lacks them, the exception is swallowed,
        // fields assigned before the failing read keep their values, and the rest keep whatever
        // TiltShowEntity set them to.
        try {
            tiltShowEntity.leftMorP = TiltModelUtils.model[type][12][stepIndex] == 1;
            tiltShowEntity.reghtMorP = TiltModelUtils.model[type][13][stepIndex] == 1;
            tiltShowEntity.topMorP = TiltModelUtils.model[type][14][stepIndex] == 1;
            tiltShowEntity.bottomMorP = TiltModelUtils.model[type][15][stepIndex] == 1;
            tiltShowEntity.margin = (int) TiltModelUtils.model[type][16][stepIndex];
            tiltShowEntity.podding = (int) TiltModelUtils.model[type][17][stepIndex];
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // Rows 18–21 pack neighbour links as decimal numbers: tens and higher digits name the
        // piece, the last digit the position. For example 23 gives 23 / 10 = 2 and 23 % 10 = 3, so
        // piece 2 gets leftPosition 3. Row 22 is read at the same j, so it must be at least as
        // long as row 18.
        for (int j = 0; j < TiltModelUtils.model[type][18].length; j++) {
            if ((int) TiltModelUtils.model[type][18][j] / 10 == stepIndex) {
                tiltShowEntity.leftPosition.add((int) (TiltModelUtils.model[type][18][j] % 10));
                tiltShowEntity.leftIsSame.add((int) (TiltModelUtils.model[type][22][j] % 10));
            }

        }
        // The same decoding for the top edge: row 19 holds the links, and row 23 gives the
        // matching topIsSame digit at the same index.
        for (int j = 0; j < TiltModelUtils.model[type][19].length; j++) {
            if ((int) TiltModelUtils.model[type][19][j] / 10 == stepIndex) {
                tiltShowEntity.topPosition.add((int) (TiltModelUtils.model[type][19][j] % 10));
                tiltShowEntity.topIsSame.add((int) (TiltModelUtils.model[type][23][j] % 10));

            }

        }
        // Right-edge links come from row 20, with the matching rightIsSame digits taken from row
        // 24.
        for (int j = 0; j < TiltModelUtils.model[type][20].length; j++) {
            if ((int) TiltModelUtils.model[type][20][j] / 10 == stepIndex) {
                tiltShowEntity.rightPosition.add((int) (TiltModelUtils.model[type][20][j] % 10));
                tiltShowEntity.rightIsSame.add((int) (TiltModelUtils.model[type][24][j] % 10));
            }
        }
        // Bottom-edge links come from row 21, with the matching bottomIsSame digits taken from row
        // 25.
        for (int j = 0; j < TiltModelUtils.model[type][21].length; j++) {
            if ((int) TiltModelUtils.model[type][21][j] / 10 == stepIndex) {
                tiltShowEntity.bottomPosition.add((int) (TiltModelUtils.model[type][21][j] % 10));
                tiltShowEntity.bottomIsSame.add((int) (TiltModelUtils.model[type][25][j] % 10));
            }
        }

        entityList.add(tiltShowEntity);
    }
    // Appending keeps tiltGroups in the order of TiltListUtils.temlateType, so adapter positions
    // line up with that array.
    tiltGroups.add(entityList);
    tiltAdapter.notifyDataSetChanged();
}

/**
 * A click on a classic template. The view argument is unused. The group's piece count is passed to
 * the picker call, so the request is sized to the template.
 */
private void onClassicItemClick(View view, int position) {
    pickTarget = 0;
    this.selectedIndex = position;
    // The result comes back asynchronously through onActivityResult, which is why pickTarget and
    // selectedIndex must be set first.
    ImgUtils.getImagUrl(this, PictureMimeType.ofImage(), classicGroups.get(position).size(), false);

}

/**
 * Tilt clicks use pickTarget 2, although the tilt grid is set up third in setView. The codes
 * follow onActivityResult's branches, not the screen order.
 */
private void onTiltItemClick(View view, int position) {
    pickTarget = 2;
    this.selectedIndex = position;
    ImgUtils.getImagUrl(this, PictureMimeType.ofImage(), tiltGroups.get(position).size(), false);

}

/**
 * Conscious clicks use pickTarget 1. In onActivityResult they open ArcAct with the picked paths
 * unchanged.
 */
private void onConsciousItemClick(View view, int position) {
    pickTarget = 1;
    this.selectedIndex = position;
    ImgUtils.getImagUrl(this, PictureMimeType.ofImage(), consciousGroups.get(position).size(), false);

}

/**
 * Well clicks use pickTarget 3 and also open ArcAct, but they pass wellGroups instead of
 * consciousGroups.
 */
private void onWellItemClick(View view, int position) {
    pickTarget = 3;
    this.selectedIndex = position;
    ImgUtils.getImagUrl(this, PictureMimeType.ofImage(), wellGroups.get(position).size(), false);
}

/**
 * Converts one arc template from a 720-unit design space to on-screen pixels, keeping the raw
 * values beside the scaled ones. Each step of model[type] has five rows: X coordinates, Y
 * coordinates and three integer lists copied as they are.
 */
private void loadConsciousGroup(int type) {
    ArrayList<ArcEntity> entityList = new ArrayList<>();
    // The target width is the display width less 20dp. For example, a 1080px screen where 20dp is
    // 60px gives 1020 / 720 ≈ 1.4167, so a design X of 360 becomes 510.
    float zoomRatio = (float) (BaseApplication.getDisplayWidth() - CommonUtils.dip2px(20)) / 720.0F;

    for (int stepIndex = 0; stepIndex < ArcModelUtils.model[type].length; stepIndex++) {
        ArcEntity arcEntity = new ArcEntity();
        arcEntity.margin = 0;
        arcEntity.podding = 0;
        // 0 and 720 are mapped directly so that the edges land exactly on 0 and the full width
        // instead of drifting through float truncation. Any other value is scaled and truncated
        // toward zero.
        for (double afterX : ArcModelUtils.model[type][stepIndex][0]) {
            if (afterX == 0) {
                arcEntity.afterXList.add(0);
            } else if (afterX == 720.0) {
                arcEntity.afterXList.add(BaseApplication.getDisplayWidth() - CommonUtils.dip2px(20));
            } else {
                arcEntity.afterXList.add((int) (afterX * zoomRatio));
            }
            // The unscaled design value is kept in parallel, so the X list and its exhibition list
            // always have equal length.
            arcEntity.afterExhibitionXList.add((int) afterX);

        }
        // Y is scaled by the same width-based ratio, and 720 maps to the width, so the design
        // space is treated as square.
        for (double afterY : ArcModelUtils.model[type][stepIndex][1]) {
            if (afterY == 0) {
                arcEntity.afterYList.add(0);
            } else if (afterY == 720.0) {
                arcEntity.afterYList.add(BaseApplication.getDisplayWidth() - CommonUtils.dip2px(20));
            } else {
                arcEntity.afterYList.add((int) (afterY * zoomRatio));
            }
            arcEntity.afterExhibitionYList.add((int) afterY);

        }
        // Rows 2–4 hold integers for the three T lists. They are truncated from double and not
        // scaled.
        for (double afterT : ArcModelUtils.model[type][stepIndex][2]) {
            arcEntity.afterExternalTList.add((int) afterT);
        }
        for (double afterT : ArcModelUtils.model[type][stepIndex][3]) {
            arcEntity.afterWithinTList.add((int) afterT);
        }
        for (double afterT : ArcModelUtils.model[type][stepIndex][4]) {
            arcEntity.afterWithinTsList.add((int) afterT);
        }
        entityList.add(arcEntity);
    }
    // Adding the group to the list the adapter already holds, then notifying it, is what makes the
    // new template appear.
    consciousGroups.add(entityList);
    consciousAdapter.notifyDataSetChanged();
}

/**
 * Same conversion as loadConsciousGroup, with template ids taken from
 * ArcListUtils.temlateTypeWall. Results go to wellGroups and wellAdapter, so a change to one
 * loader must be mirrored in the other.
 */
private void loadWellGroup(int type) {
    ArrayList<ArcEntity> entityList = new ArrayList<>();
    // With the example above, a design Y of 180 becomes (int)(180 × 1.4167) = 255 on this screen.
    float zoomRatio = (float) (BaseApplication.getDisplayWidth() - CommonUtils.dip2px(20)) / 720.0F;

    for (int stepIndex = 0; stepIndex < ArcModelUtils.model[type].length; stepIndex++) {
        ArcEntity arcEntity = new ArcEntity();
        arcEntity.margin = 0;
        arcEntity.podding = 0;
        for (double afterX : ArcModelUtils.model[type][stepIndex][0]) {
            if (afterX == 0) {
                arcEntity.afterXList.add(0);
            } else if (afterX == 720.0) {
                arcEntity.afterXList.add(BaseApplication.getDisplayWidth() - CommonUtils.dip2px(20));
            } else {
                arcEntity.afterXList.add((int) (afterX * zoomRatio));
            }
            arcEntity.afterExhibitionXList.add((int) afterX);

        }
        for (double afterY : ArcModelUtils.model[type][stepIndex][1]) {
            if (afterY == 0) {
                arcEntity.afterYList.add(0);
            } else if (afterY == 720.0) {
                arcEntity.afterYList.add(BaseApplication.getDisplayWidth() - CommonUtils.dip2px(20));
            } else {
                arcEntity.afterYList.add((int) (afterY * zoomRatio));
            }
            arcEntity.afterExhibitionYList.add((int) afterY);
        }
        for (double afterT : ArcModelUtils.model[type][stepIndex][2]) {
            arcEntity.afterExternalTList.add((int) afterT);
        }
        for (double afterT : ArcModelUtils.model[type][stepIndex][3]) {
            arcEntity.afterWithinTList.add((int) afterT);
        }
        for (double afterT : ArcModelUtils.model[type][stepIndex][4]) {
            arcEntity.afterWithinTsList.add((int) afterT);
        }
        entityList.add(arcEntity);
    }
    // The well grid's positions follow the order of ArcListUtils.temlateTypeWall, which is what
    // selectedIndex later indexes.
    wellGroups.add(entityList);
    wellAdapter.notifyDataSetChanged();
}

/**
 * Builds one classic template from ModelListUtils.model[modelType]. Row 0's length sets the piece
 * count, and each row is read at column q.
 */
private void loadClassicGroup(int modelType) {
    ArrayList<JigsawShowEntity> jigsawShowEntityList = new ArrayList<>();
    for (int q = 0; q < ModelListUtils.model[modelType][0].length; q++) {
        JigsawShowEntity jigsawShowEntity = new JigsawShowEntity();
        jigsawShowEntity.startXRatio = ModelListUtils.model[modelType][0][q];
        jigsawShowEntity.startYRatio = ModelListUtils.model[modelType][1][q];
        jigsawShowEntity.widthRatio = ModelListUtils.model[modelType][2][q];
        jigsawShowEntity.heightRatio = ModelListUtils.model[modelType][3][q];
        // Rows 5–8 hold edge flags that count as true only when they equal exactly 1. Rows 9–10
        // are truncated to int for margin and podding.
        jigsawShowEntity.leftMorP = ModelListUtils.model[modelType][5][q] == 1;
        jigsawShowEntity.reghtMorP = ModelListUtils.model[modelType][6][q] == 1;
        jigsawShowEntity.topMorP = ModelListUtils.model[modelType][7][q] == 1;
        jigsawShowEntity.bottomMorP = ModelListUtils.model[modelType][8][q] == 1;
        jigsawShowEntity.margin = (int) ModelListUtils.model[modelType][9][q];
        jigsawShowEntity.podding = (int) ModelListUtils.model[modelType][10][q];
        // Only element 0 of row 4 is read, so every piece in the template gets the same fillet
        // ratio.
        jigsawShowEntity.filletRatio = ModelListUtils.model[modelType][4][0];
        // The table index is stored on each piece so the editor can tell which template the list
        // came from.
        jigsawShowEntity.type = modelType;
        jigsawShowEntityList.add(jigsawShowEntity);
    }
    classicGroups.add(jigsawShowEntityList);
    classicAdapter.notifyDataSetChanged();
}

/**
 * Greys out all five oblique tabs. The caller then highlights the chosen one, so this must run
 * before that highlight.
 */
@SuppressLint("UseCompatLoadingForDrawables")
public void resetObliqueTabs() {
    tv_bl_oblique_1.setTextColor(getResources().getColor(R.color.gray_text));
    tv_bl_oblique_2.setTextColor(getResources().getColor(R.color.gray_text));
    tv_bl_oblique_3.setTextColor(getResources().getColor(R.color.gray_text));
    tv_bl_oblique_4.setTextColor(getResources().getColor(R.color.gray_text));
    tv_bl_oblique_5.setTextColor(getResources().getColor(R.color.gray_text));
    tv_bl_oblique_1.setBackground(getResources().getDrawable(R.drawable.shape_works_ratio_no));
    tv_bl_oblique_2.setBackground(getResources().getDrawable(R.drawable.shape_works_ratio_no));
    tv_bl_oblique_3.setBackground(getResources().getDrawable(R.drawable.shape_works_ratio_no));
    tv_bl_oblique_4.setBackground(getResources().getDrawable(R.drawable.shape_works_ratio_no));
    tv_bl_oblique_5.setBackground(getResources().getDrawable(R.drawable.shape_works_ratio_no));
}

@Override
protected void initView() {
    // The layout must be set before ButterKnife.bind, because binding looks the ids up in the
    // inflated view tree.
    setContentView(R.layout.activity_jigsaw_puzzle_list);
    ButterKnife.bind(this);
}

@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Bundle bundle = new Bundle();

    // The picker result is read before resultCode is checked, so it is parsed even on a cancel,
    // but it is only used on success.
    List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
    // Only request code 188 is handled, and any other request or a
    // cancel opens nothing.
    if (RESULT_OK == resultCode) {
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Collects the picked file paths in picker order. That order decides which picture
            // fills which piece.
            ArrayList<String> stringList = new ArrayList<>();
            for (LocalMedia media : mediaList) {
                String url = media.getPath();
                stringList.add(url);
            }
            // The classic and tilt branches cycle the picked paths to match the piece count. For a
            // 5-piece template and two pictures a and b, index % 2 yields a, b, a, b, a.
            if (pickTarget == 0) {
                ArrayList<String> jigsawUrls = new ArrayList<>();

                for (int index = 0; index < classicGroups.get(selectedIndex).size(); index++) {
                    jigsawUrls.add(stringList.get(index % stringList.size()));
                }
                // ImgEditAct receives the padded paths, the current ratio tab and the whole piece
                // list under the key "JigsawShow". The other editors use the key "entityList".
                bundle.putStringArrayList("imgPathList", jigsawUrls);
                bundle.putInt("proportionType", jigsawProportion);
                bundle.putSerializable("JigsawShow", classicGroups.get(selectedIndex));
                startIntent(ImgEditAct.class, bundle);
            } else if (pickTarget == 1) {
                // The arc editors get the picked list unpadded and a fixed proportion of 0,
                // regardless of any tab.
                bundle.putStringArrayList("imgPathList", stringList);
                bundle.putInt("proportionType", 0);
                bundle.putSerializable("entityList", consciousGroups.get(selectedIndex));
                startIntent(ArcAct.class, bundle);

            } else if (pickTarget == 2) {
                // selectedIndex was stored at click time, and tiltGroups is never rebuilt, so the
                // index still points at the clicked template.
                ArrayList<String> tiltUrls = new ArrayList<>();

                for (int index = 0; index < tiltGroups.get(selectedIndex).size(); index++) {
                    tiltUrls.add(stringList.get(index % stringList.size()));
                }
                bundle.putStringArrayList("imgPathList", tiltUrls);
                // The tilt ratio set by the oblique tabs is applied only here, when it is passed
                // to TiltAct.
                bundle.putInt("proportionType", obliqueProportion);
                bundle.putSerializable("entityList", tiltGroups.get(selectedIndex));
                startIntent(TiltAct.class, bundle);
            } else if (pickTarget == 3) {
                // Uses the same ArcAct and bundle keys as the conscious branch, but passes the
                // wall template group instead.
                bundle.putStringArrayList("imgPathList", stringList);
                bundle.putInt("proportionType", 0);
                bundle.putSerializable("entityList", wellGroups.get(selectedIndex));
                startIntent(ArcAct.class, bundle);

            }

        }
    }
}

@SuppressLint("UseCompatLoadingForDrawables")
@Override
public void onClick(View view) {
    // Every jd tab follows the same sequence: set the proportion, set the adapter mode, clear and
    // grey all tabs, highlight the pressed tab, then reload the classic grid from that tab's type
    // array.
    switch (view.getId()) {
        case R.id.img_close:
            finish();
            break;
        case R.id.tv_bl_jd_1:
            jigsawProportion = 0;
            classicAdapter.setRatioMode(0);
            // resetJigsawTabs clears classicGroups, so it must run before the reload loop.
            // Otherwise the new templates would be appended after the old ones.
            resetJigsawTabs();
            tv_bl_jd_1.setTextColor(getResources().getColor(R.color.color1F1F1F));
            tv_bl_jd_1.setBackground(getResources().getDrawable(R.drawable.shape_works_ratio_yes));
            // Each loadClassicGroup call notifies the adapter, so the grid refreshes once per
            // template added.
            for (int i = 0; i < ListUtils.temlateType_0.length; i++) {
                loadClassicGroup(ListUtils.temlateType_0[i]);
            }

            break;
        case R.id.tv_bl_jd_2:
            // Tab 2 loads the template set in ListUtils.temlateType_1. The tab number is always
            // one more than the index in the array name.
            jigsawProportion = 1;
            classicAdapter.setRatioMode(1);

            resetJigsawTabs();
            tv_bl_jd_2.setTextColor(getResources().getColor(R.color.color1F1F1F));
            tv_bl_jd_2.setBackground(getResources().getDrawable(R.drawable.shape_works_ratio_yes));

            for (int i = 0; i < ListUtils.temlateType_1.length; i++) {
                loadClassicGroup(ListUtils.temlateType_1[i]);
            }
            break;
        case R.id.tv_bl_jd_3:
            // Tab 3 sets proportion 2 and loads the template set in temlateType_2.
            jigsawProportion = 2;
            classicAdapter.setRatioMode(2);
            resetJigsawTabs();
            tv_bl_jd_3.setTextColor(getResources().getColor(R.color.color1F1F1F));
            tv_bl_jd_3.setBackground(getResources().getDrawable(R.drawable.shape_works_ratio_yes));

            for (int i = 0; i < ListUtils.temlateType_2.length; i++) {
                loadClassicGroup(ListUtils.temlateType_2[i]);
            }
            break;
        case R.id.tv_bl_jd_4:

            // Tab 4 sets proportion 3 and loads the template set in temlateType_3.
            jigsawProportion = 3;
            classicAdapter.setRatioMode(3);

            resetJigsawTabs();
            tv_bl_jd_4.setTextColor(getResources().getColor(R.color.color1F1F1F));
            tv_bl_jd_4.setBackground(getResources().getDrawable(R.drawable.shape_works_ratio_yes));
            for (int i = 0; i < ListUtils.temlateType_3.length; i++) {
                loadClassicGroup(ListUtils.temlateType_3[i]);
            }
            break;
        case R.id.tv_bl_jd_5:
            // Tab 5 sets proportion 4 and loads the template set in temlateType_4.
            jigsawProportion = 4;
            classicAdapter.setRatioMode(4);

            resetJigsawTabs();
            tv_bl_jd_5.setTextColor(getResources().getColor(R.color.color1F1F1F));
            tv_bl_jd_5.setBackground(getResources().getDrawable(R.drawable.shape_works_ratio_yes));

            for (int i = 0; i < ListUtils.temlateType_4.length; i++) {
                loadClassicGroup(ListUtils.temlateType_4[i]);
            }
            break;
        // The oblique tabs leave tiltGroups as it is. They only record the proportion, pass the
        // mode to tiltAdapter and move the highlight.
        case R.id.tv_bl_oblique_1:
            obliqueProportion = 0;
            tiltAdapter.setMode(0);
            resetObliqueTabs();
            tv_bl_oblique_1.setTextColor(getResources().getColor(R.color.color1F1F1F));
            tv_bl_oblique_1.setBackground(getResources().getDrawable(R.drawable.shape_works_ratio_yes));
            break;
        case R.id.tv_bl_oblique_2:
            // Oblique tab 2 sets mode and proportion 1.
            obliqueProportion = 1;

            tiltAdapter.setMode(1);
            resetObliqueTabs();
            tv_bl_oblique_2.setTextColor(getResources().getColor(R.color.color1F1F1F));
            tv_bl_oblique_2.setBackground(getResources().getDrawable(R.drawable.shape_works_ratio_yes));
            break;
        case R.id.tv_bl_oblique_3:
            // Oblique tab 3 sets mode and proportion 2.
            obliqueProportion = 2;
            tiltAdapter.setMode(2);
            resetObliqueTabs();
            tv_bl_oblique_3.setTextColor(getResources().getColor(R.color.color1F1F1F));
            tv_bl_oblique_3.setBackground(getResources().getDrawable(R.drawable.shape_works_ratio_yes));
            break;
        case R.id.tv_bl_oblique_4:
            // Oblique tab 4 sets mode and proportion 3.
            obliqueProportion = 3;

            tiltAdapter.setMode(3);
            resetObliqueTabs();
            tv_bl_oblique_4.setTextColor(getResources().getColor(R.color.color1F1F1F));
            tv_bl_oblique_4.setBackground(getResources().getDrawable(R.drawable.shape_works_ratio_yes));
            break;
        case R.id.tv_bl_oblique_5:
            // Oblique tab 5 sets mode and proportion 4.
            obliqueProportion = 4;
            tiltAdapter.setMode(4);
            resetObliqueTabs();
            tv_bl_oblique_5.setTextColor(getResources().getColor(R.color.color1F1F1F));
            tv_bl_oblique_5.setBackground(getResources().getDrawable(R.drawable.shape_works_ratio_yes));
            break;

    }

}

@Override
protected void onDestroy() {
    // The banner helper is released before the activity's own teardown.
    bannerAdManager.destroy();
    super.onDestroy();

}

@Override
protected void setListener() {
    // The click targets here must match the ids handled in onClick. A view with no case in that
    // switch would do nothing when clicked.
    img_close.setOnClickListener(this);
    tv_bl_jd_1.setOnClickListener(this);
    tv_bl_jd_2.setOnClickListener(this);
    tv_bl_jd_3.setOnClickListener(this);
    tv_bl_jd_4.setOnClickListener(this);
    tv_bl_jd_5.setOnClickListener(this);
    tv_bl_oblique_1.setOnClickListener(this);
    tv_bl_oblique_2.setOnClickListener(this);
    tv_bl_oblique_3.setOnClickListener(this);
    tv_bl_oblique_4.setOnClickListener(this);
    tv_bl_oblique_5.setOnClickListener(this);

    // Method references route each grid's clicks to its own handler, which sets pickTarget. The
    // adapters must already exist, so this depends on setView running first.
    classicAdapter.setOnItemClickListener(this::onClassicItemClick);
    consciousAdapter.setOnItemClickListener(this::onConsciousItemClick);
    tiltAdapter.setOnItemClickListener(this::onTiltItemClick);
    wellAdapter.setOnItemClickListener(this::onWellItemClick);

}

@Override
protected void setView() {
    // On Android M and later, the status bar is made translucent with dark icons. The title bar is
    // then padded by the status bar height so it sits below the bar.
    setActivityName(JigsawPuzzleListAct.class.getSimpleName());
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        //使用黑色字体
        StatusBarUtil.StatusBarLightMode(this, true);
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
    }
    // Logs an analytics event each time this screen's view is set up.
    MobclickAgent.onEvent(this, "JigsawPuzzleList");
    // A horizontal GridLayoutManager with span 2 lays the templates out in two rows that scroll
    // sideways. The same setup is repeated for all four grids.
    GridLayoutManager classicLayoutManager = new GridLayoutManager(this, 2);
    classicLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);

    rv_classic.setLayoutManager(classicLayoutManager);
    // The adapter is given classicGroups itself, so the loop below fills it through
    // loadClassicGroup's append and notify.
    classicAdapter = new JigsawPuzzleAdapter(this, classicGroups);
    rv_classic.setAdapter(classicAdapter);

    //加载拼图
    for (int i = 0; i < ListUtils.temlateType_0.length; i++) {
        loadClassicGroup(ListUtils.temlateType_0[i]);
    }

    // The conscious grid loads every id in ArcListUtils.temlateType once, and it is never reloaded
    // afterwards.
    GridLayoutManager consciousLayoutManager = new GridLayoutManager(this, 2);
    consciousLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);

    rv_conscious.setLayoutManager(consciousLayoutManager);
    consciousAdapter = new HalfConsciousAdapter(this, consciousGroups);
    rv_conscious.setAdapter(consciousAdapter);
    for (int i = 0; i < ArcListUtils.temlateType.length; i++) {
        loadConsciousGroup(ArcListUtils.temlateType[i]);
    }

    /**
     *  加载斜向模板
     * **/
    GridLayoutManager tiltLayoutManager = new GridLayoutManager(this, 2);
    tiltLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);

    rv_tilt.setLayoutManager(tiltLayoutManager);
    // The tilt adapter starts with whatever mode it defaults to, until an oblique tab calls
    // setMode.
    tiltAdapter = new TiltAdapter(this, tiltGroups);
    rv_tilt.setAdapter(tiltAdapter);
    for (int i = 0; i < TiltListUtils.temlateType.length; i++) {
        loadTiltGroup(TiltListUtils.temlateType[i]);
    }

    //加载墙
    GridLayoutManager wellLayoutManager = new GridLayoutManager(this, 2);
    wellLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);

    rv_well.setLayoutManager(wellLayoutManager);
    // The well grid reuses HalfConsciousAdapter over a separate list, so the two arc grids share
    // one item design.
    wellAdapter = new HalfConsciousAdapter(this, wellGroups);
    rv_well.setAdapter(wellAdapter);
    for (int i = 0; i < ArcListUtils.temlateTypeWall.length; i++) {
        loadWellGroup(ArcListUtils.temlateTypeWall[i]);
    }

    // The banner is requested last, after all four grids have been filled.
    bannerAdManager.show(this, fl_banner);

}

@SuppressLint("UseCompatLoadingForDrawables")
public void resetJigsawTabs() {
    // Clearing the list here does not notify the adapter. The reload that follows in onClick sends
    // the notifications.
    classicGroups.clear();
    tv_bl_jd_1.setTextColor(getResources().getColor(R.color.gray_text));
    tv_bl_jd_2.setTextColor(getResources().getColor(R.color.gray_text));
    tv_bl_jd_3.setTextColor(getResources().getColor(R.color.gray_text));
    tv_bl_jd_4.setTextColor(getResources().getColor(R.color.gray_text));
    tv_bl_jd_5.setTextColor(getResources().getColor(R.color.gray_text));
    tv_bl_jd_1.setBackground(getResources().getDrawable(R.drawable.shape_works_ratio_no));
    tv_bl_jd_2.setBackground(getResources().getDrawable(R.drawable.shape_works_ratio_no));
    tv_bl_jd_3.setBackground(getResources().getDrawable(R.drawable.shape_works_ratio_no));
    tv_bl_jd_4.setBackground(getResources().getDrawable(R.drawable.shape_works_ratio_no));
    tv_bl_jd_5.setBackground(getResources().getDrawable(R.drawable.shape_works_ratio_no));
}


}
