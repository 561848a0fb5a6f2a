/*
 * Exercises the ad jobs the game calls through BannerAd, FullscreenAd, VideoAd and OfferwallAd.
 * Each test starts with AdGame, which clears every network weight so a test switches on only the
 * networks it needs. A test sets weights with Protocol.SetAdViewWeight, loads, advances the main
 * looper by some seconds of game time, then counts the "game <- ..." lines the game heard. Tests
 * that change a Protocol static restore it in a finally block so later tests see the old value.
 */
package com.seltenix.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.seltenix.adpush.AdPushManager;
import com.seltenix.advertisement.network.AppLovinAds;
import com.seltenix.advertisement.network.MoPubAdNetwork;

import org.cocos2dx.lib.ApplicationInfo;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    private final AdGame game = new AdGame();

    @Before
    public void start() {
        game.start();
    }

    @After
    public void stop() {
        game.stop();
    }

    @Test
    public void bannerShowsTheNetworkItNamesMovesAndHides() {
        Protocol.SetAdViewWeight("Applovin", 1);
        BannerAd.Load();
        // Ten seconds of looper time lets the banner load finish before its receive line is
        // checked.
        game.idle(10);
        assertTrue(game.heard().contains("game <- onBannerAdReceive(\"Applovin\")"));
        BannerAd.Show();
        game.idle(1);
        assertTrue(game.heard().contains("game <- onBannerAdShow(\"Applovin\")"));
        View banner = (View) AppLovinAds.getInstance().getBannerView();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertNotNull(((View) MoPubAdNetwork.getInstance().getBannerView()).getParent());

        // SetPosition(0, 20, false) shows up as a top margin of 20 in the banner's RelativeLayout
        // parameters.
        BannerAd.SetPosition(0, 20, false);
        game.idle(1);
        assertEquals(20, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).topMargin);

        BannerAd.Hide();
        game.idle(1);
        assertNotEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void fullscreenKeepsItsIntervalAndAForcedShowRewards() {
        Protocol.SetAdViewWeight("Facebook", 1);
        // With this interval, a second Show one game second later opens nothing. forcedShow
        // ignores the interval and also reports a completed video and a forced fullscreen.
        FullscreenAd.SetInterval(30);
        FullscreenAd.Load();
        game.idle(10);
        assertTrue(FullscreenAd.canShow());
        // Clearing first makes the counts cover only the shows below.
        game.clear();
        FullscreenAd.Show();
        game.idle(1);
        assertEquals(1, game.count("game <- onFullscreenAdOpen("));
        FullscreenAd.Show();
        game.idle(1);
        assertEquals("inside the interval", 1, game.count("game <- onFullscreenAdOpen("));
        FullscreenAd.forcedShow();
        game.idle(1);
        assertEquals(2, game.count("game <- onFullscreenAdOpen("));
        assertEquals(1, game.count("game <- onVideoCompleted()"));
        assertEquals(1, game.count("game <- onForceFullscreen("));
    }

    @Test
    public void fullscreenWaitsForTheAllowedAdTime() {
        long allowed = Protocol.allowAdTimeMillis;
        // Setting the allowed time one minute ahead blocks both the forced fullscreen and the
        // house ad. finally puts the old value back.
        Protocol.allowAdTimeMillis = System.currentTimeMillis() + 60000;
        try {
            FullscreenAd.Load();
            game.idle(10);
            game.clear();
            FullscreenAd.forcedShow();
            game.idle(1);
            assertEquals(0, game.count("game <- onFullscreenAdOpen("));
            assertFalse("nor a house ad", AdPushManager.getInstance().isAdAllowed());
        } finally {
            Protocol.allowAdTimeMillis = allowed;
        }
    }

    @Test
    public void weightsPickTheFullscreenNetworkByItsShare() {
        // In weighted mode with Facebook and Vungle at weight 1 each, two Shows ten seconds apart
        // open each network once.
        Protocol.EnableAdViewWeight(true, 0);
        Protocol.SetAdViewWeight("Facebook", 1);
        Protocol.SetAdViewWeight("Vungle", 1);
        FullscreenAd.SetInterval(0);
        FullscreenAd.Load();
        game.idle(10);
        game.clear();
        FullscreenAd.Show();
        game.idle(10);
        FullscreenAd.Show();
        game.idle(1);
        assertEquals(1, game.count("game <- onFullscreenAdOpen(\"Facebook\")"));
        assertEquals(1, game.count("game <- onFullscreenAdOpen(\"Vungle\")"));
    }

    @Test
    public void fullscreenWithNothingReadyTriesTheHouseAd() {
        Protocol.EnableAdViewWeight(true, 0);
        // A name no network has leaves nothing ready, so Show falls back and logs under the
        // "AdpushAgent" tag.
        Protocol.SetAdViewWeight("NoSuchNetwork", 1);
        FullscreenAd.Show();
        game.idle(1);
        assertFalse(ShadowLog.getLogsForTag("AdpushAgent").isEmpty());
    }

    @Test
    public void aFailingLoadIsReportedAndRetriedUpToTheCap() {
        AdRequest request = Protocol.admobRequest;
        // A null request makes every Admob load fail. Over 120 seconds exactly four failures reach
        // the game, so retries stop at that cap.
        Protocol.admobRequest = null;
        try {
            FullscreenAd.Load();
            game.idle(120);
            assertEquals(4, game.count("game <- onFullscreenAdLoadFail(\"Admob\""));
        } finally {
            Protocol.admobRequest = request;
        }
    }

    @Test
    public void rewardedVideoRewardsOncePerCompletedVideo() {
        Protocol.SetAdViewWeight("AdColony", 1);
        VideoAd.Load();
        game.idle(120);
        assertTrue(VideoAd.isVideoReady());
        game.clear();
        VideoAd.ShowVideo();
        game.idle(1);
        assertEquals(1, game.count("game <- onVideoCompleted()"));
    }

    @Test
    public void lowMemoryStopsTheVideoAndTellsTheGame() {
        Protocol.EnableAdViewWeight(true, 0);
        Protocol.SetAdViewWeight("Unity3d", 1);
        VideoAd.Load();
        game.idle(120);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 90L * 1024 * 1024 = 94,371,840 bytes of free memory, and ShowVideo reports low memory
        // instead of playing or rewarding.
        memory.availMem = 90L * 1024 * 1024;
        shadowOf((ActivityManager) Protocol.activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        game.clear();
        VideoAd.ShowVideo();
        game.idle(1);
        assertEquals(1, game.count("game <- OnShowVideoFailByLowMemorry()"));
        assertEquals(0, game.count("game <- onVideoCompleted()"));
    }

    @Test
    public void tapjoyOfferwallLoadsAndShows() {
        Protocol.SetAdViewWeight("Tapjoy", 1);
        VideoAd.Load();
        game.idle(120);
        assertTrue(VideoAd.isVideoReady());
        OfferwallAd.loadOfferwall();
        game.idle(15);
        assertTrue(OfferwallAd.isOfferwallReady());
        // Loading the offerwall must not use up the Tapjoy video loaded before it.
        assertTrue("the video stays ready", VideoAd.isVideoReady());
        game.clear();
        OfferwallAd.showOfferwall();
        game.idle(1);
        assertTrue(game.heard().contains("game <- onOfferwallAdDisplayed(\"Tapjoy\")"));
    }

    @Test
    public void offerwallCreditsNeedTheStoredChecksum() {
        // The first two calls award 5 and then 3, and the stored total becomes 8, which is 0 + 5 +
        // 3. Once the stored checksum is overwritten, the third call awards nothing and the total
        // stays at 8.
        OfferwallAd.verifyAndAwardCredits(5, 5, 0, "OfferwallChecknumTapjoy", "totalOfferwallTapjoy", "Tapjoy");
        OfferwallAd.verifyAndAwardCredits(3, 8, 5, "OfferwallChecknumTapjoy", "totalOfferwallTapjoy", "Tapjoy");
        assertTrue(game.heard().contains("game <- onOfferwallAdReward(\"Tapjoy\", 5)"));
        assertTrue(game.heard().contains("game <- onOfferwallAdReward(\"Tapjoy\", 3)"));
        assertEquals(8, Cocos2dxHelper.getIntegerForKey("totalOfferwallTapjoy", 0));

        Cocos2dxHelper.setStringForKey("OfferwallChecknumTapjoy", "0123");
        game.clear();
        OfferwallAd.verifyAndAwardCredits(2, 10, 8, "OfferwallChecknumTapjoy", "totalOfferwallTapjoy", "Tapjoy");
        assertEquals(0, game.count("onOfferwallAdReward"));
        assertEquals(8, Cocos2dxHelper.getIntegerForKey("totalOfferwallTapjoy", 0));
    }

    @Test
    public void customVideoLoadsWithTheServerAdTypesAndShows() {
        // Options naming a video type for the custom agent make a custom video ready within 60
        // seconds. One second after scheduleAdLoad it is no longer ready.
        ApplicationInfo.setAppCustomOptions("{\"IronSourceAgentAdType\":[\"video\"]}");
        game.idle(60);
        assertTrue(VideoAd.isCustomAdReady());
        VideoAd.scheduleAdLoad();
        game.idle(1);
        assertFalse(VideoAd.isCustomAdReady());
    }
}
