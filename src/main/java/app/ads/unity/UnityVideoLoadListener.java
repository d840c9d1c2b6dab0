/*
 * Sets the loaded and loading flags of one UnityVideoAd from the Unity Ads load result, and
 * reports either success or the joined error text.
 */
package app.ads.unity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

class UnityVideoLoadListener implements IUnityAdsLoadListener {

    final UnityVideoAd owner;

    UnityVideoLoadListener(UnityVideoAd owner) {
        this.owner = owner;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        // loaded is set before the listener runs, so isAdReady already returns true inside
        // onAdLoadSucceeded.
        owner.loaded = true;
        owner.loading = false;
        owner.listener.onAdLoadSucceeded(owner.ad);
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String err) {
        owner.loaded = false;
        owner.loading = false;
        // Message "m" with error X gives the text "m, X".
        owner.listener.onAdError(owner.ad, err + ", " + unityAdsLoadError, null);
    }
}
