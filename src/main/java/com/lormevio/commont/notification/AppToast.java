/*
 * Shows a short custom-layout toast near the bottom of the screen, replacing any toast it showed
 * before.
 */
package com.lormevio.commont.notification;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.jigsawshow.R;

/**
 * 自定义Toast真正实现
 */
public class AppToast {

    private static TextView mText;
    private static long showTime;
    private static Toast mToast;

    public static void showText(CharSequence text) {
        // Null or empty text returns early and leaves any current toast showing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (mToast != null) {
            // Cancelling the previous toast keeps only the newest message on screen when calls
            // come in quick succession.
            mToast.cancel();
        }
        LayoutInflater inflater = (LayoutInflater) BaseApplication.sContext.getSystemService("layout_inflater");
        FrameLayout rv = new FrameLayout(BaseApplication.sContext);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rv.setLayoutParams(lp);
        // The FrameLayout parent only supplies layout params for inflation; attachToRoot is false,
        // so the returned view is the inflated layout itself.
        View layout = inflater.inflate(R.layout.view_toast, rv, false);
        mText = (TextView) layout.findViewById(R.id.tv_my_toast);
        mToast = new Toast(BaseApplication.sContext);
        mToast.setView(layout);
        mToast.setDuration(Toast.LENGTH_SHORT);
        // The toast sits one fifth of the display height above the bottom edge, e.g. a height of
        // 1920 gives 384.
        int y = BaseApplication.getDisplayHeight() / 5;
        mToast.setGravity(Gravity.BOTTOM, 0, y);
        mText.setText(text);
        showTime = System.currentTimeMillis();
        mToast.show();
    }
}
