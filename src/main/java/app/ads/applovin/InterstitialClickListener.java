/*
 * Forwards every AppLovin interstitial click to the owning adapter's listener as onAdClicked with
 * the adapter's ad, and then logs it.
 */
package app.ads.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.zenratra.utils.LogUtils;

class InterstitialClickListener implements AppLovinAdClickListener {
    final ApplovinInterstitialAd owner;

    InterstitialClickListener(ApplovinInterstitialAd adapter) {
        owner = adapter;
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        owner.listener.onAdClicked(owner.ad);
        LogUtils.d("AppLovinInterstitial adClicked.");
    }
}
