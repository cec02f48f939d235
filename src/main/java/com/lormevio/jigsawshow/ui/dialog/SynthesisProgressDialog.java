/*
 * Blocking progress notice shown while an image is composed and saved. It spans the full display
 * width, cannot be cancelled by the user, and shows text set through setLoding.
 */
package com.lormevio.jigsawshow.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.dialog.BaseDialog;
import com.lormevio.jigsawshow.R;

/**
 * 图片合成保存加载中提示
 */
public class SynthesisProgressDialog extends BaseDialog {

    private TextView tv_loading_text;

    public SynthesisProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        setWidth(BaseApplication.getDisplayWidth());
        setContentView(R.layout.view_dialog_synthesis_progress);
        setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(false);
        // Together with the line above, neither outside taps nor cancel close it, so it stays
        // until code calls dismissDialog.
        mDialog.setCancelable(false);
    }

    @Override
    public void initView() {
        tv_loading_text = (TextView) mDialog.findViewById(R.id.tv_loading_text);
    }

    public void setLoding(String progressText) {
        // Needs initView to have run, because tv_loading_text is null before that.
        tv_loading_text.setText(progressText);
    }

    @Override
    public void setListener() {

    }
}
