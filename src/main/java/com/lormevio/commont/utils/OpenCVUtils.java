/*
 * Repaints the pure-white areas of a bitmap, plus a margin around them, from the surrounding
 * pixels using OpenCV inpainting, and returns a new bitmap.
 */
package com.lormevio.commont.utils;

import android.graphics.Bitmap;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;
import org.opencv.photo.Photo;

public class OpenCVUtils {
    public static Bitmap startInpaint(Bitmap bitmap) {
        // A mutable copy is needed so matToBitmap can write into it; the input bitmap is only
        // read.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888,true);

        Mat rgbMat = new Mat();
        Mat originalMat = new Mat();
        Utils.bitmapToMat(bitmap, originalMat);
        Imgproc.cvtColor(originalMat, rgbMat,Imgproc.COLOR_RGBA2RGB);

        // 生成掩码
        Mat grayMat = new Mat();
        Mat maskMat = new Mat();
        Imgproc.cvtColor(rgbMat, grayMat, Imgproc.COLOR_RGB2GRAY);

        // THRESH_BINARY sets pixels above 254 to 255 and all others to 0, so only gray value 255
        // enters the mask.
        Imgproc.threshold(grayMat,maskMat,254,255,Imgproc.THRESH_BINARY);


        // 增加掩码区域
        Mat kernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(10, 10));
        // Dilating with a 10×10 rectangle widens each masked area so its edge pixels are repainted
        // too.
        Imgproc.dilate(maskMat, maskMat, kernel);

        // 修复
        Mat inMat = new Mat();
        Photo.inpaint(rgbMat,maskMat,inMat,15,Photo.INPAINT_TELEA);

        Utils.matToBitmap(inMat,result);
        rgbMat.release();
        originalMat.release();
        grayMat.release();
        maskMat.release();
        kernel.release();
        inMat.release();
        return result;
    }
}
