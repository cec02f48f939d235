/*
 * Holds the base API address and the relative endpoint paths that RequestApi hands to
 * ApiHttpClient; the base address is public and non-final, while the paths are package-private
 * constants.
 */
package com.lormevio.commont.https.api;

public class RequestConfig {

  //线上地址
  public static String DEFAULT_API_URL = "https://api.example";

  //检测更新
  final static String CHECK_UPDATE_ANDROID = "checkupdateandroid";
  //取回密码
  final static String DINDPWDANHE = "findpwdanhe";
  //安卓项目设置地址
  final static String CONFIG = "config_andriod";
  //个人信息
  final static String PROFILE = "profile";
  //发送图片到手机
  final static String SEND_IMG = "sendimg";
  //账号关联
  final static String SYNC_LOGIN = "synclogin";
  //支付轮询
  final static String CHECK_PAYORDER = "checkpayorder";
  //创建支付
  final static String CREATE_PAY = "createpay";


  /**
   * Unlike the paths above it, this one and the materials path carry an api/ prefix.
   */
  final static String TEMPLATE = "api/templates";

  /**
   * 素材列表
   */
  final static String source_material = "api/materials";
}
