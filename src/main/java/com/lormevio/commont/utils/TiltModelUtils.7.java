package com.lormevio.commont.utils;

/**
 * 平铺模式的工具类，主要是为了计算平铺模式矩阵
 */
public class TiltModelUtils {

    /**
     * Each per-tile array has four entries, one per tile, indexed 0 to 3 in the same order across
     * all arrays of a model. startX, startY, widthX and heightY give the tile's bounding box as
     * fractions of the full area; for example, tile 2 here spans x 0 to 0.5 and y 1/3 to 1.
     */
    private static double[] startX38 = {0, 0.5f, 0, 0.5f};
    /**
     * Fractions like 1.0f / 3 are computed in float and then widened to double, so they equal
     * 0.3333333432674408, not the double 1/3. Edges shared between tiles match exactly only
     * because both sides use the same float expression.
     */
    private static double[] startY38 = {0, 0, 1.0f / 3, 1.0f / 3};
    private static double[] widthX38 = {0.5f, 0.5f, 0.5f, 0.5f};
    private static double[] heightY38 = {2.0f / 3, 2.0f / 3, 2.0f / 3, 2.0f / 3};
    /**
     * The eight corner arrays give the X and Y of each tile's top-left, top-right, bottom-left and
     * bottom-right corners, so a tile may be a slanted quadrilateral inside its bounding box.
     */
    private static double[] leftTX38 = {0, 0.5f, 0, 0.5f};
    private static double[] rightTX38 = {0.5f, 1, 0.5f, 1};
    private static double[] leftBX38 = {0, 0.5f, 0, 0.5f};
    private static double[] rightBX38 = {0.5f, 1, 0.5f, 1};
    /**
     * Tile 0's bottom edge runs from (0, 2/3) to (0.5, 1/3), and tile 2's top edge uses the same
     * two points, so the two tiles meet along a slant with no gap. Tiles 1 and 3 share the
     * mirrored slant.
     */
    private static double[] leftTY38 = {0, 0, 2.0f / 3, 1.0f / 3};
    private static double[] rightTY38 = {0, 0, 1.0f / 3, 2.0f / 3};
    private static double[] leftBY38 = {2.0f / 3, 1.0f / 3, 1, 1};
    private static double[] rightBY38 = {1.0f / 3, 2.0f / 3, 1, 1};

    /**
     * A 1 marks a tile lying on that outer edge of the area; for example, tiles 0 and 2 start at x
     * 0 and so are flagged left.
     */
    private static double[] left38 = {1, 0, 1, 0};
    private static double[] right38 = {0, 1, 0, 1};
    private static double[] top38 = {1, 1, 0, 0};
    private static double[] bottom38 = {0, 0, 1, 1};

    /**
     * There is one margin and one podding value per tile, and every model here uses 25 and 12 for
     * all four tiles.
     */
    private static double[] margin38 = {25, 25, 25, 25};
    private static double[] podding38 = {12, 12, 12, 12};

