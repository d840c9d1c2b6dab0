/*
 * Starts Unity Ads once per process with the configured game id, and keeps the shared initialized
 * flag that the Unity ad classes check before loading.
 */
package app.ads.unity;

import android.text.TextUtils;

import ads.config.AdConfigService;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.LogUtils;
import com.unity3d.ads.UnityAds;

public class UnitySdk {
    public static boolean initialized;

    public static void initialize() {
        if (initialized) {
            LogUtils.d("UnitySDK  is initializing or is Initialized return.");
            return;
        }

        String unityGameId = AdConfigService.getInstance().unityAdsAppId;
        LogUtils.d("UnitySDK unityGameId is: " + unityGameId);
        // An empty game id returns with the flag still false, so the next call checks the config
        // again.
        if (TextUtils.isEmpty(unityGameId)) {
            LogUtils.d("UnitySDK unityGameId is null.");
            return;
        }

        UnityAds.initialize(AppStarter.app.getApplicationContext(), unityGameId, false, true, new UnitySdkInitListener());
        // Set when initialization is requested, before it completes. UnitySdkInitListener sets it
        // again on success and clears it on failure, so the next initialize call starts over.
        initialized = true;
    }
}
