/*
 * Loads and shows a Facebook Audience Network rewarded video. onLoaded applies SDK settings,
 * creates a fresh RewardedVideoAd and starts a load with a shared RewardedListenerAdapter. That
 * adapter sets loaded and forwards impression, completion, reward and close events. Readiness
 * comes from the SDK object's own state, and onFailed destroys that object before the base
 * handling runs.
 */
package ads.facebook;

import android.text.TextUtils;

import app.ads.adapter.PageAdapterAutoShow;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.LogUtils;
import com.ralvodex.ads.common.AdsGlobalConfig;

public class FacebookRewardedVideoAd extends PageAdapterAutoShow {

    /**
     * Package-private so RewardedListenerAdapter can check it for null when a load succeeds.
     */
    RewardedVideoAd     rewardedVideoAd = null;
    /**
     * Created on the first load and reused for every later RewardedVideoAd.
     */
    private RewardedVideoAdListener adListener;

    private RewardedVideoAdListener createListener(){
        return new RewardedListenerAdapter(this);
    }

    @Override
    public void setPage(String page) {
        try{
            // loaded is cleared before and after the show call, and also when no ad object exists.
            loaded = false;
            if(rewardedVideoAd != null ){
                ad.page = page;
                // The impression, completion and close callbacks then arrive at
                // RewardedListenerAdapter.
                rewardedVideoAd.show(rewardedVideoAd.buildShowAdConfig().build());
                loaded = false;
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e("FacebookInterstitial_show Exception: "+e.getMessage());
        }
    }

    @Override
    public boolean isAdReady() {
        // Unlike the interstitial, readiness does not read the loaded flag. An object that exists,
        // is loaded and is not invalidated returns true.
        if(null== rewardedVideoAd){
            LogUtils.d("FacebookInterstitial rewardedVideoAd is null, retuen false.");
            return false;
        }
        if(!rewardedVideoAd.isAdLoaded()){
            LogUtils.d("FacebookInterstitial rewardedVideoAd isAdLoaded is false, retuen false.");
            return false;
        }
        if(rewardedVideoAd.isAdInvalidated()){
            // An invalidated ad also clears loaded, so the base flag agrees with this result.
            loaded = false;
            LogUtils.d("FacebookInterstitial rewardedVideoAd isAdInvalidated() is false, return false.");
            return false;
        }
        return true;
    }

    @Override
    public void onLoaded() {
        try{
            if(null==adListener){
                // The listener is created before any SDK call, so an exception in the setup below
                // still leaves it set for the next load.
                adListener   = createListener();
            }
            if (!TextUtils.isEmpty(AdsGlobalConfig.testDeviceId)) {
                AdSettings.addTestDevice(AdsGlobalConfig.testDeviceId);
            }
            if (AdsGlobalConfig.mixedAudience) {
                AdSettings.setMixedAudience(true);
            }
            if(!AudienceNetworkAds.isInitialized(AppStarter.app)){
                AudienceNetworkAds.initialize(AppStarter.app);
            }

            listener.onAdStartLoad(ad);
            // Each call replaces the reference with a new RewardedVideoAd that uses the unmodified
            // ad id as placement.
            rewardedVideoAd = new RewardedVideoAd(AppStarter.app, ad.adId);
            rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(adListener).build());

        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e("FacebookInterstitial_loadAd Exception: "+e.getMessage());
        }
    }


    @Override
    public void onFailed() {
        if(null != rewardedVideoAd ){
            rewardedVideoAd.destroy();
            // Nulling the reference makes isAdReady return false and makes setPage skip the show.
            rewardedVideoAd = null;
        }
        super.onFailed();
    }

    @Override
    public String getAdType() {
        return "facebook";
    }

}
