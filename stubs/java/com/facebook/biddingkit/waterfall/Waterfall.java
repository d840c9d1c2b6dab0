/*
 * Stand-in for Facebook BiddingKit: the waterfall an auction runs against (implemented by the project).
 */
package com.facebook.biddingkit.waterfall;

import com.facebook.biddingkit.gen.Bid;

public interface Waterfall {

    Waterfall createWaterfallCopy();

    Iterable<WaterfallEntry> entries();

    void insert(WaterfallEntry entry);

    void insert(Bid bid);
}
