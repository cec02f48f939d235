/*
 * Renders a collage template as a stack of per-cell layers and lets the user edit it by touch.
 * setHeightS takes the template, one photo per cell and one colour matrix per cell.
 * setTemplateBitmap then allocates a transparent full-size bitmap and canvas per photo, and
 * setStyle paints each cell into its layer as a cropped, masked, zoomed and panned photo or as a
 * colour shape; onDraw stacks the layers in index order. onTouchEvent sorts each gesture into the
 * shared type field through setRotate(), changes the indent, slip, scale or deviation values
 * stored in the TemplateEntity objects, and rebuilds every layer. The public setters replace,
 * filter, flip or rotate the selected cell's photo, then rebuild.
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
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lormevio.commont.utils.BeautyUtil;
import com.lormevio.commont.utils.BitmapUtils;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.TemplateEntity;
import com.lormevio.jigsawshow.entity.TemplateInfoEntity;

import java.io.File;
import java.util.ArrayList;

public class TemplateView extends View {
    /**
     * Paint used by onDraw to copy each layer bitmap onto the view canvas; its text settings do
     * not affect bitmap drawing.
     */
    public Paint textPaint;
    /**
     * Last pointer position seen, as floats; each move step adds the difference from it and then
     * moves it forward, so changes are incremental.
     */
    public float actionX;
    public float actionY;
    /**
     * One transparent template-sized layer per photo in btList, each with its own canvas at the
     * same index; rebuilt from scratch by setTemplateBitmap.
     */
    public ArrayList<Bitmap> scaleBitmapList = new ArrayList<>();
    public ArrayList<Canvas> scaleCanvasList = new ArrayList<>();
    public TemplateInfoEntity entity;
    /**
     * Photos indexed like entity.templateList, so setStyle reads btList.get(k) for cell k and
     * needs at least as many photos as cells.
     */
    public ArrayList<Bitmap> btList = new ArrayList<>();
    /**
     * Template canvas size copied from the entity; it sets the layer size and the outer limits for
     * dragging edges and moving cells.
     */
    public int width;
    public int height;
    /**
     * Index of the selected cell, or -1 when none; edge drags, panning, pinch zoom and the setters
     * act only on this cell.
     */
    public int position = -1;
    /**
     * Cell rectangles from the last setStyle pass, in cell order; taps test them from the last
     * index down so the topmost layer wins.
     */
    public ArrayList<RectF> indentList = new ArrayList<>();
    /**
     * Current gesture mode: -1 none, 0 to 3 drag the top, bottom, left or right edge, 4 pan the
     * photo, 5 pinch zoom, 6 move the whole cell.
     */
    public int type = -1;
    /**
     * Per-cell zoom, started at 1 by setHeightS and held between 1 and 3 by the pinch handler.
     */
    public ArrayList<Float> scaleList = new ArrayList<>();
    /**
     * Distance between the first two fingers at the last pinch step; each step scales by the ratio
     * of the new distance to this one.
     */
    public float spacing;
    /**
     * Cell being moved while type is 6, or -1 when the touch started outside any movable cell.
     */
    public int deviationPosition = -1;
    /**
     * Toggled by every tap; a frame is drawn only while it is true and a cell is selected.
     */
    public boolean isSelect;
    /**
     * Integer touch-down point, used for hit tests and to tell a tap from a drag on release.
     */
    public int btX;
    public int btY;
    /**
     * Scratch bitmap reused by several methods; its value does not persist in any meaningful way
     * between calls.
     */
    public Bitmap bitmap;
    /**
     * Colour matrix per cell; setRotate(...) reapplies it after flipping so an existing filter
     * survives.
     */
    public ArrayList<ColorMatrix> matrixList = new ArrayList<>();


    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets up the layer paint and the stroke paint for the selection frame, and gives the view a
     * minimum width of 20dp.
     */
    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextSize(20f);
        textPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.gray_text));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        pictureFramePaint = new Paint();
        pictureFramePaint.setAntiAlias(true);
        pictureFramePaint.setStyle(Paint.Style.STROKE);
        pictureFramePaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.blue));
        pictureFramePaint.setStrokeWidth(4f);
        setMinimumWidth(CommonUtils.dip2px(20));
    }

    /**
     * Entry point that loads a template; it must run before any touch or setter because every
     * other method reads entity, btList and scaleList. Each call appends one zoom of 1 per photo
     * to scaleList. It builds the layers first, then computes the pan limits from the fresh state.
     */
    public void setHeightS(ArrayList<ColorMatrix> matrixList, ArrayList<Bitmap> list, TemplateInfoEntity entity) {
        this.matrixList = matrixList;
        this.width = entity.width;
        this.height = entity.height;
        this.btList = list;
        this.entity = entity;
        for (int i = 0; i < list.size(); i++) {
            scaleList.add(1f);
        }
        setTemplateBitmap();
        invalidate();
        setSlipLimitXY();
    }

    //方向
    public void setRotate() {
        if (position == -1) {
            //判断在哪张s
            type = 6;
            deviationPosition = -1;
            // Scans from the last cell down, matching onDraw's stacking, so the cell drawn on top
            // takes the touch.
            for (int i = entity.templateList.size() - 1; i >= 0; i--) {
                // The cell's on-screen bounds: its start, shifted by the left and top indents and
                // the drag deviation, with the right and bottom indents added to the far edges.
                int leftL = entity.templateList.get(i).startX + entity.templateList.get(i).indentLeft + entity.templateList.get(i).deviationX;
                int rightL = entity.templateList.get(i).startX + entity.templateList.get(i).indentRight + entity
                        .templateList.get(i).width + entity.templateList.get(i).deviationX;
                int topL = entity.templateList.get(i).startY + entity.templateList.get(i).indentTop + entity.templateList.get(i).deviationY;
                int bottomL = entity.templateList.get(i).startY + entity.templateList.get(i).indentBottom + entity
                        .templateList.get(i).height + entity.templateList.get(i).deviationY;
                RectF rectS = new RectF(leftL, topL, rightL, bottomL);
                if (rectS.contains(btX, btY)) {
                    if (entity.templateList.get(i).isMove) {
                        deviationPosition = i;
                        setTemplateBitmap();
                        break;
                    }
                }
            }
            return;
        }
        deviationPosition = -1;
        int left = entity.templateList.get(position).startX + entity.templateList.get(position).indentLeft + entity.templateList
                .get(position).deviationX;
        int right = entity.templateList.get(position).startX + entity.templateList.get(position).indentRight + entity.templateList
                .get(position).width + entity.templateList.get(position).deviationX;
        int top = entity.templateList.get(position).startY + entity.templateList.get(position).indentTop + entity
                .templateList
                .get(position).deviationY;
        int bottom = entity.templateList.get(position).startY + entity.templateList.get(position).indentBottom + entity
                .templateList.get(position).height + entity.templateList.get(position).deviationY;
        // Thickness of the edge grab bands; the top band is tested first, so in a cell shorter
        // than two bands the top edge wins.
        int rX = CommonUtils.dip2px(30);
        if ((btY >= top && btY <= (top + rX)) && (btX >= (left + (right - left) / 4) && btX <= (left + (float) ((right - left) * 3) /
                4))) {
            type = 0;
        } else if ((btY >= (bottom - rX) && btY <= bottom) && (btX >= (left + (right - left) / 4) && btX <= (left + (right - left) *
                3 / 4))) {
            type = 1;
        } else if ((btX >= left && btX <= (left + rX)) && (btY >= (top + (bottom - top) / 4) && btY <= (top + (float) ((bottom - top)
                * 3) / 4))) {
            type = 2;
        } else if ((btX >= (right - rX) && btX <= (right)) && (btY >= (top + (bottom - top) / 4) && btY <= (top + (bottom - top) * 3 /
                4))) {
            type = 3;
        } else if ((btY > top + rX && btY < (bottom - rX)) && (btX > (left + rX) && btX < (right - rX))) {
            type = 4;
        } else {
            type = -1;
        }
    }


    /**
     * Redraws every cell into its layer from the current indents, deviations, slips and zooms, and
     * refreshes indentList. The callers run it through setTemplateBitmap after each change.
     */
    public void setStyle() {
        indentList.clear();
        int k = 0;
        for (TemplateEntity l : entity.templateList) {
            // Visible cell rectangle; it is both the clip and mask area in setCanvas and the tap
            // target in onTouchEvent.
            RectF rectF = new RectF(l.startX + l.indentLeft + l.deviationX, l.startY + l.indentTop + l.deviationY, l.startX + l.width +
                    l.indentRight + l.deviationX, l.startY + l.height + l.indentBottom + l.deviationY);
            indentList.add(rectF);
            // Visible size times the cell's zoom, which is the area the photo must cover.
            int widthS = (int) ((l.width + l.indentRight - l.indentLeft) * scaleList.get(k));
            int heightS = (int) ((l.height + l.indentBottom - l.indentTop) * scaleList.get(k));
            // A colour of 0 marks a photo cell; any other value is a solid or framed colour shape
            // with no photo.
            if (l.colour == 0) {
                //照片
                Bitmap bitmap2 = bitmap = btList.get(k);
                float bigW;
                // Chooses the cover scale: compare aspect ratios by cross-multiplying, then fit
                // the side that leaves no gap. Example: photo 1000x2000 in a 400x400 cell at zoom
                // 1 gives 2000*400 > 1000*400, so bigW is 400/1000 = 0.4 and the scaled photo is
                // 400x800.
                if (bitmap2.getHeight() * widthS > bitmap2.getWidth() * heightS) {
                    //照片bt比框框显示的高大
                    bigW = (float) (widthS) / bitmap2.getWidth();
                } else {
                    //照片bt比框框显示的窄大
                    bigW = (float) (heightS) / bitmap2.getHeight();
                }
                // bitmap2 is the same btList entry, so moveW is 1 and the stored slips pass
                // through unchanged.
                float moveW = (float) (bitmap2.getHeight()) / btList.get(k).getHeight();
                int slipY = (int) (l.alreadySlipY * moveW);
                int slipX = (int) (l.alreadySlipX * moveW);
                // Holds the pan to half the overhang of the scaled photo past the unzoomed visible
                // size. In the 400x800 example slipX is held to 0 and slipY to plus or minus 200,
                // so the photo edge never enters the frame.
                if (slipX > ((bitmap2.getWidth() * bigW - (l.width - l.indentLeft + l.indentRight)) / 2)) {
                    slipX = (int) ((bitmap2.getWidth() * bigW - (l.width - l.indentLeft + l.indentRight)) / 2);
                }else if (slipX < -((bitmap2.getWidth() * bigW - (l.width - l.indentLeft + l.indentRight)) / 2)) {
                    slipX = (int) (-(bitmap2.getWidth() * bigW - (l.width - l.indentLeft + l.indentRight)) / 2);
                }
                if (slipY > ((bitmap2.getHeight() * bigW - (l.height - l.indentTop + l.indentBottom)) / 2)) {
                    slipY = (int) ((bitmap2.getHeight() * bigW - (l.height - l.indentTop + l.indentBottom)) / 2);
                }else if (slipY < -((bitmap2.getHeight() * bigW - (l.height - l.indentTop + l.indentBottom)) / 2)) {
                    slipY = (int) (-(bitmap2.getHeight() * bigW - (l.height - l.indentTop + l.indentBottom)) / 2);
                }
                // Places the unscaled photo centred on the cell centre, then adds the slip divided
                // by bigW, because setCanvas scales by bigW about that centre. Example: startX
                // (400-1000)/2 = -300 and startY (400-2000)/2 = -800; after scaling by 0.4 the
                // photo spans 0..400 by -200..600. A slipY of 200 adds 500 here, which moves it
                // 200 on screen.
                int startX = (int) ((l.width + l.indentLeft + l.indentRight - bitmap2.getWidth()) / 2 + l.startX + (slipX) / bigW + l
                        .deviationX);
                int startY = (int) ((l.height + l.indentTop + l.indentBottom - bitmap2.getHeight()) / 2 + l.startY + (slipY) / bigW +
                        l.deviationY);
                setCanvas(rectF, null, bitmap2, startX, startY, l, k, bigW);
            } else {
                setCanvas(rectF, null, null, 0, 0, l, k, 1f);
            }
            k++;
        }
    }

    /**
     * @param gLeft  左
     * @param gTop   顶
     * @param bitmap1 照片
     */
    public void setCanvas(RectF Grect, Path path, Bitmap bitmap1, int gLeft, int gTop, TemplateEntity entity, int position, float bigW) {
        // Draws one cell into its own layer; entity and position here are that cell and its index
        // and hide the fields of the same names, while this.position is the selection. All drawing
        // between save and restore is rotated by rotateC about the rect centre. For photo cells a
        // white mask is drawn first and the paint switched to SRC_IN, so the photo keeps only the
        // mask's pixels. The separate layer keeps the mask as the only content the photo is
        // composited against.
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(getResources().getColor(R.color.white));
        scaleCanvasList.get(position).save();
        scaleCanvasList.get(position).rotate(entity.rotateC, (Grect.right - Grect.left) / 2f + Grect.left, (Grect.bottom - Grect.top) /
                2 + Grect.top);
        // setStyle passes a null path, so its cells take the else branch.
        if (path != null) {
            scaleCanvasList.get(position).clipPath(path);
            scaleCanvasList.get(position).drawBitmap(bitmap1, gLeft, gTop, mPaint);
        } else {
            // Colour cell: either a stroked outline of width frameW or a filled shape, as a circle
            // or a rounded rect with fillet radius.
            if (entity.colour != 0) {
                //颜色 画背景
                if (entity.fillet == 0) {
                    scaleCanvasList.get(position).clipRect(Grect);

                }
                if (entity.isFrame) {
                    mPaint.setColor(entity.colour);
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(entity.frameW);
                    if (entity.isCircular) {
                        // The outline circle's radius is half the template width less two stroke
                        // widths, which pulls the stroke inside the cell.
                        scaleCanvasList.get(position).drawCircle((Grect.right - Grect.left) / 2f + Grect.left,
                                (Grect.bottom - Grect.top) /
                                        2 + Grect.top, (float) entity.width / 2 - 2 * entity.frameW, mPaint);
                    } else {
                        scaleCanvasList.get(position).drawRoundRect(Grect, entity.fillet, entity.fillet, mPaint);
                    }
                } else {
                    scaleCanvasList.get(position).clipRect(Grect);
                    mPaint.setColor(entity.colour);
                    if (entity.isCircular) {
                        scaleCanvasList.get(position).drawCircle((Grect.right - Grect.left) / 2f + Grect.left, (Grect.bottom - Grect
                                .top) /
                                2 + Grect.top, (float) entity.width / 2, mPaint);
                    } else {
                        scaleCanvasList.get(position).drawRoundRect(Grect, entity.fillet, entity.fillet, mPaint);
                    }
                }
            } else {
                // Photo cell: clip first, so even without a mask the photo cannot spill outside
                // the cell rectangle.
                scaleCanvasList.get(position).clipRect(Grect);
                if (entity.isCircular) {
                    scaleCanvasList.get(position).drawCircle((Grect.right - Grect.left) / 2f + Grect.left, (Grect.bottom - Grect.top) /
                            2 +
                            Grect.top, entity.width / 2, mPaint);
                    // After the white circle is drawn, SRC_IN keeps only the photo pixels that
                    // land where the circle is opaque.
                    mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                } else {
                    Bitmap shapeBitmap;
                    // A non-empty cartographyPath selects a mask decoded from imgName in the
                    // MinImage folder of the app's files dir; otherwise a nonzero imgFuse is used
                    // as a drawable resource id for the mask.
                    if (!TextUtils.isEmpty(entity.cartographyPath)) {
                        //图形
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        shapeBitmap = BitmapFactory.decodeFile(getContext().getFilesDir() + File.separator +
                                "MinImage" + File.separator +
                                entity.imgName, options);
                    } else if (entity.imgFuse != 0) {
                        //融合图
                        shapeBitmap = ((BitmapDrawable) (getResources().getDrawable(entity.imgFuse))).getBitmap();
                    } else {
                        shapeBitmap = null;
                    }
                    // The mask is stretched to fill the cell rectangle. With no mask image and no
                    // corner radius the paint keeps its default mode, and the photo is only
                    // clipped to the rectangle.
                    if (shapeBitmap != null) {
                        scaleCanvasList.get(position).drawBitmap(shapeBitmap, null, Grect, null);
                        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    } else if (entity.fillet != 0) {
                        scaleCanvasList.get(position).drawRoundRect(Grect, entity.fillet, entity.fillet, mPaint);
                        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    }
                }
            }
            // Scales by bigW about the centre of Grect, the pivot the offsets from setStyle were
            // computed for.
            scaleCanvasList.get(position).scale(bigW, bigW, Grect.right / 2 + Grect.left / 2, Grect.bottom / 2
                    +
                    (Grect.top / 2));
            scaleCanvasList.get(position).drawBitmap(bitmap1, gLeft, gTop, mPaint);
        }
        // Restoring before the frame means the selection frame is drawn unrotated, unclipped and
        // unscaled on top of the cell.
        scaleCanvasList.get(position).restore();
        // The frame needs three things: selection on, this cell selected and the cell marked
        // replaceable; only editable cells also get handles.
        if (isSelect) {
            if (this.position == position) {
                if (this.position != -1 && entity.isReplace == 1) {
                    drawFrame(scaleCanvasList.get(position), entity.isEdit, Grect);
                }
            }
        }

    }

    /**
     * Blue 4px stroke for the selection outline and the edge handles.
     */
    public Paint pictureFramePaint;

    /**
     * Draws a rounded blue outline around the cell. When edits are allowed it adds four handle
     * bars 6px thick, centred on each edge and spanning its middle half, the same spans
     * setRotate() accepts for edge drags. It then fills the rectangle with the blues colour on top
     * of everything already on the layer.
     */
    public void drawFrame(Canvas canvas, boolean isEdit, RectF rectF) {
        float stickLength = 3f;
        int left = (int) rectF.left;
        int top = (int) rectF.top;
        int right = (int) rectF.right;
        int bottom = (int) rectF.bottom;
        int ltrLr = (right - left) / 4;
        int rtbLr = (bottom - top) / 4;
        canvas.save();

        RectF bottomLB = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(bottomLB, 5, 5, pictureFramePaint);
        //框
        if (isEdit) {
            //画四边
            RectF yLeft = new RectF(left - stickLength, top + rtbLr, left + stickLength, bottom - rtbLr);
            canvas.drawRoundRect(yLeft, 5, 5, pictureFramePaint);
            RectF xTop = new RectF(left + ltrLr, top - stickLength, right - ltrLr, top + stickLength);
            canvas.drawRoundRect(xTop, 5, 5, pictureFramePaint);

            RectF yRight = new RectF(right - stickLength, top + rtbLr, right + stickLength, bottom - rtbLr);
            canvas.drawRoundRect(yRight, 5, 5, pictureFramePaint);
            RectF xBottom = new RectF(left + ltrLr, bottom - stickLength, right - ltrLr, bottom + stickLength);
            canvas.drawRoundRect(xBottom, 5, 5, pictureFramePaint);

        }
        canvas.restore();

        Paint mDefaultPaint = new Paint();
        mDefaultPaint.setAntiAlias(true);
        mDefaultPaint.setDither(true);
        mDefaultPaint.setColor(getResources().getColor(R.color.blues));
        canvas.save();
        RectF rectF2 = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rectF2, 5, 5, mDefaultPaint);
        canvas.restore();

    }

    /**
     * Rebuilds the whole picture. It drops the old layers, allocates one width x height ARGB_8888
     * bitmap and canvas per photo, then repaints every cell, so each call allocates btList.size()
     * full-size bitmaps. Layers must exist before setStyle, because setCanvas indexes
     * scaleCanvasList by cell index.
     */
    public void setTemplateBitmap() {
        scaleBitmapList.clear();
        scaleCanvasList.clear();
        for (int i = 0; i < btList.size(); i++) {
            scaleBitmapList.add(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
            scaleCanvasList.add(new Canvas(scaleBitmapList.get(i)));
        }
        setStyle();
    }

    /**
     * Returns the photo resized to cover the box while keeping its aspect ratio, using integer
     * math. The side that is relatively shorter is set to the box size. Example: 2000x1000 into
     * 400x400 gives 2000*400 > 1000*400, so the height becomes 400 and the width 2000*400/1000 =
     * 800.
     */
    public static Bitmap bgBitmap(Bitmap bitmap, int widthLayout, int heightLayout) {
        Bitmap pixel = null;
        if ((bitmap.getWidth() * heightLayout) > (bitmap.getHeight() * widthLayout)) {
            //图片宽高比比屏幕 显示框大
            pixel = CommonUtils.getNewBitmap(bitmap, (bitmap.getWidth() * heightLayout / bitmap.getHeight()), heightLayout);
        } else {
            pixel = CommonUtils.getNewBitmap(bitmap, widthLayout, (bitmap.getHeight() * widthLayout / bitmap.getWidth()));
        }
        return pixel;
    }


    /**
     * Layers are drawn in list order, so a higher index appears on top; the hit tests scan
     * downward for that reason.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < scaleBitmapList.size(); i++) {
            if (scaleBitmapList.get(i) != null) {
                canvas.drawBitmap(scaleBitmapList.get(i), 0, 0, textPaint);
            }
        }
    }

    /**
     * 设置拉
     */
    public void setSlipLimitXY() {
        for (int i = 0; i < entity.templateList.size(); i++) {
            TemplateEntity l = entity.templateList.get(i);
            if (l.colour == 0) {
                int widthS = (int) ((l.width + l.indentRight - l.indentLeft) * scaleList.get(i));
                int heightS = (int) ((l.height + l.indentBottom - l.indentTop) * scaleList.get(i));
                //照片
                bitmap = btList.get(i);
                //照片bt
                bitmap = bgBitmap(bitmap, widthS, heightS);
                //获得xy限制量
                entity.templateList.get(i).slipLimitX = (bitmap.getWidth() - (l.width - l.indentLeft + l.indentRight)) / 2;
                entity.templateList.get(i).slipLimitY = (bitmap.getHeight() - (l.height - l.indentTop + l.indentBottom)) / 2;
            }
        }

    }

    /**
     * Distance between the first two pointers; the event must carry at least two, or reading
     * pointer 1 throws.
     */
    public float getSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Handles the whole gesture and returns true for every event, so the view keeps receiving the
     * moves and release after the first touch. Each accepted move rebuilds all layers.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is kept twice: as ints for hit testing and tap detection, and as
                // floats for step-by-step deltas.
                btX = (int) event.getX();
                btY = (int) event.getY();
                actionY = event.getY();
                actionX = event.getX();
                //判断方向
                setRotate();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches to pinch mode whatever mode the first finger chose; the
                // start distance is taken now.
                type = 5;
                spacing = getSpacing(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After a pinch the type stays 5 until the next touch-down, and a release after a
                // pinch is never treated as a tap.
                if (type != 5) {
                    type = -1;
                    //判断按钮取列
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // A release within 4px of the down point on both axes counts as a tap.
                    if (btX - x < 5 && btY - y < 5 && btX - x > -5 && btY - y > -5) {
                        // Every tap flips selection, so a tap while something is selected clears
                        // the selection even on another cell. A tap while nothing is selected
                        // picks the topmost replaceable cell under the finger, if any.
                        isSelect = !isSelect;
                        int i = indentList.size() - 1;
                        for (; i >= 0; i--) {
                            if (indentList.get(i).contains(btX, btY)) {
                                if (entity.templateList.get(i).isReplace == 1) {
                                    if (isSelect) {
                                        position = i;
                                        break;
                                    }
                                }
                            }
                        }
                        // On deselection position is forced to -1; on selection with no
                        // replaceable cell hit it keeps its earlier value.
                        if (!isSelect) {
                            position = -1;
                        }
                        setTemplateBitmap();
                        invalidate();
                    }
                }
                // Recomputed on every release because edge drags and pinches change the visible
                // size and zoom the pan limits depend on.
                setSlipLimitXY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with type -1 changes nothing and skips the rebuild.
                if (type != -1) {
                    switch (type) {
                        case 0:
                            if (position != -1) {
                                // Edge drags need a selected cell whose isEdit is set; the delta
                                // is added and the reference point moved before clamping.
                                if (entity.templateList.get(position).isEdit) {
                                    entity.templateList.get(position).indentTop += (event.getY() - actionY);
                                    actionY = event.getY();
                                    // Keeps the top edge at or below the template's top
                                    // (startY+indentTop+deviationY at least 0) and the visible
                                    // height at least 50dp.
                                    if (entity.templateList.get(position).indentTop <= -((float) entity.templateList.get(position).startY
                                            + entity.templateList.get(position).deviationY)) {
                                        entity.templateList.get(position).indentTop = (int) -((float) entity.templateList.get(position)
                                                .startY + entity.templateList.get(position).deviationY);
                                    } else if (entity.templateList.get(position).indentTop > entity.templateList.get(position).height +
                                            entity.templateList
                                                    .get(position).indentBottom - CommonUtils.dip2px(50)) {
                                        entity.templateList.get(position).indentTop = entity.templateList.get(position).height + entity
                                                .templateList.get(position).indentBottom - CommonUtils.dip2px(50);
                                    }
                                }
                            }
                            break;

                        case 1:
                            if (position != -1) {
                                if (entity.templateList.get(position).isEdit) {
                                    entity.templateList.get(position).indentBottom += (event.getY() - actionY);
                                    actionY = event.getY();
                                    // Keeps the bottom edge inside the template height and the
                                    // visible height (height+indentBottom-indentTop) at least
                                    // 50dp.
                                    if (entity.templateList.get(position).indentBottom > height - ((float) entity.templateList.get(position)
                                            .startY
                                            + (float) entity.templateList.get(position).height + entity.templateList.get(position)
                                            .deviationY)) {
                                        entity.templateList.get(position).indentBottom = (int) (height - ((float) entity.templateList.get
                                                (position).startY
                                                + entity.templateList.get(position).height + entity.templateList.get(position)
                                                .deviationY));
                                    } else if (entity.templateList.get(position).indentBottom < -(float) (entity.templateList.get(position)
                                            .height - entity.templateList.get(position).indentTop - CommonUtils.dip2px(50))) {
                                        entity.templateList.get(position).indentBottom = (int) -(float) (entity.templateList.get(position)
                                                .height - entity.templateList.get(position).indentTop - CommonUtils.dip2px(50));
                                    }
                                }
                            }
                            break;

                        case 2:
                            if (position != -1) {
                                if (entity.templateList.get(position).isEdit) {
                                    entity.templateList.get(position).indentLeft += (event.getX() - actionX);
                                    actionX = event.getX();
                                    // Same rule across: the left edge stays at or right of the
                                    // template's left, and the visible width stays at least 50dp.
                                    if (entity.templateList.get(position).indentLeft <= -((float) entity.templateList.get(position)
                                            .startX + entity.templateList.get(position).deviationX)) {
                                        entity.templateList.get(position).indentLeft = (int) -((float) entity.templateList.get(position)
                                                .startX + entity.templateList.get(position).deviationX);
                                    } else if (entity.templateList.get(position).indentLeft > entity.templateList.get(position).width +
                                            entity.templateList
                                                    .get(position).indentRight - CommonUtils.dip2px(50)) {
                                        entity.templateList.get(position).indentLeft = entity.templateList.get(position).width + entity
                                                .templateList.get(position).indentRight - CommonUtils.dip2px(50);
                                    }
                                }
                            }
                            break;

                        case 3:
                            if (position != -1) {
                                if (entity.templateList.get(position).isEdit) {
                                    entity.templateList.get(position).indentRight += (event.getX() - actionX);
                                    actionX = event.getX();
                                    // The right edge stays within the template width and the
                                    // visible width stays at least 50dp.
                                    if (entity.templateList.get(position).indentRight > width - ((float) entity.templateList.get(position)
                                            .startX
                                            + (float) entity.templateList.get(position).width + entity.templateList.get(position)
                                            .deviationX)) {
                                        entity.templateList.get(position).indentRight = (int) (width - ((float) entity.templateList.get
                                                (position).startX
                                                + entity.templateList.get(position).width + entity.templateList.get(position)
                                                .deviationX));
                                    } else if (entity.templateList.get(position).indentRight < -(float) (entity.templateList.get(position)
                                            .width - entity.templateList.get(position).indentLeft - CommonUtils.dip2px(50))) {
                                        entity.templateList.get(position).indentRight = (int) -(float) (entity.templateList.get(position)
                                                .width - entity.templateList.get(position).indentLeft - CommonUtils.dip2px(50));
                                    }
                                }
                            }
                            break;
                        case 4:
                            if (position != -1) {
                                // Panning needs only a selection, not isEdit. The slip is held to
                                // the limits from the last setSlipLimitXY, and setStyle then
                                // clamps again while drawing.
                                entity.templateList.get(position).alreadySlipX += (event.getX() - actionX);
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
                            }
                            break;
                        case 5:
                            if (position != -1) {
                                try {
                                    // Scales the zoom by the ratio of new to old finger distance.
                                    // Example: 1.2 with distance 200 going to 250 gives 1.5. The
                                    // try catches the throw from getSpacing when one finger lifts
                                    // and the other keeps moving with type still 5.
                                    scaleList.set(position, scaleList.get(position) * getSpacing(event) / spacing);
                                    spacing = getSpacing(event);
                                    // Zoom is held between 1 and 3; at 1 the photo just covers the
                                    // cell.
                                    if (scaleList.get(position) > 3f) {
                                        scaleList.set(position, 3f);
                                    } else if (scaleList.get(position) < 1) {
                                        scaleList.set(position, 1f);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case 6:
                            if (deviationPosition != -1) {
                                // Moves the whole cell by the finger delta, only if the cell
                                // touched at down is movable.
                                if (entity.templateList.get(deviationPosition).isMove) {
                                    entity.templateList.get(deviationPosition).deviationX += (event.getX() - actionX);
                                    entity.templateList.get(deviationPosition).deviationY += (event.getY() - actionY);
                                    actionX = event.getX();
                                    actionY = event.getY();
                                    // Keeps the cell's left and top edges at or past the template
                                    // origin and its right and bottom edges within width and
                                    // height.
                                    if (entity.templateList.get(deviationPosition).deviationX < -((float) entity.templateList.get
                                            (deviationPosition).startX + entity.templateList.get(deviationPosition).indentLeft)) {
                                        entity.templateList.get(deviationPosition).deviationX = (int) -((float) entity.templateList.get
                                                (deviationPosition).startX + entity.templateList.get(deviationPosition).indentLeft);
                                    } else if (entity.templateList.get(deviationPosition).deviationX > (float) width - ((float) entity
                                            .templateList
                                            .get(deviationPosition).startX + entity.templateList.get(deviationPosition).width + entity
                                            .templateList.get(deviationPosition).indentRight)) {
                                        entity.templateList.get(deviationPosition).deviationX = (int) ((float) width - ((float) entity
                                                .templateList
                                                .get(deviationPosition).startX + entity.templateList.get(deviationPosition).width + entity
                                                .templateList.get(deviationPosition).indentRight));
                                    }

                                    if (entity.templateList.get(deviationPosition).deviationY < -((float) entity.templateList.get
                                            (deviationPosition).startY + entity.templateList.get(deviationPosition).indentTop)) {
                                        entity.templateList.get(deviationPosition).deviationY = (int) -((float) entity.templateList.get
                                                (deviationPosition).startY + entity.templateList.get(deviationPosition).indentTop);
                                    } else if (entity.templateList.get(deviationPosition).deviationY > (float) height - ((float) entity
                                            .templateList
                                            .get(deviationPosition).startY + (float) entity.templateList.get(deviationPosition).height
                                            + entity.templateList.get(deviationPosition).indentBottom)) {
                                        entity.templateList.get(deviationPosition).deviationY = (int) ((float) height - ((float) entity
                                                .templateList
                                                .get(deviationPosition).startY + (float) entity.templateList.get(deviationPosition)
                                                .height
                                                + entity.templateList.get(deviationPosition).indentBottom));
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // Every handled move rebuilds all layers and redraws, so the picture tracks
                    // the finger event by event.
                    setTemplateBitmap();
                    invalidate();
                }
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Replaces the selected cell's photo. With a null bitmap or no selection the list is left as
     * it is, but the view is still rebuilt and redrawn.
     */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            if (position != -1) {
                if (position < entity.templateList.size()) {
                    btList.set(position, bitmap);
                }
            }

        }
        setTemplateBitmap();
        invalidate();
    }

    /**
     * Clears the selection so the next rebuild draws no frame.
     */
    public void setDeselect() {
        position = -1;
        isSelect = false;
        setTemplateBitmap();
        invalidate();
    }

    /**
     * Sets a new colour matrix for the selected cell. The photo is rebuilt from the caller's
     * source list, indexed like the cells, by passing the cell's typeX, typeY and rotate to
     * BitmapUtils.convert and then applying the matrix with BeautyUtil.bitmapFilter. Because it
     * starts from the source rather than btList, a new filter replaces the old one instead of
     * stacking. A null matrix or no selection only triggers a redraw.
     */
    public void setFilter(ColorMatrix colorMatrix, ArrayList<Bitmap> bitmapArrayList) {
        if (colorMatrix != null) {
            if (position != -1) {
                if (position < entity.templateList.size()) {
                    matrixList.set(position, colorMatrix);
                    bitmap = BitmapUtils.convert(bitmapArrayList.get(position), entity.templateList.get(position).typeX, entity.templateList
                            .get(position).typeY, entity.templateList.get(position).rotate);
                    bitmap = BeautyUtil.bitmapFilter(bitmap, matrixList.get(position));
                    btList.set(position, bitmap);
                }
            }
        }
        setTemplateBitmap();
        invalidate();
    }

    /**
     * Changes the selected cell's orientation and rebuilds its photo from the source list, then
     * reapplies its stored colour matrix so the filter stays in place.
     */
    public void setRotate(boolean isFlip, int isRotate, int rotx, int rotY, ArrayList<Bitmap> list) {
        if (position != -1) {
            if (position < entity.templateList.size()) {
                // A value of 1 toggles the cell's typeX between 0 and 1; any other current value
                // becomes 0.
                if (rotx == 1) {
                    if (entity.templateList.get(position).typeX == 0) {
                        entity.templateList.get(position).typeX = 1;
                    } else {
                        entity.templateList.get(position).typeX = 0;
                    }
                }
                if (rotY == 1) {
                    if (entity.templateList.get(position).typeY == 0) {
                        entity.templateList.get(position).typeY = 1;
                    } else {
                        entity.templateList.get(position).typeY = 0;
                    }
                }
                // Any nonzero value turns the cell a further 90 degrees, wrapping so that 270
                // becomes 0.
                if (isRotate != 0) {
                    entity.templateList.get(position).rotate = (entity.templateList.get(position).rotate + 90) % 360;
                }
                bitmap = BitmapUtils.convert(list.get(position), entity.templateList.get(position).typeX, entity.templateList.get(position)
                        .typeY, entity.templateList.get(position).rotate);
                bitmap = BeautyUtil.bitmapFilter(bitmap, matrixList.get(position));
                btList.set(position, bitmap);
            }
        }
        setTemplateBitmap();
        invalidate();
    }

}
