package com.lormevio.jigsawshow.entity;

import android.text.TextUtils;

import com.lormevio.commont.base.BaseEntity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateEntity implements BaseEntity, Serializable {
    public int startX = 0; // 素材中的偏移位置 X
    public int startY = 0; // 素材中的偏移位置 Y
    public int width; // 必须的宽度
    public int height; // 必须的高度
    public int fillet = 0; // 圆角度数或椭圆 值 >= width -> 那么就是圆
    public int indentLeft = 0; // 内左边距
    public int indentTop = 0; // 内上边距
    public int indentRight = 0; // 内右边距
    public int indentBottom = 0; // 内下边距
    public int slipLimitX = 0; // 滑动范围 X
    public int slipLimitY = 0; // 滑动范围 Y
    public double alreadySlipX = 0; // 已滑动范围 X
    public double alreadySlipY = 0; // 已滑动范围 Y
    public int rotate = 0; // 素材旋转
    public int typeX = 0; // 素材渲染 相对位置 0 1
    public int typeY = 0; // 素材渲染 相对位置 0 1
    public int isRelation = 0; // 是否关联使用 0 不关联
    public int isReplace = 0; // 选择素材是否可以替换 0 不可替换
    public String imgPath; // 素材路径
    public int deviationX = 0; // 素材偏移值 X
    public int deviationY = 0; // 素材偏移值 Y
    public String cartographyPath; // 绘制路径 缓存存储
    public boolean isEdit = false; // 是否禁止点击（比如视频）
    public boolean isMove = false; // 是否单独记录移动
    public boolean isCircular = false; // 是否是圆形 或者是 圆角
    public int bottomBg = 0; // 默认 0  0 拟态背景   1纯色背景 2空
    public int colour = 0; // 默认 0  0不存在颜色  纯色背景 的 颜色值
    public boolean isFrame = false; // 默认 false   true 开启   false 关闭
    public int frameW = 2; // 默认 2   框的宽度
    public int rotateC = 0; //    默认 0   1 左边 2 前边 3 右边
    public int imgBg = 0;//初始0   0模糊 1纯色
    public String imgName;// 素材名
    public int imgFuse = 0;//初始0        0.25  0.5  0.75 1.0

    @Override
    public void fromJson(String json) throws JSONException {
        // Null or empty input keeps the field defaults.
        if (TextUtils.isEmpty(json))
            return;
        // Otherwise each key overwrites its field even when absent. Missing ints become 0, so
        // frameW loses its default of 2. Missing booleans become false, missing strings empty, and
        // missing alreadySlipX/Y NaN.
        JSONObject object = new JSONObject(json);
        // Int fields truncate fractional JSON numbers, so 12.9 gives 12. alreadySlipX/Y are read
        // as doubles and keep the fraction.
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
        isRelation = object.optInt("isRelation");
        isReplace = object.optInt("isReplace");
        imgPath = object.optString("imgPath");
        slipLimitX = object.optInt("slipLimitX");
        slipLimitY = object.optInt("slipLimitY");
        alreadySlipX = object.optDouble("alreadySlipX");
        alreadySlipY = object.optDouble("alreadySlipY");
        deviationX = object.optInt("deviationX");
        deviationY = object.optInt("deviationY");
        cartographyPath = object.optString("cartographyPath");
        // These accept JSON booleans or the strings "true"/"false". Any other value gives false.
        isEdit = object.optBoolean("isEdit");
        isMove = object.optBoolean("isMove");
        isCircular = object.optBoolean("isCircular");
        bottomBg = object.optInt("bottomBg");
        colour = object.optInt("colour");
        isFrame = object.optBoolean("isFrame");
        frameW = object.optInt("frameW");
        rotateC = object.optInt("rotateC");
        imgBg = object.optInt("imgBg");
        imgFuse = object.optInt("imgFuse");
        imgName = object.optString("imgName");
    }
}
