/*
 * Loads a full-screen AdMob interstitial and shows it when a page is set. onLoaded starts the load
 * with the shared request, InterstitialLoadCallback stores the loaded ad and sets loaded, and
 * setPage shows the stored ad on the current activity; InterstitialFullScreenCallback then reports
 * show, close and show failure.
 */
package ads.admob;

import app.ads.adapter.InterstitialAdapter;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdmobInterstitial extends InterstitialAdapter {
    /**
     * Null until the first successful load; each successful load replaces it.
     */
    InterstitialAd interstitialAd;

    final FullScreenContentCallback createFullScreenCallback() {
        return new InterstitialFullScreenCallback(this);
    }

    @Override
    public void setPage(String page) {
        try {
            if (interstitialAd != null) {
                ad.page = page;
                interstitialAd.show(BaseAgent.currentActivity);
                // loaded drops as soon as show is requested, so isAdReady reads false while the ad
                // is on screen.
                loaded = false;
            } else {
                LogUtils.d("AdMobInterstitial show interstitial is null.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AdMobInterstitial show is Exception: " + e.getMessage());
        }
    }

    @Override
    public boolean isAdReady() {
        return loaded;
    }


    @Override
    public void onLoaded() {
        try {
            if (!AdMobInitializer.isInitialized) {
                AdMobInitializer.initialize(BaseAgent.currentActivity);
            }
            AdRequest adRequest = AdRequestHelper.getAdRequest();
            // The start is reported before the load call here, whereas the banner reports it
            // after.
            listener.onAdStartLoad(ad);
            InterstitialAd.load(AppStarter.app, ad.adId, adRequest, new InterstitialLoadCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AdMobInterstitial_loadAd is Exception: " + e.getMessage());
        }
    }

    @Override
    public String getAdType() {
        return "admob";
    }
}
