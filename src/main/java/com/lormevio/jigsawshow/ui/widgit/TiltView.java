/*
 * Renders an editable collage as a custom View. Each cell described by a TiltShowEntity gets its
 * own composition-sized offscreen bitmap: a four-cornered, optionally rounded path is filled white
 * and the cell's source picture is drawn into it with SRC_IN, after that cell's pan, rotation and
 * cover scale. setHeightS must run first, because it seeds the per-cell lists that setStyle
 * indexes by cell number. Most state changes end by rebuilding every cell through setScaleBitmap,
 * setStyle and setCanvas, then calling invalidate. onTouchEvent uses setTouch to find the touched
 * cell and edge, then routes moves to setIndent (edge resize, pan, pinch) or to a long-press drag
 * that ends by asking the LongPressReplace listener to swap two cells.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lormevio.commont.utils.BeautyUtil;
import com.lormevio.commont.utils.BitmapUtils;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.ColourBgEntity;
import com.lormevio.jigsawshow.entity.TiltShowEntity;

import java.util.ArrayList;

/**
 * All per-cell lists below are parallel: index i in btList, matrixList, entityList,
 * scaleBitmapList and the translation, scale and rotate lists refers to the same cell. Code that
 * adds, removes or reorders cells has to keep every list in step. setHeightS, setScaleBitmap and
 * setStyle are where these lists are replaced or refilled.
 */
public class TiltView extends View {

    /**
     * Rebuilt from scratch by setScaleBitmap: one bitmap per cell, each as large as the whole
     * composition (width by height). A cell's content therefore already sits at its final place,
     * so onDraw draws every entry at 0,0, and later entries paint over earlier ones where they
     * overlap.
     */
    private ArrayList<Bitmap> scaleBitmapList = new ArrayList<>();//切图list
    /**
     * Canvas i wraps scaleBitmapList entry i, and setCanvas draws cell i through it; both lists
     * are cleared and refilled together.
     */
    public ArrayList<Canvas> scaleCanvasList = new ArrayList<>();//切图list
    /**
     * Source picture per cell, read by setStyle and replaced in place by setRotate, setFilter and
     * setBitmap with a filtered and flipped or rotated copy. setHeightS stores the caller's list
     * object itself, so those replacements also show up in the caller's list. setStyle draws
     * nothing while this list is empty.
     */
    public ArrayList<Bitmap> btList = new ArrayList<>();//切图list

    /**
     * Colour matrix per cell, handed to BeautyUtil.bitmapFilter whenever a source picture is
     * reprocessed; setFilter swaps the selected cell's entry.
     */
    private ArrayList<ColorMatrix> matrixList = new ArrayList<>();

    /**
     * Cell layout read by setStyle and setTouch: position and size ratios, four corner ratios,
     * pixel indents, margin or podding per side, and the neighbour links used when an edge is
     * dragged. setIndent writes the indent fields directly, so edge drags persist in these
     * entities.
     */
    public ArrayList<TiltShowEntity> entityList = new ArrayList<>();

    private Context mContext;

    /**
     * Copies each finished cell bitmap onto the view in onDraw.
     */
    private Paint myPaint;
    private Paint pictureFramePaint;//画框1
    private Paint myFramePaint;////画框2
    /**
     * Alpha 128 paint for the half-transparent copy of the dragged cell that drawLongPress draws.
     */
    private Paint longPressPaint;//长安移动

    /**
     * Index of the cell under the current touch, set by setTouch on ACTION_DOWN. It stays -1 when
     * the finger lands outside every cell, and setIndent and drawLongPress then do nothing.
     */
    public int position = -1;

    /**
     * 选中的框
     */
    public int positionItem = -1;
    /**
     * x y list
     */
    public ArrayList<Integer> translationXList = new ArrayList<>();
    /**
     * Largest allowed horizontal pan per cell, recomputed by setSlipLimitXY on every ACTION_UP.
     * setHeightS fills it with zeros, so until the first ACTION_UP the clamp in setIndent pins the
     * pan at 0.
     */
    private ArrayList<Integer> translationXSureList = new ArrayList<>();
    /**
     * Current vertical pan in pixels per cell, moved by one-finger drags on the selected cell and
     * kept within plus or minus translationYSureList. setStyle clamps it again against the current
     * cell size before drawing.
     */
    public ArrayList<Integer> translationYList = new ArrayList<>();
    private ArrayList<Integer> translationYSureList = new ArrayList<>();

    /**
     * scale list
     */
    public ArrayList<Float> scaleList = new ArrayList<>();
    /**
     * Rotation in degrees per cell, accumulated from two-finger twists and applied around the
     * centre of the cell rect in setCanvas. Unlike scale, it has no bounds.
     */
    public ArrayList<Float> rotateList = new ArrayList<>();
    /**
     * Handle rects rebuilt by setStyle, one per cell and edge. Each spans the middle half of an
     * edge, from 5dp outside to 30dp inside the cell rect.
     */
    private ArrayList<RectF> indentLeftList = new ArrayList<>();
    private ArrayList<RectF> indentTopList = new ArrayList<>();
    private ArrayList<RectF> indentRightList = new ArrayList<>();
    private ArrayList<RectF> indentBottomList = new ArrayList<>();
    /**
     * 内容区域 的框
     */
    private ArrayList<RectF> indentList = new ArrayList<>();

    /**
     * Scratch slot reused by setStyle, setRotate, setFilter and setBitmap, so after a rebuild it
     * holds whichever bitmap was processed last.
     */
    public Bitmap bitmap;//百搭图片

    /**
     * Background image. onDraw tiles it when bgType is "0" and scales it to cover the view
     * otherwise. Choosing a solid colour or a gradient sets it to null.
     */
    private Bitmap bgBitmap;//背景图片

    /**
     * Composition size from setHeightS, not the measured view size. Every ratio in TiltShowEntity
     * is multiplied by these values, and each cell bitmap has exactly this size.
     */
    private int width;
    private int height;

    /**
     * 框
     */
    private RectF rect = new RectF();

    /**
     * 本次触摸的坐标
     */
    private int btX;
    /**
     * Touch-down point truncated to int. setTouch hit-tests it, and ACTION_UP compares the lift
     * point against it for the tap test.
     */
    private int btY;
    /**
     * 本次滑动的坐标
     */
    private float actionX;
    /**
     * Last pointer position already consumed. Each move handler applies the delta from here and
     * then advances it, so the same movement is never applied twice.
     */
    private float actionY;
    /**
     * 长按拖动的偏移
     */
    private float translationX;
    /**
     * Offset of the long-press ghost from the cell's real place; setLongPress resets it to 0 when
     * the finger lifts.
     */
    private float translationY;
    /**
     * 多点触摸
     */
    public int type = 0;
    /**
     * 长按触摸
     */
    private boolean isLongPressMove;
    /**
     * Down point for the 5px slop test in ACTION_MOVE. Movement inside that square does not count
     * as a move, so it cannot cancel the pending long press.
     */
    private float longPressX;
    private float longPressY;
    /**
     * 判断类型
     */
    private int isLTRB = 0;
    /**
     * 图片左右的缩进是否有边界
     */
    private int slideHasL = 0;
    /**
     * slideHasL to slideHasB are snapshots of the touched cell's four indents, taken by setTouch
     * at ACTION_DOWN. setIndent measures its clamp range from these values, so one drag can move
     * an edge only a bounded distance from where it started.
     */
    private int slideHasR = 0;
    private int slideHasT = 0;
    private int slideHasB = 0;
    /**
     * Room for an edge drag, filled by setTouch from the widths or heights of the touched cell and
     * its linked neighbours, and reset to 0 on every ACTION_DOWN. A value of 0 also means "not yet
     * set" when setTouch takes the minimum over neighbours.
     */
    private int slideLeft = 0;
    private int slideRight = 0;
    private int slideTop = 0;
    private int slideBottom = 0;
    /**
     * 两点的距离
     */
    public float spacing;
    /**
     * 两点的旋转角度
     */
    private float degree;
    /**
     * 设置的线性渐变
     */
    private Paint paintBg = new Paint();
    /**
     * Gradient shader that setBgColour installs on paintBg; choosing a solid colour removes it
     * from the paint again.
     */
    private LinearGradient mLinearGradient;

    /*当前点击当时是否选中一个框事件*/
    public boolean isSelect;
    /*移动时事件*/
    private int moveType;
    /*按时间移动是否换位o会和滑动操作*/
    private boolean isMove;

    /**
     * Set through setLongPressReplace. setLongPress calls it directly when a drag ends over
     * another cell, so it has to be set before long-press swaps can happen.
     */
    private LongPressReplace mLongPressReplace;
    //背景图全屏还是平铺
    private String bgType = "0";
    //图片显示的大小
    private int mRatio = 1;
    //是否可以触摸事件
    private boolean isTouch = true;

    public TiltView(Context context) {
        this(context, null);
    }

