/*
 * Receives the result of a full-screen video load and reports it to the owning
 * TouTiaoInterstitialAd.
 */
package ads.toutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

class TouTiaoFullScreenListener implements TTAdNative.FullScreenVideoAdListener {

    final TouTiaoInterstitialAd parent;

    TouTiaoFullScreenListener(TouTiaoInterstitialAd parent) {

        this.parent = parent;
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

        // A null ad counts as a failed load.
        if (ad == null) {

            parent.loaded = false;
            parent.loading = false;
            parent.listener.onFailed(parent.ad,"TTFullScreenVideoAd is null", null);
            return;
        }

        parent.fullScreenAd = ad;

        parent.loaded = true;
        parent.loading = false;
        parent.listener.onAdLoadSucceeded(parent.ad);
        // Each loaded ad gets the parent's interaction listener, so its show, click and close
        // events reach the adapter's listener.
        parent.fullScreenAd.setFullScreenVideoAdInteractionListener(parent.interactionListener);
    }
}
