/*
 * Centered notice shown after a save, with title, subtitle, save path, an OK button, an optional
 * action button and a banner ad slot. The text setters fill the views found in initView and return
 * quietly while those views are still null, so they only take effect after initView. showDialog
 * binds a banner into fl_banner through BannerAdHelper, and dismissDialog destroys it before
 * closing, so the ad lives only while the dialog is up.
 */
package com.lormevio.jigsawshow.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.dialog.BaseDialog;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;

/**
 * 保存成功弹窗
 */
public class SaveSuccessDialog extends BaseDialog implements View.OnClickListener {

    private TextView tv_title, tv_ok, tv_subtitle;
    private TextView tv_path_label;
    private TextView tv_path;
    private TextView tv_action;
    private FrameLayout fl_banner;
    /**
     * Final and created with the dialog, so the same helper is reused if this dialog is shown
     * again after a dismissal.
     */
    private final BannerAdHelper bannerAdHelper = new BannerAdHelper();
    private OnActionClickListener actionClickListener;

    public SaveSuccessDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        setWidth((int) (BaseApplication.getDisplayWidth() * 0.78));
        setContentView(R.layout.view_save_success);
        setGravity(Gravity.CENTER);
        // Outside taps do not close this dialog, unlike the recycle, folder and app pickers.
        mDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView() {
        tv_title = (TextView) mDialog.findViewById(R.id.tv_title);
        tv_subtitle = (TextView) mDialog.findViewById(R.id.tv_subtitle);
        tv_path_label = (TextView) mDialog.findViewById(R.id.tv_path_label);
        tv_path = (TextView) mDialog.findViewById(R.id.tv_path);
        tv_ok = (TextView) mDialog.findViewById(R.id.tv_ok);
        tv_action = (TextView) mDialog.findViewById(R.id.tv_action);
        fl_banner = (FrameLayout) mDialog.findViewById(R.id.fl_banner);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            dismissDialog();
        } else if (v.getId() == R.id.tv_action) {
            dismissDialog();
            if (actionClickListener != null) {
                actionClickListener.onActionClick();
            }
        }
    }

    public void setActionButton(String text, OnActionClickListener listener) {
        // The listener is stored before the view check, so it is kept even when this is called
        // before initView; only the button's text and visibility depend on tv_action existing.
        actionClickListener = listener;
        if (tv_action == null) {
            return;
        }
        // An empty label or a null listener hides the button, e.g. setActionButton("", l) leaves
        // it GONE while l is still stored and would be called on a click.
        if (TextUtils.isEmpty(text) || listener == null) {
            tv_action.setVisibility(View.GONE);
            return;
        }
        tv_action.setText(text);
        tv_action.setVisibility(View.VISIBLE);
    }

    @Override
    public void setListener() {
        tv_ok.setOnClickListener(this);
        tv_action.setOnClickListener(this);
    }

    public void setOkText(String text) {
        if (tv_ok == null || TextUtils.isEmpty(text)) {
            return;
        }
        tv_ok.setText(text);
    }

    public void setPathLabel(String text) {
        if (tv_path_label == null || TextUtils.isEmpty(text)) {
            return;
        }
        tv_path_label.setText(text);
    }

    public void setSavePath(String text) {
        if (tv_path == null) {
            return;
        }
        // Unlike the other setters, an empty or null path clears the shown text instead of keeping
        // the previous value.
        tv_path.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    public void setSubtitleText(String text) {
        if (tv_subtitle == null || TextUtils.isEmpty(text)) {
            return;
        }
        tv_subtitle.setText(text);
    }

    public void setTitleText(String text) {
        if (tv_title == null || TextUtils.isEmpty(text)) {
            return;
        }
        tv_title.setText(text);
    }

    @Override
    public void showDialog() {
        super.showDialog();
        bindBannerAd();
    }

    @Override
    public void dismissDialog() {
        // Destroying the banner first means both button clicks, which go through this method,
        // release the ad before the base dismissal runs.
        bannerAdHelper.destroy();
        super.dismissDialog();
    }

    private void bindBannerAd() {
        // A banner needs an Activity that is not finishing; with any other context or with no
        // banner container no ad is bound and the dialog works without it.
        if (!(mContext instanceof Activity) || fl_banner == null) {
            return;
        }
        Activity activity = (Activity) mContext;
        if (activity.isFinishing()) {
            return;
        }
        bannerAdHelper.show(activity, fl_banner);
    }

    public interface OnActionClickListener {
        void onActionClick();
    }
}
