package com.ralvodex.ads.common;

import android.text.TextUtils;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.AppUtils;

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

    /**
     * Manifest meta-data that points the SDK's own servers (ad config, server time, revenue
     * report) at another base URL, e.g. "http://127.0.0.1:8080". Absent: the URLs keep their host.
     */
    public static final String SDK_SERVER_URL = "SDK_SERVER_URL";

    /**
     * Replaces the scheme and host of url with the SDK_SERVER_URL setting when it is set.
     */
    public static String serverUrl(String url) {
        String server = AppStarter.app == null ? null : AppUtils.getMetaDataInApp(AppStarter.app, SDK_SERVER_URL);
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        int hostEnd = url.indexOf('/', url.indexOf("://") + 3);
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return hostEnd < 0 ? server : server + url.substring(hostEnd);
    }
}
