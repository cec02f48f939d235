package com.lormevio.jigsawshow.entity;

import android.text.TextUtils;

import com.lormevio.commont.base.BaseEntity;
import com.lormevio.jigsawshow.R;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class LiteraryCreationItemEntity implements BaseEntity, Serializable {

    public int startX = 0;
    public int startY = 0;
    public int width;
    public int height;
    public int fillet = 0;//圆角
    public int indentLeft = 0;//内边距
    public int indentTop = 0;//内边距
    public int indentRight = 0;//内边距
    public int indentBottom = 0;//内边距
    public int slipLimitX = 0;//左右论怀旧阈值 与skawShm同步
    public int slipLimitY = 0;//上下论怀旧阈值 与shawShm同步
    public double alreadySlipX = 0;//已拨动左右论怀旧阈值 左右论怀旧阈值与shawShm同步
    public double alreadySlipY = 0;//已拨动上下论怀旧阈值 左右论怀旧阈值与shawShm同步
    public int rotate = 0;//旋转角度
    public int typeX = 0;//排布 0左移  1 右移
    public int typeY = 0;//排布 0下移  1 右移
    public String imgPath;
    public String cartographyPath;
    public int deviationX = 0;//坐标调整 左右
    public int deviationY = 0;//坐标调整 上下
    public int colour = 0;//图层颜色
    public boolean isFrame = false;//显示边框
    public int frameW =  2;//边框大小
    public int rotateC = 0;//视频旋转角度
    public int padding = 0;//视频边界
    /**
     * saturation and brightness default to 1 and hue to 0, and fromJson keeps these when their
     * keys are missing.
     */
    public double saturation = 1;//饱和度
    public double brightness = 1;//亮度
    public double hue;//色调
    public int frameColor = 0;//边框颜色
    public int shadow = 0;//边框阴影边距
    /**
     * This holds a color resource id, not a colour value, until fromJson replaces it with the
     * parsed int (0 when missing).
     */
    public int shadowColor = R.color.black_text;

    @Override
    public void fromJson(String json) throws JSONException {

        if (TextUtils.isEmpty(json))
            return;

        JSONObject object = new JSONObject(json);

        saturation = object.optDouble("saturation", 1);//饱和度
        brightness = object.optDouble("brightness", 1);//亮度
        hue = object.optDouble("hue", 0);//色调

        startX = object.optInt("startX");
        startY = object.optInt("startY");
        width = object.optInt("width");
        height = object.optInt("height");
        fillet = object.optInt("fillet");
        indentLeft = object.optInt("indentLeft");
        indentTop = object.optInt("indentTop");
        indentRight = object.optInt("indentRight");
        indentBottom = object.optInt("indentBottom");
        rotate = object.optInt("rotate");

        typeX = object.optInt("typeX");
        typeY = object.optInt("typeY");

        imgPath = object.optString("imgPath");

        slipLimitX = object.optInt("slipLimitX");
        slipLimitY = object.optInt("slipLimitY");

        alreadySlipX = object.optDouble("alreadySlipX");
        alreadySlipY = object.optDouble("alreadySlipY");

        deviationX = object.optInt("deviationX");
        deviationY = object.optInt("deviationY");


        cartographyPath = object.optString("cartographyPath");



        colour = object.optInt("colour");
        // Past the empty check, missing int keys reset to 0 and isFrame to false, so frameW goes
        // from 2 to 0.
        isFrame = object.optBoolean("isFrame");
        frameW = object.optInt("frameW");
        frameColor = object.optInt("frameColor");
        rotateC = object.optInt("rotateC");
        padding = object.optInt("padding");
        shadow = object.optInt("shadow");
        shadowColor = object.optInt("shadowColor");
    }
}
