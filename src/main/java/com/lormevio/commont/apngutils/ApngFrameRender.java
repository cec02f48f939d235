/*
 * Keeps one canvas across calls. prepare sizes and resets it; render is then called once per
 * frame, in order. It first undoes the previous frame's area according to that frame's dispose op,
 * then clears or blends the new frame's rectangle and draws the frame bitmap at its offset. The
 * state carried between calls is the canvas, the last frame and the snapshot kept for
 * dispose-to-previous.
 */
package com.lormevio.commont.apngutils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Composes APNG frames on a canvas of the prepared size, honouring each frame's offset, blend op
 * and the previous frame's dispose op, and returns a copy of the canvas per frame.
 */
public class ApngFrameRender {
    private Bitmap canvasBitmap;
    private Canvas canvas;
    /**
     * Snapshot of the canvas taken before a frame with dispose op PREVIOUS is drawn; it is put
     * back when the next frame is rendered.
     */
    private Bitmap saved;
    private ApngFrame last;
    private final Paint clearPaint = new Paint();

    public ApngFrameRender() {
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void prepare(int width, int height) {
        canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(canvasBitmap);
        saved = null;
        last = null;
    }

    public Bitmap render(ApngFrame frame, Bitmap frameBitmap, int index) {
        if (index == 0) {
            // Index 0 starts the loop over: the canvas is wiped and the earlier frame's dispose op
            // is ignored.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            last = null;
        }
        if (last != null) {
            if (last.disposeOp == ApngFrame.DISPOSE_OP_BACKGROUND) {
                clear(last);
            } else if (last.disposeOp == ApngFrame.DISPOSE_OP_PREVIOUS && saved != null) {
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                canvas.drawBitmap(saved, 0, 0, null);
            }
        }
        if (frame.disposeOp == ApngFrame.DISPOSE_OP_PREVIOUS) {
            saved = canvasBitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        if (frame.blendOp == ApngFrame.BLEND_OP_SOURCE) {
            clear(frame);
        }
        if (frameBitmap != null) {
            canvas.drawBitmap(frameBitmap, frame.xOffset, frame.yOffset, null);
        }
        last = frame;
        // A copy is returned, so drawing later frames does not change bitmaps already handed out.
        return canvasBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    private void clear(ApngFrame f) {
        canvas.drawRect(f.xOffset, f.yOffset, f.xOffset + f.width, f.yOffset + f.height, clearPaint);
    }
}
