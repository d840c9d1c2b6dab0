/*
 * Receives AppLovin video playback callbacks for an interstitial ad and writes a debug log line
 * when playback begins and ends, changing no state.
 */
package app.ads.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.zenratra.utils.LogUtils;

/**
 * Stays bound to one interstitial ad; the owner reference never changes.
 */
class InterstitialPlaybackListener implements AppLovinAdVideoPlaybackListener {
    final ApplovinInterstitialAd owner;

    InterstitialPlaybackListener(ApplovinInterstitialAd adapter) {
        owner = adapter;
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd appLovinAd) {
        LogUtils.d("AppLovinInterstitial videoPlaybackBegan.");
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
        // The viewed percentage and fullyWatched flag are not passed on, so nothing here marks a
        // video as completed.
        LogUtils.d("AppLovinInterstitial videoPlaybackEnded.");
    }
}
