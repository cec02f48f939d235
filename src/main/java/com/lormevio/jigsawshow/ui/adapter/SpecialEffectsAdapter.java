/*
 * Shows drawable resource ids as square recycler_special_effects cells with side itemW, and
 * reports the tapped id together with its position. The size is forced on every bind through
 * img_effect's own layout params, overriding what the layout declares, so the parent must leave
 * room for cells of that width. The id list is held by reference and read at tap time.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lormevio.jigsawshow.R;

import java.util.ArrayList;

/**
 * Grid of particle images for ImgToVideoAct; each cell is itemW square and reports its resource id.
 */
public class SpecialEffectsAdapter extends RecyclerView.Adapter<SpecialEffectsAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<Integer> resIds;
    /**
     * Cell side in pixels, applied to both width and height of img_effect.
     */
    private final int itemW;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Integer resId);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_effect;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_effect = itemView.findViewById(R.id.img_effect);
        }
    }

    public SpecialEffectsAdapter(Context context, ArrayList<Integer> resIds, int itemW) {
        this.context = context;
        this.resIds = resIds;
        this.itemW = itemW;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_special_effects, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Edits the existing params object and sets it back, which makes the view request a new
        // layout with the forced size.
        ViewGroup.LayoutParams params = holder.img_effect.getLayoutParams();
        params.width = itemW;
        params.height = itemW;
        holder.img_effect.setLayoutParams(params);
        // Each value must be a drawable resource id.
        holder.img_effect.setImageResource(resIds.get(position));
        // A new handler is attached on every bind; it reads onItemClickListener at tap time, so a
        // listener set later still applies.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Position is taken at tap time so the reported id matches the item now shown;
                // NO_POSITION during removal drops the tap.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(v, pos, resIds.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return resIds.size();
    }
}
