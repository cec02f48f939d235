/*
 * Lets the user lay out a free-form template: a card sized to a chosen aspect ratio holds shapes
 * and images that FreeTemplateView draws from the shared entityList. The add buttons (rectangle,
 * circle, or a picture chosen in the gallery picker) each append a 100dp item centred on the card
 * and hand the whole list back to the view. The fine-tuning panel's arrow buttons move or resize
 * the selected item in steps of 2, depending on adjustMode. When the view reports a click, its
 * item size and edges are copied into the labels. The card size is only computed once the
 * container has a layout, through a posted task.
 */
package com.lormevio.jigsawshow.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.ImgUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.FreeTemplateEntity;
import com.lormevio.jigsawshow.ui.widgit.FreeTemplateView;

import java.util.ArrayList;
import java.util.List;

public class FreeTemplateAct extends BaseActivity
        implements View.OnClickListener {
    /**
     * Shared list of every item on the card; each add appends here and then the same list is
     * passed to ftv_template, so the list and the view stay in step.
     */
    public ArrayList<FreeTemplateEntity> entityList = new ArrayList<FreeTemplateEntity>();

    @BindView(R.id.rl_template)
    RelativeLayout rl_template;
    @BindView(R.id.cv_template)
    CardView      cv_template;
    @BindView(R.id.rl_title)
    RelativeLayout    rl_title;
    @BindView(R.id.ftv_template)
    FreeTemplateView ftv_template;
    @BindView(R.id.tv_add_img)
    TextView         tv_add_img;
    @BindView(R.id.tv_add_rectangle)
    TextView         tv_add_rectangle;
    @BindView(R.id.tv_add_circular)
    TextView         tv_add_circular;
    @BindView(R.id.img_close_item)
    ImageView        img_close_item;
    @BindView(R.id.tv_top_move)
    TextView         tv_top_move;
    @BindView(R.id.tv_left_move)
    TextView         tv_left_move;
    @BindView(R.id.tv_right_move)
    TextView         tv_right_move;
    @BindView(R.id.tv_bottom_move)
    TextView         tv_bottom_move;
    @BindView(R.id.ll_add)
    LinearLayout     ll_add;
    @BindView(R.id.img_add)
    ImageView        img_add;
    @BindView(R.id.img_fine_tuning)
    ImageView        img_fine_tuning;
    @BindView(R.id.rl_fine_tuning)
    RelativeLayout   rl_fine_tuning;
    @BindView(R.id.tv_translation)
    TextView         tv_translation;
    @BindView(R.id.tv_width_height)
    TextView         tv_width_height;
    @BindView(R.id.tv_width_height_2)
    TextView         tv_width_height_2;
    @BindView(R.id.tv_wh)
    TextView         tv_wh;
    @BindView(R.id.tv_item_wh)
    TextView         tv_item_wh;
    @BindView(R.id.tv_top)
    TextView         tv_top;
    @BindView(R.id.tv_bottom)
    TextView         tv_bottom;
    @BindView(R.id.tv_left)
    TextView         tv_left;
    @BindView(R.id.tv_right)
    TextView         tv_right;
    /**
     * Holds the last rectangle or circle added; the picture path builds its own local entity
     * instead.
     */
    private FreeTemplateEntity currentEntity;
    /**
     * Card width and height in pixels, set by applyAspectRatio; they stay 0 until that posted task
     * has run, so an item added earlier gets a negative start of minus 50dp.
     */
    private int                templateWidth;
    private int                templateHeight;
    /**
     * 调整模式
     * 0：平移
     * 1：调整左上角偏移
     * 2：调整右下角偏移
     */
    private int                adjustMode = 0;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_free_template);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        tv_add_img.setOnClickListener(this);
        tv_add_rectangle.setOnClickListener(this);
        tv_add_circular.setOnClickListener(this);
        img_close_item.setOnClickListener(this);
        tv_top_move.setOnClickListener(this);
        tv_left_move.setOnClickListener(this);
        tv_right_move.setOnClickListener(this);
        tv_bottom_move.setOnClickListener(this);
        img_add.setOnClickListener(this);
        img_fine_tuning.setOnClickListener(this);
        rl_fine_tuning.setOnClickListener(this);
        tv_translation.setOnClickListener(this);
        tv_width_height.setOnClickListener(this);
        tv_width_height_2.setOnClickListener(this);
        // The view calls back after an item is tapped, and the labels then re-read its public item
        // fields.
        ftv_template.setClickListener(() -> updateItemInfo());
    }

    @Override
    protected void setView() {
        setActivityName(FreeTemplateAct.class.getSimpleName());
        // On Android M and later the status bar is translucent with dark icons, so the title is
        // padded down by the bar's height to keep it from sitting under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //背景透明，并且文字颜色一般为深色
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }

        // Ratio 1 is 3:4 by the table below, so the card starts in portrait.
        postAspectRatio(1);
    }

    /**
     * @param aspectRatioId 尺寸比例ID（宽:高）：
     *                      0:1:1
     *                      1:3:4
     *                      2:4:3
     *                      3:9:16
     *                      4:16:9
     * */
    public void postAspectRatio(final int aspectRatioId) {
        // Posting to rl_template's queue defers the sizing, because getWidth and getHeight return
        // 0 on a view that has not been laid out yet.
        rl_template.post(new Runnable() {
            @Override
            public void run() {
                applyAspectRatio(aspectRatioId);
            }
        });
    }

    /**
     * 构建当前比例
     *
     * @param aspectRatioId 尺寸比例ID（宽:高）：
     *                      0:1:1
     *                      1:3:4
     *                      2:4:3
     *                      3:9:16
     *                      4:16:9
     * */
    private void applyAspectRatio(int aspectRatioId) {
        // Subtracting 20dp leaves a 10dp margin on each side of the card within the container.
        int maxW = rl_template.getWidth() - CommonUtils.dip2px(20.0F);
        int maxH = rl_template.getHeight() - CommonUtils.dip2px(20.0F);
        RelativeLayout.LayoutParams rl_template_p = (RelativeLayout.LayoutParams) cv_template.getLayoutParams();
        // Each case compares cross-products to choose the binding side: e.g. for 3:4 with maxW
        // 1000 and maxH 1200, 4000 > 3600 so height binds and width = 1200*3/4 = 900; with maxW
        // 800, 3200 < 3600 so width binds and height = 800*4/3 = 1066 after integer truncation. An
        // id outside 0–4 leaves the layout params unchanged.
        switch (aspectRatioId) {
            case 0: // 1:1
                if (maxW > maxH) {
                    rl_template_p.width = maxH;
                    rl_template_p.height = maxH;
                } else {
                    rl_template_p.width = maxW;
                    rl_template_p.height = maxW;
                }
                break;
            case 1: // 3:4
                if (maxW * 4 > maxH * 3) {
                    rl_template_p.width = maxH * 3 / 4;
                    rl_template_p.height = maxH;
                } else {
                    rl_template_p.width = maxW;
                    rl_template_p.height = maxW * 4 / 3;
                }
                break;
            case 2: // 4:3
                if (maxW * 3 > maxH * 4) {
                    rl_template_p.width = maxH * 4 / 3;
                    rl_template_p.height = maxH;
                } else {
                    rl_template_p.width = maxW;
                    rl_template_p.height = maxW * 3 / 4;
                }
                break;
            case 3: // 9:16
                if (maxW * 16 > maxH * 9) {
                    rl_template_p.width = maxH * 9 / 16;
                    rl_template_p.height = maxH;
                } else {
                    rl_template_p.width = maxW;
                    rl_template_p.height = maxW * 16 / 9;
                }
                break;
            case 4: // 16:9
                if (maxW * 9 > maxH * 16) {
                    rl_template_p.width = maxH * 16 / 9;
                    rl_template_p.height = maxH;
                } else {
                    rl_template_p.width = maxW;
                    rl_template_p.height = maxW * 9 / 16;
                }
                break;
        }
        templateWidth = rl_template_p.width;
        templateHeight = rl_template_p.height;
        cv_template.setLayoutParams(rl_template_p);
        tv_wh.setText("图 " + templateWidth + "X" + templateHeight);
        // Each call appends a default navy rectangle to entityList, so calling postAspectRatio
        // again adds a further one rather than replacing it.
        FreeTemplateEntity newFreeTemplateEntity = new FreeTemplateEntity();
        // Subtracting half of the 100dp side puts the square's centre on the card's centre.
        newFreeTemplateEntity.startX = (templateWidth / 2) - CommonUtils.dip2px(50.0F);
        newFreeTemplateEntity.startY = (templateHeight / 2) - CommonUtils.dip2px(50.0F);
        newFreeTemplateEntity.width = CommonUtils.dip2px(100.0F);
        newFreeTemplateEntity.height = CommonUtils.dip2px(100.0F);
        newFreeTemplateEntity.type = 1;
        newFreeTemplateEntity.colour = 0xff000080;
        entityList.add(newFreeTemplateEntity);
        // Unlike the add buttons, this passes the card size along with the list.
        ftv_template.setHeightS(entityList, templateWidth, templateHeight);
        // No item is selected yet, so the size label starts at 0X0.
        tv_item_wh.setText("item 0X0");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_img:
                //从相册选择
                ImgUtils.getImagUrl(this, PictureMimeType.ofImage(), 1, false);
                break;
            case R.id.tv_add_rectangle:
                //添加方形
                currentEntity = new FreeTemplateEntity();
                currentEntity.startX = (templateWidth / 2) - CommonUtils.dip2px(50.0F);
                currentEntity.startY = (templateHeight / 2) - CommonUtils.dip2px(50.0F);
                currentEntity.width = CommonUtils.dip2px(100.0F);
                currentEntity.height = CommonUtils.dip2px(100.0F);
                // Type 1 is used for rectangles, 2 for circles and 0 for pictures; all three share
                // the same colour and centred 100dp start.
                currentEntity.type = 1;
                currentEntity.colour = 0xff000080;
                entityList.add(currentEntity);
                ftv_template.setFreeTemplateList(entityList);
                break;
            case R.id.tv_add_circular:
                //添加圆形
                currentEntity = new FreeTemplateEntity();
                currentEntity.startX = (templateWidth / 2) - CommonUtils.dip2px(50.0F);
                currentEntity.startY = (templateHeight / 2) - CommonUtils.dip2px(50.0F);
                currentEntity.width = CommonUtils.dip2px(100.0F);
                currentEntity.height = CommonUtils.dip2px(100.0F);
                currentEntity.type = 2;
                currentEntity.colour = 0xff000080;
                entityList.add(currentEntity);
                ftv_template.setFreeTemplateList(entityList);
                break;
            case R.id.img_close_item:
                //关闭当前item选中装
                ftv_template.setCloseItem();
                break;
            case R.id.tv_top_move:
                // The four arrow buttons pass wall 0–3 (top, left, right, bottom) with a fixed
                // step of 2, and moveItem turns that into a move or a resize.
                moveItem(0, 2);
                break;
            case R.id.tv_left_move:
                moveItem(1, 2);
                break;
            case R.id.tv_right_move:
                moveItem(2, 2);
                break;
            case R.id.tv_bottom_move:
                moveItem(3, 2);
                break;
            case R.id.img_add:
                // The add row and the fine-tuning panel are shown one at a time.
                ll_add.setVisibility(View.VISIBLE);
                rl_fine_tuning.setVisibility(View.GONE);
                break;
            case R.id.img_fine_tuning:
                ll_add.setVisibility(View.GONE);
                rl_fine_tuning.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_translation:
                // These three buttons only set the mode; nothing changes on the card until an
                // arrow is pressed.
                adjustMode = 0;
                break;
            case R.id.tv_width_height:
                adjustMode = 1;
                break;
            case R.id.tv_width_height_2:
                adjustMode = 2;
                break;
        }
    }

    /**
     * @param wallType item-侧边
     *                 0：上
     *                 1：左
     *                 2：右
     *                 3：下
     * @param ferry    移动步长 *2*
     */
    public void moveItem(int wallType, int ferry) {
        // Sends the step to one of three view methods according to adjustMode; with any other mode
        // value the press does nothing.
        if (adjustMode == 0) {
            ftv_template.setLTRBMove(wallType, ferry);
        } else if (adjustMode == 1) {
            ftv_template.setIndentLT(wallType, ferry);
        } else if (adjustMode == 2) {
            ftv_template.setIndentRB(wallType, ferry);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the list untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    //添加图片回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    //添加图片
                    FreeTemplateEntity imageEntity = new FreeTemplateEntity();
                    imageEntity.startX = (templateWidth / 2) - CommonUtils.dip2px(50.0F);
                    imageEntity.startY = (templateHeight / 2) - CommonUtils.dip2px(50.0F);
                    imageEntity.width = CommonUtils.dip2px(100.0F);
                    imageEntity.height = CommonUtils.dip2px(100.0F);
                    imageEntity.type = 0;
                    imageEntity.colour = 0xff000080;
                    // The bitmap is decoded from the picked file's path and stored on the entity,
                    // so the view draws it from memory.
                    imageEntity.imgBitmap = CommonUtils.getDiskBitmap(selectList.get(0).getPath());
                    entityList.add(imageEntity);
                    ftv_template.setFreeTemplateList(entityList);
                    break;
            }
        }
    }

    private void updateItemInfo() {
        // Reads the size and edges the view stored for the tapped item.
        tv_item_wh.setText("item " + ftv_template.itemW + "X" + ftv_template.itemH);
        tv_top.setText("上 " + ftv_template.itemT);
        tv_bottom.setText("下 " + ftv_template.itemB);
        tv_left.setText("左 " + ftv_template.itemL);
        tv_right.setText("右 " + ftv_template.itemR);
    }
}
