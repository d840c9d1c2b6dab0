package app.ads.applovin;

import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

/**
 * Stays bound to one video ad; the owner reference never changes.
 */
class VideoPlaybackListener implements AppLovinAdVideoPlaybackListener {
    final ApplovinVideoAd owner;

    VideoPlaybackListener(ApplovinVideoAd ap) {
        owner = ap;
    }
}
