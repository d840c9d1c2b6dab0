package app.ads.applovin;

import com.applovin.sdk.AppLovinAdClickListener;

/**
 * Stays bound to one interstitial ad; the owner reference never changes.
 */
class InterstitialClickListener implements AppLovinAdClickListener {
    final ApplovinInterstitialAd owner;

    InterstitialClickListener(ApplovinInterstitialAd ap) {
        owner = ap;
    }
}
