/*
 * Displays albums as either a grid or a list. A single adapter-wide view type picks the inflated
 * layout, and setViewType changes it and redraws every row. Each bound row gets a name, a
 * creation-time label and a cover. The cover is a rounded thumbnail that Glide loads from the
 * app's files directory when the album has a thumbnail name, and a padded folder icon otherwise.
 * Taps on the whole row and on the more icon both go to one listener, together with the view that
 * was tapped.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.PrivacySpaceUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.AlbumEntity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {

    private final ArrayList<AlbumEntity> entities;
    private final Context context;
    // 0 = grid layout, 1 = list layout
    private int viewType = 0;
    /**
     * Both formats use the device locale captured when the adapter is created and render times in
     * the default time zone.
     */
    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public AlbumAdapter(Context context, ArrayList<AlbumEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type. After setViewType, holders that were inflated for
        // the other layout are therefore not reused for the new one.
        return viewType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A type of 1 inflates the list row. Any other value, including the default 0, inflates
        // the grid cell.
        View view = LayoutInflater.from(context).inflate(viewType == 1 ? R.layout.recycler_album_list : R.layout.recycler_album, parent, false);
        return new ViewHolder(view, listener);
    }

    public String formatDate(long time) {
        // Zero or negative times count as unknown and give an empty string instead of a date at
        // the epoch.
        if (time <= 0) {
            return "";
        }
        return dateFormat.format(new Date(time));
    }

    public String formatDateTime(long time) {
        if (time <= 0) {
            return "";
        }
        return dateTimeFormat.format(new Date(time));
    }

    private String formatCreationTime(long creationTimestamp) {
        // A missing time gives a fixed placeholder label. Otherwise the label is a fixed prefix
        // followed by the date and minute in yyyy-MM-dd HH:mm form.
        if (creationTimestamp <= 0) {
            return "创建时间未知";
        }
        return "创建于 " + dateTimeFormat.format(new Date(creationTimestamp));
    }

    private void bindCover(ViewHolder holder, AlbumEntity entity) {
        int dp4 = CommonUtils.dip2px(4f);
        // Padding and scale type are set in both branches, because a recycled holder may still
        // carry the settings of the other case.
        if (!TextUtils.isEmpty(entity.thumbName)) {
            holder.img_cover.setPadding(0, 0, 0, 0);
            holder.img_cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The path is filesDir / thumbnail directory / thumbName, cropped and rounded by 4 dp.
            // A missing or unreadable file falls back to the folder icon through the error
            // drawable.
            Glide.with(context)
                    .load(AppApplication.getInstance().getFilesDir() + File.separator + PrivacySpaceUtils.thumbnailDirName() + File.separator + entity.thumbName)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_folder_mark)
                            .error(R.drawable.ic_folder_mark)
                            .transform(new CenterCrop(), new RoundedCorners(dp4)))
                    .into(holder.img_cover);
        } else {
            // The icon gets 28 dp of padding in a grid cell and 10 dp in a list row, so it sits
            // inset within the cover area.
            int dp = CommonUtils.dip2px(viewType == 0 ? 28f : 10f);
            holder.img_cover.setPadding(dp, dp, dp, dp);
            holder.img_cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Clearing cancels any Glide request still pending for this recycled view, so a late
            // thumbnail cannot overwrite the icon set next.
            Glide.with(context).clear(holder.img_cover);
            holder.img_cover.setImageResource(R.drawable.ic_folder_mark);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AlbumEntity entity = entities.get(position);
        if (viewType == 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rl_image.getLayoutParams();
            // Grid cells are made half the display width minus 10 dp tall. For example, a 1080 px
            // display at density 3 gives 540 - 30 = 510 px.
            params.height = BaseApplication.getDisplayWidth() / 2 - CommonUtils.dip2px(10f);
            holder.rl_image.setLayoutParams(params);
        }
        // Outline clipping needs API 21. It clips the container and the cover to the outline of
        // their background drawables.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.rl_image.setClipToOutline(true);
            holder.rl_image.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            holder.img_cover.setClipToOutline(true);
            holder.img_cover.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        }

        holder.tv_name.setText(entity.name);
        holder.tv_time.setText(formatCreationTime(entity.creationTimestamp));
        holder.img_folder.setVisibility(View.VISIBLE);
        holder.img_more.setVisibility(View.VISIBLE);
        bindCover(holder, entity);
    }

    private AlbumItemClickListener listener;
    public void setListener(AlbumItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public interface AlbumItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * notifyDataSetChanged rebinds all rows, and the changed item type makes them come back in the
     * new layout.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.img_cover)
        ImageView img_cover;
        @BindView(R.id.img_folder)
        ImageView img_folder;
        @BindView(R.id.img_more)
        ImageView img_more;
        @BindView(R.id.rl_image)
        RelativeLayout rl_image;

        private final AlbumItemClickListener listener;
        ViewHolder(@NonNull View itemView, AlbumItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            // Taps on the more icon reach the same listener call, with the icon rather than the
            // row passed as the view.
            img_more.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored when the holder was created without a listener.
            if (listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
