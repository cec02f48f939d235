package com.lormevio.commont.utils;

/**
 * Holds fixed split layouts as static tables. Every coordinate is a fraction of the whole frame (0
 * to 1), so one table serves any frame size.
 */
public class TiltModelUtils {

    /**
     * area's left-box x and y start point
     */
    private static double[] startX19 = new double[]{0, 0.5, 0, 0.5, 0, 0.5};
    /**
     * Literals written with an f suffix are float values widened to double, so 0.4f here is not
     * equal to the double literal 0.4. Compare these entries with a tolerance rather than ==.
     */
    private static double[] startY19 = new double[]{0, 0, 0.4f, 0.2f, 0.6f, 0.4f};

    /**
     * area's width and height
     */
    private static double[] widthX19 = new double[]{0.5, 0.5, 0.5, 0.5, 0.5, 0.5};
    /**
     * startX/startY/widthX/heightY are the bounding box of the four corner points below. Area 2:
     * the tops are 0.6 and 0.4 and the bottoms are 0.8 and 0.6, so startY is 0.4 and the height is
     * 0.8 - 0.4 = 0.4. Editing a corner without updating this box leaves the two out of step.
     */
    private static double[] heightY19 = new double[]{0.6f, 0.4f, 0.4f, 0.4f, 0.4f, 0.6f};

    /**
     * each area's four points in 0 ~ 1
     */
    private static double[] leftTX19 = new double[]{0, 0.5, 0, 0.5, 0, 0.5};
    private static double[] rightTX19 = new double[]{0.5, 1, 0.5, 1, 0.5, 1};
    private static double[] leftBX19 = new double[]{0, 0.5, 0, 0.5, 0, 0.5};
    private static double[] rightBX19 = new double[]{0.5, 1, 0.5, 1, 0.5, 1};
    /**
     * Left and right corners of one area can sit at different heights, which makes the edges
     * slanted. The bottom-right of area 0 (0.4) equals the bottom-left of area 1 (0.4), so
     * neighbouring areas share an edge exactly. Keep shared corners equal when changing one.
     */
    private static double[] leftTY19 = new double[]{0, 0, 0.6f, 0.4f, 0.8f, 0.6f};
    private static double[] rightTY19 = new double[]{0, 0, 0.4f, 0.2f, 0.6f, 0.4f};
    private static double[] leftBY19 = new double[]{0.6f, 0.4f, 0.8f, 0.6f, 1, 1};
    private static double[] rightBY19 = new double[]{0.4f, 0.2f, 0.6f, 0.4f, 1, 1};

    /**
     * each area's four side is show(1) or hide(0)
     */
    private static double[] left19 = new double[]{1, 0, 1, 0, 1, 0};
    private static double[] right19 = new double[]{0, 1, 0, 1, 0, 1};
    /**
     * In every model, a flag is 1 exactly where that side of the area lies on the outer border (0
     * or 1). It is 0 for sides shared with another area.
     */
    private static double[] top19 = new double[]{1, 1, 0, 0, 0, 0};
    private static double[] bottom19 = new double[]{0, 0, 0, 0, 1, 1};

    /**
     * The same margin and podding value is given for every area of every model.
     */
    private static double[] margin19 = new double[]{25, 25, 25, 25, 25, 25};
    private static double[] podding19 = new double[]{12, 12, 12, 12, 12, 12};
    /**
     * Each Id list is paired by index with the IsSame list of the same side. The two lists of a
     * pair must keep equal length, so add or remove entries in both together.
     */
    private static double[] leftId19 = new double[]{10, 12, 13, 14, 15, 32, 31, 30, 34, 35, 54, 53, 52, 51, 50};
    private static double[] topId19 = new double[]{20, 31, 42, 53};
    private static double[] rightId19 = new double[]{1, 2, 3, 4, 5, 20, 21, 23, 24, 25, 45, 43, 42, 41, 40};
    private static double[] bottomId19 = new double[]{2, 13, 24, 35};
    private static double[] leftIsSame19 = new double[]{10, 10, 11, 10, 11, 30, 31, 30, 30, 31, 50, 51, 50, 51, 50};
    private static double[] topIsSame19 = new double[]{20, 30, 40, 50};
    private static double[] rightIsSame19 = new double[]{0, 1, 0, 1, 0, 21, 20, 21, 20, 20, 40, 40, 41, 40, 41};
    private static double[] bottomIsSame19 = new double[]{0, 10, 20, 30};

