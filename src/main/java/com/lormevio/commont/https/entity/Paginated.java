/*
 * Reads paging values from JSON object text into int and long fields, leaving them unchanged on
 * empty or null input and using 0 for any key that is missing or not numeric.
 */
package com.lormevio.commont.https.entity;

import android.text.TextUtils;

import com.lormevio.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分页参数
 */
public class Paginated implements BaseEntity  {

    public int count;//当前页
    public int more;//是否有更多信息或数据
    public int total;//总页
    public long stamp;
    public int is_show_trade_button;

    @Override
    public void fromJson(String data) throws JSONException {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        JSONObject o = new JSONObject(data);
        // The JSON keys differ from the field names: nowPage fills count and totalPage fills
        // total.
        this.count = o.optInt("nowPage");
        this.more = o.optInt("more");
        this.total = o.optInt("totalPage");
        this.stamp = o.optLong("stamp");
        this.is_show_trade_button = o.optInt("is_show_trade_button");
    }
}
