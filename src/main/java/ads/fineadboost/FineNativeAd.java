/*
 * Wraps the SDK's NativeAdView behind the app's banner-view adapter, through a single instance
 * created on first request. Each onLoaded call builds a new view with a FineNativeListener and
 * starts its load. That listener sets and clears the inherited loaded flag read by isAdReady.
 * setPage later puts the current view into the inherited bannerLayout and shows it.
 */
package ads.fineadboost;

import app.ads.adapter.BannerViewAdapter;
import ads.model.PrioritizedAd;

import com.zenratra.core.plugin.AppStarter;
import com.ralvodex.adboost.NativeAdView;
import com.ralvodex.adboost.listener.BaseAdListener;
import com.ralvodex.adboost.model.SelfAdGate;

public class FineNativeAd extends BannerViewAdapter {
    private static FineNativeAd instance;
    private NativeAdView nativeView;

    private FineNativeAd() {
        ad = new PrioritizedAd(getAdType(), "native");
        ad.adId = getAdType();
    }

    public static FineNativeAd getInstance() {
        if (instance == null) {
            instance = new FineNativeAd();
        }
        return instance;
    }

    private BaseAdListener createAdListener() {
        return new FineNativeListener(this);
    }

    @Override
    public boolean isAdReady() {
        return loaded;
    }

    @Override
    public void onLoaded() {
        // Unlike the banner, every call reports onAdInit and replaces the view; an older view left
        // in bannerLayout is removed only by the next setPage that passes its checks.
        listener.onAdInit(ad);
        nativeView = new NativeAdView(AppStarter.app);
        nativeView.setAdListener(createAdListener());
        loading = true;
        nativeView.loadAd();
        listener.onAdStartLoad(ad);
    }

    /**
     * ad.page is always updated. The ad is shown only when a layout and a view exist and
     * SelfAdGate.canShow("native", page) is true.
     */
    @Override
    public void setPage(String page) {
        ad.page = page;
        if(bannerLayout != null && nativeView != null && SelfAdGate.canShow("native", page)){
            // Clearing the layout first leaves it holding only the current native view.
            bannerLayout.removeAllViews();
            listener.onAdShow(ad);
            bannerLayout.addView(nativeView);
            nativeView.showAd();
        }
    }

    @Override
    public String getAdType() {
        return "fineadboost";
    }
}
