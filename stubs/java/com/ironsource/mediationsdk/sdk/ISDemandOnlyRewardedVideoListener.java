package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Stand-in for IronSource's demand-only rewarded video listener; each call names the instance id.
 * The failure callbacks are no-ops until overridden.
 */
public interface ISDemandOnlyRewardedVideoListener {
    void onRewardedVideoAdLoadSuccess(String instanceId);

    default void onRewardedVideoAdLoadFailed(String instanceId, IronSourceError error) {}

    void onRewardedVideoAdOpened(String instanceId);

    void onRewardedVideoAdClosed(String instanceId);

    default void onRewardedVideoAdShowFailed(String instanceId, IronSourceError error) {}

    void onRewardedVideoAdClicked(String instanceId);

    void onRewardedVideoAdRewarded(String instanceId);
}
