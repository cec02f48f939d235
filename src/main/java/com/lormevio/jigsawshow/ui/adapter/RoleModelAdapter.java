/*
 * Shows RoleModelEntity items as recycler_role_model cells, with an image loaded by Glide from
 * minPath plus the name, and reports taps by position to an optional listener. The list is held by
 * reference and the adapter never changes it, so the caller edits it and notifies. The tap handler
 * is set once per holder and reads the holder's current adapter position when tapped, so it stays
 * right after items shift.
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
import com.lormevio.jigsawshow.entity.RoleModelEntity;

import java.util.ArrayList;

/**
 * Role models of one category: thumbnail and name.
 */
public class RoleModelAdapter extends RecyclerView.Adapter<RoleModelAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<RoleModelEntity> list;
    private OnRoleModelClickListener listener;

    public RoleModelAdapter(Context context, ArrayList<RoleModelEntity> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnRoleModelClickListener(OnRoleModelClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_role_model, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RoleModelEntity item = list.get(position);
        // Uses minPath, not any other path of the entity; a recycled view's previous Glide request
        // is replaced by this one.
        Glide.with(context).load(item.minPath).into(holder.img_model);
        holder.tv_name.setText(item.name);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inner so the handler reads the adapter's listener field at tap time; a listener set later
     * still applies to existing rows.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_model;
        TextView tv_name;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_model = itemView.findViewById(R.id.img_model);
            tv_name = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(v -> {
                // Taps on a row that is being removed, which reports NO_POSITION, are dropped.
                int pos = getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) listener.onRoleModelClick(v, pos);
            });
        }
    }

    public interface OnRoleModelClickListener {
        void onRoleModelClick(View view, int position);
    }
}
