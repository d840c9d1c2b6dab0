/*
 * Detects which analytics SDKs are on the classpath and routes app setup and lifecycle calls to
 * the matching platform classes. initAnalytics fills the static enabled flags by looking up one
 * known class per SDK, reads UMENG_SWITCH, and starts Umeng, Adjust and AppsFlyer. onCreate,
 * onResume, onPause and onExit later read those flags. Until initAnalytics runs, every detection
 * flag is false, so the lifecycle methods do nothing.
 */
package com.zenratra.analytics.platform;

import android.app.Activity;
import android.content.Context;

import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.AppUtils;

public class AnalyticsManager {
    /**
     * Set by initAnalytics from class detection; true means the Adjust classes exist, not that
     * Adjust was started, since AdjustPlatform also checks ADJUST_SWITCH.
     */
    public static boolean adjustEnabled;
    protected static boolean umengGameEnabled;
    protected static boolean umengEnabled;
    protected static boolean gameAnalyticsEnabled;
    protected static boolean appsFlyerEnabled;
    /**
     * Starts true but is overwritten from UMENG_SWITCH meta-data in initAnalytics; it gates Umeng
     * and Umeng game calls alike.
     */
    protected static boolean umengSwitch = true;

    public static void initAnalytics() {
        adjustEnabled = isSdkAvailable("adjust");
        umengEnabled = isSdkAvailable("umeng");
        umengGameEnabled = isSdkAvailable("umeng_game");
        gameAnalyticsEnabled = isSdkAvailable("game_analytics");
        appsFlyerEnabled = isSdkAvailable("appsflyer_analytics");
        // 获取友盟开关
        umengSwitch = AppUtils.getMetaDataBoolean(AppStarter.app, "UMENG_SWITCH");
        // Only the plain Umeng SDK is started here; the Umeng game agent is started later, in
        // onCreate.
        if (umengSwitch && umengEnabled) {
            UmengPlatform.initUmeng();
        }

        // Facebook is not initialised here; only its switch is logged.
        if (isSdkAvailable("facebook_analytics")){
            FacebookPlatform.logSwitch();
        }

        if (adjustEnabled) {
            AdjustPlatform.initAdjust();
        }

        if (appsFlyerEnabled) {
            AppsFlyerPlatform.initAppsFlyer();
        }
    }

    /**
     * Class.forName also runs the class's static initialiser; only ClassNotFoundException is
     * caught, so other loading errors propagate to the caller.
     */
    private static boolean isSdkPresent(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static void onCreate(Context context) {
        onCreateUmengGame(context);
        // context不是Activity时使用BaseAgent中的当前Activity
        if (gameAnalyticsEnabled) {
            // GameAnalytics needs an Activity; for any other context the activity held in
            // BaseAgent.currentActivity is used, and a null there is rejected inside
            // initGameAnalytics.
            if (context instanceof Activity) {
                GameAnalyticsPlatform.initGameAnalytics((Activity)context);
            } else {
                GameAnalyticsPlatform.initGameAnalytics(BaseAgent.currentActivity);
            }
        }
    }

    public static void onExit(Context context) {
        if (umengSwitch) {
            // The game agent takes precedence: when both Umeng SDKs are present, only
            // UmengGamePlatform receives the call, never both; onPause and onResume follow the
            // same rule.
            if (umengGameEnabled) {
                UmengGamePlatform.onExit(context);
            } else if (umengEnabled) {
                UmengPlatform.onExit(context);
            }
        }
    }

    public static void onPause(Context context) {
        if (umengSwitch) {
            if (umengGameEnabled) {
                UmengGamePlatform.onPause(context);
            } else if (umengEnabled) {
                UmengPlatform.onPause(context);
            }
        }
    }

    public static void onResume(Context context) {
        if (umengSwitch) {
            if (umengGameEnabled) {
                UmengGamePlatform.onResume(context);
            } else if (umengEnabled) {
                UmengPlatform.onResume(context);
            }
        }
    }

    public static void setGameAnalyticsEnabled(boolean enabled) {
        // Has no effect when GameAnalytics is absent; to block initialisation it must run before
        // onCreate, since the flag is read only in initGameAnalytics.
        if (gameAnalyticsEnabled) {
            GameAnalyticsPlatform.enabled = enabled;
        }
    }

    private static void onCreateUmengGame(Context context) {
        if (umengSwitch && umengGameEnabled) {
            UmengGamePlatform.onCreate(context);
        }
    }

    public static boolean isSdkAvailable(String sdkName) {
        // Maps each supported SDK name to one class that marks its presence; any other name, for
        // example "firebase", returns false.
        switch (sdkName) {
            case "adjust":
                return isSdkPresent("com.adjust.sdk.Adjust");
            case "umeng":
                return isSdkPresent("com.umeng.analytics.MobclickAgent");
            case "umeng_game":
                return isSdkPresent("com.umeng.analytics.game.UMGameAgent");
            case "facebook_analytics":
                return isSdkPresent("com.facebook.appevents.AppEventsLogger");
            case "game_analytics":
                return isSdkPresent("com.gameanalytics.sdk.GameAnalytics");
            case "appsflyer_analytics":
                return isSdkPresent("com.appsflyer.AppsFlyerLib");
            default:
                return false;
        }
    }
}
