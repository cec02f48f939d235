package com.lormevio.commont.utils;

/**
 * Declares the tilt layout tables: the position, size, edge and id arrays for each model,
 * and the model arrays that group them.
 */
public class TiltModelUtils {

    /**
     * Rows 0 to 3 of every model are per-cell bounding boxes with one entry per cell, so all
     * per-cell arrays of a model share one length, two here. Cell 0 spans y 0 to 4/6 and cell 1
     * spans y 2/6 to 1, so the boxes overlap in the band 2/6 to 4/6. The slanted border between
     * the cells runs inside that band, which is why neither box alone is the drawn shape.
     */
    public static double[] startX0 = {0, 0};
    /**
     * (float) (2/6.0) divides in double, rounds to float and widens back, so the stored value is
     * 0.3333333432674408 and not exactly 1/3. Adding startY0[1] and heightY0[1] gives
     * 1.0000000298023224 rather than the exact 1 that the corner rows use, so a box end computed
     * by addition does not compare equal to a corner value.
     */
    public static double[] startY0 = {0, (float) (2/6.0)};
    public static double[] widthX0 = {1, 1};
    public static double[] heightY0 = {(float) (4/6.0), (float) (4/6.0)};
    /**
     * Rows 4 to 11 hold the four corners of each cell's drawn quadrilateral: leftT, rightT, leftB
     * and rightB, with X values in these four arrays and Y values in the next four. They are
     * fractions of the whole frame, not of the cell's box, so a corner on the frame's right side
     * is 1 even when the box starts further left. Both cells here span the full width, so every X
     * corner is 0 or 1.
     */
    public static double[] leftTX0 = {0, 0};
    public static double[] rightTX0 = {1, 1};
    public static double[] leftBX0 = {0, 0};
    public static double[] rightBX0 = {1, 1};
    /**
     * The tilt is in the Y corners: cell 0's bottom runs from 4/6 at the left (leftBY0[0]) to 2/6
     * at the right (rightBY0[0]), and cell 1's top uses the same pair (leftTY0[1] = 4/6,
     * rightTY0[1] = 2/6). Because both cells hold the same float values, the two quadrilaterals
     * meet along one slanted line with no gap or overlap, and editing one side without the other
     * would open a wedge between them.
     */
    public static double[] leftTY0 = {0, (float) (4/6.0)};
    public static double[] rightTY0 = {0, (float) (2/6.0)};
    public static double[] leftBY0 = {(float) (4/6.0), 1};
    public static double[] rightBY0 = {(float) (2/6.0), 1};

    /**
     * Rows 12 to 15 hold 1 or 0 per cell, and in the tables here a 1 marks a side that lies on the
     * frame's outer border. Cell 0 sits at the top, so top0[0] is 1 and bottom0[0] is 0, cell 1
     * has the reverse, and both reach the left and right borders.
     */
    public static double[] left0 = {1, 1};
    public static double[] right0 = {1, 1};
    public static double[] top0 = {1, 0};
    public static double[] bottom0 = {0, 1};

    /**
     * Rows 16 and 17 hold one margin and one podding value per cell; every model in this class
     * repeats 25 and 12 for each cell, so these arrays are one more place where the length must
     * match the cell count.
     */
    public static double[] margin0 = {25,25};
    public static double[] podding0 = {12,12};
    /**
     * Rows 18 to 21 are not per-cell: their length varies from model to model and may be zero, as
     * both the left and right lists are here. The stored numbers are whole values held as doubles.
     * Here only the top and bottom lists hold entries, matching a layout whose one border runs
     * across from left to right, while model_1, whose border runs from top to bottom, fills left
     * and right instead.
     */
    public static double[] leftId0 = {};
    public static double[] topId0 = {10};
    public static double[] rightId0 = {};
    public static double[] bottomId0 = {1};
    /**
     * Rows 22 to 25 pair with rows 18 to 21 side by side: in each model here an IsSame array has
     * exactly as many entries as the Id array for the same side, and entry k of one goes with
     * entry k of the other. Changing the length or order of one without the other breaks that
     * positional pairing.
     */
    public static double[] leftIsSame0 = {};
    public static double[] topIsSame0 = {10};
    public static double[] rightIsSame0 = {};
    public static double[] bottomIsSame0 = {0};
    /**
     * Row order inside a model is fixed at 26 rows and each quantity is found only by its row
     * index, so inserting, dropping or reordering a reference shifts every later row. The
     * initializer stores references, not values, so a later write such as startX0[0] = 0.1 shows
     * up in model_0 and in the model array, while assigning a new array to the field startX0 does
     * not. Moving this line above the arrays would store nulls, since static initializers run in
     * textual order.
     */
    public static double[][] model_0 = {startX0,startY0,widthX0,heightY0,leftTX0,rightTX0,leftBX0,rightBX0,leftTY0,rightTY0,leftBY0,rightBY0,left0,right0,top0,bottom0,margin0,podding0,leftId0,topId0,rightId0,bottomId0,leftIsSame0,topIsSame0,rightIsSame0,bottomIsSame0};


    /**
     * Cells sit side by side here: cell 0's box spans x 0 to 4/6 and cell 1's spans 2/6 to 1, both
     * at full height, so the overlap band is x 2/6 to 4/6.
     */
    public static double[] startX1 = {0, (float) (2/6.0)};
    public static double[] startY1 = {0,0};
    public static double[] widthX1 = {(float) (4/6.0), (float) (4/6.0)};
    public static double[] heightY1 = {1,1};
    /**
     * The shared border slants across the overlap band: cell 0's right edge goes from x 4/6 at the
     * top (rightTX1[0]) to 2/6 at the bottom (rightBX1[0]), and cell 1's left edge repeats that
     * pair in leftTX1[1] and leftBX1[1]. Each cell is therefore a trapezoid; cell 0 is 4/6 wide at
     * the top and 2/6 at the bottom, cell 1 the reverse.
     */
    public static double[] leftTX1 = {0, (float) (4/6.0)};
    public static double[] rightTX1 = {(float) (4/6.0), 1};
    public static double[] leftBX1 = {0, (float) (2/6.0)};
    public static double[] rightBX1 = {(float) (2/6.0), 1};
    public static double[] leftTY1 = {0, 0};
    public static double[] rightTY1 = {0, 0};
    public static double[] leftBY1 = {1, 1};
    public static double[] rightBY1 = {1, 1};

    /**
     * Cell 0 touches the left, top and bottom borders and cell 1 the right, top and bottom ones,
     * since both boxes run the full height.
     */
    public static double[] left1 = {1, 0};
    public static double[] right1 = {0, 1};
    public static double[] top1 = {1, 1};
    public static double[] bottom1 = {1, 1};

    public static double[] margin1 = {25,25};
    public static double[] podding1 = {12,12};
    /**
     * With the border running from top to bottom, the left and right Id lists hold one entry each
     * and the top and bottom lists are empty, the opposite of model_0.
     */
    public static double[] leftId1 = {10};
    public static double[] topId1 = {};
    public static double[] rightId1 = {1};
    public static double[] bottomId1 = {};
    public static double[] leftIsSame1 = {10};
    public static double[] topIsSame1 = {};
    public static double[] rightIsSame1 = {0};
    public static double[] bottomIsSame1 = {};
    /**
     * Unlike model_0, this table and its arrays are private, so code outside the class can reach
     * it only through index 1 of the model array.
     */
    private static double[][] model_1 = {startX1,startY1,widthX1,heightY1,leftTX1,rightTX1,leftBX1,rightBX1,leftTY1,rightTY1,leftBY1,rightBY1,left1,right1,top1,bottom1,margin1,podding1,leftId1,topId1,rightId1,bottomId1,leftIsSame1,topIsSame1,rightIsSame1,bottomIsSame1};


    /**
     * Every row of model_2 except the four X corner arrays matches model_1, so the two tables
     * differ only in which way the border leans.
     */
    private static double[] startX2 = {0, (float) (2/6.0)};
    private static double[] startY2 = {0,0};
    private static double[] widthX2 = {(float) (4/6.0), (float) (4/6.0)};
    private static double[] heightY2 = {1,1};
    /**
     * Here the border runs from x 2/6 at the top to 4/6 at the bottom, the mirror of model_1: cell
     * 0 now has the narrow 2/6 top edge and cell 1 the wide 4/6 one.
     */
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
    /**
     * Spreading the 26 references over several lines changes nothing; the initializer still yields
     * the same fixed row order, and this table sits at index 2 of the model array.
     */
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
     * Three cells: cell 0 is a full-width band over y 0 to 0.5, and cells 1 and 2 share the lower
     * half with boxes x 0 to 4/6 and 2/6 to 1. The level split at 0.5 has no overlap band, since
     * 0.5 ends one box and starts the next.
     */
    public static double[] startX3 = {0, 0, (float) (2/6.0)};
    public static double[] startY3 = {0, 0.5,0.5};
    public static double[] widthX3 = {1, (float) (4/6.0), (float) (4/6.0)};
    public static double[] heightY3 = {0.5, 0.5,0.5};
    /**
     * Only the lower border slants: cell 1's right edge runs from x 4/6 at y 0.5 to 2/6 at the
     * bottom, and cell 2's left edge repeats those values. Cell 0 keeps plain corners at 0 and 1.
     */
    public static double[] leftTX3 = {0, 0,(float) (4/6.0)};
    public static double[] rightTX3 = {1, (float) (4/6.0),1};
    public static double[] leftBX3 = {0, 0,(float) (2/6.0)};
    public static double[] rightBX3 = {1, (float) (2/6.0), 1};
    /**
     * Every Y corner at the split is exactly 0.5, which keeps the border between the top band and
     * the lower pair level while the vertical one tilts.
     */
    public static double[] leftTY3 = {0, 0.5, 0.5};
    public static double[] rightTY3 = {0,0.5, 0.5};
    public static double[] leftBY3 = {0.5, 1, 1};
    public static double[] rightBY3 = {0.5,  1, 1};

    /**
     * Cell 0 touches top, left and right; cell 1 touches left and bottom; cell 2 touches right and
     * bottom; no cell has all four flags set.
     */
    public static double[] left3 = {1, 1, 0};
    public static double[] right3 = {1, 0, 1};
    public static double[] top3 = {1, 0, 0};
    public static double[] bottom3 = {0, 1, 1};

    public static double[] margin3 = {25, 25, 25};
    public static double[] podding3 = {12, 12, 12};
    /**
     * The four Id lists here hold 1, 4, 1 and 2 entries, and the IsSame lists below have the same
     * counts side by side; model_9 repeats all eight lists unchanged.
     */
    public static double[] leftId3 = {21};
    public static double[] topId3 = {10, 12, 20, 21};
    public static double[] rightId3 = {12};
    public static double[] bottomId3 = {1, 2};
    public static double[] leftIsSame3 = {20};
    public static double[] topIsSame3 = {10, 11, 20, 21};
    public static double[] rightIsSame3 = {10};
    public static double[] bottomIsSame3 = {0, 0};
    /**
     * model_3 is public like model_0 and sits at index 3 of the model array, the first of the
     * three-cell layouts.
     */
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
     * Upside-down counterpart of model_3's arrangement: cells 0 and 1 share the top half with
     * boxes x 0 to 4/6 and 2/6 to 1, and cell 2 is a full-width band from y 0.5 to 1.
     */
    public static double[] startX4 = {0, (float) (2/6.0), 0};
    public static double[] startY4 = {0, 0,  0.5};
    public static double[] widthX4 = {(float) (4/6.0), (float) (4/6.0), 1};
    public static double[] heightY4 = {0.5, 0.5,0.5};
    /**
     * The upper border runs from x 4/6 at the top edge to 2/6 at y 0.5; cell 0's right corners and
     * cell 1's left corners carry the same two values.
     */
    public static double[] leftTX4 = {0, (float) (4/6.0), 0};
    public static double[] rightTX4 = {(float) (4/6.0),1, 1};
    public static double[] leftBX4 = {0,(float) (2/6.0), 0};
    public static double[] rightBX4 = {(float) (2/6.0), 1, 1};
    public static double[] leftTY4 = {0, 0, 0.5};
    public static double[] rightTY4 = {0,0, 0.5};
    public static double[] leftBY4 = {0.5, 0.5, 1};
    public static double[] rightBY4 = {0.5,  0.5, 1};

    /**
     * Cells 0 and 1 touch the top border and cell 2 the bottom one; left is set for cells 0 and 2
     * and right for cells 1 and 2.
     */
    public static double[] left4 = {1, 0, 1};
    public static double[] right4 = {0, 1, 1};
    public static double[] top4 = {1, 1,  0};
    public static double[] bottom4 = {0, 0,  1};

    public static double[] margin4 = {25, 25, 25};
    public static double[] podding4 = {12, 12, 12};
    public static double[] leftId4 = {10};
    public static double[] topId4 = {20,21};
    public static double[] rightId4 = {1};
    /**
     * The four-entry list is the bottom one here, while model_3 keeps its four entries in the top
     * list.
     */
    public static double[] bottomId4 = {1,2,10,12};
    public static double[] leftIsSame4 = {10};
    public static double[] topIsSame4 = {20, 20};
    public static double[] rightIsSame4 = {0};
    public static double[] bottomIsSame4 = {1,0,11,10};
    /**
     * model_4 is public and sits at index 4 of the model array.
     */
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
     * Every row of model_5 except the X corners matches model_4, so boxes, flags, margins and
     * lists are the same.
     */
    private static double[] startX5 = {0, (float) (2/6.0), 0};
    private static double[] startY5 = {0,0,0.5};
    private static double[] widthX5 = {(float) (4/6.0), (float) (4/6.0), 1};
    private static double[] heightY5 = {0.5, 0.5,0.5};
    /**
     * The upper border leans the other way from model_4: it starts at x 2/6 on the top edge and
     * reaches 4/6 at y 0.5.
     */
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
    /**
     * model_5 is private and sits at index 5 of the model array.
     */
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
     * Three full-height columns with boxes x 0 to 1/2, 1/6 to 5/6 and 1/2 to 1, so neighbouring
     * boxes overlap by 1/3 of the width. 1/2.0f is float division and gives exactly 0.5, unlike
     * the rounded (float) thirds beside it.
     */
    private static double[] startX6 = {0, (float) (1/6.0), 1/2.0f};
    private static double[] startY6 = {0,0,0};
    private static double[] widthX6 = {(float) (3/6.0), (float) (4/6.0), (float) (3/6.0)};
    private static double[] heightY6 = {1, 1,1};
    /**
     * Two parallel borders: the first runs from x 1/6 at the top to 1/2 at the bottom and the
     * second from 1/2 to 5/6. The middle cell is therefore a parallelogram 1/3 wide at the top
     * (1/6 to 1/2) and at the bottom (1/2 to 5/6), while the outer cells are trapezoids.
     */
    private static double[] leftTX6 = {0.0f, (float) (1/6.0), 1/2.0f};
    private static double[] rightTX6 = {(float) (1/6.0),1/2.0f,1};
    private static double[] leftBX6 = {0,1/2.0f, (float) (5/6.0)};
    private static double[] rightBX6 = {1/2.0f, (float) (5/6.0), 1};
    private static double[] leftTY6 = {0, 0, 0};
    private static double[] rightTY6 = {0, 0, 0};
    private static double[] leftBY6 = {1, 1, 1};
    private static double[] rightBY6 = {1, 1, 1};

