/*
 * Draws a horizontal frame-range selector and lets the user drag its two handles. The track is
 * inset 10dp at each side, and a frame maps to x = 10dp + frame * (width - 20dp) / allFrame.
 * onDraw calls setRectF to turn startFrame, endFrame, minFrame and maxFrame into rectangles.
 * onTouchEvent then hit-tests and clamps against those same rectangles, so touch handling uses the
 * positions from the last draw. setInfo has to supply allFrame before the first draw, because
 * every position divides by it. The chosen range goes to the listener when the finger lifts.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;

public class FreezeFrameView extends View {

    /**
     * 0 means no handle is grabbed, 1 means the start handle and 2 means the end handle;
     * ACTION_DOWN sets it and ACTION_UP or ACTION_CANCEL clears it.
     */
    private int style=0;
    private final Paint paint,wPaint, rolePaint, bPaint, minMaxPaint;
    private OnMenuClickListener mListener;
    private final RectF rect=new RectF();
    /**
     * actionX is the last touch x. translationX is the centre x of the handle being dragged, which
     * builds up from each move delta.
     */
    private float actionX,translationX;
    private int startFrame,endFrame,allFrame,minFrame,maxFrame,frame;



    public FreezeFrameView(Context context){
        this(context, (AttributeSet) null);
    }
    private RectF startRectF=new RectF();
    private RectF endRectF=new RectF();
    private RectF progressRectF=new RectF();
    private RectF minMaxRectF=new RectF();

    public FreezeFrameView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public FreezeFrameView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(AppApplication.getInstance().getResources().getColor(R.color.black_text));

        rolePaint = new Paint();
        rolePaint.setAntiAlias(true);
        rolePaint.setDither(true);
        rolePaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.app_title));

        wPaint = new Paint();
        wPaint.setAntiAlias(true);
        wPaint.setDither(true);
        wPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.white));

        bPaint= new Paint();
        bPaint.setAntiAlias(true);
        bPaint.setDither(true);
        bPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.Red));

        minMaxPaint = new Paint();
        minMaxPaint.setAntiAlias(true);
        minMaxPaint.setDither(true);
        minMaxPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.black_text_));

        setMinimumWidth(CommonUtils.dip2px(20));

    }


    @Override
    protected void onDraw(Canvas canvas){

        // Grey background track, 3dp tall (20dp to 23dp), spanning the full inset width.
        rect.set(CommonUtils.dip2px(10), CommonUtils.dip2px(20), getWidth()-CommonUtils.dip2px(10), CommonUtils.dip2px(23));
        canvas.save();
        canvas.drawRoundRect(rect, CommonUtils.dip2px(1.5f), CommonUtils.dip2px(1.5f), paint);
        canvas.restore();

        // Must run before the handles are drawn and before touch handling, which reads startRectF
        // and endRectF.
        setRectF();
        canvas.save();
        canvas.drawRoundRect(minMaxRectF, CommonUtils.dip2px(1.5f), CommonUtils.dip2px(1.5f), minMaxPaint);
        canvas.drawRoundRect(progressRectF, CommonUtils.dip2px(1.5f), CommonUtils.dip2px(1.5f), rolePaint);
        canvas.restore();

        // The red current-frame dot is skipped when frame falls outside 0..allFrame.
        if(frame>=0&&frame<=allFrame) {

            // Example: w = 600px and allFrame = 300, so frame 75 gives 75*600/300 = 150, plus a
            // 10dp (30px at 3x) inset gives 180.
            float framesW = (float) (frame * (getWidth()-CommonUtils.dip2px(20))) / allFrame;
            float framesX = framesW + CommonUtils.dip2px(10);

            rect.set(framesX - CommonUtils.dip2px(1),  CommonUtils.dip2px(20.5f), framesX + CommonUtils.dip2px(1),  CommonUtils.dip2px(22.5f));
            canvas.save();
            canvas.drawArc(rect,  0, 360, true, bPaint);
            canvas.restore();
        }



        canvas.save();
        canvas.drawArc(startRectF,  0, 360, true, wPaint);
        canvas.drawArc(endRectF,  0, 360, true, wPaint);
        canvas.restore();





    }

    @Override
    public boolean onTouchEvent(MotionEvent event){

        switch (event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                actionX = event.getX();
                // When the start handle sits within 10dp of the end handle the two overlap. If end
                // is already at maxFrame and cannot move right, the start handle is chosen;
                // otherwise the end handle is, so the pair can still be pulled apart.
                if(startRectF.left>=endRectF.left-CommonUtils.dip2px(10)){
                    if(endFrame>=maxFrame){
                        if (actionX >= startRectF.left - CommonUtils.dip2px(5) && actionX <= startRectF.right+ CommonUtils.dip2px(5)) {
                            style = 1;
                            // Each handle is 10dp wide, so left + 5dp is its centre; the hit zone
                            // adds 5dp on each side.
                            translationX = startRectF.left+ CommonUtils.dip2px(5);
                        }
                    }else{
                        if (actionX >= endRectF.left - CommonUtils.dip2px(5) && actionX <= endRectF.right+ CommonUtils.dip2px(5)) {
                            style = 2;
                            translationX = endRectF.left+ CommonUtils.dip2px(5);
                        }
                    }
                }else{
                    if (actionX >= endRectF.left - CommonUtils.dip2px(5) && actionX <= endRectF.right+ CommonUtils.dip2px(5)) {
                        style = 2;
                        translationX = endRectF.left+ CommonUtils.dip2px(5);
                    } else if (actionX >= startRectF.left - CommonUtils.dip2px(5) && actionX <= startRectF.right+ CommonUtils.dip2px(5)) {
                        style = 1;
                        translationX = startRectF.left+ CommonUtils.dip2px(5);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:

                int w=getWidth()-CommonUtils.dip2px(20);
                float minW = (float) (minFrame * w) / allFrame;
                float minX = minW + CommonUtils.dip2px(10);
                float maxW = (float) (maxFrame * w) / allFrame;
                float maxX = maxW + CommonUtils.dip2px(10);
                if (style == 1) {
                    translationX = translationX + event.getX() - actionX;
                    actionX = event.getX();
                    // The start handle is held between minX and the end handle's centre, so it
                    // never passes the end.
                    if (translationX < minX) {
                        translationX = minX;
                    } else if (translationX > endRectF.left + CommonUtils.dip2px(5)) {
                        translationX = endRectF.left + CommonUtils.dip2px(5);
                    }
                    // Converts x back to a frame, truncated by the int cast and floored at
                    // minFrame. With the numbers above, 180 gives (180-30)*300/600 = 75.
                    startFrame = Math.max(minFrame, (int) ((translationX - CommonUtils.dip2px(10)) * allFrame / w));
                    invalidate();
                } else if (style == 2) {
                    translationX = translationX + event.getX() - actionX;
                    actionX = event.getX();
                    if (translationX < startRectF.left + CommonUtils.dip2px(5)) {
                        translationX = startRectF.left + CommonUtils.dip2px(5);
                    } else if (translationX > maxX) {
                        translationX = maxX;
                    }
                    // At maxX the result snaps to exactly maxFrame, so truncation cannot leave the
                    // end one frame short.
                    endFrame = translationX >= maxX ? maxFrame : (int) ((translationX - CommonUtils.dip2px(10)) * allFrame / w);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Reports whenever a handle was grabbed on ACTION_DOWN, even if it never moved.
                if (style > 0) {
                    mListener.onFreezeFrame(startFrame,endFrame);
                }
                style=0;
                invalidate();
                break;
        }
        return true;
    }

    public void setClickListener(OnMenuClickListener listener){
        mListener=listener;
    }


    public void setFrame(int f){
        frame=f;
        invalidate();
    }

    public void setInfo(int startF,int endF,int allF,int minF,int maxF){
        startFrame=startF;
        endFrame=endF;
        allFrame=allF;
        minFrame=minF;
        maxFrame=maxF;
        invalidate();
    }

    /**
     * Each handle is a 10dp square centred on its frame x that overlaps the 20dp to 23dp track.
     * The min–max band and the start–end progress bar share the track's height.
     */
    public void setRectF() {

        int w=getWidth()-CommonUtils.dip2px(20);
        float startW = (float) (startFrame * w) / allFrame;
        float startX = startW + CommonUtils.dip2px(10);
        float endW = (float) (endFrame * w) / allFrame;
        float endX = endW + CommonUtils.dip2px(10);

        float minW = (float) (minFrame * w) / allFrame;
        float minX = minW + CommonUtils.dip2px(10);
        float maxW = (float) (maxFrame * w) / allFrame;
        float maxX = maxW + CommonUtils.dip2px(10);

        startRectF.set(startX - CommonUtils.dip2px(5),  CommonUtils.dip2px(16.5f), startX + CommonUtils.dip2px(5),  CommonUtils.dip2px(26.5f));
        endRectF.set(endX - CommonUtils.dip2px(5),  CommonUtils.dip2px(16.5f), endX + CommonUtils.dip2px(5), CommonUtils.dip2px(26.5f));

        minMaxRectF.set(minX,  CommonUtils.dip2px(20), maxX, CommonUtils.dip2px(23));

        progressRectF.set(startX,  CommonUtils.dip2px(20), endX, CommonUtils.dip2px(23));
    }






    /**
     * Only onFreezeFrame is called by this view, with the range when a drag ends.
     */
    public interface OnMenuClickListener{

        void onFreezeFrame(int startFrame,int endFrame);

        void onClick(RoleView imgView);

    }
}
