/*
 * Static entry point of the ad SDK. Most methods either write a field of AdsGlobalConfig or
 * forward to the AdManager singleton, AdConfigService or BannerManager, and add little logic of
 * their own. The host calls initAds, either directly or through loadSplash when the stored
 * age_policy flag is false. It also calls onCreate, onResume, onPause and onDestroy from its
 * activity. onResume, onPause and InterstitialVisibilityListener share static state: onResume
 * installs a VisibilityWatcher whose listener sets interstitialMissing, and a later onResume reads
 * and clears that flag to show a switch-in interstitial.
 */
package ad.manager;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import app.ads.adapter.AdAdapter;
import ads.facebook.FacebookBannerAd;
import ads.manager.BannerManager;
import ads.config.AdConfigService;
import ads.listener.ResultCallback;
import ads.model.PrioritizedAd;

import com.applovin.sdk.AppLovinSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chartboost.heliumsdk.HeliumSdk;
import com.chartboost.sdk.Chartboost;
import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.core.common.RuleMatcher;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.smaato.sdk.core.SmaatoSdk;
import com.tapjoy.Tapjoy;
import com.ralvodex.adboost.listener.AdCallback;
import com.ralvodex.ads.AdListener;
import com.ralvodex.ads.common.AdType;
import com.ralvodex.nads.view.VisibilityWatcher;

import java.util.ArrayList;

/**
 * 广告SDK对外接口
 */
public class AdFacade {
    /**
     * Package-visible so InterstitialVisibilityListener can write it. onCreate and onResume reset
     * it to false, and onResume only offers the switch-in interstitial while it is true.
     */
    static boolean interstitialMissing;
    /**
     * Replaced by a new watcher on every onResume. onPause detaches the listener and stops the
     * current one. It is null until the first onResume.
     */
    private static VisibilityWatcher visibilityWatcher;
    /**
     * Set before any check runs, so checkSdkVersions does its work at most once per process even
     * if one of the checks throws.
     */
    private static boolean versionsChecked = false;

    /**
     * 根据 SHOW_AGE_POLICY 标记加载启动广告
     *
     * @param context
     */
    public static void loadSplashWithAgePolicy(Context context) {
        // Only the presence of the SHOW_AGE_POLICY meta-data entry matters, so any non-null result
        // from AppUtils.getMetaDataInApp qualifies. Without the entry nothing is loaded.
        if (null != AppUtils.getMetaDataInApp(context, "SHOW_AGE_POLICY")) {
            try {
                // The pending flag is set before loadSplashAds so the load already sees it. An
                // exception from either call is logged and swallowed.
                AdManager.getInstance().agePolicyPending = true;
                AdManager.getInstance().loadSplashAds();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(e.getMessage() + "Exception : loadSplashAds is error!");
            }
        }
    }

    /**
     * 显示插页广告
     *
     * @param activity
     */
    public static void showInterstitial(Activity activity) {
        // Shows the interstitial for the scene stored in AdManager.currentScene, not for a page
        // passed in by the caller.
        AdManager.getInstance().showInterstitial(AdManager.getInstance().currentScene);
    }

    /**
     * 加载广告
     */
    public static void loadAds() {
        AdManager.getInstance().loadAds();
    }

    /**
     * 是否有广告
     *
     * @param page
     * @return
     */
    public static boolean hasAd(String page) {
        return AdManager.getInstance().hasReadyInterstitial(page);
    }

    /**
     * Same check as hasAd: both ask AdManager whether an interstitial is ready for the page.
     */
    public static boolean isAdReady(String page) {
        return AdManager.getInstance().hasReadyInterstitial(page);
    }

    public static void setDebugMode(boolean isDebug) {
        com.ralvodex.ads.common.AdsGlobalConfig.debugMode = isDebug;
    }

