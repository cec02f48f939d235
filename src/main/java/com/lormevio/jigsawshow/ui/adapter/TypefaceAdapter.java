/*
 * Lists TypefaceEntity items, showing either the title text or a logo image, plus a separate
 * marker when the entity's typeface path does not name an existing file. A typeface value of "no"
 * is handled specially: it shows the title and never shows the marker. Each holder keeps the
 * adapter's list and listener, so a click hands back the tapped view, its position and the entity
 * at that position.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.TypefaceEntity;

import java.io.File;
import java.util.ArrayList;

public class TypefaceAdapter extends RecyclerView.Adapter<TypefaceAdapter.ViewHolder> {
    private Context context;
    /**
     * The holders get this same list, so a click reads its entity from it directly.
     */
    private ArrayList<TypefaceEntity> typefaces;//数据源
    private OnTypefaceClickListener listener;

    public TypefaceAdapter(Context context, ArrayList<TypefaceEntity> typefaces) {
        this.context = context;
        this.typefaces = typefaces;
    }

    public void setOnItemClickListener(OnTypefaceClickListener listener) {
        this.listener = listener;
    }

    //返回ItemView的个数
    @Override
    public int getItemCount() {
        return typefaces.size();
    }

    //此处根据实际的item view的数据进行绑定
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        holder.tv_typeface.setText(typefaces.get(i).title);
        // A typeface of "no" shows the title as text. Any other value hides the title and shows
        // the logo loaded from image_url, with white while loading or on failure. Both views get
        // their visibility set on every bind because holders are recycled.
        if (typefaces.get(i).typeface.equals("no")){
            holder.img_logo.setVisibility(View.GONE);
            holder.tv_typeface.setVisibility(View.VISIBLE);
        }else{
            Glide.with(context).load(typefaces.get(i).image_url).apply(new RequestOptions().placeholder(R.color.white).error(R.color.white)).into(holder.img_logo);
            holder.img_logo.setVisibility(View.VISIBLE);
            holder.tv_typeface.setVisibility(View.GONE);
        }

        //字体文件不存在时显示下载标记
        if (!new File(typefaces.get(i).typeface).exists() && !typefaces.get(i).typeface.equals("no")) {
            holder.img_xz.setVisibility(View.VISIBLE);
        }else{
            holder.img_xz.setVisibility(View.GONE);
        }
    }

    //此方法用于加载布局，这里只有一种item所以直接加载
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The adapter's own list reference is handed over, so a holder's lookups see later edits
        // to that list.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_typeface, parent, false), listener, typefaces);
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_typeface)
        TextView tv_typeface;
        @BindView(R.id.img_logo)
        ImageView img_logo;
        @BindView(R.id.img_xz)
        ImageView img_xz;
        //定义监听事件
        private OnTypefaceClickListener listener;
        private ArrayList<TypefaceEntity> typefaces;

        ViewHolder(@NonNull View itemView, OnTypefaceClickListener listener, ArrayList<TypefaceEntity> typefaces) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.typefaces = typefaces;
            //定义点击事件
            itemView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The entity reported is whatever the shared list holds at this index at the moment of
            // the tap.
            listener.onItemClick(view, position, typefaces.get(position));
        }
    }

    //提供点击事件的接口
    public interface OnTypefaceClickListener {
        /**
         * The entity is passed along with its position, so the receiver does not need its own copy
         * of the list.
         */
        void onItemClick(View view, int position, TypefaceEntity typefaceEntity);
    }
}
