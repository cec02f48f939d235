// Stand-in for OpenCV Android's Utils: pixel copies between ARGB_8888 Bitmaps and 8-bit Mats.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {

    /** Fills mat as CV_8UC4 RGBA with the bitmap's pixels. */
    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] px = new int[w * h];
        bmp.getPixels(px, 0, w, 0, 0, w, h);
        byte[] buf = new byte[w * h * 4];
        for (int i = 0, j = 0; i < px.length; i++) {
            int c = px[i];
            buf[j++] = (byte) (c >> 16);
            buf[j++] = (byte) (c >> 8);
            buf[j++] = (byte) c;
            buf[j++] = (byte) (c >>> 24);
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, buf);
    }

    /** Writes a CV_8UC1 (gray), CV_8UC3 (RGB) or CV_8UC4 (RGBA) mat of the bitmap's size into it. */
    public static void matToBitmap(Mat mat, Bitmap bmp) {
        int w = mat.cols(), h = mat.rows(), ch = mat.channels();
        if (w != bmp.getWidth() || h != bmp.getHeight() || mat.depth() != CvType.CV_8U
                || (ch != 1 && ch != 3 && ch != 4)) {
            throw new IllegalArgumentException("mat " + mat + " does not fit bitmap " + bmp.getWidth() + "x" + bmp.getHeight());
        }
        byte[] buf = new byte[w * h * ch];
        mat.get(0, 0, buf);
        int[] px = new int[w * h];
        for (int i = 0, j = 0; i < px.length; i++, j += ch) {
            int r = buf[j] & 0xff;
            int g = ch == 1 ? r : buf[j + 1] & 0xff;
            int b = ch == 1 ? r : buf[j + 2] & 0xff;
            int a = ch == 4 ? buf[j + 3] & 0xff : 0xff;
            px[i] = a << 24 | r << 16 | g << 8 | b;
        }
        bmp.setPixels(px, 0, w, 0, 0, w, h);
    }
}
