package com.lormevio.commont.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Bitmap transforms for the collage cells.
 */
public class BitmapUtils {

    /**
     * Mirrors left-right when flipX is 1, top-bottom when flipY is 1, then rotates by rotate
     * degrees (clockwise). Returns a new bitmap.
     */
    public static Bitmap convert(Bitmap bitmap, int flipX, int flipY, int rotate) {
        Matrix matrix = new Matrix();
        matrix.postScale(flipX == 1 ? -1 : 1, flipY == 1 ? -1 : 1);
        matrix.postRotate(rotate);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The bitmap scaled to exactly width x height. */
    public static Bitmap getNewBitmap(Bitmap bitmap, int width, int height) {
        return CommonUtils.getNewBitmap(bitmap, width, height);
    }
}
