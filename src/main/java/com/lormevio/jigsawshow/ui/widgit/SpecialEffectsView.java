/*
 * Draws a layered photo-editing surface and turns touches into edits of its layers. setScaleBitmap
 * must run first. It fixes the layer size, builds the particle sets and the material, cascade,
 * particle and sky masks, writes the masks to disk and loads the sky frames. onDraw stacks the
 * base, sky, particles, materials, cascade and selection border, each shifted by the pan offset;
 * while playing, it steps the animation frame and asks to be drawn again. onTouchEvent sends each
 * gesture to one of four handlers: mask painting through setEraserSC, material drag or pinch,
 * panning, or moving the particle cursor. It reports pan, zoom and selection through the listener.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lormevio.commont.utils.BeautyUtil;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.FileUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.FlutterEntity;
import com.lormevio.jigsawshow.entity.SourceMaterialEntity;
import com.lormevio.jigsawshow.entity.SpecialEffectsEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

/**
 * 特效View
 */
public class SpecialEffectsView extends View {

    private Context mContext;
    /**
     * Size of every full-canvas layer and mask, in bitmap pixels. Only setScaleBitmap sets it, so
     * layer methods called before it would pass zero sizes to Bitmap.createBitmap.
     */
    private int width;
    private int height;
    /**
     * 底板
     */
    private Bitmap bitmap;
    /**
     * Second image given to setScaleBitmap. Its only use here is as the shape of the starting sky
     * mask, where it is stretched to width × height and inverted.
     */
    private Bitmap bitmap1;
    /**
     * Paint for the layer bitmaps in onDraw. Its alpha is set per layer (sky opacity, or 204 for
     * mask previews) and put back to 255 before the opaque layers, so the order of those setAlpha
     * calls matters.
     */
    private Paint paintBg;
    /**
     * Paint used to draw masks: the starting full rectangle in setScaleBitmap and every composite
     * in setEraserSC. setEraserSC changes its transfer mode, and the mode set last stays on this
     * paint for the next draw that uses it.
     */
    private Paint paint;
    private Bitmap scaleBitmap;
    public Canvas scaleCanvas;
    /**
     * Mask as it stood before the current stroke. setEraserSC reloads it from disk on ACTION_DOWN
     * and only reads it during ACTION_MOVE, so each move rebuilds the preview from this same
     * starting mask plus the whole path so far.
     */
    public Bitmap scaleBitmapE;
    /**
     * Mask for the material layer (eraser types 0 and 1). setMaterial keeps material pixels only
     * where this mask is opaque, and onDraw overlays it at alpha 204 while one of those types is
     * active.
     */
    private Bitmap scaleBitmapEraserS;
    public Canvas scaleCanvasE;
    public Canvas scaleCanvasEraserS;
    /**
     * Holds only the current stroke, rendered by drawDoodlePath in view coordinates; setEraserSC
     * allocates a new one on every call.
     */
    private Bitmap scaleBitmapEraser;
    public Canvas scaleCanvasEraser;
    /**
     * Mask for the cascade layer (eraser types 2 and 3), applied with SRC_IN in setSuperposition.
     */
    private Bitmap scaleBitmapCascade;
    public Canvas scaleCanvasCascade;
    /**
     * Mask for the sky layer (eraser types 6 and 7), limited to rows above maxY; setSkyCavas uses
     * it to cut out the sky frame.
     */
    private Bitmap scaleBitmapSky;
    public Canvas scaleCanvasSky;
    /**
     * Mask for the particle layer (eraser types 4 and 5). When a stroke ends, getCoordinateXY
     * samples its coloured pixels to place the second particle set.
     */
    private Bitmap scaleBitmapSpecialEffects;
    public Canvas scaleCanvasSpecialEffects;

    /**
     * 幻灯缩略图的画布集合
     */
    private ArrayList<Bitmap> scaleBitmapList = new ArrayList<>();
    public ArrayList<Canvas> scaleCanvasList = new ArrayList<>();

    /**
     * 单机编辑界面 层叠背景 不透明度 0-100
     */
    public int cascadeTransparent = 100;
    /**
     * 单机编辑界面 特效背景 不透明度 0-100
     */
    public int specialEffectsT = 100;
    /**
     * 单机编辑界面 天空背景 不透明度 0-100
     */
    public int specialEffectsSky = 100;

    /**
     * 根据背景板显示的菜单类型
     * 0 | 普通
     * 1 | 特效模式
     */
    private int menuType = 0;
    /**
     * 天空背景集合
     */
    private ArrayList<Bitmap> skyBitmapList = new ArrayList<>();
    public Canvas skyCanvas;
    private Bitmap skyBitmap;
    /**
     * 层叠背景模式集合
     */
    public ArrayList<Bitmap> superpositionBitmapList = new ArrayList<>();
    public Canvas superpositionCanvas;
    private Bitmap superpositionBitmap;
    public Canvas superpositionCanvasDraw;
    private Bitmap superpositionBitmapDraw;
    /**
     * 素材集合
     */
    private ArrayList<ArrayList<Bitmap>> sourceMaterialBtList = new ArrayList<>();
    /**
     * sourceMaterialBtList, sourceMaterialEntityList and mamterialRectFList are parallel lists:
     * index i in each describes the same material (its frames, its placement, its hit box). Adds
     * and removals must therefore touch all three at the same index, as setAddMaterial and
     * setCloseSC do.
     */
    public ArrayList<SourceMaterialEntity> sourceMaterialEntityList = new ArrayList<>();
    public ArrayList<RectF> mamterialRectFList = new ArrayList<>();
    /**
     * First particle set: 100 particles at random positions, kept as three parallel lists holding
     * each particle's state, its small sprite bitmap and the canvas that drew it.
     */
    public ArrayList<SpecialEffectsEntity> specialEffectsEList = new ArrayList<>();
    public ArrayList<Bitmap> specialEffectsBList = new ArrayList<>();
    public ArrayList<Canvas> specialEffectsCList = new ArrayList<>();

    /**
     * Second particle set, placed on pixels sampled from the particle mask. It uses the same
     * parallel layout as the first set and is rebuilt by setAddSpecialEffects_.
     */
    public ArrayList<SpecialEffectsEntity> specialEffectsEList_ = new ArrayList<>();
    public ArrayList<Bitmap> specialEffectsBList_ = new ArrayList<>();
    public ArrayList<Canvas> specialEffectsCList_ = new ArrayList<>();

    /**
     * 特效类型 0 | 实心  1 | 空心
     */
    public int specialEffectStyle = 0;
    /**
     * 选中的素材位置 -1为没有选中任何
     */
    public int sourceMaterialPosition = -1;
    private Bitmap materialBitmap;
    public Canvas materialCanvas;
    private Bitmap materialBitmapDraw;
    public Canvas materialCanvasDraw;
    public boolean isSelect = false;
    /**
     * 移动的位置
     */
    public int movePosition = -1;

    /**
     * 特效图片
     */
    public Bitmap specialEffectsBt;
    public Bitmap specialEffectsBt1;
    public Bitmap specialEffectsBt2;
    public Bitmap specialEffectsBt3;
    public Bitmap specialEffectsBt4;

    public ArrayList<FlutterEntity> flutterList = new ArrayList<>();
    public Canvas scaleCanvasFlutter;
    public Canvas scaleCanvasFlutterS;
    /**
     * setSpecialEffects draws the particles into scaleBitmapFlutterS. setFlutterListCanvas then
     * copies that into scaleBitmapFlutter, which is the bitmap onDraw shows.
     */
    private Bitmap scaleBitmapFlutter;
    private Bitmap scaleBitmapFlutterS;

    /**
     * Full-size overlay that holds only the rounded border around the selected material. setChoice
     * redraws it, and onDraw shows it only while sourceMaterialPosition is not -1.
     */
    private Bitmap choiceBitmap;
    public Canvas choiceCanvas;
    /**
     * 触摸类型 0 单指 1 双指
     */
    private int type = 0;
    /**
     * 平移距离
     */
    private float translationX;
    /**
     * Pan offset in view pixels. onDraw adds it to every layer, and it is subtracted from touch
     * points to reach bitmap coordinates; longPressMove and setZoomImage clamp it.
     */
    private float translationY;
    /**
     * 两指间距
     */
    public float spacing;
    /**
     * 图片缩放比例
     */
    private float imgZoom = 1;
    /**
     * Last accepted stroke point. It serves as the control point of the next quadTo, whose end is
     * the midpoint to the new touch, and this smooths the path.
     */
    private float mLastX;
    private float mLastY;
    /**
     * Selects which mask a stroke edits: -1 none, 0/1 material, 2/3 cascade, 4/5 particle, 6/7
     * sky. In each pair the even value removes the stroke area from the mask and the odd value
     * adds it.
     */
    private int eraserType = -1;
    private int btX;
    private int btY;
    /**
     * Bottom row of the sky region; sky strokes and sky frames are both clipped to rows 0 to maxY.
     */
    private int maxY;

    /**
     * Last touch position, shared by panning, material dragging and cursor moves. Each of these
     * adds the delta since this point and then updates it.
     */
    private float actionX;
    private float actionY;

    private boolean isTianKong = false;
    /**
     * 是否需要播放动画
     */
    private boolean isPlay = false;
    /**
     * 帧数
     */
    private int frame = 0;

    /**
     * One stroke: its path in view coordinates, its paint, and an offset that drawDoodlePath
     * translates by before drawing the path.
     */
    public static class PathItem {
        public PathItem(Paint paint) {
            this.paint = paint;
        }

        public Path mPath = new Path();
        public Paint paint;
        public float mX, mY;
    }

    public PathItem mCurrentPathItem;
    /**
     * Strokes of the current gesture. ACTION_DOWN clears the list before adding the new item, so
     * it holds at most one stroke when setEraserSC renders it.
     */
    public ArrayList<PathItem> mPathList = new ArrayList<>();
    private boolean isOne = true;// 橡皮擦 首次移动
    private Paint mPaint;

    private int slideHeight;
    private int slideWidth;
    private PaintFlagsDrawFilter pfd;
    private Paint paintE;
    /**
     * Particle cursor in bitmap coordinates. It starts at (width, 0), and relative drags in menu
     * type 1 move it; particles fly away from it.
     */
    private float mouseTX;
    private RectF rectMouse;
    private Paint paintChoice;
    private Paint paintMouse;
    private RectF rectCircle;
    private float mouseTY;

    /**
     * Sampled mask pixels for the second particle set. The callback that getCoordinateXY posts to
     * the UI thread swaps them in whole.
     */
    private ArrayList<Integer> coordinateX = new ArrayList<>();
    private ArrayList<Integer> coordinateY = new ArrayList<>();

