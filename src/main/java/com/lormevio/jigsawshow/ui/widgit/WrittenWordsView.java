/*
 * Draws a list of one-character strings cell by cell onto a TextView-based view, in horizontal
 * rows or vertical columns, and lets the user drag, scale, rotate, edit or delete it by touch.
 * Setters for words, line breaks, spacing, text size, boldness, proportion and orientation end in
 * setWH, which splits wordList at the cumulative indices in lineBreakList, measures each line as
 * character count times one reference glyph width, and resizes the view. onDraw reads those same
 * lists to place each character's centre. Style setters such as alpha, stroke, shadow, colour and
 * frame only store values and request a redraw. onTouchEvent sorts each touch-down into a zone
 * bounded by the padding margins, then scales, rotates or moves the view, or reports taps through
 * OnMenuClickListener, which has to be set before touches arrive.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.commont.utils.BitmapUtils;

import java.util.ArrayList;

/**
 * 在TextView上用Canvas逐字绘制文字的自定义View，
 * 点击、拖动、缩放旋转及编辑/删除按钮都在onTouchEvent()中处理
 */

public class WrittenWordsView extends AppCompatTextView {
    /**
     * Created in drawFrame, sized to padding/scale on each side, so they exist only after a draw
     * in edit mode.
     */
    public Bitmap zoomBitmap, editBitmap, closeBitmap; // 操作图片、编辑图片、删除图片
    /**
     * btX/btY are the touch-down point in view-local pixels, used for the 3 px tap test on
     * release; moveType is the touch zone (0 none, 1 body, 2 scale/rotate corner, 3 edit corner, 4
     * delete corner); widthWS/heightWS bound the translation; leftM_W/leftM_H are the right and
     * bottom edges minus padding.
     */
    public int btX, btY, moveType, widthWS, heightWS, leftM_W, leftM_H;
    /**
     * width and height hold the content size without padding, as computed by setWH; lRSpacing is
     * the gap between characters along a line and tBSpacing the gap between lines or columns.
     */
    public int width, height, lRSpacing, tBSpacing; // View宽、高,文字横、纵排间距
    /**
     * Stored only through setSpacingX and read back by getLoding; the layout math below does not
     * use it.
     */
    public int loding = 50; // 控件加载时 字间距计算
    public int StrokeSize = 0, strokeColour; // 描边宽度、描边颜色
    /**
     * Each entry is drawn as one cell of the reference glyph width, so an entry longer than one
     * character still gets a single drawing slot.
     */
    public ArrayList<String> wordList; // 字集合
    /**
     * Holds ascending, cumulative end indices into wordList, each exclusive: [2, 4] over five
     * entries means lines [0,2), [2,4) and [4,5).
     */
    public ArrayList<Integer> lineBreakList; // 换行标记集合
    /**
     * Filled by setWH with one entry per line, equal to the line's character count times the
     * reference glyph width; onDraw draws nothing while this is empty.
     */
    public ArrayList<Integer> wordWidthList; // 单列文字总宽度(不包括padding)
    /**
     * Parallel to wordWidthList; used with lRSpacing to get each line's full length including
     * gaps.
     */
    public ArrayList<Integer> wordNumberList; // 单列字数

    public float scale, rotation, translationX, translationY, spacing, degree, actionX, actionY; // 缩放、旋转、左右位移、上下位移、触点到中心距离、旋转角度、action 坐标
    public int padding = CommonUtils.dip2px(15);
    /**
     * textSize is in pixels for the Paint objects, textSizeSP is the same size as a number passed
     * to TextView.setTextSize; alpha is a percentage from 0 to 100, mapped to 0–255 when drawing.
     */
    public int colorDefault = getResources().getColor(R.color.line_color), textSize = dp2sp(16), textSizeSP = 16, alpha;
    public Paint mInnerPaint, mOuterPaint, tp1, pictureFramePaint; // 内外层画笔为了支持描边效果。
    public Typeface font; // 默认字体
    public RectF rectF;

    public OnMenuClickListener mListener; // 自定义的 Click 事件回调
    public boolean isEdit, isSlide, isOne, isLevel, isYB; // 是否处于编辑状态、是否滑动过、是否首次移动、是否横排、是否已抬起
    /**
     * Multiplies drag deltas in onTouchEvent and is also applied to padding by setProportion.
     */
    public float proportion; // 比例尺

    /**
     * colour is a colour resource id, with -1 meaning no shadow colour chosen yet; frame_color is
     * also a resource id, resolved on each draw.
     */
    private int colour = -1, frame_fillet, frame_color; // 阴影颜色、边框圆角、边框颜色
    /**
     * 0 draws no frame, 1 a dashed outline, 2 a solid outline, 3 a filled rounded rectangle.
     */
    public int frame_type; // 边框类型
    private float widthP; // 阴影半径 float 型
    public boolean isBold; // 是否加粗

    public WrittenWordsView(Context context) {
        this(context, null);
    }

    public WrittenWordsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creates the lists and paints before any setter can run, since setWH and onDraw read them
     * directly.
     */
    public WrittenWordsView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rectF = new RectF();
        wordList = new ArrayList<>();
        lineBreakList = new ArrayList<>();
        wordWidthList = new ArrayList<>();
        wordNumberList = new ArrayList<>();
        proportion = 1;
        // Default layout type is centred; see txtType for the codes.
        txtType = 1;
        alpha = 100;
        isEdit = false;
        isLevel = true;
        isYB = true;
        isSlide = false;
        isOne = true;
        frame_type = 0;
        isBold = false;
        font = Typeface.create(Typeface.SERIF, Typeface.NORMAL); // 默认字体
        scale = 1f;
        // Stores a resource id, not a colour value; onDraw resolves it each time it draws a frame.
        frame_color = R.color.app_theme; // 默认边框 颜色
        strokeColour = getResources().getColor(R.color.app_theme); // 默认描边颜色

