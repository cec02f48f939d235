/*
 * Draws a horizontal strip of background segments on a timeline and lets the user select a segment
 * and drag its two ends. Each segment is kept twice with the same horizontal edges: sectionline
 * holds the inner rectangle and rectSliding the slightly taller outer one. Both lists are indexed
 * the same way, and onDraw also expects bgList to line up with them. Positions are timeline pixels
 * shifted right by rectWidth, which leaves room for the left handle. Public methods add, split or
 * remove segments and convert pixels to time for OnMenuClickListener. Touch handling adjusts the
 * selected segment's edges and reports new widths and borders to both listeners.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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
import com.lormevio.jigsawshow.entity.BackgroundEntity;

import java.util.ArrayList;

/**
 * 多功能支持view
 */
public class BackgroundView extends View {
    /**
     * Both the horizontal offset added to every stored x and the width of each end handle (15dp).
     * Callers pass un-offset values, so an input of 0 maps to x = rectWidth.
     */
    public int rectWidth;
    private Paint paintSliding; // 底色画笔
    private RectF rect; // 绘制图片
    private RectF rectStart, rectEnd; // 绘制的按钮矩形
    /**
     * Outer rectangles (1dp to 26dp high), drawn first so that the selected one shows as a white
     * rim around its inner rectangle; always kept the same size and order as sectionline.
     */
    public ArrayList<RectF> rectSliding = new ArrayList<>(); // 底色的矩形
    /**
     * Inner rectangles (2dp to 25dp high), sorted left to right without overlap; touch hit tests
     * and all placement rules read these.
     */
    public ArrayList<RectF> sectionline = new ArrayList<>(); // 间隔线矩形
    private int leftClipRes = R.drawable.white_clip_left;
    private Bitmap bitmapL;
    private int rightClipRes = R.drawable.white_clip_right;
    private Bitmap bitmapR;


    private int colors = R.color.SeaGreen;
    private Paint sectionPaint; // 间隔画笔
    /**
     * Index of the selected segment in both lists, or -1 when none is selected; most methods check
     * it against sectionline.size() before use.
     */
    public int editPosition = -1; //选的位置
    /**
     * Handles are drawn and edges can be dragged only while this is true and editPosition is
     * valid.
     */
    private boolean isEdit = false; // 是否是编辑模式 false取消编辑模式 true开始编辑模式
    /**
     * Per-segment image data; onDraw reads entry i for segment i, so it needs at least as many
     * entries as rectSliding, each with a nonzero height.
     */
    public ArrayList<BackgroundEntity> bgList = new ArrayList<>(); // 添加背景的List

    public BackgroundView(Context context) {
        super(context);
        init();
    }

    public BackgroundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BackgroundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by all three constructors; paints, handle bitmaps and rectWidth must exist before the
     * first onDraw or touch event.
     */
    private void init() {
        paintSliding = new Paint();
        paintSliding.setAntiAlias(true);
        paintSliding.setColor(AppApplication.getInstance().getResources().getColor(R.color.white)); // 底色

        sectionPaint = new Paint();
        sectionPaint.setAntiAlias(true);
        sectionPaint.setColor(AppApplication.getInstance().getResources().getColor(colors));

        getResources().getDimension(R.dimen.dp5);
        // Decoded once here and scaled into rectStart and rectEnd on every draw.
        bitmapL = BitmapFactory.decodeResource(getResources(), leftClipRes);
        bitmapR = BitmapFactory.decodeResource(getResources(), rightClipRes);


        rectEnd = new RectF();
        rectStart = new RectF();
        rect = new RectF();
        rectWidth = CommonUtils.dip2px(15);
    }

    /**
     * Consumes every event so that the MOVE and UP events of a gesture keep arriving after DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        move(event);
        return true;
    }

    /**
     * Updated after each MOVE, so dX is the change since the previous event and not since the
     * press.
     */
    private float downX; // floatX按下的x坐标
    private boolean scrollLeft, scrollRight; // 是向左还是向右滑动
    /**
     * Width of the scrollable content, set from getWidth() on the first layout and then kept at
     * the last segment's right edge plus rectWidth as segments grow.
     */
    private int mWidth; // view 总宽度
    private float fallX, fallY; // 手按下的xy坐标
    /**
     * Smallest allowed width of a segment in pixels, used to clamp drags; it stays 0 unless
     * seMinInterval is called.
     */
    private int minInterval;

