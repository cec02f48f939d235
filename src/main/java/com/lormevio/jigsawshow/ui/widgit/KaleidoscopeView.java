/*
 * Renders a mirrored kaleidoscope of a source bitmap, with an optional masked scene drawn over it.
 * Touch can move the pattern, pan and pinch-zoom the scene, or paint strokes that cut away or
 * restore parts of the scene's mask. setWidthHeight and setSize build four mirrored copies of the
 * source; onKBitmap clips kNumber wedges around a movable center, flips and rotates alternate
 * wedges, and tiles the copies beneath each wedge. setBitmapBg centers the scene using width and
 * height, so it must come after setWidthHeight; it also creates the full mask and the scene that
 * onDraw scales by coverZoom. In type 0, each stroke passes from onTouchEvent into setEraserSC,
 * which rebuilds the mask and scene; the finished mask is written out on a background thread and
 * reloaded when the next stroke begins.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.FileUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;

import java.io.File;
import java.util.ArrayList;

public class KaleidoscopeView extends View {

    /**
     * Size of the kaleidoscope area, set by setWidthHeight rather than by layout; wedges, tiles
     * and the saved image all use it, and setKaleidoscopeBit does nothing while either value is
     * zero.
     */
    public int width;//对象宽
    public int height;//对象高
    /**
     * Size of the scene and mask bitmaps, set by setBitmapBg; while either is zero, setEraserSC
     * ignores strokes.
     */
    public int widthBg;//对象背景宽
    public int heightBg;//对象背景高

    /**
     * Type 2 pans and pinch-zooms the scene; type 0 also pinch-zooms and makes onDraw show the
     * translucent mask overlay.
     */
    public int type = 1;//画笔类别：0涂鸦，1移动，2单点
    public int typeStyle = 1;//0单指操作，1双指缩放
    /**
     * Odd tile counts per axis, set in setKaleidoscopeBit, large enough that the tiles still cover
     * a wedge after it is flipped and rotated about a shifted center.
     */
    private int itemX,itemY;

    /**
     * Offset of the kaleidoscope center from (width/2, height/2); drags clamp it to half the size
     * each way, so the center stays inside the area.
     */
    public int alreadySlipX = 0;//以0点为标准移动参数
    public int alreadySlipY = 0;
    /**
     * Scale of each source copy inside scaleBitmapK; below 1, setSize switches to a 2×2 grid of
     * copies.
     */
    public float zoom = 1;
    /**
     * Also divides touch coordinates into scene units; pinching keeps it between 0.1 and 30, and
     * setBitmapBg resets it to 1.
     */
    public float coverZoom = 1;//背景缩放比
    public float thisZoom = 1;

    public float spacing;//记录开始缩放两手指间距
    public int loopNumber = 1;//K镜循环倍数
    public int kNumber = 20;//K镜转动个数

    /**
     * Source image for the kaleidoscope; when it is null, the four mirrored copies stay
     * transparent.
     */
    public Bitmap bitmap;//上一层bitmap
    public Bitmap saveBitmap;//保存路径bitmap

    /**
     * scaleBitmap is the scene drawn over the pattern; scaleBitmapK and K01/K02/K03 are the source
     * grid and its horizontal, vertical and double mirror; scaleBitmapSpecialEffects is the
     * working mask and scaleBitmapE the mask a stroke starts from.
     */
    public Bitmap scaleBitmap,scaleBitmapK,scaleBitmapK01,scaleBitmapK02,scaleBitmapK03
            ,scaleBitmapSpecialEffects,scaleBitmapE;
    public Bitmap bgBitmap;
    /**
     * Raster of the current stroke in scene coordinates, rebuilt on every setEraserSC call.
     */
    private Bitmap scaleBitmapEraser; //橡皮擦
    public Canvas scaleCanvas,saveCanvas,scaleCanvasK,scaleCanvasK01,scaleCanvasK02,scaleCanvasK03
            ,scaleCanvasSpecialEffects,scaleCanvasE;
    private Canvas scaleCanvasEraser; //橡皮擦

    /**
     * sqrt is the area's diagonal, used for tile counts; translationX/Y place the scene in
     * unscaled units, so it appears at translation × coverZoom on screen; the zoomCoordinate
     * fields hold the pinch anchor in scene units and in screen pixels.
     */
    private float sqrt,translationX,translationY,zoomCoordinateX,zoomCoordinateY,
            zoomCoordinateXZ,zoomCoordinateYZ;
    /**
     * Screen point of ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag in type 1.
     */
    public int btX,btY;
    /**
     * paint also keeps the Porter-Duff mode of the last eraser composition; paint1 fills the
     * initial mask, paint3 draws the mask overlay, and mPaint strokes every doodle path.
     */
    private Paint paint,paint1,paint3,mPaint;
    /**
     * Clears no flags and turns on anti-aliasing and bitmap filtering for each canvas it is set
     * on.
     */
    private PaintFlagsDrawFilter pfd;//抗锯齿
    /**
     * Reused for each wedge's clip outline and reset at the start of every iteration.
     */
    private Path path = new Path();
    /**
     * Last touch point for drags: screen pixels in type 1, pixels divided by coverZoom in type 2,
     * so each move adds its delta in the unit of the value being moved.
     */
    public float actionX, actionY;
    /**
     * Extra rotation in degrees added to every wedge; setRotate steps it through 0, 90, 180 and
     * 270.
     */
    public int rotate = 0;
    /**
     * 1 cuts the stroke out of the mask and 2 adds it back; setType resets it to -1, which matches
     * neither branch in setEraserSC.
     */
    private int eraserType = -1;

    /**
     * Last accepted stroke point in scene units, that is, touch coordinates divided by coverZoom.
     */
    private float mLastX, mLastY;
    /**
     * Writes the finished mask; a new stroke joins it before reading the file back.
     */
    private Thread mSaveThread;
    public PathItem mCurrentPathItem;
    /**
     * Holds only the current stroke, because each type-0 ACTION_DOWN clears the list before adding
     * a new item.
     */
    public ArrayList<PathItem> mPathList = new ArrayList<>();

    public KaleidoscopeView(Context context) {
        this(context, null);
    }

    public KaleidoscopeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KaleidoscopeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Besides this setup, setEraserSC uses this paint to compose the mask and leaves an
        // xfermode on it.
        paint = new Paint();
        paint.setAntiAlias(true);//设置抗锯齿
        paint.setDither(true);//设置外边缘光滑
        paint.setColor(getResources().getColor(R.color.Maroon));

        paint1 = new Paint();
        paint1.setAntiAlias(true);//设置抗锯齿
        paint1.setDither(true);//设置外边缘光滑
        paint1.setColor(getResources().getColor(R.color.Maroon));
        // Starts fully transparent; setBitmapBg raises the alpha to 0xff before filling the mask,
        // so the initial mask is opaque.
        paint1.setAlpha(0x0);

        paint3 = new Paint();
        paint3.setAntiAlias(true);//设置抗锯齿
        paint3.setDither(true);//设置外边缘光滑
        paint3.setColor(getResources().getColor(R.color.Maroon));
        // An alpha of 0x50 is about 31% opacity, so the mask overlay in type 0 lets the scene show
        // through.
        paint3.setAlpha(0x50);

        pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG); //抗锯齿
        setModePaint();

        // Keeps the view from being measured narrower than 20 dp.
        setMinimumWidth(CommonUtils.dip2px(20));
    }

    /**
     * 画路
     */
    private void setModePaint() {
        // Every PathItem built in onTouchEvent shares this paint, so the stroke width that
        // drawDoodlePath sets on it applies to all of them; round caps keep stroke ends rounded.
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.Maroon));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(CommonUtils.dip2px(45));
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 画涂鸦
     */
    private void drawDoodlePath(Canvas canvas) {
        // Each stroke is shifted by its item offset minus the scene translation, turning
        // view-unscaled touch coordinates into scene-bitmap coordinates; for example, with
        // translation 200, a stroke point at 350 lands at 150.
        for (PathItem item : mPathList) {
            canvas.save();
            // Dividing by coverZoom keeps the stroke 45 dp wide on screen: at zoom 2 it is 22.5 dp
            // in scene units, and the scene's ×2 scale restores the width.
            item.paint.setStrokeWidth(CommonUtils.dip2px(45.0F) / coverZoom);
            canvas.translate(item.mX - translationX, item.mY - translationY);
            canvas.drawPath(item.mPath, item.paint);
            canvas.restore();
        }
    }

    /**
     *  替换特效文件
     */
    private void replaceSpecialEffectsFile(String specialEffects_path) {
        // Runs on mSaveThread after a stroke ends; it deletes the file that setEraserSC reads at
        // the next stroke start, then writes the current mask through FileUtils under the
        // special_effects name.
        FileUtils.deleteFile(specialEffects_path);
        FileUtils.saveBitmap(scaleBitmapSpecialEffects, "special_effects");
    }

    /**
     * 手指之间距离
     */
    public float getSpacing(MotionEvent event) {
        // Euclidean distance between pointers 0 and 1; for example, (100,100) and (130,140) are 50
        // apart.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 得到X点position
     */
    public float onCoordinateX(int position) {
        // Returns the x where a ray from the kaleidoscope center meets the area border; the ray's
        // angle is position × 360 / kNumber degrees, counted counter-clockwise on screen from +x,
        // and each quadrant branch picks the edge the ray reaches first. Position 0 is the ray to
        // the right edge.
        float positionX = 0;
        if (position == 0) {
            positionX = width;
        } else {
            // With kNumber 20, each step is 18°, so position 5 is 90° and lands on the top edge
            // straight above the center.
            double lineK = (double) position * (360 / (float) kNumber);
            if (lineK >= (float) 270) {
                if (lineK != (float) 270) {
                    // Between 270° and 360° the ray goes down and right: absoluteX is the distance
                    // down to the bottom edge and levelX the sideways run there; if that run
                    // reaches the right edge, the point lies on the right edge, otherwise on the
                    // bottom.
                    float absoluteX = height / (float) 2 - (float) alreadySlipY;
                    float levelWidth = (float) Math.tan((lineK - 270) * Math.PI / 180);//斜线
                    float levelX = absoluteX * levelWidth;
                    // A center lying on the bottom edge gives zero distance, so the point is taken
                    // at the center's x.
                    if (absoluteX == (float) 0) {
                        positionX = width / (float) 2 + alreadySlipX;
                    } else if (levelX >= (width / (float) 2 - alreadySlipX)) {
                        positionX = width;
                    } else {
                        positionX = width / (float) 2 + alreadySlipX + levelX;
                    }
                } else {
                    // 270° points straight down, so x stays at the center's.
                    positionX = width / (float) 2 + alreadySlipX;
                }
            } else if (lineK >= (float) 180) {
                if (lineK != (float) 180) {
                    // Between 180° and 270° the ray goes left and down: absoluteX is the distance
                    // to the left edge and levelX the drop there; a drop reaching the bottom puts
                    // the point on the bottom edge at center − distance-to-bottom / tan, otherwise
                    // on the left edge.
                    float absoluteX = width / (float) 2 + alreadySlipX;
                    float levelWidth = (float) Math.tan((lineK - 180) * Math.PI / 180);//斜线
                    float levelX = absoluteX * levelWidth;
                    if (absoluteX == (float) 0) {
                        positionX = 0;
                    } else if (levelX >= height / (float) 2 - alreadySlipY) {
                        positionX = width / (float) 2 + alreadySlipX - (height / (float) 2 - alreadySlipY) / levelWidth;
                    }else {
                        positionX = 0;
                    }
                } else {
                    positionX = 0;
                }
            } else if (lineK >= (float) 90) {
                if (lineK != (float) 90) {
                    // Between 90° and 180° the ray goes up and left: absoluteX is the distance up
                    // to the top edge and levelX the leftward run; a run reaching the left edge
                    // puts the point there, otherwise it lies on the top edge.
                    float absoluteX = height / (float) 2 + alreadySlipY;
                    float levelWidth = (float) Math.tan((lineK - 90) * Math.PI / 180);//斜线
                    float levelX = absoluteX * levelWidth;
                    if (absoluteX == (float) 0) {
                        positionX = width / (float) 2 + alreadySlipX;
                    } else if (levelX >= width / (float) 2 + alreadySlipX) {
                        positionX = 0;
                    } else {
                        positionX = width / (float) 2 + alreadySlipX - levelX;
                    }
                } else {
                    positionX = width / (float) 2 + alreadySlipX;
                }
            } else {
                // Below 90°, including the negative angle that position -1 produces for the first
                // wedge, absoluteY is the distance to the right edge and toHeight the rise there;
                // for example, a centered 1000×800 area at 18° rises 500 × 0.325 ≈ 162 ≤ 400, so x
                // = 1000.
                float absoluteY = width / (float) 2 - alreadySlipX;
                float levelWidth = (float) Math.tan(lineK * Math.PI / 180);//斜线
                float toHeight = levelWidth * absoluteY;
                if (absoluteY == (float) 0) {
                    positionX = width / (float) 2 + alreadySlipX;
                } else if (toHeight <= height / (float) 2 + alreadySlipY) {
                    positionX = width;
                } else {
                    // The rise passes the top edge, so x is where the ray crosses y = 0.
                    positionX = width / (float) 2 + alreadySlipX + (height / (float) 2 + alreadySlipY) / levelWidth;
                }
            }
        }
        return positionX;
    }

    /**
     * 得到Y点position
     */
    public float onCoordinateY(int position) {
        // Companion of onCoordinateX that uses the same angle and branches, returning the y of the
        // same border point; rays ending on the top edge keep the initial 0, which is that edge.
        float positionY = 0;
        if (position == 0) {
            // A horizontal ray keeps the center's y.
            positionY = height / (float) 2 + alreadySlipY;
        } else {
            double lineK = (double) position * (360 / (float) kNumber);
            if (lineK >= (float) 270) {
                if (lineK != (float) 270) {
                    // On the right edge, y lies below the center by distance-to-right / tan(angle
                    // − 270°); otherwise the ray ends on the bottom edge.
                    float absoluteY = height / (float) 2 - alreadySlipY;
                    float levelWidth = (float) Math.tan((lineK - 270) * Math.PI / 180);//斜线
                    float toWidth = levelWidth * absoluteY;
                    if (absoluteY == (float) 0) {
                        positionY = height;
                    } else if (toWidth >= width / (float) 2 - alreadySlipX) {
                        positionY = height / (float) 2 + alreadySlipY + (width / (float) 2 - alreadySlipX) / levelWidth;
                    } else {
                        positionY = height;
                    }
                } else {
                    positionY = height;
                }
            } else if (lineK >= (float) 180) {
                if (lineK != (float) 180) {
                    // Below the center by the drop tan(angle − 180°) × distance-to-left, or on the
                    // bottom edge if that drop passes it.
                    float levelWidth = (float) Math.tan((lineK - 180) * Math.PI / 180);//斜线
                    float absoluteY = width / (float) 2 + alreadySlipX;
                    float toWidth = levelWidth * absoluteY;
                    if (absoluteY == (float) 0) {
                        positionY = height / (float) 2 + alreadySlipY;
                    } else if (toWidth >= height / (float) 2 - alreadySlipY) {
                        positionY = height;
                    } else {
                        positionY = height / (float) 2 + alreadySlipY + toWidth;
                    }
                } else {
                    positionY = height / (float) 2 + alreadySlipY;
                }
            } else if (lineK >= (float) 90) {
                if (lineK != (float) 90) {
                    // A ray that reaches the left edge gets y = center − distance-to-left /
                    // tan(angle − 90°); otherwise it ends on the top edge at 0.
                    float absoluteY = height / (float) 2 + alreadySlipY;
                    float levelWidth = (float) Math.tan((lineK - 90) * Math.PI / 180);//斜线
                    float toWidth = levelWidth * absoluteY;
                    if (absoluteY == (float) 0) {
                        positionY = 0;
                    } else if (toWidth >= width / (float) 2 + alreadySlipX) {
                        positionY = height / (float) 2 + alreadySlipY - (width / (float) 2 + alreadySlipX) / levelWidth;
                    } else {
                        positionY = 0;
                    }
                } else {
                    positionY = 0;
                }
            } else {
                // On the right edge, y = center − rise; in the 18° example, 400 − 162.5 = 237.5,
                // and for position -1 the rise is negative, so y falls below the center.
                float levelWidth = (float) Math.tan(lineK * Math.PI / 180);//斜线
                float absoluteY = width / (float) 2 - alreadySlipX;
                float toWidth = levelWidth * absoluteY;
                if (absoluteY == (float) 0) {
                    positionY = 0;
                } else if (toWidth <= height / (float) 2 + alreadySlipY) {
                    positionY = height / (float) 2 + alreadySlipY - toWidth;
                }
            }
        }
        return positionY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing order sets the layers: the pattern first, the scene above it, and in type 0 the
        // translucent mask on top, showing which parts remain.
        if (scaleBitmapK != null)
            onKBitmap(canvas);
        if (scaleBitmap != null) {
            canvas.save();
            // Scaling before drawing at the translation puts the translation in scene units:
            // screen x = (translationX + bitmap x) × coverZoom.
            canvas.scale(coverZoom, coverZoom);
            canvas.drawBitmap(scaleBitmap, translationX, translationY, null);
            canvas.restore();
        }
        if (scaleBitmapSpecialEffects != null && type==0) {
            canvas.save();
            canvas.scale(coverZoom, coverZoom);
            canvas.drawBitmap(scaleBitmapSpecialEffects, translationX, translationY, paint3);
            canvas.restore();
        }
    }

    /**
     * 画K镜
     */
    public void onKBitmap(Canvas canvas) {
        // Each wedge runs from ray K − 1 to ray K, so wedge 0 starts at a negative angle; the
        // wedge is clipped, the canvas transformed, and the tile grid drawn through the clip.
        for (int K=0; K<kNumber; K++) {
            path.reset();
            //pathK
            path.moveTo(width / (float) 2 + alreadySlipX, height / (float) 2 + alreadySlipY);
            path.lineTo(onCoordinateX(K - 1), onCoordinateY(K - 1));
            // When the two rays end on different edges, the outline must pass through the corners
            // between them (counter-clockwise: right, top, left, bottom), or the clip would stop
            // short of a corner; equality tests work because the coordinate methods assign exactly
            // 0 or width on side edges.
            if (onCoordinateX(K) != onCoordinateX(K - 1)) {
                if (onCoordinateX(K - 1) == width) {
                    if (onCoordinateX(K) != 0) {
                        path.lineTo(width, 0);
                    } else {
                        path.lineTo(width, 0);
                        path.lineTo(0, 0);
                    }
                } else if (onCoordinateX(K - 1) == 0) {
                    if (onCoordinateX(K) != width) {
                        path.lineTo(0, height);
                    } else {
                        path.lineTo(0, height);
                        path.lineTo(width, height);
                    }
                } else if (onCoordinateX(K) == 0) {
                    path.lineTo(0, 0);
                } else if (onCoordinateX(K - 1) == 0) {
                    path.lineTo(0, height);
                } else if (onCoordinateX(K) == width) {
                    path.lineTo(width, height);
                }
            }
            path.lineTo(onCoordinateX(K), onCoordinateY(K));
            path.close();
            canvas.save();
            canvas.clipPath(path);
            //对称
            if (K % 2 == 1) {
                canvas.scale(1, -1, width / (float) 2 + alreadySlipX, height / (float) 2 + alreadySlipY);
                canvas.rotate(rotate + (K / 2)* 2 * 360 / (float) kNumber, width / (float) 2 + alreadySlipX,
                        height / (float) 2 + alreadySlipY);
            } else {
                canvas.rotate(rotate - (K / 2) * 2 * 360  / (float) kNumber, width / (float) 2 + alreadySlipX,
                        height / (float) 2 + alreadySlipY);
            }
            //show
            for (int x01 = 0; x01 < itemX; x01++) {
                int itemX = x01 / 2 * width;
                int itemReverseX = -width * (x01 / 2 + 1);
                for (int y01 = 0; y01 < itemY; y01++) {
                    int itemY = y01 / 2 * height;
                    int itemReverseY = -(height * (y01 / 2 + 1));
                    // The copy is chosen by the signed tile index: an odd column uses a
                    // horizontally mirrored copy and an odd row a vertically mirrored one, so
                    // neighboring tiles meet as mirror images.
                    if (x01 % 2 == 0) {
                        if (y01 % 2 == 0) {
                            if ((x01 / 2) % 2 == 0) {
                                if ((y01 / 2) % 2 == 0) {
                                    canvas.drawBitmap(scaleBitmapK, itemX, itemY, null);
                                } else {
                                    canvas.drawBitmap(scaleBitmapK02, itemX, itemY, null);
                                }
                            } else {
                                if ((y01 / 2) % 2 == 0) {
                                    canvas.drawBitmap(scaleBitmapK01, itemX, itemY, null);
                                } else {
                                    canvas.drawBitmap(scaleBitmapK03, itemX, itemY, null);
                                }
                            }
                        } else {
                            if ((x01 / 2) % 2 == 0) {
                                if ((y01 / 2 + 1) % 2 == 0 ) {
                                    canvas.drawBitmap(scaleBitmapK, itemX, itemReverseY, null);
                                } else {
                                    canvas.drawBitmap(scaleBitmapK02, itemX, itemReverseY, null);
                                }
                            } else {
                                if ((y01 / 2 + 1) % 2 == 0) {
                                    canvas.drawBitmap(scaleBitmapK01, itemX, itemReverseY, null);
                                } else {
                                    canvas.drawBitmap(scaleBitmapK03, itemX, itemReverseY, null);
                                }
                            }
                        }
                    } else {
                        if (y01 % 2 == 0) {
                            if ((x01 / 2 + 1) % 2 == 0) {
                                if ((y01 / 2) % 2 == 0) {
                                    canvas.drawBitmap(scaleBitmapK, itemReverseX, itemY, null);
                                } else {
                                    canvas.drawBitmap(scaleBitmapK02, itemReverseX, itemY, null);
                                }
                            } else {
                                if ((y01 / 2) % 2 == 0) {
                                    canvas.drawBitmap(scaleBitmapK01, itemReverseX, itemY, null);
                                } else {
                                    canvas.drawBitmap(scaleBitmapK03, itemReverseX, itemY, null);
                                }
                            }
                        } else {
                            if ((x01 / 2 + 1) % 2 == 0) {
                                if ((y01 / 2 + 1) % 2 == 0) {
                                    canvas.drawBitmap(scaleBitmapK, itemReverseX, itemReverseY, null);
                                } else {
                                    canvas.drawBitmap(scaleBitmapK02, itemReverseX, itemReverseY, null);
                                }
                            } else {
                                if ((y01 / 2 + 1) % 2 == 0) {
                                    canvas.drawBitmap(scaleBitmapK01, itemReverseX, itemReverseY, null);
                                } else {
                                    canvas.drawBitmap(scaleBitmapK03, itemReverseX, itemReverseY, null);
                                }
                            }
                        }
                    }
                }
            }
            // Restoring drops this wedge's clip and transform before the next wedge.
            canvas.restore();
        }
    }

    /**
     * 图片保存
     */
    public Bitmap onSaveBitmap(int w, int h) {
        // A new output bitmap and canvas are created on every call, and the result is also kept in
        // saveBitmap.
        saveBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        saveCanvas = new Canvas(saveBitmap);
        // Renders at the area's own size, with the screen's center, rotation and scene zoom but
        // without the mask overlay, then stretches into w × h with filtering; for example,
        // 1000×800 saved at 2000×1600 is doubled.
        Bitmap saveBitmapS = Bitmap.createBitmap(width, height,  Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(saveBitmapS);
        //bitmap
        if (scaleBitmapK != null) {
            onKBitmap(canvas);
        }
        //场景
        if (scaleBitmap != null) {
            canvas.save();
            canvas.scale(coverZoom, coverZoom);
            canvas.drawBitmap(scaleBitmap, translationX, translationY, null);
            canvas.restore();
        }
        //save
        saveCanvas.save();
        saveCanvas.setDrawFilter(pfd);
        saveCanvas.drawBitmap(saveBitmapS, null, new RectF(0, 0, w, h), null);
        saveCanvas.restore();
        return saveBitmap;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking strips the pointer index, so a second finger's down and up arrive as
        // ACTION_POINTER_DOWN/UP.
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                btX = (int)event.getX();
                btY = (int)event.getY();
                // Drag anchors use the unit of what they move: screen pixels for the kaleidoscope
                // center, scene units for the scene translation.
                if(type == 1) {
                    actionY = event.getY();
                    actionX = event.getX();
                } else if (type == 2) {
                    actionY = event.getY()/coverZoom;
                    actionX =  event.getX()/coverZoom;
                }
                // Every new gesture starts as one-finger, clearing a pinch state left from the
                // last gesture.
                typeStyle = 0;
                if (type == 0) {
                    // A new stroke discards earlier ones; their result already lives in the mask
                    // file, which setEraserSC(1) reloads after waiting for the save thread.
                    mPathList.clear();
                    mCurrentPathItem = new PathItem(mPaint);
                    mPathList.add(mCurrentPathItem);
                    mCurrentPathItem.mPath.moveTo(event.getX() / coverZoom, event.getY() / coverZoom);
                    mLastX = event.getX() / coverZoom;
                    mLastY = event.getY() / coverZoom;
                    setEraserSC(1);//画涂鸦
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (typeStyle == 0) {
                    if(type == 0) {
                        // Points within 7 scene units on both axes are skipped; otherwise a
                        // quadratic segment runs to the midpoint of the last and new points, with
                        // the last point as control, smoothing the line.
                        if((((event.getX() / coverZoom - mLastX) > 7) ||
                                ((event.getX() / coverZoom - mLastX) < -7) ||   //范围控制
                                ((event.getY() / coverZoom - mLastY) > 7) ||
                                ((event.getY() / coverZoom - mLastY) < -7))) {
                            mCurrentPathItem.mPath.quadTo(mLastX, mLastY, (event.getX()/ coverZoom + mLastX) / 2,(event.getY() / coverZoom + mLastY) / 2);
                            mLastX = event.getX() / coverZoom;
                            mLastY = event.getY() / coverZoom;
                            setEraserSC(2);//画涂鸦
                        }
                    } else if(type == 1) {
                        // The anchor is updated before clamping, so dragging past a limit does not
                        // build up hidden movement; with width 1000, alreadySlipX stays within
                        // −500…500.
                        alreadySlipX = (int) (alreadySlipX + (event.getX() - actionX));//移动记录位置
                        alreadySlipY = (int) (alreadySlipY + (event.getY() - actionY));
                        actionX = event.getX();//上次触摸位置
                        actionY = event.getY();//上次触摸位置
                        if( alreadySlipX > width / 2) {
                            alreadySlipX = width / 2;
                        }
                        if (alreadySlipX < -width / 2) {
                            alreadySlipX = -width / 2;
                        }
                        if( alreadySlipY > height / 2) {
                            alreadySlipY = height / 2;
                        }
                        if (alreadySlipY < -height / 2) {
                            alreadySlipY = -height / 2;
                        }
                        invalidate();
                    } else {
                        // Scene panning is unclamped, with delta and translation both in scene
                        // units.
                        translationX += (event.getX() / coverZoom - actionX);//移动记录
                        translationY += (event.getY() / coverZoom - actionY);
                        actionX = event.getX() / coverZoom;//上次触摸位置
                        actionY = event.getY() / coverZoom;//上次触摸位置
                        invalidate();
                    }
                } else if(typeStyle == 1) {
                    // Type 1 ignores pinches.
                    if(type == 2 || type == 0) {
                        // While erasing, ACTION_POINTER_UP leaves typeStyle at 1 until the next
                        // ACTION_DOWN, so a one-finger move can reach getSpacing with no pointer 1.
                        // Reading it throws, and the catch leaves the zoom unchanged for that event.
                        try {
                            // Zoom scales by the ratio of the new finger distance to the last one,
                            // so 200 → 300 px multiplies it by 1.5 before the clamp.
                            coverZoom = coverZoom * getSpacing(event) / spacing;
                            spacing = getSpacing(event);
                            if(coverZoom > 30f) {
                                coverZoom = 30.0f;
                            } else if(coverZoom < 0.1f) {
                                coverZoom = 0.1f;
                            }
                            // Solves screen = (scene + translation) × coverZoom so the scene point
                            // under the pinch midpoint stays under that screen point: translation
                            // = screenMid / coverZoom − sceneMid. The midpoint is fixed at pointer
                            // down, so moving both fingers together does not pan.
                            translationX = -(zoomCoordinateX * coverZoom - zoomCoordinateXZ)/coverZoom;
                            translationY = -(zoomCoordinateY * coverZoom - zoomCoordinateYZ)/coverZoom;
                            invalidate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:// two fingers press down,gesture
                // x0 − (x0 − x1)/2 is the midpoint of pointers 0 and 1; the first pair of fields
                // converts it to scene units and the second keeps pixels.
                zoomCoordinateX = (event.getX(0)-(event.getX(0)-event.getX(1))/2)/coverZoom - translationX;
                zoomCoordinateY = (event.getY(0)-(event.getY(0)-event.getY(1))/2)/coverZoom - translationY;
                zoomCoordinateXZ = (event.getX(0)-(event.getX(0)-event.getX(1))/2);
                zoomCoordinateYZ = (event.getY(0)-(event.getY(0)-event.getY(1))/2);
                typeStyle = 1;
                // A third finger also lands here and resets the anchor and spacing from pointers 0
                // and 1.
                spacing = getSpacing(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:// second finger lifted
                // A count of 2 means one finger stays; re-anchoring on it, in the unit the type
                // uses, stops the next one-finger move from jumping by the gap between the
                // fingers.
                if (event.getPointerCount() == 2 && type != 0) {
                    int keep = event.getActionIndex() == 0 ? 1 : 0;
                    actionX = type == 1 ? event.getX(keep) : event.getX(keep) / coverZoom;
                    actionY = type == 1 ? event.getY(keep) : event.getY(keep) / coverZoom;
                    typeStyle = 0;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (typeStyle == 0) {
                    if(type == 0) {
                        // The last segment is added only past the 7-unit threshold, but
                        // setEraserSC(3) always runs to commit the stroke and start the save.
                        if((((event.getX() / coverZoom - mLastX) > 7) ||
                                ((event.getX() / coverZoom - mLastX) < -7) ||   //范围控制
                                ((event.getY() / coverZoom - mLastY) > 7) ||
                                ((event.getY() / coverZoom - mLastY) < -7))) {
                            mCurrentPathItem.mPath.quadTo(mLastX, mLastY, (event.getX()/ coverZoom + mLastX) / 2,(event.getY() / coverZoom + mLastY) / 2);
                            mLastX = event.getX() / coverZoom;
                            mLastY = event.getY() / coverZoom;
                        }
                        setEraserSC(3);//画涂鸦end
                    } else if(type == 1) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        // Movement under 5 px on both axes counts as a tap and recenters the
                        // kaleidoscope there; tapping (700, 300) in a 1000×800 area gives offsets
                        // (200, −100).
                        if((Math.abs(x-btX)<5) && (Math.abs(y-btY)<5)) {
                            alreadySlipX = btX - width/2;
                            alreadySlipY = btY - height/2;
                            invalidate();
                        }
                    }
                }
                break;
        }
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }

    /**
     * K镜数量
     */
    public void setKNumber(int KNumber) {
        // Wedge rays are recomputed from kNumber on every draw, so a redraw is enough.
        this.kNumber = KNumber;
        invalidate();
    }

    /**
     * k镜方式
     */
    public void setType(int type) {
        // Changing the mode also clears the eraser style.
        this.type = type;
        this.eraserType = -1;
        invalidate();
    }

    /**
     * 橡皮擦样式
     */
    public void setEraserType(int type) {
        // Choosing an eraser style also switches to stroke mode.
        this.eraserType = type;
        this.type = 0;
        invalidate();
    }

    /**
     * 放大缩小
     */
    public void setSize(float zoom) {
        // Below 1, a single copy no longer fills the area, so a 2×2 grid is drawn; the copies are
        // then rebuilt.
        this.zoom = zoom;
        if(zoom <1.0) {
            loopNumber = 2;
        } else {
            loopNumber = 1;
        }
        setKaleidoscopeBit();
    }

    /**
     * 旋 转
     */
    public void setRotate() {
        // Steps 0 → 90 → 180 → 270 → 0.
        this.rotate = rotate != 270 ? this.rotate+90 : 0;
        invalidate();
    }

    /**
     * 背景 bitmapKaleidoscope
     */
    public void setKaleidoscopeBit() {
        // Does nothing until width and height are positive; otherwise all four copy bitmaps are
        // replaced on each call.
        if(width > 0 && height > 0) {
            scaleBitmapK = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            scaleCanvasK = new Canvas(scaleBitmapK);

            scaleBitmapK01 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            scaleCanvasK01 = new Canvas(scaleBitmapK01);

            scaleBitmapK02 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            scaleCanvasK02 = new Canvas(scaleBitmapK02);

            scaleBitmapK03 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            scaleCanvasK03 = new Canvas(scaleBitmapK03);

            // Odd counts put the same number of tiles on each side of the origin tile; a 1000×800
            // area (diagonal ≈ 1280.6) gives itemX 2 + 3 = 5 and itemY 3 + 3 = 6, bumped to 7.
            itemX = (int)(2 * sqrt / (float)width)+3;
            if (itemX % 2 == 0)
                itemX++;
            itemY = (int)(2 * sqrt / height)+3;
            if (itemY % 2 == 0)
                itemY++;
            //paint
            if (bitmap != null) {
                // Each cell is width·zoom × height·zoom, flipped about its own center in odd
                // columns and rows; zoom 0.5 gives four 500×400 cells filling 1000×800, and
                // anything past the bitmap is cut off.
                for (int i = 0; i<  loopNumber ; i++) {
                    for (int j = 0; j < loopNumber; j++) {
                        scaleCanvasK.save();
                        if (i%2 == 1) {
                            if (j%2 == 1) {
                                scaleCanvasK.scale(-1, -1, width * zoom * (i + 0.5f),height * zoom * (j + 0.5f));
                            } else {
                                scaleCanvasK.scale(-1, 1, width * zoom * (i + 0.5f), height * zoom * (j + 0.5f));
                            }
                        } else {
                            if (j%2 == 1) {
                                scaleCanvasK.scale(1, -1, width * zoom * (i + 0.5f), height * zoom * (j + 0.5f));
                            } else {
                                scaleCanvasK.scale(1, 1, width * zoom * (i + 0.5f), height * zoom * (j + 0.5f));
                            }
                        }
                        scaleCanvasK.drawBitmap(bitmap, null, new RectF(
                                width * zoom * (i ), height * zoom * (j ),
                                width * zoom * (i + 1), height * zoom * (j + 1 )), null);
                        scaleCanvasK.restore();
                    }
                }
                // Each mirror is taken about the center of the whole bitmap, giving the four
                // copies that onKBitmap alternates.
                scaleCanvasK01.save();//对称
                scaleCanvasK01.scale(-1, 1, width / 2.0f, height / 2.0f);
                scaleCanvasK01.drawBitmap(scaleBitmapK, 0, 0, null);
                scaleCanvasK01.restore();
                scaleCanvasK02.save();//对称
                scaleCanvasK02.scale(1, -1, width / 2.0f, height / 2.0f);
                scaleCanvasK02.drawBitmap(scaleBitmapK, 0, 0, null);
                scaleCanvasK02.restore();
                scaleCanvasK03.save();//对称
                scaleCanvasK03.scale(-1, -1, width / 2.0f, height / 2.0f);
                scaleCanvasK03.drawBitmap(scaleBitmapK, 0, 0, null);
                scaleCanvasK03.restore();
            }
            invalidate();

        }
    }

    /**
     * 获取bitmap之后去设置宽和高，才能获取到背景bitmap。
     */
    public void setWidthHeight(int w, int h, Bitmap bitmap) {
        width = w;
        height = h;
        this.bitmap = bitmap;
        // Diagonal of the new size, used for the tile counts.
        sqrt = (float) Math.sqrt(width * width + height * height);
        setKaleidoscopeBit();
    }

    /**
     * 背景 bitmapBg 前景 bitmap
     */
    public void setBitmapBg(Bitmap bitmapBg, int w, int h) {
        bgBitmap = bitmapBg;
        widthBg = w;
        heightBg = h;
        // Resets zoom and centers the scene; a 600×400 scene in a 1000×800 area gets translation
        // (200, 200).
        coverZoom  = 1;

        translationX = width / 2.0f - widthBg / 2.0f;
        translationY = height / 2.0f - heightBg / 2.0f;

        // The initial mask is an opaque rectangle over the whole scene, so all of it shows; it is
        // also written out under the special_effects name.
        scaleBitmapE = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        scaleCanvasE = new Canvas(scaleBitmapE);
        scaleCanvasE.save();
        paint1.setAlpha(0xff);
        scaleCanvasE.drawRect(new RectF(0,  0, widthBg ,  heightBg),paint1);
        scaleCanvasE.restore();
        FileUtils.saveBitmap(scaleBitmapE, "special_effects");

        //蒙版背景
        scaleBitmapSpecialEffects = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        scaleCanvasSpecialEffects = new Canvas(scaleBitmapSpecialEffects);
        scaleCanvasSpecialEffects.save();
        scaleCanvasSpecialEffects.setDrawFilter(pfd);//抗锯齿效果
        scaleCanvasSpecialEffects.drawBitmap(scaleBitmapE, 0, 0, null);
        scaleCanvasSpecialEffects.restore();

        Paint paint = new Paint();
        paint.setAntiAlias(true);//设置抗锯齿
        paint.setDither(true);//设置外边缘光滑
        paint.setColor(getResources().getColor(R.color.app_title));
        // With a null scene image, scaleBitmap is left as it was.
        if(bitmapBg != null) {
            //场景
            scaleBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            scaleCanvas = new Canvas(scaleBitmap);
            scaleCanvas.save();
            scaleCanvas.setDrawFilter(pfd);//抗锯齿效果
            scaleCanvas.drawBitmap(scaleBitmapSpecialEffects,0,0,paint);
            // SRC_IN keeps the scene only where the mask drawn just before is opaque, so erased
            // areas become transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            scaleCanvas.drawBitmap(bitmapBg, null, new RectF(0,  0, widthBg ,  heightBg),paint);
            scaleCanvas.restore();
        }
    }

    /**
     * 画橡皮檫
     */
    public void setEraserSC(final int position) {
        // Position 1 begins a stroke, 2 extends it and 3 ends it.
        if(widthBg != 0 && heightBg != 0 ) {
            // Waiting for the previous save means the file read below holds the last stroke's
            // result.
            if (position == 1 && mSaveThread != null) {
                try {
                    mSaveThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The whole current stroke is redrawn on every call.
            scaleBitmapEraser = Bitmap.createBitmap(widthBg, heightBg, Bitmap.Config.ARGB_8888);
            scaleCanvasEraser = new Canvas(scaleBitmapEraser);
            drawDoodlePath(scaleCanvasEraser);

            scaleBitmapSpecialEffects = Bitmap.createBitmap(widthBg, heightBg, Bitmap.Config.ARGB_8888);
            scaleCanvasSpecialEffects = new Canvas(scaleBitmapSpecialEffects);
            String specialEffects_path = AppApplication.getInstance().getFilesDir()
                    + File.separator + "MinImg"
                    + File.separator + "temporary"
                    + File.separator + "special_effects.png";
            // Only the stroke start reloads the base mask; later calls reuse it, so each move
            // recomposes from the stroke-start mask and the full stroke instead of piling up.
            if (position == 1) {
                scaleBitmapE = CommonUtils.getDiskBitmap(specialEffects_path);
            }
            // Without a base mask, nothing is composed or redrawn.
            if (scaleBitmapE == null) {
                return;
            }
            // The stroke is drawn first; SRC_OUT then keeps the mask only where no stroke lies,
            // cutting the stroke out of the mask.
            if(eraserType == 1) {
                scaleCanvasSpecialEffects.save();
                scaleCanvasSpecialEffects.setDrawFilter(pfd);//抗锯齿效果
                scaleCanvasSpecialEffects.drawBitmap(scaleBitmapEraser, 0, 0, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                scaleCanvasSpecialEffects.drawBitmap(scaleBitmapE, 0, 0, paint);
                scaleCanvasSpecialEffects.restore();
            } else if(eraserType == 2) {
                scaleCanvasSpecialEffects.save();
                scaleCanvasSpecialEffects.setDrawFilter(pfd);//抗锯齿效果
                scaleCanvasSpecialEffects.drawBitmap(scaleBitmapE, 0, 0, paint);
                paint.setXfermode(null);
                scaleCanvasSpecialEffects.drawBitmap(scaleBitmapEraser, 0, 0, paint);
                scaleCanvasSpecialEffects.restore();
            }

            // Rebuilds the scene from the new mask in the same way setBitmapBg does.
            Paint paint = new Paint();
            paint.setAntiAlias(true);//设置抗锯齿
            paint.setDither(true);//设置外边缘光滑
            paint.setColor(getResources().getColor(R.color.app_title));
            if(bgBitmap != null) {
                //场景
                scaleBitmap = Bitmap.createBitmap(widthBg, heightBg, Bitmap.Config.ARGB_8888);
                scaleCanvas = new Canvas(scaleBitmap);
                scaleCanvas.save();
                scaleCanvas.setDrawFilter(pfd);//抗锯齿效果
                scaleCanvas.drawBitmap(scaleBitmapSpecialEffects,0,0,paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                scaleCanvas.drawBitmap(bgBitmap, null, new RectF(0,  0, widthBg ,  heightBg),paint);
                scaleCanvas.restore();
            }
            invalidate();
            // Saving on a separate thread keeps touch handling from waiting on the file; the next
            // stroke joins this thread.
            if(position == 3) {
                //替换
                mSaveThread = new Thread(() -> replaceSpecialEffectsFile(specialEffects_path));
                mSaveThread.start();
            }
        }
    }

    /**
     * 画涂鸦
     */
    public static class PathItem {
        /**
         * drawDoodlePath adds mX/mY to the stroke's translation; the constructor leaves them at 0.
         */
        public Path mPath;
        public Paint paint;
        public float mX, mY;

        /**
         * Stores the given paint reference, so items built from mPaint all share one paint.
         */
        public PathItem(Paint paint) {
            mPath = new Path();
            this.paint = paint;
        }
    }
}
