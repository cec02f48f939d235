/*
 * Lets the user pick an album from a list in a centered dialog, 78% of the display width, that
 * closes on an outside touch. setFolders copies entities into the shared data list that the inner
 * FolderAdapter reads, and refreshes the RecyclerView once it exists. Tapping a row passes that
 * AlbumEntity to OnFolderSelectListener and dismisses the dialog. The close button only dismisses
 * it.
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

public class WorksSelectFolderDialog extends BaseDialog implements View.OnClickListener {


    /**
     * Owned by the dialog and read by FolderAdapter by position. setFolders replaces the contents
     * rather than the list, so the adapter always sees the same reference.
     */
    private final ArrayList<AlbumEntity> data = new ArrayList<>();
    private RecyclerView rvFolder;
    private TextView tvClose;

    private OnFolderSelectListener listener;

    public WorksSelectFolderDialog(Context context) {
        super(context);
    }


    @Override
    protected void initDialog() {
        setWidth((int) (BaseApplication.getDisplayWidth() * 0.78));
        setContentView(R.layout.view_works_select_folder_dialog);
        setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        rvFolder = mDialog.findViewById(R.id.rv_folder);
        tvClose = mDialog.findViewById(R.id.tv_close);
        rvFolder.setLayoutManager(new LinearLayoutManager(mContext));
        rvFolder.setAdapter(new FolderAdapter());

        // Fixes the list height at 42% of the display height, for example 840 px on a 2000 px tall
        // display, so a long folder list scrolls inside that space.
        int height = (int) (BaseApplication.getDisplayHeight() * 0.42f);
        rvFolder.getLayoutParams().height = height;

    }

    @Override
    public void setListener() {
        tvClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_close) {
            dismissDialog();
        }
    }

    public void setOnFolderSelectListener(OnFolderSelectListener listener) {
        this.listener = listener;
    }

    /**
     * A null list just empties the dialog. If called before initView, the entries are still stored
     * and shown when the adapter is created, because only the refresh is skipped.
     */
    public void setFolders(List<AlbumEntity> entities){
        data.clear();
        if(entities != null) {
            data.addAll(entities);
        }
        if(rvFolder != null && rvFolder.getAdapter() != null){
            rvFolder.getAdapter().notifyDataSetChanged();
        }
    }

    public interface OnFolderSelectListener {
        void onSelect(AlbumEntity entity);
    }

    private class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.Holder> {

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The click lambda captures the entity, so a tap reports the item bound at this
            // position. The listener is read at tap time, so one set later still applies.
            AlbumEntity entity = data.get(position);
            holder.tvName.setText(entity.name);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) listener.onSelect(entity);
                dismissDialog();
            });
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passes the parent for layout params but does not attach to it, because RecyclerView
            // attaches item views itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_works_select_folder, parent, false);
            return new Holder(view);
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tvName;

            public Holder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_folder_name);
            }

        }
    }
}
