/*
 * Material entry whose image, thumbnail, name and font paths are each read by fromJson from the
 * key of the same name.
 */
package com.lormevio.jigsawshow.entity;

import com.lormevio.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleModelEntity implements BaseEntity {
    public String imgPath;// 素材路径
    public String minPath;// 缩略图路径
    public String name;// 素材名字
    public String typeface;// 字体路径

    @Override
    public void fromJson(String json) throws JSONException {
        // Absent keys become empty strings. There is no empty-input check, so empty json throws
        // JSONException.
        JSONObject object = new JSONObject(json);
        imgPath = object.optString("imgPath");
        minPath = object.optString("minPath");
        name = object.optString("name");
        typeface = object.optString("typeface");
    }
}
