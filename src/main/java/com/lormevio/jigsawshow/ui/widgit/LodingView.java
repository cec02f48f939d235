/*
 * Draws a horizontal slider that starts at the left end of its track and moves the thumb right by
 * up to dip2px(160), mapping that offset to a value from 0 to proportionS. initPie paints the gray
 * track, the yellow fill up to the thumb, the thumb and, during a drag, a label whose text depends
 * on style into an off-screen bitmap that onDraw copies to the screen. onTouchEvent converts the
 * accumulated drag distance into the value and calls initPie on every move. setLoding seeds the
 * value, style, scale and drag offset, and each initPie call reports the value to the listener, if
 * one is set.
 */
package com.lormevio.jigsawshow.ui.widgit;

import static com.lormevio.commont.utils.CommonUtils.dip2px;
import static com.lormevio.commont.utils.CommonUtils.sp2px;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;

/**
 * 自定义滑动条，从左端向右滑动
 */
public class LodingView extends View {

    /**
     * Fixed bitmap size, independent of the laid-out size; the track is inset dip2px(10) from each
     * side.
     */
    private int width = CommonUtils.dip2px(180), height = CommonUtils.dip2px(60);
    private Paint paint, piePaint, paintSlider; // 画笔
    private Path pathSlider;
    public Bitmap scaleBitmap;
    public Canvas scaleCanvas;
    public int proportion;
    /**
     * translationX is the thumb offset from the left end, accumulated from drag deltas; actionX is
     * the previous touch x.
     */
    private float translationX = 0, actionX, actionY;
    /**
     * 1 during a drag started by ACTION_DOWN; move events are ignored otherwise.
     */
    private int type = 0;
    public int textSize = sp2px(12);
    public Paint tp1;
    private boolean isText = false;
    /**
     * Chooses how the drag label formats the value; styles 0 to 6 draw text, any other draws none.
     */
    private int style = 0;
    /**
     * Value at full travel: an offset of dip2px(160) maps to proportionS.
     */
    private int proportionS = 100;

    public LodingView(Context context) {
        this(context, null);
    }

