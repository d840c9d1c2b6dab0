/*
 * Reacts to play events of the banner built by VungleBannerLoadListener, resetting the owner's
 * state and releasing the view when play ends.
 */
package ads.vungle;

import com.zenratra.utils.LogUtils;
import com.vungle.warren.PlayAdCallback;

/**
 * Play callbacks for one VungleBannerAd. Only end and click change state or reach the listener; the
 * rest only log.
 */
class VungleBannerPlayListener implements PlayAdCallback {

    final VungleBannerAd owner;

    VungleBannerPlayListener(VungleBannerAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdEnd(final String id) {
        // After this, isAdReady returns false and getView returns null until another load
        // succeeds.
        owner.loading = false;
        owner.loaded = false;
        if (owner.banner != null) {
            owner.banner.destroyAd();
            owner.banner = null;
        }
        LogUtils.d("VungleBanner_onAdEnd");
    }

    @Override
    public void onAdStart(final String placementId) {
        LogUtils.d("VungleBanner onAdStart_placementId: " + placementId);
    }

    @Override
    public void onAdRewarded(String id) {
        LogUtils.d("VungleBanner_onAdRewarded");
    }

    @Override
    public void onAdLeftApplication(String id) {
        LogUtils.d("VungleBanner_onAdLeftApplication");
    }

    @Override
    public void onAdViewed(String id) {
        LogUtils.d("VungleBanner_onAdViewed");
    }

    @Override
    public void onAdClick(String id) {
        // Forwards the click with the owner's current ad rather than the callback id.
        owner.listener.onAdClicked(owner.ad);
        LogUtils.d("VungleBanner_onAdClick");
    }
}
