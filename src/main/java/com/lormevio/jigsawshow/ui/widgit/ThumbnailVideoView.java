/*
 * Shows a crop bar with a draggable handle bitmap at each end and a translucent gray shade over
 * the parts outside the handles. The handle rectangles are created in the first layout that has a
 * nonzero width, and both onDraw and touch handling read them. A drag moves one handle by the
 * finger's movement since the last event, keeps both handles inside the view, and keeps them at
 * least a minimum gap apart. Each move sends the inner handle edges to OnScrollBorderListener.
 * Each redraw sends the right handle's position to the getMax callback.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.lormevio.jigsawshow.R;

/**
 * 视频加载view
 * 缩略图裁剪 功能
 */

public class ThumbnailVideoView extends View {

    private getMax getMax;
    private int mWidth;
    private int mHeight;
    private Paint mPaint;
    private int rectWidth;
    /**
     * Starts at 20dp, the same as rectWidth. It is subtracted from the handle edges when positions
     * are reported, and twice it counts toward the gap the handles must keep.
     */
    private int minPx;  //最终裁剪的最小间隔
    private float downX;            //手指按下时位置
    private RectF rectF;
    private RectF rectF2;
    private Bitmap bitmapL;
    private Bitmap bitmapR;
    /**
     * Extra width added to 2 * minPx to give the least distance between the left handle's left
     * edge and the right handle's right edge.
     */
    private int maxW;
    private boolean scrollLeft;
    private boolean scrollRight;
    private OnScrollBorderListener onScrollBorderListener;
    /**
     * Set only when an ACTION_MOVE actually moved a handle, so onScrollStateChange fires on
     * release only after a real drag.
     */
    boolean scrollChange;

    public ThumbnailVideoView(Context context) {
        super(context);
        init();
    }

    public ThumbnailVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ThumbnailVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        float dp5 = getResources().getDimension(R.dimen.dp5);
        mPaint.setStrokeWidth((int) dp5);

