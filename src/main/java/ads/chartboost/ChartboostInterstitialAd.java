/*
 * Caches and shows a Chartboost interstitial for the placement derived from the adapter's ad id.
 * onLoaded registers the adapter in ChartboostDelegateImpl.interstitials and then caches or
 * reports readiness. The delegate sets the flags and forwards display, click and dismiss events.
 * setPage shows the ad only after a successful load.
 */
package ads.chartboost;

import app.ads.adapter.InterstitialAdapter;

import com.chartboost.sdk.Chartboost;
import com.zenratra.utils.LogUtils;

public class ChartboostInterstitialAd extends InterstitialAdapter {
    private static final ChartboostInterstitialAd instance  = new ChartboostInterstitialAd();
    private final String   tag  = "ChartBoostInterstitial";
    private String placementId;

    public ChartboostInterstitialAd() {}

    @Override
    public void setPage(String page) {
        try{
            // loaded is cleared before showing, so a second setPage for the same load does
            // nothing.
            if(loaded){
                loaded  = false;
                loading = false;
                ad.page = page;
                // If the SDK no longer holds the cached ad, nothing is shown, and a new onLoaded
                // is needed before the next show.
                if(Chartboost.hasInterstitial(placementId)){
                    Chartboost.showInterstitial(placementId);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.d(tag + "_show Exception: " + e.getMessage());
        }
    }

    @Override
    public boolean isAdReady() {
        return loaded;
    }

    @Override
    public void onLoaded() {
        // For example, an ad id of "cb_home" gives the placement "home".
        placementId = ChartboostUtils.getPlacement(this.ad.adId);
        // Registering before caching lets ChartboostDelegateImpl find this adapter when
        // didCacheInterstitial or didFailToLoadInterstitial arrives.
        ChartboostDelegateImpl.interstitials.put(placementId, this);
        listener.onAdStartLoad(ad);

        try{
            // Already cached means success is reported now. Otherwise cacheInterstitial starts a
            // fetch, whose result ChartboostDelegateImpl reports.
            if(Chartboost.hasInterstitial(placementId)){
                loaded = true;
                loading = false;
                listener.onAdLoadSucceeded(ad);
            }else{
                Chartboost.cacheInterstitial(placementId);
            }
        }catch(Exception e){
            // An exception is only logged; the flags and the listener are left untouched.
            e.printStackTrace();
            LogUtils.d(tag + "_loadAd Exception: " + e.getMessage());
        }

    }

    @Override
    public String getAdType() {
        return "chartboost";
    }

}
