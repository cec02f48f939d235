package com.lormevio.commont.utils;

/**
 * Declares the tilt layout tables: the position, size, edge and id arrays for each model,
 * and the model arrays that group them.
 */
public class TiltModelUtils {

    /**
     * Model 0 stacks two full-width tiles split by a slanted line from (0, 4/6) to (1, 2/6).
     * Start, width and height give each tile's bounding box. Tile 1 therefore starts at y 2/6 with
     * height 4/6, and the two boxes overlap by 2/6.
     */
    public static double[] startX0 = {0, 0};
    /**
     * The (float) casts round these thirds to float before they widen to double. So 2/6.0 is
     * stored as about 0.33333334 and 4/6.0 as about 0.66666669, not as the nearest double. An
     * equality check against a third computed in double will not match.
     */
    public static double[] startY0 = {0, (float) (2/6.0)};
    public static double[] widthX0 = {1, 1};
    public static double[] heightY0 = {(float) (4/6.0), (float) (4/6.0)};
    public static double[] leftTX0 = {0, 0};
    public static double[] rightTX0 = {1, 1};
    public static double[] leftBX0 = {0, 0};
    public static double[] rightBX0 = {1, 1};
    public static double[] leftTY0 = {0, (float) (4/6.0)};
    public static double[] rightTY0 = {0, (float) (2/6.0)};
    public static double[] leftBY0 = {(float) (4/6.0), 1};
    public static double[] rightBY0 = {(float) (2/6.0), 1};

    /**
     * An edge flag is 1 exactly where that side of the tile lies on the border of the unit square,
     * as the corner values show. Tile 0 has top 1 and bottom 0 because its bottom is the slant.
     */
    public static double[] left0 = {1, 1};
    public static double[] right0 = {1, 1};
    public static double[] top0 = {1, 0};
    public static double[] bottom0 = {0, 1};

    /**
     * There is one margin and one podding value per tile, so these lengths match the tile count.
     */
    public static double[] margin0 = {25,25};
    public static double[] podding0 = {12,12};
    /**
     * Each id list pairs by index with the IsSame list for the same side, and the two must keep
     * the same length. An empty list means that side has no entries.
     */
    public static double[] leftId0 = {};
    public static double[] topId0 = {10};
    public static double[] rightId0 = {};
    public static double[] bottomId0 = {1};
    public static double[] leftIsSame0 = {};
    public static double[] topIsSame0 = {10};
    public static double[] rightIsSame0 = {};
    public static double[] bottomIsSame0 = {0};
    /**
     * Each model array lists its 26 tables in this fixed order: start and size, corner
     * coordinates, edge flags, margin and podding, the four id lists, then the four IsSame lists.
     * Entries are read by position, so every model must keep this order. The inner arrays are held
     * by reference, so changing an element of startX0 also changes what model_0 holds.
     */
    public static double[][] model_0 = {startX0,startY0,widthX0,heightY0,leftTX0,rightTX0,leftBX0,rightBX0,leftTY0,rightTY0,leftBY0,rightBY0,left0,right0,top0,bottom0,margin0,podding0,leftId0,topId0,rightId0,bottomId0,leftIsSame0,topIsSame0,rightIsSame0,bottomIsSame0};


    /**
     * Model 1 is model 0 turned sideways: two full-height tiles split by a slant from (4/6, 0) to
     * (2/6, 1).
     */
    public static double[] startX1 = {0, (float) (2/6.0)};
    public static double[] startY1 = {0,0};
    public static double[] widthX1 = {(float) (4/6.0), (float) (4/6.0)};
    public static double[] heightY1 = {1,1};
    public static double[] leftTX1 = {0, (float) (4/6.0)};
    public static double[] rightTX1 = {(float) (4/6.0), 1};
    public static double[] leftBX1 = {0, (float) (2/6.0)};
    public static double[] rightBX1 = {(float) (2/6.0), 1};
    public static double[] leftTY1 = {0, 0};
    public static double[] rightTY1 = {0, 0};
    public static double[] leftBY1 = {1, 1};
    public static double[] rightBY1 = {1, 1};

    public static double[] left1 = {1, 0};
    public static double[] right1 = {0, 1};
    public static double[] top1 = {1, 1};
    public static double[] bottom1 = {1, 1};

