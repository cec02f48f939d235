/*
 * Interactive collage canvas that draws a list of template entities (photos, rounded rectangles,
 * ovals and two-sided corner lines) and lets them be selected, moved, resized, pinch-zoomed and
 * panned by touch or by the set* calls. Every change ends in setTemplateBitmap, which rebuilds one
 * full-view bitmap layer per entity through setStyle and setCanvas, then invalidates so onDraw
 * stacks the layers in list order. The fields position, externalPosition and type hold the touch
 * state; onTouchEvent and setRotate write them, and setCanvas reads them to draw guides and the
 * selection frame. setHeightS and setClickListener must run before the first rebuild of a
 * non-empty list.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.FreeTemplateEntity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * An entity's box runs from startX+indentLeft+deviationX to startX+width+indentRight+deviationX
 * horizontally, and the same with Y, indentTop, indentBottom and height vertically. So a positive
 * indentLeft or indentTop shrinks the box from that side, a positive indentRight or indentBottom
 * grows it, and deviation shifts the whole box. Every clamp below is one of these sums rearranged
 * to stay inside the view or keep at least 5dp of size.
 */
public class FreeTemplateView extends View {
    /**
     * List order is paint order: the last entity is drawn on top and is checked first when
     * hit-testing. The view stores the caller's list reference, so the swaps and removals done
     * here change the caller's list too.
     */
    public ArrayList<FreeTemplateEntity> freeTemplateList;
    /**
     * Canvas size in pixels, used for layer bitmaps, clamps and guide lines. Only setHeightS
     * assigns these; they are not taken from the view's measured size.
     */
    public int width, height;
    public Paint paint, pictureFramePaint, paintLine;

    /**
     * Parallel lists with one full-size ARGB_8888 layer and its Canvas per entity, indexed like
     * freeTemplateList. They are discarded and recreated on every rebuild.
     */
    public ArrayList<Bitmap> scaleBitmapList = new ArrayList<>();
    public ArrayList<Canvas> scaleCanvasList = new ArrayList<>();

    /**
     * Box of each entity as laid out by the last setStyle, indexed like freeTemplateList;
     * ACTION_UP uses it to find which entity a tap landed on.
     */
    public ArrayList<RectF> indentList = new ArrayList<>();
    /**
     * position is the selected entity (-1 for none). externalPosition is the unselected entity
     * being dragged as a whole (type 6), set only while nothing is selected and cleared on finger
     * up. Both are moved to the end of the list when chosen, so while valid they are normally the
     * last index.
     */
    private int externalPosition = -1, position = -1;
    /**
     * Last processed touch point; every move step adds only the difference from this point and
     * then updates it, so deltas are never applied twice.
     */
    private float actionY;
    private float actionX;
    /**
     * Integer ACTION_DOWN point, kept for the whole gesture: setRotate hit-tests it and ACTION_UP
     * compares it with the lift point to detect a tap.
     */
    private int btX, btY;
    /**
     * 0-3:移动上、下、左、右边，4:移动图片，5:放大缩小，6:整体移动
     */
    private int type = -1;
    /**
     * Centre-cross guide paths that onDraw draws across the whole view while an edge or a whole
     * entity is being dragged.
     */
    public Path pathTB = new Path(), pathLR = new Path();

    /**
     * Size of the selected or dragged entity's box, filled by setItem for the listener to read.
     */
    public int itemW, itemH;
    /**
     * Gaps between that box and the view's left, right, top and bottom borders, also filled by
     * setItem; itemL + itemW + itemR equals width.
     */
    public int itemL, itemR, itemT, itemB;

    public FreeTemplateView(Context context) {
        this(context, null);
    }

    public FreeTemplateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreeTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(AppApplication.getInstance().getResources().getColor(R.color.white));//设置画笔颜色;

