/*
 * Displays a background picture that can be panned and pinch-zoomed, and overlays a particle layer
 * in which small fragments of that picture drift away from a movable cursor and fade out.
 * setScaleBitmap must run first: it fixes the content size that every off-screen layer uses,
 * resets all particle and stroke state and saves an empty effect region. In eraser mode, touches
 * record strokes that are combined with the region loaded from disk, and on release a background
 * thread rescans the result, samples particle start points and rebuilds the particles. In the
 * other modes, touches pan, zoom, move the cursor or change how far particles travel. Each
 * particle change ends in setSpecialEffects, which renders every particle into a bitmap that
 * onDraw paints over the picture at the current pan offset, while zoom, slide and loading events
 * go out through OnTouchClickListener, which must be set before zooming the image or erasing.
 */
package com.lormevio.jigsawshow.ui.widgit;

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
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.FileUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.SpecialEffectsEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class DispersionView extends View {

    /**
     * Background picture, drawn stretched into bgRect; it is also the source each particle's
     * pixels are cut from, so it must be set before particles are built.
     */
    private Bitmap bitmap;
    private OnTouchClickListener mListener;
    /**
     * bgRect spans the content size; rectMouse is the cursor ring and rectCircle its centre dot,
     * both centred on the origin so onDraw only has to translate to the cursor.
     */
    private RectF bgRect, rectMouse, rectCircle;

    /**
     * width and height are the content size given to setScaleBitmap and the size of every
     * off-screen layer; slideWidth and slideHeight are the visible area that limits panning; btX
     * and btY hold the last press position.
     */
    private int width, height, btX, btY, slideWidth, slideHeight;
    /**
     * Image zoom factor, kept between 1 and 30 by setZoomImage; stroke widths and cursor sizes are
     * divided by it so they keep their on-screen size.
     */
    private float imgZoom = 1;

    // 操作类型 0拖拽 1缩放
    private int type = 0;

    // 橡皮擦类型 -1为未选择，1、2为两种笔刷模式
    private int eraserType = -1;

    // 操作模式 0为拖拽缩放模式 1散布模式和位置模式
    public int menuType = 0;

    /**
     * actionX/Y hold the previous finger position so each move applies only the delta;
     * translationX/Y is the pan offset added in onDraw; mouseTX/Y is the cursor in content
     * coordinates, kept within 0..width and 0..height.
     */
    private float actionX, actionY, translationX, translationY, mouseTX, mouseTY;

    /**
     * paintBg draws the layers, with its alpha switched between 255 and 127 per layer; paintE
     * draws particles with a per-particle alpha; paintMouse draws the cursor outline; mPaint is
     * the eraser brush rebuilt on every press; paint is used by setEraserSC for compositing.
     */
    private Paint paint, paintBg, paintE, paintMouse, mPaint;

    private PaintFlagsDrawFilter paintFlagsDrawFilter;

    /**
     * The three public lists are parallel: entry i of each holds one particle's attributes, its
     * pre-rendered bitmap and that bitmap's canvas, so they are cleared and filled together.
     */
    public ArrayList<SpecialEffectsEntity> specialEffectsEList = new ArrayList<>();
    public ArrayList<Bitmap> specialEffectsBList = new ArrayList<>();
    public ArrayList<Canvas> specialEffectsCList = new ArrayList<>();
    /**
     * All qualifying pixel positions found by getCoordinateXY; sampled entries are removed from
     * these and moved into coordinateX and coordinateY, which setAddSpecialEffects turns into
     * particles.
     */
    private ArrayList<Integer> coordinateXList = new ArrayList<>();
    private ArrayList<Integer> coordinateYList = new ArrayList<>();
    private ArrayList<Integer> coordinateX = new ArrayList<>();
    private ArrayList<Integer> coordinateY = new ArrayList<>();

    private Context mContext;

    // 特效区域位图
    public Bitmap scaleBitmapE;
    public Canvas scaleCanvasE;

    // 橡皮擦画布
    private Bitmap scaleBitmapEraser;
    public Canvas scaleCanvasEraser;

    // 擦除后的特效区域
    private Bitmap scaleBitmapSpecialEffects;
    public Canvas scaleCanvasSpecialEffects;

    // 特效粒子集合临时
    private Bitmap scaleBitmapFlutterS;
    public Canvas scaleCanvasFlutterS;

    // 特效粒子集合
    private Bitmap scaleBitmapFlutter;
    public Canvas scaleCanvasFlutter;

    /**
     * Particle shape; each particle is this image drawn rotated and filled with the picture.
     */
    public Bitmap specialEffectsBt;

    /**
     * Particle opacity in percent: the fade alpha is multiplied by it and divided by 100, so 100
     * keeps full strength and 50 halves it.
     */
    public int specialEffectsT = 100;

    /**
     * Multiplier on each particle's travel length and on the cursor ring radius; pinching caps it
     * at 4.
     */
    public float distribution = 1f;

    /**
     * Scale applied to each particle around its start point when it is rendered.
     */
    public float size = 0.5f;

    /**
     * Finger distance at the last pinch step; zoom and distribution change by the ratio of the new
     * distance to this one.
     */
    public float spacing;

    /**
     * Last point added to the current eraser stroke; it becomes the control point of the next
     * quadratic segment.
     */
    private float mLastX, mLastY;

    /**
     * Strokes of the current eraser gesture; ACTION_DOWN clears it, so the eraser layer only ever
     * holds the stroke in progress.
     */
    public ArrayList<PathItem> mPathList = new ArrayList<>();
    public PathItem mCurrentPathItem;

    /**
     * True until the first move of an eraser stroke goes beyond the 5/imgZoom threshold, so small
     * jitters right after a press do not start the path.
     */
    private boolean isOne = true;

    public DispersionView(Context context) {
        this(context, null);
    }

    public DispersionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the paints and the default cursor shapes, 30dp ring and 3dp dot, sized for zoom 1;
     * setZoomImage rescales them later.
     */
    public DispersionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Draw filter set on layer and particle canvases to enable anti-aliasing and bitmap
        // filtering when images are scaled.
        paintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        paintBg = new Paint();
        paintBg.setFilterBitmap(true);
        paintBg.setAntiAlias(true);
        paintBg.setDither(true);
        paintBg.setColor(getResources().getColor(R.color.white));

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(getResources().getColor(R.color.app_title));

        paintE = new Paint();
        paintE.setAntiAlias(true);
        paintE.setDither(true);
        paintE.setColor(getResources().getColor(R.color.Red));

        paintMouse = new Paint();
        paintMouse.setAntiAlias(true);
        paintMouse.setDither(true);
        paintMouse.setStyle(Paint.Style.STROKE);
        paintMouse.setColor(getResources().getColor(R.color.white));
        paintMouse.setStrokeWidth(CommonUtils.dip2px(1));

        rectMouse = new RectF(-CommonUtils.dip2px(30), -CommonUtils.dip2px(30), CommonUtils.dip2px(30), CommonUtils.dip2px(30));
        rectCircle = new RectF(-CommonUtils.dip2px(3), -CommonUtils.dip2px(3), CommonUtils.dip2px(3), CommonUtils.dip2px(3));

        // The eraser brush must exist before any zoom, because setZoomImage sets its stroke width.
        setModePaint();

        setMinimumWidth(CommonUtils.dip2px(20));
    }

    // 创建特效粒子
    public void getCoordinateXY(Bitmap bitmap1) {
        // Rebuilds the particles from a region bitmap: all particle lists are cleared first, then
        // every pixel is read with getPixel, which costs width × height calls.
        specialEffectsEList.clear();
        specialEffectsBList.clear();
        specialEffectsCList.clear();
        // postInvalidate is used because this method also runs on the rebuild thread.
        postInvalidate();
        coordinateXList.clear();
        coordinateYList.clear();
        coordinateX.clear();
        coordinateY.clear();
        // A pixel qualifies only when its red, green and blue channels are all nonzero, so
        // transparent and black pixels and any pixel with one empty channel are skipped, whatever
        // its alpha.
        for (int i = 0; i < bitmap1.getWidth(); i++) {
            for (int j = 0; j < bitmap1.getHeight(); j++) {
                int pix = bitmap1.getPixel(i, j);
                int r = (pix & 0xff0000) >> 16;
                int g = (pix & 0x00ff00) >> 8;
                int b = pix & 0xff;
                if ((r != 0) && (g != 0) && (b != 0)) {
                    // Positions are stored one higher than the pixel index on both axes.
                    int x = i + 1;
                    int y = j + 1;
                    if (x > 0 && y > 0) {
                        coordinateXList.add(x);
                        coordinateYList.add(y);
                    }
                }
            }
        }
        Random random = new Random();
        // The bound is re-read after each removal, so about a twentieth of the points are taken:
        // from 100 points the bounds are 5, 4, 4, 4, then 4 < 4 fails after 4 picks. Fewer than 20
        // points give no particles, and each pick is removed so no point is used twice.
        for (int i = 0; i < coordinateXList.size() / 20; i++) {
            int index = random.nextInt(coordinateXList.size() - 1);
            coordinateX.add(coordinateXList.get(index));
            coordinateY.add(coordinateYList.get(index));
            coordinateXList.remove(index);
            coordinateYList.remove(index);
        }

        // Builds particle bitmaps from the sampled points, which needs bitmap and specialEffectsBt
        // already set.
        setAddSpecialEffects();

    }

    // 绘制点击缩放拖动
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Layers are drawn back to front: picture, particle layer, cursor, eraser preview; every
        // layer is shifted by the pan offset only, with no zoom applied here.
        if (bitmap != null) {
            canvas.save();
            canvas.setDrawFilter(paintFlagsDrawFilter);
            paintBg.setAlpha(255);
            canvas.translate(translationX, translationY);
            canvas.drawBitmap(bitmap, null, bgRect, paintBg);
            canvas.restore();
        }

        if (scaleBitmapFlutter != null) {
            // An empty particle list skips the layer, which hides a stale layer after a rebuild
            // that found no particles.
            if (specialEffectsEList.size() > 0) {
                paintBg.setAlpha(255);
                canvas.save();
                canvas.setDrawFilter(paintFlagsDrawFilter);
                canvas.translate(translationX, translationY);
                canvas.drawBitmap(scaleBitmapFlutter, 0, 0, paintBg);
                canvas.restore();
            }
        }

        if (menuType == 1) {
            canvas.save();
            // The cursor is kept in content coordinates, so the pan offset is added to place it
            // over the picture.
            canvas.translate(mouseTX + translationX, mouseTY + translationY);
            canvas.drawArc(rectMouse, 0, 360, true, paintMouse);
            canvas.drawArc(rectCircle, 0, 360, true, paintMouse);
            canvas.restore();
        }

        // While erasing, the composited region is shown at half opacity (alpha 127) above
        // everything else as a preview.
        if ((eraserType == 1 || eraserType == 2) && scaleBitmapSpecialEffects != null) {
            paintBg.setAlpha(127);
            canvas.save();
            canvas.translate(translationX, translationY);
            canvas.drawBitmap(scaleBitmapSpecialEffects, 0, 0, paintBg);
            canvas.restore();
        }
    }

    // 处理触摸事件
    @Override
    public synchronized boolean onTouchEvent(MotionEvent event) {
        // Gestures are routed by eraserType first, then by type (drag or pinch), then by menuType,
        // so erasing takes precedence over panning and cursor moves.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN://按下事件
                // Clearing here makes each press start a fresh stroke; earlier strokes survive
                // only in the region file that setEraserSC reloads on stage 1.
                mPathList.clear();
                btX = (int) event.getX();
                btY = (int) event.getY();
                type = 0;
                actionY = event.getY();
                actionX = event.getX();
                if (eraserType != -1) {
                    isOne = true;
                    // A new brush per stroke picks up the current zoom for its width.
                    setModePaint();
                    mCurrentPathItem = new PathItem(mPaint);
                    mPathList.add(mCurrentPathItem);
                    mCurrentPathItem.mPath.moveTo(event.getX(), event.getY());
                    mLastX = event.getX();
                    mLastY = event.getY();
                    // Stage 1 reloads the region from disk and shows the first composite.
                    setEraserSC(1);
                }
                break;
            case MotionEvent.ACTION_MOVE:// 移动事件
                if (type == 0) {
                    if (eraserType == -1) {
                        if (menuType == 0) {
                            longPressMove(event);
                        } else if (menuType == 1) {
                            specialEffects(event);
                        }
                    } else {
                        if (isOne) {
                            // Only the first segment waits for the threshold; after it every move
                            // adds a segment. At imgZoom 2 the finger must move more than 2.5 px
                            // on either axis.
                            if ((event.getX() - mLastX > (5 / imgZoom)) || (event.getX() - mLastX < (-5 / imgZoom)) || (event.getY() - mLastY > (5 / imgZoom)) || (event.getY() - mLastY < (-5 / imgZoom))) {
                                isOne = false;
                                if (eraserType != -1) {
                                    // The segment ends at the midpoint between the last and
                                    // current touch, with the last touch as control point, which
                                    // smooths the stroke.
                                    mCurrentPathItem.mPath.quadTo(mLastX, mLastY, (event.getX() + mLastX) / 2, (event.getY() + mLastY) / 2);
                                    mLastX = event.getX();
                                    mLastY = event.getY();
                                    setEraserSC(2);
                                }
                            }
                        } else {
                            if (eraserType != -1) {
                                mCurrentPathItem.mPath.quadTo(mLastX, mLastY, (event.getX() + mLastX) / 2, (event.getY() + mLastY) / 2);
                                mLastX = event.getX();
                                mLastY = event.getY();
                                setEraserSC(2);
                            }
                        }
                    }
                } else if (type == 1) {
                    if (menuType == 0) {
                        setZoomImage(event);
                    } else if (menuType == 1) {
                        setZoomDistribution(event);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:// 松开事件
            case MotionEvent.ACTION_CANCEL:
                // Closes the final segment and starts the stage 3 rebuild; a pinch during the
                // gesture leaves type at 1 and skips both.
                if (eraserType != -1 && type == 0) {
                    mCurrentPathItem.mPath.quadTo(mLastX, mLastY, (event.getX() + mLastX) / 2, (event.getY() + mLastY) / 2);
                    setEraserSC(3);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN: // 多点触摸
                // Outside erasing, lifting one of two fingers switches back to dragging; while
                // erasing, type stays 1 until the next ACTION_DOWN.
                type = 1;
                // Stores the starting finger distance that the first pinch step divides by.
                spacing = getSpacing(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2 && eraserType == -1) {
                    // Keeps the coordinates of the finger that stays down, so panning resumes from
                    // it without a jump.
                    int keep = event.getActionIndex() == 0 ? 1 : 0;
                    actionX = event.getX(keep);
                    actionY = event.getY(keep);
                    type = 0;
                }
                break;
            default:
                break;
        }

        // The event is always consumed so the view receives the whole gesture.
        return true;
    }

    // 计算2指间距
    public float getSpacing(MotionEvent event) {
        // Uses pointers 0 and 1 only, so at least two pointers must be down; further fingers are
        // ignored.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public void longPressMove(MotionEvent event) {
        // Adds the finger movement since the last event to the pan offset.
        translationX = translationX + (event.getX() - actionX);
        translationY = translationY + (event.getY() - actionY);

        actionX = event.getX();
        actionY = event.getY();

        // Half the amount by which the zoomed content exceeds the visible area; the zoomed offset
        // may not pass it either way. Example: width 1000, slideWidth 1000, zoom 2 gives 500, so
        // translationX is limited to ±250. When the content fits (value ≤ 0) the offset is reset
        // to 0.
        float minBtX = (width * imgZoom - slideWidth) / 2;
        float minBtY = (height * imgZoom - slideHeight) / 2;

        if (minBtX > 0) {
            if (translationX * imgZoom > minBtX) {
                translationX = minBtX / imgZoom;
            } else if (translationX * imgZoom < -minBtX) {
                translationX = -minBtX / imgZoom;
            }
        } else {
            translationX = 0;
        }

        if (minBtY > 0) {
            if (translationY * imgZoom > minBtY) {
                translationY = minBtY / imgZoom;
            } else if (translationY * imgZoom < -minBtY) {
                translationY = -minBtY / imgZoom;
            }
        } else {
            translationY = 0;
        }

        invalidate();
    }

    // 设置缩放
    public void setZoomImage(MotionEvent event) {

        try {
            // Zoom follows the change in finger distance: spacing 200 growing to 300 turns zoom 1
            // into 1.5, and the result is then clamped to 1..30.
            imgZoom = imgZoom * getSpacing(event) / spacing;
            spacing = getSpacing(event);
            if (imgZoom > 30) {
                imgZoom = 30;
            } else if (imgZoom < 1) {
                imgZoom = 1;
            }
            // A failing listener call is caught here, but the new zoom is already kept.
            mListener.onScale(imgZoom);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Zooming changes the allowed pan range, so the offset is clamped again by the same rule
        // as in longPressMove.
        float minBtX = (width * imgZoom - slideWidth) / 2;
        float minBtY = (height * imgZoom - slideHeight) / 2;

        if (minBtX > 0) {
            if (translationX * imgZoom > minBtX) {
                translationX = minBtX / imgZoom;
            } else if (translationX * imgZoom < -minBtX) {
                translationX = -minBtX / imgZoom;
            }
        } else {
            translationX = 0;
        }

        if (minBtY > 0) {
            if (translationY * imgZoom > minBtY) {
                translationY = minBtY / imgZoom;
            } else if (translationY * imgZoom < -minBtY) {
                translationY = -minBtY / imgZoom;
            }
        } else {
            translationY = 0;
        }

        // Reports the offset in zoomed units; this call is outside the try, so a listener is
        // required here.
        mListener.onSlide(translationX * imgZoom, translationY * imgZoom);

        // Brush width, cursor ring, dot and outline are divided by the zoom so they look the same
        // size on screen.
        mPaint.setStrokeWidth(CommonUtils.dip2px(45) / imgZoom);

        setRectMouse();
        rectCircle.left = -CommonUtils.dip2px(3) / imgZoom;
        rectCircle.top = -CommonUtils.dip2px(3) / imgZoom;
        rectCircle.right = CommonUtils.dip2px(3) / imgZoom;
        rectCircle.bottom = CommonUtils.dip2px(3) / imgZoom;

        paintMouse.setStrokeWidth(CommonUtils.dip2px(1.0F / imgZoom));

        invalidate();
    }

    public void setZoomDistribution(MotionEvent event) {
        try {
            // Like the image zoom, the spread follows the ratio of finger distances and is capped
            // at 4.
            distribution = distribution * getSpacing(event) / spacing;
            spacing = getSpacing(event);
            if (distribution > 4) {
                distribution = 4f;
            } else if (imgZoom < 0) {
                distribution = 0;
            }
            mListener.onScaleDistribution(distribution);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Applies the value to the cursor ring and particle paths even if the listener call
        // failed.
        setDistribution(distribution);
    }

    // 设置散布
    public synchronized void setDistribution(float i) {
        // Resizes the cursor ring, recomputes every particle's path and renders frame 0 again.
        distribution = i;
        setRectMouse();
        specialEffectsList();
        setSpecialEffects(0);
    }

    // 设置大小
    public synchronized void setSize(float i) {
        // Only rendering uses size, but paths are still recomputed before frame 0 is drawn again.
        size = i;
        specialEffectsList();
        setSpecialEffects(0);
    }

    // 移动鼠标位置
    public void specialEffects(MotionEvent event) {
        // Moves the cursor by the finger delta, keeps it inside the content bounds, then re-aims
        // all particles away from the new position.
        mouseTX = mouseTX + (event.getX() - actionX);
        mouseTY = mouseTY + (event.getY() - actionY);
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
        setSpecialEffects(0);
    }

    // 按擦除后的区域重新生成特效粒子
    private synchronized void rebuildSpecialEffects(String filePath) {
        // This runs on the background thread from setEraserSC(3), holding the view's lock so that
        // drawing, touches and setters wait for it; redraws and closeLoding are posted to the UI
        // thread. The old file is deleted before the new region is saved under the same name, and
        // particles are regenerated from the erased region.
        FileUtils.deleteFile(filePath);
        getCoordinateXY(scaleBitmapSpecialEffects);
        FileUtils.saveBitmap(scaleBitmapSpecialEffects, "special_effects");
        // Renders frame 0 of the new particles; if the erased region gives none, this only posts a
        // redraw and onDraw hides the particle layer.
        setSpecialEffects(0);
        post(mListener::closeLoding);
    }

    // 绘制保存用图片
    public synchronized Bitmap getSaveBitmap() {
        // This uses the same layers as onDraw, without the cursor, eraser preview or pan offset,
        // and needs setScaleBitmap to have set a nonzero size.
        Bitmap bitmap22 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap22);
        if (bitmap != null) {
            canvas.save();
            canvas.setDrawFilter(paintFlagsDrawFilter);
            paintBg.setAlpha(255);
            canvas.drawBitmap(bitmap, null, bgRect, paintBg);
            canvas.restore();
        }

        if (scaleBitmapFlutter != null) {
            if (specialEffectsEList.size() > 0) {
                paintBg.setAlpha(255);
                canvas.save();
                canvas.setDrawFilter(paintFlagsDrawFilter);
                canvas.drawBitmap(scaleBitmapFlutter, 0, 0, paintBg);
                canvas.restore();
            }
        }
        return bitmap22;
    }

    // 创建图片
    public synchronized void setScaleBitmap(Bitmap bitmap, int width1, int height1, int slideWidth1, int slideHeight1) {
        // Resets the view for a new picture: content size, pan limits, all particle and stroke
        // state and the eraser layers are replaced.
        this.bitmap = bitmap;
        width = width1;
        height = height1;
        slideWidth = slideWidth1;
        slideHeight = slideHeight1;
        bgRect = new RectF(0, 0, width, height);
        specialEffectsEList.clear();
        Log.e("DispersionView", "清除2");
        specialEffectsBList.clear();
        specialEffectsCList.clear();
        coordinateXList.clear();
        coordinateYList.clear();
        coordinateX.clear();
        coordinateY.clear();
        mPathList.clear();
        scaleBitmapSpecialEffects = null;
        scaleBitmapEraser = null;
        // The cursor starts at the top-right corner of the content.
        mouseTX = width;
        mouseTY = 0;
        // Default particle shape; setSpecialEffectsBt can swap it later.
        specialEffectsBt = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_special_effects_33);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(getResources().getColor(R.color.app_title));
        // With alpha 0 the rectangle leaves the new bitmap fully transparent, so the region has no
        // pixels getCoordinateXY accepts and no particles exist until strokes add some.
        paint.setAlpha(0);
        scaleBitmapE = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scaleCanvasE = new Canvas(scaleBitmapE);
        scaleCanvasE.save();
        scaleCanvasE.drawRect(new RectF(0, 0, width, height), paint);
        scaleCanvasE.restore();
        // Saves the empty region under the same name that rebuildSpecialEffects writes after each
        // stroke.
        FileUtils.saveBitmap(scaleBitmapE, "special_effects");
        invalidate();
    }

    public void setOnTouchClickListener(OnTouchClickListener l) {
        this.mListener = l;
    }

    /**
     * Callbacks out of the view: onScale gets the clamped zoom, onScaleDistribution the spread,
     * onSlide the zoomed pan offset, and openLoding and closeLoding bracket the background
     * rebuild.
     */
    public interface OnTouchClickListener {
        void onScale(float scale);

        void onScaleDistribution(float distribution);

        void onSlide(float slideX, float slideY);

        void openLoding();

        void closeLoding();
    }

    // 设置笔触
    private void setModePaint() {
        // Round-capped stroke 45dp wide divided by the current zoom; its colour shows only in
        // eraser mode 2, where strokes are painted into the region.
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.Maroon));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(CommonUtils.dip2px(45) / imgZoom); // 画笔的宽
        mPaint.setAntiAlias(true); // 消除锯齿
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Composites the eraser strokes with the effect region: stage 1 (press) reloads the region
     * from localPath, stage 2 (move) reuses it, and stage 3 (release) also starts the rebuild
     * thread.
     */
    public void setEraserSC(int i) {
        String localPath = AppApplication.getInstance().getFilesDir() + File.separator + "MinImg" + File.separator + "temporary" + File.separator + "special_effects.png";
        // Both layers are recreated on every call, and the eraser layer is redrawn from every
        // stroke in mPathList.
        scaleBitmapEraser = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scaleCanvasEraser = new Canvas(scaleBitmapEraser);

        drawDoodlePath(scaleCanvasEraser);

        scaleBitmapSpecialEffects = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scaleCanvasSpecialEffects = new Canvas(scaleBitmapSpecialEffects);
        if (i == 1) {
            scaleBitmapE = CommonUtils.getDiskBitmap(localPath);
        }
        // Without a region bitmap the method stops before compositing, invalidating or starting a
        // rebuild.
        if (scaleBitmapE == null) {
            return;
        }
        if (eraserType == 1) {
            scaleCanvasSpecialEffects.save();
            // Strokes are recorded in view coordinates while the region uses content coordinates,
            // so they are shifted back by the pan offset.
            scaleCanvasSpecialEffects.drawBitmap(scaleBitmapEraser, -translationX, -translationY, paint);
            // SRC_OUT keeps the region only where no stroke was drawn, so mode 1 cuts the stroke
            // out of the region.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
            scaleCanvasSpecialEffects.drawBitmap(scaleBitmapE, 0, 0, paint);
            scaleCanvasSpecialEffects.restore();
        } else if (eraserType == 2) {
            scaleCanvasSpecialEffects.save();
            // Mode 2 draws the region first and the strokes over it, so strokes add to the region.
            scaleCanvasSpecialEffects.drawBitmap(scaleBitmapE, 0, 0, paint);
            paint.setXfermode(null);
            scaleCanvasSpecialEffects.drawBitmap(scaleBitmapEraser, -translationX, -translationY, paint);
            scaleCanvasSpecialEffects.restore();
        }

        invalidate();

        if (i == 3) {
            mListener.openLoding();
            // The pixel scan runs off the UI thread; the loading callback was raised just before
            // it starts.
            new Thread(() -> {
                rebuildSpecialEffects(localPath);
            }).start();
        }
    }

    // 绘制笔迹
    private void drawDoodlePath(Canvas canvas) {
        // Each stroke is drawn at full opacity, shifted by its own mX/mY offset.
        for (PathItem item : mPathList) {
            canvas.save();
            item.paint.setAlpha(255);
            canvas.translate(item.mX, item.mY);
            canvas.drawPath(item.mPath, item.paint);
            canvas.restore();
        }
    }

    // 设置橡皮擦类型
    public void setEraserType(int type) {
        // Erasing and cursor mode exclude each other: choosing an eraser sets menuType to 0, and
        // setMenuType clears the eraser.
        eraserType = type;
        menuType = 0;
        invalidate();
    }

    // 设置菜单类型
    public void setMenuType(int type) {
        menuType = type;
        eraserType = -1;
        invalidate();
    }

    // 创建特效集合
    public void setAddSpecialEffects() {
        // Builds one particle per sampled point, with random shape type 0..3, a square side of
        // 8..27 px, rotation 0..359°, a cycle of 80..179 frames, a start frame within that cycle
        // and a travel length of 20dp plus less than 160dp.
        specialEffectsEList.clear();
        specialEffectsBList.clear();
        specialEffectsCList.clear();
        for (int i = 0; i < coordinateX.size(); i++) {
            SpecialEffectsEntity specialEffectsEntity = new SpecialEffectsEntity();
            Random random = new Random();
            specialEffectsEntity.startX = coordinateX.get(i);
            specialEffectsEntity.startY = coordinateY.get(i);
            specialEffectsEntity.type = random.nextInt(4);
            specialEffectsEntity.width = random.nextInt(20) + 8;
            specialEffectsEntity.height = specialEffectsEntity.width;
            specialEffectsEntity.angle = random.nextInt(360);
            specialEffectsEntity.cycle = random.nextInt(100) + 80;
            specialEffectsEntity.startFrame = random.nextInt(specialEffectsEntity.cycle);
            specialEffectsEntity.vector = CommonUtils.dip2px(20) + random.nextInt(CommonUtils.dip2px(160));
            specialEffectsEList.add(specialEffectsEntity);
            specialEffectsBList.add(Bitmap.createBitmap(specialEffectsEntity.width, specialEffectsEntity.height, Bitmap.Config.ARGB_8888));
            specialEffectsCList.add(new Canvas(specialEffectsBList.get(i)));
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(getResources().getColor(R.color.white));
            specialEffectsCList.get(i).save();
            specialEffectsCList.get(i).setDrawFilter(paintFlagsDrawFilter);
            // The shape is drawn rotated about the particle's centre; SRC_IN then fills it with
            // the picture, drawn unrotated so the picture is not tilted.
            specialEffectsCList.get(i).rotate(specialEffectsEntity.angle, specialEffectsEntity.width / 2.0F, specialEffectsEntity.width / 2.0F);
            specialEffectsCList.get(i).drawBitmap(specialEffectsBt, null, new RectF(0, 0, specialEffectsEntity.width, specialEffectsEntity.width), paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            specialEffectsCList.get(i).rotate(specialEffectsEntity.angle * -1, specialEffectsEntity.width / 2.0F, specialEffectsEntity.width / 2.0F);
            // The picture is stretched to the content size and offset so its point (startX,
            // startY) lands at the particle's centre, so a particle carries the pixels from where
            // it starts.
            specialEffectsCList.get(i).drawBitmap(bitmap, null, new RectF(specialEffectsEntity.width / 2.0F - specialEffectsEntity.startX, specialEffectsEntity.height / 2.0F - specialEffectsEntity.startY, width - specialEffectsEntity.startX + specialEffectsEntity.width / 2.0F, height - specialEffectsEntity.startY + specialEffectsEntity.height / 2.0F), paint);
            specialEffectsCList.get(i).restore();
        }
        // Computes each new particle's end point from the current cursor.
        specialEffectsList();
    }

    // 创建粒子属性
    public void specialEffectsList() {
        // Points each particle away from the cursor: when the cursor is right of the start, the
        // end lies to the left, and likewise vertically.
        for (int i = 0; i < specialEffectsEList.size(); i++) {
            if (mouseTX - specialEffectsEList.get(i).startX != 0) {
                if (mouseTY - specialEffectsEList.get(i).startY != 0) {
                    // The squared length is split between the axes in proportion to the horizontal
                    // and vertical distances, so vectorX² + vectorY² stays close to vector² before
                    // distribution. Example: vector 100, x 30, y 10 gives vectorX 86 and vectorY
                    // 50 at distribution 1.
                    float x = Math.abs(mouseTX - specialEffectsEList.get(i).startX);
                    float y = Math.abs(mouseTY - specialEffectsEList.get(i).startY);
                    int vector = specialEffectsEList.get(i).vector * specialEffectsEList.get(i).vector;
                    specialEffectsEList.get(i).vectorX = (int) (Math.sqrt(vector * x / (x + y)) * distribution);
                    specialEffectsEList.get(i).vectorY = (int) (Math.sqrt(vector * y / (x + y)) * distribution);
                    if (mouseTX - specialEffectsEList.get(i).startX > 0) {
                        specialEffectsEList.get(i).endX = specialEffectsEList.get(i).startX - specialEffectsEList.get(i).vectorX;
                    } else {
                        specialEffectsEList.get(i).endX = specialEffectsEList.get(i).startX + specialEffectsEList.get(i).vectorX;
                    }
                    if (mouseTY - specialEffectsEList.get(i).startY > 0) {
                        specialEffectsEList.get(i).endY = specialEffectsEList.get(i).startY - specialEffectsEList.get(i).vectorY;
                    } else {
                        specialEffectsEList.get(i).endY = specialEffectsEList.get(i).startY + specialEffectsEList.get(i).vectorY;
                    }
                } else {
                    // Cursor on the same row: the whole length goes horizontally.
                    specialEffectsEList.get(i).vectorX = (int) (specialEffectsEList.get(i).vector * distribution);
                    specialEffectsEList.get(i).vectorY = 0;
                    if (mouseTX - specialEffectsEList.get(i).startX > 0) {
                        specialEffectsEList.get(i).endX = specialEffectsEList.get(i).startX - specialEffectsEList.get(i).vectorX;
                    } else {
                        specialEffectsEList.get(i).endX = specialEffectsEList.get(i).startX + specialEffectsEList.get(i).vectorX;
                    }
                    specialEffectsEList.get(i).endY = specialEffectsEList.get(i).startY;
                }
            } else {
                // Cursor in the same column, including exactly on the start point; the particle
                // then moves vertically, downwards when the cursor sits on the start itself.
                specialEffectsEList.get(i).vectorX = 0;
                specialEffectsEList.get(i).vectorY = (int) (specialEffectsEList.get(i).vector * distribution);
                specialEffectsEList.get(i).endX = specialEffectsEList.get(i).startX;
                if (mouseTY - specialEffectsEList.get(i).startY > 0) {
                    specialEffectsEList.get(i).endY = specialEffectsEList.get(i).startY - specialEffectsEList.get(i).vectorY;
                } else {
                    specialEffectsEList.get(i).endY = specialEffectsEList.get(i).startY + specialEffectsEList.get(i).vectorY;
                }
            }
        }
    }

    // 设置鼠标圈大小
    public void setRectMouse() {
        // Ring radius is 30dp times distribution divided by zoom; distribution 2 at zoom 4 gives
        // 15dp.
        rectMouse.set(-CommonUtils.dip2px(30) * distribution / imgZoom, -CommonUtils.dip2px(30) * distribution / imgZoom, CommonUtils.dip2px(30) * distribution / imgZoom, CommonUtils.dip2px(30) * distribution / imgZoom);
        invalidate();
    }

    // 设置不同特效
    public synchronized void setSpecialEffectsBt(int id) {
        // A new shape rebuilds every particle from the same sampled points, with fresh random
        // attributes.
        specialEffectsBt = BitmapFactory.decodeResource(getResources(), id);
        setAddSpecialEffects();
        setSpecialEffects(0);
    }

    //递进位移
    public void setSpecialEffects(int frame) {
        // Renders one frame of all particles into a fresh layer, then copies it into the layer
        // onDraw shows; every caller here passes frame 0, which shows each particle at its own
        // random phase.
        if (specialEffectsEList.size() > 0) {
            scaleBitmapFlutterS = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            scaleCanvasFlutterS = new Canvas(scaleBitmapFlutterS);
            for (int i = 0; i < specialEffectsEList.size(); i++) {
                SpecialEffectsEntity specialEffectsEntity = specialEffectsEList.get(i);
                int startFrame = specialEffectsEntity.startFrame + frame;
                // Progress through the particle's cycle, from 0 up to just below 1.
                float pr = (float) (startFrame % specialEffectsEntity.cycle) / (float) specialEffectsEntity.cycle;
                int pathX = 0;
                int pathY = 0;
                // The sign comes from comparing the end with the start, and the length from
                // vectorX and vectorY.
                if (specialEffectsEList.get(i).endX > specialEffectsEList.get(i).startX) {
                    pathX = specialEffectsEList.get(i).vectorX;
                } else {
                    pathX = -specialEffectsEList.get(i).vectorX;
                }
                if (specialEffectsEList.get(i).endY > specialEffectsEList.get(i).startY) {
                    pathY = specialEffectsEList.get(i).vectorY;
                } else {
                    pathY = -specialEffectsEList.get(i).vectorY;
                }
                // Particles fade as they travel: at progress 0.25 the alpha is 191 at opacity 100
                // and 95 at opacity 50.
                int af = (int) ((1 - pr) * 255) * specialEffectsT / 100;
                paintE.setAlpha(af);
                scaleCanvasFlutterS.save();
                scaleCanvasFlutterS.setDrawFilter(paintFlagsDrawFilter);
                // Moves the particle part of the way along its path, then scales it by size around
                // its start point and draws it centred there.
                scaleCanvasFlutterS.translate(pathX * pr, pathY * pr);
                scaleCanvasFlutterS.scale(size, size, specialEffectsEList.get(i).startX, specialEffectsEList.get(i).startY);
                scaleCanvasFlutterS.drawBitmap(specialEffectsBList.get(i), specialEffectsEList.get(i).startX - specialEffectsEList.get(i).width / 2.0F, specialEffectsEList.get(i).startY - specialEffectsEList.get(i).height / 2.0F, paintE);
                scaleCanvasFlutterS.restore();
            }
            setFlutterListCanvas();
        } else {
            // With no particles the old layer stays but onDraw skips it, so only a redraw is
            // needed.
            postInvalidate();
        }
    }

    // 设置粒子绘画
    public void setFlutterListCanvas() {
        // Replaces the displayed particle layer with a new bitmap holding a copy of the freshly
        // rendered one, then posts a redraw, which works from any thread.
        scaleBitmapFlutter = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scaleCanvasFlutter = new Canvas(scaleBitmapFlutter);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(getResources().getColor(R.color.white));
        scaleCanvasFlutter.save();
        scaleCanvasFlutter.drawBitmap(scaleBitmapFlutterS, 0, 0, paint);
        postInvalidate();
    }


    // 笔迹类
    public static class PathItem {
        /**
         * Offset applied to the path when drawDoodlePath draws it.
         */
        public float mX;
        public float mY;
        public Path mPath = new Path();
        /**
         * Brush the stroke was started with; drawDoodlePath resets its alpha to 255 before
         * drawing.
         */
        public Paint paint;

        public PathItem(Paint paint) {
            this.paint = paint;
        }
    }

}