    /**
     * Rows are read by position, not by name. 0-3 are the box, 4-7 the corner x values, 8-11 the
     * corner y values, 12-15 the side flags, 16-17 margin and podding, 18-21 the Ids and 22-25 the
     * IsSame lists. Every model keeps this order. Rows 0-17 have one entry per area (six here).
     * Rows 18-25 have their own lengths.
     */
    private static double[][] model_19 = new double[][]{
            startX19, startY19,
            widthX19, heightY19,
            leftTX19, rightTX19, leftBX19, rightBX19,
            leftTY19, rightTY19, leftBY19, rightBY19,
            left19, right19, top19, bottom19,
            margin19, podding19,
            leftId19,
            topId19,
            rightId19,
            bottomId19,
            leftIsSame19,
            topIsSame19,
            rightIsSame19,
            bottomIsSame19,
    };

    /**
     * Four areas with slanted vertical dividers. Area 1's left edge runs from 0.333 at the top to
     * 0.667 at the bottom, so its box starts at 0.333 and is 0.667 wide, reaching 1.
     */
    private static double[] startX21 = new double[]{0, 0.33333334f, 0, 0.33333334f};
    private static double[] startY21 = new double[]{0, 0, 0.5, 0.5};
    private static double[] widthX21 = new double[]{0.66666666f, 0.66666666f, 0.66666666f, 0.66666666f};
    private static double[] heightY21 = new double[]{0.5, 0.5, 0.5, 0.5};
    private static double[] leftTX21 = new double[]{0, 0.33333334f, 0, 0.33333334f};
    private static double[] rightTX21 = new double[]{0.33333334f, 1, 0.33333334f, 1};
    private static double[] leftBX21 = new double[]{0, 0.66666666f, 0, 0.66666666f};
    private static double[] rightBX21 = new double[]{0.66666666f, 1, 0.66666666f, 1};
    private static double[] leftTY21 = new double[]{0, 0, 0.5, 0.5};
    private static double[] rightTY21 = new double[]{0, 0, 0.5, 0.5};
    private static double[] leftBY21 = new double[]{0.5, 0.5, 1, 1};
    private static double[] rightBY21 = new double[]{0.5, 0.5, 1, 1};
    private static double[] left21 = new double[]{1, 0, 1, 0};
    private static double[] right21 = new double[]{0, 1, 0, 1};
    private static double[] top21 = new double[]{1, 1, 0, 0};
    private static double[] bottom21 = new double[]{0, 0, 1, 1};
    private static double[] margin21 = new double[]{25, 25, 25, 25};
    private static double[] podding21 = new double[]{12, 12, 12, 12};
    private static double[] leftId21 = new double[]{10, 32};
    private static double[] topId21 = new double[]{20, 21, 23, 31, 30, 32};
    private static double[] rightId21 = new double[]{1, 23};
    private static double[] bottomId21 = new double[]{1, 2, 3, 10, 12, 13};
    private static double[] leftIsSame21 = new double[]{10, 30};
    private static double[] topIsSame21 = new double[]{20, 20, 21, 30, 30, 31};
    private static double[] rightIsSame21 = new double[]{0, 20};
    private static double[] bottomIsSame21 = new double[]{1, 0, 0, 11, 10, 10};

    private static double[][] model_21 = new double[][]{
            startX21, startY21,
            widthX21, heightY21,
            leftTX21, rightTX21, leftBX21, rightBX21,
            leftTY21, rightTY21, leftBY21, rightBY21,
            left21, right21, top21, bottom21,
            margin21, podding21,
            leftId21,
            topId21,
            rightId21,
            bottomId21,
            leftIsSame21,
            topIsSame21,
            rightIsSame21,
            bottomIsSame21,
    };

