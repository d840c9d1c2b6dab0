package ad.hybid;

import ad.manager.AdManager;
import ads.model.AdScore;

import com.zenratra.utils.LogUtils;

import net.pubnative.lite.sdk.rewarded.HyBidRewardedAd;

/**
 * Handles HyBid rewarded load results. Failure clears adLoaded and active and marks the bid as
 * finished.
 */
class HyBidRewardedListener implements HyBidRewardedAd.Listener {
    final HyBidVideoAd videoAd;
    HyBidRewardedListener(HyBidVideoAd videoAd){
        this.videoAd = videoAd;
    }
    /**
     * The bid has answered: the configured score of the hybid entry is its price, and adLoaded lets
     * onLoad report the ready ad if it wins.
     */
    @Override
    public void onRewardedLoaded() {
        videoAd.pullBid = true;
        videoAd.adLoaded = true;
        AdScore adScore = new AdScore();
        adScore.setType("hybid");
        adScore.setScore(videoAd.holder.score);
        adScore.setName("video");
        LogUtils.d("HyBidVideo zenratra-bidding, onRewardedLoaded price: " + adScore.getScore());
        AdManager.getInstance().checkVideoBidding(adScore);
    }

    @Override
    public void onRewardedOpened() {
        videoAd.adLoaded = false;
        videoAd.active = false;
        videoAd.listener.onAdShow(videoAd.holder);
    }

    @Override
    public void onReward() {
        videoAd.listener.onRewarded(videoAd.holder);
    }

    @Override
    public void onRewardedClosed() {
        videoAd.listener.onAdClosed(videoAd.holder);
    }
    @Override
    public void onRewardedLoadFailed(Throwable throwable) {
        // A failed bid counts as finished, so isLoaded returns true.
        videoAd.pullBid = true;
        videoAd.adLoaded = false;
        videoAd.active = false;
        // Errors are reported against holder, the host-facing ad.
        videoAd.listener.onAdError(videoAd.holder,"load error: "+ throwable.getMessage(), null);
        LogUtils.d("HyBidVideo zenratra-bidding,onRewardedLoadFailed: " + throwable.getMessage());
    }
}
