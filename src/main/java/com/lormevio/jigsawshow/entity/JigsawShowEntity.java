/*
 * Describes one cell of a jigsaw layout: start, width, height and corner values kept as ratios,
 * plus an int fillet, type, rotation, margin, padding and four indents. For each side it keeps a
 * boolean flag and two integer lists, one of positions and one of is-same values, all filled from
 * JSON arrays. fromJson copies the scalars first, then appends the four position arrays and then
 * the four is-same arrays.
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
 * 显示
 */
public class JigsawShowEntity implements BaseEntity, Serializable {

    public double startXRatio;
    public double startYRatio;
    public double widthRatio;
    public double heightRatio;
    public double filletRatio;
    public int fillet;
    public int type;
    public int rotate;

    /**
     * These flags start true, but fromJson sets any flag whose key is missing to false, so
     * {"leftMorP":true} leaves the other three false.
     */
    public boolean leftMorP = true;
    public boolean reghtMorP = true;
    public boolean topMorP = true;
    public boolean bottomMorP = true;
    public int margin = 0;
    public int podding = 0;

    public int indentLeft = 0;//特殊布局 缩进
    public int indentTop = 0;//特殊布局 缩进
    public int indentRight = 0;//特殊布局 缩进
    public int indentBottom = 0;//特殊布局 缩进

    /**
     * Each position list and its is-same partner are filled independently, so their lengths can
     * differ. Parsing appends, so reusing an instance keeps the old entries ahead of the new ones.
     */
    public ArrayList<Integer> leftPosition = new ArrayList<>();//帧缓冲解析后上个坐标
    public ArrayList<Integer> leftIsSame = new ArrayList<>();

    public ArrayList<Integer> topPosition = new ArrayList<>();//帧缓冲解析后上个坐标
    public ArrayList<Integer> topIsSame = new ArrayList<>();

    public ArrayList<Integer> rightPosition = new ArrayList<>();//帧缓冲解析后上个坐标
    public ArrayList<Integer> rightIsSame = new ArrayList<>();

    public ArrayList<Integer> bottomPosition = new ArrayList<>();//帧缓冲解析后上个坐标
    public ArrayList<Integer> bottomIsSame = new ArrayList<>();

    public int typeX = 0;//排布 0右移  1 左移
    public int typeY = 0;//排布 0上移  1 下移


    @Override
    public void fromJson(String json) throws JSONException {

        // Null or empty text returns here with all defaults kept, including the true side flags
        // and margin 0.
        if (TextUtils.isEmpty(json))
            return;

        JSONObject object = new JSONObject(json);

        // Each ratio becomes NaN when its key is missing or not numeric, unlike the int fields
        // below, which become 0.
        startXRatio = object.optDouble("startXRatio");
        startYRatio = object.optDouble("startYRatio");
        widthRatio = object.optDouble("widthRatio");
        heightRatio = object.optDouble("heightRatio");
        filletRatio = object.optDouble("filletRatio");

        fillet = object.optInt("fillet");
        type = object.optInt("type");

        leftMorP = object.optBoolean("leftMorP");
        reghtMorP = object.optBoolean("reghtMorP");
        topMorP = object.optBoolean("topMorP");
        bottomMorP = object.optBoolean("bottomMorP");
        margin = object.optInt("margin");
        podding = object.optInt("podding");

        indentLeft = object.optInt("indentLeft");
        indentTop = object.optInt("indentTop");
        indentRight = object.optInt("indentRight");
        indentBottom = object.optInt("indentBottom");

        rotate = object.optInt("rotate");

        typeX = object.optInt("typeX");
        typeY = object.optInt("typeY");

        JSONArray leftPosition = object.optJSONArray("leftPosition");
        if (leftPosition != null) {
            for (int i = 0; i < leftPosition.length(); i++) {
                // optInt stores numeric strings as ints and any other element as 0, so ["3", true]
                // appends 3 and 0.
                this.leftPosition.add(leftPosition.optInt(i));
            }
        }

        JSONArray topPosition = object.optJSONArray("topPosition");
        if (topPosition != null) {
            for (int i = 0; i < topPosition.length(); i++) {
                this.topPosition.add(topPosition.optInt(i));
            }
        }

        JSONArray rightPosition = object.optJSONArray("rightPosition");
        if (rightPosition != null) {
            for (int i = 0; i < rightPosition.length(); i++) {
                this.rightPosition.add(rightPosition.optInt(i));
            }
        }

        JSONArray bottomPosition = object.optJSONArray("bottomPosition");
        if (bottomPosition != null) {
            for (int i = 0; i < bottomPosition.length(); i++) {
                this.bottomPosition.add(bottomPosition.optInt(i));
            }
        }

        // The left is-same list reads "leftIsSame" when that key exists and "IsSame" otherwise, so
        // {"IsSame":[1,0]} yields [1,0]. If "leftIsSame" exists but is not an array, optJSONArray
        // gives null and "IsSame" is not tried.
        JSONArray leftIsSame = object.has("leftIsSame") ? object.optJSONArray("leftIsSame") : object.optJSONArray("IsSame");
        if (leftIsSame != null) {
            for (int i = 0; i < leftIsSame.length(); i++) {
                this.leftIsSame.add(leftIsSame.optInt(i));
            }
        }

        // The top, right and bottom is-same lists have no fallback key and stay empty when their
        // key is absent.
        JSONArray topIsSame = object.optJSONArray("topIsSame");
        if (topIsSame != null) {
            for (int i = 0; i < topIsSame.length(); i++) {
                this.topIsSame.add(topIsSame.optInt(i));
            }
        }

        JSONArray rightIsSame = object.optJSONArray("rightIsSame");
        if (rightIsSame != null) {
            for (int i = 0; i < rightIsSame.length(); i++) {
                this.rightIsSame.add(rightIsSame.optInt(i));
            }
        }

        JSONArray bottomIsSame = object.optJSONArray("bottomIsSame");
        if (bottomIsSame != null) {
            for (int i = 0; i < bottomIsSame.length(); i++) {
                this.bottomIsSame.add(bottomIsSame.optInt(i));
            }
        }
    }
}
