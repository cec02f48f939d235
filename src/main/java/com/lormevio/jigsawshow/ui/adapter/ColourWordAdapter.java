/*
 * Lists text colour choices from ColourBgEntity items. Each colour resource is shown as a swatch,
 * the no-colour entry gets its own marker, and the selected item gets a check. Rows are created
 * with the listener from setListener and report clicks with the position and the matching entity
 * from the shared list.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.ColourBgEntity;

import java.util.ArrayList;

public class ColourWordAdapter extends RecyclerView.Adapter<ColourWordAdapter.ViewHolder>{

    private ArrayList<ColourBgEntity> colours;

    private Context context;

    //定义点击事件
    private OnColourWordClickListener listener;

    public interface OnColourWordClickListener{
        void onItemClick(View v, int p, ColourBgEntity colourItems);
    }

    public ColourWordAdapter(Context c, ArrayList<ColourBgEntity> colours){
        this.context = c;
        this.colours = colours;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Holders capture the listener at creation, so setListener has to run before the list
        // first creates rows.
        return new ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.recycler_word_colour, viewGroup, false)
        , listener
        ,colours);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Here -1 stands for no colour, so the img_no_ani marker is shown over a fill from
        // R.color.black_text_. Every other value is treated as a colour or drawable resource id.
        if(colours.get(i).colour == -1 ){//无颜色
            viewHolder.img_no_ani.setVisibility(View.VISIBLE);
            viewHolder.img_bg.setImageResource(R.color.black_text_);
        }else{
            // The transparent white entry is shown as the R.drawable.ic_touming_ image rather than
            // as the transparent colour itself.
            if(colours.get(i).colour== R.color.white_transparent){
                viewHolder.img_bg.setImageResource(R.drawable.ic_touming_);
            }else{
                viewHolder.img_bg.setImageResource(colours.get(i).colour);
            }
            // Both branches set img_no_ani's visibility because holders are reused; skipping this
            // would leave the marker on a recycled row.
            viewHolder.img_no_ani.setVisibility(View.GONE);
        }


        // Only a flag of exactly 1 counts as selected, and any other value hides the check.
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
        @BindView(R.id.img_no_ani)
        ImageView img_no_ani;

        private OnColourWordClickListener clickListener;

        private ArrayList<ColourBgEntity> colourItems;

        //获取实例，绑定，注册点击
        ViewHolder(View inflate, OnColourWordClickListener clickListener, ArrayList<ColourBgEntity> colourItems) {
            super(inflate);
            ButterKnife.bind(this, inflate);

            this.colourItems = colourItems;

            inflate.setOnClickListener(this);

            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            clickListener.onItemClick(v, position, colourItems.get(position));//对点击事件对象赋值
        }
    }


    //自定义点击事件-给外部赋值，调用
    public void setListener(OnColourWordClickListener listener) {
        this.listener = listener;
    }
}
