package com.lormevio.commont.utils;

/*
 * Static lookup tables describing the tilt model layouts. Each model_N array
 * groups the per-cell tables of one layout in a fixed order.
 */
public class TiltModelUtils {
    /**
     * Every per-cell array below holds one entry per cell, and index i in each refers to the same
     * cell. Layout 26 has five cells, so all eighteen per-cell arrays must stay at length five.
     * Adding or removing a cell means changing every one of them together.
     */
    private static double[] startX26 = new double[]{0.0, 0.375, 0.0, 0.25, 0.625};
    private static double[] startY26 = new double[]{0.0, 0.0, 0.5, 0.5, 0.5};
    private static double[] widthX26 = new double[]{0.625, 0.625, 0.375, 0.5, 0.375};
    private static double[] heightY26 = new double[]{0.5, 0.5, 0.5, 0.5, 0.5};
    /**
     * The corner tables give the tilted edges: the top edge runs from leftTX to rightTX and the
     * bottom edge from leftBX to rightBX. startX and widthX are the box that encloses both edges.
     * For cell 3, the top spans 0.25 to 0.625 and the bottom spans 0.375 to 0.75, so startX is
     * 0.25 and widthX is 0.75 - 0.25 = 0.5. Changing a corner therefore also means updating startX
     * and widthX.
     */
    private static double[] leftTX26 = new double[]{0.0, 0.625, 0.0, 0.25, 0.625};
    private static double[] rightTX26 = new double[]{0.625, 1.0, 0.25, 0.625, 1.0};
    private static double[] leftBX26 = new double[]{0.0, 0.375, 0.0, 0.375, 0.75};
    private static double[] rightBX26 = new double[]{0.375, 1.0, 0.375, 0.75, 1.0};
    private static double[] leftTY26 = new double[]{0.0, 0.0, 0.5, 0.5, 0.5};
    private static double[] rightTY26 = new double[]{0.0, 0.0, 0.5, 0.5, 0.5};
    private static double[] leftBY26 = new double[]{0.5, 0.5, 1.0, 1.0, 1.0};
    private static double[] rightBY26 = new double[]{0.5, 0.5, 1.0, 1.0, 1.0};
    // 1.0 where the cell touches that edge of the frame
    private static double[] left26 = new double[]{1.0, 0.0, 1.0, 0.0, 0.0};
    private static double[] right26 = new double[]{0.0, 1.0, 0.0, 0.0, 1.0};
    private static double[] top26 = new double[]{1.0, 1.0, 0.0, 0.0, 0.0};
    private static double[] bottom26 = new double[]{0.0, 0.0, 1.0, 1.0, 1.0};
    private static double[] margin26 = new double[]{25, 25, 25, 25, 25};
    private static double[] podding26 = new double[]{12, 12, 12, 12, 12};

    /**
     * Each Id table is paired by position with the IsSame table for the same side, so both must
     * have the same length: here 3, 12, 3 and 8. Entry k of leftId26 goes with entry k of
     * leftIsSame26.
     */
    private static double[] leftId26 = new double[]{10, 32, 43};
    private static double[] topId26 = new double[]{20, 21, 23, 24, 30, 31, 32, 34, 40, 41, 42, 43};
    /**
     * 01 is an octal literal in Java. Its value is 1, the same as writing 1.
     */
    private static double[] rightId26 = new double[]{01, 23, 34};
    private static double[] bottomId26 = new double[]{1, 2, 3, 4, 10, 12, 13, 14};
    private static double[] leftIsSame26 = new double[]{10, 30, 40};
    private static double[] topIsSame26 = new double[]{20, 20, 21, 21, 30, 30, 31, 31, 40, 40, 41, 41};
    private static double[] rightIsSame26 = new double[]{0, 20, 30};
    private static double[] bottomIsSame26 = new double[]{1, 0, 0, 0, 11, 10, 10, 10};

    /**
     * Readers take these tables by position, not by name. Positions 0 to 17 are the per-cell
     * tables from startX to podding, and positions 18 to 25 are the Id and IsSame tables in left,
     * top, right, bottom order. Reordering this list changes what every index means.
     */
    private static double[][] model_26 = new double[][]{startX26, startY26, widthX26, heightY26,
            leftTX26, rightTX26, leftBX26, rightBX26, leftTY26, rightTY26, leftBY26, rightBY26,
            left26, right26, top26, bottom26, margin26, podding26,
            leftId26, topId26, rightId26, bottomId26, leftIsSame26, topIsSame26, rightIsSame26, bottomIsSame26};

