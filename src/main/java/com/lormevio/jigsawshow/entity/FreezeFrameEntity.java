/*
 * Holds a start and end frame, a time value and an isCheck flag as plain fields; fromJson skips
 * null or empty text and otherwise only checks that the text parses.
 */
package com.lormevio.jigsawshow.entity;

import android.text.TextUtils;

import com.lormevio.commont.base.BaseEntity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class FreezeFrameEntity implements BaseEntity, Serializable {

    public int startFrme;
    public int endFrame;
    public int time;
    public boolean isCheck=false;

    @Override
    public void fromJson(String json) throws JSONException {

        if (TextUtils.isEmpty(json))
            return;

        JSONObject item = new JSONObject(json);

    }
}
