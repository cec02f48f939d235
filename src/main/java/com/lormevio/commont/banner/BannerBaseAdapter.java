/*
 * Subclasses only build page views; this class supplies the items and wires each page's touch and
 * click events to the listener. setData swaps the list and makes the pager rebuild its pages.
 */
package com.lormevio.commont.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter for a BannerView: one page per item; touches and clicks on a page are reported
 * to the OnPageTouchListener.
 */
public abstract class BannerBaseAdapter<T> extends PagerAdapter {

    protected Context mContext;
    /**
     * Starts empty so getCount is 0 before setData; setData stores the caller's list itself, not a
     * copy.
     */
    private List<T> mData = new ArrayList<>();
    private OnPageTouchListener<T> mOnPageTouchListener;

    public BannerBaseAdapter(Context context) {
        mContext = context;
    }

    /**
     * Builds the view of one page.
     */
    protected abstract View createView(ViewGroup container, T item);

    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnPageTouchListener(OnPageTouchListener<T> listener) {
        mOnPageTouchListener = listener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager destroy and recreate every page after
        // notifyDataSetChanged, so no page keeps showing an item from the old list.
        return POSITION_NONE;
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        T item = mData.get(position);
        View view = createView(container, item);
        // Reports press and release so the pager can pause while a finger is down; returning false
        // lets the event still reach the click listener and the pager.
        view.setOnTouchListener((v, event) -> {
            if (mOnPageTouchListener != null) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mOnPageTouchListener.onPageDown();
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mOnPageTouchListener.onPageUp();
                }
            }
            return false;
        });
        view.setOnClickListener(v -> {
            if (mOnPageTouchListener != null) {
                // position and item are captured when the page is created, so the click reports
                // the item this page was built for.
                mOnPageTouchListener.onPageClick(position, item);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // instantiateItem returns the view itself as the page object, which is what
        // isViewFromObject compares against.
        container.removeView((View) object);
    }

    public interface OnPageTouchListener<T> {
        void onPageDown();

        void onPageUp();

        void onPageClick(int position, T item);
    }
}
