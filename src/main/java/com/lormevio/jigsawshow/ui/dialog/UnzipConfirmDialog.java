/*
 * Shows a centered confirm dialog, 78% of the display width, with a content text and two buttons.
 * Touching outside the dialog does not cancel it. initDialog sets the layout, initView looks up
 * its views, and setListener wires both buttons to onClick. Both buttons dismiss the dialog, and
 * only the OK button then notifies the registered listener.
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

public class UnzipConfirmDialog  extends BaseDialog implements View.OnClickListener {

    private TextView tv_content,tv_ok,tv_close;
    private OnButtonClickChangeListener listener;

    public UnzipConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        setWidth((int) (BaseApplication.getDisplayWidth() * 0.78));
        setContentView(R.layout.view_unzip_confirm);
        setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView() {
        tv_content = mDialog.findViewById(R.id.tv_content);
        tv_ok = mDialog.findViewById(R.id.tv_ok);
        tv_close = mDialog.findViewById(R.id.tv_close);
    }

    @Override
    public void setListener() {
       tv_ok.setOnClickListener(this);
       tv_close.setOnClickListener(this);
    }

    /**
     * OK dismisses before calling onConfirm, so the callback runs while the dialog is already
     * closing. With no listener set, OK just closes the dialog.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.tv_ok){
            dismissDialog();
            if(listener != null){
                listener.onConfirm();
            }
        }else if(id == R.id.tv_close){
            dismissDialog();
        }
    }

    public interface OnButtonClickChangeListener{
        void onConfirm();
    }

    public void setOnButtonClickChangeListenr(OnButtonClickChangeListener listenr){
        this.listener = listenr;
    }

    /**
     * Does nothing before initView has found tv_content, or when content is null or empty; in
     * those cases the layout's own text stays in place.
     */
    public void setContent(String content){
        if(tv_content != null && !TextUtils.isEmpty(content)){
            tv_content.setText(content);
        }
    }

}
