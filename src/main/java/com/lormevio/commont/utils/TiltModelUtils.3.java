package com.lormevio.commont.utils;

/**
 * Tilted-cell layout tables, one model per layout. Each model is a grid of rows, and the rows
 * follow the same order in every model. Per-cell rows hold one entry per cell: 4 cells for models
 * 13 and 14, 5 for 15 to 17, and 6 for 18.
 */
public class TiltModelUtils {

    /**
     * The fractions are float literals widened to double, so they carry float precision. 1f / 3f
     * becomes 0.3333333432674408, not 1.0 / 3. Exact equality against a double computed value such
     * as 1.0 / 3 fails.
     */
    private static double[] startX13 = {0.0f, 0.0f, 1f / 3f, 0f};
    private static double[] startY13 = {0f, 1f / 3f, 1f / 3f, 2f / 3f};
    private static double[] widthX13 = {1f, 2f / 3f, 2f / 3f, 1f};
    private static double[] heightY13 = {1f / 3f, 1f / 3f, 1f / 3f, 1f / 3f};

    /**
     * Rows 4 to 11 give each cell's four corners as fractions of the frame, while rows 0 to 3 give
     * its bounding box. When a cell's top and bottom x differ, that edge is slanted. Cell 1's
     * right edge runs from 2/3 at the top to 1/3 at the bottom. Cell 2's left edge uses the same
     * 2/3 and 1/3, so the two cells share one slanted edge. Change both sides together.
     */
    private static double[] leftTX13 = {0f, 0f, 2f / 3f, 0f};
    private static double[] rightTX13 = {1f, 2f / 3f, 1f, 1f};
    private static double[] leftBX13 = {0f, 0f, 1f / 3f, 0f};
    private static double[] rightBX13 = {1f, 1f / 3f, 1f, 1f};
    private static double[] leftTY13 = {0f, 1f / 3f, 1f / 3f, 2f / 3f};
    private static double[] rightTY13 = {0f, 1f / 3f, 1f / 3f, 2f / 3f};
    private static double[] leftBY13 = {1f / 3f, 2f / 3f, 2f / 3f, 1f};
    private static double[] rightBY13 = {1f / 3f, 2f / 3f, 2f / 3f, 1f};

    /**
     * A flag of 1 means the cell lies on that outer border of the frame. Cell 0 spans the full
     * width of the top band, so it has left, right and top set. Cell 1 starts at x 0 with width
     * 2/3, so only left is set.
     */
    private static double[] left13 = {1f, 1f, 0f, 1f};
    private static double[] right13 = {1f, 0f, 1f, 1f};
    private static double[] top13 = {1f, 0f, 0f, 0f};
    private static double[] bottom13 = {0f, 0f, 0f, 1f};

    /**
     * These are absolute per-cell values, not fractions of the frame. They are the same for every
     * cell here.
     */
    private static double[] margin13 = {25.0d, 25.0d, 25.0d, 25.0d};
    private static double[] podding13 = {12.0d, 12.0d, 12.0d, 12.0d};

    /**
     * Each Id row and its IsSame row have equal lengths, here 1, 6, 1 and 6. Keep them equal when
     * editing. Unlike the rows above, their length does not equal the cell count, so the model
     * grid is jagged.
     */
    private static double[] leftId13 = {21.0d};
    private static double[] topId13 = {10.0d, 12.0d, 20.0d, 21.0d, 31.0d, 32.0d};
    private static double[] rightId13 = {12.0d};
    private static double[] bottomId13 = {1.0d, 2.0d, 13.0d, 12.0d, 23.0d, 21.0d};

    private static double[] leftIsSame13 = {20.0d};
    private static double[] topIsSame13 = {10.0d, 11.0d, 20.0d, 21.0d, 30.0d, 30.0d};
    private static double[] rightIsSame13 = {10.0d};
    private static double[] bottomIsSame13 = {0.0d, 0.0d, 10.0d, 11.0d, 20.0d, 21.0d};

    /**
     * The row order is fixed and identical across all models, so the same index picks the same row
     * in each. For example, index 16 is margin and index 25 is bottomIsSame. The grid holds
     * references to the arrays above, so writing an element of startX13 also changes model_13.
     * Reassigning the field afterwards does not.
     */
    private static double[][] model_13 = {startX13, startY13, widthX13, heightY13, leftTX13, rightTX13,
            leftBX13, rightBX13, leftTY13, rightTY13, leftBY13, rightBY13, left13, right13,
            top13, bottom13, margin13, podding13, leftId13, topId13, rightId13, bottomId13,
            leftIsSame13, topIsSame13, rightIsSame13, bottomIsSame13};


