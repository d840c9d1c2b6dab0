package ad.hybid;

import com.zenratra.utils.LogUtils;

import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd;

/**
 * Handles HyBid interstitial load results. On failure, pullBid is set so the adapter no longer
 * waits for this bid.
 */
class HyBidInterstitialListener implements HyBidInterstitialAd.Listener {
    final HyBidInterstitialAd2 interstitialAd;
    HyBidInterstitialListener(HyBidInterstitialAd2 i){
        interstitialAd = i;
    }
    @Override
    public void onInterstitialLoadFailed(Throwable throwable) {
        // A failed bid counts as finished, so isLoaded returns true.
        interstitialAd.pullBid = true;
        interstitialAd.active = false;
        // Errors are reported against holder, the host-facing ad.
        interstitialAd.listener.onAdError(interstitialAd.holder,"load error: "+ throwable.getMessage(), null);
        LogUtils.d("HyBidInterstital zenratra-bidding, onAdError: " + throwable.getMessage());
    }
    @Override
    public void onInterstitialLoaded() {

    }
}
