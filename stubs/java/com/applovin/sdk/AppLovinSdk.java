/*
 * Stand-in for the AppLovin SDK: the SDK object. initializeSdk marks it initialised; VERSION is the SDK version
 * whose API this stand-in follows.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    public static final String VERSION = "10.3.1";

    private static AppLovinSdk instance;
    private static boolean initialized;

    private final AppLovinAdService adService = new AppLovinAdService();

    public static void initializeSdk(Context context) {
        initialized = true;
        System.out.println("AppLovin(stand-in) SDK initialized");
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    /** Whether initializeSdk has run (the ad view loads only then). */
    public static boolean isInitialized() {
        return initialized;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
