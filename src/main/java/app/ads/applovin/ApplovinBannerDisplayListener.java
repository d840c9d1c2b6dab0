package app.ads.applovin;

import com.applovin.sdk.AppLovinAdDisplayListener;

/**
 * Stays bound to one banner ad; the owner reference never changes.
 */
class ApplovinBannerDisplayListener implements AppLovinAdDisplayListener {
    final ApplovinBannerAd owner;

    ApplovinBannerDisplayListener(ApplovinBannerAd ap) {
        owner = ap;
    }
}