    /**
     * The middle cell touches only the top and bottom borders, so its left and right flags are
     * both 0.
     */
    private static double[] left6 = {1, 0, 0};
    private static double[] right6 = {0, 0, 1};
    private static double[] top6 = {1, 1,  1};
    private static double[] bottom6 = {1, 1,  1};

    private static double[] margin6 = {25, 25, 25};
    private static double[] podding6 = {12, 12, 12};
    /**
     * Two borders give two entries in each of the left and right lists, and the top and bottom
     * lists are empty, as in the other side-by-side layouts; model_10 reuses all eight lists.
     */
    private static double[] leftId6 = {10,21};
    private static double[] topId6 = {};
    private static double[] rightId6 = {1,12};
    private static double[] bottomId6 = {};
    private static double[] leftIsSame6 = {10,20};
    private static double[] topIsSame6 = {};
    private static double[] rightIsSame6 = {0,10};
    private static double[] bottomIsSame6 = {};
    /**
     * model_6 sits at index 6 of the model array.
     */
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
     * These decimals are float values widened to double, the same numbers that (float) (2/6.0) and
     * (float) (4/6.0) produce elsewhere. Cell 0 fills the left half at full height; cells 1 and 2
     * share the right half with boxes y 0 to 2/3 and 1/3 to 1.
     */
    private static double[] startX7 = {0, 0.5, 0.5};
    private static double[] startY7 = {0, 0, 0.3333333432674408};
    private static double[] widthX7 = {0.5, 0.5, 0.5};
    private static double[] heightY7 = {1, 0.6666666865348816, 0.6666666865348816};
    private static double[] leftTX7 = {0, 0.5, 0.5};
    private static double[] rightTX7 = {0.5, 1, 1};
    private static double[] leftBX7 = {0, 0.5, 0.5};
    private static double[] rightBX7 = {0.5, 1, 1};
    /**
     * In the right half the border runs from y 2/3 at x 0.5 to 1/3 at x 1, carried by cell 1's
     * bottom corners and cell 2's top corners.
     */
    private static double[] leftTY7 = {0, 0, 0.6666666865348816};
    private static double[] rightTY7 = {0, 0, 0.3333333432674408};
    private static double[] leftBY7 = {1, 0.6666666865348816, 1};
    private static double[] rightBY7 = {1, 0.3333333432674408, 1};
    /**
     * Cell 0 touches left, top and bottom; cell 1 touches right and top; cell 2 touches right and
     * bottom.
     */
    private static double[] left7 = {1, 0, 0};
    private static double[] right7 = {0, 1, 1};
    private static double[] top7 = {1, 1, 0};
    private static double[] bottom7 = {1, 0, 1};
    private static double[] margin7 = {25, 25, 25};
    private static double[] podding7 = {12, 12, 12};
    /**
     * Four left entries, one top, two right and one bottom; model_34 repeats these lists with the
     * border tilted the other way.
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
     * model_7 sits at index 7 of the model array.
     */
    private static double[][] model_7 = {startX7, startY7, widthX7, heightY7, leftTX7, rightTX7, leftBX7, rightBX7, leftTY7, rightTY7, leftBY7, rightBY7, left7, right7, top7, bottom7, margin7, podding7, leftId7, topId7, rightId7, bottomId7, leftIsSame7, topIsSame7, rightIsSame7, bottomIsSame7};
    /**
     * Three full-width bands with boxes y 0 to 0.4, 0.2 to 0.8 and 0.6 to 1, each box overlapping
     * the next by 0.2.
     */
    private static double[] startX8 = {0, 0, 0};
    private static double[] startY8 = {0, 0.20000000298023224, 0.6000000238418579};
    private static double[] widthX8 = {1, 1, 1};
    private static double[] heightY8 = {0.4000000059604645, 0.6000000238418579, 0.4000000059604645};
    private static double[] leftTX8 = {0, 0, 0};
    private static double[] rightTX8 = {1, 1, 1};
    private static double[] leftBX8 = {0, 0, 0};
    private static double[] rightBX8 = {1, 1, 1};
    /**
     * The two borders tilt in opposite directions: the upper one goes from y 0.4 at the left to
     * 0.2 at the right, the lower from 0.6 to 0.8. The middle cell is thus 0.2 tall at its left
     * side (0.4 to 0.6) and 0.6 tall at its right (0.2 to 0.8).
     */
    private static double[] leftTY8 = {0, 0.4000000059604645, 0.6000000238418579};
    private static double[] rightTY8 = {0, 0.20000000298023224, 0.800000011920929};
    private static double[] leftBY8 = {0.4000000059604645, 0.6000000238418579, 1};
    private static double[] rightBY8 = {0.20000000298023224, 0.800000011920929, 1};
    /**
     * All three bands touch both side borders; only cell 0 touches the top and only cell 2 the
     * bottom.
     */
    private static double[] left8 = {1, 1, 1};
    private static double[] right8 = {1, 1, 1};
    private static double[] top8 = {1, 0, 0};
    private static double[] bottom8 = {0, 0, 1};
    private static double[] margin8 = {25, 25, 25};
    private static double[] podding8 = {12, 12, 12};
    private static double[] leftId8 = {};
    /**
     * Stacked bands fill the top and bottom lists with two entries each and leave left and right
     * empty; model_33 reuses these lists.
     */
    private static double[] topId8 = {10, 21};
    private static double[] rightId8 = {};
    private static double[] bottomId8 = {1, 12};
    private static double[] leftIsSame8 = {};
    private static double[] topIsSame8 = {10, 20};
    private static double[] rightIsSame8 = {};
    private static double[] bottomIsSame8 = {0, 10};
    /**
     * model_8 sits at index 8 of the model array.
     */
    private static double[][] model_8 = {startX8, startY8, widthX8, heightY8, leftTX8, rightTX8, leftBX8, rightBX8, leftTY8, rightTY8, leftBY8, rightBY8, left8, right8, top8, bottom8, margin8, podding8, leftId8, topId8, rightId8, bottomId8, leftIsSame8, topIsSame8, rightIsSame8, bottomIsSame8};
    /**
     * Same cell arrangement as model_3, but the top band is only 1/3 tall: cell 0 covers y 0 to
     * 1/3, and cells 1 and 2 cover 1/3 to 1 with boxes x 0 to 2/3 and 1/3 to 1.
     */
    private static double[] startX9 = {0, 0, 0.3333333432674408};
    private static double[] startY9 = {0, 0.3333333432674408, 0.3333333432674408};
    private static double[] widthX9 = {1, 0.6666666865348816, 0.6666666865348816};
    private static double[] heightY9 = {0.3333333432674408, 0.6666666865348816, 0.6666666865348816};
    /**
     * The lower border starts at x 1/3 on y 1/3 and ends at 2/3 on the bottom, leaning opposite to
     * model_3's border from 4/6 to 2/6.
     */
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
    /**
     * All eight Id and IsSame lists equal model_3's, so the two tables differ only in geometry.
     */
    private static double[] leftId9 = {21};
    private static double[] topId9 = {10, 12, 20, 21};
    private static double[] rightId9 = {12};
    private static double[] bottomId9 = {1, 2};
    private static double[] leftIsSame9 = {20};
    private static double[] topIsSame9 = {10, 11, 20, 21};
    private static double[] rightIsSame9 = {10};
    private static double[] bottomIsSame9 = {0, 0};
    /**
     * model_9 sits at index 9 of the model array.
     */
    private static double[][] model_9 = {startX9, startY9, widthX9, heightY9, leftTX9, rightTX9, leftBX9, rightBX9, leftTY9, rightTY9, leftBY9, rightBY9, left9, right9, top9, bottom9, margin9, podding9, leftId9, topId9, rightId9, bottomId9, leftIsSame9, topIsSame9, rightIsSame9, bottomIsSame9};
    /**
     * Same boxes as model_6, written as widened float decimals: x 0 to 0.5, 1/6 to 5/6, and 0.5 to
     * 1.
     */
    private static double[] startX10 = {0, 0.1666666716337204, 0.5};
    private static double[] startY10 = {0, 0, 0};
    private static double[] widthX10 = {0.5, 0.6666666865348816, 0.5};
    private static double[] heightY10 = {1, 1, 1};
    /**
     * Borders here run from x 0.5 at the top to 1/6 at the bottom and from 5/6 to 0.5, the mirror
     * image of model_6's borders. 0.8333333134651184 is the float value of 5/6 widened to double.
     */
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
    /**
     * Lists equal model_6's entry for entry.
     */
    private static double[] leftId10 = {10, 21};
    private static double[] topId10 = {};
    private static double[] rightId10 = {1, 12};
    private static double[] bottomId10 = {};
    private static double[] leftIsSame10 = {10, 20};
    private static double[] topIsSame10 = {};
    private static double[] rightIsSame10 = {0, 10};
    private static double[] bottomIsSame10 = {};
    /**
     * model_10 sits at index 10; index 11 holds model_20, so table number and index differ until
     * model_28.
     */
    private static double[][] model_10 = {startX10, startY10, widthX10, heightY10, leftTX10, rightTX10, leftBX10, rightBX10, leftTY10, rightTY10, leftBY10, rightBY10, left10, right10, top10, bottom10, margin10, podding10, leftId10, topId10, rightId10, bottomId10, leftIsSame10, topIsSame10, rightIsSame10, bottomIsSame10};
    /**
     * Four cells in two columns and two rows, each box half the width and 2/3 of the height, so
     * the rows y 0 to 2/3 and 1/3 to 1 overlap by 1/3.
     */
    private static double[] startX20 = {0, 0.5, 0, 0.5};
    private static double[] startY20 = {0, 0, 0.3333333432674408, 0.3333333432674408};
    private static double[] widthX20 = {0.5, 0.5, 0.5, 0.5};
    private static double[] heightY20 = {0.6666666865348816, 0.6666666865348816, 0.6666666865348816, 0.6666666865348816};
    private static double[] leftTX20 = {0, 0.5, 0, 0.5};
    private static double[] rightTX20 = {0.5, 1, 0.5, 1};
    private static double[] leftBX20 = {0, 0.5, 0, 0.5};
    private static double[] rightBX20 = {0.5, 1, 0.5, 1};
    /**
     * Each column repeats the same tilt, from y 2/3 at its left side to 1/3 at its right. At x 0.5
     * the border therefore jumps: cell 0's bottom ends at 1/3 while cell 1's bottom starts at 2/3,
     * giving a saw-tooth line across the frame.
     */
    private static double[] leftTY20 = {0, 0, 0.6666666865348816, 0.6666666865348816};
    private static double[] rightTY20 = {0, 0, 0.3333333432674408, 0.3333333432674408};
    private static double[] leftBY20 = {0.6666666865348816, 0.6666666865348816, 1, 1};
    private static double[] rightBY20 = {0.3333333432674408, 0.3333333432674408, 1, 1};
    /**
     * Cells 0 and 2 touch the left border and cells 1 and 3 the right; the top row touches the top
     * and the bottom row the bottom.
     */
    private static double[] left20 = {1, 0, 1, 0};
    private static double[] right20 = {0, 1, 0, 1};
    private static double[] top20 = {1, 1, 0, 0};
    private static double[] bottom20 = {0, 0, 1, 1};
    private static double[] margin20 = {25, 25, 25, 25};
    private static double[] podding20 = {12, 12, 12, 12};
    /**
     * Six left entries, two top, six right and two bottom. The lists are not sorted (32, 31, 30
     * here), and model_12 holds the same Id and IsSame pairs in another order, so each Id entry
     * has to stay with the IsSame entry at its position.
     */
    private static double[] leftId20 = {10, 12, 13, 32, 31, 30};
    private static double[] topId20 = {20, 31};
    private static double[] rightId20 = {1, 2, 3, 21, 23, 20};
    private static double[] bottomId20 = {2, 13};
    private static double[] leftIsSame20 = {10, 10, 11, 30, 31, 30};
    private static double[] topIsSame20 = {20, 30};
    private static double[] rightIsSame20 = {0, 1, 0, 20, 20, 21};
    private static double[] bottomIsSame20 = {0, 10};
    /**
     * model_20 sits at index 11 of the model array, ahead of model_11.
     */
    private static double[][] model_20 = {startX20, startY20, widthX20, heightY20, leftTX20, rightTX20, leftBX20, rightBX20, leftTY20, rightTY20, leftBY20, rightBY20, left20, right20, top20, bottom20, margin20, podding20, leftId20, topId20, rightId20, bottomId20, leftIsSame20, topIsSame20, rightIsSame20, bottomIsSame20};
    /**
     * Cell 0 fills the left half at full height; cells 1, 2 and 3 share the right half with boxes
     * y 0 to 0.4, 0.2 to 0.8 and 0.6 to 1.
     */
    private static double[] startX11 = {0, 0.5, 0.5, 0.5};
    private static double[] startY11 = {0, 0, 0.20000000298023224, 0.6000000238418579};
    private static double[] widthX11 = {0.5, 0.5, 0.5, 0.5};
    private static double[] heightY11 = {1, 0.4000000059604645, 0.6000000238418579, 0.4000000059604645};
    private static double[] leftTX11 = {0, 0.5, 0.5, 0.5};
    private static double[] rightTX11 = {0.5, 1, 1, 1};
    private static double[] leftBX11 = {0, 0.5, 0.5, 0.5};
    private static double[] rightBX11 = {0.5, 1, 1, 1};
    /**
     * Both right-half borders have y decreasing by 0.2 from left to right: the upper goes from 0.4
     * at x 0.5 to 0.2 at x 1 and the lower from 0.8 to 0.6. Cell 2 is thus a parallelogram 0.4
     * tall on both sides.
     */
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
    /**
     * Nine left entries against three right and two each on top and bottom; model_43 and model_44
     * use these lists unchanged.
     */
    private static double[] leftId11 = {10, 12, 13, 20, 21, 23, 30, 31, 32};
    private static double[] topId11 = {21, 32};
    private static double[] rightId11 = {1, 2, 3};
    private static double[] bottomId11 = {12, 23};
    private static double[] leftIsSame11 = {10, 11, 11, 20, 21, 21, 30, 31, 32};
    private static double[] topIsSame11 = {20, 30};
    private static double[] rightIsSame11 = {0, 0, 0};
    private static double[] bottomIsSame11 = {10, 20};
    /**
     * model_11 sits at index 13 of the model array.
     */
    private static double[][] model_11 = {startX11, startY11, widthX11, heightY11, leftTX11, rightTX11, leftBX11, rightBX11, leftTY11, rightTY11, leftBY11, rightBY11, left11, right11, top11, bottom11, margin11, podding11, leftId11, topId11, rightId11, bottomId11, leftIsSame11, topIsSame11, rightIsSame11, bottomIsSame11};
    /**
     * Two columns whose rows split at different heights: the left boxes cover y 0 to 2/3 and 0.5
     * to 1, the right boxes y 0 to 0.5 and 1/3 to 1.
     */
    private static double[] startX12 = {0, 0.5, 0, 0.5};
    private static double[] startY12 = {0, 0, 0.5, 0.3333333432674408};
    private static double[] widthX12 = {0.5, 0.5, 0.5, 0.5};
    private static double[] heightY12 = {0.6666666865348816, 0.5, 0.5, 0.6666666865348816};
    private static double[] leftTX12 = {0, 0.5, 0, 0.5};
    private static double[] rightTX12 = {0.5, 1, 0.5, 1};
    private static double[] leftBX12 = {0, 0.5, 0, 0.5};
    private static double[] rightBX12 = {0.5, 1, 0.5, 1};
    /**
     * The border is one straight line across the frame: y goes from 2/3 at x 0 to 0.5 at x 0.5
     * (cell 0's bottom, cell 2's top) and on to 1/3 at x 1 (cell 1's bottom, cell 3's top),
     * changing by 1/6 per half width. That is why the columns need different box heights, unlike
     * model_20.
     */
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
    /**
     * These lists hold the same Id and IsSame pairs as model_20 in a different order; for instance
     * 12 sits beside 10 and 13 beside 11 in both tables.
     */
    private static double[] leftId12 = {10, 13, 12, 30, 31, 32};
    private static double[] topId12 = {20, 31};
    private static double[] rightId12 = {1, 2, 3, 20, 21, 23};
    private static double[] bottomId12 = {2, 13};
    private static double[] leftIsSame12 = {10, 11, 10, 30, 31, 30};
    private static double[] topIsSame12 = {20, 30};
    private static double[] rightIsSame12 = {0, 1, 0, 21, 20, 20};
    private static double[] bottomIsSame12 = {0, 10};
    /**
     * model_12 sits at index 14 of the model array.
     */
    private static double[][] model_12 = {startX12, startY12, widthX12, heightY12, leftTX12, rightTX12, leftBX12, rightBX12, leftTY12, rightTY12, leftBY12, rightBY12, left12, right12, top12, bottom12, margin12, podding12, leftId12, topId12, rightId12, bottomId12, leftIsSame12, topIsSame12, rightIsSame12, bottomIsSame12};

