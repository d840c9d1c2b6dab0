/*
 * Loads and shows a Unity Ads video for one slot. It uses the same load and show path as
 * UnityInterstitialAd but has no exception handling in onLoaded. Its show listener also reports a
 * reward when playback completes, and loaded is the flag the load and show listeners write.
 */
package app.ads.unity;

import app.ads.adapter.PageAdapterAutoShow;

import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class UnityVideoAd extends PageAdapterAutoShow {

    /**
     * Null until an ad id containing an underscore is loaded, and kept from an earlier load
     * otherwise.
     */
    private String zoneId;

    private IUnityAdsLoadListener loadListener = new UnityVideoLoadListener(this);
    private IUnityAdsShowListener showListener = new UnityVideoShowListener(this);

    @Override
    public void setPage(String page) {
        super.setPage(page);
        try {
            UnityAds.show(BaseAgent.currentActivity, zoneId, showListener);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("UnityVideo show Exception: " + e.getMessage());
        }
    }

    @Override
    public boolean isAdReady() {
        return loaded;
    }

    @Override
    public void onLoaded() {
        // the zone id is the second "_"-separated part of the ad id
        String[] ids = ad.adId.split("_");
        // For "unity_Rewarded", zoneId becomes "Rewarded". An id without an underscore leaves the
        // previous zoneId in place.
        if (ids.length >= 2) {
            zoneId = ids[1];
        }
        LogUtils.d("UnityVideo loadAd zoneId: " + zoneId);

        // If the SDK is not marked initialized, initialization starts and this load is dropped
        // with loading cleared.
        if (!UnitySdk.initialized) {
            UnitySdk.initialize();
            loading = false;
            return;
        }

        listener.onAdStartLoad(ad);
        // There is no try/catch in this method, so any exception, such as one from a null ad,
        // propagates to the caller.
        UnityAds.load(zoneId, loadListener);
    }

    @Override
    public String getAdType() {
        return "unityads";
    }
}
