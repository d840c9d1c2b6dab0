/*
 * Stand-in for Google Mobile Ads (AdMob): the reward a rewarded ad grants (the project reads nothing from it).
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
