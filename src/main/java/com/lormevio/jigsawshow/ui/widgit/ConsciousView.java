/*
 * Draws a 70dp square preview of a layout. setClassic turns each ArcEntity's point lists into a
 * closed outline, scales it from the display width less 20dp down to 70dp, and paints the outlines
 * onto an offscreen bitmap. onDraw copies that bitmap when present and then draws a thicker square
 * border.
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

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.ArcEntity;

import java.util.ArrayList;

public class ConsciousView extends View {
    /**
     * Thin gray stroke for the outlines; classicsPaint is the thicker stroke used for the border.
     */
    private Paint classicPaint;
    private Paint classicsPaint;
    private Paint bgPaint;
    private Bitmap scaleBitmap;
    private Canvas scaleCanvas;
    public ConsciousView(Context context) {
        this(context, null);
    }

    public ConsciousView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ConsciousView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        classicPaint=new Paint();
        classicPaint.setAntiAlias(true);
        classicPaint.setStyle(Paint.Style.STROKE);
        classicPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.gray_text));
        classicPaint.setStrokeWidth(CommonUtils.dip2px(2));
        classicsPaint=new Paint();
        classicsPaint.setAntiAlias(true);
        classicsPaint.setStyle(Paint.Style.STROKE);
        classicsPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.black_s));
        classicsPaint.setStrokeWidth(CommonUtils.dip2px(4));
        bgPaint=new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);
        bgPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.black_s));
        setMinimumWidth(CommonUtils.dip2px(70));
        setMinimumHeight(CommonUtils.dip2px(70));
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        if(scaleBitmap!=null){
            canvas.save();
            canvas.drawBitmap(scaleBitmap,0,0,bgPaint);
            canvas.restore();
        }

        canvas.save();
        // The border rectangle starts at the view's corner, so half of the 4dp stroke along the
        // top and left lies outside the view.
        canvas.drawRect(new RectF(0,0,CommonUtils.dip2px(70),CommonUtils.dip2px(70)),classicsPaint);
        canvas.restore();
    }

    /**
     * 设置不规则背景
     */
    public void setClassic(ArrayList<ArcEntity> alInfo) {
        // Each call starts a fresh bitmap, so earlier outlines are replaced rather than added to.
        scaleBitmap=Bitmap.createBitmap(CommonUtils.dip2px(70),CommonUtils.dip2px(70), Bitmap.Config.ARGB_8888);
        scaleCanvas=new Canvas(scaleBitmap);
        for(ArcEntity arcEntity:alInfo){
            Path cl=new Path();
            // afterYList is read with the same index, so it needs at least as many entries as
            // afterXList; intValue cuts each point to a whole number before scaling.
            for(int i=0;i<arcEntity.afterXList.size();i++) {

                // Maps the source width, the display width less 20dp, onto 70dp. For example, with
                // 70dp at 210px, 20dp at 60px and a 1080px display, the factor is 210/1020, about
                // 0.21.
                float scale1 = (float) CommonUtils.dip2px(70)/(BaseApplication.getDisplayWidth()-CommonUtils.dip2px(20));
                if (i == 0) {
                    cl.moveTo(arcEntity.afterXList.get(i).intValue() * scale1, arcEntity.afterYList.get(i).intValue() * scale1);
                } else {
                    cl.lineTo(arcEntity.afterXList.get(i).intValue() * scale1, arcEntity.afterYList.get(i).intValue() * scale1);
                    // The last point also draws a line back to the first, closing the outline; a
                    // list of one point gives only a moveTo and draws nothing.
                    if(i==arcEntity.afterXList.size()-1){
                        cl.lineTo(arcEntity.afterXList.get(0).intValue() * scale1, arcEntity.afterYList.get(0).intValue() * scale1);
                    }
                }
            }
            scaleCanvas.save();
            scaleCanvas.drawPath(cl,classicPaint);
            scaleCanvas.restore();
        }
        invalidate();
    }
}
