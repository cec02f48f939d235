/*
 * Shows a RecyclerView list in which each row displays one image and one name, framed by one of
 * three variants chosen per row. The constructor takes three parallel lists, and onBindViewHolder
 * reads them by position, while getItemCount counts only imageIds. Each ViewHolder binds its views
 * with ButterKnife and receives the listener and imageIds when it is created. A click on a row
 * reports its position and that row's image resource id.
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
import com.lormevio.jigsawshow.ui.widgit.RoundAngleFrameLayout;

import java.util.ArrayList;

public class FragmentAdapter extends RecyclerView.Adapter<FragmentAdapter.ViewHolder> {
    private Context context;
    /**
     * Entry i of imageIds, names and types together describe row i. This list sets the row count,
     * so names and types must hold at least as many entries.
     */
    private ArrayList<Integer> imageIds;
    private ArrayList<String> names;
    private ArrayList<Integer> types;

    private OnItemClickListener onItemClickListener;

    public FragmentAdapter(Context context, ArrayList<Integer> imageIds, ArrayList<String> names, ArrayList<Integer> types) {
        this.context = context;
        this.imageIds = imageIds;
        this.names = names;
        this.types = types;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The same image and name go into all three variants; only the visibility of the frames
        // below decides which one the user sees.
        holder.img_title.setImageResource(imageIds.get(position));
        holder.img_title_one.setImageResource(imageIds.get(position));
        holder.img_title_two.setImageResource(imageIds.get(position));
        holder.tv_name.setText(names.get(position));
        holder.tv_name_one.setText(names.get(position));
        holder.tv_name_tow.setText(names.get(position));

        // Type 0 shows the first frame, 1 shows the second, and every other value shows the third;
        // for example, a type of 5 lands in the else branch. Each branch sets all three frames
        // because a recycled holder would otherwise keep the visibility of the row it showed
        // before.
        if (types.get(position) == 0) {
            holder.raf_external.setVisibility(View.VISIBLE);
            holder.raf_external_one.setVisibility(View.GONE);
            holder.raf_external_two.setVisibility(View.GONE);
        } else if (types.get(position) == 1) {
            holder.raf_external.setVisibility(View.GONE);
            holder.raf_external_one.setVisibility(View.VISIBLE);
            holder.raf_external_two.setVisibility(View.GONE);
        } else {
            holder.raf_external.setVisibility(View.GONE);
            holder.raf_external_one.setVisibility(View.GONE);
            holder.raf_external_two.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener is handed over when the holder is created, so setOnItemClickListener must
        // run before rows are created; holders built earlier keep whatever listener was set at
        // that time.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_fragment, parent, false), onItemClickListener, imageIds);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return imageIds.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener listener;
        private ArrayList<Integer> imageIds;

        @BindView(R.id.img_title)
        ImageView img_title;
        @BindView(R.id.img_title_one)
        ImageView img_title_one;
        @BindView(R.id.img_title_two)
        ImageView img_title_two;
        @BindView(R.id.raf_external)
        RoundAngleFrameLayout raf_external;
        @BindView(R.id.raf_external_one)
        RoundAngleFrameLayout raf_external_one;
        @BindView(R.id.raf_external_two)
        RoundAngleFrameLayout raf_external_two;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_name_one)
        TextView tv_name_one;
        @BindView(R.id.tv_name_tow)
        TextView tv_name_tow;

        ViewHolder(View view, OnItemClickListener listener, ArrayList<Integer> imageIds) {
            super(view);
            ButterKnife.bind(this, view);

            this.imageIds = imageIds;

            view.setOnClickListener(this);

            this.listener = listener;

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION once the holder no longer maps to a row, for
            // example after removal. Returning here keeps imageIds from being read at -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(v, position, imageIds.get(position));
        }
    }

    public interface OnItemClickListener {
        /**
         * index receives the drawable resource id of the clicked row, taken from imageIds, not a
         * second position.
         */
        public void onItemClick(View view, int position, int index);
    }
}
