/*
 * Turns the Unity Ads load result for one UnityInterstitialAd into its loaded and loading flags
 * and a success or error report.
 */
package app.ads.unity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

class UnityInterstitialLoadListener implements IUnityAdsLoadListener {

    final UnityInterstitialAd owner;

    UnityInterstitialLoadListener(UnityInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        owner. loaded = true;
        owner.loading = false;
        // loaded is set before the listener runs, so isAdReady already returns true inside
        // onAdLoadSucceeded.
        owner.listener.onAdLoadSucceeded(owner.ad);
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String err) {
        owner.loaded = false;
        owner.loading = false;
        // The error text joins the SDK message and the error value: message "m" with error X gives
        // "m, X".
        owner.listener.onAdError(owner.ad, err + ", " + unityAdsLoadError, null);
    }
}
