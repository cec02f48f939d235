/*
 * Shows migration progress as a count, a percentage bar and the current file name. It is a
 * centered dialog at 82% of the display width that outside touches and the back key cannot
 * dismiss. Callers push each step through updateProgress and may relabel the title and the cancel
 * button. The cancel button only notifies the listener and leaves closing to it.
 */
package com.lormevio.jigsawshow.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.dialog.BaseDialog;
import com.lormevio.jigsawshow.R;

public class MigrateProgressDialog extends BaseDialog implements View.OnClickListener {

    public interface OnCancelListener {
        void onCancelClick();
    }

    private TextView tvTitle;
    private TextView tvProgress;
    private TextView tvFileName;
    private TextView tvCancel;
    private ProgressBar progressBar;
    private OnCancelListener cancelListener;

    public MigrateProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        this.setWidth((int) (BaseApplication.getDisplayWidth() * 0.82));
        this.setContentView(R.layout.view_migrate_progress_dialog);
        this.setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
    }

    @Override
    public void initView() {
        tvTitle = mDialog.findViewById(R.id.tv_title);
        tvProgress = mDialog.findViewById(R.id.tv_progress);
        tvFileName = mDialog.findViewById(R.id.tv_file_name);
        tvCancel = mDialog.findViewById(R.id.tv_cancel);
        progressBar = mDialog.findViewById(R.id.progress_bar);
    }

    @Override
    public void setListener() {
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the cancel button does nothing, and the dialog never dismisses
        // itself here.
        if (v.getId() == R.id.tv_cancel && cancelListener != null) {
            cancelListener.onCancelClick();
        }
    }

    public void setOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public void setTitleText(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setCancelText(String cancel) {
        if (tvCancel != null) {
            tvCancel.setText(cancel);
        }
    }

    public void updateProgress(int current, int total, String fileName) {
        if (tvProgress != null) {
            tvProgress.setText(current + " / " + total);
        }
        if (progressBar != null) {
            // Float math keeps the fraction until the cast and avoids int overflow in current *
            // 100. For example, 3 of 7 gives 42.86, then 42. A total of zero or less gives 0
            // instead of dividing by zero. The clamp maps a current above total to 100 and a
            // negative current to 0.
            int percent = total <= 0 ? 0 : (int) (current * 100F / total);
            progressBar.setProgress(Math.max(0, Math.min(100, percent)));
        }
        if (tvFileName != null) {
            // A null name shows as empty text rather than the word null.
            tvFileName.setText(fileName == null ? "" : fileName);
        }
    }
}
