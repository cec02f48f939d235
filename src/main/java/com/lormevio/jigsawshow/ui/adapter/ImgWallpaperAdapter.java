/*
 * Shows wallpaper covers in a RecyclerView, each in a square cell whose side length the caller
 * fixes. Binding loads the cover with Glide. For entries marked optional, it also shows a check or
 * uncheck icon and a selection mask that follow the entry's choice flag. The holder shares the
 * entity list and reports clicks along with the entity at that position. It skips the click when
 * no listener is set or the position falls outside the list.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class ImgWallpaperAdapter extends RecyclerView.Adapter<ImgWallpaperAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<VideoWallpaperEntity> entities;

    private OnItemClickListener onItemClickListener;
    /**
     * Side length, in pixels, applied to both the width and the height of every cell's rl_title
     * container.
     */
    private final int itemSize;

    public ImgWallpaperAdapter(Context context, ArrayList<VideoWallpaperEntity> entities,int itemSize) {
        this.context = context;
        this.entities = entities;
        this.itemSize = itemSize;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // These params are reapplied at every bind, so rl_title always gets this size whatever the
        // layout declares; for example, itemSize 300 makes the container 300 by 300.
        ViewGroup.LayoutParams params = holder.rl_title.getLayoutParams();
        params.width = params.height = itemSize;
        holder.rl_title.setLayoutParams(params);

        VideoWallpaperEntity entity = entities.get(position);
        // White is shown while loading and on failure, so a recycled cell shows white instead of
        // the previous cover until the new one arrives.
        Glide.with(context).load(entity.coverPath).apply(new RequestOptions().placeholder(R.color.white).error(R.color.white)).into(holder.img_bg);
        // Both flags count as true only when equal to 1; any other value, such as 0 or 2, reads as
        // false.
        boolean isOptional = entity.isOptional == 1;
        boolean isChoice = entity.isChoice == 1;
        // Every branch sets both the icon and the mask, so a recycled holder drops the state of
        // its previous entry. A non-optional entry hides both, whatever its isChoice holds.
        if (isOptional){
            holder.img_is_choice.setVisibility(View.VISIBLE);
            //被选择
            if (isChoice){
                holder.img_is_choice.setImageResource(R.drawable.ic_img_list_check);
                holder.view_selected_mask.setVisibility(View.VISIBLE);
            }else {
                holder.img_is_choice.setImageResource(R.drawable.ic_img_list_uncheck);
                holder.view_selected_mask.setVisibility(View.GONE);
            }
        }else {
            holder.img_is_choice.setVisibility(View.GONE);
            holder.view_selected_mask.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_img_wallpaper, parent, false), onItemClickListener, entities);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final OnItemClickListener listener;
        private final ArrayList<VideoWallpaperEntity> entities;

        @BindView(R.id.img_bg)
        ImageView img_bg;
        @BindView(R.id.rl_title)
        RelativeLayout rl_title;
        @BindView(R.id.img_is_choice)
        ImageView img_is_choice;
        @BindView(R.id.view_selected_mask)
        View view_selected_mask;

        ViewHolder(View view, OnItemClickListener listener, ArrayList<VideoWallpaperEntity> entities) {
            super(view);
            ButterKnife.bind(this, view);
            this.entities = entities;
            this.listener = listener;
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            final int adapterPosition = getAdapterPosition();
            // The range check also drops NO_POSITION (-1) and any position left over after the
            // list shrank, so entities.get never receives an out-of-range index.
            if (listener != null && adapterPosition >= 0 && adapterPosition < entities.size()){
                listener.onItemClick(v, adapterPosition, entities.get(adapterPosition));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, VideoWallpaperEntity entity);
    }
}
