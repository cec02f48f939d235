/*
 * Shows template covers in a RecyclerView as images loaded with Glide. Each cover is 110dp tall
 * and as wide as the template's own aspect ratio gives. A click reports the position and the
 * TemplateInfoEntity at that position, read from the same list the adapter holds.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.TemplateInfoEntity;

import java.util.ArrayList;

public class MainTemplateAdapter extends RecyclerView.Adapter<MainTemplateAdapter.ViewHolder> {

    private Context context;
    private ArrayList<TemplateInfoEntity> templates;
    private OnTemplateItemClickListener onItemClickListener;

    public MainTemplateAdapter(Context context, ArrayList<TemplateInfoEntity> templates) {
        this.context = context;
        this.templates = templates;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        RelativeLayout.LayoutParams llLp = (RelativeLayout.LayoutParams) holder.img_template.getLayoutParams();
        // Width is scaled from the fixed height by the template's width/height ratio in integer
        // arithmetic. If dip2px(110) is 330 and a template is 3 wide by 4 high, 330*3/4 = 990/4 =
        // 247. A template height of 0 makes this integer division throw.
        llLp.width = CommonUtils.dip2px(110) * templates.get(position).width / templates.get(position).height;
        llLp.height = CommonUtils.dip2px(110);
        // White shows while the cover loads and stays if the load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.white)
                .error(R.color.white);
        // Glide.with(context) ties the request to that context's lifecycle. Loading into the
        // ImageView replaces any earlier request still pending on the recycled view.
        Glide.with(context)
                .load(templates.get(position).cover)
                .apply(options)
                .into(holder.img_template);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder keeps the listener and templates list as they are now, so a listener set
        // later reaches only newly created holders.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_template_main, parent, false),onItemClickListener,templates);
    }

    public void setOnItemClickListener(OnTemplateItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.img_template)
        ImageView img_template;

        private OnTemplateItemClickListener listener;
        private ArrayList<TemplateInfoEntity> templates;

        ViewHolder(View itemView, OnTemplateItemClickListener listener, ArrayList<TemplateInfoEntity> templates) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.templates = templates;
            itemView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Ignored while the row has no adapter position, so templates.get never receives -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(v, position,templates.get(position));
        }
    }
    public interface OnTemplateItemClickListener {
        void onItemClick(View view, int position,TemplateInfoEntity templateInfoEntity);
    }
}
