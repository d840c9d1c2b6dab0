package com.inmobi.ads;

/**
 * Stand-in for the InMobi SDK's ad meta info: the bid (CPM) of a fetched or loaded ad.
 */
public class AdMetaInfo {
    private final double bid;

    public AdMetaInfo(double bid) {
        this.bid = bid;
    }

    public double getBid() {
        return bid;
    }
}
