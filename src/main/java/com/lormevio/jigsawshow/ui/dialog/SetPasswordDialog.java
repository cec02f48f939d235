/*
 * Dialog for entering a six-digit numeric password, with a title, a save button and a close
 * button. Save checks the length and passes the text to the listener without closing. The caller
 * closes it through dismissOnSuccess, so a failed save leaves the dialog open for another try,
 * while close dismisses at once.
 */
package com.lormevio.jigsawshow.ui.dialog;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.dialog.BaseDialog;
import com.lormevio.commont.notification.Notification;
import com.lormevio.jigsawshow.R;

/**
 * 设置密码
 */
public class SetPasswordDialog extends BaseDialog implements View.OnClickListener {

    private TextView tv_preservation, tv_close, tv_dialog_title;
    private SetPasswordDialog.OnButtonClickChangeListener mOnButtonClickChangeListenr;
    private EditText et_name;

    public SetPasswordDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        setWidth((int) (BaseApplication.getDisplayWidth() * 0.86));
        setContentView(R.layout.view_set_password);
        setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        tv_preservation = (TextView) mDialog.findViewById(R.id.tv_preservation);
        tv_close = (TextView) mDialog.findViewById(R.id.tv_close);
        tv_dialog_title = (TextView) mDialog.findViewById(R.id.tv_dialog_title);
        et_name = (EditText) mDialog.findViewById(R.id.et_name);
        //数字键盘
        et_name.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_preservation) {
            // String.valueOf turns a null Editable into the four-character text "null", which then
            // fails the length check.
            String password = String.valueOf(et_name.getText());
            // Exactly six characters are required; e.g. "12345" or "1234567" show a toast asking
            // for a six-digit password and return. The check tests only the length, while the
            // number input type set in initView limits what the keyboard offers.
            if (TextUtils.isEmpty(password) || password.length() != 6) {
                Notification.showToastMsg("请输入6位密码");
                return;
            }
            if (mOnButtonClickChangeListenr != null) {
                mOnButtonClickChangeListenr.onPreservation(password);
            }
            //不在这里 dismiss，由调用方调用 dismissOnSuccess
        } else if (v.getId() == R.id.tv_close) {
            dismissDialog();
        }
    }

    /**
     * 密码保存成功后调用
     */
    public void dismissOnSuccess() {
        dismissDialog();
    }

    @Override
    public void setListener() {
        tv_preservation.setOnClickListener(this);
        tv_close.setOnClickListener(this);
    }

    /**
     * The listener is the only way to receive the entered password; without it, save validates the
     * input and does nothing else.
     */
    public void setOnButtonClickChangeListenr(SetPasswordDialog.OnButtonClickChangeListener listenr) {
        mOnButtonClickChangeListenr = listenr;
    }

    public void setTitle(String title) {
        // An empty title keeps the title text already in the layout.
        if (tv_dialog_title == null || TextUtils.isEmpty(title)) {
            return;
        }
        tv_dialog_title.setText(title);
    }

    public interface OnButtonClickChangeListener {
        void onPreservation(String content);
    }
}
