/*
 * Keeps one shared banner container and one banner ad for the running activity. showBanner adds a
 * bottom-centred FrameLayout to the content of SDK.currentActivity if there is none, makes it
 * visible, and starts a load only while no ad is held. destroyBanner destroys the ad and takes the
 * container off the screen, so the next showBanner builds both again. Both methods do their work
 * on the UI thread of SDK.currentActivity, which must be set before either is called, and their
 * state lives in the single instance from getInstance.
 */
package com.android.common.a;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.common.Logger;
import com.android.common.SDK;
import com.miui.zeus.mimo.sdk.BannerAd;

/**
 * Loads one banner through the ad SDK and shows it along the bottom of the running activity.
 */
public class BannerUtil {
    private static BannerUtil sInstance;
    private BannerAd mBannerAd;
    private FrameLayout mBannerView;

    public static BannerUtil getInstance() {
        if (sInstance == null)
            sInstance = new BannerUtil();
        return sInstance;
    }

    /**
     * The container that holds the banner on screen, or null when no banner is shown.
     */
    public View getBannerView() {
        return mBannerView;
    }

    /**
     * A banner that is already loaded is made visible again rather than loaded anew.
     */
    public void showBanner() {
        // Captured once, so the container is built on the activity that is current when the call
        // is made.
        final Activity activity = SDK.currentActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first show, or the first after destroyBanner, adds a container; later
                // calls reuse it and just make it visible.
                if (mBannerView == null) {
                    mBannerView = new FrameLayout(activity);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    activity.addContentView(mBannerView, params);
                }
                mBannerView.setVisibility(View.VISIBLE);
                // mBannerAd is set only when a load succeeds, so after a failed load the next
                // showBanner tries again.
                if (mBannerAd == null) {
                    final BannerAd bannerAd = new BannerAd();
                    bannerAd.loadAd(SDK.BANNER_SLOT_ID, new BannerAd.BannerLoadListener() {
                        @Override
                        public void onAdLoadSuccess() {
                            // The ad is kept only once it has loaded, so destroyBanner has
                            // something to destroy and a later show skips the load.
                            mBannerAd = bannerAd;
                            bannerAd.showAd(mBannerView);
                        }

                        @Override
                        public void onAdLoadFailed(int errorCode, String errMsg) {
                            Logger.error("Banner_onAdLoadFailed:" + errMsg + "," + errorCode);
                        }
                    });
                }
            }
        });
    }

    public void destroyBanner() {
        SDK.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerAd != null) {
                    mBannerAd.destroy();
                    mBannerAd = null;
                }
                // The parent is the content frame the container was added to; clearing the field
                // makes the next showBanner add a fresh container.
                if (mBannerView != null) {
                    ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                    mBannerView = null;
                }
            }
        });
    }
}
