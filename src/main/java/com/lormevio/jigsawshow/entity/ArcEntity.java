/*
 * Describes one rounded rectangle in a layout: position and size as doubles, rotation, corner,
 * shadow, margin, padding and four indents, a shift direction on each axis, and seven integer
 * coordinate lists. fromJson copies the scalars from a JSON object first, then fills each list
 * from the JSON array of the same name. The class is Serializable, so the whole object, lists
 * included, can be stored or passed as one value.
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
 * 圆角矩形
 */
public class ArcEntity implements BaseEntity, Serializable {

    public double startX;
    public double startY;
    public double width;
    public double height;
    public int rotate;

    public int fillet = 0;//圆角
    public int projection = 0;//投影
    /**
     * The default of 20 holds only when fromJson is not called or returns early; a parse without a
     * "margin" key sets it to 0, as happens with every int field here.
     */
    public int margin = 20;//外边距
    public int podding = 0;//内边距
    public int indentLeft = 0;//特殊布局 缩进
    public int indentTop = 0;//特殊布局 缩进
    public int indentRight = 0;//特殊布局 缩进
    public int indentBottom = 0;//特殊布局 缩进

    public int typeX = 0;//排布 0右移  1 左移
    public int typeY = 0;//排布 0上移  1 下移

    /**
     * These lists start empty and fromJson only appends to them, so parsing twice into the same
     * object doubles the entries; each list keeps the order of its source array.
     */
    public ArrayList<Integer> afterXList = new ArrayList<>();//上个——————marin值坐标
    public ArrayList<Integer> afterYList = new ArrayList<>();//——————下个坐标

    public ArrayList<Integer> afterExhibitionXList = new ArrayList<>();//上个坐标（包含容错距离）——————　启动特殊排布标记
    public ArrayList<Integer> afterExhibitionYList = new ArrayList<>();//——————（包含容错距离）启动特殊排布标记之后测距标记坐标

    public ArrayList<Integer> afterExternalTList = new ArrayList<>();//ei外部拆分矩形
    public ArrayList<Integer> afterWithinTList = new ArrayList<>();//iA 内部拆分上矩形
    public ArrayList<Integer> afterWithinTsList = new ArrayList<>();//is 内部拆分下矩形

    @Override
    public void fromJson(String json) throws JSONException {

        // Null or empty text returns here, leaving every field at its declared default and the
        // lists untouched.
        if (TextUtils.isEmpty(json))
            return;

        JSONObject object = new JSONObject(json);

        // optDouble yields NaN for a missing or non-numeric key, so a rectangle parsed without
        // startX holds NaN there rather than 0.
        startX = object.optDouble("startX");
        startY = object.optDouble("startY");
        width = object.optDouble("width");
        height = object.optDouble("heighet");
        fillet = object.optInt("fillet");
        projection = object.optInt("projection");
        margin = object.optInt("margin");
        podding = object.optInt("podding");
        indentLeft = object.optInt("indentLeft");
        indentTop = object.optInt("indentTop");
        indentRight = object.optInt("indentRight");
        indentBottom = object.optInt("indentBottom");
        rotate = object.optInt("rotate");

        typeX = object.optInt("typeX");
        typeY = object.optInt("typeY");

        // A missing key or a non-array value makes optJSONArray return null, and the list is then
        // left as it was.
        JSONArray afterXList = object.optJSONArray("afterXList");
        if (afterXList != null) {
            for (int i = 0; i < afterXList.length(); i++) {
                // optInt turns numeric strings into ints and other elements into 0, so
                // [5,"7",null] appends 5, 7 and 0.
                this.afterXList.add(afterXList.optInt(i));
            }
        }

        JSONArray afterExhibitionXList = object.optJSONArray("afterExhibitionXList");
        if (afterExhibitionXList != null) {
            for (int i = 0; i < afterExhibitionXList.length(); i++) {
                this.afterExhibitionXList.add(afterExhibitionXList.optInt(i));
            }
        }

        JSONArray afterExternalTList = object.optJSONArray("afterExternalTList");
        if (afterExternalTList != null) {
            for (int i = 0; i < afterExternalTList.length(); i++) {
                this.afterExternalTList.add(afterExternalTList.optInt(i));
            }
        }


        JSONArray afterYList = object.optJSONArray("afterYList");
        if (afterYList != null) {
            for (int i = 0; i < afterYList.length(); i++) {
                this.afterYList.add(afterYList.optInt(i));
            }
        }

        JSONArray afterExhibitionYList = object.optJSONArray("afterExhibitionYList");
        if (afterExhibitionYList != null) {
            for (int i = 0; i < afterExhibitionYList.length(); i++) {
                this.afterExhibitionYList.add(afterExhibitionYList.optInt(i));
            }
        }

        JSONArray afterWithinTList = object.optJSONArray("afterWithinTList");
        if (afterWithinTList != null) {
            for (int i = 0; i < afterWithinTList.length(); i++) {
                this.afterWithinTList.add(afterWithinTList.optInt(i));
            }
        }

        JSONArray afterWithinTsList = object.optJSONArray("afterWithinTsList");
        if (afterWithinTsList != null) {
            for (int i = 0; i < afterWithinTsList.length(); i++) {
                this.afterWithinTsList.add(afterWithinTsList.optInt(i));
            }
        }
    }
}
