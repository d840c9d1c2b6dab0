package app.ads.applovin;

import com.applovin.sdk.AppLovinAdRewardListener;

/**
 * Stays bound to one video ad; the owner reference never changes.
 */
class VideoRewardListener implements AppLovinAdRewardListener {
    final ApplovinVideoAd owner;

    VideoRewardListener(ApplovinVideoAd ap) {
        owner = ap;
    }
}
