/*
 * Runs an optional action immediately on the calling thread, but only when the activity exists and
 * is not finishing; otherwise it does nothing.
 */
package com.lormevio.jigsawshow.ui.ad;

import android.app.Activity;

import androidx.annotation.Nullable;

public final class SafeRunner {

    public static void runIfAlive(Activity activity, String tag, @Nullable Runnable action) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (action == null) {
            return;
        }
        action.run();
    }
}