    /**
     * Four full-height columns split by three slanted dividers. Area 1's left edge goes from 0.375
     * at the top to 0.125 at the bottom, so its box starts at 0.125 and is 0.5 wide.
     */
    private static double[] startX22 = new double[]{0, 0.125f, 0.375f, 0.625f};
    private static double[] startY22 = new double[]{0, 0, 0, 0};
    private static double[] widthX22 = new double[]{0.375f, 0.5f, 0.5f, 0.375f};
    private static double[] heightY22 = new double[]{1, 1, 1, 1};
    private static double[] leftTX22 = new double[]{0, 0.375f, 0.625f, 0.875f};
    private static double[] rightTX22 = new double[]{0.375f, 0.625f, 0.875f, 1};
    private static double[] leftBX22 = new double[]{0, 0.125f, 0.375f, 0.625f};
    private static double[] rightBX22 = new double[]{0.125f, 0.375f, 0.625f, 1};
    private static double[] leftTY22 = new double[]{0, 0, 0, 0};
    private static double[] rightTY22 = new double[]{0, 0, 0, 0};
    private static double[] leftBY22 = new double[]{1, 1, 1, 1};
    private static double[] rightBY22 = new double[]{1, 1, 1, 1};
    private static double[] left22 = new double[]{1, 0, 0, 0};
    private static double[] right22 = new double[]{0, 0, 0, 1};
    private static double[] top22 = new double[]{1, 1, 1, 1};
    private static double[] bottom22 = new double[]{1, 1, 1, 1};
    private static double[] margin22 = new double[]{25, 25, 25, 25};
    private static double[] podding22 = new double[]{12, 12, 12, 12};
    private static double[] leftId22 = new double[]{10, 21, 32};
    /**
     * Empty because every area touches both the top and the bottom border. Code reading rows 19,
     * 21, 23 and 25 of this model gets zero-length arrays.
     */
    private static double[] topId22 = new double[]{};
    private static double[] rightId22 = new double[]{1, 12, 23};
    private static double[] bottomId22 = new double[]{};
    private static double[] leftIsSame22 = new double[]{10, 20, 30};
    private static double[] topIsSame22 = new double[]{};
    private static double[] rightIsSame22 = new double[]{0, 10, 20};
    private static double[] bottomIsSame22 = new double[]{};

    private static double[][] model_22 = new double[][]{
            startX22, startY22,
            widthX22, heightY22,
            leftTX22, rightTX22, leftBX22, rightBX22,
            leftTY22, rightTY22, leftBY22, rightBY22,
            left22, right22, top22, bottom22,
            margin22, podding22,
            leftId22,
            topId22,
            rightId22,
            bottomId22,
            leftIsSame22,
            topIsSame22,
            rightIsSame22,
            bottomIsSame22,
    };

    /**
     * Three areas on top and two below, all with slanted dividers. Area 2's left edge goes from
     * 0.833 at the top to 0.5 at the bottom, giving a box that starts at 0.5 and is 0.5 wide.
     */
    private static double[] startX23 = new double[]{0, 0.166666671f, 0.5f, 0, 0.33333334f};
    private static double[] startY23 = new double[]{0, 0, 0, 0.5, 0.5};
    private static double[] widthX23 = new double[]{0.5f, 0.66666666f, 0.5f, 0.66666666f, 0.66666666f};
    private static double[] heightY23 = new double[]{0.5, 0.5, 0.5, 0.5, 0.5};
    private static double[] leftTX23 = new double[]{0, 0.5f, 0.833333313f, 0, 0.33333334f};
    private static double[] rightTX23 = new double[]{0.5f, 0.833333313f, 1, 0.33333334f, 1};
    private static double[] leftBX23 = new double[]{0, 0.166666671f, 0.5f, 0, 0.66666666f};
    private static double[] rightBX23 = new double[]{0.166666671f, 0.5f, 1, 0.66666666f, 1};
    private static double[] leftTY23 = new double[]{0, 0, 0, 0.5, 0.5};
    private static double[] rightTY23 = new double[]{0, 0, 0, 0.5, 0.5};
    private static double[] leftBY23 = new double[]{0.5, 0.5, 0.5, 1, 1};
    private static double[] rightBY23 = new double[]{0.5, 0.5, 0.5, 1, 1};
    private static double[] left23 = new double[]{1, 0, 0, 1, 0};
    private static double[] right23 = new double[]{0, 0, 1, 0, 1};
    private static double[] top23 = new double[]{1, 1, 1, 0, 0};
    private static double[] bottom23 = new double[]{0, 0, 0, 1, 1};
    private static double[] margin23 = new double[]{25, 25, 25, 25, 25};
    private static double[] podding23 = new double[]{12, 12, 12, 12, 12};
    private static double[] leftId23 = new double[]{10, 21, 43};
    private static double[] topId23 = new double[]{30, 31, 32, 34, 40, 41, 42, 43};
    private static double[] rightId23 = new double[]{1, 12, 34};
    private static double[] bottomId23 = new double[]{1, 2, 3, 4, 10, 12, 13, 14, 20, 21, 23, 24};
    private static double[] leftIsSame23 = new double[]{10, 20, 40};
    private static double[] topIsSame23 = new double[]{30, 30, 30, 31, 40, 40, 40, 41};
    private static double[] rightIsSame23 = new double[]{0, 10, 30};
    private static double[] bottomIsSame23 = new double[]{1, 1, 0, 0, 11, 11, 10, 10, 21, 21, 20, 20};

