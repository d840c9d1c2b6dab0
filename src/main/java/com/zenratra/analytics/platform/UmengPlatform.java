/*
 * Sets up Umeng's common SDK and forwards resume, pause and exit to MobclickAgent. initUmeng is
 * called from AnalyticsManager.initAnalytics. The lifecycle methods receive calls only when the
 * Umeng game agent is absent, because AnalyticsManager prefers the game platform.
 */
package com.zenratra.analytics.platform;

import android.content.Context;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.DeviceUtils;
import com.zenratra.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UmengPlatform {
    private static boolean enabled = true;
    
    /**
     * 初始化Umeng
     */
    public static void initUmeng() {
        if (!enabled) {
            return;
        }
        // 打开Umeng的日志
        UMConfigure.setLogEnabled(true);
        // Tablets are reported to Umeng as the box device type and everything else as phone; a
        // device that DeviceUtils.isPad flags as a pad goes through DEVICE_TYPE_BOX.
        boolean isPad = DeviceUtils.isPad(AppStarter.app);
        LogUtils.d("UmengPla_applicationOnCreate isPad ==>" + isPad);
        if (isPad) {
            // Unlike the lifecycle methods, init is not wrapped in try/catch, so an exception here
            // leaves initAnalytics before Adjust and AppsFlyer are started.
            UMConfigure.init(AppStarter.app, UMConfigure.DEVICE_TYPE_BOX, null);
        } else {
            UMConfigure.init(AppStarter.app, UMConfigure.DEVICE_TYPE_PHONE, null);
        }
    }

    public static void onResume(Context context) {
        if (!enabled) {
            return;
        }
        LogUtils.d("UmengPla onResume");
        try {
            // Each lifecycle call is wrapped so an SDK exception is only logged; onExit maps to
            // MobclickAgent.onKillProcess.
            MobclickAgent.onResume(context);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    public static void onPause(Context context) {
        if (!enabled) {
            return;
        }
        LogUtils.d("UmengPla onPause");
        try {
            MobclickAgent.onPause(context);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    public static void onExit(Context context) {
        if (!enabled) {
            return;
        }
        LogUtils.d("UmengPla onExit");
        try {
            MobclickAgent.onKillProcess(context);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }
}
