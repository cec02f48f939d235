/*
 * Shows a rectangular part of a bitmap, given as fractions 0..1 of its width and height, scaled so
 * the part's width fills the content width and clipped to a rounded rectangle. The setters store
 * the bitmap and part and post fitBitmapByRectF, which builds mMatrix from the measured size and
 * then requests a layout or a redraw. Once the view has been laid out, onMeasure derives one side
 * from the part's aspect ratio. onDraw paints the bitmap through mMatrix inside a layer masked by
 * the rounded rectangle. getDrawingBitmap produces the same picture as a separate bitmap with
 * explicit padding.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.lormevio.jigsawshow.R;

/**
 * 自定义ImageView控件
 * 根据 mPartRectF 指定的传入的原图的方格区域来显示该部分图片，最终该方格有宽来控制宽度
 */
public class PartImageView extends AppCompatImageView {

    //定义图片的展示像素方格
    private RectF mPartRectF;
    //定义原始图片bitmap
    private Bitmap mBitmap;

    //定义画笔颜色paint
    private Paint mPaint;

    //具体的转换矩阵
    private Matrix mMatrix;

    //圆角半径，方形的话半径为0
    private int mRoundRadius;

    //resize布局的方向，0：已宽度为基准（横纵比不变），width、高度值随之改变；1：已高度为基准（横纵比不变），width、高度值随之改变
    private int mResizeDirection;

    /**
     * SRC_ATOP keeps bitmap pixels only where the rounded rectangle was drawn, which is how the
     * corners are cut.
     */
    private PorterDuffXfermode mPorterDuffXfermode;

    public PartImageView(@NonNull Context context) {
        this(context, null);
    }

