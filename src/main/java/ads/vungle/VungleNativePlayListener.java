/*
 * Handles play events for one VungleNative. End tears down the rendered ad, click is forwarded,
 * and the other events only log.
 */
package ads.vungle;

import com.zenratra.utils.LogUtils;
import com.vungle.warren.PlayAdCallback;

class VungleNativePlayListener implements PlayAdCallback {

    final VungleNative owner;

    VungleNativePlayListener(VungleNative owner) {
        this.owner = owner;
    }

    @Override
    public void onAdEnd(final String placementId) {
        LogUtils.d("VungleNative_onAdEnd placementId:" + placementId);
        // Both flags are reset on every end, whether or not a view is present.
        owner.loaded = false;
        owner.loading = false;
        // Teardown runs only when both references are set. The view is removed from the layout
        // before the SDK is told that display has finished, and nativeView itself is not cleared.
        if (owner.nativeAd != null && owner.nativeView != null) {
            owner.bannerLayout.removeView(owner.nativeView);
            owner.nativeAd.finishDisplayingAd();
            owner.nativeAd = null;
        }
    }

    @Override
    public void onAdStart(String placementId) {
        LogUtils.d("VungleNative_onAdStart placementId" + placementId);
    }

    @Override
    public void onAdRewarded(String id) {
        LogUtils.d("VungleNative_onAdRewarded");
    }

    @Override
    public void onAdLeftApplication(String id) {
        LogUtils.d("VungleNative_onAdLeftApplication");
    }

    @Override
    public void onAdViewed(String id) {
        LogUtils.d("VungleNative_onAdViewed");
    }

    @Override
    public void onAdClick(String id) {
        owner.listener.onAdClicked(owner.ad);
    }
}
