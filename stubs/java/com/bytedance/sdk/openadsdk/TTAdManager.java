/*
 * Stand-in for Pangle's TTAdManager: makes the ad loaders and tells the SDK version.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /**
     * The version of the SDK this stand-in takes the place of.
     */
    public String getSDKVersion() {
        return "3.8.0.2";
    }
}
