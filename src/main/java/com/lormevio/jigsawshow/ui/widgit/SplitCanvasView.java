/*
 * Shows a preview canvas split into cells by a normalized layout, each cell showing a video's
 * first frame scaled to cover it, which the user pans with one finger or pinch-zooms, then exports
 * each filled cell's geometry for rendering. onMeasure and onSizeChanged fit canvasRect to
 * canvasRatio. resolveCellRect turns each normalized rect into a pixel cell rect, and drawing, hit
 * testing, gestures and export all call it through the shared scratch field cellRect. Per-cell
 * zoom, offset and video size live in CellState, and clampOffset keeps offsets in a range where
 * the image covers the cell. setCellVideo marks a cell as centered, and the next draw centers it
 * once the cell's size is known.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.lormevio.jigsawshow.ui.layout.CollageLayouts;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频分割预览画布
 * - 根据布局样式把画布划分为若干格子；
 * - 单指拖动，双指缩放（捏合）；
 * - 区域拖动受“不能露边”约束；点加号回调外部添加视频；
 * - 每个格子保存源视频路径 + 当前裁剪就绪的第1帧图像（内部保留裁剪映射关系）。
 *
 */
public class SplitCanvasView extends View {

    /**
     * Called on ACTION_DOWN inside a cell's add button; buttons are tested before panning, so a
     * hit there never starts a drag.
     */
    public interface Listener {
        void onAddClick(int cellIndex);
    }

    /**
     * Offsets are view pixels from the scaled image's top-left corner to the cell's top-left
     * corner, so 0,0 puts the image's top-left at the cell's top-left.
     */
    public static class CellState {
        public String path;              // 源视频路径
        public Bitmap frame;             // 当前显示的第一帧（原始比例）
        /**
         * onScale bounds zoom to 1..3.
         */
        public float zoom = 1f;          // 相对覆盖缩放，1f 为刚好盖满
        public float offsetX, offsetY;   // 左上角偏移（像素）
        /**
         * Source video size; with minScale it decides the scaled size, while the bitmap's own size
         * is only the draw source; setCellVideo keeps both at least 1 so minScale never divides by
         * zero.
         */
        public int videoW = 1, videoH = 1;
        // centered：初次装入时需要居中
        public boolean centered = true;
    }

    /** 画布宽高比 */
    private float canvasRatio = 9f / 16f;
    /**
     * The length of this array sets the cell count; applyStyle replaces it and resizes cells to
     * match.
     */
    private RectF[] norms = CollageLayouts.getLayoutRects(0); // 归一化 rect 范围 0..1
    /**
     * Indexed with the same index as norms in onDraw, hit testing and export, so its size must
     * track norms.length.
     */
    private final List<CellState> cells = new ArrayList<>();
    /**
     * addSize sets the add button's position and radius; gap is inset on every side of each cell.
     */
    private float density, addSize, gap;

    // 画笔 -----------------
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cellBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint addBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint addIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Rect srcRect = new Rect();
    private final RectF dstRect = new RectF();
    private final RectF canvasRect = new RectF(); // 画布实际像素矩形
    /**
     * Shared scratch rect: every resolveCellRect call overwrites it, including those made by
     * hitCell and hitAdd.
     */
    private final RectF cellRect = new RectF();

    private Listener listener;

    private ScaleGestureDetector scaleDetector;
    /**
     * True from an accepted onScaleBegin until onScaleEnd; while set, onTouchEvent skips panning.
     */
    private boolean scaling;
    /**
     * Cell under the current pan or pinch, or -1; shared by both gestures.
     */
    private int activeCell = -1;
    private float lastX, lastY;
    private boolean panning;

    public SplitCanvasView(Context c) { super(c); init(c); }
    public SplitCanvasView(Context c, AttributeSet a) { super(c, a); init(c); }
    public SplitCanvasView(Context c, AttributeSet a, int d) { super(c, a, d); init(c); }

