/*
 * Builds and removes overlay views placed on top of the current activity's content: a full-screen
 * splash layout, a contact-us label, a privacy-policy link, a settings button and a more-games
 * button. It also forwards reward-video and banner calls to other helpers. Each show method
 * creates a LinearLayout, attaches it with addContentView and stores it in a public static field,
 * and the matching close method later acts on whatever view that field holds. Most show and close
 * work is posted with runOnUiThread so it can be called from any thread, while showSplash and
 * showContactUs build their views on the calling thread and so need the UI thread.
 */
package com.rentato.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.CommonUtil;
import com.android.common.Logger;
import com.android.common.SDK;
import com.android.common.SettingsPopup;
import com.android.common.a.BannerUtil;
import com.rentato.main.WebViewActivity;
import com.rentato.util.Ids;
import com.hx.mjyz.mi.R;
import com.unity3d.player.UnityPlayer;

public class AdsUtil {
    public static boolean debug;
    private static int connect_us_bottom;
    private static int privacy_bottom;
    private static boolean isPrivacyAndConnectUsShow;
    public static int adEnd;
    private static Activity act;
    /**
     * These two values are the type argument of getScreenWidthAndHeight: 0 returns the width, and
     * any other value returns the height.
     */
    public static final int SCREEN_WIDTH = 0;
    public static final int SCREEN_HEIGHT = 1;

