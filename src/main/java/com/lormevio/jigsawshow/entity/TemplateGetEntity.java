/*
 * Parses a template listing. The "filters" array becomes FilterEntity objects and the "data" array
 * becomes TemplateSEntity objects, each appended to its own list.
 */
package com.lormevio.jigsawshow.entity;

import android.text.TextUtils;

import com.lormevio.commont.base.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateGetEntity implements BaseEntity, Serializable {

    public ArrayList<TemplateSEntity> templateList = new ArrayList<>();
    public ArrayList<FilterEntity> filterList = new ArrayList<>();

    /**
     * The lists are appended to and never cleared, so calling fromJson twice on one object doubles
     * their contents.
     */
    @Override
    public void fromJson(String json) throws JSONException {
        if (TextUtils.isEmpty(json))
            return;
        JSONObject object = new JSONObject(json);

        // A missing or non-array key is skipped. Each element is handed over as text through
        // optString, so an object element is serialised again and re-parsed by the child's
        // fromJson.
        JSONArray filterArray = object.optJSONArray("filters");
        if (filterArray != null) {
            for (int i = 0; i < filterArray.length(); i++) {
                FilterEntity sData = new FilterEntity();
                sData.fromJson(filterArray.optString(i));
                filterList.add(sData);
            }
        }

        // Filters are read before data. A JSONException from any element stops the remaining
        // parsing.
        JSONArray dataArray = object.optJSONArray("data");
        if (dataArray != null) {
            for (int i = 0; i < dataArray.length(); i++) {
                TemplateSEntity sData = new TemplateSEntity();
                sData.fromJson(dataArray.optString(i));
                templateList.add(sData);
            }
        }

    }
}
