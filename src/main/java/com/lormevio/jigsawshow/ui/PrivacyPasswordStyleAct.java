/*
 * Shows a two-column grid of password styles and records the one the user picks. setView reads the
 * stored "passwordType" and hands it to the adapter. A tap calls back into savePasswordType, which
 * persists the new value before updating the adapter's selection. The close icon finishes the
 * activity.
 */
package com.lormevio.jigsawshow.ui;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.adapter.PrivacyPasswordStyleAdapter;

public class PrivacyPasswordStyleAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.rv_password_style)
    RecyclerView rvPasswordStyle;

    private PrivacyPasswordStyleAdapter adapter;

    @Override
    protected void initView() {
        // Views are bound right after the layout is inflated, so the fields used in setListener
        // and setView need initView to run before them.
        setContentView(R.layout.activity_privacy_password_style);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_close) {
            finish();
        }
    }

    @Override
    protected void setListener() {
        imgClose.setOnClickListener(this);
    }

    @Override
    protected void setView() {
        setActivityName(PrivacyPasswordStyleAct.class.getSimpleName());
        // On API 23 and above the window draws under a translucent status bar with light-mode
        // icons, so the title bar is padded down by the status bar height to stay visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rlTitle.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        // Only styles 0 and 1 are accepted; any other stored value, for example 5, falls back to 0
        // before it reaches the adapter.
        int selectedStyle = BaseApplication.get("passwordType", 0);
        if (selectedStyle != 0 && selectedStyle != 1) {
            selectedStyle = 0;
        }
        adapter = new PrivacyPasswordStyleAdapter(this, selectedStyle);
        adapter.setStyleListener(this::savePasswordType);
        rvPasswordStyle.setLayoutManager(new GridLayoutManager(this, 2));
        rvPasswordStyle.setAdapter(adapter);
    }

    /**
     * Saves first and then updates the adapter, so the grid's highlight always matches what was
     * saved.
     */
    private void savePasswordType(int type) {
        BaseApplication.set("passwordType", type);
        adapter.setSelectedStyle(type);
    }
}
