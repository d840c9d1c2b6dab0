/*
 * Adapts an AppLovin banner to the BannerAdapter contract. onLoaded sets up the SDK if needed,
 * builds a new banner view, wires the four listener objects and then requests an ad. Those
 * listeners write back into this adapter's loading and loaded flags and forward events to its
 * listener. isAdReady reports the loaded flag, which the load listener sets and the display
 * listener clears.
 */
package app.ads.applovin;

import android.view.View;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.LogUtils;

import app.ads.adapter.BannerAdapter;

/**
 * 功能描述: AppLovin
 */
public class ApplovinBannerAd extends BannerAdapter {

    private AppLovinAdView bannerView;
    /**
     * The listener objects are created once per adapter and reused for every banner view that
     * onLoaded builds.
     */
    private AppLovinAdLoadListener loadListener = new ApplovinBannerLoadListener(this);
    private AppLovinAdDisplayListener displayListener = new ApplovinBannerDisplayListener(this);
    private AppLovinAdClickListener clickListener = new ApplovinBannerClickListener(this);
    private AppLovinAdViewEventListener viewEventListener = new ApplovinBannerEventListener(this);

    @Override
    public boolean isAdReady() {
        return loaded;
    }

    @Override
    public void onLoaded() {

        try {
            if (!ApplovinInitializer.initialized) {
                //只需要初始化一次
                ApplovinInitializer.initSdk();
            }
            bannerView = new AppLovinAdView(AppLovinAdSize.BANNER, AppStarter.app);
            bannerView.setAdLoadListener(loadListener);
            bannerView.setAdDisplayListener(displayListener);
            bannerView.setAdClickListener(clickListener);
            bannerView.setAdViewEventListener(viewEventListener);

            // Start is reported before the request is made. If any step above throws, the
            // exception is only logged, and the listener gets neither a start event nor an error.
            listener.onAdStartLoad(ad);
            bannerView.loadNextAd();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AppLovinBanner loadAd is Exception: " + e.getMessage());
        }
    }


    @Override
    public View getView() {
        return this.bannerView;
    }

    @Override
    public String getAdType() {
        return "applovin";
    }
}
