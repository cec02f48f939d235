/*
 * Draws a bitmap cut into parallel strips at a chosen angle, with each strip scaled about its own
 * pivot, and layers a second "cover" bitmap on top that can be panned, pinch-zoomed and partly
 * erased. onDraw calls onKBitmap, which gets the two ends of every strip boundary from
 * onTopX/onTopY/onBottomX/onBottomY, and then draws scaleBitmap at coverZoom, offset by
 * translationX/Y. Touch handling depends on type: it tracks a slide offset, moves and zooms the
 * cover, or records eraser strokes, which setEraserSC combines with a saved mask through
 * Porter-Duff modes. setWidthHeight and setBitmapBg must run first, because they supply the sizes,
 * the diagonal and the mask bitmaps that drawing and erasing read. onSaveBitmap repeats the strip
 * and cover drawing offscreen and scales the result to a requested size.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.FileUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;

import java.io.File;
import java.util.ArrayList;

/**
 * State lives in fields changed by setters and touch events; most setters end with invalidate so
 * the next onDraw shows the change, but setSize and setBitmapBg do not.
 */
public class ShutterView extends View {

    /**
     * Stroke that the current eraser gesture is extending; touch-down clears mPathList before
     * adding it, so after a touch-down it is the only stroke drawn.
     */
    public PathItem mCurrentPathItem;

    /**
     * One recorded stroke: its path in touch coordinates divided by coverZoom, an extra offset
     * that drawDoodlePath applies, and the paint used to stroke it.
     */
    public static class PathItem {
        public Path mPath = new Path();
        public float mX;
        public float mY;
        /**
         * Items created by the touch handler get mPaint, and drawDoodlePath overwrites its stroke
         * width on every pass.
         */
        public Paint paint;

        public PathItem(Paint p) {
            paint = p;
        }
    }

    public ShutterView(Context context) {
        this(context, null);
    }

    public ShutterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * View-space size used for all strip geometry, set by setWidthHeight; while bitmap is null the
     * strip pass is skipped.
     */
    public int width;
    public int height;
    public Bitmap bitmap;
    private Paint paint;

    /**
     * Cover image; it is shown only through the mask, inside scaleBitmap.
     */
    public Bitmap bgBitmap;//背景图片
    /**
     * Size of every mask bitmap; setEraserSC does nothing while either value is 0.
     */
    public int widthBg;
    public int heightBg;

    /**
     * Cover composite: bgBitmap kept only where the mask is opaque, drawn at coverZoom.
     */
    public Bitmap scaleBitmap;//缩放后的背景图片
    public Canvas scaleCanvas;

    /**
     * Mask read back from disk when a stroke starts; it is the input that the current stroke
     * erases from or adds to.
     */
    public Bitmap scaleBitmapE;//给予缩放的擦除
    public Canvas scaleCanvasE;
    /**
     * Mask after the current stroke is applied; onDraw shows it only in erase mode.
     */
    private Bitmap scaleBitmapSpecialEffects;//缩放后+擦除后的图片
    public Canvas scaleCanvasSpecialEffects;
    public Canvas scaleCanvasEraser;
    /**
     * Fills the fully opaque starting mask; its alpha starts at 0 and setBitmapBg raises it to
     * 255.
     */
    private Paint paint1;

    /**
     * Alpha 80 of 255 makes the erase-mode mask overlay translucent over the cover.
     */
    private Paint paint3;

    public float zoom;
    /**
     * Scale of the cover and the divisor that turns touch pixels into pre-zoom units; the pinch
     * keeps it within 0.1 to 30.
     */
    public float coverZoom;

    /**
     * setModePaint has to run here, because an erase touch-down hands mPaint to each new stroke.
     */
    public ShutterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        zoom = 1;
        coverZoom = 1;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(getResources().getColor(R.color.Maroon));
        paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setDither(true);
        paint1.setColor(getResources().getColor(R.color.Maroon));
        paint1.setAlpha(0);//255为不透明,0为透明
        paint3 = new Paint();
        paint3.setAntiAlias(true);
        paint3.setDither(true);
        paint3.setColor(getResources().getColor(R.color.Maroon));
        paint3.setAlpha(80);//255为不透明,0为透明

