package com.lormevio.commont.utils;

/**
 * Staggered timing of the bars in TransitionView: bar i starts growing at startRatio(i) of the
 * transition and grows for continuedRatio(i), so every bar is full at 0.45.
 */
public class DataUtils {
    private static final float FULL_AT = 0.45f;

    /** Start of bar i, scattered over 0 .. 0.27 in steps of 0.03. */
    public static float startRatio(int i) {
        return ((i * 7) % 10) * 0.03f;
    }

    public static float continuedRatio(int i) {
        return FULL_AT - startRatio(i);
    }
}
