/*
 * Wraps an InMobi banner as a mediation banner adapter. onLoaded initialises the SDK if needed,
 * takes the placement id from the ad id, builds a new banner for the current activity and starts
 * its load. BannerListener then sets the inherited loaded and loading flags and reports to the
 * mediation listener. getView hands the banner view to the caller.
 */
package ads.inmobi;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.ralvodex.ads.common.AdSize;

/**
 * In_mobi banner 广告适配器
 */
public class BannerAdapter extends app.ads.adapter.BannerAdapter{


    private final String tag = "InMoBi banner";
    private InMobiBanner banner;
    private String placementId;

    /**
     * One listener instance, created with the adapter, is reused by every banner that loadBanner
     * builds.
     */
    private BannerAdEventListener eventListener = new BannerListener(this);

    /**
     * Drops any earlier banner. If no activity is current, banner stays null and onLoaded skips
     * the load.
     */
    private void loadBanner(long placementID){
        if (banner != null){
            banner = null;
        }

        Activity activity = BaseAgent.currentActivity;
        if (activity !=null){
            banner = new InMobiBanner(activity,placementID);
            banner.setListener(eventListener);
            // The size is 320 by 50 scaled by display density, so at density 2.0 the view is 640
            // by 100 pixels.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    (int) (320.0F * AdSize.density),
                    (int) (AdSize.density * 50.0F)
            );
            banner.setLayoutParams(params);
            banner.setEnableAutoRefresh(false);
            banner.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF);
        }
    }

    @Override
    public boolean isAdReady() {
        // BannerListener sets loaded on load success and clears it on load failure or display.
        return loaded;
    }


    @Override
    public void onLoaded() {
        try {

            if (!SdkInitializer.initialized){
                SdkInitializer.init();
            }
            // The ad id carries the placement id after the first underscore
            String[] strs = ad.adId.split("_");
            // With fewer than two parts, placementId keeps its earlier value. On a first call that
            // value is null, parseLong throws, and the catch reports the error.
            if (strs.length >= 2) {
                placementId = strs[1];
            }

            long placementID = Long.parseLong(placementId);
            // A zero or negative id skips the load, and no callback reaches the listener.
            if (placementID > 0){
                loadBanner(placementID);
                if (banner != null){
                    banner.load();
                    loading = true;
                    LogUtils.d("InMoBi banner start load");
                    listener.onAdStartLoad(ad);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
            listener.onError(ad,"InMoBi banner start load error",e);
        }
    }

    @Override
    public View getView() {
        return banner;
    }

    @Override
    public String getAdType() {
        return "inmobi";
    }
}
