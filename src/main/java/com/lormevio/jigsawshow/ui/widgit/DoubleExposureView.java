/*
 * Shows a grayscale copy of a photo with a second image laid over it at partial opacity. One
 * finger drags the overlay and two fingers scale it. setWidthHeight has to run first: it builds
 * per-pixel luma and chroma arrays, passes them to ImageEditUtils.onStructure, sizes the overlay
 * to cover the view and draws both layers. Touch handling updates alreadySlipX/Y and zoom, then
 * setCdCanvas redraws only the overlay layer and invalidates. onDraw stacks the two cached
 * bitmaps.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lormevio.commont.utils.ImageEditUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;

public class DoubleExposureView extends View {
    /***
     * 一、通用数据
     * **/
    public int type = 0;
    /**
     * Base layer: the processed photo stretched to width×height through the grayscale paint,
     * rebuilt only by setCanvas.
     */
    public Bitmap scaleBitmap;
    public Canvas scaleCanvas;
    /**
     * Overlay layer, reallocated at view size on every setCdCanvas call, so it holds just the
     * overlay at its current offset and zoom.
     */
    public Bitmap cascadeScaleBitmap;
    public Canvas cascadeScaleCanvas;
    public Paint paint;

    // 图片
    public Bitmap bitmap;
    /**
     * Finger distance at the previous pinch event; each move scales zoom by the ratio of the new
     * distance to this one.
     */
    public float spacing;
    public int width,height;

    // 拖动
    public float actionX,actionY;
    /**
     * Overlay centre offset from the view centre in pixels, clamped in onTouchEvent.
     */
    public int alreadySlipX=0,alreadySlipY=0;
    /**
     * Overlay scale about its centre, kept between 0.1 and 10 by the pinch handler.
     */
    public float zoom=1;
    public int btX,btY;

    // 重复曝光
    public Bitmap cdBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_f0);
    /**
     * Overlay size after fitting it to cover the view, computed in setWidthHeight.
     */
    private int cdWidth,cdHeight;
    private ColorMatrix saturationMatrix;
    /**
     * Per-pixel buffers sized to the source bitmap and filled in setWidthHeight; imgYS is luma
     * squared and normalised to 0..1, and imgYC is that value minus 0.5.
     */
    private int originalRGB[];
    private float imgY[]; // 亮度
    private float imgU[]; // 色差U
    private float imgV[]; // 色差V
    private float imgYS[]; // 亮度S
    private float imgYC[]; // 查找表
    private int imgR[],imgG[],imgB[];
    private PaintFlagsDrawFilter pfd;
    /***
     * 一、通用数据========end
     * **/

    public DoubleExposureView(Context context) {
        this(context, null);
    }

    public DoubleExposureView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }


    public DoubleExposureView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        paint = new Paint();
        paint.setColor(AppApplication.getInstance().getResources().getColor(R.color.blue));
        paint.setAntiAlias(true);// 反锯齿
        paint.setDither(true);
        // Saturation 0 makes the matrix a grayscale conversion, so the base photo drawn with this
        // paint loses its colour.
        saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(saturationMatrix));
        // 过滤器
        pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG |Paint.FILTER_BITMAP_FLAG);
    }

    /**
     * Straight-line distance between pointers 0 and 1, used as the pinch gap.
     */
    public float getSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Base first, overlay second, so the overlay's alpha blends it over the grayscale photo.
        if (scaleBitmap!=null){
            canvas.save();
            canvas.drawBitmap(scaleBitmap,0,0,null);
            canvas.restore();
        }
        if (cascadeScaleBitmap!=null){
            canvas.save();
            canvas.drawBitmap(cascadeScaleBitmap,0,0,null);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                btX = (int) event.getX();
                btY = (int) event.getY();
                actionY = event.getY();
                actionX = event.getX();
                // type 1 is a one-finger drag; the down point becomes the anchor for the first
                // move delta.
                type = 1;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                type = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (type==1){
                    // 定圆移动图片
                    float slipX = event.getX();
                    float slipY = event.getY();
                    // 移动中=移动值=偏移距离+上一次移动大小
                    alreadySlipX = (int) (alreadySlipX+(slipX-actionX));
                    // Each axis adds the delta since the previous event, truncated to whole pixels
                    // by the int cast; the anchor then moves to this event.
                    alreadySlipY = (int) (alreadySlipY+(slipY-actionY));
                    // 记录父次结果
                    actionX = event.getX();
                    actionY = event.getY();
                    // 左右边界
                    if (alreadySlipX>(width+(cdWidth*zoom))/2){
                        // The limit (width + cdWidth×zoom)/2 lets the overlay slide until its edge
                        // just meets the far view edge: width 1080, cdWidth 1920, zoom 1 gives
                        // 1500, so centre 540+1500 = 2040 and left edge 2040−960 = 1080.
                        alreadySlipX = (int) ((width+(cdWidth*zoom))/2);
                    }
                    if (alreadySlipX < -((width+(cdWidth*zoom))/2)){
                        alreadySlipX = (int) (-((width+(cdWidth*zoom))/2));
                    }
                    // 上下边界
                    if (alreadySlipY>(height+(cdHeight*zoom))/2){
                        alreadySlipY = (int) ((height+(cdHeight*zoom))/2);
                    }
                    if (alreadySlipY < -((height+(cdHeight*zoom))/2)){
                        alreadySlipY = (int) (-((height+(cdHeight*zoom))/2));
                    }
                    // move canvas
                    setCdCanvas();
                }else if (type == 2){
                    // Zoom follows the pinch ratio: fingers going from 200 to 300 px apart turn
                    // zoom 1 into 1.5, and the new gap becomes the next baseline.
                    try {
                        // 记录悬个结果
                        zoom = (zoom*getSpacing(event))/spacing;
                        spacing = getSpacing(event);
                        //计算处缩放倍数，最大为10倍，最小为0.1倍
                        if (zoom > 10.0f)
                        {
                            zoom = 10.0F;
                        } else if (zoom < 0.1f) {
                            zoom = 0.1F;
                        }
                        // move canvas
                        setCdCanvas();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // A second finger switches to pinch mode; type stays 2 until only one finger remains,
            // or until ACTION_UP or ACTION_CANCEL.
            case MotionEvent.ACTION_POINTER_DOWN:
                type = 2;
                spacing = getSpacing(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // With exactly two fingers, index 1−actionIndex is the one still down;
                // re-anchoring on it resumes the drag without a jump. With three or more fingers
                // the pinch continues.
                if (event.getPointerCount() == 2) {
                    int keep = 1 - event.getActionIndex();
                    actionX = event.getX(keep);
                    actionY = event.getY(keep);
                    type = 1;
                }
                break;
        }
        return true;
    }


    public void setCanvas(){
        // Uses width, height and bitmap set by setWidthHeight; the photo is stretched to the full
        // view size, not aspect-fitted.
        scaleBitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        scaleCanvas = new Canvas(scaleBitmap);
        scaleCanvas.save();
        scaleCanvas.drawBitmap(bitmap,null,new RectF(0,0,width,height),paint);
        scaleCanvas.restore();
        setCdCanvas();
    }

    public void setCdCanvas(){
        // Runs on every drag or pinch step. For a 1080×1920 view with a 1920×1920 overlay at slip
        // 0, left = −(1920−1080)/2 = −420 and right = 1500; at zoom 2 each side grows by 960,
        // giving −1380..2460, still centred on x 540.
        cascadeScaleBitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        cascadeScaleCanvas = new Canvas(cascadeScaleBitmap);
        Paint paint1 = new Paint();
        paint1.setColor(AppApplication.getInstance().getResources().getColor(R.color.white));
        paint1.setAntiAlias(true);// 反锯齿
        paint1.setDither(true);
        // Alpha 180 of 255 leaves the overlay about 70% opaque, so the grayscale base shows
        // through; this paint has no colour filter, so the overlay keeps its colours.
        paint1.setAlpha(180);
        cascadeScaleCanvas.save();
        // The destination rect is cdWidth×cdHeight grown by (zoom-1)×size/2 on each side, so zoom
        // scales the overlay about a fixed centre, (width/2 + alreadySlipX, height/2 +
        // alreadySlipY), so with slip 0 the overlay is centred.
        cascadeScaleCanvas.drawBitmap(cdBitmap,null,new RectF(-(((cdWidth)-(width))/2.0F)+alreadySlipX-(((zoom-1)*(cdWidth))/2),
                -(((cdHeight)-(height))/2.0F)+alreadySlipY-((zoom-1)*cdHeight)/2,
                -(((cdWidth)-(width))/2.0F) +alreadySlipX+cdWidth+((zoom-1)*(cdWidth))/2,
                -((cdHeight-height)/2.0F)+alreadySlipY+cdHeight+((zoom-1)*cdHeight)/2),paint1);
        cascadeScaleCanvas.restore();
        invalidate();
    }

    /**
     * Allocates one buffer per source pixel for each channel, so memory grows with bitmap1's size.
     * It then sets the view size, fits the overlay and draws both layers.
     */
    public void setWidthHeight(final int width1, final int height1, final Bitmap bitmap1) {
        imgY = new float[bitmap1.getWidth()*bitmap1.getHeight()];
        imgU = new float[bitmap1.getWidth()*bitmap1.getHeight()];
        imgV = new float[bitmap1.getWidth()*bitmap1.getHeight()];
        imgYC = new float[bitmap1.getWidth()*bitmap1.getHeight()];
        imgR = new int[bitmap1.getWidth()*bitmap1.getHeight()];
        imgG = new int[bitmap1.getWidth()*bitmap1.getHeight()];
        imgB = new int[bitmap1.getWidth()*bitmap1.getHeight()];
        imgYS = new float[bitmap1.getWidth()*bitmap1.getHeight()];
        originalRGB = new int[bitmap1.getWidth()*bitmap1.getHeight()];
        bitmap1.getPixels(originalRGB,0,bitmap1.getWidth(),0,0,bitmap1.getWidth(),bitmap1.getHeight());
        for(int i=0;i<originalRGB.length;i++)
        {
            // Alpha is dropped; each channel is masked and shifted down to 0..255.
            imgR[i] = (originalRGB[i] & 0xff0000)>>16;//R
            imgG[i] = (originalRGB[i] & 0x00ff00)>>8;//G
            imgB[i] = (originalRGB[i] & 0x0000ff);	 //B
            // Luma uses the BT.601 weights; U and V are the matching chroma differences.
            imgY[i] = 0.299f * (float)imgR[i] + 0.587f * (float)imgG[i] + 0.114f * (float)imgB[i];
            imgU[i] = -0.147f * (float)imgR[i] - 0.289f * (float)imgG[i] + 0.437f * (float)imgB[i];
            imgV[i] = 0.615f * (float)imgR[i] - 0.515f * (float)imgG[i] - 0.1f * (float)imgB[i];
            // Luma squared over 255² gives 0..1, weighted toward dark: Y 255 gives 1 and Y 127.5
            // gives 0.25. imgYC then centres it on zero, −0.5..0.5.
            imgYS[i] = (imgY[i]*imgY[i]/255)/255;
            imgYC[i] = imgYS[i]-0.5f;
        }
        bitmap = ImageEditUtils.onStructure(bitmap1,200,imgY,imgU,imgV,imgYC); // 清晰

        this.width = width1;
        this.height = height1;

            // Cross-multiplied aspect test with no division. If the overlay is relatively wider
            // than the view, match height and let width overflow; otherwise match width. A
            // 1000×1000 overlay on 1080×1920 becomes 1920×1920, covering the view.
            if ((cdBitmap.getWidth()*height)>(cdBitmap.getHeight()*width)){
                cdHeight = height;
                cdWidth = cdHeight*(cdBitmap.getWidth())/cdBitmap.getHeight();
            }else {
                cdWidth = width;
                cdHeight = cdWidth*(cdBitmap.getHeight())/cdBitmap.getWidth();
            }

        Log.e("exposure_debug",cdWidth+"::"+cdHeight);
        setCanvas();
    }
}
