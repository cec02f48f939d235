/*
 * The page-turn runnable reschedules itself, so one post keeps the timer going. Attaching,
 * detaching and touches each remove it before posting again, which keeps at most one turn pending.
 */
package com.lormevio.commont.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that turns to the next page every few seconds while it is shown and wraps around
 * after the last page. A touch holds the turning until the finger is lifted.
 */
public class BannerView extends ViewPager {

    private static final long INTERVAL = 3000;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // With one page or none there is nothing to turn to, but the timer still reschedules
            // itself.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // Modulo wraps around: with 4 pages, item 3 goes to (3 + 1) % 4 = 0.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(turnPage);
        postDelayed(turnPage, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before detaching so the runnable stops posting for a view that is no longer
        // shown.
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            removeCallbacks(turnPage);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(turnPage);
            postDelayed(turnPage, INTERVAL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
