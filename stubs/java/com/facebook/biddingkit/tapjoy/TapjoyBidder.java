/*
 * Stand-in for Facebook BiddingKit: the Tapjoy bidder, named "TAPJOY_BIDDER" (see Bidder for how it bids).
 */
package com.facebook.biddingkit.tapjoy;

import com.facebook.biddingkit.bidders.Bidder;
import com.facebook.biddingkit.gen.TapjoyAdFormat;

public class TapjoyBidder extends Bidder {

    private TapjoyBidder(String appId, String placementId, TapjoyAdFormat adFormat, String token) {
        super("TAPJOY_BIDDER", appId, placementId, adFormat, token);
    }

    public static class Builder {
        private final String appId;
        private final String placementId;
        private final TapjoyAdFormat adFormat;
        private final String token;

        public Builder(String appId, String placementId, TapjoyAdFormat adFormat, String token) {
            this.appId = appId;
            this.placementId = placementId;
            this.adFormat = adFormat;
            this.token = token;
        }

        /**
         * This stub's bidder prices from a system property; BiddingKit's asks Tapjoy's bidding
         * server.
         */
        public Bidder build() {
            return new TapjoyBidder(appId, placementId, adFormat, token);
        }
    }
}
