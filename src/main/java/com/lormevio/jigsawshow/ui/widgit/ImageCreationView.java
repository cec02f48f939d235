/*
 * Renders an editable photo in an Android view and applies two kinds of edits to it. Pixel-level
 * effects (tone, structure, strong light, sharpening, mosaic, skin smoothing) are computed by
 * ImageEditUtils or ImgSkinNeedlingUtils from changeBit and per-pixel channel arrays, and the
 * result goes into bitmap. Each colour slider updates one ColorMatrix; setCanvas chains all of
 * them into one filter and draws bitmap through it into the view-sized scaleBitmap. In trim mode,
 * touches deform a 51 by 51 vertex mesh over the bitmap, drawBitmapMesh renders the result into
 * trimBitmap, and onDraw overlays it. setWidthHeight must run first, since it sets the bitmaps,
 * view size, scale factor, mesh and channel arrays that the other methods read.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.ImageEditUtils;
import com.lormevio.commont.utils.ImgSkinNeedlingUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;

public class ImageCreationView extends View {
    private Bitmap bitmap; //待处理图片bitmap;
    /**
     * originalBit is the base that setChangeBit rebuilds from, and it is replaced when a trim is
     * saved or colours are baked in. changeBit is the input to every pixel effect, while bitmap
     * holds the latest effect output that setCanvas and the mesh draw from.
     */
    private Bitmap originalBit, changeBit; // 原图bitmap; 基础bitmap
    /**
     * Holds the bitmap-sized copy that setBitmapOriginal(true) bakes the coloured view image into.
     */
    Bitmap sBitmap;
    Canvas sCanvas;

    private int width, height; // View宽和高;
    /**
     * Bitmap width divided by view width, used to turn touch coordinates into bitmap coordinates;
     * a 1080 px wide bitmap in a 540 px view gives 2, so a touch at x = 100 hits bitmap x = 200.
     */
    private float imgProportion; // 原图与 View 比例;
    private float vague; //锐化
    private float desalination = 1; //脱色
    /**
     * While false, setCanvas does nothing, so slider changes update their matrices but the view
     * keeps the old image.
     */
    private boolean isRefresh = true; // 是否更新
    private int highlight;// 强光
    private int shadow; // 结构
    private int angle; // 色调



    /**
     * Pixel copy of bitmap that setData fills and splits into the arrays below, one entry per
     * pixel in row-major order.
     */
    private int[] originalRGB; // 图片原始RGB
    /**
     * Working channel arrays, filled from bitmap by setData and from changeBit by setIntList; Y, U
     * and V hold luma and chroma, and YS holds luma squared over 255 squared.
     */
    private int[] imgR, imgG, imgB; // 基本色调
    // 结构变量: Y, U, V, YS(γ增益)
    private float[] imgY, imgU, imgV, imgYS;
    /**
     * Filled only by setData; setIntList leaves these and imgYC alone, so the first effect in
     * setChangeBit reads the channels of the image setData last loaded.
     */
    private int[] imgR_, imgG_, imgB_; // 基本色调
    private float[] imgY_, imgU_, imgV_, imgYS_, imgYC;
    private int[] colorXS;


    public Canvas scaleCanvas;
    public Bitmap scaleBitmap;

    // 网格拉伸G1
    private final int MESH_WIDTH = 50, MESH_HEIGHT = 50, COUNT = (MESH_WIDTH + 1) * (MESH_HEIGHT + 1); // 网格尺寸
    /**
     * Current mesh vertices as x, y pairs in bitmap pixels, row by row; 51 times 51 points give
     * 5202 floats, the length drawBitmapMesh needs for a 50 by 50 mesh.
     */
    private float[] verts = new float[COUNT * 2];
    /**
     * Undeformed grid from setWidthHeight; setIsTrim resets verts from it, and onRecovery does the
     * same near the finger.
     */
    private float[] orig = new float[COUNT * 2];

    // 拉伸变量
    float startX, startY, circularX, circularY; // 起始x 起始y 圆心XY
    /**
     * Drag-warp brush radius in bitmap pixels; setTrimType sets it to 370 or 170.
     */
    private int radius = 370; // Move画笔半径
    /**
     * Touch mode read by onTouchEvent: 1 drags the mesh, 2 pinches a circle, 3 restores the grid
     * under the finger, and 0 does nothing.
     */
    private int type = 0; // Move画笔类型 1\Move 2\Zoom 3\还原
    /**
     * spacing is the finger distance at the last pinch event, in view pixels; radiuZoom times
     * radius replaces the warp strength for drags shorter than two radii.
     */
    public float spacing, radiuZoom = 1.4f; // 双指距离 双指拉伸系数
    /**
     * sRadius is the pinch circle radius in bitmap pixels; zoomStart and zoomEnd are the running
     * finger-distance ratios, and their difference drives each expand step.
     */
    private float sRadius = 0, zoomStart = 1, zoomEnd = 1; //圆形拉伸半径 放大开始值 放大结束值
    /**
     * isTrim turns on the mesh tools and the trimBitmap overlay; isZoom shows the pinch marker
     * until the fingers lift.
     */
    public boolean isTrim = false, isZoom = false; // 是否裁切 是否开启手势拉伸
    public RectF rectF;

    // Paint
    private ColorMatrix colorMatrix; // 总画笔
    private ColorMatrix mScaleMatrix; // 高亮
    private ColorMatrix contrastMatrix; // 对比度
    private ColorMatrix desalinationMatrix; // 脱色
    private ColorMatrix hueMatrix, hueMatrix1, hueMatrix2; // 色调
    private ColorMatrix scaleMatrix1; // 脱色Scale


    public Paint paint;
    public Paint paintMouse; // 触摸点画笔
    private RectF rectMouse; // 触摸圈
    private float hue = 1; // 色调
    public Bitmap trimBitmap; // 裁切临时图片
    public Canvas trimCanvas; // 裁切临时画布
    private PaintFlagsDrawFilter pfd; //抗锯齿

    /**
     * Each factor starts at 1, so the matrix built from it starts as identity.
     */
    private float mHueValue = 1, mHighlight = 1, mSaturationValue = 1, mLumValue = 1, contrast = 1; // 饱和度

    // 高亮
    public void setHighlight(int value) {
        // Negative values dim more gently than positive ones brighten: -50 gives a scale of 0.64,
        // while 50 gives 2.5 on red, green and blue, with alpha unchanged.
        if (value < 0) {
            mHighlight = value / 100.0f * 0.72f + 1;
        } else
            mHighlight = value / 100.0f * 3 + 1;
        mScaleMatrix.setScale(mHighlight, mHighlight, mHighlight, 1.f);

        setCanvas();
    }

    // 对比度
    public void setContrast(int value) {
        // The offset keeps mid grey fixed: value 50 gives scale 1.5 and translate (-0.75 + 0.5) *
        // 256 = -64, so 128 maps to 128 * 1.5 - 64 = 128 while darker and brighter channels spread
        // apart.
        contrast = (float) (value / 100.0) + 1;
        float scale = contrast;
        float translate = (-.5f * scale + .5f) * 256;
        float[] array = {
                scale, 0, 0, 0, translate,
                0, scale, 0, 0, translate,
                0, 0, scale, 0, translate,
                0, 0, 0, 1, 0
        };
        contrastMatrix.set(array);

        setCanvas();
    }

    // 脱色
    public void setDesalination(int value) {
        // fb is the slider as a fraction, and the matrix below pulls each channel toward 128 by
        // 0.8 * fb. Value 50 gives channel * 0.6 + 51.2, and a desalination of 1.4 goes to
        // scaleMatrix1, which setCanvas applies before this matrix.
        float fb = value / 100.0f;
        desalination = fb * 0.8f + 1;
        float fZoom = desalination;
        float[] array2 = {
                1 - fb * 0.8f, 0, 0, 0, fb * 128 * 0.8f,
                0, 1 - fb * 0.8f, 0, 0, fb * 128 * 0.8f,
                0, 0, 1 - fb * 0.8f, 0, fb * 128 * 0.8f,
                0, 0, 0, 1, 0
        };
        desalinationMatrix.set(array2);

        // 缩放
        scaleMatrix1.setScale(fZoom, fZoom, fZoom, 1.f);

        setCanvas();
    }

    // 饱和度
    public void setSaturation(int value) {
        // A saturation of 1 leaves colours as they are and 0 is full grey, so value -100 removes
        // all colour and positive values boost it.
        mSaturationValue = (float) (value / 100.0) + 1;
        saturationMatrix.setSaturation(mSaturationValue);
        setCanvas();
    }

    // 加亮
    public void setLum(int progress) {
        // Scales red, green and blue alike; progress 50 gives 1.4.
        mLumValue = (float) (progress / 100.0 * 0.8) + 1;
        scaleMatrix.setScale(mLumValue, mLumValue, mLumValue, 1.f);
        setCanvas();
    }

    // 色调
    public void setHue(int progress) {
        hue = 1 + (float) (progress / 100.0);
        float b = (float) (progress / 100.0);
        // The first row adds b times green to red, so progress 50 gives red' = red + 0.5 * green.
        float[] array3 = {
                1, b, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, 1, 0
        };
        hueMatrix.set(array3);
        setCanvas();
    }

    // 色调
    public void setHue1(int progress) {
        hue = 1 + (float) (progress / 100.0);
        float b = (float) (progress / 100.0);
        // Same as setHue, but the second row adds b times blue to green.
        float[] array3 = {
                1, 0, 0, 0, 0,
                0, 1, b, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, 1, 0
        };
        hueMatrix1.set(array3);
        setCanvas();
    }

    // 色调
    public void setHue2(int progress) {
        hue = 1 + (float) (progress / 100.0);
        float b = (float) (progress / 100.0);
        // Here the third row adds b times green to blue.
        float[] array3 = {
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, b, 1, 0, 0,
                0, 0, 0, 1, 0
        };
        hueMatrix2.set(array3);
        setCanvas();
    }

    // 强光
    public void setStrongLight(int highlight) {
        this.highlight = highlight;
        // Each pixel effect here starts from changeBit, not from the current bitmap, so a new call
        // replaces the previous effect's output instead of stacking on it; setChangeBit is what
        // bakes the other effects into changeBit.
        bitmap = ImageEditUtils.onHighlight(changeBit, this.highlight, imgY, imgU, imgV, imgYS);
        setCanvas();
    }

    // 模糊
    public void onMosaic() {
        bitmap = ImageEditUtils.onMosaic(changeBit);
        setCanvas();
    }

    // 色调
    public void onTone(final int angle) {
        this.angle = angle;
        // The channel arrays passed alongside changeBit are the ones setIntList or setData last
        // filled from it.
        bitmap = ImageEditUtils.onTone(changeBit, this.angle, imgR, imgG, imgB);
        setCanvas();
    }

    // 结构
    public void onShadow(final int shadow) {
        this.shadow = shadow;
        bitmap = ImageEditUtils.onStructure(changeBit, this.shadow, imgY, imgU, imgV, imgYC);
        setCanvas();
    }

    // 锐化
    public void onSharpening(final float vague) {
        this.vague = vague;
        bitmap = ImageEditUtils.onSharpening(changeBit, this.vague, imgR, imgG, imgB);
        setCanvas();
    }

    // 磨皮
    public void onSkinNeedling(String level) {
        // Only level "SL1" is handled; any other string leaves bitmap as it was but still redraws,
        // and a null level throws because a String switch calls hashCode.
        switch (level) {
            case "SL1":
                bitmap = ImgSkinNeedlingUtils.onSL1(changeBit, changeBit.getWidth(), changeBit.getHeight()); // SL1
                break;
        }
        setCanvas();
    }

    // 获取两只手指之间的距离
    public float getSpacing(MotionEvent event) {
        // Uses pointer indices 0 and 1, so getX(1) throws when only one finger is down; the pinch
        // branch in onTouchEvent catches that.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    // 变形
    final private void warpS(float x0, float y0, float x1, float y1) {
        final float dx = x1 - x0;
        final float dy = y1 - y0;
        float warp = (float) Math.sqrt(dx * dx + dy * dy);
        // Inside radius, the drag (dx, dy) is weighted by ((r² - d²) / (r² - d² + warp²))², which
        // is 0 at the rim and largest at the centre. With radius 170 and a short drag, warp
        // becomes 1.4 * 170 = 238, so a centre vertex moves (28900 / 85544)² ≈ 11% of the drag.
        if (warp < (radius * 2)) {
            warp = radiuZoom * radius;
        }
        int index = 0;
        // Rows and columns 0 and 50 are skipped so the image border stays pinned, yet index still
        // advances for them to keep k aligned with verts.
        for (int row = 0; row <= MESH_HEIGHT; row++) {
            for (int col = 0; col <= MESH_WIDTH; col++) {
                // 边缘顶点保持不动
                if (row >= 1 && row <= MESH_HEIGHT - 1 && col >= 1 && col <= MESH_WIDTH - 1) {
                    int k = index * 2;
                    final float fx = verts[k] - x0;
                    final float fy = verts[k + 1] - y0;
                    final float rr = fx * fx + fy * fy;
                    final float radiusSq = radius * radius;
                    if (rr < radiusSq) {
                        final float a = radiusSq - rr;
                        final float b = a + warp * warp;
                        final double g2 = a * a / (b * b);
                        verts[k] = (float) (verts[k] + (dx * g2));
                        verts[k + 1] = (float) (verts[k + 1] + (dy * g2));
                        // Clamping keeps moved vertices inside the bitmap-sized trimBitmap area.
                        if (verts[k] < 0) {
                            verts[k] = 0;
                        }
                        if (verts[k] > bitmap.getWidth()) {
                            verts[k] = bitmap.getWidth();
                        }
                        if (verts[k + 1] < 0) {
                            verts[k + 1] = 0;
                        }
                        if (verts[k + 1] > bitmap.getHeight()) {
                            verts[k + 1] = bitmap.getHeight();
                        }
                    }
                }
                index++;
            }
        }
        // Each warp redraws the whole mesh into a fresh trimBitmap.
        setTrim();
    }

    // 圆形区域伸缩
    final private void expand(float x0, float x1) {
        // scaleX is the change in pinch ratio since the last event: positive values push vertices
        // inside sRadius outward from the circle centre, and negative values pull them in. With
        // sRadius 200, a vertex 100 away and scaleX 0.1, the move is (30000 / 40000)² * 0.1 * 8 =
        // 0.45 px along the radius.
        final float scaleX = x1 - x0;
        final float distSq1 = sRadius * sRadius;
        int index = 0;
        for (int row = 0; row <= MESH_HEIGHT; row++) {
            for (int col = 0; col <= MESH_WIDTH; col++) {
                // 边缘顶点保持不动
                if (row >= 1 && row <= MESH_HEIGHT - 1 && col >= 1 && col <= MESH_WIDTH - 1) {
                    int k = index * 2;
                    // circularX and circularY are kept in view pixels, so they are scaled here;
                    // sRadius is already in bitmap pixels.
                    float fx0 = verts[k] - circularX * imgProportion;
                    float fy1 = verts[k + 1] - circularY * imgProportion;
                    float dist2 = fx0 * fx0 + fy1 * fy1;
                    if (dist2 < distSq1) {
                        float a = distSq1 - dist2;
                        double a2 = (double) (a * a / (distSq1 * distSq1)) * scaleX * 8.0;
                        double dx0 = fx0 * a2 / Math.sqrt(dist2);
                        double dy0 = a2 * fy1 / Math.sqrt(dist2);
                        verts[k] = (float) (verts[k] + dx0);
                        verts[k + 1] = (float) (verts[k + 1] + dy0);
                        if (verts[k] < 0) {
                            verts[k] = 0;
                        }
                        if (verts[k] > bitmap.getWidth()) {
                            verts[k] = bitmap.getWidth();
                        }
                        if (verts[k + 1] < 0) {
                            verts[k + 1] = 0;
                        }
                        if (verts[k + 1] > bitmap.getHeight()) {
                            verts[k + 1] = bitmap.getHeight();
                        }
                    }
                }
                index++;
            }
        }
        setTrim();
    }

    // 还原
    final private void onRecovery(float x0, float x1) {
        // Unlike the warp loops, this one covers border vertices too; any vertex within 100 bitmap
        // pixels of the touch (squared distance under 10000) snaps back to its grid position.
        for (int k = 0; k < 2 * COUNT; k += 2) {
            float rr = (verts[k] - x0) * (verts[k] - x0) + (verts[k + 1] - x1) * (verts[k + 1] - x1);
            if (rr < 10000) {
                verts[k] = orig[k];
                verts[k + 1] = orig[k + 1];
            }
        }
        setTrim();
    }

    // ViewOnDraw
    @Override
    protected void onDraw(Canvas canvas) {
        // Draws in layers: first the colour-filtered scaleBitmap, then, in trim mode, the warped
        // trimBitmap stretched over the view rect, and last the pinch marker.
        if (scaleBitmap != null) {
            canvas.save();
            canvas.drawBitmap(scaleBitmap, 0, 0, null);
            canvas.restore();
        }
        if (isTrim && trimBitmap != null) {
            canvas.save();
            canvas.drawBitmap(trimBitmap, null, rectF, null);
            canvas.restore();
        }
        if (isZoom) {
            canvas.save();
            // rectMouse is centred on the origin, so translating to the pinch centre draws a small
            // ring there.
            canvas.translate(circularX, circularY);
            canvas.drawArc(rectMouse, 0, 360, true, paintMouse);
            canvas.restore();
        }
    }

    // TouchEvent
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the whole gesture coming to this view, including
        // the second-finger events a pinch needs.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (isTrim && type == 1) {
                    startX = event.getX();
                    startY = event.getY();
                    // Start and end are the same point, so no vertex moves; the call only renders
                    // the mesh for the new stroke.
                    warpS(startX * imgProportion, startY * imgProportion, startX * imgProportion, startY * imgProportion);
                } else if (isTrim && type == 3) {
                    onRecovery(event.getX() * imgProportion, event.getY() * imgProportion);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (isTrim) {
                    switch (type) {
                        case 1:
                            // Each move warps from the last reported point to this one and then
                            // advances the start, so a long drag is applied as many small steps.
                            warpS(startX * imgProportion, startY * imgProportion, event.getX() * imgProportion, event.getY() * imgProportion);
                            startX = event.getX();
                            startY = event.getY();
                            break;
                        case 2:
                            try {
                                // zoomEnd is the product of spacing ratios since the second finger
                                // went down; fingers moving from 200 to 220 px raise it by 10%.
                                // expand gets only the change from the previous event.
                                zoomEnd *= ((getSpacing(event) / spacing));
                                spacing = getSpacing(event);
                                expand(zoomStart, zoomEnd);
                                zoomStart = zoomEnd;
                            } catch (Exception e) {
                                // 单指移动时无法计算双指距离
                            }
                            break;
                        case 3:
                            onRecovery(event.getX() * imgProportion, event.getY() * imgProportion);
                            break;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                if (isTrim && type == 2) {
                    isZoom = true;
                    // Centres the circle midway between the first two fingers, with half their
                    // distance as the radius in bitmap pixels. The ratios restart at 1, so
                    // expand(1, 1) moves nothing and only shows the start state.
                    circularX = event.getX(0) + (event.getX(1) - event.getX(0)) / 2;
                    circularY = event.getY(0) + (event.getY(1) - event.getY(0)) / 2;
                    sRadius = ((float) Math.sqrt((event.getX(1) - event.getX(0)) * (event.getX(1) - event.getX(0)) + (event.getY(1) - event.getY(0)) * (event.getY(1) - event.getY(0)))) / 2 * imgProportion;
                    zoomStart = 1;
                    zoomEnd = 1;
                    spacing = getSpacing(event);
                    expand(zoomStart, zoomEnd);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Hides the pinch marker; the mesh keeps its shape until it is reset or saved.
                isZoom = false;
                invalidate();
                break;
            }
        }// end switch

        return true;
    }

    // 设置变形拉伸类型
    public void setTrimType(int type, boolean rotate) {
        this.type = type;
        // A rotate brush is wider with a smaller warp factor: radius 370 with factor 0.8, against
        // 170 with 1.4.
        if (rotate) {
            radius = 370;
            radiuZoom = 0.8f;
        } else {
            radius = 170;
            radiuZoom = 1.4f;
        }
        invalidate();
    }

    // 保存Trim
    public void setTriomSave() {
        // Makes the warped image the new base; trimBitmap has the same size as bitmap, so
        // setData(false) can refill the existing arrays.
        originalBit = trimBitmap;
        changeBit = originalBit;
        bitmap = originalBit;
        setData(false);
        setCanvas();
    }

    // 裁切
    public void setIsTrim(boolean isTrim) {
        this.isTrim = isTrim;
        // Resets the mesh to the undeformed grid on every toggle, so unsaved warps are dropped.
        System.arraycopy(orig, 0, verts, 0, verts.length);
        setTrim();
    }

    // 裁切模板
    public void setTrimTemplate() {

    }

    public void setTrim() {
        if (bitmap != null) {
            // Builds a new bitmap-sized image on each call; verts hold 51 by 51 points, matching
            // the mesh width and height given to drawBitmapMesh.
            trimBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            trimCanvas = new Canvas(trimBitmap);
            trimCanvas.save();
            trimCanvas.drawBitmapMesh(bitmap, MESH_WIDTH, MESH_HEIGHT, verts, 0, null, 0, null);
            trimCanvas.restore();
            invalidate();
        }
    }


    // 是否刷新界面
    public void setIsRefresh(boolean isRefresh) {
        // Only invalidates; matrices set while refresh was off are drawn on the next setCanvas
        // call.
        this.isRefresh = isRefresh;
        invalidate();
    }

    // 更新Canvas
    public void setCanvas() {
        if (isRefresh) {
            // postConcat applies each matrix after those already added, so saturation acts first
            // and highlight last; reordering the calls changes the result because the matrices do
            // not commute.
            colorMatrix.reset();
            colorMatrix.postConcat(saturationMatrix); // 饱和度
            colorMatrix.postConcat(scaleMatrix); // 亮度
            colorMatrix.postConcat(contrastMatrix); // 对比度
            colorMatrix.postConcat(hueMatrix); // 色调
            colorMatrix.postConcat(hueMatrix1); // 色调1
            colorMatrix.postConcat(hueMatrix2); // 色调2
            colorMatrix.postConcat(scaleMatrix1); // 脱色Scale
            colorMatrix.postConcat(desalinationMatrix); // 脱色
            colorMatrix.postConcat(mScaleMatrix); // 高亮
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            // The filtered image is drawn at view size, so scaleBitmap holds view resolution, not
            // the bitmap's.
            scaleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            scaleCanvas = new Canvas(scaleBitmap);
            scaleCanvas.save();
            scaleCanvas.drawBitmap(bitmap, null, new RectF(0, 0, width, height), paint);
            scaleCanvas.restore();
            invalidate();
        }
    }

    public Bitmap onSaveBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap);

        return bitmap;
    }

    // 获取图片
    public Bitmap getOutPutBitmap() {
        // Scales the view-sized scaleBitmap back to bitmap size, filtered through pfd, so colour
        // edits are included but detail is capped at view resolution; a 540 px view yields a 1080
        // px image upscaled twice. If scaleBitmap is null, the result stays transparent.
        Bitmap bitmap = Bitmap.createBitmap(this.bitmap.getWidth(), this.bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (scaleBitmap != null) {
            canvas.save();
            canvas.setDrawFilter(pfd);
            canvas.drawBitmap(scaleBitmap, null, new RectF(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight()), null);
            canvas.restore();
        }
        return bitmap;
    }

    // 设置原图Bitmap
    public void setBitmapOriginal(boolean isOriginal) {
        // True bakes the colour-filtered view image into a bitmap-sized base and refills all
        // channel arrays. False returns changeBit and bitmap to originalBit, dropping pixel
        // effects, and refreshes only the working arrays.
        if (isOriginal) {
            sBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            sCanvas = new Canvas(sBitmap);
            sCanvas.save();
            sCanvas.drawBitmap(scaleBitmap, null, new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
            sCanvas.restore();
            originalBit = sBitmap;
            changeBit = originalBit;
            bitmap = originalBit;
            setData(false);
        } else {
            changeBit = originalBit;
            bitmap = changeBit;
            setIntList();
        }
        // This redraw uses no paint, so the view shows the base without colour matrices until the
        // next setCanvas.
        scaleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scaleCanvas = new Canvas(scaleBitmap);
        scaleCanvas.save();
        scaleCanvas.drawBitmap(bitmap, null, new RectF(0, 0, width, height), null);
        scaleCanvas.restore();
    }

    // 设置 Bitmap W H
    public void setWidthHeight(int width, int height, Bitmap bitmap) {
        this.bitmap = bitmap;
        originalBit = bitmap;
        changeBit = bitmap;
        this.width = width;
        this.height = height;
        // Only widths are compared, so one factor converts both x and y.
        imgProportion = (float) bitmap.getWidth() / (float) width;
        rectF = new RectF(0, 0, width, height);
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        int index = 0;
        // Lays out the undistorted grid; for a 1000 px wide bitmap with 50 columns, vertices sit
        // every 20 px from 0 to 1000.
        for (int y = 0; y <= MESH_HEIGHT; y++) {
            float fy = bitmapHeight * y / MESH_HEIGHT;
            for (int x = 0; x <= MESH_WIDTH; x++) {
                float fx = bitmapWidth * x / MESH_WIDTH;
                orig[index * 2 + 0] = verts[index * 2 + 0] = fx;
                orig[index * 2 + 1] = verts[index * 2 + 1] = fy;
                index += 1;
            }
        }
        // Allocates the arrays for this size before setCanvas draws.
        setData(true);
        isRefresh = true;
        setCanvas();
    }

    public void setChangeBit(int step) {
        // Rebuilds changeBit from originalBit with three of the four effects, leaving one out:
        // step 1 omits tone, 2 omits sharpening, 3 omits structure and 0 omits highlight. The
        // first effect reads the underscore arrays and imgYC, and setIntList refreshes the working
        // arrays between steps so each effect sees the previous output. The left-out effect's own
        // method then works on top of this changeBit. Any other step changes only the arrays.
        switch (step) {
            case 1://结构
                changeBit = ImageEditUtils.onStructure(originalBit, this.shadow, imgY_, imgU_, imgV_, imgYC);
                setIntList();
                changeBit = ImageEditUtils.onHighlight(changeBit, this.highlight, imgY, imgU, imgV, imgYS);
                setIntList();
                changeBit = ImageEditUtils.onSharpening(changeBit, this.vague, imgR, imgG, imgB);
                break;
            case 2: //色调
                changeBit = ImageEditUtils.onStructure(originalBit, this.shadow, imgY_, imgU_, imgV_, imgYC);
                setIntList();
                changeBit = ImageEditUtils.onHighlight(changeBit, this.highlight, imgY, imgU, imgV, imgYS);
                setIntList();
                changeBit = ImageEditUtils.onTone(changeBit, angle, imgR, imgG, imgB);

                break;
            case 3: //锐化
                changeBit = ImageEditUtils.onTone(originalBit, angle, imgR_, imgG_, imgB_);
                setIntList();
                changeBit = ImageEditUtils.onHighlight(changeBit, this.highlight, imgY, imgU, imgV, imgYS);
                setIntList();
                changeBit = ImageEditUtils.onSharpening(changeBit, this.vague, imgR, imgG, imgB);
                break;
            case 0:
                changeBit = ImageEditUtils.onStructure(originalBit, shadow, imgY_, imgU_, imgV_, imgYC);
                setIntList();
                changeBit = ImageEditUtils.onTone(changeBit, angle, imgR, imgG, imgB);
                setIntList();
                changeBit = ImageEditUtils.onSharpening(changeBit, vague, imgR, imgG, imgB);
                break;
        }
        setIntList();
    }

    public void setIntList() {
        // Uses bitmap's width and height as stride and area, so changeBit must match bitmap in
        // size, and the arrays must already exist from setData(true). For example, pixel
        // 0xFF804020 gives R 128, G 64, B 32, Y 79.488 and YS ≈ 0.097.
        int[] pixels = new int[changeBit.getWidth() * changeBit.getHeight()];
        changeBit.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight()); //得到一个像素数组
        for (int i = 0; i < pixels.length; i++) {
            //1.获得Y_count;U_count;V_count;Ysq_count[]
            imgR[i] = (pixels[i] & 0x00FF0000) >> 16;
            imgG[i] = (pixels[i] & 0x0000FF00) >> 8;
            imgB[i] = pixels[i] & 0x000000FF;

            imgY[i] = imgR[i] * 0.299f + imgG[i] * 0.587f + imgB[i] * 0.114f;
            imgU[i] = imgR[i] * (-0.147f) - imgG[i] * 0.289f + imgB[i] * 0.437f;
            imgV[i] = imgR[i] * 0.615f - imgG[i] * 0.515f - imgB[i] * 0.1f;

            imgYS[i] = (imgY[i] * imgY[i]) / 255.0f / 255.0f;
        }
        invalidate();
    }

    // 设定列表数据
    public void setData(boolean isData) {
        // True allocates every array for the current size; false reuses them, so it needs a bitmap
        // of the same size as before.
        if (isData) {
            originalRGB = new int[this.bitmap.getWidth() * this.bitmap.getHeight()];
            imgR = new int[this.bitmap.getWidth() * this.bitmap.getHeight()];
            imgG = new int[this.bitmap.getWidth() * this.bitmap.getHeight()];
            imgB = new int[this.bitmap.getWidth() * this.bitmap.getHeight()];
            imgY = new float[this.bitmap.getWidth() * this.bitmap.getHeight()];
            imgU = new float[this.bitmap.getWidth() * this.bitmap.getHeight()];
            imgV = new float[this.bitmap.getWidth() * this.bitmap.getHeight()];
            imgYS = new float[this.bitmap.getWidth() * this.bitmap.getHeight()];

            imgR_ = new int[this.bitmap.getWidth() * this.bitmap.getHeight()];
            imgG_ = new int[this.bitmap.getWidth() * this.bitmap.getHeight()];
            imgB_ = new int[this.bitmap.getWidth() * this.bitmap.getHeight()];
            imgY_ = new float[this.bitmap.getWidth() * this.bitmap.getHeight()];
            imgU_ = new float[this.bitmap.getWidth() * this.bitmap.getHeight()];
            imgV_ = new float[this.bitmap.getWidth() * this.bitmap.getHeight()];
            imgYS_ = new float[this.bitmap.getWidth() * this.bitmap.getHeight()];
            imgYC = new float[this.bitmap.getWidth() * this.bitmap.getHeight()];
        }
        bitmap.getPixels(originalRGB, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        for (int i = 0; i < originalRGB.length; i++) {
            //1.获得Y_count;U_count;V_count;Ysq_count[]
            imgR[i] = (originalRGB[i] & 0x00FF0000) >> 16;
            imgG[i] = (originalRGB[i] & 0x0000FF00) >> 8;
            imgB[i] = originalRGB[i] & 0x000000FF;

            imgY[i] = imgR[i] * 0.299f + imgG[i] * 0.587f + imgB[i] * 0.114f;
            imgU[i] = imgR[i] * (-0.147f) - imgG[i] * 0.289f + imgB[i] * 0.437f;
            imgV[i] = imgR[i] * 0.615f - imgG[i] * 0.515f - imgB[i] * 0.1f;

            imgYS[i] = (imgY[i] * imgY[i]) / 255.0f / 255.0f;

            imgR_[i] = (originalRGB[i] & 0x00FF0000) >> 16;
            imgG_[i] = (originalRGB[i] & 0x0000FF00) >> 8;
            imgB_[i] = originalRGB[i] & 0x000000FF;

            // These come from imgR, imgG and imgB, which equal the underscore channels for this
            // pixel.
            imgY_[i] = imgR[i] * 0.299f + imgG[i] * 0.587f + imgB[i] * 0.114f;
            imgU_[i] = imgR[i] * (-0.147f) - imgG[i] * 0.289f + imgB[i] * 0.437f;
            imgV_[i] = imgR[i] * 0.615f - imgG[i] * 0.515f - imgB[i] * 0.1f;
            imgYS_[i] = (imgY[i] * imgY[i]) / 255.0f / 255.0f;
            // Centres YS around zero, from -0.5 for black to 0.5 for white.
            imgYC[i] = imgYS[i] - 0.5f;
        }
    }

    public ImageCreationView(Context context) {
        // Both shorter constructors delegate to the three-argument one, where all setup happens.
        this(context, null);
    }

    public ImageCreationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCreationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setColor(AppApplication.getInstance().getResources().getColor(R.color.blue));
        paint.setAntiAlias(true); // 消除锯齿
        paint.setDither(true); // 防抖动
        // Every colour matrix starts as identity or as a scale of 1, so before any slider moves,
        // setCanvas draws the image unchanged.
        colorMatrix = new ColorMatrix();
        mScaleMatrix = new ColorMatrix();

        contrastMatrix = new ColorMatrix();
        // 单位矩阵
        float[] array = {
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, 1, 0
        };
        contrastMatrix.set(array);

        desalinationMatrix = new ColorMatrix();
        desalinationMatrix.set(array);

        hueMatrix = new ColorMatrix();
        hueMatrix.set(array);

        hueMatrix1 = new ColorMatrix();
        hueMatrix1.set(array);

        hueMatrix2 = new ColorMatrix();
        hueMatrix2.set(array);

        // 缩放
        scaleMatrix1 = new ColorMatrix();
        scaleMatrix1.setScale(desalination, desalination, desalination, 1.f);

        mScaleMatrix = new ColorMatrix();
        mScaleMatrix.setScale(mHighlight, mHighlight, mHighlight, 1.0f);

        saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation(mSaturationValue);

        scaleMatrix = new ColorMatrix();
        scaleMatrix.setScale(mLumValue, mLumValue, mLumValue, 1.f);


        // A square of 3 dp around the origin, used as the bounds of the ring onDraw draws at the
        // pinch centre.
        rectMouse = new RectF(-CommonUtils.dip2px(3.0f), -CommonUtils.dip2px(3.0f), CommonUtils.dip2px(3.0f), CommonUtils.dip2px(3.0f));
        paintMouse = new Paint();
        paintMouse.setAntiAlias(true);
        paintMouse.setDither(true);
        paintMouse.setStyle(Paint.Style.STROKE);
        paintMouse.setColor(getResources().getColor(R.color.white));
        paintMouse.setStrokeWidth(CommonUtils.dip2px(1.0f));

        // Turns on anti-aliasing and bitmap filtering when getOutPutBitmap upscales scaleBitmap.
        pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    /**
     * Declared after the constructor but created there; setSaturation and setCanvas use it.
     */
    private ColorMatrix saturationMatrix; // 饱和度
    /**
     * Luminance scale matrix, updated by setLum and chained second in setCanvas.
     */
    private ColorMatrix scaleMatrix; // 亮度
}
