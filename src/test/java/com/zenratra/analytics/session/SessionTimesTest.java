/*
 * Tests session times kept in SessionCache while the game screen pauses and resumes. A pause is
 * moved back in time by rewriting its stored time, and the resume then keeps or replaces the
 * session's active date depending on whether the gap passes AnalyticsConfig.sessionTimeout.
 * drainStatistics runs the pending statistics work between steps so each cache value is written
 * before it is read.
 */
package com.zenratra.analytics.session;

import static com.zenratra.analytics.AnalyticsTestSupport.drainStatistics;
import static com.zenratra.analytics.AnalyticsTestSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.taltanor.activity.GameActivity;
import com.zenratra.analytics.AnalyticsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * N4: session times kept from the game's screen (registered by the application at start); a
 * pause longer than AnalyticsConfig.sessionTimeout starts a new session.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTimesTest {

    /** Pauses the game, then dates the pause the given seconds back and resumes. */
    private static void pauseFor(ActivityController<GameActivity> game, long seconds) throws Exception {
        game.pause();
        // Drains before reading so the pause time is already stored.
        drainStatistics();
        assertTrue((Long) SessionCache.get("YiFans_AppPauseTime") > 0);
        // Moves the pause the given seconds back: for 30 seconds the stored time becomes now minus
        // 30000 ms.
        SessionCache.put("YiFans_AppPauseTime", System.currentTimeMillis() - seconds * 1000L);
        drainStatistics();
        Thread.sleep(5);
        game.resume();
        // Drains so the resume's session check has run before the caller asserts.
        drainStatistics();
    }

    @Test
    public void aPauseLongerThanTheTimeoutStartsANewSession() throws Exception {
        ActivityController<GameActivity> game = startGame();
        drainStatistics();
        // The install time is stored at start as a Long, and the install age computed from it is
        // not negative.
        assertTrue(SessionTimes.getInstallAge() >= 0);
        assertTrue(SessionCache.get("YiFans_AppInstallTime") instanceof Long);
        Object session = SessionCache.get("YiFans_AppActiveDate");

        // Five seconds short of the timeout, so the session and its active date stay the same.
        pauseFor(game, AnalyticsConfig.sessionTimeout - 5);
        assertEquals(session, SessionCache.get("YiFans_AppActiveDate"));

        // One second past the timeout starts a new session with a new active date.
        pauseFor(game, AnalyticsConfig.sessionTimeout + 1);
        assertNotEquals(session, SessionCache.get("YiFans_AppActiveDate"));
        // The new session sets both the pause time and the active time back to 0.
        assertEquals(0L, SessionCache.get("YiFans_AppPauseTime"));
        assertEquals(0L, SessionCache.get("YiFans_AppActiveTime"));
    }
}
