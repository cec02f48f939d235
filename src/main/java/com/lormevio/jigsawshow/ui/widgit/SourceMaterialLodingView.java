/*
 * Draws a horizontal timeline of action segments and lets the user select one, drag its edges, and
 * add, copy, split or remove segments. Segments live in three index-aligned lists: sectionline for
 * the filled bar, rectSliding for the slightly taller outline, and freezeList for per-segment
 * freeze marks. Inserts and splits add to all three at the same index. X positions are timeline
 * pixel offsets shifted right by rectWidth, and pixels map to frames at dip2px(45) pixels per
 * refreshRate frames. Edits go out through OnMenuClickListener and OnScrollBorderListener, and
 * setRange has to run before a selected segment is drawn because it creates the handle rectangles.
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
import com.lormevio.jigsawshow.entity.FreezeFrameEntity;
import com.lormevio.jigsawshow.entity.RoleFrameEntity;

import java.util.ArrayList;

/**
 * 素材 时间轴
 * editPosition 所拖拽的矩形索引
 */
public class SourceMaterialLodingView extends View {
    /**
     * Fill for each segment's outer rectSliding rectangle; onDraw recolors it per segment, white
     * for the selected one and the colors resource otherwise.
     */
    private Paint paintSliding;
    /**
     * Paint for the freeze-frame tick marks and joining bars drawn over segments.
     */
    private Paint paintFreeze;
    /**
     * Outer rectangles, one per segment at the same index as sectionline; they span dip2px(1) to
     * dip2px(26) vertically so they show as a frame around the inner bar, and drags and splits
     * move only their left and right.
     */
    private ArrayList<RectF> rectSliding = new ArrayList<>();
    /**
     * Frame markers drawn across the timeline at whereFrame; closeRole removes entries by segment
     * index, so entries are expected to line up with segments.
     */
    public ArrayList<RoleFrameEntity> roleFrameList;
    /**
     * Inner segment bars in view x coordinates; the insert and drag code keeps them ordered left
     * to right with at least one pixel between neighbours.
     */
    private ArrayList<RectF> sectionline = new ArrayList<>();

    /**
     * Fills every inner bar with the colors resource.
     */
    private Paint sectionPaint;

    private int leftClipIcon = R.drawable.white_clip_left;
    private int rightClipIcon = R.drawable.white_clip_right;
    /**
     * Left and right handle images, decoded once in init and drawn at the selected segment's
     * edges.
     */
    private Bitmap bitmapL;
    private Bitmap bitmapR;


    /**
     * Color resource id used for unselected outlines and for every inner bar.
     */
    private int colors = R.color.LimeGreen;

    /**
     * Receives drag-start, border and movability events; ACTION_DOWN calls it without a null
     * check, so it has to be set before the view gets touches.
     */
    private OnScrollBorderListener onScrollBorderListener;

    //记录当前操作的索引
    public int editPosition = 0;

    /**
     * Marker images for unchecked and checked role frames respectively.
     */
    private int frameID = R.drawable.no_select_frame_icon;
    private Bitmap frameBitmap;
    private int  frameID1 = R.drawable.select_fragme_icon;
    private Bitmap frameBitmap1;

    /**
     * Edit mode flag; handles are drawn and edge drags are taken only while this is true and
     * editPosition is in range.
     */
    private boolean isEdit = true;

    /**
     * One freeze-frame list per segment, same index as sectionline; entries hold frame numbers
     * that onDraw turns back into x positions.
     */
    public ArrayList<ArrayList<FreezeFrameEntity>> freezeList = new ArrayList<>();

    /**
     * 定帧的时间
     */
    private RectF rectFreeze;



    /**
     * 回调接口
     */
    public interface OnMenuClickListener {

        /**
         * Called after a tap, with the edit state that the tap produced.
         */
        void onClick(SourceMaterialLodingView sourceMaterialView, boolean is);

        /**
         * Receives the split segment index and the three frame numbers computed in
         * setMotionSegmentation, before the lists change.
         */
        void onMotionSegmentation(int position, int startFrame, int endFrame, int frame);

        /**
         * Receives the last segment's right plus rectWidth as the needed content width, with the
         * type code, the release flag and, during drags, the step diffX.
         */
        void setWidth(int maxRight, boolean isUpNeed, int type, float beforeRight);

        /**
         * Receives the dragged edge as a timeline offset, with rectWidth taken off, when a drag
         * ends.
         */
        void setUP(int right);

        /**
         * Receives the new segment's start and end frames plus the name or path passed to the add
         * method; the second argument carries the end frame.
         */
        void onAddModel(int startFrame, int height, String path);
    }