    /**
     * 1f / 3f divides in float, so these match the (float) thirds used elsewhere. Three bands of
     * height 1/3: cell 0 on top, cells 1 and 2 in the middle with boxes x 0 to 2/3 and 1/3 to 1,
     * and cell 3 at the bottom.
     */
    private static double[] startX13 = {0.0f, 0.0f, 1f / 3f, 0f};
    private static double[] startY13 = {0f, 1f / 3f, 1f / 3f, 2f / 3f};
    private static double[] widthX13 = {1f, 2f / 3f, 2f / 3f, 1f};
    private static double[] heightY13 = {1f / 3f, 1f / 3f, 1f / 3f, 1f / 3f};

    /**
     * Only the middle border tilts, from x 2/3 at y 1/3 to 1/3 at y 2/3; the top and bottom bands
     * keep full-width rectangles.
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
     * Each middle cell touches one side border only, cell 1 the left and cell 2 the right, while
     * the outer bands touch three borders each.
     */
    private static double[] left13 = {1f, 1f, 0f, 1f};
    private static double[] right13 = {1f, 0f, 1f, 1f};
    private static double[] top13 = {1f, 0f, 0f, 0f};
    private static double[] bottom13 = {0f, 0f, 0f, 1f};

    /**
     * 25.0d and 12.0d are the same values as the plain 25 and 12 in other tables.
     */
    private static double[] margin13 = {25.0d, 25.0d, 25.0d, 25.0d};
    private static double[] podding13 = {12.0d, 12.0d, 12.0d, 12.0d};

    /**
     * One left and one right entry for the single tilted border, and six entries in each of the
     * top and bottom lists.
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
     * model_13 sits at index 15 of the model array.
     */
    private static double[][] model_13 = {startX13, startY13, widthX13, heightY13, leftTX13, rightTX13,
            leftBX13, rightBX13, leftTY13, rightTY13, leftBY13, rightBY13, left13, right13,
            top13, bottom13, margin13, podding13, leftId13, topId13, rightId13, bottomId13,
            leftIsSame13, topIsSame13, rightIsSame13, bottomIsSame13};


    /**
     * Two rows of two: top boxes x 0 to 2/3 and 0.5 to 1, bottom boxes x 0 to 0.5 and 1/3 to 1,
     * each half the height.
     */
    private static double[] startX14 = {0.0f, 0.5f, 0f, 1f / 3f};
    private static double[] startY14 = {0f, 0f, 0.5f, 0.5f};
    private static double[] widthX14 = {2f / 3f, 0.5f, 0.5f, 2f / 3f};
    private static double[] heightY14 = {0.5f, 0.5f, 0.5f, 0.5f};

    /**
     * The two row borders form one straight line: the top one runs from x 2/3 at y 0 to 0.5 at y
     * 0.5, and the bottom one continues from 0.5 to 1/3 at y 1. Because they meet at (0.5, 0.5),
     * the top and bottom boxes start at different x.
     */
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

    /**
     * Same pairs as model_21, model_40, model_41 and model_42, with the first three bottom entries
     * in another order.
     */
    private static double[] leftId14 = {10.0d, 32.0d};
    private static double[] topId14 = {20.0d, 21.0d, 23.0d, 31.0d, 30.0d, 32.0d};
    private static double[] rightId14 = {1.0d, 23.0d};
    private static double[] bottomId14 = {2.0d, 1.0d, 3.0d, 10.0d, 12.0d, 13.0d};

    private static double[] leftIsSame14 = {10.0d, 30.0d};
    private static double[] topIsSame14 = {20.0d, 20.0d, 21.0d, 30.0d, 30.0d, 31.0d};
    private static double[] rightIsSame14 = {0.0d, 20.0d};
    private static double[] bottomIsSame14 = {0.0d, 1.0d, 0.0d, 11.0d, 10.0d, 10.0d};

    /**
     * model_14 sits at index 16; index 17 holds model_22.
     */
    private static double[][] model_14 = {startX14, startY14, widthX14, heightY14, leftTX14, rightTX14,
            leftBX14, rightBX14, leftTY14, rightTY14, leftBY14, rightBY14, left14, right14,
            top14, bottom14, margin14, podding14, leftId14, topId14, rightId14, bottomId14,
            leftIsSame14, topIsSame14, rightIsSame14, bottomIsSame14};



    /**
     * Three columns of width 1/3: the outer columns each hold two cells with boxes y 0 to 3/5 and
     * 2/5 to 1, and cell 2 fills the middle column at full height.
     */
    private static double[] startX15 = {0.0f, 0.0f, 1f / 3f, 2f / 3f, 2f / 3f};
    private static double[] startY15 = {0.0f, 2f / 5f, 0f, 0f, 2f / 5f};
    private static double[] widthX15 = {1f / 3f, 1f / 3f, 1f / 3f, 1f / 3f, 1f / 3f};
    private static double[] heightY15 = {3f / 5f, 3f / 5f, 1f, 3f / 5f, 3f / 5f};

    private static double[] leftTX15 = {0f, 0f, 1f / 3f, 2f / 3f, 2f / 3f};
    private static double[] rightTX15 = {1f / 3f, 1f / 3f, 2f / 3f, 1f, 1f};
    private static double[] leftBX15 = {0f, 0f, 1f / 3f, 2f / 3f, 2f / 3f};
    private static double[] rightBX15 = {1f / 3f, 1f / 3f, 2f / 3f, 1f, 1f};
    /**
     * Both outer columns tilt the same way, from y 3/5 at the column's left side to 2/5 at its
     * right, and cell 2 between them has no tilted side. 3f / 5f is float division, widened when
     * stored.
     */
    private static double[] leftTY15 = {0f, 3f / 5f, 0f, 0f, 3f / 5f};
    private static double[] rightTY15 = {0f, 2f / 5f, 0f, 0f, 2f / 5f};
    private static double[] leftBY15 = {3f / 5f, 1f, 1f, 3f / 5f, 1f};
    private static double[] rightBY15 = {2f / 5f, 1f, 1f, 2f / 5f, 1f};

    /**
     * Cell 2 touches only the top and bottom; besides it, cells 0 and 3 touch the top and cells 1
     * and 4 the bottom.
     */
    private static double[] left15 = {1f, 1f, 0f, 0f, 0f};
    private static double[] right15 = {0f, 0f, 0f, 1f, 1f};
    private static double[] top15 = {1f, 0f, 1f, 1f, 0f};
    private static double[] bottom15 = {0f, 1f, 1f, 0f, 1f};

    private static double[] margin15 = {25.0d, 25.0d, 25.0d, 25.0d, 25.0d};
    private static double[] podding15 = {12.0d, 12.0d, 12.0d, 12.0d, 12.0d};

    /**
     * Six left and six right entries, two top and two bottom; model_47 repeats these lists.
     */
    private static double[] leftId15 = {20.0d, 21.0d, 32.0d, 34.0d, 42.0d, 43.0d};
    private static double[] topId15 = {10.0d, 43.0d};
    private static double[] rightId15 = {2.0d, 1.0d, 12.0d, 10.0d, 23.0d, 24.0d};
    private static double[] bottomId15 = {1.0d, 34.0d};

    private static double[] leftIsSame15 = {20.0d, 20.0d, 30.0d, 31.0d, 40.0d, 41.0d};
    private static double[] topIsSame15 = {10.0d, 40.0d};
    private static double[] rightIsSame15 = {0.0d, 1.0d, 10.0d, 11.0d, 20.0d, 20.0d};
    private static double[] bottomIsSame15 = {0.0d, 30.0d};

    /**
     * model_15 sits at index 18, the first five-cell table.
     */
    private static double[][] model_15 = {startX15, startY15, widthX15, heightY15, leftTX15, rightTX15,
            leftBX15, rightBX15, leftTY15, rightTY15, leftBY15, rightBY15, left15, right15,
            top15, bottom15, margin15, podding15, leftId15, topId15, rightId15, bottomId15,
            leftIsSame15, topIsSame15, rightIsSame15, bottomIsSame15};


    /**
     * Two half-width columns: the left holds cells 0 and 1 with boxes y 0 to 2/3 and 1/3 to 1, the
     * right holds cells 2, 3 and 4 with boxes y 0 to 2/5, 1/5 to 4/5 and 3/5 to 1.
     */
    private static double[] startX16 = {0.0f, 0.0f, 1f / 2f, 1f / 2f, 1f / 2f};
    private static double[] startY16 = {0f, 1f / 3f, 0f, 1f / 5f, 3f / 5f};
    private static double[] widthX16 = {1f / 2f, 1f / 2f, 1f / 2f, 1f / 2f, 1f / 2f};
    private static double[] heightY16 = {2f / 3f, 2f / 3f, 2f / 5f, 3f / 5f, 2f / 5f};

    private static double[] leftTX16 = {0f, 0f, 1f / 2f, 1f / 2f, 1f / 2f};
    private static double[] rightTX16 = {1f / 2f, 1f / 2f, 1f, 1f, 1f};
    private static double[] leftBX16 = {0f, 0f, 1f / 2f, 1f / 2f, 1f / 2f};
    private static double[] rightBX16 = {1f / 2f, 1f / 2f, 1f, 1f, 1f};
    /**
     * The left border goes from y 2/3 to 1/3 across its column; the right column's two borders go
     * from 2/5 to 1/5 and from 4/5 to 3/5. Cell 3 is therefore 2/5 tall on both sides, and the
     * borders do not line up at x 1/2.
     */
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

    /**
     * The left list has twelve entries and the right list eight, each matched position by position
     * in the IsSame arrays below.
     */
    private static double[] leftId16 = {20.0d, 21.0d, 23.0d, 24.0d, 30.0d, 31.0d, 32.0d, 34.0d, 40.0d, 41.0d, 42.0d, 43.0d};
    private static double[] topId16 = {10.0d, 32.0d, 43.0d};
    private static double[] rightId16 = {1.0d, 2.0d, 3.0d, 4.0d, 10.0d, 12.0d, 13.0d, 14.0d};
    private static double[] bottomId16 = {1.0d, 23.0d, 34.0d};

    private static double[] leftIsSame16 = {20.0d, 20.0d, 21.0d, 21.0d, 30.0d, 30.0d, 31.0d, 31.0d, 40.0d, 40.0d, 41.0d, 41.0d};
    private static double[] topIsSame16 = {10.0d, 30.0d, 40.0d};
    private static double[] rightIsSame16 = {1.0d, 0.0d, 0.0d, 0.0d, 11.0d, 10.0d, 10.0d, 10.0d};
    private static double[] bottomIsSame16 = {0.0d, 20.0d, 30.0d};

    /**
     * model_16 sits at index 19.
     */
    private static double[][] model_16 = {startX16, startY16, widthX16, heightY16, leftTX16, rightTX16,
            leftBX16, rightBX16, leftTY16, rightTY16, leftBY16, rightBY16, left16, right16,
            top16, bottom16, margin16, podding16, leftId16, topId16, rightId16, bottomId16,
            leftIsSame16, topIsSame16, rightIsSame16, bottomIsSame16};


    /**
     * Top row of three cells with boxes x 0 to 1/2, 1/4 to 3/4 and 1/2 to 1; bottom row of two
     * with boxes x 0 to 1/2 and 1/4 to 1; each row is half the height.
     */
    private static double[] startX17 = {0.0f, 1f / 4f, 1f / 2f, 0f, 1f / 4f};
    private static double[] startY17 = {0f, 0f, 0f, 1f / 2f, 1f / 2f};
    private static double[] widthX17 = {1f / 2f, 1f / 2f, 1f / 2f, 1f / 2f, 3f / 4f};
    private static double[] heightY17 = {1f / 2f, 1f / 2f, 1f / 2f, 1f / 2f, 1f / 2f};

    /**
     * Every border leans the same way by 1/4 over half the height: in the top row from x 1/2 to
     * 1/4 and from 3/4 to 1/2 going down, in the bottom row from 1/2 to 1/4. The top middle cell
     * is a parallelogram 1/4 wide.
     */
    private static double[] leftTX17 = {0f, 1f / 2f, 3f / 4f, 0f, 1f / 2f};
    private static double[] rightTX17 = {1f / 2f, 3f / 4f, 1f, 1f / 2f, 1f};
    private static double[] leftBX17 = {0f, 1f / 4f, 1f / 2f, 0f, 1f / 4f};
    private static double[] rightBX17 = {1f / 4f, 1f / 2f, 1f, 1f / 4f, 1f};
    private static double[] leftTY17 = {0f, 0f, 0f, 1f / 2f, 1f / 2f};
    private static double[] rightTY17 = {0f, 0f, 0f, 1f / 2f, 1f / 2f};
    private static double[] leftBY17 = {1f / 2f, 1f / 2f, 1f / 2f, 1f, 1f};
    private static double[] rightBY17 = {1f / 2f, 1f / 2f, 1f / 2f, 1f, 1f};

    /**
     * Cells 0 and 3 touch the left border and cells 2 and 4 the right; cell 1 touches only the
     * top.
     */
    private static double[] left17 = {1f, 0f, 0f, 1f, 0f};
    private static double[] right17 = {0f, 0f, 1f, 0f, 1f};
    private static double[] top17 = {1f, 1f, 1f, 0f, 0f};
    private static double[] bottom17 = {0f, 0f, 0f, 1f, 1f};

    private static double[] margin17 = {25.0d, 25.0d, 25.0d, 25.0d, 25.0d};
    private static double[] podding17 = {12.0d, 12.0d, 12.0d, 12.0d, 12.0d};

