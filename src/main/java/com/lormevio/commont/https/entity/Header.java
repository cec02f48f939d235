/*
 * Fills public string fields from JSON object text; each missing key yields an empty string via
 * optString, empty or null input leaves the fields as they were, and malformed JSON throws
 * JSONException from the JSONObject constructor.
 */
package com.lormevio.commont.https.entity;

import android.text.TextUtils;

import com.lormevio.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口公共参数
 */
public class Header implements BaseEntity {

  public String title;
  public String url;
  public String trade_url;
  public String match_url;
  public String trade_js;

  @Override
  public void fromJson(String data) throws JSONException {
    if (TextUtils.isEmpty(data)) {
      return;
    }
    JSONObject o = new JSONObject(data);
    this.title = o.optString("title");
    this.url = o.optString("url");
    this.trade_url = o.optString("trade_url");
    this.match_url = o.optString("match_url");
    this.trade_js = o.optString("trade_js");
  }
}
