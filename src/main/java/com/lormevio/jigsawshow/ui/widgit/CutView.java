package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A crop rectangle laid over a picture or video. getCutArr gives left, top, right, bottom in this
 * view's pixels. The rectangle is moved by dragging inside it and resized by dragging a corner.
 */
public class CutView extends View {

    /** Ratios (width / height) chosen by setScale: 0 is a free rectangle, then 1:1, 3:4, 4:3, 9:16, 16:9. */
    private static final float[] RATIOS = {0f, 1f, 3f / 4f, 4f / 3f, 9f / 16f, 16f / 9f};

    /** When set, the rectangle keeps its size and can only be moved. */
    public boolean isSizeLock = false;

    private final RectF rect = new RectF();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();
    private float ratio = 0f;
    private final float handle;
    private final float minSize;
    private int dragCorner = -1;
    private boolean dragging;
    private float lastX, lastY;

    public CutView(Context context) {
        this(context, null);
    }

    public CutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        handle = 24 * density;
        minSize = 40 * density;
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        maskPaint.setColor(0x99000000);
    }

    /** Picks the rectangle's ratio from RATIOS (0 free) and resets the rectangle. */
    public void setScale(int type) {
        ratio = type >= 0 && type < RATIOS.length ? RATIOS[type] : 0f;
        initParams();
    }

    /** Locks the rectangle to the ratio width / height and resets it. */
    public void setIsTogether(float widthToHeight) {
        ratio = widthToHeight;
        initParams();
    }

    /** Resets the rectangle to the largest one of the current ratio, centred in the view. */
    public void initParams() {
        float w = getWidth(), h = getHeight();
        if (ratio > 0) {
            if (w / h > ratio) w = h * ratio;
            else h = w / ratio;
        }
        float l = (getWidth() - w) / 2f, t = (getHeight() - h) / 2f;
        rect.set(l, t, l + w, t + h);
        invalidate();
    }

    public float[] getCutArr() {
        return new float[]{rect.left, rect.top, rect.right, rect.bottom};
    }

    /** The width of the area the rectangle lies in (the shown picture/video). */
    public int getRectWidth() {
        return getWidth();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initParams();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), rect.top, maskPaint);
        canvas.drawRect(0, rect.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, maskPaint);
        canvas.drawRect(rect.right, rect.top, getWidth(), rect.bottom, maskPaint);
        canvas.drawRect(rect, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = isSizeLock ? -1 : cornerAt(x, y);
                dragging = dragCorner >= 0 || rect.contains(x, y);
                lastX = x;
                lastY = y;
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return false;
                if (dragCorner >= 0) resize(x, y);
                else move(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                dragging = false;
                dragCorner = -1;
                return true;
        }
    }

    /** 0 left-top, 1 right-top, 2 right-bottom, 3 left-bottom, -1 none. */
    private int cornerAt(float x, float y) {
        float[][] corners = {{rect.left, rect.top}, {rect.right, rect.top}, {rect.right, rect.bottom}, {rect.left, rect.bottom}};
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - corners[i][0]) < handle && Math.abs(y - corners[i][1]) < handle) return i;
        }
        return -1;
    }

    private void move(float dx, float dy) {
        dx = Math.max(-rect.left, Math.min(dx, getWidth() - rect.right));
        dy = Math.max(-rect.top, Math.min(dy, getHeight() - rect.bottom));
        rect.offset(dx, dy);
    }

    private void resize(float x, float y) {
        x = Math.max(0, Math.min(x, getWidth()));
        y = Math.max(0, Math.min(y, getHeight()));
        // The corner opposite the dragged one stays fixed.
        float fx = dragCorner == 0 || dragCorner == 3 ? rect.right : rect.left;
        float fy = dragCorner < 2 ? rect.bottom : rect.top;
        float w = Math.max(minSize, Math.abs(x - fx));
        float h = Math.max(minSize, Math.abs(y - fy));
        if (ratio > 0) {
            if (w / h > ratio) w = h * ratio;
            else h = w / ratio;
        }
        float l = x < fx ? fx - w : fx;
        float t = y < fy ? fy - h : fy;
        if (l < 0 || t < 0 || l + w > getWidth() || t + h > getHeight()) return;
        rect.set(l, t, l + w, t + h);
    }
}
