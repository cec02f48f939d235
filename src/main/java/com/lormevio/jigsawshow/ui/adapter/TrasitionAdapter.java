/*
 * Shows one row per TransitionEntity, with a scene image and a check mark that is visible only
 * when the entity's isCheck is true. onBindViewHolder reads isCheck on every bind, so changing
 * flags in the shared list and notifying the adapter moves the mark. Clicks report the adapter
 * position to the listener each holder captured when it was created.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.TransitionEntity;

import java.util.ArrayList;

public class TrasitionAdapter extends RecyclerView.Adapter<TrasitionAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept by reference; the check state shown is read from these entities each time a row is
     * bound.
     */
    private ArrayList<TransitionEntity> transitions;//数据源
    private TrasitionAdapter.OnItemClickListener listener;

    public TrasitionAdapter(Context context, ArrayList<TransitionEntity> transitions) {
        this.context = context;
        this.transitions = transitions;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    //返回ItemView的个数
    @Override
    public int getItemCount() {
        return transitions.size();
    }

    //此处根据实际的item view的数据进行绑定
    @Override
    public void onBindViewHolder(@NonNull TrasitionAdapter.ViewHolder holder, int i) {
        // Every row loads the same color resource into the scene image, with white shown while
        // loading and on error.
        Glide.with(context).load(R.color.gray_hint).apply(new RequestOptions().placeholder(R.color.white).error(R.color.white)).into(holder.img_scene);
        // Both branches set visibility because a recycled holder would otherwise keep the mark
        // from its previous row.
        if (transitions.get(i).isCheck) {
            holder.img_check.setVisibility(View.VISIBLE);
        } else {
            holder.img_check.setVisibility(View.GONE);
        }
    }

    //此方法用于加载布局，这里只有一种item所以直接加载
    @NonNull
    @Override
    public TrasitionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TrasitionAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_trasition, parent, false), listener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.img_scene)
        ImageView img_scene;
        @BindView(R.id.img_check)
        ImageView img_check;
        //定义监听事件
        private final TrasitionAdapter.OnItemClickListener listener;

        ViewHolder(@NonNull View itemView, TrasitionAdapter.OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //定义点击事件
            itemView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // Clicks on a row that is leaving or not yet laid out give NO_POSITION and are
            // ignored.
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
         * position indexes the transitions list passed to the constructor.
         */
        void onItemClick(View view, int position);
    }
}