    public SpecialEffectsView(Context context) {
        this(context, null);
    }

    public SpecialEffectsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialEffectsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Draw filter that turns on anti-aliasing and bitmap filtering on each canvas it is set
        // on, so scaled or shifted layers are smoothed.
        pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paintBg = new Paint();
        paintBg.setFilterBitmap(true);
        paintBg.setAntiAlias(true);
        paintBg.setDither(true);
        paintBg.setColor(getResources().getColor(R.color.white));
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(getResources().getColor(R.color.GoldEnrod));
        paintE = new Paint();
        paintE.setAntiAlias(true);
        paintE.setDither(true);
        paintE.setColor(getResources().getColor(R.color.Red));
        paintChoice = new Paint();
        paintChoice.setAntiAlias(true);
        paintChoice.setStyle(Paint.Style.STROKE);
        paintChoice.setColor(AppApplication.getInstance().getResources().getColor(R.color.Chocolate));
        paintChoice.setStrokeWidth(4.0f);

        paintMouse = new Paint();
        paintMouse.setAntiAlias(true);
        paintMouse.setDither(true);
        paintMouse.setStyle(Paint.Style.STROKE);
        paintMouse.setColor(getResources().getColor(R.color.app_title));
        paintMouse.setStrokeWidth(CommonUtils.dip2px(3.5f));
        // Cursor ring of 30dp radius and centre dot of 5dp radius. Both are centred on the origin,
        // so onDraw only has to translate to the cursor.
        rectMouse = new RectF(-CommonUtils.dip2px(30), -CommonUtils.dip2px(30),
                CommonUtils.dip2px(30), CommonUtils.dip2px(30));
        rectCircle = new RectF(-CommonUtils.dip2px(5), -CommonUtils.dip2px(5),
                CommonUtils.dip2px(5), CommonUtils.dip2px(5));
        // Creates mPaint here so it exists before the first stroke or pinch.
        setModePaint();

