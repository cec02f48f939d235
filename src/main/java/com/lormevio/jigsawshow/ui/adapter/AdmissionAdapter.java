/*
 * Shows admission entities as RecyclerView rows, each with a name and a choice mark, and reports
 * row taps back to a caller by position. The adapter keeps the caller's list by reference, so
 * edits to that list appear after a notify call. onBindViewHolder reads the name and ischoice of
 * each position. The listener given to setListener is handed to each holder as it is created, so
 * setListener has to be called before the first holder is inflated.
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

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.AdmissionEntity;

import java.util.ArrayList;

public class AdmissionAdapter extends RecyclerView.Adapter<AdmissionAdapter.ViewHolder> {

    private ArrayList<AdmissionEntity> entities;
    private Context context;
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.img_bg)
        ImageView img_bg;
        @BindView(R.id.img_choice)
        ImageView img_choice;
        @BindView(R.id.tv_name)
        TextView tv_name;
        private AdmissionItemClickListener listener;

        ViewHolder(@NonNull View itemView, AdmissionItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION while a row is being removed or before layout
            // has run, so such taps are dropped instead of being reported with an invalid index.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(v,position);
        }
    }

    public AdmissionAdapter(Context context, ArrayList<AdmissionEntity> entities){

        this.context = context;
        this.entities = entities;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdmissionAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_admission,parent,false),listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_name.setText(entities.get(position).name);
        // Only an ischoice of 1 shows the mark. Any other value hides it with GONE, which also
        // resets a recycled row that showed the mark before.
        if (entities.get(position).ischoice == 1){

            holder.img_choice.setVisibility(View.VISIBLE);
        }else {

            holder.img_choice.setVisibility(View.GONE);
        }
    }

    private AdmissionItemClickListener listener;
    public void setListener(AdmissionItemClickListener listener){

        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public interface AdmissionItemClickListener{
        void onItemClick(View view, int position);
    }
}
