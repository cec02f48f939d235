/*
 * Shows ActionEntity items as recycler_role cells, with an image loaded by Glide from path plus
 * the name, and reports taps to an optional listener. The list is held by reference, so the caller
 * changes it and notifies the adapter. The tap handler is attached once when a holder is created.
 * It passes only the holder's current adapter position, and the listener looks the entry up in its
 * own list.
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

import com.bumptech.glide.Glide;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.ActionEntity;

import java.util.ArrayList;

/**
 * Role categories: thumbnail and name.
 */
public class RoleAdapter extends RecyclerView.Adapter<RoleAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<ActionEntity> list;
    private OnRoleClickListener listener;

    public RoleAdapter(Context context, ArrayList<ActionEntity> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnRoleClickListener(OnRoleClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_role, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ActionEntity item = list.get(position);
        // Glide cancels any earlier load on this reused view before starting the new one, so a
        // recycled cell does not keep showing another item's image.
        Glide.with(context).load(item.path).into(holder.img_role);
        holder.tv_name.setText(item.name);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inner rather than static so the click handler can read the adapter's listener field; a
     * listener set after holders exist still takes effect.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_role;
        TextView tv_name;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_role = itemView.findViewById(R.id.img_role);
            tv_name = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(v -> {
                // NO_POSITION occurs while the item is being removed or before layout, and such
                // taps are ignored.
                int pos = getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) listener.onRoleClick(v, pos);
            });
        }
    }

    public interface OnRoleClickListener {
        void onRoleClick(View view, int position);
    }
}
