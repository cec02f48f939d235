package com.lormevio.commont.utils;

/**
 * Each model is a table of 26 rows, one entry per split area:
 * startX, startY, widthX, heightY, leftTX, rightTX, leftBX, rightBX, leftTY, rightTY, leftBY, rightBY,
 * left, right, top, bottom, margin, podding, leftId, topId, rightId, bottomId,
 * leftIsSame, topIsSame, rightIsSame, bottomIsSame.
 */
public class TiltModelUtils {
    private static double[] startX44 = {0, 0.5, 0.5, 0.5};
    /**
     * Values such as 0.20000000298023224 are the float literals 0.2f, 0.4f, 0.6f and 0.8f widened
     * to double. An exact test against 0.2 therefore fails, so compare with a tolerance or keep
     * new entries in the same form.
     */
    private static double[] startY44 = {0, 0, 0.20000000298023224, 0.6000000238418579};
    private static double[] widthX44 = {0.5, 0.5, 0.5, 0.5};
    /**
     * Every geometry row holds one entry per area, four here, and all twelve geometry rows must
     * keep that length.
     */
    private static double[] heightY44 = {1, 0.4000000059604645, 0.6000000238418579, 0.4000000059604645};
    private static double[] leftTX44 = {0, 0.5, 0.5, 0.5};
    private static double[] rightTX44 = {0.5, 1, 1, 1};
    private static double[] leftBX44 = {0, 0.5, 0.5, 0.5};
    private static double[] rightBX44 = {0.5, 1, 1, 1};
    /**
     * The eight corner rows give each area a quadrilateral, so an edge may slant. Area 2 here runs
     * from y 0.2 at its left to 0.4 at its right along the top, and from 0.6 to 0.8 along the
     * bottom. Its box, startY 0.2 with heightY 0.6, spans the lowest and highest of those corners.
     */
    private static double[] leftTY44 = {0, 0, 0.20000000298023224, 0.6000000238418579};
    private static double[] rightTY44 = {0, 0, 0.4000000059604645, 0.800000011920929};
    /**
     * Where two areas meet, the lower corners of one equal the upper corners of the other: area 1
     * ends at 0.2 and 0.4, and area 2 starts there. Change both together or a gap or overlap
     * appears.
     */
    private static double[] leftBY44 = {1, 0.20000000298023224, 0.6000000238418579, 1};
    private static double[] rightBY44 = {1, 0.4000000059604645, 0.800000011920929, 1};
    /**
     * The four flag rows mark with 1 each area whose box touches that outer edge of the unit
     * square. Area 0 spans x 0 to 0.5 over the full height, so it has left, top and bottom set.
     */
    private static double[] left44 = {1, 0, 0, 0};
    private static double[] right44 = {0, 1, 1, 1};
    private static double[] top44 = {1, 1, 0, 0};
    private static double[] bottom44 = {1, 0, 0, 1};
    /**
     * margin and podding repeat one value per area.
     */
    private static double[] margin44 = {25, 25, 25, 25};
    private static double[] podding44 = {12, 12, 12, 12};
    /**
     * Each Id row is read with the IsSame row of the same side by position, so both must have the
     * same length. Unlike the geometry rows, their length is not the area count.
     */
    private static double[] leftId44 = {10, 12, 13, 20, 21, 23, 30, 31, 32};
    private static double[] topId44 = {21, 32};
    private static double[] rightId44 = {1, 2, 3};
    private static double[] bottomId44 = {12, 23};
    private static double[] leftIsSame44 = {10, 11, 11, 20, 21, 21, 30, 31, 32};
    private static double[] topIsSame44 = {20, 30};
    private static double[] rightIsSame44 = {0, 0, 0};
    private static double[] bottomIsSame44 = {10, 20};
    /**
     * The table carries no row names, so the 26 rows must stay in the order given in the class
     * comment.
     */
    private static double[][] model_44 = {startX44, startY44, widthX44, heightY44, leftTX44, rightTX44, leftBX44, rightBX44, leftTY44, rightTY44, leftBY44, rightBY44, left44, right44, top44, bottom44, margin44, podding44, leftId44, topId44, rightId44, bottomId44, leftIsSame44, topIsSame44, rightIsSame44, bottomIsSame44};

