/*
 * Holds the process-wide Vungle state: the initialized flag that the Vungle ad classes here check
 * before loading, and a failure counter. initSdk sets consent from the app's policy and GDPR
 * flags, starts Vungle.init with a VungleInitListener, and marks the SDK initialized right away.
 * That listener clears the flag on error and calls initSdk again. getPlacementId and findCachedAd
 * turn ad ids and locations into the placement and the cached AdBase that the ad classes use.
 */
package ads.vungle;

import android.text.TextUtils;

import ads.config.AdConfigService;

import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.LogUtils;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.ralvodex.ads.model.AdBase;

public class VungleSdk {
    /**
     * True from the moment init is requested, not when it completes, so a second initSdk call
     * returns early instead of starting another init.
     */
    public static boolean initialized;
    /**
     * Counts init errors; once it reaches 3, initSdk does nothing.
     */
    static int failureCount;

    public static void initSdk() {
        if (initialized) {
            LogUtils.d("VungleSDK initAd is Initializing or is Initialized return.");
            return;
        }

        if (failureCount >= 3) {
            LogUtils.d("VungleSDK initAd is failed 3 times, no initialization return.");
            return;
        }

        try {
            String vungleAppId = AdConfigService.getInstance().vungleAppId;
            // An empty app id returns without counting a failure or setting the flag, so a later
            // call runs these checks again.
            if (TextUtils.isEmpty(vungleAppId)) {
                LogUtils.d("VungleSDK initAd vungleAppId is null.");
                return;
            }

            // Consent is opted in only when both the policy flag and the GDPR flag are set; if
            // either is missing, consent is opted out.
            if (AppConfig.agreePolicy && AppConfig.gdprConfirmed) {
                Vungle.updateConsentStatus(Vungle.Consent.OPTED_IN, "1.0.0");
            } else {
                Vungle.updateConsentStatus(Vungle.Consent.OPTED_OUT, "1.0.0");
            }
            LogUtils.d("VungleSDKinitAd init.");
            Vungle.init(vungleAppId, AppStarter.app.getApplicationContext(), createInitCallback());
            // Not reached if init throws; the exception is logged and initialized stays false.
            initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("VungleSDK initAd Exception: " + e.getMessage());
        }
    }

    private static InitCallback createInitCallback() {
        return new VungleInitListener();
    }

    protected static String getPlacementId(String adId) {
        if (TextUtils.isEmpty(adId)) {
            return null;
        }
        // Only the first underscore splits the id. "v_ABC" has index 1 and gives "ABC", and
        // "a_b_c" gives "b_c". "_ABC" (index 0) and ids with no underscore give null.
        int idx = adId.indexOf("_");
        if (idx > 0) {
            String placementId = null;
            try {
                placementId = adId.substring(idx + 1);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("VungleSDK getPlacementId: " + e.getMessage());
            }
            return placementId;
        }
        return null;
    }

    protected static AdBase findCachedAd(String adLocation, String placementId) {
        AdBase ret = null;
        if (!TextUtils.isEmpty(placementId)) {
            // For example, placement "P1" at location "native" looks up
            // ("vungleP1native").hashCode(). An empty or null placement returns null without any
            // lookup.
            ret = AdConfigService.getInstance().adsByKey.get(("vungle" + placementId + adLocation).hashCode());
        }
        return ret;
    }
}
