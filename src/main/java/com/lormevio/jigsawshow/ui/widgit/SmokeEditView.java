/*
 * Keeps an editable copy of a photo, draws it centred in the view, and when touched wears the copy
 * away under the finger while grey puffs rise from that spot. setPhoto makes the copy and clears
 * old puffs, and fit works out the centred rectangle that keeps the photo's proportions; fit runs
 * again on every size change. onTouchEvent turns the touch point into photo pixels, erases a soft
 * circle there and adds a puff in view coordinates. onDraw paints the photo, then moves and fades
 * each puff, and keeps asking for new frames while any puff is left. Touches are ignored until
 * there is a photo and a non-empty rectangle.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/**
 * Smoke scatter editor: shows the photo fitted in the view; dragging over it wears the photo away
 * under the finger and lets it rise as puffs of smoke that spread and fade.
 */
public class SmokeEditView extends View {

    private Bitmap photo;
    private Canvas photoCanvas;
    private final RectF dst = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint smokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Puffs are in view coordinates. Alpha starts at 200 and drops 5 per frame, so a puff is drawn
     * 40 times before it is removed.
     */
    private final ArrayList<float[]> puffs = new ArrayList<>(); // x, y, radius, alpha
    private final Random random = new Random();

    public SmokeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DST_OUT takes away the photo's alpha in step with the brush's alpha, so the
        // black-to-transparent gradient clears the centre fully and fades out toward the rim.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    /** Shows the photo; its pixels are copied, so the caller's bitmap is left as it is. */
    public void setPhoto(Bitmap bitmap) {
        // The copy must be mutable so photoCanvas can draw into it, and ARGB_8888 gives it the
        // alpha channel that erasing needs.
        photo = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        photoCanvas = new Canvas(photo);
        puffs.clear();
        fit();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        // The view width is 0 before layout, and onSizeChanged calls fit again once a size exists.
        if (photo == null || getWidth() == 0) return;
        // For a 1000x500 photo in a 400x400 view, scale = min(0.4, 0.8) = 0.4, which gives 400x200
        // and dst = (0, 100, 400, 300).
        float scale = Math.min(getWidth() / (float) photo.getWidth(), getHeight() / (float) photo.getHeight());
        float w = photo.getWidth() * scale, h = photo.getHeight() * scale;
        dst.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checking dst.isEmpty first keeps the division by dst.width() below from running on a
        // zero width.
        if (photo == null || dst.isEmpty()) return false;
        float x = event.getX(), y = event.getY();
        // The brush is 1/12 of the shown width in view pixels, so a 400 px wide photo gets a
        // radius of about 33 px.
        float radius = dst.width() / 12;
        // Converts view pixels to photo pixels. With the 1000 px photo shown 400 px wide the
        // factor is 2.5, so a touch at x = 200 with dst.left = 0 erases at px = 500 with a radius
        // of about 83 photo pixels.
        float scale = photo.getWidth() / dst.width();
        float px = (x - dst.left) * scale, py = (y - dst.top) * scale;
        erasePaint.setShader(new RadialGradient(px, py, radius * scale, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        photoCanvas.drawCircle(px, py, radius * scale, erasePaint);
        puffs.add(new float[]{x, y, radius / 2, 200});
        invalidate();
        // Returning true keeps the move events of the gesture coming, and each one erases again
        // and adds a puff.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (photo == null) return;
        // A null source rectangle draws the whole bitmap, scaled into dst.
        canvas.drawBitmap(photo, null, dst, bitmapPaint);
        Iterator<float[]> it = puffs.iterator();
        while (it.hasNext()) {
            float[] p = it.next();
            int color = Color.argb((int) p[3], 220, 220, 220);
            // The shader is built again for each puff, because the puff's centre, radius and alpha
            // change every frame.
            smokePaint.setShader(new RadialGradient(p[0], p[1], p[2], color, Color.TRANSPARENT, Shader.TileMode.CLAMP));
            canvas.drawCircle(p[0], p[1], p[2], smokePaint);
            // The puff is moved after it is drawn, so the next frame shows it drifted by a random
            // amount in [-2, 2), 2 px higher, 1.5 px wider and 5 alpha fainter.
            p[0] += random.nextFloat() * 4 - 2;
            p[1] -= 2;
            p[2] += 1.5f;
            p[3] -= 5;
            // Removing through the iterator lets a puff be dropped during the loop without
            // breaking the iteration.
            if (p[3] <= 0) it.remove();
        }
        // Frames are requested only while puffs remain, so the animation stops by itself once the
        // last puff fades.
        if (!puffs.isEmpty()) postInvalidateOnAnimation();
    }
}
