package com.rentato.ads;

import android.app.Activity;
import android.view.View;

import com.android.common.a.BannerUtil;

public class BannerActivity {
    /**
     * Hides the banner on screen but keeps it, so a later showBanner shows it again.
     */
    public static void hideBanner(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View bannerView = BannerUtil.getInstance().getBannerView();
                if (bannerView != null) {
                    bannerView.setVisibility(View.GONE);
                }
            }
        });
    }
}
