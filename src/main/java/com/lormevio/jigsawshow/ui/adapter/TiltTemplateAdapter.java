/*
 * Shows each group of TiltShowEntity items as a preview card whose size comes from setSize. The
 * drawing is done by a TiltView that gets the shared bitmaps and colour matrices together with
 * that group. setSize must run before items are bound, because width and height start at 0 and
 * onBindViewHolder copies them into both the card and the view. Clicks report the adapter position
 * to the listener each holder captured at creation.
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
import com.lormevio.jigsawshow.entity.TiltShowEntity;
import com.lormevio.jigsawshow.ui.widgit.TiltView;

import java.util.ArrayList;

public class TiltTemplateAdapter extends RecyclerView.Adapter<TiltTemplateAdapter.ViewHolder> {
    private Context context;
    private ArrayList<ArrayList<TiltShowEntity>> tiltGroups;//数据源
    /**
     * The same bitmap and colour matrix lists go to every row's TiltView; only the group differs
     * between rows.
     */
    private ArrayList<Bitmap> bitmaps;
    private ArrayList<ColorMatrix> colorMatrices;
    private OnItemClickListener listener;
    /**
     * Pixel size applied to every card; both are 0 until setSize is called.
     */
    private int width;
    private int height;

    public TiltTemplateAdapter(Context context, ArrayList<ArrayList<TiltShowEntity>> tiltGroups, ArrayList<Bitmap> bitmaps, ArrayList<ColorMatrix> colorMatrices) {
        this.context = context;
        this.tiltGroups = tiltGroups;
        this.bitmaps = bitmaps;
        this.colorMatrices = colorMatrices;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify the adapter, so rows already bound keep the old size until they are rebound.
     */
    public void setSize(int width,int height) {
        this.width = width;
        this.height = height;
    }

    //返回ItemView的个数
    @Override
    public int getItemCount() {
        return tiltGroups.size();
    }

    //此处根据实际的item view的数据进行绑定
    @Override
    public void onBindViewHolder(@NonNull TiltTemplateAdapter.ViewHolder holder, int i) {
        // The cast throws unless the card's parent is a RelativeLayout; the params object is
        // edited in place and set back.
        RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) holder.cv_template.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        holder.cv_template.setLayoutParams(layoutParams);
        // These calls run on every bind, so a recycled view is given the ratio, data and touch
        // setting again instead of keeping its previous item's.
        holder.tv_template.setMRatio(3);
        // The card's width and height are passed again, so the view and the card it sits in are
        // given the same size.
        holder.tv_template.setHeightS(colorMatrices,bitmaps,width,height, tiltGroups.get(i));
        holder.tv_template.setIsTouch(false);
    }

    //此方法用于加载布局，这里只有一种item所以直接加载
    @NonNull
    @Override
    public TiltTemplateAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder keeps the listener that is set right now, so setOnItemClickListener must come
        // before the first layout.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_tilt_template, parent, false), listener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_template)
        TiltView tv_template;
        @BindView(R.id.cv_template)
        CardView cv_template;
        //定义监听事件
        private OnItemClickListener listener;

        ViewHolder(@NonNull View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //定义点击事件
            itemView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION shows up while an item is being removed or changes are pending; those
            // clicks are dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(view, position);
        }

    }

    //提供点击事件的接口
    public interface OnItemClickListener {
        /**
         * position indexes the tiltGroups list given to the constructor.
         */
        void onItemClick(View view, int position);
    }
}
