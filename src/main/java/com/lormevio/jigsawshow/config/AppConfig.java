/*
 * Central file-system paths and key strings. The final paths are built once at class load from the
 * external storage root. The mutable fields name folders under the app's private files directory
 * and stay null until ensureInternalDirs succeeds. That method uses a volatile flag with a
 * double-checked lock, so once a call has finished, later calls return at once. A call that
 * returns early leaves the flag unset, so the next call tries again. The remaining constants are
 * fixed key names.
 */
package com.lormevio.jigsawshow.config;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.lormevio.jigsawshow.AppApplication;

import java.io.File;

public final class AppConfig {

    private AppConfig() {
    }

    public static final String META_DATA = "UMENG_CHANNEL";
    public static final String FORMAT_CODE = "utf-8";

    /**
     * Evaluated when the class loads, so the external storage root is read once at that moment.
     */
    public static final String DEFAULT_FILE_PATH = Environment.getExternalStorageDirectory() + File.separator + "MinImg" + File.separator;
    public static final String DOWNLOAD_PATH = DEFAULT_FILE_PATH + "apk" + File.separator + "MinImg.apk";
    public static final String IMAGE_PATH = DEFAULT_FILE_PATH + "images" + File.separator;
    public static final String APP_DEFAULT_IMAGE_AVATAR = IMAGE_PATH + "user_mine_avatar.jpg";
    public static final String VIDEO_PATH = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "MinImg" + File.separator;
    public static final String MUSIC_PATH = DEFAULT_FILE_PATH + "music" + File.separator;
    public static final String VIDEO_PATH_CAMERA = Environment.getExternalStorageDirectory() + File.separator + "anhe" + File.separator + "temporary" + File.separator;
    public static final String VIDEO_PATH_V = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera" + File.separator;
    public static final String RESOURCE_PATH = DEFAULT_FILE_PATH + "resource" + File.separator;
    public static final String VIDEO_PATH_T = DEFAULT_FILE_PATH + "Typeface" + File.separator;
    public static final String ROLE_MODEL = DEFAULT_FILE_PATH + "RoleModel" + File.separator;
    public static final String SCENE_MODEL = DEFAULT_FILE_PATH + "SceneModel" + File.separator;
    /**
     * Built from the storage root directly, yet it resolves under the same MinImg folder as
     * DEFAULT_FILE_PATH.
     */
    public static final String DRAFTS = Environment.getExternalStorageDirectory() + File.separator + "MinImg" + File.separator + "Txt" + File.separator + "drafts.txt";
    public static final String DEFAULT_IMAGE_PATH = Environment.getExternalStorageDirectory() + File.separator + "lormevio" + File.separator + "images" + File.separator;

    // 以下为应用私有目录（getFilesDir）下的路径
    public static String IMAGE_BG;
    /**
     * This field and the others in this group are null until ensureInternalDirs has run with a
     * usable context, so readers must call it first.
     */
    public static String VIDEO_WORKS;
    public static String IMAGE_SAVE;
    public static String VIDEO_SAVE;
    public static String IMAGE_TZ;

    /**
     * Set only after every path has been assigned and each folder creation attempted. It is
     * volatile so the unlocked first check sees a write made by another thread.
     */
    private static volatile boolean sInternalDirsReady;

    public static void ensureInternalDirs(Context context) {
        // This fast path runs without the lock. The check repeats inside the lock, so two threads
        // arriving together build the paths only once.
        if (sInternalDirsReady && !TextUtils.isEmpty(IMAGE_BG) && !TextUtils.isEmpty(VIDEO_SAVE)) {
            return;
        }
        synchronized (AppConfig.class) {
            if (sInternalDirsReady && !TextUtils.isEmpty(IMAGE_BG) && !TextUtils.isEmpty(VIDEO_SAVE)) {
                return;
            }
            // A null context falls back to the application instance. If getting it fails or yields
            // null, the method returns without setting the flag.
            Context ctx = context;
            if (ctx == null) {
                try {
                    ctx = AppApplication.getInstance();
                } catch (Throwable ignore) {
                    ctx = null;
                }
            }
            if (ctx == null) {
                return;
            }
            try {
                // The application context is used when available, so the files directory does not
                // depend on the caller's context.
                Context appContext = ctx.getApplicationContext();
                if (appContext != null) {
                    ctx = appContext;
                }
                File fileDir = ctx.getFilesDir();
                if (fileDir == null) {
                    // Without a files directory no path is assigned and the flag stays unset.
                    return;
                }
                String APP_BASE = fileDir.getAbsolutePath() + File.separator;

                IMAGE_BG = APP_BASE + "ImageBg" + File.separator;
                VIDEO_WORKS = APP_BASE + "VideoWorks" + File.separator;
                IMAGE_SAVE = APP_BASE + "jigsawshow" + File.separator + "image" + File.separator;
                VIDEO_SAVE = APP_BASE + "xiaotuce" + File.separator + "video" + File.separator;
                IMAGE_TZ = APP_BASE + "ImageTZ" + File.separator;

                mkdirsQuiet(IMAGE_BG);
                mkdirsQuiet(VIDEO_WORKS);
                mkdirsQuiet(IMAGE_SAVE);
                mkdirsQuiet(VIDEO_SAVE);
                mkdirsQuiet(IMAGE_TZ);
                // The flag is set even if some folders could not be created, because mkdirsQuiet
                // ignores the result of mkdirs; later calls then skip creation.
                sInternalDirsReady = true;
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * Creates the folder and any missing parents. Null or empty paths and all errors are ignored,
     * and failure is not reported to the caller.
     */
    private static void mkdirsQuiet(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            File f = new File(path);
            if (!f.exists()) {
                f.mkdirs();
            }
        } catch (Throwable ignore) {
        }
    }

    public static final String APP_TARGET_OS = "android";

    public static final String USER = "user.pref";

    // ----------------应用配置 ----------------
    /** 渠道key。 */
    public static final String HEADER_CHANNEL_KEY = "channel";
    /** 语言key。 */
    public static final String LANGUAGE = "language";
    /** 应用版本号key。 */
    public static final String HEADER_VERSION_KEY = "version";
    /** 终端名key。 */
    public static final String HEADER_DEVICE_KEY = "device";
    /** 用户登录Token。 */
    public static final String HEADER_LOGIN_KEY = "user-session";
    /** 用户屏幕信息。 */
    public static final String HEADER_SCREEN_KEY = "user-screen";
    /** 时间戳。 */
    public static final String HEADER_TIME_KEY = "now-time";
    /** 机型。 */
    public static final String HEADER_MODEL = "model";
    /** 系统类型。 */
    public static final String HEADER_TARGET_KEY = "target";
    /** 设备号。 */
    public static final String DEVICE_ID = "Device-Id";
    /** token请求头 */
    public static final String HEADER_TOKEN = "token";

}
