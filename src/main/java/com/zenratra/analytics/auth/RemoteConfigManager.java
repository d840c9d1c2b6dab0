/*
 * Process-wide singleton that prepares Firebase Remote Config and starts fetches. initDefaults
 * records the Java class of each default value in typeMap, gives the spend-user flag a default of
 * false, and installs settings and defaults. fetchConfigs then fetches with cacheExpirationSeconds
 * and lets FetchCompleteListener read the values back by those recorded types. Call initDefaults
 * before fetchConfigs, because typeMap stays null until then.
 */
package com.zenratra.analytics.auth;

import com.zenratra.utils.LogUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RemoteConfigManager {
       private final String SPEND_USER_KEY="is_spend_user_";  // Save the spend flag of user,true is payer user,false is not payer user
       /**
        * Passed to fetch as the cache expiration in seconds; it holds 0 unless assigned.
        */
       private static long cacheExpirationSeconds;

        /**
         * Maps each key to the class of its default value. It is package-visible so
         * FetchCompleteListener can pick getters. Each initDefaults call with non-null defaults
         * replaces it; a call with null defaults leaves it as it was.
         */
        HashMap<String, Class<?>> typeMap;

        public interface RemoteConfigCallback {
            void onSuccess(Map<String, Object> configs);

            void onFail(String message);
        }


        private RemoteConfigManager() {
        }

        /**
         * Holder idiom: INSTANCE is built when getInstance first loads this class, and the JVM
         * makes that step thread-safe.
         */
        private static class InstanceHolder {
            private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();
        }


        public static RemoteConfigManager getInstance() {
            return InstanceHolder.INSTANCE;
        }


    /**
     * Returns true once settings and defaults are installed, and false if anything throws. A null
     * default value is one such case: its getClass call fails after typeMap is partly filled.
     */
    public boolean initDefaults(Map<String, Object> defaults) {
        try {
            if (defaults == null) {
                defaults = new HashMap<String, Object>();
            } else {
                typeMap = new HashMap<String, Class<?>>();
                Set<Map.Entry<String, Object>> typeSet = defaults.entrySet();
                for (Map.Entry<String, Object> entry : typeSet) {
                    typeMap.put(entry.getKey(), entry.getValue().getClass());
                }
            }

            // This writes into the caller's map, so an unmodifiable map throws here and the method
            // returns false.
            if (!defaults.containsKey(SPEND_USER_KEY)) {
                defaults.put(SPEND_USER_KEY, false);
            }


            final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setDeveloperModeEnabled(false)
                    .build();

            remoteConfig.setConfigSettings(configSettings);
            remoteConfig.setDefaults(defaults);
            return true;
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return false;
    }


    public void fetchConfigs(RemoteConfigCallback callback) {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        // Each call creates its own listener. The callback runs only when the fetch task
        // completes, never within this method.
        remoteConfig.fetch(cacheExpirationSeconds)
                .addOnCompleteListener(new FetchCompleteListener(RemoteConfigManager.this, remoteConfig, callback));

    }


}
