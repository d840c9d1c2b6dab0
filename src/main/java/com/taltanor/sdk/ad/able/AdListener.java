/*
 * Callbacks for ad events, each tagged with the AdType it came from; errors carry a message.
 */
package com.taltanor.sdk.ad.able;

public interface AdListener {
    void onAdLoaded(AdType type);

    void onAdShow(AdType type);

    void onAdClick(AdType type);

    void onAdClose(AdType type);

    void onAdReward(AdType type);

    void onAdError(AdType type, String error);

    void onAdStateChange(AdType type, boolean state);
}
