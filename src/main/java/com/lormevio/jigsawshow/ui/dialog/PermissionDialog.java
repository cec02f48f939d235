/*
 * Shows a title and an explanation with one action button and a close icon, centered at 78% of the
 * display width. Outside touches do not close it. The action button calls the listener and then
 * dismisses, while the close icon only dismisses. setTitle fills the title and body in one call.
 */
package com.lormevio.jigsawshow.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.dialog.BaseDialog;
import com.lormevio.jigsawshow.R;

public class PermissionDialog extends BaseDialog implements View.OnClickListener {

    private OnButtonListener mListener;

    public PermissionDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        this.setWidth((int) (BaseApplication.getDisplayWidth() * 0.78f));
        this.setContentView(R.layout.view_permission_dialog);
        this.setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * All four are typed as TextView, so the views behind these ids must be TextView or a subclass
     * for the assignment cast in initView to succeed.
     */
    private TextView iv_close, tv_title, tv_content,btn_px;

    @Override
    public void initView() {
        iv_close = mDialog.findViewById(R.id.iv_close);
        btn_px = mDialog.findViewById(R.id.btn_px);
        tv_title = mDialog.findViewById(R.id.tv_title);
        tv_content = mDialog.findViewById(R.id.tv_content);
    }

    public void setButtonListener(OnButtonListener listener) {
        this.mListener = listener;
    }

    public void setTitle(String title,String content) {
        if (tv_title != null) {
            tv_title.setText(title);
        }
        if (tv_content != null) {
            tv_content.setText(content);
        }
    }

    @Override
    public void setListener() {
        btn_px.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        if (v.getId() == R.id.btn_px) {
            if (mListener != null) {
                mListener.onButtonClick();
            }
            dismissDialog();
        }else if (v.getId() == R.id.iv_close){
            dismissDialog();
        }
    }

    public interface OnButtonListener {
        void onButtonClick();
    }
}
