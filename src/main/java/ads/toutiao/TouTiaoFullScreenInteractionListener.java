package ads.toutiao;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

// Forwards show, click and close to the adapter's listener.
class TouTiaoFullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    /**
     * The adapter whose listener hears of the show, click and close.
     */
    final TouTiaoInterstitialAd parent;

    TouTiaoFullScreenInteractionListener(TouTiaoInterstitialAd parent) {
        this.parent = parent;
    }

    @Override
    public void onAdShow() {
        // The shown ad is used up, so the slot is no longer ready and gets reloaded.
        parent.loaded = false;
        parent.listener.onAdShow(parent.ad);
    }

    @Override
    public void onAdVideoBarClick() {
        parent.listener.onAdClicked(parent.ad);
    }

    @Override
    public void onAdClose() {
        parent.listener.onAdClosed(parent.ad);
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onSkippedVideo() {
    }
}
