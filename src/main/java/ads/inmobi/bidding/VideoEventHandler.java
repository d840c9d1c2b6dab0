/*
 * Turns the video preload answers into the outcome of the bid round for InMobiVideoBidding. A
 * fetched price is reported to AdManager's video bidding check.
 */
package ads.inmobi.bidding;

import ad.manager.AdManager;
import ads.model.AdScore;

import com.zenratra.utils.LogUtils;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

/**
 * Listener for the video preload phase. The fetched ad's bid is this round's price, and either
 * answer ends the wait for it (isLoaded).
 */
class VideoEventHandler extends InterstitialAdEventListener {
    final InMobiVideoBidding bidding;

    VideoEventHandler(InMobiVideoBidding bidding) {
        this.bidding = bidding;
    }

    @Override
    public void onAdFetchSuccessful(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
        // Set first, so isLoaded already returns true when AdManager checks the bid.
        bidding.bidFinished = true;
        // The same bid is stored on the holder's score and sent in an AdScore typed inmobibidding
        // and named video.
        bidding.holder.score = adMetaInfo.getBid();
        AdScore adScore = new AdScore();
        adScore.setType("inmobibidding");
        adScore.setScore(adMetaInfo.getBid());
        adScore.setName("video");
        LogUtils.d("InMoBiVideoBidding adkit-bidding, onAdFetchSuccessful price: " + adMetaInfo.getBid());
        AdManager.getInstance().checkVideoBidding(adScore);
    }

    @Override
    public void onAdFetchFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus status) {
        // A failed fetch also ends the wait but sends no AdScore to AdManager; the status message
        // goes to the error callback.
        bidding.bidFinished = true;
        bidding.listener.onError(bidding.holder, "InMoBiVideoBidding onAdFetchFailed: " + status.getMessage(), null);
    }
}
