/*
 * Draws a horizontal time ruler with marks every 45dp, starting 15dp in from the left. Even marks
 * get a text label and odd marks get a small gray dot. Each mark index is read as a count of
 * seconds. The width comes from the first nonzero layout, or from refreshWH, which replaces it
 * with a given width and redraws.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;

/**
 * 时间刻度标尺
 */

public class TimeLodingView extends View {
    private Paint paintAll;
    private Paint paintBg;
    private Paint paintTxt;
    private RectF rect;
    private int mWidth;
    private int mHeight;

    public TimeLodingView(Context context) {
        super(context);
        init();
    }

    public TimeLodingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeLodingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        paintAll = new Paint();
        paintAll.setAntiAlias(true);
        paintAll.setColor(AppApplication.getInstance().getResources().getColor(R.color.white));

        paintBg = new Paint();
        paintBg.setAntiAlias(true);
        paintBg.setColor(AppApplication.getInstance().getResources().getColor(R.color.gray_text));

        paintTxt = new Paint();
        paintTxt.setAntiAlias(true);
        paintTxt.setDither(true);
        paintTxt.setTextAlign(Paint.Align.CENTER);
        // The label text size is set from 8 through CommonUtils.dp2sp.
        paintTxt.setTextSize(CommonUtils.dp2sp(8));
        paintTxt.setColor(AppApplication.getInstance().getResources().getColor(R.color.gray_text));
        //获取Paint.FontMetricsInt对象
        Paint.FontMetricsInt fontMetricsInt = paintTxt.getFontMetricsInt();
        //bottom - top就是文字的真实高度，在除以2则是一半的高度
        dy = (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom;

        rect = new RectF();
    }

    /**
     * Assigned in init, which runs in every constructor before any draw.
     */
    private int dy;

    @Override
    protected void onDraw(Canvas canvas) {
        if (mWidth > 0) {

            //上标尺
            int size = (mWidth - CommonUtils.dip2px(15)) / CommonUtils.dip2px(45);


            for (int i = 0; i < size+2; i++) {

                if (i % 2 == 0) {
                    // Index i is shown as minutes.seconds with two digits each, so i=2 gives
                    // "00.02" and i=64 gives "01.04".
                    String sec = i % 60 + "";
                    sec = (i % 60) >= 10 ? sec : "0" + sec;
                    String min = i / 60 + "";
                    min = i / 60 >= 10 ? min : "0" + min;
                    //强制文字居中
                    int x = CommonUtils.dip2px(15) + CommonUtils.dip2px(45) * i;
                    int y = CommonUtils.dip2px(15) + dy;
                    canvas.drawText(min + "." + sec, x, y, paintTxt);
                } else {
                    int x = CommonUtils.dip2px(15) + CommonUtils.dip2px(45) * i;
                    // A 2dp circle centered at x on the 15dp line, drawn as a full 360-degree arc.
                    rect.set(x - CommonUtils.dip2px(1), CommonUtils.dip2px(14), x + CommonUtils.dip2px(1), CommonUtils.dip2px(16));
                    canvas.drawArc(rect, 0, 360, true, paintBg);
                }
            }

        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keeps a width set by refreshWH from being overwritten by later layouts, and retries
        // while the width is still 0.
        if (mWidth == 0) {
            mWidth = getWidth();
            mHeight = getHeight();
        }

    }

    public void refreshWH(int listWidth) {
        // Replaces the measured width with the caller's width, so the loop can draw marks across a
        // wider list.
        mWidth = listWidth;
        invalidate();
    }

}
