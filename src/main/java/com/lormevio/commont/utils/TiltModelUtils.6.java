package com.lormevio.commont.utils;

/**
 * Tilt model data tables: the geometry and id arrays for each model variant.
 */
public class TiltModelUtils {
    /**
     * The fractions 0.3333333432674408, 0.4000000059604645 and 0.6000000238418579 are the float
     * values of 1/3, 0.4 and 0.6 widened to double. An exact == against 1.0 / 3 or 0.4 is
     * therefore false.
     */
    private static double[] startX31 = {0.0,0.3333333432674408,0.6666666865348816,0.0,0.3333333432674408,0.6666666865348816,};
    private static double[] startY31 = {0.0,0.0,0.0,0.4000000059604645,0.4000000059604645,0.4000000059604645,};
    /**
     * startX, startY, widthX and heightY give the bounding box of the four corners. startY is the
     * smaller top corner Y, and startY plus heightY is the larger bottom corner Y. For widget 0,
     * the top corners are both 0.0 and the bottom corners are 0.4 and 0.6, so startY is 0.0 and
     * heightY is 0.6.
     */
    private static double[] widthX31 = {0.3333333432674408,0.3333333432674408,0.3333333432674408,0.3333333432674408,0.3333333432674408,0.3333333432674408,};
    private static double[] heightY31 = {0.6000000238418579,0.6000000238418579,0.6000000238418579,0.6000000238418579,0.6000000238418579,0.6000000238418579,};
    private static double[] leftTX31 = {0.0,0.3333333432674408,0.6666666865348816,0.0,0.3333333432674408,0.6666666865348816,};
    private static double[] rightTX31 = {0.3333333432674408,0.6666666865348816,1.0,0.3333333432674408,0.6666666865348816,1.0,};
    private static double[] leftBX31 = {0.0,0.3333333432674408,0.6666666865348816,0.0,0.3333333432674408,0.6666666865348816,};
    private static double[] rightBX31 = {0.3333333432674408,0.6666666865348816,1.0,0.3333333432674408,0.6666666865348816,1.0,};
    private static double[] leftTY31 = {0.0,0.0,0.0,0.4000000059604645,0.4000000059604645,0.4000000059604645,};
    /**
     * Touching widgets share a tilted edge: the bottom corners of the upper widget equal the top
     * corners of the lower one. Here widget 0 has leftBY 0.4 and rightBY 0.6, and widget 3 has
     * leftTY 0.4 and rightTY 0.6. Changing one corner without its neighbour's matching corner
     * opens a gap or an overlap.
     */
    private static double[] rightTY31 = {0.0,0.0,0.0,0.6000000238418579,0.6000000238418579,0.6000000238418579,};
    private static double[] leftBY31 = {0.4000000059604645,0.4000000059604645,0.4000000059604645,1.0,1.0,1.0,};
    private static double[] rightBY31 = {0.6000000238418579,0.6000000238418579,0.6000000238418579,1.0,1.0,1.0,};
    /**
     * The edge flags are stored as 1.0 or 0.0. A flag is 1.0 exactly where that edge of the widget
     * lies on the container edge. Widget 0 starts at x 0.0 and gets left 1.0, and widget 2 ends at
     * x 1.0 and gets right 1.0.
     */
    private static double[] left31 = {1.0,0.0,0.0,1.0,0.0,0.0,};
    private static double[] right31 = {0.0,0.0,1.0,0.0,0.0,1.0,};
    private static double[] top31 = {1.0,1.0,1.0,0.0,0.0,0.0,};
    private static double[] bottom31 = {0.0,0.0,0.0,1.0,1.0,1.0,};
    /**
     * margin and podding repeat one value per widget so that, like the other geometry rows, their
     * length equals the widget count.
     */
    private static double[] margin31 = {25.0,25.0,25.0,25.0,25.0,25.0,};
    private static double[] podding31 = {12.0,12.0,12.0,12.0,12.0,12.0,};
    /**
     * Each id row pairs entry by entry with the IsSame row for the same side, so leftId31 and
     * leftIsSame31 both hold 12 values; keep each pair the same length. These lengths do not
     * follow the widget count of 6, so they cannot be indexed by widget number.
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
     * Every model_N lists the same 26 rows in this fixed order, so a row index means the same
     * field in every model. The first 18 rows, startX through podding, hold one entry per widget.
     * The four id rows and the four IsSame rows after them have other lengths. Reordering rows in
     * one model breaks that match. This initializer must stay below the arrays it lists, because
     * Java rejects a forward reference to a static field by simple name.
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
     * The public fields startX32 and the rest are assigned inside this initializer, so each row of
     * model_32 is the same array object as its field. Writing into startX32[0] changes
     * model_32[0][0]. Assigning a new array to startX32 later leaves model_32 untouched. model_32
     * itself is public and not final, so callers can also replace the whole table.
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
    private static double[] startY33 = {0.0,0.20000000298023224,0.6000000238418579,};
    private static double[] widthX33 = {1.0,1.0,1.0,};
    /**
     * Widget 1's top edge runs from 0.2 on the left to 0.4 on the right, and its bottom edge runs
     * from 0.8 to 0.6. Its box therefore starts at 0.2 and is 0.6 tall. That box overlaps the
     * boxes of widgets 0 and 2, even though the tilted shapes only meet along shared edges.
     */
    private static double[] heightY33 = {0.4000000059604645,0.6000000238418579,0.4000000059604645,};
    private static double[] leftTX33 = {0.0,0.0,0.0,};
    private static double[] rightTX33 = {1.0,1.0,1.0,};
    private static double[] leftBX33 = {0.0,0.0,0.0,};
    private static double[] rightBX33 = {1.0,1.0,1.0,};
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
    /**
     * The left and right id rows here are zero-length, and every widget in this model spans the
     * full width. Code reading these rows has to accept an empty array.
     */
    private static double[] leftId33 = {};
    private static double[] topId33 = {10.0,21.0,};
    private static double[] rightId33 = {};
    private static double[] bottomId33 = {1.0,12.0,};
    private static double[] leftIsSame33 = {};
    private static double[] topIsSame33 = {10.0,20.0,};
    private static double[] rightIsSame33 = {};
    private static double[] bottomIsSame33 = {0.0,10.0,};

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
    private static double[] startY34 = {0.0,0.0,0.3333333432674408,};
    private static double[] widthX34 = {0.5,0.5,0.5,};
    private static double[] heightY34 = {1.0,0.6666666865348816,0.6666666865348816,};
    private static double[] leftTX34 = {0.0,0.5,0.5,};
    private static double[] rightTX34 = {0.5,1.0,1.0,};
    private static double[] leftBX34 = {0.0,0.5,0.5,};
    private static double[] rightBX34 = {0.5,1.0,1.0,};
    private static double[] leftTY34 = {0.0,0.0,0.3333333432674408,};
    private static double[] rightTY34 = {0.0,0.0,0.6666666865348816,};
    /**
     * Widget 0 fills the whole left half from top to bottom, so its left, top and bottom flags are
     * set. Widgets 1 and 2 split the right half along an edge from 0.333 at x 0.5 to 0.667 at x
     * 1.0.
     */
    private static double[] leftBY34 = {1.0,0.3333333432674408,1.0,};
    private static double[] rightBY34 = {1.0,0.6666666865348816,1.0,};
    private static double[] left34 = {1.0,0.0,0.0,};
    private static double[] right34 = {0.0,1.0,1.0,};
    private static double[] top34 = {1.0,1.0,0.0,};
    private static double[] bottom34 = {1.0,0.0,1.0,};
    private static double[] margin34 = {25.0,25.0,25.0,};
    private static double[] podding34 = {12.0,12.0,12.0,};
    private static double[] leftId34 = {10.0,12.0,20.0,21.0,};
    private static double[] topId34 = {21.0,};
    private static double[] rightId34 = {1.0,2.0,};
    private static double[] bottomId34 = {12.0,};
    private static double[] leftIsSame34 = {10.0,11.0,20.0,21.0,};
    private static double[] topIsSame34 = {20.0,};
    private static double[] rightIsSame34 = {0.0,0.0,};
    private static double[] bottomIsSame34 = {10.0,};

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
    private static double[] startY35 = {0.0,0.3333333432674408,0.0,};
    private static double[] widthX35 = {0.5,0.5,0.5,};
    private static double[] heightY35 = {0.6666666865348816,0.6666666865348816,1.0,};
    private static double[] leftTX35 = {0.0,0.0,0.5,};
    private static double[] rightTX35 = {0.5,0.5,1.0,};
    private static double[] leftBX35 = {0.0,0.0,0.5,};
    private static double[] rightBX35 = {0.5,0.5,1.0,};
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
    private static double[] leftId35 = {20.0,21.0,};
    private static double[] topId35 = {10.0,};
    private static double[] rightId35 = {1.0,2.0,10.0,12.0,};
    private static double[] bottomId35 = {1.0,};
    private static double[] leftIsSame35 = {20.0,20.0,};
    private static double[] topIsSame35 = {10.0,};
    private static double[] rightIsSame35 = {1.0,0.0,11.0,10.0,};
    private static double[] bottomIsSame35 = {0.0,};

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
    private static double[] startY36 = {0.0,0.3333333432674408,0.0,};
    private static double[] widthX36 = {0.5,0.5,0.5,};
    private static double[] heightY36 = {0.6666666865348816,0.6666666865348816,1.0,};
    private static double[] leftTX36 = {0.0,0.0,0.5,};
    private static double[] rightTX36 = {0.5,0.5,1.0,};
    private static double[] leftBX36 = {0.0,0.0,0.5,};
    private static double[] rightBX36 = {0.5,0.5,1.0,};
    /**
     * The boxes match model_35, but the corner Y values are swapped between left and right. As a
     * result, the edge shared by widgets 0 and 1 slopes the other way, from 0.667 on the left to
     * 0.333 on the right. The id and IsSame rows are identical to those of model_35.
     */
    private static double[] leftTY36 = {0.0,0.6666666865348816,0.0,};
    private static double[] rightTY36 = {0.0,0.3333333432674408,0.0,};
    private static double[] leftBY36 = {0.6666666865348816,1.0,1.0,};
    private static double[] rightBY36 = {0.3333333432674408,1.0,1.0,};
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
    private static double[] startY37 = {0.0,0.0,0.3333333432674408,0.3333333432674408,};
    private static double[] widthX37 = {0.5,0.5,0.5,0.5,};
    private static double[] heightY37 = {0.6666666865348816,0.6666666865348816,0.6666666865348816,0.6666666865348816,};
    private static double[] leftTX37 = {0.0,0.5,0.0,0.5,};
    private static double[] rightTX37 = {0.5,1.0,0.5,1.0,};
    private static double[] leftBX37 = {0.0,0.5,0.0,0.5,};
    private static double[] rightBX37 = {0.5,1.0,0.5,1.0,};
    /**
     * Both columns use the same tilt. The row boundary runs from 0.333 on each column's left side
     * to 0.667 on its right side, which leaves a step at x 0.5 where the columns meet.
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
    private static double[] leftId37 = {10.0,12.0,13.0,32.0,31.0,30.0,};
    private static double[] topId37 = {20.0,31.0,};
    private static double[] rightId37 = {1.0,2.0,3.0,21.0,23.0,20.0,};
    private static double[] bottomId37 = {2.0,13.0,};
    private static double[] leftIsSame37 = {10.0,10.0,11.0,30.0,31.0,30.0,};
    private static double[] topIsSame37 = {20.0,30.0,};
    private static double[] rightIsSame37 = {0.0,1.0,0.0,20.0,20.0,21.0,};
    private static double[] bottomIsSame37 = {0.0,10.0,};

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

    private static double[] startX38 = {0.0,0.5,0.0,0.5,};
    private static double[] startY38 = {0.0,0.0,0.3333333432674408,0.3333333432674408,};
    private static double[] widthX38 = {0.5,0.5,0.5,0.5,};
    private static double[] heightY38 = {0.6666666865348816,0.6666666865348816,0.6666666865348816,0.6666666865348816,};
    private static double[] leftTX38 = {0.0,0.5,0.0,0.5,};
}
