/*
 * Parses a title and a selection flag from a JSON object; empty text throws JSONException, and
 * missing keys give "" and 0.
 */
package com.lormevio.jigsawshow.entity;

import com.lormevio.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamplesEntity implements BaseEntity {

    public String title = "";
    public int isSelection = 0;

    @Override
    public void fromJson(String json) throws JSONException {

        JSONObject item = new JSONObject(json);
        title = item.optString("title");
        isSelection = item.optInt("isSelection");
    }
}
