/*
 * Shows a grid of aspect-ratio chips, one per entry of CollageLayouts.ratios, and highlights the
 * index passed in the extra_ratio intent extra. A tap sends the tapped index back to the caller as
 * an activity result. initView inflates the layout and binds the views, setListener wires the
 * close button, and setView styles the status bar, reads the current ratio, fills a five-column
 * grid and shows a banner ad in fl_banner. Closing through the close button finishes without
 * setting a result. The banner helper is released before the base onDestroy runs.
 */
package com.lormevio.jigsawshow.ui;

import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;
import com.lormevio.jigsawshow.ui.layout.CollageLayouts;

public class VideoSplitRatioAct extends BaseActivity {

    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.rv_ratio)
    RecyclerView rv_ratio;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;

    /**
     * Index into CollageLayouts.ratios of the chip drawn as selected. It is 0 when the caller
     * passes no extra_ratio.
     */
    private int selectedRatio;
    private final BannerAdHelper bannerHelper = new BannerAdHelper();

    private void onCloseClick(View view) {
        finish();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_video_split_ratio);
        // Binding must come after setContentView, because the views it looks up only exist once
        // the layout is inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        bannerHelper.destroy();
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(view -> onCloseClick(view));
    }

    @Override
    protected void setView() {
        setActivityName(VideoSplitRatioAct.class.getSimpleName());
        // The translucent status bar and the title padding are applied only on API 23 and above.
        // On older versions this code leaves the title bar unpadded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            // The top padding equals the status bar height, which keeps the title content out from
            // under the translucent bar.
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        selectedRatio = getIntent().getIntExtra("extra_ratio", 0);
        rv_ratio.setLayoutManager(new GridLayoutManager(this, 5));
        rv_ratio.setAdapter(new RatioAdapter());
        bannerHelper.show(this, fl_banner);
    }

    private class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.RatioItemHolder> {

        @NonNull
        @Override
        public RatioItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_split_ratio, parent, false);
            return new RatioItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RatioItemHolder holder, int position) {
            // The same position indexes both ratios and getAspectRatio, so the two must list the
            // ratios in the same order.
            holder.label.setText(CollageLayouts.ratios[position]);
            boolean selected = (position == selectedRatio);
            holder.container.setBackgroundResource(selected
                    ? R.drawable.shape_split_chip_selected : R.drawable.shape_split_chip_normal);

            // Preview shape proportional to the item's aspect ratio
            float ratioVal = CollageLayouts.getAspectRatio(position);
            int maxDim = CommonUtils.dip2px(28.0F);
            int minDim = CommonUtils.dip2px(8.0F);
            int w, h;
            // At 1 or above the width is fixed at maxDim and the height is derived from it. Below
            // 1 the height is fixed and the width is derived. For example, with maxDim 56 px and
            // minDim 16 px, a ratioVal of 2.0 gives w 56 and h 28. A ratioVal of 5.0 gives 11.2,
            // which rounds to 11 and is raised to 16, so very wide shapes stay visible.
            if (ratioVal >= 1f) {
                w = maxDim;
                h = Math.max(minDim, Math.round(w / ratioVal));
            } else {
                h = maxDim;
                w = Math.max(minDim, Math.round(h * ratioVal));
            }
            // The preview's existing params are reused, so only the size changes. Calling
            // setLayoutParams requests a new layout pass with that size.
            ViewGroup.LayoutParams lp = holder.preview.getLayoutParams();
            lp.width = w;
            lp.height = h;
            holder.preview.setLayoutParams(lp);

            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("extra_ratio", position);
                // The tapped index goes back under the same extra_ratio key this screen reads its
                // input from.
                setResult(RESULT_OK, intent);
                finish();
            });
        }

        @Override
        public int getItemCount() {
            // Positions run from 0 to ratios.length - 1, which keeps the array lookups in
            // onBindViewHolder in range.
            return CollageLayouts.ratios.length;
        }

        /**
         * Looks up the three child views once per inflated item, so rebinding does not search the
         * item again.
         */
        class RatioItemHolder extends RecyclerView.ViewHolder {
            LinearLayout container;
            View preview;
            TextView label;

            RatioItemHolder(@NonNull View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.ll_ratio_item);
                preview = itemView.findViewById(R.id.v_ratio_preview);
                label = itemView.findViewById(R.id.tv_ratio);
            }
        }
    }
}
