/*
 * Holds bounds, zoom, translation, animation start and end, a frame range, a frame and two
 * frame-time values, all read from a JSON object under keys that match the field names.
 */
package com.lormevio.jigsawshow.entity;

import com.lormevio.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicAlbumEntity implements BaseEntity {

    public  int startX;
    public  int startY;
    public  int width;
    public  int height;
    public double zoom = 1;
    public int translationX;
    public int translationY;
    public int animationStart;
    public int animationEnd;
    public int frameStart;
    public int frameEnd;
    public int frame;
    public int frameTimeStart = 6;//动画时间
    public int frameTimeEnd = 6;//动画时间


    @Override
    public void fromJson(String json) throws JSONException {
        // With no empty check, empty text throws JSONException. A successful parse replaces the
        // defaults even for missing keys, so zoom goes from 1 to NaN and both frame times go from
        // 6 to 0.
        JSONObject object = new JSONObject(json);

        startX = object.optInt("startX");
        startY = object.optInt("startY");
        width = object.optInt("width");
        height = object.optInt("height");
        zoom = object.optDouble("zoom");
        translationX = object.optInt("translationX");
        translationY = object.optInt("translationY");
        animationStart = object.optInt("animationStart");
        animationEnd = object.optInt("animationEnd");
        frameStart = object.optInt("frameStart");
        frameEnd = object.optInt("frameEnd");
        frame = object.optInt("frame");
        frameTimeStart = object.optInt("frameTimeStart");
        frameTimeEnd = object.optInt("frameTimeEnd");
    }
}
