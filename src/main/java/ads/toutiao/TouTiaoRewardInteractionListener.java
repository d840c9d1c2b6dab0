package ads.toutiao;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

// Interaction events are not forwarded to the ad listener.
class TouTiaoRewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

    /**
     * Holds the adapter reference. All callbacks here are empty, including onRewardVerify, so
     * reward results and video errors reach no listener.
     */
    final TouTiaoRewardVideoAd parent;

    TouTiaoRewardInteractionListener(TouTiaoRewardVideoAd parent) {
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

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                               int errorCode, String errorMsg) {
    }

    @Override
    public void onVideoError(int code, int extra) {

    }
}