    public LodingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LodingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(); // 初始化视图
    }

    // 初始化视图
    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);

        paint.setColor(AppApplication.getInstance().getResources().getColor(R.color.gray_text));

        piePaint = new Paint(); // 进度画笔
        piePaint.setAntiAlias(true); // 反锯齿
        piePaint.setDither(true);  // 防抖动

        piePaint.setColor(getResources().getColor(R.color.colorFFE60F));

        paintSlider = new Paint(); // 滑块画笔
        paintSlider.setAntiAlias(true); // 反锯齿
        paintSlider.setDither(true);  // 防抖动

        paintSlider.setColor(getResources().getColor(R.color.colorFFE60F));

        //滑块文字画笔
        tp1 = new Paint();
        tp1.setAntiAlias(true);
        tp1.setDither(true);
        tp1.setTextAlign(Paint.Align.CENTER);
        tp1.setTextSize(textSize);
        tp1.setColor(AppApplication.getInstance().getResources().getColor(R.color.color1F1F1F));

        // Rounded thumb shape about dip2px(5) wide, centred near x = dip2px(10) and spanning y
        // dip2px(33.5) to dip2px(52.5); initPie moves it sideways with translate.
        pathSlider = new Path();
        pathSlider.moveTo(dip2px(7.5f), dip2px(35));
        pathSlider.quadTo(dip2px(7.5f), dip2px(33.5f), dip2px(9), dip2px(33.5f));
        pathSlider.lineTo(dip2px(11), dip2px(33.5f));
        pathSlider.quadTo(dip2px(12.5f), dip2px(33.5f), dip2px(12.5f), dip2px(35));
        pathSlider.lineTo(dip2px(12.5f), dip2px(51));
        pathSlider.quadTo(dip2px(12.5f), dip2px(52.5f), dip2px(11), dip2px(52.5f));
        pathSlider.lineTo(dip2px(9), dip2px(52.5f));
        pathSlider.quadTo(dip2px(7.5f), dip2px(52.5f), dip2px(7.5f), dip2px(51));
        pathSlider.close();

        setMinimumWidth(dip2px(35));
    }

    /**
     * 按进度重新绘制滑动条
     */
    public void initPie(int proportion) {
        // The listener is told on every call, including each move and the redraw on finger lift,
        // even when the value has not changed.
        this.proportion = proportion;
        if (mListener != null) {
            mListener.onLoding(proportion);
        }
        // The picture is rebuilt in a new bitmap on every call.
        scaleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scaleCanvas = new Canvas(scaleBitmap);

        // 默认背景图
        Path path = new Path();
        // Rounded bar from y = height - dip2px(20) to height - dip2px(15), inset dip2px(10) at
        // each end; drawn gray in full, then yellow under a clip.
        path.moveTo(dip2px(10), height - dip2px(18.5f));
        path.quadTo(dip2px(10), height - dip2px(20), dip2px(11.5f), height - dip2px(20));
        path.lineTo(width - dip2px(11.5f), height - dip2px(20));
        path.quadTo(width - dip2px(10), height - dip2px(20), width - dip2px(10), height - dip2px(18.5f));
        path.lineTo(width - dip2px(10), height - dip2px(16.5f));
        path.quadTo(width - dip2px(10), height - dip2px(15), width - dip2px(11.5f), height - dip2px(15));
        path.lineTo(dip2px(11.5f), height - dip2px(15));
        path.quadTo(dip2px(10), height - dip2px(15), dip2px(10), height - dip2px(16.5f));
        path.close();
        scaleCanvas.save();
        scaleCanvas.drawPath(path, paint); // 画背景条
        scaleCanvas.restore();

        //绘制进度条
        scaleCanvas.save();
        // The clip ends dip2px(10) plus the offset, which is where the track starts at value 0, so
        // the fill grows from the left end; proportion 50 of 100 ends it dip2px(80) past the track
        // start.
        scaleCanvas.clipRect(0, 0, dip2px(10) + (float) (dip2px(160) * proportion) / proportionS, height);
        scaleCanvas.drawPath(path, piePaint);
        scaleCanvas.restore();


        scaleCanvas.save();
        // The thumb path is centred near x = dip2px(10), so this offset puts it at the fill's end.
        scaleCanvas.translate((float) (dip2px(160) * proportion) / proportionS, 0);
        scaleCanvas.drawPath(pathSlider, paintSlider); // 画滑块
        scaleCanvas.restore();

        //绘制文字
        if (isText) {
            // Integer division happens before the float step: proportion 37 gives 37 / 5 = 7, then
            // 0.7, shown by style 1.
            float decimal = proportion / 5 / 10f;
            // Drops the units digit and halves: 37 gives 3 * 5 = 15, which style 2 shows as 15 /
            // 50 + 1 = 1.3.
            int scaled = proportion / 10 * 5;
            scaleCanvas.save();
            // Same translation as the thumb, so the label at x dip2px(10), y dip2px(20) is centred
            // above it.
            scaleCanvas.translate((float) (dip2px(160) * proportion) / proportionS, 0);
            if (style == 0) {
                scaleCanvas.drawText(String.valueOf(proportion), dip2px(10), dip2px(20), tp1);
            } else if (style == 1) {
                scaleCanvas.drawText(String.valueOf(decimal), dip2px(10), dip2px(20), tp1);
            } else if (style == 2) {
                scaleCanvas.drawText(String.valueOf((float)scaled / 50f + 1f), dip2px(10), dip2px(20), tp1);
            } else if (style == 3) {
                // Integer arithmetic: 37 gives 37 / 4 * 2 + 4 = 22.
                scaleCanvas.drawText(String.valueOf(proportion / 4 * 2 + 4), dip2px(10), dip2px(20), tp1);
            } else if (style == 4) {
                scaleCanvas.drawText(String.valueOf(proportion), dip2px(10), dip2px(20), tp1);
            } else if (style == 5) {
                // Integer arithmetic: 37 gives 37 / 2 + 2 = 20.
                scaleCanvas.drawText(String.valueOf(proportion / 2 + 2), dip2px(10), dip2px(20), tp1);
            } else if (style == 6) {
                // Shifts the value so 50 reads as 0; 37 gives -13.
                scaleCanvas.drawText(String.valueOf(proportion - 50), dip2px(10), dip2px(20), tp1);
            }
            scaleCanvas.restore();
        }
        invalidate(); // 重绘视图
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until initPie has built the bitmap.
        if (scaleBitmap != null) {
            canvas.drawBitmap(scaleBitmap, 0, 0, piePaint); // 画图片
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                actionY = event.getY();
                actionX = event.getX();
                // Starts a drag; the thumb keeps its place because later moves only add the
                // distance moved.
                type = 1;
                isText = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (type == 1) {
                    isText = true;
                    // Adds the movement since the previous event, then clamps the offset to
                    // 0..dip2px(160).
                    translationX = translationX + event.getX() - actionX;
                    actionX = event.getX();
                    if (translationX < 0) {
                        translationX = 0;
                    }
                    if (translationX > dip2px(160)) {
                        translationX = dip2px(160);
                    }
                    // The conversion truncates: an offset of 0.375 × dip2px(160) with proportionS
                    // 100 gives 37. This redraws and notifies on every move, even when the value
                    // is unchanged.
                    initPie((int) (translationX * proportionS / dip2px(160)));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Clearing isText before the final initPie removes the label while keeping the
                // thumb where it was.
                type = 0;
                isText = false;
                initPie(proportion);
                break;
        }
        // Always consuming the event keeps the later MOVE and UP events of the gesture coming to
        // this view.
        return true;
    }

    public interface OnSliderClickListener {

        void onLoding(int positon);
    }

    public OnSliderClickListener mListener;

    public void setClickListener(OnSliderClickListener onCalendarClickListener) {
        this.mListener = onCalendarClickListener;
    }

    /**
     * Rebuilds the paints and thumb path, then aligns translationX with position so the next drag
     * continues from the shown thumb; position 40 of 100 gives an offset of dip2px(160) * 40 /
     * 100.
     */
    public void setLoding(int position, int style, int proportionS) {
        this.style = style;
        this.proportionS = proportionS;
        init();
        translationX = (float) (dip2px(160) * position) / proportionS;
        initPie(position);
    }
}
