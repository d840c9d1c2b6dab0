/*
 * Stand-in for Google Mobile Ads (AdMob): hears the reward of a rewarded or rewarded-interstitial ad.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {

    void onUserEarnedReward(RewardItem rewardItem);
}