    /**
     * Each Id array has the same length as the IsSame array for the same side, and this holds in
     * every model here.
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
     * Same boxes as model 38, with the slants mirrored.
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
     * Here tile 0's bottom edge rises from (0, 1/3) to (0.5, 2/3), matching tile 2's top edge.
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

    private static double[] leftId39 = {10, 12, 13, 32, 31, 30};
    private static double[] topId39 = {20, 31};
    private static double[] rightId39 = {1, 2, 3, 21, 23, 20};
    private static double[] bottomId39 = {2, 13};

    private static double[] leftIsSame39 = {10, 10, 11, 30, 31, 30};
    private static double[] topIsSame39 = {20, 30};
    private static double[] rightIsSame39 = {0, 1, 0, 20, 20, 21};
    private static double[] bottomIsSame39 = {0, 10};

    /**
     * Indices are 0-3 bounding box, 4-11 corners, 12-15 edge flags, 16-17 margin and podding,
     * 18-21 Id arrays and 22-25 IsSame arrays. Position is the only key, so every model must list
     * them in exactly this order.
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
     * Models 40 to 42 are two rows of two tiles, each 2/3 wide and half high. The two boxes in a
     * row overlap and are split by a slanted edge: tile 0's right edge runs from x 2/3 at the top
     * to 1/3 at the bottom, matching tile 1's left edge.
     */
    private static double[] startY40 = {0, 0, 0.5f, 0.5f};
    private static double[] widthX40 = {2.0f / 3, 2.0f / 3, 2.0f / 3, 2.0f / 3};
    private static double[] heightY40 = {0.5f, 0.5f, 0.5f, 0.5f};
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
     * Unlike models 38 and 39, the left and right Id arrays have two entries and the top and
     * bottom ones six.
     */
    private static double[] leftId40 = {10, 32};
    private static double[] topId40 = {20, 21, 23, 31, 30, 32};
    private static double[] rightId40 = {1, 23};
    private static double[] bottomId40 = {1, 2, 3, 10, 12, 13};

    private static double[] leftIsSame40 = {10, 30};
    private static double[] topIsSame40 = {20, 20, 21, 30, 30, 31};
    private static double[] rightIsSame40 = {0, 20};
    private static double[] bottomIsSame40 = {1, 0, 0, 11, 10, 10};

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
    private static double[] startY41 = {0, 0, 0.5f, 0.5f};
    private static double[] widthX41 = {2.0f / 3, 2.0f / 3, 2.0f / 3, 2.0f / 3};
    private static double[] heightY41 = {0.5f, 0.5f, 0.5f, 0.5f};
    /**
     * Tile 0's bottom edge spans x 0 to 2/3, and tile 2's top edge spans the same range, so the
     * split slants one way in the top row and the other way in the bottom row.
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

    private static double[] leftId41 = {10, 32};
    private static double[] topId41 = {20, 21, 23, 31, 30, 32};
    private static double[] rightId41 = {1, 23};
    private static double[] bottomId41 = {1, 2, 3, 10, 12, 13};

    private static double[] leftIsSame41 = {10, 30};
    private static double[] topIsSame41 = {20, 20, 21, 30, 30, 31};
    private static double[] rightIsSame41 = {0, 20};
    private static double[] bottomIsSame41 = {1, 0, 0, 11, 10, 10};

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
    private static double[] startY42 = {0, 0, 0.5f, 0.5f};
    private static double[] widthX42 = {2.0f / 3, 2.0f / 3, 2.0f / 3, 2.0f / 3};
    private static double[] heightY42 = {0.5f, 0.5f, 0.5f, 0.5f};
    /**
     * This mirrors model 41: the top row's split slants from x 2/3 at the top to 1/3 at the
     * bottom, and the bottom row's runs the opposite way.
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

    private static double[] leftId42 = {10, 32};
    private static double[] topId42 = {20, 21, 23, 31, 30, 32};
    private static double[] rightId42 = {1, 23};
    private static double[] bottomId42 = {1, 2, 3, 10, 12, 13};

    private static double[] leftIsSame42 = {10, 30};
    private static double[] topIsSame42 = {20, 20, 21, 30, 30, 31};
    private static double[] rightIsSame42 = {0, 20};
    private static double[] bottomIsSame42 = {1, 0, 0, 11, 10, 10};

    private static double[][] model_42 = {startX42, startY42, widthX42, heightY42,
            leftTX42, rightTX42, leftBX42, rightBX42, leftTY42, rightTY42, leftBY42, rightBY42,
            left42, right42, top42, bottom42,
            margin42, podding42,
            leftId42, topId42, rightId42, bottomId42,
            leftIsSame42, topIsSame42, rightIsSame42, bottomIsSame42
    };

    /**
     * Tile 0 fills the whole left half, while tiles 1 to 3 stack in the right half, divided by two
     * slanted edges.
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
     * Tile 1 ends at y 0.2 on its left and 0.4 on its right, where tile 2 begins; tile 2 ends at
     * 0.8 and 0.6, where tile 3 begins.
     */
    private static double[] leftTY43 = {0, 0, 0.2f, 0.8f};
    private static double[] rightTY43 = {0, 0, 0.4f, 0.6f};
    private static double[] leftBY43 = {1, 0.2f, 0.8f, 1};
    private static double[] rightBY43 = {1, 0.4f, 0.6f, 1};

