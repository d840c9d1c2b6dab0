/*
 * Stand-in for Facebook BiddingKit: hears the end of an auction.
 */
package com.facebook.biddingkit.auction;

import com.facebook.biddingkit.waterfall.Waterfall;

public interface AuctionListener {

    void onAuctionCompleted(Waterfall waterfall);
}
