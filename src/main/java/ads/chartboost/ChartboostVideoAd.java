/*
 * Caches and shows a Chartboost rewarded video for the placement derived from the adapter's ad id.
 * onLoaded registers the adapter in ChartboostDelegateImpl.videos and then caches or reports
 * readiness. The delegate sets the flags and forwards display, completion, click and dismiss
 * events. setPage shows the video only after a successful load.
 */
package ads.chartboost;

import app.ads.adapter.PageAdapterAutoShow;

import com.chartboost.sdk.Chartboost;
import com.zenratra.utils.LogUtils;

public class ChartboostVideoAd extends PageAdapterAutoShow {
    private static final ChartboostVideoAd instance = new ChartboostVideoAd();
    private final String      tag = "ChartBoostVideo";
    private String placementId;

    public ChartboostVideoAd() {}

    @Override
    public void setPage(String page) {
        try{
            // loaded is cleared before showing, so a repeated setPage for one load plays nothing.
            if(loaded){
                loaded  = false;
                loading = false;
                ad.page = page;
                // If the SDK no longer holds the cached video, nothing plays, and a new onLoaded
                // is needed.
                if(Chartboost.hasRewardedVideo(placementId)){
                    Chartboost.showRewardedVideo(placementId);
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
        placementId = ChartboostUtils.getPlacement(this.ad.adId);
        // The adapter must be in the map before caching starts, because the delegate reports the
        // result by placement only.
        ChartboostDelegateImpl.videos.put(placementId, this);
        listener.onAdStartLoad(ad);

        try{
            // A cached video reports success at once. Otherwise cacheRewardedVideo starts a fetch,
            // whose result ChartboostDelegateImpl reports.
            if(Chartboost.hasRewardedVideo(placementId)){
                loaded = true;
                loading = false;
                listener.onAdLoadSucceeded(ad);
            }else {
                Chartboost.cacheRewardedVideo(placementId);
            }
        }catch(Exception e){
            // An exception is only logged; loading is not cleared and no error goes to the
            // listener.
            e.printStackTrace();
            LogUtils.d(tag + "_loadAd Exception: " + e.getMessage());
        }

    }

    @Override
    public String getAdType() {
        return "chartboost";
    }

}
