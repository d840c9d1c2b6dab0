/*
 * Tests that the game's start starts each analytics SDK switched on in the manifest, and that the
 * game screen's lifecycle reaches Umeng. The fake SDKs record their calls in static event lists,
 * which the tests clear first and then search.
 */
package com.zenratra.analytics.platform;

import static com.zenratra.analytics.AnalyticsTestSupport.setMetaData;
import static com.zenratra.analytics.AnalyticsTestSupport.startGame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.appsflyer.AppsFlyerLib;
import com.gameanalytics.sdk.GameAnalytics;
import com.taltanor.activity.GameActivity;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * N1: the game's start starts the analytics SDKs its manifest switches on, and the screen's
 * lifecycle reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {

    @Test
    public void gameStartStartsSwitchedOnSdksAndFollowsTheScreen() {
        setMetaData("UMENG_SWITCH", true);
        setMetaData("ADJUST_SWITCH", true);
        setMetaData("ADJUST_APPTOKEN", "adjusttoken1");
        setMetaData("APPSFLYER_SWITCH", true);
        setMetaData("APPSFLYER_DEV_KEY", "afdevkey");
        setMetaData("GA_KEY", "gakey");
        setMetaData("GA_SECRET", "gasecret");
        // The event lists are static and keep entries from earlier tests, so they are cleared
        // before the start.
        MobclickAgent.events.clear();
        GameAnalytics.events.clear();
        AppsFlyerLib.getInstance().events.clear();

        ActivityController<GameActivity> game = startGame();

        // A non-null adid shows Adjust was started with its app token.
        assertNotNull(Adjust.getAdid());
        assertTrue(AppsFlyerLib.getInstance().events.contains("launch"));
        // The first GameAnalytics event carries the game key from GA_KEY.
        assertTrue(GameAnalytics.events.get(0).contains("gameKey=gakey"));
        // UMGameAgent is present, so it takes the screen's events instead of MobclickAgent
        assertTrue(MobclickAgent.events.contains("game init"));
        assertTrue(MobclickAgent.events.contains("onResume GameActivity"));

        // Pausing and then destroying the screen gives Umeng both an onPause and an onKillProcess
        // event.
        game.pause().stop().destroy();
        assertTrue(MobclickAgent.events.contains("onPause GameActivity"));
        assertTrue(MobclickAgent.events.contains("onKillProcess"));
    }

    @Test
    public void umengSwitchOffKeepsUmengOut() {
        // With the switch off, Umeng must not see the screen's resume or pause at all.
        setMetaData("UMENG_SWITCH", false);
        MobclickAgent.events.clear();

        // The start resumes the screen and pause() pauses it, so both events would be recorded if
        // Umeng were on.
        startGame().pause();

        assertFalse(MobclickAgent.events.contains("onResume GameActivity"));
        assertFalse(MobclickAgent.events.contains("onPause GameActivity"));
    }
}
