package com.lormevio.commont.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lormevio.commont.base.BaseApplication;

/**
 * Facts about the installed app.
 */
public class DeviceUtils {

    /** The app's version name from its package info; "" when unknown. */
    public static String getVersion() {
        Context context = BaseApplication.sContext;
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
