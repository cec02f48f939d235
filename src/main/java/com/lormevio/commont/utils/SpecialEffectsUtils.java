/*
 * Draws each particle of the list onto a mutable copy of source and returns that copy. For each
 * entity it builds a temporary sprite: the shape picked by type, rotated by angle and, in style 0,
 * masked so the shape shows the source image around the particle's start point. The sprite is then
 * centred on the start point, shifted along its vector by the cycle phase and faded as that phase
 * grows.
 */
package com.lormevio.commont.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.lormevio.jigsawshow.entity.SpecialEffectsEntity;

import java.util.ArrayList;

/**
 * Renders one export frame of ImgToVideoAct: the source image with its particles at the given frame,
 * drawn the way SpecialEffectsView previews them (sprite by type, rotated by angle, style 0 filled
 * with the source image, moved by phase * vector and faded out over each cycle).
 */
public class SpecialEffectsUtils {

    private Activity activity;

    public void setSpecialEffectsUtils(Activity activity) {
        this.activity = activity;
    }

    public Bitmap onSpecialEffectsBitmap(Bitmap source, ArrayList<SpecialEffectsEntity> list, int frame,
                                         Bitmap bt, Bitmap bt1, Bitmap bt2, Bitmap bt3, Bitmap bt4, int style) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Bitmap[] sprites = {bt, bt1, bt2, bt3, bt4};
        Paint alphaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (SpecialEffectsEntity e : list) {
            // A zero cycle is skipped here because the phase below divides by it.
            if (e.width <= 0 || e.height <= 0 || e.cycle <= 0) {
                continue;
            }
            Bitmap sprite = Bitmap.createBitmap(e.width, e.height, Bitmap.Config.ARGB_8888);
            Canvas spriteCanvas = new Canvas(sprite);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setDither(true);
            spriteCanvas.save();
            spriteCanvas.rotate(e.angle, e.width / 2f, e.width / 2f);
            // type is clamped to 0..4, so 7 uses bt4 and -1 uses bt; a null shape leaves the
            // sprite blank.
            Bitmap shape = sprites[Math.min(Math.max(e.type, 0), 4)];
            if (shape != null) {
                spriteCanvas.drawBitmap(shape, null, new RectF(0, 0, e.width, e.width), paint);
            }
            if (style == 0) {
                // SRC_IN keeps source pixels only where the shape is opaque; the rect puts
                // source's point (startX, startY) at the sprite centre.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                spriteCanvas.rotate(-e.angle, e.width / 2f, e.width / 2f);
                spriteCanvas.drawBitmap(source, null, new RectF(e.width / 2f - e.startX, e.height / 2f - e.startY,
                        width - e.startX + e.width / 2f, height - e.startY + e.height / 2f), paint);
            }
            spriteCanvas.restore();

            // Example: startFrame 3, frame 10, cycle 8 gives 13 % 8 = 5, phase 0.625, so the
            // sprite is 62.5% along its vector with alpha (1 - 0.625) * 255 = 95.
            float phase = (float) ((e.startFrame + frame) % e.cycle) / e.cycle;
            // The vector is negated when endX does not lie right of startX, so motion heads
            // towards the end point.
            float vx = (e.endX > e.startX ? e.vectorX : -e.vectorX) * phase;
            float vy = (e.endY > e.startY ? e.vectorY : -e.vectorY) * phase;
            alphaPaint.setAlpha((int) ((1 - phase) * 255));
            canvas.drawBitmap(sprite, e.startX - e.width / 2f + vx, e.startY - e.height / 2f + vy, alphaPaint);
            sprite.recycle();
        }
        return result;
    }
}
