/*
 * Lets any thread show a toast by posting the AppToast call to a Handler bound to the main looper,
 * taking either a string or a string resource id that is resolved on the main thread.
 */
package com.lormevio.commont.notification;

import android.os.Handler;
import android.os.Looper;

import com.lormevio.commont.base.BaseApplication;

/**
 * 消息通知分发
 */
public class Notification {

    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static void showToastMsg(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AppToast.showText(msg);
            }
        });
    }

    public static void showToastMsg(final int res) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AppToast.showText(BaseApplication.getStringById(res));
            }
        });
    }
}
