/*
 * Shows at most one banner ad inside a given FrameLayout and keeps its state for one screen. show
 * checks the page, the privacy-consent flag and the flags below, then posts loadBanner to the
 * container. loadBanner sizes the container and hands the request to TencentAdHelper.loadBanner.
 * The callback then stores the received view or hides the container. loading, closed and banner
 * are shared between these steps and the callback. Once the user closes the ad, the instance never
 * shows another one. destroy releases the stored view but leaves closed as it is.
 */
package com.lormevio.jigsawshow.ui.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.umeng.analytics.MobclickAgent;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.utils.CommonUtils;

/**
 * 轮播条广告复用逻辑（可在多个 Activity 之间复用）
 */
public final class BannerAdHelper {

    private static final String TAG = "BannerAdHelper";

    /**
     * True from the hand-off to TencentAdHelper until a received or error callback, or destroy, so
     * repeated show calls cannot start a second request.
     */
    private boolean loading;
    /**
     * Set only by onBannerClosed and never cleared, so every later show or loadBanner call on this
     * instance returns at once.
     */
    private boolean closed;
    @Nullable
    private UnifiedBannerView banner;

    public void show(Activity activity, @Nullable FrameLayout bannerContainer) {
        if (activity == null || bannerContainer == null || activity.isFinishing() || closed
                || loading || banner != null) {
            return;
        }
        // Same consent key that TencentAdHelper.isPrivacyAgreed reads; without consent the
        // container is hidden and the ad SDK is never touched.
        boolean isAgree = BaseApplication.get("is_info", false);
        if (!isAgree) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            // Posting runs the load after the container's pending layout pass, so getWidth can
            // return the measured width instead of 0.
            bannerContainer.post(() -> loadBanner(activity, bannerContainer));
        }
    }

    private void loadBanner(Activity activity, FrameLayout bannerContainer) {
        // Checked again because the page may finish, or another request may start, between the
        // post and its run.
        if (activity.isFinishing() || closed || loading || banner != null) {
            return;
        }

        int width = bannerContainer.getWidth();
        if (width <= 0) {
            // Fallback when the container is not measured yet: display width minus a 30dp margin.
            width = BaseApplication.getDisplayWidth() - CommonUtils.dip2px(30f);
        }
        if (width <= 0) {
            bannerContainer.setVisibility(View.GONE);
            return;
        }
        // Example: width 1080 gives 1080 * 0.15625 = 168.75, rounded to 169 px.
        int height = Math.round(width * 0.15625f); // 640x100 (1:0.15625)

        // 确保容器有正确的高度
        ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
        // Without layout params the container keeps its current height; only the banner view
        // itself is sized.
        if (layoutParams != null) {
            layoutParams.height = height;
            bannerContainer.setLayoutParams(layoutParams);
        }

        // Set before the call because TencentAdHelper can call onError synchronously, for example
        // without consent; that resets the flag, whereas setting it afterwards would leave it
        // stuck at true.
        loading = true;
        TencentAdHelper.loadBanner(activity, bannerContainer, width, height,
                new TencentAdHelper.BannerCallback() {
                    @Override
                    public void onBannerReceived(UnifiedBannerView bannerView) {
                        loading = false;
                        // The page finished or the user closed the ad while loading, so the fresh
                        // view is destroyed rather than kept.
                        if (activity.isFinishing() || closed || bannerView == null) {
                            if (bannerView != null) {
                                try {
                                    bannerView.destroy();
                                } catch (Exception ignored) {
                                }
                            }
                            bannerContainer.setVisibility(View.GONE);
                            return;
                        }
                        banner = bannerView;
                        bannerContainer.setVisibility(View.VISIBLE);
                        MobclickAgent.onEvent(activity, "minImage_banner_guanggao");
                    }

                    @Override
                    public void onBannerClosed() {
                        closed = true;
                        // destroy releases the view and clears banner; removeAllViews then
                        // detaches it from the container.
                        destroy();
                        bannerContainer.removeAllViews();
                        bannerContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // banner stays null, so a later show call may try again.
                        loading = false;
                        Log.w(TAG, "banner fail: " + errorMsg);
                        bannerContainer.removeAllViews();
                        bannerContainer.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Releases the stored view and logs any failure instead of throwing. It does not reset closed
     * or change the container.
     */
    public void destroy() {
        loading = false;
        UnifiedBannerView current = banner;
        if (current != null) {
            try {
                current.destroy();
            } catch (Exception e) {
                Log.w(TAG, "destroy banner failed", e);
            }
            banner = null;
        }
    }
}
