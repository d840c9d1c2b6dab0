/*
 * Stand-in for the Tapjoy SDK: the entry point. connect succeeds when the SDK key is not empty (and only logs);
 * getPlacement makes a placement (see TJPlacement). getVersion is the SDK version whose API this stand-in follows.
 */
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.Hashtable;

public class Tapjoy {

    public static boolean connect(Context context, String sdkKey, Hashtable<String, Object> connectFlags, TJConnectListener listener) {
        boolean connected = !TextUtils.isEmpty(sdkKey);
        System.out.println("Tapjoy(stand-in) connect " + (connected ? "succeeded" : "failed: the SDK key is empty"));
        return connected;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }

    /** The stand-in's content needs no activity to show in. */
    public static void setActivity(Activity activity) {
    }

    public static String getVersion() {
        return "12.8.1";
    }
}
