/*
 * Replaces the sky in an Android Bitmap with pure green, or makes the sky transparent. Both public
 * entry points call computeSkyAlpha, which copies the source and shrinks it so the longer side is
 * at most 1280. It then builds a boolean sky mask by scanning each column down to a horizon,
 * clears building-like pixels and forces each column's sky into one run from the top, and smooths
 * the mask with a morphological close and then an open. That mask becomes a feathered float alpha
 * through a distance transform. The entry points upsample the alpha bilinearly to source size,
 * then blend toward green or write it as per-pixel opacity, and recycle the intermediate bitmaps.
 */
package com.lormevio.commont.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 天空-绿幕处理工具类
 * <p>
 * 将图片中的天空区域替换为纯绿幕（#00FF00）
 * 输出 Bitmap 可直接用于绿幕合成
 */
public final class SkyGreenScreenUtils {

    /** 标准绿幕色 */
    public static final int GREEN_SCREEN = 0xFF00FF00;

    // -----------------------------
    // 预处理参数
    // -----------------------------
    private static final int MAX_PROCESS_SIDE = 1280;

    /**
     * Private constructor so the class, which holds only static methods, cannot be instantiated.
     */
    private SkyGreenScreenUtils() {
    }

    /**
     * 用于内部处理的公共结果结构
     */
    private static final class SkyAlphaResult {
        final Bitmap working; // 用户原图的可编辑副本
        final Bitmap small; // 用于处理的缩放图（可能等于 working）
        final float[] alpha; // 缩放图尺寸下的羽化 alpha
        /**
         * srcW/srcH are the dimensions of working; procW/procH are the dimensions of small and of
         * the alpha grid, whose length is procW * procH.
         */
        final int srcW;
        final int srcH;
        final int procW;
        final int procH;

        SkyAlphaResult(Bitmap working, Bitmap small, float[] alpha, int srcW, int srcH, int procW, int procH) {
            this.working = working;
            this.small = small;
            this.alpha = alpha;
            this.srcW = srcW;
            this.srcH = srcH;
            this.procW = procW;
            this.procH = procH;
        }

        /**
         * Recycles small only when it is a separate scaled bitmap, so an unscaled run never
         * recycles the bitmap the caller still reads as working.
         */
        void recycleSmall() {
            if (small != null && small != working && !small.isRecycled()) {
                small.recycle();
            }
        }
    }

    // =============================
    // 公开 API
    // =============================

    /**
     * 将图片中的天空区域替换为纯绿幕
     * <p>
     * 保留：人物、建筑、地面、水面等所有非天空元素 天空区域：全部替换为 #00FF00
     *
     * @param source 原始图片（不会被修改）
     * @return 天空已替换为绿幕的新 Bitmap
     */
    public static Bitmap replaceSkyWithGreenScreen(Bitmap source) {
        // computeSkyAlpha yields null for a null or already recycled source, and that null is
        // passed straight to the caller.
        SkyAlphaResult r = computeSkyAlpha(source);
        if (r == null) {
            return null;
        }

        // Painting goes into a second mutable copy, so working can be recycled afterwards and the
        // source bitmap is never written.
        Bitmap result = r.working.copy(Bitmap.Config.ARGB_8888, true);
        paintMaskFeathered(result, r.alpha, r.procW, r.procH, r.srcW, r.srcH);
        r.recycleSmall();
        // When no downscaling happened, recycleSmall skipped small because it is the same object
        // as working, so this is the step that frees it.
        if (r.working != null && !r.working.isRecycled()) {
            r.working.recycle();
        }
        return result;
    }

    /**
     * 提取地面/水面/建筑等非天空元素，替换天空为透明
     * <p>
     * 天空区域 → alpha=0（透明） 保留区域（建筑、地面、水面等）→ alpha=1（完全不透明） 边界区域 → 渐变羽化过渡
     *
     * @param source 原始图片
     * @return 透明背景 Bitmap（ARGB_8888），保留元素完全不透明，天空透明
     */
    public static Bitmap extractGroundWithFeather(Bitmap source) {
        SkyAlphaResult r = computeSkyAlpha(source);
        if (r == null) {
            return null;
        }

        // A blank bitmap of source size; paintGroundFeathered overwrites every pixel, so its
        // initial contents never show.
        Bitmap result = Bitmap.createBitmap(r.srcW, r.srcH, Bitmap.Config.ARGB_8888);
        paintGroundFeathered(r.working, result, r.alpha, r.procW, r.procH);
        r.recycleSmall();
        if (r.working != null && !r.working.isRecycled()) {
            r.working.recycle();
        }
        return result;
    }

