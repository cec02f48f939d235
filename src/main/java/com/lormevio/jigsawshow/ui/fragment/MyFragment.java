/*
 * Builds the app's info screen. initView inflates fragment_my and binds its five views,
 * setListener sends clicks on the four rows to onClick, and setView styles the status bar and
 * fills in the version label. onClick does one of three things: it opens a bundled HTML page in
 * WebAct by passing a "url" extra, it asks CommonUtils to join a group, or it fires an ACTION_VIEW
 * intent at a chat URI.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseFragment;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.DeviceUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.WebAct;

public class MyFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_edition)
    TextView tv_edition;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout rl_user_agreement;
    @BindView(R.id.rl_privacy_agreement)
    RelativeLayout rl_privacy_agreement;
    @BindView(R.id.rl_qq_group)
    RelativeLayout rl_qq_group;
    @BindView(R.id.rl_customer_service)
    RelativeLayout rl_customer_service;

    @Override
    protected View initView(ViewGroup container) {
        // attachToRoot is false, so the caller attaches the view. Binding has to happen here
        // because setListener and setView both read the bound fields.
        View view = getLayoutInflater().inflate(R.layout.fragment_my, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // A fresh Bundle is built on every click but is filled only for the two agreement rows. An
        // id that matches no case falls through and does nothing.
        switch (v.getId()) {
            case R.id.rl_user_agreement:
                bundle.putString("url", "file:///android_asset/user.html");
                startIntent(WebAct.class, bundle);
                break;
            case R.id.rl_privacy_agreement:
                bundle.putString("url", "file:///android_asset/privacy.html");
                startIntent(WebAct.class, bundle);
                break;
            case R.id.rl_qq_group:
                CommonUtils.joinQQGroup();
                break;
            case R.id.rl_customer_service:
                // startActivity throws when no installed app handles the mqqwpa scheme, so the
                // catch shows a toast instead of letting the click crash the screen.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + "123456789"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Notification.showToastMsg("请检查是否安装QQ");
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

    @Override
    protected void setListener() {
        rl_user_agreement.setOnClickListener(this);
        rl_privacy_agreement.setOnClickListener(this);
        rl_qq_group.setOnClickListener(this);
        rl_customer_service.setOnClickListener(this);
    }

    @Override
    protected void setView() {

        //设置透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
            StatusBarUtil.StatusBarLightMode(getActivity(), true);
        }
        // The version string gets a "v" prefix, so a version of 1.2.0 shows as v1.2.0.
        tv_edition.setText("v" + DeviceUtils.getVersion());


    }
}
