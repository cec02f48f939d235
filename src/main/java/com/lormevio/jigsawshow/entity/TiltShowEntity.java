/*
 * Holds the geometry and layout parameters of one tilted image, filled from a JSON object by
 * fromJson. Scalar fields are read key by key with the opt getters, and four position lists and
 * four IsSame lists are built from JSON arrays. The class implements both BaseEntity parsing and
 * Serializable, and its lists are ArrayLists, which are serializable too.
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
 * Description:倾斜图片参数实体类
 */
public class TiltShowEntity implements BaseEntity, Serializable {

    /**
     * Double fields are read with optDouble, so a key absent from the JSON leaves NaN here, not 0.
     */
    public double startXRatio;
    public double startYRatio;
    public double widthRatio;
    public double heightRatio;
    public double leftTX0;
    public double rightTX0;
    public double leftBX0;
    public double rightBX0;
    public double leftTY0;
    public double rightTY0;
    public double leftBY0;
    public double rightBY0;
    public int fillet;
    /**
     * These start true, but fromJson uses optBoolean, which gives false for an absent key, so true
     * survives only when fromJson returns early on empty input.
     */
    public boolean leftMorP = true;
    public boolean reghtMorP = true;
    public boolean topMorP = true;
    public boolean bottomMorP = true;
    public int margin = 0;
    public int podding = 0;
    public int indentLeft = 0;
    public int indentTop = 0;
    public int indentRight = 0;
    public int indentBottom = 0;
    public int typeX;
    public int typeY;
    public int rotate;
    /**
     * fromJson appends to each list and never clears it, so parsing twice into one instance
     * duplicates entries; an absent or non-array key leaves the list as it was.
     */
    public ArrayList<Integer> leftPosition = new ArrayList<>();
    public ArrayList<Integer> leftIsSame = new ArrayList<>();
    public ArrayList<Integer> topPosition = new ArrayList<>();
    public ArrayList<Integer> topIsSame = new ArrayList<>();
    public ArrayList<Integer> rightPosition = new ArrayList<>();
    public ArrayList<Integer> rightIsSame = new ArrayList<>();
    public ArrayList<Integer> bottomPosition = new ArrayList<>();
    public ArrayList<Integer> bottomIsSame = new ArrayList<>();

    @Override
    public void fromJson(String jsonString) throws JSONException {
        // Null or empty input returns at once and leaves every field at its declared default;
        // non-empty text that is not a JSON object makes the JSONObject constructor throw
        // JSONException.
        if(TextUtils.isEmpty(jsonString)) return;
        JSONObject jsonObject=new JSONObject(jsonString);
        startXRatio=jsonObject.optDouble("startXRatio");
        startYRatio=jsonObject.optDouble("startYRatio");
        widthRatio=jsonObject.optDouble("widthRatio");
        // heightRatio is read from the key "heighetRatio"; a key spelled "heightRatio" is not
        // consulted.
        heightRatio=jsonObject.optDouble("heighetRatio");
        leftTX0=jsonObject.optDouble("leftTX0");
        rightTX0=jsonObject.optDouble("rightTX0");
        leftBX0=jsonObject.optDouble("leftBX0");
        rightBX0=jsonObject.optDouble("rightBX0");
        leftTY0=jsonObject.optDouble("leftTY0");
        rightTY0=jsonObject.optDouble("rightTY0");
        leftBY0=jsonObject.optDouble("leftBY0");
        rightBY0=jsonObject.optDouble("rightBY0");
        fillet=jsonObject.optInt("fillet");
        leftMorP=jsonObject.optBoolean("leftMorP");
        reghtMorP=jsonObject.optBoolean("reghtMorP");
        topMorP=jsonObject.optBoolean("topMorP");
        bottomMorP=jsonObject.optBoolean("bottomMorP");
        margin=jsonObject.optInt("margin");
        podding=jsonObject.optInt("podding");
        indentLeft=jsonObject.optInt("indentLeft");
        indentTop=jsonObject.optInt("indentTop");
        indentRight=jsonObject.optInt("indentRight");
        indentBottom=jsonObject.optInt("indentBottom");
        typeX=jsonObject.optInt("typeX");
        typeY=jsonObject.optInt("typeY");
        rotate=jsonObject.optInt("rotate");
        JSONArray leftPositionJA=jsonObject.optJSONArray("leftPosition");
        if (leftPositionJA!=null){
            for (int i = 0; i < leftPositionJA.length(); i++) {
                // optInt on an array element gives 0 for an entry it cannot read as a number, so a
                // list keeps the array's length, e.g. [3, "x", 5] becomes [3, 0, 5].
                leftPosition.add(leftPositionJA.optInt(i));
            }
        }
        JSONArray topPositionJA=jsonObject.optJSONArray("topPosition");
        if (topPositionJA!=null){
            for (int i = 0; i < topPositionJA.length(); i++) {
                topPosition.add(topPositionJA.optInt(i));
            }
        }
        JSONArray rightPositionJA=jsonObject.optJSONArray("rightPosition");
        if (rightPositionJA!=null){
            for (int i = 0; i < rightPositionJA.length(); i++) {
                rightPosition.add(rightPositionJA.optInt(i));
            }
        }
        JSONArray bottomPositionJA=jsonObject.optJSONArray("bottomPosition");
        if (bottomPositionJA!=null){
            for (int i = 0; i < bottomPositionJA.length(); i++) {
                bottomPosition.add(bottomPositionJA.optInt(i));
            }
        }

        JSONArray leftIsSameJA=jsonObject.optJSONArray("leftIsSame");
        // Only leftIsSame has a fallback: when "leftIsSame" is missing or not an array, the array
        // under "IsSame" is used; the top, right and bottom lists have no such fallback.
        if (leftIsSameJA==null) leftIsSameJA=jsonObject.optJSONArray("IsSame");
        if (leftIsSameJA!=null){
            for (int i = 0; i < leftIsSameJA.length(); i++) {
                leftIsSame.add(leftIsSameJA.optInt(i));
            }
        }

        JSONArray topIsSameJA=jsonObject.optJSONArray("topIsSame");
        if (topIsSameJA!=null){
            for (int i = 0; i < topIsSameJA.length(); i++) {
                topIsSame.add(topIsSameJA.optInt(i));
            }
        }

        JSONArray rightIsSameJA=jsonObject.optJSONArray("rightIsSame");
        if (rightIsSameJA!=null){
            for (int i = 0; i < rightIsSameJA.length(); i++) {
                rightIsSame.add(rightIsSameJA.optInt(i));
            }
        }

        JSONArray bottomIsSameJA=jsonObject.optJSONArray("bottomIsSame");
        if (bottomIsSameJA!=null){
            for (int i = 0; i < bottomIsSameJA.length(); i++) {
                bottomIsSame.add(bottomIsSameJA.optInt(i));
            }
        }
    }
}
