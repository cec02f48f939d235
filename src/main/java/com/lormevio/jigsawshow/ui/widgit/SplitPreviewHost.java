/*
 * Places a fixed-ratio canvas centered in the view, fills it with the background color and
 * arranges one SplitVideoCell child per normalized rectangle of the current collage style, inset
 * by a dp margin and gap. applyStyle keeps the cell list the same length as norms, and onMeasure,
 * onLayout and collectExport all index both arrays together. collectExport repeats the on-screen
 * geometry at an export resolution, turning screen margin, gap, zoom and pan into even integer
 * pixel placement and crop values. Cell taps reach the Listener with the cell's position in the
 * list.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.lormevio.jigsawshow.ui.layout.CollageLayouts;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼图预览宿主 <p>
 * 1、负责按比例居中放置画布,画布同时负责背景,边距,间距 <p>
 * 2、单元格的内容由{@link SplitVideoCell}负责 <p>
 */
public class SplitPreviewHost extends FrameLayout {

    /**
     * 预览事件回调.视频预览视图监听事件
     */
    public interface Listener {

        /**
         * 单元格点击回调
         *
         * @param index 被点击的单元格序号
         */
        void onAddClick(int index);
    }

    /**
     * 绘制内容的单元格集合
     */
    private final List<SplitVideoCell> cells = new ArrayList<>();
    /**
     * 当前视频分割格的风格类型
     */
    private RectF[] norms = CollageLayouts.getLayoutRects(0);
    /**
     * 预览容器的事件回调
     */
    private Listener listener;
    /**
     * 可见画布比例
     */
    private float canvasRatio = 9f / 16f;
    /**
     * 此拼图的背景颜色
     */
    private int bgColor = Color.WHITE;
    /**
     * 背景颜色画笔
     */
    private final Paint bgPaint;

    /**
     * 画布边框内，距离每格视频框的外部边距,单位是dp
     */
    private float marginDp = 0f;
    /**
     * 每格视频之间的间隙，单位是dp
     */
    private float gapDp = 0f;
    /**
     * 真实手机的屏幕密度
     */
    private float density;

    /**
     * 当前画布的位置和尺寸
     */
    private final RectF canvasRect = new RectF();

    public SplitPreviewHost(Context context) {
        this(context, null);
    }

    public SplitPreviewHost(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, and the background rectangle is painted there.
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(bgColor);
        // Creates the cells for style 0 so the children and norms match before the first measure.
        applyStyle(0);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(canvasRect, bgPaint);
    }

