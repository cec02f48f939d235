/*
 * Shows an image over a gray, checkerboard-tiled backdrop and lets the user pan, pinch-zoom, and
 * erase or restore parts of it with finger strokes. setScaleBitmap comes first: it sets sizes,
 * resets pan, zoom and paths, and builds the first view-sized result. setType picks the mode. In
 * erase modes each touch step extends the current stroke's Path and calls setEraserSC, which
 * composites the stroke against the previous result and keeps the output as the next input. onDraw
 * shifts by the pan offset but does not scale; zoom is reported through OnTouchClickListener and
 * sizes the brush.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.lormevio.jigsawshow.R;

import java.util.ArrayList;

/**
 * 效果呈现
 */
public class EraseMattingView extends View {
    private final Context mContext;

    /***
     * 一、通用数据
     **/
    // 平移
    private float translationX, translationY;
    // 上一次触点
    private float mLastX, mLastY;
    // 操作类型
    private int type = 0, eraserType = -1;
    /**
     * Turns on antialiasing and bitmap filtering for every draw in onDraw.
     */
    private PaintFlagsDrawFilter pfd;
    // 控件宽高
    private int width, height, slideWidth, slideHeight;
    // 透明背景格子区域
    private final RectF rectFTM = new RectF();

    /***
     * 二、缩放数据
     **/
    // 原图
    private Bitmap bitmap;
    /**
     * Finger gap at the previous pinch step, the baseline for the next zoom ratio.
     */
    public float spacing;
    // 生成缩放画布
    private Bitmap scaleBitmap;
    /**
     * Canvas over scaleBitmap, the latest composited result that onDraw shows and getSaveBitmap
     * exports.
     */
    public Canvas scaleCanvas;
    // 绘制区域
    private RectF bgRect;

    /***
     * 二、缩放数据========end
     **/

