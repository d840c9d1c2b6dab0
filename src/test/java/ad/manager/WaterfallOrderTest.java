package ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import ads.config.AdCacheManager;
import ads.model.PrioritizedAd;

/**
 * A2: which loaded interstitial the game's show picks: the highest priority first whatever its score, then the
 * higher score among equal priorities (not the config's order); an ad that reached its max_impressions (never
 * below 3) is neither shown nor loaded again. Two ads of equal priority and score rank equal.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterfallOrderTest {

    static final String CONFIG = "{'id':'1','adopt':{'interstitial':{'max_filled':3,'adnet':["
            + "  {'name':'unityads','placement_id':'3001234_int','score':5},"
            + "  {'name':'facebook','placement_id':'FB_INT_1','score':1,'priority':[{'value':2,'condition':''}],"
            + "   'max_impressions':[{'value':2,'condition':''}]},"
            + "  {'name':'admob','placement_id':'ca-app-pub-1/111','score':9}]}},"
            + "'adctrl':{'ad_weight':[{'adtype':'default','weight':'100:0','condition':'','priority':1}]}}";

    @Test
    public void priorityThenScoreUntilTheImpressionCap() throws Exception {
        AdsTestSupport.startGame(CONFIG);
        AdEvents events = AdEvents.install();
        for (int i = 0; i < 3; i++) {
            assertTrue(AdEvents.waitReady("interstitial", "unityads", "facebook", "admob"));
            assertTrue(events.showInterstitial("level"));
        }
        assertTrue(AdEvents.waitReady("interstitial", "unityads", "admob"));
        assertTrue(events.showInterstitial("level"));
        assertEquals(Arrays.asList("facebook", "facebook", "facebook", "admob"), events.shown("interstitial"));
        AdsTestSupport.pass(1000);
        assertFalse(AdEvents.adapter("facebook", "interstitial").isAdReady());
    }

    @Test
    public void equalAdsRankEqual() {
        PrioritizedAd a = new PrioritizedAd("admob", "interstitial");
        PrioritizedAd b = new PrioritizedAd("facebook", "interstitial");
        a.score = b.score = 3;
        assertEquals(0, AdCacheManager.getInstance().comparator.compare(a, b));
        assertEquals(0, AdCacheManager.getInstance().comparator.compare(b, a));
    }
}