    /**
     * Here the three cells sit in the top row and the two wider cells in the bottom row. The
     * five-entry length rule applies as in layout 26.
     */
    private static double[] startX27 = new double[]{0.0, 0.25, 0.625, 0.0, 0.375};
    private static double[] startY27 = new double[]{0.0, 0.0, 0.0, 0.5, 0.5};
    private static double[] widthX27 = new double[]{0.375, 0.5, 0.375, 0.5, 0.625};
    private static double[] heightY27 = new double[]{0.5, 0.5, 0.5, 0.5, 0.5};
    private static double[] leftTX27 = new double[]{0.0, 0.375, 0.75, 0.0, 0.5};
    private static double[] rightTX27 = new double[]{0.375, 0.75, 1.0, 0.5, 1.0};
    private static double[] leftBX27 = new double[]{0.0, 0.25, 0.625, 0.0, 0.375};
    private static double[] rightBX27 = new double[]{0.25, 0.625, 1.0, 0.375, 1.0};
    private static double[] leftTY27 = new double[]{0.0, 0.0, 0.0, 0.5, 0.5};
    private static double[] rightTY27 = new double[]{0.0, 0.0, 0.0, 0.5, 0.5};
    private static double[] leftBY27 = new double[]{0.5, 0.5, 0.5, 1.0, 1.0};
    private static double[] rightBY27 = new double[]{0.5, 0.5, 0.5, 1.0, 1.0};
    private static double[] left27 = new double[]{1.0, 0.0, 0.0, 1.0, 0.0};
    private static double[] right27 = new double[]{0.0, 0.0, 1.0, 0.0, 1.0};
    private static double[] top27 = new double[]{1.0, 1.0, 1.0, 0.0, 0.0};
    private static double[] bottom27 = new double[]{0.0, 0.0, 0.0, 1.0, 1.0};
    private static double[] margin27 = new double[]{25, 25, 25, 25, 25};
    private static double[] podding27 = new double[]{12, 12, 12, 12, 12};

    private static double[] leftId27 = new double[]{10, 21, 43};
    private static double[] topId27 = new double[]{30, 31, 32, 34, 40, 41, 42, 43};
    private static double[] rightId27 = new double[]{01, 12, 34};
    private static double[] bottomId27 = new double[]{1, 2, 3, 4, 10, 12, 13, 14, 20, 21, 23, 24};
    private static double[] leftIsSame27 = new double[]{10, 20, 40};
    private static double[] topIsSame27 = new double[]{30, 30, 30, 31, 40, 40, 40, 41};
    private static double[] rightIsSame27 = new double[]{0, 10, 30};
    private static double[] bottomIsSame27 = new double[]{1, 1, 0, 0, 11, 11, 10, 10, 21, 21, 20, 20};

    private static double[][] model_27 = new double[][]{startX27, startY27, widthX27, heightY27,
            leftTX27, rightTX27, leftBX27, rightBX27, leftTY27, rightTY27, leftBY27, rightBY27,
            left27, right27, top27, bottom27, margin27, podding27,
            leftId27, topId27, rightId27, bottomId27, leftIsSame27, topIsSame27, rightIsSame27, bottomIsSame27};

