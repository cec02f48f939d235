/*
 * A pager that ignores swipes: noScroll is set true and this class never changes it, so both touch
 * hooks return false without reaching ViewPager's handling. Child views still receive touches, and
 * pages change only through code such as setCurrentItem.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    private boolean noScroll=true;//禁止viewPage左右滑动

    public NoScrollViewPager(@NonNull Context context) {
        super(context);

    }
    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);

    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(noScroll){
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(noScroll){
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
