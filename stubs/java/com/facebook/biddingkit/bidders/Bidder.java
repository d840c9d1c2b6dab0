/*
 * Stand-in for Facebook BiddingKit: a bidder taking part in an auction. It bids when its placement id and token
 * are not empty. The stand-in reaches no bidding server: the price (cents) is the setting
 * "biddingkit.price.<BIDDER_NAME>" (a system property, e.g. biddingkit.price.FACEBOOK_BIDDER=250), 100 when unset;
 * a negative price means no bid. The payload is JSON: id, app_id, placement_id, format, price, encrypted_cpm (the
 * price, not encrypted here), ext_data (the token).
 */
package com.facebook.biddingkit.bidders;

import android.text.TextUtils;

import com.facebook.biddingkit.gen.Bid;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public abstract class Bidder {

    private final String bidderName;
    private final String appId;
    private final String placementId;
    private final Enum<?> adFormat;
    private final String token;

    protected Bidder(String bidderName, String appId, String placementId, Enum<?> adFormat, String token) {
        this.bidderName = bidderName;
        this.appId = appId;
        this.placementId = placementId;
        this.adFormat = adFormat;
        this.token = token;
    }

    /**
     * Asks for a bid; null when this bidder doesn't bid.
     */
    public Bid requestBid() {
        if (TextUtils.isEmpty(placementId) || TextUtils.isEmpty(token)) {
            System.out.println("BiddingKit(stand-in) " + bidderName + " no bid: placement id or token is empty");
            return null;
        }
        double price;
        try {
            price = Double.parseDouble(System.getProperty("biddingkit.price." + bidderName, "100"));
        } catch (NumberFormatException e) {
            System.out.println("BiddingKit(stand-in) " + bidderName + " no bid: bad price setting");
            return null;
        }
        if (price < 0) {
            System.out.println("BiddingKit(stand-in) " + bidderName + " no bid");
            return null;
        }
        String payload;
        try {
            payload = new JSONObject()
                    .put("id", UUID.randomUUID().toString())
                    .put("app_id", appId)
                    .put("placement_id", placementId)
                    .put("format", adFormat.name())
                    .put("price", price)
                    .put("encrypted_cpm", String.valueOf(price))
                    .put("ext_data", token)
                    .toString();
        } catch (JSONException e) {
            return null;
        }
        System.out.println("BiddingKit(stand-in) " + bidderName + " bids " + price + " cents for " + placementId);
        return new Bid(bidderName, placementId, price, payload);
    }

    /**
     * Told the outcome of the auction it took part in.
     */
    public void notifyAuctionResult(String winnerName, double winnerCpmCents) {
        if (bidderName.equals(winnerName)) {
            System.out.println("BiddingKit(stand-in) " + bidderName + " won at " + winnerCpmCents + " cents");
        } else {
            System.out.println("BiddingKit(stand-in) " + bidderName + " lost to " + winnerName + " at " + winnerCpmCents + " cents");
        }
    }
}