        // Clears no flags and sets anti-aliasing and bitmap filtering on any canvas it is
        // installed on, so scaled bitmaps are smoothed.
        pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG);
        setModePaint();
        setMinimumWidth(CommonUtils.dip2px(20));
    }

    /**
     * Touch mode: 0 records eraser strokes, 1 tracks a slide offset and taps, 2 moves and
     * pinch-zooms the cover; any other value moves the cover with one finger but ignores pinches.
     */
    public int type = 1;
    /**
     * 0 while one finger drives the gesture, 1 after a second finger starts a pinch.
     */
    public int typeStyle = 1;

    /**
     * Returns the y of the start end of boundary index, where a line at angle meets the view
     * border. Boundaries are spaced length / shutterNumber apart across the lines, and psub90 is
     * this boundary's signed offset from the middle of that span.
     */
    public float onTopY(int index) {
        float top = (float) (index * height) / shutterNumber;
        float length;
        // At 0 degrees the lines are vertical and start on y = 0; at 90 they are horizontal, e.g.
        // index 1 of 5 on a height of 500 lies at y = 400, so boundaries climb from the bottom;
        // 180 starts them on the bottom edge.
        if (angle == 0) {
            return 0;
        } else if (angle == 90f) {
            return height - top;
        } else if (angle == 180f) {
            return height;
        }
        // Span covered by the boundaries, blended linearly from width at 0 degrees to height at 90
        // and back; e.g. 1000 by 500 gives 1000 - 500 * 45 / 90 = 750 at both 45 and 135 degrees.
        if (angle < 90f) {
            length = width + (height - width) * angle / 90;
        } else {
            length = width + (height - width) * (90 - angle % 90) / 90;
        }
        // With a span of 750 and 5 strips the step is 150, so index 1 sits at 150 and its offset
        // from the middle is 375 - 150 = 225.
        float point1 = index * (length / shutterNumber);
        float psub90 = length / 2 - point1;
        // Boundaries before and after the middle leave through different edges, so each half has
        // its own intersection formula, split again into angles below 90 (using angle) and the
        // rest (using angle % 90).
        if (point1 < length / 2) {
            if (angle < 90f) {
                float jd = (float) (psub90 / Math.cos(angle * Math.PI / 180)
                        + height * Math.tan(angle * Math.PI / 180) / 2);
                // jd measures where the line crosses the top edge; past width / 2 the line leaves
                // through a vertical edge and the y found along the line is returned, otherwise
                // the end lies on y = 0.
                if (jd > width / 2f) {
                    return (float) (height / 2f - (width / 2f - psub90 / Math.cos(angle * Math.PI / 180))
                            / Math.tan(angle * Math.PI / 180));
                } else {
                    return 0;
                }
            } else {
                float jd = width / 2f - (float) ((height / 2f - (psub90 / Math.cos((angle % 90) * Math.PI / 180)))
                        / Math.tan((angle % 90) * Math.PI / 180));
                // A positive jd keeps the end on the bottom edge; otherwise jd is negative and the
                // y is raised along the line by jd times the tangent.
                if (jd > 0) {
                    return height;
                } else {
                    return (float) (height + (jd * Math.tan((angle % 90) * Math.PI / 180)));
                }
            }
        } else {
            // Measured again from the middle, so the second-half formulas start at offset zero.
            point1 = point1 - length / 2;
            if (angle < 90f) {
                float jd = width / 2f - (float) ((height / 2f - point1 / Math.sin(angle * Math.PI / 180))
                        * Math.tan(angle * Math.PI / 180));
                // A crossing still inside the width keeps the end on the top edge; otherwise the
                // overshoot is turned back into a y on the side.
                if (jd > 0) {
                    return 0;
                } else {
                    return (float) (jd / -Math.tan(angle * Math.PI / 180));
                }
            } else {
                float jd = (float) (height / 2f + (width / 2f - point1 / Math.sin((angle % 90) * Math.PI / 180))
                        * Math.tan((angle % 90) * Math.PI / 180));
                // Crossings below the view are clamped to the bottom edge.
                if (jd > height) {
                    return height;
                } else {
                    return jd;
                }
            }
        }
    }

    /**
     * y of the other end of the same boundary; it is on y = height at 0 degrees, on y = 0 at 180,
     * and at the same height as the start at 90, so the line is horizontal.
     */
    public float onBottomY(int index) {
        float top = (float) (index * height) / shutterNumber;
        float length;
        if (angle == 0) {
            return height;
        } else if (angle == 90f) {
            return height - top;
        } else if (angle == 180f) {
            return 0;
        }
        if (angle < 90f) {
            length = width + (height - width) * angle / 90;
        } else {
            length = width + (height - width) * (90 - angle % 90) / 90;
        }
        float point1 = index * (length / shutterNumber);
        float psub90 = length / 2 - point1;
        if (point1 < length / 2) {
            if (angle < 90f) {
                float jd = width / 2f + (float) ((height / 2f - psub90 / Math.cos(angle * Math.PI / 180)
                        / Math.tan(angle * Math.PI / 180)) * Math.tan(angle * Math.PI / 180));
                // When the crossing lies past the right edge by jd - width, the end moves up that
                // edge by the overshoot divided by the tangent.
                if (jd > width) {
                    return (float) height - (float) ((jd - width) / Math.tan(angle * Math.PI / 180));
                } else {
                    return height;
                }
            } else {
                float jd = (float) ((width / 2f - psub90 / Math.sin((angle % 90) * Math.PI / 180))
                        * Math.tan((angle % 90) * Math.PI / 180));
                // A crossing above the view clamps to y = 0; otherwise the end is jd above the
                // middle line.
                if (jd > height / 2f) {
                    return 0;
                } else {
                    return height / 2f - jd;
                }
            }
        } else {
            point1 = point1 - length / 2;
            if (angle < 90f) {
                float jd = (float) (height / 2f + (width / 2f - point1 / Math.cos(angle * Math.PI / 180))
                        / Math.tan(angle * Math.PI / 180));
                // Crossings below the view clamp to the bottom edge.
                return jd > height ? height : jd;
            } else {
                float jd = (float) (width / 2f + (height / 2f - point1 / Math.cos((angle % 90) * Math.PI / 180))
                        / Math.tan((angle % 90) * Math.PI / 180));
                // An overshoot past the right edge becomes a y on that edge; otherwise the end
                // stays on y = 0.
                if (jd > width) {
                    return (float) ((jd - width) * Math.tan((angle % 90) * Math.PI / 180));
                } else {
                    return 0;
                }
            }
        }
    }

    /**
     * x of the start point whose y onTopY gives; both must be computed with the same angle and
     * shutterNumber, which onKBitmap does by calling them in one pass. At 0 degrees index 2 of 5
     * across 1000 gives x = 400, and at 180 it gives 600.
     */
    public float onTopX(int index) {
        float top = (float) (index * width) / shutterNumber;
        if (angle == 0) {
            return top;
        } else if (angle == 90f) {
            return 0;
        } else if (angle == 180f) {
            return width - top;
        }

        float length;
        if (angle < 90f) {
            length = width + (height - width) * angle / 90;
        } else {
            length = width + (height - width) * (90 - angle % 90) / 90;
        }
        float point1 = index * (length / shutterNumber);
        float psub90 = length / 2 - point1;
        if (point1 < length / 2) {
            if (angle < 90f) {
                float jd = (float) (height * Math.tan(angle * Math.PI / 180) / 2
                        + psub90 / Math.cos(angle * Math.PI / 180));
                // Clamped at 0, so an end whose crossing falls outside stays on the left edge.
                return jd > width / 2f ? 0 : width / 2f - jd;
            } else {
                float jd = width / 2f - (float) ((height / 2f - psub90 / Math.cos((angle % 90) * Math.PI / 180))
                        / Math.tan((angle % 90) * Math.PI / 180));
                // Negative crossings clamp to the left edge.
                return jd > 0 ? jd : 0;
            }
        } else {
            point1 = point1 - length / 2;
            if (angle < 90f) {
                float jd = width / 2f - (float) ((height / 2f - point1 / Math.sin(angle * Math.PI / 180))
                        * Math.tan(angle * Math.PI / 180));
                return jd > 0 ? jd : 0;
            } else {
                float jd = (float) (height / 2f + (width / 2f - point1 / Math.sin((angle % 90) * Math.PI / 180))
                        * Math.tan((angle % 90) * Math.PI / 180));
                // When the crossing lies below the view, the overshoot is turned back into an x
                // along the bottom edge.
                return jd > height ? (float) ((jd - height) / Math.tan((angle % 90) * Math.PI / 180)) : 0;
            }
        }
    }

    /**
     * x of the end point; at 90 degrees it is width, so horizontal boundaries run from the left
     * edge to the right edge.
     */
    public float onBottomX(int index) {
        float top = (float) (index * width) / shutterNumber;
        if (angle == 0) {
            return top;
        } else if (angle == 90f) {
            return width;
        } else if (angle == 180f) {
            return width - top;
        }

        float length;
        if (angle < 90f) {
            length = width + (height - width) * angle / 90;
        } else {
            length = width + (height - width) * (90 - angle % 90) / 90;
        }
        float point1 = index * (length / shutterNumber);
        float psub90 = length / 2 - point1;
        if (point1 < length / 2) {
            if (angle < 90f) {
                float jd = width / 2f + (float) ((height / 2f - psub90 / Math.cos(angle * Math.PI / 180)
                        / Math.tan(angle * Math.PI / 180)) * Math.tan(angle * Math.PI / 180));
                // Clamped to the right edge.
                return jd > width ? width : jd;
            } else {
                float jd = (float) ((width / 2f - psub90 / Math.sin((angle % 90) * Math.PI / 180))
                        * Math.tan((angle % 90) * Math.PI / 180));
                if (jd > height / 2f) {
                    // A crossing below the middle pulls the end left from the right edge by the
                    // overshoot divided by the tangent.
                    return (float) (width - (jd - height / 2f) / Math.tan((angle % 90) * Math.PI / 180));
                } else {
                    return width;
                }
            }
        } else {
            point1 = point1 - length / 2;
            if (angle < 90f) {
                float jd = (float) (height / 2f + (width / 2f - point1 / Math.cos(angle * Math.PI / 180)) / Math.tan(angle * Math.PI / 180));
                if (jd > height) {
                    // A crossing below the view pulls the end left by the overshoot times the
                    // tangent.
                    return (float) (width - (jd - height) * Math.tan(angle * Math.PI / 180));
                } else {
                    return width;
                }
            } else {
                float jd = (float) (width / 2f + (height / 2f - point1 / Math.cos((angle % 90) * Math.PI / 180))
                        / Math.tan((angle % 90) * Math.PI / 180));
                return jd > width ? width : jd;
            }
        }
    }

    /**
     * Strokes every recorded path in cover-bitmap coordinates: a touch point already divided by
     * coverZoom, minus translationX/Y, is the point under the finger on the cover. Dividing the 45
     * dp width by coverZoom keeps the brush the same size on screen; at coverZoom 2 it is 22.5 dp
     * in the bitmap and 45 dp once drawn scaled.
     */
    private void drawDoodlePath(Canvas canvas) {
        for (PathItem item : mPathList) {
            // save/restore keeps one item's translate from adding onto the next item's.
            canvas.save();
            item.paint.setStrokeWidth(CommonUtils.dip2px(45) / coverZoom);
            canvas.translate(item.mX - translationX, item.mY - translationY);
            canvas.drawPath(item.mPath, item.paint);
            canvas.restore();
        }
    }

    //背景图片的缩放以及移动
    private float translationX;
    /**
     * Cover offset in pre-zoom units; because it is drawn inside a canvas scaled by coverZoom, a
     * cover point p appears on screen at (translation + p) * coverZoom.
     */
    private float translationY;

    //双指缩放的坐标数据
    private float zoomCoordinateX;
    /**
     * Cover point under the pinch midpoint; the XZ/YZ pair keep that midpoint in screen pixels,
     * and together they pin the point while zooming.
     */
    private float zoomCoordinateY;
    private float zoomCoordinateXZ;
    private float zoomCoordinateYZ;

    //移动坐标；
    public float actionX;
    /**
     * Last touch position: raw pixels in type 1, divided by coverZoom otherwise; each move uses
     * the change from here.
     */
    public float actionY;

    /**
     * Used as the previous distance, so each move multiplies the zoom by the ratio of new to old.
     */
    public float spacing;//两指的坐标距离

    //已移动的距离
    public int alreadySlipX = 0;
    /**
     * Slide offset, clamped to half the view size each way; a tap sets it to the tap point minus
     * the view centre.
     */
    public int alreadySlipY = 0;

    /**
     * Must run before drawing: onKBitmap reads width, height and sqrt, the diagonal, which is
     * about 1118.03 for 1000 by 500.
     */
    public void setWidthHeight(int widthP, int heightP, Bitmap bm) {
        width = widthP;
        height = heightP;
        bitmap = bm;
        sqrt = (float) Math.sqrt(width * width + height * height);
        invalidate();
    }

    private float sqrt;

    /**
     * Three layers: the strips of bitmap, the cover at coverZoom, and, only in erase mode, the
     * current mask at alpha 80 so the user sees what remains.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            onKBitmap(canvas);
        }
        if (scaleBitmap != null) {
            canvas.save();
            // Scaling first means translationX/Y are read in pre-zoom units.
            canvas.scale(coverZoom, coverZoom);
            canvas.drawBitmap(scaleBitmap, translationX, translationY, null);
            canvas.restore();
        }
        if (scaleBitmapSpecialEffects != null && type == 0) {
            canvas.save();
            canvas.scale(coverZoom, coverZoom);
            canvas.drawBitmap(scaleBitmapSpecialEffects, translationX, translationY, paint3);
            canvas.restore();
        }
    }

    public float angle = 0;

    /**
     * Degrees; the geometry special-cases 0, 90 and 180, uses angle below 90 and angle % 90 above
     * it.
     */
    public void setAngle(float an) {
        angle = an;
        invalidate();
    }

    /**
     * Strip count; it divides the span in every geometry method and in onKBitmap, so it has to be
     * positive.
     */
    public void setShutterNumber(int shutterNumber) {
        this.shutterNumber = shutterNumber;
        invalidate();
    }

    /**
     * Distance between pointers 0 and 1, so event must carry at least two pointers.
     */
    public float getSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public int btX;
    public int btY;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The touch-down point is kept so that ACTION_UP can tell a tap from a drag.
                btX = (int) event.getX();
                btY = (int) event.getY();
                if (type == 1) {//移动
                    actionY = event.getY();
                    actionX = event.getX();
                } else if (type == 2) {//在缩放背景时
                    // Divided so later moves compare in the cover's pre-zoom units.
                    actionY = event.getY() / coverZoom;
                    actionX = event.getX() / coverZoom;
                }
                // Reset on every new gesture. Outside erasing, lifting one of two fingers also sets
                // it back; while erasing, a pinch stays in pinch mode until the next ACTION_DOWN.
                typeStyle = 0;
                // A new stroke clears the old ones, and setEraserSC(1) reloads the mask from disk,
                // so the stroke builds on the saved result of earlier strokes.
                if (type == 0) { //擦除模式
                    mPathList.clear();
                    mCurrentPathItem = new PathItem(mPaint);
                    mPathList.add(mCurrentPathItem);
                    mCurrentPathItem.mPath.moveTo(event.getX() / coverZoom, event.getY() / coverZoom);
                    mLastX = event.getX() / coverZoom;
                    mLastY = event.getY() / coverZoom;
                    setEraserSC(1);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // x0 - (x0 - x1) / 2 is the midpoint; e.g. fingers at 100 and 300 give 200, which
                // is then turned into a cover coordinate.
                zoomCoordinateX = event.getX(0) - (event.getX(0) - event.getX(1)) / 2;
                zoomCoordinateX = zoomCoordinateX / coverZoom;
                zoomCoordinateX = zoomCoordinateX - translationX;
                zoomCoordinateY = event.getY(0) - (event.getY(0) - event.getY(1)) / 2;
                zoomCoordinateY = zoomCoordinateY / coverZoom;
                zoomCoordinateY = zoomCoordinateY - translationY;
                // The same midpoint kept in screen pixels; the zoom step holds the cover point at
                // this position.
                zoomCoordinateXZ = event.getX(0) - (event.getX(0) - event.getX(1)) / 2;
                zoomCoordinateYZ = event.getY(0) - (event.getY(0) - event.getY(1)) / 2;
                typeStyle = 1;
                spacing = getSpacing(event);//两手指的距离
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2 && type != 0) {
                    // Index of the finger that stays down; moving the anchor to it stops the next
                    // move from jumping by the distance between the fingers.
                    int keep = event.getActionIndex() == 0 ? 1 : 0;
                    actionX = type == 1 ? event.getX(keep) : event.getX(keep) / coverZoom;
                    actionY = type == 1 ? event.getY(keep) : event.getY(keep) / coverZoom;
                    typeStyle = 0;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (typeStyle == 0) {
                    if (type == 1) {
                        // The change since the last event is added and the anchor moves forward,
                        // so no movement is counted twice.
                        alreadySlipX = (int) (alreadySlipX + (event.getX() - actionX));
                        alreadySlipY = (int) (alreadySlipY + (event.getY() - actionY));
                        //移动的值+上次移动的值

                        actionX = event.getX();
                        actionY = event.getY();

                        // Clamped to half the view each way, e.g. ±500 on a width of 1000.
                        if (alreadySlipX > width / 2) {
                            alreadySlipX = width / 2;
                        }
                        if (alreadySlipX < -width / 2) {
                            alreadySlipX = -width / 2;
                        }
                        if (alreadySlipY > height / 2) {
                            alreadySlipY = height / 2;
                        }
                        if (alreadySlipY < -height / 2) {
                            alreadySlipY = -height / 2;
                        }
                        invalidate();
                    } else if (type == 0) {
                        // Moves under 7 units on both axes are dropped; otherwise quadTo uses the
                        // last point as control and ends at the midpoint, so (100,100) then
                        // (120,100) curves to (110,100) and the line stays smooth.
                        if (event.getX() / coverZoom - mLastX > 7 || event.getX() / coverZoom - mLastX < -7 || event.getY() / coverZoom - mLastY > 7 || event.getY() / coverZoom - mLastY < -7) {
                            mCurrentPathItem.mPath.quadTo(mLastX, mLastY, (event.getX() / coverZoom + mLastX) / 2, (event.getY() / coverZoom + mLastY) / 2);
                            mLastX = event.getX() / coverZoom;
                            mLastY = event.getY() / coverZoom;
                            // Mode 2 rebuilds from the mask already in memory, without a disk
                            // read.
                            setEraserSC(2);
                        }
                    } else {
                        // Moves the cover by the finger's change in pre-zoom units.
                        translationX = translationX + event.getX() / coverZoom - actionX;
                        translationY = translationY + event.getY() / coverZoom - actionY;
                        actionX = event.getX() / coverZoom;
                        actionY = event.getY() / coverZoom;
                        invalidate();
                    }
                } else if (typeStyle == 1) {//两点触控,背景图片移动缩放
                    if (type == 2 || type == 0) {
                        try {
                            // Finger distance going from 200 to 300 at zoom 1 gives 1.5; spacing
                            // is then updated so each ratio only covers the latest step.
                            coverZoom = coverZoom * getSpacing(event) / spacing;
                            spacing = getSpacing(event);

                            if (coverZoom > 30f) {
                                coverZoom = 30f;
                            } else if (coverZoom < 0.1f) {
                                coverZoom = 0.1f;
                            }
                            // translation = midpoint / zoom - cover point, e.g. point 100,
                            // midpoint 300, zoom 2 gives 50, and (50 + 100) * 2 = 300 keeps the
                            // point under the fingers.
                            translationX = -(zoomCoordinateX * coverZoom - zoomCoordinateXZ) / coverZoom;
                            translationY = -(zoomCoordinateY * coverZoom - zoomCoordinateYZ) / coverZoom;
                            invalidate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return true;
            // A cancel is treated like a lift, so a cancelled stroke is still applied and saved.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Only single-finger gestures finish strokes or count as taps.
                if (typeStyle == 0) {
                    if (type == 0) {//橡皮擦
                        if (event.getX() / coverZoom - mLastX > 7 || event.getX() / coverZoom - mLastX < -7 || event.getY() / coverZoom - mLastY > 7 || event.getY() / coverZoom - mLastY < -7) {
                            mCurrentPathItem.mPath.quadTo(mLastX, mLastY, (event.getX() / coverZoom + mLastX) / 2, (event.getY() / coverZoom + mLastY) / 2);
                            mLastX = event.getX() / coverZoom;
                            mLastY = event.getY() / coverZoom;
                        }
                        // Runs even when the last move was too short, so every stroke is
                        // composited and saved once.
                        setEraserSC(3);
                    } else if (type == 1) { //移动-点击定位
                        int left = (int) event.getX();
                        int top = (int) event.getY();
                        // A tap moves under 5 px on both axes; tapping x = 700 on a width of 1000
                        // sets the slide offset to 200.
                        if (btX - left < 5 && btY - top < 5 && btX - left > -5 && btY - top > -5) {
                            alreadySlipX = btX - width / 2;
                            alreadySlipY = btY - height / 2;
                            invalidate();
                        }
                    }
                }
                return true;
        }
        return true;
    }

    /**
     * Quarter-turn steps, stepped by setRotate.
     */
    public int rotate = 0;

    /**
     * loopNumber becomes 2 when zoom is below 1 and 1 otherwise; nothing is redrawn here.
     */
    public void setSize(float zoomO) {
        zoom = zoomO;
        if (zoom < 1) {
            loopNumber = 2;
        } else {
            loopNumber = 1;
        }
    }

    public void setDistribution(float distributionO) {
        distribution = distributionO;
        invalidate();
    }

    /**
     * 1 leaves each strip at natural size; 0 squeezes the whole image into each strip's bounding
     * box.
     */
    public float distribution = 1;

    public void setRotate() {
        // Cycles 0, 90, 180, 270 and back to 0.
        if (rotate != 270) {
            rotate = rotate + 90;
        } else {
            rotate = 0;
        }
        invalidate();
    }

    public int loopNumber = 1;
    public int shutterNumber = 5;

    /**
     * Setting eraserType back to -1 means erase strokes composite nothing in setEraserSC until
     * setEraserType chooses 1 or 2.
     */
    public void setType(int t) {
        type = t;
        eraserType = -1;
        invalidate();
    }

    /**
     * Reused for every strip and reset at each pass of the loop.
     */
    private Path path = new Path();

    /**
     * Draws the strips; each lies between boundary index and index + 1, is clipped to that
     * polygon, and shows the whole bitmap scaled about a pivot inside the strip.
     */
    public void onKBitmap(Canvas canvas) {
        float w = 0;
        if (angle < 90f) {
            w = width + (height - width) * angle / 90;
        } else {
            w = (width + (height - width) * (90 - angle % 90) / 90);
        }
        // Extra strips on each side so the strips cover the diagonal, rounded up; 1000 by 500 at
        // 45 degrees with 5 strips gives (1118.03 - 750) / 150 / 2 ≈ 1.23, hence 2, and indices -2
        // to 6.
        int count = (int) (((sqrt - w) / (w / shutterNumber)) / 2);
        if ((sqrt - w) / (w / shutterNumber) / 2 > count) {
            count = (int) ((sqrt - w) / (w / shutterNumber) / 2 + 1);
        }
        for (int index = -count; index < shutterNumber + count; index++) {
            // Lpx/Rpx/Tpy/Bpy become the bounding box of the strip's four corners: the smallest
            // and largest x and y.
            float Lpx = onTopX(index);
            float Rpx = onTopX(index);
            float Tpy = onTopY(index);
            float Bpy = onTopY(index);
            if (Lpx > onBottomX(index)) {
                Lpx = onBottomX(index);
            }
            if (Lpx > onTopX(index + 1)) {
                Lpx = onTopX(index + 1);
            }
            if (Lpx > onBottomX(index + 1)) {
                Lpx = onBottomX(index + 1);
            }

            if (Rpx < onBottomX(index)) {
                Rpx = onBottomX(index);
            }
            if (Rpx < onTopX(index + 1)) {
                Rpx = onTopX(index + 1);
            }
            if (Rpx < onBottomX(index + 1)) {
                Rpx = onBottomX(index + 1);
            }
            if (Tpy > onBottomY(index)) {
                Tpy = onBottomY(index);
            }
            if (Tpy > onTopY(index + 1)) {
                Tpy = onTopY(index + 1);
            }
            if (Tpy > onBottomY(index + 1)) {
                Tpy = onBottomY(index + 1);
            }
            if (Bpy < onBottomY(index)) {
                Bpy = onBottomY(index);
            }
            if (Bpy < onTopY(index + 1)) {
                Bpy = onTopY(index + 1);
            }
            if (Bpy < onBottomY(index + 1)) {
                Bpy = onBottomY(index + 1);
            }

            // The pivot splits the free space in the same ratio as the free space around the
            // strip, so with distribution 0 the scaled bitmap fills the box exactly: a strip from
            // 200 to 400 on 1000 gives sW = 200 / 800, pivot 250, and scale 0.2 maps 0..1000 to
            // 200..400.
            float sW = Lpx / (width - Rpx + Lpx);
            // A full-width strip makes scaleX exactly 1, so the fallback pivot changes nothing.
            if (width - Rpx + Lpx == 0) {
                sW = 0.5f;
            }
            float sH = (height - Bpy) / (height - Bpy + Tpy);
            if (height - Bpy + Tpy == 0) {
                sH = 0f;
            }
            // A strip 200 wide on 1000 with distribution 0.5 gives (200 + 800 * 0.5) / 1000 = 0.6.
            float scaleX = ((Rpx - Lpx) + (width - (Rpx - Lpx)) * distribution) / width;
            float scaleY = ((Bpy - Tpy) + (height - (Bpy - Tpy)) * distribution) / height;
            path.reset();
            // Polygon from the two boundaries; when their ends lie on different edges, the view
            // corner between them is inserted so the clip covers the whole strip.
            path.moveTo(onTopX(index), onTopY(index));
            path.lineTo(onBottomX(index), onBottomY(index));
            if (onBottomX(index) < width && onBottomX(index + 1) == width && onBottomY(index) == height) {
                path.lineTo(width, height);
            } else if (onBottomX(index) == width && onBottomX(index + 1) < width && onBottomY(index + 1) == 0) {
                path.lineTo(width, 0);
            }
            path.lineTo(onBottomX(index + 1), onBottomY(index + 1));
            path.lineTo(onTopX(index + 1), onTopY(index + 1));
            if (onTopX(index + 1) > 0 && onTopX(index) == 0 && onTopY(index + 1) == 0) {
                path.lineTo(0, 0);
            } else if (onTopX(index + 1) == 0 && onTopX(index) > 0 && onTopY(index) == height) {
                path.lineTo(0, height);
            }
            path.close();
            // Clip, then scale about the pivot, then stretch the bitmap over the view; restore
            // undoes the clip and the scale before the next strip.
            if (index == 0) {
                canvas.save();
                canvas.clipPath(path);
                canvas.scale(scaleX, scaleY, Lpx + (Rpx - Lpx) * sW, Bpy - (Bpy - Tpy) * sH);
                canvas.drawBitmap(bitmap, null, new RectF(0, 0, width, height), null);
                canvas.restore();
            } else if (index == shutterNumber - 1) {
                canvas.save();
                canvas.clipPath(path);
                canvas.scale(scaleX, scaleY, Lpx + (Rpx - Lpx) * sW, Bpy - (Bpy - Tpy) * sH);
                canvas.drawBitmap(bitmap, null, new RectF(0, 0, width, height), null);
                canvas.restore();
            } else {
                canvas.save();
                canvas.clipPath(path);
                canvas.scale(scaleX, scaleY, Lpx + (Rpx - Lpx) * sW, Bpy - (Bpy - Tpy) * sH);
                canvas.drawBitmap(bitmap, null, new RectF(0, 0, width, height), null);
                canvas.restore();
            }
        }
    }

    /**
     * Holds the most recent export, which callers can read after onSaveBitmap.
     */
    public Bitmap saveBitmap;
    private PaintFlagsDrawFilter pfd;
    public Canvas saveCanvas;

    //保存的方法
    public Bitmap onSaveBitmap(int widthV, int heightV) {
        saveBitmap = Bitmap.createBitmap(widthV, heightV, Bitmap.Config.ARGB_8888);
        saveCanvas = new Canvas(saveBitmap);
        //真实尺寸的Canvas
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //存储背景的画布
        Canvas canvasB = new Canvas(bm);

        // Without a bitmap the strip layer stays transparent.
        if (bitmap != null) {
            onKBitmap(canvasB);
        }

        if (scaleBitmap != null) {
            canvasB.save();
            canvasB.scale(coverZoom, coverZoom);
            canvasB.drawBitmap(scaleBitmap, translationX, translationY, null);
            canvasB.restore();
        }
        //画背景结束

        saveCanvas.save();
        // pfd smooths the stretched copy.
        saveCanvas.setDrawFilter(pfd);
        saveCanvas.drawBitmap(bm, null, new RectF(0, 0, widthV, heightV), null);
        saveCanvas.restore();
        return saveBitmap;
    }

    /**
     * Chooses the Porter-Duff branch in setEraserSC.
     */
    private int eraserType = -1;//-1 无  1是擦除 2是恢复
    /**
     * Runs on the calling thread. It deletes the file at imageP, then saves the current effects bitmap
     * under "special_effects".
     */
    private void resaveSpecialEffects(String imageP) {
        FileUtils.deleteFile(imageP);
        FileUtils.saveBitmap(scaleBitmapSpecialEffects, "special_effects");
    }

    /**
     * Strokes drawn into the mask by drawDoodlePath; cleared at each erase touch-down.
     */
    public ArrayList<PathItem> mPathList = new ArrayList<>();
    /**
     * Last accepted stroke point, in touch pixels divided by coverZoom; it is the reference for
     * the 7-unit threshold.
     */
    private float mLastX;
    private float mLastY;
    private Paint mPaint;
    private boolean isOne = true;

    /**
     * Round-capped 45 dp stroke; drawDoodlePath resets the width on each draw to match coverZoom.
     */
    private void setModePaint() {
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.Maroon));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(CommonUtils.dip2px(45));
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Also switches touch handling to erase mode.
     */
    public void setEraserType(int eraserTypeO) {
        eraserType = eraserTypeO;
        type = 0;
        invalidate();
    }

    /**
     * Rebuilds the erase result: 1 reloads the mask from disk at stroke start, 2 reuses it while
     * moving, and 3 also persists the result at stroke end.
     */
    public void setEraserSC(int setO) {
        // Nothing exists to composite before setBitmapBg has set the sizes.
        if (widthBg == 0 || heightBg == 0) {
            return;
        }
        // bitmap3 holds only the current strokes, in cover coordinates.
        Bitmap bitmap3 = Bitmap.createBitmap(widthBg, heightBg, Bitmap.Config.ARGB_8888);
        scaleCanvasEraser = new Canvas(bitmap3);
        drawDoodlePath(scaleCanvasEraser);

        // Created fresh on each call and before the mask check, so if no mask can be loaded the
        // overlay is left blank.
        scaleBitmapSpecialEffects = Bitmap.createBitmap(widthBg, heightBg, Bitmap.Config.ARGB_8888);
        scaleCanvasSpecialEffects = new Canvas(scaleBitmapSpecialEffects);
        String image = AppApplication.getInstance().getFilesDir() + File.separator + "MinImg" + File.separator + "temporary" + File.separator + "special_effects" + ".png";
        if (setO == 1) {
            // Only mode 1 reads the disk; later calls in the stroke reuse this mask.
            this.scaleBitmapE = CommonUtils.getDiskBitmap(image);
        }
        if (this.scaleBitmapE == null) {
            return;
        }
        if (eraserType == 1) {
            scaleCanvasSpecialEffects.save();//背景
            scaleCanvasSpecialEffects.setDrawFilter(pfd);
            // The shared paint may still carry SRC_OUT from an earlier call; on a transparent
            // target SRC_OUT keeps the source, so this first draw is unaffected.
            scaleCanvasSpecialEffects.drawBitmap(bitmap3, 0, 0, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
            // SRC_OUT over the stroke keeps the mask only where the stroke is absent, which cuts
            // the stroke out.
            scaleCanvasSpecialEffects.drawBitmap(scaleBitmapE, 0, 0, paint);
            scaleCanvasSpecialEffects.restore();
            //去除重合
        } else if (eraserType == 2) {
            scaleCanvasSpecialEffects.save();//背景
            scaleCanvasSpecialEffects.setDrawFilter(pfd);
            // Mask first, then the stroke in normal mode: the union paints the stroke back into
            // the mask.
            scaleCanvasSpecialEffects.drawBitmap(scaleBitmapE, 0, 0, paint);
            paint.setXfermode(null);
            scaleCanvasSpecialEffects.drawBitmap(bitmap3, 0, 0, paint);
            scaleCanvasSpecialEffects.restore();
        }

        // This local paint hides the field for the rest of the method.
        Paint paint = new Paint();//背景画笔
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(getResources().getColor(R.color.app_title));
        if (bgBitmap != null) {
            scaleBitmap = Bitmap.createBitmap(widthBg, heightBg, Bitmap.Config.ARGB_8888);
            scaleCanvas = new Canvas(scaleBitmap);
            scaleCanvas.save();
            scaleCanvas.setDrawFilter(pfd);
            scaleCanvas.drawBitmap(scaleBitmapSpecialEffects, 0, 0, paint);
            // SRC_IN keeps the cover only where the mask is opaque.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            scaleCanvas.drawBitmap(bgBitmap, null, new RectF(0, 0, widthBg, heightBg), paint);
            scaleCanvas.restore();
        }
        invalidate();

        // Persisting only at stroke end keeps disk work to once per stroke.
        if (setO == 3) {
            resaveSpecialEffects(image);
        }

    }

    /**
     * widthP and heightP must be positive, because Bitmap.createBitmap rejects zero sizes. The
     * cover is centred and its zoom reset; e.g. view 1000 and cover 600 give translationX 200.
     */
    public void setBitmapBg(Bitmap bitmapP, int widthP, int heightP) {
        bgBitmap = bitmapP;
        widthBg = widthP;
        heightBg = heightP;
        coverZoom = 1;
        translationX = width / 2f - widthBg / 2f;
        translationY = height / 2f - heightBg / 2f;
        scaleBitmapE = Bitmap.createBitmap(widthBg, heightBg, Bitmap.Config.ARGB_8888);
        scaleCanvasE = new Canvas(scaleBitmapE);
        scaleCanvasE.save();
        // Fully opaque mask, so the whole cover is visible until something is erased.
        paint1.setAlpha(255);
        scaleCanvasE.drawRect(new RectF(0, 0, widthBg, heightBg), paint1);//背景
        scaleCanvasE.restore();
        // Stored so the first erase stroke has a mask to reload.
        FileUtils.saveBitmap(scaleBitmapE, "special_effects");

        scaleBitmapSpecialEffects = Bitmap.createBitmap(widthBg, heightBg, Bitmap.Config.ARGB_8888);
        scaleCanvasSpecialEffects = new Canvas(scaleBitmapSpecialEffects);
        scaleCanvasSpecialEffects.save();//背景
        scaleCanvasSpecialEffects.setDrawFilter(pfd);
        // The erase result starts as a copy of the untouched mask.
        scaleCanvasSpecialEffects.drawBitmap(scaleBitmapE, 0, 0, null);
        scaleCanvasSpecialEffects.restore();


        Paint paint = new Paint();//背景画笔
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(getResources().getColor(R.color.app_title));
        if (bgBitmap != null) {
            scaleBitmap = Bitmap.createBitmap(widthBg, heightBg, Bitmap.Config.ARGB_8888);
            scaleCanvas = new Canvas(scaleBitmap);
            scaleCanvas.save();
            scaleCanvas.setDrawFilter(pfd);
            scaleCanvas.drawBitmap(scaleBitmapSpecialEffects, 0, 0, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            scaleCanvas.drawBitmap(bgBitmap, null, new RectF(0, 0, widthBg, heightBg), paint);
            scaleCanvas.restore();
        }
    }

}
