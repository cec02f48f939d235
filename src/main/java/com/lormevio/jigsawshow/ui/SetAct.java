/*
 * Shows the settings screen: it binds the layout's rows, fits the title bar under a translucent
 * status bar, shows the app version, and routes taps on five of the views through one click
 * handler. setView and setListener read fields that are filled only by the binding in initView, so
 * they must run after it.
 */
package com.lormevio.jigsawshow.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.DeviceUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;

public class SetAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @BindView(R.id.rl_customer_service)
    RelativeLayout rl_customer_service;
    @BindView(R.id.rl_privacy_agreement)
    RelativeLayout rl_privacy_agreement;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.rl_qq_group)
    RelativeLayout rl_qq_group;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout rl_user_agreement;
    @BindView(R.id.tv_edition)
    TextView tv_edition;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_set);
        // Binding must follow setContentView, because the lookups search the window's decor view
        // for these ids.
        ButterKnife.bind(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setView() {
        // The translucent status bar and padding are applied only on API 23 and above; older
        // devices keep the default bar and an unpadded title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);//bar状态栏的高度
        }

        // Prefixes the reported version with v, so a version of 1.0.3 shows as v1.0.3; the
        // concatenated text is why the lint warning is suppressed.
        tv_edition.setText("v" + DeviceUtils.getVersion());
    }

    @Override
    protected void setListener() {
        rl_user_agreement.setOnClickListener(this);
        rl_privacy_agreement.setOnClickListener(this);
        rl_qq_group.setOnClickListener(this);
        rl_customer_service.setOnClickListener(this);
        // The title and version views get no listener, so onClick only ever sees these five ids.
        img_black.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The bundle is filled only for the two agreement rows, which hand WebAct a bundled local
        // asset page under the url key.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.img_black:
                finish();
                break;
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
                // If no installed app handles the chat link, startActivity throws; the catch logs
                // it and shows a toast asking the user to check that the chat app is installed.
                try {
                    // 启动客服
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")));
                } catch (Exception e) {
                    e.printStackTrace();
                    Notification.showToastMsg("请检查是否安装QQ");
                }

                break;
        }
    }

}
