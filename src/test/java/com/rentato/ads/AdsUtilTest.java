/*
 * Robolectric tests that launch MainActivity and check the overlays AdsUtil lays over the game.
 * Each show call must make its view visible with the expected children or bottom padding, and each
 * close call must hide it. Tapping a link must start WebViewActivity with the right title and URL,
 * which assertOpened checks by building the started page from its intent.
 */
package com.rentato.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.boot.MainActivity;
import com.android.common.SDK;
import com.hx.mjyz.mi.R;
import com.rentato.main.WebViewActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsUtilTest {
    private MainActivity activity;

    @Before
    public void launch() {
        // setup drives create, start and resume, so onCreate has already set SDK.currentActivity
        // and the handler before a test body runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // privacyView is static, so clearing it keeps a view built by an earlier test from being
        // the one that gets checked.
        AdsUtil.privacyView = null;
    }

    private void assertOpened(String title, String url) {
        // Takes the oldest started intent that has not yet been read, so successive calls check
        // successive starts in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(title, page.getTitle().toString());
        // The WebView is the only view passed to setContentView, so it is child 0 of the content
        // frame, and its shadow reports the URL that loadUrl was given.
        ViewGroup content = page.findViewById(android.R.id.content);
        assertEquals(url, shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void launchSetsTheCurrentActivityForTheGame() {
        // UnityPlayer's constructor sets this during UnityPlayerActivity.onCreate, while SDK's
        // copy is set afterwards in MainActivity.onCreate.
        assertSame(activity, UnityPlayer.currentActivity);
        assertSame(activity, SDK.currentActivity);
        assertNotNull(MainActivity.handler);
    }

    @Test
    public void splashCoversTheContentUntilClosed() {
        AdsUtil.showSplash(activity);
        assertEquals(View.VISIBLE, AdsUtil.mContainerView.getVisibility());
        assertEquals(1, AdsUtil.mContainerView.getChildCount());
        AdsUtil.closeSplash(activity);
        assertEquals(View.GONE, AdsUtil.mContainerView.getVisibility());
    }

    @Test
    public void contactUsShowsTheContactUsText() {
        AdsUtil.showContactUs(activity);
        TextView label = (TextView) AdsUtil.contactUsView.getChildAt(0);
        assertEquals(activity.getString(R.string.CONTACT_US), label.getText().toString());
        AdsUtil.closeContactUs(activity);
        // closeContactUs is expected to empty the container as well as hide it.
        assertEquals(0, AdsUtil.contactUsView.getChildCount());
        assertEquals(View.GONE, AdsUtil.contactUsView.getVisibility());
    }

    @Test
    public void privacyLinkOpensThePrivacyPage() {
        AdsUtil.showPrivacy(activity, 30);
        // The second argument of showPrivacy is expected back as the privacy view's bottom padding
        // in pixels, here 30.
        assertEquals(30, AdsUtil.privacyView.getPaddingBottom());
        AdsUtil.privacyView.getChildAt(0).performClick();
        assertOpened("隐私政策", SDK.PRIVACY_URL);
        AdsUtil.closePrivacy(activity);
        assertEquals(View.GONE, AdsUtil.privacyView.getVisibility());
    }

    @Test
    public void privacyAndContactUsShowAtTheGivenBottoms() {
        // The first bottom goes to contact-us and the second to privacy: 200 and 100.
        AdsUtil.showPrivacyAndConnectUs(activity, 200, 100);
        assertEquals(200, AdsUtil.contactUsView.getPaddingBottom());
        assertEquals(100, AdsUtil.privacyView.getPaddingBottom());
        assertEquals(View.VISIBLE, AdsUtil.contactUsView.getVisibility());
        assertEquals(View.VISIBLE, AdsUtil.privacyView.getVisibility());
        AdsUtil.closePrivacyAndConnectUs(activity);
        assertEquals(View.GONE, AdsUtil.contactUsView.getVisibility());
        assertEquals(View.GONE, AdsUtil.privacyView.getVisibility());
    }

    @Test
    public void settingsButtonOpensThePopup() {
        AdsUtil.showSettings(activity);
        AdsUtil.settingsView.getChildAt(0).performClick();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.CONTACT_US), shadowOf(popup).getMessage().toString());
        // An AlertDialog button click is delivered through a message on the main looper, so the
        // looper is run before the started intent is read.
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpened("隐私政策", SDK.PRIVACY_URL);
        AdsUtil.closeSettings(activity);
        assertEquals(View.GONE, AdsUtil.settingsView.getVisibility());
    }

    @Test
    public void moreButtonOpensTheMoreGamesPage() {
        AdsUtil.showMore(activity);
        AdsUtil.moreGameView.getChildAt(0).performClick();
        assertOpened("更多游戏", SDK.MORE_GAMES_URL);
    }

    @Test
    public void screenSizeComesFromTheDisplay() {
        // Each selector constant is expected to give the matching pixel size from the display
        // metrics.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, AdsUtil.getScreenWidthAndHeight(AdsUtil.SCREEN_WIDTH));
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels, AdsUtil.getScreenWidthAndHeight(AdsUtil.SCREEN_HEIGHT));
    }
}
