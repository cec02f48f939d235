package com.lormevio.commont.utils;

/**
 * Points on the straight line through (x1, y1) and (x2, y2).
 */
public class GeometryUtils {

    /** x where the line through the two points crosses the height y. */
    public static double onExtendX(double x1, double y1, double x2, double y2, double y) {
        return x1 + (y - y1) * (x2 - x1) / (y2 - y1);
    }

    /** y where the line through the two points crosses the position x. */
    public static double onExtendY(double x1, double y1, double x2, double y2, double x) {
        return y1 + (x - x1) * (y2 - y1) / (x2 - x1);
    }
}
