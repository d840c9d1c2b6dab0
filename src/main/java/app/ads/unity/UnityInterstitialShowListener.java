/*
 * Maps Unity Ads show events for one UnityInterstitialAd to its listener. Start, click, completion
 * and failure are each reported, and both start and failure clear loaded, so isAdReady becomes
 * false.
 */
package app.ads.unity;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

class UnityInterstitialShowListener implements IUnityAdsShowListener {

    final UnityInterstitialAd owner;

    UnityInterstitialShowListener(UnityInterstitialAd owner) {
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
        // loaded is cleared after the show is reported, so isAdReady stays false until another
        // load succeeds.
        owner.loaded = false;
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
        owner.listener.onAdClicked(owner.ad);
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        // Every completion state is reported only as a close; no reward is reported here, unlike
        // UnityVideoShowListener.
        owner.listener.onAdClosed(owner.ad);
    }
}
