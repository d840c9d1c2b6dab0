/*
 * Handles the SDK load result for one VungleBannerAd: on success it swaps in a fresh banner view
 * and reports success, and otherwise it reports an error.
 */
package ads.vungle;

import com.zenratra.utils.LogUtils;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;

class VungleBannerLoadListener implements LoadAdCallback {

    final VungleBannerAd owner;

    VungleBannerLoadListener(VungleBannerAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoad(final String id) {
        owner.loading = false;
        // Uses the size stored on the owner at load time, so onLoaded must have set adConfig
        // before this runs.
        boolean isCanPlayAd = Banners.canPlayAd(id, owner.adConfig.getAdSize());
        LogUtils.d("VungleBanner LoadAdCallback isCanPlayAd : " + isCanPlayAd);
        if (isCanPlayAd) {
            owner.loaded = true;
            // Any earlier banner is destroyed first, so each owner keeps at most one live view.
            if (owner.banner != null) {
                owner.banner.destroyAd();
                owner.banner = null;
            }
            // The lookup uses the owner's placementId rather than the callback id. The play
            // listener is attached here so that end and click events reach the owner.
            owner.banner = Banners.getBanner(owner.placementId, owner.adConfig.getAdSize(), owner.playListener);
            owner.listener.onAdLoadSucceeded(owner.ad);
        } else {
            owner.loaded = false;
            owner.listener.onAdError(owner.ad, "detect that you have modified the local time, resulting in the advertisement can not be played correctly", null);
        }
    }
}
