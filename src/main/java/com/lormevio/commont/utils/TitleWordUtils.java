/*
 * Renders two lists of text entries into one bitmap, each optionally surrounded by a dashed, solid
 * or filled rounded frame. Each entry sits in a square cell sized by the width of a reference
 * glyph. setWidthHeight copies style and lists from a DivisionWordsView, scales the pixel measures
 * by a zoom factor, configures the two text paints and computes widthTxt and heightTxt from the
 * longer list. setTxtBitmap then allocates a bitmap of that size and hands its canvas to setWord,
 * which draws the frames first and the text on top. Both lists share the same glyph positions, and
 * a clip split at proportion of the height (horizontal) or width (vertical) decides which list
 * shows where. setWidthHeight must run before setTxtBitmap, since widthTxt and heightTxt start at
 * zero and Bitmap.createBitmap rejects a zero size.
 */
package com.lormevio.commont.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.luck.picture.lib.R;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.ui.widgit.DivisionWordsView;

import java.util.ArrayList;

/**
 * 本类绘制逻辑 竖排只要绘制一边偏移量+文字高自适应  其他在另一边
 */
public class TitleWordUtils {
    /*外框绘制的内边距*/
    public int padding = CommonUtils.dip2px(15);
    /*文字间距*/
    public int bspacing = 0;
    /*文字大小比例，同上字宽*/
    public float scale = 1;
    /*文字大小*/
    public int textSize = dp2sp(20);
    /*文字排列方式true 横向false纵向*/
    public boolean type = false;
    /*文字透明度*/
    public int alpha = 100;
    /*外框类型1，1虚线 2实线 3填充 其他无*/
    public int frame_type1 = 0;
    /*外框类型2，1虚线 2实线 3填充 其他无*/
    public int frame_type2 = 0;
    /*文框颜色1*/
    private int frame_color1 = R.color.black;
    /*文框颜色2*/
    private int frame_color2 = R.color.white;
    /*文框圆角*/
    private int frame_fillet = 0;
    /*文字1比例*/
    public float proportion = 0.5f;
    /*文字颜色*/
    public int textColorOne = R.color.black;
    /**
     * Resource id, not a colour value, of the second list's text colour; setWidthHeight resolves
     * it through getColor into textTwoPaint.
     */
    public int textColorTwo = R.color.white;
    /**
     * Default typeface; the constructor applies it to both paints, and setWidthHeight replaces it
     * with the view's font.
     */
    public Typeface font = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
    /**
     * Entries of the first list, each drawn centred in its own cell inside the first slice with
     * textOnePaint.
     */
    public ArrayList<String> word1List = new ArrayList<>();//文字
    /**
     * Entries of the second list, drawn at the same cell positions as the first list but visible
     * only inside the second slice.
     */
    public ArrayList<String> word2List = new ArrayList<>();//文字

    public Paint textOnePaint;
    public Paint textTwoPaint;

    /*文字图片宽高*/
    public int widthTxt;
    /**
     * Bitmap size in pixels, computed by setWidthHeight; both stay 0 until it runs.
     */
    public int heightTxt;

