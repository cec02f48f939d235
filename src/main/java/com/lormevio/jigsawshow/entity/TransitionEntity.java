/*
 * Carries one transition's start and end frames, six integer colour values, a type and a checked
 * flag, parsed from a JSON object.
 */
package com.lormevio.jigsawshow.entity;

import android.text.TextUtils;

import com.lormevio.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 过场动画
 */
public class TransitionEntity implements BaseEntity {
    public int startFrame;
    public int endFrame;
    public int color1;
    public int color2;
    public int color3;
    public int color4;
    public int color5;
    public int color6;
    public int type;
    public boolean isCheck;

    @Override
    public void fromJson(String jsonString) throws JSONException {
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        JSONObject jsonObject = new JSONObject(jsonString);
        // Every value goes through optInt or optBoolean, so an absent key gives 0 or false, the
        // same values an empty input leaves by returning early.
        startFrame = jsonObject.optInt("startFrame");
        endFrame = jsonObject.optInt("endFrame");

        color1 = jsonObject.optInt("color1");
        color2 = jsonObject.optInt("color2");
        color3 = jsonObject.optInt("color3");
        color4 = jsonObject.optInt("color4");
        color5 = jsonObject.optInt("color5");
        color6 = jsonObject.optInt("color6");
        type = jsonObject.optInt("type");
        isCheck = jsonObject.optBoolean("isCheck");
    }
}
