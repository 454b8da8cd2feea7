/*
 * Robolectric tests of the rewarded-video flow and of the banner, driving RewardActivity and
 * AdsUtil and reading GameManager.adEnd, RewardActivity.isReady and BannerUtil's view. Retries and
 * refreshes fire as delayed messages on the main looper, so waitSeconds advances that looper's
 * clock to make them run. SDK.REWARD_SLOT_ID and SDK.currentActivity are static and some tests
 * change them, so launch restores the slot id, spends any video left ready and zeroes adEnd before
 * each test.
 */
package com.rentato.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.boot.MainActivity;
import com.android.common.SDK;
import com.android.common.a.BannerUtil;
import com.rentato.util.GameManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RewardActivityTest {
    /**
     * Saved when the class loads, so a test that blanks the slot id can put it back.
     */
    private static final String REWARD_SLOT_ID = SDK.REWARD_SLOT_ID;
    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SDK.REWARD_SLOT_ID = REWARD_SLOT_ID;
        // the video state is shared across tests: use up any video an earlier test left loaded
        if (RewardActivity.isReady()) {
            RewardActivity.playVideo();
        }
        // 0 is neither -50 nor -49, so each test sees only outcomes that it caused.
        GameManager.adEnd = 0;
    }

    private void waitSeconds(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void loadedVideoPlaysToAReward() {
        AdsUtil.loadReward();
        assertTrue(RewardActivity.isReady());
        RewardActivity.playVideo();
        assertEquals(-50, GameManager.adEnd);
        assertFalse(RewardActivity.isReady());

        RewardActivity.loadVideo();
        GameManager.adEnd = 0;
        RewardActivity.videoPlay();
        assertEquals(-50, GameManager.adEnd);
    }

    @Test
    public void playWithNothingReadyGivesNoRewardAndRefreshLoadsTheNext() {
        RewardActivity.playVideo();
        assertEquals(-49, GameManager.adEnd);
        assertEquals("广告未准备好,请稍后再试~", ShadowToast.getTextOfLatestToast());
        assertFalse(RewardActivity.isReady());
        // A play with nothing ready schedules its refresh one second later.
        waitSeconds(1);
        assertTrue(RewardActivity.isReady());
    }

    @Test
    public void failedLoadIsNotReadyAndRetriesAfterThirtySeconds() {
        // An empty slot id makes the load fail.
        SDK.REWARD_SLOT_ID = "";
        RewardActivity.loadVideo();
        assertFalse(RewardActivity.isReady());
        // Restored before the retry fires, so the retry loads successfully. The retry is due at 30
        // s: nothing is ready after 29 s, and it is ready after one more second.
        SDK.REWARD_SLOT_ID = REWARD_SLOT_ID;
        waitSeconds(29);
        assertFalse(RewardActivity.isReady());
        waitSeconds(1);
        assertTrue(RewardActivity.isReady());
    }

    @Test
    public void failedShowGivesNoRewardAndLoadsANewAd() {
        RewardActivity.loadVideo();
        // With no activity to show on, the show fails.
        SDK.currentActivity = null;
        RewardActivity.playVideo();
        assertEquals(-49, GameManager.adEnd);
        // the failed ad is dropped, so the refresh after 30 s loads a new one
        assertFalse(RewardActivity.isReady());
        SDK.currentActivity = activity;
        waitSeconds(30);
        assertTrue(RewardActivity.isReady());
    }

    @Test
    public void bannerShowsHidesShowsAndIsRemoved() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        AdsUtil.showBanner(activity);
        View banner = BannerUtil.getInstance().getBannerView();
        // The banner container sits directly in the content frame, over the player.
        assertSame(content, banner.getParent());
        assertEquals(1, ((ViewGroup) banner).getChildCount());
        AdsUtil.closeBanner(activity);
        // closeBanner hides the container but keeps it and its ad.
        assertEquals(View.GONE, banner.getVisibility());
        AdsUtil.showBanner(activity);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Showing again reuses the loaded ad, so the container still holds exactly one child.
        assertEquals(1, ((ViewGroup) banner).getChildCount());
        AdsUtil.hideBanner(activity);
        // hideBanner drops the container and removes it from the content frame.
        assertNull(BannerUtil.getInstance().getBannerView());
        assertNull(banner.getParent());
    }
}
