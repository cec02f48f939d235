/*
 * Shows a base photo stretched to the size given by setHeightS and lets the user stack up to five
 * stickers on it, each using one shared sticker image as a mask over its own brightness-adjusted
 * copy of the photo. Per-sticker state lives in parallel lists sharing one index, and each change
 * ends in setLocal, which rebuilds that sticker's transparent view-sized layer; onDraw paints the
 * photo, then the layers in list order. Dragging a sticker's centre button moves it, and a short
 * tap selects it. getAdjustBitmap redraws the stickers at the photo's own resolution, without
 * buttons.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lormevio.commont.utils.BeautyUtil;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;

import java.util.ArrayList;

/**
 * 图片调整、贴图View
 */
public class AdjustImgView extends View {
    /**
     * Base photo: drawn stretched into rectF, the source of each sticker's brightness copy, and
     * the size of getAdjustBitmap's output.
     */
    public Bitmap bitmap;
    public RectF rectF;
    public Paint textPaint;
    public Paint pictureFramePaint;
    public int width;
    public float spacing;
    public int height;
    /**
     * Scratch rectangle, overwritten by each button hit test in onTouchEvent.
     */
    public Rect rect;//贴图操作
    /**
     * Index of the selected sticker into the per-sticker lists, or -1 when none is selected.
     */
    public int localPosition=-1;
    public boolean isLocal=true;//是否在修改图片贴图
    /**
     * This list and the other per-sticker lists (localIsXZ, localRect, scaleLocalBtList,
     * scaleLocalCvList, alphaList, localScaleBtList, localHDX, localHDY) must keep equal lengths,
     * because setAddLocal appends to all of them and setCloseLocal removes one index from all of
     * them. Holds each sticker's side length in pixels, 100dp when added.
     */
    public ArrayList<Integer> localWH=new ArrayList<>(); //大小
    public ArrayList<Boolean> localIsXZ=new ArrayList<>();//是否旋转
    /**
     * Square of side localWH centred in the view; the drag offset is applied separately by
     * translating the canvas.
     */
    public ArrayList<Rect> localRect=new ArrayList<>();
    /**
     * One transparent view-sized layer per sticker, paired with the canvas at the same index in
     * scaleLocalCvList.
     */
    public ArrayList<Bitmap> scaleLocalBtList=new ArrayList<>();//只是一个展示
    public ArrayList<Canvas> scaleLocalCvList=new ArrayList<>();
    /**
     * Photo-resolution layers, rebuilt on every getAdjustBitmap call.
     */
    public ArrayList<Bitmap> scaleLocalBtLists=new ArrayList<>();//保存后的贴图
    public ArrayList<Canvas> scaleLocalCvLists=new ArrayList<>();
    /**
     * Per-sticker factor passed to BeautyUtil.beautyImage as its third argument; 1 when a sticker
     * is added.
     */
    public ArrayList<Float> alphaList=new ArrayList<>();
    private ArrayList<Bitmap> localScaleBtList=new ArrayList<>();//每个贴图的亮度图
    /**
     * Most recent brightness image built; the per-sticker copy is kept in localScaleBtList.
     */
    public Bitmap scaleBitmap;
    /**
     * Sticker image shared by every sticker; only the first bitmap passed to setAddLocal is kept.
     */
    public Bitmap localBitmap;
    /**
     * Last pointer position, updated on each drag step so moves are applied as deltas.
     */
    public float actionY;
    public float actionX;
    /**
     * Pointer-down position, compared with the pointer-up position to tell a tap from a drag.
     */
    public int btY;
    public int btX;
    public int localPositionHD=-1;//移动的是哪一个
    /**
     * Offset in view pixels of each sticker from the view centre, clamped in onTouchEvent to stay
     * 6dp inside the edges.
     */
    public ArrayList<Float> localHDY=new ArrayList<>();
    public ArrayList<Float> localHDX=new ArrayList<>();
    /**
     * When true, setLocalCanvas fills stickers with a solid colour instead of the photo copy; set
     * by setLocalWH and cleared when setIsLocal turns editing back on.
     */
    public boolean isLocalWH=false;
    public AdjustImgView(Context context) {
        this(context, null);
    }

