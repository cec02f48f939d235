/*
 * Parses the common result block of a response from JSON text: a success flag, an error code and
 * message, and a set of string fields copied as read; empty or null input leaves every field as it
 * was.
 */
package com.lormevio.commont.https.entity;

import android.text.TextUtils;

import com.lormevio.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 是否成功,错误码，错误信息
 */
public class Status implements BaseEntity {

    public boolean succeed;
    /**
     * Boxed, so it stays null until fromJson parses non-empty data; after that it holds the parsed
     * code, or 0 when the key is missing.
     */
    public Integer errorCode;
    public String errorDesc;
    public String is_show_voice;
    public String img;//图片地址
    public String verify_token;// 约定口令
    public String item_title;
    public String show_guide_img;
    public int copy;
    public String goJDjcUrl;
    public String recommend_title;
    public String recommend_goods;
    public String recommend_jc_title;
    public String recommend_jc_goapp;

    @Override
    public void fromJson(String data) throws JSONException {
        if (!TextUtils.isEmpty(data)) {
            JSONObject o = new JSONObject(data);
            // Only the text "1" counts as success; optString turns a numeric 1 into "1", so both 1
            // and "1" match, while "true" or 0 give false.
            this.succeed = "1".equalsIgnoreCase(o.optString("succeed"));
            this.errorCode = o.optInt("errorCode");
            this.errorDesc = o.optString("errorDesc");
            this.is_show_voice = o.optString("is_show_voice");
            this.img = o.optString("img");
            this.verify_token = o.optString("verify_token");
            this.item_title = o.optString("item_title");
            this.show_guide_img = o.optString("show_guide_img");
            this.copy = o.optInt("copy");
            this.goJDjcUrl = o.optString("goJDjcUrl");
            recommend_title = o.optString("recommend_title");
            recommend_goods = o.optString("recommend_goods");
            recommend_jc_title = o.optString("recommend_jc_title");
            recommend_jc_goapp = o.optString("recommend_jc_goapp");
        }
    }

}
