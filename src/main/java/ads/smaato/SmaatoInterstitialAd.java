/*
 * Loads a Smaato interstitial and shows it when a page is set. onLoaded makes sure SmaatoManager
 * has set up the SDK, reads the ad space from the ad id and starts a static load.
 * SmaatoInterstitialListener stores the result in interstitialAd. setPage shows that stored ad on
 * the current activity, and isAdReady reports the loaded flag the listener keeps.
 */
package ads.smaato;

import app.ads.adapter.InterstitialAdapter;

import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.interstitial.InterstitialAd;

public class SmaatoInterstitialAd extends InterstitialAdapter {

    private String adSpaceId;
    /**
     * Package-private so SmaatoInterstitialListener can store the loaded ad, and null until the
     * first successful load.
     */
    InterstitialAd interstitialAd;

    private EventListener eventListener = new SmaatoInterstitialListener(this);
    public SmaatoInterstitialAd() {

    }

    @Override
    public void setPage(String page) {
        super.setPage(page);

        try{

            // Before any load succeeds there is nothing to show, so the call only logs.
            if(interstitialAd!=null){
                interstitialAd.showAd(BaseAgent.currentActivity);
            }
            else{
                LogUtils.d("SmaatoInterstital show is mInterstitialAd null!");
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("SmaatoInterstital show is Exception: " + e.getMessage());
        }
    }


    @Override
    public boolean isAdReady() {
        return loaded;
    }

    @Override
    public void onLoaded() {

        // When the SDK is not yet set up, init is started and this request ends with loading
        // cleared and no listener call, so a later onLoaded has to make the load.
        if(!SmaatoManager.initialized) {
            SmaatoManager.init();

            loading = false;
            LogUtils.d("SmaatoInterstital  has not been initialized or is in the process of initialization, and no results are obtained. This loading ad return!");

            return;
        }

        try {

            // adId is read as "prefix_slot". A null slot ends the request as failed before
            // onAdStartLoad is called.
            adSpaceId = SmaatoManager.parseSlotId(ad.adId);

            if (adSpaceId == null) {
                LogUtils.e("SmaatoInterstital load adSpaceId is null,This loading ad return.");
                loading = false;
                listener.onFailed(ad, "SmaatoInterstital load adSpaceId is null", null);
                return;
            }

            listener.onAdStartLoad(ad);
            Interstitial.loadAd(adSpaceId, eventListener);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("SmaatoInterstital loadAd is Exception: " + e.getMessage());
        }
    }

    @Override
    public String getAdType() {
        return "smaato";
    }
}
