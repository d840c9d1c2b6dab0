/*
 * Sets up the ironSource demand-only SDK. initSdk registers the shared rewarded and interstitial
 * listeners and starts both ad units, and the lifecycle forwarders pass pause and resume only
 * after that. The two helpers map config ad ids to instance ids, and instance ids back to config
 * ads, for the listeners and ad classes.
 */
package ads.ironsource.demand;

import android.app.Activity;
import android.text.TextUtils;

import ads.config.AdConfigService;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.LogUtils;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import com.ralvodex.ads.model.AdBase;

public class IronSourceManager {
    /**
     * True only after both init calls returned without an exception; it gates onPause and
     * onResume.
     */
    public static boolean initialized = false;

    public static void initSdk() {
        // 已初始化
        if (initialized) {
            return;
        }
        String ironsrcAppId = AdConfigService.getInstance().ironsrcAppId;
        // Returns without setting initialized, so a later call retries once an app id is
        // configured.
        if (TextUtils.isEmpty(ironsrcAppId)) {
            return;
        }
        LogUtils.d("IronSourceSDK_initAd onStart init.");

        try {
            // Both listeners are set before either unit is initialized. A throw in any of these
            // four calls leaves initialized false.
            IronSource.setISDemandOnlyRewardedVideoListener(createRewardedListener());
            IronSource.setISDemandOnlyInterstitialListener(createInterstitialListener());
            IronSource.initISDemandOnly(AppStarter.app, ironsrcAppId, IronSource.AD_UNIT.REWARDED_VIDEO);
            IronSource.initISDemandOnly(AppStarter.app, ironsrcAppId, IronSource.AD_UNIT.INTERSTITIAL);

            initialized = true;
        } catch (Exception e) {
            initialized = false;
            e.printStackTrace();
            LogUtils.e("IronSourceSDK_initAd Exception: " + e.getMessage());
        }
    }

    private static ISDemandOnlyInterstitialListener createInterstitialListener() {
        return new IronSourceInterstitialListener();
    }

    private static ISDemandOnlyRewardedVideoListener createRewardedListener() {
        return new IronSourceRewardedListener();
    }

    public static void onPause(Activity activity) {
        try {
            if (initialized)
                IronSource.onPause(activity);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("IronSourceSDK onPause Exception: " + e.getMessage());
        }
    }

    public static void onResume(Activity activity) {
        try {
            if (initialized)
                IronSource.onResume(activity);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("IronSourceSDK onResume Exception: " + e.getMessage());
        }
    }

    /**
     * Returns the second underscore-separated part, so "ironsrc_789" gives "789". A null, empty or
     * underscore-free adId gives null, which callers replace with "0".
     */
    protected static String getInstanceId(String adId) {
        if (TextUtils.isEmpty(adId)) {
            return null;
        }

        String[] adIdSplit = adId.split("_");
        if (adIdSplit.length >= 2) {
            return adIdSplit[1];
        }
        return null;
    }

    protected static AdBase getAdData(String adType, String instanceId) {
        LogUtils.d("IronSourceSDK_getAdData instanceId: " + instanceId);
        try {
            // For instance "789" and type "video", the key is the hash of "ironsrc789video". An
            // empty or null instance id, or any exception, gives null.
            if (!TextUtils.isEmpty(instanceId)) {
                // ads are keyed by the hash of network name, instance id and ad type
                return AdConfigService.getInstance().adsByKey.get(("ironsrc" + instanceId + adType).hashCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("IronSourceSDK_getAdData Exception: " + e.getMessage());
        }
        return null;
    }
}
