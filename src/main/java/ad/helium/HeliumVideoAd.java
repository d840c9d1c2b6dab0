/*
 * Runs a Helium rewarded video for a PageAdapterAutoShow slot, mirroring HeliumInterstitial.
 * onLoaded refuses to load until HeliumSdkManager reports a finished start and the ad id yields a
 * placement, then builds a HeliumRewardedAd tied to HeliumRewardedListener, reports the load
 * start, clears any cached ad and loads. HeliumRewardedListener turns the SDK callbacks into
 * loaded, show, reward and close events, isAdReady asks the SDK whether the ad can show, and
 * setPage shows it after passing the page up.
 */
package ad.helium;

import android.text.TextUtils;

import app.ads.adapter.PageAdapterAutoShow;

import com.chartboost.heliumsdk.ad.HeliumRewardedAd;
import com.chartboost.heliumsdk.ad.HeliumRewardedAdListener;
import com.zenratra.utils.LogUtils;

public class HeliumVideoAd extends PageAdapterAutoShow {
    private HeliumRewardedAd heliumRewardedAd;
    @Override
    public void setPage(String page) {
        super.setPage(page);
        try{
            if(heliumRewardedAd != null){
                heliumRewardedAd.show();
            }else {
                LogUtils.d("HeliumVideo show_heliumRewardedAd is null. ");
            }

        }catch(Exception e){
            e.printStackTrace();
            LogUtils.e("HeliumVideo show Exception: " + e.getMessage());
        }
    }
    @Override
    public boolean isAdReady() {
        if(heliumRewardedAd == null){
            LogUtils.d("HeliumVideo isReady_heliumRewardedAd is null. ");
            return false;
        }
        return heliumRewardedAd.readyToShow();
    }
    private HeliumRewardedAdListener rewardedAdListener  = new HeliumRewardedListener(this);
    @Override
    public void onLoaded() {
        try {
            // Neither early return calls load, so no didCache will clear loading; it is reset here
            // instead.
            if(!HeliumSdkManager.initialized){
                listener.onAdError(ad, "HeliumSDK initialization is in progress. No result has been found yet. This load return! ",null);
                loading = false;
                return;
            }
            String placement =  HeliumSdkManager.getPlacement(ad.adId);
            if(TextUtils.isEmpty(placement)){
                listener.onAdError(ad, "Error: adId is null! ",null);
                loading = false;
                return;
            }

            // A new ad object is made per load, replacing the one setPage would show.
            heliumRewardedAd = new HeliumRewardedAd(placement,rewardedAdListener);
            listener.onAdStartLoad(ad);
            heliumRewardedAd.clearLoaded();
            heliumRewardedAd.load();

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("HeliumVideo loadAd Exception: " + e.getMessage());
        }

    }
    @Override
    public String getAdType() {
        return "helium";
    }
}
