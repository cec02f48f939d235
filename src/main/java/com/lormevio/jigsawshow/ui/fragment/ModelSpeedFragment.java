/*
 * Panel for picking a playback speed on a ModelSpeedView. It forwards each speed change, plus
 * close and complete taps, to an OnSpeedChangeListener. newInstance supplies the starting speed,
 * which setView pushes into the view; the listener must be set before use, because every callback
 * calls it without a null check.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseFragment;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.ModelSpeedView;

public class ModelSpeedFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.img_complete)
    ImageView img_complete;
    @BindView(R.id.msv_speed)
    ModelSpeedView msv_speed;

    /**
     * Set by the host; also reached from the speed view's callback.
     */
    private OnSpeedChangeListener listener;
    /**
     * Starting speed, 0.2 unless the arguments supply one.
     */
    private float speed = 0.2F;

    /**
     * The speed is stored under "speed" and read back in setView.
     */
    public static ModelSpeedFragment newInstance(float speed) {
        ModelSpeedFragment fragment = new ModelSpeedFragment();
        Bundle bundle = new Bundle();
        bundle.putFloat("speed", speed);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnSpeedChangeListener(OnSpeedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSpeedChangeListener {
        void onSpeed(float value);

        void onComplete();

        void onClose();
    }

    //初始化View
    @Override
    protected View initView(ViewGroup container) {
        View mView = getLayoutInflater().inflate(R.layout.fragment_model_speed, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    //注册监听器
    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
        img_complete.setOnClickListener(this);
        msv_speed.setClickListener(new ModelSpeedView.OnMenuClickListener() {
            @Override
            public void onSpeed(float value) {
                // Each speed change in the view is passed through to the host unchanged.
                listener.onSpeed(value);
            }
        });

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void setView() {
        Bundle mBundle = this.getArguments();
        if (mBundle != null) {
            // Falls back to 0.2 when the bundle lacks "speed".
            float speed = mBundle.getFloat("speed", 0.2F);
            this.speed = speed;
            // Shows the starting speed in the view.
            msv_speed.setSpeed(speed);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //关闭
            case R.id.img_black:
                // img_black closes and img_complete confirms; neither passes a value, since speed
                // changes were already sent through onSpeed.
                listener.onClose();
                break;
            //完成
            case R.id.img_complete:
                listener.onComplete();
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
