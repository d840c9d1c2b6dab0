/*
 * Stand-in for Umeng's MobclickAgent: each session event (resume, pause, kill) is logged (System.out)
 * and kept in memory, in events. Also the class AnalyticsManager probes for "umeng".
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    /**
     * Events recorded so far, in order.
     */
    public static final List<String> events = new ArrayList<>();

    protected static void record(String event) {
        System.out.println("Umeng(stand-in) " + event);
        events.add(event);
    }

    public static void onResume(Context context) {
        record("onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        record("onPause " + context.getClass().getSimpleName());
    }

    public static void onKillProcess(Context context) {
        record("onKillProcess");
    }
}