    /**
     * Three left and three right entries, eight top and twelve bottom; model_23 and model_27 use
     * identical lists.
     */
    private static double[] leftId17 = {10.0d, 21.0d, 43.0d};
    private static double[] topId17 = {30.0d, 31.0d, 32.0d, 34.0d, 43.0d, 42.0d, 41.0d, 40.0d};
    private static double[] rightId17 = {1.0d, 12.0d, 34.0d};
    private static double[] bottomId17 = {1.0d, 2.0d, 3.0d, 4.0d, 10.0d, 12.0d, 13.0d, 14.0d, 21.0d, 20.0d, 23.0d, 24.0d};

    private static double[] leftIsSame17 = {10.0d, 20.0d, 40.0d};
    private static double[] topIsSame17 = {30.0d, 30.0d, 30.0d, 31.0d, 41.0d, 40.0d, 40.0d, 40.0d};
    private static double[] rightIsSame17 = {0.0d, 10.0d, 30.0d};
    private static double[] bottomIsSame17 = {1.0d, 1.0d, 0.0d, 0.0d, 11.0d, 11.0d, 10.0d, 10.0d, 21.0d, 21.0d, 20.0d, 20.0d};

    /**
     * model_17 sits at index 20.
     */
    private static double[][] model_17 = {startX17, startY17, widthX17, heightY17, leftTX17, rightTX17,
            leftBX17, rightBX17, leftTY17, rightTY17, leftBY17, rightBY17, left17, right17,
            top17, bottom17, margin17, podding17, leftId17, topId17, rightId17, bottomId17,
            leftIsSame17, topIsSame17, rightIsSame17, bottomIsSame17};


    /**
     * Six cells, three per row, with boxes x 0 to 1/2, 1/4 to 3/4 and 1/2 to 1 in both rows.
     */
    private static double[] startX18 = {0.0f, 1f / 4f, 1f / 2f, 0f, 1f / 4f, 1f / 2f};
    private static double[] startY18 = {0f, 0f, 0f, 1f / 2f, 1f / 2f, 1f / 2f};
    private static double[] widthX18 = {1f / 2f, 1f / 2f, 1f / 2f, 1f / 2f, 1f / 2f, 1f / 2f};
    private static double[] heightY18 = {1f / 2f, 1f / 2f, 1f / 2f, 1f / 2f, 1f / 2f, 1f / 2f};

    /**
     * The rows lean opposite ways and meet: top-row borders run down from x 1/2 to 1/4 and from
     * 3/4 to 1/2, bottom-row borders from 1/4 to 1/2 and from 1/2 to 3/4. At y 0.5 each top border
     * ends where a bottom border starts, so each border bends into a V lying on its side.
     */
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

    /**
     * Four left and four right entries, fifteen top and fifteen bottom; model_29 and model_30
     * reuse these lists.
     */
    private static double[] leftId18 = {10.0d, 21.0d, 43.0d, 54.0d};
    private static double[] topId18 = {30.0d, 31.0d, 32.0d, 34.0d, 35.0d, 40.0d, 41.0d, 42.0d, 43.0d, 45.0d, 50.0d, 51.0d, 52.0d, 53.0d, 54.0d};
    private static double[] rightId18 = {1.0d, 12.0d, 34.0d, 45.0d};
    private static double[] bottomId18 = {1.0d, 2.0d, 3.0d, 4.0d, 5.0d, 10.0d, 12.0d, 13.0d, 14.0d, 15.0d, 20.0d, 21.0d, 23.0d, 24.0d, 25.0d};

    private static double[] leftIsSame18 = {10.0d, 20.0d, 40.0d, 50.0d};
    private static double[] topIsSame18 = {30.0d, 30.0d, 30.0d, 31.0d, 31.0d, 40.0d, 40.0d, 40.0d, 41.0d, 41.0d, 50.0d, 50.0d, 50.0d, 51.0d, 51.0d};
    private static double[] rightIsSame18 = {0.0d, 10.0d, 30.0d, 40.0d};
    private static double[] bottomIsSame18 = {1.0d, 1.0d, 0.0d, 0.0d, 0.0d, 11.0d, 11.0d, 10.0d, 10.0d, 10.0d, 21.0d, 21.0d, 20.0d, 20.0d, 20.0d};

    /**
     * model_18 sits at index 26 of the model array, after the five-cell tables.
     */
    private static double[][] model_18 = {startX18, startY18, widthX18, heightY18, leftTX18, rightTX18,
            leftBX18, rightBX18, leftTY18, rightTY18, leftBY18, rightBY18, left18, right18,
            top18, bottom18, margin18, podding18, leftId18, topId18, rightId18, bottomId18,
            leftIsSame18, topIsSame18, rightIsSame18, bottomIsSame18};

    /**
     * area's left-box x and y start point
     */
    private static double[] startX19 = new double[]{0, 0.5, 0, 0.5, 0, 0.5};
    /**
     * Two half-width columns of three cells each. The left column's boxes cover y 0 to 0.6, 0.4 to
     * 0.8 and 0.6 to 1, the right column's 0 to 0.4, 0.2 to 0.6 and 0.4 to 1. Literals such as
     * 0.4f widen to 0.4000000059604645 while 0 and 0.5 stay exact; 0.4f plus 0.4f gives exactly
     * the widened 0.8f, so cell 2's box end matches leftBY19[2].
     */
    private static double[] startY19 = new double[]{0, 0, 0.4f, 0.2f, 0.6f, 0.4f};

    /**
     * area's width and height
     */
    private static double[] widthX19 = new double[]{0.5, 0.5, 0.5, 0.5, 0.5, 0.5};
    /**
     * Cells 0 and 5 are 0.6 tall and the other four 0.4; the extra 0.4 in each column over the
     * frame height is taken up by its two overlap bands of 0.2.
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
     * Each border has y decreasing by 0.2 across its column, and the columns line up into two
     * straight lines over the frame: y 0.6 at x 0, 0.4 at x 0.5 and 0.2 at x 1 for the upper one,
     * and 0.8, 0.6 and 0.4 for the lower one.
     */
    private static double[] leftTY19 = new double[]{0, 0, 0.6f, 0.4f, 0.8f, 0.6f};
    private static double[] rightTY19 = new double[]{0, 0, 0.4f, 0.2f, 0.6f, 0.4f};
    private static double[] leftBY19 = new double[]{0.6f, 0.4f, 0.8f, 0.6f, 1, 1};
    private static double[] rightBY19 = new double[]{0.4f, 0.2f, 0.6f, 0.4f, 1, 1};

    /**
     * each area's four side is show(1) or hide(0)
     */
    private static double[] left19 = new double[]{1, 0, 1, 0, 1, 0};
    /**
     * Left is set for the even cells and right for the odd ones; only cells 0 and 1 touch the top
     * and only cells 4 and 5 the bottom.
     */
    private static double[] right19 = new double[]{0, 1, 0, 1, 0, 1};
    private static double[] top19 = new double[]{1, 1, 0, 0, 0, 0};
    private static double[] bottom19 = new double[]{0, 0, 0, 0, 1, 1};

    private static double[] margin19 = new double[]{25, 25, 25, 25, 25, 25};
    private static double[] podding19 = new double[]{12, 12, 12, 12, 12, 12};
    /**
     * Fifteen left and fifteen right entries against four top and four bottom.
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
     * The trailing comma after bottomIsSame19 is allowed in Java and adds no element, so this is
     * still 26 rows; the table sits at index 27.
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
     * Two rows of two cells with boxes x 0 to 2/3 and 1/3 to 1. 0.33333334f and 0.66666666f round
     * to the same floats as 1f / 3f and 2f / 3f, so they widen to 0.3333333432674408 and
     * 0.6666666865348816.
     */
    private static double[] startX21 = new double[]{0, 0.33333334f, 0, 0.33333334f};
    private static double[] startY21 = new double[]{0, 0, 0.5, 0.5};
    private static double[] widthX21 = new double[]{0.66666666f, 0.66666666f, 0.66666666f, 0.66666666f};
    private static double[] heightY21 = new double[]{0.5, 0.5, 0.5, 0.5};
    /**
     * Both rows tilt the same way, from x 1/3 at each row's top to 2/3 at its bottom, so at y 0.5
     * the border steps back from 2/3 to 1/3. model_40 leans both rows the other way, while
     * model_41 and model_42 lean the two rows opposite to each other.
     */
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
    /**
     * Lists match model_40, model_41 and model_42 exactly, and model_14 up to the order of three
     * bottom pairs.
     */
    private static double[] leftId21 = new double[]{10, 32};
    private static double[] topId21 = new double[]{20, 21, 23, 31, 30, 32};
    private static double[] rightId21 = new double[]{1, 23};
    private static double[] bottomId21 = new double[]{1, 2, 3, 10, 12, 13};
    private static double[] leftIsSame21 = new double[]{10, 30};
    private static double[] topIsSame21 = new double[]{20, 20, 21, 30, 30, 31};
    private static double[] rightIsSame21 = new double[]{0, 20};
    private static double[] bottomIsSame21 = new double[]{1, 0, 0, 11, 10, 10};

    /**
     * model_21 sits at index 12 of the model array.
     */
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
     * Four full-height columns with boxes x 0 to 3/8, 1/8 to 5/8, 3/8 to 7/8 and 5/8 to 1; eighths
     * are exact in binary, so these float literals keep their exact values.
     */
    private static double[] startX22 = new double[]{0, 0.125f, 0.375f, 0.625f};
    private static double[] startY22 = new double[]{0, 0, 0, 0};
    private static double[] widthX22 = new double[]{0.375f, 0.5f, 0.5f, 0.375f};
    private static double[] heightY22 = new double[]{1, 1, 1, 1};
    /**
     * Three parallel borders, from x 3/8, 5/8 and 7/8 at the top to 1/8, 3/8 and 5/8 at the
     * bottom; the two middle cells are parallelograms 1/4 wide. model_45 mirrors this tilt.
     */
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
    /**
     * Three left and three right entries, with empty top and bottom lists.
     */
    private static double[] leftId22 = new double[]{10, 21, 32};
    private static double[] topId22 = new double[]{};
    private static double[] rightId22 = new double[]{1, 12, 23};
    private static double[] bottomId22 = new double[]{};
    private static double[] leftIsSame22 = new double[]{10, 20, 30};
    private static double[] topIsSame22 = new double[]{};
    private static double[] rightIsSame22 = new double[]{0, 10, 20};
    private static double[] bottomIsSame22 = new double[]{};

    /**
     * model_22 sits at index 17, the last four-cell table of the first run.
     */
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
     * Top row of three cells with boxes x 0 to 1/2, 1/6 to 5/6 and 1/2 to 1; bottom row of two
     * with boxes x 0 to 2/3 and 1/3 to 1.
     */
    private static double[] startX23 = new double[]{0, 0.166666671f, 0.5f, 0, 0.33333334f};
    private static double[] startY23 = new double[]{0, 0, 0, 0.5, 0.5};
    private static double[] widthX23 = new double[]{0.5f, 0.66666666f, 0.5f, 0.66666666f, 0.66666666f};
    private static double[] heightY23 = new double[]{0.5, 0.5, 0.5, 0.5, 0.5};
    /**
     * Top-row borders run down from x 1/2 to 1/6 and from 5/6 to 1/2; the bottom border runs the
     * other way, from 1/3 at y 0.5 to 2/3 at the bottom. 0.833333313f and 0.166666671f round to
     * the same floats as 5/6 and 1/6.
     */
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
    /**
     * Lists are identical to model_17's.
     */
    private static double[] leftId23 = new double[]{10, 21, 43};
    private static double[] topId23 = new double[]{30, 31, 32, 34, 40, 41, 42, 43};
    private static double[] rightId23 = new double[]{1, 12, 34};
    private static double[] bottomId23 = new double[]{1, 2, 3, 4, 10, 12, 13, 14, 20, 21, 23, 24};
    private static double[] leftIsSame23 = new double[]{10, 20, 40};
    private static double[] topIsSame23 = new double[]{30, 30, 30, 31, 40, 40, 40, 41};
    private static double[] rightIsSame23 = new double[]{0, 10, 30};
    private static double[] bottomIsSame23 = new double[]{1, 1, 0, 0, 11, 11, 10, 10, 21, 21, 20, 20};

    /**
     * model_23 sits at index 21.
     */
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
     * Top row of two with boxes x 0 to 2/3 and 1/2 to 1; bottom row of three with boxes x 0 to
     * 1/2, 1/3 to 5/6 and 2/3 to 1.
     */
    private static double[] startX24 = new double[]{0, 0.5f, 0, 0.33333334f, 0.66666666f};
    private static double[] startY24 = new double[]{0, 0, 0.5, 0.5, 0.5};
    private static double[] widthX24 = new double[]{0.66666666f, 0.5f, 0.5f, 0.5f, 0.33333334f};
    private static double[] heightY24 = new double[]{0.5, 0.5, 0.5, 0.5, 0.5};
    /**
     * The top border runs from x 2/3 to 1/2 and the first bottom border continues from 1/2 to 1/3,
     * forming one straight line; the second bottom border runs from 5/6 to 2/3.
     */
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
    /**
     * Lists are identical to model_26's and model_46's.
     */
    private static double[] leftId24 = new double[]{10, 32, 43};
    private static double[] topId24 = new double[]{20, 21, 23, 24, 30, 31, 32, 34, 40, 41, 42, 43};
    private static double[] rightId24 = new double[]{1, 23, 34};
    private static double[] bottomId24 = new double[]{1, 2, 3, 4, 10, 12, 13, 14};
    private static double[] leftIsSame24 = new double[]{10, 30, 40};
    private static double[] topIsSame24 = new double[]{20, 20, 21, 21, 30, 30, 31, 31, 40, 40, 41, 41};
    private static double[] rightIsSame24 = new double[]{0, 20, 30};
    private static double[] bottomIsSame24 = new double[]{1, 0, 0, 0, 11, 10, 10, 10};

    /**
     * model_24 sits at index 22.
     */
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
     * Three columns of width 1/3: cells 0 and 4 fill the outer columns at full height, and cells
     * 1, 2 and 3 share the middle one with boxes y 0 to 0.5, 1/3 to 5/6 and 2/3 to 1.
     */
    private static double[] startX25 = new double[]{0, 0.33333334f, 0.33333334f, 0.33333334f, 0.66666666f};
    private static double[] startY25 = new double[]{0, 0, 0.33333334f, 0.66666666f, 0};
    private static double[] widthX25 = new double[]{0.33333334f, 0.33333334f, 0.33333334f, 0.33333334f, 0.33333334f};
    private static double[] heightY25 = new double[]{1, 0.5f, 0.5f, 0.33333334f, 1};
    private static double[] leftTX25 = new double[]{0, 0.33333334f, 0.33333334f, 0.33333334f, 0.66666666f};
    private static double[] rightTX25 = new double[]{0.33333334f, 0.66666666f, 0.66666666f, 0.66666666f, 1};
    private static double[] leftBX25 = new double[]{0, 0.33333334f, 0.33333334f, 0.33333334f, 0.66666666f};
    private static double[] rightBX25 = new double[]{0.33333334f, 0.66666666f, 0.66666666f, 0.66666666f, 1};
    /**
     * In the middle column both borders have y growing by 1/6 from left to right, 1/3 to 0.5 and
     * 2/3 to 5/6, so cell 2 is 1/3 tall on both sides; the outer cells have no tilted side.
     */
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
    /**
     * Twelve left and twelve right entries, two top and two bottom; model_48 reuses these lists.
     */
    private static double[] leftId25 = new double[]{10, 12, 13, 20, 21, 23, 30, 31, 32, 41, 42, 43};
    private static double[] topId25 = new double[]{21, 32};
    private static double[] rightId25 = new double[]{1, 2, 3, 14, 12, 13, 21, 23, 24, 31, 32, 34};
    private static double[] bottomId25 = new double[]{12, 23};
    private static double[] leftIsSame25 = new double[]{10, 11, 11, 20, 21, 21, 30, 31, 31, 40, 40, 40};
    private static double[] topIsSame25 = new double[]{20, 30};
    private static double[] rightIsSame25 = new double[]{0, 0, 0, 10, 11, 11, 21, 21, 20, 31, 31, 30};
    private static double[] bottomIsSame25 = new double[]{10, 20};

