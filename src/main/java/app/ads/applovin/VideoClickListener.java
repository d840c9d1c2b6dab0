package app.ads.applovin;

import com.applovin.sdk.AppLovinAdClickListener;

/**
 * Stays bound to one video ad; the owner reference never changes.
 */
class VideoClickListener implements AppLovinAdClickListener {
    final ApplovinVideoAd owner;

    VideoClickListener(ApplovinVideoAd ap) {
        owner = ap;
    }
}
