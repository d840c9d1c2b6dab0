/*
 * Wraps the SDK's shared InterstitialAd object behind the app's interstitial adapter, through a
 * single instance created on first request. onLoaded attaches a FineInterstitialListener on first
 * use and requests a load. That listener keeps the inherited loaded flag, which isReady and
 * isAdReady both return unchanged. setPage records the page on the ad, then loads and shows.
 */
package ads.fineadboost;

import app.ads.adapter.InterstitialAdapter;
import ads.model.PrioritizedAd;

import com.zenratra.utils.LogUtils;
import com.ralvodex.adboost.InterstitialAd;
import com.ralvodex.adboost.listener.BaseAdListener;

public class FineInterstitialAd extends InterstitialAdapter {
    private static FineInterstitialAd instance;
    private InterstitialAd interstitial;
    private final String TAG = "SelfInterstitial";
    private FineInterstitialAd() {
        ad = new PrioritizedAd(getAdType(), "interstitial");
        ad.adId = getAdType();
    }

    public static FineInterstitialAd getInstance() {
        if (instance == null) {
            instance = new FineInterstitialAd();
        }
        return instance;
    }

    private BaseAdListener createAdListener() {
        return new FineInterstitialListener(this);
    }

    @Override
    public boolean isReady(String page) {
        // The page argument is not used, so readiness is the same for every page.
        return loaded;
    }


    @Override
    public void setPage(String page) {
        // Does nothing until onLoaded has fetched the SDK object; an exception from load or show
        // is logged and swallowed.
        try {
            if (interstitial != null) {
                ad.page = page;
                interstitial.loadAd();
                interstitial.show(page);
            }
        } catch (Exception e) {
            LogUtils.e(TAG+" show Exception:"+e.getMessage());
        }
    }

    @Override
    public boolean isAdReady() {
        return loaded;
    }


    @Override
    public void onLoaded() {
        // Setup and the onAdInit report happen only on the first call; later calls just log and
        // start another load.
        if (interstitial == null) {
            listener.onAdInit(ad);
            interstitial = InterstitialAd.getInstance();
            interstitial.setAdListener(createAdListener());
        }
        LogUtils.d(TAG+" loadAd");
        listener.onAdStartLoad(ad);
        interstitial.loadAd();
    }

    @Override
    public String getAdType() {
        return "fineadboost";
    }
}
