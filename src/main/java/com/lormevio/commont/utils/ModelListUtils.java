package com.lormevio.commont.utils;

/**
 * Grid templates for the classic collage. model[i] holds parallel rows, one column per cell:
 * 0 startX, 1 startY, 2 width, 3 height (ratios of the canvas), 4 fillet ratio (column 0 is read),
 * 5..8 left/right/top/bottom edge lies on the outer border (1) or is an inner, draggable edge (0),
 * 9 margin, 10 padding. Models 0-12 hold 1 cell, 13-25 2, 26-35 3, 36-51 4, 52-74 5, 75-96 6,
 * 97-126 7, 127-144 8 and 145-156 9 (the groups ListUtils indexes by image count).
 */
public class ModelListUtils {

    private static final int[] GROUP_START = {0, 13, 26, 36, 52, 75, 97, 127, 145, 157};

    public static final double[][][] model = build();

    private static double[][][] build() {
        double[][][] m = new double[GROUP_START[GROUP_START.length - 1]][][];
        for (int g = 0; g < GROUP_START.length - 1; g++) {
            for (int i = GROUP_START[g]; i < GROUP_START[g + 1]; i++) {
                m[i] = grid(g + 1, i - GROUP_START[g]);
            }
        }
        return m;
    }

    /**
     * n cells in rows of c = 1 + variant / 2 % n cells (the last row shares the full width);
     * odd variants lay the same grid out in columns instead of rows.
     */
    static double[][] grid(int n, int variant) {
        int c = 1 + (variant / 2) % n;
        int rows = (n + c - 1) / c;
        boolean columns = variant % 2 == 1;
        double[][] r = new double[11][n];
        for (int k = 0; k < n; k++) {
            int row = k / c, col = k % c;
            int inRow = row == rows - 1 ? n - row * c : c;
            double a = (double) col / inRow, aw = 1.0 / inRow, b = (double) row / rows, bh = 1.0 / rows;
            r[0][k] = columns ? b : a;
            r[1][k] = columns ? a : b;
            r[2][k] = columns ? bh : aw;
            r[3][k] = columns ? aw : bh;
            r[5][k] = r[0][k] < 1e-9 ? 1 : 0;
            r[6][k] = r[0][k] + r[2][k] > 1 - 1e-9 ? 1 : 0;
            r[7][k] = r[1][k] < 1e-9 ? 1 : 0;
            r[8][k] = r[1][k] + r[3][k] > 1 - 1e-9 ? 1 : 0;
        }
        return r;
    }
}
