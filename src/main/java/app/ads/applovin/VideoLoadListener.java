package app.ads.applovin;

import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * Stays bound to one video ad; the owner reference never changes.
 */
class VideoLoadListener implements AppLovinAdLoadListener {
    final ApplovinVideoAd owner;

    VideoLoadListener(ApplovinVideoAd ap) {
        owner = ap;
    }
}
