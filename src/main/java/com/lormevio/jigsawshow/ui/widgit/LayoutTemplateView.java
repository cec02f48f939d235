/*
 * Composes one to four source bitmaps into a single offscreen ARGB bitmap, using one of the
 * numbered layout styles 0 to 51, and then paints that bitmap as the view's content. setHeightS
 * stores the list, the output size and the style, and then calls setScaleBitmap. That method
 * replaces the backing bitmap and its canvas and calls setStyle, which places each tile. For a
 * rectangle it scales the source with bgBitmap and draws it through setCanvas. For an oval it uses
 * setCircularCanvas, and for triangles and diamonds it clips to a path inline. All tile drawing
 * shares scaleCanvas, the reusable rect and rectF, and the bitmap scratch field, so the drawing
 * helpers work only after setHeightS or setScaleBitmap has created scaleCanvas.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;

import java.util.ArrayList;

/**
 * The size of the composed picture comes only from the w and h passed to setHeightS, not from the
 * measured size of the view. onDraw draws it at the top-left corner at its own pixel size.
 */
public class LayoutTemplateView extends View {

    /**
     * Canvas that draws into scaleBitmap. It is created in setScaleBitmap and is null until then,
     * so setCanvas, setCircularCanvas and setStyle must not run earlier.
     */
    private Canvas  scaleCanvas;

    /**
     * Layout style that setScaleBitmap passes to setStyle. A value with no matching case leaves
     * the new bitmap fully transparent.
     */
    private int     type = 0;

    /**
     * scaleBitmap is the composed output that onDraw draws. bitmap is scratch space that holds the
     * most recently scaled tile while setStyle places it.
     */
    private Bitmap  scaleBitmap, bitmap;
    /**
     * Reused for every rectangular tile. Each case sets it again just before the setCanvas call
     * that reads it, so its value carries no meaning between tiles.
     */
    private Rect    rect     = new Rect();
    private RectF   rectF    = new RectF();
    /**
     * Paint used for every tile draw. Its colour is opaque white, so drawBitmap draws the tiles at
     * full opacity.
     */
    private Paint   paintBg  = new Paint();
    /**
     * Paint that onDraw uses to blit the composed bitmap onto the view's canvas.
     */
    private Paint   textPaint;

    /**
     * Output bitmap size in pixels, as given to setHeightS. Every tile rectangle in setStyle is a
     * fraction of these two values.
     */
    private int     width, height;

    /**
     * Source images for the current layout. setHeightS replaces this field with the caller's list
     * object itself. Styles read index 0 and may read up to index 3, depending on the case.
     */
    private ArrayList<Bitmap> btList = new ArrayList<>();

    public LayoutTemplateView(Context context) {
        this(context, null);
    }

