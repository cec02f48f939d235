/*
 * Shows a bottom action sheet spanning the full display width, closable by an outside touch, with
 * rows for rename, save locally, import into a folder, delete and cancel. onClick maps each row's
 * id to one OnButtonListener method, calls it when a listener is set, and then dismisses the
 * sheet. Cancel only dismisses. The listener is the only way a chosen action leaves the dialog, so
 * with no listener set every row just closes the menu.
 */
package com.lormevio.jigsawshow.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.dialog.BaseDialog;
import com.lormevio.jigsawshow.R;

public class WorksEditDialog extends BaseDialog implements View.OnClickListener {

    private LinearLayout llEditName;
    private LinearLayout llSave;
    private LinearLayout llImportFolder;
    private LinearLayout llDelete;
    private LinearLayout llCancel;
    private OnButtonListener listener;

    public WorksEditDialog(Context context) {
        super(context);
    }


    @Override
    protected void initDialog() {
        setWidth(BaseApplication.getDisplayWidth());
        setContentView(R.layout.view_works_edit_dialog);
        setGravity(Gravity.BOTTOM);
        mDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        llEditName = mDialog.findViewById(R.id.ll_edit_name);
        llSave = mDialog.findViewById(R.id.ll_save);
        llImportFolder = mDialog.findViewById(R.id.ll_import_folder);
        llDelete = mDialog.findViewById(R.id.ll_delete);
        llCancel = mDialog.findViewById(R.id.ll_cancel);
    }

    @Override
    public void setListener() {
        llEditName.setOnClickListener(this);
        llSave.setOnClickListener(this);
        llImportFolder.setOnClickListener(this);
        llDelete.setOnClickListener(this);
        llCancel.setOnClickListener(this);
    }

    /**
     * Each action branch calls the listener before dismissDialog, so the handler runs while the
     * sheet is still showing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.ll_edit_name){
            if(listener != null) listener.onRename();
            dismissDialog();
        }else if(id == R.id.ll_save){
            if(listener != null) listener.onSaveLocal();
            dismissDialog();
        }else if(id == R.id.ll_import_folder){
            if(listener != null) listener.onImportFolder();
            dismissDialog();
        }else if(id == R.id.ll_delete){
            if(listener != null) listener.onDelete();
            dismissDialog();
        }else if(id == R.id.ll_cancel){
            dismissDialog();
        }
    }

    public void setButtonListener(OnButtonListener listener){
        this.listener = listener;
    }

    /**
     * Has one method per action row: ll_edit_name maps to onRename, ll_save to onSaveLocal,
     * ll_import_folder to onImportFolder and ll_delete to onDelete.
     */
    public interface OnButtonListener {
        void onSaveLocal();

        void onImportFolder();

        void onRename();

        void onDelete();
    }

}
