/*
 * Stand-in for PubMatic OpenWrap's POBBid: the price of a bid.
 */
package com.pubmatic.sdk.openwrap.core;

public class POBBid {
    /** The price every stand-in bid answers with; tests may change it. */
    public static double bidPrice = 1.0;

    private final double price;

    public POBBid(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }
}
