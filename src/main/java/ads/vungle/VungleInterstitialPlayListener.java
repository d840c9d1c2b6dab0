/*
 * Forwards Vungle play events of one VungleInterstitial to its listener. Start, click and end are
 * reported; the other events only log.
 */
package ads.vungle;

import com.zenratra.utils.LogUtils;
import com.vungle.warren.PlayAdCallback;

class VungleInterstitialPlayListener implements PlayAdCallback {
    final VungleInterstitial owner;

    VungleInterstitialPlayListener(VungleInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public void onAdEnd(String id) {
        owner.loaded = false;
        owner.listener.onAdClosed(owner.ad);
    }

    @Override
    public void onAdStart(String placementId) {
        // loaded is cleared at start as well as at end, so a show that never ends still leaves
        // loaded false.
        owner.loaded = false;
        owner.listener.onAdShow(owner.ad);
    }

    @Override
    public void onAdRewarded(String id) {
        LogUtils.d("VungleInterstitial _onAdRewarded");
    }

    @Override
    public void onAdLeftApplication(String id) {
        LogUtils.d("VungleInterstitial _onAdLeftApplication");
    }

    @Override
    public void onAdViewed(String id) {
        LogUtils.d("VungleInterstitial _onAdViewed");
    }

    @Override
    public void onAdClick(String id) {
        // Reports the click against the owner's current ad; the callback id is not used.
        owner.listener.onAdClicked(owner.ad);
    }
}
