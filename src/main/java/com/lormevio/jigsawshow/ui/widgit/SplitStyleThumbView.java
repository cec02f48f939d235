/*
 * Draws a small preview of one collage style: a rounded light-grey tile with a grey rounded block
 * for each normalized rectangle of the style, plus a translucent overlay and a stroked border when
 * selected. setStyleType and setThumbSelected only update state and invalidate; all geometry is
 * recomputed from the view size on every draw.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lormevio.jigsawshow.ui.layout.CollageLayouts;

/**
 * 风格缩略图视图
 */
public class SplitStyleThumbView extends View {

    /**
     * 画笔- 背景色
     */
    private final Paint bgPaint;
    /**
     * 画笔- 单元格的颜色
     */
    private final Paint cellPaint;
    /**
     * 画笔- 选中框的颜色
     */
    private final Paint borderPaint;
    /**
     * 画笔- 选中时遮罩层
     */
    private final Paint overlayPaint;

    /**
     * 设备的密度
     */
    private float density;
    /**
     * 风格缩略图的框坐标，通过view宽高得到
     */
    private final RectF bound = new RectF();
    /**
     * 风格缩略图的选中边框圆角半径
     */
    private float radius;
    /**
     * 当前视频分割格的风格类型
     */
    private RectF[] norms;
    /**
     * 风格缩略图的框内每格子的坐标
     */
    private final RectF cell = new RectF();
    /**
     * 是否被选中
     */
    private boolean selected;
    /**
     * 选中框的圆角裁切路径
     */
    private final Path roundPath = new Path();

    public SplitStyleThumbView(Context context) {
        this(context, null);
    }

    public SplitStyleThumbView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        norms = CollageLayouts.getLayoutRects(0);
        density = context.getResources().getDisplayMetrics().density;
        radius = 10 * density;
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(0xFFF0F0F0);
        cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cellPaint.setColor(0xFFBDBDBD);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        // A 2dp stroke is centered on its path, so half of it (1dp) lies outside the rectangle;
        // onDraw insets by exactly that much.
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(0xFFFFE60F);
        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setColor(0x66FFE60F);
    }

    public void setThumbSelected(boolean b) {
        selected = b;
        invalidate();
    }

    public void setStyleType(int style) {
        norms = CollageLayouts.getLayoutRects(style);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float p = 1f * density;
        // The 1dp inset keeps the outer half of the selection stroke within the view.
        bound.set(p, p, getWidth() - p, getHeight() - p);
        roundPath.reset();
        roundPath.addRoundRect(bound, radius, radius, Path.Direction.CW);
        int sc = canvas.save();
        // Clipping to the rounded path gives the background, cells and overlay rounded outer
        // corners.
        canvas.clipPath(roundPath);
        canvas.drawRect(bound, bgPaint);
        float pad = 6f * density;
        float left = bound.left + pad;
        float top = bound.top + pad;
        float innerW = bound.width() - 2 * pad;
        float innerH = bound.height() - 2 * pad;
        // Each cell edge moves in by 1.5dp, leaving 3dp between neighbouring cells.
        float gap = 1.5f * density;
        for (RectF n : norms) {
            cell.set(left + n.left * innerW + gap,
                    top + n.top * innerH + gap,
                    left + n.right * innerW - gap,
                    top + n.bottom * innerH - gap);
            canvas.drawRoundRect(cell, 2 * density, 2 * density, cellPaint);
        }
        if (selected) {
            canvas.drawRect(bound, overlayPaint);
        }
        // Clipping is undone before the border is drawn, so the full stroke width shows outside
        // the clip path.
        canvas.restoreToCount(sc);
        if (selected) {
            canvas.drawRoundRect(bound, radius, radius, borderPaint);
        }
    }
}