    /**
     * model_25 sits at index 23.
     */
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

    /**
     * Top row of two with boxes x 0 to 5/8 and 3/8 to 1; bottom row of three with boxes x 0 to
     * 3/8, 1/4 to 3/4 and 5/8 to 1, all exact binary fractions.
     */
    private static double[] startX26 = new double[]{0.0, 0.375, 0.0, 0.25, 0.625};
    private static double[] startY26 = new double[]{0.0, 0.0, 0.5, 0.5, 0.5};
    private static double[] widthX26 = new double[]{0.625, 0.625, 0.375, 0.5, 0.375};
    private static double[] heightY26 = new double[]{0.5, 0.5, 0.5, 0.5, 0.5};
    /**
     * The top border runs down from x 5/8 to 3/8, while the bottom borders lean the other way,
     * from 1/4 to 3/8 and from 5/8 to 3/4; model_46 holds the mirror image of this layout.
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

    private static double[] leftId26 = new double[]{10, 32, 43};
    private static double[] topId26 = new double[]{20, 21, 23, 24, 30, 31, 32, 34, 40, 41, 42, 43};
    /**
     * The literal 01 is a Java octal literal whose value is 1, so this list holds the same numbers
     * as rightId24.
     */
    private static double[] rightId26 = new double[]{01, 23, 34};
    private static double[] bottomId26 = new double[]{1, 2, 3, 4, 10, 12, 13, 14};
    private static double[] leftIsSame26 = new double[]{10, 30, 40};
    private static double[] topIsSame26 = new double[]{20, 20, 21, 21, 30, 30, 31, 31, 40, 40, 41, 41};
    private static double[] rightIsSame26 = new double[]{0, 20, 30};
    private static double[] bottomIsSame26 = new double[]{1, 0, 0, 0, 11, 10, 10, 10};

    /**
     * model_26 sits at index 24.
     */
    private static double[][] model_26 = new double[][]{startX26, startY26, widthX26, heightY26,
            leftTX26, rightTX26, leftBX26, rightBX26, leftTY26, rightTY26, leftBY26, rightBY26,
            left26, right26, top26, bottom26, margin26, podding26,
            leftId26, topId26, rightId26, bottomId26, leftIsSame26, topIsSame26, rightIsSame26, bottomIsSame26};

    /**
     * Top row of three with boxes x 0 to 3/8, 1/4 to 3/4 and 5/8 to 1; bottom row of two with
     * boxes x 0 to 1/2 and 3/8 to 1.
     */
    private static double[] startX27 = new double[]{0.0, 0.25, 0.625, 0.0, 0.375};
    private static double[] startY27 = new double[]{0.0, 0.0, 0.0, 0.5, 0.5};
    private static double[] widthX27 = new double[]{0.375, 0.5, 0.375, 0.5, 0.625};
    private static double[] heightY27 = new double[]{0.5, 0.5, 0.5, 0.5, 0.5};
    /**
     * All borders lean the same way by 1/8 over half the height: 3/8 to 1/4 and 3/4 to 5/8 going
     * down in the top row, 1/2 to 3/8 in the bottom row.
     */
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
    /**
     * 01 is octal for 1; these lists equal model_17's and model_23's.
     */
    private static double[] rightId27 = new double[]{01, 12, 34};
    private static double[] bottomId27 = new double[]{1, 2, 3, 4, 10, 12, 13, 14, 20, 21, 23, 24};
    private static double[] leftIsSame27 = new double[]{10, 20, 40};
    private static double[] topIsSame27 = new double[]{30, 30, 30, 31, 40, 40, 40, 41};
    private static double[] rightIsSame27 = new double[]{0, 10, 30};
    private static double[] bottomIsSame27 = new double[]{1, 1, 0, 0, 11, 11, 10, 10, 21, 21, 20, 20};

    /**
     * model_27 sits at index 25, the last five-cell table before the six-cell ones.
     */
    private static double[][] model_27 = new double[][]{startX27, startY27, widthX27, heightY27,
            leftTX27, rightTX27, leftBX27, rightBX27, leftTY27, rightTY27, leftBY27, rightBY27,
            left27, right27, top27, bottom27, margin27, podding27,
            leftId27, topId27, rightId27, bottomId27, leftIsSame27, topIsSame27, rightIsSame27, bottomIsSame27};

    /**
     * 1 / 3f divides in float because one operand is a float, so these equal the other (float)
     * thirds, whereas 1 / 3 with two int operands would give 0. The trailing commas add no
     * elements. Six cells in three columns and two rows with boxes y 0 to 2/3 and 1/3 to 1.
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
     * The border zigzags across the frame: y 2/3 at x 0, 1/3 at x 1/3, 2/3 at x 2/3 and 1/3 at x
     * 1, with each top cell's bottom corners repeated as the top corners of the cell below.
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

    /**
     * Twelve left and twelve right entries, three top and three bottom; model_31 holds the same
     * pairs with some in another order.
     */
    private static double[] leftId28 = new double[]{10, 13, 14, 21, 24, 25, 43, 40, 41, 52, 51, 54};
    private static double[] topId28 = new double[]{30, 41, 52};
    private static double[] rightId28 = new double[]{1, 3, 4, 12, 14, 15, 30, 31, 34, 41, 42, 45};
    private static double[] bottomId28 = new double[]{3, 14, 25};
    private static double[] leftIsSame28 = new double[]{10, 10, 11, 20, 20, 21, 40, 40, 41, 51, 50, 50};
    private static double[] topIsSame28 = new double[]{30, 40, 50};
    private static double[] rightIsSame28 = new double[]{0, 1, 0, 10, 11, 10, 31, 30, 30, 41, 40, 40};
    private static double[] bottomIsSame28 = new double[]{0, 10, 20};

    /**
     * model_28 sits at index 28; from here on the model-array index equals the table number.
     */
    private static double[][] model_28 = new double[][]{startX28, startY28, widthX28, heightY28,
            leftTX28, rightTX28, leftBX28, rightBX28, leftTY28, rightTY28, leftBY28, rightBY28,
            left28, right28, top28, bottom28, margin28, podding28,
            leftId28, topId28, rightId28, bottomId28, leftIsSame28, topIsSame28, rightIsSame28, bottomIsSame28};

    /**
     * Top row of three with boxes x 0 to 1/2, 1/4 to 3/4 and 1/2 to 1; bottom row of three with
     * boxes x 0 to 1/2, 3/8 to 3/4 and 5/8 to 1.
     */
    private static double[] startX29 = new double[]{0.0, 0.25, 0.5, 0.0, 0.375, 0.625};
    private static double[] startY29 = new double[]{0.0, 0.0, 0.0, 0.5, 0.5, 0.5};
    private static double[] widthX29 = new double[]{0.5, 0.5, 0.5, 0.5, 0.375, 0.375};
    private static double[] heightY29 = new double[]{0.5, 0.5, 0.5, 0.5, 0.5, 0.5};
    /**
     * Top borders run down from x 1/2 to 1/4 and 3/4 to 1/2; bottom borders run down from 3/8 to
     * 1/2 and 5/8 to 3/4, so the rows lean opposite ways but, unlike model_18, do not meet at y
     * 0.5.
     */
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
    /**
     * Lists equal model_18's, and the 01 here is octal for 1.
     */
    private static double[] leftId29 = new double[]{10, 21, 43, 54};
    private static double[] topId29 = new double[]{30, 31, 32, 34, 35, 40, 41, 42, 43, 45, 50, 51, 52, 53, 54};
    private static double[] rightId29 = new double[]{01, 12, 34, 45};
    private static double[] bottomId29 = new double[]{1, 2, 3, 4, 5, 10, 12, 13, 14, 15, 20, 21, 23, 24, 25};
    private static double[] leftIsSame29 = new double[]{10, 20, 40, 50};
    private static double[] topIsSame29 = new double[]{30, 30, 30, 31, 31, 40, 40, 40, 41, 41, 50, 50, 50, 51, 51};
    private static double[] rightIsSame29 = new double[]{0, 10, 30, 40};
    private static double[] bottomIsSame29 = new double[]{1, 1, 0, 0, 0, 11, 11, 10, 10, 10, 21, 21, 20, 20, 20};

    /**
     * model_29 sits at index 29.
     */
    private static double[][] model_29 = new double[][]{startX29, startY29, widthX29, heightY29,
            leftTX29, rightTX29, leftBX29, rightBX29, leftTY29, rightTY29, leftBY29, rightBY29,
            left29, right29, top29, bottom29, margin29, podding29,
            leftId29, topId29, rightId29, bottomId29, leftIsSame29, topIsSame29, rightIsSame29, bottomIsSame29};

    /**
     * Both rows use the same boxes, x 0 to 3/8, 1/4 to 3/4 and 5/8 to 1.
     */
    private static double[] startX30 = new double[]{0.0, 0.25, 0.625, 0.0, 0.25, 0.625};
    private static double[] startY30 = new double[]{0.0, 0.0, 0.0, 0.5, 0.5, 0.5};
    private static double[] widthX30 = new double[]{0.375, 0.5, 0.375, 0.375, 0.5, 0.375};
    private static double[] heightY30 = new double[]{0.5, 0.5, 0.5, 0.5, 0.5, 0.5};
    /**
     * Both rows lean the same way, 1/4 to 3/8 and 5/8 to 3/4 going down, so at y 0.5 each top
     * border ends 1/8 to the right of where the bottom border below it starts.
     */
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
    /**
     * Lists equal model_18's and model_29's.
     */
    private static double[] leftId30 = new double[]{10, 21, 43, 54};
    private static double[] topId30 = new double[]{30, 31, 32, 34, 35, 40, 41, 42, 43, 45, 50, 51, 52, 53, 54};
    private static double[] rightId30 = new double[]{01, 12, 34, 45};
    private static double[] bottomId30 = new double[]{1, 2, 3, 4, 5, 10, 12, 13, 14, 15, 20, 21, 23, 24, 25};
    private static double[] leftIsSame30 = new double[]{10, 20, 40, 50};
    private static double[] topIsSame30 = new double[]{30, 30, 30, 31, 31, 40, 40, 40, 41, 41, 50, 50, 50, 51, 51};
    private static double[] rightIsSame30 = new double[]{0, 10, 30, 40};
    private static double[] bottomIsSame30 = new double[]{1, 1, 0, 0, 0, 11, 11, 10, 10, 10, 21, 21, 20, 20, 20};

    /**
     * model_30 sits at index 30.
     */
    private static double[][] model_30 = new double[][]{startX30, startY30, widthX30, heightY30,
            leftTX30, rightTX30, leftBX30, rightBX30, leftTY30, rightTY30, leftBY30, rightBY30,
            left30, right30, top30, bottom30, margin30, podding30,
            leftId30, topId30, rightId30, bottomId30, leftIsSame30, topIsSame30, rightIsSame30, bottomIsSame30};

    /**
     * Three columns of width 1/3 in two rows with boxes y 0 to 0.6 and 0.4 to 1, written as
     * widened float decimals.
     */
    private static double[] startX31 = {0.0,0.3333333432674408,0.6666666865348816,0.0,0.3333333432674408,0.6666666865348816,};
    private static double[] startY31 = {0.0,0.0,0.0,0.4000000059604645,0.4000000059604645,0.4000000059604645,};
    private static double[] widthX31 = {0.3333333432674408,0.3333333432674408,0.3333333432674408,0.3333333432674408,0.3333333432674408,0.3333333432674408,};
    private static double[] heightY31 = {0.6000000238418579,0.6000000238418579,0.6000000238418579,0.6000000238418579,0.6000000238418579,0.6000000238418579,};
    private static double[] leftTX31 = {0.0,0.3333333432674408,0.6666666865348816,0.0,0.3333333432674408,0.6666666865348816,};
    private static double[] rightTX31 = {0.3333333432674408,0.6666666865348816,1.0,0.3333333432674408,0.6666666865348816,1.0,};
    private static double[] leftBX31 = {0.0,0.3333333432674408,0.6666666865348816,0.0,0.3333333432674408,0.6666666865348816,};
    private static double[] rightBX31 = {0.3333333432674408,0.6666666865348816,1.0,0.3333333432674408,0.6666666865348816,1.0,};
    /**
     * Each column repeats the same tilt, from y 0.4 at its left to 0.6 at its right, so the border
     * is a saw-tooth that returns to 0.4 at x 1/3 and 2/3, unlike model_28's continuous zigzag.
     */
    private static double[] leftTY31 = {0.0,0.0,0.0,0.4000000059604645,0.4000000059604645,0.4000000059604645,};
    private static double[] rightTY31 = {0.0,0.0,0.0,0.6000000238418579,0.6000000238418579,0.6000000238418579,};
    private static double[] leftBY31 = {0.4000000059604645,0.4000000059604645,0.4000000059604645,1.0,1.0,1.0,};
    private static double[] rightBY31 = {0.6000000238418579,0.6000000238418579,0.6000000238418579,1.0,1.0,1.0,};
    private static double[] left31 = {1.0,0.0,0.0,1.0,0.0,0.0,};
    private static double[] right31 = {0.0,0.0,1.0,0.0,0.0,1.0,};
    private static double[] top31 = {1.0,1.0,1.0,0.0,0.0,0.0,};
    private static double[] bottom31 = {0.0,0.0,0.0,1.0,1.0,1.0,};
    private static double[] margin31 = {25.0,25.0,25.0,25.0,25.0,25.0,};
    private static double[] podding31 = {12.0,12.0,12.0,12.0,12.0,12.0,};
    /**
     * Same pairs as model_28, with the 41, 40 and 43 entries and their IsSame partners in another
     * order.
     */
    private static double[] leftId31 = {10.0,13.0,14.0,21.0,24.0,25.0,41.0,40.0,43.0,52.0,51.0,54.0,};
    private static double[] topId31 = {30.0,41.0,52.0,};
    private static double[] rightId31 = {1.0,3.0,4.0,12.0,14.0,15.0,30.0,31.0,34.0,41.0,42.0,45.0,};
    private static double[] bottomId31 = {3.0,14.0,25.0,};
    private static double[] leftIsSame31 = {10.0,10.0,11.0,20.0,20.0,21.0,41.0,40.0,40.0,51.0,50.0,50.0,};
    private static double[] topIsSame31 = {30.0,40.0,50.0,};
    private static double[] rightIsSame31 = {0.0,1.0,0.0,10.0,11.0,10.0,31.0,30.0,30.0,41.0,40.0,40.0,};
    private static double[] bottomIsSame31 = {0.0,10.0,20.0,};

