/*
 * Shows a bitmap stretched to a given size. setInfo stores the target width, height and source,
 * then onScaleCanvas renders the source into a new ARGB bitmap of exactly that size and
 * invalidates the view. onDraw only copies that prepared bitmap to the top-left, so the view draws
 * nothing until setInfo has run.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;

public class MuBanView extends View {
    public Paint paint;
    public Bitmap bitmap;
    public int width;
    public int height;
    public Canvas scaleCanvas;
    public Bitmap scaleBitmap;

    public MuBanView(Context context) {
        this(context, null);
    }

    public MuBanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MuBanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setColor(AppApplication.getInstance().getResources().getColor(R.color.blue));
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (scaleBitmap != null) {
            canvas.save();
            canvas.drawBitmap(scaleBitmap, 0, 0, null);
            canvas.restore();
        }
    }

    public void onScaleCanvas() {
        // A new bitmap is made on each call; width and height must be positive or createBitmap
        // throws. With a null source the result stays fully transparent.
        scaleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scaleCanvas = new Canvas(scaleBitmap);
        if (bitmap != null) {
            scaleCanvas.save();
            // A null source rect takes the whole source, so it is scaled non-uniformly to fill
            // width × height.
            scaleCanvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height), null);
            scaleCanvas.restore();
        }
        invalidate();
    }

    public void setInfo(int width, int height, Bitmap bitmap) {
        this.width = width;
        this.height = height;
        this.bitmap = bitmap;
        onScaleCanvas();

    }
}
