/*
 * Stand-in for Facebook Audience Network: the SDK start. initialize marks the SDK initialised; the settings form
 * calls its InitListener with success on the main looper.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {

    private static boolean initialized;

    /**
     * Only a flag is set and the context is ignored in this stub, unlike Audience Network, which
     * starts its own SDK setup here.
     */
    public static void initialize(Context context) {
        initialized = true;
        System.out.println("Facebook(stand-in) Audience Network initialized");
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder(context);
    }

    /**
     * Init settings: the listener that hears the result.
     */
    public static class InitSettingsBuilder {
        private final Context context;
        private InitListener initListener;

        InitSettingsBuilder(Context context) {
            this.context = context;
        }

        public InitSettingsBuilder withInitListener(InitListener initListener) {
            this.initListener = initListener;
            return this;
        }

        public void initialize() {
            AudienceNetworkAds.initialize(context);
            final InitListener listener = initListener;
            if (listener == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The result always reports success in this stub, whereas Audience Network's
                    // result can report a failed start.
                    listener.onInitialized(new InitResult(true, "Initialized"));
                }
            });
        }
    }

    public interface InitListener {
        void onInitialized(InitResult initResult);
    }

    /**
     * The result of an initialisation.
     */
    public static class InitResult {
        private final boolean success;
        private final String message;

        InitResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }
}
