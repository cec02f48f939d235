/*
 * Renders a photo collage on an Android View and lets the user edit it by touch. Each cell comes
 * from a JigsawShowEntity. Its rectangle is a fraction of the width and height given to
 * setHeightS, inset by margin or podding and shifted by indents. Its photo is cover-fitted,
 * zoomed, panned and clipped to a rounded rect or a triangle or diamond path inside its own
 * full-size layer bitmap, and onDraw stacks those layers over a colour, gradient or image
 * background, then an optional translucent overlay and the long-press ghost. setHeightS must come
 * first; the photo-editing methods then end in setScaleBitmap, which reallocates the layers and
 * has setStyle redraw every cell through setCanvas. On touch, moves either drag a shared edge
 * together with the neighbour edges setCheap linked, or pan and pinch the selected photo; a 500 ms
 * hold with nothing selected drags a ghost whose drop on another cell is reported through
 * LongPressReplace.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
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
import com.lormevio.jigsawshow.entity.JigsawShowEntity;

import java.util.ArrayList;

/**
 * Per-cell state lives in parallel lists indexed by cell number: entityList, btList, matrixList,
 * scaleList, the translation lists and the layer lists. setHeightS sizes the state lists to
 * entityList and setScaleBitmap sizes the layer lists, so changing the number of cells means
 * calling setHeightS again with matching lists.
 */
public class JigsawShowView extends View {

    /**
     * Layout size supplied by setHeightS, not the measured size. Cell ratios, layer bitmaps and
     * the cascade overlay use these two, while the background in onDraw uses getWidth and
     * getHeight, so the two sizes can differ.
     */
    private int width, height;
    /**
     * Scratch rectangle that setStyle reuses for the cell it is drawing; its value only means
     * something during that call.
     */
    private RectF rect = new RectF();
    private RectF rectF = new RectF();
    /**
     * Screen rectangle of each cell (ratio rectangle, inset by margin or podding, shifted by
     * indents), rebuilt on every setStyle. setTouch, the tap test in onTouchEvent and setLongPress
     * hit-test against it, so it stays empty until setStyle has run with a non-empty btList.
     */
    private ArrayList<RectF> indentList = new ArrayList<>();
    /**
     * Integer divisor applied to margin and podding in setStyle only; setSlipLimitXY uses the
     * undivided values. The division truncates, so a margin of 5 with ratio 2 becomes 2.
     */
    private int mRatio = 1;

    private ArrayList<JigsawShowEntity> entityList = new ArrayList<>();
    private Paint paintBg;
    private LinearGradient mLinearGradient;
    /**
     * Scratch reference to the bitmap being processed; setStyle, setRotate, setFilter and
     * setBitmap all overwrite it, so it carries nothing between calls.
     */
    private Bitmap bitmap;
    /**
     * One display bitmap per cell, already filtered, flipped and rotated. setHeightS stores the
     * caller's list object itself, so the set() calls in this class also change that caller's
     * list.
     */
    private ArrayList<Bitmap> btList = new ArrayList<>();

    /**
     * Cell under the most recent ACTION_DOWN, or -1 when that down hit no cell; it drives edge
     * drags, pan and zoom, and the long-press ghost.
     */
    public int position;
    /**
     * Selected cell, or -1 for none; a tap toggles it, and setRotate, setFilter and setBitmap act
     * on it.
     */
    public int positionItem = -1;


    /**
     * Returned from onTouchEvent and checked by drawLongPress; false makes the view decline the
     * gesture, though its ACTION_DOWN has already been processed by then.
     */
    private boolean isTouch = true;

    /**
     * btX and btY keep the ACTION_DOWN point for the edge-handle hit test and the tap test.
     * actionX and actionY keep the last processed pointer position, so each move applies only the
     * delta since the previous event.
     */
    private int btX, btY;
    private float actionX, actionY;

    /**
     * Indents of the touched cell captured at ACTION_DOWN; the edge-drag clamps in setIndent
     * measure the total movement of the gesture from these.
     */
    private int slideHasL, slideHasR, slideHasT, slideHasB;

    /**
     * Hit zones for the four edge handles of each cell, rebuilt in setStyle alongside indentList
     * and indexed the same way.
     */
    private ArrayList<RectF> indentLeftList = new ArrayList<>();
    private ArrayList<RectF> indentTopList = new ArrayList<>();
    private ArrayList<RectF> indentRightList = new ArrayList<>();
    private ArrayList<RectF> indentBottomList = new ArrayList<>();

    private ArrayList<Integer> rotateList = new ArrayList<>();
    private ArrayList<ColorMatrix> matrixList = new ArrayList<>();

    /**
     * One full-view-size ARGB_8888 layer and its Canvas per cell, recreated on every
     * setScaleBitmap. onDraw composites them in index order, so a higher-index cell paints over a
     * lower one where their layers overlap.
     */
    private ArrayList<Bitmap> scaleBitmapList = new ArrayList<>();
    private ArrayList<Canvas> scaleCanvasList = new ArrayList<>();

    /**
     * Pan offset per cell in pixels. The Sure lists hold the plus-or-minus limits for it, written
     * by setSlipLimitXY; they are all zero until the first ACTION_UP, so panning is pinned at zero
     * before then.
     */
    public ArrayList<Integer> translationXList = new ArrayList<>();
    private ArrayList<Integer> translationXSureList = new ArrayList<>();
    public ArrayList<Integer> translationYList = new ArrayList<>();
    private ArrayList<Integer> translationYSureList = new ArrayList<>();

    public int type = 0;//1为放大，0为不放大不缩小
    /**
     * Zoom factor per cell, reset to 1 in setHeightS and kept within 1 to 3 while pinching.
     */
    public ArrayList<Float> scaleList = new ArrayList<>();
    /**
     * Set on ACTION_POINTER_DOWN and replaced after every pinch step, so each step scales by the
     * ratio of two successive distances.
     */
    public float spacing;//两个手指之间的距离

    /**
     * Which edge of the touched cell is being dragged: 1 left, 2 top, 3 right, 4 bottom. 0 sends
     * moves to panning or zooming the selected photo instead. setTouch sets it and ACTION_DOWN
     * resets it.
     */
    private int isLTRB = 0;


    /**
     * Called by setLongPress when a long-press drag ends over a different cell: numberDrop is the
     * cell under the release point, position is the cell that was dragged.
     */
    public interface LongPressReplace {
        void imgReplace(int numberDrop, int position);
    }

    /**
     * Drag limits for the grabbed edge, filled by setTouch with widths or heights of the cells
     * that edge would shrink; setIndent stops the edge dip2px(50) short of them. 0 means not yet
     * set, which is why ACTION_DOWN resets all four.
     */
    private int slideLeft = 0;
    private int slideRight = 0;
    private int slideTop = 0;
    private int slideBottom = 0;

    /**
     * "0" tiles bgBitmap from the top-left corner in onDraw; any other value scales it to cover
     * the view, centred.
     */
    private String bgType = "0";

    private boolean isCascade = false;//是否以叠图的方式加载背景,true为是，false为否
    private Bitmap cascadeBit;//叠图的背景bitmap


    /**
     * Re-rendering every layer is what removes the frame drawFrame painted into the selected
     * cell's layer; invalidate alone would keep showing it.
     */
    public void setDeselect() {
        positionItem = -1;
        isSelect = false;
        setScaleBitmap(entityList);
        invalidate();
    }

    public boolean isSelect;

    /**
     * imgPaint composites the layers, layerPaint draws the cascade overlay (alpha set to 100 in
     * onDraw), pictureFramePaint strokes the selection frame, and longPressPaint draws the drag
     * ghost at alpha 128, about half opacity.
     */
    private Paint imgPaint, layerPaint, pictureFramePaint, longPressPaint;

    public JigsawShowView(Context context) {
        this(context, null);
    }

    public JigsawShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only paints and the minimum width are prepared here; the view shows just its background
     * until setHeightS supplies cells and a size.
     */
    public JigsawShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paintBg = new Paint();
        paintBg.setAntiAlias(true);
        paintBg.setDither(true);
        paintBg.setColor(getResources().getColor(R.color.white));