    // =============================
    // 核心实现
    // =============================

    private static SkyAlphaResult computeSkyAlpha(Bitmap source) {
        if (source == null || source.isRecycled()) {
            return null;
        }

        // All later pixel reads use this ARGB_8888 copy instead of the source.
        Bitmap working = source.copy(Bitmap.Config.ARGB_8888, true);
        int srcW = working.getWidth();
        int srcH = working.getHeight();

        int procW = srcW;
        int procH = srcH;
        // Example: 4000x3000 gives scale 0.32 and a 1280x960 processing size. Math.max(1, ...)
        // keeps a very thin image at least one pixel wide or tall.
        if (Math.max(srcW, srcH) > MAX_PROCESS_SIDE) {
            float scale = MAX_PROCESS_SIDE / (float) Math.max(srcW, srcH);
            procW = Math.max(1, Math.round(srcW * scale));
            procH = Math.max(1, Math.round(srcH * scale));
        }

        // Without scaling, small is the working bitmap itself, which is why recycleSmall compares
        // references.
        Bitmap small = (procW == srcW && procH == srcH)
                ? working
                : Bitmap.createScaledBitmap(working, procW, procH, true);

        // 1) 基于地平线的天空掩码
        boolean[] skyMask = detectSkyByHorizon(small);
        // 2) 去除建筑侵入
        cleanBuildingIntrusion(skyMask, small);
        // 3) 形态学：先闭再开，填洞并平滑边缘
        morphClose(skyMask, procW, procH, 2);
        // Order matters: the close (dilate then erode, twice) first fills small non-sky holes
        // inside the sky, and the single open then removes isolated sky specks.
        morphOpen(skyMask, procW, procH, 1);
        // 4) 构造羽化 alpha（缩放图尺寸）
        int feather = Math.max(8, Math.min(28, procH / 40));
        // Feather width in processed pixels is procH / 40 clamped to [8, 28], e.g. procH 960 gives
        // 24 and procH 200 gives 5, raised to 8.
        float[] alpha = buildFeatherAlpha(skyMask, procW, procH, feather);
        return new SkyAlphaResult(working, small, alpha, srcW, srcH, procW, procH);
    }

    /**
     * 将 alpha 映射回原图尺寸并绘制绿幕（羽化边缘）
     */
    private static void paintMaskFeathered(
            Bitmap output,
            float[] alpha,
            int procW,
            int procH,
            int srcW,
            int srcH) {
        // The buffer is at full source size, while alpha stays on the smaller processed grid.
        int[] pixels = new int[srcW * srcH];
        output.getPixels(pixels, 0, srcW, 0, 0, srcW, srcH);

        // With equal sizes the alpha index equals the pixel index, so no interpolation is needed.
        if (procW == srcW && procH == srcH) {
            for (int i = 0; i < pixels.length; i++) {
                float a = alpha[i];
                // Skipped pixels keep their original color and alpha channel; blended ones come
                // back fully opaque.
                if (a <= 0.001f) {
                    continue;
                }
                pixels[i] = blendPixelToColor(pixels[i], a, 0, 255, 0);
            }
        } else {
            for (int y = 0; y < srcH; y++) {
                // Maps the first and last source rows exactly onto the first and last processed
                // rows. Example: srcH 3000, procH 960, y 1500 gives sy about 479.66, so y0 479, y1
                // 480, fy about 0.66; Math.max(1, ...) avoids dividing by zero for a one-row
                // image.
                float sy = y * (procH - 1f) / Math.max(1, srcH - 1);
                int y0 = (int) sy;
                // Clamping y1 keeps the last row, where sy equals procH - 1, from reading past the
                // grid.
                int y1 = Math.min(procH - 1, y0 + 1);
                float fy = sy - y0;
                for (int x = 0; x < srcW; x++) {
                    float sx = x * (procW - 1f) / Math.max(1, srcW - 1);
                    int x0 = (int) sx;
                    int x1 = Math.min(procW - 1, x0 + 1);
                    float fx = sx - x0;

                    float a = sampleAlpha(alpha, procW, x0, y0, x1, y1, fx, fy);
                    if (a <= 0.001f) {
                        continue;
                    }
                    int i = y * srcW + x;
                    pixels[i] = blendPixelToColor(pixels[i], a, 0, 255, 0);
                }
            }
        }
        output.setPixels(pixels, 0, srcW, 0, 0, srcW, srcH);
    }

