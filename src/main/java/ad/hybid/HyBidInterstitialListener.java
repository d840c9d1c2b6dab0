/*
 * Turns HyBid interstitial callbacks into bidding and display events for its HyBidInterstitial.
 * Both load outcomes set pullBid, so isLoaded then reports the bid as answered; a failure also
 * clears active and reports an error, while success submits an AdScore typed "hybid" and named
 * "interstitial" to AdManager.checkInterstitialBid. Impression clears active so isExpired turns
 * false once shown, and dismissal reports the close.
 */
package ad.hybid;

import ad.manager.AdManager;
import ads.model.AdScore;

import com.zenratra.utils.LogUtils;

import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd;

class HyBidInterstitialListener implements HyBidInterstitialAd.Listener {
    final HyBidInterstitial interstitialAd;
    HyBidInterstitialListener(HyBidInterstitial interstitialAd){
        this.interstitialAd = interstitialAd;
    }
    @Override
    public void onInterstitialLoadFailed(Throwable throwable) {
        interstitialAd.pullBid = true;
        interstitialAd.active = false;
        // If throwable.getMessage() returns null, string concatenation makes the text read "load
        // error: null".
        interstitialAd.listener.onAdError(interstitialAd.holder,"load error: "+ throwable.getMessage(), null);
        LogUtils.d("HyBidInterstital zenratra-bidding, onAdError: " + throwable.getMessage());
    }
    /**
     * The bid has answered: the configured score of the hybid entry is its price, and the ad is
     * ready to load (onLoad) and show (onFailed) if it wins.
     */
    @Override
    public void onInterstitialLoaded() {
        interstitialAd.pullBid = true;
        AdScore adScore = new AdScore();
        adScore.setType("hybid");
        adScore.setScore(interstitialAd.holder.score);
        adScore.setName("interstitial");
        LogUtils.d("HyBidInterstital zenratra-bidding, onInterstitialLoaded price: " + adScore.getScore());
        AdManager.getInstance().checkInterstitialBid(adScore);
    }

    @Override
    public void onInterstitialImpression() {
        interstitialAd.active = false;
        interstitialAd.listener.onAdShow(interstitialAd.holder);
    }

    @Override
    public void onInterstitialDismissed() {
        interstitialAd.listener.onAdClosed(interstitialAd.holder);
    }
}
