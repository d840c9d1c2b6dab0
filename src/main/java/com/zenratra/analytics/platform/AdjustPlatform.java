/*
 * Starts the Adjust attribution SDK from manifest meta-data, reports the attributed network and
 * sends tracked events. initAdjust is gated by the ADJUST_SWITCH flag. It builds an AdjustConfig
 * from the app token and environment, then registers AdjustLifecycleCallbacks so Adjust's resume
 * and pause calls follow the app's activities. getAttributionNetwork and trackEvent call the
 * static Adjust API directly and do not check whether initAdjust ran.
 */
package com.zenratra.analytics.platform;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;

public class AdjustPlatform {
    /**
     * Reads every setting from AppStarter.app, so that application object must be set before this
     * runs; AnalyticsManager.initAnalytics calls it only when the Adjust classes are on the
     * classpath.
     */
    public static void initAdjust() {
        // 获取adjust总开关
        boolean adjustSwitch = AppUtils.getMetaDataBoolean(AppStarter.app, "ADJUST_SWITCH");
        LogUtils.d("AdjustPla_applicationOnCreate switch==>" + adjustSwitch);
        if (adjustSwitch) {
            try {
                String appToken = AppUtils.getMetaDataInApp(AppStarter.app, "ADJUST_APPTOKEN");
                String env = AppUtils.getMetaDataInApp(AppStarter.app, "ADJUST_ENVIRONMENT");

                // Sandbox is the fallback: an empty ADJUST_ENVIRONMENT, or any value other than
                // the two Adjust environment constants (a misspelt or differently cased one, say),
                // leaves the environment at sandbox; only an exact match is used as given.
                String environment = AdjustConfig.ENVIRONMENT_SANDBOX;

                if (TextUtils.isEmpty(env)) {
                    LogUtils.d("AdjustPla_applicationOnCreate ADJUST_ENVIRONMENT is null!");
                } else if (env.equals(AdjustConfig.ENVIRONMENT_SANDBOX) || env.equals(AdjustConfig.ENVIRONMENT_PRODUCTION)) {
                    environment = env;
                } else {
                    LogUtils.d("AdjustPla_applicationOnCreate ADJUST_ENVIRONMENT is not valid!!! ADJUST_ENVIRONMENT==>" + env + ", ADJUST_ENVIRONMENT will be set to sandbox!");
                }
                LogUtils.d("AdjustPla_applicationOnCreate ADJUST_APPTOKEN=" + appToken);

                AdjustConfig config = new AdjustConfig(AppStarter.app, appToken, environment);
                config.setLogLevel(LogLevel.VERBOSE);  // 设置输出log的级别
                Adjust.onCreate(config);

                // Registration happens only after Adjust.onCreate returns; if anything above
                // throws, the catch below logs the message and no lifecycle callbacks are added.
                AppStarter.app.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
            } catch (Exception e) {
                LogUtils.e("AdjustPla_applicationOnCreate Exception: " + e.getMessage());
            }
        }
    }

    /**
     * 获取渠道来源
     */
    public static String getAttributionNetwork() {
        // Returns the network from the SDK's current attribution; when the SDK has no attribution
        // object, the literal "Organic" is returned instead, while a present attribution's network
        // field is returned unchanged.
        AdjustAttribution attribution = Adjust.getAttribution();
        if(attribution != null) {
            return attribution.network;
        }
        return "Organic";
    }

    /**
     * 打点事件
     */
    public static void trackEvent(String eventToken) {
        // Wraps a bare token in a new AdjustEvent so both overloads share the validity check
        // below.
        trackEvent(new AdjustEvent(eventToken));
    }

    public static void trackEvent(AdjustEvent event) {
        // Events that fail AdjustEvent.isValid are only logged and never reach Adjust.
        if (event.isValid()) {
            LogUtils.d("AdjustPla_trackEvent send event");
            Adjust.trackEvent(event);
        } else {
            LogUtils.d("AdjustPla_trackEvent eventToken is invalid");
        }
    }

    /**
     * Forwards only resume and pause to Adjust; the other callbacks are empty. Each forwarded call
     * is wrapped so an SDK exception is logged instead of reaching the activity lifecycle.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public final static class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            try {
                LogUtils.d("AdjustPla_onActivityResumed onResume");
                Adjust.onResume();
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            try {
                LogUtils.d("AdjustPla_onActivityPaused onPause");
                Adjust.onPause();
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
