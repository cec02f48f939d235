/*
 * Shows a movable, resizable picture-in-picture box over this view, filling it with a bitmap frame
 * scaled to cover the box and cropped by a pan offset. The box sits in view coordinates in rect,
 * while contentOffsetX/Y give the crop origin in the scaled frame's pixels; the getters expose
 * these with the video size so a caller can rebuild the same crop. setPip turns the box on and
 * places it after layout, and clearPip turns it off and tells the listener. On a touch-down the
 * hit tests pick the delete button, the resize handle, the move handle or a pan inside the box, in
 * that order. Each later move applies the finger's delta to whichever part was picked.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lormevio.jigsawshow.R;

public class PipOverlay extends View {

    public interface OnPipChangedListener {
        void onPipRemoved();
    }

    /**
     * Chosen on ACTION_DOWN and applied on every ACTION_MOVE until ACTION_UP or ACTION_CANCEL sets
     * it back to NONE.
     */
    private enum Mode {
        NONE,
        MOVE,
        RESIZE,
        PAN
    }

    /**
     * Box bounds in this view's pixels, with left/top at most 0 or inside the view; it is empty
     * until resetDefaultRect has run with a laid-out view.
     */
    private final RectF rect = new RectF();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deleteBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deleteXPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Rect srcRect = new Rect();
    private final RectF dstRect = new RectF();

    @Nullable
    private Bitmap pipFrame;
    /**
     * Kept at least 1 so the scale divisions in calcScaledSize never divide by zero.
     */
    private int pipVideoW = 1;
    private int pipVideoH = 1;
    private boolean hasPip;

    private Mode mode = Mode.NONE;
    private float lastX;
    private float lastY;

    private float density;
    private float minSize;
    private float handleSize;
    private float deleteSize;

    @Nullable
    private Drawable resizeHandleDrawable;
    @Nullable
    private Drawable moveHandleDrawable;

    /**
     * Crop origin inside the scaled frame, kept between 0 and the scaled size minus the box size
     * on each axis.
     */
    private float contentOffsetX;
    private float contentOffsetY;

    private OnPipChangedListener listener;

    public PipOverlay(Context context) {
        super(context);
        init(context);
    }

    public PipOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PipOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        // All sizes are in dp times density, so at density 3 minSize is 216 px, a handle 66 px and
        // the delete circle 54 px across.
        minSize = 72f * density;
        handleSize = 22f * density;
        deleteSize = 18f * density;

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2f * density);
        strokePaint.setColor(0xFFFFE60F);

        deleteBgPaint.setStyle(Paint.Style.FILL);
        deleteBgPaint.setColor(0xE6FF5252);

        deleteXPaint.setStyle(Paint.Style.STROKE);
        deleteXPaint.setStrokeWidth(2f * density);
        deleteXPaint.setColor(0xFFFFFFFF);
        deleteXPaint.setStrokeCap(Paint.Cap.ROUND);

        resizeHandleDrawable = ContextCompat.getDrawable(context, R.drawable.ic_watermark_resize_handle);
        moveHandleDrawable = ContextCompat.getDrawable(context, R.drawable.ic_pip_move_handle);
    }

    public boolean hasPip() {
        return hasPip;
    }

    public void setOnPipChangedListener(@Nullable OnPipChangedListener listener) {
        this.listener = listener;
    }

    public RectF getRect() {
        // Returns a copy, so callers cannot move the box by editing the result.
        return new RectF(rect);
    }

    public int getPipVideoW() {
        return pipVideoW;
    }

    public int getPipVideoH() {
        return pipVideoH;
    }

    public float getContentOffsetX() {
        return contentOffsetX;
    }

    public float getContentOffsetY() {
        return contentOffsetY;
    }

    public void setPip(@Nullable Bitmap frame, int videoW, int videoH) {
        pipFrame = frame;
        pipVideoW = Math.max(1, videoW);
        pipVideoH = Math.max(1, videoH);
        hasPip = true;
        // Deferred with post so it runs after layout, when getWidth/getHeight are known;
        // resetDefaultRect does nothing while either is still 0.
        post(this::resetDefaultRect);
    }

    public void clearPip() {
        // Clearing mode stops a drag in progress from changing the box on later moves.
        hasPip = false;
        pipFrame = null;
        mode = Mode.NONE;
        invalidate();
        if (listener != null) {
            listener.onPipRemoved();
        }
    }

    // Size of the video scaled so that it fully covers the PiP rect (center-crop).
    private float[] calcScaledSize() {
        // Worked example: a 200x200 box with 1920x1080 video gives scale max(0.104, 0.185) =
        // 0.185, so 355.6x200, wide enough to cover and cropped left and right.
        float vw = Math.max(1f, rect.width());
        float vh = Math.max(1f, rect.height());
        float scale = Math.max(vw / pipVideoW, vh / pipVideoH);
        return new float[]{pipVideoW * scale, pipVideoH * scale};
    }

    /**
     * Centres the crop, so for the 355.6x200 example offsetX becomes 77.8 and offsetY 0.
     */
    private void centerContentOffset() {
        float[] size = calcScaledSize();
        contentOffsetX = Math.max(0f, (size[0] - rect.width()) * 0.5f);
        contentOffsetY = Math.max(0f, (size[1] - rect.height()) * 0.5f);
        clampContentOffset(size[0], size[1]);
    }

    /**
     * Needed after any change to the box size or offset, since a smaller scaled image leaves less
     * room to pan.
     */
    private void clampContentOffset(float scaledW, float scaledH) {
        float maxX = Math.max(0f, scaledW - rect.width());
        float maxY = Math.max(0f, scaledH - rect.height());
        contentOffsetX = Math.max(0f, Math.min(contentOffsetX, maxX));
        contentOffsetY = Math.max(0f, Math.min(contentOffsetY, maxY));
    }

    private void resetDefaultRect() {
        float viewW = getWidth();
        float viewH = getHeight();
        if (viewW <= 0 || viewH <= 0) {
            return;
        }
        // Default box is square, 36% of the shorter side but no smaller than minSize; for a
        // 1000x2000 view it is 360 px, placed at left 371.2 and top 196.8.
        float size = Math.min(viewW, viewH) * 0.36f;
        size = Math.max(minSize, size);
        float left = (viewW - size) * 0.58f;
        float top = (viewH - size) * 0.12f;
        // Only matters when minSize exceeds the view, pushing the box back to the edge and to 0 at
        // most.
        if (left + size > viewW) {
            left = Math.max(0f, viewW - size);
        }
        if (top + size > viewH) {
            top = Math.max(0f, viewH - size);
        }
        rect.set(left, top, left + size, top + size);
        centerContentOffset();
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before setPip or while the box is still empty from an unlaid-out view.
        if (!hasPip || rect.width() <= 0 || rect.height() <= 0) {
            return;
        }

        drawPipContent(canvas);
        canvas.drawRect(rect, strokePaint);
        drawDelete(canvas);
        drawMoveHandle(canvas);
        drawResizeHandle(canvas);
    }

    private void drawPipContent(Canvas canvas) {
        if (pipFrame == null || pipFrame.isRecycled()) {
            return;
        }
        float[] size = calcScaledSize();
        float scaledW = size[0];
        float scaledH = size[1];
        // Clamped again here because the view or box may have changed size since the offset was
        // last set.
        clampContentOffset(scaledW, scaledH);

        int save = canvas.save();
        // The scaled frame is larger than the box on one axis, so clipping hides the part outside
        // the box.
        canvas.clipRect(rect);
        // The whole bitmap is the source; any difference between its own size and videoW/videoH is
        // absorbed by scaling into dstRect.
        srcRect.set(0, 0, pipFrame.getWidth(), pipFrame.getHeight());
        dstRect.set(
                rect.left - contentOffsetX,
                rect.top - contentOffsetY,
                rect.left - contentOffsetX + scaledW,
                rect.top - contentOffsetY + scaledH
        );
        canvas.drawBitmap(pipFrame, srcRect, dstRect, bitmapPaint);
        // Restores the clip so the border and handles drawn next are not cut off at the box edge.
        canvas.restoreToCount(save);
    }

    private void drawDelete(Canvas canvas) {
        // The delete circle is centred on the box's top-left corner, half inside and half outside.
        float cx = rect.left;
        float cy = rect.top;
        float r = deleteSize * 0.5f;
        canvas.drawCircle(cx, cy, r, deleteBgPaint);
        float d = r * 0.45f;
        canvas.drawLine(cx - d, cy - d, cx + d, cy + d, deleteXPaint);
        canvas.drawLine(cx + d, cy - d, cx - d, cy + d, deleteXPaint);
    }

    private void drawMoveHandle(Canvas canvas) {
        float hs = handleSize * 0.5f;
        if (moveHandleDrawable != null) {
            moveHandleDrawable.setBounds(
                    Math.round(rect.left - hs),
                    Math.round(rect.bottom - hs),
                    Math.round(rect.left + hs),
                    Math.round(rect.bottom + hs)
            );
            moveHandleDrawable.draw(canvas);
        }
    }

    private void drawResizeHandle(Canvas canvas) {
        float hs = handleSize * 0.5f;
        if (resizeHandleDrawable != null) {
            resizeHandleDrawable.setBounds(
                    Math.round(rect.right - hs),
                    Math.round(rect.bottom - hs),
                    Math.round(rect.right + hs),
                    Math.round(rect.bottom + hs)
            );
            resizeHandleDrawable.draw(canvas);
        }
    }

    private boolean hitDelete(float x, float y) {
        // Hit radius is 0.9 of the full diameter, so 16.2 dp against a drawn radius of 9 dp,
        // giving a larger touch target.
        return Math.hypot(x - rect.left, y - rect.top) <= deleteSize * 0.9f;
    }

    private boolean hitResize(float x, float y) {
        // Touch radius 20.9 dp around the bottom-right corner, nearly twice the 11 dp half-size of
        // the drawn handle.
        return Math.hypot(x - rect.right, y - rect.bottom) <= handleSize * 0.95f;
    }

    private boolean hitMove(float x, float y) {
        return Math.hypot(x - rect.left, y - rect.bottom) <= handleSize * 0.95f;
    }

    /**
     * Moves the box back inside the view while keeping its current width and height; if the box is
     * wider or taller than the view it is pinned at 0 and cut to the view's size.
     */
    private void clampRect() {
        float viewW = getWidth();
        float viewH = getHeight();
        float w = rect.width();
        float h = rect.height();

        // Each edge is checked once in order, so a box pushed past left and then right ends at
        // left 0 with right at the view width.
        if (rect.left < 0) {
            rect.left = 0;
            rect.right = w;
        }
        if (rect.top < 0) {
            rect.top = 0;
            rect.bottom = h;
        }
        if (rect.right > viewW) {
            rect.right = viewW;
            rect.left = Math.max(0, viewW - w);
        }
        if (rect.bottom > viewH) {
            rect.bottom = viewH;
            rect.top = Math.max(0, viewH - h);
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Returning false lets touches fall through to views below when no box is shown.
        if (!hasPip) {
            return false;
        }

        float x = event.getX();
        float y = event.getY();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Delete wins over the handles because the move handle and delete circle share the
                // left edge and can overlap on a small box.
                if (hitDelete(x, y)) {
                    clearPip();
                    // The parent is blocked here but is released only by ACTION_UP or
                    // ACTION_CANCEL.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                if (hitResize(x, y)) {
                    mode = Mode.RESIZE;
                    lastX = x;
                    lastY = y;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                if (hitMove(x, y)) {
                    mode = Mode.MOVE;
                    lastX = x;
                    lastY = y;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                if (rect.contains(x, y)) {
                    mode = Mode.PAN;
                    lastX = x;
                    lastY = y;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                // Returning false on a miss means no further events of this gesture reach this
                // view.
                mode = Mode.NONE;
                return false;

            case MotionEvent.ACTION_MOVE:
                if (mode == Mode.NONE) {
                    return false;
                }
                // Deltas are measured from the previous event rather than from the touch-down, so
                // each step adds only the finger's latest movement.
                float dx = x - lastX;
                float dy = y - lastY;
                lastX = x;
                lastY = y;

                if (mode == Mode.MOVE) {
                    rect.offset(dx, dy);
                    clampRect();
                } else if (mode == Mode.RESIZE) {
                    // Only right and bottom move, keeping the top-left corner fixed and each side
                    // at least minSize before the view-edge clamp.
                    rect.right = Math.max(rect.left + minSize, rect.right + dx);
                    rect.bottom = Math.max(rect.top + minSize, rect.bottom + dy);
                    clampRect();
                    // Resizing changes the scale, so the old offset may now exceed the pannable
                    // range.
                    float[] sizeAfterResize = calcScaledSize();
                    clampContentOffset(sizeAfterResize[0], sizeAfterResize[1]);
                } else if (mode == Mode.PAN) {
                    // Subtracting moves the image with the finger: dragging right by 10 px lowers
                    // the offset by 10, showing more of the left side.
                    contentOffsetX -= dx;
                    contentOffsetY -= dy;
                    float[] sizeAfterPan = calcScaledSize();
                    clampContentOffset(sizeAfterPan[0], sizeAfterPan[1]);
                }
                invalidate();
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = Mode.NONE;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;

            default:
                return super.onTouchEvent(event);
        }
    }
}
