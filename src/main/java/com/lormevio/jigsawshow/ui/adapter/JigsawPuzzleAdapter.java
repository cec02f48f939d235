/*
 * Shows one RecyclerView row per group of JigsawShowEntity items, each drawn by a ClassicView
 * inside a RelativeLayout. The row's height basis is a fixed 70dp and its width follows the
 * current ratio mode. Callers set the ratio mode and the click listener on the adapter. Each
 * created holder captures the listener and reports the clicked row's adapter position to it.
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
import com.lormevio.jigsawshow.entity.JigsawShowEntity;
import com.lormevio.jigsawshow.ui.widgit.ClassicView;

import java.util.ArrayList;

public class JigsawPuzzleAdapter extends RecyclerView.Adapter<JigsawPuzzleAdapter.ViewHolder> {

    private Context context;
    /**
     * Each inner list is one puzzle passed whole to ClassicView.setClassic, and getItemCount is
     * the number of groups.
     */
    private ArrayList<ArrayList<JigsawShowEntity>> puzzleGroups;
    /**
     * Picks the width-to-height shape in onBindViewHolder: 0 is square, 1 is 3:4, 2 is 4:3, 3 is
     * 9:16 and 4 is 16:9.
     */
    private int ratioMode = 0;
    private OnPuzzleItemClickListener onItemClickListener;

    public JigsawPuzzleAdapter(Context context, ArrayList<ArrayList<JigsawShowEntity>> puzzleGroups) {
        this.context = context;
        this.puzzleGroups = puzzleGroups;
    }
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        RelativeLayout.LayoutParams llLp = (RelativeLayout.LayoutParams) holder.rl_external.getLayoutParams();
        // Multiplying before dividing keeps integer precision. For example, if dip2px(70) is 210,
        // mode 1 gives 630/4 = 157 and mode 4 gives 3360/9 = 373. Values outside 0 to 4 keep
        // whatever width the params already held.
        switch (ratioMode){
            case 0:
                llLp.width = CommonUtils.dip2px(70);
                break;
            case 1:
                llLp.width = CommonUtils.dip2px(70) * 3 / 4;
                break;
            case 2:
                llLp.width = CommonUtils.dip2px(70) * 4 / 3;
                break;
            case 3:
                llLp.width = CommonUtils.dip2px(70) * 9 / 16;
                break;
            case 4:
                llLp.width = CommonUtils.dip2px(70) * 16 / 9;
                break;
        }
        holder.rl_external.setLayoutParams(llLp);
        // The height passed is always the 70dp base, so only the width varies between ratio modes.
        holder.cv_classic.setClassic(puzzleGroups.get(position), llLp.width, CommonUtils.dip2px(70));
    }

    @Override
    public int getItemCount() {
        return puzzleGroups.size();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_jigsaw_puzzle, parent, false),onItemClickListener);
    }

    /**
     * Affects only rows bound afterwards. Rows already on screen keep their width until they are
     * rebound.
     */
    public void setRatioMode(int ratioMode) {
        this.ratioMode = ratioMode;
    }

    /**
     * Each holder copies the listener when it is created, so this must be called before the
     * RecyclerView creates rows.
     */
    public void setOnItemClickListener(OnPuzzleItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.rl_external)
        RelativeLayout rl_external;
        @BindView(R.id.cv_classic)
        ClassicView cv_classic;
        private OnPuzzleItemClickListener listener;

        ViewHolder(View itemView, OnPuzzleItemClickListener listener) {
            super(itemView);
            // ButterKnife.bind finds JigsawPuzzleAdapter$ViewHolder_ViewBinding for this class and
            // fills the annotated fields from itemView.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION occurs while the row is being removed or waits for a layout pass, so the
            // click is dropped rather than reporting a stale index.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(v, position);
        }
    }

    static class View1Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.rl_external)
        RelativeLayout rl_external;
        @BindView(R.id.cv_classic)
        ClassicView cv_classic;

        protected View1Holder() {
            super(null);
        }

        @Override
        public void onClick(View v) {

        }
    }

    public interface OnPuzzleItemClickListener{
        void onItemClick(View view, int position);
    }
}
