/*
 * Renders an editable collage. Each slot of a LiteraryCreationEntity is drawn into its own
 * full-view transparent layer bitmap, either as a photo masked to a rounded shape or as a solid
 * colour shape, and patch layers made from a shared mask bitmap can be stacked above them.
 * setHeightS must run first: it stores the size, bitmaps and entity, resets per-slot scale and
 * shadow paths, and builds every layer. Touch-down picks a gesture mode, move events edit indents,
 * offsets, pan or scale in the entity and rebuild only the touched layer, and touch-up turns taps
 * into selection. onDraw and getSaveBitmap composite the layers in index order.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lormevio.commont.utils.BeautyUtil;
import com.lormevio.commont.utils.BitmapUtils;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.LiteraryCreationEntity;
import com.lormevio.jigsawshow.entity.LiteraryCreationItemEntity;

import java.util.ArrayList;

/**
 * Index i in btList, scaleList, pathList, scaleBitmapList, scaleCanvasList and indentList always
 * refers to entity.templateList.get(i), so slots must be added or removed in all of them together.
 */
public class LiteraryCreationView extends View {

    /**
     * Blue 4 px paint used only to plot the pointList dots.
     */
    private Paint mPaint;
    /**
     * Stroke paint shared by drawFrame for the selection outline and its four edge handles.
     */
    public Paint pictureFramePaint;
    /**
     * Its colour and shadow layer are reset for every slot before use, so one slot's frame colour
     * or shadow never carries over to the next.
     */
    private Paint paintTY;//阴影
    /**
     * Besides text, this paint is passed when compositing the layer bitmaps in onDraw,
     * getSaveBitmap and setLocalCanvas.
     */
    public Paint textPaint;
    /**
     * Tile image repeated over the whole view in onDraw to show a transparent background.
     */
    private Bitmap tmBitmap;
    /**
     * saveBitmap is rebuilt on each getSaveBitmap call; scaleBitmap is scratch space for
     * setLocalCanvas; localBitmap is the mask shape shared by every patch, and only the first one
     * handed in is kept.
     */
    public Bitmap saveBitmap, scaleBitmap, localBitmap;
    public Canvas saveCanvas, scaleCanvas;
    /**
     * One width×height ARGB layer per slot, rebuilt by setTemplateBitmap; each slot gets its own
     * layer so the SRC_IN masking in setCanvas only sees that slot's own mask.
     */
    public ArrayList<Bitmap> scaleBitmapList = new ArrayList<>();
    public ArrayList<Canvas> scaleCanvasList = new ArrayList<>();
    /**
     * One full-view layer per brightness patch, drawn after every slot layer so the patches cover
     * the slots beneath them.
     */
    public ArrayList<Bitmap> scaleLocalBtList = new ArrayList<>();
    public ArrayList<Canvas> scaleLocalCvList = new ArrayList<>();
    /**
     * Processed per-slot bitmaps (flipped, rotated, filtered) that are actually drawn; the setters
     * rebuild entries from the separately passed source list.
     */
    public ArrayList<Bitmap> btList = new ArrayList<>();
    public Bitmap bitmap;
    public LiteraryCreationEntity entity;
    public int width, height;
    /**
     * actionX/actionY hold the previous pointer position; each move adds the difference and then
     * overwrites them, so a drag moves things by exactly the finger travel. spacing is the last
     * two-finger distance.
     */
    public float actionX, actionY, spacing;
    /**
     * Index of the selected slot, or -1 when none; edge, pan and pinch gestures act only on this
     * slot.
     */
    public int position = -1;
    /**
     * On-screen rectangle of each slot, refreshed by setStyle and used for tap hit-testing on
     * touch-up.
     */
    public ArrayList<RectF> indentList = new ArrayList<>();
    public int type = -1;//6：位移，7：本地图片位移，0：上，1：下，2：左，3：右,4插图滑动，5插图缩放
    public boolean isSelect;//是否选择插图
    /**
     * Pinch gestures keep each factor between 1 and 5.
     */
    public ArrayList<Float> scaleList = new ArrayList<>();//插图缩放比例
    public int deviationPosition = -1;//位移插图位置
    /**
     * Scratch path reused by setCanvas for the inset rounded shape.
     */
    private Path path2;
    /**
     * Each value is passed to BeautyUtil.beautyImage as the brightness argument in setLocalCanvas
     * and also sets the sweep of the handle arc in setLocalBJ; a new patch starts at 1.
     */
    public ArrayList<Float> alphaList = new ArrayList<>();//插入的透明度图
    public int localPosition = -1;//选择的本地图
    public int localPositionHD = -1;//正在移动的本地图
    public boolean isLocal = true;//是否显示本地图控制
    /**
     * Side length in pixels of each patch's square, centred in the view; it starts at
     * dip2px(100f).
     */
    public ArrayList<Integer> localWH = new ArrayList<>();//本地图大小
    public ArrayList<Boolean> localIsXZ = new ArrayList<>();//本地图是否选择
    /**
     * Rect centred in the view; the drag offset is applied later by translating the canvas, not
     * stored in the rect.
     */
    public ArrayList<Rect> localRect = new ArrayList<>();//本地图位置集
    public int btX, btY;//点击位置
    /**
     * Reused for every checkerboard tile so onDraw allocates nothing in its loop.
     */
    private RectF rectFTM = new RectF();//透明背景
    private ArrayList<Float> xList = new ArrayList<>();
    private ArrayList<Float> yList = new ArrayList<>();
    /**
     * After setHeightS this is the caller's own list object, so setFilter's writes are visible to
     * the caller.
     */
    public ArrayList<ColorMatrix> matrixList = new ArrayList<>();//每张图的滤镜
    /**
     * Offset of each patch from the view centre; drags keep it within dip2px(6f) of the view
     * edges.
     */
    public ArrayList<Float> localHDX = new ArrayList<>();//本地图位移X轴集
    public ArrayList<Float> localHDY = new ArrayList<>();//本地图位移Y轴集
    /**
     * Last handle rectangle built during hit-testing; only read back inside the same condition.
     */
    public Rect rect;
    /**
     * Point coordinates are in the pixel space of btList.get(0) and are scaled to the view when
     * drawn.
     */
    public ArrayList<Point> pointList = new ArrayList<>();//正在绘制的路径
    /**
     * Shadow outline per slot written by setYingYin, filled in onDraw under the slot's layer when
     * frameColor is set.
     */
    private ArrayList<Path> pathList = new ArrayList<>();

    public ArrayList<Float> afterExhibitionXList = new ArrayList<>();
    public ArrayList<Float> afterExhibitionYList = new ArrayList<>();

    public LiteraryCreationView(Context context) {
        this(context, null);
    }