    /**
     * Tile 0 touches the left, top and bottom edges, and tile 3 touches the right and bottom.
     */
    private static double[] left43 = {1, 0, 0, 0};
    private static double[] right43 = {0, 1, 1, 1};
    private static double[] top43 = {1, 1, 0, 0};
    private static double[] bottom43 = {1, 0, 0, 1};

    private static double[] margin43 = {25, 25, 25, 25};
    private static double[] podding43 = {12, 12, 12, 12};

    private static double[] leftId43 = {10, 12, 13, 20, 21, 23, 30, 31, 32};
    private static double[] topId43 = {21, 32};
    private static double[] rightId43 = {1, 2, 3};
    private static double[] bottomId43 = {12, 23};

    private static double[] leftIsSame43 = {10, 11, 11, 20, 21, 21, 30, 31, 32};
    private static double[] topIsSame43 = {20, 30};
    private static double[] rightIsSame43 = {0, 0, 0};
    private static double[] bottomIsSame43 = {10, 20};

    private static double[][] model_43 = {startX43, startY43, widthX43, heightY43,
            leftTX43, rightTX43, leftBX43, rightBX43, leftTY43, rightTY43, leftBY43, rightBY43,
            left43, right43, top43, bottom43,
            margin43, podding43,
            leftId43, topId43, rightId43, bottomId43,
            leftIsSame43, topIsSame43, rightIsSame43, bottomIsSame43
    };

    /**
     * Same boxes as model 43, with the slants mirrored: tile 2 spans y 0.2 to 0.6 on its left and
     * 0.4 to 0.8 on its right.
     */
    private static double[] startX44 = {0, 0.5f, 0.5f, 0.5f};
    private static double[] startY44 = {0, 0, 0.2f, 0.6f};
    private static double[] widthX44 = {0.5f, 0.5f, 0.5f, 0.5f};
    private static double[] heightY44 = {1, 0.4f, 0.6f, 0.4f};
    private static double[] leftTX44 = {0, 0.5f, 0.5f, 0.5f};
    private static double[] rightTX44 = {0.5f, 1, 1, 1};
    private static double[] leftBX44 = {0, 0.5f, 0.5f, 0.5f};
    private static double[] rightBX44 = {0.5f, 1, 1, 1};
    private static double[] leftTY44 = {0, 0, 0.2f, 0.6f};
    private static double[] rightTY44 = {0, 0, 0.4f, 0.8f};
    private static double[] leftBY44 = {1, 0.2f, 0.6f, 1};
    private static double[] rightBY44 = {1, 0.4f, 0.8f, 1};

    private static double[] left44 = {1, 0, 0, 0};
    private static double[] right44 = {0, 1, 1, 1};
    private static double[] top44 = {1, 1, 0, 0};
    private static double[] bottom44 = {1, 0, 0, 1};

    private static double[] margin44 = {25, 25, 25, 25};
    private static double[] podding44 = {12, 12, 12, 12};

    private static double[] leftId44 = {10, 12, 13, 20, 21, 23, 30, 31, 32};
    private static double[] topId44 = {21, 32};
    private static double[] rightId44 = {1, 2, 3};
    private static double[] bottomId44 = {12, 23};

    private static double[] leftIsSame44 = {10, 11, 11, 20, 21, 21, 30, 31, 32};
    private static double[] topIsSame44 = {20, 30};
    private static double[] rightIsSame44 = {0, 0, 0};
    private static double[] bottomIsSame44 = {10, 20};
}
