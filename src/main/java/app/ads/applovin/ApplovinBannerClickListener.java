package app.ads.applovin;

import com.applovin.sdk.AppLovinAdClickListener;

/**
 * Stays bound to one banner ad; the owner reference never changes.
 */
class ApplovinBannerClickListener implements AppLovinAdClickListener {
    final ApplovinBannerAd owner;

    ApplovinBannerClickListener(ApplovinBannerAd ap) {
        owner = ap;
    }
}
