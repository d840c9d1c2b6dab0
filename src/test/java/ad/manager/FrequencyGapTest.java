package ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A2: the interstitial frequency rule "start:1,len:3" with `ad_gap` 10 s: within the gap the first ask shows,
 * then only every third ask since the last show; once the gap has passed an ask shows; the "home" page is
 * never held back.
 */
@RunWith(RobolectricTestRunner.class)
public class FrequencyGapTest {

    static final String CONFIG = "{'id':'1','adopt':{'interstitial':{'max_filled':2,'adnet':["
            + "  {'name':'admob','placement_id':'ca-app-pub-1/111','score':2},"
            + "  {'name':'facebook','placement_id':'FB_INT_1','score':1}]}},"
            + "'adctrl':{'ad_weight':[{'adtype':'default','weight':'100:0','condition':'','priority':1}],"
            + " 'frequency':[{'condition':'adtype_in:interstitial','value':'start:1,len:3','ad_gap':10,'priority':1}]}}";

    @Test
    public void frequencyAndGapHoldInterstitialsBack() throws Exception {
        AdsTestSupport.startGame(CONFIG);
        AdEvents events = AdEvents.install();
        assertTrue(AdEvents.waitReady("interstitial", "admob", "facebook"));

        assertTrue(events.showInterstitial("level"));
        assertTrue(AdEvents.waitReady("interstitial", "admob", "facebook"));
        assertFalse(events.showInterstitial("level"));
        assertFalse(events.showInterstitial("level"));
        assertTrue(events.showInterstitial("level"));
        assertTrue(AdEvents.waitReady("interstitial", "admob", "facebook"));
        assertFalse(events.showInterstitial("level"));

        AdsTestSupport.pass(10000);
        assertTrue(events.showInterstitial("level"));
        assertTrue(AdEvents.waitReady("interstitial", "admob", "facebook"));
        assertFalse(events.showInterstitial("level"));
        assertTrue(events.showInterstitial("home"));
        assertEquals(4, events.shown("interstitial").size());
    }
}
