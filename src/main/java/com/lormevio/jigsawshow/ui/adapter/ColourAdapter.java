/*
 * Lists background choices as square swatches and reports the tapped entry along with its
 * position. onBindViewHolder shows each ColourBgEntity in one of four ways: a transparency icon, a
 * colour resource, a two-colour diagonal gradient, or a remote image that Glide loads from
 * imgPath. isSelection marks the chosen entry. Holders receive the listener and the same list
 * reference when they are created, so setListener must run before rows are created.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.ColourBgEntity;

import java.util.ArrayList;

public class ColourAdapter extends RecyclerView.Adapter<ColourAdapter.ViewHolder> {

    private ArrayList<ColourBgEntity> colours;
    private Context context;
    /**
     * Side length in pixels, applied to both dimensions of every swatch container.
     */
    private int itemSize;
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.img_colour)
        ImageView img_colour;
        @BindView(R.id.view_bk)
        View view_bk;
        @BindView(R.id.view_xz)
        TextView view_xz;
        @BindView(R.id.rl_title)
        RelativeLayout rl_title;

        private ArrayList<ColourBgEntity> colours;
        private ColourItemClickListener listener;

        ViewHolder(@NonNull View itemView, ColourItemClickListener listener,
                   ArrayList<ColourBgEntity> colours) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.colours = colours;
            itemView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The entity is read from the shared list at click time, so it reflects whatever the
            // list holds at that position now.
            listener.onItemClick(v,position,colours.get(position));
        }
    }

    public ColourAdapter(Context context, ArrayList<ColourBgEntity> colours,int itemSize){

        this.context = context;
        this.colours = colours;
        this.itemSize = itemSize;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.recycler_color, parent, false),
                listener,colours);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The container's parent must be a LinearLayout for this cast. Width and height both take
        // itemSize, which makes the swatch square.
        LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams)holder.rl_title.getLayoutParams();
        mParams.width = itemSize;
        mParams.height = itemSize;
        holder.rl_title.setLayoutParams(mParams);
        // Clearing any pending Glide load and the old background first keeps a recycled row from
        // showing the previous swatch's image or gradient.
        com.bumptech.glide.Glide.with(context).clear(holder.img_colour);
        holder.img_colour.setBackgroundResource(0);
        // colour -1: no resource colour, so use a gradient or a remote image instead; 0 means transparent
        if (colours.get(position).colour != -1){
            // 0 shows the transparency icon; any value other than 0 and -1 is used as a drawable
            // resource id.
            if (colours.get(position).colour == 0){
                holder.img_colour.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_touming_));
            }else {
                holder.img_colour.setImageResource(colours.get(position).colour);
            }
        }else {
            // A gradient needs both colours set, and if either is -1 the entity falls back to the
            // remote image. Because -1 equals opaque white as an ARGB int, white cannot serve as a
            // gradient end.
            if (colours.get(position).startColor != -1 && colours.get(position).endColor != -1){
                int [] colors= {colours.get(position).startColor,colours.get(position).endColor};
                // TL_BR runs from startColor at the top-left to endColor at the bottom-right.
                GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
                int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                // The image is set to a transparent colour so that the gradient background shows
                // through it.
                holder.img_colour.setImageResource(R.color.white_transparent);
                // setBackground exists only from API 16, so older versions use
                // setBackgroundDrawable.
                if (currentapiVersion < 16) {

                    holder.img_colour.setBackgroundDrawable(gradient);
                }else {

                    holder.img_colour.setBackground(gradient);
                }
            }else {
                // imgPath is appended to a fixed base address. White is shown while the image
                // loads and if loading fails.
                com.bumptech.glide.Glide.with(context)
                        .load("https://assets.example/ImgBg/" + colours.get(position).imgPath)
                        .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.color.white).error(R.color.white))
                        .into(holder.img_colour);
            }
        }
        // Only an isSelection of 1 shows the mark; other values hide it with GONE.
        if (colours.get(position).isSelection == 1){

            holder.view_xz.setVisibility(View.VISIBLE);
        }else {

            holder.view_xz.setVisibility(View.GONE);
        }
    }

    private ColourItemClickListener listener;
    public void setListener(ColourItemClickListener listener){

        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colours.size();
    }

    public interface ColourItemClickListener{
        void onItemClick(View view, int position, ColourBgEntity colour);
    }
}
