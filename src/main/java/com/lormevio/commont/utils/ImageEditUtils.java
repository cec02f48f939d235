/*
 * Builds filtered copies of Android bitmaps by writing a new pixel array over a mutable copy of
 * the input, so the caller's bitmap is left as it was. Several filters take caller-supplied
 * per-pixel arrays, either channel values or float planes. These must follow the same row-major
 * order that getPixels uses with a stride of the bitmap width, one entry per pixel. onSharpening
 * depends on onVague: it first blurs through RenderScript, then pushes each pixel away from its
 * blurred value. onVague creates and destroys its own RenderScript instance on every call, so no
 * state is kept between calls.
 */
package com.lormevio.commont.utils;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.lormevio.jigsawshow.AppApplication;

public class ImageEditUtils {

    /**
     * Rebuilds every pixel from four float planes. val scales the xi plane before it is added to
     * the delta plane, and theta and gamma add fixed-coefficient offsets per channel. Each array
     * needs width*height entries because setPixels reads that many. Example: delta 100, xi 0.5 and
     * val 20 give o = 110; with theta and gamma at 0, every channel becomes 110.
     */
    public static Bitmap onHighlight(Bitmap bitmap, int val, float[] delta, float[] theta, float[] gamma, float[] xi) {
        // copy with isMutable true gives a separate writable bitmap, which setPixels needs;
        // writing into an immutable bitmap throws.
        Bitmap bmpOut = bitmap.copy(bitmap.getConfig(), true);
        int[] pix = new int[delta.length];
        for (int i = 0; i < delta.length; i++) {
            float o = delta[i] + val * xi[i];
            float t = theta[i];
            float te = gamma[i];
            // Each channel is cut toward zero by the int cast and then clamped to 0..255 so it
            // fits its 8-bit slot. Example: 290.4 becomes 290 and then 255; -3.2 becomes -3 and
            // then 0.
            int r = (int) (o + 1.14f * te);
            r = Math.max(0, Math.min(255, r));
            int b = (int) (o - .395f * t - .581f * te);
            b = Math.max(0, Math.min(255, b));
            int g = (int) (o + 2.032f * t);
            g = Math.max(0, Math.min(255, g));
            // Alpha is forced to 255, so any transparency in the source is dropped.
            pix[i] = (255 << 24) | (r << 16) | (b << 8) | g;
        }
        // Offset 0 and a stride equal to the width treat pix as tightly packed rows that cover the
        // whole bitmap.
        bmpOut.setPixels(pix, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return bmpOut;
    }

    // 马赛克处理
    public static Bitmap onMosaic(Bitmap bitmap) {
        // Splits the image into 30 by 30 blocks and fills each block with the colour of its
        // top-left pixel. Blocks on the right and bottom edges may be smaller, but their origin
        // still lies inside the image, so the sampled index stays in range.
        Bitmap bmpOut = bitmap.copy(bitmap.getConfig(), true);
        int cCount = bitmap.getWidth() * bitmap.getHeight();
        int[] pix = new int[cCount];
        int[] newPix = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pix, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = 0; i < pix.length; i++) {
            // Integer division turns the row and column into block numbers, and multiplying by 30
            // finds the block's first pixel. Example: with width 100, i = 3150 is row 31, column
            // 50, so m = 1, n = 1 and the source index is 30*100 + 30 = 3030.
            int m = (i / bitmap.getWidth()) / 30; // 行
            int n = (i % bitmap.getWidth()) / 30;// 列
            newPix[i] = pix[m * 30 * bitmap.getWidth() + n * 30];
        }
        bmpOut.setPixels(newPix, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return bmpOut;
    }

    // 锐化
    public static Bitmap onSharpening(Bitmap bitmap, float value, int[] pixR, int[] pixG, int[] pixB) {
        // Sharpens by unsharp masking: each channel becomes original + (original - blurred), where
        // onVague makes the blur at radius value. pixR, pixG and pixB must hold this bitmap's
        // original channels in getPixels order. Example: red 200 blurred to 180 gives 220; 250
        // against a blurred 200 gives 300, which is clamped to 255.
        Bitmap bmpOut = bitmap.copy(bitmap.getConfig(), true);
        // A value of 0 returns the input bitmap itself rather than a copy. It also keeps 0 away
        // from setRadius, which accepts only radii above 0 and up to 25.
        if (value == 0) return bitmap;
        int cCount = bitmap.getWidth() * bitmap.getHeight();
        int[] pix = new int[cCount];
        // onVague works on its own copy, so pix holds blurred values here and is then reused to
        // hold the sharpened output.
        Bitmap bitmapNew = onVague(bitmap, value);
        bitmapNew.getPixels(pix, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        for (int i = 0; i < cCount; i++) {
            // Red, green and blue of the blurred pixel are taken by masking and shifting; its
            // alpha is not used.
            int r1 = (pix[i] & 0xff0000) >> 16;
            int g1 = (pix[i] & 0x00ff00) >> 8;
            int b1 = (pix[i] & 0x0000ff);

            int calr = pixR[i] + (pixR[i] - r1);
            int calg = pixG[i] + (pixG[i] - g1);
            int calb = pixB[i] + (pixB[i] - b1);

            calr = Math.max(0, calr);
            calr = Math.min(255, calr);
            calg = Math.max(0, calg);
            calg = Math.min(255, calg);
            calb = Math.max(0, calb);
            calb = Math.min(255, calb);

            pix[i] = (255 << 24) | (calr << 16) | (calg << 8) | calb;

        }

        bmpOut.setPixels(pix, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return bmpOut;
    }

    // 构造
    public static Bitmap onStructure(Bitmap bitmap, int val, float[] delta, float[] theta, float[] gamma, float[] xi) {
        // Performs the same computation as onHighlight: val scales xi, each channel is cut and
        // clamped to 0..255, and the result is opaque. A change to one should be weighed for the
        // other.
        Bitmap bmpOut = bitmap.copy(bitmap.getConfig(), true);
        int[] pix = new int[delta.length];
        for (int i = 0; i < delta.length; i++) {
            float o = delta[i] + val * xi[i];
            float t = theta[i];
            float te = gamma[i];
            int r = (int) (o + 1.14f * te);
            r = Math.max(0, Math.min(255, r));
            int b = (int) (o - .395f * t - .581f * te);
            b = Math.max(0, Math.min(255, b));
            int g = (int) (o + 2.032f * t);
            g = Math.max(0, Math.min(255, g));
            pix[i] = (255 << 24) | (r << 16) | (b << 8) | g;
        }
        bmpOut.setPixels(pix, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return bmpOut;
    }

    // 色调
    public static Bitmap onTone(Bitmap bitmap, int hTone, int[] piR, int[] piG, int[] piB) {
        // Rotates each pixel's hue by hTone degrees, counted in 60-degree steps through count =
        // hTone / 60. Six cases find which channel is largest, smallest and in between. range is
        // max minus min, and rat is where the middle channel sits within that range. The branch on
        // count + rat walks round the colour hexagon and keeps the max and min values fixed.
        Bitmap bmpOut = bitmap.copy(bitmap.getConfig(), true);
        // The loop runs over piR.length while pix is sized from the bitmap, so the channel arrays
        // are expected to hold one entry per pixel.
        int[] pix = new int[bitmap.getWidth() * bitmap.getHeight()];
        for (int i = 0; i < piR.length; i++) {
            // Case one: blue is largest, green smallest and red between, so range is above zero
            // and the division never divides by zero. Example: R 100, G 50, B 150 gives range 100
            // and rat 0.5. hTone 0 keeps 100, 50, 150; hTone 60 gives count 1, takes the second
            // branch and yields 150, 50, 100.
            if (piR[i] >= piG[i] && piR[i] < piB[i]) {
                // 第一种情况
                float range = piB[i] - piG[i];
                float rat = (piR[i] - piG[i]) / range;
                float count = hTone / 60f;
                // Each threshold k - rat marks where the rotated hue enters the next 60-degree
                // sector. The final else handles count + rat of 6 or more, which wraps back round
                // to the first sector.
                if (count < 1 - rat) {
                    pix[i] = (255 << 24) | (int) (piG[i] + (count + rat) * range) << 16 | piG[i] << 8 | piB[i];
                } else if (count < 2 - rat) {
                    pix[i] = (255 << 24) | piB[i] << 16 | piG[i] << 8 | (int) (piB[i] - (count + rat - 1) * range);
                } else if (count < 3 - rat) {
                    pix[i] = (255 << 24) | piB[i] << 16 | (int) (piG[i] + (count + rat - 2) * range) << 8 | piG[i];
                } else if (count < 4 - rat) {
                    pix[i] = (255 << 24) | (int) (piB[i] - (count + rat - 3) * range) << 16 | piB[i] << 8 | piG[i];
                } else if (count < 5 - rat) {
                    pix[i] = (255 << 24) | piG[i] << 16 | piB[i] << 8 | (int) (piG[i] + (count + rat - 4) * range);
                } else if (count < 6 - rat) {
                    pix[i] = (255 << 24) | piG[i] << 16 | (int) (piB[i] - (count + rat - 5) * range) << 8 | piB[i];
                } else {
                    pix[i] = (255 << 24) | (int) (piG[i] + (count + rat - 6) * range) << 16 | piG[i] << 8 | piB[i];
                }
            } else if (piR[i] <= piG[i] && piR[i] > piB[i]) {
                // 第二种情况
                float range = piG[i] - piB[i];
                // Case two: green is largest, blue smallest and red between. rat measures how far
                // red lies below green.
                float rat = (piG[i] - piR[i]) / range;
                float count = hTone / 60f;
                if (count < 1 - rat) {
                    pix[i] = (255 << 24) | (int) (piG[i] - (count + rat) * range) << 16 | piG[i] << 8 | piB[i];
                } else if (count < 2 - rat) {
                    pix[i] = (255 << 24) | piB[i] << 16 | piG[i] << 8 | (int) (piB[i] + (count + rat - 1) * range);
                } else if (count < 3 - rat) {
                    pix[i] = (255 << 24) | piB[i] << 16 | (int) (piG[i] - (count + rat - 2) * range) << 8 | piG[i];
                } else if (count < 4 - rat) {
                    pix[i] = (255 << 24) | (int) (piB[i] + (count + rat - 3) * range) << 16 | piB[i] << 8 | piG[i];
                } else if (count < 5 - rat) {
                    pix[i] = (255 << 24) | piG[i] << 16 | piB[i] << 8 | (int) (piG[i] - (count + rat - 4) * range);
                } else if (count < 6 - rat) {
                    pix[i] = (255 << 24) | piG[i] << 16 | (int) (piB[i] + (count + rat - 5) * range) << 8 | piB[i];
                } else {
                    pix[i] = (255 << 24) | (int) (piG[i] - (count + rat - 6) * range) << 16 | piG[i] << 8 | piB[i];
                }
            } else if (piG[i] > piR[i] && piG[i] <= piB[i]) {
                // 第三种情况
                float range = piB[i] - piR[i];
                // Case three: blue is largest, red smallest and green between. rat measures how
                // far green lies below blue.
                float rat = (piB[i] - piG[i]) / range;
                float count = hTone / 60f;
                if (count < 1 - rat) {
                    pix[i] = (255 << 24) | piR[i] << 16 | (piB[i] - (int) ((rat + count) * range)) << 8 | piB[i];
                } else if (count < 2 - rat) {
                    pix[i] = (255 << 24) | (int) (piR[i] + (count + rat - 1) * range) << 16 | piR[i] << 8 | piB[i];
                } else if (count < 3 - rat) {
                    pix[i] = (255 << 24) | piB[i] << 16 | piR[i] << 8 | (int) (piB[i] - (count + rat - 2) * range);
                } else if (count < 4 - rat) {
                    pix[i] = (255 << 24) | piB[i] << 16 | (int) (piR[i] + (count + rat - 3) * range) << 8 | piR[i];
                } else if (count < 5 - rat) {
                    pix[i] = (255 << 24) | (int) (piB[i] - (count + rat - 4) * range) << 16 | piB[i] << 8 | piR[i];
                } else if (count < 6 - rat) {
                    pix[i] = (255 << 24) | piR[i] << 16 | piB[i] << 8 | (int) (piR[i] + (count + rat - 5) * range);
                } else {
                    pix[i] = (255 << 24) | piR[i] << 16 | (int) (piB[i] - (count + rat - 6) * range) << 8 | piB[i];
                }
            } else if (piG[i] < piR[i] && piG[i] >= piB[i]) {
                // 第四种情况
                float range = piR[i] - piB[i];
                // Case four: red is largest, blue smallest and green between. rat measures how far
                // green lies above blue.
                float rat = (piG[i] - piB[i]) / range;
                float count = hTone / 60f;
                if (count < 1 - rat) {
                    pix[i] = (255 << 24) | piR[i] << 16 | ((int) ((rat + count) * range) + piB[i]) << 8 | piB[i];
                } else if (count < 2 - rat) {
                    pix[i] = (255 << 24) | (int) (piR[i] - (count + rat - 1) * range) << 16 | piR[i] << 8 | piB[i];
                } else if (count < 3 - rat) {
                    pix[i] = (255 << 24) | piB[i] << 16 | piR[i] << 8 | (int) (piB[i] + (count + rat - 2) * range);
                } else if (count < 4 - rat) {
                    pix[i] = (255 << 24) | piB[i] << 16 | (int) (piR[i] - (count + rat - 3) * range) << 8 | piR[i];
                } else if (count < 5 - rat) {
                    pix[i] = (255 << 24) | (int) (piB[i] + (count + rat - 4) * range) << 16 | piB[i] << 8 | piR[i];
                } else if (count < 6 - rat) {
                    pix[i] = (255 << 24) | piR[i] << 16 | piB[i] << 8 | (int) (piR[i] - (count + rat - 5) * range);
                } else {
                    pix[i] = (255 << 24) | piR[i] << 16 | (int) (piB[i] + (count + rat - 6) * range) << 8 | piB[i];
                }
            } else if (piB[i] >= piR[i] && piB[i] < piG[i]) {
                // 第五种情况
                float range = piG[i] - piR[i];
                // Case five: green is largest, red smallest and blue between. rat measures how far
                // blue lies above red.
                float rat = (piB[i] - piR[i]) / range;
                float count = hTone / 60f;
                if (count < 1 - rat) {
                    pix[i] = (255 << 24) | piR[i] << 16 | piG[i] << 8 | ((int) ((rat + count) * range) + piR[i]);
                } else if (count < 2 - rat) {
                    pix[i] = (255 << 24) | piR[i] << 16 | (int) (piG[i] - (count + rat - 1) * range) << 8 | piG[i];
                } else if (count < 3 - rat) {
                    pix[i] = (255 << 24) | (int) (piR[i] + (count + rat - 2) * range) << 16 | piR[i] << 8 | piG[i];
                } else if (count < 4 - rat) {
                    pix[i] = (255 << 24) | piG[i] << 16 | piR[i] << 8 | (int) (piG[i] - (count + rat - 3) * range);
                } else if (count < 5 - rat) {
                    pix[i] = (255 << 24) | piG[i] << 16 | (int) (piR[i] + (count + rat - 4) * range) << 8 | piR[i];
                } else if (count < 6 - rat) {
                    pix[i] = (255 << 24) | (int) (piG[i] - (count + rat - 5) * range) << 16 | piG[i] << 8 | piR[i];
                } else {
                    pix[i] = (255 << 24) | piR[i] << 16 | piG[i] << 8 | (int) (piR[i] + (count + rat - 6) * range);
                }
            } else if (piB[i] <= piR[i] && piB[i] > piG[i]) {
                // 第六种情况
                float range = piR[i] - piG[i];
                // Case six: red is largest, green smallest and blue between. rat measures how far
                // blue lies below red.
                float rat = (piR[i] - piB[i]) / range;
                float count = hTone / 60f;
                if (count < 1 - rat) {
                    pix[i] = (255 << 24) | piR[i] << 16 | piG[i] << 8 | (piR[i] - (int) ((rat + count) * range));
                } else if (count < 2 - rat) {
                    pix[i] = (255 << 24) | piR[i] << 16 | (int) (piG[i] + (count + rat - 1) * range) << 8 | piG[i];
                } else if (count < 3 - rat) {
                    pix[i] = (255 << 24) | (int) (piR[i] - (count + rat - 2) * range) << 16 | piR[i] << 8 | piG[i];
                } else if (count < 4 - rat) {
                    pix[i] = (255 << 24) | piG[i] << 16 | piR[i] << 8 | (int) (piG[i] + (count + rat - 3) * range);
                } else if (count < 5 - rat) {
                    pix[i] = (255 << 24) | piG[i] << 16 | (int) (piR[i] - (count + rat - 4) * range) << 8 | piR[i];
                } else if (count < 6 - rat) {
                    pix[i] = (255 << 24) | (int) (piG[i] + (count + rat - 5) * range) << 16 | piG[i] << 8 | piR[i];
                } else {
                    pix[i] = (255 << 24) | piR[i] << 16 | piG[i] << 8 | (int) (piR[i] - (count + rat - 6) * range);
                }
            } else {
                // Reached only when all three channels are equal, so a grey pixel is copied as it
                // is.
                pix[i] = (255 << 24) | piR[i] << 16 | piG[i] << 8 | piB[i];
            }

        }
        bmpOut.setPixels(pix, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return bmpOut;
    }

    // 模糊处理
    public static Bitmap onVague(Bitmap bitmap, float radius) {
        // Blurs a copy with RenderScript's intrinsic Gaussian blur. The copy feeds the input
        // allocation and also receives the result.
        Bitmap bmpOut = bitmap.copy(bitmap.getConfig(), true);
        // Create the Renderscript instance that will do the work.
        RenderScript rs = RenderScript.create(AppApplication.getInstance());
        // Allocate memory for Renderscript to work with
        Allocation input = Allocation.createFromBitmap(rs, bmpOut);
        // output takes the input's type, with the same size and element, so copyTo can write
        // straight back into bmpOut.
        Allocation output = Allocation.createTyped(rs, input.getType());
        // U8_4 is the four-bytes-per-pixel element that matches an ARGB_8888 bitmap.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // Blur the input into the output allocation.
        script.setInput(input);
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25; other values make setRadius
        // throw.
        script.setRadius(radius);
        script.forEach(output);

        // The result is copied out before rs.destroy, because the allocations belong to that
        // context.
        output.copyTo(bmpOut);
        rs.destroy();
        return bmpOut;
    }

}