        pictureFramePaint = new Paint();
        pictureFramePaint.setAntiAlias(true);
        pictureFramePaint.setStyle(Paint.Style.STROKE);
        pictureFramePaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.blue));//设置画笔颜色;
        pictureFramePaint.setStrokeWidth(4);

        paintLine = new Paint();
        paintLine.setAntiAlias(true);
        paintLine.setDither(true);
        paintLine.setStyle(Paint.Style.STROKE);
        paintLine.setStrokeWidth(2);//设置画笔宽度;
        paintLine.setColor(AppApplication.getInstance().getResources().getColor(R.color.OrangeRed));//设置画笔颜色;

        // Keeps the view at least 20dp wide when the layout would otherwise give it no width.
        this.setMinimumWidth(CommonUtils.dip2px(20));

    }

    /**
     * Scratch holder for the rectangle setStyle is laying out. A new RectF is made for every
     * entity, so the entries in indentList are distinct objects.
     */
    private RectF rectF = new RectF();

    /**
     * 设置图片边框
     */
    public void drawFrame(Canvas canvas, RectF rectF) {
        // Draws the selection frame: the full outline plus a 6px-thick handle bar centred on each
        // side. The bars cover the middle half of each side, matching the edge hit zones in
        // setRotate.
        int left = (int) rectF.left;
        int top = (int) rectF.top;
        int right = (int) rectF.right;
        int bottom = (int) rectF.bottom;
        // Quarter of the box size, so each handle spans from one quarter to three quarters of its
        // side; for a box from x=0 to x=200 the top and bottom bars run from 50 to 150.
        int w = (right - left) / 4;
        int h = (bottom - top) / 4;
        canvas.save();
        canvas.drawRoundRect(new RectF(left, top, right, bottom), 0, 0, pictureFramePaint);
        canvas.drawRoundRect(new RectF(left - 3, top + h, left + 3, bottom - h), 5, 5, pictureFramePaint);
        canvas.drawRoundRect(new RectF(left + w, top - 3, right - w, top + 3), 5, 5, pictureFramePaint);
        canvas.drawRoundRect(new RectF(right - 3, top + h, right + 3, bottom - h), 5, 5, pictureFramePaint);
        canvas.drawRoundRect(new RectF(left + w, bottom - 3, right - w, bottom + 3), 5, 5, pictureFramePaint);
        canvas.restore();
    }

    public float getSpacing(MotionEvent event) {
        // Straight-line distance between the first two pointers, used as the pinch measure. The
        // event must carry at least two pointers for index 1 to exist.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Composites the per-entity layers in list order at the origin; each layer already holds
        // its entity at its final position, so no offset is needed here.
        for (int i = 0; i < scaleBitmapList.size(); i++) {
            if (scaleBitmapList.get(i) != null) {
                canvas.save();
                canvas.drawBitmap(scaleBitmapList.get(i), 0, 0, paint);
                canvas.restore();

            }
        }
        // Draws the centre cross only while an edge (0-3) or a whole entity (6) is being dragged,
        // as an alignment aid against the view's middle.
        if ( type == 0 || type == 1 || type == 2 || type == 3 || type == 6) {//绘制辅助线
            pathTB.moveTo(width / 2.0F, 0);
            pathTB.lineTo(width / 2.0F, height);
            canvas.save();
            canvas.drawPath(pathTB, paintLine);
            canvas.restore();
            pathLR.moveTo(0, height / 2.0F);
            pathLR.lineTo(width, height / 2.0F);
            canvas.save();
            canvas.drawPath(pathLR, paintLine);
            canvas.restore();
        }

    }

    public float spacing;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 主点按下
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Records where the gesture began, as the tap and hit-test point and as the start
                // of move deltas.
                btX = (int) event.getX();
                btY = (int) event.getY();
                actionY = event.getY();
                actionX = event.getX();
                // Must run on ACTION_DOWN so that type (and externalPosition when nothing is
                // selected) is decided before the first ACTION_MOVE reads them.
                setRotate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //手指抬起
                externalPosition = -1;
                // After a pinch, type stays 5 and no tap test is made; the next ACTION_DOWN resets
                // type through setRotate.
                if (type != 5) {
                    type = -1;
                    // A tap is a lift within 4px of the down point on both axes. The hit test then
                    // uses the down point, not the lift point.
                    int Rx = (int) event.getX();
                    int Ry = (int) event.getY();
                    //判断是否点击
                    if (btX - Rx < 5 && btY - Ry < 5 && btX - Rx > -5 && btY - Ry > -5) {
                        //判断点击的是哪张图片
                        for (int i = indentList.size() - 1; i >= 0; i--) {

                            //判断按下的点在哪个矩形区域
                            if (indentList.get(i).contains(btX, btY)) {
                                // Tapping the selected entity again clears the selection. The
                                // selected entity sits at the end of the list, so the loop, which
                                // starts from the end, reaches it first.
                                if (position == i) {
                                    position = -1;
                                } else {
                                    position = i;
                                    // Brings the tapped entity to the top by bubbling it to the
                                    // end. Example: [A,B,C] with A tapped at i=0: swap(0,1) gives
                                    // [B,A,C], swap(1,2) gives [B,C,A], and position becomes 2.
                                    if (i != freeTemplateList.size() - 1) {
                                        for (int j = position; j < freeTemplateList.size() - 1; j++) {
                                            Collections.swap(freeTemplateList, j, j + 1);
                                        }
                                        position = freeTemplateList.size() - 1;
                                    }
                                }
                                break;
                            } else {
                                // Every rectangle above the hit one, or all of them on a tap into
                                // empty space, clears the selection first, so an empty-space tap
                                // ends with nothing selected.
                                position = -1;
                            }
                        }
                    }
                }
                // Rebuilt on every lift so that guides disappear and the new selection frame and
                // order show.
                setTemplateBitmap();
                break;
            case MotionEvent.ACTION_MOVE:
                switch (type) {
                    //移动全图
                    case 6:
                        // Whole-entity drag: deviation takes the finger delta, then is clamped so
                        // the box stays inside the view. The box's left edge
                        // startX+indentLeft+deviationX stays at 0 or more, and its right edge
                        // stays at width or less.
                        if (externalPosition != -1) {
                            freeTemplateList.get(externalPosition).deviationX += (int) (event.getX() - actionX);
                            freeTemplateList.get(externalPosition).deviationY += (int) (event.getY() - actionY);
                            actionX = event.getX();
                            actionY = event.getY();
                            FreeTemplateEntity entity = freeTemplateList.get(externalPosition);
                            // Example: startX=100 and indentLeft=-20 give a lower bound of -80, so
                            // the box's left edge can reach 0 but not go past it.
                            if (freeTemplateList.get(externalPosition).deviationX < -(entity.startX + entity.indentLeft)) {//左
                                freeTemplateList.get(externalPosition).deviationX = -(entity.startX + entity.indentLeft);
                            }
                            if (freeTemplateList.get(externalPosition).deviationX > width - (entity.startX + entity.width + entity.indentRight)) {//右
                                freeTemplateList.get(externalPosition).deviationX = width - (entity.startX + entity.width + entity.indentRight);
                            }
                            if (freeTemplateList.get(externalPosition).deviationY < -(entity.startY + entity.indentTop)) {//上
                                freeTemplateList.get(externalPosition).deviationY = -(entity.startY + entity.indentTop);
                            }
                            if (freeTemplateList.get(externalPosition).deviationY > height - (entity.startY + entity.height + entity.indentBottom)) {//下
                                freeTemplateList.get(externalPosition).deviationY = height - (entity.startY + entity.height + entity.indentBottom);
                            }
                        }
                        break;
                    //放大缩小
                    case 5:
                        // Pinch zoom of the selected photo: scale is multiplied by the ratio of
                        // the current finger distance to the previous one, and that distance is
                        // stored for the next step. Example: scale 1.5 and a distance going from
                        // 200 to 240 give 1.8.
                        if (position != -1) {
                            try {
                                freeTemplateList.get(position).scale = freeTemplateList.get(position).scale * getSpacing(event) / spacing;
                                spacing = getSpacing(event);
                                // Zoom stays between 1, where the image just covers the box, and 3
                                // times that.
                                if (freeTemplateList.get(position).scale > 3) {
                                    freeTemplateList.get(position).scale = 3;
                                } else if (freeTemplateList.get(position).scale < 1) {
                                    freeTemplateList.get(position).scale = 1;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    //移动四边
                    case 0:
                        // Top-edge drag moves indentTop by the vertical delta. The clamp keeps the
                        // top edge startY+indentTop+deviationY at 0 or more, and keeps the box
                        // height+indentBottom-indentTop at least 5dp.
                        if (position != -1) {
                            FreeTemplateEntity entityt = freeTemplateList.get(position);
                            entityt.indentTop += event.getY() - actionY;
                            actionY = event.getY();
                            // Example: startY=100 and deviationY=-20 make the lower bound -80,
                            // which puts the top edge exactly at the view's top.
                            if (freeTemplateList.get(position).indentTop < -(freeTemplateList.get(position).startY + freeTemplateList.get(position).deviationY)) {
                                freeTemplateList.get(position).indentTop = -(freeTemplateList.get(position).startY + freeTemplateList.get(position).deviationY);
                            } else if (freeTemplateList.get(position).indentTop > freeTemplateList.get(position).height + freeTemplateList.get(position).indentBottom - CommonUtils.dip2px(5)) {
                                freeTemplateList.get(position).indentTop = freeTemplateList.get(position).height + freeTemplateList.get(position).indentBottom - CommonUtils.dip2px(5);
                            }
                        }
                        break;
                    case 1:
                        if (position != -1) {
                            FreeTemplateEntity entityb = freeTemplateList.get(position);
                            // Bottom-edge drag: the upper bound keeps the bottom edge
                            // startY+height+indentBottom+deviationY within the view height, and
                            // the lower bound keeps the box at least 5dp tall.
                            entityb.indentBottom += event.getY() - actionY;
                            actionY = event.getY();
                            if (freeTemplateList.get(position).indentBottom > height - (freeTemplateList.get(position).startY + freeTemplateList.get(position).height + freeTemplateList.get(position).deviationY)) {
                                freeTemplateList.get(position).indentBottom = height - (freeTemplateList.get(position).startY + freeTemplateList.get(position).height + freeTemplateList.get(position).deviationY);
                            } else if (freeTemplateList.get(position).indentBottom < -(freeTemplateList.get(position).height - freeTemplateList.get(position).indentTop - CommonUtils.dip2px(5))) {
                                freeTemplateList.get(position).indentBottom = -(freeTemplateList.get(position).height - freeTemplateList.get(position).indentTop - CommonUtils.dip2px(5));
                            }
                        }
                        break;
                    case 2:
                        if (position != -1) {
                            FreeTemplateEntity entityl = freeTemplateList.get(position);
                            // Left-edge drag, the horizontal mirror of the top-edge case: the left
                            // edge stays at 0 or more and the box stays at least 5dp wide.
                            entityl.indentLeft += event.getX() - actionX;
                            actionX = event.getX();
                            if (freeTemplateList.get(position).indentLeft < -(freeTemplateList.get(position).startX + freeTemplateList.get(position).deviationX)) {
                                freeTemplateList.get(position).indentLeft = -(freeTemplateList.get(position).startX + freeTemplateList.get(position).deviationX);
                            } else if (freeTemplateList.get(position).indentLeft > freeTemplateList.get(position).width + freeTemplateList.get(position).indentRight - CommonUtils.dip2px(5)) {
                                freeTemplateList.get(position).indentLeft = freeTemplateList.get(position).width + freeTemplateList.get(position).indentRight - CommonUtils.dip2px(5);
                            }
                        }
                        break;
                    case 3:
                        if (position != -1) {
                            FreeTemplateEntity entityr = freeTemplateList.get(position);
                            // Right-edge drag, the mirror of the bottom-edge case: the right edge
                            // stays within width and the box stays at least 5dp wide.
                            entityr.indentRight += event.getX() - actionX;
                            actionX = event.getX();
                            if (freeTemplateList.get(position).indentRight > width - (freeTemplateList.get(position).startX + freeTemplateList.get(position).width + freeTemplateList.get(position).deviationX)) {
                                freeTemplateList.get(position).indentRight = width - (freeTemplateList.get(position).startX + freeTemplateList.get(position).width + freeTemplateList.get(position).deviationX);
                            } else if (freeTemplateList.get(position).indentRight < -(freeTemplateList.get(position).width - freeTemplateList.get(position).indentLeft - CommonUtils.dip2px(5))) {
                                freeTemplateList.get(position).indentRight = -(freeTemplateList.get(position).width - freeTemplateList.get(position).indentLeft - CommonUtils.dip2px(5));
                            }
                        }
                        break;
                    case 4:
                        if (position != -1) {
                            // Panning inside the box applies only to photo entities (entity type
                            // 0), which own imgBitmap; other types ignore the drag.
                            if (freeTemplateList.get(position).type == 0) {
                                FreeTemplateEntity entity = freeTemplateList.get(position);
                                // The finger delta is divided by the user zoom before being
                                // stored, so the same finger travel moves the picture less when it
                                // is zoomed in.
                                freeTemplateList.get(position).alreadySlipX += (event.getX() - actionX) / entity.scale;
                                freeTemplateList.get(position).alreadySlipY += (event.getY() - actionY) / entity.scale;
                                actionY = event.getY();
                                actionX = event.getX();

                                // Box size multiplied by the user zoom, the target the picture
                                // must cover, computed the same way as in setCanvas.
                                int moveLineW = (int) ((entity.width + entity.indentRight - entity.indentLeft) * entity.scale);
                                int moveLineH = (int) ((entity.height + entity.indentBottom - entity.indentTop) * entity.scale);

                                int bW, bH;//图片缩放后的大小
                                // Cross-multiplied aspect test: if the image is relatively taller
                                // than the target, width fits and height overflows. Example: image
                                // 1000x2000 and target 200x100 give 400000 > 100000, so bW=200 and
                                // bH=400.
                                if (entity.imgBitmap.getHeight() * moveLineW > entity.imgBitmap.getWidth() * moveLineH) {
                                    bW = moveLineW;
                                    bH = entity.imgBitmap.getHeight() * moveLineW / entity.imgBitmap.getWidth();
                                } else {
                                    bW = entity.imgBitmap.getWidth() * moveLineH / entity.imgBitmap.getHeight();
                                    bH = moveLineH;
                                }

                                // Limits the slip to half of the overflow on each axis, so the
                                // picture cannot be dragged past the box edge. With bW=400 and a
                                // box 200 wide, alreadySlipX stays within ±100.
                                if (freeTemplateList.get(position).alreadySlipX > (bW - (entity.width - entity.indentLeft + entity.indentRight)) / 2.0F) {
                                    freeTemplateList.get(position).alreadySlipX = (bW - (entity.width - entity.indentLeft + entity.indentRight)) / 2;
                                } else if (freeTemplateList.get(position).alreadySlipX < -(bW - (entity.width - entity.indentLeft + entity.indentRight)) / 2.0F) {
                                    freeTemplateList.get(position).alreadySlipX = -(bW - (entity.width - entity.indentLeft + entity.indentRight)) / 2;
                                }
                                if (freeTemplateList.get(position).alreadySlipY > (bH - (entity.height - entity.indentTop + entity.indentBottom)) / 2.0F) {
                                    freeTemplateList.get(position).alreadySlipY = (bH - (entity.height - entity.indentTop + entity.indentBottom)) / 2;
                                } else if (freeTemplateList.get(position).alreadySlipY < -(bH - (entity.height - entity.indentTop + entity.indentBottom)) / 2.0F) {
                                    freeTemplateList.get(position).alreadySlipY = -(bH - (entity.height - entity.indentTop + entity.indentBottom)) / 2;
                                }
                            }
                        }
                        break;
                }
                // Every move step rebuilds all layers, so the new geometry shows right away.
                setTemplateBitmap();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches to pinch mode and records the starting finger distance
                // that the zoom ratio is measured against.
                type = 5;
                spacing = getSpacing(event);
                break;
        }
        return true;
    }

    /**
     * Must be set before any rebuild of a non-empty list, because setItem calls the listener
     * without a null check.
     */
    public void setClickListener(OnMenuClickListener listener) {
        mListener = listener;
    }

    public OnMenuClickListener mListener;

    /**
     * Receives a call after every entity layer is drawn; at that moment the item* fields describe
     * the selected or dragged entity.
     */
    public interface OnMenuClickListener {
        /**
         * 选中项位置或尺寸更新后的回调
         */
        void onLTRB();
    }

    /**
     * 计算是哪个点触发滑动
     */
    public void setRotate() {
        // Decides the gesture from the down point. With no selection it looks for an entity to
        // drag whole. With a selection, the first matching zone of the selected box wins: 30dp
        // bands over the middle half of the top, bottom, left and right sides give types 0-3, the
        // inner area gives 4, and anything else gives -1.
        int L, R, T, B;//左、右、上、下
        if (position == -1) {
            //全图滑动
            type = 6;
            // Cleared first so that a down outside every entity leaves type 6 with nothing to
            // move.
            externalPosition = -1;
            for (int i = freeTemplateList.size() - 1; i >= 0; i--) {
                L = freeTemplateList.get(i).startX + freeTemplateList.get(i).indentLeft + freeTemplateList.get(i).deviationX;
                R = freeTemplateList.get(i).startX + freeTemplateList.get(i).indentRight + freeTemplateList.get(i).width + freeTemplateList.get(i).deviationX;
                T = freeTemplateList.get(i).startY + freeTemplateList.get(i).indentTop + freeTemplateList.get(i).deviationY;
                B = freeTemplateList.get(i).startY + freeTemplateList.get(i).indentBottom + freeTemplateList.get(i).height + freeTemplateList.get(i).deviationY;
                // Checked from the end of the list, so the topmost entity under the finger wins;
                // this is the same box formula setStyle uses.
                if (new RectF(L, T, R, B).contains(btX, btY)) {
                    externalPosition = i;
                    // Moves the touched entity to the top, as the tap selection does, and rebuilds
                    // at once so indentList and the layers match the new order before ACTION_MOVE.
                    if (externalPosition != freeTemplateList.size() - 1) {
                        for (int j = externalPosition; j < freeTemplateList.size() - 1; j++) {
                            Collections.swap(freeTemplateList, j, j + 1);
                        }
                        externalPosition = freeTemplateList.size() - 1;
                    }
                    setTemplateBitmap();
                    break;
                }
            }
        } else {
            //四边单独滑动
            L = freeTemplateList.get(position).startX + freeTemplateList.get(position).indentLeft + freeTemplateList.get(position).deviationX;
            R = freeTemplateList.get(position).startX + freeTemplateList.get(position).indentRight + freeTemplateList.get(position).width + freeTemplateList.get(position).deviationX;
            T = freeTemplateList.get(position).startY + freeTemplateList.get(position).indentTop + freeTemplateList.get(position).deviationY;
            B = freeTemplateList.get(position).startY + freeTemplateList.get(position).indentBottom + freeTemplateList.get(position).height + freeTemplateList.get(position).deviationY;
            // Width of the grab bands inside each edge. Where bands overlap on a small box, the
            // earlier checks (top, bottom, left, right) take priority.
            int distanceW = CommonUtils.dip2px(30);
            // Top band: from T to T+30dp vertically, and between one quarter and three quarters of
            // the box width horizontally, which is where drawFrame puts the handle.
            if (btY >= T && btY <= distanceW + T && btX >= L + (R - L) / 4 && btX <= L + (R - L) * 3 / 4.0f) {
                type = 0;
                return;
            }
            if (btY >= B - distanceW && btY <= B && btX >= L + (R - L) / 4 && btX <= L + (R - L) * 3 / 4) {
                type = 1;
                return;
            }
            if (btX >= L && btX <= L + distanceW && btY >= T + (B - T) / 4 && btY <= T + (B - T) * 3 / 4.0f) {
                type = 2;
                return;
            }
            if (btX >= R - distanceW && btX <= R && btY >= T + (B - T) / 4 && btY <= T + (B - T) * 3 / 4) {
                type = 3;
                return;
            }
            // Strictly inside all four bands means panning the picture. A down in a corner outside
            // every middle-half band gives -1, and moves then do nothing.
            if (btY > T + distanceW && btY < B - distanceW && btX > L + distanceW && btX < R - distanceW) {
                type = 4;
            } else {
                type = -1;
            }
        }
    }

    /**
     * 绘制块
     */
    public void setCanvas(RectF rectF, int index) {
        // Draws entity index into its own layer within rectF, then adds guides and the selection
        // frame and refreshes the item metrics. A new Paint is made per call, so the SRC_IN mode
        // set for photos does not reach the other paints.
        FreeTemplateEntity entity = freeTemplateList.get(index);
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setDither(true);
        p.setColor(entity.colour);//设置画笔颜色;
        int bW, bH;//图片缩放后的大小
        int slipX, slipY;//移动后的坐标
        int dX, dY;//图片X、Y坐标
        switch (entity.type) {
            case 0:
                // Photo layout: the box multiplied by the user zoom is the target, and the image
                // is fitted to cover it while keeping its aspect ratio; moveW/moveH is the
                // unzoomed box.
                int moveLineW = (int) ((entity.width + entity.indentRight - entity.indentLeft) * entity.scale);
                int moveLineH = (int) ((entity.height + entity.indentBottom - entity.indentTop) * entity.scale);
                int moveW = entity.width + entity.indentRight - entity.indentLeft;
                int moveH = entity.height + entity.indentBottom - entity.indentTop;
                float scale;
                // Same cover test as in the pan handler. The chosen scale maps image pixels to
                // screen pixels: with the 1000x2000 image and 200x100 target, scale = 200/1000 =
                // 0.2.
                if (entity.imgBitmap.getHeight() * moveLineW > entity.imgBitmap.getWidth() * moveLineH) {
                    bW = moveLineW;
                    bH = entity.imgBitmap.getHeight() * moveLineW / entity.imgBitmap.getWidth();
                    scale = bW / (float) entity.imgBitmap.getWidth();
                } else {
                    bW = entity.imgBitmap.getWidth() * moveLineH / entity.imgBitmap.getHeight();
                    bH = moveLineH;
                    scale = bH / (float) entity.imgBitmap.getHeight();
                }
                // The stored slip is converted to screen pixels with the cover scale and clamped
                // again to half the overflow, so a slip stored at a higher zoom cannot reveal
                // empty space after zooming out.
                slipY = (int) (entity.alreadySlipY * scale);
                slipX = (int) (entity.alreadySlipX * scale);
                //判断图片是否已经溢出移动区域
                if (slipX > (bW - (entity.width - entity.indentLeft + entity.indentRight)) / 2) {
                    slipX = (bW - (entity.width - entity.indentLeft + entity.indentRight)) / 2;
                } else if (slipX < -(bW - (entity.width - entity.indentLeft + entity.indentRight)) / 2) {
                    slipX = -(bW - (entity.width - entity.indentLeft + entity.indentRight)) / 2;
                }
                if (slipY > (bH - (entity.height - entity.indentTop + entity.indentBottom)) / 2) {
                    slipY = (bH - (entity.height - entity.indentTop + entity.indentBottom)) / 2;
                } else if (slipY < -(bH - (entity.height - entity.indentTop + entity.indentBottom)) / 2) {
                    slipY = -(bH - (entity.height - entity.indentTop + entity.indentBottom)) / 2;
                }
                //图片绘制位置
                dX = ((moveW - entity.imgBitmap.getWidth()) / 2) + entity.startX + entity.indentLeft + entity.deviationX;
                // dX/dY place the unscaled image so that its centre sits on the box centre; the
                // canvas scale below, taken about that same centre, then grows it to the bW x bH
                // cover size.
                dY = ((moveH - entity.imgBitmap.getHeight()) / 2) + entity.startY + entity.indentTop + entity.deviationY;

                scaleCanvasList.get(index).save();
                // Paints the rounded box in the entity colour as a mask. The layer is otherwise
                // transparent, so the SRC_IN bitmap draw keeps image pixels only where this mask
                // was painted.
                scaleCanvasList.get(index).drawRoundRect(rectF, entity.fillet, entity.fillet, p);
                // Each entity has its own layer so that this compositing sees only its own mask
                // and not the pixels of other entities.
                p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));//只显示与圆角矩形相交部分的图片
                //按滑动距离平移画布
                scaleCanvasList.get(index).translate(slipX, slipY);
                // The extra 0.01 draws the image about 1% beyond the computed cover size, so
                // truncation of bW and bH to int cannot leave an unpainted edge inside the mask.
                scaleCanvasList.get(index).scale(scale+0.01f, scale+0.01f, rectF.right / 2 + rectF.left / 2, rectF.bottom / 2 + rectF.top / 2);
                scaleCanvasList.get(index).drawBitmap(entity.imgBitmap, dX, dY, p);
                scaleCanvasList.get(index).restore();
                break;
            case 1:
                // Rectangle entity: filled by default, or an outline frameW wide when isFrame is
                // set.
                if (entity.isFrame) {
                    p.setStyle(Paint.Style.STROKE);
                    p.setStrokeWidth(entity.frameW);
                }
                scaleCanvasList.get(index).save();
                // Inset by half the stroke width so a thick outline stays inside the box instead
                // of spilling past its edges.
                RectF r = new RectF(rectF.left + entity.frameW / 2.0F, rectF.top + entity.frameW / 2.0F, rectF.right - entity.frameW / 2.0F, rectF.bottom - entity.frameW / 2.0F);
                scaleCanvasList.get(index).drawRoundRect(r, entity.fillet, entity.fillet, p);
                scaleCanvasList.get(index).restore();
                break;
            case 2:
                if (entity.isFrame) {
                    p.setStyle(Paint.Style.STROKE);
                    p.setStrokeWidth(entity.frameW);
                }
                scaleCanvasList.get(index).save();
                // Oval entity fills or outlines the ellipse inscribed in the box, with the same
                // stroke rule as the rectangle; there is no inset here.
                scaleCanvasList.get(index).drawOval(rectF, p);
                scaleCanvasList.get(index).restore();
                break;
            //左竖线+上横线
            case 3:
                // Types 3-6 draw an open two-sided corner stroke frameW wide along the named pair
                // of box edges.
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(entity.frameW);
                Path pa0 = new Path();
                pa0.moveTo(rectF.left, rectF.bottom);
                pa0.lineTo(rectF.left, rectF.top);
                pa0.lineTo(rectF.right, rectF.top);
                scaleCanvasList.get(index).save();
                scaleCanvasList.get(index).drawPath(pa0, p);
                scaleCanvasList.get(index).restore();
                break;
            //上横线+右竖线
            case 4:
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(entity.frameW);
                Path pa1 = new Path();
                pa1.moveTo(rectF.left, rectF.top);
                pa1.lineTo(rectF.right, rectF.top);
                pa1.lineTo(rectF.right, rectF.bottom);
                scaleCanvasList.get(index).save();
                scaleCanvasList.get(index).drawPath(pa1, p);
                scaleCanvasList.get(index).restore();
                break;
            //左竖线+下横线
            case 5:
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(entity.frameW);
                Path pa2 = new Path();
                pa2.moveTo(rectF.left, rectF.top);
                pa2.lineTo(rectF.left, rectF.bottom);
                pa2.lineTo(rectF.right, rectF.bottom);
                scaleCanvasList.get(index).save();
                scaleCanvasList.get(index).drawPath(pa2, p);
                scaleCanvasList.get(index).restore();
                break;
            //右竖线+下横线
            case 6:
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(entity.frameW);
                Path pa3 = new Path();
                pa3.moveTo(rectF.right, rectF.top);
                pa3.lineTo(rectF.right, rectF.bottom);
                pa3.lineTo(rectF.left, rectF.bottom);
                scaleCanvasList.get(index).save();
                scaleCanvasList.get(index).drawPath(pa3, p);
                scaleCanvasList.get(index).restore();
                break;
        }
        //全部图类
        if (type == 6 && externalPosition == index && externalPosition != -1) {
            // While an unselected entity is dragged whole, all four of its edges get full-length
            // guides. For the selected entity, only the edge being dragged gets one (type 2 left,
            // 0 top, 3 right, 1 bottom); other gesture types pass all false and draw no guide.
            setSideLine(rectF, true, true, true, true, index);
        } else if (position == index && position != -1) {
            //四边单独滑动
            setSideLine(rectF, type == 2, type == 0, type == 3, type == 1, index);

        }
        if (position == index && position != -1) {
            // The selection frame is drawn last so it sits above the entity's own content in its
            // layer.
            drawFrame(scaleCanvasList.get(index), rectF);
        }
        // Runs once per entity in every rebuild, so the listener is called as many times as there
        // are entities.
        setItem();
    }

    /**
     * 设置模板
     */
    public void setFreeTemplateList(ArrayList<FreeTemplateEntity> freeTemplateList) {
        // Replaces the displayed list without changing width and height, so it relies on an
        // earlier setHeightS for a usable canvas size.
        this.freeTemplateList = freeTemplateList;
        setTemplateBitmap();
    }

    /**
     * 设置模板
     */
    public void setHeightS(ArrayList<FreeTemplateEntity> freeTemplateList, int w, int h) {
        // Sets the canvas size and the list together, then draws; this is the call that makes
        // width and height positive for the layer bitmaps.
        width = w;
        height = h;
        this.freeTemplateList = freeTemplateList;
        setTemplateBitmap();
    }

    /**
     * 设置需要绘制的模板
     */
    public void setTemplateBitmap() {
        // Full rebuild: old layers are dropped and one view-sized layer is created per entity,
        // then all of them are redrawn. With an empty list no bitmap is made and nothing is drawn.
        scaleBitmapList.clear();
        scaleCanvasList.clear();
        for (int i = 0; i < freeTemplateList.size(); i++) {
            // Bitmap.createBitmap rejects a zero size, so width and height must be positive here
            // whenever the list is not empty.
            scaleBitmapList.add(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
            scaleCanvasList.add(new Canvas(scaleBitmapList.get(i)));
        }
        // Layers must exist before setStyle because setCanvas draws through scaleCanvasList by
        // index.
        setStyle();
        invalidate();

    }

    /**
     * 设置样式
     */
    public void setStyle() {
        // Recomputes every box, stores it for tap hit-testing and draws the entity into its layer,
        // keeping indentList, the layers and freeTemplateList index-aligned.
        indentList.clear();
        int k = 0;
        for (FreeTemplateEntity entity : freeTemplateList) {
            // The box formula shared with setRotate and setItem: start plus indent on the near
            // side and start, size and indent on the far side, all shifted by deviation.
            rectF = new RectF(entity.startX + entity.indentLeft + entity.deviationX, entity.startY + entity.indentTop + entity.deviationY, entity.startX + entity.width + entity.indentRight + entity.deviationX, entity.startY + entity.height + entity.indentBottom + entity.deviationY);
            indentList.add(rectF);
            setCanvas(rectF, k);
            k++;
        }
    }

    /**
     * 删除一个元素
     */
    public void setCloseItem() {
        // Removes the selected entity and clears the selection; with nothing selected it does
        // nothing and skips the redraw.
        if (position != -1) {
            freeTemplateList.remove(position);
            position = -1;
            setTemplateBitmap();
        }
    }

    /**
     * 设置4边的增删
     */
    public void setIndentLT(int b, int i) {
        // Moves the selected box's top or left edge by i pixels: b=0 moves the top up, 1 moves the
        // left edge outward, 2 moves it inward, and 3 moves the top down. The same clamps as the
        // drag keep the edge in view and the box at least 5dp; an unknown b or no selection just
        // redraws.
        switch (b) {
            case 0:
                if (position != -1) {
                    freeTemplateList.get(position).indentTop -= i;
                    // Example: startY=50, deviationY=0 and i=80 from indentTop 0 gives -80, which
                    // is raised to -50 so the top edge stops at the view's top.
                    if (freeTemplateList.get(position).indentTop < -(freeTemplateList.get(position).startY + freeTemplateList.get(position).deviationY)) {
                        freeTemplateList.get(position).indentTop = -(freeTemplateList.get(position).startY + freeTemplateList.get(position).deviationY);
                    } else if (freeTemplateList.get(position).indentTop > freeTemplateList.get(position).height + freeTemplateList.get(position).indentBottom - CommonUtils.dip2px(5)) {
                        freeTemplateList.get(position).indentTop = freeTemplateList.get(position).height + freeTemplateList.get(position).indentBottom - CommonUtils.dip2px(5);
                    }
                }
                break;
            case 1:
                if (position != -1) {
                    freeTemplateList.get(position).indentLeft -= i;
                    if (freeTemplateList.get(position).indentLeft < -(freeTemplateList.get(position).startX + freeTemplateList.get(position).deviationX)) {
                        freeTemplateList.get(position).indentLeft = -(freeTemplateList.get(position).startX + freeTemplateList.get(position).deviationX);
                    } else if (freeTemplateList.get(position).indentLeft > freeTemplateList.get(position).width + freeTemplateList.get(position).indentRight - CommonUtils.dip2px(5)) {
                        freeTemplateList.get(position).indentLeft = freeTemplateList.get(position).width + freeTemplateList.get(position).indentRight - CommonUtils.dip2px(5);
                    }
                }
                break;
            case 2:
                if (position != -1) {
                    freeTemplateList.get(position).indentLeft += i;
                    if (freeTemplateList.get(position).indentLeft < -(freeTemplateList.get(position).startX + freeTemplateList.get(position).deviationX)) {
                        freeTemplateList.get(position).indentLeft = -(freeTemplateList.get(position).startX + freeTemplateList.get(position).deviationX);
                    } else if (freeTemplateList.get(position).indentLeft > freeTemplateList.get(position).width + freeTemplateList.get(position).indentRight - CommonUtils.dip2px(5)) {
                        freeTemplateList.get(position).indentLeft = freeTemplateList.get(position).width + freeTemplateList.get(position).indentRight - CommonUtils.dip2px(5);
                    }
                }
                break;
            case 3:
                if (position != -1) {
                    freeTemplateList.get(position).indentTop += i;
                    if (freeTemplateList.get(position).indentTop < -(freeTemplateList.get(position).startY + freeTemplateList.get(position).deviationY)) {
                        freeTemplateList.get(position).indentTop = -(freeTemplateList.get(position).startY + freeTemplateList.get(position).deviationY);
                    } else if (freeTemplateList.get(position).indentTop > freeTemplateList.get(position).height + freeTemplateList.get(position).indentBottom - CommonUtils.dip2px(5)) {
                        freeTemplateList.get(position).indentTop = freeTemplateList.get(position).height + freeTemplateList.get(position).indentBottom - CommonUtils.dip2px(5);
                    }
                }
                break;
        }
        setTemplateBitmap();
    }

    public void setIndentRB(int b, int i) {
        // Bottom/right counterpart: b=0 moves the bottom up, 1 moves the right edge inward, 2
        // moves it outward, and 3 moves the bottom down, each by i pixels and with the drag
        // clamps.
        switch (b) {
            case 0:
                if (position != -1) {
                    freeTemplateList.get(position).indentBottom -= i;
                    if (freeTemplateList.get(position).indentBottom > height - (freeTemplateList.get(position).startY + freeTemplateList.get(position).height + freeTemplateList.get(position).deviationY)) {
                        freeTemplateList.get(position).indentBottom = height - (freeTemplateList.get(position).startY + freeTemplateList.get(position).height + freeTemplateList.get(position).deviationY);
                    } else if (freeTemplateList.get(position).indentBottom < -(freeTemplateList.get(position).height - freeTemplateList.get(position).indentTop - CommonUtils.dip2px(5))) {
                        freeTemplateList.get(position).indentBottom = -(freeTemplateList.get(position).height - freeTemplateList.get(position).indentTop - CommonUtils.dip2px(5));
                    }
                }
                break;
            case 1:
                if (position != -1) {
                    freeTemplateList.get(position).indentRight -= i;
                    if (freeTemplateList.get(position).indentRight > width - (freeTemplateList.get(position).startX + freeTemplateList.get(position).width + freeTemplateList.get(position).deviationX)) {
                        freeTemplateList.get(position).indentRight = width - (freeTemplateList.get(position).startX + freeTemplateList.get(position).width + freeTemplateList.get(position).deviationX);
                    } else if (freeTemplateList.get(position).indentRight < -(freeTemplateList.get(position).width - freeTemplateList.get(position).indentLeft - CommonUtils.dip2px(5))) {
                        freeTemplateList.get(position).indentRight = -(freeTemplateList.get(position).width - freeTemplateList.get(position).indentLeft - CommonUtils.dip2px(5));
                    }
                }
                break;
            case 2:
                if (position != -1) {
                    freeTemplateList.get(position).indentRight += i;
                    if (freeTemplateList.get(position).indentRight > width - (freeTemplateList.get(position).startX + freeTemplateList.get(position).width + freeTemplateList.get(position).deviationX)) {
                        freeTemplateList.get(position).indentRight = width - (freeTemplateList.get(position).startX + freeTemplateList.get(position).width + freeTemplateList.get(position).deviationX);
                    } else if (freeTemplateList.get(position).indentRight < -(freeTemplateList.get(position).width - freeTemplateList.get(position).indentLeft - CommonUtils.dip2px(5))) {
                        freeTemplateList.get(position).indentRight = -(freeTemplateList.get(position).width - freeTemplateList.get(position).indentLeft - CommonUtils.dip2px(5));
                    }
                }
                break;
            case 3:
                if (position != -1) {
                    freeTemplateList.get(position).indentBottom += i;
                    if (freeTemplateList.get(position).indentBottom > height - (freeTemplateList.get(position).startY + freeTemplateList.get(position).height + freeTemplateList.get(position).deviationY)) {
                        freeTemplateList.get(position).indentBottom = height - (freeTemplateList.get(position).startY + freeTemplateList.get(position).height + freeTemplateList.get(position).deviationY);
                    } else if (freeTemplateList.get(position).indentBottom < -(freeTemplateList.get(position).height - freeTemplateList.get(position).indentTop - CommonUtils.dip2px(5))) {
                        freeTemplateList.get(position).indentBottom = -(freeTemplateList.get(position).height - freeTemplateList.get(position).indentTop - CommonUtils.dip2px(5));
                    }
                }
                break;
        }
        setTemplateBitmap();
    }

    /**
     * 设置选中图的上下左右的移动
     */
    public void setLTRBMove(int b, int i) {

        // Nudges the whole selected box by i pixels: b=0 up, 1 left, 2 right, 3 down. Deviation is
        // clamped so the box stays fully in the view, and nothing is redrawn when no entity is
        // selected.
        if (position != -1) {
            FreeTemplateEntity entity = freeTemplateList.get(position);
            switch (b) {
                case 0:
                    freeTemplateList.get(position).deviationY -= i;
                    // The lower bound puts the top edge at 0 and the upper bound puts the bottom
                    // edge at height; both checks run, so when the box is taller than the view the
                    // upper bound wins.
                    if (freeTemplateList.get(position).deviationY < -(entity.startY + entity.indentTop)) {
                        freeTemplateList.get(position).deviationY = -(entity.startY + entity.indentTop);
                    }
                    if (freeTemplateList.get(position).deviationY > height - (entity.startY + entity.height + entity.indentBottom)) {
                        freeTemplateList.get(position).deviationY = height - (entity.startY + entity.height + entity.indentBottom);
                    }
                    break;
                case 1:
                    freeTemplateList.get(position).deviationX -= i;
                    if (freeTemplateList.get(position).deviationX < -(entity.startX + entity.indentLeft)) {//左
                        freeTemplateList.get(position).deviationX = -(entity.startX + entity.indentLeft);
                    }
                    if (freeTemplateList.get(position).deviationX > width - (entity.startX + entity.width + entity.indentRight)) {//右
                        freeTemplateList.get(position).deviationX = width - (entity.startX + entity.width + entity.indentRight);
                    }
                    break;
                case 2:
                    freeTemplateList.get(position).deviationX += i;
                    if (freeTemplateList.get(position).deviationX < -(entity.startX + entity.indentLeft)) {//左
                        freeTemplateList.get(position).deviationX = -(entity.startX + entity.indentLeft);
                    }
                    if (freeTemplateList.get(position).deviationX > width - (entity.startX + entity.width + entity.indentRight)) {//右
                        freeTemplateList.get(position).deviationX = width - (entity.startX + entity.width + entity.indentRight);
                    }
                    break;
                case 3:
                    freeTemplateList.get(position).deviationY += i;
                    if (freeTemplateList.get(position).deviationY < -(entity.startY + entity.indentTop)) {//上
                        freeTemplateList.get(position).deviationY = -(entity.startY + entity.indentTop);
                    }
                    if (freeTemplateList.get(position).deviationY > height - (entity.startY + entity.height + entity.indentBottom)) {//下
                        freeTemplateList.get(position).deviationY = height - (entity.startY + entity.height + entity.indentBottom);
                    }
                    break;
            }
            setTemplateBitmap();
        }
    }

    /**
     * 设置辅助线
     *
     * @param rectF   矩形
     * @param isLeft  是否画左边
     * @param isTop   是否画上边
     * @param isRight 是否画右边
     * @param isDown  是否画下边
     */
    public void setSideLine(RectF rectF, boolean isLeft, boolean isTop, boolean isRight, boolean isDown, int index) {
        // Builds its own blue 2px paint so the dash effects set here do not change the shared
        // paints.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);//设置画笔宽度;
        paint.setColor(AppApplication.getInstance().getResources().getColor(R.color.blue));//设置画笔颜色;
        // Dash pattern of 8px on and 8px off for the edge guides.
        paint.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));
        if (isLeft) {//画左边
            Path path = new Path();
            // Edge guides run across the whole view through the box edge, so the edge can be
            // aligned with other content.
            path.moveTo(rectF.left, 0);
            path.lineTo(rectF.left, height);
            scaleCanvasList.get(index).save();
            scaleCanvasList.get(index).drawPath(path, paint);
            scaleCanvasList.get(index).restore();
        }
        if (isTop) {//画上边
            Path path = new Path();
            path.moveTo(0, rectF.top);
            path.lineTo(width, rectF.top);
            scaleCanvasList.get(index).save();
            scaleCanvasList.get(index).drawPath(path, paint);
            scaleCanvasList.get(index).restore();
        }
        if (isRight) {//画右边
            Path path = new Path();
            path.moveTo(rectF.right, 0);
            path.lineTo(rectF.right, height);
            scaleCanvasList.get(index).save();
            scaleCanvasList.get(index).drawPath(path, paint);
            scaleCanvasList.get(index).restore();
        }
        if (isDown) {//画下边
            Path path = new Path();
            path.moveTo(0, rectF.bottom);
            path.lineTo(width, rectF.bottom);
            scaleCanvasList.get(index).save();
            scaleCanvasList.get(index).drawPath(path, paint);
            scaleCanvasList.get(index).restore();
        }
        //画中横线
        if (isTop || isDown) {
            // An off interval of 0 makes the centre lines solid, setting them apart from the
            // dashed edge guides.
            paint.setPathEffect(new DashPathEffect(new float[]{8, 0}, 0));
            Path path = new Path();
            // Centre computed as the sum of halves, the midpoint of the box, so the line marks the
            // box's own middle and not the view's.
            path.moveTo(rectF.left, rectF.bottom / 2 + rectF.top / 2);
            path.lineTo(rectF.right, rectF.bottom / 2 + rectF.top / 2);
            scaleCanvasList.get(index).save();
            scaleCanvasList.get(index).drawPath(path, paint);
            scaleCanvasList.get(index).restore();
        }
        //画中竖线
        if (isLeft || isRight) {
            paint.setPathEffect(new DashPathEffect(new float[]{8, 0}, 0));
            Path path = new Path();
            path.moveTo(rectF.right / 2 + rectF.left / 2, rectF.top);
            path.lineTo(rectF.right / 2 + rectF.left / 2, rectF.bottom);
            scaleCanvasList.get(index).save();
            scaleCanvasList.get(index).drawPath(path, paint);
            scaleCanvasList.get(index).restore();
        }

    }

    /**
     * 设置item
     */
    public void setItem() {
        // Publishes the box metrics of the selected entity, or of the dragged one when nothing is
        // selected, and tells the listener. Example: width=1080, startX=100, entity width 300,
        // indentLeft=20, indentRight=0 and deviationX=0 give itemL=120, itemW=280 and itemR=680.
        if (position != -1) {
            FreeTemplateEntity entity = freeTemplateList.get(position);
            itemW = entity.width - entity.indentLeft + entity.indentRight;
            itemH = entity.height - entity.indentTop + entity.indentBottom;

            itemL = entity.startX + entity.indentLeft + entity.deviationX;
            itemR = width - (entity.startX + entity.width + entity.indentRight + entity.deviationX);

            itemT = entity.startY + entity.indentTop + entity.deviationY;
            itemB = height - (entity.startY + entity.height + entity.indentBottom + entity.deviationY);

        } else if (externalPosition != -1) {
            FreeTemplateEntity entity = freeTemplateList.get(externalPosition);
            itemW = entity.width - entity.indentLeft + entity.indentRight;
            itemH = entity.height - entity.indentTop + entity.indentBottom;

            itemL = entity.startX + entity.indentLeft + entity.deviationX;
            itemR = width - (entity.startX + entity.width + entity.indentRight + entity.deviationX);

            itemT = entity.startY + entity.indentTop + entity.deviationY;
            itemB = height - (entity.startY + entity.height + entity.indentBottom + entity.deviationY);

        } else {
            // With no selected or dragged entity all metrics are reported as zero.
            itemW = 0;
            itemH = 0;
            itemL = 0;
            itemR = 0;
            itemT = 0;
            itemB = 0;
        }
        // Called without a null check, so a listener must already be set before any entity is
        // drawn.
        mListener.onLTRB();
    }

}
