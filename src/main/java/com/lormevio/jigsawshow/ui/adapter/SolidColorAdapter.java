/*
 * Fills each recycler_solid_color cell's view_colour with the colour resource of its
 * SolidColorEntity, and reports taps with the position and the entity. The list is held by
 * reference. The handler, attached once per holder, fetches the entity at tap time through the
 * holder's current adapter position, so it matches even after the list shifts.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.SolidColorEntity;

import java.util.ArrayList;

/**
 * Solid colour swatches; each entity's colour is a colour resource id.
 */
public class SolidColorAdapter extends RecyclerView.Adapter<SolidColorAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<SolidColorEntity> list;
    private OnColorClickListener listener;

    public SolidColorAdapter(Context context, ArrayList<SolidColorEntity> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnColorClickListener(OnColorClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_solid_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // colour must be a colour resource id; it is resolved through the context's resources to
        // an ARGB value, and an unknown id makes getColor throw Resources.NotFoundException.
        holder.view_colour.setBackgroundColor(context.getResources().getColor(list.get(position).colour));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View view_colour;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            view_colour = itemView.findViewById(R.id.view_colour);
            // Set once per holder; the listener field is read at tap time, so a listener set later
            // still applies.
            itemView.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                // Rows being removed report NO_POSITION and are skipped before list.get could use
                // it.
                if (listener != null && pos != RecyclerView.NO_POSITION) listener.onColorClick(v, pos, list.get(pos));
            });
        }
    }

    public interface OnColorClickListener {
        void onColorClick(View view, int position, SolidColorEntity colourEntity);
    }
}