    /**
     * model_31 sits at index 31, the last table of the first run.
     */
    private static double[][] model_31 = {
        startX31,
        startY31,
        widthX31,
        heightY31,
        leftTX31,
        rightTX31,
        leftBX31,
        rightBX31,
        leftTY31,
        rightTY31,
        leftBY31,
        rightBY31,
        left31,
        right31,
        top31,
        bottom31,
        margin31,
        podding31,
        leftId31,
        topId31,
        rightId31,
        bottomId31,
        leftIsSame31,
        topIsSame31,
        rightIsSame31,
        bottomIsSame31
    };

    /**
     * These 26 fields are null until model_32's initializer below assigns them, so a static
     * initializer placed before it that read them would get null.
     */
    public static double[] startX32;
    public static double[] startY32;
    public static double[] widthX32;
    public static double[] heightY32;
    public static double[] leftTX32;
    public static double[] rightTX32;
    public static double[] leftBX32;
    public static double[] rightBX32;
    public static double[] leftTY32;
    public static double[] rightTY32;
    public static double[] leftBY32;
    public static double[] rightBY32;
    public static double[] left32;
    public static double[] right32;
    public static double[] top32;
    public static double[] bottom32;
    public static double[] margin32;
    public static double[] podding32;
    public static double[] leftId32;
    public static double[] topId32;
    public static double[] rightId32;
    public static double[] bottomId32;
    public static double[] leftIsSame32;
    public static double[] topIsSame32;
    public static double[] rightIsSame32;
    public static double[] bottomIsSame32;





    /**
     * Each element is an assignment expression, so the new array is both stored in its field and
     * used as the row, and field and row share one array. The layout is model_0's two full-width
     * bands, but the border runs from y 1/3 at the left to 2/3 at the right, the mirror of
     * model_0; the lists equal model_0's. Index 32 of the model array.
     */
    public static double[][] model_32 = {
            startX32 = new double[]{0.0,0.0,},
            startY32 = new double[]{0.0,0.3333333432674408,},
            widthX32 = new double[]{1.0,1.0,},
            heightY32 = new double[]{0.6666666865348816,0.6666666865348816,},
            leftTX32 = new double[]{0.0,0.0,},
            rightTX32 = new double[]{1.0,1.0,},
            leftBX32 = new double[]{0.0,0.0,},
            rightBX32 = new double[]{1.0,1.0,},
            leftTY32 = new double[]{0.0,0.3333333432674408,},
            rightTY32 = new double[]{0.0,0.6666666865348816,},
            leftBY32 = new double[]{0.3333333432674408,1.0,},
            rightBY32 = new double[]{0.6666666865348816,1.0,},
            left32 = new double[]{1.0,1.0,},
            right32 = new double[]{1.0,1.0,},
            top32 = new double[]{1.0,0.0,},
            bottom32 = new double[]{0.0,1.0,},
            margin32 = new double[]{25.0,25.0,},
            podding32 = new double[]{12.0,12.0,},
            leftId32 = new double[]{},
            topId32 = new double[]{10.0,},
            rightId32 = new double[]{},
            bottomId32 = new double[]{1.0,},
            leftIsSame32 = new double[]{},
            topIsSame32 = new double[]{10.0,},
            rightIsSame32 = new double[]{},
            bottomIsSame32 = new double[]{0.0,}
    };

    //model:3
    //widgets are arranged by three

    private static double[] startX33 = {0.0,0.0,0.0,};
    /**
     * Same bands as model_8: boxes y 0 to 0.4, 0.2 to 0.8 and 0.6 to 1.
     */
    private static double[] startY33 = {0.0,0.20000000298023224,0.6000000238418579,};
    private static double[] widthX33 = {1.0,1.0,1.0,};
    private static double[] heightY33 = {0.4000000059604645,0.6000000238418579,0.4000000059604645,};
    private static double[] leftTX33 = {0.0,0.0,0.0,};
    private static double[] rightTX33 = {1.0,1.0,1.0,};
    private static double[] leftBX33 = {0.0,0.0,0.0,};
    private static double[] rightBX33 = {1.0,1.0,1.0,};
    /**
     * The borders mirror model_8's: the upper runs from y 0.2 at the left to 0.4 at the right and
     * the lower from 0.8 to 0.6, so the middle cell is 0.6 tall on its left and 0.2 on its right.
     */
    private static double[] leftTY33 = {0.0,0.20000000298023224,0.800000011920929,};
    private static double[] rightTY33 = {0.0,0.4000000059604645,0.6000000238418579,};
    private static double[] leftBY33 = {0.20000000298023224,0.800000011920929,1.0,};
    private static double[] rightBY33 = {0.4000000059604645,0.6000000238418579,1.0,};
    private static double[] left33 = {1.0,1.0,1.0,};
    private static double[] right33 = {1.0,1.0,1.0,};
    private static double[] top33 = {1.0,0.0,0.0,};
    private static double[] bottom33 = {0.0,0.0,1.0,};
    private static double[] margin33 = {25.0,25.0,25.0,};
    private static double[] podding33 = {12.0,12.0,12.0,};
    private static double[] leftId33 = {};
    /**
     * Lists equal model_8's.
     */
    private static double[] topId33 = {10.0,21.0,};
    private static double[] rightId33 = {};
    private static double[] bottomId33 = {1.0,12.0,};
    private static double[] leftIsSame33 = {};
    private static double[] topIsSame33 = {10.0,20.0,};
    private static double[] rightIsSame33 = {};
    private static double[] bottomIsSame33 = {0.0,10.0,};

    /**
     * model_33 sits at index 33.
     */
    private static double[][] model_33 = {
            startX33,
            startY33,
            widthX33,
            heightY33,
            leftTX33,
            rightTX33,
            leftBX33,
            rightBX33,
            leftTY33,
            rightTY33,
            leftBY33,
            rightBY33,
            left33,
            right33,
            top33,
            bottom33,
            margin33,
            podding33,
            leftId33,
            topId33,
            rightId33,
            bottomId33,
            leftIsSame33,
            topIsSame33,
            rightIsSame33,
            bottomIsSame33
    };

    //model:4
    //widgets are arranged by 3 widgets;
    //startX:the horizontal position of the widget(width percent)
    //startY:the vertical position of the widget(height percent)
    //widthX:the horizontal width of widget(width percent)
    //heightY:the vertical height of widget(height percent)
    //leftTX:the horizontal position of the leftTop point(width percent)
    //rightTX:the horizontal position of the rightTop point(width percent)
    //leftBX:the horizontal position of the leftBottom point(width percent)
    //rightBX:the horizontal position of the rightBottom point(width percent)
    //leftTY:the vertical position of the leftTop point(height percent)
    //rightTY:the vertical position of the rightTop point(height percent)
    //leftBY:the vertical position of the leftBottom point(height percent)
    //rightBY:the vertical position of the rightBottom point(height percent)
    //boolean left:Is there a margin on the left
    //boolean right:Is there a margin on the right
    //boolean top:Is there a margin on the top
    //boolean bottom:Is there a margin on the bottom;
    //double margin:margin value
    //double podding:podding value of widget

    private static double[] startX34 = {0.0,0.5,0.5,};
    /**
     * Same boxes as model_7: cell 0 fills the left half, and cells 1 and 2 share the right half
     * with boxes y 0 to 2/3 and 1/3 to 1.
     */
    private static double[] startY34 = {0.0,0.0,0.3333333432674408,};
    private static double[] widthX34 = {0.5,0.5,0.5,};
    private static double[] heightY34 = {1.0,0.6666666865348816,0.6666666865348816,};
    private static double[] leftTX34 = {0.0,0.5,0.5,};
    private static double[] rightTX34 = {0.5,1.0,1.0,};
    private static double[] leftBX34 = {0.0,0.5,0.5,};
    private static double[] rightBX34 = {0.5,1.0,1.0,};
    /**
     * The right-half border runs from y 1/3 at x 0.5 to 2/3 at x 1, the mirror of model_7's.
     */
    private static double[] leftTY34 = {0.0,0.0,0.3333333432674408,};
    private static double[] rightTY34 = {0.0,0.0,0.6666666865348816,};
    private static double[] leftBY34 = {1.0,0.3333333432674408,1.0,};
    private static double[] rightBY34 = {1.0,0.6666666865348816,1.0,};
    private static double[] left34 = {1.0,0.0,0.0,};
    private static double[] right34 = {0.0,1.0,1.0,};
    private static double[] top34 = {1.0,1.0,0.0,};
    private static double[] bottom34 = {1.0,0.0,1.0,};
    private static double[] margin34 = {25.0,25.0,25.0,};
    private static double[] podding34 = {12.0,12.0,12.0,};
    /**
     * Lists equal model_7's.
     */
    private static double[] leftId34 = {10.0,12.0,20.0,21.0,};
    private static double[] topId34 = {21.0,};
    private static double[] rightId34 = {1.0,2.0,};
    private static double[] bottomId34 = {12.0,};
    private static double[] leftIsSame34 = {10.0,11.0,20.0,21.0,};
    private static double[] topIsSame34 = {20.0,};
    private static double[] rightIsSame34 = {0.0,0.0,};
    private static double[] bottomIsSame34 = {10.0,};

    /**
     * model_34 sits at index 34.
     */
    private static double[][] model_34 = {
            startX34,
            startY34,
            widthX34,
            heightY34,
            leftTX34,
            rightTX34,
            leftBX34,
            rightBX34,
            leftTY34,
            rightTY34,
            leftBY34,
            rightBY34,
            left34,
            right34,
            top34,
            bottom34,
            margin34,
            podding34,
            leftId34,
            topId34,
            rightId34,
            bottomId34,
            leftIsSame34,
            topIsSame34,
            rightIsSame34,
            bottomIsSame34
    };

    //model:5
    //widgets are arranged by three

    private static double[] startX35 = {0.0,0.0,0.5,};
    /**
     * Cells 0 and 1 share the left half with boxes y 0 to 2/3 and 1/3 to 1, and cell 2 fills the
     * right half at full height.
     */
    private static double[] startY35 = {0.0,0.3333333432674408,0.0,};
    private static double[] widthX35 = {0.5,0.5,0.5,};
    private static double[] heightY35 = {0.6666666865348816,0.6666666865348816,1.0,};
    private static double[] leftTX35 = {0.0,0.0,0.5,};
    private static double[] rightTX35 = {0.5,0.5,1.0,};
    private static double[] leftBX35 = {0.0,0.0,0.5,};
    private static double[] rightBX35 = {0.5,0.5,1.0,};
    /**
     * The left-half border runs from y 1/3 at x 0 to 2/3 at x 0.5; model_36 tilts it the other
     * way.
     */
    private static double[] leftTY35 = {0.0,0.3333333432674408,0.0,};
    private static double[] rightTY35 = {0.0,0.6666666865348816,0.0,};
    private static double[] leftBY35 = {0.3333333432674408,1.0,1.0,};
    private static double[] rightBY35 = {0.6666666865348816,1.0,1.0,};
    private static double[] left35 = {1.0,1.0,0.0,};
    private static double[] right35 = {0.0,0.0,1.0,};
    private static double[] top35 = {1.0,0.0,1.0,};
    private static double[] bottom35 = {0.0,1.0,1.0,};
    private static double[] margin35 = {25.0,25.0,25.0,};
    private static double[] podding35 = {12.0,12.0,12.0,};
    /**
     * Two left entries, one top, four right and one bottom; model_36 repeats them.
     */
    private static double[] leftId35 = {20.0,21.0,};
    private static double[] topId35 = {10.0,};
    private static double[] rightId35 = {1.0,2.0,10.0,12.0,};
    private static double[] bottomId35 = {1.0,};
    private static double[] leftIsSame35 = {20.0,20.0,};
    private static double[] topIsSame35 = {10.0,};
    private static double[] rightIsSame35 = {1.0,0.0,11.0,10.0,};
    private static double[] bottomIsSame35 = {0.0,};

    /**
     * model_35 sits at index 35.
     */
    private static double[][] model_35 = {
            startX35,
            startY35,
            widthX35,
            heightY35,
            leftTX35,
            rightTX35,
            leftBX35,
            rightBX35,
            leftTY35,
            rightTY35,
            leftBY35,
            rightBY35,
            left35,
            right35,
            top35,
            bottom35,
            margin35,
            podding35,
            leftId35,
            topId35,
            rightId35,
            bottomId35,
            leftIsSame35,
            topIsSame35,
            rightIsSame35,
            bottomIsSame35
    };

    //model:6
    //widgets are arranged by 3.

    private static double[] startX36 = {0.0,0.0,0.5,};
    /**
     * Boxes, flags and lists match model_35; only the Y corners differ.
     */
    private static double[] startY36 = {0.0,0.3333333432674408,0.0,};
    private static double[] widthX36 = {0.5,0.5,0.5,};
    private static double[] heightY36 = {0.6666666865348816,0.6666666865348816,1.0,};
    private static double[] leftTX36 = {0.0,0.0,0.5,};
    private static double[] rightTX36 = {0.5,0.5,1.0,};
    private static double[] leftBX36 = {0.0,0.0,0.5,};
    private static double[] rightBX36 = {0.5,0.5,1.0,};
    /**
     * Here the left-half border runs from y 2/3 at x 0 to 1/3 at x 0.5.
     */
    private static double[] leftTY36 = {0.0,0.6666666865348816,0.0,};
    private static double[] rightTY36 = {0.0,0.3333333432674408,0.0,};
    private static double[] leftBY36 = {0.6666666865348816,1.0,1.0,};
    private static double[] rightBY36 = {0.3333333432674408,1.0,1.0,};
    /**
     * Cells 0 and 1 touch the left border and cell 2 the right; cells 0 and 2 touch the top, cells
     * 1 and 2 the bottom.
     */
    private static double[] left36 = {1.0,1.0,0.0,};
    private static double[] right36 = {0.0,0.0,1.0,};
    private static double[] top36 = {1.0,0.0,1.0,};
    private static double[] bottom36 = {0.0,1.0,1.0,};
    private static double[] margin36 = {25.0,25.0,25.0,};
    private static double[] podding36 = {12.0,12.0,12.0,};
    private static double[] leftId36 = {20.0,21.0,};
    private static double[] topId36 = {10.0,};
    private static double[] rightId36 = {1.0,2.0,10.0,12.0,};
    private static double[] bottomId36 = {1.0,};
    private static double[] leftIsSame36 = {20.0,20.0,};
    private static double[] topIsSame36 = {10.0,};
    private static double[] rightIsSame36 = {1.0,0.0,11.0,10.0,};
    private static double[] bottomIsSame36 = {0.0,};

    /**
     * model_36 sits at index 36.
     */
    private static double[][] model_36 = {
            startX36,
            startY36,
            widthX36,
            heightY36,
            leftTX36,
            rightTX36,
            leftBX36,
            rightBX36,
            leftTY36,
            rightTY36,
            leftBY36,
            rightBY36,
            left36,
            right36,
            top36,
            bottom36,
            margin36,
            podding36,
            leftId36,
            topId36,
            rightId36,
            bottomId36,
            leftIsSame36,
            topIsSame36,
            rightIsSame36,
            bottomIsSame36
    };

    //model:7
    //widgets are arranged by four

