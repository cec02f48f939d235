/*
 * Shows video frame bitmaps, one image per item, with each image forced to the width given at
 * construction. The bitmap list is used by reference, and its size is the item count. The rows
 * take no clicks.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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

public class CilpVideoAdapter extends RecyclerView.Adapter<CilpVideoAdapter.ViewHolder> {

    private ArrayList<Bitmap> bitmaps;
    private Context context;
    private int itemWidth;

    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_background)
        ImageView img_background;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public CilpVideoAdapter(Context context, ArrayList<Bitmap> bitmaps, int itemWidth){
        this.context = context;
        this.bitmaps = bitmaps;
        this.itemWidth = itemWidth;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.clip_video_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The image's parent must be a RelativeLayout for this cast. Only the width is forced and
        // the height comes from the layout, so ten frames with itemWidth 100 span 1000 px.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.img_background.getLayoutParams();
        params.width = this.itemWidth;
        holder.img_background.setLayoutParams(params);
        holder.img_background.setImageBitmap(bitmaps.get(position));
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

}
