/*
 * Draws a gray rounded bar and, in edit mode, a white rounded rectangle one dip2px unit larger on
 * each side beneath it, so the white shows as a frame. Both rectangles are sized from the view's
 * width at its first non-zero layout and can be resized later with refreshWH. setBgColor and
 * setEdit change the look and request a redraw.
 */
package com.lormevio.jigsawshow.ui.widgit;

import static com.lormevio.commont.utils.CommonUtils.dip2px;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;

public class LodingBgView extends View {

    private Paint paintAll;
    private Paint paintBg;
    private RectF rectAll;
    private RectF rectBg;
    private int mWidth, mHeight;
    /**
     * When true, onDraw adds the white frame under the gray bar.
     */
    private boolean isEdit = false;

    public LodingBgView(Context context) {
        super(context);
        init();
    }

    public LodingBgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LodingBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The white rectangle is drawn first so the gray one, inset by dip2px(1) on every side,
        // covers all but its edge.
        if (rectAll != null && paintAll != null) {
            if (this.isEdit) {
                canvas.drawRoundRect(rectAll, dip2px(2), dip2px(2), paintAll);
            }
        }
        if (rectBg != null && paintBg != null) {
            canvas.drawRoundRect(rectBg, dip2px(2), dip2px(2), paintBg);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Sizes are captured only while mWidth is still 0, so a zero-width first layout is retried
        // later, but later size changes leave the rectangles alone and must go through refreshWH.
        if (mWidth == 0) {
            mWidth = getWidth();
            mHeight = getHeight();
            // Both rectangles keep a fixed height: 0 to dip2px(27) for the frame and dip2px(1) to
            // dip2px(26) for the bar.
            rectAll = new RectF(dip2px(14), 0, mWidth - dip2px(14), dip2px(27));
            rectBg = new RectF(dip2px(15), dip2px(1), mWidth - dip2px(15), dip2px(26));
        }
    }

    public void refreshWH(int width) {
        // Does nothing before the first layout has created the rectangles, and only the width is
        // changed.
        if (null != rectAll && null != rectBg) {
            mWidth = width;
            rectAll.set(dip2px(14), 0, width - dip2px(14), dip2px(27));
            rectBg.set(dip2px(15), dip2px(1), width - dip2px(15), dip2px(26));
            invalidate();
        }
    }


    /**
     * Takes a color resource id, not a color value, and resolves it through the application's
     * resources.
     */
    public void setBgColor(int color) {
        paintBg.setColor(AppApplication.getInstance().getResources().getColor(color));
        invalidate(); // 重绘视图
    }

    public void setEdit(boolean e) {
        this.isEdit = e;
        invalidate(); // 重绘视图
    }
}
