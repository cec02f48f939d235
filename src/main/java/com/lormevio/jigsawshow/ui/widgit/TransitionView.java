/*
 * Paints full-view colour transition effects for a frame timeline, choosing one of 27 numbered
 * styles per transition. Callers fill mList with TransitionEntity records through
 * setAddTransition; each record holds a start frame, an end frame, a style number and up to six
 * colour resource ids. Callers then edit or drop records by list position. setFrame stores the
 * current frame and invalidates. onDraw passes that frame and the stored size to drawTransition,
 * which turns the frame's place inside a matching record's range into a 0–1 progress and paints
 * that style's shapes. The size comes from the first layout with a non-zero width or from
 * setWHInfo, and the paints, rectangles and path are shared scratch objects that every draw
 * reuses.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.DataUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.TransitionEntity;

import java.util.ArrayList;

public class TransitionView extends View {
    /**
     * paint1 is the fill paint for almost every style; drawTransition rewrites its colour at the
     * start of each transition and often per layer, so no colour carries over between draws.
     * paint2 is the stroke paint for styles 7 and 8; its stroke width and cap stay as the last
     * draw left them.
     */
    private Paint paint1, paint2, paint3;
    /**
     * Scratch path used only by style 21; it is reset before each triangle is traced.
     */
    private Path path;
    /**
     * Scratch rectangles reused on every draw instead of allocating per frame; styles 7 and 9 keep
     * the full cover in rect and put the erasing circle in rect1.
     */
    private RectF rect, rect1;
    /**
     * Drawing size used by onDraw; onLayout sets it once while mWidth is still 0, and setWHInfo
     * can replace it at any time.
     */
    private int mWidth, mHeight;
    /**
     * Frame that onDraw passes to drawTransition; changed only through setFrame.
     */
    private int frame = 0;

    /**
     * List order decides which record wins when frame ranges overlap, because drawTransition stops
     * at the first match. The positions passed to closeTransition, setStartEndFrame and
     * setTransitionType are indexes into this list.
     */
    public ArrayList<TransitionEntity> mList = new ArrayList<>();

    public TransitionView(Context context) {
        super(context);
        // Each constructor ends in init, so a view built in code and one inflated from XML get the
        // same paints and layer type.
        init();
    }

    public TransitionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TransitionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A software layer gives this view its own offscreen bitmap. The DST_OUT draws in styles
        // 7, 9, 10 and 22 then erase pixels in that bitmap, leaving transparent holes in what this
        // view has just painted.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint1 = new Paint();
        paint1.setAntiAlias(true);
        // The colour comes through the application singleton's resources, so
        // AppApplication.getInstance() must already be set when the view is built.
        paint1.setColor(AppApplication.getInstance().getResources()
                .getColor(R.color.app_title));
        paint2 = new Paint();
        paint2.setAntiAlias(true);
        // Stroke style makes styles 7 and 8 draw rings rather than discs; those styles override
        // the width of 4 set here on each draw.
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setColor(AppApplication.getInstance().getResources()
                .getColor(R.color.app_title));
        paint2.setStrokeWidth(4);
        paint3 = new Paint();
        paint3.setAntiAlias(true);
        paint3.setColor(AppApplication.getInstance().getResources()
                .getColor(R.color.app_title));
        rect = new RectF();
        rect1 = new RectF();
        path = new Path();
    }

    public void closeTransition(int position) {
        // Removal is by index and shifts every later record down one place, so positions held by
        // callers for later records go stale. An index outside 0..size-1 makes ArrayList throw
        // IndexOutOfBoundsException.
        mList.remove(position);
        // Requests a redraw so a removed transition disappears even if the frame has not changed.
        invalidate();
    }

    // Draws only the first transition whose frame range contains the given frame.
    public void drawTransition(int frame, Canvas canvas, int mWidth, int mHeight) {
        // Records are scanned in list order; the first one whose range holds the frame is painted,
        // and the method returns right after it.
        for (int z = 0; z < mList.size(); z++) {
            TransitionEntity mTransition = mList.get(z);
            // A frame equal to startFrame or endFrame still counts as inside the range. A record
            // with endFrame below startFrame can never match.
            if (frame < mTransition.startFrame) {
                continue;
            }
            if (frame > mTransition.endFrame) {
                continue;
            }
            // progress runs from 0 at startFrame to 1 at endFrame. For example, startFrame 10,
            // endFrame 30 and frame 20 give 10/20 = 0.5. When startFrame equals endFrame the float
            // division is 0/0, which is NaN, so every progress <= 0.5f test fails and the
            // second-half branches run.
            float progress = (float) ((frame - mTransition.startFrame)) /
                    (float) ((mTransition.endFrame - mTransition.startFrame));
            // The colour fields are colour resource ids resolved here; an id that is not a colour
            // resource makes Resources throw NotFoundException.
            paint1.setColor(AppApplication.getInstance().getResources()
                    .getColor(mTransition.color1));
            // Every style follows the same pattern: progress up to 0.5 covers the view and
            // progress above 0.5 uncovers it. Each layer uses a local factor f = clamp((progress -
            // delay) / duration, 0, 1), so layers start one after another and then hold at 0 or 1.
            // A type outside 0–26 matches no case and draws nothing.
            switch (mTransition.type) {
                case 0:
                    // Style 0 uses eight full-height vertical strips, each one eighth of the
                    // width.
                    float width = mWidth / 8.0f;
                    if (progress <= 0.5f) {
                        for (int i = 0; i < 8; i++) {
                            // Strip i starts after i * 4/70 of progress and takes 0.1, so strip 7
                            // finishes exactly at 0.5. At progress 0.2, strip 2 has delay 0.114
                            // and f = (0.2 - 0.114) / 0.1 = 0.857.
                            float f = Math.min(Math.max((progress - 0.1f * i * 4f / 7f) / 0.1f, 0.0f), 1.0f);
                            // The extra pixel on each side overlaps neighbouring strips so no seam
                            // shows between them at full scale.
                            rect.set(width * i - 1, 0, width * (1 + i) + 1, mHeight);
                            canvas.save();
                            // Scaling about the strip's own centre x makes each strip widen
                            // outward from its middle.
                            canvas.scale(f, 1.0f, width * i + width / 2f, 0);
                            canvas.drawRect(rect, paint1);
                            canvas.restore();
                        }
                    } else {
                        for (int i = 0; i < 8; i++) {
                            // Driving f with 1 - progress runs the growth schedule backwards.
                            // Paired with the mirrored position 7 - i, the leftmost strip (i = 7)
                            // shrinks over 0.5–0.6 and the rightmost (i = 0) over 0.9–1.0.
                            float f = Math.min(Math.max((1.0f - progress - 0.1f * i * 4f / 7f) / 0.1f, 0.0f), 1.0f);
                            rect.set(width * (7 - i) - 1, 0, width * (8 - i) + 1, mHeight);
                            canvas.save();
                            canvas.scale(f, 1.0f, width * (7 - i) + width / 2f, 0);
                            canvas.drawRect(rect, paint1);
                            canvas.restore();
                        }
                    }
                    break;
                case 1:
                    // Style 1 uses ten horizontal bands, each one tenth of the height; loop pass i
                    // handles band i from the top and band 9 - i from the bottom together.
                    float height = mHeight / 10f;
                    for (int i = 0; i < 5; i++) {
                        float f;
                        if (progress <= 0.5f) {
                            // The delay is i * 0.095 and the duration 0.12, so the outer pair
                            // starts first and the middle pair (i = 4) finishes at 0.5. At
                            // progress 0.25, band pair 2 has f = (0.25 - 0.19) / 0.12 = 0.5.
                            f = Math.min(Math.max((progress - 0.1f * i * 19f / 20f) / 0.12f, 0.0f), 1.0f);
                        } else {
                            // Mirrored schedule: the middle pair shrinks first (0.5–0.62) and the
                            // outer pair last (0.88–1.0).
                            f = Math.min(Math.max((1.0f - progress - 0.1f * i * 19f / 20f) / 0.12f, 0.0f), 1.0f);
                        }
                        rect.set(0, height * i - 1, mWidth, height * (1 + i) + 1);
                        canvas.save();
                        // The pivot is the view's centre x, so both bands of a pair grow and
                        // shrink symmetrically from the middle of the screen.
                        canvas.scale(f, 1.0f, mWidth / 2f, 0);
                        canvas.drawRect(rect, paint1);
                        canvas.restore();
                        rect.set(0, height * (9 - i) - 1, mWidth, height * (10 - i) + 1);
                        canvas.save();
                        canvas.scale(f, 1.0f, mWidth / 2f, 0);
                        canvas.drawRect(rect, paint1);
                        canvas.restore();
                    }
                    break;
                case 2:
                    // Style 2 uses thirty thin vertical strips that stretch from and collapse to
                    // the view's horizontal centre line.
                    float allwidth = mWidth / 30.0f;
                    for (int i = 0; i < 30; i++) {
                        rect.set(allwidth * i - 1, 0, allwidth * (1 + i) + 1, mHeight);
                        canvas.save();
                        if (progress <= 0.5f) {
                            // The duration is 0.45 minus the strip's delay, so every strip reaches
                            // full height at progress 0.45 whatever its start, as long as
                            // DataUtils.startRatio(i) stays below 0.45.
                            canvas.scale(1.0f, Math.min(Math.max(
                                    (progress - DataUtils.startRatio(i)) /
                                            (0.45f - DataUtils.startRatio(i)), 0.0f), 1.0f), 0.0f, mHeight / 2.0f);
                        } else {
                            // Collapse starts only at 0.55, so the cover holds from 0.45 to 0.55.
                            // Reusing each strip's first-half duration gives the strips different
                            // collapse speeds.
                            canvas.scale(1.0f, 1.0f - Math.min(Math.max(
                                    (progress - 0.55f) /
                                            (0.45f - DataUtils.startRatio(i)), 0.0f), 1.0f), 0.0f, mHeight / 2.0f);
                        }
                        canvas.drawRect(rect, paint1);
                        canvas.restore();
                    }
                    break;
                case 3:
                    // Style 3 splits the view into a top half and a bottom half, and each half
                    // into ten columns of one tenth of the width.
                    float height2head = mHeight / 2.0f;
                    float width2glide = mWidth / 10f;
                    for (int i = 0; i < 5; i++) {
                        float f;
                        if (progress <= 0.5f) {
                            // The delay is i * 0.04 and the duration 0.4 - i * 0.03, so the outer
                            // columns (i = 0) run 0–0.4 and the innermost (i = 4) run 0.16–0.44.
                            f = Math.min(Math.max((progress - i * 0.04f) / (0.4f - i * 0.03f), 0.0f), 1.0f);
                        } else {
                            // Mirrored schedule: the innermost columns start shrinking at 0.56 and
                            // the outer columns last, over 0.6–1.0.
                            f = Math.min(Math.max((1.0f - progress - i * 0.04f) / (0.4f - i * 0.03f), 0.0f), 1.0f);
                        }
                        // Each pass draws four rectangles: column i and its mirror 9 - i, in both
                        // the top and bottom halves. Columns 4 and 5 meet in the middle, so all
                        // ten are covered.
                        rect.set(width2glide * i - 1, 0, width2glide * (1 + i) + 1, height2head + 1);
                        canvas.save();
                        // Top-half pieces scale about y = 0 and grow down from the top edge; the
                        // bottom-half pieces below scale about mHeight and grow up from the bottom
                        // edge.
                        canvas.scale(1.0f, f, width2glide * i + width2glide / 2.0f, 0);
                        canvas.drawRect(rect, paint1);
                        canvas.restore();
                        rect.set(width2glide * (9 - i) - 1, 0, width2glide * (10 - i) + 1, height2head + 1);
                        canvas.save();
                        canvas.scale(1.0f, f, width2glide * (9 - i) + width2glide / 2.0f, 0);
                        canvas.drawRect(rect, paint1);
                        canvas.restore();
                        rect.set(width2glide * i - 1, height2head - 1, width2glide * (1 + i) + 1, mHeight);
                        canvas.save();
                        canvas.scale(1.0f, f, width2glide * i + width2glide / 2.0f, mHeight);
                        canvas.drawRect(rect, paint1);
                        canvas.restore();
                        rect.set(width2glide * (9 - i) - 1, height2head - 1, width2glide * (10 - i) + 1, mHeight);
                        canvas.save();
                        canvas.scale(1.0f, f, width2glide * (9 - i) + width2glide / 2.0f, mHeight);
                        canvas.drawRect(rect, paint1);
                        canvas.restore();
                    }
                    break;
                case 4:
                    // Style 4 uses four horizontal bands, each a quarter of the height. Math.abs(i
                    // - 1) maps pass 0 to row 1 and pass 1 to row 0, while i + 2 maps to rows 2
                    // and 3.
                    float height3glide = mHeight / 4.0f;
                    for (int i = 0; i < 2; i++) {
                        float f;
                        if (progress <= 0.5f) {
                            // Pass 0 (middle rows 1 and 2) runs 0–0.4; pass 1 (outer rows 0 and 3)
                            // has delay 0.2 and duration 0.25, so it ends at 0.45.
                            f = Math.min(Math.max((progress - i * 0.2f) / (0.4f - i * 0.15f), 0.0f), 1.0f);
                            rect.set(0, height3glide * Math.abs(i - 1) - 1, mWidth,
                                    height3glide * (Math.abs(i - 1) + 1) + 1);
                            canvas.save();
                            // A pivot x of i * mWidth is 0 for pass 0 and mWidth for pass 1, so
                            // row 1 grows from the left and row 0 from the right. The second
                            // rectangle uses the opposite pivot, so row 2 grows from the right and
                            // row 3 from the left.
                            canvas.scale(f, 1.0f, i * mWidth, height3glide * Math.abs(i - 1) + height3glide / 2.0f);
                            canvas.drawRect(rect, paint1);
                            canvas.restore();
                            rect.set(0, height3glide * (i + 2) - 1, mWidth, height3glide * (i + 3) + 1);
                            canvas.save();
                            canvas.scale(f, 1.0f, mWidth - i * mWidth, height3glide * (i + 2) + height3glide / 2.0f);
                            canvas.drawRect(rect, paint1);
                            canvas.restore();
                        } else {
                            // Swapping the delays through Math.abs(i - 1) makes the middle rows
                            // shrink first (0.55–0.8) and the outer rows last (0.6–1.0).
                            f = Math.min(Math.max(
                                    (1.0f - progress - Math.abs(i - 1) * 0.2f) / (0.4f - Math.abs(i - 1) * 0.15f), 0.0f),
                                    1.0f);
                            rect.set(0, height3glide * Math.abs(i - 1) - 1, mWidth,
                                    height3glide * (Math.abs(i - 1) + 1) + 1);
                            canvas.save();
                            // The pivots are swapped relative to the first half, so each band
                            // retreats toward the edge opposite the one it grew from.
                            canvas.scale(f, 1.0f, mWidth - i * mWidth, height3glide * Math.abs(i - 1) + height3glide / 2.0f);
                            canvas.drawRect(rect, paint1);
                            canvas.restore();
                            rect.set(0, height3glide * (i + 2) - 1, mWidth, height3glide * (i + 3) + 1);
                            canvas.save();
                            canvas.scale(f, 1.0f, i * mWidth, height3glide * (i + 2) + height3glide / 2.0f);
                            canvas.drawRect(rect, paint1);
                            canvas.restore();
                        }
                    }
                    break;
                case 5:
                    // Style 5 uses eight vertical strips whose timing comes from
                    // DataUtils.startRatio(i) as the delay and DataUtils.continuedRatio(i) as the
                    // duration.
                    float width5 = mWidth / 8.0f;
                    for (int i = 0; i < 8; i++) {
                        rect.set(width5 * i - 1, 0, width5 * (1 + i) + 1, mHeight);
                        canvas.save();
                        if (progress <= 0.5f) {
                            // The pivot is the bottom edge, so each strip rises from the bottom.
                            canvas.scale(1.0f, Math.min(Math.max(
                                    (progress - DataUtils.startRatio(i)) /
                                            (DataUtils.continuedRatio(i)), 0.0f), 1.0f),
                                    width5 * i + width5 / 2.0f, mHeight);
                        } else {
                            // The second half shifts progress back by 0.5 to reuse the same
                            // delays, and pivots on the top edge, so each strip's lower end climbs
                            // up until the strip vanishes at the top.
                            canvas.scale(1.0f, 1.0f - Math.min(Math.max(
                                    (progress - 0.5f - DataUtils.startRatio(i)) /
                                            (DataUtils.continuedRatio(i)), 0.0f), 1.0f),
                                    width5 * i + width5 / 2.0f, 0);
                        }
                        canvas.drawRect(rect, paint1);
                        canvas.restore();
                    }
                    break;
                case 6:
                    // Style 6 uses four quarter-width columns, each painted with its own colour
                    // from color1 to color4.
                    float width6 = mWidth / 4.0f;
                    for (int i = 0; i < 4; i++) {
                        if (i == 0) {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color1));
                        } else if (i == 1) {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color2));
                        } else if (i == 2) {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color3));
                        } else {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color4));
                        }
                        rect.set(width6 * i - 1, 0, width6 * (1 + i) + 1, mHeight);
                        canvas.save();
                        if (progress <= 0.5f) {
                            // Column i drops from the top edge with delay 0.12 * i and duration
                            // 0.1, so column 3 finishes at 0.46.
                            canvas.scale(1.0f, Math.min(Math.max((progress - 0.12f * i) / 0.1f, 0.0f), 1.0f),
                                    width6 * i + width6 / 2.0f, 0);
                        } else {
                            // The schedule is mirrored with the pivot on the bottom edge. The last
                            // column to arrive (i = 3) retracts downward first, over 0.54–0.64,
                            // and column 0 retracts last, over 0.9–1.0.
                            canvas.scale(1.0f, Math.min(Math.max((1.0f - progress - 0.12f * i) / 0.1f, 0.0f), 1.0f),
                                    width6 * i + width6 / 2.0f, mHeight);
                        }
                        canvas.drawRect(rect, paint1);
                        canvas.restore();
                    }
                    break;
                case 7:
                    // Style 7 sizes its shapes from the longer side of the view, so the squares
                    // and circles reach past the shorter side.
                    float maxLength = Math.max(mWidth, mHeight);
                    if (progress <= 0.5f) {
                        for (int i = 0; i < 3; i++) {
                            // Layer i has delay 0.1 * i and duration 0.25, so the three layers
                            // span 0–0.25, 0.1–0.35 and 0.2–0.45.
                            float f = Math.min(Math.max((progress - i * 0.1f) / 0.25f, 0.0f), 1.0f);
                            if (i < 2) {
                                // Layers 0 and 1 use a centred square of side maxLength * f as the
                                // oval's bounds; layer 2 uses a side 4/3 as large.
                                rect.set(mWidth / 2.0f - maxLength * f / 2.0f,
                                        mHeight / 2.0f - maxLength * f / 2.0f,
                                        mWidth / 2.0f + maxLength * f / 2.0f,
                                        mHeight / 2.0f + maxLength * f / 2.0f);
                            } else {
                                rect.set(mWidth / 2.0f - maxLength * 4.0f / 3.0f * f / 2.0f,
                                        mHeight / 2.0f - maxLength * 4.0f / 3.0f * f / 2.0f,
                                        mWidth / 2.0f + maxLength * 4.0f / 3.0f * f / 2.0f,
                                        mHeight / 2.0f + maxLength * 4.0f / 3.0f * f / 2.0f);
                            }
                            // The ring thickness rises and then falls with f. It is
                            // CommonUtils.dip2px(80) * f up to f = 0.5, then the same value times
                            // (1 - f), so it is zero at both ends. f = 0.25 and f = 0.75 give the
                            // same width.
                            if (f <= 0.5f) {
                                paint2.setStrokeWidth(CommonUtils.dip2px(80) * f);
                            } else {
                                paint2.setStrokeWidth(CommonUtils.dip2px(80) * (1.0f - f));
                            }
                            canvas.save();
                            if (i == 0) {
                                // A ring whose layer has finished (f == 1) is no longer drawn, so
                                // the two outline rings fade away once fully expanded.
                                if (f != 1.0f) {
                                    paint2.setColor(AppApplication.getInstance().getResources()
                                            .getColor(mTransition.color1));
                                    canvas.drawArc(rect, 0, 360, true, paint2);
                                }
                            } else if (i == 1) {
                                if (f != 1.0f) {
                                    paint2.setColor(AppApplication.getInstance().getResources()
                                            .getColor(mTransition.color2));
                                    canvas.drawArc(rect, 0, 360, true, paint2);
                                }
                            } else {
                                paint1.setColor(AppApplication.getInstance().getResources()
                                        .getColor(mTransition.color3));
                                // Once layer 2 completes (progress 0.45), its 4/3-sized square is
                                // filled as a rectangle instead of a circle, so the whole view is
                                // covered from then until the reveal starts.
                                if (f == 1.0f) {
                                    canvas.drawRect(rect, paint1);
                                } else {
                                    canvas.drawArc(rect, 0, 360, true, paint1);
                                }
                            }
                            canvas.restore();
                        }
                    } else {
                        // f2 stays at 0 until 0.55 and then reaches 1 at 1.0, which holds the full
                        // cover for the first part of the second half.
                        float f2 = Math.min(Math.max((progress - 0.55f) / 0.45f, 0.0f), 1.0f);
                        // A separate Paint carries the DST_OUT mode, so paint1 and paint2 keep
                        // normal drawing for later frames.
                        Paint paint11 = new Paint();
                        paint11.setAntiAlias(true);
                        paint11.setColor(AppApplication.getInstance().getResources()
                                .getColor(mTransition.color3));
                        canvas.save();
                        rect.set(0, 0, mWidth, mHeight);
                        canvas.drawRect(rect, paint11);
                        // After the full colour3 rectangle is painted, this mode makes the
                        // following circle erase instead of paint, opening a hole in the cover
                        // that grows from the centre.
                        paint11.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                        rect1.set(mWidth / 2.0f - maxLength * 4.0f / 3.0f * f2 / 2.0f,
                                mHeight / 2.0f - maxLength * 4.0f / 3.0f * f2 / 2.0f,
                                mWidth / 2.0f + maxLength * 4.0f / 3.0f * f2 / 2.0f,
                                mHeight / 2.0f + maxLength * 4.0f / 3.0f * f2 / 2.0f);
                        canvas.drawArc(rect1, 0, 360, true, paint11);
                        canvas.restore();
                    }
                    break;
                case 8:
                    // Integer arithmetic truncates mWidth * 4 / 3 before the float conversion; a
                    // 1000-pixel width gives 1333, not 1333.33.
                    float fr8coutLength = Math.max(mWidth * 4 / 3, mHeight * 4 / 3);
                    // radius is a third of the shorter side, and circumf works out to the shorter
                    // side itself. outRDif is how much farther the outer ring must reach to hit
                    // the 4/3 length. For 1080 × 1920 these are 360, 1080 and 2560 - 1080 = 1480.
                    float radius = Math.min(mWidth, mHeight) / 3.0f;
                    float circumf = radius * 3.0f;
                    float outRDif = fr8coutLength - circumf;
                    // The round cap stays set on the shared paint2 after this style returns.
                    paint2.setStrokeCap(Paint.Cap.ROUND);
                    // Iterating from the outermost ring (i = 3) inward draws the outer ring first,
                    // so inner rings paint over it.
                    for (int i = 3; i >= 0; i--) {
                        float f;
                        if (progress <= 0.5f) {
                            // Ring i has delay 0.1 * i and duration 0.3 - 0.05 * i, giving 0–0.3,
                            // 0.1–0.35, 0.2–0.4 and 0.3–0.45 for rings 0 to 3.
                            f = Math.min(Math.max(
                                    (progress - i * 0.1f) / (0.3f - i * 0.05f), 0.0f), 1.0f);
                        } else {
                            // On the way out the outer ring goes first (0.55–0.7) and the centre
                            // ring last (0.7–1.0).
                            f = Math.min(Math.max(
                                    (1.0f - progress - i * 0.1f) / (0.3f - i * 0.05f), 0.0f), 1.0f);
                        }
                        // Rings 0–2 get a stroke from radius / 4 up to radius / 2 as f goes from 0
                        // to 1.
                        paint2.setStrokeWidth(radius * f / 4.0f + radius / 4.0f);
                        if (i == 0) {
                            paint2.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color1));
                            // Ring 0's half-size grows from radius / 8 to radius / 4, ring 1's
                            // from radius / 2 to 3 * radius / 4, and ring 2's from radius to 1.25
                            // * radius.
                            rect.set(mWidth / 2.0f - radius * f / 8.0f - radius / 8.0f,
                                    mHeight / 2.0f - radius * f / 8.0f - radius / 8.0f,
                                    mWidth / 2.0f + radius * f / 8.0f + radius / 8.0f,
                                    mHeight / 2.0f + radius * f / 8.0f + radius / 8.0f);
                        } else if (i == 1) {
                            paint2.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color2));
                            rect.set(mWidth / 2.0f - radius * f / 4.0f - radius / 2.0f,
                                    mHeight / 2.0f - radius * f / 4.0f - radius / 2.0f,
                                    mWidth / 2.0f + radius * f / 4.0f + radius / 2.0f,
                                    mHeight / 2.0f + radius * f / 4.0f + radius / 2.0f);
                        } else if (i == 2) {
                            paint2.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color3));
                            rect.set(mWidth / 2.0f - radius * f / 4.0f - radius,
                                    mHeight / 2.0f - radius * f / 4.0f - radius,
                                    mWidth / 2.0f + radius * f / 4.0f + radius,
                                    mHeight / 2.0f + radius * f / 4.0f + radius);
                        } else {
                            // The outer ring's stroke grows from outRDif / 4 to outRDif / 2. At f
                            // = 1 its inner edge sits exactly at circumf / 2. With the 1080 × 1920
                            // example, the half-size is 540 + 370 = 910 and the stroke 740, so the
                            // band covers distances 540 to 1280 from the centre.
                            paint2.setStrokeWidth(outRDif * f / 4.0f + outRDif / 4.0f);
                            paint2.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color4));
                            rect.set(mWidth / 2.0f - circumf / 2.0f - outRDif * f / 4.0f,
                                    mHeight / 2.0f - circumf / 2.0f - outRDif * f / 4.0f,
                                    mWidth / 2.0f + circumf / 2.0f + outRDif * f / 4.0f,
                                    mHeight / 2.0f + circumf / 2.0f + outRDif * f / 4.0f);
                        }
                        canvas.save();
                        if (progress <= 0.5f) {
                            // The sweep grows clockwise from 0° as f rises, so each ring draws
                            // itself around like a clock hand.
                            canvas.drawArc(rect, 0, 360 * f, false, paint2);
                        } else {
                            // Starting at 360° with a negative sweep makes the remaining arc
                            // shrink back counter-clockwise as f falls toward 0.
                            canvas.drawArc(rect, 360, -360 * f, false, paint2);
                        }
                        canvas.restore();
                    }
                    break;
                case 9:
                    // Style 9 also uses integer arithmetic before the float conversion; for 1080 ×
                    // 1920 the circle size is 2560.
                    float maxLength9 = Math.max(mWidth * 4 / 3, mHeight * 4 / 3);
                    paint1.setColor(AppApplication.getInstance().getResources()
                            .getColor(mTransition.color1));
                    Paint paint21 = new Paint();
                    paint21.setAntiAlias(true);
                    paint21.setColor(AppApplication.getInstance().getResources()
                            .getColor(mTransition.color1));
                    if (progress <= 0.5f) {
                        // f9 falls from 1 at progress 0 to 0 at progress 0.45, so the erased
                        // circle shrinks and the colour closes in from the edges to the centre.
                        float f9 = 1.0f - Math.min(Math.max(progress / 0.45f, 0.0f), 1.0f);
                        canvas.save();
                        rect.set(0, 0, mWidth, mHeight);
                        canvas.drawRect(rect, paint21);
                        // The fill above uses normal mode; from here on paint21 erases, cutting
                        // the circle out of that fill.
                        paint21.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                        rect1.set(mWidth / 2.0f - maxLength9 * f9 / 2.0f,
                                mHeight / 2.0f - maxLength9 * f9 / 2.0f,
                                mWidth / 2.0f + maxLength9 * f9 / 2.0f,
                                mHeight / 2.0f + maxLength9 * f9 / 2.0f);
                        canvas.drawArc(rect1, 0, 360, true, paint21);
                        canvas.restore();
                    } else {
                        // f9 stays at 1 until progress 0.55, then falls to 0 at 1.0. The filled
                        // circle shrinks into the centre and uncovers the view from the edges
                        // inward.
                        float f9 = Math.min(Math.max((1.0f - progress) / 0.45f, 0.0f), 1.0f);
                        rect1.set(mWidth / 2.0f - maxLength9 * f9 / 2.0f,
                                mHeight / 2.0f - maxLength9 * f9 / 2.0f,
                                mWidth / 2.0f + maxLength9 * f9 / 2.0f,
                                mHeight / 2.0f + maxLength9 * f9 / 2.0f);
                        canvas.save();
                        canvas.drawArc(rect1, 0, 360, true, paint1);
                        canvas.restore();
                    }
                    break;
                case 10:
                    // Style 10 lays a grid of circles: four rows of quarter-height cells. num is
                    // the number of columns, the width divided by the truncated cell size, plus
                    // one. For 1080 × 1920 the cell is 480 and num = 1080 / 480 + 1 = 3. If
                    // mHeight is below 4, the cast cell size is 0 and this integer division throws
                    // ArithmeticException.
                    float height10 = mHeight / 4f;
                    int num = mWidth / (int) height10;
                    num += 1;
                    // The circle diameter is 1.5 cells, so neighbouring circles overlap and leave
                    // no gaps when fully grown.
                    float heightnum = height10 * 3f / 2f;
                    paint1.setColor(AppApplication.getInstance().getResources()
                            .getColor(mTransition.color1));
                    Paint paint110 = new Paint();
                    paint110.setAntiAlias(true);
                    paint110.setColor(AppApplication.getInstance().getResources()
                            .getColor(mTransition.color1));
                    if (progress <= 0.5f) {
                        for (int i = 0; i < num; i++) {
                            // Circle centres run right to left from the last column. In the 1080 ×
                            // 1920 example, x is 1200, 720 and 240; the first centre lies past the
                            // right edge, so that column covers the right margin.
                            float xw = height10 * (num - i) - height10 / 2.0f;
                            // Column i starts at 0.3 * i / num and takes 0.15, so columns appear
                            // right to left and the last finishes before 0.45. With num = 3,
                            // column 2 runs 0.2–0.35.
                            float f10 = Math.min(
                                    Math.max((progress - i * 0.3f / num) / 0.15f, 0.0f), 1.0f);
                            for (int j = 0; j < 4; j++) {
                                rect.set(xw - heightnum * f10 / 2, height10 * j + height10 / 2.0f - heightnum * f10 / 2,
                                        xw + heightnum * f10 / 2, height10 * j + height10 / 2.0f + heightnum * f10 / 2);
                                canvas.save();
                                canvas.drawArc(rect, 0, 360, true, paint1);
                                canvas.restore();
                            }
                        }
                    } else {
                        // All holes share one radius that grows from 0 at progress 0.55 to a full
                        // half-diameter at 1.0, so the cover dissolves into a pattern of growing
                        // holes.
                        float f10 = Math.min(Math.max((progress - 0.55f) / 0.45f, 0.0f), 1.0f);
                        float r = heightnum * f10 / 2.0f;
                        canvas.save();
                        rect.set(0, 0, mWidth, mHeight);
                        canvas.drawRect(rect, paint110);
                        // Once this mode is set, each circle below erases part of the colour1
                        // rectangle just painted.
                        paint110.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                        for (int i = 0; i < num; i++) {
                            float xw = height10 * (num - i) - height10 / 2.0f;
                            for (int j = 0; j < 4; j++) {
                                rect.set(xw - r, height10 * j + height10 / 2.0f - r, xw + r,
                                        height10 * j + height10 / 2.0f + r);
                                canvas.drawArc(rect, 0, 360, true, paint110);
                            }
                        }
                        canvas.restore();
                    }
                    break;
                case 11:
                    // Style 11 draws six concentric pie wedges centred in the view. Wedge i has a
                    // full diameter of (i + 1) sixths of 4/3 of the longer side. Each wedge has
                    // its own colour, and the largest is drawn last, on top.
                    float maxLength11 = Math.max(mWidth * 4 / 3.0f, mHeight * 4 / 3.0f);
                    float radius11 = maxLength11 / 6;
                    for (int i = 0; i < 6; i++) {
                        if (i == 0) {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color1));
                        } else if (i == 1) {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color2));
                        } else if (i == 2) {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color3));
                        } else if (i == 3) {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color4));
                        } else if (i == 4) {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color5));
                        } else {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color6));
                        }
                        if (progress <= 0.5f) {
                            float f11;
                            float cj, rj;
                            if (i < 5) {
                                // Wedges 0–4 use delay 0.05 * i and duration 0.45 - 0.05 * i, so
                                // every wedge completes exactly at progress 0.45.
                                f11 = Math.min(Math.max((progress - i * 0.05f) / (0.45f - i * 0.05f), 0.0f), 1.0f);
                                // Each wedge reaches its full radius once f11 passes (i + 1) / 12,
                                // and its sweep, going counter-clockwise, never drops below 30°.
                                // For wedge 2 at progress 0.2, f11 = 0.1 / 0.35 = 0.286, above
                                // 0.25, so rj = 1 and the sweep is -103°.
                                float juli = 1.0f / 12.0f * (i + 1);
                                rj = Math.min(f11, juli) / juli;
                                cj = -Math.max(f11 * 360, 30);
                            } else {
                                // The outermost wedge first grows its radius with a fixed 45°
                                // sweep while progress is under 0.1. After that it switches to the
                                // shared formula with delay 0.25, keeps 45° until progress 0.275,
                                // and then sweeps to a full circle by 0.45.
                                f11 = Math.min(Math.max(progress / 0.2f, 0.0f), 1.0f);
                                if (f11 <= 0.5f) {
                                    rj = f11 / 0.5f;
                                    cj = -45;
                                } else {
                                    f11 = Math.min(Math.max((progress - i * 0.05f) / (0.45f - i * 0.05f), 0.0f), 1.0f);
                                    if (f11 <= 1.0f / 8.0f) {
                                        rj = 1.0f;
                                        cj = -45;
                                    } else {
                                        rj = 1.0f;
                                        cj = -Math.max(f11 * 360, 45);
                                    }
                                }
                            }
                            float r = radius11 * (i + 1) * rj / 2.0f;
                            rect.set(mWidth / 2.0f - r, mHeight / 2.0f - r, mWidth / 2.0f + r, mHeight / 2.0f + r);
                            canvas.save();
                            canvas.drawArc(rect, 0, cj, true, paint1);
                            canvas.restore();
                        } else {
                            // Wedges unwind clockwise from full circles, outermost first: wedge 5
                            // starts at 0.5 and wedge 0 at 0.75, and all reach an empty sweep at
                            // 0.95.
                            float f11 = Math.min(
                                    Math.max((progress - 0.5f - (5 - i) * 0.05f) / (0.45f - (5 - i) * 0.05f), 0.0f), 1.0f);
                            float cj = (1.0f - f11) * 360;
                            rect.set(mWidth / 2.0f - radius11 * (i + 1) / 2.0f, mHeight / 2.0f - radius11 * (i + 1) / 2.0f,
                                    mWidth / 2.0f + radius11 * (i + 1) / 2.0f, mHeight / 2.0f + radius11 * (i + 1) / 2.0f);
                            canvas.save();
                            canvas.drawArc(rect, 0, cj, true, paint1);
                            canvas.restore();
                        }
                    }
                    break;
                case 12:
                    paint1.setColor(AppApplication.getInstance().getResources()
                            .getColor(mTransition.color1));
                    // Style 12 scatters seven circles of one colour whose full diameter is the
                    // longer side. Their centres are fixed fractions of half the longer side. For
                    // 1080 × 1920, half the longer side is 960, so circle 0 is centred at (1440,
                    // 960), partly beyond the right edge.
                    float maxLength12 = Math.max(mWidth, mHeight) / 2.0f;
                    float min = maxLength12 * 2.0f;
                    for (int i = 0; i < 7; i++) {
                        float f12;
                        if (progress <= 0.5f) {
                            // Circle i starts at 0.03 * i and every circle reaches full size at
                            // 0.45.
                            f12 = Math.min(Math.max((progress - i * 0.03f) / (0.45f - i * 0.03f), 0.0f), 1.0f);
                        } else {
                            // Circles shrink in index order, each over 0.35 of progress, starting
                            // 0.03 * i after the midpoint.
                            f12 = 1.0f - Math.min(Math.max(((progress - 0.5f) - i * 0.03f) / 0.35f, 0.0f), 1.0f);
                        }
                        if (i == 0) {
                            rect.set(maxLength12 * 3.0f / 2.0f - min * f12 / 2.0f,
                                    maxLength12 - min * f12 / 2.0f,
                                    maxLength12 * 3.0f / 2.0f + min * f12 / 2.0f,
                                    maxLength12 + min * f12 / 2.0f);
                        } else if (i == 1) {
                            rect.set(maxLength12 / 2.0f - min * f12 / 2.0f,
                                    min / 5.0f - min * f12 / 2.0f,
                                    maxLength12 / 2.0f + min * f12 / 2.0f,
                                    min / 5.0f + min * f12 / 2.0f);
                        } else if (i == 2) {
                            rect.set(maxLength12 * 4.0f / 5.0f - min * f12 / 2.0f,
                                    maxLength12 * 6.0f / 5.0f - min * f12 / 2.0f,
                                    maxLength12 * 4.0f / 5.0f + min * f12 / 2.0f,
                                    maxLength12 * 6.0f / 5.0f + min * f12 / 2.0f);
                        } else if (i == 3) {
                            rect.set(maxLength12 / 3.0f - min * f12 / 2.0f,
                                    maxLength12 * 7.0f / 8.0f - min * f12 / 2.0f,
                                    maxLength12 / 3.0f + min * f12 / 2.0f,
                                    maxLength12 * 7.0f / 8.0f + min * f12 / 2.0f);
                        } else if (i == 4) {
                            rect.set(maxLength12 * 4.0f / 3.0f - min * f12 / 2.0f,
                                    maxLength12 * 7.0f / 4.0f - min * f12 / 2.0f,
                                    maxLength12 * 4.0f / 3.0f + min * f12 / 2.0f,
                                    maxLength12 * 7.0f / 4.0f + min * f12 / 2.0f);
                        } else if (i == 5) {
                            rect.set(min / 5.0f - min * f12 / 2.0f,
                                    maxLength12 * 5.0f / 4.0f - min * f12 / 2.0f,
                                    min / 5.0f + min * f12 / 2.0f,
                                    maxLength12 * 5.0f / 4.0f + min * f12 / 2.0f);
                        } else {
                            rect.set(maxLength12 * 5.0f / 4.0f - min * f12 / 2.0f,
                                    maxLength12 * 1.0f / 4.0f - min * f12 / 2.0f,
                                    maxLength12 * 5.0f / 4.0f + min * f12 / 2.0f,
                                    maxLength12 * 1.0f / 4.0f + min * f12 / 2.0f);
                        }
                        canvas.save();
                        canvas.drawArc(rect, 0, 360, true, paint1);
                        canvas.restore();
                    }
                    break;
                case 13:
                    // Style 13 stacks six circles of diameter (i + 1) * 11/30 of the longer side,
                    // centred horizontally; for 1080 × 1920 the unit is 704.
                    float maxLength13 = Math.max(mWidth, mHeight) * 11 / 30f;
                    // Drawing from the widest circle (i = 5) down lets each narrower circle paint
                    // over the wider ones, giving concentric coloured arcs.
                    for (int i = 5; i >= 0; i--) {
                        if (i == 0) {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color1));
                        } else if (i == 1) {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color2));
                        } else if (i == 2) {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color3));
                        } else if (i == 3) {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color4));
                        } else if (i == 4) {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color5));
                        } else {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color6));
                        }
                        if (progress <= 0.5f) {
                            // Circle i rises with delay 0.03 * i and duration 0.1 + 0.04 * i, so
                            // circle 0 runs 0–0.1 and circle 5 runs 0.15–0.45.
                            float f13 = Math.min(Math.max(
                                    (progress - i * 0.03f) / (0.1f + i * 0.04f), 0.0f), 1.0f);
                            // At f13 = 0 the circle's top touches the bottom edge. At f13 = 1 half
                            // of it sits above the bottom edge, which for circle 5 in the example
                            // puts its top at 1920 - 2112 = -192, above the view.
                            rect.set(mWidth / 2.0f - maxLength13 * (i + 1) / 2.0f,
                                    mHeight - maxLength13 * (i + 1) * f13 / 2,
                                    mWidth / 2.0f + maxLength13 * (i + 1) / 2.0f,
                                    mHeight + maxLength13 * (i + 1) - maxLength13 * (i + 1) * f13 / 2);

                        } else {
                            // Adding 1 puts f13 in the range 1–2, so the same position formula
                            // keeps moving upward. The widest circle leaves first (0.55–0.65) and
                            // circle 0 last (0.8–0.9).
                            float f13 = Math.min(Math.max(
                                    (progress - 0.5f - (6 - i) * 0.05f) / 0.1f, 0.0f), 1.0f) + 1f;
                            // The extra mHeight * (f13 - 1) shift means that at f13 = 2 the
                            // circle's bottom edge lands exactly on y = 0, so it has left through
                            // the top.
                            rect.set(mWidth / 2.0f - maxLength13 * (i + 1) / 2.0f,
                                    mHeight - maxLength13 * (i + 1) * f13 / 2 - mHeight * (f13 - 1),
                                    mWidth / 2.0f + maxLength13 * (i + 1) / 2.0f,
                                    mHeight + maxLength13 * (i + 1) - maxLength13 * (i + 1) * f13 / 2 - mHeight * (f13 - 1));
                        }
                        canvas.save();
                        canvas.drawArc(rect, 0, 360, true, paint1);
                        canvas.restore();
                    }
                    break;
                case 14:
                    // Style 14 draws five concentric circles with radii 5 down to 1 tenths of 4/3
                    // of the longer side. For 1080 × 1920 these radii run from 1280 to 256 in
                    // steps of 256.
                    float maxLength14 = Math.max(mWidth, mHeight) * 4 / 3f;
                    float margin14 = maxLength14 / 10;
                    for (int i = 0; i < 5; i++) {
                        // Even-index circles use color1 and odd ones color2, giving alternating
                        // rings because each smaller circle is drawn over the larger.
                        if (i % 2 == 0) {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color1));
                        } else {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color2));
                        }
                        if (progress <= 0.5f) {
                            // Circle i has delay 0.05 * i and duration 0.25 + 0.05 * (4 - i), so
                            // all five reach full size at 0.45.
                            float f14 = Math.min(Math.max(
                                    (progress - i * 0.05f) / (0.25f + 0.05f * (4 - i)), 0.0f), 1.0f);
                            rect.set(mWidth / 2.0f - margin14 * (5 - i) * f14,
                                    mHeight / 2.0f - margin14 * (5 - i) * f14,
                                    mWidth / 2.0f + margin14 * (5 - i) * f14,
                                    mHeight / 2.0f + margin14 * (5 - i) * f14);
                        } else {
                            // Each circle slides down in its own 0.13 slot starting 0.08 * i after
                            // 0.55, the largest first; the smallest runs 0.87–1.0.
                            float f14 = Math.min(Math.max(((progress - 0.55f) - i * 0.08f) / 0.13f, 0.0f), 1.0f);
                            // The offset reaches half the height plus the radius, which puts the
                            // circle's top edge on the bottom edge, fully out of view.
                            float offset14 = (mHeight / 2.0f + margin14 * (5 - i)) * f14;
                            rect.set(mWidth / 2.0f - margin14 * (5 - i),
                                    mHeight / 2.0f - margin14 * (5 - i) + offset14,
                                    mWidth / 2.0f + margin14 * (5 - i),
                                    mHeight / 2.0f + margin14 * (5 - i) + offset14);
                        }
                        canvas.save();
                        canvas.drawArc(rect, 0, 360, true, paint1);
                        canvas.restore();
                    }
                    break;
                case 15:
                    // Style 15 stacks four full-width rectangles, one per colour, with the later
                    // colours drawn on top.
                    for (int i = 0; i < 4; i++) {
                        if (i == 0) {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color1));
                        } else if (i == 1) {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color2));
                        } else if (i == 2) {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color3));
                        } else {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color4));
                        }
                        if (progress <= 0.5f) {
                            // Rectangle i grows down from the top with delay 0.07 * i, and all
                            // four reach full height at 0.45, so color4 ends on top.
                            float f15 = Math.min(Math.max(
                                    (progress - i * 0.07f) / (0.45f - i * 0.07f), 0.0f), 1.0f);
                            rect.set(0, 0, mWidth, mHeight * f15);
                        } else {
                            // In the second half all four rectangles share one factor and stay
                            // identical, so color4 lies on top as their top edge slides down from
                            // 0.55.
                            float f15 = Math.min(Math.max((progress - 0.55f) / 0.45f, 0.0f), 1.0f);
                            rect.set(0, mHeight * f15, mWidth, mHeight);
                        }
                        canvas.save();
                        canvas.drawRect(rect, paint1);
                        canvas.restore();
                    }
                    break;
                case 16:
                    // Style 16 follows style 15's schedule but splits each colour into a top and a
                    // bottom bar that meet at the middle.
                    for (int i = 0; i < 4; i++) {
                        if (i == 0) {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color1));
                        } else if (i == 1) {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color2));
                        } else if (i == 2) {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color3));
                        } else {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color4));
                        }
                        if (progress <= 0.5f) {
                            float f16 = Math.min(Math.max(
                                    (progress - 0.07f * i) / (0.45f - 0.07f * i), 0.0f), 1.0f);
                            rect.set(0, 0, mWidth, mHeight * f16 / 2);
                            canvas.save();
                            canvas.drawRect(rect, paint1);
                            canvas.restore();
                            rect.set(0, mHeight - mHeight * f16 / 2, mWidth, mHeight);
                            canvas.save();
                            canvas.drawRect(rect, paint1);
                            canvas.restore();
                        } else {
                            // The second half opens a gap from the centre line: the lower bar's
                            // top moves down to mHeight and the upper bar's bottom moves up to 0.
                            float f16 = Math.min(Math.max((progress - 0.55f) / 0.45f, 0.0f), 1.0f);
                            rect.set(0, mHeight / 2.0f + mHeight / 2.0f * f16,
                                    mWidth, mHeight);
                            canvas.save();
                            canvas.drawRect(rect, paint1);
                            canvas.restore();
                            rect.set(0, 0, mWidth, mHeight / 2.0f - mHeight / 2.0f * f16);
                            canvas.save();
                            canvas.drawRect(rect, paint1);
                            canvas.restore();
                        }
                    }
                    break;
                case 17:
                    // Style 17 uses two full-view panels; color2 is drawn over color1.
                    for (int i = 0; i < 2; i++) {
                        if (i == 0) {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color1));
                        } else {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color2));
                        }
                        if (progress <= 0.5f) {
                            // Both panels slide in from the right edge. color1 runs 0–0.45 and
                            // color2, delayed by 0.225, also finishes at 0.45, catching up over a
                            // shorter span.
                            float f17 = Math.min(Math.max((progress - 0.225f * i) / (0.45f - 0.225f * i), 0.0f), 1.0f);
                            rect.set(mWidth - f17 * mWidth, 0, mWidth, mHeight);
                        } else {
                            // The delays swap: the top panel, color2, retreats to the left over
                            // 0.55–1.0, and color1 follows over 0.775–1.0.
                            float f17 = Math.min(Math.max((progress - 0.55f - 0.225f * (1 - i))
                                    / (0.45f - 0.225f * (1 - i)), 0.0f), 1.0f);
                            rect.set(0, 0, mWidth * (1 - f17), mHeight);
                        }
                        canvas.save();
                        canvas.drawRect(rect, paint1);
                        canvas.restore();
                    }
                    break;
                case 18:
                    // Style 18 uses three full-view panels that turn about the top-right corner;
                    // the last drawn, color3, lies on top.
                    for (int i = 0; i < 3; i++) {
                        float f18;
                        if (i == 0) {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color1));
                        } else if (i == 1) {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color2));
                        } else {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color3));
                        }
                        if (progress <= 0.5f) {
                            // Panel i starts at 0.15 * i and all three settle at 0.45.
                            f18 = Math.min(Math.max((progress - 0.15f * i) / (0.45f - 0.15f * i), 0.0f), 1.0f);
                        } else {
                            // Adding 1 puts f18 in the range 1–2, so the rotation continues past
                            // 0°. Panel 2 swings out first (0.55–1.0) and panel 0 last (0.85–1.0).
                            f18 = Math.min(Math.max((progress - 0.55f - 0.15f * (2 - i))
                                    / (0.45f - 0.15f * (2 - i)), 0.0f), 1.0f) + 1;
                        }
                        rect.set(0, 0, mWidth, mHeight);
                        canvas.save();
                        // The angle goes from 90° to 0° to -90°. At 90° about the top-right corner
                        // the panel lies entirely above the view, and at -90° it lies entirely to
                        // its right, so each panel swings down into place and then out to the
                        // right.
                        canvas.rotate(90f - 90f * f18, mWidth, 0);
                        canvas.drawRect(rect, paint1);
                        canvas.restore();
                    }
                    break;
                case 19:
                    // Style 19 swings four full-view panels in about the top-left corner; at 90°
                    // each panel lies entirely to the left of the view.
                    if (progress <= 0.5f) {
                        for (int i = 0; i < 4; i++) {
                            if (i == 0) {
                                paint1.setColor(AppApplication.getInstance().getResources()
                                        .getColor(mTransition.color1));
                            } else if (i == 1) {
                                paint1.setColor(AppApplication.getInstance().getResources()
                                        .getColor(mTransition.color2));
                            } else if (i == 2) {
                                paint1.setColor(AppApplication.getInstance().getResources()
                                        .getColor(mTransition.color3));
                            } else {
                                paint1.setColor(AppApplication.getInstance().getResources()
                                        .getColor(mTransition.color4));
                            }
                            rect.set(0, 0, mWidth, mHeight);
                            // Panel i starts at 0.1125 * i and each finishes at 0.45, so the four
                            // colours sweep in one after another, color4 last and on top.
                            float f19 = Math.min(Math.max((progress - 0.1125f * i) / (0.45f - 0.1125f * i), 0.0f), 1.0f);
                            canvas.save();
                            canvas.rotate(90f - 90f * f19, 0, 0);
                            canvas.drawRect(rect, paint1);
                            canvas.restore();
                        }
                    } else {
                        paint1.setColor(AppApplication.getInstance().getResources()
                                .getColor(mTransition.color4));
                        // The alpha factor falls from 1 at 0.55 to 0 at 1.0; at progress 0.775,
                        // f19 = 0.5 and the alpha is 127.
                        float f19 = 1.0f - Math.min(Math.max((progress - 0.55f) / 0.45f, 0.0f), 1.0f);
                        canvas.save();
                        // setAlpha changes the shared paint1. The setColor at the start of the
                        // next draw writes a full ARGB value, which replaces this alpha.
                        paint1.setAlpha((int) (f19 * 255));
                        rect.set(0, 0, mWidth, mHeight);
                        canvas.drawRect(rect, paint1);
                        canvas.restore();
                    }
                    break;
                case 20:
                    // Style 20 makes each panel 1.5 times the longer side so that it still spans
                    // the view after rotating.
                    float height20 = 3 * Math.max(mWidth, mHeight) / 2.0f;
                    if (progress <= 0.5f) {
                        for (int i = 0; i < 2; i++) {
                            if (i == 0) {
                                paint1.setColor(AppApplication.getInstance().getResources()
                                        .getColor(mTransition.color1));
                            } else {
                                paint1.setColor(AppApplication.getInstance().getResources()
                                        .getColor(mTransition.color2));
                            }
                            // Both colours share one factor, so all four panels turn together from
                            // progress 0 to 0.45.
                            float f20 = Math.min(Math.max(progress / 0.45f, 0.0f), 1.0f);
                            if (i == 0) {
                                // The two color1 panels start above and below the view and turn
                                // 90° counter-clockwise about a point on the top and bottom edges
                                // near the centre, ending over the left half and the right half of
                                // the view.
                                rect.set(mWidth / 2.0f - height20, -mWidth, mWidth / 2.0f + 1, 0);
                                canvas.save();
                                canvas.rotate(-90 * f20, mWidth / 2.0f + 1, 0);
                                canvas.drawRect(rect, paint1);
                                canvas.restore();
                                rect.set(mWidth / 2.0f - 1, mHeight, mWidth / 2.0f + height20, mHeight + mWidth);
                                canvas.save();
                                canvas.rotate(-90 * f20, mWidth / 2.0f - 1, mHeight);
                                canvas.drawRect(rect, paint1);
                                canvas.restore();
                            } else {
                                // The color2 panels start left and right of the view and turn
                                // about the middle of those edges. They end over the lower and
                                // upper halves, painted above color1.
                                rect.set(-mHeight, mHeight / 2.0f - 1, 0, mHeight / 2.0f + height20);
                                canvas.save();
                                canvas.rotate(-90 * f20, 0, mHeight / 2.0f - 1);
                                canvas.drawRect(rect, paint1);
                                canvas.restore();
                                rect.set(mWidth, mHeight / 2.0f - height20, mWidth + mHeight, mHeight / 2.0f + 1);
                                canvas.save();
                                canvas.rotate(-90 * f20, mWidth, mHeight / 2.0f + 1);
                                canvas.drawRect(rect, paint1);
                                canvas.restore();
                            }

                        }
                    } else {
                        paint1.setColor(AppApplication.getInstance().getResources()
                                .getColor(mTransition.color2));
                        // f20 stays at 1 until 0.55 and then falls to 0 at 1.0.
                        float f20 = 1.0f - Math.min(Math.max((progress - 0.55f) / 0.45f, 0.0f), 1.0f);
                        // f20 reaches 0 only at progress 1.0, when both panels would have no
                        // width, so the draw is skipped.
                        if (f20 != 0) {
                            // Two tall color2 rectangles anchored at the left and right edges
                            // narrow from full width to nothing while turning up to 90°
                            // counter-clockwise about the middle of their anchoring edge.
                            rect.set(0, -height20 / 2, mWidth * f20, height20 / 2 + mHeight);
                            canvas.save();
                            canvas.rotate((1 - f20) * -90, 0, mHeight / 2f);
                            canvas.drawRect(rect, paint1);
                            canvas.restore();
                            rect.set(mWidth - mWidth * f20, -height20 / 2, mWidth, mHeight + height20);
                            canvas.save();
                            canvas.rotate((1 - f20) * -90, mWidth, mHeight / 2f);
                            canvas.drawRect(rect, paint1);
                            canvas.restore();
                        }
                    }
                    break;
                case 21:
                    // Style 21 builds two slanted bands, each kd tall, from four triangles. A band
                    // is split by a diagonal into a left-based triangle (even i) and a right-based
                    // triangle (odd i), each in its own colour.
                    float kd = Math.max(mWidth, mHeight) * 3 / 5.0f;
                    float cy;
                    if (progress <= 0.5f) {
                        // cy runs 0–1 over the first half and 1–2 over the second half, so the
                        // shape moves at one constant speed over the whole transition.
                        cy = Math.min(Math.max(progress / 0.5f, 0.0f), 1.0f);
                    } else {
                        cy = Math.min(Math.max((progress - 0.5f) / 0.5f, 0.0f), 1.0f) + 1f;
                    }
                    for (int i = 0; i < 4; i++) {
                        if (i == 0) {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color1));
                        } else if (i == 1) {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color2));
                        } else if (i == 2) {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color3));
                        } else {
                            paint1.setColor(AppApplication.getInstance().getResources()
                                    .getColor(mTransition.color4));
                        }
                        if (i % 2 == 0) {
                            path.reset();
                            // Even triangles have two corners on the left edge and one on the
                            // right. Adding kd * i / 2 puts triangle 2 exactly one band height
                            // below triangle 0.
                            path.moveTo(0, mHeight / 2f - kd + kd * i / 2f);
                            path.lineTo(mWidth, mHeight / 2f - kd / 2f + kd * i / 2f);
                            path.lineTo(0, mHeight / 2f + kd * i / 2f);
                            path.close();
                        } else {
                            path.reset();
                            // Odd triangles use i - 1 so that triangle 3 lines up with triangle 2
                            // and triangle 1 with triangle 0, completing each slanted band.
                            path.moveTo(0,
                                    mHeight / 2f - kd + kd * (i - 1) / 2f);
                            path.lineTo(mWidth,
                                    mHeight / 2f - kd * 3f / 2f + kd * (i - 1) / 2f);
                            path.lineTo(mWidth,
                                    mHeight / 2f - kd / 2f + kd * (i - 1) / 2f);
                            path.close();
                        }
                        canvas.save();
                        // At cy = 0 the offset puts the lowest corner of the shape on y = 0, just
                        // above the view. At cy = 2 it puts the highest corner on y = mHeight,
                        // just below it, so the bands sweep through from top to bottom.
                        canvas.translate(0,
                                (-mHeight / 2f - kd + (mHeight / 2f + kd * 1.25f) * cy));
                        canvas.drawPath(path, paint1);
                        canvas.restore();
                    }
                    break;
                case 22:
                    // Style 22 slides three full-view rectangles in along the diagonal: even ones
                    // from the top-left, the odd one from the bottom-right.
                    if (progress <= 0.5f) {
                        rect.set(0, 0, mWidth, mHeight);
                        for (int i = 0; i < 3; i++) {
                            // Rectangle i moves over a 0.3 span starting at 0.1 * i, so color3
                            // arrives last (0.2–0.5) and lies on top.
                            float f11 = Math.min(Math.max((progress - 0.1f * i) / 0.3f, 0.0f), 1.0f);
                            if (i == 0) {
                                paint1.setColor(AppApplication.getInstance().getResources()
                                        .getColor(mTransition.color1));
                            } else if (i == 1) {
                                paint1.setColor(AppApplication.getInstance().getResources()
                                        .getColor(mTransition.color2));
                            } else {
                                paint1.setColor(AppApplication.getInstance().getResources()
                                        .getColor(mTransition.color3));
                            }
                            canvas.save();
                            if (i % 2 == 0) {
                                canvas.translate(mWidth * f11 - mWidth, mHeight * f11 - mHeight);
                            } else {
                                canvas.translate(mWidth - mWidth * f11, mHeight - mHeight * f11);
                            }
                            canvas.drawRect(rect, paint1);
                            canvas.restore();
                        }
                    } else {
                        // A separate Paint carries the DST_OUT mode so paint1 keeps normal
                        // drawing.
                        Paint paint111 = new Paint();
                        paint111.setAntiAlias(true);
                        paint111.setColor(AppApplication.getInstance().getResources()
                                .getColor(mTransition.color3));
                        float f11 = Math.min(Math.max((progress - 0.5f) / 0.5f, 0.0f), 1.0f);
                        canvas.save();
                        rect.set(0, 0, mWidth, mHeight);
                        canvas.drawRect(rect, paint111);
                        paint111.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                        // The erased rectangle grows from the bottom-right corner over 0.5–1.0
                        // until it clears the whole colour3 cover.
                        rect.set(mWidth - mWidth * f11, mHeight - mHeight * f11, mWidth, mHeight);
                        canvas.drawRect(rect, paint111);
                        canvas.restore();
                    }
                    break;
                case 23:
                    // Style 23 uses thirty thin columns in fifteen mirrored pairs around the
                    // vertical centre line. Colours alternate across each side, and the two
                    // columns of a pair always have opposite colours.
                    float width23 = mWidth / 30.0f;
                    for (int i = 0; i < 15; i++) {
                        if (progress <= 0.5f) {
                            if (i % 2 == 0) {
                                paint1.setColor(AppApplication.getInstance().getResources()
                                        .getColor(mTransition.color1));
                            } else {
                                paint1.setColor(AppApplication.getInstance().getResources()
                                        .getColor(mTransition.color2));
                            }
                            // Column pair i grows from the horizontal centre line, starting at
                            // 0.02 * i with duration 0.15, so columns open from the middle outward
                            // and the outermost pair finishes at 0.43.
                            float f12 = Math.min(Math.max((progress - 0.02f * i) / 0.15f, 0.0f), 1.0f);
                            rect.set(mWidth / 2.0f - width23 * (1 + i) - 1, mHeight / 2.0f - mHeight * f12 / 2,
                                    mWidth / 2.0f - width23 * i + 1, mHeight / 2.0f + mHeight * f12 / 2);
                            canvas.save();
                            canvas.drawRect(rect, paint1);
                            canvas.restore();
                            if (i % 2 == 0) {
                                paint1.setColor(AppApplication.getInstance().getResources()
                                        .getColor(mTransition.color2));
                            } else {
                                paint1.setColor(AppApplication.getInstance().getResources()
                                        .getColor(mTransition.color1));
                            }
                            rect.set(mWidth / 2.0f + width23 * i - 1, mHeight / 2.0f - mHeight * f12 / 2,
                                    mWidth / 2.0f + width23 * (1 + i) + 1, mHeight / 2.0f + mHeight * f12 / 2);
                            canvas.save();
                            canvas.drawRect(rect, paint1);
                            canvas.restore();
                        } else {
                            // Each column splits at the centre line and a gap of height mHeight *
                            // f12 opens there. Inner pairs open first (0.55–0.70) and the
                            // outermost pair last (0.83–0.98).
                            float f12 = Math.min(Math.max((progress - 0.55f - 0.02f * i) / 0.15f, 0.0f), 1.0f);
                            // At f12 = 1 the gap spans the full height, so nothing is left to draw
                            // for that column pair.
                            if (f12 != 1f) {
                                if (i % 2 == 0) {
                                    paint1.setColor(AppApplication.getInstance().getResources()
                                            .getColor(mTransition.color1));
                                } else {
                                    paint1.setColor(AppApplication.getInstance().getResources()
                                            .getColor(mTransition.color2));
                                }
                                // The upper and lower pieces each extend one pixel into the gap so
                                // no seam shows while it is still closed.
                                rect.set(mWidth / 2.0f - width23 * (1 + i) - 1, 0, mWidth / 2.0f - width23 * i + 1, mHeight / 2.0f - mHeight * f12 / 2 + 1);
                                canvas.save();
                                canvas.drawRect(rect, paint1);
                                canvas.restore();
                                rect.set(mWidth / 2.0f - width23 * (1 + i) - 1, (mHeight / 2.0f + mHeight * f12 / 2) - 1, mWidth / 2.0f - width23 * i + 1, mHeight);
                                canvas.save();
                                canvas.drawRect(rect, paint1);
                                canvas.restore();
                                if (i % 2 == 0) {
                                    paint1.setColor(AppApplication.getInstance().getResources()
                                            .getColor(mTransition.color2));
                                } else {
                                    paint1.setColor(AppApplication.getInstance().getResources()
                                            .getColor(mTransition.color1));
                                }
                                rect.set(mWidth / 2.0f + width23 * i - 1, 0, mWidth / 2.0f + width23 * (1 + i) + 1, mHeight / 2.0f - mHeight * f12 / 2 + 1);
                                canvas.save();
                                canvas.drawRect(rect, paint1);
                                canvas.restore();
                                rect.set(mWidth / 2.0f + width23 * i - 1, mHeight / 2.0f + mHeight * f12 / 2 - 1, mWidth / 2.0f + width23 * (1 + i) + 1, mHeight);
                                canvas.save();
                                canvas.drawRect(rect, paint1);
                                canvas.restore();
                            }
                        }
                    }
                    break;
                case 24:
                    paint1.setColor(AppApplication.getInstance().getResources()
                            .getColor(mTransition.color1));
                    // Style 24 is a two-bar close and open: f24 rises to 1 at 0.45, holds until
                    // 0.55, then falls back to 0 at 1.0.
                    float f24;
                    if (progress <= 0.5f) {
                        f24 = Math.min(Math.max(progress / 0.45f, 0.0f), 1.0f);
                    } else {
                        f24 = 1.0f - Math.min(Math.max((progress - 0.55f) / 0.45f, 0.0f), 1.0f);
                    }
                    // Each bar is half the height times f24, plus a one-pixel overlap so the two
                    // bars leave no seam where they meet in the middle.
                    rect.set(0, 0, mWidth, mHeight * f24 / 2 + 1);
                    canvas.save();
                    canvas.drawRect(rect, paint1);
                    canvas.restore();
                    rect.set(0, mHeight - mHeight * f24 / 2 - 1, mWidth, mHeight);
                    canvas.save();
                    canvas.drawRect(rect, paint1);
                    canvas.restore();
                    break;
                case 25:
                    paint1.setColor(AppApplication.getInstance().getResources()
                            .getColor(mTransition.color1));
                    // Style 25 uses fifteen mirrored column pairs, each one thirtieth of the
                    // width, all in color1.
                    float width25 = mWidth / 30.0f;
                    for (int i = 0; i < 15; i++) {
                        if (progress <= 0.5f) {
                            // Pair i turns in with delay 0.02 * i and duration 0.15, so the
                            // columns nearest the centre line swing in first.
                            float f25 = Math.min(Math.max((progress - 0.02f * i) / 0.15f, 0.0f), 1.0f);
                            rect.set(mWidth / 2.0f - width25 * (1 + i) - 1, 0, mWidth / 2.0f - width25 * i + 1, mHeight);
                            canvas.save();
                            // A left column turns from 90° to 0° about its top corner nearest the
                            // centre; at 90° it lies above the view. So it swings down into place.
                            canvas.rotate(90.0f - f25 * 90, mWidth / 2.0f - width25 * i + 1, 0);
                            canvas.drawRect(rect, paint1);
                            canvas.restore();
                            rect.set(mWidth / 2.0f + width25 * i - 1, 0, mWidth / 2.0f + width25 * (1 + i) + 1, mHeight);
                            canvas.save();
                            // A right column turns from -90° to 0° about its own top corner
                            // nearest the centre, mirroring the left side.
                            canvas.rotate(f25 * 90 - 90.0f, mWidth / 2.0f + width25 * i - 1, 0);
                            canvas.drawRect(rect, paint1);
                            canvas.restore();
                        } else {
                            // The delay (14 - i) * 0.02 makes the outermost pair leave first
                            // (0.55–0.70) and the pair at the centre last (0.83–0.98).
                            float f25 = Math.min(Math.max((progress - 0.55f - (15 - 1 - i) * 0.02f) / 0.15f, 0.0f), 1.0f);
                            rect.set(mWidth / 2.0f - width25 * (1 + i) - 1, 0, mWidth / 2.0f - width25 * i + 1, mHeight);
                            canvas.save();
                            // Each column now turns about its bottom corner nearest the centre,
                            // left columns by up to -90° and right ones by up to +90°, so both
                            // fall away below the bottom edge.
                            canvas.rotate(f25 * -90, mWidth / 2.0f - width25 * i + 1, mHeight);
                            canvas.drawRect(rect, paint1);
                            canvas.restore();
                            rect.set(mWidth / 2.0f + width25 * i - 1, 0, mWidth / 2.0f + width25 * (1 + i) + 1, mHeight);
                            canvas.save();
                            canvas.rotate(f25 * 90, mWidth / 2.0f + width25 * i - 1, mHeight);
                            canvas.drawRect(rect, paint1);
                            canvas.restore();
                        }
                    }
                    break;
                case 26:
                    if (progress <= 0.5f) {
                        // Style 26 covers the view with four quadrant panels. Drawing from index 3
                        // down to 0 puts quadrant 0 (top-right) on top.
                        for (int i = 3; i >= 0; i--) {
                            // Quadrant i turns from -90° to 0° in its own 0.1125 slot starting at
                            // 0.1125 * i, so the quadrants arrive top-right, top-left,
                            // bottom-left, bottom-right, and the last finishes at 0.45.
                            float f26 = Math.min(Math.max((progress - 0.1125f * i) / 0.1125f, 0.0f), 1.0f);
                            if (i == 0) {
                                paint1.setColor(AppApplication.getInstance().getResources()
                                        .getColor(mTransition.color1));
                                canvas.save();
                                // Quadrant 0 turns about the view's top-right corner; at -90° it
                                // lies entirely right of the view.
                                canvas.rotate(90 * f26 - 90, mWidth, 0);
                                rect.set(mWidth / 2.0f - 1, 0, mWidth, mHeight / 2.0f + 1);
                                canvas.drawRect(rect, paint1);
                                canvas.restore();
                            } else if (i == 1) {
                                paint1.setColor(AppApplication.getInstance().getResources()
                                        .getColor(mTransition.color2));
                                // Before its slot starts, quadrant 1's factor is 0 and it would
                                // sit at -90° about the top centre, over the top-right region.
                                // Skipping it until 0.1125 keeps it out of view; the guards on
                                // quadrants 2 and 3 do the same for their slots.
                                if (progress >= 0.1125f) {
                                    canvas.save();
                                    // Quadrants 1, 2 and 3 pivot on the top centre, the left
                                    // middle and the bottom centre of the view respectively.
                                    canvas.rotate(90 * f26 - 90, mWidth / 2.0f, 0);
                                    rect.set(0, 0, mWidth / 2.0f + 1, mHeight / 2.0f + 1);
                                    canvas.drawRect(rect, paint1);
                                    canvas.restore();
                                }
                            } else if (i == 2) {
                                paint1.setColor(AppApplication.getInstance().getResources()
                                        .getColor(mTransition.color3));
                                if (progress >= 0.2250f) {
                                    canvas.save();
                                    canvas.rotate(90 * f26 - 90, 0, mHeight / 2.0f);
                                    rect.set(0, mHeight / 2.0f - 1, mWidth / 2.0f + 1, mHeight);
                                    canvas.drawRect(rect, paint1);
                                    canvas.restore();
                                }
                            } else {
                                paint1.setColor(AppApplication.getInstance().getResources()
                                        .getColor(mTransition.color4));
                                if (progress >= 0.3375f) {
                                    canvas.save();
                                    canvas.rotate(90 * f26 - 90, mWidth / 2.0f, mHeight);
                                    rect.set(mWidth / 2.0f - 1, mHeight / 2.0f - 1, mWidth, mHeight);
                                    canvas.drawRect(rect, paint1);
                                    canvas.restore();
                                }
                            }
                        }
                    } else {
                        for (int i = 3; i >= 0; i--) {
                            // All four quadrants leave together from 0.55 to 1.0. The progress
                            // guards below always pass here because progress is above 0.5.
                            float f26 = Math.min(Math.max((progress - 0.55f) / 0.45f, 0.0f), 1.0f);
                            if (i == 0) {
                                paint1.setColor(AppApplication.getInstance().getResources()
                                        .getColor(mTransition.color1));
                                canvas.save();
                                // Each quadrant turns 90° about the view corner it occupies. The
                                // right-hand quadrants end entirely right of the view, and the
                                // left-hand quadrants end entirely left of it.
                                canvas.rotate(f26 * -90, mWidth, 0);
                                rect.set(mWidth / 2.0f - 1, 0, mWidth, mHeight / 2.0f + 1);
                                canvas.drawRect(rect, paint1);
                                canvas.restore();
                            } else if (i == 1) {
                                paint1.setColor(AppApplication.getInstance().getResources()
                                        .getColor(mTransition.color2));
                                if (progress >= 0.1125f) {
                                    canvas.save();
                                    canvas.rotate(f26 * 90, 0, 0);
                                    rect.set(0, 0, mWidth / 2.0f + 1, mHeight / 2.0f + 1);
                                    canvas.drawRect(rect, paint1);
                                    canvas.restore();
                                }
                            } else if (i == 2) {
                                paint1.setColor(AppApplication.getInstance().getResources()
                                        .getColor(mTransition.color3));
                                if (progress >= 0.2250f) {
                                    canvas.save();
                                    canvas.rotate(f26 * -90, 0, mHeight);
                                    rect.set(0, mHeight / 2.0f - 1, mWidth / 2.0f + 1, mHeight);
                                    canvas.drawRect(rect, paint1);
                                    canvas.restore();
                                }
                            } else {
                                paint1.setColor(AppApplication.getInstance().getResources()
                                        .getColor(mTransition.color4));
                                if (progress >= 0.3375f) {
                                    canvas.save();
                                    canvas.rotate(f26 * 90, mWidth, mHeight);
                                    rect.set(mWidth / 2.0f - 1, mHeight / 2.0f - 1, mWidth, mHeight);
                                    canvas.drawRect(rect, paint1);
                                    canvas.restore();
                                }
                            }
                        }
                    }
                    break;
            }
            // Returning here, inside the loop, means later records with overlapping ranges are
            // never drawn for this frame.
            return;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The frame and size are the fields, so a redraw needs setFrame, setWHInfo or a layout to
        // have stored them first.
        drawTransition(frame, canvas, mWidth, mHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Size is captured only while mWidth is still 0, so the first layout with a non-zero width
        // fixes it. Later resizes keep the old values unless setWHInfo replaces them.
        if (mWidth == 0) {
            mWidth = getWidth();
            mHeight = getHeight();
        }
    }

    /**
     * The colour arguments must be colour resource ids, because drawTransition resolves them
     * through Resources.getColor.
     */
    public void setAddTransition(int professionPathStart, int professionPathEnd,
                                 int professionPathType, int p_color_1,
                                 int p_color_2,
                                 int p_color_3,
                                 int p_color_4, int p_color_5, int p_color_6, int index) {
        TransitionEntity transitionEntity = new TransitionEntity();
        transitionEntity.startFrame = professionPathStart;
        transitionEntity.endFrame = professionPathEnd;
        transitionEntity.type = professionPathType;
        transitionEntity.color1 = p_color_1;
        transitionEntity.color2 = p_color_2;
        transitionEntity.color3 = p_color_3;
        transitionEntity.color4 = p_color_4;
        transitionEntity.color5 = p_color_5;
        transitionEntity.color6 = p_color_6;
        // An index of -1 appends the record. Any other index inserts it there and shifts later
        // records down, and ArrayList throws IndexOutOfBoundsException for a negative index other
        // than -1 or one above the size.
        if (index == -1) {
            mList.add(transitionEntity);
        } else {
            mList.add(index, transitionEntity);
        }
        invalidate();
    }

    /**
     * Each call invalidates, so stepping the frame drives the animation one redraw at a time.
     */
    public void setFrame(int frame) {
        this.frame = frame;
        invalidate();
    }

    public void setStartEndFrame(int position, int startSeekBar, int mSeekBar2) {
        // The new range is stored as given, with no check that the start precedes the end; a
        // position outside the list throws IndexOutOfBoundsException.
        mList.get(position).startFrame = startSeekBar;
        mList.get(position).endFrame = mSeekBar2;
        invalidate();
    }

    public void setTransitionType(int type, int color1, int color2, int color3, int color4, int color5, int color6, int position) {
        // Changing the style and colours in place keeps the record's frame range and list
        // position.
        mList.get(position).type = type;
        mList.get(position).color1 = color1;
        mList.get(position).color2 = color2;
        mList.get(position).color3 = color3;
        mList.get(position).color4 = color4;
        mList.get(position).color5 = color5;
        mList.get(position).color6 = color6;
        invalidate();
    }

    public void setWHInfo(int width, int height) {
        // Replaces the size from onLayout. A non-zero width also stops onLayout from overwriting
        // it later, since onLayout only fills the size while mWidth is 0.
        mWidth = width;
        mHeight = height;
        invalidate();
    }
}
