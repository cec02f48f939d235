/*
 * Static state filled in onCreate: the application context, which the string and preference
 * helpers use, and the screen size in pixels. The helpers dereference sContext, so they work only
 * after onCreate has run. All preference values go to the one private file named by PREFS_NAME.
 */
package com.lormevio.commont.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

/**
 * Holds the application context, the screen size and the app's preferences (typed get/set).
 */
public class BaseApplication extends Application {
    public static Context sContext;
    private static final String PREFS_NAME = "app_config";
    private static int sDisplayWidth;
    private static int sDisplayHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        // Falls back to this application object when getApplicationContext returns null.
        sContext = getApplicationContext() != null ? getApplicationContext() : this;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        sDisplayWidth = dm.widthPixels;
        sDisplayHeight = dm.heightPixels;
    }

    /** Stores the size of the screen the activity is shown on. */
    public static void saveDisplaySize(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Zero or negative metrics leave the earlier size in place.
        if (dm.widthPixels > 0 && dm.heightPixels > 0) {
            sDisplayWidth = dm.widthPixels;
            sDisplayHeight = dm.heightPixels;
        }
    }

    public static int getDisplayWidth() {
        return sDisplayWidth;
    }

    public static int getDisplayHeight() {
        return sDisplayHeight;
    }

    public static String getStringById(int resId) {
        return sContext.getString(resId);
    }

    private static SharedPreferences prefs() {
        return sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean get(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    /**
     * Read each key with the same type it was stored with; reading a key of another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static int get(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static String get(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void set(String key, boolean value) {
        // apply writes to disk in the background, but a get right after set already sees the new
        // value in memory.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void set(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void set(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
