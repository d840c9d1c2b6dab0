/*
 * Stand-in for Facebook BiddingKit: the ad formats a Facebook bidder bids for. Also the class AdPlatformChecker
 * probes for "fbidding".
 */
package com.facebook.biddingkit.gen;

public enum FacebookAdBidFormat {
    INTERSTITIAL,
    REWARDED_VIDEO
}
