/*
 * Shows one picture twice, side by side, with each copy filling half the view's width and both
 * following the same drag and pinch-zoom. setHeightS must come first: it stores the source image
 * and view size, scales the image to cover a half-view box, sets the pan limits and renders.
 * Filter, flip, rotate and image changes rebuild the working bitmap from the stored source. Those
 * changes and margin changes then call setScaleBitmap, which renders the current pan, zoom and
 * margin into a new half-width bitmap. onDraw paints that bitmap at x 0 and x width/2, and
 * onTouchEvent updates and clamps the pan and zoom and re-renders on each move.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lormevio.commont.utils.BeautyUtil;
import com.lormevio.commont.utils.BitmapUtils;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;

public class ParalleEyeView extends View {

    public ParalleEyeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Paint paintBg;
    private Paint imgPaint;
    /**
     * Gesture mode: 0 is a one-finger drag, 1 is a pinch, and -1 follows the last finger lifting
     * or a cancel; only 0 and 1 change the image.
     */
    public int type = 0;
    /**
     * Zoom factor, kept between 1 and 3 by the pinch handler and applied around the centre of the
     * half-width area.
     */
    public float scale = 1.0f;
    /**
     * Finger distance at the previous pinch event; each move scales by the ratio of the new
     * distance to this one.
     */
    public float spacing;
    public int margin = 0;
    private Bitmap bitmap, scaleBitmap;
    private Bitmap imgBitmap;
    /**
     * Pan offset in view pixels, kept within plus or minus tranlationXSure and tranlationYSure.
     */
    public int translationX;
    public int translationY;
    private int height;
    private int width;
    /**
     * Largest pan in each direction, which is how far the zoomed image overhangs the half-width
     * box on one side.
     */
    private int tranlationXSure;
    private int tranlationYSure;
    private Paint pictureFramePaint;
    /**
     * Colour filter reapplied to imgBitmap on every rebuild; it starts as the first entry of
     * BeautyUtil.filter.
     */
    private ColorMatrix colorMatrix = new ColorMatrix();
    /**
     * Rotation in degrees, stepping 0, 90, 180, 270; flipX and flipY are 0/1 toggles passed to
     * BitmapUtils.convert.
     */
    private int Rotate = 0;
    private int flipX = 0;
    private int flipY = 0;
    private Canvas scaleCanvas;
    private int btX, btY;
    /**
     * Pointer position at the last drag event, which turns absolute positions into per-move
     * deltas.
     */
    private float actionX, actionY;

    public ParalleEyeView(Context context) {
        this(context, null);
    }

    public ParalleEyeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paintBg = new Paint();
        paintBg.setAntiAlias(true);
        paintBg.setDither(true);
        paintBg.setColor(getResources().getColor(R.color.white));
        this.imgPaint = new Paint();
        imgPaint.setAntiAlias(true);
        imgPaint.setDither(true);
        imgPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.white));
        pictureFramePaint = new Paint();
        pictureFramePaint.setAntiAlias(true);
        pictureFramePaint.setStyle(Paint.Style.STROKE);
        pictureFramePaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.blue));
        pictureFramePaint.setStrokeWidth(4);
        colorMatrix.set(BeautyUtil.filter[0]);
        this.setMinimumWidth(CommonUtils.dip2px(20));
    }

    /**
     * The width and height stored here size the render bitmap, so this must run before the other
     * setters. The limits below leave out scale, which starts at 1.
     */
    public void setHeightS(final Bitmap b, int width, int height) {
        this.imgBitmap = b;
        this.width = width;
        this.height = height;
        this.bitmap = bgBitmap(b, width / 2, height);
        this.tranlationXSure = bitmap.getWidth() / 2 - width / 4;
        this.tranlationYSure = bitmap.getHeight() / 2 - height / 2;
        setScaleBitmap();

    }

    public void setImgPath(Bitmap imgBitmap) {
        this.imgBitmap = imgBitmap;
        // Filter first, then flips and rotation, then cover-scaling, the same order the other
        // edits use.
        this.bitmap = BitmapUtils.convert(BeautyUtil.bitmapFilter(imgBitmap, colorMatrix), flipX, flipY, Rotate);
        this.bitmap = bgBitmap(bitmap, width / 2, height);
        updatePanLimits();
        setScaleBitmap();
    }

    private void updatePanLimits() {
        // Half the scaled image width minus a quarter of the view width, since the box is half the
        // view. Example at scale 1: an image 1200 wide in a view 600 wide gives 600 - 150 = 450,
        // so translationX stays in -450..450.
        tranlationXSure = (int) ((bitmap.getWidth() / 2) * scale - width / 4);
        tranlationYSure = (int) ((bitmap.getHeight() / 2) * scale - height / 2);
        translationX = Math.max(-tranlationXSure, Math.min(tranlationXSure, translationX));
        translationY = Math.max(-tranlationYSure, Math.min(tranlationYSure, translationY));
    }

    /**
     * Resizes so the image covers a reqWidth by reqHeight box while keeping its aspect ratio; the
     * cross-multiplied test picks the side that must match exactly. Example: 800x400 into 300x600
     * gives 480000 > 120000, so height becomes 600 and width 800*600/400 = 1200.
     */
    public static Bitmap bgBitmap(Bitmap bitmap, int reqWidth, int reqHeight) {
        if (bitmap.getWidth() * reqHeight > bitmap.getHeight() * reqWidth) {
            return CommonUtils.getNewBitmap(bitmap, bitmap.getWidth()
                    * reqHeight / bitmap.getHeight(), reqHeight);
        } else {
            return CommonUtils.getNewBitmap(bitmap, reqWidth,
                    bitmap.getHeight() * reqWidth / bitmap.getWidth());
        }

    }

    /**
     * Strokes the outline of rectF with the 4-pixel blue paint; the locals width and height hold
     * the right and bottom edges, and radius 0 makes a plain rectangle.
     */
    private void drawFrame(Canvas canvas, RectF rectF) {
        int left = (int) rectF.left;
        int top = (int) rectF.top;
        int width = (int) rectF.right;
        int height = (int) rectF.bottom;
        canvas.save();
        RectF clipRectF = new RectF(left, top, width, height);
        canvas.drawRoundRect(clipRectF, 0, 0, pictureFramePaint);
        canvas.restore();
    }

    /**
     * Distance between the first two pointers, so the event must carry at least two.
     */
    public float getSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Nothing appears until setScaleBitmap has run.
        if (scaleBitmap != null) {
            canvas.save();
            canvas.drawBitmap(scaleBitmap, 0, 0, imgPaint);
            canvas.restore();
            canvas.save();
            canvas.drawBitmap(scaleBitmap, width / 2.0f, 0, imgPaint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The masked action lets a second finger's down and up arrive as ACTION_POINTER_DOWN and
        // ACTION_POINTER_UP whatever its pointer index.
        int eventCode = event.getActionMasked();
        switch (eventCode) {
            case MotionEvent.ACTION_MOVE:
                if (type == 0) {
                    // Adds the finger movement since the last event. Example: translationX 10,
                    // last x 100, now x 130 gives 40, which is then clamped.
                    translationX = (int) (translationX - actionX + event.getX());
                    translationY = (int) (translationY - actionY + event.getY());
                    actionY = event.getY();
                    actionX = event.getX();
                    if (translationX < -tranlationXSure) {
                        translationX = -tranlationXSure;
                    } else if (translationX > tranlationXSure) {
                        translationX = tranlationXSure;
                    }
                    if (translationY < -tranlationYSure) {
                        translationY = -tranlationYSure;
                    } else if (translationY > tranlationYSure) {
                        translationY = tranlationYSure;
                    }


                } else if (type == 1) {
                    try {
                        // Multiplies by the ratio of the new to the previous finger distance;
                        // spacing 200 then 300 turns scale 1 into 1.5. Storing the new distance
                        // keeps each step relative.
                        scale = scale * getSpacing(event) / spacing;
                        spacing = (getSpacing(event));
                        if (scale > 3f) {
                            scale = 3f;
                        }
                        if (scale < 1) {
                            scale = 1;
                        }
                        // The overhang grows with zoom, so the limits are recomputed and the
                        // translation re-clamped. Example: bitmap 1200 wide, scale 2, view 600:
                        // 1200 - 150 = 1050.
                        updatePanLimits();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Re-renders after drag and pinch moves alike.
                setScaleBitmap();
                return true;
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts as a drag anchored at the touch point.
                type = 0;
                btX = (int) event.getX();
                btY = (int) event.getY();
                actionY = event.getY();
                actionX = event.getX();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                type = -1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                type = 1;
                // The starting distance must be recorded before the first pinch move divides by
                // it.
                spacing = (getSpacing(event));
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of two fingers lifts, the remaining finger becomes the drag anchor so
                // the image does not jump by the gap between fingers; with three or more fingers
                // the pinch continues.
                if (event.getPointerCount() == 2) {
                    int keep = event.getActionIndex() == 0 ? 1 : 0;
                    actionX = event.getX(keep);
                    actionY = event.getY(keep);
                    type = 0;
                }
                return true;
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    public void setCanvas() {
        // Clip box: the half-width area inset by margin, with its height limited to the image's
        // own height centred in the view.
        RectF rectFImg = new RectF(margin, height / 2.0f - bitmap.getHeight() / 2.0f + margin, width / 2.0f - margin, height / 2.0f + bitmap.getHeight() / 2.0f - margin);
        scaleCanvas.save();
        scaleCanvas.clipRect(rectFImg);
        // Zooms around the centre of the half-width area; dividing the translation by scale makes
        // the on-screen shift equal translationX pixels after scaling.
        scaleCanvas.scale(scale, scale, width / 4.0f, height / 2.0f);
        scaleCanvas.translate(translationX / scale, translationY / scale);
        scaleCanvas.drawBitmap(bitmap, width / 4.0f - bitmap.getWidth() / 2.0f + margin, height / 2.0f - bitmap.getHeight() / 2.0f + margin, this.paintBg);
        scaleCanvas.restore();
    }

    public void setFilter(ColorMatrix colorMatrix) {
        this.colorMatrix = colorMatrix;
        // Rebuilds from the unfiltered imgBitmap so that successive filters do not stack.
        this.bitmap = BeautyUtil.bitmapFilter(imgBitmap, colorMatrix);
        this.bitmap = BitmapUtils.convert(bitmap, flipX, flipY, Rotate);
        this.bitmap = bgBitmap(bitmap, width / 2, height);
        setScaleBitmap();
    }

    public void setRotate() {
        // Rotation swaps the image's width and height, so the pan limits are recomputed.
        Rotate = (Rotate + 90) % 360;
        this.bitmap = BeautyUtil.bitmapFilter(imgBitmap, colorMatrix);
        this.bitmap = BitmapUtils.convert(bitmap, flipX, flipY, Rotate);
        this.bitmap = bgBitmap(bitmap, width / 2, height);
        updatePanLimits();
        setScaleBitmap();
    }

    public void setMargin(int margin) {
        this.margin = margin;
        setScaleBitmap();
    }

    public void setFlipX() {
        flipX = (flipX + 1) % 2;
        this.bitmap = BeautyUtil.bitmapFilter(imgBitmap, colorMatrix);
        this.bitmap = BitmapUtils.convert(bitmap, flipX, flipY, Rotate);
        this.bitmap = bgBitmap(bitmap, width / 2, height);
        setScaleBitmap();
    }

    public void setFlipY() {
        flipY = (flipY + 1) % 2;
        this.bitmap = BeautyUtil.bitmapFilter(imgBitmap, colorMatrix);
        this.bitmap = BitmapUtils.convert(bitmap, flipX, flipY, Rotate);
        this.bitmap = bgBitmap(bitmap, width / 2, height);
        setScaleBitmap();
    }

    public void setScaleBitmap() {

        // Each call uses a new bitmap, so earlier frames never show through; width/2 and height
        // must be positive or Bitmap.createBitmap throws.
        scaleBitmap = Bitmap.createBitmap(width / 2, height, Bitmap.Config.ARGB_8888);
        scaleCanvas = new Canvas(scaleBitmap);
        setCanvas();
        invalidate();
    }
}
