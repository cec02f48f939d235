/*
 * Renders a new ARGB_8888 bitmap of the given size in three layers: an optional full-size
 * rectangle in clearPaint, every listed path in path_new_paint, then one bitmap at the origin in
 * paint.
 */
package com.lormevio.commont.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

public class MattingUtils {
    public static Bitmap onMattingBitmap(int screenViewWidth, int screenViewHeight, Paint clearPaint, Paint paint, Paint path_new_paint, int drawPathCount, int clearRectCount, ArrayList<Path> arrayDrawPathList, ArrayList<Bitmap> arrayDrawBitmapList, int drawBitmapCount, Bitmap screenBitmap) {
        Bitmap bitmap1 = Bitmap.createBitmap(screenViewWidth, screenViewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap1);

        if (clearRectCount != 0) {
            canvas.save();
            canvas.drawRect(0, 0, screenViewWidth, screenViewHeight, clearPaint);
            canvas.restore();
        }

        if (drawPathCount > 0) {
            for (Path path : arrayDrawPathList) {
                // close() changes the caller's Path objects, so they stay closed after this
                // returns.
                path.close();
                canvas.save();
                canvas.drawPath(path, path_new_paint);
                canvas.restore();
            }
        }

        // Only the last list entry is drawn, and nothing when it is null or the list is empty;
        // screenBitmap is drawn only when drawBitmapCount is zero or less.
        if (drawBitmapCount > 0) {
            if (arrayDrawBitmapList.size() > 0 && arrayDrawBitmapList.get(arrayDrawBitmapList.size() - 1) != null) {
                canvas.save();
                canvas.drawBitmap(arrayDrawBitmapList.get(arrayDrawBitmapList.size() - 1), 0, 0, paint);
                canvas.restore();
            }
        } else {
            canvas.save();
            canvas.drawBitmap(screenBitmap, 0, 0, paint);
            canvas.restore();
        }

        return bitmap1;
    }

}
