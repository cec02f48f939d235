/*
 * A selectable solid colour with a selection flag, filled from JSON by fromJson.
 */
package com.lormevio.jigsawshow.entity;

import com.lormevio.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class SolidColorEntity implements BaseEntity {
    public int isSelection = 0;// 是否选择
    public int colour = 0xFFFFFFFF;// 默认颜色

    @Override
    public void fromJson(String json) throws JSONException {
        // A missing colour key gives 0 from optInt, which replaces the opaque white default with
        // fully transparent black. Empty json throws.
        JSONObject object = new JSONObject(json);
        isSelection = object.optInt("isSelection");
        colour = object.optInt("colour");
    }
}
