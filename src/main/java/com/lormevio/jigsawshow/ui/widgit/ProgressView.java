/*
 * Draws a horizontal bar: a gray track, with a theme-colored segment over it that starts at the
 * track's centre and runs right for a positive progress or left for a negative one. The
 * constructors run init, which sets up the paints and the fixed track rectangle. initPie draws
 * track and segment into an offscreen bitmap and invalidates. onDraw paints the track directly and
 * lays that bitmap over it, so the segment shows only after initPie has run.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;

public class ProgressView extends View {

    private Paint paint;
    private Paint piePaint;
    private RectF rectF;
    private RectF lodingRectf;

    /**
     * Track length is the display width less dip2px(150); the track sits dip2px(10) in from each
     * side of a bitmap dip2px(20) wider than this.
     */
    private int width = (BaseApplication.getDisplayWidth() - CommonUtils.dip2px(150));
    private int Height = CommonUtils.dip2px(50);
    //最高值
    private int endProgress = (BaseApplication.getDisplayWidth() - CommonUtils.dip2px(150)) / 2;

    //最低值
    private int startProgress = -(BaseApplication.getDisplayWidth() - CommonUtils.dip2px(150)) / 2;

    //中间值
    private int progress = 0;
    // 位图对象
    public Canvas scaleCanvas;
    public Bitmap scaleBitmap;

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);//消除锯齿
        paint.setDither(true);
        paint.setColor(AppApplication.getInstance().getResources().getColor(R.color.app_theme));

        piePaint = new Paint();
        piePaint.setAntiAlias(true);//消除锯齿
        piePaint.setDither(true);
        piePaint.setColor(getResources().getColor(R.color.gray_line));

        rectF = new RectF();
        rectF.top = CommonUtils.dip2px(23);
        rectF.bottom = CommonUtils.dip2px(27);

        // The track spans x from dip2px(10) to width + dip2px(10), in the same vertical band as
        // the segment held in rectF.
        lodingRectf = new RectF(CommonUtils.dip2px(10), CommonUtils.dip2px(23), width + CommonUtils.dip2px(10), CommonUtils.dip2px(27));
        setMinimumWidth(CommonUtils.dip2px(35));

    }

    public void initPie() {
        paint.setColor(AppApplication.getInstance().getResources().getColor(R.color.app_theme));

        // A new bitmap is allocated on every call, so each call starts from an empty canvas
        // instead of adding to the previous segment.
        scaleBitmap = Bitmap.createBitmap(width + CommonUtils.dip2px(20), CommonUtils.dip2px(50), Bitmap.Config.ARGB_8888);
        scaleCanvas = new Canvas(scaleBitmap);
        scaleCanvas.save();
        scaleCanvas.drawRect(lodingRectf, piePaint);//绘制背景
        scaleCanvas.restore();


        // dip2px(10) + endProgress is the track centre. Example: width 600 gives endProgress 300,
        // so progress 80 spans centre to centre + 80, progress -80 spans centre - 80 to centre,
        // and 0 gives a zero-width rect.
        if (progress > 0) {

            rectF.left = CommonUtils.dip2px(10) + endProgress;
            rectF.right = CommonUtils.dip2px(10) + endProgress + progress;

        } else {
            rectF.left = CommonUtils.dip2px(10) + endProgress + progress;
            rectF.right = CommonUtils.dip2px(10) + endProgress;

        }
        scaleCanvas.save();
        scaleCanvas.drawRect(rectF, paint);
        scaleCanvas.restore();


        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.drawRect(lodingRectf, piePaint);//绘制背景
        canvas.restore();

        // scaleBitmap stays null until initPie runs, so before then only the track is drawn.
        if (scaleBitmap != null) {
            canvas.drawBitmap(scaleBitmap, 0, 0, piePaint);
        }
    }


    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
