/*
 * Holds one waterfall entry: an optional bid, its price in CPM cents and a bidder name, all fixed
 * at construction. Its ordering never reports equality, so every added entry stays in a TreeSet.
 * For example, two entries at 150 cents both remain, and the one inserted later compares before
 * the earlier one.
 */
package app.ads.adapter;

import androidx.annotation.Nullable;

import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

public class BidWaterfallEntry implements WaterfallEntry, Comparable<BidWaterfallEntry> {

    @Nullable
    private Bid bid;
    private double cpmCents;
    private String entryName;

    public BidWaterfallEntry(@Nullable Bid bid, double cpmCents, String entryName) {
        this.bid = bid;
        this.cpmCents = cpmCents;
        this.entryName = entryName;
    }

    /**
     * 大值排在前面
     * 值相同时也返回-1，不返回0，这样相同价格的bid不会被去掉
     * treeset add时会根据 compareto 结果是否是 0 判断是否重复
     *
     */
    @Override
    public int compareTo(BidWaterfallEntry otherEntry) {
        if (otherEntry.getCPMCents() > getCPMCents()) {
            return 1;
        }
        return -1;
    }


    @Nullable
    @Override
    public Bid getBid() {
        return bid;
    }

    @Override
    public double getCPMCents() {
        return cpmCents;
    }

    @Override
    public String getEntryName() {
        return entryName;
    }
}
