/*
 * Maps the SDK load callback for one VungleNative to its loaded flag and a success or error
 * report.
 */
package ads.vungle;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;

class VungleNativeLoadListener implements LoadAdCallback {

    final VungleNative owner;

    VungleNativeLoadListener(VungleNative owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoad(final String id) {
        owner.loading = false;
        // Unlike the interstitial and rewarded listeners, this checks the callback id rather than
        // the owner's placementId. If the SDK cannot play it, the load is reported as an error.
        if (Vungle.canPlayAd(id)) {
            owner. loaded = true;
            owner.listener.onAdLoadSucceeded(owner.ad);
        } else {
            owner.loaded = false;
            owner.listener.onAdError(owner.ad, "detect that you have modified the local time, resulting in the advertisement can not be played correctly!", null);
        }
    }
}
