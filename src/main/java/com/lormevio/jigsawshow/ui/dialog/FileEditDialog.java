/*
 * A centered action dialog, 72% of the display width, with four entries: edit name, close, cover
 * and cancel. Edit name, close and cover each call the matching OnButtonClickChangeListener method
 * and then dismiss. Cancel only dismisses. A listener must be set before any of the first three
 * entries is tapped, because mOnButtonClick is called without a null check.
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

public class FileEditDialog extends BaseDialog implements View.OnClickListener {
    private TextView tv_cancel;
    private LinearLayout tv_edit;
    private LinearLayout tv_close;
    private LinearLayout tv_cover;

    public FileEditDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        setWidth((int) (BaseApplication.getDisplayWidth() * 0.72));
        setContentView(R.layout.view_file_edit);
        setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(true);
    }


    @Override
    public void initView() {
        tv_edit = (LinearLayout) mDialog.findViewById(R.id.tv_edit);
        tv_close = (LinearLayout) mDialog.findViewById(R.id.tv_close);
        tv_cancel = (TextView) mDialog.findViewById(R.id.tv_cancel);
        tv_cover = (LinearLayout) mDialog.findViewById(R.id.tv_cover);
    }


    @Override
    public void setListener() {
        tv_edit.setOnClickListener(this);
        tv_close.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_cover.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:// 修改名称
                // The callback runs before dismissDialog, so the dialog is still showing while the
                // listener reacts. This is the reverse of the order in CurrencyDialog.
                mOnButtonClick.onEditNmae();
                dismissDialog();
                break;
            case R.id.tv_close:// 关闭
                mOnButtonClick.onClose();
                dismissDialog();
                break;
            case R.id.tv_cancel:// 取消
                dismissDialog();
                break;
            case R.id.tv_cover:// 封面
                mOnButtonClick.onCover();
                dismissDialog();
                break;
            default:
                break;
        }
    }

    protected FileEditDialog.OnButtonClickChangeListener mOnButtonClick;
    public interface OnButtonClickChangeListener {

        void onEditNmae();

        void onClose();

        void onCover();
    }

    public void setOnButtonClickChangeListenr(final FileEditDialog.OnButtonClickChangeListener onButtonClick) {
        this.mOnButtonClick = onButtonClick;
    }

}
