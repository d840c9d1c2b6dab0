/*
 * Loads an InMobi interstitial placement as a video ad and shows it once per load when setPage is
 * called. onLoaded parses the placement id and builds the interstitial with this adapter's
 * VideoListener. That listener sets loaded, forwards show, reward and close events, and clears the
 * flags on failure. This adapter never calls SdkInitializer itself.
 */
package ads.inmobi;

import app.ads.adapter.PageAdapterAutoShow;

import com.zenratra.core.plugin.BaseAgent;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

/**
 * InMobi video ad adapter, backed by an interstitial placement.
 */
public class VideoAdapter extends PageAdapterAutoShow {

    private final String tag = "InMoBiAdVideo";
    private InMobiInterstitial interstitialAd;
    private String placementId;
    /**
     * One listener is shared by every interstitial this adapter creates.
     */
    private InterstitialAdEventListener eventListener = new VideoListener(this);


    @Override
    public boolean isAdReady() {
        return loaded;
    }

    @Override
    public void onLoaded() {
        try {
            if (BaseAgent.currentActivity != null){
                String[] strs = ad.adId.split("_");
                // For example, "x_55" gives "55". Without an underscore the earlier id is reused,
                // and a null id makes parseLong throw into the catch.
                if (strs.length >= 2) {
                    placementId = strs[1];
                }

                long id = Long.parseLong(placementId);
                interstitialAd = new InMobiInterstitial(BaseAgent.currentActivity, id,eventListener);

            }
            // The start is reported before the null check, so it fires even when no interstitial
            // has been built.
            listener.onAdStartLoad(ad);
            if (interstitialAd != null){
                loading = true;
                interstitialAd.load();
            }
        }catch (Exception e){
            e.printStackTrace();
            listener.onError(ad,"InMoBiAdVideo start load,error",e);
        }
    }

    @Override
    public void setPage(String page) {
        try{
            // A show needs both a finished load and an interstitial. loaded is cleared before
            // show, so a second setPage cannot show the same ad again.
            if (loaded && interstitialAd != null){
                ad.page = page;
                loaded = false;
                interstitialAd.show();

            }
        }catch (Exception e){
            e.printStackTrace();
            listener.onError(ad,"InMoBiAdVideo show video error",e);
        }
    }

    @Override
    public String getAdType() {
        return "inmobi";
    }

}