    @Override
    protected void onMeasure(int ws, int hs) {
        int w = MeasureSpec.getSize(ws);
        int h = MeasureSpec.getSize(hs);
        setMeasuredDimension(w, h);
        // canvasRect must be refreshed before the cell rectangles are derived from it.
        layoutMath(w, h);
        float m = marginDp * density;
        float g = gapDp * density;
        for (int i = 0; i < cells.size(); i++) {
            RectF n = norms[i];
            // Maps the normalized rect into the canvas minus the margin on both sides, then pulls
            // each edge in by the gap; two neighbours therefore sit 2g apart. E.g. canvas left 90,
            // width 900, m=30, g=15, n.left=0.5 gives 90+30+420+15=555.
            float l = canvasRect.left + m + n.left * (canvasRect.width() - 2 * m) + g;
            float t = canvasRect.top + m + n.top * (canvasRect.height() - 2 * m) + g;
            float r = canvasRect.left + m + n.right * (canvasRect.width() - 2 * m) - g;
            float b = canvasRect.top + m + n.bottom * (canvasRect.height() - 2 * m) - g;
            // Clamped to at least 1px so a large margin or gap cannot yield a zero or negative
            // spec.
            int sw = Math.max(1, Math.round(r - l));
            int sh = Math.max(1, Math.round(b - t));
            cells.get(i).measure(MeasureSpec.makeMeasureSpec(sw, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(sh, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Recomputed from the final size, which may differ from the size seen in onMeasure.
        layoutMath(getWidth(), getHeight());
        float m = marginDp * density;
        float g = gapDp * density;
        for (int i = 0; i < cells.size(); i++) {
            RectF n = norms[i];
            float left = canvasRect.left + m + n.left * (canvasRect.width() - 2 * m) + g;
            float top = canvasRect.top + m + n.top * (canvasRect.height() - 2 * m) + g;
            float right = canvasRect.left + m + n.right * (canvasRect.width() - 2 * m) - g;
            float bottom = canvasRect.top + m + n.bottom * (canvasRect.height() - 2 * m) - g;
            cells.get(i).layout(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
        }
    }

    /**
     * 根据View.width/height按比例计算画布矩形
     */
    private void layoutMath(int vw, int vh) {
        // Fits the canvas inside the view at canvasRatio (width/height). E.g. a 1080x1600 view has
        // ar 0.675 > 0.5625, so the canvas is 900x1600 at left 90; a narrower view is width-bound
        // and centered vertically instead. Max(1, vh) guards against dividing by zero height.
        float ar = vw / (float) Math.max(1, vh);
        float cw;
        float ch;
        if (ar > canvasRatio) {
            ch = vh;
            cw = ch * canvasRatio;
        } else {
            cw = vw;
            ch = cw / canvasRatio;
        }
        float l = (vw - cw) * 0.5f;
        float t = (vh - ch) * 0.5f;
        canvasRect.set(l, t, l + cw, t + ch);
    }

    public void setCanvasRatio(float ratio) {
        // Zero or negative ratios are ignored because the ratio is used as a divisor in
        // layoutMath.
        if (ratio > 0f) {
            this.canvasRatio = ratio;
            requestLayout();
            invalidate();
        }
    }

    public float getMarginDp() {
        return marginDp;
    }

    public void setMarginDp(float v) {
        // Margin is kept within 0–30dp; only a relayout is needed since the cell rectangles
        // change.
        marginDp = Math.max(0f, Math.min(30f, v));
        requestLayout();
    }

    public float getGapDp() {
        return gapDp;
    }

    public void setGapDp(float v) {
        // Gap is kept within 0–15dp.
        gapDp = Math.max(0f, Math.min(15f, v));
        requestLayout();
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int c) {
        bgColor = c;
        bgPaint.setColor(c);
        invalidate();
    }

    public void applyStyle(int style) {
        norms = CollageLayouts.getLayoutRects(style);
        // Grows or shrinks the cell list to the style's rectangle count, so cells.size() equals
        // norms.length afterwards; removed cells from the end release their player before leaving
        // the view tree.
        while (cells.size() < norms.length) {
            SplitVideoCell cell = new SplitVideoCell(getContext());
            int index = cells.size();
            cell.setCallback(c -> notifyAddClick(index, c));
            cells.add(cell);
            addView(cell);
        }
        while (cells.size() > norms.length) {
            SplitVideoCell c = cells.remove(cells.size() - 1);
            c.releasePlayer();
            removeView(c);
        }
        // Rebinds every callback so each cell reports its current list position, including cells
        // kept from the previous style.
        for (int i = 0; i < cells.size(); i++) {
            int index = i;
            cells.get(i).setCallback(c -> notifyAddClickForIndex(index, c));
        }
        requestLayout();
        invalidate();
    }

    private void notifyAddClickForIndex(int i, SplitVideoCell cell) {
        if (listener != null) {
            listener.onAddClick(i);
        }
    }

    private void notifyAddClick(int i, SplitVideoCell cell) {
        if (listener != null) {
            listener.onAddClick(i);
        }
    }

    public void setCellVideo(int index, String path, int vw, int vh) {
        setCellVideo(index, path, vw, vh, null, null);
    }

    public void setCellVideo(int index, String path, int vw, int vh, Bitmap poster, Bitmap thumb) {
        // Out-of-range indices are ignored.
        if (index < 0 || index >= cells.size()) {
            return;
        }
        cells.get(index).setVideo(path, vw, vh, poster, thumb);
    }

    public List<SplitVideoCell> getCells() {
        // Returns the live internal list, not a copy.
        return cells;
    }

    public void startAll() {
    }

    public void pauseAll() {
        for (SplitVideoCell c : cells) {
            c.pausePlay();
        }
    }

    public void releaseAll() {
        for (SplitVideoCell c : cells) {
            c.releasePlayer();
        }
    }

    /**
     * 按当前像素与风格计算单元格在画布上的整数像素定位与裁剪（导出对齐）
     *
     * @param outW 导出画布宽（像素）
     * @param outH 导出画布高（像素）
     */
    public void collectExport(int outW, int outH, java.util.ArrayList<String> inputs, java.util.ArrayList<Integer> left, java.util.ArrayList<Integer> top, java.util.ArrayList<Integer> cellW, java.util.ArrayList<Integer> cellH, java.util.ArrayList<Integer> cropX, java.util.ArrayList<Integer> cropY, java.util.ArrayList<Integer> scaledW, java.util.ArrayList<Integer> scaledH) {
        // All nine lists are cleared and then filled in parallel, one entry per cell that has a
        // video; cells without a path are skipped, so list positions need not match cell indices.
        inputs.clear();
        left.clear();
        top.clear();
        cellW.clear();
        cellH.clear();
        cropX.clear();
        cropY.clear();
        scaledW.clear();
        scaledH.clear();
        // 屏幕像素下的边距与间隙
        float marginPx = marginDp * density;
        float gapPx = gapDp * density;
        float canvasPxW = canvasRect.width();
        float canvasPxH = canvasRect.height();
        float insetPxW = Math.max(1f, canvasPxW - 2 * marginPx);
        float insetPxH = Math.max(1f, canvasPxH - 2 * marginPx);
        // 屏幕内边距比例→导出像素
        float marginOutX = (marginPx / canvasPxW) * outW;
        float marginOutY = (marginPx / canvasPxH) * outH;
        // 屏幕缝隙比例→到导出像素
        float gapOutX = (gapPx / canvasPxW) * outW;
        float gapOutY = (gapPx / canvasPxH) * outH;
        // 导出后的画布内可用尺寸
        float availableW = outW - 2 * marginOutX;
        float availableH = outH - 2 * marginOutY;
        for (int i = 0; i < norms.length; i++) {
            SplitVideoCell cell = cells.get(i);
            String path = cell.getPath();
            if (path == null) {
                continue;
            }
            RectF n = norms[i];
            // 目标区域（整数像素）：先按比例映射，再叠加缝隙，最后做偶数对齐（对齐编码）
            int l = Math.round(marginOutX + n.left * availableW + gapOutX);
            int t = Math.round(marginOutY + n.top * availableH + gapOutY);
            // Sizes are at least 2px and then rounded down to even, e.g. 541 becomes 540.
            int cw = Math.max(2, Math.round(n.width() * availableW - 2 * gapOutX));
            int ch = Math.max(2, Math.round(n.height() * availableH - 2 * gapOutY));
            // 偶数对齐
            if ((cw & 1) == 1) {
                cw--;
            }
            // 偶数对齐
            if ((ch & 1) == 1) {
                ch--;
            }
            int vw = cell.getVideoW();
            int vh = cell.getVideoH();
            // 按UI同样的缩放做到导出像素
            float s = Math.max(cw * 1f / vw, ch * 1f / vh) * cell.getZoom();
            int sw = Math.max(cw, Math.round(s * vw));
            int sh = Math.max(ch, Math.round(s * vh));
            // 偶数对齐
            if ((sw & 1) == 1) {
                // Scaled sizes round up to even, so they stay at least the even cell size.
                sw++;
            }
            if ((sh & 1) == 1) {
                sh++;
            }
            // 视图坐标→导出坐标的缩放系数
            float vwView = Math.max(1, cell.getWidth());
            float vhView = Math.max(1, cell.getHeight());
            // The cell's on-screen offset is rescaled from view pixels to export pixels and
            // clamped at zero.
            int cx = Math.max(0, Math.round(cell.getOffsetX() * (cw / vwView)));
            int cy = Math.max(0, Math.round(cell.getOffsetY() * (ch / vhView)));
            // 裁剪超出部分长度不能超过缩放后的尺寸
            if (cx + cw > sw) {
                cx = Math.max(0, sw - cw);
            }
            // 裁剪超出部分长度不能超过缩放后的尺寸
            if (cy + ch > sh) {
                cy = Math.max(0, sh - ch);
            }
            inputs.add(path);
            left.add(l);
            top.add(t);
            cellW.add(cw);
            cellH.add(ch);
            cropX.add(cx);
            cropY.add(cy);
            scaledW.add(sw);
            scaledH.add(sh);
        }
    }
}