    private static double[][] model_23 = new double[][]{
            startX23, startY23,
            widthX23, heightY23,
            leftTX23, rightTX23, leftBX23, rightBX23,
            leftTY23, rightTY23, leftBY23, rightBY23,
            left23, right23, top23, bottom23,
            margin23, podding23,
            leftId23,
            topId23,
            rightId23,
            bottomId23,
            leftIsSame23,
            topIsSame23,
            rightIsSame23,
            bottomIsSame23,
    };

    /**
     * Two areas on top and three below. Area 4's left edge goes from 0.833 at the top to 0.667 at
     * the bottom, so its box starts at 0.667 and is 0.333 wide.
     */
    private static double[] startX24 = new double[]{0, 0.5f, 0, 0.33333334f, 0.66666666f};
    private static double[] startY24 = new double[]{0, 0, 0.5, 0.5, 0.5};
    private static double[] widthX24 = new double[]{0.66666666f, 0.5f, 0.5f, 0.5f, 0.33333334f};
    private static double[] heightY24 = new double[]{0.5, 0.5, 0.5, 0.5, 0.5};
    private static double[] leftTX24 = new double[]{0, 0.66666666f, 0, 0.5f, 0.833333313f};
    private static double[] rightTX24 = new double[]{0.66666666f, 1, 0.5f, 0.833333313f, 1};
    private static double[] leftBX24 = new double[]{0, 0.5f, 0, 0.33333334f, 0.66666666f};
    private static double[] rightBX24 = new double[]{0.5f, 1, 0.33333334f, 0.66666666f, 1};
    private static double[] leftTY24 = new double[]{0, 0, 0.5, 0.5, 0.5};
    private static double[] rightTY24 = new double[]{0, 0, 0.5, 0.5, 0.5};
    private static double[] leftBY24 = new double[]{0.5, 0.5, 1, 1, 1};
    private static double[] rightBY24 = new double[]{0.5, 0.5, 1, 1, 1};
    private static double[] left24 = new double[]{1, 0, 1, 0, 0};
    private static double[] right24 = new double[]{0, 1, 0, 0, 1};
    private static double[] top24 = new double[]{1, 1, 0, 0, 0};
    private static double[] bottom24 = new double[]{0, 0, 1, 1, 1};
    private static double[] margin24 = new double[]{25, 25, 25, 25, 25};
    private static double[] podding24 = new double[]{12, 12, 12, 12, 12};
    private static double[] leftId24 = new double[]{10, 32, 43};
    private static double[] topId24 = new double[]{20, 21, 23, 24, 30, 31, 32, 34, 40, 41, 42, 43};
    private static double[] rightId24 = new double[]{1, 23, 34};
    private static double[] bottomId24 = new double[]{1, 2, 3, 4, 10, 12, 13, 14};
    private static double[] leftIsSame24 = new double[]{10, 30, 40};
    private static double[] topIsSame24 = new double[]{20, 20, 21, 21, 30, 30, 31, 31, 40, 40, 41, 41};
    private static double[] rightIsSame24 = new double[]{0, 20, 30};
    private static double[] bottomIsSame24 = new double[]{1, 0, 0, 0, 11, 10, 10, 10};