    public static double[] margin1 = {25,25};
    public static double[] podding1 = {12,12};
    public static double[] leftId1 = {10};
    public static double[] topId1 = {};
    public static double[] rightId1 = {1};
    public static double[] bottomId1 = {};
    public static double[] leftIsSame1 = {10};
    public static double[] topIsSame1 = {};
    public static double[] rightIsSame1 = {0};
    public static double[] bottomIsSame1 = {};
    private static double[][] model_1 = {startX1,startY1,widthX1,heightY1,leftTX1,rightTX1,leftBX1,rightBX1,leftTY1,rightTY1,leftBY1,rightBY1,left1,right1,top1,bottom1,margin1,podding1,leftId1,topId1,rightId1,bottomId1,leftIsSame1,topIsSame1,rightIsSame1,bottomIsSame1};


    /**
     * Model 2 differs from model 1 only in the X corners, which lean the slant the other way, from
     * (2/6, 0) to (4/6, 1).
     */
    private static double[] startX2 = {0, (float) (2/6.0)};
    private static double[] startY2 = {0,0};
    private static double[] widthX2 = {(float) (4/6.0), (float) (4/6.0)};
    private static double[] heightY2 = {1,1};
    private static double[] leftTX2 = {0, (float) (2/6.0)};
    private static double[] rightTX2 = {(float) (2/6.0), 1};
    private static double[] leftBX2 = {0, (float) (4/6.0)};
    private static double[] rightBX2 = {(float) (4/6.0), 1};
    private static double[] leftTY2 = {0, 0};
    private static double[] rightTY2 = {0, 0};
    private static double[] leftBY2 = {1, 1};
    private static double[] rightBY2 = {1, 1};

    private static double[] left2 = {1, 0};
    private static double[] right2 = {0, 1};
    private static double[] top2 = {1, 1};
    private static double[] bottom2 = {1, 1};

    private static double[] margin2 = {25,25};
    private static double[] podding2 = {12,12};
    private static double[] leftId2 = {10};
    private static double[] topId2 = {};
    private static double[] rightId2 = {1};
    private static double[] bottomId2 = {};
    private static double[] leftIsSame2 = {10};
    private static double[] topIsSame2 = {};
    private static double[] rightIsSame2 = {0};
    private static double[] bottomIsSame2 = {};
    private static double[][] model_2 = {
            startX2,startY2,widthX2,heightY2,
            leftTX2,rightTX2,leftBX2,rightBX2,
            leftTY2,rightTY2,leftBY2,rightBY2,
            left2,right2,top2,bottom2,
            margin2,podding2,
            leftId2,topId2,rightId2,bottomId2,
            leftIsSame2,topIsSame2,rightIsSame2,bottomIsSame2
    };

    /**
     * Model 3 has a full-width top half over two bottom tiles split by a slant from (4/6, 0.5) to
     * (2/6, 1).
     */
    public static double[] startX3 = {0, 0, (float) (2/6.0)};
    public static double[] startY3 = {0, 0.5,0.5};
    public static double[] widthX3 = {1, (float) (4/6.0), (float) (4/6.0)};
    public static double[] heightY3 = {0.5, 0.5,0.5};
    public static double[] leftTX3 = {0, 0,(float) (4/6.0)};
    public static double[] rightTX3 = {1, (float) (4/6.0),1};
    public static double[] leftBX3 = {0, 0,(float) (2/6.0)};
    public static double[] rightBX3 = {1, (float) (2/6.0), 1};
    public static double[] leftTY3 = {0, 0.5, 0.5};
    public static double[] rightTY3 = {0,0.5, 0.5};
    public static double[] leftBY3 = {0.5, 1, 1};
    public static double[] rightBY3 = {0.5,  1, 1};

    public static double[] left3 = {1, 1, 0};
    public static double[] right3 = {1, 0, 1};
    public static double[] top3 = {1, 0, 0};
    public static double[] bottom3 = {0, 1, 1};

    public static double[] margin3 = {25, 25, 25};
    public static double[] podding3 = {12, 12, 12};
    public static double[] leftId3 = {21};
    public static double[] topId3 = {10, 12, 20, 21};
    public static double[] rightId3 = {12};
    public static double[] bottomId3 = {1, 2};
    public static double[] leftIsSame3 = {20};
    public static double[] topIsSame3 = {10, 11, 20, 21};
    public static double[] rightIsSame3 = {10};
    public static double[] bottomIsSame3 = {0, 0};
    public static double[][] model_3 = {
            startX3,startY3,widthX3,heightY3,
            leftTX3,rightTX3,leftBX3,rightBX3,
            leftTY3,rightTY3,leftBY3,rightBY3,
            left3,right3,top3,bottom3,
            margin3,podding3,
            leftId3,topId3,rightId3,bottomId3,
            leftIsSame3,topIsSame3,rightIsSame3,bottomIsSame3
    };

