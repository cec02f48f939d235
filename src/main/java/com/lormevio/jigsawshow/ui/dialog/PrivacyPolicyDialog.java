/*
 * Shows agree and refuse buttons with two links that open bundled HTML pages. Each link opens
 * WebAct with a url extra and leaves the dialog up underneath. Agree calls onClickSure and then
 * dismisses. Refuse only calls onClickCancel, so the dialog stays until the listener closes it.
 * Outside touches and the back key are blocked, so the dialog closes only by agreeing or by the
 * listener acting.
 */
package com.lormevio.jigsawshow.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.dialog.BaseDialog;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.WebAct;

public class PrivacyPolicyDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvFullPolicy;
    private TextView tvAgree;
    private TextView tvRefuse;
    private TextView tvFullAgreement;

    public PrivacyPolicyDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        this.setWidth((int) (BaseApplication.getDisplayWidth() * 0.75));
        this.setContentView(R.layout.view_dialog_privacypolicy);
        this.setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(false);
        // Consuming the back key here is what keeps it from closing the dialog, because outside
        // touches are blocked separately but cancelable is left at its default; all other keys
        // return false and pass through.
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initView() {
        tvFullPolicy = mDialog.findViewById(R.id.tv_full_policy);
        tvAgree = mDialog.findViewById(R.id.tv_agree);
        tvRefuse = mDialog.findViewById(R.id.tv_refuse);
        tvFullAgreement = mDialog.findViewById(R.id.tv_full_agreement);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_full_policy:
                Bundle bundle = new Bundle();
                bundle.putString("url", "file:///android_asset/privacy.html");
                Intent intent = new Intent(mContext, WebAct.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case R.id.tv_refuse:
                // Refuse does not dismiss. Closing after a refusal is left to the listener, and
                // with no listener the tap changes nothing.
                if (mOnButtonClick != null){
                    mOnButtonClick.onClickCancel();
                }
                break;


            // Same launch as the policy link, only with the user page; the dialog is not
            // dismissed, so it is showing again when WebAct closes.
            case R.id.tv_full_agreement:
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", "file:///android_asset/user.html");
                Intent intent1 = new Intent(mContext, WebAct.class);
                intent1.putExtras(bundle1);
                mContext.startActivity(intent1);
                break;
            case R.id.tv_agree:
                if (mOnButtonClick != null){
                    mOnButtonClick.onClickSure();
                }
                // Dismiss follows the callback, so the listener runs while the dialog is still
                // showing.
                dismissDialog();
                break;
        }
    }

    @Override
    public void setListener() {
        tvFullPolicy.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);
        tvFullAgreement.setOnClickListener(this);
    }
}
