/*
 * Lets the user tick folders from a list of albums, with select-all and clear-all, then confirm or
 * close. setFolders copies each album into the dialog's own list with its selection cleared, so
 * toggling never changes the caller's objects. The RecyclerView adapter reads and flips isSelect
 * on those copies, and each change refreshes the selected-count label. Confirm hands back only the
 * ticked copies and does nothing when none are ticked. Close reports cancel. Outside touches and
 * the back key do not dismiss it.
 */
package com.lormevio.jigsawshow.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.dialog.BaseDialog;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.AlbumEntity;

import java.util.ArrayList;
import java.util.List;

public class MigrateFolderSelectDialog extends BaseDialog implements View.OnClickListener {

    private RecyclerView rvFolder;
    private TextView tvSelectAll;
    private TextView tvClearAll;
    private TextView tvSelectedCount;
    private TextView tvOk;
    private TextView tvClose;

    private FolderAdapter adapter;
    /**
     * Working copies of the albums, where isSelect is 1 for ticked and 0 otherwise; the adapter
     * binds directly against this list.
     */
    private ArrayList<AlbumEntity> data;
    private OnConfirmListener listener;

    public MigrateFolderSelectDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        this.setWidth((int) (BaseApplication.getDisplayWidth() * 0.86));
        this.setContentView(R.layout.view_migrate_folder_dialog);
        this.setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
    }

    @Override
    public void initView() {
        // Set here: BaseDialog's constructor runs initView before this class's field initializers.
        data = new ArrayList<>();
        rvFolder = mDialog.findViewById(R.id.rv_folder);
        tvSelectAll = mDialog.findViewById(R.id.tv_select_all);
        tvClearAll = mDialog.findViewById(R.id.tv_clear_all);
        tvSelectedCount = mDialog.findViewById(R.id.tv_selected_count);
        tvOk = mDialog.findViewById(R.id.tv_ok);
        tvClose = mDialog.findViewById(R.id.tv_close);

        adapter = new FolderAdapter();
        rvFolder.setLayoutManager(new LinearLayoutManager(mContext));
        rvFolder.setAdapter(adapter);

        // Fixes the list height at 38% of the display height, so a 2000 px tall display gives 760
        // px; longer lists scroll inside it.
        int basicHeight = (int) (BaseApplication.getDisplayHeight() * 0.38F);
        ViewGroup.LayoutParams layoutParams = rvFolder.getLayoutParams();
        layoutParams.height = basicHeight;
        // The list starts empty, so the label shows a count of 0 at once.
        refreshCount();
    }

    @Override
    public void setListener() {
        tvSelectAll.setOnClickListener(this);
        tvClearAll.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        tvClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_select_all) {
            setAllSelected(true);
        } else if (v.getId() == R.id.tv_clear_all) {
            setAllSelected(false);
        } else if (v.getId() == R.id.tv_ok) {
            ArrayList<AlbumEntity> selected = getSelected();
            // An empty selection leaves the dialog open and calls nothing, so onConfirm always
            // receives at least one folder.
            if (selected.isEmpty()) {
                return;
            }
            dismissDialog();
            if (listener != null) {
                listener.onConfirm(selected);
            }
        } else if (v.getId() == R.id.tv_close) {
            dismissDialog();
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    /**
     * Replaces the list with fresh copies that carry only identifier, name and thumbName, all
     * unticked. Passing null just clears the list. It can be called before showing, because
     * initView has already created data and the adapter.
     */
    public void setFolders(List<AlbumEntity> albums) {
        data.clear();
        if (albums != null) {
            for (AlbumEntity entity : albums) {
                AlbumEntity select = new AlbumEntity();
                select.identifier = entity.identifier;
                select.name = entity.name;
                select.thumbName = entity.thumbName;
                select.isSelect = 0;
                data.add(select);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        refreshCount();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a new list on each call by scanning data in order; with three folders where the first
     * and third are ticked, it returns those two copies.
     */
    private ArrayList<AlbumEntity> getSelected() {
        ArrayList<AlbumEntity> selected = new ArrayList<>();
        for (AlbumEntity entity : data) {
            if (entity.isSelect == 1) {
                selected.add(entity);
            }
        }
        return selected;
    }

    /**
     * The count is recomputed by a full scan every time, so it cannot drift from the items' actual
     * state.
     */
    private void refreshCount() {
        if (tvSelectedCount != null) {
            tvSelectedCount.setText("已选择 " + getSelected().size() + " 项");
        }
    }

    /**
     * Sets every item to 1 or 0, then redraws the whole list and the count.
     */
    private void setAllSelected(boolean selected) {
        for (AlbumEntity entity : data) {
            entity.isSelect = selected ? 1 : 0;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        refreshCount();
    }

    private class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_migrate_folder, parent, false);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-1, -2);
            // Adds an 8dp gap below each row, so a density of 3.0 gives 24 px. The -1 width
            // matches the parent and the -2 height wraps the content.
            params.bottomMargin = (int) (mContext.getResources().getDisplayMetrics().density * 8);
            view.setLayoutParams(params);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            AlbumEntity entity = data.get(position);
            holder.tvName.setText(entity.name);
            // The click inverts the state captured at bind time. This stays correct because
            // notifyItemChanged rebinds the row, which captures the new state for the next click.
            boolean selected = entity.isSelect == 1;
            holder.imgCheck.setImageResource(selected ? R.drawable.ic_privacy_file_checked :
                    R.drawable.shape_privacy_file_check_normal);
            holder.itemView.setOnClickListener(v -> {
                entity.isSelect = selected ? 0 : 1;
                // Uses the holder's current adapter position rather than the bound position, so
                // the row that refreshes is the one on screen now.
                notifyItemChanged(holder.getAdapterPosition());
                refreshCount();
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        private class Holder extends RecyclerView.ViewHolder {
            TextView tvName;
            ImageView imgCheck;

            Holder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_folder_name);
                imgCheck = itemView.findViewById(R.id.img_check);
            }
        }
    }

    /**
     * Called once for each button press that closes the dialog: onConfirm with the non-empty
     * ticked copies, or onCancel from the close button.
     */
    public interface OnConfirmListener {
        void onConfirm(ArrayList<AlbumEntity> selectedFolders);

        void onCancel();
    }
}