    /**
     * Model 4 puts the slanted pair on top, from y 0 to 0.5, over a full-width bottom half. The
     * slant runs from (4/6, 0) to (2/6, 0.5).
     */
    public static double[] startX4 = {0, (float) (2/6.0), 0};
    public static double[] startY4 = {0, 0,  0.5};
    public static double[] widthX4 = {(float) (4/6.0), (float) (4/6.0), 1};
    public static double[] heightY4 = {0.5, 0.5,0.5};
    public static double[] leftTX4 = {0, (float) (4/6.0), 0};
    public static double[] rightTX4 = {(float) (4/6.0),1, 1};
    public static double[] leftBX4 = {0,(float) (2/6.0), 0};
    public static double[] rightBX4 = {(float) (2/6.0), 1, 1};
    public static double[] leftTY4 = {0, 0, 0.5};
    public static double[] rightTY4 = {0,0, 0.5};
    public static double[] leftBY4 = {0.5, 0.5, 1};
    public static double[] rightBY4 = {0.5,  0.5, 1};

    public static double[] left4 = {1, 0, 1};
    public static double[] right4 = {0, 1, 1};
    public static double[] top4 = {1, 1,  0};
    public static double[] bottom4 = {0, 0,  1};

    public static double[] margin4 = {25, 25, 25};
    public static double[] podding4 = {12, 12, 12};
    public static double[] leftId4 = {10};
    public static double[] topId4 = {20,21};
    public static double[] rightId4 = {1};
    public static double[] bottomId4 = {1,2,10,12};
    public static double[] leftIsSame4 = {10};
    public static double[] topIsSame4 = {20, 20};
    public static double[] rightIsSame4 = {0};
    public static double[] bottomIsSame4 = {1,0,11,10};
    public static double[][] model_4 = {
            startX4,startY4,widthX4,heightY4,
            leftTX4,rightTX4,leftBX4,rightBX4,
            leftTY4,rightTY4,leftBY4,rightBY4,
            left4,right4,top4,bottom4,
            margin4,podding4,
            leftId4,topId4,rightId4,bottomId4,
            leftIsSame4,topIsSame4,rightIsSame4,bottomIsSame4
    };

    /**
     * Model 5 is model 4 with the slant mirrored, from (2/6, 0) to (4/6, 0.5). Its id and IsSame
     * lists are identical to model 4's.
     */
    private static double[] startX5 = {0, (float) (2/6.0), 0};
    private static double[] startY5 = {0,0,0.5};
    private static double[] widthX5 = {(float) (4/6.0), (float) (4/6.0), 1};
    private static double[] heightY5 = {0.5, 0.5,0.5};
    private static double[] leftTX5 = {0, (float) (2/6.0), 0};
    private static double[] rightTX5 = {(float) (2/6.0),1,1};
    private static double[] leftBX5 = {0,(float) (4/6.0), 0};
    private static double[] rightBX5 = {(float) (4/6.0), 1, 1};
    private static double[] leftTY5 = {0, 0, 0.5};
    private static double[] rightTY5 = {0, 0, 0.5};
    private static double[] leftBY5 = {0.5, 0.5, 1};
    private static double[] rightBY5 = {0.5, 0.5, 1};

    private static double[] left5 = {1, 0, 1};
    private static double[] right5 = {0, 1, 1};
    private static double[] top5 = {1, 1,  0};
    private static double[] bottom5 = {0, 0,  1};

    private static double[] margin5 = {25, 25, 25};
    private static double[] podding5 = {12, 12, 12};
    private static double[] leftId5 = {10};
    private static double[] topId5 = {20,21};
    private static double[] rightId5 = {1};
    private static double[] bottomId5 = {1,2,10,12};
    private static double[] leftIsSame5 = {10};
    private static double[] topIsSame5 = {20, 20};
    private static double[] rightIsSame5 = {0};
    private static double[] bottomIsSame5 = {1,0,11,10};
    private static double[][] model_5 = {
            startX5,startY5,widthX5,heightY5,
            leftTX5,rightTX5,leftBX5,rightBX5,
            leftTY5,rightTY5,leftBY5,rightBY5,
            left5,right5,top5,bottom5,
            margin5,podding5,
            leftId5,topId5,rightId5,bottomId5,
            leftIsSame5,topIsSame5,rightIsSame5,bottomIsSame5
    };