    public TiltView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets up the paints. paintBg starts as a white fill for the background. myPaint copies cell
     * bitmaps. pictureFramePaint is a 6px stroke for the selected outline and handle dots.
     * myFramePaint is a 13px stroke for edge handles. longPressPaint draws the half-transparent
     * drag ghost.
     */
    public TiltView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paintBg.setAntiAlias(true);
        paintBg.setDither(true);
        paintBg.setColor(getResources().getColor(R.color.white));
        mContext = context;
        myPaint = new Paint();
        myPaint.setAntiAlias(true); //取消锯齿
        myPaint.setDither(true); //设置防抖动
        //gray_text
        myPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.gray_text));
        //画框1
        pictureFramePaint = new Paint();
        //设置是否抗锯齿
        pictureFramePaint.setAntiAlias(true);
        //设置绘制的填充样式
        pictureFramePaint.setStyle(Paint.Style.STROKE);
        pictureFramePaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.blue));
        //设置画笔宽度
        pictureFramePaint.setStrokeWidth(6);
        //画框2
        myFramePaint = new Paint();
        myFramePaint.setAntiAlias(true);
        myFramePaint.setStyle(Paint.Style.STROKE);
        myFramePaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.blue));
        myFramePaint.setStrokeWidth(13);
        //半透明的
        longPressPaint = new Paint();
        longPressPaint.setAntiAlias(true);
        longPressPaint.setDither(true);
        longPressPaint.setAlpha(128);
        // A 20dp floor on the measured width.
        setMinimumWidth(CommonUtils.dip2px(20));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();// 保存幕布
        // The background fill comes first, so cells and the ghost are drawn over it; paintBg
        // carries either a solid colour or the gradient shader.
        canvas.drawRect(0f, 0f, (float) getWidth(), (float) getHeight(), paintBg);
        if (bgBitmap != null) {
            if (bgType.equals("0")) {
                // Integer division plus one adds a final partial tile to cover the remainder.
                // Example: a 1080px view with 500px tiles gives 3 columns at 0, 500 and 1000, with
                // the last one clipped.
                int countX = getWidth() / bgBitmap.getWidth() + 1;
                int countY = getHeight() / bgBitmap.getHeight() + 1;
                for (int x = 0; x < countX; x++) {
                    for (int y = 0; y < countY; y++) {
                        canvas.drawBitmap(bgBitmap, (x * bgBitmap.getWidth()), (y * bgBitmap.getHeight()), paintBg);
                    }
                }
            } else {
                float sc;
                int wid;
                int hidth;
                //宽高比（背景图）>宽高比（控件）
                if (getWidth() * bgBitmap.getHeight() > getHeight() * bgBitmap.getWidth()) {
                    sc = (float) getWidth() / (float) bgBitmap.getWidth();
                    wid = 0;
                    float hi = ((float) getHeight() - (float) bgBitmap.getHeight() * sc) / 2;
                    hidth = (int) hi;
                } else {
                    sc = (float) getHeight() / (float) bgBitmap.getHeight();
                    float wi = ((float) getWidth() - (float) bgBitmap.getWidth() * sc) / 2;
                    wid = (int) wi;
                    hidth = 0;
                }
                canvas.translate(wid, hidth);
                canvas.scale(sc, sc);
                canvas.drawBitmap(bgBitmap, 0f, 0f, paintBg);
            }
        }
        // Undoes the background translate and scale before the cell bitmaps, which are already in
        // composition coordinates.
        canvas.restore();// 把选中的保存到同一层
        for (int i = 0; i < scaleBitmapList.size(); i++) {
            canvas.save();
            canvas.drawBitmap(scaleBitmapList.get(i), 0f, 0f, myPaint);
            canvas.restore();// 把选中的保存到同一层
        }
        // Drawn last, so the drag ghost sits above every cell.
        drawLongPress(canvas);
    }

    /**
     * 按下的多点触摸距离
     *
     * @param event
     * @return
     */
    public float getSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);//x轴的差值
        float y = event.getY(0) - event.getY(1);//y轴的差值
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 按下的多点触摸角度
     *
     * @param event
     * @return
     */
    private float getDegree(MotionEvent event) {
        double deltaX = (event.getX(0) - event.getX(1));
        double deltaY = (event.getY(0) - event.getY(1));
        //旋转角度的运作方式
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    /**
     * 按下的移动
     *
     * @param event
     */
    private void longPressMove(MotionEvent event) {
        translationX = translationX + event.getX() - actionX;
        translationY = translationY + event.getY() - actionY;
        actionX = event.getX();
        actionY = event.getY();
        invalidate();
    }

    /**
     * Draws only while a long press is armed, no cell is selected, touch is enabled and a cell was
     * hit. The ghost is the whole composition-sized cell bitmap, so shifting it by the finger
     * travel moves the cell's picture under the finger.
     */
    private void drawLongPress(Canvas canvas) {
        if (isLongPressMove && positionItem == -1 && isTouch && position != -1) {
            Bitmap bing = scaleBitmapList.get(position);
            // The extra -3 nudges the ghost up and left so it stands apart from the cell
            // underneath. Because no save or restore surrounds this translate, it must stay the
            // last drawing step in onDraw.
            canvas.translate(translationX - 3, translationY - 3);
            canvas.drawBitmap(bing, 0f, 0f, longPressPaint);
        }
    }

    /**
     * 按下结束后判断是否换位置
     *
     * @param event
     */
    private void setLongPress(MotionEvent event) {
        float endX = event.getX();
        float endY = event.getY();
        //可以拖动替换的地方
        for (int i = 0; i < indentList.size(); i++) {
            if (indentList.get(i).contains(endX, endY) && isLongPressMove) {
                if (i != position && position != -1)
                    mLongPressReplace.imgReplace(i, position);
            }
        }
        // Always clears the drag state, whether or not a swap happened, so the ghost disappears on
        // the following draw.
        isLongPressMove = false;
        translationX = 0;
        translationY = 0;
        invalidate();
    }

    //构造一个新的画布大小
    public void setHeightS(ArrayList<ColorMatrix> mList, ArrayList<Bitmap> sList, int widthS, int heightS, ArrayList<TiltShowEntity> newEntityList) {
        matrixList = mList;
        width = widthS;
        height = heightS;
        btList = sList;
        entityList = newEntityList;
        translationXList.clear();
        translationYList.clear();
        translationXSureList.clear();
        translationYSureList.clear();
        scaleList.clear();
        rotateList.clear();
        // One boxed zero shared by all entries; Integer values are immutable, so sharing it is
        // harmless.
        Integer lit = 0;
        for (int i = 0; i < sList.size(); i++) {
            translationXList.add(lit);
            translationYList.add(lit);
            translationXSureList.add(lit);
            translationYSureList.add(lit);
            scaleList.add(1.0f);
            rotateList.add(0.0f);
        }
        setScaleBitmap(newEntityList);
        invalidate();
    }

    /**
     * 根据布局文件格式生成切图
     *
     * @param data
     */
    public void setScaleBitmap(ArrayList<TiltShowEntity> data) {
        scaleBitmapList.clear();
        scaleCanvasList.clear();
        for (int i = 0; i < data.size(); i++) {
            scaleBitmapList.add(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
            scaleCanvasList.add(new Canvas(scaleBitmapList.get(i)));
        }
        setStyle(data);
    }

    /**
     * 判断当前点是否是三角形内，
     *
     * @param x  当前点
     * @param y
     * @param x1 三角形的3个点
     * @param y1
     * @param x2
     * @param y2
     * @param x3
     * @param y3
     * @return
     */
    public boolean IsInTriangle(float x, float y, float x1,
                                float y1, float x2, float y2, float x3, float y3) {
        return (x2 - x1) * (y - y1) > (y2 - y1) * (x - x1)
                && (x3 - x2) * (y - y2) > (y3 - y2) * (x - x2)
                && (x1 - x3) * (y - y3) > (y1 - y3) * (x - x3);
    }

    /**
     * 获取触摸事件
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Drives two modes chosen at ACTION_DOWN: moveType 1 edits through setIndent, and moveType
        // 2 drags a ghost for swapping. type switches single-finger panning to pinch and rotate.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                //当前触摸的坐标
                btX = (int) event.getX();
                btY = (int) event.getY();
                actionY = event.getY();
                actionX = event.getX();
                // Everything about the previous gesture is cleared before setTouch, which then
                // picks the cell and edge and fills the slide limits.
                position = -1;
                //初始化坐标
                slideLeft = 0;
                slideRight = 0;
                slideTop = 0;
                slideBottom = 0;
                // 找到点击后的那个框
                setTouch();
                type = 0;
                isMove = false;
                moveType = 1;
                // A long press is offered only when no cell is selected. After 500ms, if no move
                // beyond the 5px slop has happened, the gesture switches to ghost dragging.
                if (positionItem == -1) {
                    // new Handler() binds to the calling thread's Looper, which for touch events
                    // is the UI thread, so the runnable changes state on the same thread as the
                    // touch handlers.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isMove) {
                                moveType = 2;
                                isLongPressMove = true;
                            }
                        }
                    }, 500);
                    longPressX = event.getX();
                    longPressY = event.getY();
                }
                break;
            //点击多点事件
            case MotionEvent.ACTION_POINTER_DOWN:
                // Each extra finger resets the pinch baseline, so scale and rotation are always
                // measured from the spacing and angle when the latest finger landed.
                type = 1;
                spacing = getSpacing(event);
                degree = getDegree(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // getPointerCount still includes the lifting finger, so 2 means one finger
                // remains. Re-basing actionX and actionY on that finger stops the next pan delta
                // from jumping by the distance between the two fingers.
                if (event.getPointerCount() == 2) {
                    int keep = event.getActionIndex() == 0 ? 1 : 0;
                    actionX = event.getX(keep);
                    actionY = event.getY(keep);
                    type = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                isMove = true;
                // Outside an armed long press, any event still within 5px of the down point
                // cancels the move flag, so small jitter does not block the 500ms timer.
                if (!isLongPressMove && longPressX >= (event.getX() - 5) && longPressX <= (event.getX() + 5) && longPressY >= (event.getY() - 5) && longPressY <= (event.getY() + 5)) {
                    isMove = false;
                }
                // moveType stays 1 unless the long-press timer fired before the finger moved.
                if (moveType == 1) {
                    setIndent(event);
                } else if (moveType == 2) {
                    longPressMove(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isMove = true;
                int btX1 = (int) event.getX();
                int btY1 = (int) event.getY();
                // A tap is a lift within 9px of the down point on both axes, since the bounds are
                // strict and the values are ints. Tapping the selected cell again deselects it, a
                // tap ending a long press deselects, and otherwise the touched cell becomes
                // selected. ACTION_CANCEL takes the same path.
                if (btX - btX1 < 10 && btY - btY1 < 10 && btX - btX1 > -10 && btY - btY1 > -10) {
                    if (positionItem == position && isSelect) {
                        positionItem = -1;
                        isSelect = false;
                    } else {
                        if (moveType == 2) {
                            positionItem = -1;
                            isSelect = false;
                        } else {
                            positionItem = position;
                            isSelect = true;
                        }
                    }
                    // The rebuild is needed because selection changes whether setCanvas draws the
                    // frame on a cell.
                    setScaleBitmap(entityList);
                    invalidate();
                }
                // Pan limits are refreshed on every lift, so they follow any indent or scale
                // change made during the gesture.
                setSlipLimitXY();
                if (!isSelect) {
                    setLongPress(event);
                }
                break;
        }
        // When isTouch is false, returning false on ACTION_DOWN stops Android from sending the
        // rest of the gesture here, although the down itself has already updated position and
        // selection.
        return isTouch;
    }

    /**
     * Limit the offset
     */
    public void setSlipLimitXY() {
        int leftPadding, rightPadding, topPadding, bottomPadding;
        for (int i = 0; i < entityList.size(); i++) {
            leftPadding = entityList.get(i).leftMorP ? entityList.get(i).margin : entityList.get(i).podding;
            rightPadding = entityList.get(i).reghtMorP ? entityList.get(i).margin : entityList.get(i).podding;
            topPadding = entityList.get(i).topMorP ? entityList.get(i).margin : entityList.get(i).podding;
            bottomPadding = entityList.get(i).bottomMorP ? entityList.get(i).margin : entityList.get(i).podding;
            //初始比例缩放之外的最大左右缩进范围
            int widths = (int) (((entityList.get(i).widthRatio * width - leftPadding - rightPadding - entityList.get(i).indentLeft + entityList.get(i).indentRight) * scaleList.get(i)));
            int heights = (int) (((entityList.get(i).heightRatio * height - topPadding - bottomPadding - entityList.get(i).indentTop + entityList.get(i).indentBottom) * scaleList.get(i)));
            //不裁剪
            if (btList.get(i).getHeight() * widths > btList.get(i).getWidth() * heights) {
                heights = btList.get(i).getHeight() * widths / btList.get(i).getWidth();
            } else {
                widths = btList.get(i).getWidth() * heights / btList.get(i).getHeight();
            }
            //缩放形成的差，以及非缩放的去除内容，再除以2，得到可左右移动的最大值（左-有边界，右-有边界）
            translationXSureList.set(i, (int) ((widths - (entityList.get(i).widthRatio * width - entityList.get(i).indentLeft + entityList.get(i).indentRight)) / 2));
            translationYSureList.set(i, (int) (heights - (entityList.get(i).heightRatio * height - entityList.get(i).indentTop + entityList.get(i).indentBottom)) / 2);
        }
    }

    /**
     * 设置 container的缩进值
     *
     * @param event
     */
    public void setIndent(MotionEvent event) {
        if (position != -1) {
            if (isLTRB == 1) {
                // The drag delta moves this cell's left indent and each linked neighbour. A
                // leftIsSame value of 1 moves the neighbour's indentLeft, because the neighbour
                // shares this side; any other value moves its indentRight, the neighbour across
                // the edge. Links of -1 are skipped.
                entityList.get(position).indentLeft += (int) (event.getX() - actionX);
                for (int i = 0; i < entityList.get(position).leftPosition.size(); i++) {
                    int pos = entityList.get(position).leftPosition.get(i);
                    if (entityList.get(position).leftIsSame.get(i) == 1) {
                        if (pos != -1)
                            entityList.get(pos).indentLeft += (int) (event.getX() - actionX);
                    } else {
                        if (pos != -1)
                            entityList.get(pos).indentRight += (int) (event.getX() - actionX);
                    }
                }
                actionX = event.getX();
                // Horizontal slant of the left edge in pixels. Taking it off the allowed range
                // keeps the narrow end of a slanted edge clear of the limit.
                int mTopWidth = (int) Math.abs(entityList.get(position).leftTX0 * width - entityList.get(position).leftBX0 * width);
                // The indent may move from its down-time value at most slideLeft minus slant minus
                // 50dp to the left, and slideRight minus slant minus 50dp to the right. Example:
                // slideLeft 400px, no slant and 50dp of 150px limit the leftward drag to 250px.
                // When clamped, linked neighbours receive this cell's clamped value, not their own
                // indent plus the delta.
                if (entityList.get(position).indentLeft - slideHasL < -(slideLeft - mTopWidth - CommonUtils.dip2px(50))) {

                    entityList.get(position).indentLeft = slideHasL - (slideLeft - mTopWidth - CommonUtils.dip2px(50));

                    double startXRatio = entityList.get(position).startXRatio;
                    for (int i = 0; i < entityList.get(position).leftPosition.size(); i++) {
                        int pos = entityList.get(position).leftPosition.get(i);
                        double startXRatio1 = entityList.get(pos).startXRatio;
                        double startXRatio2 = entityList.get(pos).startXRatio;
                        double widthRatio1 = entityList.get(pos).widthRatio;
                        if (entityList.get(position).leftIsSame.get(i) == 1) {
                            if (pos != -1)
                                entityList.get(pos).indentLeft = slideHasL - slideLeft + mTopWidth + CommonUtils.dip2px(50);
                        } else {
                            if (pos != -1)
                                entityList.get(pos).indentRight = slideHasL - slideLeft + mTopWidth + CommonUtils.dip2px(50);
                        }
                    }
                } else if (entityList.get(position).indentLeft - slideHasL > slideRight - CommonUtils.dip2px(50) - mTopWidth) {

                    entityList.get(position).indentLeft = slideHasL + (slideRight - mTopWidth - CommonUtils.dip2px(50));

                    double startXRatio = entityList.get(position).startXRatio;
                    for (int i = 0; i < entityList.get(position).leftPosition.size(); i++) {
                        int pos = entityList.get(position).leftPosition.get(i);
                        double startXRatio1 = entityList.get(pos).startXRatio;
                        double startXRatio2 = entityList.get(pos).startXRatio;
                        double widthRatio1 = entityList.get(pos).widthRatio;
                        if (entityList.get(position).leftIsSame.get(i) == 1) {
                            if (pos != -1)
                                entityList.get(pos).indentLeft = slideHasL + slideRight - mTopWidth - CommonUtils.dip2px(50);
                        } else {
                            if (pos != -1)
                                entityList.get(pos).indentRight = slideHasL + slideRight - mTopWidth - CommonUtils.dip2px(50);
                        }
                    }
                }
                setScaleBitmap(entityList);
                invalidate();
            } else if (isLTRB == 2) {
                // Same scheme as the left edge, but vertical and using topPosition and topIsSame.
                entityList.get(position).indentTop += (int) (event.getY() - actionY);
                for (int i = 0; i < entityList.get(position).topPosition.size(); i++) {
                    int pos = entityList.get(position).topPosition.get(i);
                    if (entityList.get(position).topIsSame.get(i) == 1) {
                        if (pos != -1)
                            entityList.get(pos).indentTop += (int) (event.getY() - actionY);
                    } else {
                        if (pos != -1)
                            entityList.get(pos).indentBottom += (int) (event.getY() - actionY);
                    }
                }
                actionY = event.getY();

                // Vertical slant of the top edge, from the two top corners.
                int leftTop = (int) Math.abs(entityList.get(position).leftTY0 * height - entityList.get(position).rightTY0 * height);
                int leftTop1 = (int) Math.abs(entityList.get(position).leftTY0 * height - entityList.get(position).rightTY0 * height);
                // The allowed range for indentTop minus slideHasT runs from leftTop minus slideTop
                // plus 50dp up to slideBottom minus 50dp minus leftTop. Example: slideTop 600,
                // slideBottom 500, no slant and 50dp of 150 give -450 to 350.
                if (entityList.get(position).indentTop - slideHasT < leftTop - (slideTop - CommonUtils.dip2px(50))) {

                    entityList.get(position).indentTop = slideHasT + leftTop - (slideTop - CommonUtils.dip2px(50));

                    double startYRatio = entityList.get(position).startYRatio;
                    for (int i = 0; i < entityList.get(position).topPosition.size(); i++) {
                        int pos = entityList.get(position).topPosition.get(i);
                        double startYRatio1 = entityList.get(pos).startYRatio;
                        double startYRatio2 = entityList.get(pos).startYRatio;
                        double heightRatio = entityList.get(pos).heightRatio;
                        if (entityList.get(position).topIsSame.get(i) == 1) {
                            if (pos != -1)
                                entityList.get(pos).indentTop = slideHasT + leftTop - slideTop + CommonUtils.dip2px(50);
                        } else {
                            if (pos != -1)
                                entityList.get(pos).indentBottom = slideHasT + leftTop - slideTop + CommonUtils.dip2px(50);
                        }
                    }
                } else if (entityList.get(position).indentTop - slideHasT > slideBottom - CommonUtils.dip2px(50) - leftTop1) {

                    entityList.get(position).indentTop = slideHasT + (slideBottom - leftTop1 - CommonUtils.dip2px(50));

                    double startYRatio = entityList.get(position).startYRatio;
                    for (int i = 0; i < entityList.get(position).topPosition.size(); i++) {
                        int pos = entityList.get(position).topPosition.get(i);
                        double startYRatio1 = entityList.get(pos).startYRatio;
                        double startYRatio2 = entityList.get(pos).startYRatio;
                        double heightRatio = entityList.get(pos).heightRatio;
                        if (entityList.get(position).topIsSame.get(i) == 1) {
                            if (pos != -1)
                                entityList.get(pos).indentTop = slideHasT + slideBottom - leftTop1 - CommonUtils.dip2px(50);
                        } else {
                            if (pos != -1)
                                entityList.get(pos).indentBottom = slideHasT + slideBottom - leftTop1 - CommonUtils.dip2px(50);
                        }
                    }
                }
                setScaleBitmap(entityList);
                invalidate();
            } else if (isLTRB == 3) {
                entityList.get(position).indentRight += (int) (event.getX() - actionX);
                for (int i = 0; i < entityList.get(position).rightPosition.size(); i++) {
                    int pos = entityList.get(position).rightPosition.get(i);
                    if (entityList.get(position).rightIsSame.get(i) == 1) {
                        if (pos != -1)
                            entityList.get(pos).indentRight += (int) (event.getX() - actionX);
                    } else {
                        if (pos != -1)
                            entityList.get(pos).indentLeft += (int) (event.getX() - actionX);
                    }
                }
                actionX = event.getX();
                // Horizontal slant of the right edge, from the two right corners.
                int rightTop = (int) Math.abs(entityList.get(position).rightTX0 * width - entityList.get(position).rightBX0 * width);
                if (entityList.get(position).indentRight - slideHasR < -(slideLeft - rightTop - CommonUtils.dip2px(50))) {
                    entityList.get(position).indentRight = slideHasR - (slideLeft - rightTop - CommonUtils.dip2px(50));

                    double startXRatio = entityList.get(position).startXRatio;
                    double widthRatio = entityList.get(position).widthRatio;
                    for (int i = 0; i < entityList.get(position).rightPosition.size(); i++) {
                        int pos = entityList.get(position).rightPosition.get(i);
                        double startXRatio1 = entityList.get(pos).startXRatio;
                        double startXRatio2 = entityList.get(pos).startXRatio;
                        double widthRatio1 = entityList.get(pos).widthRatio;
                        if (entityList.get(position).rightIsSame.get(i) == 1) {
                            if (pos != -1)
                                entityList.get(pos).indentRight = slideHasR - slideLeft + rightTop + CommonUtils.dip2px(50);
                        } else {
                            if (pos != -1)
                                entityList.get(pos).indentLeft = slideHasR - slideLeft + rightTop + CommonUtils.dip2px(50);
                        }
                    }
                } else if (entityList.get(position).indentRight - slideHasR > slideRight - CommonUtils.dip2px(50) - rightTop) {
                    entityList.get(position).indentRight = slideHasR + (slideRight - rightTop - CommonUtils.dip2px(50));

                    double startXRatio = entityList.get(position).startXRatio;
                    double widthRatio = entityList.get(position).widthRatio;
                    for (int i = 0; i < entityList.get(position).rightPosition.size(); i++) {
                        int pos = entityList.get(position).rightPosition.get(i);
                        double startXRatio1 = entityList.get(pos).startXRatio;
                        double startXRatio2 = entityList.get(pos).startXRatio;
                        double widthRatio1 = entityList.get(pos).widthRatio;
                        if (entityList.get(position).rightIsSame.get(i) == 1) {
                            if (pos != -1)
                                entityList.get(pos).indentRight = slideHasR + slideRight - rightTop - CommonUtils.dip2px(50);
                        } else {
                            if (pos != -1)
                                entityList.get(pos).indentLeft = slideHasR + slideRight - rightTop - CommonUtils.dip2px(50);
                        }
                    }
                }
                setScaleBitmap(entityList);
                invalidate();
            } else if (isLTRB == 4) {
                entityList.get(position).indentBottom += (int) (event.getY() - actionY);
                for (int i = 0; i < entityList.get(position).bottomPosition.size(); i++) {
                    int pos = entityList.get(position).bottomPosition.get(i);
                    if (entityList.get(position).bottomIsSame.get(i) == 1) {
                        if (pos != -1)
                            entityList.get(pos).indentBottom += (int) (event.getY() - actionY);
                    } else {
                        if (pos != -1)
                            entityList.get(pos).indentTop += (int) (event.getY() - actionY);
                    }
                }
                actionY = event.getY();
                // Vertical slant of the bottom edge, from the two bottom corners.
                int leftTop = (int) Math.abs(entityList.get(position).rightBY0 * height - entityList.get(position).leftBY0 * height);
                if (entityList.get(position).indentBottom - slideHasB < -(slideTop - leftTop - CommonUtils.dip2px(50))) {
                    entityList.get(position).indentBottom = slideHasB - (slideTop - leftTop - CommonUtils.dip2px(50));
                    double startYRatio = entityList.get(position).startYRatio;
                    double heightRatio = entityList.get(position).heightRatio;
                    for (int i = 0; i < entityList.get(position).bottomPosition.size(); i++) {
                        int pos = entityList.get(position).bottomPosition.get(i);
                        double startYRatio1 = entityList.get(pos).startYRatio;
                        double startYRatio2 = entityList.get(pos).startYRatio;
                        double heightRatio1 = entityList.get(pos).heightRatio;
                        if (entityList.get(position).bottomIsSame.get(i) == 1) {
                            if (pos != -1)
                                entityList.get(pos).indentBottom = slideHasB - slideTop + leftTop + CommonUtils.dip2px(50);
                        } else {
                            if (pos != -1)
                                entityList.get(pos).indentTop = slideHasB - slideTop + leftTop + CommonUtils.dip2px(50);
                        }
                    }
                } else if (entityList.get(position).indentBottom - slideHasB > slideBottom - CommonUtils.dip2px(50) - leftTop) {
                    entityList.get(position).indentBottom = slideHasB + (slideBottom - leftTop - CommonUtils.dip2px(50));
                    double startYRatio = entityList.get(position).startYRatio;
                    double heightRatio = entityList.get(position).heightRatio;
                    for (int i = 0; i < entityList.get(position).bottomPosition.size(); i++) {
                        int pos = entityList.get(position).bottomPosition.get(i);
                        double startYRatio1 = entityList.get(pos).startYRatio;
                        double startYRatio2 = entityList.get(pos).startYRatio;
                        double heightRatio1 = entityList.get(pos).heightRatio;
                        if (entityList.get(position).bottomIsSame.get(i) == 1) {
                            if (pos != -1)
                                entityList.get(pos).indentBottom = slideHasB + slideBottom - leftTop - CommonUtils.dip2px(50);
                        } else {
                            if (pos != -1)
                                entityList.get(pos).indentTop = slideHasB + slideBottom - leftTop - CommonUtils.dip2px(50);
                        }
                    }
                }
                setScaleBitmap(entityList);
                invalidate();
            } else if (position >= 0) {
                if (position == positionItem && isSelect) {
                    if (type != 1) {
                        // The pan delta is added and then clamped to plus or minus the limits from
                        // setSlipLimitXY. Example: a limit of 250 with the pan at 240 and a 30px
                        // move ends at 250.
                        translationXList.set(position, (int) (translationXList.get(position) + (event.getX() - actionX)));
                        translationYList.set(position, (int) (translationYList.get(position) + (event.getY() - actionY)));
                        actionX = event.getX();
                        actionY = event.getY();
                        if (translationXList.get(position) < -translationXSureList.get(position)) {
                            translationXList.set(position, -translationXSureList.get(position));
                        }
                        if (translationXList.get(position) > translationXSureList.get(position)) {
                            translationXList.set(position, translationXSureList.get(position));
                        }
                        if (translationYList.get(position) < -translationYSureList.get(position)) {
                            translationYList.set(position, -translationYSureList.get(position));
                        }
                        if (translationYList.get(position) > translationYSureList.get(position)) {
                            translationYList.set(position, translationYSureList.get(position));
                        }
                    } else {
                        // type goes back to 0 when one of two fingers lifts. The catch absorbs
                        // the exception getX(1) raises when fewer than two pointers remain.
                        try {
                            // Scale is multiplied by the ratio of new to previous finger spacing
                            // and clamped to 1 to 3. For example, fingers moving from 200 to 300px
                            // apart turn 1.0 into 1.5. The baseline is refreshed on every move, so
                            // steps compound rather than restart.
                            scaleList.set(position, scaleList.get(position) * getSpacing(event) / spacing);
                            spacing = getSpacing(event);
                            if (scaleList.get(position) > 3) {
                                scaleList.set(position, 3.0f);
                            } else if (scaleList.get(position) < 1) {
                                scaleList.set(position, 1.0f);
                            }
                            // Rotation grows by the change in finger angle since the previous
                            // move; the baseline is refreshed the same way as spacing.
                            rotateList.set(position, rotateList.get(position) + getDegree(event) - degree);
                            degree = getDegree(event);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    setScaleBitmap(entityList);
                    invalidate();
                }
            }
        }
    }

    /**
     * 旋转缩放镜像笔刷
     *
     * @param isAll
     * @param rotateType
     * @param type
     * @param heightRatio
     * @param matrixList
     */
    public void setRotate(boolean isAll, int rotateType, int type, int heightRatio, ArrayList<Bitmap> matrixList) {
        if (isAll) {
            for (int i = 0; i < entityList.size(); i++) {
                if (type == 1) {
                    if (entityList.get(i).typeX == 0) {
                        entityList.get(i).typeX = 1;
                    } else {
                        entityList.get(i).typeX = 0;
                    }
                }
                if (heightRatio == 1) {
                    if (entityList.get(i).typeY == 0) {
                        entityList.get(i).typeY = 1;
                    } else {
                        entityList.get(i).typeY = 0;
                    }
                }
                if (rotateType != 0) {
                    entityList.get(i).rotate += 90;
                    entityList.get(i).rotate = entityList.get(i).rotate % 360;
                }
                // The filter runs on the untouched source and the flip or rotation comes after it,
                // so the result depends only on the cell's current matrix and flags.
                bitmap = BeautyUtil.bitmapFilter(matrixList.get(i), this.matrixList.get(i));
                bitmap = BitmapUtils.convert(bitmap, entityList.get(i).typeX, entityList.get(i).typeY, entityList.get(i).rotate);
                btList.set(i, bitmap);
            }
        } else {
            // Without a selected cell nothing changes, but the cells are still rebuilt below.
            if (positionItem != -1 && positionItem < entityList.size()) {
                if (type == 1) {
                    if (entityList.get(positionItem).typeX == 0) {
                        entityList.get(positionItem).typeX = 1;
                    } else {
                        entityList.get(positionItem).typeX = 0;
                    }
                }
                if (heightRatio == 1) {
                    if (entityList.get(positionItem).typeY == 0) {
                        entityList.get(positionItem).typeY = 1;
                    } else {
                        entityList.get(positionItem).typeY = 0;
                    }
                }
                if (rotateType != 0) {
                    entityList.get(positionItem).rotate += 90;
                    entityList.get(positionItem).rotate = entityList.get(positionItem).rotate % 360;
                }
                bitmap = BeautyUtil.bitmapFilter(matrixList.get(positionItem), this.matrixList.get(positionItem));
                bitmap = BitmapUtils.convert(bitmap, entityList.get(positionItem).typeX, entityList.get(positionItem).typeY, entityList.get(positionItem).rotate);
                btList.set(positionItem, bitmap);
            }
        }
        setScaleBitmap(entityList);
        invalidate();
    }

    /**
     * 笔刷置灰
     */
    public void setFilter(ColorMatrix matrix, ArrayList<Bitmap> mList) {
        if (matrix != null) {
            if (positionItem != -1 && positionItem < entityList.size()) {
                matrixList.set(positionItem, matrix);
            }
        }
        if (positionItem != -1 && positionItem < entityList.size()) {
            bitmap = BeautyUtil.bitmapFilter(mList.get(positionItem), matrixList.get(positionItem));
            bitmap = BitmapUtils.convert(bitmap, entityList.get(positionItem).typeX, entityList.get(positionItem).typeY, entityList.get(positionItem).rotate);
            btList.set(positionItem, bitmap);
        }
        setScaleBitmap(entityList);
        invalidate();
    }

    /**
     * 设置 切图带样式
     *
     * @param data
     */
    public void setStyle(ArrayList<TiltShowEntity> data) {
        if (btList.size() > 0) {
            indentLeftList.clear();
            indentTopList.clear();
            indentRightList.clear();
            indentBottomList.clear();
            indentList.clear();
            int i = 0;
            for (TiltShowEntity bean : data) {
                int leftPadding, rightPadding, topPadding, bottomPadding;
                // When the side's MorP flag is true, the margin is used; otherwise podding is
                // used. Either is integer-divided by mRatio, so a margin of 30 becomes 15 at
                // mRatio 2 and 7 at mRatio 4.
                leftPadding = (bean.leftMorP ? bean.margin : bean.podding) / mRatio;
                rightPadding = (bean.reghtMorP ? bean.margin : bean.podding) / mRatio;
                topPadding = (bean.topMorP ? bean.margin : bean.podding) / mRatio;
                bottomPadding = (bean.bottomMorP ? bean.margin : bean.podding) / mRatio;
                // Split versions of the same choice: leftMargin is non-zero only when the margin
                // applies, and leftPadding2 only when podding applies. Half their left-right
                // difference shifts the picture's centre toward the side with less spacing.
                int leftMargin = bean.leftMorP ? bean.margin / mRatio : 0;
                int rightMargin = bean.reghtMorP ? bean.margin / mRatio : 0;
                int topMargin = bean.topMorP ? bean.margin / mRatio : 0;
                int bottomMargin = bean.bottomMorP ? bean.margin / mRatio : 0;
                int leftPadding2 = bean.leftMorP ? 0 : bean.podding / mRatio;
                int rightPadding2 = bean.reghtMorP ? 0 : bean.podding / mRatio;
                int topPadding2 = bean.topMorP ? 0 : bean.podding / mRatio;
                int bottomPadding2 = bean.bottomMorP ? 0 : bean.podding / mRatio;
                bitmap = btList.get(i);

                //根据比例选择最大的
                float widths = (float) ((bean.widthRatio * width - leftPadding - rightPadding - bean.indentLeft + bean.indentRight) * scaleList.get(i));
                float heights = (float) ((bean.heightRatio * height - topPadding - bottomPadding - bean.indentTop + bean.indentBottom) * scaleList.get(i));
                float sc = 0f;
                if (bitmap.getHeight() * widths > bitmap.getWidth() * heights) {
                    sc = widths / (float) bitmap.getWidth();
                    heights = (float) bitmap.getHeight() * widths / (float) bitmap.getWidth();
                } else {
                    sc = heights / (float) bitmap.getHeight();
                    widths = (float) bitmap.getWidth() * heights / (float) bitmap.getHeight();
                }

                // Axis-aligned bounds of the padded, indented cell. setCanvas uses its centre as
                // the pivot for rotation and scaling.
                rect.set((int) (bean.startXRatio * width) + (leftPadding) + bean.indentLeft,
                        (int) (bean.startYRatio * height) + (topPadding) + bean.indentTop,
                        (int) (bean.startXRatio * width + bean.widthRatio * width) - (rightPadding) + bean.indentRight,
                        (int) (bean.startYRatio * height + bean.heightRatio * height) - (bottomPadding) + bean.indentBottom);

                // The same bounds, kept for setLongPress's drop test.
                indentList.add(new RectF((int) (bean.startXRatio * width) + (leftPadding) + bean.indentLeft,
                        (int) (bean.startYRatio * height) + (topPadding) + bean.indentTop,
                        (int) (bean.startXRatio * width + bean.widthRatio * width) - (rightPadding) + bean.indentRight,
                        (int) (bean.startYRatio * height + bean.heightRatio * height) - (bottomPadding) + bean.indentBottom));
                indentLeftList.add(new RectF(rect.left - CommonUtils.dip2px(5), rect.top + (rect.bottom - rect.top) / 4, rect.left + CommonUtils.dip2px(30), rect.bottom - (rect.bottom - rect.top) / 4));
                indentTopList.add(new RectF(rect.left + (rect.right - rect.left) / 4, rect.top - CommonUtils.dip2px(5), rect.right - (rect.right - rect.left) / 4, rect.top + CommonUtils.dip2px(30)));
                indentRightList.add(new RectF(rect.right - CommonUtils.dip2px(30), rect.top + (rect.bottom - rect.top) / 4, rect.right + CommonUtils.dip2px(5), rect.bottom - (rect.bottom - rect.top) / 4));
                indentBottomList.add(new RectF(rect.left + (rect.right - rect.left) / 4, rect.bottom - CommonUtils.dip2px(30), rect.right - (rect.right - rect.left) / 4, rect.bottom + CommonUtils.dip2px(5)));

                // Local copies of the stored pan, clamped to half the overflow for the current
                // size. The stored values in translationXList and translationYList are left
                // unchanged.
                int translationX = translationXList.get(i);
                int translationY = translationYList.get(i);

                if (translationX > ((widths - (bean.widthRatio * width - leftPadding - rightPadding - bean.indentLeft + bean.indentRight)) / 2)) {
                    translationX = (int) ((widths - (bean.widthRatio * width - leftPadding - rightPadding - bean.indentLeft + bean.indentRight)) / 2);
                } else if (translationX < -((widths - (bean.widthRatio * width - leftPadding - rightPadding - bean.indentLeft + bean.indentRight)) / 2)) {
                    translationX = (int) -((widths - (bean.widthRatio * width - leftPadding - rightPadding - bean.indentLeft + bean.indentRight)) / 2);
                }
                if (translationY > ((heights - (bean.heightRatio * height - topPadding - bottomPadding - bean.indentTop + bean.indentBottom)) / 2)) {
                    translationY = (int) ((heights - (bean.heightRatio * height - topPadding - bottomPadding - bean.indentTop + bean.indentBottom)) / 2);
                } else if (translationY < -((heights - (bean.heightRatio * height - topPadding - bottomPadding - bean.indentTop + bean.indentBottom)) / 2)) {
                    translationY = (int) -((heights - (bean.heightRatio * height - topPadding - bottomPadding - bean.indentTop + bean.indentBottom)) / 2);
                }

                Path path = new Path();
                PointF pA = new PointF();
                // Corners of the mask. Left corners move by leftPadding plus indentLeft, right
                // ones by indentRight minus rightPadding, top ones by topPadding plus indentTop,
                // and bottom ones by indentBottom minus bottomPadding.
                PointF pLT = new PointF((float) (width * bean.leftTX0) + leftPadding + bean.indentLeft, (float) (height * bean.leftTY0) + topPadding + bean.indentTop);
                PointF pLB = new PointF((float) (width * bean.leftBX0 + leftPadding + bean.indentLeft), (float) (height * bean.leftBY0) - bottomPadding + bean.indentBottom);
                PointF pRT = new PointF((float) (width * bean.rightTX0 - rightPadding + bean.indentRight), (float) (height * bean.rightTY0) + topPadding + bean.indentTop);
                PointF pRB = new PointF((float) (width * bean.rightBX0 - rightPadding + bean.indentRight), (float) (height * bean.rightBY0) - bottomPadding + bean.indentBottom);
                // For a positive fillet, each corner is replaced by a quadratic curve. It starts
                // fillet pixels before the corner on one edge, uses the corner as control point,
                // and ends fillet pixels past it on the next edge. Each rate is fillet divided by
                // the edge length, so getPoint lands exactly fillet pixels along the edge.
                if (bean.fillet > 0) {
                    getPoint(pA, pLT, pLB, 1, bean.fillet / distance(pLT, pLB));
                    path.moveTo(pA.x, pA.y);


                    getPoint(pA, pLT, pRT, 0, bean.fillet / distance(pLT, pRT));
                    path.quadTo(pLT.x, pLT.y, pA.x, pA.y);
                    getPoint(pA, pLT, pRT, 0, 1 - bean.fillet / distance(pLT, pRT));
                    path.lineTo(pA.x, pA.y);


                    getPoint(pA, pRT, pRB, 1, bean.fillet / distance(pRT, pRB));
                    path.quadTo(pRT.x, pRT.y, pA.x, pA.y);
                    getPoint(pA, pRT, pRB, 1, 1 - bean.fillet / distance(pRT, pRB));
                    path.lineTo(pA.x, pA.y);


                    getPoint(pA, pLB, pRB, 0, 1 - bean.fillet / distance(pLB, pRB));
                    path.quadTo(pRB.x, pRB.y, pA.x, pA.y);
                    // 1 - (1 - r) equals r, so this point sits fillet pixels from the left-bottom
                    // corner along the bottom edge, ready for the bottom-left curve.
                    getPoint(pA, pLB, pRB, 0, 1 - (1 - bean.fillet / distance(pLB, pRB)));
                    path.lineTo(pA.x, pA.y);


                    getPoint(pA, pLT, pLB, 1, 1 - bean.fillet / distance(pLT, pLB));
                    path.quadTo(pLB.x, pLB.y, pA.x, pA.y);
                    getPoint(pA, pLT, pLB, 1, 1 - (1 - bean.fillet / distance(pLT, pLB)));
                    path.lineTo(pA.x, pA.y);


                    path.close();
                } else {
                    // Sharp corners: a plain four-sided outline through the corners, in clockwise
                    // screen order.
                    path.moveTo(pLT.x, pLT.y);
                    path.lineTo(pRT.x, pRT.y);
                    path.lineTo(pRB.x, pRB.y);
                    path.lineTo(pLB.x, pLB.y);
                    path.lineTo(pLT.x, pLT.y);
                }
                //上下左右裁掉的，以及左右缩进可用的，再除以2，得到上下左右边界可用的中心
                setCanvas(rect, path, bitmap,
                        ((int) (bean.widthRatio * width) + bean.indentLeft + bean.indentRight - bitmap.getWidth()) / 2
                                + (int) (bean.startXRatio * width + (leftMargin - rightMargin) / 2 + (leftPadding2 - rightPadding2) / 2),
                        ((int) (bean.heightRatio * height) + bean.indentTop + bean.indentBottom - bitmap.getHeight()) / 2
                                + (int) (bean.startYRatio * height + (topMargin - bottomMargin) / 2 + (topPadding2 - bottomPadding2) / 2),
                        bean.fillet,
                        i,
                        bean,
                        sc,
                        translationX,
                        translationY,
                        pLT, pLB, pRT, pRB);
                // The offsets passed to setCanvas centre the unscaled picture on the indented
                // cell. Example: a cell at x 0 that is 500px wide, with no indents, and an 800px
                // picture gives (500 - 800) / 2 = -150, so the picture's centre lands at 250;
                // setCanvas then scales it by sc around that centre.
                i++;
            }
        }
    }

    /**
     * Builds cell num in its own bitmap. A white path or rounded rect becomes the mask, and the
     * picture is drawn with SRC_IN so only pixels over the mask remain. The target bitmap is
     * freshly created and transparent, so nothing survives outside the mask. fileIndex receives
     * the corner radius.
     */
    public void setCanvas(RectF rectF, Path path, Bitmap bitmap, int showLeft, int showTop, int fileIndex, int num, TiltShowEntity entity,
                          float scale, int translationX, int translationY, PointF pLT, PointF pLB, PointF pRT, PointF pRB) {
        Paint paint = null;
        //Container
        paint = new Paint();
        //设置是否抗锯齿
        paint.setAntiAlias(true);
        //设置防抖动
        paint.setDither(true);
        //white背景
        paint.setColor(getResources().getColor(R.color.white));
        // The save lets the pan, rotation and scale below be undone before the frame is drawn, so
        // the frame stays untransformed.
        scaleCanvasList.get(num).save();
        //画框画了这个
        if (path != null) {
            scaleCanvasList.get(num).drawPath(path, paint);
        } else {
            scaleCanvasList.get(num).clipRect(rectF);// 设置剪切区域
            //实现圆角 fileIndex 为圆角的大小
            scaleCanvasList.get(num).drawRoundRect(rectF, fileIndex, fileIndex, paint);
        }
        //取你需要的部分图形（上面画的矩形 上画实心圆的模式）
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Canvas operations apply to drawn content in reverse order. The picture is therefore
        // scaled by sc around the rect centre, then rotated by the cell's angle around it, then
        // shifted by the clamped pan; the mask drawn earlier stays still.
        scaleCanvasList.get(num).translate(translationX, translationY);

        scaleCanvasList.get(num).rotate(rotateList.get(num), rectF.right / 2 + rectF.left / 2, rectF.bottom / 2 + rectF.top / 2);

        scaleCanvasList.get(num).scale(scale, scale, rectF.right / 2 + rectF.left / 2, rectF.bottom / 2 + rectF.top / 2);
        //显示剪切拼图小图
        scaleCanvasList.get(num).drawBitmap(bitmap, showLeft, showTop, paint);
        scaleCanvasList.get(num).restore();// 把选中的保存到同一层
        // Only the selected cell gets a frame. An edge gets a handle when its MorP flag is false,
        // the same flag that allows setTouch to pick that edge for resizing.
        if (isSelect && num == positionItem)
            drawFrame(scaleCanvasList.get(num), path, rectF,
                    !entity.leftMorP,//上下左右缩进是否有边界
                    !entity.topMorP,
                    !entity.reghtMorP,
                    !entity.bottomMorP,
                    pLT, pLB, pRT, pRB);
    }

    /**
     * 绕上面的Point A , B ,C ,D 画框，箭头等
     *
     * @param canvas
     * @param path
     * @param rectF
     * @param isLeft
     * @param isTop
     * @param isRight
     * @param isBottom
     * @param pLT
     * @param pLB
     * @param pRT
     * @param pRB
     */
    private void drawFrame(Canvas canvas, Path path, RectF rectF, boolean isLeft, boolean isTop, boolean isRight, boolean isBottom, PointF pLT, PointF pLB, PointF pRT, PointF pRB) {
        PointF[] topLine = {new PointF(), new PointF()};
        getPoint(topLine[0], pLT, pRT, 0, 0.25f);
        getPoint(topLine[1], pLT, pRT, 0, 0.75f);
        PointF[] leftLine = {new PointF(), new PointF()};
        getPoint(leftLine[0], pLT, pLB, 1, 0.25f);
        getPoint(leftLine[1], pLT, pLB, 1, 0.75f);
        PointF[] rightLine = {new PointF(), new PointF()};
        getPoint(rightLine[0], pRT, pRB, 1, 0.25f);
        getPoint(rightLine[1], pRT, pRB, 1, 0.75f);
        PointF[] bottomLine = {new PointF(), new PointF()};
        getPoint(bottomLine[0], pLB, pRB, 0, 0.25f);
        getPoint(bottomLine[1], pLB, pRB, 0, 0.75f);
        canvas.save();//是否需要画框
        canvas.drawPath(path, pictureFramePaint);
        if (isTop == true) {
            canvas.drawLine(topLine[0].x, topLine[0].y, topLine[1].x, topLine[1].y, myFramePaint);
            canvas.drawCircle(topLine[0].x, topLine[0].y, 3, pictureFramePaint);
            canvas.drawCircle(topLine[1].x, topLine[1].y, 3, pictureFramePaint);
        }
        if (isLeft == true) {
            canvas.drawLine(leftLine[0].x, leftLine[0].y, leftLine[1].x, leftLine[1].y, myFramePaint);
            canvas.drawCircle(leftLine[0].x, leftLine[0].y, 3, pictureFramePaint);
            canvas.drawCircle(leftLine[1].x, leftLine[1].y, 3, pictureFramePaint);
        }
        if (isRight == true) {
            canvas.drawLine(rightLine[0].x, rightLine[0].y, rightLine[1].x, rightLine[1].y, myFramePaint);
            canvas.drawCircle(rightLine[0].x, rightLine[0].y, 3, pictureFramePaint);
            canvas.drawCircle(rightLine[1].x, rightLine[1].y, 3, pictureFramePaint);
        }
        if (isBottom == true) {
            canvas.drawLine(bottomLine[0].x, bottomLine[0].y, bottomLine[1].x, bottomLine[1].y, myFramePaint);
            canvas.drawCircle(bottomLine[0].x, bottomLine[0].y, 3, pictureFramePaint);
            canvas.drawCircle(bottomLine[1].x, bottomLine[1].y, 3, pictureFramePaint);
        }
        canvas.restore();// 把选中的保存到同一层
        Paint paint = new Paint();
        paint.setAntiAlias(true); //取消锯齿
        paint.setDither(true); //设置防抖动
        paint.setColor(getResources().getColor(R.color.blues));
        canvas.save();// 保存幕布
        canvas.drawPath(path, paint);
        canvas.restore();// 把选中的保存到同一层
    }

    /**
     * 根据P1 P2 获取另一点的坐标
     *
     * @param pa
     * @param pb
     * @param pc
     * @param isX  1 X轴按比例  0 Y轴按比例
     * @param rate
     */
    static void getPoint(PointF pa, PointF pb, PointF pc, int isX, float rate) {
        float distanceHeight = Math.abs(pb.y - pc.y);
        float distanceWidth = Math.abs(pb.x - pc.x);
        float distanceYMax = Math.max(pb.y, pc.y);
        float distanceYMin = Math.min(pb.y, pc.y);
        float distanceXMax = Math.max(pb.x, pc.x);
        float distanceXMin = Math.min(pb.x, pc.x);
        // With isX 0 the x coordinate always counts from the leftmost point, while y moves from
        // pb's y toward pc's y whichever is larger.
        if (isX == 0) {
            pa.x = distanceXMin + (distanceWidth * rate);
            if (pb.y < pc.y) {
                pa.y = distanceYMin + (distanceHeight * rate);
            } else {
                pa.y = distanceYMax - (distanceHeight * rate);
            }
        } else {
            pa.y = distanceYMin + (distanceHeight * rate);
            if (pb.x < pc.x) {
                pa.x = distanceXMin + (distanceWidth * rate);
            } else {
                pa.x = distanceXMax - (distanceWidth * rate);
            }
        }
    }

    /**
     * 获取两点的距离
     *
     * @param p1 第一个点
     * @param p2 第二个点
     * @return 两点之间的距离
     */
    static float distance(PointF p1, PointF p2) {
        float x = p2.x - p1.x, y = p2.y - p1.y;
        return (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
    }

    /**
     * 设置背景颜色
     */
    public void setBgColour(ColourBgEntity colorDataBean) {
        if (colorDataBean.colour != -1) {
            paintBg.setColor(getResources().getColor(colorDataBean.colour));
            paintBg.setShader(null);//清除线性渐变的间色
            bgBitmap = null;
            setScaleBitmap(entityList);
            invalidate();
        } else {//设置渐变
            // The gradient runs diagonally from the origin to the measured size with MIRROR
            // tiling. Before the view is measured that size is 0, so this branch belongs after
            // layout.
            if (colorDataBean.startColor != -1 && colorDataBean.endColor != -1) {
                if (null != mLinearGradient) {//将渐变图象重置为null
                    mLinearGradient = null;
                }
                bgBitmap = null;
                //创建上下的渐变图象
                mLinearGradient = new LinearGradient(0, 0, getMeasuredWidth(), getMeasuredHeight(),
                        new int[]{colorDataBean.startColor,
                                colorDataBean.endColor}, null,
                        Shader.TileMode.MIRROR);
                //设置渐变图象
                paintBg.setShader(mLinearGradient);
                invalidate();
            } else {
                paintBg.setColor(getResources().getColor(R.color.white));
                // Glide delivers the image asynchronously; the view shows white until then. bgType
                // is not changed here, so the tile-or-cover choice from the last setBgBitmap call
                // still applies.
                Glide.with(this).asBitmap().load(colorDataBean.imgPath).apply(new RequestOptions().placeholder(R.color.white).error(R.color.white)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        bgBitmap = resource;
                        setScaleBitmap(entityList);
                        invalidate();
                    }
                });
            }
        }
    }

    /**
     * A type of "0" tiles the image and any other value makes it cover the view. The bitmap comes
     * from CommonUtils.getDiskBitmap on the calling thread.
     */
    public void setBgBitmap(String imgPath, String type) {
        bgType = type;
        paintBg.setColor(getResources().getColor(R.color.white));
        bgBitmap = CommonUtils.getDiskBitmap(imgPath);
        setScaleBitmap(entityList);
        invalidate();
    }

    /**
     * Swaps the selected cell's picture while keeping its colour matrix, flips and rotation. Pan,
     * scale and rotateList are not reset, so the new picture inherits the old cell's framing.
     */
    public void setBitmap(Bitmap bp) {
        if (bp != null && positionItem != -1 && positionItem < entityList.size()) {
            bitmap = BeautyUtil.bitmapFilter(bp, matrixList.get(positionItem));
            bitmap = BitmapUtils.convert(bitmap, entityList.get(positionItem).typeX, entityList.get(positionItem).typeY, entityList.get(positionItem).rotate);
            btList.set(positionItem, bitmap);
        }
        setScaleBitmap(entityList);
        invalidate();
    }

    /**
     * 设置不选中任何框
     */
    public void setDeselect() {
        positionItem = -1;
        isSelect = false;
        setScaleBitmap(entityList);
        invalidate();
    }

    /*接口设置*/
    public interface LongPressReplace {
        void imgReplace(int x, int y);
    }

    public void setLongPressReplace(LongPressReplace longPressReplace) {
        mLongPressReplace = longPressReplace;
    }

    /**
     * Divisor for margin and podding in setStyle. Only invalidate is called, so the new value
     * takes effect at the next setScaleBitmap. A value of 0 makes that integer division throw.
     */
    public void setMRatio(int m) {
        mRatio = m;
        invalidate();
    }

    /**
     * false makes onTouchEvent decline gestures and stops the drag ghost from being drawn.
     */
    public void setIsTouch(boolean b) {
        isTouch = b;
        invalidate();
    }

    /**
     * 找到点击的框，并判断是否点在可缩进的边上
     */
    public void setTouch() {
        // Hit-tests each cell's indented quadrilateral, ignoring padding, as two triangles:
        // left-top, right-top, left-bottom and then right-top, right-bottom, left-bottom. The loop
        // never breaks, so where cells overlap the last match wins. A tap exactly on the shared
        // diagonal fails both strict tests.
        for (int i = 0; i < indentList.size(); i++) {
            TiltShowEntity bean = entityList.get(i);
            //点是否在框内（两个三角形）
            boolean inside = IsInTriangle(btX, btY,
                    (float) (bean.leftTX0 * width) + bean.indentLeft, (float) (bean.leftTY0 * height) + bean.indentTop,
                    (float) (bean.rightTX0 * width) + bean.indentRight, (float) (bean.rightTY0 * height) + bean.indentTop,
                    (float) (bean.leftBX0 * width) + bean.indentLeft, (float) (bean.leftBY0 * height) + bean.indentBottom);
            if (!inside) {
                inside = IsInTriangle(btX, btY,
                        (float) (bean.rightTX0 * width) + bean.indentRight, (float) (bean.rightTY0 * height) + bean.indentTop,
                        (float) (bean.rightBX0 * width) + bean.indentRight, (float) (bean.rightBY0 * height) + bean.indentBottom,
                        (float) (bean.leftBX0 * width) + bean.indentLeft, (float) (bean.leftBY0 * height) + bean.indentBottom);
            }
            if (inside) {
                position = i;
                // Down-time indents, the baseline setIndent clamps against.
                slideHasL = entityList.get(i).indentLeft;
                slideHasR = entityList.get(position).indentRight;
                slideHasT = entityList.get(position).indentTop;
                slideHasB = entityList.get(position).indentBottom;
                //左边缘
                boolean onLeft = IsInTriangle(btX, btY,
                        (float) (bean.leftTX0 * width) + bean.indentLeft, (float) (bean.leftTY0 * height) + bean.indentTop,
                        (float) (bean.leftTX0 * width) + CommonUtils.dip2px(30) + bean.indentLeft, (float) (bean.leftTY0 * height) + bean.indentTop,
                        (float) (bean.leftBX0 * width) + bean.indentLeft, (float) bean.indentBottom + (float) (bean.leftBY0 * height));
                // Each edge band is a 30dp strip inside that edge, also split into two triangles.
                // Top and bottom bands shift vertically and left and right bands shift
                // horizontally, so they follow slanted edges.
                if (!onLeft) {
                    onLeft = IsInTriangle(btX, btY,
                            CommonUtils.dip2px(30) + ((float) (bean.leftTX0 * width) + bean.indentLeft), (float) (bean.leftTY0 * height) + bean.indentTop,
                            CommonUtils.dip2px(30) + ((float) (bean.leftBX0 * width) + bean.indentLeft), (float) (bean.leftBY0 * height) + bean.indentBottom,
                            (float) (bean.leftBX0 * width) + bean.indentLeft, (float) (bean.leftBY0 * height) + bean.indentBottom);
                }
                //右边缘
                boolean onRight = IsInTriangle(btX, btY,
                        (float) (bean.rightTX0 * width) + bean.indentRight - CommonUtils.dip2px(30), (float) (bean.rightTY0 * height) + bean.indentTop,
                        (float) (bean.rightTX0 * width) + bean.indentRight, (float) (bean.rightTY0 * height) + bean.indentTop,
                        (float) (bean.rightBX0 * width) + bean.indentRight - CommonUtils.dip2px(30), (float) (bean.rightBY0 * height) + bean.indentBottom);
                if (!onRight) {
                    onRight = IsInTriangle(btX, btY,
                            (float) (bean.rightTX0 * width) + bean.indentRight, (float) (bean.rightTY0 * height) + bean.indentTop,
                            (float) (bean.rightBX0 * width) + bean.indentRight, (float) (bean.rightBY0 * height) + bean.indentBottom,
                            (float) (bean.rightBX0 * width) + bean.indentRight - CommonUtils.dip2px(30), (float) (bean.rightBY0 * height) + bean.indentBottom);
                }
                //上边缘
                boolean onTop = IsInTriangle(btX, btY,
                        (float) (bean.leftTX0 * width) + bean.indentLeft, (float) (bean.leftTY0 * height) + bean.indentTop,
                        (float) (bean.rightTX0 * width) + bean.indentRight, (float) (bean.rightTY0 * height) + bean.indentTop,
                        (float) (bean.leftTX0 * width) + bean.indentLeft, CommonUtils.dip2px(30) + ((float) (bean.leftTY0 * height) + bean.indentTop));
                if (!onTop) {
                    onTop = IsInTriangle(btX, btY,
                            (float) (bean.rightTX0 * width) + bean.indentRight, (float) (bean.rightTY0 * height) + bean.indentTop,
                            (float) (bean.rightTX0 * width) + bean.indentRight, CommonUtils.dip2px(30) + ((float) (bean.rightTY0 * height) + bean.indentTop),
                            (float) (bean.leftTX0 * width) + bean.indentLeft, CommonUtils.dip2px(30) + ((float) (bean.leftTY0 * height) + bean.indentTop));
                }
                //下边缘
                boolean onBottom = IsInTriangle(btX, btY,
                        (float) (bean.leftBX0 * width) + bean.indentLeft, (float) (bean.leftBY0 * height) + bean.indentBottom - CommonUtils.dip2px(30),
                        (float) (bean.rightBX0 * width) + bean.indentRight, (float) (bean.rightBY0 * height) + bean.indentBottom - CommonUtils.dip2px(30),
                        (float) (bean.leftBX0 * width) + bean.indentLeft, (float) bean.indentBottom + (float) (bean.leftBY0 * height));
                if (!onBottom) {
                    onBottom = IsInTriangle(btX, btY,
                            (float) (bean.rightBX0 * width) + bean.indentRight, (float) (bean.rightBY0 * height) + bean.indentBottom - CommonUtils.dip2px(30),
                            (float) (bean.rightBX0 * width) + bean.indentRight, (float) (bean.rightBY0 * height) + bean.indentBottom,
                            (float) (bean.leftBX0 * width) + bean.indentLeft, (float) (bean.leftBY0 * height) + bean.indentBottom);
                }
                // Edges are checked in the order left, top, right, bottom, and an edge counts only
                // when its MorP flag is false. slideRight starts at this cell's width and shrinks
                // to the narrowest same-side neighbour. slideLeft becomes the narrowest cell
                // across the edge, with 0 treated as unset.
                if (onLeft && !entityList.get(position).leftMorP) {
                    slideRight = (int) (entityList.get(position).widthRatio * width
                            + entityList.get(position).indentRight - entityList.get(position).indentLeft);
                    for (int j = 0; j < entityList.get(position).leftPosition.size(); j++) {
                        int pos = entityList.get(position).leftPosition.get(j);
                        int size = (int) (entityList.get(pos).widthRatio * width
                                + entityList.get(pos).indentRight - entityList.get(pos).indentLeft);
                        if (entityList.get(position).leftIsSame.get(j) == 1) {
                            if (slideRight > size) {
                                slideRight = size;
                            }
                        } else {
                            if (slideLeft == 0) {
                                slideLeft = size;
                            } else if (slideLeft > size) {
                                slideLeft = size;
                            }
                        }
                    }
                    // An edge drag needs an existing selection; otherwise isLTRB becomes 0 and
                    // moves fall through to the pan branch, which also requires the touched cell
                    // to be selected.
                    if (isSelect) {
                        isLTRB = 1;
                    } else {
                        isLTRB = 0;
                    }
                } else if (onTop && !entityList.get(position).topMorP) {
                    slideBottom = (int) (entityList.get(position).heightRatio * height
                            + entityList.get(position).indentBottom - entityList.get(position).indentTop);
                    for (int j = 0; j < entityList.get(position).topPosition.size(); j++) {
                        int pos = entityList.get(position).topPosition.get(j);
                        int size = (int) (entityList.get(pos).heightRatio * height
                                + entityList.get(pos).indentBottom - entityList.get(pos).indentTop);
                        if (entityList.get(position).topIsSame.get(j) == 1) {
                            if (slideBottom > size) {
                                slideBottom = size;
                            }
                        } else {
                            if (slideTop == 0) {
                                slideTop = size;
                            } else if (slideTop > size) {
                                slideTop = size;
                            }
                        }
                    }
                    if (isSelect) {
                        isLTRB = 2;
                    } else {
                        isLTRB = 0;
                    }
                } else if (onRight && !entityList.get(position).reghtMorP) {
                    // Mirror of the left case: slideLeft starts at this cell's width and shrinks
                    // to the narrowest same-side neighbour, and slideRight takes the narrowest
                    // cell across the edge.
                    slideLeft = (int) (entityList.get(position).widthRatio * width
                            + entityList.get(position).indentRight - entityList.get(position).indentLeft);
                    for (int j = 0; j < entityList.get(position).rightPosition.size(); j++) {
                        int pos = entityList.get(position).rightPosition.get(j);
                        int size = (int) (entityList.get(pos).widthRatio * width
                                + entityList.get(pos).indentRight - entityList.get(pos).indentLeft);
                        if (entityList.get(position).rightIsSame.get(j) == 1) {
                            if (slideLeft > size) {
                                slideLeft = size;
                            }
                        } else {
                            if (slideRight == 0) {
                                slideRight = size;
                            } else if (slideRight > size) {
                                slideRight = size;
                            }
                        }
                    }
                    if (isSelect) {
                        isLTRB = 3;
                    } else {
                        isLTRB = 0;
                    }
                } else if (onBottom && !entityList.get(position).bottomMorP) {
                    slideTop = (int) (entityList.get(position).heightRatio * height
                            + entityList.get(position).indentBottom - entityList.get(position).indentTop);
                    for (int j = 0; j < entityList.get(position).bottomPosition.size(); j++) {
                        int pos = entityList.get(position).bottomPosition.get(j);
                        int size = (int) (entityList.get(pos).heightRatio * height
                                + entityList.get(pos).indentBottom - entityList.get(pos).indentTop);
                        if (entityList.get(position).bottomIsSame.get(j) == 1) {
                            if (slideTop > size) {
                                slideTop = size;
                            }
                        } else {
                            if (slideBottom == 0) {
                                slideBottom = size;
                            } else if (slideBottom > size) {
                                slideBottom = size;
                            }
                        }
                    }
                    if (isSelect) {
                        isLTRB = 4;
                    } else {
                        isLTRB = 0;
                    }
                } else if (isSelect) {
                    // 5 marks an interior touch with a selection active; setIndent treats it like
                    // any value other than 1 to 4.
                    isLTRB = 5;
                } else {
                    isLTRB = 0;
                }
            }
        }
    }
}
