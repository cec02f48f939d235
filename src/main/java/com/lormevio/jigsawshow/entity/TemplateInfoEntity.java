/*
 * Describes a template layout: canvas size, material count, proportion type and cover. It also
 * holds the template's material areas as TemplateEntity objects and its text items as TextEntity
 * objects, each parsed from its own JSON element.
 */
package com.lormevio.jigsawshow.entity;

import android.text.TextUtils;

import com.lormevio.commont.base.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateInfoEntity implements BaseEntity, Serializable {
    public int width;
    public int height;
    public int imgNumber; // 素材数量
    public int typeProportion; // 比例类型
    public String cover; // 封面
    public ArrayList<TemplateEntity> templateList = new ArrayList<>();
    public ArrayList<TextEntity> textList = new ArrayList<>();

    /**
     * Empty json leaves everything as is. Otherwise missing scalars become 0 or "", and parsed
     * items are appended to the existing lists.
     */
    @Override
    public void fromJson(String json) throws JSONException {
        if (TextUtils.isEmpty(json))
            return;
        JSONObject object = new JSONObject(json);
        width = object.optInt("width");
        height = object.optInt("height");
        imgNumber = object.optInt("imgNumber");
        typeProportion = object.optInt("typeProportion");
        cover = object.optString("cover");
        // Each element is serialised again by optString and parsed by TemplateEntity.fromJson,
        // which ignores empty text. The list therefore gains one entry per array element unless a
        // parse throws.
        JSONArray templateArray = object.optJSONArray("templateList");
        if (templateArray != null) {
            for (int i = 0; i < templateArray.length(); i++) {
                TemplateEntity sData = new TemplateEntity();
                sData.fromJson(templateArray.optString(i));
                templateList.add(sData);
            }
        }

        // textList is filled the same way with TextEntity, and a parse failure stops the loop with
        // JSONException.
        JSONArray textArray = object.optJSONArray("textList");
        if (textArray != null) {
            for (int i = 0; i < textArray.length(); i++) {
                TextEntity sData = new TextEntity();
                sData.fromJson(textArray.optString(i));
                textList.add(sData);
            }
        }

    }
}