    private static double[] startX45 = {0, 0.125, 0.375, 0.625};
    private static double[] startY45 = {0, 0, 0, 0};
    private static double[] widthX45 = {0.375, 0.5, 0.5, 0.375};
    private static double[] heightY45 = {1, 1, 1, 1};
    private static double[] leftTX45 = {0, 0.125, 0.375, 0.625};
    private static double[] rightTX45 = {0.125, 0.375, 0.625, 1};
    /**
     * Here only the vertical edges slant. Area 1 spans x 0.125 to 0.375 at the top and 0.375 to
     * 0.625 at the bottom, giving startX 0.125 and widthX 0.5.
     */
    private static double[] leftBX45 = {0, 0.375, 0.625, 0.875};
    private static double[] rightBX45 = {0.375, 0.625, 0.875, 1};
    private static double[] leftTY45 = {0, 0, 0, 0};
    private static double[] rightTY45 = {0, 0, 0, 0};
    private static double[] leftBY45 = {1, 1, 1, 1};
    private static double[] rightBY45 = {1, 1, 1, 1};
    private static double[] left45 = {1, 0, 0, 0};
    private static double[] right45 = {0, 0, 0, 1};
    private static double[] top45 = {1, 1, 1, 1};
    private static double[] bottom45 = {1, 1, 1, 1};
    private static double[] margin45 = {25, 25, 25, 25};
    private static double[] podding45 = {12, 12, 12, 12};
    private static double[] leftId45 = {10, 21, 32};
    /**
     * This row is empty because every area here reaches both the top and the bottom edge. The
     * paired IsSame rows stay empty to match.
     */
    private static double[] topId45 = {};
    private static double[] rightId45 = {1, 12, 23};
    private static double[] bottomId45 = {};
    private static double[] leftIsSame45 = {10, 20, 30};
    private static double[] topIsSame45 = {};
    private static double[] rightIsSame45 = {0, 10, 20};
    private static double[] bottomIsSame45 = {};
    private static double[][] model_45 = {startX45, startY45, widthX45, heightY45, leftTX45, rightTX45, leftBX45, rightBX45, leftTY45, rightTY45, leftBY45, rightBY45, left45, right45, top45, bottom45, margin45, podding45, leftId45, topId45, rightId45, bottomId45, leftIsSame45, topIsSame45, rightIsSame45, bottomIsSame45};

    private static double[] startX46 = {0, 0.375, 0, 0.25, 0.625};
    private static double[] startY46 = {0, 0, 0.5, 0.5, 0.5};
    private static double[] widthX46 = {0.625, 0.625, 0.375, 0.5, 0.375};
    private static double[] heightY46 = {0.5, 0.5, 0.5, 0.5, 0.5};
    private static double[] leftTX46 = {0, 0.375, 0, 0.375, 0.75};
    private static double[] rightTX46 = {0.375, 1, 0.375, 0.75, 1};
    private static double[] leftBX46 = {0, 0.625, 0, 0.25, 0.625};
    private static double[] rightBX46 = {0.625, 1, 0.25, 0.625, 1};
    private static double[] leftTY46 = {0, 0, 0.5, 0.5, 0.5};
    private static double[] rightTY46 = {0, 0, 0.5, 0.5, 0.5};
    private static double[] leftBY46 = {0.5, 0.5, 1, 1, 1};
    private static double[] rightBY46 = {0.5, 0.5, 1, 1, 1};
    private static double[] left46 = {1, 0, 1, 0, 0};
    private static double[] right46 = {0, 1, 0, 0, 1};
    private static double[] top46 = {1, 1, 0, 0, 0};
    private static double[] bottom46 = {0, 0, 1, 1, 1};
    private static double[] margin46 = {25, 25, 25, 25, 25};
    private static double[] podding46 = {12, 12, 12, 12, 12};
    private static double[] leftId46 = {10, 32, 43};
    private static double[] topId46 = {20, 21, 23, 24, 30, 31, 32, 34, 40, 41, 42, 43};
    private static double[] rightId46 = {1, 23, 34};
    private static double[] bottomId46 = {1, 2, 3, 4, 10, 12, 13, 14};
    private static double[] leftIsSame46 = {10, 30, 40};
    private static double[] topIsSame46 = {20, 20, 21, 21, 30, 30, 31, 31, 40, 40, 41, 41};
    private static double[] rightIsSame46 = {0, 20, 30};
    private static double[] bottomIsSame46 = {1, 0, 0, 0, 11, 10, 10, 10};
    private static double[][] model_46 = {startX46, startY46, widthX46, heightY46, leftTX46, rightTX46, leftBX46, rightBX46, leftTY46, rightTY46, leftBY46, rightBY46, left46, right46, top46, bottom46, margin46, podding46, leftId46, topId46, rightId46, bottomId46, leftIsSame46, topIsSame46, rightIsSame46, bottomIsSame46};

