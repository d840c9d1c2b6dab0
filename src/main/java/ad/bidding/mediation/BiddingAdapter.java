/*
 * Runs a bidding round among AppLovin, Tapjoy and Facebook for one ad type, then routes load, show
 * and status calls to the per-network shared object that won. requestBids reads the type's
 * configured ads, records each bidding network's entry and ad id, builds a floor waterfall from
 * the other networks and starts an Auction. BidAuctionListener then writes winningBid, winnerName
 * and loaded back into this object. onLoad hands the winning Bid to the winner's loader, onFailed
 * calls its show, and isExpired returns its ready or loaded flag. All three switch on winnerName:
 * with it empty they act on no network, and isExpired returns false.
 */
package ad.bidding.mediation;

import app.ads.adapter.AdHandler;
import app.ads.adapter.BidWaterfall;
import app.ads.adapter.BidWaterfallEntry;
import ads.config.AdConfigService;
import ads.model.PrioritizedAd;

import com.facebook.biddingkit.applovin.AppLovinBidder;
import com.facebook.biddingkit.auction.Auction;
import com.facebook.biddingkit.bidders.Bidder;
import com.facebook.biddingkit.facebook.bidder.FacebookBidder;
import com.facebook.biddingkit.gen.AppLovinAdFormat;
import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.facebook.biddingkit.gen.TapjoyAdFormat;
import com.facebook.biddingkit.tapjoy.TapjoyBidder;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BiddingAdapter extends AdHandler {

    /**
     * requestBids assigns these ids when a matching config entry is present but never sets them
     * back to null, so an id stays set in later rounds.
     */
    private String applovinAdId = null;
    private String tapjoyAdId = null;
    private String fbAdId = null;

    private PrioritizedAd applovinAd;
    private PrioritizedAd tapjoyAd;
    private PrioritizedAd fbAd;

    /**
     * Written by BidAuctionListener and cleared at the start of each requestBids.
     */
    Bid winningBid = null;
    /**
     * After a won auction this is fbidding, tapjoybidding or applovinbidding, the exact strings
     * that onLoad, onFailed and isExpired compare against.
     */
    String winnerName = "";
    /**
     * False from the start of an auction until BidAuctionListener finds a winner. Set true when
     * the type has no config or no bidding network.
     */
    boolean loaded = false;

    /**
     * Only interstitial is matched here; any other value takes the video branches, except in
     * createBidder, which needs exactly video.
     */
    private String adType;

    public BiddingAdapter(String adType) {
        this.adType = adType;
    }

    @Override
    public boolean isExpired() {
        if ("interstitial".equals(adType)) {
            if (winnerName.equals("fbidding")) {
                return FacebookInterstitialBidding.getInstance().isReady();
            } else if (winnerName.equals("tapjoybidding")) {
                return TapjoyInterstitialBidding.getInstance().isReady();
            } else if (winnerName.equals("applovinbidding")) {
                return AppLovinInterstitialBidding.getInstance().isLoaded();
            }
        } else {
            if (winnerName.equals("fbidding")) {
                return FacebookRewardedVideoBidding.getInstance().isReady();
            } else if (winnerName.equals("tapjoybidding")) {
                return  TapjoyVideoBidding.getInstance().isReady();
            } else if (winnerName.equals("applovinbidding")) {
                return AppLovinVideoBidding.getInstance().isLoaded();
            }
        }
        return false;
    }

    @Override
    public String getAdType() {
        // Reports fbidding as the handler type whichever network won.
        return "fbidding";
    }

    @Override
    public void onLoad() {
        if ("interstitial".equals(adType)) {
            if (winnerName.equals("fbidding")) {
                FacebookInterstitialBidding.getInstance().setAdData(fbAd);
                FacebookInterstitialBidding.getInstance().setCallback(listener);
                FacebookInterstitialBidding.getInstance().loadAd(winningBid);
            } else if (winnerName.equals("tapjoybidding")) {
                TapjoyInterstitialBidding.getInstance().setAdData(tapjoyAd);
                TapjoyInterstitialBidding.getInstance().setCallback(listener);
                TapjoyInterstitialBidding.getInstance().loadAd(winningBid);
            } else if (winnerName.equals("applovinbidding")) {
                // AppLovin loaders use adInfo and callback inside loadBid, so both setters must
                // run before it.
                AppLovinInterstitialBidding.getInstance().setAdInfo(applovinAd);
                AppLovinInterstitialBidding.getInstance().setCallback(listener);
                AppLovinInterstitialBidding.getInstance().loadBid(winningBid);
            }
        } else {
            if (winnerName.equals("fbidding")) {
                FacebookRewardedVideoBidding.getInstance().setAdData(fbAd);
                FacebookRewardedVideoBidding.getInstance().setCallback(listener);
                FacebookRewardedVideoBidding.getInstance().loadAd(winningBid);
            } else if (winnerName.equals("tapjoybidding")) {
                TapjoyVideoBidding.getInstance().setAdData(tapjoyAd);
                TapjoyVideoBidding.getInstance().setCallback(listener);
                TapjoyVideoBidding.getInstance().loadAd(winningBid);
            } else if (winnerName.equals("applovinbidding")) {
                AppLovinVideoBidding.getInstance().setAdInfo(applovinAd);
                AppLovinVideoBidding.getInstance().setCallback(listener);
                AppLovinVideoBidding.getInstance().loadBid(winningBid);
            }
        }
    }

    @Override
    public void onShow() {
        requestBids(adType);
    }

    @Override
    public void onFailed() {
        if ("interstitial".equals(adType)) {

            if (winnerName.equals("fbidding")) {
                FacebookInterstitialBidding.getInstance().show();
            } else if (winnerName.equals("tapjoybidding")) {
                TapjoyInterstitialBidding.getInstance().show();
            } else if (winnerName.equals("applovinbidding")) {
                AppLovinInterstitialBidding.getInstance().show();
            }
        } else {

            if (winnerName.equals("fbidding")) {
                FacebookRewardedVideoBidding.getInstance().show();
            } else if (winnerName.equals("tapjoybidding")) {
                TapjoyVideoBidding.getInstance().show();
            } else if (winnerName.equals("applovinbidding")) {
                AppLovinVideoBidding.getInstance().show();
            }
        }
    }


    /**
     * Builds the floor waterfall from each configured entry of adType except the bidding networks;
     * each entry gets a null bid plus that entry's score and name. requestBids checks the list for
     * null before calling this.
     */
    private BidWaterfall buildBidQueue(String adType) {
        ArrayList<PrioritizedAd> allAds = AdConfigService.getInstance().adsByType.get(adType.hashCode());
        BidWaterfall bidQueue = new BidWaterfall();
        for (PrioritizedAd pa : allAds) {
            // bidding networks are left out, the rest of the waterfall sets the floor prices
            if ("applovinbidding".equals(pa.name) || "tapjoybidding".equals(pa.name)
                    || "fbidding".equals(pa.name)|| "mobvistabidding".equals(pa.name)
                    || "inmobibidding".equals(pa.name) ) {
                continue;
            } else {
                    bidQueue.insert(new BidWaterfallEntry(null, pa.score, pa.name));
                    LogUtils.d("FBBiddingAdapter adkit-bidding,将所有瀑布流广告平台加入bididng池子队列, 平台名: "
                            +pa.name+"类型: " +adType+" 广告id: "+pa.adId+" 价格score: "+pa.score+" 优先级"+pa.current_priority);
            }
        }
        return bidQueue;
    }

    /**
     * Starts one auction for adType. Any exception is only logged, and loaded keeps its previous
     * value.
     */
    public void requestBids(String adType) {
        try {
            // a new round starts without the last round's winner
            winningBid = null;
            winnerName = "";

            // The list is keyed by adType.hashCode(), as in buildBidQueue. With no entries for the
            // type, loaded is set true and no round runs.
            List<PrioritizedAd> allAds = AdConfigService.getInstance().adsByType.get(adType.hashCode());
            if (allAds == null) {
                loaded = true;
                LogUtils.d("FBBiddingAdapter allAds is null.");
                return;
            }
            // If several entries share a bidding name, the last one in the list is kept.
            for (PrioritizedAd pa : allAds) {
                if ("applovinbidding".equals(pa.name)) {
                    applovinAd = pa;
                    applovinAdId = pa.adId;
                } else if ("tapjoybidding".equals(pa.name)) {
                    tapjoyAd = pa;
                    tapjoyAdId = pa.adId;
                } else if ("fbidding".equals(pa.name)) {
                    fbAd = pa;
                    fbAdId = pa.adId;
                }
            }

            // With no bidding network configured, loaded is set to true and no auction runs.
            if (applovinAdId == null && tapjoyAdId == null && fbAdId == null) {
                loaded = true;
                LogUtils.d("FBBiddingAdapter adkit-bidding: 后台广告策略没有配置广告fbidding、applovinbidding、tapjoybidding.");
                return;
            }

            LogUtils.d("FBBiddingAdapter adkit-bidding,"+adType+" 开始新的一轮拉取fbidding聚合bid价格...");
            BidWaterfall bidQueue = buildBidQueue(adType);

            // A bidder is null when its network has no id, its token is null or createBidder
            // fails. Tokens come from the static fields of AppLovinTokenTask, TapjoySdk and
            // FacebookBiddingSdk, so a network bids only if its token is filled before the round
            // starts.
            Auction auction = new Auction.Builder()
                    .addBidder(applovinAdId!=null?createBidder(applovinAdId, "applovinbidding", AppLovinTokenTask.bidToken, adType):null)
                    .addBidder(tapjoyAdId!=null?createBidder(tapjoyAdId, "tapjoybidding", TapjoySdk.sdkKey, adType):null)
                    .addBidder(fbAdId!=null?createBidder(fbAdId, "fbidding", FacebookBiddingSdk.bidderToken, adType):null)
                    .build();
            // loaded becomes false only after the auction is built, so an exception while building
            // keeps the old value.
            loaded = false;

            // The result arrives in BidAuctionListener, which sets winningBid, winnerName and
            // loaded.
            auction.startAuction(bidQueue, new BidAuctionListener(this,adType));

        } catch (Exception e) {
            // The top of the method has already cleared winnerName and winningBid, so after an
            // exception the round has no winner.
            e.printStackTrace();
            LogUtils.e("FBBiddingAdapter loadBid Exception: "+e.getMessage());
        }
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Builds one auction bidder. networkName picks the Facebook, AppLovin or Tapjoy builder, and
     * adType picks the interstitial or rewarded-video format. Returns null for a null token, an
     * unknown network or ad type, or any exception while building.
     */
    public static Bidder createBidder(String placementId, String networkName, String bidToken, String adType) {
        if (bidToken == null) {
            LogUtils.d("FBBiddingAdapter adkit-bidding, fbddingName: "+networkName+" 类型: "+adType+" bidToken: "+bidToken+" ->return.");
            return null;
        }

        try {
            if ("interstitial".equals(adType)) {
                if ("fbidding".equals(networkName)) {
                    // the Facebook app id is the part of the placement id before the first underscore
                    String placementIdFb = placementId.substring(0, placementId.indexOf("_"));
                    // A placement id of 123_456 gives placementIdFb 123. An id with no underscore
                    // makes indexOf return -1, substring throws, and the catch returns null.
                    FacebookBidder.Builder builder = new FacebookBidder.Builder(placementIdFb, placementId, FacebookAdBidFormat.INTERSTITIAL, bidToken);
                    return builder.build();
                } else if ("applovinbidding".equals(networkName)) {
                    AppLovinBidder.Builder builder = new AppLovinBidder.Builder(
                            AppStarter.app.getPackageName(), placementId, AppLovinAdFormat.INTERSTITIAL, bidToken);
                    return builder.build();
                } else if ("tapjoybidding".equals(networkName)) {
                    // The Tapjoy app id is fetched through AppUtils.getMetaDataInApp with the key
                    // tapjoy.sdk.key on every call.
                    String appId = AppUtils.getMetaDataInApp(AppStarter.app,"tapjoy.sdk.key");
                    TapjoyBidder.Builder builder = new TapjoyBidder.Builder(appId, placementId, TapjoyAdFormat.INTERSTITIAL, bidToken);
                    return builder.build();
                }
            } else if ("video".equals(adType)) {
                if ("fbidding".equals(networkName)) {
                    String placementIdFb = placementId.substring(0, placementId.indexOf("_"));
                    FacebookBidder.Builder builder = new FacebookBidder.Builder(placementIdFb, placementId, FacebookAdBidFormat.REWARDED_VIDEO, bidToken);
                    return builder.build();
                } else if ("applovinbidding".equals(networkName)) {
                    AppLovinBidder.Builder builder = new AppLovinBidder.Builder(
                            AppStarter.app.getPackageName(), placementId, AppLovinAdFormat.REWARDED_VIDEO, bidToken);
                    return builder.build();
                } else if ("tapjoybidding".equals(networkName)) {
                    String appId = AppUtils.getMetaDataInApp(AppStarter.app,"tapjoy.sdk.key");
                    TapjoyBidder.Builder builder = new TapjoyBidder.Builder(appId, placementId, TapjoyAdFormat.REWARDED_VIDEO, bidToken);
                    return builder.build();
                }
            }

            // Reached for an unknown networkName or an adType other than interstitial and video.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("FBBiddingAdapter adkit-bidding,createAuctionBidder error: "+e.getMessage());
            return null;
        }
    }

}
