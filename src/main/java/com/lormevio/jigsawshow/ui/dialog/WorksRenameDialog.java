/*
 * Shows a centered name-entry dialog, 78% of the display width and not cancelable by an outside
 * touch, whose text field accepts at most 15 characters. The title, hint and default-name setters
 * write to views found by initView, so they do nothing if called before it. Confirming trims the
 * input; if the result is empty, it shows a toast and stays open. Otherwise it passes the name to
 * OnButtonListener.onConfirm and closes only when that call returns true.
 */
package com.lormevio.jigsawshow.ui.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.dialog.BaseDialog;
import com.lormevio.commont.notification.Notification;
import com.lormevio.jigsawshow.R;

public class WorksRenameDialog extends BaseDialog implements View.OnClickListener {

    private EditText etRename;
    private TextView tvTitle;
    private TextView tvHint;
    private TextView tvCancel;
    private TextView tvDefine;

    private OnButtonListener listener;
    /**
     * Toast text shown when the trimmed name is empty; setEmptyTip replaces it only with a
     * non-empty value.
     */
    private String emptyTip="请输入名称内容";

    public WorksRenameDialog(Context context) {
        super(context);
    }


    @Override
    protected void initDialog() {
        setWidth((int) (BaseApplication.getDisplayWidth() * 0.78));
        setContentView(R.layout.view_works_rename_dialog);
        setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView() {
        etRename = mDialog.findViewById(R.id.et_rename);
        tvTitle = mDialog.findViewById(R.id.tv_title);
        tvHint = mDialog.findViewById(R.id.tv_hint);
        tvCancel = mDialog.findViewById(R.id.tv_cancel);
        tvDefine = mDialog.findViewById(R.id.tv_define);
        // LengthFilter caps both typed text and text set by setDefaultName at 15 characters.
        etRename.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
    }

    @Override
    public void setListener() {
        tvDefine.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_define) {
            // Trimming means input made only of spaces counts as empty; for example, "  a  " is
            // passed on as "a".
            String name = etRename.getText() == null ? "" : etRename.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                Notification.showToastMsg(emptyTip);
                return;
            }

            // With no listener, result stays true and the dialog closes. A listener that returns
            // false keeps the dialog open with the typed text intact.
            boolean result = true;

            if (listener != null) {
                result = listener.onConfirm(name);
            }

            if (result) {
                dismissDialog();
            }

        } else if (id == R.id.tv_cancel) {
            dismissDialog();
        }
    }

    public void setTitle(String title){
        if(tvTitle != null && title != null){
            tvTitle.setText(title);
        }
    }

    public void setInputHint(String hint){
        if(etRename != null && hint != null){
            etRename.setHint(hint);
        }
    }

    public void setHintText(String hint){
        if(tvHint != null && hint != null){
            tvHint.setText(hint);
        }
    }

    public void setDefaultName(String name){
        if(etRename != null){
            etRename.setText(name == null ? "" : name);
            // Moves the cursor to the end of the preset name so typing continues after it.
            etRename.setSelection(etRename.getText() == null ? 0 :etRename.getText().length());
        }

    }

    public void setEmptyTip(String emptyTip){
        if(!TextUtils.isEmpty(emptyTip)){
            this.emptyTip = emptyTip;
        }
    }

    public void setButtonListener(OnButtonListener listener) {
        this.listener = listener;
    }

    public interface OnButtonListener {
        boolean onConfirm(String name);
    }

}
