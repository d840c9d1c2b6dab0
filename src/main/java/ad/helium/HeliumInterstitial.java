/*
 * Runs a Helium interstitial through the InterstitialAdapter contract. onLoaded needs
 * HeliumSdkManager to have finished a successful start and a placement derived from the ad id;
 * then it creates a HeliumInterstitialAd bound to HeliumInterstitialListener, reports the load
 * start, clears any cached ad and loads. The listener reports cache, show and close results, while
 * isAdReady asks the SDK object directly. setPage passes the page up and then shows the current
 * ad.
 */
package ad.helium;

import android.text.TextUtils;

import app.ads.adapter.InterstitialAdapter;

import com.chartboost.heliumsdk.ad.HeliumInterstitialAd;
import com.chartboost.heliumsdk.ad.HeliumInterstitialAdListener;
import com.zenratra.utils.LogUtils;

public class HeliumInterstitial extends InterstitialAdapter {
    private HeliumInterstitialAd heliumAd;
    @Override
    public void setPage(String page) {
        super.setPage(page);
        try{
            if(heliumAd != null){
                heliumAd.show();
            }else {
                LogUtils.d("HeliumInterstital show_heliumInterstitialAd is null.");
            }

        }catch(Exception e){
            e.printStackTrace();
            LogUtils.d("HeliumInterstital show Exception: " + e.getMessage());
        }
    }

    @Override
    public boolean isAdReady() {
        if(heliumAd == null){
            LogUtils.d("HeliumInterstital isReady_heliumInterstitialAd is null. ");
            return false;
        }
        return heliumAd.readyToShow();
    }
    private HeliumInterstitialAdListener adListener = new HeliumInterstitialListener(this);
    @Override
    public void onLoaded() {
        try {
            // Both early exits reset loading themselves, because load is never called and so no
            // didCache callback arrives to do it.
            if(!HeliumSdkManager.initialized){
                listener.onAdError(ad, "HeliumSDK initialization is in progress. No result has been found yet. This load return! ",null);
                loading = false;
                return;
            }
            // For an ad id such as "helium_abc" the placement is "abc"; an empty result is
            // rejected just below.
            String placement =  HeliumSdkManager.getPlacement(ad.adId);
            if(TextUtils.isEmpty(placement)){
                listener.onAdError(ad, "Error: adId is null! ",null);
                loading = false;
                return;
            }

            heliumAd = new HeliumInterstitialAd(placement, adListener);
            listener.onAdStartLoad(ad);
            heliumAd.clearLoaded();
            heliumAd.load();

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("HeliumInterstital loadAd Exception: " + e.getMessage());
        }

    }
    @Override
    public String getAdType() {
        return "helium";
    }
}
