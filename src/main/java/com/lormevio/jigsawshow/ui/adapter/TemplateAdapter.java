/*
 * Shows template cover images in a RecyclerView. Each cover is sized to half the display width
 * minus a 12dp margin, scaled to the template's own aspect ratio, and then loaded with Glide.
 * getItemViewType picks a cover item (type 0) or a footer item (type 1), and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder tells the two apart by the holder's class. Clicks
 * on a cover reach the listener with the adapter position.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.TemplateInfoEntity;

import java.util.ArrayList;

public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<TemplateInfoEntity> templates;//数据源
    /**
     * Copied into each ViewHolder in onCreateViewHolder, so setOnItemClickListener must run before
     * holders are created; holders built earlier keep the value they were given.
     */
    private OnItemClickListener listener;

    public TemplateAdapter(Context context, ArrayList<TemplateInfoEntity> templates, int mode) {
        this.context = context;
        // The list is kept by reference, so later edits by the caller are what the adapter reads
        // on its next bind.
        this.templates = templates;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    //返回ItemView的个数
    @Override
    public int getItemCount() {
        return templates.size();
    }

    //位置等于数据个数时为底部加载项（类型1），否则为模板项（类型0）
    @Override
    public int getItemViewType(int position) {
        if (position == templates.size()) {
            return 1;
        }
        return 0;
    }

    //此处根据实际的item view的数据进行绑定
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // getLayoutParams returns the view's own params object, which is edited and set back;
            // the cast throws ClassCastException unless the image's parent is a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.img_template.getLayoutParams();
            // On a 1080px display where dip2px(12) gives 36px, width = (1080 - 36) / 2 = 522px.
            layoutParams.width = (BaseApplication.getDisplayWidth() - CommonUtils.dip2px(12)) / 2;
            // Multiplying before dividing keeps integer precision: for a 600x800 template, height
            // = 522 * 800 / 600 = 696. A template width of 0 throws ArithmeticException.
            layoutParams.height = layoutParams.width * templates.get(i).height / templates.get(i).width;
            holder.img_template.setLayoutParams(layoutParams);
            // ic_default shows while loading and after a failed load; Glide replaces any earlier
            // request on the same image view, so a recycled holder does not show the old cover.
            Glide.with(context).load(templates.get(i).cover).apply(new RequestOptions().placeholder(R.drawable.ic_default).error(R.drawable.ic_default)).into(holder.img_template);
        } else {
            // Any holder that is not a cover ViewHolder is cast to a footer, which relies on
            // onCreateViewHolder creating only these two kinds.
            FooterHolder holder = (FooterHolder) viewHolder;
            holder.tv_load.setText("加载更多...");
        }
    }

    //根据viewType加载模板项或底部加载项的布局
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every viewType other than 0 falls through to the footer layout.
        if (viewType == 0) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_template, parent, false), listener);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.rv_item_footer, parent, false);
            return new FooterHolder(view);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.img_template)
        ImageView img_template;
        private OnItemClickListener listener;

        ViewHolder(@NonNull View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Both the whole item and the image forward clicks to onClick, so the view given to
            // the listener is whichever one was tapped.
            itemView.setOnClickListener(this);
            this.listener = listener;
            img_template.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION is returned while the item is being removed or the adapter has pending
            // changes; such clicks are dropped so the listener never gets an invalid index.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(view, position);
        }
    }

    /**
     * Holds only the text view that onBindViewHolder fills with the loading message.
     */
    static class FooterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_load)
        TextView tv_load;

        FooterHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * position indexes the same templates list that was passed to the constructor.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
