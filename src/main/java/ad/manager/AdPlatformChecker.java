/*
 * Reports whether an ad platform's SDK is on the classpath by trying to load one marker class for
 * that platform with Class.forName. Each result is kept in a static int, and once it is cached,
 * later calls reuse it without probing again. Several names share one cache, so asking for admob
 * also answers a4g and adnative. AdFacade uses it to guard its SDK version checks and the Facebook
 * banner refresh.
 */
package ad.manager;

/**
 * 广告平台检查器
 * <p>
 * 检查各广告平台SDK是否存在于类路径中
 */
public class AdPlatformChecker {
    /**
     * Hash of the fineadboost key, computed once at class load. The same string is a case label in
     * isPlatformAvailable.
     */
    public static final int fineadboostHash = "fineadboost".hashCode();

    // 检测结果缓存：0 未检测，1 存在，-1 不存在
    private static int selfAgentCache = 0;
    private static int dataAgentCache = 0;
    private static int nativeCache = 0;
    private static int facebookCache = 0;
    /**
     * Kept apart from facebookCache because fbidding probes a different class, so the two results
     * can differ.
     */
    private static int facebookBiddingCache = 0;
    private static int vungleCache = 0;
    private static int unityAdsCache = 0;
    private static int ironSourceCache = 0;
    private static int chartboostCache = 0;
    private static int heliumCache = 0;
    private static int inmobiCache = 0;
    private static int applovinCache = 0;
    private static int smaatoCache = 0;
    private static int toutiaoCache = 0;
    private static int mobvistaCache = 0;
    /**
     * applovinbidding probes AppLovinAdService, a different class from the one applovin probes, so
     * it has its own cache.
     */
    private static int applovinBiddingCache = 0;
    private static int tapjoyBiddingCache = 0;
    private static int mobvistaBiddingCache = 0;
    private static int pubmaticCache = 0;
    private static int hybidCache = 0;

