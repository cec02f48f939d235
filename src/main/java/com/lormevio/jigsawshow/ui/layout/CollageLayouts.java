/*
 * Static tables for a video collage. A layout id maps to cells, each a RectF in fractions 0 to 1
 * of the canvas as left, top, right, bottom. A ratio index maps to the output canvas size in
 * pixels. The cells of every layout tile the unit square without overlap. The name and ratio
 * arrays are ordered by the ids these methods take.
 */
package com.lormevio.jigsawshow.ui.layout;

import android.graphics.RectF;

public final class CollageLayouts {


    /**
     * Position equals ratioIndex in getCanvasSize; index 0 is its default branch, 1080x1920.
     */
    public static final String[] ratios =
            {"9:16", "3:4", "1:1", "4:3", "16:9"};
    /**
     * Position equals layoutId; entry 0 is the two stacked halves of the default branch.
     */
    public static final String[] layoutNames = {
            "双视频上下分屏",
            "双视频横向分屏",
            "三视频上中下分屏",
            "三视频横向左中右",
            "三视频上面横向2下面1",
            "三视频上面1下面2",
            "三视频左面2右面1",
            "三视频左面1右面2",
            "4视频田字格",
            "4视频竖向",
            "4视频横向"
    };

    /**
     * Builds a new cell array just to count it; the result is 2, 3 or 4.
     */
    public static int layoutCount(int layoutId) {
        return getLayoutRects(layoutId).length;
    }
    /**
     * Every id outside 1 to 10, including 0 and negative ids, gets the default two stacked halves.
     * A new array is built on each call, so callers may modify it.
     */
    public static RectF[] getLayoutRects(int layoutId) {
        switch (layoutId) {
            case 1:
                return new RectF[]{
                        new RectF(0f, 0f, 0.5f, 1f),
                        new RectF(0.5f, 0f, 1f, 1f)};
            case 2:
                // Thirds are the nearest floats, 0.33333334 and 0.6666667, so adjacent cells share
                // exact edges.
                return new RectF[]{
                        new RectF(0f, 0f, 1f, 0.33333334f),
                        new RectF(0f, 0.33333334f, 1f, 0.6666667f),
                        new RectF(0f, 0.6666667f, 1f, 1f)};
            case 3:
                return new RectF[]{
                        new RectF(0f, 0f, 0.33333334f, 1f),
                        new RectF(0.33333334f, 0f, 0.6666667f, 1f),
                        new RectF(0.6666667f, 0f, 1f, 1f)};
            case 4:
                // Two cells across the top half and one full-width cell below.
                return new RectF[]{
                        new RectF(0f, 0f, 0.5f, 0.5f),
                        new RectF(0.5f, 0f, 1f, 0.5f),
                        new RectF(0f, 0.5f, 1f, 1f)};
            case 5:
                return new RectF[]{
                        new RectF(0f, 0f, 1f, 0.5f),
                        new RectF(0f, 0.5f, 0.5f, 1f),
                        new RectF(0.5f, 0.5f, 1f, 1f)};
            case 6:
                return new RectF[]{
                        new RectF(0f, 0f, 0.5f, 0.5f),
                        new RectF(0f, 0.5f, 0.5f, 1f),
                        new RectF(0.5f, 0f, 1f, 1f)};
            case 7:
                return new RectF[]{
                        new RectF(0f, 0f, 0.5f, 1f),
                        new RectF(0.5f, 0f, 1f, 0.5f),
                        new RectF(0.5f, 0.5f, 1f, 1f)};
            case 8:
                return new RectF[]{
                        new RectF(0f, 0f, 0.5f, 0.5f),
                        new RectF(0.5f, 0f, 1f, 0.5f),
                        new RectF(0f, 0.5f, 0.5f, 1f),
                        new RectF(0.5f, 0.5f, 1f, 1f)};
            case 9:
                return new RectF[]{
                        new RectF(0f, 0f, 1f, 0.25f),
                        new RectF(0f, 0.25f, 1f, 0.5f),
                        new RectF(0f, 0.5f, 1f, 0.75f),
                        new RectF(0f, 0.75f, 1f, 1f)};
            case 10:
                return new RectF[]{
                        new RectF(0f, 0f, 0.25f, 1f),
                        new RectF(0.25f, 0f, 0.5f, 1f),
                        new RectF(0.5f, 0f, 0.75f, 1f),
                        new RectF(0.75f, 0f, 1f, 1f)};
            default:
                return new RectF[]{
                        new RectF(0f, 0f, 1f, 0.5f),
                        new RectF(0f, 0.5f, 1f, 1f)};
        }
    }

    /**
     * Returns {width, height}; index 0 and any out-of-range index fall to 1080x1920.
     */
    public static int[] getCanvasSize(int ratioIndex) {
        switch (ratioIndex) {
            case 1:
                return new int[]{1080, 1440};
            case 2:
                return new int[]{1080, 1080};
            case 3:
                return new int[]{1440, 1080};
            case 4:
                return new int[]{1920, 1080};
            default:
                return new int[]{1080, 1920};
        }
    }

    /**
     * Width over height: index 1 gives 1080 / 1440 = 0.75, and the default gives 1080 / 1920 =
     * 0.5625.
     */
    public static float getAspectRatio(int ratioIndex) {
        int[] size = getCanvasSize(ratioIndex);
        return 1.0f * size[0] / size[1];
    }
}
