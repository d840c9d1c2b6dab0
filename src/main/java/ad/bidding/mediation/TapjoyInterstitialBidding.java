/*
 * Requests and shows a Tapjoy interstitial for a bid won through the Facebook bidding kit. Callers
 * set adData and callback, then call loadAd, which builds a placement from the bid and sends its
 * auction data; TapjoyInterstitialListener sets ready when content arrives and clears it when
 * content shows. show consumes the placement, so each loaded placement can be shown once.
 */
package ad.bidding.mediation;

import com.facebook.biddingkit.gen.Bid;
import com.zenratra.utils.LogUtils;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import java.util.HashMap;

import org.json.JSONObject;

import ads.listener.AdsListener;
import ads.model.PrioritizedAd;

public class TapjoyInterstitialBidding {
    boolean ready = false;
    private TJPlacement placement;
    private TJPlacementListener placementListener = new TapjoyInterstitialListener(this);

    public TapjoyInterstitialBidding() {}

    public void show() {
        try {
            // When the placement exists but its content is not ready, nothing is shown and nothing
            // is logged.
            if (placement != null) {
                if (placement.isContentReady()) {
                    placement.showContent();
                    // Dropped after showing, so a second show call only logs and a fresh loadAd is
                    // needed for another ad.
                    placement = null;
                }
            } else {
                LogUtils.d("FBTapjoyInterstitialBidding  examplead-bidding,show() mTapjoyInterstitialAd is null.");
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e("FBTapjoyInterstitialBidding show is Exception: " + e.getMessage() );
        }
    }

    /**
     * Reflects only the listener's flag, with no query to the placement itself.
     */
    public boolean isReady(){
        return ready;
    }

    private static TapjoyInterstitialBidding instance;
    public static TapjoyInterstitialBidding getInstance(){
        if (instance == null)
            instance = new TapjoyInterstitialBidding();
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

    public void loadAd(Bid bid){
        adData.score = bid.getPrice() / 100.0;
        callback.onAdStartLoad(adData);
        LogUtils.d("FBTapjoyInterstitialBidding examplead-bidding, onAdStartLoad.");
        // adData and callback must already be set; a new placement replaces any earlier one and
        // uses the shared listener.
        placement = Tapjoy.getPlacement(bid.getPlacementId(), placementListener);
        placement.setMediationName("facebook");
        placement.setAdapterVersion("0.5.1");
        HashMap<String, String> auctionData = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(bid.getPayload());
            // getString throws when a key is missing, and both reads come before both puts, so if
            // either key is absent the map stays empty.
            String id = jsonObject.getString("id");
            String ext_data = jsonObject.getString("ext_data");
            auctionData.put("id", id);
            auctionData.put("ext_data", ext_data);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("FBTapjoyInterstitialBidding loadAd is Exception: " + e.getMessage() );
        }
        // The request is sent even when parsing failed, in that case with an empty auction map.
        placement.setAuctionData(auctionData);
        placement.requestContent();
    }
}
