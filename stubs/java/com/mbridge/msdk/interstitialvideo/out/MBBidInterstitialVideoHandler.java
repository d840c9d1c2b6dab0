package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;

import com.mbridge.msdk.out.VideoAd;

/**
 * Stand-in for the Mintegral SDK's interstitial-video handler that loads a won bid; see VideoAd.
 */
public class MBBidInterstitialVideoHandler {
    private final VideoAd ad;

    public MBBidInterstitialVideoHandler(Context context, String placementId, String unitId) {
        ad = new VideoAd(placementId, unitId);
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        ad.setListener(listener);
    }

    public void loadFromBid(String bidToken) {
        ad.load(bidToken, true);
    }

    public void showFromBid() {
        ad.show();
    }
}
