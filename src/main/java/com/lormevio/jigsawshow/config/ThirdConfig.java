/*
 * Holds static identifiers for the QQ_, WX_, MI_ and TIK_TOK_ login, sharing and channel
 * integrations. After them come three Android package names of the matching apps.
 */
package com.lormevio.jigsawshow.config;

public class ThirdConfig {
    //登录分享 QQ 开放平台
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

    //登录分享 微信开放平台
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_KEY = "YOUR_WX_APP_KEY";

    //小米通道
    public static final String MI_APP_ID = "YOUR_MI_APP_ID";
    public static final String MI_APP_KEY = "YOUR_MI_APP_KEY";

    //抖音
    public static final String TIK_TOK_CLIENT_KEY = "YOUR_TIK_TOK_CLIENT_KEY";
    /**
     * These are application package names, which identify apps on the device, unlike the app IDs
     * and keys above.
     */
    public static final String KEY_PACKAGE_QQ = "com.tencent.mobileqq";
    public static final String KEY_PACKAGE_WECHAT = "com.tencent.mm";
    public static final String KEY_TIKTOK = "com.ss.android.ugc.aweme";
}
