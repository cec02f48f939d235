/*
 * Runs the launch screen: setView stores the display size, styles the status bar, shows the saved
 * icon and label, then either waits 1.5 seconds or hands mSplashContainer to TencentAdHelper for a
 * splash ad. Each exit path (the delayed post, the ad's onError and onFinish callbacks, or a
 * thrown load) leads to startAct. The hasJumped flag lets startAct run once, choose the next
 * screen and finish this one.
 */
package com.lormevio.jigsawshow.ui;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.utils.ApplicationIconUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.commont.utils.StringUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.adapter.PrivacyAppIconAdapter;
import com.lormevio.jigsawshow.ui.ad.TencentAdHelper;

public class SplashAct extends BaseActivity implements View.OnClickListener {
    private FrameLayout mSplashContainer;
    /**
     * Set by the first startAct call that gets past its guard, so an ad that reports both onError
     * and onFinish still opens the next screen only once.
     */
    private boolean hasJumped = false;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_splash);
        mSplashContainer = findViewById(R.id.mSplashContainer);
    }

    @Override
    protected boolean needOpenCvOnResume() {
        return false;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onBackPressed() {
        // 开屏页不允许返回
    }

    @Override
    protected void setView() {
        BaseApplication.saveDisplaySize(this);
        // Failures are swallowed so a status bar problem cannot block the rest of the splash flow.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarUtil.StatusBarLightMode(this, true);
            }
        } catch (Throwable ignored) {
        }

        // 把用户当前选的图标和名称显示到 Splash
        try {
            // Maps the stored icon choice through PrivacyAppIconAdapter. The null checks and the
            // catch let navigation below still run if these views are absent.
            int iconIndex = ApplicationIconUtils.getSavedIconIndex();
            ImageView ivSplashIcon = findViewById(R.id.img_splash_icon);
            TextView tvSplashName = findViewById(R.id.tv_splash_name);
            if (ivSplashIcon != null) {
                ivSplashIcon.setImageResource(PrivacyAppIconAdapter.getIconResource(iconIndex));
            }
            if (tvSplashName != null) {
                tvSplashName.setText(PrivacyAppIconAdapter.getIconLabel(iconIndex));
            }
        } catch (Throwable ignored) {
        }

        // When is_info is unset or false, no ad loads and startAct runs after 1500 ms on the
        // inherited mHandler. Otherwise navigation waits for the ad callbacks.
        if (!BaseApplication.get("is_info", false)) {
            mHandler.postDelayed(this::startAct, 1500L);
        } else {
            try {
                TencentAdHelper.loadSplash(this, mSplashContainer, new TencentAdHelper.SplashCallback() {
                    @Override
                    public void onAdLoaded() {
                        Log.i("splashGuangGao", "腾讯开屏加载成功");
                    }

                    @Override
                    public void onError(String message) {
                        Log.w("splashGuangGao", "tencent splash error: " + message);
                        startAct();
                    }

                    @Override
                    public void onFinish() {
                        Log.d("splashGuangGao", "tencent splash finish");
                        startAct();
                    }
                });
            } catch (Throwable t) {
                Log.e("splashGuangGao", "tencent splash crash", t);
                // A synchronous failure from loadSplash skips the ad and navigates at once instead
                // of leaving the container blank.
                startAct();
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    private void startAct() {
        // isFinishing stops a late callback from launching a screen while this activity is already
        // closing.
        if (hasJumped || isFinishing()) {
            return;
        }
        hasJumped = true;
        // CalculateUnlockAct opens only when passwordType is 1 and a non-empty password is stored.
        // For example, passwordType 1 with an empty password goes to HomeNewAct.
        if (BaseApplication.get("passwordType", 0) == 1 && !TextUtils.isEmpty(BaseApplication.get(StringUtils.password, ""))) {
            startIntent(CalculateUnlockAct.class);
        } else {
            startIntent(HomeNewAct.class);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the helper's splash state before the activity is torn down.
        TencentAdHelper.resetSplash();
        super.onDestroy();
    }
}
