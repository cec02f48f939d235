/*
 * Builds a collage image from a template. setHeightS scales the template geometry by a factor,
 * stores the photos, colour matrices and per-slot zoom values, then creates one transparent ARGB
 * layer per photo and paints every slot onto its own layer. For each slot, setStyle flips or
 * rotates, filters and cover-scales the photo and works out a clamped, centred offset, and
 * setCanvas clips or masks the layer and draws the photo or a solid shape. getTemplateImg then
 * stacks the layers on a white base with the view snapshot on top, and setRecovery divides the
 * geometry back.
 */
package com.lormevio.commont.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.luck.picture.lib.R;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.entity.TemplateEntity;
import com.lormevio.jigsawshow.entity.TemplateInfoEntity;

import java.io.File;
import java.util.ArrayList;

public class TemplateUtils {

    /**
     * Scratch bitmap: it holds each slot's processed photo during setStyle and the final composite
     * after getTemplateImg.
     */
    private Bitmap bitmap;
    /**
     * Layer bitmaps, one per photo in btList, each the full output size; scaleCanvasList holds the
     * canvas that draws into the bitmap at the same index.
     */
    private ArrayList<Bitmap> scaleBitmapList = new ArrayList<>();
    private ArrayList<Canvas> scaleCanvasList = new ArrayList<>();
    private ArrayList<Bitmap> btList = new ArrayList<>();
    private ArrayList<Float> scaleList = new ArrayList<>();
    private ArrayList<ColorMatrix> matrixList = new ArrayList();
    private int width;
    private int height;
    private TemplateInfoEntity entity;
    private Paint textPaint;
    private Bitmap textBt;
    private ArrayList<Bitmap> textBtList = new ArrayList<>();
    /**
     * Factor applied to the output size and template geometry in setHeightS and undone in
     * setRecovery; 1 means no change.
     */
    private float multiple;
    private Bitmap bitmapFromView;

