package ad.bidding.mediation;

import ad.manager.AdManager;
import ads.model.AdScore;

import com.facebook.biddingkit.auction.AuctionListener;
import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;
import com.zenratra.utils.LogUtils;

/**
 * Picks the highest bid from a finished auction, stores it on the adapter, and reports its score
 * to AdManager.
 */
class BidAuctionListener implements AuctionListener {

    final BiddingAdapter adapter;
    final String adType;

    BidAuctionListener(BiddingAdapter adapter, String adType) {
        this.adapter = adapter;
        this.adType = adType;
    }

    @Override
    public void onAuctionCompleted(Waterfall waterfall) {
        // -1 is below any non-negative price, so the first bidder entry becomes the winner.
        double winningPrice = -1;
        for (WaterfallEntry entry : waterfall.entries()) {

            // only real bidder entries take part, waterfall placeholders are skipped
            if (!"FACEBOOK_BIDDER".equals(entry.getEntryName()) && !"APPLOVIN_BIDDER".equals(entry.getEntryName())
                    && !"TAPJOY_BIDDER".equals(entry.getEntryName())) {
                continue;
            }

            Bid bid = entry.getBid();

            double price = bid.getPrice()/100d;
            // The strict comparison keeps the earlier entry when two prices tie.
            if (price > winningPrice) {
                adapter.winningBid = bid;
                winningPrice = price;
            }
            LogUtils.d("FBBiddingAdapter adkit-bidding: 拉取到所有bididng价格的平台有 "+adType+" ,平台name: "+
                    bid.getBidderName()+" 价格price: "+price+" 广告位placementId: "+bid.getPlacementId()
            );
        }

        // With no winning bid, loaded keeps the false set by requestBids and no score goes to
        // AdManager.
        if (adapter.winningBid == null) {
            LogUtils.d("FBBiddingAdapter adkit-bidding "+adType+" fbidding聚合本轮没有拉取到价格,fbidding聚合比价失败. ");
            return;
        }
        // Setting loaded to true makes BiddingAdapter.isLoaded return true for this round.
        adapter.loaded = true;
        // winnerName uses the config names that onLoad, onFailed and isExpired dispatch on. An
        // unmatched bidder name leaves it empty, as requestBids set it.
        if ("FACEBOOK_BIDDER".equals(adapter.winningBid.getBidderName())) {
            adapter.winnerName = "fbidding";
        } else if ("TAPJOY_BIDDER".equals(adapter.winningBid.getBidderName())) {
            adapter.winnerName = "tapjoybidding";
        } else if ("APPLOVIN_BIDDER".equals(adapter.winningBid.getBidderName())) {
            adapter.winnerName = "applovinbidding";
        }
        LogUtils.d("FBBiddingAdapter adkit-bidding "+adType+" fbidding聚合中最高价为: "+adapter.winnerName+" , 价格为: "+(adapter.winningBid.getPrice()/100d));

        AdScore adScore = new AdScore();
        adScore.setType("fbidding");
        adScore.setScore(adapter.winningBid.getPrice()/100d);
        adScore.setName(adType);

        // Any adType other than "interstitial" is reported as a video score.
        if ("interstitial".equals(adType)) {
            AdManager.getInstance().checkInterstitialBid(adScore);
        } else {
            AdManager.getInstance().checkVideoBidding(adScore);
        }
    }

}
