/*
 * Lists groups of TiltShowEntity items, one row per inner list. Each row is drawn by a TiltImgView
 * inside a container whose width follows the current mode, while the height handed on is always
 * 70dp. setMode stores a mode and rebinds every item. onBindViewHolder then passes the group, the
 * chosen width and the fixed height to setTilt. Clicks report the adapter position through the
 * listener each holder captured when it was created.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.TiltShowEntity;
import com.lormevio.jigsawshow.ui.widgit.TiltImgView;

import java.util.ArrayList;

public class TiltAdapter extends RecyclerView.Adapter<TiltAdapter.ViewHolder> {
    private Context context;
    private ArrayList<ArrayList<TiltShowEntity>> tiltGroups;//数据源
    private OnItemClickListener listener;
    /**
     * Chooses the width ratio in onBindViewHolder; the default 0 keeps the full 70dp width.
     */
    private int mode = 0;

    public TiltAdapter(Context context, ArrayList<ArrayList<TiltShowEntity>> tiltGroups) {
        this.context = context;
        this.tiltGroups = tiltGroups;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Without this, rows already on screen would keep the previous mode's width until they
        // were rebound.
        notifyDataSetChanged();
    }

    //返回ItemView的个数
    @Override
    public int getItemCount() {
        return tiltGroups.size();
    }

    //此处根据实际的item view的数据进行绑定
    @Override
    public void onBindViewHolder(@NonNull TiltAdapter.ViewHolder holder, int i) {
        RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) holder.rl_external.getLayoutParams();
        // Width over the fixed 70dp height gives 1:1, 3:4, 4:3, 9:16 and 16:9 for modes 0 to 4. If
        // dip2px(70) is 210px, mode 1 gives 210 * 3 / 4 = 157 and mode 4 gives 210 * 16 / 9 = 373,
        // with integer division dropping the remainder. A mode outside 0..4 matches no case and
        // leaves whatever width the params already held.
        switch (mode) {
            case 0:
                layoutParams.width = (CommonUtils.dip2px(70));
                break;
            case 1:
                layoutParams.width = (CommonUtils.dip2px(70) * 3 / 4);
                break;
            case 2:
                layoutParams.width = (CommonUtils.dip2px(70) * 4 / 3);
                break;
            case 3:
                layoutParams.width = (CommonUtils.dip2px(70) * 9 / 16);
                break;
            case 4:
                layoutParams.width = (CommonUtils.dip2px(70) * 16 / 9);
                break;
        }
        // Setting the params back makes the container lay out again with the new width; the cast
        // above requires its parent to be a RelativeLayout.
        holder.rl_external.setLayoutParams(layoutParams);
        // setTilt receives the width computed by the switch, so it has to run after the switch.
        holder.cv_tilt.setTilt(tiltGroups.get(i), layoutParams.width, CommonUtils.dip2px(70));
    }

    //此方法用于加载布局，这里只有一种item所以直接加载
    @NonNull
    @Override
    public TiltAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder gets the listener that is current at this moment, so setOnItemClickListener
        // must be called before the list first lays out.
        return new TiltAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_tilt, parent, false), listener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.cv_tilt)
        TiltImgView cv_tilt;
        @BindView(R.id.rl_external)
        RelativeLayout rl_external;
        //定义监听事件
        private OnItemClickListener listener;

        ViewHolder(@NonNull View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //定义点击事件
            itemView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // Clicks on an item that is being removed or not yet laid out report NO_POSITION and
            // are ignored.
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
         * position indexes the tiltGroups list that was passed to the constructor.
         */
        void onItemClick(View view, int position);
    }
}
