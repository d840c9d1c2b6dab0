/*
 * Stand-in for Facebook BiddingKit: the auction. startAuction, on the main looper, asks every bidder for a bid,
 * inserts the bids into a copy of the waterfall, picks the winner (the highest CPM among the bids and the
 * waterfall entries; the first such entry on a tie), tells each bidder whether it won, and hands the copy to the
 * listener.
 */
package com.facebook.biddingkit.auction;

import android.os.Handler;
import android.os.Looper;

import com.facebook.biddingkit.bidders.Bidder;
import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

import java.util.ArrayList;
import java.util.List;

public class Auction {

    private final List<Bidder> bidders;

    private Auction(List<Bidder> bidders) {
        this.bidders = bidders;
    }

    public void startAuction(final Waterfall waterfall, final AuctionListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Waterfall result = waterfall.createWaterfallCopy();
                for (Bidder bidder : bidders) {
                    Bid bid = bidder.requestBid();
                    if (bid != null) {
                        result.insert(bid);
                    }
                }
                WaterfallEntry winner = null;
                for (WaterfallEntry entry : result.entries()) {
                    if (winner == null || entry.getCPMCents() > winner.getCPMCents()) {
                        winner = entry;
                    }
                }
                if (winner != null) {
                    System.out.println("BiddingKit(stand-in) auction winner: " + winner.getEntryName() + " at " + winner.getCPMCents() + " cents");
                    for (Bidder bidder : bidders) {
                        bidder.notifyAuctionResult(winner.getEntryName(), winner.getCPMCents());
                    }
                } else {
                    System.out.println("BiddingKit(stand-in) auction without entries");
                }
                listener.onAuctionCompleted(result);
            }
        });
    }

    public static class Builder {
        private final List<Bidder> bidders = new ArrayList<>();

        /** A null bidder (a network that can't bid) is left out. */
        public Builder addBidder(Bidder bidder) {
            if (bidder != null) {
                bidders.add(bidder);
            }
            return this;
        }

        public Auction build() {
            return new Auction(new ArrayList<>(bidders));
        }
    }
}
