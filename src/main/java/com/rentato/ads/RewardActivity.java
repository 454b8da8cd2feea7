/*
 * Loads and shows one rewarded video through the ad SDK's RewardVideoAd, using a single lazily
 * created instance behind the static loadVideo, playVideo and isReady methods. loadRewardedVideo
 * creates the ad, and its load listener sets mRVReady, so showRewardedVideo plays only when an ad
 * exists and has finished loading. Each show reports its outcome in GameManager.adEnd: -50 after
 * onReward has fired, and -49 on every path without a reward. After a dismissal, a failure or a
 * show with no ready ad, refreshRV posts message 8892 to MainActivity.handler after a delay.
 */
package com.rentato.ads;

import android.widget.Toast;

import com.android.boot.MainActivity;
import com.android.common.Logger;
import com.android.common.SDK;
import com.rentato.util.GameManager;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

public class RewardActivity {
    /**
     * An ad counts as ready only when mRVReady is true and mRewardVideoAd is not null. mRVReady
     * becomes true only in onAdLoadSuccess and false on a load failure, a show failure or a
     * dismissal.
     */
    private boolean mRVReady = false;
    private static RewardVideoAd mRewardVideoAd;
    private static RewardActivity sInstance;

    /**
     * One listener object serves every show, and its private mReward flag records whether onReward
     * fired during the current show.
     */
    private RewardVideoAd.RewardVideoInteractionListener mRewardVideoInteractionListener = new RewardVideoAd.RewardVideoInteractionListener() {
        private boolean mReward = false;

        @Override
        public void onAdPresent() {
            HashMap<String, Object> dataMap = new HashMap<>();
            dataMap.put("event", "onAdPresent");
            SDK.onEvent(SDK.currentActivity, "RewardVideo", dataMap);
        }

        @Override
        public void onAdClick() {
            HashMap<String, Object> dataMap = new HashMap<>();
            dataMap.put("event", "onAdClick");
            SDK.onEvent(SDK.currentActivity, "RewardVideo", dataMap);
        }

        @Override
        public void onAdDismissed() {
            // Errors from recycle are swallowed, and the reference is cleared either way, so
            // isRewardedVideoAvailable stays false until a new load succeeds.
            if (mRewardVideoAd != null) {
                try {
                    mRVReady = false;
                    mRewardVideoAd.recycle();
                } catch (Exception e) {
                }
                mRewardVideoAd = null;
            }
            // A video dismissed after onReward gives -50. A video closed without it, for example
            // one that was skipped, gives -49.
            GameManager.adEnd = mReward ? -50 : -49;
            // the listener is reused for every video, so the reward flag must not carry over
            mReward = false;
            // Posts the refresh message 2000 ms after the ad is closed.
            refreshRV(2);

        }

        @Override
        public void onAdFailed(String errMsg) {
            Logger.error("RV_onAdFailed_" + errMsg);
            HashMap<String, Object> dataMap = new HashMap<>();
            dataMap.put("event", "onAdFailed");
            dataMap.put("errMsg", errMsg);
            SDK.onEvent(SDK.currentActivity, "RewardVideo", dataMap);
            //播放广告失败,要发送无奖励消息
            mRVReady = false;
            GameManager.adEnd = -49;
            // A play failure waits 30 s (30000 ms) before the refresh message, the same delay used
            // after a load failure.
            refreshRV(30);
        }

        @Override
        public void onVideoStart() {
            Logger.log("RV:onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Logger.log("RV:onVideoPause");
        }

        @Override
        public void onVideoSkip() {
            Logger.log("RV:onVideoSkip");
        }

        @Override
        public void onVideoComplete() {

            Logger.log("RV:onVideoComplete");
        }

        @Override
        public void onPicAdEnd() {
            Logger.log("RV:onPicAdEnd");
        }

        @Override
        public void onReward() {
            //用户获得奖励
            Logger.error("RV:onReward");
            mReward = true;
        }
    };

    private RewardActivity() {
    }

    /**
     * Every static entry point shares this one instance, and so shares one mRVReady flag.
     */
    private static RewardActivity getInstance() {
        if (sInstance == null)
            sInstance = new RewardActivity();
        return sInstance;
    }

    public boolean isRewardedVideoAvailable() {
        if (mRewardVideoAd != null && mRVReady)
            return true;
        return false;
    }

    public void loadRewardedVideo() {
        Logger.log("loadRewardedVideo");
        // Returning early keeps an already loaded ad from being replaced. Otherwise a new
        // RewardVideoAd overwrites mRewardVideoAd, even if an earlier load has not yet reported
        // back.
        if (isRewardedVideoAvailable()) {
            Logger.log("RV:loadRewardedVideo, already loaded");
            return;
        }

        mRewardVideoAd = new RewardVideoAd();
        mRewardVideoAd.loadAd(SDK.getRewardSlotId(), new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdRequestSuccess() {
                Logger.log("RV:onAdRequestSuccess");
            }

            @Override
            public void onAdLoadSuccess() {
                //加载成功
                mRVReady = true;
                HashMap<String, Object> dataMap = new HashMap<>();
                dataMap.put("event", "onAdSuccess");
                SDK.onEvent(SDK.currentActivity, "RewardVideo", dataMap);
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errMsg) {
                mRVReady = false;
                Logger.log("RV:onAdLoadFailed:" + errMsg + "," + errorCode);
                HashMap<String, Object> dataMap = new HashMap<>();
                dataMap.put("event", "onAdLoadFailed");
                dataMap.put("errMsg", errMsg);
                SDK.onEvent(SDK.currentActivity, "RewardVideo", dataMap);
                //加载失败
                refreshRV(30);
            }
        });
        // The loadAd event is sent as soon as the request is issued, before either load callback
        // can fire.
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("event", "loadAd");
        SDK.onEvent(UnityPlayer.currentActivity, "RewardVideo", dataMap);
    }

    public void showRewardedVideo() {
        try {

            // When no ad is ready, -49 is written at once, a toast is shown on the UI thread, and
            // the refresh message is posted after 1 s.
            if (isRewardedVideoAvailable()) {
                mRewardVideoAd.showAd(SDK.currentActivity, mRewardVideoInteractionListener);
            } else {
                GameManager.adEnd = -49;
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(UnityPlayer.currentActivity, "广告未准备好,请稍后再试~", Toast.LENGTH_SHORT).show();
                    }
                });
                refreshRV(1);
            }
        } catch (Exception e) {
            // An exception while showing is also reported as -49, so a failed show still ends with
            // a no-reward result.
            Logger.error("showRewardedVideo err:" + e.getMessage());
            GameManager.adEnd = -49;
        }
    }

    public static void loadVideo() {
        getInstance().loadRewardedVideo();
    }

    public static void playVideo() {
        getInstance().showRewardedVideo();
    }

    public static void videoPlay() {
        playVideo();
    }

    public static boolean isReady() {
        return getInstance().isRewardedVideoAvailable();
    }

    /**
     * Removing pending 8892 messages first means repeated calls leave only one scheduled message,
     * timed from the latest call. The delay is given in seconds, so refreshRV(30) posts after
     * 30000 ms.
     */
    private void refreshRV(long delay) {
        MainActivity.handler.removeMessages(8892);
        MainActivity.handler.sendEmptyMessageDelayed(8892, delay * 1000);
    }
}
