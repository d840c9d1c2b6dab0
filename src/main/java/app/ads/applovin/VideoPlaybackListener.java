/*
 * Receives the start and end of playback for a shown AppLovin video and only logs them. The
 * percentage viewed and the fully-watched flag are not read, so completion changes no reward and
 * no adapter state here.
 */
package app.ads.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.zenratra.utils.LogUtils;

class VideoPlaybackListener implements AppLovinAdVideoPlaybackListener {
    final ApplovinVideoAd owner;

    VideoPlaybackListener(ApplovinVideoAd adapter) {
        owner = adapter;
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd appLovinAd) {
        LogUtils.d("AppLovinVideo videoPlaybackBegan.");
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
        LogUtils.d("AppLovinVideo videoPlaybackEnded.");
    }
}