        setMinimumWidth(20);
    }

    /**
     * 画内部擦除
     *
     * @param hcCanvas 画布
     * @param type     true一种绘画方式用于缓存 false另一种绘画方式
     */
    private void drawDoodlePath(Canvas hcCanvas, boolean type) {
//    用于做缓存效果的绘制
        for (PathItem pathItem : mPathList) {
            // Each path is drawn between save and restore, so its offset does not carry over to
            // the next path. Inside the feathered loop the translate is repeated on every pass, so
            // a non-zero offset adds up 30 times.
            hcCanvas.save();
            if (type) {
                // Feathered stroke: 30 passes running from wide and faint to narrow and less
                // faint. i = 60 gives width 10 + 30 = 40dp at alpha 0; i = 2 gives 11dp at alpha
                // 58 × 12 / 60 = 11. The overlapping passes build up toward the centre, so the
                // edge fades out. Widths are divided by imgZoom to keep their on-screen size.
                for (int i = 60; i > 0; i -= 2) {
                    pathItem.paint.setStrokeWidth(CommonUtils.dip2px(10f + (float) i / 2) / imgZoom);
                    pathItem.paint.setAlpha((60 - i) * 12 / 60);//这里设置的不透明度介于0-255，看你怎么设置
                    hcCanvas.translate(pathItem.mX, pathItem.mY);
                    hcCanvas.drawPath(pathItem.mPath, pathItem.paint);
                }
            } else {
                // Hard stroke at full opacity, used only for eraser types 4 and 5: the particle
                // mask whose pixels getCoordinateXY later samples.
                pathItem.paint.setAlpha(255);//这里设置的不透明度介于0-255，看你怎么设置
                hcCanvas.translate(pathItem.mX, pathItem.mY);
                hcCanvas.drawPath(pathItem.mPath, pathItem.paint);
            }
            hcCanvas.restore();
        }
    }

    /**
     * 设置画笔
     */
    private void setModePaint() {
        // A fresh paint at every stroke start, 34dp wide divided by the current zoom. The new
        // PathItem holds this same paint, so the width and alpha changes in drawDoodlePath land on
        // it.
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.GoldEnrod));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(CommonUtils.dip2px(34) / imgZoom);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 素材移动处理
     *
     * @param event MotionEvent
     */
    private void sourceMaterialMove(MotionEvent event) {
        // Only a drag that began inside the selected material (movePosition is set on ACTION_DOWN)
        // moves it. The delta since the last event goes into the material's own translation, and
        // then its layer and border are redrawn.
        if (sourceMaterialPosition != -1 && sourceMaterialPosition == movePosition) {

            sourceMaterialEntityList.get(movePosition).translationX += event.getX() - actionX;
            sourceMaterialEntityList.get(movePosition).translationY += event.getY() - actionY;
            actionX = event.getX();
            actionY = event.getY();

            setMaterial(0);
            setChoice();
        }
    }

    /**
     * Samples the particle mask into start points for the second particle set; setEraserSC calls
     * it when a particle-mask stroke ends. Each of those calls creates a new mask bitmap, so later
     * strokes never draw into the bitmap handed to the worker.
     */
    public void getCoordinateXY(Bitmap scaleBitmapSpecialEffects) {
        // The old mask-derived particles are cleared and redrawn away before the background scan
        // starts. mListener must already be set, because it is called here without a check and
        // again when the worker's result is posted back.
        specialEffectsEList_.clear();
        specialEffectsBList_.clear();
        specialEffectsCList_.clear();
        invalidate();
        mListener.onCreateDlg();
        // getPixel over the full width × height is slow, so the scan runs off the UI thread, in
        // lists of its own; the particles are then built on the UI thread, which draws them.
        new Thread(new Runnable() {
            @Override
            public void run() {

                ArrayList<Integer> coordinateXList = new ArrayList<>();
                ArrayList<Integer> coordinateYList = new ArrayList<>();
                ArrayList<Integer> coordinateX = new ArrayList<>();
                ArrayList<Integer> coordinateY = new ArrayList<>();
                // Column-by-column scan of every pixel; a 1080 × 1920 mask means about 2 million
                // getPixel calls.
                for (int x = 0; x < scaleBitmapSpecialEffects.getWidth(); x++) {
                    for (int y = 0; y < scaleBitmapSpecialEffects.getHeight(); y++) {
                        int localPixl = scaleBitmapSpecialEffects.getPixel(x, y);

                        int R = (0xff & (localPixl >> 16));
                        int G = (0xff & (localPixl >> 8));
                        int B = (0xff & (localPixl));
                        // A pixel counts only when its red, green and blue are all non-zero, so
                        // fully transparent pixels, which read as 0, are skipped. The stored point
                        // is shifted by one in both x and y.
                        if (R != 0 && G != 0 && B != 0) {
                            if (x + 1 > 0 && y + 1 > 0) {
                                coordinateXList.add(x + 1);
                                coordinateYList.add(y + 1);
                            }
                        }
                    }
                }

                Random random = new Random();
                // Keeps one point in twenty, picked at random without repeats because each pick is
                // removed from the list. For example, 10,000 marked pixels give 500 particles, and
                // fewer than 20 marked pixels give none.
                for (int i = 0; i < coordinateXList.size() / 20; i++) {
                    int position = random.nextInt(coordinateXList.size() - 1);
                    coordinateX.add(coordinateXList.get(position));
                    coordinateY.add(coordinateYList.get(position));
                    coordinateXList.remove(position);
                    coordinateYList.remove(position);
                }
                // Back on the UI thread, the new lists replace the fields whole. The particles are
                // then built from them, and the dialog opened before the scan is closed.
                post(() -> {
                    SpecialEffectsView.this.coordinateX = coordinateX;
                    SpecialEffectsView.this.coordinateY = coordinateY;
                    setAddSpecialEffects_();
                    mListener.onCloseDlg();
                });
            }
        }).start();
    }

    // 计算两指的距离
    public float getSpacing(MotionEvent event) {
        // Straight-line distance between the first two pointers; it is only meaningful while at
        // least two pointers are down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);

        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 底板平移位置处理 带边界范围
     *
     * @param event MotionEvent
     */
    public void longPressMove(MotionEvent event) {
        // Pans by the finger delta since the last event.
        translationX += (event.getX() - actionX);
        translationY += (event.getY() - actionY);

        actionX = event.getX();
        actionY = event.getY();

        float backgroundWidth = width * imgZoom;
        float backgroundHigh = height * imgZoom;

        // The largest allowed offset is half of how far the zoomed base exceeds the slide area.
        // Example: width 1080 at zoom 2 with slideWidth 1080 gives wMax = (2160 − 1080) / 2 = 540,
        // and since the test compares translationX × imgZoom, translationX is held within ±270.
        // When the base does not exceed the area, the offset is pinned to 0.
        float wMax = (backgroundWidth - slideWidth) / 2;
        float hMax = (backgroundHigh - slideHeight) / 2;

        if (wMax > 0) {
            if (translationX * imgZoom > wMax) {
                translationX = wMax / imgZoom;
            } else if (translationX * imgZoom < -wMax) {
                translationX = -wMax / imgZoom;
            }
        } else {
            translationX = 0;
        }

        if (hMax > 0) {
            if (translationY * imgZoom > hMax) {
                translationY = hMax / imgZoom;
            } else if (translationY * imgZoom < -hMax) {
                translationY = -hMax / imgZoom;
            }
        } else {
            translationY = 0;
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layer order, bottom to top: base plate, sky, particles, materials, material-mask
        // preview, cascade, cascade-mask preview, selection border, then the particle-mask preview
        // or the cursor, then the sky-mask preview. Each layer is translated by the pan offset
        // between save and restore.
        paintBg.setAlpha(255);
        /**
         * 画底板
         */
        if (bitmap != null) {
            canvas.save();
            canvas.setDrawFilter(pfd);
            paintBg.setAlpha(255);

            canvas.translate(translationX, translationY);

            // The base is stretched to width × height, the size every other layer shares, so a
            // base of another resolution still lines up with the layers.
            canvas.drawBitmap(bitmap, null, new RectF(0, 0, width, height), paintBg);
            canvas.restore();
        }
        /**
         * 画天空
         */
        paintBg.setAlpha((int) (specialEffectsSky * 2.55f));
        // Sky opacity comes from the 0–100 setting: 100 × 2.55 gives 255 and 50 gives 127. The sky
        // shows only after setTianKong has toggled it on.
        if (skyBitmap != null && isTianKong) {
            canvas.save();
            canvas.setDrawFilter(pfd);

            canvas.translate(translationX, translationY);

            canvas.drawBitmap(skyBitmap, 0, 0, paintBg);
            canvas.restore();
        }

        /**
         * 画特效
         */
        paintBg.setAlpha(255);
        // Particles are drawn only when at least one particle set has entries, which is how
        // setSuperpositionTX hides them by clearing both sets.
        if (scaleBitmapFlutter != null && (specialEffectsEList.size() > 0 || specialEffectsEList_.size() > 0)) {
            canvas.save();
            canvas.setDrawFilter(pfd);

            canvas.translate(translationX, translationY);

            canvas.drawBitmap(scaleBitmapFlutter, 0, 0, paintBg);
            canvas.restore();
        }
        /**
         * 画素材
         */
        if (materialBitmapDraw != null) {
            canvas.save();
            canvas.setDrawFilter(pfd);

            canvas.translate(translationX, translationY);

            canvas.drawBitmap(materialBitmapDraw, 0, 0, paintBg);
            canvas.restore();
        }
        /**
         * 画局部擦除
         */
        if ((eraserType == 0 || eraserType == 1) && scaleBitmapEraserS != null) {
            // Mask previews are drawn at alpha 204 out of 255, about 80%, so the picture under
            // them stays visible while painting.
            paintBg.setAlpha(204);
            canvas.save();
            canvas.setDrawFilter(pfd);

            canvas.translate(translationX, translationY);
            canvas.drawBitmap(scaleBitmapEraserS, 0, 0, paintBg);
            canvas.restore();
        }

        /**层叠背景*/
        paintBg.setAlpha(255);
        if (superpositionBitmapDraw != null && superpositionBitmapList.size() > 0) {
            canvas.save();
            canvas.setDrawFilter(pfd);

            canvas.translate(translationX, translationY);

            canvas.drawBitmap(superpositionBitmapDraw, 0, 0, paintBg);
            canvas.restore();
        }

        // Cascade-mask preview, shown only while eraser type 2 or 3 is active.
        if ((eraserType == 2 || eraserType == 3) && scaleBitmapCascade != null) {
            paintBg.setAlpha(204);
            canvas.save();
            canvas.setDrawFilter(pfd);

            canvas.translate(translationX, translationY);
            canvas.drawBitmap(scaleBitmapCascade, 0, 0, paintBg);
            canvas.restore();
        }

        /**
         * 画选中的素材边框
         */
        if (choiceBitmap != null && sourceMaterialPosition != -1) {
            canvas.save();
            canvas.setDrawFilter(pfd);
            canvas.translate(translationX, translationY);
            canvas.drawBitmap(choiceBitmap, 0, 0, paintBg);
            canvas.restore();
        }

        /**
         * 动画
         */
        if (isPlay) {
            // Animation runs frames 0 to 1249 and rebuilds the sky, materials, cascade and
            // particles for each one. The sky moves one frame every five draws (frame / 5) and the
            // others every draw, each wrapping by its own frame count. These rebuilds run after
            // this pass has drawn the layers, so each pass shows the bitmaps from the previous
            // frame.
            if (frame < 1250) {
                if (width > 0 && height > 0) {
                    setSkyCavas(frame / 5);
                    setMaterial(frame);
                    setSuperposition(frame);
                    setSpecialEffects(frame);
                }
                frame++;
            } else {
                // After the last frame, every layer is reset to frame 0, playback stops and the
                // listener is told.
                if (width > 0 && height > 0) {
                    setSkyCavas(0);
                    setMaterial(0);
                    setSuperposition(0);
                    setSpecialEffects(0);
                }
                frame = 0;
                isPlay = false;
                mListener.onStopPlay();
            }
            // Requesting another draw from inside onDraw is what keeps the animation stepping
            // while isPlay is true.
            invalidate();
        } else {
            // When not playing, the particles are rebuilt at frame 0 on every draw, so direction
            // changes from cursor moves show up at the next draw.
            setSpecialEffects(0);
        }
        /**
         * 画特效
         */

        if ((eraserType == 4 || eraserType == 5) && scaleBitmapSpecialEffects != null) {
            paintBg.setAlpha(204);
            canvas.save();
            canvas.translate(translationX, translationY);
            canvas.drawBitmap(scaleBitmapSpecialEffects, 0, 0, paintBg);
            canvas.restore();
        } else {
            // In menu type 1, when the particle mask is not being painted, the cursor ring and dot
            // are drawn at the cursor position plus the pan offset.
            if (menuType == 1) {
                canvas.save();

                canvas.translate(mouseTX + translationX, mouseTY + translationY);

                canvas.drawArc(rectMouse, 0, 360, true, paintMouse);
                canvas.drawArc(rectCircle, 0, 360, true, paintMouse);

                canvas.restore();
            }
        }

        /**
         * 画天空擦除
         */
        if ((eraserType == 6 || eraserType == 7) && scaleBitmapSky != null) {
            paintBg.setAlpha(204);
            canvas.save();
            canvas.translate(translationX, translationY);
            canvas.drawBitmap(scaleBitmapSky, 0, 0, paintBg);
            canvas.restore();
        }
    }

    /**
     * True only when the selection index points at an existing material.
     */
    public boolean onSCIsEdit() {
        return sourceMaterialPosition >= 0 && sourceMaterialPosition < sourceMaterialEntityList.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed. ACTION_DOWN fixes the mode of the gesture: with an eraser type
        // set it starts a stroke; otherwise it records whether the finger landed on the selected
        // material.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // btX and btY are kept for the tap test on ACTION_UP.
                mPathList.clear();
                btX = (int) event.getX();
                btY = (int) event.getY();
                type = 0;
                actionX = event.getX();
                actionY = event.getY();
                if (eraserType != -1) {
                    isOne = true;
                    /**
                     * 创建Path路径
                     */
                    setModePaint();
                    mCurrentPathItem = new PathItem(mPaint);
                    mPathList.add(mCurrentPathItem);
                    mCurrentPathItem.mPath.moveTo(event.getX(), event.getY());
                    mLastX = event.getX();
                    mLastY = event.getY();
                    // Stroke start: setEraserSC(1) loads the stored mask that this gesture's moves
                    // are drawn over.
                    setEraserSC(1);
                } else {
                    movePosition = -1;
                    if (sourceMaterialPosition != -1) {
                        // The touch point is moved into the material's own coordinates by removing
                        // the pan offset and the material's translation, because setMaterial
                        // stores the hit box without that translation.
                        if (mamterialRectFList.get(sourceMaterialPosition).contains(actionX - translationX - (float) sourceMaterialEntityList.get(sourceMaterialPosition).translationX, actionY - translationY - (float) sourceMaterialEntityList.get(sourceMaterialPosition).translationY)) {
                            movePosition = sourceMaterialPosition;
                        } else {
                            movePosition = -1;
                        }
                    } else {
                        movePosition = -1;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (type == 0) {
                    if (eraserType != -1) {
                        if (isOne)// 设置一个临时量 防止用户第一次出现“短按”情况 导致斜率无法计算
                        {
                            // The first move must travel more than 5 / imgZoom pixels on some axis
                            // from the down point; smaller moves are swallowed. At zoom 2 the
                            // threshold is 2.5 pixels.
                            if (!(event.getX() - mLastX > (5f / imgZoom)
                                    || event.getX() - mLastX < (-5f / imgZoom)
                                    || event.getY() - mLastY > (5f / imgZoom)
                                    || event.getY() - mLastY < (-5f / imgZoom))) {
                                return true;
                            }
                            isOne = false;
                            if (eraserType != -1)
                                /**
                                 * 贝塞尔曲线画路径
                                 */
                                mCurrentPathItem.mPath.quadTo(mLastX, mLastY,
                                        (event.getX() + mLastX) / 2,
                                        (event.getY() + mLastY) / 2);
                            mLastX = event.getX();
                            mLastY = event.getY();
                            // setEraserSC(2) redraws the preview from the mask loaded at
                            // ACTION_DOWN plus the whole path so far.
                            setEraserSC(2);
                            return true;
                        }
                        if (eraserType != -1)
                            /**
                             * 贝塞尔曲线画路径
                             */
                            mCurrentPathItem.mPath.quadTo(mLastX, mLastY,
                                    (event.getX() + mLastX) / 2,
                                    (event.getY() + mLastY) / 2);
                        mLastX = event.getX();
                        mLastY = event.getY();
                        setEraserSC(2);
                    } else {
                        // With no eraser, menu type 0 drags the selected material if the gesture
                        // began on it and pans otherwise; menu type 1 moves the particle cursor.
                        if (menuType == 0) {
                            if (movePosition != -1 && movePosition == sourceMaterialPosition) {
                                sourceMaterialMove(event);
                            } else {
                                longPressMove(event);
                            }
                        } else if (menuType == 1) {
                            specialEffects(event);
                        }
                    }
                } else if (type == 1) {
                    // Two-finger gesture: a pinch zooms the view when nothing is selected, and
                    // zooms the selected material otherwise.
                    if (sourceMaterialPosition == -1) {
                        setZoomImage(event, 0);
                    } else {
                        setZoomImage(event, 1);
                    }

                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Stroke end: the path is closed at the lift point, and setEraserSC(3) saves the
                // mask and applies it to its layer.
                if (eraserType != -1 && type == 0) {
                    mCurrentPathItem.mPath.quadTo(mLastX, mLastY,
                            (event.getX() + mLastX) / 2,
                            (event.getY() + mLastY) / 2);
                    setEraserSC(3);
                }
                int x = (int) event.getX();
                int y = (int) event.getY();
                // A tap is a lift within 4 pixels of the down point on both axes, since the bounds
                // are strict. Materials are tested from last to first, so the one drawn on top
                // wins. Tapping the selected one while isSelect is true clears the selection and
                // calls onNothing; tapping another selects it; a tap on empty space keeps the
                // current selection.
                if (btX - x < 5 && btY - y < 5 && btX - x > -5 && btY - y > -5) {
                    for (int i = mamterialRectFList.size() - 1; i >= 0; i--) {
                        if (mamterialRectFList.get(i).contains(btX - translationX - (float) sourceMaterialEntityList.get(i).translationX, btY - translationY - (float) sourceMaterialEntityList.get(i).translationY)) {
                            if (sourceMaterialPosition == i && isSelect) {
                                sourceMaterialPosition = -1;
                                isSelect = false;
                                mListener.onNothing();
                            } else {
                                sourceMaterialPosition = i;
                                isSelect = true;
                            }
                            break;
                        }
                    }
                    setChoice();
                }
                // The pan offset, scaled by the zoom, is reported on every lift or cancel.
                mListener.onSlide(translationX * imgZoom, translationY * imgZoom);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Once a second finger lands, the gesture is a pinch until one of the two lifts
                // (outside erasing) or the next ACTION_DOWN resets type.
                type = 1;
                spacing = getSpacing(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2 && eraserType == -1) {
                    // When one of two fingers lifts outside erasing, the remaining finger becomes
                    // the drag reference, so the next move does not jump by the distance between
                    // the fingers.
                    int keep = event.getActionIndex() == 0 ? 1 : 0;
                    actionX = event.getX(keep);
                    actionY = event.getY(keep);
                    type = 0;
                }
                break;
        }
        return true;
    }

    /**
     * Adds one material with 22 animation frames and selects it.
     */
    public void setAddMaterial() {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai0));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai1));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai2));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai3));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai4));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai5));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai6));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai7));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai8));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai9));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai10));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai11));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai12));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai13));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai14));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai15));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai16));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai17));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai18));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai19));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai20));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai21));
        sourceMaterialBtList.add(bitmaps);
        SourceMaterialEntity sourceMaterialEntity = new SourceMaterialEntity();
        // Fixed size 507 × 437. With width 1080 and height 1920 the translation is 540 − 253.5 =
        // 286.5 and 960 − 218.5 = 741.5, which centres the material.
        sourceMaterialEntity.width = 507;
        sourceMaterialEntity.height = 437;
        sourceMaterialEntity.translationX = width / 2f - sourceMaterialEntity.width / 2f;
        sourceMaterialEntity.translationY = height / 2f - sourceMaterialEntity.height / 2f;
        sourceMaterialEntityList.add(sourceMaterialEntity);
        // Placeholder hit box; the setMaterial call below replaces it with the real scaled
        // rectangle.
        RectF rectF = new RectF(0, 0, 200, 200);
        mamterialRectFList.add(rectF);
        sourceMaterialPosition = sourceMaterialEntityList.size() - 1;
        isSelect = true;
        setMaterial(0);
        setChoice();
    }

    /**
     * 加入动画
     */
    public void setAddSpecialEffects() {
        // Rebuilds the first particle set from scratch. It reads width, height, this.bitmap and
        // the sprite bitmaps, so setScaleBitmap must have set them.
        specialEffectsEList.clear();
        specialEffectsBList.clear();
        specialEffectsCList.clear();
        for (int i = 0; i < 100; i++) {

            SpecialEffectsEntity specialEffectsEntity = new SpecialEffectsEntity();
            Random random = new Random();
            // Start points fall in 10 to width − 11 and 10 to height − 11, which keeps particles
            // at least 10 pixels inside the edges.
            specialEffectsEntity.startX = random.nextInt(width - 20) + 10;
            specialEffectsEntity.startY = random.nextInt(height - 20) + 10;
            specialEffectsEntity.type = random.nextInt(4);
            // Sprite side is 4 to 11 pixels. The cycle is 80 to 229 frames and the start frame is
            // a random phase inside it, so the particles do not pulse together. Travel length runs
            // from 20dp up to just under 180dp.
            specialEffectsEntity.width = random.nextInt(8) + 4;
            specialEffectsEntity.height = specialEffectsEntity.width;
            specialEffectsEntity.angle = random.nextInt(360);
            specialEffectsEntity.cycle = random.nextInt(150) + 80;
            specialEffectsEntity.startFrame = random.nextInt(specialEffectsEntity.cycle);
            specialEffectsEntity.vector = (random.nextInt(CommonUtils.dip2px(160)) + CommonUtils.dip2px(20));
            specialEffectsEList.add(specialEffectsEntity);
            Bitmap bitmap = Bitmap.createBitmap(specialEffectsEntity.width, specialEffectsEntity.height, Bitmap.Config.ARGB_8888);
            specialEffectsBList.add(bitmap);
            Canvas canvas = new Canvas(specialEffectsBList.get(i));
            specialEffectsCList.add(canvas);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(getResources().getColor(R.color.white));
            specialEffectsCList.get(i).save();
            // The sprite is drawn rotated about the bitmap centre to the particle's angle.
            specialEffectsCList.get(i).rotate(specialEffectsEntity.angle, specialEffectsEntity.width / 2f, specialEffectsEntity.width / 2f);

            if (specialEffectsEntity.type == 0) {
                specialEffectsCList.get(i).drawBitmap(specialEffectsBt, null, new RectF(0, 0, specialEffectsEntity.width, specialEffectsEntity.width), paint);
            } else if (specialEffectsEntity.type == 1) {
                specialEffectsCList.get(i).drawBitmap(specialEffectsBt1, null, new RectF(0, 0, specialEffectsEntity.width, specialEffectsEntity.width), paint);
            } else if (specialEffectsEntity.type == 2) {
                specialEffectsCList.get(i).drawBitmap(specialEffectsBt2, null, new RectF(0, 0, specialEffectsEntity.width, specialEffectsEntity.width), paint);
            } else if (specialEffectsEntity.type == 3) {
                specialEffectsCList.get(i).drawBitmap(specialEffectsBt3, null, new RectF(0, 0, specialEffectsEntity.width, specialEffectsEntity.width), paint);
            } else {
                specialEffectsCList.get(i).drawBitmap(specialEffectsBt4, null, new RectF(0, 0, specialEffectsEntity.width, specialEffectsEntity.width), paint);
            }


            // Solid style: SRC_IN keeps the sprite's shape but fills it with the base plate. The
            // rotation is undone first so the fill is upright, and the base is offset so its point
            // (startX, startY) falls on the sprite centre. For example, a particle at (300, 500)
            // with width 8 draws the base from (−296, −496).
            if (specialEffectStyle == 0) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                specialEffectsCList.get(i).rotate(-specialEffectsEntity.angle, specialEffectsEntity.width / 2f, specialEffectsEntity.width / 2f);
                specialEffectsCList.get(i).drawBitmap(this.bitmap, null, new RectF(specialEffectsEntity.width / 2f - specialEffectsEntity.startX, specialEffectsEntity.height / 2f - specialEffectsEntity.startY, width - specialEffectsEntity.startX + specialEffectsEntity.width / 2f, height - specialEffectsEntity.startY + specialEffectsEntity.height / 2f), paint);

            }
            specialEffectsCList.get(i).restore();

        }
        // Directions depend on the cursor, so they are computed for the new particles right away.
        specialEffectsList();
    }

    /**
     * Same build as setAddSpecialEffects, but with one particle per sampled mask point in
     * coordinateX and coordinateY, and cycles of 80 to 179 frames. An empty sample leaves the set
     * empty.
     */
    public void setAddSpecialEffects_() {
        specialEffectsEList_.clear();
        specialEffectsBList_.clear();
        specialEffectsCList_.clear();
        for (int i = 0; i < coordinateX.size(); i++) {
            SpecialEffectsEntity specialEffectsEntity = new SpecialEffectsEntity();
            Random random = new Random();
            specialEffectsEntity.startX = coordinateX.get(i);
            specialEffectsEntity.startY = coordinateY.get(i);
            specialEffectsEntity.type = random.nextInt(4);
            specialEffectsEntity.width = random.nextInt(8) + 4;
            specialEffectsEntity.height = specialEffectsEntity.width;
            specialEffectsEntity.angle = random.nextInt(360);
            specialEffectsEntity.cycle = random.nextInt(100) + 80;
            specialEffectsEntity.startFrame = random.nextInt(specialEffectsEntity.cycle);
            specialEffectsEntity.vector = (random.nextInt(CommonUtils.dip2px(160)) + CommonUtils.dip2px(20));
            specialEffectsEList_.add(specialEffectsEntity);
            Bitmap bitmap = Bitmap.createBitmap(specialEffectsEntity.width, specialEffectsEntity.height, Bitmap.Config.ARGB_8888);
            specialEffectsBList_.add(bitmap);
            Canvas canvas = new Canvas(specialEffectsBList_.get(i));
            specialEffectsCList_.add(canvas);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(getResources().getColor(R.color.white));
            specialEffectsCList_.get(i).save();
            specialEffectsCList_.get(i).setDrawFilter(pfd);
            specialEffectsCList_.get(i).rotate(specialEffectsEntity.angle, specialEffectsEntity.width / 2f, specialEffectsEntity.width / 2f);

            if (specialEffectsEntity.type == 0) {
                specialEffectsCList_.get(i).drawBitmap(specialEffectsBt, null, new RectF(0, 0, specialEffectsEntity.width, specialEffectsEntity.width), paint);
            } else if (specialEffectsEntity.type == 1) {
                specialEffectsCList_.get(i).drawBitmap(specialEffectsBt1, null, new RectF(0, 0, specialEffectsEntity.width, specialEffectsEntity.width), paint);
            } else if (specialEffectsEntity.type == 2) {
                specialEffectsCList_.get(i).drawBitmap(specialEffectsBt2, null, new RectF(0, 0, specialEffectsEntity.width, specialEffectsEntity.width), paint);
            } else if (specialEffectsEntity.type == 3) {
                specialEffectsCList_.get(i).drawBitmap(specialEffectsBt3, null, new RectF(0, 0, specialEffectsEntity.width, specialEffectsEntity.width), paint);
            } else {
                specialEffectsCList_.get(i).drawBitmap(specialEffectsBt4, null, new RectF(0, 0, specialEffectsEntity.width, specialEffectsEntity.width), paint);
            }


            if (specialEffectStyle == 0) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                specialEffectsCList_.get(i).rotate(-specialEffectsEntity.angle, specialEffectsEntity.width / 2f, specialEffectsEntity.width / 2f);
                specialEffectsCList_.get(i).drawBitmap(this.bitmap, null, new RectF(specialEffectsEntity.width / 2f - specialEffectsEntity.startX, specialEffectsEntity.height / 2f - specialEffectsEntity.startY, width - specialEffectsEntity.startX + specialEffectsEntity.width / 2f, height - specialEffectsEntity.startY + specialEffectsEntity.height / 2f), paint);
            }
            specialEffectsCList_.get(i).restore();
        }
        specialEffectsList_();
    }

    /**
     * 美化
     */
    public void setBeauty(float radio, float e, float l, Bitmap bitmap) {
        // Applies BeautyUtil to the given bitmap and puts the result in frame 0 of the selected
        // material only. It also stores e and l on the material as saturation and brightness; the
        // other frames are left as they were.
        if (sourceMaterialPosition != -1 && sourceMaterialPosition < sourceMaterialEntityList.size()) {
            sourceMaterialEntityList.get(sourceMaterialPosition).saturation = e;
            sourceMaterialEntityList.get(sourceMaterialPosition).brightness = l;
            Bitmap newbitmap = BeautyUtil.beautyImage(bitmap, radio, e, l);
            sourceMaterialBtList.get(sourceMaterialPosition).set(0, newbitmap);
            setMaterial(0);
        }
    }

    /**
     * 美化
     */
    public void setBeautyList(float radio, float e, float l) {
        // Decodes the 22 original frames again and applies the adjustment to each one, so repeated
        // calls start from the originals instead of stacking. The indexes follow the selected
        // material's frame count.
        if (sourceMaterialPosition != -1 && sourceMaterialPosition < sourceMaterialEntityList.size()) {
            ArrayList<Bitmap> bitmaps = new ArrayList<>();
            bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai0));
            bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai1));
            bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai2));
            bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai3));
            bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai4));
            bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai5));
            bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai6));
            bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai7));
            bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai8));
            bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai9));
            bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai10));
            bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai11));
            bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai12));
            bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai13));
            bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai14));
            bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai15));
            bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai16));
            bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai17));
            bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai18));
            bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai19));
            bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai20));
            bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sucai21));

            for (int i = 0; i < sourceMaterialBtList.get(sourceMaterialPosition).size(); i++) {
                Bitmap newbitmap = BeautyUtil.beautyImage(bitmaps.get(i), radio, e, l);
                sourceMaterialBtList.get(sourceMaterialPosition).set(i, newbitmap);
            }

            setMaterial(0);
        }
    }

    /**
     * Allocates a new full-size overlay on each call and draws the border into it. With no valid
     * selection the overlay is left as it was, and onDraw hides it.
     */
    public void setChoice() {

        if (sourceMaterialPosition != -1 && sourceMaterialPosition < sourceMaterialEntityList.size()) {
            choiceBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            choiceCanvas = new Canvas(choiceBitmap);

            float bei = (float) sourceMaterialEntityList.get(sourceMaterialPosition).zoom;
            int w = (int) (sourceMaterialEntityList.get(sourceMaterialPosition).width * bei + CommonUtils.dip2px(8));
            int h = (int) (sourceMaterialEntityList.get(sourceMaterialPosition).height * bei + CommonUtils.dip2px(8));

            // Same centring as setMaterial, widened by 4dp on each side. For example, a 507-wide
            // material at zoom 2 gets a box 1014 pixels + 8dp wide, starting 4dp + 253 pixels left
            // of startX.
            int x = sourceMaterialEntityList.get(sourceMaterialPosition).startX - CommonUtils.dip2px(4) - (int) (sourceMaterialEntityList.get(sourceMaterialPosition).width * (bei - 1) / 2);
            int y = sourceMaterialEntityList.get(sourceMaterialPosition).startY - CommonUtils.dip2px(4) - (int) (sourceMaterialEntityList.get(sourceMaterialPosition).height * (bei - 1) / 2);

            float translationx = (float) sourceMaterialEntityList.get(sourceMaterialPosition).translationX;
            float translationy = (float) sourceMaterialEntityList.get(sourceMaterialPosition).translationY;

            choiceCanvas.save();
            choiceCanvas.translate(translationx, translationy);
            choiceCanvas.drawRoundRect(new RectF(x, y, x + w, y + h), CommonUtils.dip2px(4), CommonUtils.dip2px(4), paintChoice);
            choiceCanvas.restore();
        }
        invalidate();
    }

    public void setCloseSC() {
        // Removes the selected material from all three parallel lists at the same index, clears
        // the selection and redraws the material layer.
        if (sourceMaterialPosition != -1 && sourceMaterialPosition < sourceMaterialEntityList.size()) {
            sourceMaterialEntityList.remove(sourceMaterialPosition);
            sourceMaterialBtList.remove(sourceMaterialPosition);
            mamterialRectFList.remove(sourceMaterialPosition);
            sourceMaterialPosition = -1;

            setMaterial(0);
        }
    }

    /**
     * Renders the current stroke and merges it with the stored mask of the layer that eraserType
     * picks. type 1 is the stroke start and loads that mask from disk; 2 is a move and only
     * previews; 3 is the end, which saves the result and redraws the layer the mask cuts.
     */
    public void setEraserSC(int type) {
        scaleBitmapEraser = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scaleCanvasEraser = new Canvas(scaleBitmapEraser);
        // Particle-mask strokes are hard-edged; strokes on the other masks are feathered.
        if (eraserType == 4 || eraserType == 5) {
            drawDoodlePath(scaleCanvasEraser, false);
        } else {
            drawDoodlePath(scaleCanvasEraser, true);
        }
        /**
         * 局部擦除
         */
        if (eraserType == 0 || eraserType == 1) {
            scaleBitmapEraserS = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            scaleCanvasEraserS = new Canvas(scaleBitmapEraserS);
            if (type == 1) {
                scaleBitmapE = CommonUtils.getDiskBitmap(AppApplication.getInstance().getFilesDir() + File.separator + "MinImg" + File.separator + "temporary" + File.separator + "source_material.png");
            }
            // Even type: the stroke is drawn first, then the stored mask with SRC_OUT, so the mask
            // survives only outside the stroke. The stroke is drawn at minus the pan offset to
            // move it from view coordinates into bitmap coordinates.
            if (eraserType == 0) {//反向擦除
                scaleCanvasEraserS.save();
                scaleCanvasEraserS.drawBitmap(scaleBitmapEraser, -translationX, -translationY, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                scaleCanvasEraserS.drawBitmap(scaleBitmapE, 0, 0, paint);
                scaleCanvasEraserS.restore();
            } else if (eraserType == 1) {//正向擦除
                // Odd type: the stored mask is drawn first, then the stroke over it, so the stroke
                // area joins the mask.
                scaleCanvasEraserS.save();
                scaleCanvasEraserS.drawBitmap(scaleBitmapE, 0, 0, paint);
                paint.setXfermode(null);
                scaleCanvasEraserS.drawBitmap(scaleBitmapEraser, -translationX, -translationY, paint);
                scaleCanvasEraserS.restore();
            }
            // Only at stroke end is the mask written out and the material layer cut again.
            if (type == 3) {
                FileUtils.saveBitmap(scaleBitmapEraserS, "source_material");
                setMaterial(0);
            }
        } else if (eraserType == 2 || eraserType == 3) {
            scaleBitmapCascade = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            scaleCanvasCascade = new Canvas(scaleBitmapCascade);
            if (type == 1) {
                scaleBitmapE = CommonUtils.getDiskBitmap(AppApplication.getInstance().getFilesDir() + File.separator + "MinImg" + File.separator + "temporary" + File.separator + "cascade.png");
            }
            if (eraserType == 2) {//反向擦除
                scaleCanvasCascade.save();
                scaleCanvasCascade.drawBitmap(scaleBitmapEraser, -translationX, -translationY, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                scaleCanvasCascade.drawBitmap(scaleBitmapE, 0, 0, paint);
                scaleCanvasCascade.restore();
            } else if (eraserType == 3) {//正向擦除
                scaleCanvasCascade.save();
                scaleCanvasCascade.drawBitmap(scaleBitmapE, 0, 0, paint);
                paint.setXfermode(null);
                scaleCanvasCascade.drawBitmap(scaleBitmapEraser, -translationX, -translationY, paint);
                scaleCanvasCascade.restore();
            }
            if (type == 3) {
                FileUtils.saveBitmap(scaleBitmapCascade, "cascade");
                setSuperposition(0);
            }
        } else if (eraserType == 4 || eraserType == 5) {
            scaleBitmapSpecialEffects = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            scaleCanvasSpecialEffects = new Canvas(scaleBitmapSpecialEffects);
            if (type == 1) {
                scaleBitmapE = CommonUtils.getDiskBitmap(AppApplication.getInstance().getFilesDir() + File.separator + "MinImg" + File.separator + "temporary" + File.separator + "special_effects.png");
            }
            if (eraserType == 4) {//反向擦除
                scaleCanvasSpecialEffects.save();
                scaleCanvasSpecialEffects.drawBitmap(scaleBitmapEraser, -translationX, -translationY, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                if (scaleCanvasSpecialEffects != null && scaleBitmapE != null) {
                    scaleCanvasSpecialEffects.drawBitmap(scaleBitmapE, 0, 0, paint);
                }
                scaleCanvasSpecialEffects.restore();
            } else if (eraserType == 5) {//正向擦除
                scaleCanvasSpecialEffects.save();
                if (scaleCanvasSpecialEffects != null && scaleBitmapE != null) {
                    scaleCanvasSpecialEffects.drawBitmap(scaleBitmapE, 0, 0, paint);
                }
                paint.setXfermode(null);
                scaleCanvasSpecialEffects.drawBitmap(scaleBitmapEraser, -translationX, -translationY, paint);
                scaleCanvasSpecialEffects.restore();
            }
            if (type == 3) {
                Log.e("devlog", "进入sssss");
                // At stroke end the new mask is scanned on a worker thread for the second particle
                // set, and it is also saved. The scan reads the bitmap in memory, not the saved
                // file.
                getCoordinateXY(scaleBitmapSpecialEffects);
                FileUtils.saveBitmap(scaleBitmapSpecialEffects, "special_effects");
                setSpecialEffects(0);
            }
        } else if (eraserType == 6 || eraserType == 7) {
            scaleBitmapSky = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            scaleCanvasSky = new Canvas(scaleBitmapSky);
            if (type == 1) {
                scaleBitmapE = CommonUtils.getDiskBitmap(AppApplication.getInstance().getFilesDir() + File.separator + "MinImg" + File.separator + "temporary" + File.separator + "sky_info.png");
            }
            if (eraserType == 6) {//反向擦除
                scaleCanvasSky.save();
                // Sky strokes are clipped to rows above maxY, so they cannot add mask outside the
                // sky region.
                scaleCanvasSky.clipRect(new RectF(0, 0, width, maxY));
                scaleCanvasSky.drawBitmap(scaleBitmapEraser, -translationX, -translationY, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                scaleCanvasSky.drawBitmap(scaleBitmapE, 0, 0, paint);
                scaleCanvasSky.restore();
            } else if (eraserType == 7) {//正向擦除
                scaleCanvasSky.save();
                scaleCanvasSky.clipRect(new RectF(0, 0, width, maxY));
                scaleCanvasSky.drawBitmap(scaleBitmapE, 0, 0, paint);
                paint.setXfermode(null);
                scaleCanvasSky.drawBitmap(scaleBitmapEraser, -translationX, -translationY, paint);
                scaleCanvasSky.restore();
            }
            if (type == 3) {
                FileUtils.saveBitmap(scaleBitmapSky, "sky_info");
                setSkyCavas(0);
            }
        }
        invalidate();
    }

    /**
     * -1 turns painting off and returns touches to drag, pan and pinch.
     */
    public void setEraserType(int type) {
        eraserType = type;
        invalidate();
    }

    /**
     * Copies the particle frame into the new bitmap that onDraw reads; setSpecialEffects must have
     * drawn scaleBitmapFlutterS first.
     */
    public void setFlutterListCanvas() {
        scaleBitmapFlutter = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scaleCanvasFlutter = new Canvas(scaleBitmapFlutter);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(getResources().getColor(R.color.white));
        scaleCanvasFlutter.save();
        scaleCanvasFlutter.drawBitmap(scaleBitmapFlutterS, 0, 0, paint);
        invalidate();
    }

    /**
     * 画素材
     */
    public void setMaterial(int frame) {
        // Draws every material for the given frame into one layer, then cuts that layer by the
        // material mask. It also refreshes each hit box, so it has to run after any change to a
        // material's place, zoom or size.
        materialBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        materialCanvas = new Canvas(materialBitmap);
        materialBitmapDraw = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        materialCanvasDraw = new Canvas(materialBitmapDraw);
        for (int i = 0; i < sourceMaterialBtList.size(); i++) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(getResources().getColor(R.color.white));
            // Opacity 0–100 maps to alpha: 100 gives 255 and 40 gives 102.
            paint.setAlpha((int) (sourceMaterialEntityList.get(i).transparent * 2.55f));//设置透明度
            float bei = (float) sourceMaterialEntityList.get(i).zoom;
            int w = (int) (sourceMaterialEntityList.get(i).width * bei);
            int h = (int) (sourceMaterialEntityList.get(i).height * bei);

            // Scaling is about the material's centre. For example, width 507 at zoom 2 gives w =
            // 1014 and x = startX − 253, so the box grows equally to the left and right.
            int x = sourceMaterialEntityList.get(i).startX - (int) (sourceMaterialEntityList.get(i).width * (bei - 1) / 2);
            int y = sourceMaterialEntityList.get(i).startY - (int) (sourceMaterialEntityList.get(i).height * (bei - 1) / 2);

            float translationx = (float) sourceMaterialEntityList.get(i).translationX;
            float translationy = (float) sourceMaterialEntityList.get(i).translationY;

            // The hit box is stored without the material's translation, so callers subtract that
            // translation from touch points before testing.
            mamterialRectFList.set(i, new RectF(x, y, x + w, y + h));
            materialCanvas.save();
            materialCanvas.translate(translationx, translationy);
            // The frame index wraps by the material's frame count: with 22 frames, frame 30 shows
            // frame 8.
            materialCanvas.drawBitmap(sourceMaterialBtList.get(i).get(frame % sourceMaterialBtList.get(i).size()), null, new RectF(x, y, x + w, y + h), paint);
            materialCanvas.restore();
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(getResources().getColor(R.color.white));
        materialCanvasDraw.save();
        // The mask is drawn first and the materials then with SRC_IN, so material pixels remain
        // only where the mask is opaque; with no mask they are drawn as they are.
        if (scaleBitmapEraserS != null) {
            materialCanvasDraw.drawBitmap(scaleBitmapEraserS, 0, 0, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        materialCanvasDraw.drawBitmap(materialBitmap, 0, 0, paint);
        materialCanvasDraw.restore();
        invalidate();
    }

    /**
     * 根据背景板显示的菜单类型
     * 0 | 普通
     * 1 | 特效模式
     */
    public void setMenuType(int menuType) {
        this.menuType = menuType;
        invalidate();
    }

    /**
     * Callbacks to the host. onSlide gets the pan scaled by zoom, onScale the zoom, and onNothing
     * a deselect by tap. onCreateDlg and onCloseDlg bracket the mask scan, and onStopPlay marks
     * the end of playback.
     */
    public interface OnTouchClickListener {
        void onSlide(float x, float y);

        void onScale(float imgZoom);

        void onNothing();

        void onCreateDlg();

        void onCloseDlg();

        void onStopPlay();
    }

    /**
     * Called without null checks from onTouchEvent, setZoomImage, getCoordinateXY and the end of
     * playback in onDraw, so it must be set before any of these run.
     */
    private OnTouchClickListener mListener;

    /**
     * 设置点触事件
     */
    public void setOnTouchClickListener(OnTouchClickListener listener) {
        mListener = listener;
    }

    /**
     * Starts or stops playback from frame 0. onDraw then steps the frames and stops by itself
     * after 1250.
     */
    public void setPlay(boolean isPlay) {
        this.isPlay = isPlay;
        frame = 0;
        invalidate();
    }

    /**
     * 设置bitmap
     */
    public void setScaleBitmap(Bitmap bitmap, Bitmap scBitmap, int maxY, int width, int height, int slideWidth, int slideHeight) {
        // Entry point that must run before any other layer method, since it sets the sizes and
        // builds every layer from them. The order inside matters: the particle set needs the base
        // bitmap and sprites, setStyle needs scaleCanvas, and setSky needs the sky mask.
        this.bitmap = bitmap;
        this.bitmap1 = scBitmap;
        this.width = width;
        this.height = height;
        this.maxY = maxY;
        this.slideWidth = slideWidth;
        this.slideHeight = slideHeight;
        // All five sprite slots start with the same image; setSpecialEffectsBt can replace them.
        specialEffectsBt = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_special_effects_04);
        specialEffectsBt1 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_special_effects_04);
        specialEffectsBt2 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_special_effects_04);
        specialEffectsBt3 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_special_effects_04);
        specialEffectsBt4 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_special_effects_04);
        mouseTX = width;
        mouseTY = 0;
        setAddSpecialEffects();

        scaleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scaleCanvas = new Canvas(scaleBitmap);

        // A full rectangle drawn with the mask paint. It is saved as both the starting material
        // mask and the starting cascade mask, so both layers start fully visible.
        scaleBitmapE = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scaleCanvasE = new Canvas(scaleBitmapE);
        scaleCanvasE.save();
        scaleCanvasE.drawRect(new RectF(0, 0, width, height), paint);
        scaleCanvasE.restore();
        // The names saved here match the file names that setEraserSC loads with getDiskBitmap at
        // the start of a stroke.
        FileUtils.saveBitmap(scaleBitmapE, "source_material");

        scaleBitmapEraserS = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scaleCanvasEraserS = new Canvas(scaleBitmapEraserS);
        scaleCanvasEraserS.save();
        scaleCanvasEraserS.drawBitmap(scaleBitmapE, 0, 0, paint);
        scaleCanvasEraserS.restore();

        FileUtils.saveBitmap(scaleBitmapE, "cascade");
        scaleBitmapCascade = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scaleCanvasCascade = new Canvas(scaleBitmapCascade);

        scaleCanvasCascade.save();
        scaleCanvasCascade.drawBitmap(scaleBitmapE, 0, 0, paint);
        scaleCanvasCascade.restore();

        Paint paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setDither(true);
        paint1.setColor(getResources().getColor(R.color.GoldEnrod));

        scaleBitmapSky = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scaleCanvasSky = new Canvas(scaleBitmapSky);
        scaleCanvasSky.save();
        scaleCanvasSky.drawBitmap(bitmap1, null, new RectF(0, 0, width, height), paint1);
        // Starting sky mask: bitmap1 is drawn stretched, then a full rectangle with SRC_OUT keeps
        // colour only where bitmap1 is transparent, so the mask is the inverse of its shape.
        paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        scaleCanvasSky.drawRect(new RectF(0, 0, width, height), paint1);
        scaleCanvasSky.restore();
        FileUtils.saveBitmap(scaleBitmapSky, "sky_info");

        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setDither(true);
        paint2.setColor(getResources().getColor(R.color.GoldEnrod));
        // Alpha 0 makes the rectangle below draw nothing, so the starting particle mask is empty
        // and no second particle set exists until a stroke is painted.
        paint2.setAlpha(0);

        scaleBitmapE = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scaleCanvasE = new Canvas(scaleBitmapE);
        scaleCanvasE.save();
        scaleCanvasE.drawRect(new RectF(0, 0, width, height), paint2);
        scaleCanvasE.restore();
        FileUtils.saveBitmap(scaleBitmapE, "special_effects");

        scaleBitmapSpecialEffects = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scaleCanvasSpecialEffects = new Canvas(scaleBitmapSpecialEffects);
        scaleCanvasSpecialEffects.save();
        scaleCanvasSpecialEffects.drawBitmap(scaleBitmapE, 0, 0, this.paint);
        scaleCanvasSpecialEffects.restore();
        setStyle();

        /**
         * 天空背景
         */
        ArrayList<Bitmap> sky_effects = new ArrayList<>();
        sky_effects.add((BitmapFactory.decodeResource(getResources(), R.mipmap.sunset_glow_0)));
        sky_effects.add((BitmapFactory.decodeResource(getResources(), R.mipmap.sunset_glow_1)));
        sky_effects.add((BitmapFactory.decodeResource(getResources(), R.mipmap.sunset_glow_2)));
        sky_effects.add((BitmapFactory.decodeResource(getResources(), R.mipmap.sunset_glow_3)));
        sky_effects.add((BitmapFactory.decodeResource(getResources(), R.mipmap.sunset_glow_4)));
        sky_effects.add((BitmapFactory.decodeResource(getResources(), R.mipmap.sunset_glow_5)));
        sky_effects.add((BitmapFactory.decodeResource(getResources(), R.mipmap.sunset_glow_6)));
        sky_effects.add((BitmapFactory.decodeResource(getResources(), R.mipmap.sunset_glow_7)));
        sky_effects.add((BitmapFactory.decodeResource(getResources(), R.mipmap.sunset_glow_8)));
        sky_effects.add((BitmapFactory.decodeResource(getResources(), R.mipmap.sunset_glow_9)));
        sky_effects.add((BitmapFactory.decodeResource(getResources(), R.mipmap.sunset_glow_10)));
        sky_effects.add((BitmapFactory.decodeResource(getResources(), R.mipmap.sunset_glow_11)));
        sky_effects.add((BitmapFactory.decodeResource(getResources(), R.mipmap.sunset_glow_12)));
        sky_effects.add((BitmapFactory.decodeResource(getResources(), R.mipmap.sunset_glow_13)));
        sky_effects.add((BitmapFactory.decodeResource(getResources(), R.mipmap.sunset_glow_14)));
        sky_effects.add((BitmapFactory.decodeResource(getResources(), R.mipmap.sunset_glow_15)));
        sky_effects.add((BitmapFactory.decodeResource(getResources(), R.mipmap.sunset_glow_16)));
        sky_effects.add((BitmapFactory.decodeResource(getResources(), R.mipmap.sunset_glow_17)));
        sky_effects.add((BitmapFactory.decodeResource(getResources(), R.mipmap.sunset_glow_18)));
        sky_effects.add((BitmapFactory.decodeResource(getResources(), R.mipmap.sunset_glow_19)));
        sky_effects.add((BitmapFactory.decodeResource(getResources(), R.mipmap.sunset_glow_20)));
        sky_effects.add((BitmapFactory.decodeResource(getResources(), R.mipmap.sunset_glow_21)));
        sky_effects.add((BitmapFactory.decodeResource(getResources(), R.mipmap.sunset_glow_22)));
        // 23 sky frames. setSky draws frame 0 right away, so the sky mask must already exist.
        setSky(sky_effects);

        setMaterial(0);
        setChoice();
    }

    /**
     * 设置天空背景集合
     */
    public void setSky(ArrayList<Bitmap> skyList) {
        // setSkyCavas takes the frame index modulo the list size, so the list needs at least one
        // frame.
        skyBitmapList.clear();
        skyBitmapList.addAll(skyList);
        setSkyCavas(0);
    }

    public void setSkyCavas(int position) {
        // Cuts the sky frame by the sky mask: the mask is drawn first and the frame with SRC_IN,
        // both clipped to rows above maxY. The frame is stretched to width × maxY, and position
        // wraps by the frame count, so with 23 frames position 30 shows frame 7.
        skyBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        skyCanvas = new Canvas(skyBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(getResources().getColor(R.color.white));
        skyCanvas.save();
        skyCanvas.clipRect(new RectF(0, 0, width, maxY));
        skyCanvas.drawBitmap(scaleBitmapSky, null, new RectF(0, 0, width, height), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        skyCanvas.drawBitmap(skyBitmapList.get(position % skyBitmapList.size()), null, new RectF(0, 0, width, maxY), paint);
        skyCanvas.restore();
        invalidate();
    }


    /**
     * Draws both particle sets for one frame into a new bitmap, then passes it on through
     * setFlutterListCanvas. Does nothing when both sets are empty.
     */
    public void setSpecialEffects(int frame) {
        if (specialEffectsEList.size() > 0 || specialEffectsEList_.size() > 0) {
            scaleBitmapFlutterS = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            scaleCanvasFlutterS = new Canvas(scaleBitmapFlutterS);
            for (int i = 0; i < specialEffectsEList.size(); i++) {
                SpecialEffectsEntity specialEffectsEntity = specialEffectsEList.get(i);
                /**
                 * 判断当前帧数
                 */

                float frameFloat = (float) ((specialEffectsEntity.startFrame + frame) % specialEffectsEntity.cycle) / specialEffectsEntity.cycle;

                // The phase within the particle's cycle runs from 0 up to just below 1. Example:
                // startFrame 30, frame 20 and cycle 100 give 0.5, so the particle is halfway along
                // its travel and drawn at alpha 127 × specialEffectsT / 100. At the end of each
                // cycle it jumps back to its start, fully opaque.
                float vectorx = specialEffectsEntity.endX > specialEffectsEntity.startX ? specialEffectsEntity.vectorX : -specialEffectsEntity.vectorX;
                float vectory = specialEffectsEntity.endY > specialEffectsEntity.startY ? specialEffectsEntity.vectorY : -specialEffectsEntity.vectorY;

                // The travel components take their sign from the end point that specialEffectsList
                // chose, which lies on the side away from the cursor.
                vectorx = frameFloat * vectorx;
                vectory = frameFloat * vectory;
                paintE.setAlpha(((int) ((1 - frameFloat) * 255)) * specialEffectsT / 100);
                scaleCanvasFlutterS.save();
                scaleCanvasFlutterS.translate(vectorx, vectory);
                scaleCanvasFlutterS.drawBitmap(specialEffectsBList.get(i), specialEffectsEntity.startX - (float) specialEffectsEntity.width / 2, specialEffectsEntity.startY - (float) specialEffectsEntity.height / 2, paintE);
                scaleCanvasFlutterS.restore();
            }

            // The second set is walked by its bitmap count and stops at the first null entry.
            for (int i = 0; i < specialEffectsBList_.size(); i++) {
                SpecialEffectsEntity specialEffectsEntity = specialEffectsEList_.get(i);
                if (specialEffectsEntity == null) {
                    break;
                }
                /**
                 * 判断当前帧数
                 */

                float frameFloat = (float) ((specialEffectsEntity.startFrame + frame) % specialEffectsEntity.cycle) / specialEffectsEntity.cycle;

                float vectorx = specialEffectsEntity.endX > specialEffectsEntity.startX ? specialEffectsEntity.vectorX : -specialEffectsEntity.vectorX;
                float vectory = specialEffectsEntity.endY > specialEffectsEntity.startY ? specialEffectsEntity.vectorY : -specialEffectsEntity.vectorY;

                vectorx = frameFloat * vectorx;
                vectory = frameFloat * vectory;
                paintE.setAlpha(((int) ((1 - frameFloat) * 255)) * specialEffectsT / 100);
                scaleCanvasFlutterS.save();
                scaleCanvasFlutterS.translate(vectorx, vectory);
                scaleCanvasFlutterS.drawBitmap(specialEffectsBList_.get(i), specialEffectsEntity.startX - (float) specialEffectsEntity.width / 2, specialEffectsEntity.startY - (float) specialEffectsEntity.height / 2, paintE);
                scaleCanvasFlutterS.restore();
            }
            setFlutterListCanvas();
        }
    }

    /**
     * Replaces the five sprites and the fill style, then rebuilds both particle sets; the second
     * set reuses the last sampled mask points.
     */
    public void setSpecialEffectsBt(int specialEffectsBtRes, int specialEffectsBt1Res, int specialEffectsBt2Res, int specialEffectsBt3Res, int specialEffectsBt4Res, int style) {
        specialEffectsBt = BitmapFactory.decodeResource(getResources(), specialEffectsBtRes);
        specialEffectsBt1 = BitmapFactory.decodeResource(getResources(), specialEffectsBt1Res);
        specialEffectsBt2 = BitmapFactory.decodeResource(getResources(), specialEffectsBt2Res);
        specialEffectsBt3 = BitmapFactory.decodeResource(getResources(), specialEffectsBt3Res);
        specialEffectsBt4 = BitmapFactory.decodeResource(getResources(), specialEffectsBt4Res);
        specialEffectStyle = style;
        setAddSpecialEffects();
        setAddSpecialEffects_();
        invalidate();
    }

    /**
     * 画幻灯片的缩略图
     */
    public void setStyle() {
        // Draws the base plate into scaleBitmap at view size, through an intermediate copy made at
        // the base bitmap's own resolution.
        scaleBitmapList.clear();
        scaleCanvasList.clear();
        // Example: a base 2160 pixels wide with width 1080 gives scBei = 2, so the copy is 2160
        // wide and is drawn back scaled by 0.5.
        float scBei = (float) bitmap.getWidth() / width;

        scaleBitmapList.add(Bitmap.createBitmap((int) (width * scBei), (int) (height * scBei), Bitmap.Config.ARGB_8888));

        scaleCanvasList.add(new Canvas(scaleBitmapList.get(0)));

        scaleCanvasList.get(0).save();
        scaleCanvasList.get(0).drawBitmap(bitmap, null, new RectF(0, 0, width * scBei, height * scBei), paintBg);
        scaleCanvasList.get(0).restore();

        for (int i = 0; i < scaleBitmapList.size(); i++) {
            if (scaleBitmapList.get(i) != null) {
                scaleCanvas.save();
                if (i == 0) {
                    scaleCanvas.scale(1 / scBei, 1 / scBei);
                }
                scaleCanvas.drawBitmap(scaleBitmapList.get(i), 0, 0, paintBg);
                scaleCanvas.restore();
            }
        }
        invalidate();
    }


    /**
     * 设置层叠背景集合
     */
    public void setSuperposition(ArrayList<Bitmap> superpositionList) {
        // Replaces the cascade frames and draws frame 0.
        superpositionBitmapList.clear();
        superpositionBitmapList.addAll(superpositionList);
        setSuperposition(0);
    }

    public void setSuperpositionTX() {
        // Empties both particle sets; onDraw then skips the particle layer, and setSpecialEffects
        // does nothing until a set is rebuilt.
        specialEffectsEList.clear();
        specialEffectsBList.clear();
        specialEffectsCList.clear();
        specialEffectsEList_.clear();
        specialEffectsBList_.clear();
        specialEffectsCList_.clear();
        invalidate();
    }

    /**
     * 天空
     */
    public void setTianKong() {
        // Each call flips the sky's visibility.
        isTianKong = !isTianKong;
        invalidate();
    }

    /**
     * 设置层叠背景不透明度
     */
    public void setTransparentCascade(int cascadeTransparent) {
        // Range 0–100, applied when setSuperposition redraws the layer.
        this.cascadeTransparent = cascadeTransparent;
        setSuperposition(0);
    }

    /**
     * 设置当前选中素材的不透明度
     */
    public void setTransparentSC(int transparentSC) {
        // Range 0–100, stored on the selected material and applied when setMaterial redraws the
        // layer.
        if (sourceMaterialPosition != -1 && sourceMaterialPosition < sourceMaterialEntityList.size()) {
            sourceMaterialEntityList.get(sourceMaterialPosition).transparent = transparentSC;
            setMaterial(0);
        }
    }

    /**
     * 设置天空背景不透明度
     */
    public void setTransparentSky(int specialEffectsSky) {
        this.specialEffectsSky = specialEffectsSky;
        invalidate();
    }

    /**
     * 设置特效背景不透明度
     */
    public void setTransparentSpecialEffects(int specialEffectsT) {
        this.specialEffectsT = specialEffectsT;
        invalidate();
    }

    public void setZoomImage(MotionEvent event, int type) {
        // Pinch zoom: the scale changes by the ratio of the new finger distance to the last one,
        // and the new distance becomes the reference. For example, spacing 200 going to 300 at
        // zoom 1 gives zoom 1.5.
        if (type == 0) {
            try {
                imgZoom = (imgZoom * getSpacing(event) / spacing);
                spacing = getSpacing(event);
                // The view zoom stays between 1 and 30.
                if (imgZoom > 30) {
                    imgZoom = 30;
                } else if (imgZoom < 1) {
                    imgZoom = 1;
                }
                mListener.onScale(imgZoom);
            } catch (Exception e) {
                e.printStackTrace();
            }
            float backgroundWidth = width * imgZoom;
            float backgroundHigh = height * imgZoom;

            float wMax = (backgroundWidth - slideWidth) / 2;
            float hMax = (backgroundHigh - slideHeight) / 2;

            // The pan offset is clamped again to ±wMax and ±hMax for the new zoom, or pinned at 0
            // when the zoomed base fits.
            if (wMax > 0) {
                if (translationX > wMax) {
                    translationX = wMax;
                } else if (translationX < -wMax) {
                    translationX = -wMax;
                }
            } else {
                translationX = 0;
            }

            if (hMax > 0) {
                if (translationY > hMax) {
                    translationY = hMax;
                } else if (translationY < -hMax) {
                    translationY = -hMax;
                }
            } else {
                translationY = 0;
            }

            mListener.onSlide(translationX * imgZoom, translationY * imgZoom);
            // The next ACTION_DOWN replaces mPaint through setModePaint, so this width lasts only
            // until the next stroke begins.
            mPaint.setStrokeWidth(100 / imgZoom);
        } else if (type == 1) {
            try {
                // The selected material's zoom follows the same ratio rule, clamped to 0.2–4; its
                // layer and border are redrawn on each step.
                sourceMaterialEntityList.get(sourceMaterialPosition).zoom = sourceMaterialEntityList.get(sourceMaterialPosition).zoom * getSpacing(event) / spacing;
                spacing = getSpacing(event);
                if (sourceMaterialEntityList.get(sourceMaterialPosition).zoom > 4) {
                    sourceMaterialEntityList.get(sourceMaterialPosition).zoom = 4;
                } else if (sourceMaterialEntityList.get(sourceMaterialPosition).zoom < 0.2f) {
                    sourceMaterialEntityList.get(sourceMaterialPosition).zoom = 0.2f;
                }
                setMaterial(0);
                setChoice();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void specialEffects(MotionEvent event) {
        // Moves the cursor by the finger delta rather than to the finger, like a trackpad, clamps
        // it to the bitmap, and recomputes every particle's direction.
        mouseTX += (event.getX() - actionX);
        mouseTY += (event.getY() - actionY);

        actionX = event.getX();
        actionY = event.getY();

        if (mouseTX < 0) {
            mouseTX = 0;
        } else if (mouseTX > width) {
            mouseTX = width;
        }
        if (mouseTY < 0) {
            mouseTY = 0;
        } else if (mouseTY > height) {
            mouseTY = height;
        }
        specialEffectsList();
        specialEffectsList_();
        invalidate();
    }

    public void specialEffectsList() {
        // For each particle, splits its travel length between x and y according to its offset to
        // the cursor, and sets an end point on the far side from the cursor.
        for (int i = 0; i < specialEffectsEList.size(); i++) {
            SpecialEffectsEntity specialEffectsEntity = specialEffectsEList.get(i);

            // Cursor straight above or below: all travel is vertical. When the cursor sits exactly
            // on the particle, the else branch below sends it downward.
            if (mouseTX - specialEffectsEList.get(i).startX == 0) {//y轴向量
                specialEffectsEntity.vectorX = 0;
                specialEffectsEntity.vectorY = specialEffectsEList.get(i).vector;
                specialEffectsEntity.endX = specialEffectsEntity.startX;

                if (mouseTY - specialEffectsEList.get(i).startY > 0) {
                    specialEffectsEntity.endY = specialEffectsEntity.startY - specialEffectsEntity.vectorY;
                } else {
                    specialEffectsEntity.endY = specialEffectsEntity.startY + specialEffectsEntity.vectorY;
                }

            } else if (mouseTY - specialEffectsEList.get(i).startY == 0) {//x轴向量
                specialEffectsEntity.vectorX = specialEffectsEList.get(i).vector;
                specialEffectsEntity.vectorY = 0;
                if (mouseTX - specialEffectsEList.get(i).startX > 0) {
                    specialEffectsEntity.endX = specialEffectsEntity.startX - specialEffectsEntity.vectorX;
                } else {
                    specialEffectsEntity.endX = specialEffectsEntity.startX + specialEffectsEntity.vectorX;
                }
                specialEffectsEntity.endY = specialEffectsEntity.startY;
            } else {
                /**
                 * 计算向量 距离比例 根据共同的向量 每个虚线不同的长度计算不同的速度
                 */
                float disX = Math.abs(mouseTX - specialEffectsEList.get(i).startX);
                float disY = Math.abs(mouseTY - specialEffectsEList.get(i).startY);

                // Each component is the square root of the travel squared times that axis's share
                // of the distance, so the squares of the two add up to the travel squared.
                // Example: travel 100, disX 30, disY 10 gives vectorX = √7500 ≈ 86 and vectorY =
                // √2500 = 50.
                float d = specialEffectsEList.get(i).vector * specialEffectsEList.get(i).vector * disX / (disX + disY);
                specialEffectsEntity.vectorX = (int) Math.sqrt(d);
                float e = specialEffectsEList.get(i).vector * specialEffectsEList.get(i).vector * disY / (disX + disY);
                specialEffectsEntity.vectorY = (int) Math.sqrt(e);
                // The end point lies opposite the cursor on each axis: a cursor to the right sends
                // the particle left.
                if (mouseTX - specialEffectsEList.get(i).startX > 0) {
                    specialEffectsEntity.endX = specialEffectsEntity.startX - specialEffectsEntity.vectorX;
                } else {
                    specialEffectsEntity.endX = specialEffectsEntity.startX + specialEffectsEntity.vectorX;
                }
                if (mouseTY - specialEffectsEList.get(i).startY > 0) {
                    specialEffectsEntity.endY = specialEffectsEntity.startY - specialEffectsEntity.vectorY;
                } else {
                    specialEffectsEntity.endY = specialEffectsEntity.startY + specialEffectsEntity.vectorY;
                }


            }

        }
    }


    /**
     * Same direction rule, applied to the second particle set.
     */
    public void specialEffectsList_() {
        for (int i = 0; i < specialEffectsEList_.size(); i++) {

            SpecialEffectsEntity specialEffectsEntity_ = specialEffectsEList_.get(i);

            if (mouseTX - specialEffectsEList_.get(i).startX == 0) {//y轴向量
                specialEffectsEntity_.vectorX = 0;
                specialEffectsEntity_.vectorY = specialEffectsEList_.get(i).vector;
                specialEffectsEntity_.endX = specialEffectsEntity_.startX;

                if (mouseTY - specialEffectsEList_.get(i).startY > 0) {
                    specialEffectsEntity_.endY = specialEffectsEntity_.startY - specialEffectsEntity_.vectorY;
                } else {
                    specialEffectsEntity_.endY = specialEffectsEntity_.startY + specialEffectsEntity_.vectorY;
                }

            } else if (mouseTY - specialEffectsEList_.get(i).startY == 0) {//x轴向量
                specialEffectsEntity_.vectorX = specialEffectsEList_.get(i).vector;
                specialEffectsEntity_.vectorY = 0;
                if (mouseTX - specialEffectsEList_.get(i).startX > 0) {
                    specialEffectsEntity_.endX = specialEffectsEntity_.startX - specialEffectsEntity_.vectorX;
                } else {
                    specialEffectsEntity_.endX = specialEffectsEntity_.startX + specialEffectsEntity_.vectorX;
                }
                specialEffectsEntity_.endY = specialEffectsEntity_.startY;
            } else {
                /**
                 * 计算向量 距离比例 根据共同的向量 每个虚线不同的长度计算不同的速度
                 */
                float disX = Math.abs(mouseTX - specialEffectsEList_.get(i).startX);
                float disY = Math.abs(mouseTY - specialEffectsEList_.get(i).startY);

                float d = specialEffectsEList_.get(i).vector * specialEffectsEList_.get(i).vector * disX / (disX + disY);
                specialEffectsEntity_.vectorX = (int) Math.sqrt(d);
                float e = specialEffectsEList_.get(i).vector * specialEffectsEList_.get(i).vector * disY / (disX + disY);
                specialEffectsEntity_.vectorY = (int) Math.sqrt(e);
                if (mouseTX - specialEffectsEList_.get(i).startX > 0) {
                    specialEffectsEntity_.endX = specialEffectsEntity_.startX - specialEffectsEntity_.vectorX;
                } else {
                    specialEffectsEntity_.endX = specialEffectsEntity_.startX + specialEffectsEntity_.vectorX;
                }
                if (mouseTY - specialEffectsEList_.get(i).startY > 0) {
                    specialEffectsEntity_.endY = specialEffectsEntity_.startY - specialEffectsEntity_.vectorY;
                } else {
                    specialEffectsEntity_.endY = specialEffectsEntity_.startY + specialEffectsEntity_.vectorY;
                }


            }

        }
    }

    /**
     * 设置层叠背景模式集合
     */
    public void setSuperposition() {
        // Clears the cascade frames; setSuperposition(0) then only invalidates, and onDraw skips
        // the layer.
        superpositionBitmapList.clear();
        setSuperposition(0);
    }

    public void setSuperposition(int position) {
        // With no frames there is no layer to build.
        if (superpositionBitmapList.size() == 0) {
            invalidate();
            return;
        }
        superpositionBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        superpositionCanvas = new Canvas(superpositionBitmap);
        int bw = superpositionBitmapList.get(0).getWidth();
        int bh = superpositionBitmapList.get(0).getHeight();
        int h = height;
        int w = width;
        // 按图片比例放大到铺满画布
        if (bw * h > bh * w) {
            // Cover fit: the frame is scaled to fill the canvas and centred, cropping the
            // overhang. Example: a 1000 × 1000 frame on 1080 × 1920 gives 1000 × 1920 > 1000 ×
            // 1080, so w = 1920 and h = 1920, placed from x = −420 to 1500.
            w = bw * h / bh;
        } else {
            h = bh * w / bw;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(getResources().getColor(R.color.white));
        paint.setAlpha((int) (cascadeTransparent * 2.55f));//设置透明度
        superpositionCanvas.save();
        superpositionCanvas.drawBitmap(superpositionBitmapList.get(position % superpositionBitmapList.size()), null, new RectF((width - w) / 2f, (height - h) / 2f, (width + w) / 2f, (height + h) / 2f), paint);
        superpositionCanvas.restore();

        superpositionBitmapDraw = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        superpositionCanvasDraw = new Canvas(superpositionBitmapDraw);

        superpositionCanvasDraw.save();
        // The same paint, carrying the opacity alpha, draws the cascade mask and then the frame
        // with SRC_IN, so the frame shows only where the mask is opaque.
        if (scaleBitmapCascade != null) {
            superpositionCanvasDraw.drawBitmap(scaleBitmapCascade, 0, 0, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        superpositionCanvasDraw.drawBitmap(superpositionBitmap, 0, 0, paint);
        superpositionCanvasDraw.restore();
        invalidate();
    }
}
