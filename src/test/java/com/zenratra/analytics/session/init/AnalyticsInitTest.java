package com.zenratra.analytics.session.init;

import static com.zenratra.analytics.AnalyticsTestSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenratra.core.plugin.AppStarter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * N3: the game's start collects the app, device and network info; the device's terminal id is
 * made once and kept.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsInitTest {

    @Test
    public void terminalIdIsMadeOnceAndKept() {
        startGame();
        String terminalId = AppStarter.cacheUtils.getString("gdpr_terminalId");
        assertTrue(terminalId.matches("[0-9a-f]{32}"));

        AnalyticsInit.init();
        AnalyticsInit.start();

        assertEquals(terminalId, AppStarter.cacheUtils.getString("gdpr_terminalId"));
    }
}
