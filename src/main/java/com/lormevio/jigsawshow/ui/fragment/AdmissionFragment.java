/*
 * Shows a horizontal, single-choice list of effect names from AnimationListUtils.admissionName and
 * a seek bar that sets a start value, and reports the user's choices through ActionCallback.
 * newInstance puts the start value into the arguments, and initView inflates and binds the layout.
 * setView reads the arguments, syncs the seek bar and its label, and fills the list; setListener
 * then wires the buttons, rows and seek bar. The handlers update startTime, allSelected and
 * selectedPosition, and save reads all three together.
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

public class AdmissionFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Must be set through setCallback before the user taps anything, because the click, row and
     * save handlers call it directly.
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
    private boolean allSelected = false;
    /**
     * Counts six units per seek-bar step. It keeps the default of 1 only when the fragment has no
     * arguments, since setView overwrites it otherwise.
     */
    private int startTime = 1; //开始时间
    /*
     * 获取实例
     * */
    public static AdmissionFragment newInstance(int startTime) {
        AdmissionFragment fragment = new AdmissionFragment();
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
        View view = getLayoutInflater().inflate(R.layout.fragment_admission, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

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
         * selectedPosition indexes the effect list and is 0 until a row is tapped, which matches
         * the entry preselected in setView.
         */
        void onSave(int startTime, boolean allSelected,int selectedPosition);

        void onItemSelected(int position,int startTime);

        void onClose();
    }


    /*
     * 视图按钮点击
     * */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_save:
                callback.onSave(startTime, allSelected,selectedPosition);
                break;
            case R.id.img_close:
                callback.onClose();
                break;
            case R.id.img_all:
                // Flipping the flag and the drawable together keeps the icon in step with the
                // value that onSave will report.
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
        // adapter is created in setView, so setView has to run before this method, or the call on
        // adapter below fails.
        img_close.setOnClickListener(this);
        img_save.setOnClickListener(this);
        img_all.setOnClickListener(this);
        adapter.setListener(new AdmissionAdapter.AdmissionItemClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onItemClick(View view, int position) {
                // Clearing every entry before marking the tapped one keeps a single ischoice of 1.
                // A full refresh is used because two rows change.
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
                // One step is a tenth of a second on the label and six units of startTime:
                // progress 15 shows "1.5s" and sets startTime to 90.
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
        // Inverts that mapping with integer division. startTime 90 gives step 15 and "1.5s", while
        // 100 gives step 16 and "1.6s", dropping the remainder of 4.
        if (arguments != null) {
            startTime = arguments.getInt("startTime");
            tv_loading.setText(startTime/6 / 10f + "s");
            timeSeekBar.setProgress(startTime / 6);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //设置为水平方向
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_admission.setLayoutManager(layoutManager);
        adapter = new AdmissionAdapter(getActivity(), entities);
        rv_admission.setAdapter(adapter);
        // Builds one entry per name; the first starts chosen, and each gets frame 6.
        for (int i = 0; i < AnimationListUtils.admissionName.length; i++) {
            AdmissionEntity entity = new AdmissionEntity();
            entity.name = AnimationListUtils.admissionName[i];
            if (i == 0) {
                entity.ischoice = 1;
            } else {
                entity.ischoice = 0;
            }
            entity.frame = 6;
            entities.add(entity);
        }
        // A single refresh after all entries are added shows the filled list.
        adapter.notifyDataSetChanged();
    }

}
