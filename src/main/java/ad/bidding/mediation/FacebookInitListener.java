/*
 * Handles the Audience Network init callback registered in FacebookBiddingSdk.initAd. On a failed
 * result it repeats the plain Audience Network and bidding kit initialisation once, and it logs
 * the result message in every case.
 */
package ad.bidding.mediation;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.biddingkit.bridge.BiddingKit;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.LogUtils;

final class FacebookInitListener implements AudienceNetworkAds.InitListener {
    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        // retry initialization when the first attempt failed
        if(!initResult.isSuccess()) {
            // This retry uses the plain initialize call with no listener, so a second failure
            // produces no further callback from here.
            AudienceNetworkAds.initialize(AppStarter.app);
            BiddingKit.init(AppStarter.app.getApplicationContext());
        }
        LogUtils.d("FBbiddingSDK onInitialized initResult: " + initResult.getMessage());
    }
}
