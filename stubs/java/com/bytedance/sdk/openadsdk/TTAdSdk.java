/*
 * Stand-in for Pangle (ByteDance) TTAdSdk: init keeps the config and logs it; getAdManager hands out
 * the one ad manager. Also the class AdPlatformChecker probes for "toutiao".
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static final TTAdManager adManager = new TTAdManager();
    private static TTAdConfig config;

    public static TTAdManager init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        System.out.println("Pangle(stand-in) init " + adConfig);
        return adManager;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
