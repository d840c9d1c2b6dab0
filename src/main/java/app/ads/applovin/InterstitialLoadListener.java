package app.ads.applovin;

import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * Stays bound to one interstitial ad; the owner reference never changes.
 */
class InterstitialLoadListener implements AppLovinAdLoadListener {
    final ApplovinInterstitialAd owner;

    InterstitialLoadListener(ApplovinInterstitialAd ap) {
        owner = ap;
    }
}
