/*
 * Shows a centered dialog, 80% of the display width and not cancelable by an outside touch, with a
 * message in tv_info, an action button and a close button. The action button calls
 * OnUpdateListener.onUpdateClick and then dismisses the dialog. The close button only dismisses
 * it.
 */
package com.lormevio.jigsawshow.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.dialog.BaseDialog;
import com.lormevio.jigsawshow.R;

public class VideoGGDialog extends BaseDialog implements View.OnClickListener {

    private TextView tv_update_new_now, tv_close,tv_info;
    private OnUpdateListener mListener;

    public VideoGGDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        setWidth((int) (BaseApplication.getDisplayWidth() * 0.8));
        setContentView(R.layout.view_video_gg_dialog);
        setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView() {
        tv_info = mDialog.findViewById(R.id.tv_info);
        tv_update_new_now = mDialog.findViewById(R.id.tv_update_new_now);
        tv_close = mDialog.findViewById(R.id.tv_close);
    }

    @Override
    public void setListener() {
        tv_update_new_now.setOnClickListener(this);
        tv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_close) {
            dismissDialog();
        } else if (id == R.id.tv_update_new_now) {
            // Calls the listener before dismissing, and reads mListener directly, so
            // setUpdateListener has to have been called before this button is tapped.
            mListener.onUpdateClick();
            dismissDialog();
        }
    }

    /**
     * Writes tv_info directly, so it only works after initView has found that view.
     */
    public void setContent(String cotent) {
        tv_info.setText(cotent);
    }


    public void setUpdateListener(OnUpdateListener onUpdateListener) {
        this.mListener = onUpdateListener;
    }

    public interface OnUpdateListener {
        void onUpdateClick();
    }
}
