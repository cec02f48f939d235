/*
 * Shows a three-column grid of layout-style thumbnails, one per entry of
 * CollageLayouts.layoutNames, and marks the style passed in the extra_style intent extra. Tapping
 * a thumbnail finishes with RESULT_OK and the tapped index under extra_style. initView inflates
 * the layout and binds the views, setListener wires the close button, and setView styles the
 * status bar, reads the current style, attaches the adapter and shows a banner ad. Closing through
 * the close button finishes without a result. The banner helper is destroyed before the base
 * onDestroy.
 */
package com.lormevio.jigsawshow.ui;

import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;
import com.lormevio.jigsawshow.ui.layout.CollageLayouts;
import com.lormevio.jigsawshow.ui.widgit.SplitStyleThumbView;

public class VideoSplitStyleAct extends BaseActivity {

    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.rv_style)
    RecyclerView rv_style;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;

    /**
     * Index of the thumbnail drawn as selected. It is 0 when the caller passes no extra_style.
     */
    private int selectedStyle;
    private final BannerAdHelper bannerHelper = new BannerAdHelper();

    private void onCloseClick(View view) {
        finish();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_video_split_style);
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
        setActivityName(VideoSplitStyleAct.class.getSimpleName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            // Pads the title bar by the status bar height so its content sits below the
            // translucent bar.
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        selectedStyle = getIntent().getIntExtra("extra_style", 0);
        rv_style.setLayoutManager(new GridLayoutManager(this, 3));
        rv_style.setAdapter(new StylePickerAdapter());
        bannerHelper.show(this, fl_banner);
    }

    private class StylePickerAdapter extends RecyclerView.Adapter<StylePickerAdapter.StylePickerHolder> {

        @NonNull
        @Override
        public StylePickerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_split_style, parent, false);
            return new StylePickerHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull StylePickerHolder holder, int position) {
            // The position is the style index that the thumbnail view draws, and it is bounded by
            // layoutNames.length.
            holder.thumb.setStyleType(position);
            holder.thumb.setThumbSelected(position == selectedStyle);

            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent();
                // The result uses the same extra_style key this screen reads its input from.
                intent.putExtra("extra_style", position);
                setResult(RESULT_OK, intent);
                finish();
            });
        }

        @Override
        public int getItemCount() {
            return CollageLayouts.layoutNames.length;
        }

        class StylePickerHolder extends RecyclerView.ViewHolder {
            SplitStyleThumbView thumb;

            StylePickerHolder(@NonNull View itemView) {
                super(itemView);
                thumb = itemView.findViewById(R.id.thumb);
            }
        }
    }
}
