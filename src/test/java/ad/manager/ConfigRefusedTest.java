/*
 * Seeds the cache with an earlier config, then starts the game with a served config that one entry
 * makes invalid. The test checks that the cache and the parsed entries still come from the earlier
 * config and that its ad loads. It then sets a ResultCallback, serves an empty config, triggers
 * loadRemoteData and checks what the callback receives.
 */
package ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taltanor.console.StubServer;
import com.zenratra.core.plugin.AppStarter;

import org.cocos2dx.javascript.OpenGame;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import ads.config.AdConfigService;
import ads.listener.ResultCallback;

/**
 * A1/A2: a served config with an adnet entry lacking placement_id is refused; the game keeps the config it
 * cached on an earlier run and its ads still load. A later served config that decodes to nothing still tells the
 * game, through the callback it set, that the config load finished.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigRefusedTest {

    static final String CACHED = "{'id':'7','adopt':{'interstitial':{'adnet':["
            + "  {'name':'admob','placement_id':'ca-app-pub-1/111','score':1}]}},"
            + "'adctrl':{'ad_weight':[{'adtype':'default','weight':'100:0','condition':'','priority':1}]}}";

    /**
     * The unityads entry has no placement_id, which is what gets this config refused.
     */
    static final String SERVED = "{'id':'8','adopt':{'interstitial':{'adnet':["
            + "  {'name':'facebook','placement_id':'FB_INT_1','score':5},"
            + "  {'name':'unityads','score':3}]}},"
            + "'adctrl':{'ad_weight':[{'adtype':'default','weight':'100:0','condition':'','priority':1}]}}";

    @Test
    public void servedConfigWithoutPlacementIdIsRefused() throws Exception {
        String cached = CACHED.replace('\'', '"');
        // Seeded before the start, so the earlier run's config is already cached when the served
        // one arrives.
        AppStarter.cacheUtils.putString("LAST_AD_CONFIG_DATA", cached);
        AdsTestSupport.startGame(SERVED);

        assertTrue(StubServer.requests.toString(), StubServer.requests.toString().contains("/v5/1/"));
        // The cache is untouched: the refused config was not stored.
        assertEquals(cached, AppStarter.cacheUtils.getString("LAST_AD_CONFIG_DATA"));
        assertEquals(1, AdConfigService.getInstance().adsByType.get("interstitial".hashCode()).size());
        // The valid facebook entry is absent too, so the whole served config is refused, not just
        // its bad entry.
        assertNull(AdEvents.entry("facebook", "interstitial"));
        assertTrue(AdEvents.waitReady("interstitial", "admob"));
        assertTrue(OpenGame.hasInterstitial("main"));

        // A one-element array lets the anonymous callback hand its result back to the test.
        final String[] told = new String[1];
        AdFacade.setCallback(new ResultCallback() {
            @Override
            public void onSuccess(String config) {
                told[0] = config;
            }

            @Override
            public void onError(int code, String message) {
                told[0] = message;
            }
        });
        // An empty body from the stub for the next fetch.
        StubServer.config = "";
        AdConfigService.getInstance().loadRemoteData();
        // The wait's result is not asserted; a timeout leaves told[0] null and the check below
        // fails.
        AdsTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return told[0] != null;
            }
        }, 5000);
        // Either callback path must report the cached config text.
        assertEquals(cached, told[0]);
    }
}
