/*
 * Lists freeze-frame entries in a RecyclerView; each row shows a check mark when its entry is
 * checked, plus a duration derived from its start and end frames. The holder shares the adapter's
 * entity list. It sends clicks on the whole row, the add button and the delete button to one
 * listener, together with the entity at that position. The listener tells these three actions
 * apart by the view it receives.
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

import com.lormevio.commont.utils.TimeUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.FreezeFrameEntity;

import java.util.ArrayList;

public class FreezeFrameAdapter extends RecyclerView.Adapter<FreezeFrameAdapter.ViewHolder> {
    private Context context;
    private ArrayList<FreezeFrameEntity> entities;

    private OnItemClickListener onItemClickListener;

    public FreezeFrameAdapter(Context context, ArrayList<FreezeFrameEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both branches set the visibility, so a recycled holder never keeps the check mark of an
        // earlier entry.
        if (entities.get(position).isCheck){
            holder.img_check.setVisibility(View.VISIBLE);
        }else {
            holder.img_check.setVisibility(View.GONE);
        }
        // The frame difference is multiplied by 1000, divided by 60 and passed to
        // TimeUtils.getTime. For example, start 30 and end 150 give 120 * 1000 / 60 = 2000.
        holder.tv_time.setText(TimeUtils.getTime((entities.get(position).endFrame-entities.get(position).startFrme)*1000/60));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder receives a reference to the same entities list, so a click reads whatever the
        // list holds at that moment. The listener, by contrast, is fixed when each holder is
        // created.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_freeze_frame, parent, false), onItemClickListener,entities);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener listener;
        private ArrayList<FreezeFrameEntity> entities;

        @BindView(R.id.img_add_freeze)
        ImageView img_add_freeze;
        @BindView(R.id.img_check)
        ImageView img_check;
        @BindView(R.id.img_delete)
        ImageView img_delete;
        @BindView(R.id.tv_time)
        TextView tv_time;

        ViewHolder(View view, OnItemClickListener listener, ArrayList<FreezeFrameEntity> entities) {
            super(view);
            ButterKnife.bind(this, view);

            this.entities = entities;

            view.setOnClickListener(this);
            img_add_freeze.setOnClickListener(this);
            img_delete.setOnClickListener(this);

            this.listener = listener;

        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // position indexes the shared list directly, so the entity passed is the one the
            // adapter currently holds at that row.
            listener.onItemClick(v, position, entities.get(position));
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position, FreezeFrameEntity entity);
    }
}