    /**
     * 按 alpha 将像素与绿幕色混合输出（天空部分被绿幕覆盖）
     */
    private static int blendPixelToColor(int src, float alpha, int bgR, int bgG, int bgB) {
        // Linear mix per channel, ignoring the source alpha. Example: alpha 0.5 over (100,100,100)
        // gives (50,178,50) with alpha forced to 0xFF.
        int sr = (src >> 16) & 0xFF;
        int sg = (src >> 8) & 0xFF;
        int sb = src & 0xFF;
        float inv = 1f - alpha;
        int r = Math.round(bgR * alpha + sr * inv);
        int g = Math.round(bgG * alpha + sg * inv);
        int b = Math.round(bgB * alpha + sb * inv);
        return (0xFF << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * 将 alpha 映射回原图尺寸并绘制透明/保留（羽化边缘）
     * <p>
     * keepAlpha = 1 - mask 保留区域完全不透明，天空区域完全透明，边界渐变过渡
     */
    private static void paintGroundFeathered(Bitmap source, Bitmap output, float[] alpha, int procW, int procH) {
        // Output has the source dimensions, so these also describe the pixels read from source.
        int srcW = output.getWidth();
        int srcH = output.getHeight();
        int[] pixels = new int[srcW * srcH];
        source.getPixels(pixels, 0, srcW, 0, 0, srcW, srcH);

        if (procW == srcW && procH == srcH) {
            for (int i = 0; i < pixels.length; i++) {
                // Inverts the sky alpha, so full sky becomes fully transparent and non-sky stays
                // opaque.
                float keepAlpha = 1f - alpha[i];
                pixels[i] = applyAlpha(pixels[i], keepAlpha);
            }
        } else {
            for (int y = 0; y < srcH; y++) {
                float sy = y * (procH - 1f) / Math.max(1, srcH - 1);
                int y0 = (int) sy;
                int y1 = Math.min(procH - 1, y0 + 1);
                float fy = sy - y0;
                for (int x = 0; x < srcW; x++) {
                    float sx = x * (procW - 1f) / Math.max(1, srcW - 1);
                    int x0 = (int) sx;
                    int x1 = Math.min(procW - 1, x0 + 1);
                    float fx = sx - x0;

                    float a = sampleAlpha(alpha, procW, x0, y0, x1, y1, fx, fy);
                    float keepAlpha = 1f - a;
                    int i = y * srcW + x;
                    pixels[i] = applyAlpha(pixels[i], keepAlpha);
                }
            }
        }
        output.setPixels(pixels, 0, srcW, 0, 0, srcW, srcH);
    }

    /**
     * 对像素应用 alpha 值（用于透明输出）
     */
    private static int applyAlpha(int src, float alpha) {
        // Near-zero opacity returns 0, dropping the color as well. Full opacity only sets the
        // alpha byte. Anything between replaces the alpha and keeps RGB unpremultiplied, e.g. 0.5
        // gives alpha 128.
        float clamped = clamp01(alpha);
        if (clamped <= 0.001f) {
            return 0;
        }
        int a = Math.round(clamped * 255);
        if (a >= 255) {
            return src | 0xFF000000;
        }
        int r = (src >> 16) & 0xFF;
        int g = (src >> 8) & 0xFF;
        int b = src & 0xFF;
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * 双线性插值采样
     */
    private static float sampleAlpha(float[] alpha, int w, int x0, int y0, int x1, int y1, float fx, float fy) {
        // Weights the four neighbours by distance. Example: corners 0,1,0,1 with fx 0.25 and fy
        // 0.5 give 0.25.
        float v00 = alpha[y0 * w + x0];
        float v10 = alpha[y0 * w + x1];
        float v01 = alpha[y1 * w + x0];
        float v11 = alpha[y1 * w + x1];
        float v0 = v00 * (1f - fx) + v10 * fx;
        float v1 = v01 * (1f - fx) + v11 * fx;
        return v0 * (1f - fy) + v1 * fy;
    }

    /**
     * 由天空掩码构造羽化 alpha：天空内部按到非天空区域的距离平滑过渡
     */
    private static float[] buildFeatherAlpha(boolean[] skyMask, int w, int h, int feather) {
        // Sky pixels start at a large sentinel and non-sky at 0, so the two chamfer passes below
        // turn dist into an approximate distance to the nearest non-sky pixel (step 1 straight,
        // 1.414 diagonal).
        int n = w * h;
        float[] dist = new float[n];
        for (int i = 0; i < n; i++) {
            dist[i] = skyMask[i] ? 1_000_000f : 0f;
        }

        // 双向距离变换（两次扫描）
        for (int y = 0; y < h; y++) {
            // The forward pass only looks left, up and to both upper diagonals, neighbours already
            // updated in this scan; one pass alone would propagate distance from one direction
            // only.
            for (int x = 0; x < w; x++) {
                int idx = y * w + x;
                if (!skyMask[idx]) {
                    continue;
                }
                float d = dist[idx];
                if (x > 0) {
                    d = Math.min(d, dist[idx - 1] + 1f);
                }
                if (y > 0) {
                    d = Math.min(d, dist[idx - w] + 1f);
                }
                if (x > 0 && y > 0) {
                    d = Math.min(d, dist[idx - w - 1] + 1.414f);
                }
                if (x + 1 < w && y > 0) {
                    d = Math.min(d, dist[idx - w + 1] + 1.414f);
                }
                dist[idx] = d;
            }
        }

        // The backward pass covers the right, lower and lower-diagonal neighbours the forward pass
        // could not see. A sky region with no non-sky pixel anywhere keeps the sentinel and gets
        // alpha 1.
        for (int y = h - 1; y >= 0; y--) {
            for (int x = w - 1; x >= 0; x--) {
                int idx = y * w + x;
                if (!skyMask[idx]) {
                    continue;
                }
                float d = dist[idx];
                if (x + 1 < w) {
                    d = Math.min(d, dist[idx + 1] + 1f);
                }
                if (y + 1 < h) {
                    d = Math.min(d, dist[idx + w] + 1f);
                }
                if (x + 1 < w && y + 1 < h) {
                    d = Math.min(d, dist[idx + w + 1] + 1.414f);
                }
                if (x > 0 && y + 1 < h) {
                    d = Math.min(d, dist[idx + w - 1] + 1.414f);
                }
                dist[idx] = d;
            }
        }

        float[] alpha = new float[n];
        float feather_clamped = Math.max(1f, feather);
        for (int i = 0; i < n; i++) {
            if (!skyMask[i]) {
                alpha[i] = 0f;
                continue;
            }
            float t = clamp01(dist[i] / feather_clamped);
            // Smoothstep of dist/feather, so the fade lies entirely inside the sky and non-sky
            // stays 0. Example: feather 24, dist 12 gives 0.5; dist 6 gives about 0.156; dist 24
            // or more gives 1.
            alpha[i] = t * t * (3f - 2f * t);
        }
        return alpha;
    }

    /**
     * 去除建筑侵入天空区域：画面下部垂直结构强、边缘明显且较暗的像素判为建筑。
     * <p>
     * 随后逐列自上而下检查：一旦在上方 1/6 以下出现非天空，其下方全部置为非天空。
     */
    private static void cleanBuildingIntrusion(boolean[] mask, Bitmap bitmap) {
        // Runs on the processed bitmap, so mask must have exactly w * h entries.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int n = w * h;

        int[] pixels = new int[n];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        float[] lum = new float[n];
        for (int i = 0; i < n; i++) {
            int r = (pixels[i] >> 16) & 0xFF;
            int g = (pixels[i] >> 8) & 0xFF;
            int b = pixels[i] & 0xFF;
            // Rec. 601 luma weights scaled to the range 0..1.
            lum[i] = (0.299f * r + 0.587f * g + 0.114f * b) / 255f;
        }

        // 预计算结构/边缘强度图
        float[] vertStrength = vertStrength(lum, w, h);
        float[] sobelMag = sobelMag(lum, w, h);

        // 建筑窗户/立面：垂直结构强（水平梯度大）+ 边缘明显 + 亮度低。
        // 只清除"天空区域内"的此类像素，不影响真正的建筑区域。
        int startY = h / 5;
        // startY and the rowFrac test both apply. For h 960 the clearing begins at row 241,
        // because row 240 gives rowFrac exactly 0.25.
        float edgeThreshold = 0.12f;
        float brightnessCeiling = 0.55f;
        float lowerFrac = 0.25f;

        for (int y = startY; y < h; y++) {
            float rowFrac = y * 1f / h;
            for (int x = 0; x < w; x++) {
                int idx = y * w + x;
                if (!mask[idx]) {
                    continue;
                }
                if (vertStrength[idx] > edgeThreshold
                        && sobelMag[idx] > 0.08f
                        && lum[idx] < brightnessCeiling
                        && rowFrac > lowerFrac) {
                    mask[idx] = false;
                }
            }
        }

        // ---- 自上而下单调性修复 ----
        for (int x = 0; x < w; x++) {
            // Once a non-sky pixel appears below row h / 6 in a column, everything beneath becomes
            // non-sky. Non-sky pixels at or above that row do not trigger this, so gaps near the
            // top survive. Example: h 960 gives a trigger row of 161 or lower.
            boolean found = false;
            for (int y = 0; y < h; y++) {
                int idx = y * w + x;
                if (!mask[idx]) {
                    if (y > h / 6) {
                        found = true;
                    }
                    continue;
                }
                if (found) {
                    mask[idx] = false;
                }
            }
        }
    }

    /**
     * 通过地平线分析检测天空区域
     * <p>
     * 策略：天空必然在画面顶部，向下的非天空区域就是地平线。 在多列上独立扫描顶部→向下，找到地平线，
     * 它之上的所有连续像素即为天空
     */
    private static boolean[] detectSkyByHorizon(Bitmap bitmap) {
        // Computes luma plus HSV per pixel; Color.RGBToHSV gives hue in degrees and saturation and
        // value in 0..1.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int n = w * h;

        int[] pixels = new int[n];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        float[] lum = new float[n];
        float[] hue = new float[n];
        float[] sat = new float[n];
        float[] val = new float[n];
        float[] hsv = new float[3];
        for (int i = 0; i < n; i++) {
            int r = (pixels[i] >> 16) & 0xFF;
            int g = (pixels[i] >> 8) & 0xFF;
            int b = pixels[i] & 0xFF;
            lum[i] = (0.299f * r + 0.587f * g + 0.114f * b) / 255f;
            Color.RGBToHSV(r, g, b, hsv);
            hue[i] = hsv[0];
            sat[i] = hsv[1];
            val[i] = hsv[2];
        }

        float[] sobelMag = sobelMag(lum, w, h);
        float[] vertStrength = vertStrength(lum, w, h);

        // 列级预计算
        float[] colLum = new float[w];
        float[] colSky = new float[w];
        // Per-column reference values come from the top 10% of rows, with at least 3 rows when
        // the image has that many.
        int warmupEnd = Math.min(h, Math.max(3, h / 10));
        // warmupEnd is at least 1 whenever h is at least 1, so cnt is never zero, e.g. h 960
        // averages 96 rows and h 2 averages 2.
        for (int x = 0; x < w; x++) {
            float sumL = 0f, sumS = 0f;
            int cnt = 0;
            for (int y = 0; y < warmupEnd; y++) {
                int idx = y * w + x;
                sumL += lum[idx];
                sumS += skyScore(hue[idx], sat[idx], val[idx], lum[idx], y * 1f / h);
                cnt++;
            }
            colLum[x] = sumL / cnt;
            colSky[x] = sumS / cnt;
        }

        // 平滑列均值
        colLum = boxSmooth1D(colLum, 21);
        boxSmooth1D(colSky, 21);

        // 参数
        float maxHorizonFrac = 0.78f;
        int bldPersist = 2;
        int gndPersist = 8;
        float gndImuneRow = 0.35f;
        float gndImuneScore = 0.28f;
        float bldRowFrac = 0.22f;
        float gndBreakSkyScore = 0.32f;

        int[] horizon = new int[w];
        // The scan is capped at 78% of the height, e.g. h 960 caps at row 748.
        int hardMax = Math.min(h - 1, (int) (h * maxHorizonFrac));

        for (int x = 0; x < w; x++) {
            float localLum = colLum[x];
            int y = 0;
            int buildingHits = 0, groundHits = 0;

            // Exits in three ways: past hardMax, on a building detection, or on the horizon test.
            // The final y is the first non-sky row of the column.
            while (true) {
                if (y > hardMax) {
                    y = hardMax;
                    break;
                }
                int idx = y * w + x;
                float rowFrac = y * 1f / Math.max(1, h - 1);
                float ss = skyScore(hue[idx], sat[idx], val[idx], lum[idx], rowFrac);
                float ld = Math.abs(lum[idx] - localLum);

                boolean bld = isBuildingLike(lum[idx], hue[idx], sat[idx], val[idx],
                        sobelMag[idx], vertStrength[idx], localLum, rowFrac);

                // In the top 22%, only two consecutive building-like hits end the scan, stepping
                // back one row. Other rows increase groundHits, which later feeds the gndPersist
                // check, and blend 8% of their luma into localLum when the sky score exceeds 0.4.
                if (rowFrac < bldRowFrac) {
                    // 顶部：连续出现建筑特征且天空评分低 → 建筑顶部
                    if (bld && ss < 0.35f && vertStrength[idx] > 0.12f) {
                        buildingHits++;
                        if (buildingHits >= bldPersist) {
                            y = Math.max(0, y - 1);
                            break;
                        }
                    } else {
                        groundHits++;
                        buildingHits = 0;
                        if (ss > 0.4f) {
                            localLum = localLum * 0.92f + lum[idx] * 0.08f;
                        }
                    }
                    y++;
                    continue;
                }

                // ---- 下部：天 → 建筑 → 地面 ----
                if (bld) {
                    // 比列亮度暗且有边缘 = 窗户；垂直结构强且有边缘 = 建筑边缘
                    boolean isWindow = lum[idx] < localLum - 0.12f && sobelMag[idx] > 0.06f;
                    boolean isBldEdge = vertStrength[idx] > 0.10f && sobelMag[idx] > 0.08f;
                    // A building hit needs a low sky score plus a window, an edge or strong
                    // vertical structure, or an edge with a moderate score. Example: hits at rows
                    // 400 and 401 stop at 401 and set y to 399.
                    if ((ss < 0.38f && (isWindow || isBldEdge || vertStrength[idx] > 0.14f))
                            || (isBldEdge && ss < 0.55f)) {
                        buildingHits++;
                        if (buildingHits >= 2 || (isBldEdge && ss < 0.3f)) {
                            y = Math.max(0, y - buildingHits);
                            break;
                        }
                        y++;
                        continue;
                    }
                }
                // Any row that is not a building hit resets the streak, so the hits must be on
                // consecutive rows.
                buildingHits = 0;

                // A row passes as sky-like on its score, or on luma close to the column reference
                // while bright and not ground or water. Otherwise the horizon is declared only
                // after more than 8 such rows, below 35% height, with a low score and an edge; any
                // other row just advances.
                if (ss >= gndBreakSkyScore || (ld < 0.18f && val[idx] > 0.25f
                        && !isGroundWater(hue[idx], sat[idx], val[idx], rowFrac))) {
                    groundHits++;
                    if (ss > 0.45f) {
                        localLum = localLum * 0.94f + lum[idx] * 0.06f;
                    }
                } else if (groundHits > gndPersist && rowFrac > gndImuneRow
                        && ss < gndImuneScore && sobelMag[idx] > 0.07f) {
                    // 地平线：此前已累计足够多的类天空行 + 当前低天空评分 + 明显边缘
                    break;
                }
                y++;
            }
            // Rows above horizon[x] become sky.
            horizon[x] = y;
        }

        // 平滑地平线
        horizon = medianFilter1D(horizon, 31);
        horizon = medianFilter1D(horizon, 15);
        horizon = avgFilter1D(horizon, 9);

        // 生成天空掩码
        boolean[] skyMask = new boolean[n];
        for (int x = 0; x < w; x++) {
            // Clamping to h - 1 means the bottom row is never marked sky, and row hy itself is
            // excluded.
            int hy = Math.max(0, Math.min(h - 1, horizon[x]));
            for (int y = 0; y < hy; y++) {
                skyMask[y * w + x] = true;
            }
        }
        return skyMask;
    }

    /**
     * Always false in the top 15% of rows. Otherwise true for strong vertical structure with an
     * edge, for pixels more than 0.16 darker than localLum with an edge below 28% height, or for
     * saturated hp in [50, 160] with v under 0.75 below 40% height.
     */
    private static boolean isBuildingLike(
            float l, float hp, float s, float v, float sobel, float vertStr, float localLum, float rowFrac) {
        if (rowFrac < 0.15f) {
            return false;
        }
        // 强垂直结构 + 边缘 = 建筑立面
        if (vertStr > 0.13f && sobel > 0.07f) {
            return true;
        }
        // 较暗 + 边缘 → 建筑材质
        float threshold = 0.16f;
        if (l < localLum - threshold && sobel > 0.06f && rowFrac > 0.28f) {
            return true;
        }
        // 画面下部：高饱和黄绿色调 → 植被/墙面
        if (rowFrac > 0.40f && s > 0.35f
                && hp >= 50f && hp <= 160f && v < 0.75f) {
            return true;
        }
        return false;
    }

    // ======================
    // 地面/水面检测
    // ======================

    private static boolean isGroundWater(float hp, float s, float v, float rowFrac) {
        // Applies only below 40% height: dark, unsaturated pixels, or saturated hp in [70, 160]
        // with v under 0.8 below 45% height. A true result forces skyScore to 0.
        if (rowFrac < 0.40f)
            return false;
        // 低亮度 + 低饱和：暗色地面/水面
        if (v < 0.22f && s < 0.40f)
            return true;
        // 草地/植被：黄绿色调
        if (hp >= 70f && hp <= 160f && s > 0.25f && v < 0.80f && rowFrac > 0.45f) {
            return true;
        }
        return false;
    }

    // ======================
    // 天空评分（用于 horizon detection）
    // ======================

    private static float skyScore(float hp, float s, float v, float l, float rowFrac) {
        // Takes the strongest of four cues: blue peaking at hp 210, unsaturated overcast, warm
        // sunset above 60% height, and mid-value haze. The result is scaled from full at the top
        // row to 0.25 at the bottom. Example: hp 210, s 0.6, v 0.55 gives 1 at rowFrac 0 and about
        // 0.61 at rowFrac 0.5.
        if (isGroundWater(hp, s, v, rowFrac))
            return 0f;
        float vertBias = (float) Math.pow(clamp01(1f - rowFrac), 1.05);

        float blue = 0f;
        if (hp >= 160f && hp <= 270f) {
            blue = clamp01(1f - Math.abs(hp - 210f) / 70f)
                    * clamp01((v - 0.15f) / 0.40f);
        }

        float overcast = 0f;
        if (s <= 0.50f && v >= 0.22f) {
            overcast = clamp01((0.5f - s) / 0.50f)
                    * clamp01((v - 0.22f) / 0.35f);
        }

        // 狭窄的暖色容差，拒绝青绿色水面/绿植
        float sunset = 0f;
        if (rowFrac < 0.60f && v >= 0.32f && s <= 0.80f) {
            boolean isWarm = (hp <= 60f || hp >= 300f)
                    || (hp >= 10f && hp <= 70f);
            if (isWarm) {
                sunset = clamp01((v - 0.32f) / 0.35f) * (0.5f + 0.5f * vertBias);
            }
        }

        float haze = 0f;
        if (s <= 0.22f && v >= 0.35f && v <= 0.92f) {
            haze = clamp01(1f - Math.abs(v - 0.65f) / 0.40f) * 0.75f;
        }

        float score = max4(blue, overcast, sunset, haze);
        // Bright, unsaturated pixels get a small 0.08 bonus before the final clamp.
        score *= 0.25f + 0.75f * vertBias;
        if (l > 0.55f && s < 0.35f) {
            score += 0.08f;
        }
        return clamp01(score);
    }

    // ======================
    // Sobel 梯度幅值
    // ======================

    private static float[] sobelMag(float[] lum, int w, int h) {
        // A 3x3 Sobel magnitude, halved and clamped, with border pixels left at 0. Example: a full
        // 0-to-1 vertical step gives gx 4, magnitude 2, clamped to 1.
        float[] mag = new float[w * h];
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                float gx = -lum[i - w - 1] + lum[i - w + 1] - 2f * lum[i - 1] + 2f * lum[i + 1]
                        - lum[i + w - 1] + lum[i + w + 1];
                float gy = -lum[i - w - 1] - 2f * lum[i - w] - lum[i - w + 1] + lum[i + w - 1]
                        + 2f * lum[i + w] + lum[i + w + 1];
                mag[i] = clamp01((float) Math.sqrt(gx * gx + gy * gy) * 0.5f);
            }
        }
        return mag;
    }

    // ======================
    // 垂直结构强度（水平梯度 / 垂直梯度）
    // ======================

    /**
     * 计算每个像素的"垂直结构强度"。
     * <p>
     * 原理：垂直边缘（大楼、门框、家具、树木）有大量水平梯度， 水平边缘（地平线、水面倒影）以垂直梯度为主。
     * 按 水平梯度² / (垂直梯度 + 0.025) 缩放后截断到 [0, 1]：纯垂直结构值大，纯水平结构接近 0。
     */
    private static float[] vertStrength(float[] lum, int w, int h) {
        // Border pixels stay 0. Example: horiz 0.2 with vert 0 gives 0.64, while horiz 0.2 with
        // vert 0.2 gives about 0.071.
        float[] vs = new float[w * h];
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                float horiz = Math.abs(lum[i + 1] - lum[i - 1]); // 水平梯度
                float vert = Math.abs(lum[i + w] - lum[i - w]); // 垂直梯度
                vs[i] = clamp01(1.2f * horiz * (horiz / (vert + 0.025f)) / 3f);
            }
        }
        return vs;
    }

    // ======================
    // 形态学操作（dilate / erode / open / close）
    // ======================

    private static void dilate(boolean[] src, boolean[] dst, int w, int h) {
        // 3x3 dilation on interior pixels only. The border is copied unchanged, so morphology
        // never alters the outer ring, and dst must be a separate array from src.
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                boolean hit = src[i];
                if (!hit) {
                    for (int oy = -1; oy <= 1 && !hit; oy++)
                        for (int ox = -1; ox <= 1; ox++)
                            if (src[i + oy * w + ox]) {
                                hit = true;
                                break;
                            }
                }
                dst[i] = hit;
            }
        }
        copyBorder(src, dst, w, h);
    }

    /**
     * 3x3 erosion: a pixel stays set only if all nine neighbours are set. The border is handled as
     * in dilate.
     */
    private static void erode(boolean[] src, boolean[] dst, int w, int h) {
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                boolean all = src[i];
                if (all) {
                    for (int oy = -1; oy <= 1 && all; oy++)
                        for (int ox = -1; ox <= 1; ox++)
                            if (!src[i + oy * w + ox]) {
                                all = false;
                                break;
                            }
                }
                dst[i] = all;
            }
        }
        copyBorder(src, dst, w, h);
    }

    private static void copyBorder(boolean[] src, boolean[] dst, int w, int h) {
        for (int x = 0; x < w; x++) {
            dst[x] = src[x];
            dst[(h - 1) * w + x] = src[(h - 1) * w + x];
        }
        for (int y = 0; y < h; y++) {
            dst[y * w] = src[y * w];
            dst[y * w + w - 1] = src[y * w + w - 1];
        }
    }

    private static void morphClose(boolean[] mask, int w, int h, int iters) {
        // One scratch array is reused. Each step copies back into mask because dilate and erode
        // need separate source and destination arrays.
        boolean[] tmp = new boolean[mask.length];
        for (int i = 0; i < iters; i++) {
            dilate(mask, tmp, w, h);
            System.arraycopy(tmp, 0, mask, 0, mask.length);
            erode(mask, tmp, w, h);
            System.arraycopy(tmp, 0, mask, 0, mask.length);
        }
    }

    private static void morphOpen(boolean[] mask, int w, int h, int iters) {
        boolean[] tmp = new boolean[mask.length];
        for (int i = 0; i < iters; i++) {
            erode(mask, tmp, w, h);
            System.arraycopy(tmp, 0, mask, 0, mask.length);
            dilate(mask, tmp, w, h);
            System.arraycopy(tmp, 0, mask, 0, mask.length);
        }
    }

    // ======================
    // 工具函数
    // ======================

    private static float max4(float a, float b, float c, float d) {
        return Math.max(Math.max(a, b), Math.max(c, d));
    }

    /** 一维中值滤波，消除异常峰值/谷值 */
    private static int[] medianFilter1D(int[] in, int radius) {
        // The radius argument is halved to a half-width, and windows near the ends hold fewer
        // samples. With an even count, the upper of the two middle values is picked.
        int n = in.length;
        int r = Math.max(1, radius / 2);
        int[] out = new int[n];
        int[] buf = new int[r * 2 + 1];
        for (int x = 0; x < n; x++) {
            int cnt = 0;
            for (int k = x - r; k <= x + r; k++)
                if (k >= 0 && k < n)
                    buf[cnt++] = in[k];
            // insertion sort
            for (int i = 1; i < cnt; i++) {
                int v = buf[i];
                int j = i - 1;
                while (j >= 0 && buf[j] > v) {
                    buf[j + 1] = buf[j];
                    j--;
                }
                buf[j + 1] = v;
            }
            out[x] = buf[cnt / 2];
        }
        return out;
    }

    private static float clamp01(float v) {
        return v < 0f ? 0f : (v > 1f ? 1f : v);
    }

    /**
     * c is at least 1 because k equals x is always in range.
     */
    private static float[] boxSmooth1D(float[] in, int radius) {
        int n = in.length;
        float[] out = new float[n];
        int r = Math.max(1, radius / 2);
        for (int x = 0; x < n; x++) {
            float sum = 0f;
            int c = 0;
            for (int k = x - r; k <= x + r; k++) {
                if (k >= 0 && k < n) {
                    sum += in[k];
                    c++;
                }
            }
            out[x] = sum / c;
        }
        return out;
    }

    /**
     * Integer division truncates, e.g. a sum of 10 over 4 values gives 2.
     */
    private static int[] avgFilter1D(int[] in, int radius) {
        int n = in.length;
        int r = Math.max(1, radius / 2);
        int[] out = new int[n];
        for (int x = 0; x < n; x++) {
            int sum = 0, c = 0;
            for (int k = x - r; k <= x + r; k++) {
                if (k >= 0 && k < n) {
                    sum += in[k];
                    c++;
                }
            }
            out[x] = sum / c;
        }
        return out;
    }
}