    private static double[] startX37 = {0.0,0.5,0.0,0.5,};
    /**
     * Same boxes as model_20: two columns with rows y 0 to 2/3 and 1/3 to 1.
     */
    private static double[] startY37 = {0.0,0.0,0.3333333432674408,0.3333333432674408,};
    private static double[] widthX37 = {0.5,0.5,0.5,0.5,};
    private static double[] heightY37 = {0.6666666865348816,0.6666666865348816,0.6666666865348816,0.6666666865348816,};
    private static double[] leftTX37 = {0.0,0.5,0.0,0.5,};
    private static double[] rightTX37 = {0.5,1.0,0.5,1.0,};
    private static double[] leftBX37 = {0.0,0.5,0.0,0.5,};
    private static double[] rightBX37 = {0.5,1.0,0.5,1.0,};
    /**
     * Each column tilts from y 1/3 at its left to 2/3 at its right, the reverse of model_20, so
     * the saw-tooth steps the other way at x 0.5.
     */
    private static double[] leftTY37 = {0.0,0.0,0.3333333432674408,0.3333333432674408,};
    private static double[] rightTY37 = {0.0,0.0,0.6666666865348816,0.6666666865348816,};
    private static double[] leftBY37 = {0.3333333432674408,0.3333333432674408,1.0,1.0,};
    private static double[] rightBY37 = {0.6666666865348816,0.6666666865348816,1.0,1.0,};
    private static double[] left37 = {1.0,0.0,1.0,0.0,};
    private static double[] right37 = {0.0,1.0,0.0,1.0,};
    private static double[] top37 = {1.0,1.0,0.0,0.0,};
    private static double[] bottom37 = {0.0,0.0,1.0,1.0,};
    private static double[] margin37 = {25.0,25.0,25.0,25.0,};
    private static double[] podding37 = {12.0,12.0,12.0,12.0,};
    /**
     * Lists equal model_20's in the same order.
     */
    private static double[] leftId37 = {10.0,12.0,13.0,32.0,31.0,30.0,};
    private static double[] topId37 = {20.0,31.0,};
    private static double[] rightId37 = {1.0,2.0,3.0,21.0,23.0,20.0,};
    private static double[] bottomId37 = {2.0,13.0,};
    private static double[] leftIsSame37 = {10.0,10.0,11.0,30.0,31.0,30.0,};
    private static double[] topIsSame37 = {20.0,30.0,};
    private static double[] rightIsSame37 = {0.0,1.0,0.0,20.0,20.0,21.0,};
    private static double[] bottomIsSame37 = {0.0,10.0,};

    /**
     * model_37 sits at index 37.
     */
    private static double[][] model_37 = {
            startX37,
            startY37,
            widthX37,
            heightY37,
            leftTX37,
            rightTX37,
            leftBX37,
            rightBX37,
            leftTY37,
            rightTY37,
            leftBY37,
            rightBY37,
            left37,
            right37,
            top37,
            bottom37,
            margin37,
            podding37,
            leftId37,
            topId37,
            rightId37,
            bottomId37,
            leftIsSame37,
            topIsSame37,
            rightIsSame37,
            bottomIsSame37
    };

    //model:8
    //widgets are arranged by four

    private static double[] startX38 = {0, 0.5f, 0, 0.5f};
    /**
     * 1.0f / 3 divides in float because 1.0f is a float, giving the same 0.3333333432674408 as the
     * other thirds; the boxes match model_37.
     */
    private static double[] startY38 = {0, 0, 1.0f / 3, 1.0f / 3};
    private static double[] widthX38 = {0.5f, 0.5f, 0.5f, 0.5f};
    private static double[] heightY38 = {2.0f / 3, 2.0f / 3, 2.0f / 3, 2.0f / 3};
    private static double[] leftTX38 = {0, 0.5f, 0, 0.5f};
    private static double[] rightTX38 = {0.5f, 1, 0.5f, 1};
    private static double[] leftBX38 = {0, 0.5f, 0, 0.5f};
    private static double[] rightBX38 = {0.5f, 1, 0.5f, 1};
    /**
     * The two columns tilt opposite ways and meet: y 2/3 at x 0, 1/3 at x 0.5 and 2/3 at x 1, so
     * the border is a V whose middle point sits at 1/3 while both ends sit at 2/3; model_39
     * inverts it.
     */
    private static double[] leftTY38 = {0, 0, 2.0f / 3, 1.0f / 3};
    private static double[] rightTY38 = {0, 0, 1.0f / 3, 2.0f / 3};
    private static double[] leftBY38 = {2.0f / 3, 1.0f / 3, 1, 1};
    private static double[] rightBY38 = {1.0f / 3, 2.0f / 3, 1, 1};

    /**
     * Flags match model_37.
     */
    private static double[] left38 = {1, 0, 1, 0};
    private static double[] right38 = {0, 1, 0, 1};
    private static double[] top38 = {1, 1, 0, 0};
    private static double[] bottom38 = {0, 0, 1, 1};

    private static double[] margin38 = {25, 25, 25, 25};
    private static double[] podding38 = {12, 12, 12, 12};

    /**
     * Lists equal model_20's and model_37's.
     */
    private static double[] leftId38 = {10, 12, 13, 32, 31, 30};
    private static double[] topId38 = {20, 31};
    private static double[] rightId38 = {1, 2, 3, 21, 23, 20};
    private static double[] bottomId38 = {2, 13};

    private static double[] leftIsSame38 = {10, 10, 11, 30, 31, 30};
    private static double[] topIsSame38 = {20, 30};
    private static double[] rightIsSame38 = {0, 1, 0, 20, 20, 21};
    private static double[] bottomIsSame38 = {0, 10};

    // 按固定顺序汇总一个模式的全部参数数组
    private static double[][] model_38 = {startX38, startY38, widthX38, heightY38,
            leftTX38, rightTX38, leftBX38, rightBX38, leftTY38, rightTY38, leftBY38, rightBY38,
            left38, right38, top38, bottom38,
            margin38, podding38,
            leftId38, topId38, rightId38, bottomId38,
            leftIsSame38, topIsSame38, rightIsSame38, bottomIsSame38
    };

    /**
     * Same boxes as model_38.
     */
    private static double[] startX39 = {0, 0.5f, 0, 0.5f};
    private static double[] startY39 = {0, 0, 1.0f / 3, 1.0f / 3};
    private static double[] widthX39 = {0.5f, 0.5f, 0.5f, 0.5f};
    private static double[] heightY39 = {2.0f / 3, 2.0f / 3, 2.0f / 3, 2.0f / 3};
    private static double[] leftTX39 = {0, 0.5f, 0, 0.5f};
    private static double[] rightTX39 = {0.5f, 1, 0.5f, 1};
    private static double[] leftBX39 = {0, 0.5f, 0, 0.5f};
    private static double[] rightBX39 = {0.5f, 1, 0.5f, 1};
    /**
     * The border goes the other way from model_38: y 1/3 at both ends and 2/3 at x 0.5.
     */
    private static double[] leftTY39 = {0, 0, 1.0f / 3, 2.0f / 3};
    private static double[] rightTY39 = {0, 0, 2.0f / 3, 1.0f / 3};
    private static double[] leftBY39 = {1.0f / 3, 2.0f / 3, 1, 1};
    private static double[] rightBY39 = {2.0f / 3, 1.0f / 3, 1, 1};

    private static double[] left39 = {1, 0, 1, 0};
    private static double[] right39 = {0, 1, 0, 1};
    private static double[] top39 = {1, 1, 0, 0};
    private static double[] bottom39 = {0, 0, 1, 1};

    private static double[] margin39 = {25, 25, 25, 25};
    private static double[] podding39 = {12, 12, 12, 12};

    /**
     * Lists equal model_38's.
     */
    private static double[] leftId39 = {10, 12, 13, 32, 31, 30};
    private static double[] topId39 = {20, 31};
    private static double[] rightId39 = {1, 2, 3, 21, 23, 20};
    private static double[] bottomId39 = {2, 13};

    private static double[] leftIsSame39 = {10, 10, 11, 30, 31, 30};
    private static double[] topIsSame39 = {20, 30};
    private static double[] rightIsSame39 = {0, 1, 0, 20, 20, 21};
    private static double[] bottomIsSame39 = {0, 10};

    /**
     * model_39 sits at index 39.
     */
    private static double[][] model_39 = {startX39, startY39, widthX39, heightY39,
            leftTX39, rightTX39, leftBX39, rightBX39, leftTY39, rightTY39, leftBY39, rightBY39,
            left39, right39, top39, bottom39,
            margin39, podding39,
            leftId39, topId39, rightId39, bottomId39,
            leftIsSame39, topIsSame39, rightIsSame39, bottomIsSame39
    };

    /**
     * 下可以左旋转也可以右旋转。 40  41  42
     */
    private static double[] startX40 = {0, 1.0f / 3, 0, 1.0f / 3};
    /**
     * Boxes match model_21: two rows of two with boxes x 0 to 2/3 and 1/3 to 1.
     */
    private static double[] startY40 = {0, 0, 0.5f, 0.5f};
    private static double[] widthX40 = {2.0f / 3, 2.0f / 3, 2.0f / 3, 2.0f / 3};
    private static double[] heightY40 = {0.5f, 0.5f, 0.5f, 0.5f};
    /**
     * Both rows tilt from x 2/3 at the row's top to 1/3 at its bottom, the reverse of model_21, so
     * at y 0.5 the border steps from 1/3 back to 2/3.
     */
    private static double[] leftTX40 = {0, 2.0f / 3, 0, 2.0f / 3};
    private static double[] rightTX40 = {2.0f / 3, 1, 2.0f / 3, 1};
    private static double[] leftBX40 = {0, 1.0f / 3, 0, 1.0f / 3};
    private static double[] rightBX40 = {1.0f / 3, 1, 1.0f / 3, 1};
    private static double[] leftTY40 = {0, 0, 0.5f, 0.5f};
    private static double[] rightTY40 = {0, 0, 0.5f, 0.5f};
    private static double[] leftBY40 = {0.5f, 0.5f, 1, 1};
    private static double[] rightBY40 = {0.5f, 0.5f, 1, 1};

    private static double[] left40 = {1, 0, 1, 0};
    private static double[] right40 = {0, 1, 0, 1};
    private static double[] top40 = {1, 1, 0, 0};
    private static double[] bottom40 = {0, 0, 1, 1};

    private static double[] margin40 = {25, 25, 25, 25};
    private static double[] podding40 = {12, 12, 12, 12};

    /**
     * Lists equal model_21's.
     */
    private static double[] leftId40 = {10, 32};
    private static double[] topId40 = {20, 21, 23, 31, 30, 32};
    private static double[] rightId40 = {1, 23};
    private static double[] bottomId40 = {1, 2, 3, 10, 12, 13};

    private static double[] leftIsSame40 = {10, 30};
    private static double[] topIsSame40 = {20, 20, 21, 30, 30, 31};
    private static double[] rightIsSame40 = {0, 20};
    private static double[] bottomIsSame40 = {1, 0, 0, 11, 10, 10};

    /**
     * model_40 sits at index 40.
     */
    private static double[][] model_40 = {startX40, startY40, widthX40, heightY40,
            leftTX40, rightTX40, leftBX40, rightBX40, leftTY40, rightTY40, leftBY40, rightBY40,
            left40, right40, top40, bottom40,
            margin40, podding40,
            leftId40, topId40, rightId40, bottomId40,
            leftIsSame40, topIsSame40, rightIsSame40, bottomIsSame40
    };

    /**
     * 左旋
     */
    private static double[] startX41 = {0, 1.0f / 3, 0, 1.0f / 3};
    /**
     * Same boxes as model_40.
     */
    private static double[] startY41 = {0, 0, 0.5f, 0.5f};
    private static double[] widthX41 = {2.0f / 3, 2.0f / 3, 2.0f / 3, 2.0f / 3};
    private static double[] heightY41 = {0.5f, 0.5f, 0.5f, 0.5f};
    /**
     * The top row tilts from x 1/3 to 2/3 going down and the bottom row from 2/3 to 1/3, so the
     * two borders meet at x 2/3 on y 0.5.
     */
    private static double[] leftTX41 = {0, 1.0f / 3, 0, 2.0f / 3};
    private static double[] rightTX41 = {1.0f / 3, 1, 2.0f / 3, 1};
    private static double[] leftBX41 = {0, 2.0f / 3, 0, 1.0f / 3};
    private static double[] rightBX41 = {2.0f / 3, 1, 1.0f / 3, 1};
    private static double[] leftTY41 = {0, 0, 0.5f, 0.5f};
    private static double[] rightTY41 = {0, 0, 0.5f, 0.5f};
    private static double[] leftBY41 = {0.5f, 0.5f, 1, 1};
    private static double[] rightBY41 = {0.5f, 0.5f, 1, 1};

    private static double[] left41 = {1, 0, 1, 0};
    private static double[] right41 = {0, 1, 0, 1};
    private static double[] top41 = {1, 1, 0, 0};
    private static double[] bottom41 = {0, 0, 1, 1};

    private static double[] margin41 = {25, 25, 25, 25};
    private static double[] podding41 = {12, 12, 12, 12};

    /**
     * Lists equal model_40's.
     */
    private static double[] leftId41 = {10, 32};
    private static double[] topId41 = {20, 21, 23, 31, 30, 32};
    private static double[] rightId41 = {1, 23};
    private static double[] bottomId41 = {1, 2, 3, 10, 12, 13};

    private static double[] leftIsSame41 = {10, 30};
    private static double[] topIsSame41 = {20, 20, 21, 30, 30, 31};
    private static double[] rightIsSame41 = {0, 20};
    private static double[] bottomIsSame41 = {1, 0, 0, 11, 10, 10};

    /**
     * model_41 sits at index 41.
     */
    private static double[][] model_41 = {startX41, startY41, widthX41, heightY41,
            leftTX41, rightTX41, leftBX41, rightBX41, leftTY41, rightTY41, leftBY41, rightBY41,
            left41, right41, top41, bottom41,
            margin41, podding41,
            leftId41, topId41, rightId41, bottomId41,
            leftIsSame41, topIsSame41, rightIsSame41, bottomIsSame41
    };

    /**
     * 右旋转
     */
    private static double[] startX42 = {0, 1.0f / 3, 0, 1.0f / 3};
    /**
     * Same boxes as model_40 and model_41.
     */
    private static double[] startY42 = {0, 0, 0.5f, 0.5f};
    private static double[] widthX42 = {2.0f / 3, 2.0f / 3, 2.0f / 3, 2.0f / 3};
    private static double[] heightY42 = {0.5f, 0.5f, 0.5f, 0.5f};
    /**
     * The top row tilts from x 2/3 to 1/3 going down and the bottom row from 1/3 to 2/3, so the
     * borders meet at x 1/3 on y 0.5, the mirror of model_41.
     */
    private static double[] leftTX42 = {0, 2.0f / 3, 0, 1.0f / 3};
    private static double[] rightTX42 = {2.0f / 3, 1, 1.0f / 3, 1};
    private static double[] leftBX42 = {0, 1.0f / 3, 0, 2.0f / 3};
    private static double[] rightBX42 = {1.0f / 3, 1, 2.0f / 3, 1};
    private static double[] leftTY42 = {0, 0, 0.5f, 0.5f};
    private static double[] rightTY42 = {0, 0, 0.5f, 0.5f};
    private static double[] leftBY42 = {0.5f, 0.5f, 1, 1};
    private static double[] rightBY42 = {0.5f, 0.5f, 1, 1};

