/*
 * Builds one tall bitmap from a list of images, each shown in its own slot with a chosen height,
 * insets and corner radius. The user taps a slot to select it, drags its top or bottom band to
 * crop it, or drags inside it to pan the image. Parallel per-slot lists, all indexed like
 * btMyList, hold slot heights, source heights and clamped pan offsets. setScaleBitmap fills these
 * lists, and every later change reruns setCanvas, which redraws the whole strip offscreen for
 * onDraw to paint over the background colour or gradient. A touch picks its drag mode on
 * ACTION_DOWN, updates the lists on ACTION_MOVE and reports the total height through SetViewHeight
 * on release.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.ColourBgEntity;

import java.util.ArrayList;
import java.util.List;

public class PosterFrameView extends View {
    private Bitmap  scaleBitmap;
    private Rect    rect;
    private Rect    rectFrame    = new Rect();
    /**
     * Width of the strip. setCanvas allocates its bitmap at this same width, and the horizontal
     * pan limits are measured against it.
     */
    private int     bgWidth      = BaseApplication.getDisplayWidth() - CommonUtils.dip2px(20);
    private Paint   textPaint;
    private Paint   paintBg;
    private Paint   pictureFramePaint;
    private Canvas  scaleCanvas;
    /**
     * Selected slot, or -1 for none. Together with isSelect it gates dragging and the selection
     * frame.
     */
    public  int     imgIndex     = -1;
    public  boolean isSelect;
    private float   actionX;
    private float   actionY;
    private Paint   edgePaint;

    private int padding;
    private int margin;
    /**
     * Vertical pan per slot, added to the image's draw y. Moves keep it between that slot's maxh
     * and its startHegitList value.
     */
    public ArrayList<Float> displacementList     = new ArrayList<>();
    /**
     * (source height - initial slot height) / 2 in integer division. Subtracting it from the slot
     * top centres the image vertically when the pan is zero.
     */
    private ArrayList<Integer> startHegitList    = new ArrayList<>();
    /**
     * Half of each bitmap's width beyond bgWidth. It centres the image horizontally and bounds
     * translationXAList, the horizontal pan, to plus or minus this value.
     */
    public  ArrayList<Float>   translationXList  = new ArrayList<>();
    public  ArrayList<Float>   translationXAList = new ArrayList<>();
    /**
     * Current slot height minus source height, so zero or negative. The edge drags change it and
     * topList follows.
     */
    public  ArrayList<Float>   translationList   = new ArrayList<>();

    public ArrayList<Bitmap> btMyList = new ArrayList<>();

    /**
     * Current slot heights in pixels. Slots stack downward, so a slot's top is the sum of the
     * entries before it. topStartList holds the source heights, which cap these heights.
     */
    public  ArrayList<Integer> topList      = new ArrayList<>();
    public  ArrayList<Integer> topStartList = new ArrayList<>();
    private List<Rect>         rectList     = new ArrayList<>();
    private LinearGradient     mLinearGradient;
    private SetViewHeight      mSetViewHeight;
    private int fillets;

    /**
     * onBt reports selection changes, setBottom reports a bottom-edge drag on the last slot, and
     * setHeight reports the total strip height after every touch ends. A listener must be set
     * before any touch ends, because those calls are made unconditionally.
     */
    public interface SetViewHeight {
        void onBt(boolean isSelect);

        void setBottom(boolean bottom);

        void setHeight(int h);
    }

    public void setOnViewHeight(SetViewHeight setViewHeight) {
        mSetViewHeight = setViewHeight;
    }

    public PosterFrameView(Context context) {
        this(context, null);
    }

    public PosterFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PosterFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Outlines slot imgIndex, whose top is the sum of the heights before it. The rectangle is
     * inset 3px, about half the 7px stroke, so the line stays inside the slot. Two thin rounded
     * bars 10 to 12dp inside the top and bottom edges mark the drag bands.
     */
    private void drawFrame(Canvas mCanvas) {
        if (imgIndex >= 0) {
            if (imgIndex != 0) {
                int top = 0;
                for (int i = 0; i < imgIndex; i++) {
                    top += topList.get(i);
                }
                rectFrame.set(0, top, bgWidth, top + topList.get(imgIndex));
            } else {
                rectFrame.set(0, 0, bgWidth, topList.get(imgIndex));
            }
            int left = rectFrame.left + 3;
            int top = rectFrame.top + 3;
            int right = rectFrame.right - 3;
            int bottom = rectFrame.bottom - 3;
            // The bars start a quarter of right in from each side. For example, with right = 1057
            // the quarter is 264.25, so a bar spans from left + 264.25 to 792.75.
            float RightASinglewidth = right / 4f;
            mCanvas.save();
            mCanvas.drawRect(left, top, right, bottom, pictureFramePaint);

            RectF rectF = new RectF(left + RightASinglewidth, top + CommonUtils.dip2px(10),
                    right - RightASinglewidth, top + CommonUtils.dip2px(12));
            mCanvas.drawRoundRect(rectF, 5, 5, pictureFramePaint);

            RectF rectFi = new RectF(left + RightASinglewidth, bottom - CommonUtils.dip2px(12),
                    right - RightASinglewidth, bottom - CommonUtils.dip2px(10));
            mCanvas.drawRoundRect(rectFi, 5, 5, pictureFramePaint);
            mCanvas.restore();
        }
    }

    private void initView() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextSize(20);
        // textPaint is also the paint that onDraw uses to draw the composed strip.
        textPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.gray_text));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        paintBg = new Paint();
        paintBg.setAntiAlias(true);
        paintBg.setDither(true);
        paintBg.setColor(getResources().getColor(R.color.white));
        pictureFramePaint = new Paint();
        pictureFramePaint.setAntiAlias(true);
        pictureFramePaint.setStyle(Paint.Style.STROKE);
        pictureFramePaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.blue));
        pictureFramePaint.setStrokeWidth(7);
        edgePaint = new Paint();
        edgePaint.setAntiAlias(true);
        edgePaint.setStyle(Paint.Style.FILL);
        edgePaint.setColor(Color.YELLOW);
        setMinimumWidth(CommonUtils.dip2px(20));
    }

    /**
     * The background is filled first so it shows through the transparent gaps and rounded corners
     * around each slot. Until a strip exists, only the frame can be drawn.
     */
    @Override protected void onDraw(Canvas mCanvas) {
        if (scaleBitmap != null) {
            mCanvas.save();
            mCanvas.drawRect(0, 0, getWidth(), getHeight(), paintBg);
            mCanvas.restore();
            mCanvas.save();
            mCanvas.drawBitmap(scaleBitmap, 0, 0, textPaint);
            mCanvas.restore();
        }
        if (isSelect) {
            drawFrame(mCanvas);
        }
    }

    /**
     * Touch-down position, compared on release to tell a tap from a drag.
     */
    private int btX;
    private int btY;
    private int type = -1;// 0=拖动下边，1=移动图片，2=拖动上边，3=其他
    /**
     * Always returns true so the view receives the whole gesture. Dragging only affects a slot
     * that is already selected.
     */
    @Override public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                btX = (int) event.getX();
                btY = (int) event.getY();
                actionY = event.getY();
                actionX = event.getX();
                int imgTBottom1 = 0;
                for (int f = 0; f < imgIndex; f++) {
                    imgTBottom1 += topList.get(f);
                }
                if (imgIndex >= 0) {
                    // The bottom 25dp band is tested first, then the top band, then the interior.
                    // A touch outside the slot, or exactly on a band border, gets 3 and moves
                    // nothing. In a 20dp slot the bottom test matches the whole slot. With no
                    // selection, type keeps its last value, which is -1 after any release.
                    if (btY > imgTBottom1 + topList.get(imgIndex) - CommonUtils.dip2px(25)
                            && btY < imgTBottom1 + topList.get(imgIndex)) {
                        // 下面触摸
                        type = 0;
                    } else if (btY > imgTBottom1 && btY < imgTBottom1 + CommonUtils.dip2px(25)) {
                        // 上面触摸
                        type = 2;
                    } else if (btY < imgTBottom1 + topList.get(imgIndex) - CommonUtils.dip2px(25)
                            && btY > imgTBottom1 + CommonUtils.dip2px(25)) {
                        type = 1;
                    } else {
                        type = 3;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (imgIndex >= 0 && isSelect) {
                    if (type == 0) {
                        // Dragging the bottom band down adds to translationList, so the slot
                        // grows.
                        translationList.set(imgIndex, translationList.get(imgIndex) + event.getY() - actionY);
                        actionY = event.getY();
                        // Slot height stays within 20dp and the source height. When clamped,
                        // translationList is reset to match, so further dragging starts from that
                        // limit. For example, with source 1000 and slot 600 (translation -400),
                        // dragging up 700px gives -100, so the height becomes 20dp and the
                        // translation 20dp - 1000.
                        if (topStartList.get(imgIndex) + translationList.get(imgIndex) <= topStartList.get(imgIndex)
                                && topStartList.get(imgIndex)+ translationList.get(imgIndex) >= CommonUtils.dip2px(20)) {
                            topList.set(imgIndex,
                                    (int) (topStartList.get(imgIndex) + translationList.get(imgIndex)));
                        } else if (topStartList.get(imgIndex) + translationList.get(imgIndex) > topStartList.get(imgIndex)) {
                            translationList.set(imgIndex, 0f);
                            topList.set(imgIndex, topStartList.get(imgIndex));
                        } else {
                            translationList.set(imgIndex, (float) (CommonUtils.dip2px(20) - topStartList.get(imgIndex)));
                            topList.set(imgIndex, CommonUtils.dip2px(20));
                        }
                        // maxh is the pan that puts the image's bottom on the slot's bottom. For
                        // example, with source 1000, startHegit 200 and a slot now 900 high, maxh
                        // = -(1000 - 200 - 900) = 100. Raising a smaller pan to it stops a blank
                        // band opening under the image as the slot grows.
                        float maxh = -(topStartList.get(imgIndex) - startHegitList.get(imgIndex) - topList.get(imgIndex));
                        if (maxh > displacementList.get(imgIndex)) {
                            displacementList.set(imgIndex, maxh);
                        }
                        Rect rect = rectList.get(imgIndex);
                        Rect rectxraise = new Rect(rect.left, rect.top, rect.right,
                                (int) (rect.bottom + translationList.get(imgIndex)));
                        rectList.set(imgIndex, rectxraise);
                        setCanvas();
                    } else if (type == 1) {
                        // Pans by the finger's movement since the last event. The stored position
                        // is updated before clamping, so movement past a limit is discarded.
                        displacementList.set(imgIndex, displacementList.get(imgIndex) + event.getY() - actionY);
                        translationXAList.set(imgIndex, translationXAList.get(imgIndex) + event.getX() - actionX);
                        actionY = event.getY();
                        actionX = event.getX();
                        float maxh = -(topStartList.get(imgIndex) - startHegitList.get(imgIndex) - topList.get(imgIndex));
                        // Vertical range is maxh (image bottom on slot bottom) up to startHegit
                        // (image top on slot top). A value in range is kept, otherwise it snaps to
                        // the nearer limit.
                        if (maxh <= displacementList.get(imgIndex) && displacementList.get(imgIndex) <= startHegitList.get(imgIndex)) {

                        } else {
                            if (displacementList.get(imgIndex) > startHegitList.get(imgIndex)) {
                                displacementList.set(imgIndex, (float) startHegitList.get(imgIndex));
                            } else {
                                displacementList.set(imgIndex, maxh);
                            }
                        }
                        // For example, with bitmap width 1200 and bgWidth 1060 the limit is 70.
                        // The draw x is pan - 70, so it runs from -140 to 0 and the image always
                        // covers the slot's width.
                        if (translationXAList.get(imgIndex) <= translationXList.get(imgIndex)
                                && translationXAList.get(imgIndex) >= -translationXList.get(imgIndex)) {

                        } else {
                            if (translationXAList.get(imgIndex) > translationXList.get(imgIndex)) {
                                translationXAList.set(imgIndex, translationXList.get(imgIndex));
                            } else {
                                translationXAList.set(imgIndex, -translationXList.get(imgIndex));
                            }
                        }
                        setCanvas();
                        break;
                    } else if (type == 2) {

                        // Dragging the top band down shrinks the slot and moves the image up by
                        // the same amount. The image's bottom stays fixed against the slot's
                        // bottom, so content is trimmed from the top.
                        translationList.set(imgIndex, translationList.get(imgIndex) - (event.getY() - actionY));
                        displacementList.set(imgIndex, displacementList.get(imgIndex) - (event.getY() - actionY));
                        actionY = event.getY();
                        if (topStartList.get(imgIndex) + translationList.get(imgIndex) <= topStartList.get(imgIndex)
                                && topStartList.get(imgIndex) + translationList.get(imgIndex) >= CommonUtils.dip2px(20)) {
                            topList.set(imgIndex,
                                    (int) (topStartList.get(imgIndex) + translationList.get(imgIndex)));
                        } else if (topStartList.get(imgIndex) + translationList.get(imgIndex) > topStartList.get(imgIndex)) {
                            translationList.set(imgIndex, 0f);
                            topList.set(imgIndex, topStartList.get(imgIndex));
                        } else {
                            translationList.set(imgIndex,
                                    (float) (CommonUtils.dip2px(20) - topStartList.get(imgIndex)));
                            topList.set(imgIndex, CommonUtils.dip2px(20));
                        }
                        float maxh = -(topStartList.get(imgIndex) - startHegitList.get(imgIndex) - topList.get(imgIndex));
                        if (maxh > displacementList.get(imgIndex)) {
                            displacementList.set(imgIndex, maxh);
                        }
                        Rect rect = rectList.get(imgIndex);
                        Rect rectxraise = new Rect(rect.left, rect.top, rect.right,
                                (int) (rect.bottom + translationList.get(imgIndex)));
                        rectList.set(imgIndex, rectxraise);

                        // The pan was changed directly by the drag, so it is clamped again to both
                        // limits after the height clamp.
                        float maxh1 = -(topStartList.get(imgIndex) - startHegitList.get(imgIndex) - topList.get(imgIndex));
                        if (maxh1 <= displacementList.get(imgIndex) && displacementList.get(imgIndex) <= startHegitList.get(
                                imgIndex)) {
                        } else {
                            if (displacementList.get(imgIndex) > startHegitList.get(imgIndex)) {
                                displacementList.set(imgIndex, (float) startHegitList.get(imgIndex));
                            } else {
                                displacementList.set(imgIndex, maxh1);
                            }
                        }
                        setCanvas();
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float x = event.getX();
                float y = event.getY();
                // Movement under 10px on both axes counts as a tap and toggles selection. This
                // also runs for ACTION_CANCEL.
                if (btX - x < 10 && btY - y < 10 && btX - x > -10 && btY - y > -10) {
                    findTouchImg(event);
                    invalidate();
                }
                int height = 0;
                for (int i = 0; i < topList.size(); i++) {
                    height += topList.get(i);
                }
                mSetViewHeight.setHeight(height);
                // type still holds the zone chosen on ACTION_DOWN, so pressing in the last slot's
                // bottom band reports setBottom(true) even for a tap.
                if (imgIndex == topList.size() - 1 && isSelect && type==0) {
                    mSetViewHeight.setBottom(true);
                }
                // Cleared so nothing drags until the next ACTION_DOWN classifies the touch.
                type = -1;
                break;
        }

        return true;
    }

    /**
     * Walks the slots, where bottom is each slot's start and top its end. Both ends are inclusive,
     * so a y on a border selects the upper slot. Tapping the selected slot clears the selection
     * and tapping another slot selects it. A y below the strip changes nothing.
     */
    private void findTouchImg(MotionEvent event) {
        int y = (int) event.getY();
        int top = 0;
        int bottom = 0;
        for (int i = 0; i < topList.size(); i++) {
            top += topList.get(i);
            if (y >= bottom && y <= top) {
                if (imgIndex == i) {
                    imgIndex = -1;
                    isSelect = false;
                    mSetViewHeight.onBt(false);

                } else {
                    imgIndex = i;
                    isSelect = true;
                    mSetViewHeight.onBt(true);
                }
                return;
            }
            bottom += topList.get(i);
        }
    }

    /**
     * A colour other than -1 is a colour resource id and removes any gradient. Otherwise both
     * gradient colours must differ from -1, or the background is left unchanged. The gradient runs
     * from top-left to bottom-right of the measured size and mirrors beyond that.
     */
    public void setBgColour(ColourBgEntity colour) {
        if (colour.colour != -1) {
            paintBg.setColor(getResources().getColor(colour.colour));
            paintBg.setShader(null);
            setCanvas();
            invalidate();
        } else {
            if (colour.startColor == -1 || colour.endColor == -1) {
                return;
            } else {
                if (mLinearGradient != null) {
                    mLinearGradient = null;
                }
                mLinearGradient = new LinearGradient(0,
                        0, getMeasuredWidth(), getMeasuredHeight(), new int[]{
                        colour.startColor, colour.endColor
                }, null, Shader.TileMode.MIRROR);
                paintBg.setShader(mLinearGradient);
                setCanvas();
                invalidate();
            }
        }
    }

    /**
     * Rebuilds the strip from scratch. It recycles the old bitmap, allocates bgWidth by the sum of
     * topList, and draws the slots in order while top advances by each height. It needs a positive
     * total height, since createBitmap rejects zero. It walks btMyList but indexes the other lists
     * too, so all must be the same length.
     */
    public void setCanvas() {
        if (scaleBitmap != null) {
            scaleBitmap.recycle();
            scaleBitmap = null;
        }
        int btHeight = 0;
        for (int i = 0; i < topList.size(); i++) {
            btHeight += topList.get(i);
        }
        scaleBitmap = Bitmap.createBitmap(BaseApplication.getDisplayWidth() - CommonUtils.dip2px(20),
                btHeight,
                Bitmap.Config.ARGB_8888);
        scaleCanvas = new Canvas(scaleBitmap);
        rectList.clear();
        int top = 0;
        for (int i = 0; i < btMyList.size(); i++) {
            int startLeft = 0;
            int startTop = 0;
            int starttLeft = 0;
            int starttTop = 0;
            int endLeft = 0;
            int endTop = 0;
            int endRight = 0;
            int endBottom = 0;
            // Outer strip edges get margin, edges between slots get padding, and both sides get
            // margin. The first test wins, so a lone slot gets padding at its bottom. For example,
            // with margin 30 and padding 10, slot 0 of height 600 gets the rect (30, 30, width -
            // 30, 590).
            if (i == 0) {
                startLeft = margin;
                startTop = margin;
                endRight = margin;
                endBottom = padding;
                starttLeft = margin;
                endTop = padding;
            } else if (i == (btMyList.size() - 1)) {
                startLeft = margin;
                startTop = padding;
                endRight = margin;
                endBottom = margin;
                starttTop = padding;
                endLeft = margin;
            } else {
                startLeft = margin;
                startTop = padding;
                endRight = margin;
                endBottom = padding;
                starttTop = padding;
                endTop = padding;
            }
            rect = new Rect();
            rect.set(startLeft, startTop + top,
                    BaseApplication.getDisplayWidth() - CommonUtils.dip2px(20) - endRight,
                    top + topList.get(i) - endBottom);
            rectList.add(rect);
            // startX is always 0, since both side insets are margin, so x is the pan minus half
            // the width overflow. y is the slot top minus startHegit plus the pan. It is then
            // shifted by margin/2 - padding/2 for the first slot, the reverse for the last, and 0
            // for middle slots.
            setCanvas(rect, btMyList.get(i),
                    (startLeft - endRight) / 2 + 0,
                    top - startHegitList.get(i) + (starttLeft - endLeft) / 2 + (starttTop - endTop) / 2,
                    displacementList.get(i), translationXAList.get(i) - translationXList.get(i));
            top += topList.get(i);
        }
        invalidate();
    }

    /**
     * imgParams[i] is the starting slot height for bitmaps[i] and needs at least as many entries.
     * For example, a 1000px image with 600 gets translation -400 and startHegit 200, so it is
     * centred with 200px hidden above and below. The selection is left as it was.
     */
    public void setScaleBitmap(ArrayList<Bitmap> bitmaps, ArrayList<Integer> imgParams) {
        btMyList.clear();
        topList.clear();
        topStartList.clear();
        translationList.clear();
        displacementList.clear();
        translationXList.clear();
        translationXAList.clear();
        startHegitList.clear();
        btMyList.addAll(bitmaps);
        for (int i = 0; i < bitmaps.size(); i++) {
            topStartList.add(bitmaps.get(i).getHeight());
            translationList.add(-(bitmaps.get(i).getHeight() - imgParams.get(i)) - 0f);
            displacementList.add(0f);
            translationXAList.add(0f);
            topList.add(imgParams.get(i));
            translationXList.add((bitmaps.get(i).getWidth() - bgWidth) / 2f);
            startHegitList.add((bitmaps.get(i).getHeight() - imgParams.get(i)) / 2);
        }
        setCanvas();
    }
    /**
     * Padding, like margin and fillets below, takes effect at once through a full rebuild. It is
     * the inset on slot edges that face another slot.
     */
    public void setP(int padding) {
        this.padding = padding ;
        setCanvas();
    }

    public void setM(int margin) {
        this.margin = margin ;
        setCanvas();
    }
    public void setFillets(int fillets) {
        this.fillets = fillets;
        setCanvas();
    }

    /**
     * The clip stops a panned image spilling into neighbouring slots. The opaque round rect acts
     * as a mask: with SRC_IN the bitmap keeps only pixels over it, so corners round by fillets and
     * the rest stays transparent on the fresh bitmap.
     */
    public void setCanvas(Rect rect, Bitmap zoomBitmap, int startX, int startY,
            float displacementUp, float displacementDown) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(getResources().getColor(R.color.white));
        scaleCanvas.save();
        scaleCanvas.clipRect(rect);
        scaleCanvas.drawRoundRect(new RectF(rect.left, rect.top, rect.right, rect.bottom), fillets, fillets,
                paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        scaleCanvas.drawBitmap(zoomBitmap, startX +
                displacementDown, startY +
                displacementUp, paint);
        scaleCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        scaleCanvas.restore();
        invalidate();
    }
    /**
     * Hides the frame without calling onBt.
     */
    public void setDeselect() {
        isSelect=false;
        imgIndex = -1;
        invalidate();
    }
}
