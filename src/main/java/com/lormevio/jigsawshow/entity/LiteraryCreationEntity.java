/*
 * Restores a saved arrangement as two lists, layout items and text entries, with each element
 * parsed by its own entity's fromJson. Null or empty text leaves both lists unchanged.
 */
package com.lormevio.jigsawshow.entity;

import android.text.TextUtils;

import com.lormevio.commont.base.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排布布局保存整体信息
 */
public class LiteraryCreationEntity implements BaseEntity, Serializable {

    public ArrayList<LiteraryCreationItemEntity> templateList = new ArrayList<>();//对象
    public ArrayList<TextEntity> textList = new ArrayList<>();//对象

    @Override
    public void fromJson(String json) throws JSONException {

        if (TextUtils.isEmpty(json))
            return;

        JSONObject object = new JSONObject(json);

        // Items come from the key "LiteraryCreationItem", not "templateList". optString turns each
        // element back into text, a fresh item parses it, and if that parse throws, parsing stops
        // and the earlier items stay in the list.
        JSONArray LiteraryCreationItem = object.optJSONArray("LiteraryCreationItem");
        if (LiteraryCreationItem != null) {
            for (int i = 0; i < LiteraryCreationItem.length(); i++) {
                LiteraryCreationItemEntity literaryCreationItemEntity = new LiteraryCreationItemEntity();
                literaryCreationItemEntity.fromJson(LiteraryCreationItem.optString(i));
                templateList.add(literaryCreationItemEntity);
            }
        }

        // The local array shadows the field of the same name, so the field is reached through
        // this.textList.
        JSONArray textList = object.optJSONArray("textList");
        if (textList != null) {
            for (int i = 0; i < textList.length(); i++) {
                TextEntity textEntity = new TextEntity();
                textEntity.fromJson(textList.optString(i));
                this.textList.add(textEntity);
            }
        }
    }
}
