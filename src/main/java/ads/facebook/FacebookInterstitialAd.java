/*
 * Loads and shows a Facebook Audience Network interstitial. onLoaded applies SDK settings, creates
 * a fresh InterstitialAd and starts a load with a shared InterstitialListenerAdapter. That adapter
 * sets loaded and forwards impression, click and dismiss events. isAdReady requires both a valid
 * SDK object and that flag. onFailed destroys the SDK object before the base handling runs.
 */
package ads.facebook;

import android.text.TextUtils;

import app.ads.adapter.InterstitialAdapter;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.LogUtils;
import com.ralvodex.ads.common.AdsGlobalConfig;

/**
 * Facebook interstitial ad.
 */
public class FacebookInterstitialAd extends InterstitialAdapter {

    /**
     * Package-private so InterstitialListenerAdapter can check isAdLoaded on it.
     */
    InterstitialAd              interstitialAd;
    /**
     * Created on the first load and reused for every later InterstitialAd.
     */
    private InterstitialAdListener adListener;

    private InterstitialAdListener createListener(){
        return new InterstitialListenerAdapter(this);
    }

    @Override
    public void setPage(String page) {
        try{
            // loaded is cleared even when no ad object exists, so any setPage call needs a new
            // load before the next show.
            loaded = false;
            if(interstitialAd != null){
                ad.page = page;
                // The impression and dismiss callbacks then arrive at InterstitialListenerAdapter.
                interstitialAd.show(interstitialAd.buildShowAdConfig().build());
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e("FacebookInterstitial_show Exception: "+e.getMessage());
        }
    }

    @Override
    public boolean isAdReady() {
        // Checks run in order: the object exists, the SDK reports it loaded, it is not
        // invalidated, and finally the listener's loaded flag. The first failed check returns
        // false.
        if(null==interstitialAd){
            LogUtils.d("FacebookInterstitial_isReady interstitial is null, return false.");
            return false;
        }
        if(!interstitialAd.isAdLoaded()){
            LogUtils.d("FacebookInterstitial_isReady isAdLoaded is false, return false.");
            return false;
        }
        if(interstitialAd.isAdInvalidated()){
            LogUtils.d("FacebookInterstitial_isReady isAdInvalidated() is false, return false.");
            return false;
        }
        // This is false after setPage, even while the SDK object still exists.
        return loaded;
    }

    @Override
    public void onLoaded() {
        try{
            if (!TextUtils.isEmpty(AdsGlobalConfig.testDeviceId)) {
                AdSettings.addTestDevice(AdsGlobalConfig.testDeviceId);
            }
            if (AdsGlobalConfig.mixedAudience) {
                AdSettings.setMixedAudience(true);
            }
            if(!AudienceNetworkAds.isInitialized(AppStarter.app)){
                AudienceNetworkAds.initialize(AppStarter.app);
            }
            if(null==adListener){
                adListener   = createListener();
            }

            // onAdInit is sent before onAdStartLoad on every load.
            listener.onAdInit(ad);
            listener.onAdStartLoad(ad);
            // Each call creates a new InterstitialAd and replaces the reference, using the
            // unmodified ad id as placement.
            interstitialAd  = new InterstitialAd(AppStarter.app,ad.adId);
            // CacheFlag.ALL asks the SDK to prefetch all of the ad's assets as part of the load.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).withCacheFlags(CacheFlag.ALL).build());
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e("FacebookInterstitial_loadAd Exception: "+e.getMessage());
        }

    }

    @Override
    public void onFailed() {
        if(null != interstitialAd ){
            // Destroying and nulling the object makes isAdReady return false and makes setPage
            // skip the show.
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onFailed();
    }

    @Override
    public String getAdType() {
        return "facebook";
    }

}
