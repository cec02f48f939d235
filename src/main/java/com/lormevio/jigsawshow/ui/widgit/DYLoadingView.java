/*
 * Draws two filled circles on one horizontal line. During each 350 ms pass, the first circle moves
 * left to right and the second right to left across radius1 + radius2 + gap. At every repeat the
 * swapped flag flips which radius and colour each circle carries, so the balls seem to keep
 * trading places without end. The animator's update listener writes fraction and redraws, and
 * onDraw reads fraction and swapped. start always cancels a running animator first, and detaching
 * from the window also stops it.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Loading indicator of two balls that keep swapping places; where they overlap the mix colour is
 * drawn. Sizes and colours come from setRadius and setColors; start and stop run the animation.
 */
public class DYLoadingView extends View {

    /**
     * Pixel defaults used until setRadius is called.
     */
    private float radius1 = 12, radius2 = 12, gap = 20;
    /**
     * ARGB colours; mixColor fills the area where the two circles overlap.
     */
    private int color1 = 0xFFFF4040, color2 = 0xFF00EEEE, mixColor = 0xFF000000;
    /**
     * Progress of the current pass, from 0 to 1, written by the animator.
     */
    private float fraction;
    /**
     * Flipped at every repeat; exchanges radius and colour between the two balls.
     */
    private boolean swapped;
    private ValueAnimator animator;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path1 = new Path();
    private final Path path2 = new Path();
    private final Path mix = new Path();

    public DYLoadingView(Context context) {
        super(context);
    }

    public DYLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * requestLayout is needed because the measured size depends on the radii and the gap.
     */
    public void setRadius(int radius1, int radius2, int gap) {
        this.radius1 = radius1;
        this.radius2 = radius2;
        this.gap = gap;
        requestLayout();
        invalidate();
    }

    public void setColors(int color1, int color2, int mixColor) {
        this.color1 = color1;
        this.color2 = color2;
        this.mixColor = mixColor;
        invalidate();
    }

    public void start() {
        // Cancelling first keeps a single animator running.
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(350);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                // At a repeat, fraction jumps back to 0, and the ball now drawn at the left takes
                // over the size and colour of the one that just arrived there, so the motion looks
                // continuous.
                swapped = !swapped;
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Resets to the start pose so a stopped view shows the balls apart and unswapped.
        fraction = 0;
        swapped = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Travel distance plus one diameter of the larger ball, so either ball fits at both ends;
        // radii 12 and 12 with gap 20 give 12+12+20+24 = 68 px plus padding.
        int w = (int) Math.ceil(radius1 + radius2 + gap + 2 * Math.max(radius1, radius2)) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(2 * Math.max(radius1, radius2)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the infinite animator so it does not keep redrawing a view that is no longer
        // attached.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float distance = radius1 + radius2 + gap;
        // Centre positions run between left and left + distance, symmetric about the view's
        // middle.
        float left = getWidth() / 2f - distance / 2f;
        // The left ball travels right while the right one travels left; after each pass they swap.
        float x1 = left + distance * fraction;
        float x2 = left + distance - distance * fraction;
        float r1 = swapped ? radius2 : radius1;
        float r2 = swapped ? radius1 : radius2;
        int c1 = swapped ? color2 : color1;
        int c2 = swapped ? color1 : color2;

        path1.reset();
        path1.addCircle(x1, cy, r1, Path.Direction.CW);
        path2.reset();
        path2.addCircle(x2, cy, r2, Path.Direction.CW);
        // The second ball is drawn first and the first on top, then their overlap is repainted in
        // mixColor.
        paint.setColor(c2);
        canvas.drawPath(path2, paint);
        paint.setColor(c1);
        canvas.drawPath(path1, paint);
        // Path.op returns false only when the operation fails; an empty intersection still returns
        // true and draws nothing.
        if (mix.op(path1, path2, Path.Op.INTERSECT)) {
            paint.setColor(mixColor);
            canvas.drawPath(mix, paint);
        }
    }
}
