/*
 * Loads and shows an adaptive AdMob banner for the current activity. onLoaded builds an AdView,
 * sizes it, starts the request and reports the start. BannerAdListener later sets or clears the
 * loaded and loading flags and reports success or failure. The host then takes the view with
 * getView, which clears the ready flag.
 */
package app.ads.provider;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import ads.admob.AdMobInitializer;
import ads.admob.AdRequestHelper;

import app.ads.adapter.BannerAdapter;

import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAd extends BannerAdapter {

    private AdView adView;
    /**
     * Width in dp passed to the adaptive size; 320 stays in use when the orientation is neither
     * landscape nor portrait.
     */
    private int adWidth = 320;
    /**
     * Computed on the first load and reused by every later load on this instance, even if the
     * screen has since rotated.
     */
    private AdSize adSize = null;

    @Override
    public boolean isAdReady() {
        return loaded;
    }

    @Override
    public String getAdType() {
        return "a4g";
    }

    private AdListener createAdListener() {
        return new BannerAdListener(this);
    }

    @Override
    public void onLoaded() {
        try {
            // Before the SDK is initialized the load is abandoned: loading is cleared so a later
            // attempt can start, and no listener event is sent.
            if (!AdMobInitializer.isInitialized) {
                LogUtils.d("A4GBanner_loadAd is initializing, ad loading return.");
                loading = false;
                return;
            }
            // A new AdView is built on each load and replaces the previous reference, so getView
            // returns the view from the latest load.
            adView = new AdView(BaseAgent.currentActivity);
            adView.setAdUnitId(this.ad.adId);
            adView.setAdListener(createAdListener());
            if (adSize == null) {
                adSize = computeAdSize();
            }
            LogUtils.d("A4GBanner_loadAd getAdBannerSize height: " + adSize.getHeight());
            adView.setAdSize(adSize);
            AdRequest adRequest = AdRequestHelper.getAdRequest();
            adView.loadAd(adRequest);
            listener.onAdStartLoad(ad);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("A4GBanner_loadAd is Exception:" + e.getMessage());
        }
    }

    /**
     * Resumes the AdView; onClose pauses it. Both do nothing before the first load.
     */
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
        // Handing out the view consumes the loaded ad, so isAdReady reports false until the next
        // successful load.
        loaded = false;
        return adView;
    }

    public AdSize computeAdSize() {

        Display display = BaseAgent.currentActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int orientation = BaseAgent.currentActivity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adWidth = (int) (outMetrics.heightPixels / outMetrics.density);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Pixels divided by density give dp; for example, 1080 px at density 2.75 gives 392.7,
            // which is truncated to 392.
            adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        }

        LogUtils.d("A4GBanner_getAdSize getAdBannerSize Width: " + adWidth);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(BaseAgent.currentActivity, adWidth);
    }
}
