/*
 * Holds a role's placement at a frame: zoom, rotation, position, frame and the visible and flipped
 * flags.
 */
package com.lormevio.jigsawshow.entity;

import android.text.TextUtils;

import com.lormevio.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleFrameEntity implements BaseEntity {
    public float zoom = 1.0f;// 如何缩放
    public float rotate;// 如何旋转
    public float whereX;
    public float whereY;
    public int whereFrame;// 如何位置
    public boolean isCheck = true;// 在中间是否可见
    public boolean isFlip = false;// 是否翻转

    /**
     * Returns early on empty input and otherwise only parses the text. Malformed text throws
     * JSONException, but no field is assigned.
     */
    @Override
    public void fromJson(String json) throws JSONException {
        if (TextUtils.isEmpty(json))
            return;
        JSONObject object = new JSONObject(json);

    }
}
