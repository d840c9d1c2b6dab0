/*
 * Loads an AdMob interstitial and shows it on demand. onLoaded starts the asynchronous load.
 * InterstitialLoadCallback then stores the ad in interstitialAd, attaches the full-screen callback
 * and sets loaded. setPage shows the stored ad over the current activity.
 */
package app.ads.provider;

import ads.admob.AdRequestHelper;
import ads.admob.AdMobInitializer;

import app.ads.adapter.InterstitialAdapter;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterstitialAdProvider extends InterstitialAdapter {

    InterstitialAd interstitialAd;

    final FullScreenContentCallback createFullScreenCallback() {
        return new InterstitialFullScreenCallback(this);
    }

    @Override
    public void setPage(String page) {
        try {
            // Nothing is shown before a load has succeeded; after showing, only the loaded flag is
            // cleared and the stored ad stays set.
            if (interstitialAd != null) {
                ad.page = page;
                interstitialAd.show(BaseAgent.currentActivity);
                loaded = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("A4GInterstitial_show is Exception: " + e.getMessage());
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
                LogUtils.d("A4GInterstitial_loadAd is initializing, ad loading return.");
                loading = false;
                return;
            }

            AdRequest adRequest = AdRequestHelper.getAdRequest();
            // The start event is sent before the load call; an exception in this method is only
            // logged, with no error event to the listener.
            listener.onAdStartLoad(ad);
            InterstitialAd.load(AppStarter.app, ad.adId, adRequest, new InterstitialLoadCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("A4GInterstitial_loadAd is Exception: " + e.getMessage());
        }
    }

    @Override
    public String getAdType() {
        return "a4g";
    }
}
