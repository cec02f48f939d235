package com.lormevio.commont.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.notification.Notification;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Unit conversions, bitmap helpers and small system actions used across the app.
 */
public class CommonUtils {
    /** Key of the QQ group that joinQQGroup opens (placeholder, like the other QQ ids). */
    private static final String QQ_GROUP_KEY = "YOUR_QQ_GROUP_KEY";
    /** Edges closer than this many pixels count as lined up (isRangeIncluded). */
    private static final int RANGE_TOLERANCE_PX = 3;

    private static DisplayMetrics metrics() {
        return BaseApplication.sContext.getResources().getDisplayMetrics();
    }

    /** dp to px, rounded to the nearest pixel. */
    public static int dip2px(float dpValue) {
        return (int) (dpValue * metrics().density + 0.5f);
    }

    /** px to dp, rounded to the nearest dp. */
    public static int px2dip(float pxValue) {
        return (int) (pxValue / metrics().density + 0.5f);
    }

    /** sp to px (font scale applied), rounded to the nearest pixel. */
    public static int sp2px(float spValue) {
        return (int) (spValue * metrics().scaledDensity + 0.5f);
    }

    /** Text size for a dp value, as WordUtils.dp2sp computes it (dip units, truncated). */
    public static int dp2sp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics());
    }

    /** Decodes an image file; null when it is missing or not an image. */
    public static Bitmap getDiskBitmap(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        try {
            return BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /** The bitmap scaled to exactly width x height. */
    public static Bitmap getNewBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * mode 0 flips top to bottom, mode 1 flips left to right, mode 2 rotates by degrees.
     */
    public static Bitmap convert(Bitmap bitmap, int mode, int degrees) {
        Matrix matrix = new Matrix();
        if (mode == 0) {
            matrix.postScale(1, -1);
        } else if (mode == 1) {
            matrix.postScale(-1, 1);
        } else {
            matrix.postRotate(degrees);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Whether two edge positions line up (equal within a few pixels of rounding). */
    public static boolean isRangeIncluded(int a, int b) {
        return Math.abs(a - b) <= RANGE_TOLERANCE_PX;
    }

    public static <T> void swap(List<T> list, int i, int j) {
        Collections.swap(list, i, j);
    }

    /** Downloads url to path with FileDownloader; the listener gets its callbacks. */
    public static void download(String url, String path, FileDownloadListener listener) {
        FileDownloader.getImpl().create(url).setPath(path).setListener(listener).start();
    }

    /** Makes an exported file known to the media store so the gallery and players list it. */
    public static void insertVideoToSystem(String path) {
        Context context = BaseApplication.sContext;
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /** Opens QQ on the app's group page; a toast tells when QQ is not installed. */
    public static boolean joinQQGroup() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url="
                + "http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + QQ_GROUP_KEY));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            BaseApplication.sContext.startActivity(intent);
            return true;
        } catch (Exception e) {
            Notification.showToastMsg("请检查是否安装QQ");
            return false;
        }
    }
}
