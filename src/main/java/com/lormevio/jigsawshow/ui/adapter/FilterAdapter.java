/*
 * Previews colour filters: each row tints its ImageView through one colour matrix from matrices
 * and shows a check where the matching entry of selectedFlags is 1. The row count comes from
 * matrices alone, so selectedFlags needs at least as many entries. Clicks report the position and
 * that row's matrix array through OnFilterClickListener.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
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

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder>{
    private float[][] matrices;

    private ArrayList<Integer> selectedFlags;

    private Context context;

    //定义点击事件
    private OnFilterClickListener listener;

    /**
     * One ColorMatrix is reused for every bind. This works because ColorMatrixColorFilter copies
     * the matrix values when it is built.
     */
    private ColorMatrix colorMatrix = new ColorMatrix();

    public interface OnFilterClickListener{
        void onItemClick(View v, int p, float[] m);
    }

    public FilterAdapter(Context c, float[][] matrices, ArrayList<Integer> selectedFlags){
        this.context = c;
        this.matrices = matrices;
        this.selectedFlags = selectedFlags;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.recycler_filter, viewGroup, false)
                , listener
                ,matrices);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // ColorMatrix.set reads a 4x5 matrix as 20 floats in row order, so each entry of matrices
        // needs at least 20 values.
        colorMatrix.set(matrices[i]);
        viewHolder.img_bg.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

        // Only a flag equal to 1 shows the check. The list is read by index and must cover every
        // position.
        if(selectedFlags.get(i) == 1){//是否选中
            viewHolder.img_choice.setVisibility(View.VISIBLE);
        }else{
            viewHolder.img_choice.setVisibility(View.GONE);
        }


    }



    @Override
    public int getItemCount() {
        return matrices.length;
    }


    //自定义ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.img_bg)
        ImageView img_bg;
        @BindView(R.id.img_choice)
        ImageView img_choice;

        private OnFilterClickListener clickListener;

        private float[][] matrixItems;

        //获取实例，绑定，注册点击
        ViewHolder(View inflate, OnFilterClickListener clickListener, float[][] matrixItems) {
            super(inflate);
            ButterKnife.bind(this, inflate);

            this.matrixItems = matrixItems;

            inflate.setOnClickListener(this);

            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The listener receives the same array held in matrices, not a copy, so changing it
            // alters what this row draws on its next bind.
            clickListener.onItemClick(v, position, matrixItems[position]);//对点击事件对象赋值
        }
    }


    //自定义点击事件-给外部赋值，调用
    public void setListener(OnFilterClickListener listener) {
        this.listener = listener;
    }
}