        setTextSize(textSizeSP);
        // getHeight() is still 0 inside the constructor, so this gives a starting height of 66dp
        // until setWH resizes the view.
        setHeight(getHeight() + CommonUtils.dip2px(66f));

        // tp1 is the outline paint: a stroke-style pass drawn under the fill so a non-zero stroke
        // width shows as a border around each glyph.
        tp1 = new Paint();
        tp1.setStrokeWidth(StrokeSize);
        tp1.setStyle(Paint.Style.STROKE);
        tp1.setAntiAlias(true);
        tp1.setDither(true);
        tp1.setTextAlign(Paint.Align.CENTER);
        tp1.setTextSize(textSize);

        // StrokeSize is still 0 here, so the outline starts transparent; onDraw makes the same
        // choice again on every frame.
        if (StrokeSize == 0) {
            tp1.setColor(AppApplication.getInstance().getResources().getColor(R.color.transparent));
        } else {
            tp1.setColor(strokeColour);
        }

        mInnerPaint = new Paint();
        mInnerPaint.setAntiAlias(true);
        mInnerPaint.setDither(true);
        mInnerPaint.setTextAlign(Paint.Align.CENTER);
        mInnerPaint.setTextSize(textSize);
        mInnerPaint.setColor(colorDefault);

        // mOuterPaint is the fill pass that onDraw draws over tp1; its colour is changed by
        // setTextColour.
        mOuterPaint = new Paint();
        mOuterPaint.setAntiAlias(true);
        mOuterPaint.setDither(true);
        mOuterPaint.setTextAlign(Paint.Align.CENTER);
        mOuterPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.white));
        mOuterPaint.setTextSize(textSize);

        mInnerPaint.setTypeface(font);
        mOuterPaint.setTypeface(font);

        // Blue dashed paint shared by the edit frame and the icon bitmaps in drawFrame.
        pictureFramePaint = new Paint();
        pictureFramePaint.setAntiAlias(true);
        pictureFramePaint.setStyle(Paint.Style.STROKE);
        pictureFramePaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.blue));
        pictureFramePaint.setPathEffect(new DashPathEffect(new float[]{8f, 8f}, 0));
        pictureFramePaint.setStrokeWidth(2f);

        // Starting width of 15dp, replaced once setWH runs.
        setWidth(CommonUtils.dip2px(15f));
    }

    /**
     * dp 转 px
     */
    public int dp2sp(int dp) {
        // Result is in pixels, truncated toward zero: on a density of 3, an input of 16 gives 48.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 绘制文字图形外层编辑边框及编辑指示图标(tool_box)
     *
     */
    public void drawFrame(Canvas canvas) {
        // Every length is divided by scale because the whole view is scaled with setScaleX/Y, so
        // the frame inset and icons keep a constant on-screen size; with padding 45 and scale 1.5
        // the icons are 30 local pixels, shown as 45. The frame runs through the middle of the
        // padding band.
        rectF.set(1.f * padding / scale / 2, 1.f * padding / scale / 2, getWidth() - 1.f * padding / scale / 2, getHeight() - 1.f * padding / scale / 2);
        // The three icons are decoded and resized on every edit-mode draw so their size follows
        // the current scale.
        zoomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_text_operation); // 操作图标
        zoomBitmap = BitmapUtils.getNewBitmap(zoomBitmap, (int) (1f * padding / scale), (int) (1f * padding / scale));
        editBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_text_edit); // 编辑图标
        editBitmap = BitmapUtils.getNewBitmap(editBitmap, (int) (1f * padding / scale), (int) (1f * padding / scale));
        closeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.delete); // 删除图标
        closeBitmap = BitmapUtils.getNewBitmap(closeBitmap, (int) (1f * padding / scale), (int) (1f * padding / scale));
        canvas.save();
        canvas.drawRoundRect(rectF, 5f, 5f, pictureFramePaint);
        canvas.restore();
        canvas.save();
        // The icons sit in the corners matching the touch zones: scale/rotate bottom-right, edit
        // top-right, delete top-left.
        canvas.drawBitmap(zoomBitmap, getWidth() - padding * 1f / scale, getHeight() - padding * 1f / scale, pictureFramePaint); // 操作图标
        canvas.restore();
        canvas.save();
        canvas.drawBitmap(editBitmap, getWidth() - padding * 1f / scale, 0, pictureFramePaint); // 编辑图标
        canvas.restore();
        canvas.save();
        canvas.drawBitmap(closeBitmap, 0, 0, pictureFramePaint); // 删除图标
        canvas.restore();
    }

    /**
     * 计算旋转角度
     */
    public float getDegree(MotionEvent event) {
        try {
            // Angle of the first pointer around the view centre in degrees, from -180 to 180, with
            // y pointing down: a touch 10 px right and 10 px below centre gives 45.
            double delta_x = event.getX(0) - getWidth() / 2f;
            double delta_y = event.getY(0) - getHeight() / 2f;
            double radians = Math.atan2(delta_y, delta_x);
            return (float) Math.toDegrees(radians);
        } catch (Exception e) {
            // Falls back to atan2(0, 0), which is 0 degrees.
            return (float) Math.toDegrees(Math.atan2(0, 0));
        }
    }

    /***
     * 获取初始间距
     *
     * @return 间距
     */
    public int getLoding() {
        // Returns the value last passed to setSpacingX, or 50 if never set.
        return loding;
    }

    /**
     * Distance in pixels from the view centre to the first pointer; used as the reference length
     * for pinch-style scaling from the corner icon.
     */
    public float getSpacing(MotionEvent event) {
        try {
            float x = event.getX(0) - getWidth() / 2f;
            float y = event.getY(0) - getHeight() / 2f;
            return (float) Math.sqrt(x * x + y * y);
        } catch (Exception e) {
            // Falls back to 0 on any exception.
            return (float) Math.sqrt(0d);
        }
    }

    //字间距
    public int getSpacingX() {
        return lRSpacing;
    }

    //行间距
    public int getSpacingY() {
        return tBSpacing;
    }

    /**
     * 计算所有字符宽度总和 包括空格及其他字符宽度
     *
     * @param text 需要计算宽度的文字
     * @return int 所有字符宽度总和
     */
    public int getTextWidth(Paint paint, String text) {
        // Each character width is rounded up before summing, so the total can exceed the true
        // string width: widths 10.2 and 9.5 give 11 + 10 = 21. Null or empty text gives 0.
        int iRet = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    /**
     * Percentage 0 to 100, not the 0–255 paint alpha.
     */
    public int getTxtAlpha() {
        return alpha;
    }

    //获取拼合文字进行编辑
    public String getWords() {
        // Rebuilds the edit text by putting "\n" after the last entry of each line, the inverse of
        // the split held in lineBreakList: entries a,b,c,d,e with breaks [2, 4] give "ab\ncd\ne".
        // Break indices must be ascending and no larger than wordList.size().
        StringBuilder words = new StringBuilder();
        // Without breaks the entries are simply joined into one line.
        if (lineBreakList.size() == 0) {
            for (String word : wordList) {
                words.append(word);
            }
        } else {
            for (int i = 0; i < lineBreakList.size(); i++) {
                if (i == 0) {
                    for (int j = 0; j < lineBreakList.get(i); j++) {
                        if (j == lineBreakList.get(i) - 1) {
                            words.append(wordList.get(j) + "\n");
                        } else {
                            words.append(wordList.get(j));
                        }
                    }
                    // After the last break, the trailing entries up to the end of wordList form
                    // the final line without a newline.
                    if (i == lineBreakList.size() - 1) {
                        for (int k = lineBreakList.get(i); k < wordList.size(); k++) {
                            words.append(wordList.get(k));
                        }
                    }
                } else {
                    for (int j = lineBreakList.get(i - 1); j < lineBreakList.get(i); j++) {
                        if (j == lineBreakList.get(i) - 1) {
                            words.append(wordList.get(j) + "\n");
                        } else {
                            words.append(wordList.get(j));
                        }
                    }
                    if (i == lineBreakList.size() - 1) {
                        for (int k = lineBreakList.get(i); k < wordList.size(); k++) {
                            words.append(wordList.get(k));
                        }
                    }
                }
            }
        }
        return words.toString();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // Frames are drawn before the text so a filled frame (type 3) lies underneath the glyphs.
        if (frame_type == 1) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(AppApplication.getInstance().getResources().getColor(frame_color));
            paint.setPathEffect(new DashPathEffect(new float[]{8f, 8f}, 0));
            paint.setStrokeWidth(2f);
            canvas.save();
            // The frame rectangle extends 5dp beyond the text area on each side, that is, it is
            // inset from the view edge by padding minus 5dp.
            RectF bounds = new RectF(padding - CommonUtils.dip2px(5f), padding - CommonUtils.dip2px(5f), getWidth() - padding + CommonUtils.dip2px(5f), getHeight() - padding + CommonUtils.dip2px(5f));
            canvas.drawRoundRect(bounds, frame_fillet, frame_fillet, paint);
            canvas.restore();
        } else if (frame_type == 2) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(AppApplication.getInstance().getResources().getColor(frame_color));
            paint.setPathEffect(null);
            paint.setStrokeWidth(2f);
            canvas.save();
            RectF bounds = new RectF(padding - CommonUtils.dip2px(5f), padding - CommonUtils.dip2px(5f), getWidth() - padding + CommonUtils.dip2px(5f), getHeight() - padding + CommonUtils.dip2px(5f));
            canvas.drawRoundRect(bounds, frame_fillet, frame_fillet, paint);
            canvas.restore();
        } else if (frame_type == 3) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(AppApplication.getInstance().getResources().getColor(frame_color));
            canvas.save();
            RectF bounds = new RectF(padding - CommonUtils.dip2px(5f), padding - CommonUtils.dip2px(5f), getWidth() - padding + CommonUtils.dip2px(5f), getHeight() - padding + CommonUtils.dip2px(5f));
            canvas.drawRoundRect(bounds, frame_fillet, frame_fillet, paint);
            canvas.restore();
        }

        // 绘制填充字文字
        if (StrokeSize == 0) {
            tp1.setColor(AppApplication.getInstance().getResources().getColor(R.color.transparent));
        } else {
            tp1.setColor(strokeColour);
            // Percentage alpha is scaled to 0–255: 100 gives 255, 50 gives 127 after truncation.
            tp1.setAlpha((int) (alpha * 2.55f));
        }
        tp1.setStrokeWidth(StrokeSize);
        mOuterPaint.setAlpha((int) (alpha * 2.55f));
        // Each character is laid out in a square cell whose side is this one reference glyph
        // width, both along and across lines, regardless of the actual glyph drawn.
        int wordWidth = getTextWidth(mOuterPaint, "\u534d"); // 中文字宽测量值
        // Offset from a cell's vertical centre down to the baseline, so text drawn at centre +
        // heightWs is vertically centred: with top -30 and bottom 8 it is 38/2 - 8 = 11.
        int heightWs = (mOuterPaint.getFontMetricsInt().bottom - mOuterPaint.getFontMetricsInt().top) / 2
                - mOuterPaint.getFontMetricsInt().bottom;
        if (wordWidthList.size() > 0) {
            canvas.save();
            if (isLevel) {
                // A single line ignores txtType and is centred both ways: width 200, three cells
                // of 40 and spacing 10 give a run of 140 starting at 30, with centres at 50, 100
                // and 150.
                if (wordWidthList.size() == 1) {
                    for (int i = 0; i < wordList.size(); i++) {
                        int povitX = (getWidth() - wordWidthList.get(0) - (wordList.size() - 1) * lRSpacing) / 2 + wordWidth / 2 + i * wordWidth + lRSpacing * i;
                        int povitY = getHeight() / 2 + heightWs;
                        canvas.drawText(wordList.get(i), povitX, povitY, tp1);
                        canvas.drawText(wordList.get(i), povitX, povitY, mOuterPaint);
                    }
                } else {
                    for (int i = 0; i < wordWidthList.size(); i++) {
                        if (i == 0) {
                            for (int j = 0; j < lineBreakList.get(i); j++) {
                                int povitX;
                                if (txtType == 0) {//左对齐
                                    // Left alignment starts the first cell's centre half a cell
                                    // inside the left padding.
                                    povitX = padding + wordWidth / 2 + j * (lRSpacing + wordWidth);
                                } else if (txtType == 1) {//居中对齐
                                    // Centre alignment splits the leftover width (view width minus
                                    // cells and gaps) equally on both sides.
                                    povitX = (getWidth() - wordWidthList.get(i) - (lineBreakList.get(i) - 1) * lRSpacing) / 2 + wordWidth / 2 + j * (lRSpacing + wordWidth);
                                } else if (txtType == 2) {//右对齐
                                    // Right alignment ends the last cell at the right padding.
                                    povitX = getWidth() - padding - wordWidthList.get(i) - (lineBreakList.get(i) - 1) * lRSpacing + wordWidth / 2 + j * (lRSpacing + wordWidth);
                                } else {//两端对齐
                                    // Justified spreads the free width evenly into the k-1 gaps of
                                    // a k-character line: width 300, padding 15, three cells of 40
                                    // and spacing 10 give extra gap w = (300-30-120-20)/2 = 65 and
                                    // centres 35, 150 and 265. A one-character line keeps w at 0
                                    // to avoid dividing by zero.
                                    int w = 0;
                                    if (lineBreakList.get(i) - 1 != 0) {
                                        w = (getWidth() - padding * 2 - wordWidthList.get(i) - (lineBreakList.get(i) - 1) * lRSpacing) / (lineBreakList.get(i) - 1);
                                    }
                                    povitX = w * j + (padding + wordWidth / 2 + j * (lRSpacing + wordWidth));
                                }
                                // Row 0 sits one padding down; later rows add (tBSpacing +
                                // wordWidth) per row index.
                                int povitY = padding + wordWidth / 2 + heightWs;
                                canvas.drawText(wordList.get(j), povitX, povitY, tp1);
                                canvas.drawText(wordList.get(j), povitX, povitY, mOuterPaint);
                            }
                        } else if (i < lineBreakList.size()) {
                            for (int j = lineBreakList.get(i - 1); j < lineBreakList.get(i); j++) {
                                int povitX;
                                if (txtType == 0) {//左对齐
                                    povitX = padding + wordWidth / 2 + (j - lineBreakList.get(i - 1)) * (lRSpacing + wordWidth);
                                } else if (txtType == 1) {//居中对齐
                                    povitX = (getWidth() - wordWidthList.get(i) - (lineBreakList.get(i) - lineBreakList.get(i - 1) - 1) * lRSpacing) / 2 + wordWidth / 2 + (j - lineBreakList.get(i - 1)) * (lRSpacing + wordWidth);
                                } else if (txtType == 2) {//右对齐
                                    povitX = getWidth() - padding - wordWidthList.get(i) - (lineBreakList.get(i) - lineBreakList.get(i - 1) - 1) * lRSpacing + wordWidth / 2 + (j - lineBreakList.get(i - 1)) * (lRSpacing + wordWidth);
                                } else {//两端对齐
                                    int w = 0;
                                    if (lineBreakList.get(i) - lineBreakList.get(i - 1) - 1 != 0) {
                                        w = (getWidth() - padding * 2 - wordWidthList.get(i) - (lineBreakList.get(i) - lineBreakList.get(i - 1) - 1) * lRSpacing) / (lineBreakList.get(i) - lineBreakList.get(i - 1) - 1);
                                    }
                                    povitX = (j - lineBreakList.get(i - 1)) * (lRSpacing + wordWidth) + (j - lineBreakList.get(i - 1)) * w + (padding + wordWidth / 2);
                                }
                                // For example padding 15, cell 40, heightWs 11 and tBSpacing 10
                                // put row 1's baseline at 15 + 20 + 11 + 50 = 96.
                                int povitY = padding + wordWidth / 2 + heightWs + (tBSpacing + wordWidth) * i;

                                canvas.drawText(wordList.get(j), povitX, povitY, tp1);
                                canvas.drawText(wordList.get(j), povitX, povitY, mOuterPaint);
                            }
                        } else {
                            for (int j = lineBreakList.get(i - 1); j < wordList.size(); j++) {
                                int povitX;
                                if (txtType == 0) {//左对齐
                                    povitX = padding + wordWidth / 2 + (j - lineBreakList.get(i - 1)) * (lRSpacing + wordWidth);
                                } else if (txtType == 1) {//居中对齐
                                    povitX = (getWidth() - wordWidthList.get(i) - (wordList.size() - lineBreakList.get(i - 1) - 1) * lRSpacing) / 2 + wordWidth / 2 + (j - lineBreakList.get(i - 1)) * (lRSpacing + wordWidth);
                                } else if (txtType == 2) {//右对齐
                                    povitX = getWidth() - padding - wordWidthList.get(i) - (wordList.size() - lineBreakList.get(i - 1) - 1) * lRSpacing + wordWidth / 2 + (j - lineBreakList.get(i - 1)) * (lRSpacing + wordWidth);
                                } else {//两端对齐
                                    int w = 0;
                                    if (wordList.size() - lineBreakList.get(i - 1) - 1 != 0) {
                                        w = (getWidth() - padding * 2 - wordWidthList.get(i) - (wordList.size() - lineBreakList.get(i - 1) - 1) * lRSpacing) / (wordList.size() - lineBreakList.get(i - 1) - 1);
                                    }
                                    povitX = (j - lineBreakList.get(i - 1)) * (lRSpacing + wordWidth) + (j - lineBreakList.get(i - 1)) * w + (padding + wordWidth / 2);
                                }
                                int povitY = padding + wordWidth / 2 + heightWs + (tBSpacing + wordWidth) * i;

                                canvas.drawText(wordList.get(j), povitX, povitY, tp1);
                                canvas.drawText(wordList.get(j), povitX, povitY, mOuterPaint);
                            }
                        }
                    }
                }
            } else {
                // A single vertical column ignores txtType: it is centred horizontally and stacked
                // from the top padding, with lRSpacing between characters.
                if (wordWidthList.size() == 1) {
                    for (int i = 0; i < wordList.size(); i++) {
                        int povitX = getWidth() / 2;
                        int povitY = padding + heightWs + wordWidth / 2 + i * wordWidth + lRSpacing * i;
                        canvas.drawText(wordList.get(i), povitX, povitY, tp1);
                        canvas.drawText(wordList.get(i), povitX, povitY, mOuterPaint);
                    }
                } else {
                    for (int i = 0; i < wordWidthList.size(); i++) {
                        // In vertical mode each line becomes a column, placed left to right in
                        // line order with tBSpacing between columns; lRSpacing now separates
                        // characters within a column.
                        int povitX = padding + wordWidth / 2 + (tBSpacing + wordWidth) * i;
                        if (i == 0) {
                            for (int j = 0; j < lineBreakList.get(i); j++) {
                                int povitY;
                                // The same txtType codes apply along the column, so "left" means
                                // top, "right" means bottom and justified spreads characters over
                                // the height between paddings.
                                if (txtType == 0) {//左对齐
                                    povitY = padding + heightWs + wordWidth / 2 + j * (lRSpacing + wordWidth);
                                } else if (txtType == 1) {//居中对齐
                                    povitY = (getHeight() - wordWidthList.get(i) - (lineBreakList.get(i) - 1) * lRSpacing) / 2 + heightWs + wordWidth / 2 + j * (lRSpacing + wordWidth);
                                } else if (txtType == 2) {//右对齐
                                    povitY = getHeight() - padding - wordWidthList.get(i) - (lineBreakList.get(i) - 1) * lRSpacing + heightWs + wordWidth / 2 + j * (lRSpacing + wordWidth);
                                } else {//两端对齐
                                    int w = 0;
                                    if (lineBreakList.get(i) - 1 != 0) {
                                        w = (getHeight() - padding * 2 - wordWidthList.get(i) - (lineBreakList.get(i) - 1) * lRSpacing) / (lineBreakList.get(i) - 1);
                                    }
                                    povitY = w * j + (padding + heightWs + wordWidth / 2 + j * (lRSpacing + wordWidth));
                                }
                                canvas.drawText(wordList.get(j), povitX, povitY, tp1);
                                canvas.drawText(wordList.get(j), povitX, povitY, mOuterPaint);
                            }
                        } else if (i < lineBreakList.size()) {
                            for (int j = lineBreakList.get(i - 1); j < lineBreakList.get(i); j++) {
                                int povitY;
                                if (txtType == 0) {//左对齐
                                    povitY = padding + heightWs + wordWidth / 2 + (j - lineBreakList.get(i - 1)) * (lRSpacing + wordWidth);
                                } else if (txtType == 1) {//居中对齐
                                    povitY = (getHeight() - wordWidthList.get(i) - (lineBreakList.get(i) - lineBreakList.get(i - 1) - 1) * lRSpacing) / 2 + heightWs + wordWidth / 2 + (j - lineBreakList.get(i - 1)) * (lRSpacing + wordWidth);
                                } else if (txtType == 2) {//右对齐
                                    povitY = getHeight() - padding - wordWidthList.get(i) - (lineBreakList.get(i) - lineBreakList.get(i - 1) - 1) * lRSpacing + heightWs + wordWidth / 2 + (j - lineBreakList.get(i - 1)) * (lRSpacing + wordWidth);
                                } else {//两端对齐
                                    int w = 0;
                                    if (lineBreakList.get(i) - lineBreakList.get(i - 1) - 1 != 0) {
                                        w = (getHeight() - padding * 2 - wordWidthList.get(i) - (lineBreakList.get(i) - lineBreakList.get(i - 1) - 1) * lRSpacing) / (lineBreakList.get(i) - lineBreakList.get(i - 1) - 1);
                                    }
                                    povitY = (j - lineBreakList.get(i - 1)) * (lRSpacing + wordWidth) + (j - lineBreakList.get(i - 1)) * w + (padding + heightWs + wordWidth / 2);
                                }

                                canvas.drawText(wordList.get(j), povitX, povitY, tp1);
                                canvas.drawText(wordList.get(j), povitX, povitY, mOuterPaint);
                            }
                        } else {
                            for (int j = lineBreakList.get(i - 1); j < wordList.size(); j++) {
                                int povitY;
                                if (txtType == 0) {//左对齐
                                    povitY = padding + heightWs + wordWidth / 2 + (j - lineBreakList.get(i - 1)) * (lRSpacing + wordWidth);
                                } else if (txtType == 1) {//居中对齐
                                    povitY = (getHeight() - wordWidthList.get(i) - (wordList.size() - lineBreakList.get(i - 1) - 1) * lRSpacing) / 2 + heightWs + wordWidth / 2 + (j - lineBreakList.get(i - 1)) * (lRSpacing + wordWidth);
                                } else if (txtType == 2) {//右对齐
                                    povitY = getHeight() - padding - wordWidthList.get(i) - (wordList.size() - lineBreakList.get(i - 1) - 1) * lRSpacing + heightWs + wordWidth / 2 + (j - lineBreakList.get(i - 1)) * (lRSpacing + wordWidth);
                                } else {//两端对齐
                                    int w = 0;
                                    if (wordList.size() - lineBreakList.get(i - 1) - 1 != 0) {
                                        w = (getHeight() - padding * 2 - wordWidthList.get(i) - (wordList.size() - lineBreakList.get(i - 1) - 1) * lRSpacing) / (wordList.size() - lineBreakList.get(i - 1) - 1);
                                    }
                                    povitY = (j - lineBreakList.get(i - 1)) * (lRSpacing + wordWidth) + (j - lineBreakList.get(i - 1)) * w + (padding + heightWs + wordWidth / 2);
                                }
                                canvas.drawText(wordList.get(j), povitX, povitY, tp1);
                                canvas.drawText(wordList.get(j), povitX, povitY, mOuterPaint);
                            }
                        }


                    }
                }
            }
            canvas.restore();
        }
        // Edit frame and icons are drawn last so they stay above the text.
        if (isEdit) { // 编辑状态
            drawFrame(canvas);
        }
    }

    // 文字加粗
    public void onTextBold() {
        // Toggles fake bold on both paints, then re-runs setWH because the measured reference
        // glyph width can change.
        if (isBold) {
            isBold = false;
        } else {
            isBold = true;
        }
        mInnerPaint.setFakeBoldText(isBold);
        mOuterPaint.setFakeBoldText(isBold);
        setWH();
    }

    // 文字阴影颜色
    public void onTextProjectionColor(int id) {
        colour = id;
        // id is a colour resource id; shadow blur radius and both x and y offsets all use the
        // stored width.
        mOuterPaint.setShadowLayer(widthP, widthP, widthP, getResources().getColor(id));
        invalidate();
    }

    // 文字阴影宽度
    public void onTextProjectionWidth(float width) {
        widthP = width;
        // The shadow is applied only once a colour has been chosen; otherwise the width is just
        // stored for the next colour call.
        if (colour != -1)
            mOuterPaint.setShadowLayer(width, width, width, getResources().getColor(colour));
        invalidate();
    }

    /**
     * 文字大小调整
     *
     * @param s 文字大小
     */
    public void onTextSize(int s) {
        textSizeSP = s;
        // s is treated as dp and converted to pixels for the paints, while the plain number goes
        // to TextView.setTextSize as sp; setWH then re-measures the layout.
        textSize = dp2sp(textSizeSP);
        mInnerPaint.setTextSize(textSize);
        mOuterPaint.setTextSize(textSize);
        tp1.setTextSize(textSize);
        setTextSize(textSizeSP);

        setWH();
    }

    /**
     * 更换字体
     *
     * @param name 字体路径
     */
    public void onTextTypeface(String name) {
        // A null or empty path, or the literal "no", restores the default serif face; anything
        // else is loaded as a font file path.
        if (TextUtils.isEmpty(name) || name.equals("no")) { // 恢复默认字体
            font = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
        } else { // 新字体
            font = Typeface.createFromFile(name);
        }
        // Only a redraw is requested here; setWH is not re-run for the new face.
        mOuterPaint.setTypeface(font);
        tp1.setTypeface(font);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates from getX/getY are local to the view, while drags use raw screen
        // coordinates.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: // touch事件down
                isYB = false;
                isOne = true;
                isSlide = false;
                btX = (int) event.getX();
                btY = (int) event.getY();
                // The padding band along each edge forms the corner zones: a touch inside both the
                // right and bottom bands is the scale/rotate corner.
                leftM_W = getWidth() - padding;
                leftM_H = getHeight() - padding;
                // Order matters: the body test only checks x, so a touch in the middle columns is
                // a drag even in the top or bottom band, and corner zones 4 and 3 are reached only
                // when x lies in the left or right band. Touches in the side bands outside the
                // corners keep moveType at the 0 set on the last release.
                if (event.getX() >= leftM_W && event.getY() >= leftM_H) {
                    moveType = 2;
                    degree = getDegree(event);
                    spacing = getSpacing(event);
                } else if (event.getX() > padding && event.getX() < leftM_W) {
                    moveType = 1;
                    actionX = event.getRawX();
                    actionY = event.getRawY();
                } else if (event.getX() <= padding && event.getY() <= padding) {
                    moveType = 4;
                } else if (event.getX() >= leftM_W && event.getY() <= padding) {
                    moveType = 3;
                }
                break;
            case MotionEvent.ACTION_MOVE: // touch事件move
                if (moveType == 2 && isEdit) {
                    float newSpacing = getSpacing(event);
                    // Scale is multiplied by the ratio of the current to the touch-down distance
                    // from the centre: scale 1, touch-down distance 100 and current distance 150
                    // give 1.5.
                    scale = scale * newSpacing / spacing;
                    // Values outside 0.6 to 4 are pinned to the nearest limit, and that pinned
                    // value is what setScaleX/Y apply below.
                    if (scale >= 0.6f && scale <= 4f) {
                        setScaleX(scale);
                        setScaleY(scale);
                    } else {
                        if (scale < 0.6f) {
                            scale = 0.6f;
                        } else {
                            scale = 4f;
                        }
                    }
                    float newDegree = getDegree(event);
                    // Rotation changes by the pointer's angle now minus its angle at touch-down,
                    // and is kept within -360 to 360 by one wrap.
                    rotation = rotation + newDegree - degree;
                    if (rotation > 360) rotation -= 360;
                    if (rotation < -360) rotation += 360;
                    // Angles within 10 degrees either side of zero snap to 0, making it easy to
                    // return to level.
                    if (rotation < 10 && rotation > -10) {
                        rotation = 0;
                    }
                    setRotation(rotation);
                    setScaleX(scale);
                    setScaleY(scale);
                    invalidate();
                    // Reports every scale/rotate step to the listener.
                    mListener.onRotationScale(rotation, scale);
                } else {
                    if (moveType == 1) {
                        // A drag is flagged only on the first move where both the x and y deltas
                        // are non-zero; from then on the release is not treated as a tap.
                        if (event.getRawX() - actionX != 0 && event.getRawY() - actionY != 0 && isOne) {
                            isOne = false;
                            isSlide = true;
                        }
                        // Deltas are scaled by proportion and added to the running translation;
                        // actionX and actionY are then moved to the current point so the next
                        // delta is incremental. The result is clamped to plus or minus widthWS and
                        // heightWS from setWH_hd.
                        translationX += (event.getRawX() - actionX) * proportion;
                        actionX = event.getRawX();
                        if (translationX < -widthWS)
                            translationX = -widthWS;
                        else if (translationX > widthWS)
                            translationX = widthWS;
                        translationY += (event.getRawY() - actionY) * proportion;
                        actionY = event.getRawY();
                        if (translationY < -heightWS)
                            translationY = -heightWS;
                        else if (translationY > heightWS)
                            translationY = heightWS;
                        setTranslationX(translationX);
                        setTranslationY(translationY);
                        mListener.onTranslation(translationX, translationY);
                    }
                }
                break;
            // Cancel is handled exactly like release.
            case MotionEvent.ACTION_CANCEL: // touch事件cancel
            case MotionEvent.ACTION_UP: // touch事件up

                isYB = true;
                int lastX = (int) event.getX();
                int lastY = (int) event.getY();
                // A tap is a release within 3 px of the touch-down on both axes: down at (100, 50)
                // and up at (102, 47) counts. A tap on the body that was not a drag toggles edit
                // mode and reports it through onBt.
                if (btX >= lastX - 3 && btX <= lastX + 3 && btY >= lastY - 3 && btY <= lastY + 3 && moveType == 1 && !isSlide) {
                    isEdit = !isEdit;
                    mListener.onBt(this, isEdit);
                    invalidate();
                }
                // The edit and delete corners respond only while in edit mode, when their icons
                // are shown.
                if (btX >= lastX - 3 && btX <= lastX + 3 && btY >= lastY - 3 && btY <= lastY + 3 && moveType == 3 && isEdit) { // 编辑按钮可见并处于编辑状态
                    mListener.onEdit(getWords());
                }
                if (btX >= lastX - 3 && btX <= lastX + 3 && btY >= lastY - 3 && btY <= lastY + 3 && moveType == 4 && isEdit) { // 删除按钮可见并处于编辑状态
                    mListener.onClose();
                }
                // Resetting the zone makes later touches in the side bands do nothing.
                moveType = 0;
                break;
        }
        // Returning true for every action keeps the view receiving the MOVE and UP events after
        // DOWN.
        return true;
    }

    // Click 事件实现
    public void setClickListener(OnMenuClickListener mListener) {
        this.mListener = mListener;
    }

    // Click 事件回调
    public interface OnMenuClickListener {
        void onEdit(String words);

        void onClose();

        void onRotationScale(float rotation, float scale);

        void onTranslation(float x, float y);

        void onBt(WrittenWordsView view, boolean b);
    }

    public void setTextAlpha(int a) {
        // a is a percentage from 0 to 100; onDraw multiplies it by 2.55 for both paints.
        alpha = a;
        invalidate();
    }

    public void setStrokeColour(int id) {
        // The resource id is resolved to a colour at once, unlike frame_color.
        strokeColour = getResources().getColor(id);
        invalidate();
    }

    public void setStrokeSize(int size) {
        // Zero makes onDraw draw the outline pass transparent; any other value is used as the
        // stroke width in pixels.
        StrokeSize = size;
        invalidate();
    }

    public void setTextColour(int id) {
        // id is a colour resource id for the fill pass.
        mOuterPaint.setColor(AppApplication.getInstance().getResources().getColor(id));
        invalidate();
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        invalidate();
    }

    public void setTxtSize(int size) {
        // size is in pixels here, unlike onTextSize; the sp value for the TextView is derived from
        // it.
        textSizeSP = CommonUtils.px2dip(size);
        textSize = size;
        mOuterPaint.setTextSize(textSize);
        tp1.setTextSize(textSize);
        setTextSize(textSizeSP);

        setWH();
    }

    public void setTranslation(float x, float y) {
        this.translationX = x;
        this.translationY = y;
        setTranslationX(x);
        setTranslationY(y);
        invalidate();
    }

    //更新字文字
    public void setTextWord(ArrayList<String> words) {
        // The new words are laid out with the existing lineBreakList, so its indices must not
        // exceed the new word count before setWH runs, or the split loops read past the end of
        // wordList.
        wordList.clear();
        wordList.addAll(words);
        setWH();
    }

    // 文字布局类型
    public int txtType;

    public void setTextType(int index) {
        txtType = index;
        invalidate();
    }

    /**
     * 竖文间距
     *
     * @param spacing 间距宽度
     */
    public void setSpacingY(int spacing) {
        // Gap between lines, or between columns in vertical mode; setWH recomputes the size.
        tBSpacing = spacing;
        setWH();
    }

    /**
     * 横文间距
     *
     * @param spacing 间距宽度
     */
    public void setSpacingX(int spacing, int loding) {
        // Gap between characters along a line; the second value is only stored for getLoding.
        lRSpacing = spacing;
        this.loding = loding;
        setWH();
    }

    /**
     * 横竖排
     *
     * @param l true 横排 false 竖排
     */
    public void setIsLevel(boolean l) {
        // true lays lines out as rows, false as columns; setWH swaps which axis gets the longest
        // line.
        isLevel = l;
        setWH();
    }

    // 设置标记换行
    public void setLineBreakList(ArrayList<Integer> list) {
        // Copies the given indices, or clears them for null, which makes the text a single line.
        lineBreakList.clear();
        if (list != null)
            lineBreakList.addAll(list);
        setWH();
    }

    /**
     * Sets the translation bounds used while dragging and places the view vertically at index
     * pixels.
     */
    public void setWH_hd(int widthWS, int heightWS, int index) {
        this.widthWS = widthWS;
        this.heightWS = heightWS;
        translationY = index;
        setTranslationY(index);
        invalidate();
    }

    public void setProportion(float p) {
        proportion = p;
        // Each call multiplies the current padding, not the starting value: padding 45 with p 0.5
        // becomes 22.
        padding = (int) (padding * p);
        setWH();
    }

    public void setFrameType(int type) {
        // See frame_type for the codes.
        frame_type = type;
        invalidate();
    }

    public void setFrameFillet(int fillet) {
        // Corner radius in pixels for both axes of the frame's rounded rectangle.
        frame_fillet = fillet;
        invalidate();
    }

    public void setFrameColor(int color) {
        // color is a resource id, resolved in onDraw.
        frame_color = color;
        invalidate();
    }

    /**
     * 计算控件高度与宽度
     */
    public void setWH() {
        // Rebuilds wordWidthList and wordNumberList from wordList and lineBreakList, then sizes
        // the view to the longest line plus padding; both lists end up with lineBreakList.size() +
        // 1 entries, or one entry without breaks.
        int wordWidth = getTextWidth(mOuterPaint, "\u534d");
        wordWidthList.clear();
        wordNumberList.clear();
        StringBuilder length;
        if (lineBreakList.size() == 0) {
            length = new StringBuilder();
            for (String s : wordList) {
                length.append(s);
            }
            wordNumberList.add(wordList.size());
            // Width counts characters of the joined text, so it is character count times the
            // reference glyph width, not a measured string width.
            wordWidthList.add(length.toString().length() * wordWidth);
        } else {
            for (int i = 0; i < lineBreakList.size(); i++) {
                length = new StringBuilder();
                if (i == 0) {
                    for (int j = 0; j < lineBreakList.get(i); j++) {
                        length.append(wordList.get(j));
                    }
                    wordNumberList.add(lineBreakList.get(i));
                    wordWidthList.add(length.toString().length() * wordWidth);
                    // The last break also closes the trailing line that runs to the end of
                    // wordList.
                    if (i == lineBreakList.size() - 1) {
                        length = new StringBuilder();
                        for (int j = lineBreakList.get(i); j < wordList.size(); j++) {
                            length.append(wordList.get(j));
                        }
                        wordNumberList.add(wordList.size() - lineBreakList.get(i));
                        wordWidthList.add(length.toString().length() * wordWidth);
                    }
                } else {
                    for (int j = lineBreakList.get(i - 1); j < lineBreakList.get(i); j++) {
                        length.append(wordList.get(j));
                    }
                    wordNumberList.add(lineBreakList.get(i) - lineBreakList.get(i - 1));
                    wordWidthList.add(length.toString().length() * wordWidth);
                    if (i == lineBreakList.size() - 1) {
                        length = new StringBuilder();
                        for (int j = lineBreakList.get(i); j < wordList.size(); j++) {
                            length.append(wordList.get(j));
                        }
                        wordNumberList.add(wordList.size() - lineBreakList.get(i));
                        wordWidthList.add(length.toString().length() * wordWidth);
                    }
                }
            }
        }

        // Longest line length including its gaps: lines of 3 and 5 characters with cell 40 and
        // spacing 10 give 140 and 240, so 240.
        int MaxStringLength = 0;
        for (int i = 0; i < wordWidthList.size(); i++) {
            if (MaxStringLength < wordWidthList.get(i) + (wordNumberList.get(i) - 1) * lRSpacing)
                MaxStringLength = wordWidthList.get(i) + (wordNumberList.get(i) - 1) * lRSpacing;
        }

        // Rows: width from the longest line, height from line count times cell size plus the gaps
        // between lines; columns swap the two.
        if (isLevel) {
            setWidth(padding * 2 + MaxStringLength);
            setHeight(padding * 2 + wordWidthList.size() * wordWidth + (wordWidthList.size() - 1) * tBSpacing);
            // These fields hold the content size without the padding band.
            width = MaxStringLength;
            height = wordWidthList.size() * wordWidth + (wordWidthList.size() - 1) * tBSpacing;
        } else {
            setHeight(padding * 2 + MaxStringLength);
            setWidth(padding * 2 + wordWidthList.size() * wordWidth + (wordWidthList.size() - 1) * tBSpacing);
            width = wordWidthList.size() * wordWidth + (wordWidthList.size() - 1) * tBSpacing;
            height = MaxStringLength;
        }
        invalidate();
    }
}
