/*
 * Stand-in for Facebook BiddingKit: one bidder's answer in an auction. The price is in cents (CPM); the payload
 * is what the winner's network loads the ad from.
 */
package com.facebook.biddingkit.gen;

public class Bid {

    private final String bidderName;
    private final String placementId;
    private final double price;
    private final String payload;

    public Bid(String bidderName, String placementId, double price, String payload) {
        this.bidderName = bidderName;
        this.placementId = placementId;
        this.price = price;
        this.payload = payload;
    }

    public String getBidderName() {
        return bidderName;
    }

    public String getPlacementId() {
        return placementId;
    }

    public double getPrice() {
        return price;
    }

    public String getPayload() {
        return payload;
    }
}