    /**
     * 0.3333333432674408 and 0.6666666865348816 are 1f/3f and 2f/3f widened to double. startX +
     * widthX for the last column gives 1.0000000298023224, slightly past 1.
     */
    private static double[] startX47 = {0, 0, 0.3333333432674408, 0.6666666865348816, 0.6666666865348816};
    private static double[] startY47 = {0, 0.4000000059604645, 0, 0, 0.4000000059604645};
    private static double[] widthX47 = {0.3333333432674408, 0.3333333432674408, 0.3333333432674408, 0.3333333432674408, 0.3333333432674408};
    private static double[] heightY47 = {0.6000000238418579, 0.6000000238418579, 1, 0.6000000238418579, 0.6000000238418579};
    private static double[] leftTX47 = {0, 0, 0.3333333432674408, 0.6666666865348816, 0.6666666865348816};
    private static double[] rightTX47 = {0.3333333432674408, 0.3333333432674408, 0.6666666865348816, 1, 1};
    private static double[] leftBX47 = {0, 0, 0.3333333432674408, 0.6666666865348816, 0.6666666865348816};
    private static double[] rightBX47 = {0.3333333432674408, 0.3333333432674408, 0.6666666865348816, 1, 1};
    private static double[] leftTY47 = {0, 0.4000000059604645, 0, 0, 0.4000000059604645};
    private static double[] rightTY47 = {0, 0.6000000238418579, 0, 0, 0.6000000238418579};
    private static double[] leftBY47 = {0.4000000059604645, 1, 1, 0.4000000059604645, 1};
    private static double[] rightBY47 = {0.6000000238418579, 1, 1, 0.6000000238418579, 1};
    private static double[] left47 = {1, 1, 0, 0, 0};
    private static double[] right47 = {0, 0, 0, 1, 1};
    private static double[] top47 = {1, 0, 1, 1, 0};
    private static double[] bottom47 = {0, 1, 1, 0, 1};
    private static double[] margin47 = {25, 25, 25, 25, 25};
    private static double[] podding47 = {12, 12, 12, 12, 12};
    private static double[] leftId47 = {20, 21, 32, 34, 42, 43};
    private static double[] topId47 = {10, 43};
    private static double[] rightId47 = {2, 1, 12, 10, 23, 24};
    private static double[] bottomId47 = {1, 34};
    private static double[] leftIsSame47 = {20, 20, 30, 31, 40, 41};
    private static double[] topIsSame47 = {10, 40};
    private static double[] rightIsSame47 = {0, 1, 10, 11, 20, 20};
    private static double[] bottomIsSame47 = {0, 30};
    private static double[][] model_47 = {startX47, startY47, widthX47, heightY47, leftTX47, rightTX47, leftBX47, rightBX47, leftTY47, rightTY47, leftBY47, rightBY47, left47, right47, top47, bottom47, margin47, podding47, leftId47, topId47, rightId47, bottomId47, leftIsSame47, topIsSame47, rightIsSame47, bottomIsSame47};

