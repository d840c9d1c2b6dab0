/*
 * Starts the game with CONFIG served by the stub. It checks the request path and that the served
 * text was cached as sent. It then waits for every configured entry of each ad type to be ready
 * and checks which adapter class each network and type got. Last, it checks that the game's
 * JS-facing queries report an interstitial and a video for "main".
 */
package ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltanor.console.StubServer;
import com.zenratra.core.plugin.AppStarter;

import org.cocos2dx.javascript.OpenGame;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.admob.AdmobInterstitial;
import ads.facebook.FacebookBannerAd;
import ads.facebook.FacebookInterstitialAd;
import app.ads.unity.UnityVideoAd;

/**
 * A1: the game's start fetches the ad config from the stub server, decodes and parses it, keeps it, and the
 * waterfall loads each entry through AdFactory into the network's adapter.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigFetchTest {

    /**
     * Written with single quotes for readability. The cached copy is compared after swapping them
     * for double quotes.
     */
    static final String CONFIG = "{'id':'55','extids':'3',"
            + "'adopt':{'interstitial':{'max_filled':2,'adnet':["
            + "  {'name':'admob','placement_id':'ca-app-pub-1/111','score':2},"
            + "  {'name':'facebook','placement_id':'FB_INT_1','score':1}]},"
            + " 'video':{'adnet':[{'name':'unityads','placement_id':'3001234_rewardedVideo','score':1}]},"
            + " 'banner':{'adnet':[{'name':'facebook','placement_id':'FB_BAN_1','score':1}]}},"
            + "'adctrl':{'ad_weight':[{'adtype':'default','weight':'100:0','condition':'','priority':1}]}}";

    @Test
    public void configIsFetchedParsedAndItsAdsLoaded() throws Exception {
        AdsTestSupport.startGame(CONFIG);
        // The request log doubles as the failure message.
        assertTrue(StubServer.requests.toString(), StubServer.requests.toString().contains("/v5/1/"));
        // The cache holds the served text verbatim, so the comparison only needs the quote swap.
        assertEquals(CONFIG.replace('\'', '"'), AppStarter.cacheUtils.getString("LAST_AD_CONFIG_DATA"));

        // max_filled 2 loads both interstitials; the other types load their one entry.
        assertTrue(AdEvents.waitReady("interstitial", "admob", "facebook"));
        assertTrue(AdEvents.waitReady("video", "unityads"));
        assertTrue(AdEvents.waitReady("banner", "facebook"));
        // One network maps to different adapters per type: facebook gives FacebookInterstitialAd
        // here and FacebookBannerAd for the banner.
        assertTrue(AdEvents.adapter("admob", "interstitial") instanceof AdmobInterstitial);
        assertTrue(AdEvents.adapter("facebook", "interstitial") instanceof FacebookInterstitialAd);
        assertTrue(AdEvents.adapter("unityads", "video") instanceof UnityVideoAd);
        assertTrue(AdEvents.adapter("facebook", "banner") instanceof FacebookBannerAd);
        // The adapter's ad carries the placement_id of its config entry as adId.
        assertEquals("FB_INT_1", AdEvents.adapter("facebook", "interstitial").getAd().adId);
        assertTrue(OpenGame.hasInterstitial("main"));
        assertTrue(OpenGame.hasVideo("main"));
    }
}
