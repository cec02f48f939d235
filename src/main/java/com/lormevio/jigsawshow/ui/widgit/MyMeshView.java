/*
 * Lets the user warp a drawable image by touch. The image is covered by a 101×101 grid of vertices
 * held in verts, in image pixel coordinates. A one-finger drag pushes nearby vertices along the
 * drag, and a two-finger pinch pushes the vertices inside the circle spanned by the fingers away
 * from or toward their midpoint. Each change calls setCanvas, which renders the image through the
 * current grid into a fresh 1280×1024 bitmap, and onDraw copies that bitmap to the screen. Touch
 * positions are compared directly with vertex positions, which works because the mesh is drawn
 * unscaled from the origin.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lormevio.jigsawshow.R;

public class MyMeshView extends View {
    private final int MESH_WIDTH = 100;
    private final int MESH_HEIGHT = 100;
    /**
     * 101 vertices per side give 100 cells per side, 10201 vertices in all.
     */
    private final int COUNT = (MESH_HEIGHT + 1) * (MESH_HEIGHT + 1);//网格数量
    /**
     * Interleaved x,y pairs, row by row: vertex (x, y) starts at index (y*101 + x)*2.
     */
    private float[] verts = new float[COUNT * 2];//顶点
    private float[] orig = new float[COUNT * 2];
    private Bitmap bitmap;
    /**
     * Drag influence radius in pixels; vertices 370 px or more from the press point do not move.
     */
    private final int radius = 370;//半径
    float circularX, circularY;//中心点
    float startX, startY;
    public float spacing;
    /**
     * 0 means no gesture, 1 a one-finger drag, 2 a pinch.
     */
    private int type = 0;  //点击事件的类型
    private float sRadius = 0;  //缩放区域半径
    /**
     * Cumulative pinch ratio; zoomEnd minus zoomStart is the step that one move applies.
     */
    private float zoomStart = 1, zoomEnd = 1; //缩放程度
    public Bitmap scaleBitmap;
    public Canvas scaleCanvas;

    public MyMeshView(Context context) {
        this(context, null);
    }

    public MyMeshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyMeshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.whiteprint))
                .getBitmap();
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        int index = 0;
        // Lays the vertices evenly over the image, so before any warp the mesh draws the image
        // undistorted; orig keeps this starting layout.
        for (int y = 0; y <= MESH_HEIGHT; y++) {
            float fy = bitmapHeight * y / MESH_HEIGHT;

            for (int x = 0; x <= MESH_WIDTH; x++) {
                float fx = bitmapWidth * x / MESH_WIDTH;
                orig[index * 2 + 0] = verts[index * 2 + 0] = fx;
                orig[index * 2 + 1] = verts[index * 2 + 1] = fy;
                index += 1;
            }
        }
        setBackgroundColor(0xFFFFFFFF);
        setMinimumWidth(1280);
        setMinimumHeight(1024);
        setCanvas();
    }
    // 单指拖动时的局部变形
    private void warpS(float sx, float sy, float dx, float dy) {
        final int WEIGHT = radius * radius;
        float mf = 74 * 10;
        float moveX = dx - sx;
        float moveY = dy - sy;
        float dis = (float) Math.sqrt(moveX * moveX + moveY * moveY);
        // Drags shorter than 740 px are treated as 296 px long in the falloff below, so short
        // drags all share one falloff shape.
        if (dis < mf) {
            dis = 296;
        }
        int index = 0;
        for (int y = 0; y <= MESH_HEIGHT; y++) {
            for (int x = 0; x <= MESH_WIDTH; x++) {
                // Border rows and columns are skipped, which keeps the image edges fixed.
                if (y >= 1 && y <= MESH_HEIGHT - 1 && x >= 1 && x <= MESH_WIDTH - 1) {
                    float dx2 = verts[index * 2 + 0] - sx;
                    float dy2 = verts[index * 2 + 1] - sy;
                    float dist = dx2 * dx2 + dy2 * dy2;
                    if (dist < WEIGHT) {
                        float tmpDist = WEIGHT - dist;
                        float denominator = tmpDist + dis * dis;
                        // force = ((R² − d²) / (R² − d² + dis²))². For example, for a vertex under
                        // the finger and a 10 px drag, dis = 296 and force = (136900 / 224516)² ≈
                        // 0.37, so the vertex moves about 3.7 px; force falls to 0 at the 370 px
                        // radius.
                        double force = tmpDist * tmpDist / (denominator * denominator);
                        verts[index * 2 + 0] += moveX * force;
                        verts[index * 2 + 1] += force * moveY;
                        // Clamping to the image bounds keeps every moved vertex inside the image.
                        if (verts[index * 2 + 0] < 0) {
                            verts[index * 2 + 0] = 0;
                        }
                        if (verts[index * 2 + 0] > bitmap.getWidth()) {
                            verts[index * 2 + 0] = bitmap.getWidth();
                        }
                        if (verts[index * 2 + 1] < 0) {
                            verts[index * 2 + 1] = 0;
                        }
                        if (verts[index * 2 + 1] > bitmap.getHeight()) {
                            verts[index * 2 + 1] = bitmap.getHeight();
                        }
                    }
                }
                index++;
            }
        }
       setCanvas();
    }
    // 两指操作
    private void expand(float scale1, float scale2) {
        // Positive when the fingers have spread since the last move, negative when they have
        // closed.
        float sQ = scale2 - scale1;//挤压缩放比例 挤压缩放程度对比
        int index = 0;
        for (int y = 0; y < MESH_WIDTH + 1; y++) {
            for (int x = 0; x < MESH_HEIGHT + 1; x++) {
                if (y >= 1 && y <= MESH_HEIGHT - 1 && x >= 1 && x <= MESH_WIDTH - 1) {
                    float dx = verts[index * 2 + 0] - circularX;//X距离
                    float dy = verts[index * 2 + 1] - circularY;//Y 距离
                    float dx2 = dx * dx;
                    float dy2 = dy * dy;
                    float dir = dx2 + dy2;
                    float r2 = sRadius * sRadius;
                    if (dir < r2) {
                        float remain = r2 - dir;
                        // The falloff is ((r² − d²) / r²)² times sQ*8; a vertex halfway to the
                        // edge with sQ = 0.1 gets 0.5625 × 0.1 × 8 = 0.45.
                        double distance = (double) (remain * remain / (r2 * r2)) * sQ * 8;
                        // The x and y shares are dx²/d² and dy²/d², signed by the vertex's side of
                        // the midpoint. A positive sQ therefore pushes outward on both axes and a
                        // negative one pulls inward, and a vertex level with the midpoint moves
                        // only in x.
                        double a = (dx > 0 ? dx2 * distance : -distance * dx2) / dir;//X位移变化
                        if (!(dy > 0)) {
                            distance = -distance;
                        }
                        double b = distance * dy2 / dir;//Y 位移变化
                        verts[index * 2 + 0] += a;
                        verts[index * 2 + 1] += b;
                        if (verts[index * 2 + 0] < 0) {
                            verts[index * 2 + 0] = 0;
                        }
                        if (verts[index * 2 + 0] > bitmap.getWidth()) {
                            verts[index * 2 + 0] = bitmap.getWidth();
                        }
                        if (verts[index * 2 + 1] < 0) {
                            verts[index * 2 + 1] = 0;
                        }
                        if (verts[index * 2 + 1] > bitmap.getHeight()) {
                            verts[index * 2 + 1] = bitmap.getHeight();
                        }
                    }
                }
                index++;
            }
        }
        setCanvas();
    }
    public float getSpacing(MotionEvent motionEvent) {
        // Reads only pointers 0 and 1.
        float mM = motionEvent.getX(0) - motionEvent.getX(1);
        float mN = motionEvent.getY(0) - motionEvent.getY(1);
        //两指间距离 勾股定理
        return (float) Math.sqrt(mM * mM + mN * mN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The constructor builds the first scaleBitmap, so the undeformed image shows before any touch.
        if(bitmap!=null&&scaleBitmap!=null){
            canvas.drawBitmap(scaleBitmap,0,0,null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                type = 1;
                startX = event.getX();
                startY = event.getY();
                // A zero-length move leaves verts unchanged and only re-renders the frame.
                warpS(startX, startY, startX, startY);
            break;
            case MotionEvent.ACTION_POINTER_DOWN:
                type = 2;
                // The centre is the midpoint of the first two fingers and the radius is half their
                // distance, so the affected circle has the fingers on its edge.
                circularX = event.getX(0) + (event.getX(1) - event.getX(0)) / 2;
                circularY = event.getY(0) + (event.getY(1) - event.getY(0)) / 2;
                sRadius = (float) Math.sqrt((event.getX(1) - event.getX(0))
                        * ((event.getX(1) - event.getX(0)))
                        + (event.getY(1) - event.getY(0))
                        * ((event.getY(1) - event.getY(0)))) / 2;
                zoomStart = 1;  //缩放程度重置
                zoomEnd = 1;
                spacing = getSpacing(event);
                // With zoomStart equal to zoomEnd the step is zero, so this call only re-renders.
                expand(zoomStart, zoomEnd);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (type == 1){
                    // Applies the last part of the drag, from the previous move point to the lift
                    // point.
                    warpS(startX, startY, event.getX(), event.getY());
                }
                type = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (type == 1) { //单指驱动
                    // startX and startY then advance, so each move warps by its own increment
                    // rather than from the original press.
                    warpS(startX, startY, event.getX(), event.getY());
                    startX = event.getX();
                    startY = event.getY();
                } else if(type ==2) { //多指驱动

                    try {
                        // Scaling by current over previous spacing keeps zoomEnd equal to current
                        // spacing over the spacing at pinch start; spreading from 200 px to 220 px
                        // gives 1.1 and a step of 0.1.
                        zoomEnd = zoomEnd * getSpacing(event) / spacing;//计算挤压程度
                        spacing = getSpacing(event);
                        expand(zoomStart, zoomEnd); //开始挤压
                        zoomStart = zoomEnd;//缩放缩放 再缩放
                    } catch (Exception e) {
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
    // 按当前网格顶点把底图扭曲绘制到缩放画布上
    public void setCanvas(){
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(getResources().getColor(R.color.white));
        // Each render starts from a transparent bitmap at the view's minimum size, so areas the
        // warped mesh no longer covers show the white background.
        scaleBitmap = Bitmap.createBitmap(1280, 1024, Bitmap.Config.ARGB_8888);
        scaleCanvas = new Canvas(scaleBitmap);
        scaleCanvas.save();
        scaleCanvas.drawBitmapMesh(bitmap, MESH_WIDTH, MESH_HEIGHT, verts, 0, null, 0, null);
        scaleCanvas.restore();
        invalidate();
    }
}
