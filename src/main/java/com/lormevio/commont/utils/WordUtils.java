/*
 * Renders a styled block of text into a bitmap. setWH copies the style settings from a TextEntity,
 * scaled by a ratio, and stores the glyph list and line-break indices. It then measures every line
 * and works out the canvas size. setTxtBitmap allocates an ARGB bitmap of that size and passes its
 * canvas to setWord, which draws an optional frame and then draws every glyph twice at a computed
 * center point: first with the outline paint tp1, then with the fill paint mOuterPaint. Layout
 * treats each glyph as a square cell as wide as one reference character, so positions come from
 * arithmetic on that width rather than from measuring each glyph. setWH must run before drawing,
 * because setWord reads the line tables and widthTxt/heightTxt that setWH fills.
 */
package com.lormevio.commont.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;

import com.luck.picture.lib.R;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.entity.TextEntity;

import java.util.ArrayList;

/**
 * 文字工具类
 */
public class WordUtils {
    /**
     * Size in pixels: dp2sp converts 16 dp using display density. setWH overwrites it with the
     * entity's size times the ratio.
     */
    private int textSize = dp2sp(16);//字号
    private Typeface font = Typeface.create(Typeface.SERIF, Typeface.NORMAL);//字体
    /**
     * Outline width in pixels. When it is 0, setWord paints the outline pass in a transparent
     * color.
     */
    private int StrokeSize = 0;//描边大小
    /**
     * Holds a resolved color value, not a resource id; setWH resolves the entity's resource id
     * into it.
     */
    private int strokeColour = AppApplication.getInstance().getResources().getColor(R.color.app_theme);//描边颜色
    private ArrayList<String> wordList = new ArrayList<>();//内容文字
    private ArrayList<Integer> lineBreakList = new ArrayList<>();//文字分行下标
    /**
     * wordWidthList and wordNumberList run in parallel with one entry per line. The width is a
     * character count times the reference width; the number is a count of wordList entries.
     */
    private ArrayList<Integer> wordWidthList = new ArrayList<>();//每行文字宽度
    private ArrayList<Integer> wordNumberList = new ArrayList<>();//每行文字数量
    /**
     * Margin kept on every side between the bitmap edge and the glyph area. A frame, when drawn,
     * sits 5 dp outside this margin.
     */
    private int padding = CommonUtils.dip2px(15);//边距
    /**
     * tBSpacing separates lines (columns in vertical mode); lRSpacing separates neighbouring
     * glyphs within a line or column.
     */
    private int tBSpacing = 0;//行间距
    private int lRSpacing = 0;//列间距

    public int textColor;//文字颜色
    /**
     * A percentage. setWord multiplies it by 2.55 to get the 0–255 paint alpha, so 50 gives 127.
     */
    private int alpha = 100;//文字透明度
    /**
     * The alignment applies only to multi-line layouts. A single horizontal line is always
     * centered, and a single vertical column always starts at the top.
     */
    private int txtType = 1;//文字对齐方式：0 靠前  1 居中  2 靠后  其他 两端对齐
    /**
     * False lays lines out as columns running left to right, with glyphs stacking downward inside
     * each column.
     */
    private boolean isLevel = true;//文字排列
    /**
     * widthTxt and heightTxt are set by setWH and give the bitmap size in pixels.
     */
    public int widthTxt;//文字宽度
    public int heightTxt;//文字高度

    /**
     * Color resource id for the shadow; -1 means no shadow. widthP serves as both the blur radius
     * and the x and y offset.
     */
    private int colour = -1;//文字阴影
    private float widthP = 0;//阴影宽度

    public int frame_type = 0;//边框样式：0 无边框  1 虚线  2 实线  3 实色
    private int frame_fillet = 0;//边框圆角
    /**
     * A color resource id, resolved at draw time rather than stored as a color value.
     */
    private int frame_color = R.color.app_theme;//边框颜色

    /**
     * Outline paint in STROKE style. It is drawn before mOuterPaint, so the fill covers the inner
     * half of the stroke.
     */
    private Paint tp1 = new Paint();
    /**
     * Fill paint. Its text size and typeface also set the reference cell width fWidth.
     */
    private Paint mOuterPaint;

