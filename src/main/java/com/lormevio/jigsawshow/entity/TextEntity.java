/*
 * Style and placement of one template text item: content, size, colours, stroke, spacing, alpha,
 * rotation, scale, start position and frame shape, all read from JSON by fromJson.
 */
package com.lormevio.jigsawshow.entity;

import android.text.TextUtils;

import com.lormevio.commont.base.BaseEntity;
import com.lormevio.jigsawshow.R;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TextEntity implements BaseEntity, Serializable {

    public int textSize;// 字体大小
    public double translationX;// 翻译 X
    public double translationY;// 翻译 Y
    public int StrokeSize;// 描边宽度
    public int textColor;// 字体颜色
    /**
     * The defaults of strokeColour and frame_color are colour resource ids. fromJson overwrites
     * them with the integer from the JSON, or 0 when the key is missing.
     */
    public int strokeColour = R.color.app_theme;// 描边颜色
    public String typeface;
    public String text;
    public int tBSpacing; // 纵向间隔
    public int lRSpacing; // 横向间隔
    public int textType = 1; //文字移动样式
    public int startType = 0; //开机字幕样式
    public int alpha = 100; // 透明度
    public boolean isTime = false; // 是否为时间
    public boolean isLevel = true; // 是否为横版
    public double angle = 0.0d;// 旋转角度 横向
    public double scale = 1d;// 缩放  任意横竖版
    public int startX; // 初始化坐标
    public int startY;
    public int colour = -1;// 背景颜色
    public float widthP = 0;// 矩形长宽比例
    public int frame_type = 0; // 0 矩形 1 圆
    public int frame_fillet = 0; // 圆角 或者 顶角
    public int frame_color = R.color.app_theme; // 文字框

    /**
     * Empty json keeps all defaults. Otherwise every field is assigned, so missing keys override
     * the defaults: ints become 0, booleans false, strings "" and doubles NaN. For example, a
     * missing "scale" turns 1 into NaN, and a missing "isLevel" turns true into false.
     */
    @Override
    public void fromJson(String json) throws JSONException {
        if (TextUtils.isEmpty(json))
            return;
        JSONObject object = new JSONObject(json);
        text = object.optString("text");
        textColor = object.optInt("textColor");
        textSize = object.optInt("textSize");
        translationX = object.optDouble("translationX");
        translationY = object.optDouble("translationY");
        tBSpacing = object.optInt("tBSpacing");
        // A missing textType becomes 0 instead of the default 1.
        textType = object.optInt("textType");
        lRSpacing = object.optInt("lRSpacing");
        startX = object.optInt("startX");
        startY = object.optInt("startY");
        startType = object.optInt("startType");
        isTime = object.optBoolean("isTime");
        angle = object.optDouble("angle");
        scale = object.optDouble("scale");
        isLevel = object.optBoolean("isLevel");
        alpha = object.optInt("alpha");
        // colour defaults to -1, which has all bits set, but a missing key gives 0.
        colour = object.optInt("colour");
        // Read through optDouble, so a missing key gives NaN, which stays NaN after the float
        // cast.
        widthP = (float) object.optDouble("widthP");
        frame_type = object.optInt("frame_type");
        frame_fillet = object.optInt("frame_fillet");
        frame_color = object.optInt("frame_color");
        StrokeSize = object.optInt("StrokeSize");
        strokeColour = object.optInt("strokeColour");
        typeface = object.optString("typeface");
    }
}