    public AdjustImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdjustImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // textPaint is also the paint for bitmaps in onDraw and getAdjustBitmap, where its text
        // settings have no effect.
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextSize(20);  //设置字体大小
        textPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.gray_text));//字体颜色，默认是黑色
        textPaint.setTextAlign(Paint.Align.RIGHT);//对齐方式
        pictureFramePaint = new Paint();
        pictureFramePaint.setAntiAlias(true);
        pictureFramePaint.setStyle(Paint.Style.STROKE);//空心
        pictureFramePaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.blue));
        pictureFramePaint.setStrokeWidth(4);
        mPaint = new Paint();
        mPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.blue));
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStrokeWidth(4);
        setMinimumWidth(CommonUtils.dip2px(20));

    }
    //获取合成贴图后的图片
    public Bitmap getAdjustBitmap(){

        // Builds one fresh photo-sized layer per on-screen layer and redraws each through
        // setLocalCanvass with the view-to-photo ratio: for a 540px view over a 1080px photo the
        // ratio is 0.5, so a 30px offset becomes 60 photo pixels.
        scaleLocalBtLists.clear();
        scaleLocalCvLists.clear();
        Bitmap bt = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bt);

        for (int i=0;i<scaleLocalBtList.size();i++){
            scaleLocalBtLists.add(Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888));
            scaleLocalCvLists.add(new Canvas(scaleLocalBtLists.get(scaleLocalBtLists.size()-1)));
        }
        for (int i=0;i<scaleLocalBtLists.size();i++){
            setLocalCanvass(i,(float)width/bitmap.getWidth());
        }

        if (bitmap != null) {
            cv.save();
            //设置本地图片
            cv.drawBitmap(bitmap, 0, 0, textPaint);
            cv.restore();
        }
        // Layers go over the photo in list order, so later stickers cover earlier ones.
        cv.save();
        for (int i=0;i<scaleLocalBtLists.size();i++){
            if (scaleLocalBtLists.get(i)!=null) {
                cv.drawBitmap(scaleLocalBtLists.get(i), 0, 0, textPaint);
            }
        }
        cv.restore();
        return bt;

    }
    /**
     * 计算两点之间的距离
     */
    public float getSpacing(MotionEvent event) {
        // Reads pointer index 1, so the event must carry at least two pointers.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
    //图片适配
    public static Bitmap bgBitmap(Bitmap bitmap, int z, int h) {
        // Scales to cover z by h while keeping the aspect ratio: when width/height exceeds z/h
        // (compared by cross-multiplying in integers) the height becomes h, otherwise the width
        // becomes z. A 1000x500 image for 400x400 gives 800x400; integer division truncates the
        // computed side.
        if (bitmap.getWidth() * h > bitmap.getHeight() * z) {
            return CommonUtils.getNewBitmap(bitmap, bitmap.getWidth() * h / bitmap.getHeight(), h);
        } else {
            return CommonUtils.getNewBitmap(bitmap, z, bitmap.getHeight() * z / bitmap.getWidth());
        }
    }
    /**
     * The photo is stretched into rectF without keeping its aspect ratio; layers are already
     * view-sized, so they are drawn at the origin.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //绘制本地
        if (bitmap != null) {
            canvas.save();
            //设置本地图片
            canvas.drawBitmap(bitmap, null, rectF, textPaint);
            canvas.restore();

        }
        canvas.save();
        for (int i=0;i<scaleLocalBtList.size();i++){
            if (scaleLocalBtList.get(i)!=null) {
                canvas.drawBitmap(scaleLocalBtList.get(i), 0, 0, textPaint);
            }
        }
        canvas.restore();
    }

    /**
     * 拖动贴图按钮，点击选中贴图
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                btX = (int) event.getX();
                btY = (int) event.getY();
                actionY = event.getY();
                actionX=event.getX();
                // Selects for dragging the sticker whose 20dp-square button, centred on the view
                // centre plus that sticker's offset, contains the down point; the loop has no
                // break, so with overlapping buttons the highest index wins. Returning true keeps
                // the rest of the gesture coming to this view.
                localPositionHD = -1;
                for (int i=0;i<localRect.size();i++) {
                  rect = new Rect((int) ((width / 2) - CommonUtils.dip2px(10) + localHDX.get(i)),
                            (int) ((height / 2) - CommonUtils.dip2px(10) + localHDY.get(i)),
                            (int) ((width / 2) + CommonUtils.dip2px(10) + localHDX.get(i)),
                            (int) ((height / 2) + CommonUtils.dip2px(10) + localHDY.get(i)));
                    if (rect.contains(btX, btY)) {
                       localPositionHD = i;
                    }
                }

                return true;
            case MotionEvent.ACTION_POINTER_DOWN:

                break;
            case MotionEvent.ACTION_POINTER_UP:

                break;
            case MotionEvent.ACTION_MOVE:
                // Moves the dragged sticker by the pointer delta, then clamps each offset to
                // within half the view size minus 6dp: a 540px width at 3x density keeps x within
                // ±252. Only that sticker's layer is rebuilt.
                if (localPositionHD!=-1){
                    localHDX.set(localPositionHD,localHDX.get(localPositionHD)+event.getX()-actionX);
                    localHDY.set(localPositionHD,localHDY.get(localPositionHD)+event.getY()-actionY);
                    actionY=event.getY();
                    actionX=event.getX();
                    if (localHDX.get(localPositionHD)<-((width/2f)-CommonUtils.dip2px(6))){
                        localHDX.set(localPositionHD,-((width/2f)-CommonUtils.dip2px(6)));
                    }
                    if (localHDX.get(localPositionHD)>((width/2f)-CommonUtils.dip2px(6))){
                        localHDX.set(localPositionHD,((width/2f)-CommonUtils.dip2px(6)));
                    }
                    if (localHDY.get(localPositionHD)<-((height/2f)-CommonUtils.dip2px(6))){
                        localHDY.set(localPositionHD,-((height/2f)-CommonUtils.dip2px(6)));
                    }
                    if (localHDY.get(localPositionHD)>((height/2f)-CommonUtils.dip2px(6))){
                        localHDY.set(localPositionHD,((height/2f)-CommonUtils.dip2px(6)));
                    }
                    setLocal(localPositionHD);
                }
                break;
            // Cancel is handled like up. A release within 4px of the down point on both axes
            // counts as a tap and, while isLocal is true, selects the first sticker whose button
            // contains the down point.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isLocal) {
                    int uX = (int) event.getX();
                    int uY = (int) event.getY();
                    if (btX - uX < 5 && btY - uY < 5 && btX - uX > -5 && btY - uY > -5) {
                        for (int i=0;i<localRect.size();i++) {
                            rect = new Rect((int) ((width / 2) - CommonUtils.dip2px(10) + localHDX.get(i)),
                                    (int) ((height / 2) - CommonUtils.dip2px(10) + localHDY.get(i)),
                                    (int) ((width / 2) + CommonUtils.dip2px(10) + localHDX.get(i)),
                                  (int) ((height / 2) + CommonUtils.dip2px(10) + localHDY.get(i)));
                            if (rect.contains(btX, btY)) {
                                localPosition = i;
                                break;
                            }
                        }
                    }
                }
                // Every layer is rebuilt so the filled button and dark label follow the current
                // selection.
                for (int i=0;i<localRect.size();i++) {
                    setLocal(i);
                }


                break;
        }
        return true;
    }

    /**
     * 设置高度
     */
    public void setHeightS(int z, int h, Bitmap bt) {
        // Sets the size all layers are drawn at and the rectangle the photo is stretched into;
        // existing layers keep their old size until setLocal rebuilds them.
        width = z;
        height = h;
        bitmap = bt;  rectF = new RectF(0, 0, width, height);//bt大小和view大小适配
        invalidate();
    }

    public void setBeauty(float a, float b, float c, Bitmap bt) {
        // Brightness copies already stored in localScaleBtList are not rebuilt from the new photo
        // here.
        bitmap = BeautyUtil.beautyImage(bt, a, b, c);
        invalidate();
    }
    private Paint mPaint;

    /**
     * 设置本地图片属性
     */
    public void setLocalBitmap(float a) {
        // With no sticker selected the call changes nothing.
        if (localPosition != -1) {
            isLocal = false;
            // The stored alpha is passed as the third beautyImage factor. The result is kept for
            // this sticker only, all stickers are redrawn, and clearing isLocal hides the button.
            alphaList.set(localPosition,a);
            scaleBitmap = BeautyUtil.beautyImage(bitmap, 1, 1, alphaList.get(localPosition));
            localScaleBtList.set(localPosition,scaleBitmap);
            for (int i=0;i<scaleLocalBtList.size();i++) {
                setLocal(i);
            }
        }
    }
    //关闭修改,不绘制
    public void setIsLocal(boolean ent){
        // Acts only when the state changes. Turning editing on also leaves resize mode, and all
        // layers are rebuilt so buttons appear or disappear.
        if (isLocal!=ent){
            isLocal=ent;
            if (isLocal){
                isLocalWH=false;
            }
            for (int i=0;i<scaleLocalBtList.size();i++) {
                setLocal(i);
            }
        }
    }
    //关闭贴图
    public void setCloseLocal() {
        if (localPosition==-1){
            return;
        }
        // Removes the selected sticker at the same index from every per-sticker list so they stay
        // aligned, then selects the last remaining one; with none left that index is -1, so
        // nothing stays selected. localBitmap is kept.
        alphaList.remove(localPosition);
        localScaleBtList.remove(localPosition);
        localWH.remove(localPosition);
        localIsXZ.remove(localPosition);
        localHDX.remove(localPosition);
        localHDY.remove(localPosition);
        localRect.remove(localPosition);
        scaleLocalBtList.remove(localPosition);
        scaleLocalCvList.remove(localPosition);
        localPosition=alphaList.size()-1;

        // With no stickers left no setLocal call runs, so the view is invalidated directly.
        if (localRect.size()==0){
            scaleLocalBtList.clear();
            scaleLocalCvList.clear();
            invalidate();
        }else {
            for (int i=0;i<localRect.size();i++) {
                setLocal(i);
            }
        }

    }

    /**
     * 添加本地图片
     */
    public void setAddLocal(Bitmap bitmap) {
        // Returns once five stickers exist, so at most five are kept.
        if (localRect.size()>4){
            return;
        }
        if (this.localBitmap==null){
            this.localBitmap=bitmap;
        }
        // A new sticker starts at factor 1, side 100dp, zero offset and a centred rect: a 540x720
        // view with a 300px side gives the rect (120, 210, 420, 510).
        alphaList.add(1.0f);
        // This builds the base image with factor 1 for the new sticker, matching its alpha.
        scaleBitmap = BeautyUtil.beautyImage(this.bitmap, 1, 1, 1f);
        localScaleBtList.add(scaleBitmap);
        //待操作贴图
        localWH.add(CommonUtils.dip2px(100));
        localIsXZ.add(false);
        localHDX.add(0f);
        localHDY.add(0f);
        localRect.add(new Rect((width-localWH.get(localWH.size()-1))/2,
                (height-localWH.get(localWH.size()-1))/2,
                (width+localWH.get(localWH.size()-1))/2,
                (height+localWH.get(localWH.size()-1))/2));
        // The new sticker becomes the selection. Its layer is added before the loop because
        // setLocal replaces entries by index and needs them to exist; rebuilding every layer moves
        // the selected-button look off the previous selection.
        localPosition=alphaList.size()-1;
        scaleLocalBtList.add(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        scaleLocalCvList.add(new Canvas(scaleLocalBtList.get(scaleLocalBtList.size()-1)));
        for (int i=0;i<localRect.size();i++) {
            setLocal(i);
        }

    }

    /**
     * 设置大小
     */
    public void setLocalWH(int a) {
        // Resizes only the selected sticker and re-centres its rect on the view centre; clearing
        // isLocal hides the button. Only this layer is redrawn, so other stickers keep their look
        // until rebuilt.
        if (localPosition != -1) {
            isLocal = false;
            localWH.set(localPosition,a);

            localRect.set(localPosition,new Rect((width-localWH.get(localPosition))/2,
                    (height-localWH.get(localPosition))/2,
                    (width+localWH.get(localPosition))/2,
                    (height+localWH.get(localPosition))/2));
            isLocalWH=true;
            setLocal(localPosition);

        }
    }

    public void setLocal(int i) {
        // Swaps in a new transparent layer at the current view size so earlier drawing does not
        // linger; index i must already exist in both layer lists.
        scaleLocalBtList.set(i,Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        scaleLocalCvList.set(i,new Canvas(scaleLocalBtList.get(i)));
        setLocalCanvas(i);

    }
    /**
     * 绘制贴图中心的亮度按钮
     */
    public void setLocalBJ(int itemPosition) {
        // Only the selected sticker gets the white filled circle behind its button.
        if (localPosition==itemPosition) {
            Paint p = new Paint();
            p.setAntiAlias(true);
            p.setDither(true);//防抖动
            p.setColor(getResources().getColor(R.color.white));
            scaleLocalCvList.get(itemPosition).save();
            scaleLocalCvList.get(itemPosition).translate(localHDX.get(itemPosition),localHDY.get(itemPosition));
            scaleLocalCvList.get(itemPosition).drawCircle(width / 2f, height / 2f, CommonUtils.dip2px(11), p);
            scaleLocalCvList.get(itemPosition).restore();
        }
            // Every sticker gets a gray 13dp ring. The white arc on it starts at the top (-90°)
            // and sweeps (factor − 1) × 180°, so 1 draws nothing, 1.5 a quarter clockwise and 0.5
            // a quarter counter-clockwise.
            Paint p = new Paint();
            p.setAntiAlias(true);
            p.setDither(true);//防抖动
            p.setStyle(Paint.Style.STROKE);//空心
            p.setColor(getResources().getColor(R.color.gray_hint));
            p.setStrokeWidth(CommonUtils.dip2px(2));
            scaleLocalCvList.get(itemPosition).save();
            scaleLocalCvList.get(itemPosition).translate(localHDX.get(itemPosition),localHDY.get(itemPosition));
            scaleLocalCvList.get(itemPosition).drawArc(new RectF((width / 2f) - CommonUtils.dip2px(13), (height / 2f) - CommonUtils.dip2px(13), (width / 2f) + CommonUtils.dip2px(13), (height / 2f) + CommonUtils.dip2px(13)), 0, 360, true, p);//绘制饼状图
            scaleLocalCvList.get(itemPosition).restore();

            p.setColor(getResources().getColor(R.color.white));//圆弧按钮
            scaleLocalCvList.get(itemPosition).save();
            scaleLocalCvList.get(itemPosition).translate(localHDX.get(itemPosition),localHDY.get(itemPosition));
            scaleLocalCvList.get(itemPosition).drawArc(new RectF((width / 2f) - CommonUtils.dip2px(13), (height / 2f) - CommonUtils.dip2px(13), (width / 2f) + CommonUtils.dip2px(13), (height / 2f) + CommonUtils.dip2px(13)), -90, ((alphaList.get(itemPosition)-1) * 180f), false, p);//绘制饼状图
            scaleLocalCvList.get(itemPosition).restore();

            Paint tp = new Paint();
            tp.setAntiAlias(true);
            tp.setDither(true);//防抖动
            tp.setTextAlign(Paint.Align.CENTER);
            tp.setTextSize(CommonUtils.sp2px(13));  //设置字体大小
            if (localPosition==itemPosition) {
                tp.setColor(getResources().getColor(R.color.black_text));//字体颜色，默认是黑色
            }else{
                tp.setColor(getResources().getColor(R.color.gray_hint));//字体颜色，默认是黑色
            }
            Paint.FontMetricsInt fontMetrics = tp.getFontMetricsInt();
            // Moves the baseline so the text's vertical middle sits on the centre: with top −20
            // and bottom 5 it is 25/2 − 5 = 7, placing the glyph box from −13 to +12 around the
            // centre.
            int baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            scaleLocalCvList.get(itemPosition).save();
            scaleLocalCvList.get(itemPosition).translate(localHDX.get(itemPosition),localHDY.get(itemPosition));
            scaleLocalCvList.get(itemPosition).drawText("亮", width / 2f, (height / 2f) + baseline, tp);//绘制文字
            scaleLocalCvList.get(itemPosition).restore();

    }
    /**
     * 设置本地贴图
     */
    public void setLocalCanvas(int i) {
        //绘制本地贴图
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setDither(true);//防抖动
        if (isLocalWH){
            p.setColor(getResources().getColor(R.color.DarkReds));
        }else{
            p.setColor(getResources().getColor(R.color.white));
        }
        // Draws the sticker into its rect shifted by its offset, then uses SRC_IN so later paint
        // lands only where the sticker has pixels: the brightness copy, shifted back by the offset
        // so it lines up with the photo beneath, or a solid rect in resize mode.
        scaleLocalCvList.get(i).save();
        scaleLocalCvList.get(i).translate(localHDX.get(i),localHDY.get(i));
        scaleLocalCvList.get(i).drawBitmap(localBitmap,null,localRect.get(i),p);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        if (!isLocalWH) {
            scaleLocalCvList.get(i).drawBitmap(localScaleBtList.get(i), null, new RectF(-localHDX.get(i),-localHDY.get(i), width-localHDX.get(i), height-localHDY.get(i)), p);
        }else{

            scaleLocalCvList.get(i).drawRect(localRect.get(i),p);
        }


        scaleLocalCvList.get(i).restore();
        // The button is drawn only while editing is on; invalidate schedules onDraw to show the
        // rebuilt layer.
        if (isLocal) {
            setLocalBJ(i);
        }
        invalidate();
    }
    /**
     * Does the same drawing as setLocalCanvas on the photo-resolution canvas, dividing every view
     * coordinate by width1, the view-to-photo ratio; it always uses the brightness copy and draws
     * no button.
     */
    public void setLocalCanvass(int i,float width1) {
        //按原图比例绘制本地贴图
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setDither(true);//防抖动
        p.setColor(getResources().getColor(R.color.white));

        scaleLocalCvLists.get(i).save();
        scaleLocalCvLists.get(i).translate((localHDX.get(i))/width1,(localHDY.get(i))/width1);
        scaleLocalCvLists.get(i).drawBitmap(localBitmap,null,new RectF(localRect.get(i).left/width1,localRect.get(i).top/width1,localRect.get(i).right/width1,localRect.get(i).bottom/width1),p);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        scaleLocalCvLists.get(i).drawBitmap(localScaleBtList.get(i),null,new RectF(-localHDX.get(i)/width1,-localHDY.get(i)/width1, (width-localHDX.get(i))/width1, (height-localHDY.get(i))/width1),p);

        scaleLocalCvLists.get(i).restore();

    }

}
