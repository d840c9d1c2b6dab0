package ads.inmobi.bidding;

import ad.manager.AdManager;
import ads.model.AdScore;

import com.zenratra.utils.LogUtils;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

/**
 * Listener given to the interstitial at creation for the preload phase. The fetched ad's bid is this round's price, and either
 * answer ends the wait for it (isLoaded).
 */
class InterstitialEventHandler extends InterstitialAdEventListener {
    final InMobiInterstitialBidding bidding;

    InterstitialEventHandler(InMobiInterstitialBidding bidding) {
        this.bidding = bidding;
    }

    @Override
    public void onAdFetchSuccessful(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
        bidding.bidFinished = true;
        bidding.holder.score = adMetaInfo.getBid();
        AdScore adScore = new AdScore();
        adScore.setType("inmobibidding");
        adScore.setScore(adMetaInfo.getBid());
        adScore.setName("interstitial");
        LogUtils.d("InMoBiInterstitialBidding adkit-bidding, onAdFetchSuccessful price: " + adMetaInfo.getBid());
        AdManager.getInstance().checkInterstitialBid(adScore);
    }

    @Override
    public void onAdFetchFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus status) {
        bidding.bidFinished = true;
        bidding.listener.onError(bidding.holder, "InMoBiInterstitialBidding onAdFetchFailed: " + status.getMessage(), null);
    }
}
