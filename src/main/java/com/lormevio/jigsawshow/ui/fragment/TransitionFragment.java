/*
 * Shows a single horizontal row of selectable transitions, one per id in ScenePathUtils.id, marks
 * the chosen one as checked, and forwards picks and the complete button to a TransitionListener.
 * newInstance stores the starting id in the arguments. setView builds the adapter over the shared
 * entities list, fills the list and checks that id. setListener then hooks up clicks and needs the
 * adapter to exist already. Selection lives only in each entity's isCheck flag, which the adapter
 * reads after each notifyDataSetChanged.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseFragment;
import com.lormevio.commont.utils.ScenePathUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.TransitionEntity;
import com.lormevio.jigsawshow.ui.adapter.TrasitionAdapter;

import java.util.ArrayList;

public class TransitionFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.rv_transition)
    RecyclerView rv_transition;
    @BindView(R.id.img_complete)
    ImageView img_complete;

    private ArrayList<TransitionEntity> entities;
    private TrasitionAdapter adapter;
    private TransitionListener listener;

    public static TransitionFragment newInstance(int transitionId) {
        TransitionFragment fragment = new TransitionFragment();
        Bundle bundle = new Bundle();
        // The key "type" must match the one read back in setView.
        bundle.putInt("type", transitionId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public TransitionFragment() {
        // The list is created once here and passed to the adapter by reference, so later edits to
        // it appear after a notify call.
        entities = new ArrayList<>();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void selectType(int type){
        for (int i=0;i<entities.size();i++){
            if (entities.get(i).type==type){
                entities.get(i).isCheck=true;
            }else {
                entities.get(i).isCheck=false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected View initView(ViewGroup group) {
        View view = getLayoutInflater().inflate(R.layout.fragment_transition, group, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_complete) {
            listener.onComplete();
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

    @Override
    protected void setListener() {
        img_complete.setOnClickListener(this);
        adapter.setOnItemClickListener(new TrasitionAdapter.OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(View view, int position) {
                // Here selection is by list position rather than by type, so only the tapped row
                // becomes checked.
                for (int i=0;i<entities.size();i++){
                    if (i==position){
                        entities.get(i).isCheck=true;
                    }else {
                        entities.get(i).isCheck=false;
                    }
                }
                adapter.notifyDataSetChanged();
                // The listener receives the entity's transition id, not its row index, and must
                // have been set through setTransitionListener before any tap.
                listener.onTransitionSelected(entities.get(position).type);
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void setView() {
        // A grid with one span, turned horizontal, lays the items out as a single scrolling row.
        LinearLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rv_transition.setLayoutManager(manager);
        adapter = new TrasitionAdapter(getActivity(), entities);
        rv_transition.setAdapter(adapter);

        // A missing "type" key reads as 0.
        int type = getArguments().getInt("type");

        for (int i=0;i< ScenePathUtils.id.length;i++){
            TransitionEntity entity=new TransitionEntity();
            entity.type=ScenePathUtils.id[i];
            entities.add(entity);
        }
        selectType(type);
    }

    public void setTransitionListener(TransitionListener listener){
        this.listener=listener;
    }

    public interface TransitionListener{
        void onTransitionSelected(int type);
        void onComplete();
    }

}