    public LayoutTemplateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the two paints are set up the same way however the
     * view is inflated or created.
     */
    public LayoutTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paintBg.setAntiAlias(true);
        paintBg.setDither(true);
        paintBg.setColor(getResources().getColor(R.color.white));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextSize(20);
        textPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.gray_text));
        textPaint.setTextAlign(Paint.Align.RIGHT);

        // Minimum width of 20 dp, converted to pixels by CommonUtils.dip2px. It keeps the view
        // from measuring to zero width before any content exists.
        setMinimumWidth(CommonUtils.dip2px(20));
    }

    /**
     * Computes the smallest size with the source's aspect ratio that still covers a w×h box. The
     * box is filled completely and the overflow is cut off later by the caller's clip. It asks
     * CommonUtils.getNewBitmap for a bitmap of that size. Example: a 400×200 source for a 100×100
     * box gives 200×100, and the caller then centres it at x offset (100-200)/2 = -50.
     */
    public static Bitmap bgBitmap(Bitmap bmp, int w, int h) {
        Bitmap bm = bmp;
        // Compares aspect ratios by cross-multiplying instead of dividing, so no floating point is
        // needed. If the source is relatively wider than the box, the height is matched to h and
        // the width is scaled up proportionally. Otherwise the width is matched to w.
        if (bmp.getWidth() * h > bmp.getHeight() * w) {
            bm = CommonUtils.getNewBitmap(bmp, bmp.getWidth() * h / bmp.getHeight(), h);
        } else {
            bm = CommonUtils.getNewBitmap(bmp, w, bmp.getHeight() * w / bmp.getWidth());
        }
        return bm;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setHeightS has produced a bitmap at least once.
        if (scaleBitmap != null) {
            canvas.drawBitmap(scaleBitmap, 0, 0, textPaint);
        }
    }

    /**
     * Draws bt with its top-left corner at (x, y), but only the part that falls inside rect
     * survives. Callers pass a cover-scaled bitmap and a negative or centring offset, so this crop
     * turns it into a tile that exactly fills rect.
     */
    public void setCanvas(Rect rect, Bitmap bt, int x, int y) {
        // save and restore bracket the clip. Without them each clipRect would narrow the clip left
        // by the previous tile, and later tiles would be drawn into an empty region.
        scaleCanvas.save();
        scaleCanvas.clipRect(rect);
        scaleCanvas.drawBitmap(bt, x, y, paintBg);
        scaleCanvas.restore();
    }

    /**
     * Draws bt masked to a rounded rectangle. The rounded rectangle is first painted opaque, and
     * SRC_IN then keeps bitmap pixels only where that shape left alpha. The backing bitmap starts
     * transparent, so the corners outside the shape stay empty. When rx and ry are half of the
     * rectangle's width and height, the shape is an ellipse, which is a circle when the rectangle
     * is square.
     */
    public void setCircularCanvas(RectF rect, int rx, int ry, Bitmap bt, int x, int y) {
        Paint paint = new Paint();//设置画笔
        paint.setAntiAlias(true);// 抗锯齿
        paint.setDither(true);

        scaleCanvas.save();
        scaleCanvas.clipRect(rect);
        // The default paint colour is opaque black. The colour does not matter, because SRC_IN
        // uses only this shape's alpha as the mask.
        scaleCanvas.drawRoundRect(rect, rx, ry, paint);
        // The transfer mode is set after the shape has been drawn, so it applies only to the
        // bitmap drawn next, which it masks against the shape.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        scaleCanvas.drawBitmap(bt, x, y, paint);
        scaleCanvas.restore();
    }

    /**
     * Main entry point. It records the images, the output size and the style, rebuilds the
     * composed bitmap, and asks for a redraw. The fields must be assigned before setScaleBitmap,
     * because that method reads width, height and type.
     */
    public void setHeightS(ArrayList<Bitmap> bt, int w, int h, int type) {
        this.type = type;
        width = w;
        height = h;
        btList = bt;
        // Regenerates the whole picture on every call. Tiles are never updated one at a time.
        setScaleBitmap();
        // invalidate schedules onDraw, which then blits the freshly composed scaleBitmap.
        invalidate();

    }

    /**
     * Throws away the previous composition and starts a blank canvas of the current size before
     * setStyle draws the layout. Any earlier tiles therefore never show through a new style.
     */
    public void setScaleBitmap() {
        // The old bitmap is recycled before a new one is allocated, which frees its pixel memory
        // at once.
        if (scaleBitmap != null) {
            scaleBitmap.recycle();
            scaleBitmap = null;
        }
        // Bitmap.createBitmap rejects a width or height of zero or less. setHeightS therefore
        // needs positive sizes. The new ARGB_8888 bitmap starts fully transparent.
        scaleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scaleCanvas = new Canvas(scaleBitmap);

        // Drawing happens straight away into the new canvas. The stored type decides the layout.
        setStyle(type);
    }

    /**
     * Each case is guarded only by a non-empty list, yet the index it reads sets how many images
     * it needs. Cases 0 to 12 read index 0 alone. Cases 13 to 25 read indexes 0 and 1. Cases 26 to
     * 33 read indexes 0 to 2. Cases 34 and 35 read only index 0, three times. Cases 36 to 51 read
     * indexes 0 to 3. A list shorter than the highest index read makes ArrayList.get throw.
     */
    public void setStyle(int style) {
        switch (style) {
            // A single image covers the whole output. It is scaled to cover and then centred. For
            // a 300×600 output and a 400×400 source, bgBitmap gives 600×600, the offset is (-150,
            // 0), and the clip keeps the middle 300 columns.
            case 0:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width, height);
                    rect.set(0, 0, width, height);
                    setCanvas(rect, bitmap, (width - bitmap.getWidth()) / 2,
                        (height - bitmap.getHeight()) / 2);
                }
                break;
            // A single image sits in a box inset by one tenth on every side. Because the inset is
            // symmetric, centring against the full width and height gives the same position as
            // centring inside the box. For a 300×600 output the box is 240×480 at
            // (30,60)-(270,540).
            case 1:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 4 / 5, height * 4 / 5);
                    rect.set(width / 10, height / 10, width * 9 / 10, height * 9 / 10);
                    setCanvas(rect, bitmap, (width - bitmap.getWidth()) / 2,
                        (height - bitmap.getHeight()) / 2);
                }
                break;
            // The same image fills the top half and again the bottom half. The second y offset
            // adds height / 2, so the centring happens within the lower half.
            case 2:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width, height / 2);
                    rect.set(0, 0, width, height / 2);
                    setCanvas(rect, bitmap, (width - bitmap.getWidth()) / 2,
                        (height / 2 - bitmap.getHeight()) / 2);

                    bitmap = bgBitmap(btList.get(0), width, height / 2);
                    rect.set(0, height / 2, width, height);
                    setCanvas(rect, bitmap, (width - bitmap.getWidth()) / 2,
                        (height / 2 - bitmap.getHeight()) / 2 + height / 2);
                }
                break;
            // The same image fills the left half and the right half. The second x offset adds
            // width / 2.
            case 3:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width / 2, height);
                    rect.set(0, 0, width / 2, height);
                    setCanvas(rect, bitmap, (width / 2 - bitmap.getWidth()) / 2,
                        (height - bitmap.getHeight()) / 2);

                    bitmap = bgBitmap(btList.get(0), width / 2, height);
                    rect.set(width / 2, 0, width, height);
                    setCanvas(rect, bitmap, (width / 2 - bitmap.getWidth()) / 2 + width / 2,
                        (height - bitmap.getHeight()) / 2);
                }
                break;
            // Top half shows the image directly. Bottom half shows the bitmap that
            // CommonUtils.convert returns for arguments 0, 0, scaled and centred the same way.
            case 4://上下两块图片
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width, height / 2);
                    rect.set(0, 0, width, height / 2);
                    setCanvas(rect, bitmap, (width - bitmap.getWidth()) / 2,
                        (height / 2 - bitmap.getHeight()) / 2);

                    bitmap = bgBitmap(CommonUtils.convert(btList.get(0), 0, 0), width, height / 2);
                    rect.set(0, height / 2, width, height);
                    setCanvas(rect, bitmap, (width - bitmap.getWidth()) / 2,
                        (height / 2 - bitmap.getHeight()) / 2 + height / 2);
                }
                break;
            // Left half shows the image directly. Right half shows the bitmap that
            // CommonUtils.convert returns for arguments 1, 0.
            case 5://左右两块图片
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width / 2, height);
                    rect.set(0, 0, width / 2, height);
                    setCanvas(rect, bitmap, (width / 2 - bitmap.getWidth()) / 2,
                        (height - bitmap.getHeight()) / 2);

                    bitmap = bgBitmap(CommonUtils.convert(btList.get(0), 1, 0), width / 2, height);
                    rect.set(width / 2, 0, width, height);
                    setCanvas(rect, bitmap, (width / 2 - bitmap.getWidth()) / 2 + width / 2,
                        (height - bitmap.getHeight()) / 2);
                }
                break;
            // Triangle with its apex up. The apex is at (width/2, 3h/20) and the base runs along y
            // = 17h/20 from width/10 to 9width/10. The cover box of 4/5 by 7/10 equals the
            // triangle's bounding box. For 300×600 the vertices are (150,90), (30,510) and
            // (270,510).
            case 6:
                if (btList.size() > 0) {
                    int bitmapWidth  = width * 4 / 5;
                    int bitmapHeight = height * 7 / 10;
                    Bitmap bmp       = bgBitmap(btList.get(0), bitmapWidth, bitmapHeight);
                    scaleCanvas.save();
                    Path path = new Path();
                    path.moveTo(width / 2f, height * 3 / 20f);
                    path.lineTo(width / 10f, height * 17 / 20f);
                    path.lineTo(width * 9 / 10f, height * 17 / 20f);
                    path.close();
                    // Clipping to the path replaces the rectangular clip used by setCanvas. The
                    // surrounding save and restore keep the triangle from limiting later drawing.
                    scaleCanvas.clipPath(path);
                    scaleCanvas.drawBitmap(bmp, (width - bmp.getWidth()) / 2f, (height - bmp.getHeight()) / 2f, paintBg);
                    scaleCanvas.restore();
                }
                break;
            // Diamond whose four vertices are the edge midpoints of a box inset by one tenth. The
            // integer divisions round the vertices down to whole pixels before they are passed as
            // floats.
            case 7:
                if (btList.size() > 0) {
                    int bitmapWidth  = width * 4 / 5;
                    int bitmapHeight = height * 4 / 5;
                    Bitmap bmp       = bgBitmap(btList.get(0), bitmapWidth, bitmapHeight);
                    scaleCanvas.save();
                    Path path = new Path();
                    path.moveTo(width / 2, height / 10);
                    path.lineTo(width / 10, height / 2);
                    path.lineTo(width / 2, height * 9 / 10);
                    path.lineTo(width * 9 / 10, height / 2);
                    path.close();
                    scaleCanvas.clipPath(path);
                    scaleCanvas.drawBitmap(bmp, (width - bmp.getWidth()) / 2, (height - bmp.getHeight()) / 2, paintBg);
                    scaleCanvas.restore();
                }
                break;
            // Triangle with its apex down. The top edge runs along y = 3h/20 from width/10 to
            // 9width/10, and the apex is at (width/2, 17h/20). The cover box has the same size as
            // in case 6.
            case 8:
                if (btList.size() > 0) {
                    int bitmapWidth  = width * 4 / 5;
                    int bitmapHeight = height * 7 / 10;
                    Bitmap bmp       = bgBitmap(btList.get(0), bitmapWidth, bitmapHeight);
                    scaleCanvas.save();
                    Path path = new Path();
                    path.moveTo(width / 10, height * 3 / 20);
                    path.lineTo(width * 9 / 10, height * 3 / 20);
                    path.lineTo(width / 2, height * 17 / 20);
                    path.close();
                    scaleCanvas.clipPath(path);
                    scaleCanvas.drawBitmap(bmp, (width - bmp.getWidth()) / 2, (height - bmp.getHeight()) / 2, paintBg);
                    scaleCanvas.restore();
                }
                break;
            // Single oval inside a box inset by one tenth. The radii are half of the box's width
            // and height, so the rounded rectangle becomes a full ellipse. For 300×600 the box is
            // (30,60)-(270,540) with radii 120 and 240.
            case 9://一张图片，圆形构图
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 4 / 5, height * 4 / 5);
                    rectF.set(width / 10, height / 10, width * 9 / 10, height * 9 / 10);
                    setCircularCanvas(rectF, width * 2 / 5, height * 2 / 5, bitmap,
                        (width * 4 / 5 - bitmap.getWidth()) / 2 + width / 10,
                        (height * 4 / 5 - bitmap.getHeight()) / 2 + height / 10);
                }
                break;
            // Box that is 4/5 wide and 3/5 tall, anchored to the right edge and centred
            // vertically. The x offset centres the image inside the right four fifths. The y
            // offset centres it on the full height, which is also the centre of the band from h/5
            // to 4h/5.
            case 10:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 4 / 5, height * 3 / 5);
                    rect.set(width * 1 / 5, height * 1 / 5, width, height * 4 / 5);
                    setCanvas(rect, bitmap, (width * 4 / 5 - bitmap.getWidth()) / 2 + width * 1 / 5,
                        (height - bitmap.getHeight()) / 2);
                }
                break;
            // The same image twice, in a top band two thirds tall and a bottom band one third
            // tall. Each copy is scaled to cover its own band, so the two copies differ in scale.
            case 11:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width, height * 2 / 3);
                    rect.set(0, 0, width, height * 2 / 3);
                    setCanvas(rect, bitmap, (width - bitmap.getWidth()) / 2,
                        (height * 2 / 3 - bitmap.getHeight()) / 2);

                    bitmap = bgBitmap(btList.get(0), width, height / 3);
                    rect.set(0, height * 2 / 3, width, height);
                    setCanvas(rect, bitmap, (width - bitmap.getWidth()) / 2,
                        (height / 3 - bitmap.getHeight()) / 2 + height * 2 / 3);
                }
                break;
            // A white rectangle with a black shadow is drawn first. Its blur radius is width/20
            // and it is offset by 3 px. The image is then drawn over the region from width/10 to
            // 9width/10 and from 0 to 9h/10. The white rectangle lies within that region, so
            // mostly its shadow stays visible past the right and bottom edges of the image.
            case 12:
                if (btList.size() > 0) {
                    int    bitmapWidth  = width * 4 / 5;
                    int    bitmapHeight = height * 9 / 10;
                    Bitmap bmp          = bgBitmap(btList.get(0), bitmapWidth, bitmapHeight);
                    Paint  paint        = new Paint();//设置画笔
                    paint.setAntiAlias(true);// 抗锯齿
                    paint.setShadowLayer(width / 20, 3, 3, Color.BLACK);
                    paint.setColor(Color.WHITE);

                    Rect bg   = new Rect(width / 10 + width / 20, 0, width * 9 / 10, height * 9 / 10);
                    RectF rf1 = new RectF(bg);
                    scaleCanvas.save();
                    // Corner radii of 0 make drawRoundRect draw a plain rectangle. The save and
                    // restore pair around it has no clip to undo.
                    scaleCanvas.drawRoundRect(rf1, 0, 0, paint);
                    scaleCanvas.restore();

                    scaleCanvas.save();
                    // The clip matches the 4/5 by 9/10 cover box, so the image fills it exactly.
                    // The y offset centres the image within the top 9/10 instead of the whole
                    // height.
                    scaleCanvas.clipRect(width / 10, 0, width * 9 / 10, height * 9 / 10);
                    scaleCanvas.drawBitmap(bmp, (width - bmp.getWidth()) / 2, (height * 9 / 10 - bmp.getHeight()) / 2, paintBg);
                    scaleCanvas.restore();
                }
                break;
            // Two images, index 0 in the top half and index 1 in the bottom half.
            case 13:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width, height / 2);
                    rect.set(0, 0, width, height / 2);
                    setCanvas(rect, bitmap, (width - bitmap.getWidth()) / 2,
                        (height / 2 - bitmap.getHeight()) / 2);

                    bitmap = bgBitmap(btList.get(1), width, height / 2);
                    rect.set(0, height / 2, width, height);
                    setCanvas(rect, bitmap, (width - bitmap.getWidth()) / 2,
                        (height / 2 - bitmap.getHeight()) / 2 + height / 2);
                }
                break;
            // Two images, index 0 in the left half and index 1 in the right half.
            case 14:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width / 2, height);
                    rect.set(0, 0, width / 2, height);
                    setCanvas(rect, bitmap, (width / 2 - bitmap.getWidth()) / 2,
                        (height - bitmap.getHeight()) / 2);

                    bitmap = bgBitmap(btList.get(1), width / 2, height);
                    rect.set(width / 2, 0, width, height);
                    setCanvas(rect, bitmap, (width / 2 - bitmap.getWidth()) / 2 + width / 2,
                        (height - bitmap.getHeight()) / 2);
                }
                break;
            // Two stacked tiles, each 4/5 wide and 2/5 tall. Gaps of h/15 lie above, between and
            // below them. For 300×600 the tiles are (30,40)-(270,280) and (30,320)-(270,560).
            case 15:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 4 / 5, height * 2 / 5);
                    rect.set(width / 10, height / 15, width * 9 / 10, height * 7 / 15);
                    setCanvas(rect, bitmap, (width - bitmap.getWidth()) / 2,
                        (height * 2 / 5 - bitmap.getHeight()) / 2 + height / 15);
                    bitmap = bgBitmap(btList.get(1), width * 4 / 5, height * 2 / 5);
                    rect.set(width / 10, height * 8 / 15, width * 9 / 10, height * 14 / 15);
                    setCanvas(rect, bitmap, (width - bitmap.getWidth()) / 2,
                        (height * 2 / 5 - bitmap.getHeight()) / 2 + height * 8 / 15);
                }
                break;

            // Two stacked ovals in the middle column, which runs from 3width/10 to 7width/10. Each
            // sits in a 2/5 by 2/5 box with radii of half the box, and the vertical gaps match
            // case 15.
            case 16:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 2 / 5, height * 2 / 5);
                    rectF.set(width * 3 / 10, height / 15, width * 7 / 10, height * 7 / 15);
                    setCircularCanvas(rectF, width / 5, height / 5, bitmap,
                        (width * 2 / 5 - bitmap.getWidth()) / 2 + width * 3 / 10,
                        (height * 2 / 5 - bitmap.getHeight()) / 2 + height / 15);
                    bitmap = bgBitmap(btList.get(1), width * 2 / 5, height * 2 / 5);
                    rectF.set(width * 3 / 10, height * 8 / 15, width * 7 / 10, height * 14 / 15);
                    setCircularCanvas(rectF, width / 5, height / 5, bitmap,
                        (width * 2 / 5 - bitmap.getWidth()) / 2 + width * 3 / 10,
                        (height * 2 / 5 - bitmap.getHeight()) / 2 + height * 8 / 15);
                }
                break;
            // Two ovals side by side in the band from 3h/10 to 7h/10. Their x ranges are width/15
            // to 7width/15 and 8width/15 to 14width/15, the horizontal counterpart of case 16.
            case 17:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 2 / 5, height * 2 / 5);
                    rectF.set(width / 15, height * 3 / 10, width * 7 / 15, height * 7 / 10);
                    setCircularCanvas(rectF, width / 5, height / 5, bitmap,
                        (width * 2 / 5 - bitmap.getWidth()) / 2 + width / 15,
                        (height * 2 / 5 - bitmap.getHeight()) / 2 + height * 3 / 10);
                    bitmap = bgBitmap(btList.get(1), width * 2 / 5, height * 2 / 5);
                    rectF.set(width * 8 / 15, height * 3 / 10, width * 14 / 15, height * 7 / 10);
                    setCircularCanvas(rectF, width / 5, height / 5, bitmap,
                        (width * 2 / 5 - bitmap.getWidth()) / 2 + width * 8 / 15,
                        (height * 2 / 5 - bitmap.getHeight()) / 2 + height * 3 / 10);
                }
                break;
            // Index 0 fills the top two thirds and index 1 fills the bottom third.
            case 18://两张图片，上下两块
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width, height * 2 / 3);
                    rect.set(0, 0, width, height * 2 / 3);
                    setCanvas(rect, bitmap, (width - bitmap.getWidth()) / 2,
                        (height * 2 / 3 - bitmap.getHeight()) / 2);

                    bitmap = bgBitmap(btList.get(1), width, height / 3);
                    rect.set(0, height * 2 / 3, width, height);
                    setCanvas(rect, bitmap, (width - bitmap.getWidth()) / 2,
                        (height / 3 - bitmap.getHeight()) / 2 + height * 2 / 3);
                }
                break;
            // Two side-by-side tiles, each 2/5 of the width wide. Their height is 13/15 of the
            // width, not of the height, and they are centred vertically. For 300×600 the tiles are
            // 120×260, spanning x 20-140 and 160-280 and y 170-430. If height is below 13width/15,
            // the tops fall above zero and the part outside the bitmap is not drawn.
            case 19://两张图片，左右两块
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 2 / 5, width * 13 / 15);
                    rect.set(width / 15, (height - (width * 13 / 15)) / 2, width * 7 / 15, (height + width * 13 / 15) / 2);
                    setCanvas(rect, bitmap, (width * 2 / 5 - bitmap.getWidth()) / 2 + width / 15,
                        (height - bitmap.getHeight()) / 2);

                    bitmap = bgBitmap(btList.get(1), width * 2 / 5, width * 13 / 15);
                    rect.set(width * 8 / 15, (height - (width * 13 / 15)) / 2, width * 14 / 15, (height + width * 13 / 15) / 2);
                    setCanvas(rect, bitmap, (width * 2 / 5 - bitmap.getWidth()) / 2 + width * 8 / 15,
                        (height - bitmap.getHeight()) / 2);
                }
                break;
            // Both tiles are sized from the height, 2h/5 wide and from h/10 to 9h/10 tall.
            // Together with their gap they span 13h/15, and that group is centred horizontally.
            // The x offsets (width ∓ 7h/15 - bmpWidth) / 2 centre each image on its tile's
            // midpoint. For 600×300 the tiles span x 170-290 and 310-430.
            case 20://两张图片，左右两块
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), height * 2 / 5, height * 4 / 5);
                    rect.set((width - (height * 13 / 15)) / 2, height / 10,
                        (width - (height * 13 / 15)) / 2 + height * 6 / 15, height * 9 / 10);
                    setCanvas(rect, bitmap, (width - height * 7 / 15 - bitmap.getWidth()) / 2,
                        (height - bitmap.getHeight()) / 2);

                    bitmap = bgBitmap(btList.get(1), height * 2 / 5, height * 4 / 5);
                    rect.set((width - (height * 13 / 15)) / 2 + height * 7 / 15, height / 10,
                        (width - (height * 13 / 15)) / 2 + height * 13 / 15, height * 9 / 10);
                    setCanvas(rect, bitmap, (width + height * 7 / 15 - bitmap.getWidth()) / 2,
                        (height - bitmap.getHeight()) / 2);
                }
                break;
            // Two square tiles with sides of 2/5 of the width, at the same x positions as case 19
            // and centred vertically.
            case 21://两张图片，左右两块
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 2 / 5, width * 2 / 5);
                    rect.set(width / 15, (height - (width * 2 / 5)) / 2, width * 7 / 15, (height + width * 2 / 5) / 2);
                    setCanvas(rect, bitmap, (width * 2 / 5 - bitmap.getWidth()) / 2 + width / 15,
                        (height - bitmap.getHeight()) / 2);

                    bitmap = bgBitmap(btList.get(1), width * 2 / 5, width * 2 / 5);
                    rect.set(width * 8 / 15, (height - (width * 2 / 5)) / 2, width * 14 / 15, (height + width * 2 / 5) / 2);
                    setCanvas(rect, bitmap, (width * 2 / 5 - bitmap.getWidth()) / 2 + width * 8 / 15,
                        (height - bitmap.getHeight()) / 2);
                }
                break;
            // The reverse of case 18. Index 0 fills the bottom two thirds and index 1 fills the
            // top third.
            case 22://两张图片，上下两块
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width, height * 2 / 3);
                    rect.set(0, height / 3, width, height);
                    setCanvas(rect, bitmap, (width - bitmap.getWidth()) / 2,
                        (height * 2 / 3 - bitmap.getHeight()) / 2 + height / 3);

                    bitmap = bgBitmap(btList.get(1), width, height / 3);
                    rect.set(0, 0, width, height / 3);
                    setCanvas(rect, bitmap, (width - bitmap.getWidth()) / 2,
                        (height / 3 - bitmap.getHeight()) / 2);
                }
                break;
            // Two tiles inset by one tenth at the sides. The top tile runs from 0 to 13h/20, the
            // bottom tile from 14h/20 to the bottom edge, and a gap of h/20 separates them.
            case 23://两张图片，上下两块
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 4 / 5, height * 13 / 20);
                    rect.set(width / 10, 0, width * 9 / 10, height * 13 / 20);
                    setCanvas(rect, bitmap, (width - bitmap.getWidth()) / 2,
                        (height * 13 / 20 - bitmap.getHeight()) / 2);

                    bitmap = bgBitmap(btList.get(1), width * 4 / 5, height * 6 / 20);
                    rect.set(width / 10, height * 14 / 20, width * 9 / 10, height);
                    setCanvas(rect, bitmap, (width - bitmap.getWidth()) / 2,
                        (height * 6 / 20 - bitmap.getHeight()) / 2 + height * 14 / 20);
                }
                break;
            // Index 0 fills the left two thirds and index 1 fills the right third.
            case 24://两张图片，左右两块
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 2 / 3, height);
                    rect.set(0, 0, width * 2 / 3, height);
                    setCanvas(rect, bitmap, (width * 2 / 3 - bitmap.getWidth()) / 2,
                        (height - bitmap.getHeight()) / 2);

                    bitmap = bgBitmap(btList.get(1), width / 3, height);
                    rect.set(width * 2 / 3, 0, width, height);
                    setCanvas(rect, bitmap, (width / 3 - bitmap.getWidth()) / 2 + width * 2 / 3,
                        (height - bitmap.getHeight()) / 2);
                }
                break;
            // Two tiles, each 19/40 of the width, with a width/20 gap between them, in the band
            // from h/5 to 4h/5. The two y offsets are written differently but give the same centre
            // line, because 3h/5 / 2 + h/5 equals h/2.
            case 25://两张图片，左右两块
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 19 / 40, height * 3 / 5);
                    rect.set(0, height / 5, width * 19 / 40, height * 4 / 5);
                    setCanvas(rect, bitmap, (width * 19 / 40 - bitmap.getWidth()) / 2,
                        (height * 3 / 5 - bitmap.getHeight()) / 2 + height / 5);

                    bitmap = bgBitmap(btList.get(1), width * 19 / 40, height * 3 / 5);
                    rect.set(width * 21 / 40, height / 5, width, height * 4 / 5);
                    setCanvas(rect, bitmap, (width * 19 / 40 - bitmap.getWidth()) / 2 + width * 21 / 40,
                        (height - bitmap.getHeight()) / 2);
                }
                break;
            // Three images. Index 0 fills the bottom half, and indexes 1 and 2 split the top half
            // into left and right quarters.
            case 26:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width, height / 2);
                    rect.set(0, height / 2, width, height);
                    setCanvas(rect, bitmap, (width - bitmap.getWidth()) / 2,
                        (height / 2 - bitmap.getHeight()) / 2 + height / 2);

                    bitmap = bgBitmap(btList.get(1), width / 2, height / 2);
                    rect.set(0, 0, width / 2, height / 2);
                    setCanvas(rect, bitmap, (width / 2 - bitmap.getWidth()) / 2,
                        (height / 2 - bitmap.getHeight()) / 2);

                    bitmap = bgBitmap(btList.get(2), width / 2, height / 2);
                    rect.set(width / 2, 0, width, height / 2);
                    setCanvas(rect, bitmap, (width / 2 - bitmap.getWidth()) / 2 + width / 2,
                        (height / 2 - bitmap.getHeight()) / 2);
                }
                break;
            // Index 0 fills the top half, and indexes 1 and 2 split the bottom half into left and
            // right quarters.
            case 27:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width, height / 2);
                    rect.set(0, 0, width, height / 2);
                    setCanvas(rect, bitmap, (width - bitmap.getWidth()) / 2,
                        (height / 2 - bitmap.getHeight()) / 2);

                    bitmap = bgBitmap(btList.get(1), width / 2, height / 2);
                    rect.set(0, height / 2, width / 2, height);
                    setCanvas(rect, bitmap, (width / 2 - bitmap.getWidth()) / 2,
                        (height / 2 - bitmap.getHeight()) / 2 + height / 2);

                    bitmap = bgBitmap(btList.get(2), width / 2, height / 2);
                    rect.set(width / 2, height / 2, width, height);
                    setCanvas(rect, bitmap, (width / 2 - bitmap.getWidth()) / 2 + width / 2,
                        (height / 2 - bitmap.getHeight()) / 2 + height / 2);
                }
                break;
            // Index 0 fills the left half, and indexes 1 and 2 stack in the right half as top and
            // bottom quarters.
            case 28:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width / 2, height);
                    rect.set(0, 0, width / 2, height);
                    setCanvas(rect, bitmap, (width / 2 - bitmap.getWidth()) / 2,
                        (height - bitmap.getHeight()) / 2);

                    bitmap = bgBitmap(btList.get(1), width / 2, height / 2);
                    rect.set(width / 2, 0, width, height / 2);
                    setCanvas(rect, bitmap, (width / 2 - bitmap.getWidth()) / 2 + width / 2,
                        (height / 2 - bitmap.getHeight()) / 2);

                    bitmap = bgBitmap(btList.get(2), width / 2, height / 2);
                    rect.set(width / 2, height / 2, width, height);
                    setCanvas(rect, bitmap, (width / 2 - bitmap.getWidth()) / 2 + width / 2,
                        (height / 2 - bitmap.getHeight()) / 2 + height / 2);
                }
                break;
            // Index 0 fills the right half, and indexes 1 and 2 stack in the left half.
            case 29:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width / 2, height);
                    rect.set(width / 2, 0, width, height);
                    setCanvas(rect, bitmap, (width / 2 - bitmap.getWidth()) / 2 + width / 2,
                        (height - bitmap.getHeight()) / 2);

                    bitmap = bgBitmap(btList.get(1), width / 2, height / 2);
                    rect.set(0, 0, width / 2, height / 2);
                    setCanvas(rect, bitmap, (width / 2 - bitmap.getWidth()) / 2,
                        (height / 2 - bitmap.getHeight()) / 2);

                    bitmap = bgBitmap(btList.get(2), width / 2, height / 2);
                    rect.set(0, height / 2, width / 2, height);
                    setCanvas(rect, bitmap, (width / 2 - bitmap.getWidth()) / 2,
                        (height / 2 - bitmap.getHeight()) / 2 + height / 2);
                }
                break;
            // Three equal vertical columns, one third of the width each, for indexes 0, 1 and 2
            // from left to right.
            case 30:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width / 3, height);
                    rect.set(0, 0, width / 3, height);
                    setCanvas(rect, bitmap, (width / 3 - bitmap.getWidth()) / 2,
                        (height - bitmap.getHeight()) / 2);

                    bitmap = bgBitmap(btList.get(1), width / 3, height);
                    rect.set(width / 3, 0, width * 2 / 3, height);
                    setCanvas(rect, bitmap, (width / 3 - bitmap.getWidth()) / 2 + width / 3,
                        (height - bitmap.getHeight()) / 2);

                    bitmap = bgBitmap(btList.get(2), width / 3, height);
                    rect.set(width * 2 / 3, 0, width, height);
                    setCanvas(rect, bitmap, (width / 3 - bitmap.getWidth()) / 2 + width * 2 / 3,
                        (height - bitmap.getHeight()) / 2);
                }
                break;
            // Three equal horizontal bands, one third of the height each, for indexes 0, 1 and 2
            // from top to bottom.
            case 31:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width, height / 3);
                    rect.set(0, 0, width, height / 3);
                    setCanvas(rect, bitmap, (width - bitmap.getWidth()) / 2,
                        (height / 3 - bitmap.getHeight()) / 2);

                    bitmap = bgBitmap(btList.get(1), width, height / 3);
                    rect.set(0, height / 3, width, height * 2 / 3);
                    setCanvas(rect, bitmap, (width - bitmap.getWidth()) / 2,
                        (height / 3 - bitmap.getHeight()) / 2 + height / 3);

                    bitmap = bgBitmap(btList.get(2), width, height / 3);
                    rect.set(0, height * 2 / 3, width, height);
                    setCanvas(rect, bitmap, (width - bitmap.getWidth()) / 2,
                        (height / 3 - bitmap.getHeight()) / 2 + height * 2 / 3);
                }
                break;
            // Three stacked tiles, 3/5 wide and 8/30 tall, spanning x from width/5 to 4width/5.
            // Their tops are at 2/30, 11/30 and 20/30 of the height. That leaves a 1/30 gap
            // between tiles and a 2/30 margin at the top and the bottom.
            case 32:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 3 / 5, height * 4 / 15);
                    rect.set(width / 5, height / 15, width * 4 / 5, height / 3);
                    setCanvas(rect, bitmap, (width * 3 / 5 - bitmap.getWidth()) / 2 + width / 5,
                        (height * 4 / 15 - bitmap.getHeight()) / 2 + height / 15);

                    bitmap = bgBitmap(btList.get(1), width * 3 / 5, height * 4 / 15);
                    rect.set(width / 5, height * 11 / 30, width * 4 / 5, height * 19 / 30);
                    setCanvas(rect, bitmap, (width * 3 / 5 - bitmap.getWidth()) / 2 + width / 5,
                        (height * 4 / 15 - bitmap.getHeight()) / 2 + height * 11 / 30);

                    bitmap = bgBitmap(btList.get(2), width * 3 / 5, height * 4 / 15);
                    rect.set(width / 5, height * 2 / 3, width * 4 / 5, height * 14 / 15);
                    setCanvas(rect, bitmap, (width * 3 / 5 - bitmap.getWidth()) / 2 + width / 5,
                        (height * 4 / 15 - bitmap.getHeight()) / 2 + height * 2 / 3);
                }
                break;
            case 33:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 16 / 50, height * 3 / 5);
                    rect.set(0, height / 5, width * 16 / 50, height * 4 / 5);
                    setCanvas(rect, bitmap, (width * 16 / 50 - bitmap.getWidth()) / 2,
                        (height * 3 / 5 - bitmap.getHeight()) / 2 + height / 5);

                    bitmap = bgBitmap(btList.get(1), width * 16 / 50, height * 3 / 5);
                    rect.set(width * 17 / 50, height / 5, width * 33 / 50, height * 4 / 5);
                    setCanvas(rect, bitmap, (width * 16 / 50 - bitmap.getWidth()) / 2 + width * 17 / 50,
                        (height * 3 / 5 - bitmap.getHeight()) / 2 + height / 5);

                    bitmap = bgBitmap(btList.get(2), width * 16 / 50, height * 3 / 5);
                    rect.set(width * 34 / 50, height / 5, width, height * 4 / 5);
                    setCanvas(rect, bitmap, (width * 16 / 50 - bitmap.getWidth()) / 2 + width * 34 / 50,
                        (height * 3 / 5 - bitmap.getHeight()) / 2 + height / 5);
                }
                break;
            // Three square tiles with sides of 3width/7, all showing index 0, in the centre column
            // from 2width/7 to 5width/7. The first is at the top, the last ends at the bottom, and
            // the middle one starts at 3width/7 plus half the leftover height. For 350×700 the
            // rows are 0-150, 275-425 and 550-700.
            case 34:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 3 / 7, width * 3 / 7);
                    rect.set(width * 2 / 7, 0, width * 5 / 7, width * 3 / 7);
                    setCanvas(rect, bitmap, (width * 3 / 7 - bitmap.getWidth()) / 2 + width * 2 / 7,
                        (width * 3 / 7 - bitmap.getHeight()) / 2);

                    bitmap = bgBitmap(btList.get(0), width * 3 / 7, width * 3 / 7);
                    rect.set(width * 2 / 7, width * 3 / 7 + (height - width * 9 / 7) / 2,
                        width * 5 / 7, width * 6 / 7 + (height - width * 9 / 7) / 2);
                    setCanvas(rect, bitmap, (width * 3 / 7 - bitmap.getWidth()) / 2 + width * 2 / 7,
                        (width * 3 / 7 - bitmap.getHeight()) / 2 + width * 3 / 7 + (height - width * 9 / 7) / 2);

                    bitmap = bgBitmap(btList.get(0), width * 3 / 7, width * 3 / 7);
                    rect.set(width * 2 / 7, height - width * 3 / 7,
                        width * 5 / 7, height);
                    setCanvas(rect, bitmap, (width * 3 / 7 - bitmap.getWidth()) / 2 + width * 2 / 7,
                        (width * 3 / 7 - bitmap.getHeight()) / 2 + height - width * 3 / 7);
                }
                break;
            // Three tiles of index 0 in the column from width/5 to 4width/5. They span 0 to h/4,
            // 3h/10 to 19h/40, and 21h/40 to the bottom edge. Each image is scaled to its own band
            // height.
            case 35:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 3 / 5, height / 4);
                    rect.set(width / 5, 0, width * 4 / 5, height / 4);
                    setCanvas(rect, bitmap, (width * 3 / 5 - bitmap.getWidth()) / 2 + width / 5,
                        (height / 4 - bitmap.getHeight()) / 2);

                    bitmap = bgBitmap(btList.get(0), width * 3 / 5, height * 7 / 40);
                    rect.set(width / 5, height * 3 / 10, width * 4 / 5, height * 19 / 40);
                    setCanvas(rect, bitmap, (width * 3 / 5 - bitmap.getWidth()) / 2 + width / 5,
                        (height * 7 / 40 - bitmap.getHeight()) / 2 + height * 3 / 10);

                    bitmap = bgBitmap(btList.get(0), width * 3 / 5, height * 19 / 40);
                    rect.set(width / 5, height * 21 / 40, width * 4 / 5, height);
                    setCanvas(rect, bitmap, (width * 3 / 5 - bitmap.getWidth()) / 2 + width / 5,
                        (height * 19 / 40 - bitmap.getHeight()) / 2 + height * 21 / 40);
                }
                break;
            // A 2×2 grid on an 81-unit scale. Each tile is 39 units, with a 1-unit outer margin
            // and a 1-unit gap between tiles. For 810×810 the first tile is (10,10)-(400,400) and
            // the second starts at x = 410.
            case 36:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 39 / 81, height * 39 / 81);
                    rect.set(width / 81, height / 81, width * 40 / 81, height * 40 / 81);
                    setCanvas(rect, bitmap, (width * 39 / 81 - bitmap.getWidth()) / 2 + width / 81,
                        (height * 39 / 81 - bitmap.getHeight()) / 2 + height / 81);

                    bitmap = bgBitmap(btList.get(1), width * 39 / 81, height * 39 / 81);
                    rect.set(width * 41 / 81, height / 81, width * 80 / 81, height * 40 / 81);
                    setCanvas(rect, bitmap, (width * 39 / 81 - bitmap.getWidth()) / 2 + width * 41 / 81,
                        (height * 39 / 81 - bitmap.getHeight()) / 2 + height / 81);

                    bitmap = bgBitmap(btList.get(2), width * 39 / 81, height * 39 / 81);
                    rect.set(width / 81, height * 41 / 81, width * 40 / 81, height * 80 / 81);
                    setCanvas(rect, bitmap, (width * 39 / 81 - bitmap.getWidth()) / 2 + width / 81,
                        (height * 39 / 81 - bitmap.getHeight()) / 2 + height * 41 / 81);

                    bitmap = bgBitmap(btList.get(3), width * 39 / 81, height * 39 / 81);
                    rect.set(width * 41 / 81, height * 41 / 81, width * 80 / 81, height * 80 / 81);
                    setCanvas(rect, bitmap, (width * 39 / 81 - bitmap.getWidth()) / 2 + width * 41 / 81,
                        (height * 39 / 81 - bitmap.getHeight()) / 2 + height * 41 / 81);
                }
                break;
            // Staggered 2×2 grid on the 81-unit scale. The left column has a short tile of 28
            // units above a tall one of 50. The right column has a tall tile of 50 above a short
            // one of 28, with 1-unit gaps.
            case 37:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 39 / 81, height * 28 / 81);
                    rect.set(width / 81, height / 81, width * 40 / 81, height * 29 / 81);
                    setCanvas(rect, bitmap, (width * 39 / 81 - bitmap.getWidth()) / 2 + width / 81,
                        (height * 28 / 81 - bitmap.getHeight()) / 2 + height / 81);

                    bitmap = bgBitmap(btList.get(1), width * 39 / 81, height * 50 / 81);
                    rect.set(width * 41 / 81, height / 81, width * 80 / 81, height * 51 / 81);
                    setCanvas(rect, bitmap, (width * 39 / 81 - bitmap.getWidth()) / 2 + width * 41 / 81,
                        (height * 50 / 81 - bitmap.getHeight()) / 2 + height / 81);

                    bitmap = bgBitmap(btList.get(2), width * 39 / 81, height * 50 / 81);
                    rect.set(width / 81, height * 30 / 81, width * 40 / 81, height * 80 / 81);
                    setCanvas(rect, bitmap, (width * 39 / 81 - bitmap.getWidth()) / 2 + width / 81,
                        (height * 50 / 81 - bitmap.getHeight()) / 2 + height * 30 / 81);

                    bitmap = bgBitmap(btList.get(3), width * 39 / 81, height * 28 / 81);
                    rect.set(width * 41 / 81, height * 52 / 81, width * 80 / 81, height * 80 / 81);
                    setCanvas(rect, bitmap, (width * 39 / 81 - bitmap.getWidth()) / 2 + width * 41 / 81,
                        (height * 28 / 81 - bitmap.getHeight()) / 2 + height * 52 / 81);
                }
                break;
            // Index 0 fills a wide top tile, 79 by 52 units. Indexes 1 to 3 sit in a bottom row of
            // three 26-unit squares at x 1, 28 and 54. The middle rectangle spans 25 units, from
            // 28 to 53, and its x offset centres against 25 units.
            case 38:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 79 / 81, height * 52 / 81);
                    rect.set(width / 81, height / 81, width * 80 / 81, height * 53 / 81);
                    setCanvas(rect, bitmap, (width * 79 / 81 - bitmap.getWidth()) / 2 + width / 81,
                        (height * 52 / 81 - bitmap.getHeight()) / 2 + height / 81);

                    bitmap = bgBitmap(btList.get(1), width * 26 / 81, height * 26 / 81);
                    rect.set(width / 81, height * 54 / 81, width * 27 / 81, height * 80 / 81);
                    setCanvas(rect, bitmap, (width * 26 / 81 - bitmap.getWidth()) / 2 + width / 81,
                        (height * 26 / 81 - bitmap.getHeight()) / 2 + height * 54 / 81);

                    bitmap = bgBitmap(btList.get(2), width * 26 / 81, height * 26 / 81);
                    rect.set(width * 28 / 81, height * 54 / 81, width * 53 / 81, height * 80 / 81);
                    setCanvas(rect, bitmap, (width * 25 / 81 - bitmap.getWidth()) / 2 + width * 28 / 81,
                        (height * 26 / 81 - bitmap.getHeight()) / 2 + height * 54 / 81);

                    bitmap = bgBitmap(btList.get(3), width * 26 / 81, height * 26 / 81);
                    rect.set(width * 54 / 81, height * 54 / 81, width * 80 / 81, height * 80 / 81);
                    setCanvas(rect, bitmap, (width * 26 / 81 - bitmap.getWidth()) / 2 + width * 54 / 81,
                        (height * 26 / 81 - bitmap.getHeight()) / 2 + height * 54 / 81);
                }
                break;
            // Vertical mirror of case 38. Three small squares for indexes 1 to 3 form the top row,
            // and index 0 fills the 52-unit-tall area below from 28 to 80.
            case 39:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 79 / 81, height * 52 / 81);
                    rect.set(width / 81, height * 28 / 81, width * 80 / 81, height * 80 / 81);
                    setCanvas(rect, bitmap, (width * 79 / 81 - bitmap.getWidth()) / 2 + width / 81,
                        (height * 52 / 81 - bitmap.getHeight()) / 2 + height * 28 / 81);

                    bitmap = bgBitmap(btList.get(1), width * 26 / 81, height * 26 / 81);
                    rect.set(width / 81, height / 81, width * 27 / 81, height * 27 / 81);
                    setCanvas(rect, bitmap, (width * 26 / 81 - bitmap.getWidth()) / 2 + width / 81,
                        (height * 26 / 81 - bitmap.getHeight()) / 2 + height / 81);

                    bitmap = bgBitmap(btList.get(2), width * 26 / 81, height * 26 / 81);
                    rect.set(width * 28 / 81, height / 81, width * 53 / 81, height * 27 / 81);
                    setCanvas(rect, bitmap, (width * 25 / 81 - bitmap.getWidth()) / 2 + width * 28 / 81,
                        (height * 26 / 81 - bitmap.getHeight()) / 2 + height / 81);

                    bitmap = bgBitmap(btList.get(3), width * 26 / 81, height * 26 / 81);
                    rect.set(width * 54 / 81, height / 81, width * 80 / 81, height * 27 / 81);
                    setCanvas(rect, bitmap, (width * 26 / 81 - bitmap.getWidth()) / 2 + width * 54 / 81,
                        (height * 26 / 81 - bitmap.getHeight()) / 2 + height / 81);
                }
                break;
            // Index 0 fills a tall left tile, 52 by 79 units. Indexes 1 to 3 stack in a right
            // column of 26-unit squares at y 1, 28 and 54.
            case 40:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 52 / 81, height * 79 / 81);
                    rect.set(width / 81, height / 81, width * 53 / 81, height * 80 / 81);
                    setCanvas(rect, bitmap, (width * 52 / 81 - bitmap.getWidth()) / 2 + width / 81,
                        (height * 79 / 81 - bitmap.getHeight()) / 2 + height / 81);

                    bitmap = bgBitmap(btList.get(1), width * 26 / 81, height * 26 / 81);
                    rect.set(width * 54 / 81, height / 81, width * 80 / 81, height * 27 / 81);
                    setCanvas(rect, bitmap, (width * 26 / 81 - bitmap.getWidth()) / 2 + width * 54 / 81,
                        (height * 26 / 81 - bitmap.getHeight()) / 2 + height / 81);

                    bitmap = bgBitmap(btList.get(2), width * 26 / 81, height * 26 / 81);
                    rect.set(width * 54 / 81, height * 28 / 81, width * 80 / 81, height * 53 / 81);
                    setCanvas(rect, bitmap, (width * 26 / 81 - bitmap.getWidth()) / 2 + width * 54 / 81,
                        (height * 25 / 81 - bitmap.getHeight()) / 2 + height * 28 / 81);

                    bitmap = bgBitmap(btList.get(3), width * 26 / 81, height * 26 / 81);
                    rect.set(width * 54 / 81, height * 54 / 81, width * 80 / 81, height * 80 / 81);
                    setCanvas(rect, bitmap, (width * 26 / 81 - bitmap.getWidth()) / 2 + width * 54 / 81,
                        (height * 26 / 81 - bitmap.getHeight()) / 2 + height * 54 / 81);
                }
                break;
            // Horizontal mirror of case 40. The tall tile for index 0 spans x 28 to 80, and the
            // three squares stack in the left column.
            case 41:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 52 / 81, height * 79 / 81);
                    rect.set(width * 28 / 81, height / 81, width * 80 / 81, height * 80 / 81);
                    setCanvas(rect, bitmap, (width * 52 / 81 - bitmap.getWidth()) / 2 + width * 28 / 81,
                        (height * 79 / 81 - bitmap.getHeight()) / 2 + height / 81);

                    bitmap = bgBitmap(btList.get(1), width * 26 / 81, height * 26 / 81);
                    rect.set(width / 81, height / 81, width * 27 / 81, height * 27 / 81);
                    setCanvas(rect, bitmap, (width * 26 / 81 - bitmap.getWidth()) / 2 + width / 81,
                        (height * 26 / 81 - bitmap.getHeight()) / 2 + height / 81);

                    bitmap = bgBitmap(btList.get(2), width * 26 / 81, height * 26 / 81);
                    rect.set(width / 81, height * 28 / 81, width * 27 / 81, height * 53 / 81);
                    setCanvas(rect, bitmap, (width * 26 / 81 - bitmap.getWidth()) / 2 + width / 81,
                        (height * 25 / 81 - bitmap.getHeight()) / 2 + height * 28 / 81);

                    bitmap = bgBitmap(btList.get(3), width * 26 / 81, height * 26 / 81);
                    rect.set(width / 81, height * 54 / 81, width * 27 / 81, height * 80 / 81);
                    setCanvas(rect, bitmap, (width * 26 / 81 - bitmap.getWidth()) / 2 + width / 81,
                        (height * 26 / 81 - bitmap.getHeight()) / 2 + height * 54 / 81);
                }
                break;
            // A 2×2 grid with alternating widths on the 81-unit scale. The top row is 50 then 28
            // units wide. The bottom row, indexes 2 and 3, is 28 then 50 units wide, with index 2
            // placed on the right.
            case 42:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 50 / 81, height * 39 / 81);
                    rect.set(width / 81, height / 81, width * 51 / 81, height * 40 / 81);
                    setCanvas(rect, bitmap, (width * 50 / 81 - bitmap.getWidth()) / 2 + width / 81,
                        (height * 39 / 81 - bitmap.getHeight()) / 2 + height / 81);

                    bitmap = bgBitmap(btList.get(1), width * 28 / 81, height * 39 / 81);
                    rect.set(width * 52 / 81, height / 81, width * 80 / 81, height * 40 / 81);
                    setCanvas(rect, bitmap, (width * 28 / 81 - bitmap.getWidth()) / 2 + width * 52 / 81,
                        (height * 39 / 81 - bitmap.getHeight()) / 2 + height / 81);

                    bitmap = bgBitmap(btList.get(2), width * 50 / 81, height * 39 / 81);
                    rect.set(width * 30 / 81, height * 41 / 81, width * 80 / 81, height * 80 / 81);
                    setCanvas(rect, bitmap, (width * 50 / 81 - bitmap.getWidth()) / 2 + width * 30 / 81,
                        (height * 39 / 81 - bitmap.getHeight()) / 2 + height * 41 / 81);

                    bitmap = bgBitmap(btList.get(3), width * 28 / 81, height * 39 / 81);
                    rect.set(width / 81, height * 41 / 81, width * 29 / 81, height * 80 / 81);
                    setCanvas(rect, bitmap, (width * 28 / 81 - bitmap.getWidth()) / 2 + width / 81,
                        (height * 39 / 81 - bitmap.getHeight()) / 2 + height * 41 / 81);
                }
                break;
            // Uses an 82-unit scale so that the middle row can split into halves of 39.5 units.
            // Those values are computed in float and truncated to int. Full-width strips hold
            // index 0 at the top and index 3 at the bottom, and indexes 1 and 2 form the halved
            // middle row. For width 820 the halves are 395 px wide and meet at x = 405.
            case 43:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 80 / 82, height * 26 / 82);
                    rect.set(width / 82, height / 82, width * 81 / 82, height * 27 / 82);
                    setCanvas(rect, bitmap, (width * 80 / 82 - bitmap.getWidth()) / 2 + width / 82,
                        (height * 26 / 82 - bitmap.getHeight()) / 2 + height / 82);

                    bitmap = bgBitmap(btList.get(1), (int)(width * 39.5f / 82), height * 26 / 82);
                    rect.set(width / 82, height * 28 / 82, (int)(width * 40.5 / 82), height * 54 / 82);
                    setCanvas(rect, bitmap, ((int)(width * 39.5f / 82) - bitmap.getWidth()) / 2 + width / 82,
                        (height * 26 / 82 - bitmap.getHeight()) / 2 + height * 28 / 82);

                    bitmap = bgBitmap(btList.get(2), (int)(width * 39.5f / 82), height * 26 / 82);
                    rect.set((int)(width * 40.5 / 82), height * 28 / 82, width * 81 / 82, height * 54 / 82);
                    setCanvas(rect, bitmap, ((int)(width * 39.5f / 82) - bitmap.getWidth()) / 2 + (int)(width * 41.5 / 82),
                        (height * 26 / 82 - bitmap.getHeight()) / 2 + height * 28 / 82);

                    bitmap = bgBitmap(btList.get(3), width * 80 / 82, height * 26 / 82);
                    rect.set(width / 82, height * 55 / 82, width * 81 / 82, height * 81 / 82);
                    setCanvas(rect, bitmap, (width * 80 / 82 - bitmap.getWidth()) / 2 + width / 82,
                        (height * 26 / 82 - bitmap.getHeight()) / 2 + height * 55 / 82);
                }
                break;
            // Same pieces as case 43, but the halved row with indexes 1 and 2 moves to the bottom.
            // Index 3 becomes the full-width middle strip.
            case 44:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 80 / 82, height * 26 / 82);
                    rect.set(width / 82, height / 82, width * 81 / 82, height * 27 / 82);
                    setCanvas(rect, bitmap, (width * 80 / 82 - bitmap.getWidth()) / 2 + width / 82,
                        (height * 26 / 82 - bitmap.getHeight()) / 2 + height / 82);

                    bitmap = bgBitmap(btList.get(1), (int)(width * 39.5f / 82), height * 26 / 82);
                    rect.set(width / 82, height * 55 / 82, (int)(width * 40.5 / 82), height * 81 / 82);
                    setCanvas(rect, bitmap, ((int)(width * 39.5f / 82) - bitmap.getWidth()) / 2 + width / 82,
                        (height * 26 / 82 - bitmap.getHeight()) / 2 + height * 55 / 82);

                    bitmap = bgBitmap(btList.get(2), (int)(width * 39.5f / 82), height * 26 / 82);
                    rect.set((int)(width * 40.5f / 82), height * 55 / 82, width * 81 / 82, height * 81 / 82);
                    setCanvas(rect, bitmap, ((int)(width * 39.5f / 82) - bitmap.getWidth()) / 2 + (int)(width * 41.5 / 82),
                        (height * 26 / 82 - bitmap.getHeight()) / 2 + height * 55 / 82);

                    bitmap = bgBitmap(btList.get(3), width * 80 / 82, height * 26 / 82);
                    rect.set(width / 82, height * 28 / 82, width * 81 / 82, height * 54 / 82);
                    setCanvas(rect, bitmap, (width * 80 / 82 - bitmap.getWidth()) / 2 + width / 82,
                        (height * 26 / 82 - bitmap.getHeight()) / 2 + height * 28 / 82);
                }
                break;
            // Index 0 takes the full-width middle strip, indexes 1 and 2 form the halved top row,
            // and index 3 is the full-width bottom strip.
            case 45:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 80 / 82, height * 26 / 82);
                    rect.set(width / 82, height * 28 / 82, width * 81 / 82, height * 54 / 82);
                    setCanvas(rect, bitmap, (width * 80 / 82 - bitmap.getWidth()) / 2 + width / 82,
                        (height * 26 / 82 - bitmap.getHeight()) / 2 + height * 28 / 82);

                    bitmap = bgBitmap(btList.get(1), (int)(width * 39.5f / 82), height * 26 / 82);
                    rect.set(width / 82, height / 82, (int)(width * 40.5 / 82), height * 27 / 82);
                    setCanvas(rect, bitmap, ((int)(width * 39.5f / 82) - bitmap.getWidth()) / 2 + width / 82,
                        (height * 26 / 82 - bitmap.getHeight()) / 2 + height / 82);

                    bitmap = bgBitmap(btList.get(2), (int)(width * 39.5f / 82), height * 26 / 82);
                    rect.set((int)(width * 40.5 / 82), height / 82, width * 81 / 82, height * 27 / 82);
                    setCanvas(rect, bitmap, ((int)(width * 39.5f / 82) - bitmap.getWidth()) / 2 + (int)(width * 41.5 / 82),
                        (height * 26 / 82 - bitmap.getHeight()) / 2 + height / 82);

                    bitmap = bgBitmap(btList.get(3), width * 80 / 82, height * 26 / 82);
                    rect.set(width / 82, height * 55 / 82, width * 81 / 82, height * 81 / 82);
                    setCanvas(rect, bitmap, (width * 80 / 82 - bitmap.getWidth()) / 2 + width / 82,
                        (height * 26 / 82 - bitmap.getHeight()) / 2 + height * 55 / 82);
                }
                break;
            // Four full-width horizontal strips, 19 units tall on the 81-unit scale. They start at
            // 1, 21, 41 and 61, which leaves 1-unit gaps and margins.
            case 46:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 79 / 81, height * 19 / 81);
                    rect.set(width / 81, height / 81, width * 80 / 81, height * 20 / 81);
                    setCanvas(rect, bitmap, (width * 79 / 81 - bitmap.getWidth()) / 2 + width / 81,
                        (height * 19 / 81 - bitmap.getHeight()) / 2 + height / 81);

                    bitmap = bgBitmap(btList.get(1), width * 79 / 81, height * 19 / 81);
                    rect.set(width / 81, height * 21 / 81, width * 80 / 81, height * 40 / 81);
                    setCanvas(rect, bitmap, (width * 79 / 81 - bitmap.getWidth()) / 2 + width / 81,
                        (height * 19 / 81 - bitmap.getHeight()) / 2 + height * 21 / 81);

                    bitmap = bgBitmap(btList.get(2), width * 79 / 81, height * 19 / 81);
                    rect.set(width / 81, height * 41 / 81, width * 80 / 81, height * 60 / 81);
                    setCanvas(rect, bitmap, (width * 79 / 81 - bitmap.getWidth()) / 2 + width / 81,
                        (height * 19 / 81 - bitmap.getHeight()) / 2 + height * 41 / 81);

                    bitmap = bgBitmap(btList.get(3), width * 79 / 81, height * 19 / 81);
                    rect.set(width / 81, height * 61 / 81, width * 80 / 81, height * 80 / 81);
                    setCanvas(rect, bitmap, (width * 79 / 81 - bitmap.getWidth()) / 2 + width / 81,
                        (height * 19 / 81 - bitmap.getHeight()) / 2 + height * 61 / 81);
                }
                break;
            // A 2×2 grid of 30-unit squares on the 81-unit scale, starting at 10 units from the
            // top-left corner. The tiles end at 71, so 10 units stay empty at the right and bottom
            // edges.
            case 47:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 30 / 81, height * 30 / 81);
                    rect.set(width * 10 / 81, height * 10 / 81, width * 40 / 81, height * 40 / 81);
                    setCanvas(rect, bitmap, (width * 30 / 81 - bitmap.getWidth()) / 2 + width * 10 / 81,
                        (height * 30 / 81 - bitmap.getHeight()) / 2 + height * 10 / 81);

                    bitmap = bgBitmap(btList.get(1), width * 30 / 81, height * 30 / 81);
                    rect.set(width * 41 / 81, height * 10 / 81, width * 71 / 81, height * 40 / 81);
                    setCanvas(rect, bitmap, (width * 30 / 81 - bitmap.getWidth()) / 2 + width * 41 / 81,
                        (height * 30 / 81 - bitmap.getHeight()) / 2 + height * 10 / 81);

                    bitmap = bgBitmap(btList.get(2), width * 30 / 81, height * 30 / 81);
                    rect.set(width * 10 / 81, height * 41 / 81, width * 40 / 81, height * 71 / 81);
                    setCanvas(rect, bitmap, (width * 30 / 81 - bitmap.getWidth()) / 2 + width * 10 / 81,
                        (height * 30 / 81 - bitmap.getHeight()) / 2 + height * 41 / 81);

                    bitmap = bgBitmap(btList.get(3), width * 30 / 81, height * 30 / 81);
                    rect.set(width * 41 / 81, height * 41 / 81, width * 71 / 81, height * 71 / 81);
                    setCanvas(rect, bitmap, (width * 30 / 81 - bitmap.getWidth()) / 2 + width * 41 / 81,
                        (height * 30 / 81 - bitmap.getHeight()) / 2 + height * 41 / 81);
                }
                break;
            // The same grid as case 47, with each tile masked to an oval whose radii are 15 units,
            // half the tile. The ovals are true circles only when width equals height.
            case 48:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 30 / 81, height * 30 / 81);
                    rectF.set(width * 10 / 81, height * 10 / 81, width * 40 / 81, height * 40 / 81);
                    setCircularCanvas(rectF, width * 15 / 81, height * 15 / 81, bitmap,
                        (width * 30 / 81 - bitmap.getWidth()) / 2 + width * 10 / 81,
                        (height * 30 / 81 - bitmap.getHeight()) / 2 + height * 10 / 81);

                    bitmap = bgBitmap(btList.get(1), width * 30 / 81, height * 30 / 81);
                    rectF.set(width * 41 / 81, height * 10 / 81, width * 71 / 81, height * 40 / 81);
                    setCircularCanvas(rectF, width * 15 / 81, height * 15 / 81, bitmap,
                        (width * 30 / 81 - bitmap.getWidth()) / 2 + width * 41 / 81,
                        (height * 30 / 81 - bitmap.getHeight()) / 2 + height * 10 / 81);

                    bitmap = bgBitmap(btList.get(2), width * 30 / 81, height * 30 / 81);
                    rectF.set(width * 10 / 81, height * 41 / 81, width * 40 / 81, height * 71 / 81);
                    setCircularCanvas(rectF, width * 15 / 81, height * 15 / 81, bitmap,
                        (width * 30 / 81 - bitmap.getWidth()) / 2 + width * 10 / 81,
                        (height * 30 / 81 - bitmap.getHeight()) / 2 + height * 41 / 81);

                    bitmap = bgBitmap(btList.get(3), width * 30 / 81, height * 30 / 81);
                    rectF.set(width * 41 / 81, height * 41 / 81, width * 71 / 81, height * 71 / 81);
                    setCircularCanvas(rectF, width * 15 / 81, height * 15 / 81, bitmap,
                        (width * 30 / 81 - bitmap.getWidth()) / 2 + width * 41 / 81,
                        (height * 30 / 81 - bitmap.getHeight()) / 2 + height * 41 / 81);

                }
                break;
            // Mixed scales, 81 units across and 82 down. Indexes 0 to 2 stack as three
            // 26-unit-tall tiles in the left column, and index 3 fills the right column at 80
            // units tall.
            case 49:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 39 / 81, height * 26 / 82);
                    rect.set(width / 81, height / 82, width * 40 / 81, height * 27 / 82);
                    setCanvas(rect, bitmap, (width * 39 / 81 - bitmap.getWidth()) / 2 + width / 81,
                        (height * 26 / 82 - bitmap.getHeight()) / 2 + height / 82);

                    bitmap = bgBitmap(btList.get(1), width * 39 / 81, height * 26 / 82);
                    rect.set(width / 81, height * 28 / 82, width * 40 / 81, height * 54 / 82);
                    setCanvas(rect, bitmap, (width * 39 / 81 - bitmap.getWidth()) / 2 + width / 81,
                        (height * 26 / 82 - bitmap.getHeight()) / 2 + height * 28 / 82);

                    bitmap = bgBitmap(btList.get(2), width * 39 / 81, height * 26 / 82);
                    rect.set(width / 81, height * 55 / 82, width * 40 / 81, height * 81 / 82);
                    setCanvas(rect, bitmap, (width * 39 / 81 - bitmap.getWidth()) / 2 + width / 81,
                        (height * 26 / 82 - bitmap.getHeight()) / 2 + height * 55 / 82);

                    bitmap = bgBitmap(btList.get(3), width * 39 / 81, height * 80 / 82);
                    rect.set(width * 41 / 81, height / 82, width * 80 / 81, height * 81 / 82);
                    setCanvas(rect, bitmap, (width * 39 / 81 - bitmap.getWidth()) / 2 + width * 41 / 81,
                        (height * 80 / 82 - bitmap.getHeight()) / 2 + height / 82);
                }
                break;
            // Mixed scales, 82 units across and 81 down. Indexes 0 and 1 stack in the first
            // 26-unit column, and indexes 2 and 3 each fill a full-height 26-unit column to the
            // right.
            case 50:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 26 / 82, height * 39 / 81);
                    rect.set(width / 82, height / 81, width * 27 / 82, height * 40 / 81);
                    setCanvas(rect, bitmap, (width * 26 / 82 - bitmap.getWidth()) / 2 + width / 82,
                        (height * 39 / 81 - bitmap.getHeight()) / 2 + height / 81);

                    bitmap = bgBitmap(btList.get(1), width * 26 / 82, height * 39 / 81);
                    rect.set(width / 82, height * 41 / 81, width * 27 / 82, height * 80 / 81);
                    setCanvas(rect, bitmap, (width * 26 / 82 - bitmap.getWidth()) / 2 + width / 82,
                        (height * 39 / 81 - bitmap.getHeight()) / 2 + height * 41 / 81);

                    bitmap = bgBitmap(btList.get(2), width * 26 / 82, height * 79 / 81);
                    rect.set(width * 28 / 82, height / 81, width * 54 / 82, height * 80 / 81);
                    setCanvas(rect, bitmap, (width * 26 / 82 - bitmap.getWidth()) / 2 + width * 28 / 82,
                        (height * 79 / 81 - bitmap.getHeight()) / 2 + height / 81);

                    bitmap = bgBitmap(btList.get(3), width * 26 / 82, height * 79 / 81);
                    rect.set(width * 55 / 82, height / 81, width * 81 / 82, height * 80 / 81);
                    setCanvas(rect, bitmap, (width * 26 / 82 - bitmap.getWidth()) / 2 + width * 55 / 82,
                        (height * 79 / 81 - bitmap.getHeight()) / 2 + height / 81);
                }
                break;

            // Four full-height vertical strips, each 19 units wide on the 81-unit scale, starting
            // at 1, 21, 41 and 61. Vertically they use an 80-unit scale, spanning 1 to 79.
            case 51:
                if (btList.size() > 0) {
                    bitmap = bgBitmap(btList.get(0), width * 19 / 81, height * 78 / 80);
                    rect.set(width / 81, height / 80, width * 20 / 81, height * 79 / 80);
                    setCanvas(rect, bitmap, (width * 19 / 81 - bitmap.getWidth()) / 2 + width / 81,
                        (height * 78 / 80 - bitmap.getHeight()) / 2 + height / 80);

                    bitmap = bgBitmap(btList.get(1), width * 19 / 81, height * 78 / 80);
                    rect.set(width * 21 / 81, height / 80, width * 40 / 81, height * 79 / 80);
                    setCanvas(rect, bitmap, (width * 19 / 81 - bitmap.getWidth()) / 2 + width * 21 / 81,
                        (height * 78 / 80 - bitmap.getHeight()) / 2 + height / 80);

                    bitmap = bgBitmap(btList.get(2), width * 19 / 81, height * 78 / 80);
                    rect.set(width * 41 / 81, height / 80, width * 60 / 81, height * 79 / 80);
                    setCanvas(rect, bitmap, (width * 19 / 81 - bitmap.getWidth()) / 2 + width * 41 / 81,
                        (height * 78 / 80 - bitmap.getHeight()) / 2 + height / 80);

                    bitmap = bgBitmap(btList.get(3), width * 19 / 81, height * 78 / 80);
                    rect.set(width * 61 / 81, height / 80, width * 80 / 81, height * 79 / 80);
                    setCanvas(rect, bitmap, (width * 19 / 81 - bitmap.getWidth()) / 2 + width * 61 / 81,
                        (height * 78 / 80 - bitmap.getHeight()) / 2 + height / 80);
                }
                break;
        }
    }
}
