/*
 * Draws a horizontal strip of subtitle segments on a timeline and lets the user select a segment
 * and drag its left or right edge. Each segment is held twice, at the same index, in sectionline
 * (the drag and hit-test rectangle) and rectSliding (the slightly taller filled background), so
 * every edit changes both lists together. View x equals timeline position plus rectWidth, and
 * times go to the host as frame-style integers scaled against 45dp. Touch handling, adding,
 * splitting and deleting all work on editPosition and report to OnMenuClickListener, while
 * OnScrollBorderListener gets the selected segment's edges and visibility.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;

import java.util.ArrayList;

/**
 *  字幕剧本 拼图效果
 */


public class SubtitleView extends View {
    /**
     * X of the previous touch event during a drag; it is moved forward on every ACTION_MOVE, so dx
     * is the step since the last event, not since the press.
     */
    private float downX;
    /**
     * Press point kept unchanged until release; it decides whether the gesture counts as a tap.
     */
    private float fallX;
    private float fallY;
    public Paint mOuterPaint;
    /**
     * Outer background rectangles, from 1dp to 26dp high, index-aligned with sectionline; their
     * horizontal extent is copied from sectionline after every drag.
     */
    public ArrayList<RectF> rectSliding = new ArrayList<>();
    private Paint paintSliding;
    private Paint sectionPaint;
    /**
     * Segment rectangles, from 2dp to 25dp high, in view pixels. The add, drag and split logic
     * keeps them sorted by left edge with at least a 1px gap between neighbours.
     */
    public ArrayList<RectF> sectionline = new ArrayList<>();
    private Bitmap bitmapL;
    private Bitmap bitmapR;
    /**
     * Offset between timeline position 0 and view x, also the width of each drag handle (15dp). A
     * timeline position p is drawn at x = p + rectWidth.
     */
    public int rectWidth;
    private RectF rectEnd;
    private RectF rectStart;
    private int leftClipDrawable = R.drawable.white_clip_left;
    private int rightClipDrawable = R.drawable.white_clip_right;
    private int colors = R.color.DarkOrange;

    /**
     * Content width in pixels, taken from layout once and then grown or shrunk by hand to
     * lastSegment.right + rectWidth.
     */
    private int mWidth;
    private boolean scrollLeft;
    private boolean scrollRight;
    /**
     * Index of the selected segment into both rectangle lists, or -1 when none is selected.
     */
    public int editPosition = -1;
    private OnMenuClickListener mListener;
    private OnScrollBorderListener onScrollBorderListener;
    public ArrayList<SubtitleWordView> subtitleWordList = new ArrayList<>();
    /**
     * Smallest allowed segment width in pixels while dragging; it stays 0 until seMinInterval is
     * called.
     */
    private int minInterval;
    private boolean isEdit = false;


    public SubtitleView(Context context) {
        super(context);
        init();
    }


    public SubtitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public SubtitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paintSliding = new Paint();
        paintSliding.setAntiAlias(true);
        paintSliding.setColor(AppApplication.getInstance().getResources().getColor(R.color.white));

        sectionPaint = new Paint();
        sectionPaint.setAntiAlias(true);
        sectionPaint.setColor(AppApplication.getInstance().getResources().getColor(colors));

        getResources().getDimension(R.dimen.dp5);
        bitmapL = BitmapFactory.decodeResource(getResources(), leftClipDrawable);
        bitmapR = BitmapFactory.decodeResource(getResources(), rightClipDrawable);

        rectEnd = new RectF();
        rectStart = new RectF();

        mOuterPaint = new Paint();
        mOuterPaint.setAntiAlias(true);
        mOuterPaint.setDither(true);
        mOuterPaint.setTextAlign(Paint.Align.LEFT);
        mOuterPaint.setColor(Color.WHITE);
        mOuterPaint.setTextSize(CommonUtils.sp2px(6));