    private static double[][] model_24 = new double[][]{
            startX24, startY24,
            widthX24, heightY24,
            leftTX24, rightTX24, leftBX24, rightBX24,
            leftTY24, rightTY24, leftBY24, rightBY24,
            left24, right24, top24, bottom24,
            margin24, podding24,
            leftId24,
            topId24,
            rightId24,
            bottomId24,
            leftIsSame24,
            topIsSame24,
            rightIsSame24,
            bottomIsSame24,
    };

    /**
     * Here the slant is horizontal: the right corners of the middle column sit lower than the left
     * ones. Area 2: the tops are 0.333 and 0.5 and the bottoms are 0.667 and 0.833, so startY is
     * 0.333 and the height is 0.5. Only areas 0 and 4 fill the full height of 1.
     */
    private static double[] startX25 = new double[]{0, 0.33333334f, 0.33333334f, 0.33333334f, 0.66666666f};
    private static double[] startY25 = new double[]{0, 0, 0.33333334f, 0.66666666f, 0};
    private static double[] widthX25 = new double[]{0.33333334f, 0.33333334f, 0.33333334f, 0.33333334f, 0.33333334f};
    private static double[] heightY25 = new double[]{1, 0.5f, 0.5f, 0.33333334f, 1};
    private static double[] leftTX25 = new double[]{0, 0.33333334f, 0.33333334f, 0.33333334f, 0.66666666f};
    private static double[] rightTX25 = new double[]{0.33333334f, 0.66666666f, 0.66666666f, 0.66666666f, 1};
    private static double[] leftBX25 = new double[]{0, 0.33333334f, 0.33333334f, 0.33333334f, 0.66666666f};
    private static double[] rightBX25 = new double[]{0.33333334f, 0.66666666f, 0.66666666f, 0.66666666f, 1};
    private static double[] leftTY25 = new double[]{0, 0, 0.33333334f, 0.66666666f, 0};
    private static double[] rightTY25 = new double[]{0, 0, 0.5f, 0.833333313f, 0};
    private static double[] leftBY25 = new double[]{1, 0.33333334f, 0.66666666f, 1, 1};
    private static double[] rightBY25 = new double[]{1, 0.5f, 0.833333313f, 1, 1};
    private static double[] left25 = new double[]{1, 0, 0, 0, 0};
    private static double[] right25 = new double[]{0, 0, 0, 0, 1};
    private static double[] top25 = new double[]{1, 1, 0, 0, 1};
    private static double[] bottom25 = new double[]{1, 0, 0, 1, 1};
    private static double[] margin25 = new double[]{25, 25, 25, 25, 25};
    private static double[] podding25 = new double[]{12, 12, 12, 12, 12};
    private static double[] leftId25 = new double[]{10, 12, 13, 20, 21, 23, 30, 31, 32, 41, 42, 43};
    private static double[] topId25 = new double[]{21, 32};
    private static double[] rightId25 = new double[]{1, 2, 3, 14, 12, 13, 21, 23, 24, 31, 32, 34};
    private static double[] bottomId25 = new double[]{12, 23};
    private static double[] leftIsSame25 = new double[]{10, 11, 11, 20, 21, 21, 30, 31, 31, 40, 40, 40};
    private static double[] topIsSame25 = new double[]{20, 30};
    private static double[] rightIsSame25 = new double[]{0, 0, 0, 10, 11, 11, 21, 21, 20, 31, 31, 30};
    private static double[] bottomIsSame25 = new double[]{10, 20};

    private static double[][] model_25 = new double[][]{
            startX25, startY25,
            widthX25, heightY25,
            leftTX25, rightTX25, leftBX25, rightBX25,
            leftTY25, rightTY25, leftBY25, rightBY25,
            left25, right25, top25, bottom25,
            margin25, podding25,
            leftId25,
            topId25,
            rightId25,
            bottomId25,
            leftIsSame25,
            topIsSame25,
            rightIsSame25,
            bottomIsSame25,
    };

}
