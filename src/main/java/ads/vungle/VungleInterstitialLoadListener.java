/*
 * Turns the SDK load callback into the owner's loaded flag and a success or error report.
 */
package ads.vungle;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;

class VungleInterstitialLoadListener implements LoadAdCallback {
    final VungleInterstitial owner;

    VungleInterstitialLoadListener(VungleInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoad(String id) {
        owner.loading = false;
        // Checks the owner's placementId rather than the callback id. If the SDK cannot play that
        // placement, the load counts as failed even though the callback arrived.
        if (Vungle.canPlayAd(owner.placementId)) {
            owner.loaded = true;
            owner.listener.onAdLoadSucceeded(owner.ad);
        } else {
            owner.loaded = false;
            owner.listener.onAdError(owner.ad, "detect that you have modified the local time, resulting in the advertisement can not be played correctly", null);
        }
    }
}
