package app.ads.applovin;

import com.applovin.sdk.AppLovinAdDisplayListener;

/**
 * Stays bound to one interstitial ad; the owner reference never changes.
 */
class InterstitialDisplayListener implements AppLovinAdDisplayListener {
    final ApplovinInterstitialAd owner;

    InterstitialDisplayListener(ApplovinInterstitialAd ap) {
        owner = ap;
    }
}
