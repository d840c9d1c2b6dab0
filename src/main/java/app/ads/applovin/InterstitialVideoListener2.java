package app.ads.applovin;

import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

/**
 * Stays bound to one interstitial ad; the owner reference never changes.
 */
class InterstitialVideoListener2 implements AppLovinAdVideoPlaybackListener {
    final ApplovinInterstitialAd owner;

    InterstitialVideoListener2(ApplovinInterstitialAd ap) {
        owner = ap;
    }
}