    /**
     * 检查各平台SDK版本信息
     */
    private static void checkSdkVersions() {
        // Returns at once unless debug mode is on and no earlier call has run the checks. initAds
        // calls this right after AdManager.init.
        if (!com.ralvodex.ads.common.AdsGlobalConfig.debugMode || versionsChecked) return; // 仅在调试模式下检查一次
        versionsChecked = true;  // 设置检查标志

        // Each block below runs only when AdPlatformChecker finds that platform's marker class, so
        // its version calls are skipped when the class is missing. The four-argument
        // checkSdkVersion takes a class name and a field name where the three-argument form takes
        // the installed version string; the expected version and the platform name follow in both.
        if (AdPlatformChecker.isPlatformAvailable("facebook")) {
            AdManager.checkSdkVersion("com.facebook.ads.BuildConfig", "VERSION_NAME", "6.6.0", "facebook");
        }

        if (AdPlatformChecker.isPlatformAvailable("unityads")) {
            AdManager.checkSdkVersion("com.unity3d.ads.BuildConfig", "VERSION_NAME", "3.7.2", "unityads");
        }

        // Both version arguments are the same literal here, so no installed version is read for
        // vungle. The mobvista block below does the same.
        if (AdPlatformChecker.isPlatformAvailable("vungle")) {
            AdManager.checkSdkVersion("6.9.1", "6.9.1", "vungle");
            LogUtils.d("平台：vungle 版本检测：版本是否一致...Version:6.9.1 ---> 6.9.1");
        }

        if (AdPlatformChecker.isPlatformAvailable("admob")) {
            // The AdMob version is read as an integer from the app's
            // com.google.android.gms.version meta-data and turned into a string for the
            // comparison.
            int adMobVersion = AppUtils.getMetaDataByInt(AppStarter.app, "com.google.android.gms.version");
            AdManager.checkSdkVersion(String.valueOf(adMobVersion), "12451000", "admob");
            LogUtils.d("平台：admob 版本检测：版本是否一致...Version:" + adMobVersion + " ---> 12451000");
        }
        if (AdPlatformChecker.isPlatformAvailable("inmobi")) {
            String inmobiSdkVersion = InMobiSdk.getVersion();
            AdManager.checkSdkVersion(inmobiSdkVersion, "9.1.9", "inmobi");
            LogUtils.d("平台：inmobi 版本检测：版本是否一致...Version:" + inmobiSdkVersion + " ---> 9.1.9");
        }

        if (AdPlatformChecker.isPlatformAvailable("ironsrc")) {
            String ironSrcVersion = IronSourceUtils.getSDKVersion();
            AdManager.checkSdkVersion(ironSrcVersion, "7.1.6.1", "ironsrc");
            LogUtils.d("平台：ironsrc 版本检测：版本是否一致...Version:" + ironSrcVersion + " ---> 7.1.6.1");
        }

        if (AdPlatformChecker.isPlatformAvailable("chartboost")) {
            String chartboostVersion = Chartboost.getSDKVersion();
            AdManager.checkSdkVersion(chartboostVersion, "8.2.1", "chartboost");
            LogUtils.d("平台：chartboost 版本检测：版本是否一致...Version:" + chartboostVersion + " ---> 8.2.1");
        }

        if (AdPlatformChecker.isPlatformAvailable("helium")) {
            String heliumVersion = HeliumSdk.getVersion();
            AdManager.checkSdkVersion(heliumVersion, "2.2.1", "helium");
            LogUtils.d("平台：helium 版本检测：版本是否一致...Version:" + heliumVersion + " ---> 2.2.1");
        }

        if (AdPlatformChecker.isPlatformAvailable("smaato")) {
            String smaatoSdkVersion = SmaatoSdk.getVersion();
            AdManager.checkSdkVersion(smaatoSdkVersion, "21.5.10", "smaato");
            LogUtils.d("平台：smaato 版本检测：版本是否一致...Version:" + smaatoSdkVersion + " ---> 21.5.10");
        }

        if (AdPlatformChecker.isPlatformAvailable("applovin")) {
            String applovinSdkVersion = AppLovinSdk.VERSION;
            AdManager.checkSdkVersion(applovinSdkVersion, "10.3.1", "applovin");
            LogUtils.d("平台：applovin 版本检测：版本是否一致...Version:" + applovinSdkVersion + " ---> 10.3.1");
        }

        if (AdPlatformChecker.isPlatformAvailable("toutiao")) {
            // String.valueOf turns a null SDK version into the text "null" rather than passing
            // null on.
            String toutiaoSDKVer = TTAdSdk.getAdManager().getSDKVersion();
            AdManager.checkSdkVersion(String.valueOf(toutiaoSDKVer), "3.8.0.2", "toutiao");
            LogUtils.d("平台：toutiao 版本检测：版本是否一致...Version:" + toutiaoSDKVer + " ---> 3.8.0.2");
        }

        if (AdPlatformChecker.isPlatformAvailable("mobvista")) {
            AdManager.checkSdkVersion("MAL_15.7.21", "MAL_15.7.21", "mobvista");
            LogUtils.d("平台：mobvista 版本检测：版本是否一致...Version:MAL_15.7.21 ---> MAL_15.7.21");
        }

        if (AdPlatformChecker.isPlatformAvailable("tapjoybidding")) {
            String tapjoySDKVer = Tapjoy.getVersion();
            AdManager.checkSdkVersion(tapjoySDKVer, "12.8.1", "tapjoybidding");
            LogUtils.d("平台：tapjoybidding 版本检测：版本是否一致...Version:" + tapjoySDKVer + " ---> 12.8.1");
        }
    }

