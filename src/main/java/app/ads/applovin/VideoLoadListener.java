/*
 * Finishes a video preload on the owning adapter. A received ad becomes currentAd, the ad that
 * setPage shows; then loading ends, loaded is set and success is reported. A failure clears both
 * flags and reports onError with the code in its message.
 */
package app.ads.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.zenratra.utils.LogUtils;

class VideoLoadListener implements AppLovinAdLoadListener {
    final ApplovinVideoAd owner;

    VideoLoadListener(ApplovinVideoAd adapter) {
        owner = adapter;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        owner.currentAd = ad;
        owner.loading = false;
        owner.loaded = true;
        owner.listener.onAdLoadSucceeded(owner.ad);
        LogUtils.d("AppLovinVideo adReceived.");
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        owner.loading = false;
        owner.loaded = false;
        owner.listener.onError(owner.ad, "AppLovinVideo failedToReceiveAd errorCode: " + errorCode, null);
    }
}