    /***
     * 三、橡皮檫和透明背景效果
     **/
    // 缩放倍数
    private float imgZoom = 1f;
    /**
     * Stroke in progress; move and up events in erase mode extend its Path.
     */
    public PathItem mCurrentPathItem;
    // 生成缩放画布
    private Bitmap scaleBitmapEraser;
    public Canvas scaleCanvasEraser;
    /**
     * Tile repeated every 70 px in onDraw so transparent parts of the result show a checkerboard.
     */
    private final Bitmap tmBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_touming_bg);
    /**
     * Brush paint. setModePaint replaces it at each stroke start, and the current PathItem holds
     * the same instance, so width changes in setZoomImage also reach the live stroke.
     */
    private Paint mPaint;
    private final Paint paintBg;
    /**
     * Here it is cleared at each erase-mode ACTION_DOWN and in setScaleBitmap, and filled only at
     * ACTION_DOWN, so it carries the stroke in progress; earlier strokes survive only inside
     * eraserBitmap.
     */
    public ArrayList<PathItem> mPathList = new ArrayList<PathItem>();
    // 橡皮擦压缩之后的橡皮
    public Bitmap eraserBitmap;
    // 判断是不是第一次点
    private boolean isOne = true;
    /***
     * 三、橡皮檫和透明背景效果==========end
     **/

    public EraseMattingView(Context context) {
        this(context, null);
    }

    public EraseMattingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public EraseMattingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // 过滤器
        pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // 透明背景画笔
        paintBg = new Paint();
        paintBg.setAntiAlias(true);// 反锯齿
        paintBg.setDither(true);
        paintBg.setColor(getResources().getColor(R.color.gray_template));
        // 橡皮擦画笔
        setModePaint();
    }

    /**
     * Shifts each path by its own offset minus the pan, turning touch coordinates back into the
     * unpanned space of the mask. Alpha is forced to 255 so the mask is fully opaque wherever the
     * brush passed.
     */
    private void drawDoodlePath(Canvas canvas) {
        for (PathItem drawPathData : mPathList) {
            canvas.save();
            drawPathData.paint.setAlpha(255);
            canvas.translate(drawPathData.mX - translationX, drawPathData.mY - translationY);
            canvas.drawPath(drawPathData.mPath, drawPathData.paint);
            canvas.restore();
        }
    }

    private void setModePaint() {
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.Maroon));
        mPaint.setStyle(Paint.Style.STROKE);
        // Width is divided by imgZoom so the brush keeps its on-screen size: at imgZoom 3 a 45 dp
        // brush covers 15 dp of the unzoomed image.
        mPaint.setStrokeWidth(CommonUtils.dip2px(45) / imgZoom);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * scaleBitmap is view-sized, so it is resampled to the source's pixel size: a 1000×750 result
     * saved for a 2000×1500 source is doubled in each direction.
     */
    public Bitmap getSaveBitmap() {
        Bitmap saveBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(saveBitmap);
        canvas.save();
        canvas.drawBitmap(scaleBitmap, null, new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
        canvas.restore();
        return saveBitmap;
    }

    public float getSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        //两手指之间的距离
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Pan is kept in unzoomed units; multiplied by imgZoom it gives screen pixels.
     */
    public void longPressMove(MotionEvent event) {
        // 移动中=移动值=偏移距离+上一次移动大小
        translationX = translationX + event.getX() - actionX;
        translationY = translationY + event.getY() - actionY;
        // 记录父次结果
        actionX = event.getX();
        actionY = event.getY();

        //设置拖动范围
        float vMoveW = (width * imgZoom - slideWidth) / 2;    //左右范围
        float vMoveH = (height * imgZoom - slideHeight) / 2;  //上下范围

        // Allowed pan is half the excess of the zoomed image over the slide area. Width 1000,
        // imgZoom 2 and slideWidth 1080 give vMoveW 460, so translationX stays within ±230; with
        // no excess the pan is pinned at 0.
        if (vMoveW > 0) {
            if (translationX * imgZoom > vMoveW) {
                translationX = vMoveW / imgZoom;
            } else if (translationX * imgZoom < -vMoveW) {
                translationX = -vMoveW / imgZoom;
            }
        } else {
            translationX = 0;
        }
        if (vMoveH > 0) {
            if (translationY * imgZoom > vMoveH) {
                translationY = vMoveH / imgZoom;
            } else if (translationY * imgZoom < -vMoveH) {
                translationY = -vMoveH / imgZoom;
            }
        } else {
            translationY = 0;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //底层背景
        if (width > 0 && height > 0) {
            // Gray fill and checkerboard tiles are shifted with the image, so transparent regions
            // of the result show the pattern.
            canvas.save();
            canvas.setDrawFilter(pfd);
            canvas.translate(translationX, translationY);
            canvas.drawRect(0, 0, width, height, paintBg);
            canvas.restore();

            // 透明图重复绘制
            int columns = (width / 70) + 1;
            int rows = (height / 70) + 1;
            // Integer division plus one over-covers the width: width 1000 gives 15 columns
            // spanning 1050 px.
            for (int i = 0; i < columns; i++) {
                for (int i1 = 0; i1 < rows; i1++) {
                    rectFTM.set(i * 70, i1 * 70, (i + 1) * 70, (i1 + 1) * 70);
                    canvas.save();
                    canvas.setDrawFilter(pfd);
                    canvas.translate(translationX, translationY);
                    canvas.drawBitmap(tmBitmap, null, rectFTM, null);
                    canvas.restore();
                }
            }
        }

        //缩放图片
        if (scaleBitmap != null) {
            // bgRect is the view-sized rect, so the result is drawn 1:1 and only the pan offset
            // moves it.
            canvas.save();
            canvas.setDrawFilter(pfd);
            canvas.translate(translationX, translationY);
            canvas.drawBitmap(scaleBitmap, null, bgRect, null);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every new touch starts as a one-finger gesture. In erase mode it also starts a
                // fresh stroke with a new paint sized for the current zoom.
                type = 0;
                actionY = event.getY();
                actionX = event.getX();
                if (eraserType != -1) {
                    mPathList.clear();
                    isOne = true;
                    setModePaint();
                    mCurrentPathItem = new PathItem(mPaint);
                    mPathList.add(mCurrentPathItem);
                    mCurrentPathItem.mPath.moveTo(event.getX(), event.getY());
                    mLastX = event.getX();
                    mLastY = event.getY();
                    setEraserSC();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // While erasing, type stays 1 after a pinch until the next ACTION_DOWN, so ending a
                // pinch does not extend the stroke.
                if (eraserType != -1 && type == 0) {
                    // Closes the stroke with a curve to the midpoint between the last point and
                    // the lift point.
                    mCurrentPathItem.mPath.quadTo(mLastX, mLastY,
                            (event.getX() + mLastX) / 2,
                            (event.getY() + mLastY) / 2);
                    setEraserSC();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (type == 0) {
                    if (eraserType != -1) {
                        // Moves are ignored until the finger travels more than 5/imgZoom px on
                        // either axis from the down point, so small jitter does not start a
                        // stroke.
                        if (isOne) {
                            if (event.getX() - mLastX > (5 / imgZoom) || event.getX() - mLastX < (-5 / imgZoom)
                                    || event.getY() - mLastY > (5 / imgZoom) || event.getY() - mLastY < (-5 / imgZoom)) {
                                isOne = false;
                                if (eraserType != -1) {
                                    // Each segment curves toward the last touch point and ends at
                                    // the midpoint to the new one, which smooths the line: last
                                    // (100,100) and now (120,110) give quadTo(100,100,110,105).
                                    mCurrentPathItem.mPath.quadTo(mLastX, mLastY,
                                            (event.getX() + mLastX) / 2,
                                            (event.getY() + mLastY) / 2);
                                    mLastX = event.getX();
                                    mLastY = event.getY();
                                    setEraserSC();
                                }
                            }
                        } else {
                            if (eraserType != -1) {
                                mCurrentPathItem.mPath.quadTo(mLastX, mLastY,
                                        (event.getX() + mLastX) / 2,
                                        (event.getY() + mLastY) / 2);
                                mLastX = event.getX();
                                mLastY = event.getY();
                                setEraserSC();
                            }
                        }
                    } else {
                        // With no eraser mode, one finger pans.
                        longPressMove(event);
                    }
                } else if (type == 1) {
                    setZoomImage(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches to pinch zoom, with the current finger gap as the
                // baseline.
                type = 1;
                spacing = getSpacing(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Only outside erase mode does lifting one of two fingers resume panning. The pan
                // is anchored on the remaining finger, the other index, to avoid a jump.
                if (event.getPointerCount() == 2 && eraserType == -1) {
                    int keep = event.getActionIndex() == 0 ? 1 : 0;
                    actionX = event.getX(keep);
                    actionY = event.getY(keep);
                    type = 0;
                }
                break;
        }
        return true;
    }


    /**
     * First the current stroke is drawn opaque into a view-sized mask. The previous result,
     * eraserBitmap, is then combined with it, and the output replaces eraserBitmap, so each call
     * builds on the last.
     */
    public void setEraserSC() {
        scaleBitmapEraser = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scaleCanvasEraser = new Canvas(scaleBitmapEraser);
        drawDoodlePath(scaleCanvasEraser);

        scaleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scaleCanvas = new Canvas(scaleBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);// 反锯齿
        paint.setDither(true);
        // Restore (eraserType 1): mask and previous result are stacked, then SRC_IN paints the
        // original bitmap only where that stack has alpha, so the stroke area plus what was
        // already visible shows the original.
        if (eraserType == 1) {
            scaleCanvas.save();
            scaleCanvas.drawBitmap(scaleBitmapEraser, null, bgRect, paint);
            scaleCanvas.drawBitmap(eraserBitmap, null, bgRect, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            scaleCanvas.drawBitmap(bitmap, null, bgRect, paint);
            scaleCanvas.restore();
        } else {
            scaleCanvas.save();
            scaleCanvas.drawBitmap(scaleBitmapEraser, null, bgRect, paint);
            // Any other mode: SRC_OUT keeps the previous result only where the mask is empty,
            // which cuts the stroke out.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
            scaleCanvas.drawBitmap(eraserBitmap, null, bgRect, paint);
            scaleCanvas.restore();
        }

        // The new output becomes the next call's input; scaleCanvas still points at it.
        eraserBitmap = scaleBitmap;
        invalidate();
    }

    // 动作监听
    private OnTouchClickListener mListener;

    // 定义点击回调结构
    public interface OnTouchClickListener {
        void onScaleDistribution(float distribution);

        /**
         * Called with imgZoom on reset and after each pinch step.
         */
        void onScale(float scale);

        /**
         * Receives the pan offset in screen pixels, translation × imgZoom, after each pinch step.
         */
        void onSlide(float x, float y);

        void openLoding();

        void closeLoding();
    }

    public void setOnTouchClickListener(OnTouchClickListener listener) {
        this.mListener = listener;
    }


    /**
     * 初始化值
     */
    public void setScaleBitmap(Bitmap bitmap1, final int width1, final int height1, int slideWidth1, int slideHeight1) {
        // eraserBitmap starts as the source. With the path list empty, the setEraserSC call below
        // just copies it into a view-sized scaleBitmap in either mode.
        this.bitmap = bitmap1;
        eraserBitmap = bitmap;
        width = width1;
        height = height1;
        slideWidth = slideWidth1;
        slideHeight = slideHeight1;
        bgRect = new RectF(0, 0, width, height);
        imgZoom = 1f;
        translationX = translationY = 0;
        mPathList.clear();
        if (mListener != null) {
            mListener.onScale(imgZoom);
        }
        setEraserSC();
    }


    /**
     * eraserType −1 means pan and zoom, 1 restores, and other values erase; type 0 is one finger
     * and 1 is pinch.
     */
    public void setType(int type1, int eraserType1) {
        this.type = type1;
        this.eraserType = eraserType1;
        invalidate();
    }

    /**
     * Last pan position, the anchor for the next move delta.
     */
    private float actionX, actionY;

    //缩放手势事件
    public void setZoomImage(MotionEvent event) {
        //记录当前手指移动距离和缩放结果
        try {
            //记录悬个结果
            imgZoom = (imgZoom * getSpacing(event)) / spacing;
            // Zoom was just scaled by the new gap over the old one and clamped to 1..30; a gap
            // going from 150 to 300 px turns zoom 2 into 4. The new gap becomes the baseline.
            spacing = getSpacing(event);
            //计算处缩放倍数，最大为30倍，最小为原图大小
            if (imgZoom > 30.0f) {
                imgZoom = 30.0f;
            } else if (imgZoom < 1.0f) {
                imgZoom = 1.0f;
            }
            mListener.onScale(imgZoom);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置拖动范围
        float vMoveW = (width * imgZoom - slideWidth) / 2;    //左右范围
        // Pan limits are re-applied here because zooming out shrinks the allowed range.
        float vMoveH = (height * imgZoom - slideHeight) / 2;  //上下范围

        if (vMoveW > 0) {
            if (translationX * imgZoom > vMoveW) {
                translationX = vMoveW / imgZoom;
            } else if (translationX * imgZoom < -vMoveW) {
                translationX = -vMoveW / imgZoom;
            }
        } else {
            translationX = 0;
        }
        if (vMoveH > 0) {
            if (translationY * imgZoom > vMoveH) {
                translationY = vMoveH / imgZoom;
            } else if (translationY * imgZoom < -vMoveH) {
                translationY = -vMoveH / imgZoom;
            }
        } else {
            translationY = 0;
        }
        //移动控制
        mListener.onSlide(translationX * imgZoom, translationY * imgZoom);
        //更改画笔宽度大小
        mPaint.setStrokeWidth(CommonUtils.dip2px(45) / imgZoom);
        invalidate();
    }

    /**
     * One stroke: its Path in touch coordinates, the paint it is drawn with, and an offset that
     * drawDoodlePath applies.
     */
    public static class PathItem {
        public float mX;
        public float mY;
        public Path mPath = new Path();
        public Paint paint;

        public PathItem(Paint paint1) {
            paint = paint1;
        }
    }
}
