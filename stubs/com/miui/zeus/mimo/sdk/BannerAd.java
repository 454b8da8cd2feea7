/*
 * Stand-in for the ad SDK's banner, which no registry serves; ad services are not rebuilt. A load
 * with a slot id succeeds and one without fails; a loaded banner shows as a plain labelled strip
 * in the given container, and destroy removes it.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

public class BannerAd {
    private String mSlotId;
    private TextView mView;

    public void loadAd(String slotId, BannerLoadListener listener) {
        if (slotId == null || slotId.isEmpty()) {
            listener.onAdLoadFailed(-1, "no slot id");
            return;
        }
        mSlotId = slotId;
        listener.onAdLoadSuccess();
    }

    public void showAd(ViewGroup container) {
        mView = new TextView(container.getContext());
        mView.setText("广告 " + mSlotId);
        mView.setTextColor(Color.BLACK);
        mView.setBackgroundColor(Color.parseColor("#FFD54F"));
        container.addView(mView);
    }

    public void destroy() {
        if (mView != null && mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
        mSlotId = null;
    }

    public interface BannerLoadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errMsg);
    }
}
