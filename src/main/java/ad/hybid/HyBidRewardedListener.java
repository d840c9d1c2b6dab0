package ad.hybid;

import com.zenratra.utils.LogUtils;

import net.pubnative.lite.sdk.rewarded.HyBidRewardedAd;

/**
 * Handles HyBid rewarded load results. Failure clears loadAds and active and marks the bid as
 * finished.
 */
class HyBidRewardedListener implements HyBidRewardedAd.Listener {
    final HyBidVideoAd videoAd;
    HyBidRewardedListener(HyBidVideoAd r){
        videoAd = r;
    }
    @Override
    public void onRewardedLoaded() {

    }
    @Override
    public void onRewardedLoadFailed(Throwable throwable) {
        // A failed bid counts as finished, so isLoaded returns true.
        videoAd.pullBid = true;
        videoAd.loadAds = false;
        videoAd.active = false;
        // Errors are reported against holder, the host-facing ad.
        videoAd.listener.onAdError(videoAd.holder,"load error: "+ throwable.getMessage(), null);
        LogUtils.d("HyBidVideo zenratra-bidding,onRewardedLoadFailed: " + throwable.getMessage());
    }
}