    /**
     * Both paints centre text horizontally on the x passed to drawText, which setWord relies on
     * when it places each entry at a cell's centre; setWidthHeight later replaces their colours
     * and size.
     */
    public TitleWordUtils() {
        textOnePaint = new Paint();
        textOnePaint.setAntiAlias(true);
        textOnePaint.setDither(true);
        textOnePaint.setTextAlign(Paint.Align.CENTER);
        textOnePaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.white));
        textOnePaint.setTextSize(textSize);

        textTwoPaint = new Paint();
        textTwoPaint.setAntiAlias(true);
        textTwoPaint.setDither(true);
        textTwoPaint.setTextAlign(Paint.Align.CENTER);
        textTwoPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.black));
        textTwoPaint.setTextSize(textSize);
        textOnePaint.setTypeface(font);
        textTwoPaint.setTypeface(font);
    }

    /**
     * Converts density-independent pixels to pixels using the display density, truncating the
     * result; for example 20 at density 3.0 gives 60.
     */
    public int dp2sp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, AppApplication.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * Sums the per-character widths, rounding each one up before adding, so the total can exceed
     * the measured string width; null or empty text gives 0.
     */
    public int getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    private Bitmap scaleBitmapTxt;
    private Canvas scaleCanvasTxt;

    /**
     * Allocates a fresh ARGB bitmap of widthTxt by heightTxt on every call and draws onto it; the
     * returned bitmap is also held in scaleBitmapTxt until the next call replaces it.
     */
    public Bitmap setTxtBitmap() {
        scaleBitmapTxt = Bitmap.createBitmap(widthTxt, heightTxt, Bitmap.Config.ARGB_8888);
        scaleCanvasTxt = new Canvas(scaleBitmapTxt);
        setWord(scaleCanvasTxt);
        return scaleBitmapTxt;
    }

    /*zoom 保持宽度文字比例*/
    public void setWidthHeight(DivisionWordsView divisionWordsView, float zoom) {
        // Pixel measures are multiplied by zoom and truncated to int, while type, alpha, frames,
        // proportion and colours are copied unchanged.
        padding = (int) (divisionWordsView.padding * zoom);
        bspacing = (int) (divisionWordsView.bspacing * zoom);
        scale = (divisionWordsView.scale * zoom);
        textSize = (int) (divisionWordsView.textSize * zoom);
        type = divisionWordsView.type;
        alpha = divisionWordsView.alpha;
        frame_type1 = divisionWordsView.frame_type1;
        frame_type2 = divisionWordsView.frame_type2;

        frame_color1 = divisionWordsView.frame_color1;
        frame_color2 = divisionWordsView.frame_color2;
        frame_fillet = divisionWordsView.frame_fillet;
        proportion = divisionWordsView.proportion;
        font = divisionWordsView.font;
        // The lists are assigned by reference, so the view and this object share the same list
        // objects.
        word1List = divisionWordsView.word1List;
        word2List = divisionWordsView.word2List;

        textColorOne = divisionWordsView.textColorOne;
        textColorTwo = divisionWordsView.textColorTwo;
        // textColorOne and textColorTwo are colour resource ids; getColor turns them into ARGB
        // values for the paints.
        textOnePaint.setColor(AppApplication.getInstance().getResources().getColor(textColorOne));
        textOnePaint.setTextSize(textSize);
        textTwoPaint.setColor(AppApplication.getInstance().getResources().getColor(textColorTwo));
        textTwoPaint.setTextSize(textSize);
        textOnePaint.setTypeface(font);
        textTwoPaint.setTypeface(font);

        // The width of this one glyph, measured with the new size and typeface, becomes the side
        // of the square cell that every entry gets.
        int txtw = getTextWidth(textOnePaint, "卍");

        widthTxt = txtw + padding * 2;
        heightTxt = txtw * 4 + padding * 2 + bspacing * 3;
        // Size follows the longer list, or the second list when both are equal. Example: cell 20,
        // padding 15, spacing 2 and three entries laid out horizontally give width 3*20+30+2*2=94
        // and height 20+30=50; vertical layout swaps the two. With both lists empty the spacing
        // term turns negative, leaving padding*2 minus bspacing.
        if (word1List.size() > word2List.size()) {
            if (type) {//横向
                widthTxt = word1List.size() * txtw + padding * 2 + (word1List.size() - 1) * bspacing;
                heightTxt = txtw + padding * 2;
            } else {//竖排
                widthTxt = txtw + padding * 2;
                heightTxt = word1List.size() * txtw + padding * 2 + (word1List.size() - 1) * bspacing;
            }
        } else {
            if (type) {//横向
                widthTxt = word2List.size() * txtw + padding * 2 + (word2List.size() - 1) * bspacing;
                heightTxt = txtw + padding * 2;
            } else {//竖排
                widthTxt = txtw + padding * 2;
                heightTxt = word2List.size() * txtw + padding * 2 + (word2List.size() - 1) * bspacing;
            }
        }
    }

    /**
     * Draws frame 1, then frame 2, then both lists, each clipped to its slice; save and restore
     * around every clip keep one slice's clip from limiting the next drawing.
     */
    public void setWord(Canvas canvas) {
        // Frame style 1 draws dashed, 2 solid and 3 filled; any other value draws no frame.
        if (frame_type1 == 1) {
            /*绘制虚框1*/
            Paint mRectPaint = new Paint();
            mRectPaint.setAntiAlias(true);
            mRectPaint.setDither(true);
            mRectPaint.setStyle(Paint.Style.STROKE);
            mRectPaint.setColor(AppApplication.getInstance().getResources().getColor(frame_color1));
            // Dashes are 8 pixels on and 8 off, with no phase offset.
            mRectPaint.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));
            mRectPaint.setStrokeWidth(2);
            canvas.save();
            // The first frame is clipped to the first slice: the top proportion of the height for
            // horizontal text, the left proportion of the width for vertical text.
            if (type) {
                canvas.clipRect(0, 0, widthTxt, heightTxt * proportion);
            } else {
                canvas.clipRect(0, 0, widthTxt * proportion, heightTxt);
            }
            // The rectangle spans the whole image inset by padding minus 5 dp, so the border sits
            // 5 dp outside the text area; only the clip makes it a frame for one slice.
            RectF rect1 = new RectF(padding - CommonUtils.dip2px(5), padding - CommonUtils.dip2px(5), widthTxt - padding + CommonUtils.dip2px(5), heightTxt - padding + CommonUtils.dip2px(5));
            canvas.drawRoundRect(rect1, frame_fillet, frame_fillet, mRectPaint);
            canvas.restore();
        } else if (frame_type1 == 2) {
            /*绘制实框1*/
            Paint mRectPaint = new Paint();
            mRectPaint.setAntiAlias(true);
            mRectPaint.setDither(true);
            mRectPaint.setStyle(Paint.Style.STROKE);
            mRectPaint.setColor(AppApplication.getInstance().getResources().getColor(frame_color1));
            mRectPaint.setPathEffect(null);
            mRectPaint.setStrokeWidth(2);
            canvas.save();
            if (type) {
                canvas.clipRect(0, 0, widthTxt, heightTxt * proportion);
            } else {
                canvas.clipRect(0, 0, widthTxt * proportion, heightTxt);
            }
            RectF rect1 = new RectF(padding - CommonUtils.dip2px(5), padding - CommonUtils.dip2px(5), widthTxt - padding + CommonUtils.dip2px(5), heightTxt - padding + CommonUtils.dip2px(5));
            canvas.drawRoundRect(rect1, frame_fillet, frame_fillet, mRectPaint);
            canvas.restore();
        } else if (frame_type1 == 3) {
            /*绘制填充框1*/
            Paint mRectPaint = new Paint();
            mRectPaint.setAntiAlias(true);
            mRectPaint.setDither(true);
            // No style is set, so the paint's default fill style fills the rounded rectangle.
            mRectPaint.setColor(AppApplication.getInstance().getResources().getColor(frame_color1));
            canvas.save();
            if (type) {
                canvas.clipRect(0, 0, widthTxt, heightTxt * proportion);
            } else {
                canvas.clipRect(0, 0, widthTxt * proportion, heightTxt);
            }
            RectF rect1 = new RectF(padding - CommonUtils.dip2px(5), padding - CommonUtils.dip2px(5), widthTxt - padding + CommonUtils.dip2px(5), heightTxt - padding + CommonUtils.dip2px(5));
            canvas.drawRoundRect(rect1, frame_fillet, frame_fillet, mRectPaint);
            canvas.restore();
        }
        // Frame 2 uses the same rectangle as frame 1 but is clipped to the rest of the image, so
        // the two frames can join into one border split at the slice boundary.
        if (frame_type2 == 1) {
            /*绘制虚框2*/
            Paint mRectPaints = new Paint();
            mRectPaints.setAntiAlias(true);
            mRectPaints.setDither(true);
            mRectPaints.setStyle(Paint.Style.STROKE);
            mRectPaints.setColor(AppApplication.getInstance().getResources().getColor(frame_color2));
            mRectPaints.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));
            mRectPaints.setStrokeWidth(2);
            canvas.save();
            if (type) {
                canvas.clipRect(0, heightTxt * proportion, widthTxt, heightTxt);
            } else {
                canvas.clipRect(widthTxt * proportion, 0, widthTxt, heightTxt);
            }
            RectF rect2 = new RectF(padding - CommonUtils.dip2px(5), padding - CommonUtils.dip2px(5), widthTxt - padding + CommonUtils.dip2px(5), heightTxt - padding + CommonUtils.dip2px(5));
            canvas.drawRoundRect(rect2, frame_fillet, frame_fillet, mRectPaints);
            canvas.restore();
        } else if (frame_type2 == 2) {
            /*绘制实框2*/
            Paint mRectPaints = new Paint();
            mRectPaints.setAntiAlias(true);
            mRectPaints.setDither(true);
            mRectPaints.setStyle(Paint.Style.STROKE);
            mRectPaints.setColor(AppApplication.getInstance().getResources().getColor(frame_color2));
            mRectPaints.setPathEffect(null);
            mRectPaints.setStrokeWidth(2);
            canvas.save();
            if (type) {
                canvas.clipRect(0, heightTxt * proportion, widthTxt, heightTxt);
            } else {
                canvas.clipRect(widthTxt * proportion, 0, widthTxt, heightTxt);
            }
            RectF rect2 = new RectF(padding - CommonUtils.dip2px(5), padding - CommonUtils.dip2px(5), widthTxt - padding + CommonUtils.dip2px(5), heightTxt - padding + CommonUtils.dip2px(5));
            canvas.drawRoundRect(rect2, frame_fillet, frame_fillet, mRectPaints);
            canvas.restore();
        } else if (frame_type2 == 3) {
            /*绘制填充框2*/
            Paint mRectPaints = new Paint();
            mRectPaints.setAntiAlias(true);
            mRectPaints.setDither(true);
            mRectPaints.setColor(AppApplication.getInstance().getResources().getColor(frame_color2));
            canvas.save();
            if (type) {
                canvas.clipRect(0, heightTxt * proportion, widthTxt, heightTxt);
            } else {
                canvas.clipRect(widthTxt * proportion, 0, widthTxt, heightTxt);
            }
            RectF rect2 = new RectF(padding - CommonUtils.dip2px(5), padding - CommonUtils.dip2px(5), widthTxt - padding + CommonUtils.dip2px(5), heightTxt - padding + CommonUtils.dip2px(5));
            canvas.drawRoundRect(rect2, frame_fillet, frame_fillet, mRectPaints);
            canvas.restore();
        }
        int txw = getTextWidth(textOnePaint, "卍");
        Paint.FontMetricsInt fontMetrics = textOnePaint.getFontMetricsInt();
        // Offset from a cell's vertical centre down to the baseline that centres the font's
        // top-to-bottom box; for example top -30 and bottom 8 give 38/2-8=11.
        int baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        // alpha is a percentage from 0 to 100, scaled to the paint's 0 to 255 range; 100 gives 255
        // and 50 gives 127.
        textOnePaint.setAlpha((int) (alpha * 2.55f));
        textTwoPaint.setAlpha((int) (alpha * 2.55f));
        // Both lists are drawn at identical positions and only the clip separates them, so in a
        // shared cell the first list's glyph shows above or left of the boundary and the second's
        // below or right.
        if (type) {
            canvas.save();
            canvas.clipRect(0, 0, widthTxt, heightTxt * proportion);
            for (int j = 0; j < word1List.size(); j++) {
                // Centre of cell j is half a cell, plus padding, plus j cells and j gaps; cell 20,
                // padding 15 and spacing 2 give 25, 47, 69.
                int x = txw / 2 + padding + bspacing * j + txw * j;
                // Horizontal layout is a single row, so every entry is centred vertically in the
                // image.
                int y = heightTxt / 2 + baseline;
                canvas.drawText(word1List.get(j), x, y, textOnePaint);
            }
            canvas.restore();
            canvas.save();
            canvas.clipRect(0, heightTxt * proportion, widthTxt, heightTxt);
            for (int j = 0; j < word2List.size(); j++) {
                int x = txw / 2 + padding + bspacing * j + txw * j;
                int y = heightTxt / 2 + baseline;
                canvas.drawText(word2List.get(j), x, y, textTwoPaint);
            }
            canvas.restore();
        } else {
            canvas.save();
            canvas.clipRect(0, 0, widthTxt * proportion, heightTxt);
            for (int j = 0; j < word1List.size(); j++) {
                // In vertical layout every entry is centred horizontally, and the clip at
                // widthTxt*proportion cuts each glyph into left and right parts.
                int x = widthTxt / 2;
                // Same cell arithmetic as the horizontal case, run downwards, with the baseline
                // offset added so each glyph is centred in its cell.
                int y = txw / 2 + baseline + padding + bspacing * j + txw * j;
                canvas.drawText(word1List.get(j), x, y, textOnePaint);
            }
            canvas.restore();
            canvas.save();
            canvas.clipRect(widthTxt * proportion, 0, widthTxt, heightTxt);
            for (int j = 0; j < word2List.size(); j++) {
                int x = widthTxt / 2;
                int y = txw / 2 + baseline + padding + bspacing * j + txw * j;
                canvas.drawText(word2List.get(j), x, y, textTwoPaint);
            }
            canvas.restore();
        }
    }
}
