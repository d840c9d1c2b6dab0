/*
 * Loads an InMobi interstitial for the mediation layer and shows it when setPage is called.
 * onLoaded needs a current activity to initialise the SDK, parse the placement id and create the
 * interstitial with a new InterstitialListener. That listener later updates loaded and loading and
 * reports load, show, close and error events.
 */
package ads.inmobi;

import com.zenratra.core.plugin.BaseAgent;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

/**
 * InMobi interstitial ad adapter.
 */
public class InterstitialAdapter extends app.ads.adapter.InterstitialAdapter {

    private final String tag = "InMoBiAdInterstitial";
    private InMobiInterstitial interstitialAd;

    private String placementId;

    /**
     * Each call builds a new listener, so each interstitial gets its own.
     */
    private InterstitialAdEventListener createListener(){
        return new InterstitialListener(this);
    }

    @Override
    public boolean isAdReady() {
        return loaded;
    }



    @Override
    public void onLoaded() {
        try {
            // With no current activity nothing new is built, but an interstitial left from an
            // earlier call is loaded again below.
            if (BaseAgent.currentActivity != null){

                if (!SdkInitializer.initialized){
                    SdkInitializer.init();
                }

                String[] strs = ad.adId.split("_");
                // For example, "x_42" gives "42". Without an underscore the previous id is reused,
                // and a null id makes parseLong throw into the catch.
                if (strs.length >= 2) {
                    placementId = strs[1];
                }
                long id = Long.parseLong(placementId);
                interstitialAd = new InMobiInterstitial(BaseAgent.currentActivity,id,createListener());
            }
            if (interstitialAd != null){
                loading = true;
                interstitialAd.load();
                listener.onAdStartLoad(ad);
            }
        }catch (Exception e){
            e.printStackTrace();
            listener.onError(ad,"InMoBiAdInterstitial start load error",e);
        }
    }

    @Override
    public void setPage(String page) {
        try{
            if (interstitialAd != null){
                ad.page = page;
                interstitialAd.show();
            }
        }catch (Exception e){
            e.printStackTrace();
            listener.onError(ad,"InMoBiAdInterstitialshow  is error",e);
        }
    }

    @Override
    public String getAdType() {
        return "inmobi";
    }

}
