/*
 * Scene choice holding a path, a thumbnail path, a font path and a selection flag.
 */
package com.lormevio.jigsawshow.entity;

import android.text.TextUtils;

import com.lormevio.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneEntity implements BaseEntity {
    public String path;// 场景路径
    public String minPath;// 缩略图路径
    public boolean isCheck = false;// 是否使用
    public String typeface;// 字体路径

    @Override
    public void fromJson(String json) throws JSONException {
        // Empty json is ignored. Otherwise the three paths are read, and isCheck keeps its value
        // because it is not part of the JSON.
        if (TextUtils.isEmpty(json))
            return;

        JSONObject object = new JSONObject(json);
        path = object.optString("path");
        minPath = object.optString("minPath");
        typeface = object.optString("typeface");
    }
}