    /**
     * Shows the contact-us label and the privacy link at the bottoms stored by the three-argument
     * form. showContactUs builds on the calling thread, so it is posted to the UI thread.
     */
    public static void showPrivacyAndConnectUs(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showContactUs(activity);
            }
        });
        showPrivacy(activity, privacy_bottom);
    }

    public static void showPrivacyAndConnectUs(final Activity activity, int connect_us_bottom, int privacy_bottom) {
        AdsUtil.connect_us_bottom = connect_us_bottom;
        AdsUtil.privacy_bottom = privacy_bottom;
        showPrivacyAndConnectUs(activity);
    }

    /**
     * The container is MATCH_PARENT in both directions, so the inflated welcome layout covers the
     * whole content area until closeSplash hides it. Each call attaches a new container and
     * overwrites mContainerView, so closeSplash only reaches the most recent one.
     */
    public static void showSplash(Activity activity) {
        mContainerView = new LinearLayout(activity);
        mContainerView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.BOTTOM;
        activity.addContentView(mContainerView, params);
        mContainerView.addView(LayoutInflater.from(activity).inflate(R.layout.hx_welecom, null));
    }

    /**
     * The splash container is set to GONE rather than removed, so it stays attached but takes no
     * space. The null check covers a closeSplash that runs before any showSplash.
     */
    public static void closeSplash(Activity activity){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mContainerView != null) {
                    mContainerView.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Goes through RewardActivity's shared instance, which returns early if a video is already
     * loaded and ready.
     */
    public static void loadReward(){
        RewardActivity.loadVideo();
    }

    /**
     * The label text comes from the string resource named CONTACT_US, looked up by name through
     * Ids. The bottom padding of connect_us_bottom pixels lifts the label that far above the
     * bottom edge of the content area.
     */
    public static void showContactUs(Activity activity) {
        contactUsView = new LinearLayout(activity);
        contactUsView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        activity.addContentView(contactUsView, params);
        TextView tv = new TextView(activity);
        tv.setText(activity.getResources()
                .getString(Ids.getResourceId("CONTACT_US", "string")));
        contactUsView.setPadding(0, 0, 0, connect_us_bottom);
        tv.setTextColor(Color.parseColor("#40E0D0"));
        contactUsView.addView(tv);
    }

    /**
     * Both the TextView and the container are cleared here, so the same container cannot be shown
     * again; showContactUs always builds a fresh one.
     */
    public static void closeContactUs(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (contactUsView != null) {
                    contactUsView.removeAllViews();
                    contactUsView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Errors are caught and logged inside the posted Runnable because an exception there would be
     * thrown on the UI thread rather than back to the caller.
     */
    public static void showPrivacy(Activity activity, int bottom) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The privacy view is built only once and then reused. Later calls only make
                    // it VISIBLE again, so the bottom padding passed on the first call stays in
                    // effect.
                    if (privacyView == null) {
                        privacyView = new LinearLayout(UnityPlayer.currentActivity);
                        privacyView.setGravity(Gravity.CENTER);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        activity.addContentView(privacyView, params);
                        TextView tv = new TextView(activity);
                        tv.setText("      隐私政策      ");
                        tv.setTextColor(Color.parseColor("#40E0D0"));
                        privacyView.setPadding(0, 0, 0, bottom);
                        // Tapping the label opens SDK.PRIVACY_URL in WebViewActivity through
                        // openPrivacy.
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                openPrivacy(activity);
                            }
                        });
                        privacyView.addView(tv);
                    }
                    privacyView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Logger.error("showPrivacy err:" + e.getMessage());
                }
            }
        });
    }

    /**
     * The button is a 48dp square pinned to the top-start corner. Padding of 20px on the left and
     * 60px on the top shifts the icon inside that square. Each call attaches another view, and
     * only the latest one is kept in settingsView for closeSettings.
     */
    public static void showSettings(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                settingsView = new LinearLayout(activity);
                settingsView.setGravity(Gravity.CENTER);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(CommonUtil.dp2Pixel(activity, 48), CommonUtil.dp2Pixel(activity, 48));
                params.gravity = Gravity.START | Gravity.TOP;
                activity.addContentView(settingsView, params);
                ImageView iv = new ImageView(activity);
                iv.setImageResource(Ids.getResourceId("ue_settings_button", "drawable"));
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is taken from the SettingsPopup singleton for
                        // UnityPlayer.currentActivity, not for the activity passed to
                        // showSettings.
                        SettingsPopup.getInstance(UnityPlayer.currentActivity).show();
                    }
                });
                settingsView.setPadding(20, 60, 0, 0);
                settingsView.addView(iv);
            }
        });
    }

    public static void closeSettings(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (settingsView != null) {
                    settingsView.removeAllViews();
                    settingsView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Same 48dp square as the settings button, but placed at the end edge and centred vertically.
     * A tap calls jump.
     */
    public static void showMore(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                moreGameView = new LinearLayout(activity);
                moreGameView.setGravity(Gravity.CENTER);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(CommonUtil.dp2Pixel(activity, 48), CommonUtil.dp2Pixel(activity, 48));
                params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                activity.addContentView(moreGameView, params);
                ImageView iv = new ImageView(activity);
                iv.setImageResource(Ids.getResourceId("hx_more", "drawable"));
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jump();
                    }
                });
                moreGameView.addView(iv);
            }
        });
    }

    private static void jump() {
        WebViewActivity.startActivity(UnityPlayer.currentActivity, "更多游戏", SDK.MORE_GAMES_URL);
    }

    private static void openPrivacy(Activity activity) {
        WebViewActivity.startActivity(activity, "隐私政策", SDK.PRIVACY_URL);
    }

    /**
     * closePrivacy only hides privacyView and keeps its TextView, so a later showPrivacy can make
     * the same view visible again without rebuilding it.
     */
    public static void closePrivacy(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (privacyView != null) {
                        privacyView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Logger.error("closePrivacy err:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Each close posts its own Runnable to the UI thread, so both run after any work already
     * queued there.
     */
    public static void closePrivacyAndConnectUs(final Activity activity) {
        closeContactUs(activity);
        closePrivacy(activity);
    }

    /**
     * Showing a banner and hideBanner both go through the BannerUtil singleton: hideBanner
     * destroys the banner, while closeBanner calls BannerActivity.hideBanner instead.
     */
    public static void showBanner(Activity activity) {
        BannerUtil.getInstance().showBanner();
    }

    public static void closeBanner(Activity activity) {
        BannerActivity.hideBanner(activity);
    }

    public static void hideBanner(Activity activity) {
        BannerUtil.getInstance().destroyBanner();
    }

    /**
     * The size always comes from UnityPlayer.currentActivity's default display, whatever activity
     * the caller has. For example, on a 1080 by 2340 display, type 0 returns 1080 and type 1
     * returns 2340.
     */
    public static int getScreenWidthAndHeight(int type) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        UnityPlayer.currentActivity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return type == SCREEN_WIDTH ? outMetrics.widthPixels : outMetrics.heightPixels;
    }

    /**
     * Each field holds the view most recently created by its show method and is null until that
     * method first runs; the close methods check for null before using it.
     */
    public static LinearLayout contactUsView;
    public static LinearLayout moreGameView;
    public static LinearLayout privacyView;
    public static LinearLayout settingsView;
    public static LinearLayout mContainerView;

}