    /**
     * Both vertical cuts slant. The top pair meets on an edge from 2/3 at the top to 1/2 at the
     * middle. The bottom pair meets on an edge from 1/2 at the middle to 1/3 at the bottom.
     */
    private static double[] startX14 = {0.0f, 0.5f, 0f, 1f / 3f};
    private static double[] startY14 = {0f, 0f, 0.5f, 0.5f};
    private static double[] widthX14 = {2f / 3f, 0.5f, 0.5f, 2f / 3f};
    private static double[] heightY14 = {0.5f, 0.5f, 0.5f, 0.5f};

    private static double[] leftTX14 = {0f, 2f / 3f, 0f, 0.5f};
    private static double[] rightTX14 = {2f / 3f, 1f, 0.5f, 1f};
    private static double[] leftBX14 = {0f, 0.5f, 0f, 1f / 3f};
    private static double[] rightBX14 = {0.5f, 1f, 1f / 3f, 1f};
    private static double[] leftTY14 = {0f, 0f, 0.5f, 0.5f};
    private static double[] rightTY14 = {0f, 0f, 0.5f, 0.5f};
    private static double[] leftBY14 = {0.5f, 0.5f, 1f, 1f};
    private static double[] rightBY14 = {0.5f, 0.5f, 1f, 1f};

    private static double[] left14 = {1f, 0f, 1f, 0f};
    private static double[] right14 = {0f, 1f, 0f, 1f};
    private static double[] top14 = {1f, 1f, 0f, 0f};
    private static double[] bottom14 = {0f, 0f, 1f, 1f};

    private static double[] margin14 = {25.0d, 25.0d, 25.0d, 25.0d};
    private static double[] podding14 = {12.0d, 12.0d, 12.0d, 12.0d};

    private static double[] leftId14 = {10.0d, 32.0d};
    private static double[] topId14 = {20.0d, 21.0d, 23.0d, 31.0d, 30.0d, 32.0d};
    private static double[] rightId14 = {1.0d, 23.0d};
    private static double[] bottomId14 = {2.0d, 1.0d, 3.0d, 10.0d, 12.0d, 13.0d};

    private static double[] leftIsSame14 = {10.0d, 30.0d};
    private static double[] topIsSame14 = {20.0d, 20.0d, 21.0d, 30.0d, 30.0d, 31.0d};
    private static double[] rightIsSame14 = {0.0d, 20.0d};
    private static double[] bottomIsSame14 = {0.0d, 1.0d, 0.0d, 11.0d, 10.0d, 10.0d};

    private static double[][] model_14 = {startX14, startY14, widthX14, heightY14, leftTX14, rightTX14,
            leftBX14, rightBX14, leftTY14, rightTY14, leftBY14, rightBY14, left14, right14,
            top14, bottom14, margin14, podding14, leftId14, topId14, rightId14, bottomId14,
            leftIsSame14, topIsSame14, rightIsSame14, bottomIsSame14};



    /**
     * Here the slant is on horizontal edges. Cell 0's bottom runs from 3/5 at its left to 2/5 at
     * its right. Cell 1's top uses the same 3/5 and 2/5. The box height of 3/5 covers the lower
     * corner of the slope.
     */
    private static double[] startX15 = {0.0f, 0.0f, 1f / 3f, 2f / 3f, 2f / 3f};
    private static double[] startY15 = {0.0f, 2f / 5f, 0f, 0f, 2f / 5f};
    private static double[] widthX15 = {1f / 3f, 1f / 3f, 1f / 3f, 1f / 3f, 1f / 3f};
    private static double[] heightY15 = {3f / 5f, 3f / 5f, 1f, 3f / 5f, 3f / 5f};

    private static double[] leftTX15 = {0f, 0f, 1f / 3f, 2f / 3f, 2f / 3f};
    private static double[] rightTX15 = {1f / 3f, 1f / 3f, 2f / 3f, 1f, 1f};
    private static double[] leftBX15 = {0f, 0f, 1f / 3f, 2f / 3f, 2f / 3f};
    private static double[] rightBX15 = {1f / 3f, 1f / 3f, 2f / 3f, 1f, 1f};
    private static double[] leftTY15 = {0f, 3f / 5f, 0f, 0f, 3f / 5f};
    private static double[] rightTY15 = {0f, 2f / 5f, 0f, 0f, 2f / 5f};
    private static double[] leftBY15 = {3f / 5f, 1f, 1f, 3f / 5f, 1f};
    private static double[] rightBY15 = {2f / 5f, 1f, 1f, 2f / 5f, 1f};

