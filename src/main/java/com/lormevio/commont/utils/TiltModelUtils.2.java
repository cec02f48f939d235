package com.lormevio.commont.utils;

/**
 * Layout tables for a frame cut into cells with slanted edges. Each model_N describes one layout,
 * and every coordinate is a fraction of the whole frame. 0 is the top or left edge and 1 is the
 * right or bottom edge.
 */
public class TiltModelUtils {
    /**
     * In a per-cell row, index i always refers to the same cell. All per-cell rows of one model
     * must therefore have the same length, which is 3 here. startX, startY, widthX and heightY
     * give only the cell's bounding box.
     */
    private static double[] startX7 = {0, 0.5, 0.5};
    /**
     * 0.3333333432674408 is the float nearest to 1/3, widened to double. A double computed as 1.0
     * / 3 is not equal to it, so comparisons against these values need a tolerance.
     */
    private static double[] startY7 = {0, 0, 0.3333333432674408};
    private static double[] widthX7 = {0.5, 0.5, 0.5};
    private static double[] heightY7 = {1, 0.6666666865348816, 0.6666666865348816};
    /**
     * The leftT, rightT, leftB and rightB rows give the real corners, with X and Y kept in
     * separate rows. These corners, not the bounding box, set the cell's shape. For example, cell
     * 1's box spans y 0 to 0.667, but its bottom edge runs from (0.5, 0.667) to (1, 0.333). That
     * is exactly cell 2's top edge, so neighbouring cells must repeat the same points.
     */
    private static double[] leftTX7 = {0, 0.5, 0.5};
    private static double[] rightTX7 = {0.5, 1, 1};
    private static double[] leftBX7 = {0, 0.5, 0.5};
    private static double[] rightBX7 = {0.5, 1, 1};
    private static double[] leftTY7 = {0, 0, 0.6666666865348816};
    private static double[] rightTY7 = {0, 0, 0.3333333432674408};
    private static double[] leftBY7 = {1, 0.6666666865348816, 1};
    private static double[] rightBY7 = {1, 0.3333333432674408, 1};
    /**
     * A flag is 1 when the cell lies along that outer side of the frame. Cell 0 covers x 0 to 0.5
     * at full height, so its left, top and bottom flags are 1 and its right flag is 0.
     */
    private static double[] left7 = {1, 0, 0};
    private static double[] right7 = {0, 1, 1};
    private static double[] top7 = {1, 1, 0};
    private static double[] bottom7 = {1, 0, 1};
    /**
     * There is one entry per cell, the same as in the geometry rows.
     */
    private static double[] margin7 = {25, 25, 25};
    private static double[] podding7 = {12, 12, 12};
    /**
     * The Id rows are not per cell, and their lengths differ between models. Each entry pairs by
     * index with the matching IsSame row for the same side. The Id and IsSame rows for a side must
     * keep equal length and order: 4 and 4 for left here, 1 and 1 for top.
     */
    private static double[] leftId7 = {10, 12, 20, 21};
    private static double[] topId7 = {21};
    private static double[] rightId7 = {1, 2};
    private static double[] bottomId7 = {12};
    private static double[] leftIsSame7 = {10, 11, 20, 21};
    private static double[] topIsSame7 = {20};
    private static double[] rightIsSame7 = {0, 0};
    private static double[] bottomIsSame7 = {10};
    /**
     * Rows carry no names, so a row's meaning comes only from its position in this list.
     * Inserting, removing or reordering a row shifts every later index. The order must stay
     * identical across all model_N.
     */
    private static double[][] model_7 = {startX7, startY7, widthX7, heightY7, leftTX7, rightTX7, leftBX7, rightBX7, leftTY7, rightTY7, leftBY7, rightBY7, left7, right7, top7, bottom7, margin7, podding7, leftId7, topId7, rightId7, bottomId7, leftIsSame7, topIsSame7, rightIsSame7, bottomIsSame7};
    private static double[] startX8 = {0, 0, 0};
    /**
     * Cell 1's box runs from y 0.2 to 0.8. Its top edge slopes from 0.4 on the left to 0.2 on the
     * right, matching cell 0's bottom edge.
     */
    private static double[] startY8 = {0, 0.20000000298023224, 0.6000000238418579};
    private static double[] widthX8 = {1, 1, 1};
    private static double[] heightY8 = {0.4000000059604645, 0.6000000238418579, 0.4000000059604645};
    private static double[] leftTX8 = {0, 0, 0};
    private static double[] rightTX8 = {1, 1, 1};
    private static double[] leftBX8 = {0, 0, 0};
    private static double[] rightBX8 = {1, 1, 1};
    private static double[] leftTY8 = {0, 0.4000000059604645, 0.6000000238418579};
    private static double[] rightTY8 = {0, 0.20000000298023224, 0.800000011920929};
    private static double[] leftBY8 = {0.4000000059604645, 0.6000000238418579, 1};
    private static double[] rightBY8 = {0.20000000298023224, 0.800000011920929, 1};
    private static double[] left8 = {1, 1, 1};
    private static double[] right8 = {1, 1, 1};
    private static double[] top8 = {1, 0, 0};
    private static double[] bottom8 = {0, 0, 1};
    private static double[] margin8 = {25, 25, 25};
    private static double[] podding8 = {12, 12, 12};
    /**
     * Empty rows are zero-length arrays, not null. Here the left and right Id and IsSame rows are
     * empty, and every cell has left8 and right8 set to 1.
     */
    private static double[] leftId8 = {};
    private static double[] topId8 = {10, 21};
    private static double[] rightId8 = {};
    private static double[] bottomId8 = {1, 12};
    private static double[] leftIsSame8 = {};
    private static double[] topIsSame8 = {10, 20};
    private static double[] rightIsSame8 = {};
    private static double[] bottomIsSame8 = {0, 10};
    private static double[][] model_8 = {startX8, startY8, widthX8, heightY8, leftTX8, rightTX8, leftBX8, rightBX8, leftTY8, rightTY8, leftBY8, rightBY8, left8, right8, top8, bottom8, margin8, podding8, leftId8, topId8, rightId8, bottomId8, leftIsSame8, topIsSame8, rightIsSame8, bottomIsSame8};
    private static double[] startX9 = {0, 0, 0.3333333432674408};
    private static double[] startY9 = {0, 0.3333333432674408, 0.3333333432674408};
    private static double[] widthX9 = {1, 0.6666666865348816, 0.6666666865348816};
    private static double[] heightY9 = {0.3333333432674408, 0.6666666865348816, 0.6666666865348816};
    private static double[] leftTX9 = {0, 0, 0.3333333432674408};
    private static double[] rightTX9 = {1, 0.3333333432674408, 1};
    private static double[] leftBX9 = {0, 0, 0.6666666865348816};
    private static double[] rightBX9 = {1, 0.6666666865348816, 1};
    private static double[] leftTY9 = {0, 0.3333333432674408, 0.3333333432674408};
    private static double[] rightTY9 = {0, 0.3333333432674408, 0.3333333432674408};
    private static double[] leftBY9 = {0.3333333432674408, 1, 1};
    private static double[] rightBY9 = {0.3333333432674408, 1, 1};
    private static double[] left9 = {1, 1, 0};
    private static double[] right9 = {1, 0, 1};
    private static double[] top9 = {1, 0, 0};
    private static double[] bottom9 = {0, 1, 1};
    private static double[] margin9 = {25, 25, 25};
    private static double[] podding9 = {12, 12, 12};
    private static double[] leftId9 = {21};
    private static double[] topId9 = {10, 12, 20, 21};
    private static double[] rightId9 = {12};
    private static double[] bottomId9 = {1, 2};
    private static double[] leftIsSame9 = {20};
    private static double[] topIsSame9 = {10, 11, 20, 21};
    private static double[] rightIsSame9 = {10};
    private static double[] bottomIsSame9 = {0, 0};
    private static double[][] model_9 = {startX9, startY9, widthX9, heightY9, leftTX9, rightTX9, leftBX9, rightBX9, leftTY9, rightTY9, leftBY9, rightBY9, left9, right9, top9, bottom9, margin9, podding9, leftId9, topId9, rightId9, bottomId9, leftIsSame9, topIsSame9, rightIsSame9, bottomIsSame9};
    /**
     * These cells are parallelograms. Cell 1's box spans x 0.167 to 0.833, but its top edge covers
     * only 0.5 to 0.833 and its bottom edge 0.167 to 0.5. widthX is the box width, 0.667, not an
     * edge length.
     */
    private static double[] startX10 = {0, 0.1666666716337204, 0.5};
    private static double[] startY10 = {0, 0, 0};
    private static double[] widthX10 = {0.5, 0.6666666865348816, 0.5};
    private static double[] heightY10 = {1, 1, 1};
    private static double[] leftTX10 = {0, 0.5, 0.8333333134651184};
    private static double[] rightTX10 = {0.5, 0.8333333134651184, 1};
    private static double[] leftBX10 = {0, 0.1666666716337204, 0.5};
    private static double[] rightBX10 = {0.1666666716337204, 0.5, 1};
    private static double[] leftTY10 = {0, 0, 0};
    private static double[] rightTY10 = {0, 0, 0};
    private static double[] leftBY10 = {1, 1, 1};
    private static double[] rightBY10 = {1, 1, 1};
    private static double[] left10 = {1, 0, 0};
    private static double[] right10 = {0, 0, 1};
    private static double[] top10 = {1, 1, 1};
    private static double[] bottom10 = {1, 1, 1};
    private static double[] margin10 = {25, 25, 25};
    private static double[] podding10 = {12, 12, 12};
    private static double[] leftId10 = {10, 21};
    private static double[] topId10 = {};
    private static double[] rightId10 = {1, 12};
    private static double[] bottomId10 = {};
    private static double[] leftIsSame10 = {10, 20};
    private static double[] topIsSame10 = {};
    private static double[] rightIsSame10 = {0, 10};
    private static double[] bottomIsSame10 = {};
    private static double[][] model_10 = {startX10, startY10, widthX10, heightY10, leftTX10, rightTX10, leftBX10, rightBX10, leftTY10, rightTY10, leftBY10, rightBY10, left10, right10, top10, bottom10, margin10, podding10, leftId10, topId10, rightId10, bottomId10, leftIsSame10, topIsSame10, rightIsSame10, bottomIsSame10};
    /**
     * This layout has two columns. Each column is split by a line sloping from y 0.667 at the left
     * to 0.333 at the right. Cell 0's bottom edge, (0, 0.667) to (0.5, 0.333), is cell 2's top
     * edge.
     */
    private static double[] startX20 = {0, 0.5, 0, 0.5};
    private static double[] startY20 = {0, 0, 0.3333333432674408, 0.3333333432674408};
    private static double[] widthX20 = {0.5, 0.5, 0.5, 0.5};
    private static double[] heightY20 = {0.6666666865348816, 0.6666666865348816, 0.6666666865348816, 0.6666666865348816};
    private static double[] leftTX20 = {0, 0.5, 0, 0.5};
    private static double[] rightTX20 = {0.5, 1, 0.5, 1};
    private static double[] leftBX20 = {0, 0.5, 0, 0.5};
    private static double[] rightBX20 = {0.5, 1, 0.5, 1};
    private static double[] leftTY20 = {0, 0, 0.6666666865348816, 0.6666666865348816};
    private static double[] rightTY20 = {0, 0, 0.3333333432674408, 0.3333333432674408};
    private static double[] leftBY20 = {0.6666666865348816, 0.6666666865348816, 1, 1};
    private static double[] rightBY20 = {0.3333333432674408, 0.3333333432674408, 1, 1};
    private static double[] left20 = {1, 0, 1, 0};
    private static double[] right20 = {0, 1, 0, 1};
    private static double[] top20 = {1, 1, 0, 0};
    private static double[] bottom20 = {0, 0, 1, 1};
    private static double[] margin20 = {25, 25, 25, 25};
    private static double[] podding20 = {12, 12, 12, 12};
    private static double[] leftId20 = {10, 12, 13, 32, 31, 30};
    private static double[] topId20 = {20, 31};
    private static double[] rightId20 = {1, 2, 3, 21, 23, 20};
    private static double[] bottomId20 = {2, 13};
    private static double[] leftIsSame20 = {10, 10, 11, 30, 31, 30};
    private static double[] topIsSame20 = {20, 30};
    private static double[] rightIsSame20 = {0, 1, 0, 20, 20, 21};
    private static double[] bottomIsSame20 = {0, 10};
    private static double[][] model_20 = {startX20, startY20, widthX20, heightY20, leftTX20, rightTX20, leftBX20, rightBX20, leftTY20, rightTY20, leftBY20, rightBY20, left20, right20, top20, bottom20, margin20, podding20, leftId20, topId20, rightId20, bottomId20, leftIsSame20, topIsSame20, rightIsSame20, bottomIsSame20};
    /**
     * The left cell covers the full height. The right column is split into three bands by two
     * slanted lines: y 0.4 to 0.2, then y 0.8 to 0.6.
     */
    private static double[] startX11 = {0, 0.5, 0.5, 0.5};
    private static double[] startY11 = {0, 0, 0.20000000298023224, 0.6000000238418579};
    private static double[] widthX11 = {0.5, 0.5, 0.5, 0.5};
    private static double[] heightY11 = {1, 0.4000000059604645, 0.6000000238418579, 0.4000000059604645};
    private static double[] leftTX11 = {0, 0.5, 0.5, 0.5};
    private static double[] rightTX11 = {0.5, 1, 1, 1};
    private static double[] leftBX11 = {0, 0.5, 0.5, 0.5};
    private static double[] rightBX11 = {0.5, 1, 1, 1};
    private static double[] leftTY11 = {0, 0, 0.4000000059604645, 0.800000011920929};
    private static double[] rightTY11 = {0, 0, 0.20000000298023224, 0.6000000238418579};
    private static double[] leftBY11 = {1, 0.4000000059604645, 0.800000011920929, 1};
    private static double[] rightBY11 = {1, 0.20000000298023224, 0.6000000238418579, 1};
    private static double[] left11 = {1, 0, 0, 0};
    private static double[] right11 = {0, 1, 1, 1};
    private static double[] top11 = {1, 1, 0, 0};
    private static double[] bottom11 = {1, 0, 0, 1};
    private static double[] margin11 = {25, 25, 25, 25};
    private static double[] podding11 = {12, 12, 12, 12};
    private static double[] leftId11 = {10, 12, 13, 20, 21, 23, 30, 31, 32};
    private static double[] topId11 = {21, 32};
    private static double[] rightId11 = {1, 2, 3};
    private static double[] bottomId11 = {12, 23};
    private static double[] leftIsSame11 = {10, 11, 11, 20, 21, 21, 30, 31, 32};
    private static double[] topIsSame11 = {20, 30};
    private static double[] rightIsSame11 = {0, 0, 0};
    private static double[] bottomIsSame11 = {10, 20};
    private static double[][] model_11 = {startX11, startY11, widthX11, heightY11, leftTX11, rightTX11, leftBX11, rightBX11, leftTY11, rightTY11, leftBY11, rightBY11, left11, right11, top11, bottom11, margin11, podding11, leftId11, topId11, rightId11, bottomId11, leftIsSame11, topIsSame11, rightIsSame11, bottomIsSame11};
    /**
     * The two columns here slope differently. The left column splits at a y of 0.667 on its left
     * and 0.5 on its right, and the right column at 0.5 and 0.333. Each column's cells still share
     * their split edge.
     */
    private static double[] startX12 = {0, 0.5, 0, 0.5};
    private static double[] startY12 = {0, 0, 0.5, 0.3333333432674408};
    private static double[] widthX12 = {0.5, 0.5, 0.5, 0.5};
    private static double[] heightY12 = {0.6666666865348816, 0.5, 0.5, 0.6666666865348816};
    private static double[] leftTX12 = {0, 0.5, 0, 0.5};
    private static double[] rightTX12 = {0.5, 1, 0.5, 1};
    private static double[] leftBX12 = {0, 0.5, 0, 0.5};
    private static double[] rightBX12 = {0.5, 1, 0.5, 1};
    private static double[] leftTY12 = {0, 0, 0.6666666865348816, 0.5};
    private static double[] rightTY12 = {0, 0, 0.5, 0.3333333432674408};
    private static double[] leftBY12 = {0.6666666865348816, 0.5, 1, 1};
    private static double[] rightBY12 = {0.5, 0.3333333432674408, 1, 1};
    private static double[] left12 = {1, 0, 1, 0};
    private static double[] right12 = {0, 1, 0, 1};
    private static double[] top12 = {1, 1, 0, 0};
    private static double[] bottom12 = {0, 0, 1, 1};
    private static double[] margin12 = {25, 25, 25, 25};
    private static double[] podding12 = {12, 12, 12, 12};
    private static double[] leftId12 = {10, 13, 12, 30, 31, 32};
    private static double[] topId12 = {20, 31};
    private static double[] rightId12 = {1, 2, 3, 20, 21, 23};
    private static double[] bottomId12 = {2, 13};
    private static double[] leftIsSame12 = {10, 11, 10, 30, 31, 30};
    private static double[] topIsSame12 = {20, 30};
    private static double[] rightIsSame12 = {0, 1, 0, 21, 20, 20};
    private static double[] bottomIsSame12 = {0, 10};
    private static double[][] model_12 = {startX12, startY12, widthX12, heightY12, leftTX12, rightTX12, leftBX12, rightBX12, leftTY12, rightTY12, leftBY12, rightBY12, left12, right12, top12, bottom12, margin12, podding12, leftId12, topId12, rightId12, bottomId12, leftIsSame12, topIsSame12, rightIsSame12, bottomIsSame12};
    private static double[] startX13 = {0, 0, 0.3333333432674408, 0};
    private static double[] startY13 = {0, 0.3333333432674408, 0.3333333432674408, 0.6666666865348816};
    private static double[] widthX13 = {1, 0.6666666865348816, 0.6666666865348816, 1};
    private static double[] heightY13 = {0.3333333432674408, 0.3333333432674408, 0.3333333432674408, 0.3333333432674408};
    private static double[] leftTX13 = {0, 0, 0.6666666865348816, 0};
    private static double[] rightTX13 = {1, 0.6666666865348816, 1, 1};
    private static double[] leftBX13 = {0, 0, 0.3333333432674408, 0};
    private static double[] rightBX13 = {1, 0.3333333432674408, 1, 1};
    private static double[] leftTY13 = {0, 0.3333333432674408, 0.3333333432674408, 0.6666666865348816};
    private static double[] rightTY13 = {0, 0.3333333432674408, 0.3333333432674408, 0.6666666865348816};
    private static double[] leftBY13 = {0.3333333432674408, 0.6666666865348816, 0.6666666865348816, 1};
}
