/*
 * Stand-in for the Smaato SDK's entry point: init keeps the publisher id and config and logs them.
 * Also the class AdPlatformChecker probes for "smaato".
 */
package com.smaato.sdk.core;

import android.app.Application;

public class SmaatoSdk {

    private static String publisherId;
    private static Config config;
    private static int age;

    public static void init(Application application, Config config, String publisherId) {
        SmaatoSdk.config = config;
        SmaatoSdk.publisherId = publisherId;
        System.out.println("Smaato(stand-in) init publisherId=" + publisherId);
    }

    public static void setAge(int age) {
        SmaatoSdk.age = age;
    }

    /**
     * The version of the SDK this stand-in takes the place of.
     */
    public static String getVersion() {
        return "21.5.10";
    }
}