        // Handle width in pixels; the touch zones in move() and the handle bitmaps drawn in onDraw
        // both extend this far outside the segment.
        rectWidth = CommonUtils.dip2px(15);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetricsInt fontMetrics = mOuterPaint.getFontMetricsInt();
        // Offset that centres text around a given y. The text is then drawn at 8dp plus this
        // offset, inside the segment.
        int baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        for (int i = 0; i < rectSliding.size(); i++) {
            // The selected segment gets a white fill only while edit mode is on; every other
            // segment uses the theme colour.
            if (isEdit && i == editPosition) {
                paintSliding.setColor(AppApplication.getInstance().getResources().getColor(R.color.white));
            } else {
                paintSliding.setColor(AppApplication.getInstance().getResources().getColor(colors));
            }

            canvas.drawRoundRect(rectSliding.get(i), CommonUtils.dip2px(2), CommonUtils.dip2px(2), paintSliding);
            // Indexes sectionline with the loop over rectSliding, so both lists must always have
            // the same size.
            canvas.drawRoundRect(sectionline.get(i), CommonUtils.dip2px(2), CommonUtils.dip2px(2), sectionPaint);

            // 画文字
            if (i < subtitleWordList.size()) {
                String text = subtitleWordList.get(i).getWords().replace("\n", " ");
                canvas.save();
                // Clipping to the segment cuts off long text at the segment's right edge instead
                // of letting it spill into the next one.
                canvas.clipRect(rectSliding.get(i));
                canvas.drawText(text, rectSliding.get(i).left + CommonUtils.dip2px(4), CommonUtils.dip2px(8) + baseline, mOuterPaint);
                canvas.restore();
            }
        }
        if (isEdit) {
            if (editPosition != -1 && editPosition < sectionline.size()) {
                // Left handle spans from 15dp left of the segment's left edge to 3.5dp inside it;
                // the right handle mirrors this. These match the touch zones tested in
                // ACTION_DOWN.
                rectStart.set(sectionline.get(editPosition).left - CommonUtils.dip2px(15), CommonUtils.dip2px(1), sectionline.get(editPosition).left + CommonUtils.dip2px(3.5f), CommonUtils.dip2px(26));
                canvas.drawBitmap(bitmapL, null, rectStart, null);
                rectEnd.set(sectionline.get(editPosition).right - CommonUtils.dip2px(3.5f), CommonUtils.dip2px(1), sectionline.get(editPosition).right + CommonUtils.dip2px(15), CommonUtils.dip2px(26));
                canvas.drawBitmap(bitmapR, null, rectEnd, null);
            }
        }
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only the first layout sets mWidth; after that it is changed only by the drag, add and
        // release code.
        if (mWidth == 0) {
            this.mWidth = getWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed, so a parent never receives touches that start on this view.
        move(event);
        return true;
    }


