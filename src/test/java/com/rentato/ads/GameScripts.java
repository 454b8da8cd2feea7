/*
 * Walks through one session in a single Robolectric test. It launches MainActivity, calls AdsUtil
 * and RewardActivity in the order a game would, and prints each call next to its effect. screen
 * lists the visible views added over the player, describe flattens a view tree into text and
 * button names, and opened reports the next activity a tap started. It asserts nothing, so it
 * fails only if a call throws.
 */
package com.rentato.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.boot.MainActivity;
import com.rentato.util.GameManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The README's start, not a test: it launches MainActivity and does the game scripts' part,
 * calling AdsUtil and RewardActivity on the running activity and printing what each call did.
 * Run it with: mvn -q test -Dtest=GameScripts
 */
@RunWith(RobolectricTestRunner.class)
public class GameScripts {
    private MainActivity activity;

    @Test
    public void play() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // currentActivity was set by the UnityPlayer that UnityPlayerActivity.onCreate built.
        print("started", "UnityPlayer.currentActivity = " + UnityPlayer.currentActivity.getClass().getSimpleName());

        AdsUtil.showSplash(activity);
        print("showSplash", screen());
        AdsUtil.closeSplash(activity);
        print("closeSplash", screen());

        AdsUtil.showPrivacyAndConnectUs(activity, 150, 60);
        print("showPrivacyAndConnectUs(150, 60)", screen());
        // Child 0 of the privacy overlay is the tappable link, and tapping it starts
        // WebViewActivity.
        AdsUtil.privacyView.getChildAt(0).performClick();
        print("tap 隐私政策", opened());
        AdsUtil.closePrivacyAndConnectUs(activity);
        print("closePrivacyAndConnectUs", screen());

        AdsUtil.showSettings(activity);
        AdsUtil.showMore(activity);
        print("showSettings, showMore", screen());
        AdsUtil.settingsView.getChildAt(0).performClick();
        // The latest dialog is the one that SettingsPopup.show built in response to the settings
        // tap.
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        print("tap 设置", "popup " + shadowOf(popup).getTitle() + ": " + shadowOf(popup).getMessage());
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's click is delivered through the main looper, so the looper runs before
        // opened reads the intent.
        shadowOf(Looper.getMainLooper()).idle();
        print("tap 隐私政策 in the popup", opened());
        AdsUtil.moreGameView.getChildAt(0).performClick();
        print("tap 更多", opened());
        AdsUtil.closeSettings(activity);
        print("closeSettings", screen());
        print("screen size", AdsUtil.getScreenWidthAndHeight(AdsUtil.SCREEN_WIDTH) + " x " + AdsUtil.getScreenWidthAndHeight(AdsUtil.SCREEN_HEIGHT));

        AdsUtil.loadReward();
        print("loadReward", "isReady " + RewardActivity.isReady());
        // With a video loaded the first play rewards and sets adEnd to -50; the second finds
        // nothing ready, sets -49 and shows a toast.
        RewardActivity.playVideo();
        print("playVideo", "adEnd " + GameManager.adEnd + ", isReady " + RewardActivity.isReady());
        RewardActivity.playVideo();
        print("playVideo", "adEnd " + GameManager.adEnd + ", toast " + ShadowToast.getTextOfLatestToast());
        // One second of idle time lets the 8892 refresh reach MainActivity.handler, which calls
        // RewardActivity.loadVideo.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        print("1 s later, refresh 8892", "isReady " + RewardActivity.isReady());
        // A video is ready again after the refresh, so videoPlay rewards as well.
        RewardActivity.videoPlay();
        print("videoPlay", "adEnd " + GameManager.adEnd);

        AdsUtil.showBanner(activity);
        print("showBanner", screen());
        // closeBanner leaves the container in place but GONE, so screen omits it; hideBanner after
        // the second show takes the container off the content frame.
        AdsUtil.closeBanner(activity);
        print("closeBanner", screen());
        AdsUtil.showBanner(activity);
        print("showBanner", screen());
        AdsUtil.hideBanner(activity);
        print("hideBanner", screen());
    }

    private static void print(String call, String result) {
        System.out.println(call + " -> " + result);
    }

    /** The visible overlays laid over the game's player. */
    private String screen() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        StringBuilder sb = new StringBuilder();
        // Starts at 1 to skip child 0, the UnityPlayer set as content in onCreate; overlays added
        // later follow in the order they were added.
        for (int i = 1; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
                sb.append(describe(content.getChildAt(i))).append(' ');
            }
        }
        return sb.length() == 0 ? "nothing over the game" : sb.toString();
    }

    private static String describe(View view) {
        if (view instanceof TextView) {
            return "\"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof ImageView) {
            // An ImageView is named by the resource entry its drawable was created from, taken
            // from the id the shadow recorded.
            return "button " + view.getResources().getResourceEntryName(shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId());
        }
        // Any other view is read as a ViewGroup, and its children are described inside brackets,
        // recursively.
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(describe(((ViewGroup) view).getChildAt(i)));
        }
        return sb.append("]").toString();
    }

    private String opened() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The short class name and the two extras that WebViewActivity.startActivity put in give
        // the page and where it points.
        return "opened " + intent.getComponent().getShortClassName() + " " + intent.getStringExtra("title") + " " + intent.getStringExtra("url");
    }
}
