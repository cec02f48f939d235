/*
 * Summary entry of one template: id, cid, title, cover and the template's JSON text.
 */
package com.lormevio.jigsawshow.entity;

import android.text.TextUtils;

import com.lormevio.commont.base.BaseEntity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateSEntity implements BaseEntity, Serializable {
    public String id;
    public String cid;
    public String title;
    public String jsons;
    public String cover;

    @Override
    public void fromJson(String json) throws JSONException {
        if (TextUtils.isEmpty(json))
            return;
        JSONObject object = new JSONObject(json);
        id = object.optString("id");
        cid = object.optString("cid");
        title = object.optString("title");
        // Reads the key "json" into the field jsons as a raw string. optString turns a nested
        // object into its serialised text.
        jsons = object.optString("json");
        cover = object.optString("cover");
    }
}
