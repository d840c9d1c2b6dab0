/*
 * Loads and shows a Unity Ads interstitial for one slot. onLoaded takes the zone id from the ad id
 * and starts UnitySdk initialization if needed. Otherwise it calls UnityAds.load with
 * UnityInterstitialLoadListener, which sets loaded. setPage shows the ad on the current activity
 * with UnityInterstitialShowListener, which reports show, click, close and failure. Both listeners
 * write the inherited loading, loaded, ad and listener state.
 */
package app.ads.unity;

import app.ads.adapter.InterstitialAdapter;

import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityInterstitialAd extends InterstitialAdapter {
    /**
     * Null until an ad id containing an underscore is loaded. It is kept unchanged when a later id
     * splits into fewer than two parts.
     */
    private String zoneId;

    private IUnityAdsLoadListener loadListener = new UnityInterstitialLoadListener(this);
    private IUnityAdsShowListener showListener = new UnityInterstitialShowListener(this);

    @Override
    public void setPage(String page) {
        super.setPage(page);
        try {
            UnityAds.show(BaseAgent.currentActivity, zoneId, showListener);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("UnityInterstitial show is Exception: " + e.getMessage());
        }
    }

    @Override
    public boolean isAdReady() {
        return loaded;
    }

    @Override
    public void onLoaded() {
        try {
            // the zone id is the second "_"-separated part of the ad id
            String[] ids = ad.adId.split("_");
            // For "unity_Inter_Android", ids[1] is "Inter"; further parts are ignored.
            if (ids.length >= 2) {
                zoneId = ids[1];
            }
            LogUtils.d("UnityInterstitial loadAd zoneId: " + zoneId);

            // When the SDK is not yet marked initialized, this load is abandoned rather than
            // deferred: initialization starts, loading is cleared, and no load is requested.
            if (!UnitySdk.initialized) {
                UnitySdk.initialize();
                loading = false;
                return;
            }

            listener.onAdStartLoad(ad);
            UnityAds.load(zoneId, loadListener);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("UnityInterstitial loadAd Exception: " + e.getMessage());
            loading = false;
            listener.onAdError(ad, "UnityInterstitial loadAd Exception: " + e.getMessage(), e);
        }
    }

    @Override
    public String getAdType() {
        return "unityads";
    }
}
