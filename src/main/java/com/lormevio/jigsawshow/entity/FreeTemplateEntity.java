/*
 * Describes one free-layout cell: integer bounds, corner radius, four indents, slip limits and
 * slipped amounts on each axis, rotations, shift directions, image and cartography paths, offsets,
 * colour and frame width. fromJson copies these from a JSON object under keys that match the field
 * names. isFrame and imgBitmap have no key and keep their current values.
 */
package com.lormevio.jigsawshow.entity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.lormevio.commont.base.BaseEntity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeTemplateEntity implements BaseEntity, Serializable {

    public int type;
    public int startX;
    public int startY;
    public int width;
    public int height;
    public int fillet = 0;//圆角
    public boolean isFrame = false;//启用投影
    public double scale = 1;//比例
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
    public int isRelation = 0;//是否关联图片
    public String imgPath;
    public Bitmap imgBitmap;
    public String cartographyPath;
    public int bottomBg = 0;//图片倒影美化
    public int deviationX = 0;//坐标调整 左右
    public int deviationY = 0;//坐标调整 上下
    public int colour = Color.WHITE;
    public int frameW =  2;;//边框大小
    public int rotateC = 0;//视频角度


    @Override
    public void fromJson(String json) throws JSONException {

        // Null or empty text keeps every declared default, such as scale 1 and frameW 2.
        if (TextUtils.isEmpty(json))
            return;

        JSONObject object = new JSONObject(json);

        type = object.optInt("type");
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

        // scale becomes NaN when the key is missing or not a number, replacing the default of 1;
        // any product computed with it is then NaN too.
        scale = object.optDouble("scale");

        isRelation = object.optInt("isRelation");

        imgPath = object.optString("imgPath");


        slipLimitX = object.optInt("slipLimitX");
        slipLimitY = object.optInt("slipLimitY");

        // The slipped amounts are doubles while the limits are ints, so a missing key makes the
        // amounts NaN rather than 0.
        alreadySlipX = object.optDouble("alreadySlipX");
        alreadySlipY = object.optDouble("alreadySlipY");

        deviationX = object.optInt("deviationX");
        deviationY = object.optInt("deviationY");


        cartographyPath = object.optString("cartographyPath");

        bottomBg = object.optInt("bottomBg");
        colour = object.optInt("colour");
        // A missing frameW key sets 0, not the declared 2, and a missing colour key sets 0 rather
        // than Color.WHITE.
        frameW = object.optInt("frameW");
        rotateC = object.optInt("rotateC");
    }
}