        imgPaint = new Paint();
        imgPaint.setAntiAlias(true);
        imgPaint.setDither(true);
        imgPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.white));

        layerPaint = new Paint();
        layerPaint.setAntiAlias(true);
        layerPaint.setDither(true);
        layerPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.white));


        pictureFramePaint = new Paint();
        pictureFramePaint.setAntiAlias(true);
        pictureFramePaint.setStyle(Paint.Style.STROKE);
        pictureFramePaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.blue));
        pictureFramePaint.setStrokeWidth(4);

        longPressPaint = new Paint();
        longPressPaint.setAntiAlias(true);
        longPressPaint.setDither(true);
        longPressPaint.setAlpha(128);

        setMinimumWidth(CommonUtils.dip2px(20));
    }

    /**
     * Loads the background image through CommonUtils.getDiskBitmap and stores type for the
     * tile-or-cover choice in onDraw. The paint colour goes back to white, but a gradient shader
     * already on paintBg is left in place.
     */
    public void setBgColour(String bgUrl, String type) {
        bgType = type;
        paintBg.setColor(getResources().getColor(R.color.white));
        bgBitmap = CommonUtils.getDiskBitmap(bgUrl);
        setScaleBitmap(entityList);
        invalidate();
    }

    /**
     * Three modes, tried in order. colour is a resource id, with -1 meaning unset. With an empty
     * imgPath, startColor and endColor are colour values used as they are (opaque white is -1).
     * Otherwise the image at imgPath is loaded asynchronously.
     */
    public void setBgColour(ColourBgEntity colourBgEntity) {
        // A colour resource takes precedence: the gradient shader and any image are dropped, so
        // only the flat colour fills the view.
        if (colourBgEntity.colour != -1) {
            paintBg.setColor(getResources().getColor(colourBgEntity.colour));
            paintBg.setShader(null);
            bgBitmap = null;
            setScaleBitmap(entityList);
            invalidate();
        } else if (colourBgEntity.imgPath.isEmpty()) {
            if (mLinearGradient != null) {
                mLinearGradient = null;
            }
            // Clearing the image leaves the gradient rectangle as the whole background in onDraw.
            bgBitmap = null;
            // The gradient runs diagonally from the top-left corner to the view's last measured
            // bottom-right, and MIRROR reflects it beyond that. Only invalidate follows, since the
            // cell layers never include the background.
            mLinearGradient = new LinearGradient(0, 0, getMeasuredWidth(), getMeasuredHeight(), new
                    int[]{colourBgEntity.startColor, colourBgEntity.endColor}, null, Shader.TileMode.MIRROR);
            paintBg.setShader(mLinearGradient);
            invalidate();
        } else {

            // Image mode: white fills the view and bgBitmap keeps its previous value until Glide
            // delivers; onResourceReady then runs on the main thread and swaps the new bitmap in.
            // SimpleTarget leaves the load-failed callback empty, so a failed load leaves the
            // previous background in place.
            paintBg.setColor(getResources().getColor(R.color.white));
            Glide.with(this).asBitmap().load(colourBgEntity.imgPath).apply((new RequestOptions())
                            .placeholder(R.color.white)
                            .error(R.color.white))
                    .into(new SimpleTarget<Bitmap>() {

                        @Override

                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            bgBitmap = resource;
                            setScaleBitmap(entityList);
                            invalidate();
                        }
                    });
        }
    }

    /**
     * Installs a layout. The caller's lists are stored as they are, and every cell's zoom is reset
     * to 1 and its pan and pan limit to 0. matrixList needs an entry per cell, and so does btList
     * wherever setRotate and setSlipLimitXY index it per cell. width and height must be positive
     * before setScaleBitmap runs, because Bitmap.createBitmap rejects a zero size.
     */
    public void setHeightS(ArrayList<ColorMatrix> matrixList, ArrayList<Bitmap> btList, int width, int height, ArrayList<JigsawShowEntity> entityList) {
        this.matrixList = matrixList;
        this.width = width;
        this.height = height;
        this.btList = btList;
        this.entityList = entityList;
        rotateList.clear();
        scaleList.clear();
        translationXList.clear();
        translationYList.clear();
        translationXSureList.clear();
        translationYSureList.clear();
        // The per-cell lists are rebuilt with exactly entityList.size() entries, which setStyle,
        // setIndent and setSlipLimitXY rely on when indexing by cell number.
        for (int i = 0; i < entityList.size(); i++) {
            rotateList.add(0);
            scaleList.add(1f);
            translationXList.add(0);
            translationYList.add(0);
            translationXSureList.add(0);
            translationYSureList.add(0);
        }
        // Rendering and neighbour linking are independent: setCheap only reads the ratios, width,
        // height and the current indents.
        setScaleBitmap(entityList);
        setCheap();
    }

    /**
     * A null bitmap turns the overlay off; any other bitmap is drawn over all cells at alpha 100
     * in onDraw.
     */
    public void setCascadeBitmap(Bitmap bitmap) {
        this.cascadeBit = bitmap;
        if (bitmap == null) {
            isCascade = false;
        } else {
            isCascade = true;
        }
        invalidate();
    }

    /**
     * Rebuilds each cell's neighbour lists, which setIndent uses to drag shared edges together.
     */
    public void setCheap() {
        // The lists are cleared first because setCheap reruns on every ACTION_UP after indents may
        // have moved. Each neighbour lookup runs twice per cell, once for get(0) and once for
        // get(1), and both runs see the same indents.
        for (int i = 0; i < entityList.size(); i++) {
            entityList.get(i).leftPosition.clear();
            entityList.get(i).leftIsSame.clear();
            entityList.get(i).topPosition.clear();
            entityList.get(i).topIsSame.clear();
            entityList.get(i).rightPosition.clear();
            entityList.get(i).rightIsSame.clear();
            entityList.get(i).bottomPosition.clear();
            entityList.get(i).bottomIsSame.clear();
            // In the IsSame lists, 1 means the neighbour moves the same edge as the dragged one
            // and 0 the opposite edge. For the left edge, get(0) are cells compared by their right
            // edge against this left edge, so they get 0, and get(1) are compared by their left
            // edge, so they get 1.
            for (int numberLift : onLiftItem(i).get(0)) {
                entityList.get(i).leftPosition.add(numberLift);
                entityList.get(i).leftIsSame.add(0);
            }
            for (int numberLift : onLiftItem(i).get(1)) {
                entityList.get(i).leftPosition.add(numberLift);
                entityList.get(i).leftIsSame.add(1);
            }
            for (int numberTop : onTopItem(i).get(0)) {
                entityList.get(i).topPosition.add(numberTop);
                entityList.get(i).topIsSame.add(0);
            }
            for (int numberTop : onTopItem(i).get(1)) {
                entityList.get(i).topPosition.add(numberTop);
                entityList.get(i).topIsSame.add(1);
            }
            // Flags swap for the right edge: get(0) are cells compared by their right edge against
            // this right edge, so they share the dragged edge and get 1, while get(1) are compared
            // by their left edge and get 0. The bottom edge follows the same pattern.
            for (int numberRight : onRightItem(i).get(0)) {
                entityList.get(i).rightPosition.add(numberRight);
                entityList.get(i).rightIsSame.add(1);
            }
            for (int numberRight : onRightItem(i).get(1)) {
                entityList.get(i).rightPosition.add(numberRight);
                entityList.get(i).rightIsSame.add(0);
            }
            for (int numberBottom : onBottomItem(i).get(0)) {
                entityList.get(i).bottomPosition.add(numberBottom);
                entityList.get(i).bottomIsSame.add(1);
            }
            for (int numberBottom : onBottomItem(i).get(1)) {
                entityList.get(i).bottomPosition.add(numberBottom);
                entityList.get(i).bottomIsSame.add(0);
            }
        }
    }

    /**
     * Renders every cell into its layer, so the layer lists must already be filled; callers reach
     * this through setScaleBitmap. With an empty btList nothing is drawn and the hit-test lists
     * stay empty. When btList and entityList differ in length, j stays 0 and every cell uses the
     * first bitmap, zoom, pan and layer.
     */
    public void setStyle(ArrayList<JigsawShowEntity> entityList) {
        if (btList.size() > 0) {
            indentLeftList.clear();
            indentTopList.clear();
            indentRightList.clear();
            indentBottomList.clear();
            indentList.clear();
            int j = 0;
            int m = 0;
            for (JigsawShowEntity entity : entityList) {
                // l, r, t and b are the full inset per side: margin when that side's MorP flag is
                // set, otherwise podding, both divided by mRatio. sl to sb and pl to pb split the
                // same inset into its margin part and its podding part for the centring offset
                // below.
                int l = entity.leftMorP ? entity.margin / mRatio : entity.podding / mRatio;
                int r = entity.reghtMorP ? entity.margin / mRatio : entity.podding / mRatio;
                int t = entity.topMorP ? entity.margin / mRatio : entity.podding / mRatio;
                int b = entity.bottomMorP ? entity.margin / mRatio : entity.podding / mRatio;
                int sl = entity.leftMorP ? entity.margin / mRatio : 0;
                int sr = entity.reghtMorP ? entity.margin / mRatio : 0;
                int st = entity.topMorP ? entity.margin / mRatio : 0;
                int sb = entity.bottomMorP ? entity.margin / mRatio : 0;
                int pl = entity.leftMorP ? 0 : entity.podding / mRatio;
                int pr = entity.reghtMorP ? 0 : entity.podding / mRatio;
                int pt = entity.topMorP ? 0 : entity.podding / mRatio;
                int pb = entity.bottomMorP ? 0 : entity.podding / mRatio;
                bitmap = btList.get(j);
                // Only the second cell (m == 1) of a type 4 or type 5 entity has its bitmap passed
                // through CommonUtils.convert, with (0, 0) and (1, 0) respectively.
                if (entity.type == 4 && m == 1) {
                    bitmap = CommonUtils.convert(bitmap, 0, 0);
                }
                if (entity.type == 5 && m == 1) {
                    bitmap = CommonUtils.convert(bitmap, 1, 0);
                }
                float hRetio, vRetio;
                // Target size: the cell's inner width and height after insets and indents, plus
                // dip2px(2), multiplied by the cell's zoom.
                hRetio = (float) (entity.widthRatio * width - (l + r) - entity.indentLeft + entity.indentRight + CommonUtils.dip2px(2)) * scaleList.get(j);
                vRetio = (float) (entity.heightRatio * height - (t + b) - entity.indentTop + entity.indentBottom + CommonUtils.dip2px(2)) * scaleList.get(j);
                float sc;
                // Cover fit: the axis that needs the larger factor decides, so the image fills the
                // cell on both axes. Example: a 100x200 bitmap for a 300x300 target gives 200*300
                // > 100*300, so sc = 3 and the drawn size becomes 300x600, overflowing vertically
                // by 300.
                if (bitmap.getHeight() * hRetio > bitmap.getWidth() * vRetio) {
                    sc = hRetio / bitmap.getWidth();
                    vRetio = bitmap.getHeight() * hRetio / bitmap.getWidth();
                } else {
                    sc = vRetio / bitmap.getHeight();
                    hRetio = bitmap.getWidth() * vRetio / bitmap.getHeight();
                }
                // Inner rectangle of the cell. Indents are added on every side, so a positive
                // indentLeft moves the left edge right and a positive indentRight moves the right
                // edge right, the same way as for the neighbour lookups.
                rect.set(
                        (int) (entity.startXRatio * width) + (l) + entity.indentLeft,
                        (int) (entity.startYRatio * height) + (t) + entity.indentTop,
                        (int) (entity.startXRatio * width + entity.widthRatio * width) - (r) + entity.indentRight,
                        (int) (entity.startYRatio * height + entity.heightRatio * height) - (b) + entity.indentBottom
                );
                indentList.add(new RectF(
                        (int) (entity.startXRatio * width) + (l) + entity.indentLeft,
                        (int) (entity.startYRatio * height) + (t) + entity.indentTop,
                        (int) (entity.startXRatio * width + entity.widthRatio * width) - (r) + entity.indentRight,
                        (int) (entity.startYRatio * height + entity.heightRatio * height) - (b) + entity.indentBottom
                ));
                // Edge handles: a strip reaching from dip2px(5) outside each edge to dip2px(30)
                // inside it, spanning the middle half of that edge. Example: for a rect 400 tall
                // starting at 0, the left handle covers 100 to 300 vertically.
                indentLeftList.add(new RectF(
                        rect.left - CommonUtils.dip2px(5),
                        rect.top + (rect.bottom - rect.top) / 4,
                        rect.left + CommonUtils.dip2px(30),
                        rect.bottom - (rect.bottom - rect.top) / 4));
                indentTopList.add(new RectF(
                        rect.left + (rect.right - rect.left) / 4,
                        rect.top - CommonUtils.dip2px(5),
                        rect.right - (rect.right - rect.left) / 4,
                        rect.top + CommonUtils.dip2px(30)));
                indentRightList.add(new RectF(
                        rect.right - CommonUtils.dip2px(30),
                        rect.top + (rect.bottom - rect.top) / 4,
                        rect.right + CommonUtils.dip2px(5),
                        rect.bottom - (rect.bottom - rect.top) / 4));
                indentBottomList.add(new RectF(
                        rect.left + (rect.right - rect.left) / 4,
                        rect.bottom - CommonUtils.dip2px(30),
                        rect.right - (rect.right - rect.left) / 4,
                        rect.bottom + CommonUtils.dip2px(5)));
                // The pan offset is clamped here only for drawing, to half the overflow between
                // the scaled image and the inner cell, so no empty band opens at an edge; the
                // stored translation is untouched. Example, ignoring the extra dip2px(2): a 600
                // tall image in a 300 tall cell limits y to plus or minus 150.
                int y, x;
                y = translationYList.get(j);
                x = translationXList.get(j);
                if (x > (hRetio - (entity.widthRatio * width - (l + r) - entity.indentLeft
                        + entity.indentRight)) / 2) {
                    x = (int) ((hRetio - (entity.widthRatio * width - (l + r) - entity.indentLeft
                            + entity.indentRight)) / 2);
                } else if (x < -(hRetio - (entity.widthRatio * width - (l + r) - entity.indentLeft
                        + entity.indentRight)) / 2) {
                    x = (int) (-(hRetio - (entity.widthRatio * width - (l + r) - entity.indentLeft
                            + entity.indentRight)) / 2);
                }
                if (y > (vRetio - (entity.heightRatio * height - (t + b) - entity.indentTop
                        + entity.indentBottom)) / 2) {
                    y = (int) ((vRetio - (entity.heightRatio * height - (t + b) - entity.indentTop
                            + entity.indentBottom)) / 2);
                } else if (y < -(vRetio - (entity.heightRatio * height - (t + b) - entity.indentTop
                        + entity.indentBottom)) / 2) {
                    y = (int) (-(vRetio - (entity.heightRatio * height - (t + b) - entity.indentTop
                            + entity.indentBottom)) / 2);
                }
                // Types 6, 7 and 8 clip to a shape instead of a rounded rect: 6 is a triangle with
                // its apex at the top centre and its base on the cell's bottom, 7 a diamond
                // through the view's centre lines, 8 a triangle with its apex at the bottom. The
                // apexes use half the view's width and height, not the cell's. These shapes ignore
                // insets and indents, and the bitmap is centred in the plain ratio rectangle.
                if (entity.type == 6 || entity.type == 7 || entity.type == 8) {
                    Path path = new Path();
                    switch (entity.type) {
                        case 6:
                            path.moveTo(width / 2f, (float) (entity.startYRatio) * height);
                            path.lineTo((float) (entity.startXRatio) * width, ((float) (entity.startYRatio) + (float) (entity.heightRatio)) * height);
                            path.lineTo(((float) (entity.startXRatio) + (float) (entity.widthRatio)) * width, ((float) (entity.startYRatio) + (float) (entity.heightRatio)) * height);
                            path.close();
                            break;
                        case 7:
                            path.moveTo(width / 2f, (float) (entity.startYRatio) * height);
                            path.lineTo((float) (entity.startXRatio) * width, height / 2f);
                            path.lineTo(width / 2f, ((float) (entity.startYRatio) + (float) (entity.heightRatio)) * height);
                            path.lineTo(((float) (entity.startXRatio) + (float) (entity.widthRatio)) * width, height / 2f);
                            path.close();
                            break;
                        case 8:
                            path.moveTo(width / 2f, ((float) (entity.startYRatio) + (float) (entity.heightRatio)) * height);
                            path.lineTo((float) (entity.startXRatio) * width, (float) (entity.startYRatio) * height);
                            path.lineTo(((float) (entity.startXRatio) + (float) (entity.widthRatio)) * width, (float) (entity.startYRatio) * height);
                            path.close();
                            break;
                    }
                    setCanvas(rect, path, bitmap, ((int) (entity.widthRatio * width) - bitmap.getWidth()) / 2 + (int) (entity.startXRatio * width), ((int) (entity.heightRatio * height) - bitmap.getHeight()) / 2 + (int) (entity.startYRatio * height), entity.filletRatio, entity.fillet, entity, j, sc, x, y);
                } else {
                    // The bitmap's centre is put on the inner rect's centre: the ratio rectangle's
                    // centring offset plus half of (l - r), split here into margin and podding
                    // parts, plus half of each indent. setCanvas scales about that same centre, so
                    // zooming keeps the image centred.
                    setCanvas(rect, null, bitmap, (int) (entity.startXRatio * width) + ((int) (entity.widthRatio * width) - bitmap.getWidth()) / 2 + (sl - sr) / 2 + (pl - pr) / 2 + (entity.indentLeft) / 2 + entity.indentRight / 2, (int) (entity.startYRatio * height) + ((int) (entity.heightRatio * height) - bitmap.getHeight()) / 2 + (st - sb) / 2 + (pt - pb) / 2 + (entity.indentTop) / 2 + entity.indentBottom / 2, entity.filletRatio, entity.fillet, entity, j, sc, x, y);
                }
                if (btList.size() == entityList.size()) {
                    j++;
                }
                m++;
            }
        }
    }

    /**
     * Discards all layers and allocates fresh transparent ones before re-rendering every cell; the
     * SRC_IN masking in setCanvas depends on that transparency. Each layer takes width times
     * height times 4 bytes, about 4.7 MB per cell at 1080x1080, and setIndent runs this on every
     * move event.
     */
    public void setScaleBitmap(ArrayList<JigsawShowEntity> entityList) {
        scaleBitmapList.clear();
        scaleCanvasList.clear();
        for (int i = 0; i < entityList.size(); i++) {
            scaleBitmapList.add(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
            scaleCanvasList.add(new Canvas(scaleBitmapList.get(i)));
        }
        setStyle(entityList);
        invalidate();
    }

    /**
     * Recomputes each cell's pan limit as half of how far the zoomed, cover-fitted image exceeds
     * the cell. It uses undivided margin and podding, integer math and no dip2px(2), and the width
     * it subtracts does not remove l + r. btList is indexed per cell, so it needs one bitmap per
     * entity. Example: a square bitmap in a 300x300 cell with no insets at zoom 2 gives hRetio 600
     * and a limit of (600 - 300) / 2 = 150.
     */
    public void setSlipLimitXY() {
        for (int i = 0; i < entityList.size(); i++) {
            int l = entityList.get(i).leftMorP ? entityList.get(i).margin : entityList.get(i).podding;
            int r = entityList.get(i).reghtMorP ? entityList.get(i).margin : entityList.get(i).podding;
            int t = entityList.get(i).topMorP ? entityList.get(i).margin : entityList.get(i).podding;
            int b = entityList.get(i).bottomMorP ? entityList.get(i).margin : entityList.get(i).podding;
            int hRetio, vRetio;
            hRetio = (int) ((entityList.get(i).widthRatio * width - (l + r) - entityList.get(i).indentLeft + entityList.get(i).indentRight) * scaleList.get(i));
            vRetio = (int) ((entityList.get(i).heightRatio * height - (t + b) - entityList.get(i).indentTop + entityList.get(i).indentBottom) * scaleList.get(i));
            if (btList.get(i).getHeight() * hRetio > btList.get(i).getWidth() * vRetio) {
                vRetio = btList.get(i).getHeight() * hRetio / btList.get(i).getWidth();
            } else {
                hRetio = btList.get(i).getWidth() * vRetio / btList.get(i).getHeight();
            }
            translationXSureList.set(i, (int) ((hRetio - (entityList.get(i).widthRatio * width - entityList.get(i).indentLeft + entityList.get(i).indentRight)) / 2.0));
            translationYSureList.set(i, (int) (vRetio - (entityList.get(i).heightRatio * height - entityList.get(i).indentTop + entityList.get(i).indentBottom)) / 2);

        }
    }


    /**
     * rotateType true changes every cell; false changes only the selected one, and nothing with no
     * selection. rollTF toggles typeX, rollLR toggles typeY, and a non-zero rotate adds 90 degrees
     * modulo 360, so 270 becomes 0. Each bitmap is rebuilt from the btList argument (which shadows
     * the field) through the cell's filter and accumulated flips and rotation, then stored in the
     * field's list; already-transformed bitmaps in the argument would be transformed twice.
     */
    public void setRotate(boolean rotateType, int rotate, int rollTF, int rollLR, ArrayList<Bitmap> btList) {
        if (rotateType) {
            for (int i = 0; i < entityList.size(); i++) {
                if (rollTF == 1) {
                    if (entityList.get(i).typeX == 0) {
                        entityList.get(i).typeX = 1;
                    } else {
                        entityList.get(i).typeX = 0;
                    }
                }
                if (rollLR == 1) {
                    if (entityList.get(i).typeY == 0) {
                        entityList.get(i).typeY = 1;
                    } else {
                        entityList.get(i).typeY = 0;
                    }
                }
                if (rotate != 0) {
                    entityList.get(i).rotate = (entityList.get(i).rotate + 90) % 360;
                }
                bitmap = BitmapUtils.convert(BeautyUtil.bitmapFilter(btList.get(i), matrixList.get(i)), entityList.get(i).typeX, entityList.get(i).typeY, entityList.get(i).rotate);
                this.btList.set(i, bitmap);
            }
        } else {
            if (positionItem != -1 && positionItem < entityList.size()) {
                if (rollTF == 1) {
                    if (entityList.get(positionItem).typeX == 0) {
                        entityList.get(positionItem).typeX = 1;
                    } else {
                        entityList.get(positionItem).typeX = 0;
                    }
                }
                if (rollLR == 1) {
                    if (entityList.get(positionItem).typeY == 0) {
                        entityList.get(positionItem).typeY = 1;
                    } else {
                        entityList.get(positionItem).typeY = 0;
                    }
                }
                if (rotate != 0) {
                    entityList.get(positionItem).rotate = (entityList.get(positionItem).rotate + 90) % 360;
                }
                bitmap = BitmapUtils.convert(BeautyUtil.bitmapFilter(btList.get(positionItem), matrixList.get(positionItem)), entityList.get(positionItem).typeX, entityList.get(positionItem).typeY, entityList.get(positionItem).rotate);
                this.btList.set(positionItem, bitmap);
            }
        }
        setScaleBitmap(entityList);
        invalidate();
    }


    /**
     * With a selection, a non-null cm replaces that cell's colour matrix, then its bitmap is
     * rebuilt from bList with the matrix and the cell's flips and rotation; a null cm reapplies
     * the stored matrix. matrixList is the caller's list object, so the new matrix appears there
     * too. Without a selection only the re-render runs.
     */
    public void setFilter(ColorMatrix cm, ArrayList<Bitmap> bList) {
        if (cm != null) {
            if (positionItem != -1 && positionItem < entityList.size()) {
                matrixList.set(positionItem, cm);
            }
        }
        if (positionItem != -1 && positionItem < entityList.size()) {
            bitmap = BeautyUtil.bitmapFilter(bList.get(positionItem), matrixList.get(positionItem));
            bitmap = BitmapUtils.convert(bitmap, entityList.get(positionItem).typeX, entityList.get(positionItem).typeY, entityList.get(positionItem).rotate);
            btList.set(positionItem, bitmap);
        }
        setScaleBitmap(entityList);
        invalidate();
    }


    /**
     * Swaps in a new source image for the selected cell, applying that cell's stored filter, flips
     * and rotation. A null bitmap or no selection only re-renders.
     */
    public void setBitmap(Bitmap bitmap) {

        if (bitmap != null) {
            if (positionItem != -1 && positionItem < entityList.size()) {
                this.bitmap = BeautyUtil.bitmapFilter(bitmap, matrixList.get(positionItem));
                this.bitmap = BitmapUtils.convert(this.bitmap, entityList.get(positionItem).typeX, entityList.get(positionItem).typeY, entityList.get(positionItem).rotate);
                bitmap = this.bitmap;
                btList.set(positionItem, bitmap);
            }
        }
        setScaleBitmap(entityList);
        invalidate();
    }

    /**
     * Static helper, separate from the bgBitmap field of the same name: sizes map through
     * CommonUtils.getNewBitmap so it covers width x height with its aspect ratio kept, one side
     * matching and the other overflowing. Example: 200x100 for 300x300 gives 200*300 > 100*300, so
     * the new size is 600x300.
     */
    public static Bitmap bgBitmap(Bitmap map, int width, int height) {
        if (map.getWidth() * height > map.getHeight() * width) {
            map = CommonUtils.getNewBitmap(map, map.getWidth() * height / map.getHeight(), height);
        } else {
            map = CommonUtils.getNewBitmap(map, width, map.getHeight() * width / map.getWidth());
        }
        return map;
    }

    /**
     * Draws one cell into layer j: clip, optional mask, then the bitmap placed at (x, y), scaled
     * by s about the rect centre and shifted by (tx, ty). The save and restore scope the clip and
     * transform, so drawFrame afterwards draws unclipped and unscaled.
     */
    public void setCanvas(RectF rectF, Path path, Bitmap bitmap, int x, int y, double filletRatio, int fillet, JigsawShowEntity entity, int j, float s, int tx, int ty) {
        // Half the shorter side of the rect. Example: 300x200 gives 100, so filletRatio 1.0 turns
        // the short sides into full semicircles.
        int radius = rectF.right - rectF.left > rectF.bottom - rectF.top ? (int) (rectF.bottom - rectF.top) / 2 : (int) (rectF.right - rectF.left) / 2;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(getResources().getColor(R.color.white));

        scaleCanvasList.get(j).save();
        // Path cells get no mask: the bitmap is drawn with a normal paint and the clip alone
        // shapes it.
        if (path != null) {
            scaleCanvasList.get(j).clipPath(path);
        } else {
            // Rect cells: a white rounded rect is drawn first, and SRC_IN then keeps bitmap pixels
            // only where that rect made the layer opaque, leaving transparent corners. filletRatio
            // is compared for exact equality with 1.0; any other value uses fillet as a pixel
            // corner radius.
            scaleCanvasList.get(j).clipRect(rectF);
            if (filletRatio == 1.0d) {
                scaleCanvasList.get(j).drawRoundRect(rectF, (float) (radius * filletRatio), (float) (radius * filletRatio), paint);
            } else {
                scaleCanvasList.get(j).drawRoundRect(rectF, fillet, fillet, paint);
            }
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        // Translate comes before scale, so the pan offset stays in screen pixels whatever the
        // zoom, and the zoom pivots on the rect centre in untranslated coordinates.
        scaleCanvasList.get(j).translate(tx, ty);
        scaleCanvasList.get(j).scale(s, s, rectF.right / 2 + rectF.left / 2, rectF.bottom / 2 + rectF.top / 2);
        scaleCanvasList.get(j).drawBitmap(bitmap, x, y, paint);
        scaleCanvasList.get(j).restore();

        // The frame goes only into the selected cell's layer and uses the rect after insets and
        // indents, so it follows edge drags on the next re-render.
        if (isSelect && j == positionItem) {
            drawFrame(scaleCanvasList.get(j), rectF, !entity.leftMorP, !entity.topMorP, !entity.reghtMorP, !entity.bottomMorP);
        }

    }

    /**
     * Strokes the cell outline plus a bar 6 px across on the middle half of each side whose flag
     * is true; setCanvas passes true for sides using podding, which are the sides setTouch lets
     * the user drag. The fill in the blues colour is drawn last over the whole rect, covering the
     * image and the inner half of the stroke, so what shows through depends on that colour's
     * alpha.
     */
    private void drawFrame(Canvas canvas, RectF rect, boolean L, boolean T, boolean R, boolean B) {
        int left = (int) rect.left;
        int top = (int) rect.top;
        int right = (int) rect.right;
        int bottom = (int) rect.bottom;
        int centerHorizontal;
        int centerVertical;
        centerHorizontal = (right - left) / 4;
        centerVertical = (bottom - top) / 4;
        canvas.save();

        canvas.drawRoundRect(new RectF(left, top, right, bottom), 5, 5, pictureFramePaint);
        if (L) {
            canvas.drawRoundRect(new RectF(left - 3, top + centerVertical, left + 3, bottom - centerVertical), 5, 5, pictureFramePaint);
        }
        if (T) {
            canvas.drawRoundRect(new RectF(left + centerHorizontal, top - 3, right - centerHorizontal, top + 3), 5, 5, pictureFramePaint);
        }
        if (R) {
            canvas.drawRoundRect(new RectF(right - 3, top + centerVertical, right + 3, bottom - centerVertical), 5, 5, pictureFramePaint);
        }
        if (B) {
            canvas.drawRoundRect(new RectF(left + centerHorizontal, bottom - 3, right - centerHorizontal, bottom + 3), 5, 5, pictureFramePaint);
        }
        canvas.restore();

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(getResources().getColor(com.lormevio.jigsawshow.R.color.blues));
        canvas.save();
        canvas.drawRoundRect(new RectF(left, top, right, bottom), 5, 5, paint);
        canvas.restore();

    }


    /**
     * Cell edges from the ratio rectangle plus indents, without margin or podding. The neighbour
     * lookups compare these, so links shift as edges are dragged and setCheap has to rerun
     * afterwards.
     */
    private int endX(int position) {
        return (int) (entityList.get(position).startXRatio * width + entityList.get(position).widthRatio * width) + entityList.get(position).indentRight;
    }

    private int startX(int position) {
        return (int) (entityList.get(position).startXRatio * width) + entityList.get(position).indentLeft;
    }

    private int startY(int position) {
        return (int) (entityList.get(position).startYRatio * height) + entityList.get(position).indentTop;
    }

    private int endY(int position) {
        return (int) (entityList.get(position).startYRatio * height + entityList.get(position).heightRatio * height) + entityList.get(position).indentBottom;
    }

    //获取左边的元素
    private ArrayList<ArrayList<Integer>> onLiftItem(int position) {
        // Returns two index lists for this cell's left edge: get(0) holds cells whose right edge
        // passes isRangeIncluded against this left edge, get(1) cells whose left edge does. maxTop
        // and minBottom then bound a vertical band and both lists are trimmed to it. 0 stands for
        // no bound, so a bound at coordinate 0 counts as none.
        int minBottom = 0;//底部临界
        int maxTop = 0;//顶部临界
        ArrayList<Integer> drawList = new ArrayList<>();
        ArrayList<Integer> notDrawList = new ArrayList<>();
        for (int i = 0; i < entityList.size(); i++) {
            if (position != i) {
                if (CommonUtils.isRangeIncluded(
                        startX(position),
                        endX(i))) {
                    drawList.add(i);
                }
                if (CommonUtils.isRangeIncluded(startX(position), startX(i))) {
                    notDrawList.add(i);
                }
            }
        }

        // The bounds start as this cell's own top or bottom when a cell in get(0) matches that top
        // or bottom.
        for (int i : drawList) {
            if (CommonUtils.isRangeIncluded(
                    startY(i),
                    startY(position)
            )) {
                maxTop = startY(position);
            }
            if (CommonUtils.isRangeIncluded(
                    endY(i),
                    endY(position)
            )) {
                minBottom = endY(position);
            }
        }
        // For a get(0) cell ending above this cell, a get(1) cell ending at the same height raises
        // maxTop to that height if it still lies above this cell. For any other get(0) cell, a
        // get(1) cell starting where it starts, both at or below this cell's bottom, lowers
        // minBottom to the smallest such start.
        for (int i : drawList) {//顶部临界取最大值
            if (endY(i) <= (startY(position))) {
                for (int j : notDrawList) {
                    if (CommonUtils.isRangeIncluded(
                            endY(i),
                            endY(j)
                    )) {
                        if (endY(j) > maxTop && endY(i) <= startY(position)
                                && endY(j) <= startY(position)) {
                            maxTop = endY(j);
                        }
                    }
                }
            } else {//底部临界取最小值
                for (int j : notDrawList) {
                    if (CommonUtils.isRangeIncluded(
                            startY(i),
                            startY(j)
                    )) {
                        if (startY(i) >= endY(position)
                                && startY(j) >= endY(position)) {
                            if (minBottom == 0) {
                                minBottom = startY(i);
                            } else {
                                if (startY(i) < minBottom) {
                                    minBottom = startY(i);
                                }
                            }
                        }
                    }
                }
            }

        }

        // Trimming: get(1) cells starting past minBottom or ending before maxTop are dropped, and
        // get(0) uses >= and <=, so its cells merely touching a bound go too. Walking from the end
        // lets remove(i) run without shifting the entries not yet checked.
        for (int i = notDrawList.size() - 1; i >= 0; i--) {
            int startY = startY(notDrawList.get(i));
            int endY = endY(notDrawList.get(i));
            if (minBottom != 0 && (startY > minBottom
                    || CommonUtils.isRangeIncluded(startY, minBottom))) {
                notDrawList.remove(i);
            }
            if (maxTop != 0 && (endY < maxTop
                    || CommonUtils.isRangeIncluded(endY, maxTop))) {
                notDrawList.remove(i);
            }
        }
        for (int i = drawList.size() - 1; i >= 0; i--) {
            int startY = startY(drawList.get(i));
            int endY = endY(drawList.get(i));
            if (minBottom != 0 && (startY >= minBottom
                    || CommonUtils.isRangeIncluded(startY, minBottom))) {
                drawList.remove(i);
            }
            if (maxTop != 0 && (endY <= maxTop
                    || CommonUtils.isRangeIncluded(endY, maxTop))) {
                drawList.remove(i);
            }
        }

        ArrayList<ArrayList<Integer>> slabs = new ArrayList<>();
        slabs.add(drawList);
        slabs.add(notDrawList);

        return slabs;
    }

    //获取顶部的元素
    private ArrayList<ArrayList<Integer>> onTopItem(int position) {
        // Same scheme as onLiftItem turned sideways for the top edge: get(0) are cells compared by
        // their bottom with this top, get(1) by their top, and both are trimmed to the horizontal
        // band between maxLift and minRight. When raising maxLift, this version takes endX(i) of
        // the get(0) cell.
        int minRight = 0;//右边临界
        int maxLift = 0;//左边临界
        ArrayList<Integer> drawList = new ArrayList<>();
        ArrayList<Integer> notDrawList = new ArrayList<>();
        for (int i = 0; i < entityList.size(); i++) {
            if (position != i) {
                if (CommonUtils.isRangeIncluded(
                        startY(position),
                        endY(i))) {
                    drawList.add(i);
                }
                if (CommonUtils.isRangeIncluded(startY(position), startY(i))) {
                    notDrawList.add(i);
                }
            }
        }

        for (int i : drawList) {
            if (CommonUtils.isRangeIncluded(
                    startX(i),
                    startX(position)
            )) {
                maxLift = startX(position);
            }
            if (CommonUtils.isRangeIncluded(
                    endX(i),
                    endX(position)
            )) {
                minRight = endX(position);
            }
        }
        for (int i : drawList) {//左边临界取最大值
            if (endX(i) <= startX(position)) {
                for (int j : notDrawList) {
                    if (CommonUtils.isRangeIncluded(
                            endX(i),
                            endX(j)
                    )) {
                        if (endX(i) > maxLift
                                && endX(i) <= startX(position)
                                && endX(j) <= startX(position)) {
                            maxLift = endX(i);
                        }
                    }
                }
            } else {//右边临界取最小值
                for (int j : notDrawList) {
                    if (CommonUtils.isRangeIncluded(
                            startX(i),
                            startX(j)
                    )) {
                        if (startX(i) >= endX(position)
                                && startX(j) >= endX(position)) {
                            if (minRight == 0) {
                                minRight = startX(i);
                            } else {
                                if (startX(i) < minRight) {
                                    minRight = startX(i);
                                }
                            }
                        }
                    }
                }
            }

        }

        for (int i = notDrawList.size() - 1; i >= 0; i--) {
            int startX = startX(notDrawList.get(i));
            int endX = endX(notDrawList.get(i));
            if (minRight != 0 && (startX > minRight
                    || CommonUtils.isRangeIncluded(startX, minRight))) {
                notDrawList.remove(i);
            }
            if (maxLift != 0 && (endX < maxLift
                    || CommonUtils.isRangeIncluded(endX, maxLift))) {
                notDrawList.remove(i);
            }
        }
        for (int i = drawList.size() - 1; i >= 0; i--) {
            int startX = startX(drawList.get(i));
            int endX = endX(drawList.get(i));
            if (minRight != 0 && (startX >= minRight
                    || CommonUtils.isRangeIncluded(startX, minRight))) {
                drawList.remove(i);
            }
            if (maxLift != 0 && (endX <= maxLift
                    || CommonUtils.isRangeIncluded(endX, maxLift))) {
                drawList.remove(i);
            }
        }

        ArrayList<ArrayList<Integer>> arrayLists = new ArrayList<>();
        arrayLists.add(drawList);
        arrayLists.add(notDrawList);
        return arrayLists;
    }

    //获取右边的元素
    private ArrayList<ArrayList<Integer>> onRightItem(int position) {
        // Right-edge version: get(0) are cells compared by their right edge with this right edge,
        // get(1) cells compared by their left edge. The band is seeded from get(1), the cells
        // across the edge, just as onLiftItem seeds from its across-edge get(0).
        int minBottom = 0;//底部临界
        int maxTop = 0;//顶部临界
        ArrayList<Integer> drawList = new ArrayList<>();
        ArrayList<Integer> notDrawList = new ArrayList<>();
        for (int i = 0; i < entityList.size(); i++) {
            if (position != i) {
                if (CommonUtils.isRangeIncluded(endX(position), endX(i))) {
                    drawList.add(i);
                }
                if (CommonUtils.isRangeIncluded(endX(position), startX(i))) {
                    notDrawList.add(i);
                }
            }
        }

        for (int i : notDrawList) {
            if (CommonUtils.isRangeIncluded(
                    startY(i),
                    startY(position)
            )) {
                maxTop = startY(position);
            }
            if (CommonUtils.isRangeIncluded(
                    endY(i),
                    endY(position)
            )) {
                minBottom = endY(position);
            }
        }
        for (int i : drawList) {//顶部临界取最大值
            if (endY(i) <= startY(position)) {
                for (int j : notDrawList) {
                    if (CommonUtils.isRangeIncluded(
                            endY(i),
                            endY(j)
                    )) {
                        if (endY(j) > maxTop
                                && endY(i) <= startY(position)
                                && endY(j) <= startY(position)) {
                            maxTop = endY(j);
                        }
                    }
                }
            } else {//底部临界取最小值
                for (int j : notDrawList) {
                    if (CommonUtils.isRangeIncluded(
                            startY(i),
                            startY(j)
                    )) {
                        if (startY(i) >= endY(position)
                                && startY(j) >= endY(position)) {
                            if (minBottom == 0) {
                                minBottom = startY(i);
                            } else {
                                if (startY(i) < minBottom) {
                                    minBottom = startY(i);
                                }
                            }
                        }
                    }
                }
            }

        }

        for (int i = notDrawList.size() - 1; i >= 0; i--) {
            int startY = startY(notDrawList.get(i));
            int endY = endY(notDrawList.get(i));
            if (minBottom != 0 && (startY > minBottom
                    || CommonUtils.isRangeIncluded(startY, minBottom))) {
                notDrawList.remove(i);
            }
            if (maxTop != 0 && (endY < maxTop
                    || CommonUtils.isRangeIncluded(endY, maxTop))) {
                notDrawList.remove(i);
            }
        }
        for (int i = drawList.size() - 1; i >= 0; i--) {
            int startY = startY(drawList.get(i));
            int endY = endY(drawList.get(i));
            if (minBottom != 0 && (startY >= minBottom
                    || CommonUtils.isRangeIncluded(startY, minBottom))) {
                drawList.remove(i);
            }
            if (maxTop != 0 && (endY <= maxTop
                    || CommonUtils.isRangeIncluded(endY, maxTop))) {
                drawList.remove(i);
            }
        }

        ArrayList<ArrayList<Integer>> arrayLists = new ArrayList<>();
        arrayLists.add(drawList);
        arrayLists.add(notDrawList);
        return arrayLists;
    }

    //获取底部的元素
    private ArrayList<ArrayList<Integer>> onBottomItem(int position) {
        // Bottom-edge version: get(0) compares other cells' bottoms with this bottom, get(1) their
        // tops; the horizontal band between maxLift and minRight is seeded from get(1), the cells
        // across the edge.
        int minRight = 0;//右边临界
        int maxLift = 0;//左边临界
        ArrayList<Integer> drawList = new ArrayList<>();
        ArrayList<Integer> notDrawList = new ArrayList<>();
        for (int i = 0; i < entityList.size(); i++) {
            if (position != i) {
                if (CommonUtils.isRangeIncluded(
                        endY(position),
                        endY(i))) {
                    drawList.add(i);
                }
                if (CommonUtils.isRangeIncluded(
                        endY(position),
                        startY(i))
                        ) {
                    notDrawList.add(i);
                }
            }
        }

        for (int i : notDrawList) {
            if (CommonUtils.isRangeIncluded(
                    startX(i),
                    startX(position)
            )) {
                maxLift = startX(position);
            }
            if (CommonUtils.isRangeIncluded(
                    endX(i),
                    endX(position)
            )) {
                minRight = endX(position);
            }
        }
        for (int i : drawList) {//左边临界取最大值
            if (endX(i) <= startX(position)) {
                for (int j : notDrawList) {
                    if (CommonUtils.isRangeIncluded(
                            endX(i),
                            endX(j)
                    )) {
                        if (endX(i) > maxLift
                                && endX(i) <= startX(position)
                                && endX(j) <= startX(position)) {
                            maxLift = endX(i);
                        }
                    }
                }
            } else {//右边临界取最小值
                for (int j : notDrawList) {
                    if (CommonUtils.isRangeIncluded(
                            startX(i),
                            startX(j)
                    )) {
                        if (startX(i) >= endX(position)
                                && startX(j) >= endX(position)) {
                            if (minRight == 0) {
                                minRight = startX(i);
                            } else {
                                if (startX(i) < minRight) {
                                    minRight = startX(i);
                                }
                            }
                        }
                    }
                }
            }

        }

        for (int i = notDrawList.size() - 1; i >= 0; i--) {
            int startX = startX(notDrawList.get(i));
            int endX = endX(notDrawList.get(i));
            if (minRight != 0 && (startX > minRight
                    || CommonUtils.isRangeIncluded(startX, minRight))) {
                notDrawList.remove(i);
            }
            if (maxLift != 0 && (endX < maxLift
                    || CommonUtils.isRangeIncluded(endX, maxLift))) {
                notDrawList.remove(i);
            }
        }
        for (int i = drawList.size() - 1; i >= 0; i--) {
            int startX = startX(drawList.get(i));
            int endX = endX(drawList.get(i));
            if (minRight != 0 && (startX >= minRight
                    || CommonUtils.isRangeIncluded(startX, minRight))) {
                drawList.remove(i);
            }
            if (maxLift != 0 && (endX <= maxLift
                    || CommonUtils.isRangeIncluded(endX, maxLift))) {
                drawList.remove(i);
            }
        }

        ArrayList<ArrayList<Integer>> arrayLists = new ArrayList<>();
        arrayLists.add(drawList);
        arrayLists.add(notDrawList);
        return arrayLists;
    }

    /**
     * Needs to be set before a long-press drag can end over another cell, because setLongPress
     * calls the listener with no null check.
     */
    public void setLongPressReplace(LongPressReplace longPressReplace) {
        this.mLongPressReplace = longPressReplace;
    }

    private LongPressReplace mLongPressReplace;
    private boolean isLongPressMove;

    /**
     * Runs on release when nothing is selected. If a long-press drag is active and the release
     * point lies in a cell other than the dragged one, the pair is reported; then the drag ends
     * and the ghost offset returns to zero, which every such release does even without a drag.
     */
    private void setLongPress(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();
        for (int i = 0; i < indentList.size(); i++) {
            if (indentList.get(i).contains(x, y) && isLongPressMove) {
                if (i != position && position != -1) {
                    mLongPressReplace.imgReplace(i, position);
                }
            }
        }
        isLongPressMove = false;
        translationX = 0;
        translationY = 0;
        invalidate();
    }

    /**
     * Draws the dragged cell's whole layer at half alpha, offset by the drag distance and 3 px up
     * and left. It runs last in onDraw, so its unrestored translate affects nothing else.
     */
    private void drawLongPress(Canvas canvas) {
        if (isLongPressMove) {
            if (positionItem == -1) {
                if (isTouch && position != -1) {
                    Bitmap mBitmap = scaleBitmapList.get(position);
                    canvas.translate(translationX - 3, translationY - 3);
                    canvas.drawBitmap(mBitmap, 0, 0, longPressPaint);
                }
            }
        }
    }


    /**
     * 计算两个手指之间的距离。
     */
    public float getSpacing(MotionEvent event) {
        // Needs a second pointer at index 1. Example: pointers at (0, 0) and (30, 40) give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Background image; null means only the colour or gradient rectangle is drawn.
     */
    private Bitmap bgBitmap;

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The background fills the view's real size, while the cell layers use width and height
        // from setHeightS.
        canvas.drawRect(0, 0, getWidth(), getHeight(), paintBg);
        if(bgBitmap!=null){
            if (bgType.equals("0")){
                // The column and row counts round up by adding one: a 1080 wide view with a 400
                // wide bitmap gets 1080 / 400 + 1 = 3 columns covering 1200 px, and the view cuts
                // off the excess.
                int countX = getWidth()/bgBitmap.getWidth()+1;
                int countY = getHeight()/bgBitmap.getHeight()+1;
                for (int i = 0;i<countX;i++){
                    for (int j=0;j<countY;j++){
                        canvas.drawBitmap(bgBitmap,bgBitmap.getWidth()*i,bgBitmap.getHeight()*j,paintBg);
                    }
                }
            }else {
                float scale = 0f;
                int dx = 0, dy = 0;
                // Cover fit, centred: when the view is relatively wider it scales to the view's
                // width and shifts up by half the overflow, otherwise to its height. Example: view
                // 1000x500 and bitmap 400x400 give 1000*400 > 500*400, scale 2.5, a 1000x1000
                // image and dy = (500 - 1000) * 0.5 = -250.
                if (getWidth() * bgBitmap.getHeight() > getHeight() *
                        bgBitmap.getWidth()) {
                    scale = (float) getWidth() / (float)
                            bgBitmap.getWidth();
                    dy = (int) ((getHeight() - bgBitmap.getHeight() * scale) *
                            0.5f);
                } else {
                    scale = (float) getHeight() / (float)
                            bgBitmap.getHeight();
                    dx = (int) ((getWidth() - bgBitmap.getWidth() * scale) *
                            0.5f);
                }
                canvas.translate(dx, dy);
                canvas.scale(scale, scale);
                canvas.drawBitmap(bgBitmap, 0, 0, paintBg);
            }

        }
        // Undoes the background transform so the layers are drawn at identity.
        canvas.restore();

        // Layers are full-view size and drawn at 0,0 in list order.
        for (int i = 0; i < scaleBitmapList.size(); i++) {
            if (scaleBitmapList.get(i) != null) {
                canvas.save();
                canvas.drawBitmap(scaleBitmapList.get(i), 0, 0, imgPaint);
                canvas.restore();
            }
        }

        if (isCascade) {//叠图的方式加载背景图
            if (cascadeBit != null) {
                // Scales the overlay to cover width x height and keeps it centred, at alpha 100 of
                // 255. Example: 200x100 over 400x400 gives 200*400 > 100*400, so scale is 4 and it
                // draws 800x400 with the sides cut off.
                layerPaint.setAlpha(100);
                float scale = 1f;
                if (cascadeBit.getWidth() * height > cascadeBit.getHeight() * width) {

                    scale = (float) height / (float) cascadeBit.getHeight();
                } else {
                    scale = (float) width / (float) cascadeBit.getWidth();
                }
                canvas.save();
                canvas.scale(scale, scale, width / 2f, height / 2f);
                canvas.drawBitmap(cascadeBit, width / 2f - cascadeBit.getWidth() / 2f, height / 2f - cascadeBit.getHeight() / 2f, layerPaint);
                canvas.restore();
            }
        }


        // The ghost is drawn after the overlay, so it stays visible above everything.
        drawLongPress(canvas);
    }

    private float translationX, translationY;

    //拖动边缘调整缩进，或移动、缩放选中的图片
    public void setIndent(MotionEvent event) {
        // Every branch needs the cell found at ACTION_DOWN; with -1 the move is ignored.
        if (position != -1) {

            switch (isLTRB) {
                // Left edge: the delta since the last event moves this cell's indentLeft and,
                // following setCheap's flags, each linked neighbour's indentLeft (flag 1) or
                // indentRight (flag 0) by the same amount, so the shared seam moves as one.
                case 1:
                    this.entityList.get(position).indentLeft += (int) (event.getX() - actionX);
                    for (int i = 0; i < entityList.get(position).leftPosition.size(); i++) {
                        int positionLTRB = entityList.get(position).leftPosition.get(i);
                        if (entityList.get(position).leftIsSame.get(i) == 1) {
                            if (positionLTRB != -1) {
                                this.entityList.get(positionLTRB).indentLeft += (int) (event.getX() - actionX);
                            }
                        } else {
                            if (positionLTRB != -1) {
                                this.entityList.get(positionLTRB).indentRight += (int) (event.getX() - actionX);
                            }
                        }
                    }
                    // actionX advances before the clamp, so a drag held past the limit builds no
                    // backlog and moving back responds at once.
                    actionX = event.getX();
                    // Total movement since ACTION_DOWN, indentLeft - slideHasL, is limited to
                    // slideLeft - dip2px(50) leftwards and slideRight - dip2px(50) rightwards.
                    // Example: with slideHasL 0, slideLeft 300 and dip2px(50) of 150, the edge
                    // stops 150 px left of where it started.
                    if (this.entityList.get(position).indentLeft - slideHasL < -(slideLeft - CommonUtils.dip2px(50))) {
                        this.entityList.get(position).indentLeft = slideHasL - (slideLeft - CommonUtils.dip2px(50));
                        // At the limit the neighbours are set absolutely rather than by delta:
                        // each linked edge is placed at this cell's clamped edge, its base x plus
                        // the clamped indent, by subtracting the neighbour's own base edge, so all
                        // linked edges land on one coordinate.
                        int indenLeft = (int) (this.entityList.get(position).startXRatio * width);
                        for (int i = 0; i < entityList.get(position).leftPosition.size(); i++) {
                            int positionLTRB = entityList.get(position).leftPosition.get(i);
                            int startXPositionLTRB = (int) (entityList.get(positionLTRB).startXRatio * width);
                            int endXPositionLTRB = (int) (entityList.get(positionLTRB).startXRatio * width + entityList.get(positionLTRB).widthRatio * width);
                            if (entityList.get(position).leftIsSame.get(i) == 1) {
                                if (positionLTRB != -1) {
                                    this.entityList.get(positionLTRB).indentLeft = slideHasL - slideLeft + (CommonUtils.dip2px(50)) + indenLeft - startXPositionLTRB;
                                }
                            } else {
                                if (positionLTRB != -1) {
                                    this.entityList.get(positionLTRB).indentRight = slideHasL - slideLeft + (CommonUtils.dip2px(50)) + indenLeft - endXPositionLTRB;
                                }
                            }
                        }
                    } else {
                        if (this.entityList.get(position).indentLeft - slideHasL > slideRight - CommonUtils.dip2px(50)) {
                            this.entityList.get(position).indentLeft = slideHasL + (slideRight - CommonUtils.dip2px(50));
                            int indenLeft = (int) (this.entityList.get(position).startXRatio * width);
                            for (int i = 0; i < entityList.get(position).leftPosition.size(); i++) {
                                int positionLTRB = entityList.get(position).leftPosition.get(i);
                                int startXPositionLTRB = (int) (entityList.get(positionLTRB).startXRatio * width);
                                int endXPositionLTRB = (int) (entityList.get(positionLTRB).startXRatio * width + entityList.get(positionLTRB).widthRatio * width);
                                if (entityList.get(position).leftIsSame.get(i) == 1) {
                                    if (positionLTRB != -1) {
                                        this.entityList.get(positionLTRB).indentLeft = slideHasL + slideRight - CommonUtils.dip2px(50) + indenLeft - startXPositionLTRB;
                                    }
                                } else {
                                    if (positionLTRB != -1) {
                                        this.entityList.get(positionLTRB).indentRight = slideHasL + slideRight - CommonUtils.dip2px(50) + indenLeft - endXPositionLTRB;
                                    }
                                }
                            }
                        }
                    }
                    // Every move re-renders all layers so the new indents show immediately;
                    // neighbour links and pan limits are refreshed only on ACTION_UP.
                    setScaleBitmap(entityList);
                    invalidate();
                    break;
                // Top edge: the left-edge logic on the y axis, limited by slideTop upwards and
                // slideBottom downwards.
                case 2:
                    this.entityList.get(position).indentTop += (int) (event.getY() - actionY);
                    for (int i = 0; i < entityList.get(position).topPosition.size(); i++) {
                        int positionLTRB = entityList.get(position).topPosition.get(i);
                        if (entityList.get(position).topIsSame.get(i) == 1) {
                            if (positionLTRB != -1) {
                                this.entityList.get(positionLTRB).indentTop += (int) (event.getY() - actionY);
                            }
                        } else {
                            if (positionLTRB != -1) {
                                this.entityList.get(positionLTRB).indentBottom += (int) (event.getY() - actionY);
                            }
                        }
                    }
                    actionY = event.getY();
                    if (this.entityList.get(position).indentTop - slideHasT < -(slideTop - CommonUtils.dip2px(50))) {
                        this.entityList.get(position).indentTop = slideHasT - (slideTop - CommonUtils.dip2px(50));
                        int indenTop = (int) (this.entityList.get(position).startYRatio * height);
                        for (int i = 0; i < entityList.get(position).topPosition.size(); i++) {
                            int positionLTRB = entityList.get(position).topPosition.get(i);
                            int startYPositionLTRB = (int) (entityList.get(positionLTRB).startYRatio * height);
                            int endYPositionLTRB = (int) (entityList.get(positionLTRB).startYRatio * height + entityList.get(positionLTRB).heightRatio * height);
                            if (entityList.get(position).topIsSame.get(i) == 1) {
                                if (positionLTRB != -1) {
                                    this.entityList.get(positionLTRB).indentTop = slideHasT - slideTop + (CommonUtils.dip2px(50)) + indenTop - startYPositionLTRB;
                                }
                            } else {
                                if (positionLTRB != -1) {
                                    this.entityList.get(positionLTRB).indentBottom = slideHasT - slideTop + (CommonUtils.dip2px(50)) + indenTop - endYPositionLTRB;
                                }
                            }
                        }
                    } else {
                        if (this.entityList.get(position).indentTop - slideHasT > slideBottom - CommonUtils.dip2px(50)) {
                            this.entityList.get(position).indentTop = slideHasT + (slideBottom - CommonUtils.dip2px(50));
                            int indenTop = (int) (this.entityList.get(position).startYRatio * height);
                            for (int i = 0; i < entityList.get(position).topPosition.size(); i++) {
                                int positionLTRB = entityList.get(position).topPosition.get(i);
                                int startYPositionLTRB = (int) (entityList.get(positionLTRB).startYRatio * height);
                                int endYPositionLTRB = (int) (entityList.get(positionLTRB).startYRatio * height + entityList.get(positionLTRB).heightRatio * height);
                                if (entityList.get(position).topIsSame.get(i) == 1) {
                                    if (positionLTRB != -1) {
                                        this.entityList.get(positionLTRB).indentTop = slideHasT + slideBottom - CommonUtils.dip2px(50) + indenTop - startYPositionLTRB;
                                    }
                                } else {
                                    if (positionLTRB != -1) {
                                        this.entityList.get(positionLTRB).indentBottom = slideHasT + slideBottom - CommonUtils.dip2px(50) + indenTop - endYPositionLTRB;
                                    }
                                }
                            }
                        }
                    }
                    setScaleBitmap(entityList);
                    invalidate();
                    break;
                // Right edge: linked neighbours with flag 1 move their right indent and flag 0
                // their left. It shares slideLeft and slideRight with the left edge, since
                // setTouch fills them for whichever edge was grabbed.
                case 3:
                    this.entityList.get(position).indentRight += (int) (event.getX() - actionX);
                    for (int i = 0; i < entityList.get(position).rightPosition.size(); i++) {
                        int positionLTRB = entityList.get(position).rightPosition.get(i);
                        if (entityList.get(position).rightIsSame.get(i) == 1) {
                            if (positionLTRB != -1) {
                                this.entityList.get(positionLTRB).indentRight += (int) (event.getX() - actionX);
                            }
                        } else {
                            if (positionLTRB != -1) {
                                this.entityList.get(positionLTRB).indentLeft += (int) (event.getX() - actionX);
                            }
                        }
                    }
                    actionX = event.getX();
                    if (this.entityList.get(position).indentRight - slideHasR < -(slideLeft - CommonUtils.dip2px(50))) {
                        this.entityList.get(position).indentRight = slideHasR - (slideLeft - CommonUtils.dip2px(50));
                        int indenRight = (int) (this.entityList.get(position).startXRatio * width + this.entityList.get(position).widthRatio * width);
                        for (int i = 0; i < entityList.get(position).rightPosition.size(); i++) {
                            int positionLTRB = entityList.get(position).rightPosition.get(i);
                            int startXPositionLTRB = (int) (entityList.get(positionLTRB).startXRatio * width);
                            int endXPositionLTRB = (int) (entityList.get(positionLTRB).startXRatio * width + entityList.get(positionLTRB).widthRatio * width);
                            if (entityList.get(position).rightIsSame.get(i) == 1) {
                                if (positionLTRB != -1) {
                                    this.entityList.get(positionLTRB).indentRight = slideHasR - slideLeft + (CommonUtils.dip2px(50)) + indenRight - endXPositionLTRB;
                                }
                            } else {
                                if (positionLTRB != -1) {
                                    this.entityList.get(positionLTRB).indentLeft = slideHasR - slideLeft + (CommonUtils.dip2px(50)) + indenRight - startXPositionLTRB;
                                }
                            }
                        }
                    } else {
                        if (this.entityList.get(position).indentRight - slideHasR > slideRight - CommonUtils.dip2px(50)) {
                            this.entityList.get(position).indentRight = slideHasR + (slideRight - CommonUtils.dip2px(50));
                            int indenRight = (int) (this.entityList.get(position).startXRatio * width + this.entityList.get(position).widthRatio * width);
                            for (int i = 0; i < entityList.get(position).rightPosition.size(); i++) {
                                int positionLTRB = entityList.get(position).rightPosition.get(i);
                                int startXPositionLTRB = (int) (entityList.get(positionLTRB).startXRatio * width);
                                int endXPositionLTRB = (int) (entityList.get(positionLTRB).startXRatio * width + entityList.get(positionLTRB).widthRatio * width);
                                if (entityList.get(position).rightIsSame.get(i) == 1) {
                                    if (positionLTRB != -1) {
                                        this.entityList.get(positionLTRB).indentRight = slideHasR + slideRight - CommonUtils.dip2px(50) + indenRight - endXPositionLTRB;
                                    }
                                } else {
                                    if (positionLTRB != -1) {
                                        this.entityList.get(positionLTRB).indentLeft = slideHasR + slideRight - CommonUtils.dip2px(50) + indenRight - startXPositionLTRB;
                                    }
                                }
                            }
                        }
                    }
                    setScaleBitmap(entityList);
                    invalidate();
                    break;
                // Bottom edge: mirrors the right-edge case on the y axis, using slideTop and
                // slideBottom.
                case 4:
                    this.entityList.get(position).indentBottom += (int) (event.getY() - actionY);
                    for (int i = 0; i < entityList.get(position).bottomPosition.size(); i++) {
                        int positionLTRB = entityList.get(position).bottomPosition.get(i);
                        if (entityList.get(position).bottomIsSame.get(i) == 1) {
                            if (positionLTRB != -1) {
                                this.entityList.get(positionLTRB).indentBottom += (int) (event.getY() - actionY);
                            }
                        } else {
                            if (positionLTRB != -1) {
                                this.entityList.get(positionLTRB).indentTop += (int) (event.getY() - actionY);
                            }
                        }
                    }
                    actionY = event.getY();
                    if (this.entityList.get(position).indentBottom - slideHasB < -(slideTop - CommonUtils.dip2px(50))) {
                        this.entityList.get(position).indentBottom = slideHasB - (slideTop - CommonUtils.dip2px(50));
                        int indenBottom = (int) (this.entityList.get(position).startYRatio * height + this.entityList.get(position).heightRatio * height);
                        for (int i = 0; i < entityList.get(position).bottomPosition.size(); i++) {
                            int positionLTRB = entityList.get(position).bottomPosition.get(i);
                            int startYPositionLTRB = (int) (entityList.get(positionLTRB).startYRatio * height);
                            int endYPositionLTRB = (int) (entityList.get(positionLTRB).startYRatio * height + entityList.get(positionLTRB).heightRatio * height);
                            if (entityList.get(position).bottomIsSame.get(i) == 1) {
                                if (positionLTRB != -1) {
                                    this.entityList.get(positionLTRB).indentBottom = slideHasB - slideTop + (CommonUtils.dip2px(50)) + indenBottom - endYPositionLTRB;
                                }
                            } else {
                                if (positionLTRB != -1) {
                                    this.entityList.get(positionLTRB).indentTop = slideHasB - slideTop + (CommonUtils.dip2px(50)) + indenBottom - startYPositionLTRB;
                                }
                            }
                        }
                    } else {
                        if (this.entityList.get(position).indentBottom - slideHasB > slideBottom - CommonUtils.dip2px(50)) {
                            this.entityList.get(position).indentBottom = slideHasB + (slideBottom - CommonUtils.dip2px(50));
                            int indenBottom = (int) (this.entityList.get(position).startYRatio * height + this.entityList.get(position).heightRatio * height);
                            for (int i = 0; i < entityList.get(position).bottomPosition.size(); i++) {
                                int positionLTRB = entityList.get(position).bottomPosition.get(i);
                                int startYPositionLTRB = (int) (entityList.get(positionLTRB).startYRatio * height);
                                int endYPositionLTRB = (int) (entityList.get(positionLTRB).startYRatio * height + entityList.get(positionLTRB).heightRatio * height);
                                if (entityList.get(position).bottomIsSame.get(i) == 1) {
                                    if (positionLTRB != -1) {
                                        this.entityList.get(positionLTRB).indentBottom = slideHasB + slideBottom - CommonUtils.dip2px(50) + indenBottom - endYPositionLTRB;
                                    }
                                } else {
                                    if (positionLTRB != -1) {
                                        this.entityList.get(positionLTRB).indentTop = slideHasB + slideBottom - CommonUtils.dip2px(50) + indenBottom - startYPositionLTRB;
                                    }
                                }
                            }
                        }
                    }
                    setScaleBitmap(entityList);
                    invalidate();
                    break;
                default:
                    //移动或缩放选中的图片
                    if (position >= 0 && position == positionItem && isSelect) {
                        // Zoom multiplies by the ratio of the new finger distance to the previous
                        // one and stores the new distance, so steps compound. Example: 200 then
                        // 300 px takes the zoom from 1.0 to 1.5; results above 3 or below 1 are
                        // clamped. The try block absorbs anything getSpacing throws.
                        if (type == 1) {
                            try {
                                scaleList.set(position, scaleList.get(position) * getSpacing(event) / spacing);
                                spacing = getSpacing(event);
                                if (scaleList.get(position) > 3.0f) {
                                    scaleList.set(position, 3.0f);
                                } else if (scaleList.get(position) < 1.0f) {
                                    scaleList.set(position, 1.0f);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Pan adds the move delta, then clamps to plus or minus the limit from
                            // setSlipLimitXY. Those limits date from the last ACTION_UP, so
                            // zooming within the current gesture does not widen them until
                            // release.
                            translationXList.set(position, (int) (translationXList.get(position) + event.getX() - actionX));
                            translationYList.set(position, (int) (translationYList.get(position) + event.getY() - actionY));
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
                        }
                        setScaleBitmap(entityList);
                        invalidate();
                    }
                    break;
            }
        }
    }

    /**
     * Accumulates the ghost offset from each move delta; setLongPress zeroes it again on release.
     */
    private void longPressMove(MotionEvent event) {
        translationX = translationX + event.getX() - actionX;
        translationY = translationY + event.getY() - actionY;
        actionX = event.getX();
        actionY = event.getY();
        invalidate();
    }

    public void setTouch() {//控制区域是否被点击的事件
        // Finds the cell under the down point and records its indents as the drag baseline. If the
        // point is in a handle on a side using podding (MorP false), it sets isLTRB and the
        // limits. Handles are checked left, top, right, bottom, so where zones overlap the later
        // one wins; among overlapping cells the last containing one wins.
        for (int i = 0; i < indentList.size(); i++) {
            if (indentList.get(i).contains(btX, btY)) {
                position = i;
                slideHasL = this.entityList.get(i).indentLeft;
                slideHasR = this.entityList.get(position).indentRight;
                slideHasT = this.entityList.get(position).indentTop;
                slideHasB = this.entityList.get(position).indentBottom;
                if (indentLeftList.get(position).contains(btX, btY) && !this.entityList.get(position).leftMorP) {
                    // Left edge grabbed: slideRight, the room to move right, starts at this cell's
                    // width and drops to the narrowest aligned cell; slideLeft becomes the
                    // narrowest cell across the edge, with 0 as unset. Example: own width 400, an
                    // aligned width of 350 and across widths of 250 and 300 give slideRight 350
                    // and slideLeft 250.
                    slideRight = (int) (this.entityList.get(position).widthRatio * width + this.entityList.get(position).indentRight - this.entityList.get(position).indentLeft);
                    for (int j = 0; j < entityList.get(position).leftPosition.size(); j++) {
                        int positionLTRB = entityList.get(position).leftPosition.get(j);
                        int widthPositionLTRB = (int) ((entityList.get(positionLTRB).widthRatio * width + entityList.get(positionLTRB).indentRight - entityList.get(positionLTRB).indentLeft));
                        if (entityList.get(position).leftIsSame.get(j) == 1) {
                            if (slideRight > widthPositionLTRB) {
                                slideRight = widthPositionLTRB;
                            }
                        } else {
                            if (slideLeft == 0) {
                                slideLeft = widthPositionLTRB;
                            } else {
                                if (slideLeft > widthPositionLTRB) {
                                    slideLeft = widthPositionLTRB;
                                }
                            }
                        }
                    }
                    isLTRB = 1;
                }
                // Top edge grabbed: the same with heights, slideBottom from this cell and aligned
                // cells, slideTop from the cells across the edge.
                if (indentTopList.get(position).contains(btX, btY) && !this.entityList.get(position).topMorP) {
                    slideBottom = (int) (this.entityList.get(position).heightRatio * height + this.entityList.get(position).indentBottom - this.entityList.get(position).indentTop);
                    for (int j = 0; j < entityList.get(position).topPosition.size(); j++) {
                        int positionLTRB = entityList.get(position).topPosition.get(j);
                        int widthPositionLTRB = (int) ((entityList.get(positionLTRB).heightRatio * height + entityList.get(positionLTRB).indentBottom - entityList.get(positionLTRB).indentTop));
                        if (entityList.get(position).topIsSame.get(j) == 1) {
                            if (slideBottom > widthPositionLTRB) {
                                slideBottom = widthPositionLTRB;
                            }
                        } else {
                            if (slideTop == 0) {
                                slideTop = widthPositionLTRB;
                            } else {
                                if (slideTop > widthPositionLTRB) {
                                    slideTop = widthPositionLTRB;
                                }
                            }
                        }
                    }
                    isLTRB = 2;
                }
                // Right edge grabbed: the roles swap, slideLeft from this cell and aligned cells,
                // slideRight from the cells across the edge.
                if (indentRightList.get(position).contains(btX, btY) && !this.entityList.get(position).reghtMorP) {
                    slideLeft = (int) (this.entityList.get(position).widthRatio * width + this.entityList.get(position).indentRight - this.entityList.get(position).indentLeft);
                    for (int j = 0; j < entityList.get(position).rightPosition.size(); j++) {
                        int positionLTRB = entityList.get(position).rightPosition.get(j);
                        int widthPositionLTRB = (int) ((entityList.get(positionLTRB).widthRatio * width + entityList.get(positionLTRB).indentRight - entityList.get(positionLTRB).indentLeft));
                        if (entityList.get(position).rightIsSame.get(j) == 1) {
                            if (slideLeft > widthPositionLTRB) {
                                slideLeft = widthPositionLTRB;
                            }
                        } else {
                            if (slideRight == 0) {
                                slideRight = widthPositionLTRB;
                            } else {
                                if (slideRight > widthPositionLTRB) {
                                    slideRight = widthPositionLTRB;
                                }
                            }
                        }
                    }
                    isLTRB = 3;
                }

                // Bottom edge grabbed: slideTop from this cell and aligned cells, slideBottom from
                // the cells across the edge.
                if (indentBottomList.get(position).contains(btX, btY) && !this.entityList.get(position).bottomMorP) {
                    slideTop = (int) (this.entityList.get(position).heightRatio * height + this.entityList.get(position).indentBottom - this.entityList.get(position).indentTop);
                    for (int j = 0; j < entityList.get(position).bottomPosition.size(); j++) {
                        int positionLTRB = entityList.get(position).bottomPosition.get(j);
                        int widthPositionLTRB = (int) ((entityList.get(positionLTRB).heightRatio * height + entityList.get(positionLTRB).indentBottom - entityList.get(positionLTRB).indentTop));
                        if (entityList.get(position).bottomIsSame.get(j) == 1) {
                            if (slideTop > widthPositionLTRB) {
                                slideTop = widthPositionLTRB;
                            }
                        } else {
                            if (slideBottom == 0) {
                                slideBottom = widthPositionLTRB;
                            } else {
                                if (slideBottom > widthPositionLTRB) {
                                    slideBottom = widthPositionLTRB;
                                }
                            }
                        }
                    }
                    isLTRB = 4;
                }
            }
        }
    }

    /**
     * Fires 500 ms after an ACTION_DOWN made with nothing selected. It starts the ghost drag only
     * if the finger has stayed within the 5 px tolerance, and from then on moves go to
     * longPressMove instead of setIndent.
     */
    private void startLongPressMove() {
        if (!isMove) {
            isLongPressMove = true;
            moveType = 2;

        }
    }

    /**
     * Down point for the 5 px long-press tolerance test in ACTION_MOVE.
     */
    private float longPressX, longPressY;
    private final Handler longPressHandler = new Handler();// 长按计时
    private final Runnable longPressRunnable = this::startLongPressMove;// 长按判定
    private int moveType;//滑动类型0,1或2
    private boolean isMove;//大图是否被移动

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returns isTouch for every action; a false return on ACTION_DOWN makes Android stop
        // delivering this gesture, after setTouch has already run and the long-press timer has
        // been posted.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                btX = (int) event.getX();
                btY = (int) event.getY();
                actionY = event.getY();
                actionX = event.getX();
                // position is reset before setTouch, so a touch outside every cell leaves it at
                // -1. That stops setIndent and the long-press drag.
                position = -1;
                // These resets matter: setTouch treats a 0 limit as unset when taking minima, and
                // isLTRB stays 0 unless setTouch finds a handle.
                isLTRB = 0;
                slideLeft = 0;
                slideRight = 0;
                slideTop = 0;
                slideBottom = 0;
                setTouch();
                // Each gesture starts as a one-finger pan and a possible tap; moveType 1 routes
                // moves to setIndent.
                type = 0;
                isMove = false;
                moveType = 1;
                // The long-press timer runs only with nothing selected, so a selected photo can be
                // panned without starting a ghost drag.
                if (positionItem == -1) {
                    longPressHandler.postDelayed(longPressRunnable, 500);
                    longPressX = event.getX();
                    longPressY = event.getY();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches setIndent to zoom and records the starting finger
                // distance.
                type = 1;
                spacing = getSpacing(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of two fingers lifts, type goes back to pan and actionX and actionY
                // jump to the finger that stays, read from this event while both still exist, so
                // the next delta does not leap by the gap between the fingers.
                if (event.getPointerCount() == 2) {
                    int keep = event.getActionIndex() == 0 ? 1 : 0;
                    actionX = event.getX(keep);
                    actionY = event.getY(keep);
                    type = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // isMove drops back to false while no drag is active and the pointer is within 5
                // px of the down point on both axes, so slight jitter still lets the timer start a
                // long press.
                isMove = true;
                if (!isLongPressMove &&
                        (longPressX >= event.getX() - 5 && longPressX <= event.getX() + 5
                                && (longPressY >= event.getY() - 5 && longPressY <= event.getY() + 5))) {
                    isMove = false;
                }
                // Before the timer fires, moves go to setIndent; once startLongPressMove sets
                // moveType 2 they move the ghost instead.
                if (moveType == 1) {
                    setIndent(event);
                } else if (moveType == 2) {
                    longPressMove(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Any release or cancel removes the pending long press.
                longPressHandler.removeCallbacks(longPressRunnable);
                int x = (int) event.getX();
                int y = (int) event.getY();
                // A tap is a release strictly less than 5 px from the down point on each axis. It
                // toggles the tapped cell's selection, but a press held long enough to start a
                // ghost drag (moveType 2) clears the selection instead of selecting.
                if (btX - x < 5 && btY - y < 5 && btX - x > -5 && btY - y > -5) {
                    for (int i = 0; i < indentList.size(); i++) {
                        if (indentList.get(i).contains(btX, btY)) {
                            if (positionItem == i && isSelect) {
                                positionItem = -1;
                                isSelect = false;
                            } else {
                                if (moveType == 2) {
                                    positionItem = -1;
                                    isSelect = false;
                                } else {
                                    positionItem = i;
                                    isSelect = true;
                                }
                            }
                        }
                    }
                    setScaleBitmap(entityList);
                    invalidate();
                }
                // Neighbour links and pan limits are refreshed on every release because indents
                // and zoom may have changed during the gesture; setSlipLimitXY needs one bitmap
                // per cell.
                setCheap();
                setSlipLimitXY();
                // A ghost drag can only start with nothing selected, so it is resolved here only
                // in that state.
                if (positionItem == -1) {
                    setLongPress(event);
                }
                break;
        }
        return isTouch;
    }


    /**
     * Only invalidates; the new ratio reaches the layers at the next setScaleBitmap, since onDraw
     * just composites the existing layers.
     */
    public void setMRatio(int mRatio) {
        this.mRatio = mRatio;
        invalidate();
    }

    /**
     * False also hides the long-press ghost and makes onTouchEvent decline new gestures.
     */
    public void setIsTouch(boolean isTouch) {
        this.isTouch = isTouch;
        invalidate();
    }
}
