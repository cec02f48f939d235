/*
 * Parameters of a moving special effect: type, area, rate, direction code, per-axis speeds, start
 * frame, cycle, range and angle. The class is Serializable.
 */
package com.lormevio.jigsawshow.entity;

import android.text.TextUtils;

import com.lormevio.commont.base.BaseEntity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialEffectsEntity implements BaseEntity, Serializable {
    public int type;
    public int startX = 0;
    public int startY = 0;
    public int width = 0;
    public int height = 0;
    public float rate = 1f;
    public int vector; // 1 向上 2 向下 3 向左 4 向右
    public int vectorX; // 移动的线速度 X
    public int vectorY; // 向前移动线速度 Y
    public int startFrame;// 什么位置开始出现
    public int cycle;// 特效周期
    public int endX;// x 轴范围
    public int endY;// y 轴范围
    public int angle;// 移动角度

    /**
     * Ignores empty input and otherwise only parses the text. Malformed text throws JSONException,
     * and no field is assigned from the parsed object.
     */
    @Override
    public void fromJson(String json) throws JSONException {
        if (TextUtils.isEmpty(json))
            return;
        JSONObject object = new JSONObject(json);

    }
}
