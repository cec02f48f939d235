/*
 * Shows a row of views inside a horizontal scroller and slides them in a looping marquee.
 * addViewInQueue appends each view to the inflated inner LinearLayout and adds its measured width
 * plus margin to viewWidth. startScroll resets currentX for the chosen direction and posts run(),
 * which moves the inner layout one pixel and reposts itself until stopScroll removes it. onMove
 * and onReset set the inner layout's offset directly for manual dragging.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.R;

public class MarqueeView extends HorizontalScrollView implements Runnable {
    /**
     * 从左到右自动滚动
     */
    public final static int LEFT_TO_RIGHT = 0X01;
    /**
     * 从右到左自动滚动
     */
    public final static int RIGHT_TO_LEFT = 0X02;
    /**
     * Single child holding the queued views; all marquee and drag movement is applied to its
     * content through scrollTo, not to this view's own scroll offset.
     */
    private LinearLayout mainLayout;
    /**
     * Content offset, in pixels, that the next run() tick applies; negative values push the items
     * right of the left edge.
     */
    private int currentX;
    /**
     * Total measured width plus left margin of every queued view; run() uses it as the wrap bound
     * and onMove as the drag range.
     */
    private int viewWidth;
    private int screenWidth;
    private int scrollSpeed = 5;
    private Context context;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void addViewInQueue(View view) {
        // A view that is already queued is moved rather than added twice, so its old width and
        // margin come off the total before it is counted again.
        if (view.getParent() == mainLayout) {
            viewWidth -= view.getMeasuredWidth() + ((MarginLayoutParams) view.getLayoutParams()).leftMargin;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(viewMargin, 0, 0, 0);
        view.setLayoutParams(layoutParams);
        // Removing before adding puts the view at the end of the row even when it was already a
        // child.
        mainLayout.removeView(view);
        mainLayout.addView(view);
        // A spec of 0 is UNSPECIFIED, so the view reports its natural width, which is then counted
        // with the current viewMargin.
        view.measure(0, 0);
        viewWidth += view.getMeasuredWidth() + viewMargin;
    }

    // 继续滚动
    public void continueScroll() {
        // Resumes from the current currentX without resetting it, unlike startScroll.
        post(this);
    }

    /**
     * init the mainLayout and its content（usually from xml resource）
     */
    void initView() {
        screenWidth = BaseApplication.getDisplayWidth();
        // With a null root the XML root's layout attributes are dropped and addView gives the
        // layout default params.
        mainLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.scroll_content, null);
        addView(mainLayout);
    }

    // 滑动的时候拖拽图片(页面不滑动)
    public void onMove(float rate){
        // Maps rate to an offset; with viewWidth 1500 and screenWidth 1080, rate 0 gives 0 and
        // rate 0.5 gives half of (420 plus 4dp in pixels).
        float currentXf = rate * (viewWidth - screenWidth+CommonUtils.dip2px(2+1+1));
        int currentX = (int) (currentXf);
        mainLayout.scrollTo(currentX, 0);
    }

    public void onReset(){
        mainLayout.scrollTo(0,0);
    }

    /**
     * 如果自定义View，最好把ScrollView的Scroll事件暴露出来
     * 实现该接口，可以接收到scroll事件
     */
    public interface ScrollViewListener {

        void onScrollChanged(MarqueeView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener scrollViewListener = null;

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

//滚动功能相关代码

    /**
     * 滚动方向
     */
    private int scrollDirection = LEFT_TO_RIGHT;

    /**
     * setScrollDirection
     *
     * @param scrollDirection LEFT_TO_RIGHT 从左到右 RIGHT_TO_LEFT 从右到左
     */
    public void setScrollDirection(int scrollDirection) {
        this.scrollDirection = scrollDirection;
    }

    @Override
    public void run() {

        // RIGHT_TO_LEFT counts from -screenWidth up to viewWidth and then wraps back;
        // LEFT_TO_RIGHT counts from viewWidth down to -screenWidth and then wraps to viewWidth.
        // For example, with screenWidth 1080 and viewWidth 300, one pass takes 1380 ticks.
        switch (scrollDirection) {

            case RIGHT_TO_LEFT:

                mainLayout.scrollTo(currentX, 0);
                //向左滑动
                currentX++;
                if (currentX >= viewWidth) {
                    mainLayout.scrollTo(-screenWidth, 0);
                    currentX = -screenWidth;
                }
                break;
            case LEFT_TO_RIGHT:
                //向右滑动
                mainLayout.scrollTo(currentX, 0);
                currentX--;
                if (-currentX >= screenWidth) {
                    mainLayout.scrollTo(viewWidth, 0);
                    currentX = viewWidth;
                }
                break;
        }

        // Delay in milliseconds is 100 integer-divided by the pixel size of 4dp, so denser screens
        // tick faster; scrollSpeed is not read here.
        int speed = 100 / CommonUtils.dip2px(4);
        postDelayed(this, speed);
    }

    /**
     * setScrollSpeed
     * 滚动速度
     *
     * @param scrollSpeed
     */
    public void setScrollSpeed(int scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
    }

    /**
     * startScroll
     */
    public void startScroll() {
        // Drops any pending tick first so only one loop is ever queued.
        removeCallbacks(this);

        // Starting offset matches the direction's wrap point, placing the items just outside the
        // edge they enter from.
        currentX = scrollDirection == LEFT_TO_RIGHT ? viewWidth : -screenWidth;

        post(this);

    }

    /**
     * stopScroll
     */
    public void stopScroll() {
        removeCallbacks(this);
    }

    /**
     * Item之间的间距
     */
    private int viewMargin = 0;

    /**
     * 设置Item之间的间隔
     *
     * @param viewMargin
     */
    public void setViewMargin(int viewMargin) {
        // Read only by later addViewInQueue calls; views already queued keep their margin.
        this.viewMargin = viewMargin;
    }
}
