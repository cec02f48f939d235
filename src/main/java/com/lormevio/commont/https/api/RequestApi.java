/*
 * Wraps each backend call as a static method that packs its arguments into a RequestParams query
 * string and passes it, with a RequestConfig path, the caller's RequestHandler and a tag, to
 * ApiHttpClient.doGet; cancelRequestByTag later matches that tag.
 */
package com.lormevio.commont.https.api;

import com.lormevio.commont.https.ApiHttpClient;
import com.lormevio.commont.https.RequestHandler;

public class RequestApi {

  /**
   * 取消队列中正在请求的接口
   *
   * @param tag 取消该TAG的请求
   */
  public static void cancelRequestByTag(String tag) {
    ApiHttpClient.cancelRequestByTag(tag);
  }

  //订单状态校验
  public static void checkOrder(String cid, RequestHandler handler, String tag) {
    RequestParams params = new RequestParams();
    // An empty or null cid is dropped by put, so getParamsStr returns an empty string rather than
    // null.
    params.put("out_trade_no", cid);
    ApiHttpClient.doGet(RequestConfig.CHECK_PAYORDER, params.getParamsStr(), handler, tag);
  }

  //检测更新
  public static void chekcUpdate(RequestHandler handler, String tag) {
    ApiHttpClient.doGet(RequestConfig.CHECK_UPDATE_ANDROID, null, handler, tag);
  }

  //获取项目设置
  public static void config(RequestHandler handler, String tag) {
    ApiHttpClient.doGet(RequestConfig.CONFIG, null, handler, tag);
  }

  public static void createPay(String title, String price, String bobi, String type,
      RequestHandler handler, String tag) {
    RequestParams params = new RequestParams();
    // All four arguments go into the one cid value, so the query becomes
    // cid=<title>&pay_type=<price>&money=<bobi>&<type>; that value is never empty, so put always
    // keeps it.
    params.put("cid", title + "&pay_type=" + price + "&money=" + bobi + "&" + type);
    ApiHttpClient.doGet(RequestConfig.CREATE_PAY, params.getParamsStr(), handler, tag);
  }

  public static void getSourceMaterial(String type,RequestHandler handler, String tag){
    RequestParams params = new RequestParams();
    params.put("type", type);
    ApiHttpClient.doGet(RequestConfig.source_material, params.getParamsStr(), handler, tag);
  }

  public static void getTemplate(String type,int page,RequestHandler handler, String tag){
    RequestParams params = new RequestParams();
    // The type argument is sent under the key cid; keys are sorted, so the query reads
    // cid=<type>&page=<page>, or only page=<page> when type is empty.
    params.put("cid", type);
    params.put("page", page);
    ApiHttpClient.doGet(RequestConfig.TEMPLATE, params.getParamsStr(), handler, tag);
  }

  //发送图片到手机
  public static void sendImg(RequestHandler handler, String tag) {
    ApiHttpClient.doGet(RequestConfig.SEND_IMG, null, handler, tag);
  }
}
