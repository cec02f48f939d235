/*
 * Shows a list of ExamplesEntity titles, one text row per entry. Clicks are reported through
 * OnExampleClickListener with the position and the entry from the list passed in. The list is
 * shared by reference with each holder, so callers change it in place and then notify the adapter.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.ExamplesEntity;

import java.util.ArrayList;

public class ExamplesAdapter extends RecyclerView.Adapter<ExamplesAdapter.ViewHolder>{

    private ArrayList<ExamplesEntity> examples;

    private Context context;

    //定义点击事件
    private OnExampleClickListener listener;

    public interface OnExampleClickListener{
        void onItemClick(View v, int p, ExamplesEntity colourItems);
    }

    public ExamplesAdapter(Context c, ArrayList<ExamplesEntity> colours){
        this.context = c;
        this.examples = colours;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The current listener is copied into each new holder, so setListener must come before
        // rows are created.
        return new ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.recycler_examples, viewGroup, false)
                , listener
                ,examples);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.tv_title.setText(examples.get(i).title);
    }



    @Override
    public int getItemCount() {
        return examples.size();
    }


    //自定义ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.view_)
        View view_;

        private OnExampleClickListener clickListener;

        private ArrayList<ExamplesEntity> exampleItems;

        //获取实例，绑定，注册点击
        ViewHolder(View inflate, OnExampleClickListener clickListener, ArrayList<ExamplesEntity> exampleItems) {
            super(inflate);
            ButterKnife.bind(this, inflate);

            this.exampleItems = exampleItems;

            inflate.setOnClickListener(this);

            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            // A NO_POSITION result, seen while the row is being removed or before layout follows a
            // data change, drops the click instead of reading index -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            clickListener.onItemClick(v, position, exampleItems.get(position));//对点击事件对象赋值
        }
    }


    //自定义点击事件-给外部赋值，调用
    public void setListener(OnExampleClickListener listener) {
        this.listener = listener;
    }
}
