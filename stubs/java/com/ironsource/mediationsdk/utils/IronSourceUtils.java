package com.ironsource.mediationsdk.utils;

/**
 * Stand-in for IronSource's utils: the SDK version.
 */
public class IronSourceUtils {
    public static String getSDKVersion() {
        return "7.1.6.1";
    }
}
