/*
 * Parses a background path, an ischoice flag and a frame number from JSON; empty text throws
 * JSONException, and missing keys give "" or 0.
 */
package com.lormevio.jigsawshow.entity;

import com.lormevio.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicAlbumBgListEntity implements BaseEntity{

    public String path;
    public int ischoice;
    public int frame;

    @Override
    public void fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);

        path = object.optString("path");
        ischoice = object.optInt("ischoice");
        frame = object.optInt("frame");
    }
}
