/*
 * Lets the user place, drag, resize and delete up to five rectangles drawn over a view, then maps
 * them to pixel boxes in a video frame. addRect drops a new square near the middle. onTouchEvent
 * sorts each gesture by hit-testing, in order, the delete badge on the top-left corner, the resize
 * handle on the bottom-right corner, and then the body. onDraw paints every rectangle with both
 * controls. The rectangle list, the active index and the mode are shared by the touch, drawing and
 * export paths, and both addRect and collectVideoRects do nothing until the view has a non-zero
 * size.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lormevio.jigsawshow.R;

import java.util.ArrayList;
import java.util.List;

public class WatermarkRectOverlay extends View {

    /**
     * The cap is checked only in addRect, which is the only place rectangles are appended.
     */
    public static final int MAX_COUNT = 5;

    private final List<RectF> rects = new ArrayList<>();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deleteBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deleteXPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Drawable resizeHandleDrawable;

    /**
     * Index into rects of the rectangle being edited, or -1 after a delete; ACTION_MOVE re-checks
     * it against the list size.
     */
    private int activeIndex = -1;
    private int mode = MODE_NONE;
    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_RESIZE = 2;

    private float density;
    private float minSize;
    private float handleSize;
    private float deleteSize;

    /**
     * Previous touch point; each ACTION_MOVE applies only the delta since the last event and then
     * overwrites it.
     */
    private float lastX;
    private float lastY;

    public WatermarkRectOverlay(Context context) {
        super(context);
        init(context);
    }

    public WatermarkRectOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WatermarkRectOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        // All sizes are dp scaled to pixels; at density 3, minSize is 90px, the handle is 66px and
        // the delete badge is 54px.
        minSize = 30f * density;
        handleSize = 22f * density;
        deleteSize = 18f * density;

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0x33FFE60F);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2f * density);
        strokePaint.setColor(0xFFFFE60F);

        deleteBgPaint.setStyle(Paint.Style.FILL);
        deleteBgPaint.setColor(0xE6FF5252);

        deleteXPaint.setStyle(Paint.Style.STROKE);
        deleteXPaint.setStrokeWidth(2f * density);
        deleteXPaint.setColor(Color.WHITE);
        deleteXPaint.setStrokeCap(Paint.Cap.ROUND);

        resizeHandleDrawable = ContextCompat.getDrawable(context, R.drawable.ic_watermark_resize_handle);
    }

    public int getRectCount() {
        return rects.size();
    }

    /**
     * Returns false when full or when the view has no size yet. Each new square is shifted by 8dp
     * per existing rectangle so they cascade: on a 1080x1920 view at density 3, the first sits at
     * (495, 640.5) and the second at (519, 664.5).
     */
    public boolean addRect() {
        if (rects.size() >= MAX_COUNT) {
            return false;
        }
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return false;
        }
        float left = Math.max(0f, (w - minSize) * 0.5f + rects.size() * 8f * density);
        float top = Math.max(0f, (h - minSize) * 0.35f + rects.size() * 8f * density);
        // Pulls a cascaded square back inside the view; Math.max keeps it at 0 when the view is
        // smaller than minSize.
        if (left + minSize > w) {
            left = Math.max(0f, w - minSize);
        }
        if (top + minSize > h) {
            top = Math.max(0f, h - minSize);
        }
        rects.add(new RectF(left, top, left + minSize, top + minSize));
        activeIndex = rects.size() - 1;
        invalidate();
        return true;
    }

    /**
     * Converts overlay rectangles to video pixel coordinates.
     */
    public void collectVideoRects(int videoWidth, int videoHeight,
                                  ArrayList<Integer> offsetXList,
                                  ArrayList<Integer> offsetYList,
                                  ArrayList<Integer> outWidthList,
                                  ArrayList<Integer> outHeightList) {
        // Clearing first means the lists hold only this call's boxes and stay empty when either
        // size is not positive.
        offsetXList.clear();
        offsetYList.clear();
        outWidthList.clear();
        outHeightList.clear();
        int vw = getWidth();
        int vh = getHeight();
        if (vw <= 0 || vh <= 0 || videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        // View-to-video scale; a 540-wide view over a 1080-wide video gives sx = 2, so a rectangle
        // at left 100 with width 60.5 becomes offset 200 and width 121.
        float sx = videoWidth * 1.0f / vw;
        float sy = videoHeight * 1.0f / vh;
        for (RectF r : rects) {
            // Offsets are at least 1, sizes at least 2, and sizes are trimmed so that offset plus
            // size stays at most one less than the frame dimension.
            int ox = Math.max(1, Math.round(r.left * sx));
            int oy = Math.max(1, Math.round(r.top * sy));
            int ow = Math.max(2, Math.round(r.width() * sx));
            int oh = Math.max(2, Math.round(r.height() * sy));
            if (ox + ow > videoWidth - 1) {
                ow = Math.max(2, videoWidth - 1 - ox);
            }
            if (oy + oh > videoHeight - 1) {
                oh = Math.max(2, videoHeight - 1 - oy);
            }
            // Drops boxes that still cannot fit; for example, ox = videoWidth - 2 gives ow = 2 and
            // an end past the limit. Output index i may then no longer match rects index i.
            if (ox + ow > videoWidth - 1 || oy + oh > videoHeight - 1 || ow < 2 || oh < 2) {
                continue;
            }
            // Round sizes down to even values.
            if ((ow & 1) == 1) {
                ow = Math.max(2, ow - 1);
            }
            if ((oh & 1) == 1) {
                oh = Math.max(2, oh - 1);
            }
            if (ox + ow > videoWidth - 1) {
                ow = Math.max(2, ((videoWidth - 1 - ox) / 2) * 2);
            }
            if (oy + oh > videoHeight - 1) {
                oh = Math.max(2, ((videoHeight - 1 - oy) / 2) * 2);
            }
            // The four lists stay parallel, so index i in each describes one box.
            offsetXList.add(ox);
            offsetYList.add(oy);
            outWidthList.add(ow);
            outHeightList.add(oh);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < rects.size(); i++) {
            RectF r = rects.get(i);
            // Fill comes before the stroke, and the controls come last so they sit on top; later
            // rectangles overdraw earlier ones, which matches the hit tests scanning from last to
            // first.
            canvas.drawRect(r, fillPaint);
            canvas.drawRect(r, strokePaint);
            drawDelete(canvas, r);
            drawHandle(canvas, r);
        }
    }

    /**
     * The badge is a circle of radius deleteSize/2 centred on the top-left corner; the X arms
     * reach 45% of that radius each way.
     */
    private void drawDelete(Canvas canvas, RectF r) {
        float cx = r.left;
        float cy = r.top;
        float half = deleteSize * 0.5f;
        canvas.drawCircle(cx, cy, half, deleteBgPaint);
        float pad = half * 0.45f;
        canvas.drawLine(cx - pad, cy - pad, cx + pad, cy + pad, deleteXPaint);
        canvas.drawLine(cx + pad, cy - pad, cx - pad, cy + pad, deleteXPaint);
    }

    private void drawHandle(Canvas canvas, RectF r) {
        float half = handleSize * 0.5f;
        float cx = r.right;
        float cy = r.bottom;
        float left = cx - half;
        float top = cy - half;
        float right = cx + half;
        float bottom = cy + half;

        // With a null drawable no handle is drawn, but hitResize still reacts around the corner.
        if (resizeHandleDrawable != null) {
            resizeHandleDrawable.setBounds(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
            resizeHandleDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getActionMasked();
        switch (action) {
            // Delete is tested first because the badge overlaps the body's corner, and resize is
            // tested before the body because part of the handle lies inside the rectangle.
            case MotionEvent.ACTION_DOWN: {
                int del = hitDelete(x, y);
                if (del >= 0) {
                    rects.remove(del);
                    activeIndex = -1;
                    mode = MODE_NONE;
                    invalidate();
                    // Stops the parent from taking over the gesture while the overlay is editing.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                int h = hitResize(x, y);
                if (h >= 0) {
                    activeIndex = h;
                    mode = MODE_RESIZE;
                    lastX = x;
                    lastY = y;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                int m = hitBody(x, y);
                if (m >= 0) {
                    activeIndex = m;
                    mode = MODE_MOVE;
                    lastX = x;
                    lastY = y;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                mode = MODE_NONE;
                // A miss returns false so the touch falls through, and the rest of that gesture is
                // not delivered here.
                return false;
            }
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_NONE || activeIndex < 0 || activeIndex >= rects.size()) {
                    return false;
                }
                float dx = x - lastX;
                float dy = y - lastY;
                lastX = x;
                lastY = y;
                RectF r = rects.get(activeIndex);
                if (mode == MODE_MOVE) {
                    r.offset(dx, dy);
                    clampRect(r);
                } else if (mode == MODE_RESIZE) {
                    // Resizing moves only the right and bottom edges and never below minSize. If
                    // the drag passes the view edge, clampRect slides the rectangle left instead
                    // of shrinking it: with vw 1000, left 800 and right dragged to 1100, it ends
                    // at 700..1000.
                    r.right = Math.max(r.left + minSize, r.right + dx);
                    r.bottom = Math.max(r.top + minSize, r.bottom + dy);
                    clampRect(r);
                    if (r.width() < minSize) {
                        r.right = r.left + minSize;
                    }
                    if (r.height() < minSize) {
                        r.bottom = r.top + minSize;
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                // Clears the mode but keeps activeIndex, and gives touch interception back to the
                // parent.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Shifts the rectangle back inside the view while keeping its size. A rectangle wider than the
     * view is pinned to 0..vw, so it shrinks to the view width.
     */
    private void clampRect(RectF r) {
        float vw = getWidth();
        float vh = getHeight();
        float w = r.width();
        float h = r.height();
        if (r.left < 0f) {
            r.left = 0f;
            r.right = w;
        }
        if (r.top < 0f) {
            r.top = 0f;
            r.bottom = h;
        }
        if (r.right > vw) {
            r.right = vw;
            r.left = Math.max(0f, vw - w);
        }
        if (r.bottom > vh) {
            r.bottom = vh;
            r.top = Math.max(0f, vh - h);
        }
    }

    /**
     * The touch radius is 0.9 × deleteSize, about 1.8 times the drawn radius, for a larger target;
     * scanning newest first lets the topmost rectangle win.
     */
    private int hitDelete(float x, float y) {
        float r = deleteSize * 0.9f;
        for (int i = rects.size() - 1; i >= 0; i--) {
            RectF rect = rects.get(i);
            double d = Math.hypot(x - rect.left, y - rect.top);
            if (d <= r) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The touch radius is 0.95 × handleSize, about 1.9 times the drawable's half-size, measured
     * from the bottom-right corner.
     */
    private int hitResize(float x, float y) {
        float r = handleSize * 0.95f;
        for (int i = rects.size() - 1; i >= 0; i--) {
            RectF rect = rects.get(i);
            double d = Math.hypot(x - rect.right, y - rect.bottom);
            if (d <= r) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Plain containment test, scanned topmost first like the other hit tests.
     */
    private int hitBody(float x, float y) {
        for (int i = rects.size() - 1; i >= 0; i--) {
            RectF rect = rects.get(i);
            if (rect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }
}
