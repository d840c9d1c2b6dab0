package com.fyber.inneractive.sdk.external;

/**
 * Stand-in for Fyber Marketplace's rewarded listener: the user earned the reward.
 */
public interface InneractiveFullScreenAdRewardedListener {
    void onAdRewarded(InneractiveAdSpot spot);
}
