/*
 * Draws a collage in which each region is a polygon built from an ArcEntity and shows its own
 * image cropped to that shape, and lets the user select, pan, pinch-zoom and long-press-drag those
 * images. setHeightS shares the region, image and colour-matrix lists with the caller and sizes
 * the per-region state, and it must run before the first rebuild. Each rebuild (setScaleBitmap →
 * setStyle → setCanvas) runs the vertex pipeline setExhibitionXY → setWithinXY → setWithinsXY →
 * setStartAndWH. It then renders every region into its own full-size off-screen bitmap. onDraw
 * paints the background, a shadowed white fill of every path, and then those bitmaps. Touch
 * handling changes the pan, scale and selection lists and triggers a rebuild, and a long-press
 * drop over another region is reported through LongPressReplace.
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
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lormevio.commont.utils.BeautyUtil;
import com.lormevio.commont.utils.BitmapUtils;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.ArcEntity;
import com.lormevio.jigsawshow.entity.ColourBgEntity;

import java.util.ArrayList;

/**
 * 拼图展示控件：按多边形区域裁剪显示图片，支持选中、拖动、缩放和长按交换
 */
public class ArcView extends View {

    /**
     * 上下文对象
     */
    private Context mContext;
    /**
     * 显示的图片
     */
    private Bitmap bitmap;
    /**
     * 显示的背景
     */
    private Bitmap bgBitmap;
    /**
     * 显示的背景类型
     * 0:平铺
     * 其他:缩放铺满
     */
    private String bgType = "0";
    /**
     * 背景画笔
     */
    private Paint paintBg = new Paint();
    /**
     * 渐变色
     */
    private LinearGradient mLinearGradient;
    /**
     * 每张图片的宽（单位：像素）
     */
    private int width = 720;
    /**
     * 每张图的高（单位：像素）
     */
    private int height = 720;
    /**
     * 控件里面放的图片对象的集合
     */
    public ArrayList<Bitmap> btList = new ArrayList<>();
    /**
     * 矩阵集合
     */
    private ArrayList<ColorMatrix> matrixList = new ArrayList<>();
    /**
     * 区域数据集合
     */
    private ArrayList<ArcEntity> arcList = new ArrayList<>();

    /**
     * 画笔对象
     */
    private Paint myPaint;
    /**
     * 画笔对象
     */
    private Paint paintTY;
    /**
     * 画笔对象
     */
    private Paint pictureFramePaint;
    /**
     * 画笔对象
     */
    private Paint longPressPaint;
    /**
     * 区域
     */
    private Region region = new Region();
    /**
     * 裁剪区域
     */
    private RectF rectF = new RectF();
    /**
     * 裁剪区域2
     */
    private RectF rect = new RectF();
    /**
     * 路径集合
     */
    private ArrayList<Path> pathList = new ArrayList<>();
    /**
     * 展示展示框bitmap
     */
    private ArrayList<Bitmap> scaleBitmapList = new ArrayList<>();
    /**
     * 画布集合
     */
    public ArrayList<Canvas> scaleCanvasList = new ArrayList<>();
    /**
     * 展示阴影bitmap
     */
    private ArrayList<Bitmap> scaleProjectionBitmapList = new ArrayList<>();
    /**
     * 画布集合
     */
    public ArrayList<Canvas> scaleProjectionCanvasList = new ArrayList<>();
    /**
     * 当前活动图片
     */
    public int position = -1;
    /**
     * 按下的屏幕点
     */
    // 按下时屏幕的x坐标
    public int btX;
    /**
     * 按下时屏幕的y坐标
     */
    // 按下时屏幕的y坐标
    public int btY;
    /**
     * 手指动作（0--无动作，1----单手指移动xy轴动作，2---双手指缩放动作，3---长按拖动动作）
     */
    private int type = 0;
    /**
     * 图片位移x轴
     */
    public ArrayList<Integer> translationXList = new ArrayList<>();
    /**
     * 图片最大位移的x轴
     */
    private ArrayList<Integer> translationXSureList = new ArrayList<>();
    /**
     * 图片位移y轴
     */
    public ArrayList<Integer> translationYList = new ArrayList<>();
    /**
     * 图片最大位移的y轴
     */
    private ArrayList<Integer> translationYSureList = new ArrayList<>();
    /**
     * 图片缩放比例
     */
    public ArrayList<Float> scaleList = new ArrayList<>();
    // 上一个动作的x坐标
    public float actionX;
    // 上一个动作的y坐标
    public float actionY;
    /**
     * 两指之间的距离
     */
    public float spacing;
    /**
     * 是否处于移动模式
     */
    private boolean isMove;
    /**
     * 是否是长按移动模式
     */
    private boolean isLongPressMove;
    /**
     * 长按判定的按下点x
     */
    private float longPressX;
    /**
     * 长按判定的按下点y
     */
    private float longPressY;
    /**
     * 控件是否能够操作
     */
    private boolean isTouch = true;
    /**
     * 是否全展示
     */
    private boolean isAll = false;
    /**
     * Index of the region under the finger at ACTION_DOWN, recorded only while nothing is
     * selected; it is the source of a long-press drag and is set back to -1 at the end of every
     * ACTION_UP or ACTION_CANCEL.
     */
    private int positions = -1;
    /**
     * 事件监听接口
     */
    private LongPressReplace mLongPressReplace;


    /**
     * Delegates to the two-argument constructor with no attributes, so all paint setup happens in
     * the three-argument constructor.
     */
    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every Paint is configured here once; the only later changes are the background paint's
     * colour and shader, and the frame paint's stroke width in setCanvas.
     */
    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paintBg.setAntiAlias(true);
        paintBg.setDither(true);
        // The background paint starts white, so the view shows a white sheet until a colour,
        // gradient or image background is set.
        paintBg.setColor(getResources().getColor(R.color.white));

