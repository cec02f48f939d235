package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even spacing for a vertical staggered grid: "interval" px between columns, at both edges and
 * between rows.
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int interval;
    private final int spanCount;

    public StaggeredDividerItemDecoration(Context context, int interval, int spanCount) {
        this.interval = interval;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        // Each column gives up the same width, so all items stay equally wide.
        outRect.left = interval - column * interval / spanCount;
        outRect.right = (column + 1) * interval / spanCount;
        if (position >= 0 && position < spanCount) {
            outRect.top = interval;
        }
        outRect.bottom = interval;
    }
}
