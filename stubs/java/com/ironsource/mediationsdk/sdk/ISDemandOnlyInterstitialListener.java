package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Stand-in for IronSource's demand-only interstitial listener; each call names the instance id.
 * The failure callbacks are no-ops until overridden.
 */
public interface ISDemandOnlyInterstitialListener {
    void onInterstitialAdReady(String instanceId);

    default void onInterstitialAdLoadFailed(String instanceId, IronSourceError error) {}

    void onInterstitialAdOpened(String instanceId);

    void onInterstitialAdClosed(String instanceId);

    default void onInterstitialAdShowFailed(String instanceId, IronSourceError error) {}

    void onInterstitialAdClicked(String instanceId);
}
