package com.chartboost.heliumsdk.ad;

/**
 * Stand-in for the Helium SDK's rewarded listener: error is null on success.
 */
public interface HeliumRewardedAdListener {

    void didCache(String placementName, HeliumAdError error);

    void didShow(String placementName, HeliumAdError error);

    void didClose(String placementName, HeliumAdError error);

    void didReceiveReward(String placementName, String reward);
}
