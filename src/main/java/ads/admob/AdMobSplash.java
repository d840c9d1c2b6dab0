/*
 * Loads and shows a Google app-open ad. onLoaded requests an ad that matches the activity's
 * current orientation; AppOpenLoadCallback stores it in appOpenAd and sets loaded. setPage shows
 * the ad on the current activity with AppOpenFullScreenCallback attached. That callback clears
 * appOpenAd on dismissal and then runs the exit callback stored by setCallback.
 */
package ads.admob;

import android.content.res.Configuration;

import app.ads.adapter.PageAdapterWithListener;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ralvodex.adboost.listener.AdCallback;

public class AdMobSplash extends PageAdapterWithListener {

    AdCallback exitListener;
    /**
     * Non-null from a successful load until the ad is dismissed; isAdLoaded reads only this
     * reference.
     */
    AppOpenAd appOpenAd = null;

    private AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenLoadCallback(this);
    private FullScreenContentCallback showCallback = new AppOpenFullScreenCallback(this);

    private AdRequest buildRequest() {
        // A plain request, unlike the other adapters here, which use AdRequestHelper.
        return new AdRequest.Builder().build();
    }

    public boolean isAdLoaded() {
        return appOpenAd != null;
    }

    @Override
    public void setPage(String page) {
        // super.setPage runs first, even when no ad is held.
        super.setPage(page);
        try {
            if (appOpenAd != null) {
                // The callback is attached just before show, so dismissal and show failure reach
                // this adapter.
                this.appOpenAd.setFullScreenContentCallback(this.showCallback);
                appOpenAd.show(BaseAgent.currentActivity);
            } else {
                LogUtils.d("AdMobSplash appOpenAd is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AdMobSplash show is Exception: " + e.getMessage());
        }
    }

    @Override
    public boolean isAdReady() {
        return this.loaded;
    }

    @Override
    public void onLoaded() {
        // A held ad, shown or not, blocks a new load until dismissal clears appOpenAd.
        if(this.isAdLoaded()){
            return;
        }
        if(!AdMobInitializer.isInitialized) {
            AdMobInitializer.initialize(BaseAgent.currentActivity);
        }

        // onAdStartLoad is reported before the request is sent, and even when no request follows.
        this.listener.onAdStartLoad(this.ad);
        try {

            AdRequest request = this.buildRequest();

            int orientation = BaseAgent.currentActivity.getResources().getConfiguration().orientation;
            // Landscape and portrait map to the matching app-open orientation; any other
            // configuration value sends no request.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                AppOpenAd.load(AppStarter.app, this.ad.adId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE, loadCallback);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏
                AppOpenAd.load(AppStarter.app, this.ad.adId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AdMobSplash_loadAd is Exception: " + e.getMessage());
        }
    }

    //----------------------------------------- for exit ---------------------------------------------

    /**
     * Stores the callback whose onExit() runs after the ad is dismissed.
     *
     * @param callback the exit callback, ignored when null
     */
    @Override
    public void setCallback(AdCallback callback) {
        try {
            // A later null leaves a callback stored earlier in place.
            if (callback != null) {
                this.exitListener = callback;
            } else {
                LogUtils.d("AdMobSplash_setAdListener it is not an exit status, mExitListener not set!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AdMobSplash_setAdListener is Exception: " + e.getMessage());
        }
    }

    @Override
    public String getAdType() {
        return "admob";
    }
}
