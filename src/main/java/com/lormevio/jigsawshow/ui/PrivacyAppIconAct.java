/*
 * Lets the user pick one of 12 launcher icons in a four-column grid and apply it. setView reads
 * the saved index and builds one IconEntity per slot, marking the saved one. A grid tap goes
 * through selectIcon. Pressing OK opens a confirmation dialog warning that the app will close, and
 * confirming runs applyIcon. onResume reinitialises PrivacyHideUtils and reloads its state from
 * preferences each time the screen returns.
 */
package com.lormevio.jigsawshow.ui;

import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.utils.ApplicationIconUtils;
import com.lormevio.commont.utils.PrivacyHideUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.IconEntity;
import com.lormevio.jigsawshow.ui.adapter.PrivacyAppIconAdapter;
import com.lormevio.jigsawshow.ui.dialog.CurrencyDialog;

import java.util.ArrayList;

public class PrivacyAppIconAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.rv_app_icon)
    RecyclerView rvAppIcon;

    private PrivacyAppIconAdapter adapter;
    private final ArrayList<IconEntity> icons = new ArrayList<>();
    /**
     * Holds the tapped icon but is persisted only by applyIcon. Closing without confirming keeps
     * the old saved icon.
     */
    private int selectedIconIndex;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_privacy_app_icon);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_close) {
            finish();
        } else if (id == R.id.tv_ok) {
            CurrencyDialog currencyDialog = new CurrencyDialog(this);
            currencyDialog.setToast("更换图标后会关闭应用，请手动重启");
            // applyIcon runs only if the user confirms in the dialog.
            currencyDialog.setOnButtonClickChangeListenr(this::applyIcon);
            currencyDialog.showDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PrivacyHideUtils.get().init(this);
        PrivacyHideUtils.get().refreshFromPrefs();
    }

    @Override
    protected void setListener() {
        imgClose.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    protected void setView() {
        setActivityName(PrivacyAppIconAct.class.getSimpleName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rlTitle.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }

        ApplicationIconUtils.initComponents();
        selectedIconIndex = ApplicationIconUtils.getSavedIconIndex();

        // Builds exactly 12 entries, indices 0 to 11. Only the entry equal to the saved index is
        // marked. For a saved index of 3, entry 3 is true and the other 11 are false. A saved
        // index outside 0 to 11 marks none.
        for (int i = 0; i < 12; i++) {
            icons.add(new IconEntity(i, i == selectedIconIndex));
        }
        adapter = new PrivacyAppIconAdapter(this, icons);
        adapter.setOnIconClickListener(this::selectIcon);
        // Four columns lay out the 12 icons as three rows.
        rvAppIcon.setLayoutManager(new GridLayoutManager(this, 4));
        rvAppIcon.setAdapter(adapter);
    }

    /**
     * Updates both the pending index and the adapter's highlight. Nothing is stored here.
     */
    private void selectIcon(int index) {
        selectedIconIndex = index;
        adapter.setSelectedPosition(index);
    }

    private void applyIcon() {
        // The index is saved before the icon is switched, so the stored value is already updated
        // when the change takes effect.
        ApplicationIconUtils.saveIconIndex(selectedIconIndex);
        ApplicationIconUtils.switchIcon(selectedIconIndex);
        createDlg();
        // The dialog opened by createDlg is closed 3000 ms later through a Handler on the calling
        // thread's looper.
        new Handler().postDelayed(this::closeDlg, 3000);
    }
}
