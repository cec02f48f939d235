/*
 * Wraps Timber logging with one on/off switch per level and a tag naming the calling class, method
 * and line. Each public method returns at once if its level's flag is false. Otherwise it builds
 * the tag, sets it with Timber.tag and forwards the message, arguments and optional throwable to
 * the matching Timber call.
 */
package com.lormevio.commont.utils;

import java.util.Locale;

import timber.log.Timber;

public class LogUtils {
    /**
     * Static booleans start false, so nothing is logged until code sets these flags; init leaves
     * them unchanged.
     */
    public static boolean allowD;
    public static boolean allowE;
    public static boolean allowI;
    public static boolean allowV;
    public static boolean allowW;
    public static boolean allowWtf;

    private LogUtils() {
        /* Cannot be instantiated */

    }

    public static void init() {
    }

    public static void d(String message, Object... args) {
        if (!allowD) return;
        Timber.tag(generateTag());
        Timber.d(message, args);
    }

    public static void e(String message, Object... args) {
        if (!allowE) return;
        Timber.tag(generateTag());
        Timber.e(message, args);
    }

    private static String generateTag() {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String tag = caller.getClassName();
        tag = tag.substring(tag.lastIndexOf(".") + 1);
        tag = String.format(Locale.getDefault(), "%s.%s(L:%d)", tag, caller.getMethodName(), caller.getLineNumber());
        return tag;
    }

    public static void i(String message, Object... args) {
        if (!allowI) return;
        Timber.tag(generateTag());
        Timber.i(message, args);
    }

    public static void v(String message, Object... args) {
        if (!allowV) return;
        Timber.tag(generateTag());
        Timber.v(message, args);
    }

    public static void w(String message, Object... args) {
        if (!allowW) return;
        Timber.tag(generateTag());
        Timber.w(message, args);
    }

    public static void d(Throwable throwable, String message, Object... args) {
        if (!allowD) return;
        Timber.tag(generateTag());
        Timber.d(throwable, message, args);
    }

    public static void e(Throwable throwable, String message, Object... args) {
        if (!allowE) return;
        Timber.tag(generateTag());
        Timber.e(throwable, message, args);
    }

    public static void i(Throwable throwable, String message, Object... args) {
        if (!allowI) return;
        Timber.tag(generateTag());
        Timber.i(throwable, message, args);
    }

    public static void v(Throwable throwable, String message, Object... args) {
        if (!allowV) return;
        Timber.tag(generateTag());
        Timber.v(throwable, message, args);
    }

    public static void w(Throwable throwable, String message, Object... args) {
        if (!allowW) return;
        Timber.tag(generateTag());
        Timber.w(throwable, message, args);
    }

}
