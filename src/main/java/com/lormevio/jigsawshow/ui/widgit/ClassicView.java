/*
 * Draws a thumbnail of a layout. setClassic turns each entity's ratio-based rectangle into pixel
 * outlines on an offscreen bitmap of the given size. onDraw copies that bitmap and then draws a
 * thick border of the same size on top. Before setClassic runs, only the border is drawn, at the
 * default 70 dp.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.JigsawShowEntity;

import java.util.ArrayList;

public class ClassicView extends View {

    private Bitmap scaleBitmap;
    private Canvas scaleCanvas;
    /**
     * Size of the outer border; it defaults to 70 dp and setClassic replaces it.
     */
    private int width = CommonUtils.dip2px(70);
    private int height =  CommonUtils.dip2px(70);

    /**
     * A 2 dp gray stroke for the piece outlines, while classicsPaint is the 4 dp border stroke.
     */
    private Paint classicPaint = new Paint();

    private Paint bgPaint;

    private  Paint classicsPaint;
    public ClassicView(Context context) {
        this(context, null);
    }

    public ClassicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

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
        // Sets the minimum width and height to 70 dp, the same as the default border size.
        int w = CommonUtils.dip2px(70);
        setMinimumWidth(w);
        setMinimumHeight(w);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        if(scaleBitmap!=null){
            canvas.save();
            canvas.drawBitmap(scaleBitmap, 0, 0, bgPaint);
            canvas.restore();
        }
        canvas.save();
        // The stroke is centred on the rectangle's edge, so at the origin half of its width falls
        // outside the view.
        canvas.drawRect(new RectF(0, 0,  width, height), classicsPaint);
        canvas.restore();
    }

    /**
     * Each ratio is multiplied by the size and truncated to an int: with width 100, startXRatio
     * 0.333 and widthRatio 0.333 give edges at 33 and 66. Each call makes a new bitmap, so the
     * outlines from earlier calls are dropped.
     */
    public void setClassic(ArrayList<JigsawShowEntity> list, int width, int height){
        this.width = width;
        this.height = height;
        scaleBitmap = Bitmap.createBitmap(width,  height, Bitmap.Config.ARGB_8888);
        scaleCanvas = new Canvas(scaleBitmap);
        for(JigsawShowEntity entity: list){
            scaleCanvas.save();
            scaleCanvas.drawRect(new RectF((int)(entity.startXRatio *width), (int)(entity.startYRatio *height), (int)(((entity.startXRatio + entity.widthRatio) *width)), (int)(((entity.startYRatio + entity.heightRatio) *height))),classicPaint);
            scaleCanvas.restore();

        }
        invalidate();
    }
}
