package com.chartboost.heliumsdk.ad;

/**
 * Stand-in for the Helium SDK's interstitial (see HeliumFullscreenAd).
 */
public class HeliumInterstitialAd extends HeliumFullscreenAd {
    private final HeliumInterstitialAdListener listener;

    public HeliumInterstitialAd(String placementName, HeliumInterstitialAdListener listener) {
        super(placementName);
        this.listener = listener;
    }

    @Override
    void didCache(HeliumAdError error) {
        listener.didCache(placementName, error);
    }

    @Override
    void didShow(HeliumAdError error) {
        listener.didShow(placementName, error);
    }

    @Override
    void didClose() {
        listener.didClose(placementName, null);
    }
}
