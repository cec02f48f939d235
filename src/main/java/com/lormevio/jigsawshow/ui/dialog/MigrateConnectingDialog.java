/*
 * Shows a centered dialog with a loading message, at 72% of the display width. Outside touches,
 * cancel and the back key are all blocked, so it stays up until code dismisses it. setText can
 * replace the message after the view is found.
 */
package com.lormevio.jigsawshow.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.dialog.BaseDialog;
import com.lormevio.jigsawshow.R;

public class MigrateConnectingDialog extends BaseDialog {

    private TextView tvLoadingText;

    public MigrateConnectingDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        this.setWidth((int) (BaseApplication.getDisplayWidth() * 0.72));
        this.setContentView(R.layout.view_migrate_connecting_dialog);
        this.setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        // Returning true consumes the back key so it never reaches the dialog; every other key
        // returns false and is handled as usual.
        mDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    @Override
    public void initView() {
        tvLoadingText = mDialog.findViewById(R.id.tv_loading_text);
    }

    public void setText(String text) {
        // Null or empty text is ignored, so the layout's message stays in place.
        if (tvLoadingText == null || TextUtils.isEmpty(text)) return;
        tvLoadingText.setText(text);
    }

    @Override
    public void setListener() {
    }
}
