/*
 * Draws a preview box that shows the quadrilateral outlines from a list of TiltShowEntity corners.
 * setTilt draws the outlines once into an offscreen bitmap of the requested size, and onDraw
 * copies that bitmap and then draws a thick black frame over it. Until setTilt is called, only the
 * frame is drawn, at the default 70dp size.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.TiltShowEntity;

import java.util.ArrayList;

/**
 * 倾斜图片编辑
 */

public class TiltImgView extends View {
    private Paint classicPaint;

    /**
     * Draws the black 4dp frame, while classicPaint draws the 2dp gray outlines.
     */
    private Paint classicsPaint;

    private Paint bgPaint;

    /**
     * The 70dp defaults size the frame until setTilt replaces them.
     */
    private int width = CommonUtils.dip2px(70);
    private int height = CommonUtils.dip2px(70);

    private Bitmap scaleBitmap;

    /**
     * Bound to scaleBitmap and used only within setTilt to draw the outlines.
     */
    private Canvas scaleCanvas;

    public TiltImgView(Context context) {
        this(context, null);
    }

    public TiltImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TiltImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        classicPaint = new Paint();
        classicPaint.setAntiAlias(true);
        classicPaint.setStyle(Paint.Style.STROKE);
        classicPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.gray_text));
        classicPaint.setStrokeWidth(CommonUtils.dip2px(2));

        classicsPaint = new Paint();
        classicsPaint.setAntiAlias(true);
        classicsPaint.setStyle(Paint.Style.STROKE);
        classicsPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.black_s));
        classicsPaint.setStrokeWidth(CommonUtils.dip2px(4));


        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);
        bgPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.black_s));

        int size = CommonUtils.dip2px(70);
        // Asks layout for at least 70dp in each direction, matching the default frame size.
        setMinimumWidth(size);
        setMinimumHeight(size);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {

        if(scaleBitmap!=null) {
            //绘制倾斜线条图
            canvas.save();
            canvas.drawBitmap(scaleBitmap, 0, 0, bgPaint);
            canvas.restore();
        }

        //黑色边框
        canvas.save();
        // The frame uses the same width and height as the bitmap, so it encloses the outlines.
        canvas.drawRect(new RectF(0, 0, width, height), classicsPaint);
        canvas.restore();

    }


    public void setTilt(ArrayList<TiltShowEntity> list, int w, int h){
        this.width = w;
        this.height = h;

        // Each call makes a fresh bitmap, so outlines from an earlier call are dropped.
        // Bitmap.createBitmap throws if w or h is not positive.
        scaleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scaleCanvas = new Canvas(scaleBitmap);

        for (TiltShowEntity tiltShowEntity : list) {
            Path path = new Path();
            // Corner fields are fractions of the box size. For example, leftTX0 0.25 with w 200
            // puts x at 50. The path goes top-left, top-right, bottom-right, bottom-left, and back
            // to top-left.
            path.moveTo((float) tiltShowEntity.leftTX0 * w, (float) tiltShowEntity.leftTY0 * h);
            path.lineTo((float) tiltShowEntity.rightTX0 * w, (float) tiltShowEntity.rightTY0 * h);
            path.lineTo((float) tiltShowEntity.rightBX0 * w, (float) tiltShowEntity.rightBY0 * h);
            path.lineTo((float) tiltShowEntity.leftBX0 * w, (float) tiltShowEntity.leftBY0 * h);
            path.lineTo((float) tiltShowEntity.leftTX0 * w, (float) tiltShowEntity.leftTY0 * h);
            scaleCanvas.save();
            scaleCanvas.drawPath(path, classicPaint);
            scaleCanvas.restore();
        }

        // Asks for a redraw so onDraw copies the new bitmap.
        invalidate();
    }
}
