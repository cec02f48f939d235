/*
 * Shows an image that can be pinch-zoomed and dragged, and lets the user paint strokes over it
 * that are then filled in by OpenCVUtils.startInpaint. onWidthOrHeight must run first, because it
 * sets the view-sized canvas and the bitmap that every later step redraws. onTouchEvent turns
 * touches into pan, zoom, a tap offset or, when type is 0, a stroke path, which it passes to
 * onEraserSC with 1, 2 or 3 for down, move and lift. onEraserSC rebuilds scaleBitmap from
 * recoveryBitmap plus the strokes, and on lift hands scaleBitmap to a worker thread for
 * inpainting. scaleBitmap and recoveryBitmap are shared with that thread, so the methods touching
 * them are synchronized, and onDraw shows scaleBitmap under the current zoom and pan.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.OpenCVUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;

import java.util.ArrayList;

public class RecoveryImageView extends View {

    /**
     * The image passed to onWidthOrHeight. In eraser mode 2 it is the layer that strokes reveal,
     * and getOutPutBitmap takes the export size from it.
     */
    public Bitmap bitmap;
    public Canvas scaleCanvas;
    public Bitmap scaleBitmap;
    public float actionX;
    public float actionY;
    public int alreadySlipX = 0;
    public int alreadySlipY = 0;
    /**
     * Scale applied to the whole canvas in onDraw; pinch zoom keeps it between 1 and 10.
     */
    public float coverZoom = 1f;
    public int width;
    public int height;
    /**
     * Pinch midpoint in bitmap coordinates, fixed at ACTION_POINTER_DOWN; the XZ pair holds the
     * same point in view coordinates.
     */
    private float zoomCoordinateX;
    private float zoomCoordinateY;
    private float zoomCoordinateXZ;
    private float zoomCoordinateYZ;
    /**
     * Pan offset in bitmap units, applied after scaling and kept between (width - width *
     * coverZoom) / coverZoom and 0, so the bitmap edge never moves inside the view. Example: width
     * 1000 at zoom 2 gives a lower bound of -500, which shifts the scaled image 1000 px left and
     * shows its right half.
     */
    private float translationX;
    private float translationY;
    public int btX;
    public int btY;
    public float spacing;
    public Paint paint;
    /**
     * Selects the stroke effect in onEraserSC: 1 previews strokes over the recovered image and 2
     * cuts them out to show the original. Any other value, such as the initial -1, makes
     * onEraserSC do nothing.
     */
    private int eraserType = -1;
    /**
     * 0 turns touches into strokes; a positive value pans, and only 1 also records taps.
     */
    private int type = 1;
    /**
     * Cleared at each ACTION_DOWN, so it holds only the stroke in progress.
     */
    public ArrayList<PathItem> mPathList = new ArrayList<PathItem>();
    private PaintFlagsDrawFilter pfd;
    private float mLastX;
    private float mLastY;
    public PathItem mCurrentPathItem;
    private boolean isOne = true;
    private Paint mPaint;
    public Bitmap recoveryBitmap;
    private Bitmap scaleBitmapSpecialEffects;
    public Canvas scaleCanvasSpecialEffects;
    public Canvas scaleCanvasEraser;
    private Bitmap scaleBitmapEraser;
    public Canvas scaleCanvasE;
    public Bitmap scaleBitmapE;
    public int typeStyle = 1;

    /**
     * A move extends the path only when it differs from the last stored point by more than this on
     * either axis, which keeps small jitters out of the path.
     */
    private int DEVIATION = 7;

    private OnLoadListener mLoadListener;

    public RecoveryImageView(Context context) {
        this(context, null);
    }


    public RecoveryImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecoveryImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getResources();
        paint = new Paint();
        paint.setColor(AppApplication.getInstance().getResources().getColor(R.color.blue));//设置前景和背景颜色
        paint.setAntiAlias(true);
        paint.setDither(true);
        setModePaint();
        // Used by the offscreen draws of scaled bitmaps so that the resampled image is filtered
        // and antialiased.
        pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    /**
     * Runs on a worker thread, hence postInvalidate. It holds the view's lock, so strokes, drawing
     * and export wait for it. onEndLoading is also called on that thread, so a listener must
     * switch to the main thread before touching views.
     */
    private synchronized void inpaintAndRedraw(Paint paint) {
        // At this point scaleBitmap holds the recovered image with the opaque stroke layer on top.
        // The result is redrawn at view size with the given paint, which has default alpha when it
        // comes from the lift branch of onEraserSC.
        recoveryBitmap = OpenCVUtils.startInpaint(scaleBitmap);
        scaleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scaleCanvas = new Canvas(scaleBitmap);
        scaleCanvas.save();
        scaleCanvas.setDrawFilter(pfd);
        scaleCanvas.drawBitmap(recoveryBitmap, null, new RectF(0, 0, width, height), paint);
        scaleCanvas.restore();
        postInvalidate();
        if (mLoadListener != null) {
            mLoadListener.onEndLoading();
        }
    }

    /**
     * Runs on a worker thread under the view's lock, like inpaintAndRedraw. Only replaces
     * recoveryBitmap and does not rebuild scaleBitmap. The result shows up the next time
     * scaleBitmap is built from recoveryBitmap, for example on the next stroke or onRecoveryBitmap.
     */
    private synchronized void inpaint() {
        // In eraser mode 2, scaleBitmap is the original image with the masked recovered image over
        // it, so the inpaint works from that composite.
        recoveryBitmap = OpenCVUtils.startInpaint(scaleBitmap);
        postInvalidate();
    }

    /**
     * Paths are stored in view coordinates divided by coverZoom, and shifting by -translationX
     * maps them into bitmap coordinates. Example: at zoom 2 with translationX -500, a touch at x
     * 400 gives path x 200, drawn at bitmap x 700, which onDraw shows back at (700 - 500) * 2 =
     * 400. Dividing the stroke width by coverZoom keeps it the same on screen at any zoom.
     */
    private void drawDoodlePath(Canvas canvas) {
        //绘制所有曲线
        for (PathItem pi : mPathList) {
            canvas.save();
            pi.paint.setStrokeWidth(CommonUtils.dip2px(40) / coverZoom);//时刻获取最新的画笔宽度
            canvas.translate(pi.mX - translationX, pi.mY - translationY);

            canvas.drawPath(pi.mPath, pi.paint);
            canvas.restore();
        }
        invalidate();
    }

    /**
     * 设置不变的画笔绘制模式
     */
    private void setModePaint() {
        // mPaint is the one paint shared by all PathItems; drawDoodlePath replaces this stroke
        // width before each draw.
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.white));//设置颜色(背景应该设置透明色）
        mPaint.setStyle(Paint.Style.STROKE);//线型
        mPaint.setStrokeWidth(CommonUtils.dip2px(25));
        mPaint.setAntiAlias(true);//防止边缘的锯齿
        mPaint.setStrokeCap(Paint.Cap.ROUND);//圆角样式,让边缘更加平滑
    }

    /** 画笔类 */
    public static class PathItem {
        /** 当前画笔路劲 */
        public Path mPath;
        public float mX;
        public float mY;

        public Paint paint;

        /**
         * The item keeps the passed Paint object itself, so a width change on it affects every
         * item.
         */
        public PathItem(Paint mPaint) {
            mPath = new Path();

            paint = mPaint;
        }
    }

    /**
     * Scales the view-sized scaleBitmap back to the original bitmap's dimensions, so
     * onWidthOrHeight must have run first.
     */
    public synchronized Bitmap getOutPutBitmap() {
        Bitmap outPutBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(outPutBitmap);
        mCanvas.save();
        mCanvas.setDrawFilter(pfd);
        mCanvas.drawBitmap(scaleBitmap, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
        mCanvas.restore();
        return outPutBitmap;
    }

    /**
     * Distance between the first two pointers; for example, offsets of 3 and 4 give 5.
     */
    public float getSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The scale is applied first, so translationX and translationY are in bitmap units rather
        // than view pixels.
        if (scaleBitmap != null) {
            canvas.save();//重要
            canvas.scale(coverZoom, coverZoom);//以左上角为原点缩放
            canvas.drawBitmap(scaleBitmap, translationX, translationY, null);
            canvas.restore();
        }
    }

    public synchronized void onEraserSC(int erType) {
        // createBitmap rejects a zero size, so this returns until onWidthOrHeight has supplied
        // one.
        if (width == 0 || height == 0) {
            return;
        }
        // A new Paint is made on each call, so the 120 alpha and the SRC_OUT mode set below apply
        // only to this call.
        Paint paintBitmap = new Paint();
        paintBitmap.setAntiAlias(true);
        paintBitmap.setDither(true);

        if (eraserType == 1) {
            if (erType < 3) {    //动作没结束时
                // 先画擦子路径
                scaleBitmapEraser = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // The stroke layer is rebuilt from the whole path on every call rather than drawn
                // incrementally.
                scaleCanvasEraser = new Canvas(scaleBitmapEraser);
                drawDoodlePath(scaleCanvasEraser);
                //擦子效果
                paintBitmap.setAlpha(120);
                if (recoveryBitmap != null) {
                    // scaleBitmap is rebuilt from recoveryBitmap each time, so the
                    // semi-transparent preview never stacks up across moves.
                    scaleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    scaleCanvas = new Canvas(scaleBitmap);
                    scaleCanvas.save();
                    scaleCanvas.setDrawFilter(pfd);
                    scaleCanvas.drawBitmap(recoveryBitmap, null, new RectF(0, 0, width, height), null);
                    scaleCanvas.drawBitmap(scaleBitmapEraser, 0, 0, paintBitmap);
                    scaleCanvas.restore();
                }

                invalidate();
            } else if (erType == 3) {   //手指抬起时
                // Called on the touch thread before the worker starts; onEndLoading follows from
                // the worker once inpainting ends.
                if (mLoadListener != null) {
                    mLoadListener.onLoad();
                }

                // Here paintBitmap keeps full alpha, so the strokes are laid fully opaque onto the
                // recovered image before the worker inpaints scaleBitmap. scaleBitmapEraser comes
                // from the preceding down or move call.
                if (recoveryBitmap != null) {
                    scaleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);        //分配画板内存
                    scaleCanvas = new Canvas(scaleBitmap);
                    scaleCanvas.save();
                    scaleCanvas.setDrawFilter(pfd);
                    scaleCanvas.drawBitmap(recoveryBitmap, null, new RectF(0, 0, width, height), null);
                    scaleCanvas.drawBitmap(scaleBitmapEraser, 0, 0, paintBitmap);//将修复图涂抹擦子后将该图贴到 A 图声明变量上
                    scaleCanvas.restore();
                }


                //在新线程中修复图像
                new Thread(() -> inpaintAndRedraw(paintBitmap)).start();
            }
        } else if (eraserType == 2) {
            // Mode 2 turns strokes into holes in the recovered image through which the original
            // bitmap shows. On lift it starts inpaint() on a worker without calling either
            // listener method.
            if (erType < 3) {    //动作没结束时
                // 橡皮擦矢量图
                scaleBitmapEraser = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                scaleCanvasEraser = new Canvas(scaleBitmapEraser);
                drawDoodlePath(scaleCanvasEraser);

                if (recoveryBitmap != null) {
                    // 创建一个图片画板
                    scaleBitmapE = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    scaleCanvasE = new Canvas(scaleBitmapE);
                    scaleCanvasE.save();
                    scaleCanvasE.setDrawFilter(pfd);
                    scaleCanvasE.drawBitmap(scaleBitmapEraser, 0, 0, paintBitmap);//将矢量图绘制到该画板上
                    //PorterDuffXfermode展示的就是上面图形重叠部分的表现，我们分别来展示下吧。
                    //DST：显示下面图层在该种情况下的效果图；
                    //DST_ATOP：显示下面图层与上面图层叠加部分的下面图形；
                    //DST_OUT：显示下面图层与上面图层非叠加部分的下面图形；
                    //DST_OVER：显示上面图层在面的效果图，下面图层在下面的效果图
                    //SRC：显示上方图层在该种情况下的效果图；
                    //SRC_ATOP：显示下方图层与上方图层叠加部分的上层图形
                    //SRC_OUT：显示上方图层与下方图层非叠加部分的上层图形；
                    //SRC_OVER：显示下方图层在上的效果图，上方图层在下的效果图；
                    //Xor是两张图层异或的模式，这里是显示上方图层与下方图层分叉的效果图；
                    //Clear模式是清除交叉的部分，在这里的效果图就是矩形最右下角到圆形交叉处都被清除掉了；
                    paintBitmap.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                    scaleCanvasE.drawBitmap(recoveryBitmap, null, new RectF(0, 0, width, height), paintBitmap);//我们将修复图按原图类型绘制到该画板上(我们使用了PorterDuff.moder.SRC_OUT模式)，目的是取修复图未涂抹矢量图部分并组成一张新图
                    scaleCanvasE.restore();

                    // The original goes underneath and the masked recovered image goes on top, so
                    // stroked areas show the original and the rest shows the recovered image.
                    scaleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    scaleCanvas = new Canvas(scaleBitmap);
                    scaleCanvas.save();
                    scaleCanvas.setDrawFilter(pfd);
                    scaleCanvas.drawBitmap(bitmap, null, new RectF(0, 0, width, height), null);
                    scaleCanvas.drawBitmap(scaleBitmapE, null, new RectF(0, 0, width, height), null);
                    scaleCanvas.restore();
                }

                invalidate();
            } else if (erType == 3) {   //手指抬起时
                // 修复图像
                new Thread(() -> inpaint()).start();
            }
        }
    }

    /**
     * 在这里重新画一遍bitmap
     */
    public void onRecoveryBitmap(){
        // Redraws recoveryBitmap alone at view size, dropping any stroke preview held in
        // scaleBitmap.
        scaleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scaleCanvas = new Canvas(scaleBitmap);
        scaleCanvas.save();
        scaleCanvas.drawBitmap(recoveryBitmap, null, new Rect(0, 0, width, height), null);
        scaleCanvas.restore();
        invalidate();
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // typeStyle 0 means a one-finger gesture and 1 means pinch. While erasing,
        // ACTION_POINTER_UP does not reset it, so after one finger lifts, moves still go to the
        // pinch branch. There getSpacing throws for lack of a second pointer and the catch
        // ignores it until the next ACTION_DOWN.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:                                                                                       //手指按下
                // Raw view coordinates, kept to tell a tap from a drag on lift.
                btX = (int) ev.getX();
                btY = (int) ev.getY();
                if (type > 0) {
                    // Pan anchor in bitmap units, matching how ACTION_MOVE reads positions.
                    actionY = (ev.getY() / coverZoom);
                    actionX = (ev.getX() / coverZoom);
                }
                typeStyle = 0;
                if (type == 0) {
                    // 新建一个画笔，用于绘制路径PathItem
                    mPathList.clear();
                    mCurrentPathItem = new PathItem(mPaint);
                    mPathList.add(mCurrentPathItem);
                    // 移动绘制的起始点
                    mCurrentPathItem.mPath.moveTo((ev.getX() / coverZoom), (ev.getY() / coverZoom));
                    // The lineTo to the same point lets a tap with no movement still draw a dot
                    // with the round cap.
                    mCurrentPathItem.mPath.lineTo((ev.getX() / coverZoom), (ev.getY() / coverZoom));
                    mLastX = (ev.getX() / coverZoom);
                    mLastY = (ev.getY() / coverZoom);
                    onEraserSC(1);
                }

                break;
            case MotionEvent.ACTION_MOVE:                                                                                      //手指移动
                if (typeStyle == 0) {
                    if (type == 0) {
                        if ((ev.getX() - mLastX) > DEVIATION || (ev.getX() - mLastX) < -DEVIATION
                                || (ev.getY() - mLastY) > DEVIATION || (ev.getY() - mLastY) < -DEVIATION) {
                            //移动绘制点。quadTo二次贝塞尔曲线：mLastX,mLastY为控制点，后一个为终点
                            mCurrentPathItem.mPath.quadTo(
                                    mLastX,
                                    mLastY,
                                    ((ev.getX() / coverZoom) + mLastX) / 2,
                                    ((ev.getY() / coverZoom) + mLastY) / 2
                            );
                            // Each segment ends at the midpoint between the previous and new
                            // points, with the previous point as control, so consecutive segments
                            // join smoothly.
                            mLastX = (ev.getX() / coverZoom);
                            mLastY = (ev.getY() / coverZoom);
                            onEraserSC(2);
                        }
                    } else {
                        // The finger's move, in bitmap units, is added to the pan. Example: at
                        // zoom 2 a 100 px drag to the right moves translationX by 50, which onDraw
                        // scales back to 100 px.
                        translationX = translationX + (ev.getX() / coverZoom) - actionX;
                        translationY = translationY + (ev.getY() / coverZoom) - actionY;

                        actionX = (ev.getX() / coverZoom);
                        actionY = (ev.getY() / coverZoom);

                        if (translationX < (width - width * coverZoom) / coverZoom) {
                            translationX = ((width - width * coverZoom) / coverZoom);
                        }
                        if (translationX > 0) {
                            translationX = 0;
                        }
                        if (translationY < (height - height * coverZoom) / coverZoom) {
                            translationY = ((height - height * coverZoom) / coverZoom);
                        }
                        if (translationY > 0) {
                            translationY = 0;
                        }
                        invalidate();
                    }
                } else if (typeStyle == 1) {//缩放
                    try {
                        // The new zoom scales the old one by how much the finger distance changed
                        // since the last move, and spacing then becomes the new baseline. Example:
                        // zoom 1 with spacing going from 200 to 300 gives 1.5.
                        coverZoom = (coverZoom * getSpacing(ev)) / spacing;//当前图片的缩放比例
                        spacing = getSpacing(ev);
                        //限制缩放最大和最小值
                        if (coverZoom > 10) {
                            coverZoom = 10;
                        } else if (coverZoom < 1) {
                            coverZoom = 1;
                        }
                        // Chosen so the midpoint captured at ACTION_POINTER_DOWN stays under the
                        // fingers, solving zoomCoordinateXZ = (zoomCoordinateX + translationX) *
                        // coverZoom. Example: bitmap point 300, view point 400 and zoom 2 give
                        // -100, which the clamps below may still change.
                        translationX = (-(zoomCoordinateX * coverZoom - zoomCoordinateXZ)) / coverZoom;
                        translationY = (-(zoomCoordinateY * coverZoom - zoomCoordinateYZ)) / coverZoom;
                        if (translationX < (width - width * coverZoom) / coverZoom) {
                            translationX = ((width - width * coverZoom) / coverZoom);
                        }
                        if (translationX > 0) {
                            translationX = 0;
                        }
                        if (translationY < (height - height * coverZoom) / coverZoom) {
                            translationY = ((height - height * coverZoom) / coverZoom);
                        }
                        if (translationY > 0) {
                            translationY = 0;
                        }

                        invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:                                                                                         //手指抬起
                if (typeStyle == 0) {
                    // The last segment is added only past the threshold, but onEraserSC(3) runs in
                    // every case to end the stroke.
                    if (type == 0) {
                        if ((ev.getX() - mLastX) > DEVIATION || (ev.getX() - mLastX) < -DEVIATION
                                || (ev.getY() - mLastY) > DEVIATION || (ev.getY() - mLastY) < -DEVIATION) {
                            //移动绘制点。quadTo二次贝塞尔曲线：mLastX,mLastY为控制点，后一个为终点
                            mCurrentPathItem.mPath.quadTo(
                                    mLastX,
                                    mLastY,
                                    ((ev.getX() / coverZoom) + mLastX) / 2,
                                    ((ev.getY() / coverZoom) + mLastY) / 2
                            );
                            mLastX = (ev.getX() / coverZoom);
                            mLastY = (ev.getY() / coverZoom);
                        }
                        onEraserSC(3);
                    } else if (type == 1) {
                        int nowX = (int) ev.getX();
                        int nowY = (int) ev.getY();
                        // A lift within 5 px of the down point on both axes counts as a tap and
                        // records its offset from the view centre. Example: width 1000 and a tap
                        // at x 700 give alreadySlipX 200.
                        if (btX - nowX < 5 && btY - nowY < 5 && btX - nowX > -5 && btY - nowY > -5) {
                            alreadySlipX = btX - width / 2;
                            alreadySlipY = btY - height / 2;
                            invalidate();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN://多点触控的下落手势
                //计算得到两指模式下的中心点在当前原图坐标系的坐标
                zoomCoordinateX = ((ev.getX(0) - ((ev.getX(0) - ev.getX(1)) / 2)) / coverZoom - translationX);
                zoomCoordinateY = ((ev.getY(0) - ((ev.getY(0) - ev.getY(1)) / 2)) / coverZoom - translationY);
                //计算得到在进入两指模式后中心点与坐上角的坐标
                zoomCoordinateXZ = ((ev.getX(0) - ((ev.getX(0) - ev.getX(1)) / 2)));
                zoomCoordinateYZ = ((ev.getY(0) - ((ev.getY(0) - ev.getY(1)) / 2)));
                typeStyle = 1;
                // Baseline finger distance for the first zoom step in ACTION_MOVE.
                spacing = getSpacing(ev);
                break;
            case MotionEvent.ACTION_POINTER_UP://多点触控的抬起手势
                // getActionIndex is the lifting pointer, so keep is the one that stays. It becomes
                // the new pan anchor and the gesture returns to one-finger mode, so panning goes
                // on without a jump.
                if (ev.getPointerCount() == 2 && type > 0) {
                    int keep = ev.getActionIndex() == 0 ? 1 : 0;
                    actionX = (ev.getX(keep) / coverZoom);
                    actionY = (ev.getY(keep) / coverZoom);
                    typeStyle = 0;
                }
                break;
        }
        return true;
    }


    /**
     * The same bitmap starts as both the original and the recovered image, and onRecoveryBitmap
     * draws it at the given size.
     */
    public synchronized void onWidthOrHeight(int wh, int hg, Bitmap mRecovery) {
        width = wh;
        height = hg;
        recoveryBitmap = mRecovery;
        bitmap = mRecovery;
        onRecoveryBitmap();
    }


    /**
     * 设置回调
     */
    public void setOnLoadListenr(OnLoadListener loadListener) {
        this.mLoadListener = loadListener;
    }

    /**
     * onLoad fires when an eraser mode 1 stroke ends, before inpainting starts.
     */
    public interface OnLoadListener {
        void onLoad();

        void onEndLoading();
    }

    public void setType(int mType, int eraserType) {
        this.type = mType;
        this.eraserType = eraserType;
        // Changing modes only redraws; a stroke in progress keeps its path.
        invalidate();
    }
}
