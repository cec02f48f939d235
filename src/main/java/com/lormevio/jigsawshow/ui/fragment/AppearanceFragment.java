/*
 * Offers a horizontal single-choice list of effect names from AnimationListUtils.appearanceName, a
 * seek bar for the start value, an all-toggle, and save and close buttons, and sends the results
 * to an ActionCallback. The start value travels from newInstance through the arguments into
 * setView, which also positions the seek bar and fills the list. setListener needs the adapter
 * made in setView and hooks up clicks and seek-bar changes. Save reports startTime, allSelected
 * and selectedPosition as they stand at that moment.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseFragment;
import com.lormevio.commont.utils.AnimationListUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.AdmissionEntity;
import com.lormevio.jigsawshow.ui.adapter.AdmissionAdapter;

import java.util.ArrayList;

public class AppearanceFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Every event handler calls this directly, so setCallback needs to have been called before the
     * view is tapped.
     */
    private ActionCallback callback;

    @BindView(R.id.rv_admission)
    RecyclerView rv_admission;
    @BindView(R.id.timeSeekBar)
    SeekBar timeSeekBar;
    @BindView(R.id.tv_loading)
    TextView tv_loading;
    @BindView(R.id.img_save)
    ImageView img_save;
    @BindView(R.id.img_all)
    ImageView img_all;
    @BindView(R.id.img_close)
    ImageView img_close;

    /*
     * 注册回调
     * */
    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    /*
     * 操作回调
     * */
    public interface ActionCallback {
        /**
         * startTime is in seek-bar steps times six; selectedPosition is the list index, which
         * stays 0 unless a row was tapped.
         */
        void onSave(int startTime, boolean allSelected, int selectedPosition);

        void onItemSelected(int position, int startTime);

        void onClose();
    }

    private boolean allSelected = false;
    //开始帧数
    private int startTime = 1;
    /*
     * 获取实例
     * */
    public static AppearanceFragment newInstance(int startTime) {
        // The value is stored in the arguments under "startTime" and read back in setView.
        AppearanceFragment fragment = new AppearanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("startTime", startTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    /*
     * 初始化View
     * */
    @Override
    protected View initView(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.fragment_appearance, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /*
     * 视图按钮点击
     * */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_save:
                callback.onSave(startTime,allSelected,selectedPosition);
                break;
            case R.id.img_close:
                callback.onClose();
                break;
            case R.id.img_all:
                // Each tap inverts allSelected and shows the matching drawable; only onSave passes
                // the value on.
                if (allSelected) {
                    allSelected = false;
                    img_all.setImageResource(R.drawable.shape_type_no);
                } else {
                    allSelected = true;
                    img_all.setImageResource(R.drawable.shape_type_yes);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /*
     * 创建监听
     * */
    @Override
    protected void setListener() {
        // Relies on adapter, which setView creates, so setView must already have run.
        img_close.setOnClickListener(this);
        img_save.setOnClickListener(this);
        img_all.setOnClickListener(this);
        adapter.setListener(new AdmissionAdapter.AdmissionItemClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onItemClick(View view, int position) {
                // Zeroing all entries first leaves exactly one entry with ischoice 1, the tapped
                // one, and its index is kept for onSave.
                for (int i = 0; i < entities.size(); i++) {
                    entities.get(i).ischoice = 0;
                }
                entities.get(position).ischoice = 1;
                selectedPosition = position;
                adapter.notifyDataSetChanged();
                callback.onItemSelected(position,startTime);
            }
        });
        timeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps each step to the label and the start value: progress 30 shows "3.0s" and
                // sets startTime to 180.
                tv_loading.setText(progress / 10f + "s");
                startTime = progress * 6;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    //播放效果列表
    private AdmissionAdapter adapter;
    //效果列表数据
    private ArrayList<AdmissionEntity> entities = new ArrayList<>();
    //选中下标
    private int selectedPosition;
    /*
     * 显示视图
     * */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    protected void setView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            startTime = arguments.getInt("startTime");
            // startTime/6 is integer division done before dividing by 10f. So startTime 180 shows
            // "3.0s" at step 30, and 185 shows the same, losing the remainder of 5.
            tv_loading.setText(startTime/6 / 10f + "s");
            timeSeekBar.setProgress(startTime / 6);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //设置为水平方向
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_admission.setLayoutManager(layoutManager);
        adapter = new AdmissionAdapter(getActivity(), entities);
        rv_admission.setAdapter(adapter);
        for (int i = 0; i < AnimationListUtils.appearanceName.length; i++) {
            AdmissionEntity entity = new AdmissionEntity();
            entity.name = AnimationListUtils.appearanceName[i];
            // Only index 0 starts chosen, agreeing with selectedPosition's default of 0; all
            // entries share frame 6.
            if (i == 0) {
                entity.ischoice = 1;
            } else {
                entity.ischoice = 0;
            }
            entity.frame = 6;
            entities.add(entity);
        }
        // Redraws once after the loop instead of once per added entry.
        adapter.notifyDataSetChanged();
    }

}
