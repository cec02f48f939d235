/*
 * Offers an app update in a centered dialog that is 90% of the display width and closes on an
 * outside touch. setInfo puts the update text on screen and stores the download URL. Tapping the
 * update button notifies the OnUpdateListener only when that URL is non-empty, and both buttons
 * dismiss the dialog. update() passes the stored URL to DownloadService as an Intent extra under
 * the "url" key.
 */
package com.lormevio.jigsawshow.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.dialog.BaseDialog;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.service.DownloadService;

public class UpdateDialog extends BaseDialog implements View.OnClickListener{

    private TextView mtv_update,mtv_content,tv_close;
    /**
     * Download URL kept from setInfo; it decides whether the update callback fires and is the
     * value update() sends to the service.
     */
    private String mUrl;
    private OnUpdateListener mListener;

    public UpdateDialog(Context context) {
        super(context);
    }



    @Override
    protected void initDialog() {
        setWidth((int) (BaseApplication.getDisplayWidth() * 0.9));
        setContentView(R.layout.view_dialog_update);
        setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        mtv_content = mDialog.findViewById(R.id.tv_update_new_content);
        mtv_update = mDialog.findViewById(R.id.tv_update_new_now);
        tv_close = mDialog.findViewById(R.id.tv_close);
    }

    @Override
    public void setListener() {
        mtv_update.setOnClickListener(this);
        tv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_close) {
            dismissDialog();
        } else if (id == R.id.tv_update_new_now) {
            // With a null or empty URL, the tap only closes the dialog.
            if(!TextUtils.isEmpty(mUrl)){
                if(mListener != null){
                    mListener.onUpdateClick();
                }
            }
            dismissDialog();
        }

    }

    /**
     * Writes straight to mtv_content, so it has to be called after initView has found the views.
     */
    public void setInfo(String downloadUrl, String updateInfo){
        mtv_content.setText(updateInfo);
        this.mUrl = downloadUrl;
    }

    public void update(){

        Intent intent = new Intent(mContext, DownloadService.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", mUrl);
        intent.putExtras(bundle);
        mContext.startService(intent);


    }


    public void setUpdateListener(OnUpdateListener onUpdateListener){
        this.mListener = onUpdateListener;
    }

    public interface OnUpdateListener{
        void onUpdateClick();
    }
}
