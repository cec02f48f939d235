/*
 * A centered dialog, 72% of the display width, for entering an album name. The name is capped at
 * 20 characters while typing. Save hands the text to OnButtonClickChangeListener.onPreservation,
 * or shows a toast when the field is empty. The save path does not call dismissDialog; only close
 * or an outside touch does. setDefaultName and setHint act only after initView has found et_name,
 * so they do nothing when called earlier.
 */
package com.lormevio.jigsawshow.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.dialog.BaseDialog;
import com.lormevio.commont.notification.Notification;
import com.lormevio.jigsawshow.R;

public class AddFolderDialog extends BaseDialog implements View.OnClickListener {
    private TextView tv_preservation;
    private TextView tv_close;
    private EditText et_name;


    public AddFolderDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        // For a 1080 px display, 1080 × 0.72 = 777.6, which is truncated to 777.
        setWidth((int) (BaseApplication.getDisplayWidth() * 0.72));
        setContentView(R.layout.view_add_folder);
        setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(true);
    }


    @Override
    public void initView() {
        tv_preservation = (TextView) mDialog.findViewById(R.id.tv_preservation);
        tv_close = (TextView) mDialog.findViewById(R.id.tv_close);
        et_name = (EditText) mDialog.findViewById(R.id.et_name);

        et_name.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // For example, pasting 25 characters keeps the first 20. The setText call fires
                // this watcher again, but the length is then 20, so the check stops the recursion.
                if (s.length() > 20){
                    et_name.setText(s.toString().substring(0,20));
                    // The cursor goes to the trimmed length, so trailing spaces in the kept text
                    // end up after the cursor.
                    et_name.setSelection(et_name.getText().toString().trim().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
    }

    /**
     *  预设名称
     */
    public void setDefaultName(String name) {
        if (et_name != null) {
            et_name.setText(name == null ? "" : name);
            //设置光标到最后
            et_name.setSelection(et_name.getText() == null ? 0 : et_name.getText().length());
        }
    }

    /**
     *  设置hint
     */
    public void setHint(String hint) {
        // A null hint is ignored, and the previous hint stays.
        if (et_name != null && hint != null) {
            et_name.setHint(hint);
        }
    }


    @Override
    public void setListener() {
        tv_preservation.setOnClickListener(this);
        tv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_preservation:// 保存
                // TextUtils.isEmpty does not trim, so a name made only of spaces passes this
                // check.
                if (TextUtils.isEmpty(String.valueOf(et_name.getText()))) {
                    Notification.showToastMsg("请输入图册名");
                    return;
                }
                // mOnButtonClick must have been set through setOnButtonClickChangeListenr before
                // the user taps save.
                mOnButtonClick.onPreservation(String.valueOf(et_name.getText()));
                break;
            case R.id.tv_close:// 关闭
                dismissDialog();
                break;
            default:
                break;
        }
    }

    protected AddFolderDialog.OnButtonClickChangeListener mOnButtonClick;
    public interface OnButtonClickChangeListener {

        void onPreservation(String s);
    }

    public void setOnButtonClickChangeListenr(final AddFolderDialog.OnButtonClickChangeListener onButtonClick) {
        this.mOnButtonClick = onButtonClick;
    }

}
