/*
 * Holds a role's frame bitmaps, playback speed, frame range and play position. fromJson restores
 * only path, and every other field keeps its current value.
 */
package com.lormevio.jigsawshow.entity;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lormevio.commont.base.BaseEntity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleEntity implements BaseEntity {

    public ArrayList<Bitmap> roleList = new ArrayList<>();
    public String path;
    public float speed = 1.0f;
    public int startFrame;
    public int endFrame;
    public boolean isSegmentation = false;
    public int playFrame = 0;

    @Override
    public void fromJson(String json) throws JSONException {
        // Empty or null json leaves the entity unchanged instead of throwing.
        if (TextUtils.isEmpty(json))
            return;

        JSONObject object = new JSONObject(json);
        path = object.optString("path");
    }
}
