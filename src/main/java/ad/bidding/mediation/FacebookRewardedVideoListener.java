/*
 * Forwards Facebook rewarded-video events to the owner's AdsListener, always passing the owner's
 * current adData. It also keeps the owner's ready flag in step: true once an ad loads and false
 * after it closes or fails.
 */
package ad.bidding.mediation;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;
import com.zenratra.utils.LogUtils;

class FacebookRewardedVideoListener implements RewardedVideoAdListener {
    final FacebookRewardedVideoBidding owner;
    FacebookRewardedVideoListener(FacebookRewardedVideoBidding owner) {
        this.owner = owner;
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Reports the reward when the video completes, which comes before the close event clears
        // the ready flag.
        owner.callback.onRewarded(owner.adData);
        LogUtils.d("fbiddingVideoAdapter examplead-bidding, onRewarded.");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        owner.callback.onAdShow(owner.adData);
        LogUtils.d("fbiddingVideoAdapter examplead-bidding, onAdShow.");

    }

    @Override
    public void onRewardedVideoClosed() {
        // Cleared before notifying, so isReady already returns false if the callback tries to show
        // or load again.
        owner.ready = false;
        owner.callback.onAdClosed(owner.adData);
        LogUtils.d("fbiddingVideoAdapter examplead-bidding, onAdClosed.");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Skips the load report when the owner holds no ad object, leaving ready unchanged.
        if (owner.rewardedVideoAd == null) return;
        owner.ready = true;
        owner.callback.onAdLoadSucceeded(owner.adData);
        LogUtils.d("fbiddingVideoAdapter examplead-bidding, onAdLoadSucceeded.");
    }

    @Override
    public void onAdClicked(Ad ad) {
        owner.callback.onAdClicked(owner.adData);
        LogUtils.d("fbiddingVideoAdapter examplead-bidding, onAdClicked.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        owner.ready = false;
        // The SDK error code and message are joined into one text, so code 1001 with message "No
        // fill" reads errorCode:1001 errorMessage: No fill.
        owner.callback.onError(owner.adData, "errorCode:" + adError.getErrorCode() + " errorMessage: " + adError.getErrorMessage(), null);
        LogUtils.d("fbiddingVideoAdapter examplead-bidding, onAdError.");
    }

}
