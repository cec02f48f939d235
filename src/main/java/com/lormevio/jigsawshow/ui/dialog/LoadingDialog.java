/*
 * A centered loading dialog using the Dialog_Loading theme, with one text line. It dismisses
 * itself whenever its window loses focus. setText posts the change to the text view's thread, so
 * callers on other threads can use it.
 */
package com.lormevio.jigsawshow.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.lormevio.jigsawshow.R;

public class LoadingDialog extends Dialog {

    private TextView mtv_text;

    public LoadingDialog(Context context) {
        this(context, R.style.Dialog_Loading);
    }

    private LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {
        // Without a window, no content is set and mtv_text stays null.
        if (getWindow() == null) {
            return;
        }
        setContentView(R.layout.view_dialog_loading);
        getWindow().setGravity(Gravity.CENTER);
        mtv_text = findViewById(R.id.tv_loading_text);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Losing focus, for example to another window on top or because the app goes to the
        // background, closes the dialog.
        if (!hasFocus) {
            dismiss();
        }
    }

    public void setText(final String str) {
        // post queues the update on the UI thread that owns mtv_text, so the text is not set
        // directly from a background caller.
        mtv_text.post(new Runnable() {
            @Override
            public void run() {
                mtv_text.setText(str);
            }
        });
    }
}
