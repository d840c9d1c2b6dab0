/*
 * Implements the bidding kit's Waterfall over a TreeSet, so entries() iterates in the order
 * BidWaterfallEntry.compareTo defines, highest CPM first. insert(Bid) wraps a bid with its price
 * and bidder name. createWaterfallCopy re-inserts the same entry objects into a new instance.
 * Entries must be Comparable, as a comparator-less TreeSet requires.
 */
package app.ads.adapter;

import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

import java.util.SortedSet;
import java.util.TreeSet;

public class BidWaterfall implements Waterfall {

    SortedSet<WaterfallEntry> entries;

    public BidWaterfall() {
        entries = new TreeSet<>();
    }

    @Override
    public Waterfall createWaterfallCopy() {
        Waterfall newWaterfall = new BidWaterfall();
        for (WaterfallEntry entry : entries) {
            newWaterfall.insert(entry);
        }
        return newWaterfall;
    }

    @Override
    public Iterable<WaterfallEntry> entries() {
        return entries;
    }

    @Override
    public void insert(WaterfallEntry entry) {
        entries.add(entry);
    }

    @Override
    public void insert(Bid bid) {
        BidWaterfallEntry bidWaterfallEntry = new BidWaterfallEntry(bid, bid.getPrice(), bid.getBidderName());
        entries.add(bidWaterfallEntry);
    }
}