    /**
     * Model 6 has three full-height tiles with two parallel slants, (1/6, 0) to (1/2, 1) and (1/2,
     * 0) to (5/6, 1). 1/2.0f is exact in float, so only the sixths carry float rounding.
     */
    private static double[] startX6 = {0, (float) (1/6.0), 1/2.0f};
    private static double[] startY6 = {0,0,0};
    private static double[] widthX6 = {(float) (3/6.0), (float) (4/6.0), (float) (3/6.0)};
    private static double[] heightY6 = {1, 1,1};
    private static double[] leftTX6 = {0.0f, (float) (1/6.0), 1/2.0f};
    private static double[] rightTX6 = {(float) (1/6.0),1/2.0f,1};
    private static double[] leftBX6 = {0,1/2.0f, (float) (5/6.0)};
    private static double[] rightBX6 = {1/2.0f, (float) (5/6.0), 1};
    private static double[] leftTY6 = {0, 0, 0};
    private static double[] rightTY6 = {0, 0, 0};
    private static double[] leftBY6 = {1, 1, 1};
    private static double[] rightBY6 = {1, 1, 1};

    private static double[] left6 = {1, 0, 0};
    private static double[] right6 = {0, 0, 1};
    private static double[] top6 = {1, 1,  1};
    private static double[] bottom6 = {1, 1,  1};

    private static double[] margin6 = {25, 25, 25};
    private static double[] podding6 = {12, 12, 12};
    private static double[] leftId6 = {10,21};
    private static double[] topId6 = {};
    private static double[] rightId6 = {1,12};
    private static double[] bottomId6 = {};
    private static double[] leftIsSame6 = {10,20};
    private static double[] topIsSame6 = {};
    private static double[] rightIsSame6 = {0,10};
    private static double[] bottomIsSame6 = {};
    private static double[][] model_6 = {
            startX6,startY6,widthX6,heightY6,
            leftTX6,rightTX6,leftBX6,rightBX6,
            leftTY6,rightTY6,leftBY6,rightBY6,
            left6,right6,top6,bottom6,
            margin6,podding6,
            leftId6,topId6,rightId6,bottomId6,
            leftIsSame6,topIsSame6,rightIsSame6,bottomIsSame6
    };


    /**
     * Model 7 has a full-height left half and two right tiles split by a slant from (0.5, 4/6) to
     * (1, 2/6).
     */
    private static double[] startX7 = {0, 0.5f, 0.5f};
    private static double[] startY7 = {0,0,(float) (2/6.0)};
    private static double[] widthX7 = {0.5f, 0.5f, 0.5f};
    private static double[] heightY7 = {1, (float) (4/6.0), (float) (4/6.0)};
    private static double[] leftTX7 = {0.0f, 0.5f, 0.5f};
    private static double[] rightTX7 = {0.5f,1,1};
    private static double[] leftBX7 = {0,0.5f, 0.5f};
    private static double[] rightBX7 = {0.5f, 1, 1};
    private static double[] leftTY7 = {0, 0, (float) (4/6.0)};
    private static double[] rightTY7 = {0, 0, (float) (2/6.0)};
    private static double[] leftBY7 = {1, (float) (4/6.0), 1};
    private static double[] rightBY7 = {1, (float) (2/6.0), 1};

    private static double[] left7 = {1, 0, 0};
    private static double[] right7 = {0, 1, 1};
    private static double[] top7 = {1, 1,  0};
    private static double[] bottom7 = {1, 0,  1};

    private static double[] margin7 = {25, 25, 25};
    private static double[] podding7 = {12, 12, 12};
    private static double[] leftId7 = {10,12,20,21};
    private static double[] topId7 = {21};
    private static double[] rightId7 = {1,2};
    private static double[] bottomId7 = {12};
    private static double[] leftIsSame7 = {10,11,20,21};
    private static double[] topIsSame7 = {20};
    private static double[] rightIsSame7 = {0,0};
    private static double[] bottomIsSame7 = {10};
}
