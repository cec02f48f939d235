/*
 * Holds a float position and size, two further X/Y pairs named size and max, an opt value and an
 * int frame, all starting at 0. fromJson returns on null or empty text and otherwise only confirms
 * that the text parses, setting no field.
 */
package com.lormevio.jigsawshow.entity;

import android.text.TextUtils;

import com.lormevio.commont.base.BaseEntity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频剪切-飘带对象
 */
public class FlutterEntity implements BaseEntity, Serializable {

    public float startX = 0;
    public float startY = 0;
    public float width = 0;
    public float height = 0;
    public float sizeX = 0;
    public float sizeY = 0;
    public float maxX = 0;
    public float maxY = 0;
    public float opt;
    public int frame = 0;

    @Override
    public void fromJson(String json) throws JSONException {

        if (TextUtils.isEmpty(json))
            return;

        JSONObject item = new JSONObject(json);

    }
}