    /**
     * 设置AppId
     *
     * @param appId
     */
    public static void setAppId(String appId) {
        // This setter and the ones below only assign an AdsGlobalConfig field. Nothing is
        // reloaded, so the new value applies to whatever reads the field next.
        com.ralvodex.ads.common.AdsGlobalConfig.appId = appId;
    }

    /**
     * 设置平台
     *
     * @param platform
     */
    public static void setPlatform(String platform) {
        com.ralvodex.ads.common.AdsGlobalConfig.platform = platform;
    }

    /**
     * 设置AppKey
     *
     * @param appKey
     */
    public static void setAppKey(String appKey) {
        com.ralvodex.ads.common.AdsGlobalConfig.appKey = appKey;
    }

    /**
     * 加载广告
     *
     * @param page
     */
    public static void loadAd(final String page) {
        // Caches an interstitial for the page. cacheAd below makes exactly the same call.
        AdManager.getInstance().cacheAd("interstitial", page);
    }

    /**
     * 显示广告
     *
     * @param page
     */
    public static void showAd(String page) {
        AdManager.getInstance().showInterstitial(page);
    }

    /**
     * 是否具备显示广告的条件
     *
     * @param page
     * @return
     */
    public static boolean canShowAd(String page) {
        // True exactly when AdManager.checkInterstitialFrequency(page, false) returns false.
        // canShowInterstitial runs the same test.
        return !AdManager.getInstance().checkInterstitialFrequency(page, false);
    }

    /**
     * 缓存广告
     *
     * @param page
     */
    public static void cacheAd(String page) {
        AdManager.getInstance().cacheAd("interstitial", page);
    }

    /**
     * 生命周期 onCreate
     *
     * @param activity
     */
    public static void onCreate(Activity activity) {
        AdManager.getInstance().onCreate(activity);
        // Cleared after AdManager has handled the activity, so a flag left over from an earlier
        // activity cannot trigger a switch-in show.
        interstitialMissing = false;
    }

    /**
     * onCreateViewAd
     * 创建adView
     *
     * @param activity
     */
    public static void onCreateViewAd(Activity activity) {
        AdManager.getInstance().onCreateViewAd(activity);
    }

    /**
     * 生命周期 onDestroy
     *
     * @param activity
     */
    public static void onDestroy(Activity activity) {
        AdManager.getInstance().onDestroy(activity);
    }

    /**
     * 生命周期 onPause，同时停止可见性监听
     *
     * @param activity
     */
    public static void onPause(Activity activity) {
        AdManager.getInstance().onPause(activity);
        // The listener is detached before the watcher is stopped. The stopped watcher stays
        // referenced until the next onResume replaces it.
        if (visibilityWatcher != null) {
            visibilityWatcher.setListener(null);
            visibilityWatcher.stop();
        }
    }

