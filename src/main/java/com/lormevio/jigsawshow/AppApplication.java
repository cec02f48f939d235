package com.lormevio.jigsawshow;

import android.text.TextUtils;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.https.api.RequestConfig;
import com.lormevio.commont.utils.ApplicationIconUtils;
import com.lormevio.commont.utils.PermissionUtils;
import com.lormevio.jigsawshow.config.AppConfig;
import com.lormevio.jigsawshow.db.DBHelper;
import com.lormevio.jigsawshow.db.PrivacyAppDBHelper;
import com.lormevio.jigsawshow.db.RecycleDBHelper;
import com.lormevio.jigsawshow.db.WorksDBHelper;
import com.lormevio.jigsawshow.ui.ad.TencentAdHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.IOException;
import java.net.URL;

/**
 * The application. onCreate opens the databases, creates the private folders, restores the chosen
 * launcher icon and applies the content-server setting; the SDK init* methods run once the user
 * has agreed to the privacy policy (callers check is_info).
 */
public class AppApplication extends BaseApplication {
    /** Java system property naming the content server (e.g. http://127.0.0.1:8765). */
    public static final String SERVER_PROPERTY = "lormevio.server";

    private static AppApplication sInstance;
    public static PermissionUtils permissionUtils = new PermissionUtils();
    /** Screen refresh rate in Hz; views divide by it, so it starts at a common 60. */
    public static int refreshRate = 60;
    /** Set while the privacy space is being hidden (the screens are closing for the lock screen). */
    public static boolean hidingPrivacy;
    /** Number of the app's screens currently in the foreground. */
    private int appearCount;

    public static AppApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        String server = System.getProperty(SERVER_PROPERTY);
        if (!TextUtils.isEmpty(server)) {
            RequestConfig.DEFAULT_API_URL = server.replaceAll("/+$", "");
        }
        DBHelper.init(this);
        WorksDBHelper.init(this);
        RecycleDBHelper.init(this);
        PrivacyAppDBHelper.init(this);
        AppConfig.ensureInternalDirs(this);
        ApplicationIconUtils.restoreSavedIcon();
    }

    public void appAppear() {
        appearCount++;
    }

    public void appDisappear() {
        if (appearCount > 0) {
            appearCount--;
        }
    }

    public void initMiPush() {
        // Xiaomi push (ThirdConfig.MI_APP_ID/MI_APP_KEY): its SDK is not part of this build, so there is nothing to call.
    }

    public void initBugly() {
        // Bugly crash reporting: its SDK is not part of this build, so there is nothing to call.
    }

    public void initUser() {
        // No user account exists in this app, so there is no user state to load.
    }

    public void initUMengSdk() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public void initUMAnalytics() {
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public void initTencentSdk() {
        TencentAdHelper.initSdk(this);
    }

    /**
     * Sets up FileDownloader (CommonUtils.download). With the content-server setting, every http(s)
     * URL is fetched from that server under the same path and query.
     */
    public void initFileDownloadManager() {
        final String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server)) {
            FileDownloader.setupOnApplicationOnCreate(this).commit();
            return;
        }
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(url -> new FileDownloadUrlConnection.Creator().create(toServer(server, url)))
                .commit();
    }

    static String toServer(String server, String url) throws IOException {
        URL u = new URL(url);
        if (!"http".equalsIgnoreCase(u.getProtocol()) && !"https".equalsIgnoreCase(u.getProtocol())) {
            return url;
        }
        return server.replaceAll("/+$", "") + u.getFile();
    }
}
