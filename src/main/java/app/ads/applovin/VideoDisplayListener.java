package app.ads.applovin;

import com.applovin.sdk.AppLovinAdDisplayListener;

/**
 * Stays bound to one video ad; the owner reference never changes.
 */
class VideoDisplayListener implements AppLovinAdDisplayListener {
    final ApplovinVideoAd owner;

    VideoDisplayListener(ApplovinVideoAd ap) {
        owner = ap;
    }
}