    private OnMenuClickListener mListener; // 按钮点击监听
    private OnScrollBorderListener onScrollBorderListener; // 滑动监听

    /**
     * 处理点击选中，以及拖动选中段的两端调整范围
     */
    private boolean move(MotionEvent event) {
        // DOWN picks which edge is grabbed, MOVE shifts that edge within its neighbours, and UP
        // either ends the drag or, if the finger barely moved, treats the gesture as a tap that
        // selects or deselects.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fallX = event.getX();
                fallY = event.getY();
                // Called without a null check, so setOnScrollBorderListener must be called before
                // the first touch.
                onScrollBorderListener.onScrollStateChange();
                if (isEdit && editPosition != -1 && editPosition < sectionline.size()) {
                    downX = event.getX();
                    // The left hit zone runs from the handle's outer edge (left - 15dp) to 3.5dp
                    // inside the segment, the same area onDraw uses for rectStart; the right zone
                    // mirrors it.
                    if (downX >= sectionline.get(editPosition).left - rectWidth && downX <= sectionline.get(editPosition).left + CommonUtils.dip2px(3.5f))
                        scrollLeft = true;
                    if (downX > sectionline.get(editPosition).right - CommonUtils.dip2px(3.5f) && downX < sectionline.get(editPosition).right + rectWidth)
                        scrollRight = true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (isEdit) {
                    // Example: after a press at 300 and a move to 312, dX is 12 and the grabbed
                    // edge shifts 12px.
                    float dX = event.getX() - downX;
                    float eventX = event.getX();
                    if (scrollLeft) {
                        sectionline.get(editPosition).left = sectionline.get(editPosition).left + dX;
                        // The first segment's left edge cannot go below rectWidth (timeline 0);
                        // any later one stays at least 1px right of its predecessor's right edge.
                        if (editPosition == 0) {
                            if (sectionline.get(editPosition).left < rectWidth)
                                sectionline.get(editPosition).left = rectWidth;
                        } else if (editPosition > 0) {
                            if (sectionline.get(editPosition).left < sectionline.get(editPosition - 1).right + 1) {
                                sectionline.get(editPosition).left = sectionline.get(editPosition - 1).right + 1;
                            }
                        }
                        // Applied after the neighbour clamp, so minInterval wins if both limits
                        // conflict.
                        if (sectionline.get(editPosition).left > sectionline.get(editPosition).right - minInterval) {
                            sectionline.get(editPosition).left = sectionline.get(editPosition).right - minInterval;
                        }

                        rectSliding.get(editPosition).left = sectionline.get(editPosition).left;

                        // When the raw finger x is within 40dp of either screen edge and moving
                        // outward, the listener gets type 2 with dX, but only while the edge still
                        // has room to move (3dp from the opposite edge, or 1dp from the
                        // neighbour).
                        if (event.getRawX() >= BaseApplication.getDisplayWidth() - CommonUtils.dip2px(40) && dX >= 0) {
                            if (sectionline.get(editPosition).left < sectionline.get(editPosition).right - CommonUtils.dip2px(3)) {
                                setResetWidth(2, false, dX);
                            }
                        } else if (event.getRawX() <= CommonUtils.dip2px(40) && dX < 0) {
                            if (editPosition == 0) {
                                if (sectionline.get(editPosition).left > rectWidth) {
                                    setResetWidth(2, false, dX);
                                }
                            } else {
                                if (sectionline.get(editPosition).left > sectionline.get(editPosition - 1).right + CommonUtils.dip2px(1)) {
                                    setResetWidth(2, false, dX);
                                }
                            }
                        }

                        invalidate();
                    } else if (scrollRight) {
                        // The right edge is first kept at least minInterval from the left edge,
                        // then at least 1px before the next segment; the last segment has no upper
                        // limit and may extend the content.
                        sectionline.get(editPosition).right = sectionline.get(editPosition).right + dX;
                        if (sectionline.get(editPosition).right < sectionline.get(editPosition).left + minInterval) {
                            sectionline.get(editPosition).right = sectionline.get(editPosition).left + minInterval;
                        }
                        if (editPosition < sectionline.size() - 1) {
                            if (sectionline.get(editPosition).right > sectionline.get(editPosition + 1).left - 1) {
                                sectionline.get(editPosition).right = sectionline.get(editPosition + 1).left - 1;
                            }
                        }
                        rectSliding.get(editPosition).right = sectionline.get(editPosition).right;

                        // Near the right screen edge only the last segment may grow past mWidth
                        // (type 1), and mWidth then follows its new right edge.
                        if (event.getRawX() >= BaseApplication.getDisplayWidth() - CommonUtils.dip2px(40) && dX >= 0) {
                            if (editPosition == sectionline.size() - 1) {
                                if (sectionline.get(editPosition).right + rectWidth > mWidth) {
                                    setResetWidth(1, false, dX);
                                    mWidth = (int) sectionline.get(sectionline.size() - 1).right + rectWidth;
                                }
                            } else {
                                if (sectionline.get(editPosition).right < sectionline.get(editPosition + 1).left - CommonUtils.dip2px(1)) {
                                    setResetWidth(2, false, dX);
                                }
                            }
                        } else if (event.getRawX() <= CommonUtils.dip2px(40) && dX < 0) {
                            if (sectionline.get(editPosition).right > sectionline.get(editPosition).left + CommonUtils.dip2px(3)) {
                                setResetWidth(2, false, dX);
                            }
                        } else if (editPosition == sectionline.size() - 1) {
                            // Away from the screen edges, a last segment that passes mWidth while
                            // moving right reports type 0 and also moves mWidth.
                            if (sectionline.get(editPosition).right + rectWidth > mWidth && dX >= 0) {
                                setResetWidth(0, false, dX);
                                mWidth = (int) sectionline.get(sectionline.size() - 1).right + rectWidth;
                            }
                        }
                        invalidate();
                    }
                    // Sends the new borders to the scroll listener after each move, even when no
                    // edge was grabbed.
                    setcrollBorderListener();
                    downX = eventX;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isEdit && editPosition != -1 && editPosition < sectionline.size()) {
                    // On release mWidth only shrinks here, back to the last segment's right edge
                    // plus rectWidth, after a drag made the content shorter.
                    if (sectionline.get(sectionline.size() - 1).right + rectWidth < mWidth) {
                        mWidth = (int) sectionline.get(sectionline.size() - 1).right + rectWidth;
                    }
                    // Final width report with isMove true, then setUP gets the released edge in
                    // timeline pixels, with rectWidth removed.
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
                // Less than 3px of travel on both axes counts as a tap, whether or not an edge was
                // being dragged.
                if (Math.abs(fallX - event.getX()) < 3 && Math.abs(fallY - event.getY()) < 3) {
                    isEdit = !isEdit;
                    // Tapping a new segment selects it and turns editing on, tapping the selected
                    // one deselects it, and tapping empty space keeps the toggle made just above.
                    for (int i = 0; i < sectionline.size(); i++) {
                        if (sectionline.get(i).contains(fallX, fallY)) {
                            if (editPosition != i) {
                                editPosition = i;
                                isEdit = true;
                            } else {
                                isEdit = false;
                                editPosition = -1;
                            }
                        }
                    }
                    // Turning editing off always clears the selection, so the two fields never
                    // disagree after a tap.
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

    /**
     * Returns the index a segment starting at starttime would take: 0 before the first, i + 1
     * inside the gap after segment i, and -1 after the last, inside a segment, or when the list is
     * empty.
     */
    public int addPosition(int starttime) {
        int position = -1;
        for (int i = 0; i < sectionline.size(); i++) {
            if (i == 0) {
                if (starttime < sectionline.get(i).left - rectWidth) {
                    position = 0;
                } else if (sectionline.size() > 1 && starttime > sectionline.get(i).right - rectWidth && starttime < sectionline.get(i + 1).left - rectWidth) {
                    position = i + 1;
                }
            } else if (i < sectionline.size() - 1) {
                if (starttime > sectionline.get(i).right - rectWidth && starttime < sectionline.get(i + 1).left - rectWidth) {
                    position = i + 1;
                }
            }
        }
        return position;
    }

    /**
     * 添加背景对象，这个对象不需要added。只管计算x轴如何摆放（布局）就行
     */
    public boolean addSectionline(int starttime, int endtime) {
        // Example with rectWidth 45 and segments [145,245] and [400,500]: starttime 255 gives left
        // 300, which falls in the gap, so position 1 is used and right is clamped to 399.
        boolean canadd = true;
        int position = -1;
        for (int i = 0; i < sectionline.size(); i++) {
            // The start is rejected when it lies at or after a segment's left edge and before its
            // right edge, and a toast is shown; the segment's right edge itself is allowed.
            if (rectWidth + starttime >= sectionline.get(i).left
                    && rectWidth + starttime < sectionline.get(i).right) {
                Notification.showToastMsg("当前时间已存在背景，请滑动游标重新选择时间");
                canadd = false;
                break;
            }
        }
        if (canadd) {
            float left, right;
            // Here endtime is a length, not a position: on an empty list the new segment is [left,
            // left + endtime].
            left = rectWidth + starttime;
            right = left + endtime;
            // Default is to append after the last segment; a start exactly on the last right edge
            // moves 1px right so the two do not share an edge.
            if (sectionline.size() > 0) {
                // 默认接在最后一段之后
                right = sectionline.get(sectionline.size() - 1).right + endtime;
                if (left == sectionline.get(sectionline.size() - 1).right) {
                    left = sectionline.get(sectionline.size() - 1).right + 1;
                } else if (left < sectionline.get(0).left) {
                    // A segment inserted before the first one fills the whole gap up to 1px before
                    // it, whatever endtime was.
                    position = 0;
                    right = sectionline.get(0).left - 1;
                } else if (sectionline.get(sectionline.size() - 1).right < left) {
                    // A start past the last segment keeps its own left edge and the requested
                    // length.
                    right = left + endtime;
                } else {
                    // Otherwise the start is in a gap: the last segment before it (not the final
                    // one) gives the slot, and the new segment fills up to 1px before the next
                    // one.
                    for (int j = sectionline.size() - 1; j >= 0; j--) {
                        if (sectionline.get(j).right <= rectWidth + starttime && j != sectionline.size() - 1) {
                            position = j + 1;
                            right = sectionline.get(position).left - 1;
                            break;
                        }
                    }
                }
            }

            // Both rectangles share the horizontal edges; only the vertical bounds differ, which
            // gives the selected segment its 1dp rim.
            RectF section = new RectF(left, CommonUtils.dip2px(2), right, CommonUtils.dip2px(25));
            RectF sliding = new RectF(left, CommonUtils.dip2px(1), right, CommonUtils.dip2px(26));

            // The new segment always becomes the selection, whether it was inserted or appended.
            if (position != -1) {
                sectionline.add(position, section);
                rectSliding.add(position, sliding);
                editPosition = position;
            } else {
                sectionline.add(section);
                rectSliding.add(sliding);
                editPosition = sectionline.size() - 1;
            }

            // mWidth is reset from the last segment even when the insert was in the middle.
            mWidth = (int) sectionline.get(sectionline.size() - 1).right + rectWidth;
            setResetWidth(1, true, 0);
            // Converts pixels to time at 45dp per 1000 units, then scales by refreshRate / 1000;
            // the integer division truncates. With dip2px(45) = 135, a starttime of 270 gives 2000
            // before the scaling.
            starttime = (starttime * 1000 / CommonUtils.dip2px(45)) * AppApplication.refreshRate / 1000;
            // The end reported is the new right edge converted to time, not the length that was
            // passed in.
            endtime = (int) (((right - rectWidth) * 1000.0f / (CommonUtils.dip2px(45)) * AppApplication.refreshRate) / 1000.0f);
            mListener.onAddBackground(starttime, endtime);
            setcrollBorderListener();
        }
        invalidate();
        return canadd;
    }

    /**
     * 获取加入到的position
     */
    public int getAddPosition(int starttime) {
        // Repeats the placement choice of addSectionline without changing anything; -1 means
        // append, and is also returned when the start equals the last right edge.
        float left = rectWidth + starttime;
        if (sectionline.size() > 0 && left != sectionline.get(sectionline.size() - 1).right) {
            if (left < sectionline.get(0).left) {
                return 0;
            }
            if (!(sectionline.get(sectionline.size() - 1).right < left)) {
                for (int j = sectionline.size() - 1; j >= 0; j--) {
                    if (sectionline.get(j).right <= rectWidth + starttime && j != sectionline.size() - 1) {
                        return j + 1;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Left edge of the last segment in timeline pixels, or 0 when the list is empty.
     */
    public float getLeftInterval() {
        if (sectionline.size() == 0) return 0;
        else return sectionline.get(sectionline.size() - 1).left - rectWidth;
    }

    /**
     * Right edge of the last segment plus another rectWidth, matching how mWidth is derived; 0
     * when the list is empty.
     */
    public float getRightInterval() {
        if (sectionline.size() == 0) return 0;
        else return sectionline.get(sectionline.size() - 1).right + rectWidth;
    }

    /**
     * Appends a segment from starttime to endtime without checking for overlap and without
     * touching mWidth or the selection, so callers must add segments in left-to-right order.
     */
    public void setRange(int starttime, int endtime) {
        RectF init = new RectF();
        init.left = starttime + rectWidth;
        init.top = CommonUtils.dip2px(2);
        init.right = endtime + rectWidth;
        init.bottom = CommonUtils.dip2px(25);
        sectionline.add(init);
        rectEnd = new RectF();
        rectStart = new RectF();
        RectF sliding = new RectF(starttime + rectWidth, CommonUtils.dip2px(1), endtime + rectWidth, CommonUtils.dip2px(26));
        rectSliding.add(sliding);
        setcrollBorderListener();
        invalidate();
    }

    /**
     * True only if starttime lies outside every segment; unlike addSectionline, both edges count
     * as inside here.
     */
    public boolean isAddBackground(int starttime) {
        boolean isAdd = true;
        for (int i = 0; i < sectionline.size(); i++) {
            if (starttime >= sectionline.get(i).left - rectWidth && starttime <= sectionline.get(i).right - rectWidth) {
                isAdd = false;
            }
        }
        return isAdd;
    }

    //修改选取
    public void setEditPositionS(int starttime) {
        // Selects the first segment whose span, with both edges included, contains starttime, or
        // clears the selection; isEdit is left as it is and nothing is redrawn.
        boolean canadd = true;
        for (int i = 0; i < sectionline.size(); i++) {
            if (rectWidth + starttime >= sectionline.get(i).left
                    && rectWidth + starttime <= sectionline.get(i).right) {
                canadd = false;
                editPosition = i;
                break;
            }
        }
        if (canadd) editPosition = -1;
    }

    /**
     * Passing -1 clears the index but leaves isEdit unchanged.
     */
    public void setEditPosition(int position) {
        editPosition = position;
        if (position != -1) {
            isEdit = true;
        }
        invalidate();
    }

    public void onCloseSubtitle() {
        // Removes the selected segment from both rectangle lists; bgList is not changed by this
        // method.
        if (editPosition != -1 && editPosition < sectionline.size()) {
            sectionline.remove(editPosition);
            rectSliding.remove(editPosition);
            editPosition = -1;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 画部分的滑动作用矩形
        for (int i = 0; i < rectSliding.size(); i++) {
            // The selected segment's outer rectangle is drawn white and every other one in the
            // segment colour, so the white shows only as a 1dp rim around the inner rectangle.
            if (isEdit && i == editPosition) {
                paintSliding.setColor(AppApplication.getInstance().getResources().getColor(R.color.white)); // 底色
            } else {
                paintSliding.setColor(AppApplication.getInstance().getResources().getColor(colors)); // 底色
            }
            canvas.save();
            canvas.drawRoundRect(rectSliding.get(i), CommonUtils.dip2px(2), CommonUtils.dip2px(2), paintSliding);
            canvas.drawRoundRect(sectionline.get(i), CommonUtils.dip2px(2), CommonUtils.dip2px(2), sectionPaint);
            canvas.restore();
            // Scales the image to 20dp high while keeping its aspect ratio; for example, a
            // 1920x1080 image with dip2px(20) = 60 gives 1920 * 60 / 1080 = 106px wide.
            int imgWidth = bgList.get(i).width * CommonUtils.dip2px(20) / bgList.get(i).height;
            rect.set(
                    rectSliding.get(i).left + CommonUtils.dip2px(3),
                    CommonUtils.dip2px(3),
                    rectSliding.get(i).left + CommonUtils.dip2px(3) + imgWidth,
                    CommonUtils.dip2px(23));
            canvas.save();
            canvas.drawBitmap(bgList.get(i).bitmap, null, rect, null);
            canvas.restore();
        }
        // Handles are drawn last so they sit above the segments; each reaches 15dp outside and
        // 3.5dp inside its edge.
        if (isEdit && editPosition != -1 && editPosition < sectionline.size()) { // 有选进行动作，画两端的箭头
            rectStart.set(sectionline.get(editPosition).left - CommonUtils.dip2px(15),
                    CommonUtils.dip2px(1),
                    sectionline.get(editPosition).left + CommonUtils.dip2px(3.5f),
                    CommonUtils.dip2px(26));
            canvas.drawBitmap(bitmapL, null, rectStart, null);
            rectEnd.set(sectionline.get(editPosition).right - CommonUtils.dip2px(3.5f),
                    CommonUtils.dip2px(1),
                    sectionline.get(editPosition).right + CommonUtils.dip2px(15),
                    CommonUtils.dip2px(26));
            canvas.drawBitmap(bitmapR, null, rectEnd, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only the first layout seeds mWidth; later layouts keep the value that the segment edits
        // have set.
        if (mWidth == 0) {
            mWidth = getWidth();
        }
    }

    /**
     * Sets the minimum segment width that MOVE clamping uses.
     */
    public void seMinInterval(int minInterval) {
        this.minInterval = minInterval;
    }

    /**
     * 按钮点击的监听
     */
    public interface OnMenuClickListener {
        /**
         * Called after every tap with the new edit state.
         */
        void onClick(BackgroundView backgroundView, boolean isEdit);

        /**
         * type is 2 when the finger is near a screen edge, 1 when the last segment grows there or
         * a segment is added, and 0 for other growth and on release; isMove is true only for the
         * release and add reports.
         */
        void setWidth(int width, boolean isMove, int type, float dX);

        void onAddBackground(int starttime, int endtime);

        void onMotionSegmentation(int position, int lastStartTime, int starttime, int endtime);

        /**
         * Receives the final position of the dragged edge in timeline pixels.
         */
        void setUP(int time);
    }

    /**
     * Must be set before any touch, add or split, because mListener is used without a null check.
     */
    public void setClickListener(OnMenuClickListener menuClickListener) {
        mListener = menuClickListener;
    }

    public interface OnScrollBorderListener {
        void onScrollBorder(float left, float right);

        void onScrollStateChange();

        void onIsMove(boolean isMove);
    }

    /**
     * Required before touch handling starts, because ACTION_DOWN calls onScrollStateChange
     * unconditionally.
     */
    public void setOnScrollBorderListener(OnScrollBorderListener onScrollBorderListener) {
        this.onScrollBorderListener = onScrollBorderListener;
    }

    /**
     * 通知滑动监听当前选中段的边界。
     */
    public void setcrollBorderListener() {
        // Borders are sent in timeline pixels with rectWidth removed; with no valid selection only
        // onIsMove(false) is sent.
        if (onScrollBorderListener != null) {
            if (editPosition != -1 && editPosition < sectionline.size()) {
                onScrollBorderListener.onScrollBorder(sectionline.get(editPosition).left - rectWidth, sectionline.get(editPosition).right - rectWidth);
                onScrollBorderListener.onIsMove(true);
            } else {
                onScrollBorderListener.onIsMove(false);
            }
        }
    }

    // 以最后一段的右端计算新宽度并通知监听
    public void setResetWidth(int type, boolean isMove, float dX) {
        // Needs at least one segment, because it reads the last right edge.
        mListener.setWidth((int) sectionline.get(sectionline.size() - 1).right + rectWidth, isMove, type, dX);
    }

    /**
     * 选中一段后执行 动做分割
     *
     * @param starttime 当前滑动到的时间
     */
    public void setMotionSegmentation(int starttime) {
        // 能滑动的区域+CommonUtils.dip2px(3)
        int position = -1;
        // The split point must be at least 3dp inside both edges. Example with rectWidth 45 and
        // dip2px(3) = 9: segment [100,400] and starttime 150 give x = 195, inside [109,391].
        for (int i = 0; i < sectionline.size(); i++) {
            if (rectWidth + starttime >= (sectionline.get(i).left + CommonUtils.dip2px(3)) && rectWidth + starttime <= sectionline.get(i).right - CommonUtils.dip2px(3)) {
                position = i;
                break;
            }
        }
        // A toast is shown and nothing changes when no segment can be split at this point.
        if (position == -1) {
            Notification.showToastMsg("当前位置不适合动作分割");
            return;
        }
        // The new right part runs from the split point to the old right edge.
        RectF sectionList = new RectF(rectWidth + starttime, CommonUtils.dip2px(2), sectionline.get(position).right, CommonUtils.dip2px(25));
        RectF scrollList = new RectF(rectWidth + starttime, CommonUtils.dip2px(1), sectionline.get(position).right, CommonUtils.dip2px(26));

        // The left part's end time comes from the pixel before the split, converted the same way
        // as in addSectionline.
        int lastStartTime = (starttime - 1) * 1000 / (CommonUtils.dip2px(45));
        lastStartTime = lastStartTime * AppApplication.refreshRate / 1000;

        int currentStartTime = starttime * 1000 / (CommonUtils.dip2px(45));
        currentStartTime = currentStartTime * AppApplication.refreshRate / 1000;

        int endtime = (int) ((sectionline.get(position).right - rectWidth) * 1000.0f / (CommonUtils.dip2px(45)) * AppApplication.refreshRate / 1000.0f);

        // The listener is called before the geometry changes, so position still refers to the
        // whole, unsplit segment.
        mListener.onMotionSegmentation(position, lastStartTime, currentStartTime, endtime);
        // The left part now ends 1px before the split; in the example [100,400] becomes [100,194]
        // and [195,400].
        sectionline.get(position).right = rectWidth + starttime - 1;
        rectSliding.get(position).right = starttime + rectWidth - 1;
        // The right part goes directly after the split segment and becomes the selection.
        if ((position + 1) >= sectionline.size()) {
            sectionline.add(sectionList);
            rectSliding.add(scrollList);
            editPosition = sectionline.size() - 1;
        } else {
            sectionline.add(position + 1, sectionList);
            rectSliding.add(position + 1, scrollList);
            editPosition = position + 1;
        }
        setcrollBorderListener();
        invalidate();
    }

    //设置ARRLIST
    public void setBgList(ArrayList<BackgroundEntity> arrayList){
        // Replaces the list by reference; it must hold one entry for each segment drawn.
        this.bgList=arrayList;
        invalidate();
    }

    public void setLodingRight(int starttime) {
        // Moves the selected segment's right edge to 1px before starttime; editPosition must be a
        // valid index when this is called.
        int right = starttime - 1 + rectWidth;
        sectionline.get(editPosition).right = right;
        rectSliding.get(editPosition).right = right;
        invalidate();
    }

    /**
     * Turning editing off also clears the selection.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        if (!isEdit) editPosition = -1;
        invalidate();
    }
}
