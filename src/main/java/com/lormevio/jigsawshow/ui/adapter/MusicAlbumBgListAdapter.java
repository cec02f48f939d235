/*
 * Lists album backgrounds in a RecyclerView. Each row loads its image path with Glide, shows a
 * selection mark when the entity's ischoice is 1, and labels itself with a time in seconds. A
 * click reports only the adapter position, to the listener each holder captured when it was
 * created.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.MusicAlbumBgListEntity;

import java.util.ArrayList;

public class MusicAlbumBgListAdapter extends RecyclerView.Adapter<MusicAlbumBgListAdapter.ViewHolder> {

    private Context context;
    private ArrayList<MusicAlbumBgListEntity> albumBgs;
    private OnAlbumItemClickListener onItemClickListener;

    public MusicAlbumBgListAdapter(Context context, ArrayList<MusicAlbumBgListEntity> albumBgs) {
        this.context = context;
        this.albumBgs = albumBgs;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // White stands in while the image loads and remains if loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.white)
                .error(R.color.white);
        Glide.with(context)
                .load(albumBgs.get(position).path)
                .apply(options)
                .into(holder.img_bg);

        // Only exactly 1 shows the mark and any other value hides it. Both branches set visibility
        // because recycled holders keep the previous row's state.
        if (albumBgs.get(position).ischoice == 1){
            holder.img_choice.setVisibility(View.VISIBLE);
        }else {
            holder.img_choice.setVisibility(View.GONE);
        }

        // frame is divided as a float and then joined with "s". A value of 90 gives "1.5s", and
        // 120 gives "2.0s" because Java prints whole floats with a trailing ".0".
        holder.tv_time.setText(albumBgs.get(position).frame / 60.0f + "s");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener is captured now, so it must be set before rows are created.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_music_album_bg_list, parent, false),onItemClickListener);
    }

    public void setOnItemClickListener(OnAlbumItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return albumBgs.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.img_bg)
        ImageView img_bg;
        @BindView(R.id.img_choice)
        ImageView img_choice;
        @BindView(R.id.tv_time)
        TextView tv_time;

        private OnAlbumItemClickListener listener;

        ViewHolder(View itemView, OnAlbumItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Skipped while the row has no adapter position.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(v, position);
        }
    }

    public interface OnAlbumItemClickListener{
        void onItemClick(View view, int position);
    }
}
