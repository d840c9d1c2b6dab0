package ads.toutiao;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

// Forwards show, click, reward and close to the adapter's listener.
class TouTiaoRewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

    /**
     * The adapter whose listener hears of the show, click, reward and close. Video errors are
     * not forwarded.
     */
    final TouTiaoRewardVideoAd parent;

    TouTiaoRewardInteractionListener(TouTiaoRewardVideoAd parent) {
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

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                               int errorCode, String errorMsg) {
        if (rewardVerify) {
            parent.listener.onRewarded(parent.ad);
        }
    }

    @Override
    public void onVideoError(int code, int extra) {

    }
}
