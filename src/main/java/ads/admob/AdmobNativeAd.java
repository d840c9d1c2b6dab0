/*
 * Shows a Google medium-rectangle AdView inside bannerLayout. onLoaded creates a new AdView for
 * each load and requests an ad. setPage moves the latest AdView on screen, and onShow and onClose
 * resume and pause it. Two fields track the views so that a replaced view is destroyed unless it
 * is still on screen.
 */
package ads.admob;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.ads.adapter.BannerViewAdapter;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobNativeAd extends BannerViewAdapter {

    /**
     * The most recently created view, whether or not its load has finished or it has been shown.
     */
    private com.google.android.gms.ads.AdView adView;
    /** The view last put in bannerLayout, on screen until the next one takes its place. */
    private com.google.android.gms.ads.AdView shownView;

    private AdListener createAdListener() {
        return new AdEventListener(this);
    }

    @Override
    public void onLoaded() {
        try {
            if (!AdMobInitializer.isInitialized) {
                AdMobInitializer.initialize(BaseAgent.currentActivity);
            }
            // A view that never reached the screen is done with; the one on screen goes in setPage.
            if (this.adView != null && this.adView != this.shownView) {
                this.adView.destroy();
            }
            this.adView = new com.google.android.gms.ads.AdView(AppStarter.app);
            this.adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            this.adView.setAdListener(this.createAdListener());
            this.adView.setAdUnitId(this.ad.adId);
            AdRequest adRequest = AdRequestHelper.getAdRequest();
            this.adView.loadAd(adRequest);
            this.listener.onAdStartLoad(this.ad);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AdMobNative_loadAd is Exception: " + e.getMessage());
        }
    }

    @Override
    public void onClose() {
        try {
            if (adView != null) {
                // Pause and resume act on adView, the newest view, which after a reload may differ
                // from the one on screen.
                this.adView.pause();
            }
        } catch (Exception e) {
            this.listener.onAdError(this.ad, "pause", e);
        }
    }

    @Override
    public void onShow() {
        try {
            if (adView != null) {
                this.adView.resume();
            }
        } catch (Exception e) {
            this.listener.onAdError(this.ad, "resume", e);
        }

    }

    @Override
    public void setPage(String page) {
        // Does nothing until both the layout exists and a view has been created.
        if (this.bannerLayout != null && adView != null) {
            // Clearing first keeps a single ad view in the container; the one it held is done with.
            if (this.shownView != null && this.shownView != this.adView) {
                // Calling setPage twice without a reload keeps the same view, since it equals
                // adView and is not destroyed.
                this.shownView.destroy();
            }
            this.shownView = this.adView;
            this.bannerLayout.removeAllViews();
            this.bannerLayout.addView(this.adView);
            // Stops focus from reaching the ad's descendant views.
            this.bannerLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            this.listener.onAdShow(this.ad);
            // Clears readiness so the same view is not reported ready twice.
            this.loaded = false;
            // The params are set after addView and replace the defaults: the view wraps to the ad
            // size and is centred in the layout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.adView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean isAdReady() {
        return this.loaded;
    }


    @Override
    public String getAdType() {
        return "admob";
    }
}