    /**
     * textPaint is white, so the background rectangle getTemplateImg draws with it comes out
     * white; it is also the paint for the layer and snapshot draws there.
     */
    public TemplateUtils() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextSize(20);
        textPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.white));
        //文字对齐方式
        textPaint.setTextAlign(Paint.Align.RIGHT);
    }

    //设置模板背景图的宽高
    public static Bitmap bgBitmap(Bitmap bt, int templateW, int templateH) {
        // Cover-scales the image: the ratios imgW/imgH and templateW/templateH are compared by
        // cross-multiplying integers, so one side matches the box and the other is at least as
        // large. Example: a 400x200 image into 100x100 gives 40000 > 20000, so the result is
        // 200x100, and the 100-pixel overhang is later cut off by the slot clip.
        int imgW = bt.getWidth();
        int imgH = bt.getHeight();

        if (imgW * templateH > imgH * templateW) {
            bt = CommonUtils.getNewBitmap(bt, imgW * templateH / imgH, templateH);

        } else {
            bt = CommonUtils.getNewBitmap(bt, templateW, imgH * templateW / imgW);

        }
        return bt;
    }

    //创建模板的图片
    public Bitmap getTemplateImg() {
        //创建的图片类型为ARGB_8888，使透明效果正常
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Needs setHeightS first, which sets width, height, multiple and bitmapFromView and builds
        // the layers. The default FILL style makes the rectangle an opaque white base; layers are
        // then drawn at the origin in list order, so later slots cover earlier ones where they
        // overlap, and null entries are skipped.
        Canvas c = new Canvas(bitmap);
        c.save();
        c.drawRect(0, 0, width, height, textPaint);
        c.restore();
        for (int i = 0; i < scaleBitmapList.size(); i++) {
            if (scaleBitmapList.get(i) != null) {
                c.save();
                c.drawBitmap(scaleBitmapList.get(i), 0, 0, textPaint);
                c.restore();
            }
        }
        c.save();
        // The snapshot is centred, then scaled by multiple about the image centre. Example: output
        // width 1000, snapshot width 500, multiple 2: it is placed at x 250 to 750, and scaling by
        // 2 around x 500 stretches it to 0 to 1000.
        c.scale(multiple, multiple, width / 2.0F, height / 2.0F);
        c.drawBitmap(bitmapFromView, (width - bitmapFromView.getWidth()) / 2.0F, (height - bitmapFromView.getHeight()) / 2.0F, textPaint);
        c.restore();
        return bitmap;
    }

    /* @param rect             图形/剪裁区域
     * @param pathRect         所截大小
     * @param bitmap           图形和剪裁区域image
     * @param paintLeft        截取x起始点
     * @param paintTop         截取y起始点
     * @param t                模板的参数
     * @param scale            图形的缩放比例
     * @param scaleCanvasIndex 图片canvas的角标
     * */

    public void setCanvas(RectF rect, Path pathRect, Bitmap bitmap, int paintLeft, int paintTop, TemplateEntity t, int scaleCanvasIndex, float scale) {
        // Draws one slot onto layer scaleCanvasIndex; save and the closing restore keep this
        // rotation, clip and zoom from carrying into later draws on the same layer.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(AppApplication.getInstance().getResources().getColor(R.color.white));
        scaleCanvasList.get(scaleCanvasIndex).save();
        // The rotation pivots on the centre of rect, so the shape and the photo inside it turn
        // together.
        scaleCanvasList.get(scaleCanvasIndex).rotate(t.rotateC, rect.left + (rect.right - rect.left) / 2, rect.top + (rect.bottom - rect.top) / 2);//旋转
        if (pathRect != null) {
            scaleCanvasList.get(scaleCanvasIndex).clipPath(pathRect);// 设置绘画的路径
            //设置绘制的矩形形状
            scaleCanvasList.get(scaleCanvasIndex).drawBitmap(bitmap, paintLeft, paintTop, paint);
        } else {
            // A non-zero colour means a solid shape; this branch never draws the bitmap, and
            // setStyle passes a null bitmap only in this case.
            if (t.colour != 0) {
                // When fillet is zero the frame stroke is clipped to rect; in the unframed branch
                // below rect is clipped either way.
                if (t.fillet == 0) {
                    scaleCanvasList.get(scaleCanvasIndex).clipRect(rect);// 设置绘画的路径
                }
                if (t.isFrame) {    //是否有边框
                    paint.setColor(t.colour);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(t.frameW);
                    // The frame circle's radius comes from t.width alone, less twice the stroke
                    // width: width 200 and frameW 5 give 90.
                    if (t.isCircular) { //是否为圆形
                        scaleCanvasList.get(scaleCanvasIndex).drawCircle(rect.left + (rect.right - rect.left) / 2, rect.top + (rect.bottom - rect.top) / 2, t.width / 2.0F - t.frameW * 2, paint);
                    } else {
                        scaleCanvasList.get(scaleCanvasIndex).drawRoundRect(rect, t.fillet, t.fillet, paint);
                    }
                } else {
                    scaleCanvasList.get(scaleCanvasIndex).clipRect(rect);// 设置绘画的路径
                    paint.setColor(t.colour);
                    if (t.isCircular) { //是否为圆形
                        scaleCanvasList.get(scaleCanvasIndex).drawCircle(rect.left + (rect.right - rect.left) / 2, rect.top + (rect.bottom - rect.top) / 2, t.width / 2.0F, paint);
                    } else {
                        scaleCanvasList.get(scaleCanvasIndex).drawRoundRect(rect, t.fillet, t.fillet, paint);
                    }
                }
            } else {
                // Photo slot: the photo is first cut to rect and may be masked further below.
                scaleCanvasList.get(scaleCanvasIndex).clipRect(rect);// 设置绘画的路径
                /**
                 * 按比例缩放图片
                 */
                if (t.isCircular) { //是否为圆形
                    // The white circle is a mask: with SRC_IN set on the paint, the later photo
                    // draw keeps only pixels where this layer already has alpha. Each slot has its
                    // own transparent layer, so other slots do not affect the mask.
                    scaleCanvasList.get(scaleCanvasIndex).drawCircle(rect.left + (rect.right - rect.left) / 2, rect.top + (rect.bottom - rect.top) / 2, t.width / 2, paint);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                } else {
                    Bitmap sonGraph = null;
                    // cartographyPath is only tested for emptiness; the mask is read from
                    // MinImage/imgName under the app files directory. If decoding returns null,
                    // the code falls through to the rounded-rect case or to no mask.
                    if (!TextUtils.isEmpty(t.cartographyPath)) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        sonGraph = BitmapFactory.decodeFile(AppApplication.getInstance().getFilesDir() + File.separator + "MinImage" + File.separator + t.imgName, options);
                    } else if (t.imgFuse != 0) {
                        // imgFuse is a drawable resource id; the cast throws ClassCastException if
                        // that resource is not a BitmapDrawable.
                        BitmapDrawable b = (BitmapDrawable) AppApplication.getInstance().getResources().getDrawable(t.imgFuse);
                        sonGraph = b.getBitmap();
                    }
                    if (sonGraph != null) {
                        //图形已确定,裁剪图路径不明确，小图缩放，画图时必须用null
                        scaleCanvasList.get(scaleCanvasIndex).drawBitmap(sonGraph, null, rect, null);
                        // SRC_IN is set only after the mask is drawn, so the mask itself draws
                        // normally and only the photo is cut to it.
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    } else if (t.fillet != 0) {
                        //圆角处理
                        scaleCanvasList.get(scaleCanvasIndex).drawRoundRect(rect, t.fillet, t.fillet, paint);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    }
                }
                /**
                 * 这里比例控制放大缩小其实就是按原图比例放大缩小截图
                 * */
                scaleCanvasList.get(scaleCanvasIndex).scale(scale, scale, rect.right / 2 + rect.left / 2, rect.bottom / 2 + rect.top / 2);
                // Without any mask the paint has no transfer mode, and the photo is only clipped
                // to rect.
                scaleCanvasList.get(scaleCanvasIndex).drawBitmap(bitmap, paintLeft, paintTop, paint);
            }
        }
        scaleCanvasList.get(scaleCanvasIndex).restore();
    }

    /**
     * Stores the inputs, then, if multiple is not 1, multiplies the output size and each geometric
     * field of every template entry, truncating to int. entity is the same object as t, so the
     * caller's entries change in place. The scale list is copied rather than kept, then the layers
     * are rebuilt and painted.
     */
    public void setHeightS(ArrayList<ColorMatrix> tv, ArrayList<Bitmap> bt, TemplateInfoEntity t, float multiple, ArrayList<Bitmap> textBt, Bitmap bitmapFromView, ArrayList<Float> scaleList) {
        this.matrixList = tv;
        this.width = t.width;
        this.height = t.height;
        this.btList = bt;
        this.entity = t;
        this.textBtList = textBt;
        this.multiple = multiple;
        this.bitmapFromView = bitmapFromView;
        // Example: a width of 720 with multiple 1.5 becomes 1080, and a startX of 101 becomes 151.
        if (multiple != 1) {
            width = (int) (width * multiple);
            height = (int) (height * multiple);
            for (int i = 0; i < t.templateList.size(); i++) {
                entity.templateList.get(i).startX = (int) (t.templateList.get(i).startX * multiple);
                entity.templateList.get(i).startY = (int) (t.templateList.get(i).startY * multiple);
                entity.templateList.get(i).width = (int) (t.templateList.get(i).width * multiple);
                entity.templateList.get(i).height = (int) (t.templateList.get(i).height * multiple);
                entity.templateList.get(i).fillet = (int) (t.templateList.get(i).fillet * multiple);
                entity.templateList.get(i).indentLeft = (int) (t.templateList.get(i).indentLeft * multiple);
                entity.templateList.get(i).indentTop = (int) (t.templateList.get(i).indentTop * multiple);
                entity.templateList.get(i).indentRight = (int) (t.templateList.get(i).indentRight * multiple);
                entity.templateList.get(i).indentBottom = (int) (t.templateList.get(i).indentBottom * multiple);
                entity.templateList.get(i).alreadySlipX = (int) (t.templateList.get(i).alreadySlipX * multiple);
                entity.templateList.get(i).alreadySlipY = (int) (t.templateList.get(i).alreadySlipY * multiple);
                entity.templateList.get(i).deviationX = (int) (t.templateList.get(i).deviationX * multiple);
                entity.templateList.get(i).deviationY = (int) (t.templateList.get(i).deviationY * multiple);
            }
        }
        this.scaleList.clear();
        this.scaleList.addAll(scaleList);
        setTemplateBitmap();
    }

    //还原尺寸
    public void setRecovery() {
        // Divides the same fields by multiple; a second call shrinks them again. Truncation both
        // ways means values may not round-trip: 101 becomes 151, then 100.
        if (multiple != 1) {
            for (int i = 0; i < entity.templateList.size(); i++) {
                entity.templateList.get(i).startX = (int) (entity.templateList.get(i).startX / multiple);
                entity.templateList.get(i).startY = (int) (entity.templateList.get(i).startY / multiple);
                entity.templateList.get(i).width = (int) (entity.templateList.get(i).width / multiple);
                entity.templateList.get(i).height = (int) (entity.templateList.get(i).height / multiple);
                entity.templateList.get(i).fillet = (int) (entity.templateList.get(i).fillet / multiple);
                entity.templateList.get(i).indentLeft = (int) (entity.templateList.get(i).indentLeft / multiple);
                entity.templateList.get(i).indentTop = (int) (entity.templateList.get(i).indentTop / multiple);
                entity.templateList.get(i).indentRight = (int) (entity.templateList.get(i).indentRight / multiple);
                entity.templateList.get(i).indentBottom = (int) (entity.templateList.get(i).indentBottom / multiple);
                entity.templateList.get(i).alreadySlipX = (int) (entity.templateList.get(i).alreadySlipX / multiple);
                entity.templateList.get(i).alreadySlipY = (int) (entity.templateList.get(i).alreadySlipY / multiple);
                entity.templateList.get(i).deviationX = (int) (entity.templateList.get(i).deviationX / multiple);
                entity.templateList.get(i).deviationY = (int) (entity.templateList.get(i).deviationY / multiple);
            }
        }
    }

    /**
     * 拼版风格
     */
    public void setStyle() {
        // scaleCanvasIndex indexes btList, matrixList, scaleList and the layers in step with
        // templateList, so each must have at least as many entries; shape slots still use up an
        // index.
        int scaleCanvasIndex = 0;
        for (TemplateEntity t : entity.templateList) {
            /**
             * 图形的边框矩形
             */
            RectF rect = new RectF(t.startX + t.indentLeft + t.deviationX, t.startY + t.indentTop + t.deviationY,
                    t.startX + t.width + t.indentRight + t.deviationX, t.startY + t.height + t.indentBottom + t.deviationY);
            /**
             * 当前图形的宽高
             */
            int scaleWidth = (int) ((t.width + t.indentRight - t.indentLeft) * scaleList.get(scaleCanvasIndex));
            // The size is the rect's size times the slot's zoom: width 300 with indentLeft 10 and
            // indentRight -10 gives a 280-wide rect, which zoom 1.5 turns into 420.
            int scaleHeight = (int) ((t.height + t.indentBottom - t.indentTop) * scaleList.get(scaleCanvasIndex));
            if (t.colour == 0) {
                /**
                 * t.typeX  模板状态当前的翻转状态
                 * t.typeY  模板状态当前的翻转状态
                 * t.rotate 模板状态当前的翻转角度
                 * 裁剪方法
                 * */
                bitmap = BitmapUtils.convert(btList.get(scaleCanvasIndex), t.typeX, t.typeY, t.rotate);
                /**
                 * bitmap/原bitmap
                 * */
                float scaleMultiple = (float) bitmap.getHeight() / btList.get(scaleCanvasIndex).getHeight();
                /**
                 * 模板默认参数
                 * */
                bitmap = BeautyUtil.bitmapFilter(bitmap, matrixList.get(scaleCanvasIndex));

                /**
                 * 当前图形的bitmap
                 * */
                bitmap = bgBitmap(bitmap, scaleWidth, scaleHeight);
                // The slip distances are multiplied by scaleMultiple (converted height over
                // original height), and each compound += truncates the float result to int.
                int paintTop = 0;
                int paintLeft = 0;
                /**
                 * alreadySlipX  alreadySlipY分别是当前模板图形，在相应方向上，可实时移动的距离
                 * */
                paintTop += t.alreadySlipY * scaleMultiple;
                paintLeft += t.alreadySlipX * scaleMultiple;
                // The slip is clamped to half the overhang between the cover-scaled photo and the
                // rect: a 420-wide photo in a 280-wide rect allows -70 to 70, so a slip of 100
                // becomes 70.
                if (paintLeft > (bitmap.getWidth() - (t.width - t.indentLeft + t.indentRight)) / 2)
                    paintLeft = (bitmap.getWidth() - (t.width - t.indentLeft + t.indentRight)) / 2;
                else if (paintLeft < -(bitmap.getWidth() - (t.width - t.indentLeft + t.indentRight)) / 2)
                    paintLeft = -(bitmap.getWidth() - (t.width - t.indentLeft + t.indentRight)) / 2;
                if (paintTop > (bitmap.getHeight() - (t.height - t.indentTop + t.indentBottom)) / 2)
                    paintTop = (bitmap.getHeight() - (t.height - t.indentTop + t.indentBottom)) / 2;
                else if (paintTop < -(bitmap.getHeight() - (t.height - t.indentTop + t.indentBottom)) / 2)
                    paintTop = -(bitmap.getHeight() - (t.height - t.indentTop + t.indentBottom)) / 2;
                // This centres the photo on the rect: with width 300, indents 10 and -10, startX
                // 50 and a 420 photo, (300 + 10 - 10 - 420) / 2 + 50 = -10, so the photo spans -10
                // to 410 around x 200, the rect centre; the slip of 70 moves it to 60.
                paintLeft += (t.width + t.indentLeft + t.indentRight - bitmap.getWidth()) / 2 + t.startX + t.deviationX;
                paintTop += (t.height + t.indentTop + t.indentBottom - bitmap.getHeight()) / 2 + t.startY + t.deviationY;

                // Zoom is 1 here because the slot's zoom is already part of the photo size from
                // bgBitmap.
                setCanvas(rect, null, bitmap, paintLeft, paintTop, t, scaleCanvasIndex, 1);
            } else {
                setCanvas(rect, null, null, 0, 0, t, scaleCanvasIndex, 1);
            }
            scaleCanvasIndex++;
        }
    }

    //内部风格
    public void setTemplateBitmap() {
        // Discards the previous layers and allocates one transparent full-size ARGB_8888 layer per
        // photo, then repaints every slot; it relies on width, height and btList from setHeightS.
        scaleBitmapList.clear();
        scaleCanvasList.clear();
        for (int i = 0; i < btList.size(); i++) {
            scaleBitmapList.add(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
            scaleCanvasList.add(new Canvas(scaleBitmapList.get(i)));
        }
        setStyle();
    }

}
