/*
 * Loads and shows a Facebook interstitial from a won bid and reports progress to an AdsListener.
 * Callers set adData and callback, then call loadAd with the Bid; FbInterstitialListener flips the
 * package-visible ready flag and forwards ad events through the same callback and adData. isReady
 * combines that flag with the SDK's own loaded and invalidated checks.
 */
package ad.bidding.mediation;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.biddingkit.gen.Bid;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.LogUtils;

import ads.listener.AdsListener;
import ads.model.PrioritizedAd;

import org.json.JSONObject;

public class FacebookInterstitialBidding {
    /**
     * Written by the ad listener; isReady returns it only after the ad object also reports loaded
     * and not invalidated.
     */
    boolean ready = false;
    InterstitialAd interstitialAd;
    private InterstitialAdListener adListener =new FbInterstitialListener(this);

    public FacebookInterstitialBidding() {}

    public boolean isReady() {
        if (interstitialAd == null) {
            LogUtils.d("FBInterstitialBidding examplead-bidding, mFacebookInterstitialAd is null, return false.");
            return false;
        }else if (!interstitialAd.isAdLoaded()){
            LogUtils.d("FBInterstitialBidding examplead-bidding,  isAdLoaded is false, return false.");
            return false;
        } else if (interstitialAd.isAdInvalidated()){
            LogUtils.d("FBInterstitialBidding examplead-bidding,  isAdInvalidated() is false, return false.");
            return false;
        } else
            return ready;
    }

    public void show(){
        try {
            if (interstitialAd != null){
                interstitialAd.show();
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e("FBInterstitialBidding_show Exception: " + e.getMessage() );
        }
    }

    private static FacebookInterstitialBidding instance;
    /**
     * Lazily creates one shared instance; the public constructor still allows separate instances
     * that do not share state with it.
     */
    public static FacebookInterstitialBidding getInstance(){
        if (instance == null)
            instance = new FacebookInterstitialBidding();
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
     * setAdData and setCallback must be called before this, because both fields are dereferenced
     * immediately and again in every listener callback.
     */
    public void loadAd(Bid bid){
        // The bid price is divided by 100.0 to form the score, so a price of 250 gives 2.5.
        adData.score = bid.getPrice() / 100.0;
        callback.onAdStartLoad(adData);
        LogUtils.d("FBInterstitialBidding examplead-bidding, onAdStartLoad.");
        try {
            String bidPayload = bid.getPayload();
            JSONObject jsonObject = new JSONObject(bidPayload);
            // optString returns an empty string when the key is missing, and a payload that is not
            // JSON is caught below without stopping the load.
            String encryption_cpm = jsonObject.optString("encrypted_cpm");
            adData.putExt("fb_encryption_cpm", encryption_cpm);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
        try {
            // Destroys and replaces any previous ad object, so isReady() and show() only ever see
            // the latest bid.
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
            // A new ad object is built per bid, tied to the bid's placement, and loaded with that
            // bid's payload through the shared listener.
            interstitialAd = new InterstitialAd(AppStarter.app, bid.getPlacementId());
            InterstitialAd.InterstitialLoadAdConfig config = interstitialAd.buildLoadAdConfig()
                    .withAdListener(adListener)
                    .withBid(bid.getPayload())
                    .build();
            interstitialAd.loadAd(config);
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.d("FBInterstitialBidding loadAd Exception: " + e.getMessage());
            // Only failures thrown while building or starting the load reach this path; load
            // failures reported later go through the listener.
            callback.onError(adData, "FBInterstitialBidding loadAd Exception: " + e.getMessage(), null);
        }
    }

}
