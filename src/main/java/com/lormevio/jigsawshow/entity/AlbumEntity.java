/*
 * Carries one album record read from a JSON object: identifier, name and thumbnail name, three
 * timestamps, order and sort settings, password, extend text and a selection flag.
 */
package com.lormevio.jigsawshow.entity;

import com.lormevio.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的相册
 */
public class AlbumEntity implements BaseEntity {

    public String identifier;
    public String name;
    public String thumbName;
    public long creationTimestamp;
    public long importTimestamp;
    public long deleteTimestamp;
    public int orderType;
    public int sortType;
    public String password;
    public String extend;
    public int isSelect;

    @Override
    public void fromJson(String json) throws JSONException {

        // There is no empty check, so empty text makes this constructor throw JSONException;
        // missing keys give "" for strings and 0 for numbers, so no string field is left null
        // after a successful parse.
        JSONObject item = new JSONObject(json);

        identifier=item.optString("identifier");
        name=item.optString("name");
        thumbName=item.optString("thumbName");
        creationTimestamp=item.optLong("creationTimestamp");
        importTimestamp=item.optLong("importTimestamp");
        deleteTimestamp=item.optLong("deleteTimestamp");
        orderType=item.optInt("orderType");
        sortType=item.optInt("sortType");
        password=item.optString("password");
        extend=item.optString("extend");
        isSelect=item.optInt("isSelect");

    }
}
