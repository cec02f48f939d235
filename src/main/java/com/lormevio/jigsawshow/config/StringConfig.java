/*
 * Holds the fixed string keys the app uses for stored settings and user data. The loose groups are
 * support contacts, promotion channels, usage counters, account details, promotion parameters,
 * icon slots and various switches. The class carries only compile-time constants, and its private
 * constructor keeps it from being instantiated. Because these strings name stored entries,
 * changing a value leaves data saved under the old key unreachable. Two constants with equal
 * values would address the same entry.
 */
package com.lormevio.jigsawshow.config;

/**
 * 与 app 相关的存储的key
 */
public final class StringConfig {


    // 腾讯 key
    public static final String KEY_QQKEY = "android_qqkey";
    // 客服 QQ 群
    public static final String KEY_QUN_QQ = "qunqq";
    // 客服 QQ
    public static final String KEY_KF_QQ = "kfqq";
    /**
     * The value shares the kf prefix of KEY_KF_QQ.
     */
    public static final String KEY_KFWX = "kfwx";
    // Token Key
    public static final String KEY_TOKEN = "token";
    /**
     * Named STATUS but stored under the string state.
     */
    public static final String KEY_STATUS = "state";
    public static final String KEY_CONTACTS = "contacts";
    //抖音号渠道
    public static final String KEY_DYH = "dyh";
    //快手号渠道
    public static final String KEY_KSH = "ksh";
    //公众号渠道
    public static final String KEY_GZH = "gzh";
    //累计使用裁剪功能次数
    public static final String KEY_LJNUMS = "ljnums";
    //累计使用无水印导出次数
    public static final String KEY_WSYNUMS = "wsynums";
    //累计使用转场次数
    public static final String KEY_ZCNUMS = "zcnums";
    //累计保存次数
    public static final String KEY_SAVE_NUMS = "saveNums";
    public static final String KEY_REGULAR = "regular";
    // token
    public static final String KEY_USER_TOKEN = "user_token";
    // 登录类型
    public static final String KEY_LOGIN_TYPE = "login_type";
    // 用户ID
    public static final String KEY_USER_UID = "userId";
    // 是否是VIP
    public static final String KEY_USER_VIP = "isVip";
    // VIP截至时间
    public static final String KEY_USER_VIP_INFO = "vip_et";
    public static final String KEY_KEYWORD = "keyword";
    // 充值流水
    public static final String KEY_RECHARGE_PAY = "pay_recharge_arr";

    public static final String KEY_FILEPATH = "filepath";
    // 推广参数
    public static final String KEY_PARAM1 = "param1";
    public static final String KEY_PARAM2 = "param2";
    // 用户头像
    public static final String KEY_USER_AVATAR = "heading";
    // 用户昵称
    public static final String KEY_USER_NICKNAME = "nick";
    // 过期时间
    public static final String KEY_USER_EXPIRATION_TIME = "expiration_time";
    // 图标Url
    public static final String KEY_BASE_PIC = "basepic";
    // 调用起始url
    public static final String KEY_BASE_ACT_URL = "baseacturl";
    //是否首次安装
    public static final String KEY_IS_INSTALLED = "is_installed";
    //是否有保存信息
    public static final String IS_INFO = "is_info";
    /**
     * KEY_ICON_1 to KEY_ICON_24 follow one pattern: constant number N maps to the value icon_N, so
     * a new slot must continue the sequence with a matching suffix.
     */
    public static final String KEY_ICON_1 = "icon_1";
    public static final String KEY_ICON_2 = "icon_2";
    public static final String KEY_ICON_3 = "icon_3";

    public static final String KEY_ICON_4 = "icon_4";

    public static final String KEY_ICON_5 = "icon_5";

    public static final String KEY_ICON_6 = "icon_6";

    public static final String KEY_ICON_7 = "icon_7";

    public static final String KEY_ICON_8 = "icon_8";

    public static final String KEY_ICON_9 = "icon_9";

    public static final String KEY_ICON_10 = "icon_10";
    public static final String KEY_ICON_11 = "icon_11";
    public static final String KEY_ICON_12 = "icon_12";
    public static final String KEY_ICON_13 = "icon_13";
    public static final String KEY_ICON_14 = "icon_14";
    public static final String KEY_ICON_15 = "icon_15";
    public static final String KEY_ICON_16 = "icon_16";
    public static final String KEY_ICON_17 = "icon_17";
    public static final String KEY_ICON_18 = "icon_18";
    public static final String KEY_ICON_19 = "icon_19";
    public static final String KEY_ICON_20 = "icon_20";
    public static final String KEY_ICON_21 = "icon_21";
    public static final String KEY_ICON_22 = "icon_22";
    public static final String KEY_ICON_23 = "icon_23";
    public static final String KEY_ICON_24 = "icon_24";

    public static final String KEY_USER_SEX = "sex";

    public static final String KEY_WATERMARK = "watermark";

    public static final String KEY_DELETE_SOURCE_FILE = "delete_source_file";

    /**
     * Paired with KEY_WATERMARK_COUNT below; both values carry the watermark prefix of
     * KEY_WATERMARK.
     */
    public static final String KEY_WATERMARK_SAVE_TIME = "watermark_save_time";

    public static final String KEY_WATERMARK_COUNT = "watermark_count";

    public static final String KEY_FACE_OR_FINGERPRINT = "face_or_fingerprint";

    /**
     * The constant name is lower case and equals its value, unlike the KEY_ constants; use it as
     * named.
     */
    public static final String urlquestion = "urlquestion";


    public static final String KEY_DISCLAIMER = "disclaimer";

    public static final String KEY_TEMPLATE_TIPS = "template_tips";
    public static final String KEY_TEMPLATE_FIELD = "field";

    public static final String KEY_SHAKE_IT = "shake_it";

    public static final String KEY_INVASION_CAPTURE = "invasion_capture";


    /**
     * No KEY_ prefix; the name is the upper-case form of its value.
     */
    public static final String EMAIL = "email";


    public static final String KEY_LOGIN_ACCOUNT = "login_account";

    public static final String KEY_PRIVACY_STORAGE_TIP_DISMISSED = "privacy_storage_tip_dismissed";

    public static final String VIDEO_WATERMARK = "video_watermark";

    /**
     * The lower-case name matches its value exactly, as with urlquestion.
     */
    public static final String is_login = "is_login";

    private StringConfig() {
    }
}
