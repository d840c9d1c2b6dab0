package com.mbridge.msdk.out;

import android.content.Context;

/**
 * Stand-in for the Mintegral SDK's reward-video handler that loads a won bid; see VideoAd.
 */
public class MBBidRewardVideoHandler {
    private final VideoAd ad;

    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) {
        ad = new VideoAd(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        ad.setListener(listener);
    }

    public void loadFromBid(String bidToken) {
        ad.load(bidToken, true);
    }

    public void showFromBid(String userId) {
        ad.show();
    }
}
