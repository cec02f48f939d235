/*
 * Centered action dialog for an item in the privacy recycle bin, offering restore, permanent
 * delete and cancel. initView caches the three views from the content layout, and setListener
 * routes their clicks to onClick. onClick forwards restore or delete to the registered
 * OnButtonClickChangeListener and then closes the dialog.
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

/**
 * 隐私回收站编辑弹窗
 */
public class PrivacyRecycleEditDialog extends BaseDialog implements View.OnClickListener {

    private LinearLayout llRestore, llDelete;
    private TextView tvCancel;
    private PrivacyRecycleEditDialog.OnButtonClickChangeListener mOnButtonClickChangeListenr;

    public PrivacyRecycleEditDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        // Width is 72% of the display width; e.g. a 1080 px wide screen gives (int)(1080 * 0.72) =
        // 777 px.
        setWidth((int) (BaseApplication.getDisplayWidth() * 0.72));
        setContentView(R.layout.view_privacy_recycle_edit);
        setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        llRestore = (LinearLayout) mDialog.findViewById(R.id.ll_restore);
        llDelete = (LinearLayout) mDialog.findViewById(R.id.ll_delete);
        tvCancel = (TextView) mDialog.findViewById(R.id.tv_cancel);
    }

    @Override
    public void onClick(View v) {
        // Each of the three buttons dismisses the dialog; restore and delete first notify the
        // listener if one is set, so with no listener the dialog simply closes.
        if (v.getId() == R.id.ll_restore) {
            if (mOnButtonClickChangeListenr != null) {
                mOnButtonClickChangeListenr.onRestore();
            }
            dismissDialog();
        } else if (v.getId() == R.id.ll_delete) {
            if (mOnButtonClickChangeListenr != null) {
                mOnButtonClickChangeListenr.onDeleteForever();
            }
            dismissDialog();
        } else if (v.getId() == R.id.tv_cancel) {
            dismissDialog();
        }
    }

    @Override
    public void setListener() {
        // Requires initView to have run first, since these fields are null until then.
        llRestore.setOnClickListener(this);
        llDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    public void setOnButtonClickChangeListenr(PrivacyRecycleEditDialog.OnButtonClickChangeListener listenr) {
        mOnButtonClickChangeListenr = listenr;
    }

    public interface OnButtonClickChangeListener {
        void onRestore();

        void onDeleteForever();
    }
}
