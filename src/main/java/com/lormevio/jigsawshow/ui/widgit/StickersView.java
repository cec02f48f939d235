/*
 * Shows one sticker image that the user can drag, rotate, scale and delete. setStyle renders the
 * source bitmap into an offscreen width-by-height bitmap, adding a dashed frame and two corner
 * handles in edit mode, and onDraw only copies that bitmap. On ACTION_DOWN the touch position
 * picks a mode: the bottom-right handle rotates and scales, the top-left handle deletes, and
 * anywhere else drags. A tap without movement toggles edit mode, and the listener hears of each
 * down, edit toggle and delete. Call setScaleBitmap before the view draws or setEdit runs, set the
 * listener before any touch, and call setViewWH to give the limits for dragging.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.commont.utils.BitmapUtils;

import java.util.ArrayList;

public class StickersView extends View {
    /**
     * Size of the parent area, set by setViewWH; translation is clamped to plus or minus half of
     * it, so until it is set a drag stays at 0.
     */
    private int view_w;
    private int view_h;
    /**
     * Angle and distance from the view centre to the finger, recorded when a handle gesture
     * starts.
     */
    public float degree;
    public float spacing;
    /**
     * Last touch point: view-local coordinates for handle gestures, raw screen coordinates for
     * drags, because a drag moves the view and shifts its local coordinates.
     */
    public float actionY;
    public float actionX;
    /**
     * Size of the offscreen bitmap; drawFrame and the handle hit tests assume it is 200dp.
     */
    public int width = CommonUtils.dip2px(200);
    public int height = CommonUtils.dip2px(200);
    public float rotation;
    public float translationX;
    public float translationY;
    public RectF rectF = new RectF();
    public float scale = 1;
    public boolean isEdit = false;
    public int position = -1;
    public Paint textPaint,pictureFramePaint;
    /**
     * Touch-down point, compared with the lift point to detect a tap within 3 px.
     */
    public int btY,btX;
    public ArrayList<RectF> indentList = new ArrayList<>();
    public int type = -1;
    public ArrayList<Float> scaleList = new ArrayList<>();
    /**
     * 0 idle, 1 drag, 2 rotate/scale handle, 3 delete handle.
     */
    public int moveType = 0;
    /**
     * Stays true until a move changes both raw x and y; a drag only toggles edit mode while it is
     * still true.
     */
    private boolean isOne = false;
    /**
     * False while a finger is down, true again after up or cancel.
     */
    public boolean isYB = true;
    public ArrayList<ColorMatrix> matrixList = new ArrayList<>();


    public StickersView(Context context) {
        this(context, null);
    }
    public StickersView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 初始化文本画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextSize(20f);
        textPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.gray_text));//设置颜色
        textPaint.setTextAlign(Paint.Align.RIGHT);//设置对齐

        // 初始化边框画笔
        pictureFramePaint = new Paint();
        pictureFramePaint.setAntiAlias(true);
        pictureFramePaint.setStyle(Paint.Style.STROKE);
        pictureFramePaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.blue));
        pictureFramePaint.setPathEffect(new DashPathEffect(new float[]{8,8},0));
        pictureFramePaint.setStrokeWidth(2);

        //设置空间基础大小
        setMinimumWidth(CommonUtils.dip2px(20));
    }

    /**
     * Divides inset and handle sizes by scale, so they stay about the same size on screen after
     * setScaleX/Y; at scale 2 a 20dp handle is drawn at 10dp and shown at 20dp.
     */
    public void drawFrame(Canvas canvas) {
        rectF.set( CommonUtils.dip2px(10)/scale, CommonUtils.dip2px(10)/scale,
                CommonUtils.dip2px(200)- CommonUtils.dip2px(10)/scale,
                CommonUtils.dip2px(200)- CommonUtils.dip2px(10)/scale);
        // The handle bitmaps are decoded and resized again on every call, to match the current
        // scale.
        zoomBitmap = BitmapUtils.getNewBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.edit_mark_rotate), (int)(CommonUtils.dip2px(20)/scale),(int)(CommonUtils.dip2px(20)/scale));
        closeBitmap = BitmapUtils.getNewBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.edit_mark_delete), (int)(CommonUtils.dip2px(20)/scale),(int)(CommonUtils.dip2px(20)/scale));
        canvas.save();
        canvas.drawRoundRect(rectF, 5, 5, pictureFramePaint);
        canvas.restore();
        canvas.save();
        canvas.drawBitmap(zoomBitmap, CommonUtils.dip2px(200)- CommonUtils.dip2px(20)/scale,
                CommonUtils.dip2px(200)- CommonUtils.dip2px(20)/scale, pictureFramePaint);
        canvas.restore();
        canvas.save();
        canvas.drawBitmap(closeBitmap, 0, 0, pictureFramePaint);
        canvas.restore();
    }
    public Bitmap scaleBitmap;
    public Canvas scaleCanvas;
    /**
     * Returns the atan2 angle in degrees, from -180 to 180, of the first pointer around the view
     * centre in view-local coordinates.
     */
    public float getDegree(MotionEvent event) {
        double delta_x;
        double delta_y;
        double radians;
        try {
            delta_x = event.getX(0) - getWidth() / 2f;
            delta_y = event.getY(0) - getHeight() / 2f;
            radians = Math.atan2(delta_y, delta_x);
            return (float) Math.toDegrees(radians);
        } catch (Exception e) {
            return (float) Math.toDegrees(Math.atan2(0,0));
        }
    }
    public Bitmap bitmap,closeBitmap,zoomBitmap;
    /**
     * Distance of the first pointer from the view centre; the ratio of two such values drives
     * scaling.
     */
    public float getSpacing(MotionEvent event) {
        try {
            float x = event.getX(0) - getWidth() / 2f;
            float y = event.getY(0) - getHeight() / 2f;
            return (float) Math.sqrt(x * x + y * y);
        } catch (Exception ex) {
            return (float) Math.sqrt(0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // scaleBitmap exists only after setStyle has run, which is why setScaleBitmap must come
        // first.
        canvas.drawBitmap(scaleBitmap, 0, 0, textPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isYB = false;
                isOne = true;
                btX = (int) event.getX();
                btY = (int) event.getY();
                actionY = event.getY();
                actionX = event.getX();
                // Bottom-right hit test: both coordinates must reach dip2px(200 - 20/scale); at
                // scale 1 that is 180dp.
                if (event.getX() >= CommonUtils.dip2px(200-20/scale) && event.getY() >= CommonUtils.dip2px(200-20/scale)) {
                    moveType = 2;
                    degree = getDegree(event);
                    spacing = getSpacing(event);
                } else if (event.getX() <= CommonUtils.dip2px(20/scale) && event.getY() <= CommonUtils.dip2px(20/scale)) {
                    moveType = 3;
                } else {
                    moveType = 1;
                    // A drag switches to raw coordinates so that moving the view does not distort
                    // the deltas.
                    actionX = event.getRawX();
                    actionY = event.getRawY();
                }
                // Called on every down, so mListener must be set before touches arrive.
                mListener.onTouchs(this);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isYB = true;
                int bx = (int) event.getX();
                int by = (int) event.getY();
                // A tap means the lift point is within 3 px of the down point on both axes; only
                // drag-mode taps with isOne still set toggle edit mode.
                if (btX >= (bx-3) && btX <= (bx+3)
                && btY >= (by-3) && btY <= (by+3)
                && isOne && moveType == 1)
                {
                    isEdit = !isEdit;
                    mListener.onBt(this,isEdit);
                    setStyle();
                    invalidate();
                }
                // Delete fires only in edit mode, when the finger lifts near where it went down on
                // the delete handle.
                if (btX >= (bx-3) && btX <= (bx+3)
                        && btY >= (by-3) && btY <= (by+3)
                        && moveType == 3 && isEdit)
                {
                    mListener.onClose(this );
                }
                // Resetting the mode makes later MOVE events do nothing until the next DOWN.
                moveType = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (moveType == 2 && isEdit) {
                    // Scale is multiplied by the current distance over the start distance (scale
                    // 1, spacing 100, now 150 gives 1.5) and then clamped to 0.2–2.0.
                    scale = scale * getSpacing(event) / spacing;
                    if (scale >= 0.2f && scale <= 2.0f) {
                        setScaleX(scale);
                        setScaleY(scale);
                    } else if (scale < 0.2f) {
                        scale = 0.2f;
                    } else {
                        scale = 2.0f;
                    }
                    // Adds the angle change since the down, keeps the result within ±360 and snaps
                    // anything inside ±10 to 0; with degree 45 and the current angle 50, rotation
                    // 0 becomes 5, then 0.
                    rotation = rotation + getDegree(event) - degree;
                    if (rotation > 360.0f) {
                        rotation = rotation - 360.0f;
                    }
                    if (rotation < -360.0f) {
                        rotation = rotation + 360.0f;
                    }
                    if (rotation < 10.0f && rotation > -10.0f) {
                        rotation = 0.0f;
                    }
                    setRotation(rotation);
                    setScaleX(scale);
                    setScaleY(scale);
                    // Re-rendering resizes the frame and handles for the new scale.
                    setStyle();
                    invalidate();
                    // The break here keeps a handle gesture from also running the drag code below.
                    break;
                }
                if (moveType == 1) {
                    // isOne clears only when both axes change, so a purely horizontal or vertical
                    // move still counts as a tap.
                    if (event.getRawX() - actionX != 0 && event.getRawY() - actionY != 0){
                        isOne = false;
                    }
                    // Adds the raw delta, then clamps; with view_w 1080 translationX stays within
                    // ±540.
                    translationX = translationX + (event.getRawX() - actionX);
                    actionX = event.getRawX();
                    if (translationX < -view_w/2f){
                        translationX = -view_w/2f;
                    } else if (translationX > view_w/2f){
                        translationX = view_w/2f;
                    }
                    translationY = translationY + (event.getRawY() - actionY);
                    actionY = event.getRawY();
                    if (translationY < -view_h/2f){
                        translationY = -view_h/2f;
                    } else if (translationY > view_h/2f){
                        translationY = view_h/2f;
                    }
                    setTranslationX(translationX);
                    setTranslationY(translationY);
                }
                break;
        }
        return true;
    }
    /**
     * onBt reports an edit toggle, onClose a delete-handle tap, onTouchs any touch down.
     */
    public interface OnMenuClickListener {
        void onBt(StickersView Sview, boolean isClick);
        void onClose(StickersView Sview);
        void onTouchs(StickersView Sview);
        void onTranslation(float translationX, float translationY);
        void onRotationScale(float rotation, float scale);
    }
    public OnMenuClickListener mListener;
    public void setClickListener(OnMenuClickListener listener) {
        this.mListener = listener;
    }
    /**
     * Re-renders right away, so bitmap must already be set.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        setStyle();
        invalidate();
    }
    /**
     * Stores the source image and re-renders the offscreen bitmap from it.
     */
    public void setScaleBitmap(Bitmap btp) {
        bitmap = btp;
        setStyle();
        invalidate();
    }
    public void setStyle() {
        // A new offscreen bitmap and canvas are made on each call, replacing the previous ones.
        scaleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scaleCanvas = new Canvas(scaleBitmap);
        Paint linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setColor(getResources().getColor(R.color.white));
        float ModScale;
        int xPadding,yPadding;
        // ModScale fits the longer side into width minus 10dp; at 3x density, width 600 px and a
        // 1140x570 bitmap give (600-30)/1140 = 0.5.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            ModScale = (float) (width - CommonUtils.dip2px(10))/this.bitmap.getWidth();
            xPadding = (width - CommonUtils.dip2px(10) - this.bitmap.getWidth())/2;
            yPadding = (height - CommonUtils.dip2px(10) - this.bitmap.getHeight())/2;
        } else {
            ModScale = (float) (width - CommonUtils.dip2px(10))/this.bitmap.getHeight();
            xPadding = (width - CommonUtils.dip2px(10) - this.bitmap.getWidth())/2;
            yPadding = (height - CommonUtils.dip2px(10) - this.bitmap.getHeight())/2;
        }
        scaleCanvas.save();
        // Scaling about the centre keeps the padded image near the middle of the offscreen bitmap.
        scaleCanvas.scale(ModScale, ModScale, width / 2f, height / 2f);
        scaleCanvas.drawBitmap(bitmap, xPadding, yPadding, linePaint);
        scaleCanvas.restore();
        // The frame is drawn after the image so it sits on top, and only in edit mode.
        if (isEdit) {
            drawFrame(scaleCanvas);
        }
    }
    /**
     * Sets the drag limits and applies a starting vertical offset at once.
     */
    public void setViewWH(int view_w,int view_h,float translationY){
        this.view_w = view_w;
        this.view_h = view_h;
        this.translationY = translationY;
        setTranslationY( translationY);
        invalidate();
    }
}
