/*
 * Lists drawable resource ids in a RecyclerView and shows the first entry in a different image
 * view from the rest. A click reports the position and the resource id stored at that position.
 * The adapter and each holder share one list reference, so the id reported is read from the list
 * as it stands at click time.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.jigsawshow.R;

import java.util.ArrayList;

public class LayerAdapter extends RecyclerView.Adapter<LayerAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Integer> resourceIds;
    private OnLayerItemClickListener onItemClickListener;

    public LayerAdapter(Context context, ArrayList<Integer> resourceIds) {
        this.context = context;
        this.resourceIds = resourceIds;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Row 0 uses img_wu and every other row uses img_stickers. Both visibilities are set on
        // every bind because a recycled holder keeps whatever state its previous row left.
        if (position == 0){
            holder.img_wu.setVisibility(View.VISIBLE);
            holder.img_stickers.setVisibility(View.GONE);
            holder.img_wu.setImageDrawable(context.getResources().getDrawable(resourceIds.get(position)));
        }else {
            holder.img_wu.setVisibility(View.GONE);
            holder.img_stickers.setVisibility(View.VISIBLE);
            holder.img_stickers.setImageDrawable(context.getResources().getDrawable(resourceIds.get(position)));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder receives the listener and list as they are at this moment. A listener set
        // later reaches only holders created after it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_layer, parent, false),onItemClickListener,resourceIds);
    }

    public void setOnItemClickListener(OnLayerItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return resourceIds.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.img_wu)
        ImageView img_wu;
        @BindView(R.id.img_stickers)
        ImageView img_stickers;

        private OnLayerItemClickListener listener;
        private ArrayList<Integer> resourceIds;

        ViewHolder(View itemView, OnLayerItemClickListener listener,ArrayList<Integer> resourceIds) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Kept so onClick can turn the adapter position into a resource id without going
            // through the adapter.
            this.resourceIds = resourceIds;
            itemView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Dropped while the row has no adapter position, for example during removal, so
            // resourceIds.get is never called with -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(v, position,resourceIds.get(position));
        }
    }
    public interface OnLayerItemClickListener {
        void onItemClick(View view, int position,Integer resource_id);
    }
}
