// Stand-in for OpenCV Android's OpenCVLoader: loads the natives of the served org.openpnp:opencv.
package org.opencv.android;

import android.content.Context;

public class OpenCVLoader {

    private static boolean loaded;

    public static synchronized boolean initDebug() {
        if (!loaded) {
            try {
                nu.pattern.OpenCV.loadLocally();
                loaded = true;
            } catch (Throwable t) {
                android.util.Log.e("OpenCVLoader", "loading natives failed", t);
            }
        }
        return loaded;
    }

    /**
     * Calls back at once and ignores version, unlike OpenCV, which connects to OpenCV Manager
     * asynchronously.
     */
    public static boolean initAsync(String version, Context appContext, LoaderCallbackInterface callback) {
        boolean ok = initDebug();
        callback.onManagerConnected(ok ? LoaderCallbackInterface.SUCCESS : LoaderCallbackInterface.INIT_FAILED);
        return ok;
    }
}
