package ads.toutiao;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

// Interaction events are not forwarded to the ad listener.
class TouTiaoFullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    /**
     * Holds the adapter reference, though none of the empty callbacks below read it.
     */
    final TouTiaoInterstitialAd parent;

    TouTiaoFullScreenInteractionListener(TouTiaoInterstitialAd parent) {
        this.parent = parent;
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onSkippedVideo() {
    }
}
