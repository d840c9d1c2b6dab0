/*
 * Holds a reference to the banner adapter, which registers it as its view-event listener; it
 * defines no handler bodies.
 */
package app.ads.applovin;

import com.applovin.adview.AppLovinAdViewEventListener;

class ApplovinBannerEventListener implements AppLovinAdViewEventListener {
    final ApplovinBannerAd owner;

    ApplovinBannerEventListener(ApplovinBannerAd adapter) {
        owner = adapter;
    }
}
