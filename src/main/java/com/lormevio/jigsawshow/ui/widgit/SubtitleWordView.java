/*
 * Renders a subtitle as a grid of equally sized character cells, one cell per entry of wordList,
 * with an optional stroke pass, drop shadow, background frame and a dashed edit overlay carrying
 * close, edit and zoom icons. Setters change fields or paints and then either redraw or call
 * setWH, which measures a reference glyph, splits wordList at the cumulative indices in
 * lineBreakList, fills the per-line lists and resizes the view. drawSubtitle reads those per-line
 * lists, so words and breaks must pass through setWH before they can be drawn. onDraw paints only
 * while frame lies inside [startFrame, endFrame]. Touches drag, scale, rotate or toggle editing
 * and report to OnMenuClickListener, and getSubtitleBitmap exports the text at the current scale.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.SubtitleStyleEntity;

import java.util.ArrayList;

/**
 * 带描边字体的View
 */
public class SubtitleWordView extends AppCompatTextView {
    /**
     * Resolved once at construction and only given to mInnerPaint.
     */
    public int colorDefault = getResources().getColor(R.color.line_color); //原字颜色
    /**
     * Pixel size of the text: 16 dp through dp2sp, e.g. 48 px at density 3. getResources() works
     * here because field initializers run after the super constructor.
     */
    public int textSize = dp2sp(16);//字号
    public int textSizeSP = 16;//字号SP
    public Typeface font = Typeface.create(Typeface.SERIF, 0);//字体文件
    /**
     * Stroke width in px for tp1. When it is 0 the stroke pass is painted transparent, so it
     * leaves no mark.
     */
    public int StrokeSize = 0;//描边大小
    public int strokeColour = getResources().getColor(R.color.app_theme);//描边颜色
    /**
     * One entry per drawn cell. An entry is drawn as a unit, but setWH measures it by its
     * character count.
     */
    public ArrayList<String> wordList = new ArrayList();//所有文字列
    /**
     * Ascending cumulative end indices into wordList, e.g. [2,4] over 5 words gives the lines
     * [0,2), [2,4) and [4,5). Every value must be at most wordList.size(), or setWH and
     * drawSubtitle index past the list.
     */
    public ArrayList<Integer> lineBreakList = new ArrayList();//需要换行的数量列表
    /**
     * Built by setWH with one entry per line, always one more than lineBreakList holds, or a
     * single entry when there are no breaks: character count times the reference cell width.
     */
    public ArrayList<Integer> wordWidthList = new ArrayList();//各文字长列表
    /**
     * Built by setWH in step with wordWidthList: the number of wordList entries on each line.
     */
    public ArrayList<Integer> wordNumberList = new ArrayList();//每行文字个数列表
    /**
     * Margin around the text in px. It also sets the size of the touch zones for the corner icons
     * and, divided by scale, the size of the drawn icons.
     */
    public int padding = CommonUtils.dip2px(20);//内边距
    /**
     * Gap between lines in horizontal mode, or between columns in vertical mode.
     */
    public int tBSpacing = 0;//上下间距
    /**
     * Gap between neighbouring cells along a line or column.
     */
    public int lRSpacing = 0;//左右间距
    public int loding = 50;
    public int lodingTB = 0;
    public RectF rectF = new RectF();
    private RectF zoomRect;
    private RectF closeRect;
    private RectF editRect;

    /**
     * Icon bitmaps decoded once in the constructor and stretched into the corner rectangles by
     * drawFrame.
     */
    public Bitmap zoomBitmap,closeBitmap,editBitmap;
    /**
     * Chosen on ACTION_DOWN from where the touch lands, and reset to 0 on UP and CANCEL.
     */
    public int moveType = 0;//1:移动；2：拉伸旋转；3：编辑；4：删除；
    /**
     * Inner right edge of the padding band, width minus padding, recorded at the last DOWN.
     * leftM_H is the matching bottom edge.
     */
    public int leftM_W;
    public int leftM_H;
    /**
     * DOWN position in view coordinates. UP compares it against its own position to detect a tap
     * within 3 px.
     */
    public int btX;
    public int btY;
    /**
     * Kept equal to the view's scaleX/scaleY. drawFrame divides overlay sizes by it and
     * getSubtitleBitmap multiplies the export size by it.
     */
    public float scale = 1;//缩放比例
    public float rotation;//角度
    public boolean isEdit = false;//是否是编辑状态
    public boolean isSlide = false;//是否是移动
    /**
     * Lets ACTION_MOVE set isSlide at most once per gesture; DOWN rearms it.
     */
    public boolean isOne=true;//判断只验证一次是否滑动
    /**
     * Percentage from 0 to 100, mapped to a paint alpha of 0 to 255 in drawSubtitle.
     */
    public int alpha = 100;//字体透明度
    /**
     * A colour resource id, not a colour value; it is resolved whenever mOuterPaint's colour is
     * set. colour and frame_color work the same way.
     */
    public int textColor= R.color.white;//字体颜色
    public int txtType=1;//0左对齐；1居中对齐；2右对齐
    public boolean isLevel=true;//宽高类型，true=文字水平，false=文字竖直
    private Paint rolePaint;
    public Paint pictureFramePaint;
    public OnMenuClickListener mListener;
    /**
     * Set to false while a touch is down and back to true on UP or CANCEL.
     */
    public boolean isYB=true;
    /**
     * Multiplies drag deltas in onTouchEvent and, through setProportion, the padding.
     */
    public float proportion=1;//自定义比例
    public int colour=R.color.black;//投影颜色
    /**
     * Used as the shadow blur radius and as both shadow offsets.
     */
    public float widthP=0;//投影内宽度
    //当前帧索引
    public int frame;
    /**
     * Any value outside 1..3 draws no frame.
     */
    public int frame_type=0;//0无边框、1虚线、2实线、3填充
    /**
     * Corner radius in px for all three frame styles.
     */
    public int frame_fillet=0;//圆角
    public int frame_color =R.color.white;//边框颜色
    public boolean isBold =false;//加粗


    // 字符笔
    public Paint tp1;
    // 内层画笔
    public Paint mInnerPaint;
    // 外层画笔
    public Paint mOuterPaint;
    /**
     * Delegates to the two-argument constructor with no attributes.
     */
    public SubtitleWordView(Context context) {
        this(context, null);
    }

