/*
 * Stand-in for PubMatic OpenWrap's POBBidEventListener: hears the bid of a header-bidding request.
 * Setting one makes loadAd answer with the bid and wait for proceedToLoadAd.
 */
package com.pubmatic.sdk.openwrap.core;

import com.pubmatic.sdk.common.POBError;

public interface POBBidEventListener {
    void onBidReceived(POBBidEvent bidEvent, POBBid bid);

    void onBidFailed(POBBidEvent bidEvent, POBError error);
}