    private static double[] left15 = {1f, 1f, 0f, 0f, 0f};
    private static double[] right15 = {0f, 0f, 0f, 1f, 1f};
    private static double[] top15 = {1f, 0f, 1f, 1f, 0f};
    private static double[] bottom15 = {0f, 1f, 1f, 0f, 1f};

    private static double[] margin15 = {25.0d, 25.0d, 25.0d, 25.0d, 25.0d};
    private static double[] podding15 = {12.0d, 12.0d, 12.0d, 12.0d, 12.0d};

    private static double[] leftId15 = {20.0d, 21.0d, 32.0d, 34.0d, 42.0d, 43.0d};
    private static double[] topId15 = {10.0d, 43.0d};
    private static double[] rightId15 = {2.0d, 1.0d, 12.0d, 10.0d, 23.0d, 24.0d};
    private static double[] bottomId15 = {1.0d, 34.0d};

    private static double[] leftIsSame15 = {20.0d, 20.0d, 30.0d, 31.0d, 40.0d, 41.0d};
    private static double[] topIsSame15 = {10.0d, 40.0d};
    private static double[] rightIsSame15 = {0.0d, 1.0d, 10.0d, 11.0d, 20.0d, 20.0d};
    private static double[] bottomIsSame15 = {0.0d, 30.0d};

    private static double[][] model_15 = {startX15, startY15, widthX15, heightY15, leftTX15, rightTX15,
            leftBX15, rightBX15, leftTY15, rightTY15, leftBY15, rightBY15, left15, right15,
            top15, bottom15, margin15, podding15, leftId15, topId15, rightId15, bottomId15,
            leftIsSame15, topIsSame15, rightIsSame15, bottomIsSame15};


    /**
     * The right column stacks three cells with slanted bottoms: 2/5 to 1/5, then 4/5 to 3/5. Each
     * lower cell's startY is the smaller of the two y values above it.
     */
    private static double[] startX16 = {0.0f, 0.0f, 1f / 2f, 1f / 2f, 1f / 2f};
    private static double[] startY16 = {0f, 1f / 3f, 0f, 1f / 5f, 3f / 5f};
    private static double[] widthX16 = {1f / 2f, 1f / 2f, 1f / 2f, 1f / 2f, 1f / 2f};
    private static double[] heightY16 = {2f / 3f, 2f / 3f, 2f / 5f, 3f / 5f, 2f / 5f};

    private static double[] leftTX16 = {0f, 0f, 1f / 2f, 1f / 2f, 1f / 2f};
    private static double[] rightTX16 = {1f / 2f, 1f / 2f, 1f, 1f, 1f};
    private static double[] leftBX16 = {0f, 0f, 1f / 2f, 1f / 2f, 1f / 2f};
    private static double[] rightBX16 = {1f / 2f, 1f / 2f, 1f, 1f, 1f};
    private static double[] leftTY16 = {0f, 2f / 3f, 0f, 2f / 5f, 4f / 5f};
    private static double[] rightTY16 = {0f, 1f / 3f, 0f, 1f / 5f, 3f / 5f};
    private static double[] leftBY16 = {2f / 3f, 1f, 2f / 5f, 4f / 5f, 1f};
    private static double[] rightBY16 = {1f / 3f, 1f, 1f / 5f, 3f / 5f, 1f};

    private static double[] left16 = {1f, 1f, 0f, 0f, 0f};
    private static double[] right16 = {0f, 0f, 1f, 1f, 1f};
    private static double[] top16 = {1f, 0f, 1f, 0f, 0f};
    private static double[] bottom16 = {0f, 1f, 0f, 0f, 1f};

    private static double[] margin16 = {25.0d, 25.0d, 25.0d, 25.0d, 25.0d};
    private static double[] podding16 = {12.0d, 12.0d, 12.0d, 12.0d, 12.0d};

    private static double[] leftId16 = {20.0d, 21.0d, 23.0d, 24.0d, 30.0d, 31.0d, 32.0d, 34.0d, 40.0d, 41.0d, 42.0d, 43.0d};
    private static double[] topId16 = {10.0d, 32.0d, 43.0d};
    private static double[] rightId16 = {1.0d, 2.0d, 3.0d, 4.0d, 10.0d, 12.0d, 13.0d, 14.0d};
    private static double[] bottomId16 = {1.0d, 23.0d, 34.0d};

