/*
 * Relays Vungle playback events for one VungleVideoAd to its listener. Start and end clear the
 * loaded flag, end also clears loading, and start, end, click and reward map to onAdShow,
 * onAdClosed, onAdClicked and onRewarded.
 */
package ads.vungle;

import com.zenratra.utils.LogUtils;
import com.vungle.warren.PlayAdCallback;

class VunglePlayCallback implements PlayAdCallback {
    final VungleVideoAd owner;

    VunglePlayCallback(VungleVideoAd owner) {
        this.owner = owner;
    }

    public void onAdStart(String placementId) {
        owner.loaded = false;
        owner.listener.onAdShow(owner.ad);
    }

    public void onAdEnd(String id) {
        owner.loading = false;
        owner.loaded = false;
        owner.listener.onAdClosed(owner.ad);
    }

    public void onAdClick(String id) {
        owner.listener.onAdClicked(owner.ad);
    }

    public void onAdRewarded(String id) {
        owner.listener.onRewarded(owner.ad);
    }

    public void onAdLeftApplication(String id) {
        LogUtils.d("VungleVideo_onAdLeftApplication ");
    }

    public void onAdViewed(String id) {
        LogUtils.d("VungleVideoonAdViewed");
    }
}
