/*
 * Wraps the GDT ad SDK behind static methods. initSdkWithCallback starts the SDK once and queues
 * every caller that arrives while the start is in progress. notifySdkReady then delivers the
 * result to all of them on the main thread. loadBanner and loadSplash each check the page and the
 * privacy consent, then wait for the SDK before building their ad. Splash state lives in static
 * fields, so only one splash flow is live at a time. finishSplashWithError and
 * finishSplashWithSuccess end it once, and splashGeneration makes listeners of a superseded flow
 * ignore their events. Banner state lives only in the per-call listener.
 */
package com.lormevio.jigsawshow.ui.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;
import com.lormevio.commont.base.BaseApplication;

import java.util.ArrayList;

/**
 * 优量汇广告入口：负责 SDK 初始化、开屏 / Banner 的加载与生命周期回调。
 */
public final class TencentAdHelper {

    private static final String TAG = "TencentAdHelper";

    /**
     * Every ready callback is posted here, so it runs on the main thread whichever thread the
     * SDK's start listener uses.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards pendingCallbacks and the check-and-set of sdkStarting.
     */
    private static final Object lock = new Object();
    /**
     * Callers waiting on the single in-flight start; notifySdkReady empties it.
     */
    private static final ArrayList<SdkReadyCallback> pendingCallbacks = new ArrayList<>();

    /**
     * volatile because the unlocked fast-path check reads it, while the SDK start listener writes
     * it.
     */
    private static volatile boolean sdkReady;
    private static volatile boolean sdkStarting;

    private static SplashAD splashAd;
    private static SplashCallback splashCallback;
    private static ViewGroup splashContainer;
    /**
     * Set by both finishers and by resetSplash; loadSplash clears it for a new flow. While it is
     * true, finishing and showing do nothing, so a flow gets at most one terminal callback.
     */
    private static boolean splashDone;
    /**
     * Advanced by resetSplash, so callbacks that belong to an earlier splash can be told apart.
     */
    private static int splashGeneration;

    /**
     * SDK listener events route through these into the single-shot finishers.
     */
    static void onSplashDismissed() {
        finishSplashWithSuccess();
    }

    static void onSplashError(String errorMsg) {
        finishSplashWithError(errorMsg);
    }

    /**
     * All splash fields are cleared before the callback runs, so the callback may start a new
     * loadSplash without having its fresh state wiped afterwards.
     */
    private static void finishSplashWithError(String errorMsg) {
        if (splashDone) {
            return;
        }
        splashDone = true;
        SplashCallback callback = splashCallback;
        splashCallback = null;
        splashAd = null;
        splashContainer = null;
        if (callback != null) {
            callback.onError(errorMsg);
        }
    }

