/*
 * Holds a filter's string id and title and is Serializable; fromJson skips null or empty text, and
 * otherwise a missing key gives "".
 */
package com.lormevio.jigsawshow.entity;

import android.text.TextUtils;

import com.lormevio.commont.base.BaseEntity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 滤镜实体类
 */
public class FilterEntity implements BaseEntity, Serializable {

    public String id;
    public String title;

    @Override
    public void fromJson(String json) throws JSONException {

        if (TextUtils.isEmpty(json))
            return;

        JSONObject object = new JSONObject(json);

        id = object.optString("id");
        title = object.optString("title");

    }
}
