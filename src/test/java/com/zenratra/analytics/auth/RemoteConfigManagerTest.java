/*
 * Tests that remote config values fetched through FirebaseSdkAgent come back typed by the defaults
 * given to setRemoteConfigs. Defaults of several Java types are set, two keys get string values on
 * the remote side, and the fetch's answer map lands in replies.data after idle().
 */
package com.zenratra.analytics.auth;

import static com.zenratra.analytics.AnalyticsTestSupport.idle;
import static com.zenratra.analytics.AnalyticsTestSupport.resetFirebaseModules;
import static com.zenratra.analytics.AnalyticsTestSupport.setMetaData;
import static com.zenratra.analytics.AnalyticsTestSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenratra.analytics.AnalyticsTestSupport.Replies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * N8: remote config defaults, a fetch, and the values typed by their defaults' types.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigManagerTest {

    @Test
    public void fetchedValuesTakeTheirDefaultsTypes() throws Exception {
        resetFirebaseModules();
        // Only "remoteconfigs" is switched on, which is enough for both setRemoteConfigs and the
        // fetch.
        setMetaData("FIREBASE_FUNCTION", "remoteconfigs");
        startGame();
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("title", "Hello");
        defaults.put("lives", 3);
        defaults.put("speed", 1.5f);
        defaults.put("hard", false);
        defaults.put("levels", new ArrayList<String>());
        assertTrue(FirebaseSdkAgent.setRemoteConfigs(defaults));
        // The remote side holds plain strings; the typed results below come from each key's
        // default type.
        FirebaseRemoteConfig.setValue("lives", "5");
        FirebaseRemoteConfig.setValue("hard", "true");

        Replies replies = new Replies();
        FirebaseSdkAgent.fetchRemoteConfigs(replies);
        idle();

        @SuppressWarnings("unchecked")
        Map<String, Object> configs = (Map<String, Object>) replies.data;
        assertEquals("Hello", configs.get("title"));
        // The Integer default 3 makes the fetched "5" a Long, 5L, and not an Integer; in the same
        // way the Float default 1.5f comes back as the Double 1.5.
        assertEquals(5L, configs.get("lives"));
        assertEquals(1.5, configs.get("speed"));
        assertEquals(true, configs.get("hard"));
        // This key is not among the defaults yet is present as false, so the fetch adds it itself.
        assertEquals(false, configs.get("is_spend_user_"));
        // An ArrayList default has no matching type, so the key is left out of the answer.
        assertFalse(configs.containsKey("levels"));
    }
}