    /**
     * 1 / 3f is float division, widened to double when stored. The value is therefore the float
     * nearest to one third, not the closest double. Code that compares these against values
     * computed in double should allow for that gap.
     */
    private static double[] startX28 = new double[]{0.0, 1 / 3f, 2 / 3f, 0.0, 1 / 3f, 2 / 3f,};
    private static double[] startY28 = new double[]{0.0, 0.0, 0.0, 1 / 3f, 1 / 3f, 1 / 3f,};
    private static double[] widthX28 = new double[]{1 / 3f, 1 / 3f, 1 / 3f, 1 / 3f, 1 / 3f, 1 / 3f};
    private static double[] heightY28 = new double[]{2 / 3f, 2 / 3f, 2 / 3f, 2 / 3f, 2 / 3f, 2 / 3f,};
    private static double[] leftTX28 = new double[]{0.0, 1 / 3f, 2 / 3f, 0.0, 1 / 3f, 2 / 3f,};
    private static double[] rightTX28 = new double[]{1 / 3f, 2 / 3f, 1.0, 1 / 3f, 2 / 3f, 1.0};
    private static double[] leftBX28 = new double[]{0.0, 1 / 3f, 2 / 3f, 0.0, 1 / 3f, 2 / 3f,};
    private static double[] rightBX28 = new double[]{1 / 3f, 2 / 3f, 1.0, 1 / 3f, 2 / 3f, 1.0};
    /**
     * In this layout the tilt is on the Y corners and the X corners stay square. For cell 0 the
     * bottom edge runs from 2/3 on the left to 1/3 on the right. The enclosing box uses the larger
     * of the two, so heightY is 2/3.
     */
    private static double[] leftTY28 = new double[]{0.0, 0.0, 0.0, 2 / 3f, 1 / 3f, 2 / 3f,};
    private static double[] rightTY28 = new double[]{0.0, 0.0, 0.0, 1 / 3f, 2 / 3f, 1 / 3f,};
    private static double[] leftBY28 = new double[]{2 / 3f, 1 / 3f, 2 / 3f, 1.0, 1.0, 1.0,};
    private static double[] rightBY28 = new double[]{1 / 3f, 2 / 3f, 1 / 3f, 1.0, 1.0, 1.0,};
    private static double[] left28 = new double[]{1.0, 0.0, 0.0, 1.0, 0.0, 0.0};
    private static double[] right28 = new double[]{0.0, 0.0, 1.0, 0.0, 0.0, 1.0};
    private static double[] top28 = new double[]{1.0, 1.0, 1.0, 0.0, 0.0, 0.0};
    private static double[] bottom28 = new double[]{0.0, 0.0, 0.0, 1.0, 1.0, 1.0};
    private static double[] margin28 = new double[]{25, 25, 25, 25, 25, 25};
    private static double[] podding28 = new double[]{12, 12, 12, 12, 12, 12};

    private static double[] leftId28 = new double[]{10, 13, 14, 21, 24, 25, 43, 40, 41, 52, 51, 54};
    private static double[] topId28 = new double[]{30, 41, 52};
    /**
     * These two tables are again paired by position, twelve entries each. The top and bottom pairs
     * have three entries each.
     */
    private static double[] rightId28 = new double[]{1, 3, 4, 12, 14, 15, 30, 31, 34, 41, 42, 45};
    private static double[] bottomId28 = new double[]{3, 14, 25};
    private static double[] leftIsSame28 = new double[]{10, 10, 11, 20, 20, 21, 40, 40, 41, 51, 50, 50};
    private static double[] topIsSame28 = new double[]{30, 40, 50};
    private static double[] rightIsSame28 = new double[]{0, 1, 0, 10, 11, 10, 31, 30, 30, 41, 40, 40};
    private static double[] bottomIsSame28 = new double[]{0, 10, 20};

    private static double[][] model_28 = new double[][]{startX28, startY28, widthX28, heightY28,
            leftTX28, rightTX28, leftBX28, rightBX28, leftTY28, rightTY28, leftBY28, rightBY28,
            left28, right28, top28, bottom28, margin28, podding28,
            leftId28, topId28, rightId28, bottomId28, leftIsSame28, topIsSame28, rightIsSame28, bottomIsSame28};

