package com.mbridge.msdk.mbbid.out;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Mintegral SDK's bid response: the token to load the ad from, and the price.
 */
public class BidResponsed {
    private final String bidToken;
    private final String price;
    private boolean winNoticeSent;

    BidResponsed(String bidToken, String price) {
        this.bidToken = bidToken;
        this.price = price;
    }

    public String getBidToken() {
        return bidToken;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Tells the bidder that this bid won (once).
     */
    public void sendWinNotice(Context context) {
        if (!winNoticeSent) {
            winNoticeSent = true;
            Log.d("BidManager", "win notice " + bidToken + " price " + price);
        }
    }
}
