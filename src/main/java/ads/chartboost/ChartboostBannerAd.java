/*
 * Loads one Chartboost banner for the adapter's ad id and gives it to the host as a View. onLoaded
 * derives the placement and builds the banner with a BannerListenerAdapter. It then either reports
 * success at once or starts caching, and BannerListenerAdapter later sets loaded and loading from
 * the cache result. onAttach shows the banner once the host has placed it.
 */
package ads.chartboost;

import android.view.View;

import app.ads.adapter.BannerAdapter;

import com.chartboost.sdk.Banner.BannerSize;
import com.chartboost.sdk.ChartboostBanner;
import com.chartboost.sdk.ChartboostBannerListener;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;

public class ChartboostBannerAd extends BannerAdapter {
    private final String  tag = "ChartBoostBanner";

    private ChartboostBanner    banner  = null;
    private String              placementId;

    public ChartboostBannerAd() {}

    private ChartboostBannerListener createListener(){
        return new BannerListenerAdapter(this);
    }

    @Override
    public boolean isAdReady() {
        return loaded;
    }

    @Override
    public void onLoaded() {
        try {
            placementId = ChartboostUtils.getPlacement(this.ad.adId);
            listener.onAdStartLoad(ad);
            // Needs BaseAgent.currentActivity to be set. If this constructor throws, banner keeps
            // its previous value, which is null on a first load.
            banner  = new ChartboostBanner(BaseAgent.currentActivity,placementId, BannerSize.STANDARD,createListener());
            banner.setAutomaticallyRefreshesContent(false);
            // If the SDK already has this placement cached, success is reported here, and
            // BannerListenerAdapter is not waited on.
            if(banner.isCached()){
                loaded  = true;
                loading = false;
                listener.onAdLoadSucceeded(ad);
            }else{
                // The result arrives later at BannerListenerAdapter.onAdCached.
                banner.cache();
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.d(tag + "_loadAd Exception: " + e.getMessage());
            // loaded is left unchanged; only loading is cleared before the error goes to the
            // listener.
            loading = false;
            listener.onAdError(ad, tag + "_loadAd Exception: " + e.getMessage(), e);
        }
    }

    @Override
    public View getView() {
        // This is null until an onLoaded call has built a banner.
        return  banner;
    }

    @Override
    public void onAttach() {
        if(null!=banner){
            // With no banner, nothing is shown and no listener event is sent.
            banner.show();
        }
    }

    @Override
    public String getAdType() {
        return "chartboost";
    }

}
