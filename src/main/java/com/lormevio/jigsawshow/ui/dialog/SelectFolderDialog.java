/*
 * Centered list of albums from which the user picks one folder. setFolders copies the given list
 * into data and refreshes the inner FolderAdapter, which shows each AlbumEntity by its name.
 * Tapping a row reports that entity to the OnFolderSelectListener and closes the dialog, while the
 * close button only dismisses. data is the single list that both the dialog and the adapter read.
 */
package com.lormevio.jigsawshow.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class SelectFolderDialog extends BaseDialog implements View.OnClickListener {

    private RecyclerView rvFolder;
    private TextView tvClose;
    /**
     * The dialog's own copy of the folders: setFolders clears and refills it, so later changes to
     * the caller's list do not show here.
     */
    private final ArrayList<AlbumEntity> data = new ArrayList<>();
    private OnFolderSelectListener listener;

    public SelectFolderDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        setWidth((int) (BaseApplication.getDisplayWidth() * 0.78));
        setContentView(R.layout.view_select_folder_dialog);
        setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        rvFolder = mDialog.findViewById(R.id.rv_folder);
        tvClose = mDialog.findViewById(R.id.tv_close);
        rvFolder.setLayoutManager(new LinearLayoutManager(mContext));
        rvFolder.setAdapter(new FolderAdapter());
        // The list height is fixed at 42% of the display height, e.g. a 2000 px tall screen gives
        // (int)(2000 * 0.42f) = 840 px, so long lists scroll inside it and short lists still take
        // that space.
        int maxHeight = (int) (BaseApplication.getDisplayHeight() * 0.42f);
        rvFolder.getLayoutParams().height = maxHeight;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_close) {
            dismissDialog();
        }
    }

    public void setFolders(List<AlbumEntity> folders) {
        // Clearing first makes a null argument show an empty list rather than keep the old
        // entries.
        data.clear();
        if (folders != null) {
            data.addAll(folders);
        }
        // Refreshes only once initView has attached the adapter; before that the copied data is
        // simply read when the list first binds.
        if (rvFolder != null && rvFolder.getAdapter() != null) {
            rvFolder.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void setListener() {
        tvClose.setOnClickListener(this);
    }

    public void setOnFolderSelectListener(OnFolderSelectListener l) {
        this.listener = l;
    }

    public interface OnFolderSelectListener {
        void onSelect(AlbumEntity entity);
    }

    private class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_folder, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            AlbumEntity entity = data.get(position);
            holder.tvName.setText(entity.name);
            // The click handler captures this row's entity, so the listener gets the album bound
            // at that position; the callback runs before the dialog closes.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSelect(entity);
                }
                dismissDialog();
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tvName;

            Holder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_folder_name);
            }
        }
    }
}
