package ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import ads.config.AdCacheManager;
import ads.model.PrioritizedAd;

/**
 * A2: what the waterfall loads: a `close_init` network is neither started nor loaded, a `close_load` network is
 * not loaded for the types its rule names, and an entry whose load fails through its stand-in (a unityads id
 * without its placement part) is kept in the failed list and not loaded again while it is there; the game's
 * next show of that type clears the list, and the entry is loaded again when that ad closed.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadRulesTest {

    static final String CONFIG = "{'id':'1','adopt':{"
            + " 'interstitial':{'max_filled':3,'adnet':["
            + "  {'name':'unityads','placement_id':'3001234','score':4},"
            + "  {'name':'facebook','placement_id':'FB_INT_1','score':3},"
            + "  {'name':'vungle','placement_id':'5f1a2b_INT-1','score':2},"
            + "  {'name':'admob','placement_id':'ca-app-pub-1/111','score':1}]},"
            + " 'banner':{'adnet':[{'name':'facebook','placement_id':'FB_BAN_1','score':1}]}},"
            + "'adctrl':{'ad_weight':[{'adtype':'default','weight':'100:0','condition':'','priority':1}],"
            + " 'close_init':[{'condition':'','value':'vungle'}],"
            + " 'close_load':[{'condition':'adtype_in:interstitial','value':'facebook'}]}}";

    @Test
    public void closedNetworksStayUnloadedAndAFailedLoadIsRetriedLater() throws Exception {
        AdsTestSupport.startGame(CONFIG);
        final AdEvents events = AdEvents.install();
        assertTrue(AdEvents.waitReady("interstitial", "admob"));
        assertTrue(AdEvents.waitReady("banner", "facebook"));
        assertNull(AdEvents.adapter("facebook", "interstitial"));
        assertNull(AdEvents.adapter("vungle", "interstitial"));
        assertFalse(AdsTestSupport.printed(), AdsTestSupport.printed().contains("Vungle(stand-in) init"));

        final PrioritizedAd unity = AdEvents.entry("unityads", "interstitial");
        assertTrue(AdsTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return failed(unity);
            }
        }, 5000));
        AdsTestSupport.pass(2000);
        assertEquals(0, events.count("onAdError unityads interstitial"));
        assertTrue(failed(unity));

        assertTrue(events.showInterstitial("level"));
        assertEquals("admob", events.shown("interstitial").get(0));
        assertTrue(AdsTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.count("onAdError unityads interstitial") == 1 && failed(unity);
            }
        }, 5000));
        AdsTestSupport.pass(2000);
        assertEquals(1, events.count("onAdError unityads interstitial"));
    }

    /** Whether the ad is in the waterfall's failed list of its type. */
    static boolean failed(PrioritizedAd ad) {
        return AdCacheManager.getInstance().containsAd(
                AdManager.getInstance().failedAds.get("interstitial".hashCode()), ad);
    }
}
