package ad.helium;

import com.chartboost.heliumsdk.ad.HeliumRewardedAdListener;

/**
 * Keeps the owning video adapter so Helium rewarded callbacks can reach it.
 */
class HeliumRewardedListener implements HeliumRewardedAdListener {
    final HeliumVideoAd rewardedAd;
    HeliumRewardedListener(HeliumVideoAd r){
        rewardedAd = r;
    }
}
