/*
 * Adapts an AppLovin interstitial to InterstitialAdapter in two phases. onLoaded sets up the SDK
 * if needed, takes the placement from ad.adId and asks the ad service for the next ad in that
 * zone. InterstitialLoadListener then stores the result in currentAd and marks this adapter
 * loaded. setPage records the page and shows currentAd in a newly created dialog whose listeners
 * report back here, so a load must have succeeded first.
 */
package app.ads.applovin;

import app.ads.adapter.InterstitialAdapter;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.LogUtils;

/**
 * 功能描述: AppLovin
 */
public class ApplovinInterstitialAd extends InterstitialAdapter {

    /**
     * InterstitialLoadListener writes this field when an ad arrives; setPage shows nothing while
     * it is null.
     */
    AppLovinAd currentAd;

    /**
     * Each of these factories returns a new listener object on every call, and each listener
     * points back at this adapter.
     */
    private AppLovinAdLoadListener loadListener() {
        return new InterstitialLoadListener(this);
    }

    private AppLovinAdDisplayListener displayListener() {
        return new InterstitialDisplayListener(this);
    }

    private AppLovinAdClickListener clickListener() {
        return new InterstitialClickListener(this);
    }

    private AppLovinAdVideoPlaybackListener videoPlaybackListener() {
        return new InterstitialPlaybackListener(this);
    }

    @Override
    public boolean isAdReady() {
        return loaded;
    }

    @Override
    public void onLoaded() {
        try {
            if (!ApplovinInitializer.initialized) {
                //只需要初始化一次
                ApplovinInitializer.initSdk();
            }
            placement = ad.adId;
            AppLovinSdk sdk = AppLovinSdk.getInstance(AppStarter.app.getApplicationContext());
            AppLovinAdService adService = sdk.getAdService();
            AppLovinAdLoadListener loadListener = loadListener(); //该loadListener对象是局部变量
            adService.loadNextAdForZoneId(placement, loadListener);
            // Unlike the banner, start is reported after the request is made; if either step
            // throws, the exception is logged and the start report is skipped.
            listener.onAdStartLoad(ad);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AppLovinInterstitial_loadAd Exception: " + e.getMessage());
        }
    }


    @Override
    public void setPage(String page) {
        try {
            ad.page = page;

            AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(AppStarter.app.getApplicationContext()),
                    AppStarter.app.getApplicationContext());
            interstitialAd.setAdDisplayListener(displayListener());
            interstitialAd.setAdClickListener(clickListener());
            interstitialAd.setAdVideoPlaybackListener(videoPlaybackListener());

            if (currentAd != null) {
                // currentAd is kept after showing; isAdReady drops to false because the display
                // listener resets loaded.
                interstitialAd.showAndRender(this.currentAd);
            } else {
                LogUtils.d("AppLovinInterstitial_show currentAd is null.");
            }

        } catch (Exception e) {
            LogUtils.e("AppLovinInterstitial_show Exception: " + e.getMessage());
        }
    }

    @Override
    public String getAdType() {
        return "applovin";
    }


}