    private static void finishSplashWithSuccess() {
        if (splashDone) {
            return;
        }
        splashDone = true;
        SplashCallback callback = splashCallback;
        splashCallback = null;
        splashAd = null;
        splashContainer = null;
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * Ends the current flow silently: the dropped listener gets neither onFinish nor onError. The
     * generation bump makes pending ready callbacks and SplashAD listeners of that flow return
     * early.
     */
    public static void resetSplash() {
        splashCallback = null;
        splashContainer = null;
        splashAd = null;
        splashDone = true;
        splashGeneration++;
    }

    /**
     * 初始化优量汇 SDK。
     */
    public static void initSdk(Context context) {
        initSdkWithCallback(context, null);
    }

    /**
     * Failures for a null context or missing consent are reported synchronously on the caller's
     * thread. Success, and the result of a real start, are always posted to the main thread.
     */
    private static void initSdkWithCallback(Context context, @Nullable SdkReadyCallback callback) {
        if (context == null) {
            if (callback != null) {
                callback.onSdkReady(false, "context 为空");
            }
            return;
        }
        if (!isPrivacyAgreed()) {
            Log.w(TAG, "skip GDT init: privacy not agreed");
            if (callback != null) {
                callback.onSdkReady(false, "未同意隐私政策");
            }
            return;
        }
        // Fast path without the lock; it is repeated under the lock because a start may finish in
        // between.
        if (sdkReady) {
            if (callback != null) {
                mainHandler.post(() -> callback.onSdkReady(true, null));
            }
            return;
        }
        synchronized (lock) {
            if (sdkReady) {
                if (callback != null) {
                    mainHandler.post(() -> callback.onSdkReady(true, null));
                }
                return;
            }
            if (callback != null) {
                // Queued before the sdkStarting check, so the first caller and any latecomers are
                // all served by the same notifySdkReady.
                pendingCallbacks.add(callback);
            }
            if (sdkStarting) {
                Log.i(TAG, "GDTAdSdk starting, wait for ready");
                return;
            }
            // Only the caller that flips this flag runs the start below; the SDK calls happen
            // outside the lock, which is held just for the queue and the flags.
            sdkStarting = true;
        }

        try {
            Context appContext = context.getApplicationContext();
            Log.i(TAG, "GDTAdSdk initWithoutStart + start");
            GDTAdSdk.initWithoutStart(appContext, "YOUR_GDT_APP_ID");
            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                @Override
                public void onStartFailed(Exception e) {
                    // Clearing sdkStarting on failure lets the next caller run a fresh start.
                    sdkReady = false;
                    sdkStarting = false;
                    String msg = e == null ? "start failed" : e.getMessage();
                    Log.e(TAG, "GDTAdSdk start failed", e);
                    notifySdkReady(false, msg == null ? "优量汇 SDK 启动失败" : msg);
                }

                @Override
                public void onStartSuccess() {
                    sdkReady = true;
                    sdkStarting = false;
                    Log.i(TAG, "GDTAdSdk start success");
                    notifySdkReady(true, null);
                }
            });
        } catch (Throwable t) {
            sdkReady = false;
            sdkStarting = false;
            Log.e(TAG, "GDTAdSdk init failed", t);
            notifySdkReady(false, t.getMessage() == null ? "优量汇 SDK 初始化异常" : t.getMessage());
        }
    }

    /**
     * Builds a SplashAD for the current flow and fetches it. Each listener compares the generation
     * captured here with the current one, so events from an older SplashAD are dropped. Click,
     * exposure, present and tick events are only logged.
     */
    private static void fetchSplash(Activity activity) {
        if (splashDone || activity == null || activity.isFinishing()) {
            return;
        }
        if (splashContainer == null) {
            finishSplashWithError("开屏容器为空");
            return;
        }
        try {
            final int generation = splashGeneration;
            String posId = "YOUR_SPLASH_POS_ID";
            Log.i(TAG, "splash fetchFullScreenAdOnly posId=" + posId);
            splashAd = new SplashAD(activity, posId, new SplashADListener() {
                @Override
                public void onADLoaded(long expireTimestamp) {
                    Log.i(TAG, "splash onADLoaded, expire=" + expireTimestamp);
                    // Stale flow: skips analytics, onAdLoaded and showing.
                    if (generation != splashGeneration) {
                        return;
                    }
                    MobclickAgent.onEvent(activity, "minImage_kaiping_guanggao");
                    if (splashCallback != null) {
                        splashCallback.onAdLoaded();
                    }
                    // The ad is shown as soon as it loads; showSplash checks again that the flow
                    // is live and the ad is valid.
                    showSplash(activity);
                }

                @Override
                public void onNoAD(AdError error) {
                    // Message is "code: text" built from the AdError, or a fixed text when the
                    // error is null.
                    String errorMsg = error == null ? "无广告" : error.getErrorCode() + ": " + error.getErrorMsg();
                    Log.e(TAG, "splash onNoAD: " + errorMsg);
                    if (generation != splashGeneration) {
                        return;
                    }
                    onSplashError(errorMsg);
                }

                @Override
                public void onADDismissed() {
                    Log.i(TAG, "splash onADDismissed");
                    if (generation != splashGeneration) {
                        return;
                    }
                    onSplashDismissed();
                }

                @Override
                public void onADClicked() {
                    Log.d(TAG, "splash onADClicked");
                }

                @Override
                public void onADExposure() {
                    Log.d(TAG, "splash onADExposure");
                }

                @Override
                public void onADPresent() {
                    Log.i(TAG, "splash onADPresent");
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                    Log.d(TAG, "splash tick=" + millisUntilFinished);
                }
            }, 3000);
            splashAd.fetchFullScreenAdOnly();
        } catch (Exception e) {
            Log.e(TAG, "load splash failed", e);
            finishSplashWithError(e.getMessage() == null ? "开屏加载异常" : e.getMessage());
        }
    }

    /**
     * The queue is copied and cleared under the lock, and the callbacks are posted outside it, so
     * each queued caller is notified exactly once.
     */
    private static void notifySdkReady(boolean success, @Nullable String message) {
        ArrayList<SdkReadyCallback> callbacks;
        synchronized (lock) {
            callbacks = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
        }
        for (SdkReadyCallback callback : callbacks) {
            mainHandler.post(() -> callback.onSdkReady(success, message));
        }
    }

    private static boolean isPrivacyAgreed() {
        return BaseApplication.get("is_info", false);
    }

    /**
     * Every failure reaches the listener through onError. The page and consent failures are
     * reported synchronously, before this method returns.
     */
    public static void loadBanner(Activity activity, ViewGroup container, int widthPx, int heightPx,
                                  @Nullable BannerCallback listener) {
        if (activity == null || activity.isFinishing() || container == null) {
            if (listener != null) {
                listener.onError("页面不可用");
            }
            return;
        }
        if (!isPrivacyAgreed()) {
            Log.w(TAG, "skip banner: privacy not agreed");
            if (listener != null) {
                listener.onError("未同意隐私政策");
            }
            return;
        }
        // The page is checked again because this callback is posted to the main thread and may run
        // after the activity has started finishing.
        initSdkWithCallback(activity, (ok, errorMsg) -> {
            if (activity.isFinishing()) {
                if (listener != null) {
                    listener.onError("页面不可用");
                }
                return;
            }
            if (!ok) {
                if (listener != null) {
                    listener.onError(errorMsg == null ? "优量汇 SDK 未就绪" : errorMsg);
                }
                return;
            }
            showBanner(activity, container, widthPx, heightPx, listener);
        });
    }

    /**
     * Picks the size by falling back step by step. Example: widthPx 0 and container width 720 give
     * width 720, and heightPx 0 gives round(720 * 0.15625) = round(112.5) = 113.
     */
    private static void showBanner(Activity activity, ViewGroup container, int widthPx, int heightPx,
                                   @Nullable BannerCallback listener) {
        int width = widthPx > 0 ? widthPx : container.getWidth();
        if (width <= 0) {
            width = BaseApplication.getDisplayWidth();
        }
        int height = heightPx > 0 ? heightPx : Math.round(width * 0.15625f);
        if (width <= 0 || height <= 0) {
            if (listener != null) {
                listener.onError("广告尺寸无效");
            }
            return;
        }
        try {
            // A one-element array lets the listener reach the view created by the very constructor
            // it is passed to. It is filled before loadAD, so onADReceive sees the view.
            final UnifiedBannerView[] bannerRef = new UnifiedBannerView[1];
            UnifiedBannerView bannerView = new UnifiedBannerView(activity, "YOUR_BANNER_POS_ID",
                    new UnifiedBannerADListener() {
                        @Override
                        public void onADReceive() {
                            Log.i(TAG, "banner onADReceive");
                            UnifiedBannerView banner = bannerRef[0];
                            if (listener != null) {
                                listener.onBannerReceived(banner);
                            }
                        }

                        @Override
                        public void onADExposure() {
                            Log.d(TAG, "banner onADExposure");
                        }

                        @Override
                        public void onADClosed() {
                            Log.i(TAG, "banner onADClosed");
                            if (listener != null) {
                                listener.onBannerClosed();
                            }
                        }

                        @Override
                        public void onADClicked() {
                            Log.d(TAG, "banner onADClicked");
                        }

                        @Override
                        public void onADLeftApplication() {
                            Log.d(TAG, "banner onADLeftApplication");
                        }

                        @Override
                        public void onNoAD(AdError error) {
                            String errorMsg = error == null ? "无广告" : error.getErrorCode() + ": " + error.getErrorMsg();
                            Log.e(TAG, "banner onNoAD: " + errorMsg);
                            if (listener != null) {
                                listener.onError(errorMsg);
                            }
                        }
                    });
            bannerRef[0] = bannerView;
            bannerView.setRefresh(0);
            // Any earlier banner is removed, so the new view is the container's only child.
            container.removeAllViews();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
            container.addView(bannerView, params);
            bannerView.loadAD();
        } catch (Exception e) {
            Log.e(TAG, "load banner failed", e);
            if (listener != null) {
                listener.onError(e.getMessage() == null ? "Banner 加载异常" : e.getMessage());
            }
        }
    }

    /**
     * Starts a new splash flow and drops any earlier one. An unusable page is reported as
     * onFinish, but missing consent or a crash is reported as onError. The flow's generation is
     * captured after resetSplash, and splashDone is reopened before waiting on the SDK.
     */
    public static void loadSplash(Activity activity, ViewGroup adContainer, @Nullable SplashCallback listener) {
        if (activity == null || activity.isFinishing() || adContainer == null) {
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }
        if (!isPrivacyAgreed()) {
            Log.w(TAG, "skip splash: privacy not agreed");
            if (listener != null) {
                listener.onError("未同意隐私政策");
            }
            return;
        }

        try {
            resetSplash();
            final int generation = splashGeneration;
            splashDone = false;
            splashCallback = listener;
            splashContainer = adContainer;
            initSdkWithCallback(activity, (ok, errorMsg) -> {
                // Ignored if this flow already ended or a newer loadSplash or resetSplash has
                // moved the generation on.
                if (splashDone || generation != splashGeneration) {
                    return;
                }
                if (activity.isFinishing()) {
                    finishSplashWithError("页面不可用");
                    return;
                }
                if (!ok) {
                    finishSplashWithError(errorMsg == null ? "优量汇 SDK 未就绪" : errorMsg);
                    return;
                }
                try {
                    fetchSplash(activity);
                } catch (Throwable t) {
                    Log.e(TAG, "fetchSplashAfterSdkReady crash", t);
                    finishSplashWithError(t.getMessage() == null ? "开屏加载异常" : t.getMessage());
                }
            });
        } catch (Throwable t) {
            Log.e(TAG, "loadSplashAd crash", t);
            if (listener != null) {
                listener.onError(t.getMessage() == null ? "开屏加载异常" : t.getMessage());
            }
        }
    }

    /**
     * Returns without finishing when the flow is done or no SplashAD exists; other problems end
     * the flow with onError.
     */
    private static void showSplash(Activity activity) {
        if (splashDone) {
            return;
        }
        if (splashAd == null) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            finishSplashWithError("页面不可用");
            return;
        }
        if (splashContainer == null) {
            finishSplashWithError("开屏容器为空");
            return;
        }
        try {
            // An expired or invalid ad ends the flow with an error rather than being shown.
            if (!splashAd.isValid()) {
                finishSplashWithError("开屏广告无效或已过期");
                return;
            }
            // After the ad is shown, dismissal arrives through onADDismissed and ends the flow
            // with onFinish.
            splashAd.showFullScreenAd(splashContainer);
        } catch (Exception e) {
            Log.e(TAG, "showFullScreenAd failed", e);
            finishSplashWithError(e.getMessage() == null ? "开屏展示失败" : e.getMessage());
        }
    }

    /**
     * errorMsg is null on success.
     */
    private interface SdkReadyCallback {
        void onSdkReady(boolean ok, @Nullable String errorMsg);
    }

    /**
     * 开屏广告回调。
     */
    public interface SplashCallback {
        /**
         * Fires only for the current generation, just before the ad is shown. After it, onFinish
         * or onError ends the flow, unless resetSplash drops the flow first.
         */
        void onAdLoaded();

        void onFinish();

        void onError(String errorMsg);
    }

    /**
     * onError covers page, consent, SDK, size and setup failures as well as SDK no-fill;
     * onBannerClosed comes from the SDK's close event.
     */
    public interface BannerCallback {
        void onBannerReceived(UnifiedBannerView banner);

        void onBannerClosed();

        void onError(String errorMsg);
    }
}
