/*
 * Loads and shows a Facebook rewarded video from a won bid and reports its life cycle to an
 * AdsListener. Callers set adData and callback, then pass the Bid to loadAd;
 * FacebookRewardedVideoListener reads those same fields, sets the ready flag on load and clears it
 * on close or error. isReady requires that flag plus a loaded, non-invalidated ad object.
 */
package ad.bidding.mediation;

import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.biddingkit.gen.Bid;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.LogUtils;

import org.json.JSONObject;

import ads.listener.AdsListener;
import ads.model.PrioritizedAd;

public class FacebookRewardedVideoBidding {
    /**
     * Written by FacebookRewardedVideoListener: true after onAdLoaded, false after
     * onRewardedVideoClosed or onError.
     */
    boolean ready = false;
    RewardedVideoAd rewardedVideoAd;
    private RewardedVideoAdListener adListener = new FacebookRewardedVideoListener(this);

    public FacebookRewardedVideoBidding() {}

    /**
     * Checks run in order, so a null ad returns false before any SDK method is called on it.
     */
    public boolean isReady() {
        if (rewardedVideoAd == null) {
            LogUtils.d("fbiddingVideoAdapter examplead-bidding, rewardedVideoAd is null！ ready-> false.");
            return false;
        } else if (!rewardedVideoAd.isAdLoaded()){
            LogUtils.d("fbiddingVideoAdapter examplead-bidding, rewardedVideoAd isAdLoaded is false ready-> false.");
            return false;
        } else if (rewardedVideoAd.isAdInvalidated()){
            LogUtils.d("fbiddingVideoAdapter examplead-bidding, rewardedVideoAd isAdInvalidated() is false ready-> false.");
            return false;
        } else
            return ready;
    }

    /**
     * Shows without checking isReady, so callers are expected to check it first; exceptions from
     * the SDK are logged rather than thrown.
     */
    public void show() {
        try {
            if (rewardedVideoAd != null){
                rewardedVideoAd.show();
            } else {
                LogUtils.d("fbiddingVideoAdapter examplead-bidding, show() rewardedVideoAd is null.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("fbiddingVideoAdapter show Exception: " + e.getMessage());
        }
    }


    private static FacebookRewardedVideoBidding instance;
    /**
     * Lazily creates one shared instance; the public constructor still allows separate instances
     * that do not share state with it.
     */
    public static FacebookRewardedVideoBidding getInstance(){
        if (instance == null)
            instance = new FacebookRewardedVideoBidding();
        return instance;
    }

    AdsListener callback;
    PrioritizedAd adData;
    public void setCallback(AdsListener callback){
        this.callback = callback;
    }

    public void setAdData(PrioritizedAd adData){
        this.adData = adData;
    }

    /**
     * adData and callback must be set before this call, since both are used at once and again in
     * every listener callback.
     */
    public void loadAd(Bid bid) {
        // Divides the price by 100.0, so a bid price of 150 becomes a score of 1.5.
        adData.score = bid.getPrice() / 100.0;
        callback.onAdStartLoad(adData);
        LogUtils.d("fbiddingVideoAdapter examplead-bidding, onAdStartLoad." );
        try {
            String bidPayload = bid.getPayload();
            JSONObject jsonObject = new JSONObject(bidPayload);
            // A missing key yields an empty string, and malformed JSON is caught here without
            // stopping the load below.
            String encryption_cpm = jsonObject.optString("encrypted_cpm");
            adData.putExt("fb_encryption_cpm", encryption_cpm);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
        try {
            // Destroys and replaces any previous ad object. Only the newest bid is shown.
            if (rewardedVideoAd != null) {
                rewardedVideoAd.destroy();
            }
            // Each bid gets its own ad object tied to its placement and payload, all sharing the
            // one listener.
            rewardedVideoAd = new RewardedVideoAd(AppStarter.app, bid.getPlacementId());
            RewardedVideoAd.RewardedVideoLoadAdConfig config = rewardedVideoAd.buildLoadAdConfig()
                    .withAdListener(adListener)
                    .withBid(bid.getPayload())
                    .build();
            rewardedVideoAd.loadAd(config);
        } catch (Exception e){
            e.printStackTrace();
            LogUtils.e("fbiddingVideoAdapter load error: " + e.getMessage());
            // Covers only exceptions thrown while building or starting the load; asynchronous
            // failures arrive in the listener's onError.
            callback.onError(adData, "fbiddingVideoAdapter load error: " + e.getMessage(), null);
        }
    }
}
