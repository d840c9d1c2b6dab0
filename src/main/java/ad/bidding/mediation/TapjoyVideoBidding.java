/*
 * Requests and shows a Tapjoy rewarded video for a bid won through the Facebook bidding kit.
 * Callers set adData and callback, then call loadAd, which registers the current activity with
 * Tapjoy, builds a placement from the bid and sends its auction data; TapjoyVideoListener sets and
 * clears ready and reports the reward when content is dismissed. show consumes the placement after
 * one successful show.
 */
package ad.bidding.mediation;

import com.facebook.biddingkit.gen.Bid;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import java.util.HashMap;

import org.json.JSONObject;

import ads.listener.AdsListener;
import ads.model.PrioritizedAd;

public class TapjoyVideoBidding {
    boolean ready = false;
    private TJPlacement placement;
    private TJPlacementListener placementListener = new TapjoyVideoListener(this);

    public TapjoyVideoBidding() {}

    public void show() {
        try {
            if (placement != null){
                // Content that is not yet ready is neither shown nor logged, and the placement is
                // kept for a later call.
                if (placement.isContentReady()){
                    placement.showContent();
                    // Cleared after showing, so each placement is shown at most once and another
                    // loadAd is needed afterwards.
                    placement = null;
                }
            } else {
                LogUtils.d("FBTapjoyVideoBidding examplead-bidding, show() mTapjoyRewardedVideoAd is null .");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("FBTapjoyVideoBidding show Exception: " + e.getMessage());
        }
    }

    public boolean isReady(){
        return ready;
    }

    private static TapjoyVideoBidding instance;
    public static TapjoyVideoBidding getInstance(){
        if (instance == null)
            instance = new TapjoyVideoBidding();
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
        LogUtils.d("FBTapjoyVideoBidding examplead-bidding, onAdStartLoad.");
        // The current activity from BaseAgent is handed to Tapjoy before the placement is created.
        Tapjoy.setActivity(BaseAgent.currentActivity);
        placement = Tapjoy.getPlacement(bid.getPlacementId(), placementListener);
        placement.setMediationName("facebook");
        placement.setAdapterVersion("0.5.1");
        HashMap<String, String> auctionData = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(bid.getPayload());
            // A missing key makes getString throw before either value is stored, leaving the
            // auction map empty.
            String id = jsonObject.getString("id");
            String ext_data = jsonObject.getString("ext_data");
            auctionData.put("id", id);
            auctionData.put("ext_data", ext_data);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("FBTapjoyVideoBidding_load Exception: " + e.getMessage() );
        }
        // Content is requested even when the payload could not be parsed, with whatever auction
        // data was collected.
        placement.setAuctionData(auctionData);
        placement.requestContent();
    }
}
