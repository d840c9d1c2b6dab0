/*
 * Holds the ad SDK's global settings as static fields that callers read and write directly. Until
 * they are set, most strings are null, the intervals and colour are 0, and ads are enabled with
 * every other flag off.
 */
package com.ralvodex.ads.common;

/**
 * Global settings of the ad SDK, set through AdFacade.
 */
public class AdsGlobalConfig {
    public static String appId;
    public static String appKey;
    public static String platform;
    public static String channelId;
    public static boolean debugMode = false;
    public static boolean testMode = false;
    public static boolean logEnabled = false;
    public static boolean switchEnabled = false;
    public static boolean adsEnabled = true;
    public static boolean childDirected = false;
    public static boolean fineInterstitialDisabled = false;
    public static boolean mixedAudience = false;
    public static int interstitialInterval;
    public static int videoInterval;
    /**
     * Banner rotation: 0 normal, 3 turned by +90 degrees, 5 by -90 degrees.
     */
    public static int orientation = 0;
    public static int backgroundColor = 0;
    public static String adjustRevenueUrl = "https://revenue.example/adjust/revenue";
    public static String testDeviceId;
    public static String admobMaxRating;
    public static String rewardId;

}