    private void init(Context ctx) {
        density = ctx.getResources().getDisplayMetrics().density;
        addSize = 28f * density;
        gap = 1.5f * density;

        bgPaint.setColor(0xFF111111);
        cellBgPaint.setColor(0xFF2A2A2A);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1.5f * density);
        strokePaint.setColor(0x66FFFFFF);
        addBgPaint.setColor(0xE6FFE60F);
        addIconPaint.setColor(0xFF1F1F1F);
        addIconPaint.setStrokeWidth(2.2f * density);
        addIconPaint.setStrokeCap(Paint.Cap.ROUND);
        tipPaint.setColor(0x99FFFFFF);
        tipPaint.setTextSize(12f * density);
        tipPaint.setTextAlign(Paint.Align.CENTER);

        scaleDetector = new ScaleGestureDetector(ctx, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector d) {
                // The pinch targets the cell under the focus point and is refused, so no onScale
                // calls follow, if that cell has no frame.
                activeCell = hitCell(d.getFocusX(), d.getFocusY());
                scaling = activeCell >= 0 && cells.get(activeCell).frame != null;
                return scaling;
            }
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Guards against activeCell no longer naming a current cell.
                if (activeCell < 0 || activeCell >= cells.size()) return false;
                CellState s = cells.get(activeCell);
                if (s.frame == null) return false;
                float focusX = d.getFocusX(), focusY = d.getFocusY();
                resolveCellRect(activeCell, cellRect);
                float[] scaled = calcScaled(s, cellRect); // 缩放后的完整尺寸
                // 焦点在缩放图上的比例
                float xScaledBefore = focusX - (cellRect.left - s.offsetX);
                float yScaledBefore = focusY - (cellRect.top - s.offsetY);
                float ratioX = scaled[0] <= 0 ? 0.5f : xScaledBefore / scaled[0];
                float ratioY = scaled[1] <= 0 ? 0.5f : yScaledBefore / scaled[1];
                // Zoom below 1 would make the image smaller than the cover size and expose the
                // cell background.
                float newZoom = clamp(s.zoom * d.getScaleFactor(), 1f, 3f);
                s.zoom = newZoom;
                float[] newScaled = calcScaled(s, cellRect);
                // 保持焦点相对位置
                s.offsetX = cellRect.left - focusX + ratioX * newScaled[0];
                s.offsetY = cellRect.top - focusY + ratioY * newScaled[1];
                s.centered = false;
                // A focus near an edge can push the offset outside the covering range, so it is
                // clamped after the focus math.
                clampOffset(s, cellRect);
                invalidate();
                return true;
            }
            @Override
            public void onScaleEnd(ScaleGestureDetector a) { scaling = false; }
        });

        // Fills cells to match the initial norms before the first draw, which reads cells.get(i)
        // for every norms index.
        applyStyle(0);
    }

    /* ---------------- public API ---------------- */

    public void setListener(Listener l) { this.listener = l; }

    /**
     * Non-positive ratios are ignored; requestLayout reruns measurement, which refits canvasRect
     * to the new ratio.
     */
    public void setCanvasRatio(float ratio) {
        if (ratio <= 0f) return;
        canvasRatio = ratio;
        requestLayout();
        invalidate();
    }

    /**
     * Returns the live list, so callers that change it change what the view draws and exports.
     */
    public List<CellState> getCells() { return cells; }

    public RectF getCanvasRect() { return new RectF(canvasRect); }

    /**
     * Grows by appending empty states and shrinks from the end, so cells that stay keep their
     * content at the same index.
     */
    public void applyStyle(int layoutStyle) {
        norms = CollageLayouts.getLayoutRects(layoutStyle);
        // 扩充 / 收缩 cells
        int n = norms.length;
        while (cells.size() < n) cells.add(new CellState());
        while (cells.size() > n) {
            CellState s = cells.remove(cells.size() - 1);
            recycleFrame(s);
        }
        invalidate();
    }

    /** 给某格塞入一段视频路径和其第一帧 */
    public void setCellVideo(int index, String path, Bitmap frame, int vdoW, int vdoH) {
        // An out-of-range index or null frame is ignored and leaves the cell unchanged.
        if (index < 0 || index >= cells.size()) return;
        if (frame == null) return;
        CellState s = cells.get(index);
        recycleFrame(s);
        s.path = path;
        s.frame = frame;
        s.videoW = Math.max(1, vdoW);
        s.videoH = Math.max(1, vdoH);
        // Zoom and offsets are reset and centering is deferred to onDraw, where the cell rect
        // reflects the current layout.
        s.zoom = 1f;
        s.centered = true;
        s.offsetX = s.offsetY = 0f;
        invalidate();
    }

    /* ---------------- internal ---------------- */

    private void recycleFrame(CellState s) {
        if (s.frame != null && !s.frame.isRecycled()) s.frame = null; // 仅释放引用，不回收位图
        s.path = null;
    }

    /**
     * Full size of the image at cover scale times zoom; e.g. a 1920x1080 video in a 100x200 cell
     * at zoom 1 gives about 355.6x200.
     */
    private float[] calcScaled(CellState s, RectF cell) {
        float minScale = minScale(s, cell);
        float sc = minScale * s.zoom;
        return new float[]{s.videoW * sc, s.videoH * sc};
    }

    /**
     * Taking the larger ratio makes one side match the cell and the other overflow, so the image
     * covers the cell rather than fitting inside it.
     */
    private float minScale(CellState s, RectF cell) {
        float cw = cell.width(), ch = cell.height();
        float sx = cw / s.videoW;
        float sy = ch / s.videoH;
        return Math.max(sx, sy);
    }

    /**
     * Sets each offset to half the overflow; in the 355.6x200 example offsetX is about 127.8 and
     * offsetY is 0.
     */
    private void centerOffset(CellState s, RectF cell) {
        float[] scaled = calcScaled(s, cell);
        s.offsetX = Math.max(0, (scaled[0] - cell.width()) * 0.5f);
        s.offsetY = Math.max(0, (scaled[1] - cell.height()) * 0.5f);
    }

    private static float clamp(float v, float a, float b) { return Math.max(a, Math.min(b, v)); }

    /**
     * Allowed range is 0..overflow on each axis; outside it the image edge would pull inside the
     * cell.
     */
    private void clampOffset(CellState s, RectF cell) {
        float[] scaled = calcScaled(s, cell);
        float maxX = Math.max(0, scaled[0] - cell.width());
        float maxY = Math.max(0, scaled[1] - cell.height());
        s.offsetX = clamp(s.offsetX, 0, maxX);
        s.offsetY = clamp(s.offsetY, 0, maxY);
    }

    /**
     * Searches from the last cell down, so where rects overlap the cell drawn on top wins.
     */
    private int hitCell(float x, float y) {
        for (int i = norms.length - 1; i >= 0; i--) {
            resolveCellRect(i, cellRect);
            if (cellRect.contains(x, y)) return i;
        }
        return -1;
    }

    /**
     * Same center as drawAddButton but radius 0.55*addSize, wider than the drawn 0.42*addSize,
     * which gives a slightly larger touch area.
     */
    private boolean hitAdd(int index, float x, float y) {
        resolveCellRect(index, cellRect);
        float cx = cellRect.right - addSize * 0.55f;
        float cy = cellRect.bottom - addSize * 0.55f;
        return Math.hypot(x - cx, y - cy) <= addSize * 0.55f;
    }

    /**
     * Maps a normalized rect onto canvasRect, then insets by gap on every side; e.g. canvas 900
     * wide, norm left 0 right 0.5 gives left gap and right 450 - gap.
     */
    private void resolveCellRect(int index, RectF dst) {
        RectF r = norms[index];
        float l = canvasRect.left + r.left * canvasRect.width() + gap;
        float t = canvasRect.top + r.top * canvasRect.height() + gap;
        float rr = canvasRect.left + r.right * canvasRect.width() - gap;
        float b = canvasRect.top + r.bottom * canvasRect.height() - gap;
        // Keeps the rect at least 1 pixel wide and high so the cover-scale divisions stay finite.
        dst.set(l, t, Math.max(l + 1f, rr), Math.max(t + 1f, b));
    }

    /* ---------------- drawing ---------------- */

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(canvasRect, bgPaint);

        for (int i = 0; i < norms.length; i++) {
            resolveCellRect(i, cellRect);
            canvas.drawRect(cellRect, cellBgPaint);
            CellState s = cells.get(i);
            Bitmap bmp = s.frame;
            if (bmp != null && !bmp.isRecycled()) {
                // Centering happens here because only now is the cell's pixel size known; clearing
                // the flag keeps later pans from being undone.
                if (s.centered) {
                    centerOffset(s, cellRect);
                    s.centered = false;
                }
                // Clamped on every draw because a layout or size change between draws can shrink
                // the allowed offset range.
                clampOffset(s, cellRect);
                drawCellBitmap(canvas, s, cellRect);
            } else {
                // 占位提示文字
                canvas.drawText("添加视频", cellRect.centerX(), cellRect.centerY(), tipPaint);
            }

            // 边框
            canvas.drawRect(cellRect, strokePaint);
            // 加号按钮
            drawAddButton(canvas, cellRect);
        }
    }

    /**
     * Stretches the whole bitmap to the scaled size, places it at minus the offset, and clips to
     * the cell so the overflow doesn't paint over neighbouring cells.
     */
    private void drawCellBitmap(Canvas canvas, CellState s, RectF cell) {
        float[] scaled = calcScaled(s, cell);
        int save = canvas.save();
        canvas.clipRect(cell);
        srcRect.set(0, 0, s.frame.getWidth(), s.frame.getHeight());
        dstRect.set(cell.left - s.offsetX, cell.top - s.offsetY,
                cell.left - s.offsetX + scaled[0],
                cell.top - s.offsetY + scaled[1]);
        canvas.drawBitmap(s.frame, srcRect, dstRect, bitmapPaint);
        canvas.restoreToCount(save);
    }

    /**
     * Button sits 0.55*addSize in from the cell's right and bottom edges, matching hitAdd.
     */
    private void drawAddButton(Canvas canvas, RectF cell) {
        float cx = cell.right - addSize * 0.55f;
        float cy = cell.bottom - addSize * 0.55f;
        float r = addSize * 0.42f;
        canvas.drawCircle(cx, cy, r, addBgPaint);
        float inset = r * 0.45f;
        canvas.drawLine(cx - inset, cy, cx + inset, cy, addIconPaint);
        canvas.drawLine(cx, cy - inset, cx, cy + inset, addIconPaint);
    }

    /* ---------------- measure & touch ---------------- */

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        float aw, ah;
        // With an exact height the view keeps the full given size and centers a letterboxed
        // canvasRect; e.g. 1080x1080 with ratio 0.5625 gives a 607.5x1080 canvas at x 236.25.
        if (mode == MeasureSpec.EXACTLY) {
            // 根据宽高比例适配容器
            float containerRatio = w / (float) h;
            if (containerRatio > canvasRatio) {
                ah = h; aw = ah * canvasRatio;
            } else {
                aw = w; ah = aw / canvasRatio;
            }
            setMeasuredDimension(w, h);
            // 居中输出
            float offsetX = (w - aw) * 0.5f;
            float offsetY = (h - ah) * 0.5f;
            canvasRect.set(offsetX, offsetY, offsetX + aw, offsetY + ah);
        } else {
            // Otherwise the height comes from the width and ratio, and the spec's height is not
            // used.
            aw = w;
            ah = aw / canvasRatio;
            setMeasuredDimension(w, (int) ah);
            canvasRect.set(0, 0, aw, (int) ah);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cw = w, ch = h;
        float containerRatio = cw / Math.max(1f, ch);
        float aw, ah;
        if (containerRatio > canvasRatio) {
            ah = ch; aw = ah * canvasRatio;
        } else {
            aw = cw; ah = aw / canvasRatio;
        }
        float offsetX = (cw - aw) * 0.5f;
        float offsetY = (ch - ah) * 0.5f;
        canvasRect.set(offsetX, offsetY, offsetX + aw, offsetY + ah);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 派发给 ScaleGestureDetector
        scaleDetector.onTouchEvent(event);
        // Once a pinch is active, every event is consumed and pan handling is skipped.
        if (scaling) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 先判定加号
                for (int i = 0; i < norms.length; i++) {
                    if (hitAdd(i, x, y)) {
                        if (listener != null) listener.onAddClick(i);
                        return true; // 点加号优先于拖动
                    }
                }
                activeCell = hitCell(x, y);
                // Returning false for empty cells or misses means this view gets no further events
                // of that gesture.
                if (activeCell >= 0 && cells.get(activeCell).frame != null) {
                    panning = true;
                    lastX = x; lastY = y;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (panning && activeCell >= 0 && activeCell < cells.size()) {
                    CellState s = cells.get(activeCell);
                    float dx = x - lastX, dy = y - lastY;
                    lastX = x; lastY = y;
                    // Dragging right by 10 pixels lowers offsetX by 10, which moves the image
                    // right with the finger.
                    s.offsetX -= dx; // 反向，手指拖动带图走
                    s.offsetY -= dy;
                    resolveCellRect(activeCell, cellRect);
                    clampOffset(s, cellRect);
                    invalidate();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_POINTER_UP: {
                // 剩余手指继续拖动时，以其当前位置为起点
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the pan and lets the parent intercept touches again.
                panning = false;
                activeCell = -1;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /* ---------------- export helpers ---------------- */

    /** 采集渲染逻辑所需要的几何信息 */
    public void collectExport(int outWidth, int outHeight,
                              ArrayList<String> srcList,
                              /* 每个区域在输出画布上的 x,y */
                              ArrayList<Integer> xList,
                              ArrayList<Integer> yList,
                              ArrayList<Integer> wList,
                              ArrayList<Integer> hList,
                              ArrayList<Integer> cropXList,
                              ArrayList<Integer> cropYList,
                              ArrayList<Integer> scaleWList,
                              ArrayList<Integer> scaleHList,
                              ArrayList<Integer> vdoWList,
                              ArrayList<Integer> vdoHList) {
        // Lists are cleared and only cells with a path and frame are appended, so list position is
        // not the cell index.
        srcList.clear();
        xList.clear(); yList.clear(); wList.clear(); hList.clear();
        cropXList.clear(); cropYList.clear(); scaleWList.clear(); scaleHList.clear();
        vdoWList.clear(); vdoHList.clear();

        for (int i = 0; i < norms.length; i++) {
            CellState s = cells.get(i);
            if (s.path == null || s.frame == null) continue;
            RectF n = norms[i];
            // Output placement uses the normalized rect without the preview gap.
            int ox = Math.round(n.left * outWidth);
            int oy = Math.round(n.top * outHeight);
            int ow = Math.max(2, Math.round(n.width() * outWidth));
            int oh = Math.max(2, Math.round(n.height() * outHeight));
            // Odd output sizes drop to the even number below, e.g. 541 becomes 540.
            if ((ow & 1) == 1) ow -= 1;
            if ((oh & 1) == 1) oh -= 1;

            resolveCellRect(i, cellRect);
            float is = 1f * ow / s.videoW;
            float js = 1f * oh / s.videoH;
            // Same cover rule as minScale, applied to the output cell, then multiplied by the
            // cell's zoom.
            float sc = Math.max(is, js) * s.zoom; // 视频等比放大倍数

            // Scaled size is at least the output cell and bumped up to even, e.g. 961 becomes 962.
            int scaleW = Math.max(ow, Math.round(s.videoW * sc));
            int scaleH = Math.max(oh, Math.round(s.videoH * sc));
            if ((scaleW & 1) == 1) scaleW += 1;
            if ((scaleH & 1) == 1) scaleH += 1;

            // 输出画布上的 crop 区域在缩放视频坐标系的起点
            float rw = cellRect.width(), rh = cellRect.height();
            // Converts preview pixels to output pixels; e.g. a preview cell 450 wide and output
            // 540 gives fx 1.2, so offsetX 100 becomes cropX 120.
            float fx = 1f * ow / Math.max(1f, rw);
            float fy = 1f * oh / Math.max(1f, rh);

            int cropX = Math.max(0, Math.round(s.offsetX * fx));
            int cropY = Math.max(0, Math.round(s.offsetY * fy));
            // 避免超界
            if (cropX + ow > scaleW) cropX = Math.max(0, scaleW - ow);
            if (cropY + oh > scaleH) cropY = Math.max(0, scaleH - oh);

            srcList.add(s.path);
            xList.add(ox); yList.add(oy);
            wList.add(ow); hList.add(oh);
            cropXList.add(cropX); cropYList.add(cropY);
            scaleWList.add(scaleW); scaleHList.add(scaleH);
            vdoWList.add(s.videoW); vdoHList.add(s.videoH);
        }
    }

}
