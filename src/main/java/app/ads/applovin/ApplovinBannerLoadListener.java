/*
 * Ends a banner load on the owning adapter. Both outcomes clear the loading flag. A received ad
 * sets loaded and reports onAdLoadSucceeded, and a failure clears loaded and reports onError with
 * the numeric code in the message.
 */
package app.ads.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.zenratra.utils.LogUtils;

class ApplovinBannerLoadListener implements AppLovinAdLoadListener {
    final ApplovinBannerAd owner;

    ApplovinBannerLoadListener(ApplovinBannerAd adapter) {
        owner = adapter;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        owner.loading = false;
        owner.loaded = true;
        owner.listener.onAdLoadSucceeded(owner.ad);
        LogUtils.d("AppLovinBanner adReceived.");
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        owner.loading = false;
        owner.loaded = false;
        owner.listener.onError(owner.ad, "AppLovinBanner failedToReceiveAd errorCode: " + errorCode, null);
    }
}
