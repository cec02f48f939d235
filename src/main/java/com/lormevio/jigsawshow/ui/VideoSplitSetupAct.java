/*
 * Lets the user pick an aspect ratio and a layout style on one screen, then starts VideoSplitAct
 * with both indices as extra_ratio and extra_style. Two grid adapters read and write the
 * activity's selectedRatio and selectedStyle fields. A tap updates the field and calls
 * notifyDataSetChanged, so every visible item rebinds and the highlight moves to the new choice.
 * setView builds both adapters, attaches them to five- and three-column grids and shows the banner
 * ad. onDestroy releases the banner before the base teardown. This screen sets no activity result.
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
import com.lormevio.jigsawshow.ui.widgit.SplitStyleThumbView;

public class VideoSplitSetupAct extends BaseActivity {

    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.rv_ratio)
    RecyclerView rv_ratio;
    @BindView(R.id.rv_style)
    RecyclerView rv_style;
    @BindView(R.id.ll_next)
    LinearLayout ll_next;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;

    /**
     * Both selections start at index 0, because this screen reads no extras. Each one changes only
     * when its grid item is tapped.
     */
    private int selectedRatio = 0;
    private int selectedStyle = 0;
    private RatioChipAdapter ratioAdapter;
    private StyleThumbAdapter styleAdapter;
    private final BannerAdHelper bannerHelper = new BannerAdHelper();

    private void onCloseClick(View view) {
        finish();
    }

    private void onNextClick(View view) {
        // Indices travel under the same extra keys that the standalone ratio and style pickers
        // use.
        Intent intent = new Intent(this, VideoSplitAct.class);
        intent.putExtra("extra_ratio", selectedRatio);
        intent.putExtra("extra_style", selectedStyle);
        // The activity is not finished, so pressing back in VideoSplitAct returns here with the
        // current selections still set.
        startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_video_split_setup);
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
        ll_next.setOnClickListener(view -> onNextClick(view));
    }

    @Override
    protected void setView() {
        setActivityName(VideoSplitSetupAct.class.getSimpleName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }

        ratioAdapter = new RatioChipAdapter();
        styleAdapter = new StyleThumbAdapter();

        rv_ratio.setLayoutManager(new GridLayoutManager(this, 5));
        rv_ratio.setAdapter(ratioAdapter);

        rv_style.setLayoutManager(new GridLayoutManager(this, 3));
        rv_style.setAdapter(styleAdapter);
        bannerHelper.show(this, fl_banner);
    }

    // ── Ratio chip adapter ───────────────────────────────────────────────────

    private class RatioChipAdapter extends RecyclerView.Adapter<RatioChipAdapter.RatioChipHolder> {

        @NonNull
        @Override
        public RatioChipHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_split_ratio, parent, false);
            return new RatioChipHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RatioChipHolder holder, int position) {
            holder.label.setText(CollageLayouts.ratios[position]);
            boolean selected = (position == selectedRatio);
            holder.container.setBackgroundResource(selected
                    ? R.drawable.shape_split_chip_selected : R.drawable.shape_split_chip_normal);

            // Set preview view shape proportional to aspect ratio
            float ratioVal = CollageLayouts.getAspectRatio(position);
            int maxDim = CommonUtils.dip2px(28.0F);
            int minDim = CommonUtils.dip2px(8.0F);
            int w, h;
            if (ratioVal >= 1f) {
                w = maxDim;
                h = Math.max(minDim, Math.round(w / ratioVal));
            } else {
                h = maxDim;
                w = Math.max(minDim, Math.round(h * ratioVal));
            }
            ViewGroup.LayoutParams lp = holder.preview.getLayoutParams();
            lp.width = w;
            lp.height = h;
            holder.preview.setLayoutParams(lp);

            // The tap only moves the highlight. The chosen index is read later, when next is
            // pressed.
            holder.itemView.setOnClickListener(v -> {
                selectedRatio = position;
                // A full rebind is needed because the chip that was selected before must also lose
                // its highlighted background.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            // Each chip's position is its ratio index, bounded by ratios.length.
            return CollageLayouts.ratios.length;
        }

        class RatioChipHolder extends RecyclerView.ViewHolder {
            LinearLayout container;
            View preview;
            TextView label;

            RatioChipHolder(@NonNull View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.ll_ratio_item);
                preview = itemView.findViewById(R.id.v_ratio_preview);
                label = itemView.findViewById(R.id.tv_ratio);
            }
        }
    }

    // ── Style thumbnail adapter ──────────────────────────────────────────────

    private class StyleThumbAdapter extends RecyclerView.Adapter<StyleThumbAdapter.StyleThumbHolder> {

        @NonNull
        @Override
        public StyleThumbHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_split_style, parent, false);
            return new StyleThumbHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull StyleThumbHolder holder, int position) {
            // The grid position is passed straight through as the style index, so positions must
            // match the order of CollageLayouts.layoutNames.
            holder.thumb.setStyleType(position);
            holder.thumb.setThumbSelected(position == selectedStyle);

            holder.itemView.setOnClickListener(v -> {
                selectedStyle = position;
                // Rebinding every item clears the selected mark on the old thumbnail and sets it
                // on the new one.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            // The number of styles follows layoutNames, so adding a name adds a thumbnail.
            return CollageLayouts.layoutNames.length;
        }

        class StyleThumbHolder extends RecyclerView.ViewHolder {
            SplitStyleThumbView thumb;

            StyleThumbHolder(@NonNull View itemView) {
                super(itemView);
                thumb = itemView.findViewById(R.id.thumb);
            }
        }
    }
}
