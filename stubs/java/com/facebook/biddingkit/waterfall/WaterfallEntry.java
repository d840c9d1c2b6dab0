/*
 * Stand-in for Facebook BiddingKit: one waterfall slot, a bid or a network's floor price (implemented by the
 * project).
 */
package com.facebook.biddingkit.waterfall;

import com.facebook.biddingkit.gen.Bid;

public interface WaterfallEntry {

    Bid getBid();

    double getCPMCents();

    String getEntryName();
}
