/*
 * Holds a background's int bounds, a Bitmap and a start and end frame as plain fields; fromJson
 * returns on null or empty text and otherwise only checks that the text parses.
 */
package com.lormevio.jigsawshow.entity;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lormevio.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundEntity implements BaseEntity {

    public int startX;
    public int startY;
    public int width;
    public int height;
    public  Bitmap bitmap;
    public int starFrame;
    public int endFrame;

    @Override
    public void fromJson(String json) throws JSONException {

        if (TextUtils.isEmpty(json))
            return;

        JSONObject item = new JSONObject(json);
    }
}
