/*
 * Stand-in for Facebook BiddingKit: the ad formats a Tapjoy bidder bids for.
 */
package com.facebook.biddingkit.gen;

public enum TapjoyAdFormat {
    INTERSTITIAL,
    REWARDED_VIDEO
}
