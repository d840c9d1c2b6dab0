/*
 * Stand-in for the GameAnalytics SDK: the build and the session start (initializeWithGameKey) are
 * logged (System.out) and kept in memory, in events. Also the class AnalyticsManager probes for
 * "game_analytics".
 */
package com.gameanalytics.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class GameAnalytics {

    /**
     * Events recorded so far, in order.
     */
    public static final List<String> events = new ArrayList<>();

    private static String build;

    public static void configureBuild(String build) {
        GameAnalytics.build = build;
    }

    public static void initializeWithGameKey(Activity activity, String gameKey, String secretKey) {
        String event = "session_start build=" + build + " gameKey=" + gameKey;
        System.out.println("GameAnalytics(stand-in) " + event);
        events.add(event);
    }
}
