/*
 * Lets the user cut an image region out with one or more point-by-point polygons and shows the
 * result over a chosen background. setHeightS supplies the source bitmap and size. A touch-dragged
 * crosshair picks points, which setInfo, setConnection and setCloseConnection collect into
 * parallel per-path lists. setScaleBitmap rebuilds the work bitmaps from the source, the current
 * path and the crosshair. setFuse chains the paths as masks into one layer per path. onDraw stacks
 * the background, optional path outlines, either the edit image or the last fused layer, a 5x
 * magnifier while touching, and the crosshair.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.ColourBgEntity;

import java.util.ArrayList;

public class MattingView extends View {

    public Paint mPaint;
    public Paint myPaint;
    public Paint xPaint;
    public Paint xPaintH;
    public Paint paintBg;
    public Paint bgPaint;
    /**
     * Edit image: the source bitmap with the current path's points and segments, rebuilt by every
     * setScaleBitmap call.
     */
    public Bitmap scaleBitmap;
    /**
     * Overlay holding only the crosshair, drawn last in onDraw so it sits above everything.
     */
    public Bitmap scaleBitmapMouse;
    public Bitmap bitmap;
    public Bitmap eraserBitmap;
    public Bitmap bgBitmap;
    public Canvas scaleCanvas;
    public Canvas scaleCanvasMouse;
    public Canvas eraserCanvas;
    public Context mContext;
    /**
     * Size used for every work bitmap and as the crosshair's clamp bound; setHeightS must set it
     * before any redraw, since Bitmap.createBitmap rejects a zero size.
     */
    public int width;
    public int height;
    public boolean isSelect;
    public int position = -1;
    public int colourGB = R.color.gray_text;
    public int colourPath = R.color.blue;
    // 是否都已融合
    public int isFuse = 0;
    // 是否显示放大区域
    public boolean isClick = false;
    // 记录手指接触屏幕坐标
    public float actionX, actionY;
    // 记录圆圈坐标
    public float translationX = 100;
    /**
     * Crosshair position in this view's pixel space, which is also the bitmap's space because the
     * images are drawn at 0,0.
     */
    public float translationY = 100;
    // 坐标集 X Y
    public ArrayList<ArrayList<Float>> connectionLX = new ArrayList<>();
    public ArrayList<ArrayList<Float>> connectionLY = new ArrayList<>();
    // 是否求交集
    public ArrayList<Boolean> isInput = new ArrayList<>();
    /**
     * Index of the path being edited; it stays -1 until setInfo runs, and setConnection and
     * setCloseConnection need it to be a valid index.
     */
    public int pathPosition = -1;
    public ArrayList<Path> pathList = new ArrayList<>();
    /**
     * One layer per path, recreated to match isInput's size in setInfo and setColsePath; setFuse
     * fills layer i from layer i-1.
     */
    public ArrayList<Canvas> scaleCanvasList = new ArrayList<>();
    public ArrayList<Bitmap> scaleBitmapList = new ArrayList<>();

    public RectF rectF;

    public LinearGradient mLinearGradient;
    // 0 透明背景 1其他，包含渐变，取色
    public int bgType = 0;

    public MattingView(Context context) {
        this(context, null);
    }

    public MattingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MattingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paintBg = new Paint();
        paintBg.setAntiAlias(true);
        paintBg.setDither(true);
        paintBg.setColor(this.getResources().getColor(R.color.white));
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);
        bgPaint.setColor(this.getResources().getColor(R.color.white_transparent));

        mContext = context;
        // 抠图使用
        myPaint = new Paint();
        myPaint.setAntiAlias(true);
        myPaint.setDither(true);
        myPaint.setColor(AppApplication.getInstance().getResources().getColor(colourGB));
        mPaint = new Paint();
        mPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.blue));
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStrokeWidth(4);
        // 路径
        xPaint = new Paint();
        xPaint.setColor(AppApplication.getInstance().getResources().getColor(colourPath));
        xPaint.setAntiAlias(true);
        xPaint.setDither(true);
        xPaint.setStyle(Paint.Style.STROKE);
        xPaint.setStrokeWidth(2);
        // 路径
        xPaintH = new Paint();
        xPaintH.setColor(AppApplication.getInstance().getResources().getColor(R.color.black));
        xPaintH.setAntiAlias(true);
        xPaintH.setDither(true);
        xPaintH.setStyle(Paint.Style.STROKE);
        rectF = new RectF(0,0,30,30);

        setMinimumWidth(CommonUtils.dip2px(20));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bgType != 0) {
            canvas.save();
            canvas.drawRect(0, 0, getWidth(), getHeight(), bgPaint);
            if (bgBitmap != null) {
                // Tile count rounds up by one so the tiles cover the whole view; with width 1080
                // and a 500px tile, 3 columns span 1500px and the last is clipped.
                int xNum = getWidth() / bgBitmap.getWidth() + 1;
                int yNum = getHeight() / bgBitmap.getHeight() + 1;
                for (int i = 0; i < xNum; i++) {
                    for (int j = 0; j < yNum; j++) {
                        canvas.drawBitmap(bgBitmap, bgBitmap.getWidth() * i, bgBitmap.getHeight() * j, bgPaint);
                    }
                }
            }
            canvas.restore();
        }

        // 画笔边框
        if (strokeWidth > 0) {
            for (Path path : pathList) {
                // close() changes the stored path in place, joining its last point back to its
                // first for the outline.
                path.close();
                canvas.save();
                canvas.drawPath(path, xPaintH);
                canvas.restore();
            }
        }

        // 2. 画 目标图（原图）
        if (isFuse > 0) {
            // Uses the last layer, because setFuse feeds each layer into the next, so only the
            // last holds every mask.
            if (scaleBitmapList.size() > 0 && scaleBitmapList.get(scaleBitmapList.size() - 1) != null) {
                canvas.save();
                canvas.drawBitmap(scaleBitmapList.get(scaleBitmapList.size() - 1), 0, 0, myPaint);
                canvas.restore();
            }
        }else{
            if (scaleBitmap != null ) {
                canvas.save();
                canvas.drawBitmap(scaleBitmap, 0, 0, myPaint);
                canvas.restore();
            }
        }

        if (scaleBitmap != null && isClick){
            canvas.save();
            float radio = 5;
            int l = 120;
            // A 240px square around the crosshair is clipped and the image is scaled 5x about the
            // crosshair, so the 48px source square centred on it fills the clip.
            canvas.clipRect(new RectF(translationX - l,translationY - l,translationX + l,translationY + l));
            canvas.scale(radio,radio,translationX,translationY);
            canvas.drawBitmap(scaleBitmap, 0, 0, myPaint);
            canvas.restore();

        }
        // 1.绘制透明圆
        if (scaleBitmapMouse != null) {
            canvas.save();
            canvas.drawBitmap(scaleBitmapMouse, 0, 0, myPaint);
            canvas.restore();
        }
    }

    // 记录x y 对撞点，主动更新一次画布
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are kept so that moves shift the crosshair by the
                // finger's delta instead of jumping to the touch point.
                actionX = event.getRawX();
                actionY = event.getRawY();
                isClick = true;
                break;

            case MotionEvent.ACTION_MOVE:
                translationX += event.getRawX() - actionX;
                translationY += event.getRawY() - actionY;
                actionX = event.getRawX();
                actionY = event.getRawY();
                // Clamped to [0,width] by [0,height] so points always fall inside the work
                // bitmaps.
                if (translationX < 0) {
                    translationX = 0;
                }
                if (translationX > width) {
                    translationX = width;
                }
                if (translationY < 0) {
                    translationY = 0;
                }
                if (translationY > height) {
                    translationY = height;
                }
                // Every move reallocates and redraws all work bitmaps so the crosshair and
                // magnifier follow the finger.
                setScaleBitmap();
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isClick = false;
                setScaleBitmap();
                break;
        }

        // Consuming every event, including DOWN, keeps the whole gesture coming to this view.
        return true;
    }

    // 设置背景
    public void setBgColour(ColourBgEntity entity) {

        // colour holds a resource id, with -1 meaning none; the white_transparent id turns the
        // background layer off.
        if (entity.colour != -1) {
            if (entity.colour == R.color.white_transparent) {
                bgType = 0;
            } else {
                bgType = 1;
                bgPaint.setColor(this.getResources().getColor(entity.colour));
            }
            // 清空渐变
            bgPaint.setShader(null);
            bgBitmap = null;
            invalidate();
        } else {
            //渐变色的答案是否存在
            if (entity.startColor != -1 && entity.endColor != -1) {
                bgType = 1;
                if (mLinearGradient != null) {
                    mLinearGradient = null;
                }
                // The gradient spans the diagonal of the measured size at call time, so calling
                // this before layout gives a zero-sized gradient.
                mLinearGradient = new LinearGradient(0, 0, getMeasuredWidth(), getMeasuredHeight(),
                        new int[]{entity.startColor, entity.endColor}, null, Shader.TileMode.MIRROR);
                bgPaint.setAlpha(255);
                bgPaint.setShader(mLinearGradient);
                bgBitmap = null;
                invalidate();
            } else {
                // Image backgrounds first fill white through bgPaint and are then tiled in onDraw
                // once Glide delivers the bitmap.
                bgType = 1;
                bgPaint.setColor(this.getResources().getColor(R.color.white));
                RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(this)
                        .asBitmap();
                bitmapRequestBuilder.load(entity.imgPath);
                bitmapRequestBuilder.apply(new RequestOptions()
                        .placeholder(R.color.white)
                        .error(R.color.white))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                bgBitmap = resource;
                                invalidate();
                            }
                        });
            }
        }
    }


    // 绘制图片底图
    public void setCanvas() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(this.getResources().getColor(R.color.white));
        // 1. 填充像素（画笔）
        scaleCanvas.save();
        // Requires bitmap and the canvases from setScaleBitmap; the source is copied at 0,0
        // unscaled, so it must match width and height.
        scaleCanvas.drawBitmap(bitmap, 0, 0, paint);
        scaleCanvas.restore();

        // 绘制全部路径
        if (isFuse == 0) {
            // Only the path being edited is drawn as points and joining segments; other paths show
            // up only through fusion or outlines.
            if (pathPosition >= 0) {
                for (int i = 0; i < connectionLX.get(pathPosition).size(); i++) {

                    scaleCanvas.save();
                    scaleCanvas.drawPoint(connectionLX.get(pathPosition).get(i), connectionLY.get(pathPosition).get(i), mPaint);
                    scaleCanvas.restore();

                    // 3. 绘制 点击连线
                    if (i < connectionLX.get(pathPosition).size() - 1) {
                        scaleCanvas.save();
                        scaleCanvas.drawLine(connectionLX.get(pathPosition).get(i), connectionLY.get(pathPosition).get(i), connectionLX.get(pathPosition).get(i + 1), connectionLY.get(pathPosition).get(i + 1), xPaint);
                        scaleCanvas.restore();
                    }
                }
            }
        }

        // 2. 绘制 显示鼠标
            Paint xmidPaintH = new Paint();
            xmidPaintH.setAntiAlias(true);
            xmidPaintH.setDither(true);
            xmidPaintH.setStyle(Style.STROKE);
            xmidPaintH.setColor(this.getResources().getColor(colourGB));
            xmidPaintH.setStrokeWidth(2);

            scaleCanvasMouse.save();
            // The crosshair is a 30px cross plus a circle of radius 40, drawn around the
            // translated origin at the crosshair position.
            scaleCanvasMouse.translate(translationX, translationY);
            scaleCanvasMouse.drawLine(-15, 0, 15, 0, xmidPaintH);
            scaleCanvasMouse.drawLine(0, -15, 0, 15, xmidPaintH);
            float axisRadius = 40;
            scaleCanvasMouse.drawArc(new RectF(-axisRadius, -axisRadius, axisRadius, axisRadius), 0, 360,false, xmidPaintH);
            scaleCanvasMouse.restore();


    }

    //     关闭连线
    public void setCloseConnection() {
        if (connectionLX.get(pathPosition).size() > 0) {
            Path path = new Path();
            // Drops the most recently added point, then rebuilds the path from the points that
            // remain.
            connectionLX.get(pathPosition).remove(connectionLX.get(pathPosition).size() - 1);
            connectionLY.get(pathPosition).remove(connectionLY.get(pathPosition).size() - 1);
            for (int i = 0; i < connectionLX.get(pathPosition).size(); i++) {
                if (i == 0) {
                    path.moveTo(connectionLX.get(pathPosition).get(i), connectionLY.get(pathPosition).get(i));
                } else {
                    path.lineTo(connectionLX.get(pathPosition).get(i), connectionLY.get(pathPosition).get(i));
                }
            }
            pathList.set(pathPosition, path);
        }
        setScaleBitmap();
    }

    //   删除路径
    public void setColsePath(int pos) {
        connectionLX.remove(pos);
        connectionLY.remove(pos);
        isInput.remove(pos);
        pathList.remove(pos);
        // Keeps the selection on the same path: with paths 0 to 3 and 2 selected, removing 1
        // selects 1; removing 2 selects the last path, or -1 once none are left.
        if (pos < pathPosition) {
            pathPosition--;
        } else if (pos == pathPosition) {
            pathPosition = pathList.size() - 1;
        }

        // Layers are rebuilt to the new path count before fusing, because setFuse indexes them by
        // path.
        scaleBitmapList.clear();
        scaleCanvasList.clear();
        for (int i = 0; i < isInput.size(); i++) {
            scaleBitmapList.add(Bitmap.createBitmap(width, height, Config.ARGB_8888));
            scaleCanvasList.add(new Canvas(scaleBitmapList.get(scaleBitmapList.size() - 1)));
        }
        if (pathList.size() == 0) {
            isFuse = 0;
            setScaleBitmap();
        } else {
            setFuse();
        }
    }

    // 保存连线
    public void setConnection() {
        // 添加当前坐标至路径
        Path path = new Path();
        // The current crosshair position becomes the path's newest point.
        connectionLX.get(pathPosition).add(translationX);
        connectionLY.get(pathPosition).add(translationY);
        // 根据connectionLX.get(pathPosition)，重新生成路径
        for (int i = 0; i < connectionLX.get(pathPosition).size(); i++) {
            // The path is rebuilt from scratch as an open polyline; filling still treats it as
            // closed.
            if (i == 0) {
                path.moveTo(connectionLX.get(pathPosition).get(i), connectionLY.get(pathPosition).get(i));
            } else {
                path.lineTo(connectionLX.get(pathPosition).get(i), connectionLY.get(pathPosition).get(i));
            }
        }
        pathList.set(pathPosition, path);
        setScaleBitmap();
    }

    // 图片融合
    public void setFuse() {
        // Layer i starts transparent and the path is filled in opaque blue. SRC_IN then keeps the
        // lower image only inside the path, and SRC_OUT only outside it. For example, path 0 set
        // to intersect and path 1 set to exclude leaves the source inside path 0 minus path 1.
        for (int i = 0; i < isInput.size(); i++) {
            // 1. 求交集,画笔
            scaleBitmapList.get(i).eraseColor(Color.TRANSPARENT);
            scaleCanvasList.get(i).save();
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(this.getResources().getColor(R.color.blue));
            // 求交集
            if (connectionLX.get(i).size() > 2) {
                if (isInput.get(i)) {
                    scaleCanvasList.get(i).drawPath(pathList.get(i), paint);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                } else {
                    // 求非
                    scaleCanvasList.get(i).drawPath(pathList.get(i), paint);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                }
            }
            // 2. 叠加 下层图
            if (i == 0) {
                // Layer 0 masks the source itself; every later layer masks the previous layer.
                scaleCanvasList.get(i).drawBitmap(bitmap, 0, 0, paint);
            } else {
                scaleCanvasList.get(i).drawBitmap(scaleBitmapList.get(i - 1), 0, 0, paint);
            }
            scaleCanvasList.get(i).restore();

        }
        invalidate();
    }

    public void setFuseImg(int type) {
        isFuse = type;
        if (isFuse == 0) {
            setScaleBitmap();
        } else {
            setFuse();
        }
    }

    public void setGBColor(int colour) {
        colourGB = colour;
        // Takes a resource id, not a colour value; the crosshair picks up the new colour on the
        // setScaleBitmap that follows.
        myPaint.setColor(AppApplication.getInstance().getResources().getColor(colourGB));
        setScaleBitmap();
    }

    // 从外部传进来图形，必须是同宽高
    public void setHeightS(Bitmap bitmap, int width, int height) {
        this.width = width;
        this.height = height;
        // The bitmap must already be width by height in pixels, because it is drawn unscaled into
        // bitmaps of that size.
        this.bitmap = bitmap;
        setScaleBitmap();
    }

    // 添加或继续 绘制路径
    public void setInfo(boolean isNew, int position) {

        if (isNew) {
            ArrayList<Float> connectionLXF = new ArrayList<>();
            ArrayList<Float> connectionLYF = new ArrayList<>();
            connectionLX.add(connectionLXF);
            connectionLY.add(connectionLYF);
            // 默认求交集
            isInput.add(true);
            // 路径
            pathList.add( new Path());
            // A new path becomes the current one at the end of every parallel list, in intersect
            // mode with no points yet.
            pathPosition = isInput.size() - 1;
        } else {
            pathPosition = position;
        }

        scaleBitmapList.clear();
        scaleCanvasList.clear();
        for (int i = 0; i < isInput.size(); i++) {
            scaleBitmapList.add(Bitmap.createBitmap(width, height, Config.ARGB_8888));
            scaleCanvasList.add(new Canvas(scaleBitmapList.get(scaleBitmapList.size() - 1)));
        }
        invalidate();
    }

    // 是否求交集
    public void setIntersect(boolean isIntersect) {
        // Only records the mode and redraws; fused layers reflect it the next time setFuse runs.
        isInput.set(pathPosition, isIntersect);
        invalidate();
    }

    // 是否显示放大区域
    public void setIsClick(boolean isClick) {
        this.isClick = isClick;
        setScaleBitmap();
    }

    public void setPathColor(int colour) {
        colourPath = colour;
        xPaint.setColor(AppApplication.getInstance().getResources().getColor(colourPath));
        mPaint.setColor(AppApplication.getInstance().getResources().getColor(colourPath));
        setScaleBitmap();
    }

    // 刷新画板
    public void setScaleBitmap() {
        // 1. 实例化位图
        eraserBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        eraserCanvas = new Canvas(eraserBitmap);
        // 底图
        scaleBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        scaleCanvas = new Canvas(scaleBitmap);
        // 鼠标
        scaleBitmapMouse = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        scaleCanvasMouse = new Canvas(scaleBitmapMouse);
        // 2. 底图
        setCanvas();
        invalidate();
    }

    /**
     * 0 turns off the outline pass in onDraw; any positive value also becomes xPaintH's stroke
     * width.
     */
    public int strokeWidth = 0;

    public void setStrokeColor(int colour) {
        xPaintH.setColor(AppApplication.getInstance().getResources().getColor(colour));
        invalidate();
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        xPaintH.setStrokeWidth(width);
        invalidate();
    }

    public void setTranslation(float x, float y) {
            // Nudges the crosshair by a delta and applies the same clamping as a touch drag.
            translationX += x;
            translationY += y;

            if (translationX < 0) {
                translationX = 0;
            }
            if (translationX > width) {
                translationX = width;
            }
            if (translationY < 0) {
                translationY = 0;
            }
            if (translationY > height) {
                translationY = height;
            }
            setScaleBitmap();
    }
}
