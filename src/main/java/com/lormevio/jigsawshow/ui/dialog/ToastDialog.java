/*
 * Centered message dialog with a title, body text, an OK button and a cancel button. The setters
 * adjust those views after initView and skip empty titles and button labels, so the layout's own
 * texts stay. OK closes the dialog and then calls OnButtonListener, while cancel only closes.
 * hideCancel turns the dialog into a single-button prompt.
 */
package com.lormevio.jigsawshow.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.dialog.BaseDialog;
import com.lormevio.jigsawshow.R;

/**
 * 提示弹窗
 */
public class ToastDialog extends BaseDialog implements View.OnClickListener {

    private TextView tv_title, tv_ok, tv_close;
    private OnButtonListener mListener;
    private TextView tv_toast;

    public ToastDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        setWidth((int) (BaseApplication.getDisplayWidth() * 0.78));
        setContentView(R.layout.view_toast_dialog);
        setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView() {
        tv_title = (TextView) mDialog.findViewById(R.id.tv_title);
        tv_toast = (TextView) mDialog.findViewById(R.id.tv_toast);
        tv_ok = (TextView) mDialog.findViewById(R.id.tv_ok);
        tv_close = (TextView) mDialog.findViewById(R.id.tv_close);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            dismissDialog();
            // Dismissal comes first and the listener second, the same order as SaveSuccessDialog's
            // action button.
            if (mListener != null) {
                mListener.onButtonClick();
            }
        } else if (v.getId() == R.id.tv_close) {
            dismissDialog();
        }
    }

    public void setButtonListener(OnButtonListener listener) {
        mListener = listener;
    }

    public void setTitle(String title) {
        if (tv_title == null || TextUtils.isEmpty(title)) {
            return;
        }
        tv_title.setText(title);
    }

    public void setContent(String content) {
        if (tv_toast == null) {
            return;
        }
        // Null content clears the body text, whereas the title and button setters ignore empty
        // input.
        tv_toast.setText(content == null ? "" : content);
    }

    public void setContentGravity(int gravity) {
        if (tv_toast == null) {
            return;
        }
        tv_toast.setGravity(gravity);
    }

    public void setOkText(String text) {
        if (tv_ok == null || TextUtils.isEmpty(text)) {
            return;
        }
        tv_ok.setText(text);
    }

    public void setCancelText(String text) {
        if (tv_close == null || TextUtils.isEmpty(text)) {
            return;
        }
        tv_close.setText(text);
    }

    /**
     * Safe to call at any time, but the margin change only applies once initView has found tv_ok.
     */
    public void hideCancel() {
        if (tv_close != null) {
            tv_close.setVisibility(View.GONE);
        }
        if (tv_ok != null) {
            // The cast expects tv_ok's parent to give it MarginLayoutParams; the start margin is
            // set to 0 so OK is no longer offset once cancel is gone.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tv_ok.getLayoutParams();
            if (params != null) {
                params.setMarginStart(0);
                tv_ok.setLayoutParams(params);
            }
        }
    }

    @Override
    public void setListener() {
        tv_ok.setOnClickListener(this);
        tv_close.setOnClickListener(this);
    }

    public interface OnButtonListener {
        void onButtonClick();
    }
}
