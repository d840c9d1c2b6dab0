/*
 * Maps Helium rewarded-video callbacks onto the HeliumVideoAd's flags and listener. didCache ends
 * loading and either sets loaded and reports success or clears loaded and reports the error text;
 * didShow clears loaded and reports show or error; didReceiveReward grants the reward through
 * onRewarded, and didClose reports the close.
 */
package ad.helium;

import com.chartboost.heliumsdk.ad.HeliumAdError;
import com.chartboost.heliumsdk.ad.HeliumRewardedAdListener;
import com.zenratra.utils.LogUtils;

class HeliumRewardedListener implements HeliumRewardedAdListener {
    final HeliumVideoAd rewardedAd;
    HeliumRewardedListener(HeliumVideoAd rewardedAd){
        this.rewardedAd = rewardedAd;
    }

    @Override
    public void didCache(String placementName, HeliumAdError error) {
        rewardedAd.loading = false;
        if (error == null) {
            rewardedAd.loaded = true;
            rewardedAd.listener.onAdLoadSucceeded(rewardedAd.ad);
        } else {
            rewardedAd.loaded = false;
            rewardedAd.listener.onError(rewardedAd.ad, "HeliumVideo didCache error: " + error.getMessage(), null);
        }
    }

    @Override
    public void didShow(String placementName, HeliumAdError error) {
        rewardedAd.loaded = false;
        if (error == null) {
            rewardedAd.listener.onAdShow(rewardedAd.ad);
        } else {
            rewardedAd.listener.onError(rewardedAd.ad, "HeliumVideo didShow error: " + error.getMessage(), null);
        }
    }

    @Override
    public void didReceiveReward(String placementName, String reward) {
        LogUtils.d("HeliumVideo didReceiveReward " + reward);
        rewardedAd.listener.onRewarded(rewardedAd.ad);
    }

    @Override
    public void didClose(String placementName, HeliumAdError error) {
        rewardedAd.listener.onAdClosed(rewardedAd.ad);
    }
}