    public LiteraryCreationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiteraryCreationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);//去掉锯齿
        textPaint.setDither(true);//防止抖动
        textPaint.setTextSize(20f);
        // Colours are read through the application's resources; the paints are created once here
        // and only have their colours or shadows changed later.
        textPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.gray_text));
        textPaint.setTextAlign(Paint.Align.RIGHT);

        pictureFramePaint = new Paint();
        pictureFramePaint.setAntiAlias(true);//去掉锯齿
        pictureFramePaint.setStyle(Paint.Style.STROKE);
        pictureFramePaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.blue));
        pictureFramePaint.setStrokeWidth(4);// 空心笔刷宽度

        mPaint = new Paint();
        mPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.blue));
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStrokeWidth(4);

        paintTY = new Paint();
        paintTY.setAntiAlias(true);//去掉锯齿
        paintTY.setDither(true);//防止抖动
        paintTY.setColor(getResources().getColor(R.color.white));

        paintBg = new Paint();
        paintBg.setAntiAlias(true);//去掉锯齿
        paintBg.setDither(true);//防止抖动
        paintBg.setColor(getResources().getColor(R.color.gray_template));

        // Gives the view a minimum width of dip2px(20f) so it is not measured as zero wide.
        setMinimumWidth(CommonUtils.dip2px(20f));

        // Decoded once here because onDraw tiles it many times per frame.
        tmBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_touming_bg);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background and checkerboard are drawn only after setHeightS has given a positive
        // size.
        if (width > 0 && height > 0) {

            canvas.save();
            canvas.drawRect(0, 0, width, height, paintBg);
            canvas.restore();

            // Tiles are 70 px squares; one extra tile per axis covers the remainder, so with width
            // 1080 there are 1080/70+1 = 16 columns reaching 1120 px.
            int w = 70;
            int h = 70;

            int xCount = width / w + 1;
            int yCount = height / h + 1;
            for (int x = 0; x < xCount; x++) {
                for (int y = 0; y < yCount; y++) {
                    rectFTM.set(x * w, y * h, (x + 1) * w, (y + 1) * h);
                    canvas.save();
                    canvas.drawBitmap(tmBitmap, null, rectFTM, null);
                    canvas.restore();
                }
            }
        }

        // Slot layers go first in index order, so a higher index is drawn on top; patch layers
        // follow and cover them.
        canvas.save();
        for (int i = 0; i < scaleBitmapList.size(); i++) {
            if (scaleBitmapList.get(i) != null) {
                // A frameColor of 0 means no backdrop; otherwise the shadow path is filled first
                // so the slot's picture sits on a coloured frame with its shadow around it.
                if (entity.templateList.get(i).frameColor != 0) {
                    // frameColor and shadowColor hold colour resource ids and are resolved here on
                    // each draw.
                    paintTY.setColor(getResources().getColor(entity.templateList.get(i).frameColor));
                    paintTY.setShadowLayer(entity.templateList.get(i).shadow, 0f, 0f, AppApplication.getInstance().getResources().getColor(entity.templateList.get(i).shadowColor));//阴影 绘制阴影
                    canvas.drawPath(pathList.get(i), paintTY);//阴影
                }
                canvas.drawBitmap(scaleBitmapList.get(i), 0f, 0f, textPaint);
            }
        }
        for (int i = 0; i < scaleLocalBtList.size(); i++) {
            if (scaleLocalBtList.get(i) != null) {
                canvas.drawBitmap(scaleLocalBtList.get(i), 0f, 0f, textPaint);
            }
        }
        canvas.restore();

        canvas.save();
        // Both coordinates are multiplied by width / btList.get(0).getWidth(); this needs btList
        // to be non-empty whenever pointList has points.
        for (Point point : pointList) {
            canvas.drawPoint((float) point.x * width / btList.get(0).getWidth(), (float) point.y * width / btList.get(0).getWidth(), mPaint);
        }
        canvas.restore();
    }

    //生成保存用的位图
    public Bitmap getSaveBitmap() {
        // A fresh bitmap is created on every call, so width and height must already be positive.
        // There is no background or checkerboard here, so empty areas stay transparent in the
        // saved image.
        saveBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        saveCanvas = new Canvas(saveBitmap);
        saveCanvas.save();
        // Same compositing order as onDraw, so the saved image matches the screen minus the
        // background. A selection frame drawn into a layer by setCanvas is included too.
        for (int i = 0; i < scaleBitmapList.size(); i++) {
            if (scaleBitmapList.get(i) != null) {
                if (entity.templateList.get(i).frameColor != 0) {
                    paintTY.setColor(getResources().getColor(entity.templateList.get(i).frameColor));
                    paintTY.setShadowLayer(entity.templateList.get(i).shadow, 0f, 0f, AppApplication.getInstance().getResources().getColor(entity.templateList.get(i).shadowColor));
                    saveCanvas.drawPath(pathList.get(i), paintTY);
                }
                saveCanvas.drawBitmap(scaleBitmapList.get(i), 0f, 0f, textPaint);
            }
        }
        for (int i = 0; i < scaleLocalBtList.size(); i++) {
            if (scaleLocalBtList.get(i) != null) {
                saveCanvas.drawBitmap(scaleLocalBtList.get(i), 0f, 0f, textPaint);
            }
        }
        saveCanvas.restore();

        saveCanvas.save();
        for (Point point : pointList) {
            saveCanvas.drawPoint((float) point.x * width / btList.get(0).getWidth(), (float) point.y * width / btList.get(0).getWidth(), mPaint);
        }
        saveCanvas.restore();
        return saveBitmap;
    }

    //获取两点间距离
    public float getSpacing(MotionEvent event) {
        // Euclidean distance between pointers 0 and 1; with only one pointer down, the call for
        // index 1 throws, which the pinch branch catches.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getActionMasked strips the pointer-index bits, so a second finger arrives as
        // ACTION_POINTER_DOWN and not as another ACTION_DOWN.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // btX/btY keep the press point for the whole gesture and are compared on touch-up
                // to tell a tap from a drag.
                btX = (int) event.getX();
                btY = (int) event.getY();

                actionY = event.getY();
                actionX = event.getX();
                // Chooses the gesture mode (type) and target index from the press point before any
                // move event arrives.
                setRotate();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches to pinch-scaling whatever mode the first finger picked;
                // spacing is the starting distance the scale ratio is measured from.
                type = 5;
                spacing = getSpacing(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // isXZ1 becomes true only when the touch was a tap on a patch handle while handles
                // are shown.
                boolean isXZ1 = false;
                if (isLocal) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // A tap means the finger ended less than 5 px from the press point on both
                    // axes, with both bounds strict.
                    if (btX - x < 5 && btY - y < 5 && btX - x > -5 && btY - y > -5) {
                        for (int i = 0; i < localRect.size(); i++) {
                            // The handle hit area is a square from width/2 - dip2px(10f) to
                            // width/2 + dip2px(10f), shifted by the patch offset; here the first
                            // matching patch wins.
                            if ((rect = new Rect((int) (width / 2 - CommonUtils.dip2px(10f) + localHDX.get(i)), (int) (height / 2 - CommonUtils.dip2px(10f) + localHDY.get(i)), (int) (width / 2 + CommonUtils.dip2px(10f) + localHDX.get(i)), (int) (height / 2 + CommonUtils.dip2px(10f) + localHDY.get(i)))).contains(btX, btY)) {
                                isXZ1 = true;
                                localPosition = i;
                                break;
                            }
                        }
                    }
                }

                if (isXZ1) {
                    for (int i = 0; i < localRect.size(); i++) {
                        // All patch layers are redrawn so the old selection circle disappears and
                        // the newly selected handle gets its white fill.
                        setLocal(i);
                    }
                } else {
                    // After a pinch, type stays 5, so lifting the fingers never counts as a tap;
                    // the next press resets type in setRotate().
                    if (type != 5) {
                        type = -1;

                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        if (btX - x < 5 && btY - y < 5 && btX - x > -5 && btY - y > -5) {
                            // isSelect flips on every tap, even outside any slot; a tap on empty
                            // space that turns it on leaves position unchanged.
                            isSelect = !isSelect;
                            // Slots are searched from the last index down because later slots are
                            // drawn on top. When isSelect is true, the topmost hit becomes
                            // selected. When false, position is cleared, e.g. tapping the selected
                            // slot again gives isSelect false and position -1.
                            for (int i = indentList.size() - 1; i >= 0; i--) {
                                if (indentList.get(i).contains(btX, btY)) {
                                    if (isSelect) {
                                        position = i;
                                        break;
                                    }
                                    position = -1;
                                }
                            }
                            // Rebuilds every layer so the selection frame is removed from the old
                            // slot and drawn on the new one.
                            setTemplateBitmap();
                        }
                    }
                    // Pan limits depend on indents and scale, which the finished gesture may have
                    // changed, so they are recomputed whenever the touch-up is not a handle tap.
                    setSlipLimitXY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // type -1 means the press hit nothing draggable, so moves are ignored.
                if (type != -1) {
                    Log.e("debuglog", "样式" + type);
                    switch (type) {
                        case 0://上上上上上上
                            if (position != -1) {
                                // Top-edge drag: the first check stops the edge from leaving the
                                // top of the view. The second keeps the visible height, height +
                                // indentBottom - indentTop, at least dip2px(50f); with height 300,
                                // indentBottom 0 and dip2px(50f) = 150, indentTop stops at 150.
                                entity.templateList.get(position).indentTop += event.getY() - actionY;
                                actionY = event.getY();
                                if (entity.templateList.get(position).indentTop < -(entity.templateList.get(position).startY + entity.templateList.get(position).deviationY)) {
                                    entity.templateList.get(position).indentTop = -(entity.templateList.get(position).startY + entity.templateList.get(position).deviationY);
                                } else if (entity.templateList.get(position).indentTop > entity.templateList.get(position).height + entity.templateList.get(position).indentBottom - CommonUtils.dip2px(50f)) {
                                    entity.templateList.get(position).indentTop = entity.templateList.get(position).height + entity.templateList.get(position).indentBottom - CommonUtils.dip2px(50f);
                                }
                                setTemplateBitmap(position);
                            }
                            break;
                        case 1://下下下下下下
                            if (position != -1) {
                                // Bottom-edge drag: the first check keeps startY + height +
                                // indentBottom + deviationY within the view height. The second
                                // keeps the visible height at least dip2px(50f), mirroring the
                                // top-edge limits.
                                entity.templateList.get(position).indentBottom += event.getY() - actionY;
                                actionY = event.getY();
                                if (entity.templateList.get(position).indentBottom > height - (entity.templateList.get(position).startY + entity.templateList.get(position).height + entity.templateList.get(position).deviationY)) {
                                    entity.templateList.get(position).indentBottom = height - (entity.templateList.get(position).startY + entity.templateList.get(position).height + entity.templateList.get(position).deviationY);
                                } else if (entity.templateList.get(position).indentBottom < -(entity.templateList.get(position).height - entity.templateList.get(position).indentTop - CommonUtils.dip2px(50f))) {
                                    entity.templateList.get(position).indentBottom = -(entity.templateList.get(position).height - entity.templateList.get(position).indentTop - CommonUtils.dip2px(50f));
                                }
                                setTemplateBitmap(position);
                            }
                            break;
                        case 2://左左左左左左
                            if (position != -1) {
                                // Left-edge drag, clamped like the top edge: the left side stays
                                // at x ≥ 0 and the visible width, width + indentRight -
                                // indentLeft, stays at least dip2px(50f).
                                entity.templateList.get(position).indentLeft += event.getX() - actionX;
                                actionX = event.getX();
                                if (entity.templateList.get(position).indentLeft < -(entity.templateList.get(position).startX + entity.templateList.get(position).deviationX)) {
                                    entity.templateList.get(position).indentLeft = -(entity.templateList.get(position).startX + entity.templateList.get(position).deviationX);
                                } else if (entity.templateList.get(position).indentLeft > entity.templateList.get(position).width + entity.templateList.get(position).indentRight - CommonUtils.dip2px(50f)) {
                                    entity.templateList.get(position).indentLeft = entity.templateList.get(position).width + entity.templateList.get(position).indentRight - CommonUtils.dip2px(50f);
                                }
                                setTemplateBitmap(position);
                            }
                            break;
                        case 3://右右右右右右
                            if (position != -1) {
                                // Right-edge drag, clamped like the bottom edge: the right side
                                // stays within the view width and the visible width stays at least
                                // dip2px(50f).
                                entity.templateList.get(position).indentRight += event.getX() - actionX;
                                actionX = event.getX();
                                if (entity.templateList.get(position).indentRight > width - (entity.templateList.get(position).startX + entity.templateList.get(position).width + entity.templateList.get(position).deviationX)) {
                                    entity.templateList.get(position).indentRight = width - (entity.templateList.get(position).startX + entity.templateList.get(position).width + entity.templateList.get(position).deviationX);
                                } else if (entity.templateList.get(position).indentRight < -(entity.templateList.get(position).width - entity.templateList.get(position).indentLeft - CommonUtils.dip2px(50f))) {
                                    entity.templateList.get(position).indentRight = -(entity.templateList.get(position).width - entity.templateList.get(position).indentLeft - CommonUtils.dip2px(50f));
                                }
                                setTemplateBitmap(position);
                            }
                            break;
                        case 4://插图滑动
                            if (position != -1) {
                                // Pans the photo inside its slot. The offsets are clamped to
                                // ±slipLimitX/Y from the last setSlipLimitXY run, and setStyle
                                // clamps again against the current geometry when it renders.
                                entity.templateList.get(position).alreadySlipX += event.getX() - actionX;
                                entity.templateList.get(position).alreadySlipY += event.getY() - actionY;
                                actionY = event.getY();
                                actionX = event.getX();

                                if (entity.templateList.get(position).alreadySlipX > entity.templateList.get(position).slipLimitX) {
                                    entity.templateList.get(position).alreadySlipX = entity.templateList.get(position).slipLimitX;
                                }
                                if (entity.templateList.get(position).alreadySlipX < -entity.templateList.get(position).slipLimitX) {
                                    entity.templateList.get(position).alreadySlipX = -entity.templateList.get(position).slipLimitX;
                                }
                                if (entity.templateList.get(position).alreadySlipY < -entity.templateList.get(position).slipLimitY) {
                                    entity.templateList.get(position).alreadySlipY = -entity.templateList.get(position).slipLimitY;
                                }
                                if (entity.templateList.get(position).alreadySlipY > entity.templateList.get(position).slipLimitY) {
                                    entity.templateList.get(position).alreadySlipY = entity.templateList.get(position).slipLimitY;
                                }

                                setTemplateBitmap(position);
                            }
                            break;
                        case 5:
                            if (position != -1) {
                                try {
                                    // The scale grows by the ratio of the current to the previous
                                    // finger distance; e.g. 200 px to 250 px turns 1.0 into 1.25.
                                    // spacing is then updated, so each move applies only its own
                                    // increment.
                                    scaleList.set(position, scaleList.get(position) * getSpacing(event) / spacing);
                                    spacing = getSpacing(event);
                                    // Out-of-range results are pinned: a factor of 5.6 becomes 5,
                                    // and 0.8 becomes 1, so the photo never gets smaller than the
                                    // size that covers the slot.
                                    if (scaleList.get(position) > 5) {
                                        scaleList.set(position, 5f);
                                    } else if (scaleList.get(position) < 1) {
                                        scaleList.set(position, 1f);
                                    }
                                    setTemplateBitmap(position);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case 6://位移位移位移位移
                            if (deviationPosition != -1) {
                                // Moves the whole slot. The clamps keep its left/top edge at 0 or
                                // more and its right/bottom edge within width/height. For example,
                                // with startX 100, indentLeft 0 and a drag to deviationX -150,
                                // deviationX becomes -100.
                                entity.templateList.get(deviationPosition).deviationX += event.getX() - actionX;
                                entity.templateList.get(deviationPosition).deviationY += event.getY() - actionY;
                                actionX = event.getX();
                                actionY = event.getY();
                                if (entity.templateList.get(deviationPosition).deviationX < -(entity.templateList.get(deviationPosition).startX + entity.templateList.get(deviationPosition).indentLeft)) {
                                    entity.templateList.get(deviationPosition).deviationX = -(entity.templateList.get(deviationPosition).startX + entity.templateList.get(deviationPosition).indentLeft);
                                } else if (entity.templateList.get(deviationPosition).deviationX > width - (entity.templateList.get(deviationPosition).startX + entity.templateList.get(deviationPosition).width + entity.templateList.get(deviationPosition).indentRight)) {
                                    entity.templateList.get(deviationPosition).deviationX = width - (entity.templateList.get(deviationPosition).startX + entity.templateList.get(deviationPosition).width + entity.templateList.get(deviationPosition).indentRight);
                                }
                                if (entity.templateList.get(deviationPosition).deviationY < -(entity.templateList.get(deviationPosition).startY + entity.templateList.get(deviationPosition).indentTop)) {
                                    entity.templateList.get(deviationPosition).deviationY = -(entity.templateList.get(deviationPosition).startY + entity.templateList.get(deviationPosition).indentTop);
                                } else if (entity.templateList.get(deviationPosition).deviationY > height - (entity.templateList.get(deviationPosition).startY + entity.templateList.get(deviationPosition).height + entity.templateList.get(deviationPosition).indentBottom)) {
                                    entity.templateList.get(deviationPosition).deviationY = height - (entity.templateList.get(deviationPosition).startY + entity.templateList.get(deviationPosition).height + entity.templateList.get(deviationPosition).indentBottom);
                                }
                                setTemplateBitmap(deviationPosition);
                            }
                            break;
                        case 7://本地图片位移位移位移位移
                            if (localPositionHD != -1) {
                                // Drags a patch handle; each offset is held within ±(half the view
                                // size - dip2px(6f)), so the handle centre cannot leave the view.
                                localHDX.set(localPositionHD, localHDX.get(localPositionHD) + event.getX() - actionX);
                                localHDY.set(localPositionHD, localHDY.get(localPositionHD) + event.getY() - actionY);
                                actionX = event.getX();
                                actionY = event.getY();
                                if (localHDX.get(localPositionHD) < -(width / 2f - CommonUtils.dip2px(6f))) {
                                    localHDX.set(localPositionHD, -(width / 2f - CommonUtils.dip2px(6f)));
                                }
                                if (localHDX.get(localPositionHD) > width / 2f - CommonUtils.dip2px(6f)) {
                                    localHDX.set(localPositionHD, width / 2f - CommonUtils.dip2px(6f));
                                }
                                if (localHDY.get(localPositionHD) < -(height / 2f - CommonUtils.dip2px(6f))) {
                                    localHDY.set(localPositionHD, -(height / 2f - CommonUtils.dip2px(6f)));
                                }
                                if (localHDY.get(localPositionHD) > height / 2f - CommonUtils.dip2px(6f)) {
                                    localHDY.set(localPositionHD, height / 2f - CommonUtils.dip2px(6f));
                                }
                                // Only the dragged patch's layer is rebuilt on each move.
                                setLocal(localPositionHD);
                            }
                            break;
                    }
                }
                break;
        }
        // Every event is consumed, so the view keeps receiving the move and up events of a gesture
        // it started.
        return true;
    }

    //删除选中的插图
    public void setCloseImg() {
        // Drops the selected slot's shadow path and scale factor, clears the selection and
        // rebuilds all layers from btList and entity.templateList.
        if (position != -1) {
            pathList.remove(position);

            scaleList.remove(position);
            position = -1;
            isSelect = false;
            setTemplateBitmap();
        }
    }

    //取消选择
    public void setDeselect() {
        // Clearing the selection and rebuilding all layers removes the frame drawn into the
        // selected slot's layer.
        position = -1;
        isSelect = false;
        setTemplateBitmap();

        invalidate();
    }

    //高度宽度位置变了
    public void setHeightS(int width, int height, ArrayList<ColorMatrix> matrixList, ArrayList<Bitmap> btList, LiteraryCreationEntity entity) {
        // The lists and entity are stored by reference, not copied; later btList.set and
        // matrixList.set calls change the caller's lists.
        this.matrixList = matrixList;
        this.width = width;
        this.height = height;
        this.btList = btList;
        this.entity = entity;


        pathList.clear();

        scaleList.clear();
        // Each slot starts unscaled with an empty shadow path; setStyle fills the paths during the
        // rebuild.
        for (int i = 0; i < btList.size(); i++) {
            scaleList.add(1f);
            pathList.add(new Path());
        }

        setTemplateBitmap();
        setSlipLimitXY();

    }

    //插图滤镜变了
    public void setFilter(ColorMatrix matrix, ArrayList<Bitmap> bitmapList) {
        // Only acts on a selected photo slot (colour 0). The bitmap is rebuilt from the untouched
        // source in bitmapList: flip/rotate, then the colour matrix, then
        // hue/saturation/brightness. Repeated calls therefore never compound; setBeauty and
        // setRotate use the same order.
        if (matrix != null) {
            if (position != -1 && position < entity.templateList.size() && entity.templateList.get(position).colour == 0) {
                matrixList.set(position, matrix);
                bitmap = BitmapUtils.convert(bitmapList.get(position), entity.templateList.get(position).typeX, entity.templateList.get(position).typeY, entity.templateList.get(position).rotate);
                bitmap = BeautyUtil.bitmapFilter(bitmap, matrixList.get(position));
                bitmap = BeautyUtil.beautyImage(bitmap, (float) entity.templateList.get(position).hue, (float) entity.templateList.get(position).saturation, (float) entity.templateList.get(position).brightness);
                btList.set(position, bitmap);
                // Only this slot's layer depends on the new bitmap, so only it is rebuilt.
                setTemplateBitmap(position);
            }
        }
    }

    //插图资质变了
    public void setBeauty(float hue, float saturation, float brightness, ArrayList<Bitmap> bitmapList) {
        if (position != -1 && position < entity.templateList.size() && entity.templateList.get(position).colour == 0) {
            // The values are stored in the slot first so later filter or rotation rebuilds reapply
            // them.
            entity.templateList.get(position).hue = hue;
            entity.templateList.get(position).saturation = saturation;
            entity.templateList.get(position).brightness = brightness;

            bitmap = BitmapUtils.convert(bitmapList.get(position), entity.templateList.get(position).typeX, entity.templateList.get(position).typeY, entity.templateList.get(position).rotate);
            bitmap = BeautyUtil.bitmapFilter(bitmap, matrixList.get(position));
            bitmap = BeautyUtil.beautyImage(bitmap, hue, saturation, brightness);

            btList.set(position, bitmap);
            setTemplateBitmap(position);

        }
    }

    //翻转和旋转
    public void setRotate(boolean isClockwise, int rotate, int flipX, int flipY, ArrayList<Bitmap> bitmapList) {
        // Needs a selected slot that has a non-null source bitmap.
        if (position != -1 && position < bitmapList.size() && bitmapList.get(position) != null) {

            if (position != -1 && position < entity.templateList.size()) {
                // flipX == 1 toggles typeX: 0 becomes 1 and any other value becomes 0; typeY is
                // handled the same way.
                if (flipX == 1) {
                    if (entity.templateList.get(position).typeX == 0) {
                        entity.templateList.get(position).typeX = 1;
                    } else {
                        entity.templateList.get(position).typeX = 0;
                    }
                }
                if (flipY == 1) {
                    if (entity.templateList.get(position).typeY == 0) {
                        entity.templateList.get(position).typeY = 1;
                    } else {
                        entity.templateList.get(position).typeY = 0;
                    }
                }
                if (rotate != 0) {
                    // Any non-zero rotate adds 90 degrees modulo 360, e.g. 270 becomes 0.
                    entity.templateList.get(position).rotate = (entity.templateList.get(position).rotate + 90) % 360;
                }
                bitmap = BitmapUtils.convert(bitmapList.get(position), entity.templateList.get(position).typeX, entity.templateList.get(position).typeY, entity.templateList.get(position).rotate);
                bitmap = BeautyUtil.bitmapFilter(bitmap, matrixList.get(position));
                bitmap = BeautyUtil.beautyImage(bitmap, (float) entity.templateList.get(position).hue, (float) entity.templateList.get(position).saturation, (float) entity.templateList.get(position).brightness);

                btList.set(position, bitmap);

            }
            // All layers are rebuilt and the view is invalidated.
            setTemplateBitmap();
            invalidate();
        }
    }

    //描边宽度
    public void setStroke(int strokeW) {
        if (position != -1) {
            // padding is the inset between the slot rectangle and the drawn shape; setYingYin also
            // adds it to the shadow corner radius.
            entity.templateList.get(position).padding = strokeW;
            setTemplateBitmap(position);
        }
    }

    //圆角大小
    public void setFillet(int fillet) {
        if (position != -1) {
            // fillet is the corner radius, clamped in setYingYin and setCanvas to half the shape's
            // width or height.
            entity.templateList.get(position).fillet = fillet;
            setTemplateBitmap(position);
        }
    }

    //插图边框颜色
    public void setFrameColor(int color) {
        if (position != -1) {
            // Stored as a colour resource id; onDraw resolves it, and 0 turns the frame and shadow
            // backdrop off.
            entity.templateList.get(position).frameColor = color;
            setTemplateBitmap(position);
        }
    }

    //背景颜色改变
    public void setImgStyle(Bitmap bitmap, int color) {
        if (position != -1) {

            // A non-zero argument is a colour resource id resolved to ARGB and switches the slot
            // to a solid shape. 0 switches it back to a photo slot, drawing the passed bitmap.
            if (color != 0) {
                entity.templateList.get(position).colour = getResources().getColor(color);
            } else {
                entity.templateList.get(position).colour = color;
            }

            btList.set(position, bitmap);
            setTemplateBitmap(position);
        }
    }


    //阴影
    public void setShadow(int shadow) {
        if (position != -1) {
            entity.templateList.get(position).shadow = shadow;
            // The shadow is applied by paintTY when layers are composited, so no layer rebuild is
            // needed, only a redraw.
            invalidate();

        }
    }

    //阴影颜色
    public void setShadowColor(int color) {
        if (position != -1) {
            // Stored as a colour resource id that onDraw and getSaveBitmap resolve when filling
            // the shadow path.
            entity.templateList.get(position).shadowColor = color;
            setTemplateBitmap(position);
        }
    }

    //位图初始化
    public void setTemplateBitmap() {

        // Nothing can be laid out before setHeightS has supplied an entity.
        if (entity == null) {
            return;
        }

        scaleBitmapList.clear();
        scaleCanvasList.clear();

        // Each slot gets its own width×height ARGB_8888 bitmap, i.e. 4 bytes per pixel, about 4.7
        // MB per slot at 1080×1080.
        for (int i = 0; i < btList.size(); i++) {//插图
            scaleBitmapList.add(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));//高保真
            scaleCanvasList.add(new Canvas(scaleBitmapList.get(scaleBitmapList.size() - 1)));
        }
        indentList.clear();
        // setStyle indexes btList, scaleList, pathList and scaleCanvasList by slot index, so each
        // must have at least entity.templateList.size() entries.
        for (int i = 0; i < entity.templateList.size(); i++) {//插图
            // A placeholder is added so setStyle can set index i in place.
            indentList.add(null);
            setStyle(i);
        }
        invalidate();
    }

    //插图改变
    public void setTemplateBitmap(int i) {
        // Replaces one slot's layer in place; setTemplateBitmap() must have built the lists before
        // this runs.
        scaleBitmapList.set(i, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));//高保真
        scaleCanvasList.set(i, new Canvas(scaleBitmapList.get(i)));
        setStyle(i);
        invalidate();
    }

    //插图位置和画布、缩放等改变
    public void setStyle(int i) {
        // The visible rectangle is the template position plus indents plus the drag offset.
        // indentLeft/indentTop move the left/top edge, and indentRight/indentBottom move the
        // right/bottom edge.
        RectF rectF = new RectF(entity.templateList.get(i).startX + entity.templateList.get(i).indentLeft + entity.templateList.get(i).deviationX, entity.templateList.get(i).startY + entity.templateList.get(i).indentTop + entity.templateList.get(i).deviationY, entity.templateList.get(i).startX + entity.templateList.get(i).width + entity.templateList.get(i).indentRight + entity.templateList.get(i).deviationX, entity.templateList.get(i).startY + entity.templateList.get(i).height + entity.templateList.get(i).indentBottom + entity.templateList.get(i).deviationY);
        indentList.set(i, rectF);

        // w and h are the visible size multiplied by the pinch factor, the area the photo has to
        // cover.
        int w = (int) ((entity.templateList.get(i).width + entity.templateList.get(i).indentRight - entity.templateList.get(i).indentLeft) * scaleList.get(i));

        int h = (int) ((entity.templateList.get(i).height + entity.templateList.get(i).indentBottom - entity.templateList.get(i).indentTop) * scaleList.get(i));

        if (entity.templateList.get(i).colour == 0 && btList.get(i) != null) {
            bitmap = btList.get(i);
            //按铺满区域所需的边计算缩放比例
            float target;
            int side;
            // Picks the scale that makes the photo cover w×h. For a 400×800 photo and a 200×200
            // area, 800·200 > 400·200, so the width is matched: f = 200/400 = 0.5, giving a
            // 200×400 image with 200 px of vertical overflow.
            if (bitmap.getHeight() * w > bitmap.getWidth() * h) {
                target = w;
                side = bitmap.getWidth();
            } else {
                target = h;
                side = bitmap.getHeight();
            }

            float f = target / side;

            // bitmap was taken from btList.get(i), so this ratio is 1 and the stored slip offsets
            // pass through as integers.
            float bf = bitmap.getHeight() / (float) btList.get(i).getHeight();

            int slipY = (int) (entity.templateList.get(i).alreadySlipY * bf);
            int slipX = (int) (entity.templateList.get(i).alreadySlipX * bf);

            // The pan is limited to half the overflow on each axis. In the example above, slipY
            // stays within ±(400 - 200)/2 = ±100 and slipX is pinned to 0.
            if (slipX > (bitmap.getWidth() * f - (entity.templateList.get(i).width - entity.templateList.get(i).indentLeft + entity.templateList.get(i).indentRight)) / 2f) {
                slipX = (int) ((bitmap.getWidth() * f - (entity.templateList.get(i).width - entity.templateList.get(i).indentLeft + entity.templateList.get(i).indentRight)) / 2f);
            } else if (slipX < -(bitmap.getWidth() * f - (entity.templateList.get(i).width - entity.templateList.get(i).indentLeft + entity.templateList.get(i).indentRight)) / 2f) {
                slipX = (int) (-(bitmap.getWidth() * f - (entity.templateList.get(i).width - entity.templateList.get(i).indentLeft + entity.templateList.get(i).indentRight)) / 2f);
            }
            if (slipY > (bitmap.getHeight() * f - (entity.templateList.get(i).height - entity.templateList.get(i).indentTop + entity.templateList.get(i).indentBottom)) / 2f) {
                slipY = (int) ((bitmap.getHeight() * f - (entity.templateList.get(i).height - entity.templateList.get(i).indentTop + entity.templateList.get(i).indentBottom)) / 2f);
            } else if (slipY < -(bitmap.getHeight() * f - (entity.templateList.get(i).height - entity.templateList.get(i).indentTop + entity.templateList.get(i).indentBottom)) / 2f) {
                slipY = (int) (-(bitmap.getHeight() * f - (entity.templateList.get(i).height - entity.templateList.get(i).indentTop + entity.templateList.get(i).indentBottom)) / 2f);
            }

            // The unscaled photo is centred on the slot centre, startX + (width + indentLeft +
            // indentRight)/2. setCanvas then scales the canvas by f about that centre, so slipX/f
            // ends up as a shift of exactly slipX on screen.
            int x = (int) ((entity.templateList.get(i).width + entity.templateList.get(i).indentLeft + entity.templateList.get(i).indentRight - bitmap.getWidth()) / 2 + entity.templateList.get(i).startX + slipX / f + entity.templateList.get(i).deviationX);
            int y = (int) ((entity.templateList.get(i).height + entity.templateList.get(i).indentTop + entity.templateList.get(i).indentBottom - bitmap.getHeight()) / 2 + entity.templateList.get(i).startY + slipY / f + entity.templateList.get(i).deviationY);
            setCanvas(rectF, null, bitmap, x, y, entity.templateList.get(i), i, f);
        } else {
            // Colour slots and slots without a bitmap are drawn as plain shapes with scale 1.
            setCanvas(rectF, null, null, 0, 0, entity.templateList.get(i), i, 1f);
        }

    }

    //阴影路径
    public void setYingYin(RectF f, LiteraryCreationItemEntity entity, int i) {
        float x = 0;
        Path path2 = new Path();
        // The outer radius is fillet + padding, so the shadow outline follows the inset shape at
        // an even distance; e.g. fillet 20 and padding 10 give 30. It is capped at half the
        // rectangle's width and height, and fillet 0 gives square corners.
        x = entity.fillet + entity.padding;

        if (entity.fillet == 0) {
            x = 0;
        } else {
            if (x > (f.right - f.left) / 2f) {
                x = (f.right - f.left) / 2f;
            }
            if (x > (f.bottom - f.top) / 2f) {
                x = (f.bottom - f.top) / 2f;
            }
        }
        //以左上角的点开始，画第一条线
        path2.moveTo(f.left, f.top + x);
        //画第一个角
        path2.quadTo(f.left, f.top, f.left + x, f.top);
        // Each corner is a quadratic curve with its control point on the rectangle corner, joined
        // by straight edges.
        path2.lineTo(f.right - x, f.top);
        //画第2个角
        path2.quadTo(f.right, f.top, f.right, f.top + x);
        path2.lineTo(f.right, f.bottom - x);
        //画第3个角
        path2.quadTo(f.right, f.bottom, f.right - x, f.bottom);
        path2.lineTo(f.left + x, f.bottom);
        //画第4个角
        path2.quadTo(f.left, f.bottom, f.left, f.bottom - x);
        path2.close();

        // The slot's entry in pathList is replaced, and onDraw fills it under the layer when
        // frameColor is set.
        pathList.set(i, path2);
    }

    //插图画布规划改变
    public void setCanvas(RectF rectFBiLi, Path path, Bitmap Gbitmap, int bitmapx, int bitmapy, LiteraryCreationItemEntity itemEntity, int i, float bf) {

        // The shadow path is rebuilt from the same rectangle first, so backdrop and picture always
        // agree.
        setYingYin(rectFBiLi, itemEntity, i);

        Paint paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setDither(true);
        paint1.setColor(getResources().getColor(R.color.white));

        scaleCanvasList.get(i).save();
        // The rotation is about the rectangle's centre and is undone by the restore below, so the
        // selection frame drawn afterwards is not rotated.
        scaleCanvasList.get(i).rotate(itemEntity.rotateC, rectFBiLi.left + (rectFBiLi.right - rectFBiLi.left) / 2f, rectFBiLi.top + (rectFBiLi.bottom - rectFBiLi.top) / 2f);
        if (path != null) {

            scaleCanvasList.get(i).clipPath(path);
            scaleCanvasList.get(i).drawBitmap(Gbitmap, bitmapx, bitmapy, paint1);
        } else {
            // Colour slots: with fillet 0 the drawing is clipped to the rectangle. isFrame draws
            // only an outline frameW wide in the colour; otherwise the rounded shape is filled.
            if (itemEntity.colour != 0) {
                if (itemEntity.fillet == 0) {
                    scaleCanvasList.get(i).clipRect(rectFBiLi);
                }
                if (itemEntity.isFrame) {
                    paint1.setColor(itemEntity.colour);
                    paint1.setStyle(Paint.Style.STROKE);
                    paint1.setStrokeWidth(itemEntity.frameW);
                } else {
                    scaleCanvasList.get(i).clipRect(rectFBiLi);
                    paint1.setColor(itemEntity.colour);
                }

                // The corner radius is capped at half the inset width and height, e.g. a 100 px
                // wide rectangle with padding 10 allows at most 40.
                float x = itemEntity.fillet;
                if (x > (rectFBiLi.right - rectFBiLi.left - itemEntity.padding * 2) / 2f) {
                    x = (rectFBiLi.right - rectFBiLi.left - itemEntity.padding * 2) / 2f;
                }
                if (x > (rectFBiLi.bottom - rectFBiLi.top - itemEntity.padding * 2) / 2f) {
                    x = (rectFBiLi.bottom - rectFBiLi.top - itemEntity.padding * 2) / 2f;
                }

                path2 = new Path();
                //以左上角的点开始，画第一条线
                path2.moveTo(rectFBiLi.left + itemEntity.padding, rectFBiLi.top + itemEntity.padding + x);
                //画第一个角
                path2.quadTo(rectFBiLi.left + itemEntity.padding, rectFBiLi.top + itemEntity.padding, rectFBiLi.left + itemEntity.padding + x, rectFBiLi.top + itemEntity.padding);
                path2.lineTo(rectFBiLi.right - itemEntity.padding - x, rectFBiLi.top + itemEntity.padding);
                //画第2个角
                path2.quadTo(rectFBiLi.right - itemEntity.padding, rectFBiLi.top + itemEntity.padding, rectFBiLi.right - itemEntity.padding, rectFBiLi.top + itemEntity.padding + x);
                path2.lineTo(rectFBiLi.right - itemEntity.padding, rectFBiLi.bottom - itemEntity.padding - x);
                //画第3个角
                path2.quadTo(rectFBiLi.right - itemEntity.padding, rectFBiLi.bottom - itemEntity.padding, rectFBiLi.right - itemEntity.padding - x, rectFBiLi.bottom - itemEntity.padding);
                path2.lineTo(rectFBiLi.left + itemEntity.padding + x, rectFBiLi.bottom - itemEntity.padding);
                //画第4个角
                path2.quadTo(rectFBiLi.left + itemEntity.padding, rectFBiLi.bottom - itemEntity.padding, rectFBiLi.left + itemEntity.padding, rectFBiLi.bottom - itemEntity.padding - x);
                //当然，如果你想画的不是不规则图形，可以用以下方法直接闭合
                path2.close();

                // Draws the inset rounded shape with the paint set up above, either as a stroke or
                // as a fill.
                scaleCanvasList.get(i).drawPath(path2, paint1);

            } else {
                // Photo slots: a white mask of the inset shape is drawn first inside the clipped
                // rectangle.
                scaleCanvasList.get(i).clipRect(rectFBiLi);

                // A rounded mask is built as a path; with fillet 0 the else branch draws a round
                // rect with radius 0, which is a plain inset rectangle.
                if (itemEntity.fillet != 0) {

                    float x = 0;
                    x = itemEntity.fillet;
                    if (x > (rectFBiLi.right - rectFBiLi.left - itemEntity.padding * 2) / 2f) {
                        x = (rectFBiLi.right - rectFBiLi.left - itemEntity.padding * 2) / 2f;
                    }
                    if (x > (rectFBiLi.bottom - rectFBiLi.top - itemEntity.padding * 2) / 2f) {
                        x = (rectFBiLi.bottom - rectFBiLi.top - itemEntity.padding * 2) / 2f;
                    }

                    path2 = new Path();
                    //以左上角的点开始，画第一条线
                    path2.moveTo(rectFBiLi.left + itemEntity.padding, rectFBiLi.top + itemEntity.padding + x);
                    //画第一个角
                    path2.quadTo(rectFBiLi.left + itemEntity.padding, rectFBiLi.top + itemEntity.padding, rectFBiLi.left + itemEntity.padding + x, rectFBiLi.top + itemEntity.padding);
                    path2.lineTo(rectFBiLi.right - itemEntity.padding - x, rectFBiLi.top + itemEntity.padding);
                    //画第2个角
                    path2.quadTo(rectFBiLi.right - itemEntity.padding, rectFBiLi.top + itemEntity.padding, rectFBiLi.right - itemEntity.padding, rectFBiLi.top + itemEntity.padding + x);
                    path2.lineTo(rectFBiLi.right - itemEntity.padding, rectFBiLi.bottom - itemEntity.padding - x);
                    //画第3个角
                    path2.quadTo(rectFBiLi.right - itemEntity.padding, rectFBiLi.bottom - itemEntity.padding, rectFBiLi.right - itemEntity.padding - x, rectFBiLi.bottom - itemEntity.padding);
                    path2.lineTo(rectFBiLi.left + itemEntity.padding + x, rectFBiLi.bottom - itemEntity.padding);
                    //画第4个角
                    path2.quadTo(rectFBiLi.left + itemEntity.padding, rectFBiLi.bottom - itemEntity.padding, rectFBiLi.left + itemEntity.padding, rectFBiLi.bottom - itemEntity.padding - x);
                    //当然，如果你想画的不是不规则图形，可以用以下方法直接闭合
                    path2.close();

                    scaleCanvasList.get(i).drawPath(path2, paint1);

                } else {
                    scaleCanvasList.get(i).drawRoundRect(new RectF(rectFBiLi.left + itemEntity.padding, rectFBiLi.top + itemEntity.padding, rectFBiLi.right - itemEntity.padding, rectFBiLi.bottom - itemEntity.padding), itemEntity.fillet, itemEntity.fillet, paint1);
                }
                // With SRC_IN the photo keeps only the pixels that land on the mask; the layer is
                // otherwise empty, so the photo takes the mask's shape.
                paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                // Scaling by f about the rectangle centre turns the unscaled photo placed in
                // setStyle into the covering size.
                scaleCanvasList.get(i).scale(bf, bf, (rectFBiLi.right / 2f + rectFBiLi.left / 2f), (rectFBiLi.bottom / 2f + rectFBiLi.top / 2f));
                scaleCanvasList.get(i).drawBitmap(Gbitmap, bitmapx, bitmapy, paint1);
            }

        }
        // Undoes the rotation, scale and clip so the frame below and later draws start from an
        // identity canvas.
        scaleCanvasList.get(i).restore();
        // The frame is drawn into the selected slot's layer itself, so it shows until the layer is
        // rebuilt without the selection.
        if (isSelect) {
            if (position == i) {
                if (position != -1) {
                    drawFrame(scaleCanvasList.get(i), rectFBiLi);
                }
            }
        }
    }

    //插图边框画
    public void drawFrame(Canvas canvas, RectF rectFBiLi) {
        int left = (int) rectFBiLi.left;
        int top = (int) rectFBiLi.top;
        int right = (int) rectFBiLi.right;
        int bottom = (int) rectFBiLi.bottom;

        // Handles span the middle half of each side, from a quarter to three quarters of the edge,
        // the same span setRotate() accepts for edge drags.
        int xieX = (right - left) / 4;
        int xieY = (bottom - top) / 4;

        canvas.save();
        canvas.drawRoundRect(new RectF(left, top, right, bottom), 5, 5, pictureFramePaint);
        // Each handle is a 6 px thick rounded bar centred on the edge line.
        canvas.drawRoundRect(new RectF(left - 3, top + xieY, left + 3, bottom - xieY), 5, 5, pictureFramePaint);
        canvas.drawRoundRect(new RectF(left + xieX, top - 3, right - xieX, top + 3), 5, 5, pictureFramePaint);
        canvas.drawRoundRect(new RectF(right - 3, top + xieY, right + 3, bottom - xieY), 5, 5, pictureFramePaint);
        canvas.drawRoundRect(new RectF(left + xieX, bottom - 3, right - xieX, bottom + 3), 5, 5, pictureFramePaint);
        canvas.restore();
    }

    //添加一张本地图
    public void setAddLocal(Bitmap localBitmap) {
        // At most five patches; the call returns once five exist.
        if (localRect.size() > 4) {
            return;
        }
        // Only the first mask bitmap is kept, so every patch uses the same shape.
        if (this.localBitmap == null) {
            this.localBitmap = localBitmap;
        }

        alphaList.add(1f);
        localWH.add(CommonUtils.dip2px(100f));
        localIsXZ.add(false);
        localHDX.add(0f);
        localHDY.add(0f);
        // The new patch starts as a localWH square centred in the view; with a 1080×1080 view and
        // dip2px(100f) = 300, that is 390,390 to 690,690.
        localRect.add(new Rect((width - localWH.get(localWH.size() - 1)) / 2, (height - localWH.get(localWH.size() - 1)) / 2, (width + localWH.get(localWH.size() - 1)) / 2, (height + localWH.get(localWH.size() - 1)) / 2));
        // The new patch becomes the selected one.
        localPosition = alphaList.size() - 1;
        scaleLocalBtList.add(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        scaleLocalCvList.add(new Canvas(scaleLocalBtList.get(scaleLocalBtList.size() - 1)));

        // All patch layers are redrawn so the previously selected handle loses its highlight.
        for (int i = 0; i < localRect.size(); i++) {
            setLocal(i);
        }
    }

    //设置插图的显示状态
    public void setIsLocal(boolean isLocal) {
        // Patch layers are redrawn only when the visibility actually changes, adding or removing
        // the handles.
        if (this.isLocal != isLocal) {
            this.isLocal = isLocal;
            for (int i = 0; i < scaleLocalBtList.size(); i++) {
                setLocal(i);
            }
        }
    }

    //设置选择插图 大小位置
    public void setLocal(int i) {
        // A fresh transparent layer replaces the old one because setLocalCanvas draws on top and
        // would otherwise leave the previous position behind.
        scaleLocalBtList.set(i, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        scaleLocalCvList.set(i, new Canvas(scaleLocalBtList.get(i)));
        setLocalCanvas(i);
    }

    //设置亮度半径
    public void setLocalWH(int localWH) {
        if (this.localPosition != -1) {
            // Handles are hidden while the size is being adjusted.
            isLocal = false;
            this.localWH.set(this.localPosition, localWH);
            // The square is re-centred in the view with the new side length; the drag offset lives
            // in localHDX/localHDY, so the patch keeps its place.
            localRect.set(localPosition, new Rect((width - this.localWH.get(localPosition)) / 2, (height - this.localWH.get(localPosition)) / 2, (width + this.localWH.get(localPosition)) / 2, (height + this.localWH.get(localPosition)) / 2));
            setLocal(localPosition);
        }
    }

    //设置插图透明度
    public void setLocalBitmap(float alpha) {
        if (this.localPosition != -1) {
            // Handles are hidden and every patch layer is rebuilt after the selected patch's value
            // changes.
            isLocal = false;
            alphaList.set(localPosition, alpha);
            for (int i = 0; i < scaleLocalBtList.size(); i++) {
                setLocal(i);
            }
        }
    }

    //设置本地选择背景
    public void setLocalBJ(int i) {

        // Only the selected patch gets a white filled disc of radius dip2px(11f) behind its label.
        if (localPosition == i) {

            Paint paint1 = new Paint();
            paint1.setAntiAlias(true);
            paint1.setDither(true);
            paint1.setColor(getResources().getColor(R.color.white));
            scaleLocalCvList.get(i).save();
            scaleLocalCvList.get(i).translate(localHDX.get(i), localHDY.get(i));
            scaleLocalCvList.get(i).drawCircle(width / 2f, height / 2f, CommonUtils.dip2px(11f), paint1);
            scaleLocalCvList.get(i).restore();
        }
        Paint paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setDither(true);
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setColor(getResources().getColor(R.color.gray_hint));
        paint1.setStrokeWidth(CommonUtils.dip2px(2f));
        scaleLocalCvList.get(i).save();
        scaleLocalCvList.get(i).translate(localHDX.get(i), localHDY.get(i));
        // Every handle gets a grey ring of radius dip2px(13f), translated by the patch offset like
        // the patch itself.
        scaleLocalCvList.get(i).drawArc(new RectF(width / 2f - CommonUtils.dip2px(13f), height / 2f - CommonUtils.dip2px(13f), width / 2f + CommonUtils.dip2px(13f), height / 2f + CommonUtils.dip2px(13f)), 0f, 360f, true, paint1);
        scaleLocalCvList.get(i).restore();

        paint1.setColor(getResources().getColor(R.color.white));
        scaleLocalCvList.get(i).save();
        scaleLocalCvList.get(i).translate(localHDX.get(i), localHDY.get(i));
        // A white arc starts at the top and sweeps 180·(value - 1) degrees. 1.5 sweeps 90°
        // clockwise, 0.5 sweeps 90° anticlockwise, and 1 draws nothing.
        scaleLocalCvList.get(i).drawArc(new RectF(width / 2f - CommonUtils.dip2px(13f), height / 2f - CommonUtils.dip2px(13f), width / 2f + CommonUtils.dip2px(13f), height / 2f + CommonUtils.dip2px(13f)), -90f, 180f * (alphaList.get(i) - 1f), false, paint1);
        scaleLocalCvList.get(i).restore();

        paint1 = new Paint();
        paint1.setAntiAlias(true);//去掉锯齿
        paint1.setDither(true);//防止抖动
        paint1.setTextAlign(Paint.Align.CENTER);
        paint1.setTextSize(CommonUtils.sp2px(13f));
        // The label is dark on the selected white disc and white otherwise.
        if (localPosition == i) {
            paint1.setColor(getResources().getColor(R.color.black_text));
        } else {
            paint1.setColor(getResources().getColor(R.color.white));
        }
        //只能这么做保证居中
        Paint.FontMetricsInt fontMetricsInt = paint1.getFontMetricsInt();
        // Offsets the baseline so the text box is centred on the view centre. With top -30 and
        // bottom 8, baseline = 19 - 8 = 11, so the glyphs span centre-19 to centre+19.
        int baseline = (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom;
        scaleLocalCvList.get(i).save();
        scaleLocalCvList.get(i).translate(localHDX.get(i), localHDY.get(i));
        scaleLocalCvList.get(i).drawText("亮", width / 2f, height / 2f + baseline, paint1);
        scaleLocalCvList.get(i).restore();

    }

    //设置本地图画布：按本地图形状截取调整亮度后的插图
    public void setLocalCanvas(int p) {
        // First composites every slot layer, including any selection frame, into one scratch
        // bitmap the size of the view.
        scaleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);//高保真
        scaleCanvas = new Canvas(scaleBitmap);
        scaleCanvas.save();
        for (int i = 0; i < scaleBitmapList.size(); i++) {
            if (scaleBitmapList.get(i) != null) {
                scaleCanvas.drawBitmap(scaleBitmapList.get(i), 0f, 0f, textPaint);
            }
        }
        scaleCanvas.restore();

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(getResources().getColor(R.color.white));

        // The composite is passed through BeautyUtil.beautyImage with this patch's value as the
        // brightness argument.
        scaleBitmap = BeautyUtil.beautyImage(scaleBitmap, 1, 1, alphaList.get(p));

        scaleLocalCvList.get(p).save();
        scaleLocalCvList.get(p).translate(localHDX.get(p), localHDY.get(p));
        // The mask is stretched into the patch square, shifted by the patch offset.
        scaleLocalCvList.get(p).drawBitmap(localBitmap, null, localRect.get(p), paint);
        // With SRC_IN the adjusted composite keeps only the pixels over the mask.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Drawing at minus the offset cancels the translation, so the composite lines up with the
        // slots underneath and the patch shows the adjusted version of exactly what it covers.
        scaleLocalCvList.get(p).drawBitmap(scaleBitmap, -localHDX.get(p), -localHDY.get(p), paint);
        scaleLocalCvList.get(p).restore();

        // The handle is added only while handles are shown.
        if (isLocal) {
            setLocalBJ(p);
        }
        invalidate();
    }

    //插图能走多远
    public void setSlipLimitXY() {
        // Only photo slots (colour 0) get pan limits, and each needs a non-null btList entry.
        for (int i = 0; i < entity.templateList.size(); i++) {
            if (entity.templateList.get(i).colour == 0) {
                int w = (int) ((entity.templateList.get(i).width + entity.templateList.get(i).indentRight - entity.templateList.get(i).indentLeft) * scaleList.get(i));
                int h = (int) ((entity.templateList.get(i).height + entity.templateList.get(i).indentBottom - entity.templateList.get(i).indentTop) * scaleList.get(i));
                bitmap = btList.get(i);
                bitmap = bgBitmap(bitmap, w, h);
                // The limit is half the overflow of the covering image over the unscaled visible
                // size. A 200×400 cover over a 200×200 area gives slipLimitX 0 and slipLimitY 100.
                entity.templateList.get(i).slipLimitX = (bitmap.getWidth() - (entity.templateList.get(i).width - entity.templateList.get(i).indentLeft + entity.templateList.get(i).indentRight)) / 2;
                entity.templateList.get(i).slipLimitY = (bitmap.getHeight() - (entity.templateList.get(i).height - entity.templateList.get(i).indentTop + entity.templateList.get(i).indentBottom)) / 2;
            }
        }
    }

    //点的画点
    public void setPoint(ArrayList<Point> pointList) {
        // The caller's list is kept by reference, so later changes to it show on the next redraw.
        this.pointList = pointList;
        invalidate();
    }

    //设置坐标集
    public void setXY(ArrayList<Float> xList, ArrayList<Float> yList) {
        this.xList = xList;
        this.yList = yList;
        invalidate();
    }

    //按比例缩放图片，使其铺满指定宽高
    public static Bitmap bgBitmap(Bitmap bm, int width, int height) {
        // Scales up the other side so the result covers width×height. For a 400×800 bitmap and
        // 200×200, 400·200 is not greater than 800·200, so height becomes 800·200/400 = 400 and
        // the result is 200×400.
        if (bm.getWidth() * height > bm.getHeight() * width) {
            width = bm.getWidth() * height / bm.getHeight();
        } else {
            height = bm.getHeight() * width / bm.getWidth();
        }
        return CommonUtils.getNewBitmap(bm, width, height);
    }

    //移动位置判断时点的位置
    public void setRotate() {
        // type starts at -1, so a press that hits nothing leaves moves ignored.
        type = -1;
        if (isLocal) {
            localPositionHD = -1;
            //本地图片
            for (int i = 0; i < localRect.size(); i++) {
                // Patch handles take priority over slots. There is no break, so with overlapping
                // handles the last matching patch is dragged.
                if ((rect = new Rect((int) (width / 2 - CommonUtils.dip2px(10f) + localHDX.get(i)), (int) (height / 2 - CommonUtils.dip2px(10f) + localHDY.get(i)), (int) (width / 2 + CommonUtils.dip2px(10f) + localHDX.get(i)), (int) (height / 2 + CommonUtils.dip2px(10f) + localHDY.get(i)))).contains(this.btX, this.btY)) {
                    type = 7;
                    localPositionHD = i;
                }
            }
        }

        //插图
        if (entity != null && type != 7) {
            //先去判断插图移动
            if (position == -1) {
                // With no selection, a press can only drag a whole slot. Slots are searched from
                // the top; if none is hit, type stays 6 with deviationPosition -1 and moves do
                // nothing.
                type = 6;
                deviationPosition = -1;
                for (int i = entity.templateList.size() - 1; i >= 0; i--) {
                    int startX = entity.templateList.get(i).startX + entity.templateList.get(i).indentLeft + entity.templateList.get(i).deviationX;
                    int endX = entity.templateList.get(i).startX + entity.templateList.get(i).indentRight + entity.templateList.get(i).width + entity.templateList.get(i).deviationX;
                    int startY = entity.templateList.get(i).startY + entity.templateList.get(i).indentTop + entity.templateList.get(i).deviationY;
                    int endY = entity.templateList.get(i).startY + entity.templateList.get(i).indentBottom + entity.templateList.get(i).height + entity.templateList.get(i).deviationY;

                    if (new RectF(startX, startY, endX, endY).contains(btX, btY)) {
                        deviationPosition = i;
                        // The rebuild happens right away so the drag starts from current layers;
                        // returning skips the selected-slot checks.
                        setTemplateBitmap();
                        return;
                    }
                }
            } else {
                // With a selection, only the selected slot's own zones count; presses on other
                // slots do nothing until it is deselected.
                deviationPosition = -1;
                int startX = entity.templateList.get(position).startX + entity.templateList.get(position).indentLeft + entity.templateList.get(position).deviationX;
                int endX = entity.templateList.get(position).startX + entity.templateList.get(position).indentRight + entity.templateList.get(position).width + entity.templateList.get(position).deviationX;
                int startY = entity.templateList.get(position).startY + entity.templateList.get(position).indentTop + entity.templateList.get(position).deviationY;
                int endY = entity.templateList.get(position).startY + entity.templateList.get(position).indentBottom + entity.templateList.get(position).height + entity.templateList.get(position).deviationY;
                // Edge zones reach dip2px(30f) inward from each side, along the middle half of
                // that side.
                int touchSize = CommonUtils.dip2px(30f);

                // The checks run in order top, bottom, left, right. For a slot spanning x 0–400
                // and y 0–300 with a 90 px zone, the top zone is y 0–90 and x 100–300.
                if (btY >= startY && btY <= startY + touchSize && btX >= startX + (endX - startX) / 4 && btX <= startX + (endX - startX) * 3 / 4f) {
                    type = 0;
                } else if (btY >= endY - touchSize && btY <= endY && btX >= startX + (endX - startX) / 4 && btX <= startX + (endX - startX) * 3 / 4) {
                    type = 1;
                } else if (btX >= startX && btX <= startX + touchSize && btY >= startY + (endY - startY) / 4 && btY <= startY + (endY - startY) * 3 / 4f) {
                    type = 2;
                } else if (btX >= endX - touchSize && btX <= endX && btY >= startY + (endY - startY) / 4 && btY <= startY + (endY - startY) * 3 / 4) {
                    type = 3;
                } else if (btY > startY + touchSize && btY < endY - touchSize && btX > startX + touchSize && btX < endX - touchSize) {
                    type = 4;
                } else {
                    // Presses in a corner or outside the selected slot start no gesture.
                    type = -1;
                    return;
                }
            }
        }
    }

    /**
     * Fills the whole view behind the checkerboard tiles in onDraw.
     */
    private Paint paintBg;
}
