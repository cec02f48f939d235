/*
 * Pairs an int state type with a RoleView, both public fields with no JSON mapping; fromJson only
 * checks that the text parses, throwing JSONException otherwise.
 */
package com.lormevio.jigsawshow.entity;

import com.lormevio.commont.base.BaseEntity;
import com.lormevio.jigsawshow.ui.widgit.RoleView;

import org.json.JSONException;
import org.json.JSONObject;

public class AllViewEntity implements BaseEntity {

    public int type;//状态
    public RoleView roleView;

    @Override
    public void fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);

    }
}