    private static double[] leftIsSame16 = {20.0d, 20.0d, 21.0d, 21.0d, 30.0d, 30.0d, 31.0d, 31.0d, 40.0d, 40.0d, 41.0d, 41.0d};
    private static double[] topIsSame16 = {10.0d, 30.0d, 40.0d};
    private static double[] rightIsSame16 = {1.0d, 0.0d, 0.0d, 0.0d, 11.0d, 10.0d, 10.0d, 10.0d};
    private static double[] bottomIsSame16 = {0.0d, 20.0d, 30.0d};

    private static double[][] model_16 = {startX16, startY16, widthX16, heightY16, leftTX16, rightTX16,
            leftBX16, rightBX16, leftTY16, rightTY16, leftBY16, rightBY16, left16, right16,
            top16, bottom16, margin16, podding16, leftId16, topId16, rightId16, bottomId16,
            leftIsSame16, topIsSame16, rightIsSame16, bottomIsSame16};


    /**
     * Cell 4's box starts at 1/4 with width 3/4. This covers its bottom-left corner at 1/4, while
     * its top-left corner sits at 1/2.
     */
    private static double[] startX17 = {0.0f, 1f / 4f, 1f / 2f, 0f, 1f / 4f};
    private static double[] startY17 = {0f, 0f, 0f, 1f / 2f, 1f / 2f};
    private static double[] widthX17 = {1f / 2f, 1f / 2f, 1f / 2f, 1f / 2f, 3f / 4f};
    private static double[] heightY17 = {1f / 2f, 1f / 2f, 1f / 2f, 1f / 2f, 1f / 2f};

    private static double[] leftTX17 = {0f, 1f / 2f, 3f / 4f, 0f, 1f / 2f};
    private static double[] rightTX17 = {1f / 2f, 3f / 4f, 1f, 1f / 2f, 1f};
    private static double[] leftBX17 = {0f, 1f / 4f, 1f / 2f, 0f, 1f / 4f};
    private static double[] rightBX17 = {1f / 4f, 1f / 2f, 1f, 1f / 4f, 1f};
    private static double[] leftTY17 = {0f, 0f, 0f, 1f / 2f, 1f / 2f};
    private static double[] rightTY17 = {0f, 0f, 0f, 1f / 2f, 1f / 2f};
    private static double[] leftBY17 = {1f / 2f, 1f / 2f, 1f / 2f, 1f, 1f};
    private static double[] rightBY17 = {1f / 2f, 1f / 2f, 1f / 2f, 1f, 1f};

    private static double[] left17 = {1f, 0f, 0f, 1f, 0f};
    private static double[] right17 = {0f, 0f, 1f, 0f, 1f};
    private static double[] top17 = {1f, 1f, 1f, 0f, 0f};
    private static double[] bottom17 = {0f, 0f, 0f, 1f, 1f};

    private static double[] margin17 = {25.0d, 25.0d, 25.0d, 25.0d, 25.0d};
    private static double[] podding17 = {12.0d, 12.0d, 12.0d, 12.0d, 12.0d};

    private static double[] leftId17 = {10.0d, 21.0d, 43.0d};
    private static double[] topId17 = {30.0d, 31.0d, 32.0d, 34.0d, 43.0d, 42.0d, 41.0d, 40.0d};
    private static double[] rightId17 = {1.0d, 12.0d, 34.0d};
    private static double[] bottomId17 = {1.0d, 2.0d, 3.0d, 4.0d, 10.0d, 12.0d, 13.0d, 14.0d, 21.0d, 20.0d, 23.0d, 24.0d};

    private static double[] leftIsSame17 = {10.0d, 20.0d, 40.0d};
    private static double[] topIsSame17 = {30.0d, 30.0d, 30.0d, 31.0d, 41.0d, 40.0d, 40.0d, 40.0d};
    private static double[] rightIsSame17 = {0.0d, 10.0d, 30.0d};
    private static double[] bottomIsSame17 = {1.0d, 1.0d, 0.0d, 0.0d, 11.0d, 11.0d, 10.0d, 10.0d, 21.0d, 21.0d, 20.0d, 20.0d};

    private static double[][] model_17 = {startX17, startY17, widthX17, heightY17, leftTX17, rightTX17,
            leftBX17, rightBX17, leftTY17, rightTY17, leftBY17, rightBY17, left17, right17,
            top17, bottom17, margin17, podding17, leftId17, topId17, rightId17, bottomId17,
            leftIsSame17, topIsSame17, rightIsSame17, bottomIsSame17};


