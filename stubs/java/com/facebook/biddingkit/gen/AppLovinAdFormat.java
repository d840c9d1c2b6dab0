/*
 * Stand-in for Facebook BiddingKit: the ad formats an AppLovin bidder bids for.
 */
package com.facebook.biddingkit.gen;

public enum AppLovinAdFormat {
    INTERSTITIAL,
    REWARDED_VIDEO
}
