/*
 * Holds a video wallpaper's video and cover paths plus two integer flags, parsed from JSON and
 * Serializable.
 */
package com.lormevio.jigsawshow.entity;

import android.text.TextUtils;

import com.lormevio.commont.base.BaseEntity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:视频壁纸
 */
public class VideoWallpaperEntity implements BaseEntity, Serializable {

    /**
     * 视频地址
     */
    public String videoPath;

    /**
     * 封面地址
     */
    public String coverPath;

    public int isOptional = 0;

    public int isChoice = 0;


    @Override
    public void fromJson(String jsonString) throws JSONException {
        if (TextUtils.isEmpty(jsonString)) return;
        JSONObject jsonObject = new JSONObject(jsonString);
        // Absent paths become empty strings rather than null, while absent flags give 0, matching
        // their declared defaults.
        videoPath = jsonObject.optString("videoPath");
        coverPath = jsonObject.optString("coverPath");
        isOptional = jsonObject.optInt("isOptional");
        isChoice = jsonObject.optInt("isChoice");
    }
}