    private boolean move(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fallX = event.getX();
                fallY = event.getY();
                if (onScrollBorderListener != null) {
                    onScrollBorderListener.onScrollStateChange();
                }

                // 判断左右滑动
                if (isEdit && editPosition != -1 && editPosition < sectionline.size()) {
                    downX = event.getX();
                    if (downX >= sectionline.get(editPosition).left - rectWidth && downX <= sectionline.get(editPosition).left + CommonUtils.dip2px(3.5f)) {
                        scrollLeft = true;
                    }

                    if (downX > sectionline.get(editPosition).right - CommonUtils.dip2px(3.5f) && downX < sectionline.get(editPosition).right + rectWidth) {
                        scrollRight = true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Outside edit mode a move does nothing, and the border listener is not notified.
                if (!isEdit) return true;
                float moveX = event.getX();
                float dx = moveX - downX;
                if (scrollLeft) {
                    // Left edge drag: the neighbour or start clamp is applied first, then the
                    // minInterval clamp. When both cannot hold, the width rule wins over the gap
                    // to the previous segment.
                    sectionline.get(editPosition).left = sectionline.get(editPosition).left + dx;
                    if (editPosition == 0) {
                        // The first segment cannot start before timeline 0, which is x =
                        // rectWidth.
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
                    rectSliding.get(editPosition).left = sectionline.get(editPosition).left;
                    // While the finger is within 40dp of a screen edge and still moving outward,
                    // mode 2 asks the host to scroll along. This only happens while the edge has
                    // not reached its clamp, so scrolling stops once the edge is pinned.
                    if (event.getRawX() >= BaseApplication.getDisplayWidth() - CommonUtils.dip2px(40) && dx >= 0) {
                        // 当拉向屏幕最右侧时，向右滑动，滑块也向右滑动（此时并非点击事件，无需在手指抬起时处理)
                        if (sectionline.get(editPosition).left < sectionline.get(editPosition).right - CommonUtils.dip2px(3)) {
                            setResetWidth(2, false, dx);
                        }
                    } else if (event.getRawX() <= CommonUtils.dip2px(40) && dx < 0) {
                        if (editPosition == 0) {
                            if (sectionline.get(editPosition).left > rectWidth) {
                                setResetWidth(2, false, dx);
                            }
                        } else if (sectionline.get(editPosition).left > sectionline.get(editPosition - 1).right + CommonUtils.dip2px(1)) {
                            setResetWidth(2, false, dx);
                        }
                    }
                    invalidate();
                } else if (scrollRight) {
                    // Right edge drag applies the clamps in the opposite order: minInterval first,
                    // then the gap to the next segment. Here the gap wins over the minimum width.
                    sectionline.get(editPosition).right = sectionline.get(editPosition).right + dx;
                    if (sectionline.get(editPosition).right < sectionline.get(editPosition).left + minInterval) {
                        sectionline.get(editPosition).right = sectionline.get(editPosition).left + minInterval;
                    }

                    if (editPosition < sectionline.size() - 1 && sectionline.get(editPosition).right > sectionline.get(editPosition + 1).left - 1) {
                        sectionline.get(editPosition).right = sectionline.get(editPosition + 1).left - 1;
                    }

                    rectSliding.get(editPosition).right = sectionline.get(editPosition).right;
                    if (event.getRawX() >= BaseApplication.getDisplayWidth() - CommonUtils.dip2px(40) && dx >= 0) {
                        // 当拉向屏幕最右侧时，向右滑动，滑块也向右滑动（此时并非点击事件，无需在手指抬起时处理)
                        if (editPosition == sectionline.size() - 1) {
                            // 是否至于右侧边界 且为右侧边界最后一个字幕
                            if (sectionline.get(editPosition).right + rectWidth > mWidth) {
                                setResetWidth(1, false, dx);
                                mWidth = (int) sectionline.get(sectionline.size() - 1).right + rectWidth;
                            }
                        } else if (sectionline.get(editPosition).right < sectionline.get(editPosition + 1).left - CommonUtils.dip2px(1)) {
                            setResetWidth(2, false, dx);
                        }
                    } else if (event.getRawX() <= CommonUtils.dip2px(40) && dx < 0) {
                        if (sectionline.get(editPosition).right > sectionline.get(editPosition).left + CommonUtils.dip2px(3)) {
                            setResetWidth(2, false, dx);
                        }
                    } else {  // 最后一个字幕向右拉出当前宽度时扩展宽度
                        // Away from the screen edges, only the last segment can grow the content;
                        // this uses mode 0 and updates mWidth the same way.
                        if (editPosition == sectionline.size() - 1) {
                            if (sectionline.get(editPosition).right + rectWidth > mWidth && dx >= 0) {
                                setResetWidth(0, false, dx);
                                mWidth = (int) sectionline.get(sectionline.size() - 1).right + rectWidth;
                            }
                        }
                    }

                    invalidate();
                }

                // Sends the selected segment's current edges on every move event in edit mode,
                // whether or not a handle is being dragged.
                setcrollBorderListener();
                downX = moveX;

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isEdit) {
                    if (editPosition != -1 && editPosition < sectionline.size()) {

                        // On release the content width shrinks back to the last segment's right
                        // edge plus rectWidth, and the host is told to rebuild its timeline with
                        // that width.
                        if (sectionline.get(sectionline.size() - 1).right + rectWidth < mWidth) {
                            mWidth = (int) sectionline.get(sectionline.size() - 1).right + rectWidth;
                        }
                        setResetWidth(0, true, 0);
                        // 设置完后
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

                // 误差允许
                if (Math.abs(fallX - event.getX()) < 3 && Math.abs(fallY - event.getY()) < 3) {
                    isEdit = !isEdit;
                    for (int i = 0; i < sectionline.size(); i++) {
                        if (sectionline.get(i).contains(fallX, fallY)) {
                            if (editPosition != i) { //当前矩形未被选中
                                editPosition = i;
                                isEdit = true;
                            } else {//当前矩形被选中
                                editPosition = -1;
                                isEdit = false;
                            }
                        }
                    }
                    // Leaving edit mode always clears the selection, so editPosition is -1
                    // whenever isEdit is false after a tap.
                    if (!isEdit) {
                        editPosition = -1;
                    }
                    mListener.onClick(this, isEdit);

                    setcrollBorderListener();
                }
                invalidate();
                break;
        }
        return true;
    }

    public void setcrollBorderListener() {

        if (onScrollBorderListener != null) {
            if (editPosition != -1 && editPosition < sectionline.size()) {
                // Edges are sent in timeline coordinates; onIsMove(false) tells the listener no
                // segment is selected.
                onScrollBorderListener.onScrollBorder(sectionline.get(editPosition).left - rectWidth, sectionline.get(editPosition).right - rectWidth);
                onScrollBorderListener.onIsMove(true);
            } else {
                onScrollBorderListener.onIsMove(false);
            }
        }
    }

    /**
     * 用于添加剧本 true 为成功
     */
    public boolean addSectionline(int leftPosition, int minInterval) {
        // The overlap test uses [left, right), so a position exactly on an existing right edge is
        // not rejected. A rejection still runs the placement code below but adds nothing.
        boolean sucessAdd = true;
        int addPosition = -1;
        // The minInterval parameter shadows the field here and sets the width of new segments
        // only.
        float setLeft = leftPosition + rectWidth;
        float setRight = 0;

        for (int i = 0; i < sectionline.size(); i++) {
            if ((leftPosition + rectWidth) >= sectionline.get(i).left && (leftPosition + rectWidth) < sectionline.get(i).right) {
                Notification.showToastMsg("当前时间已存在字幕，请滑动游标重新选择时间");
                sucessAdd = false;
                break;
            }
        }

        // 增加矩形当集合中的矩形个数大于零时
        if (sectionline.size() > 0) {
            // Default right edge when appending: the current last right edge plus minInterval. It
            // is kept only in the exact-touch case just below.
            setRight = sectionline.get(sectionline.size() - 1).right + minInterval;
            // 判断是否设置到最后一个矩形的右边框处
            if ((leftPosition + rectWidth) == (sectionline.get(sectionline.size() - 1).right)) {
                // Touching the last segment's right edge starts the new one 1px after it to keep
                // the gap, e.g. last right 300 and minInterval 60 gives [301, 360].
                setLeft = sectionline.get(sectionline.size() - 1).right + 1;
            } else if ((leftPosition + rectWidth) < sectionline.get(0).left) {
                // 设置到当前矩形的左部，且比所有矩形的left都小
                addPosition = 0;
                // Before the first segment, the new one fills the whole gap up to 1px before the
                // first segment, whatever minInterval is.
                setRight = sectionline.get(0).left - 1;
            } else if (sectionline.get(sectionline.size() - 1).right < (leftPosition + rectWidth)) {
                // 矩形出现最后一个矩形的右边框中
                setRight = setLeft + minInterval;
            } else {
                // Inside the covered range, the scan from the end finds the last segment ending at
                // or before x. The new segment then fills the gap up to 1px before that segment's
                // successor.
                for (int i = sectionline.size() - 1; i >= 0; i--) {
                    if (sectionline.get(i).right <= (leftPosition + rectWidth)) {
                        if (i != sectionline.size() - 1) {
                            addPosition = i + 1;
                            setRight = sectionline.get(i + 1).left - 1;
                            break;
                        }
                    }
                }
            }
        } else {// 集合中没有矩形时
            setRight = setLeft + minInterval;
        }

        if (sucessAdd) {
            RectF addSectionLineRect = new RectF(setLeft, CommonUtils.dip2px(2), setRight, CommonUtils.dip2px(25));
            RectF addRectSliding = new RectF(setLeft, CommonUtils.dip2px(1), setRight, CommonUtils.dip2px(26));

            if (addPosition != -1) {
                // 集合游标修改
                sectionline.add(addPosition, addSectionLineRect);
                rectSliding.add(addPosition, addRectSliding);
                // The new segment becomes the selection, but edit mode itself is not switched on
                // here.
                editPosition = addPosition;
            } else {
                sectionline.add(addSectionLineRect);
                rectSliding.add(addRectSliding);
                editPosition = sectionline.size() - 1;
            }

            mWidth = (int) sectionline.get(sectionline.size() - 1).right + rectWidth;

            // Mode 1 with a timeline reset tells the host the content now ends at the last
            // segment's right edge.
            setResetWidth(1, true, 0);

            // Pixel position becomes a time value using integer maths against 45dp. Assuming 45dp
            // = 90px and a refreshRate of 30, position 180 gives 180*1000/90 = 2000, then *30/1000
            // = 60. The end value uses float division before truncation.
            int subTitleStart = leftPosition * 1000 / CommonUtils.dip2px(15 * 3) * AppApplication.refreshRate / 1000;
            int subTitleEnd = (int) ((setRight - rectWidth) * 1000 / CommonUtils.dip2px(15 * 3) * AppApplication.refreshRate / 1000f);

            mListener.onAddSubtitle(subTitleStart, subTitleEnd);
            setcrollBorderListener();
        }
        invalidate();
        return sucessAdd;
    }

    /**
     * 获取 当前添加字幕的确切位置
     * <p>
     * 避免增加剧本  位置不确切
     */
    public int getAddPosition(int leftPosition) {
        // Returns the same insert index addSectionline would pick: 0 for before the first segment,
        // i+1 for a gap, or -1 when appending at the end.
        int addPosition = -1;
        if (sectionline.size() > 0) {
            // 判断是否设置到最后一个矩形的右边框处
            if ((leftPosition + rectWidth) == (sectionline.get(sectionline.size() - 1).right)) {
                addPosition = -1;
            } else if ((leftPosition + rectWidth) < sectionline.get(0).left) {
                addPosition = 0;
            } else if (sectionline.get(sectionline.size() - 1).right < (leftPosition + rectWidth)) {
                // 矩形出现最后一个矩形的右边框中
                addPosition = -1;
            } else {
                for (int i = sectionline.size() - 1; i >= 0; i--) {
                    if (sectionline.get(i).right <= (leftPosition + rectWidth)) {
                        if (i != sectionline.size() - 1) {
                            addPosition = i + 1;
                            break;
                        }
                    }
                }
            }
        }
        return addPosition;
    }

    /**
     * Rounds each character width up before summing, so the result can exceed the string's
     * measured width. Null or empty text gives 0.
     */
    public int getTextWidth(Paint paint, String moreText) {
        int dis = 0;
        if (moreText != null && moreText.length() > 0) {
            int len = moreText.length();
            float[] widths = new float[len];
            paint.getTextWidths(moreText, widths);
            for (int j = 0; j < len; j++) {
                dis += (int) Math.ceil(widths[j]);
            }
        }
        return dis;
    }

    public void seMinInterval(int minInterval) {
        this.minInterval = minInterval;
    }


    /**
     * 删除当前字幕
     */
    public void onCloseSubtitle() {
        // Removes the selected segment from both lists but leaves subtitleWordList unchanged.
        // Later text is therefore drawn against shifted indexes until setRoleFrameList is called
        // again.
        if (editPosition != -1 && editPosition < sectionline.size()) {
            sectionline.remove(editPosition);
            rectSliding.remove(editPosition);
            editPosition = -1;
            invalidate();
        }
    }

    /**
     * 设置当前编辑游标的位置
     */
    public void setEditPosition(int leftPosition) {
        // Takes a segment index despite the parameter name. -1 clears the selection but does not
        // leave edit mode.
        editPosition = leftPosition;
        if (editPosition != -1)
            isEdit = true;
        invalidate();
    }

    public void setEditPositionS(int position) {
        boolean f = true;
        for (int i = 0; i < sectionline.size(); i++) {
            // Both ends are inclusive here, unlike addSectionline, so a position on a segment's
            // right edge selects it. No redraw or mode change follows.
            if ((position + rectWidth) >= sectionline.get(i).left && (position + rectWidth) <= sectionline.get(i).right) {
                editPosition = i;
                f = false;
                break;
            }
        }
        if (f) {
            editPosition = -1;
        }
    }


    /**
     * 获取左边距离
     */
    public float getLeftInterval() {
        if (sectionline.size() == 0) {
            return 0;
        } else {
            // Returns the last segment's start in timeline coordinates, while getRightInterval
            // returns its end plus rectWidth in view coordinates.
            return sectionline.get(sectionline.size() - 1).left - rectWidth;
        }
    }

    /**
     * 获取右边距离
     */
    public float getRightInterval() {
        if (sectionline.size() == 0) {
            return 0;
        } else {
            return sectionline.get(sectionline.size() - 1).right + rectWidth;
        }
    }

    /**
     * 添加一个范围区域(拉动添加剧本那里)
     */
    public void setRange(int startPosition, int endPosition) {
        // Appends without sorting or overlap checks; the caller must pass a range after all
        // existing segments to keep the ordering. editPosition is left unchanged.
        int position1 = startPosition;
        int position2 = endPosition;
        RectF rectF = new RectF();
        rectF.left = position1 + rectWidth;
        rectF.top = CommonUtils.dip2px(2);
        rectF.right = position2 + rectWidth;
        rectF.bottom = CommonUtils.dip2px(25);
        sectionline.add(rectF);

        // Fresh handle rectangles; onDraw resets their bounds on every frame anyway.
        rectEnd = new RectF();
        rectStart = new RectF();

        RectF addRectSliding = new RectF(position1 + rectWidth, CommonUtils.dip2px(1), position2 + rectWidth, CommonUtils.dip2px(26));
        rectSliding.add(addRectSliding);

        setcrollBorderListener();

        invalidate();
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        if (!isEdit) {
            editPosition = -1;
        }
        invalidate();
    }

    public interface OnMenuClickListener {

        void onAddSubtitle(int subTitleStart, int subTitleEnd);

        void onClick(SubtitleView subtitleView, boolean isEdit);

        void setUP(int lodePosition);

        /**
         * isScrollRatio carries the mode used in this view: 0 for growing or rebuilding at the
         * end, 1 for growing past the right edge or after an add, 2 for auto-scrolling while
         * dragging near a screen edge.
         */
        void setWidth(int setWidth, boolean ifResetTimeline, int isScrollRatio, float moveDistance);

        void onMotionSegmentation(int editPosition, int subTitleStart, int subTitleIndex, int subTitleEnd);
    }


    public interface OnScrollBorderListener {
        void onScrollBorder(float left, float right);

        void onScrollStateChange();

        void onIsMove(boolean isVisibility);
    }

    public void setOnScrollBorderListener(OnScrollBorderListener listener) {
        onScrollBorderListener = listener;
    }

    public void setClickListener(OnMenuClickListener listener) {
        mListener = listener;
    }


    public void setLodingRight(int subTitleEnd) {
        // Sets the selected segment's end to 1px before the given timeline position; editPosition
        // must be a valid index.
        sectionline.get(editPosition).right = (subTitleEnd - 1) + rectWidth;
        rectSliding.get(editPosition).right = (subTitleEnd - 1) + rectWidth;
        invalidate();
    }


    // 设置缩放
    public void setResetWidth(int isBigSmall, boolean ifResetTimeLine, float dx) {
        // Always reports the last segment's right edge plus rectWidth, so at least one segment and
        // a listener must exist.
        mListener.setWidth((int) sectionline.get(sectionline.size() - 1).right + rectWidth, ifResetTimeLine, isBigSmall, dx);
    }


    /**
     * Copies the entries so later changes to the caller's list do not affect drawing; entry i is
     * drawn in segment i.
     */
    public void setRoleFrameList(ArrayList<SubtitleWordView> subtitleWordList) {
        this.subtitleWordList.clear();
        this.subtitleWordList.addAll(subtitleWordList);
        invalidate();
    }

    public void setMotionSegmentation(int lodePosition) {
        int indexPosition = -1;
        for (int i = 0; i < sectionline.size(); i++) {
            // The split point must be at least 3dp inside a segment, so neither piece ends up
            // narrower than about 3dp.
            if ((lodePosition + rectWidth) >= (sectionline.get(i).left + CommonUtils.dip2px(3)) && (lodePosition + rectWidth) <= (sectionline.get(i).right - CommonUtils.dip2px(3))) {
                indexPosition = i;
                break;
            }
        }

        if (indexPosition == -1) {
            Notification.showToastMsg("当前位置不适合动作分割");
        } else {
            RectF editRectF = new RectF((lodePosition + rectWidth), CommonUtils.dip2px(2), sectionline.get(indexPosition).right, CommonUtils.dip2px(25));
            RectF editReatSliding = new RectF((lodePosition + rectWidth), CommonUtils.dip2px(1), sectionline.get(indexPosition).right, CommonUtils.dip2px(26));


            // The first piece ends one pixel before the split (lodePosition - 1) and the second
            // starts at the split, so the two times differ by that pixel's worth.
            int subTitleStart = (lodePosition - 1) * 1000 / CommonUtils.dip2px(15 * 3) * AppApplication.refreshRate / 1000;
            int lodingLeft = lodePosition * 1000 / CommonUtils.dip2px(15 * 3) * AppApplication.refreshRate / 1000;
            int subTitleEnd = (int) ((sectionline.get(indexPosition).right - rectWidth) * 1000 / CommonUtils.dip2px(15 * 3) * AppApplication.refreshRate / 1000f);

            // The host is told before the lists change, so indexPosition still names the original,
            // unsplit segment.
            mListener.onMotionSegmentation(indexPosition, subTitleStart, lodingLeft, subTitleEnd);

            // Trimming the original to x - 1 keeps the 1px gap before the new segment, which
            // starts at x. The new piece is inserted right after it and becomes the selection.
            sectionline.get(indexPosition).right = lodePosition + rectWidth - 1;
            rectSliding.get(indexPosition).right = lodePosition + rectWidth - 1;

            if (indexPosition + 1 >= sectionline.size()) {
                sectionline.add(editRectF);
                rectSliding.add(editReatSliding);
                editPosition = sectionline.size() - 1;
            } else {
                sectionline.add(indexPosition + 1, editRectF);
                rectSliding.add(indexPosition + 1, editReatSliding);
                editPosition = indexPosition + 1;
            }

            setcrollBorderListener();
            invalidate();
        }

    }
}
