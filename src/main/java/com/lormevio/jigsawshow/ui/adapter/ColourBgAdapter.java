/*
 * Shows background swatches, each drawn from one ColourBgEntity as a plain colour resource, a
 * two-colour gradient or an image loaded with Glide, with a check on the selected one. The caller
 * owns the list and its isSelection flags, and the adapter only reads them at bind time. A click
 * reports the position and the entity from that same list through the listener given to
 * setListener.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.ColourBgEntity;

import java.util.ArrayList;

public class ColourBgAdapter extends RecyclerView.Adapter<ColourBgAdapter.ViewHolder>{

    private ArrayList<ColourBgEntity> colours;

    private Context context;

    //定义点击事件
    private OnColourClickListener listener;

    public interface OnColourClickListener{
        void onItemClick(View v, int p, ColourBgEntity colourItems);
    }

    public ColourBgAdapter(Context c, ArrayList<ColourBgEntity> colours){
        this.context = c;
        this.colours = colours;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The listener is handed to each holder when it is created, so setListener must be called
        // before rows are first created; a later call does not reach holders that already exist.
        return new ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.recycler_colour, viewGroup, false)
                , listener
                ,colours);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Recycled holders may still carry a pending Glide load or a gradient background from
        // their previous item, and clearing both first stops either from showing over this item.
        Glide.with(context).clear(viewHolder.img_bg);
        viewHolder.img_bg.setBackgroundResource(0);
        // A colour of -1 means no plain colour; any other value is used directly as a resource id
        // for the image.
        if(colours.get(i).colour != -1 ){//纯色
            if(colours.get(i).colour== R.color.white_transparent){
                viewHolder.img_bg.setImageResource(R.drawable.ic_touming_);
            }else{
                viewHolder.img_bg.setImageResource(colours.get(i).colour);
            }

        }else{//渐变色或图片
            // Both ends must be set (not -1) for a gradient. If either end is -1, the entity's
            // imgPath is loaded instead.
            if(colours.get(i).startColor != -1 && colours.get(i).endColor != -1){
                int[] mRgb = {colours.get(i).startColor,colours.get(i).endColor};//起始和结束设置颜色，
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, mRgb);//颜色渐变方向

                int sdk = Build.VERSION.SDK_INT;//获取安卓系统版本
                // The image is set to the transparent colour so that the gradient background shows
                // through it.
                viewHolder.img_bg.setImageResource(R.color.white_transparent);
                // setBackground exists only from API 16, so older devices use
                // setBackgroundDrawable.
                if(sdk<16){//sdk小于16
                    viewHolder.img_bg.setBackgroundDrawable(gradientDrawable);//设置背景属性
                }else{
                    viewHolder.img_bg.setBackground(gradientDrawable);
                }
            }else{
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.color.white) //异步加载之前的展示的内容
                        .error(R.color.white); //加载失败展示的
                Glide.with(context).load(colours.get(i).imgPath).apply(requestOptions)
                        .into(viewHolder.img_bg);
            }

        }

        if(colours.get(i).isSelection == 1){//是否选中
            viewHolder.img_choice.setVisibility(View.VISIBLE);
        }else{
            viewHolder.img_choice.setVisibility(View.GONE);
        }


    }



    @Override
    public int getItemCount() {
        return colours.size();
    }


    //自定义ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.img_bg)
        ImageView img_bg;
        @BindView(R.id.img_choice)
        ImageView img_choice;

        private OnColourClickListener clickListener;

        private ArrayList<ColourBgEntity> colourItems;

        //获取实例，绑定，注册点击
        ViewHolder(View inflate, OnColourClickListener clickListener, ArrayList<ColourBgEntity> colourItems) {
            super(inflate);
            ButterKnife.bind(this, inflate);

            this.colourItems = colourItems;

            inflate.setOnClickListener(this);

            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION while the row is being removed or before
            // layout catches up with a data change, and the click is then dropped instead of
            // indexing the list with -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            clickListener.onItemClick(v, position, colourItems.get(position));//对点击事件对象赋值
        }
    }


    //自定义点击事件-给外部赋值，调用
    public void setListener(OnColourClickListener listener) {
        this.listener = listener;
    }
}