    private static double[] left42 = {1, 0, 1, 0};
    private static double[] right42 = {0, 1, 0, 1};
    private static double[] top42 = {1, 1, 0, 0};
    private static double[] bottom42 = {0, 0, 1, 1};

    private static double[] margin42 = {25, 25, 25, 25};
    private static double[] podding42 = {12, 12, 12, 12};

    /**
     * Lists equal model_40's and model_41's.
     */
    private static double[] leftId42 = {10, 32};
    private static double[] topId42 = {20, 21, 23, 31, 30, 32};
    private static double[] rightId42 = {1, 23};
    private static double[] bottomId42 = {1, 2, 3, 10, 12, 13};

    private static double[] leftIsSame42 = {10, 30};
    private static double[] topIsSame42 = {20, 20, 21, 30, 30, 31};
    private static double[] rightIsSame42 = {0, 20};
    private static double[] bottomIsSame42 = {1, 0, 0, 11, 10, 10};

    /**
     * model_42 sits at index 42.
     */
    private static double[][] model_42 = {startX42, startY42, widthX42, heightY42,
            leftTX42, rightTX42, leftBX42, rightBX42, leftTY42, rightTY42, leftBY42, rightBY42,
            left42, right42, top42, bottom42,
            margin42, podding42,
            leftId42, topId42, rightId42, bottomId42,
            leftIsSame42, topIsSame42, rightIsSame42, bottomIsSame42
    };

    /**
     * Same boxes as model_11: cell 0 fills the left half, and cells 1 to 3 share the right half
     * with boxes y 0 to 0.4, 0.2 to 0.8 and 0.6 to 1. Literals such as 0.2f widen to their float
     * values.
     */
    private static double[] startX43 = {0, 0.5f, 0.5f, 0.5f};
    private static double[] startY43 = {0, 0, 0.2f, 0.6f};
    private static double[] widthX43 = {0.5f, 0.5f, 0.5f, 0.5f};
    private static double[] heightY43 = {1, 0.4f, 0.6f, 0.4f};
    private static double[] leftTX43 = {0, 0.5f, 0.5f, 0.5f};
    private static double[] rightTX43 = {0.5f, 1, 1, 1};
    private static double[] leftBX43 = {0, 0.5f, 0.5f, 0.5f};
    private static double[] rightBX43 = {0.5f, 1, 1, 1};
    /**
     * The right-half borders tilt opposite ways, y 0.2 to 0.4 and 0.8 to 0.6 from left to right,
     * so cell 2 is 0.6 tall on its left and 0.2 on its right.
     */
    private static double[] leftTY43 = {0, 0, 0.2f, 0.8f};
    private static double[] rightTY43 = {0, 0, 0.4f, 0.6f};
    private static double[] leftBY43 = {1, 0.2f, 0.8f, 1};
    private static double[] rightBY43 = {1, 0.4f, 0.6f, 1};

    private static double[] left43 = {1, 0, 0, 0};
    private static double[] right43 = {0, 1, 1, 1};
    private static double[] top43 = {1, 1, 0, 0};
    private static double[] bottom43 = {1, 0, 0, 1};

    private static double[] margin43 = {25, 25, 25, 25};
    private static double[] podding43 = {12, 12, 12, 12};

    /**
     * Lists equal model_11's.
     */
    private static double[] leftId43 = {10, 12, 13, 20, 21, 23, 30, 31, 32};
    private static double[] topId43 = {21, 32};
    private static double[] rightId43 = {1, 2, 3};
    private static double[] bottomId43 = {12, 23};

    private static double[] leftIsSame43 = {10, 11, 11, 20, 21, 21, 30, 31, 32};
    private static double[] topIsSame43 = {20, 30};
    private static double[] rightIsSame43 = {0, 0, 0};
    private static double[] bottomIsSame43 = {10, 20};

    /**
     * model_43 sits at index 43.
     */
    private static double[][] model_43 = {startX43, startY43, widthX43, heightY43,
            leftTX43, rightTX43, leftBX43, rightBX43, leftTY43, rightTY43, leftBY43, rightBY43,
            left43, right43, top43, bottom43,
            margin43, podding43,
            leftId43, topId43, rightId43, bottomId43,
            leftIsSame43, topIsSame43, rightIsSame43, bottomIsSame43
    };

    /**
     * Same boxes as model_11 and model_43.
     */
    private static double[] startX44 = {0, 0.5, 0.5, 0.5};
    private static double[] startY44 = {0, 0, 0.20000000298023224, 0.6000000238418579};
    private static double[] widthX44 = {0.5, 0.5, 0.5, 0.5};
    private static double[] heightY44 = {1, 0.4000000059604645, 0.6000000238418579, 0.4000000059604645};
    private static double[] leftTX44 = {0, 0.5, 0.5, 0.5};
    private static double[] rightTX44 = {0.5, 1, 1, 1};
    private static double[] leftBX44 = {0, 0.5, 0.5, 0.5};
    private static double[] rightBX44 = {0.5, 1, 1, 1};
    /**
     * Both right-half borders have y growing by 0.2 from left to right, 0.2 to 0.4 and 0.6 to 0.8,
     * the mirror of model_11, so cell 2 is 0.4 tall on both sides.
     */
    private static double[] leftTY44 = {0, 0, 0.20000000298023224, 0.6000000238418579};
    private static double[] rightTY44 = {0, 0, 0.4000000059604645, 0.800000011920929};
    private static double[] leftBY44 = {1, 0.20000000298023224, 0.6000000238418579, 1};
    private static double[] rightBY44 = {1, 0.4000000059604645, 0.800000011920929, 1};
    private static double[] left44 = {1, 0, 0, 0};
    private static double[] right44 = {0, 1, 1, 1};
    private static double[] top44 = {1, 1, 0, 0};
    private static double[] bottom44 = {1, 0, 0, 1};
    private static double[] margin44 = {25, 25, 25, 25};
    private static double[] podding44 = {12, 12, 12, 12};
    /**
     * Lists equal model_11's.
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
     * model_44 sits at index 44.
     */
    private static double[][] model_44 = {startX44, startY44, widthX44, heightY44, leftTX44, rightTX44, leftBX44, rightBX44, leftTY44, rightTY44, leftBY44, rightBY44, left44, right44, top44, bottom44, margin44, podding44, leftId44, topId44, rightId44, bottomId44, leftIsSame44, topIsSame44, rightIsSame44, bottomIsSame44};

    /**
     * Same boxes as model_22: x 0 to 3/8, 1/8 to 5/8, 3/8 to 7/8 and 5/8 to 1.
     */
    private static double[] startX45 = {0, 0.125, 0.375, 0.625};
    private static double[] startY45 = {0, 0, 0, 0};
    private static double[] widthX45 = {0.375, 0.5, 0.5, 0.375};
    private static double[] heightY45 = {1, 1, 1, 1};
    /**
     * Borders run from x 1/8, 3/8 and 5/8 at the top to 3/8, 5/8 and 7/8 at the bottom, the mirror
     * of model_22.
     */
    private static double[] leftTX45 = {0, 0.125, 0.375, 0.625};
    private static double[] rightTX45 = {0.125, 0.375, 0.625, 1};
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
    /**
     * Lists equal model_22's.
     */
    private static double[] leftId45 = {10, 21, 32};
    private static double[] topId45 = {};
    private static double[] rightId45 = {1, 12, 23};
    private static double[] bottomId45 = {};
    private static double[] leftIsSame45 = {10, 20, 30};
    private static double[] topIsSame45 = {};
    private static double[] rightIsSame45 = {0, 10, 20};
    private static double[] bottomIsSame45 = {};
    /**
     * model_45 sits at index 45, the last four-cell table.
     */
    private static double[][] model_45 = {startX45, startY45, widthX45, heightY45, leftTX45, rightTX45, leftBX45, rightBX45, leftTY45, rightTY45, leftBY45, rightBY45, left45, right45, top45, bottom45, margin45, podding45, leftId45, topId45, rightId45, bottomId45, leftIsSame45, topIsSame45, rightIsSame45, bottomIsSame45};

    /**
     * Same boxes as model_26: top row x 0 to 5/8 and 3/8 to 1, bottom row x 0 to 3/8, 1/4 to 3/4
     * and 5/8 to 1.
     */
    private static double[] startX46 = {0, 0.375, 0, 0.25, 0.625};
    private static double[] startY46 = {0, 0, 0.5, 0.5, 0.5};
    private static double[] widthX46 = {0.625, 0.625, 0.375, 0.5, 0.375};
    private static double[] heightY46 = {0.5, 0.5, 0.5, 0.5, 0.5};
    /**
     * The mirror of model_26: the top border runs down from x 3/8 to 5/8, and the bottom borders
     * from 3/8 to 1/4 and from 3/4 to 5/8.
     */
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
    /**
     * Lists equal model_24's and model_26's.
     */
    private static double[] leftId46 = {10, 32, 43};
    private static double[] topId46 = {20, 21, 23, 24, 30, 31, 32, 34, 40, 41, 42, 43};
    private static double[] rightId46 = {1, 23, 34};
    private static double[] bottomId46 = {1, 2, 3, 4, 10, 12, 13, 14};
    private static double[] leftIsSame46 = {10, 30, 40};
    private static double[] topIsSame46 = {20, 20, 21, 21, 30, 30, 31, 31, 40, 40, 41, 41};
    private static double[] rightIsSame46 = {0, 20, 30};
    private static double[] bottomIsSame46 = {1, 0, 0, 0, 11, 10, 10, 10};
    /**
     * model_46 sits at index 46.
     */
    private static double[][] model_46 = {startX46, startY46, widthX46, heightY46, leftTX46, rightTX46, leftBX46, rightBX46, leftTY46, rightTY46, leftBY46, rightBY46, left46, right46, top46, bottom46, margin46, podding46, leftId46, topId46, rightId46, bottomId46, leftIsSame46, topIsSame46, rightIsSame46, bottomIsSame46};

    /**
     * Same boxes as model_15: three columns of width 1/3, the outer ones split into y 0 to 0.6 and
     * 0.4 to 1.
     */
    private static double[] startX47 = {0, 0, 0.3333333432674408, 0.6666666865348816, 0.6666666865348816};
    private static double[] startY47 = {0, 0.4000000059604645, 0, 0, 0.4000000059604645};
    private static double[] widthX47 = {0.3333333432674408, 0.3333333432674408, 0.3333333432674408, 0.3333333432674408, 0.3333333432674408};
    private static double[] heightY47 = {0.6000000238418579, 0.6000000238418579, 1, 0.6000000238418579, 0.6000000238418579};
    private static double[] leftTX47 = {0, 0, 0.3333333432674408, 0.6666666865348816, 0.6666666865348816};
    private static double[] rightTX47 = {0.3333333432674408, 0.3333333432674408, 0.6666666865348816, 1, 1};
    private static double[] leftBX47 = {0, 0, 0.3333333432674408, 0.6666666865348816, 0.6666666865348816};
    private static double[] rightBX47 = {0.3333333432674408, 0.3333333432674408, 0.6666666865348816, 1, 1};
    /**
     * Both outer columns tilt from y 0.4 at their left to 0.6 at their right, the mirror of
     * model_15's borders from 3/5 to 2/5.
     */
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
    /**
     * Lists equal model_15's.
     */
    private static double[] leftId47 = {20, 21, 32, 34, 42, 43};
    private static double[] topId47 = {10, 43};
    private static double[] rightId47 = {2, 1, 12, 10, 23, 24};
    private static double[] bottomId47 = {1, 34};
    private static double[] leftIsSame47 = {20, 20, 30, 31, 40, 41};
    private static double[] topIsSame47 = {10, 40};
    private static double[] rightIsSame47 = {0, 1, 10, 11, 20, 20};
    private static double[] bottomIsSame47 = {0, 30};
    /**
     * model_47 sits at index 47.
     */
    private static double[][] model_47 = {startX47, startY47, widthX47, heightY47, leftTX47, rightTX47, leftBX47, rightBX47, leftTY47, rightTY47, leftBY47, rightBY47, left47, right47, top47, bottom47, margin47, podding47, leftId47, topId47, rightId47, bottomId47, leftIsSame47, topIsSame47, rightIsSame47, bottomIsSame47};

    /**
     * Same boxes as model_25: full-height outer columns and three middle cells with boxes y 0 to
     * 0.5, 1/3 to 5/6 and 2/3 to 1.
     */
    private static double[] startX48 = {0, 0.3333333432674408, 0.3333333432674408, 0.3333333432674408, 0.6666666865348816};
    private static double[] startY48 = {0, 0, 0.3333333432674408, 0.6666666865348816, 0};
    private static double[] widthX48 = {0.3333333432674408, 0.3333333432674408, 0.3333333432674408, 0.3333333432674408, 0.3333333432674408};
    private static double[] heightY48 = {1, 0.5, 0.5, 0.3333333432674408, 1};
    private static double[] leftTX48 = {0, 0.3333333432674408, 0.3333333432674408, 0.3333333432674408, 0.6666666865348816};
    private static double[] rightTX48 = {0.3333333432674408, 0.6666666865348816, 0.6666666865348816, 0.6666666865348816, 1};
    private static double[] leftBX48 = {0, 0.3333333432674408, 0.3333333432674408, 0.3333333432674408, 0.6666666865348816};
    private static double[] rightBX48 = {0.3333333432674408, 0.6666666865348816, 0.6666666865348816, 0.6666666865348816, 1};
    /**
     * Middle-column borders have y shrinking by 1/6 from left to right, 0.5 to 1/3 and 5/6 to 2/3,
     * the mirror of model_25.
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
    /**
     * Lists equal model_25's.
     */
    private static double[] leftId48 = {10, 12, 13, 20, 21, 23, 30, 31, 32, 41, 42, 43};
    private static double[] topId48 = {21, 32};
    private static double[] rightId48 = {1, 2, 3, 14, 12, 13, 21, 23, 24, 31, 32, 34};
    private static double[] bottomId48 = {12, 23};
    private static double[] leftIsSame48 = {10, 11, 11, 20, 21, 21, 30, 31, 31, 40, 40, 40};
    private static double[] topIsSame48 = {20, 30};
    private static double[] rightIsSame48 = {0, 0, 0, 10, 11, 11, 21, 21, 20, 31, 31, 30};
    private static double[] bottomIsSame48 = {10, 20};
    /**
     * model_48 sits at index 48, the last entry of the model array.
     */
    private static double[][] model_48 = {startX48, startY48, widthX48, heightY48, leftTX48, rightTX48, leftBX48, rightBX48, leftTY48, rightTY48, leftBY48, rightBY48, left48, right48, top48, bottom48, margin48, podding48, leftId48, topId48, rightId48, bottomId48, leftIsSame48, topIsSame48, rightIsSame48, bottomIsSame48};

    // Index order is not numeric: model_20 and model_21 follow model_10, model_22 follows model_14, etc.
    public static double[][][] model = {model_0, model_1, model_2, model_3, model_4, model_5, model_6, model_7, model_8, model_9, model_10, model_20, model_21, model_11, model_12, model_13, model_14, model_22, model_15, model_16, model_17, model_23, model_24, model_25, model_26, model_27, model_18, model_19, model_28, model_29, model_30, model_31, model_32, model_33, model_34, model_35, model_36, model_37, model_38, model_39, model_40, model_41, model_42, model_43, model_44, model_45, model_46, model_47, model_48};
}
