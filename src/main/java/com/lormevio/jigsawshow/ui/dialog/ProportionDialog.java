/*
 * Centered picker of aspect ratios shown as four text options. Each of the first three options
 * dismisses the dialog and then reports its index (0, 1 or 2) to the listener. The fourth option
 * only dismisses.
 */
package com.lormevio.jigsawshow.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.dialog.BaseDialog;
import com.lormevio.jigsawshow.R;

/**
 * 比例选择
 */
public class ProportionDialog extends BaseDialog implements View.OnClickListener {

    private TextView tv_one, tv_two, tv_three, tv_four;
    /**
     * Protected, so subclasses can read or replace it; onClick dereferences it directly, so it has
     * to be set through setOnButtonClickChangeListenr before the first three options are tapped.
     */
    protected OnButtonClickChangeListener mOnButtonClick;

    public ProportionDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        // 90% of the display width, e.g. a 720 px wide screen gives (int)(720 * 0.9) = 648 px.
        setWidth((int) (BaseApplication.getDisplayWidth() * 0.9));
        setContentView(R.layout.view_proportion_dialog);
        setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        tv_one = (TextView) mDialog.findViewById(R.id.tv_one);
        tv_two = (TextView) mDialog.findViewById(R.id.tv_two);
        tv_three = (TextView) mDialog.findViewById(R.id.tv_three);
        tv_four = (TextView) mDialog.findViewById(R.id.tv_four);
    }

    @Override
    public void onClick(View v) {
        // The reported index follows the option order: tv_one gives 0, tv_two gives 1 and tv_three
        // gives 2; dismissal happens before the callback in each case.
        switch (v.getId()) {
            case R.id.tv_one: {
                dismissDialog();
                mOnButtonClick.onProportion(0);
            }
            break;
            case R.id.tv_two: {
                dismissDialog();
                mOnButtonClick.onProportion(1);
            }
            break;
            case R.id.tv_three: {
                dismissDialog();
                mOnButtonClick.onProportion(2);
            }
            break;
            // tv_four closes the dialog without notifying the listener, so it behaves like a
            // cancel button.
            case R.id.tv_four: {
                dismissDialog();
            }
            break;
            default:
        }
    }

    @Override
    public void setListener() {
        tv_one.setOnClickListener(this);
        tv_two.setOnClickListener(this);
        tv_three.setOnClickListener(this);
        tv_four.setOnClickListener(this);
    }

    public void setOnButtonClickChangeListenr(ProportionDialog.OnButtonClickChangeListener listenr) {
        mOnButtonClick = listenr;
    }

    public interface OnButtonClickChangeListener {
        void onProportion(int index);
    }
}