    private static double[] startX48 = {0, 0.3333333432674408, 0.3333333432674408, 0.3333333432674408, 0.6666666865348816};
    private static double[] startY48 = {0, 0, 0.3333333432674408, 0.6666666865348816, 0};
    private static double[] widthX48 = {0.3333333432674408, 0.3333333432674408, 0.3333333432674408, 0.3333333432674408, 0.3333333432674408};
    private static double[] heightY48 = {1, 0.5, 0.5, 0.3333333432674408, 1};
    private static double[] leftTX48 = {0, 0.3333333432674408, 0.3333333432674408, 0.3333333432674408, 0.6666666865348816};
    private static double[] rightTX48 = {0.3333333432674408, 0.6666666865348816, 0.6666666865348816, 0.6666666865348816, 1};
    private static double[] leftBX48 = {0, 0.3333333432674408, 0.3333333432674408, 0.3333333432674408, 0.6666666865348816};
    private static double[] rightBX48 = {0.3333333432674408, 0.6666666865348816, 0.6666666865348816, 0.6666666865348816, 1};
    /**
     * The bottom of area 1 and the top of area 2 are one shared slanted edge, going from y 0.5 at
     * the left to 0.3333333432674408 at the right. 0.8333333134651184 is 5f/6f widened to double.
     */
    private static double[] leftTY48 = {0, 0, 0.5, 0.8333333134651184, 0};
    private static double[] rightTY48 = {0, 0, 0.3333333432674408, 0.6666666865348816, 0};
    private static double[] leftBY48 = {1, 0.5, 0.8333333134651184, 1, 1};
    private static double[] rightBY48 = {1, 0.3333333432674408, 0.6666666865348816, 1, 1};
    private static double[] left48 = {1, 0, 0, 0, 0};
    private static double[] right48 = {0, 0, 0, 0, 1};
    private static double[] top48 = {1, 1, 0, 0, 1};
    private static double[] bottom48 = {1, 0, 0, 1, 1};
    private static double[] margin48 = {25, 25, 25, 25, 25};
    private static double[] podding48 = {12, 12, 12, 12, 12};
    private static double[] leftId48 = {10, 12, 13, 20, 21, 23, 30, 31, 32, 41, 42, 43};
    private static double[] topId48 = {21, 32};
    private static double[] rightId48 = {1, 2, 3, 14, 12, 13, 21, 23, 24, 31, 32, 34};
    private static double[] bottomId48 = {12, 23};
    private static double[] leftIsSame48 = {10, 11, 11, 20, 21, 21, 30, 31, 31, 40, 40, 40};
    private static double[] topIsSame48 = {20, 30};
    private static double[] rightIsSame48 = {0, 0, 0, 10, 11, 11, 21, 21, 20, 31, 31, 30};
    private static double[] bottomIsSame48 = {10, 20};
    private static double[][] model_48 = {startX48, startY48, widthX48, heightY48, leftTX48, rightTX48, leftBX48, rightBX48, leftTY48, rightTY48, leftBY48, rightBY48, left48, right48, top48, bottom48, margin48, podding48, leftId48, topId48, rightId48, bottomId48, leftIsSame48, topIsSame48, rightIsSame48, bottomIsSame48};

    // Index order is not numeric: model_20 and model_21 follow model_10, model_22 follows model_14, etc.
    public static double[][][] model = {model_0, model_1, model_2, model_3, model_4, model_5, model_6, model_7, model_8, model_9, model_10, model_20, model_21, model_11, model_12, model_13, model_14, model_22, model_15, model_16, model_17, model_23, model_24, model_25, model_26, model_27, model_18, model_19, model_28, model_29, model_30, model_31, model_32, model_33, model_34, model_35, model_36, model_37, model_38, model_39, model_40, model_41, model_42, model_43, model_44, model_45, model_46, model_47, model_48};

}
