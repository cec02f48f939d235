/*
 * Placement and adjustment settings for one source image: origin, size, saturation, transparency,
 * brightness, translation and zoom. They can be restored from JSON, and the class is Serializable.
 */
package com.lormevio.jigsawshow.entity;

import android.text.TextUtils;

import com.lormevio.commont.base.BaseEntity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SourceMaterialEntity implements BaseEntity, Serializable {
    public int startX = 0;
    public int startY = 0;
    public int width = 200;
    public int height = 200;
    public double saturation = 1.0d;// 饱和度 0   2.0
    public int transparent = 100;// 透明度 0 100
    public double brightness = 1.0d;// 亮度 -0.5  0.5
    public double translationX = 0.0d; // 翻译 X
    public double translationY = 0.0d; // 翻译 Y
    public double zoom = 1.0d; //缩放

    /**
     * Empty json keeps the defaults. Otherwise every field is overwritten, and a missing key does
     * not fall back to the default. optInt gives 0, so a missing width or height becomes 0 instead
     * of 200. optDouble gives NaN, so a missing saturation, brightness, translation or zoom
     * becomes NaN instead of its default.
     */
    @Override
    public void fromJson(String json) throws JSONException {
        if (TextUtils.isEmpty(json))
            return;
        JSONObject object = new JSONObject(json);
        startX = object.optInt("startX");
        startY = object.optInt("startY");
        width = object.optInt("width");
        height = object.optInt("height");
        saturation = object.optDouble("saturation");
        transparent = object.optInt("transparent");
        brightness = object.optDouble("brightness");
        translationX = object.optDouble("translationX");
        translationY = object.optDouble("translationY");
        zoom = object.optDouble("zoom");

    }
}
