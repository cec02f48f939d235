/*
 * Renders jigsaw layout templates as fixed-size previews in a RecyclerView. Every row passes the
 * same shared bitmaps and color matrices to a JigsawShowView and varies only the template entities
 * taken from its position. The card around each preview is sized from the width and height given
 * to setSize. Clicks go, with the adapter position, to the listener each holder captured when it
 * was created.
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
import com.lormevio.jigsawshow.entity.JigsawShowEntity;
import com.lormevio.jigsawshow.ui.widgit.JigsawShowView;

import java.util.ArrayList;

public class LayoutTemplateAdapter extends RecyclerView.Adapter<LayoutTemplateAdapter.ViewHolder> {

    private Context context;
    private ArrayList<ArrayList<JigsawShowEntity>> templates;
    /**
     * Shared by all rows: the same list objects go to every JigsawShowView.
     */
    private ArrayList<Bitmap> bitmaps;
    private ArrayList<ColorMatrix> colorMatrices;
    private OnLayoutItemClickListener onItemClickListener;
    /**
     * Both stay 0 until setSize runs, so setSize must come before rows are bound for the cards to
     * get a real size.
     */
    private int width;
    private int height;

    public LayoutTemplateAdapter(Context context, ArrayList<ArrayList<JigsawShowEntity>> templates,ArrayList<Bitmap> bitmaps, ArrayList<ColorMatrix> colorMatrices) {
        this.context = context;
        this.templates = templates;
        this.bitmaps = bitmaps;
        this.colorMatrices = colorMatrices;
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The card's params are rewritten on every bind, so a recycled holder always takes the
        // current size.
        RelativeLayout.LayoutParams llLp = (RelativeLayout.LayoutParams) holder.cv_template.getLayoutParams();
        llLp.width = width;
        llLp.height = height;
        holder.cv_template.setLayoutParams(llLp);
        holder.jsv_template.setMRatio(3);
        // Only the last argument depends on position. The color matrices, bitmaps and size are the
        // same for every row.
        holder.jsv_template.setHeightS(colorMatrices,bitmaps,width,height,templates.get(position));
        // Set on every bind rather than once at creation, so each row ends in the same state
        // whatever its holder showed before.
        holder.jsv_template.setIsTouch(false);
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_layout_template, parent, false),onItemClickListener);
    }

    public void setOnItemClickListener(OnLayoutItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Affects rows bound afterwards. Rows already shown keep their old size until rebound.
     */
    public void setSize(int width,int height) {
        this.width = width;
        this.height = height;
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.cv_template)
        CardView cv_template;
        @BindView(R.id.jsv_template)
        JigsawShowView jsv_template;
        private OnLayoutItemClickListener listener;

        ViewHolder(View itemView, OnLayoutItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A row with no adapter position, such as one being removed, reports nothing.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(v, position);
        }
    }

    public interface OnLayoutItemClickListener{
        void onItemClick(View view, int position);
    }
}
