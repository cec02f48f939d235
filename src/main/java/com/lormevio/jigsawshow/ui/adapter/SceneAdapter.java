/*
 * Binds SceneEntity items into cells showing the image from minPath, plus a check mark when
 * isCheck is true, and reports taps by position. The adapter never changes isCheck itself. For the
 * mark to move, the listener must update the flags in the shared list and notify the adapter. The
 * item layout is a constructor parameter so that StaticSceneAdapter can reuse all binding and
 * click handling with its own layout. Both layouts must contain img_scene and img_check.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.SceneEntity;

import java.util.ArrayList;

/**
 * Scene thumbnails in one row; the checked scene shows img_check.
 */
public class SceneAdapter extends RecyclerView.Adapter<SceneAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<SceneEntity> list;
    /**
     * Layout resource inflated for every cell; the public constructor passes recycler_scene.
     */
    private final int itemLayout;
    private OnSceneClickListener listener;

    public SceneAdapter(Context context, ArrayList<SceneEntity> list) {
        this(context, list, R.layout.recycler_scene);
    }

    /**
     * Package-private, so only classes in this package, such as StaticSceneAdapter, can choose
     * another layout.
     */
    SceneAdapter(Context context, ArrayList<SceneEntity> list, int itemLayout) {
        this.context = context;
        this.list = list;
        this.itemLayout = itemLayout;
    }

    public void setOnSceneClickListener(OnSceneClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SceneEntity item = list.get(position);
        Glide.with(context).load(item.minPath).into(holder.img_scene);
        // Must be set in both directions because holders are reused; GONE makes the hidden mark
        // take no space.
        holder.img_check.setVisibility(item.isCheck ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inner so the click handler reads the current listener field, which StaticSceneAdapter also
     * sets through setOnSceneClickListener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_scene;
        ImageView img_check;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_scene = itemView.findViewById(R.id.img_scene);
            img_check = itemView.findViewById(R.id.img_check);
            itemView.setOnClickListener(v -> {
                // Current position at tap time; NO_POSITION during removal is ignored.
                int pos = getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) listener.onSceneClick(v, pos);
            });
        }
    }

    public interface OnSceneClickListener {
        void onSceneClick(View view, int position);
    }
}
