/*
 * Shows a RecyclerView list in which each row is a ConsciousView built from its own list of
 * ArcEntity values. arcs holds one inner list per row, and bind hands that whole list to the view.
 * The holder passes only the clicked position to the listener, so callers look up the row's arcs
 * themselves from the same outer list.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.ArcEntity;
import com.lormevio.jigsawshow.ui.widgit.ConsciousView;

import java.util.ArrayList;

public class HalfConsciousAdapter extends RecyclerView.Adapter<HalfConsciousAdapter.ViewHolder> {
    private Context context;
    /**
     * The outer index is the row and the outer size is the row count. An inner list still counts
     * as a row even when it is empty.
     */
    private ArrayList<ArrayList<ArcEntity>> arcs;

    private OnItemClickListener onItemClickListener;

    public HalfConsciousAdapter(Context context, ArrayList<ArrayList<ArcEntity>> arcs) {
        this.context = context;
        this.arcs = arcs;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.cv_classic.setClassic(arcs.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener is captured at creation, so it must be set before the first rows are built;
        // later holders pick up whichever listener is current then.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_half_conscious, parent, false), onItemClickListener);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return arcs.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener listener;

        @BindView(R.id.cv_classic)
        ConsciousView cv_classic;

        ViewHolder(View view, OnItemClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);

            view.setOnClickListener(this);

            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // A click that arrives while the holder maps to no row is ignored, so the listener
            // never receives -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(v, position);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
