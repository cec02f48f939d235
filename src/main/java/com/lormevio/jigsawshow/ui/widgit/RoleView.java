/*
 * Plays a timeline of animated character clips inside a 100dp square and lets the user drag,
 * scale, rotate, flip or close it by touch. Each clip in roleList holds bitmaps decoded from an
 * APNG file, a start and end tick, a speed and a start offset. When freezeList is not empty, it
 * holds, at the same index, the intervals during which that clip holds still. The host moves the
 * playhead with setFrame, and onDraw then draws the first clip covering that tick, mapped to one
 * of its bitmaps. On each touch, actionDown picks a handle or body mode, actionMoveRole applies it
 * as view translation, scale and rotation, and onTouchEvent reports taps and drags through
 * OnMenuClickListener.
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
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lormevio.commont.apngutils.ApngACTLChunk;
import com.lormevio.commont.apngutils.ApngFrame;
import com.lormevio.commont.apngutils.ApngFrameRender;
import com.lormevio.commont.apngutils.ApngReader;
import com.lormevio.commont.apngutils.ImageUtils;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.FreezeFrameEntity;
import com.lormevio.jigsawshow.entity.RoleEntity;
import com.lormevio.jigsawshow.entity.RoleFrameEntity;

import java.util.ArrayList;

public class RoleView extends View {
    /**
     * Clips are kept in timeline order: addRole and addMotionSegmentation insert by start or end
     * tick, and drawing stops at the first clip covering the tick.
     */
    public ArrayList<RoleEntity> roleList = new ArrayList<>();
    /**
     * Current timeline tick, changed only through setFrame; touches are handled only while some
     * clip covers it.
     */
    private int frame = 0;
    /**
     * Touch mode chosen in actionDown: 1 body drag, 2 zoom and rotate handle, 3 close corner, 4
     * flip strip; 0 after the finger lifts.
     */
    public int type = 0;
    public boolean isEdit = false;
    public void setEdit(boolean edit) { isEdit = edit; invalidate(); }
    public RectF rectF = new RectF();
    /**
     * Set true on down and cleared once a move changes position, so the up event can tell a tap
     * from a drag.
     */
    public boolean isClick = true;
    /**
     * Kept between 0.1 and 5 by actionMoveRole; handle sizes and the outline stroke are divided by
     * it, so they stay the same size on screen.
     */
    public float zoom = 1;//放大比例
    public boolean isFlip=false;//翻转状态
    /**
     * Index-aligned with roleList: entry i lists the freeze intervals of clip i.
     */
    public ArrayList<ArrayList<FreezeFrameEntity>> freezeList = new ArrayList<>();
    public ArrayList<RoleFrameEntity> roleFrameList = new ArrayList<>();


    private final RectF imgRectF = new RectF();
    private final RectF closeImgRectF = new RectF();
    private final RectF flipRectF = new RectF();
    /**
     * Area the clip bitmap is drawn into, in view coordinates; actionDown only reacts to touches
     * inside it.
     */
    public RectF rect = new RectF(0, 0, CommonUtils.dip2px(100), CommonUtils.dip2px(100));
    /**
     * Handle icons are decoded once for each view and redrawn on every selection box.
     */
    private final Bitmap zoomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_zoom);
    private final Bitmap closeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_close);
    private final Bitmap flipBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_flip);

    private final Paint rolePaint;
    public RoleView(Context context) {
        this(context, null);
    }

    public RoleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Dashed outline for the selection box: 5dp dashes with 5dp gaps.
        rolePaint = new Paint();
        rolePaint.setAntiAlias(true);
        rolePaint.setStyle(Paint.Style.STROKE);
        rolePaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.gray_hint));
        rolePaint.setPathEffect(new DashPathEffect(new float[]{CommonUtils.dip2px(5f), CommonUtils.dip2px(5f)}, 0f));
        rolePaint.setStrokeWidth(CommonUtils.dip2px(1.5f));
        setMinimumWidth(CommonUtils.dip2px(20));

    }





    /**
     * Records the touch point and classifies it by where it falls in the 100dp square, so later
     * move and up events know what to do.
     */
    public void actionDown(MotionEvent event){
        isClick = true;
        fallX = event.getX();
        fallY = event.getY();//落点相对于view的位置

        // Raw screen coordinates are kept for dragging, because the view-local coordinates shift
        // as the view itself is translated.
        actionX = event.getRawX();
        actionY = event.getRawY();
        if (rect.contains(fallX,fallY)) {
            // The close corner is tested first, then the bottom-right zoom corner, then the bottom
            // strip; anything else inside rect is a body drag.
            if (fallX<=CommonUtils.dip2px(20 /zoom)&&fallY<=CommonUtils.dip2px(20)/zoom) {
                type = 3;
            } else if (fallX>= CommonUtils.dip2px(100-20 /zoom)&&fallY>= CommonUtils.dip2px(100-20 /zoom)) {//放大缩小
                // Distance and angle from the view centre at touch-down become the baselines that
                // the move events compare against.
                spacing = getSpacing(event);
                degree = getDegree(event);
                type = 2;
            } else if (fallX<=CommonUtils.dip2px(100-20 /zoom)&&fallY>=CommonUtils.dip2px(100-20 /zoom)){//翻转
                type = 4;
            } else {
                type = 1;
            }
        }
    }
    public float actionX,actionY;
    private float fallX,fallY;//落点相对于view的位置

    public float rotate,spacing,degree;//旋转
    /**
     * Applies a move for the mode chosen on down, and only while editing; types 3 and 4 react only
     * on the up event.
     */
    public void actionMoveRole(MotionEvent event){
        switch (type) {
            case 1:
                if (isEdit){
                    if ((event.getRawX() - actionX != 0) && (event.getRawY() - actionY) !=0){
                        isClick = false;
                    }
                    // Screen-space deltas accumulate into translationX and translationY, which are
                    // then applied as view translation.
                    translationX += event.getRawX()-actionX;
                    actionX = event.getRawX();
                    translationY += event.getRawY()-actionY;
                    actionY = event.getRawY();
                    setTranslationX(translationX);
                    setTranslationY(translationY);
                }
                break;
            case 2:
                if (isEdit){
                    if ((getSpacing(event) / spacing != 1) && (getDegree(event)-degree) != 0){
                        isClick = false;
                    }
                    // Scales by the ratio of current to baseline distance from the centre, e.g.
                    // 100px at down and 150px now gives zoom × 1.5.
                    zoom *= getSpacing(event)/spacing;
                    if (zoom<0.1f){
                        zoom = 0.1f;
                    }else if (zoom>5){
                        zoom = 5f;
                    }
                    // Adds the angle change, then snaps near-level values to 0 and wraps the rest:
                    // 8 becomes 0 and 370 becomes 10.
                    rotate += (getDegree(event)-degree);
                    if (rotate < 10 && rotate > -10){
                        rotate = 0;
                    }else {
                        rotate %= 360;
                    }
                    setRotation(rotate);
                    setScaleX(zoom);
                    setScaleY(zoom);
                    invalidate();
                }
                break;

        }
    }
    public float translationX,translationY;

    /**
     * Creates a segmentation clip that reuses the source clip's path, speed and bitmaps over a new
     * tick range.
     */
    public void addMotionSegmentation(int positions,int startFrame,int endFrame){
        RoleEntity roleEntity = new RoleEntity();
        roleEntity.path = roleList.get(positions).path;
        roleEntity.startFrame = startFrame;
        roleEntity.endFrame = endFrame;
        roleEntity.isSegmentation = true;
        roleEntity.speed = roleList.get(positions).speed;
        // This start offset lets the new piece carry on from where the source role stopped: it is
        // the source's ticks from start to end plus the source's own offset.
        roleEntity.playFrame = roleList.get(positions).endFrame-roleList.get(positions).startFrame+roleList.get(positions).playFrame;
        // The new clip's list holds the same Bitmap objects as the source's list; no frames are
        // decoded again.
        roleEntity.roleList.addAll(roleList.get(positions).roleList);

        // The new clip goes right after the last clip ending at or before startFrame. With [0-30]
        // and [40-80], a start of 35 lands at index 1. If no such clip exists, nothing is
        // inserted.
        if (roleList.size() !=0 && roleList.get(roleList.size()-1).endFrame>startFrame){//有内容且有空余时间才判断插入合适的位置
            for (int i = roleList.size()-1; i >= 0; i--) {
                if (startFrame >= roleList.get(i).endFrame){
                    roleList.add(i+1,roleEntity);
                    break;
                }
            }
        }else {//没有内容或者无空余时间则直接放在最后
            roleList.add(roleEntity);
        }
        invalidate();

    }

    /**
     * Decodes every frame of the APNG at path into bitmaps, then inserts the new clip at its place
     * in the timeline.
     */
    public void addRole(String path,int startFrame,int endFrame){
        RoleEntity roleEntity = new RoleEntity();
        roleEntity.path = path;
        roleEntity.startFrame = startFrame;
        roleEntity.endFrame = endFrame;
        roleEntity.roleList.clear();

        ApngFrameRender renderer = new ApngFrameRender();
        ApngReader mApngReader;
        try {
            mApngReader = new ApngReader(roleEntity.path);
            ApngACTLChunk mActl = mApngReader.getACTL();
            for (int j = 0; j < mActl.getNumFrames(); j++) {
                ApngFrame frame = mApngReader.nextFrame();
                byte[] imageData = ImageUtils.readStream(frame.getImageStream());
                Bitmap frameBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                // The renderer gets a 700 by 700 canvas once, before frame 0; render then composes
                // each frame j onto it so the results are full images.
                if (j == 0)
                    renderer.prepare(700, 700);
                Bitmap renderedFrameBitmap = renderer.render(frame, frameBitmap, j);
                roleEntity.roleList.add(renderedFrameBitmap);
            }
        } catch (Exception e) {
            Log.e("jdoe", "异常"+e.getMessage());
        }
        // With [0-30] and [40-80], a start of 35 is not before the first start, and the backward
        // scan stops at index 0, giving [0-30], [35-..], [40-80].
        if (roleList.size() != 0 && roleList.get(roleList.size()-1).endFrame>startFrame) {//有内容且有空余时间才判断插入合适的位置
            if (startFrame<roleList.get(0).startFrame){//在第一个item前添加
                roleList.add(0,roleEntity);
            }else {
                // Scanning back from the end finds the last role that starts at or before
                // startFrame. The first role starts at or before startFrame, so a match always
                // exists.
                for (int i = roleList.size()-1; i >= 0; i--) {
                    if (startFrame >= roleList.get(i).startFrame){
                        // A clip placed between two segmentation clips is marked as one too, so
                        // the gap between them keeps being drawn.
                        if (i+1 < roleList.size() && roleList.get(i).isSegmentation && roleList.get(i+1).isSegmentation){//如果添加位置前后都有设置为肢体分割的，添加的也设置为
                            roleEntity.isSegmentation = true;
                        }
                        roleList.add(i+1,roleEntity);
                        break;
                    }
                }
            }
        }else {//没有内容或者无空余时间则直接放在最后
            roleList.add(roleEntity);
        }

        invalidate();

    }


    /**
     * Removes the freeze list at the same index, so both lists stay aligned for drawRole.
     */
    public void closeRole(int position){

        roleList.remove(position);
        if (freezeList.size()>0){
            freezeList.remove(position);
        }
    }



    /**
     * Returns the first clip whose inclusive range covers the current tick, or null; onTouchEvent
     * ignores touches on null.
     */
    public RoleEntity displayRole(){
        for (int i = 0; i < roleList.size(); i++) {
            RoleEntity roleEntity = roleList.get(i);
            if (frame>=roleEntity.startFrame && frame<=roleEntity.endFrame){
                return roleEntity;
            }
        }
        return null;
    }

    /**
     * Walks the clips in order and draws at most one bitmap, plus the selection box while editing.
     */
    public void drawRole(int frame, Canvas canvas){
        //绘制当前帧的角色动画
        for (int i = 0; i < roleList.size(); i++) {
            RoleEntity roleEntity = roleList.get(i);
            // A clip without decoded bitmaps ends the whole draw, so later clips are not drawn for
            // this tick.
            if (roleEntity.roleList.size()==0){
                return;
            }
            //累计已经过的定格帧数
            int freeze = 0;
            // Counts frozen ticks up to the playhead. For an interval 10 to 20, tick 25 counts 10
            // and tick 15 counts 5, so the animation stands still during a freeze.
            if (freezeList.size()>0){
                ArrayList<FreezeFrameEntity> freezeFrameEntities = freezeList.get(i);
                for (int j = 0; j < freezeFrameEntities.size(); j++) {
                    if (frame>freezeFrameEntities.get(j).endFrame){
                        freeze += freezeFrameEntities.get(j).endFrame-freezeFrameEntities.get(j).startFrme;
                    }else if (frame>freezeFrameEntities.get(j).startFrme && frame<=freezeFrameEntities.get(j).endFrame){
                        freeze += frame-freezeFrameEntities.get(j).startFrme;
                    }
                }
            }
            if (frame < roleEntity.startFrame || frame > roleEntity.endFrame){
                // Between this clip's end and the next clip's start, two adjacent segmentation
                // clips keep showing this clip's last pose instead of nothing.
                if(i < roleList.size()-1 && frame > roleEntity.endFrame && frame < roleList.get(i+1).startFrame){//中间帧（相邻两个是同一肢体分割的添加）
                    if (roleEntity.isSegmentation && roleList.get(i+1).isSegmentation){//如果是肢体分割并且下一帧也是肢体分割，则往后延展
                        // Uses endFrame in place of the playhead, so the bitmap shown at the
                        // clip's final tick is held through the gap.
                        int playFrame = (int)((((roleEntity.endFrame-freeze)-roleEntity.startFrame+roleEntity.playFrame)*(60f/AppApplication.refreshRate)%(roleEntity.roleList.size()/roleEntity.speed))*roleEntity.speed);
                        canvas.save();
                        if (isFlip){
                            float left = CommonUtils.dip2px(50);
                            float top = CommonUtils.dip2px(50);
                            // Mirrors horizontally about x = 50dp, the centre of the 100dp drawing
                            // square.
                            canvas.scale(-1, 1, left, top);
                        }
                        canvas.drawBitmap(roleEntity.roleList.get(playFrame),null,rect, null);
                        canvas.restore();
                    }
                }
                continue;
            }
            // Maps ticks to a bitmap index, scaled to 60 Hz and wrapped over size ÷ speed. With 10
            // bitmaps, refresh 60, offset 0 and tick 23: speed 1 gives 23 % 10 = 3, and speed 2
            // gives (23 % 5) × 2 = 6.
            int playFrame = (int)((((frame-freeze)-roleEntity.startFrame+roleEntity.playFrame)*(60f/AppApplication.refreshRate)%(roleEntity.roleList.size()/roleEntity.speed))*roleEntity.speed);
            if ((frame-roleEntity.startFrame)>=0 && (frame-roleEntity.endFrame)<=0){
                canvas.save();
                if (isFlip){
                    float left = CommonUtils.dip2px(50);
                    float top = CommonUtils.dip2px(50);
                    canvas.scale(-1, 1, left, top);
                }
                canvas.drawBitmap(roleEntity.roleList.get(playFrame),null,rect, null);
                canvas.restore();
            }
            if (isEdit){
                if ((frame-roleEntity.startFrame)>=0 && (frame-roleEntity.endFrame)<=0){
                    roleDrawSelectionBox(canvas);
                }
            }
            // Only the first clip covering the tick is drawn; later clips are skipped.
            break;
        }

    }

    /**
     * Renders the clip at the given tick, using the same selection and index rules as drawRole,
     * into a new size by size bitmap with no selection box; flipping mirrors about the bitmap
     * centre.
     */
    public Bitmap getRoleBitmap(int frame, int size, boolean flip){
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect bitmapRect = new Rect(0, 0, size, size);
        for (int i = 0; i < roleList.size(); i++) {
            RoleEntity roleEntity = roleList.get(i);
            if (roleEntity.roleList.size()==0){
                break;
            }
            //累计已经过的定格帧数
            int freeze = 0;
            if (freezeList.size()>0){
                ArrayList<FreezeFrameEntity> freezeFrameEntities = freezeList.get(i);
                for (int j = 0; j < freezeFrameEntities.size(); j++) {
                    if (frame>freezeFrameEntities.get(j).endFrame){
                        freeze += freezeFrameEntities.get(j).endFrame-freezeFrameEntities.get(j).startFrme;
                    }else if (frame>freezeFrameEntities.get(j).startFrme && frame<=freezeFrameEntities.get(j).endFrame){
                        freeze += frame-freezeFrameEntities.get(j).startFrme;
                    }
                }
            }
            if (frame < roleEntity.startFrame || frame > roleEntity.endFrame){
                if(i < roleList.size()-1 && frame > roleEntity.endFrame && frame < roleList.get(i+1).startFrame){//中间帧（相邻两个是同一肢体分割的添加）
                    if (roleEntity.isSegmentation && roleList.get(i+1).isSegmentation){//如果是肢体分割并且下一帧也是肢体分割，则往后延展
                        int playFrame = (int)((((roleEntity.endFrame-freeze)-roleEntity.startFrame+roleEntity.playFrame)*(60f/AppApplication.refreshRate)%(roleEntity.roleList.size()/roleEntity.speed))*roleEntity.speed);
                        canvas.save();
                        if (flip){
                            float center = size/2f;
                            canvas.scale(-1, 1, center, center);
                        }
                        canvas.drawBitmap(roleEntity.roleList.get(playFrame),null,bitmapRect, null);
                        canvas.restore();
                    }
                }
                continue;
            }
            int playFrame = (int)((((frame-freeze)-roleEntity.startFrame+roleEntity.playFrame)*(60f/AppApplication.refreshRate)%(roleEntity.roleList.size()/roleEntity.speed))*roleEntity.speed);
            if ((frame-roleEntity.startFrame)>=0 && (frame-roleEntity.endFrame)<=0){
                canvas.save();
                if (flip){
                    float center = size/2f;
                    canvas.scale(-1, 1, center, center);
                }
                canvas.drawBitmap(roleEntity.roleList.get(playFrame),null,bitmapRect, null);
                canvas.restore();
            }
            break;
        }
        return bitmap;
    }

    /**
     * Draws the dashed outline and the close, flip and zoom icons in the corners that actionDown
     * hit-tests.
     */
    public void roleDrawSelectionBox( Canvas canvas) {
        // Every inset and handle size is divided by zoom because the view itself is scaled: at
        // zoom 2, a 20dp handle is drawn 10dp wide and shows as 20dp on screen.
        rectF.set(CommonUtils.dip2px(10)/zoom, CommonUtils.dip2px(10)/zoom, CommonUtils.dip2px(100)-CommonUtils.dip2px(10)/zoom,CommonUtils.dip2px(100)-CommonUtils.dip2px(10)/zoom);
        flipRectF.set(0,CommonUtils.dip2px(100)-CommonUtils.dip2px(20)/zoom,CommonUtils.dip2px(20)/zoom,CommonUtils.dip2px(100));
        imgRectF.set(CommonUtils.dip2px(100)-CommonUtils.dip2px(20)/zoom,CommonUtils.dip2px(100)-CommonUtils.dip2px(20)/zoom,CommonUtils.dip2px(100),CommonUtils.dip2px(100));
        closeImgRectF.set(0,0,CommonUtils.dip2px(20)/zoom,CommonUtils.dip2px(20)/zoom);

        rolePaint.setStrokeWidth(CommonUtils.dip2px(1.5f)/zoom);
        canvas.save();
        canvas.drawRoundRect(rectF, CommonUtils.dip2px(3), CommonUtils.dip2px(3), rolePaint);
        canvas.drawBitmap(flipBitmap, null, flipRectF, null);
        canvas.drawBitmap(closeBitmap, null, closeImgRectF, null);
        canvas.drawBitmap(zoomBitmap, null, imgRectF, null);
        canvas.restore();
    }


    /**
     * Distance from the first pointer to the view centre, in view coordinates; it becomes 0 if
     * reading the pointer throws.
     */
    public float getSpacing(MotionEvent event) {

        try {
            float x = event.getX(0) - getWidth() / 2.0f;
            float y = event.getY(0) - getHeight() / 2.0f;
            return (float) Math.sqrt(x * x + y * y);
        } catch (Exception e) {
            return (float) Math.sqrt(0);
        }

    }

    /**
     * Angle in degrees of the first pointer around the view centre, from atan2; it becomes 0 if
     * reading the pointer throws.
     */
    public float getDegree(MotionEvent event) {

        try {
            double delta_x = (event.getX(0) - getWidth() / 2.0f);
            double delta_y = (event.getY(0) - getHeight() / 2.0f);
            double radians = Math.atan2(delta_y, delta_x);
            return (float) Math.toDegrees(radians);
        } catch (Exception e) {
            return (float) Math.toDegrees(Math.atan2(0, 0));
        }
    }

    /**
     * Restores the stored gesture state without applying view transforms; the fourth argument
     * becomes rotate, and the redraw resizes the handles for the new zoom.
     */
    public void setZoom(float i, float tx, float ty, float sx){
        this.zoom = i;
        this.translationX = tx;
        this.translationY = ty;
        this.rotate = sx;
        invalidate();
    }

    /**
     * Callbacks fired from onTouchEvent when the finger lifts.
     */
    public interface OnMenuClickListener{
        void onClose(RoleView view);
        void onFilp(RoleView view);
        void onClick(RoleView view,boolean isEdit);
        void onAddOrEditFrame();
    }

    public OnMenuClickListener mListener;
    public void setClickListener(OnMenuClickListener listener){
        this.mListener =listener;
    }

    /**
     * Consumes every event so the whole gesture arrives here. Each phase is handled only while a
     * clip covers the current tick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RoleEntity roleEntity = displayRole();
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                if (roleEntity != null) {
                    if (frame-roleEntity.startFrame>=0 && (frame-roleEntity.endFrame)<=0){
                        actionDown(event);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (roleEntity != null) {
                    if (frame-roleEntity.startFrame>=0 && (frame-roleEntity.endFrame)<=0){
                        actionMoveRole(event);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (roleEntity != null) {
                    if (frame-roleEntity.startFrame>=0 && (frame-roleEntity.endFrame)<=0){
                        // Movement under 3 px with no change during moves counts as a tap: the
                        // body toggles edit mode, the close corner closes, the flip strip flips,
                        // and a zoom-handle tap does nothing.
                        if (Math.abs(fallX-event.getX())<3&&Math.abs(fallY-event.getY())<3&&isClick){
                            if (type == 1){
                                isEdit = !isEdit;
                                mListener.onClick(this, isEdit);
                            }
                            else if (type == 3) mListener.onClose(this);
                            else if (type == 4) mListener.onFilp(this);
                        }else if (!isClick){
                            // Reports the end of a drag, zoom or rotation so the host can record
                            // the changed state.
                            mListener.onAddOrEditFrame();
                        }
                        type = 0;
                        invalidate();
                    }
                }
                break;

        }
        // Returning true for all actions keeps later move and up events of the gesture coming to
        // this view.
        return true;
    }


    public void setFrame(int frame) {
        this.frame = frame;
        invalidate();
    }

    /**
     * Flips the current mirror state; drawRole reads isFlip on the next draw.
     */
    public void setFlip() {
        isFlip = !isFlip;
        invalidate();
    }
    public void setFlip(boolean isFlip) {
        this.isFlip = isFlip;
        invalidate();
    }

    /**
     * Draws nothing when there are no clips, so a view without clips shows only its background.
     */
    protected void onDraw(Canvas canvas) {
        if (roleList.size() > 0){
            drawRole(frame, canvas);
        }
    }


    /**
     * Swaps the animation of the clip at position in place, keeping its ticks, speed and offset;
     * an out-of-range position is ignored.
     */
    public void replaceRole(String path,int position){
        if (roleList.size()>0){
            if (position<roleList.size()){
                String oldPath = roleList.get(position).path;
                // The old bitmaps are copied into a new list first, because the clear below
                // empties the list they live in.
                ArrayList<Bitmap> oldFrames = new ArrayList<>(roleList.get(position).roleList);
                roleList.get(position).path = path;
                roleList.get(position).roleList.clear();

                ApngFrameRender renderer = new ApngFrameRender();
                ApngReader mApngReader;
                try {
                    mApngReader = new ApngReader(roleList.get(position).path);
                    ApngACTLChunk mActl = mApngReader.getACTL();
                    for (int j = 0; j < mActl.getNumFrames(); j++) {
                        ApngFrame frame = mApngReader.nextFrame();
                        byte[] imageData = ImageUtils.readStream(frame.getImageStream());
                        Bitmap frameBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                        if (j == 0)
                            renderer.prepare(700, 700);
                        Bitmap renderedFrameBitmap = renderer.render(frame, frameBitmap, j);
                        roleList.get(position).roleList.add(renderedFrameBitmap);
                    }
                } catch (Exception e) {
                    // On failure the previous path and frames come back, so a bad file leaves the
                    // clip as it was.
                    roleList.get(position).path = oldPath;
                    roleList.get(position).roleList.clear();
                    roleList.get(position).roleList.addAll(oldFrames);
                    Log.e("jdoe", "异常"+e.getMessage());
                }
                invalidate();
            }
        }
    }


    /**
     * The new list must match roleList in size and order whenever it is not empty, since both draw
     * paths index it by clip position.
     */
    public void setFreezeList(ArrayList<ArrayList<FreezeFrameEntity>> freezeList) {
        this.freezeList = freezeList;
        invalidate();
    }

    /**
     * Ends the clip at endFrame and marks it as segmentation, so a gap up to the next segmentation
     * clip shows its last pose.
     */
    public void setMotionSegmentation(int positions, int endFrame) {
        roleList.get(positions).endFrame = endFrame;
        roleList.get(positions).isSegmentation = true;
        invalidate();
    }

    /**
     * Speed scales playback: the index formula wraps over size ÷ speed ticks and multiplies back
     * by speed.
     */
    public void setPositionSpeed(float speed, int position) {
        roleList.get(position).speed = speed;
        invalidate();
    }
}
