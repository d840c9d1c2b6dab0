/*
 * Relays interstitial display events to the owning adapter. Showing clears loaded, so isAdReady
 * returns false until another ad is received, and then reports onAdShow; hiding only reports
 * onAdClosed.
 */
package app.ads.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.zenratra.utils.LogUtils;

class InterstitialDisplayListener implements AppLovinAdDisplayListener {
    final ApplovinInterstitialAd owner;

    InterstitialDisplayListener(ApplovinInterstitialAd adapter) {
        owner = adapter;
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        owner.loaded = false;
        owner.listener.onAdShow(owner.ad);
        LogUtils.d("AppLovinInterstitial adDisplayed.");
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        owner.listener.onAdClosed(owner.ad);
        LogUtils.d("AppLovinInterstitial adHidden.");
    }
}
