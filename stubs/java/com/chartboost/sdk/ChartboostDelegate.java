package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * Stand-in for the Chartboost SDK's ChartboostDelegate: the callbacks Chartboost's stand-in makes,
 * each a no-op until overridden.
 */
public abstract class ChartboostDelegate {

    public void didInitialize() {}

    public void didCacheInterstitial(String location) {}

    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {}

    public void didDisplayInterstitial(String location) {}

    public void didDismissInterstitial(String location) {}

    public void didClickInterstitial(String location) {}

    public void didCacheRewardedVideo(String location) {}

    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {}

    public void didDisplayRewardedVideo(String location) {}

    public void didCompleteRewardedVideo(String location, int reward) {}

    public void didDismissRewardedVideo(String location) {}

    public void didClickRewardedVideo(String location) {}
}
