package com.mbridge.msdk.out;

import android.content.Context;

/**
 * Stand-in for the Mintegral SDK's reward-video handler (waterfall); see VideoAd.
 */
public class MBRewardVideoHandler {
    private final VideoAd ad;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        ad = new VideoAd(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        ad.setListener(listener);
    }

    public void load() {
        ad.load(null, false);
    }

    public boolean isReady() {
        return ad.isReady();
    }

    /**
     * Stub ignores rewardId; Mintegral's handler uses it to pick the reward.
     */
    public void show(String rewardId) {
        ad.show();
    }

    public void show(String rewardId, String rewardAmount) {
        ad.show();
    }
}
