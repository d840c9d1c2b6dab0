/*
 * Forwards create, resume, pause and exit calls to the Umeng game agent; AnalyticsManager calls
 * them when Umeng is switched on and the game agent is present. Each method returns early when the
 * private enabled flag is false. Otherwise it logs and wraps the agent call so an SDK exception is
 * logged rather than thrown.
 */
package com.zenratra.analytics.platform;

import android.content.Context;

import com.zenratra.utils.LogUtils;
import com.umeng.analytics.game.UMGameAgent;

public class UmengGamePlatform {
    private static boolean enabled = true;

    public static void onCreate(Context context) {
        if (!enabled) {
            return;
        }
        LogUtils.d("UmengGamePla onCreate");
        try {
            // Uses whatever context it is given; AnalyticsManager.onCreate may pass an application
            // or an activity context.
            UMGameAgent.init(context);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    public static void onResume(Context context) {
        if (!enabled) {
            return;
        }
        LogUtils.d("UmengGamePla onResume");
        try {
            UMGameAgent.onResume(context);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    public static void onPause(Context context) {
        if (!enabled) {
            return;
        }
        LogUtils.d("UmengGamePla onPause");
        try {
            UMGameAgent.onPause(context);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    public static void onExit(Context context) {
        if (!enabled) {
            return;
        }
        LogUtils.d("UmengGamePla onExit");
        try {
            UMGameAgent.onKillProcess(context);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }
}
