/*
 * Shows a picture behind a dimmed overlay that has a rounded square window, lets the user pan and
 * pinch the picture, and then crops what lies under the window. Callers set the size with
 * setWidthHeight, then pass the picture to setClipBt. setClipBt fits the picture, sets the start
 * and minimum zoom, and builds the two layer bitmaps through setClipBitmap and setCanvas. onDraw
 * paints the picture layer, moved by alreadySlipX/alreadySlipY and zoomed by scale about the view
 * center, then paints the overlay on top. onTouchEvent changes those three values and clamps them
 * so the picture's edges stay outside the window; getSaveBitmap reads the same values to cut the
 * square out of the source picture.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.commont.utils.BitmapUtils;

public class ClipView extends View {
    /**
     * Picture layer, the size of the view, with the fitted picture centered on it; onDraw moves
     * and zooms this layer as a whole.
     */
    public Bitmap clipBitmap;
    public Canvas clipCanvas;

    /**
     * Overlay layer: the background resource with a rounded-square hole from (width/8, width/8) to
     * (7*width/8, 7*width/8), plus a frame around the hole.
     */
    public Bitmap scaleBitmap;
    public Canvas scaleCanvas;
    public Paint pictureFramePaint;

    public int width;
    public int height;

    public float scale;//缩放倍数 最大4倍

    public int fillet = 0;//圆角
    /**
     * Pan offset in screen pixels, applied after the zoom so it is not itself scaled.
     */
    public int alreadySlipX;
    public int alreadySlipY;
    public int alreadySlipC;
    /**
     * clipBT is the picture fitted to the view; clipSaveBT is the picture as passed to setClipBt,
     * which getSaveBitmap draws from.
     */
    public Bitmap clipBT;
    public Bitmap clipSaveBT;
    public Bitmap bgBitmap;
    public Canvas saveCanvas;
    public Bitmap saveBitmap;
    /**
     * Finger distance at the previous pinch step; each move zooms by the ratio of the new distance
     * to this one.
     */
    public float spacing;
    public int type = 0;//0 空闲 1 移动 2 缩放
    /**
     * Last position of the panning finger; each move adds only the change since then.
     */
    public float actionX, actionY;
    /**
     * Size of clipBT right after fitting; getSaveBitmap draws the source at this size, so the crop
     * is measured in these units.
     */
    public int btWidth;
    public int btHeight;
    /**
     * Lowest zoom at which the picture's shorter side still spans the window side of 3/4 width.
     */
    public float minScale;

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        scale = 1;
        pictureFramePaint = new Paint();
        pictureFramePaint.setAntiAlias(true);
        pictureFramePaint.setStyle(Paint.Style.STROKE);
        pictureFramePaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.blue));
        pictureFramePaint.setStrokeWidth(4);
        setMinimumWidth(CommonUtils.dip2px(20));
    }

    public Bitmap getSaveBitmap() {
        // The result is the crop square in fitted-picture pixels, with a side of 3/4 width divided by
        // scale. For example, width 1080 at scale 2 gives 405. The offsets move the crop window's
        // top-left corner (width/8, width/8) to the origin. Returns null until setClipBt has run.
        saveBitmap = Bitmap.createBitmap((int) (width * 3 / 4 / scale), (int) (width * 3 / 4 / scale), Bitmap.Config.ARGB_8888);
        saveCanvas = new Canvas(saveBitmap);
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setDither(true);
        p.setColor(getResources().getColor(R.color.white));
        if (clipSaveBT != null) {
            saveCanvas.save();
            // The white rounded square is drawn first, so the SRC_IN picture keeps only the pixels
            // where the square has alpha, which leaves the rounded corners transparent.
            saveCanvas.drawRoundRect(new RectF(0,
                    0, width * 3 / 4.0F / scale, width * 3 / 4.0F / scale), fillet, fillet, p);
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            saveCanvas.drawBitmap(clipSaveBT, null, new RectF((width / scale - btWidth) / 2 + alreadySlipX / scale - width / scale / 8,
                    (height / scale - btHeight) / 2 + alreadySlipY / scale - width / scale / 8,
                    (width / scale + btWidth) / 2 + alreadySlipX / scale - width / scale / 8,
                    (height / scale + btHeight) / 2 + alreadySlipY / scale - width / scale / 8), p);
            saveCanvas.restore();
            return saveBitmap;
        }
        return null;
    }

    /**
     * Distance between the first two pointers; reading index 1 needs a second finger down.
     */
    public float getSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (clipBitmap != null) {
            canvas.save();
            canvas.translate(alreadySlipX, alreadySlipY);
            canvas.scale(scale, scale, width / 2.0F, height / 2.0F);
            canvas.drawBitmap(clipBitmap, 0, 0, null);
            canvas.restore();
        }
        if (scaleBitmap != null) {
            canvas.save();
            canvas.drawBitmap(scaleBitmap, 0, 0, null);
            canvas.restore();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                actionY = event.getY();
                actionX = event.getX();
                type = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches to pinch and records the starting distance; any further
                // finger resets that distance.
                spacing = getSpacing(event);
                type = 2;
                break;
            case MotionEvent.ACTION_MOVE: {
                if (type == 1) {
                    alreadySlipX += event.getX() - actionX;
                    alreadySlipY += event.getY() - actionY;
                    actionY = event.getY();
                    actionX = event.getX();
                    // The window spans 3/4 of the width and is centered horizontally, so the
                    // zoomed picture may move half its surplus width either way. For example, a
                    // 1080-wide picture at scale 1 in a 1080-wide view may move ±135.
                    if (alreadySlipX > (clipBT.getWidth() * scale - width * 3 / 4.0F) / 2) {
                        alreadySlipX = (int) ((clipBT.getWidth() * scale - width * 3 / 4) / 2);
                    }
                    if (alreadySlipX < -(clipBT.getWidth() * scale - width * 3 / 4.0F) / 2) {
                        alreadySlipX = (int) (-(clipBT.getWidth() * scale - width * 3 / 4) / 2);
                    }
                    // Vertically the window runs from width/8 to 7*width/8 below the top and is
                    // not centered; this bound keeps the picture's top edge from passing below
                    // width/8, and the next keeps its bottom edge from rising above 7*width/8.
                    if (alreadySlipY > (clipBT.getHeight() * scale - height) / 2 + width / 8.0F) {
                        alreadySlipY = (int) ((clipBT.getHeight() * scale - height) / 2 + width / 8);
                    }
                    if (alreadySlipY < -((clipBT.getHeight() * scale - height) / 2 + (height - width * 7 / 8.0F))) {
                        alreadySlipY = (int) -((clipBT.getHeight() * scale - height) / 2 +
                                (height - width * 7 / 8));
                    }
                    invalidate();
                } else {
                    // Any exception thrown while computing a step is caught, and the rest of that
                    // step is skipped.
                    try {
                        // scale1 is this step's zoom change. For example, a distance going from
                        // 200 to 300 at scale 1 gives scale 1.5 and scale1 0.5, before clamping to
                        // the range minScale to 4.
                        float scale1 = scale * getSpacing(event) / spacing - scale;
                        scale = scale * getSpacing(event) / spacing;
                        spacing = getSpacing(event);
                        if (scale > 4) {
                            scale = 4;
                        }
                        if (scale < minScale) {
                            scale = minScale;
                        }
                        // The vertical offset is adjusted only while the zoom is strictly between
                        // its limits; at a limit only the clamps below apply.
                        if (scale < 4 && scale > minScale) {
                            alreadySlipY = (int) (alreadySlipY - alreadySlipY * scale1 + (int) (scale1 * height / 2));
                        }
                        // The new zoom changes the allowed range, so the same clamps as in panning
                        // run again.
                        if (alreadySlipX > (clipBT.getWidth() * scale - width * 3 / 4.0F) / 2) {
                            alreadySlipX = (int) ((clipBT.getWidth() * scale - width * 3 / 4) / 2);
                        }
                        if (alreadySlipX < -(clipBT.getWidth() * scale - width * 3 / 4.0F) / 2) {
                            alreadySlipX = (int) (-(clipBT.getWidth() * scale - width * 3 / 4) / 2);
                        }
                        if (alreadySlipY > (clipBT.getHeight() * scale - height) / 2 + width / 8.0F) {
                            alreadySlipY = (int) ((clipBT.getHeight() * scale - height) / 2 + width / 8);
                        }
                        if (alreadySlipY < -((clipBT.getHeight() * scale - height) / 2 + (height - width * 7 / 8.0F))) {
                            alreadySlipY = (int) -((clipBT.getHeight() * scale - height) / 2 +
                                    (height - width * 7 / 8));
                        }
                        invalidate();
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                // When one of two fingers lifts, the other becomes the pan anchor so panning goes
                // on without a jump; with three or more fingers the pinch continues.
                if (event.getPointerCount() == 2) {
                    int keep = event.getActionIndex() == 0 ? 1 : 0;
                    actionX = event.getX(keep);
                    actionY = event.getY(keep);
                    type = 1;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                type =0;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Paints both layers from the current fields; it needs the canvases made by setClipBitmap and
     * draws onto them without clearing them first.
     */
    public void setCanvas() {

        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setDither(true);
        p.setColor(getResources().getColor(R.color.white_transparent));

        if (clipBT != null) {
            clipCanvas.save();
            clipCanvas.drawBitmap(clipBT, (width - clipBT.getWidth()) / 2.0F, (height - clipBT.getHeight()) / 2.0F, null);

            clipCanvas.restore();
        }

        scaleCanvas.save();
        scaleCanvas.drawBitmap(bgBitmap, null, new RectF(0, 0, width, height), null);
        // SRC_OUT keeps the square's paint only where the overlay is transparent, so over an
        // opaque background the square becomes a clear hole.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        scaleCanvas.drawRoundRect(new RectF(width / 8.0F, width / 8.0F,
                width * 7 / 8.0F, width * 7 / 8.0F), fillet, fillet, p);
        scaleCanvas.restore();


        scaleCanvas.save();
        scaleCanvas.drawRoundRect(new RectF(width / 8.0F, width / 8.0F,
                width * 7 / 8.0F, width * 7 / 8.0F), fillet, fillet, pictureFramePaint);
        scaleCanvas.restore();


        invalidate();
    }

    /**
     * Must run before setClipBt, which sizes every bitmap from these values.
     */
    public void setWidthHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setClipBitmap() {
        clipBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        clipCanvas = new Canvas(clipBitmap);
        scaleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scaleCanvas = new Canvas(scaleBitmap);
        setCanvas();
    }

    /**
     * Redraws the overlay with the new corner radius; setClipBt must have run first so the
     * canvases exist.
     */
    public void setFillet(int fillet) {
        this.fillet = fillet;
        setCanvas();
    }


    public void setClipBt(Bitmap clipSaveBT) {
        bgBitmap = BitmapUtils.getNewBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_clip), width, height);
        // Compares aspect ratios by cross-multiplying. A picture wider than the view is fitted to
        // the view width, and scale is set so its height fills the view; otherwise the reverse
        // holds, so the picture starts out covering the view. For example, a 2000x1000 picture in
        // a 1080x1920 view becomes 1080x540 with scale about 3.56.
        if (clipSaveBT.getWidth() * height > clipSaveBT.getHeight() * width) {
            clipBT = BitmapUtils.getNewBitmap(clipSaveBT, width, clipSaveBT.getHeight() * width / clipSaveBT.getWidth());
            scale = (float) height / (width * clipSaveBT.getHeight() / clipSaveBT.getWidth());
        } else {
            clipBT = BitmapUtils.getNewBitmap(clipSaveBT, height * clipSaveBT.getWidth() / clipSaveBT.getHeight(), height);
            scale = (float) width / (height * clipSaveBT.getWidth() / clipSaveBT.getHeight());
        }
        this.clipSaveBT = clipSaveBT;
        btWidth = clipBT.getWidth();
        btHeight = clipBT.getHeight();
        // Uses the shorter fitted side; in the 1080x540 example, minScale is 810/540 = 1.5.
        if(btWidth>btHeight){
            minScale=(float) width*3/4/btHeight;
        }else{
            minScale=(float) width*3/4/btWidth;
        }
        setClipBitmap();
    }

    /**
     * Resizes clipBT to the fitted size times the current zoom; the touch clamps then use this new
     * size.
     */
    public void setScaleClipBt() {
        clipBT = BitmapUtils.getNewBitmap(clipBT, (int) (btWidth * scale), (int) (btHeight * scale));
    }


}
