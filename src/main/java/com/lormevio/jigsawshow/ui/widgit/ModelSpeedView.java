/*
 * Draws a horizontal speed ruler from 0.2x to 4.0x, with a round cursor the user drags along it.
 * Touch moves change the pixel offset alreadySlipX, clamp it to the ruler width, and invalidate
 * the view. onDraw turns that offset back into a speed in tenths and reports it to the listener on
 * each draw, so the listener must be set before the view first draws. setSpeed goes the other way,
 * turning a speed into an offset.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;

/**
 * @Note  播放速度指示器
 */
public class ModelSpeedView extends View {
    /**
     * Full ruler length in pixels, which is 38 segments of subsection each; the move handler uses
     * it as the largest cursor offset, and that offset maps to 4.0x.
     */
    private int width =BaseApplication.getDisplayWidth()- CommonUtils.dip2px(40);//宽度
    /**
     * Pixel length of one 0.1x step; 38 steps span 0.2x to 4.0x.
     */
    private float subsection = (BaseApplication.getDisplayWidth()- CommonUtils.dip2px(40)) / 38f;//分段
    private int textSize = CommonUtils.sp2px(8);//字号
    public int alreadySlipX = 0; //已经滑动的距离
    public int alreadySlipY = 0; //已经滑动的距离
    private int textWH;//文字宽高
    private RectF cursorR; //游标方形
    private Paint paint = new Paint();
    private Paint txtPaint; //游标文本画笔
    private Paint cursorPaint;//游标画笔

    public float actionX, actionY;//按下的坐标
    /**view点击事件*/
    public interface OnMenuClickListener {
        void onSpeed(float progress);
    }

    public OnMenuClickListener mListener;

    public void setClickListener(OnMenuClickListener mListener) {
        this.mListener = mListener;
    }
    //获取文字宽度
    public int getTextWidth(Paint paint, String str) {
        // Sums each character's width rounded up, so the total can be larger than the string's
        // measured width; null or empty text gives 0.
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    public ModelSpeedView(Context context) {
        this(context, null);
    }
    public ModelSpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModelSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setColor(AppApplication.getInstance().getResources().getColor(R.color.white));
        txtPaint = new Paint();
        txtPaint.setAntiAlias(true);
        txtPaint.setDither(true);
        txtPaint.setTextAlign(Paint.Align.CENTER);
        txtPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.white));
        txtPaint.setTextSize(textSize);
        cursorR = new RectF();
        textWH=getTextWidth(txtPaint,"卍");
        setMinimumWidth(CommonUtils.dip2px(20));
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Ticks i = 0..38 sit subsection apart, starting 20dp from the left, which is where the
        // cursor's centre sits at offset 0.
        for (int i = 0; i < 39; i++) {
            txtPaint.setTextSize(textSize);
            float x = subsection * i + CommonUtils.dip2px(20);//从左向右偏移+刻度
            // These are the five long, labelled ticks; each label is 0.2 + i*0.1, so i = 8 reads
            // about 1.0x and i = 38 about 4.0x.
            if(i==0||i==8||i==18||i==28||i==38) {
                canvas.save();//调用save()方法的时候，会把当前画布的状态进行保存，然后放入特定的堆栈中(先进后出)
                canvas.drawRect(x - CommonUtils.dip2px(0.5f), CommonUtils.dip2px(41), x + CommonUtils.dip2px(0.5f),
                        CommonUtils.dip2px(49), paint);//绘制矩形线
                canvas.restore();//和save配套使用，将画布中的内容绘制出来
                Paint.FontMetricsInt fm = txtPaint.getFontMetricsInt();
                // The baseline is chosen so the label's glyph box is vertically centred on 57dp,
                // below the long ticks that span 41 to 49dp.
                int startY =(fm.bottom - fm.top)/2-fm.bottom+CommonUtils.dip2px(57);
                canvas.save();
                canvas.drawText((0.2f+i*0.1f)+"x", x,  startY,  txtPaint);
                canvas.restore();
            }else{
                canvas.save();//调用save()方法的时候，会把当前画布的状态进行保存，然后放入特定的堆栈中(先进后出)
                canvas.drawRect(x - CommonUtils.dip2px(0.5f), CommonUtils.dip2px(43.5f), x + CommonUtils.dip2px(0.5f),
                        CommonUtils.dip2px(46.5f), paint);//绘制矩形线
                canvas.restore();//和save配套使用，将画布中的内容绘制出来
            }
        }
        // The cursor is a 10dp circle centred on 20dp + offset, the same x as the tick for that
        // offset.
        cursorR.set(CommonUtils.dip2px(15) + alreadySlipX, CommonUtils.dip2px(40), CommonUtils.dip2px(25) + alreadySlipX,
                CommonUtils.dip2px(50));//游标滑动

        canvas.save();
        canvas.drawArc(cursorR, 0, 360, true, paint);
        canvas.restore();

        // Truncating offset/subsection picks the tick at or left of the cursor; speed = (dx + 2) /
        // 10, so dx = 8 gives 1.0x and dx = 38 gives 4.0x.
        int dx = (int) (alreadySlipX / subsection);
        txtPaint.setTextSize(CommonUtils.sp2px(12));
        Paint.FontMetricsInt fm = txtPaint.getFontMetricsInt();
        // The current speed text is centred on 25dp, above the ruler, and follows the cursor's x.
        int startY =(fm.bottom - fm.top)/2-fm.bottom+CommonUtils.dip2px(25);
        float speed = (dx + 2) / 10f;
        canvas.save();
        canvas.drawText(speed+"x", CommonUtils.dip2px(20)+alreadySlipX, startY,  txtPaint);
        canvas.restore();
        // This runs on every redraw, not only after a drag, so the listener can receive the same
        // speed many times.
        mListener.onSpeed(speed);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: // 手指压下屏幕
                actionX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE: // 手指在屏幕上移动，该事件会被调用多次
                // The compound assignment truncates the float delta to int before the offset is
                // clamped to 0..width.
                alreadySlipX += event.getX() - actionX;
                actionX = event.getX();
                if (alreadySlipX > width) {
                    alreadySlipX = width;
                }
                if (alreadySlipX < 0) {
                    alreadySlipX = 0;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP: // 手指离开屏幕一瞬间

                break;
        }
        // Returning true for every action keeps MOVE events coming after DOWN.
        return true;
    }

    public void setSpeed(float newProgress){
        // Inverse of the onDraw mapping; the extra pixel keeps offset/subsection from truncating
        // one tick low when float rounding leaves the product just under a multiple. For example,
        // 1.0 gives 8*subsection+1, which onDraw reads back as dx = 8. No clamping is applied
        // here.
        alreadySlipX=(int) ((newProgress*10f-2)*subsection+1f);
        invalidate();
    }
}
