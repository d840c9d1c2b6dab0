package com.mbridge.msdk.out;

/**
 * Stand-in for the callbacks that the Mintegral SDK's interstitial-video and reward-video listeners
 * share. The load-failure, close and show-failure callbacks are no-ops until overridden.
 */
public interface VideoAdListener {
    void onLoadSuccess(MBridgeIds ids);

    void onVideoLoadSuccess(MBridgeIds ids);

    default void onVideoLoadFail(MBridgeIds ids, String message) {}

    void onAdShow(MBridgeIds ids);

    default void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {}

    default void onShowFail(MBridgeIds ids, String message) {}

    void onVideoAdClicked(MBridgeIds ids);

    void onVideoComplete(MBridgeIds ids);

    void onEndcardShow(MBridgeIds ids);
}
