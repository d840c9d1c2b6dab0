/*
 * Receives the outcome of an interstitial bid started by InterstitialBidding and writes it into
 * that owner's fields. A failure clears the stored response, sets bidFinished and reports an
 * error. A success stores the response and token, parses the price into the holder's score, and
 * passes an AdScore to AdManager for comparison.
 */
package mobvista.bidding;

import ad.manager.AdManager;
import ads.model.AdScore;

import com.zenratra.utils.LogUtils;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidResponsed;

class InterstitialBidListener implements BidListennning {
    final InterstitialBidding owner;

    InterstitialBidListener(InterstitialBidding outer) {
        owner = outer;
    }

    @Override
    public void onFailed(String msg) {
        owner.bidFinished = true;
        owner.bidResponse = null;

        LogUtils.d("MobvistaInterstitialBidding zenratra-bidding, onFailed: mobvistabidding价格拉取失败: " + msg);
        owner.listener.onAdError(owner.holder, "onFailed: " + msg, null);
    }

    @Override
    public void onSuccessed(BidResponsed bidResponsed) {
        owner.bidResponse = bidResponsed;
        owner.bidToken = bidResponsed.getBidToken();
        String price = bidResponsed.getPrice();
        LogUtils.d("MobvistaInterstitialBidding zenratra-bidding, onSuccessed: mobvistabidding价格拉取成功, bidToken: " + owner.bidToken + " price: " + price);
        // A price that is not a decimal number throws NumberFormatException here, which leaves
        // bidFinished false and never reaches AdManager.
        double score = Double.valueOf(price);
        AdScore adScore = new AdScore();
        adScore.setType("mobvistabidding");
        adScore.setScore(score);
        adScore.setName("interstitial");

        owner.holder.score = score;
        owner.bidFinished = true;

        AdManager.getInstance().checkInterstitialBid(adScore);
    }
}
