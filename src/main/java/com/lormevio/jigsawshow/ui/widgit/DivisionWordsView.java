/*
 * Draws a movable, scalable, rotatable sticker of single characters and keeps the view's size
 * fitted to them. Two character lists are drawn in the same cells, each clipped to its own part of
 * the view, so each part shows one list and the split point is set by proportion. setWidthHeight
 * sizes the view from the longer list. onDraw adds an optional frame for each part and, while
 * isEdit is true, a dashed outline with three corner icons. onTouchEvent maps the touch-down point
 * to a corner icon or the middle band, then moves, scales and rotates the view or reports taps
 * through OnMenuClickListener; calling code must set the listener before touches arrive.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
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
 * 任意的拼图文字控件
 */
public class DivisionWordsView extends AppCompatTextView {
    //文字与拼图边框的间距
    public int padding = CommonUtils.dip2px(15);
    //文字之间的间距
    public int bspacing = 0;
    /**
     * Stored by setSpacingX and returned by getSpacingX; no drawing or sizing code in this class
     * reads it.
     */
    public int loding = 50;
    //画拼图控件的边框空间
    public RectF rectF = new RectF();
    //放大缩小的图标
    public Bitmap zoomBitmap;
    //编辑的图标
    public Bitmap editBitmap;
    //关闭的图标
    public Bitmap closeBitmap;
    //缩放比例
    public float scale = 1;
    //旋转角度
    public float rotation;
    //点击事件的坐标位置
    public float actionX, actionY;

    /**
     * Running offsets built up from drag deltas in onTouchEvent, kept within plus or minus widthWS
     * and heightWS, and applied with setTranslationX and setTranslationY.
     */
    public float translationX, translationY;
    //默认颜色值
    public int colorDefault = this.getResources().getColor(R.color.line_color);
    //绘制画笔
    public Paint tp1, mInnerPaint, pictureFramePaint, textOnePaint, textTwoPaint;
    //可移动的水平和竖直范围，以及右下角按钮区域的边界
    public int widthWS, heightWS, leftM_W, leftM_H;
    /**
     * Angle and distance from the view centre to the finger, recorded at touch-down on the
     * bottom-right icon and used as the base for each later scale and rotation step.
     */
    public float degree, spacing;
    //判断贴纸是否正在编辑
    public boolean isEdit = false;
    //判断移动操作
    public int moveType = 0;
    //判断是否滑动了
    public boolean isSlide = false;
    //判断触摸点
    public int btX, btY;
    /**
     * Lets isSlide be set only once per gesture: it is reset at touch-down and cleared on the
     * first move where both raw deltas are non-zero.
     */
    public boolean isOne = true;
    /**
     * False while a finger is down and true after up or cancel.
     */
    public boolean isYB = true;
    //字体大小(px)
    public int textSize = dp2sp(20);
    //垂直 or 水平
    public boolean type = false;
    // 01~100
    public int alpha = 100;
    //字体大小(sp)
    public int textSizeSP = 20;
    /**
     * Frame style for each part: 1 is a dashed outline, 2 a solid outline, 3 a filled rounded
     * rectangle, and any other value draws no frame.
     */
    public int frame_type1 = 0;
    public int frame_type2 = 0;
    /**
     * Colour resource ids, not colour values; onDraw resolves them through the application
     * resources on every draw.
     */
    public int frame_color1 = R.color.black;
    public int frame_color2 = R.color.white;
    /**
     * Corner radius passed as both radii of the frame's rounded rectangle.
     */
    public int frame_fillet = 0;
    public Typeface font = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
    /**
     * Resource ids for the two text colours, kept so calling code can read back what was chosen;
     * the paints hold the resolved colours.
     */
    public int textColorOne = R.color.black;
    public int textColorTwo = R.color.white;


    /**
     * One character per entry; entry i of each list is drawn in cell i, so both lists share the
     * same positions.
     */
    public ArrayList<String> word1List = new ArrayList<>();
    public ArrayList<String> word2List = new ArrayList<>();
    public boolean isBold = false;


    /**
     * 图片框的比例
     */
    public float proportion = 0.5f;

    /**
     * 点击事件接口
     *
     * @param listener
     */
    public void setClickListener(OnMenuClickListener listener) {
        // No null check is made before the callbacks in onTouchEvent, so a listener has to be set
        // before the view takes touches.
        this.mListener = listener;
    }

