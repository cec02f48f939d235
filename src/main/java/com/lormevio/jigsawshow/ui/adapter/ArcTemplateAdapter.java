/*
 * Renders arc template previews, one per group of arc entities, each drawn by an ArcView from the
 * shared bitmaps and colour matrices. setCellSize fixes the width and height that are applied to
 * every card and passed to the arc view, so it should run before rows are bound. Holders copy the
 * click listener when they are created, so setListener must come before that as well. Each bind
 * turns touch off on the arc view.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.ArcEntity;
import com.lormevio.jigsawshow.ui.widgit.ArcView;

import java.util.ArrayList;

public class ArcTemplateAdapter extends RecyclerView.Adapter<ArcTemplateAdapter.ViewHolder> {

    /**
     * Each inner list is one template. The outer list's index is the adapter position, and its
     * size is the item count.
     */
    private ArrayList<ArrayList<ArcEntity>> arcGroups;
    private ArrayList<Bitmap> bitmaps;
    private ArrayList<ColorMatrix> colorMatrices;
    private Context context;
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.av_template)
        ArcView av_template;
        @BindView(R.id.cv_template)
        CardView cv_template;
        private ArcItemClickListener listener;

        ViewHolder(@NonNull View itemView, ArcItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Taps that arrive while the row has no adapter position, such as during removal, are
            // dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(v,position);
        }
    }

    /**
     * Both sizes stay 0 until setCellSize runs, and binding before that gives cards of zero width
     * and height.
     */
    private int cellWidth;
    private int cellHeight;
    public void setCellSize(int cellWidth, int cellHeight){
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
    }

    public ArcTemplateAdapter(Context context, ArrayList<ArrayList<ArcEntity>> arcGroups, ArrayList<Bitmap> bitmaps, ArrayList<ColorMatrix> colorMatrices){

        this.context = context;
        this.arcGroups = arcGroups;
        this.bitmaps = bitmaps;
        this.colorMatrices = colorMatrices;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.recycler_arc_template, parent, false),
                listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The card's parent must be a RelativeLayout for this cast.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.cv_template.getLayoutParams();
        layoutParams.width = cellWidth;
        layoutParams.height = cellHeight;
        holder.cv_template.setLayoutParams(layoutParams);
        // Every template shares the same bitmaps and colour matrices, and only the arc group
        // differs by position. The cell size is passed in along with them.
        holder.av_template.setHeightS(colorMatrices,arcGroups.get(position),bitmaps, cellWidth, cellHeight);
        // These flags are set again on every bind, so a recycled arc view always gets the same
        // preview settings.
        holder.av_template.setIsTouch(false);
        holder.av_template.setIsAll(true);
    }

    private ArcItemClickListener listener;
    public void setListener(ArcItemClickListener listener){

        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return arcGroups.size();
    }

    public interface ArcItemClickListener{
        void onItemClick(View view, int position);
    }
}
