/*
 * Stand-in for Facebook BiddingKit: the Audience Network bidder, named "FACEBOOK_BIDDER" (see Bidder for how it
 * bids).
 */
package com.facebook.biddingkit.facebook.bidder;

import com.facebook.biddingkit.bidders.Bidder;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;

public class FacebookBidder extends Bidder {

    private FacebookBidder(String appId, String placementId, FacebookAdBidFormat adBidFormat, String bidderToken) {
        super("FACEBOOK_BIDDER", appId, placementId, adBidFormat, bidderToken);
    }

    public static class Builder {
        private final String appId;
        private final String placementId;
        private final FacebookAdBidFormat adBidFormat;
        private final String bidderToken;

        public Builder(String appId, String placementId, FacebookAdBidFormat adBidFormat, String bidderToken) {
            this.appId = appId;
            this.placementId = placementId;
            this.adBidFormat = adBidFormat;
            this.bidderToken = bidderToken;
        }

        /**
         * This stub's bidder takes its price from a system property; BiddingKit's asks Facebook's
         * bidding server.
         */
        public Bidder build() {
            return new FacebookBidder(appId, placementId, adBidFormat, bidderToken);
        }
    }
}
