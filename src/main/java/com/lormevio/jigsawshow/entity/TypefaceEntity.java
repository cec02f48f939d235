/*
 * Describes one typeface entry, with title, image and file locations, VIP and selection flags and
 * a typeface string, read from JSON by fromJson.
 */
package com.lormevio.jigsawshow.entity;

import android.text.TextUtils;

import com.lormevio.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class TypefaceEntity implements BaseEntity {

    public String title="小图册";
    public String image_url;
    public String file_url;
    public int is_vip;
    public int isSelection;
    public String typeface;

    @Override
    public void fromJson(String jsonString) throws JSONException {
        if (TextUtils.isEmpty(jsonString))return;
        JSONObject jsonObject = new JSONObject(jsonString);
        // optString returns an empty string for an absent key, so the default title is replaced
        // even then; it remains only when the input is empty.
        title = jsonObject.optString("title");
        image_url = jsonObject.optString("image_url");
        file_url = jsonObject.optString("file_url");
        is_vip = jsonObject.optInt("is_vip");
        isSelection=jsonObject.optInt("isSelection");
        typeface = jsonObject.optString("typeface");
    }
}
