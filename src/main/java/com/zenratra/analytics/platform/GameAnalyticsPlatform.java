/*
 * Initialises the GameAnalytics SDK for a given Activity using GA_KEY and GA_SECRET meta-data. It
 * skips initialisation when switched off, when no activity is given, or when either credential is
 * empty.
 */
package com.zenratra.analytics.platform;

import android.app.Activity;
import android.text.TextUtils;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;
import com.gameanalytics.sdk.GameAnalytics;

public class GameAnalyticsPlatform {
    /**
     * Public switch written by AnalyticsManager.setGameAnalyticsEnabled; it is read only at the
     * start of initGameAnalytics, so changing it later does not affect an SDK already initialised.
     */
    public static boolean enabled = true;

    /**
     * 初始化Game_Analytics，开关关闭或activity为空时不初始化
     * @param activity
     */
    public static void initGameAnalytics(Activity activity) {
        if (!enabled) {
            LogUtils.d("GameAnalytics can not init, beacause switch is off.");
            return;
        }

        if (activity == null) {
            LogUtils.e("GameAnalytics init error, activity is null.");
            return;
        }
        String key = AppUtils.getMetaDataInApp(AppStarter.app, "GA_KEY");
        String secret = AppUtils.getMetaDataInApp(AppStarter.app, "GA_SECRET");

        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(secret)) {
            LogUtils.d("GameAnalytics init error, key or sectet is null.");
            return;
        }
        try {
            // The app's version name is set as the build before initializeWithGameKey, so
            // configuration precedes initialisation.
            GameAnalytics.configureBuild(AppUtils.getVersionName(AppStarter.app));
            GameAnalytics.initializeWithGameKey(activity, key, secret);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }
}
