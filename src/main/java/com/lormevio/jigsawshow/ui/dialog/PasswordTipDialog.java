/*
 * Asks for a single line of text in a centered dialog at 86% of the display width. An outside
 * touch closes it. The save button passes the trimmed text to the listener and then dismisses,
 * while the close button only dismisses. setToast fills in a starting value before the user edits
 * it.
 */
package com.lormevio.jigsawshow.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.dialog.BaseDialog;
import com.lormevio.jigsawshow.R;

public class PasswordTipDialog extends BaseDialog implements View.OnClickListener {

    private TextView tv_preservation, tv_close;
    private EditText et_name;

    private OnButtonClickChangeListener mOnButtonClick;

    public PasswordTipDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        this.setWidth((int) (BaseApplication.getDisplayWidth() * 0.86));
        this.setContentView(R.layout.view_password_tip);
        this.setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        tv_preservation = mDialog.findViewById(R.id.tv_preservation);
        tv_close = mDialog.findViewById(R.id.tv_close);
        et_name = mDialog.findViewById(R.id.et_name);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_preservation) {
            if (mOnButtonClick != null){
                // Leading and trailing spaces are dropped, so "  ab " arrives as "ab", and a field
                // of only spaces arrives empty.
                mOnButtonClick.onPreservation(String.valueOf(et_name.getText()).trim());
            }
            // Dismisses even when no listener is set, in which case the entered text is discarded.
            dismissDialog();
        }else if (v.getId() == R.id.tv_close) {
            dismissDialog();
        }
    }

    @Override
    public void setListener() {
        tv_preservation.setOnClickListener(this);
        tv_close.setOnClickListener(this);
    }

    public void setOnButtonClickChangeListenr(OnButtonClickChangeListener listener) {
        mOnButtonClick = listener;
    }

    /**
     * @description 返回展示初始值
     * @param msg  数据初始值
     */
    public void setToast(String msg) {
        // A null value is ignored and the field keeps its content. Otherwise the cursor is put
        // after the last character, so "hello" leaves it at index 5.
        if (et_name != null && msg != null){
            et_name.setText(msg);
            et_name.setSelection(msg.length());
        }
    }

    //点击事件回调接口
    public interface OnButtonClickChangeListener {
        /**
         * Receives the trimmed field text, which may be empty.
         */
        void onPreservation(String msg);
    }
}