        mContext = context;
        myPaint = new Paint();
        myPaint.setAntiAlias(true);
        myPaint.setDither(true);
        // myPaint draws the finished region layers in onDraw; its colour has no effect on
        // drawBitmap apart from alpha, which stays opaque.
        myPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.blue));
        paintTY = new Paint();
        paintTY.setAntiAlias(true);
        paintTY.setDither(true);
        paintTY.setColor(getResources().getColor(R.color.white));
        pictureFramePaint = new Paint();
        pictureFramePaint.setAntiAlias(true);
        pictureFramePaint.setStyle(Paint.Style.STROKE);
        pictureFramePaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.blue));
        // This 6 px stroke outlines the selected region; setCanvas drops it to 2 when isAll is on,
        // and the selection frame drawn afterwards uses whatever width the paint holds at that
        // point.
        pictureFramePaint.setStrokeWidth(6);

        longPressPaint = new Paint();
        longPressPaint.setAntiAlias(true);
        longPressPaint.setDither(true);
        // 128 out of 255 draws the dragged ghost of a region at roughly half opacity, so the
        // regions under it stay visible while dragging.
        longPressPaint.setAlpha(128);

        // 20 dp is converted to pixels so the minimum width is the same physical size at every
        // screen density.
        this.setMinimumWidth(CommonUtils.dip2px(20));

    }

    /**
     * 重画数据
     */
    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {

        // The save/restore pair keeps the translate and scale of the fitted background from moving
        // the region shadows and layers drawn after it.
        canvas.save();
        // The whole view is filled first with the solid colour or gradient shader held by paintBg;
        // this fill also shows through any transparent parts of a background image.
        canvas.drawRect(0, 0, getWidth(), getHeight(), paintBg);

        if (bgBitmap != null) {
            // A bgType of "0" tiles the image at its native size from the top-left corner; any
            // other value scales one copy to cover the view.
            if (bgType.equals("0")) {
                // Column count is width / tileWidth + 1 in integer math, which covers the
                // remainder. Example: a 1000 px view with a 300 px tile gives 4 columns, drawn at
                // x = 0, 300, 600 and 900.
                for (int i = 0; i < (getWidth() / bgBitmap.getWidth() + 1); i++) {
                    for (int j = 0; j < (getHeight() / bgBitmap.getHeight() + 1); j++) {
                        canvas.drawBitmap(bgBitmap, i * bgBitmap.getWidth(), j * bgBitmap.getHeight(), paintBg);
                    }
                }
            } else {
                float scale = 1;
                int left = 0;
                int top = 0;
                // Cross-multiplication compares the two aspect ratios without dividing. Example:
                // view 1080x720, image 500x500 gives 540000 > 360000, so scale = 2.16, the image
                // becomes 1080x1080, and top = (720 - 1080) / 2 = -180 crops it equally above and
                // below.
                if (getWidth() * bgBitmap.getHeight() > getHeight() * bgBitmap.getWidth()) {
                    scale = getWidth() / (float) bgBitmap.getWidth();
                    top = (int) ((getHeight() - bgBitmap.getHeight() * scale) / 2);
                } else {
                    scale = getHeight() / (float) bgBitmap.getHeight();
                    left = (int) ((getWidth() - bgBitmap.getWidth() * scale) / 2);
                }

                // Translating before scaling keeps left and top in view pixels, while the bitmap
                // itself is drawn at 0,0 in the scaled space.
                canvas.translate(left, top);
                canvas.scale(scale, scale);
                canvas.drawBitmap(bgBitmap, 0, 0, paintBg);
            }
        }
        canvas.restore();

        // Each path is filled white with a blur shadow whose radius is that region's projection
        // value; a radius of 0 removes the shadow layer. The layers drawn next cover the fill, so
        // mainly the shadow halo stays visible.
        for (int i = 0; i < pathList.size(); i++) {
            // setShadowLayer is called for every path because each region can have its own
            // projection radius and the same paint is reused.
            paintTY.setShadowLayer(arcList.get(i).projection, 0, 0, AppApplication.getInstance().getResources().getColor(R.color.black_text));
            canvas.save();
            canvas.drawPath(pathList.get(i), paintTY);
            canvas.restore();
        }

        // Layers are drawn in list order at 0,0 because each one is as large as the whole collage,
        // and its region is already at its final position inside it. Later regions cover earlier
        // ones where they overlap.
        for (int i = 0; i < scaleBitmapList.size(); i++) {
            canvas.save();
            canvas.drawBitmap(scaleBitmapList.get(i), 0, 0, myPaint);
            canvas.restore();
        }
        // The drag ghost is drawn last so it floats above every layer; its canvas translation is
        // left in place because nothing else is drawn after it.
        drawLongPress(canvas);
    }

    /**
     * 设置背景
     */
    public void setBgBitmap(String url, String type) {
        // bgType controls only how onDraw lays out bgBitmap; the colour reset affects the fill
        // painted beneath the image.
        bgType = type;
        paintBg.setColor(getResources().getColor(R.color.white));
        // The image is read synchronously from the given disk path on the calling thread.
        bgBitmap = CommonUtils.getDiskBitmap(url);
        // The region layers are rebuilt together with the background change, and the call ends
        // with an invalidate of its own.
        setScaleBitmap(arcList);
        invalidate();
    }

    /**
     * 设置背景
     */
    public void setBgColour(ColourBgEntity colourBgEntity) {
        // The three cases are tried in order: a colour resource id, then a two-colour gradient,
        // then an image path loaded by Glide; -1 marks a field as absent.
        if (colourBgEntity.colour != -1) {
            // colour is passed to getColor as a resource id, while startColor and endColor below
            // are used directly as colour values.
            paintBg.setColor(getResources().getColor(colourBgEntity.colour));
            paintBg.setShader(null);
            bgBitmap = null;
            setScaleBitmap(arcList);
            invalidate();
        } else if (colourBgEntity.startColor != -1 && colourBgEntity.endColor != -1) {
            if (mLinearGradient != null) {
                mLinearGradient = null;
            }
            // Clearing bgBitmap makes the gradient fill the visible background, because onDraw
            // draws any bitmap over the fill.
            bgBitmap = null;
            // The gradient runs diagonally from the top-left corner to the size measured at the
            // time of this call, and MIRROR reflects it beyond that point. It is not rebuilt if
            // the view size changes later.
            mLinearGradient = new LinearGradient(0, 0, getMeasuredWidth(), getMeasuredHeight(), new int[]{colourBgEntity.startColor, colourBgEntity.endColor}, null, Shader.TileMode.MIRROR);
            paintBg.setShader(mLinearGradient);
            invalidate();
        } else {
            // In this branch the shader is left as it was, so only the base colour is reset before
            // the image arrives.
            paintBg.setColor(getResources().getColor(R.color.white));
            // The load is asynchronous. The placeholder and error options are white drawables, but
            // only onResourceReady is overridden, so bgBitmap and the layers change only when an
            // image actually arrives.
            final RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
            requestBuilder.load(colourBgEntity.imgPath);
            requestBuilder
                    .apply(new RequestOptions().placeholder(R.color.white).error(R.color.white)).
                    into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Glide delivers the resource on the main thread, so the rebuild and
                            // invalidate here run where the view can be touched.
                            bgBitmap = resource;
                            setScaleBitmap(arcList);
                            invalidate();
                        }
                    });
        }

    }

    /*************************************************************************************************
     *
     * （展示部分）
     *
     **************************************************************************************************/
    /*************************************************************************************************
     *
     * 重建每个区域的图层
     *
     **************************************************************************************************/
    public void setScaleBitmap(ArrayList<ArcEntity> arcList) {
        // Layers are thrown away and recreated on every rebuild, and rebuilds run on every pan or
        // pinch move. Each ARGB_8888 bitmap costs width × height × 4 bytes, for example 720 × 720
        // × 4 = 2,073,600 bytes, and each region gets two of them.
        scaleBitmapList.clear();
        scaleCanvasList.clear();
        scaleProjectionBitmapList.clear();
        scaleProjectionCanvasList.clear();
        // One layer and one canvas per region, at the same index as arcList, btList and pathList;
        // setStyle and setCanvas rely on these indexes matching.
        for (int i = 0; i < arcList.size(); i++) {
            scaleBitmapList.add(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
            scaleCanvasList.add(new Canvas(scaleBitmapList.get(i)));
            scaleProjectionBitmapList.add(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
            scaleProjectionCanvasList.add(new Canvas(scaleProjectionBitmapList.get(i)));
        }
        // setStyle fills pathList with set(), so pathList must already hold one entry per region,
        // which only setHeightS provides.
        setStyle(arcList);
        invalidate();
    }

    /**
     * 替换当前选中区域的图片
     */
    public void setBitmap(Bitmap bitmap) {
        // The position check keeps a replacement with no selection, or with a selection beyond the
        // current region count, from touching any list. The layers are still rebuilt and the view
        // invalidated in every case.
        if (bitmap != null && position != -1 && position < arcList.size()) {
            // The selected region's stored colour matrix is applied first, then its flip flags and
            // rotation, so the new image matches the look of the one it replaces.
            this.bitmap = BeautyUtil.bitmapFilter(bitmap, matrixList.get(position));
            this.bitmap = BitmapUtils.convert(this.bitmap, arcList.get(position).typeX, arcList.get(position).typeY, arcList.get(position).rotate);
            // btList is the same list object the caller passed to setHeightS, so the replacement
            // is visible in that caller's list too.
            btList.set(position, this.bitmap);
        }
        setScaleBitmap(arcList);
        invalidate();
    }

    /**
     * A non-null matrix replaces the selected region's stored matrix; with null, the stored one is
     * reapplied unchanged.
     */
    public void setFilter(ColorMatrix matrix1, ArrayList<Bitmap> scaleMatrixList) {
        if (matrix1 != null && position != -1 && position < arcList.size()) {
            matrixList.set(position, matrix1);
        }
        if (position != -1 && position < arcList.size()) {
            // Each call starts from the image in scaleMatrixList rather than from the filtered one
            // in btList, so a single stored matrix is applied to that input once.
            bitmap = BeautyUtil.bitmapFilter(scaleMatrixList.get(position), matrixList.get(position));
            bitmap = BitmapUtils.convert(bitmap, arcList.get(position).typeX, arcList.get(position).typeY, arcList.get(position).rotate);
            btList.set(position, bitmap);
        }
        setScaleBitmap(arcList);
        invalidate();
    }

    /**
     * isSelect true applies the flip or rotation to every region; false applies it only to the
     * selected one, and nothing happens without a valid selection.
     */
    public void setRotate(boolean isSelect, int rotate, int horizontal, int vertical, ArrayList<Bitmap> scaleMatrixList) {
        if (isSelect) {
            for (int i = 0; i < arcList.size(); i++) {
                // A value of 1 toggles typeX between 0 and 1; any other current typeX value is
                // turned into 0.
                if (horizontal == 1) {
                    if (arcList.get(i).typeX == 0) {
                        arcList.get(i).typeX = 1;
                    } else {
                        arcList.get(i).typeX = 0;
                    }
                }
                if (vertical == 1) {
                    if (arcList.get(i).typeY == 0) {
                        arcList.get(i).typeY = 1;
                    } else {
                        arcList.get(i).typeY = 0;
                    }
                }
                // Any non-zero rotate adds a quarter turn and wraps at a full turn, for example
                // 270 → 0.
                if (rotate != 0) {
                    arcList.get(i).rotate = (arcList.get(i).rotate + 90) % 360;
                }
                // The image is rebuilt from scaleMatrixList with the stored matrix, then flipped
                // and rotated, so repeated calls do not pile up transforms on an already converted
                // image.
                bitmap = BeautyUtil.bitmapFilter(scaleMatrixList.get(i), matrixList.get(i));
                bitmap = BitmapUtils.convert(bitmap, arcList.get(i).typeX, arcList.get(i).typeY, arcList.get(i).rotate);
                btList.set(i, bitmap);
            }
        } else {
            if (position != -1 && position < arcList.size()) {
                if (horizontal == 1) {
                    if (arcList.get(position).typeX == 0) {
                        arcList.get(position).typeX = 1;
                    } else {
                        arcList.get(position).typeX = 0;
                    }
                }
                if (vertical == 1) {
                    if (arcList.get(position).typeY == 0) {
                        arcList.get(position).typeY = 1;
                    } else {
                        arcList.get(position).typeY = 0;
                    }
                }
                if (rotate != 0) {
                    arcList.get(position).rotate = (arcList.get(position).rotate + 90) % 360;
                }
                bitmap = BeautyUtil.bitmapFilter(scaleMatrixList.get(position), matrixList.get(position));
                bitmap = BitmapUtils.convert(bitmap, arcList.get(position).typeX, arcList.get(position).typeY, arcList.get(position).rotate);
                btList.set(position, bitmap);
            }
        }
        // No invalidate is needed here because setScaleBitmap ends with one.
        setScaleBitmap(arcList);
    }

    /******************************************************************************************************************************************************************
     *
     * 设置每个区域的整体样式
     *
     ******************************************************************************************************************************************************************/
    /**
     * setStyle（设置每个区域的整体样式）
     */
    public void setStyle(ArrayList<ArcEntity> arcList) {
        // Order matters: the margin pass writes afterExhibition lists from afterXList, the two
        // padding passes then move those points in place, and the bounding box must be taken from
        // the final points.
        setExhibitionXY();
        setWithinXY();
        setWithinsXY();
        setStartAndWH();
        // count indexes btList, pathList and the layer canvases in the same order as arcList.
        int count = 0;
        for (ArcEntity arcEntity : arcList) {
            Bitmap bt = btList.get(count);
            float scale;
            // Cross-multiplying compares the region box's aspect ratio with the image's, and the
            // chosen axis is the one whose ratio lets the image cover the whole box.
            if (arcEntity.width * bt.getHeight() > arcEntity.height * bt.getWidth()) {
                scale = (float) (arcEntity.width / bt.getWidth());
            } else {
                scale = (float) (arcEntity.height / bt.getHeight());
            }
            // rect is the region's bounding box; setCanvas uses its centre as the pivot for
            // zooming.
            rect.set((float) arcEntity.startX, (float) arcEntity.startY, (float) arcEntity.startX + (float) arcEntity.width, (float) arcEntity.startY + (float) arcEntity.height);

            // left and top centre the unscaled image on the box. Example: startX 100, box width
            // 300, image width 500 gives left = (300 - 500) / 2 + 100 = 0.
            int left = (int) ((arcEntity.width - bt.getWidth()) / 2.0 + arcEntity.startX);
            int top = (int) ((arcEntity.height - bt.getHeight()) / 2.0 + arcEntity.startY);

            // The path is rebuilt from scratch every time, because the vertices can change with
            // margin, padding and fillet.
            Path path = new Path();
            PointF pointF = new PointF();
            // With a positive fillet, each vertex becomes a quadratic curve. A line runs to a
            // point on the incoming edge near the vertex, then a curve with the vertex as control
            // point runs to a point on the outgoing edge.
            for (int j = 0; j < arcEntity.afterExhibitionXList.size(); j++) {
                if (arcEntity.fillet > 0) {
                    if (j == 0) {
                        PointF point2 = new PointF(arcEntity.afterExhibitionXList.get(arcEntity.afterExhibitionXList.size() - 1), arcEntity.afterExhibitionYList.get(arcEntity.afterExhibitionXList.size() - 1));
                        PointF point3 = new PointF(arcEntity.afterExhibitionXList.get(j), arcEntity.afterExhibitionYList.get(j));
                        // The corner cut is fillet divided by the edge length, capped at 0.5 so
                        // two corners on one edge meet at most at its midpoint. Example: edge 200,
                        // fillet 20 gives 0.1, so the cut is 20 px. Edge 30 gives 0.67, capped to
                        // 0.5 (15 px). Two identical vertices give a length of 0, an infinite
                        // ratio, and the cap of 0.5.
                        float fillet1 = arcEntity.fillet / distance(point2, point3) > 0.5f ? 0.5f : arcEntity.fillet / distance(point2, point3);
                        // Mode 1 measures the fraction back from point3, the vertex, so the path
                        // starts just before vertex 0 on the edge coming from the last vertex.
                        getPoint(pointF, point2, point3, 1, fillet1);
                        path.moveTo(pointF.x, pointF.y);

                        // The first vertex reads index j + 1 directly, so a filleted region needs
                        // at least two vertices.
                        PointF point4 = new PointF(arcEntity.afterExhibitionXList.get(j), arcEntity.afterExhibitionYList.get(j));
                        PointF point5 = new PointF(arcEntity.afterExhibitionXList.get(j + 1), arcEntity.afterExhibitionYList.get(j + 1));
                        float fillet2 = arcEntity.fillet / distance(point4, point5) > 0.5f ? 0.5f : arcEntity.fillet / distance(point4, point5);
                        // Mode 0 measures the fraction forward from point4, the vertex, so the
                        // curve ends on the outgoing edge.
                        getPoint(pointF, point4, point5, 0, fillet2);
                        path.quadTo(point4.x, point4.y, pointF.x, pointF.y);
                    } else {
                        // For later vertices a lineTo runs along the straight part of the edge up
                        // to the start of the next rounded corner.
                        PointF point2 = new PointF(arcEntity.afterExhibitionXList.get(j - 1), arcEntity.afterExhibitionYList.get(j - 1));
                        PointF point3 = new PointF(arcEntity.afterExhibitionXList.get(j), arcEntity.afterExhibitionYList.get(j));
                        float fillet1 = arcEntity.fillet / distance(point2, point3) > 0.5f ? 0.5f : arcEntity.fillet / distance(point2, point3);
                        getPoint(pointF, point2, point3, 1, fillet1);
                        path.lineTo(pointF.x, pointF.y);

                        PointF point4 = new PointF(arcEntity.afterExhibitionXList.get(j), arcEntity.afterExhibitionYList.get(j));
                        PointF point5;
                        // The last vertex's outgoing edge wraps to vertex 0, which joins its curve
                        // to the point set by the first moveTo.
                        if (j == (arcEntity.afterExhibitionXList.size() - 1)) {
                            point5 = new PointF(arcEntity.afterExhibitionXList.get(0), arcEntity.afterExhibitionYList.get(0));
                        } else {
                            point5 = new PointF(arcEntity.afterExhibitionXList.get(j + 1), arcEntity.afterExhibitionYList.get(j + 1));
                        }
                        float fillet2 = arcEntity.fillet / distance(point4, point5) > 0.5f ? 0.5f : arcEntity.fillet / distance(point4, point5);
                        getPoint(pointF, point4, point5, 0, fillet2);
                        path.quadTo(point4.x, point4.y, pointF.x, pointF.y);
                    }
                } else {
                    // With no fillet the path is the plain polygon through the display points.
                    if (j == 0) {
                        path.moveTo(arcEntity.afterExhibitionXList.get(j), arcEntity.afterExhibitionYList.get(j));
                    } else {
                        path.lineTo(arcEntity.afterExhibitionXList.get(j), arcEntity.afterExhibitionYList.get(j));
                    }
                }
            }
            path.close();
            // The stored path is also used for hit tests in onTouchEvent and setLongPress and for
            // the shadow fill in onDraw.
            pathList.set(count, path);
            setCanvas(rect, pathList.get(count), left, top, btList.get(count), scale, count);
            count++;
        }
    }

    /**
     * Entry point for a new layout: the lists are kept by reference, so the vertex, flip and
     * rotation fields that later calls write are written into the caller's ArcEntity objects.
     */
    public void setHeightS(ArrayList<ColorMatrix> matrixList, ArrayList<ArcEntity> arcList, ArrayList<Bitmap> scaleMatrixList, int width, int height) {
        this.matrixList = matrixList;
        this.width = width;
        this.height = height;
        // Every region needs an image here at the same index, because setStyle and setSlipLimitXY
        // read btList.get(i) for each region.
        btList = scaleMatrixList;
        this.arcList = arcList;
        // Pan and zoom restart at 0 and 1.0 for every region. The pan limits also start at 0, so
        // dragging is clamped to no movement until the first ACTION_UP runs setSlipLimitXY.
        pathList.clear();
        translationXList.clear();
        translationYList.clear();
        scaleList.clear();
        translationXSureList.clear();
        translationYSureList.clear();
        for (int i = 0; i < arcList.size(); i++) {
            pathList.add(new Path());
            translationXList.add(0);
            translationYList.add(0);
            translationXSureList.add(0);
            translationYSureList.add(0);
            scaleList.add(1.0f);
        }
        // The first rebuild also needs each ArcEntity's afterExhibition lists to be at least as
        // long as afterXList, since the margin pass writes them with set().
        setScaleBitmap(arcList);
    }

    /**
     * 在对应区域的画布上绘制裁剪后的图片和选中框
     */
    public void setCanvas(RectF rect, Path path, int left, int top, Bitmap bt, float scale, int num) {
        // A fresh opaque white paint fills the path first; this shape is the mask for the image
        // drawn next.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(getResources().getColor(R.color.white));

        scaleCanvasList.get(num).save();
        scaleCanvasList.get(num).drawPath(path, paint);
        // SRC_IN keeps image pixels only where the canvas already holds the path's pixels, so the
        // image is cropped to the polygon with anti-aliased edges. It must be set after drawPath,
        // or the mask itself would not be drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The total zoom is the user's pinch scale times the cover scale from setStyle, applied
        // around the box centre so zooming stays centred on the region.
        scaleCanvasList.get(num).scale(scaleList.get(num) * scale, scaleList.get(num) * scale, rect.right / 2 + rect.left / 2, rect.bottom / 2 + rect.top / 2);
        // The pan is divided by the same total scale so it moves the image in view pixels.
        // Example: a pan of 60 at a total scale of 2 translates 30 scaled units, which is 60 px on
        // screen.
        scaleCanvasList.get(num).translate((float) translationXList.get(num) / (scaleList.get(num) * scale), (float) translationYList.get(num) / (scale * scaleList.get(num)));
        scaleCanvasList.get(num).drawBitmap(bt, left, top, paint);
        // Restoring drops the scale and translate so the outlines below are drawn in plain view
        // coordinates.
        scaleCanvasList.get(num).restore();
        // With isAll on, every region gets a thin outline in the frame colour, drawn over its
        // image.
        if (isAll) {
            pictureFramePaint.setStrokeWidth(2);
            scaleCanvasList.get(num).save();
            scaleCanvasList.get(num).drawPath(path, pictureFramePaint);
            scaleCanvasList.get(num).restore();
        }
        // The selected region gets the frame outline plus a fill in the blues colour over its
        // whole shape; how much of the image shows through depends on that colour's alpha.
        if (num == position) {
            scaleCanvasList.get(num).save();
            scaleCanvasList.get(num).drawPath(path, pictureFramePaint);
            scaleCanvasList.get(num).restore();
            Paint maskPaint = new Paint();
            maskPaint.setAntiAlias(true);
            maskPaint.setDither(true);
            maskPaint.setColor(getResources().getColor(R.color.blues));

            scaleCanvasList.get(num).save();
            scaleCanvasList.get(num).drawPath(path, maskPaint);
            scaleCanvasList.get(num).restore();
        }
    }


    /**
     * 取消选择图片
     */
    public void setDeselect() {
        // Deselecting needs a rebuild, because the selection frame and overlay are baked into the
        // region's layer bitmap.
        position = -1;
        setScaleBitmap(arcList);
        invalidate();
    }

    /**
     * The outlines live inside the layer bitmaps, so switching them needs a rebuild, and
     * setScaleBitmap also invalidates.
     */
    public void setIsAll(boolean isBl) {
        isAll = isBl;
        setScaleBitmap(arcList);
    }

    /**
     * onTouchEvent still processes every event but returns this flag. Returning false on
     * ACTION_DOWN makes Android stop sending the rest of that gesture, and drawLongPress also
     * checks it.
     */
    public void setIsTouch(boolean isTouch) {
        this.isTouch = isTouch;
        invalidate();
    }

    /*************************************************************************************************
     *
     * （算法部分）
     *
     **************************************************************************************************/
    /*************************************************************************************************
     *
     * 设置边缘向内显示
     *
     **************************************************************************************************/
    /**
     * setExhibitionXY（设置边缘向内显示）
     */
    public void setExhibitionXY() {
        // pointF is reused for every vertex; every branch writes both coordinates before they are
        // stored.
        PointF pointF = new PointF();
        for (int j = 0; j < arcList.size(); j++) {
            for (int i = 0; i < arcList.get(j).afterXList.size(); i++) {
                // With a margin of 0 the source point is copied as is; otherwise each vertex moves
                // according to its code in afterExternalTList.
                if (arcList.get(j).margin != 0) {
                    if (i == 0) {
                        // Codes 5 and 7 slide the vertex forward along its outgoing edge, and
                        // codes 6 and 8 slide it back along its incoming edge. getPointS makes the
                        // step equal margin along y for 5 and 6, and along x for 7 and 8.
                        if (arcList.get(j).afterExternalTList.get(i) == 5 || arcList.get(j).afterExternalTList.get(i) == 7) {
                            PointF point2 = new PointF(arcList.get(j).afterXList.get(i), arcList.get(j).afterYList.get(i));
                            PointF point3 = new PointF(arcList.get(j).afterXList.get(i + 1), arcList.get(j).afterYList.get(i + 1));
                            getPointS(pointF, point2, point3, 0, arcList.get(j).margin, arcList.get(j).afterExternalTList.get(i));
                        } else if (arcList.get(j).afterExternalTList.get(i) == 6 || arcList.get(j).afterExternalTList.get(i) == 8) {
                            PointF point1 = new PointF(arcList.get(j).afterXList.get(arcList.get(j).afterXList.size() - 1), arcList.get(j).afterYList.get(arcList.get(j).afterXList.size() - 1));
                            PointF point2 = new PointF(arcList.get(j).afterXList.get(i), arcList.get(j).afterYList.get(i));
                            getPointS(pointF, point1, point2, 1, arcList.get(j).margin, arcList.get(j).afterExternalTList.get(i));
                        } else if (arcList.get(j).afterExternalTList.get(i) == 1) {
                            // Codes 1 to 4 shift both axes by margin with fixed signs: 1 (+x, +y),
                            // 2 (−x, +y), 3 (−x, −y), 4 (+x, −y). Example: code 1 at (0,0) with
                            // margin 10 gives (10,10). Any other code keeps the point.
                            pointF.x = arcList.get(j).afterXList.get(i) + arcList.get(j).margin;
                            pointF.y = arcList.get(j).afterYList.get(i) + arcList.get(j).margin;
                        } else if (arcList.get(j).afterExternalTList.get(i) == 2) {
                            pointF.x = arcList.get(j).afterXList.get(i) - arcList.get(j).margin;
                            pointF.y = arcList.get(j).afterYList.get(i) + arcList.get(j).margin;
                        } else if (arcList.get(j).afterExternalTList.get(i) == 3) {
                            pointF.x = arcList.get(j).afterXList.get(i) - arcList.get(j).margin;
                            pointF.y = arcList.get(j).afterYList.get(i) - arcList.get(j).margin;
                        } else if (arcList.get(j).afterExternalTList.get(i) == 4) {
                            pointF.x = arcList.get(j).afterXList.get(i) + arcList.get(j).margin;
                            pointF.y = arcList.get(j).afterYList.get(i) - arcList.get(j).margin;
                        } else {
                            pointF.x = arcList.get(j).afterXList.get(i);
                            pointF.y = arcList.get(j).afterYList.get(i);
                        }
                    } else {
                        // Same rules as for vertex 0, except that the outgoing edge of the last
                        // vertex wraps to vertex 0 and the incoming edge is read from index i − 1.
                        if (arcList.get(j).afterExternalTList.get(i) == 5 || arcList.get(j).afterExternalTList.get(i) == 7) {
                            PointF point2 = new PointF(arcList.get(j).afterXList.get(i), arcList.get(j).afterYList.get(i));
                            PointF point3;
                            if (i == (arcList.get(j).afterYList.size() - 1)) {
                                point3 = new PointF(arcList.get(j).afterXList.get(0), arcList.get(j).afterYList.get(0));
                            } else {
                                point3 = new PointF(arcList.get(j).afterXList.get(i + 1), arcList.get(j).afterYList.get(i + 1));
                            }
                            getPointS(pointF, point2, point3, 0, arcList.get(j).margin, arcList.get(j).afterExternalTList.get(i));
                        } else if (arcList.get(j).afterExternalTList.get(i) == 6 || arcList.get(j).afterExternalTList.get(i) == 8) {
                            PointF point1 = new PointF(arcList.get(j).afterXList.get(i - 1), arcList.get(j).afterYList.get(i - 1));
                            PointF point2 = new PointF(arcList.get(j).afterXList.get(i), arcList.get(j).afterYList.get(i));
                            getPointS(pointF, point1, point2, 1, arcList.get(j).margin, arcList.get(j).afterExternalTList.get(i));
                        } else if (arcList.get(j).afterExternalTList.get(i) == 1) {
                            pointF.x = arcList.get(j).afterXList.get(i) + arcList.get(j).margin;
                            pointF.y = arcList.get(j).afterYList.get(i) + arcList.get(j).margin;
                        } else if (arcList.get(j).afterExternalTList.get(i) == 2) {
                            pointF.x = arcList.get(j).afterXList.get(i) - arcList.get(j).margin;
                            pointF.y = arcList.get(j).afterYList.get(i) + arcList.get(j).margin;
                        } else if (arcList.get(j).afterExternalTList.get(i) == 3) {
                            pointF.x = arcList.get(j).afterXList.get(i) - arcList.get(j).margin;
                            pointF.y = arcList.get(j).afterYList.get(i) - arcList.get(j).margin;
                        } else if (arcList.get(j).afterExternalTList.get(i) == 4) {
                            pointF.x = arcList.get(j).afterXList.get(i) + arcList.get(j).margin;
                            pointF.y = arcList.get(j).afterYList.get(i) - arcList.get(j).margin;
                        } else {
                            pointF.x = arcList.get(j).afterXList.get(i);
                            pointF.y = arcList.get(j).afterYList.get(i);
                        }
                    }
                    // Results are cut to int, so fractional offsets are truncated toward zero
                    // before the later passes use them.
                    arcList.get(j).afterExhibitionXList.set(i, (int) pointF.x);
                    arcList.get(j).afterExhibitionYList.set(i, (int) pointF.y);
                } else {
                    // Both passes read only afterXList and afterYList, so the margin offsets never
                    // build up across rebuilds.
                    arcList.get(j).afterExhibitionXList.set(i, arcList.get(j).afterXList.get(i));
                    arcList.get(j).afterExhibitionYList.set(i, arcList.get(j).afterYList.get(i));
                }
            }
        }


    }

    /**
     * 计算坐标偏移所需的参数，结果未被使用
     */
    public void setDisplacements(PointF pointF, PointF point2, PointF point3, PointF pointOk, float fillet, int t) {

        if (t < 5) {
            float x = point3.x - point2.x;
            float y = point3.y - point2.y;
            float heights = Math.abs(point2.y - point3.y);
            float width = Math.abs(point2.x - point3.x);

            float k0 = (point3.y - point2.y) / (point3.x - point2.x);
            k0 = width / heights;

            float k1 = (float) Math.sqrt(k0 * k0 + 1);


            if (x != 0) {
                if (x < 0) {
                    x = -1;
                } else {
                    x = 1;
                }
            }
            if (y != 0) {
                if (y < 0) {
                    y = -1;
                } else {
                    y = 1;
                }
            }

        } else if (t >= 5) {

            float k1 = (pointOk.x - point3.x) / (pointOk.y - point3.y);

        }


    }

    /**
     * 根据afterWithinTList按内边距偏移展示坐标
     */
    public void setWithinXY() {
        // pointF is reused for every vertex, and each branch, or setDisplacement for the codes it
        // handles, writes it before the store.
        PointF pointF = new PointF();
        for (int j = 0; j < arcList.size(); j++) {
            for (int i = 0; i < arcList.get(j).afterExhibitionXList.size(); i++) {
                // With a podding of 0 every point stays as it is. Otherwise afterWithinTList picks
                // which two edges setDisplacement works with.
                if (arcList.get(j).podding != 0) {
                    int size = arcList.get(j).afterExhibitionXList.size();
                    // The first vertex takes its previous point from the last vertex and reads
                    // index i + 1 directly, so a region needs at least two vertices here.
                    if (i == 0) {
                        // For odd codes the incoming edge (previous → vertex) is the line that
                        // gets shifted, and the outgoing edge (vertex → next) is the line it is
                        // intersected with.
                        if (arcList.get(j).afterWithinTList.get(i) == 1 || arcList.get(j).afterWithinTList.get(i) == 3 || arcList.get(j).afterWithinTList.get(i) == 5 || arcList.get(j).afterWithinTList.get(i) == 7) {
                            PointF point1 = new PointF(arcList.get(j).afterExhibitionXList.get(size - 1), arcList.get(j).afterExhibitionYList.get(size - 1));
                            PointF point2 = new PointF(arcList.get(j).afterExhibitionXList.get(i), arcList.get(j).afterExhibitionYList.get(i));
                            PointF point3 = new PointF(arcList.get(j).afterExhibitionXList.get(i), arcList.get(j).afterExhibitionYList.get(i));
                            PointF point4 = new PointF(arcList.get(j).afterExhibitionXList.get(i + 1), arcList.get(j).afterExhibitionYList.get(i + 1));
                            setDisplacement(pointF, point1, point2, point3, point4, arcList.get(j).podding, arcList.get(j).afterWithinTList.get(i));
                        } else if (arcList.get(j).afterWithinTList.get(i) == 2 || arcList.get(j).afterWithinTList.get(i) == 4 || arcList.get(j).afterWithinTList.get(i) == 6 || arcList.get(j).afterWithinTList.get(i) == 8) {
                            // For even codes the roles swap: the outgoing edge is shifted and the
                            // new point lies on the incoming edge.
                            PointF point1 = new PointF(arcList.get(j).afterExhibitionXList.get(i), arcList.get(j).afterExhibitionYList.get(i));
                            PointF point2 = new PointF(arcList.get(j).afterExhibitionXList.get(i + 1), arcList.get(j).afterExhibitionYList.get(i + 1));
                            PointF point3 = new PointF(arcList.get(j).afterExhibitionXList.get(size - 1), arcList.get(j).afterExhibitionYList.get(size - 1));
                            PointF point4 = new PointF(arcList.get(j).afterExhibitionXList.get(i), arcList.get(j).afterExhibitionYList.get(i));
                            setDisplacement(pointF, point1, point2, point3, point4, arcList.get(j).podding, arcList.get(j).afterWithinTList.get(i));
                        } else {
                            pointF.x = arcList.get(j).afterExhibitionXList.get(i);
                            pointF.y = arcList.get(j).afterExhibitionYList.get(i);
                        }

                    } else {
                        // Points are rewritten in place, so vertex i reads the already moved
                        // vertex i − 1, while vertex 0 read the last vertex before it moved.
                        if (arcList.get(j).afterWithinTList.get(i) == 1 || arcList.get(j).afterWithinTList.get(i) == 3 || arcList.get(j).afterWithinTList.get(i) == 5 || arcList.get(j).afterWithinTList.get(i) == 7) {
                            PointF point1 = new PointF(arcList.get(j).afterExhibitionXList.get(i - 1), arcList.get(j).afterExhibitionYList.get(i - 1));
                            PointF point2 = new PointF(arcList.get(j).afterExhibitionXList.get(i), arcList.get(j).afterExhibitionYList.get(i));
                            PointF point3 = new PointF(arcList.get(j).afterExhibitionXList.get(i), arcList.get(j).afterExhibitionYList.get(i));
                            PointF point4;
                            // The outgoing edge of the last vertex wraps to vertex 0, which has
                            // already been moved by this pass.
                            if (i == (size - 1)) {
                                point4 = new PointF(arcList.get(j).afterExhibitionXList.get(0), arcList.get(j).afterExhibitionYList.get(0));
                            } else {
                                point4 = new PointF(arcList.get(j).afterExhibitionXList.get(i + 1), arcList.get(j).afterExhibitionYList.get(i + 1));
                            }
                            setDisplacement(pointF, point1, point2, point3, point4, arcList.get(j).podding, arcList.get(j).afterWithinTList.get(i));
                        } else if (arcList.get(j).afterWithinTList.get(i) == 2 || arcList.get(j).afterWithinTList.get(i) == 4 || arcList.get(j).afterWithinTList.get(i) == 6 || arcList.get(j).afterWithinTList.get(i) == 8) {
                            PointF point1 = new PointF(arcList.get(j).afterExhibitionXList.get(i), arcList.get(j).afterExhibitionYList.get(i));
                            PointF point2;
                            if (i == (size - 1)) {
                                point2 = new PointF(arcList.get(j).afterExhibitionXList.get(0), arcList.get(j).afterExhibitionYList.get(0));
                            } else {
                                point2 = new PointF(arcList.get(j).afterExhibitionXList.get(i + 1), arcList.get(j).afterExhibitionYList.get(i + 1));
                            }
                            PointF point3 = new PointF(arcList.get(j).afterExhibitionXList.get(i - 1), arcList.get(j).afterExhibitionYList.get(i - 1));
                            PointF point4 = new PointF(arcList.get(j).afterExhibitionXList.get(i), arcList.get(j).afterExhibitionYList.get(i));
                            setDisplacement(pointF, point1, point2, point3, point4, arcList.get(j).podding, arcList.get(j).afterWithinTList.get(i));
                        } else {
                            pointF.x = arcList.get(j).afterExhibitionXList.get(i);
                            pointF.y = arcList.get(j).afterExhibitionYList.get(i);
                        }

                    }
                    // The moved point is truncated to int and replaces the display point that
                    // setWithinsXY and setStartAndWH then read.
                    arcList.get(j).afterExhibitionXList.set(i, (int) pointF.x);
                    arcList.get(j).afterExhibitionYList.set(i, (int) pointF.y);
                } else {

                    // Writes each value back unchanged, so a region with no podding keeps the
                    // points from the margin pass.
                    arcList.get(j).afterExhibitionXList.set(i, arcList.get(j).afterExhibitionXList.get(i));
                    arcList.get(j).afterExhibitionYList.set(i, arcList.get(j).afterExhibitionYList.get(i));
                }
            }

        }

    }

    /**
     * 根据afterWithinTsList再次按内边距偏移展示坐标
     */
    public void setWithinsXY() {
        // Same procedure as setWithinXY but driven by afterWithinTsList and run on its output, so
        // a vertex coded in both lists is displaced twice.
        PointF pointF = new PointF();
        for (int j = 0; j < arcList.size(); j++) {
            // The same order effect applies: each vertex reads neighbours that this pass may
            // already have moved.
            for (int i = 0; i < arcList.get(j).afterExhibitionXList.size(); i++) {
                if (arcList.get(j).podding != 0) {
                    int size = arcList.get(j).afterExhibitionXList.size();
                    if (i == 0) {
                        if (arcList.get(j).afterWithinTsList.get(i) == 1 || arcList.get(j).afterWithinTsList.get(i) == 3 || arcList.get(j).afterWithinTsList.get(i) == 5 || arcList.get(j).afterWithinTsList.get(i) == 7) {
                            PointF point1 = new PointF(arcList.get(j).afterExhibitionXList.get(size - 1), arcList.get(j).afterExhibitionYList.get(size - 1));
                            PointF point2 = new PointF(arcList.get(j).afterExhibitionXList.get(i), arcList.get(j).afterExhibitionYList.get(i));
                            PointF point3 = new PointF(arcList.get(j).afterExhibitionXList.get(i), arcList.get(j).afterExhibitionYList.get(i));
                            PointF point4 = new PointF(arcList.get(j).afterExhibitionXList.get(i + 1), arcList.get(j).afterExhibitionYList.get(i + 1));
                            setDisplacement(pointF, point1, point2, point3, point4, arcList.get(j).podding, arcList.get(j).afterWithinTsList.get(i));
                        } else if (arcList.get(j).afterWithinTsList.get(i) == 2 || arcList.get(j).afterWithinTsList.get(i) == 4 || arcList.get(j).afterWithinTsList.get(i) == 6 || arcList.get(j).afterWithinTsList.get(i) == 8) {
                            PointF point1 = new PointF(arcList.get(j).afterExhibitionXList.get(i), arcList.get(j).afterExhibitionYList.get(i));
                            PointF point2 = new PointF(arcList.get(j).afterExhibitionXList.get(i + 1), arcList.get(j).afterExhibitionYList.get(i + 1));
                            PointF point3 = new PointF(arcList.get(j).afterExhibitionXList.get(size - 1), arcList.get(j).afterExhibitionYList.get(size - 1));
                            PointF point4 = new PointF(arcList.get(j).afterExhibitionXList.get(i), arcList.get(j).afterExhibitionYList.get(i));
                            setDisplacement(pointF, point1, point2, point3, point4, arcList.get(j).podding, arcList.get(j).afterWithinTsList.get(i));
                        } else {
                            pointF.x = arcList.get(j).afterExhibitionXList.get(i);
                            pointF.y = arcList.get(j).afterExhibitionYList.get(i);
                        }

                    } else {
                        if (arcList.get(j).afterWithinTsList.get(i) == 1 || arcList.get(j).afterWithinTsList.get(i) == 3 || arcList.get(j).afterWithinTsList.get(i) == 5 || arcList.get(j).afterWithinTsList.get(i) == 7) {
                            PointF point1 = new PointF(arcList.get(j).afterExhibitionXList.get(i - 1), arcList.get(j).afterExhibitionYList.get(i - 1));
                            PointF point2 = new PointF(arcList.get(j).afterExhibitionXList.get(i), arcList.get(j).afterExhibitionYList.get(i));
                            PointF point3 = new PointF(arcList.get(j).afterExhibitionXList.get(i), arcList.get(j).afterExhibitionYList.get(i));
                            PointF point4;
                            if (i == (size - 1)) {
                                point4 = new PointF(arcList.get(j).afterExhibitionXList.get(0), arcList.get(j).afterExhibitionYList.get(0));
                            } else {
                                point4 = new PointF(arcList.get(j).afterExhibitionXList.get(i + 1), arcList.get(j).afterExhibitionYList.get(i + 1));
                            }
                            setDisplacement(pointF, point1, point2, point3, point4, arcList.get(j).podding, arcList.get(j).afterWithinTsList.get(i));
                        } else if (arcList.get(j).afterWithinTsList.get(i) == 2 || arcList.get(j).afterWithinTsList.get(i) == 4 || arcList.get(j).afterWithinTsList.get(i) == 6 || arcList.get(j).afterWithinTsList.get(i) == 8) {
                            PointF point1 = new PointF(arcList.get(j).afterExhibitionXList.get(i), arcList.get(j).afterExhibitionYList.get(i));
                            PointF point2;
                            if (i == (size - 1)) {
                                point2 = new PointF(arcList.get(j).afterExhibitionXList.get(0), arcList.get(j).afterExhibitionYList.get(0));
                            } else {
                                point2 = new PointF(arcList.get(j).afterExhibitionXList.get(i + 1), arcList.get(j).afterExhibitionYList.get(i + 1));
                            }
                            PointF point3 = new PointF(arcList.get(j).afterExhibitionXList.get(i - 1), arcList.get(j).afterExhibitionYList.get(i - 1));
                            PointF point4 = new PointF(arcList.get(j).afterExhibitionXList.get(i), arcList.get(j).afterExhibitionYList.get(i));
                            setDisplacement(pointF, point1, point2, point3, point4, arcList.get(j).podding, arcList.get(j).afterWithinTsList.get(i));
                        } else {
                            pointF.x = arcList.get(j).afterExhibitionXList.get(i);
                            pointF.y = arcList.get(j).afterExhibitionYList.get(i);
                        }

                    }
                    arcList.get(j).afterExhibitionXList.set(i, (int) pointF.x);
                    arcList.get(j).afterExhibitionYList.set(i, (int) pointF.y);
                } else {

                    arcList.get(j).afterExhibitionXList.set(i, arcList.get(j).afterExhibitionXList.get(i));
                    arcList.get(j).afterExhibitionYList.set(i, arcList.get(j).afterExhibitionYList.get(i));
                }
            }

        }

    }

    /**
     * 跟据地址得到点(setDisplacement)
     */
    public void setDisplacement(PointF point, PointF point1, PointF point2, PointF point3, PointF point4, float fillet, int t) {

        // The signs of these four deltas pick the case below: a zero x delta means that line is
        // vertical, and a zero y delta means it is horizontal.
        float x = point2.x - point1.x; //得到三角形X轴长度
        float y = point2.y - point1.y; //得到三角形Y轴长度

        float x1 = point4.x - point3.x; //得到三角形X轴长度
        float y1 = point4.y - point3.y; //得到三角形Y轴长度


        float heights = Math.abs(point1.y - point2.y);//获得三角形高
        float width = Math.abs(point1.x - point2.x);//获得三角形长

        float k0 = (point2.y - point1.y) / (point2.x - point1.x);
        float b1 = point1.y - ((k0 * point1.x)); //b1是左右函数方式左边的b

        float k2 = (point4.y - point3.y) / (point4.x - point3.x);
        float b2 = point3.y - ((k2 * point3.x)); //b2是左右函数方式右边的b

        float ratio = width / heights;
        float k1 = (float) (ratio / Math.sqrt(ratio * ratio + 1.0F));//得出延长占比率的值

        // 沿直线方向换算后的偏移量
        float offset;
        if (t > 4 && t != 9) {
            offset = fillet / k1;
        } else {
            offset = -fillet / k1;
        }
        // Codes up to 4 and code 9 shift in the negative direction; the same sign is applied to
        // fillet for the horizontal and vertical cases, which add it directly to a coordinate.
        if (t <= 4 || t == 9) {
            fillet = -fillet;
        }

        if (y != 0) {
            if (x != 0) {
                if (x1 != 0) {
                    if (y1 != 0) {
                        point.x = (b1 + offset - b2) / (k2 - k0);
                        // For codes above 8, point.y is not written here and keeps whatever value
                        // the caller's PointF already held.
                        if (t <= 8) {
                            point.y = k0 * point.x + b1 + offset;
                        }
                        Log.e("mrchen", "进来了1");
                    } else {
                        if (t <= 8) {
                            point.y = point4.y;
                        }
                        point.x = (point.y - b1 - offset) / k0;
                        Log.e("mrchen", "进来了2");
                    }
                } else {
                    point.x = point4.x;
                    if (t <= 8) {
                        point.y = k0 * point.x + b1 + offset;
                    }
                    Log.e("mrchen", "进来了3");
                }
            } else { //左边竖直
                if (y1 != 0) {
                    point.x = point2.x + fillet;
                    point.y = k2 * point.x + b2;
                } else if (t == 4 || t == 3) {
                    point.x = point1.x + fillet;
                    if (t == 3) {
                        point.y = point2.y;
                    } else {
                        point.y = point1.y;
                    }
                } else {
                    if (t == 7) {
                        point.x = point3.x + fillet;
                    } else {
                        point.x = point4.x + fillet;
                    }
                    point.y = point3.y;
                }
            }
        } else {

            if (x1 != 0) {
                point.y = point2.y + fillet;
                point.x = (point.y - b2) / k2;
            } else { //右边竖直
                if (t == 1 || t == 5) {
                    point.x = point2.x;
                } else {
                    point.x = point1.x;
                }
                point.y = point1.y + fillet;
            }
        }
    }


    /**
     * 计算每个区域的起点和宽高
     */
    public void setStartAndWH() {
        // The bounding box of the final display points becomes the region's start and size;
        // setStyle uses it to fit the image and setSlipLimitXY to limit panning.
        for (int j = 0; j < arcList.size(); j++) {
            int minX = 0;
            int minY = 0;
            int maxX = 0;
            int maxY = 0;
            // Min and max are seeded from vertex 0, so negative coordinates work. A region with no
            // vertices keeps 0 for all four values.
            for (int i = 0; i < arcList.get(j).afterExhibitionXList.size(); i++) {
                if (i == 0) {
                    minX = arcList.get(j).afterExhibitionXList.get(i);
                    minY = arcList.get(j).afterExhibitionYList.get(i);
                    maxX = arcList.get(j).afterExhibitionXList.get(i);
                    maxY = arcList.get(j).afterExhibitionYList.get(i);
                } else {
                    minX = Math.min(minX, arcList.get(j).afterExhibitionXList.get(i));
                    minY = Math.min(minY, arcList.get(j).afterExhibitionYList.get(i));
                    maxX = Math.max(maxX, arcList.get(j).afterExhibitionXList.get(i));
                    maxY = Math.max(maxY, arcList.get(j).afterExhibitionYList.get(i));
                }
            }
            // Example: vertices (10,20), (110,20) and (60,90) give start (10,20), width 100 and
            // height 70.
            arcList.get(j).startX = minX;
            arcList.get(j).startY = minY;
            arcList.get(j).width = maxX - minX;
            arcList.get(j).height = maxY - minY;


        }
    }


    /**
     * 跟据地址得到每条边的长度
     */
    public float distance(PointF P1, PointF P2) {
        // Plain Euclidean length. Two identical points give 0, which the fillet code turns into an
        // infinite ratio that is then capped.
        return (float) Math.sqrt(Math.pow(P2.x - P1.x, 2) + Math.pow(P2.y - P1.y, 2));
    }

    /**
     * 跟据地址得到点(最大比率)
     */
    public void getPoint(PointF pointF, PointF point1, PointF point2, int number, float mPercent) {
        // Mode 0 returns the point a fraction mPercent of the way from point1 toward point2, and
        // mode 1 the point that fraction back from point2 toward point1. The min/max form handles
        // edges running in any direction.
        float heights = Math.abs(point1.y - point2.y);
        float width = Math.abs(point1.x - point2.x);
        float maxy = Math.max(point1.y, point2.y);
        float miny = Math.min(point1.y, point2.y);
        float maxx = Math.max(point1.x, point2.x);
        float minx = Math.min(point1.x, point2.x);
        if (number == 0) {
            if (point1.x < point2.x) {
                pointF.x = minx + (width * mPercent);
            } else {
                pointF.x = maxx - (width * mPercent);
            }
            if (point1.y < point2.y) {
                pointF.y = miny + (heights * mPercent);
            } else {
                pointF.y = maxy - (heights * mPercent);
            }
        } else {
            // Example: point1 (0,0), point2 (100,50), fraction 0.2 gives (20,10) in mode 0 and
            // (80,40) in mode 1.
            if (point1.x < point2.x) {
                pointF.x = maxx - (width * mPercent);
            } else {
                pointF.x = minx + (width * mPercent);
            }
            if (point1.y < point2.y) {
                pointF.y = maxy - (heights * mPercent);
            } else {
                pointF.y = miny + (heights * mPercent);
            }
        }
    }

    /**
     * 跟据地址得到点(指定宽高比率)
     */
    public void getPointS(PointF pointF, PointF point1, PointF point2, int number, float mPercent, int type) {
        // Same placement as getPoint, but the fraction is derived so that the step along one axis
        // equals mPercent pixels.
        float heights = Math.abs(point1.y - point2.y);
        float width = Math.abs(point1.x - point2.x);
        float maxy = Math.max(point1.y, point2.y);
        float miny = Math.min(point1.y, point2.y);
        float maxx = Math.max(point1.x, point2.x);
        float minx = Math.min(point1.x, point2.x);

        float percent = 0;
        // Codes 5 and 6 divide by the edge's height, making the vertical step exactly mPercent;
        // other codes divide by its width. Example: edge (0,0)→(40,100), code 5, margin 10 gives a
        // fraction of 0.1 and the point (4,10).
        if (type == 5 || type == 6) {
            percent = mPercent / heights;
        } else {
            percent = mPercent / width;
        }
        if (number == 0) {
            if (point1.x < point2.x) {
                pointF.x = minx + (width * percent);
            } else {
                pointF.x = maxx - (width * percent);
            }
            if (point1.y < point2.y) {
                pointF.y = miny + (heights * percent);
            } else {
                pointF.y = maxy - (heights * percent);
            }
        } else {
            if (point1.x < point2.x) {
                pointF.x = maxx - (width * percent);
            } else {
                pointF.x = minx + (width * percent);
            }
            if (point1.y < point2.y) {
                pointF.y = maxy - (heights * percent);
            } else {
                pointF.y = miny + (heights * percent);
            }
        }
    }

    /**
     * 跟据地址获取手指间的距离
     */
    public float getSpacing(MotionEvent event) {
        // Reads pointers 0 and 1, so at least two fingers must be down; the pinch branch that
        // calls this sits inside a try block.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * @param event 触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getActionMasked strips the pointer index bits, so second-finger down and up events
        // arrive as ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 手指触摸屏幕，移动初始点设置为手指按下点
                btX = (int) event.getX();
                // The down point serves as the tap reference on ACTION_UP and as the first
                // reference for pan deltas.
                btY = (int) event.getY();
                actionX = event.getX();
                actionY = event.getY();
                // Every gesture starts as a one-finger pan; a second finger switches it to pinch,
                // and the long-press timer can switch it to drag.
                type = 1;
                isMove = false;
                // Long-press dragging is only armed when no region is selected; with a selection,
                // the same gesture pans or zooms it.
                if (position == -1) {
                    for (int i = 0; i < pathList.size(); i++) {
                        pathList.get(i).computeBounds(rectF, true);
                        // The region is built from the path clipped to its own bounds, which gives
                        // a pixel-accurate test of whether the point is inside the polygon.
                        region.setPath(pathList.get(i), new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
                        if (region.contains(btX, btY)) {
                            // The loop does not stop at the first match, so where regions overlap
                            // the highest index, which is drawn on top, wins.
                            positions = i;
                        }
                    }
                    // The timer fires onLongPress after 500 ms unless ACTION_UP or ACTION_CANCEL
                    // removes it first; the recorded point is the reference for the stillness
                    // check.
                    longPressHandler.postDelayed(longPressRunnable, 500);
                    longPressX = event.getX();
                    longPressY = event.getY();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:// 当有两个手指按在 屏幕上时 ：ACTION_POINTER_DOWN
                type = 2;
                spacing = getSpacing(event);
                // The start angle of the two fingers is recorded together with the spacing; the
                // pinch code below uses only the spacing.
                degree = getDegree(event);
                break;
            case MotionEvent.ACTION_MOVE:// 手指在屏幕上移动，改事件会被频繁触发
                // 不是长按
                isMove = (!(longPressX >= event.getX() - 5 && longPressX <= event.getX() + 5 && longPressY >= event.getY() - 5 && longPressY <= event.getY() + 5)) || isLongPressMove;
                switch (type) {
                    case 1:
                        if (position != -1) {
                            // 位移
                            translationXList.set(position, (int) (translationXList.get(position) + event.getX() - actionX));
                            // Pan adds only the delta since the last event, then clamps to ±limit
                            // on each axis. Example: limit 50, current 40, move +20 gives 60,
                            // clamped to 50.
                            translationYList.set(position, (int) (translationYList.get(position) + event.getY() - actionY));
                            // Updating the reference point after each step keeps the deltas
                            // incremental.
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
                            // The layer is rebuilt on every move so the pan shows at once;
                            // setScaleBitmap also invalidates.
                            setScaleBitmap(arcList);
                        }
                        break;
                    case 2:
                        try {
                            // 放大缩小
                            float newSpacing = getSpacing(event);
                            // Scale is multiplied by the ratio of the new finger spacing to the
                            // last one, then clamped to 1–3. Example: scale 1.5 and spacing 200 →
                            // 300 gives 2.25.
                            scaleList.set(position, scaleList.get(position) * newSpacing / spacing);
                            spacing = newSpacing;
                            // The pan limits are not recomputed here, so a new zoom level only
                            // widens or narrows panning after ACTION_UP.
                            if (scaleList.get(position) > 3) {
                                scaleList.set(position, 3F);
                            } else if (scaleList.get(position) < 1) {
                                scaleList.set(position, 1F);
                            }
                            setScaleBitmap(arcList);
                        } catch (Exception e) {
                            // With no region selected, scaleList.get(-1) throws
                            // IndexOutOfBoundsException, and this catch ends the pinch step
                            // without a change.
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        longPressMove(event);
                        break;
                    default:
                        break;
                }
                break;
            // When one of two fingers lifts, the pan reference moves to the finger that stays, so
            // the image does not jump on the next move.
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    // getActionIndex is the finger being lifted, so the other of the two indexes
                    // is kept.
                    int keep = event.getActionIndex() == 0 ? 1 : 0;
                    actionX = event.getX(keep);
                    actionY = event.getY(keep);
                    type = 1;
                }
                break;
            case MotionEvent.ACTION_UP:// 手指离开屏幕
            case MotionEvent.ACTION_CANCEL:// 当出现父控件拦截时间是，会调用这个方法
                // Removing the callback keeps a pending long press from firing after the finger is
                // gone.
                longPressHandler.removeCallbacks(longPressRunnable);
                type = 0;
                int offsetX = (int) event.getX();
                int offsetY = (int) event.getY();
                // A release less than 5 px from the down point on both axes counts as a tap,
                // whatever the gesture's type.
                if (btX - offsetX < 5 && btY - offsetY < 5 && btX - offsetX > -5 && btY - offsetY > -5) {
                    for (int i = 0; i < pathList.size(); i++) {
                        pathList.get(i).computeBounds(rectF, true);
                        region.setPath(pathList.get(i), new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
                        if (region.contains(btX, btY)) {
                            // A tap on the selected region deselects it; a tap on any other region
                            // selects that one.
                            if (position == -1) {
                                position = i;
                            } else if (position == i) {
                                position = -1;
                            } else {
                                position = i;
                            }
                        }

                    }
                    // The rebuild draws or removes the selection frame and overlay, which live in
                    // the layer bitmaps.
                    setScaleBitmap(arcList);
                }
                // Pan limits are recomputed for every region at the end of each gesture, using the
                // scales current at that point.
                setSlipLimitXY();
                // A drop is checked only when the gesture began on a region while nothing was
                // selected; setLongPress also resets drag mode and the ghost offset.
                if (positions != -1) {
                    setLongPress(event);
                }
                positions = -1;
                break;
        }
        // The return value depends only on isTouch, not on whether the event hit a region.
        return isTouch;
    }

    /**
     * 获取两只手指之间的角度
     */
    private float getDegree(MotionEvent event) {
        double delta_x = event.getX(0) - event.getX(1);
        double delta_y = event.getY(0) - event.getY(1);
        // atan2 gives the angle of the line between the two fingers, converted to degrees in the
        // range −180 to 180.
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * 最大移动范围限制
     */
    public void setSlipLimitXY() {
        for (int i = 0; i < arcList.size(); i++) {
            // The pannable overflow is half the difference between the zoomed image's size and the
            // region box, measured separately on each axis.
            int max0 = (int) (arcList.get(i).width * scaleList.get(i));
            int max1 = (int) (arcList.get(i).height * scaleList.get(i));
            // The zoomed box is grown along one axis to the image's aspect ratio, the size the
            // image must reach to cover it. Example: box 300x200, scale 1, image 1000x500: the
            // width becomes 1000 · 200 / 500 = 400, so the X limit is (400 − 300) / 2 = 50 and the
            // Y limit is 0.
            if (btList.get(i).getHeight() * max0 > btList.get(i).getWidth() * max1) {
                max1 = (btList.get(i).getHeight() * max0) / btList.get(i).getWidth();
            } else {
                max0 = (btList.get(i).getWidth() * max1) / btList.get(i).getHeight();
            }
            // These limits are the ±bounds that the pan branch of onTouchEvent clamps to.
            translationXSureList.set(i, (int) (((max0 - arcList.get(i).width) / 2.0)));
            translationYSureList.set(i, (int) ((max1 - arcList.get(i).height) / 2));
        }
    }

    /**
     * 长按拖动替换图片的监听
     */
    public interface LongPressReplace {
        /**
         * 图片替换
         *
         * @param num1 当前位置
         * @param num2 目标地址
         */
        void imgReplace(int num1, int num2);
    }

    /**
     * 设置长按替换监听
     *
     * @param longPressReplace
     */
    public void setLongPressReplace(LongPressReplace longPressReplace) {
        // setLongPress calls imgReplace without a null check, with the region under the release
        // point first and the dragged region second, so a listener must be set before a drop
        // reaches another region.
        mLongPressReplace = longPressReplace;
    }

    // 长按模式
    private void onLongPress() {
        // This runs on the handler after 500 ms; drag mode starts only if the finger has not left
        // the 5 px box since ACTION_DOWN.
        if (!isMove) {
            type = 3;
            isLongPressMove = true;
        }
    }

    // 绘制长按移动样式
    private void drawLongPress(Canvas canvas) {
        // The ghost is drawn only while dragging from a region that was pressed with nothing
        // selected, and only when touch is enabled.
        if (isLongPressMove && position == -1 && isTouch && positions != -1) {
            Bitmap bitmap = scaleBitmapList.get(positions);
            // The dragged region's full layer is shifted by the accumulated finger movement, with
            // an extra 3 px up and left.
            canvas.translate(translationX - 3, translationY - 3);
            canvas.drawBitmap(bitmap, 0, 0, longPressPaint);
        }
    }

    /**
     * Accumulated drag offset of the ghost in view pixels; setLongPress sets both back to 0 after
     * a drop.
     */
    private float translationX;// 移动x
    private float translationY;// 移动y
    private float degree;// 角度
    /**
     * Created with the no-argument constructor, the handler uses the looper of the thread that
     * builds the view, so onLongPress runs on that thread.
     */
    private final Handler longPressHandler = new Handler();// 长按计时
    /**
     * The same Runnable instance is posted and removed, which is what lets removeCallbacks cancel
     * the pending long press.
     */
    private final Runnable longPressRunnable = this::onLongPress;// 长按判定

    /**
     * 长按位移
     */
    private void longPressMove(MotionEvent event) {
        // Only the offset changes here; the layers are not rebuilt, so a redraw is enough to move
        // the ghost.
        translationX += event.getX() - actionX;
        translationY += event.getY() - actionY;
        actionX = event.getX();
        actionY = event.getY();
        invalidate();
    }

    /**
     * 长按位移目标
     */
    private void setLongPress(MotionEvent event) {
        float overX = event.getX();
        float overY = event.getY();
        // The release point is hit-tested against every region path, in the same way as at
        // ACTION_DOWN.
        for (int i = 0; i < pathList.size(); i++) {
            pathList.get(i).computeBounds(rectF, true);
            region.setPath(pathList.get(i), new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
            // A drop notifies only when drag mode is on, and dropping onto the source region
            // itself does nothing.
            if (region.contains((int) overX, (int) overY) && isLongPressMove) {
                if (i != positions && positions != -1) {
                    mLongPressReplace.imgReplace(i, positions);
                }
            }
        }
        // Drag mode and the ghost offset are reset after every checked release, whether or not a
        // swap was reported.
        isLongPressMove = false;
        translationX = 0;
        translationY = 0;
        invalidate();
    }


}
