/*
 * Loads an anchored adaptive AdMob banner sized to the screen and hands its view to the banner
 * area. One shared instance keeps two views, the one being loaded and the one last returned by
 * getView, so each new load or hand-out destroys only a view that has been replaced, never the one
 * on screen. onShow and onClose resume and pause the current view.
 */
package ads.admob;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import app.ads.adapter.BannerAdapter;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdmobBanner extends BannerAdapter {

    /**
     * Width in dp for the adaptive size; stays 320 when the orientation is neither landscape nor
     * portrait.
     */
    private int bannerWidth = 320;
    /**
     * Computed on the first load and reused afterwards, so a later rotation does not change the
     * banner size.
     */
    private com.google.android.gms.ads.AdSize adSize = null;
    private AdView adView;
    /** The view last handed to the banner area, on screen until the next one takes its place. */
    private AdView shownView;
    private static AdmobBanner instance;

    public static AdmobBanner getInstance() {
        if (instance == null) {
            instance = new AdmobBanner();
        }
        return instance;
    }

    private com.google.android.gms.ads.AdListener createAdListener() {
        return new BannerAdListener(this);
    }

    @Override
    public void onLoaded() {
        try {
            if (!AdMobInitializer.isInitialized) {
                AdMobInitializer.initialize(BaseAgent.currentActivity);
            }
            // A view that never reached the screen is done with; the one on screen goes in getView.
            if (adView != null && adView != shownView) {
                adView.destroy();
            }
            adView = new AdView(AppStarter.app);
            adView.setAdListener(createAdListener());
            adView.setAdUnitId(ad.adId);
            if (adSize == null) {
                adSize = getAdBannerSize();
            }
            LogUtils.d("AdMobBanner loadAd getAdBannerSize height: " + adSize.getHeight());
            adView.setAdSize(adSize);

            AdRequest adRequest = AdRequestHelper.getAdRequest();

            adView.loadAd(adRequest);
            // The start is reported after loadAd is called; the outcome arrives later through the
            // banner listener.
            listener.onAdStartLoad(ad);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AdMobBanner loadAd Exception: " + e.getMessage());
        }
    }

    @Override
    public void onShow() {
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onClose() {
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public View getView() {
        // Handing out the view clears loaded, so isAdReady reads false until loaded is set again.
        loaded = false;
        // The banner area puts this view in place of the one handed out before, which is done with.
        if (shownView != null && shownView != adView) {
            shownView.destroy();
        }
        shownView = adView;
        return adView;
    }

    public com.google.android.gms.ads.AdSize getAdBannerSize() {
        Display display = BaseAgent.currentActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int orientation = BaseAgent.currentActivity.getResources().getConfiguration().orientation;
        // Landscape takes heightPixels and portrait takes widthPixels, each divided by density;
        // 1080 px at density 3.0 gives a width of 360 dp.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bannerWidth = (int) (outMetrics.heightPixels / outMetrics.density);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            bannerWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        }
        LogUtils.d("AdMobBanner getAdBannerSize Width: " + bannerWidth);

        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(BaseAgent.currentActivity, bannerWidth);
    }

    @Override
    public boolean isAdReady() {
        return loaded;
    }


    @Override
    public String getAdType() {
        return "admob";
    }
}
