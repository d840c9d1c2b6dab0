package com.chartboost.heliumsdk.ad;

/**
 * Stand-in for the Helium SDK's interstitial listener: error is null on success.
 */
public interface HeliumInterstitialAdListener {

    void didCache(String placementName, HeliumAdError error);

    void didShow(String placementName, HeliumAdError error);

    void didClose(String placementName, HeliumAdError error);
}
