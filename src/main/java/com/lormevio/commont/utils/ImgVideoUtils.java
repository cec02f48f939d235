package com.lormevio.commont.utils;

import android.graphics.Bitmap;

import org.opencv.android.Utils;
import java.util.Arrays;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 * Sky detection for the image-to-video sky effect. cannyEdgeCheck finds the sky as the run of
 * edge-free rows at the top of each column and paints it SKY_COLOR (the colour that
 * FfmpegCommands.buildColorKeyCommand keys out); the rest of the picture is kept.
 */
public class ImgVideoUtils {

    /** 0x008F10, the key colour of buildColorKeyCommand. */
    public static final int SKY_COLOR = 0xFF008F10;

    /**
     * Canny edge check on the picture blurred with a kernel of the given size. Returns a mutable copy
     * of the picture whose sky (every pixel above the first edge of its column) is SKY_COLOR.
     */
    public static Bitmap cannyEdgeCheck(Bitmap bitmap, int kernel) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Mat src = new Mat();
        Mat gray = new Mat();
        Mat edges = new Mat();
        Utils.bitmapToMat(result, src);
        Imgproc.cvtColor(src, gray, Imgproc.COLOR_RGBA2GRAY);
        Imgproc.GaussianBlur(gray, gray, new Size(kernel, kernel), 0);
        Imgproc.Canny(gray, edges, 50, 150, 3, false);
        // Thickening closes the one-pixel gaps a thin edge line has where it bends.
        Imgproc.dilate(edges, edges, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(3, 3)));
        int w = result.getWidth(), h = result.getHeight();
        byte[] data = new byte[w * h];
        edges.get(0, 0, data);
        int[] pixels = new int[w * h];
        result.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int x = 0; x < w; x++) {
            // Canny never marks the outermost pixels, so the border columns take their neighbour's edges.
            int ex = Math.max(1, Math.min(x, w - 2));
            for (int y = 0; y < h && data[y * w + ex] == 0; y++) {
                pixels[y * w + x] = SKY_COLOR;
            }
        }
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        src.release();
        gray.release();
        edges.release();
        return result;
    }

    /**
     * Evens out the sky line in place: a column whose sky stops above the median sky line of its
     * neighbours (cut off by a thin edge such as a wire or a branch) is filled down to that line.
     */
    public static void getNewMax(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] sky = skyLine(pixels, w, h);
        int radius = Math.max(2, w / 25);
        for (int x = 0; x < w; x++) {
            int from = Math.max(0, x - radius), to = Math.min(w - 1, x + radius);
            int[] window = Arrays.copyOfRange(sky, from, to + 1);
            Arrays.sort(window);
            for (int y = sky[x]; y < window[window.length / 2]; y++) pixels[y * w + x] = SKY_COLOR;
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** The lowest sky row + 1: rows 0 to the result (exclusive) hold all of the sky. */
    public static int getImgMinY(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int max = 0;
        for (int line : skyLine(pixels, w, h)) max = Math.max(max, line);
        return max;
    }

    /** Per column, the number of SKY_COLOR rows from the top. */
    private static int[] skyLine(int[] pixels, int w, int h) {
        int[] sky = new int[w];
        for (int x = 0; x < w; x++) {
            int y = 0;
            while (y < h && pixels[y * w + x] == SKY_COLOR) y++;
            sky[x] = y;
        }
        return sky;
    }
}
