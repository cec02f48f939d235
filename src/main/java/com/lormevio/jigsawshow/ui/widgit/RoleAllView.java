/*
 * Draws a timeline strip: a gray rounded bar maxWidth wide and, for each role segment in every
 * RoleView, a green rounded block from its start frame to its end frame. Each block is marked at
 * its start by a thin white line and a small thumbnail. setRoleViewList copies in the segments and
 * refreshWH resizes the bar, and both invalidate so that onDraw repaints from these fields.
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
import com.lormevio.jigsawshow.entity.RoleEntity;

import java.util.ArrayList;

public class RoleAllView extends View {
    //总合成
    public ArrayList<RoleView> roleViewList = new ArrayList<>();
    private final Paint paint;
    private final Paint rolePaint;
    private final Paint wPaint;
    /**
     * Width of the gray bar; refreshWH replaces it.
     */
    public int maxWidth = CommonUtils.dip2px(450);
    /**
     * rect and rects are reused for every shape in onDraw instead of being allocated on each
     * frame.
     */
    private final RectF rect = new RectF();
    private final RectF rects = new RectF();
    private OnMenuClickListener mListener;

    @Override
    protected void onDraw(Canvas canvas) {
        //最底层灰色部分
        rect.set(0, 0, maxWidth, CommonUtils.dip2px(20));
        canvas.save();
        canvas.drawRoundRect(rect, CommonUtils.dip2px(2), CommonUtils.dip2px(2), paint);
        canvas.restore();
        for (RoleView roleView : roleViewList) {
            //分角色部分
            for (RoleEntity roleEntity : roleView.roleList) {
                // Frames map to x as frame * dip2px(45) / AppApplication.refreshRate, that is
                // dip2px(45) per refreshRate frames. Example: with refreshRate 60 and dip2px(45)
                // returning 135, frames 120 to 180 give a block from 270 to 405.
                rects.set((float) (roleEntity.startFrame * CommonUtils.dip2px(45)) / AppApplication.refreshRate, 0, (float) (roleEntity.endFrame * CommonUtils.dip2px(45)) / AppApplication.refreshRate, CommonUtils.dip2px(20));
                canvas.save();
                canvas.drawRoundRect(rects, CommonUtils.dip2px(2), CommonUtils.dip2px(2), rolePaint);
                canvas.restore();

                //边框
                rect.set((float) (roleEntity.startFrame * CommonUtils.dip2px(45)) / AppApplication.refreshRate, CommonUtils.dip2px(5), (float) (roleEntity.startFrame * CommonUtils.dip2px(45)) / AppApplication.refreshRate + CommonUtils.dip2px(1), CommonUtils.dip2px(15));
                canvas.save();
                canvas.drawRect(rect, wPaint);
                canvas.restore();

                // Thumbnail square 16 wide, starting 2 past the segment start, in dip2px units.
                rect.set((float) (roleEntity.startFrame * CommonUtils.dip2px(45)) / AppApplication.refreshRate + CommonUtils.dip2px(2), CommonUtils.dip2px(3), (float) (roleEntity.startFrame * CommonUtils.dip2px(45)) / AppApplication.refreshRate + CommonUtils.dip2px(18), CommonUtils.dip2px(19));
                canvas.save();
                // Clipping to the block crops the thumbnail whenever the segment is narrower than
                // the square.
                canvas.clipRect(rects);
                // Only the first bitmap in each segment's roleList is drawn.
                canvas.drawBitmap(roleEntity.roleList.get(0), null, rect, null);
                canvas.restore();
            }
        }
    }

    public void refreshWH(int maxWid) {
        this.maxWidth = maxWid;
        invalidate();
    }

    public RoleAllView(Context context) {
        this(context, null);
    }

    public RoleAllView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoleAllView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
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

    public void setClickListener(OnMenuClickListener listener) {
        this.mListener = listener;
    }

    public interface OnMenuClickListener {
        void onClick(RoleView roleViews);
    }

    public void setRoleViewList(ArrayList<RoleView> rl) {
        // Copies into the view's own list, so later changes to the passed list do not show until
        // this is called again.
        roleViewList.clear();
        roleViewList.addAll(rl);
        invalidate();
    }
}
