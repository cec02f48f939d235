/*
 * Shows a centered loading animation in a dialog using the loading theme. The animated view is
 * configured and started while the dialog is being constructed. When the window loses focus, the
 * dialog stops the animation and dismisses itself.
 */
package com.lormevio.jigsawshow.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.DYLoadingView;

public class LoadingSDialog extends Dialog {

    private DYLoadingView dylv_loding;

    private Context context;

    public LoadingSDialog(Context context) {
        // This field is set only after the delegated constructor has run initView, so initView
        // reads the context through getContext instead.
        this(context, R.style.Dialog_Loading);
        this.context = context;
    }

    private LoadingSDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {
        if (getWindow() == null) return;
        setContentView(R.layout.view_dialog_loadings);
        getWindow().setGravity(Gravity.CENTER);

        dylv_loding = findViewById(R.id.dylv_loding);
        // Sizes are written in dp and converted to pixels here: two values of 3dp and one of 5dp.
        dylv_loding.setRadius(CommonUtils.dip2px(3),CommonUtils.dip2px(3),CommonUtils.dip2px(5));
        dylv_loding.setColors(getContext().getResources().getColor(R.color.gray_hint),
                getContext().getResources().getColor(R.color.black_text),
                getContext().getResources().getColor(R.color.app_theme));
        dylv_loding.start();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Any loss of focus stops the animation before dismissing, so it does not keep running
        // after the dialog is gone.
        if (!hasFocus){
            dylv_loding.stop();
            this.dismiss();
        }
    }

}
