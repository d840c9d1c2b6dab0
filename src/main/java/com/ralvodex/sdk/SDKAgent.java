package com.ralvodex.sdk;

import android.app.Activity;

import com.ralvodex.adboost.SelfAgent;
import com.ralvodex.adboost.listener.AdCallback;
import com.ralvodex.ads.AdEventListener;
import com.zenratra.analytics.auth.FirebaseSdkAgent;
import com.zenratra.analytics.platform.AnalyticsManager;
import com.zenratra.analytics.session.init.AnalyticsInit;
import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;

import ad.manager.AdFacade;
import ad.manager.AdManager;
import ads.listener.ResultCallback;
import ads.manager.BannerManager;

/**
 * The SDK's facade for the game: each call reaches the ad manager, the self ads or the core. Called from the
 * game's JS (the engine's GL thread), so work on views is posted to the main handler by the parts it reaches.
 */
public class SDKAgent {

    /**
     * Receives the player's GDPR consent.
     */
    public interface GDPRListener {
        void onGDPRResult(boolean agree);
    }

    private static GDPRListener gdprListener;

    /**
     * Passed to the splash show, which needs a callback; a splash ad has no exit or no button.
     */
    private static final AdCallback SPLASH_CALLBACK = new AdCallback() {
        @Override
        public void onExit() {
        }

        @Override
        public void onNo() {
        }
    };

    public static void setDebug(boolean debug) {
        LogUtils.setDebug(debug);
        AdFacade.setDebugMode(debug);
        AdFacade.setLogEnabled(debug);
    }

    public static void setAdListener(AdEventListener listener) {
        AdManager.getInstance().setAdListener(listener);
    }

    public static void setGDPRListener(GDPRListener listener) {
        gdprListener = listener;
    }

    /**
     * Starts the SDK: the core, the ads (the age policy first, then initAds), then calls back.
     */
    public static void onCreate(Activity activity, ResultCallback callback) {
        BaseAgent.currentActivity = activity;
        AppConfig.startTimeMillis = System.currentTimeMillis();
        AnalyticsManager.initAnalytics();
        AnalyticsInit.init();
        FirebaseSdkAgent.initialize();
        AnalyticsManager.onCreate(activity);
        SelfAgent.onCreate(activity);
        AdFacade.onCreate(activity);
        AdFacade.onCreateViewAd(activity);
        AdFacade.loadSplash(activity);
        LogUtils.d("SDKAgent onCreate done");
        if (callback != null) {
            callback.onSuccess(AppStarter.app.getPackageName());
        }
    }

    public static void onResume(Activity activity) {
        BaseAgent.currentActivity = activity;
        AdFacade.onResume(activity);
        SelfAgent.onResume(activity);
        AnalyticsInit.start();
        AnalyticsManager.onResume(activity);
    }

    public static void onPause(Activity activity) {
        AdFacade.onPause(activity);
        AnalyticsManager.onPause(activity);
    }

    public static void onDestroy(Activity activity) {
        AdFacade.onDestroy(activity);
        AnalyticsManager.onExit(activity);
    }

    /**
     * Shows the exit page of the self ads; its yes and no buttons reach the callback.
     */
    public static void showExit(final Activity activity, final AdCallback callback) {
        BaseAgent.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SelfAgent.showExit(activity, callback);
            }
        });
    }

    public static boolean hasSplash(String page) {
        return AdManager.getInstance().hasReadySplash(page);
    }

    public static void showSplash(String page) {
        AdManager.getInstance().showSplash(page, SPLASH_CALLBACK);
    }

    public static boolean hasVideo(String page) {
        return AdManager.getInstance().hasReadyVideo(page);
    }

    public static void showVideo(String page) {
        AdManager.getInstance().showVideo(page, true);
    }

    public static void showBanner(Activity activity) {
        AdManager.getInstance().showBanner(activity);
    }

    public static void hideBanner(Activity activity) {
        BannerManager.getInstance().hideBanner();
    }

    public static boolean hasInterstitial(String page) {
        return AdManager.getInstance().hasReadyInterstitial(page);
    }

    /**
     * The int the game passes has no use here: the page's rules decide.
     */
    public static void showInterstitial(String page, int unused) {
        AdManager.getInstance().showInterstitial(page);
    }

    public static void hideInterstitial(Activity activity) {
        AdManager.getInstance().releaseInterstitial();
    }

    public static boolean hasNative(String page) {
        return AdManager.getInstance().hasReadyNative(page);
    }

    public static void showNative(Activity activity, int x, int y, int width, int height, String page) {
        AdManager.getInstance().showBannerAt(activity, x, y, width, height, page);
    }

    public static void hideNative(Activity activity) {
        AdManager.getInstance().hideNativeAd();
    }

    /**
     * Stores the player's level.
     */
    public static void setLevel(int level) {
        AppStarter.cacheUtils.putString("level", String.valueOf(level));
    }

    public static String getOnlineParam(String key) {
        return BaseAgent.resolveKey(key);
    }
}