    public PartImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public PartImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PartImageView);
        // 索引0：resize方向，索引1：圆角半径
        mResizeDirection = array.getInt(0, 0);
        mRoundRadius = array.getInt(1, 0);
        array.recycle();
        init();
    }

    private void init() {
        mMatrix = new Matrix();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    }

    public Bitmap getDrawingBitmap(int leftPadding, int topPadding, int rightPadding,
                                   int bottomPadding, int roundRadius, int drawingImgWidth,
                                   int resizeDirection, Bitmap sourceBitmap, RectF partRectF) {
        // The part's aspect ratio in pixels, taking the fractions times the bitmap size. Example:
        // a 1000x500 bitmap with part width 0.5 and height 1 gives 500/500 = 1.
        float rectAspectRatio =
                partRectF.width() * sourceBitmap.getWidth() / (partRectF.height() * sourceBitmap.getHeight());
        int newWidth, newHeight;
        // 0 fixes the width at drawingImgWidth and derives the height; any other value takes
        // drawingImgWidth as the height.
        if (resizeDirection == 0) {
            newWidth = drawingImgWidth;
            newHeight = (int) (drawingImgWidth / rectAspectRatio);
        } else {
            newHeight = drawingImgWidth;
            newWidth = (int) (drawingImgWidth * rectAspectRatio);
        }

        int targetWidth = newWidth + leftPadding + rightPadding;
        int targetHeight = newHeight + topPadding + bottomPadding;

        // Scale that maps the part's pixel width onto newWidth; a part 500 pixels wide with
        // newWidth 250 gives 0.5. The translation then moves the part's top-left corner to the
        // padding corner.
        float targetH = (targetWidth - leftPadding - rightPadding) / (sourceBitmap.getWidth()
                * partRectF.width());
        float translateX = partRectF.left * sourceBitmap.getWidth() * targetH;
        float translateY = partRectF.top * sourceBitmap.getHeight() * targetH;
        Matrix newMatrix = new Matrix();
        newMatrix.setScale(targetH, targetH);
        newMatrix.postTranslate((leftPadding - translateX), (topPadding - translateY));
        // 创建新的图片
        Bitmap newBMP = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBMP);
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // The layer isolates compositing, so SRC_ATOP combines the bitmap only with the rounded
        // rectangle drawn in it.
        int layer = canvas.saveLayer(leftPadding, topPadding, targetWidth - rightPadding,
                targetHeight - bottomPadding, mPaint, Canvas.ALL_SAVE_FLAG);
        // The mask shape; its default opaque black fill is covered by the bitmap wherever the
        // bitmap is opaque.
        canvas.drawRoundRect(leftPadding, topPadding, targetWidth - rightPadding,
                targetHeight - bottomPadding, roundRadius, roundRadius, mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(sourceBitmap, newMatrix, mPaint);
        mPaint.setXfermode(null);
        canvas.restoreToCount(layer);
        return newBMP;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            mPaint.setAntiAlias(true);
            // Same mask and SRC_ATOP compositing as getDrawingBitmap, over the content area inside
            // the padding.
            int layer = canvas.saveLayer(getPaddingLeft(), getPaddingTop(),
                    getMeasuredWidth() - getPaddingRight(),
                    getMeasuredHeight() - getPaddingBottom(),
                    mPaint, Canvas.ALL_SAVE_FLAG);
            canvas.drawRoundRect(getPaddingLeft(), getPaddingTop(),
                    getMeasuredWidth() - getPaddingRight(),
                    getMeasuredHeight() - getPaddingBottom(),
                    mRoundRadius, mRoundRadius, mPaint);
            mPaint.setXfermode(mPorterDuffXfermode);
            canvas.drawBitmap(mBitmap, mMatrix, mPaint);
            mPaint.setXfermode(null);
            canvas.restoreToCount(layer);
            Log.e("dddd", "::::" + (getMeasuredWidth() - getPaddingRight() - getPaddingLeft())
                    + "::" + (getMeasuredWidth())
                    + "::" + (getPaddingRight())
                    + "::" + (getPaddingLeft()));

        }
        // The ImageView's own drawing runs afterwards, on top of the masked bitmap.
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs only after a first layout and with both bitmap and part set; the previous measured
        // size is the starting size, not the measure specs.
        if (mPartRectF != null && mBitmap != null && getWidth() != 0 && getHeight() != 0) {
            //在已知mPartRectF及mBitmap（即可展示的部分位图）的前提条件下
            //获取展示部分的宽高比
            float rectAspectRatio =
                    mPartRectF.width() * mBitmap.getWidth() / (mPartRectF.height()
                            * mBitmap.getHeight());
            int newWidth, newHeight;
            newWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            newHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            // 0 keeps the content width and derives the height, so width 300 with ratio 1.5 gives
            // height 200; otherwise the height is kept and the width derived.
            if (mResizeDirection == 0) {
                newHeight = (int) (newWidth / rectAspectRatio);
            } else {
                newWidth = (int) (newHeight * rectAspectRatio);
            }
            setMeasuredDimension(newWidth + getPaddingLeft() + getPaddingRight(),
                    newHeight + getPaddingTop() + getPaddingBottom());
            // false makes the matrix update only invalidate, because requesting layout from here
            // would start another measure.
            fitBitmapByRectF(false);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setImageBitmapAndPartRectF(Bitmap bitmap, RectF partRectF) {
        this.mBitmap = bitmap;
        this.mPartRectF = partRectF;
        // true makes a layout pass follow the matrix rebuild, so onMeasure resizes the view to the
        // new part's ratio.
        fitBitmapByRectF(true);
    }

    public void setPartRectF(RectF mPartRectF) {
        this.mPartRectF = mPartRectF;
        fitBitmapByRectF(true);
    }

    public void setViewImageBitmap(Bitmap bitmap) {
        boolean isRequestLayout = false;
        this.mBitmap = bitmap;
        // With no part yet, the whole bitmap is shown and a layout pass sizes the view to it; with
        // an existing part only the matrix and the drawing update.
        if (mPartRectF == null) {
            isRequestLayout = true;
            mPartRectF = new RectF(0, 0, 1, 1);
        }
        fitBitmapByRectF(isRequestLayout);
    }

    public void setRoundRadius(int roundRadius) {
        this.mRoundRadius = roundRadius;
        invalidate();
    }

    private void fitBitmapByRectF(final boolean isStartMeasure) {
        // Posted so it runs after the current layout work, when getMeasuredWidth reflects the
        // view's size; mBitmap and mPartRectF must both be set by then.
        post(new Runnable() {
            @Override
            public void run() {
                float translateX;
                float translateY;
                //横向缩放,因为是等比例缩放，所以x,y缩放为一个比例
                float fitBitmapScale = (float) (getMeasuredWidth() - getPaddingLeft() -
                        getPaddingRight()) / (mPartRectF.width() * (float) mBitmap.getWidth());
                translateX = mPartRectF.left * (float) mBitmap.getWidth() * fitBitmapScale;
                translateY = mPartRectF.top * (float) mBitmap.getHeight() * fitBitmapScale;
                //开始设置展示
                mMatrix.setScale(fitBitmapScale, fitBitmapScale);
                mMatrix.postTranslate((-translateX + getPaddingLeft()), (-translateY +
                        getPaddingTop()));
                Log.e("移动x", "" + (-translateX + getPaddingLeft()));
                Log.e("移动y", "" + (-translateY + getPaddingTop()));


                if (isStartMeasure) {
                    requestLayout();
                } else {
                    invalidate();
                }
            }
        });
    }
}
