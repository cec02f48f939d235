package com.lormevio.commont.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.lormevio.jigsawshow.R;

/**
 * Filters, overlays, stickers and sample texts of the collage editors, and the two colour-matrix
 * operations they apply to a picture.
 */
public class BeautyUtil {

    /** ColorMatrix rows (4 x 5); entry 0 is the original picture. */
    public static float[][] filter = {
            {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0},
            {0.33f, 0.59f, 0.11f, 0, 0, 0.33f, 0.59f, 0.11f, 0, 0, 0.33f, 0.59f, 0.11f, 0, 0, 0, 0, 0, 1, 0},
            {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0},
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0},
            {1.2f, 0, 0, 0, 10, 0, 1.05f, 0, 0, 5, 0, 0, 0.9f, 0, 0, 0, 0, 0, 1, 0},
            {0.9f, 0, 0, 0, 0, 0, 1.05f, 0, 0, 5, 0, 0, 1.2f, 0, 10, 0, 0, 0, 1, 0},
            {1.5f, 0, 0, 0, -40, 0, 1.5f, 0, 0, -40, 0, 0, 1.5f, 0, -40, 0, 0, 0, 1, 0},
            {1, 0, 0, 0, 40, 0, 1, 0, 0, 40, 0, 0, 1, 0, 40, 0, 0, 0, 1, 0},
            {0.6f, 0.3f, 0.1f, 0, 20, 0.2f, 0.7f, 0.1f, 0, 10, 0.2f, 0.3f, 0.5f, 0, 0, 0, 0, 0, 1, 0},
            {1.3f, -0.15f, -0.15f, 0, 0, -0.15f, 1.3f, -0.15f, 0, 0, -0.15f, -0.15f, 1.3f, 0, 0, 0, 0, 0, 1, 0},
    };

    /** Overlay drawables; entry 0 stands for "no overlay". */
    public static int[] layerList = {R.drawable.ic_layer_none, R.drawable.ic_layer_1, R.drawable.ic_layer_2,
            R.drawable.ic_layer_3, R.drawable.ic_layer_4};

    /** Sticker base names; callers append "jpg" (thumbnail) or "png" (sticker). */
    public static String[] stickersList = {"sticker_01.", "sticker_02.", "sticker_03.", "sticker_04.",
            "sticker_05.", "sticker_06.", "sticker_07.", "sticker_08.", "sticker_09.", "sticker_10.",
            "sticker_11.", "sticker_12."};

    /** Sample texts for the text tool. */
    public static String[] titleList = {"美好的一天", "记录生活", "今天也要开心", "时光正好", "Hello"};

    /** Sample two-line titles; titleSList1[i] and titleSList2[i] are the lines of titleSList[i]. */
    public static String[] titleSList = {"旅行 日记", "周末 时光", "美食 记录", "Happy Day"};
    public static String[] titleSList1 = {"旅行", "周末", "美食", "Happy"};
    public static String[] titleSList2 = {"日记", "时光", "记录", "Day"};

    /** A copy of bitmap drawn through the colour matrix. */
    public static Bitmap bitmapFilter(Bitmap bitmap, ColorMatrix colorMatrix) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    /** Hue rotation in degrees, then saturation and brightness factors (1 keeps them). */
    public static Bitmap beautyImage(Bitmap bitmap, float hue, float saturation, float brightness) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setRotate(0, hue);
        matrix.postConcat(rotate(1, hue));
        matrix.postConcat(rotate(2, hue));
        ColorMatrix sat = new ColorMatrix();
        sat.setSaturation(saturation);
        matrix.postConcat(sat);
        ColorMatrix lum = new ColorMatrix();
        lum.setScale(brightness, brightness, brightness, 1);
        matrix.postConcat(lum);
        return bitmapFilter(bitmap, matrix);
    }

    private static ColorMatrix rotate(int axis, float degrees) {
        ColorMatrix m = new ColorMatrix();
        m.setRotate(axis, degrees);
        return m;
    }
}
