/*
 * Receives playback start and end for the AppLovin interstitial and only logs them; percentViewed
 * and fullyWatched are ignored and neither the owner's state nor its callback is touched.
 */
package ad.bidding.mediation;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.zenratra.utils.LogUtils;

class AppLovinInterstitialVideoListener implements AppLovinAdVideoPlaybackListener {

    final AppLovinInterstitialBidding owner;

    AppLovinInterstitialVideoListener(AppLovinInterstitialBidding owner) {
        this.owner = owner;
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd appLovinAd) {
        LogUtils.d("FBApplovinInterstitialBidding adkit-bidding, applovinbidding 插页 videoPlaybackBegan.");
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
        LogUtils.d("FBApplovinInterstitialBidding adkit-bidding, applovinbidding 插页 videoPlaybackEnded.");
    }
}
