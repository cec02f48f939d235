/*
 * Shows a two-level picker of role models: a four-column grid of role categories and, after one is
 * tapped, a slide-in panel of the models in that category. setView fills the category list from
 * parallel arrays in RoleModelUtils. A category click calls showActions, which rebuilds the shared
 * models list. A model click makes sure the model file exists locally, downloading it first if
 * needed, and then reports its path to the RoleCallback. setCallback must be called before any
 * click, since the click handlers call the callback without a null check.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.BaseFragment;
import com.lormevio.commont.utils.AnimationUtils;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.RoleModelUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.config.AppConfig;
import com.lormevio.jigsawshow.entity.ActionEntity;
import com.lormevio.jigsawshow.entity.RoleModelEntity;
import com.lormevio.jigsawshow.ui.adapter.RoleAdapter;
import com.lormevio.jigsawshow.ui.adapter.RoleModelAdapter;

import java.io.File;
import java.util.ArrayList;

public class RoleFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.img_black)
    ImageView img_black;

    @BindView(R.id.img_complete)
    ImageView img_complete;

    @BindView(R.id.img_return)
    ImageView img_return;

    @BindView(R.id.rv_role)
    RecyclerView rv_role;

    @BindView(R.id.rv_action)
    RecyclerView rv_action;

    @BindView(R.id.ll_action)
    LinearLayout ll_action;

    private RoleAdapter roleAdapter;
    private RoleModelAdapter modelAdapter;

    /**
     * Backs roleAdapter; filled once in setView and read by position in actionListener.
     */
    private ArrayList<ActionEntity> actions = new ArrayList<>();
    /**
     * Backs modelAdapter; cleared and refilled on each showActions call and read by position in
     * modelListener.
     */
    private ArrayList<RoleModelEntity> models = new ArrayList<>();

    private RoleCallback callback;
    /**
     * Read from the "type" argument in setView and passed back unchanged with every selected
     * model; it is unrelated to the category value that showActions receives as its parameter.
     */
    private int type;

    public interface RoleCallback {
        void onClose();

        void onComplete();

        void onModelSelected(String typeface, int type);
    }

    /**
     * Stores type in the arguments Bundle; setView reads it back, and without arguments type stays
     * 0.
     */
    public static RoleFragment newInstance(int type) {
        RoleFragment fragment = new RoleFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected View initView(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.fragment_role, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void setView() {
        Bundle b = getArguments();
        if (b != null) type = b.getInt("type");

        // Four columns with GAP_HANDLING_NONE, so items are not moved between spans to close gaps.
        StaggeredGridLayoutManager roleManager = new StaggeredGridLayoutManager(4, RecyclerView.VERTICAL);
        roleManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv_role.setLayoutManager(roleManager);
        roleAdapter = new RoleAdapter(getActivity(), actions);
        rv_role.setAdapter(roleAdapter);

        // The three arrays are read at the same index, so minName and minType must be at least as
        // long as minImage. For entry i, path is the url prefix followed by minImage[i], and
        // minType[i] later chooses the model set in showActions.
        for (int i = 0; i < RoleModelUtils.minImage.length; i++) {
            ActionEntity actionEntity = new ActionEntity();
            actionEntity.path = RoleModelUtils.url + RoleModelUtils.minImage[i];
            actionEntity.name = RoleModelUtils.minName[i];
            actionEntity.type = RoleModelUtils.minType[i];
            actions.add(actionEntity);
        }
        roleAdapter.notifyDataSetChanged();

        StaggeredGridLayoutManager actionManager = new StaggeredGridLayoutManager(4, RecyclerView.VERTICAL);
        actionManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv_action.setLayoutManager(actionManager);
        modelAdapter = new RoleModelAdapter(getActivity(), models);
        rv_action.setAdapter(modelAdapter);

        // The model panel starts hidden and becomes visible only through showActions.
        ll_action.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
        img_complete.setOnClickListener(this);
        img_return.setOnClickListener(this);

        // Relies on setView having created both adapters; until then these fields are null.
        roleAdapter.setOnRoleClickListener(actionListener);
        modelAdapter.setOnRoleModelClickListener(modelListener);
    }

    /**
     * Maps a tapped category to its minType value and opens the matching model panel.
     */
    public RoleAdapter.OnRoleClickListener actionListener = new RoleAdapter.OnRoleClickListener() {
        @Override
        public void onRoleClick(View view, int pos) {
            showActions(actions.get(pos).type);
        }
    };

    /**
     * Type 0 reads the jm arrays and type 1 the mla arrays; any other value leaves models empty.
     * For entry i, the download source is url+jmModel[i] and typeface is ROLE_MODEL+jmModel[i], so
     * the local file keeps the remote file name under the model folder.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void showActions(int type) {
        models.clear();
        switch (type) {
            case 0:
                for (int i = 0; i < RoleModelUtils.jm.length; i++) {
                    RoleModelEntity model = new RoleModelEntity();
                    model.minPath = RoleModelUtils.url + RoleModelUtils.jm[i];
                    model.name = RoleModelUtils.jmName[i];
                    model.imgPath = RoleModelUtils.url + RoleModelUtils.jmModel[i];
                    model.typeface = AppConfig.ROLE_MODEL + RoleModelUtils.jmModel[i];
                    models.add(model);
                }
                modelAdapter.notifyDataSetChanged();
                break;
            case 1:
                for (int i = 0; i < RoleModelUtils.mla.length; i++) {
                    RoleModelEntity model = new RoleModelEntity();
                    model.minPath = RoleModelUtils.url + RoleModelUtils.mla[i];
                    model.name = RoleModelUtils.mlaName[i];
                    model.imgPath = RoleModelUtils.url + RoleModelUtils.mlaModel[i];
                    model.typeface = AppConfig.ROLE_MODEL + RoleModelUtils.mlaModel[i];
                    models.add(model);
                }
                modelAdapter.notifyDataSetChanged();
                break;
        }
        // Made visible before animating so the movement can be seen; the display width and 0 are
        // the first two animation values, and the return button passes them swapped.
        ll_action.setVisibility(View.VISIBLE);
        AnimationUtils.onAnimationX(ll_action, BaseApplication.getDisplayWidth(), 0, 0, 0, 600);
    }

    /**
     * The typeface field doubles as the local file path. If that file is missing, imgPath is
     * downloaded to it and the callback fires only in completed, so a failed or paused download
     * selects nothing. If the file exists, the callback fires at once. Either way the fragment's
     * own type goes along with the path.
     */
    public RoleModelAdapter.OnRoleModelClickListener modelListener = new RoleModelAdapter.OnRoleModelClickListener() {
        @Override
        public void onRoleModelClick(View view, int pos) {
            // Captured as final because the download listener reads it later, by which time models
            // may already hold another category.
            final String typeface = models.get(pos).typeface;
            File file = new File(typeface);
            if (!file.exists()) {
                CommonUtils.download(models.get(pos).imgPath, models.get(pos).typeface, new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        callback.onModelSelected(typeface, type);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {

                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                });
            } else callback.onModelSelected(models.get(pos).typeface, type);
        }
    };



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void setCallback(RoleCallback callback) {
        this.callback = callback;
    }

    /**
     * img_black and img_complete only forward to the callback; img_return closes the model panel
     * and leaves the category list as it is.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_black:
                callback.onClose();
                break;
            case R.id.img_complete:
                callback.onComplete();
                break;
            case R.id.img_return:
                AnimationUtils.onAnimationX(ll_action, 0, BaseApplication.getDisplayWidth(), 0, 0, 600);
                ll_action.setVisibility(View.GONE);
                break;
        }
    }

}
