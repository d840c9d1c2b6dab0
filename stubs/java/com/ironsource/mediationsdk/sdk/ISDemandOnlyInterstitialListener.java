package com.ironsource.mediationsdk.sdk;

/**
 * Stand-in for IronSource's demand-only interstitial listener; each call names the instance id.
 */
public interface ISDemandOnlyInterstitialListener {
    void onInterstitialAdReady(String instanceId);

    void onInterstitialAdOpened(String instanceId);

    void onInterstitialAdClosed(String instanceId);

    void onInterstitialAdClicked(String instanceId);
}
