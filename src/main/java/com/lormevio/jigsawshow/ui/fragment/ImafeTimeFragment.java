/*
 * Panel for choosing a duration on a seek bar, shown as seconds (progress / 5), with an "apply to
 * all" toggle whose state is sent with the result. A host creates it with newInstance, passing the
 * starting progress, and must call setOnTimeChangeListener before any tap. onClick calls the
 * listener without a null check.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseFragment;
import com.lormevio.jigsawshow.R;

public class ImafeTimeFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.img_close)
    ImageView img_close; //退出按钮
    @BindView(R.id.img_save)
    ImageView img_save; //完成按钮
    @BindView(R.id.img_all)
    ImageView img_all; //应用全部
    @BindView(R.id.timeSeekBar)
    SeekBar timeSeekBar;  //时间调节
    @BindView(R.id.tv_loading)
    TextView tv_loading;

    /**
     * Toggled by img_all and passed to onSave alongside the seek progress.
     */
    private boolean allSelected = false;
    private OnTimeChangeListener listener;
    /**
     * Raw seek bar progress, not seconds; each unit shows as 0.2 s, e.g. 7 displays "1.4s".
     */
    private int timeFactor = 1;

    /**
     * The starting progress is stored under "mMixFactor" and applied in setView.
     */
    public static ImafeTimeFragment newInstance(int mixFactor) {
        ImafeTimeFragment fragment = new ImafeTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mMixFactor", mixFactor);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnTimeChangeListener(OnTimeChangeListener listener) {
        this.listener = listener;
    }

    public interface OnTimeChangeListener {
        void onClose();

        /**
         * Receives the raw progress value (timeFactor), not seconds, plus the apply-to-all flag.
         */
        void onSave(int seekBar, boolean allSelected);
    }

    //初始化View
    @Override
    protected View initView(ViewGroup container) {
        View mView = getLayoutInflater().inflate(R.layout.fragment_image_time, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    //注册监听器
    @Override
    protected void setListener() {
        img_close.setOnClickListener(this);
        img_save.setOnClickListener(this);
        img_all.setOnClickListener(this);

        timeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for both user drags and setProgress calls, so the label and timeFactor stay
                // in step with the bar.
                tv_loading.setText(progress / 5.0f + "s");
                timeFactor = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void setView() {
        Bundle mBundle = this.getArguments();
        if (mBundle != null) {
            // getInt yields 0 when "mMixFactor" is absent from a non-null bundle.
            timeFactor = mBundle.getInt("mMixFactor");
            tv_loading.setText(timeFactor / 5.0f + "s");
            // The label is set explicitly here, because setProgress fires onProgressChanged only
            // when the value actually changes.
            timeSeekBar.setProgress(timeFactor);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //关闭
            case R.id.img_close:
                // Close and save both go straight to the listener, which must already be set.
                listener.onClose();
                break;
            //完成
            case R.id.img_save:
                listener.onSave(timeFactor, allSelected);
                break;
            //应用全部
            case R.id.img_all:
                // Flips the flag and swaps the drawable between shape_type_yes and shape_type_no
                // so the icon shows the current state.
                if (allSelected) {
                    allSelected = false;
                    img_all.setImageResource(R.drawable.shape_type_no);
                } else {
                    allSelected = true;
                    img_all.setImageResource(R.drawable.shape_type_yes);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
