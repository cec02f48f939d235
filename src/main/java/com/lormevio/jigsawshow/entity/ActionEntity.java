/*
 * Holds an animation state's type, name and path; fromJson returns early on null or empty text,
 * otherwise fills only path, as "" when the key is missing.
 */
package com.lormevio.jigsawshow.entity;

import android.text.TextUtils;

import com.lormevio.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动画状态实体类
 */
public class ActionEntity implements BaseEntity {

    public int type;//状态
    public  String name;
    public String path;

    @Override
    public void fromJson(String json) throws JSONException {

        if (TextUtils.isEmpty(json))
            return;

        JSONObject object = new JSONObject(json);

        path = object.optString("path");

    }
}