    /**
     * 检测广告平台SDK是否可用
     *
     * @param platformName 广告平台名称
     * @return 该平台SDK是否存在
     */
    public static boolean isPlatformAvailable(String platformName) {
        // platformName must not be null, since a switch on a null String throws
        // NullPointerException. Names are matched exactly and are case-sensitive.
        switch (platformName) {
            case "fineadboost": {
                if (selfAgentCache == 0) {
                    // Every case follows this pattern: a cache of 0 triggers one probe, the result
                    // is stored as 1 or -1, and the answer is read from the cache. Example: the
                    // first fineadboost call with the class absent stores -1 and returns false,
                    // and later calls return false with no probe.
                    selfAgentCache = isClassPresent("com.ralvodex.adboost.SelfAgent") ? 1 : -1;
                }
                return selfAgentCache == 1;
            }
            case "fine_data": {
                if (dataAgentCache == 0) {
                    dataAgentCache = isClassPresent("com.ralvodex.data.DataAgent") ? 1 : -1;
                }
                return dataAgentCache == 1;
            }
            // These three names share nativeCache and one marker class, so whichever is asked
            // first decides the answer for all three.
            case "adnative":
            case "admob":
            case "a4g": {
                if (nativeCache == 0) {
                    nativeCache = isClassPresent("com.google.android.gms.ads.AdActivity") ? 1 : -1;
                }
                return nativeCache == 1;
            }
            case "facebook": {
                if (facebookCache == 0) {
                    facebookCache = isClassPresent("com.facebook.ads.Ad") ? 1 : -1;
                }
                return facebookCache == 1;
            }
            // nvungle and vungle share vungleCache.
            case "nvungle":
            case "vungle": {
                if (vungleCache == 0) {
                    vungleCache = isClassPresent("com.vungle.warren.Vungle") ? 1 : -1;
                }
                return vungleCache == 1;
            }
            case "unityads": {
                if (unityAdsCache == 0) {
                    unityAdsCache = isClassPresent("com.unity3d.ads.UnityAds") ? 1 : -1;
                }
                return unityAdsCache == 1;
            }
            case "ironsrc": {
                if (ironSourceCache == 0) {
                    // ironsrc presence is judged by an adapter configuration class, not by the
                    // IronSourceUtils class that AdFacade calls for the version.
                    ironSourceCache = isClassPresent("com.ironsource.adapters.supersonicads.SupersonicConfig") ? 1 : -1;
                }
                return ironSourceCache == 1;
            }
            case "chartboost": {
                if (chartboostCache == 0) {
                    chartboostCache = isClassPresent("com.chartboost.sdk.Chartboost") ? 1 : -1;
                }
                return chartboostCache == 1;
            }
            case "helium": {
                if (heliumCache == 0) {
                    heliumCache = isClassPresent("com.chartboost.heliumsdk.HeliumSdk") ? 1 : -1;
                }
                return heliumCache == 1;
            }
            case "inmobi":
            // inmobi and inmobibidding share one cache.
            case "inmobibidding": {
                if (inmobiCache == 0) {
                    inmobiCache = isClassPresent("com.inmobi.sdk.InMobiSdk") ? 1 : -1;
                }
                return inmobiCache == 1;
            }
            case "applovin": {
                if (applovinCache == 0) {
                    applovinCache = isClassPresent("com.applovin.sdk.AppLovinSdk") ? 1 : -1;
                }
                return applovinCache == 1;
            }
            case "toutiao": {
                if (toutiaoCache == 0) {
                    toutiaoCache = isClassPresent("com.bytedance.sdk.openadsdk.TTAdSdk") ? 1 : -1;
                }
                return toutiaoCache == 1;
            }
            case "smaato": {
                if (smaatoCache == 0) {
                    smaatoCache = isClassPresent("com.smaato.sdk.core.SmaatoSdk") ? 1 : -1;
                }
                return smaatoCache == 1;
            }
            case "mobvista": {
                if (mobvistaCache == 0) {
                    mobvistaCache = isClassPresent("com.mbridge.msdk.MBridgeSDK") ? 1 : -1;
                }
                return mobvistaCache == 1;
            }
            case "fbidding": {
                if (facebookBiddingCache == 0) {
                    facebookBiddingCache = isClassPresent("com.facebook.biddingkit.gen.FacebookAdBidFormat") ? 1 : -1;
                }
                return facebookBiddingCache == 1;
            }
            case "applovinbidding": {
                if (applovinBiddingCache == 0) {
                    applovinBiddingCache = isClassPresent("com.applovin.sdk.AppLovinAdService") ? 1 : -1;
                }
                return applovinBiddingCache == 1;
            }
            case "tapjoybidding": {
                if (tapjoyBiddingCache == 0) {
                    tapjoyBiddingCache = isClassPresent("com.tapjoy.TJPlacement") ? 1 : -1;
                }
                return tapjoyBiddingCache == 1;
            }
            case "mobvistabidding": {
                if (mobvistaBiddingCache == 0) {
                    mobvistaBiddingCache = isClassPresent("com.mbridge.msdk.mbbid.out.BidManager") ? 1 : -1;
                }
                return mobvistaBiddingCache == 1;
            }
            case "pubmatic": {
                if (pubmaticCache == 0) {
                    pubmaticCache = isClassPresent("com.pubmatic.sdk.common.models.POBApplicationInfo") ? 1 : -1;
                }
                return pubmaticCache == 1;
            }
            case "hybid": {
                if (hybidCache == 0) {
                    hybidCache = isClassPresent("net.pubnative.lite.sdk.HyBid") ? 1 : -1;
                }
                return hybidCache == 1;
            }
        }
        // Unknown names fall through to false, and no cache is touched.
        return false;
    }

    /**
     * 检查类是否存在于类路径中的私有辅助方法
     */
    private static boolean isClassPresent(String className) {
        try {
            // When the class is found, Class.forName also runs its static initialiser. Only
            // ClassNotFoundException counts as absent; other errors, such as a LinkageError, reach
            // the caller.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
