/*
 * Subtitle text with its rotation, position, scale and visibility, plus the frame range in which
 * it shows and the current frame in playFrame.
 */
package com.lormevio.jigsawshow.entity;

import android.text.TextUtils;

import com.lormevio.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class SubtitleEntity implements BaseEntity {
    public String content;// 字幕内容
    public float rotate;// 如何旋转
    public float whereX;
    public float whereY;
    public int startFrame;// 开始的帧数
    public int endFrame; // 结束的帧数
    public int playFrame = 0; // 播放到哪一帧
    public float zoom = 1.0f;// 如何缩放
    public boolean isCheck = true;// 在中间是否可见

    /**
     * Skips empty input and otherwise only checks the JSON syntax. No field, including content, is
     * read from it.
     */
    @Override
    public void fromJson(String json) throws JSONException {
        if (TextUtils.isEmpty(json))
            return;
        JSONObject object = new JSONObject(json);

    }
}