    public OnMenuClickListener mListener;

    //设置移动范围和竖直方向的初始偏移
    public void setWH_hd(int tranX, int tranY, int tranYRa) {
        // Half-ranges for dragging: translation is kept between minus and plus these values on
        // each axis.
        widthWS = tranX;
        heightWS = tranY;
        // Also seeds the running vertical offset, so later drags continue from this position.
        translationY = tranYRa;
        setTranslationY(translationY);
        invalidate();
    }

    //移动接口回调
    public interface OnMenuClickListener {
        void onRotationScale(float rotation, float scale);
        void onTranslation(float X, float Y);
        void onEdit(String word1, String word2);
        void onClose();
        void onBt(DivisionWordsView view, boolean isEdit);
    }


    //textfont：字体大小
    public void onTextSize(int textfont) {
        // textfont is in pixels; the sp value is derived with CommonUtils.px2dip and passed to
        // setTextSize, while the three paints take the pixel value directly.
        textSizeSP = CommonUtils.px2dip(textfont);
        textSize = textfont;
        textOnePaint.setTextSize(textSize);
        textTwoPaint.setTextSize(textSize);
        tp1.setTextSize(textSize);
        setTextSize(textSizeSP);
        // Resizing is needed because the cell size is measured from textOnePaint, which now has
        // the new size.
        setWidthHeight();
    }

    //设置字体
    public void onTextTypeface(String url) {
        // An empty path or the literal "no" selects the default serif typeface; any other string
        // is loaded as a font file path.
        if (TextUtils.isEmpty(url) || url.equals("no")) {
            font = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
        } else {
            font = Typeface.createFromFile(url);
        }
        textOnePaint.setTypeface(font);
        textTwoPaint.setTypeface(font);
        tp1.setTypeface(font);
        invalidate();
    }

    //设置是否加粗
    public void onTextBold() {
        // Toggles the flag; only the two text paints get fake bold, then the view is resized
        // because bold changes the measured glyph width.
        if (isBold){
            isBold = false;
        }else{
             isBold= true;
        }
        textOnePaint.setFakeBoldText(isBold);
        textTwoPaint.setFakeBoldText(isBold);
        setWidthHeight();
    }

    //设置文字间距
    public void setSpacingX(int space, int width) {
        // Only space affects layout, as the gap between cells; width is stored in loding for
        // getSpacingX.
        bspacing = space;
        loding = width;
        setWidthHeight();
    }

    //设置第一行字
    public void setText1(ArrayList<String>  words) {
        // The list is stored by reference, so later changes the caller makes to it show up at the
        // next draw or resize.
        word1List = words;
        setWidthHeight();
    }

    //设置第二行字
    public void setText2(ArrayList<String>  words) {
        word2List = words;
        setWidthHeight();
    }

    //设置第一行字的颜色
    public void setText1Colour(int color) {
        textColorOne = color;
        // color is a resource id, resolved right away into the paint's colour.
        textOnePaint.setColor(AppApplication.getInstance().getResources().getColor(color));
        invalidate();
    }

    //设置第二行字的颜色
    public void setText2Colour(int color) {
        textColorTwo = color;
        textTwoPaint.setColor(AppApplication.getInstance().getResources().getColor(color));
        invalidate();
    }


    //ClipX：横向 or 竖向
    public void setIsLevel(boolean ClipX) {
        // true lays the characters out in a row and splits the view into top and bottom parts;
        // false uses a column split into left and right parts.
        type = ClipX;
        setWidthHeight();
    }
    //设置文字透明度
    public void setTextAlpha(int tm) {
        // Expected range is 0 to 100; onDraw scales it to the 0 to 255 paint alpha.
        alpha = tm;
        invalidate();
    }

    //设置边框形状，nub为1时设置第一部分，否则设置第二部分
    public void setFrameType(int nub, int type) {
        // Any nub other than 1 updates the second part.
        if (nub == 1) {
            frame_type1 = type;
        } else {
            frame_type2 = type;
        }
        invalidate();
    }

    //设置边框颜色，nub为1时设置第一部分，否则设置第二部分
    public void setFrameColor(int nub, int color) {
        if (nub == 1) {
            frame_color1 = color;
        } else {
            frame_color2 = color;
        }
        invalidate();
    }

    //旋转放大的贴纸 true:开始编辑 false:结束编辑
    public void setIsEdit(boolean Edit) {
        // Only redraws; the icons appear or disappear at the next onDraw.
        isEdit = Edit;
        invalidate();
    }

