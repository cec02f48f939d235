package com.lormevio.commont.apngutils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * One animation frame: its fcTL values and the frame re-wrapped as a standalone PNG.
 */
public class ApngFrame {
    public static final int DISPOSE_OP_NONE = 0;
    public static final int DISPOSE_OP_BACKGROUND = 1;
    public static final int DISPOSE_OP_PREVIOUS = 2;
    public static final int BLEND_OP_SOURCE = 0;
    public static final int BLEND_OP_OVER = 1;

    public int width;
    public int height;
    public int xOffset;
    public int yOffset;
    public int delayNum;
    public int delayDen;
    public int disposeOp;
    public int blendOp;
    byte[] png;

    public InputStream getImageStream() {
        return new ByteArrayInputStream(png);
    }

    /** Frame delay in milliseconds (a denominator of 0 means 1/100 s). */
    public int getDelay() {
        return delayNum * 1000 / (delayDen == 0 ? 100 : delayDen);
    }
}
