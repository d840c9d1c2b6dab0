/*
 * Stand-in for PubMatic OpenWrap's POBBidEvent: the ad that sent a bid event (POBInterstitial,
 * POBRewardedAd).
 */
package com.pubmatic.sdk.openwrap.core;

public interface POBBidEvent {
}
