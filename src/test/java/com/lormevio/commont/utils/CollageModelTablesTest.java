/*
 * Checks the static collage tables of ModelListUtils, TiltModelUtils and ArcModelUtils against
 * geometric rules, and checks that the index lists pointing into them stay in range. In a classic
 * model, rows 0 to 3 hold each cell's x, y, width and height as fractions of the canvas, and rows
 * 5 to 8 hold flags that are 1 exactly when the cell touches the left, right, top or bottom edge.
 * Tilt models must keep their cells in the unit square and their link rows paired. Arc regions
 * must hold matching x and y vertex rows within 0 to 720.
 */
package com.lormevio.commont.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The template tables the collage lists read row by row (see JigsawPuzzleListAct's loaders). */
public class CollageModelTablesTest {

    /**
     * Tolerance for rounding in the fractions stored in the tables.
     */
    private static final double E = 1e-6;

    @Test
    public void classicGridCellsTileTheCanvasAndMarkTheirOuterEdges() {
        // groupStart[g] is the first model with g + 1 cells, so models 0 to 12 have one cell, 13
        // to 25 have two, and 145 to 156 have nine. The last entry, 157, must equal the table
        // length.
        int[] groupStart = {0, 13, 26, 36, 52, 75, 97, 127, 145, 157};
        assertEquals(157, ModelListUtils.model.length);
        for (int g = 0; g + 1 < groupStart.length; g++) {
            for (int m = groupStart[g]; m < groupStart[g + 1]; m++) {
                double[][] r = ModelListUtils.model[m];
                assertEquals("cells of model " + m, g + 1, r[0].length);
                double area = 0;
                for (int k = 0; k < r[0].length; k++) {
                    // The cell areas are summed here and must add up to 1 at the end of the model.
                    area += r[2][k] * r[3][k];
                    assertTrue(r[0][k] >= -E && r[0][k] + r[2][k] <= 1 + E && r[1][k] >= -E && r[1][k] + r[3][k] <= 1 + E);
                    // The left flag must be 1 exactly when x is 0. The next three lines apply the
                    // same rule to the right edge (x + width = 1), the top and the bottom.
                    assertEquals(Math.abs(r[0][k]) < E, r[5][k] == 1);
                    assertEquals(Math.abs(r[0][k] + r[2][k] - 1) < E, r[6][k] == 1);
                    assertEquals(Math.abs(r[1][k]) < E, r[7][k] == 1);
                    assertEquals(Math.abs(r[1][k] + r[3][k] - 1) < E, r[8][k] == 1);
                }
                assertEquals("model " + m + " covers the canvas once", 1, area, E);
            }
        }
        // Every index in both proportion lists must be below the number of classic models.
        for (int[][] column : new int[][][]{ListUtils.proportionList, ListUtils.proportionList7}) {
            for (int[] row : column) for (int index : row) assertTrue(index < ModelListUtils.model.length);
        }
    }

    @Test
    public void tiltCellsStayInsideTheCanvasAndTheirEdgeLinksPointAtCells() {
        for (int type : TiltListUtils.temlateType) {
            double[][] r = TiltModelUtils.model[type];
            int cells = r[0].length;
            assertTrue("rows of tilt model " + type, r.length >= 26);
            // Rows 1 to 11 must each have at least one entry per cell.
            for (int row = 1; row <= 11; row++) assertTrue(r[row].length >= cells);
            for (int k = 0; k < cells; k++) {
                assertTrue(r[0][k] >= -E && r[0][k] + r[2][k] <= 1 + E);
                assertTrue(r[1][k] >= -E && r[1][k] + r[3][k] <= 1 + E);
            }
            // Rows 18 to 21 pair with rows 22 to 25 and must match them in length. The tens part
            // of each value in rows 18 to 21 must be a cell index, so 23 points at cell 2.
            for (int row = 18; row <= 21; row++) {
                assertEquals("link rows " + row + "/" + (row + 4) + " of model " + type, r[row].length, r[row + 4].length);
                for (double link : r[row]) assertTrue((int) link / 10 < cells);
            }
        }
    }

    @Test
    public void arcRegionsHaveMatchingVertexRowsInsideTheDesignSquare() {
        int[][] lists = {ArcListUtils.temlateType, ArcListUtils.temlateTypeWall};
        for (int[] list : lists) {
            for (int type : list) {
                for (double[][] region : ArcModelUtils.model[type]) {
                    // Each region has five rows, and rows 0 and 1 must hold the same number of x
                    // and y values.
                    assertEquals(5, region.length);
                    assertEquals("x and y of arc model " + type, region[0].length, region[1].length);
                    for (int axis = 0; axis < 2; axis++) {
                        for (double v : region[axis]) assertTrue(v >= 0 && v <= 720);
                    }
                }
            }
        }
    }
}
