/*
 * Dialog that lets the user pick launcher apps from a list narrowed by typed text. show stores the
 * callback, builds a fresh DesktopAppPickAdapter with the preselected packages, clears the filter
 * and displays the dialog. It then loads the apps on a background thread and posts the result back
 * through the confirm view. Typing pushes the filter text into the adapter, and confirm hands the
 * adapter's selected apps to the listener and closes the dialog; show uses rvApps directly, so it
 * needs initView to have run.
 */
package com.lormevio.jigsawshow.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.dialog.BaseDialog;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.PrivacyAppUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.adapter.DesktopAppPickAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Dialog for selecting launcher apps from a filterable list.
 */
public class SelectDesktopAppDialog extends BaseDialog implements View.OnClickListener {

    private RecyclerView rvApps;
    private EditText etFilter;
    private TextView tvConfirm;

    private DesktopAppPickAdapter adapter;
    private OnAppsSelectedListener listener;

    public SelectDesktopAppDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        setWidth((int) (BaseApplication.getDisplayWidth() * 0.9));
        setContentView(R.layout.view_select_desktop_app);
        setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        rvApps = mDialog.findViewById(R.id.rv_apps);
        etFilter = mDialog.findViewById(R.id.et_filter);
        tvConfirm = mDialog.findViewById(R.id.tv_confirm);

        // Only the layout manager is attached here; the adapter is set later in show, so the list
        // stays empty until show is called.
        rvApps.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // Confirm does nothing until show has created an adapter.
            if (adapter == null) {
                return;
            }
            List<PrivacyAppUtils.DesktopAppInfo> selected = adapter.getSelectedApps();
            // An empty selection shows a toast asking the user to choose an app and leaves the
            // dialog open.
            if (selected.isEmpty()) {
                Notification.showToastMsg("请选择要添加的应用");
                return;
            }
            if (listener != null) {
                listener.onSelected(selected);
            }
            dismissDialog();
        }
    }

    @Override
    public void setListener() {
        tvConfirm.setOnClickListener(this);
        etFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) {
                    // Each change sends the whole current text, not just the edit; a null sequence
                    // becomes the empty string.
                    adapter.setFilterText(s == null ? "" : s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Shows the dialog and loads launcher apps asynchronously.
     *
     * @param preselectedPackages packages handed to the adapter as initially selected
     * @param onAppsSelectedListener callback fired when user confirms selection
     */
    public void show(Set<String> preselectedPackages, OnAppsSelectedListener onAppsSelectedListener) {
        this.listener = onAppsSelectedListener;
        // A null set is replaced by an empty one, so no app starts selected.
        Set<String> presel = preselectedPackages == null ? new HashSet<>() : preselectedPackages;
        adapter = new DesktopAppPickAdapter(mContext, presel);
        rvApps.setAdapter(adapter);

        if (etFilter != null) {
            // Clearing the field also resets the new adapter's filter through the text watcher
            // once setListener has attached it.
            etFilter.setText("");
        }

        showDialog();

        // Load launcher apps on a background thread
        new Thread(() -> {
            List<PrivacyAppUtils.DesktopAppInfo> list = PrivacyAppUtils.loadLauncherApps(mContext);
            // Deliver the result on the UI thread
            if (tvConfirm != null) {
                // post runs updateApps on the view's UI thread, where the adapter's list may be
                // changed.
                tvConfirm.post(() -> updateApps(list));
            }
        }).start();
    }

    private void updateApps(List<PrivacyAppUtils.DesktopAppInfo> list) {
        if (adapter != null) {
            adapter.setApps(list);
        }
    }

    public interface OnAppsSelectedListener {
        void onSelected(List<PrivacyAppUtils.DesktopAppInfo> apps);
    }
}
