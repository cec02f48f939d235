/*
 * Hosts an editor for a list of freeze intervals inside the clip range [startFrame, endFrame],
 * with a horizontal list of intervals and a FreezeFrameView for adjusting the selected one.
 * setView reads the frame bounds, current frame and existing list from the arguments, builds the
 * adapter over freezeList and selects the first interval. setListener then wires the buttons, the
 * adapter's item clicks and the view's drag callback, so it needs setView to have run first
 * because it dereferences the adapter. Every add, delete, select or drag updates freezeList,
 * selectedIndex and the view, and list changes are reported through FreezeCallback, which must be
 * set before any click.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseFragment;
import com.lormevio.commont.notification.Notification;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.FreezeFrameEntity;
import com.lormevio.jigsawshow.ui.adapter.FreezeFrameAdapter;
import com.lormevio.jigsawshow.ui.widgit.FreezeFrameView;
import com.lormevio.jigsawshow.ui.widgit.RoleView;

import java.util.ArrayList;

public class FreezeFrameFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.img_complete)
    ImageView img_complete;

    @BindView(R.id.tv_add_freeze)
    TextView tv_add_freeze;

    @BindView(R.id.rv_freeze_frame)
    RecyclerView rv_freeze_frame;

    @BindView(R.id.ll_add_freeze)
    LinearLayout ll_add_freeze;

    @BindView(R.id.ffv_freeze)
    FreezeFrameView ffv_freeze;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Created in setView over freezeList, so the adapter and this fragment share one list and
     * every list change needs a notify call.
     */
    private FreezeFrameAdapter adapter;

    /**
     * Interval list kept in the order the code inserts it, where each entry's frames are absolute
     * clip frames; it is also the object handed to FreezeCallback.onListChanged.
     */
    private ArrayList<FreezeFrameEntity> freezeList = new ArrayList<>();
    private FreezeCallback callback;
    /**
     * Absolute frame bounds of the clip; FreezeFrameView is only given offsets from startFrame, so
     * the view's 0 corresponds to startFrame.
     */
    private int startFrame;
    private int endFrame;
    /**
     * Playhead frame in absolute units, set from the arguments and by setCurrentFrame, used to
     * decide where a new interval starts.
     */
    private int currentFrame;
    /**
     * Index into freezeList of the interval that FreezeFrameView edits; onFreezeFrame writes drag
     * results into this entry.
     */
    private int selectedIndex;

    /**
     * Packs the arguments under the same keys setView reads; the current frame goes under "frame",
     * and a key mismatch would leave that value at zero.
     */
    public static FreezeFrameFragment newInstance(
            int startFrame, int endFrame, int currentFrame, ArrayList<FreezeFrameEntity> freezeList) {
        FreezeFrameFragment fragment = new FreezeFrameFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("startFrame", startFrame);
        bundle.putInt("endFrame", endFrame);
        bundle.putInt("frame", currentFrame);
        bundle.putSerializable("freezeList", freezeList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(ViewGroup container) {
        View root = getLayoutInflater().inflate(R.layout.fragment_freeze_frame, container, false);
        ButterKnife.bind(this, root);

        return root;
    }

    /**
     * Must be called before the user can tap anything, since onClick, item clicks and drags call
     * the callback without a null check.
     */
    public void setCallback(FreezeCallback callback) {
        this.callback = callback;
    }

    /**
     * Fills freezeEntity with a new interval and shows it in FreezeFrameView without adding it to
     * freezeList. Type 0 is the first interval in an empty list; type 1 inserts after
     * freezeList[item], so the list must be non-empty and item valid. Intervals last 30 frames,
     * clipped to the free space before endFrame or the next interval's start. The fourth and fifth
     * setInfo arguments are the free range's lower and upper offsets.
     */
    public void computeFreezeEntity(FreezeFrameEntity freezeEntity, int type, int item) {
        switch (type) {
            case 0:
                // If the playhead lies inside the clip the interval starts there; otherwise it
                // starts at the clip's first frame.
                if (currentFrame >= startFrame && currentFrame <= endFrame) {
                    if ( endFrame - currentFrame >= 30) { // 帧数充足，按最小冻结帧数计算
                        ffv_freeze.setInfo(
                                currentFrame - startFrame,
                                currentFrame - startFrame + 30,
                                endFrame - startFrame,
                                0,
                                endFrame - startFrame);
                        freezeEntity.startFrme = currentFrame;
                        freezeEntity.endFrame = currentFrame + 30;
                        // Duration in milliseconds at 60 frames per second with integer division:
                        // 30 frames give 30*1000/60 = 500; 20 frames give 20000/60 = 333.
                        freezeEntity.time = (freezeEntity.endFrame - freezeEntity.startFrme) * 1000 / 60;
                    } else { // 帧数不够，用剩下的帧数冻结
                        ffv_freeze.setInfo(
                                currentFrame - startFrame,
                                endFrame - startFrame,
                                endFrame - startFrame,
                                0,
                                endFrame - startFrame);
                        freezeEntity.startFrme = currentFrame;
                        freezeEntity.endFrame = endFrame;
                        freezeEntity.time = (freezeEntity.endFrame - freezeEntity.startFrme) * 1000 / 60;
                    }
                } else {  //当前时间不在区间范围内
                    if ( endFrame - startFrame >= 30) { // 帧数充足，按最小冻结帧数计算
                        ffv_freeze.setInfo(
                                0,
                                30,
                                endFrame - startFrame,
                                0,
                                endFrame - startFrame);
                        freezeEntity.startFrme = startFrame;
                        freezeEntity.endFrame = startFrame + 30;
                        freezeEntity.time = (freezeEntity.endFrame - freezeEntity.startFrme) * 1000 / 60;
                    } else { // 帧数不够，用剩下的帧数冻结
                        ffv_freeze.setInfo(
                                0,
                                endFrame - startFrame,
                                endFrame - startFrame,
                                0,
                                endFrame - startFrame);
                        freezeEntity.startFrme = startFrame;
                        freezeEntity.endFrame = endFrame;
                        freezeEntity.time = (freezeEntity.endFrame - freezeEntity.startFrme) * 1000 / 60;
                    }
                }

                break;
            // Inserting after an existing interval: the free range starts at that interval's end
            // frame and ends at endFrame for the last item, or at the next interval's start.
            case 1:
                if(item == freezeList.size() - 1){ // 最后一个冻结帧
                    // Playhead past the last interval's end: freeze from the playhead. Otherwise
                    // the interval starts at the last interval's end; e.g. last end 150, endFrame
                    // 200 gives 150..180, while last end 190 gives 190..200.
                    if (currentFrame >= freezeList.get(item).endFrame && currentFrame <= endFrame) {
                        if (endFrame - currentFrame >= 30) {
                            // 按最小冻结帧数，冻结当前帧
                            ffv_freeze.setInfo(
                                    currentFrame - startFrame,
                                    currentFrame - startFrame + 30,
                                    endFrame - startFrame,
                                    freezeList.get(item).endFrame - startFrame,
                                    endFrame - startFrame);
                            freezeEntity.startFrme = currentFrame;
                            freezeEntity.endFrame = currentFrame + 30;
                            freezeEntity.time = (freezeEntity.endFrame - freezeEntity.startFrme) * 1000 / 60;
                        } else {
                            // 帧数不够，从当前帧冻结到最大帧
                            ffv_freeze.setInfo(
                                    currentFrame - startFrame,
                                    endFrame - startFrame,
                                    endFrame - startFrame,
                                    freezeList.get(item).endFrame - startFrame,
                                    endFrame - startFrame);
                            freezeEntity.startFrme = currentFrame;
                            freezeEntity.endFrame = endFrame;
                            freezeEntity.time = (freezeEntity.endFrame - freezeEntity.startFrme) * 1000 / 60;
                        }
                    } else if (endFrame - freezeList.get(item).endFrame >= 30) {
                        // 按最小冻结帧数，冻结者个冻结帧结束时间开始
                        ffv_freeze.setInfo(
                                freezeList.get(item).endFrame - startFrame,
                                freezeList.get(item).endFrame - startFrame + 30,
                                endFrame - startFrame,
                                freezeList.get(item).endFrame - startFrame,
                                endFrame - startFrame);
                        freezeEntity.startFrme = freezeList.get(item).endFrame;
                        freezeEntity.endFrame = freezeList.get(item).endFrame + 30;
                        freezeEntity.time = (freezeEntity.endFrame - freezeEntity.startFrme) * 1000 / 60;
                    } else {
                        // 按最大帧归位计算
                        ffv_freeze.setInfo(
                                freezeList.get(item).endFrame - startFrame,
                                endFrame - startFrame,
                                endFrame - startFrame,
                                freezeList.get(item).endFrame - startFrame,
                                endFrame - startFrame);
                        freezeEntity.startFrme = freezeList.get(item).endFrame;
                        freezeEntity.endFrame = endFrame;
                        freezeEntity.time = (freezeEntity.endFrame - freezeEntity.startFrme) * 1000 / 60;
                    }
                } else {  // 非最后一个冻结帧
                    // Same rule between freezeList[item] and freezeList[item + 1]; the upper limit
                    // is the next interval's start, so the new interval never overlaps it.
                    if (currentFrame >= freezeList.get(item).endFrame && currentFrame <= freezeList.get(item + 1).startFrme) {
                        if (freezeList.get(item + 1).startFrme - currentFrame >= 30) {
                            // 帧数充足，按最小冻结帧数冻结当前帧
                            ffv_freeze.setInfo(
                                    currentFrame - startFrame,
                                    currentFrame - startFrame + 30,
                                    endFrame - startFrame,
                                    freezeList.get(item).endFrame - startFrame,
                                    freezeList.get(item + 1).startFrme - startFrame);
                            freezeEntity.startFrme = currentFrame;
                            freezeEntity.endFrame = currentFrame + 30;
                            freezeEntity.time = (freezeEntity.endFrame - freezeEntity.startFrme) * 1000 / 60;
                        } else {
                            // 帧数不够，从当前帧冻结到下一个冻结帧开始
                            ffv_freeze.setInfo(
                                    currentFrame - startFrame,
                                    freezeList.get(item + 1).startFrme - startFrame,
                                    endFrame - startFrame,
                                    freezeList.get(item).endFrame - startFrame,
                                    freezeList.get(item + 1).startFrme - startFrame);
                            freezeEntity.startFrme = currentFrame;
                            freezeEntity.endFrame = freezeList.get(item + 1).startFrme;
                            freezeEntity.time = (freezeEntity.endFrame - freezeEntity.startFrme) * 1000 / 60;
                        }
                    } else if (freezeList.get(item + 1).startFrme - freezeList.get(item).endFrame >= 30) {
                        // 帧数充足，按最小冻结帧数计算
                        ffv_freeze.setInfo(
                                freezeList.get(item).endFrame - startFrame,
                                freezeList.get(item).endFrame - startFrame + 30,
                                endFrame - startFrame,
                                freezeList.get(item).endFrame - startFrame,
                                freezeList.get(item + 1).startFrme - startFrame);
                        freezeEntity.startFrme = freezeList.get(item).endFrame;
                        freezeEntity.endFrame = freezeList.get(item).endFrame + 30;
                        freezeEntity.time = (freezeEntity.endFrame - freezeEntity.startFrme) * 1000 / 60;
                    } else {
                        // 帧数不够，用剩下的帧数冻结
                        ffv_freeze.setInfo(
                                freezeList.get(item).endFrame - startFrame,
                                freezeList.get(item + 1).startFrme - startFrame,
                                endFrame - startFrame,
                                freezeList.get(item).endFrame - startFrame,
                                freezeList.get(item + 1).startFrme - startFrame);
                        freezeEntity.startFrme = freezeList.get(item).endFrame;
                        freezeEntity.endFrame = freezeList.get(item + 1).startFrme;
                        freezeEntity.time = (freezeEntity.endFrame - freezeEntity.startFrme) * 1000 / 60;
                    }
                }
                break;
        }
    }
    /**
     * The null check lets this run before the view is bound; the value is still stored, and
     * setView pushes it to the view at the end.
     */
    public void setCurrentFrame(int frame) {
        this.currentFrame = frame;
        if (ffv_freeze != null) {
            ffv_freeze.setFrame(frame - startFrame);
        }
    }

    /**
     * Reloads the view with freezeList[item] and the limits set by its neighbours: the previous
     * end, or 0 for the first, and the next start, or the clip end for the last. The single-item
     * case comes first because item 0 of a one-entry list has no item + 1 to read.
     */
    public void updateFrameInfo(int item) {
        if (freezeList.size() == 1) {
            ffv_freeze.setInfo(
                    freezeList.get(item).startFrme - startFrame, freezeList.get(item).endFrame - startFrame,
                    endFrame - startFrame,
                    0, endFrame - startFrame);
        } else if (item == 0) {
            ffv_freeze.setInfo(
                    freezeList.get(item).startFrme - startFrame, freezeList.get(item).endFrame - startFrame,
                    endFrame - startFrame,
                    0, freezeList.get(item + 1).startFrme - startFrame);
        } else if (item == freezeList.size() - 1) {
            ffv_freeze.setInfo(
                    freezeList.get(item).startFrme - startFrame, freezeList.get(item).endFrame - startFrame,
                    endFrame - startFrame,
                    freezeList.get(item - 1).endFrame - startFrame,
                    endFrame - startFrame);
        } else {
            ffv_freeze.setInfo(
                    freezeList.get(item).startFrme - startFrame, freezeList.get(item).endFrame - startFrame,
                    endFrame - startFrame,
                    freezeList.get(item - 1).endFrame - startFrame,
                    freezeList.get(item + 1).startFrme - startFrame);
        }

    }

    @SuppressLint({"NonConstantResourceId", "NotifyDataSetChanged"})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The add button is only visible while the list is empty, so the new interval becomes
            // index 0 and the selection.
            case R.id.tv_add_freeze: {
                selectedIndex = 0;
                ll_add_freeze.setVisibility(View.VISIBLE);
                tv_add_freeze.setVisibility(View.GONE);

                FreezeFrameEntity freezeEntity = new FreezeFrameEntity();
                freezeEntity.isCheck = true;

                // Type 0 ignores the item argument; the list is still empty at this point.
                computeFreezeEntity(freezeEntity, 0, 0);
                freezeList.add(freezeEntity);
                adapter.notifyDataSetChanged();
                callback.onListChanged(freezeList);
                break;
            }
            // Only forwards the finish request; the list has already been reported on every
            // change.
            case R.id.img_complete: {
                callback.onComplete();
                break;
            }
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

    /**
     * Wires the buttons, the adapter's item clicks (add after item, delete item, or select item)
     * and the drag callback from FreezeFrameView.
     */
    @Override
    protected void setListener() {
        img_complete.setOnClickListener(this);
        tv_add_freeze.setOnClickListener(this);

        adapter.setOnItemClickListener(new FreezeFrameAdapter.OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(View view, int item, FreezeFrameEntity freezeEntity) {
                if (view.getId() == R.id.img_add_freeze) {
                    // Adding after the last interval is refused once it reaches endFrame - 1,
                    // since no frame would be left to freeze.
                    if (item == (freezeList.size() - 1)) {
                        if (freezeList.get(freezeList.size() - 1).endFrame >= endFrame - 1) {
                            Notification.showToastMsg("无法再指定位置添加");
                            return;
                        }
                    } else {
                        // 当前帧不在两个冻结帧之间且两者之间已无空隙
                        if ((currentFrame <= freezeList.get(item).endFrame || currentFrame >= freezeList.get(item + 1).startFrme)
                                && freezeList.get(item).endFrame >= freezeList.get(item + 1).startFrme - 1) {
                            // Refused when the playhead is not strictly between the two intervals
                            // and they leave no free frame, e.g. item ends at 100 and the next
                            // starts at 101.
                            Notification.showToastMsg("无法再指定位置添加");
                            return;
                        }
                    }
                    // Only one entry is checked at a time, so all checks are cleared before the
                    // new entry takes the selection.
                    for (int i = 0; i < freezeList.size(); i++) {
                        freezeList.get(i).isCheck = false;
                    }
                    FreezeFrameEntity freezeEntity2 = new FreezeFrameEntity();
                    freezeEntity2.isCheck = true;
                    // Must run before the insert: computeFreezeEntity reads freezeList[item + 1]
                    // as the next interval, and after inserting that index would hold the new
                    // entry itself.
                    computeFreezeEntity(freezeEntity2, 1, item);
                    if (item == (freezeList.size() - 1)) {
                        freezeList.add(freezeEntity2);
                    } else {
                        freezeList.add(item + 1, freezeEntity2);
                    }
                    // The new entry always sits right after the clicked one, whether appended or
                    // inserted.
                    selectedIndex = item + 1;
                    callback.onListChanged(freezeList);
                } else if (view.getId() == R.id.img_delete) {
                    // Deleting moves the selection to index 0 when the first entry was removed,
                    // otherwise to the entry before it.
                    if (item < freezeList.size()) {
                        freezeList.remove(item);
                        if (item == 0 && freezeList.size() > 0) {
                            selectedIndex = 0;
                            freezeList.get(0).isCheck = true;
                            updateFrameInfo(selectedIndex);
                        } else {
                            if (freezeList.size() > 0) {
                                selectedIndex = item - 1;
                                freezeList.get(selectedIndex).isCheck = true;
                                updateFrameInfo(selectedIndex);
                            } else {
                                // With the list now empty, the add button returns and the interval
                                // row is hidden, matching the state setView shows for an empty
                                // list.
                                ll_add_freeze.setVisibility(View.GONE);
                                tv_add_freeze.setVisibility(View.VISIBLE);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    callback.onListChanged(freezeList);
                } else {
                    // Plain item click: select it and load its limits into the view.
                    for (int i = 0; i < freezeList.size(); i++) {
                        freezeList.get(i).isCheck = false;
                    }
                    freezeList.get(item).isCheck = true;
                    selectedIndex = item;
                    updateFrameInfo(selectedIndex);
                }
                // Runs for every branch so the checked state and any insert show in the list;
                // delete has already notified once.
                adapter.notifyDataSetChanged();
            }
        });

        ffv_freeze.setClickListener(new FreezeFrameView.OnMenuClickListener() {
            @Override
            public void onClick(RoleView view) {

            }

            @Override
            public void onFreezeFrame(int startTime, int endTime) {
                // Drag results arrive as offsets from startFrame and are turned back into absolute
                // frames before the duration is recomputed, e.g. offsets 10..40 with startFrame
                // 100 give 110..140 and 500 ms.
                FreezeFrameEntity freezeEntity = freezeList.get(selectedIndex);
                freezeEntity.startFrme = startFrame + startTime;
                freezeEntity.endFrame = startFrame + endTime;
                freezeEntity.time = (freezeEntity.endFrame - freezeEntity.startFrme) * 1000 / 60;
                adapter.notifyItemChanged(selectedIndex);
                callback.onListChanged(freezeList);
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void setView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            startFrame = bundle.getInt("startFrame");
            endFrame = bundle.getInt("endFrame");
            currentFrame = bundle.getInt("frame");
            // The interval objects from the arguments are added to the fragment's own list, which
            // the adapter also uses.
            freezeList.addAll((ArrayList<FreezeFrameEntity>) bundle.getSerializable("freezeList"));

        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_freeze_frame.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) rv_freeze_frame.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_freeze_frame.setItemAnimator(null);
        adapter = new FreezeFrameAdapter(getActivity(), freezeList);
        rv_freeze_frame.setAdapter(adapter);

        if (freezeList.size() > 0) {
            ll_add_freeze.setVisibility(View.VISIBLE);
            tv_add_freeze.setVisibility(View.GONE);
            // Only the first entry starts checked, matching selectedIndex, which is still at its
            // default of 0.
            for (int i = 0; i < freezeList.size(); i++) {
                if (i == 0) {
                    freezeList.get(i).isCheck = true;
                } else {
                    freezeList.get(i).isCheck = false;
                }
            }
            adapter.notifyDataSetChanged();
            // Same limits as updateFrameInfo(0): lower bound 0, upper bound the second interval's
            // start, or the clip end for a single interval.
            ffv_freeze.setInfo(
                    freezeList.get(0).startFrme - startFrame,
                    freezeList.get(0).endFrame - startFrame,
                    endFrame - startFrame,
                    0,
                    (freezeList.size() > 1 ? (freezeList.get(1).startFrme - startFrame) : (endFrame - startFrame)));
        }
        // Runs even for an empty list so the view shows the playhead relative to startFrame.
        ffv_freeze.setFrame(currentFrame - startFrame);

    }

    public interface FreezeCallback {
        void onComplete();

        /**
         * Receives the fragment's own freezeList instance, not a copy, after every add, delete and
         * drag.
         */
        void onListChanged(ArrayList<FreezeFrameEntity> freezeList);
    }

}
