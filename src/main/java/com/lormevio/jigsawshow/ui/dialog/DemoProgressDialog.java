package com.lormevio.jigsawshow.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.lormevio.jigsawshow.R;

/**
 * Progress dialog of the export jobs: a spinner with a text such as "37%" that the back key does
 * not close. release() dismisses it and may be called after the activity has gone.
 */
public class DemoProgressDialog {

    private Dialog dialog;
    private TextView tv_progress;

    public void show(Activity activity) {
        if (activity.isFinishing()) return;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_demo_progress_dialog);
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        tv_progress = dialog.findViewById(R.id.tv_progress);
        dialog.show();
    }

    public void setProgress(String progress) {
        if (tv_progress != null) tv_progress.setText(progress);
    }

    public void release() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window is already detached from a finished activity
            }
        }
        dialog = null;
        tv_progress = null;
    }
}
