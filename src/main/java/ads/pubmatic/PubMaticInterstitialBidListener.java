/*
 * Receives the result of a PubMaticInterstitial bid request. On success it stores the bid price as
 * the holder's score, marks bidding finished and passes an AdScore of type pubmatic, named
 * interstitial, to AdManager.checkInterstitialBid. On failure it also marks bidding finished and
 * reports an error, so isLoaded turns true either way.
 */
package ads.pubmatic;

import ad.manager.AdManager;
import ads.model.AdScore;

import com.zenratra.utils.LogUtils;
import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.openwrap.core.POBBid;
import com.pubmatic.sdk.openwrap.core.POBBidEvent;
import com.pubmatic.sdk.openwrap.core.POBBidEventListener;

class PubMaticInterstitialBidListener implements POBBidEventListener {
    final PubMaticInterstitial owner;
    PubMaticInterstitialBidListener(PubMaticInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public void onBidReceived(POBBidEvent bidEvent, POBBid bid) {
        LogUtils.d("PubMaticInterstitial zenratra-bidding, onBidReceived: pubmatic价格拉取成功, price: " + bid.getPrice());
        AdScore adScore = new AdScore();
        adScore.setType("pubmatic");
        adScore.setScore(bid.getPrice());
        adScore.setName("interstitial");

        owner.holder.score = bid.getPrice();
        // The bid has answered, so isLoaded reports true.
        owner.bidFinished = true;

        // Runs after the owner's score and bidFinished are updated, so AdManager sees both already
        // set.
        AdManager.getInstance().checkInterstitialBid(adScore);
    }

    @Override
    public void onBidFailed(POBBidEvent bidEvent, POBError error) {
        owner.bidFinished = true;
        LogUtils.d("PubMaticInterstitial zenratra-bidding, onBidFailed: pubmatic价格拉取失败: " + error);
        owner.listener.onAdError(owner.holder, "onBidFailed: " + error, null);
    }
    }