        bitmapL = BitmapFactory.decodeResource(getResources(), R.drawable.ic_left_video);
        bitmapR = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right_video);
        // Handle width and minimum interval both start at 20dp.
        rectWidth = minPx = (int) getResources().getDimension(R.dimen.dp20);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Translucent gray for the two shaded areas outside the handles.
        mPaint.setColor(Color.parseColor("#88AAAAAA"));
        RectF l = new RectF();
        l.left = 0;
        l.top = 0;
        // The left shade runs from x 0 to the left handle's left edge, and the right shade from
        // the right handle's right edge to the full width.
        l.right = rectF.left;
        l.bottom = mHeight;
        canvas.drawRect(l, mPaint);

        RectF r = new RectF();
        r.left = rectF2.right;
        r.top = 0;
        r.right = mWidth;
        r.bottom = mHeight;
        canvas.drawRect(r, mPaint);


        mPaint.setColor(getResources().getColor(R.color.white));
        Rect lMax = new Rect();
        lMax.left = (int) rectF.left;
        lMax.top = (int) rectF.top;
        lMax.right = (int) rectF.right;
        lMax.bottom = (int) rectF.bottom;
        canvas.drawBitmap(bitmapL, null, rectF, mPaint);


        Rect rMax = new Rect();
        rMax.left = (int) rectF2.left;
        rMax.top = (int) rectF2.top;
        rMax.right = (int) rectF2.right;
        rMax.bottom = (int) rectF2.bottom;

        // Reports the right handle's left edge minus minPx on every draw. With width 1000,
        // rectWidth 20 and minPx 20, rectF2.left is 980, so onMax gets 960.
        getMax.onMax(rMax.left - minPx);
        canvas.drawBitmap(bitmapR, null, rectF2, mPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs only while mWidth is still 0, so the handles get their start positions once and
        // later layouts keep the dragged positions.
        if (mWidth == 0) {
            mWidth = getWidth();
            mHeight = getHeight();

            //左
            rectF = new RectF();
            rectF.left = 0;
            rectF.top = 0;
            rectF.right = rectWidth;
            rectF.bottom = mHeight;

            //右
            rectF2 = new RectF();
            // The right handle starts flush against the right edge.
            rectF2.left = mWidth - rectWidth;
            rectF2.top = 0;
            rectF2.right = mWidth;
            rectF2.bottom = mHeight;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        move(event);
        // Returns false when ACTION_DOWN hits neither handle, so the view stops getting the rest
        // of that gesture.
        return scrollLeft || scrollRight;
    }

    private boolean move(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // The hit zone extends half a handle width past each side. With rectWidth 20 and
                // the handle at 0..20, a press from -10 to 30 grabs it. If both zones match, only
                // the left handle moves, because of the else-if below.
                if (downX > (rectF.left - rectWidth / 2) && downX < (rectF.right + rectWidth / 2)) {
                    scrollLeft = true;
                }
                if (downX > (rectF2.left - rectWidth / 2) && downX < (rectF2.right + rectWidth / 2)) {
                    scrollRight = true;
                }

                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                // This is the change since the previous event, not since the press, because downX
                // is reset to moveX after each move.
                float Xval = moveX - downX;

                if (scrollLeft) {
                    rectF.left += Xval;
                    rectF.right += Xval;

                    if (rectF.left < 0) {
                        rectF.left = 0;
                        rectF.right = rectWidth;
                    }

                    // Clamp so the left edge is at most rectF2.right - 2*minPx - maxW. For
                    // example, 1000 - 40 - 100 gives 860.
                    if (rectF.left > (rectF2.right - minPx * 2 - maxW)) {
                        rectF.left = (rectF2.right - minPx * 2 - maxW);
                        rectF.right = rectF.left + rectWidth;
                    }
                    scrollChange = true;
                    invalidate();

                } else if (scrollRight) {

                    rectF2.left += Xval;
                    rectF2.right += Xval;

                    if (rectF2.right > mWidth) {
                        rectF2.right = mWidth;
                        rectF2.left = rectF2.right - rectWidth;
                    }

                    // Mirror clamp so the right edge stays at least 2*minPx + maxW past the left
                    // handle's left edge.
                    if (rectF2.right < (rectF.left + minPx * 2 + maxW)) {
                        rectF2.right = (rectF.left + minPx * 2 + maxW);
                        rectF2.left = rectF2.right - rectWidth;
                    }
                    scrollChange = true;
                    invalidate();
                }

                if (onScrollBorderListener != null) {
                    // Reports the inner edges with minPx taken off. A left handle at 0..20 with
                    // minPx 20 gives a leftInterval of 0.
                    onScrollBorderListener.OnScrollBorder(rectF.right - minPx, rectF2.left - minPx);
                }

                downX = moveX;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the press state so the next gesture starts with no handle grabbed.
                downX = 0;
                scrollLeft = false;
                scrollRight = false;
                if (scrollChange && onScrollBorderListener != null) {
                    onScrollBorderListener.onScrollStateChange();
                }
                scrollChange = false;
                break;

        }
        return true;
    }


    public void setOnScrollBorderListener(OnScrollBorderListener onScrollBorderListener) {
        this.onScrollBorderListener = onScrollBorderListener;
    }

    public interface OnScrollBorderListener {
        void OnScrollBorder(float leftInterval, float rightInterval);

        void onScrollStateChange();
    }

    public void setMinInterval(int minInterval) {

        // The cap at the view width applies only after layout has recorded a width.
        if (mWidth > 0 && minInterval > mWidth) {
            minInterval = mWidth;
        }
        minPx = minInterval;
    }


    public float getLeftInterval() {
        return rectF.left;
    }

    public float getRightInterval() {
        // Gives 0 before the first layout has created the right handle.
        return rectF2 == null ? 0 : rectF2.right;
    }

    public interface getMax {
        void onMax(float max);
    }

    public void setMax(getMax max) {
        getMax = max;
    }

    public void setMaxW(int maxW) {
        this.maxW = maxW;
    }
}
