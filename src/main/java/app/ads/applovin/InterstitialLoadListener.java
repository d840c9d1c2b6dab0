/*
 * Completes an interstitial load on the owning adapter. A received ad is stored in currentAd,
 * which setPage later shows, before loaded is set and success is reported. A failure clears both
 * flags and reports onError with the code in the message, and any earlier currentAd stays in
 * place.
 */
package app.ads.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.zenratra.utils.LogUtils;

class InterstitialLoadListener implements AppLovinAdLoadListener {
    final ApplovinInterstitialAd owner;

    InterstitialLoadListener(ApplovinInterstitialAd adapter) {
        owner = adapter;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        owner.currentAd = ad;
        owner.loading = false;
        owner.loaded = true;
        owner.listener.onAdLoadSucceeded(owner.ad);
        LogUtils.d("AppLovinInterstitial adReceived.");
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        owner.loading = false;
        owner.loaded = false;
        owner.listener.onError(owner.ad, "AppLovinInterstitial failedToReceiveAd errorCode: " + errorCode, null);
    }
}
