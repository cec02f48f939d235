/*
 * Renders a square source image as a ball-like disc whose side is the display width, called W in
 * the comments below. The image is copied into a tall strip whose bands alternate plain and
 * mirrored and whose one edge is faded. A bitmap mesh then wraps that strip around a circle.
 * setInitialization stores the source and calls setCanvas, which rebuilds the strip and, when
 * asked, recomputes the mesh in initData. onDraw and onSaveBitmap draw the same way, turning and
 * zooming the canvas before drawing the strip through the mesh. Setters that change the strip or
 * the mesh rebuild them, while rotation and zoom only redraw.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.jigsawshow.R;

public class BallView extends View {


    /**
     * Source image that setCanvas reads, so setInitialization must run before any setter that
     * calls setCanvas.
     */
    private Bitmap bitmap;

    /**
     * Results built by setCanvas: changeBitmap is the source scaled to a W square with its faded
     * edge, and changeBitmap1 is that square flipped top to bottom. scaleBitmap is the W by 2W
     * strip that the mesh draws.
     */
    public Bitmap changeBitmap;
    public Bitmap changeBitmap1;
    public Canvas changeCanvas;
    public Canvas changeCanvas1;
    public Canvas scaleCanvas;
    public Bitmap scaleBitmap;
    public Bitmap zoomBitmap;
    public Canvas zoomCanvas;

    /**
     * A 100 by 100 cell mesh needs 101 by 101 vertices, so VERTS_COUNT is 10201, and each vertex
     * takes an x and a y in the arrays below.
     */
    private final int MESH_WIDTH = 100;
    private final int MESH_HEIGHT = 100;
    /**
     * Width of the faded edge as a percent of W, and also the number of mesh columns that overlap
     * after one full turn; setBlendValue stores 100 times its argument over 3, so this default
     * matches an argument of 0.1.
     */
    private float blendValue = 3.3333333f;
    private float stretch = 0;
    private int rotate = 0;
    private float zoom = 0;

    private final int VERTS_COUNT = (MESH_WIDTH + 1) * (MESH_HEIGHT + 1);

    private final float[] staticVerts = new float[VERTS_COUNT * 2];

    /**
     * Screen positions of the mesh vertices, row by row; initData fills them and every draw reads
     * them.
     */
    private final float[] targetVerts = new float[VERTS_COUNT * 2];

    //复杂坐标扭曲
    private float rippleWidth = 100;        //携带的水波图片的宽度
    private float rippleRadius;       //水波的扩散半径
    private float rippleSpeed = 15;       //扩散速度
    private float ectropion = 100;       //翻转
    private boolean isRippling;       //是否正在扭曲
    //翻转大小
    private float screws=0;

    /**
     * Anti-aliasing and bitmap filtering for scaleCanvas while the bands are scaled into the
     * strip.
     */
    private PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);


    public BallView(Context context) {
        super(context);
    }

    public BallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Places each vertex on a circle centred at (W/2, W/2). Row y gets radius W times (1 - y/100),
     * so the strip's top edge forms the rim and its bottom edge shrinks to the centre. Column x
     * gets angle x times rad. With blendValue 3.333, rad is about 3.724 degrees, so columns 97 to
     * 100 pass 360 and lie over the first columns, where the faded edge blends into the start.
     */
    private void initData() {
        float rad = 360f / (MESH_WIDTH - blendValue);
        float pillar = (float) BaseApplication.getDisplayWidth() * 2;
        int index =0;
        for (int y = 0; y <= MESH_HEIGHT; y++) {
            float py = pillar * y / MESH_HEIGHT;
            float bk = BaseApplication.getDisplayWidth() * 2 - BaseApplication.getDisplayWidth() * 2 * y / (float) MESH_HEIGHT;
            for (int x = 0; x <= MESH_WIDTH; x++) {
            float px = pillar * x / MESH_WIDTH - BaseApplication.getDisplayWidth() / 2f;

            staticVerts[index * 2] = px;
            staticVerts[index * 2 + 1] = py;

                float sta = x * rad % 360;
                // The radius is divided by a factor that is exactly 1 at column 50 and changes
                // linearly across the columns; with screws 10 it is 1.05 at column 0 and 0.95 at
                // column 100, so the radius grows along the turn and the disc becomes a spiral,
                // which reverses for negative screws.
                float wk = bk / 2 / (1 + screws * (50 - x) * 0.0001f);

                // Only the angle within the current quadrant is used; the branches below map it so
                // that, in every quadrant, x = W/2 - wk·sin(sta) and y = W/2 + wk·cos(sta), with
                // sta 0 giving (W/2, W/2 + wk).
                double angle = (sta % 90) * Math.PI / 180;
                float sin = (float) Math.sin(angle);
                float cos = (float) Math.cos(angle);
            //上
            if (sta == 0 || sta == 360) {
                targetVerts[index * 2 + 0] = (float) BaseApplication.getDisplayWidth() / 2;
                targetVerts[index * 2 + 1] = (float) BaseApplication.getDisplayWidth() / 2 + wk;
                //左上
            } else if (sta < 90) {
                targetVerts[index * 2 + 0] = (float) BaseApplication.getDisplayWidth() / 2 - wk * sin;
                targetVerts[index * 2 + 1] =  (float) BaseApplication.getDisplayWidth() / 2+ wk *  cos;
                //左
            } else if (sta == 90) {
                targetVerts[index * 2 + 0] =  (float) BaseApplication.getDisplayWidth() / 2- wk ;
                targetVerts[index * 2 + 1] = (float) BaseApplication.getDisplayWidth() / 2;
                //左下
            } else if (sta < 180) {
                targetVerts[index * 2 + 0] = (float) BaseApplication.getDisplayWidth() / 2 - wk * cos;
                targetVerts[index * 2 + 1] = (float) BaseApplication.getDisplayWidth() / 2 - wk * sin;
                //下
            } else if (sta == 180) {
                targetVerts[index * 2 + 0] = (float) BaseApplication.getDisplayWidth() / 2 ;
                targetVerts[index * 2 + 1] = (float) BaseApplication.getDisplayWidth() / 2 - wk;
                //右下
            } else if (sta < 270) {
                targetVerts[index * 2 + 0] = (float) BaseApplication.getDisplayWidth() / 2 + wk * sin;
                targetVerts[index * 2 + 1] = (float) BaseApplication.getDisplayWidth() / 2 - wk * cos ;
                //右
            } else if (sta == 270) {
                targetVerts[index * 2 + 0] = (float) BaseApplication.getDisplayWidth() / 2 + wk ;
                targetVerts[index * 2 + 1] = (float) BaseApplication.getDisplayWidth() / 2;
                //右上
            } else {
                targetVerts[index * 2 + 0] = (float) BaseApplication.getDisplayWidth() / 2 + wk * cos;
                targetVerts[index * 2 + 1] = (float) BaseApplication.getDisplayWidth() / 2 + wk * sin;
            }



            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(getResources().getColor(R.color.app_title));


            index += 1;
        }
    }
    // Redraw so the freshly computed vertices are used.
    invalidate();
}

    private void setZoomBitmap(){
        zoomBitmap = Bitmap.createBitmap( BaseApplication.getDisplayWidth(),  BaseApplication.getDisplayWidth()*2, Bitmap.Config.ARGB_8888);
        zoomCanvas = new Canvas(zoomBitmap);
        zoomCanvas.save();
        zoomCanvas.scale(0,2, BaseApplication.getDisplayWidth()/2f,0);
        zoomCanvas.drawBitmap(scaleBitmap, 0, 0, null);
        zoomCanvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setInitialization has built the strip.
        if (scaleBitmap != null) {
            canvas.save();
             // Both transforms pivot on the centre of the circle: the disc turns by rotate minus
             // 10 degrees and scales by 1 + zoom, so zoom 0 keeps its size.
             canvas.rotate(rotate-10,  BaseApplication.getDisplayWidth()/2f, BaseApplication.getDisplayWidth()/2f);
            canvas.scale(1 + zoom, 1 + zoom,  BaseApplication.getDisplayWidth()/2f,BaseApplication.getDisplayWidth()/2f);
            // The mesh covers the whole strip, so its width wraps around the circle and its height
            // runs from the rim to the centre.
            canvas.drawBitmapMesh(scaleBitmap, MESH_WIDTH, MESH_HEIGHT, targetVerts, 0, null, 0, null);
            if (zoomBitmap != null) {
                canvas.drawBitmap(zoomBitmap, 0,0, null);
            }
            canvas.restore();
        }
    }

    /**
     * Draws the same picture as onDraw into a new width by height bitmap and returns it; the
     * pivots still use W rather than the given size, and the bitmap stays transparent if no strip
     * exists yet.
     */
    public Bitmap onSaveBitmap(int width, int height){
        Bitmap b = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        if (scaleBitmap != null) {

            canvas.save();
            canvas.rotate(rotate-10,  BaseApplication.getDisplayWidth()/2f, BaseApplication.getDisplayWidth()/2f);
            canvas.scale(1 + zoom, 1 + zoom,  BaseApplication.getDisplayWidth()/2f,BaseApplication.getDisplayWidth()/2f);
            canvas.drawBitmapMesh(scaleBitmap, MESH_WIDTH, MESH_HEIGHT, targetVerts, 0, null, 0, null);
            if (zoomBitmap != null) {
                canvas.drawBitmap(zoomBitmap, 0,0, null);
            }
            canvas.restore();
        }
        return  b;
    }

    /**
     * Scales the argument so blendValue is a percent of W: 0.3 gives 10 and 0.1 gives about 3.33.
     * The mesh is rebuilt as well, because initData reads blendValue.
     */
    public void setBlendValue(float blendValu) {
        this.blendValue = 100f * blendValu / 3;
        setCanvas(true);

        }
    /**
     * Rebuilds the strip from bitmap. Passing init true also recomputes the mesh, which blendValue
     * and screws need, while false only redraws, because stretch and ectropion affect the strip
     * alone.
     */
    public  void setCanvas(boolean init){

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(getResources().getColor(R.color.white));
        changeBitmap = Bitmap.createBitmap( BaseApplication.getDisplayWidth(),  BaseApplication.getDisplayWidth(), Bitmap.Config.ARGB_8888);
        changeCanvas = new Canvas(changeBitmap);
        changeCanvas.save();
        // For a fade, the square is first filled with a white gradient that goes from opaque to
        // transparent over blendValue percent of the width. The fade sits on the right when screws
        // is zero or more and on the left when it is negative. SRC_IN then keeps the bitmap drawn
        // next only where, and as strongly as, that mask is opaque.
        if(blendValue!=0){
            Shader mShaderFactory =   screws>=0? new LinearGradient(BaseApplication.getDisplayWidth()*(1-blendValue/100), 0, BaseApplication.getDisplayWidth(), 0, new int[]{ 0xFFFFFFFF, 0x00FFFFFF }, null, Shader.TileMode.CLAMP):new LinearGradient(0, 0, BaseApplication.getDisplayWidth()*(blendValue/100), 0, new int[]{0x00FFFFFF, 0xFFFFFFFF }, null, Shader.TileMode.CLAMP);
            paint.setShader(mShaderFactory);
            changeCanvas.drawRect(0,0,BaseApplication.getDisplayWidth(), BaseApplication.getDisplayWidth(),paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        }else{
            paint.setShader(null);
        }
        // The source is scaled into the W square whatever its own size.
        changeCanvas.drawBitmap(bitmap,null,new RectF(0,0, BaseApplication.getDisplayWidth(),BaseApplication.getDisplayWidth()),paint);
        changeCanvas.restore();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(getResources().getColor(R.color.white));
        changeBitmap1 = Bitmap.createBitmap( BaseApplication.getDisplayWidth(),  BaseApplication.getDisplayWidth(), Bitmap.Config.ARGB_8888);
        changeCanvas1 = new Canvas(changeBitmap1);
        changeCanvas1.save();
        if(blendValue!=0){
            Shader mShaderFactory =   screws>=0? new LinearGradient(BaseApplication.getDisplayWidth()*(1-blendValue/100), 0, BaseApplication.getDisplayWidth(), 0, new int[]{ 0xFFFFFFFF, 0x00FFFFFF }, null, Shader.TileMode.CLAMP):new LinearGradient(0, 0, BaseApplication.getDisplayWidth()*(blendValue/100), 0, new int[]{0x00FFFFFF, 0xFFFFFFFF }, null, Shader.TileMode.CLAMP);
            paint.setShader(mShaderFactory);
            changeCanvas1.drawRect(0,0,BaseApplication.getDisplayWidth(), BaseApplication.getDisplayWidth(),paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        }
        // Mirroring about the square's horizontal centre line makes this copy meet the plain copy
        // edge to edge at each seam.
        changeCanvas1.scale(1f, -1f, BaseApplication.getDisplayWidth()/2f, BaseApplication.getDisplayWidth()/2f);
        changeCanvas1.drawBitmap(bitmap,null,new RectF(0,0, BaseApplication.getDisplayWidth(),BaseApplication.getDisplayWidth()),paint);
        changeCanvas1.restore();


        // Stacks ten bands of height (1 + stretch)·W, alternating plain and mirrored, with band i
        // spanning i - 1 to i band heights, shifted down by ectropion. With stretch 0 and
        // ectropion 100, band 0 covers -W+100 to 100, band 1 covers 100 to W+100, and band 2 runs
        // past the 2W bottom. With stretch -0.8 the bands are 0.2W tall, so all ten fit.
        scaleBitmap = Bitmap.createBitmap( BaseApplication.getDisplayWidth(), 2 *  BaseApplication.getDisplayWidth(), Bitmap.Config.ARGB_8888);
        scaleCanvas = new Canvas(scaleBitmap);
        for(int i = 0; i<10; i++){
            scaleCanvas.save();
            scaleCanvas.setDrawFilter(pfd);
            // The shift is made inside save and restore, so it does not add up over the loop.
            scaleCanvas.translate(0, ectropion);
            if(i%2 ==0){
                scaleCanvas.drawBitmap(changeBitmap,null,new RectF(0,(i-1) * (1f + stretch)*  BaseApplication.getDisplayWidth(), BaseApplication.getDisplayWidth(),i * (1f + stretch)*  BaseApplication.getDisplayWidth()),null);
            }else{
                scaleCanvas.drawBitmap(changeBitmap1,null,new RectF(0,(i-1) * (1f + stretch)*  BaseApplication.getDisplayWidth(), BaseApplication.getDisplayWidth(),i * (1f + stretch)*  BaseApplication.getDisplayWidth()),null);
            }
            scaleCanvas.restore();
        }
        if(init){
            initData();
        }else{
            invalidate();
        }
    }
    /**
     * Moves the bands within the strip; the mesh does not depend on this, so initData is skipped.
     */
    public void setEctropion(float ectropio) {
        this.ectropion = ectropio;
        setCanvas(false);

    }

    public void setInitialization( Bitmap btp) {
        this.bitmap = btp;
        setCanvas(true);

    }

    /**
     * Rotation is applied in onDraw, so a redraw is enough.
     */
    public void setRotate(int rot) {
        this.rotate = rot;
        invalidate();
    }

    /**
     * screws sets both the radius factor per column and which side of the square fades, so the
     * strip and the mesh are both rebuilt.
     */
    public void setScrew(float scre) {
        this.screws = scre;
        setCanvas(true);
    }

    /**
     * Changes only the band height, as traced in setCanvas, so the mesh stays.
     */
    public void setStretch(float stretc) {
        this.stretch = stretc;
        setCanvas(false);
    }

    public void setZoom(float zom) {
        this.zoom = zom;

        invalidate();
    }
}
