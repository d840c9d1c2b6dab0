/*
 * Stand-in for the Facebook SDK: routes the activity results of Facebook screens to the callback registered for
 * their request code (LoginManager registers the login's).
 */
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * The one way to make a CallbackManager.
     */
    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }

    /**
     * Keeps one result handler per request code.
     */
    class CallbackManagerImpl implements CallbackManager {

        /**
         * Hands on one activity result.
         */
        public interface Callback {
            void onActivityResult(int resultCode, Intent data);
        }

        private final Map<Integer, Callback> callbacks = new HashMap<>();

        public void registerCallback(int requestCode, Callback callback) {
            callbacks.put(requestCode, callback);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            Callback callback = callbacks.get(requestCode);
            if (callback == null) {
                return false;
            }
            callback.onActivityResult(resultCode, data);
            return true;
        }
    }
}
