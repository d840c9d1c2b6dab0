/*
 * Adapts the SDK's BannerAdView to the app's banner adapter through a single instance created on
 * first request. onLoaded builds the view once, attaches a FineBannerListener that sets and clears
 * the inherited loaded and loading flags, picks the ad size from the configured banner style and
 * starts a load. isAdReady turns true only after the listener reports a load, and getView clears
 * it again as it shows the view.
 */
package ads.fineadboost;

import android.view.View;

import app.ads.adapter.BannerAdapter;
import ads.model.PrioritizedAd;

import com.zenratra.core.plugin.AppStarter;
import com.ralvodex.adboost.BannerAdView;
import com.ralvodex.adboost.BannerAdSize;
import com.ralvodex.adboost.listener.BaseAdListener;
import com.ralvodex.adboost.model.SelfAdGate;
import ads.config.AdConfigService;

public class FineBannerAd extends BannerAdapter {
    private static FineBannerAd instance;
    private BannerAdView bannerView;

    private FineBannerAd() {
        ad = new PrioritizedAd(getAdType(), "banner");
        ad.adId = getAdType();
    }

    public static FineBannerAd getInstance() {
        // Created on the first call; later calls return the same object, so the view and flags
        // carry over from one load to the next.
        if (instance == null) {
            instance = new FineBannerAd();
        }
        return instance;
    }

    private BaseAdListener createAdListener() {
        return new FineBannerListener(this);
    }

    @Override
    public boolean isAdReady() {
        return loaded && bannerView != null && bannerView.isReady();
    }

    @Override
    public void onLoaded() {
        // The view, its listener and the onAdInit report are set up only on the first call; later
        // calls reuse the view and just reload it.
        if (bannerView == null) {
            listener.onAdInit(ad);
            bannerView = new BannerAdView(AppStarter.app);
            bannerView.setAdListener(createAdListener());
        }
        // Style 0 selects size a and any other value selects size b; the size is set on every
        // load, so a changed style applies from the next load.
        if (AdConfigService.bannerStyle == 0) {
            bannerView.setAdSize(BannerAdSize.a);
        } else {
            bannerView.setAdSize(BannerAdSize.b);
        }
        loading = true;
        bannerView.loadAd();
        listener.onAdStartLoad(ad);
    }

    @Override
    public View getView() {
        // Cleared before showing, so isAdReady stays false until the listener sees another
        // completed load.
        loaded = false;
        if (bannerView != null) {
            bannerView.showAd();
        }
        // Returns null when SelfAdGate.canShow("banner", null) is false, even though showAd has
        // already run.
        return SelfAdGate.canShow("banner", null) ? bannerView : null;
    }

    @Override
    public String getAdType() {
        return "fineadboost";
    }
}
