package app.ads.unity;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Show callbacks for one UnityInterstitialAd. A show failure clears both flags, so the ad counts
 * as neither loaded nor loading.
 */
class UnityInterstitialShowListener implements IUnityAdsShowListener {

    final UnityInterstitialAd owner;

    UnityInterstitialShowListener(UnityInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
        owner.loaded = false;
        owner.loading = false;
        owner.listener.onAdError(owner.ad, s1 + ", onUnityAdsShowFailure: +error", null);
    }

    @Override
    public void onUnityAdsShowStart(String s) {
        owner.listener.onAdShow(owner.ad);
        // Cleared once playback starts, so isAdReady stays false until another load succeeds.
        owner.loaded = false;
    }

    @Override
    public void onUnityAdsShowClick(String s) {
        owner.listener.onAdClicked(owner.ad);
    }

    @Override
    public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        owner.listener.onAdClosed(owner.ad);
    }
}
