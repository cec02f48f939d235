/*
 * Draws a timeline strip: a gray rounded track of width maxWidth and 20dp height, with one bitmap
 * thumbnail per BackgroundEntity placed along it. Each thumbnail's left offset comes from its
 * starting frame, and its width comes from its bitmap's aspect ratio. setBgList and refreshWH
 * change the data or width and call invalidate so that onDraw repaints.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.BackgroundEntity;

import java.util.ArrayList;

public class BackgroundAllView extends View {

    /**
     * Track width in pixels, 450dp by default, replaced by refreshWH.
     */
    public int maxWidth=CommonUtils.dip2px(450);
    public ArrayList<BackgroundEntity> bgList=new ArrayList<>();
    private final RectF rect=new RectF();
    private final RectF rects=new RectF();
    private final Paint paint;
    private final Paint rolePaint;
    private final Paint wPaint;
    private OnMenuClickListener mListener;

    public BackgroundAllView(Context context) {
        this(context, null);
    }

    public BackgroundAllView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundAllView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(AppApplication.getInstance().getResources().getColor(R.color.gray_text));

        rolePaint = new Paint();
        rolePaint.setAntiAlias(true);
        rolePaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.LimeGreen));

        wPaint = new Paint();
        wPaint.setAntiAlias(true);
        wPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.white));

        setMinimumWidth(CommonUtils.dip2px(20));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The track fills the 20dp height with 2dp rounded corners, drawn before the thumbnails so
        // they paint on top.
        rect.set(0, 0, maxWidth, CommonUtils.dip2px(20));
        canvas.save();
        canvas.drawRoundRect(rect, CommonUtils.dip2px(2), CommonUtils.dip2px(2), paint);
        canvas.restore();

        for (int i=0;i<bgList.size();i++){
            // offset: 45dp per refreshRate frames; thumbnail width keeps the aspect ratio at 16dp height
            int l=bgList.get(i).starFrame * CommonUtils.dip2px(45) / AppApplication.refreshRate;
            // A 320×160 bitmap becomes 320 × 16dp / 160 = 32dp wide.
            int ww=bgList.get(i).width * CommonUtils.dip2px(16) / bgList.get(i).height;
            // The 2dp inset on the left, top and bottom keeps the 16dp-tall thumbnail inside the
            // 20dp track.
            rects.set(CommonUtils.dip2px(2)+l, CommonUtils.dip2px(2), l+ CommonUtils.dip2px(2)+ww, CommonUtils.dip2px(18));
            canvas.save();
            // A null source rect scales the whole bitmap into rects.
            canvas.drawBitmap(bgList.get(i).bitmap,null,rects,null);
            canvas.restore();
        }
    }

    public void refreshWH(int w){
        maxWidth=w;
        invalidate();
    }

    public void setBgList(ArrayList<BackgroundEntity> bgs){
        // The caller's list is kept by reference, so later edits to it show on the next redraw.
        bgList=bgs;
        invalidate();
    }

    public interface OnMenuClickListener {
        void onClick(RoleView v);
    }

    public void setClickListener(OnMenuClickListener onMenuClickListener) {
        mListener = onMenuClickListener;
    }
}
