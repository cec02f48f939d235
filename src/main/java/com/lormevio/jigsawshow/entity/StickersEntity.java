/*
 * Sticker holding a local image path and a download path, both read from JSON.
 */
package com.lormevio.jigsawshow.entity;

import android.text.TextUtils;

import com.lormevio.commont.base.BaseEntity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class StickersEntity implements BaseEntity, Serializable {
    public String imgPath;
    public String downloadPath;

    @Override
    public void fromJson(String json) throws JSONException {
        // Empty json leaves both paths untouched, and absent keys become empty strings.
        if (TextUtils.isEmpty(json))
            return;
        JSONObject object = new JSONObject(json);
        imgPath = object.optString("imgPath");
        downloadPath = object.optString("downloadPath");

    }
}