    private OnMenuClickListener mListener;

    /**
     * Content width in pixels; taken from the first non-zero layout width, then set to the last
     * segment's right plus rectWidth as segments change.
     */
    private int mWidth;

    /**
     * Position of ACTION_DOWN, kept so that release can tell a tap from a drag.
     */
    private float fallX;
    private float fallY;

    /**
     * Source of the thumbnail drawn in each segment; onDraw needs it set and needs one roleList
     * entry per segment.
     */
    private RoleView roleView;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always consumes the event, so the rest of the gesture keeps reaching move.
        return move(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only the first non-zero width is taken; after that, the drag and add code changes
        // mWidth, not layout.
        if (mWidth == 0) {
            mWidth = getWidth();
        }
    }

    /**
     * Runs one touch gesture: DOWN picks which edge of the selected segment is grabbed, MOVE
     * shifts that edge by the step since the last event within its clamps, and UP or CANCEL
     * reports the result or, for a tap, changes the selection.
     */
    private boolean move(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float rawX;
                fallX = event.getX();
                fallY = event.getY();
                // Signals the host that a gesture began, before any hit test.
                onScrollBorderListener.onScrollStateChange();
                if (isEdit && editPosition != -1 && editPosition < sectionline.size()) {
                    rawX = event.getX();
                    downX = rawX;
                    // The left grab zone runs from rectWidth left of the edge to dip2px(3.5)
                    // inside it, the same span as the left handle image; e.g. rectWidth 45 and
                    // left 200 accept x from 155 up to 200 plus dip2px(3.5).
                    if (downX >= sectionline.get(editPosition).left - rectWidth && downX <= sectionline.get(editPosition).left + CommonUtils.dip2px(3.5f)) {
                        scrollLeft = true;
                    }
                    // On a very narrow segment both flags can become true; MOVE then moves only
                    // the left edge, because it checks scrollLeft first.
                    if (downX > sectionline.get(editPosition).right - CommonUtils.dip2px(3.5f) && downX < sectionline.get(editPosition).right + rectWidth) {
                        scrollRight = true;
                    }
                }

                break;

            case MotionEvent.ACTION_MOVE:
                if (isEdit) {
                    float moveX = event.getX();
                    // diffX is the step since the previous MOVE, not since DOWN, because downX is
                    // overwritten at the end of each MOVE.
                    float diffX = moveX - downX;
                    if (scrollLeft) {

                        sectionline.get(editPosition).left = sectionline.get(editPosition).left + diffX;

                        // The first segment may not pass rectWidth, the start of the timeline;
                        // later segments stay at least one pixel right of their left neighbour.
                        if (editPosition == 0) {
                            if (sectionline.get(editPosition).left < rectWidth) {
                                sectionline.get(editPosition).left = rectWidth;
                            }
                        } else if (editPosition > 0) {
                            if (sectionline.get(editPosition).left < sectionline.get(editPosition - 1).right + 1) {
                                sectionline.get(editPosition).left = sectionline.get(editPosition - 1).right + 1;
                            }
                        }

                        // This clamp runs after the neighbour clamp, so when both cannot hold, the
                        // minInterval width wins.
                        if (sectionline.get(editPosition).left > sectionline.get(editPosition).right - minInterval) {
                            sectionline.get(editPosition).left = sectionline.get(editPosition).right - minInterval;
                        }
                        // Keeps the outline in step with the bar so both draw with the same left.
                        rectSliding.get(editPosition).left = sectionline.get(editPosition).left;
                        //屏幕最右边时
                        if (event.getRawX() >= (BaseApplication.getDisplayWidth() - CommonUtils.dip2px(40)) && diffX >= 0) {
                            // Within 40dp of a screen edge and moving outward, the host is sent
                            // type 2 with the step, but only while the edge still has room before
                            // its clamp.
                            if (sectionline.get(editPosition).left < sectionline.get(editPosition).right - CommonUtils.dip2px(3)) {
                                setResetWidth(2, false, diffX);
                            }
                        } else if (event.getRawX() <= CommonUtils.dip2px(40) && diffX < 0) {
                            if (editPosition == 0) {
                                if (sectionline.get(editPosition).left > rectWidth) {
                                    setResetWidth(2, false, diffX);
                                }
                            } else {
                                if (sectionline.get(editPosition).left > sectionline.get(editPosition - 1).right + CommonUtils.dip2px(1)) {
                                    setResetWidth(2, false, diffX);
                                }
                            }
                        }

                        invalidate();
                    } else if (scrollRight) {
                        sectionline.get(editPosition).right = sectionline.get(editPosition).right + diffX;
                        // Mirror of the left-edge clamps: at least minInterval wide first, then at
                        // most one pixel short of the next segment.
                        if (sectionline.get(editPosition).right < sectionline.get(editPosition).left + minInterval) {
                            sectionline.get(editPosition).right = sectionline.get(editPosition).left + minInterval;
                        }

                        if (editPosition < sectionline.size() - 1) {
                            if (sectionline.get(editPosition).right > sectionline.get(editPosition + 1).left - 1) {
                                sectionline.get(editPosition).right = sectionline.get(editPosition + 1).left - 1;
                            }
                        }
                        rectSliding.get(editPosition).right = sectionline.get(editPosition).right;
                        //屏幕最右边时
                        if (event.getRawX() >= (BaseApplication.getDisplayWidth() - CommonUtils.dip2px(40)) && diffX >= 0) {
                            // Only the last segment can push past the content width; the host then
                            // gets type 1 and mWidth grows to the new right plus rectWidth.
                            if (editPosition == sectionline.size() - 1) {
                                if (sectionline.get(editPosition).right + rectWidth > mWidth) {
                                    setResetWidth(1, false, diffX);
                                    mWidth = (int) sectionline.get(sectionline.size() - 1).right + rectWidth;
                                }
                            } else {
                                // A non-last segment near the right screen edge signals type 2
                                // only while a gap of more than dip2px(1) to the next segment
                                // remains.
                                if (sectionline.get(editPosition).right < sectionline.get(editPosition + 1).left - CommonUtils.dip2px(1)) {
                                    setResetWidth(2, false, diffX);
                                }
                            }
                        } else if (event.getRawX() <= CommonUtils.dip2px(40) && diffX < 0) {
                            if (sectionline.get(editPosition).right > sectionline.get(editPosition).left + CommonUtils.dip2px(3)) {
                                setResetWidth(2, false, diffX);
                            }
                        } else {
                            // Away from the screen edges, a last segment dragged beyond mWidth
                            // grows it with type 0, and only on a rightward step.
                            if (editPosition == sectionline.size() - 1 && sectionline.get(editPosition).right + rectWidth > mWidth) {
                                if (diffX >= 0) {
                                    setResetWidth(0, false, diffX);
                                    mWidth = (int) sectionline.get(sectionline.size() - 1).right + rectWidth;
                                }
                            }
                        }
                        invalidate();
                    }
                    // Reports the current bounds on every MOVE, even when no edge is grabbed.
                    setcrollBorderListener();
                    downX = moveX;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isEdit && editPosition != -1 && editPosition < sectionline.size()) {
                    // mWidth only shrinks here, after release, so the content width does not drop
                    // while the finger is still dragging.
                    if (sectionline.get(sectionline.size() - 1).right + rectWidth < mWidth) {
                        mWidth = (int) sectionline.get(sectionline.size() - 1).right + rectWidth;
                    }
                    // The true flag marks this as the release report, with type 0 and no step.
                    setResetWidth(0, true, 0);
                    if (scrollLeft) {
                        // Only the edge that was dragged is reported, converted to a timeline
                        // offset.
                        mListener.setUP((int) (sectionline.get(editPosition).left - rectWidth));
                    } else if (scrollRight) {
                        mListener.setUP((int) (sectionline.get(editPosition).right - rectWidth));
                    }
                    downX = 0;
                    scrollLeft = false;
                    scrollRight = false;
                }
                // A release within 3 pixels of the DOWN point on both axes counts as a tap.
                if (Math.abs(fallX - event.getX()) < 3 && Math.abs(fallY - event.getY()) < 3) {
                    // The flip is the result for a tap outside every segment; a hit segment
                    // overrides it, selecting a different segment or deselecting the selected one,
                    // e.g. editPosition 1 and a tap inside segment 1 give -1 and isEdit false.
                    isEdit = !isEdit;
                    for (int i = 0; i < sectionline.size(); i++) {
                        if (sectionline.get(i).contains(fallX, fallY)) {
                            if (editPosition != i) {
                                editPosition = i;
                                isEdit = true;
                            } else {
                                editPosition = -1;
                                isEdit = false;
                            }
                        }
                    }
                    // Leaving edit mode always clears the selection.
                    if (!isEdit) {
                        editPosition = -1;
                    }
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

    private boolean scrollLeft;
    private boolean scrollRight;
    private float downX;

    /**
     * Handle width and left inset of the timeline in pixels; every segment x is a timeline offset
     * plus this value, and handle images and grab zones reach this far outside the edges.
     */
    private int rectWidth;

    /**
     * Scratch rectangle reused for each role frame marker during onDraw.
     */
    private RectF frameRectF;

    /**
     * Scratch rectangle reused for each segment's thumbnail during onDraw.
     */
    private RectF rectRole;

    /**
     * Minimum segment width in pixels kept by drags; zero until seMinInterval is called.
     */
    private int minInterval;


    public SourceMaterialLodingView(Context context) {
        super(context);
        init();
    }

    public SourceMaterialLodingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SourceMaterialLodingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * The segment thumbnails come from this view's roleList, so the timeline is redrawn as soon as
     * it is set.
     */
    public void setRoleView(RoleView roleView) {
        this.roleView = roleView;
        invalidate();
    }

    /**
     * Rectangles for the two handle images; created only in setRange.
     */
    private RectF rectStart;
    private RectF rectEnd;

    /**
     * Creates the paints, decodes the images and sets rectWidth to dip2px(15), the same value
     * onDraw uses directly for freeze marks.
     */
    private void init() {

        paintSliding = new Paint();
        paintSliding.setAntiAlias(true);
        paintSliding.setColor(AppApplication.getInstance().getResources().getColor(R.color.white));

        paintFreeze = new Paint();
        paintFreeze.setAntiAlias(true);
        paintFreeze.setDither(true);
        paintFreeze.setColor(AppApplication.getInstance().getResources().getColor(R.color.app_title));


        sectionPaint = new Paint();
        sectionPaint.setAntiAlias(true);
        sectionPaint.setColor(AppApplication.getInstance().getResources().getColor(colors));

        getResources().getDimension(R.dimen.dp5);
        bitmapL = BitmapFactory.decodeResource(getResources(), leftClipIcon);
        bitmapR = BitmapFactory.decodeResource(getResources(), rightClipIcon);


        frameBitmap = BitmapFactory.decodeResource(getResources(), frameID);
        frameBitmap1 = BitmapFactory.decodeResource(getResources(), frameID1);
        frameRectF = new RectF();

        rectRole = new RectF();

        rectFreeze = new RectF();

        rectWidth = CommonUtils.dip2px(15);


        roleFrameList = new ArrayList<>();

    }


    /**
     * Passing -1 clears the selection but leaves isEdit as it was; any other value also turns edit
     * mode on.
     */
    public void setEditPosition(int editPosition) {
        this.editPosition = editPosition;
        if (editPosition != -1) {
            isEdit = true;
        }
        invalidate();
    }

    /**
     * Turning edit mode off also clears the selection; turning it on keeps editPosition.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        if (!isEdit) {
            this.editPosition = -1;
        }
        invalidate();
    }

    public void setClickListener(OnMenuClickListener mListener) {
        this.mListener = mListener;

    }

    /**
     * Draws in layers: for each segment the outline, bar, clipped thumbnail and freeze marks; then
     * the selected segment's two handles; then the role frame markers on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        for (int i = 0; i < rectSliding.size(); i++) {
            if (isEdit && i == editPosition) {
                paintSliding.setColor(AppApplication.getInstance().getResources().getColor(R.color.white));
            } else {
                paintSliding.setColor(AppApplication.getInstance().getResources().getColor(colors));
            }

            // The thumbnail sits dip2px(3) after the segment's left in a square about 25dp wide;
            // the clip below crops it on short segments.
            rectRole.set(rectSliding.get(i).left + CommonUtils.dip2px(3), (float) CommonUtils.dip2px(1), rectSliding.get(i).left + CommonUtils.dip2px(28), CommonUtils.dip2px(26));

            canvas.save();
            canvas.drawRoundRect(rectSliding.get(i), CommonUtils.dip2px(2), CommonUtils.dip2px(2), paintSliding);
            canvas.drawRoundRect(sectionline.get(i), CommonUtils.dip2px(2), CommonUtils.dip2px(2), sectionPaint);
            canvas.restore();
            canvas.save();
            canvas.clipRect(rectSliding.get(i));

            // Only the first bitmap of each role is drawn, so each roleList entry needs at least
            // one.
            canvas.drawBitmap(roleView.roleList.get(i).roleList.get(0), null, rectRole, null);
            canvas.restore();
            // freezeList needs an entry for every drawn segment; a null entry draws no marks.
            ArrayList<FreezeFrameEntity> freezeFrameList = freezeList.get(i);
            if (freezeFrameList != null) {
                for (FreezeFrameEntity freezeFrameEntity : freezeFrameList) {
                    // Frame to x is the inverse of the add formulas: startFrme 30, refreshRate 30,
                    // dip2px(45) of 135 and dip2px(15) of 45 give 30*135/30+45 = 180.
                    float startX = (float) (freezeFrameEntity.startFrme * CommonUtils.dip2px(45)) / AppApplication.refreshRate + CommonUtils.dip2px(15);
                    float endX = (float) (freezeFrameEntity.endFrame * CommonUtils.dip2px(45)) / AppApplication.refreshRate + CommonUtils.dip2px(15);
                    // Each freeze span is a 2-pixel tick at its start, one at its end, and a
                    // 2-pixel bar at dip2px(6.5) joining them.
                    rectFreeze.set(startX, CommonUtils.dip2px(4.5f), startX + 2, CommonUtils.dip2px(8.5f) + 2);
                    canvas.save();
                    canvas.drawRect(rectFreeze, paintFreeze);
                    canvas.restore();
                    rectFreeze.set(endX - 2, CommonUtils.dip2px(4.5f), endX, CommonUtils.dip2px(8.5f) + 2);
                    canvas.save();
                    canvas.drawRect(rectFreeze, paintFreeze);
                    canvas.restore();
                    rectFreeze.set(startX, CommonUtils.dip2px(6.5f), endX, CommonUtils.dip2px(6.5f) + 2);
                    canvas.save();
                    canvas.drawRect(rectFreeze, paintFreeze);
                    canvas.restore();
                }

            }


        }
        if (isEdit && editPosition != -1 && editPosition < sectionline.size()) {
            // Handles reach dip2px(15) outside each edge and dip2px(3.5) inside, matching the grab
            // zones in move.
            rectStart.set(sectionline.get(editPosition).left - CommonUtils.dip2px(15), CommonUtils.dip2px(1), sectionline.get(editPosition).left + CommonUtils.dip2px(3.5f), CommonUtils.dip2px(26));
            canvas.drawBitmap(bitmapL, null, rectStart, null);

            rectEnd.set(sectionline.get(editPosition).right - CommonUtils.dip2px(3.5f), CommonUtils.dip2px(1), sectionline.get(editPosition).right + CommonUtils.dip2px(15), CommonUtils.dip2px(26));
            canvas.drawBitmap(bitmapR, null, rectEnd, null);
        }

        for (int i = 0; i < roleFrameList.size(); i++) {
            canvas.save();
            // Checked markers use the selected image and extend 4 pixels further at both top and
            // bottom.
            if (roleFrameList.get(i).isCheck) {

                // The marker is 40 pixels wide, centred on the frame's x position.
                float left = rectWidth + (float) (roleFrameList.get(i).whereFrame * CommonUtils.dip2px(45)) / AppApplication.refreshRate - 20;
                float right = rectWidth + (float) (roleFrameList.get(i).whereFrame * CommonUtils.dip2px(45)) / AppApplication.refreshRate + 20;
                float top = CommonUtils.dip2px(2) - 4;
                float bottom = CommonUtils.dip2px(2) + 44;
                frameRectF.set(left, top, right,
                        bottom);
                canvas.drawBitmap(frameBitmap1, null, frameRectF, null);


            } else {
                float left = rectWidth + (float) (roleFrameList.get(i).whereFrame * CommonUtils.dip2px(45)) / AppApplication.refreshRate - 20;
                float right = rectWidth + (float) (roleFrameList.get(i).whereFrame * CommonUtils.dip2px(45)) / AppApplication.refreshRate + 20;
                float top = CommonUtils.dip2px(2);
                float bottom = CommonUtils.dip2px(2) + 40;
                frameRectF.set(left, top, right,
                        bottom);
                canvas.drawBitmap(frameBitmap, null, frameRectF, null);

            }
            canvas.restore();

        }
    }

    /**
     * Reports the selected segment as timeline offsets and whether something can be moved; does
     * nothing when no listener is set.
     */
    public void setcrollBorderListener() {
        if (onScrollBorderListener == null) {
            return;
        }
        if (editPosition != -1 && editPosition < sectionline.size()) {
            onScrollBorderListener.onScrollBorder(sectionline.get(editPosition).left - rectWidth, sectionline.get(editPosition).right - rectWidth);
            onScrollBorderListener.onIsMove(true);
        } else {
            onScrollBorderListener.onIsMove(false);
        }
    }

    /**
     * Every call reports the same width, the last segment's right plus rectWidth; callers differ
     * only in type, release flag and step.
     */
    public void setResetWidth(int type, boolean isUpNeed, float beforeRight) {
        mListener.setWidth((int) sectionline.get(sectionline.size() - 1).right + rectWidth, isUpNeed, type, beforeRight);
    }


    /**
     * Inserts a segment of the selected segment's length at timeline offset width; sectionline
     * must be non-empty and editPosition must point at a segment, since both are read before any
     * check.
     */
    public void setActionCopy(int width, String name) {
        boolean canAdd = true;
        for (int i = 0; i < sectionline.size(); i++) {
            // A start inside any segment, left edge inclusive and right edge exclusive, is refused
            // with a toast; placement below still runs, but nothing is added.
            if (width + rectWidth >= sectionline.get(i).left && width + rectWidth < sectionline.get(i).right) {
                canAdd = false;
                Notification.showToastMsg("当前时间已存在动作，请滑动游标重新选择时间");
                break;
            }
        }

        float left;
        float right;

        left = width + rectWidth;
        // The copy keeps the selected length: selected [45,180] and width 200 give left 215 and
        // right 350.
        right = sectionline.get(editPosition).right + left - sectionline.get(editPosition).left;

        int position = -1;
        // A start exactly on the last right is moved one pixel later so the segments do not touch.
        if (left != sectionline.get(sectionline.size() - 1).right) {
            if (left < sectionline.get(0).left) {
                position = 0;
                if (right > sectionline.get(0).left - 1) {
                    right = sectionline.get(0).left - 1;
                }
            } else if (sectionline.get(sectionline.size() - 1).right < left) {
                right = sectionline.get(editPosition).right + left - sectionline.get(editPosition).left;
            } else {
                // Scanning from the end finds the nearest earlier segment ending at or before
                // left; the copy goes after it, cut one pixel short of the next. Segments [45,180]
                // and [300,450] with left 215: i=0 matches, position 1, right 350 becomes 299.
                for (int i = sectionline.size() - 1; i >= 0; i--) {
                    if (sectionline.get(i).right <= left && i != sectionline.size() - 1) {
                        position = i + 1;
                        if (right > sectionline.get(i + 1).left - 1) {
                            right = sectionline.get(i + 1).left - 1;
                        }
                        break;
                    }
                }
            }
        } else {
            left = sectionline.get(sectionline.size() - 1).right + 1;
        }


        if (canAdd) {
            RectF rectF = new RectF(left, CommonUtils.dip2px(2), right, CommonUtils.dip2px(25));
            RectF rectSlidingF = new RectF(left, CommonUtils.dip2px(1), right, CommonUtils.dip2px(26));

            // All three lists get the insert at the same index, and the new segment becomes the
            // selection.
            if (position != -1) {
                sectionline.add(position, rectF);
                rectSliding.add(position, rectSlidingF);
                //定帧
                freezeList.add(position, new ArrayList<>());
                editPosition = position;
            } else {
                sectionline.add(rectF);
                rectSliding.add(rectSlidingF);
                //定帧
                freezeList.add(new ArrayList<>());
                editPosition = sectionline.size() - 1;
            }
            mWidth = (int) sectionline.get(sectionline.size() - 1).right + rectWidth;
            setResetWidth(1, true, 0);


            // startFrame uses int math and truncates after dividing by dip2px(45): width 270,
            // dip2px(45) 135, refreshRate 30 give 270000/135=2000, times 30 is 60000, divided by
            // 1000 is 60; endFrame uses float math before the cast.
            int startFrame = width * 1000 / CommonUtils.dip2px(45) * AppApplication.refreshRate / 1000;
            int endFrame = (int) (((right - rectWidth) * 1000) / CommonUtils.dip2px(45) * AppApplication.refreshRate / 1000f);

            mListener.onAddModel(startFrame, endFrame, name);

            setcrollBorderListener();
        }
    }

    /**
     * Sets the minimum width that edge drags leave a segment.
     */
    public void seMinInterval(int minInterval) {
        this.minInterval = minInterval;
    }

    /**
     * Gives the last segment's start as a timeline offset, or 0 when there are no segments.
     */
    public float getLeftInterval() {

        if (sectionline.size() == 0) {
            return 0;
        }

        return sectionline.get(sectionline.size() - 1).left - rectWidth;
    }

    /**
     * Unlike getLeftInterval this adds rectWidth, giving the same view x that setResetWidth
     * reports.
     */
    public float getRightInterval() {

        if (sectionline.size() == 0) {
            return 0;
        }

        return sectionline.get(sectionline.size() - 1).right + rectWidth;
    }

    /**
     * 添加动作区间
     *
     * @param width
     * @param path
     */
    public void addSectionline(int width, String path) {

        // Placement follows setActionCopy, but the length is not copied: the new segment fills the
        // gap to the next segment, or spans dip2px(135) when it goes after the end.
        boolean canAdd = true;
        for (int i = 0; i < sectionline.size(); i++) {
            if (width + rectWidth >= sectionline.get(i).left && width + rectWidth < sectionline.get(i).right) {
                canAdd = false;
                Notification.showToastMsg("当前时间已存在动作，请滑动游标重新选择时间");
                break;
            }
        }
        float left;
        float right;

        left = width + rectWidth;
        // This default is used when left lands exactly on the last right: left moves one pixel
        // later and the segment ends dip2px(135) past the old last right.
        right = sectionline.get(sectionline.size() - 1).right + CommonUtils.dip2px(135);

        int position = -1;
        if (left != sectionline.get(sectionline.size() - 1).right) {

            if (left < sectionline.get(0).left) {
                // Before the first segment, the new one fills the whole gap up to it, whatever
                // that gap's size.
                right = sectionline.get(0).left - 1;
                position = 0;
            } else if (sectionline.get(sectionline.size() - 1).right < left) {
                right = left + CommonUtils.dip2px(135);
            } else {
                for (int i = sectionline.size() - 1; i >= 0; i--) {
                    if (sectionline.get(i).right <= width + rectWidth && i != sectionline.size() - 1) {

                        right = sectionline.get(i + 1).left - 1;
                        position = i + 1;
                        break;
                    }
                }
            }
        } else {
            left = sectionline.get(sectionline.size() - 1).right + 1;
        }
        if (canAdd) {
            RectF rectF = new RectF(left, CommonUtils.dip2px(2), right, CommonUtils.dip2px(25));
            RectF rectSlidingF = new RectF(left, CommonUtils.dip2px(1), right, CommonUtils.dip2px(26));

            if (position != -1) {
                sectionline.add(position, rectF);
                rectSliding.add(position, rectSlidingF);

                freezeList.add(position, new ArrayList<>());
                editPosition = position;
            } else {
                sectionline.add(rectF);
                rectSliding.add(rectSlidingF);

                freezeList.add(new ArrayList<>());
                editPosition = sectionline.size() - 1;
            }


            mWidth = (int) sectionline.get(sectionline.size() - 1).right + rectWidth;
            setResetWidth(1, true, 0);


            int startFrame = width * 1000 / CommonUtils.dip2px(45) * AppApplication.refreshRate / 1000;
            int endFrame = (int) (((right - rectWidth) * 1000) / CommonUtils.dip2px(45) * AppApplication.refreshRate / 1000f);

            mListener.onAddModel(startFrame, endFrame, path);

            setcrollBorderListener();
        }
    }

    /**
     * 设置动作拆解
     *
     * @param width
     */
    public void setMotionSegmentation(int width) {
        // The cursor must be at least dip2px(3) inside both edges of a segment; otherwise a toast
        // is shown and nothing changes.
        int position = -1;//拆解矩形的索引
        for (int i = 0; i < sectionline.size(); i++) {
            if (width + rectWidth >= sectionline.get(i).left + CommonUtils.dip2px(3) && width + rectWidth <= sectionline.get(i).right - CommonUtils.dip2px(3)) {
                position = i;
                break;
            }
        }
        if (position == -1) {
            Notification.showToastMsg("当前位置不适合动作分割");

        } else {
            // The original piece keeps its left and ends one pixel before the cursor; the new
            // piece runs from the cursor to the old right.
            float left = rectWidth + width;
            float right = sectionline.get(position).right;

            RectF rectF = new RectF(left, CommonUtils.dip2px(2), right, CommonUtils.dip2px(25));

            RectF rectSlidingF = new RectF(left, CommonUtils.dip2px(1), right, CommonUtils.dip2px(26));

            //拖拽开始帧
            int startFrame = (width - 1) * 1000 / CommonUtils.dip2px(45) * AppApplication.refreshRate / 1000;
            // The first frame comes from the pixel before the cursor and the second from the
            // cursor itself; with the numbers used above, width 270 gives 59 and 60.
            int startFrame1 = width * 1000 / CommonUtils.dip2px(45) * AppApplication.refreshRate / 1000;
            //结束帧
            int endFrame = (int) ((sectionline.get(position).right - rectWidth) * 1000 / CommonUtils.dip2px(45) * AppApplication.refreshRate / 1000f);
            // The listener runs before the lists change, so it still sees the unsplit segment at
            // position.
            mListener.onMotionSegmentation(position, startFrame, startFrame1, endFrame);

            sectionline.get(position).right = left - 1;
            rectSliding.get(position).right = width + rectWidth - 1;

            // The new piece goes right after the original with an empty freeze list, so existing
            // freeze marks stay with the original piece.
            if (position + 1 >= sectionline.size()) {
                sectionline.add(rectF);
                rectSliding.add(rectSlidingF);
                editPosition = sectionline.size() - 1;

                freezeList.add(new ArrayList<>());
            } else {
                sectionline.add(position + 1, rectF);
                rectSliding.add(position + 1, rectSlidingF);
                editPosition = position + 1;

                freezeList.add(position + 1, new ArrayList<>());
            }
            setcrollBorderListener();
            invalidate();
        }

    }

    /**
     * Appends one segment spanning minRange to maxRange as timeline offsets; each call adds
     * another segment rather than replacing, and it also creates the handle rectangles.
     */
    public void setRange(int minRange, int maxRange) {
        RectF rectF = new RectF();
        rectF.left = rectWidth + minRange;
        rectF.top = CommonUtils.dip2px(2);
        rectF.right = rectWidth + maxRange;
        rectF.bottom = CommonUtils.dip2px(25);
        sectionline.add(rectF);

        rectEnd = new RectF();
        rectStart = new RectF();


        RectF rectSlidingF = new RectF(minRange + rectWidth, CommonUtils.dip2px(1), maxRange + rectWidth, CommonUtils.dip2px(26));
        rectSliding.add(rectSlidingF);
        freezeList.add(new ArrayList<>());

        setcrollBorderListener();
        invalidate();

    }

    public void setOnScrollBorderListener(OnScrollBorderListener onScrollBorderListener) {
        this.onScrollBorderListener = onScrollBorderListener;
    }

    public interface OnScrollBorderListener {
        void onScrollStateChange();

        /**
         * Bounds arrive as timeline offsets, with rectWidth already removed.
         */
        void onScrollBorder(float minScrollBorder, float maxScrollBorder);

        void onIsMove(boolean is);
    }

    /**
     * Copies the entries into this view's own list, so later changes to the given list do not show
     * here; the entry objects themselves are shared.
     */
    public void setRoleFrameList(ArrayList<RoleFrameEntity> roleFrameListTemp) {
        roleFrameList.clear();
        roleFrameList.addAll(roleFrameListTemp);
        invalidate();
    }

    /**
     * This setter does not call invalidate; the new marker image shows on the next redraw.
     */
    public void setRoleFrameIsCheck(int position, boolean is) {

        roleFrameList.get(position).isCheck = is;

    }

    /**
     * Both freeze setters index the selected segment's list through the editPosition field and use
     * the argument as the entry index within it.
     */
    public void setFreezeStart(int editPosition1, int startFrame) {
        freezeList.get(editPosition).get(editPosition1).startFrme = startFrame;
        invalidate();
    }

    public void setFreezeEnd(int editPosition1, int endFrame) {
        freezeList.get(editPosition).get(editPosition1).endFrame = endFrame;
        invalidate();
    }

    /**
     * Stores the given list object itself for the selected segment, so later changes by the caller
     * show on the next draw; ignored when nothing is selected.
     */
    public void setFreezeList(ArrayList<FreezeFrameEntity> freezeFrameList) {
        if (editPosition != -1 && editPosition < freezeList.size()) {
            freezeList.set(editPosition, freezeFrameList);
        }
        invalidate();
    }

    /**
     * Removes one freeze entry from the selected segment's list by its index.
     */
    public void closeFreeze(int position) {
        freezeList.get(editPosition).remove(position);
        invalidate();
    }

    /**
     * Removes the selected segment, so editPosition must be a valid index; the selection is
     * cleared afterwards.
     */
    public void closeRole() {
        rectSliding.remove(editPosition);
        sectionline.remove(editPosition);
        // Once a freeze is edited, RoleView shares this list and its closeRole has removed the entry.
        if (freezeList.size() > sectionline.size()) {
            freezeList.remove(editPosition);
        }
        // roleFrameList is trimmed only when it has entries, at the same index as the segment.
        if (roleFrameList.size() > 0) {
            roleFrameList.remove(editPosition);
        }
        editPosition = -1;
        invalidate();
    }

    /**
     * Selects the first segment whose span, both edges inclusive, contains timeline offset fallX,
     * or -1 if none; it neither redraws nor changes isEdit.
     */
    public void setEditPositionS(int fallX) {
        boolean cancelSited = true;
        for (int i = 0; i < sectionline.size(); i++) {
            if (fallX + rectWidth >= sectionline.get(i).left && fallX + rectWidth <= sectionline.get(i).right) {
                editPosition = i;
                cancelSited = false;
                break;
            }
        }
        if (cancelSited) {
            editPosition = -1;
        }

    }
}
