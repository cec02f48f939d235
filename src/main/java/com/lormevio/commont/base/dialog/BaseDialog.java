package com.lormevio.commont.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.lormevio.jigsawshow.R;

/**
 * Base of the app's dialogs. The constructor builds mDialog and runs initDialog (size, layout,
 * gravity), initView (find views) and setListener, so setters work before showDialog.
 */
public abstract class BaseDialog {
    protected Context mContext;
    protected Dialog mDialog;
    protected OnButtonClickChangeListener mOnButtonClick;
    /** Width asked for by setWidth; 0 keeps the layout's own width. */
    private int mWidth;

    public BaseDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(context, R.style.Dialog_Loading);
        initDialog();
        initView();
        setListener();
    }

    protected abstract void initDialog();

    protected abstract void initView();

    protected abstract void setListener();

    protected void setContentView(int layoutResId) {
        mDialog.setContentView(layoutResId);
        // Setting the content lays a floating window out as wrap_content, so the width is re-applied.
        if (mWidth > 0) {
            setWidth(mWidth);
        }
    }

    protected void setWidth(int width) {
        mWidth = width;
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            window.setAttributes(params);
        }
    }

    protected void setGravity(int gravity) {
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
    }

    public void showDialog() {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismissDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void setOnButtonClickChangeListenr(OnButtonClickChangeListener listener) {
        mOnButtonClick = listener;
    }

    public interface OnButtonClickChangeListener {
        void onClickSure();

        void onClickCancel();

        void onClickNeutral();
    }
}
