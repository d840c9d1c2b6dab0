/*
 * Reports Unity Ads show events for one UnityVideoAd to its listener; the completion callback
 * decides whether a reward is given.
 */
package app.ads.unity;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

class UnityVideoShowListener implements IUnityAdsShowListener {

    final UnityVideoAd owner;

    UnityVideoShowListener(UnityVideoAd owner) {
        this.owner = owner;
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
        owner.loaded = false;
        owner.loading = false;
        // The text ends with the literal "+error"; the show error value itself is not included.
        owner.listener.onAdError(owner.ad, message + ", onUnityAdsShowFailure: +error", null);
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        owner.listener.onAdShow(owner.ad);
        // loaded is cleared once the show starts, so isAdReady is false for the rest of this play.
        owner.loaded = false;
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
        owner.listener.onAdClicked(owner.ad);
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        // Only the COMPLETED state triggers onRewarded; any other state only closes. When a reward
        // is reported, it always comes before the close.
        if (unityAdsShowCompletionState == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
            owner.listener.onRewarded(owner.ad);
        }
        owner.listener.onAdClosed(owner.ad);
    }
}
