/*
 * A generic confirmation dialog, 78% of the display width, that an outside touch does not close.
 * setTitle, setToast and setButtonText fill its texts after initView has found the views. Empty
 * values for the title and button leave the layout's own text in place. OK dismisses and then
 * calls onDetermine if a listener is set; close only dismisses.
 */
package com.lormevio.jigsawshow.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.dialog.BaseDialog;
import com.lormevio.jigsawshow.R;

public class CurrencyDialog extends BaseDialog implements View.OnClickListener {
    private TextView tv_ok;
    private TextView tv_close;
    private TextView tv_name;
    private TextView tv_title;


    public CurrencyDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        // For a 1080 px display, 1080 × 0.78 = 842.4, which becomes 842.
        setWidth((int) (BaseApplication.getDisplayWidth() * 0.78));
        setContentView(R.layout.view_currency);
        setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView() {
        tv_ok = (TextView) mDialog.findViewById(R.id.tv_ok);
        tv_close = (TextView) mDialog.findViewById(R.id.tv_close);
        tv_name = (TextView) mDialog.findViewById(R.id.tv_name);
        tv_title = (TextView) mDialog.findViewById(R.id.tv_title);
    }

    public void setTitle(String title) {
        if (tv_title != null) {
            // An empty or null title keeps the layout's default title.
            if (TextUtils.isEmpty(title)) {
                return;
            }
            tv_title.setText(title);
        }
    }

    public void setToast(String setKeepitValue) {
        if (tv_name != null) {
            // Unlike the title and the button, a null message clears the text rather than keeping
            // it.
            tv_name.setText(setKeepitValue == null ? "" : setKeepitValue);
        }
    }

    public void setButtonText(String setKeepitValue) {
        if (tv_ok != null) {
            if (TextUtils.isEmpty(setKeepitValue)) {
                return;
            }
            tv_ok.setText(setKeepitValue);
        }
    }


    @Override
    public void setListener() {
        tv_ok.setOnClickListener(this);
        tv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:// 确定
                // The dialog is dismissed before notifying, so it is already closing when
                // onDetermine runs. A missing listener is tolerated.
                dismissDialog();
                if (mOnButtonClick != null) {
                    mOnButtonClick.onDetermine();
                }
                break;
            case R.id.tv_close:// 关闭
                dismissDialog();
                break;
            default:
                break;
        }
    }

    protected CurrencyDialog.OnButtonClickChangeListener mOnButtonClick;
    public interface OnButtonClickChangeListener {

        void onDetermine();
    }

    public void setOnButtonClickChangeListenr(final CurrencyDialog.OnButtonClickChangeListener onButtonClick) {
        this.mOnButtonClick = onButtonClick;
    }
}