    private static double[] startX29 = new double[]{0.0, 0.25, 0.5, 0.0, 0.375, 0.625};
    private static double[] startY29 = new double[]{0.0, 0.0, 0.0, 0.5, 0.5, 0.5};
    private static double[] widthX29 = new double[]{0.5, 0.5, 0.5, 0.5, 0.375, 0.375};
    private static double[] heightY29 = new double[]{0.5, 0.5, 0.5, 0.5, 0.5, 0.5};
    private static double[] leftTX29 = new double[]{0.0, 0.5, 0.75, 0.0, 0.375, 0.625};
    private static double[] rightTX29 = new double[]{0.5, 0.75, 1.0, 0.375, 0.625, 1.0};
    private static double[] leftBX29 = new double[]{0.0, 0.25, 0.5, 0.0, 0.5, 0.75};
    private static double[] rightBX29 = new double[]{0.25, 0.5, 1.0, 0.5, 0.75, 1.0};
    private static double[] leftTY29 = new double[]{0.0, 0.0, 0.0, 0.5, 0.5, 0.5};
    private static double[] rightTY29 = new double[]{0.0, 0.0, 0.0, 0.5, 0.5, 0.5};
    private static double[] leftBY29 = new double[]{0.5, 0.5, 0.5, 1.0, 1.0, 1.0};
    private static double[] rightBY29 = new double[]{0.5, 0.5, 0.5, 1.0, 1.0, 1.0};
    private static double[] left29 = new double[]{1.0, 0.0, 0.0, 1.0, 0.0, 0.0};
    private static double[] right29 = new double[]{0.0, 0.0, 1.0, 0.0, 0.0, 1.0};
    private static double[] top29 = new double[]{1.0, 1.0, 1.0, 0.0, 0.0, 0.0};
    private static double[] bottom29 = new double[]{0.0, 0.0, 0.0, 1.0, 1.0, 1.0};
    private static double[] margin29 = new double[]{25, 25, 25, 25, 25, 25};
    private static double[] podding29 = new double[]{12, 12, 12, 12, 12, 12};
    private static double[] leftId29 = new double[]{10, 21, 43, 54};
    private static double[] topId29 = new double[]{30, 31, 32, 34, 35, 40, 41, 42, 43, 45, 50, 51, 52, 53, 54};
    private static double[] rightId29 = new double[]{01, 12, 34, 45};
    private static double[] bottomId29 = new double[]{1, 2, 3, 4, 5, 10, 12, 13, 14, 15, 20, 21, 23, 24, 25};
    private static double[] leftIsSame29 = new double[]{10, 20, 40, 50};
    private static double[] topIsSame29 = new double[]{30, 30, 30, 31, 31, 40, 40, 40, 41, 41, 50, 50, 50, 51, 51};
    private static double[] rightIsSame29 = new double[]{0, 10, 30, 40};
    private static double[] bottomIsSame29 = new double[]{1, 1, 0, 0, 0, 11, 11, 10, 10, 10, 21, 21, 20, 20, 20};

    private static double[][] model_29 = new double[][]{startX29, startY29, widthX29, heightY29,
            leftTX29, rightTX29, leftBX29, rightBX29, leftTY29, rightTY29, leftBY29, rightBY29,
            left29, right29, top29, bottom29, margin29, podding29,
            leftId29, topId29, rightId29, bottomId29, leftIsSame29, topIsSame29, rightIsSame29, bottomIsSame29};

    /**
     * Layout 30 uses the same Id and IsSame tables as layout 29, so editing one of them does not
     * change the other.
     */
    private static double[] startX30 = new double[]{0.0, 0.25, 0.625, 0.0, 0.25, 0.625};
    private static double[] startY30 = new double[]{0.0, 0.0, 0.0, 0.5, 0.5, 0.5};
    private static double[] widthX30 = new double[]{0.375, 0.5, 0.375, 0.375, 0.5, 0.375};
    private static double[] heightY30 = new double[]{0.5, 0.5, 0.5, 0.5, 0.5, 0.5};
    private static double[] leftTX30 = new double[]{0.0, 0.25, 0.625, 0.0, 0.25, 0.625};
    private static double[] rightTX30 = new double[]{0.25, 0.625, 1.0, 0.25, 0.625, 1.0};
    private static double[] leftBX30 = new double[]{0.0, 0.375, 0.75, 0.0, 0.375, 0.75};
    private static double[] rightBX30 = new double[]{0.375, 0.75, 1.0, 0.375, 0.75, 1.0};
    private static double[] leftTY30 = new double[]{0.0, 0.0, 0.0, 0.5, 0.5, 0.5};
    private static double[] rightTY30 = new double[]{0.0, 0.0, 0.0, 0.5, 0.5, 0.5};
    private static double[] leftBY30 = new double[]{0.5, 0.5, 0.5, 1.0, 1.0, 1.0};
    private static double[] rightBY30 = new double[]{0.5, 0.5, 0.5, 1.0, 1.0, 1.0};
    private static double[] left30 = new double[]{1.0, 0.0, 0.0, 1.0, 0.0, 0.0};
    private static double[] right30 = new double[]{0.0, 0.0, 1.0, 0.0, 0.0, 1.0};
    private static double[] top30 = new double[]{1.0, 1.0, 1.0, 0.0, 0.0, 0.0};
    private static double[] bottom30 = new double[]{0.0, 0.0, 0.0, 1.0, 1.0, 1.0};
    private static double[] margin30 = new double[]{25, 25, 25, 25, 25, 25};
    private static double[] podding30 = new double[]{12, 12, 12, 12, 12, 12};
    private static double[] leftId30 = new double[]{10, 21, 43, 54};
    private static double[] topId30 = new double[]{30, 31, 32, 34, 35, 40, 41, 42, 43, 45, 50, 51, 52, 53, 54};
    private static double[] rightId30 = new double[]{01, 12, 34, 45};
    private static double[] bottomId30 = new double[]{1, 2, 3, 4, 5, 10, 12, 13, 14, 15, 20, 21, 23, 24, 25};
    private static double[] leftIsSame30 = new double[]{10, 20, 40, 50};
    private static double[] topIsSame30 = new double[]{30, 30, 30, 31, 31, 40, 40, 40, 41, 41, 50, 50, 50, 51, 51};
    private static double[] rightIsSame30 = new double[]{0, 10, 30, 40};
    private static double[] bottomIsSame30 = new double[]{1, 1, 0, 0, 0, 11, 11, 10, 10, 10, 21, 21, 20, 20, 20};

