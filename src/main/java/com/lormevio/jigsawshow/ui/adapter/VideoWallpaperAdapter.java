/*
 * Shows a list of video wallpaper items, each drawn as a square of itemSize pixels with a
 * Glide-loaded cover. An item whose coverPath is "no" shows an add icon instead. When isOptional
 * is nonzero, a choice badge is shown, with its icon taken from isChoice. Item clicks go through
 * ViewHolder to OnItemClickListener with the position and entity. Each holder keeps the same list
 * reference as the adapter, so list changes are seen on later clicks. The listener is passed in
 * when a holder is created, so setOnItemClickListener must run before the first holder is built.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.VideoWallpaperEntity;

import java.util.ArrayList;

public class VideoWallpaperAdapter extends RecyclerView.Adapter<VideoWallpaperAdapter.ViewHolder> {
    private Context context;
    private ArrayList<VideoWallpaperEntity> videoList;
    /**
     * Side length in pixels, used for both the width and the height of every item.
     */
    private int itemSize;// 宽高
    private OnItemClickListener onItemClickListener;

    public VideoWallpaperAdapter(Context context, ArrayList<VideoWallpaperEntity> videoList, int itemSize) {
        this.context = context;
        this.videoList = videoList;
        this.itemSize = itemSize;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // The cast requires rl_title's parent to be a LinearLayout. With itemSize 300, every item
        // becomes 300×300.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) holder.rl_title.getLayoutParams();
        linearLayoutParams.height = itemSize;
        linearLayoutParams.width = itemSize;
        holder.rl_title.setLayoutParams(linearLayoutParams);

        // coverPath must be non-null here, because equals is called on it. The literal "no" marks
        // the add-entry item.
        if (videoList.get(i).coverPath.equals("no")) {
            // Clearing the pending Glide request stops an earlier load on this recycled holder
            // from later replacing the add icon.
            Glide.with(context).clear(holder.img_bg);
            holder.img_bg.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wallpaper_add));
        } else {
            // The cover shows plain white while loading and on failure.
            Glide.with(context).load(videoList.get(i).coverPath).apply(new RequestOptions().placeholder(R.color.white).error(R.color.white)).into(holder.img_bg);
        }

        // Visibility and icon are set independently, so the icon is updated even while the badge
        // is hidden.
        if (videoList.get(i).isOptional == 0) {
            holder.img_is_choice.setVisibility(View.GONE);
        } else {
            holder.img_is_choice.setVisibility(View.VISIBLE);
        }

        if (videoList.get(i).isChoice == 0) {
            holder.img_is_choice.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_no_xz));
        } else {
            holder.img_is_choice.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_yes_xz));
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The holder captures the listener value at this moment. Holders created before
        // setOnItemClickListener keep the earlier value.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_video_wallpaper, viewGroup, false), onItemClickListener, videoList);
    }



    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public int getItemCount() {
        return videoList.size();
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position, VideoWallpaperEntity item);
    }


    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener listener;
        private ArrayList<VideoWallpaperEntity> videoList;

        @BindView(R.id.rl_title)
        RelativeLayout rl_title;
        @BindView(R.id.img_bg)
        ImageView img_bg;
        @BindView(R.id.img_is_choice)
        ImageView img_is_choice;


        /**
         * The whole item view is the click target, and clicks are handled by onClick below.
         */
        ViewHolder(View inflate, OnItemClickListener listener, ArrayList<VideoWallpaperEntity> videoList) {
            super(inflate);
            ButterKnife.bind(this, inflate);
            this.videoList = videoList;
            inflate.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION occurs while the item is being removed or laid out again. Returning
            // early avoids indexing the list with -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // listener must have been non-null when this holder was created.
            listener.onItemClick(view, position, videoList.get(position));
        }
    }
}
