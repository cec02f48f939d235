/*
 * Draws the source scaled to a width by height image, then redraws two horizontal bands with a
 * mesh-warped copy. onSL1 clips to the bands and draws the mesh that setVerts1 builds.
 */
package com.lormevio.commont.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

public class ImgSkinNeedlingUtils {
    // 狭长处理
    public static Bitmap onSL1(final Bitmap bitmap, int width, int height) {
        // 指定剪下的形状
        Path path1 = new Path();
        // The path outlines two full-width bands: 2/7 to 1/2 of the height, and 7/10 to 19/20.
        path1.moveTo(0, height * 2 / 7f);
        path1.lineTo(width, height * 2 / 7f);
        path1.lineTo(width, height / 2f);
        path1.lineTo(0, height / 2f);
        path1.lineTo(0, height * 7 / 10f);
        path1.lineTo(width, height * 7 / 10f);
        path1.lineTo(width, height * 19 / 20f);
        path1.lineTo(0, height * 19 / 20f);
        path1.close();
        // 新图片
        Bitmap bitmapNew = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // 创建新的画布
        Canvas canvas = new Canvas(bitmapNew);
        // 画整张图片
        canvas.save();
        canvas.drawBitmap(bitmap, null, new RectF(0, 0, width, height), null);
        canvas.restore();
        // 在剪下的区域内绘制拉伸后的图片
        canvas.save();
        canvas.clipPath(path1);
        canvas.drawBitmapMesh(bitmap, 100, 100, setVerts1(width, height), 0, null, 0, null);
        canvas.restore();
        return bitmapNew;
    }

    /**
     * Builds 101 rows of 101 (x, y) pairs for a 100 by 100 mesh. Rows are spread evenly down the
     * height. Column 0 stays at x = 0, and any later column j sits at width*(j+10)/100. Example:
     * width 1000 puts column 1 at 110 and column 100 at 1100.
     */
    public static float[] setVerts1(int width, int height) {
        // (100 + 1) * (100 + 1) * 2
        float[] verts1 = new float[20402];
        // 控制点的 x 和 y的变化的系数
        int index = 0;
        for (int i = 0; i <= 100; i++) {
            float fy = height * i / 100f;
            for (int j = 0; j <= 100; j++) {
                float fx;
                if (j == 0) {
                    fx = 0;
                } else {
                    fx = width * (j + 10) / 100f;
                }
                verts1[index * 2] = fx;
                verts1[index * 2 + 1] = fy;
                index++;
            }
        }
        return verts1;
    }


}