    private Bitmap scaleBitmapTxt;
    private Canvas scaleCanvasTxt;

    /**
     * Both paints center text horizontally on the x given to drawText, which is why every position
     * adds fWidth/2 to a cell's left edge. tp1 gets no typeface until setWH runs.
     */
    public WordUtils() {
        tp1.setStrokeWidth(StrokeSize);
        tp1.setStyle(Paint.Style.STROKE);// 画笔类型：STROKE 描边 FILL 内部实心填充
        tp1.setAntiAlias(true);
        tp1.setDither(true);
        tp1.setTextAlign(Paint.Align.CENTER);
        tp1.setTextSize(textSize);

        mOuterPaint = new Paint();
        mOuterPaint.setAntiAlias(true);
        mOuterPaint.setDither(true);
        mOuterPaint.setTextAlign(Paint.Align.CENTER);
        mOuterPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.white));
        mOuterPaint.setTextSize(textSize);
        mOuterPaint.setTypeface(font);
    }

    /**
     * dp转字号
     */
    public int dp2sp(int dp) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the value is scaled by display density: 16 at
        // density 3.0 gives 48. The result is truncated to int.
        return (int) TypedValue.applyDimension(1, dp, AppApplication.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * Sums the per-character advance widths, rounding each one up, so the total can exceed the
     * unrounded sum by up to one pixel per character. Null or empty input returns 0.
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

    /**
     * setWH must run first, because widthTxt and heightTxt start at 0 and Bitmap.createBitmap
     * throws IllegalArgumentException for a non-positive size. Each call allocates a new bitmap
     * and keeps it in scaleBitmapTxt.
     */
    public Bitmap setTxtBitmap() {
        scaleBitmapTxt = Bitmap.createBitmap(widthTxt, heightTxt, Bitmap.Config.ARGB_8888);
        scaleCanvasTxt = new Canvas(scaleBitmapTxt);
        setWord(scaleCanvasTxt);
        return scaleBitmapTxt;
    }

    /**
     * The entity's color fields are resource ids resolved here. Sizes and spacings are multiplied
     * by ratio and truncated to int pixels.
     */
    public void setWH(TextEntity textEntity, float ratio, ArrayList<String> wordStringList, ArrayList<Integer> breakList) {
        textColor = AppApplication.getInstance().getResources().getColor(textEntity.textColor);
        textSize = (int) (textEntity.textSize * ratio);
        lRSpacing = (int) (textEntity.lRSpacing * ratio);
        tBSpacing = (int) (textEntity.tBSpacing * ratio);
        txtType = textEntity.textType;
        isLevel = textEntity.isLevel;
        colour = textEntity.colour;
        widthP = textEntity.widthP * ratio;
        frame_type = textEntity.frame_type;
        frame_fillet = (int) (textEntity.frame_fillet * ratio);
        frame_color = textEntity.frame_color;
        StrokeSize = (int) (textEntity.StrokeSize * ratio);
        strokeColour = AppApplication.getInstance().getResources().getColor(textEntity.strokeColour);
        mOuterPaint.setTextSize(textSize);
        // An empty path or "no" falls back to serif; any other value is read as a font file path.
        if (TextUtils.isEmpty(textEntity.typeface) || textEntity.typeface.equals("no")) {
            font = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
        } else {
            font = Typeface.createFromFile(textEntity.typeface);
        }
        mOuterPaint.setTypeface(font);
        // tp1 gets the same typeface so the outline lines up with the fill.
        tp1.setTypeface(font);

        wordList.clear();
        wordList.addAll(wordStringList);
        lineBreakList.clear();
        lineBreakList.addAll(breakList);

        // Width of one fixed reference character. It is used as the side of every glyph cell, so
        // lines are measured in cells rather than by their real text width.
        int fWidth = getTextWidth(mOuterPaint, "\u534d");
        wordWidthList.clear();
        wordNumberList.clear();
        // With no breaks, the whole wordList is one line.
        if (breakList.size() == 0) {
            StringBuilder str0 = new StringBuilder();
            for (String m : wordList) {
                str0.append(m);
            }
            wordNumberList.add(wordList.size());
            // The width uses the character count of the joined entries, so a two-character entry
            // counts as two cells while wordNumberList counts it as one.
            wordWidthList.add(str0.toString().length() * fWidth);
        } else {
            // Each break index closes one line, and on the last break the loop also appends the
            // remaining tail, so N breaks give N+1 lines. For example, with 5 entries and breaks
            // [2], the only iteration adds count 2 (width 2·fWidth) and then the tail, count 3
            // (width 3·fWidth).
            for (int i = 0; i < breakList.size(); i++) {
                StringBuilder str0 = new StringBuilder();
                if (i == 0) {
                    for (int i0 = 0; i0 < breakList.get(i); i0++) {
                        str0.append(wordList.get(i0));
                    }
                    wordNumberList.add(breakList.get(i));
                    wordWidthList.add(str0.toString().length() * fWidth);
                    if (i == breakList.size() - 1) {
                        StringBuilder str1 = new StringBuilder();
                        for (int i1 = breakList.get(i); i1 < wordList.size(); i1++) {
                            str1.append(wordList.get(i1));
                        }
                        wordNumberList.add(wordList.size() - breakList.get(i));
                        wordWidthList.add(str1.toString().length() * fWidth);
                    }
                } else {
                    // A middle line spans from the previous break up to, but not including, the
                    // current one.
                    for (int i0 = breakList.get(i - 1); i0 < breakList.get(i); i0++) {
                        str0.append(wordList.get(i0));
                    }
                    wordNumberList.add(breakList.get(i) - breakList.get(i - 1));
                    wordWidthList.add(str0.toString().length() * fWidth);
                    if (i == breakList.size() - 1) {
                        StringBuilder str1 = new StringBuilder();
                        for (int i1 = breakList.get(i); i1 < wordList.size(); i1++) {
                            str1.append(wordList.get(i1));
                        }
                        wordNumberList.add(wordList.size() - breakList.get(i));
                        wordWidthList.add(str1.toString().length() * fWidth);
                    }
                }
            }
        }
        // Longest line including the gaps between its glyphs. With fWidth 40 and lRSpacing 4,
        // lines of 2 and 3 glyphs give 84 and 128, so lineLength is 128.
        int lineLength = 0;
        for (int i = 0; i < wordWidthList.size(); i++) {
            if (lineLength < (wordWidthList.get(i) + (wordNumberList.get(i) - 1) * lRSpacing)) {
                lineLength = wordWidthList.get(i) + (wordNumberList.get(i) - 1) * lRSpacing;
            }
        }
        // Horizontally, width follows the longest line and height follows the line count; vertical
        // mode swaps the two. With padding 45 and tBSpacing 10, the example above gives 128+90 =
        // 218 wide and 2·40+10+90 = 180 high.
        if (isLevel) {//排列方式 true:横排 false:竖排
            widthTxt = lineLength + 2 * padding;
            heightTxt = wordWidthList.size() * fWidth + (wordWidthList.size() - 1) * tBSpacing + 2 * padding;
        } else {
            widthTxt = wordWidthList.size() * fWidth + (wordWidthList.size() - 1) * tBSpacing + 2 * padding;
            heightTxt = lineLength + 2 * padding;

        }
    }


    /**
     * 绘入画布
     *
     * @param canvas
     */
    public void setWord(Canvas canvas) {
        // -1 means no shadow. The shadow layer is set here and cleared here when there is no
        // shadow, so an earlier draw's shadow does not carry over.
        if (colour != -1) {
            // Using widthP for both offsets moves the shadow down and to the right by the same
            // amount as its blur.
            mOuterPaint.setShadowLayer(widthP, widthP, widthP, AppApplication.getInstance().getResources().getColor(colour));
        } else {
            mOuterPaint.clearShadowLayer();
        }
        //frame_type 边框样式： 0 无边框  1 虚线  2 实线  3 实色
        if (frame_type == 1) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(AppApplication.getInstance().getResources().getColor(frame_color));
            // Dashes are 8 px on and 8 px off with a 2 px stroke.
            paint.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));
            paint.setStrokeWidth(2);
            canvas.save();
            // The frame rectangle extends 5 dp beyond the padding on each side, so it surrounds
            // the glyph area with a small gap.
            RectF rectRspa = new RectF(padding - CommonUtils.dip2px(5), padding - CommonUtils.dip2px(5),
                    widthTxt - padding + CommonUtils.dip2px(5), heightTxt - padding + CommonUtils.dip2px(5));
            canvas.drawRoundRect(rectRspa, frame_fillet, frame_fillet, paint);
            canvas.restore();
        } else if (frame_type == 2) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(AppApplication.getInstance().getResources().getColor(frame_color));
            paint.setPathEffect(null);
            paint.setStrokeWidth(2);
            canvas.save();
            RectF rectRspa = new RectF(padding - CommonUtils.dip2px(5), padding - CommonUtils.dip2px(5),
                    widthTxt - padding + CommonUtils.dip2px(5), heightTxt - padding + CommonUtils.dip2px(5));
            canvas.drawRoundRect(rectRspa, frame_fillet, frame_fillet, paint);
            canvas.restore();
        } else if (frame_type == 3) {
            // A new Paint defaults to FILL style, so type 3 fills the rounded rectangle. Because
            // it is drawn before the text, it acts as a background.
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(AppApplication.getInstance().getResources().getColor(frame_color));
            canvas.save();
            RectF rectRspa = new RectF(padding - CommonUtils.dip2px(5), padding - CommonUtils.dip2px(5),
                    widthTxt - padding + CommonUtils.dip2px(5), heightTxt - padding + CommonUtils.dip2px(5));
            canvas.drawRoundRect(rectRspa, frame_fillet, frame_fillet, paint);
            canvas.restore();
        }

        // With no stroke size, the outline pass still runs but uses a transparent color, so only
        // the fill shows.
        if (StrokeSize == 0) {
            tp1.setColor(AppApplication.getInstance().getResources().getColor(com.lormevio.jigsawshow.R.color.transparent));
        } else {
            tp1.setColor(strokeColour);
            tp1.setAlpha((int) (alpha * 2.55f));
        }
        // Size, color and alpha are reapplied on every draw, so changes made by setWH take effect
        // here.
        tp1.setStrokeWidth(StrokeSize);
        tp1.setTextSize(textSize);
        mOuterPaint.setTextSize(textSize);
        mOuterPaint.setColor(textColor);
        mOuterPaint.setAlpha((int) (alpha * 2.55f));

        // Recomputed with the same paint and size that setWH used, so the cell grid matches the
        // canvas dimensions computed there.
        int fWidth = getTextWidth(mOuterPaint, "\u534d");
        Paint.FontMetricsInt fm = mOuterPaint.getFontMetricsInt();
        // Baseline offset from the vertical center of the glyph box. With top -30 and bottom 8 it
        // gives 19 - 8 = 11, so drawing at center+11 makes the box span center-19 to center+19.
        int fRspa = (fm.bottom - fm.top) / 2 - fm.bottom;

        // setWH always leaves at least one entry, so this is empty only if setWH has not run; in
        // that case only the frame is drawn.
        if (wordWidthList.size() > 0) {
            canvas.save();
            if (isLevel) {//true:横排
                if (wordWidthList.size() == 1) {
                    for (int i0 = 0; i0 < wordList.size(); i0++) {
                        // Centered regardless of txtType. Example: width 218, three glyphs of 40
                        // with lRSpacing 4 gives (218-120-8)/2 = 45, so the centers fall at 65,
                        // 109 and 153.
                        int w = (widthTxt - wordWidthList.get(0) - (wordList.size() - 1) * lRSpacing) / 2 + fWidth / 2 + i0 * fWidth + i0 * lRSpacing;
                        // heightTxt/2 plus fRspa centers the single line vertically.
                        canvas.drawText(wordList.get(i0), w, heightTxt / 2 + fRspa, tp1);
                        canvas.drawText(wordList.get(i0), w, heightTxt / 2 + fRspa, mOuterPaint);
                    }
                } else {
                    // More than one line exists only when lineBreakList is non-empty. The branches
                    // handle the first line, the middle lines, and the last line, whose index
                    // equals lineBreakList.size().
                    for (int i = 0; i < wordWidthList.size(); i++) {
                        if (i == 0) {
                            for (int i0 = 0; i0 < lineBreakList.get(i); i0++) {
                                int w;
                                if (txtType == 0) {
                                    // Start alignment: the first cell's left edge sits at padding.
                                    w = padding + fWidth / 2 + i0 * (lRSpacing + fWidth);
                                } else if (txtType == 1) {
                                    w = (widthTxt - wordWidthList.get(i) - (lineBreakList.get(i) - 1) * lRSpacing) / 2 + fWidth / 2 + i0 * (lRSpacing + fWidth);
                                } else if (txtType == 2) {
                                    // End alignment: the last glyph's right edge lands at widthTxt
                                    // - padding.
                                    w = (widthTxt - padding - wordWidthList.get(i) - (lineBreakList.get(i) - 1) * lRSpacing) + fWidth / 2 + i0 * (lRSpacing + fWidth);
                                } else {
                                    // Justify spreads the free space over the n-1 gaps, adding it
                                    // at each step; a single glyph gets a gap of 0 instead of a
                                    // division by zero, so it sits at the start. Example: width
                                    // 218, padding 45, two glyphs of 40, lRSpacing 4 gives
                                    // (218-90-80-4)/1 = 44, centers 65 and 153, and a right edge
                                    // of 173 = 218-45.
                                    w = padding + fWidth / 2 + i0 * ((lineBreakList.get(i) - 1) == 0 ? 0 : (widthTxt - 2 * padding - wordWidthList.get(i) - (lineBreakList.get(i) - 1) * lRSpacing) / (lineBreakList.get(i) - 1)) + i0 * (lRSpacing + fWidth);
                                }
                                // The first line's y is top padding plus half a cell plus the
                                // baseline offset. Later lines step down by fWidth + tBSpacing.
                                canvas.drawText(wordList.get(i0), w, padding + fWidth / 2 + fRspa, tp1);
                                canvas.drawText(wordList.get(i0), w, padding + fWidth / 2 + fRspa, mOuterPaint);
                            }
                        } else if (i >= 1 && i < lineBreakList.size()) {
                            // For middle lines, i0 minus the previous break is the glyph's
                            // position within its line.
                            for (int i0 = lineBreakList.get(i - 1); i0 < lineBreakList.get(i); i0++) {
                                int w;
                                if (txtType == 0) {
                                    w = padding + fWidth / 2 + (i0 - lineBreakList.get(i - 1)) * (lRSpacing + fWidth);
                                } else if (txtType == 1) {
                                    w = (widthTxt - wordWidthList.get(i) - (lineBreakList.get(i) - lineBreakList.get(i - 1) - 1) * lRSpacing) / 2 + fWidth / 2 + (i0 - lineBreakList.get(i - 1)) * (lRSpacing + fWidth);
                                } else if (txtType == 2) {
                                    // The same end position as the first-line form, with padding
                                    // moved outside the bracket.
                                    w = padding + fWidth / 2 + (widthTxt - 2 * padding - wordWidthList.get(i) - (lineBreakList.get(i) - lineBreakList.get(i - 1) - 1) * lRSpacing) + (i0 - lineBreakList.get(i - 1)) * (lRSpacing + fWidth);
                                } else {
                                    w = padding + fWidth / 2 + (i0 - lineBreakList.get(i - 1)) * ((lineBreakList.get(i) - lineBreakList.get(i - 1) - 1) == 0 ? 0 : (widthTxt - 2 * padding - wordWidthList.get(i) - (lineBreakList.get(i) - lineBreakList.get(i - 1) - 1) * lRSpacing) / (lineBreakList.get(i) - lineBreakList.get(i - 1) - 1)) + (i0 - lineBreakList.get(i - 1)) * (lRSpacing + fWidth);
                                }
                                canvas.drawText(wordList.get(i0), w, padding + fWidth / 2 + fRspa + (fWidth + tBSpacing) * i, tp1);
                                canvas.drawText(wordList.get(i0), w, padding + fWidth / 2 + fRspa + (fWidth + tBSpacing) * i, mOuterPaint);
                            }
                        } else {
                            // The last line runs from the final break to the end of wordList, so
                            // its glyph count is wordList.size() minus that break.
                            for (int i0 = lineBreakList.get(i - 1); i0 < wordList.size(); i0++) {
                                int w;
                                if (txtType == 0) {
                                    w = padding + fWidth / 2 + (i0 - lineBreakList.get(i - 1)) * (lRSpacing + fWidth);
                                } else if (txtType == 1) {
                                    w = (widthTxt - wordWidthList.get(i) - (wordList.size() - lineBreakList.get(i - 1) - 1) * lRSpacing) / 2 + fWidth / 2 + (i0 - lineBreakList.get(i - 1)) * (lRSpacing + fWidth);
                                } else if (txtType == 2) {
                                    w = padding + fWidth / 2 + (widthTxt - 2 * padding - wordWidthList.get(i) - (wordList.size() - lineBreakList.get(i - 1) - 1) * lRSpacing) + (i0 - lineBreakList.get(i - 1)) * (lRSpacing + fWidth);
                                } else {
                                    w = padding + fWidth / 2 + (i0 - lineBreakList.get(i - 1)) * ((wordList.size() - lineBreakList.get(i - 1) - 1) == 0 ? 0 : (widthTxt - 2 * padding - wordWidthList.get(i) - (wordList.size() - lineBreakList.get(i - 1) - 1) * lRSpacing) / (wordList.size() - lineBreakList.get(i - 1) - 1)) + (i0 - lineBreakList.get(i - 1)) * (lRSpacing + fWidth);
                                }
                                canvas.drawText(wordList.get(i0), w, padding + fWidth / 2 + fRspa + (fWidth + tBSpacing) * i, tp1);
                                canvas.drawText(wordList.get(i0), w, padding + fWidth / 2 + fRspa + (fWidth + tBSpacing) * i, mOuterPaint);
                            }
                        }
                    }
                }
            } else {//竖排
                if (wordWidthList.size() == 1) {
                    for (int i0 = 0; i0 < wordList.size(); i0++) {
                        // A single column is centered horizontally and stacked from the top
                        // padding; txtType is not applied here.
                        int h = padding + fRspa + fWidth / 2 + i0 * fWidth + i0 * lRSpacing;
                        canvas.drawText(wordList.get(i0), widthTxt / 2, h, tp1);
                        canvas.drawText(wordList.get(i0), widthTxt / 2, h, mOuterPaint);
                    }
                } else {
                    for (int i = 0; i < wordWidthList.size(); i++) {
                        // Columns run left to right, spaced by fWidth + tBSpacing, while lRSpacing
                        // separates glyphs within a column.
                        int w = padding + fWidth / 2 + i * (fWidth + tBSpacing);
                        if (i == 0) {
                            for (int i0 = 0; i0 < lineBreakList.get(i); i0++) {
                                int h;
                                if (txtType == 0) {
                                    h = padding + fRspa + fWidth / 2 + i0 * (lRSpacing + fWidth);
                                } else if (txtType == 1) {
                                    // The vertical alignments mirror the horizontal ones, with
                                    // heightTxt in place of widthTxt and fRspa added to move from
                                    // cell center to baseline.
                                    h = fRspa + (heightTxt - wordWidthList.get(i) - (lineBreakList.get(i) - 1) * lRSpacing) / 2 + fWidth / 2 + i0 * (lRSpacing + fWidth);
                                } else if (txtType == 2) {
                                    h = (heightTxt - padding - wordWidthList.get(i) - (lineBreakList.get(i) - 1) * lRSpacing) + fRspa + fWidth / 2 + i0 * (lRSpacing + fWidth);
                                } else {
                                    // Justify divides the free height over the column's n-1 gaps;
                                    // a one-glyph column gets a gap of 0.
                                    h = padding + fRspa + fWidth / 2 + i0 * ((lineBreakList.get(i) - 1) == 0 ? 0 : (heightTxt - 2 * padding - wordWidthList.get(i) - (lineBreakList.get(i) - 1) * lRSpacing) / (lineBreakList.get(i) - 1)) + i0 * (lRSpacing + fWidth);
                                }
                                canvas.drawText(wordList.get(i0), w, h, tp1);
                                canvas.drawText(wordList.get(i0), w, h, mOuterPaint);
                            }
                        } else if (i >= 1 && i < lineBreakList.size()) {
                            for (int i0 = lineBreakList.get(i - 1); i0 < lineBreakList.get(i); i0++) {
                                int h;
                                if (txtType == 0) {
                                    h = fWidth / 2 + padding + fRspa + (i0 - lineBreakList.get(i - 1)) * (lRSpacing + fWidth);
                                } else if (txtType == 1) {
                                    h = fWidth / 2 + fRspa + (heightTxt - wordWidthList.get(i) - (lineBreakList.get(i) - lineBreakList.get(i - 1) - 1) * lRSpacing) / 2 + (i0 - lineBreakList.get(i - 1)) * (lRSpacing + fWidth);
                                } else if (txtType == 2) {
                                    h = fWidth / 2 + padding + fRspa + (heightTxt - 2 * padding - wordWidthList.get(i) - (lineBreakList.get(i) - lineBreakList.get(i - 1) - 1) * lRSpacing) + (i0 - lineBreakList.get(i - 1)) * (lRSpacing + fWidth);
                                } else {
                                    h = fWidth / 2 + padding + fRspa + (i0 - lineBreakList.get(i - 1)) * ((lineBreakList.get(i) - lineBreakList.get(i - 1) - 1) == 0 ? 0 : (heightTxt - 2 * padding - wordWidthList.get(i) - (lineBreakList.get(i) - lineBreakList.get(i - 1) - 1) * lRSpacing) / (lineBreakList.get(i) - lineBreakList.get(i - 1) - 1)) + (i0 - lineBreakList.get(i - 1)) * (lRSpacing + fWidth);
                                }
                                canvas.drawText(wordList.get(i0), w, h, tp1);
                                canvas.drawText(wordList.get(i0), w, h, mOuterPaint);
                            }
                        } else {
                            // The last column takes every entry from the final break to the end of
                            // wordList.
                            for (int i0 = lineBreakList.get(i - 1); i0 < wordList.size(); i0++) {
                                int h;
                                if (txtType == 0) {
                                    h = fWidth / 2 + padding + fRspa + (i0 - lineBreakList.get(i - 1)) * (lRSpacing + fWidth);
                                } else if (txtType == 1) {
                                    h = fWidth / 2 + fRspa + (heightTxt - wordWidthList.get(i) - (wordList.size() - lineBreakList.get(i - 1) - 1) * lRSpacing) / 2 + (i0 - lineBreakList.get(i - 1)) * (lRSpacing + fWidth);
                                } else if (txtType == 2) {
                                    h = fWidth / 2 + padding + fRspa + (heightTxt - 2 * padding - wordWidthList.get(i) - (wordList.size() - lineBreakList.get(i - 1) - 1) * lRSpacing) + (i0 - lineBreakList.get(i - 1)) * (lRSpacing + fWidth);
                                } else {
                                    h = fWidth / 2 + padding + fRspa + (i0 - lineBreakList.get(i - 1)) * ((wordList.size() - lineBreakList.get(i - 1) - 1) == 0 ? 0 : (heightTxt - 2 * padding - wordWidthList.get(i) - (wordList.size() - lineBreakList.get(i - 1) - 1) * lRSpacing) / (wordList.size() - lineBreakList.get(i - 1) - 1)) + (i0 - lineBreakList.get(i - 1)) * (lRSpacing + fWidth);
                                }
                                canvas.drawText(wordList.get(i0), w, h, tp1);
                                canvas.drawText(wordList.get(i0), w, h, mOuterPaint);
                            }
                        }
                    }
                }
            }
            // Pairs with the save taken before the glyph loops.
            canvas.restore();
        }
    }

}
