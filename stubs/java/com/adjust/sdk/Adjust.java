/*
 * Stand-in for the Adjust SDK: onCreate keeps the config and gives the device an adid; each tracked
 * event is logged (System.out) and kept in memory, in trackedEvents. No attribution arrives, so
 * getAttribution is null unless attribution is set. Also the class AnalyticsManager probes for
 * "adjust".
 */
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Adjust {

    /**
     * Event tokens tracked so far, in order.
     */
    public static final List<String> trackedEvents = new ArrayList<>();

    /**
     * The attribution Adjust hands back; none by default.
     */
    public static AdjustAttribution attribution;

    private static AdjustConfig config;
    private static String adid;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        if (adid == null) {
            adid = UUID.randomUUID().toString().replace("-", "");
        }
        System.out.println("Adjust(stand-in) onCreate appToken=" + adjustConfig.appToken + " environment=" + adjustConfig.environment);
    }

    public static void onResume() {
        System.out.println("Adjust(stand-in) onResume");
    }

    public static void onPause() {
        System.out.println("Adjust(stand-in) onPause");
    }

    public static void trackEvent(AdjustEvent event) {
        System.out.println("Adjust(stand-in) trackEvent " + event.eventToken + (event.isValid() ? "" : " (malformed token)"));
        trackedEvents.add(event.eventToken);
    }

    public static AdjustAttribution getAttribution() {
        return attribution;
    }

    /**
     * Null until onCreate.
     */
    public static String getAdid() {
        return adid;
    }
}