    /**
     * Delegates with a default style attribute of 0.
     */
    public SubtitleWordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the paints and icons. The size set here is only provisional until a setter calls
     * setWH.
     */
    public SubtitleWordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // TextView.setTextSize(float) interprets the value as sp.
        setTextSize(textSizeSP);
        // Before layout getHeight() is 0, so this requests a height of 66 dp.
        setHeight(getHeight() + CommonUtils.dip2px(66));

        zoomRect = new RectF();
        closeRect = new RectF();
        editRect = new RectF();
        // 图片边框线笔
        rolePaint = new Paint();
        rolePaint.setAntiAlias(true);
        rolePaint.setStyle(Paint.Style.STROKE);
        rolePaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.gray_hint));
        // Dashes 5 dp long with 5 dp gaps.
        rolePaint.setPathEffect(new DashPathEffect(new float[]{CommonUtils.dip2px(5), CommonUtils.dip2px(5)}, 0));
        rolePaint.setStrokeWidth(CommonUtils.dip2px(1.5f));

        //字符笔
        tp1 = new Paint();
        // tp1 outlines each glyph before mOuterPaint fills it. With CENTER alignment, the x handed
        // to drawText is the centre of the cell.
        tp1.setStrokeWidth(StrokeSize);
        tp1.setStyle(Paint.Style.STROKE);
        tp1.setAntiAlias(true);
        tp1.setDither(true);
        tp1.setTextAlign(Paint.Align.CENTER);
        tp1.setTextSize(textSize);
        // A zero stroke width still draws a hairline, so a transparent colour is what hides the
        // outline.
        if (StrokeSize == 0)
            tp1.setColor(AppApplication.getInstance().getResources().getColor(R.color.transparent));//透明色
        else
            tp1.setColor(strokeColour);

        // 防锯齿设置
        mInnerPaint = new Paint();
        mInnerPaint.setAntiAlias(true);
        mInnerPaint.setDither(true);
        mInnerPaint.setTextAlign(Paint.Align.CENTER);
        mInnerPaint.setTextSize(textSize);
        mInnerPaint.setColor(colorDefault);

        // mOuterPaint fills the glyphs, and its metrics define the cell size used for layout.
        mOuterPaint = new Paint();
        mOuterPaint.setAntiAlias(true);
        mOuterPaint.setDither(true);
        mOuterPaint.setTextAlign(Paint.Align.CENTER);
        mOuterPaint.setColor(AppApplication.getInstance().getResources().getColor(textColor));
        mOuterPaint.setTextSize(textSize);

        mInnerPaint.setTypeface(font);//设置字体
        mOuterPaint.setTypeface(font);
        // 图片边框线笔
        pictureFramePaint = new Paint();
        pictureFramePaint.setAntiAlias(true);
        pictureFramePaint.setStyle(Paint.Style.STROKE);
        pictureFramePaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.blue));
        pictureFramePaint.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));
        pictureFramePaint.setStrokeWidth(2);

        zoomBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.ic_zoom);
        closeBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.ic_close);
        editBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.ic_text_edit);
        // Provisional width of 15 dp until setWH sizes the view from the text.
        setWidth(CommonUtils.dip2px(15));

    }

    /**
     * Applies the DIP unit through TypedValue.applyDimension and truncates, so 16 at density 2.75
     * gives 44 px.
     */
    public int dp2sp(int dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal,
                getResources().getDisplayMetrics());
    }
    /**
     * Stores the frame style and redraws. drawSubtitle builds the frame paint from it on every
     * draw.
     */
    public void setFrameType(int frame_type) {
        this.frame_type=frame_type;
        invalidate();
    }
    public void setFrameFillet(int frame_fillet) {
        this.frame_fillet=frame_fillet;
        invalidate();
    }
    public void setFrameColor(int frame_color) {
        this.frame_color=frame_color;
        invalidate();
    }




    /**
     * Current playback frame. onDraw shows the text only while it lies within the start and end
     * frames.
     */
    public void setFrame(int frame) {
        this.frame=frame;
        invalidate();
    }

    /**
     * Draws only while frame is inside the inclusive range [startFrame, endFrame]. super.onDraw is
     * never called, so TextView's own text rendering is skipped and every glyph comes from
     * drawSubtitle.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        //绘制文字部分
        if (frame>=startFrame&&frame<=endFrame){
            Log.e("SubtitleSD",frame+"::"+startFrame+"::"+endFrame);
            drawSubtitle(canvas,true);
        }

    }

    /**
     * Overlay sizes are divided by scale so they keep a constant size on screen once the view is
     * scaled. For example, padding 60 at scale 2 gives icons 30 units square, which show as 60 px.
     */
    public void drawFrame(Canvas canvas){
        // Dashed border inset by half the scaled padding, so it runs through the middle of the
        // icon band.
        rectF.set(padding*1.0f/scale/2,
                padding*1.0f/scale/2,
                getWidth()-padding*1.0f/scale/2,
                getHeight()-padding*1.0f/scale/2);

        editRect.set(getWidth() - padding*1.0f/scale,
                0, getWidth(),
                padding*1.0f/scale);
        zoomRect.set(getWidth() - padding*1.0f/scale,
                getHeight() - padding*1.0f/scale,
                getWidth(),
                getHeight());
        // Close icon at the top left, edit icon at the top right and zoom icon at the bottom
        // right. These match the corner zones tested in onTouchEvent.
        closeRect.set(0,0,padding*1.0f/scale,padding*1.0f/scale);

        // Stroke width is also divided by scale so the line stays 1.5 dp wide on screen.
        rolePaint.setStrokeWidth(CommonUtils.dip2px(1.5f)/scale);

        canvas.save();
        canvas.drawRoundRect(rectF, CommonUtils.dip2px(3), CommonUtils.dip2px(3), rolePaint);
        canvas.drawBitmap(editBitmap, null, editRect, null);
        canvas.drawBitmap(closeBitmap, null, closeRect, null);
        canvas.drawBitmap(zoomBitmap, null, zoomRect, null);



        canvas.restore();
    }
    /**
     * 文字部分
     */
    public void drawSubtitle(Canvas canvas, boolean isMask){
        // Frames are drawn before the text so the glyphs sit on top. The rectangle reaches 5 dp
        // beyond the padding on every side, and frame_color is resolved from its resource id on
        // each draw.
        if (frame_type==1){
            Paint mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setDither(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(AppApplication.getInstance().getResources().getColor(frame_color));
            mPaint.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));
            mPaint.setStrokeWidth(2);

            canvas.save();

            // Left and top at padding minus 5 dp; right and bottom at the size minus padding plus
            // 5 dp.
            RectF  rectF=new RectF(padding-CommonUtils.dip2px(5), padding-CommonUtils.dip2px(5), getWidth()-padding+CommonUtils.dip2px(5), getHeight()-padding+CommonUtils.dip2px(5));
            canvas.drawRoundRect(rectF, frame_fillet, frame_fillet, mPaint);

            canvas.restore();
        }else if (frame_type==2){
            Paint mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setDither(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(AppApplication.getInstance().getResources().getColor(frame_color));
            mPaint.setPathEffect(null);
            mPaint.setStrokeWidth(2);

            canvas.save();

            RectF  rectF=new RectF(padding-CommonUtils.dip2px(5), padding-CommonUtils.dip2px(5), getWidth()-padding+CommonUtils.dip2px(5), getHeight()-padding+CommonUtils.dip2px(5));
            canvas.drawRoundRect(rectF, frame_fillet, frame_fillet, mPaint);

            canvas.restore();
        }else  if (frame_type==3){
            // A new Paint fills by default, so style 3 gives a solid rounded box.
            Paint paint = new Paint();
            paint.setAntiAlias(true);// 设置画笔的锯齿效果
            paint.setDither(true);//使用位图着色

            paint.setColor(AppApplication.getInstance().getResources().getColor(frame_color));

            canvas.save();

            RectF  rectF=new RectF(padding-CommonUtils.dip2px(5), padding-CommonUtils.dip2px(5), getWidth()-padding+CommonUtils.dip2px(5), getHeight()-padding+CommonUtils.dip2px(5));
            canvas.drawRoundRect(rectF, frame_fillet, frame_fillet, paint);

            canvas.restore();
        }

        // Stroke settings are reapplied on every draw because setStrokeSize and setStrokeColour
        // only store their values.
        if (StrokeSize == 0)
            tp1.setColor(AppApplication.getInstance().getResources().getColor(R.color.transparent));//透明色
        else{
            tp1.setColor(strokeColour);
            // Maps the 0–100 percentage to paint alpha: 100 gives 255 and 50 gives 127, after int
            // truncation of 127.5.
            tp1.setAlpha((int)(alpha*2.55f));
        }
        tp1.setStrokeWidth(StrokeSize);
        mOuterPaint.setAlpha((int)(alpha*2.55f));


        //文字基本宽高
        int baseW = getTextWidth(mOuterPaint, "卍");
        Paint.FontMetricsInt fontMetrics = mOuterPaint.getFontMetricsInt();
        // Offset from a cell's vertical centre to the baseline. With top -40 and bottom 10 it is
        // 25 - 10 = 15, so the glyph box spans from centre minus 25 to centre plus 25.
        int baseLine = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;// 基线中间点的y轴计算公式

        // Nothing is drawn until setWH has filled wordWidthList.
        if (wordWidthList.size()>0){
            canvas.save();
            if (isLevel){
                // Single line: always centred, whatever txtType is. With width 300, baseW 40, 3
                // cells and spacing 10, the start is (300-120-20)/2 = 80 and the cell centres are
                // 100, 150 and 200.
                if (wordWidthList.size()==1){
                    for (int i = 0; i <wordList.size() ; i++) {
                        int x=(getWidth()-wordWidthList.get(0)-(wordList.size()-1)*lRSpacing)/2+baseW/2+i*baseW+i*lRSpacing;
                        int y=getHeight()/2+baseLine;
                        // Stroke first, then fill, so the fill covers the inner half of the
                        // outline.
                        canvas.drawText(wordList.get(i), x, y, tp1);
                        canvas.drawText(wordList.get(i), x, y, mOuterPaint);
                    }
                }else {
                    for (int i = 0; i <wordWidthList.size(); i++) {

                        if (i == 0){
                            for (int j = 0; j < lineBreakList.get(i) ; j++) {
                                int x=0;
                                // 0 starts at padding, 1 centres the line, 2 ends the last cell at
                                // width minus padding, and any other value spreads the cells
                                // across the space between the paddings.
                                if (txtType==0){
                                    x=padding+baseW/2+j*(lRSpacing+baseW);
                                }else if (txtType==1){
                                    x=(getWidth()-wordWidthList.get(i)-(lineBreakList.get(i)-1)*lRSpacing)/2+baseW/2+j*(lRSpacing+baseW);
                                }else if (txtType==2){
                                    x=getWidth()-padding-wordWidthList.get(i)-(lineBreakList.get(i)-1)*lRSpacing+baseW/2+j*(lRSpacing+baseW);
                                }else {
                                    // Spreading example: width 300, padding 20, baseW 40, 3 cells
                                    // and spacing 10 leave 300-40-120-20 = 120 free, giving an
                                    // extra gap of 60 and centres at 40, 150 and 260. A one-cell
                                    // line gets no extra gap, which avoids dividing by zero.
                                    x=padding+baseW/2+j*(lRSpacing+baseW)+j*(lineBreakList.get(i)-1!=0?(getWidth()-padding*2-wordWidthList.get(i)-(lineBreakList.get(i)-1)*lRSpacing)/(lineBreakList.get(i)-1):0);
                                }
                                // Row centre is padding + baseW/2 + i*(baseW+tBSpacing), plus the
                                // baseline offset.
                                int y2 = padding+baseW/2+baseLine+i*(tBSpacing+baseW);
                                canvas.drawText(wordList.get(j), x, y2, tp1);
                                canvas.drawText(wordList.get(j), x, y2, mOuterPaint);
                            }
                        }else if (i < lineBreakList.size()){
                            // j minus the previous break gives the cell's position within this
                            // line.
                            for (int j = lineBreakList.get(i-1); j < lineBreakList.get(i); j++) {
                                int x=0;
                                if (txtType==0){
                                    x=padding+baseW/2+(j-lineBreakList.get(i-1))*(lRSpacing+baseW);
                                }else if (txtType==1){
                                    x=(getWidth()-wordWidthList.get(i)-(lineBreakList.get(i)-lineBreakList.get(i-1)-1)*lRSpacing)/2+baseW/2+(j-lineBreakList.get(i-1))*(lRSpacing+baseW);
                                }else if (txtType==2){
                                    x=getWidth()-padding-wordWidthList.get(i)-(lineBreakList.get(i)-lineBreakList.get(i-1)-1)*lRSpacing+baseW/2+(j-lineBreakList.get(i-1))*(lRSpacing+baseW);
                                }else {
                                    x=padding+baseW/2+(j-lineBreakList.get(i-1))*(lRSpacing+baseW)+(j-lineBreakList.get(i-1))*((lineBreakList.get(i)-lineBreakList.get(i-1)-1)!=0?(getWidth()-padding*2-wordWidthList.get(i)-(lineBreakList.get(i)-lineBreakList.get(i-1)-1)*lRSpacing)/(lineBreakList.get(i)-lineBreakList.get(i-1)-1):0);
                                }
                                int y2 = padding+baseW/2+baseLine+i*(tBSpacing+baseW);
                                canvas.drawText(wordList.get(j), x, y2, tp1);
                                canvas.drawText(wordList.get(j), x, y2, mOuterPaint);
                            }
                        }else {
                            // The final line runs to the end of wordList, so its cell count is
                            // wordList.size() minus the last break.
                            for (int j = lineBreakList.get(i-1); j < wordList.size(); j++) {
                                int x=0;
                                if (txtType==0){
                                    x=padding+baseW/2+(j-lineBreakList.get(i-1))*(lRSpacing+baseW);
                                }else if (txtType==1){
                                    x=(getWidth()-wordWidthList.get(i)-(wordList.size()-lineBreakList.get(i-1)-1)*lRSpacing)/2+baseW/2+(j-lineBreakList.get(i-1))*(lRSpacing+baseW);
                                }else if (txtType==2){
                                    x=getWidth()-padding-wordWidthList.get(i)-(wordList.size()-lineBreakList.get(i-1)-1)*lRSpacing+baseW/2+(j-lineBreakList.get(i-1))*(lRSpacing+baseW);
                                }else {
                                    x=padding+baseW/2+(j-lineBreakList.get(i-1))*(lRSpacing+baseW)+(j-lineBreakList.get(i-1))*(wordList.size()-lineBreakList.get(i-1)-1!=0?(getWidth()-padding*2-wordWidthList.get(i)-(wordList.size()-lineBreakList.get(i-1)-1)*lRSpacing)/(wordList.size()-lineBreakList.get(i-1)-1):0);
                                }
                                int y2 = padding+baseW/2+baseLine+i*(tBSpacing+baseW);
                                canvas.drawText(wordList.get(j), x, y2, tp1);
                                canvas.drawText(wordList.get(j), x, y2, mOuterPaint);
                            }
                        }
                    }
                }
            }else {
                // Single vertical column: x is the view centre and cells stack downward from
                // padding, lRSpacing apart. txtType is ignored here.
                if (wordWidthList.size()==1){
                    for (int i = 0; i <wordList.size() ; i++) {
                        int x = getWidth()/2;
                        int y=padding+baseLine+baseW/2+i*baseW+i*lRSpacing;
                        canvas.drawText(wordList.get(i), x, y, tp1);
                        canvas.drawText(wordList.get(i), x, y, mOuterPaint);
                    }
                }else {
                    for (int i = 0; i <wordWidthList.size(); i++) {
                        // Columns run left to right, each baseW wide and tBSpacing apart. Within a
                        // column, txtType aligns the cells along the height exactly as the
                        // horizontal branch does along the width.
                        int x=padding+baseW/2+i*(tBSpacing+baseW);
                        if (i == 0){
                            for (int j = 0; j < lineBreakList.get(i) ; j++) {
                                int y = 0;
                                if (txtType==0){
                                    y=padding+baseLine+baseW/2+j*(lRSpacing+baseW);
                                }else if (txtType==1){
                                    y=(getHeight()-wordWidthList.get(i)-(lineBreakList.get(i)-1)*lRSpacing)/2+baseLine+baseW/2+j*(lRSpacing+baseW);
                                }else if (txtType==2){
                                    y=getHeight()-padding-wordWidthList.get(i)-(lineBreakList.get(i)-1)*lRSpacing+baseLine+baseW/2+j*(lRSpacing+baseW);
                                }else {
                                    // Spread mode divides the free height, height minus both
                                    // paddings minus the column's cells and gaps, evenly between
                                    // neighbouring cells.
                                    y=padding+baseLine+baseW/2+j*(lRSpacing+baseW)+j*(lineBreakList.get(i)-1!=0?(getHeight()-padding*2-wordWidthList.get(i)-(lineBreakList.get(i)-1)*lRSpacing)/(lineBreakList.get(i)-1):0);
                                }
                                canvas.drawText(wordList.get(j), x, y, tp1);
                                canvas.drawText(wordList.get(j), x, y, mOuterPaint);
                            }
                        }else if (i < lineBreakList.size()){
                            for (int j = lineBreakList.get(i-1); j < lineBreakList.get(i); j++) {
                                int y = 0;
                                if (txtType==0){
                                    y=padding+baseLine+baseW/2+(j-lineBreakList.get(i-1))*(lRSpacing+baseW);
                                }else if (txtType==1){
                                    y=(getHeight()-wordWidthList.get(i)-(lineBreakList.get(i)-lineBreakList.get(i-1)-1)*lRSpacing)/2+baseLine+baseW/2+(j-lineBreakList.get(i-1))*(lRSpacing+baseW);
                                }else if (txtType==2){
                                    y=getHeight()-padding-wordWidthList.get(i)-(lineBreakList.get(i)-lineBreakList.get(i-1)-1)*lRSpacing+baseLine+baseW/2+(j-lineBreakList.get(i-1))*(lRSpacing+baseW);
                                }else {
                                    y=padding+baseLine+baseW/2+(j-lineBreakList.get(i-1))*(lRSpacing+baseW)+(j-lineBreakList.get(i-1))*((lineBreakList.get(i)-lineBreakList.get(i-1)-1!=0)?(getHeight()-padding*2-wordWidthList.get(i)-(lineBreakList.get(i)-lineBreakList.get(i-1)-1)*lRSpacing)/(lineBreakList.get(i)-lineBreakList.get(i-1)-1):0);
                                }
                                canvas.drawText(wordList.get(j), x, y, tp1);
                                canvas.drawText(wordList.get(j), x, y, mOuterPaint);
                            }
                        }else {
                            for (int j = lineBreakList.get(i-1); j < wordList.size(); j++) {
                                int y ;
                                if (txtType==0){
                                    y=padding+baseLine+baseW/2+(j-lineBreakList.get(i-1))*(lRSpacing+baseW);
                                }else if (txtType==1){
                                    y=(getHeight()-wordWidthList.get(i)-(wordList.size()-lineBreakList.get(i-1)-1)*lRSpacing)/2+baseLine+baseW/2+(j-lineBreakList.get(i-1))*(lRSpacing+baseW);
                                }else if (txtType==2){
                                    y=getHeight()-padding-wordWidthList.get(i)-(wordList.size()-lineBreakList.get(i-1)-1)*lRSpacing+baseLine+baseW/2+(j-lineBreakList.get(i-1))*(lRSpacing+baseW);
                                }else {
                                    y=padding+baseLine+baseW/2+(j-lineBreakList.get(i-1))*(lRSpacing+baseW)+(j-lineBreakList.get(i-1))*(wordList.size()-lineBreakList.get(i-1)-1!=0?(getHeight()-padding*2-wordWidthList.get(i)-(wordList.size()-lineBreakList.get(i-1)-1)*lRSpacing)/(wordList.size()-lineBreakList.get(i-1)-1):0);
                                }
                                canvas.drawText(wordList.get(j), x, y, tp1);
                                canvas.drawText(wordList.get(j), x, y, mOuterPaint);
                            }
                        }
                    }
                }
            }
            canvas.restore();
        }
        // The overlay appears only while editing and only when isMask is true; getSubtitleBitmap
        // passes false to keep it out of exports.
        if (isEdit&&isMask){
            this.drawFrame(canvas);
        }

    }
    /***
     * 获得刀字体得宽度
     *
     * @param str
     * @return
     */
    public int getTextWidth(Paint paint, String str) {
        // Sums the rounded-up width of each character, so per-glyph widths of 10.2 and 9.5 give 11
        // + 10 = 21. A null or empty string gives 0.
        int iLength = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iLength += (int) Math.ceil(widths[j]);
            }
        }
        return iLength;
    }

    /**
     * A null list clears all breaks, leaving one line. setWH runs at once, so every break must
     * already fit the current wordList.
     */
    public void setLineBreakList(ArrayList<Integer> list){
        lineBreakList.clear();
        if (list!=null)
            lineBreakList.addAll(list);

        setWH();
    }
    /**
     * addAll throws NullPointerException on a null list. Existing breaks are kept, so they must
     * still fit the new words when setWH runs.
     */
    public void setTextWord(ArrayList<String> list){
        wordList.clear();
        wordList.addAll(list);
        setWH();
    }
    /**
     * Stores the cell gap together with loding, which getLoding returns, and then resizes.
     */
    public void setSpacingX(int Spacing,int loding){
        this.lRSpacing = Spacing;
        this.loding = loding;
        setWH();
    }
    /**
     * Stores the line gap together with lodingTB, then resizes.
     */
    public void setSpacingY(int Spacing,int loding){
        this.tBSpacing = Spacing;
        this.lodingTB = loding;
        setWH();
    }
    /**
     * Takes a size in px; textSizeSP is derived from it through CommonUtils.px2dip. setWH then
     * re-measures the cells at the new size.
     */
    public void setTxtSize(int size){
        this.textSizeSP = CommonUtils.px2dip(size);
        this.textSize = size;
        mOuterPaint.setTextSize(textSize);
        tp1.setTextSize(textSize);
        setTextSize(textSizeSP);
        setWH();
    }
    /**
     * Only stored here; drawSubtitle applies it to the fill paint and, when a stroke is set, to
     * the stroke paint.
     */
    public void setTextAlpha(int alpha){
        this.alpha = alpha;
        invalidate();
    }
    /**
     * Takes a colour resource id, keeps the id, and resolves it into mOuterPaint right away.
     */
    public void setTextColour(int textColor){
        this.textColor = textColor;
        mOuterPaint.setColor(AppApplication.getInstance().getResources().getColor(textColor));
        invalidate();
    }

    /**
     * Redraws without resizing, since the cell size depends on mOuterPaint rather than on the
     * stroke.
     */
    public void setStrokeSize(int size){
        this.StrokeSize = size;
        invalidate();
    }
    /**
     * Resolves the resource id here, so strokeColour holds a colour value rather than an id.
     */
    public void setStrokeColour(int colour){
        this.strokeColour = getResources().getColor(colour);

        invalidate();
    }
    /**
     * Alignment only affects text with line breaks; single lines and single columns ignore it.
     */
    public void setTextType(int type){
        this.txtType = type;
        invalidate();
    }
    /**
     * Updates the fields that ACTION_MOVE adds to, so a later drag continues from this offset.
     */
    public void setTranslation(float translationX ,float translationY){
        this.translationX =translationX;
        this.translationY =translationY;

        setTranslationX(translationX);
        setTranslationY(translationY);
        invalidate();
    }
    /**
     * Stores rotation and scale for the touch gestures and for overlay sizing, and applies them to
     * the view.
     */
    public void setRotationScale(float rotation ,float scale){
        this.rotation =rotation;
        this.scale =scale;

        setRotation(rotation);
        setScaleX(scale);
        setScaleY(scale);
        invalidate();

    }
    public void setIsEdit(boolean isEdit){
        this.isEdit = isEdit;
        invalidate();
    }
    /**
     * Lower bound of the inclusive range that onDraw checks.
     */
    public void setStartFrame(int startFrame){
        this.startFrame = startFrame;
        Log.e("SubtitleSD","当前开始帧"+startFrame);
        invalidate();
    }
    public void setEndFrame(int endFrame){
        this.endFrame = endFrame;
        invalidate();
    }

    /**
     * Toggles fake bold on all three paints, then setWH re-measures the reference glyph with the
     * new setting.
     */
    public void onTextBold(){
        if (isBold){
            isBold =false;
        }else {
            isBold =true;
        }
        mInnerPaint.setFakeBoldText(isBold);
        mOuterPaint.setFakeBoldText(isBold);
        tp1.setFakeBoldText(isBold);
        setWH();
    }
    /**
     * An empty path or "no" falls back to the default serif face. Only mOuterPaint and tp1 get the
     * new face, and the view redraws without setWH, so the size is recomputed only on the next
     * setWH call.
     */
    public void onTextTypeface(String fontPath){
        if (!TextUtils.isEmpty(fontPath)&&!fontPath.equals("no")){
            font = Typeface.createFromFile(fontPath);//从本地获取字体
        }else {
            font = Typeface.create(Typeface.SERIF, 0);//字体文件
        }

        mOuterPaint.setTypeface(font);
        tp1.setTypeface(font);
        invalidate();
    }


    public int getTxtAlpha(){
        return alpha;
    }
    public int getSpacingX(){
        return lRSpacing;
    }
    public int getSpacingY(){
        return tBSpacing;
    }
    /**
     * Returns the value last stored by setSpacingX or setSubtitleStyleEntity.
     */
    public int getLoding(){

        return loding;
    }

    /**
     * Rebuilds the text with a newline after each line given by lineBreakList. Words [a,b,c,d,e]
     * with breaks [2,4] give "ab\ncd\ne".
     */
    public String getWords(){
        StringBuilder stringBuilder = new StringBuilder();
        if (lineBreakList.size()==0){
            for (String his:wordList
            ) {
                stringBuilder.append(his);
            }
        }else {
            for (int i = 0; i <lineBreakList.size() ; i++) {

                if (i == 0){
                    for (int j = 0; j < lineBreakList.get(i) ; j++) {
                        // The newline is appended to the last entry of each line. An empty line
                        // adds no newline because its loop never runs.
                        if (j==lineBreakList.get(i)-1){
                            stringBuilder.append(wordList.get(j)+"\n");
                        }else {
                            stringBuilder.append(wordList.get(j));
                        }

                    }
                    // After the final break, the remaining words are appended without a trailing
                    // newline. If the last break equals wordList.size(), the text ends with "\n".
                    if (i == lineBreakList.size()-1){
                        for (int j = lineBreakList.get(i); j < wordList.size(); j++) {
                            stringBuilder.append(wordList.get(j));
                        }
                    }
                }else {
                    for (int j = lineBreakList.get(i-1); j < lineBreakList.get(i); j++) {
                        if (j==lineBreakList.get(i)-1){
                            stringBuilder.append(wordList.get(j)+"\n");
                        }else {
                            stringBuilder.append(wordList.get(j));
                        }

                    }
                    if (i == lineBreakList.size()-1){
                        for (int j = lineBreakList.get(i); j < wordList.size(); j++) {
                            stringBuilder.append(wordList.get(j));
                        }
                    }

                }

            }
        }

        return stringBuilder.toString();
    }

    /**
     * The listener is dereferenced without a null check in onTouchEvent, so it must be set before
     * gestures that reach a callback.
     */
    public void setClickListener(OnMenuClickListener listener) {
        mListener = listener;
    }

    //开始帧
    public int startFrame=0;
    //结束帧
    public int endFrame;

    /**
     * Accumulated drag offset, clamped to ±widthWS. translationY is clamped to ±heightWS the same
     * way.
     */
    public float translationX;//X位移
    public float translationY;//Y
    /**
     * Angle of the touch from the view centre at DOWN. Rotation during MOVE is measured from this
     * value.
     */
    public float degree;//以控件中心旋转角度
    /**
     * Distance of the touch from the view centre at DOWN, used as the reference for scaling.
     */
    public float spacing;//控件与中心距离
    /**
     * Drag limits. Both are 0 until setWH_hd runs, which clamps every drag to 0.
     */
    public int widthWS;public int heightWS;
    /**
     * Text block size without padding, as set by setWH; width and height swap roles in vertical
     * mode.
     */
    public  int width,height;
    /**
     * Raw screen position from the previous event. Screen coordinates keep the deltas independent
     * of the view's own movement.
     */
    public float  actionX,actionY;//最新记录位置

    /**
     * Sets the drag limits and the vertical offset only; translationX is left unchanged.
     */
    public void setWH_hd(int widthWS,int heightWS,int translationY ){
        this.widthWS = widthWS;this.heightWS = heightWS;this.translationY =translationY;
        setTranslationY(this.translationY);
        invalidate();
    }
    /**
     * 设置宽高
     */
    public void setWH(){
        // Cell size comes from mOuterPaint, so the paint must be configured before this runs.
        int baseW = getTextWidth(mOuterPaint, "卍");
        wordWidthList.clear();
        wordNumberList.clear();
        // Without breaks, every word forms a single line.
        if (lineBreakList.size()==0){
            StringBuilder stringBuilder = new StringBuilder();
            for (String his:wordList
            ) {
                stringBuilder.append(his);
            }
            wordNumberList.add(wordList.size());
            // Width is the joined string's length times baseW, so an entry of two characters
            // counts as two cells here.
            wordWidthList.add(stringBuilder.toString().length()*baseW);
        }else {
            for (int i = 0; i <lineBreakList.size() ; i++) {
                StringBuilder stringBuilder = new StringBuilder();
                if (i == 0){
                    for (int j = 0; j < lineBreakList.get(i) ; j++) {
                        stringBuilder.append(wordList.get(j));
                    }
                    wordNumberList.add(lineBreakList.get(i));
                    wordWidthList.add(stringBuilder.toString().length()*baseW);
                    // After the last break, one more line takes the remaining words. If the last
                    // break equals wordList.size(), that line has 0 words and width 0.
                    if (i == lineBreakList.size()-1){
                        StringBuilder stringBuilder1 = new StringBuilder();
                        for (int j = lineBreakList.get(i); j < wordList.size(); j++) {
                            stringBuilder1.append(wordList.get(j));
                        }
                        wordNumberList.add(wordList.size()-lineBreakList.get(i));
                        wordWidthList.add(stringBuilder1.toString().length()*baseW);
                    }
                }else {
                    for (int j = lineBreakList.get(i-1); j < lineBreakList.get(i); j++) {
                        stringBuilder.append(wordList.get(j));
                    }
                    wordNumberList.add(lineBreakList.get(i)-lineBreakList.get(i-1));
                    wordWidthList.add(stringBuilder.toString().length()*baseW);
                    if (i == lineBreakList.size()-1){
                        StringBuilder stringBuilder1 = new StringBuilder();
                        for (int j = lineBreakList.get(i); j < wordList.size(); j++) {
                            stringBuilder1.append(wordList.get(j));
                        }
                        wordNumberList.add(wordList.size()-lineBreakList.get(i));
                        wordWidthList.add(stringBuilder1.toString().length()*baseW);
                    }
                }
            }
        }


        int allW = 0;
        int wh,disance;
        // The widest line including its gaps decides the long side. With lines of 3 and 2 cells,
        // baseW 40 and lRSpacing 10, the widths are 140 and 90, so allW is 140.
        for (int i = 0; i <wordWidthList.size() ; i++) {
            disance = (wordNumberList.get(i)-1)*lRSpacing;
            wh = wordWidthList.get(i)+disance;

            if (allW < wh)
                allW=wh;
        }
         // Horizontal: width is 2*padding + allW. Continuing the example with padding 20 and
         // tBSpacing 8, two lines give a width of 180 and a height of 80 + 8 + 40 = 128. Vertical
         // mode swaps the axes.
         if(isLevel){
            setWidth(padding*2+allW);
            setHeight(wordWidthList.size()*baseW + (wordWidthList.size()-1)*tBSpacing + padding*2);

            // Stored without padding.
            width = allW;
            height = wordWidthList.size()*baseW + (wordWidthList.size()-1)*tBSpacing;
        }else {
            setHeight(padding*2+allW);
            setWidth(wordWidthList.size()*baseW + (wordWidthList.size()-1)*tBSpacing + padding*2);

            width = wordWidthList.size()*baseW + (wordWidthList.size()-1)*tBSpacing;
            height = allW;
         }

        invalidate();
    }

    /**
     * Always returns true, so the view keeps receiving the MOVE and UP events of every gesture it
     * starts.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                // Per-gesture state is reset on each DOWN.
                isYB = false;
                isOne=true;
                isSlide =false;

                btX = (int) event.getX();
                btY = (int)event.getY();
                // Edges of the inner area. Anything closer than padding to an edge lies in the
                // icon band.
                leftM_W = getWidth()-padding;
                leftM_H = getHeight()-padding;

                //右下
                if(event.getX() >= leftM_W&& event.getY() >= leftM_H) {
                    // Bottom-right corner: records the starting angle and distance for scaling and
                    // rotation.
                    moveType = 2;
                    degree = getDegree(event);
                    spacing = getSpacing(event);
                }else if (event.getX() > padding && event.getX() < leftM_W){//移动
                    // Any y counts while x is between the side bands, including the top and bottom
                    // strips.
                    moveType = 1;
                    actionX = event.getRawX();
                    actionY =  event.getRawY();
                }else if (event.getX() <= padding && event.getY() <= padding){//删除
                    // Top-left corner deletes and top-right edits. Touches in a side band outside
                    // the corners leave moveType at 0, so they do nothing.
                    moveType = 4;
                }else if (event.getX() >= leftM_W && event.getY() <= padding){//编辑

                    moveType = 3;
                }



                break;
            case MotionEvent.ACTION_MOVE:
                // Scaling and rotation only work while the edit overlay is shown.
                if (moveType==2 && isEdit){//右下  斜向移动 为放大拉伸旋转
                    // The ratio is taken against the distance recorded at DOWN, which is never
                    // updated, so scale compounds over MOVE events. Starting at 1 with a DOWN
                    // distance of 100, moves at 110 and then 120 give 1.1 and then 1.32.
                    scale = scale*getSpacing(event) / spacing;
                    // Out-of-range values are pinned to 0.6 or 4 and the view is set to the pinned
                    // value below.
                    if (scale >= 0.6f && scale <= 4.0f){
                        setScaleX(scale);
                        setScaleY(scale);
                    }else if (scale <0.6f){
                        scale=0.6f;
                    }else {
                        scale=4f;
                    }
                    // Adds the angle turned since DOWN on every event, then wraps the result back
                    // into ±360.
                    rotation += (getDegree(event) - degree);
                    if (rotation > 360)
                        rotation -= 360;
                    if (rotation < -360)
                        rotation += 360;
                    // Angles within ±10 degrees snap to 0.
                    if (rotation<10&&rotation>-10)
                        rotation=0;

                    setRotation(rotation);
                    setScaleX(scale);
                    setScaleY(scale);


                    invalidate();
                    mListener.onRotationScale(rotation,scale);
                }else if (moveType == 1){
                    // isSlide is set only when one event moves on both axes, and at most once per
                    // gesture.
                    if (event.getRawX()-actionX!=0&&event.getRawY()-actionY!=0&&isOne ){
                        isOne=false;
                        isSlide =true;
                    }
                    //计算文本的左边位置
                    translationX += (event.getRawX()-actionX)*proportion;
                    actionX = event.getRawX();
                    //水平位移限制在 -widthWS 到 widthWS 之间
                    if(translationX < -widthWS){
                        translationX = -widthWS;
                    }else if( translationX>widthWS){
                        translationX = widthWS;
                    }

                    //计算文本的上边位置
                    translationY += (event.getRawY()-actionY)*proportion ;
                    actionY = event.getRawY();
                    //垂直位移限制在 -heightWS 到 heightWS 之间
                    if(translationY < -heightWS){
                        translationY = -heightWS;
                    }else if( translationY>heightWS){
                        translationY = heightWS;
                    }


                    // Dragging works whether or not the view is in edit mode.
                    setTranslationX(translationX);
                    setTranslationY(translationY);

                    mListener.onTranslation(translationX,translationY);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isYB = true;
                moveType = 0;
                break;
            case MotionEvent.ACTION_UP:
                isYB = true;
                int x = (int) event.getX();
                int y = (int) event.getY();

                // A tap means the UP lies within 3 px of the DOWN on both axes.
                if(btX >= x-3 && btX <= x+3 && btY >= y-3 && btY <= y+3){
                    if( moveType == 1 && !isSlide){//点击
                        // A tap in the move area toggles the edit overlay and reports the new
                        // state.
                        isEdit = !isEdit;
                        mListener.onBt(this,isEdit);
                        invalidate();

                    }
                }
                if(btX >= x-3 && btX <= x+3 && btY >= y-3 && btY <= y+3){
                    // The edit and delete icons respond only while the overlay is visible.
                    if( moveType == 3 && isEdit){//编辑
                        mListener.onEdit(getWords());


                    }
                }
                if(btX >= x-3 && btX <= x+3 && btY >= y-3 && btY <= y+3){
                    if( moveType == 4 && isEdit){//删除
                        mListener.onClose();


                    }
                }


                // Clearing moveType keeps a stray MOVE from acting on the finished gesture.
                moveType = 0;
                break;
        }
        return true;
    }

    /**
     * @param event
     * @return 触摸点与中心点夹角
     */
    public float getDegree(MotionEvent event) {
        try {
            // atan2 of the offset from the centre, converted to degrees in (-180, 180]. A touch at
            // (150,50) in a 200x200 view gives -45.
            double delta_x = event.getX(0) - getWidth() / 2.0f;
            double delta_y = event.getY(0) - getHeight() / 2.0f;
            double radians = Math.atan2(delta_y, delta_x);
            return (float) Math.toDegrees(radians);
        }catch (Exception e){
            // Returns 0 if reading the pointer fails.
            return (float) Math.toDegrees(Math.atan2(0, 0));
        }
    }

    /**
     * @param event
     * @return 触摸点到中心点的距离
     */
    public float getSpacing(MotionEvent event) {
        try {
            // Euclidean distance from the centre; the same touch gives about 70.7. Returns 0 if
            // reading the pointer fails.
            float x = event.getX(0) - getWidth() / 2.0f;
            float y = event.getY(0) - getHeight() / 2.0f;
            return (float) Math.sqrt(x * x + y * y);
        }catch (Exception e){
            return (float) Math.sqrt(0);
        }
    }



    /**
     * Receives the results of touch handling: onClose and onEdit after icon taps while editing,
     * onBt after a tap toggles editing, and onRotationScale or onTranslation on each MOVE with the
     * new values.
     */
    public interface OnMenuClickListener {
        void onClose();

        void onEdit(String words);

        void onBt(SubtitleWordView dragView, boolean isEdit);
        void onRotationScale(float rotation ,float scale);
        void onTranslation(float translationX ,float translationY);

    }
    /**
     * Takes dp: textSizeSP keeps the raw value and textSize gets the px value from dp2sp, e.g. 20
     * at density 3 gives 60. All three paints are updated before setWH resizes.
     */
    public void onTextSize(int size){
        this.textSizeSP = size;
        this.textSize = dp2sp(size);
        mInnerPaint.setTextSize(textSize);
        mOuterPaint.setTextSize(textSize);
        tp1.setTextSize(textSize);
        setTextSize(textSizeSP);
        setWH();
    }
    //投影颜色
    public void onTextProjectionColor(int colour){
        // Blur radius and both offsets all equal widthP. A radius of 0 removes the shadow layer.
        this.colour = colour;
        mOuterPaint.setShadowLayer(widthP,
                widthP,
                widthP,
                getResources().getColor(colour));
        invalidate();
    }
    //投影宽度
    public void onTextProjectionWidth(float width){
        this.widthP = width;
        // A colour of -1 means no shadow colour, so the existing layer is left as it is.
        if (colour!=-1){
            mOuterPaint.setShadowLayer(widthP,
                    widthP,
                    widthP,
                    getResources().getColor(colour));
        }
        invalidate();
    }
    /**
     * Switches between rows and columns and resizes, since setWH swaps the view's width and
     * height.
     */
    public void setIsLevel(boolean isLevel){
        this.isLevel = isLevel;
        setWH();
    }

    public void setProportion(float proportion){
        this.proportion = proportion;
        // Rescales the current padding, so repeated calls compound: padding 60 with two calls at
        // 0.5 becomes 15.
        padding= (int) (padding*proportion);
        setWH();
    }
    /**
     * 初始化设置文本对象的样式（除文字内容的其它样式）
     */
    public void setSubtitleStyleEntity(SubtitleStyleEntity subtitleStyleEntity) {

        //文字基本设置
        textSize = subtitleStyleEntity.textSize;
        textSizeSP = subtitleStyleEntity.textSizeSP;
        font = subtitleStyleEntity.font;
        StrokeSize = subtitleStyleEntity.StrokeSize;
        strokeColour = subtitleStyleEntity.strokeColour;
        //行列间距
        padding = subtitleStyleEntity.padding;
        tBSpacing = subtitleStyleEntity.tBSpacing;
        lRSpacing = subtitleStyleEntity.lRSpacing;
        loding = subtitleStyleEntity.loding;
        lodingTB = subtitleStyleEntity.lodingTB;
        //位置设置
        scale = subtitleStyleEntity.scale;
        rotation = subtitleStyleEntity.rotation;
        translationX = subtitleStyleEntity.translationX;
        translationY = subtitleStyleEntity.translationY;
        //字体透明
        alpha = subtitleStyleEntity.alpha;
        textColor = subtitleStyleEntity.textColor;
        txtType = subtitleStyleEntity.txtType;
        isLevel = subtitleStyleEntity.isLevel;
        //投影
        colour = subtitleStyleEntity.colour;
        widthP = subtitleStyleEntity.widthP;
        //边框
        frame_type = subtitleStyleEntity.frame_type;
        frame_fillet = subtitleStyleEntity.frame_fillet;
        frame_color = subtitleStyleEntity.frame_color;


        // Reapplies the copied position, rotation and scale to the view so it matches the stored
        // state.
        setTranslationX(translationX);
        setTranslationY(translationY);

        setRotation(rotation);
        setScaleX(scale);
        setScaleY(scale);

        // textColor is a resource id and is resolved here.
        mOuterPaint.setColor(AppApplication.getInstance().getResources().getColor(textColor));

        mInnerPaint.setTextSize(textSize);
        mOuterPaint.setTextSize(textSize);
        tp1.setTextSize(textSize);
        setTextSize(textSizeSP);

        // Applies the shadow only when a colour is set, mirroring onTextProjectionWidth.
        if (colour!=-1){
            mOuterPaint.setShadowLayer(widthP,
                    widthP,
                    widthP,
                    getResources().getColor(colour));
        }
        mOuterPaint.setTypeface(font);
        tp1.setTypeface(font);

        // Runs last so the view size reflects the new paints, padding, spacing and orientation.
        setWH();

    }
    /**
     * 获取当前的文字图片
     *
     * @return
     */
    public Bitmap getSubtitleBitmap() {
        // Output size is the view size times scale, so a 200x100 view at scale 1.5 exports
        // 300x150. Rotation and translation are not applied.
        Bitmap newBitmap = Bitmap.createBitmap((int) (getWidth() * scale), (int) (getHeight() * scale), Bitmap.Config.ARGB_8888);// 设置位图的宽高
        //文字
        Canvas newCanvas = new Canvas(newBitmap);
        Bitmap textBitmap = Bitmap.createBitmap(
                getWidth(),
                getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas textCanvas = new Canvas(textBitmap);
        // Draws without the edit overlay and without the frame-range check that onDraw makes.
        drawSubtitle(textCanvas, false);
        Rect rect = new Rect(0, 0, (int) (getWidth() * scale), (int) (getHeight() * scale));
        Paint newPaint = new Paint();
        newPaint.setAntiAlias(true);// 设置画笔的锯齿效果
        newPaint.setDither(true);//使用位图着色
        newCanvas.save();
        // Stretches the unscaled rendering into the scaled bitmap, with anti-aliasing and
        // dithering.
        newCanvas.drawBitmap(textBitmap, null, rect, newPaint);
        newCanvas.restore();


        return newBitmap;
    }

}
