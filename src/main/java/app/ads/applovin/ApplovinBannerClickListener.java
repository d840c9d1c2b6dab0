/*
 * Forwards each AppLovin banner click to the owning adapter's listener as onAdClicked, passing the
 * adapter's ad, and then logs it.
 */
package app.ads.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.zenratra.utils.LogUtils;

class ApplovinBannerClickListener implements AppLovinAdClickListener {
    final ApplovinBannerAd owner;

    ApplovinBannerClickListener(ApplovinBannerAd adapter) {
        owner = adapter;
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        owner.listener.onAdClicked(owner.ad);
        LogUtils.d("AppLovinBanner adClicked.");
    }
}