    private static double[][] model_30 = new double[][]{startX30, startY30, widthX30, heightY30,
            leftTX30, rightTX30, leftBX30, rightBX30, leftTY30, rightTY30, leftBY30, rightBY30,
            left30, right30, top30, bottom30, margin30, podding30,
            leftId30, topId30, rightId30, bottomId30, leftIsSame30, topIsSame30, rightIsSame30, bottomIsSame30};

    private static double[] startX31 = new double[]{0.0, 1 / 3f, 2 / 3f, 0.0, 1 / 3f, 2 / 3f,};
    /**
     * 0.4f and 0.6f are float literals widened to double. They do not equal the double literals
     * 0.4 and 0.6, so an exact comparison against those will fail.
     */
    private static double[] startY31 = new double[]{0.0, 0.0, 0.0, 0.4f, 0.4f, 0.4f,};
    private static double[] widthX31 = new double[]{1 / 3f, 1 / 3f, 1 / 3f, 1 / 3f, 1 / 3f, 1 / 3f};
    private static double[] heightY31 = new double[]{0.6f, 0.6f, 0.6f, 0.6f, 0.6f, 0.6f,};
    private static double[] leftTX31 = new double[]{0.0, 1 / 3f, 2 / 3f, 0.0, 1 / 3f, 2 / 3f,};
    private static double[] rightTX31 = new double[]{1 / 3f, 2 / 3f, 1.0, 1 / 3f, 2 / 3f, 1.0};
    private static double[] leftBX31 = new double[]{0.0, 1 / 3f, 2 / 3f, 0.0, 1 / 3f, 2 / 3f,};
    private static double[] rightBX31 = new double[]{1 / 3f, 2 / 3f, 1.0, 1 / 3f, 2 / 3f, 1.0};
    private static double[] leftTY31 = new double[]{0.0, 0.0, 0.0, 0.4f, 0.4f, 0.4f,};
    /**
     * Top-row cells span 0 to 0.6 in the enclosing box, because heightY31 takes the larger of
     * leftBY and rightBY. Bottom-row cells start at 0.4, so the two rows overlap between 0.4 and
     * 0.6.
     */
    private static double[] rightTY31 = new double[]{0.0, 0.0, 0.0, 0.6f, 0.6f, 0.6f,};
    private static double[] leftBY31 = new double[]{0.4f, 0.4f, 0.4f, 1.0, 1.0, 1.0,};
    private static double[] rightBY31 = new double[]{0.6f, 0.6f, 0.6f, 1.0, 1.0, 1.0,};
    /**
     * The edge flags follow the same rule as in the other layouts: 1.0 where the cell reaches that
     * side of the frame.
     */
    private static double[] left31 = new double[]{1.0, 0.0, 0.0, 1.0, 0.0, 0.0};
    private static double[] right31 = new double[]{0.0, 0.0, 1.0, 0.0, 0.0, 1.0};
    private static double[] top31 = new double[]{1.0, 1.0, 1.0, 0.0, 0.0, 0.0};
    private static double[] bottom31 = new double[]{0.0, 0.0, 0.0, 1.0, 1.0, 1.0};

}
