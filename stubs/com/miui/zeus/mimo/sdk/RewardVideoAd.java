/*
 * Stand-in for the ad SDK's rewarded video, which no registry serves; ad services are not rebuilt.
 * It answers through the listeners from its inputs: a load with a slot id succeeds and one without
 * fails; a show of a loaded ad on an activity plays through to a reward and a dismissal, and any
 * other show fails. No video is fetched or played.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

public class RewardVideoAd {
    private String mSlotId;

    public void loadAd(String slotId, RewardVideoLoadListener listener) {
        if (slotId == null || slotId.isEmpty()) {
            listener.onAdLoadFailed(-1, "no slot id");
            return;
        }
        listener.onAdRequestSuccess();
        mSlotId = slotId;
        listener.onAdLoadSuccess();
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        if (activity == null || mSlotId == null) {
            listener.onAdFailed(activity == null ? "no activity" : "no ad loaded");
            return;
        }
        listener.onAdPresent();
        listener.onVideoStart();
        listener.onVideoComplete();
        listener.onReward();
        listener.onAdDismissed();
    }

    public void recycle() {
        mSlotId = null;
    }

    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errMsg);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String errMsg);

        void onVideoStart();

        void onVideoPause();

        void onVideoSkip();

        void onVideoComplete();

        void onPicAdEnd();

        void onReward();
    }
}