    /**
     * The two rows lean in opposite directions. Cell 0's right edge goes from 1/2 at the top to
     * 1/4 at the bottom. Cell 3's right edge goes from 1/4 at the top to 1/2 at the bottom.
     */
    private static double[] startX18 = {0.0f, 1f / 4f, 1f / 2f, 0f, 1f / 4f, 1f / 2f};
    private static double[] startY18 = {0f, 0f, 0f, 1f / 2f, 1f / 2f, 1f / 2f};
    private static double[] widthX18 = {1f / 2f, 1f / 2f, 1f / 2f, 1f / 2f, 1f / 2f, 1f / 2f};
    private static double[] heightY18 = {1f / 2f, 1f / 2f, 1f / 2f, 1f / 2f, 1f / 2f, 1f / 2f};

    private static double[] leftTX18 = {0f, 1f / 2f, 3f / 4f, 0f, 1f / 4f, 1f / 2f};
    private static double[] rightTX18 = {1f / 2f, 3f / 4f, 1f, 1f / 4f, 1f / 2f, 1f};
    private static double[] leftBX18 = {0f, 1f / 4f, 1f / 2f, 0f, 1f / 2f, 3f / 4f};
    private static double[] rightBX18 = {1f / 4f, 1f / 2f, 1f, 1f / 2f, 3f / 4f, 1f};
    private static double[] leftTY18 = {0f, 0f, 0f, 1f / 2f, 1f / 2f, 1f / 2f};
    private static double[] rightTY18 = {0f, 0f, 0f, 1f / 2f, 1f / 2f, 1f / 2f};
    private static double[] leftBY18 = {1f / 2f, 1f / 2f, 1f / 2f, 1f, 1f, 1f};
    private static double[] rightBY18 = {1f / 2f, 1f / 2f, 1f / 2f, 1f, 1f, 1f};

    private static double[] left18 = {1f, 0f, 0f, 1f, 0f, 0f};
    private static double[] right18 = {0f, 0f, 1f, 0f, 0f, 1f};
    private static double[] top18 = {1f, 1f, 1f, 0f, 0f, 0f};
    private static double[] bottom18 = {0f, 0f, 0f, 1f, 1f, 1f};

    private static double[] margin18 = {25.0d, 25.0d, 25.0d, 25.0d, 25.0d, 25.0d};
    private static double[] podding18 = {12.0d, 12.0d, 12.0d, 12.0d, 12.0d, 12.0d};

    private static double[] leftId18 = {10.0d, 21.0d, 43.0d, 54.0d};
    private static double[] topId18 = {30.0d, 31.0d, 32.0d, 34.0d, 35.0d, 40.0d, 41.0d, 42.0d, 43.0d, 45.0d, 50.0d, 51.0d, 52.0d, 53.0d, 54.0d};
    private static double[] rightId18 = {1.0d, 12.0d, 34.0d, 45.0d};
    private static double[] bottomId18 = {1.0d, 2.0d, 3.0d, 4.0d, 5.0d, 10.0d, 12.0d, 13.0d, 14.0d, 15.0d, 20.0d, 21.0d, 23.0d, 24.0d, 25.0d};

    private static double[] leftIsSame18 = {10.0d, 20.0d, 40.0d, 50.0d};
    private static double[] topIsSame18 = {30.0d, 30.0d, 30.0d, 31.0d, 31.0d, 40.0d, 40.0d, 40.0d, 41.0d, 41.0d, 50.0d, 50.0d, 50.0d, 51.0d, 51.0d};
    private static double[] rightIsSame18 = {0.0d, 10.0d, 30.0d, 40.0d};
    private static double[] bottomIsSame18 = {1.0d, 1.0d, 0.0d, 0.0d, 0.0d, 11.0d, 11.0d, 10.0d, 10.0d, 10.0d, 21.0d, 21.0d, 20.0d, 20.0d, 20.0d};

    private static double[][] model_18 = {startX18, startY18, widthX18, heightY18, leftTX18, rightTX18,
            leftBX18, rightBX18, leftTY18, rightTY18, leftBY18, rightBY18, left18, right18,
            top18, bottom18, margin18, podding18, leftId18, topId18, rightId18, bottomId18,
            leftIsSame18, topIsSame18, rightIsSame18, bottomIsSame18};


    private static double[] startX19 = {0.0f, 1f / 2f, 0f, 1f / 2f, 0f, 1f / 2f};
    private static double[] startY19 = {0f, 0f, 2f / 5f, 1f / 5f, 3f / 5f, 2f / 5f};

}