    /**
     * 生命周期 onResume，切回时按开关展示插屏
     *
     * @param activity
     */
    public static void onResume(Activity activity) {
        try {
            AdManager.getInstance().onResume(activity);
            // A new watcher is built on each resume, bound to this activity. Its
            // InterstitialVisibilityListener sets interstitialMissing from
            // AdManager.showingAdapters.
            visibilityWatcher = new VisibilityWatcher(activity);
            visibilityWatcher.setListener(new InterstitialVisibilityListener());
            visibilityWatcher.start();
            // A null nativeAd counts as not ready.
            boolean noNativeReady = AdManager.getInstance().nativeAd == null || !AdManager.getInstance().nativeAd.isAdReady();
            // All three must hold: no native ad ready, the switch feature enabled through
            // setSwitchEnabled, and the flag set by the visibility listener. Example: if the
            // native ad is ready, noNativeReady is false, nothing is shown and the flag stays set.
            if (noNativeReady && com.ralvodex.ads.common.AdsGlobalConfig.switchEnabled && interstitialMissing) {
                // The flag is cleared before the RuleMatcher check, so a blocked switch-in still
                // uses it up, and the next show needs the listener to set it again.
                interstitialMissing = false;
                if (RuleMatcher.isBlocked("interstitial", "switchin", null)) {
                    return;
                }
                LogUtils.d("NGAdsAdsAgent onResume  type: interstitial ,page: switchin switch action==>show");
                // Goes through showAd with the fixed page name switchin, so the frequency and
                // ready logic of showInterstitial applies.
                AdFacade.showAd("switchin");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(" onResume Exception: " + e.getMessage());
        }
    }

    /**
     * 初始化广告
     *
     * @param context
     */
    public static void initAds(Context context) {
        try {
            // AdManager.init runs first. If it throws, the version checks are skipped and the
            // exception is only logged.
            AdManager.getInstance().init();
            checkSdkVersions(); // 只在调试模式下执行
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 判断能否展示插页广告
     *
     * @param page
     * @return
     */
    public static boolean canShowInterstitial(String page) {
        return !AdManager.getInstance().checkInterstitialFrequency(page, false);
    }

    /**
     * 视频广告是否准备好
     * * @return
     */
    public static boolean isVideoReady(String page) {
        return AdManager.getInstance().hasReadyVideo(page);
    }

    /*** 清除所有本地缓存广告*/
    public static void clearCache() {
        // Same call as reloadAds: both only call AdManager.resetAd.
        AdManager.getInstance().resetAd();
    }

    /**
     * log打开or关闭
     *
     * @param enable
     */
    public static void setLogEnabled(boolean enable) {
        com.ralvodex.ads.common.AdsGlobalConfig.logEnabled = enable;
    }

    /**
     * 获取页面对应的广告展示类型
     *
     * @param page
     * @return
     */
    public static int getAdCount(String page) {
        // Returns the show type that AdConfigService decides for the page, not a number of loaded
        // ads; getLoadedCount gives that number.
        return AdConfigService.getInstance().decideAdShowType(page);
    }

    /**
     * 设置插页广告间隔
     *
     * @param time
     */
    public static void setInterstitialInterval(int time) {
        com.ralvodex.ads.common.AdsGlobalConfig.interstitialInterval = time;
    }

    /**
     * 设置视频广告间隔
     *
     * @param time
     */
    public static void setVideoInterval(int time) {
        com.ralvodex.ads.common.AdsGlobalConfig.videoInterval = time;
    }

    /**
     * 测试模式
     *
     * @param isTest
     */
    public static void setTestMode(boolean isTest) {
        com.ralvodex.ads.common.AdsGlobalConfig.testMode = isTest;
    }

    /** 刷新Facebook广告 */
    public static void refreshFacebookBanner() {
        try {
            // Only banner entries named facebook are reloaded. Each matching adapter is cast to
            // FacebookBannerAd, and any failure, including a failed cast, is printed and
            // swallowed.
            if (AdPlatformChecker.isPlatformAvailable("facebook")) {
                // The banner priority list comes from AdConfigService, keyed by
                // AdType.TYPE_BANNER_HASH. A missing list means there is nothing to refresh.
                ArrayList<PrioritizedAd> bannerPriority = AdConfigService.getInstance().adsByType.get(AdType.TYPE_BANNER_HASH);
                if (bannerPriority != null) {
                    for (PrioritizedAd ad : bannerPriority) {
                        if ("facebook".equals(ad.name)) {
                            AdAdapter adapter = AdManager.getInstance().getAdapter(ad);
                            // Entries that getAdapter returns null for are skipped.
                            if (adapter != null) {
                                ((FacebookBannerAd) adapter).reload();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新加载广告
     */
    public static void reloadAds() {
        AdManager.getInstance().resetAd();
    }

    /**
     * 是否启动广告开关管理
     *
     * @param enable
     */
    public static void setSwitchEnabled(boolean enable) {
        com.ralvodex.ads.common.AdsGlobalConfig.switchEnabled = enable;
    }

    /**
     * 设置是否面向儿童，并保存到本地缓存
     */
    public static void setChildDirected(boolean isChildDirected) {
        com.ralvodex.ads.common.AdsGlobalConfig.childDirected = isChildDirected;
        // Also saved under isChildDirected so the choice can be read back from the cache later.
        AppStarter.cacheUtils.putBoolean("isChildDirected", isChildDirected);

    }

    /**
     * 得到广告配置
     */
    public static String getAdConfig() {
        return AdManager.getInstance().getAdConfig();
    }

    /**
     * 广告是否可用（是否显示广告）
     *
     * @return true 要显示
     */
    public static boolean isAdEnabled() {
        return com.ralvodex.ads.common.AdsGlobalConfig.adsEnabled;
    }

    /**
     * 返回是否有Banner
     *
     * @param page
     * @return
     */
    public static boolean isBannerReady(String page) {
        // Readiness comes from AdManager.hasReadyBanner, which takes no page.
        return AdManager.getInstance().hasReadyBanner();
    }

    public static boolean isBiddingReady(String page) {
        // Asks BannerManager, not AdManager, whether a banner is held. isAdReady(2, page) returns
        // this value.
        return BannerManager.getInstance().hasBanner();
    }

    public static void setOrientation(int orientation) {
        // Stores the orientation value unchanged in AdsGlobalConfig.orientation (0, 3 or 5), which the banner placement reads.
        com.ralvodex.ads.common.AdsGlobalConfig.orientation = orientation;
    }

    public static void showInterstitialAt(Activity activity, int position) {
        // Calls AdManager.showBanner with the position, so this places a banner rather than an
        // interstitial.
        AdManager.getInstance().showBanner(activity, position);
    }

    /**
     * 是否广告启用
     *
     * @param isEnabled
     */
    public static void setAdsEnabled(boolean isEnabled) {
        com.ralvodex.ads.common.AdsGlobalConfig.adsEnabled = isEnabled;
    }

    public static void showAdWithScale(Activity activity, int position, float ratio) {
        // The ratio is handed to AdManager.showBannerWithOffset together with the position.
        AdManager.getInstance().showBannerWithOffset(activity, position, ratio);
    }

    /**
     * 按本地保存的 age_policy 决定加载启动广告或直接初始化广告
     *
     * @param activity
     */
    public static void loadSplash(Activity activity) {
        try {
            // The stored age_policy flag defaults to true when it was never saved. It is copied
            // into AppConfig.autoStart before the branch.
            AppConfig.autoStart = AppStarter.cacheUtils.getBoolean("age_policy", true);
            if (AppConfig.autoStart) {
                // When true, the age-policy screen is shown later on the main thread through
                // AgePolicySplashTask. When false, ads are initialised at once with the
                // application context instead of the activity.
                BaseAgent.mainHandler.post(new AgePolicySplashTask(activity));
            } else {
                initAds(AppStarter.app);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * loadBanner
     */
    public static void loadBanner(Activity activity) {
        // Starts banner caching, with loadBanner as the tag.
        AdManager.getInstance().cacheAd("banner", "loadBanner");
    }

    /**
     * 加载广告，提供回调
     *
     * @param page
     * @param listener
     */
    public static void loadAdWithListener(String page, AdCallback listener) {
        AdManager.getInstance().loadAdWithListener(page, listener);
    }

    public static boolean isAdReady(int adProvider, String page) {
        // A value of 1 uses the interstitial frequency test of canShowInterstitial, and 2 uses the
        // BannerManager banner check. Any other value, for example 0 or 3, gives false.
        if (adProvider == 1) {
            return canShowInterstitial(page);
        } else if (adProvider == 2) {
            return isBiddingReady(page);

        }
        return false;
    }

    /**
     * showBannerAd
     */
    public static void showBannerAd(Activity activity, int x, int y, int width, int height, String tag) {
        AdManager.getInstance().showBannerAt(activity, x, y, width, height, tag);
    }

    /**
     * 加载成功的广告数量
     *
     * @return 数量
     */
    public static int getLoadedCount() {
        return AdManager.getInstance().getLoadedCount();
    }

    /**
     * 显示Banner广告
     */
    public static void showBanner(ViewGroup container, int position, String page) {
        // Places the ad through AdManager.showNativeIn into the given container at the position,
        // for the page.
        AdManager.getInstance().showNativeIn(container, position, page);
    }

    /**
     * 设置广告回调
     *
     * @param adListener
     */
    public static void setAdListener(AdListener adListener) {
        AdManager.getInstance().setAdListener(adListener);
    }

    /**
     * 根据element字段获取公共信息
     *
     * @param context
     * @param element
     * @return
     */
    public static String getAdMeta(Context context, String element) {
        AdManager.getInstance();
        // Reads the element through the static AdManager.getMetaData for the given context.
        return AdManager.getMetaData(context, element);
    }

    /**
     * 设置回调
     *
     * @param callback
     */
    public static void setCallback(ResultCallback callback) {
        AdManager.getInstance().setCallback(callback);
    }

    /**
     * 根据广告类型立即展示广告
     *
     * @param adType
     */
    public static void showAdByType(int adType) {
        AdManager.getInstance().showAdByType(adType);
    }

    /**
     * 设置渠道id
     *
     * @param channelId
     */
    public static void setChannelId(String channelId) {
        com.ralvodex.ads.common.AdsGlobalConfig.channelId = channelId;
    }
}
