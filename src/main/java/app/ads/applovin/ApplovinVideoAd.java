/*
 * Adapts an AppLovin rewarded video to PageAdapterAutoShow. onLoaded reads the placement from
 * ad.adId, sets up the SDK if needed, then creates and preloads an incentivized interstitial for
 * that placement. VideoLoadListener stores the received ad in currentAd. setPage shows that ad in
 * BaseAgent.currentActivity with new reward, playback, display and click listeners, and the reward
 * listener reports onRewarded once a reward is verified.
 */
package app.ads.applovin;

import app.ads.adapter.PageAdapterAutoShow;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.LogUtils;

/**
 * 功能描述: AppLovin
 */
public final class ApplovinVideoAd extends PageAdapterAutoShow {

    /**
     * This field is replaced on every onLoaded call and stays null until the first one, which
     * makes isAdReady false.
     */
    private AppLovinIncentivizedInterstitial incentivizedAd;
    AppLovinAd currentAd;


    private AppLovinAdLoadListener loadListener() {
        return new VideoLoadListener(this);
    }

    private AppLovinAdDisplayListener displayListener() {
        return new VideoDisplayListener(this);
    }

    private AppLovinAdClickListener clickListener() {
        return new VideoClickListener(this);
    }

    private AppLovinAdVideoPlaybackListener videoPlaybackListener() {
        return new VideoPlaybackListener(this);
    }

    private AppLovinAdRewardListener rewardListener() {
        return new VideoRewardListener(this);
    }


    @Override
    public boolean isAdReady() {
        // Readiness comes from the SDK object rather than from the loaded flag, unlike the banner
        // and interstitial adapters.
        if (incentivizedAd == null) return false;
        return incentivizedAd.isAdReadyToDisplay();
    }

    @Override
    public void onLoaded() {
        try {
            // The placement is read before SDK setup.
            placement = ad.adId;

            if (!ApplovinInitializer.initialized) {
                //只需要初始化一次
                ApplovinInitializer.initSdk();
            }

            incentivizedAd = AppLovinIncentivizedInterstitial
                    .create(placement, AppLovinSdk.getInstance(AppStarter.app.getApplicationContext()));
            incentivizedAd.preload(loadListener());

            listener.onAdStartLoad(ad);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AppLovinVideo_loadAd Exception: " + e.getMessage());
        }
    }

    @Override
    public void setPage(String page) {
        // Returns silently when the ad is not ready, so the page is not recorded and no listener
        // event fires.
        if (!isAdReady()) return;
        try {
            ad.page = page;
            if (this.currentAd != null) {
                // Showing needs both the SDK readiness checked above and a non-null currentAd from
                // the load listener.
                incentivizedAd.show(
                        this.currentAd,
                        BaseAgent.currentActivity,
                        rewardListener(),
                        videoPlaybackListener(),
                        displayListener(),
                        clickListener()
                );
            } else {
                LogUtils.d("AppLovinVideo_show error currentAd is null.");
            }
        } catch (Exception e) {
            LogUtils.e("AppLovinVideo_show Exception: " + e.getMessage());
        }
    }

    @Override
    public String getAdType() {
        return "applovin";
    }


}
