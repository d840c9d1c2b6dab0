/*
 * Relays AppLovin banner display events to the owning adapter. Display clears the loaded flag, so
 * isAdReady turns false once the banner is shown, and then reports onAdShow. Hiding reports
 * onAdClosed without touching any flag.
 */
package app.ads.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.zenratra.utils.LogUtils;

class ApplovinBannerDisplayListener implements AppLovinAdDisplayListener {
    final ApplovinBannerAd owner;

    ApplovinBannerDisplayListener(ApplovinBannerAd adapter) {
        owner = adapter;
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        owner.loaded = false;
        owner.listener.onAdShow(owner.ad);
        LogUtils.d("AppLovinBanner adDisplayed.");
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        owner.listener.onAdClosed(owner.ad);
        LogUtils.d("AppLovinBanner adHidden.");
    }
}
