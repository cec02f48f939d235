/*
 * Plays a frame counter over a list of background bitmaps, each covering a contiguous frame range.
 * While isplay is set and a listener exists, each onDraw draws the background for the current
 * frame, advances frame and invalidates again, so playback moves one frame per redraw. Past
 * maxFrame it rewinds to 0 and stops. setInfo must come first: it sets the width and height that
 * every bitmap is scaled to and adds the first background. Methods that add, remove or move
 * entries recompute end frames so each entry ends one frame before the next starts and the last
 * ends at maxFrame.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lormevio.jigsawshow.entity.BackgroundEntity;

import java.util.ArrayList;

public class FunnyVideoView extends View {


    public boolean isplay;
    public int maxFrame;
    public int frame = 0;
    public onClickListener mListener;
    public Rect bgRect = new Rect();
    public int width,height;
    /**
     * Ordered by start frame; the first entry whose range contains the frame is the one drawn.
     */
    public ArrayList<BackgroundEntity> bgList=new ArrayList<>();


    public FunnyVideoView(Context context){
        this(context, (AttributeSet) null);
    }

    public FunnyVideoView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public FunnyVideoView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);

    }


    @Override
    protected void onDraw(Canvas canvas){


        for (int i=0;i<bgList.size();i++){
            if (frame>=bgList.get(i).starFrame&&frame<=bgList.get(i).endFrame) {
                bgRect.set(bgList.get(i).startX,bgList.get(i).startY,bgList.get(i).startX+bgList.get(i).width,bgList.get(i).startY+bgList.get(i).height);
                canvas.save();
                canvas.drawBitmap(bgList.get(i).bitmap, null, bgRect, null);
                canvas.restore();
                // Stops at the first match, so overlapping ranges show the earlier entry.
                break;
            }
        }


        // Each pass reports the frame through onFrame; onPlayFrame is added while playing, and
        // onPlay(false) when playback wraps.
        if(isplay&&mListener!=null){
            frame++;
            if(frame<=maxFrame){
                mListener.onFrame(frame);
                mListener.onPlayFrame(frame);
                invalidate();
            }else{
                frame=0;
                isplay=false;
                mListener.onFrame(frame);
                mListener.onPlay(isplay);
            }
        }else if(mListener!=null){
            mListener.onFrame(frame);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){

        // Every touch is consumed and none of them changes state.
        event.getActionMasked();
        return true;
    }

    public void addBackground(Bitmap btm,int index,int startF) {

        int drawWidth;
        int drawHeight;
        // Scales to cover the view and then centres it, cropping the overflow. Example: a
        // 1080x1920 view and a 1000x1000 bitmap give 1000*1920 > 1000*1080, so the bitmap is drawn
        // at 1920x1920 with startX = (1080-1920)/2 = -420.
        if(btm.getWidth()*height>btm.getHeight()*width) {
            drawWidth=btm.getWidth()*height/btm.getHeight();
            drawHeight=height;

        }else{
            drawWidth=width;
            drawHeight=btm.getHeight()*width/btm.getWidth();
        }
        int startX=(width-drawWidth)/2;
        int startY=(height-drawHeight)/2;

        BackgroundEntity entity=new BackgroundEntity();
        entity.bitmap=btm;
        entity.width=drawWidth;
        entity.height=drawHeight;
        entity.startX=startX;
        entity.startY=startY;
        entity.starFrame=startF;
        // -1 appends; any other index inserts and shifts later entries.
        if (index==-1) {
            bgList.add(entity);
        }else {
            bgList.add(index, entity);
        }
        // Example: starts 0, 100 and 250 with maxFrame 400 give ends 99, 249 and 400.
        for (int i=0;i<bgList.size();i++){
            if (i+1<=bgList.size()-1){
                bgList.get(i).endFrame=bgList.get(i+1).starFrame-1;
            }else {
                bgList.get(i).endFrame=maxFrame;
            }
        }


        invalidate();
    }

    public void closeBackground(int i){
        bgList.remove(i);
        for (int j=0;j<bgList.size();j++){
            if (j+1<=bgList.size()-1){
                bgList.get(j).endFrame=bgList.get(j+1).starFrame-1;
            }else {
                bgList.get(j).endFrame=maxFrame;
            }
        }
        invalidate();
    }

    /**
     * Swaps only the image and its fitted geometry; the frame range stays as it was.
     */
    public void setReplaceBackground(Bitmap btm, int i){

        int drawWidth;
        int drawHeight;
        if(btm.getWidth()*height>btm.getHeight()*width) {
            drawWidth=btm.getWidth()*height/btm.getHeight();
            drawHeight=height;

        }else{
            drawWidth=width;
            drawHeight=btm.getHeight()*width/btm.getWidth();
        }
        int startX=(width-drawWidth)/2;
        int startY=(height-drawHeight)/2;

        bgList.get(i).bitmap=btm;
        bgList.get(i).width=drawWidth;
        bgList.get(i).height=drawHeight;
        bgList.get(i).startX=startX;
        bgList.get(i).startY=startY;
        invalidate();
    }

    public void setBgItem(int startFrame,int i,int endFrame){
        bgList.get(i).starFrame=startFrame;
        if (i==bgList.size()-1){
            bgList.get(i).endFrame=endFrame;
        }else {
            bgList.get(i).endFrame=bgList.get(i+1).starFrame-1;
        }
        // Reassigns every end from the following start, so the last entry ends at maxFrame
        // whatever endFrame was passed.
        for (int j=0;j<bgList.size();j++){
            if (j+1<=bgList.size()-1){
                bgList.get(j).endFrame=bgList.get(j+1).starFrame-1;
            }else {
                bgList.get(j).endFrame=maxFrame;
            }
        }
        invalidate();
    }

    public void setBgList(int s){
        // Walks backward so a removal does not shift entries still to be checked.
        for (int i=bgList.size()-1;i>=0;i--){
            if (bgList.get(i).starFrame>=s){
                bgList.remove(i);
            }
        }
        if (bgList.size()>0){
            // The last remaining entry is set to end at frame s.
            bgList.get(bgList.size()-1).endFrame=s;
        }
        invalidate();
    }

    /**
     * Renders the same background onDraw would show for frame f into a new width x height bitmap.
     * It reuses the shared bgRect.
     */
    public Bitmap getBgBitmap(int f){
        Bitmap photo= Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888); //建立一个空的BItMap
        Canvas canvas=new Canvas(photo); //初始化画布，绘制到photo上
        for (int i=0;i<bgList.size();i++){
            if (f>=bgList.get(i).starFrame&&f<=bgList.get(i).endFrame) {
                bgRect.set(bgList.get(i).startX,bgList.get(i).startY,bgList.get(i).startX+bgList.get(i).width,bgList.get(i).startY+bgList.get(i).height);
                canvas.save();
                canvas.drawBitmap(bgList.get(i).bitmap, null, bgRect, null);
                canvas.restore();
                break;
            }
        }
        return photo;
    }

    public void setInfo(int w,int h,Bitmap btm){
        width=w;
        height=h;

        int drawWidth;
        int drawHeight;
        if(btm.getWidth()*height>btm.getHeight()*width) {
            drawWidth=btm.getWidth()*height/btm.getHeight();
            drawHeight=height;

        }else{
            drawHeight=btm.getHeight()*width/btm.getWidth();
            drawWidth=width;
        }
        int startX=(width-drawWidth)/2;
        int startY=(height-drawHeight)/2;

        BackgroundEntity entity=new BackgroundEntity();
        entity.bitmap=btm;
        entity.width=drawWidth;
        entity.height=drawHeight;
        entity.startX=startX;
        entity.startY=startY;
        entity.starFrame=0;
        // Fixed end for the first entry; the next addBackground, closeBackground or setBgItem
        // recomputes it.
        entity.endFrame=600;
        bgList.add(entity);
        invalidate();
    }

    public void setMaxFrame(int f){
        maxFrame=f;
        invalidate();
    }


    public void setPlay(boolean b){
        isplay=b;
        invalidate();
    }

    public void setClickListener(onClickListener listener){
        mListener=listener;
    }

    public void setFrame(int f){
        frame=f;
        invalidate();
    }




    public interface onClickListener{

        void onFrame(int frame);

        void onPlay(boolean b);

        void onPlayFrame(int f);
    }


}
