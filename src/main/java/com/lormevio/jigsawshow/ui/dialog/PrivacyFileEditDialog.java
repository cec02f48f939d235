/*
 * Offers rename, save-local and delete actions plus cancel, as a centered menu at 72% of the
 * display width that closes on an outside touch. Each action calls its matching listener method
 * and then dismisses, so the listener runs while the menu is still showing. Cancel and outside
 * touches only close the menu and tell the listener nothing.
 */
package com.lormevio.jigsawshow.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.dialog.BaseDialog;
import com.lormevio.jigsawshow.R;

public class PrivacyFileEditDialog extends BaseDialog implements View.OnClickListener {


    private LinearLayout ll_rename, ll_save, ll_delete;
    private TextView tv_cancel;

    public PrivacyFileEditDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        this.setWidth((int) (BaseApplication.getDisplayWidth() * 0.72));
        this.setContentView(R.layout.view_privacy_file_edit);
        this.setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        ll_rename = mDialog.findViewById(R.id.ll_rename);
        ll_save = mDialog.findViewById(R.id.ll_save);
        ll_delete = mDialog.findViewById(R.id.ll_delete);
        tv_cancel = mDialog.findViewById(R.id.tv_cancel);
    }

    @Override
    public void onClick(View v) {
        // Each action dismisses whether or not a listener is set; without one, a tap simply closes
        // the menu.
        if (v.getId() == R.id.ll_rename) {
            if (listener != null) {
                listener.onRename();
            }
            this.dismissDialog();
        } else if (v.getId() == R.id.ll_save) {
            if (listener != null) {
                listener.onSaveLocal();
            }
            this.dismissDialog();
        } else if (v.getId() == R.id.ll_delete) {
            if (listener != null) {
                listener.onDelete();
            }
            this.dismissDialog();
        } else if (v.getId() == R.id.tv_cancel) {
            dismissDialog();
        }
    }

    @Override
    public void setListener() {
        ll_rename.setOnClickListener(this);
        ll_save.setOnClickListener(this);
        ll_delete.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    /**
     * Stays null until setOnButtonClickChangeListenr is called, which is why every callback is
     * null-checked.
     */
    private OnButtonClickChangeListener listener;

    public void setOnButtonClickChangeListenr(OnButtonClickChangeListener listener) {
        this.listener = listener;
    }

    //点击事件回调接口
    public interface OnButtonClickChangeListener {

        /**
         * At most one of these fires per tap, and none fires for cancel or an outside touch.
         */
        void onSaveLocal();

        void onRename();

        void onDelete();

    }
}
