/*
 * Default style for subtitle text: stroke, size, spacing, alpha, font, padding, colours and frame
 * shape. Several defaults are computed when the object is constructed, so the application instance
 * and its resources must already be available.
 */
package com.lormevio.jigsawshow.entity;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;

import com.lormevio.commont.base.BaseEntity;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SubtitleStyleEntity implements BaseEntity {
    public int StrokeSize = 0;// 描边宽度
    public int textSize = dp2sp(16);// 字体大小
    public int textSizeSP = 16; // 字体大小sp
    public int loding = 50;
    public int lodingTB = 0;
    public float scale = 1;// 缩放
    public int alpha = 100; // 透明度
    public Typeface font = Typeface.create(Typeface.SERIF, Typeface.NORMAL); // 字体
    public int padding = CommonUtils.dip2px(20.0F); // 扩大值
    /**
     * textColor, colour and frame_color hold colour resource ids, while strokeColour is resolved
     * to an actual colour value during construction.
     */
    public int textColor = R.color.white;//文字颜色
    public int strokeColour = AppApplication.getInstance().getResources().getColor(R.color.app_theme);// 默认描边颜色
    public int tBSpacing = 0;// 字间
    public int lRSpacing = 0;// 字间
    public float translationX; // 翻译 X
    public float translationY; // 翻译 Y
    public float rotation;// 效果
    public int txtType = 1;//文字移动样式
    public boolean isLevel = true;
    public int colour = R.color.black;// 背景颜色
    public float widthP = 0;// 矩形长宽比例
    public int frame_type = 0; // 0 矩形 1 圆
    public int frame_fillet = 0; // 圆角 或者 顶角
    public int frame_color = R.color.white; // 文字框

    /**
     * Converts dp to pixels using the display density. The float result is truncated: 16 dp at
     * density 2.0 gives 32, and 10 dp at 1.75 gives 17.
     */
    public int dp2sp(int sizeInDp) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,sizeInDp, AppApplication.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * Returns early on empty input. Otherwise it only parses the text, so every default stays.
     */
    @Override
    public void fromJson(String json) throws JSONException {
        if (TextUtils.isEmpty(json))
            return;
        JSONObject object = new JSONObject(json);
    }
}
