/*
 * Reports the load result for one VungleVideoAd, writing its flags and using its placementId and
 * listener directly.
 */
package ads.vungle;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;

class VungleRewardedLoadListener implements LoadAdCallback {

    final VungleVideoAd owner;

    VungleRewardedLoadListener(VungleVideoAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoad(String id) {
        owner.loading = false;
        // Readiness is checked for the owner's placementId, not the callback id. A load the SDK
        // cannot play is reported as an error, with loaded set to false.
        if (Vungle.canPlayAd(owner.placementId)) {
            owner.loaded = true;
            owner.listener.onAdLoadSucceeded(owner.ad);
        } else {
            owner.loaded = false;
            owner.listener.onAdError(owner.ad, "detect that you have modified the local time, resulting in the advertisement can not be played correctly", null);
        }
    }
}
