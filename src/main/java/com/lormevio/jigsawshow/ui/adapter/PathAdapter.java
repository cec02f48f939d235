/*
 * Shows one row per entry in a caller-owned list of Boolean flags and reports taps on a row or its
 * close icon to a listener, along with the row's position and flag. The adapter and every
 * ViewHolder hold the same list reference, so the row count and the flag passed on click come from
 * the caller's current list contents. Edits to that list still need a notify call to reach the
 * screen. Rows bind no per-position data, and each holder reads its flag only at click time.
 */
package com.lormevio.jigsawshow.ui.adapter;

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

import com.lormevio.jigsawshow.R;

import java.util.ArrayList;

public class PathAdapter extends RecyclerView.Adapter<PathAdapter.ViewHolder> {

    private ArrayList<Boolean> selections;
    private Context context;

    private OnPathItemClickListener itemClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener is handed over when the holder is created, so a listener set after rows
        // exist is not seen by those rows.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_path, parent, false), itemClickListener, selections);
    }

    public PathAdapter(Context context, ArrayList<Boolean> selections) {
        new ArrayList<>();
        this.context = context;
        this.selections = selections;

    }

    public void setItemClickListener(OnPathItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    /**
     * v is either the whole row or its close icon, so an implementation can tell the two taps
     * apart by checking which view it got.
     */
    public interface OnPathItemClickListener {
        /**
         * @param v
         * @param position 位置
         * @param state    状态
         */
        void onItemClick(View v, int position, Boolean state);
    }

    @Override
    public int getItemCount() {
        return selections.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.img_close)
        ImageView img_close;


        private com.lormevio.jigsawshow.ui.adapter.PathAdapter.OnPathItemClickListener itemClickListener;
        private ArrayList<Boolean> selections;

        ViewHolder(View itemView, com.lormevio.jigsawshow.ui.adapter.PathAdapter.OnPathItemClickListener itemClickListener, ArrayList<Boolean> selections) {
            super(itemView);
            // Binding must run before img_close gets its listener below, or that field would still
            // be null.
            ButterKnife.bind(this, itemView);
            this.selections = selections;
            itemView.setOnClickListener(this);
            img_close.setOnClickListener(this);
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void onClick(View v) {
            // The position is NO_POSITION while the row is being removed or before layout settles;
            // the tap is dropped then, instead of reading the list at -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            itemClickListener.onItemClick(v, position, selections.get(position));
        }
    }

}
