/*
 * Handles the result of a Remote Config fetch. On success it activates the fetched values, reads
 * each key recorded in the owning manager's typeMap with the getter that matches that key's
 * default type, and hands the map to the callback. The spend-user flag is added whenever typeMap
 * lacks it, so the map always holds at least that key. typeMap is only read here and is built by
 * initDefaults, so no other key appears unless initDefaults ran first.
 */
package com.zenratra.analytics.auth;

import androidx.annotation.NonNull;

import com.zenratra.utils.LogUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A new instance is made for each fetch. The callback may be null, in which case the values are
 * still read and then dropped.
 */
class FetchCompleteListener implements OnCompleteListener<Void> {
        @NonNull
       final RemoteConfigManager owner;
        @NonNull
        final FirebaseRemoteConfig config;
        final RemoteConfigManager.RemoteConfigCallback callback;

        FetchCompleteListener(@NonNull RemoteConfigManager remoteConfigManager, @NonNull FirebaseRemoteConfig firebaseRemoteConfig, RemoteConfigManager.RemoteConfigCallback remoteConfigCallback) {
            owner = remoteConfigManager;
            config = firebaseRemoteConfig;
            callback = remoteConfigCallback;
        }

        @Override
        public void onComplete(@NonNull Task<Void> task) {
            if (task.isSuccessful()) {

                // Once the config is successfully fetched it must be activated before newly fetched
                // values are returned.
                config.activateFetched();

                // Maps config key to value; each value is a String, Boolean, Long or Double, never
                // an Integer or Float.
                HashMap<String, Object> configs = new HashMap<>();

                // get value by map type
                if (owner.typeMap != null) {
                    Set<Map.Entry<String, Class<?>>> typeSet = owner.typeMap.entrySet();
                    for (Map.Entry<String, Class<?>> entry : typeSet) {
                        String key = entry.getKey();
                        Class<?> typeClazz = entry.getValue();

                        // Types are matched by simple name. An Integer default is therefore read
                        // with getLong and a Float default with getDouble, so a default of 5 comes
                        // back as Long 5.
                        if (String.class.getSimpleName().equals(typeClazz.getSimpleName())) {

                            configs.put(key, config.getString(key));
                        } else if (Boolean.class.getSimpleName().equals(typeClazz.getSimpleName())) {

                            configs.put(key, config.getBoolean(key));
                        } else if (Long.class.getSimpleName().equals(typeClazz.getSimpleName()) || Integer.class.getSimpleName().equals(typeClazz.getSimpleName())) {

                            configs.put(key, config.getLong(key));
                        } else if (Double.class.getSimpleName().equals(typeClazz.getSimpleName()) || Float.class.getSimpleName().equals(typeClazz.getSimpleName())) {

                            configs.put(key, config.getDouble(key));
                        } else {
                            // A key of any other type is logged and left out of the map, and the
                            // loop moves on.
                            LogUtils.e("Get Firebase RemoteCofigs Fail, " + key + "'s Class type is not 'String、Boolean、Long or Double'");
                        }
                    }

                }

                // put the spend flag if the defaults did not declare it
                if (owner.typeMap == null || !owner.typeMap.containsKey("is_spend_user_")) {
                    // This covers both a null typeMap and defaults that lack the flag.
                    // initDefaults registers the flag with a default of false.
                    configs.put("is_spend_user_", config.getBoolean("is_spend_user_"));
                }
                if (callback != null) {
                    callback.onSuccess(configs);
                }
            } else {

                if (callback != null) {
                    // Only the exception's localized message is passed on, and no map is built.
                    callback.onFail("Get Firebase RemoteCofigs Fail, " + task.getException().getLocalizedMessage());
                }
            }
        }

}
