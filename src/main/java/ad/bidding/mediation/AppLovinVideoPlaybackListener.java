/*
 * Logs the start and end of rewarded-video playback and does nothing else. percentViewed and
 * fullyWatched do not decide the reward; onRewarded is sent only by AppLovinVideoRewardListener.
 */
package ad.bidding.mediation;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.zenratra.utils.LogUtils;

class AppLovinVideoPlaybackListener implements AppLovinAdVideoPlaybackListener {

    final AppLovinVideoBidding owner;

    AppLovinVideoPlaybackListener(AppLovinVideoBidding owner) {
        this.owner = owner;
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd appLovinAd) {
        LogUtils.d("FBApplovinInterstitialBidding adkit-bidding, applovinbidding 激励视频 videoPlaybackBegan.");
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
        LogUtils.d("FBApplovinInterstitialBidding adkit-bidding, applovinbidding 激励视频 videoPlaybackEnded.");
    }
}
