// Stand-in for the bitmap helper the app took from ucrop (com.yalantis.ucrop.util.BitmapUtils): saveBitmap.
package com.yalantis.ucrop.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

public class BitmapUtils {

    /** Writes the bitmap to path, PNG for a .png name, else JPEG. */
    public static void saveBitmap(Bitmap bitmap, String path) {
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(format, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
