/*
 * Draws an animated particle effect over a background bitmap that a caller supplies through
 * setScaleBitmap. That method also fixes the view size, builds a small blurred ray bitmap and
 * seeds the random smoke lines and particles. onDraw paints the stretched background, an optional
 * particle overlay, the ray and the smoke lines for the current frame, and while playing is true
 * it advances frame and reposts itself every 40 ms. computeVectors gives particles a drift
 * direction from targetX and targetY; setSpecialEffects renders them for one frame into
 * layerBitmap, which setFlutterListCanvas copies into the overlay that onDraw shows.
 * setScaleBitmap has to run before the other setters, because their random bounds come from
 * viewWidth and viewHeight, which start at zero.
 */
package com.lormevio.jigsawshow.ui.lizidonghua;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.SmokeEntity;
import com.lormevio.jigsawshow.entity.SpecialEffectsEntity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Random;

public class LiZiView extends View {

    private Paint bitmapPaint;
    private Paint chocolateStrokePaint;
    private Paint titleStrokePaint;
    /**
     * Stroke paint with a 25 pixel normal blur mask, used to draw the line inside rayBitmap so it
     * comes out as a soft glow.
     */
    private Paint blurPaint;
    /**
     * The view height.
     */
    private int viewHeight;
    /**
     * The view width.
     */
    private int viewWidth;
    /**
     * Anti-aliasing
     */
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, 3);
    private Paint redStrokePaint;
    /**
     * drawSmoke and setOnSS reset its alpha before each rayBitmap draw, so each line or trail copy
     * gets its own opacity.
     */
    private Paint goldPaint;

    private Bitmap backgroundBitmap;


    /**
     * Full-size copy of layerBitmap built by setFlutterListCanvas; onDraw draws it at the origin
     * only while specialEffects is non-empty.
     */
    private Bitmap overlayBitmap;
    public Canvas overlayCanvas;

    private Bitmap cacheBitmap;///< The middle bmp(cache).
    /**
     * Treated as a percentage that scales every particle alpha in setSpecialEffects and setOn; a
     * fading alpha of 127 at 50 becomes 127 * 50 / 100 = 63.
     */
    public int transparency = 100;

    /**
     * The special effects entities.
     */
    public ArrayList<SpecialEffectsEntity> specialEffects = new ArrayList<>();


    private Paint redPaint;
    /**
     * The Special effects list canvas.
     */
    public Canvas layerCanvas; ///< The back(buffer).
    /**
     * The particle bitmap.
     */
    public Bitmap particleBitmap;

    /**
     * The layer bitmap.
     */
    private Bitmap layerBitmap;

    /**
     * Point the particles drift away from; setScaleBitmap sets it to the top-right corner (width,
     * 0) before computeVectors runs.
     */
    private float targetX;
    private float targetY;


    public LiZiView(Context context) {
        this(context, null);
    }

    /**
     * 75 by 75 bitmap holding one blurred horizontal line, built in setScaleBitmap and reused as
     * the sprite for the ray, the smoke lines, the particles and the setOnSS trail; it stays null
     * until setScaleBitmap runs, which is why onDraw checks it.
     */
    Bitmap rayBitmap;
    public LiZiView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    /**
     * Creates all shared paints up front, so the drawing code later only changes their alpha.
     */
    public LiZiView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);

        bitmapPaint = new Paint();
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setColor(this.getResources().getColor(R.color.white));

        redStrokePaint = new Paint();
        redStrokePaint.setAntiAlias(true);
        redStrokePaint.setStyle(Paint.Style.STROKE);
        redStrokePaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.Red));
        redStrokePaint.setStrokeWidth(CommonUtils.dip2px(2));

        goldPaint = new Paint();
        goldPaint.setAntiAlias(true);
        goldPaint.setDither(true);
        goldPaint.setColor(this.getResources().getColor(R.color.GoldEnrod));

        redPaint = new Paint();
        redPaint.setAntiAlias(true);
        redPaint.setDither(true);
        redPaint.setColor(this.getResources().getColor(R.color.Red));

        chocolateStrokePaint = new Paint();
        chocolateStrokePaint.setAntiAlias(true);
        chocolateStrokePaint.setStyle(Paint.Style.STROKE);
        chocolateStrokePaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.Chocolate));
        chocolateStrokePaint.setStrokeWidth(4);

        titleStrokePaint = new Paint();
        titleStrokePaint.setAntiAlias(true);
        titleStrokePaint.setDither(true);
        titleStrokePaint.setStyle(Paint.Style.STROKE);
        titleStrokePaint.setColor(this.getResources().getColor(R.color.app_title));
        titleStrokePaint.setStrokeWidth(CommonUtils.dip2px(3.5f));


        blurPaint = new Paint();
        blurPaint.setAntiAlias(true);
        blurPaint.setColor(this.getResources().getColor(R.color.Blue));
        blurPaint.setStyle(Paint.Style.STROKE);

        BlurMaskFilter.Blur style = BlurMaskFilter.Blur.NORMAL;
        float radius = 25;
        MaskFilter filter = new BlurMaskFilter(radius, style);
        blurPaint.setMaskFilter(filter);

        setMinimumWidth(20);
    }

    /**
     * Per-point data filled by createPath; each call appends and nothing clears them, so index i
     * of every list describes the same point.
     */
    ArrayList<Integer> alphas = new ArrayList<>();
    ArrayList<Integer> widths = new ArrayList<>();
    ArrayList<int[]> startPoints = new ArrayList<>();
    ArrayList<int[]> endPoints = new ArrayList<>();
    ArrayList<Integer> offsetsX = new ArrayList<>();
    ArrayList<Integer> offsetsY = new ArrayList<>();
    ArrayList<Integer> durations = new ArrayList<>();
    ArrayList<Integer> delays = new ArrayList<>();
    int pointCount;
    int cycleLength;
    Path path = new Path();
    /**
     * Fills the per-point lists and path with pointCount random points around (dx, dy);
     * setScaleBitmap passes a quarter of the view size. The first point opens the path with
     * moveTo, and each later point adds a straight segment to it.
     */
    public void createPath(int dx, int dy){
        Random random = new Random();
        // Between 50 and 129 points, with a cycle of 200 to 299.
        pointCount = random.nextInt(80) + 50;
        cycleLength = random.nextInt(100) + 200;
        random.nextInt(cycleLength);
        for (int i = 0; i < pointCount; i++){
            alphas.add(random.nextInt(155) + 70);
            widths.add(random.nextInt(7) + 4);
            int[] startPoint = new int[2];
            // The start x lies within -25..+24 of dx, and the second coordinate is offset from
            // that x, not from dy; the end pair is built the same way from dy with a -35..+34
            // spread.
            startPoint[0] = dx + random.nextInt(50) - 25;
            startPoint[1] = startPoint[0] + random.nextInt(50) - 25;
            int[] endPoint = new int[2];
            endPoint[0] = dy + random.nextInt(70) - 35;
            endPoint[1] = endPoint[0] + random.nextInt(70) - 35;
            offsetsX.add(random.nextInt(200) - 100);
            offsetsY.add(random.nextInt(200) - 100);
            int duration = random.nextInt(100) + 200;
            if(i == 0)
                path.moveTo(dx + random.nextInt(150) - 75, dy + random.nextInt(150) - 75);
            else
                path.lineTo(dx + random.nextInt(150) - 75, dy + random.nextInt(150) - 75);
            durations.add(duration);
            delays.add(random.nextInt(duration));

            startPoints.add(startPoint);
            endPoints.add(endPoint);
        }

    }

    /**
     * Splits each particle's speed into x and y parts whose squares sum to vector squared,
     * weighted by the start-to-target distance on each axis. It then places the end point on the
     * side facing away from the target. For vector 100, |dx| 30 and |dy| 10: vectorX = sqrt(10000
     * * 30 / 40) = 86 and vectorY = sqrt(10000 * 10 / 40) = 50 after truncation to int.
     */
    public void computeVectors() {
        for (int i = 0; i <  specialEffects.size(); i++) {
            // The axis-aligned branches avoid dividing by a zero sum; when the start equals the
            // target exactly, the vertical branch runs and moves the end straight down by vector.
            if ((targetX - specialEffects.get(i).startX) != 0) {
                if ((targetY - specialEffects.get(i).startY) != 0) {
                    float cartesianX = Math.abs(targetX - specialEffects.get(i).startX);
                    float cartesianY = Math.abs(targetY - specialEffects.get(i).startY);
                    float cartesianS = specialEffects.get(i).vector * specialEffects.get(i).vector;
                    specialEffects.get(i).vectorX = (int) Math.sqrt(cartesianS * cartesianX / (cartesianX + cartesianY));
                    specialEffects.get(i).vectorY = (int) Math.sqrt(cartesianS * cartesianY / (cartesianX + cartesianY));
                    // With the target at (width, 0) as setScaleBitmap leaves it, targetX - startX
                    // is always positive and targetY - startY always negative, so every particle
                    // ends left of and below its start.
                    if ((targetX - specialEffects.get(i).startX) > 0) {
                        specialEffects.get(i).endX = specialEffects.get(i).startX - specialEffects.get(i).vectorX;
                    } else {
                        specialEffects.get(i).endX = specialEffects.get(i).startX + specialEffects.get(i).vectorX;
                    }
                    if ((targetY - specialEffects.get(i).startY) > 0) {
                        specialEffects.get(i).endY = specialEffects.get(i).startY - specialEffects.get(i).vectorY;
                    } else {
                        specialEffects.get(i).endY = specialEffects.get(i).startY + specialEffects.get(i).vectorY;
                    }
                } else {
                    specialEffects.get(i).vectorX = specialEffects.get(i).vector;
                    specialEffects.get(i).vectorY = 0;
                    if ((targetX - specialEffects.get(i).startX) > 0) {
                        specialEffects.get(i).endX = specialEffects.get(i).startX - specialEffects.get(i).vectorX;
                    } else {
                        specialEffects.get(i).endX = specialEffects.get(i).startX + specialEffects.get(i).vectorX;
                    }
                    specialEffects.get(i).endY = specialEffects.get(i).startY;
                }
            } else {
                specialEffects.get(i).vectorX = 0;
                specialEffects.get(i).vectorY = specialEffects.get(i).vector;
                specialEffects.get(i).endX = specialEffects.get(i).startX;
                if ((targetY - specialEffects.get(i).startY) > 0) {
                    specialEffects.get(i).endY = specialEffects.get(i).startY - specialEffects.get(i).vectorY;
                } else {
                    specialEffects.get(i).endY = specialEffects.get(i).startY + specialEffects.get(i).vectorY;
                }
            }
        }
    }
    /**
     * Whether onDraw keeps advancing and rescheduling itself; frame counts frames drawn while
     * playing and is kept when play stops, so the animation resumes at the same phase.
     */
    private boolean playing = false;
    private int frame = 0;
    /**
     * Paints back to front: the background stretched to viewWidth by viewHeight, the particle
     * overlay, the ray at (viewWidth / 2, viewHeight / 4), then the smoke lines for the current
     * frame.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        bitmapPaint.setAlpha(255);

        if (backgroundBitmap != null) {
            canvas.save();
            canvas.setDrawFilter(drawFilter);
            bitmapPaint.setAlpha(255);
            canvas.drawBitmap(backgroundBitmap, null, new RectF(0, 0, viewWidth, viewHeight), bitmapPaint);
            canvas.restore();
        }

        bitmapPaint.setAlpha(255);

        // The overlay exists only after setFlutterListCanvas has run, and is hidden while
        // specialEffects is empty.
        if (overlayBitmap != null && specialEffects.size() > 0) {
            canvas.save();
            canvas.setDrawFilter(drawFilter);
            canvas.drawBitmap(overlayBitmap, 0, 0, bitmapPaint);
            canvas.restore();
        }

        if(rayBitmap != null) {
            canvas.save();
            canvas.drawBitmap(rayBitmap, viewWidth/2.0f, viewHeight/4.0f, null);
            canvas.restore();
        }

        // viewWidth stays 0 until setScaleBitmap runs, so this guard keeps drawSmoke from creating
        // a zero-width bitmap, which Bitmap.createBitmap rejects, and from drawing a null
        // rayBitmap.
        if(viewWidth > 0) {
            // Each playing draw advances frame by one and asks for another draw 40 ms later, about
            // 25 frames per second; after setPlay(false) the next draw repeats the same frame
            // without rescheduling, so the loop stops.
            if (playing) {
                drawSmoke(canvas, frame);
                frame++;
                postInvalidateDelayed(40);
            } else {
                drawSmoke(canvas, frame);
            }
        }

    }


    /**
     * Swaps the particle sprite for resource id1, regenerates all 10000 particles with new random
     * positions and speeds, then redraws.
     */
    public void setSpecialEffectsBt(int id1, int id2, int id3, int id4, int id5, int id6) {
        particleBitmap = BitmapFactory.decodeResource(getResources(), id1);
        BitmapFactory.decodeResource(getResources(), id2);
        BitmapFactory.decodeResource(getResources(), id3);
        BitmapFactory.decodeResource(getResources(), id4);
        BitmapFactory.decodeResource(getResources(), id5);
        setAddSpecialEffects();
        invalidate();
    }


    public void setTransparentSpecialEffects(int transparent) {
        transparency = transparent;
        invalidate();
    }

    /**
     * Starting play needs this invalidate to trigger the first onDraw, which then keeps
     * rescheduling itself.
     */
    public void setPlay(boolean play){
        playing = play;
        invalidate();
    }

    /**
     * Consumes every touch so none reach the views behind, but takes no action on them.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        ev.getActionMasked();

        return true;
    }

    /**
     * Sets the size that every random bound depends on, builds rayBitmap, seeds the smokes and the
     * path around a quarter of the size, and creates particles aimed away from (width, 0). Width
     * and height must both exceed 20, because setAddSpecialEffects uses nextInt(viewWidth - 20)
     * and nextInt(viewHeight - 20). Each call appends 30 more smokes and more path points.
     */
    public void setScaleBitmap(Bitmap bitmap, int width, int height) {

        backgroundBitmap = bitmap;
        viewWidth = width;
        viewHeight = height;
        // One segment for drawLines, from (25, 32) to (50, 32), leaving room inside the 75 by 75
        // bitmap for the blurred edge.
        float[] particleParent = new float[]{25,32, 50,32};

        blurPaint.setStrokeWidth(10);
        rayBitmap = Bitmap.createBitmap(75, 75, Bitmap.Config.ARGB_8888);
        Canvas rayCanvas = new Canvas(rayBitmap);
        rayCanvas.save();
        rayCanvas.drawLines(particleParent, blurPaint);
        rayCanvas.restore();

        createSmokes();
        createPath(width / 4, height / 4);
        // Particles reuse the ray sprite until setSpecialEffectsBt replaces it.
        particleBitmap = rayBitmap;
        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_special_effects_04);
        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_special_effects_04);
        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_special_effects_04);
        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_special_effects_04);
        // Set before setAddSpecialEffects, because computeVectors reads the target.
        targetX = width;
        targetY = 0;
        setAddSpecialEffects();

        cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(cacheBitmap);


    }

    private float[] lineCoords = new float[4];
    /**
     * Draws every line of every smoke as a copy of rayBitmap for one frame. Each smoke runs a
     * 125-frame cycle whose phase is (startFrame + frame) % 125, which is 5 seconds at 40 ms per
     * frame.
     */
    public void drawSmoke(Canvas canvas, int frame){
        smokeBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas smokeCanvas = new Canvas(smokeBitmap);
        for (SmokeEntity smoke :
                smokes) {
            for (int i = 0; i < smoke.lineNumber; i++){
                // Across the cycle, each line drifts from its start point plus a third of its
                // lineThin offset to about four thirds of that offset.
                lineCoords[0] = smoke.lineSE.get(i)[0].x + smoke.lineThin.get(i).x / 3f + (smoke.startFrame + frame) % 125 * smoke.lineThin.get(i).x / 125f;
                lineCoords[1] = smoke.lineSE.get(i)[0].y + smoke.lineThin.get(i).y / 3f + (smoke.startFrame + frame) % 125  * smoke.lineThin.get(i).y / 125f;
                lineCoords[2] = smoke.lineSE.get(i)[1].x + smoke.lineThin.get(i).x / 3f + (smoke.startFrame + frame) % 125  * smoke.lineThin.get(i).x / 125f;
                lineCoords[3] = smoke.lineSE.get(i)[1].y + smoke.lineThin.get(i).y / 3f + (smoke.startFrame + frame) % 125  * smoke.lineThin.get(i).y / 125f;

                // Fades in over the first 50 frames of the cycle; phase 25 gives 0.5.
                float alpha = 1f;
                if((smoke.startFrame + frame) % 125 < 50)
                    alpha = (smoke.startFrame + frame) % 125 / 50f;
                // The line's base alpha falls linearly to 0 over the cycle before the fade-in
                // factor scales it: base 100 at phase 25 gives (100 - 20) * 0.5 = 40, and at phase
                // 100 gives 100 - 80 = 20.
                int a = (int) ((smoke.lineA.get(i) - (smoke.startFrame + frame) % 125 * smoke.lineA.get(i) / 125) * alpha);
                goldPaint.setAlpha(a);

                // The line also sinks by up to a quarter of the view height over the cycle;
                // restore undoes the translate before the next line.
                int y = (smoke.startFrame + frame) % 125 * (viewHeight / 4) / 125;
                int startFrame = (smoke.startFrame + frame) % 125;


                canvas.save();
                canvas.translate(0, y);
                canvas.drawBitmap(rayBitmap, lineCoords[0], lineCoords[1], goldPaint);
                canvas.restore();

            }
        }
    }

    /**
     * Filled by createSmokes and read on every frame by drawSmoke.
     */
    LinkedList<SmokeEntity> smokes = new LinkedList<>();
    Bitmap smokeBitmap;
    /**
     * Adds 30 smokes scattered over the view, each with 50 to 229 lines grouped within about 60
     * pixels of its start point. Needs viewWidth of at least 2 and viewHeight of at least 1,
     * because both feed nextInt bounds that must be positive.
     */
    public void createSmokes(){
        Random random = new Random();
        for (int i = 0; i < 30; i++){
            SmokeEntity smoke = new SmokeEntity();
            smoke.lineNumber = random.nextInt(180) + 50;
            smoke.tFrame = random.nextInt(100) + 200;
            smoke.tStartFrame = random.nextInt(smoke.tFrame);
            smoke.tDistance = viewWidth / 3 + random.nextInt(viewWidth / 2);
            Point point = new Point();
            point.x = random.nextInt(viewWidth);
            point.y = random.nextInt(viewHeight);
            smoke.startPoint = point;
            // A random phase from 0 to 299 staggers the smokes; drawSmoke reduces it modulo 125
            // together with frame.
            smoke.startFrame = random.nextInt(300);
            for (int j = 0; j < smoke.lineNumber; j++){
                smoke.lineA.add(70 + random.nextInt(70));
                smoke.lineSW.add(3 + random.nextInt(7));
                Point[] startEndPoint = new Point[2];
                Point l1 = new Point(point.x + random.nextInt(50) - 25, point.y + random.nextInt(50) - 25);
                Point l2 = new Point(l1.x + random.nextInt(70) - 35, l1.y + random.nextInt(70) - 35);
                startEndPoint[0] = l1;
                startEndPoint[1] = l2;
                smoke.lineSE.add(startEndPoint);
                Point linePoint = new Point(random.nextInt(200) - 100, random.nextInt(200) - 100);
                smoke.lineThin.add(linePoint);
                int lineframe = 200 + random.nextInt(100);
                smoke.lineFrame.add(lineframe);
            }



            smokes.add(smoke);
        }
    }
    /**
     * Replaces the particle list with 10000 new particles, then aims them with computeVectors; if
     * viewWidth or viewHeight is 20 or less, nextInt gets a non-positive bound and throws.
     */
    public void setAddSpecialEffects() {

        specialEffects.clear();

        Random random = new Random();
        for (int i = 0; i < 10000; i++)
        {
            SpecialEffectsEntity specialEffectsEntity = new SpecialEffectsEntity();
            // Keeps every start at least 10 pixels inside each edge, so x ranges from 10 to
            // viewWidth - 11.
            specialEffectsEntity.startX = 10 + random.nextInt(viewWidth - 20);
            specialEffectsEntity.startY = 10 + random.nextInt(viewHeight - 20);
            specialEffectsEntity.type = random.nextInt(4);
            specialEffectsEntity.height = specialEffectsEntity.width = 4 + random.nextInt(8);
            specialEffectsEntity.angle = random.nextInt(360);
            // Each particle repeats every 10 to 49 frames from its own random phase.
            specialEffectsEntity.cycle = 10 + random.nextInt(40);
            specialEffectsEntity.startFrame = random.nextInt(specialEffectsEntity.cycle);
            // Speed ranges from dip2px(20f) up to dip2px(20f) + dip2px(160f) - 1.
            specialEffectsEntity.vector = random.nextInt(CommonUtils.dip2px(160f)) + CommonUtils.dip2px(20f);
            specialEffects.add(specialEffectsEntity);
        }

        computeVectors();

    }
    /**
     * Renders all particles for one frame into a fresh layerBitmap, recycling the previous one
     * first, and hands it to setFlutterListCanvas for onDraw to show; does nothing while
     * specialEffects is empty.
     */
    public void setSpecialEffects(int frame) {
        if (specialEffects.size() > 0) {
            if (layerBitmap != null) {
                layerBitmap.recycle();
                layerCanvas = null;
            }
            layerBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            layerCanvas = new Canvas(layerBitmap);
            for (int i = 0; i < specialEffects.size(); i++) {
                SpecialEffectsEntity specialEffectsEntity = specialEffects.get(i);
                int temp = (specialEffectsEntity.startFrame + frame);
                // Runs from 0 up to just below 1 across the particle's cycle; with cycle 20,
                // startFrame 5 and frame 30 it is 35 % 20 / 20 = 0.75.
                float progress = ((float)(temp % specialEffectsEntity.cycle) / (float)specialEffectsEntity.cycle);
                // The sign follows the end point chosen by computeVectors, so the translate below
                // moves the sprite from start toward end.
                float moveX = specialEffectsEntity.endX > specialEffectsEntity.startX ? specialEffectsEntity.vectorX : -specialEffectsEntity.vectorX;
                float moveY = specialEffectsEntity.endY > specialEffectsEntity.startY ? specialEffectsEntity.vectorY : -specialEffectsEntity.vectorY;
                // Alpha fades from 255 to 0 over the cycle before transparency scales it; progress
                // 0.75 gives (int) 63.75 = 63 at transparency 100.
                redPaint.setAlpha((int) (255 * (1f - progress))*transparency/100);
                layerCanvas.save();
                layerCanvas.translate(moveX * progress, moveY * progress);
                // Centres on the start using the entity's width and height, while the sprite
                // itself is drawn at its own size.
                layerCanvas.drawBitmap(particleBitmap, specialEffectsEntity.startX - specialEffectsEntity.width/2f, specialEffectsEntity.startY - specialEffectsEntity.height/2f,  redPaint);
                layerCanvas.restore();

            }
            setFlutterListCanvas();
        }
    }
    /**
     * Creates a new overlay bitmap on each call and copies layerBitmap onto it, so layerBitmap
     * must already exist; setSpecialEffects creates it just before the call.
     */
    public void setFlutterListCanvas() {
        overlayBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        overlayCanvas = new Canvas(overlayBitmap);
        Paint imgPaint = new Paint();
        imgPaint.setAntiAlias(true);
        imgPaint.setDither(true);
        imgPaint.setColor(this.getResources().getColor(R.color.white));
        overlayCanvas.save();
        overlayCanvas.drawBitmap(layerBitmap, 0, 0, imgPaint);
        invalidate();
    }

    /**
     * 设置单支星星叶片
     * @param canvas
     * @param frame
     */
    public void setOn(Canvas canvas, int frame) {
        // Uses the same motion and fade as setSpecialEffects but draws straight onto the given
        // canvas, scaling each sprite into a 10 by 10 rectangle at its start corner.
        for (int i = 0; i < specialEffects.size(); i++) {
            SpecialEffectsEntity specialEffectsEntity = specialEffects.get(i);
            float alpha = (float)((specialEffectsEntity.startFrame + frame) % specialEffectsEntity.cycle) / (float)specialEffectsEntity.cycle;
            float moveX = specialEffectsEntity.endX > specialEffectsEntity.startX ? specialEffectsEntity.vectorX : -specialEffectsEntity.vectorX;
            float moveY = specialEffectsEntity.endY > specialEffectsEntity.startY ? specialEffectsEntity.vectorY : -specialEffectsEntity.vectorY;
            redPaint.setAlpha((int) (255 * (1f - alpha))*transparency/100);
            canvas.save();
            canvas.translate(moveX * alpha, moveY *alpha);
            canvas.drawBitmap(particleBitmap, null,
                    new RectF(specialEffectsEntity.startX-specialEffectsEntity.width/2f, specialEffectsEntity.startY-specialEffectsEntity.height/2f,
                            specialEffectsEntity.startX-specialEffectsEntity.width/2f + 10f,
                            specialEffectsEntity.startY-specialEffectsEntity.height/2f + 10f), redPaint);
            canvas.restore();
        }
        // Schedules another draw of this view every time it runs.
        invalidate();
    }


    /**
     * Draws a falling trail of up to 50 rotating copies of rayBitmap starting a third of the way
     * into the view, on a 125-frame cycle; each copy lags 2.5 frames behind the one before.
     */
    public void setOnSS(Canvas canvas, int frame) {

        for (int i = 0 ; i < 50; i++)
        {
            // Truncated to int, so at frame 10 copies 0 to 3 get phases 10, 7, 5 and 2, and copy 4
            // reaches 0 and is skipped.
            int lineFrame = (int)((frame % 125) - i * 2.5);
            if(lineFrame <= 0)
                continue;
            float a = 1f;
            // Fades in over the first 40 frames of the copy's own phase and out after 65, reaching
            // 0 at 125.
            if(lineFrame < 40)
                a = lineFrame / 40f;
            else if(lineFrame > 65)
                a = (125 - lineFrame) / 60f;
            else
                a = 1f;

            // Each copy slides down by up to a third of the view height as its phase grows.
            int y = lineFrame * viewHeight / 3 / 125;
            goldPaint.setAlpha((int)(a * 255));
            canvas.save();
            // 14.4 degrees per frame gives one full turn every 25 frames; the pivot sits 32.5
            // pixels right of and below the sprite's top-left corner.
            canvas.rotate(frame * 14.4f, viewWidth / 3f + 65 / 2f , viewHeight / 3f  + y  + 65 / 2f  );
            canvas.drawBitmap(rayBitmap, viewWidth / 3f, viewHeight / 3f  + y, goldPaint);
            canvas.restore();
        }
        // After the first cycle, also draws the copies left from the previous cycle, whose phases
        // lie above frame % 125. At frame 130, start is 5 and j is (int)(120 / 2.5 + 1) = 49, so
        // copies with phases 7, 10, 12 and so on up to 125, where alpha is 0, are drawn.
        if(frame >= 125) {
            int start = frame % 125;
            int j = (int) ((125 - start) / 2.5d + 1);
            for (int i = 1; i < j; i++) {
                int lineFrame = (int) (start + i * 2.5);
                float a = 1f;
                if (lineFrame < 40)
                    a = lineFrame / 40f;
                else if (lineFrame > 65)
                    a = (125 - lineFrame) / 60f;
                else
                    a = 1f;

                int y = lineFrame * viewHeight / 3 / 125;
                goldPaint.setAlpha((int) (a * 255));
                canvas.save();
                canvas.rotate(frame * 14.4f, viewWidth / 3f + 65 / 2f , viewHeight / 3f  + y  + 65 / 2f  );
                canvas.drawBitmap(rayBitmap, viewWidth / 3f, viewHeight / 3f  + y, goldPaint);
                canvas.restore();
            }
        }
    }
}
