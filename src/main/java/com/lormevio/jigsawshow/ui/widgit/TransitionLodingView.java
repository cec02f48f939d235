/*
 * Draws a horizontal strip of segments. The user can tap a segment to select it, drag its edges
 * with bitmap handles, split it at a position, insert new segments into gaps, or delete it. Each
 * segment is two RectF objects at the same index: one in sectionline (the inner bar) and one in
 * rectSliding (a taller outline, white when selected). The drag clamps and the split and insert
 * methods keep segments ordered left to right, with at least 1 px between neighbours. Stored x
 * values include a rectWidth inset, which is removed from positions that callers pass in and
 * receive. Touch handling calls both listeners directly, so both need to be set before the view is
 * touched.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;

import java.util.ArrayList;

public class TransitionLodingView extends View {

    /**
     * Outer rectangle per segment, from 1dp to 26dp tall; it is drawn first, so its extra height
     * above and below the bar shows as a rim.
     */
    public ArrayList<RectF> rectSliding;
    private Paint paintSliding;
    /**
     * Inner bar per segment, from 2dp to 25dp tall, indexed in step with rectSliding; its left and
     * right are the edges the handles drag and the values reported to listeners.
     */
    public ArrayList<RectF> sectionline;
    private Paint sectionPaint;
    /**
     * Index of the selected segment, or -1 for none.
     */
    public int editPosition;
    /**
     * Horizontal inset of 15dp added to every stored x coordinate, leaving room for the left
     * handle of a segment at position 0; it is also how far each handle's touch zone reaches
     * outside the segment.
     */
    public int rectWidth;
    private int leftClipDrawable;
    private Bitmap bitmapL;
    private RectF rectEnd;
    private int rightClipDrawable;
    private Bitmap bitmapR;
    private RectF rectStart;
    private OnMenuClickListener mListener;
    private OnScrollBorderListener onScrollBorderListener;
    private RectF rect;
    /**
     * Holds a color resource ID, not a color value; it is resolved through getColor each time it
     * is applied.
     */
    private int colors;
    /**
     * Content width that the last segment's right edge plus rectWidth is compared against while
     * dragging; taken from the first layout, then grown or shrunk as segments move.
     */
    private int mWidth;
    /**
     * X of the previous touch event during a drag, so each ACTION_MOVE applies only the distance
     * moved since the last one.
     */
    private float downX;
    /**
     * Set on ACTION_DOWN when the touch lands in the selected segment's left handle zone, and
     * cleared on ACTION_UP or ACTION_CANCEL; scrollRight works the same for the right handle.
     */
    private boolean scrollLeft;
    private boolean scrollRight;
    /**
     * Smallest width in pixels a dragged segment may shrink to; it is 0 until seMinInterval is
     * called.
     */
    private int minInterval;
    private boolean isEdit;
    /**
     * Touch-down point, compared with the up point to tell a tap from a drag.
     */
    private float fallX;
    private float fallY;

    /**
     * Sets up the paints, handle bitmaps and defaults; every constructor runs it, so all fields
     * used by drawing and touch exist before the first onDraw.
     */
    private void init() {
        rectSliding = new ArrayList();
        paintSliding = new Paint();
        sectionline = new ArrayList();
        leftClipDrawable = R.drawable.white_clip_left;
        rightClipDrawable = R.drawable.white_clip_right;
        colors = R.color.SaddleBrown;
        editPosition = -1;
        isEdit = false;

        paintSliding.setAntiAlias(true);
        paintSliding.setColor(AppApplication.getInstance().getResources().getColor(R.color.white));

        sectionPaint = new Paint();
        sectionPaint.setAntiAlias(true);
        sectionPaint.setColor(AppApplication.getInstance().getResources().getColor(colors));
        getResources().getDimension(R.dimen.dp5);
        //根据图片生成bitmap对象
        bitmapL = BitmapFactory.decodeResource(getResources(), leftClipDrawable);
        bitmapR = BitmapFactory.decodeResource(getResources(), rightClipDrawable);

        rectEnd = new RectF();
        rectStart = new RectF();
        rect = new RectF();
        rectWidth = CommonUtils.dip2px(15f);

    }

    public TransitionLodingView(Context pContext, @Nullable AttributeSet pAttrs, int pDefStyleAttr) {
        super(pContext, pAttrs, pDefStyleAttr);
        init();
    }

    public TransitionLodingView(Context pContext, @Nullable AttributeSet pAttrs) {
        super(pContext, pAttrs);
        init();
    }

    public TransitionLodingView(Context pContext) {
        super(pContext);
        init();
    }

    /**
     * Draws each segment's outline (white when it is the selected one in edit mode, otherwise the
     * segment color) and then the bar on top in the segment color, so only the selected segment
     * shows a white rim. In edit mode the two handle bitmaps are then drawn across the selected
     * bar's edges, each reaching 15dp outside and 3.5dp inside.
     */
    @Override
    protected void onDraw(Canvas pCanvas) {

        for (int i = 0; i < rectSliding.size(); i++) {
            if (isEdit && i == editPosition) {
                paintSliding.setColor(AppApplication.getInstance().getResources().getColor(R.color.white));
            } else {
                paintSliding.setColor(AppApplication.getInstance().getResources().getColor(colors));
            }
            pCanvas.save();
            pCanvas.drawRoundRect(rectSliding.get(i), CommonUtils.dip2px(2f), CommonUtils.dip2px(2f), paintSliding);
            // Indexes sectionline with the rectSliding loop counter, so both lists must stay the
            // same length.
            pCanvas.drawRoundRect(sectionline.get(i), CommonUtils.dip2px(2f), CommonUtils.dip2px(2f), sectionPaint);
            pCanvas.restore();
        }
        if (isEdit) {
            if (editPosition != -1 && editPosition < sectionline.size()) {
                rectStart.set(sectionline.get(editPosition).left - CommonUtils.dip2px(15f), CommonUtils.dip2px(1f), sectionline.get(editPosition).left + CommonUtils.dip2px(3.5f), CommonUtils.dip2px(26f));
                pCanvas.drawBitmap(bitmapL, null, rectStart, null);
                rectEnd.set(sectionline.get(editPosition).right - CommonUtils.dip2px(3.5f), CommonUtils.dip2px(1f), sectionline.get(editPosition).right + CommonUtils.dip2px(15f), CommonUtils.dip2px(26f));
                pCanvas.drawBitmap(bitmapR, null, rectEnd, null);
            }
        }
    }

    /**
     * Consumes every event so the view receives the whole gesture through ACTION_UP; all handling
     * is in move.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent pEvent) {
        move(pEvent);
        return true;
    }

    /**
     * mWidth is captured only while it is still 0, so later layouts do not overwrite the width the
     * drag code has adjusted.
     */
    @Override
    protected void onLayout(boolean pChanged, int pLeft, int pTop, int pRight, int pBottom) {
        super.onLayout(pChanged, pLeft, pTop, pRight, pBottom);
        if (mWidth == 0) {
            mWidth = getWidth();
        }

    }

    /**
     * Handles one touch event: ACTION_DOWN picks a handle, ACTION_MOVE drags it, and ACTION_UP or
     * ACTION_CANCEL commits the drag and then treats a short press as a tap that changes the
     * selection.
     */
    private boolean move(MotionEvent ev) {
        float offset;
        float currentX;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fallX = ev.getX();
                fallY = ev.getY();
                onScrollBorderListener.onScrollStateChange();
                if (isEdit) {
                    if (editPosition != -1 && editPosition < sectionline.size()) {
                        downX = ev.getX();
                        // The left handle zone runs from rectWidth outside the left edge to 3.5dp
                        // inside it, and the right zone mirrors it. On a segment narrower than 7dp
                        // both flags can be set, and ACTION_MOVE then moves only the left edge.
                        if (downX >= sectionline.get(editPosition).left - rectWidth && downX <= sectionline.get(editPosition).left + CommonUtils.dip2px(3.5f)) {
                            scrollLeft = true;
                        }
                        if (downX > sectionline.get(editPosition).right - CommonUtils.dip2px(3.5f) && downX < sectionline.get(editPosition).right + rectWidth) {
                            scrollRight = true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isEdit) {
                    currentX = ev.getX();
                    // offset is the change since the previous event, not since touch-down, because
                    // downX is replaced with currentX at the end of each move.
                    offset = currentX - downX;
                    if (scrollLeft) {
                        // The left edge is first kept from passing rectWidth (first segment) or
                        // the previous segment's right + 1, then kept at least minInterval left of
                        // its own right edge; the second clamp wins. Example with rectWidth 45,
                        // minInterval 30, left 60, right 70, offset -20: 40 is raised to 45, then
                        // lowered to 40.
                        sectionline.get(editPosition).left = sectionline.get(editPosition).left + offset;
                        if (editPosition == 0) {
                            if (sectionline.get(editPosition).left < rectWidth) {
                                sectionline.get(editPosition).left = rectWidth;
                            }
                        } else if (editPosition > 0) {
                            if (sectionline.get(editPosition).left < sectionline.get(editPosition - 1).right + 1) {
                                sectionline.get(editPosition).left = sectionline.get(editPosition - 1).right + 1;
                            }
                        }
                        if (sectionline.get(editPosition).left > sectionline.get(editPosition).right - minInterval) {
                            sectionline.get(editPosition).left = sectionline.get(editPosition).right - minInterval;
                        }
                        // The outline follows the bar so both rectangles keep the same horizontal
                        // extent.
                        rectSliding.get(editPosition).left = sectionline.get(editPosition).left;
                        // When the finger is within 40dp of either display edge, moving toward it,
                        // and the edge can still move that way, the listener is told with type 2.
                        // Raw x is used because the test is against the display, not the view.
                        if (ev.getRawX() >= (BaseApplication.getDisplayWidth() - CommonUtils.dip2px(40f)) && offset >= 0) {
                            if (sectionline.get(editPosition).left < sectionline.get(editPosition).right - CommonUtils.dip2px(3f)) {
                                setResetWidth(2, false, offset);
                            }
                        } else if (ev.getRawX() <= CommonUtils.dip2px(40f) && offset < 0) {
                            if (editPosition == 0) {
                                if (sectionline.get(editPosition).left > rectWidth) {
                                    setResetWidth(2, false, offset);
                                }
                            } else if (sectionline.get(editPosition).left > sectionline.get(editPosition - 1).right + CommonUtils.dip2px(1f)) {
                                setResetWidth(2, false, offset);
                            }
                        }
                        invalidate();
                    } else if (scrollRight) {
                        // The right edge is kept at least minInterval past the left edge, then at
                        // most at the next segment's left - 1, so the neighbour clamp wins over
                        // minInterval.
                        sectionline.get(editPosition).right = sectionline.get(editPosition).right + offset;
                        if (sectionline.get(editPosition).right < sectionline.get(editPosition).left + minInterval) {
                            sectionline.get(editPosition).right = sectionline.get(editPosition).left + minInterval;
                        }
                        if (editPosition < sectionline.size() - 1) {
                            if (sectionline.get(editPosition).right > sectionline.get(editPosition + 1).left - 1) {
                                sectionline.get(editPosition).right = sectionline.get(editPosition + 1).left - 1;
                            }
                        }
                        rectSliding.get(editPosition).right = sectionline.get(editPosition).right;
                        if (ev.getRawX() >= (BaseApplication.getDisplayWidth() - CommonUtils.dip2px(40f)) && offset >= 0) {
                            // Only the last segment can push the content past mWidth; the listener
                            // then gets the new width with type 1, and mWidth grows to the last
                            // right edge plus rectWidth.
                            if (editPosition == sectionline.size() - 1) {
                                if (sectionline.get(editPosition).right + rectWidth > mWidth) {
                                    setResetWidth(1, false, offset);
                                    mWidth = (int) sectionline.get(sectionline.size() - 1).right + rectWidth;
                                }
                            } else if (sectionline.get(editPosition).right < sectionline.get(editPosition + 1).left - CommonUtils.dip2px(1f)) {
                                setResetWidth(2, false, offset);
                            }

                        } else if (ev.getRawX() <= CommonUtils.dip2px(40f) && offset < 0) {
                            if (sectionline.get(editPosition).right > sectionline.get(editPosition).left + CommonUtils.dip2px(3f)) {
                                setResetWidth(2, false, offset);
                            }
                        } else {
                            // Away from the display edges, growing the last segment past mWidth
                            // reports the new width with type 0 and grows mWidth the same way.
                            if (editPosition == sectionline.size() - 1 && sectionline.get(editPosition).right + rectWidth > mWidth && offset >= 0) {
                                setResetWidth(0, false, offset);
                                mWidth = (int) sectionline.get(sectionline.size() - 1).right + rectWidth;
                            }
                        }
                        invalidate();
                    }
                    // Reports the selected segment's edges after every move, even when no handle
                    // was grabbed.
                    setcrollBorderListener();
                    downX = currentX;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isEdit) {
                    if (editPosition != -1 && editPosition < sectionline.size()) {
                        // On release, mWidth shrinks if the last segment now ends earlier and the
                        // final width is reported with shouldscroll true. If a handle was dragged,
                        // its edge is passed to setUP with the inset removed.
                        if (sectionline.get(sectionline.size() - 1).right + rectWidth < mWidth) {
                            mWidth = (int) sectionline.get(sectionline.size() - 1).right + rectWidth;
                        }
                        setResetWidth(0, true, 0);
                        if (scrollLeft) {
                            mListener.setUP((int) (sectionline.get(editPosition).left - rectWidth));
                        } else if (scrollRight) {
                            mListener.setUP((int) (sectionline.get(editPosition).right - rectWidth));
                        }
                        downX = 0;
                        scrollLeft = false;
                        scrollRight = false;
                    }
                }
                // A tap is an up event within 3 px of the down point on both axes. isEdit is
                // flipped first; tapping a segment then selects it, or deselects it and leaves
                // edit mode if it was already selected. Tapping empty space turns edit mode off,
                // or turns it on without changing editPosition.
                if (Math.abs(fallX - ev.getX()) < 3 && Math.abs(fallY - ev.getY()) < 3) { //press event
                    isEdit = !isEdit;
                    for (int i = 0; i < sectionline.size(); i++) {
                        if (sectionline.get(i).contains(fallX, fallY)) {
                            if (editPosition != i) {
                                isEdit = true;
                                editPosition = i;
                            } else {
                                editPosition = -1;
                                isEdit = false;
                            }
                        }
                    }
                    if (!isEdit) {
                        editPosition = -1;
                    }
                    // The listener sees the new edit state after the selection is settled.
                    mListener.onClick(this, isEdit);
                    setcrollBorderListener();
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    public void setOnScrollBorderListener(OnScrollBorderListener listener) {
        onScrollBorderListener = listener;
    }

    public void setResetWidth(int rightscroll, boolean shouldscroll, float offset) {
        // Sends the listener the width the content needs, the last right edge plus rectWidth;
        // rightscroll arrives as the type argument, 0, 1 or 2 in this class. Needs at least one
        // segment.
        mListener.setWidth((int) sectionline.get(sectionline.size() - 1).right + rectWidth, shouldscroll, rightscroll, offset);
    }

    /**
     * 设置片段范围
     */
    public void setRange(int pStartMills, int pEndMills) {

        // Appends a segment without sorting or overlap checks, so calls must come in left-to-right
        // order with disjoint ranges to keep the rules the drag code relies on.
        RectF rect = new RectF();
        rect.left = rectWidth + pStartMills;
        rect.top = CommonUtils.dip2px(2f);
        rect.right = rectWidth + pEndMills;
        rect.bottom = CommonUtils.dip2px(25f);
        sectionline.add(rect);
        rectEnd = new RectF();
        rectStart = new RectF();
        RectF rect1 = new RectF(pStartMills + rectWidth, CommonUtils.dip2px(1f), pEndMills + rectWidth, CommonUtils.dip2px(26f));
        rectSliding.add(rect1);
        setcrollBorderListener();
        invalidate();
    }

    /**
     * Callbacks for selection, width changes, drag release, insertion and splitting; the int times
     * passed come from the pixel-to-time formula in addSectionline and setMotionSegmentation.
     */
    public interface OnMenuClickListener {
        void onClick(TransitionLodingView pView, boolean isedit);

        void onAddTransition(int pStartMillis, int pEndMills);

        void setWidth(int pWidth, boolean should, int type, float f);

        void setUP(int left);

        void onMotionSegmentation(int position, int startTime, int endTime, int trimOut);
    }

    public void setClickListener(OnMenuClickListener listner) {
        mListener = listner;
    }

    public void seMinInterval(int interval) {
        minInterval = interval;
    }

    /**
     * Turning edit mode off also clears the selection; turning it on keeps the current
     * editPosition.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        if (!edit) {
            editPosition = -1;
        }
        invalidate();
    }

    public void setEditPosition(int pPosition) {//选中其中一个
        // Selecting an index turns edit mode on, but -1 leaves isEdit as it was. The index is not
        // range-checked here; drawing and touch code skip an out-of-range one.
        editPosition = pPosition;
        if (pPosition != -1) {
            isEdit = true;
        }
        invalidate();
    }

    public interface OnScrollBorderListener {
        void onScrollBorder(float pStart, float pEnd);

        void onIsMove(boolean isMove);

        void onScrollStateChange();
    }

    public void setcrollBorderListener() {
        // Reports the selected segment's edges with the inset removed plus onIsMove(true), or only
        // onIsMove(false) when nothing valid is selected; without a listener it does nothing.
        if (onScrollBorderListener != null) {
            if (editPosition != -1 && editPosition < sectionline.size()) {
                onScrollBorderListener.onScrollBorder(sectionline.get(editPosition).left - rectWidth, sectionline.get(editPosition).right - rectWidth);
                onScrollBorderListener.onIsMove(true);
            } else {
                onScrollBorderListener.onIsMove(false);
            }
        }
    }

    public void setLodingRight(int pRight) {
        // Sets the selected right edge to pRight - 1 plus the inset, the same 1 px gap
        // setMotionSegmentation leaves. editPosition must be a valid index, and neither the
        // neighbour nor minInterval is enforced.
        sectionline.get(editPosition).right = pRight - 1 + rectWidth;
        rectSliding.get(editPosition).right = pRight - 1 + rectWidth;
        invalidate();

    }

    public void setEditPositionS(int pRight) {
        // Selects the first segment whose edges (inclusive) contain pRight plus the inset, or
        // clears the selection; it neither changes isEdit nor redraws.
        boolean isAdd = true;
        for (int i = 0; i < sectionline.size(); i++) {
            if (pRight + rectWidth >= sectionline.get(i).left && pRight + rectWidth <= sectionline.get(i).right) {
                editPosition = i;
                isAdd = false;
                break;
            }

        }
        if (isAdd) {
            editPosition = -1;
        }

    }

    public void setMotionSegmentation(int pStart) {
        int i1 = -1;
        for (int position = 0; position < sectionline.size(); position++) {
            // Splitting needs the point at least 3dp inside both edges of a segment; otherwise a
            // toast is shown and nothing changes.
            if (pStart + rectWidth >= sectionline.get(position).left + CommonUtils.dip2px(3f) && pStart + rectWidth <= sectionline.get(position).right - CommonUtils.dip2px(3f)) {
                i1 = position;
                break;
            }
        }
        if (i1 == -1) {
            Notification.showToastMsg("当前位置不适合动作分割");
        } else {
            RectF rect1 = new RectF(pStart + rectWidth, CommonUtils.dip2px(2f), sectionline.get(i1).right, CommonUtils.dip2px(25f));
            RectF rect2 = new RectF(pStart + rectWidth, CommonUtils.dip2px(1f), sectionline.get(i1).right, CommonUtils.dip2px(26f));
            // Pixel positions become times by dividing by 45dp in pixels and scaling by
            // AppApplication.refreshRate, with integer division from left to right. Example with
            // 45dp = 135 px, refreshRate 30 and pStart 270: 270*1000/135 = 2000, *30 = 60000,
            // /1000 = 60. trimIn uses pStart - 1, where the first half ends; trimIns uses pStart,
            // where the second half begins.
            int trimIn = (pStart - 1) * 1000 / CommonUtils.dip2px(45f) * AppApplication.refreshRate / 1000;
            int trimIns = (pStart) * 1000 / CommonUtils.dip2px(45f) * AppApplication.refreshRate / 1000;
            int trimOut = (int) ((sectionline.get(i1).right - rectWidth) * 1000f / CommonUtils.dip2px(45f) * AppApplication.refreshRate / 1000f);
            // The listener is called before the lists change, with the original index of the
            // segment being split.
            mListener.onMotionSegmentation(i1, trimIn, trimIns, trimOut);

            // The first half ends 1 px before the split point. The second half runs from the split
            // point to the old right edge, goes in directly after the first, and becomes selected.
            sectionline.get(i1).right = pStart + rectWidth - 1;
            rectSliding.get(i1).right = pStart + rectWidth - 1;
            i1 = i1 + 1;
            if (i1 >= sectionline.size()) {
                sectionline.add(rect1);
                rectSliding.add(rect2);
                editPosition = sectionline.size() - 1;
            } else {
                sectionline.add(i1, rect1);
                rectSliding.add(i1, rect2);
                editPosition = i1;
            }
            setcrollBorderListener();
            invalidate();
        }
    }

    /**
     * 删除当前选中的片段
     */
    public void onCloseSubtitle() {
        // Removes the selected segment from both lists; isEdit stays as it was.
        if (editPosition != -1 && editPosition < sectionline.size()) {
            sectionline.remove(editPosition);
            rectSliding.remove(editPosition);
            editPosition = -1;
            invalidate();
        }
    }

    /**
     * 获取位置所在的片段间隙的插入下标，没有则返回-1
     */
    public int addPosition(int i) {
        // Works on positions with the inset removed. Returns 0 when i is left of the first
        // segment, k + 1 when i is strictly between segments k and k + 1, and -1 otherwise.
        // Example with segments 10–50 and 60–90: i = 55 gives 1, i = 5 gives 0, i = 95 gives -1.
        int positions = -1;
        for (int position = 0; position < sectionline.size(); position++) {
            if (position == 0) {
                if (i < sectionline.get(position).left - rectWidth) {
                    positions = 0;
                } else if (sectionline.size() >= 2) {
                    Log.e("mrchen", "当前长度" + (sectionline.get(position).right - rectWidth) + "::" + i + "::" + (sectionline.get(position + 1).left - rectWidth));
                    if (i > sectionline.get(position).right - rectWidth && i < sectionline.get(position + 1).left - rectWidth) {
                        positions = position + 1;
                    }
                }
            } else {
                if (position < sectionline.size() - 1) {
                    if (i > sectionline.get(position).right - rectWidth && i < sectionline.get(position + 1).left - rectWidth) {
                        positions = position + 1;
                    }
                }
            }
        }
        return positions;
    }

    /**
     * Inserts a segment starting at pStart (inset removed) with a length of at most pEnd, selects
     * it, and reports its width and times. Returns false without adding when pStart falls inside
     * an existing segment, right edge excluded. Edit mode is turned on either way.
     */
    public boolean addSectionline(int pStart, int pEnd) {
        int j = -1;
        boolean isAdd = true;
        for (int i = 0; i < sectionline.size(); i++) {
            if (pStart + rectWidth >= sectionline.get(i).left && pStart + rectWidth < sectionline.get(i).right) {
                Notification.showToastMsg("当前时间已存在背景，请滑动游标重新选择时间");
                isAdd = false;
                break;
            }
        }
        float start = pStart + rectWidth;
        float end = pStart + rectWidth + pEnd;
        // Start equal to the last right edge moves 1 px right and appends, ending at last right +
        // pEnd. Start before the first segment inserts at 0 and stretches to 1 px before that
        // segment, ignoring pEnd. Start past the last right edge appends with length pEnd.
        // Otherwise the segment goes into the gap after the last segment ending at or before
        // start, capped at the next left - 1. Example with segments 20–100 and 150–200, start 120,
        // pEnd 50: j = 1, end = min(170, 149) = 149.
        if (sectionline.size() > 0) {
            end = sectionline.get(sectionline.size() - 1).right + pEnd;
            if (start == sectionline.get(sectionline.size() - 1).right) {
                start = sectionline.get(sectionline.size() - 1).right + 1;
                j = -1;
            } else if (start < sectionline.get(0).left) {
                end = sectionline.get(0).left - 1;
                j = 0;
            } else if (sectionline.get(sectionline.size() - 1).right < start) {
                end = start + pEnd;
            } else {
                for (int position = sectionline.size() - 1; position >= 0; position--) {
                    if (sectionline.get(position).right <= pStart + rectWidth) {
                        if (position != sectionline.size() - 1) {
                            j = position + 1;
                            end = Math.min(start + pEnd, sectionline.get(position + 1).left - 1);
                            break;
                        }

                    }
                }
            }
        }
        if (isAdd) {
            RectF rect1 = new RectF(start, CommonUtils.dip2px(2f), end, CommonUtils.dip2px(25f));
            RectF rect2 = new RectF(start, CommonUtils.dip2px(1f), end, CommonUtils.dip2px(26f));
            if (j != -1) {
                sectionline.add(j, rect1);
                rectSliding.add(j, rect2);
                editPosition = j;
            } else {
                sectionline.add(rect1);
                rectSliding.add(rect2);
                editPosition = sectionline.size() - 1;
            }
            // mWidth is reset to the content width, and the listener is told with type 1 and
            // shouldscroll true.
            mWidth = (int) sectionline.get(sectionline.size() - 1).right + rectWidth;
            setResetWidth(1, true, 0);

            // Same pixel-to-time conversion as setMotionSegmentation, applied to pStart and to end
            // with the inset removed.
            int trimIn = pStart * 1000 / CommonUtils.dip2px(45f) * AppApplication.refreshRate / 1000;
            int trimOut = (int) ((end - rectWidth) * 1000f / CommonUtils.dip2px(45f) * AppApplication.refreshRate / 1000f);
            mListener.onAddTransition(trimIn, trimOut);
            setcrollBorderListener();
        }
        isEdit = true;
        invalidate();
        return isAdd;
    }

    public float getRightInterval() {
        // Width the content needs, the last right edge plus rectWidth, or 0 with no segments.
        if (sectionline.size() == 0) {
            return 0;
        } else {
           return  sectionline.get(sectionline.size() - 1).right + rectWidth;
        }
    }

    /**
     * 最后一个片段的左边界
     *
     * @return
     */
    public float getLeftInterval() {
        if (sectionline.size() == 0) {
            return 0;
        } else {
            return sectionline.get(sectionline.size() - 1).left - rectWidth;
        }
    }

    public int getAddPosition(int pStart) {
        // Mirrors the index choice in addSectionline for pStart: 0 before the first segment, the
        // index after the preceding segment for a gap, and -1 for appending (at or past the last
        // right edge) or an empty list.
        int num=-1;
        if (sectionline.size() > 0) {
            if (pStart + rectWidth == sectionline.get(sectionline.size() - 1).right) {
                num= -1;
            } else if (pStart + rectWidth < sectionline.get(0).left) {
                num=  0;
            } else if (sectionline.get(sectionline.size() - 1).right < pStart + rectWidth) {
            } else {
                for (int position = sectionline.size() - 1; position >= 0; position--) {
                    if (sectionline.get(position).right <= pStart + rectWidth) {
                        if (position != sectionline.size() - 1) {
                            num=  position + 1;
                            break;
                        }

                    }
                }
            }
        }
        return num;
    }

    public boolean isAddBackground(int pStart) {
        // True when pStart (inset removed) lies in no segment; both edges count as occupied here,
        // while addSectionline treats the right edge as free.
        boolean isAdd = true;
        for (int i = 0; i < sectionline.size(); i++) {
            if (pStart >= sectionline.get(i).left - rectWidth && pStart <= sectionline.get(i).right - rectWidth) {
                isAdd = false;
            }
        }
        return isAdd;
    }
}
