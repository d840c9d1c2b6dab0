/*
 * Stand-in for Facebook BiddingKit: the AppLovin bidder, named "APPLOVIN_BIDDER" (see Bidder for how it bids).
 */
package com.facebook.biddingkit.applovin;

import com.facebook.biddingkit.bidders.Bidder;
import com.facebook.biddingkit.gen.AppLovinAdFormat;

public class AppLovinBidder extends Bidder {

    private AppLovinBidder(String appId, String placementId, AppLovinAdFormat adFormat, String bidToken) {
        super("APPLOVIN_BIDDER", appId, placementId, adFormat, bidToken);
    }

    public static class Builder {
        private final String appId;
        private final String placementId;
        private final AppLovinAdFormat adFormat;
        private final String bidToken;

        public Builder(String appId, String placementId, AppLovinAdFormat adFormat, String bidToken) {
            this.appId = appId;
            this.placementId = placementId;
            this.adFormat = adFormat;
            this.bidToken = bidToken;
        }

        /**
         * This stub's bidder takes its price from a system property; BiddingKit's asks AppLovin's
         * bidding server.
         */
        public Bidder build() {
            return new AppLovinBidder(appId, placementId, adFormat, bidToken);
        }
    }
}
