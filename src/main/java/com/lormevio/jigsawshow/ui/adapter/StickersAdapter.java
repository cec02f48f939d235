/*
 * Loads each sticker's thumbnail over the network by appending imgPath to a fixed base address,
 * and passes taps on along with the entry. The white colour resource is used as both placeholder
 * and error image, so a cell stays white while loading or when the load fails. The list is held by
 * reference. The click handler, set on each bind, reads the entry at tap time through the holder's
 * current adapter position.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.StickersEntity;

import java.util.ArrayList;

/**
 * Sticker thumbnails (imgPath under the stickers base URL); a tap hands the entry on, whose
 * downloadPath the editors fetch and add.
 */
public class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.ViewHolder> {
    private Context context;
    private ArrayList<StickersEntity> stickers;
    private OnStickerClickListener listener;

    public StickersAdapter(Context context, ArrayList<StickersEntity> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    public void setOnStickerClickListener(OnStickerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_stickers, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // imgPath is appended as is after a base ending in a slash, so it must be a relative path;
        // each bind replaces any earlier load on the recycled view.
        Glide.with(context).load("https://assets.example/stickers/" + stickers.get(position).imgPath)
                .apply(new RequestOptions().placeholder(R.color.white).error(R.color.white)).into(holder.img_stickers);
        // A fresh handler on every bind replaces the one from the holder's previous item.
        holder.itemView.setOnClickListener(v -> {
            int p = holder.getAdapterPosition();
            // NO_POSITION means the row is being removed, and such taps are ignored.
            if (listener != null && p != RecyclerView.NO_POSITION) {
                listener.onStickerClick(v, p, stickers.get(p));
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_stickers;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_stickers = itemView.findViewById(R.id.img_stickers);
        }
    }

    public interface OnStickerClickListener {
        void onStickerClick(View view, int position, StickersEntity stickersEntity);
    }
}
