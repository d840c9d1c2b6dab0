/*
 * Keeps one lazily created shared object that loads an AppLovin rewarded video from a won bid and
 * shows it through AppLovinIncentivizedInterstitial. loadBid sets the score and starts the load
 * with the bid payload. AppLovinVideoLoadListener stores the ad and sets loaded. show hands the ad
 * over with fresh reward, playback, display and click listeners that report to the same callback
 * and adInfo. loadBid uses callback and adInfo without a null check, so both must be set first.
 */
package ad.bidding.mediation;

import ads.listener.AdsListener;
import ads.model.PrioritizedAd;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.biddingkit.gen.Bid;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.LogUtils;

public class AppLovinVideoBidding {

    private static AppLovinVideoBidding instance;

    AdsListener callback;

    PrioritizedAd adInfo;

    private AppLovinAdLoadListener loadListener = new AppLovinVideoLoadListener(this);

    AppLovinAd ad;

    /**
     * Set by adReceived and cleared by failedToReceiveAd or adDisplayed; show does not change it.
     */
    boolean loaded = false;

    public static AppLovinVideoBidding getInstance() {
        if (instance == null) {
            instance = new AppLovinVideoBidding();
        }
        return instance;
    }

    private AppLovinAdClickListener getClickListener() {
        return new AppLovinVideoClickListener(this);
    }

    private AppLovinAdDisplayListener getDisplayListener() {
        return new  AppLovinVideoDisplayListener(this);
    }

    private AppLovinAdRewardListener getRewardListener() {
        return new  AppLovinVideoRewardListener(this);
    }

    private AppLovinAdVideoPlaybackListener getVideoPlaybackListener() {
        return new  AppLovinVideoPlaybackListener(this);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (ad != null) {
            // ad is cleared after the call, so a second show without a new load does nothing and
            // logs nothing.
            AppLovinIncentivizedInterstitial.create(AppStarter.app).show(ad, AppStarter.app, getRewardListener(), getVideoPlaybackListener(), getDisplayListener(), getClickListener());
            ad = null;
        }
    }

    public void setCallback(AdsListener callback) {
        this.callback = callback;
    }

    public void setAdInfo(PrioritizedAd adInfo) {
        this.adInfo = adInfo;
    }

    public void loadBid(Bid bid) {
        LogUtils.d("FBApplovinVideoBidding adkit-bidding, onAdStartLoad.");
        // A bid price of 150 becomes a score of 1.5.
        adInfo.score = bid.getPrice()/100d;
        callback.onAdStartLoad(adInfo);
        // An older ad is dropped so it cannot be shown in place of the one this bid loads.
        if (ad != null) {
            ad = null;
        }

        // An exception from the load request reaches the callback as onError.
        try {
            AppLovinSdk.getInstance(AppStarter.app).getAdService().loadNextAdForAdToken(bid.getPayload(), loadListener);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("FBApplovinVideoBidding load Exception: " + e.getMessage());
            callback.onError(adInfo, "FBApplovinVideoBidding load Exception: " + e.getMessage(), null);
        }
    }
}
