/*
 * Shows a placeholder screen whose label text comes from the "title" argument. initView keeps the
 * inflated root so that setView can find the label in it and pad it below the status bar.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormevio.commont.base.BaseFragment;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;

/**
 * 功能预留占位页，展示传入的标题。
 */
public class PrivacyPlaceholderFragment extends BaseFragment {

    /**
     * Stays empty when there are no arguments or no "title" key, and the label then shows blank
     * text.
     */
    private String title = "";
    private View rootView;

    @Override
    protected View initView(ViewGroup container) {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_privacy_placeholder, container, false);
        return rootView;
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void setView() {
        if (getArguments() != null) {
            title = getArguments().getString("title", "");
        }

        // 把标题写进提示文字里
        TextView tv = rootView.findViewById(R.id.tv_placeholder_title);
        if (tv != null) {
            tv.setText(title);
        }

        // 给根布局加状态栏顶部内边距，防止内容被状态栏遮挡
        if (getActivity() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int statusBarH = StatusBarUtil.getStatusBarHeight(getActivity());
            // This replaces all existing padding: left, right and bottom become 0, and top equals
            // the status bar height.
            rootView.setPadding(0, statusBarH, 0, 0);
        }
    }
}
