/*
 * Stores one background choice read from a JSON object: an id, two image paths, a solid colour,
 * start and end colours, a selection flag and a type string.
 */
package com.lormevio.jigsawshow.entity;

import android.graphics.Color;

import com.lormevio.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class ColourBgEntity implements BaseEntity {

    public int id;
    public String imgPath = "";//详情图片
    public String updatePath = "";//封面图片
    public int colour = Color.WHITE;
    public int startColor = Color.WHITE;
    public int endColor = Color.WHITE;
    public int isSelection = 0;
    public String bgType = "0";


    @Override
    public void fromJson(String json) throws JSONException {

        JSONObject item = new JSONObject(json);

        // The declared defaults hold only until parsing. With no empty check, each missing key
        // resets its field, so a colour drops from Color.WHITE to 0 and bgType from "0" to "".
        id = item.optInt("id");
        imgPath = item.optString("imgPath");
        isSelection = item.optInt("isSelection");
        colour = item.optInt("colour");
        startColor = item.optInt("startColor");
        endColor = item.optInt("endColor");
        updatePath = item.optString("updatePath");
        bgType = item.optString("bgType");
    }
}
