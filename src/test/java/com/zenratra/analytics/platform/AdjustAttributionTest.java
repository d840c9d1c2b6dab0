/*
 * Tests that the Adjust attribution network changes which ad network leads the interstitial list
 * when the ad config loads. The same config JSON is written to the cache and reloaded each time,
 * and the first entry of the interstitial list is read back.
 */
package com.zenratra.analytics.platform;

import static org.junit.Assert.assertEquals;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.zenratra.core.plugin.AppStarter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ads.config.AdConfigService;
import ads.model.PrioritizedAd;

/**
 * N2: the Adjust attribution network (mapped to ad networks by the app config's extra_params)
 * lifts those networks to the top when the ad config loads.
 */
@RunWith(RobolectricTestRunner.class)
public class AdjustAttributionTest {

    /**
     * By priority admob (50) is ahead of facebook (10); the adctrl user_from rule applies to
     * interstitials and names facebook with the value 1.
     */
    private static final String AD_CONFIG = "{\"adopt\":{\"interstitial\":{\"adnet\":["
            + "{\"name\":\"admob\",\"placement_id\":\"adm-1\",\"priority\":[{\"value\":50}]},"
            + "{\"name\":\"facebook\",\"placement_id\":\"fb-1\",\"priority\":[{\"value\":10}]}]}},"
            + "\"adctrl\":{\"user_from\":[{\"condition\":\"adtype_in:interstitial\",\"value\":\"facebook:1\"}]}}";

    @After
    public void tearDown() {
        // Adjust.attribution is static, so it is cleared for the tests that follow.
        Adjust.attribution = null;
    }

    private static String topInterstitial() {
        // The config is written to the cache before loadLocalConfig reads it back, so each call
        // rebuilds the lists from the same JSON.
        AppStarter.cacheUtils.putString("LAST_AD_CONFIG_DATA", AD_CONFIG);
        AdConfigService.getInstance().loadLocalConfig();
        // The lists are keyed by the hash code of the ad type name.
        ArrayList<PrioritizedAd> ads = AdConfigService.getInstance().adsByType.get("interstitial".hashCode());
        return ads.get(0).name;
    }

    @Test
    public void attributedNetworkGoesFirst() {
        // With no attribution, the priorities alone put admob first.
        assertEquals("admob", topInterstitial());

        Adjust.attribution = new AdjustAttribution();
        Adjust.attribution.network = "Facebook Installs";

        // With the network set to "Facebook Installs", the same config now puts facebook first.
        assertEquals("facebook", topInterstitial());
    }
}
