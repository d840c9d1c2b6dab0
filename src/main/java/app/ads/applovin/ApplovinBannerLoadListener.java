package app.ads.applovin;

import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * Stays bound to one banner ad; the owner reference never changes.
 */
class ApplovinBannerLoadListener implements AppLovinAdLoadListener {
    final ApplovinBannerAd owner;

    ApplovinBannerLoadListener(ApplovinBannerAd ap) {
        owner = ap;
    }
}
