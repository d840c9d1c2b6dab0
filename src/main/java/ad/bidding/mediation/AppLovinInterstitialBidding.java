/*
 * Keeps one lazily created shared object that loads an AppLovin interstitial from a won bid and
 * later shows it. A caller sets adInfo and callback, then loadBid passes the bid payload to the
 * AppLovin ad service. AppLovinInterstitialLoadListener stores the returned ad and sets loaded.
 * show renders that ad in a new dialog whose click, display and playback listeners report through
 * the same callback and adInfo. The listener classes read these package-private fields directly,
 * and loadBid dereferences adInfo and callback without a null check, so both must be set first.
 */
package ad.bidding.mediation;

import ads.listener.AdsListener;
import ads.model.PrioritizedAd;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.biddingkit.gen.Bid;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.LogUtils;

public class AppLovinInterstitialBidding {

    private static AppLovinInterstitialBidding instance;

    AdsListener callback;

    PrioritizedAd adInfo;

    /**
     * One load listener is made with the instance and reused by every loadBid call, so every load
     * result lands in this same object's ad and loaded.
     */
    private AppLovinAdLoadListener loadListener = new AppLovinInterstitialLoadListener(this);

    AppLovinAd ad;

    /**
     * True from adReceived until adDisplayed or failedToReceiveAd; show clears ad but leaves this
     * flag alone.
     */
    boolean loaded = false;

    public static AppLovinInterstitialBidding getInstance() {
        if (instance == null) {
            instance = new AppLovinInterstitialBidding();
        }
        return instance;
    }

    private AppLovinAdClickListener getClickListener() {
        return new AppLovinInterstitialClickListener(this);
    }

    private AppLovinAdDisplayListener getDisplayListener() {
        return new  AppLovinInterstitialDisplayListener(this);
    }

    private AppLovinAdVideoPlaybackListener getVideoPlaybackListener() {
        return new  AppLovinInterstitialVideoListener(this);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (ad != null) {
            // The dialog and its listeners are built fresh on each show, and ad is cleared right
            // after showAndRender, so one loaded ad is rendered at most once.
            AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(AppStarter.app), AppStarter.app);
            interstitialAd.setAdClickListener(getClickListener());
            interstitialAd.setAdDisplayListener(getDisplayListener());
            interstitialAd.setAdVideoPlaybackListener(getVideoPlaybackListener());
            interstitialAd.showAndRender(ad);
            ad = null;
        } else {
            LogUtils.d("FBApplovinInterstitialBidding adkit-bidding, show  mApplovinInterstitialAd is null.");
        }
    }

    public void setCallback(AdsListener callback) {
        this.callback = callback;
    }

    public void setAdInfo(PrioritizedAd adInfo) {
        this.adInfo = adInfo;
    }

    public void loadBid(Bid bid) {
        // The score is the bid price divided by 100, so a price of 250 gives 2.5.
        adInfo.score = bid.getPrice()/100d;
        callback.onAdStartLoad(adInfo);
        LogUtils.d("FBApplovinInterstitialBidding adkit-bidding, onAdStartLoad.");
        // Drops an earlier ad so show cannot render it while this new load is pending; loaded is
        // not changed here.
        if (ad != null) {
            ad = null;
        }

        // An exception from the load request reaches the callback, which has seen onAdStartLoad,
        // as a load error.
        try {
            AppLovinSdk.getInstance(AppStarter.app).getAdService().loadNextAdForAdToken(bid.getPayload(), loadListener);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("FBApplovinInterstitialBidding adkit-bidding, load Exception: " + e.getMessage());
            callback.onError(adInfo, "FBApplovinInterstitialBidding adkit-bidding, load Exception: " + e.getMessage(), null);
        }
    }
}
