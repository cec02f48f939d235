/*
 * Parses an image URL and an int width from JSON; null or empty text leaves both unset, and
 * missing keys give "" and 0.
 */
package com.lormevio.jigsawshow.entity;

import android.text.TextUtils;

import com.lormevio.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class CilpVideoEntity implements BaseEntity {

    public String img_url;
    public int width;

    @Override
    public void fromJson(String json) throws JSONException {

        if (TextUtils.isEmpty(json))
            return;

        JSONObject object = new JSONObject(json);

        img_url=object.optString("img_url");
        width=object.optInt("width");
    }
}
