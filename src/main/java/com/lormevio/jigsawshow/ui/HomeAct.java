/*
 * Home screen that shows one of three tab fragments at a time in a shared container, by hiding
 * every fragment and then showing or adding the chosen one. It routes activity results and
 * permission results to the fragment that asked for them. On startup it asks for privacy consent,
 * checks the location and storage permissions, and then runs the application's SDK setup calls. It
 * also starts and binds a download service, and that service's binder backs the download and
 * cancel buttons. setView must run before any tab click, because it creates the fragment manager
 * that hideAllFragments and onClick use.
 */
package com.lormevio.jigsawshow.ui;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.dialog.BaseDialog;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.download.DownLoadService;
import com.lormevio.jigsawshow.ui.dialog.PrivacyPolicyDialog;
import com.lormevio.jigsawshow.ui.fragment.HomeFragment;
import com.lormevio.jigsawshow.ui.fragment.MyFragment;
import com.lormevio.jigsawshow.ui.fragment.TemplatesFragment;

import java.util.List;

public class HomeAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.container)
    FrameLayout container;

    @BindView(R.id.fl_tabs_content)
    FrameLayout fl_tabs_content;
    @BindView(R.id.ll_cz)
    LinearLayout ll_cz;
    @BindView(R.id.ll_mb)
    LinearLayout ll_mb;
    @BindView(R.id.ll_my)
    LinearLayout ll_my;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_cz)
    TextView tv_cz;
    @BindView(R.id.tv_mb)
    TextView tv_mb;
    @BindView(R.id.tv_my)
    TextView tv_my;
    @BindView(R.id.view_cz)
    View view_cz;
    @BindView(R.id.view_mb)
    View view_mb;
    @BindView(R.id.view_my)
    View view_my;
    @BindView(R.id.tv_download)
    TextView tv_download;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    /**
     * 0 marks the home tab and 1 the templates tab; only the ll_cz and ll_mb clicks set it.
     * onActivityResult reads it to decide which fragment receives a result.
     */
    private int currentTab = 0;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * The tab fragments are created lazily. homeFragment is created in setView and the other two
     * on their first click, so null means a fragment has not been added yet.
     */
    private HomeFragment homeFragment;
    private TemplatesFragment templatesFragment;
    private MyFragment myFragment;

    /**
     * Resets all three tab indicators and labels to the unselected state. It then hides every
     * fragment that exists and is attached, in its own transaction that is committed before
     * onClick builds the show transaction. The isAdded check keeps a created but unattached
     * fragment out of hide().
     */
    private void hideAllFragments() {
        view_cz.setVisibility(View.INVISIBLE);
        view_mb.setVisibility(View.INVISIBLE);
        view_my.setVisibility(View.INVISIBLE);
        tv_cz.setTextColor(getResources().getColor(R.color.gray_text));
        tv_mb.setTextColor(getResources().getColor(R.color.gray_text));
        tv_my.setTextColor(getResources().getColor(R.color.gray_text));
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (homeFragment!=null&&homeFragment.isAdded()) transaction.hide(homeFragment);
        if (templatesFragment!=null&&templatesFragment.isAdded()) transaction.hide(templatesFragment);
        if (myFragment!=null&&myFragment.isAdded()) transaction.hide(myFragment);
        transaction.commit();
    }

    @Override
    protected void initView() {
        // Stores the display size before the layout is inflated, so it is already saved when the
        // views are built.
        BaseApplication.saveDisplaySize(this);
        setContentView(R.layout.activity_home);
        // Must come after setContentView, because Butter Knife looks up the @BindView ids in the
        // layout that is already inflated.
        ButterKnife.bind(HomeAct.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (int i = 0; i < fragmentList.size(); i++) {
            if (fragmentList.get(i) instanceof HomeFragment) {
                if (currentTab == 0)
                    fragmentList.get(i).onActivityResult(requestCode, resultCode, data);
            } else if (fragmentList.get(i) instanceof TemplatesFragment) {
                if (currentTab == 1)
                    fragmentList.get(i).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        hideAllFragments();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (v.getId()) {
            case R.id.ll_cz:
                currentTab = 0;
                transaction.show(homeFragment).commit();
                tv_cz.setTextColor(getResources().getColor(R.color.black_text));
                view_cz.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_mb:
                currentTab = 1;
                // On its first selection the fragment is added to fl_tabs_content. Later
                // selections show the same instance, so its state survives switching tabs.
                if (templatesFragment == null) {
                    templatesFragment = new TemplatesFragment();
                    transaction.add(R.id.fl_tabs_content, templatesFragment).commit();
                } else    transaction.show(templatesFragment).commit();
                tv_mb.setTextColor(getResources().getColor(R.color.black_text));
                view_mb.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_my:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transaction.add(R.id.fl_tabs_content, myFragment).commit();
                } else
                    transaction.show(myFragment).commit();

                tv_my.setTextColor(getResources().getColor(R.color.black_text));
                view_my.setVisibility(View.VISIBLE);

                break;
            case R.id.tv_download:
                String downloadUrl = "https://cdn.example/apk/camera.apk";
                // Relies on downloadBinder, which is set when the service connection reports it is
                // connected.
                downloadBinder.startDownload(downloadUrl);
                break;
            case R.id.tv_cancel:
               downloadBinder.cancelDownload();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            for (int i = 0; i < fragmentList.size(); i++) {
                if (fragmentList.get(i) instanceof HomeFragment) {
                    fragmentList.get(i).onRequestPermissionsResult(requestCode, permissions, grantResults);
                    return;
                }
            }
        } else if (requestCode == 2) {
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            for (int i = 0; i < fragmentList.size(); i++) {
                if (fragmentList.get(i) instanceof TemplatesFragment) {
                    fragmentList.get(i).onRequestPermissionsResult(requestCode, permissions, grantResults);
                    return;
                }
            }
        } else if (requestCode == 3) {
            // A single denied permission, or an empty (cancelled) result, skips the SDK setup.
            boolean isAllGranted = grantResults.length > 0;

            // 判断是否所有的权限都已经授予了
            for (int i = 0; i < permissions.length; i++) {
                // A denied entry clears the flag. A granted storage entry stores the
                // initialization marker even if another permission was denied. For example, with
                // location denied and storage granted, the marker becomes "1" but the SDK setup
                // below is skipped.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED)
                    isAllGranted = false;
                else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) BaseApplication.set("initialization", "1");
            }

            // This is the same setup sequence that setView and the consent listener run when the
            // permissions were already granted, so each entry point ends in the same
            // initialisation.
            if (isAllGranted) {
                AppApplication.getInstance().initMiPush();
                AppApplication.getInstance().initUMAnalytics();
                AppApplication.getInstance().initUMengSdk();
                AppApplication.getInstance().initFileDownloadManager();
                AppApplication.getInstance().initBugly();
                AppApplication.getInstance().initUser();
            }
        }
    }

    /**
     * Returns true only when both location and storage are already granted; the caller then runs
     * the setup itself. Otherwise it requests both under code 3 and returns false, and setup then
     * depends on onRequestPermissionsResult. Storage that is already granted stores the
     * initialization marker even when location is missing.
     */
    public boolean checkAndRequestPermissions() {
        boolean needPermission = false;
        //判断获取当前设备的位置权限是否授权
        int locationPermission = ContextCompat.checkSelfPermission
                (HomeAct.this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (locationPermission != PackageManager.PERMISSION_GRANTED)
            needPermission = true;

        //判断文应用存储权限是否授权
        int filePermission = ContextCompat.checkSelfPermission
                (HomeAct.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (filePermission != PackageManager.PERMISSION_GRANTED) needPermission = true;
        else BaseApplication.set("initialization", "1");

        if (needPermission)
            ActivityCompat.requestPermissions(HomeAct.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
        else return true;
        return false;
    }

    @Override
    protected void setListener() {
        ll_cz.setOnClickListener(this);
        ll_mb.setOnClickListener(this);
        ll_my.setOnClickListener(this);
        tv_download.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    /**
     * Stays null until the service connection delivers the binder.
     */
    private DownLoadService.DownLoadBinder downloadBinder;

    /**
     * The cast works only when the service returns a DownLoadService.DownLoadBinder from onBind,
     * as a same-process binder of that class.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("HomeAct","?????");
            downloadBinder = (DownLoadService.DownLoadBinder)service;


        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    protected void setView() {
        // The translucent, light-mode status bar styling is applied only on API 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
        }

        MobclickAgent.onEvent(this, "HomeAct");

        // Keeps the manager for later tab transactions. The home fragment is added at startup, so
        // the first visible tab matches the initial currentTab of 0.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        homeFragment = new HomeFragment();
        fragmentTransaction.add(R.id.fl_tabs_content, homeFragment).commit();

        // Until the is_info flag has been stored, the privacy dialog is shown and dialogListener
        // continues the flow. Once it is stored, the permission check and setup run directly.
        if (!BaseApplication.get("is_info", false)) {
            BaseDialog privacyPolicyDialog = new PrivacyPolicyDialog(HomeAct.this);
            privacyPolicyDialog.setOnButtonClickChangeListenr(dialogListener);
            privacyPolicyDialog.showDialog();
        } else {
            if (checkAndRequestPermissions()) {
                AppApplication.getInstance().initMiPush();
                AppApplication.getInstance().initUMAnalytics();
                AppApplication.getInstance().initUMengSdk();
                AppApplication.getInstance().initFileDownloadManager();
                AppApplication.getInstance().initBugly();
                AppApplication.getInstance().initUser();
            }

            // Runs whether or not the permissions were granted, unlike the setup calls above.
            AppApplication.getInstance().initTencentSdk();

        }

        // The service is both started and bound. Starting it lets it keep running independently of
        // this binding, and BIND_AUTO_CREATE creates it if it is not running yet.
        Intent intent=new Intent(this,DownLoadService.class);
        startService(intent);
        bindService(intent,serviceConnection,BIND_AUTO_CREATE);
    }

    /**
     * Handles the privacy dialog buttons. The positive button continues the same startup path as
     * the else branch of setView.
     */
    private BaseDialog.OnButtonClickChangeListener dialogListener = new BaseDialog.OnButtonClickChangeListener() {
        @Override
        public void onClickSure() {
            // Storing is_info as true makes the next setView skip the dialog.
            BaseApplication.set("is_info", true);
            BaseApplication.set("is_installed", false);

            if (checkAndRequestPermissions()) {
                AppApplication.getInstance().initMiPush();
                AppApplication.getInstance().initUMAnalytics();
                AppApplication.getInstance().initUMengSdk();
                AppApplication.getInstance().initFileDownloadManager();
                AppApplication.getInstance().initBugly();
                AppApplication.getInstance().initUser();
            }

            AppApplication.getInstance().initTencentSdk();
        }

        @Override
        public void onClickCancel() {
            // Cancelling only shows a toast. is_info stays false, so the dialog appears again the
            // next time setView runs.
            Notification.showToastMsg("?????????????????");
        }

        @Override
        public void onClickNeutral() {
        }
    };
}
