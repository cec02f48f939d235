/*
 * Calls onLoadMore when scrolling stops with the list's last item fully on screen after a downward
 * scroll. onScrolled records the direction of the latest scroll step, and onScrollStateChanged
 * checks it once the list goes idle. For example, with 20 items the load fires only when item 19
 * is fully visible and the last step had dy > 0; reaching the bottom while scrolling upward does
 * not load.
 */
package com.lormevio.jigsawshow.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**滑动监听器，唯一方法在滑动到最后一个Item时*/
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private boolean scrollingDown = false;

    public abstract void onLoadMore();//加载更多（执行者重写方法）

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // The cast means the list must use a LinearLayoutManager or a subclass; any other manager
        // throws ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();//获取管理器

        //最后一个完全可见Item为最后一项说明达到底端（且有手势向下操作），加载更多
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1
                && scrollingDown) {
            onLoadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);//滑动距离（正数->底部方向||放手后仍在加载状态，滑动距离为0）
        scrollingDown = (dy > 0);
    }
}
