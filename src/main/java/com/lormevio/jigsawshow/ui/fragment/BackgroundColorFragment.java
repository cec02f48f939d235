/*
 * Shows a horizontal strip of solid colours built from ColourUtils.colourTypeList and reports taps
 * to a ColourListener set by the host. Picking a colour sends the entity's int colour, and the
 * close and save icons send onClose and onSave. setView creates the adapter, so it must run before
 * setListener, which dereferences that adapter. The listener has to be registered before any tap,
 * because every callback path calls it without a null check.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseFragment;
import com.lormevio.commont.utils.ColourUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.SolidColorEntity;
import com.lormevio.jigsawshow.ui.adapter.SolidColorAdapter;

import java.util.ArrayList;

public class BackgroundColorFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Callbacks the host implements; onColourSelected receives the colour value of the tapped
     * entity, and onClose and onSave come from the two icons.
     */
    public interface ColourListener {
        void onColourSelected(int color);

        void onClose();

        void onSave();
    }

    private ColourListener listener;

    /**
     * Packs the given colour into the arguments bundle under the key "color_id".
     */
    public static BackgroundColorFragment newInstance(int colour) {
        BackgroundColorFragment fragment = new BackgroundColorFragment();
        Bundle args = new Bundle();
        args.putInt("color_id", colour);
        fragment.setArguments(args);
        return fragment;
    }


    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.rv_solid_color)
    RecyclerView rv_solid_color;
    private SolidColorAdapter adapter;
    /**
     * Starts empty and is filled in setView after the adapter is attached, which is why setView
     * ends with notifyDataSetChanged.
     */
    private ArrayList<SolidColorEntity> colours = new ArrayList<>();
    @BindView(R.id.img_save)
    ImageView img_save;

    @Override
    protected View initView(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.fragment_background_color, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Must be called before the view can be clicked, since onClick and the adapter callback both
     * call listener directly.
     */
    public void setColourListener(ColourListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the two icons registered in setListener reach this switch; any other id falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.img_close:
                listener.onClose();
                break;
            case R.id.img_save:
                listener.onSave();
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

    @Override
    protected void setListener() {
        img_close.setOnClickListener(this);
        img_save.setOnClickListener(this);
        // The tapped view and position are ignored; only the entity's colour int is forwarded.
        adapter.setOnColorClickListener(new SolidColorAdapter.OnColorClickListener() {
            @Override
            public void onColorClick(View view, int position, SolidColorEntity colourEntity) {
                listener.onColourSelected(colourEntity.colour);
            }
        });

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void setView() {
        getArguments();

        // Horizontal orientation lays the colours out as a single scrolling row.
        LinearLayoutManager ll = new LinearLayoutManager(getActivity());
        ll.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_solid_color.setLayoutManager(ll);
        adapter = new SolidColorAdapter(getActivity(), colours);
        rv_solid_color.setAdapter(adapter);
        int[] colour = ColourUtils.colourTypeList;
        // One entity per array element, in array order; for a palette of 12 ints the list ends
        // with 12 entries at positions 0 to 11.
        for (int i = 0; i < colour.length; i++) {
            SolidColorEntity ce = new SolidColorEntity();
            ce.colour = colour[i];
            colours.add(ce);
        }
        adapter.notifyDataSetChanged();
    }
}