    //图片框的比例
    public void setProportion(float temp) {
        // Fraction of the width or height given to the first part; 0.5 splits the view evenly.
        proportion = temp;
        invalidate();
    }

    public DivisionWordsView(Context context) {
        this(context, null);
    }

    public DivisionWordsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DivisionWordsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // textSizeSP and textSize both start from 20, in sp and in device pixels.
        setTextSize(textSizeSP);
        tp1 = new Paint();
        //空心
        tp1.setStyle(Paint.Style.STROKE);
        tp1.setAntiAlias(true); // 消除锯齿
        tp1.setDither(true);//抗抖动
        tp1.setTextAlign(Paint.Align.CENTER);
        tp1.setTextSize(textSize);
        mInnerPaint = new Paint();
        mInnerPaint.setAntiAlias(true); // 消除锯齿
        mInnerPaint.setDither(true);//抗抖动
        mInnerPaint.setTextAlign(Paint.Align.CENTER);
        mInnerPaint.setTextSize(textSize);
        mInnerPaint.setColor(colorDefault);
        // The blue colour replaces colorDefault set just above.
        mInnerPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.blue));
        textOnePaint = new Paint();
        textOnePaint.setAntiAlias(true); // 消除锯齿
        textOnePaint.setDither(true);//抗抖动
        textOnePaint.setTextAlign(Paint.Align.CENTER);
        textOnePaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.white));
        textOnePaint.setTextSize(textSize);
        textTwoPaint = new Paint();
        textTwoPaint.setAntiAlias(true); // 消除锯齿
        textTwoPaint.setDither(true);//抗抖动
        textTwoPaint.setTextAlign(Paint.Align.CENTER);
        textTwoPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.black));
        textTwoPaint.setTextSize(textSize);
        textOnePaint.setTypeface(font);
        textTwoPaint.setTypeface(font);


        pictureFramePaint = new Paint();
        pictureFramePaint.setAntiAlias(true);
        pictureFramePaint.setStyle(Paint.Style.STROKE);
        pictureFramePaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.white));
        // Dash pattern of 8 px drawn and 8 px gap for the edit outline.
        PathEffect effects = new DashPathEffect(new float[]{8, 8}, 0);
        pictureFramePaint.setPathEffect(effects);
        pictureFramePaint.setStrokeWidth(2);

        // Default text of six characters for each list, matching the six-cell initial height set
        // below.
        word1List.add("让");
        word1List.add("图");
        word1List.add("片");
        word1List.add("更");
        word1List.add("自");
        word1List.add("我");

        word2List.add("拼");
        word2List.add("出");
        word2List.add("你");
        word2List.add("的");
        word2List.add("风");
        word2List.add("格");

        // The width of one full-width character is the cell size for every layout sum; with a cell
        // of 60 px, padding of 45 px and no spacing, the initial size is 150 by 450 px.
        int mTw = getTextWidth(textOnePaint, "卍");
        setWidth(mTw * 1 + padding * 2);
        setHeight(mTw *6 + padding * 2 + bspacing * 5);

    }

    //dp转px
    public int dp2sp(int dp) {
        // Converts a value in dip units to pixels using the display metrics; the result is
        // truncated to an int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    //根据文字重新计算控件宽高
    public void setWidthHeight() {
        // Provisional size, always replaced by one of the branches below, which size from the
        // longer list; on a tie word2List is used.
        int mTw = getTextWidth(textOnePaint, "卍");
        setWidth(padding * 2 + mTw);
        setHeight(mTw * 4 + padding * 2 + bspacing * 3);
        if (word1List.size() > word2List.size()) {
            if (type) {//水平
                // Row layout: n cells plus n-1 gaps plus padding on both sides; with 6 characters,
                // 60 px cells, 10 px gaps and 45 px padding this gives 6*60 + 5*10 + 90 = 500 px
                // wide by 150 px high.
                setWidth(word1List.size() * mTw + padding * 2 + (word1List.size() - 1) * bspacing);
                setHeight(mTw + padding * 2);
            } else {
                setWidth(mTw + padding * 2);
                setHeight(word1List.size() * mTw + padding * 2 + (word1List.size() - 1) * bspacing);
            }
        } else {
            if (type) {//水平
                setWidth(word2List.size() * mTw + padding * 2 + (word2List.size() - 1) * bspacing);
                setHeight(mTw + padding * 2);
            } else {
                setWidth(mTw + padding * 2);
                setHeight(word2List.size() * mTw + padding * 2 + (word2List.size() - 1) * bspacing);
            }
        }
        invalidate();
    }

    public void drawFrame(Canvas canvas) {
        // Sizes are divided by scale so that, after the view's own scaling, the outline inset and
        // icons keep the same on-screen size; with padding 45 and scale 1.5 the icons are 30 px,
        // shown at 45 px.
        rectF.set(padding * 1.0f / scale / 2, padding * 1.0f / scale / 2, getWidth() - padding * 1.0f / scale / 2, getHeight() - padding * 1.0f / scale / 2);
        // The three icons are decoded and resized on each draw while editing.
        Bitmap SourceBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_text_operation);
        zoomBitmap = BitmapUtils.getNewBitmap(SourceBitmap, (int) (padding * 1.0f / scale), (int) (padding * 1.0f / scale));
        Bitmap EditBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_text_edit);
        editBitmap = BitmapUtils.getNewBitmap(EditBitmap, (int) (padding * 1.0f / scale), (int) (padding * 1.0f / scale));
        Bitmap CloseBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.delete);
        closeBitmap = BitmapUtils.getNewBitmap(CloseBitmap, (int) (padding * 1.0f / scale), (int) (padding * 1.0f / scale));
        canvas.save();
        canvas.drawRoundRect(rectF, 5, 5, pictureFramePaint);
        canvas.restore();
        canvas.save();
        // The icon spots match the hit zones in onTouchEvent: zoom/rotate at bottom-right, edit at
        // top-right, close at top-left.
        canvas.drawBitmap(zoomBitmap, getWidth() - padding * 1.0f / scale, getHeight() - padding * 1.0f / scale, pictureFramePaint);
        canvas.restore();
        canvas.save();
        canvas.drawBitmap(editBitmap, getWidth() - padding * 1.0f / scale, 0, pictureFramePaint);
        canvas.restore();
        canvas.save();
        canvas.drawBitmap(closeBitmap, 0, 0, pictureFramePaint);
        canvas.restore();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {//第一部分的边框
        // Frame of the first part: the rectangle covers the whole view, inset by padding less 5
        // dp, but the clip keeps only the first part's side of the split.
        if (frame_type1 == 1) {
            // A new Paint is built on each draw, which the DrawAllocation suppression above
            // allows.
            Paint paint1 = new Paint();
            paint1.setAntiAlias(true);
            paint1.setDither(true);
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setColor(AppApplication.getInstance().getResources().getColor(frame_color1));
            PathEffect effects = new DashPathEffect(new float[]{8, 8}, 0);
            paint1.setPathEffect(effects);
            paint1.setStrokeWidth(2);
            canvas.save();
            if (type) {
                canvas.clipRect(0, 0, getWidth(), getHeight() * (proportion));
            } else {
                canvas.clipRect(0, 0, getWidth() * (proportion), getHeight());
            }
            RectF rectF1 = new RectF(padding - CommonUtils.dip2px(5), padding - CommonUtils.dip2px(5), getWidth() - padding + CommonUtils.dip2px(5), getHeight() - padding + CommonUtils.dip2px(5));
            canvas.drawRoundRect(rectF1, frame_fillet, frame_fillet, paint1);
            canvas.restore();
        } else if (frame_type1 == 2) {
            Paint paint1 = new Paint();
            paint1.setAntiAlias(true);
            paint1.setDither(true);
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setColor(AppApplication.getInstance().getResources().getColor(frame_color1));
            // A null path effect gives a solid line.
            PathEffect effects = null;
            paint1.setPathEffect(effects);
            paint1.setStrokeWidth(2);
            canvas.save();
            if (type) {
                canvas.clipRect(0, 0, getWidth(), getHeight() * (proportion));
            } else {
                canvas.clipRect(0, 0, getWidth() * (proportion), getHeight());
            }
            RectF rectF1 = new RectF(padding - CommonUtils.dip2px(5), padding - CommonUtils.dip2px(5), getWidth() - padding + CommonUtils.dip2px(5), getHeight() - padding + CommonUtils.dip2px(5));
            canvas.drawRoundRect(rectF1, frame_fillet, frame_fillet, paint1);
            canvas.restore();
        } else if (frame_type1 == 3) {
            // No style is set, so the default fill style paints a solid rounded rectangle behind
            // the text.
            Paint paint1 = new Paint();
            paint1.setAntiAlias(true);
            paint1.setDither(true);
            paint1.setColor(AppApplication.getInstance().getResources().getColor(frame_color1));
            canvas.save();
            if (type) {
                canvas.clipRect(0, 0, getWidth(), getHeight() * (proportion));
            } else {
                canvas.clipRect(0, 0, getWidth() * (proportion), getHeight());
            }
            RectF rectF1 = new RectF(padding - CommonUtils.dip2px(5), padding - CommonUtils.dip2px(5), getWidth() - padding + CommonUtils.dip2px(5), getHeight() - padding + CommonUtils.dip2px(5));
            canvas.drawRoundRect(rectF1, frame_fillet, frame_fillet, paint1);
            canvas.restore();

        }
        // Frame of the second part, same shapes as above but clipped to the area past the split
        // point.
        if (frame_type2 == 1) {
            Paint paint1 = new Paint();
            paint1.setAntiAlias(true);
            paint1.setDither(true);
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setColor(AppApplication.getInstance().getResources().getColor(frame_color2));
            PathEffect effects = new DashPathEffect(new float[]{8, 8}, 0);
            paint1.setPathEffect(effects);
            paint1.setStrokeWidth(2);
            canvas.save();
            if (type) {
                canvas.clipRect(0, getHeight() * (proportion), getWidth(), getHeight());
            } else {
                canvas.clipRect(getWidth() * (proportion), 0, getWidth(), getHeight());
            }
            RectF rectF2 = new RectF(padding - CommonUtils.dip2px(5), padding - CommonUtils.dip2px(5), getWidth() - padding + CommonUtils.dip2px(5), getHeight() - padding + CommonUtils.dip2px(5));
            canvas.drawRoundRect(rectF2, frame_fillet, frame_fillet, paint1);
            canvas.restore();
        } else if (frame_type2 == 2) {
            Paint paint1 = new Paint();
            paint1.setAntiAlias(true);
            paint1.setDither(true);
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setColor(AppApplication.getInstance().getResources().getColor(frame_color2));
            PathEffect effects = null;
            paint1.setPathEffect(effects);
            paint1.setStrokeWidth(2);
            canvas.save();
            if (type) {
                canvas.clipRect(0, getHeight() * (proportion), getWidth(), getHeight());
            } else {
                canvas.clipRect(getWidth() * (proportion), 0, getWidth(), getHeight());
            }
            RectF rectF2 = new RectF(padding - CommonUtils.dip2px(5), padding - CommonUtils.dip2px(5), getWidth() - padding + CommonUtils.dip2px(5), getHeight() - padding + CommonUtils.dip2px(5));
            canvas.drawRoundRect(rectF2, frame_fillet, frame_fillet, paint1);
            canvas.restore();
        } else if (frame_type2 == 3) {
            Paint paint1 = new Paint();
            paint1.setAntiAlias(true);
            paint1.setDither(true);
            paint1.setColor(AppApplication.getInstance().getResources().getColor(frame_color2));
            canvas.save();
            if (type) {
                canvas.clipRect(0, getHeight() * (proportion), getWidth(), getHeight());
            } else {
                canvas.clipRect(getWidth() * (proportion), 0, getWidth(), getHeight());
            }
            RectF rectF2 = new RectF(padding - CommonUtils.dip2px(5), padding - CommonUtils.dip2px(5), getWidth() - padding + CommonUtils.dip2px(5), getHeight() - padding + CommonUtils.dip2px(5));
            canvas.drawRoundRect(rectF2, frame_fillet, frame_fillet, paint1);
            canvas.restore();
        }
        // mTb moves the baseline so glyphs are centred on a point; with top -30 and bottom 8 it is
        // 38/2 - 8 = 11 px below that point.
        int mTw = getTextWidth(textOnePaint, "卍");
        Paint.FontMetricsInt fm = textOnePaint.getFontMetricsInt();
        int mTb = (fm.bottom - fm.top) / 2 - fm.bottom;
        // Maps alpha from 0 to 100 onto 0 to 255; 50 gives 127 after truncation.
        textOnePaint.setAlpha((int) (alpha * (2.55f)));
        textTwoPaint.setAlpha((int) (alpha * (2.55f)));
        // Both lists go into the same cells; each loop is clipped to its own part, so at a cell
        // crossed by the split the first list shows on one side and the second on the other.
        if (type) {//水平
            //第一行字
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), getHeight() * (proportion));
            for (int i = 0; i < word1List.size(); i++) {
                // The x position is the centre of cell i, since the paint aligns text to the
                // centre: padding plus i cells plus i gaps plus half a cell.
                canvas.drawText(word1List.get(i), mTw * i + (mTw / 2) + padding + bspacing * (i), (getHeight() / 2) + mTb, textOnePaint);
            }
            canvas.restore();
            //第二行字
            canvas.save();
            canvas.clipRect(0, getHeight() * (proportion), getWidth(), getHeight());
            for (int i = 0; i < word2List.size(); i++) {
                canvas.drawText(word2List.get(i), mTw * i + (mTw / 2) + padding + bspacing * (i), (getHeight() / 2) + mTb, textTwoPaint);
            }
            canvas.restore();
        } else {//竖直
            //第一行字
            canvas.save();
            canvas.clipRect(0, 0, getWidth() * (proportion), getHeight());
            for (int i = 0; i < word1List.size(); i++) {
                // Column layout: x is the view's centre and y is the centre of cell i plus the
                // baseline offset mTb.
                canvas.drawText(word1List.get(i), getWidth() / 2, mTw * i + (mTw / 2) + mTb + padding + bspacing * (i), textOnePaint);
            }
            canvas.restore();
            //第二行字
            canvas.save();
            canvas.clipRect(getWidth() * (proportion), 0, getWidth(), getHeight());

            for (int i = 0; i < word2List.size(); i++) {
                canvas.drawText(word2List.get(i), getWidth() / 2, mTw * i + (mTw / 2) + mTb + padding + bspacing * (i), textTwoPaint);
            }
            canvas.restore();
        }
        // The edit outline is drawn last so it sits over the frames and text.
        if (isEdit) {
            drawFrame(canvas);
        }
    }

    /**
     * Angle, from -180 to 180 degrees, of the first pointer around the view centre in view-local
     * coordinates; on an exception it returns 0, the value of atan2(0, 0).
     */
    public float getDegree(MotionEvent event) {
        double angle = 0;
        try {
            double delta_x = event.getX(0) - getWidth() / 2.0f;
            double delta_y = event.getY(0) - getHeight() / 2.0f;
            angle = Math.toDegrees(Math.atan2(delta_y, delta_x));
            return (float) angle;
        } catch (Exception x) {
            return (float) Math.toDegrees(Math.atan2(0, 0));
        }
    }

    /**
     * Distance of the first pointer from the view centre; on an exception it returns 0.
     */
    public float getSpacing(MotionEvent event) {
        double distance = 0;
        try {
            float x = event.getX(0) - getWidth() / 2.0f;
            float y = event.getY(0) - getHeight() / 2.0f;
            distance = Math.sqrt(x * x + y * y);
        } catch (Exception x) {
            return (float) Math.sqrt(0);
        }
        return (float) distance;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every action, so the view keeps receiving the moves and the up event of
        // each gesture it sees.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                //刚开始按着，还没有抬的时候
                isYB = false;
                isOne = true;
                isSlide = false;
                btX = (int) event.getX();
                btY = (int) event.getY();
                // Hit zones are bands of padding width along the edges; the order of tests matters
                // because the middle-band test checks only x. With width 200 and padding 45, a
                // touch at (190, 10) fails the first two tests and the close test, so it selects
                // edit (3).
                leftM_W = (getWidth() - padding);
                leftM_H = (getHeight() - padding);
                if (event.getX() >= leftM_W && event.getY() >= leftM_H) {//触摸到移动缩放
                    moveType = 2;
                    degree = getDegree(event);
                    spacing = getSpacing(event);
                } else if (event.getX() > padding && event.getX() < leftM_W) {//触摸到移动框框
                    moveType = 1;
                    actionX = event.getRawX();
                    actionY = event.getRawY();
                } else if (event.getX() <= padding && event.getY() <= padding) {//触摸到关闭按钮
                    moveType = 4;
                } else if (event.getX() >= leftM_W && event.getY() <= padding) {//触摸到编辑按钮
                    moveType = 3;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //缩放旋转
                if (moveType == 2 && isEdit) {
                    float newDist = getSpacing(event);
                    // Multiplies the scale by the ratio of the current finger distance to the
                    // distance recorded at touch-down; 1.0 times 75/50 gives 1.5. Values outside
                    // 0.6 to 4.0 are clamped before they are applied.
                    scale = scale * newDist / spacing;
                    if (scale >= 0.6f && scale <= 4.0f) {
                        this.setScaleX(scale);
                        this.setScaleY(scale);
                    } else if (scale < 0.6f) {
                        scale = 0.6f;
                    } else {
                        scale = 4.0f;
                    }
                    float newDegree = getDegree(event);
                    // Adds the change in angle since touch-down, folds values beyond plus or minus
                    // 360 back by one turn, and snaps anything within 10 degrees of zero to
                    // exactly 0.
                    rotation = rotation + newDegree - degree;
                    if (rotation > 360) {
                        rotation = rotation - 360;
                    }
                    if (rotation < -360) {
                        rotation = rotation + 360;
                    }
                    if (rotation < 10 && rotation > -10) {
                        rotation = 0;
                    }
                    this.setRotation(rotation);
                    this.setScaleX(scale);
                    this.setScaleY(scale);
                    invalidate();
                    mListener.onRotationScale(rotation,scale);
                } else if (moveType == 1) {
                    // isSlide becomes true only when both the x and y raw deltas are non-zero, so
                    // a purely horizontal or vertical drag does not mark the gesture as a slide.
                    if (event.getRawX() - actionX != 0 && event.getRawY() - actionY != 0) {
                        if (isOne) {
                            isOne = false;
                            isSlide = true;
                        }
                    }
                    // Raw screen coordinates are used because the view's own coordinates shift as
                    // it is translated; actionX is reset after each step so each move adds only
                    // its new delta.
                    translationX = translationX + (event.getRawX() - actionX);
                    //水平移动的距离
                    actionX = event.getRawX();
                    if (translationX < -widthWS) {
                        translationX = -widthWS;
                    } else if (translationX > widthWS) {
                        translationX = widthWS;
                    }
                    //竖直移动的距离
                    translationY = translationY + (event.getRawY() - actionY);
                    actionY = event.getRawY();
                    if (translationY < -heightWS) {
                        translationY = -heightWS;
                    } else if (translationY > heightWS) {
                        translationY = heightWS;
                    }
                    this.setTranslationX(translationX);
                    this.setTranslationY(translationY);
                    mListener.onTranslation(translationX, translationY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isYB = true;
                //没有移动--判断是否是点下去不动松开
                int sDx = (int) event.getX();
                int sDy = (int) event.getY();
                if (btX >= sDx - 3 && btX <= sDx + 3 && btY >= sDy - 3 && btY <= sDy + 3) {
                    //点了中间--切换编辑状态，同时显示或隐藏边框
                    if (this.moveType == 1 && !isSlide) {
                        isEdit = !isEdit;
                        mListener.onBt(this, isEdit);
                        invalidate();
                    }
                }
                if (btX >= sDx - 3 && btX <= sDx + 3 && btY >= sDy - 3 && btY <= sDy + 3) {
                    // Edit and close taps are acted on only while the sticker is in edit mode,
                    // that is, while their icons are drawn.
                    if (this.moveType == 3 && isEdit) {//点了编辑--编辑界面
                        String word1_str = getWords(word1List);
                        String word2_str = getWords(word2List);
                        mListener.onEdit(word1_str,word2_str);
                    }
                }
                if (btX >= sDx - 3 && btX <= sDx + 3 && btY >= sDy - 3 && btY <= sDy + 3) {
                    if (this.moveType == 4 && isEdit) {//点了关闭--弹窗删除
                        mListener.onClose();
                    }
                }
                // Reset so that moves in the next gesture do nothing until a new touch-down picks
                // a zone.
                moveType = 0;
                break;
        }
        return true;
    }


    /**
     * 获取文字列表
     *
     * @return
     */
    public String getWords( ArrayList<String> list) {
        // Joins the entries with no separator; an empty list gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (String c : list) {
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * 获取字间距宽度
     */
    public int getSpacingX() {
        return loding;
    }

    /**
     * 获取透明度
     */
    public int getTxtAlpha() {
        return alpha;
    }

    /**
     * 测量字符串宽度
     *
     * @param p
     * @param str
     * @return
     */
    public int getTextWidth(Paint p, String str) {
        // Adds up each character's width rounded up to a whole pixel; a null or empty string gives
        // 0.
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            p.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

}
